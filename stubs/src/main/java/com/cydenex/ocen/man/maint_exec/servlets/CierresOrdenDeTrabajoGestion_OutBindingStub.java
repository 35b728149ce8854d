// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class CierresOrdenDeTrabajoGestion_OutBindingStub extends org.apache.axis.client.Stub {
	public void cierresOrdenDeTrabajoNotificar_Async(CierresOrdenDeTrabajoCierreOrdenDeTrabajo[] closures, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: cierresOrdenDeTrabajoNotificar_Async");
	}
}
