// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.util.Calendar;

public class OcenPlannedVoucherInterfaceBindingStub extends org.apache.axis.client.Stub {
	public PlannedVoucherExit interfacePV(String company, String createUser, String workOrder, String comments, String storeLocation, Calendar requiredDate, String deliveryPlace, String plannedVoucherNumber, String segment1, String segment2, String segment3, String segment4, String segment5, String segment6, String segment7, String segment8, String segment9, String segment10, SpareAndQuantity[] spareAndQuantity, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: interfacePV");
	}
}
