/*
 * Persists data sent from mobile devices against maintenance work orders: work-part lines with
 * their cost summaries, legal-maintenance inspection results, checklist task answers and final
 * reports. It also has helpers that create work orders from requests, check whether an order was
 * downloaded to a given tablet, roll an order's state back, and turn failures into localized
 * business exceptions. Each public save method takes three hashtables of order ids from its
 * caller, and it only touches orders that pass those filters. All reads and writes go through the
 * persistence classes on the connection held by the ExecuteObject, and most audit fields get this
 * class name and the requesting user's id. Cost totals for new parts are recomputed only after all
 * part lines are in, and a failed inspection can create or reuse a corrective order.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderPartCostsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDetDocumento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPartSequence;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTotalUuoo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.maint_legal.domain.CenManMlDetailedRuleOTService;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlInspeccion;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * @datatype Facade Helper.
 */
public final class GuardarDatosHelper
{
    /**
     * Resource bundle key for the database-access message that treatSQLException throws.
     */
    private static final String _DATABASE_ERROR = "AccessBBDD";
    /**
     * Single argument passed to String_helper.format when a bundle message is built; each
     * exception helper formats its message with 0.
     */
    private static final int _INPUT = 0;
    /**
     * Resource bundle key used by treatXmlFormatException.
     */
    private static final String _INV_XML_FORMAT = "InvalidXMLFormat";
    private static final String _NULL = "null";
    /**
     * Fixed description written on work parts created here; createWoPartData also searches on it
     * to find the part it made on an earlier call for the same order.
     */
    private static final String _DESC_PARTE="Parte creado desde InGEN Mobile";
    
    /**
     * Splits a personnel concept code into category and hour type, e.g. "OF1#N" becomes "OF1" and
     * "N".
     */
    private static final String _SEPARATOR = "#";
    /**
     * Written as the update program on every record this class creates or updates.
     */
    private static final String _CLASS_NAME = GuardarDatosHelper.class.getName();
    /**
     * Bundle key for the description template of corrective orders, filled with %1 and %2 in
     * generarOtCorrectivoMtl.
     */
    private static final String _DES_TRABAJO_MTL = "DesOtCorrectivoMtl";
	
	// Constructor por defecto previene el uso del constructor.
	private GuardarDatosHelper(){} 
	
	/**
	 * Crea los partes de trabajo de las órdenes y rellena sus datos.
	 * @param rqListaPartes
	 * 		Listado de partes a insertar.
	 * @param htOtsBorradas
	 * @param htOtsProcesadas
	 *            OTs ya procesadas.
	 * @param object
	 *            Objeto encargo de la ejecución del servicio web.
	 * @throws InvalidRequest
	 *            Excepción de Petición Inválida
	 * @throws SQLException
	 * 			 Excepción de base de datos.
	 * @throws CenBusinessRuleException Excepción de regla de negocio de Cenit.
	 * @throws GcgcCorruptedRegisterException Excepción registro corrompido.
	 */
	public static void createWoPartData(IGuardarDatosRequest.ListaOtPartes rqListaPartes, Hashtable htOtsBorradas,
            Hashtable  htOtsProcesadas,Hashtable  htOtsCerradas,
            ExecuteObject  object) 
	throws InvalidRequest, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		// Runs in two passes. The first pass finds or creates one work part per order and element
		// pair, and writes a detail line into it according to the request's concept type. The
		// second pass costs only the parts that were newly inserted in this call. The state shared
		// between the passes is htPartIns, which caches the parts by order and element, and
		// lstPartesCreados, which holds the new parts.
		IGuardarDatosRequest.ListaOtPartes.OtParte rqParte=null;
		int i=0;
		int lTam=rqListaPartes.getOtParteCount();
		CenmanEmOrdenTrabajo pOt=null;
		CenmanEmOtParteTrabajo pOtPt=null;
		CenmanEmOtPartSequence pOtPtSeq=null;
		List vOtPtSeq=null;
		// Cache key is the order id text followed by the element sequence id, so repeated request
		// rows for the same pair reuse the part resolved the first time instead of querying again.
		Hashtable htPartIns=new Hashtable();
		Date dFecParte=null;
		Log  log=Log.getInstance();
		// One timestamp for the whole call, so every record created or updated here shares the
		// same audit date.
		Date  dFecAct = new Date(System.currentTimeMillis());
		CenManEmWorkOrderPartCostsHelper coster=new CenManEmWorkOrderPartCostsHelper();
		List  lstPartesCreados=new ArrayList();
		for (i=0;i<lTam;i++)
		{
			rqParte=rqListaPartes.getOtParte(i);
			// The order is read before the filter below, because the external personnel and
			// work-unit branches need its price table id and purchase order id.
			pOt=CenmanEmOrdenTrabajo.read(object.getConnection(),rqParte.getIdOt()); 
			// A request part without a date is stamped with today; otherwise its time is converted
			// to a java.sql.Date for the part and execution dates.
			if (rqParte.getFecParte()==null){
				dFecParte=dFecAct;
			}
			else{
				log.info("Fecha parte:"+rqParte.getFecParte().getTime());
				dFecParte=new Date(rqParte.getFecParte().getTime());
			}
			
			//Solo OTs procesadas o cerradas y no borradas.
			if ((htOtsProcesadas.containsKey(rqParte.getIdOt())||htOtsCerradas.containsKey(rqParte.getIdOt()))&&!htOtsBorradas.containsKey(rqParte.getIdOt())){
				// Only the first row for an order and element pair touches the sequence and part
				// tables; later rows take the cached part in the else branch.
				if (!htPartIns.containsKey(String.valueOf(rqParte.getIdOt())+rqParte.getIdSecElementos())){
					vOtPtSeq=CenmanEmOtPartSequence.search(object.getConnection(),
							"ID_OT = "+rqParte.getIdOt(),null);
					// Per-order part counter: the first part on an order gets 1 and later ones add
					// 1. The counter moves forward here before the part lookup below, whether or
					// not a new part ends up being inserted.
					if (vOtPtSeq.isEmpty())
					{
						pOtPtSeq=new CenmanEmOtPartSequence();
						pOtPtSeq.newId(object.getConnection());
						pOtPtSeq.setIdOt(rqParte.getIdOt());
						pOtPtSeq.setValue(1);
						pOtPtSeq.setCreateDateExtended(dFecAct);
						pOtPtSeq.setUpdateDateExtended(dFecAct);
						pOtPtSeq.setUpdateProgram(_CLASS_NAME);
						pOtPtSeq.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOtPtSeq.insert(object.getConnection());
					}
					else{
						pOtPtSeq=(CenmanEmOtPartSequence) vOtPtSeq.get(0);
						pOtPtSeq.setValue(pOtPtSeq.getValue()+1);
						pOtPtSeq.setUpdateDateExtended(dFecAct);
						pOtPtSeq.setUpdateProgram(_CLASS_NAME);
						pOtPtSeq.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOtPtSeq.update(object.getConnection());
					}
					
					// Looks for a part on this order carrying the mobile description. An order
					// therefore holds at most one such part, even when the request names different
					// elements, and a part found here is only re-stamped.
					List lstParte=CenmanEmOtParteTrabajo.search(object.getConnection(),
	                        "ID_OT = " + rqParte.getIdOt().longValue()
	                        + " AND DES_PARTE = " +
	                        "'"+_DESC_PARTE+"'", null);
					
					// A new part is numbered from the counter, marked 100 percent progress with
					// both regularization flags off, and uses the request date as both part and
					// execution date.
					if (lstParte.isEmpty()) {  
						pOtPt=new CenmanEmOtParteTrabajo();
						pOtPt.newId(object.getConnection());
						pOtPt.setIdOt(rqParte.getIdOt());
						pOtPt.setIdSecuencialElementos(rqParte.getIdSecElementos());
						pOtPt.setIdSecuencialInventario(rqParte.getIdSecInventario());
						pOtPt.setNumParte(pOtPtSeq.getValue());
						pOtPt.setFecParteExtended(dFecParte);
						pOtPt.setDesParte(_DESC_PARTE);
						pOtPt.setAvance(100);
						pOtPt.setFecEjecucionExtended(dFecParte);
						pOtPt.setFlgRegularizacion(false);
						pOtPt.setFlgRegularizar(false);
						pOtPt.setCreateDateExtended(dFecAct);
						pOtPt.setUpdateDateExtended(dFecAct);
						pOtPt.setUpdateProgram(_CLASS_NAME);
						pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						
						pOtPt.insert(object.getConnection());
						// Only inserted parts are queued for costing, so a part reused from an
						// earlier call gets its new lines without the totals pass at the end.
						lstPartesCreados.add(pOtPt);
					}else{
						pOtPt=(CenmanEmOtParteTrabajo)lstParte.get(0);
						pOtPt.setUpdateDateExtended(dFecAct);
						pOtPt.setUpdateProgram(_CLASS_NAME);
						pOtPt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
						pOtPt.update(object.getConnection());
					}
					htPartIns.put(String.valueOf(rqParte.getIdOt())+rqParte.getIdSecElementos(), pOtPt);
				}else{
					pOtPt=(CenmanEmOtParteTrabajo)htPartIns.get(String.valueOf(rqParte.getIdOt())+rqParte.getIdSecElementos());
				}
				
				//Empezar a rellenar los parte_.
				if (rqParte.getTipoCon().equals("1"))
				{
					insertarPersonalPropio(rqParte,pOtPt.getIdParte(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
				}
				if (rqParte.getTipoCon().equals("2") && !rqParte.getCodConcepto().equals("TA"))
				{
					insertarPersonalExterno(rqParte,pOtPt.getIdParte(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()),pOt.getIdCuadro());
					insertarResumenExterno(rqParte,pOtPt.getIdParte(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
				}
				if (rqParte.getTipoCon().equals("3"))
				{
					insertarTantoAlzado(rqParte,pOtPt.getIdParte(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
				}
				if (rqParte.getTipoCon().equals("4"))
				{
					log.info("Hay datos de material externo.");
					insertarMaterialExterno(rqParte,pOtPt.getIdParte(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
				}
				if (rqParte.getTipoCon().equals("5"))
				{
					log.info("Hay datos de compras directas. ");
					insertarCompraDirecta(rqParte,pOtPt.getIdParte(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
				}
				if (rqParte.getTipoCon().equals("6"))
				{
					log.info("Hay datos de otros propios.");
					insertarOtros(rqParte, pOtPt.getIdParte(),CenManShared.getManInternalScopeOthers(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
				}
				if (rqParte.getTipoCon().equals("7"))
				{
					log.info("Hay datos de unidades de obra.");
					insertarUnidadesObra(rqParte,pOtPt.getIdParte(),pOt.getIdPedido(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
					// Recomputed after every work-unit line, so the total row always reflects all
					// units already on the part, including the one just inserted.
					actualizarTotalUuoo(pOtPt.getIdParte(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
				}
				if (rqParte.getTipoCon().equals("8"))
				{
					log.info("Hay datos de otros externos.");
					insertarOtros(rqParte, pOtPt.getIdParte(),CenManShared.getManExternalScopeOthers(), object.getConnection(),String.valueOf(object.getRequest().getUser().getId()));
				}
			}
		}
		//Calcular los costes de los partes creados.
		int lTamPartesCreados=lstPartesCreados.size();
		// Costing runs after every line is inserted because calculateCostOfPart reads the part's
		// lines. The same coster then feeds reComputeWorkOrderAmountsTotal, so that call must
		// follow it.
		for (i=0;i<lTamPartesCreados;i++)
		{
			log.info("Partes introducidos, calculando costes totales en la ot.");
			coster=new CenManEmWorkOrderPartCostsHelper();
			pOtPt=(CenmanEmOtParteTrabajo)lstPartesCreados.get(i);
			coster.calculateCostOfPart(Long.valueOf(pOtPt.getIdParte()), object);
			CenManEmWorkOrderHelper.reComputeWorkOrderAmountsTotal(pOtPt,object,coster);
			log.info("FIN Partes introducidos, calculando costes totales en la ot.");
		}
	}

	/**
	 * Splits the concept at the first "#" into category and hour type, takes the hourly rate from
	 * the category tariff table and inserts one own-personnel line. The concept must contain "#":
	 * indexOf returns -1 otherwise, and substring(0, -1) throws StringIndexOutOfBoundsException.
	 */
	private static void insertarPersonalPropio(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte,
			Connection conn,String strUserId) throws SQLException, InvalidRequest
	{
		int iPos=rqParte.getCodConcepto().indexOf(_SEPARATOR);
		String strCodCateg=rqParte.getCodConcepto().substring(0, iPos);
		// Everything after the first separator is the hour type, so "A#B#C" gives category "A" and
		// hour type "B#C".
		String strTipoHor=rqParte.getCodConcepto().substring(iPos+1,rqParte.getCodConcepto().length());
		Log  log=Log.getInstance();
		log.info("Concepto:"+rqParte.getCodConcepto());
		log.info("Cod Categ:"+strCodCateg);
		log.info("Tipo HOr:"+strTipoHor);
	
		CenmanEmParteRrhhPropio pPPropio=new CenmanEmParteRrhhPropio();
		pPPropio.newId(conn);
		pPPropio.setIdParte(idParte);
		// Rate is 0 when no tariff row matches the category and hour type; the line is still
		// inserted.
		pPPropio.setImpHora(obtenerImporteHora(strCodCateg,strTipoHor,conn));
        pPPropio.setCodCategoria(strCodCateg);
        pPPropio.setTipoHora(strTipoHor);
        // Request units are stored as hours and request men as the number of people.
        pPPropio.setNumHoras(rqParte.getUnidades());
        pPPropio.setNumPersonas(rqParte.getHombres().longValue());
        pPPropio.setCreateDateExtended(new Date(System.currentTimeMillis()));
        pPPropio.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pPPropio.setUpdateProgram(_CLASS_NAME);
        pPPropio.setUpdateUser(strUserId);
        pPPropio.insert(conn);
    }
	
	/**
	 * Same split and insert as insertarPersonalPropio, but for external staff: the rate comes from
	 * the contract price table of the order's price table lIdCuadro.
	 */
	private static void insertarPersonalExterno(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte,
			Connection conn,String strUserId,long lIdCuadro) throws SQLException, InvalidRequest
	{
		int iPos=rqParte.getCodConcepto().indexOf(_SEPARATOR);
		String strCodCateg=rqParte.getCodConcepto().substring(0, iPos);
		String strTipoHor=rqParte.getCodConcepto().substring(iPos+1,rqParte.getCodConcepto().length());
		Log  log=Log.getInstance();
		log.info("Concepto:"+rqParte.getCodConcepto());
		log.info("Cod Categ:"+strCodCateg);
		log.info("Tipo HOr:"+strTipoHor);
	
		CenmanEmParteRrhhAdmin pPAdmin=new CenmanEmParteRrhhAdmin();
		pPAdmin.newId(conn);
		pPAdmin.setIdParte(idParte);
		// Falls back to 0 when the order's price table has no row for this category and hour type.
		pPAdmin.setImpHora(obtenerImporteHoraExt(strCodCateg,strTipoHor,conn,lIdCuadro));
		pPAdmin.setCodCategoria(strCodCateg);
		pPAdmin.setTipoHora(strTipoHor);
		pPAdmin.setNumHoras(rqParte.getUnidades());
		pPAdmin.setNumPersonas(rqParte.getHombres().longValue());
		pPAdmin.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pPAdmin.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pPAdmin.setUpdateProgram(_CLASS_NAME);
		pPAdmin.setUpdateUser(strUserId);
		pPAdmin.insert(conn);
	}
	
	/**
	 * Rebuilds the external-staff summary of a part from all its external personnel lines,
	 * including the one just inserted, and inserts or overwrites the single summary row. Example:
	 * lines of 3 h at 20 and 5 h at 10 with 2 and 1 people give total 110, 8 hours and 3 people.
	 */
	private static void insertarResumenExterno(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte,
			Connection conn,String strUserId) throws SQLException, InvalidRequest,
            GcgcCorruptedRegisterException
    {
		CenmanEmParteAdmin pParteAdmin=null;		
		double  dblImpTotal=0;
        double  dblNumHoras=0;
        long    lNumPersonas=0;
        int     i=0;
		CenmanEmParteRrhhAdmin pCManEmParRrhhAdm=new CenmanEmParteRrhhAdmin();
		Date dFecActual =new Date(new java.util.Date().getTime());
		
        // The total is the sum of hours times rate for each line, not a stored line amount, so it
        // follows whatever rates were resolved at insert time.
        List listRrhhAdmin=CenmanEmParteRrhhAdmin.search(conn,
                "ID_PARTE = "+idParte,"");
        for (i=0;i<listRrhhAdmin.size();i++){
        	pCManEmParRrhhAdm=(CenmanEmParteRrhhAdmin) listRrhhAdmin.get(i);
        	dblImpTotal+=(pCManEmParRrhhAdm.getNumHoras()*pCManEmParRrhhAdm.getImpHora());
        	dblNumHoras+=pCManEmParRrhhAdm.getNumHoras();
        	lNumPersonas+=pCManEmParRrhhAdm.getNumPersonas();
        }
        
        List lstParteAdmin=CenmanEmParteAdmin.search(conn,
                "ID_PARTE = "+idParte,"");
        
        // First summary for the part: a row is created with create and update dates. Later calls
        // overwrite all three totals on the first row found, so the figures are recomputed and
        // never added up.
        if (lstParteAdmin.isEmpty()){
			pParteAdmin=new CenmanEmParteAdmin();
			pParteAdmin.newId(conn);
			pParteAdmin.setIdParte(idParte);
			pParteAdmin.setImpTotal(dblImpTotal);
			pParteAdmin.setNumHorasTotal(dblNumHoras);
			pParteAdmin.setNumPersonasTotal(lNumPersonas);
			pParteAdmin.setCreateDateExtended(dFecActual);
			pParteAdmin.setUpdateDateExtended(dFecActual);
			pParteAdmin.setUpdateProgram(_CLASS_NAME);
			pParteAdmin.setUpdateUser(strUserId);
			pParteAdmin.insert(conn);
        }
        else{
        	pParteAdmin=(CenmanEmParteAdmin) lstParteAdmin.get(0);
        	pParteAdmin.setImpTotal(dblImpTotal);
        	pParteAdmin.setNumHorasTotal(dblNumHoras);
        	pParteAdmin.setNumPersonasTotal(lNumPersonas);
        	pParteAdmin.setUpdateDateExtended(dFecActual);
			pParteAdmin.setUpdateProgram(_CLASS_NAME);
			pParteAdmin.setUpdateUser(strUserId);
			pParteAdmin.update(conn);
        }
    }
	
	/**
	 * Hourly rate of an own-staff category and hour type from the first matching tariff row; 0
	 * when none matches.
	 */
	private static double obtenerImporteHora(String strCodCateg,
	                                         String strTipoHora,
	                                         Connection conn) throws SQLException
	{
	    double  dblRetorno=0;
	    CenmanTarifaCategoria   pTar=null;
	    String  strSql="";
	    
	    strSql="COD_CATEGORIA = "+"'"+escapeSql(strCodCateg)+"'"
	           +" AND "
	           +"TIPO_HORA = "+"'"+escapeSql(strTipoHora)+"'";
	    
	    List vTarifa=CenmanTarifaCategoria.search(conn,strSql,null);
	    
	    if (!vTarifa.isEmpty()){
	        pTar=(CenmanTarifaCategoria) vTarifa.get(0);
	        dblRetorno=pTar.getImpHora();
	    }
	    
	    return dblRetorno;
	}
	
	/**
	 * Hourly rate from the contract price table, filtered also by the numeric price table id; 0
	 * when nothing matches.
	 */
	private static double obtenerImporteHoraExt(String strCodCateg,
	                                         String strTipoHora,
	                                         Connection conn,long lIdCuadro) throws SQLException
	{
	    double  dblRetorno=0;
	    CenmanContrCuadroPrecios   pTar=null;
	    String  strSql="";
	    
	    strSql=	"COD_CATEGORIA = "+"'"+escapeSql(strCodCateg)+"'"
	           +" AND "
	           +"TIPO_HORA = "+"'"+escapeSql(strTipoHora)+"'"
	           +" AND "
	           +"ID_CUADRO = "+lIdCuadro;
	    
	    List vTarifa=CenmanContrCuadroPrecios.search(conn,strSql,null);
	    if (!vTarifa.isEmpty()){
	        pTar=(CenmanContrCuadroPrecios) vTarifa.get(0);
	        dblRetorno=pTar.getImpHora();
	    }
	    
	    return dblRetorno;
	} 
	
	/**
	 * The lump-sum line takes the request's total amount unchanged, with men as head count and
	 * units as hours; no rate lookup is done.
	 */
	private static void insertarTantoAlzado(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte,
			Connection conn,String strUserId) throws SQLException, InvalidRequest
	{
		CenmanEmParteTantoAlzado pTAlz=new CenmanEmParteTantoAlzado();
		pTAlz.newId(conn);
		pTAlz.setIdParte(idParte);
		pTAlz.setImpTotal(rqParte.getImpTotal());
		pTAlz.setNumHombres(rqParte.getHombres().longValue());
		pTAlz.setNumHoras(rqParte.getUnidades());
		pTAlz.setCreateDateExtended(new Date(System.currentTimeMillis()));
        pTAlz.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pTAlz.setUpdateProgram(_CLASS_NAME);
        pTAlz.setUpdateUser(strUserId);
        pTAlz.insert(conn);
	}
	
	/**
	 * A direct purchase stores the request's unit amount as given and uses the internal material
	 * scope.
	 */
	private static void insertarCompraDirecta(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte,
			Connection conn,String strUserId) throws SQLException, InvalidRequest,
			CenBusinessRuleException
	{
		CenmanEmParteMaterial pMat=new CenmanEmParteMaterial();
		pMat.newId(conn);
		pMat.setIdParte(idParte);
		pMat.setCanReal(rqParte.getUnidades());
		pMat.setCodAmbito(CenManShared.getManInternalScopeMaterial());
		pMat.setDesMaterial(rqParte.getCodConcepto());
		pMat.setImpUnitario(rqParte.getImpUni());
		pMat.setCreateDateExtended(new Date(System.currentTimeMillis()));
        pMat.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pMat.setUpdateProgram(_CLASS_NAME);
        pMat.setUpdateUser(strUserId);
        pMat.insert(conn);
	}
	
	/**
	 * External material uses the external material scope and stores the request amount divided by
	 * the units as the unit price, e.g. 50 over 4 units gives 12.5.
	 */
	private static void insertarMaterialExterno(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte,
			Connection conn,String strUserId) throws SQLException, InvalidRequest,
			CenBusinessRuleException
	{
		CenmanEmParteMaterial pMat=new CenmanEmParteMaterial();
		pMat.newId(conn);
		pMat.setIdParte(idParte);
		pMat.setCanReal(rqParte.getUnidades());
		pMat.setCodAmbito(CenManShared.getManExternalScopeMaterial());
		pMat.setDesMaterial(rqParte.getCodConcepto());
		pMat.setImpUnitario(rqParte.getImpUni()/rqParte.getUnidades());
		pMat.setCreateDateExtended(new Date(System.currentTimeMillis()));
        pMat.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pMat.setUpdateProgram(_CLASS_NAME);
        pMat.setUpdateUser(strUserId);
        pMat.insert(conn);
	}
	
	
	/**
	 * Shared by concept types 6 and 8, which differ only in the scope passed in. The concept code
	 * becomes the others type, and the unit price is the request amount over the units, as for
	 * external material.
	 */
	private static void insertarOtros(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte,long idParte,String strAmbito,
                                      Connection conn,String strUserId) 
	throws SQLException, InvalidRequest, CenBusinessRuleException
	{
		CenmanEmParteOtros pOtr=new CenmanEmParteOtros();
		pOtr.newId(conn);
		pOtr.setIdParte(idParte);
		pOtr.setCodAmbito(strAmbito);
		pOtr.setTipoOtros(rqParte.getCodConcepto());
		pOtr.setImpUnitario(rqParte.getImpUni()/rqParte.getUnidades());
		pOtr.setCanReal(rqParte.getUnidades());
		pOtr.setCreateDateExtended(new Date(System.currentTimeMillis()));
        pOtr.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        pOtr.setUpdateProgram(_CLASS_NAME);
        pOtr.setUpdateUser(strUserId);
        pOtr.insert(conn);
	}
	
	/**
	 * Inserts one work-unit line whose unit price comes from the contract work-unit table for the
	 * unit code and the order's purchase order; 0 when no such row exists.
	 */
	private static void insertarUnidadesObra(IGuardarDatosRequest.ListaOtPartes.OtParte rqParte, long idParte,long idPedido,
			Connection conn,String strUserId) throws SQLException, InvalidRequest
	{
		CenmanEmParteUnidadesObra pUuoo=new CenmanEmParteUnidadesObra();
		pUuoo.newId(conn);
		pUuoo.setIdParte(idParte);
		pUuoo.setCodUnidadObra(rqParte.getCodConcepto());
		pUuoo.setImpUnitario(obtenerImpUuoo(rqParte.getCodConcepto(),idPedido,conn));
		pUuoo.setNumUuoo(rqParte.getUnidades());
		pUuoo.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pUuoo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pUuoo.setUpdateProgram(_CLASS_NAME);
		pUuoo.setUpdateUser(strUserId);
		pUuoo.insert(conn);
	}
	
	/**
	 * Rebuilds the work-unit total of a part from all its work-unit lines and inserts or
	 * overwrites the single total row. Example: lines of 2 units at 10 and 3 units at 5 give
	 * amount 35 and 5 units.
	 */
	private static void actualizarTotalUuoo(long lIdParte,Connection conn,String strUserId)
	throws SQLException, GcgcCorruptedRegisterException
	{
		CenmanEmParteTotalUuoo pTotal=null;
		CenmanEmParteUnidadesObra pUuoo=null;
		double  dblImpTotal=0;
		double  dblNumHoras=0;
		double  dblNumUuoo=0;
		long    lNumPersonas=0;
		int i=0;
		boolean	booInsert=false;
		List vUuoo=CenmanEmParteUnidadesObra.search(conn,
				"ID_PARTE = "+lIdParte,null);
		int lTam=vUuoo.size();
		for (i=0;i<lTam;i++){
			pUuoo=(CenmanEmParteUnidadesObra) vUuoo.get(i);
			// Hours and people are never added up in this loop, so the total row always gets 0 for
			// both.
			dblImpTotal+=pUuoo.getImpUnitario() * pUuoo.getNumUuoo();
			dblNumUuoo+=pUuoo.getNumUuoo();
		}
		List vTotalUuoo=CenmanEmParteTotalUuoo.search(conn,
				"ID_PARTE = "+lIdParte,null);
		
		// booInsert records which branch ran, so the shared setters below serve both the insert
		// and the update path.
		if (vTotalUuoo.isEmpty()){
			pTotal=new CenmanEmParteTotalUuoo();
			pTotal.newId(conn);
			pTotal.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pTotal.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pTotal.setUpdateProgram(_CLASS_NAME);
			pTotal.setUpdateUser(strUserId);
			pTotal.setIdParte(lIdParte);
			booInsert=true;
		}else{
			pTotal=(CenmanEmParteTotalUuoo)vTotalUuoo.get(0);
			pTotal.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pTotal.setUpdateProgram(_CLASS_NAME);
			pTotal.setUpdateUser(strUserId);
		}
		pTotal.setImpTotal(dblImpTotal);
		pTotal.setNumHoras(dblNumHoras);
		pTotal.setNumPersonas(lNumPersonas);
		pTotal.setNumUuoo(dblNumUuoo);
		if (booInsert){
			pTotal.insert(conn);
		}else
		{
			pTotal.update(conn);
		}
	}
	
	/**
	 * Unit price for a work-unit code within a purchase order from the first matching contract
	 * row; the code is escaped, and 0 is returned when nothing matches.
	 */
	private static double obtenerImpUuoo(String strCodUuoo,long idPedido,
			Connection conn) throws SQLException{
		double  dblImporte=0;
		CenmanContrCuadroUuoo pCuadro;
		List vCuadroUuoo=CenmanContrCuadroUuoo.search(conn,
						"cod_unidad_obra = "+"'"+escapeSql(strCodUuoo)+"'"+" and id_pedido = "
						+idPedido,null);
		if (!vCuadroUuoo.isEmpty()){
			pCuadro=(CenmanContrCuadroUuoo)vCuadroUuoo.get(0);
			dblImporte=pCuadro.getImpUnidad();
		}
		return dblImporte;
	}
	
	/**
	 * Actualizar los datos de inspección de mantenimiento legal de las ots.
	 * @param rqDatosInspMtl
	 * 		Listado de objetos con xml.
	 * @param htOtsBorradas
	 * 		Hastable de ordenes borradas.
	 * @param htOtsProcesadas
	 * 		Hastable de ordenes procesadas.
	 * @param htOtsCerradas
	 * 		Hastable de ordenes cerradas.
	 * @param object
	 * 		Objeto a ejecutar el servididor.
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws BusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void updateWoMovInspecData(IGuardarDatosRequest.ListaDatosInspeccMtl rqDatosInspMtl,
			Hashtable  htOtsBorradas,Hashtable  htOtsProcesadas,Hashtable  htOtsCerradas,
			ExecuteObject  object) throws InvalidRequest, SQLException,
            BusinessRuleException, GcgcCorruptedRegisterException
	{
		// For each inspection of an allowed order, this writes or updates the inspection row and
		// pushes the date and result into the regulation service. It then syncs the order's action
		// type and, on a failed result with the flag set, creates or extends a corrective order.
		// One timestamp and one rule service instance serve every row.
		CenmanMlInspeccion pInspec=null;
		CenmanMlValEquipAct pValEquipAct=null;
		CenbdeElementos pElem=null;
		CenmanEmOrdenTrabajo pOrdenTrabajo=null;
		IGuardarDatosRequest.ListaDatosInspeccMtl.DatosInspeccion rDatosInspec=null;
		Date datFecAct=new Date(System.currentTimeMillis());
		CenManMlDetailedRuleOTService ruleServ=new CenManMlDetailedRuleOTService();
		List vLista=null;
		String strSql="";
		
		for (int i=0;i<rqDatosInspMtl.getDatosInspeccionCount();i++){
			rDatosInspec=rqDatosInspMtl.getDatosInspeccion(i);
			//Solo OTs procesadas o cerradas y no borradas.
			if ((htOtsProcesadas.containsKey(rDatosInspec.getIdOt())||htOtsCerradas.containsKey(rDatosInspec.getIdOt()))
				&&!htOtsBorradas.containsKey(rDatosInspec.getIdOt())){
				
				// The element is read for its inventory id, which is written on the inspection and
				// later drives the regulation lookup.
				pElem=CenbdeElementos.read(object.getConnection(), rDatosInspec.getIdSecuencialElementos());
				// An inspection is identified by order and element, and also by equipment subtype
				// when the request carries one. Without a subtype, an existing row with any
				// subtype can be matched.
				strSql="id_ot = "+rDatosInspec.getIdOt().longValue()+" and "
				         +"id_secuencial_elementos = "
				         +rDatosInspec.getIdSecuencialElementos();
				
				if (rDatosInspec.existsDesSubtipoEquipo()){
					strSql+=" and des_subtipo_equipo = " +
							"'"+escapeSql(rDatosInspec.getDesSubtipoEquipo())+"'";
				}
				vLista=CenmanMlInspeccion.search(object.getConnection(),
						                         strSql,null);
				
				// No match gives a new row with a fresh id; otherwise the first match is
				// overwritten field by field below.
				if (vLista.isEmpty()){
					pInspec=new CenmanMlInspeccion();
					pInspec.newId(object.getConnection());
				}else{
					pInspec=(CenmanMlInspeccion)vLista.get(0);
				}
				
				pInspec.setIdOt(rDatosInspec.getIdOt());
				pInspec.setIdReglamento(rDatosInspec.getIdReglamento());
				pInspec.setIdSecuencialElementos(rDatosInspec.getIdSecuencialElementos());
				pInspec.setFecInspeccionExtended(new Date(rDatosInspec.getFechaInspeccion().getTime()));
				pInspec.setFlgPruSust(false);
				pInspec.setCodTipoEquipo(String.valueOf(rDatosInspec.getCodTipoEquipo()));
				pInspec.setIdSecuencialInventario(pElem.getIdSecuencialInventario());
				// Result 0 is stored as code "2" and any other value as "1"; a null result leaves
				// the code as it was (unset on a new row).
				if (rDatosInspec.getResultado()!=null){
					if (rDatosInspec.getResultado().longValue()==0){
						pInspec.setCodResultado("2");
					}else{
						pInspec.setCodResultado("1");
					}
				}
				if (rDatosInspec.existsDesSubtipoEquipo()){
					pInspec.setDesSubtipoEquipo(rDatosInspec.getDesSubtipoEquipo());
				}
				pInspec.setUpdateProgram(_CLASS_NAME);
				pInspec.setUpdateDateExtended(datFecAct);
				pInspec.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				
				// vLista still decides insert or update; only a new row gets a create date.
				if (vLista.isEmpty()){
					pInspec.setCreateDateExtended(datFecAct);
					pInspec.insert(object.getConnection());
				}else{
					pInspec.update(object.getConnection());
				}
				
				// Finds the regulation equipment-action record for this regulation, inventory
				// item, subtype, equipment type and action type; without one the three service
				// updates are skipped.
				pValEquipAct=CenManMlDetailedRuleOTService.getValEquipAct(
						object.getConnection(),
						pInspec.getIdReglamento(),
						pInspec.getIdSecuencialInventario(),
						rDatosInspec.getDesSubtipoEquipo(),
						pInspec.getCodTipoEquipo(),
						String.valueOf(rDatosInspec.getCodTipoActuacion()));
				
				if (pValEquipAct!=null){
					// Order matters: the record is first given the new inspection date, then its
					// inhibited actions are updated, and then child dates are moved using the
					// result code.
					ruleServ.updateValEquipAct(object.getConnection(),
							pValEquipAct,
							pInspec.getFecInspeccion(),
							object.getBundle(),
							object.getRequest(),object);
					ruleServ.updateActInhibida(pValEquipAct,object);
					ruleServ.actualizaFechaHijas(object.getConnection(),
				                             pValEquipAct,
				                             pInspec.getFecInspeccion(),
				                             object.getBundle(),
				                             object.getRequest(),
				                             pInspec.getCodResultado(), object);
				}
				
				//Actualizar el tipo de actuacion de la orden.
				pOrdenTrabajo=CenmanEmOrdenTrabajo.read(object.getConnection(), pInspec.getIdOt());
				// The order's action type is rewritten only when the stored value differs from the
				// request's.
				if (!pOrdenTrabajo.getTipoActuacion().equals(rDatosInspec.getCodTipoActuacion())){
					pOrdenTrabajo.setTipoActuacion(String.valueOf(rDatosInspec.getCodTipoActuacion()));
					pOrdenTrabajo.update(object.getConnection());
				}
				
				// A corrective order is generated only when the flag equals 1 and the result is
				// present and 0, the same case stored above as code "2".
				if (rDatosInspec.getFlgGenOtCor()==1L&&rDatosInspec.getResultado()!=null&&rDatosInspec.getResultado().longValue()==0)
				{
					generarOtCorrectivoMtl(pOrdenTrabajo,object,pInspec);
				}
			}
		}		
	}

	/**
	 * Actualizar los datos del checklist documentos inspección de otsmóviles.
	 * @param rqListaInf
	 * 		Listado de objetos xml con informes.
	 * @param htOtsBorradas
	 * 		Hastable de ordenes borradas.
	 * @param htOtsProcesadas
	 * 		Hastable de ordenes procesadas.
	 * @param htOtsCerradas
	 * 		Hastable de ordenes cerradas.
	 * @param object
	 * 		Objeto a ejecutar el servidor.
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static void updateChecklistData(IGuardarDatosRequest.ListaDatosTareasDocs rqListaInf,
			Hashtable  htOtsBorradas,Hashtable  htOtsProcesadas,Hashtable  htOtsCerradas,
			ExecuteObject object) throws InvalidRequest, SQLException,
            CenBusinessRuleException
	{
		// Inserts one new checklist detail row for each task of an allowed order; rows are never
		// looked up or updated, so sending the same task twice stores it twice.
		IGuardarDatosRequest.ListaDatosTareasDocs.DatosTarea rDatosTarea=null;
		Date datFecAct=new Date(System.currentTimeMillis());
		List vLista=null;
		CenmanEmDetDocumento pDetDocum=null;
		CenmanEmOrdenTrabajo pOt=null;
		CenmanEmDocTareas pDocTareas=null;
		for (int i=0;i<rqListaInf.getDatosTareaCount();i++){
			rDatosTarea=rqListaInf.getDatosTarea(i);			
			//Solo OTs procesadas o cerradas y no borradas.
			if ((htOtsProcesadas.containsKey(rDatosTarea.getIdOt())||htOtsCerradas.containsKey(rDatosTarea.getIdOt()))
				&&!htOtsBorradas.containsKey(rDatosTarea.getIdOt())){
				Log .getInstance().info("Procesando datos de checklist para ot:"+rDatosTarea.getIdOt());
				Log .getInstance().info("Documento: "+rDatosTarea.getIdDocumento()+" Num Tarea:"+rDatosTarea.getNumTarea());
				pDetDocum=new CenmanEmDetDocumento();
				pDetDocum.newId(object.getConnection());
				pDetDocum.setIdDocumento(rDatosTarea.getIdDocumento());
				pDetDocum.setCreateDateExtended(datFecAct);
				pDetDocum.setUpdateDateExtended(datFecAct);
				pDetDocum.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pDetDocum.setUpdateProgram(_CLASS_NAME);
				// The order is read again here only to copy its readable order number onto the
				// detail row.
				if (rDatosTarea.existsIdOt()){
					pOt=CenmanEmOrdenTrabajo.read(object.getConnection(),rDatosTarea.getIdOt());
					pDetDocum.setNumOt(pOt.getNumOt());
				}
				// The detail is linked to a document task only when a task with this document id
				// and task number exists; otherwise the task link stays empty and the row is still
				// inserted.
				if (rDatosTarea.existsNumTarea()){
					vLista=CenmanEmDocTareas.search(object.getConnection(),
							"ID_DOCUMENTO = "+rDatosTarea.getIdDocumento()+" AND "
							+"NUM_TAREA = "+rDatosTarea.getNumTarea(),null);
					if (!vLista.isEmpty()){
						pDocTareas=(CenmanEmDocTareas)vLista.get(0);
						pDetDocum.setIdDocTarea(pDocTareas.getIdDocTarea());
						
					}
				}
				
				// The done flag is stored as 1 or 0.
				if (rDatosTarea.getIsDone()){
					pDetDocum.setIsdone(1);
				}else{
					pDetDocum.setIsdone(0);
				}
				if (rDatosTarea.existsComentarios()&&rDatosTarea.getComentarios()!=null){
					pDetDocum.setComentarios(rDatosTarea.getComentarios());
				}
				pDetDocum.insert(object.getConnection());
			}
		}
	}


	/**
	 * Método que inserta en la OT la información de tipo 'informe final' que la recibe desde el XML.
	 * @param rqListaInf
	 * 		Lista de objetos xml.
	 * @param htRondasNoSync
	 * 		Hastable de ordenes no sincronizadas.
	 * @param htRondasBorradas
	 * 		Hastable de ordenes borradas.
	 * @param htProcesadas
	 * 		Hastable de ordenes procesadas.
	 * @param object
	 * 		Objeto a ejecutar el servidor.
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static void updateWoMobInfData(IGuardarDatosRequest.ListaInfFinalOtMov rqListaInf,
			Hashtable  htRondasNoSync,Hashtable  htRondasBorradas,
			Hashtable  htProcesadas,ExecuteObject  object) throws InvalidRequest, SQLException,
			CenBusinessRuleException, GcgcCorruptedRegisterException
	{
		// Writes each non-blank final report onto the order's element row. Unlike the other save
		// methods, it skips orders not synced to the tablet and also accepts orders that are
		// waiting for the PDA, even when they are not in the processed table.
		IGuardarDatosRequest.ListaInfFinalOtMov.DatosInforme rqInforme=null;
		CenmanEmOtElementos pOtElem=null;
		CenmanEmOrdenTrabajo pOt=null;
		List lstOtElem=null;
		long idSecElem=0;
		int lTam=rqListaInf.getDatosInformeCount();	
		StringBuffer strWhere=null;
		Log  log=Log.getInstance();	
		for (int i=0;i<lTam;i++)
		{
			rqInforme=rqListaInf.getDatosInforme(i);
			// An order listed in the no-sync table is skipped even when it has a report.
			Boolean booSync=true;
			
			if (htRondasNoSync.containsKey(rqInforme.getIdOt())){
				booSync=false;
			}
			// A report made only of whitespace is treated as absent.
			if (!rqInforme.getInformeFinal().trim().equals("")&&booSync){
				idSecElem=0;
				log.info("Hay datos informe final para ID_RONDA = "+rqInforme.getIdOt());
				// The element id comes as text; null or the literal "null" means no element, and
				// the where clause then covers every element of the order.
				if (rqInforme.getIdSecuencialElementos()!=null&&!rqInforme.getIdSecuencialElementos().equals("null"))
				{
					idSecElem=Long.valueOf(rqInforme.getIdSecuencialElementos());
				}
				strWhere=new StringBuffer();
				strWhere.append(" ID_OT = ");
				strWhere.append(rqInforme.getIdOt().longValue());
				
				// Only a positive id narrows the search, so 0 also matches all elements of the
				// order.
				if (idSecElem>0){
					strWhere.append(" AND ID_SECUENCIAL_ELEMENTOS = ");
					strWhere.append(idSecElem);
				}
				pOt=CenmanEmOrdenTrabajo.read(object.getConnection(),rqInforme.getIdOt());
				lstOtElem=CenmanEmOtElementos.search(object.getConnection(),
						strWhere.toString(),
						null);
				log.info("ID OT ELEM = "+lstOtElem.size());
				log.info("Ot borradas= "+htRondasBorradas.containsKey(rqInforme.getIdOt()));
				log.info("Ht Procesadas: "+htProcesadas.containsKey(rqInforme.getIdOt()));
				// Writes only when an element row exists, the order is not deleted, and the order
				// is either waiting for the PDA or processed. With several matches only the first
				// element gets the report.
				if (!lstOtElem.isEmpty()&&!htRondasBorradas.containsKey(rqInforme.getIdOt())
						&&(validarEstadoOt(pOt.getCodEstado(),pOt.getCodMotivo())
								||htProcesadas.containsKey(rqInforme.getIdOt()))){
					pOtElem=(CenmanEmOtElementos)lstOtElem.get(0);
					pOtElem.setInforme(rqInforme.getInformeFinal());
					pOtElem.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pOtElem.setUpdateProgram(_CLASS_NAME);
					pOtElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
					pOtElem.update(object.getConnection());
				}				
			}
		}
	}

	/**
	 * True only when the state is the shared wait state and the motive is the shared PDA wait
	 * motive; either one alone gives false.
	 */
	private static boolean validarEstadoOt(   String strCodEstado,String   strCodMotivo) 
	throws CenBusinessRuleException
	{
		boolean booResult=false;

		if (strCodEstado.equals(CenManShared.getManOtEstadoEspera()) &&
				strCodMotivo.equals(CenManShared.getMotivoEsperaDescPDA()))
		{
			booResult=true;
		}
		
		Log.getInstance().info("Estado ot: "+booResult);

		return booResult;
	}
	
	/**
     * Comprobar que la OT está sincronizada.
     * @param    connection  Connection
     * @param    idOt long
     * @param    nombrePDA String
     * @return   boolean
     * @throws   CenBusinessRuleException
     */
    public static boolean checkSyncWorkOrder(Connection connection, long idOt,
    		String nombrePDA , String macTablet, String strCodTablet, Hashtable htOtsNoSync )
    		throws CenBusinessRuleException, SQLException
    {
    	// Pessimistic default: the order is added to htOtsNoSync and false is set first, and both
    	// are reversed only when a matching download row is found below.
    	Boolean booSync=Boolean.TRUE;
		long idTablet=-1;
		Log  log=Log.getInstance();
		htOtsNoSync.put(idOt, "1");
		booSync=Boolean.FALSE;
		// When a tablet code is given, the device must exist for that code and MAC. If it doesn't,
		// treatException throws, so the method ends without a result and the order stays in
		// htOtsNoSync.
		if (strCodTablet!=null && !strCodTablet.equals("")){
			List vTablet=CenbdtMobileDeviceData.search(connection,
			                           "CODIGO = "
			                          +"'"+escapeSql(strCodTablet)+"' AND "
			                          + "MAC_ADRESS = "
			                          +"'"+escapeSql(macTablet)+"'",null);
			if (vTablet.isEmpty())
			{
				log.error("No encontrada tablet en tabla CENBDT_MOBILE_DEVICE_DATA para el Usuario: "+strCodTablet+"y la mac: "+macTablet);
				treatException(null, "ErrorPDANotFound");
			}else
			{
				CenbdtMobileDeviceData pTablet=(CenbdtMobileDeviceData)vTablet.get(0);
				idTablet=pTablet.getIdDeviceData();
				log.info("Tablet: "+idTablet+ " (Usuario PDA: "+ strCodTablet+ ". MAC: "+macTablet+ ")");
			}
		}else
		{
			// Without a tablet code, the PDA name is used as the device code, and a missing device
			// is not an error. idTablet then stays -1, and the download search below only finds
			// rows stored with that id.
			List vTablet=CenbdtMobileDeviceData.search(connection,
            		"CODIGO = "
            		+"'"+escapeSql(nombrePDA)+"' AND "
            		+ "MAC_ADRESS = "
            		+"'"+escapeSql(macTablet)+"'",null);
			if (!vTablet.isEmpty())
			{
				CenbdtMobileDeviceData pTablet=(CenbdtMobileDeviceData)vTablet.get(0);
				idTablet=pTablet.getIdDeviceData();
				log.info("Tablet: "+idTablet+ " (Usuario PDA: "+ nombrePDA+ ". MAC: "+macTablet+ ")");
			}
		}
		// The order counts as synced when it has a download row for this tablet in any state
		// except the recovered-round state.
		List vOtDescargas=CenmanEmOtDescargas.search(connection,
                "ID_OT = "+idOt
               +" AND "
               +"ID_TABLET = "
               +idTablet
               +" AND "
               +"COD_ESTADO"
               +" <> '"+CenManShared.getManStateRecoveredRound()+"'"
               ,null);
		if (vOtDescargas.isEmpty())
		{
			log.info("OT: "+ idOt +" NO sincronizada en tablet: "+idTablet);
		}
		else
		{
			htOtsNoSync.remove(idOt);
			booSync=Boolean.TRUE;
			log.info("Ot: "+ idOt +" sincronizada en tablet: "+idTablet);
		}
		return booSync;
    }

    /**
     * Restaura el estado de la OT al estado anterior al de descarga 
     * (el penúltimo según la tabla de estados) y se borra el motivo.
     * 
     * @param pOt
     * @throws SQLException
     */
	public static void restaurarOtMov(CenmanEmOrdenTrabajo pOt,
	                           Connection conn, String strUserId)
	        throws SQLException, GcgcCorruptedRegisterException
    {
	    // Clears the motive, then sets the order back to the second-newest entry of its state
	    // history and logs that state as a new history row. The new row then becomes the newest,
	    // so a second call restores to the state before the restored one.
	    CenmanEmOtEstados pOtEstados=null;
	    pOt.setNullCodMotivo();
	    
	    // Newest first by state timestamp, with the state id as a tie-breaker for rows that share
	    // a timestamp, so index 1 is the previous state.
	    List lstOtEstados=CenmanEmOtEstados.search(conn,
	            "ID_OT = "+pOt.getIdOt()
	                            ,"FEC_ESTADO_TS"
	                            +" DESC, "+"ID_ESTADO"+" DESC");
	    
	    // With fewer than two history rows nothing is written, and the motive cleared above stays
	    // only on the in-memory order.
	    if (lstOtEstados.size()>=2){
	        pOtEstados=(CenmanEmOtEstados)lstOtEstados.get(1);
	        pOt.setCodEstado(pOtEstados.getCodEstado());
	        pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
	        pOt.setUpdateProgram(_CLASS_NAME);
	        pOt.setUpdateUser(strUserId);
	        pOt.update(conn);
	        CenmanEmOtEstados pOtEst=new CenmanEmOtEstados();
            pOtEst.newId(conn);
            pOtEst.setCodEstado(pOt.getCodEstado());
            pOtEst.setIdOt(pOt.getIdOt());
            pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
            pOtEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
            pOtEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pOtEst.setUpdateProgram(_CLASS_NAME);
            pOtEst.setUpdateUser(strUserId);
            pOtEst.insert(conn);
	    }
    }
	
	/**
     * Genera la orden de trabajo correctiva de una OT de inspección de
     * mantenimiento legal, o reutiliza la ya existente, y le añade el
     * elemento inspeccionado.
     * 
     * @param pOrdenTrabajo <tt>CenmanEmOrdenTrabajo</tt> orden de trabajo de
     *         inspección de mantenimiento legal
     * @param object       <tt>ExecuteObject</tt> contiene la conexión y demás datos
     * @param pInspec 
     * @throws SQLException
     * @throws BusinessRuleException 
     * @throws InvalidRequest 
     */
    private static void generarOtCorrectivoMtl(CenmanEmOrdenTrabajo pOrdenTrabajo,ExecuteObject object,
    		CenmanMlInspeccion pInspec)
            throws SQLException, BusinessRuleException, InvalidRequest
    {
    	// Fills the bundle template: %1 becomes the inspected order's number and %2 its
    	// description. With a template "X %1 - %2", order 500 and description "Revisión", the
    	// result is "X 500 - Revisión".
    	String strDesTrabajo= object.getBundleValue(_DES_TRABAJO_MTL);
 	    strDesTrabajo=strDesTrabajo.replace("%1",String.valueOf(pOrdenTrabajo.getNumOt()));
 	    strDesTrabajo=strDesTrabajo.replace("%2",pOrdenTrabajo.getDesTrabajo());
 	    CenmanEmOtElementos pOtElemNew=null;
 	    CenmanEmOrdenTrabajo pOrdenTrabajoNew=null;
 	    long     lNumOrden=1;
 	    // At most one corrective order is used per inspected order: the first one pointing back
 	    // through id_ot_principal_correctiva is reused, and a new one is built only when none
 	    // exists.
 	    List vListOtCor=CenmanEmOrdenTrabajo.search(object.getConnection(),
 	    		"id_ot_principal_correctiva = "+pOrdenTrabajo.getIdOt(),null);
		 Log.getInstance().info("Existen ots correctivo MTL para ot : "
		 +pOrdenTrabajo.getIdOt()+" NUM: "+vListOtCor.size());
 	    if (vListOtCor.isEmpty()){
        	// The corrective order starts as a copy of the inspected order with a new id. Element,
        	// inventory, grouping, regulation, action type, round and user fields, motive and real
        	// dates are cleared, so it doesn't inherit the inspection's run.
        	pOrdenTrabajoNew=pOrdenTrabajo.copy();
        	pOrdenTrabajoNew.newId(object.getConnection());
        	pOrdenTrabajoNew.setNullIdSecuencialElementos();
        	pOrdenTrabajoNew.setNullIdSecuencialInventario();
        	pOrdenTrabajoNew.setIdAgrupacion(0);
        	// The number comes from the sequence of the company that owns the inspected inventory
        	// item. A null or zero number stops the method with a business exception before
        	// anything is inserted.
        	Long loNumOtDef=obtenerNumOtCor(pInspec.getIdSecuencialInventario(),object);
        	if (loNumOtDef==null || loNumOtDef.longValue()==0) 
        	{
        		throw new CenBusinessRuleException(-100,
        				object.getBundle().getString("ErrorGenNumOt"),
        				object.getBundle().getString("ErrorGenNumOt"));
        	}
        	Log.getInstance().info("Creando ot con numero : "
        			+loNumOtDef+" e id = "+pOrdenTrabajoNew.getIdOt());
        	Log.getInstance().info("Ot principal cor = "+pOrdenTrabajo.getIdOt());
        	pOrdenTrabajoNew.setNumOt(loNumOtDef);
        	pOrdenTrabajoNew.setCodEstado(CenManShared.getManOtEstadoSolic());
        	pOrdenTrabajoNew.setDesTrabajo(strDesTrabajo);
        	pOrdenTrabajoNew.setDesTrabajoX(strDesTrabajo);
        	pOrdenTrabajoNew.setFlgOtCorrectora(true);
        	pOrdenTrabajoNew.setIdOtPrincipalCorrectiva(pOrdenTrabajo.getIdOt());
        	pOrdenTrabajoNew.setCreateDateExtended(new Date(System.currentTimeMillis()));
        	pOrdenTrabajoNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
        	pOrdenTrabajoNew.setUpdateProgram(_CLASS_NAME);
        	pOrdenTrabajoNew.setIdOtPrincipalCorrectiva(pOrdenTrabajo.getIdOt());
        	pOrdenTrabajoNew.setNullCodMotivo();
        	pOrdenTrabajoNew.setNullIdReglamento();
        	pOrdenTrabajoNew.setNullTipoActuacion();
        	pOrdenTrabajoNew.setNullFecCargaRonda();
        	pOrdenTrabajoNew.setNullFecDescargaRonda();
        	pOrdenTrabajoNew.setNullCodUsuarioCarga();
        	pOrdenTrabajoNew.setNullCodUsuarioDescarga();
        	pOrdenTrabajoNew.setNullCodUsuarioPda();
        	pOrdenTrabajoNew.setNullIdUsuarioIngenMobile();
        	pOrdenTrabajoNew.setNullFecRealInicioTs();
        	pOrdenTrabajoNew.setNullFecRealFinalTs();
        	pOrdenTrabajoNew.insert(object.getConnection());
        	// Each new order gets its first state-history row, with the solicited state, so
        	// restaurarOtMov and state views have an entry to start from.
        	CenmanEmOtEstados pOtEst=new CenmanEmOtEstados();
            pOtEst.newId(object.getConnection());
            pOtEst.setCodEstado(pOrdenTrabajoNew.getCodEstado());
            pOtEst.setIdOt(pOrdenTrabajoNew.getIdOt());
            pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
            pOtEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
            pOtEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pOtEst.setUpdateProgram(_CLASS_NAME);
            pOtEst.setUpdateUser(pOrdenTrabajoNew.getUpdateUser());
            pOtEst.insert(object.getConnection());
 	    }else{
	    	Log.getInstance().info("Actualizando OT, Ot principal cor = "+pOrdenTrabajo.getIdOt());
 	    	pOrdenTrabajoNew=(CenmanEmOrdenTrabajo) vListOtCor.get(0);
 	    }
 	    // The inspected element is appended after the existing elements of the corrective order,
 	    // e.g. 2 existing elements give order number 3.
 	    List vList=CenmanEmOtElementos.search(object.getConnection(),
                "id_ot = "+pOrdenTrabajoNew.getIdOt(),null);
 	    if (vList.isEmpty()){
 	    	lNumOrden=1;
 	    }
 	    else{
 	    	lNumOrden=vList.size()+1;
 	    }
		pOtElemNew=new CenmanEmOtElementos();
		pOtElemNew.newId(object.getConnection());
		pOtElemNew.setIdOt(pOrdenTrabajoNew.getIdOt());
		pOtElemNew.setIdSecuencialElementos(pInspec.getIdSecuencialElementos());
		pOtElemNew.setIdSecuencialInventario(pInspec.getIdSecuencialInventario());
		pOtElemNew.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pOtElemNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pOtElemNew.setUpdateProgram(_CLASS_NAME);
		// The element's audit user is copied from the inspection, which updateWoMovInspecData set
		// to the requesting user.
		pOtElemNew.setUpdateUser(pInspec.getUpdateUser());
		pOtElemNew.setNumOrden(lNumOrden);
		pOtElemNew.insert(object.getConnection());
		Log.getInstance().info("Creando elemento con Id = "+pOtElemNew.getIdElemento()+
				" Elemento:"+pOtElemNew.getIdSecuencialElementos()+" OT = "+pOrdenTrabajoNew.getIdOt());
 	}
    
    /**
	 * Eleva una excepción de regla de negocio no traduciida al nivel de usuario.
	 * 
	 * @param exception
	 *            Excepción producida por el servidor
	 * @param keyError
	 *            Clave del error
	 * @throws CenBusinessRuleException
	 *             Excepción de regla de negocio de Cenit (traduicida).
	 */
	public static void treatException(Exception exception, String keyError)
			throws CenBusinessRuleException {
		// Always throws. The message comes from the maintenance bundle in the locale given by the
		// interfaces helper and is formatted with argument 0. keyError is used both as the bundle
		// key and as the exception key, so a key missing from the bundle makes getString throw
		// MissingResourceException.
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance()
								.getCountryCode()));
		String strKEYERR = keyError;
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),
				Integer.valueOf(_INPUT));

		// With no cause a fresh business exception is thrown; otherwise the cause is wrapped by
		// Exception_helper under the same key and message.
		if (exception == null) {
			throw new CenBusinessRuleException(-100, strKEYERR, strMESSAGE);
		}

		throw Exception_helper.convertToCenBusinessRuleException(exception,
				-100, strKEYERR, strMESSAGE);
	}

	/**
	 * Builds a solicited work order from a work request. Once the order number is valid it inserts
	 * the order, its first element row, its first state-history row and a logbook entry, in that
	 * order, and returns the inserted order. A null or zero number throws ErrorGenNumOt instead,
	 * and nothing is inserted.
	 */
	public static CenmanEmOrdenTrabajo crearOt(CenmanEmSolicitudTrabajo pCenmanEmSolTrab, ExecuteObject object,String strUserRacf) throws BusinessRuleException,
			SQLException, InvalidRequest, GcqsQuerySystemException {
		
		GcssUser pUserSrv=null;
		
		CenmanEmOrdenTrabajo pOt = new CenmanEmOrdenTrabajo();
		CenmanEmOtElementos pOtElem = new CenmanEmOtElementos();
		pOt.newId(object.getConnection());
		Long loNumOtDef = obtenerNumOt(pCenmanEmSolTrab, object);
		if (loNumOtDef != null && loNumOtDef.longValue() != 0) {
			pOt.setNumOt(loNumOtDef);
			pOt.setIdSecuencialElementos(pCenmanEmSolTrab.getIdSecuencialElementos());
			pOt.setIdSecuencialInventario(pCenmanEmSolTrab.getIdSecuencialInventario());
			pOt.setIdSolicitud(pCenmanEmSolTrab.getIdSolicitud());
			pOt.setIdNodoConexion(pCenmanEmSolTrab.getIdNodoConexion());
			pOt.setIdNodoGestion(pCenmanEmSolTrab.getIdNodoGestion());
			pOt.setIdPlanta(pCenmanEmSolTrab.getIdPlanta());
			pOt.setDesTrabajo(pCenmanEmSolTrab.getDesSolicitud());
			pOt.setDesTrabajoX(pCenmanEmSolTrab.getDesSolicitud());
			pOt.setCodEstado(CenManShared.getManOtEstadoSolic());
			pOt.setCodPrioridad(pCenmanEmSolTrab.getCodPrioridad());
			pOt.setCodServEjec(pCenmanEmSolTrab.getCodServEjec());
			pOt.setIdTipoTbjo(pCenmanEmSolTrab.getIdTipoTbjo());
			pOt.setCodCondicOp(pCenmanEmSolTrab.getCodCondicOp());
			pOt.setCodSolicitante(pCenmanEmSolTrab.getCodSolicitante());
			pOt.setFlgProgramado(false);
			pOt.setFlgFueraPlazo(false);
			pOt.setFlgNotificacion(false);
			pOt.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));
			// The request's mobile code is kept as the external order number, which links the
			// order back to the device request.
			pOt.setNumOtExterno(pCenmanEmSolTrab.getCodSolicitudMobile());
			pOt.setFlgDescargo(false);
			pOt.setFlgRelevante(false);
			pOt.setFlgAveria(false);
			pOt.setFlgCritico(false);
			pOt.setFlgGamaAutom(false);
			pOt.setFlgConfBalance(false);
			pOt.setFlgEnvioContratista(false);
			pOt.setFlgInstruccSegur(false);
			pOt.setFlgLgb(true);
			
			Log.getInstance().info("Usuario Recibido:"+strUserRacf);
			// A login is looked up in uppercase; when a user matches, the requester code becomes
			// that user's id. When none matches, the requester copied from the request is kept.
			if (strUserRacf!=null) {
				List vUsuario = GcssUser.search(object.getConnection(),
                                    "LOGIN_NAME = "
                                    +"'"+escapeSql(strUserRacf.toUpperCase())+"'",null);
				if (!vUsuario.isEmpty())
				{
					pUserSrv=(GcssUser) vUsuario.get(0);
					Log.getInstance().info("Usuario RACF a guardar:"+pUserSrv.getUserId());
					if (pUserSrv!=null) {
						pOt.setCodSolicitante(String.valueOf(pUserSrv.getUserId()));
					}
				}
			}
			
			pOt.setNullFecCargaRonda();
			pOt.setNullCodUsuarioCarga();
			
			pOt.setCreateDateExtended(new Date(System.currentTimeMillis()));
	        pOt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
	        pOt.setUpdateProgram(_CLASS_NAME);
	        pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
	        pOt.insert(object.getConnection());
			
			// The order's own element and inventory item become element number 1.
			pOtElem.newId(object.getConnection());
			pOtElem.setIdOt(pOt.getIdOt());
			pOtElem.setNumOrden(1);
			pOtElem.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
			pOtElem.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
			pOtElem.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pOtElem.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pOtElem.setUpdateProgram(_CLASS_NAME);
			pOtElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			pOtElem.insert(object.getConnection());
			
			CenmanEmOtEstados pOtEst=new CenmanEmOtEstados();
            pOtEst.newId(object.getConnection());
            pOtEst.setCodEstado(pOt.getCodEstado());
            pOtEst.setIdOt(pOt.getIdOt());
            pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
            pOtEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
            pOtEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pOtEst.setUpdateProgram(_CLASS_NAME);
            pOtEst.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            pOtEst.insert(object.getConnection());
            
            // The logbook entry is written last, once the order row exists.
            CenManEmWorkOrderHelper.insertLogBook(pOt, object.getRequest(), object.getConnection());
			
		} else {
			throw new CenBusinessRuleException(-100,
					object.getBundle().getString("ErrorGenNumOt"),
					object.getBundle().getString("ErrorGenNumOt"));
		}
		return pOt;
	}

	/**
	 * Formats a date as day/month/year with 24-hour time in the default locale. A new formatter is
	 * created on each call because SimpleDateFormat keeps mutable state and is not thread-safe.
	 */
	public static String getFecha(java.util.Date dFecha) {

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		return dateFormat.format(dFecha);
	}
	
	/**
	 * Order number for a new request: the next value of the pool sequence named "OTEmpresa" plus
	 * the owning company's id, with "00" appended as text. Example: sequence value 1234 gives
	 * 123400.
	 */
	private static Long obtenerNumOt(CenmanEmSolicitudTrabajo pSol, ExecuteObject  object)
			throws BusinessRuleException, SQLException, InvalidRequest {
		Long loNumOtGenerado=null;
		Pool myPool = Pool.getInstance();
		long loIdEmpresa= 0,loNumUltOtPlant;
		
		loIdEmpresa=CenManEmWorkOrderHelper.ObtainEmpresa(pSol.getIdSecuencialInventario(), 
				object.getConnection(), object.getRequest(), object.getBundle());
		loNumUltOtPlant = myPool.getSequence("OTEmpresa" + loIdEmpresa);
		// The concatenation multiplies the sequence value by 100 through its text form, so numbers
		// from this helper always end in two zeros.
		Long loNuevoNumeroOT = Long.valueOf(loNumUltOtPlant + "00");
		loNumOtGenerado=loNuevoNumeroOT.longValue();
		return loNumOtGenerado;
	}
	
	/**
	 * Same numbering as obtenerNumOt, but the company is found from an inventory item id rather
	 * than from a work request.
	 */
	private static Long obtenerNumOtCor(long lIdSecInv, ExecuteObject  object)
	throws BusinessRuleException, SQLException, InvalidRequest {
		Long loNumOtGenerado=null;
		Pool myPool = Pool.getInstance();
		long loIdEmpresa= 0,loNumUltOtPlant;
		
		loIdEmpresa=CenManEmWorkOrderHelper.ObtainEmpresa(lIdSecInv, 
				object.getConnection(), object.getRequest(), object.getBundle());
		loNumUltOtPlant = myPool.getSequence("OTEmpresa" + loIdEmpresa);
		Long loNuevoNumeroOT = Long.valueOf(loNumUltOtPlant + "00");
		loNumOtGenerado=loNuevoNumeroOT.longValue();
		return loNumOtGenerado;
	}

	/**
	 * Returns the code of the first row of code table M53 whose long description is null, or null
	 * when no row matches.
	 */
	public static String obtenerTipoObjetoGen(ExecuteObject object) throws SQLException, 
	CenBusinessRuleException {
		String strRetorno=null;
		List vTabla=CenbdtTabla.search(object.getConnection(), "IDTAB = 'M53' AND "
				+"DES_LARGA IS NULL", null);
		if (!vTabla.isEmpty())
		{
			strRetorno=((CenbdtTabla)vTabla.get(0)).getCod();
		}
		return strRetorno;
	}

	
	/**
	 * Traduce una InvalidXMLFormat a una de negocio de cenit.
	 * @param exc
	 *            Excepción
	 * @throws CenBusinessRuleException
	 *             Excepción de regla de negocio de Cenit.
	 */
	public static void treatXmlFormatException(Exception exc)
			throws CenBusinessRuleException {
		// Always throws: wraps the exception under the invalid-XML key with its message taken from
		// the maintenance bundle in the interfaces helper's locale.
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance()
								.getCountryCode()));
		String strKEYERR = _INV_XML_FORMAT;
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),
				Integer.valueOf(_INPUT));
		throw Exception_helper.convertToCenBusinessRuleException(exc, -100, strKEYERR,
				strMESSAGE);
	}

	/**
	 * Traduce una SQLException a una de negocio de cenit.
	 * @param exception
	 *            Excepción
	 * @throws CenBusinessRuleException
	 *             Excepción de regla de negocio de Cenit.
	 */
	public static void treatSQLException(Exception exception)
			throws CenBusinessRuleException {
		// Always throws: wraps the exception under the database-access key, with the same bundle
		// and locale lookup as treatException.
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance()
						.getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance()
								.getCountryCode()));
		String strKEYERR = _DATABASE_ERROR;
		String strMESSAGE = String_helper.format(bundle.getString(strKEYERR),
				Integer.valueOf(_INPUT));
		throw Exception_helper.convertToCenBusinessRuleException(exception, -100,
				strKEYERR, strMESSAGE);
	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL.
	private static String escapeSql(String value) {
		// Null is passed through, so a caller that concatenates the result writes the text null
		// between the quotes.
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}
}
