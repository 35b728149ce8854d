/*
 * Remote RMI interface with two calls, each taking an alias and a method name as strings plus
 * request text, and returning NavServiceOutputData or NavServiceOutputDataString; either call may
 * throw RemoteException.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.rmi.Remote;
import java.rmi.RemoteException;

//~--- interfaces ---------------------------------------------------------------------------------
//--- IService ---
public interface IService extends Remote {
  NavServiceOutputData callInterface(String strAlias, String strMethod, String strParam, String[] astrParams, String strRequest) throws RemoteException;

  NavServiceOutputDataString callInterfaceString(String strAlias, String strMethod, String strFBRequest, String strRequest, String strParam) throws RemoteException;
}
