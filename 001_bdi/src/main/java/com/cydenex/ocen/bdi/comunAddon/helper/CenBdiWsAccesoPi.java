/*
 * Sends XML request text to a SOAP reading and writing service through the WsAccesoPiStub stub and
 * returns the service's result text. Every public entry point first runs loadConfiguration, which
 * fills shared static state (target URL, message bundle, timeouts, trace flag) under lockInstance
 * from a properties file and, when the BDI_WSPI_ConfigInBBDD constant is "1", from a database
 * table via chargeFromBBDD. The call methods then build a new stub for each call and send the
 * request with the shorter first timeout. If that fails with a RemoteException, they retry with
 * the longer second timeout; reads back off for a random time and may try a third time. getUrl
 * turns a logical server code into a URL from the database map or a properties node, falling back
 * to urlTarget.
 */
package com.cydenex.ocen.bdi.comunAddon.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtIntwspiServers;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.util.ResourceFileNotFound;
import isf.util.log.Log;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.axis2.AxisFault;
import org.apache.commons.httpclient.HttpClient;

public class CenBdiWsAccesoPi {
private static final long serialVersionUID = 1L;

/*
 * Interface to manage the connection to the PI server to read all the 
 * operational information about the PLC
 * Reads: lecturaDatosInt and lecturaDatos
 * Writes: escrituraDatosInt and escrituraDatos
 * Configuration options: "BDI_WSPI_ConfigInBBDD" in maintenance and the 
 * selection of the url target for every call could be done by config file or BBDD
 */

/**
 * @param rqHeader  Header data rq message.
 * @param strDatos	strDatos data
 * @return strDatos	strDatos data
 */
public static String lecturaDatos(CenRqHeaderData rqHeader, String strDatos) throws CenBusinessRuleException  {
    String xmlOut = "";
	// Must run before urlTarget is read on the next line. This entry point always sends to
	// urlTarget, the default server, and never to a per-code URL from getUrl.
	loadConfiguration(rqHeader);
    xmlOut = lecturaDatosCall(rqHeader, strDatos, urlTarget);
	return xmlOut;
}
/**
 * @param rqHeader  Header data rq message.
 * @param strDatos	strDatos data
 * @return strDatos	strDatos data
 */
public static String escrituraDatos(CenRqHeaderData rqHeader, String strDatos) throws CenBusinessRuleException  {
    String xmlOut = "";
	// Same order as the read path: configuration first, then the call to the default urlTarget.
	loadConfiguration(rqHeader);
    xmlOut = escrituraDatosCall(rqHeader, strDatos, urlTarget);
	return xmlOut;
}


/**
 * @param strDatos	strDatos data.
 * @return strDatos	strDatos data
 */
public static List lecturaDatosInt(String strDatos) throws CenBusinessRuleException  {
    // Wraps the read result in a one-element list. The element is "" rather than null when no URL
    // is available.
    List returnedValues = new ArrayList();
    String xmlOut = null;
    // With database configuration, a null header keeps notLoadedConfig true, so loadConfiguration
    // repeats the whole load on each call made through here.
    CenRqHeaderData rqHeaderNulo = null; // header not considered in method lecturaDatos
	xmlOut = lecturaDatos(rqHeaderNulo, strDatos);
    returnedValues.add(xmlOut);
	return returnedValues;
}
/**
 * @param strDatos	strDatos data.
 * @return strDatos	strDatos data.
 */
public static List escrituraDatosInt(String strDatos) throws CenBusinessRuleException  {
    // Wraps the write result in a one-element list. The element is null when no URL is available,
    // because the write path starts xmlOut as null.
    List returnedValues = new ArrayList();
    String xmlOut = null;
    CenRqHeaderData rqHeaderNulo = null; // header not considered in method escrituraDatos
	xmlOut = escrituraDatos( rqHeaderNulo, strDatos);
    returnedValues.add(xmlOut);
	return returnedValues;
}


//Call to the web
public static String escrituraDatosCall(CenRqHeaderData rqHeader ,String strDatos, String strUrl) throws CenBusinessRuleException {
    // Tested before loadConfiguration further down, so a direct caller sees the flag's current
    // static value, which is true until a load sets it.
    if(isActivePiTrace){
	Log.getInstance().trace("WsPI Writing URL:" + strUrl);
	Log.getInstance().trace("WsPI Writing xmlIn:" + String_helper.supresslineSeparatorWithTab(strDatos));
    }
    
	String  xmlOut                                                      = null;
	WsAccesoPiStub.EscrituraDatosResponse escrituraDatosResponse         = null;
    // The stub is built even when strUrl is null. If stub construction raises AxisFault, it
    // surfaces as a CenBusinessRuleException.
    WsAccesoPiStub serv1                                                 = getDocumentoServiceStub(strUrl);
	WsAccesoPiStub.EscrituraDatos escrituraDatos;
    escrituraDatos = new WsAccesoPiStub.EscrituraDatos();
    escrituraDatos.setEscrituraDatosRequest(strDatos);    
	// After the first successful load this is only a lock and a flag check, because
	// loadConfiguration does nothing once notLoadedConfig is false.
	loadConfiguration(rqHeader);
	try{
		// With a null URL no request is sent and the method returns null without retrying or
		// throwing.
		if (strUrl == null) {
		    Log.getInstance().trace("WsPI Writing xmlOut:" + "Detected error in call, url server is null");
		} else {
		    // First attempt uses timeOutFirstCall, 30000 ms unless the BDI_WSPI_timeOutFirstCall
		    // constant overrides it.
		    serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutFirstCall);
		    escrituraDatosResponse = serv1.EscrituraDatos(escrituraDatos);
		    xmlOut = escrituraDatosResponse.getEscrituraDatosResult();
		}	    
	}catch(java.rmi.RemoteException e){	
	   // A write is retried exactly once, with no sleep, using the longer timeOutSecondCall (90000
	   // ms by default).
	   Log.getInstance().trace("WsPI Writing xmlOut:" + "Detected error in call, realize call with greater timeout: " + Exception_helper.getStackTrace(e));
           Log.getInstance().detail(logParameters(serv1));
	   serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutSecondCall);
           try{    
                // The first value passed to cleanupCall selects a transport-only cleanup, which
                // releases the failed attempt's transport before the retry reuses the same stub.
                if(CenBdiShared.getWSPICleanUp()) cleanupCall(serv1,true,false);
                escrituraDatosResponse         = serv1.EscrituraDatos(escrituraDatos);
                xmlOut = escrituraDatosResponse.getEscrituraDatosResult();
	   }catch(RemoteException ex){	
                // A second failure becomes error code 100 with the localized text from rBundle,
                // which loadConfiguration must already have set.
                throw new CenBusinessRuleException(100,ERROR_REMOTE_METHOD,rBundle.getString(ERROR_REMOTE_METHOD) + Exception_helper.getStackTrace(ex));      	
	   }
	}
        finally {
            // Runs on success and on failure. It releases the transport and then, when the cleanup
            // option is on, runs the full client cleanup.
            try {    
                if(serv1 != null)serv1._getServiceClient().cleanupTransport();
            } catch(RemoteException ex) {
                Log.getInstance().trace(Exception_helper.getStackTrace(ex));
            }    
            if(CenBdiShared.getWSPICleanUp()) cleanupCall(serv1,false,true);
        }
	if(isActivePiTrace){
	    Log.getInstance().trace("WsPI Writing xmlOut:" + String_helper.supresslineSeparatorWithTab(xmlOut));
	}
       return xmlOut;	
}

public static String lecturaDatosCall(CenRqHeaderData rqHeader, String strDatos, String strUrl) throws CenBusinessRuleException {
    if(isActivePiTrace){
	Log.getInstance().trace("WsPI URL:" + strUrl);
	Log.getInstance().trace("WsPI Reading xmlIn:" + String_helper.supresslineSeparatorWithTab(strDatos));
    }
    
    // Unlike the write path, a read with a null URL returns "" rather than null.
    String  xmlOut                                                      = "";
	WsAccesoPiStub.LecturaDatosResponse lecturaDatosResponse           = null;
    WsAccesoPiStub serv1                                                 = getDocumentoServiceStub(strUrl);
	WsAccesoPiStub.LecturaDatos lecturaDatos;
    lecturaDatos = new WsAccesoPiStub.LecturaDatos();
    lecturaDatos.setLecturaDatosRequest(strDatos);
    // second call and third call sleep before with a random time
    long timeSleepingSecondCall = 1000; 
	loadConfiguration(rqHeader);
	try{
		if (strUrl == null) {
		    Log.getInstance().trace("WsPI Reading xmlOut:" + "Detected error in call, url server is null");
		} else {
		    serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutFirstCall);
		    lecturaDatosResponse = serv1.LecturaDatos(lecturaDatos);
		    xmlOut = lecturaDatosResponse.getLecturaDatosResult();
		}	    
	}catch(java.rmi.RemoteException e){	
	   Log.getInstance().trace("WsPI Reading xmlOut:" + "Detected error in call, realize call with greater timeout: " + Exception_helper.getStackTrace(e));
           // With the default base of 5000 ms and a random value of 0.4, 2000 ms is added, so the
           // wait before the second attempt is 3000 ms. The range is 1000–6000 ms.
           timeSleepingSecondCall+= Math.round( timeBaseSleepSecondCall*java.lang.Math.random());
           Log.getInstance().trace("WsPI sleep before second call: " + timeSleepingSecondCall);
           try {    
               // An interruption only shortens the wait; the retry still follows.
               Thread.sleep(timeSleepingSecondCall);
           } catch (InterruptedException ie) {
              Log.getInstance().trace("Error in sleep" + timeSleepingSecondCall);
           }
           // Logged before the timeout is raised, so the trace still shows the first-call timeout.
           Log.getInstance().detail(logParameters(serv1));
	   serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(timeOutSecondCall);
           try{    
                if(CenBdiShared.getWSPICleanUp()) cleanupCall(serv1,true,false);
                lecturaDatosResponse         = serv1.LecturaDatos(lecturaDatos);
                xmlOut = lecturaDatosResponse.getLecturaDatosResult();
	   }catch(RemoteException ex){	            
                Log.getInstance().trace("WsPI Reading xmlOut:" + "Detected error in call, realize second call with greater timeout: " + Exception_helper.getStackTrace(e));
                // Up to twice the base is added to the previous wait. From 3000 ms with a random
                // value of 0.5, 5000 ms is added, giving 8000 ms before the third attempt; the
                // overall maximum is 16000 ms.
                timeSleepingSecondCall+= Math.round(2*timeBaseSleepSecondCall*java.lang.Math.random());
                Log.getInstance().trace("WsPI sleep before third call: " + timeSleepingSecondCall);
                try {    
                    Thread.sleep(timeSleepingSecondCall);
                } catch (InterruptedException ie) {
                   Log.getInstance().trace("Error in sleep" + timeSleepingSecondCall);
                }
                Log.getInstance().detail(logParameters(serv1));
                try{
                     if(CenBdiShared.getWSPICleanUp()) cleanupCall(serv1,true,false);
                     // Third and last attempt, still using timeOutSecondCall. Only its failure is
                     // turned into the exception below, so a read can make three requests in all.
                     lecturaDatosResponse         = serv1.LecturaDatos(lecturaDatos);
                     xmlOut = lecturaDatosResponse.getLecturaDatosResult();
                }catch(RemoteException eEx){                  
                    throw new CenBusinessRuleException(100,ERROR_REMOTE_METHOD,rBundle.getString(ERROR_REMOTE_METHOD) + Exception_helper.getStackTrace(eEx));      	
                }
	   }
	}
        finally {
            try {    
                if(serv1 != null)serv1._getServiceClient().cleanupTransport();
            } catch(RemoteException ex) {
                Log.getInstance().trace(Exception_helper.getStackTrace(ex));
            }    
            if(CenBdiShared.getWSPICleanUp()) cleanupCall(serv1,false,true);
        }
	if(isActivePiTrace){
	    Log.getInstance().trace("WsPI Reading xmlOut:" + String_helper.supresslineSeparatorWithTab(xmlOut));
	}
    return xmlOut;	
}

/**
 * Two modes are used by the callers. Before a retry, (true,false) releases only the transport. In
 * finally, (false,true) runs ServiceClient.cleanup and may then close idle pooled connections.
 */
private static void cleanupCall(WsAccesoPiStub serv1, boolean boCleanupTransport, boolean boCleanUp) {
    try {    
        if(boCleanupTransport && serv1 != null)serv1._getServiceClient().cleanupTransport();
    } catch(RemoteException ex) {
        Log.getInstance().trace("ERROR WSPI on cleanupTransport: " +Exception_helper.getStackTrace(ex));
    }
    if(boCleanUp) {        
        try{
            if(serv1 != null)serv1._getServiceClient().cleanup();
        } catch(AxisFault ex) {
            Log.getInstance().trace("ERROR WSPI on cleanup: "+ Exception_helper.getStackTrace(ex));
        }    
        // closeIdleConnections(0) closes every connection that is idle at this moment. The cached
        // client is stored in the configuration context, so stubs sharing that context lose those
        // pooled connections too.
        if(CenBdiShared.getWSPICloseIdleConnection() ){
            org.apache.commons.httpclient.HttpClient  client = 
                    (org.apache.commons.httpclient.HttpClient) serv1._getServiceClient().getServiceContext().getConfigurationContext().getProperty("CACHED_HTTP_CLIENT");
            if(client != null) client.getHttpConnectionManager().closeIdleConnections(0);
        }
    }
}


/**
 * Builds a one-line diagnostic string, for example "Parameters [TimeOut:30000]
 * [HttpClient:nocached] [MaxConn:default / default] ". Any exception is logged as a warning and
 * whatever the buffer holds so far is returned, so diagnostics never stop the retry.
 */
private static String logParameters(WsAccesoPiStub serv1) {
    String      szTimeOut       = null;
    String      szHttpClient    = null;
    String      szMaxConn       = null;
    String      szMaxConnTot    = null;
    StringBuffer sbParameters = new StringBuffer(50);
    try {
        szTimeOut       = String.valueOf(serv1._getServiceClient().getOptions().getTimeOutInMilliSeconds());
        HttpClient  client =  (HttpClient) serv1._getServiceClient().getServiceContext().getConfigurationContext().getProperty("CACHED_HTTP_CLIENT");
        // A cached client exists only after configuration option "2" has created it, or after
        // something else has stored one under CACHED_HTTP_CLIENT.
        if(client != null){
            szHttpClient    = "cached";            
            szMaxConn        = String.valueOf(client.getHttpConnectionManager().getParams().getDefaultMaxConnectionsPerHost());
            szMaxConnTot        = String.valueOf(client.getHttpConnectionManager().getParams().getMaxTotalConnections());
        } else {
            szHttpClient = "nocached";
            szMaxConn    = "default";
            szMaxConnTot    = "default";        
        }
        sbParameters.append("Parameters [TimeOut:");sbParameters.append(szTimeOut);sbParameters.append("] ");
        sbParameters.append("[HttpClient:");sbParameters.append(szHttpClient);sbParameters.append("] ");
        sbParameters.append("[MaxConn:");sbParameters.append(szMaxConn);
        sbParameters.append(" / ");sbParameters.append(szMaxConnTot);
        sbParameters.append("] ");
    } catch(Exception e) {
        Log.getInstance().warning("Error getting parameters:" + Exception_helper.getStackTrace(e));
    }    
    return sbParameters.toString();        
}

    

//Stub creation
private static WsAccesoPiStub getDocumentoServiceStub(String strUrl) throws CenBusinessRuleException{
    // A new stub is created for every call; only the HTTP client cached in the configuration
    // context can be shared between calls.
    try {
        WsAccesoPiStub dServiceStub = new WsAccesoPiStub(strUrl);
        configureHttpClient(dServiceStub);
        return dServiceStub;
    }catch(AxisFault re){
        throw new CenBusinessRuleException(100, "ErrorCallWebservicePI", rBundle.getString("ErrorCallWebservicePI"));
    }
}    
/**
 * Reads the BDI_WSPI_ConfigHttpClient constant. With "1", only an already cached client has its
 * connection-manager limits retuned. With "2", a shared client is created or reused. Any other
 * value leaves the stub's default transport in place.
 */
private static void configureHttpClient(WsAccesoPiStub dServiceStub) {
    String szCteConfigHttpClient    = CenBdiShared.getCteValueWithOutException("BDI_WSPI_ConfigHttpClient");
    if("1".equals(szCteConfigHttpClient)) {
            org.apache.commons.httpclient.HttpClient  client = 
               (org.apache.commons.httpclient.HttpClient) dServiceStub._getServiceClient().getServiceContext().getConfigurationContext().getProperty("CACHED_HTTP_CLIENT");
             if(client != null){
                 CenBdiWsAccesoPiHttpClient.configureHttpConnectionManager(client.getHttpConnectionManager().getParams());
             } else {
                 Log.getInstance().detail("HttpClient not cached yet");
             }
    }  else if("2".equals(szCteConfigHttpClient)) {
        CenBdiWsAccesoPiHttpClient.createHttpClient(dServiceStub._getServiceClient());
    }    
}

//Configuration

public static void loadConfiguration(CenRqHeaderData rqHeader)   {
    String strConfigBBDD    = null;
    // Both this method and chargeFromBBDD take lockInstance. The nested call from here works
    // because Java monitors are reentrant.
    synchronized(lockInstance){     
    	    if(notLoadedConfig){
    			// Config in BBDD or files
    		    strConfigBBDD = CenBdiShared.getCteValueWithOutException("BDI_WSPI_ConfigInBBDD");
    		    // A missing constant is treated as "", which means file configuration.
    		    if(strConfigBBDD == null) strConfigBBDD = "";
    			// This only ever switches to database mode. Going back to file mode happens only
    			// in chargeFromBBDD.
    			if(strConfigBBDD.equals("1")){
    				configBbdd = true;
    			}
    	        // Each property is read on its own, so one missing node is logged and the field
    	        // keeps its previous value; urlTarget keeps the built-in localhost default.
    	        try{
    				urlTarget = CenFilePropertiesHelper.getProperty(szProperties,nodeTarget);
    			}catch (CenBusinessRuleException e){
    				Log.getInstance().trace("ERROR getting " + szProperties + "." + nodeTarget + ": " + e.getMessage());
    			}
    	        try{
    				codeLanguage = CenFilePropertiesHelper.getProperty(szProperties,nodeLanguage);
    			}catch (CenBusinessRuleException e){
    				Log.getInstance().trace("ERROR getting " + szProperties + "." + nodeLanguage + ": " + e.getMessage());
    			}
    	        try{
    				codeCountry = CenFilePropertiesHelper.getProperty(szProperties,nodeCountry);
    			}catch (CenBusinessRuleException e){
    				Log.getInstance().trace("ERROR getting " + szProperties + "." + nodeCountry + ": " + e.getMessage());
    			}
    	        rBundle = ResourceBundle.getBundle(szBundleClassName, new Locale(codeLanguage,codeCountry));    			
    			// In database mode the configuration counts as loaded only when a header was given
    			// and the database read succeeded. Otherwise the next call repeats the whole load,
    			// file reads included.
    			if(configBbdd) {
    				if(rqHeader == null) {              
                        notLoadedConfig = true;
                    } else if(chargeFromBBDD(rqHeader.getConn())) {
    					notLoadedConfig = false;
    				} else {
    				    notLoadedConfig = true;
    				}
    			} else {
    			   notLoadedConfig 	= false; 
    			}
                // Option to active and desactive request trace 
                timeOutFirstCall        = initTimeOutFirstCall();
                timeOutSecondCall       = initTimeOutSecondCall();
                isActivePiTrace         = CenBdiShared.isActiveWsPIIntTraze();
    		}
    }
}

/**
 * Returns false when the table has no rows or an SQLException occurs. When the constant is "1" it
 * returns true after loading the rows. It re-reads the BDI_WSPI_ConfigInBBDD constant itself, so
 * it can also switch the class back to file mode.
 */
public static boolean chargeFromBBDD(Connection conn) {
	boolean retorno = true;	
	Vector urls  = null;
	synchronized(lockInstance){
	    try{
            String strConfigBBDD = CenBdiShared.getCteValueWithOutException("BDI_WSPI_ConfigInBBDD");
            if(strConfigBBDD == null) strConfigBBDD = "";
            if(strConfigBBDD.equals("1")){
                configBbdd = true;
                Log.getInstance().trace("Config in bbdd: " + configBbdd);
            } else {
                configBbdd = false;
                // clear to avoid use old config
                hashUrlTarget.clear();
                urlServersList.clear();
            }
    		if(configBbdd){
    		   urls  = CenbdtIntwspiServers.search( conn, "",                        "Cod_Server");
    			// With an empty result the previous maps and urlTarget are kept unchanged.
    			if(! urls.isEmpty()) {
    				hashUrlTarget.clear();
                    urlServersList.clear();
    				for(int indice=0; indice < urls.size(); indice++){	
    					CenbdtIntwspiServers bdtIntwspiServers= (CenbdtIntwspiServers) urls.get(indice);				
    					// URLs are passed through CenBdiTranslateFilesHelper before they are
    					// stored. If a server code appears twice, the later row replaces the
    					// earlier one in the map, but both rows are added to the list.
    					hashUrlTarget.put(bdtIntwspiServers.getCodServer(),CenBdiTranslateFilesHelper.getInstance().translate(bdtIntwspiServers.getAssignedUrl()));
                        urlServersList.add(bdtIntwspiServers);
    				}
    				// A DEFAULT row overrides the URL read from the properties file; without one,
    				// the file value stays in place.
    				if (hashUrlTarget.containsKey(defaultServerCode)){
    					urlTarget = (String)hashUrlTarget.get(defaultServerCode);					
    				}
    			}else{
    				Log.getInstance().warning("ERROR getting config from bbdd, no data ");
    				retorno = false;
    			}
    		}
	    }catch(SQLException ex) { 
			Log.getInstance().error( "ERROR getting config from bbdd " + ex.getMessage());
			retorno = false;
		}
	}
	return retorno;
}


/**
 * In database mode, an unknown code such as "PI2" logs a warning and returns urlTarget; "DEFAULT"
 * falls back without a warning. In file mode the code is looked up as a node in the
 * MultipleServerUrl properties, and any lookup failure also falls back to urlTarget.
 */
public static String getUrl(CenRqHeaderData rqHeader, String codServer) {
	String urlRetorno = "";
	loadConfiguration(rqHeader);
	if(configBbdd){
		if(hashUrlTarget.containsKey(codServer)){
			urlRetorno = (String)hashUrlTarget.get(codServer);
		}else{
			if(! defaultServerCode.equals(codServer))Log.getInstance().warning("ERROR getting Webservice url from bbdd for logical Pi server:" + codServer);
			urlRetorno = urlTarget;
		}
	}else{	
		try{
			urlRetorno = Properties_helper.getPropertyFromNode(szPropertiesUrl, codServer);
		}catch(NullPointerException e){
			urlRetorno = null;
		}catch (NoSuchElementException e) {
			urlRetorno = null;
		}catch(ResourceFileNotFound e){
			urlRetorno = null;
		}    
		if(urlRetorno == null) {
		    Log.getInstance().warning("ERROR getting Webservice url in properties for logical Pi server:" + codServer);
			urlRetorno = urlTarget;
		}
	}
	return urlRetorno; 
}

/**
 * Returns the shared list itself rather than a copy. chargeFromBBDD clears and refills it under
 * lockInstance.
 */
public static List getServerData() {
    return urlServersList;
}
//init timeout
private static long initTimeOutFirstCall(){
    String lsCteTimeOut    = null;
    long timeOut            = 0;
    try{
        lsCteTimeOut = CenBdiShared.getCteValueWithOutException("BDI_WSPI_timeOutFirstCall");
        timeOut = Long.parseLong(lsCteTimeOut);
    }catch(Exception e){
        Log.getInstance().warning(Exception_helper.getStackTrace(e));
    }    
    if(timeOut <= 0 ) timeOut = timeOutWsFirstCall;
    return timeOut;
}

/**
 * Same rules as the first-call timeout, falling back to timeOutWsSecondCall (90000 ms).
 */
private static long initTimeOutSecondCall(){
    String lsCteTimeOut    = null;
    long timeOut            = 0;
    try{
        lsCteTimeOut = CenBdiShared.getCteValueWithOutException("BDI_WSPI_timeOutSecondCall");
        timeOut = Long.parseLong(lsCteTimeOut);
    }catch(Exception e){
        Log.getInstance().warning(Exception_helper.getStackTrace(e));
    }    
    if(timeOut <= 0) timeOut = timeOutWsSecondCall;
    return timeOut;
}

//variables
private static long timeOutFirstCall = 30000; 
private static long timeOutSecondCall = 90000; 
/**
 * True until the first load reads the real setting, so calls made before any load are traced.
 */
private static boolean isActivePiTrace = true;
/**
 * Stays true until a load completes. In database mode that needs a header with a connection and a
 * successful database read.
 */
private static boolean notLoadedConfig = true;
private static boolean configBbdd						= false;// initialize to config from files
private static final String szProperties           	= "ocen.bdi.interfaces.CenBdiWsAccesoPi";
private static final String nodeTarget				= "targetUrl";
/**
 * Replaced by the targetUrl property and then by a DEFAULT database row, if either is present.
 */
private static String urlTarget					   	= "http://localhost/WsAccesoPi/WsAccesoPi.asmx"; // default
/**
 * Maps a server code to its translated URL. It is filled only in database mode and is read by
 * getUrl.
 */
private static HashMap hashUrlTarget            	= new HashMap();
private static ArrayList urlServersList             = new ArrayList();
private static final String szBundleClassName           = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
public static final String nodeLanguage					= "languageCode";
public static final String nodeCountry					= "countryCode";
private static String codeLanguage						= null;
private static String codeCountry						= null;
private static ResourceBundle rBundle					= null;
// timeouts only used if the property is not in the config
// first call: 30 seconds, second call 90 seconds, sleep interval: 5 seconds
private static long timeOutWsFirstCall                  = 30000;
private static long timeOutWsSecondCall                 = 90000;
/**
 * Base for the random back-off; the second retry's addition uses twice this value.
 */
private static long timeBaseSleepSecondCall             = 5000;
private static final String ERROR_REMOTE_METHOD          = "ErrorRemoteMethod";
/**
 * Guards all loading of the configuration fields.
 */
private static final Object lockInstance   = new Object();
public static final String defaultServerCode             = "DEFAULT";
private static final String szPropertiesUrl         	= "ocen.bdi.interfaces.CenBdiWsAccesoPi.MultipleServerUrl";
}
