/*
 * Closes a planned material voucher for a work order by calling an outside interface and, when the
 * reply reports success, marks the work order's material requests closed and lowers the part's
 * in-voucher stock at each store. Each closedPlannedNoteByOt variant builds its own request:
 * either labelled values sent through CenBdiInterfaceLaunchHelper, or a generated stub call whose
 * URL comes from the CenbdtInterfase and CenbdtInterfaseWebservice rows or, for Cec, from
 * CenManShared. After checking its own reply format, each variant passes success to a
 * processReturnTrame method, which selects CenmanEmOtPeticionMaterial rows and hands each to
 * closedMaterialRequest, which then calls updateRptoAlmacen. Failures surface as
 * CenBusinessRuleException with code -100, with text taken from the reply or from the
 * CenManResourceBundle for the language and country given by CenManEmInterfacesDataHelper.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseWebservice;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPeticionMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CierresOrdenDeTrabajoCierreOrdenDeTrabajo;
import com.cydenex.ocen.man.maint_exec.servlets.CierresOrdenDeTrabajoGestion_OutBindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.ClosureMaterialExit;
import com.cydenex.ocen.man.maint_exec.servlets.ClousureMaterialPlannedVoucherWebServiceBindingStub;
import com.cydenex.ocen.man.maint_exec.servlets.NavServiceOutputDataString;
import com.cydenex.ocen.man.maint_exec.servlets.Oceninterfacec_closureMaterialExit;
import com.cydenex.ocen.man.maint_exec.servlets.WSHttpBinding_IServiceStub;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsVoucherCancel;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsVoucherCancelResponse;
import com.cydenex.ocen.man.maint_exec.servlets.Z_OCEN_VOUCHER_BDStub;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * <p>
 * Title: OCEN-MAN
 * </p>
 * <p>
 * Description: Cierre de Vale por interfaz
 * </p>
 */

public class CenManEmILmsClosedPlannedNoteByOt {
	 /**
	   * toString method
	   * @return String desired
	   */
	  public String toString()
	  {
	    // Delegates to ObjectAnalyzer; every field of this class is static, so an instance has no
	    // state of its own to show.
	    return ObjectAnalyzer.toString(this, false, true);
	  }
  /**
   * Static slot for the logger, assigned from Log.getInstance() at the start of processReturnData
   * and processReturnDataKplc before their trace calls; the other methods call Log.getInstance()
   * directly instead.
   */
  private static Log pLog = null;

  //posiciones de parametro
  private static final int _INPUT = 0;
  /**
   * Code carried by every CenBusinessRuleException this class builds, and passed to
   * Exception_helper when other exceptions are converted.
   */
  private static final int _ERROR_BUSSINES_CODE = -100;

  /**
   * Bundle key used when a reply has the wrong shape or is rejected, and by treatSQLException for
   * launch and database failures; it is the same text as _ERROR_CALLING_LMS_SGA.
   */
  private static final String _INTERFAZ_ERROR = "ErrorCallingLmsSga";
  /**
   * Label paired with the single value sent by closedPlannedNoteByOt; the Kplc path uses its own
   * label, TRAME.
   */
  private static final String _INPUT_TRAME= "TRAMA" ;
  /**
   * Exact reply, after trimming, that processReturnData accepts as success when neither the Pems
   * parameter nor the Ebs parameter is enabled.
   */
  private static final String _OK= "OK" ;
  /**
   * Written as the update program on every request and stock row this class saves.
   */
  private static final String _NAME_CLASS= "CenManEmILmsClosedPlannedNoteByOt";
  /**
   * Starting capacity for WHERE clauses and trame fields; StringBuffer grows past it when needed.
   */
  private static final int _STRING_BUFFER_SIZE = 200;
  /**
   * Starting capacity of the parameter lists; the Ebs path grows them to four entries.
   */
  private static final int _ARRAY_LIST_SIZE = 1;
  /**
   * Bundle key raised when the Pems parameter row is not found exactly once.
   */
  private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
  /**
   * Company sequence used as a fixed filter in the Pems parameter lookup.
   */
  private static final long _ID_SECUENCIAL_EMPRESA = 1;
  /**
   * Key used for replies that report an error; the reply's own text becomes the message.
   */
  private static final String _ERROR_CALLING_LMS_SGA = "ErrorCallingLmsSga";
  /**
   * Key raised by buildStringFieldTrame when a value is wider than its field.
   */
  private static final String _BUILD_PARAMETER_ERROR = "ErrorBuildParameter";

  /**
   * public constructor
   */
  public CenManEmILmsClosedPlannedNoteByOt()
  {
  }

  /**
   * Empieza el llamado a SGA 8
   *
   * @param lonIdOt CenmanEmOrdenTrabajo orden de trabajo
   * @param strInputTrame number
   * @param conn database connection
   * @param request request
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  public static void closedPlannedNoteByOt(long lonIdOt, String strInputTrame, Connection conn,
                                           Request request) throws CenBusinessRuleException
  {
    // Both lists start empty. prepareInputParameters adds one label and one value, so the value at
    // index 0 pairs with the label at index 0.
    ArrayList inputParams = new ArrayList(
      _ARRAY_LIST_SIZE);
    ArrayList inputLabels = new ArrayList(
      _ARRAY_LIST_SIZE);
    ArrayList outputData = null;

    // Runs in a fixed order: the caller's trame is labelled TRAMA, launched through the interface
    // coded by getCodInterfaseLmsClosedPlannedNoteByOt, and processReturnData reads the reply and,
    // on success, closes every new material request of the work order, whatever voucher it belongs
    // to.
    prepareInputParameters(inputParams, inputLabels, strInputTrame);
    outputData = callLms(inputParams, inputLabels, conn, request);
    processReturnData(lonIdOt, outputData, conn);
  }
  
  /**
   * closedPlannedNoteByOtEbs : Metodo para EBS.
   * Empieza el llamado a Interfaz.
   *
   * @param lonIdOt CenmanEmOrdenTrabajo orden de trabajo
   * @param strCompany Company Code
   * @param strPlannedVoucher number
   * @param strUserCod : Nombre de Usuario
   * @param strStore Cod almacen
   * @param conn database connection
   * @param request request
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  public static void closedPlannedNoteByOtEbs(long lonIdOt, String strCompany, String strPlannedVoucher,
		  								String strUserCod, String strStore, Connection conn,
                                          		Request request) throws CenBusinessRuleException, SQLException
  {
    ArrayList inputParams = new ArrayList(_ARRAY_LIST_SIZE);
    ArrayList inputLabels = new ArrayList( _ARRAY_LIST_SIZE);
    ArrayList outputData = null;
    // Logs the four request values before the path is chosen, so they are recorded for both
    // branches.
    Log.getInstance().info("EBS -> Company : " + strCompany);
    Log.getInstance().info("EBS -> Username: " + strUserCod);
    Log.getInstance().info("EBS -> Req. Doc: " + strPlannedVoucher);
    Log.getInstance().info("EBS -> Store   : " + strStore);
    // getManCallWsIntByJava selects the route. With 0 the request goes through the generic launch
    // helper and the reply is read as an Oceninterfacec_closureMaterialExit. With any other value
    // the stub is called directly. Both routes use the same interface code,
    // getCodInterfaseLmsClosedPlannedNoteByOt.
    if (CenManShared.getManCallWsIntByJava() == 0L){ 
    	// The four values are placed in label order company, requester_user, store,
    	// voucher_number; this order is not the order of this method's arguments.
    	prepareInputParametersEbs(inputParams, inputLabels, strCompany,strUserCod, strPlannedVoucher, strStore);
    	outputData = callLms(inputParams, inputLabels, conn, request);
    	processReturnDataEbs(lonIdOt, outputData, conn);
    }else{
    	// The argument order differs from this method's: the work order id goes after the store.
    	callEbsDirect(strCompany,strUserCod, strPlannedVoucher, strStore, lonIdOt, conn);       
    }
  }
  /**
   * metodo de llamada directa al servicio web de cierre de vale planificado
   * @param strCompany
   * @param strUserCod
   * @param strPlannedVoucher
   * @param strStore
   * @param lIdOt
   * @param conn
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public static void callEbsDirect(String strCompany, String strUserCod, String strPlannedVoucher, String strStore,
		  		long lIdOt, Connection conn) throws CenBusinessRuleException, SQLException{
	  CenbdtInterfase     pInterfase = null;
	  CenbdtInterfaseWebservice pIntWeb = null;
	  ClosureMaterialExit ret = null;
      // Only the first row with this interface code is used. If there is no row, no webservice
      // row, or the URL is null, the method returns without calling anything or closing any
      // request.
      List pListaInt = CenbdtInterfase.search(conn, "COD_INTERFASE = '" + CenManShared.getCodInterfaseLmsClosedPlannedNoteByOt() + "'", null);
      if ((pListaInt != null) && !pListaInt.isEmpty()) {
    	  	pInterfase = (CenbdtInterfase) pListaInt.get(0);
            // The id is numeric, so it is not quoted in the filter.
            List pListaIntWeb = CenbdtInterfaseWebservice.search(conn, "ID_INTERFASE = " + pInterfase.getIdInterfase(), null);
            if ((pListaIntWeb != null) && !pListaIntWeb.isEmpty()) {
            	pIntWeb = (CenbdtInterfaseWebservice) pListaIntWeb.get(0);
                if (!pIntWeb.isNullWebserviceUrl()) {
    	            try {
    	            	// The stored URL passes through CenBdiTranslateFilesHelper.translate
    	            	// before it reaches the stub, so the table can hold a value that is
    	            	// translated when used.
    	            	ClousureMaterialPlannedVoucherWebServiceBindingStub impl = new ClousureMaterialPlannedVoucherWebServiceBindingStub();
    	            	ret= impl.interfaceC(strCompany, strUserCod, strPlannedVoucher, strStore, CenBdiTranslateFilesHelper.getInstance()
    	                		.translate(pIntWeb.getWebserviceUrl()));
    	                // Only op status 0 closes the requests. Any other status is logged and
    	                // raises a business error, leaving the requests open, as
    	                // processReturnDataEbs does.
    	                if (ret != null && ret.getOpStatus() == 0){
                    		processReturnTrame(lIdOt, conn);
                    	}else{
                    		// The reply's errbuf is logged and also becomes the message of the
                    		// exception.
                    		Log.getInstance().info("Error:"+ret.getErrbuf());
                    		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                    				_ERROR_CALLING_LMS_SGA, ret.getErrbuf());
                    	}
    	            } catch (java.rmi.RemoteException re) {
    	            	// A remote failure becomes a business error whose key and message are both
    	            	// the remote exception's message.
    	            	re.printStackTrace();
    	                CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
    	                		re.getMessage(), re.getMessage());
    	                throw e;
    	
    	            } catch (Exception ex) {
    	            	// Any other exception is also rethrown as a CenBusinessRuleException built
    	            	// from its own message, so callers only ever receive that exception type
    	            	// from this call.
    	            	ex.printStackTrace();
    	                CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
    	                ex.getMessage(), ex.getMessage());
    	                throw e;
    	            }
                }
            }
      }
  }

  /**
   * PrepareInputParameters .
   * @param inputParams input parameter
   * @param inputLabels input labels
   * @param strCompany company
   * @param strUserCod user
   * @param strPlannedVoucher voucher number
   * @param strStore store
   */
  private static void prepareInputParametersEbs(ArrayList inputParams, ArrayList inputLabels, String strCompany,
		  String strUserCod, String strPlannedVoucher, String strStore)
  {
    // The lists are cleared first, so they hold only these four entries. The label at each index
    // names the value at the same index; for example index 2 holds strStore under the label store.
    inputParams.clear();
    inputParams.add(strCompany);
    inputParams.add(strUserCod);
    inputParams.add(strStore); 
    inputParams.add(strPlannedVoucher);
    inputLabels.clear();
    inputLabels.add("company");  
    inputLabels.add("requester_user");
    inputLabels.add("store");
    inputLabels.add("voucher_number");
  }

  
  /**
  * Empieza el llamado a SGA 8 SAP
  *
  * @param lonIdOt CenmanEmOrdenTrabajo orden de trabajo
  * @param strCompany Company
  * @param strPlannedVoucher Planned Voucher number
  * @param strUserCod account
  * @param strStore Store
  * @param conn database connection
  * @param request request
  * @throws CenBusinessRuleException CenBusinessRuleException
  */
 public static void closedPlannedNoteByOtSap(long lonIdOt, String strCompany, String strPlannedVoucher, String strUserCod, String strStore,
                                          Connection conn, Request request) throws CenBusinessRuleException, SQLException
 {
	CenbdtInterfase     pInterfase = null;
	CenbdtInterfaseWebservice pIntWeb = null;
    
	// Only the company and the voucher number go into the cancel request.
	ZTrfcWsVoucherCancel pVoucherCancel = new ZTrfcWsVoucherCancel();
  	
  	pVoucherCancel.setCompany(strCompany);
  	pVoucherCancel.setVoucherNumber(strPlannedVoucher); 	
  	 
  	Log.getInstance().info("EBS -> Company : " + strCompany);
  	Log.getInstance().info("EBS -> Voucher Number: " + strPlannedVoucher);
  			
  	//Obtenemos informaciónd de integracion de la tabla respectiva
    List pListaInt = CenbdtInterfase.search(conn, "COD_INTERFASE = '" + CenManShared.getCodInterfaseSapClosedPlannedNoteByOt() + "'", null);
    if ((pListaInt != null) && !pListaInt.isEmpty()) {
    	pInterfase = (CenbdtInterfase) pListaInt.get(0);    	
	    List pListaIntWeb = CenbdtInterfaseWebservice.search(conn, "ID_INTERFASE = " + pInterfase.getIdInterfase(), null);
	    if ((pListaIntWeb != null) && !pListaIntWeb.isEmpty()) {
	    	pIntWeb = (CenbdtInterfaseWebservice) pListaIntWeb.get(0);
	        if (!pIntWeb.isNullWebserviceUrl()) {            
	        
	        try {
	        	Z_OCEN_VOUCHER_BDStub impl = new Z_OCEN_VOUCHER_BDStub();
                                    
                    // The reply goes straight to processReturnDataSapDirect. It closes only this
                    // voucher's requests, and only when the operation status is the string 0.
                    ZTrfcWsVoucherCancelResponse ret = impl.ZTrfcWsVoucherCancel(pVoucherCancel, CenBdiTranslateFilesHelper.getInstance()
		                		.translate(pIntWeb.getWebserviceUrl()));
                    
                    processReturnDataSapDirect(lonIdOt, strPlannedVoucher, ret, conn);
                    
		        } catch (java.rmi.RemoteException re) {
		        	re.printStackTrace();
		            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
		            							re.getMessage(), re.getMessage());
		            throw e;	
		        } catch (Exception ex) {
		        	ex.printStackTrace();
		            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
		            ex.getMessage(), ex.getMessage());
		            throw e;
		        }
	        }
	    }
  	}	
 }
 
 
 /**
  * Empieza el llamado a SAP para el cierre de vale
  *
  * @param lonIdOt CenmanEmOrdenTrabajo orden de trabajo
  * @param lonNumOt Número de la Orden de Trabajo
  * @param lonIdNumTrans Número de Transacción
  * @param strCompany Compañia
  * @param strPlannedVoucher Voucher number
  * @param strUserCod Login del usuario
  * @param strStore Número del almacen en SAP
  * @param conn database connection
  * @param request request
  * @throws CenBusinessRuleException CenBusinessRuleException
  */
 public static void closedPlannedNoteByOtSapEpsa(long lonIdOt, long lonNumOt, long lonIdNumTrans, String strCompany, String strPlannedVoucher, String strUserCod, String strStore,
                                          Connection conn, Request request) throws CenBusinessRuleException, SQLException
 {
	CenbdtInterfase     pInterfase = null;
	CenbdtInterfaseWebservice pIntWeb = null;
    
  	// The service takes an array; it holds one closure with the company, the voucher as the
  	// reservation number, and the work order number as decimal text, for example 4521 becomes
  	// "4521".
  	CierresOrdenDeTrabajoCierreOrdenDeTrabajo[] pCierre = null;
  	pCierre = new CierresOrdenDeTrabajoCierreOrdenDeTrabajo[1];
  	pCierre[0] = new CierresOrdenDeTrabajoCierreOrdenDeTrabajo();
  	pCierre[0].setEmpresa(strCompany);
  	pCierre[0].setNumero_Reserva(strPlannedVoucher);
  	pCierre[0].setOrden_Trabajo(String.valueOf(lonNumOt)); 	
  	 
  	Log.getInstance().info("-> Company : " + strCompany);
  	Log.getInstance().info("-> Voucher Number: " + strPlannedVoucher);
  	Log.getInstance().info("-> Wo Number: "+ lonNumOt);			
  	
  	//Obtenemos informaciónd de integracion de la tabla respectiva
    List pListaInt = CenbdtInterfase.search(conn, "COD_INTERFASE = '" + CenManShared.getCodInterfaseSapEpsaClosedPlannedNoteByOt() + "'", null);
    if ((pListaInt != null) && !pListaInt.isEmpty()) {
    	pInterfase = (CenbdtInterfase) pListaInt.get(0);    	
	    List pListaIntWeb = CenbdtInterfaseWebservice.search(conn, "ID_INTERFASE = " + pInterfase.getIdInterfase(), null);
	    if ((pListaIntWeb != null) && !pListaIntWeb.isEmpty()) {
	    	pIntWeb = (CenbdtInterfaseWebservice) pListaIntWeb.get(0);
	        if (!pIntWeb.isNullWebserviceUrl()) {
	        	try {
	        		CierresOrdenDeTrabajoGestion_OutBindingStub impl = new CierresOrdenDeTrabajoGestion_OutBindingStub();
	        		// No reply value is read here, so the requests are closed as soon as the call
	        		// finishes without throwing.
	        		impl.cierresOrdenDeTrabajoNotificar_Async(pCierre, CenBdiTranslateFilesHelper.getInstance()
		                		.translate(pIntWeb.getWebserviceUrl()));
	        		Log.getInstance().info("Interfaz Cierre vale finalizado");
	        		// Closes the rows picked by work order id and request number, lonIdNumTrans,
	        		// without filtering on state or voucher.
	        		processReturnTrameSapEpsa(lonIdOt, lonIdNumTrans, conn);
	        	}catch (CenBusinessRuleException bex) {
	        		Log.getInstance().info("Error negocio");
	        		throw bex;
	        	}catch (java.rmi.RemoteException re) {
	        		re.printStackTrace();
	        		// For remote and other failures the message comes from the ErrorCallServer
	        		// bundle entry formatted with 0. The original exception's detail only reaches
	        		// the printed stack trace.
	        		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						    	      CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
					String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));
	        		Log.getInstance().info("#######ERROR1");
	        		re.printStackTrace();
	        		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorCallServer", strMessage);
		            throw e;	
		        } catch (Exception ex) {
		        	ex.printStackTrace();
		        	java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						    	      CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
					String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));
	        		Log.getInstance().info("#######ERROR2");
		            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorCallServer", strMessage);
		            throw e;
		        }
	        }
	    }
  	}	
 }
 
 
 /**
  * Empieza el llamado a SGA 8 SAP KPLC
  *
  * @param lonIdOt CenmanEmOrdenTrabajo orden de trabajo
  * @param lonNumOt Number del OT
  * @param strCompany Company
  * @param strPlannedVoucher number
  * @param strUserCod account
  * @param strStore Store
  * @param conn database connection
  * @param request request
  */
 public static void closedPlannedNoteByOtKplc(long lonIdOt, long lonNumOt, String strCompany, String strPlannedVoucher, String strUserCod, String strStore, 
		 Connection conn, Request request) throws CenBusinessRuleException, SQLException
 { 
	 	ArrayList inputParams = new ArrayList(
	      _ARRAY_LIST_SIZE);
	    ArrayList inputLabels = new ArrayList(
	      _ARRAY_LIST_SIZE);
	    ArrayList outputData = null;
	    String strTrame = "";	
	    // Builds a 34-character fixed-width trame: company padded to 4, work order number to 20,
	    // voucher to 10. For example "AB", 4521 and "V77" give "AB  ", then "4521" followed by 16
	    // spaces, then "V77" followed by 7 spaces. A wider value raises ErrorBuildParameter before
	    // anything is sent.
	    strTrame = buildStringFieldTrame(strCompany, 4) + 
	    			buildStringFieldTrame(String.valueOf(lonNumOt), 20) +
	    			buildStringFieldTrame(strPlannedVoucher, 10);    
    
	    // One label and one value are added in the same order, so TRAME pairs with the trame.
	    inputLabels.add("TRAME");
	    inputParams.add(strTrame);
	    
	    Log.getInstance().info("KPLC -> Company : " + strCompany);
	    Log.getInstance().info("KPLC -> Work Order : " + lonNumOt);
	  	Log.getInstance().info("KPLC -> Voucher Number: " + strPlannedVoucher);
	  	
	  	// The reply must hold exactly one value, starting with 0; only then are this voucher's new
	  	// requests closed.
	  	outputData = callKplc(inputParams, inputLabels, conn, request);
	  	processReturnDataKplc(lonIdOt, strPlannedVoucher, outputData, conn);
 }
 
 /**
  * Empieza el llamado a SGA 8 SAP CEC
  *
  * @param lonIdOt CenmanEmOrdenTrabajo orden de trabajo
  * @param lonNumOt Number del OT
  * @param strCompany Company
  * @param strPlannedVoucher number
  * @param strUserCod account
  * @param strStore Store
  * @param conn database connection
  * @param request request
  */
 public static void closedPlannedNoteByOtCec(long lonIdOt, long lonNumOt, String strCompany, String strPlannedVoucher, String strUserCod, String strStore, 
		 Connection conn, Request request) throws CenBusinessRuleException, SQLException
 { 
     String strTrame = "";	
     NavServiceOutputDataString outputData = null;
     // The trame has the same 34-character layout as in the Kplc path and raises the same error
     // when a value is too wide.
     strTrame = buildStringFieldTrame(strCompany, 4) + 
       buildStringFieldTrame(String.valueOf(lonNumOt), 20) +
       buildStringFieldTrame(strPlannedVoucher, 10);    
     
     Log.getInstance().info("CEC -> Company : " + strCompany);
     Log.getInstance().info("CEC -> Work Order : " + lonNumOt);
     Log.getInstance().info("CEC -> Voucher Number: " + strPlannedVoucher);
     Log.getInstance().info("CEC -> Trama:" + strTrame);
     try {      	
         WSHttpBinding_IServiceStub impl = new WSHttpBinding_IServiceStub();
           	            
         // User, password, interface code and URL all come from CenManShared getters rather than
         // from the interface tables the other stub paths read.
         outputData = impl.callInterfaceString(CenManShared.getManUsuarioNavision(), CenManShared.getManPasswordNavision(), CenManShared.getManCodIntNavCierreVales(), strTrame, CenManShared.getManUrlWsNavisionCancVale());
               
         Log.getInstance().info("Interfaz Cierre vale finalizado, recibido:" + outputData.getData_output() + "- Error: " + outputData.getStr_error_code());
           	    // The error code is compared as the string "0". Any other code raises
           	    // ErrorCallingLmsSga, so the requests stay open.
           	    if (outputData.getStr_error_code().equals("0")){
           	    	processReturnTrameCec(lonIdOt, strPlannedVoucher, conn);
           	    }else{
           	    	launchException(_ERROR_CALLING_LMS_SGA);
           	    }
     }catch (CenBusinessRuleException bex) {
    		Log.getInstance().info("Error negocio");
    		throw bex;
    	}catch (java.rmi.RemoteException re) {
    		re.printStackTrace();
    		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					    	      CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
				String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));
    		Log.getInstance().info("#######ERROR1");
    		re.printStackTrace();
    		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorCallServer", strMessage);
	            throw e;	
	        } catch (Exception ex) {
	        	ex.printStackTrace();
	        	java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					    	      CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
				String strMessage = String_helper.format(bundle.getString("ErrorCallServer"), new Integer(0));
        		Log.getInstance().info("#######ERROR2");
	            CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, "ErrorCallServer", strMessage);
	            throw e;
        }
 }
 
 
 /**
  * callKplc:  llamado a KPLC
  *
  * @param inputArguments input arguments
  * @param inputLabels input labels
  * @param conn connection
  * @param request request
  * @return output data
  * @throws CenBusinessRuleException CenBusinessRuleException
  */
 private static ArrayList callKplc(ArrayList inputArguments, ArrayList inputLabels,
		 Connection conn, Request request) throws CenBusinessRuleException
 {
	 CenRqHeaderData rqHeaderData = null;
	 ArrayList outputData = null;

	 try
	 {
		 // The header is built from the request and the connection, and the interface is chosen by
		 // getCodInterfaseKplcClosedPlannedNoteByOt.
		 rqHeaderData = new CenRqHeaderData(request, conn);
		 outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
				 CenManShared.getCodInterfaseKplcClosedPlannedNoteByOt(), inputArguments, inputLabels);
	 }
	 catch (CenActionNotAllowedException e)
	 {
		 // Each of the three launch exceptions goes to treatSQLException under the key
		 // ErrorCallingLmsSga. If that returns without throwing, the method returns null.
		 treatSQLException(e);
	 }
	 catch (BusinessRuleException e)
	 {
		 treatSQLException(e);
	 }
	 catch (InvalidRequest e)
	 {
		 treatSQLException(e);
	 }
	 return outputData;
 }
 
/**
 * 
 * procesa retorno de interfaz sap
 * @param lonIdOt
 * @param strNumVale
 * @param returnData
 * @param conn
 * @throws CenBusinessRuleException
 */
private static void processReturnDataSapDirect(long lonIdOt, String strNumVale,
		ZTrfcWsVoucherCancelResponse returnData, Connection conn) throws CenBusinessRuleException{
	
	// The operation status is compared as the string 0. Any other value raises a business error
	// whose message is the reply's error description, and no requests are closed.
	Log.getInstance().info("Interfaz MANSAP07, codigo error:" + returnData.getOperationStatus()+ "-" +returnData.getErrorDescription());
	if (returnData.getOperationStatus().equals("0")){
        processReturnTrameSap(lonIdOt,strNumVale, conn);
	}else{
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
            _ERROR_CALLING_LMS_SGA, returnData.getErrorDescription());
    }
	
}
  /**
   *  PrepareInputParameters .
   * @param inputParams input parameter
   * @param inputLabels input labels
   * @param strTrame input
   */
  private static void prepareInputParameters(ArrayList inputParams, ArrayList inputLabels, String strTrame)
  {
    // Nothing is cleared here, so the lists must arrive empty for the trame to sit at index 0
    // beside TRAMA.
    inputParams.add(strTrame);
    inputLabels.add(_INPUT_TRAME);
  }

  /**
   * callLms:  llamado a LMS
   *
   * @param inputArguments input arguments
   * @param inputLabels input labels
   * @param conn connection
   * @param request request
   * @return output data
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  private static ArrayList callLms(ArrayList inputArguments, ArrayList inputLabels,
                                   Connection conn, Request request) throws CenBusinessRuleException
  {
    CenRqHeaderData rqHeaderData = null;
    ArrayList outputData = null;

    try
    {
      rqHeaderData = new CenRqHeaderData(request, conn);
      // Used both by closedPlannedNoteByOt and by the generic branch of closedPlannedNoteByOtEbs.
      // Both send to the same interface code and differ only in the values and labels they pass.
      outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
          CenManShared.getCodInterfaseLmsClosedPlannedNoteByOt(), inputArguments, inputLabels);
    }
    catch (CenActionNotAllowedException e)
    {
      treatSQLException(e);
    }
    catch (BusinessRuleException e)
    {
      treatSQLException(e);
    }
    catch (InvalidRequest e)
    {
      treatSQLException(e);
    }
    return outputData;
  }

  /**
   * processReturnData: Procesar datos retonados por SGA
   * @param lonIdOt number
   * @param outputData output data
   * @param conn connection
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  private static void processReturnData(long lonIdOt, ArrayList    outputData,
                                        Connection conn) throws  CenBusinessRuleException
  {
    int intNumberOfOutputData = 0;
    String strOutputTrame = null;
    ArrayList alTemp = null;
    boolean booInterfazPems = true;
    boolean booInterfazEbs = false;


    // The two installation parameters choose the reply rule. If Pems is enabled, the first
    // character must be 0. Otherwise, if Ebs is enabled, the first character must be 0. Otherwise
    // the whole reply must be OK. For example " OK " trims to OK and passes only in the last case,
    // while "1Err" fails the first two with "1Err" as the message.
    booInterfazPems = checkParametrizationInstalationInterfazPems(conn);
    booInterfazEbs = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationInterfazEbs(conn);


    pLog = Log.getInstance();
    // The first element is the list of reply values, and exactly one value is required.
    alTemp = (ArrayList)outputData.get(0);
    intNumberOfOutputData = alTemp.size();
    if (intNumberOfOutputData != 1)
    {
      // launchException always throws, so the else branch is the only way on to closing requests.
      launchException(_INTERFAZ_ERROR);
    }
    else
    {
    	 // Trimmed before any comparison, so padding around OK or around the leading 0 does not
    	 // matter.
    	 strOutputTrame = ((String) alTemp.get(0));
         strOutputTrame= strOutputTrame.trim();
         if (!booInterfazPems)
         {
        	if (!booInterfazEbs){
             pLog.trace("interfase SGA 8 OPENLINK recibida--" + strOutputTrame + "--");
        	 if (! strOutputTrame.equals( _OK ))
        	 {
        		launchException(_INTERFAZ_ERROR);
             }	
        	}else{
        		pLog.trace("interfase SGA 8 EBS recibida--" + strOutputTrame + "--");
        		if (!strOutputTrame.substring( 0, 1 ).equals("0"))
        		{
        			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
        			_ERROR_CALLING_LMS_SGA,strOutputTrame.trim());
                }    
        		
        	}	
         }
         else
         {
        	 pLog.trace("interfase SGA 8 HTTP recibida--" + strOutputTrame + "--");
        	 if ( ! strOutputTrame.substring( 0, 1 ).equals("0"))
        	 {
        		 throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
        				 _ERROR_CALLING_LMS_SGA,
        				 strOutputTrame.trim());
        	 }

         }
         // Reached only when the selected check passed; it closes every new request of the work
         // order, whatever its voucher.
         processReturnTrame(lonIdOt, conn);
    	
     
     } 
  }

  /**
   * processReturnDataEbs 
   * @param lonIdOt number
   * @param outputData output data
   * @param conn connection
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  private static void processReturnDataEbs(long lonIdOt, ArrayList    outputData,
                                        Connection conn) throws  CenBusinessRuleException
  {
    // A null or empty output, or an empty first list, ends the method with no error and no
    // requests closed.
    if (outputData != null && outputData.size() > 0){
    	ArrayList objRetorno = (ArrayList) outputData.get(0);
    	if (objRetorno != null && objRetorno.size() > 0){
	    	// The reply element is read as the closure result, and its numeric op status decides
	    	// the outcome: 0 closes the requests, and any other value raises a business error
	    	// carrying errbuf.
	    	Oceninterfacec_closureMaterialExit returnData = (Oceninterfacec_closureMaterialExit) objRetorno.get(0);
	    	Log.getInstance().info("Interfaz CCCMAN0009 EBS, codigo error:" + returnData.getOpStatus()+ " - " +returnData.getErrbuf());
	    	if (returnData.getOpStatus() != 0){
	            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
	                _ERROR_CALLING_LMS_SGA, returnData.getErrbuf());
	    	}else{
	    		processReturnTrame(lonIdOt, conn);
	    	}
    	}    	    	 				
    }
  }
  
  /**
   * KPLC data returned
   * @param lonIdOt
   * @param strPlannedVoucher
   * @param outputData
   * @param conn
   * @throws CenBusinessRuleException
   */
  private static void processReturnDataKplc(long lonIdOt, String strPlannedVoucher, ArrayList    outputData,
          Connection conn) throws  CenBusinessRuleException
{
	int intNumberOfOutputData = 0;
	String strOutputTrame = null;
	ArrayList alTemp = null;
	pLog = Log.getInstance();
	// As in processReturnData, exactly one reply value is required; any other count raises
	// ErrorCallingLmsSga.
	alTemp = (ArrayList)outputData.get(0);
	intNumberOfOutputData = alTemp.size();
	if (intNumberOfOutputData != 1)
	{
		launchException(_INTERFAZ_ERROR);
	}else{	        	 	
		strOutputTrame = ((String) alTemp.get(0));
		strOutputTrame= strOutputTrame.trim();
		pLog.trace("Interfase KPLC HTTP recibida--" + strOutputTrame + "--");
	    // Only a reply starting with 0 counts as success.
	    if ( ! strOutputTrame.substring( 0, 1 ).equals("0"))
	    {
	    	// The text after the first character is used as both the key and the message. For
	    	// example "1Voucher unknown" gives "Voucher unknown".
	    	String strError = strOutputTrame.substring(1);        	 		
	    	throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
	        	strError, strError);
	    }		
	    // Only the requests of this voucher are closed, not every new request of the work order.
	    processReturnTrameKplc(lonIdOt, strPlannedVoucher,conn);    	     
	}  	
}
  
  /**
   * processReturnTrame: Procesar datos retonados por SGA en caso de aceptación
   * @param lonIdOt number
   * @param conn connection
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  private static void processReturnTrame(long lonIdOt, Connection conn) throws CenBusinessRuleException
  {
    CenmanEmOtPeticionMaterial pOtPetMat = null;
    List listPetMat = null;
    Iterator iterator = null;
    StringBuffer strBuffWhere = new StringBuffer(_STRING_BUFFER_SIZE);

    try
    {
      // The filter covers the work order id and the new state but no voucher, so every new request
      // of the order is closed. For id 123 it reads id_ot =123 AND ESTADO='<new state>'.
      strBuffWhere.append("id_ot =");
      strBuffWhere.append(lonIdOt);
      strBuffWhere.append(" AND ESTADO='");
      strBuffWhere.append(CenManShared.getStateNewMaterialRequest());
      strBuffWhere.append("' ");

      listPetMat = CenmanEmOtPeticionMaterial.search(conn, strBuffWhere.toString(), null);
      // Each row is closed and saved as it is visited, so an exception partway through leaves the
      // earlier rows already updated on the connection.
      iterator = listPetMat.iterator();
      while (iterator.hasNext())
      {
        pOtPetMat = (CenmanEmOtPeticionMaterial) iterator.next();
        closedMaterialRequest(pOtPetMat, conn);
      }
    }
    catch (SQLException e)
    {
      // SQL errors are handed to treatSQLException under the key ErrorCallingLmsSga.
      treatSQLException(e);
    }

  }
  
  /**
   * processReturnTrameKplc: Procesar datos retonados por SGA en caso de aceptación
   * @param lonIdOt number
   * @param strVoucherNumber Voucher
   * @param conn connection
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  private static void processReturnTrameKplc(long lonIdOt, String strVoucherNumber, Connection conn) throws CenBusinessRuleException
  {
	  CenmanEmOtPeticionMaterial pOtPetMat = null;
	  List listPetMat = null;
	  Iterator iterator = null;
	  StringBuffer strBuffWhere = new StringBuffer(_STRING_BUFFER_SIZE);

	  try
	  {
		  // Besides the work order and the new state, the filter requires the voucher number. The
		  // voucher is escaped because it is placed inside quotes.
		  strBuffWhere.append("id_ot=");
		  strBuffWhere.append(lonIdOt);
		  strBuffWhere.append(" AND ESTADO='");
		  strBuffWhere.append(CenManShared.getStateNewMaterialRequest());
		  strBuffWhere.append("' AND VALE_PLANIFICADO='");
		  strBuffWhere.append(escapeSqlLiteral(strVoucherNumber));
		  strBuffWhere.append("' ");

		  listPetMat = CenmanEmOtPeticionMaterial.search(conn, strBuffWhere.toString(), null);
		  iterator = listPetMat.iterator();
		  while (iterator.hasNext())
		  {
			  pOtPetMat = (CenmanEmOtPeticionMaterial) iterator.next();
			  closedMaterialRequest(pOtPetMat, conn);
		  }
	  }
	  catch (SQLException e)
	  {
		  treatSQLException(e);
	  }

  }
  
  /**
   * processReturnTrameCec: Procesar datos retonados por SGA en caso de aceptación
   * @param lonIdOt number
   * @param strVoucherNumber Voucher
   * @param conn connection
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  private static void processReturnTrameCec(long lonIdOt, String strVoucherNumber, Connection conn) throws CenBusinessRuleException
  {
	  CenmanEmOtPeticionMaterial pOtPetMat = null;
	  List listPetMat = null;
	  Iterator iterator = null;
	  StringBuffer strBuffWhere = new StringBuffer(_STRING_BUFFER_SIZE);

	  try
	  {
		  strBuffWhere.append("id_ot=");
		  strBuffWhere.append(lonIdOt);
		  // The state is the literal A here rather than the value of getStateNewMaterialRequest
		  // used by the other voucher filters.
		  strBuffWhere.append(" AND ESTADO='A'");
		  strBuffWhere.append(" AND VALE_PLANIFICADO='");
		  strBuffWhere.append(escapeSqlLiteral(strVoucherNumber));
		  strBuffWhere.append("' ");

		  listPetMat = CenmanEmOtPeticionMaterial.search(conn, strBuffWhere.toString(), null);
		  iterator = listPetMat.iterator();
		  while (iterator.hasNext())
		  {
			  pOtPetMat = (CenmanEmOtPeticionMaterial) iterator.next();
			  closedMaterialRequest(pOtPetMat, conn);
		  }
	  }
	  catch (SQLException e)
	  {
		  treatSQLException(e);
	  }

  }
  
  /**Procesar datos retonados por SGA en caso de peticiones transitorias 
   * @param lonIdOt
   * @param conn
   * @throws CenBusinessRuleException
   */
  public static void processTransation(long lonIdOt, Connection conn) throws CenBusinessRuleException
  {
    CenmanEmOtPeticionMaterial pOtPetMat = null;
    List listPetMat = null;
    Iterator iterator = null;
    StringBuffer strBuffWhere = new StringBuffer(_STRING_BUFFER_SIZE);

    try
    {
      // Selects the work order's requests in the open state, not the new state, and closes each
      // through closedMaterialRequestTrans. That method lowers stock by the pending quantity
      // rather than the requested one.
      strBuffWhere.append("id_ot=");
      strBuffWhere.append(lonIdOt);
      strBuffWhere.append(" AND ESTADO='");
      strBuffWhere.append(CenManShared.getStateOpenMaterialRequest());
      strBuffWhere.append("'");

      listPetMat = CenmanEmOtPeticionMaterial.search(conn, strBuffWhere.toString(), null);
      iterator = listPetMat.iterator();
      while (iterator.hasNext())
      {
        pOtPetMat = (CenmanEmOtPeticionMaterial) iterator.next();
        closedMaterialRequestTrans(pOtPetMat, conn);
      }
    }
    catch (SQLException e)
    {
      treatSQLException(e);
    }

  }
 
  /**processReturnTrameSap: Procesar datos retonados por SGA 
   * en caso de aceptación (transacción cierre vale SAP)
   * @param lonIdOt number
   * @param strNumVale voucher number
   * @param conn connection
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  private static void processReturnTrameSap(long lonIdOt, String strNumVale,
                                            Connection conn) throws  CenBusinessRuleException
  {
    CenmanEmOtPeticionMaterial pOtPetMat = null;
    List listPetMat = null;
    Iterator iterator = null;
    StringBuffer strBuffWhere = new StringBuffer(_STRING_BUFFER_SIZE);

    try
    {
      // Same filter as the Kplc variant: work order, new state and escaped voucher. Only this
      // voucher's requests are closed after a successful reply.
      strBuffWhere.append("id_ot=");
      strBuffWhere.append(lonIdOt);
      strBuffWhere.append(" AND ESTADO='");
      strBuffWhere.append(CenManShared.getStateNewMaterialRequest());
      strBuffWhere.append("' AND VALE_PLANIFICADO='");
      strBuffWhere.append(escapeSqlLiteral(strNumVale));
      strBuffWhere.append("' ");

      listPetMat = CenmanEmOtPeticionMaterial.search(conn, strBuffWhere.toString(), null);
      iterator = listPetMat.iterator();
      while (iterator.hasNext())
      {
        pOtPetMat = (CenmanEmOtPeticionMaterial) iterator.next();
        closedMaterialRequest(pOtPetMat, conn);
      }
    }
    catch (SQLException e)
    {
      treatSQLException(e);
    }

  }
  
  /**
   * processReturnTrameSapEpsa: Procesar datos retonados por SAP 
   * en caso de aceptación (transacción cierre vale)
   * @param lonIdOt número OT
   * @param lonIdNumPet número Peticion
   * @param conn connection
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
   public static void processReturnTrameSapEpsa(long lonIdOt, long lonIdNumPet, 
		   Connection conn) throws  CenBusinessRuleException
   {
	    CenmanEmOtPeticionMaterial pOtPetMat = null;
	    List listPetMat = null;
	    Iterator iterator = null;
	    StringBuffer strBuffWhere = new StringBuffer(_STRING_BUFFER_SIZE);
	
	    try
	    {
	      // There is no state or voucher filter: every row with this work order id and request
	      // number is passed to closedMaterialRequest.
	      strBuffWhere.append("id_ot=");
	      strBuffWhere.append(lonIdOt);
	      strBuffWhere.append(" AND num_peticion=");
	      strBuffWhere.append(lonIdNumPet);
	      // The finished WHERE clause is logged before it is run.
	      Log.getInstance().info("Sent. search="+strBuffWhere.toString());
	
	      listPetMat = CenmanEmOtPeticionMaterial.search(conn, strBuffWhere.toString(), null);
	      iterator = listPetMat.iterator();
	      while (iterator.hasNext())
	      {
	        pOtPetMat = (CenmanEmOtPeticionMaterial) iterator.next();
	        closedMaterialRequest(pOtPetMat, conn);
	      }
	    }
	    catch (SQLException e)
	    {
	      treatSQLException(e);
	    }

   }
   

  /**
   * closedMaterialRequestTrans: Cerrar peticiones de materiales transitorias,
   * descontando la cantidad pendiente del stock en vale
   * @param pOtPetMat peticion de material
   * @param conn connection
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  public static void closedMaterialRequestTrans(CenmanEmOtPeticionMaterial pOtPetMat, Connection
                                           conn) throws CenBusinessRuleException
  {
    try
    {
      // The audit fields are set first, without saving. The stock is lowered by the pending
      // quantity while it is still set. Only then is the request closed, its pending quantity
      // cleared and the row saved. Clearing the quantity before reading it would leave nothing to
      // subtract.
      pOtPetMat.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
      pOtPetMat.setUpdateProgram(_NAME_CLASS);
      pOtPetMat.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
      updateRptoAlmacen(pOtPetMat.getIdRpto(), pOtPetMat.getCodAlmacen(),pOtPetMat.getCantidadPte(), conn);
      pOtPetMat.setEstado(CenManShared.getStateClosedMaterialRequest());
      pOtPetMat.setNullCantidadPte();
      pOtPetMat.update(conn);
    }

    catch (SQLException e)
    {
      // SQL and corrupted-register errors are printed and then converted in the same way.
      e.printStackTrace();
      treatSQLException(e);
    }
    catch (GcgcCorruptedRegisterException e)
    {
      e.printStackTrace();
      treatSQLException(e);
    }
  }
  
  
  /**
   * closedMaterialRequest: Cerrar las peticiones de Materiales
   * @param pOtPetMat peticion de material
   * @param conn connection
   * @throws CenBusinessRuleException CenBusinessRuleException
   */
  public static void closedMaterialRequest(CenmanEmOtPeticionMaterial pOtPetMat, Connection
                                           conn) throws CenBusinessRuleException
  {
    try
    {
      // Sets the update date and program; unlike closedMaterialRequestTrans, the update user is
      // not set here.
      pOtPetMat.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
      pOtPetMat.setUpdateProgram(_NAME_CLASS);
      
      pOtPetMat.setEstado(CenManShared.getStateClosedMaterialRequest());
      // The request row is saved as closed before the stock is changed. A failure in
      // updateRptoAlmacen therefore leaves this row already updated on the connection.
      pOtPetMat.update(conn);
      // The stock is lowered by the full requested quantity. For example, 10 in voucher with 3
      // requested leaves 7.
      updateRptoAlmacen(pOtPetMat.getIdRpto(), pOtPetMat.getCodAlmacen(),pOtPetMat.getCantidadPeticion(), conn);
    }

    catch (SQLException e)
    {
      e.printStackTrace();
      treatSQLException(e);
    }
    catch (GcgcCorruptedRegisterException e)
    {
      e.printStackTrace();
      treatSQLException(e);
    }
  }

  /**
   * Descuenta la cantidad pedida del stock en vale del repuesto en el almacen
   * @param lonIdRpto number
   * @param strCodAlmacen store
   * @param douCantidadPet mat
   * @param conn conection
   * @throws CenBusinessRuleException SQLException
   * @throws GcgcCorruptedRegisterException SQLException
   * @throws SQLException SQLException
   */
  private static void updateRptoAlmacen(long lonIdRpto, String strCodAlmacen,
                                        double douCantidadPet, Connection conn) throws
      CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
  {
    CenmanRptoAlmacen pRptoAlmacen = null;
    List listRptoAlmacen = null;
    Iterator iterator = null;
    StringBuffer strBuffWhere = new StringBuffer(_STRING_BUFFER_SIZE);

    // Matches the part and store; the store code is escaped because it sits inside quotes. Every
    // matching row is updated.
    strBuffWhere.append("id_rpto=");
    strBuffWhere.append(lonIdRpto);
    strBuffWhere.append(" AND cod_almacen='");
    strBuffWhere.append(escapeSqlLiteral(strCodAlmacen));
    strBuffWhere.append("' ");

    listRptoAlmacen = CenmanRptoAlmacen.search(conn, strBuffWhere.toString(), null);
    iterator = listRptoAlmacen.iterator();
    while (iterator.hasNext())
    {
      pRptoAlmacen = (CenmanRptoAlmacen) iterator.next();
      double douAux = 0.0;

      // Rows whose in-voucher stock is null are skipped and stay null, rather than being set to a
      // negative value.
      if (!pRptoAlmacen.isNullStockEnVale())
      {
        // No lower bound is applied, so the result can go below zero; for example 2 minus 5 stores
        // -3.
        douAux = pRptoAlmacen.getStockEnVale() - douCantidadPet;
        pRptoAlmacen.setStockEnVale(douAux);
        pRptoAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
        pRptoAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
        pRptoAlmacen.setUpdateProgram(_NAME_CLASS);
        pRptoAlmacen.update(conn);
      }
    }
  }

  /**
   * checkParametrizationInstalationInterfazPems : Cartgar parametro y 
   * Comprobar si interfaz de Pems esta instalada
   * @param conn Connection
   * @return boolean
   * @throws CenBusinessRuleException company
   */
  private static boolean checkParametrizationInstalationInterfazPems(Connection conn)
      throws CenBusinessRuleException
  {
    boolean booResult = false;
    Vector vecParam = null;
    CenmanParametrizacionInstalc pParametrizacionInstalc = null;

    try
    {
      // Reads the Pems call parameter for company sequence 1, and exactly one row must exist.
      vecParam = CenmanParametrizacionInstalc.
          search(conn,
               "cod_parametro='" + CenManShared.getParameterCallIpems() + "' and id_secuencial_empresa=" +
                 _ID_SECUENCIAL_EMPRESA, null);

      if (vecParam.size() != 1)
      {
        // launchException always throws, so a missing or duplicated row never returns false.
        launchException(_NOT_EXIST_PARAMETER);
      }
      else
      {
        pParametrizacionInstalc = (CenmanParametrizacionInstalc)vecParam.elementAt(0);
        // Only a value equal to getManEnabled counts as installed; any other value leaves the
        // result false.
        if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled()))
        {
          booResult = true;
        }
      }
    }
    catch (SQLException e)
    {
      treatSQLException(e);
    }
    return booResult;
  }
 

  /**
   * emit exception
   * @param strKey key
   * @throws CenBusinessRuleException company
   */
  private static void launchException(String strKey) throws CenBusinessRuleException
  {
    java.util.ResourceBundle bundle = null;
    // The bundle locale comes from the language and country codes of CenManEmInterfacesDataHelper,
    // so the message text follows that setting.
    bundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
        new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                             CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
    // The entry for the key is formatted with the single argument 0, and the key itself goes into
    // the exception beside the formatted text.
    String strMESSAGE = String_helper.format(bundle.getString(strKey), new Integer(0));

    CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMESSAGE);
    // Always throws; no call to this method returns normally, and callers rely on that for their
    // else branches.
    throw e;

  }

  /**
   * BuildStringFieldTrame: crar trama
   * @param strInput input
   * @param intSize number
   * @return tramma
   * @throws CenBusinessRuleException number
   */
  private static String buildStringFieldTrame(String strInput, int intSize) throws CenBusinessRuleException
  {
    StringBuffer strBuff = new StringBuffer(_STRING_BUFFER_SIZE);
    int intFaltan = 0;

    // A value longer than the width raises ErrorBuildParameter. A value of exactly the width fits
    // with no padding.
    if (strInput.length() > intSize)
    {
      launchException(_BUILD_PARAMETER_ERROR);
    }
    else
    {
      strBuff.append(strInput);
      // Pads on the right with spaces up to the width. For example "V77" at width 10 gets 7
      // spaces, giving "V77       ".
      intFaltan = intSize - strInput.length();
      for (int liCont = 0; liCont < intFaltan; liCont++)
      {
        strBuff.append(" ");
      }
    }
    return strBuff.toString();
  }

  /**
   * Doubles single quotes so the value stays inside an SQL string literal
   * @param strValue value
   * @return value for use between single quotes
   */
  private static String escapeSqlLiteral(String strValue)
  {
    // A null value comes back as null. Appended to a StringBuffer, it becomes the four characters
    // null inside the quotes.
    if (strValue == null)
    {
      return null;
    }
    // Each single quote is doubled so it stays inside the literal; for example O'Neil becomes
    // O''Neil.
    return strValue.replaceAll("'", "''");
  }

  /**
   * developer exception to CenBusinessRuleException
   * @param e SQLException
   * @throws CenBusinessRuleException md
   */
  private static void treatSQLException(Exception e) throws CenBusinessRuleException
  {
    java.util.ResourceBundle bundle = null;
    bundle = java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
        new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                             CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

    // The key is always ErrorCallingLmsSga, whatever the exception type, and its bundle text is
    // formatted with 0.
    String strKEYERR = _INTERFAZ_ERROR;
    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), new Integer(0));

    // Building and raising the CenBusinessRuleException is left to Exception_helper, which
    // receives the original exception, the code -100, the key and the formatted message.
    Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
                                                                strKEYERR,
                                                                strMESSAGE);

  }

}
