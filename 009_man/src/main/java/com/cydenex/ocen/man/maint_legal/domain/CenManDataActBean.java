/*
 * Plain mutable holder of four long identifiers, a description string and a reference date,
 * exposed only through getter and setter pairs with no checks or logic.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import java.util.Date;

public class CenManDataActBean {

	private long idSecuencialInventario;
	private long idReglamento;
	/**
	 * Unlike the fields around it, this one starts with a capital letter. That is why its setter
	 * assigns it without this: the parameter name differs in case, so it does not shadow the
	 * field.
	 */
	private long IdReglTipoEquipo;
	private String strDesSubtipoEquipo;
	private long lIdMlTipoActuacion;
	private Date fecReferencia;

	public long getIdSecuencialInventario() {
		return idSecuencialInventario;
	}
	public void setIdSecuencialInventario(long idSecuencialInventario) {
		this.idSecuencialInventario = idSecuencialInventario;
	}
	public long getIdReglamento() {
		return idReglamento;
	}
	public void setIdReglamento(long idReglamento) {
		this.idReglamento = idReglamento;
	}
	public long getIdReglTipoEquipo() {
		return IdReglTipoEquipo;
	}
	public void setIdReglTipoEquipo(long idReglTipoEquipo) {
		IdReglTipoEquipo = idReglTipoEquipo;
	}
	public long getlIdMlTipoActuacion() {
		return lIdMlTipoActuacion;
	}
	public void setlIdMlTipoActuacion(long lIdMlTipoActuacion) {
		this.lIdMlTipoActuacion = lIdMlTipoActuacion;
	}
	public Date getFecReferencia() {
		return fecReferencia;
	}
	public void setFecReferencia(Date fecReferencia) {
		this.fecReferencia = fecReferencia;
	}
	public String getStrDesSubtipoEquipo() {
		return strDesSubtipoEquipo;
	}
	public void setStrDesSubtipoEquipo(String strDesSubtipoEquipo) {
		this.strDesSubtipoEquipo = strDesSubtipoEquipo;
	}

}
