package com.cydenex.ocen.man.maint_exec.domain;

/**
 * Holds the arguments of the programmed hours report query.
 */

class CenManEmReportProgHoursQueryArgumentsHelper {

	/**
	 * Every field starts null and a getter returns null until its setter is called. Setters store
	 * the value as given, so passing null clears it and no argument is checked or converted.
	 */
	private Long _codCentral = null;
	/**
	 * codGama, codServEjec and codDoc are held as text, while the other values are held as Long.
	 * Callers have to convert between these forms themselves.
	 */
	private String _codGama = null;
	private Long _idSecElem = null;
	private Long _filtrarDepen = null;
	private String _codServEjec = null;
	private Long _filtrarServ = null;
	private String _codDoc = null;
	private Long _filtrarDoc = null;

	/** Empty constructor */
	public CenManEmReportProgHoursQueryArgumentsHelper() {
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
	 * Set the given input value to property codGama
	 * 
	 * @param input
	 *            Value to assign to property codGama
	 */
	public void setCodGama(String input) {
		this._codGama = input;
	}

	/**
	 * Returns value of property codGama
	 * 
	 * @return value of property codGama
	 */
	public String getCodGama() {
		return this._codGama;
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
	 * Set the given input value to property codServEjec
	 * 
	 * @param input
	 *            Value to assign to property codServEjec
	 */
	public void setCodServEjec(String input) {
		this._codServEjec = input;
	}

	/**
	 * Returns value of property codServEjec
	 * 
	 * @return value of property codServEjec
	 */
	public String getCodServEjec() {
		return this._codServEjec;
	}

	/**
	 * Set the given input value to property filtrarServ
	 * 
	 * @param input
	 *            Value to assign to property filtrarServ
	 */
	public void setFiltrarServ(Long input) {
		this._filtrarServ = input;
	}

	/**
	 * Returns value of property filtrarServ
	 * 
	 * @return value of property filtrarServ
	 */
	public Long getFiltrarServ() {
		return this._filtrarServ;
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
