/*
 * Remote interface for cancelling a planned voucher: InterfaceCP takes company code, user, voucher
 * number and store as strings and returns a cancelPlannedExit result.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface Ocen_Cancel_Planned_Voucher_Interface extends java.rmi.Remote {
    public Oceninterfacecp_cancelPlannedExit InterfaceCP(java.lang.String pCompanycode,
                                                         java.lang.String pUser,
                                                         java.lang.String pVoucherNumber,
                                                         java.lang.String pStore) throws java.rmi.RemoteException;
}
