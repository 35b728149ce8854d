// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZwsVendorQueryOutput {
	private String docDate;
	public String getDocDate() {
		return docDate;
	}
	public void setDocDate(String value) {
		this.docDate = value;
	}
	private String faxNumber;
	public String getFaxNumber() {
		return faxNumber;
	}
	public void setFaxNumber(String value) {
		this.faxNumber = value;
	}
	private String netPrice;
	public String getNetPrice() {
		return netPrice;
	}
	public void setNetPrice(String value) {
		this.netPrice = value;
	}
	private int signNetPrice;
	public int getSignNetPrice() {
		return signNetPrice;
	}
	public void setSignNetPrice(int value) {
		this.signNetPrice = value;
	}
	private String telephoneNumber;
	public String getTelephoneNumber() {
		return telephoneNumber;
	}
	public void setTelephoneNumber(String value) {
		this.telephoneNumber = value;
	}
	private String vendorAddress;
	public String getVendorAddress() {
		return vendorAddress;
	}
	public void setVendorAddress(String value) {
		this.vendorAddress = value;
	}
	private String vendorCode;
	public String getVendorCode() {
		return vendorCode;
	}
	public void setVendorCode(String value) {
		this.vendorCode = value;
	}
	private String vendorName;
	public String getVendorName() {
		return vendorName;
	}
	public void setVendorName(String value) {
		this.vendorName = value;
	}
}
