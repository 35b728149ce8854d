package com.cydenex.ocen.man.maint_legal.domain;

import java.util.Date;

/**
 * Clase Java bean para los datos de las caracteristicas de un equipo
 */
public class CenManDataCarBean {

	/**
	 * These ids default to 0. valorCaractNum and lIdEnum default to -1, and the String and Date
	 * fields default to null.
	 */
	private long idSecuencialInventario;
	private long idReglamento;
	private long idReglTipoEquipo;
	private String strDesSubtipoEquipo;
	/**
	 * Identificador caracteristica de la tabla de datos asociados a una ficha de un equipo.
	 */
	private long idMlFichaCaract;
	/**
	 * Valor caracteristica numérica asociada a la caracteristica concreta de la ficha asociada al equipo. 
	 */
	private double valorCaractNum = -1;
	/**
	 * Valor caracteristica alfanúmerica asociada a la caracteristica concreta de la ficha asociada al equipo. 
	 */
	private String valorCaractAlf = null;
	/**
	 * Fecha correspondiente a la caracteristica tipo fecha del equipo. 
	 */
	private Date dFecCaract = null;
	/**
	 * Enumerado correspondiente a una caracteristica para un equipo.
	 */
	private long lIdEnum = -1;
	/**
	 * Caracteristica de un tipo de equipo. 
	 */
	private long IdMlCaract;

	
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
		return idReglTipoEquipo;
	}
	public void setIdReglTipoEquipo(long idReglTipoEquipo) {
		this.idReglTipoEquipo = idReglTipoEquipo;
	}
	public String getStrDesSubtipoEquipo() {
		return strDesSubtipoEquipo;
	}
	public void setStrDesSubtipoEquipo(String strDesSubtipoEquipo) {
		this.strDesSubtipoEquipo = strDesSubtipoEquipo;
	}
	public long getIdMlFichaCaract() {
		return idMlFichaCaract;
	}
	public void setIdMlFichaCaract(long idMlFichaCaract) {
		this.idMlFichaCaract = idMlFichaCaract;
	}
	/**
	 * Returns -1 until a value is set, so 0 is a real stored value and not the unset default.
	 */
	public double getValorCaractNum() {
		return valorCaractNum;
	}
	public void setValorCaractNum(double valorCaractNum) {
		this.valorCaractNum = valorCaractNum;
	}
	/**
	 * Returns null until a date is set.
	 */
	public Date getdFecCaract() {
		return dFecCaract;
	}
	public void setdFecCaract(Date dFecCaract) {
		this.dFecCaract = dFecCaract;
	}
	/**
	 * Returns -1 until set, which is different from the 0 default of the other id fields.
	 */
	public long getlIdEnum() {
		return lIdEnum;
	}
	public void setlIdEnum(long lIdEnum) {
		this.lIdEnum = lIdEnum;
	}
	public long getIdMlCaract() {
		return IdMlCaract;
	}
	public void setIdMlCaract(long idMlCaract) {
		// The field IdMlCaract differs from the parameter only in case, which is why the
		// assignment has no this.
		IdMlCaract = idMlCaract;
	}
	/**
	 * Returns null until set.
	 */
	public String getValorCaractAlf() {
		return valorCaractAlf;
	}
	public void setValorCaractAlf(String valorCaractAlf) {
		this.valorCaractAlf = valorCaractAlf;
	}

}
