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

  /**
  *
  * Factoría para la creación de HttpClient.
  *
  */
public class CenBdiWsAccesoSeltaHttpClient {
    /**
     * This lock is static, so client creation is serialized across every ConfigurationContext in
     * the JVM. The cached client itself is held per context.
     */
    private static final Object lock = new Object();    
     
    /**
    *
    * Crea un objeto HttpClient; si ya lo había creado previamente retorna el
    * mismo (singleton)
    *
    * @param srv Service client que implementa el servicio al cual se agrega
    * el httpClient. Únicamente para tener acceso al configurationContext
    * @return HttpClient
    *
    */
    public static HttpClient createHttpClient(ServiceClient srv) {
        HttpClient hc = null;
        ConfigurationContext cc = srv.getServiceContext().getConfigurationContext();
        
        // The read and the store are done under one lock, so two threads on the same context
        // cannot both build a client. The first stored client is returned to all later calls.
        synchronized(lock) {
            hc =
                (HttpClient)cc.getProperty("CACHED_HTTP_CLIENT");
                
            if (hc == null)
            {
                Log.getInstance().detail("Creating http client");
                HttpConnectionManagerParams hcParams = new HttpConnectionManagerParams();
                configureHttpConnectionManager(hcParams);
                HttpClientParams clientParams = new HttpClientParams();
                configureHttpClient(clientParams);
                // A multi-threaded manager is used because the one cached client is shared by
                // every caller of the context.
                HttpConnectionManager connManager = new MultiThreadedHttpConnectionManager();
                connManager.setParams(hcParams);
                hc =  new HttpClient(connManager);
                hc.setParams(clientParams);
                
                cc.setProperty("CACHED_HTTP_CLIENT", hc);                
            }
        }
    
        return hc;
    }
    
    public static void configureHttpConnectionManager(
        HttpConnectionManagerParams hcParams)
    {
        int iMaxConn = getMaxConnections();
        hcParams.setMaxTotalConnections(iMaxConn);
        // The per-host limit equals the total, so a single host may take the whole pool, for
        // example 10 of 10 with the default.
        hcParams.setDefaultMaxConnectionsPerHost(iMaxConn);
    
        Log.getInstance().detail("HttpConnectionManager configured [maxConn:" + iMaxConn +
        "] ");
    }
    
    public static void configureHttpClient(HttpClientParams clientParams)
    {
        // In milliseconds: a request waits at most 30 seconds for a free pooled connection.
        clientParams.setConnectionManagerTimeout(30000L);        
    }
    
    public static int getMaxConnections() {
        int iMaxConn = 0;
    
        String lsCteMaxConn = null;
        try {
        	lsCteMaxConn = CenBdiShared.getCteValueWithOutException("BDI_Selta_MaxConnections");
            // A null or non-numeric value makes parseInt throw. That is caught and logged, and
            // zero or negative results fall back to 10.
            iMaxConn = Integer.parseInt(lsCteMaxConn);
        } catch (Exception e) { //Si no se puede leer desde BD, no es bloqueante;
        					   // se toma el valor defecto por software
              Log.getInstance().warning(Exception_helper.getStackTrace(e));
        }
    
        //Valor por defecto si no existe el parámetro o no es positivo; 10 por defecto
        if(iMaxConn<=0) iMaxConn = 10;
        return iMaxConn;
    }
}
