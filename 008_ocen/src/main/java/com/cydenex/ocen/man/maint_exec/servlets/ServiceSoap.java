/*
 * Remote contract that calls altaPCI with an AltaPCIXml and a referencia and returns a String.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ServiceSoap extends Remote {
	public String altaPCI(AltaPCIXml pEntity, String referencia) throws RemoteException;
}
