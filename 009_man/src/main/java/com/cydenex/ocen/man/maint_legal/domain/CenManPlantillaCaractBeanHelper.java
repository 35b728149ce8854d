/*
 * Plain holder for one parsed row of the characteristics sheet. All fields are Strings stored as
 * given, with no parsing, trimming or checking, and each is null until set.
 */
package com.cydenex.ocen.man.maint_legal.domain;

/**
 * One row of the characteristics sheet of a load template: the equipment, regulation and characteristic value, with the row/column it came from.
 */
public class CenManPlantillaCaractBeanHelper {

	private String codFuncional;
	private String codReglamento;
	private String codTipoEquipo;
	private String fila;
	/**
	 * The characteristic identifier is kept as text even if it holds a number.
	 */
	private String idFichaCaract;
	private String subtipoEquipo;
	/**
	 * The value exactly as read; no type or range is enforced here.
	 */
	private String valorCaract;
	/**
	 * Set through setColumna only; this class has no getter for it.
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
	public String getIdFichaCaract() {
		return idFichaCaract;
	}
	public void setIdFichaCaract(String idFichaCaract) {
		this.idFichaCaract = idFichaCaract;
	}
	public String getSubtipoEquipo() {
		return subtipoEquipo;
	}
	public void setSubtipoEquipo(String subtipoEquipo) {
		this.subtipoEquipo = subtipoEquipo;
	}
	public String getValorCaract() {
		return valorCaract;
	}
	public void setValorCaract(String valorCaract) {
		this.valorCaract = valorCaract;
	}
	public void setColumna(String columna) {
		this.columna = columna;
	}
}
