/*
 * Builds one pooled HTTP client per Axis2 configuration context and caches it in that context
 * under the property "CACHED_HTTP_CLIENT", so later calls sharing the context get the same
 * instance. createHttpClient checks that property under a class-wide lock and builds a new client
 * only when the property is absent. A new client gets a multithreaded connection manager sized by
 * getMaxConnections and a 30000 ms wait for a free connection. configureHttpConnectionManager can
 * also resize the params of a manager that already exists.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.Exception_helper;

import isf.util.log.Log;

import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

/** Class for configure the http client to call Depp web service.<br>
 */
public class CenBdiWsAccesoDeppHttpClient {
	/**
	 * The lock is static, so client creation is serialized across all contexts; without it, two
	 * threads could both see null, each build a client, and one would overwrite the other.
	 */
	static final Object lock = new Object ();
	
    public static HttpClient createHttpClient (ServiceClient serviceClient) {
    	HttpClient httpClient = null;
    	ConfigurationContext configContext = serviceClient.getServiceContext().getConfigurationContext();
  
    	synchronized (lock) {
    		httpClient = (HttpClient) configContext.getProperty("CACHED_HTTP_CLIENT");
    		if (httpClient == null) {
    			Log.getInstance().detail("Creating http client");
	            HttpConnectionManagerParams managerParams = new HttpConnectionManagerParams();
	            configureHttpConnectionManager(managerParams);
	            HttpClientParams clientParams = new HttpClientParams();
	            configureHttpClient(clientParams);
	            HttpConnectionManager connManager = new MultiThreadedHttpConnectionManager();
	            connManager.setParams(managerParams);	            
		        httpClient = new HttpClient(connManager);
		        httpClient.setParams(clientParams);
		        // Storing the client in the context is what lets the next call for the same
		        // context skip creation and reuse it.
		        configContext.setProperty("CACHED_HTTP_CLIENT", httpClient);
    		}
    	}
        return httpClient;
    }
    
    public static void configureHttpConnectionManager (HttpConnectionManagerParams managerParams) {
    	int iMaxConn = getMaxConnections();
    	managerParams.setMaxTotalConnections(iMaxConn);
    	// The same limit caps both total and per-host connections, so with 10 a single host may
    	// use all 10.
    	managerParams.setDefaultMaxConnectionsPerHost(iMaxConn);
        Log.getInstance().detail("HttpConnectionManager configured [maxConn:"+iMaxConn+"] ");
    }
    
    public static void configureHttpClient (HttpClientParams clientParams) {
    	// Set timeout in millis that is used when requesting a connection from the HttpConnectionManager
    	clientParams.setConnectionManagerTimeout(30000);
    }
    
    /** Init maximum number of connections .
     * 
     * @return the maximum number of connections. By default the value is 10 connections.
     */
    public static int getMaxConnections () {
		String lsCteMaxConn = null;
		int maxConn = 0;
		try {
			// A missing or non-numeric value throws inside the try, is logged as a warning, and
			// leaves maxConn at 0.
			lsCteMaxConn = CenBdiShared.getCteValueWithOutException(BDI_WSDepp_MaxConnections);
			maxConn = Integer.parseInt(lsCteMaxConn);
		} catch (Exception e) {
			Log.getInstance().warning (Exception_helper.getStackTrace(e));
		}
		// Zero or negative values, including parse failures, fall back to 10; for example "-3"
		// gives 10 and "25" gives 25.
		if (maxConn <= 0)
			maxConn = 10;
		
		return maxConn;
    }
        
	/**  Name of constant with the maximum number of connections
	 * <p>
	 * constant value: {@value}*/
	private static final String BDI_WSDepp_MaxConnections = "BDI_WSDepp_MaxConnections";   	

}
