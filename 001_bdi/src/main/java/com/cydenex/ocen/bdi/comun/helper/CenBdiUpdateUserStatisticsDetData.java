/*
 * Holds a panel code, access count, access IP and a modify value, all nullable and all starting
 * null, since there is no constructor. toString shows all four in bracketed label:value pairs.
 */
package com.cydenex.ocen.bdi.comun.helper;

public class CenBdiUpdateUserStatisticsDetData {
	
	private String szCodPanel = null ;
	private Long loAccessesCount = null;
	private String loAccessIp = null;
	private String szModify = null;


	
	public Long getAccessesCount() {
		return loAccessesCount;
	}

	public void setAccessesCount(Long loAccesses) {
		loAccessesCount = loAccesses;
	}

	public String getCodPanel() {
		return szCodPanel;
	}

	public void setCodPanel(String szCodPanel) {
		this.szCodPanel = szCodPanel;
	}
	
	/**
	 * For panel P1 with 2 accesses and nothing else set:
	 * "[CodPanel:P1][AccessesCount:2][AccessIp:null][Modify:null]".
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("");
		sb.append("[CodPanel:");
		sb.append(szCodPanel);
		sb.append("][AccessesCount:");
		sb.append(loAccessesCount);
		sb.append("][AccessIp:");
		sb.append(loAccessIp);
		sb.append("][Modify:");
		sb.append(szModify);
		sb.append("]");
		return sb.toString();
	}

	
	public void setLoAccessIp(String loAccessIp) {
		this.loAccessIp = loAccessIp;
	}
	
	public String getLoAccessIp() {
		return loAccessIp;
	}


	public void setSzModify(String szModify) {
		this.szModify = szModify;
	}

	public String getSzModify() {
		return szModify;
	}



}
