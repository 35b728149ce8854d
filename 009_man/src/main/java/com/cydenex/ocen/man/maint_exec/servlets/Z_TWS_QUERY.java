/*
 * Remote service contract with two operations, stock query and vendor query, each taking a request
 * bean plus a SOAP action string.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Z_TWS_QUERY extends Remote {
    public ZTrfcWsStockQueryResponse ZTrfcWsStockQuery(ZTrfcWsStockQuery parameters, String soapAction) throws RemoteException;
    public ZTrfcWsVendorQueryResponse ZTrfcWsVendorQuery(ZTrfcWsVendorQuery parameters, String soapAction) throws RemoteException;
}
