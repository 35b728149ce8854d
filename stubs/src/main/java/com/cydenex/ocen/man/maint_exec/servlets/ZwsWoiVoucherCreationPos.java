// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZwsWoiVoucherCreationPos {
	private String delPlace;
	public String getDelPlace() {
		return delPlace;
	}
	public void setDelPlace(String value) {
		this.delPlace = value;
	}
	private String quantity;
	public String getQuantity() {
		return quantity;
	}
	public void setQuantity(String value) {
		this.quantity = value;
	}
	private String reqDate;
	public String getReqDate() {
		return reqDate;
	}
	public void setReqDate(String value) {
		this.reqDate = value;
	}
	private String sparePart;
	public String getSparePart() {
		return sparePart;
	}
	public void setSparePart(String value) {
		this.sparePart = value;
	}
	private String unit;
	public String getUnit() {
		return unit;
	}
	public void setUnit(String value) {
		this.unit = value;
	}
}
