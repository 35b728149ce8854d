// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class Z_OCEN_QUERY_BDStub extends org.apache.axis.client.Stub {
	public ZTrfcWsStockQueryResponse ZTrfcWsStockQuery(ZTrfcWsStockQuery request, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: ZTrfcWsStockQuery");
	}
	public ZTrfcWsVendorQueryResponse ZTrfcWsVendorQuery(ZTrfcWsVendorQuery request, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: ZTrfcWsVendorQuery");
	}
}
