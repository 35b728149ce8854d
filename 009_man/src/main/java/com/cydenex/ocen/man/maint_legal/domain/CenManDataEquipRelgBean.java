/*
 * Holds three long identifiers and five strings for one item, reached only through getters and
 * setters, with no validation and no derived values.
 */
package com.cydenex.ocen.man.maint_legal.domain;

/***
 * Java bean para tratamiento de los datos basicos para la fichas.
 */
public class CenManDataEquipRelgBean {

	private long IdSecuencialInventario;
	private long IdReglamento;
	private long IdReglTipoEquipo;
	private String strDesSubtipoEquipo;	
	private String strNumIdentificacion;
	private String strCodFuncional;
	private String strCodTipoEquipo;
	private String strCodReglamento;
		 
	/**
	 * Each field is set to the value Java would already give it: 0 for the longs and null for the
	 * strings. A new bean therefore returns null from every string getter until the values are
	 * set.
	 */
	public CenManDataEquipRelgBean() {
		IdSecuencialInventario = 0;
		IdReglamento = 0;
		IdReglTipoEquipo = 0;
		strDesSubtipoEquipo = null;
	 
		strNumIdentificacion = null;
		strCodFuncional = null;
		strCodTipoEquipo = null;
		strCodReglamento = null;
	}

	public long getIdSecuencialInventario() {
		return IdSecuencialInventario;
	}

	/**
	 * Because the field names are capitalised, the setters can assign them without this; the
	 * lower-case parameter does not shadow the field.
	 */
	public void setIdSecuencialInventario(long idSecuencialInventario) {
		IdSecuencialInventario = idSecuencialInventario;
	}

	public long getIdReglamento() {
		return IdReglamento;
	}

	public void setIdReglamento(long idReglamento) {
		IdReglamento = idReglamento;
	}

	public String getStrDesSubtipoEquipo() {
		return strDesSubtipoEquipo;
	}

	public void setStrDesSubtipoEquipo(String strDesSubtipoEquipo) {
		this.strDesSubtipoEquipo = strDesSubtipoEquipo;
	}

	public String getStrNumIdentificacion() {
		return strNumIdentificacion;
	}

	public void setStrNumIdentificacion(String strNumIdentificacion) {
		this.strNumIdentificacion = strNumIdentificacion;
	}

	public long getIdReglTipoEquipo() {
		return IdReglTipoEquipo;
	}

	public void setIdReglTipoEquipo(long idReglTipoEquipo) {
		IdReglTipoEquipo = idReglTipoEquipo;
	}

	/**
	 * The accessors for the three code fields drop the str prefix, so bean-introspection tools see
	 * properties named codFuncional, codTipoEquipo and codReglamento rather than the field names.
	 */
	public String getCodFuncional() {
		return strCodFuncional;
	}

	public void setCodFuncional(String strCodFuncional) {
		this.strCodFuncional = strCodFuncional;
	}

	public String getCodTipoEquipo() {
		return strCodTipoEquipo;
	}

	public void setCodTipoEquipo(String strCodTipoEquipo) {
		this.strCodTipoEquipo = strCodTipoEquipo;
	}

	public String getCodReglamento() {
		return strCodReglamento;
	}

	public void setCodReglamento(String strCodReglamento) {
		this.strCodReglamento = strCodReglamento;
	}	
}
