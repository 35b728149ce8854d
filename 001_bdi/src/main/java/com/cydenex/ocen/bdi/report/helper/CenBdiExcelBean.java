/*
 * Holds plain String values for one Excel report being generated: identifiers, description, client
 * address, user, start time, URL and initial memory. It has no behaviour beyond getters and
 * setters.
 */
package com.cydenex.ocen.bdi.report.helper;

/**
 * Datos de un informe Excel en generación (quién lo pidió, cuándo y con qué parámetros), para el seguimiento de los hilos de generación.
 */
public class CenBdiExcelBean {

	/**
	 * No field is validated or converted: each one stays null until its setter runs, and each
	 * getter returns exactly what was set, including startDate and initialMemory, which are kept
	 * as text.
	 */
	private String id;
	private String idDocum;
	private String description;
	private String ip;
	private String user;
	private String userId;
	private String startDate;
	private String url;
	private String initialMemory;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdDocum() {
		return idDocum;
	}

	public void setIdDocum(String idDocum) {
		this.idDocum = idDocum;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getInitialMemory() {
		return initialMemory;
	}

	public void setInitialMemory(String initialMemory) {
		this.initialMemory = initialMemory;
	}
}
