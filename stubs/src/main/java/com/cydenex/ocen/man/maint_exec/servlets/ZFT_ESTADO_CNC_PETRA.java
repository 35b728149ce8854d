// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZFT_ESTADO_CNC_PETRA {
	private String causa_averia;
	public String getCAUSA_AVERIA() {
		return causa_averia;
	}
	public void setCAUSA_AVERIA(String value) {
		this.causa_averia = value;
	}
	private String comp_reparado;
	public String getCOMP_REPARADO() {
		return comp_reparado;
	}
	public void setCOMP_REPARADO(String value) {
		this.comp_reparado = value;
	}
	private String desc_est_enc;
	public String getDESC_EST_ENC() {
		return desc_est_enc;
	}
	public void setDESC_EST_ENC(String value) {
		this.desc_est_enc = value;
	}
	private String desc_est_fin;
	public String getDESC_EST_FIN() {
		return desc_est_fin;
	}
	public void setDESC_EST_FIN(String value) {
		this.desc_est_fin = value;
	}
	private String desc_pruebas;
	public String getDESC_PRUEBAS() {
		return desc_pruebas;
	}
	public void setDESC_PRUEBAS(String value) {
		this.desc_pruebas = value;
	}
	private String desc_puntos;
	public String getDESC_PUNTOS() {
		return desc_puntos;
	}
	public void setDESC_PUNTOS(String value) {
		this.desc_puntos = value;
	}
	private String desc_trab_rea;
	public String getDESC_TRAB_REA() {
		return desc_trab_rea;
	}
	public void setDESC_TRAB_REA(String value) {
		this.desc_trab_rea = value;
	}
	private String estado_in;
	public String getESTADO_IN() {
		return estado_in;
	}
	public void setESTADO_IN(String value) {
		this.estado_in = value;
	}
}
