// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class Z_IWS_FORMS_PETRA_ACT_BindingStub extends org.apache.axis.client.Stub {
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
	public String ZI_FORMS_PETRA_ACT(ZFT_DATOS_WS_PETRA data, String url) throws java.rmi.RemoteException {
		throw new org.apache.axis.AxisFault("Service not available: ZI_FORMS_PETRA_ACT");
	}
}
