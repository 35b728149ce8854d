// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZTrfcWsStockQuery {
	private String company;
	public String getCompany() {
		return company;
	}
	public void setCompany(String value) {
		this.company = value;
	}
	private String sparePart;
	public String getSparePart() {
		return sparePart;
	}
	public void setSparePart(String value) {
		this.sparePart = value;
	}
}
