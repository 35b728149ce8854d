// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseConfigNodo;

public class INGEN_INGENSRSOAP11BindingStub extends org.apache.axis.client.Stub {
	public CreateMXSRResponseType createMXSR(CreateMXSRType p0, CenbdtInterfaseConfigNodo p1) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: createMXSR");
	}
}
