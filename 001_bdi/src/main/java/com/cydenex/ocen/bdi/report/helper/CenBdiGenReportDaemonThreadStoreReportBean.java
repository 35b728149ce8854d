/*
 * Holds panel text, remarks and two flags for a stored report; each flag moves one way only, and
 * no setter undoes it.
 */
package com.cydenex.ocen.bdi.report.helper;

public class CenBdiGenReportDaemonThreadStoreReportBean {
	
	private String panelInfo ;
	private	String remarks ;
	private boolean official = false;
	private	boolean active = true ;
	
	
	/**
	 * @param panelInfo The panelInfo to set.
	 */
	public void setPanelInfo(String panelInfo) {
		this.panelInfo = panelInfo;
	}
	
	public void setRemarksInfo(String remarks) {
		this.remarks = remarks;
	}
	
	/**
	 * Sets official to true and returns nothing; read the flag through getOfficial().
	 */
	public void isOfficial() {
		this.official = true;
	}

	
	/**
	 * Clears active, which starts true; getActive() reads it.
	 */
	public void isInactive() {
		this.active = false;
	}


	/**
	 * @return Returns the panelInfo.
	 */
	public String getPanelInfo() {
		return panelInfo;
	}
	
	/**
	 * @return Returns the remarks.
	 */
	public String getRemarks() {
		return remarks;
	}
	public boolean getOfficial() {
		return this.official;
	}
	public boolean getActive() {
		return this.active;
	}
	

}
