// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZFT_ACCION_PETRA {
	private String accion;
	public String getACCION() {
		return accion;
	}
	public void setACCION(String value) {
		this.accion = value;
	}
}
