/*
 * Extends the JAX-RPC Service to expose the endpoint address as a string and to return the remote
 * interface, either with no argument or bound to a caller-given port URL.
 */
package com.cydenex.ocen.interfaces.webservices;

public interface CenBdiWebServiceInterfaceService extends javax.xml.rpc.Service {
    public java.lang.String getCenBdiWebServiceInterfaceAddress();

    public CenBdiWebServiceInterface getCenBdiWebServiceInterface() throws javax.xml.rpc.ServiceException;

    public CenBdiWebServiceInterface getCenBdiWebServiceInterface(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
