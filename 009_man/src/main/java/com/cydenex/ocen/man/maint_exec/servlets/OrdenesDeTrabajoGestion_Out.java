/*
 * Remote interface with one operation that sends an array of work orders and a user name for
 * planning; it returns nothing and can throw RemoteException.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

public interface OrdenesDeTrabajoGestion_Out extends java.rmi.Remote {
    public void ordenesDeTrabajoPlanificar_Async(OrdenesDeTrabajoOrdenDeTrabajo[] ordenes,
                                                 String usuario) throws java.rmi.RemoteException;
}
