/*
 * Remote contract that sends a PeticionConsolaEntity and an origen string and returns a String.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface PTRWSSoap extends Remote{
	public String demandaSolicitudConsola(PeticionConsolaEntity pEntity, String origen) throws RemoteException;
}
