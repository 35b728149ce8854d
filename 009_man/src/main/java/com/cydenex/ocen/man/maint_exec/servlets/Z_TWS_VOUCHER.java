/*
 * Remote service contract with two voucher operations, cancel and create, each taking a request
 * bean plus a SOAP action string.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface Z_TWS_VOUCHER extends Remote {
    public ZTrfcWsVoucherCancelResponse ZTrfcWsVoucherCancel(ZTrfcWsVoucherCancel parameters, String soapAction) throws RemoteException;
    public ZTrfcWsVoucherCreationResponse ZTrfcWsVoucherCreation(ZTrfcWsVoucherCreation parameters, String soapAction) throws RemoteException;
}
