// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZwsWoiVoucherCreationCab {
	private String company;
	public String getCompany() {
		return company;
	}
	public void setCompany(String value) {
		this.company = value;
	}
	private String costCenter;
	public String getCostCenter() {
		return costCenter;
	}
	public void setCostCenter(String value) {
		this.costCenter = value;
	}
	private String store;
	public String getStore() {
		return store;
	}
	public void setStore(String value) {
		this.store = value;
	}
	private String workOrder;
	public String getWorkOrder() {
		return workOrder;
	}
	public void setWorkOrder(String value) {
		this.workOrder = value;
	}
}
