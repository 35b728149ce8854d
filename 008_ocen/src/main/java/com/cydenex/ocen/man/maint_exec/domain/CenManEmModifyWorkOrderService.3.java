package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmModifyWorkOrderService extends CenManStandardService
{

	private CenmanInvAgrupInventario      pCenmanInvAgrupInventario      = null;
	 
	private Long                          loIdOtOriginal                 = null;
    private Long                          loOptimistLock                 = null;
    private Long                          loIdNodoConexion               = null;
    private Long                          loIdNodoGestion                = null;
    private String                        strDesTrabajo                  = null;
    private String                        strDesTrabajoX                 = null;
    private Long                          loIdSecuencialInventario       = null;
    private Long                          loIdSecuencialElementos        = null;
    private Long                          loIdAgrupacion                 = null;
    private String                        strCodMotivo                   = null;
    private String                        strCodSolicitante              = null;
    private String                        strCodServicioSolic            = null;
    private Long                          loIdResponsable                = null;
    private String                        strCodPrioridad                = null;
    private Long                          loIdSolicitud                  = null;
    private Long                          loIdRevision                   = null;
    private Long                          loIdPadreRev                   = null;
    private String                        strCodServicioEjec             = null;
    private String                        strCodEquipTbjo                = null;
    private String                        strCodCondOp                   = null;
    private Long                          loIdTipoTrabajo                = null;
    private Long                          loFlgDescargo                  = null;
    private Timestamp                     dateFecPrevInicioTs            = null;
    private Timestamp                     dateFecPrevFinalTs             = null;
    private Timestamp                     dateFecRealInicioTs            = null;
    private Timestamp                     dateFecRealFinalTs             = null;
    private Long                          loCodContratista               = null;
    private Long                          loIdPedido                     = null;
    private Long                          loIdCuadro                     = null;
    private String                        strTipoAislan                  = null;
    private Boolean                       booFlgAveria                   = null;
    private Boolean                       booFlgRelevante                = null;
    private Long                          loIdProyecto                   = null;
    private Boolean                       booFlgInstruccSegur            = null;
    private Boolean                       booExeChanges                  = null;
    private Boolean                       booFlgSoldadura                = null;
    private String                        costCenter                     = null;
    private boolean                       booFlgNotificacion             = false;
    private String                        codAtribuible                  = null;
    private boolean						 flgGamaAutom					= false;


	private String strCodTurno = null;
    
    private String strCodTipoRutina = null;
    
    private Long    lIdUsuarioMovilidad =null;
    private Long    lFlgGestMovilidad   = null;
    private String    strCodGamaSeos    = null;
    private String strDosis             = null;
    private String strContaminacion     = null;
    private long lonRecursoPrev = 0;
    private boolean booReqPci = false;
    private String strCodUnidad;
    private String strCodEmpresa; 
    private long lIdUsuarioSolic = 0;
    private long lIdUsuarioSuperv = 0;
    private boolean flgRevProveedor = false;
    private boolean flgRespOperacion = false;
    private String strCodEtiqueta;
    private String strCodExentoAutom;
    private String strTelefJefeTrab;
    
    private Long              strCom            = null;
    private Boolean           booComSap         = null;

	/**
	 * Copies this OT's COM and COM SAP values onto every child of the original OT. It does nothing
	 * when the original is not a parent or has no children. strCom and booComSap are set only by
	 * extractionOTData, so that method must run first.
	 */
	public void compruebaComPaquetes(Long loIdOtOriginal ,Connection conn) throws SQLException, GcgcCorruptedRegisterException
	{
		
		Long                 loNumOt=null;
	     
		//Buscamos la OT original para obtener el num_ot y saber
	      //si es un padre con hijos.
	    CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoOriginal = null;
	    pCenmanEmOrdenTrabajoOriginal
	    =CenmanEmOrdenTrabajo.read(conn,
	    									loIdOtOriginal);
	    
	    
	    loNumOt=pCenmanEmOrdenTrabajoOriginal.getNumOt();
	    
	    //Si loNumOt= xxxxx00, es una OT padre con sus hijos.
	    if (loNumOt.longValue()%100 ==0)
	    {
	      //Hay que grabar a los hijos los datos de COM del padre,
	      //o su valor, o null si no lo tiene.
	       
	       		
	    	Vector               vecOtAux=null;
	        String               strCondition = "";
	       
	        if (CenBdiComunHelper.isOracle())
	        {
	          // Example: num_ot 1234500 gives "num_ot like '12345__' and num_ot<>1234500". Each
	          // underscore matches exactly one character, so this matches 1234501 to 1234599 and
	          // leaves out the parent.
	          strCondition= "num_ot like '"+
		    	loNumOt.longValue()/100+"__' and num_ot<>"+loNumOt.longValue();		
	        }
	        else
	        {
	          // On the other database num_ot is turned into text with to_char before the LIKE
	          // pattern is applied. The prefix and the excluded parent number are the same as on
	          // Oracle.
	          strCondition= "to_char(num_ot,'999999999') like '"+
		       loNumOt.longValue()/100+"__' and num_ot<>"+loNumOt.longValue();	         
	        }
	        //Los datos de los hijos se ordenan por su NUM_OT
	        vecOtAux=CenmanEmOrdenTrabajo.search(conn,strCondition,"num_ot");
	        if (vecOtAux!=null)
	        {
	        	if (!vecOtAux.isEmpty())
	          //Hay hijos: grabamos en ellos los datos de COM.
	        	{
	        		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajoAux = null;
	        		for(int intCont=0;intCont<vecOtAux.size();intCont++)
	        		{
	        			pCenmanEmOrdenTrabajoAux=(CenmanEmOrdenTrabajo)vecOtAux.elementAt(intCont);
							// A null value clears the child's COM instead of leaving it as it was.
							// This keeps children equal to the parent even when the parent has no
							// COM.
							if(strCom==null)
							{
								pCenmanEmOrdenTrabajoAux.setNullCom();
							}
							else
							{
								pCenmanEmOrdenTrabajoAux.setCom(strCom);
							}
							if(booComSap==null)
							{
								pCenmanEmOrdenTrabajoAux.setNullComSap();
							}
							else
							{
								pCenmanEmOrdenTrabajoAux.setComSap(booComSap.booleanValue());
							}
	        			
	        			// Each child is written on its own, in num_ot order, on the caller's
	        			// connection.
	        			pCenmanEmOrdenTrabajoAux.update(conn);
						
	        		}
	        	}
	        } 	      
	    }
	}
	/**
	 * Checks that the equipment of the OT is active and throws BusinessRuleException (-100) if it
	 * is not. The branch depends on the parameter loIdSecuencialInventario and on the field
	 * loIdSecuencialElementos, which extractionOTData fills. The vector of group rows is returned
	 * only from the group branch; the single-equipment branch returns null.
	 */
	public Vector compruebaEquipoOt(Long loIdSecuencialInventario,
                                       Long loIdSecuenciaslElementos,
                                       Long loIdAgrupacion,
                                       Request request,
                                       ResourceBundle resourceBundle,
                                       Connection conn)
    throws BusinessRuleException, InvalidRequest, GcqsQuerySystemException,
    SQLException
    {
		String                               strMethodName    = "CENMAN_EM_BDI_Verify_Equip_State";
        String                               strUserName      = request.getUser().getName();
        String                               strLanguage      = request.getLanguage().getLanguageCode();
        String                               strCountry       = request.getCountry().getCountryCode();
        long                                 loUserId         = request.getUser().getId();
        long                                 loProfileId      = request.getProfile().getId();
        GcqsQuerySystem                      querySystem=null;
        Vector                             vecArgumentsForQuery1=null;
        Vector                             vecResults       = null;
        Vector                             vecArgumentsValues=null;
        Vector                             vecAux           = null;
        ResultSet                            rs=null;
        int                                  intActivo        = 1;
        Vector                             vecRows=null;
        //Cogemos las agrupaciones de inventario asociadas a la agrupación
        //para comprobar que están activas.
        if ((loIdSecuencialInventario==null)||
            (loIdSecuencialElementos==null))
            {
	          //Buscamos las agrupaciones de inventario a partir de la
	          //agrupación
	            pCenmanInvAgrupInventario= new CenmanInvAgrupInventario();
	            // loIdAgrupacion must be non-null in this branch.
	            vecRows=CenmanInvAgrupInventario.search(conn,"ID_AGRUPACION = "+loIdAgrupacion.longValue(),null);
	            // Read before the loop. A group flagged "técnico legal" may contain only inactive
	            // equipment without raising an error.
	            boolean boSchedProc=boIsLegalGroup(conn,loIdAgrupacion);
	            // Starts as true, so a group with no rows counts as all inactive. It then throws
	            // unless the group is "técnico legal".
	            boolean booInactivos = true;
	            //Comprobamos si algún equipo está activo.	
	            for (int j=0; j<vecRows.size(); j++)
	            {
	              pCenmanInvAgrupInventario=(CenmanInvAgrupInventario)vecRows.elementAt(j);
	          			vecArgumentsForQuery1 =new Vector(1);			
	          	        vecArgumentsForQuery1.addElement(
	          				   String.valueOf(new Long(pCenmanInvAgrupInventario.getIdSecuencialInventario())));
	          			vecArgumentsValues = new Vector();
	          			vecArgumentsValues.addElement(vecArgumentsForQuery1);
	          		
	          			//Ejecutamos query, que nos da si el equipo está o no activo.
	          			querySystem= new GcqsQuerySystem(strMethodName, vecArgumentsValues,
	          						loUserId,
	          		                                   strUserName,  loProfileId,
	          		                                   strLanguage, strCountry);
	          			querySystem.setConnection(conn);
	          			querySystem.execute();
	          			 		 
	          			vecResults = querySystem.getResults();
	          			
	          			// Each result entry holds a ResultSet at index 1. The first row is skipped
	          			// and the active flag is read from the second row.
	          			for ( int i = 0; i < vecResults.size(); i++ ){
	         	            						vecAux = (Vector)vecResults.elementAt(i);
	         	            						rs = (ResultSet)vecAux.elementAt(1);
	         	            						rs.next();
	         	            						
	         	            						if (rs.next())
	         	            							{
	         	            								intActivo= rs.getInt(1);  	            						
	         	            							}
	         	            						
	         	            						if (intActivo==1)
	         	            						{
	         	            						  booInactivos=false;
	         	            						}
	         						}
	          			
	          			// Closed on every pass, before the break below can leave the loop.
	          			querySystem.closeStatements();
	            					
	          			if (booInactivos==false)
			          //Si un equipo está activo dejamos de buscar, para no cargar
	            		//de trabajo la máquina virtual
			            	{
	            			  break;
			            	} 
	            }
	            // Throws only when no equipment was found active and the group lacks the "técnico
	            // legal" flag.
	            if (booInactivos && !boSchedProc)//Están todos inactivos y la agrupación no es técnico legal
	            {
	            	
	            	throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivos"),-100);
	            }
	        }
	        else
	        {
	          vecArgumentsForQuery1 =new Vector(1);
	          
	          vecArgumentsForQuery1.addElement(String.valueOf(loIdSecuencialInventario));
	          vecArgumentsValues = new Vector();
	          vecArgumentsValues.addElement(vecArgumentsForQuery1);
	          querySystem= new GcqsQuerySystem(strMethodName,
	        		  	vecArgumentsValues,loUserId,
	                       strUserName, loProfileId, strLanguage, strCountry);
	          		querySystem.setConnection(conn);
	          		querySystem.execute();
	          		
	          		vecResults = querySystem.getResults();
	          		
	          		
	          		//Recorremos el resultado de la query, que nos da si el equipo está o no activo.
	          		for ( int i = 0; i < vecResults.size(); i++ ){
	            						vecAux = (Vector)vecResults.elementAt(i);
	            						rs = (ResultSet)vecAux.elementAt(1);
	            						rs.next();
	            						// Reset for each result, so a result with no second row
	            						// counts as active.
	            						intActivo= 1;	            						
	            						if (rs.next())
	            							{
	            								intActivo= rs.getInt(1);  	            						
	            							}	            						
	            						if (intActivo==0)
	            						{
	            							// Closed here because the throw skips the
	            							// closeStatements call after the loop.
	            							querySystem.closeStatements();
	            							//Si un equipo está inactivo lanzamos una excepción 
	            							//ya que no podremos usar este equipo para crear o
	            							//modificar una OT.
	            							throw new BusinessRuleException(resourceBundle.getString("ErrorOrdTrabInactivo"),-100);
	            						}
	            				}
	          		querySystem.closeStatements();

	        }
        return vecRows;
    }	

	/**
	 * Returns false when the group cannot be read (null) or when its "técnico legal" flag is not
	 * set.
	 */
	private static boolean boIsLegalGroup(Connection conn,
            long loIdAgrupacion)
		throws SQLException
	{
		CenmanInvAgrupacion pCenmanInvAgrupacion=null;
		boolean        boReturn=false;
	
	
		//Comprobamos que la agrupación de inventario tenga el check de
		//"técnico legal" tildado.
		pCenmanInvAgrupacion=CenmanInvAgrupacion.read(conn,loIdAgrupacion);
		if ((pCenmanInvAgrupacion!=null)&&
			(pCenmanInvAgrupacion.getFlgTecnicoLegal()))   
		{
			boReturn=true;
		}
		else
		{
			boReturn=false;
		}
	
	
		return boReturn;
	}
	
	/**
	 * Widens the order's (pedido) planned and real date ranges so they cover the OT's dates. Dates
	 * are only moved outward and never narrowed. Null OT dates are ignored, and a null order date
	 * is always replaced. Nothing is done when loIdPedido is null.
	 */
	public void compruebaFechasPedidosRevisiones(Long loIdRevision,Long loIdPedido,
    											Date dateFecPrevInicioTs,
    									        Date dateFecPrevFinalTs,
    									        Date dateFecRealInicioTs,
    									        Date dateFecRealFinalTs,
								                Request request,
								                ResourceBundle resourceBundle,
								                Connection conn)
throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException, GcgcCorruptedRegisterException
	{


	Date pedFecPrevInicioTs=null;
	Date pedFecPrevFinalTs=null;
	Date pedFecRealInicioTs=null;
	Date pedFecRealFinalTs=null;
	
			//Ampliamos las Fechas del Pedido para que abarquen las de la OT
			if (loIdPedido!=null)
			{
				CenmanPedido pCenmanPedido=CenmanPedido.read(conn,loIdPedido);
				pedFecPrevInicioTs=pCenmanPedido.getFecPrevInicio();
				pedFecPrevFinalTs=pCenmanPedido.getFecPrevFinal();
				pedFecRealInicioTs=pCenmanPedido.getFecRealInicio();
				pedFecRealFinalTs=pCenmanPedido.getFecRealFinal();
				
	
				// Example: order start on day 10 and OT start on day 5 moves the order start to
				// day 5. An OT start on day 12 leaves day 10.
				if ((dateFecPrevInicioTs!=null)&&
				    ((pedFecPrevInicioTs==null)||
				     (dateFecPrevInicioTs.before(pedFecPrevInicioTs))))
				{
					
					// The new value is a java.sql.Date built from the same millisecond value as
					// the OT date.
					pCenmanPedido.setFecPrevInicio(new java.sql.Date(dateFecPrevInicioTs.getTime()));
				}
				// Final dates move the other way: the order end is replaced only by a later OT
				// end.
				if ((dateFecPrevFinalTs!=null)&&
				    ((pedFecPrevFinalTs==null)||
				     (dateFecPrevFinalTs.after(pedFecPrevFinalTs))))
				{
					pCenmanPedido.setFecPrevFinal(new java.sql.Date(dateFecPrevFinalTs.getTime()));
				}
				if ((dateFecRealInicioTs!=null)&&
					((pedFecRealInicioTs==null)||
					 (dateFecRealInicioTs.before(pedFecRealInicioTs))))
				{                                                                      
					pCenmanPedido.setFecRealInicio(new java.sql.Date (dateFecRealInicioTs.getTime()));
				}
				if ((dateFecRealFinalTs!=null)&&
				    ((pedFecRealFinalTs==null)||
				     (dateFecRealFinalTs.after(pedFecRealFinalTs))))
				{
					pCenmanPedido.setFecRealFinal(new java.sql.Date (dateFecRealFinalTs.getTime()));
				}
				
				// Written whenever an order id is given, even if no date changed.
				pCenmanPedido.update(conn);
			}
	
	}		
	
	/**
	 * loIdPadreRev and strCodServicioEjec come from the instance fields, not from the parameters,
	 * so extractionOTData must run first.
	 */
	public void compruebaRevisiones (Long loIdRevision,
	    									     String strCodEstadoInicial,
	    									     String strCodEstadoFinal,
	    									     java.util.Date dateFecPrevInicioTs,
	    									     java.util.Date dateFecPrevFinalTs,
	    									     java.util.Date dateFecRealInicioTs,
	    									     java.util.Date dateFecRealFinalTs,
	                                             Request request,
	                                             ResourceBundle resourceBundle,
	                                             Connection conn)
throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException, GcgcCorruptedRegisterException, InvalidResult, MissingMandatoryFieldException, DeviceException, InvalidValueFormatException
{
		CenManEmWorkOrderHelper.compruebaRevisiones ( 
				loIdRevision,loIdPadreRev, strCodServicioEjec,
	    		strCodEstadoInicial,strCodEstadoFinal,
	    		dateFecPrevInicioTs,dateFecPrevFinalTs,
	    		dateFecRealInicioTs,dateFecRealFinalTs,
	    		request,resourceBundle,conn);
	}
		
	
	
	 
	/**
	 * Copies the request's OT data into the instance fields used by the other checks. lUserId
	 * selects the user's time zone for the date conversions.
	 */
	private void extractionOTData(ICenmanEmOrdenTrabajoModifyRequest.ModifyGlobal.OrdenTrabajo cenmanEmOrdenTrabajo, long lUserId) throws InvalidRequest
    {
	    String strFecha = null;
	    loIdOtOriginal            = cenmanEmOrdenTrabajo.getIdOtOriginal();
	    loOptimistLock            = cenmanEmOrdenTrabajo.getOptimistLock();
	    loIdNodoConexion          = cenmanEmOrdenTrabajo.getIdNodoConexion();
	    loIdNodoGestion           = cenmanEmOrdenTrabajo.getIdNodoGestion();
	    strDesTrabajo             = cenmanEmOrdenTrabajo.getDesTrabajo();
	    strDesTrabajoX            = cenmanEmOrdenTrabajo.getDesTrabajoX();
	    loIdSecuencialInventario  = cenmanEmOrdenTrabajo.getIdSecuencialInventario();
	    loIdSecuencialElementos   = cenmanEmOrdenTrabajo.getIdSecuencialElementos();
	    loIdAgrupacion            = cenmanEmOrdenTrabajo.getIdAgrupacion();
	    strCodMotivo              = cenmanEmOrdenTrabajo.getCodMotivo();
	    strCodSolicitante         = cenmanEmOrdenTrabajo.getCodSolicitante();
	    strCodServicioSolic       = cenmanEmOrdenTrabajo.getCodServicioSolic();
	    loIdResponsable           = cenmanEmOrdenTrabajo.getIdResponsable();
	    strCodPrioridad           = cenmanEmOrdenTrabajo.getCodPrioridad();
	    loIdSolicitud             = cenmanEmOrdenTrabajo.getIdSolicitud();
	    loIdRevision              = cenmanEmOrdenTrabajo.getIdRevision();
	    loIdPadreRev              = cenmanEmOrdenTrabajo.getIdPadreRev();
	    strCodServicioEjec        = cenmanEmOrdenTrabajo.getCodServicioEjec();    
	    strCodEquipTbjo           = cenmanEmOrdenTrabajo.getCodEquipTbjo();
	    strCodCondOp              = cenmanEmOrdenTrabajo.getCodCondOp();
	    loIdTipoTrabajo           = cenmanEmOrdenTrabajo.getIdTipoTbjo();
	    loFlgDescargo	          = cenmanEmOrdenTrabajo.getFlgDescargo();
	
	    
	    try
	    {
		    // Each date given by the user is converted to the server's time zone before parsing.
		    // Timestamp.valueOf needs the text in yyyy-[m]m-[d]d hh:mm:ss[.f...] form.
		    if (cenmanEmOrdenTrabajo.getFecPrevInicioTs()!=null)
		    {
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecPrevInicioTs(),lUserId);
			    dateFecPrevInicioTs= Timestamp.valueOf(strFecha);
		    }
		    if (cenmanEmOrdenTrabajo.getFecPrevFinalTs()!= null)
		    {
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecPrevFinalTs(),lUserId);
			    dateFecPrevFinalTs = Timestamp.valueOf(strFecha);
		    }
		    if (cenmanEmOrdenTrabajo.getFecRealInicioTs()!=null)
		    {
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecRealInicioTs(),lUserId);
			    dateFecRealInicioTs= Timestamp.valueOf(strFecha);
		    }
		    if (cenmanEmOrdenTrabajo.getFecRealFinalTs()!=null)
		    {
				strFecha = CenBdiTimeZoneHelper.getInstance().convertToServerDate(cenmanEmOrdenTrabajo.getFecRealFinalTs(),lUserId);
			    dateFecRealFinalTs = Timestamp.valueOf(strFecha);
		    }        
	    }
	
	    catch(ParseException e)
	    {
		    Log.getInstance().info("Error:" + e.getMessage());
	    }
	    
	    
	    loCodContratista          = cenmanEmOrdenTrabajo.getCodContratista();
	    loIdPedido                = cenmanEmOrdenTrabajo.getIdPedido();
	    loIdCuadro                = cenmanEmOrdenTrabajo.getIdCuadro();
	    strTipoAislan             = cenmanEmOrdenTrabajo.getTipoAislam(); 
	    booFlgAveria              = cenmanEmOrdenTrabajo.getFlgAveria();
	    booFlgRelevante           = cenmanEmOrdenTrabajo.getFlgRelevante();
	    loIdProyecto              = cenmanEmOrdenTrabajo.getIdProyecto();
	    booExeChanges             = cenmanEmOrdenTrabajo.getFlgModificacion();
	    booFlgInstruccSegur       = cenmanEmOrdenTrabajo.getFlgInstruccSegur();
	    booFlgSoldadura           = cenmanEmOrdenTrabajo.getFlgSoldadura();
	    costCenter                = cenmanEmOrdenTrabajo.getCostCenter();
	    Log.getInstance().info("##Modificando cuenta:"+costCenter);    	
	    // getFlgNotificacion must not be null. 1 means true and any other value means false.
	    booFlgNotificacion        = cenmanEmOrdenTrabajo.getFlgNotificacion().longValue()==1?true:false;    	
	    codAtribuible             = cenmanEmOrdenTrabajo.getCodAtribuible();    	
	    flgGamaAutom              =cenmanEmOrdenTrabajo.getGamaAutomat();    	
	    strCodTurno               = cenmanEmOrdenTrabajo.getCodTurno();
	    strCodTipoRutina          = cenmanEmOrdenTrabajo.getCodTipoRutina();
	    // From here on, fields are overwritten only when the request carries them. Otherwise they
	    // keep their earlier value: null, 0 or false on a new instance.
	    if (cenmanEmOrdenTrabajo.existsIdUsuarioMobile())
	    {
	        lIdUsuarioMovilidad   = cenmanEmOrdenTrabajo.getIdUsuarioMobile();
	    }
	    if (cenmanEmOrdenTrabajo.existsFlgGestionarMobile())
	    {
	        lFlgGestMovilidad     = cenmanEmOrdenTrabajo.getFlgGestionarMobile();
	    }
	    if (cenmanEmOrdenTrabajo.existsCodGamaSeos())
	    {
	    	strCodGamaSeos        = cenmanEmOrdenTrabajo.getCodGamaSeos();
	    }
	    else
	    {
	    	// Unlike the other optional fields, an absent gama SEOS code is cleared to null.
	    	strCodGamaSeos        = null;
	    }   
	    if (cenmanEmOrdenTrabajo.existsDosis())
	    { 
	        strDosis              = cenmanEmOrdenTrabajo.getDosis();
	    }
	    if (cenmanEmOrdenTrabajo.existsContaminacion())
	    { 
	        strContaminacion      = cenmanEmOrdenTrabajo.getContaminacion();
	    }
	    if (cenmanEmOrdenTrabajo.existsRecursoPreventivo())
	    {
	    	lonRecursoPrev = cenmanEmOrdenTrabajo.getRecursoPreventivo();
	    }
	    if (cenmanEmOrdenTrabajo.existsFlgRequierePci())
	    {
	    	booReqPci = cenmanEmOrdenTrabajo.getFlgRequierePci();
	    }
	    if (cenmanEmOrdenTrabajo.existsCodUnidad())
	    {
	    	strCodUnidad= cenmanEmOrdenTrabajo.getCodUnidad();
	    }		
		if (cenmanEmOrdenTrabajo.existsCodEmpresa())
	    {	
			strCodEmpresa=cenmanEmOrdenTrabajo.getCodEmpresa(); 
	    }
		if (cenmanEmOrdenTrabajo.existsIdUsuarioSolicitante())
		{
			lIdUsuarioSolic=cenmanEmOrdenTrabajo.getIdUsuarioSolicitante();
		}
		if (cenmanEmOrdenTrabajo.existsIdUsuarioSupervisor())
		{
			lIdUsuarioSuperv=cenmanEmOrdenTrabajo.getIdUsuarioSupervisor();
		}
		
		if (cenmanEmOrdenTrabajo.existsFlgRevProveedor())
		{
			flgRevProveedor=cenmanEmOrdenTrabajo.getFlgRevProveedor();
		}
		
		if (cenmanEmOrdenTrabajo.existsFlgRespOperacion())
		{
			flgRespOperacion=cenmanEmOrdenTrabajo.getFlgRespOperacion();
		}
		if (cenmanEmOrdenTrabajo.existsCodEtiqueta())
		{
			strCodEtiqueta=cenmanEmOrdenTrabajo.getCodEtiqueta();
		}
		
		if (cenmanEmOrdenTrabajo.existsCodExentoAutom())
		{
			strCodExentoAutom=cenmanEmOrdenTrabajo.getCodExentoAutom();
		}	
		if (cenmanEmOrdenTrabajo.existsTelefJefeTrab())
		{
			strTelefJefeTrab=cenmanEmOrdenTrabajo.getTelefJefeTrab();
		}
		// These two values feed compruebaComPaquetes. When absent and still null, they clear the
		// children's COM data.
		if (cenmanEmOrdenTrabajo.existsCom())
		{
			strCom = cenmanEmOrdenTrabajo.getCom();
		}
		if (cenmanEmOrdenTrabajo.existsComSap())
		{
			booComSap = cenmanEmOrdenTrabajo.getComSap();
		}
		
	}
}
