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

/** Class for configure the http client to call Grep web service.<br>
 * <B>Note:</B> Only for configure http client.
 */
public class CenBdiWsAccesoGrepHttpClient {
	/**
	 * One lock shared by every caller, making the lookup and store of the cached client a single
	 * step.
	 */
	static final Object lock = new Object ();
	
    /**
     * Gives back the client kept in the configuration context under "CACHED_HTTP_CLIENT", building
     * it only if none is there. An existing client is returned as is, without reconfiguring it.
     */
    public static HttpClient createHttpClient (ServiceClient serviceClient) {
    	HttpClient httpClient = null;
    	ConfigurationContext configContext = serviceClient.getServiceContext().getConfigurationContext();
  
    	// Without this lock, concurrent first calls could each create and store a separate client.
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
		        configContext.setProperty("CACHED_HTTP_CLIENT", httpClient);
    		}
    	}
        return httpClient;
    }
    
    /**
     * Also applied by CenBdiWsAccesoGrep to the parameters of an already cached pool, where it
     * changes the limits in place.
     */
    public static void configureHttpConnectionManager (HttpConnectionManagerParams managerParams) {
    	int iMaxConn = getMaxConnections();
    	managerParams.setMaxTotalConnections(iMaxConn);
    	// The same value is used for the per-host limit and the total, so a single host can use
    	// every connection.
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
		// An unset, non-numeric, zero or negative BDI_GREP_MaxConnections falls back to 10. For
		// example "5" gives 5, and "x" logs a warning and gives 10.
		String lsCteMaxConn = null;
		int maxConn = 0;
		try {
			lsCteMaxConn = CenBdiShared.getCteValueWithOutException (BDI_GREP_MaxConnections);
			maxConn = Integer.parseInt(lsCteMaxConn);
		} catch (Exception e) {
			Log.getInstance().warning (Exception_helper.getStackTrace(e));
		}
		if (maxConn <= 0)
			maxConn = 10;
		
		return maxConn;
    }
        
	/**  Name of constant with the maximum number of connections
	 * <p>
	 * constant value: {@value}*/
	private static final String BDI_GREP_MaxConnections = "BDI_GREP_MaxConnections";   	

}
