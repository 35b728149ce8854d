// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZiFtraOrdenes {
	private String iInterface;
	public String getIInterface() {
		return iInterface;
	}
	public void setIInterface(String value) {
		this.iInterface = value;
	}
}
