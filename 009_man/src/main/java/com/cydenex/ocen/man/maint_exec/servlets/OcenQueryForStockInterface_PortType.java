/*
 * Remote interface with one stock query operation, which takes an int and two strings and returns
 * QfsReturnData.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface OcenQueryForStockInterface_PortType extends java.rmi.Remote {
    public QfsReturnData interfaceQS(int in0, java.lang.String in1,
                                     java.lang.String in2) throws java.rmi.RemoteException;
}
