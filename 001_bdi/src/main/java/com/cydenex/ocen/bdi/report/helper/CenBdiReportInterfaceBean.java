/*
 * Mutable bean with an id, description, official flag, month, observations, store date and panel
 * name for one report, with a getter and setter for each field and no other logic.
 */
package com.cydenex.ocen.bdi.report.helper;

import java.util.Date;

public class CenBdiReportInterfaceBean {
	/**
	 * A wrapper type, so it stays null until set, while the primitive oficial defaults to false.
	 */
	private Long idReport;
	private String description;
	private boolean oficial;
	/**
	 * Held as a full Date; nothing here truncates it to a month.
	 */
	private Date month;
	private String observations;
	private Date storeDate;
	private String panelName;
	
	public Long getIdReport() {
		return idReport;
	}
	public void setIdReport(Long idReport) {
		this.idReport = idReport;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isOficial() {
		return oficial;
	}
	public void setOficial(boolean oficial) {
		this.oficial = oficial;
	}
	public Date getMonth() {
		return month;
	}
	public void setMonth(Date month) {
		this.month = month;
	}
	public String getObservations() {
		return observations;
	}
	public void setObservations(String observations) {
		this.observations = observations;
	}
	public Date getStoreDate() {
		return storeDate;
	}
	public void setStoreDate(Date storeDate) {
		this.storeDate = storeDate;
	}
	public String getPanelName() {
		return panelName;
	}
	public void setPanelName(String panelName) {
		this.panelName = panelName;
	}

}
