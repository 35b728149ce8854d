// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.math.BigDecimal;

public class ZFT_NOTIF_PERS_PETRA {
	private String categoria;
	public String getCATEGORIA() {
		return categoria;
	}
	public void setCATEGORIA(String value) {
		this.categoria = value;
	}
	private String fecha;
	public String getFECHA() {
		return fecha;
	}
	public void setFECHA(String value) {
		this.fecha = value;
	}
	private String final_;
	public String getFINAL() {
		return final_;
	}
	public void setFINAL(String value) {
		this.final_ = value;
	}
	private String id_personal;
	public String getID_PERSONAL() {
		return id_personal;
	}
	public void setID_PERSONAL(String value) {
		this.id_personal = value;
	}
	private String motivo;
	public String getMOTIVO() {
		return motivo;
	}
	public void setMOTIVO(String value) {
		this.motivo = value;
	}
	private String pto_trab;
	public String getPTO_TRAB() {
		return pto_trab;
	}
	public void setPTO_TRAB(String value) {
		this.pto_trab = value;
	}
	private BigDecimal trab_real;
	public BigDecimal getTRAB_REAL() {
		return trab_real;
	}
	public void setTRAB_REAL(BigDecimal value) {
		this.trab_real = value;
	}
}
