// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class WSHttpBinding_IServiceStub extends org.apache.axis.client.Stub {
	public NavServiceOutputData callInterface(String user, String password, String interfaceCode, String[] data, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: callInterface");
	}
	public NavServiceOutputDataString callInterfaceString(String user, String password, String interfaceCode, String data, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: callInterfaceString");
	}
}
