/*
 * Holds one row of extended data for an orders spreadsheet template: revision, contractor and
 * contract descriptions, executing service, planned, actual and validity date ranges, plus the
 * fila and columna strings carried alongside. It is a plain mutable bean with a no-argument
 * constructor and a getter and setter for every field. It does no validation, conversion or
 * defaulting, so every field starts as null and stays null until its setter is called.
 */
package com.cydenex.ocen.man.maint_exec.domain;

/**
 * Clase para almacenar la información ampliada de la plantilla excel de pedidos
 */
public class CenManPlantillaPedidosBeanHelper {

	private String codRevision;
	private String desContratista;
	private String codContrato;
	private String desContrato;
	private String servicioEjecutor;
	/**
	 * The six date fields are java.sql.Timestamp objects, which are mutable; each setter keeps the
	 * reference it is given, so changing that Timestamp afterwards changes what the getter
	 * returns.
	 */
	private java.sql.Timestamp fechaPrevInicio;
	private java.sql.Timestamp fechaPrevFin;
	private java.sql.Timestamp fechaRealInicio;
	private java.sql.Timestamp fechaRealFin;
	private java.sql.Timestamp fechaEntVigor;
	private java.sql.Timestamp fechaFinVigor;
	/**
	 * fila and columna are kept as strings, not numbers, so any format checking is left to the
	 * caller.
	 */
	private String fila;
	private String columna;

    public CenManPlantillaPedidosBeanHelper () {}

	public String getCodRevision() {
		return codRevision;
	}

	public void setCodRevision(String codRevision) {
		this.codRevision = codRevision;
	}

	public String getDesContratista() {
		return desContratista;
	}

	public void setDesContratista(String desContratista) {
		this.desContratista = desContratista;
	}

	public String getCodContrato() {
		return codContrato;
	}

	public void setCodContrato(String codContrato) {
		this.codContrato = codContrato;
	}

	public String getDesContrato() {
		return desContrato;
	}

	public void setDesContrato(String desContrato) {
		this.desContrato = desContrato;
	}

	public String getServicioEjecutor() {
		return servicioEjecutor;
	}

	public void setServicioEjecutor(String servicioEjecutor) {
		this.servicioEjecutor = servicioEjecutor;
	}

	public java.sql.Timestamp getFechaPrevInicio() {
		return fechaPrevInicio;
	}

	public void setFechaPrevInicio(java.sql.Timestamp fechaPrevInicio) {
		this.fechaPrevInicio = fechaPrevInicio;
	}

	public java.sql.Timestamp getFechaPrevFin() {
		return fechaPrevFin;
	}

	public void setFechaPrevFin(java.sql.Timestamp fechaPrevFin) {
		this.fechaPrevFin = fechaPrevFin;
	}

	public java.sql.Timestamp getFechaRealInicio() {
		return fechaRealInicio;
	}

	public void setFechaRealInicio(java.sql.Timestamp fechaRealInicio) {
		this.fechaRealInicio = fechaRealInicio;
	}

	public java.sql.Timestamp getFechaRealFin() {
		return fechaRealFin;
	}

	public void setFechaRealFin(java.sql.Timestamp fechaRealFin) {
		this.fechaRealFin = fechaRealFin;
	}

	public java.sql.Timestamp getFechaEntVigor() {
		return fechaEntVigor;
	}

	public void setFechaEntVigor(java.sql.Timestamp fechaEntVigor) {
		this.fechaEntVigor = fechaEntVigor;
	}

	public java.sql.Timestamp getFechaFinVigor() {
		return fechaFinVigor;
	}

	public void setFechaFinVigor(java.sql.Timestamp fechaFinVigor) {
		this.fechaFinVigor = fechaFinVigor;
	}

	public String getFila() {
		return fila;
	}

	public void setFila(String fila) {
		this.fila = fila;
	}

	public String getColumna() {
		return columna;
	}

	public void setColumna(String columna) {
		this.columna = columna;
	}

}
