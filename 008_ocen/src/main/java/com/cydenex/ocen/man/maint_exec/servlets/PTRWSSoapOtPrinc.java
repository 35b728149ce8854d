/*
 * Remote contract that passes an order id, centro and idioma to isOTPrincipalPTR and returns a
 * String.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface PTRWSSoapOtPrinc extends Remote{
	public String isOTPrincipalPTR(int iIdOrden, String sCentro, String sIdioma) throws RemoteException;
}
