// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEIdeal;

import java.util.List;

import java.util.Date;

public class Operacion {
	private java.util.List<String> dato;
	public java.util.List<String> getDato() {
		if (dato == null) {
			dato = new java.util.ArrayList<String>();
		}
		return dato;
	}
	public void setDato(java.util.List<String> value) {
		this.dato = value;
	}
	private String descOper;
	public String getDescOper() {
		return descOper;
	}
	public void setDescOper(String value) {
		this.descOper = value;
	}
	private String expNecGasto;
	public String getExpNecGasto() {
		return expNecGasto;
	}
	public void setExpNecGasto(String value) {
		this.expNecGasto = value;
	}
	private Date fecOper;
	public Date getFecOper() {
		return fecOper;
	}
	public void setFecOper(Date value) {
		this.fecOper = value;
	}
	private String impCont;
	public String getImpCont() {
		return impCont;
	}
	public void setImpCont(String value) {
		this.impCont = value;
	}
	private String modeloOper;
	public String getModeloOper() {
		return modeloOper;
	}
	public void setModeloOper(String value) {
		this.modeloOper = value;
	}
	private java.util.List<String> refInt;
	public java.util.List<String> getRefInt() {
		if (refInt == null) {
			refInt = new java.util.ArrayList<String>();
		}
		return refInt;
	}
	public void setRefInt(java.util.List<String> value) {
		this.refInt = value;
	}
	private String refSistOrigOpe;
	public String getRefSistOrigOpe() {
		return refSistOrigOpe;
	}
	public void setRefSistOrigOpe(String value) {
		this.refSistOrigOpe = value;
	}
	private String uuppDestino;
	public String getUuppDestino() {
		return uuppDestino;
	}
	public void setUuppDestino(String value) {
		this.uuppDestino = value;
	}
}
