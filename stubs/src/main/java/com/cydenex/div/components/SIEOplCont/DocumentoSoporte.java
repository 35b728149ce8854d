// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.components.SIEOplCont;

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
	private String descHecho;
	public String getDescHecho() {
		return descHecho;
	}
	public void setDescHecho(String value) {
		this.descHecho = value;
	}
	private Date fecCont;
	public Date getFecCont() {
		return fecCont;
	}
	public void setFecCont(Date value) {
		this.fecCont = value;
	}
	private Date fecOper;
	public Date getFecOper() {
		return fecOper;
	}
	public void setFecOper(Date value) {
		this.fecOper = value;
	}
	private String impTotalCont;
	public String getImpTotalCont() {
		return impTotalCont;
	}
	public void setImpTotalCont(String value) {
		this.impTotalCont = value;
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
