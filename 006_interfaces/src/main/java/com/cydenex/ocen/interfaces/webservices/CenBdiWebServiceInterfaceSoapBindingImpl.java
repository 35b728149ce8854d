/*
 * Implements the remote interface on the SOAP binding side, where both operations ignore every
 * argument and simply return null.
 */
package com.cydenex.ocen.interfaces.webservices;

public class CenBdiWebServiceInterfaceSoapBindingImpl implements com.cydenex.ocen.interfaces.webservices.CenBdiWebServiceInterface{
    public com.cydenex.ocen.interfaces.webservices.CenBdiWebServiceOutputData callInterface(java.lang.String userKey, java.lang.String passwordKey, java.lang.String interfaceName, java.lang.Object[] params) throws java.rmi.RemoteException {
        // Every call yields null instead of a CenBdiWebServiceOutputData, whatever credentials,
        // interface name or params are passed.
        return null;
    }

    public java.lang.String callInterfaceString(java.lang.String userKey, java.lang.String passwordKey, java.lang.String interfaceName, java.lang.String sasfrxml) throws java.rmi.RemoteException {
        // Returns null for any input, including a null sasfrxml, and never throws RemoteException.
        return null;
    }

}
