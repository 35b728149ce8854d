/*
 * Plain holder for one parsed row of the regulations sheet. Every field is a String stored exactly
 * as set and is null until its setter runs; nothing is parsed or validated here.
 */
package com.cydenex.ocen.man.maint_legal.domain;

/**
 * One row of the regulations sheet of a load template: the equipment and the regulation it is assigned to, with the row/column it came from.
 */
public class CenManPlantillaReglBeanHelper {

	private String codFuncional;
	private String codReglamento;
	private String codTipoEquipo;
	private String fila;
	/**
	 * The identification number is kept as text, so leading zeros or other formatting pass through
	 * unchanged.
	 */
	private String numIdentificacion;
	private String subtipoEquipo;
	/**
	 * Set through setColumna only; this class offers no getter for it.
	 */
	private String columna;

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
	public String getFila() {
		return fila;
	}
	public void setFila(String fila) {
		this.fila = fila;
	}
	public String getNumIdentificacion() {
		return numIdentificacion;
	}
	public void setNumIdentificacion(String numIdentificacion) {
		this.numIdentificacion = numIdentificacion;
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
