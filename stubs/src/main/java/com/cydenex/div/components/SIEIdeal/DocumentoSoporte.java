// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEIdeal;

import java.util.List;

import java.util.Date;

public class DocumentoSoporte {
	private String codigo;
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String value) {
		this.codigo = value;
	}
	private String cti;
	public String getCti() {
		return cti;
	}
	public void setCti(String value) {
		this.cti = value;
	}
	private java.util.List<String> datoCab;
	public java.util.List<String> getDatoCab() {
		if (datoCab == null) {
			datoCab = new java.util.ArrayList<String>();
		}
		return datoCab;
	}
	public void setDatoCab(java.util.List<String> value) {
		this.datoCab = value;
	}
	private String descHecho;
	public String getDescHecho() {
		return descHecho;
	}
	public void setDescHecho(String value) {
		this.descHecho = value;
	}
	private Divisa divisa;
	public Divisa getDivisa() {
		return divisa;
	}
	public void setDivisa(Divisa value) {
		this.divisa = value;
	}
	private Date fecCont;
	public Date getFecCont() {
		return fecCont;
	}
	public void setFecCont(Date value) {
		this.fecCont = value;
	}
	private Date fecValor;
	public Date getFecValor() {
		return fecValor;
	}
	public void setFecValor(Date value) {
		this.fecValor = value;
	}
	private String impTotalCont;
	public String getImpTotalCont() {
		return impTotalCont;
	}
	public void setImpTotalCont(String value) {
		this.impTotalCont = value;
	}
	private String modInfor;
	public String getModInfor() {
		return modInfor;
	}
	public void setModInfor(String value) {
		this.modInfor = value;
	}
	private java.util.List<Operacion> operacion;
	public java.util.List<Operacion> getOperacion() {
		if (operacion == null) {
			operacion = new java.util.ArrayList<Operacion>();
		}
		return operacion;
	}
	public void setOperacion(java.util.List<Operacion> value) {
		this.operacion = value;
	}
	private String unidadDiv;
	public String getUnidadDiv() {
		return unidadDiv;
	}
	public void setUnidadDiv(String value) {
		this.unidadDiv = value;
	}
}
