/*
 * Pairs a panel code with an access count, both set by the constructor and changeable later.
 * toString renders them as, for panel P1 with 3 accesses, "[CodPanel:P1][AccessesCount:3]".
 */
package com.cydenex.ocen.bdi.comun.helper;


public class CenBdiUpdateUserStatisticsData {
	
	private String szCodPanel = null ;
	private Long loAccessesCount = null;


	public CenBdiUpdateUserStatisticsData(String szCodPanel,Long loAccesses) {
		this.szCodPanel = szCodPanel;
		this.loAccessesCount = loAccesses;
	}
	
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
	 * A null field prints as the text null.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer("");
		sb.append("[CodPanel:");
		sb.append(szCodPanel);
		sb.append("][AccessesCount:");
		sb.append(loAccessesCount);
		sb.append("]");
		return sb.toString();
	}

}
