/*
 * Cancels a mass regularization of fuel deliveries or sales and puts back the delivery versions
 * that existed before it. execute hands off to the private cancelRegularization, which takes a
 * per-plant process lock, starts a background thread and returns an empty result at once. The
 * thread runs the public cancelRegularization on its own connection and commits only if that call
 * returns normally, then releases the lock. That call reverses stock, deletes the regularized
 * versions and their lots, prebills, service prebills and payment agreements, reverts SAP
 * movements, recalculates prices and reverses the natural gas CDG, logging progress under the
 * execution id held in lSequence. The instance fields for language, country and lSequence are
 * shared by these steps, so they are set before the work they feed.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbCommonAgreement;
import com.cydenex.ocen.combustibles.domain.bill.pay_comp.CenCmbDeleteAgreement;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCalculatePriceBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbDeletePreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbDeleteRegularizationExistences;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbUpdateExistences;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbAnullRegulMassNomination;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbCalculateCdg;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbInsertDataSAP;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSAPBill_PreBill;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbCalidadExistencias;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegDet;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbExistRegularizaciones;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.CancelDeliveryRegularizationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.ICancelDeliveryRegularizationRequest;
import com.cydenex.ocen.combustibles.servlets.existences.DeleteRegularizationExistencesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.existences.ICenCmbUpdateExistencesExtendedRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implements the Service entry point; str_language, str_country and lSequence are instance fields
 * rewritten on each run and read later by the background thread and the helper calls, so two runs
 * on one instance would share them.
 */
public class CenCmbCancelDeliveryRegularization implements Service {

	/**
	 * milog Objeto Log
	 */
	Log milog = Log.getInstance();
	/**
	 * str_language Parametro de lenguaje
	 */
	private String str_language = "";
	/**
	 * str_country Parametro de pais
	 */
	private String str_country = "";
	/**
	 * Constante CENCMB_MET_GAS_GET_FIRST_OPEN_DAY_BY_US. Metodo del query
	 * system para obtener el primer dia no congelado.
	 */
	private static final String CENCMB_MET_GAS_GET_FIRST_OPEN_DAY_BY_US = "CENCMB_MET_GAS_GET_FIRST_OPEN_DAY_BY_US";
	/**
	 * Constante CENCMB_QRY_GAS_GET_FIRST_OPEN_DAY_BY_US. Query para obtener el
	 * primer dia no congelado.
	 */
	private static final String CENCMB_QRY_GAS_GET_FIRST_OPEN_DAY_BY_US = "CENCMB_QRY_GAS_GET_FIRST_OPEN_DAY_BY_US";

	/**
	 * Constante CMB_MODULE. Nombre del modulo de la aplicación
	 */
	private static final String CMB_MODULE = "CMB";

	/**
	 * Constante SERVICE_PREBILL. Codigo del tipo de prefactura de servicios.
	 */
	private static final String SERVICE_PREBILL = "CMB_type_prebill_services";
	/** Id secuencial de la ejecucion */
	private long lSequence;

	/**
	 * Method execute.
	 *
	 * @param request Request
	 * @return			Result
	 * @throws 			BusinessRuleException,Exception,InvalidResult,InvalidRequest
	 */
	public Result execute(Request request) throws BusinessRuleException,Exception, InvalidResult, InvalidRequest {
		// This result is replaced by the one returned from cancelRegularization; only the method
		// of the request is added to it before returning.
		Result rs =	new ResultDOMImpl();

		/**Parametros obligatorios.**/
		Language language = request.getLanguage();
		Country country = request.getCountry();
		Method method = request.getMethod();
		// The language and country codes go into fields because the processing overload passes
		// str_language and str_country on to the stock, quality and CDG helpers it calls.
		str_language = language.getLanguageCode().toString();
		str_country = country.getCountryCode().toString();
		ResourceBundle errorBundle = null;
		// The error bundle is resolved for the request locale, for example language es with
		// country ES selects the Spanish variant of CenComResourceBundle, and is handed on to the
		// locking step.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(str_language,str_country));

		// The call returns as soon as the background thread has been started, so the result
		// carries no outcome; success or failure is only recorded through the process messages
		// written by CenCmbGeneralCalc.guardarErrorProc.
		rs = cancelRegularization(request,errorBundle);
		rs.setMethod(method);

	    return rs;
	} // execute

	/**
	 * Lanza la anulacion de la regularizacion en un hilo en segundo plano.
	 * @param request
	 * @param errorBundle
	 * @return isf.servlets.Result
	 * @throws isf.servlets.InvalidResult
	 * @throws isf.servlets.InvalidRequest
	 * @throws isf.servlets.BusinessRuleException
	 * @throws java.lang.Exception
	 */
	private Result cancelRegularization(Request request, ResourceBundle errorBundle) 
		throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
	
		milog.trace("BEGIN cancelDeliveryRegularization");
	    Pool dbPool = null;
	    Connection conn = null;
	
	    Result rs = new ResultDOMImpl();
	    try {
	    
			dbPool = Pool.getInstance();
			// This connection belongs to the request thread only: it is rolled back if starting
			// fails and closed in finally, while the background thread opens its own connections,
			// so closing this one does not touch the running cancellation.
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			conn.setAutoCommit(false);
			
	        Language language = request.getLanguage();
	        Country country = request.getCountry();
	        
	       CancelDeliveryRegularizationRequestDOMImpl rq = 
	               (CancelDeliveryRegularizationRequestDOMImpl) request;
	
	        //Bloqueo de la central.
	        String sCentral = rq.getCentral()!=null ? rq.getCentral().toString() : null;
	        // The plant code, user id and user name are captured in locals that do not change, so
	        // the local thread class can still read them after this method has returned; a null
	        // plant in the request is kept as null.
	        long nUserId = rq.getUser().getId();
	        String sUserName = rq.getUser().getName();
	                
	        Locale locale = new Locale(language.getLanguageCode(), country.getCountryCode());
	        // Two bundles are built for the same locale: the lock bundle is used by lockCentral
	        // and unlockCentral, the other is the error bundle handed to the processing overload
	        // inside the thread.
	        ResourceBundle resourcebundleLock = ResourceBundle.getBundle("isf.domain.gcls.GclsRegisterBlockBundle", locale);
	        ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle" , locale);
	        
	        // Bloqueo proceso
	        if (!CenCmbRegularizeDelivery.lockCentral(sCentral, nUserId, sUserName, "AjusteMassivoEntregasConsumos", locale, resourcebundleLock)) {
	            // lockCentral returning false means the AjusteMassivoEntregasConsumos lock for
	            // this plant is already held, so no thread is started; the exception reaches the
	            // outer catch, which rolls back this connection and rethrows it.
	            throw new BusinessRuleException( "Error en la anulaci\u00f3n de la regularizaci\u00f3n de entrega /s:" +
	            		" El proceso esta bloqueado porque est\u00e1 en ejecuci\u00f3n. Consulte el estado de procesos y vuelva a intentarlo cuando este haya" +
	            		" acabado.",1L );
	        }
	        
	        /*** --------------------------------------------------------------
	         * Realizamos el proceso en un hilo en segundo plano. 
	         * 
	         * Este proceso sera el encargado de ejecutar toda la logica de 
	         * la anulación de la regularización masiva.
	         * -------------------------------------------------------------- ***/
	        class batchThread extends Thread {
	            /**
	             * The local thread class runs the whole cancellation; it reads rq, resourceBundle,
	             * sCentral, nUserId and resourcebundleLock from the enclosing method and writes
	             * the lSequence field of this instance.
	             */
	            @Override
	            public void run(){
	                Pool dbPoolLock = null;
	                Connection connLock = null;
	                Pool dbPool = null;
	                Connection connProces = null;
	                long lIdSecuencialElementos = 0;
	                try {
	                    // Two pooled connections are opened: connLock carries every data change of
	                    // the cancellation and is committed only when the processing call returns
	                    // normally, while connProces is used here only to record a final error
	                    // message if it fails.
	                    dbPoolLock = Pool.getInstance();
	                    dbPool = Pool.getInstance();
	                    connLock = dbPoolLock.getConnection("dbcencom", this.getClass().getName());
	                    connProces = dbPool.getConnection("dbcencom", this.getClass().getName());
	                    connLock.setAutoCommit(false);
	                    connProces.setAutoCommit(false);
	                    // The execution id comes from the CENCMB_SEQ_ID_EJEC sequence and is
	                    // stored in the lSequence field, which the processing overload reads for
	                    // every progress message, so it has to be assigned before that call.
	                    lSequence = dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
	                    CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), CMB_MODULE);
						// The user's company element sequence id for the CMB module is attached to
						// each logged message; it stays 0 if the failure happens before this line,
						// and the error message below then uses 0.
						lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
	                    // The processing overload receives connLock as its working connection; any
	                    // exception it throws skips the commit and leads to the rollback in the
	                    // catch block.
	                    cancelRegularization(connLock, rq, resourceBundle);
	                    connLock.commit();
	                    milog.trace("Commit");
	                } catch (Exception ex) {
	                    try{
	                        milog.trace("Rollback");
	                        connLock.rollback();
	                    }catch (Exception e){
	                        milog.error(e.getMessage());    
	                    }
	                    ex.printStackTrace();
	                    
	                    //Guardamos en la tabla de procesos el error.
	                    try {
	                        // A generic error message is written in addition to any detailed
	                        // message the processing overload already logged, with the same
	                        // execution id so both belong to the same run.
	                        CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
	                                "Error en la anulaci\u00f3n de la regularizaci\u00f3n de entregas.",lIdSecuencialElementos,"CON",lSequence);
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }
	                    
	                }finally{
	                    // The plant lock taken before the thread started is released here after
	                    // both connections are closed, whether the cancellation committed or
	                    // rolled back.
	                    try {
	                        // Cerramos la conexión de bloqueo
	                        if (connLock != null) {
	                            connLock.close();
	                        }
	                        // Cerramos la conexión de tabla de procesos
	                        if (connProces != null) {
	                            connProces.close();
	                        }
	                        //Desbloqueo del proceso.
	                        CenCmbRegularizeDelivery.unlockCentral(sCentral, nUserId, resourcebundleLock);
	                    } catch (SQLException e) {
	                        e.printStackTrace();
	                        
	                    } catch (Exception ex) {
	                        ex.printStackTrace();
	                    }
	                } 
	            }
	        }; //-- Fin del hilo batchThread.
	        
	        // Creamos el hilo.
	        batchThread batch = new batchThread();
	        // Iniciamos el hilo.
	        batch.start();

	    }
	    catch (Exception e) {
	    	        // Only failures before the thread starts arrive here, such as a refused lock,
	    	        // a failed connection or a request of the wrong type; the rollback covers this
	    	        // connection and the exception is rethrown to execute.
	    	        try {
	    	    		conn.rollback();
	    	        } catch (Exception ex2) {
	    	        	ex2.printStackTrace();
	    	        }
			milog.error(e.getMessage());
			throw e; // Lanzamos al metodo superior y que este controle las
						// excepcion.

		} finally {
			if (conn != null) {
				conn.close();
			}

		}

	    milog.trace("END cancelDeliveryRegularization");
	
	    // rs is still the empty result created above, whatever the background thread later does.
	    return rs;
	}  

	/**
	 * metodo cancelRegularization.
	 *
	 * @param conn
	 * @param request
	 * @param errorBundle
	 * @return Result
	 * @throws isf.servlets.InvalidResult
	 * @throws isf.servlets.InvalidRequest
	 * @throws isf.servlets.BusinessRuleException
	 * @throws java.lang.Exception
	 */
	public Result cancelRegularization(Connection conn, Request request, ResourceBundle errorBundle)
	throws InvalidResult, InvalidRequest, BusinessRuleException,Exception {

	    milog.trace("BEGIN cancelDeliveryRegularization");

	    // The fields are refreshed from the request given here because this public overload can be
	    // called with any Request, and later steps pass str_language and str_country to the stock,
	    // quality and CDG helpers.
	    str_language = request.getLanguage().getLanguageCode().toString();
	    str_country = request.getCountry().getCountryCode().toString();
	    
	    Pool dbPool = null;
	    Connection connProces = null;
		dbPool = Pool.getInstance();
		// connProces is a separate pooled connection used only for progress and error messages, so
		// they are written apart from the data changes on conn; it is rolled back and returned to
		// the pool in finally.
		connProces = dbPool.getConnection("dbcencom", this.getClass().getName());
		connProces.setAutoCommit(false);        

		CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(request.getUser().getId(), CMB_MODULE);
		long lIdSecuencialElementos = new Long(objCenBdiSearchUserInfoData.getIdSecuencialElementosEmpresa()).longValue();
	    
	    long lonIdEntregas = 0;
	    long lonCodVersion = 0;
	    long lonOlEntregas = 0;
	    
	    boolean booRes=false;
	    // booLastVersion is set per delivery from the current version: true when it has no
	    // FEC_REGUL, which decides whether the previous version gets its regularization markers
	    // cleared.
	    boolean booLastVersion = false;
	    long lonAlmacen = 0;
	    long lonElemAlmac = 0;
	    long lonIdUsuario = 0;
	    long lonCodUnidadExist = 0;
	    Date datRegularization = null;
	    // The current time is used as the update stamp of previous versions restored by this run.
	    Date datCurrent = new Date(new java.util.Date().getTime());    
	    double douQuantityActual = 0;
	    double douQuantityPrevious = 0;

	    CenRqHeaderData st = new CenRqHeaderData();
	    User user = null;
	    Language language = null;
	    Country country = null;
	    List listPrefacServices = null;
		CencmbEntregas cencmbEntregasActual = null;
		CencmbEntregas cencmbEntregasPrevious = null;
		
		String actFuncionalidadVentas = ""; 
		Result rs =	new ResultDOMImpl();
		
	    try {
	        // The request must be the concrete DOM request type; any other Request fails with
	        // ClassCastException, which the outer catch rethrows.
	        CancelDeliveryRegularizationRequestDOMImpl rq = 
			            (CancelDeliveryRegularizationRequestDOMImpl) request;
	        // Valida la presencia de los campos obligatorios.
	        // Si encuentra algún campo no informado, termina la ejecucion del metodo.
	        rq.validateMandatoryFields();
	        
	        /******PARAMETRO FUNCIONALIDAD_VENTAS *******/
	        actFuncionalidadVentas = CenCmbParamFuncComb.getParamStringByCompany(conn, CenCmbBdiProperties.getInstance().getCompany(),"FUNCIONALIDAD_VENTAS",errorBundle);
	        // FUNCIONALIDAD_VENTAS only changes the wording of logged messages to mention sales; a
	        // null or empty value is treated as N, so the plain delivery wording is used.
	        if((actFuncionalidadVentas==null) || (actFuncionalidadVentas.equals(""))){
	            actFuncionalidadVentas = "N";
	        }
	        // The company constant for the natural gas fuel code; in the second pass only
	        // deliveries whose fuel equals it get their CDG regularization reversed.
	        long combusGN = CenCmbShared.getGlobalCteLong(conn,"CMB_Fuel_GN", errorBundle);
	        if(actFuncionalidadVentas.equals("S")){
	            CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
	                    "INICIO: Anulaci\u00f3n de la regularizaci\u00f3n de entregas/ventas.",lIdSecuencialElementos,"CON",lSequence);
	        } else {
	            CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
	                    "INICIO: Anulaci\u00f3n de la regularizaci\u00f3n de entregas.",lIdSecuencialElementos,"CON",lSequence);
	        }

	    //charge request data
	        lonIdEntregas = rq.getIdEntregas();
	        lonCodVersion = rq.getCodVersion();
	        lonOlEntregas = rq.getOlEntregas();

	        lonIdUsuario = rq.getUser().getId();  
	        
	        // st bundles the working connection, user, locale and error bundle for the
	        // quality-parameter lookups and the price recalculation in the second pass.
	        st.setConn(conn);
	        user = rq.getUser();
	        st.setUser(user);
	        language = rq.getLanguage();
	        st.setLanguage(language);
	        country = rq.getCountry();
	        st.setCountry(country);
	        st.setErrBundle( errorBundle);
	        
	        
	    //read current delivery version
	    cencmbEntregasActual = CencmbEntregas.read(conn,lonIdEntregas,lonCodVersion);
	    //read delivery-1
	    cencmbEntregasPrevious = CencmbEntregas.read(conn,lonIdEntregas,lonCodVersion-1);
	    // The regularization code is taken from the previous version (cod_version minus 1); when
	    // it has none, codRegul stays 0, and 0 later selects the single-delivery branches for
	    // lots, prebills and payment agreements.
	    long codRegul = 0;
	    if(!cencmbEntregasPrevious.isNullCodRegul()) codRegul = cencmbEntregasPrevious.getCodRegul();
	    String strWhereDel = "";
	    strWhereDel = "COD_REGUL = "+codRegul;
	    // Each delivery found by COD_REGUL is a previous version carrying the code; its current
	    // version is read in the loop as cod_version plus 1. When none is found, the list falls
	    // back to the single previous version read above.
	    List entregasRegul = CencmbEntregas.search(conn,strWhereDel,null);
	    // entregasActual keeps each current version at the same index as its previous version in
	    // entregasRegul, so the second pass can pair them after the records have been deleted from
	    // the database.
	    List entregasActual = new ArrayList();
	    if(entregasRegul.isEmpty()){
	        entregasRegul.add(cencmbEntregasPrevious);
	    }
	    
	    CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(CenCmbBdiProperties.getInstance().getCompany());
	    boolean permitirExistNega = false;
		// First pass, per delivery: reverse stock, reverse dispatch stock for sales, delete the
		// current version and its historic copy, restore the previous version and remove quality
		// regularizations. Any failure logs a message on connProces and rethrows, leaving the
		// remaining deliveries unprocessed.
		for(int i=0;i<entregasRegul.size();i++){
		    cencmbEntregasPrevious = (CencmbEntregas) entregasRegul.get(i);
		    cencmbEntregasActual = CencmbEntregas.read(conn,cencmbEntregasPrevious.getNEntregas(),cencmbEntregasPrevious.getCodVersion()+1);
		    entregasActual.add(i,cencmbEntregasActual);
			// Both versions must exist; when either read gives null, the else branch logs a
			// message and throws errRegisterNotFound, stopping the whole run.
			if ((cencmbEntregasPrevious != null) && (cencmbEntregasActual != null)) {
			
			    //take data from current delivery version
			    datRegularization = cencmbEntregasActual.getFechaRecalculo();
			    lonAlmacen  = cencmbEntregasActual.getCodAlmacen();
			    lonElemAlmac =cencmbEntregasActual.getCodElemAlmac();
			    douQuantityActual = cencmbEntregasActual.getCantidadExist();
			    booLastVersion = cencmbEntregasActual.isNullFecRegul();
			    lonCodUnidadExist = cencmbEntregasActual.getCodUnidadExist();
			    String strCodTermEnCon = cencmbEntregasActual.getCodTermEnCon();
			
			    //take data from delivery -1
			    douQuantityPrevious = cencmbEntregasPrevious.getCantidadExist();
			    Date datFecRegul = cencmbEntregasPrevious.getFecRegul();
			    
			    /* Recuperamos el valor de la central a partir del almacén de la entrega o venta.*/
			    long lonCentral = 1;
			    // lonCentral starts at 1, so without a plant in the request the stock is still
			    // reversed; a plant of 0 in the request is replaced by the plant of the delivery's
			    // store, and if that also yields 0 the stock reversal block is skipped.
			    if (rq.getCentral() != null) {
			        lonCentral = rq.getCentral().longValue();
			        if (lonCentral == 0) {
			            lonCentral = bdiElements.getCodCentralByStore(lonAlmacen);
			        }
			    }
			    
			    // The existences regularization starts at FEC_REGUL of the previous version and
			    // adds back the previous quantity while subtracting the current one; for example a
			    // previous quantity of 100 and a current one of 120 gives +100 and -120, a net
			    // change of -20.
			    if (lonCentral != 0) {
			        //Actualizamos/borramos la regularizacion de existencias 
			        // UpdateRegulExistences
			        ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences xmlRegul = 
			            new ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences();
			        xmlRegul.setNCodAlmacen(new Long(lonAlmacen));
			        xmlRegul.setNCodElemAlmacen(new Long(lonElemAlmac));
			        
			        
			        xmlRegul.setSCodTermEn(strCodTermEnCon);
			        
			        xmlRegul.setFFechaDesde(datFecRegul);
			        xmlRegul.setNCodUnidad(new Long(lonCodUnidadExist));
					xmlRegul.setDValorSuma(new Double(douQuantityPrevious));
					xmlRegul.setDValorResta(new Double(douQuantityActual));
					
					CenCmbUpdateExistences cenCmbUpdateExistences = new CenCmbUpdateExistences(str_language, str_country);
					// Automatic deliveries use regularization type 3 and switch off the
					// recalculation inside CenCmbUpdateExistences; manual ones use type 0 with its
					// default recalculation setting.
					if(cencmbEntregasActual.getAutomatico()){
			            xmlRegul.setLTipoRegul(new Long(3));
			            cenCmbUpdateExistences.setRecalculate(false);
			        }else{
			            xmlRegul.setLTipoRegul(new Long(0));
			        }
					// permitirExistNega is never changed from false in this method and is passed
					// as the negative-stock allowance; a failure is logged on connProces before
					// being rethrown.
					try {
					    cenCmbUpdateExistences.updateRegulExistences(xmlRegul,conn,milog,lonIdUsuario, permitirExistNega);
					} catch (Exception e) {
					    CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
					            "Error al actualizar las existencias en la anulaci\u00f3n de la regularizaci\u00f3n.",lIdSecuencialElementos,"CON",lSequence);
					    throw e;
					}
					
					// When the company parameter ALLOW_REJECT_DELIVERY_REGULARIZE is S and the
					// current version is in REC while the previous one had another state, the
					// current version's state is set back to the previous one and
					// updateQuantityExistences is called with the REC state and the negated
					// existence quantity.
					String rejectDelivery = CenCmbParamFuncComb.getParamStringByCompany(conn,cencmbEntregasActual.getCodEmpresa(),
					                "ALLOW_REJECT_DELIVERY_REGULARIZE",errorBundle);
					
					if("S".equals(rejectDelivery)){
					    if(cencmbEntregasPrevious != null && "REC".equals(cencmbEntregasActual.getCodEstado()) && 
					            !cencmbEntregasPrevious.getCodEstado().equals(cencmbEntregasActual.getCodEstado())){
					        cencmbEntregasActual.setCodEstado(cencmbEntregasPrevious.getCodEstado());
					        CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(conn,cencmbEntregasActual,
					                cencmbEntregasActual.getCantidadExist(), "REC", -cencmbEntregasActual.getCantidadExist(),lonIdUsuario,language.getLanguageCode(), country.getCountryCode(), true);
					    }    
					}
			    }
		
			    // Anulación de la regularización para ventas.
			    if (cencmbEntregasActual.getCodTipoMovimiento().equals("VEN")){
			        // Sales (movement type VEN) also have their dispatch stock reversed, using the
			        // previous version's FEC_REGUL, unit and entry term, subtracting the previous
			        // delivery quantity and adding the current one.
			        updateExistSales(conn,errorBundle, cencmbEntregasActual, cencmbEntregasPrevious.getFecRegul(), cencmbEntregasPrevious.getCantidadEntrega(), cencmbEntregasActual.getCantidadEntrega(), cencmbEntregasPrevious.getCodUnidadExist(), cencmbEntregasPrevious.getCodTermEnEnt(), language.getLanguageCode(), country.getCountryCode(), rq.getUser().getId());
			    }
			    
			    //delete current delivery version
			    booRes = cencmbEntregasActual.delete(conn);
			    // A false result from delete is taken to mean the delivery no longer exists; the
			    // message mentions sales only when FUNCIONALIDAD_VENTAS is S, and
			    // errDeletingRegister stops the run.
			    if (!booRes)	 {
					if(actFuncionalidadVentas.equals("S")){
					    CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
					            "ERROR: La entrega/venta no existe.",lIdSecuencialElementos,"CON",lSequence);
					} else {
					    CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
					            "ERROR: La entrega no existe.",lIdSecuencialElementos,"CON",lSequence);
					}
					throw new BusinessRuleException(errorBundle.getString("errDeletingRegister"),1L);
			    }
			    // The historic copy of the deleted version, of kind ENT with the same number and
			    // version, is removed next; false is treated as a missing record and stops the
			    // run.
			    milog.trace("Call to deleteHistoric delivery");
			    //delete historic of current delivery version
			    booRes = CenCmbSaveHistoric.deleteHistoric(conn,"ENT",cencmbEntregasActual.getNEntregas(),cencmbEntregasActual.getCodVersion());
			    if (!booRes)	 {
			            CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
			                    "ERROR: El registro no existe.",lIdSecuencialElementos,"CON",lSequence);
					throw new BusinessRuleException(errorBundle.getString("errDeletingRegister"),1L);
			    }
			    /*update fecRegul and cod_regul from delivery -1*/
			    if (booLastVersion) {
					// Only when the deleted version was the latest does the previous version
					// become current again: its FEC_REGUL and COD_REGUL are cleared and the user
					// and update time stamped before the update, whose false result stops the run.
					cencmbEntregasPrevious.setNullFecRegul();
					cencmbEntregasPrevious.setNUsuario(lonIdUsuario);
					cencmbEntregasPrevious.setFecHorActExtended(datCurrent);
					cencmbEntregasPrevious.setNullCodRegul();
					booRes = cencmbEntregasPrevious.update(conn);
					if (!booRes)	 {
					    if(actFuncionalidadVentas.equals("S")){
					        CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
					                "ERROR: La entrega/venta no existe.",lIdSecuencialElementos,"CON",lSequence);
						} else {
							CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
					                "ERROR: La entrega no existe.",lIdSecuencialElementos,"CON",lSequence);
						}
						throw new BusinessRuleException(errorBundle.getString("errUpdatingRegister"),1L);
					}
			    }
			    
			    /*delete quality from delivery starting points
			     * Si los parametros de copia de calidad no estan activos se borran las
			     * calidades de las regularizaciones; si lo estan, solo en el primer tramo.*/
			    try{
			        // Quality regularizations are removed for every delivery when neither
			        // MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_INTERMEDIO nor
			        // MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_VENTAS is S; if either is S, only when
			        // isFirstFrame reports the previous version as the first frame.
			        if(!"S".equals( CenCmbParamFuncComb.getParamStringByCompany(st.getConn(), CenCmbBdiProperties.getInstance().getCompany(),
					        "MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_INTERMEDIO", st.getErrBundle()))
			                && !"S".equals( CenCmbParamFuncComb.getParamStringByCompany(st.getConn(), CenCmbBdiProperties.getInstance().getCompany(),
			                "MEJ_COPIAR_CALIDAD_DE_ORIGEN_A_VENTAS", st.getErrBundle()))){
			            
			            deleteRegularizationExistences(conn, request,  errorBundle,cencmbEntregasPrevious, str_language,str_country,datFecRegul);
			        
			        }else{
			           if(CenCmbCommonDeliveryProcess.isFirstFrame(conn, cencmbEntregasPrevious.getNEntregas(), cencmbEntregasPrevious.getCodVersion(), errorBundle)){
			               deleteRegularizationExistences(conn, request,  errorBundle,cencmbEntregasPrevious, str_language,str_country,datFecRegul);
			           }
			        }
			    }catch(Exception e1){
			        CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
			                "Error al borrar la regularizaci\u00f3n de existencias.",lIdSecuencialElementos,"CON",lSequence);
			        throw e1;
			    
			    }
			
		}else{
			    if(actFuncionalidadVentas.equals("S")){
			        CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
			                "ERROR: La entrega no existe.",lIdSecuencialElementos,"CON",lSequence);
				} else {
				    CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
			                "ERROR: La entrega no existe.",lIdSecuencialElementos,"CON",lSequence);
				}
			    // A missing previous or current version aborts the whole run with
			    // errRegisterNotFound after the message is logged.
			    throw new BusinessRuleException(errorBundle.getString("errRegisterNotFound"),1L);
		
		}
		  
		} //for
		try{
			// Lots: without a regularization code only the lot of the last current version
			// processed in the loop is deleted; with a code, each lot tagged with it has its
			// version cod_version plus 1 deleted by deleteLotDelivery.
			if (codRegul == 0){
			    CenCmbCommonDeliveryProcess common = new CenCmbCommonDeliveryProcess();
			    common.deleteLotDelivery(conn,cencmbEntregasActual.getNEntregasLote(),cencmbEntregasActual.getCodVersionLote(),lonIdUsuario);
			} else {
			    List lotesRegul = CencmbEntregasLotes.search(conn, "COD_REGUL = "+codRegul, null);
			    for(int i=0;i<lotesRegul.size();i++){
			        CencmbEntregasLotes loteEntrega = (CencmbEntregasLotes) lotesRegul.get(i);
			        CenCmbCommonDeliveryProcess common = new CenCmbCommonDeliveryProcess();
				    common.deleteLotDelivery(conn,loteEntrega.getNEntregasLote(),loteEntrega.getCodVersion() + 1,lonIdUsuario);
			    }
			}
		}catch(Exception ex){
		    CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
		            "Error al borrar la regularizaci\u00f3n del lote asociado a las entregas.",lIdSecuencialElementos,"CON",lSequence);
		    throw ex;
		}
		
		//SAP Interface
		if(!cencmbEntregasActual.isNullNPrefacturas()){
		    // Prebills are handled only when the last current version references one. Without a
		    // code, the delivery's SAP prebill movement is reverted and the last prebill version
		    // deleted; with a code, each prebill tagged with it has its last version deleted,
		    // logging and throwing deliveryErrAnnulRegulPref when that fails.
		    if(codRegul == 0){
		        sendEconomicDataToSAPForPreBills(conn,request,cencmbEntregasActual,datRegularization, errorBundle);
		        CenCmbDeletePreBill objDeletePrebill = new CenCmbDeletePreBill();
		        // deleteLastVersionPrebill is given the prebill and delivery numbers of the
		        // previous version; a false result aborts with deliveryErrAnnulRegulPref.
		        if (!objDeletePrebill.deleteLastVersionPrebill(conn, cencmbEntregasPrevious.getNPrefacturas(), cencmbEntregasPrevious.getNEntregas(),errorBundle)) {
					throw new BusinessRuleException(errorBundle.getString("deliveryErrAnnulRegulPref"), 1L);
	        	}
		    } else 
		    	{
		    	 CenCmbCommonPreBill common = new CenCmbCommonPreBill();
		    	CencmbPrefacturas cmbPrefacturas = common.getLastVersionPrebill(conn,cencmbEntregasActual.getNPrefacturas());
		    	sendEconomicDataToSAPForPreBills(conn,request,cmbPrefacturas,datRegularization, errorBundle);
		    	Vector vPrefacturas = CencmbPrefacturas.search(conn, "COD_REGUL = "+codRegul, null);
		    	for(int i=0; i<vPrefacturas.size();i++){
		    		cmbPrefacturas = (CencmbPrefacturas) vPrefacturas.get(i);
		    		CenCmbDeletePreBill objDeletePrebill = new CenCmbDeletePreBill();
		    		if (!objDeletePrebill.deleteLastVersionPrebill(conn, cmbPrefacturas.getNPrefacVersion(), new Long(codRegul), errorBundle)) {
		    			CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
		    					errorBundle.getString("deliveryErrAnnulRegulPref"),lIdSecuencialElementos,"CON",lSequence);
		    			throw new BusinessRuleException(errorBundle.getString("deliveryErrAnnulRegulPref"), 1L);
		    		}
		    	}
		    }
		}
		
		Vector vPrefacServices = null;
		
		/********* Anular las prefacturas de servicios generadas por la regularizacion *********/
		try{
		    // Service prebills produced by the regularization are those with this COD_REGUL and
		    // the prebill type read from the global constant CMB_type_prebill_services; every one
		    // found is handed to anularListaPrefacturas.
		    String strWhere = "COD_REGUL = " + codRegul
				       + " AND COD_TIPO_PREF = '" +
				       CenCmbShared.getGlobalCteString(conn, SERVICE_PREBILL,
				                                       errorBundle) + "'";
			vPrefacServices = CencmbPrefacturas.search(conn, strWhere, null);
			listPrefacServices =  vPrefacServices.subList(0, vPrefacServices.size());
			listPrefacServices = new ArrayList(vPrefacServices);
			CenCmbAnullRegulMassNomination.anularListaPrefacturas(conn,listPrefacServices,rq.getUser().getId(),errorBundle);
		}catch(Exception ex){
		    CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
		            "Error en la anulaci\u00f3n de la regularizaci\u00f3n de las prefactuas de servicio.",lIdSecuencialElementos,"CON",lSequence);
		    throw ex;
		}
		
		//SAP Interface
		if(codRegul == 0){
		    // Payment agreements without a code: when the last current version references an
		    // agreement its SAP movement is reverted, then the two last versions of that agreement
		    // are deleted; a false result logs a message and aborts with
		    // deliveryErrAnnulRegulCompr.
		    if(!cencmbEntregasActual.isNullNComprPago()){
		        sendEconomicDataToSAPForOblPay(conn,request,cencmbEntregasActual,datRegularization, errorBundle);
		    }
		    CenCmbDeleteAgreement objDeleteAgreement = new CenCmbDeleteAgreement();
		    if (!objDeleteAgreement.deleteTwoLastVersionsPayAgreement(conn, cencmbEntregasActual.getNComprPago(),cencmbEntregasActual.getNEntregas(), errorBundle, codRegul)) {
		        CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
					        "ERROR: No es posible anular el compromiso de pago generado en la regularizaci\u00f3n.",lIdSecuencialElementos,"CON",lSequence);
		        
				throw new BusinessRuleException( errorBundle.getString("deliveryErrAnnulRegulCompr"), 1L);
			}
		} else {
		    // With a code, only rows tagged with it at the lowest COD_VERSION among all tagged
		    // rows are selected; for example tagged rows at versions 2 and 5 select only those at
		    // version 2. Each gets its SAP movement reverted and its two last versions deleted
		    // with delivery number 0.
		    String strWhere = "COD_REGUL = "+codRegul+" AND COD_VERSION = " +
				"(SELECT MIN(COD_VERSION) FROM " +
				"CENCMB_COMPR_PAGO WHERE COD_REGUL = "+codRegul+")";
		    
			List compromisosAnull = CencmbComprPago.search(conn,strWhere,null);
			
			if (!compromisosAnull.isEmpty()) {
			    for(int i=0;i<compromisosAnull.size();i++){
			        CencmbComprPago comprPago = (CencmbComprPago) compromisosAnull.get(i);
				    sendEconomicDataToSAPForOblPay(conn,request,comprPago,datRegularization, errorBundle);
				    CenCmbDeleteAgreement objDeleteAgreement = new CenCmbDeleteAgreement();
				    if (!objDeleteAgreement.deleteTwoLastVersionsPayAgreement(conn, comprPago.getNComprVersion(), 0L, errorBundle, codRegul)) {
				        CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
				                "ERROR: No es posible anular el compromiso de pago generado en la regularizaci\u00f3n.",lIdSecuencialElementos,"CON",lSequence);
						throw new BusinessRuleException( errorBundle.getString("deliveryErrAnnulRegulCompr"), 1L);
					}
				}
			}
		    
		    
		}//else
		
		// Second pass, run after lots, prebills and agreements are gone: each previous version is
		// paired by index with its deleted current version to recompute prices and reverse the
		// natural gas CDG.
		for(int i=0;i<entregasRegul.size();i++){
		    cencmbEntregasPrevious = (CencmbEntregas) entregasRegul.get(i);
		    cencmbEntregasActual = (CencmbEntregas) entregasActual.get(i);
		    douQuantityActual = cencmbEntregasActual.getCantidadExist();
			lonCodUnidadExist = cencmbEntregasActual.getCodUnidadExist();
			douQuantityPrevious = cencmbEntregasPrevious.getCantidadExist();
			/** calculate diference pretaxed & price **/
			   if(!cencmbEntregasPrevious.isNullNPrefacturas() || !cencmbEntregasPrevious.isNullNComprPago()){
			    	CencmbUnidadSumin objUnidadSumin = CencmbUnidadSumin.read(conn,cencmbEntregasPrevious.getNUnidadSumin());
			    	Vector vSearch = null;
			    	Date fechaIniFac = cencmbEntregasPrevious.getFechaRecalculo();
				    Date fechaFinFac = cencmbEntregasPrevious.getFechaRecalculo();
				    if (cencmbEntregasPrevious.isNullNComprPago()) {
							vSearch = CencmbPrefacturas.search(conn,"FEC_REGUL IS NULL AND N_PREFAC_VERSION = "
							        +cencmbEntregasPrevious.getNPrefacturas(),null);
							if(!vSearch.isEmpty()){
								CencmbPrefacturas cmbPrefacturas = (CencmbPrefacturas) vSearch.get(0);
								fechaIniFac = cmbPrefacturas.getFecDesde();
								fechaFinFac = cmbPrefacturas.getFecHasta();
							}
					    } else {
					        if (cencmbEntregasPrevious.isNullNPrefacturas()) {
							    vSearch = CencmbComprPago.search(conn,"FEC_REGUL IS NULL AND N_COMPR_VERSION = "
							            +cencmbEntregasPrevious.getNComprPago(),null);
							    if(!vSearch.isEmpty()){
									CencmbComprPago cmbComprPago = (CencmbComprPago) vSearch.get(0);
									fechaIniFac = cmbComprPago.getFecDesde();
									fechaFinFac = cmbComprPago.getFecHasta();
								}
							}
					    }
					    try{							
							// The fuel contract comes from the supply unit's delivery frame; a
							// result of 0 falls back to the supply unit's own fuel contract.
							long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn,cencmbEntregasPrevious.getNUnidadSumin(), cencmbEntregasPrevious.getNMarcosEntrega());
							if (nContratosComb == 0){
							    nContratosComb = objUnidadSumin.getNContratosComb();
							}
				            CenCmbCalculatePriceBill.calculatePricesDeliveryOrLot(cencmbEntregasPrevious, nContratosComb,st,fechaIniFac, fechaFinFac, false);
				    } catch (Exception e) {
				        CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
				                "Error al anular regularizaci\u00f3n.",lIdSecuencialElementos,"CON",lSequence);
						throw e;
					}	    
			   }
		   /*******    ANULAR REGULARIZACION EN CDG DE ENTREGAS DE GAS NATURAL  *************/
			try{
			   // Natural gas only: the CDG date is the delivery timestamp date when it is after
			   // the supply unit's first open day, otherwise the first open day; for example a
			   // timestamp on day 10 with a first open day of 15 gives 15. With no open day found,
			   // no CDG change is made.
			   if (cencmbEntregasActual.getNCombustible() == (long)combusGN) {
			       /*Fecha del ts de la entrega*/
			       Date datFecCDG = null; 
			       Date datFecAlta = CenCmbDate.getDate(cencmbEntregasActual.getFecHorEntregaTs());
			       
			       Date datFecFirstOpenDay  = null;
			       
			       Vector vecQueriesArguments = new Vector();
			       Vector vecArgument = new Vector();
			       GcqsQuerySystem querySystem = null;
			       ResultSet rsResult = null;
			       
			       vecArgument.add(Long.toString(cencmbEntregasActual.getNUnidadSumin()));
			       
			       vecQueriesArguments.add(vecArgument);
			       /*crear el objeto del query system para obtener el primer dia abierto*/
			       querySystem = new GcqsQuerySystem( CENCMB_MET_GAS_GET_FIRST_OPEN_DAY_BY_US,
			               vecQueriesArguments,rq.getUser().getId(), rq.getUser().getName(),rq.getProfile().getId(), 
			               rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode());
			       
			       // The query runs on the working connection with the supply unit as its only
			       // argument; FECHA of the first row is taken as the first non-frozen day and the
			       // statements are closed before the CDG update.
			       querySystem.setConnection(conn);
			       milog.trace("Ejecutamos el metodo del Query System " +
			       CENCMB_MET_GAS_GET_FIRST_OPEN_DAY_BY_US);
			       
			       querySystem.execute();
			       /*obtenemos el resultado del query dentro del querysystem*/
			       rsResult = querySystem.getResultSet(CENCMB_QRY_GAS_GET_FIRST_OPEN_DAY_BY_US);
			       
			       if (rsResult != null && rsResult.next()) {
			          datFecFirstOpenDay = rsResult.getDate("FECHA");
			       }//if rsResult!=null
			       
			        //Cerramos las sentencias del query system.
				   if (querySystem != null) {
				       querySystem.closeStatements();
				       querySystem = null;
				   }
				   
				   /*si el primer dia no congelado existe*/
				   if (datFecFirstOpenDay != null) {
				       /** Si la fecha del TS de la entrega es posterior al primer dia abierto entonces
				        * apuntamos al cdg correspondiente al dia de la fecha TS*/
				       if (datFecAlta.after(datFecFirstOpenDay)) {
				           datFecCDG = datFecAlta;
				       } else {
				           datFecCDG = datFecFirstOpenDay;
				       }
				       /*hacemos la regularizacion*/
				       try{
				           // The previous and current existence quantities are passed as old and
				           // new, so the CDG adjustment is old minus new; a failure logs its own
				           // message before rethrowing.
				           deleteRegulDeliveriesCDG(conn, request, cencmbEntregasActual.getNUnidadSumin(), datFecCDG, douQuantityPrevious, 
				                   douQuantityActual, lonCodUnidadExist,
				                   str_language, str_country, lonIdUsuario);
				       }catch(Exception e2){
				           CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
				                   "Error al borrar la regularizaci\u00f3n del CDG en la anulaci\u00f3n de la regularizaci\u00f3n de entregas.",lIdSecuencialElementos,"CON",lSequence);
				           throw e2;
				       }
				   } 
			   }//if isGNFuel
			}catch(Exception ex){
			    throw ex;
			}
		}//for
		// The closing message is written only after every step above completed without an
		// exception.
		if(actFuncionalidadVentas.equals("S")){
		    CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
		            "FIN: Anulaci\u00f3n de la regularizaci\u00f3n de entregas/ventas.",lIdSecuencialElementos,"CON",lSequence);
			} else {
			    CenCmbGeneralCalc.guardarErrorProc(connProces,rq.getUser().getId(),
		                "FIN: Anulaci\u00f3n de la regularizaci\u00f3n de entregas.",lIdSecuencialElementos,"CON",lSequence);
			}
	    }catch (Exception e) {
	        throw e;
	    }finally {
	        milog.trace("cancelDeliveryRegularization -- > Finally: Cerrando conexi\u00f3n tabla de procesos.");
	       
	        // connProces is rolled back and returned to the pool on both normal and exceptional
	        // exit; the data changes on conn are left for the caller to commit or roll back.
	        connProces.rollback(); 
	        dbPool.freeConnection("dbcencom", this.getClass().getName(), connProces);
	    }
	    
	    milog.trace("END cancelDeliveryRegularization");
	    return rs;
	}

	/**
	 * Reverses stock on the dispatch side of a sale, only when the delivery frame's output origin
	 * equals the global constant CMB_ORIGIN_OUTPUT_ELEMENT; otherwise it changes nothing. The
	 * regularization covers the dispatch store and element for the single day datFecRegul with
	 * type 0, subtracting cantAnt and adding cantNew, so 50 and 40 give a net -10.
	 */
	private void updateExistSales(Connection conn, ResourceBundle bundle, CencmbEntregas cmbEntrega, Date datFecRegul,
	        double cantAnt, double cantNew, long codUnit, String codTerm, 
	        String strLanguage, String strCountry, long nUser) throws Exception{
	        
	        Log log = Log.getInstance();
	        log.trace("Init updateExistSales ");
	        
	        String outPutElem = CenCmbShared.getGlobalCteString(conn,"CMB_ORIGIN_OUTPUT_ELEMENT",bundle);
	        boolean permitirExistNega = false;
	        
	        CencmbMarcosEntrega cmbMEVenta = CencmbMarcosEntrega.read(conn, cmbEntrega.getNMarcosEntrega());
	        
	        if(cmbMEVenta.getOrigenSalida().equals(outPutElem)){
	            CenCmbUpdateExistences objUpdateExist = new CenCmbUpdateExistences(strLanguage, strCountry);
	            ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences objRegulExist = 
	                new ICenCmbUpdateExistencesExtendedRequest.UpdateRegulExistences();
	            objRegulExist.setNCodAlmacen(cmbMEVenta.getCodAlmacenExped());
	            objRegulExist.setNCodElemAlmacen(cmbMEVenta.getCodElemAlmacExp());
	            objRegulExist.setFFechaDesde(datFecRegul);
	            objRegulExist.setFFechaHasta(datFecRegul);
	            objRegulExist.setDValorResta(cantAnt);
	            objRegulExist.setDValorSuma(cantNew);
	            objRegulExist.setNCodUnidad(codUnit);
	            objRegulExist.setSCodTermEn(codTerm);
	            objRegulExist.setLTipoRegul(new Long(0));
	            
	            objUpdateExist.updateRegulExistences(objRegulExist,conn,log, nUser, permitirExistNega);
	        }
	        
	        log.trace("Fin updateExistSales ");
	}        


		
	/**
	 * deleteRegularizationExistences.
	 * 
	 * @param conn Connection
	 * @param request Request 
	 * @param errorBundle ResourceBundle
	 * @param cmbEntregas CencmbEntregas
	 * @param strLanguage String - codigo de lenguaje
	 * @param strCountry String  - codigo del pais
	 * @param fecRegul Date - fecha de regularizacion
	 */
	public void deleteRegularizationExistences(Connection conn,Request request, ResourceBundle errorBundle, 
        CencmbEntregas cmbEntregas, String strLanguage, String strCountry, Date fecRegul
	) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
	
	    // Finds the quality regularizations for the stores listed in the request; each is either
	    // deleted through the deletion service or, when it was not created from deliveries and
	    // MEJ_ANULAR_REGUL_CALIDAD_ORIGEN is S for the user, kept with its quality values reset
	    // from the last closed month.
	    milog.trace("BEGIN deleteRegularizationExistences");
	
	    CancelDeliveryRegularizationRequestDOMImpl rq =
	      (CancelDeliveryRegularizationRequestDOMImpl) request;
	    ICancelDeliveryRegularizationRequest.StoresList storesList = null;
	    
	    /* Parametro que indica si se anula la regularizacion de calidad de origen. */
	    String mejAnularRegulCalOrigen = CenCmbParamFuncComb.getParamStringByUser(conn, request.getUser().getId(), 
	            "MEJ_ANULAR_REGUL_CALIDAD_ORIGEN", errorBundle);
	    
	    // A request without a stores list, or one whose list cannot be read, makes the method
	    // return without changes.
	    try{
	        storesList = rq.getStoresList();
	    } catch ( Exception ex ) {
	        ex.printStackTrace();
	        storesList = null;
	    }
	    if ( storesList == null ) return;
	    
	    int intStoresListCount = storesList.getStoreCount();
	    ICancelDeliveryRegularizationRequest.StoresList.Store store = null;
	    
	    Vector alCodAlmacen = new Vector();
	    for ( int i = 0; i < intStoresListCount; i++ ) {
	        store = storesList.getStore( i );
			alCodAlmacen.add(store.getCodAlmacen());
	    }//for
	    
	    long lonNivelAgr = 0;
	    if ( rq.getNivelAgr() != null ) {
	        lonNivelAgr = rq.getNivelAgr();
	    }//if
	   
	    // Each entry is a pair of strings, regularization id then optimistic lock, in the order
	    // built by getRegulExistences; both are parsed to Long below.
	    Vector vRegulExist = getRegulExistences(conn,alCodAlmacen,lonNivelAgr,
	    	    cmbEntregas,strLanguage,strCountry,fecRegul);
	    	
	    long lonSize = vRegulExist.size();
	    for(int i=0;i<lonSize;i++){
	        Vector vRE = (Vector) vRegulExist.elementAt(i);
	        Long lonNExistRegulCal = new Long((String) vRE.elementAt(0));
	        Long lonOptimistLock = new Long((String) vRE.elementAt(1));
	        
	        // With MEJ_ANULAR_REGUL_CALIDAD_ORIGEN set to S, regularizations flagged as created
	        // from deliveries or consumptions are deleted; others keep their row and get the last
	        // closed month's qualities, using the store element of their first detail row. A
	        // regularization that reads as null or has no detail rows is left untouched.
	        if("S".equals(mejAnularRegulCalOrigen)){
	            CencmbExistRegularizaciones cencmbExistRegul = CencmbExistRegularizaciones.read(conn, lonNExistRegulCal) ;
	            
	            if(cencmbExistRegul != null){
	                // Si es regularización creada por entregas o consumos, se elimina de la BBDD por medio del proceso satelite.
		            if(cencmbExistRegul.getRegulCalEntOrigen()){
		                callProcessDeleteRegulExist(request, lonNExistRegulCal, lonOptimistLock);
		                // En otro caso se restauran las calidades del ultimo mes cerrado.
		            } else {
		                List lstExistRegDet = CencmbExistRegDet.search(conn, "N_EXIST_REGUL_CAL = " + lonNExistRegulCal,null);
		                if(!lstExistRegDet.isEmpty()){
		                    // Obtenemos el elemento de almacén de la regularización.
		                    CencmbExistRegDet objExistRegDet = (CencmbExistRegDet) lstExistRegDet.get(0);
		                    long lonCodElemAlmac = objExistRegDet.getCodElemAlmac();
		                	/* Las calidades anteriores del ultimo mes cerrado no se eliminan. 
		                	 Eliminamos las calidades seleccionadas por el usuario, cogiendo las calidades del ultimo cerrado. */
		                	insertLastClosedMonthQualityExistences(conn,
		                			cencmbExistRegul.getCodAlmacen(), lonCodElemAlmac, errorBundle, 
		                			request.getLanguage(), request.getCountry(), request.getUser(), lonNExistRegulCal);
		                }//if
		            }//else
	            }
	        } else {
	    
		        // Without that parameter at S, every regularization found is deleted through the
		        // deletion service.
		        callProcessDeleteRegulExist(request, lonNExistRegulCal, lonOptimistLock);
	        }
	    }//for
	    
	    milog.trace("END deleteRegularizationExistences");
	  
	
	}//deleteRegularizationExistences

	/**
	 * deleteRegulDeliveriesCDG.
	 * 
	 * @param lonNUnidadSumin long - codigo de unidad de suministro
	 * @param datFecCDG Date - fecha del CDG
	 * @param douCantidadExistOld double - cantidad de existencias anterior
	 * @param douCantidadExistNew double - cantidad de existencias nueva
	 * @return void
	 */
	private void deleteRegulDeliveriesCDG(Connection conn,Request request,
	        long lonNUnidadSumin, 
            Date datFecCDG, 
            double douCantidadExistOld,
            double douCantidadExistNew, 
            long lonCodUnidad,
            String strLanguage, 
			String strCountry,
            long lonNUsuario
		    
	) throws InvalidResult, Exception {

	    // Adds old minus new existence quantity to REGUL_ENTREGAS_CONSUMOS of the CDG row for the
	    // supply unit, or its grouping unit, on datFecCDG, creating the row when none exists, and
	    // then asks CenCmbCalculateCdg to recalculate the CDG for that unit, grouping unit and
	    // date.
	    milog.trace("BEGIN deleteRegulDeliveriesCDG");

		/* Recuperamos la unidad de suministro agrupada. Si existe,
		  esta sera con la que guardaremos los datos del CDG.
		  Si no existe, se guarda por la unidad de suministro que venia*/
	    long lonNUnidadSAgrup = 0;
		long lonNUnidadS = 0;
		String strWhere = "";
	    CencmbUnidadSumin cencmbUnidadSumin = new CencmbUnidadSumin();
	    strWhere = "N_UNIDAD_SUMIN = " + (new Long (lonNUnidadSumin)).toString();
	    Vector listCencmbUnidadSumin = CencmbUnidadSumin.search(
	            conn,strWhere,"");
	    
	    /*El tamaño debe ser de un unico registro.*/
	    if(listCencmbUnidadSumin.size() == 1) {
	        // With exactly one supply unit row, a grouping unit other than 0 takes precedence and
	        // the plain unit is then 0; without a grouping unit the plain unit is used and the
	        // grouping value is 0. Any other row count leaves both at 0.
	        cencmbUnidadSumin = (CencmbUnidadSumin) listCencmbUnidadSumin.get(0) ;
	        if(cencmbUnidadSumin.isNullNUnidadSuminAgrup() || cencmbUnidadSumin.getNUnidadSuminAgrup() == 0){
				lonNUnidadSAgrup = 0;
				lonNUnidadS = cencmbUnidadSumin.getNUnidadSumin();
	        } else {
	            lonNUnidadSAgrup = cencmbUnidadSumin.getNUnidadSuminAgrup();
	            lonNUnidadS = 0;
	        }
	    }
	   	    
	    Vector vecCdg = null;
	    CencmbCdg objCdg = null;
	    boolean booNew;

	    Date datFecHorAct = new Date(new java.util.Date().getTime());
	    // A value of 0 switches its condition off; for example unit 0 and grouping 7 give
	    // (n_unidad_sumin = 0 or 0 = 0) and (n_unidad_sumin_agrup = 7 or 0 = 7), so rows are
	    // selected by grouping unit and date.
	    strWhere = "(n_unidad_sumin = " + lonNUnidadS + " or 0 = " + lonNUnidadS + ")"
	    		+ " and (n_unidad_sumin_agrup = " + lonNUnidadSAgrup + " or 0 = " + lonNUnidadSAgrup + ")"
	    		+ " and fecha_cdg = to_date('" + CenCmbDate.getDateString(datFecCDG) + "'," + "'YYYY-MM-DD')" ;
	    vecCdg = CencmbCdg.search(conn, strWhere, null);
	    
	    // The first matching row is updated and a null REGUL_ENTREGAS_CONSUMOS counts as 0; for
	    // example a stored 5 with old 100 and new 120 gives 5 + (100 - 120) = -15.
	    if(!vecCdg.isEmpty()) {
	        objCdg = (CencmbCdg) vecCdg.get(0);
 			booNew = false;
			if (objCdg.isNullRegulEntregasConsumos()) {
				objCdg.setRegulEntregasConsumos(0);
			}
	        objCdg.setRegulEntregasConsumos(objCdg.getRegulEntregasConsumos()
	                + (douCantidadExistOld - douCantidadExistNew)) ;
	    }else{
	        // A new row gets its id from newId, zero accumulated and relative CDG and the
	        // difference as its only regularization amount, and is inserted instead of updated.
	        objCdg = new CencmbCdg();
	        objCdg.newId(conn);
	        booNew = true;
		    objCdg.setFechaCdg(datFecCDG);
		    objCdg.setNUnidadSumin(lonNUnidadS);
		    objCdg.setNUnidadSuminAgrup(lonNUnidadSAgrup);
		    objCdg.setCdgAcumulado(0);
		    objCdg.setCdgRelativo(0);
		    objCdg.setCodUnidad(lonCodUnidad);
		    objCdg.setRegulEntregasConsumos(douCantidadExistOld - douCantidadExistNew);
		    
	    }
	    objCdg.setNUsuario(lonNUsuario);
	    objCdg.setFecHorActExtended(datFecHorAct);
	    
	    if(booNew){
	        objCdg.insert(conn);
	    }else{
	        objCdg.update(conn);
	    }
	    
		ResourceBundle errorBundle = null;
	    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguage,strCountry));

		/**Llamamos al metodo de recalculo del cdg. */
	    CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
	    // The recalculation reuses the same connection, so it works on the CDG values just written
	    // in this transaction.
	    cencmbCalculateCdg.recalculateCDG(
	            conn,
	            errorBundle,
	            milog,
			    lonNUnidadS,
			    lonNUnidadSAgrup,
			    lonCodUnidad,
			    datFecCDG,
			    request);

		milog.trace("END deleteRegulDeliveriesCDG");

    }//deleteRegulDeliveriesCDG
	
	/**
	 * getRegulExistences.
	 * 
	 * @param vStores Vector - Codigos de almacen
	 * @param lonNivelAgr long - Nivel de agregacion de unidad de suministro
	 * @return Vector con pares (N_EXIST_REGUL_CAL, OPTIMIST_LOCK)
	 */
	private static Vector getRegulExistences(Connection conn,
			Vector vStores,
			long lonNivelAgr,
			CencmbEntregas cmbEntregas,
			String strLanguage, 
			String strCountry,
			Date fecRegul
	) throws Exception {
	
	    // Runs CENCMB_GET_REGUL_EXIST_BY_STORE for the stores, the delivery's fuel type and
	    // subtype, a fuel filter and the regularization date, returning pairs of N_EXIST_REGUL_CAL
	    // and OPTIMIST_LOCK as strings. Query system and SQL errors are logged and the pairs
	    // gathered so far are returned.
	    Vector vResult = new Vector();
	    ResultSet rs = null;
	    GcqsQuerySystem querySystem = null;
	    String[] asStores = new String[vStores.size()];
	    for(int i=0;i<vStores.size();i++){
	        // Store codes must be Long values; they are sent to the query as strings.
	        asStores[i] = ((Long)vStores.elementAt(i)).toString();
	    }
	    /* La query se llama con el elemento de almacen correspondiente al almacen
	     * y a la unidad de suministro de la entrega.
	     * */
	    long lonCodElemAlmac = 0;
	    // An empty store list returns an empty vector without running any query.
	    if ( asStores.length == 0 ) return vResult;
	    
	    // The store element is looked up for the first store only, using the delivery's supply
	    // unit; its fuel decides the filter arguments below.
	    lonCodElemAlmac = getElemAlmac(conn, cmbEntregas.getNUnidadSumin(), new Long(asStores[0]), strLanguage, strCountry);
	    
	    /*Obtenemos la instancia a la BDI*/
	    CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(CenCmbBdiProperties.getInstance().getCompany());
	    CenCmbStorageElements cmbStorageElements = cmbBdiElements.getStorageElement(lonCodElemAlmac);
		
	    try {
	            Vector results = new Vector();
	            Vector argumentsValues = new Vector(1);
	            Vector arguments = new Vector();
	            arguments.add(asStores);
	            arguments.add((new Long(cmbEntregas.getCodTipoCombustible())).toString());
	            arguments.add((new Long(cmbEntregas.getCodSubtipoCombustible())).toString());
	            /*Si el combustible del elemento de almacen es 0 enviaremos un 1 y 0 
	              Si no enviaremos un 0 y el combustible correspondiente*/
	            if(cmbStorageElements.getNCombustible() == 0) {
	                // A storage element with fuel 0 sends flag 1 and fuel 0; otherwise flag 0 and
	                // the delivery's own fuel code, for example fuel 12 sends 0 and 12.
	                arguments.add("1");
	                arguments.add("0");
	            } else {
	                arguments.add("0");
	                arguments.add((new Long(cmbEntregas.getNCombustible())).toString());
	            }
	            arguments.add(CenCmbDate.getDateString(fecRegul));
	            
		    argumentsValues.add(arguments);
		    String strMethodName="CENCMB_GET_REGUL_EXIST_BY_STORE";
	        querySystem = new GcqsQuerySystem(strMethodName,argumentsValues, 0, null, 0, strLanguage, strCountry);
		    querySystem.setConnection(conn);
		    querySystem.execute();
		    results = querySystem.getResults();
		    // The result set of the query is the second element of the first entry in the query
		    // system results.
		    Vector aux = (Vector) results.get(0);
		    rs = (ResultSet) aux.elementAt(1);	

	        while (rs.next()){
	            Vector vRegulExist = new Vector(2);
	            vRegulExist.add(rs.getString("N_EXIST_REGUL_CAL"));
				vRegulExist.add(rs.getString("OPTIMIST_LOCK"));
				vResult.add(vRegulExist);
	        }
	        
	
	      }
	    catch (GcqsQuerySystemException e) {
	        Log.getInstance().error(e.getDescription());
	    }
	    catch (SQLException e) {
	        Log.getInstance().error(e.getMessage());
	    }finally{
	        // Statements and the result set are closed on every exit; an SQLException while
	        // closing is logged and rethrown.
	        try {
	            if (querySystem != null) {
	                querySystem.closeStatements();
	                querySystem = null;
	            }
	            if (rs != null) {
	                rs.close();
	            }
	        }    
	        catch (SQLException e) {
	            Log.getInstance().error(e.getMessage());
	            throw e;
	        }
	    }    
	    
	    return vResult;
	}//getRegulExistences
	
	
	/**
	 * getElemAlmac
	 * 
	 * @param lonNUnidadAsumin codigo de unidad de suministro
	 * @param lonCodAlmacen codigo de almacen
	 * @param strLanguage idioma 
	 * @param strCountry pais
	 * @return long codigo elemento almacen
	 */
	private static long getElemAlmac(Connection conn,
			long lonNUnidadAsumin,
			long lonCodAlmacen,
			String strLanguage,
			String strCountry
	) throws Exception {
	
	    // Returns COD_ELEM_ALMAC_ENT of the row whose COD_ALMACEN equals the given store among the
	    // supply unit's storages from CENCMB_GET_STORAGES_BY_SUPPLY_UNIT; with several matches the
	    // last one read wins, and no match or a logged query error gives 0.
	    long lonCodElemAlmac = 0;
	    ResultSet rs = null;
	    GcqsQuerySystem querySystem = null;
	    
	    try {
	    		
	            Vector results = new Vector();
	            Vector argumentsValues = new Vector(1);
	            Vector arguments = new Vector();
	            arguments.add((new Long(lonNUnidadAsumin)).toString());
		    argumentsValues.add(arguments);
		    String strMethodName="CENCMB_GET_STORAGES_BY_SUPPLY_UNIT";
	        querySystem = new GcqsQuerySystem(strMethodName,argumentsValues, 0, null, 0, strLanguage, strCountry);
		    querySystem.setConnection(conn);
		    querySystem.execute();
		    results = querySystem.getResults();
		    Vector aux = (Vector) results.get(0);
		    rs = (ResultSet) aux.elementAt(1);	

	        while (rs.next()){
	            if (rs.getLong("COD_ALMACEN") == lonCodAlmacen) {
	                lonCodElemAlmac = rs.getLong("COD_ELEM_ALMAC_ENT");
	            }
	        }
	      }
	    catch (GcqsQuerySystemException e) {
	        Log.getInstance().error(e.getDescription());
	    }
	    catch (SQLException e) {
	        Log.getInstance().error(e.getMessage());
	    }finally{
	        try {
	            if (querySystem != null) {
	                querySystem.closeStatements();
	                querySystem = null;
	            }
	            if (rs != null) {
	                rs.close();
	            }
	        }    
	        catch (SQLException e) {
	            Log.getInstance().error(e.getMessage());
	            throw e;
	        }
	    }    
	    
	    return lonCodElemAlmac;
	}//getElemAlmac
	
	/**Method : callProcessDeleteRegulExist
	 * 
	 * Metodo que instancia la clase CenCmbDeleteRegularizationExistences para borrar la regularizacion.
	 * 
	 * @return void 
	 * @param request - Objeto request con parametros de cabecera.
	 * @param lonNExistRegulCal - Codigo de regularizacion a eliminar. 
	 * @param lonOptimistLock - Optimistlock del registro. 
	 *
	 * @exception isf.servlets.InvalidResult
	 * @exception isf.servlets.InvalidRequest
	 * @exception isf.servlets.BusinessRuleException
	 * @exception java.lang.Exception
	 */
	private static void callProcessDeleteRegulExist(Request request, Long lonNExistRegulCal, Long lonOptimistLock)
	        throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{
	    
	    // Builds a deleteRegularizationExistences request document with the user, language,
	    // country, regularization id and optimistic lock, and runs
	    // CenCmbDeleteRegularizationExistences on it directly in the calling thread.
	    Session session = new Session(request.getUser(),request.getCountry(),request.getLanguage(),request.getProfile(),request.getMethod());
	    
	    DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
	    Document document = documentFactoryDOMImpl.createNewDocument(session);
	    DOMHelper helper = new DOMHelper();
	    document.createElement("content");
	    Node myNode = helper.getNodeByKey(document, "content");
	    if (myNode != null) {
	        helper.insertNewAttribute((Element) myNode, "user",	String.valueOf(request.getUser().getId()));
	        helper.insertNewAttribute((Element) myNode, "userName", request.getUser().getName());
	        helper.insertNewAttribute((Element) myNode, "language",request.getLanguage().getLanguageCode());
	        helper.insertNewAttribute((Element) myNode, "country",request.getCountry().getCountryCode());
	        helper.insertNewAttribute((Element) myNode, "method","deleteRegularizationExistences");
	        helper.insertNewChildElementEscaped((Element) myNode,"n_exist_regul_cal",lonNExistRegulCal.toString());
	        helper.insertNewChildElementEscaped((Element) myNode,"optimist_lock",lonOptimistLock.toString());	       
	    }
	    DeleteRegularizationExistencesRequestDOMImpl  req = new DeleteRegularizationExistencesRequestDOMImpl(document);
	    CenCmbDeleteRegularizationExistences  cmbDeleteRegularizationExistences = new CenCmbDeleteRegularizationExistences();  
	    ResultDOMImpl re = null;
	    re = (ResultDOMImpl) cmbDeleteRegularizationExistences.execute(req);
	}//callProcessDeleteRegulExist
	
	/**
     * sendEconomicDataToSAPForPreBills
     * 
     * @param conn
     * @param rq
     * @param objEntregas
     * @param dtMesContab
     * @param errorBundle
     * @throws BusinessRuleException
     * @throws Exception
     */
	public static void sendEconomicDataToSAPForPreBills(Connection conn, 
			Request rq,
			CencmbEntregas objEntregas,
			Date dtMesContab,ResourceBundle errorBundle) throws BusinessRuleException, Exception {
		// Proceeds only when the delivery's supply unit has exactly one delivery frame, both the
		// last and second-to-last versions of its prebill exist and the last version belongs to
		// this delivery.
		boolean lbcontinue = false;
		if(objEntregas == null){
			lbcontinue = false;
		}else{
			lbcontinue = !hasTransits(conn,objEntregas.getNUnidadSumin());
		}
		CenCmbCommonPreBill common = new CenCmbCommonPreBill();
		
		long lonNPrefacVersion = objEntregas.getNPrefacturas(); // obtiene la versión de la prefactura relacionada con la entrega
		long lonNEntregas = objEntregas.getNEntregas();
		CencmbPrefacturas objPrefact = common.getLastVersionPrebill(conn,lonNPrefacVersion); //obtiene la prefactura en su ultima version 
		CencmbPrefacturas objPrefactPrev = common.getPenultVersionPrebill(conn,lonNPrefacVersion);// obtiene la prefactura en su penultima version
		
		if(objPrefact == null || objPrefactPrev == null){
			lbcontinue = false;
		}
		if(lbcontinue && objPrefact.getNEntregas() != lonNEntregas){ // si la ultima version no corresponde a la entrega dejamos de procesar
			lbcontinue = false;
		}
		
		if(lbcontinue){
			// The earlier prebill version inherits the SAP version of the last one. With the key
			// of the last version's SAP movement, that movement is annulled and a movement for the
			// earlier version created under the same key; when no key is found nothing is sent.
			objPrefactPrev.setSapVersion(objPrefact.getSapVersion()); // le asignamos a la penultima version la version SAP de la ultima prefactura
			objPrefactPrev.update(conn); // Actualizamos la penultima version de la Prefactura
			dtMesContab = CenCmbDate.lastDay(dtMesContab);
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(rq.getCountry());
			rqHeader.setLanguage(rq.getLanguage());
			rqHeader.setProfile(rq.getProfile());
			rqHeader.setUser(rq.getUser());
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setConn(conn);
			Long lgKeyToSAP = null;
			String strCodeAnuPref = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_anupref",errorBundle);
			String strCodePrefact = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_prefact",errorBundle);
			Long lgPreBillOld = new Long(objPrefactPrev.getNPrefacturas());
			Long lgPreBillNew = new Long(objPrefact.getNPrefacturas());
			lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCodePrefact ,lgPreBillNew, dtMesContab, rqHeader);
			if (lgKeyToSAP != null){//si existe key
				CenCmbSAPBill_PreBill.AnnulMovementSAP (strCodeAnuPref ,lgPreBillNew,lgKeyToSAP, dtMesContab, rqHeader);
				CenCmbSAPBill_PreBill.createMovementSAP(strCodePrefact ,lgPreBillOld,lgKeyToSAP, dtMesContab, rqHeader);
			}
		}
	}
	/**
     * Variante de sendEconomicDataToSAPForPreBills que recibe la prefactura en lugar de la entrega.
     * @param conn
     * @param rq
     * @param objPrefact
     * @param dtMesContab
     * @param errorBundle
     * @throws BusinessRuleException
     * @throws Exception
     */
	public static void sendEconomicDataToSAPForPreBills(Connection conn, 
			Request rq,
			CencmbPrefacturas objPrefact,
			Date dtMesContab,ResourceBundle errorBundle) throws BusinessRuleException, Exception {
		boolean lbcontinue = false;
		CencmbPrefacturas objPrefactPrev = null ;
		CenCmbCommonPreBill common = new CenCmbCommonPreBill();
		
		// The second-to-last version is looked up by the prebill's version number only when a
		// prebill is given.
		if (objPrefact!= null) {
			objPrefactPrev = common.getPenultVersionPrebill(conn,objPrefact.getNPrefacVersion());// obtiene la prefactura en su penultima version
		}	
		if(objPrefact == null || objPrefactPrev == null){
			lbcontinue = false;
		}
		
		if(lbcontinue){
			objPrefactPrev.setSapVersion(objPrefact.getSapVersion()); // le asignamos a la penultima version la version SAP de la ultima prefactura
			objPrefactPrev.update(conn); // Actualizamos la penultima version de la Prefactura
			dtMesContab = CenCmbDate.lastDay(dtMesContab);
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(rq.getCountry());
			rqHeader.setLanguage(rq.getLanguage());
			rqHeader.setProfile(rq.getProfile());
			rqHeader.setUser(rq.getUser());
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setConn(conn);
			Long lgKeyToSAP = null;
			String strCodeAnuPref = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_anupref",errorBundle);
			String strCodePrefact = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_prefact",errorBundle);
			Long lgPreBillOld = new Long(objPrefactPrev.getNPrefacturas());
			Long lgPreBillNew = new Long(objPrefact.getNPrefacturas());
			lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCodePrefact ,lgPreBillNew, dtMesContab, rqHeader);
			if (lgKeyToSAP != null){//si existe key
				CenCmbSAPBill_PreBill.AnnulMovementSAP (strCodeAnuPref ,lgPreBillNew,lgKeyToSAP, dtMesContab, rqHeader);
				CenCmbSAPBill_PreBill.createMovementSAP(strCodePrefact ,lgPreBillOld,lgKeyToSAP, dtMesContab, rqHeader);
			}
		}
	}

	/**
     * sendEconomicDataToSAPForOblPay
     * 
     * @param conn
     * @param rq
     * @param objEntregas
     * @param dtMesContab
     * @param errorBundle
     * @throws BusinessRuleException
     * @throws Exception
     */
	public static void sendEconomicDataToSAPForOblPay(Connection conn, 
			Request rq,
			CencmbEntregas objEntregas,
			Date dtMesContab,ResourceBundle errorBundle) throws BusinessRuleException, Exception {
		// Same checks as the prebill case, applied to payment agreements: one delivery frame, both
		// versions found and the latest version owned by this delivery. The earlier version is the
		// highest non-ANU COD_VERSION below the highest version that has FEC_REGUL set.
		boolean lbcontinue = false;
		if(objEntregas == null){
			lbcontinue = false;
		}else{//if(objEntregas == null)
			lbcontinue = !hasTransits(conn,objEntregas.getNUnidadSumin());
		}//if(objEntregas == null)
		CencmbComprPago objComprPagoV2 = null;
		CencmbComprPago objComprPagoV = null;
		CenCmbCommonAgreement common = new CenCmbCommonAgreement();
		long lonNComprVersion = objEntregas.getNComprPago(); // obtiene el compromiso de pago relacionado con la entrega
		long lonNEntregas = objEntregas.getNEntregas();
		objComprPagoV2 = common.getLastVersionPayAgreement(conn,lonNComprVersion); //obtiene el compromiso de pago en su ultima version 
		
		// For example, with versions 1 to 3 regularized and version 4 not, the subquery gives 3,
		// and the search returns versions 1 and 2 in descending order unless annulled, so version
		// 2 is used.
		String strWhere = "N_COMPR_VERSION=" + lonNComprVersion + " AND COD_VERSION < (SELECT MAX(COD_VERSION) FROM " +
				"CENCMB_COMPR_PAGO WHERE N_COMPR_VERSION=" + 
				lonNComprVersion + " AND FEC_REGUL IS NOT NULL ) AND COD_ESTADO<>'" +
				"ANU" + "'";
		String strSort = " COD_VERSION DESC";
		Vector vecComprPago = CencmbComprPago.search(conn, strWhere, strSort);
		if(!vecComprPago.isEmpty()) {
			objComprPagoV = (CencmbComprPago) vecComprPago.get(0);
		}
		if(objComprPagoV == null || objComprPagoV2 == null){
			lbcontinue = false;
		}
		if(lbcontinue && objComprPagoV2.getNEntregas() != lonNEntregas){ // si la ultima version no corresponde a la entrega dejamos de procesar
			lbcontinue = false;
		}
		if(lbcontinue){
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(rq.getCountry());
			rqHeader.setLanguage(rq.getLanguage());
			rqHeader.setProfile(rq.getProfile());
			rqHeader.setUser(rq.getUser());
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setConn(conn);
			Long lgKeyToSAP = null;
			String strCodeAnuOblPay = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_anucomp",errorBundle);
			String strCodeOblPay = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_comppag",errorBundle);
			Long lgOblPayOld = new Long(objComprPagoV.getNComprPago());
			Long lgOblPAyNew = new Long(objComprPagoV2.getNComprPago());
			// The accounting date is taken from the latest version's FEC_ALTA instead of the
			// dtMesContab argument, then passed to CenCmbDate.lastDay.
			dtMesContab = objComprPagoV2.getFecAlta(); 
			dtMesContab = CenCmbDate.lastDay(dtMesContab);

			lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCodeOblPay,lgOblPAyNew, dtMesContab, rqHeader);
			if (lgKeyToSAP != null){//si existe key
				CenCmbSAPBill_PreBill.AnnulMovementSAP (strCodeAnuOblPay ,lgOblPAyNew,lgKeyToSAP, dtMesContab, rqHeader);
				CenCmbSAPBill_PreBill.createMovementSAP(strCodeOblPay ,lgOblPayOld,lgKeyToSAP, dtMesContab, rqHeader);
			}
		}
	}
	/**
     * Variante de sendEconomicDataToSAPForOblPay que recibe el compromiso de pago en lugar de la entrega.
     * 
     * @param conn
     * @param rq
     * @param objComprPago
     * @param dtMesContab
     * @param errorBundle
     * @throws BusinessRuleException
     * @throws Exception
     */
	public static void sendEconomicDataToSAPForOblPay(Connection conn, 
			Request rq,
			CencmbComprPago objComprPago,
			Date dtMesContab,ResourceBundle errorBundle) throws BusinessRuleException, Exception {
		boolean lbcontinue = false;
		if(objComprPago == null){
			lbcontinue = false;
		}else{//if(objComprPago == null)
			lbcontinue = !hasTransits(conn,objComprPago.getNUnidadSumin());
		}//if(objComprPago == null)
		CencmbComprPago objComprPagoV2 = null;
		CencmbComprPago objComprPagoV = null;
		CenCmbCommonAgreement common = new CenCmbCommonAgreement();
		// Unlike the delivery variant, this one does not check that the latest version belongs to
		// a given delivery; it relies on the single-frame check and on both versions being found.
		long lonNComprVersion = objComprPago.getNComprVersion(); // obtiene el numero del compromiso de pago
		objComprPagoV2 = common.getLastVersionPayAgreement(conn,lonNComprVersion); //obtiene el compromiso de pago en su ultima version 
		
		String strWhere = "N_COMPR_VERSION=" + lonNComprVersion + " AND COD_VERSION < (SELECT MAX(COD_VERSION) FROM " +
				"CENCMB_COMPR_PAGO WHERE N_COMPR_VERSION=" + 
				lonNComprVersion + " AND FEC_REGUL IS NOT NULL ) AND COD_ESTADO<>'" +
				"ANU" + "'";
		String strSort = " COD_VERSION DESC";
		Vector vecComprPago = CencmbComprPago.search(conn, strWhere, strSort);
		if(!vecComprPago.isEmpty()) {
			objComprPagoV = (CencmbComprPago) vecComprPago.get(0);
		}
		if(objComprPagoV == null || objComprPagoV2 == null){
			lbcontinue = false;
		}
		if(lbcontinue){
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setCountry(rq.getCountry());
			rqHeader.setLanguage(rq.getLanguage());
			rqHeader.setProfile(rq.getProfile());
			rqHeader.setUser(rq.getUser());
			rqHeader.setErrBundle(errorBundle);
			rqHeader.setConn(conn);
			Long lgKeyToSAP = null;
			String strCodeAnuOblPay = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_anucomp",errorBundle);
			String strCodeOblPay = CenCmbShared.getGlobalCteString(conn,"CMB_scheme_value_comppag",errorBundle);
			Long lgOblPayOld = new Long(objComprPagoV.getNComprPago());
			Long lgOblPAyNew = new Long(objComprPagoV2.getNComprPago());
			dtMesContab = objComprPagoV2.getFecAlta(); 
			dtMesContab = CenCmbDate.lastDay(dtMesContab);

			lgKeyToSAP = CenCmbInsertDataSAP.getKeyForMovementSAP(strCodeOblPay,lgOblPAyNew, dtMesContab, rqHeader);
			if (lgKeyToSAP != null){//si existe key
				CenCmbSAPBill_PreBill.AnnulMovementSAP (strCodeAnuOblPay ,lgOblPAyNew,lgKeyToSAP, dtMesContab, rqHeader);
				CenCmbSAPBill_PreBill.createMovementSAP(strCodeOblPay ,lgOblPayOld,lgKeyToSAP, dtMesContab, rqHeader);
			}
		}
	}

	/**
     * hasTransits
     * 
     * @param conn
     * @param nUnidadSumin
     * @return true si la unidad de suministro no tiene exactamente un marco de entrega
     * @throws Exception
     * @throws BusinessRuleException
     */
	public static boolean hasTransits(Connection conn, long nUnidadSumin) throws Exception, BusinessRuleException{
		//Obtenemos los marcos de entrega de la unidad de suministro.
		String strWhere = "N_UNIDAD_SUMIN = "+nUnidadSumin;
		// Any frame count other than one, including zero, counts as having transits; two frames
		// return true and one returns false.
		Vector vMarcosEntrega = CencmbMarcosEntrega.search(conn, strWhere, "");
		boolean booReturn;
		if(vMarcosEntrega.size() ==1){
			booReturn = false;
		}else{
			booReturn = true;
		}
		return booReturn;
	}
	
	

	
	/**
	 * Mantiene las calidades del ultimo mes cerrado para que se puedan consultar despues de la regularización. 
	 * 
	 * @param conn Conexion con la base de datos.
	 * @param codAlmacen Código de almacen.
	 * @param storageElement Código de elemento de almacen.
	 * @param errorBundle Objeto errorBundle
	 * @param language idioma 
	 * @param country pais
	 * @param user usuario
	 * @param lNExistRegulCal Código de la regularización de existencias.
	 * @return void.
	 * @throws BusinessRuleException
	 */
	private void insertLastClosedMonthQualityExistences(Connection conn, long codAlmacen, long storageElement, ResourceBundle errorBundle, Language language, Country country, User user, long lNExistRegulCal)
			throws BusinessRuleException {
		// Overwrites RESULTADO of each quality row of the regularization whose parameter code is
		// in the last closed month's map for the store and element; parameters missing from the
		// map keep their value. The header uses profile 1, and SQL or corrupted-register errors
		// become BusinessRuleException.
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		List lstRegulCal = null;
		rqHeader.setConn(conn);
		rqHeader.setErrBundle(errorBundle);
		rqHeader.setLanguage(language);
		rqHeader.setCountry(country);
		rqHeader.setProfile(new Profile(1));
		rqHeader.setUser(user);
		try {
			Map hmQuality = CenCmbGeneralCalc.getLastClosedMonthQualityExistences(rqHeader, codAlmacen, storageElement);
			lstRegulCal = CencmbCalidadExistencias.search(conn,"N_EXIST_REGUL_CAL = " + lNExistRegulCal , null);
			for (int i = 0; i < lstRegulCal.size(); i++) {
				CencmbCalidadExistencias objCalExist = (CencmbCalidadExistencias) lstRegulCal.get(i);
				if (hmQuality.containsKey(new Long(objCalExist.getCodParametro()))) {
					// Map values are BigDecimal keyed by the Long parameter code and are narrowed
					// to double before each row is updated.
					double dValue = ((BigDecimal) hmQuality.get(new Long(objCalExist.getCodParametro()))).doubleValue();
					objCalExist.setResultado(dValue);
					objCalExist.update(conn);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(), 1L);
		} catch (GcgcCorruptedRegisterException e1) {
			e1.printStackTrace();
			throw new BusinessRuleException(e1.getMessage(), 1L);
		}
	}
}
