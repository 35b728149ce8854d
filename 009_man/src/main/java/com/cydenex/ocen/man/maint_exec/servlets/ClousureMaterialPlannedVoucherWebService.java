/*
 * Remote contract with one operation, InterfaceC, which takes four strings and returns an
 * Oceninterfacec_closureMaterialExit; callers must handle RemoteException.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * @see com/cydenex/ocen/man/maint_exec/servlets/ClousureMaterialPlannedVoucherWebServiceService
 */
public interface ClousureMaterialPlannedVoucherWebService extends Remote {
  public Oceninterfacec_closureMaterialExit InterfaceC(String Company, String RequesterUser, String Store, String Vaucher) throws RemoteException;
}
