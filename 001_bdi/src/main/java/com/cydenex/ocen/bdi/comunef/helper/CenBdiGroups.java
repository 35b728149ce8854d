/*
 * Plain bean for a group record with two numeric codes and three strings; its getters and setters
 * store and return values unchanged and do no checks.
 */
package com.cydenex.ocen.bdi.comunef.helper;

public class CenBdiGroups {

	/**
	 * Numeric codes default to 0 and strings to null; no flag tells an unset code from one set to
	 * 0.
	 */
	private long nCodGrupo = 0; 
	private long nCodCentral = 0;
	private String sCodFuncional = null;
	private String sDescripcion = null;
	private String sTecnologia = null;
	
	public long getNCodGrupo() {
		return nCodGrupo;
	}
	public void setNCodGrupo(long nCodGrupo) {
		this.nCodGrupo = nCodGrupo;
	}
	public long getNCodCentral() {
		return nCodCentral;
	}
	public void setNCodCentral(long nCodCentral) {
		this.nCodCentral = nCodCentral;
	}
	public String getSCodFuncional() {
		return sCodFuncional;
	}
	public void setSCodFuncional(String sCodFuncional) {
		this.sCodFuncional = sCodFuncional;
	}
	public String getSDescripcion() {
		return sDescripcion;
	}
	public void setSDescripcion(String sDescripcion) {
		this.sDescripcion = sDescripcion;
	}
	public String getSTecnologia() {
		return sTecnologia;
	}
	public void setSTecnologia(String sTecnologia) {
		this.sTecnologia = sTecnologia;
	} 
	
}
