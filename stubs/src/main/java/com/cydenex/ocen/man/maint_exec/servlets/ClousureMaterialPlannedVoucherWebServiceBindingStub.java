// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ClousureMaterialPlannedVoucherWebServiceBindingStub extends org.apache.axis.client.Stub {
	public ClosureMaterialExit interfaceC(String company, String userCode, String plannedVoucher, String store, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: interfaceC");
	}
}
