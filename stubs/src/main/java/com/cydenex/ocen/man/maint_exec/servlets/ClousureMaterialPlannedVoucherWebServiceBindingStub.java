// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ClousureMaterialPlannedVoucherWebServiceBindingStub extends org.apache.axis.client.Stub {
	public ClosureMaterialExit interfaceC(String p0, String p1, String p2, String p3, String p4) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: interfaceC");
	}
}
