package com.cydenex.ocen.man.maint_exec.domain;

import java.util.Date;

/**
 * Holds the arguments of the inventory range report query.
 */

class CenManEmReportInventoryRangeQueryArgumentsHelper {

	/**
	 * Every field starts null. obtainArguments copies only non-null request values, so null here
	 * means the request did not give the value.
	 */
	private Long _inicio = null;
	/**
	 * The service appends this date's string form to the session id to build the thread-session
	 * key. Changing its value changes which stored results a request reaches.
	 */
	private Date _fecPeticion = null;
	private String _codGenP = null;
	private String _codGenM = null;
	private String _codGenC = null;
	private String _codGenCs = null;
	private String _tipoDoc = null;
	private Long _codCentral = null;
	private String _codDoc = null;
	private Long _filtrarDoc = null;
	private Long _idSecElem = null;
	private Long _filtrarDepen = null;

	/** Empty constructor */
	public CenManEmReportInventoryRangeQueryArgumentsHelper() {
	}

	/**
	 * Set the given input value to property inicio
	 * 
	 * @param input
	 *            Value to assign to property inicio
	 */
	public void setInicio(Long input) {
		// The service gives only -1 a meaning here: it starts a new report generation. Any other
		// value, including null, makes the service read stored results instead.
		this._inicio = input;
	}

	/**
	 * Returns value of property inicio
	 * 
	 * @return value of property inicio
	 */
	public Long getInicio() {
		// Null is returned when the request had no inicio. The service checks for null before
		// reading the value.
		return this._inicio;
	}

	/**
	 * Set the given input value to property fecPeticion
	 * 
	 * @param input
	 *            Value to assign to property fecPeticion
	 */
	public void setFecPeticion(Date input) {
		this._fecPeticion = input;
	}

	/**
	 * Returns value of property fecPeticion
	 * 
	 * @return value of property fecPeticion
	 */
	public Date getFecPeticion() {
		return this._fecPeticion;
	}

	/**
	 * Set the given input value to property codGenP
	 * 
	 * @param input
	 *            Value to assign to property codGenP
	 */
	public void setCodGenP(String input) {
		this._codGenP = input;
	}

	/**
	 * Returns value of property codGenP
	 * 
	 * @return value of property codGenP
	 */
	public String getCodGenP() {
		return this._codGenP;
	}

	/**
	 * Set the given input value to property codGenM
	 * 
	 * @param input
	 *            Value to assign to property codGenM
	 */
	public void setCodGenM(String input) {
		this._codGenM = input;
	}

	/**
	 * Returns value of property codGenM
	 * 
	 * @return value of property codGenM
	 */
	public String getCodGenM() {
		return this._codGenM;
	}

	/**
	 * Set the given input value to property codGenC
	 * 
	 * @param input
	 *            Value to assign to property codGenC
	 */
	public void setCodGenC(String input) {
		this._codGenC = input;
	}

	/**
	 * Returns value of property codGenC
	 * 
	 * @return value of property codGenC
	 */
	public String getCodGenC() {
		return this._codGenC;
	}

	/**
	 * Set the given input value to property codGenCs
	 * 
	 * @param input
	 *            Value to assign to property codGenCs
	 */
	public void setCodGenCs(String input) {
		this._codGenCs = input;
	}

	/**
	 * Returns value of property codGenCs
	 * 
	 * @return value of property codGenCs
	 */
	public String getCodGenCs() {
		return this._codGenCs;
	}

	/**
	 * Set the given input value to property tipoDoc
	 * 
	 * @param input
	 *            Value to assign to property tipoDoc
	 */
	public void setTipoDoc(String input) {
		this._tipoDoc = input;
	}

	/**
	 * Returns value of property tipoDoc
	 * 
	 * @return value of property tipoDoc
	 */
	public String getTipoDoc() {
		return this._tipoDoc;
	}

	/**
	 * Set the given input value to property codCentral
	 * 
	 * @param input
	 *            Value to assign to property codCentral
	 */
	public void setCodCentral(Long input) {
		this._codCentral = input;
	}

	/**
	 * Returns value of property codCentral
	 * 
	 * @return value of property codCentral
	 */
	public Long getCodCentral() {
		return this._codCentral;
	}

	/**
	 * Set the given input value to property idSecElem
	 * 
	 * @param input
	 *            Value to assign to property idSecElem
	 */
	public void setIdSecElem(Long input) {
		this._idSecElem = input;
	}

	/**
	 * Returns value of property idSecElem
	 * 
	 * @return value of property idSecElem
	 */
	public Long getIdSecElem() {
		return this._idSecElem;
	}

	/**
	 * Set the given input value to property filtrarDepen
	 * 
	 * @param input
	 *            Value to assign to property filtrarDepen
	 */
	public void setFiltrarDepen(Long input) {
		this._filtrarDepen = input;
	}

	/**
	 * Returns value of property filtrarDepen
	 * 
	 * @return value of property filtrarDepen
	 */
	public Long getFiltrarDepen() {
		return this._filtrarDepen;
	}

	/**
	 * Set the given input value to property codDoc
	 * 
	 * @param input
	 *            Value to assign to property codDoc
	 */
	public void setCodDoc(String input) {
		this._codDoc = input;
	}

	/**
	 * Returns value of property codDoc
	 * 
	 * @return value of property codDoc
	 */
	public String getCodDoc() {
		return this._codDoc;
	}

	/**
	 * Set the given input value to property filtrarDoc
	 * 
	 * @param input
	 *            Value to assign to property filtrarDoc
	 */
	public void setFiltrarDoc(Long input) {
		this._filtrarDoc = input;
	}

	/**
	 * Returns value of property filtrarDoc
	 * 
	 * @return value of property filtrarDoc
	 */
	public Long getFiltrarDoc() {
		return this._filtrarDoc;
	}

}
