// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.math.BigDecimal;

public class ZFT_PERSONAL_CNC_PETRA {
	private String categoria;
	public String getCATEGORIA() {
		return categoria;
	}
	public void setCATEGORIA(String value) {
		this.categoria = value;
	}
	private String codigo_pr;
	public String getCODIGO_PR() {
		return codigo_pr;
	}
	public void setCODIGO_PR(String value) {
		this.codigo_pr = value;
	}
	private String fecha;
	public String getFECHA() {
		return fecha;
	}
	public void setFECHA(String value) {
		this.fecha = value;
	}
	private BigDecimal horas;
	public BigDecimal getHORAS() {
		return horas;
	}
	public void setHORAS(BigDecimal value) {
		this.horas = value;
	}
	private String noti;
	public String getNOTI() {
		return noti;
	}
	public void setNOTI(String value) {
		this.noti = value;
	}
	private String operacion;
	public String getOPERACION() {
		return operacion;
	}
	public void setOPERACION(String value) {
		this.operacion = value;
	}
	private String pto_trab;
	public String getPTO_TRAB() {
		return pto_trab;
	}
	public void setPTO_TRAB(String value) {
		this.pto_trab = value;
	}
}
