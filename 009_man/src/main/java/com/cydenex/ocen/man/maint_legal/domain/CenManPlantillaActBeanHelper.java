/*
 * Plain holder for one parsed row of the actions sheet. Every field is a String kept exactly as
 * set, so no value is parsed or checked here, and each field stays null until its setter is
 * called.
 */
package com.cydenex.ocen.man.maint_legal.domain;

/**
 * One row of the actions sheet of a load template: the equipment, regulation and action with its reference date (as read), with the row/column it came from.
 */
public class CenManPlantillaActBeanHelper {

	private String codActuacion;
	private String codFuncional;
	private String codReglamento;
	private String codTipoEquipo;
	/**
	 * A date kept as text; neither its format nor whether it is empty is checked in this class.
	 */
	private String fecReferencia;
	/**
	 * The row is kept as a String, so any numeric use of it needs a conversion elsewhere.
	 */
	private String fila;
	private String subtipoEquipo;
	/**
	 * Unlike the other fields, it has only a setter in this class.
	 */
	private String columna;

	public String getCodActuacion() {
		return codActuacion;
	}
	public void setCodActuacion(String codActuacion) {
		this.codActuacion = codActuacion;
	}
	public String getCodFuncional() {
		return codFuncional;
	}
	public void setCodFuncional(String codFuncional) {
		this.codFuncional = codFuncional;
	}
	public String getCodReglamento() {
		return codReglamento;
	}
	public void setCodReglamento(String codReglamento) {
		this.codReglamento = codReglamento;
	}
	public String getCodTipoEquipo() {
		return codTipoEquipo;
	}
	public void setCodTipoEquipo(String codTipoEquipo) {
		this.codTipoEquipo = codTipoEquipo;
	}
	public String getFecReferencia() {
		return fecReferencia;
	}
	public void setFecReferencia(String fecReferencia) {
		this.fecReferencia = fecReferencia;
	}
	public String getFila() {
		return fila;
	}
	public void setFila(String fila) {
		this.fila = fila;
	}
	public String getSubtipoEquipo() {
		return subtipoEquipo;
	}
	public void setSubtipoEquipo(String subtipoEquipo) {
		this.subtipoEquipo = subtipoEquipo;
	}
	public void setColumna(String columna) {
		this.columna = columna;
	}
}
