/*
 * Package-private mutable holder for a Long id, a code string and a description string; all three
 * start as null and are read and written only through plain getters and setters.
 */
package com.cydenex.ocen.man.maint_exec.domain;

class ArrayStringOwn {
	private Long loId = null; 
	private String strCod = null;
	private String strDes = null;
	
	public ArrayStringOwn(){
	}
	
	public Long getValueId() {
		return loId;
	}

	public void setValueId(Long loId) {
		this.loId = loId;
	}

	public String getValueCod() {
		return strCod;
	}

	public void setValueCod(String strCod) {
		this.strCod = strCod;
	}

	public String getValueDes() {
		return strDes;
	}

	public void setValueDes(String strDes) {
		this.strDes = strDes;
	}

}
