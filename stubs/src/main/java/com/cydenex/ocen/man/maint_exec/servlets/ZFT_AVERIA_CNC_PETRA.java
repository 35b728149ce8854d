// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZFT_AVERIA_CNC_PETRA {
	private String causa;
	public String getCAUSA() {
		return causa;
	}
	public void setCAUSA(String value) {
		this.causa = value;
	}
	private String fech_fin;
	public String getFECH_FIN() {
		return fech_fin;
	}
	public void setFECH_FIN(String value) {
		this.fech_fin = value;
	}
	private String fech_ini;
	public String getFECH_INI() {
		return fech_ini;
	}
	public void setFECH_INI(String value) {
		this.fech_ini = value;
	}
	private String hora_fin;
	public String getHORA_FIN() {
		return hora_fin;
	}
	public void setHORA_FIN(String value) {
		this.hora_fin = value;
	}
	private String hora_ini;
	public String getHORA_INI() {
		return hora_ini;
	}
	public void setHORA_INI(String value) {
		this.hora_ini = value;
	}
}
