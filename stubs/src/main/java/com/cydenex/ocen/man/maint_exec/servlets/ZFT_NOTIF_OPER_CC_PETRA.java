// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZFT_NOTIF_OPER_CC_PETRA {
	private String informe;
	public String getINFORME() {
		return informe;
	}
	public void setINFORME(String value) {
		this.informe = value;
	}
	private ZFT_NOTIF_PERS_PETRA[] it_notif_cc;
	public ZFT_NOTIF_PERS_PETRA[] getIT_NOTIF_CC() {
		return it_notif_cc;
	}
	public void setIT_NOTIF_CC(ZFT_NOTIF_PERS_PETRA[] value) {
		this.it_notif_cc = value;
	}
	private String operacion;
	public String getOPERACION() {
		return operacion;
	}
	public void setOPERACION(String value) {
		this.operacion = value;
	}
}
