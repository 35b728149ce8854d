// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZFT_DATOS_WS_PETRA {
	private ZFT_AVERIA_CNC_PETRA averia;
	public ZFT_AVERIA_CNC_PETRA getAVERIA() {
		return averia;
	}
	public void setAVERIA(ZFT_AVERIA_CNC_PETRA value) {
		this.averia = value;
	}
	private String centro;
	public String getCENTRO() {
		return centro;
	}
	public void setCENTRO(String value) {
		this.centro = value;
	}
	private ZFT_COMP_ACC_PETRA[] comp_acc;
	public ZFT_COMP_ACC_PETRA[] getCOMP_ACC() {
		return comp_acc;
	}
	public void setCOMP_ACC(ZFT_COMP_ACC_PETRA[] value) {
		this.comp_acc = value;
	}
	private ZFT_ESTADO_CNC_PETRA estado;
	public ZFT_ESTADO_CNC_PETRA getESTADO() {
		return estado;
	}
	public void setESTADO(ZFT_ESTADO_CNC_PETRA value) {
		this.estado = value;
	}
	private String formulario;
	public String getFORMULARIO() {
		return formulario;
	}
	public void setFORMULARIO(String value) {
		this.formulario = value;
	}
	private ZFT_EQUIPOS_CNC_PETRA[] mafs;
	public ZFT_EQUIPOS_CNC_PETRA[] getMAFS() {
		return mafs;
	}
	public void setMAFS(ZFT_EQUIPOS_CNC_PETRA[] value) {
		this.mafs = value;
	}
	private ZFT_NOTIF_OPER_CC_PETRA[] oper_cc;
	public ZFT_NOTIF_OPER_CC_PETRA[] getOPER_CC() {
		return oper_cc;
	}
	public void setOPER_CC(ZFT_NOTIF_OPER_CC_PETRA[] value) {
		this.oper_cc = value;
	}
	private String orden;
	public String getORDEN() {
		return orden;
	}
	public void setORDEN(String value) {
		this.orden = value;
	}
	private ZFT_PERSONAL_CNC_PETRA[] personal;
	public ZFT_PERSONAL_CNC_PETRA[] getPERSONAL() {
		return personal;
	}
	public void setPERSONAL(ZFT_PERSONAL_CNC_PETRA[] value) {
		this.personal = value;
	}
	private ZFT_PTOS_MED_PETRA[] ptos_med;
	public ZFT_PTOS_MED_PETRA[] getPTOS_MED() {
		return ptos_med;
	}
	public void setPTOS_MED(ZFT_PTOS_MED_PETRA[] value) {
		this.ptos_med = value;
	}
	private String pto_trab;
	public String getPTO_TRAB() {
		return pto_trab;
	}
	public void setPTO_TRAB(String value) {
		this.pto_trab = value;
	}
}
