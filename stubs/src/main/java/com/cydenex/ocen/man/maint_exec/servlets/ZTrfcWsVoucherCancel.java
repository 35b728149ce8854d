// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZTrfcWsVoucherCancel {
	private String company;
	public String getCompany() {
		return company;
	}
	public void setCompany(String value) {
		this.company = value;
	}
	private String voucherNumber;
	public String getVoucherNumber() {
		return voucherNumber;
	}
	public void setVoucherNumber(String value) {
		this.voucherNumber = value;
	}
}
