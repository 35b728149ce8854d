package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsuBdi;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroUuoo;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.common.persistence.CenmanUnidadesObra;
import com.cydenex.ocen.man.inventory.persistence.CenmanTipoAveria;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmInterfacesDataHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt25k;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosRequest;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAccionesCor;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaAccionesCor.AccionCor;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaCausas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaCausas.Causa;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaConceptos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaConceptos.Concepto;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaCondOperacion;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaCondOperacion.CondOperacion;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaConstantes;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaConstantes.Constante;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaDatosInspeccionesMtl;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaDatosInspeccionesMtl.Inspeccion;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEfectos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaEfectos.Efecto;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaElemBdi;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaElemBdi.ElemBdi;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaHistoricoMedidas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaHistoricoMedidas.Medida;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaMedidasEnum;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaMedidasEnum.MedidaEnum;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaMotivos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaMotivos.Motivo;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocExt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocExt.OtDocExt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocInt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocInt.OtDocInt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocIntTareas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtDocIntTareas.OtDocIntTarea;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtMovDocInt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtMovDocInt.OtMovDocInt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtPermisosTrab;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtPermisosTrab.PermisoTrab;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtRecPrev;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaOtRecPrev.OtRecPrev;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPartesOtMov;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPartesOtMov.DatosParteOtMov;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPrioridades;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaPrioridades.Prioridad;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaRondaDocExt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaRondaDocExt.RondaDocExt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaServEjecutor;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaServEjecutor.ServEjecutor;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaSintomas;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaSintomas.Sintoma;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoConceptos;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoConceptos.TipoConcepto;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoFallo;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoFallo.Fallo;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoTrabajo;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaTipoTrabajo.TipoTrabajo;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaValAgrupCt;
import com.cydenex.ocen.man.mobile.servlets.ISincronizacionDatosResult.ListaValAgrupCt.Agrupacion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase para la construcción de los objetos de respuesta de la sincronización de rondas.
 */
public class CenManSincronizacionRondasHelper {
	
	/**
	 * Joins a category code and an hour-type code into one concept key, for example "cat" + "#" +
	 * "hora" gives "cat#hora". addConceptos, addConceptosExt and addDatosRecPrevistos all build
	 * keys this way.
	 */
	private static final String _SEPARATOR = "#";
	
	private static final String _TANT_ALZ_DESC = "TANTO ALZADO";

	private static final String _TANTO_ALZADO = "T.A.";
	private static final String _PERS_PROPIO = "P.P.";
	private static final String _PERS_EXTERNO = "P.E.";
	private static final String _MATERIALES = "M.E.";
	private static final String _COMPRA_DIRECTA = "C.D.";
	private static final String _UNIDAD_OBRA = "U.O.";
	private static final String _OBSERVACIONES = "Observ";
	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	private static final String _CLASSNAME = "CenManSincronizacionDatosService";
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	/**
	 * Company sequence used in the installation parameter lookup; fixed at 1.
	 */
	private static final long _ID_SEC_EMP = 1;
	private static final String _ACCESS_ERROR = "AccessBBDD";
	public static final String _PDA_NOT_FOUND = "ErrorPDANotFound";
	/**
	 * Index 0: the first results block from the query system, and the first row of a search list.
	 */
	private static final int _INPUT = 0;

	/**
	 * These four values are the TIPO labels that split fault tree rows into lists. A row with any
	 * other TIPO is ignored.
	 */
	private static final String _SINTOMA = "SINTOMA";

	private static final String _EFECTO = "EFECTO";

	private static final String _CAUSA = "CAUSA";

	private static final String _ACCION = "ACCION";
	
	/**
	 * Column holding the measure code in the check-list measures query.
	 */
	private static final String _CODIGO_MEDIDA = "COD_MEDIDA";
	
	/**
	 * File name sent when a document has none stored.
	 */
	private static final String _SIN_NOMBRE = "[Fichero Sin Nombre]";
	
	/**
     * Construye la información de documentación externa.
     * @param object The object.
     * @param lIdOt Id de la orden de trabajo de la que se quiere obtener la documentación externa.
     * @param rListaOtDocExt Listado de documentos externos asociados a la orden de trabajo.
     * @throws InvalidRequest Exception.
     * @throws InvalidResult Exception.
     * @throws BusinessRuleException Exception
     * @throws SQLException Exception
     */
    public static void addDocExternos(ExecuteObject object, long lIdOt, ListaOtDocExt rListaOtDocExt) throws
	isf.servlets.InvalidRequest, isf.servlets.InvalidResult, BusinessRuleException, SQLException {
    	
    	String strMethodName = "CENMAN_DOC_ENTITY_DOCS_ASOC_MOV_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		// create the query parameters
		Object[][] objQueryValue = new Object[1][1];
		objQueryValue[0] = new Object[1];
		objQueryValue[0][0] = lIdOt;
		try
		{
			vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(), object.getBundle(), 
					object.getConnection());
		
			// get results from execution
			if (!vecResults.isEmpty()) {
				Vector lConsultaDat = (Vector)vecResults.get(_INPUT);
				for (int j=0; j< lConsultaDat.size(); j++) {
					objRow = (Object[])lConsultaDat.get(j);
					
					Log.getInstance().info("Procesando datos doc ext, id_ot: "+lIdOt+" COD DOCUM:"+objRow[1]);
					Log.getInstance().info("Tam objRow:"+objRow.length);
					Log.getInstance().info("ObjRow:"+objRow);
					// Only rows whose column 5 equals 1 are sent. A null or any other value
					// excludes the document.
					if (objRow[5] != null && ((BigDecimal)objRow[5]).longValue() == 1) {
						OtDocExt rOtDocExt = new OtDocExt();
						rOtDocExt.setIdOt(lIdOt);
						rOtDocExt.setIdDocumentoExt(((BigDecimal)objRow[1]).longValue());
						rOtDocExt.setCodDocumento((String)objRow[2]);
						rOtDocExt.setDesDocumento((String)objRow[3]);
						// The document-entity id is derived as OT id times 1000 plus column 6. For
						// example, OT 57 with value 3 gives 57003. It stays distinct between OTs
						// only while column 6 is below 1000.
						rOtDocExt.setIdEntidadesDocum((lIdOt*1000) + (((BigDecimal)objRow[6]).longValue()));
						// A document with no stored file name is sent with the placeholder
						// _SIN_NOMBRE, so the name field is never null.
						if (objRow[4]==null) {
							rOtDocExt.setNombreFichero(_SIN_NOMBRE);
						} else {
							rOtDocExt.setNombreFichero((String)objRow[4]);	
						}
		                rListaOtDocExt.addOtDocExt(rOtDocExt);
					}
		
				}
			}
		
		}catch (GcqsQuerySystemException gcqse) // only expected when using the QuerySystem
		{
			Log.getInstance().error(gcqse.toString());
		}
    }
    
    /**
     * Construye la información de documentación externa para una ronda determinada.
     * @param object The object.
     * @param lIdRonda Id de la ronda de la que se quiere obtener la documentación externa.
     * @param rListaRondaDocExt Listado de documentos externos asociados a la ronda.
     * @throws InvalidRequest Exception.
     * @throws InvalidResult Exception.
     * @throws BusinessRuleException Exception
     * @throws SQLException Exception
     */
    public static void addDocExternosRonda(ExecuteObject object, long lIdRonda, ListaRondaDocExt rListaRondaDocExt) throws
	isf.servlets.InvalidRequest, isf.servlets.InvalidResult, BusinessRuleException, SQLException {
    	
    	String strMethodName = "CENMAN_DOC_ENTITY_DOCS_ASOC_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		// create the query parameters
		Object[][] objQueryValue = new Object[1][3];
		objQueryValue[0] = new Object[3];
		// Parameter order matters to the named query: upper-cased language code, round id, then
		// the round entity code.
		objQueryValue[0][0] = object.getRequest().getLanguage()
		.getLanguageCode().toUpperCase();
		objQueryValue[0][1] = lIdRonda;
		objQueryValue[0][2] = CenManShared.getRoundEntity();
		try
		{
			vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(), object.getBundle(), 
					object.getConnection());
		
			// get results from execution
			if (!vecResults.isEmpty()) {
				Vector lConsultaDat = (Vector)vecResults.get(_INPUT);
				for (int j=0; j< lConsultaDat.size(); j++) {
					objRow = (Object[])lConsultaDat.get(j);
					
					Log.getInstance().info("Procesando datos doc ext, id_ot: "+lIdRonda+" COD DOCUM:"+objRow[1]);
					Log.getInstance().info("Tam objRow:"+objRow.length);
					Log.getInstance().info("ObjRow:"+objRow);
					RondaDocExt rOtDocExt = new RondaDocExt();
					rOtDocExt.setIdRonda(lIdRonda);
					rOtDocExt.setIdDocumentoExt(((BigDecimal)objRow[0]).longValue());
					rOtDocExt.setCodDocumento((String)objRow[1]);
					rOtDocExt.setDesDocumento((String)objRow[4]);
					
					// Unlike OT documents, the entity id for a round comes straight from column 18
					// and is not derived from the round id.
					rOtDocExt.setIdEntidadesDocum(((BigDecimal)objRow[18]).longValue());
					if (objRow[17]==null) {
						rOtDocExt.setNombreFichero(_SIN_NOMBRE);
					} else {
						rOtDocExt.setNombreFichero((String)objRow[17]);	
					}
					rListaRondaDocExt.addRondaDocExt(rOtDocExt);

				}
			}
		
		}catch (GcqsQuerySystemException gcqse) // only expected when using the QuerySystem
		{
			Log.getInstance().error(gcqse.toString());
		}
    }
    
    /**
     * Construye la información para cada orden de trabajo según los datos reglamentarios y los documentos a verificar definidos
     * en dichos datos reglamentarios.
     * @param object The object.
     * @param lIdOt Id de la orden de trabajo.
     * @param lIdReglamento Id de los datos reglamentarios.
     * @param rListaInspec Listado con la información de las inspecciones de la orden de trabajo.
     * @param vElementos Vector con los identificadores de elementos asociados a la orden de trabajo.
     * @throws InvalidRequest Exception.
     * @throws InvalidResult Exception.
     * @throws BusinessRuleException Exception
     * @throws SQLException Exception
     */
    public static void addDatosReglamentarios(ExecuteObject object, long lIdOt, long lIdReglamento, 
    		ListaDatosInspeccionesMtl rListaInspec, List vElementos) throws
	isf.servlets.InvalidRequest, isf.servlets.InvalidResult, BusinessRuleException, SQLException {
    	
    	String strMethodName = "CENMAN_GET_DATOS_REGLAMENTARIOS_MOBILE_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		// create the query parameters
		Object[][] objQueryValue = new Object[1][1];
		objQueryValue[0] = new Object[1];
		objQueryValue[0][0] = lIdOt;
		try
		{
			vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(), object.getBundle(), 
					object.getConnection());
		
			// get results from execution
			if (!vecResults.isEmpty()) {
				Vector lConsultaDat = (Vector)vecResults.get(_INPUT);
				
				long lTam = lConsultaDat.size();
				
				for (int j=0; j< lTam; j++) {
					objRow = (Object[])lConsultaDat.get(j);
					
					Log.getInstance().info("Procesando datos mtl, id_ot: "+objRow[0]+" id_reglamento:"+objRow[1]);
					Inspeccion rInspeccion = new Inspeccion();
					rInspeccion.setIdOt(((BigDecimal)objRow[0]).longValue());
					rInspeccion.setIdReglamento(((BigDecimal)objRow[1]).longValue());
					// Columns 2 and 10 come back as strings and are parsed as long. A non-numeric
					// value throws NumberFormatException, which is not caught here.
					rInspeccion.setCodTipoActuacion(Long.parseLong((String)objRow[2]));
					rInspeccion.setCodTipoEquipo(Long.parseLong((String)objRow[10]));
					rInspeccion.setIdSecuencialElementos(((BigDecimal)objRow[6]).longValue());
					rInspeccion.setKks((String)objRow[5]);
					rInspeccion.setNomFuncional((String)objRow[4]);
					// A null equipment subtype is sent as "".
					if (objRow[12] == null) {
						rInspeccion.setDesSubtipoEquipo("");
					}else {
						rInspeccion.setDesSubtipoEquipo((String)objRow[12]);
					}
					rListaInspec.addInspeccion(rInspeccion);
					
					// vElementos holds Longs, so the boxed id is matched by equals and each
					// element id is stored once.
					if(!(vElementos.contains(((BigDecimal)objRow[6]).longValue()))) {
						vElementos.add(((BigDecimal)objRow[6]).longValue());
					}
				}
			}
		
		}catch (GcqsQuerySystemException gcqse) // only expected when using the QuerySystem
		{
			Log.getInstance().error(gcqse.toString());
		}
    }
    
    /**
     * Construye el listado de conceptos.
     * @param object The object.
     * @param rListaConceptos Listado de conceptos de la empresa.
     * @throws SQLException Exception
     * @throws InvalidResult Exception.
     * @throws CenBusinessRuleException Exception
     */
	public static void addConceptos(ExecuteObject object, ListaConceptos rListaConceptos) throws SQLException, 
	InvalidResult, CenBusinessRuleException {
		
		// Maps each T08 hour-type code to its description, without the DES_LARGA filter used
		// below. An hour type missing from T08 gives a null description, which reads as "null" in
		// the concept text.
		Hashtable htTipoHora = new Hashtable();
		List vTablaTipoHora = CenbdtTabla.search(object.getConnection()," IDTAB = 'T08'", null);
		int lTam = vTablaTipoHora.size();
		for (int i=0; i< lTam; i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTablaTipoHora.get(i);
			htTipoHora.put(pTabla.getCod(), pTabla.getDes());
		}
		
		// Own staff concepts (type "1"): one per T06 category with DES_LARGA 'A' and per rate that
		// category has in CenmanTarifaCategoria. The code is category#hour type, for example
		// "cat#hora".
		List vTabla = CenbdtTabla.search(object.getConnection()," IDTAB = 'T06' AND DES_LARGA = 'A'", null);
		lTam = vTabla.size();
		for (int i=0; i< lTam; i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);
			List vTabla2 = CenmanTarifaCategoria.search(object.getConnection()," COD_CATEGORIA = '"+pTabla.getCod()+"'", null);
			int lTam2 = vTabla2.size();
			
			for (int j=0; j< lTam2; j++) {
				CenmanTarifaCategoria pTarifaCat = (CenmanTarifaCategoria)vTabla2.get(j);
				Concepto rConcepto = new Concepto();
				rConcepto.setCodCategoria(pTabla.getCod());
				rConcepto.setCodTipoHora(pTarifaCat.getTipoHora());
				rConcepto.setDesCategoria(pTabla.getDes());
				rConcepto.setDesTipoHora((String)htTipoHora.get(pTarifaCat.getTipoHora()));
				rConcepto.setCodConcepto(pTabla.getCod()+_SEPARATOR+pTarifaCat.getTipoHora());
				rConcepto.setDesConcepto(pTabla.getDes()+" "+(String)htTipoHora.get(pTarifaCat.getTipoHora()));
				rConcepto.setIdPedido(0);
				rConcepto.setCodTipoCon("1");
				rConcepto.setCodIdioma(pTabla.getCodIdioma());
				
				rListaConceptos.addConcepto(rConcepto);
			}
		}
		
		// External staff concepts (type "2"): every T07 category with DES_LARGA 'A' is paired with
		// every T08 hour type with DES_LARGA 'A'. For example, 3 categories and 4 hour types give
		// 12 concepts.
		vTabla = CenbdtTabla.search(object.getConnection()," IDTAB = 'T07' AND DES_LARGA = 'A'", null);
		
		for (int i=0; i< vTabla.size(); i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);
			// This T08 search returns the same rows on every pass of the outer loop.
			List vTabla2 = CenbdtTabla.search(object.getConnection()," IDTAB = 'T08' AND DES_LARGA = 'A'", null);
				
			int lTam2 = vTabla2.size();
			
			for (int j=0; j< lTam2; j++) {
				CenbdtTabla pTabla2 = (CenbdtTabla)vTabla2.get(j);
				Concepto rConcepto = new Concepto();
				rConcepto.setCodCategoria(pTabla.getCod());
				rConcepto.setCodTipoHora(pTabla2.getCod());
				rConcepto.setCodConcepto(pTabla.getCod()+_SEPARATOR+pTabla2.getCod());
				rConcepto.setDesConcepto(pTabla.getDes()+_SEPARATOR+pTabla2.getDes());
				rConcepto.setIdPedido(0);
				rConcepto.setCodTipoCon("2");
				rConcepto.setCodIdioma(pTabla.getCodIdioma());
				
				rListaConceptos.addConcepto(rConcepto);
				
			}
		}
		
		// A single lump-sum concept (type "3") is always added, with code "T.A." and no category
		// or language.
		Concepto rConcepto = new Concepto();
		rConcepto.setCodConcepto(_TANTO_ALZADO);
		rConcepto.setDesConcepto(_TANT_ALZ_DESC);
		rConcepto.setCodTipoCon("3");
		rConcepto.setIdPedido(0);
		
		rListaConceptos.addConcepto(rConcepto);
		
		// The same M0X rows are added twice, first as type "8" and then below as type "6". Each
		// M0X code therefore appears under both types.
		vTabla = CenbdtTabla.search(object.getConnection()," IDTAB = 'M0X'", null);
		for (int i=0; i< vTabla.size(); i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);
			
			rConcepto = new Concepto();
			rConcepto.setCodConcepto(pTabla.getCod());
			rConcepto.setDesConcepto(pTabla.getDes());
			rConcepto.setIdPedido(0);
			rConcepto.setCodTipoCon("8");
			rConcepto.setCodIdioma(pTabla.getCodIdioma());
			
			rListaConceptos.addConcepto(rConcepto);
		}
		
		vTabla = CenbdtTabla.search(object.getConnection()," IDTAB = 'M0X'", null);
		for (int i=0; i< vTabla.size(); i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);
			
			rConcepto = new Concepto();
			rConcepto.setCodConcepto(pTabla.getCod());
			rConcepto.setDesConcepto(pTabla.getDes());
			rConcepto.setIdPedido(0);
			rConcepto.setCodTipoCon("6");
			rConcepto.setCodIdioma(pTabla.getCodIdioma());
			
			rListaConceptos.addConcepto(rConcepto);
		}
		
		
	}
	
	/**
     * Construye el listado de conceptos relacionados con pedidos.
     * @param object The object.
     * @param rListaConceptos Listado de conceptos de la empresa.
     * @param vListaOts Vector con las órdenes de trabajo de las que se quieren obtener los conceptos.
     * @throws SQLException Exception.
     * @throws InvalidRequest Exception.
     * @throws InvalidResult Exception.
     * @throws CenBusinessRuleException Exception
     */
	public static void addConceptosExt(ExecuteObject object, ListaConceptos rListaConceptos, List vListaOts) throws SQLException,
	InvalidRequest, InvalidResult, CenBusinessRuleException {
		
		CenmanEmOrdenTrabajo pOt = null;
		CenmanPedido pPedido = null;

		Object[] objRow = null;
		String strCodConcepto = null;
		
		// OTs without an order are skipped, so this adds nothing for them. An OT list with several
		// OTs of the same order adds that order's concepts once per OT.
		for (int i=0; i< vListaOts.size(); i++) {
			pOt = (CenmanEmOrdenTrabajo)vListaOts.get(i);
			if (!pOt.isNullIdPedido()) {
				pPedido  = CenmanPedido.read(object.getConnection(), pOt.getIdPedido());
				
				// create the query parameters
				Object[][] objQueryValue = new Object[1][1];
				objQueryValue[0] = new Object[1];
				
				// The rate table comes from the OT when it has one and the order also has one. If
				// the OT has none, the order's table is used. If only the OT has one, the
				// parameter stays null.
				if (pOt.isNullIdCuadro()) {
					objQueryValue[0][0] = pPedido.getIdCuadro();
				} else if (!(pPedido.isNullIdCuadro())) {
					objQueryValue[0][0] = pOt.getIdCuadro();
				}
				//Tarifa Cuadro
				try {
					// Each row of the rate table becomes an external staff concept (type "2") tied
					// to the OT's order. Its code is category#hour type, and its descriptions come
					// from table T08.
					Vector vecResults = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_contr_price_table_detailed_query", object.getRequest(), 
							object.getBundle(), object.getConnection());
				
					// get results from execution
					if (!vecResults.isEmpty()) {
						Vector lConsultaDat = (Vector)vecResults.get(_INPUT);
						for (int j=0; j< lConsultaDat.size(); j++) {
							objRow = (Object[])lConsultaDat.get(j);
							strCodConcepto = (String)objRow[2];
							Concepto rConcepto = new Concepto();
							rConcepto.setCodCategoria((String)objRow[1]);
							rConcepto.setCodTipoHora(strCodConcepto);
							rConcepto.setCodConcepto((String)objRow[1]+_SEPARATOR+strCodConcepto);
							rConcepto.setDesConcepto(((String)objRow[5])+_SEPARATOR+obtenerDescVista((String)objRow[2], "T08", object.getConnection()));
							rConcepto.setDesCategoria((String)objRow[5]);
							rConcepto.setDesTipoHora(obtenerDescVista(strCodConcepto, "T08", object.getConnection()));
							rConcepto.setIdPedido(pOt.getIdPedido());
							rConcepto.setCodTipoCon("2");
							rConcepto.setCodIdioma(obtenerIdiomaVista(strCodConcepto, "T08", object.getConnection()));

							rListaConceptos.addConcepto(rConcepto);
						}
					}
				}catch (GcqsQuerySystemException gcqse) // only expected when using the QuerySystem
				{
					Log.getInstance().error(gcqse.toString());
				}
				
				// create the query parameters
				objQueryValue = new Object[1][1];
				objQueryValue[0] = new Object[1];
				
				// Work units are taken for the order's id. Each becomes a type "7" concept
				// carrying its unit amount.
				objQueryValue[0][0] = pPedido.getIdPedido();
				// get Unidades de Obra
				try {
					Vector vecResults = CenManVerifications.callQuerySystem(objQueryValue, "CENMAN_EM_DetailedWorkUnit_Query", 
							object.getRequest(), object.getBundle(), object.getConnection());
					if (!vecResults.isEmpty()) {
						Vector lConsultaDat = (Vector)vecResults.get(_INPUT);
						for (int j=0; j< lConsultaDat.size(); j++) {
							objRow = (Object[])lConsultaDat.get(j);
							Concepto rConcepto = new Concepto();
							rConcepto.setCodConcepto((String)objRow[0]);
							rConcepto.setDesConcepto((String)objRow[1]);
							rConcepto.setIdPedido(pOt.getIdPedido());
							rConcepto.setCodTipoCon("7");
							rConcepto.setImporteUuoo(((BigDecimal)objRow[2]).doubleValue());
							
							rListaConceptos.addConcepto(rConcepto);
							
						}
					}
				}catch (GcqsQuerySystemException gcqse) // only expected when using the QuerySystem
				{
					Log.getInstance().error(gcqse.toString());
				}
				
			}
			
		}
		
	}
	
		
	/**
	 * Construye el listado de tipos de concepto.
	 * @param rListaTipoCon Listado de tipos de concepto.
	 * @throws InvalidResult Exception.
	 */
	public static void addTipoConceptos(ListaTipoConceptos rListaTipoCon) throws InvalidResult {
		TipoConcepto rTipoCon = new TipoConcepto();
		// The codes "1" to "9" must match the type codes given to concepts in addConceptos and
		// addConceptosExt. The short labels match the tipoCon texts written in
		// addDatosRecPrevistos.
		rTipoCon.setCodTipoCon("1");
		rTipoCon.setDesTipoCon(_PERS_PROPIO);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		
		rTipoCon = new TipoConcepto();
		rTipoCon.setCodTipoCon("2");
		rTipoCon.setDesTipoCon(_PERS_EXTERNO);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		
		rTipoCon = new TipoConcepto();
		rTipoCon.setCodTipoCon("3");
		rTipoCon.setDesTipoCon(_TANTO_ALZADO);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		
		rTipoCon = new TipoConcepto();
		rTipoCon.setCodTipoCon("4");
		rTipoCon.setDesTipoCon(_MATERIALES);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		
		rTipoCon = new TipoConcepto();
		rTipoCon.setCodTipoCon("5");
		rTipoCon.setDesTipoCon(_COMPRA_DIRECTA);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		
		rTipoCon = new TipoConcepto();
		rTipoCon.setCodTipoCon("6");
		rTipoCon.setDesTipoCon("OTR.");
		rListaTipoCon.addTipoConcepto(rTipoCon);

		rTipoCon = new TipoConcepto();
		rTipoCon.setCodTipoCon("7");
		rTipoCon.setDesTipoCon(_UNIDAD_OBRA);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		
		rTipoCon = new TipoConcepto();
		rTipoCon.setCodTipoCon("8");
		rTipoCon.setDesTipoCon(_OBSERVACIONES);
		rListaTipoCon.addTipoConcepto(rTipoCon);
		
		rTipoCon = new TipoConcepto();
		rTipoCon.setCodTipoCon("9");
		rTipoCon.setDesTipoCon("M.P.");
		rListaTipoCon.addTipoConcepto(rTipoCon);
	}
	
	/**
	 * Obtiene la información de cada medida cuyo identificador se pasa y para un período determinado
	 * @param lCodMedida Identificador de la medida.
	 * @param dFecIni Fecha de inicio del período.
	 * @param dFecFin Fecha de fin del período.
	 * @param request Petición de servicio.
	 * @param resourceBundle Clase que agrupa a recursos
	 * @return ArrayList Array con la información de las medidas.
	 * @throws CenBusinessRuleException Excepción.
	 */
	public static ArrayList makeReading(long lCodMedida, Timestamp dFecIni, Timestamp dFecFin, Request request, 
			ResourceBundle resourceBundle) throws CenBusinessRuleException {
		ArrayList arrResult = new ArrayList();
		java.sql.Connection connBDI = Pool.getInstance().getConnection(
				_DB_PROFILE_BDI, _CLASSNAME);
		 
		try {
        	// The BDI header is built on the pool connection opened above. The finally block
        	// always hands that connection to freeBDIConnection.
        	CenRqHeaderData header = new CenRqHeaderData (request, connBDI);
        	
            ArrayList aDataInput = new ArrayList(1);
            ArrayList aDataOutput = null;
            //Construyo las clases de datos de entrada y de salida para el helper.
            CenBdiMeasureReadingsRequestData medida = new CenBdiMeasureReadingsRequestData();
            medida.setMeasureCode(lCodMedida);
            medida.setEndDate(dFecIni);
            medida.setIniDate(dFecFin);
            aDataInput.add(medida);
            
            aDataOutput = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, aDataInput);
            
    		// A null or empty helper result gives an empty list, not null.
    		if (aDataOutput!=null && !aDataOutput.isEmpty()) {
    			for (int i=0; i<aDataOutput.size(); i++) {
    				CenBdiMeasureReadingsValuesData medicion = (CenBdiMeasureReadingsValuesData)aDataOutput.get(i);
    				arrResult.add(medicion);
    			}
    		}
    		return arrResult;
    		
        } catch (InvalidRequest e) {
            // Both request and business errors are converted to CenBusinessRuleException with code
            // -100 and the method-error key.
            throw Exception_helper.convertToCenBusinessRuleException (e, -100, _ERROR_METHOD, _ERROR_METHOD);
        } catch (BusinessRuleException e) {
            throw Exception_helper.convertToCenBusinessRuleException (e, -100, _ERROR_METHOD, _ERROR_METHOD);
        } finally {
        	//Siempre libero la conexión a la bdi
        	freeBDIConnection(connBDI);
        }
    }
	
	/**
	 * Obtiene los elementos de la base de datos de inventario considerando el nodo y la fecha última de sincronización.
	 * @param object The object.
	 * @param rListElemBdi Listado de elementos BDI.
	 * @param lIdNodo Id del nodo considerado o 0 para usar el elemento inicial configurado para el usuario.
	 * @param dFecUltSync Fecha última sincronización.
	 * @param pTabletData Tablet
	 * @throws CenBusinessRuleException Exception
	 * @throws SQLException Exception.
	 * @throws InvalidResult Exception
	 * @throws InvalidRequest Exception.
	 * @throws GcgcCorruptedRegisterException Exception
	 * @throws GcqsQuerySystemException Exception
	 */
	public static void obtenerElemBdi(ExecuteObject object, ListaElemBdi rListElemBdi, long lIdNodo, Date dFecUltSync, CenbdtMobileDeviceData pTabletData) 
	throws CenBusinessRuleException, SQLException, InvalidResult, InvalidRequest, GcgcCorruptedRegisterException, GcqsQuerySystemException {
		long idSecElem = 0;
		CenbdeElementos elementsBdi = null;
		String strCondFecha = "";
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
		
		Hashtable<String, String> htValorCaract = new Hashtable<String, String>();

		if (dFecUltSync!=null) {
			// The Java pattern "dd/MM/yyyy HH:mm:ss" must stay in step with the TO_DATE mask
			// 'DD/MM/YYYY HH24:MI:SS'. With no previous sync date, no date condition is added and
			// the whole subtree is returned.
			strCondFecha = " AND FEC_HOR_ACT >= TO_DATE('"+sdf.format(dFecUltSync)+"','DD/MM/YYYY HH24:MI:SS')";
		}
		
		// A positive node id is used as it is. Zero or a negative value falls back to the user's
		// configured MAN start element. If the user has none, idSecElem stays 0 and the method
		// does nothing, including the tablet update.
		if (lIdNodo>0) {
			idSecElem = lIdNodo;
		} else {

			List vAgrupElem = CenbdtConfigUsuBdi.search(object.getConnection(), " USER_ID = "+object.getSession().getUser().getId()+" AND MODULO_BDI_INI = 'MAN'", null);
			if (vAgrupElem!=null && !vAgrupElem.isEmpty()) {
				CenbdtConfigUsuBdi pConfigUsu = (CenbdtConfigUsuBdi)vAgrupElem.get(0);
				idSecElem = Long.valueOf(pConfigUsu.getElementoBdiIni());
			}
		}
		
		if (idSecElem>0) {
			
			//Características técnicas
			if (!"0".equals(CenManShared.getMANCodCtAgrupElem())) {
				List lstTipoResto = CenbdeTipoResto.search(object.getConnection()," COD_CARACTERISTICA = '"+CenManShared.getMANCodCtAgrupElem()+"'", null);
				
				if (!lstTipoResto.isEmpty()) {
					obtenerCaractTec(object, htValorCaract, lstTipoResto, idSecElem);
				}
			}
			
			// The tree is walked from the start element down through COD_FUNCIONAL_PADRE. In
			// Oracle the WHERE conditions on level and update date filter rows after the hierarchy
			// is built, so a changed child is still reached through an unchanged parent.
			List vElemBdi = CenbdeElementos.search(object.getConnection()
					  ,"NUM_NIVEL <= '"+CenManShared.getNumNivelConfigTreeBdi()
					  +"'"+strCondFecha+" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH "
					  +"ID_SECUENCIAL_ELEMENTOS = '"+idSecElem+"'", null);
			
			if (vElemBdi!=null && !vElemBdi.isEmpty()) {

				//Quito los elementos eliminados o desactivados
				for (int i=0; i < vElemBdi.size(); i++) {
					elementsBdi = (CenbdeElementos)vElemBdi.get(i);
					
					// Deleted or inactive elements are skipped, so every element sent has active
					// flag 1 and deleted flag 0.
					if (!elementsBdi.getCodEstadoBorrado() && elementsBdi.getCodEstadoActivo()) {
						ElemBdi rElemBdi = new ElemBdi();
						rElemBdi.setCodEstadoActivo(elementsBdi.getCodEstadoActivo() ? Long.valueOf(1) : Long.valueOf(0));
						rElemBdi.setCodEstadoBorrado(elementsBdi.getCodEstadoBorrado() ? Long.valueOf(1) : Long.valueOf(0));
						rElemBdi.setCodEstadoDisponible(elementsBdi.getCodEstadoDisponible() ? Long.valueOf(1) : Long.valueOf(0));
						rElemBdi.setCodFuncional(elementsBdi.getCodFuncional());
						rElemBdi.setCodTipoElemento(elementsBdi.getCodTipoElemento());
						rElemBdi.setIdSecElementos(elementsBdi.getIdSecuencialElementos());
						rElemBdi.setIdSecInventario(elementsBdi.getIdSecuencialInventario());
						rElemBdi.setItemF(elementsBdi.getItemF());
						rElemBdi.setNomFuncional(elementsBdi.getNomFuncional());
						rElemBdi.setNumNivel(elementsBdi.getNumNivel());
						
						if (htValorCaract.containsKey(elementsBdi.getCodFuncional())) {
							// The characteristic value is parsed as a long. A non-numeric
							// VALORTIPO raises NumberFormatException here.
							rElemBdi.setIdAgrupCaracTec(Long.valueOf(htValorCaract.get(elementsBdi.getCodFuncional())));
						}
						
						rListElemBdi.addElemBdi(rElemBdi);
					}
				}
			}
			
			// The tablet's last BDI sync date is set whenever a start element was resolved, even
			// when no element matched the filters.
			if (pTabletData != null) {
				pTabletData.setFecUltSincBdiExtended(new java.sql.Date(System.currentTimeMillis()));
				pTabletData.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
				pTabletData.setUpdateProgram(_CLASSNAME);
				pTabletData.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
				pTabletData.update(object.getConnection());
			}
		}
	} 
	
	/**
	 * Obtiene el valor de las características técnicas para una lista de tipologías de restos y para una lista 
	 * de nodos indicadas.
	 * @param object The object.
	 * @param htDatos Hashtable indexada por el código funcional del nodo relacionado con la información del valor de la 
	 * característica técnica (DES).
	 * @param lstTipoResto Listado de tipología de restos.
	 * @param lstElem Listado de nodos.
	 * @throws CenBusinessRuleException Exception
	 * @throws SQLException Exception.
	 * @throws GcqsQuerySystemException Exception.
	 */
	public static void obtenerCaractTecEquiposIn(ExecuteObject object, Hashtable htDatos, List lstTipoResto,
	List lstElem) throws CenBusinessRuleException, GcqsQuerySystemException, SQLException {
		
		int iTam = lstTipoResto.size();
		
		String[] strTipoResto = new String[iTam];
		String[] strListaElem = new String[lstElem.size()];
		
		List vecArgsForQuery = new Vector();
		Vector vecArgsValues = new Vector();
		
	 	Vector vecResults = new Vector (); 
		GcqsQuerySystem querySystem = null;
		java.sql.ResultSet rs = null;
		
		for (int i=0; i<iTam; i++) {
			CenbdeTipoResto pTipoResto = (CenbdeTipoResto)lstTipoResto.get(i);
			strTipoResto[i] = String.valueOf(pTipoResto.getIdTipoResto());
		}
		
		iTam = lstElem.size();
		
		for (int i=0; i<iTam; i++) {
			CenbdeElementos pElem = (CenbdeElementos)lstElem.get(i);
			strListaElem[i] = String.valueOf(pElem.getIdSecuencialElementos());
		}
		
		// Both the remainder types and the element ids are passed as string arrays. A repeated
		// COD_FUNCIONAL keeps the last value read.
		String strMethodName = "CENBDI_MET_GET_VALUE_CARACT_FOR_NODE_LIST";

		// QUERY ARGUMENTS (ARRAY)
		vecArgsForQuery.add(strTipoResto);
		vecArgsForQuery.add(strListaElem);
		vecArgsValues.addElement(vecArgsForQuery);
		// CREATE THE QUERY OBJECT		
		querySystem = new GcqsQuerySystem(strMethodName, vecArgsValues, object.getSession().getUser().getId(),
							object.getSession().getUser().getName(), object.getSession().getProfile().getId(), 
							object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
			
		vecResults = querySystem.getResults();
		long lResultsize = vecResults.size();
		
		// The first results block holds the ResultSet at index 1.
		if ((lResultsize > 0) && (vecResults.elementAt(0) != null)) {
			Vector vecAux = (Vector)vecResults.elementAt(0);
			rs = (java.sql.ResultSet)vecAux.elementAt(1);
			
			while(rs.next()) {
				String strCodFunc = rs.getString("COD_FUNCIONAL");
				String strValor = rs.getString("VALORTIPO");
				
				htDatos.put(strCodFunc, strValor);
			}
		}
		
		querySystem.closeStatements();	
		rs.close();
	}
	 
	/**
	 * Guarda el registro de descarga de la(s) orden(es) de trabajo.
	 * @param vOts List de objetos CenmanEmOrdenTrabajo.
	 * @param lIdUsuario Identificador del usuario que descarga la ot
	 * @param request Petición de servicio.
	 * @param object The object.
	 * @throws InvalidRequest Excepción.
	 * @throws SQLException Excepción.
	 * @throws CenBusinessRuleException Excepción.
	 */
	public static void guardarRegOtsDesc(List vOts, long lIdUsuario, ISincronizacionDatosRequest request,
			ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException {

		CenmanEmOtDescargas pCenmanEmOtDesc = null;
		GcssUser pUser = null;
		Log log = Log.getInstance();

		String macTablet = request.getGlobal().existsIdTablet() ? request
				.getGlobal().getIdTablet() : "";

		List lstMobDevData;

		// macTablet is "" when the request has no tablet id, never null. The branch therefore
		// depends only on whether a tablet code was sent; without one, the device is looked up by
		// the PDA name and MAC.
		if ((request.getGlobal().getCodTablet() != null) && (macTablet != null)) {
			lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), "CODIGO = '"
					+ escapeSql(request.getGlobal().getCodTablet()) + "' AND MAC_ADRESS = '"
					+ escapeSql(macTablet) + "'", null);
		} else {
			lstMobDevData = CenbdtMobileDeviceData.search(object.getConnection(), "CODIGO = '"
					+ escapeSql(request.getGlobal().getNombrePDA()) + "' AND MAC_ADRESS = '" + escapeSql(macTablet)
					+ "'", null);
		}

		// A RACF login overrides lIdUsuario only when the installation parameter enables
		// validation and the login exists in GCSS users. The login is upper-cased before the
		// lookup.
		if (request.existsUserRacf() && checkInstalationParamValidateUserRacf(object.getConnection())) {
			List lstUser = GcssUser.search(object.getConnection(), "LOGIN_NAME = '"
					+ escapeSql(request.getUserRacf().toUpperCase()) + "'", null);
			if ((lstUser != null) && !(lstUser.isEmpty())) {
				pUser = (GcssUser) lstUser.get(_INPUT);
			}
		}

		for (int i = 0; i < vOts.size(); i++) {
			CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo) vOts.get(i);
			log.info("Se va a crear un registro en la tabla CENMAN_EM_RONDA_DESCARGAS:");
			pCenmanEmOtDesc = new CenmanEmOtDescargas();

			// newId must run before insert so that the new row has its ID_EM_OT_DESCARGAS key.
			pCenmanEmOtDesc.newId(object.getConnection());

			if (pUser == null) {
				pCenmanEmOtDesc.setUserId(lIdUsuario);
			} else {
				pCenmanEmOtDesc.setUserId(pUser.getUserId());
			}
			log.info("Usuario: " + pCenmanEmOtDesc.getUserId());
			log.info("Ot: " + pOt.getIdOt());
			pCenmanEmOtDesc.setIdOt(pOt.getIdOt());
			
			// Without a tablet code, an unknown device is recorded as tablet 0. With a tablet
			// code, an unknown device is an error.
			if (request.getGlobal().getCodTablet() == null) {
				if ((lstMobDevData != null) && !(lstMobDevData.isEmpty())) {
					CenbdtMobileDeviceData pMobDevData = (CenbdtMobileDeviceData) lstMobDevData.get(_INPUT);
					pCenmanEmOtDesc.setIdTablet(pMobDevData.getIdDeviceData());
				} else {
					pCenmanEmOtDesc.setIdTablet(Long.valueOf(0));
				}
				log.info("[2]Tablet: " + pCenmanEmOtDesc.getIdTablet() + " (Usuario PDA: "+request.getGlobal().getNombrePDA() + ". MAC: " + macTablet + ")");

			} else {//request.getGlobal().getCodTablet() != null
				if (!lstMobDevData.isEmpty()){
						CenbdtMobileDeviceData pMobDevData = (CenbdtMobileDeviceData) lstMobDevData.get(_INPUT);
						pCenmanEmOtDesc.setIdTablet(pMobDevData.getIdDeviceData());
						log.info("[1]Tablet: " + pCenmanEmOtDesc.getIdTablet() + " (Usuario PDA: "+request.getGlobal().getNombrePDA() + ". MAC: " + macTablet + ")");
				} else {
					log.error("No encontrada tablet en tabla CENBDT_MOBILE_DEVICE_DATA para el Usuario: "+request.getGlobal().getNombrePDA()+ "y la mac: "+ macTablet);
					// treatException always throws. The device list is the same for every OT, so
					// this happens on the first OT, before any download row is inserted.
					treatException(null,_PDA_NOT_FOUND);
				}
			}

			pCenmanEmOtDesc.setCodEstado("(vacio)");

			log.info("Estado: " + pCenmanEmOtDesc.getCodEstado());

			pCenmanEmOtDesc.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));			
			pCenmanEmOtDesc.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmOtDesc.setUpdateProgram(_CLASSNAME);
			pCenmanEmOtDesc.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			
			// Rows are inserted on the caller's connection and not committed here, so the caller
			// decides commit or rollback.
			pCenmanEmOtDesc.insert(object.getConnection());

			log.info("Registro creado. ID_EM_OT_DESCARGAS = "+pCenmanEmOtDesc.getIdEmOtDescargas());
		}
	}
	
	/**
	 * Duplica las comillas simples de un valor para usarlo dentro de un literal SQL.
	 * @param strValor Valor a escapar.
	 * @return String Valor escapado (null si el valor es null).
	 */
	private static String escapeSql(String strValor) {
		// Each single quote is doubled so the value stays inside one SQL literal. For example, a'b
		// becomes a''b. A null value stays null.
		return strValor == null ? null : strValor.replace("'", "''");
	}

	/**
	 * Añade los permisos de trabajo relacionados con las órdenes de trabajo indicadas.
	 * @param conn Conexión a la BD.
	 * @param vOtLst Lista de OTs.
	 * @param request Request.
	 * @param rListaPt : Permisos de trabajo relacionados con la Ot.
	 * @param vElementos Lista de elementos.
	 * @throws InvalidRequest Exception.
	 * @throws SQLException Exception.
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 * @throws BusinessRuleException Exception
	 */
	public static void addDatosPermTrab(Connection conn,
			List vOtLst, Request request, ListaOtPermisosTrab rListaPt, List vElementos) 
	throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException {
		
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		CenmanEmOrdenTrabajo pOt = null;
		Vector vOtParam = new Vector();
		
		// A null or empty OT list skips the interface call entirely, so no permits are added.
		if (vOtLst!=null && !vOtLst.isEmpty()) {
			for (int i=0; i< vOtLst.size(); i++) {
				pOt = (CenmanEmOrdenTrabajo)vOtLst.get(i);
				vOtParam.add(pOt.getIdOt());
			}
			
			// The interface takes one input, labelled "vListaOts", holding the OT ids.
			inputLabels.add ("vListaOts");
	        inputParams.add (vOtParam);
	        
	        CenRqHeaderData rqHeaderData = new CenRqHeaderData(request, conn);
	        
	        Log.getInstance().info("Llamando a interfaz: "+CenManShared.getCodIntOpePtData());
	        // -----------------------------------------------------------
	        //   LAUNCH THE INTERFACE
	        // -----------------------------------------------------------
	        ArrayList outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, CenManShared.getCodIntOpePtData(), inputParams, inputLabels);

	        
	        if (outputData!=null && !outputData.isEmpty()) {
	        	Object obj = outputData.get(_INPUT);
	        	
				// Only an ArrayList in the first output slot is read. Any other output yields no
				// permits.
				if (obj!=null && obj instanceof ArrayList<?>){
					ArrayList arrLstReturn = (ArrayList)obj;
					
					if (!arrLstReturn.isEmpty()) {
						for (int i=0; i< arrLstReturn.size(); i++) {
							PermisoTrab pPerm = new PermisoTrab();
							List vDatosPt = (List)arrLstReturn.get(i);
							// Each returned row is a list of ten positions: permit id, OT id,
							// code, state, element id, request date, optional execution date,
							// requesting area code, executor and supervisor.
							pPerm.setIdPermisoTrab((Long)vDatosPt.get(0));
							pPerm.setIdOt((Long)vDatosPt.get(1));
							pPerm.setCodPermiso((String)vDatosPt.get(2));
							pPerm.setEstado((String)vDatosPt.get(3));
							pPerm.setIdSecElementos((Long)vDatosPt.get(4));
							pPerm.setFecSolic((java.sql.Date)vDatosPt.get(5));
							if (vDatosPt.get(6)!=null) {
								pPerm.setFecEjec((java.sql.Date)vDatosPt.get(6));
							}
							// An empty string counts as absent. The area code is turned into its
							// M04 description, and an unknown code gives "".
							if (vDatosPt.get(7)!=null && !("".equals(vDatosPt.get(7)))) {
								pPerm.setAreaSolic(obtenerDescVista((String)vDatosPt.get(7), "M04", conn));
							}
							if (vDatosPt.get(8)!=null && !("".equals(vDatosPt.get(8)))) {
								pPerm.setEjecutor((String)vDatosPt.get(8));
							}
							if (vDatosPt.get(9)!=null && !("".equals(vDatosPt.get(9)))) {
								pPerm.setSupervisor((String)vDatosPt.get(9));
							}
							rListaPt.addPermisoTrab(pPerm);
							
							// Element ids are added to the caller's vElementos without repeats.
							// addDatosReglamentarios adds to the same list.
							if(!(vElementos.contains((Long)vDatosPt.get(4)))) {
								vElementos.add((Long)vDatosPt.get(4));
							}
							
						}
					}
				}
			}
		}
	}
	
	/**
	 * Obtiene el histórico de las últimas medidas de las plantillas pasadas como parámetro.
	 * @param vPlantillas Vector con los identificadores de las plantillas consideradas.
	 * @param object The object.
	 * @param rListamMedHist Listado con la información de las medidas.
	 * @throws CenBusinessRuleException Exception.
	 * @throws SQLException  Exception.
	 * @throws InvalidResult Exception.
	 */
	public static void obtenerHistoricoMedidasRondasOpt(List vPlantillas, ExecuteObject object, ListaHistoricoMedidas rListamMedHist) 
	throws CenBusinessRuleException, SQLException, InvalidResult {
		
		if (!vPlantillas.isEmpty()) {
			Medida rMed = null;
			
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			cal.add(Calendar.DAY_OF_YEAR, 1);
			cal.add(Calendar.MONTH, -1);
			
			List lConsultMeasures = null; // collects measures retrieved
			List vecResults = null;
			String strMethodName2 = "CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD";
			// create the query parameters
			Object[][] objQueryValue = new Object[1][1];
			Object[] objMeasure = null;
			java.sql.Date dFecMed = null;
			
			Hashtable htMedidasCont = new Hashtable();
			long lCont = 0;
			long lNumMaxVal = CenManShared.getManNumValGrafRondas();
			boolean booAdd = true;
			try {
				
				//For para recorrer las plantillas seleccionadas.
				for (int j=0; j< vPlantillas.size(); j++) {
					// A fresh parameter array is built for each template, so every query receives
					// exactly one id, passed as a string.
					objQueryValue = new Object[1][1];
					objQueryValue[0] = new Object[1];
					objQueryValue[0][0] = String.valueOf((Long) vPlantillas.get(j));

					// get measures for round from history
					vecResults = CenManVerifications.callQuerySystem(objQueryValue,
							strMethodName2, object.getRequest(), object.getBundle(), object
									.getConnection());

					// get results from QuerySystem execution
					if (!vecResults.isEmpty())
						lConsultMeasures = (Vector) vecResults.get(_INPUT);

					Log.getInstance().info(
							"Procesando plantilla: "
									+ ( vPlantillas.get(j))
									+ " Resultados:" + lConsultMeasures.size());
					
					//Pasamos las medidas a una lista de medidas
					for (int k=0; k<lConsultMeasures.size(); k++) {
						objMeasure = (Object[])lConsultMeasures.get(k);
						
						String strCodMedida = String.valueOf(((BigDecimal)objMeasure[1]).longValue());
						// Here the counter is keyed by measure code alone and shared by all
						// templates. A measure present in two templates counts against one cap
						// across both.
						if (htMedidasCont.containsKey(strCodMedida)) {
							lCont = (Long)htMedidasCont.get(strCodMedida);
							lCont++;
							htMedidasCont.put(strCodMedida, lCont);
							// Values stop being added once a code has been seen more than
							// lNumMaxVal times. For example, with a cap of 5, the sixth row of a
							// code is dropped.
							if (lCont<=lNumMaxVal) {
								booAdd=true;
							} else {
								booAdd=false;
							}
						} else {
							htMedidasCont.put(strCodMedida, Long.valueOf(1));
							booAdd=true;
						}

						if (booAdd) {
							rMed = new Medida();
							rMed.setIdPlantilla(((BigDecimal)objMeasure[0]).longValue());
							rMed.setCodMedida(((BigDecimal)objMeasure[1]).toString());
							try {
								// The driver can return this column as java.sql.Date or as
								// Timestamp. Timestamp is not a java.sql.Date, so the failed cast
								// falls through to the Timestamp branch.
								dFecMed = (java.sql.Date)objMeasure[2]; 
								rMed.setFecha(new Date(dFecMed.getTime()));
							} catch (ClassCastException ex) {
								rMed.setFecha(new Date(((Timestamp)objMeasure[2]).getTime()));
							}
							rMed.setValorNum(((BigDecimal)objMeasure[3]).doubleValue());
							

							rListamMedHist.addMedida(rMed);
						}
					}
				}

			} catch (GcqsQuerySystemException gcqse) // only expected when using the QuerySystem
			{
				Log.getInstance().error(gcqse.toString());
				// ROLLBACK CHANGES
				object.getConnection().rollback();
			} catch (InvalidRequest ex) {
				Log.getInstance().error(ex.toString());
				// ROLLBACK CHANGES
				object.getConnection().rollback();
			}
		}
	}
	
	/**
	 * Obtiene el histórico de las últimas medidas de las plantillas pasadas como parámetro.
	 * @param vPlantillas Vector con los identificadores de las plantillas consideradas.
	 * @param object The object.
	 * @param rListamMedHist Listado con la información de las medidas.
	 * @throws CenBusinessRuleException Exception.
	 * @throws SQLException  Exception.
	 * @throws InvalidResult Exception.
	 */
	public static void obtenerHistoricoMedidasRondasOpt2(List vPlantillas, ExecuteObject object,
			ListaHistoricoMedidas rListamMedHist) throws CenBusinessRuleException, SQLException, InvalidResult {
		
		StringBuffer strValuesIn = new StringBuffer();
		int iCont = 0;
		int iTam = 0;
		Medida rMed = null;
		String[] arrIdPlantillas = new String[vPlantillas.size()];
		Object[][] objQueryValue = new Object[1][1];
		java.sql.Timestamp dFecMed = null;

		Date dFecFin = new Date(System.currentTimeMillis());
		Date dFecIni = null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(dFecFin);
		Hashtable htPlantProc = new Hashtable();
		Hashtable htMedidasCont = new Hashtable();
		Hashtable htMedidasAdd = new Hashtable();
		boolean booAdd = true;
		long lCont = 0;
		ResultSet result = null;
		
		Object[][] objDatosPlant = new Object[vPlantillas.size()][4];
		
		CenmanEmPlantMedidas pPlantMed = null;
		List vPlantMed = null;
		
		long lIdPlantilla = 0;

		int iContador = 0;
		
		//Para cada plantilla obtenemos una lista con las medidas que contiene.
		if (!vPlantillas.isEmpty()) {
			Log.getInstance().info("INICIO Ejecución de consulta del histórico normal");
			
			long iNumMaxVal = CenManShared.getManNumValGrafRondas();
			Log.getInstance().info("Valor Maximo:"+iNumMaxVal);
			
			try {
				//For para recorrer las plantillas seleccionadas.
				for (int i=0; i<vPlantillas.size(); i++) {
					
					arrIdPlantillas[i] = String.valueOf((Long) vPlantillas.get(i));
				}
				objQueryValue[0] = new Object[1];
				objQueryValue[0][0] = arrIdPlantillas;
				
				
				String sqlQueryIni = "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, " 
						+ " COD_ACCION_MTO, " 
						+ " CAN_PERIODO, " 
						+ " UND_PERIODO "
						+ " FROM CENMAN_EM_PLANTILLAS, " 
						+ " CENMAN_EM_PLANT_GEN_PERIOD " 
						+ " WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA IN (?) " 
						+ " AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA " 
						+ "ORDER BY UND_PERIODO, CAN_PERIODO";
				PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sqlQueryIni);
				ptSQL0.setArgumentArray(0, arrIdPlantillas, 1);
				PreparedStatement ps = object.getConnection().prepareStatement(ptSQL0.getCompleteForm());
				ResultSet resultIni = ps.executeQuery();
				
				// Only the first row seen for each template is used. Rows come ordered by
				// UND_PERIODO and then CAN_PERIODO, so a template with both an "A" and a "D"
				// period takes the "A" row, because "A" sorts before "D", and within one unit it
				// takes the smallest count.
				while (resultIni.next()) {
					
					lIdPlantilla = resultIni.getBigDecimal(1).longValue();
					
					// htPlantProc is keyed by the template id as a Long. Later period rows of a
					// template that is already processed are skipped, so each template's
					// measurements are queried only once.
					if (!htPlantProc.containsKey(resultIni.getLong(1))) {
						String strUndPeriod = resultIni.getString(4);
						int intCanPeriod = resultIni.getInt(3);
						cal.setTime(dFecFin);
						if ("D".equals(strUndPeriod)) {
							// The window start is counted back from today by the template period
							// times the configured number of periods, plus one extra day. For
							// example, CAN_PERIODO 7 in "D" with a multiplier of 2 gives 7*2+1 =
							// 15 days back. For "M", "A" and "S" the whole months, years or weeks
							// are subtracted first and then one day. Any other unit leaves the
							// date at today before it is truncated.
							cal.add(Calendar.DAY_OF_YEAR, - (intCanPeriod* CenManShared.getManRndNumPeriodConsHist())-1);
						} else if ("M".equals(strUndPeriod)) {
							cal.add(Calendar.MONTH, - (intCanPeriod* CenManShared.getManRndNumPeriodConsHist()));
							cal.add(Calendar.DAY_OF_YEAR, -1);
						} else if ("A".equals(strUndPeriod)) {
							cal.add(Calendar.YEAR, - (intCanPeriod* CenManShared.getManRndNumPeriodConsHist()));
							cal.add(Calendar.DAY_OF_YEAR, -1);
						} else if ("S".equals(strUndPeriod)) {
							cal.add(Calendar.WEEK_OF_YEAR, - (intCanPeriod* CenManShared.getManRndNumPeriodConsHist()));
							cal.add(Calendar.DAY_OF_YEAR, -1);
						}
						
						// Truncating to midnight makes the window start at 00:00:00.000 of the
						// first day. Every measurement on that day is included, whatever time the
						// job runs.
						cal.set(Calendar.HOUR_OF_DAY, 0);
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);	
						
						dFecIni = cal.getTime();
						
						objDatosPlant[iCont] = new Object[4];
						objDatosPlant[iCont][0] = resultIni.getBigDecimal(1).longValue();
						objDatosPlant[iCont][1] = Integer.valueOf(intCanPeriod);
						objDatosPlant[iCont][2] = strUndPeriod;
						objDatosPlant[iCont][3] = dFecIni; 
						
						vPlantMed = CenmanEmPlantMedidas.search(object.getConnection()," ID_PLANTILLA = "+resultIni.getBigDecimal(1).longValue(), "COD_MEDIDA");
						iTam = vPlantMed.size();
						htMedidasAdd.clear();
						strValuesIn.delete(0, strValuesIn.length());
						iContador = 0;
						for (int i=0; i< iTam; i++) {
							pPlantMed = (CenmanEmPlantMedidas)vPlantMed.get(i);
							// htMedidasAdd is cleared for each template, so a code repeated inside
							// one template appears only once in the IN list. The same code can
							// still appear again for another template.
							if (!htMedidasAdd.containsKey(String.valueOf(pPlantMed.getCodMedida()))) {
								if (i==0) {
									strValuesIn.append(String.valueOf(pPlantMed.getCodMedida()));
									htMedidasAdd.put(String.valueOf(pPlantMed.getCodMedida()), "1");
									iContador=1;
								} else if (iContador<1000) {
									strValuesIn.append(',').append(pPlantMed.getCodMedida());
									htMedidasAdd.put(String.valueOf(pPlantMed.getCodMedida()), "1");
									iContador++;
								}
							}
						}
						
							objQueryValue = new Object[1][3];
							objQueryValue[0] = new Object[3];
							
							objQueryValue[0][0] = new java.sql.Date(dFecIni.getTime());
							objQueryValue[0][1] = resultIni.getBigDecimal(1);
							objQueryValue[0][2] = CenManShared.getManStateCanceladaWorkOrderCode();
							
							String sqlQuery = "SELECT * FROM ("
							+"SELECT COD_MEDIDA, "
							+"  FECHA, "
							+"  VALOR "
							+"  FROM "
							+"  (  SELECT COD_MEDIDA, "
							+"  FECHA, "
							+"  VALOR "
							+"  FROM CENBDM_MEDICION_S "
							+"  WHERE CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0) "
							+"    AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99)"
							+"  AND CENBDM_MEDICION_S.FECHA >= ?"
							+"  AND CENBDM_MEDICION_S.FECHA <= SYSDATE "
							+"  AND CENBDM_MEDICION_S.COD_MEDIDA IN ("+strValuesIn.toString()+")"
							+"  UNION"
							+"  SELECT COD_MEDIDA, "
							+"  FECHA, "
							+"  VALOR "
							+"  FROM CENBDM_MEDICION_C "
							+"  WHERE CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0)"
							+" AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99)"
							+" AND CENBDM_MEDICION_C.FECHA >= ?"
							+"  AND CENBDM_MEDICION_C.FECHA <= SYSDATE "
							+"  AND CENBDM_MEDICION_C.COD_MEDIDA IN ("+strValuesIn.toString()+"))"
							+" MEDIDAS, CENMAN_EM_RONDAS, "
							+"  CENMAN_EM_RONDA_MEDIDAS "
							+" WHERE CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA "
							+"    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = MEDIDAS.COD_MEDIDA   "
							+"    AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = MEDIDAS.FECHA"
							+"    AND CENMAN_EM_RONDAS.ID_PLANTILLA = "+resultIni.getLong(1)
							+"    AND CENMAN_EM_RONDAS.COD_ESTADO <> '"+CenManShared.getManOtEstadoCanc()+"')"
							+"ORDER BY FECHA DESC";
							
							
							ps = object.getConnection().prepareStatement(sqlQuery);
							// All four placeholders take the same window start: two feed
							// CENBDM_F_MESAGRCODE for the S and C partitions, and two feed the
							// FECHA lower bound. The code list, template id and cancelled state
							// are joined into the text, so only dates are bound.
							ps.setDate(1, new java.sql.Date(dFecIni.getTime()));
							ps.setDate(2, new java.sql.Date(dFecIni.getTime()));
							ps.setDate(3, new java.sql.Date(dFecIni.getTime()));
							ps.setDate(4, new java.sql.Date(dFecIni.getTime()));
							
							Log.getInstance().info("SQL 2:"+sqlQuery);
							Log.getInstance().info("Inicio consulta valores mediciones, fecha Ini:"+dFecIni);
							
							result = ps.executeQuery();
							
							Log.getInstance().info("Fin consulta valores mediciones");
						
						// The template is marked as done only after its measurement query has been
						// executed. If that query throws, the catch below logs and rolls back, and
						// the remaining templates are not processed.
						htPlantProc.put(resultIni.getLong(1), "1");
						
						// Rows arrive newest first (ORDER BY FECHA DESC), so the per-key cap below
						// keeps the most recent values of each measure.
						while (result.next()) {
							
							String strCodMedida = result.getString(1);
							
							// The counter key joins template and measure, so the cap applies to
							// each measure within each template. For example, template 12 and
							// measure 305 give key "12_305".
							String strClave = lIdPlantilla+"_"+strCodMedida;
							
							if (!htMedidasCont.containsKey(strClave)) {
								htMedidasCont.put(strClave, Long.valueOf(1));
								booAdd=true;
							} else {
								lCont = (Long)htMedidasCont.get(strClave);
								lCont ++;
								htMedidasCont.remove(strClave);
								htMedidasCont.put(strClave, lCont);
								
								// With a cap of 5, the sixth and later rows for the same key are
								// read but not added.
								if (lCont<=iNumMaxVal) {
									booAdd=true;
								} else {
									booAdd=false;
								}
							}
							
							if (booAdd) {
								rMed = new Medida();
								rMed.setIdPlantilla(lIdPlantilla);
								rMed.setCodMedida(strCodMedida);
								try {
									dFecMed = result.getTimestamp(2);
									rMed.setFecha(new Date(dFecMed.getTime()));
								} catch (ClassCastException ex) {
									rMed.setFecha(result.getDate(2));
								}
								rMed.setValorNum(result.getDouble(3));
								rListamMedHist.addMedida(rMed);
							}
						}
					}
				}
				
				result.close();
				resultIni.close();
				
				Log.getInstance().info("Objeto:"+objDatosPlant);
				
				Log.getInstance().info("FIN Ejecución de consulta del histórico normal");
				
			} catch (Exception ex) {
				// Any failure in this method is logged and rolled back on the shared connection,
				// not rethrown. The caller then receives whatever measures were added before the
				// failure.
				Log.getInstance().error(ex.toString());
				// ROLLBACK CHANGES
				object.getConnection().rollback();
			}
			

		}
	}
	
	/**
	 * Obtiene el listados de prioridades de Apuntes para la tablet
	 * @param conn Conexión a la BD.
	 * @param rListPrioridades Listado de prioridades
	 * @throws SQLException Exception
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 */
	public static void obtenerListadoPrioridades(Connection conn, 
			ListaPrioridades rListPrioridades) throws SQLException, InvalidResult {
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0D'", null);
		Prioridad rPrioridad = null;
		int lTam = vTabla.size();
		
		for (int i=0; i<lTam; i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);
			
			rPrioridad = new Prioridad();
			rPrioridad.setCodPrioridad(pTabla.getCod());
			rPrioridad.setDesPrioridad(pTabla.getDes());
			rPrioridad.setCodIdioma(pTabla.getCodIdioma());
			
			rListPrioridades.addPrioridad(rPrioridad);
		}
	}
	
	/**
	 * Obtiene el listado de condiciones de operación para apuntes de pda
	 * @param conn Conexión con la BD
	 * @param rListCondOper Listado de condiciones
	 * @throws SQLException Exception
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 */
	public static void obtenerListadoCondOperacion(Connection conn, ListaCondOperacion rListCondOper) throws SQLException,
	InvalidResult {
		
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0C'", null);
		CondOperacion rCondOperacion = null;
		int lTam = vTabla.size();
		
		for (int i=0; i<lTam; i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);
			
			rCondOperacion = new CondOperacion();
			rCondOperacion.setCodCondOperacion(pTabla.getCod());
			rCondOperacion.setDesCondOperacion(pTabla.getDes());
			rCondOperacion.setCodIdioma(pTabla.getCodIdioma());
			
			rListCondOper.addCondOperacion(rCondOperacion);
			
		}
		
	}
	
	/**
	 * Obtiene el listado de motivos de valores liberados
	 * @param conn Conexión a bbdd
	 * @param rListMotivos Listado de Motivos
	 * @throws SQLException Exception
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 * @throws CenBusinessRuleException Exception
	 */
	public static void obtenerListaMotivos(Connection conn, ListaMotivos rListMotivos) throws SQLException, 
	InvalidResult,CenBusinessRuleException {
		
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M0V'", null);
		Motivo rMotivos = null;
		int lTam = vTabla.size();
		
		for (int i=0; i<lTam; i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);

			rMotivos = new Motivo();
			
			//Se excluyen los motivos de espera, completado y recuperado de PDA
			if (!(pTabla.getCod()).equals(CenManShared.getMotivoEsperaPDA())
					&& !(pTabla.getCod()).equals(CenManShared.getMotivoEspera25k())
					&& !(pTabla.getCod()).equals(CenManShared.getMotivoEsperaDescPDA())
					&& !(pTabla.getCod()).equals(CenManShared.getMotivoCompletadoPDA())
					&& !(pTabla.getCod()).equals(CenManShared.getMotivoRecuperadoPDA())) {
				
				rMotivos.setCodigo(pTabla.getCod());
				rMotivos.setDescripcion(pTabla.getDes());
				rMotivos.setCodIdioma(pTabla.getCodIdioma());
				
				rListMotivos.addMotivo(rMotivos);
			}
		}
	}
	
	 /**Obtiene el árbol de averías completo y lo trata según el tipo, 
     * generando el listado de resultados necesarios para la respuesta del
     * servicio.
     * @param object The object.
     * @param rListaTipFallo Resultados con el tipo de fallo según las 
     * tablas de averías
     * @param rListaSintomas Listado con los síntomas del árbol de averías.
     * @param rListaEfectos Listado con los efectos del árbol de averías.
     * @param rListaCausas Listado con las causas del árbol de averías.
     * @param rListaAcciones Listado con las Acciones del árbol de averías.
     */
	public static void obtenerArbolAverias(ExecuteObject object, ListaTipoFallo rListaTipFallo, 
			ListaSintomas rListaSintomas, ListaEfectos rListaEfectos, ListaCausas rListaCausas,
			ListaAccionesCor rListaAcciones) 
	throws CenBusinessRuleException, SQLException, InvalidResult, GcqsQuerySystemException {
	
		int lTam = 0;
		
		// An empty condition loads every fault type.
		List lstTipoAveria = CenmanTipoAveria.search(object.getConnection(), "", null);
		
		lTam = lstTipoAveria.size();
		for (int i=0; i<lTam; i++) {
			CenmanTipoAveria pTipoAveria = (CenmanTipoAveria)lstTipoAveria.get(i);
			Fallo rFallo = new Fallo();
			rFallo.setCodigo(pTipoAveria.getTipoAveria());
			rFallo.setDescripcion(pTipoAveria.getDesAveria());
			rFallo.setIdAveria(pTipoAveria.getIdAveria());
			
			rListaTipFallo.addFallo(rFallo);
		}
		
		List vecArgsForQuery = new Vector();
		Vector vecArgValues = new Vector();
		
	 	Vector vecResults = new Vector (); 
		GcqsQuerySystem querySystem = null;
		java.sql.ResultSet rs = null;
		
		String strMethodName = "CENMAN_GET_DATOS_ARBOL_AVERIAS_METHOD";
		
		// The fault tree query takes one empty argument group.
		vecArgValues.addElement(vecArgsForQuery);
		
		// CREATE THE QUERY OBJECT		
		querySystem = new GcqsQuerySystem(strMethodName, vecArgValues, object.getSession().getUser().getId(),
				object.getSession().getUser().getName(), object.getSession().getProfile().getId(), 
				object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
			
		vecResults = querySystem.getResults();
		long lResultsize = vecResults.size();
		
		if ((lResultsize > 0) && (vecResults.elementAt(0) != null)) {
			Vector vecAux = (Vector)vecResults.elementAt(0);
			rs = (java.sql.ResultSet)vecAux.elementAt(1);

			while(rs.next()) {
				String strCodigo = rs.getString("CODIGO");
				String strDesc = rs.getString("DESCRIPCION");
				String strTipo = rs.getString("TIPO");
				
				if (strTipo.equals(_SINTOMA)) {
					Sintoma rSintoma = new Sintoma();
					rSintoma.setCodigo(strCodigo);
					rSintoma.setDescripcion(strDesc);
					rListaSintomas.addSintoma(rSintoma);
				} else if (strTipo.equals(_EFECTO)) {
					Efecto rEfecto = new Efecto();
					rEfecto.setCodigo(strCodigo);
					rEfecto.setDescripcion(strDesc);
					rListaEfectos.addEfecto(rEfecto);
				}else if (strTipo.equals(_CAUSA)) {
					Causa rCausa = new Causa();
					rCausa.setCodigo(strCodigo);
					rCausa.setDescripcion(strDesc);
					rListaCausas.addCausa(rCausa);
				}else if (strTipo.equals(_ACCION)) {
					AccionCor rAccion = new AccionCor();
					rAccion.setCodigo(strCodigo);
					rAccion.setDescripcion(strDesc);
					rListaAcciones.addAccionCor(rAccion);
				}
			}
		}
		
		querySystem.closeStatements();	
		rs.close();
		
	}
	
	/**
	 * Obtiene el valor de las características técnicas para una lista de tipologías de restos indicada 
	 * y un nodo.
	 * @param object The object.
	 * @param htDatos Hashtable indexada por el código funcional del nodo relacionado con la información del valor de la 
	 * característica técnica (DES).
	 * @param lstTipoResto Listado de tipologías de resto.
	 * @param lIdNodo Identificador del elemento.
	 * @throws CenBusinessRuleException Exception
	 * @throws SQLException Exception.
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 * @throws GcqsQuerySystemException Exception.
	 */
	public static void obtenerCaractTec(ExecuteObject object, Hashtable htDatos, List lstTipoResto,
			long lIdNodo)
			throws CenBusinessRuleException, SQLException, InvalidResult, GcqsQuerySystemException {
		int iTam = lstTipoResto.size();
		
		String[] strTipoResto = new String[iTam];
		
		
		List vecArgsForQuery = new Vector();
		Vector vecArgsValues = new Vector();
		
	 	Vector vecResults = new Vector (); 
		GcqsQuerySystem querySystem = null;
		java.sql.ResultSet rs = null;
		
		for (int i=0; i<iTam; i++) {
			CenbdeTipoResto pTipoResto = (CenbdeTipoResto)lstTipoResto.get(i);
			strTipoResto[i] = String.valueOf(pTipoResto.getIdTipoResto());
		}
		
		String strMethodName = "CENBDI_MET_GET_VALUE_CARACT_FOR_NODES";
		
		
		// QUERY ARGUMENTS (ARRAY)
		vecArgsForQuery.add(strTipoResto);
		// The node id is passed as a string alongside the remainder type array. A repeated
		// COD_FUNCIONAL keeps the last value read.
		vecArgsForQuery.add(String.valueOf(lIdNodo));
		vecArgsValues.addElement(vecArgsForQuery);
		// CREATE THE QUERY OBJECT		
		querySystem = new GcqsQuerySystem(strMethodName, vecArgsValues, object.getSession().getUser().getId(),
						object.getSession().getUser().getName(), object.getSession().getProfile().getId(), 
						object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
			
		vecResults = querySystem.getResults();
		long lResultsize = vecResults.size();
		
		
		// The first results block holds the ResultSet at index 1.
		if ((lResultsize > 0) && (vecResults.elementAt(0) != null)) {
			Vector vecAux = (Vector)vecResults.elementAt(0);
			rs = (java.sql.ResultSet)vecAux.elementAt(1);
				
			while(rs.next()) {
				String strCodFunc = rs.getString("COD_FUNCIONAL");
				String strValor = rs.getString("VALORTIPO");
				
				htDatos.put(strCodFunc, strValor);
			}
		}
		
		querySystem.closeStatements();	
		rs.close();
		
	}
	
	/**
	 * Obtiene el listado de servicios ejecutores de la BBDD para la tablet en cuestión.
	 * @param object The object.
	 * @param rListServEjecutor Listado de servicios ejecutores.
	 * @param lIdNodoTablet Identificador del nodo asociado a la tablet.
	 * @throws SQLException Exception
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 * @throws CenBusinessRuleException Exception
	 * @throws GcqsQuerySystemException Exception
	 */
	public static void obtenerListadoServEjecutor(ExecuteObject object, ListaServEjecutor rListServEjecutor, long lIdNodoTablet)
	throws SQLException, InvalidResult, CenBusinessRuleException, GcqsQuerySystemException {
		ServEjecutor rServEjecutor = null;
		boolean booServAdded = false;
		Long nodoConexion = null;
		
		List vTabla = CenbdtTabla.search(object.getConnection(), "IDTAB = 'M04'", null);
		
		nodoConexion = Long.valueOf(CenManShared.getManNodoRaizEmpresa());
		
		int lTam = vTabla.size();
		
		//Si la categoría de información es la propia (igual a la categoría del nodo considerado)
		//escojo sólo ella.
		for (int i=0; i<lTam; i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);
			
			// A tablet node of 0 or less never matches, so the fallback below is used.
			if (lIdNodoTablet>0 && pTabla.getNodo()==lIdNodoTablet) {
				rServEjecutor = new ServEjecutor();
				rServEjecutor.setCodServEjecutor(pTabla.getCod());
				rServEjecutor.setDesServEjecutor(pTabla.getDes());
				rServEjecutor.setCodIdioma(pTabla.getCodIdioma());
				
				rListServEjecutor.addServEjecutor(rServEjecutor);
				booServAdded = true;
			}
		}
		
		// With no executor service for the tablet's node, those of the company root node are sent
		// instead.
		if (!booServAdded) {
			//Si no he encontrado la categoria asociada al nodo de la tablet, añado las del nodo
			//raíz de la empresa (o todas si no está definido).
			for (int i=0; i<lTam; i++) {
				CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);
				
				if (nodoConexion==null) {
					rServEjecutor = new ServEjecutor();
					rServEjecutor.setCodServEjecutor(pTabla.getCod());
					rServEjecutor.setDesServEjecutor(pTabla.getDes());
					rServEjecutor.setCodIdioma(pTabla.getCodIdioma());
					
					rListServEjecutor.addServEjecutor(rServEjecutor);
				} else if (pTabla.getNodo()==nodoConexion.longValue()) {
					rServEjecutor = new ServEjecutor();
					rServEjecutor.setCodServEjecutor(pTabla.getCod());
					rServEjecutor.setDesServEjecutor(pTabla.getDes());
					rServEjecutor.setCodIdioma(pTabla.getCodIdioma());
					
					rListServEjecutor.addServEjecutor(rServEjecutor);
				}
			}
		}
	}
	
	/**
	 * Obtiene el listado de tipos de trabajo existentes en la BBDD
	 * @param object The object.
	 * @param rListTipoTrabajo Listado de tipos de trabajo
	 * @throws SQLException Exception
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 * @throws CenBusinessRuleException Exception
	 * @throws GcqsQuerySystemException Exception
	 */
	public static void obtenerListadoTipoTrabajo(
			ExecuteObject object, ListaTipoTrabajo rListTipoTrabajo) 
			throws SQLException, InvalidResult, CenBusinessRuleException, GcqsQuerySystemException {

		List vecArgsForQuery = new Vector();
		Vector vecArgsValues = new Vector();
		Vector vecResults = new Vector();
		GcqsQuerySystem querySystem = null;
		ResultSet resList = null;
		TipoTrabajo rTipoTrabajo = null;
		
		
		String strMethodName = "CENMAN_EM_loadFiltersRequestQuery";
		
		// QUERY ARGUMENTS (ARRAY)
		vecArgsForQuery.add(String.valueOf(""));
        vecArgsForQuery.add(CenManShared.getManWorkTypeCodClave());
		
        // The query takes two argument groups: an empty first one, then "" and the work type key.
        vecArgsValues.addElement(new Vector());
        vecArgsValues.addElement(vecArgsForQuery);
		// CREATE THE QUERY OBJECT		
		querySystem = new GcqsQuerySystem(strMethodName, vecArgsValues, object.getSession().getUser().getId(),
						object.getSession().getUser().getName(), object.getSession().getProfile().getId(), 
						object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
			
		
		vecResults = querySystem.getResults();
		long lResultsize = vecResults.size();
		
		if ((lResultsize > 0) && (vecResults.elementAt(0) != null)) {
			Vector vecAux = (Vector)vecResults.elementAt(0);
			resList = (java.sql.ResultSet)vecAux.elementAt(1);
			
			while(resList.next()) {
				rTipoTrabajo = new TipoTrabajo();
				
				// ID_TIPO_TBJO is read as text and parsed to a long.
				rTipoTrabajo.setIdTipoTrabajo(Long.valueOf(resList.getString("ID_TIPO_TBJO")));
				rTipoTrabajo.setCodTipoTrabajo(resList.getString("COD_TIPO_TBJO"));
				rTipoTrabajo.setDesTipoTrabajo(resList.getString("DES_TIPO_TBJO"));
				
				rListTipoTrabajo.addTipoTrabajo(rTipoTrabajo);
			}
		}
		
		resList.close();
		
		querySystem.closeStatements();	
		
	}
	
	/**
	 * Obtiene el listado de agrupaciones de elementos existentes en la tabla de mantenimiento
	 * @param conn Conexión a la BD.
	 * @param rListaValAgrup Listado de valores de agrupación
	 * @throws SQLException Exception
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 */
	public static void obtenerListadoAgrupElem(
			Connection conn, ListaValAgrupCt rListaValAgrup) throws SQLException, InvalidResult {
		Agrupacion rAgrup = null;
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'I17'", null);
		int lTam = vTabla.size();
		
		for (int i=0; i<lTam; i++) {
			CenbdtTabla pTabla = (CenbdtTabla)vTabla.get(i);
			
			rAgrup = new Agrupacion();
			rAgrup.setIdCaracteristica(pTabla.getCod());
			rAgrup.setValorCaracteristica(pTabla.getDes());
			
			rListaValAgrup.addAgrupacion(rAgrup);
		}
	}
	
	/**
	 * Obtiene el listado de enumerados relacionado con cada OT para medidas de tipo enumerado.
	 * @param vOtMed Vector de identificadores de órdenes de trabajo.
	 * @param conn Conexión a la BBDD.
	 * @param rListaMed Listado de medidas y sus medidas tipo enum
	 * @param htMedidasEnum Hashtable con los enumerados ya añadidos
	 * @param htMedPers (Hashtable con las medidas ya procesadas)
	 * @param lIdRonda Identificador de la ronda consultada
	 * @throws InvalidRequest Exception.
	 * @throws SQLException Exception
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 * @throws BusinessRuleException Exception
	 */
	public static void addDatosMedidasEnum(List vOtMed, Connection conn, 
			ListaMedidasEnum rListaMed, Hashtable htMedidasEnum, Hashtable htMedPers, long lIdRonda) 
	throws InvalidRequest, InvalidResult, BusinessRuleException, SQLException {
		MedidaEnum rMedidaEnum = null;
		
		// Returns one row per enum value of each enum-type measure in the round. Two measures
		// sharing an enum type repeat its values.
		String strQuery = "SELECT CENBDM_MEDIDAS.cod_tipo_enum, ID_ENUM, COD_ENUM, DES_ENUM "
						+"FROM CENMAN_EM_RONDA_MEDIDAS, CENBDM_MEDIDAS, CENBDM_MED_ENUM "
						+"WHERE CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDIDAS.COD_MEDIDA "
						+" AND CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = "+lIdRonda+" "
						+" AND CENBDM_MEDIDAS.COD_TIPO_ENUM = CENBDM_MED_ENUM.COD_TIPO_ENUM";

		PreparedStatement prepSt = conn.prepareStatement(strQuery);
		ResultSet result = prepSt.executeQuery();
		
		while (result.next()) {
			rMedidaEnum = new MedidaEnum();
			rMedidaEnum.setCodTipoEnum(result.getLong(1));
			rMedidaEnum.setIdEnum(result.getLong(2));
			rMedidaEnum.setCodEnum(result.getString(3));
			rMedidaEnum.setDesEnum(result.getString(4));
			
			rListaMed.addMedidaEnum(rMedidaEnum);
		}
		
		result.close();
	}
	
	/**
	 * Obtiene si los partes en estado pendiente, aprobado, liquidado están permitidos
	 * @param iTipoVal Tipo de validación
	 * @param lIdPedido Id del pedido
	 * @param object The object.
	 * @return <b>Long</b> con el código de si se permiten o no flgPartesPdaPend
	 * @throws CenBusinessRuleException Exception
	 * @throws SQLException Exception
	 */
	public static Long permitirFlgPartes(int iTipoVal, long lIdPedido, ExecuteObject object)
	throws CenBusinessRuleException, SQLException {
		long lRetorno = 0;
		CenmanPedido pPed = CenmanPedido.read(object.getConnection(), lIdPedido);
		
		if(pPed!=null) {
			// Type 1 returns 1 when the order has a rate table. Type 2 returns 1 when the order
			// has contracted work unit rows. Type 3 returns 1 for any existing order. Any other
			// type, or an unknown order, returns 0.
			if (iTipoVal==1) {
				if (pPed.isNullIdCuadro()) {
					lRetorno = 0;
				} else {
					lRetorno = 1;
				}
			} else if (iTipoVal==2) {
				List vContrUuoo = CenmanContrCuadroUuoo.search(object.getConnection(), "ID_PEDIDO = "+lIdPedido, null);
				if (vContrUuoo.isEmpty()) {
					lRetorno = 0;
				} else {
					lRetorno = 1;
				}
			} else if (iTipoVal==3) {
				lRetorno = 1;
			}
		}
		
		return lRetorno;
	}
	
	/**
	 * Comprueba el parámetro de instalación que indica si se debe o no validar el usuario RACF
	 * de la petición.
	 * @param conn Conexión a la BD.
	 * @return boolean True | false
	 * @throws CenBusinessRuleException Exception
	 */
	public static boolean checkInstalationParamValidateUserRacf(Connection conn) throws CenBusinessRuleException {
		boolean booRetorno = Boolean.FALSE;
		CenmanParametrizacionInstalc pParamInst = null;
		
		try {
			List vParam = CenmanParametrizacionInstalc.search(conn, 
					"cod_parametro = '"+CenManShared.getManCheckValidateUserRacf()+"' and id_secuencial_empresa="+_ID_SEC_EMP, null);
			
			if (!vParam.isEmpty()) {
				pParamInst = (CenmanParametrizacionInstalc)vParam.get(_INPUT);
				
				// True only when the stored value equals the enabled constant. No parameter row
				// means false.
				if (pParamInst.getValor().equals(CenManShared.getManEnabled())) {
					booRetorno = Boolean.TRUE;
				}
			}
		} catch (SQLException e) {
			// An SQL error is turned into a CenBusinessRuleException with the AccessBBDD key.
			treatException(e, _ACCESS_ERROR);
			}
		
		return booRetorno;
	}
	
	/**
	 * Obtiene las medidas de la ronda indicada según su plantilla y las inserta en la tabla CENMAN_EM_RONDA_MEDIDAS.
	 * @param lIdOt Identificador de la ronda para la que se insertan las medidas.
	 * @param object The object.
	 * @throws CenBusinessRuleException Exception
	 * @throws SQLException Exception
	 * @throws InvalidRequest Exception
	 */
	public static void insertarMedidasCheckList(long lIdOt, ExecuteObject object)
	throws CenBusinessRuleException, SQLException, InvalidRequest {
		String strMethodName = "";
		Vector vecArgsForQuery = new Vector();
		Vector vecArgsValues = new Vector();
	 	List vecResults = null; 
	 	List vResOtMed = null;
	 	List vecAux = null;
		GcqsQuerySystem querySystem = null;
		java.sql.ResultSet rsResult = null;
		CenmanEmRondaMedidas pOtMed = null;
		Log log = Log.getInstance();

		log.info("Ejecutando consulta de obtención de medidas para OT:"+lIdOt);
		// The lIdOt parameter is used as the round id (ID_RONDA) throughout this method.
		try {
			//La query de obtención de medidas para la Ot pretendida según su plantilla será:
			strMethodName = "CENMAN_EM_RONDAS_Measures_NEW";
			// QUERY ARGUMENTS (ARRAY)
			vecArgsForQuery.add(CenManShared.getManCodTipoMedidaFisica());
			vecArgsForQuery.add(CenManShared.getManCodTipoMedidaFuncional());
			vecArgsForQuery.add(String.valueOf(lIdOt));

			vecArgsValues.addElement(vecArgsForQuery);
			// CREATE THE QUERY OBJECT		
			querySystem = new GcqsQuerySystem(strMethodName, vecArgsValues, object.getSession().getUser().getId(),
							object.getSession().getUser().getName(), object.getSession().getProfile().getId(), 
							object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());			
			querySystem.execute();
			vecResults = querySystem.getResults();
			long lResultsize = vecResults.size();
			
			for (int i=0; i < lResultsize; i++){
				vecAux = (Vector)vecResults.get(i);
				// Each results block holds its ResultSet at index 1 (_INPUT + 1), and every block
				// is read in turn.
				for (rsResult = (java.sql.ResultSet)vecAux.get(_INPUT + 1);rsResult.next();) {
					//Comprobamos que no haya ninguna medida ya
					if (rsResult.getBigDecimal(_CODIGO_MEDIDA) != null) {
						log.info("Añadiendo (medida):"+rsResult.getString(_CODIGO_MEDIDA));
						vResOtMed = CenmanEmRondaMedidas.search
								(object.getConnection(),"ID_RONDA = "+lIdOt+" AND ID_MEDIDA = "+rsResult.getString(_CODIGO_MEDIDA), null);
						// A measure already linked to the round is not inserted again, so running
						// this twice adds no duplicates. The search runs on the same connection,
						// so a code repeated in the results is also found after its first insert.
						if (vResOtMed.isEmpty()) {
							pOtMed = new CenmanEmRondaMedidas();
							pOtMed.newId(object.getConnection());
							pOtMed.setIdMedida(rsResult.getBigDecimal(_CODIGO_MEDIDA).longValue());
							pOtMed.setIdRonda(lIdOt);
							pOtMed.setIdSecuencialInventario(rsResult.getLong("ID_SECUENCIAL_INVENTARIO"));
							//Se añade como manual
							pOtMed.setFlgManual(true);
							
							// Each alarm limit is copied only when the column is not null.
							// Otherwise the new row keeps its default.
							if (rsResult.getBigDecimal("ALARMA_INF") != null) {
								pOtMed.setAlarmaInf(rsResult.getBigDecimal("ALARMA_INF").doubleValue());
							}
	         		     	
							if (rsResult.getBigDecimal("ALARMA_SUP") != null) {
								pOtMed.setAlarmaSup(rsResult.getBigDecimal("ALARMA_SUP").doubleValue());
							}
							
							if (rsResult.getBigDecimal("ALARMA_3") != null) {
								pOtMed.setAlarma3(rsResult.getBigDecimal("ALARMA_3").doubleValue());
							}
	         		     	
							if (rsResult.getBigDecimal("F_LECTURA_MARCHA") != null) {
								// A running or stopped reading flag is true only for the value 1.
								// Any other non-null value sets false, and null leaves the
								// default.
								pOtMed.setFlgMarcha(rsResult.getBigDecimal("F_LECTURA_MARCHA").longValue()==1?true:false);
							}
							
							if (rsResult.getBigDecimal("F_LECTURA_PARADA") != null) {
								pOtMed.setFlgParada(rsResult.getBigDecimal("F_LECTURA_PARADA").longValue()==1?true:false);
							}
		
	         		     	pOtMed.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
	         		     	pOtMed.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
	         		     	pOtMed.setUpdateProgram(_CLASSNAME);
		         		    pOtMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		         		    
	         		     	pOtMed.insert(object.getConnection());
						}
					}
				}

			}
			
			//Comitamos los registros
			object.getConnection().commit();
		}
		catch (SQLException sqle) // only the SQLException is expected
		{
			Log.getInstance().error(sqle.toString());
			// ROLLBACK CHANGES
			object.getConnection().rollback();
			// SQL errors roll back every measure inserted in this call and are rethrown. Query
			// system errors below also roll back but are only logged.
			throw sqle;
		}
		catch (GcqsQuerySystemException gcqse) // only expected when using the QuerySystem
		{
			Log.getInstance().error(gcqse.toString());
			// ROLLBACK CHANGES
			object.getConnection().rollback();
		}
		finally {
			// Statements and the result set are closed even on failure, and errors while closing
			// are only logged.
			try { if (querySystem!=null) querySystem.closeStatements(); } catch (SQLException sqlex) { Log.getInstance().error(sqlex.getMessage()); }	
			try { if (rsResult != null) rsResult.close(); } catch (SQLException sqlex) { Log.getInstance().error(sqlex.getMessage());	}
		}
		
	}
	
	/**
	 * Añade los datos relacionados con la documentación interna de las tareas
	 * @param conn Conexión a la BBDD
	 * @param lIdOt Identificador de la orden de trabajo.
	 * @param rListaDocInt Listado con los documentos internos
     * @param rListaDocIntMov Listado con los documentos internos movimiento.
     * @param rListaDocIntTar Listado con las tareas asociadas a documentación interna.
     * @param vTareas Listado con tareas de la OT.
     * @param booRonda Ronda.
	 * @throws InvalidResult Exception: No se puede crear el resultado.
     * @throws SQLException Exception
	 */
	public static void addDatosDocIntTareas(Connection conn, long lIdOt, ListaOtDocInt rListaDocInt, ListaOtMovDocInt rListaDocIntMov, 
			ListaOtDocIntTareas rListaDocIntTar, List vTareas, boolean booRonda)
	throws SQLException, InvalidResult {
		
		OtDocIntTarea rDocIntTarea = null;
		
		CenmanEmOtDocInt pOtMovDocInt = null;
		CenmanEmOtDocInt25k pOtMovDocInt25k = null;
		CenmanEmRondaDocInt pOtDocInt = null;
		
		Hashtable htDoc25K = new Hashtable();
		
		CenmanEmDocumentoInt pDocInt = null;
		
		OtDocInt rDocInt = null;
		OtMovDocInt rDocIntMov = null;
		
		List vOtDocInt = null;
		
		int lTamDoc = 0;
		// Rounds take every linked document. OTs take only those flagged FLG_ENVIAR_MOBILE = 1.
		if (booRonda) {
			vOtDocInt = CenmanEmRondaDocInt.search(conn, "ID_RONDA = "+lIdOt, null);
		} else {
			vOtDocInt = CenmanEmOtDocInt.search(conn, "ID_OT = "+lIdOt+" AND FLG_ENVIAR_MOBILE = 1", null);
		}
		
		lTamDoc = vOtDocInt.size();
		for (int i=0; i<lTamDoc; i++) {
			
			if (booRonda) {
				pOtDocInt = (CenmanEmRondaDocInt)vOtDocInt.get(i);
				pDocInt = CenmanEmDocumentoInt.read(conn, pOtDocInt.getIdDocumento());
				
				rDocInt = new OtDocInt();
				rDocInt.setIdDocumentoInt(pDocInt.getIdDocumento());
				rDocInt.setIdOt(lIdOt);
				rDocInt.setCodDocumento(pDocInt.getCodDocumento());
				rDocInt.setDesDocumento(pDocInt.getDesDocumento());
				
				rListaDocInt.addOtDocInt(rDocInt);
			} else {
				pOtMovDocInt= (CenmanEmOtDocInt)vOtDocInt.get(i);
				pDocInt=CenmanEmDocumentoInt.read(conn, pOtMovDocInt.getIdDocumento());
				rDocIntMov = new OtMovDocInt();
				rDocIntMov.setIdDocumentoInt(pDocInt.getIdDocumento());
				rDocIntMov.setIdOt(lIdOt);
				rDocIntMov.setCodDocumento(pDocInt.getCodDocumento());
				rDocIntMov.setDesDocumento(pDocInt.getDesDocumento());
				rDocIntMov.setCodTipoDocumento(pDocInt.getTipoDocumento());
				
				rListaDocIntMov.addOtMovDocInt(rDocIntMov);
			}
			
			//Leemos las tareas para un documento interno
			List vDocIntTareas = CenmanEmDocTareas.search(conn, "id_documento = "+pDocInt.getIdDocumento(), null);
			int lTamDocTar = vDocIntTareas.size();
			for (int j=0; j<lTamDocTar; j++) {
				CenmanEmDocTareas pDocIntTareas = (CenmanEmDocTareas)vDocIntTareas.get(j);

				// vTareas is shared across documents and with the caller, so a task already sent
				// under another document or an earlier call is not sent again.
				if (!vTareas.contains(pDocIntTareas.getIdDocTarea())) {

					rDocIntTarea = new OtDocIntTarea();
					
					// The codMedida field receives the measure's description, not its code. It is
					// left unset when the measure no longer exists.
					if (!pDocIntTareas.isNullCodMedida()) {
						CenbdmMedidas pMed = (CenbdmMedidas)CenbdmMedidas.read(conn, pDocIntTareas.getCodMedida());
						if (pMed != null) {
							rDocIntTarea.setCodMedida(pMed.getDesMedida());
						}
					}
					
					// A document task with no task id is sent with an empty task code. A task id
					// that no longer exists leaves the code unset.
					if (pDocIntTareas.isNullIdTarea()) {
						rDocIntTarea.setCodTarea("");
					} else {
						CenmanEmTareas pTarea = (CenmanEmTareas)CenmanEmTareas.read(conn, pDocIntTareas.getIdTarea());
						
						if (pTarea != null) {
							rDocIntTarea.setCodTarea(pTarea.getCodTarea());
						}
					}
					rDocIntTarea.setDesTarea(pDocIntTareas.getDesTarea());
					rDocIntTarea.setIdDocumentoInt(pDocIntTareas.getIdDocumento());
					rDocIntTarea.setIdTarea(pDocIntTareas.getIdDocTarea());
					rDocIntTarea.setOrden(pDocIntTareas.getNumTarea());
					
					rListaDocIntTar.addOtDocIntTarea(rDocIntTarea);
					vTareas.add(Long.valueOf(pDocIntTareas.getIdDocTarea()));
				}
			}
		}
		
		// OTs also send their 25k documents. htDoc25K skips a document repeated within this list
		// only.
		if (!booRonda) {
			List vOtDocInt25k = CenmanEmOtDocInt25k.search(conn, "ID_OT = "+lIdOt+" AND FLG_ENVIAR_MOBILE = 1", null);
			lTamDoc = vOtDocInt25k.size();
			for (int i=0; i<lTamDoc; i++) {
				pOtMovDocInt25k= (CenmanEmOtDocInt25k)vOtDocInt25k.get(i);

				if (!htDoc25K.containsKey(pOtMovDocInt25k.getIdDocumento())) {
					pDocInt=CenmanEmDocumentoInt.read(conn, pOtMovDocInt25k.getIdDocumento());
					rDocIntMov = new OtMovDocInt();
					rDocIntMov.setIdDocumentoInt(pDocInt.getIdDocumento());
					rDocIntMov.setIdOt(lIdOt);
					rDocIntMov.setCodDocumento(pDocInt.getCodDocumento());
					htDoc25K.put(pOtMovDocInt25k.getIdDocumento(), "1");
					
					rDocIntMov.setDesDocumento(pDocInt.getDesDocumento());
					rDocIntMov.setCodTipoDocumento(pDocInt.getTipoDocumento());
					
					rListaDocIntMov.addOtMovDocInt(rDocIntMov);
					
					//Leemos las tareas para un documento interno
					List vDocIntTareas25k = CenmanEmDocTareas.search(conn, "id_documento = "+pDocInt.getIdDocumento(), null);
					int lTamDocTar = vDocIntTareas25k.size();
					for (int j=0; j<lTamDocTar; j++) {
						CenmanEmDocTareas pDocIntTareas = (CenmanEmDocTareas)vDocIntTareas25k.get(j);
						if (!vTareas.contains(pDocIntTareas.getIdDocTarea())) {

							rDocIntTarea = new OtDocIntTarea();
							
							if (!pDocIntTareas.isNullCodMedida()) {
								CenbdmMedidas pMed = (CenbdmMedidas)CenbdmMedidas.read(conn, pDocIntTareas.getCodMedida());
								if (pMed != null) {
									rDocIntTarea.setCodMedida(pMed.getDesMedida());
								}
							}
							
							if (pDocIntTareas.isNullIdTarea()) {
								rDocIntTarea.setCodTarea("");
							} else {
								CenmanEmTareas pTarea = (CenmanEmTareas)CenmanEmTareas.read(conn, pDocIntTareas.getIdTarea());
								
								if (pTarea != null) {
									rDocIntTarea.setCodTarea(pTarea.getCodTarea());
								}
							}
							rDocIntTarea.setDesTarea(pDocIntTareas.getDesTarea());
							rDocIntTarea.setIdDocumentoInt(pDocIntTareas.getIdDocumento());
							rDocIntTarea.setIdTarea(pDocIntTareas.getIdDocTarea());
							rDocIntTarea.setOrden(pDocIntTareas.getNumTarea());
							
							rListaDocIntTar.addOtDocIntTarea(rDocIntTarea);
							vTareas.add(Long.valueOf(pDocIntTareas.getIdDocTarea()));
							
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Obtiene el histórico de las últimas medidas de las plantillas pasadas como parámetro.
	 * @param vPlantillas Vector con los identificadores de las plantillas consideradas.
	 * @param object The object.
	 * @param rListamMedHist Listado con la información de las medidas.
	 * @throws CenBusinessRuleException Exception.
	 * @throws SQLException  Exception.
	 * @throws InvalidResult Exception.
	 */
	public static void obtenerHistoricoMedidasRondas(List vPlantillas, ExecuteObject object, ListaHistoricoMedidas rListamMedHist) 
	throws CenBusinessRuleException, SQLException, InvalidResult {
		int iCont = 0;
		Medida rMed = null;
		String[] arrIdPlantillas = new String[vPlantillas.size()];
		Object[][] objQueryValue = new Object[1][1];
		java.sql.Date dFecMed = null;
		
		Date dFecFin = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		cal.setTime(dFecFin);
		Hashtable htPlantProc = new Hashtable();
		Hashtable htMedidasCont = new Hashtable();
		boolean booAdd = true;
		long lCont = 0;
		ResultSet result = null;
		
		Object[][] objDatosPlant = new Object[vPlantillas.size()][4];
		
		//Para cada plantilla obtenemos las mediciones de su período de consulta.
		if (!vPlantillas.isEmpty()) {
			Log.getInstance().info("INICIO Ejecución de consulta del histórico normal");
			
			long iNumMaxVal = CenManShared.getManNumValGrafRondas();
			
			try {
				//For para recorrer las plantillas seleccionadas.
				for (int i=0; i<vPlantillas.size(); i++) {
					arrIdPlantillas[i] = String.valueOf((Long) vPlantillas.get(i));
				}
				objQueryValue[0] = new Object[1];
				objQueryValue[0][0] = arrIdPlantillas;
				
				String sqlQueryIni = "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA, COD_ACCION_MTO, CAN_PERIODO, UND_PERIODO "
						+ " FROM CENMAN_EM_PLANTILLAS, CENMAN_EM_PLANT_GEN_PERIOD "
						+ " WHERE CENMAN_EM_PLANTILLAS.ID_PLANTILLA IN (?) "
						+ " AND CENMAN_EM_PLANTILLAS.ID_PLANTILLA = CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA "
						+ "ORDER BY UND_PERIODO, CAN_PERIODO";
				PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sqlQueryIni);
				ptSQL0.setArgumentArray(0, arrIdPlantillas, 1);
				PreparedStatement prepSt = object.getConnection().prepareStatement(ptSQL0.getCompleteForm());
				ResultSet resultIni = prepSt.executeQuery();
				
				while (resultIni.next()) {
					
					if (!htPlantProc.containsKey(resultIni.getLong(1))) {
						String strUndPeriod = resultIni.getString(4);
						int intCanPeriod = resultIni.getInt(3);
						cal.setTime(dFecFin);
						if ("D".equals(strUndPeriod)) {
							cal.add(Calendar.DAY_OF_YEAR, - (intCanPeriod* CenManShared.getManRndNumPeriodConsHist())-1);
						} else if ("M".equals(strUndPeriod)) {
							cal.add(Calendar.MONTH, - (intCanPeriod* CenManShared.getManRndNumPeriodConsHist()));
							cal.add(Calendar.DAY_OF_YEAR, -1);
						} else if ("A".equals(strUndPeriod)) {
							cal.add(Calendar.YEAR, - (intCanPeriod* CenManShared.getManRndNumPeriodConsHist()));
							cal.add(Calendar.DAY_OF_YEAR, -1);
						} else if ("S".equals(strUndPeriod)) {
							cal.add(Calendar.WEEK_OF_YEAR, - (intCanPeriod* CenManShared.getManRndNumPeriodConsHist()));
							cal.add(Calendar.DAY_OF_YEAR, -1);
						}
						
						cal.set(Calendar.HOUR_OF_DAY, 0);
						cal.set(Calendar.MINUTE, 0);
						cal.set(Calendar.SECOND, 0);
						cal.set(Calendar.MILLISECOND, 0);
						
						Date dFecIni = cal.getTime();
						
						objDatosPlant[iCont] = new Object[4];
						objDatosPlant[iCont][0] = resultIni.getBigDecimal(1).longValue();
						objDatosPlant[iCont][1] = Integer.valueOf(intCanPeriod);
						objDatosPlant[iCont][2] = strUndPeriod;
						objDatosPlant[iCont][3] = dFecIni;
						
						objQueryValue = new Object[1][3];
						objQueryValue[0] = new Object[3];
						
						objQueryValue[0][0] = new java.sql.Date(dFecIni.getTime());
						objQueryValue[0][1] = resultIni.getBigDecimal(1);
						objQueryValue[0][2] = CenManShared.getManStateCanceladaWorkOrderCode();
						
						String sqlQuery = "SELECT * FROM ("
						+"    SELECT ID_PLANTILLA,    ID_MEDIDA,    FECHA,VALOR    FROM    ("
						+"SELECT CENMAN_EM_RONDAS.ID_PLANTILLA,    ID_MEDIDA,FECHA, VALOR    "
						+"FROM CENMAN_EM_RONDAS, CENMAN_EM_RONDA_MEDIDAS, CENBDM_MEDICION_S "
						+"WHERE CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA "
						+"    AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_S.COD_MEDIDA "
						+"    AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_S.FECHA "
						+"    AND CENBDM_MEDICION_S.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0) "
						+"    AND CENBDM_MEDICION_S.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE ,99)"
						+" AND CENBDM_MEDICION_S.FECHA >= ?"
						+"    AND CENBDM_MEDICION_S.FECHA <= SYSDATE"
						+" AND CENMAN_EM_RONDAS.ID_PLANTILLA = ?"
						+"    AND CENMAN_EM_RONDAS.COD_ESTADO <> ?"
						+" UNION    "
						+"SELECT CENMAN_EM_RONDAS.ID_PLANTILLA, ID_MEDIDA, FECHA, VALOR "
						+"FROM CENMAN_EM_RONDAS,    CENMAN_EM_RONDA_MEDIDAS,    CENBDM_MEDICION_C "
						+"WHERE    CENMAN_EM_RONDAS.ID_RONDA = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA"
						+" AND CENMAN_EM_RONDA_MEDIDAS.ID_MEDIDA = CENBDM_MEDICION_C.COD_MEDIDA"
						+" AND CENMAN_EM_RONDA_MEDIDAS.FECHA_MEDIDA_TS = CENBDM_MEDICION_C.FECHA"
						+" AND CENBDM_MEDICION_C.cod_part_mes_agr >= CENBDM_F_MESAGRCODE(? ,0)"
						+" AND CENBDM_MEDICION_C.cod_part_mes_agr <= CENBDM_F_MESAGRCODE(SYSDATE,99)"
						+" AND CENBDM_MEDICION_C.FECHA >= ?"
						+"    AND CENBDM_MEDICION_C.FECHA <= SYSDATE"
						+" AND CENMAN_EM_RONDAS.ID_PLANTILLA = ?"
						+"   AND CENMAN_EM_RONDAS.COD_ESTADO <> ?)"
						+" ORDER BY FECHA DESC    )";
						
						// The eight placeholders must be bound in the order they appear in the
						// text: window start twice, template id and cancelled state for the S
						// branch, then the same four for the C branch. Adding a placeholder shifts
						// every index after it.
						prepSt = object.getConnection().prepareStatement(sqlQuery);
						prepSt.setDate(1, new java.sql.Date(dFecIni.getTime()));
						prepSt.setDate(2, new java.sql.Date(dFecIni.getTime()));
						prepSt.setLong(3, resultIni.getLong(1));
						prepSt.setString(4, (String)objQueryValue[0][2]);
						prepSt.setDate(5, new java.sql.Date(dFecIni.getTime()));
						prepSt.setDate(6, new java.sql.Date(dFecIni.getTime()));
						prepSt.setLong(7, resultIni.getLong(1));
						prepSt.setString(8, (String)objQueryValue[0][2]);
						
						Log.getInstance().info("Inicio consulta valores mediciones, fecha Ini:"+dFecIni);
						
						result = prepSt.executeQuery();
						
						Log.getInstance().info("Fin consulta valores mediciones");
						
						htPlantProc.put(resultIni.getLong(1), "1");
						
						while (result.next()) {
							
							String strCodMedida = result.getString(2);
							
							// The key is built from the returned template id and measure code, so
							// the cap applies to each template and measure pair. Rows are newest
							// first, so the newest values are the ones kept.
							String strClave = result.getString(1)+"_"+strCodMedida;
							
							if (htMedidasCont.containsKey(strClave)) {
								lCont = (Long)htMedidasCont.get(strClave);
								lCont++;
								htMedidasCont.put(strClave, lCont);
								// With a cap of 3, the counter reaches 4 on the fourth row of a
								// key, and that row and all later ones are skipped.
								if (lCont<=iNumMaxVal) {
									booAdd=true;
								} else {
									booAdd=false;
								}
							} else {
								htMedidasCont.put(strClave, Long.valueOf(1));
								booAdd=true;
							}
							
							if (booAdd) {
								rMed = new Medida();
								rMed.setIdPlantilla(result.getLong(1));
								rMed.setCodMedida(strCodMedida);
								try {
									dFecMed = result.getDate(3);
									rMed.setFecha(new Date(dFecMed.getTime()));
								} catch (ClassCastException ex) {
									rMed.setFecha(result.getDate(3));
								}
								rMed.setValorNum(result.getDouble(4));
								rListamMedHist.addMedida(rMed);
							}
						}
					}
				}
				
				result.close();
				resultIni.close();
				
				Log.getInstance().info("Objeto:"+objDatosPlant);
				
				Log.getInstance().info("FIN Ejecución de consulta del histórico normal");
				
			} catch (Exception ex) {
				// Failures are logged and rolled back on the shared connection without being
				// rethrown, so the caller sees a partial history.
				Log.getInstance().error(ex.toString());
				// ROLLBACK CHANGES
				object.getConnection().rollback();
			}
		}
	}
    
    /**
     * Añade los datos relacionados con recursos previstos a la respuesta
     * @param conn Conexión a la BBDD
     * @param lIdOt Identificador de la OT
     * @param rListaRecPrev Listado de recursos previstos
     * @throws CenBusinessRuleException Exception
     * @throws SQLException Exception
     * @throws InvalidResult Exception: No se puede crear el resultado.
     */
	public static void addDatosRecPrevistos(Connection conn, long lIdOt, 
			ListaOtRecPrev rListaRecPrev) throws CenBusinessRuleException, SQLException, InvalidResult {
		OtRecPrev rRecPrev = null; 
		
		List vPersProp = CenmanEmOtPrRrhhPropio.search(conn,"id_ot = "+lIdOt, null);
		for (int i=0; i < vPersProp.size(); i++) {
			CenmanEmOtPrRrhhPropio pPersProp = (CenmanEmOtPrRrhhPropio)vPersProp.get(i);
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pPersProp.getIdRecurso());
			rRecPrev.setIdOt(pPersProp.getIdOt());
			rRecPrev.setTipoCon(_PERS_PROPIO);
			rRecPrev.setConcepto(obtenerDescVista(pPersProp.getCodCategoria(), "T06", conn)
					+_SEPARATOR+obtenerDescVista(pPersProp.getTipoHora(), "T08", conn));
			rRecPrev.setUnidades(new Double(pPersProp.getNumPersonas()));
			rRecPrev.setNumHoras(new Double(pPersProp.getNumHoras()));
			rRecPrev.setImpUni(new Double(pPersProp.getImpHora()));
			// The total is hours times hourly rate. For example, 8 hours at 30 gives 240.
			rRecPrev.setImpTotal(new Double(pPersProp.getNumHoras()*pPersProp.getImpHora()));
			rRecPrev.setCodConcepto(pPersProp.getCodCategoria()+_SEPARATOR+pPersProp.getTipoHora());
			
			rListaRecPrev.addOtRecPrev(rRecPrev);
		}
		
		List vPersExt = CenmanEmOtPrRrhhAdmin.search(conn,"id_ot = "+lIdOt, null);
		for (int i=0; i < vPersExt.size(); i++) {
			CenmanEmOtPrRrhhAdmin pPersExt = (CenmanEmOtPrRrhhAdmin)vPersExt.get(i);
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pPersExt.getIdRecurso());
			rRecPrev.setIdOt(pPersExt.getIdOt());
			rRecPrev.setTipoCon(_PERS_EXTERNO);
			rRecPrev.setConcepto(obtenerDescVista(pPersExt.getCodCategoria(), "T07", conn)
					+_SEPARATOR+obtenerDescVista(pPersExt.getTipoHora(), "T08", conn));
			rRecPrev.setUnidades(new Double(pPersExt.getNumPersonas()));
			rRecPrev.setNumHoras(new Double(pPersExt.getNumHoras()));
			rRecPrev.setImpUni(new Double(pPersExt.getImpHora()));
			rRecPrev.setImpTotal(new Double(pPersExt.getNumHoras()*pPersExt.getImpHora()));
			rRecPrev.setCodConcepto(pPersExt.getCodCategoria()+_SEPARATOR+pPersExt.getTipoHora());
			
			rListaRecPrev.addOtRecPrev(rRecPrev);
		}
		
		List vTantoAlz = CenmanEmOtPrTantoAlzado.search(conn,"id_ot = "+lIdOt, null);
		for (int i=0; i < vTantoAlz.size(); i++) {
			CenmanEmOtPrTantoAlzado pTantoAlz = (CenmanEmOtPrTantoAlzado)vTantoAlz.get(i);
			rRecPrev = new OtRecPrev();
			// A lump-sum entry has no own id, so both its resource id and concept code are the OT
			// id.
			rRecPrev.setIdRecursosPrev(pTantoAlz.getIdOt());
			rRecPrev.setIdOt(pTantoAlz.getIdOt());
			rRecPrev.setTipoCon(_TANTO_ALZADO);
			rRecPrev.setConcepto("Tanto Alzado");
			rRecPrev.setUnidades(new Double(pTantoAlz.getNumHombres()));
			rRecPrev.setNumHoras(new Double(pTantoAlz.getNumHoras()));
			rRecPrev.setImpTotal(new Double(pTantoAlz.getImpTotal()));
			rRecPrev.setCodConcepto(String.valueOf(pTantoAlz.getIdOt()));

			rListaRecPrev.addOtRecPrev(rRecPrev);
		}
		
		List vRepuestos = CenmanEmOtPrRepuestos.search(conn,"id_ot = "+lIdOt, null);
		for (int i=0; i < vRepuestos.size(); i++) {
			CenmanEmOtPrRepuestos pRepuestos = (CenmanEmOtPrRepuestos)vRepuestos.get(i);
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pRepuestos.getIdRepuesto());
			rRecPrev.setIdOt(pRepuestos.getIdOt());
			rRecPrev.setTipoCon("M.P.");
			CenmanRepuesto pRpto = (CenmanRepuesto)CenmanRepuesto.read(conn, pRepuestos.getIdRpto());
			rRecPrev.setConcepto(pRpto.getCodRpto()+" "+pRpto.getDesRpto());
			rRecPrev.setUnidades(new Double(pRepuestos.getCanPrevista()));
			rRecPrev.setImpUni(new Double(pRepuestos.getImpUnitario()));
			// The total is unit price times planned quantity. For example, 12.5 times 4 gives 50.
			rRecPrev.setImpTotal(new Double(pRepuestos.getImpUnitario()*pRepuestos.getCanPrevista()));
			
			rListaRecPrev.addOtRecPrev(rRecPrev);
			rRecPrev.setCodConcepto(String.valueOf(pRepuestos.getIdRepuesto()));
		}

		// Materials in the internal cost scope are sent as direct purchase ("C.D."): one unit,
		// unit price 0, no hours, and the stored total.
		List vMaterial = CenmanEmOtPrMaterial.search(conn,"id_ot = "+lIdOt+" AND COD_AMBITO = '"+CenManShared.getEmInternalScopeMaterialCost()+"'", null);
		for (int i=0; i < vMaterial.size(); i++) {
			CenmanEmOtPrMaterial pMaterial = (CenmanEmOtPrMaterial)vMaterial.get(i);
			Log.getInstance().info("Material Propio(CD):"+pMaterial.getDesMaterial()+" Importe:"+pMaterial.getImpTotal());
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pMaterial.getIdMaterial());
			rRecPrev.setIdOt(pMaterial.getIdOt());
			rRecPrev.setTipoCon(_COMPRA_DIRECTA);
			rRecPrev.setConcepto(pMaterial.getDesMaterial());
			rRecPrev.setImpTotal(new Double(pMaterial.getImpTotal()));
			rRecPrev.setImpUni(new Double(0));
			rRecPrev.setNumHoras(new Double(0));
			rRecPrev.setUnidades(new Double(1));
			rListaRecPrev.addOtRecPrev(rRecPrev);
			rRecPrev.setCodConcepto(String.valueOf(pMaterial.getIdMaterial()));
		}
	    
		// Materials in the external cost scope are sent as "M.E." with their own unit price,
		// planned quantity and stored total.
		vMaterial = CenmanEmOtPrMaterial.search(conn,"id_ot = "+lIdOt+" AND COD_AMBITO = '"+CenManShared.getEmExternalScopeMaterialCost()+"'", null);
		for (int i=0; i < vMaterial.size(); i++) {
			CenmanEmOtPrMaterial pMaterial = (CenmanEmOtPrMaterial)vMaterial.get(i);
			Log.getInstance().info("Material Externo:"+pMaterial.getDesMaterial()+" Importe:"+pMaterial.getImpTotal());
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pMaterial.getIdMaterial());
			rRecPrev.setIdOt(pMaterial.getIdOt());
			rRecPrev.setTipoCon(_MATERIALES);
			rRecPrev.setConcepto(pMaterial.getDesMaterial());
			rRecPrev.setImpTotal(new Double(pMaterial.getImpTotal()));
			rRecPrev.setImpUni(new Double(pMaterial.getImpUnitario()));
			rRecPrev.setNumHoras(new Double(0));
			rRecPrev.setUnidades(new Double(pMaterial.getCanPrevista()));
			rListaRecPrev.addOtRecPrev(rRecPrev);
			rRecPrev.setCodConcepto(String.valueOf(pMaterial.getIdMaterial()));
		}
		
		List vOtros = CenmanEmOtPrOtros.search(conn,"id_ot = "+lIdOt, null);
		for (int i=0; i < vOtros.size(); i++) {
			CenmanEmOtPrOtros pOtros = (CenmanEmOtPrOtros)vOtros.get(i);
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pOtros.getIdRecurso());
			rRecPrev.setIdOt(pOtros.getIdOt());
			rRecPrev.setTipoCon("OTR.");
			rRecPrev.setConcepto(obtenerDescVista(pOtros.getTipoOtros(), "M0X", conn));
			rRecPrev.setUnidades(new Double(pOtros.getCanPrevista()));
			rRecPrev.setImpUni(new Double(pOtros.getCteUnitario()));
			// The total is unit cost times planned quantity. The concept code joins scope and type
			// with the separator.
			rRecPrev.setImpTotal(new Double(pOtros.getCteUnitario()*pOtros.getCanPrevista()));
			
			rListaRecPrev.addOtRecPrev(rRecPrev);
			rRecPrev.setCodConcepto(pOtros.getCodAmbito()+_SEPARATOR+pOtros.getTipoOtros());
		}
		
		List vUuoo = CenmanEmOtPrUnidadesObra.search(conn,"id_ot = "+lIdOt, null);
		for (int i=0; i < vUuoo.size(); i++) {
			CenmanEmOtPrUnidadesObra pUuoo = (CenmanEmOtPrUnidadesObra)vUuoo.get(i);
			rRecPrev = new OtRecPrev();
			rRecPrev.setIdRecursosPrev(pUuoo.getIdUnidadObra());
			rRecPrev.setIdOt(pUuoo.getIdOt());
			rRecPrev.setTipoCon("U.O.");
			rRecPrev.setConcepto(getDescUuoo(pUuoo.getCodUnidadObra(), conn));
			rRecPrev.setUnidades(new Double(pUuoo.getNumUuoo()));
			rRecPrev.setImpUni(new Double(pUuoo.getImpUnidad()));
			// The total is number of units times unit price. For example, 3 units at 20 give 60.
			rRecPrev.setImpTotal(new Double(pUuoo.getNumUuoo()*pUuoo.getImpUnidad()));
			rRecPrev.setCodConcepto(pUuoo.getCodUnidadObra());
			
			rListaRecPrev.addOtRecPrev(rRecPrev);
		}
    	
		
    }
    
    /**
     * Obtiene la descripción de la unidad de obra ( UUOO)
     * @param strCodigo String Código de la unidad de obra.
     * @param conn Connection Conexión a base de datos.
     * @return String <b>descripción</b> de la unidad de obra.
     * @throws SQLException Exception.
     */
    private static String getDescUuoo (String strCodigo, Connection conn) throws SQLException {
    	String strRetorno = "";
    	
    	// Returns "" when the work unit code is not found.
    	List vUuoo =CenmanUnidadesObra.search(conn,"cod_uuoo = '"+strCodigo+"'", null);
    	
    	if (vUuoo!=null && !vUuoo.isEmpty()) {
    		CenmanUnidadesObra pUuoo = (CenmanUnidadesObra)vUuoo.get(0);
    		strRetorno = pUuoo.getDesUuoo();
    	}
    	
    	return strRetorno;
    }
    
    /**
     * Devuelve la descripción en idioma del usuario de un determinado código.
     * 
     * @param strCodigo String
     * @param strIdTab String
     * @param conn Connection
     * @return String Descripción de un determinado código..
     * @throws SQLException Exception.
     */
    public static String obtenerDescVista(String strCodigo, String strIdTab, Connection conn)
    throws SQLException {
    	String strRetorno = "";
    	// Returns "" when the code is not in the given table. Callers that join two descriptions
    	// then get only the separator for the missing part.
    	List vTabla = CenbdtTabla.search(conn," IDTAB = '"+strIdTab+"' AND COD = '"+strCodigo+"'", null);
    	if (!vTabla.isEmpty()) {
    		strRetorno = ((CenbdtTabla)vTabla.get(0)).getDes();
    	}
    	
    	return strRetorno;
    }
    
    /**
     * Devuelve el código de idioma registrado en base de datos de un determinado código.
     * 
     * @param strCodigo String
     * @param strIdTab String
     * @param conn Connection
     * @return String Código de idioma de un determinado código.
     * @throws SQLException Exception.
     */
    public static String obtenerIdiomaVista(String strCodigo, String strIdTab, Connection conn)
    throws SQLException {
    	String strRetorno = "";
    	// Returns "" when the code is not in the given table.
    	List vTabla = CenbdtTabla.search(conn," IDTAB = '"+strIdTab+"' AND COD = '"+strCodigo+"'", null);
    	if (!vTabla.isEmpty()) {
    		strRetorno = ((CenbdtTabla)vTabla.get(0)).getCodIdioma();
    	}
    	
    	return strRetorno;
    }
    
    /**
     * Obtiene la descripción de la central (la única existente de las 
     * agrupaciones de tanto alzado o si hay una agrupación/agregador y una central, entonces coge esta última).
     * @param pOt CenmanEmOrdenTrabajo Orden de trabajo
     * @param object The object.
     * @return String con la descripción de la Central.
     * @throws SQLException Exception.
     * @throws CenBusinessRuleException Excepción.
     * @throws InvalidRequest Excepción.
     */
    public static String getCentralDesc(CenmanEmOrdenTrabajo pOt, ExecuteObject object) 
    throws SQLException, CenBusinessRuleException, InvalidRequest {
    	String strCentral = "";
    	CenbdeElementos pElem = null;
		String strMethodName = "CENMAN_EM_GET_CENTRAL_FROM_AGRUP_WO_METHOD";
		List vecResults = null;
		Object[] objRow = null;
		// create the query parameters
		Object[][] objQueryValue = new Object[1][2];
    	// With an element set, the plant's functional name is returned. With an aggregation id of
    	// 0, the name comes from the query. With any other aggregation id, the plant's name is
    	// used. With neither set, the result is "".
    	if (!pOt.isNullIdSecuencialElementos()) {
			pElem = (CenbdeElementos)CenbdeElementos.read(object.getConnection(), pOt.getIdSecuencialElementos());
			pElem = (CenbdeElementos)CenbdeElementos.read(object.getConnection(), pOt.getIdPlanta());
			if (pElem!=null) {
				strCentral = pElem.getNomFuncional();
			}
    	} else if (!pOt.isNullIdAgrupacion()) {
        	
    		if (pOt.getIdAgrupacion() == 0) {
    			
				objQueryValue[0] = new Object[2];
				objQueryValue[0][0] = CenManShared.getManTipoElementoCentral();
				objQueryValue[0][1] = pOt.getIdOt();
    			try {
    				vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(), object.getBundle(), 
    						object.getConnection());
    			
    				// get results from execution
    				if (!vecResults.isEmpty()) {
    					Vector lConsultaDat = (Vector)vecResults.get(_INPUT);
    					for (int j=0; j< lConsultaDat.size(); j++) {
    						objRow = (Object[])lConsultaDat.get(j);
    						
    						// The last row with a non-null name wins.
    						if (objRow[1] != null){
    						
    							strCentral = (String)objRow[1];
    						}
    					}
    					
    					// More than one row means the central is not unique, so the result is
    					// cleared to "".
    					if (lConsultaDat.size()>1) {
    						strCentral = "";
    					}
    				}
    			}catch (GcqsQuerySystemException gcqse) // only expected when using the QuerySystem
    			{
    				Log.getInstance().error(gcqse.toString());
    			}
        	} else {
        		pElem = (CenbdeElementos)CenbdeElementos.read(object.getConnection(), pOt.getIdPlanta());
        		if (pElem!=null) {
        			strCentral = pElem.getNomFuncional();
				}
        	}
    	}
    	
    	String strRetorno = strCentral;
    	
    	return strRetorno;
    }
    
    /**
     * Añade los datos de los partes de trabajo asociados a una OT
     * @param object The object.
     * @param lIdOt Identificador de la orden de trabajo
     * @param rListaParteTrab Listado de most_parteotmov con los materiales
     * @throws CenBusinessRuleException Exception
     * @throws SQLException Exception
     * @throws InvalidResult Exception: No se puede crear el resultado.
     * @throws InvalidRequest Exception
     */
    public static void addDatosPartesTrabajoMat(ExecuteObject object, long lIdOt, ListaPartesOtMov rListaParteTrab) 
	throws CenBusinessRuleException, SQLException, InvalidResult, InvalidRequest {
    	
    	String strMethodName = "CENMAN_GET_MATERIALS_FOR_ID_OT_METHOD";

		List vecResults = null;
		Object[] objRow = null;
		// create the query parameters
		Object[][] objQueryValue = new Object[1][1];
		objQueryValue[0] = new Object[1];
		objQueryValue[0][0] = lIdOt;
		
		try
		{
			vecResults = CenManVerifications.callQuerySystem(objQueryValue, strMethodName, object.getRequest(), object.getBundle(), 
					object.getConnection());
		
			// get results from execution
			if (!vecResults.isEmpty()) {
				Vector lConsultaDat = (Vector)vecResults.get(_INPUT);
				
				long lTam = lConsultaDat.size();
				
				for (int j=0; j< lTam; j++) {
					objRow = (Object[])lConsultaDat.get(j);
					
					Log.getInstance().info("Procesando datos parte, id_ot: "+objRow[11]+" id_parte:"+objRow[10]);
					DatosParteOtMov rDatosParte = new DatosParteOtMov();
					rDatosParte.setIdOt(((BigDecimal)objRow[11]).longValue());
					rDatosParte.setIdParte(((BigDecimal)objRow[10]).longValue());
					rDatosParte.setIdRpto(((BigDecimal)objRow[12]).longValue());
					rDatosParte.setCodRpto((String)objRow[0]);
					rDatosParte.setDesRpto((String)objRow[1]);
					rDatosParte.setCodTipoElemento((String)objRow[2]);
					rDatosParte.setDesTipoElemento((String)objRow[3]);
					rDatosParte.setIdSecuencialInventario(((BigDecimal)objRow[4]).longValue());
					rDatosParte.setCodInventario((String)objRow[5]);
					rDatosParte.setOptimistLock(((BigDecimal)objRow[6]).longValue());
					rDatosParte.setCanReal(((BigDecimal)objRow[7]).doubleValue());
					rDatosParte.setCanConsolidado(((BigDecimal)objRow[8]).doubleValue());
					rDatosParte.setFlagAlmacenes(((BigDecimal)objRow[9]).longValue());
					
					rListaParteTrab.addDatosParteOtMov(rDatosParte);
				}
			}
		
		}catch (GcqsQuerySystemException gcqse) // only expected when using the QuerySystem
		{
			Log.getInstance().error(gcqse.toString());
		}
	}
    
    /**
	 * Añade las constantes existentes en la tabla CENBDT_GLOBAL_CTE en el listado de respuesta
	 * @param object The object.
	 * @param rListaConstantes Listado de constantes
	 * @throws CenBusinessRuleException Exception
	 * @throws SQLException Exception.
	 * @throws InvalidResult Exception: No se puede crear el resultado.
	 */
	public static void addListaConstantes(ExecuteObject object,
	ListaConstantes rListaConstantes) throws CenBusinessRuleException, SQLException,
			InvalidResult {

		String strListaCtes = CenManShared.getMANListaCtesDevTablet();

		if (strListaCtes != null) {
			// The configured list is split on ";" and each entry is trimmed and quoted. For
			// example, "A; B" gives 'A','B' for the IN clause.
			String[] listaCtes = strListaCtes.split(";");
			int lTam = listaCtes.length;
			StringBuffer strListaIn = new StringBuffer(100);
			CenbdtGlobalCte pGlobalCte = null;

			for (int i = 0; i < lTam; i++) {
				if (i == 0) {
					strListaIn.append('\'').append(listaCtes[i].trim()).append('\'');
				} else {
					strListaIn.append(",").append('\'').append(listaCtes[i].trim())
							.append('\'');
				}
				
			}
			
			// split on a non-null string always returns at least one element, so the search runs
			// whenever a list is configured.
			if (lTam>0) {
				List vListCtes = CenbdtGlobalCte.search(object.getConnection(), " GLOBAL_CTE in ("
						+ strListaIn.toString() + ")", null);

				lTam = vListCtes.size();
				
				if (!vListCtes.isEmpty()) {
					for (int i = 0; i < lTam; i++) {
						pGlobalCte = (CenbdtGlobalCte) vListCtes.get(i);
						
						Constante rListaConstantesElem = new Constante();
						
						rListaConstantesElem.setCodigo(pGlobalCte.getGlobalCte());
						rListaConstantesElem.setValor(pGlobalCte.getValor());
						
						rListaConstantes.addConstante(rListaConstantesElem);
					}
				}
			}
			
		}
	}
	
	/**
     * Transforma la excepción recibida como parámetro en CenBusinessRuleException indicando el
     * código de error recibido como parámetro.
     * @param exception The exception to transform.
     * @param keyError The error key.
     * @exception CenBusinessRuleException Exception converted to CenBusinessRuleException.
     */
    public static void treatException(Exception exception, String keyError)
    throws CenBusinessRuleException {
        ResourceBundle bundle = null;
        
        bundle = java.util.ResourceBundle.getBundle (
            "com.cydenex.ocen.util.bundle.CenManResourceBundle", 
            new java.util.Locale(
            		CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
            		CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
        
        String strKEYERR = keyError;
        // The bundle message is formatted with the single argument 0. A key missing from the
        // bundle raises MissingResourceException instead.
        String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Object[] {Integer.valueOf(0)});

        // This method never returns normally. It always throws, either a new exception or the
        // given one converted, with code -100.
        if (exception == null) {
            throw new CenBusinessRuleException(-100, strKEYERR, strMESSAGE);
        } else {
            throw Exception_helper.convertToCenBusinessRuleException (
                exception, -100, strKEYERR, strMESSAGE);
        }
    }
	

    /**
     * Libera la conexión a la BDI
     * @param connBDI Conexión BDI a liberar
     */
    public static void freeBDIConnection(Connection connBDI) {
    	try {
    		connBDI.commit();
    	} catch (SQLException eSQL) {
    		Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
    	} finally {
    		try {
    			connBDI.rollback();
    			Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
	    	} catch (SQLException eSQL) {
	    		Pool.getInstance().freeConnection(_DB_PROFILE_BDI, _CLASSNAME, connBDI);
	    	}
    	}
	}
	
}
