// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class Z_IWS_FTRA_ORDENES_BindingStub extends org.apache.axis.client.Stub {
	private String password;
	public String getPassword() {
		return password;
	}
	public void setPassword(String value) {
		this.password = value;
	}
	private String username;
	public String getUsername() {
		return username;
	}
	public void setUsername(String value) {
		this.username = value;
	}
	public String ziFtraOrdenes(String xml, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: ziFtraOrdenes");
	}
}
