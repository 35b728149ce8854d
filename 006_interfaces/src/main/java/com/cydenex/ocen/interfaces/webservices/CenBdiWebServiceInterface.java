/*
 * Declares a remote service contract with two calls, each taking a user key, a password key, an
 * interface name and a payload, and each able to throw RemoteException.
 */
package com.cydenex.ocen.interfaces.webservices;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CenBdiWebServiceInterface extends Remote {
    public CenBdiWebServiceOutputData callInterface(String userKey, String passwordKey, String interfaceName, Object[] params) throws RemoteException;
    /**
     * Same argument shape as callInterface, but the payload sasfrxml and the result are both plain
     * strings instead of an object array and an output object.
     */
    public java.lang.String callInterfaceString(String userKey, String passwordKey, String interfaceName, java.lang.String sasfrxml) throws RemoteException;
}
