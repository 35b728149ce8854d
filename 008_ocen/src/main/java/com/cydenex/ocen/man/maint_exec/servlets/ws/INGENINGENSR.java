/*
 * Builds JAX-WS client proxies for the INGEN_INGENSR SOAP service from a WSDL file path resolved
 * once when the class loads. The static initializer turns that path into a file URL or records the
 * URL failure. The constructor taking a configuration node calls __getWsdlLocation, which sets
 * JVM-wide proxy and message-dump system properties, then rethrows that failure or returns the
 * URL. getINGENINGENSRSOAP11Port with a node and connection obtains the port and, when the node
 * has an API key, sends it as an "apikey" HTTP header.
 */
package com.cydenex.ocen.man.maint_exec.servlets.ws;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseConfigNodo;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.util.log.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;
import javax.xml.ws.handler.MessageContext;

/**
 * SERVICE DE SOLICITUDES DE MANTENIMIENTO MAXIMO
 * 
 */
@WebServiceClient(name = "INGEN_INGENSR", 
                  targetNamespace = "http://www.ibm.com/maximo/wsdl/INGEN_INGENSR") 
public class INGENINGENSR extends Service {

    /**
     * Stays null when the configured path is null, empty, or its lookup throws
     * CenBusinessRuleException, and Service then receives a null WSDL location.
     */
    private static final URL INGENINGENSR_WSDL_LOCATION;
    /**
     * Holds a MalformedURLException caught at class load, which __getWsdlLocation rethrows on each
     * node-based construction rather than the static initializer failing.
     */
    private static final WebServiceException INGENINGENSR_EXCEPTION;
    private static final QName INGENINGENSR_QNAME = new QName("http://www.ibm.com/maximo/wsdl/INGEN_INGENSR", "INGEN_INGENSR");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
        	String strAddressWsdl = CenManShared.getManAddressWsdlSR();
        	
        	// A null or empty path skips URL creation; a configured path such as "/srv/sr.wsdl"
        	// becomes "file:/srv/sr.wsdl".
        	if (strAddressWsdl != null && !strAddressWsdl.equals(""))
        	{
        		url = new URL("file:" + strAddressWsdl);
        		Log.getInstance().info("RUTA DONDE SE ENCUENTRA WSDL EN SERVIDOR: " + strAddressWsdl);   		
        	}
        	else
        	{
        		Log.getInstance().trace("La constante MAN_ADDRESS_WSDL_SR no está configurada.");
        	}          

        } catch (MalformedURLException ex) {
            // WebServiceException is unchecked, so __getWsdlLocation can throw it later without
            // declaring it.
            e = new WebServiceException(ex);
        } catch (CenBusinessRuleException exc) {
			exc.printStackTrace();
		}

        // Both finals are assigned after every branch, so they are definitely assigned even when
        // an exception was caught above.
        INGENINGENSR_WSDL_LOCATION = url;
        INGENINGENSR_EXCEPTION = e;
    }

    public INGENINGENSR(CenbdtInterfaseConfigNodo pConfigNodo) {
        super(__getWsdlLocation(pConfigNodo), INGENINGENSR_QNAME);
    }

    public INGENINGENSR(URL wsdlLocation) {
        super(wsdlLocation, INGENINGENSR_QNAME);
    }

    public INGENINGENSR(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, INGENINGENSR_QNAME, features);
    }

    public INGENINGENSR(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public INGENINGENSR(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns INGENINGENSRPortType
     */
    @WebEndpoint(name = "INGEN_INGENSRSOAP11Port")
    public INGENINGENSRPortType getINGENINGENSRSOAP11Port(CenbdtInterfaseConfigNodo pConfigNodo, Connection conn) {
    	Log.getInstance().info("[JAX] -START- INGENINGENSR.getINGENINGENSRSOAP11Port()");
        // The QName must match a port declared in the WSDL loaded from the configured location.
        INGENINGENSRPortType port = super.getPort(new QName("http://www.ibm.com/maximo/wsdl/INGEN_INGENSR", "INGEN_INGENSRSOAP11Port"), INGENINGENSRPortType.class);
        
        // INICIO PARA CABECERA DE APIKEY
        BindingProvider binding = (BindingProvider) port;
        Map<String, List<String>> requestHeaders = new HashMap<>();
		String strApiKey;

		// The header map is put on the request context only when a key exists, so without one
		// requests carry no apikey header.
		if (pConfigNodo.isNullApikey() == false) {
			strApiKey = pConfigNodo.getApikey();

			requestHeaders.put("apikey", Collections.singletonList(strApiKey));
			binding.getRequestContext().put(MessageContext.HTTP_REQUEST_HEADERS, requestHeaders);
		} else {

			Log.getInstance()
					.trace("No hay 'apikey' configurada. Revisar configuración CENBDT_INTERFASE_CONFIG_NODO.");
		}
		// FIN PARA CABECERA DE APIKEY
		
        return port;
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns INGENINGENSRPortType
     */
    @WebEndpoint(name = "INGEN_INGENSRSOAP11Port")
    public INGENINGENSRPortType getINGENINGENSRSOAP11Port(WebServiceFeature... features) {
        return super.getPort(new QName("http://www.ibm.com/maximo/wsdl/INGEN_INGENSR", "INGEN_INGENSRSOAP11Port"), INGENINGENSRPortType.class, features);
    }
    
    /**
     * Proxy properties are set only when the node has a proxy URL and nothing here clears them, so
     * a later node without a proxy still uses the earlier host and port.
     */
    private static URL __getWsdlLocation(CenbdtInterfaseConfigNodo pConfigNodo) {
		if (pConfigNodo.isNullUrlProxy() == false) { 
    	
	    	Log.getInstance().info("[JAX] -START- INGENINGENSR.__getWsdlLocation()");  
	    	Log.getInstance().info("Seteamos proxy...");
		
	    	System.setProperty("https.proxySet", "true");
	    	
	    	String strUrlProxy = pConfigNodo.getUrlProxy();
	    	Log.getInstance().info("URL PROXY = " + strUrlProxy);  
	    	System.setProperty("https.proxyHost", strUrlProxy);
	    	
	    	String strPort = pConfigNodo.getPortProxy();
	    	Log.getInstance().info("PUERTO PROXY = " + strPort);  
	    	System.setProperty("https.proxyPort", strPort);    	
	    	Log.getInstance().info("[JAX] -END- INGENINGENSR.__getWsdlLocation()");
		}
		
		// PINTAR TRAZAS SSL DE COMUNICACION
		Log.getInstance().info("Seteando pintar trazas ssl comunicacion");
    	// These flags are set on every call whether or not a proxy is configured, turning on SSL
    	// handshake tracing and SOAP message dumps for the whole JVM.
    	System.setProperty("javax.net.debug", "ssl,handshake");
    	System.setProperty("com.sun.xml.ws.transport.http.client.HttpTransportPipe.dump", "true");
    	System.setProperty("com.sun.xml.internal.ws.transport.http.client.HttpTransportPipe.dump", "true");
    	System.setProperty("com.sun.xml.ws.transport.http.HttpAdapter.dump", "true");
    	System.setProperty("com.sun.xml.internal.ws.transport.http.HttpAdapter.dump", "true");
    	System.setProperty("com.sun.xml.internal.ws.transport.http.HttpAdapter.dumpTreshold", "999999");
    	
        // The stored failure is checked only after all properties are set, so those settings
        // remain even when construction throws.
        if (INGENINGENSR_EXCEPTION != null) {
            throw INGENINGENSR_EXCEPTION;
        }
        return INGENINGENSR_WSDL_LOCATION;
    }
}
