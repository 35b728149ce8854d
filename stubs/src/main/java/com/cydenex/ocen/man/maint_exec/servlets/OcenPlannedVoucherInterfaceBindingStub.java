// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.util.Calendar;

public class OcenPlannedVoucherInterfaceBindingStub extends org.apache.axis.client.Stub {
	public PlannedVoucherExit interfacePV(String p0, String p1, String p2, String p3, String p4, Calendar p5, String p6, String p7, String p8, String p9, String p10, String p11, String p12, String p13, String p14, String p15, String p16, String p17, SpareAndQuantity[] p18, String p19) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: interfacePV");
	}
}
