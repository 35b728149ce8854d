/*
 * Remote port type whose interfaceC takes four strings plus InLanguage and returns a
 * ClosureMaterialExit.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ClousureMaterialPlannedVoucherWebService_PortType extends Remote {
  public ClosureMaterialExit interfaceC(String Company, String RequesterUser, String Store, String Vaucher, String InLanguage) throws RemoteException;
}
