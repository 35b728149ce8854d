// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class Z_OCEN_VOUCHER_BDStub extends org.apache.axis.client.Stub implements Z_TWS_VOUCHER {
	public ZTrfcWsVoucherCancelResponse ZTrfcWsVoucherCancel(ZTrfcWsVoucherCancel p0, String p1) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: ZTrfcWsVoucherCancel");
	}
	public ZTrfcWsVoucherCreationResponse ZTrfcWsVoucherCreation(ZTrfcWsVoucherCreation p0, String p1) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: ZTrfcWsVoucherCreation");
	}
}
