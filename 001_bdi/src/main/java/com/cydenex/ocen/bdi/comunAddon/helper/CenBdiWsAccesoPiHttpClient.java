/*
 * Builds a single commons-httpclient HttpClient with a multi-threaded connection pool and caches
 * it in the Axis2 configuration context under CACHED_HTTP_CLIENT, so stubs sharing that context
 * reuse pooled connections. createHttpClient creates the client on first use and sets options on
 * each ServiceClient. configureHttpConnectionManager sets pool size and socket timeouts, both for
 * new clients and, through the caller, for an already cached one.
 */
package com.cydenex.ocen.bdi.comunAddon.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

/*
 * This class is to configure HttpConnectionManager and manage the httpClient shared to all the WebServices.
 * The shared httpClient is cached in the configuration context. When the connection timeout is active,
 * the properties WSPISoTimeout and WSPIConnectionTimeout are applied, and WSPIAutoReleaseConnection
 * releases the connection after the use.
 */
public class CenBdiWsAccesoPiHttpClient {
    
    /**
     * Makes the check-and-create in createHttpClient atomic, so concurrent callers in this class
     * never cache two clients in the same context.
     */
    static final Object lock   = new Object();

    /**
     * Runs on every stub creation when option "2" is configured. The client is created only once
     * per context, but the options below are set on each ServiceClient, because options belong to
     * each client and not to the shared HTTP client.
     */
    public static org.apache.commons.httpclient.HttpClient createHttpClient(org.apache.axis2.client.ServiceClient  serviceClient) {
        org.apache.commons.httpclient.HttpClient  httpClient = null;        
        org.apache.axis2.context.ConfigurationContext    configContext = serviceClient.getServiceContext().getConfigurationContext();
        synchronized(lock){
            httpClient = (org.apache.commons.httpclient.HttpClient) configContext.getProperty("CACHED_HTTP_CLIENT");
            if (httpClient == null) {
                Log.getInstance().detail("Creating http client");
                org.apache.commons.httpclient.params.HttpConnectionManagerParams  managerParams = new org.apache.commons.httpclient.params.HttpConnectionManagerParams();
                configureHttpConnectionManager(managerParams);
                org.apache.commons.httpclient.params.HttpClientParams clientParams = new org.apache.commons.httpclient.params.HttpClientParams();
                configureHttpClient(clientParams);

                org.apache.commons.httpclient.HttpConnectionManager  connManager  = new org.apache.commons.httpclient.MultiThreadedHttpConnectionManager(); 
                connManager.setParams(managerParams);
                // The pool is stored under CACHED_HTTP_CLIENT on the next line. The calling class
                // reads the same key to log, tune and close idle connections.
                httpClient          = new org.apache.commons.httpclient.HttpClient(connManager);            
                httpClient.setParams(clientParams);
                // Cached httpClient 
                configContext.setProperty("CACHED_HTTP_CLIENT", httpClient);
            } 
            // Runs for both new and cached clients, so each ServiceClient gets these options.
            if(CenBdiShared.getWSPIAutoReleaseConnection()) {
                serviceClient.getOptions().setProperty("AutoReleaseConnection", "true");
            }
            if(CenBdiShared.getWSPIActiveConnectionTimeout()) {
               serviceClient.getOptions().setProperty("SO_TIMEOUT", CenBdiShared.getWSPISoTimeout());
               serviceClient.getOptions().setProperty("CONNECTION_TIMEOUT", CenBdiShared.getWSPIConnectionTimeout());
            }
        }
        return httpClient;
    }

    /**
     * The same limit is used for the pool total and for each host, so with the default of 10 one
     * host can take all 10 connections.
     */
    public static void configureHttpConnectionManager(org.apache.commons.httpclient.params.HttpConnectionManagerParams managerParams) {
        int iMaxConn = getMaxConnections();
        // maximum number of connection by Webservice, 10 by default
        managerParams.setMaxTotalConnections(iMaxConn);
        managerParams.setDefaultMaxConnectionsPerHost(iMaxConn);
        // Socket and connect timeouts apply only when the active-connection-timeout option is on;
        // otherwise the library defaults remain.
        if(CenBdiShared.getWSPIActiveConnectionTimeout()) {
           //so_timeout active
           managerParams.setSoTimeout(CenBdiShared.getWSPISoTimeout());
           //connection_timeout active
           managerParams.setConnectionTimeout(CenBdiShared.getWSPIConnectionTimeout());
        }    
        Log.getInstance().detail("HttpConnectionManager configured [maxConn:" + iMaxConn + "] ");
    }

    /**
     * The 30000 ms limit is how long a request waits for a free pooled connection before failing.
     */
    public static void configureHttpClient(org.apache.commons.httpclient.params.HttpClientParams clientParams) {
        // Maximum wait for a free connection
        clientParams.setConnectionManagerTimeout(30000);
    }

    /**
     * A missing or non-numeric constant is logged and gives 0, and zero or negative values become
     * 10. For example, "25" gives 25 and "abc" gives 10.
     */
    public static int getMaxConnections() {
        String  lsCteMaxConn    = null;
        int     maxConn         = 0;
        try{
            lsCteMaxConn = CenBdiShared.getCteValueWithOutException("BDI_WSPI_MaxConnections");
            maxConn = Integer.parseInt(lsCteMaxConn);
        }catch(Exception e){
            Log.getInstance().warning(Exception_helper.getStackTrace(e));
        }    
        if(maxConn <= 0 ) maxConn = 10;
        return maxConn;    
    }     
}
