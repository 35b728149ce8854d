// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZFT_COMP_ACC_PETRA {
	private ZFT_ACCION_PETRA[] acciones;
	public ZFT_ACCION_PETRA[] getACCIONES() {
		return acciones;
	}
	public void setACCIONES(ZFT_ACCION_PETRA[] value) {
		this.acciones = value;
	}
	private String componente;
	public String getCOMPONENTE() {
		return componente;
	}
	public void setCOMPONENTE(String value) {
		this.componente = value;
	}
}
