/*
 * Declares a single remote operation that takes an array of
 * CierresOrdenDeTrabajoCierreOrdenDeTrabajo and a String.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CierresOrdenDeTrabajoGestion_Out extends Remote {
  public void cierresOrdenDeTrabajoNotificar_Async(CierresOrdenDeTrabajoCierreOrdenDeTrabajo[] cierresOrdenDeTrabajo, String value) throws RemoteException;
}
