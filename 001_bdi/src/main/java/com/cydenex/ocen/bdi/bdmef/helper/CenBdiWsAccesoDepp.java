/*
 * A client for the WsAccesoDepp SOAP service: it sends an XML request string, returns the XML
 * result and finds the endpoint URL for a logical server code. All settings live in static fields
 * guarded by lockInstance and are filled lazily by loadConfiguration, which lecturaDatos,
 * lecturaDatosCall and getUrl call first. Settings come from a property file, a resource bundle
 * for error messages and timeout constants. When the BDI_WSDepp_ConfigInBBDD constant is "1",
 * chargeFromBBDD also loads per-server URLs from a database table. lecturaDatosCall makes up to
 * three attempts on RemoteException, sleeping longer before each retry, and the stub's transport
 * is cleaned up afterwards.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdmef.servlets.WsAccesoDeppStub;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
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

/**
 * This class helps Depp interface using the WsAccesoDepp webservice.
 * 
 */
public class CenBdiWsAccesoDepp
{
    private static final long    serialVersionUID         = 1L;
    
    /**
     * Call to DEPP WS (write target server) to read data.
     * @param rqHeader CenRqHeaderData
     * @param strDatos xml
     * @return String file xml
     * @throws CenBusinessRuleException Depend exception
     */
    public static String lecturaDatos(CenRqHeaderData rqHeader, String strDatos) 
    throws CenBusinessRuleException
    {
        String xmlOut ="";
        // Must run before urlTarget is read, since the first successful load replaces the field's
        // initial default with the property or database value.
        CenBdiWsAccesoDepp.loadConfiguration(rqHeader);
                                      
        // Sends to urlTarget, the default endpoint, not to a per-server URL from getUrl.
        xmlOut = CenBdiWsAccesoDepp.lecturaDatosCall(rqHeader, strDatos, urlTarget);

        return xmlOut;
    }

    /**
     * Call to DEPP WS (write target server) to read data.
     * @param strDatos xml
     * @return List containing String file xml as first element
     * @throws CenBusinessRuleException Depend exception
     */
    public static List lecturaDatosInt(String strDatos) 
    throws CenBusinessRuleException
    {
        List returnedValues = new ArrayList();
        String xmlOut = null;
        CenRqHeaderData rqHeaderNulo = null;
        
        // With a null header and database mode on, loadConfiguration cannot read the table, so the
        // configuration stays marked as not loaded and is retried on the next call.
        xmlOut = CenBdiWsAccesoDepp.lecturaDatos(rqHeaderNulo, strDatos);

        // The single XML result is wrapped as the only element of the list.
        returnedValues.add(xmlOut);
        
        return returnedValues;
    }

    /**
     * Call to DEPP WS at the given url to read data, retrying on remote errors.
     * @param  rqHeader CenRqHeaderData
     * @param  strDatos xml
     * @param  strUrl string 
     * @return String xml text
     * @throws CenBusinessRuleException Depend exception
     */
    public static String lecturaDatosCall(CenRqHeaderData rqHeader, String strDatos, String strUrl) throws CenBusinessRuleException
    {
        // This check runs before the loadConfiguration call below, so when this method is the
        // first entry point used, the flag still holds its initial value true.
        if  (CenBdiWsAccesoDepp.isActiveDeppTrace)
        {
            Log.getInstance().trace("WSDepp URL:" + strUrl);
            Log.getInstance().trace("WSDepp Reading xmlIn:" + String_helper.supresslineSeparatorWithTab(strDatos));
        }
        String xmlOut =""; 
        WsAccesoDeppStub.LecturaDatosResponse lecturaDatosResponse = null;
        WsAccesoDeppStub serv1 = CenBdiWsAccesoDepp.getDocumentoServiceStub(strUrl);
        
        WsAccesoDeppStub.LecturaDatos lecturaDatos =  new WsAccesoDeppStub.LecturaDatos();
        lecturaDatos.setLecturaDatosRequest(strDatos);

        // Base wait in milliseconds; the random parts added before each retry build on it.
        long timeSleepingSecondCall = 1000L;
        
        // Sets timeOutFirstCall, timeOutSecondCall and rBundle, which the attempts and the final
        // error message below use.
        CenBdiWsAccesoDepp.loadConfiguration(rqHeader);
        try
        {
            try
            {
                // if don't get server url is a specific error, don't retry the connection 
                if (strUrl==null)
                {
                    // No call is made and no exception is thrown; the caller gets the empty string
                    // that xmlOut started with.
                    Log.getInstance().trace("WSDepp Reading xmlOut:Detected error in call, url server is null");
                }
                else
                {
                    // set time out to first call
                    serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(CenBdiWsAccesoDepp.timeOutFirstCall);
                    
                    // First attempt; a RemoteException, which includes an AxisFault such as a
                    // timeout, moves to the retry path below.
                    lecturaDatosResponse = serv1.lecturaDatos(lecturaDatos);
                    xmlOut = lecturaDatosResponse.getLecturaDatosResult();
                }
            }
            catch (RemoteException e)
            {
                Log.getInstance().trace("WSDepp Reading xmlOut:Detected error in call, realize call with greater timeout: " + Exception_helper.getStackTrace(e));
                
                // sleep second call
                timeSleepingSecondCall = timeSleepingSecondCall + Math.round(CenBdiWsAccesoDepp.timeBaseSleepSecondCall*Math.random());
                Log.getInstance().trace("WSDepp sleep before second call: "+timeSleepingSecondCall);
                try{
                    // An interrupt is only logged and the retry goes ahead at once.
                    Thread.sleep(timeSleepingSecondCall);
                } catch (InterruptedException e1){
                    Log.getInstance().trace("Error in sleep"+timeSleepingSecondCall);
                }            
                
                // for debug active parameter loging
                Log.getInstance().detail(logParameters(serv1));

                // set time-out to second call
                serv1._getServiceClient().getOptions().setTimeOutInMilliSeconds(CenBdiWsAccesoDepp.timeOutSecondCall);

                try
                {
                    lecturaDatosResponse = serv1.lecturaDatos(lecturaDatos);
                    xmlOut = lecturaDatosResponse.getLecturaDatosResult();
                }catch (RemoteException ex){
                    Log.getInstance().trace("WSDepp Reading xmlOut:Detected error in call, realize second call with greater timeout: " + Exception_helper.getStackTrace(ex));
                    // sleep third call
                    timeSleepingSecondCall = timeSleepingSecondCall + Math.round(CenBdiWsAccesoDepp.timeBaseSleepSecondCall*2*Math.random());
                    Log.getInstance().trace("WSDepp sleep before third call: "+timeSleepingSecondCall);
                    try{
                        Thread.sleep(timeSleepingSecondCall);
                    } catch (InterruptedException e1){
                        Log.getInstance().trace("Error in sleep"+timeSleepingSecondCall);
                    }            

                    // log parameters
                    Log.getInstance().detail(logParameters(serv1));

                    // Third and last attempt; the timeout stays at the second-call value, as it is
                    // not reset.
                    try
                    {
                        lecturaDatosResponse = serv1.lecturaDatos(lecturaDatos);
                        xmlOut = lecturaDatosResponse.getLecturaDatosResult();
                    }
                    catch (RemoteException ex2)
                    {
                        // After the third failure the caller gets error code 100, the bundle
                        // message and the last stack trace.
                        throw new CenBusinessRuleException(100, ERROR_REMOTE_METHOD, rBundle.getString(ERROR_REMOTE_METHOD)+Exception_helper.getStackTrace(ex2));
                    }
                }
            }
        }
        finally
        {
            // clean connection
            try
            {
                // Runs on success, on the null-URL path and when the final exception is thrown, so
                // the transport is released in each case.
                if (serv1!=null)
                {
                    serv1._getServiceClient().cleanupTransport();
                }
            }
            catch (RemoteException re)
            {
                Log.getInstance().trace(Exception_helper.getStackTrace(re));
            }
        }
        if  (CenBdiWsAccesoDepp.isActiveDeppTrace)
        {
            Log.getInstance().trace("WSDepp Reading xmlOut:" + String_helper.supresslineSeparatorWithTab(xmlOut));
        }
      
        return xmlOut;
    }

    /**
     * logParameters : log parameters
     * 
     * @param serv1 WsAccesoDeppStub
     * @return String
     */
    private static String logParameters(WsAccesoDeppStub serv1)
    {
        String szTimeOut=null;
        String szHttpClient=null;
        String szMaxConn=null;
        String szMaxConnTot=null;
        // Filled only at the end in one append chain, so an exception earlier leaves it empty and
        // an empty string is returned.
        StringBuffer sbParameters=new StringBuffer(50); 
        
        try
        {
            // get timeout
            szTimeOut=String.valueOf(serv1._getServiceClient().getOptions().getTimeOutInMilliSeconds());
            
            // get HttpClient
            HttpClient client = (HttpClient)serv1._getServiceClient().getServiceContext().getConfigurationContext().getProperty("CACHED_HTTP_CLIENT");
            if  (client!=null)
            {
                szHttpClient="cached";
                szMaxConn=String.valueOf(client.getHttpConnectionManager().getParams().getDefaultMaxConnectionsPerHost());
                szMaxConnTot=String.valueOf(client.getHttpConnectionManager().getParams().getMaxTotalConnections()); 
            }
            else
            {
                szHttpClient="nocached";
                szMaxConn="default";
                szMaxConnTot="default";
            }
            
            sbParameters.append("Parameters [TimeOut:")
                        .append(szTimeOut)
                        .append("] [HttpClient:")
                        .append(szHttpClient)
                        .append("] [MaxConn:")
                        .append(szMaxConn)
                        .append(" / ")
                        .append(szMaxConnTot)
                        .append("] ");

        }
        catch (Exception e)
        {
            Log.getInstance().warning("Error getting parameters:"+Exception_helper.getStackTrace(e));
        }
        
        return sbParameters.toString();
    }   
    
    /**
     * getDocumentoServiceStub
     * @param strUrl
     */
    private static WsAccesoDeppStub getDocumentoServiceStub(String strUrl) throws CenBusinessRuleException
    {
        WsAccesoDeppStub dServiceStub=null;
        try
        {
            dServiceStub = new WsAccesoDeppStub(strUrl);
            // Tunes the stub's HTTP client right after construction, before any call is made.
            CenBdiWsAccesoDepp.configureHttpClient(dServiceStub);
        }
        catch(AxisFault re)
        {
            // The AxisFault is replaced by a fixed-key message from rBundle; its detail is not
            // kept.
            throw new CenBusinessRuleException(100, "ErrorCallWebserviceDepp", rBundle.getString("ErrorCallWebserviceDepp"));
        }
        return dServiceStub;
    }
    
    /**
     * Configura el HttpClient que crea Axis
     * 
     * @param dServiceStub WsDeppStub service stub to configure
     */
    private static void configureHttpClient(WsAccesoDeppStub dServiceStub)
    {
     
        String szCteConfigHttpClient =  null;
        // "1" tunes the cached client's connection manager, "2" gives this stub's service client a
        // new HttpClient, and any other value, null included, leaves the Axis defaults.
        szCteConfigHttpClient =  CenBdiShared.getCteValueWithOutException("BDI_WSDepp_ConfigHttpClient");
        
        if ("1".equals(szCteConfigHttpClient))
        {
            // configuro el conjunto de configuración de conexión existente

            HttpClient client = (HttpClient)dServiceStub._getServiceClient().getServiceContext().getConfigurationContext().getProperty("CACHED_HTTP_CLIENT");
            if (client!=null)
            {
                CenBdiWsAccesoDeppHttpClient.configureHttpConnectionManager(client.getHttpConnectionManager().getParams());
            }
            else
            {
                // On the first stub no client is cached yet, so mode "1" has no effect until a
                // call has made one.
                Log.getInstance().detail("HttpClient not cached yet");
                
            }
        }
        else if ("2".equals(szCteConfigHttpClient))
        {
            // creo un nuevo conjunto de configuración de conexiones para el cliente de esta llamada

            CenBdiWsAccesoDeppHttpClient.createHttpClient(dServiceStub._getServiceClient());
        }
    }
    
    /**
     * loadConfiguration load configuration
     * @param rqHeader CenRqHeaderData
     */
    public static void loadConfiguration(CenRqHeaderData rqHeader)
    {
        String strConfigBBDD = null;
        
        // guard the shared configuration
        synchronized(lockInstance)
        {
            // The whole block runs again on every call until a load succeeds, re-reading
            // properties, bundle, timeouts and trace flag each time.
            if (CenBdiWsAccesoDepp.notLoadedConfig)
            {
                // get config-in-bbdd flag from constant in bbdd CTE
                strConfigBBDD = CenBdiShared.getCteValueWithOutException("BDI_WSDepp_ConfigInBBDD");
                if (strConfigBBDD==null)
                {
                    strConfigBBDD="";
                }
                // configBbdd is only set to true here; only chargeFromBBDD sets it back to false.
                if (strConfigBBDD.equals("1"))
                {
                    CenBdiWsAccesoDepp.configBbdd = true;            
                }

                // get url of WS from properties
                try{
                    // If the property is missing, urlTarget keeps its previous value, at first the
                    // field's default.
                    CenBdiWsAccesoDepp.urlTarget = CenFilePropertiesHelper.getProperty(CenBdiWsAccesoDepp.szProperties, CenBdiWsAccesoDepp.nodeTarget);
                }catch (CenBusinessRuleException e)
                {
                    Log.getInstance().trace("ERROR getting " + CenBdiWsAccesoDepp.szProperties + "." + CenBdiWsAccesoDepp.nodeTarget+": "+e.getMessage());
                }
                // get country & language codes 
                try
                {
                    CenBdiWsAccesoDepp.codeLanguage = CenFilePropertiesHelper.getProperty(CenBdiWsAccesoDepp.szProperties, CenBdiWsAccesoDepp.nodeLanguage);
                }
                catch (CenBusinessRuleException e)
                {
                    Log.getInstance().trace("ERROR getting " + CenBdiWsAccesoDepp.szProperties + "." + CenBdiWsAccesoDepp.nodeLanguage+": "+e.getMessage());
                }
                try
                {
                    CenBdiWsAccesoDepp.codeCountry = CenFilePropertiesHelper.getProperty(CenBdiWsAccesoDepp.szProperties, CenBdiWsAccesoDepp.nodeCountry);
                }
                catch (CenBusinessRuleException e)
                {
                    Log.getInstance().trace("ERROR getting " + CenBdiWsAccesoDepp.szProperties + "." + CenBdiWsAccesoDepp.nodeCountry+": "+e.getMessage());
                }

                // get resource bundle
                CenBdiWsAccesoDepp.rBundle = ResourceBundle.getBundle(CenBdiWsAccesoDepp.szBundleClassName, new Locale(String_helper.nullToEmpty(CenBdiWsAccesoDepp.codeLanguage), String_helper.nullToEmpty(CenBdiWsAccesoDepp.codeCountry)));
                
                // Marked as loaded when database mode is off, or when it is on and the table load
                // succeeds; a null header or a failed load leaves it unloaded for a retry.
                if (CenBdiWsAccesoDepp.configBbdd)
                {
                    if (rqHeader == null)
                    {
                        CenBdiWsAccesoDepp.notLoadedConfig = true;
                    }
                    else
                    {
                        if (CenBdiWsAccesoDepp.chargeFromBBDD(rqHeader.getConn()))
                        {
                            CenBdiWsAccesoDepp.notLoadedConfig = false;
                        }
                        else
                        {
                            CenBdiWsAccesoDepp.notLoadedConfig = true;
                        }
                    }
                }
                else
                {
                    CenBdiWsAccesoDepp.notLoadedConfig = false;
                }
    
                // Reads the timeout constants, falling back to 30000 and 90000 ms when they are
                // missing or not positive.
                CenBdiWsAccesoDepp.timeOutFirstCall = CenBdiWsAccesoDepp.initTimeOutFirstCall();
                CenBdiWsAccesoDepp.timeOutSecondCall = CenBdiWsAccesoDepp.initTimeOutSecondCall();

                CenBdiWsAccesoDepp.isActiveDeppTrace = CenBdiWsAccesoDepp.isActiveWSDeppIntTraze();
            }
        }
    }
    
    /**
     * getUrl : get url of DEPP WS target server, for logical server name
     * @param rqHeader CenRqHeaderData
     * @param codServer logical server code     
     * @return String url
     */    
    public static String getUrl(CenRqHeaderData rqHeader, String codServer)
    {
        String urlRetorno = "";
        CenBdiWsAccesoDepp.loadConfiguration(rqHeader);
        // Database mode looks the code up in the map filled by chargeFromBBDD; an unknown code
        // falls back to urlTarget, with no warning for DEPP_DEF.
        if (CenBdiWsAccesoDepp.configBbdd)
        {
            if (CenBdiWsAccesoDepp.hashUrlTarget.containsKey(codServer))
            {
                urlRetorno = (String)CenBdiWsAccesoDepp.hashUrlTarget.get(codServer);
            }
            else
            {
                if (CenBdiWsAccesoDepp.defaultServerCode.equals(codServer)==false)
                {
                    Log.getInstance().warning("ERROR getting Webservice url from bbdd for logical Depp server:"+codServer);
                }
                urlRetorno = CenBdiWsAccesoDepp.urlTarget;
            }
        }
        else
        {
            try
            {
                // Property mode reads the URL for codServer from the MultipleServerUrl property
                // file; any failure below becomes null and falls back to urlTarget.
                urlRetorno = Properties_helper.getPropertyFromNode(CenBdiWsAccesoDepp.szPropertiesUrl, codServer);               
            }
            catch (NullPointerException e)
            {
                urlRetorno = null;
            }
            catch (NoSuchElementException e)
            {
                urlRetorno = null;
            }
            catch (ResourceFileNotFound e)
            {
                urlRetorno = null;
            }

            if (urlRetorno==null)
            {
                Log.getInstance().warning("ERROR getting Webservice url in properties for logical Depp server:"+codServer);
                urlRetorno = CenBdiWsAccesoDepp.urlTarget;
            }
            
        }

        return urlRetorno;
    }    

    /**
     * getServerData : get data of targets servers 
     * 
     * @return List
     */    
    public static List getServerData()
    {
        // Returns the shared list itself without taking the lock; it stays empty until a database
        // load has filled it.
        return CenBdiWsAccesoDepp.urlServersList;
    }    


    /**
     * initTimeOutFirstCall: get timeout to first call
     *  
     * @return long
     */
    private static long initTimeOutFirstCall()
    {
        String lsCteTimeOut=null;
        long timeOut = 0;
        
        try
        {
            lsCteTimeOut = CenBdiShared.getCteValueWithOutException("BDI_WSDepp_timeOutFirstCall");
            // A missing constant makes parseLong throw; the warning is logged and timeOut stays 0,
            // so "0", "-5" or no value all give 30000.
            timeOut=Long.parseLong(lsCteTimeOut);
        }
        catch (Exception e)
        {
            Log.getInstance().warning(Exception_helper.getStackTrace(e));
        } 
        if (timeOut<=0)
        {
            timeOut = CenBdiWsAccesoDepp.timeOutWsFirstCall;
        }
        
        return timeOut;
                
    }

    /**
     * initTimeOutSecondCall : get timeout to second call 
     * 
     * @return long
     */
    private static long initTimeOutSecondCall()
    {
        String lsCteTimeOut=null;
        long timeOut = 0;
        
        try
        {
            lsCteTimeOut = CenBdiShared.getCteValueWithOutException("BDI_WSDepp_timeOutSecondCall");
            // As for the first call: a missing, invalid or non-positive value falls back to 90000.
            timeOut=Long.parseLong(lsCteTimeOut);
        }
        catch (Exception e)
        {
            Log.getInstance().warning(Exception_helper.getStackTrace(e));
        } 
        if (timeOut<=0)
        {
            timeOut = CenBdiWsAccesoDepp.timeOutWsSecondCall;
        }
        
        return timeOut;
                
    }

    /**
     * isActiveWSDeppIntTraze. Consult to BDM_activate_traze_WSDepp constant 
     * if traze of Depp webservice interface is active. 
     *
     * @return boolean indicator of activation.
     */
    public static boolean isActiveWSDeppIntTraze()
    {
        String strValue = CenBdiShared.getCteValueWithOutException(BdmActivateTrazeWsPI);
        boolean booReturn = false;
        // A missing constant counts as "0"; only the exact value "1" turns tracing on.
        if (strValue==null)
        {
            strValue = "0"; 
        }
        
        if (strValue.equals("1"))
        {
            booReturn = true;
        }        
        return booReturn;
    }

    /**
     * chargeFromBBDD load configuration data from bbdd
     * @param conn connection to bbdd
     * @return boolean 
     */
    public static boolean chargeFromBBDD(Connection conn)
    {
        boolean retorno = true; 
        String strConfigBBDD = null;
        CenbdtIntwspiServers bdtIntwspiServers = null;
        Vector urls = null;

        // guard the shared configuration
        synchronized(CenBdiWsAccesoDepp.lockInstance)
        {
            try
            {
                // get config-in-bbdd flag from constant in bbdd CTE
                strConfigBBDD = CenBdiShared.getCteValueWithOutException("BDI_WSDepp_ConfigInBBDD");
                if (strConfigBBDD==null)
                {
                    strConfigBBDD="";
                }
                if (strConfigBBDD.equals("1"))
                {
                    CenBdiWsAccesoDepp.configBbdd = true;
                    Log.getInstance().trace("Config in bbdd: " + CenBdiWsAccesoDepp.configBbdd);
                }
                else
                {
                    CenBdiWsAccesoDepp.configBbdd = false;
                    CenBdiWsAccesoDepp.hashUrlTarget.clear();
                    CenBdiWsAccesoDepp.urlServersList.clear();
                }
                if (CenBdiWsAccesoDepp.configBbdd)
                {
                    // load servers whose code starts with the Depp prefix
                    urls= CenbdtIntwspiServers.search(conn, "Cod_Server like '"+CenBdiWsAccesoDepp._PREFIX_COD+"%'", "Cod_Server");
                    
                    // An empty result keeps the previous map and list and returns false, so
                    // loadConfiguration retries on the next call.
                    if (urls.isEmpty()==false)
                    {
                        // Rebuilt from scratch; a repeated server code keeps the last URL in the
                        // map but adds every row to the list.
                        CenBdiWsAccesoDepp.hashUrlTarget.clear();
                        CenBdiWsAccesoDepp.urlServersList.clear();
                        for (int indice = 0;indice < urls.size();indice++)
                        {
                            bdtIntwspiServers = (CenbdtIntwspiServers)urls.get(indice);
                            CenBdiWsAccesoDepp.hashUrlTarget.put(bdtIntwspiServers.getCodServer(),bdtIntwspiServers.getAssignedUrl());
                            CenBdiWsAccesoDepp.urlServersList.add(bdtIntwspiServers);
                        }
                        // if there is a default server in bbdd it update default variable 
                        if (CenBdiWsAccesoDepp.hashUrlTarget.containsKey(CenBdiWsAccesoDepp.defaultServerCode))
                        {
                            // The DEPP_DEF row, when present, overrides the URL read from the
                            // property file.
                            CenBdiWsAccesoDepp.urlTarget = (String)CenBdiWsAccesoDepp.hashUrlTarget.get(CenBdiWsAccesoDepp.defaultServerCode);
                        }
                        
                    }
                    else
                    {
                        Log.getInstance().warning("ERROR getting config from bbdd, no data ");
                        retorno = false;
                    }
                }
            }
            catch (SQLException e)
            {
                Log.getInstance().error("ERROR getting config from bbdd " + e.getMessage());
                // A failed query leaves the earlier map and list as they were and reports false.
                retorno = false;
            }
        }

        return retorno;
    }
    
    // Variables con información de configuración
    private static long timeOutFirstCall =30000;
    /**
     * The effective timeouts in milliseconds, replaced on each loadConfiguration pass that runs.
     */
    private static long timeOutSecondCall=90000;
    private static boolean            isActiveDeppTrace = true;
    /**
     * Stays true until a load finishes that needs no database or has read the table.
     */
    private static boolean notLoadedConfig = true;
    private static boolean configBbdd = false;
    private static final String BdmActivateTrazeWsPI = "BDM_activate_traze_WSDepp";

    private static final String szProperties = "ocen.bdi.interfaces.CenBdiWsAccesoDepp";
    private static final String nodeTarget = "targetUrl";

    /**
     * Used as the endpoint when neither the property file nor the database gives one.
     */
    private static String urlTarget = "http://localhost/WSDepp/WsAccesoDepp.asmx";
    /**
     * Server code to URL, filled only by chargeFromBBDD while holding lockInstance.
     */
    private static HashMap hashUrlTarget = new HashMap();
    private static ArrayList urlServersList = new ArrayList();
    
    private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    public static final String nodeLanguage = "languageCode";
    public static final String nodeCountry = "countryCode";
    private static String codeLanguage = null;
    private static String codeCountry = null; 
    private static ResourceBundle rBundle = null;
    
    /**
     * Fallback timeouts for when the constants are missing or not positive;
     * timeBaseSleepSecondCall scales the random retry waits.
     */
    private static long timeOutWsFirstCall = 30000;
    private static long timeOutWsSecondCall = 90000;
    private static long timeBaseSleepSecondCall = 5000;

    private static final String ERROR_REMOTE_METHOD         = "ErrorRemoteMethod";

    /**
     * Guards every write to the static settings above.
     */
    private static final Object lockInstance = new Object();
    
    // default code server to configuration with property file 
    public static final String defaultServerCode = "DEPP_DEF";
    private static final String szPropertiesUrl = "ocen.bdi.interfaces.CenBdiWsAccesoDepp.MultipleServerUrl";
    
    // prefix code servers in bbdd to identify servers on bbdd
    public static final String _PREFIX_COD = "DEPP";
    
}
