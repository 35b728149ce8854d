// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class OcenQueryForStockInterfaceBindingStub extends org.apache.axis.client.Stub {
	public QfsReturnData interfaceQS(int p0, String p1, String p2) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: interfaceQS");
	}
}
