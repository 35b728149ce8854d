/*
 * Saves everything a mobile device sends back after working offline: rounds and their
 * measurements, work orders, final reports, new service requests, tools, personnel, documents and
 * forms. All of it is written in one transaction on the request connection, which is committed at
 * the end and rolled back on format, SQL or I/O errors. executeBusinessImpl handles each list
 * present in a fixed order. It hands some lists to private methods here and others to helper
 * classes. The instance hashtables record which rounds and orders were deleted, processed, closed
 * or not synchronised, so later steps and the result flags depend on earlier ones. Measurement
 * values also go to a second pooled connection that is committed on its own.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmNewWorkRequirementsDetailService;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmOtCloseUpdateService;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmRoundCloseUpdateService;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmRoundReturnPreviousState;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaDescargas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.mobile.servlets.GuardarDatosResultDOMImpl;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosRequest;
import com.cydenex.ocen.man.mobile.servlets.IGuardarDatosResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service whose framework hooks are executeBusiness, which does the work, and getResult, which
 * hands back the result stored on the ExecuteObject. The hashtables below gather per-request
 * bookkeeping. Apart from one removal in checkSyncRound, entries are only ever added to them here,
 * so each instance holds the history of the requests it has handled.
 */
public class GuardarRondasService extends CenManStandardService 
{		
    /**
     * Ids of rounds the device marked as deleted, each mapped to "1". updateWoData fills it after
     * restoring the round's earlier state. updateWoInfData and both measurement methods skip any
     * round listed here.
     */
    private final Hashtable htRondasBorradas =new Hashtable( );
    /**
     * Maps a round id to the earliest measurement date the device sent for that round.
     * obtenerFechaRealInicio fills it before updateWoData runs. updateWoData then uses it to
     * override the round's real start date.
     */
    private final Hashtable htFecRealInicio =new Hashtable( );
    /**
     * Ids of rounds whose state updateWoData changed in this request. updateWoInfData lets such
     * rounds through even when validarEstadoOt is false.
     */
    private final Hashtable htProcesadas =new Hashtable( );  
    /**
     * Maps a round id to the running flag text the device sent. generateRequest reads it to set
     * the operating condition of an alarm request: "1" and any number other than "0" mean running,
     * "0" means stopped.
     */
    private final Hashtable htEstadoRondaCentral =new Hashtable( );
    
    /**
     * Ids of rounds that updateWoData closed in this request. The measurement methods still accept
     * data for these rounds although they are now closed, and createIncidences only generates
     * requests for rounds listed here.
     */
    private final Hashtable htRondasCerradas =new Hashtable( );
        
    /**
     * Ids of mobile work orders the device marked as deleted. updateWoMobData fills it, and the
     * part, inspection, checklist and final-report helpers receive it.
     */
    private final Hashtable htOtsBorradas =new Hashtable( );
    private final Hashtable htOtFecRealInicio =new Hashtable( );
    /**
     * Ids of mobile work orders whose state updateWoMobData changed. The GuardarDatosHelper
     * methods called later receive it.
     */
    private final Hashtable htOtsProcesadas =new Hashtable( );
    /**
     * Ids of mobile work orders that updateWoMobData closed in this request. The part, inspection
     * and checklist helpers receive it.
     */
    private final Hashtable htOtsCerradas =new Hashtable( );
    
    /**
     * Ids of work orders that GuardarDatosHelper.checkSyncWorkOrder found not synchronised with
     * the sending device. fillResultObjectWoMov answers ok 0 for these.
     */
    private final Hashtable htOtsNoSync =new Hashtable( );
    /**
     * Ids of rounds that checkSyncRound found not synchronised with the sending device.
     * fillResultObject answers ok 0 for these, and final reports and measurements for them are
     * skipped.
     */
    private final Hashtable htRondasNoSync =new Hashtable( );
	
    /**
     * Maps each mobile request code to the number it got, or to a negative or zero error code from
     * createNewServiceRequest. fillResultObjectSol builds the response from this table, so a code
     * sent twice yields one entry, holding the last value.
     */
    private Hashtable htDatosSol =new Hashtable( );
    

    /**
     * Bundle key used as both error code and message whenever a measurement write to the BDI
     * connection fails.
     */
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	/**
	 * Pool profile for the second connection. The measurement methods open it and
	 * freeBDIConnection returns it.
	 */
	private static final String _DB_PROFILE_BDI                   								= "dbcenbdi";

	/**
	 * Company id used to filter installation-parameter lookups.
	 */
	private static final long _ID_SEC_EMPRESA = 1L;
	
	/**
	 * Bundle key for the message raised when an installation parameter row is missing.
	 */
	private static final String _NOT_EXIST_PARAM = "ErrorParametroNoEsta";
 
	 /**
	  * Operating-condition text the device sends. updateWoData maps it to the configured running
	  * code, and the next constant to the stopped code.
	  */
	 private static final String _MARCHA="MARCHA";
	 private static final String _PARADA="PARADA";
		private static final String Fecha_Real_Inicio_guardada = "Fecha Real Inicio guardada";
		private static final String Fecha_Real_Final_guardada = "Fecha Real Final guardada";
		/**
		 * Tail of the SQL date conversion. It closes the quoted literal and supplies the
		 * day/month/year hour:minute:second mask, so the caller must put the formatted date text
		 * right before it.
		 */
		private static final String FECHA = "','dd/mm/yyyy HH24:MI:SS')";

	
		public String toString( ) 
		{
		return ObjectAnalyzer.toString(this, false, true);
		}
		
		/**
		 * Shared logger. executeBusinessImpl sets it, and the static measurement helpers use it
		 * without checking. The document-deletion methods set it themselves when it is still null.
		 */
		private static Log log = null;
		

	    /**
	     * Framework hook; all the work happens in executeBusinessImpl.
	     */
	    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 
	    {

	        executeBusinessImpl(object);
	    }
	    
	    /**
	     * Runs the save steps in an order that matters: measurement dates are gathered before
	     * rounds, rounds before final reports and measurements, and mobile orders before parts,
	     * inspections and checklists. This is because each later step reads the tables the earlier
	     * ones filled. Result lists are built only after the data they report on has been
	     * processed.
	     */
	    private void executeBusinessImpl(ExecuteObject object) throws  CenBusinessRuleException
	    {

	        IGuardarDatosRequest request =  (IGuardarDatosRequest) (IGuardarDatosRequest)object.getRequest();
	                	
	        log = Log.getInstance();
	        
	        ArrayList lstRondasEnviar=null;
	        ArrayList listIdOt = new ArrayList( );
	        
	        try 
	        {
	        	
	        	// With auto-commit off, every write up to the commit below forms one transaction,
	        	// which the catch blocks roll back.
	        	object.getConnection().setAutoCommit(false);
	        	
	        	
	        	log.info("XML Recibido:" + object.getRequest().toString());
	        	// Read first so that a missing parameter row raises BusinessRuleException before
	        	// anything is written. createIncidences generates requests only when the value is
	        	// 1.
	        	lTipoGenInc=checkParametrizationInstalationGenInc(object.getConnection(),object.getBundle());
	        	
	            // Bundle for the request's language and country. createNewServiceRequest passes it
	            // on when numbering new requests.
	            ResourceBundle resourceBundle = obtainBundle(request);
	    		
	    		// The user credentials and IP address are checked before any data is touched.
	    		CenManSincronizacionRondasService.validarUsuario(object.getConnection(), 
	    														request.getUserRacf(), 
	    														request.getPasswordRacf(), 
	    														request.getIPAddress());

	            IGuardarDatosResult result = new GuardarDatosResultDOMImpl();
	            result.setUser(request.getUser());
			

		        // obtenerFechaRealInicio must run before updateWoData, which reads htFecRealInicio
		        // to set each round's real start date.
		        IGuardarDatosRequest.ListaOtMedidas rqListaMedidas = request.getListaOtMedidas();
		        obtenerFechaRealInicio(rqListaMedidas);
		        
		        if( request.existsListaFormularios())
		        {	
		        	IGuardarDatosRequest.ListaFormularios rqListaFormularios = request.getListaFormularios();       
		        	GuardarDatosHelper2.actualizarFormularios(object,rqListaFormularios);
		        }
		        
		        // Collects the ids of every mobile work order in the request. The tool and
		        // personnel blocks below use them to clear the old rows for those orders.
		        if(request.existsListaOtsMov()){
		          for (int i=0;i<request.getListaOtsMov().getDatosOtMovCount();i++){
		        	listIdOt.add(request.getListaOtsMov().getDatosOtMov(i).getIdOt());
		          }
		        }
		        if( request.existsListaTareas() )
		        {	
		        	IGuardarDatosRequest.ListaTareas rqListaTareas = request.getListaTareas();       
		        	GuardarDatosHelper2.updateDatosTareas(rqListaTareas,object);
		        }
		        if( request.existsListaDocsOt() )
		        {	
		        	IGuardarDatosRequest.ListaDocsOt rqListaDocsOt = request.getListaDocsOt();       
		        	GuardarDatosHelper2.updateDatosDocs(rqListaDocsOt,object);
		        }
		        if( request.existsListaInfTecnico() )
		        {	
		        	IGuardarDatosRequest.ListaInfTecnico rqListaInfTecnico = request.getListaInfTecnico();       
		        	GuardarDatosHelper2.updateDatosInfTecnico(rqListaInfTecnico,object);
		        }
		        if( request.existsListaPuntosMedOt() )
		        {	
		        	IGuardarDatosRequest.ListaPuntosMedOt rqListaPuntosMedOt = request.getListaPuntosMedOt();       
		        	GuardarDatosHelper2.updateDatosPuntosMedida(rqListaPuntosMedOt,object);
		        }
		        
		        // updateWoData returns the rounds that must be sent to the logbook. The list stays
		        // null when the request has no rounds, and it is still passed to
		        // enviarRondasLogbook further down.
		        if( request.existsListaOts() )
		        {
		            IGuardarDatosRequest.ListaOts rqListaOts = request.getListaOts();
		            lstRondasEnviar=updateWoData(request,rqListaOts,object);
		        }
		        
		        // Runs after updateWoData so that the deleted, processed and not-synchronised
		        // round tables are complete.
		        if( request.existsListaInfFinal() )
		        {
		        	IGuardarDatosRequest.ListaInfFinal rqListaInf = request.getListaInfFinal();
		        	updateWoInfData(rqListaInf,object);
		        }

		        // The installation setting picks the comparison mode. updateWoMeasures raises an
		        // alarm when a value equals a limit, and updateWoMeasuresSinIgual only when it
		        // goes past it. Both rely on htRondasCerradas and htRondasBorradas filled by
		        // updateWoData.
		        if( request.existsListaOtMedidas() )
		        {
			        rqListaMedidas = request.getListaOtMedidas();
			        
			        if(CenManShared.getMANAlarmRndConsidIgual())
			        {
			        	updateWoMeasures(rqListaMedidas,object);
			        }
			        else
			        {
			        	updateWoMeasuresSinIgual(rqListaMedidas,object);
			        }
			       
		        }
		        
		        		        
		        // Receives the work-order tables as they stand before updateWoMobData, the call
		        // below, adds this request's entries.
		        if( request.existsListaInfFinalOtMov() )
		        {
		        	IGuardarDatosRequest.ListaInfFinalOtMov rqLstInfFinOtMov = request.getListaInfFinalOtMov();
		        	GuardarDatosHelper.updateWoMobInfData(rqLstInfFinOtMov,htOtsNoSync,htOtsBorradas,htOtsProcesadas,object);
		        }                 
		        
		        // Fills htOtsBorradas, htOtsProcesadas, htOtsCerradas and htOtsNoSync, which the
		        // part, inspection and checklist helpers below read.
		        if( request.existsListaOtsMov() )
		        { 
		            IGuardarDatosRequest.ListaOtsMov rqListaOtMov = request.getListaOtsMov();
		            
		            updateWoMobData(request,rqListaOtMov,object);
	            
		        }
		        
		        if( request.existsListaOtPartes() )
		        {	
		        	IGuardarDatosRequest.ListaOtPartes rqListaOtPartes = request.getListaOtPartes();		
		            // The helper returns the list of saved parts, which goes into the response.
		            IGuardarDatosResult.ListaPts  listaPts = GuardarDatosHelper.createWoPartData(rqListaOtPartes,htOtsBorradas,htOtsProcesadas,htOtsCerradas,object);
		            result.setListaPts(listaPts);
		        }    
		        if( request.existsListaDatosInspeccMtl() )
		        {
		        	IGuardarDatosRequest.ListaDatosInspeccMtl rqDatosInspMtl = request.getListaDatosInspeccMtl();
		        	GuardarDatosHelper.updateWoMovInspecData(rqDatosInspMtl,htOtsBorradas,htOtsProcesadas,htOtsCerradas,object);
		        }
		        
		        if( request.existsListaDatosTareasDocs() )
		        {
		        	IGuardarDatosRequest.ListaDatosTareasDocs rqDatosTareasDocs = request.getListaDatosTareasDocs();
		        	GuardarDatosHelper.updateChecklistData(rqDatosTareasDocs,htOtsBorradas,htOtsProcesadas,htOtsCerradas,object);
		        }
		        
		        // Built after all round processing so that htRondasNoSync already holds every
		        // round whose ok flag must be 0.
		        if( request.existsListaOts() )
		        {
		            IGuardarDatosRequest.ListaOts rqListaOts = request.getListaOts();
		            fillResultObject(rqListaOts, result);			
		        }
	        // If tools were sent, the old tools of the listed mobile orders are deleted before the
	        // new ones are saved. If none were sent but mobile orders were, the old tools are
	        // still deleted, so an empty tool list clears them.
	        if( request.existsListaOtHerramientas() && request.getListaOtHerramientas().getOtHerramientasCount()>0)
	        {
     		    if(listIdOt != null && listIdOt.size() != 0 )
        		{
     		    	GuardarDatosHelper2.borrarHerramientas(listIdOt,object);
        		}
	   
	           IGuardarDatosRequest.ListaOtHerramientas rqListaHerr = request.getListaOtHerramientas();
	           GuardarDatosHelper2.guardarHerramientas(rqListaHerr,object);
	        }
 	        else if(listIdOt != null && listIdOt.size() != 0 ){
 	        	GuardarDatosHelper2.borrarHerramientas(listIdOt,object);
 	        }
 	        
	        // Personnel follow the tool pattern, except that old rows are deleted only when the
	        // getManEnableGestOtIberd setting is on. Without it, new personnel rows are saved next
	        // to the existing ones.
	        if( request.existsListaOtPersonal() && request.getListaOtPersonal().getOtPersonalCount()>0)
	        {
     		    if(listIdOt != null && listIdOt.size() != 0 && CenManShared.getManEnableGestOtIberd() )
        		{
     		    	GuardarDatosHelper2.borrarPersonal(listIdOt,object);
        		}
   
	           IGuardarDatosRequest.ListaOtPersonal rqListaPersonal = request.getListaOtPersonal();
	           GuardarDatosHelper2.guardarPersonal(rqListaPersonal,object);
	        }
	        else if(listIdOt != null && listIdOt.size() != 0 && CenManShared.getManEnableGestOtIberd() ){
	        	GuardarDatosHelper2.borrarPersonal(listIdOt,object);
	        }
	 		 		 		
  	        // createNewServiceRequest fills htDatosSol. fillResultObjectSol builds the answer from
  	        // that table rather than from the returned list.
  	        if( request.existsListaSolicitudes() )
  	        {
  	            IGuardarDatosRequest.ListaSolicitudes rqListaSol = request.getListaSolicitudes();
  	            ArrayList<Long> arrayInsertSol = createNewServiceRequest(rqListaSol,object,resourceBundle,request,request.getUserRacf());
  	          	fillResultObjectSol(arrayInsertSol, result);
  	        }
	        
	        if( request.existsListaOtsMov() )
	        {
	            IGuardarDatosRequest.ListaOtsMov rqListaOtMov = request.getListaOtsMov();
	            fillResultObjectWoMov(rqListaOtMov, result);
	        }
	        if( request.existsFirmaPermRadiologicos() )
	        {
	        	IGuardarDatosRequest.FirmaPermRadiologicos rqFirmaPermRadio = request.getFirmaPermRadiologicos(); 
	        	GuardarDatosHelper2.firmarPermRadioLog(rqFirmaPermRadio,object);
			}
	        
	        if( request.existsListaPCIs() )
	        {
	        	IGuardarDatosRequest.ListaPCIs rqListaPCIs =request.getListaPCIs();
	        	GuardarDatosHelper2.obtenerDatosPCIs(rqListaPCIs,object);
	        }
	        
			// Called whether or not rounds were present; lstRondasEnviar may be null here.
			GuardarDatosHelper2.enviarRondasLogbook(lstRondasEnviar,object);
			
			if( request.existsWorkFlowOts() )
			{
				GuardarDatosHelper2.updateWfData(request, object, request.getNombrePDA(), request.getIdTablet(), request.getCodTablet());
			}
			if( request.existsCambioPaquete() )
			{
				IGuardarDatosRequest.CambioPaquete rqListaCambioPaquete =request.getCambioPaquete();
				GuardarDatosHelper2.cambiarPaquetes(rqListaCambioPaquete,object);
			}
			
			if(request.existsListaRondaTareasRutinas())
			{
				IGuardarDatosRequest.ListaRondaTareasRutinas rqRondaTareaRutina = request.getListaRondaTareasRutinas();
				GuardarDatosHelper2.updateRondaTareasRutinas(object,rqRondaTareaRutina);
			}
			
			if( request.existsListaFormsEditados() )
			{
				IGuardarDatosRequest.ListaFormsEditados rqListaFormEditados =request.getListaFormsEditados();
				GuardarDatosHelper2.guardarFormsEditados(rqListaFormEditados,object);
			}
			// Actions run when the request carries explicit actions, functionality actions or any
			// mobile work orders.
			if( (request.existsEjecucionAcciones() || request.existsAccionesFuncionalidad() ||request.existsListaOtsMov()) )
			{	
				GuardarDatosHelper2.ejecutarAcciones(request,object);
			}			
			
	    	
	        // The result is stored before commit, and getResult reads it back from the
	        // ExecuteObject.
	        object.setBusinessObject(result);
	        
	        object.getConnection().commit();
	        
	    }
	    catch (InvalidRequest e) 
	    {
	    	// Reports the XML format problem through the helper, then discards every write made so
	    	// far.
	    	GuardarDatosHelper.treatXmlFormatException(e);
	    	try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				log.error(ex.getMessage());
			}
    	}
	    catch (InvalidResult e) 
	    {
	    	GuardarDatosHelper.treatXmlFormatException(e);
	    	try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				log.error(ex.getMessage());
			}
    	}
	    catch (SQLException e) 
	    {
	    	log.error(e.getMessage());
	    	GuardarDatosHelper.treatSQLException(e);
	    	try {
					object.getConnection().rollback();
				} catch (SQLException ex) {
					log.error(ex.getMessage());
				}
    	}
	    catch (GcgcCorruptedRegisterException e){
		  try {
			  object.getConnection().rollback();
		  } catch (SQLException ex) {
			  log.error(ex.getMessage());
		  }					
		  String strMessage=String_helper.format(object.getBundleValue("CorruptedRegister"),Integer.valueOf(0));
		  throw Exception_helper.convertToCenBusinessRuleException(e, -100, "CorruptedRegister", strMessage);
	  }
	    catch( BusinessRuleException e)
	    {
	    	// Converted to the service exception, keeping the original code as text and its
	    	// description.
	    	log.info("Error BusinessRuleException:"+e.getMessage());
	    	throw Exception_helper.convertToCenBusinessRuleException(e, -100, String.valueOf(e.getErrorCode()),
	    			e.getErrorDescription());
	    }
	    catch( GcqsQuerySystemException e)
	    {
	    	// Logged only; the exception does not reach the caller.
	    	log.error("Error GcqsQuerySystemException:"+e.getMessage());
	    }
	    catch( IOException e)
	    {
	    	// Reported under the I/O bundle key, then the transaction is rolled back.
	    	CenManSincronizacionRondasHelper.treatException(e,_ERROR_IO);
	    	try {
				object.getConnection().rollback();
			} catch (SQLException ex) {
				log.error(ex.getMessage());
			}
	    }
	    catch( KeyManagementException e)
	    {
	    	log.error("Error KeyManagementException:"+e.getMessage());
	    }
	    catch( NoSuchAlgorithmException e)
	    {
	    	log.error("Error NoSuchAlgorithmException:"+e.getMessage());
	    }
	    	
	}
	    
	    /**
	     * Checks and stores each service request the device created. A request fails when its
	     * element is missing, inactive or deleted (0), or when its priority (-1), operating
	     * condition (-2), executing service (-3) or work type (-4) is unknown. The code of the
	     * last failed check wins: an invalid element plus an unknown work type gives -4. Valid
	     * requests are inserted, or turned into a work order when CrearOt is 1. Their device
	     * documents are then re-linked to the new id. Failed requests have their documents
	     * deleted. Every outcome is recorded in htDatosSol under the mobile code.
	     */
	    private ArrayList<Long> createNewServiceRequest(IGuardarDatosRequest.ListaSolicitudes rqListaSolicitudes,ExecuteObject object,ResourceBundle resourceBundle, IGuardarDatosRequest request,String strUserRacf)    																					
	    throws InvalidRequest,BusinessRuleException,SQLException,GcqsQuerySystemException, GcgcCorruptedRegisterException
	    {
	    	ArrayList<Long> arrayResult = new ArrayList<Long>();
	    	IGuardarDatosRequest.ListaSolicitudes.Solicitud rqDatosSol = null;
	    	// One timestamp is used for the detection, creation and update dates of every request
	    	// in this batch.
	    	Date dFecAct = new Date( (new java.util.Date()).getTime() );
	    	CenmanEmSolicitudTrabajo pSolTrabajo = null;
	    	boolean booValid= false;
	    	List vTabla=null;
	        int iError = -1;
	        
	        GcssUser pUserSrv = null;

	    	
	    	for (int i=0; i<rqListaSolicitudes.getSolicitudCount();i++)
	    	{
	    		// booValid is reset for each request. iError is only read when one of this
	    		// request's checks set it.
	    		booValid = true;
	    		
	    		rqDatosSol = rqListaSolicitudes.getSolicitud(i);
	    		
	    		if (rqDatosSol.existsIdSecElementos()){
	    			CenbdeElementos pElem = CenbdeElementos.read(object.getConnection(),Long.valueOf(rqDatosSol.getIdSecElementos()));
	    			if(pElem==null){
	    				booValid = false;
	  	        	  	iError = 0;
	    			}
	    			else if(!pElem.getCodEstadoActivo() || pElem.getCodEstadoBorrado()){
	    				booValid = false;
	  	        	  	iError = 0;
	    			}
	    		}
	    	  	if (rqDatosSol.existsCodPrioridad()){
	    	  		// The priority code must exist in CenbdtTabla under table id M0D. escapeSql
	    	  		// doubles any quote in the device value.
	    	  		vTabla = CenbdtTabla.search(object.getConnection(),"IDTAB = 'M0D' AND COD = '"+escapeSql(rqDatosSol.getCodPrioridad())+"'",null);
	    	  		if(vTabla.isEmpty()){
	        	  		booValid = false;
	        	  		iError = -1;
	    	  		}	    	  		
	    	  	}
	    	  	if (rqDatosSol.existsCondOperacion()){
	    	  		vTabla = CenbdtTabla.search(object.getConnection(),"IDTAB = 'M0C' AND COD = '"+escapeSql(rqDatosSol.getCondOperacion())+"'",null);
	    	  		if(vTabla.isEmpty()){
	        	  	  	booValid = false;
	        	  	  	iError = -2;	    	  			
	    	  		}	    	  		
	    	  	}
	    	  	// An executing service of "-1" skips validation, but the value is still stored as
	    	  	// the executing service below.
	    	  	if (rqDatosSol.existsServEjecutor() && !rqDatosSol.getServEjecutor().equals("-1")){
	    	  		vTabla = CenbdtTabla.search(object.getConnection(),"IDTAB = 'M04' AND COD = '"+escapeSql(rqDatosSol.getServEjecutor())+"'",null);
	    	  		if(vTabla.isEmpty()){
	    	  			booValid = false;
	        	  	  	iError = -3;
	    	  		}
	    	  	}
	    	  	if(rqDatosSol.existsTipoTrabajo()){
	    	  		// The work type must match an existing work type id.
	    	  		vTabla = CenmanEmTipoTbjo.search(object.getConnection(),"ID_TIPO_TBJO = "+rqDatosSol.getTipoTrabajo(),null);
	    	  		if(vTabla.isEmpty()){
	    	  			booValid = false;
	        	  	  	iError = -4;
	    	  		}	    	  		
	    	  	}
	    		
	    		
	    		if(booValid){
	            	pSolTrabajo = new CenmanEmSolicitudTrabajo();
	            	
	            	// The number comes from a per-company sequence, and the company is resolved
	            	// from the inventory id.
	            	pSolTrabajo.setNumSolicitud(generateNextValueSol(rqDatosSol.getIdSecInventario(), object.getConnection(), object.getRequest(), resourceBundle));
	            	pSolTrabajo.setCodEstado(CenManShared.getManReqStateReq());
	            	pSolTrabajo.setFecSolicitudExtended(dFecAct);
	            	// The device user's id is the default requester. A matching login for the RACF
	            	// user below replaces it.
	            	pSolTrabajo.setCodSolicitante(String.valueOf(request.getUser().getId()));
	            	pSolTrabajo.setNullCodServSolic();
	            	


	            	if(rqDatosSol.getIdSecInventario()==null){
	            		pSolTrabajo.setNullIdSecuencialInventario();
	            	}else{
	            		pSolTrabajo.setIdSecuencialInventario(Long.valueOf(rqDatosSol.getIdSecInventario()));
	            	}
	            	
	            	if(rqDatosSol.getFechaDeteccion()==null){
	            		pSolTrabajo.setNullFecDeteccion();
	            	}
	            	else{
	            		pSolTrabajo.setFecDeteccionExtended(new Date(rqDatosSol.getFechaDeteccion().getTime()));
	            	}
	            	
	            	if(rqDatosSol.getIdSecElementos()==null){
	            		pSolTrabajo.setNullIdSecuencialElementos();
	            	}
	            	else{
	            		pSolTrabajo.setIdSecuencialElementos(Long.valueOf(rqDatosSol.getIdSecElementos()));
	            	}

	            	if(rqDatosSol.getDescripcion()==null){
	            		pSolTrabajo.setNullDesSolicitud();
	            	}else{
	            		pSolTrabajo.setDesSolicitud(rqDatosSol.getDescripcion());
	            	}

	            	if(rqDatosSol.getCodPrioridad()==null ){
	            		pSolTrabajo.setNullCodPrioridad();
	            	}else{
	            		pSolTrabajo.setCodPrioridad(rqDatosSol.getCodPrioridad());
	            	}

	            	if(rqDatosSol.getTipoTrabajo()==null ){
	            		pSolTrabajo.setNullIdTipoTbjo();
	            	}else{
	            		pSolTrabajo.setIdTipoTbjo(Long.valueOf(rqDatosSol.getTipoTrabajo()));
	            	}

	            	if(rqDatosSol.getContacto()==null ){
	            		pSolTrabajo.setNullNomContacto();
	            	}else{
	            		pSolTrabajo.setNomContacto(rqDatosSol.getContacto());
	            	}

	            	if(rqDatosSol.getCondOperacion()==null ){
	            		pSolTrabajo.setNullCodCondicOp();
	            	}else{
	            		pSolTrabajo.setCodCondicOp(rqDatosSol.getCondOperacion());
	            	}

	            	if(rqDatosSol.getTelefono()==null ){
	            		pSolTrabajo.setNullTelefono();
	            	}else{
	            		pSolTrabajo.setTelefono(rqDatosSol.getTelefono());
	            	}

	            	if(rqDatosSol.getEmail()==null ){
	            		pSolTrabajo.setNullEMail();
	            	}else{
	            		pSolTrabajo.setEMail(rqDatosSol.getEmail());
	            	}
	            	
	            	if(rqDatosSol.getServEjecutor()==null ){
	            		pSolTrabajo.setNullCodServEjec();
	            	}else{
	            		pSolTrabajo.setCodServEjec(rqDatosSol.getServEjecutor());
	            	}
	            	
	            	pSolTrabajo.setNullCodEquipTbjo();
	            	pSolTrabajo.setNullCodAtribuible();
	            	pSolTrabajo.setNullIdResponsable();
	            	
	            	// The management node and the connection node are both set to the element id.
	            	if(rqDatosSol.getIdSecElementos()==null){
	            		pSolTrabajo.setNullIdNodoGestion();
	            	}
	            	else{
	            		pSolTrabajo.setIdNodoGestion(Long.valueOf(rqDatosSol.getIdSecElementos()));
	            	}

	            	if(rqDatosSol.getIdSecElementos()==null){
	            		pSolTrabajo.setNullIdNodoConexion();
	            	}
	            	else{
	            		pSolTrabajo.setIdNodoConexion(Long.valueOf(rqDatosSol.getIdSecElementos()));
	            	}

	            	// The plant is only filled when an element is given; otherwise it keeps
	            	// whatever the new object holds by default.
	            	if(rqDatosSol.getIdSecElementos()!=null){
	            	long loCenAssoc = CenManMethodShared.getCentralIdAssociated(Long.valueOf(rqDatosSol.getIdSecElementos()).longValue(),
	            			request);

	            	pSolTrabajo.setIdPlanta(loCenAssoc);
	            	}
	            	pSolTrabajo.setNullIdSolicitudPadre();
	            	
	            	pSolTrabajo.setCodSolicitudMobile(rqDatosSol.getCodSolMobile());
	            	
	            	Log.getInstance().info("Usuario Recibido:"+strUserRacf);
	 				if( strUserRacf!=null )
	 				{
	 					// The RACF name is upper-cased and looked up as a login; when logins
	 					// repeat, the first match wins.
	 					List vUsuario = GcssUser.search(object.getConnection(),"LOGIN_NAME = '"+escapeSql(strUserRacf.toUpperCase())+"'",null);
	 					if(!vUsuario.isEmpty())
	 					{
	 						pUserSrv=(GcssUser)vUsuario.get(0);
	 						Log.getInstance().info("Usuario Racf guardar:"+pUserSrv.getUserId());
	 						if( pUserSrv!=null)
	 						{
	 							pSolTrabajo.setCodSolicitante(String.valueOf(pUserSrv.getUserId()));
	 						}
	 					}
	 				}
	            	
	            	// The id is assigned here, before either branch below, so the re-linking and
	            	// the result list can use it.
	            	pSolTrabajo.newId(object.getConnection());
	            	pSolTrabajo.setCreateDateExtended(dFecAct);
	            	pSolTrabajo.setUpdateDateExtended(dFecAct);
	            	pSolTrabajo.setUpdateUser(String.valueOf(request.getUser().getId()));
	            	pSolTrabajo.setUpdateProgram(request.getClass().getName());

	            	
	            	if(rqDatosSol.existsCrearOt())
	            	{
	            		// CrearOt of 1 hands the request to GuardarDatosHelper.crearOt. Documents
	            		// are then linked to the new order under the OT entity type, and the order
	            		// number goes into htDatosSol. Any other CrearOt value, or no value at
	            		// all, inserts a plain request.
	            		if(rqDatosSol.getCrearOt().longValue()==1)
	            		{
	            			CenmanEmOrdenTrabajo pOt =  GuardarDatosHelper.crearOt(pSolTrabajo,object,strUserRacf);
	            			
	    					updateIdsSolDocs(pOt.getIdOt(),pSolTrabajo.getCodSolicitudMobile(),
		    								CenManShared.getOtEntity(),object,true);
	    					htDatosSol.put(pSolTrabajo.getCodSolicitudMobile(),pOt.getNumOt());
	    					arrayResult.add(Long.valueOf(pSolTrabajo.getIdSolicitud()));
	            		}
	            		else
	            		{
	            			pSolTrabajo.insert(object.getConnection());
	            			
	            			updateIdsSolDocs(pSolTrabajo.getIdSolicitud(),pSolTrabajo.getCodSolicitudMobile(),
	            					CenManShared.getSolEntity(),object,false);
	            			htDatosSol.put(pSolTrabajo.getCodSolicitudMobile(),pSolTrabajo.getNumSolicitud());
	            			arrayResult.add(Long.valueOf(pSolTrabajo.getIdSolicitud()));
	            		}
	            	}
	            	else
	            	{
	            		pSolTrabajo.insert(object.getConnection());
	            		
	            		updateIdsSolDocs(pSolTrabajo.getIdSolicitud(),pSolTrabajo.getCodSolicitudMobile(),CenManShared.getSolEntity(),object,false);
	            		htDatosSol.put(pSolTrabajo.getCodSolicitudMobile(),pSolTrabajo.getNumSolicitud());
	            		arrayResult.add(Long.valueOf(pSolTrabajo.getIdSolicitud()));
	            	}
	    		}else{
    	        	// The error code goes both into the returned list and into htDatosSol. The
    	        	// device's documents for this mobile code are removed under both the request
    	        	// and the OT entity types.
    	        	arrayResult.add(Long.valueOf(iError));
    	        	htDatosSol.put(rqDatosSol.getCodSolMobile(), Long.valueOf(iError));
	  	        	
	  	        	eliminarDocSolRec(rqDatosSol.getCodSolMobile(),CenManShared.getSolEntity(), object);
	  	        	eliminarDocSolRec(rqDatosSol.getCodSolMobile(),CenManShared.getOtEntity(), object);
	  	        	
	  	        }

	    	}

	    		return arrayResult;

	    }
	    
	    /**
	     * Reports every round the device sent with ok 1, or ok 0 when checkSyncRound marked it as
	     * not synchronised.
	     */
	    private void fillResultObject(IGuardarDatosRequest.ListaOts rqListaOts, IGuardarDatosResult result) 
	    																			throws InvalidRequest,InvalidResult
	    {
	        IGuardarDatosRequest.ListaOts.DatosOt rqDatosOt = null;
	        IGuardarDatosResult.ListaOts rsListaOts = new IGuardarDatosResult.ListaOts();
	        IGuardarDatosResult.ListaOts.DatosOt rsDatosOt = null;
	        int lTam = rqListaOts.getDatosOtCount();
	        for (int i = 0; i < lTam ; i++) 
	        {
	            rqDatosOt = rqListaOts.getDatosOt(i);
	            rsDatosOt = new IGuardarDatosResult.ListaOts.DatosOt();
	            rsDatosOt.setIdOt(rqDatosOt.getIdOt());
	            if(!htRondasNoSync.containsKey(rqDatosOt.getIdOt())){
	            	rsDatosOt.setOk(1);
	            }else{
	            	rsDatosOt.setOk(0);
	            }
	            rsListaOts.addDatosOt(rsDatosOt);
	        }
	        result.setListaOts(rsListaOts);
	    }
		    
	    /**
	     * Ignores the list passed in and walks htDatosSol instead, so the answer comes in
	     * hashtable order, not request order. A positive value is returned as the number with ok
	     * 1. Zero or a negative value gives number 0 with ok set to the code: an unknown priority
	     * gives ok -1, an invalid element gives ok 0.
	     */
	    private void fillResultObjectSol(ArrayList<Long> rqListaSol, IGuardarDatosResult result) 
	    																			throws InvalidRequest,InvalidResult
	    {
	        IGuardarDatosResult.ListaSolicitudes rsListaSol = new IGuardarDatosResult.ListaSolicitudes();
	        IGuardarDatosResult.ListaSolicitudes.DatosSol rsDatosSol = null;
	        
	        
	        Enumeration listaSol = htDatosSol.keys();
	        	              
	        while (listaSol.hasMoreElements()){
	        	
	        	rsDatosSol = new	IGuardarDatosResult.ListaSolicitudes.DatosSol();
	        	String strIdSol = (String)listaSol.nextElement();
	        	Long lonDatosOk = (Long)htDatosSol.get(strIdSol);
	        	
	            
	            if(lonDatosOk > 0){
	                rsDatosSol.setIdSolicitud(lonDatosOk);
	                rsDatosSol.setCodSolMobile(strIdSol);
	            	rsDatosSol.setOk(1);
	            }else{
	            	
	                rsDatosSol.setIdSolicitud(0);
	                rsDatosSol.setCodSolMobile(strIdSol);
	                rsDatosSol.setOk(lonDatosOk);
	            }
	            
	            
	            rsListaSol.addDatosSol(rsDatosSol);
	        }
	        
	        result.setListaSolicitudes(rsListaSol);
	    }
	    
	    /**
	     * Reports every mobile work order with ok 1, or ok 0 when it is in htOtsNoSync.
	     */
	    private void fillResultObjectWoMov(IGuardarDatosRequest.ListaOtsMov rqListaOts, IGuardarDatosResult result) 
	                                        throws InvalidRequest,InvalidResult
	    {
	        IGuardarDatosRequest.ListaOtsMov.DatosOtMov rqDatosOt = null;
	        IGuardarDatosResult.ListaOtsMov rsListaOts = new IGuardarDatosResult.ListaOtsMov();
	        IGuardarDatosResult.ListaOtsMov.DatosOtMov rsDatosOt = null;
	        int lTam = rqListaOts.getDatosOtMovCount();
	        for (int i = 0; i < lTam ; i++)
	        {
	            rqDatosOt = rqListaOts.getDatosOtMov(i);
	            rsDatosOt = new IGuardarDatosResult.ListaOtsMov.DatosOtMov();
	            rsDatosOt.setIdOt(rqDatosOt.getIdOt());
	            if(!htOtsNoSync.containsKey(rqDatosOt.getIdOt())){
	            	rsDatosOt.setOk(1);
	            }else{
	            	rsDatosOt.setOk(0);
	            }
	            rsListaOts.addDatosOtMov(rsDatosOt);
	        }
	        result.setListaOtsMov(rsListaOts);
	    }
	    
	    
	    
	    /**
	     * Applies each round's device data. A round that is not waiting for device download, or
	     * not synchronised with this device, is skipped and its round documents are deleted. A
	     * round flagged as deleted is restored to its earlier state. Any other round gets a new
	     * state worked out from its dates and status code, is saved, and gets a state-history row
	     * when the state changed. Closing a round also clears its template's current-order link.
	     * The return value lists the rounds to send to the logbook.
	     */
	    private ArrayList updateWoData( 
	    		IGuardarDatosRequest request,IGuardarDatosRequest.ListaOts rqListaOts, ExecuteObject object) 
	    										throws InvalidRequest,SQLException,GcgcCorruptedRegisterException,BusinessRuleException 
	    {

	        IGuardarDatosRequest.ListaOts.DatosOt     rqDatosOt   = null;
	         
	        CenmanEmRondas pRonda = null;

	        String strEstado = null;	        
	        boolean booCambioEst=false;
	        int lTam = rqListaOts.getDatosOtCount();
	        long flgBorrado = 0;
	        
	        // Date the mobile client sends when a date is empty
	    	Calendar cal = Calendar.getInstance();
	    	cal.set(Calendar.YEAR,1970);
	    	cal.set(Calendar.MONTH,0);
	    	cal.set(Calendar.DAY_OF_MONTH,1);
	    	cal.set(Calendar.HOUR_OF_DAY,1);
	    	cal.set(Calendar.MINUTE,0);
	    	cal.set(Calendar.SECOND,0);
	    	cal.set(Calendar.MILLISECOND,0);
	    	// The device's empty-date value is compared with equals, so it must match to the
	    	// millisecond, and it is built in the server's default time zone.
	    	java.util.Date dFecVacia = cal.getTime();
	    	
	         Date dFecAct = new Date(System.currentTimeMillis());

	        ArrayList lstRondasEnviar=new ArrayList();
	        
	        for (int i = 0; i < lTam ; i++) 
	        {
	            rqDatosOt = rqListaOts.getDatosOt(i);
	            
                if (rqDatosOt.existsFlgMarcha() && (rqDatosOt.getFlgMarcha()!=null))
                {
                	// Recorded before the round is read, so an entry exists even for ids that
                	// match no round.
                	htEstadoRondaCentral.put(rqDatosOt.getIdOt(),rqDatosOt.getFlgMarcha());
                }
	           
	            log.info("ID_RONDA=" + rqDatosOt.getIdOt());
	            pRonda = CenmanEmRondas.read(object.getConnection(), rqDatosOt.getIdOt());                        
	            if (pRonda != null) 
	            {
	            	// validarEstadoOt reads these fields, so they must hold this round's stored
	            	// state and reason before the check below.
	            	strESTADOOT=pRonda.getCodEstado();
	            	strMOTIVOOT=pRonda.getCodMotivo();
	              flgBorrado = 0;
	              strEstado = pRonda.getCodEstado();
	              booCambioEst = false;
	              
	            	// The device code is read only when a tablet id is present; otherwise both
	            	// values are empty strings.
	            	String macTablet = request.existsIdTablet() ? request.getIdTablet() : "";
	            	String strCodTablet = request.existsIdTablet() ? request.getCodTablet() : "";
	        		Boolean booSync = checkSyncRound(object, pRonda.getIdRonda(), request.getNombrePDA(), macTablet, strCodTablet);
	            	
		            if(!this.validarEstadoOt() || !booSync)
		            {
		            	eliminarDocRondasRec(rqDatosOt.getIdOt(),pRonda.getNumRonda(),object);
		            }
		            else
		            {
		                // The text values "null" and "undefined" are treated as no flag; only "1"
		                // marks the round as deleted.
		                if(rqDatosOt.getFlgBorrado() != null && !rqDatosOt.getFlgBorrado().equals("null") && !rqDatosOt.getFlgBorrado().equals("undefined")) 
		                {  
		                    if (rqDatosOt.getFlgBorrado().equals("1"))
		                    {
		                        flgBorrado = 1;
		                    }
		                    else
		                    {
		                        flgBorrado = 0;
		                    }
		                }
	
	
		                if (flgBorrado != 0) 
		                { 
		                    log.info("OT Borrada en PDA:"+pRonda.getIdRonda());
		                    restaurarOt(pRonda, object.getConnection(),String.valueOf( object.getRequest().getUser().getId() ));
		                    htRondasBorradas.put(pRonda.getIdRonda(), "1");
		                } 
		                else
		                {
		                	// The state is derived in steps: a start date means executing, an end
		                	// date then means realised, and the status code overrides both.
		                	// Example: start, end and "COM" on a round whose close flag is true
		                	// give the closed state, today's close date and an entry in
		                	// htRondasCerradas.
		                	log.info("Fecha Real Inicio recibida: " + rqDatosOt.getFechaRealInicio());
	                        if (rqDatosOt.getFechaRealInicio() != null && !rqDatosOt.getFechaRealInicio().equals(dFecVacia) )
	                        {
	                            pRonda.setFecRealInicioTs(new Timestamp(rqDatosOt.getFechaRealInicio().getTime()));
	                            log.info(Fecha_Real_Inicio_guardada + pRonda.getFecRealInicioTs() );
	                            
	                            strEstado = CenManShared.getManOtEstadoEjec();
	                        }
	                        
	                        log.info("Fecha Real Final recibida: " + rqDatosOt.getFechaRealFinal());
	                        if (rqDatosOt.getFechaRealFinal() != null && !rqDatosOt.getFechaRealFinal().equals(dFecVacia) )
	                        {
	                            pRonda.setFecRealFinalTs(new Timestamp(rqDatosOt.getFechaRealFinal().getTime()));
	                            log.info(Fecha_Real_Final_guardada + pRonda.getFecRealFinalTs() );
	    
	                            strEstado = CenManShared.getManOtEstadoReali();
	                        }
	                        
		                    // Status codes other than COM and REC keep the state taken from the
		                    // dates. A missing code, or the text "null", gives realised or closed
		                    // whatever the dates were.
		                    if(rqDatosOt.getCodEstado() != null && !rqDatosOt.getCodEstado().equals("null"))
			                {
		                        if (rqDatosOt.getCodEstado().equals(strSTATUSCOMP))
		                        {
		                            strEstado = CenManShared.getManOtEstadoReali();
		                            if (!pRonda.isNullFlgCerrarRonda() && pRonda.getFlgCerrarRonda() == true)
		                            {
		                                strEstado = CenManShared.getManOtEstadoCerr();
		                                pRonda.setFecCierreOtExtended(dFecAct);
		                                htRondasCerradas.put(pRonda.getIdRonda(), "1");
		                            }
		                        }
		                        else if (rqDatosOt.getCodEstado().equals(strSTATUSRECHRND))
		                        {
		                            strEstado = CenManShared.getManOtEstadoCanc();
		                            // A rejected round takes its cancellation date from the
		                            // device, so that date must be present.
		                            pRonda.setFecCancelacionOtExtended(new Date(rqDatosOt.getFecCancelacion().getTime()));
		                            pRonda.setNullFecRealInicioTs();
		                        }
	            		    }
	                        else{
	                        	strEstado = CenManShared.getManOtEstadoReali();
	                        	if (!pRonda.isNullFlgCerrarRonda() && pRonda.getFlgCerrarRonda().booleanValue())
	    	                    {
	    	                        strEstado = CenManShared.getManOtEstadoCerr();
	    	                        pRonda.setFecCierreOtExtended(dFecAct);	    	                        
	    	                        htRondasCerradas.put(pRonda.getIdRonda(), "1");

	    	                    }
	                        }
	                        
	                        
	                        // The earliest measurement date replaces the start date sent with the
	                        // round. Failing that, a round with no start but an end date gets the
	                        // end date as its start. For a rejected round the start is cleared
	                        // again below.
	                        if (htFecRealInicio.containsKey(pRonda.getIdRonda())){
	                        	pRonda.setFecRealInicioTs(new Timestamp(((java.util.Date)htFecRealInicio.get(rqDatosOt.getIdOt())).getTime()));
	                        	log.info("Guardando fecha real de inicio:"+pRonda.getFecRealInicioTs());
	                        }
	                        else if (pRonda.getFecRealInicioTs() == null && rqDatosOt.getFechaRealFinal() != null){
	                        	pRonda.setFecRealInicioTs(new Timestamp(rqDatosOt.getFechaRealFinal().getTime()));	
	                        }
		                    
	                        // A state change is recorded so that a history row is written and
	                        // updateWoInfData lets the round through.
	                        if (!strEstado.equals(pRonda.getCodEstado())) 
			                { 
			                	booCambioEst=true;
			                	pRonda.setCodEstado(strEstado);
			                	htProcesadas.put(pRonda.getIdRonda(), "1");
			                }
	                        
		                    // Always replaces the waiting reason with the completed-by-device
		                    // reason, so this round no longer passes validarEstadoOt when it is
		                    // read again.
		                    pRonda.setCodMotivo(CenManShared.getMotivoCompletadoPDA());
		                    // Only MARCHA and PARADA change the operating condition; any other
		                    // text leaves it unchanged.
		                    if(rqDatosOt.getCodCondOpe()!=null){
			                    if(rqDatosOt.getCodCondOpe().equals(_MARCHA)){
			                    	pRonda.setCodCondicOp(CenManShared.getManCondOperacMarcha());
			                    }else if(rqDatosOt.getCodCondOpe().equals(_PARADA)){
			                    	pRonda.setCodCondicOp(CenManShared.getManCondOperacParada());
			                    }
		                    }
		                    
		                    pRonda.setFecCargaRondaExtended(dFecAct);
		                    
		                    // The loading user is the RACF name upper-cased, or otherwise the
		                    // login of the request's user.
		                    if(request.existsUserRacf())
		                    {
		                    	pRonda.setCodUsuarioCarga(request.getUserRacf().toUpperCase());
		                    }
		                    else
		                    {
		                    	GcssUser pUserSrv = GcssUser.read(object.getConnection(), request.getUser().getId());
		                    	pRonda.setCodUsuarioCarga(pUserSrv.getLoginName());
		                    }
		                    
		                    if (strSTATUSRECHRND.equals(rqDatosOt.getCodEstado())){
    		                	Log.getInstance().info("Ronda rechazada, vaciando fecha real de inicio");
    		                	pRonda.setNullFecRealInicioTs();
    		                }
    		                
		                    log.info("ID RONDA = " + pRonda.getIdRonda() + "OPTIMIST LOCK=" + pRonda.getOptimistLock() + " Estado: " + pRonda.getCodEstado()	);
		                    log.info("Optimist Lock Recibido = " + rqDatosOt.getOptimistLock().longValue());

		                    pRonda.setCodMotivo(CenManShared.getMotivoCompletadoPDA());
	
		                    
		                    pRonda.setUpdateDateExtended(dFecAct);
			                pRonda.setUpdateProgram(this.getClass().getName());
			                pRonda.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
			                
		                    pRonda.update(object.getConnection());
		                    
			            // Rounds are sent to the logbook only when the round integration parameter
			            // is enabled.
			            if( CenManEmRoundCloseUpdateService.checkParametrizationInstalation(object.getConnection(),object.getBundle(),
					    			CenManShared.getManIntegracionOPMTRondas())){
		                    	lstRondasEnviar.add(pRonda);
				            }
		                    // A round status of CANC also removes the round's documents, after the
		                    // round itself has been saved.
		                    if(strSTATUSRECH.equals(rqDatosOt.getCodEstado()))
			                {
			                	eliminarDocRondasRec(pRonda.getIdRonda(),pRonda.getNumRonda(),object);
			                }
	
		                    if(booCambioEst)
		                    {
		                        
		                    	CenmanEmRondaEstados pRondaEst = new CenmanEmRondaEstados();
	
		                	    pRondaEst.newId(object.getConnection());
		                	    pRondaEst.setCodEstado(strEstado);
		                	    pRondaEst.setIdRonda(pRonda.getIdRonda());
		                	    // This is a reference comparison. It is true when strEstado holds
		                	    // the very object getManOtEstadoCanc returned, as happens when it
		                	    // is assigned on rejection above.
		                	    if(strEstado==CenManShared.getManOtEstadoCanc())
		                	    {
		                	    	pRondaEst.setFecEstadoTs(new Timestamp(rqDatosOt.getFecCancelacion().getTime()));
		                	    }
		                	    else
		                	    {
		                	    	pRondaEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
		                	    }
		                	    if (!pRonda.isNullCodMotivo()) 
		                	    {
		                			pRondaEst.setCodMotivo(pRonda.getCodMotivo());
		                		}
		                	    pRondaEst.setCodResponsable(String.valueOf(request.getUser().getId()));
	
		                	    pRondaEst.setCreateDateExtended(dFecAct);	                    
		                	    pRondaEst.setUpdateDateExtended(dFecAct);
	
		                	    pRondaEst.setUpdateProgram(this.getClass().getName());
		                	    pRondaEst.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
	
		                	    pRondaEst.insert(object.getConnection());
		                    }
			                // When a completed round closes, its template no longer points to a
			                // current order.
			                if(rqDatosOt.getCodEstado() != null && !rqDatosOt.getCodEstado().equals("null"))
			                {
		                        if (rqDatosOt.getCodEstado().equals(strSTATUSCOMP))
		                        {
		                            if (!pRonda.isNullFlgCerrarRonda()&& pRonda.getFlgCerrarRonda() == true)
		                            {
			                	  		Long idPlantilla = pRonda.getIdPlantilla();
			                	  		CenmanEmPlantillas pPlantillas = CenmanEmPlantillas.read(object.getConnection(),idPlantilla);
			                	  		if(pPlantillas!=null)
			                	  		{	
		                	 				pPlantillas.setNullIdOtCurso();
		                	 				
		                	 				pPlantillas.setUpdateDateExtended(dFecAct);
		                	 				pPlantillas.setUpdateProgram(this.getClass().getName());
		                	 				pPlantillas.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
		                	 				pPlantillas.update(object.getConnection());
			                	 		}
		                            }
			                    }
			                }
		                }
			        }
	            }
	        }
	        return lstRondasEnviar;
	    }
	    
	    
	    /**
	     * Stores final reports for rounds. Reports that are blank or belong to rounds not
	     * synchronised with this device are skipped. Otherwise the first element row of the round
	     * is touched (optionally filtered by element), but only when the round was not deleted and
	     * either validarEstadoOt holds or the round was processed in this request. The report text
	     * then becomes the round's observations. validarEstadoOt reads the state fields last set
	     * by whichever earlier loop ran, not this report's round.
	     */
	    private void updateWoInfData(IGuardarDatosRequest.ListaInfFinal rqListaInf,ExecuteObject object) 
	    					throws InvalidRequest,SQLException,CenBusinessRuleException, GcgcCorruptedRegisterException 
	    {
	    	IGuardarDatosRequest.ListaInfFinal.DatosInforme  rqInforme = null;
	    	CenmanEmRondas pRonda = null;
	    	CenmanEmRondaElementos pRondaElem = null;
	    	List lstOtElem = null;
	    	long idSecElem=0;
	    	int lTam = rqListaInf.getDatosInformeCount();
		    	
		    StringBuffer strWhere = null;
	    	
	    	for (int i = 0; i < lTam ; i++) 
	    	{
	    		rqInforme = rqListaInf.getDatosInforme(i);
	    		
        		Boolean booSync = !htRondasNoSync.containsKey(rqInforme.getIdOt());

	    		if(!rqInforme.getInformeFinal().trim().equals("") && booSync){

	    			idSecElem = 0;
	    			
	    			log.info("Hay datos informe final para ID_RONDA = " + rqInforme.getIdOt());
	              
	    			// An element id of the text "null" means no element filter; any other value
	    			// must parse as a number.
	    			if (rqInforme.getIdSecuencialElementos() != null && !rqInforme.getIdSecuencialElementos().equals("null"))
	    			{
	    				idSecElem = Long.valueOf(rqInforme.getIdSecuencialElementos()).longValue();

	    			}
	                strWhere = new StringBuffer();
	                strWhere.append(_ID_RONDA_EQUALS).append(rqInforme.getIdOt().longValue());
	                 if (idSecElem > 0)
	                 {
	                     strWhere.append(" AND ID_SECUENCIAL_ELEMENTOS = ").append(idSecElem);
	                 }	                 
	                 lstOtElem =  CenmanEmRondaElementos.search(object.getConnection(),strWhere.toString(),null);
                
                log.info("ID OT ELEM = " + lstOtElem.size());
                log.info("Ot borradas= " + htRondasBorradas.containsKey(rqInforme.getIdOt()));
                log.info("Validar estado ot: " + validarEstadoOt());
                log.info("Ht Procesadas: " + htProcesadas.containsKey(rqInforme.getIdOt()));
	
		            // Only the audit fields of the first matching element row are rewritten, which
		            // marks it as updated.
		            if (lstOtElem.isEmpty()== false && htRondasBorradas.containsKey(rqInforme.getIdOt()) != true &&
                            (validarEstadoOt() == true || htProcesadas.containsKey(rqInforme.getIdOt()))) 	                
		            {
		                pRondaElem = (CenmanEmRondaElementos) lstOtElem.get(0);
	
		                    pRondaElem.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			                pRondaElem.setUpdateProgram(this.getClass().getName());
			                pRondaElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
	
		                pRondaElem.update(object.getConnection());
	
		            }
	    		
		    		if (rqInforme.getInformeFinal() != null && !rqInforme.getInformeFinal().equals(_NULL) && !rqInforme.getInformeFinal().equals("") )
		            {
		                pRonda =  CenmanEmRondas.read(object.getConnection(),rqInforme.getIdOt());
		                if (pRonda != null)
		                {
		                    pRonda.setObservaciones(rqInforme.getInformeFinal());
		                    pRonda.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			                pRonda.setUpdateProgram(this.getClass().getName());
			                pRonda.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		
		                    pRonda.update(object.getConnection());
		                }
		            }
	    		}
		            
	    	}
	    	
	    }
	    
	    /**
	     * Saves round measurements, raising an alarm when a value is at or beyond a limit. For
	     * each measurement the round must be open, not cancelled, not deleted, in the waiting
	     * state and synchronised. Rows matching the measurement date are updated, and if none
	     * match, rows with no date are used. When neither exists a new row is inserted. Each value
	     * is first written to the measurement store through the BDI connection; the round row is
	     * saved only when that write succeeds. Alarm counts per round gathered here are written at
	     * the end.
	     */
	    private void updateWoMeasures( IGuardarDatosRequest.ListaOtMedidas rqListaMedidas,
	    										ExecuteObject object) 
	    										throws InvalidRequest,SQLException,CenBusinessRuleException, GcgcCorruptedRegisterException                                        
	    {
	
	        IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida = null;
	        CenmanEmRondaMedidas pRondaMed = null;
	        CenmanEmRondas pRonda = null;
	        CenbdmMedidas pMed = null;
	    	List vMed = new Vector();
	    	String strCondition  ="";
	        // The second connection is always returned to the pool in the finally block.
	        Connection connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI, this.getClass().getName());
	    	long lContAlarmas = 0;
	    	// Maps a round id to the number of alarms found in this call. updateAlarmCounter
	    	// writes it, so a round's stored count reflects only the measurements of this request.
	    	Hashtable htAlarmasOt = new Hashtable();
	    	boolean booCerrada= false;
	    	long lonFlgManual = 0;
	    	boolean booFlgA1 = false;
	    	boolean booFlgA2 = false;
	    	
	    	try{
	        
	            long lMedCount = rqListaMedidas.getMedidaCount();
	            for (int i = 0; i < lMedCount; i++){
	              rqMedida = rqListaMedidas.getMedida(i);
	              pRonda = CenmanEmRondas.read(object.getConnection(), rqMedida.getIdOt());
	              if(pRonda != null){
	            	  strESTADOOT=pRonda.getCodEstado();
	            	  strMOTIVOOT=pRonda.getCodMotivo();
	            	  
		              // A round closed in the database counts as closed only if this request did
		              // not close it. Otherwise the state fields are forced to waiting/device
		              // download, so validarEstadoOt passes. Example: a round closed at step "COM"
		              // above still accepts its measurements.
		              if(!htRondasCerradas.containsKey(rqMedida.getIdOt()) && pRonda.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))
		            		booCerrada = true;	
		              else{
		            	  booCerrada = false;
		            	  strESTADOOT = CenManShared.getManOtEstadoEspera();	  
		              	  strMOTIVOOT = CenManShared.getMotivoEsperaDescPDA();	  
		              }
		              
	            	  Log.getInstance().info("Cerrada: "+booCerrada);
	            	  Log.getInstance().info("Borradas: "+htRondasBorradas.containsKey(rqMedida.getIdOt()));
	            	  Log.getInstance().info("Validar: "+this.validarEstadoOt());
		        	  Boolean booSync = !htRondasNoSync.containsKey(rqMedida.getIdOt());
	            	  if(!booCerrada
		            			  && !pRonda.getCodEstado().equals(CenManShared.getManOtEstadoCanc()) 
	            			  && htRondasBorradas.containsKey(rqMedida.getIdOt()) != true 
	            			  && this.validarEstadoOt()
	            			  && booSync )
		                {
		                  log.info("Fecha Medida:" + rqMedida.getFecha());
		                  if (rqMedida.existsFecha())
		                  {
		                	  if(CenBdiComunHelper.isOracle())
		                      {
				                	// The date literal is converted with the database's own
				                	// function: TO_DATE for Oracle, TO_TIMESTAMP for PostgreSQL.
				                	strCondition  ="ID_RONDA = " + rqMedida.getIdOt()
				                    			 +"AND ID_MEDIDA =" + Long.parseLong(rqMedida.getCodMedida())
				                    			 +" AND FECHA_MEDIDA_TS = TO_DATE('" + GuardarDatosHelper.getFecha(rqMedida.getFecha()) + FECHA;
		                      }
		            		  else if(CenBdiComunHelper.isPostgreSql())
		            		  {
					        	   strCondition = "ID_RONDA = " + rqMedida.getIdOt() + "AND ID_MEDIDA =" + Long.parseLong(rqMedida.getCodMedida()) 
					      			 		+" AND FECHA_MEDIDA_TS = TO_TIMESTAMP('" + GuardarDatosHelper.getFecha(rqMedida.getFecha()) + FECHA;
		            		  }      
		                  }
		                  else
		                  {
		                	  strCondition  ="ID_RONDA = " + rqMedida.getIdOt() + "AND ID_MEDIDA =" + Long.parseLong(rqMedida.getCodMedida()) + _AND_FEC_MED_NULL;
		                  }
	                	
		                  log.info("Condicion:"+strCondition);
		                  vMed =  CenmanEmRondaMedidas.search(object.getConnection(), strCondition, null);
		                  // If no row matches the date, the search falls back to rows of this
		                  // round and measurement that have no date yet.
		                  if (vMed.isEmpty() )
		                  {
		                      strCondition  ="ID_RONDA = " + rqMedida.getIdOt() + "AND ID_MEDIDA =" + Long.parseLong(rqMedida.getCodMedida()) + _AND_FEC_MED_NULL;
		                      log.info("Condicion #2:" + strCondition);
		                      vMed =  CenmanEmRondaMedidas.search(object.getConnection(), strCondition, null);
		                  }
	
		                long lTamMed = vMed.size();
	
		                      for (int j = 0; j < lTamMed; j++) 
		                      {
		                          pRondaMed =  (CenmanEmRondaMedidas)vMed.get(j);
		                          pMed = CenbdmMedidas.read(object.getConnection(), pRondaMed.getIdMedida());
		                          log.info("Actualizando medicï¿½n.");
		                          // The running count is taken from the table so that alarms keep
		                          // adding up across measurements of the same round.
		                          if (htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
		                        	  lContAlarmas = ((Long)htAlarmasOt.get(pRondaMed.getIdRonda())).longValue();
		                          }
		                          else{
		                        	  lContAlarmas = 0;
		                          }
		                          pRondaMed.setCodObserv(rqMedida.getObservaciones());
		                          pRondaMed.setComentarios(rqMedida.getObservaciones());
		                          // The measurement date is written only when both a value and a
		                          // date were sent.
		                          if (rqMedida.existsValorNum() && rqMedida.existsFecha() )
		                          {
		                        	  pRondaMed.setFechaMedidaTs(new Timestamp(rqMedida.getFecha().getTime()));
	
		                        	  log.info("Fecha medida:" + rqMedida.getFecha());
		                          }
		                          pRondaMed.setFlgMobile( true );
		                          pRondaMed.setFlgEnviadoTablet( true );
	                              if(rqMedida.existsFlgChipLeido())
	                              {
	                                  if (rqMedida.getFlgChipLeido().longValue() == 1)
	                                  {
	                                      pRondaMed.setFlgChipLeido(true);
	                                  }
	                                  else
	                                  {
	                                      pRondaMed.setFlgChipLeido(false);
	                                  }
	                              }
	                              else
	                              {
	                                  pRondaMed.setFlgChipLeido(false);
	                              }
	                              
		                          pRondaMed.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		                          pRondaMed.setUpdateProgram(this.getClass().getName());
		                          pRondaMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
	
		                          if ( rqMedida.getFlgCodBarras() != null)
		                          {
		                              if ( rqMedida.getFlgCodBarras().longValue() == 1)
		                              {
		                                  pRondaMed.setFlgCodBarrasLeido(true);
		                              }
		                              else
		                              {
		                                  pRondaMed.setFlgCodBarrasLeido(false);
		                              }
		                          }
		                          
		                          if ( rqMedida.existsFlgOtNtcAct() )
		                          {
		                              if ( rqMedida.getFlgOtNtcAct().longValue() == 1)
		                              {
		                            	  pRondaMed.setFlgOtNtcAct(true);
		                              }
		                              else
		                              {
		                            	  pRondaMed.setFlgOtNtcAct(false);
		                              }
		                          }
	
		                          if ( rqMedida.existsFlgOtNtcGen() )
		                          {
		                              if ( rqMedida.getFlgOtNtcGen().longValue() == 1)
		                              {
		                            	  pRondaMed.setFlgOtNtcGen(true);
		                              }
		                              else
		                              {
		                            	  pRondaMed.setFlgOtNtcGen(false);
		                              }
		                          }
	
		                          if ( rqMedida.existsFlgManual() )
		                          {
		                        	  pRondaMed.setFlgActMan(rqMedida.getFlgManual().longValue() == 1);
		                        	  lonFlgManual = rqMedida.getFlgManual().longValue();
		                          }
		                          else
		                        	  lonFlgManual = 0;
	
			                      // With alarm-4 notices enabled, both upper and lower alarms may
			                      // create incidences whatever the row's own flags say.
			                      if (CenManShared.getMANactivateAlarma4Avisos())
			                      {
			                          booFlgA1 = true;
			                          booFlgA2 = true;
			                      }
			                      else
			                      {
			                          booFlgA1 = pRondaMed.getFlgA1();
			                          booFlgA2 = pRondaMed.getFlgA2();
			                      }
		                          
		                          // Lower alarm, counting equality: with a lower limit of 10, a
		                          // value of 10 raises it. This applies only to numeric
		                          // measurements (no enumeration type) on rows not marked general.
		                          if (!pRondaMed.isNullAlarmaInf() && rqMedida.getValorNum() != null && rqMedida.getValorNum() <= pRondaMed.getAlarmaInf() && pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral())
		                          {
	
		                        	  if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
		                        			Log.getInstance().info("Hay Alarma Inferior. (Sin Igual)");
		                        			lContAlarmas++;
		                        			htAlarmasOt.put(pRondaMed.getIdRonda(),lContAlarmas);
			                                  // After the first alarm of a round, an incidence
			                                  // needs either both notice flags at 1, or a manual
			                                  // reading together with flag A2. The first alarm
			                                  // only needs A2. createIncidences then applies its
			                                  // own conditions.
			                                  if ((rqMedida.getFlgOtNtcAct().longValue() == 1 && rqMedida.getFlgOtNtcGen().longValue() == 1) ||
			                                          (lonFlgManual == 1 && booFlgA2 ))
				                              {
					                              createIncidences(pRondaMed, rqMedida.getValorNum(), pRonda, pRondaMed.getAlarmaInf(),object,rqMedida);
				                              }
		                        	  }
		                        	  else{
		                        			Log.getInstance().info("Hay Alarma Inferior. (Sin Igual)");
		                        			htAlarmasOt.put(pRondaMed.getIdRonda(),Long.valueOf( 1));
		                                      if (booFlgA2)
				                              {
					                              createIncidences(pRondaMed, rqMedida.getValorNum(), pRonda, pRondaMed.getAlarmaInf(),object,rqMedida);
				                              }
		                        	  }
		                          }
		                          else if (!pRondaMed.isNullAlarmaSup() && rqMedida.getValorNum() != null && rqMedida.getValorNum() >= pRondaMed.getAlarmaSup() && pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral())
		                          {
	
		                        	  if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
		                        			Log.getInstance().info("Hay Alarma Superior. (Con Igual)");
		                        			lContAlarmas++;
		                        			htAlarmasOt.put(pRondaMed.getIdRonda(),lContAlarmas);
		                                      if (booFlgA1)
				                              {
					                              createIncidences(pRondaMed, rqMedida.getValorNum(), pRonda, pRondaMed.getAlarmaSup(),object,rqMedida);
				                              }
		                        	  }
		                        	  else{
		                        			Log.getInstance().info("Hay Alarma Superior. (Con Igual)");
		                        			htAlarmasOt.put(pRondaMed.getIdRonda(),Long.valueOf( 1));
		                                      if (booFlgA1)
				                              {
					                           	  createIncidences(pRondaMed, rqMedida.getValorNum(), pRonda, pRondaMed.getAlarmaSup(),object,rqMedida);
				                              }
		                        	  }
		                          }
		                          else if (!pMed.isNullCodTipoEnum()
		                                  && !pRondaMed.getFlgGeneral() 
		                        		  && rqMedida.getValorNum() != null
		                                  && ((!pRondaMed.isNullAlarmaInf() && rqMedida.getValorNum().doubleValue() == pRondaMed.getAlarmaInf()) 
		                                          || (!pRondaMed.isNullAlarmaSup() && rqMedida.getValorNum().doubleValue() == pRondaMed.getAlarmaSup())
		                                          || (!pRondaMed.isNullAlarma3() && rqMedida.getValorNum().doubleValue() == pRondaMed.getAlarma3()) ) )
		                          {
		                              lContAlarmas = checkAlarms(htAlarmasOt,pRondaMed,pRonda,rqMedida,object,lContAlarmas);
		                          }
	                              
		                          if ( rqMedida.existsValorNum() )
		                          {
		                              // Only a successful write to the measurement store commits
		                              // that connection, computes the deviation, updates the alarm
		                              // count and saves the row. When the store answers false, the
		                              // row is left unchanged.
		                              if( updateMeasurementBDI(pRondaMed, rqMedida.getValorNum(), connBDI,object.getBundle(),object.getRequest()))
		                              {
		                          	connBDI.commit();
		                          	
		                          	if(!pRondaMed.isNullValorAlarma4Usuario()){
		                          		pRondaMed.setValorDesviacion(GuardarDatosHelper.obtenerDesviacion(pRondaMed,rqMedida.getValorNum(),object));
		                          		lContAlarmas = GuardarDatosHelper.checkAlarmsDesvio(htAlarmasOt,pRondaMed,lContAlarmas);
		                          	}
		                          	pRondaMed.update(object.getConnection());
		                              }
	                            }
		                          else
		                          {
		                              pRondaMed.update(object.getConnection());
		                          }
	
		                      }
		                
	
	                      // No existing row: a new manual row is built. It is inserted only after
	                      // the measurement store accepts the value, or directly when there is no
	                      // value.
	                      if (vMed == null || vMed.isEmpty() != false)
		                      {
								log.info("Insertando medicï¿½n.");
		                          pRondaMed = new CenmanEmRondaMedidas();
		                          pRondaMed.setIdRonda(rqMedida.getIdOt());
		                          pRondaMed.setIdMedida(Long.parseLong(rqMedida.getCodMedida()));
			                          // The inventory id comes from the round's element, or is 0
			                          // when the element is not found.
			                          pRondaMed.setIdSecuencialInventario(getIdSecuencialInventario(pRonda.getIdSecuencialElementos(),object.getConnection()));
			                          pRondaMed.setFlgManual( true );
		                         	 	
				                      pRondaMed.setCodObserv(rqMedida.getObservaciones());
				                      pRondaMed.setComentarios(rqMedida.getObservaciones());
				                      if (rqMedida.existsValorNum() && rqMedida.existsFecha() )
				                      {
				                    	  pRondaMed.setFechaMedidaTs(new Timestamp(rqMedida.getFecha().getTime()));
				                      }
				                      pRondaMed.setFlgMobile( true );
				                      pRondaMed.setFlgEnviadoTablet( true );
				                      if(rqMedida.existsFlgChipLeido())
				                      {
				                          if (rqMedida.getFlgChipLeido().longValue() == 1)
				                          {
				                              pRondaMed.setFlgChipLeido(true);
				                          }
				                          else
				                          {
				                              pRondaMed.setFlgChipLeido(false);
				                          }
				                      }
				                      else
				                      {
				                          pRondaMed.setFlgChipLeido(false);
				                      }
			                          if ( rqMedida.existsFlgOtNtcAct() )
			                          {
			                              if ( rqMedida.getFlgOtNtcAct().longValue() == 1)
			                              {
			                                  pRondaMed.setFlgOtNtcAct(true);
			                              }
			                              else
			                              {
			                                  pRondaMed.setFlgOtNtcAct(false);
			                              }
			                          }
	
			                          if ( rqMedida.existsFlgOtNtcGen() )
			                          {
			                              if ( rqMedida.getFlgOtNtcGen().longValue() == 1)
			                              {
			                                  pRondaMed.setFlgOtNtcGen(true);
			                              }
			                              else
			                              {
			                                  pRondaMed.setFlgOtNtcGen(false);
			                              }
			                          }

			                          pRondaMed.setCreateDateExtended(new Date(System.currentTimeMillis()));
			                          pRondaMed.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			                          pRondaMed.setUpdateProgram(this.getClass().getName());
			                          pRondaMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
	
	
			                          // The id is taken before the value is written, so the insert
			                          // below and the deviation calculation have it.
			                          pRondaMed.newId(object.getConnection());
	
			                          if ( rqMedida.getFlgCodBarras() != null)
			                          {
			                              if ( rqMedida.getFlgCodBarras().longValue() == 1)
			                              {
			                                  pRondaMed.setFlgCodBarrasLeido(true);
			                              }
			                              else
			                              {
			                                  pRondaMed.setFlgCodBarrasLeido(false);
			                              }
			                          }
	
	                              if ( rqMedida.existsValorNum() )
	                              {
	                                  if(insertMeasurementBDI(pRondaMed, rqMedida.getValorNum(), connBDI, object.getRequest()))
	                                  {
	                              	if(!pRondaMed.isNullValorAlarma4Usuario()){
	                              		pRondaMed.setValorDesviacion(GuardarDatosHelper.obtenerDesviacion(pRondaMed,rqMedida.getValorNum(),object));
	                              		lContAlarmas = GuardarDatosHelper.checkAlarmsDesvio(htAlarmasOt,pRondaMed,lContAlarmas);
	                              	}
	                              	pRondaMed.insert(object.getConnection());
									connBDI.commit();
	                                  }
	                                }
	                              else
	                              {
	                                  pRondaMed.insert(object.getConnection());
	                              }
		                      }
	                }
	            }
	         }
	    	}
	    	finally{
	    		
					freeBDIConnection(connBDI);
				
        			
	    	}
	    	
	    	// Runs after the second connection is released and only if the loop finished without
	    	// an exception.
	    	updateAlarmCounter(htAlarmasOt,object);
	
	    }
	    
    	/**
    	 * Same flow as updateWoMeasures, but limits are strict: with a lower limit of 10, a value
    	 * of 10 raises nothing and 9.5 raises an alarm. Field copying is done by
    	 * setValuesRoundMeasures and row creation by insertMeasure. Every lower alarm here needs
    	 * flag A2 and every upper one A1, whether or not it is the round's first.
    	 */
    	private void updateWoMeasuresSinIgual( IGuardarDatosRequest.ListaOtMedidas rqListaMedidas,
											ExecuteObject object) 
							throws InvalidRequest,SQLException,CenBusinessRuleException, GcgcCorruptedRegisterException                                        
	    {
	
	        IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida = null;
	        CenmanEmRondaMedidas pRondaMed = null;
	        CenmanEmRondas pRonda = null;
	        CenbdmMedidas pMed = null;
	    	List vMed = new Vector();
	    	String strCondition  ="";
	        Connection connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI, this.getClass().getName());
	    	long lContAlarmas = 0;
	    	Hashtable htAlarmasOt = new Hashtable();
	    	boolean booCerrada= false;
	    	
	    	boolean booFlgA1 = false;
	    	boolean booFlgA2 = false;
	    	
	    	try{
	        
	            long lMedCount = rqListaMedidas.getMedidaCount();
	            for (int i = 0; i < lMedCount; i++){
	              rqMedida = rqListaMedidas.getMedida(i);
	              pRonda = CenmanEmRondas.read(object.getConnection(), rqMedida.getIdOt());
	              if(pRonda != null){
	            	  strESTADOOT=pRonda.getCodEstado();
	            	  strMOTIVOOT=pRonda.getCodMotivo();
	            	  
		              if(!htRondasCerradas.containsKey(rqMedida.getIdOt()) && pRonda.getCodEstado().equals(CenManShared.getManOtEstadoCerr()))
		            		booCerrada = true;	
		              else{
		            	  booCerrada = false;
		            	  strESTADOOT = CenManShared.getManOtEstadoEspera();	  
		              	  strMOTIVOOT = CenManShared.getMotivoEsperaDescPDA();	  
		              }
		              
	            	  Log.getInstance().info("Cerrada: "+booCerrada);
	            	  Log.getInstance().info("Borradas: "+htRondasBorradas.containsKey(rqMedida.getIdOt()));
	            	  Log.getInstance().info("Validar: "+this.validarEstadoOt());
		        	  Boolean booSync = !htRondasNoSync.containsKey(rqMedida.getIdOt());
	            	  if(!booCerrada
		            			  && !pRonda.getCodEstado().equals(CenManShared.getManOtEstadoCanc()) 
	            			  && htRondasBorradas.containsKey(rqMedida.getIdOt()) != true 
	            			  && this.validarEstadoOt()
	            			  && booSync )
	                {
		                  log.info("Fecha Medida:" + rqMedida.getFecha());
		                  
		                  if (rqMedida.existsFecha())
		                  {
		                	  if(CenBdiComunHelper.isOracle())
		                      {
				                	strCondition  ="ID_RONDA = " + rqMedida.getIdOt()
				                    			 +"AND ID_MEDIDA =" + Long.parseLong(rqMedida.getCodMedida())
				                    			 +" AND FECHA_MEDIDA_TS = TO_DATE('" + GuardarDatosHelper.getFecha(rqMedida.getFecha()) + FECHA;
		                      }
		            		  else if(CenBdiComunHelper.isPostgreSql())
		            		  {
		            			   strCondition = "ID_RONDA = " + rqMedida.getIdOt() + "AND ID_MEDIDA =" + Long.parseLong(rqMedida.getCodMedida()) 
				      					+" AND FECHA_MEDIDA_TS = TO_TIMESTAMP('" + GuardarDatosHelper.getFecha(rqMedida.getFecha()) + FECHA;
		            		  }      		                
		                  }
		                  else
		                  {
		                	  strCondition  ="ID_RONDA = " + rqMedida.getIdOt() + "AND ID_MEDIDA =" + Long.parseLong(rqMedida.getCodMedida()) + _AND_FEC_MED_NULL;
		                  }
	                		  
		                  log.info("Condicion:"+strCondition);
		                  vMed =  CenmanEmRondaMedidas.search(object.getConnection(), strCondition, null);
		                  if (vMed.isEmpty() )
		                  {
		                      strCondition  ="ID_RONDA = " + rqMedida.getIdOt() + "AND ID_MEDIDA =" + Long.parseLong(rqMedida.getCodMedida()) + _AND_FEC_MED_NULL;
		                      log.info("Condicion #2:" + strCondition);
		                      vMed =  CenmanEmRondaMedidas.search(object.getConnection(), strCondition, null);
		                  }
	
		                long lTamMed = vMed.size();
	
		                      for (int j = 0; j < lTamMed; j++) 
		                      {
		                          pRondaMed =  (CenmanEmRondaMedidas)vMed.get(j);
		                          pMed = CenbdmMedidas.read(object.getConnection(), pRondaMed.getIdMedida());
		                          log.info("Actualizando medicï¿½n.");
		                          if (htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
		                        	  lContAlarmas = ((Long)htAlarmasOt.get(pRondaMed.getIdRonda())).longValue();
		                          }
		                          else{
		                        	  lContAlarmas = 0;
		                          }

		                          // Copies the device fields onto the existing row, and sets the
		                          // manual flag when one was sent.
		                          pRondaMed = setValuesRoundMeasures(pRondaMed,rqMedida,object);
	
			                      if (CenManShared.getMANactivateAlarma4Avisos())
			                      {
			                          booFlgA1 = true;
			                          booFlgA2 = true;
			                      }
			                      else
			                      {
			                          booFlgA1 = pRondaMed.getFlgA1();
			                          booFlgA2 = pRondaMed.getFlgA2();
			                      }
		                          
		                          if (!pRondaMed.isNullAlarmaInf() && rqMedida.getValorNum() != null && rqMedida.getValorNum() < pRondaMed.getAlarmaInf() && pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral())
		                          {
	
		                        	  if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
		                        			Log.getInstance().info("Hay Alarma Inferior. (Sin Igual)");
		                        			lContAlarmas++;
		                        			htAlarmasOt.put(pRondaMed.getIdRonda(),lContAlarmas);
		                                      if (booFlgA2)
				                              {
					                              createIncidences(pRondaMed, rqMedida.getValorNum(), pRonda, pRondaMed.getAlarmaInf(),object,rqMedida);
				                              }
		                        	  }
		                        	  else{
		                        			Log.getInstance().info("Hay Alarma Inferior. (Sin Igual)");
		                        			htAlarmasOt.put(pRondaMed.getIdRonda(),Long.valueOf( 1));
		                                      if (booFlgA2)
				                              {
					                              createIncidences(pRondaMed, rqMedida.getValorNum(), pRonda, pRondaMed.getAlarmaInf(),object,rqMedida);
				                              }
		                        	  }
		                          }
		                          else if (!pRondaMed.isNullAlarmaSup() && rqMedida.getValorNum() != null && rqMedida.getValorNum() > pRondaMed.getAlarmaSup() && pMed.isNullCodTipoEnum() && !pRondaMed.getFlgGeneral())
		                          {
	
		                        	  if(htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
		                        			Log.getInstance().info("Hay Alarma Superior. (Sin Igual)");
		                        			lContAlarmas++;
		                        			htAlarmasOt.put(pRondaMed.getIdRonda(),lContAlarmas);
		                                      if (booFlgA1)
				                              {
					                              createIncidences(pRondaMed, rqMedida.getValorNum(), pRonda, pRondaMed.getAlarmaSup(),object,rqMedida);
				                              }
		                        	  }
		                        	  else{
		                        			Log.getInstance().info("Hay Alarma Superior. (Sin Igual)");
		                        			htAlarmasOt.put(pRondaMed.getIdRonda(),Long.valueOf( 1));
		                                      if (booFlgA1)
				                              {
					                           	  createIncidences(pRondaMed, rqMedida.getValorNum(), pRonda, pRondaMed.getAlarmaSup(),object,rqMedida);
				                              }
		                        	  }
		                          }
		                          else if (!pMed.isNullCodTipoEnum() 
		                        		  && !pRondaMed.getFlgGeneral() 
		                        		  && rqMedida.getValorNum() != null
		                                  && ((!pRondaMed.isNullAlarmaInf() && rqMedida.getValorNum().doubleValue() == pRondaMed.getAlarmaInf())
		                                          ||  (!pRondaMed.isNullAlarmaSup() && rqMedida.getValorNum().doubleValue() == pRondaMed.getAlarmaSup())
		                                          ||  (!pRondaMed.isNullAlarma3() && rqMedida.getValorNum().doubleValue() == pRondaMed.getAlarma3()) ) )
		                          {
		                              lContAlarmas = checkAlarms(htAlarmasOt,pRondaMed,pRonda,rqMedida,object,lContAlarmas);
		                          }
	                              
		                          if ( rqMedida.existsValorNum() )
		                          {
		                              if(updateMeasurementBDI(pRondaMed, rqMedida.getValorNum(), connBDI,object.getBundle(),object.getRequest()))
		                              {
		                          	connBDI.commit();
		                          	
		                          	if(!pRondaMed.isNullValorAlarma4Usuario()){
		                          		pRondaMed.setValorDesviacion(GuardarDatosHelper.obtenerDesviacion(pRondaMed,rqMedida.getValorNum(),object));
		                          		lContAlarmas = GuardarDatosHelper.checkAlarmsDesvio(htAlarmasOt,pRondaMed,lContAlarmas);
		                          	}
		                          	
		                          	pRondaMed.update(object.getConnection());
		                              }
	                            }
		                          else
		                          {
		                              pRondaMed.update(object.getConnection());
		                          }
	
		                      }
		                
	
	                      if (vMed == null || vMed.isEmpty() != false)
		                      {
								log.info("Insertando medicï¿½n.");
		                          // insertMeasure only builds the row and assigns its id; it is
		                          // stored below after the value write succeeds.
		                          pRondaMed = insertMeasure(pRonda, rqMedida,object);

	                              if ( rqMedida.existsValorNum() )
	                              {
	                                  if(insertMeasurementBDI(pRondaMed, rqMedida.getValorNum(), connBDI, object.getRequest()))
	                                  {
					                if(!pRondaMed.isNullValorAlarma4Usuario()){
					                	pRondaMed.setValorDesviacion(GuardarDatosHelper.obtenerDesviacion(pRondaMed,rqMedida.getValorNum(),object));
					                	lContAlarmas = GuardarDatosHelper.checkAlarmsDesvio(htAlarmasOt,pRondaMed,lContAlarmas);
					                }
	                              	pRondaMed.insert(object.getConnection());
									connBDI.commit();
	                                  }
	                                }
	                              else
	                              {
	                                  pRondaMed.insert(object.getConnection());
	                              }
		                      }
	                }
	            }
	         }
	    	}
	    	finally{
	    		
					freeBDIConnection(connBDI);
				
        			
	    	}
	    	
	    	updateAlarmCounter(htAlarmasOt,object);
	
	    }

	/**
	 * Writes each round's alarm count from the table onto the round, replacing the stored number.
	 * The keys are the boxed round ids added by the measurement methods.
	 */
	private void updateAlarmCounter(Hashtable htAlarmasOt, ExecuteObject object) 
    														throws SQLException,CenBusinessRuleException, 
    																InvalidRequest, GcgcCorruptedRegisterException 
	{
    	CenmanEmRondas pRonda = null;
		
    	Enumeration ots = htAlarmasOt.keys();
    	while(ots.hasMoreElements()){
    	  Long lonIdOt = (Long) ots.nextElement();
    	  
    	  pRonda = CenmanEmRondas.read(object.getConnection(), lonIdOt);
    	  pRonda.setNumAlarmas(((Long)htAlarmasOt.get(lonIdOt)).longValue());
          pRonda.setUpdateDateExtended(new Date(System.currentTimeMillis()));
          pRonda.setUpdateProgram(this.getClass().getName());
          pRonda.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

          pRonda.update(object.getConnection());
    	}
	}

	    /**
	     * Applies each mobile work order. An order is handled when it exists and passes the
	     * helper's status check. It is then processed when it is in the waiting state and
	     * synchronised, or whenever the getManEnableGestOtIberd setting is on, since && binds
	     * before ||. Otherwise its OT documents are deleted. Processing mirrors updateWoData, with
	     * the rules for partial sync, rejection and pending described below.
	     */
	    private void updateWoMobData( IGuardarDatosRequest request, IGuardarDatosRequest.ListaOtsMov rqListaOts,
	    														ExecuteObject object)
	    							throws InvalidRequest,SQLException,GcgcCorruptedRegisterException,BusinessRuleException
	    {
	    	
	        IGuardarDatosRequest.ListaOtsMov.DatosOtMov       rqDatosOt   = null;

	    	CenmanEmOrdenTrabajo pOt = null;
	        
	        String strEstado = "";	        
	        String strParteObjeto = null;
	        boolean booCambioEst=false;
	        boolean ibHabGestOtIberdrola = CenManShared.getManEnableGestOtIberd();

	        int lTam = rqListaOts.getDatosOtMovCount();

	        long flgBorrado = 0;

	        // Date the mobile client sends when a date is empty
	    	Calendar cal = Calendar.getInstance();
	    	cal.set(Calendar.YEAR,1970);
	    	cal.set(Calendar.MONTH,0);
	    	cal.set(Calendar.DAY_OF_MONTH,1);
	    	cal.set(Calendar.HOUR_OF_DAY,1);
	    	cal.set(Calendar.MINUTE,0);
	    	cal.set(Calendar.SECOND,0);
	    	cal.set(Calendar.MILLISECOND,0);
	    	
	    	java.util.Date dFecVacia = cal.getTime();

	         Date dFecAct = new Date(System.currentTimeMillis());

			// In a partial synchronisation the state and reason are left as stored, and no
			// state-history row is written.
			boolean booSincronizacionParcial = false;
			if(request.existsSincronizacionParcial() && request.getSincronizacionParcial())
			{
				booSincronizacionParcial=true;
			}

	        for (int i = 0; i < lTam ; i++)
	        {	        	
	            rqDatosOt = rqListaOts.getDatosOtMov(i);

	            log.info("ID_OT=" + rqDatosOt.getIdOt());
	            pOt = CenmanEmOrdenTrabajo.read(object.getConnection(), rqDatosOt.getIdOt());
	            
     		    if(pOt != null
     		    		&& GuardarDatosHelper2.validateWoStatus(pOt.getIdOt(), object)
     		    	)
     		    {
                    strESTADOOT=pOt.getCodEstado();
                	strMOTIVOOT=pOt.getCodMotivo();
    	            flgBorrado = 0;
    	              	            	
	            	String macTablet = request.existsIdTablet() ? request.getIdTablet() : "";
	            	String strCodTablet = request.existsIdTablet() ? request.getCodTablet() : "";
	        		Boolean booSync = GuardarDatosHelper.checkSyncWorkOrder(object.getConnection(), pOt.getIdOt(),
	        				request.getNombrePDA(), macTablet, strCodTablet, htOtsNoSync);
	            	
  		            if(this.validarEstadoOt() && booSync || ibHabGestOtIberdrola)
  		            {
    		            if(rqDatosOt.getFlgBorrado() != null && !rqDatosOt.getFlgBorrado().equals("null") && !rqDatosOt.getFlgBorrado().equals("undefined"))
    		            {
    		                // The delete flag is ignored for orders whose device status is CANC.
    		                if (rqDatosOt.getFlgBorrado().equals("1") && !rqDatosOt.getCodEstado().equals(strSTATUSRECH) )
    		                {
    		                    flgBorrado = 1;
    		                }
    		                else
    		                {
    		                    flgBorrado = 0;
    		                }
    		            }


    		            if (flgBorrado != 0)
    		            {
		            		log.info("OT Borrada en PDA:"+pOt.getIdOt());
		            		
		                    GuardarDatosHelper.restaurarOtMov(pOt, object.getConnection(),String.valueOf( object.getRequest().getUser().getId() ));
		                    
		                    htOtsBorradas.put(pOt.getIdOt(), "1");
    		            }
    		            else
    		            {
    		                log.info("Fecha Real Inicio recibida: " + rqDatosOt.getFechaRealInicio());
    		                // Dates are stored whatever the setting. The branch below stores them
    		                // again and also derives the state.
    		                if (rqDatosOt.getFechaRealInicio() != null && !rqDatosOt.getFechaRealInicio().equals(dFecVacia) )
    		                {
    		                    pOt.setFecRealInicioTs(new Timestamp(rqDatosOt.getFechaRealInicio().getTime()));
    		                    log.info(Fecha_Real_Inicio_guardada + pOt.getFecRealInicioTs());
    		                }
    		                if (rqDatosOt.getFechaRealFinal() != null && !rqDatosOt.getFechaRealFinal().equals(dFecVacia) )
    		                {
    		                    pOt.setFecRealFinalTs(new Timestamp(rqDatosOt.getFechaRealFinal().getTime()));
    		                    log.info(Fecha_Real_Final_guardada + pOt.getFecRealFinalTs());
    		                }
    		            	// With the setting on, the state stays as stored, so dates alone never
    		            	// change it.
    		            	if(!ibHabGestOtIberdrola){
	    		                if(rqDatosOt.getFechaRealInicio() != null && !rqDatosOt.getFechaRealInicio().equals(dFecVacia) )
	    		                {
	                                pOt.setFecRealInicioTs(new Timestamp(rqDatosOt.getFechaRealInicio().getTime()));
	                                log.info(Fecha_Real_Inicio_guardada + pOt.getFecRealInicioTs());
	    		                    strEstado = CenManShared.getManOtEstadoEjec();
	    		                }

	                            log.info("Fecha Real Final recibida: " + rqDatosOt.getFechaRealFinal());
	    		                if (rqDatosOt.getFechaRealFinal() != null && !rqDatosOt.getFechaRealFinal().equals(dFecVacia) )
	    		                {
	                                pOt.setFecRealFinalTs(new Timestamp(rqDatosOt.getFechaRealFinal().getTime()));
	                                log.info(Fecha_Real_Final_guardada + pOt.getFecRealFinalTs() );
	                              
	    		                    strEstado = CenManShared.getManOtEstadoReali();
	    		                }
	    		                
	    		                if(rqDatosOt.getCodEstado() != null && !rqDatosOt.getCodEstado().equals("null"))
	    		                {
	                                if (rqDatosOt.getCodEstado().equals(strSTATUSCOMP))
	                                {
	                                    strEstado = CenManShared.getManOtEstadoReali();
	                                    if (!pOt.isNullFlgCerrarRonda() && pOt.getFlgCerrarRonda()== true)
	                                    {
	                                        strEstado = CenManShared.getManOtEstadoCerr();
	                                        pOt.setFecCierreOtExtended(dFecAct);
	                                        htOtsCerradas.put(pOt.getIdOt(), "1");
	                                    }

	                                }
	                                else if (rqDatosOt.getCodEstado().equals(strSTATUSRECH))
	                                {
	                                    strEstado = CenManShared.getManOtEstadoEspera();
            						    if(!booSincronizacionParcial)
            							{
            							pOt.setCodMotivo(CenManShared.getManOtMovMotivoRech());
            							}
	                                    
	                                    pOt.setFecCancelacionOtExtended(new Date(rqDatosOt.getFecCancelacion().getTime()));

    					                if (rqDatosOt.getCodMotivoCancel() != null)
    				                    {
    					            	pOt.setObservaciones(rqDatosOt.getCodMotivoCancel());
    					                }

                                        pOt.setNullFecRealInicioTs();
                                        pOt.setNullFecRealFinalTs();
                                        booCambioEst = true;
	                                }
	                            }
	                            else{
	                            	strEstado = CenManShared.getManOtEstadoReali();
	                            	if (!pOt.isNullFlgCerrarRonda() && pOt.getFlgCerrarRonda().booleanValue())
	        	                    {
	        	                        strEstado = CenManShared.getManOtEstadoCerr();
	        	                        pOt.setFecCierreOtExtended(dFecAct);
	        	                        htOtsCerradas.put(pOt.getIdOt(), "1");
    	    	                    }
	                            }
	                            
    		                }else strEstado=pOt.getCodEstado();
	    		                
    		                // The order is marked processed on any state difference. The new state
    		                // is written only outside a partial sync and when the device status is
    		                // not PEND.
    		                if (!strEstado.equals(pOt.getCodEstado()) && !"".equals(strEstado))
    		                {
    		                	booCambioEst=true;
    		                	if(!booSincronizacionParcial && !strSTATUSPEND.equals(rqDatosOt.getCodEstado())){
    		                		pOt.setCodEstado(strEstado);
    		                	}
    		                	htOtsProcesadas.put(pOt.getIdOt(), "1");
    		                }
    		                if(!strSTATUSRECH.equals(rqDatosOt.getCodEstado()) && !booSincronizacionParcial
    		                		&& !ibHabGestOtIberdrola
    		                  )
                            {
                                pOt.setCodMotivo(CenManShared.getMotivoCompletadoPDA());
                            }
		                    pOt.setFecCargaRondaExtended(dFecAct);

		                    // The RACF name is stored as sent, not upper-cased as for rounds, and
		                    // only when the validate-user parameter is set.
		                    if(request.existsUserRacf()
		                    		&& CenManSincronizacionRondasHelper.checkInstalationParamValidateUserRacf(object.getConnection()))
		                    {
		                    	pOt.setCodUsuarioCarga(request.getUserRacf());
		                    }
		                    else
		                    {
		                    	GcssUser pUserSrv = GcssUser.read(object.getConnection(), request.getUser().getId());
		                    	pOt.setCodUsuarioCarga(pUserSrv.getLoginName());
		                    }

                            log.info("ID OT = " + pOt.getIdOt() + "OPTIMIST LOCK=" + pOt.getOptimistLock() );
                            log.info("Optimist Lock Recibido = " + rqDatosOt.getOptimistLock().longValue());

                            if(rqDatosOt.existsIdAveria()) {
                                pOt.setFlgAveria(true);
                            }
                            if (rqDatosOt.existsEstadoAutorOt())
                            {
                                pOt.setEstadoAutorOt(rqDatosOt.getEstadoAutorOt());
                            }

                            if (rqDatosOt.existsEstadoEjecOt())
                            {
                                pOt.setEstadoEjecOt(rqDatosOt.getEstadoEjecOt());
                            }

                            if (rqDatosOt.existsEstadoCumpOt())
                            {
                                pOt.setEstadoCumplimOt(rqDatosOt.getEstadoCumpOt());
                            }

                            if(rqDatosOt.existsFlgEjecMobile())
                            {
                                pOt.setFlgEjecMobile(rqDatosOt.getFlgEjecMobile());
                            }

                            pOt.setUpdateDateExtended(dFecAct);
      	                    pOt.setUpdateProgram(this.getClass().getName());
      	                    pOt.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );

                            pOt.update(object.getConnection());
	    	                
		                    // A notification is sent when sync mail is enabled and the order ended
		                    // up realised.
		                    if (CenManShared.getMANActivateEnvCorSync() && pOt.getCodEstado().equals(CenManShared.getManOtEstadoReali()))
		                    {
		                    	CenManSincronizacionRondasHelper2.enviarCorreo(pOt.getNumOt(),true,object.getConnection());
		                    }

							if (strSTATUSRECH.equals(rqDatosOt.getCodEstado()))
							{
								eliminarDocOtsRec(pOt.getIdOt(),pOt.getNumOt(),object);
	    	                }
		                    // A failure id from the device creates a failure row tied to the
		                    // order's element and inventory.
		                    if(rqDatosOt.existsIdAveria())
		                    {
		                        CenmanEmOtAverias pOtAverias = new CenmanEmOtAverias();

		                        pOtAverias.newId(object.getConnection());
		                        pOtAverias.setCreateDate(new Date(System.currentTimeMillis()));
		                        pOtAverias.setUpdateDate(new Date(System.currentTimeMillis()));
		                        pOtAverias.setUpdateUser( String.valueOf( request.getUser().getId()) );
		                        pOtAverias.setUpdateProgram(this.getClass().getName());

		                        pOtAverias.setIdOt(pOt.getIdOt());

		                        pOtAverias.setIdAveria(rqDatosOt.getIdAveria());
		                        pOtAverias.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
		                        pOtAverias.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
		                        if (rqDatosOt.existsFechaFallo()) {
		                            pOtAverias.setFecAveriaTs(new Timestamp(rqDatosOt.getFechaFallo().getTime()));
		                        }
		                        if (rqDatosOt.existsCodSintoma() ) {
		                            pOtAverias.setCodSintoma(rqDatosOt.getCodSintoma());
		                        }
		                        if (rqDatosOt.existsCodEfecto() ) {
		                            pOtAverias.setCodEfecto(rqDatosOt.getCodEfecto());
		                        }
		                        if (rqDatosOt.existsCodCausa() ) {
		                            pOtAverias.setCodCausa(rqDatosOt.getCodCausa());
		                        }
		                        if (rqDatosOt.existsCodAccion() ) {
		                            pOtAverias.setCodAcCorrec(rqDatosOt.getCodAccion());
		                        }
		                        strParteObjeto = GuardarDatosHelper.obtenerTipoObjetoGen(object);
		                        if (strParteObjeto != null)
		                        {
		                            pOtAverias.setCodTipoObjeto(strParteObjeto);
		                        }
		                        else
		                        {
		                            pOtAverias.setNullCodTipoObjeto();
		                        }

		                        pOtAverias.insert(object.getConnection());
		                    }
    	                	// A history row is written only if none exists for this order at the
    	                	// same second. Two changes in one second leave a single row.
    	                	if(booCambioEst && !booSincronizacionParcial) {

    	                		String strDateFormatted="";
    	                		
    	    					SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
    	    					strDateFormatted = formatter.format(new Timestamp((new java.util.Date()).getTime()));
    	    					
    	    					String strCond = "";
    	    					if(CenBdiComunHelper.isOracle()){
	    		                	strCond="ID_OT = "+pOt.getIdOt()+" AND FEC_ESTADO_TS = to_date ('" +strDateFormatted 
	    		                				+ FECHA;
    	    					}else if(CenBdiComunHelper.isPostgreSql()){
    	    						strCond="ID_OT = "+pOt.getIdOt()+" AND FEC_ESTADO_TS = TO_TIMESTAMP ('" +strDateFormatted 
    	    								+ FECHA;
    	    					}
    	    					List lstOtEstados =  CenmanEmOtEstados.search(object.getConnection(),strCond,null);
    	    					if(lstOtEstados.isEmpty()){
    		                	    CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();

	    		                	    pOtEst.newId(object.getConnection());
	    		                	    pOtEst.setCodEstado(strEstado);
	    		                	    pOtEst.setIdOt(pOt.getIdOt());
	    		                	    if(strEstado==CenManShared.getManOtEstadoCanc()){
		    	        	    	    		pOtEst.setFecEstadoTs(new Timestamp(rqDatosOt.getFecCancelacion().getTime()));
	    	                        	    }
		    		                	    else{
		    		                	    	pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
		    		                	    }
	    		                	    if (!pOt.isNullCodMotivo()) {
	    		                			pOtEst.setCodMotivo(pOt.getCodMotivo());
	    		                		}
	    		                	    pOtEst.setCodResponsable(String.valueOf(request.getUser().getId()));

	    		                	    pOtEst.setCreateDateExtended(dFecAct);
	    		                	    pOtEst.setUpdateDateExtended(dFecAct);

	    		                	    pOtEst.setUpdateProgram(this.getClass().getName());
	    		                	    pOtEst.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );

	    		                	    pOtEst.insert(object.getConnection());
    	                	}
		                	// The logbook entry is added under the same parameter that governs
		                	// rounds, using the order's stored state.
		                	if (CenManEmOtCloseUpdateService.checkParametrizationInstalation(object.getConnection(),object.getBundle(),
			    					CenManShared.getManIntegracionOPMTRondas()))
    		                {
		                		CenManEmWorkOrderHelper.insertLookBook( object, pOt, pOt.getCodEstado() );
    		                }
    	                }

    		                // When a completed order closes, its maintenance action no longer
    		                // points to a current order.
    		                if(rqDatosOt.getCodEstado() != null && !rqDatosOt.getCodEstado().equals("null"))
    		                {
                                if (rqDatosOt.getCodEstado().equals(strSTATUSCOMP))
                                {
                                    if (!pOt.isNullFlgCerrarRonda() && pOt.getFlgCerrarRonda()== true)
                                    {
					                	  Long idAccionMto = pOt.getIdAccionMto();
					                	  CenmanEmAccionMantenimiento pAm = CenmanEmAccionMantenimiento.read(object.getConnection(),idAccionMto);
					                	  if(pAm!=null)
					                	  {
				                	 			pAm.setNullIdOtCurso();
				                	 			
				                	 			pAm.setUpdateDateExtended(dFecAct);
				                	 			pAm.setUpdateProgram(this.getClass().getName());
				                	 			pAm.setUpdateUser( String.valueOf( object.getRequest().getUser().getId() ) );
				                	 			pAm.update(object.getConnection());
					                	  }
                                    }
                                }
    		                }
    	    		    }
  		            }
		            else
		            {
		            	eliminarDocOtsRec(rqDatosOt.getIdOt(),pOt.getNumOt(),object);
		            }
     		    }
	        }
	    }

	    /**
	     * Returns the inventory id of the first element with this id, or 0 when there is none.
	     */
	    private long getIdSecuencialInventario(long lIdSecElementos, Connection conn )  				
	                        throws SQLException
	    {
	        long lElemRet = 0;

	        List vElem = CenbdeElementos.search(conn, "ID_SECUENCIAL_ELEMENTOS = "+lIdSecElementos, null );

	        if ( vElem != null && !vElem.isEmpty() )
	        {
	        	CenbdeElementos pElem = (CenbdeElementos)vElem.get(0);
	        	lElemRet = pElem.getIdSecuencialInventario();
	        }

	        return lElemRet;
	    }


	    protected Result getResult( ExecuteObject object ) throws CenBusinessRuleException
	    {    	
	        IGuardarDatosResult result = null;
	        result = (IGuardarDatosResult)object.getBusinessObject();
	        return result;
	    }
	    
	    /**
	     * Packs one reading (measure id, value, date of the row, optimistic lock) for the
	     * measurement store.
	     */
	    private static CenBdiMeasureReadingsValuesData getMeasurement(CenmanEmRondaMedidas pRondaMe, Double dValor,Long lonOptimistLock){

			CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();

			medicion.setMeasureCode(pRondaMe.getIdMedida());
			medicion.setValue(dValor);
            medicion.setMeasureDate(pRondaMe.getFechaMedidaTs());
			medicion.setOptimistLock(lonOptimistLock);

			return medicion;
		}
	    
	    /**
	     * Writes a new reading through CenBdiMeasurementHelper on the given connection. Only the
	     * first flag of its answer is returned. Every failure is rethrown with the method-error
	     * key.
	     */
	    private static boolean insertMeasurementBDI(CenmanEmRondaMedidas pRondaMe,
                Double dValor,
                Connection conn, Request request)throws CenBusinessRuleException 
{
	        try{
			    CenRqHeaderData header = new CenRqHeaderData(request, conn);
				List aData = new ArrayList(1);
				CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();
				medicion.setMeasureCode(pRondaMe.getIdMedida());
				log.info("Id Medida:"+pRondaMe.getIdMedida());
				log.info("Valor:"+dValor);
				medicion.setValue(dValor);
				medicion.setMeasureDate(pRondaMe.getFechaMedidaTs());
				aData.add(medicion);
				boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)aData);
				log.info("Retorno Insert BDM:"+booRetorno[0]);
		        return booRetorno[0];
	        }
	        catch (InvalidRequest e)
	        {
	            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
	        }
	        catch (InvalidResult e)
	        {
	            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
	        }
	        catch(BusinessRuleException e){
	        	log.error(e.getMessage());
	            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
	        }
	}
	   
	    /**
	     * Fetches the measure's current lock value with the query CENMAN_EM_OtMeasuresOLQuery,
	     * taking the first column of the first row. It then writes the reading with that lock. The
	     * lock may come back as BigDecimal or Integer, or as text that is parsed. Example:
	     * BigDecimal 7 gives 7.
	     */
	    private static boolean updateMeasurementBDI(CenmanEmRondaMedidas pRondaMe,
                Double dValor,
                Connection conn,ResourceBundle resourceBundle, Request request)throws CenBusinessRuleException 
{
	        Long lOptimistLock = null;
	        try{
	            Object[][] obQueryValue = new Object[1][1];
	            obQueryValue[0][0] = pRondaMe.getIdMedida();
	            Log.getInstance().info("Id Medida="+pRondaMe.getIdMedida());
	            List vecQS = CenManVerifications.callQuerySystem( obQueryValue,"CENMAN_EM_OtMeasuresOLQuery",request,resourceBundle, conn );
	
	            List vecMeasure = (Vector)((Vector) vecQS).elementAt( 0 );
	
	            Object[] objRow=(Object[]) ((Vector) vecMeasure).elementAt( 0 );


                Log.getInstance().info("Tipo="+objRow[0].getClass().getName());
	            // Class names are compared exactly, so any type other than these two is cast to
	            // String.
	            if(objRow[0].getClass().getName().equals("java.math.BigDecimal"))
                    lOptimistLock = ((BigDecimal)objRow[0]).longValue();
                else if(objRow[0].getClass().getName().equals("java.lang.Integer")){
                    lOptimistLock = ((java.lang.Integer)objRow[0]).longValue();
	                }else{
	                	lOptimistLock = Long.valueOf( (String) objRow[0] );
	                }
	            
	
		    CenRqHeaderData header = new CenRqHeaderData(request, conn);
			List aData = new ArrayList(1);
		    CenBdiMeasureReadingsValuesData medicion = getMeasurement(pRondaMe, dValor, lOptimistLock );
			aData.add(medicion);
			boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList)aData);
			log.info("Retorno Update BDM:"+booRetorno[0]);
	        return booRetorno[0];
	        }
	        catch (InvalidResult e)
	        {
	            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
	        }
	
	        catch (InvalidRequest e)
	        {
	            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
	        }
	        catch (GcqsQuerySystemException e)
	        {
	            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);            
	        } 
	        catch (SQLException e){
	            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
	        }
	        catch(BusinessRuleException e){
	            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_METHOD, _ERROR_METHOD);
	        }
	}


	  /**
	   * Returns true when the financial-year parameter holds the enabled value. A missing
	   * parameter row raises a BusinessRuleException with the missing-parameter message.
	   */
	  public static boolean checkParametrizationInstalationFinYearMan(Connection conn,
	  		ResourceBundle bundle) 
	  throws SQLException,BusinessRuleException 
	  {
	  	boolean booResult = false;
	  	List lstParam = null;
	  	CenmanParametrizacionInstalc pParamInstalc = null;
	  	
	  	lstParam =  CenmanParametrizacionInstalc.search(conn,"cod_parametro='"+
	  												CenManShared.getEnableKplcFinancialYear()+"' and "+
	  												"id_secuencial_empresa="+_ID_SEC_EMPRESA,null);
	  	if (lstParam.isEmpty() == true) 
	  	{
	  		throw new BusinessRuleException(bundle.getString(_NOT_EXIST_PARAM),-100);
	  	}
	  	
	  	pParamInstalc = (CenmanParametrizacionInstalc)lstParam.get(0);
	  	
	  	if (pParamInstalc.getValor().equals(CenManShared.getManEnabled()))
	  	{
	  		booResult = true;
	  	}
	  	
	  	return booResult;
	  	
	  }
	  

  /**
   * True only when the state fields hold the waiting state with the device-download reason.
   * Callers must set strESTADOOT and strMOTIVOOT first.
   */
  private boolean validarEstadoOt() throws CenBusinessRuleException{

  	boolean booResult = false;
  	
  	if(strESTADOOT.equals(CenManShared.getManOtEstadoEspera()) 
  			&& strMOTIVOOT.equals(CenManShared.getMotivoEsperaDescPDA()) ){
  		booResult = true;
  	}
  	
  	return booResult;
  }

	    /**
	     * Undoes a device deletion by giving the round the state before its latest one. History is
	     * read newest first, so the second row is the earlier state; it is saved and a new history
	     * row records it. Example: history realised (newest), waiting gives waiting. With fewer
	     * than two rows nothing is written, and the cleared reason is not saved.
	     */
	    private void restaurarOt(CenmanEmRondas pRonda, Connection conn,String strUserId) 
	    						throws SQLException,GcgcCorruptedRegisterException
	    {
	    	CenmanEmRondaEstados pRondaEstados = null;
	    	
	    	pRonda.setNullCodMotivo();
	    	
	    	List lstRondaEstados = CenmanEmRondaEstados.search(conn,"ID_RONDA = "+pRonda.getIdRonda(),"FEC_ESTADO_TS DESC, ID_ESTADO DESC");
	    	if (lstRondaEstados.size() >= 2)
	    	{
	    		pRondaEstados = (CenmanEmRondaEstados)lstRondaEstados.get(1);
	    		pRonda.setCodEstado(pRondaEstados.getCodEstado());
	    		
	    		 pRonda.setCreateDateExtended(new Date(System.currentTimeMillis()));
	             pRonda.setUpdateDateExtended(new Date(System.currentTimeMillis()));
	             pRonda.setUpdateProgram(this.getClass().getName());
	             pRonda.setUpdateUser(strUserId);

	            pRonda.update(conn);
	            
	    		CenmanEmRondaEstados pRondaEst = new CenmanEmRondaEstados();

        	    pRondaEst.newId(conn);
        	    pRondaEst.setCodEstado(pRonda.getCodEstado());
        	    pRondaEst.setIdRonda(pRonda.getIdRonda());
        	    if (!pRonda.isNullCodMotivo()) {
        			pRondaEst.setCodMotivo(pRonda.getCodMotivo());
        		}
        	    pRondaEst.setFecEstadoTs(new java.sql.Timestamp(System.currentTimeMillis()));

        	    pRondaEst.setCreateDateExtended(new Date(System.currentTimeMillis()));
                pRondaEst.setUpdateDateExtended(new Date(System.currentTimeMillis()));

                pRondaEst.setUpdateProgram(this.getClass().getName());
                pRondaEst.setUpdateUser(strUserId);

        	    pRondaEst.insert(conn);
	        }

	    }
		 /**
		  * Keeps, for each round, the earliest non-null measurement date. Example: dates T2 then
		  * an earlier T1 for round 5 leave T1. Measurements without a date are ignored.
		  */
		 private void obtenerFechaRealInicio(IGuardarDatosRequest.ListaOtMedidas rqListaMedidas) 
		 								throws InvalidRequest{
			
			IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida = null;
			for (int i = 0; i < rqListaMedidas.getMedidaCount(); i++) 
			{
				rqMedida = rqListaMedidas.getMedida(i);
				if (htFecRealInicio.containsKey(rqMedida.getIdOt())){
					if(rqMedida.getFecha()!=null && rqMedida.getFecha().before((java.util.Date)htFecRealInicio.get(rqMedida.getIdOt())))
						htFecRealInicio.put(rqMedida.getIdOt(),rqMedida.getFecha()); 
				}else{
					if(rqMedida.getFecha()!=null)
						htFecRealInicio.put(rqMedida.getIdOt(),rqMedida.getFecha());
				}
				
			}
		 }
		 
		 
		 /**
		  * An incidence needs both notice flags at 1 or a manual reading. It also needs the round
		  * to have been closed in this request and the generation parameter to be 1. Otherwise
		  * nothing happens.
		  */
		 private void createIncidences(CenmanEmRondaMedidas pRondaMed,
		         double dblValorNum,
		         CenmanEmRondas pRonda,
		         double dblAlarm,
		         ExecuteObject object,
		         IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida) throws InvalidRequest,SQLException,CenBusinessRuleException, GcgcCorruptedRegisterException
		 {
	             long lonFlgManual = 0;
	             
	             if (rqMedida.existsFlgManual() )
                 {
	            	 lonFlgManual = rqMedida.getFlgManual().longValue();
                 }
	             
		    if ((rqMedida.getFlgOtNtcAct() != null && rqMedida.getFlgOtNtcGen() != null && rqMedida.getFlgOtNtcAct().longValue() == 1 && rqMedida.getFlgOtNtcGen().longValue() == 1) || lonFlgManual == 1)
		    {
			
	            if(htRondasCerradas.containsKey(pRonda.getIdRonda())&& lTipoGenInc == 1)
	            {
	        		generateRequest(pRondaMed,dblValorNum,pRonda,dblAlarm,object);
	            }
		    }
		
		 }
		 
		 
		 /**
		  * Creates a service request for a broken alarm. Its description is made of bundle labels,
		  * the round number, the measurement name, value, unit, alarm limit and comments. The
		  * element comes from the measurement's location when that resolves to an element,
		  * otherwise from the round. The requester and responsible come from the device user; the
		  * operating condition comes from the running flag.
		  */
		 private void generateRequest(CenmanEmRondaMedidas pRondaMed,
		                                   double dblValorNum, 
		                                CenmanEmRondas pRonda,
		                                double dblAlarm, 
		                                ExecuteObject object)
		                              throws SQLException,
		                                     CenBusinessRuleException,InvalidRequest
		 {
			    
	            String strDescMeasure = "";
	            String strDescUnit = "";
	            String strEstadoCentral = "";
			    
	            ResourceBundle bundle = object.getBundle();
	            	CenmanPersonal pPers =null;
	            	List lstUser=null;
	                List lstPersonal=null;	            
	            	GcssUser pUser=null;
	            	long lIdCondOpe=-1;
	            CenbdmMedidas pMed = CenbdmMedidas.read(object.getConnection(), pRondaMed.getIdMedida());
	            if(pMed != null)
	            {	
	            	strDescMeasure = pMed.getDesMedida();

	            	if(!pMed.isNullCodUnidad())
	     		    {	
	            		CenbdtUnidad pUni = CenbdtUnidad.read(object.getConnection(), pMed.getCodUnidad());
			    		if(pUni != null)
			    		{
			    			strDescUnit = pUni.getDescripcion();
			    		}
	     		    }
	            }
	            StringBuffer strDesc = new StringBuffer();
	            
	            strDesc.append(bundle.getString("Ronda")).append(' ');
	            strDesc.append(pRonda.getNumRonda());
	            strDesc.append(' ');
	            strDesc.append(bundle.getString("Medida")).append(' ');
	            strDesc.append(strDescMeasure);
	            strDesc.append(" \n");
	            // Numeric measurements show value and limit. Enumerated ones show descriptions
	            // looked up by the value cut to int, so 3.0 looks up enum 3. The limit line is
	            // added only when its enum is found.
	            if (pMed.isNullCodTipoEnum()){
	            	strDesc.append(bundle.getString("Valor")).append(' ');
	            	strDesc.append(dblValorNum).append(' ');
	            	strDesc.append(bundle.getString("Unidad")).append(' ');
	            	strDesc.append(strDescUnit);
	            	strDesc.append('\n');
	            	strDesc.append(bundle.getString("AlarmaIncumplida")).append(' ');
	            	strDesc.append(dblAlarm);
	            	strDesc.append('\n');
	            }else{
	            	List<CenbdmMedEnum> vMedEnum = CenbdmMedEnum.search(object.getConnection(),"ID_ENUM = "+((int)dblValorNum),null);
	            	strDesc.append(bundle.getString("Valor")).append(' ');
	            	if(!vMedEnum.isEmpty()){
	            		strDesc.append(vMedEnum.get(0).getDesEnum()).append(' ');					    		
	            	}
	            	strDesc.append(bundle.getString("Unidad")).append(' ');
	            	strDesc.append(strDescUnit);
	            	strDesc.append('\n');
	            	vMedEnum = CenbdmMedEnum.search(object.getConnection(),"ID_ENUM = "+((int)dblAlarm),null);
	            	if(!vMedEnum.isEmpty()){
	            		strDesc.append(bundle.getString("AlarmaIncumplida")).append(' ');	            		
	            		strDesc.append(vMedEnum.get(0).getDesEnum());	            		
	            		strDesc.append('\n');
	            	}
	            }
	            
	            
	            if (!pRondaMed.isNullComentarios()){
	            	    strDesc.append(bundle.getString("Comentarios")).append(' ');
	            		strDesc.append(pRondaMed.getComentarios());
	            }
			
	            
	            // Numbered through the company's work-requirement generator, not the sequence used
	            // for device requests.
	            long lNumSol = generateNextValue(pRonda.getIdSecuencialInventario(),object.getConnection(),object.getRequest(),bundle);
			    CenmanEmSolicitudTrabajo pSolic = new CenmanEmSolicitudTrabajo();

			    pSolic.newId(object.getConnection());
			    pSolic.setNumSolicitud(lNumSol);
			    pSolic.setFecDeteccionExtended(new Date (pRondaMed.getFechaMedidaTs().getTime()) );
		    		// The location's code is used as an element id. If either lookup fails, the
		    		// round's element and inventory are used.
		    		List<CenbdmUbicacion> vUbic = CenbdmUbicacion.search(object.getConnection(),"ID_UBICACION = "+pMed.getIdUbicacion(),null);
		    		
		    		if(vUbic.isEmpty())
		    		{
		    			pSolic.setIdSecuencialElementos(pRonda.getIdSecuencialElementos());
		    			pSolic.setIdSecuencialInventario(pRonda.getIdSecuencialInventario());
		    		}
		    		else
		    		{
		    			List<CenbdeElementos> vElems = CenbdeElementos.search(object.getConnection(),"ID_SECUENCIAL_ELEMENTOS = "+vUbic.get(0).getCodUbicacion(),null);
		    			if(vElems.isEmpty())
		    			{
		    				pSolic.setIdSecuencialElementos(pRonda.getIdSecuencialElementos());
		    				pSolic.setIdSecuencialInventario(pRonda.getIdSecuencialInventario());
		    			}
		    			else
		    			{
		    				pSolic.setIdSecuencialElementos(vElems.get(0).getIdSecuencialElementos());
		    				pSolic.setIdSecuencialInventario(vElems.get(0).getIdSecuencialInventario());
		    			}
		    		}
		   
			    pSolic.setIdNodoConexion(pRonda.getIdNodoConexion());
			    pSolic.setIdNodoGestion(pRonda.getIdNodoGestion());
			    pSolic.setIdPlanta(pRonda.getIdPlanta());
			    pSolic.setIdTipoTbjo(pRonda.getIdTipoTbjo());
	    		pSolic.setCodServEjec(pRonda.getCodServEjec());
	    		pSolic.setCodPrioridad(CenManShared.getCodigoPrioridadOt());
	    		// Without a device user, the round's responsible becomes the requester. With one,
	    		// the user is first matched as personnel (then through its login), or else as a
	    		// system user (then through personnel by login).
	    		if (pRonda.isNullCodUsuarioPda()){
	    			if(!pRonda.isNullIdResponsable()){
	    				pSolic.setCodSolicitante(String.valueOf(pRonda.getIdResponsable()));
		    		}
	    		}else{
	    			pSolic.setCodSolicitante(String.valueOf(pRonda.getCodUsuarioPda()));
	    			pPers = CenmanPersonal.read(object.getConnection(),pRonda.getCodUsuarioPda());
	    			if(pPers!=null){
	    				lstUser = GcssUser.search(object.getConnection(),"LOGIN_NAME = '"+pPers.getCodPersonal()+"'",null);
	    				if(!lstUser.isEmpty()){
	    					pUser=(GcssUser)lstUser.get(0);
	    					pSolic.setCodSolicitante(String.valueOf(pUser.getUserId()));
	    					pSolic.setIdResponsable(pPers.getIdPersonal());
	    				}
	    			}else{
	    				pUser = GcssUser.read(object.getConnection(),pRonda.getCodUsuarioPda());
	    				if(pUser!=null){
	    					pSolic.setIdResponsable(pUser.getUserId());
		    				lstPersonal = CenmanPersonal.search(object.getConnection(),
		    						"COD_PERSONAL = '"+pUser.getLoginName()+"'",null);
		    				if(lstPersonal!=null)
		    				{
		    					if(!lstPersonal.isEmpty()){
									pPers=(CenmanPersonal)lstPersonal.get(0);
									pSolic.setIdResponsable(pPers.getIdPersonal());
		    					}
		    				}
	    				}
	    			}
	    		}
	            
			    	  pSolic.setCodEstado(CenManShared.getManReqStateReq());
			    	  pSolic.setFecSolicitudExtended(new Date(System.currentTimeMillis()));
		    			if (htEstadoRondaCentral.containsKey(pRonda.getIdRonda()))
		    			{
                            strEstadoCentral = ((String)htEstadoRondaCentral.get(pRonda.getIdRonda()));
                            // Text that is not a number raises NumberFormatException here. Values
                            // other than 0 or 1 count as running.
                            if(strEstadoCentral!=null && !strEstadoCentral.equals("") && !strEstadoCentral.equals(_NULL)){

                            	lIdCondOpe = Long.valueOf(strEstadoCentral).longValue();
                            	if (lIdCondOpe == 1){
	                            	pSolic.setCodCondicOp(CenManShared.getManCondOperacMarcha());
	            	            }
	            	            else if (lIdCondOpe == 0){
	        		        	pSolic.setCodCondicOp(CenManShared.getManCondOperacParada());
	            	            }
	        		        else{
	                            pSolic.setCodCondicOp(CenManShared.getManCondOperacMarcha());
	        	                }
	        		        }
                	}

			    	  pSolic.setDesSolicitud(strDesc.toString());
		    	  // The short fields keep the first 100 characters: a 150-character description is
		    	  // cut at 100.
		    	  if(strDesc.length() > 100){
		    		  pSolic.setDesSolicitudX(strDesc.toString().substring(0,100));	
		    		  pSolic.setDesTrabajoX(strDesc.toString().substring(0,100));
		    	  }else{
		    		  pSolic.setDesSolicitudX(strDesc.toString());	
		    		  pSolic.setDesTrabajoX(strDesc.toString());
		    	  }
	
			    pSolic.setCreateDateExtended(new Date(System.currentTimeMillis()));
			    pSolic.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		    	
			    pSolic.setUpdateProgram(this.getClass().getName());
			    pSolic.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
	
	    	    pSolic.insert(object.getConnection());
                
	    	    if(CenManShared.getCteSendDocsMobile())
	    	    {
	    	    	this.addDocsToSolic(pSolic.getIdSolicitud(),
    						pRondaMed.getIdRonda(),pRonda.getNumRonda(),pRondaMed.getOrden(),object);
	    	    }
		 }
	
	    /**
	     * Copies round documents onto a new request. The order is zero-padded to three digits
	     * (5→"005", 42→"042", 123→"123"). A document is copied when its code does not start with
	     * RD_ plus the round number, or starts with that plus "-", or with that plus "_PM_" and
	     * this order. For round 12 and order 5: "RD_12-a" and "RD_12_PM_005x" are copied,
	     * "RD_12_PM_006x" is not.
	     */
	    private void addDocsToSolic(long idSolicitud, long idOtAsoc,long lNumRonda, 
	    							long lOrden,	ExecuteObject object) 
	    	throws CenBusinessRuleException, SQLException, InvalidRequest
	    {
	    	CenbdtDocEntidadesDocum entidad = null;
	    	CenbdtDocumentos pDocum = null;
	    	// Default round entity type, replaced when the lookup below finds the configured one.
	    	long lIdTipoEntRnd = 269;
	    	boolean booAdd = false;
	    	String strOrden ="";
	    	
    	    if(lOrden < 10){
    	    	strOrden ="00"+lOrden;
    	    }
    	    else if(lOrden >= 10 && lOrden < 100){
    	    	strOrden ="0"+lOrden;
    	    }
    	    else{
    	    	strOrden =String.valueOf(lOrden);
    	    }

   			List entityRonda = CenbdtDocTipoEntidad.search(object.getConnection(), 
							   "COD_TIPO_ENTIDAD = '"+CenManShared.getRoundEntity()+"'", null);
			if(!entityRonda.isEmpty()){
				lIdTipoEntRnd = ((CenbdtDocTipoEntidad)entityRonda.get(0)).getIdTipoEntidad();
			}
	    	
	    	List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), 
	    			"ID_ENTIDAD = '"+idOtAsoc+"' and ID_TIPO_ENTIDAD = "+lIdTipoEntRnd, null);
			
			List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), 
							 "COD_TIPO_ENTIDAD = '"+CenManShared.getSolEntity()+"'", null);
			// Unlike the round type, there is no fallback: the request entity type must exist.
			long idTipoEntidad =((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();
		
			for(int i=0;i<listDocs.size();i++)
			{
				
				entidad =  (CenbdtDocEntidadesDocum)listDocs.get(i);
				pDocum = CenbdtDocumentos.read(object.getConnection(), entidad.getIdDocum());
				booAdd =  false;
				Log.getInstance().info("Procesando documento:"+pDocum.getCodDocum());
				if(!pDocum.getCodDocum().startsWith("RD_"+lNumRonda)){
					booAdd =  true;
				}
				else if(pDocum.getCodDocum().startsWith("RD_"+lNumRonda+"-")){
					booAdd =  true;
				}
				else if(pDocum.getCodDocum().startsWith("RD_"+lNumRonda+"_PM_"+strOrden)){
					booAdd =  true;
				} 
				
				if(booAdd){
					Log.getInstance().info("Aï¿½adiendo documento:"+pDocum.getCodDocum());
					entidad = new CenbdtDocEntidadesDocum();

					entidad.newId(object.getConnection());
					entidad.setIdDocum(((CenbdtDocEntidadesDocum)listDocs.get(i)).getIdDocum());
					entidad.setIdEntidad(idSolicitud);
					entidad.setIdTipoEntidad(idTipoEntidad);

					entidad.setFecHorCreacionExtended(new Date(System.currentTimeMillis()));
					entidad.setFecHorActExtended(new Date(System.currentTimeMillis()));
					entidad.setProgramaAct(this.getClass().getName());
					entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));

					entidad.insert(object.getConnection());

				}
				
			}
			
	    }
	    
	    /**
	     * Generation parameter value, read at the start of every request. createIncidences acts
	     * only when it is 1.
	     */
	    private long lTipoGenInc = 0;
	
	    /**
	     * Returns the incidence-generation parameter as a number, or 0 when its value is null. A
	     * missing row raises a BusinessRuleException; non-numeric text raises
	     * NumberFormatException.
	     */
	    public static long checkParametrizationInstalationGenInc(Connection conn, ResourceBundle bundle) throws SQLException,BusinessRuleException {
	        long lonRes = 0;
	    	List lstParam = null;
	    	CenmanParametrizacionInstalc pParamInstalc = null;
	    	
	    	lstParam =  CenmanParametrizacionInstalc.search(conn,"cod_parametro='"+
	    			CenManShared.getManEnableGenIncSolMov()+"' and "+
	    			"id_secuencial_empresa="+_ID_SEC_EMPRESA,null);
	    	if (lstParam.isEmpty() == true) {
	    		throw new BusinessRuleException(bundle.getString(_NOT_EXIST_PARAM),-100);
	    	}
	    	
	    	pParamInstalc = (CenmanParametrizacionInstalc)lstParam.get(0);
	    	
	    	if (pParamInstalc.isNullValor() == false)
	    	{
	    		lonRes = Long.valueOf(pParamInstalc.getValor()).longValue();
	    	}
	    	return lonRes;
	    }
	    
	    /**
	     * Resolves the company from the inventory id, then asks the work-requirement service for
	     * its next number.
	     */
	    private static long generateNextValue(Long loField,Connection conn,Request request,ResourceBundle resourceBundle)
	    throws SQLException,CenBusinessRuleException
	    {
	        long loIdEmpresa = 0;
	        loIdEmpresa =  CenManEmWorkOrderHelper.obtainEmpresa(loField,conn,request,resourceBundle);
	
	        long loNextValue = 1;
	
	        loNextValue =  CenManEmNewWorkRequirementsDetailService.generateNextValue( loIdEmpresa );
	
	        return loNextValue;
	    }
	
	    private static ResourceBundle obtainBundle( Request request ) throws InvalidRequest        
	    {
	        String strLanguage = request.getLanguage().getLanguageCode();
	        String strCountry = request.getCountry().getCountryCode();
	        ResourceBundle resourceBundle = null;
	
	        resourceBundle = ResourceBundle.getBundle( 
	                "com.cydenex.ocen.util.bundle.CenManResourceBundle", 
	                new Locale( strLanguage, strCountry ) );
	
	        return resourceBundle;
	    }
	    

        /**
         * The sequence name is the work-requirement service's class name, "Enterprise" and the
         * company id, so each company keeps its own numbering. The inventory text must parse as a
         * number.
         */
        private static long generateNextValueSol(String loField,Connection conn,Request request,ResourceBundle resourceBundle)
        throws SQLException,CenBusinessRuleException
        {
            long loIdEmpresa = CenManEmWorkOrderHelper.obtainEmpresa(Long.valueOf(loField),conn,request,resourceBundle);

            long loNextValue = 1;
            Pool myPool = Pool.getInstance();

            loNextValue = myPool.getSequence( CenManEmNewWorkRequirementsDetailService.class.getName()+ "Enterprise" + loIdEmpresa );

        return loNextValue;
	   }
        
        /**
         * Commits, then rolls back (which discards anything left after a failed commit), and
         * always returns the connection to the pool. Errors are only logged.
         */
        private static void freeBDIConnection(Connection connBDI)
		{
			try{
				connBDI.commit();
			}
			catch( SQLException eSQL )
			{
				Log.getInstance().error(eSQL.toString());
			}
			finally
			{
				try{
					connBDI.rollback();
					Pool.getInstance().freeConnection(_DB_PROFILE_BDI, "GuardarRondasService", connBDI);
				}
				catch( SQLException eSQL )
				{
					Log.getInstance().error(eSQL.toString());
					Pool.getInstance().freeConnection(_DB_PROFILE_BDI, "GuardarRondasService", connBDI);
				}
			}
		}

		/**
		 * Only when the recovered-round parameter is on: the round is first marked not
		 * synchronised. The tablet is then found by code and MAC, using the tablet code if sent,
		 * else the device name. A missing tablet for a sent code is reported as ErrorPDANotFound.
		 * A download row for this round and tablet, not in the recovered state, marks the round
		 * synchronised again. Otherwise it returns true.
		 */
		private boolean checkSyncRound(ExecuteObject object, long idRonda, 
	    		String nombrePDA, String macTablet,String strCodTablet)
	    		throws CenBusinessRuleException, SQLException
	    {
	        Boolean booSync = true;
	        
	        // Stays -1 when no tablet matches, so the download search below finds rows only for
	        // that id.
	        long idTablet = -1;
	        
	        if(CenManEmRoundReturnPreviousState.checkInstalationParamRecoveredRound(object))
	        {
	        	htRondasNoSync.put(idRonda, "1");
	        	booSync = false;
	        	
	        	if(strCodTablet != null && !strCodTablet.equals(""))
        		{
	        		List vTablet = CenbdtMobileDeviceData.search(object.getConnection(), 
	                		"CODIGO = '"+escapeSql(strCodTablet)+"' AND MAC_ADRESS = '" + escapeSql(macTablet)+"'", null);
	                
	                if(!vTablet.isEmpty())
	                {
	                	 CenbdtMobileDeviceData pTablet = (CenbdtMobileDeviceData)vTablet.get(0);
	                	 idTablet = pTablet.getIdDeviceData();
	                     log.info("Tablet: " + idTablet + " (Usuario PDA: " + strCodTablet + ". MAC: " + macTablet + ")" );
	                }
	                else{
	                	log.error("No encontrada tablet en tabla CENBDT_MOBILE_DEVICE_DATA para el Usuario: " + strCodTablet + "y la mac: " + macTablet);
		        		GuardarDatosHelper.treatException(null, "ErrorPDANotFound");
	                }
        		}
        		else
        		{
        			List vTablet = CenbdtMobileDeviceData.search(object.getConnection(), 
	                		"CODIGO = '"+escapeSql(nombrePDA)+"' AND MAC_ADRESS = '" + escapeSql(macTablet)+"'", null);
	                
		        	if(!vTablet.isEmpty())
	                {
	                	 CenbdtMobileDeviceData pTablet = (CenbdtMobileDeviceData)vTablet.get(0);
	                	 idTablet = pTablet.getIdDeviceData();
	                     log.info("Tablet: " + idTablet + " (Usuario PDA: " + nombrePDA + ". MAC: " + macTablet + ")" );
	                }
        		}
        		
	        	List lstRondaDes = CenmanEmRondaDescargas.search(object.getConnection(), 
								"ID_RONDA = "+idRonda+" AND ID_TABLET = "+idTablet+" AND COD_ESTADO <> '"
										+CenManShared.getManStateRecoveredRound()+"'", null );
				if(!lstRondaDes.isEmpty())
				{
					htRondasNoSync.remove(Long.valueOf(idRonda));
		        	booSync = true;
		        	log.info("Ronda: " + idRonda + " sincronizada en tablet: " + idTablet );
				}
				else
				{
					log.info("Ronda: " + idRonda + " NO sincronizada en tablet: " + idTablet );
				}
	        }
	        
	       return booSync;
	    }
	    
		/**
		 * Deletes the links and documents of this round whose code starts with RD_ and the round
		 * number, for the round entity type. Example: round 12 removes "RD_12..." but also
		 * "RD_123...", since only the prefix is checked.
		 */
		private void eliminarDocRondasRec(long lIdOt,long lNumRonda,ExecuteObject object) 
                                            throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException 
	    {
			CenbdtDocEntidadesDocum entidad = null;
			CenbdtDocumentos pDocum = null;
			long idTipoEntRnd = 269;

			 if(log == null)
			 {
				 log = Log.getInstance();
			 }
			 
			 log.info("Ronda recuperada/rechazada = "+lNumRonda+". Eliminado documentos.");
			 
			 List entityRonda = CenbdtDocTipoEntidad.search(object.getConnection(), 
					 "COD_TIPO_ENTIDAD = '"+CenManShared.getRoundEntity()+"'", null);
			 if(!entityRonda.isEmpty())
			 {
				 idTipoEntRnd = ((CenbdtDocTipoEntidad)entityRonda.get(0)).getIdTipoEntidad();
			 }
			 List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), 
					 "ID_ENTIDAD = '"+lIdOt+"' and ID_TIPO_ENTIDAD = "+idTipoEntRnd, null);			
			
			 log.info("Ronda recuperada = "+lNumRonda+". A eliminar = "+listDocs.size());
			 for(int i=0;i<listDocs.size();i++)
			 {
				 entidad =  (CenbdtDocEntidadesDocum)listDocs.get(i);
				 pDocum = CenbdtDocumentos.read(object.getConnection(), entidad.getIdDocum());
				if(pDocum.getCodDocum().startsWith(_ROUND_START+lNumRonda))
				{
					log.info("Eiminando documento: "+entidad.getIdEntidadesDocum()+" Cï¿½digo Docum:"+pDocum.getCodDocum());
					entidad.delete(object.getConnection());
					pDocum.delete(object.getConnection());
				}
			 }
			 
	    }

		/**
		 * Same as the round variant, for work orders and codes starting with OT_ and the order
		 * number.
		 */
		private void eliminarDocOtsRec(long lIdOt,long lNumOt,ExecuteObject object) 
                                            throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException 
	    {
			CenbdtDocEntidadesDocum entidad = null;
			CenbdtDocumentos pDocum = null;
			long idTipoEntidadOt = 4;

			 if(log == null)
			 {
				 log = Log.getInstance();
			 }
			 
			 log.info("Ot recuperada/rechazada = "+lNumOt+". Eliminado documentos.");
			 
			 List entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), 
					 "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
			 if(!entityOt.isEmpty())
			 {
				 idTipoEntidadOt = ((CenbdtDocTipoEntidad)entityOt.get(0)).getIdTipoEntidad();
			 }
			 List listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), 
					 "ID_ENTIDAD = '"+lIdOt+"' and ID_TIPO_ENTIDAD = "+idTipoEntidadOt, null);			
			
			 log.info("Ronda recuperada = "+lNumOt+". A eliminar = "+listDocs.size());
			 for(int i=0;i<listDocs.size();i++)
			 {
				 entidad =  (CenbdtDocEntidadesDocum)listDocs.get(i);
				 pDocum = CenbdtDocumentos.read(object.getConnection(), entidad.getIdDocum());
				if(pDocum.getCodDocum().startsWith("OT_"+lNumOt))
				{
					log.info("Eiminando documento: "+entidad.getIdEntidadesDocum()+" CÃ³digo:"+pDocum.getCodDocum());
					entidad.delete(object.getConnection());
					pDocum.delete(object.getConnection());
				}
			 }
			 
	    }
		
		/**
		 * Removes every document whose code contains the mobile code anywhere, together with its
		 * links of the request or OT entity type. The two branches run the same search and differ
		 * only in the log text.
		 */
		private void eliminarDocSolRec(String strCodSolMov,String strTipoEntidad, ExecuteObject object) 
	                                            throws CenBusinessRuleException, SQLException, InvalidRequest,
	                                            GcgcCorruptedRegisterException 
	    {
	        CenbdtDocEntidadesDocum entidad = null;
	        CenbdtDocumentos pDocum = null;
	        long idTipoEntidadSol = 12;
	        long idTipoEntidadOt = 4;
	        List listDocs = null;
	        List lstDocum = null;

	         if(log == null)
	         {
	             log = Log.getInstance();
	         }
	         
	         log.info("Sol no vï¿½lida = "+strCodSolMov+". Eliminado documentos.");

	         // The MAN_OT type changes this default, but a found request entity type below
	         // replaces it.
	         if(strTipoEntidad.equals("MAN_OT"))
	         {
	        	 idTipoEntidadSol = 4;
	         }

	         List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), 
	                          "COD_TIPO_ENTIDAD = '"+CenManShared.getSolEntity()+"'", null);  
	         if(!entitySol.isEmpty())
	         {
	            idTipoEntidadSol = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();
	         }
	         
	         List entityOt = CenbdtDocTipoEntidad.search(object.getConnection(), 
	                         "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);  
	         if(!entityOt.isEmpty())
	         {
	         	idTipoEntidadOt = ((CenbdtDocTipoEntidad)entityOt.get(0)).getIdTipoEntidad();
	         }

	         if(strTipoEntidad.equals(CenManShared.getOtEntity()))
	         {
	             lstDocum = CenbdtDocumentos.search(object.getConnection(),
	                          "COD_DOCUM LIKE '%"+escapeSql(strCodSolMov)+"%'",null);
	             log.info("Documentos borrar: "+lstDocum.size()+" que empiezan por: OT_"+strCodSolMov); 
	         }
	         else
	         {
	             lstDocum = CenbdtDocumentos.search(object.getConnection(), "COD_DOCUM LIKE '%"+escapeSql(strCodSolMov)+"%'", null);
	             log.info("Documentos borrar: "+lstDocum.size()+" que empiezan por: SOL_"+strCodSolMov);
	         }

	         for(int i=0;i<lstDocum.size();i++)
	         {
	             pDocum = (CenbdtDocumentos)lstDocum.get(i);
	             listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), 
	                        "ID_DOCUM = "+pDocum.getIdDocum()+
	                        " and ID_TIPO_ENTIDAD IN ("+idTipoEntidadSol+","+idTipoEntidadOt+")", null); 
	             log.info("Documentos asociados a borrar:"+listDocs.size());
	             for(int j=0;j<listDocs.size();j++)
	             {
	                 entidad =  (CenbdtDocEntidadesDocum)listDocs.get(j);

	                 log.info("Eliminando documento: "+entidad.getIdEntidadesDocum()+" CÃ³digo:"+pDocum.getCodDocum());
	                 entidad.delete(object.getConnection());
	             }
	             
	             pDocum.delete(object.getConnection());
	         }

	    }
	    
	    
	    /**
	     * After a request or order is saved, points the documents whose code contains the mobile
	     * code to the new id. Existing links of the given entity type are updated, and documents
	     * with no such link get a new one.
	     */
	    private void updateIdsSolDocs(long lIdEntidad,String strCodSolMov, 
		    							String strTipoEntidad, ExecuteObject object, 
		    							boolean booIsOt) 
	                                     throws CenBusinessRuleException, SQLException, InvalidRequest,
	                                     GcgcCorruptedRegisterException
	    {
	        CenbdtDocEntidadesDocum entidad = null;
	        CenbdtDocumentos pDocum = null;
	        long idTipoEntidad = 12;
	        List listDocs = null;
	        List lstDocum = null;
	        String strCondition  ="";
	        
	         if(log == null)
	         {
	             log = Log.getInstance();
	         }
	         
	         log.info("#Sol/Ot actualizar documentos = "+strCodSolMov+". id entidad = ."+lIdEntidad);

	         List entitySol = CenbdtDocTipoEntidad.search(object.getConnection(), 
	                          "COD_TIPO_ENTIDAD = '"+strTipoEntidad+"'", null);		         
	         if(!entitySol.isEmpty())
	         {
	            idTipoEntidad = ((CenbdtDocTipoEntidad)entitySol.get(0)).getIdTipoEntidad();
	         }		         
	         strCondition ="COD_DOCUM LIKE '%"+escapeSql(strCodSolMov)+"%'";
	         lstDocum = CenbdtDocumentos.search(object.getConnection(), strCondition, null);

             log.info("Documentos actualizar: "+lstDocum.size()+" que empiezan por: "+strCodSolMov);

	         for(int i=0;i<lstDocum.size();i++)
	         {
	             pDocum = (CenbdtDocumentos)lstDocum.get(i);
	             listDocs = CenbdtDocEntidadesDocum.search(object.getConnection(), 
	                        "ID_DOCUM = "+pDocum.getIdDocum()+
	                        " and ID_TIPO_ENTIDAD = "+idTipoEntidad, null);
	             
	             log.info("Documentos encontrados: "+listDocs.size());

		         if(!listDocs.isEmpty())
		         {
		             for(int j=0;j<listDocs.size();j++)
		             {
		                 entidad =  (CenbdtDocEntidadesDocum)listDocs.get(j);
		                 
		                 log.info("Actualizando documento: "+entidad.getIdEntidadesDocum()+" CÃ³digo:"+pDocum.getCodDocum());
		                 entidad.setIdEntidad(lIdEntidad);
		                 entidad.setFecHorActExtended(new Date(System.currentTimeMillis()));
		                 entidad.setProgramaAct(this.getClass().getName());
		                 entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));

		                 entidad.update(object.getConnection());
		             }
		         }
		         else
		         {
		        	 log.info("Insertando documento: "+lIdEntidad+" CÃ³digo:"+pDocum.getCodDocum());
		             entidad  = new CenbdtDocEntidadesDocum();
		             
		             entidad.newId(object.getConnection());
		             entidad.setIdEntidad( lIdEntidad );
		             entidad.setIdTipoEntidad( idTipoEntidad );
		            
		             entidad.setIdDocum( pDocum.getIdDocum() );		            

		             entidad.setFecHorActExtended(new Date(System.currentTimeMillis()));
		             entidad.setProgramaAct(this.getClass().getName());
		             entidad.setCodUsuarioAct(String.valueOf(object.getRequest().getUser().getId()));

		             entidad.insert(object.getConnection());		            
		         }

	         }

	    }
	    
        /**
         * Copies the device's observations, flags and, when a value and date are both sent, the
         * date onto an existing row, and stamps the audit fields. The row is returned unsaved.
         */
        private CenmanEmRondaMedidas setValuesRoundMeasures(CenmanEmRondaMedidas pRondaMed,
		   		   											IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida,
		   		   											ExecuteObject object ) throws InvalidRequest{
    	   
    	    pRondaMed.setCodObserv(rqMedida.getObservaciones());
            pRondaMed.setComentarios(rqMedida.getObservaciones());
            if (rqMedida.existsValorNum() && rqMedida.existsFecha() )
            {            	
            	pRondaMed.setFechaMedidaTs(new Timestamp(rqMedida.getFecha().getTime()));

            	log.info("Fecha medida:" + rqMedida.getFecha());
            }
            pRondaMed.setFlgMobile( true );
            pRondaMed.setFlgEnviadoTablet( true );
  
            if(rqMedida.existsFlgChipLeido())
            {
                if (rqMedida.getFlgChipLeido().longValue() == 1)
                {
                    pRondaMed.setFlgChipLeido(true);
                }
                else
                {
                   pRondaMed.setFlgChipLeido(false);
                }
            }
            else
            {
               pRondaMed.setFlgChipLeido(false);
            }
            
            pRondaMed.setUpdateDateExtended(new Date(System.currentTimeMillis()));
            pRondaMed.setUpdateProgram(this.getClass().getName());
            pRondaMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));

            if ( rqMedida.getFlgCodBarras() != null)
            { 
                if ( rqMedida.getFlgCodBarras().longValue() == 1)
                {
                    pRondaMed.setFlgCodBarrasLeido(true); 
                }
                else
                {
                    pRondaMed.setFlgCodBarrasLeido(false); 
                }
            }
            if ( rqMedida.existsFlgOtNtcAct() )
            { 
                if ( rqMedida.getFlgOtNtcAct().longValue() == 1)
                {
                    pRondaMed.setFlgOtNtcAct(true); 
                }
                else
                {
                    pRondaMed.setFlgOtNtcAct(false); 
                }
            }

            if ( rqMedida.existsFlgOtNtcGen() )
            { 
                if ( rqMedida.getFlgOtNtcGen().longValue() == 1)
                {
                    pRondaMed.setFlgOtNtcGen(true); 
                }
                else
                {
                    pRondaMed.setFlgOtNtcGen(false); 
                }
            }

            if ( rqMedida.existsFlgManual() )
            { 
                pRondaMed.setFlgActMan(rqMedida.getFlgManual().longValue() == 1);
            }
	        
	        return pRondaMed;
   	   }
        
        /**
         * Builds a new manual row for the round and assigns its id, but does not insert it. The
         * caller inserts it after the value is written. The inventory id is 0 when the round's
         * element is not found.
         */
        private CenmanEmRondaMedidas insertMeasure(CenmanEmRondas pRonda, 
					IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida,
					ExecuteObject object )
					throws InvalidRequest,SQLException,CenBusinessRuleException
	    {
        	
        		CenmanEmRondaMedidas pRondaMed = new CenmanEmRondaMedidas();
	            pRondaMed.setIdRonda(rqMedida.getIdOt());
	            pRondaMed.setIdMedida(Long.parseLong(rqMedida.getCodMedida()));
	
	            pRondaMed.setIdSecuencialInventario(getIdSecuencialInventario(pRonda.getIdSecuencialElementos(),object.getConnection()));
	            pRondaMed.setFlgManual( true );
	
	            pRondaMed.setCodObserv(rqMedida.getObservaciones());
	            pRondaMed.setComentarios(rqMedida.getObservaciones());
	            if (rqMedida.existsValorNum() && rqMedida.existsFecha() )
	            {            	
	            	pRondaMed.setFechaMedidaTs(new Timestamp(rqMedida.getFecha().getTime()));
	            }
	            pRondaMed.setFlgMobile( true );
	            pRondaMed.setFlgEnviadoTablet( true );
	            

	          if(rqMedida.existsFlgChipLeido())
	          {
	              if (rqMedida.getFlgChipLeido().longValue() == 1)
	              {
	                  pRondaMed.setFlgChipLeido(true);
	              }
	              else
	              {
	                 pRondaMed.setFlgChipLeido(false);
	              }
	          }
	          else
	          {
	             pRondaMed.setFlgChipLeido(false);
	          }

	        if ( rqMedida.existsFlgOtNtcAct() )
	        { 
	            if ( rqMedida.getFlgOtNtcAct().longValue() == 1)
	            {
	                pRondaMed.setFlgOtNtcAct(true); 
	            }
	            else
	            {
	                pRondaMed.setFlgOtNtcAct(false); 
	             }
	        }
	
	        if ( rqMedida.existsFlgOtNtcGen() )
	        { 
	            if ( rqMedida.getFlgOtNtcGen().longValue() == 1)
	            {
	            	pRondaMed.setFlgOtNtcGen(true); 
	            }
	            else
	            {
	            	pRondaMed.setFlgOtNtcGen(false); 
	             }
	        }
	        
	            pRondaMed.setCreateDateExtended(new Date(System.currentTimeMillis()));
	            pRondaMed.setUpdateDateExtended(new Date(System.currentTimeMillis()));
	            pRondaMed.setUpdateProgram(this.getClass().getName());
	            pRondaMed.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
	
	            pRondaMed.newId(object.getConnection());
	
	            if ( rqMedida.getFlgCodBarras() != null)
	            { 
	                if ( rqMedida.getFlgCodBarras().longValue() == 1)
	                {
	                    pRondaMed.setFlgCodBarrasLeido(true); 
	                }
	                else
	                {
	                    pRondaMed.setFlgCodBarrasLeido(false); 
	                  }
	            }
        	  
	        return pRondaMed;
	    }
        
        
	    /**
	     * Counts an enumerated alarm for the round and creates an incidence when flag A3 is set.
	     * If the round is already in the table, its count goes up by one and the new count is
	     * returned. If not, the table gets 1 and the passed count is returned unchanged.
	     */
	    private long checkAlarms(Hashtable htAlarmasOt,CenmanEmRondaMedidas pRondaMed,CenmanEmRondas pRonda,
	    		IGuardarDatosRequest.ListaOtMedidas.Medida rqMedida,ExecuteObject object,long lContAlarmas) throws InvalidRequest, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException{
	    	
	        	long lAlarmasOt = lContAlarmas;
	    		
	        	  if (htAlarmasOt.containsKey(pRondaMed.getIdRonda())){
	              		  Log.getInstance().info("Hay Alarma Alfanumï¿½rica. (Con Igual)");
	        			lAlarmasOt++;
	        			htAlarmasOt.put(pRondaMed.getIdRonda(),lAlarmasOt);
                        if (pRondaMed.getFlgA3())
	                    {
	                        createIncidences(pRondaMed, rqMedida.getValorNum(),
	                                pRonda, pRondaMed.getAlarma3(), object,rqMedida);
	                    }
	          	  }
	          	  else
	          	  {
	    			  Log.getInstance().info("Hay Alarma Alfanumï¿½rica. (Con Igual)");
	    			  htAlarmasOt.put(pRondaMed.getIdRonda(),Long.valueOf( 1));
	                   if (pRondaMed.getFlgA3())
		               {
	                	   createIncidences(pRondaMed, rqMedida.getValorNum(),
	                           pRonda, pRondaMed.getAlarma3(), object,rqMedida);
		               }
	          	  }
	        	  
	        	  return lAlarmasOt;
	    }

	    // Doubles single quotes so the value can be placed inside a SQL string literal
	    private static String escapeSql(String strValue)
	    {
	    	// Null stays null; "a'b" becomes "a''b".
	    	return strValue == null ? null : strValue.replace("'", "''");
	    }
		 
	    /**
	     * State and reason of the record being checked, shared between the update loops and
	     * validarEstadoOt and set before each call to it.
	     */
	    private String strESTADOOT="";
	    private String strMOTIVOOT="";
		/**
		 * Device status codes compared in the update loops. COM completes. REC rejects a round.
		 * CANC rejects a work order and deletes documents for both orders and rounds. PEND keeps a
		 * work order's stored state.
		 */
		private static String strSTATUSCOMP= "COM";	
		private static String strSTATUSRECH= "CANC";
		private static String strSTATUSRECHRND= "REC";	
		private static String strSTATUSPEND = "PEND";
		
		private static final String _RONDA = "Ronda";
		
		private static final String _MEDIDA = "Medida";
		
		private static final String _VALOR = "Valor";
		
		private static final String _UNIDAD = "Unidad";
		
		private static final String _ALARMA_INCUMP = "AlarmaIncumplida";
		
		private static final String _COMENTARIOS = "Comentarios";
		
		private static final String _NULL = "null";

		private static final String _CLASSNAME = "GuardarRondasService";

		/**
		 * Start of the element search used by updateWoInfData.
		 */
		private static final String _ID_RONDA_EQUALS = "ID_RONDA = ";

		private static final String _MAN_OT = "MAN_OT";

		/**
		 * Prefix of round document codes, used when deleting them.
		 */
		private static final String _ROUND_START = "RD_";

		private static final String _HAY_ALARMA_INF = "Hay Alarma Alfanumï¿½rica. (Con Igual)";

		private static final String _HAY_ALAR_INF_SIN = "Hay Alarma Inferior. (Sin Igual)";

		private static final String _AND_ID_MEDIDA = "AND ID_MEDIDA =";

		/**
		 * Condition for measurement rows that have no date yet, used as the fallback search.
		 */
		private static final String _AND_FEC_MED_NULL = " AND FECHA_MEDIDA_TS IS NULL";

		/**
		 * Format used to match state-history rows to the second.
		 */
		private static final String _DATE_FORMAT_DATE = "dd-MM-yyyy HH:mm:ss";

		/**
		 * Bundle key for I/O failures while reading the request.
		 */
		private static final String _ERROR_IO = "IOErrorStream";

		private static final String _STR_CODIGO_PTOS = " CÃ³digo:";
		
}
