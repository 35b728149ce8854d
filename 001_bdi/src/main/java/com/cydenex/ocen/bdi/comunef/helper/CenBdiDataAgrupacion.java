/*
 * Mutable record of two parallel sets of identifiers: a grouping's id, code and description plus
 * sequence ids, functional code, name and item suffixed Agrup, and an unsuffixed set of the same
 * sequence ids, functional code, name and item. It is filled either all at once through the full
 * constructor or field by field through setters, and it does no validation or derivation.
 */
package com.cydenex.ocen.bdi.comunef.helper;

public class CenBdiDataAgrupacion {
	
	 /**
	  * Numeric ids default to 0 and strings to null, which is what the no-argument constructor
	  * leaves in place.
	  */
	 private long idAgrupacion = 0;
	 private String codAgrupacion = null;
	 private String desAgrupacion = null;
	 
	 private long idSecElemAgrup = 0;
	 private long idSecInvAgrup = 0;
	 private String codFuncAgrup = null;
	 private String nomFuncAgrup = null;
	 private String itemAgrup = null;
	 
	 private long idSecElementos = 0;
	 private long idSecInventario = 0;
	 
	 private String codFuncional = null;
	 private String nomFuncional = null;
	 private String item = null;

	/**
	 * The parameter order differs from the field order: item and itemAgrup are the last two
	 * arguments, in that order, and the Agrup sequence ids and names come before the unsuffixed
	 * ones. Swapping item and itemAgrup still compiles, since both are strings, so callers must
	 * check each position.
	 */
	public CenBdiDataAgrupacion(long idAgrupacion, String codAgrupacion, String desAgrupacion, long idSecElemAgrup,
			long idSecInvAgrup, String codFuncAgrup, String nomFuncAgrup, long idSecElementos, long idSecInventario,
			String codFuncional, String nomFuncional, String item, String itemAgrup) {
		super();
		this.idAgrupacion = idAgrupacion;
		this.codAgrupacion = codAgrupacion;
		this.desAgrupacion = desAgrupacion;
		this.idSecElemAgrup = idSecElemAgrup;
		this.idSecInvAgrup = idSecInvAgrup;
		this.codFuncAgrup = codFuncAgrup;
		this.nomFuncAgrup = nomFuncAgrup;
		this.idSecElementos = idSecElementos;
		this.idSecInventario = idSecInventario;
		this.codFuncional = codFuncional;
		this.nomFuncional = nomFuncional;
		this.item = item;
		this.itemAgrup = itemAgrup;
	}

	/**
	 * Leaves every field at its declared default so setters can fill it later.
	 */
	public CenBdiDataAgrupacion() {

	}

	public long getIdAgrupacion() {
		return idAgrupacion;
	}

	public void setIdAgrupacion(long idAgrupacion) {
		this.idAgrupacion = idAgrupacion;
	}

	public String getCodAgrupacion() {
		return codAgrupacion;
	}

	public void setCodAgrupacion(String codAgrupacion) {
		this.codAgrupacion = codAgrupacion;
	}

	public String getDesAgrupacion() {
		return desAgrupacion;
	}

	public void setDesAgrupacion(String desAgrupacion) {
		this.desAgrupacion = desAgrupacion;
	}

	public long getIdSecElemAgrup() {
		return idSecElemAgrup;
	}

	public void setIdSecElemAgrup(long idSecElemAgrup) {
		this.idSecElemAgrup = idSecElemAgrup;
	}

	public long getIdSecInvAgrup() {
		return idSecInvAgrup;
	}

	public void setIdSecInvAgrup(long idSecInvAgrup) {
		this.idSecInvAgrup = idSecInvAgrup;
	}

	public String getCodFuncAgrup() {
		return codFuncAgrup;
	}

	public void setCodFuncAgrup(String codFuncAgrup) {
		this.codFuncAgrup = codFuncAgrup;
	}

	public String getNomFuncAgrup() {
		return nomFuncAgrup;
	}

	public void setNomFuncAgrup(String nomFuncAgrup) {
		this.nomFuncAgrup = nomFuncAgrup;
	}

	public String getItemAgrup() {
		return itemAgrup;
	}

	public void setItemAgrup(String itemAgrup) {
		this.itemAgrup = itemAgrup;
	}

	public long getIdSecElementos() {
		return idSecElementos;
	}

	public void setIdSecElementos(long idSecElementos) {
		this.idSecElementos = idSecElementos;
	}

	public long getIdSecInventario() {
		return idSecInventario;
	}

	public void setIdSecInventario(long idSecInventario) {
		this.idSecInventario = idSecInventario;
	}

	public String getCodFuncional() {
		return codFuncional;
	}

	public void setCodFuncional(String codFuncional) {
		this.codFuncional = codFuncional;
	}

	public String getNomFuncional() {
		return nomFuncional;
	}

	public void setNomFuncional(String nomFuncional) {
		this.nomFuncional = nomFuncional;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}
	 
}
