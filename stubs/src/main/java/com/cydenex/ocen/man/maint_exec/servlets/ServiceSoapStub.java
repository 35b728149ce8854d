// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ServiceSoapStub extends org.apache.axis.client.Stub {
	public String altaPCI(AltaPCIXml request, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: altaPCI");
	}
}
