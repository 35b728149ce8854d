// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZTrfcWsVoucherCreationResponse {
	private String errorDescription;
	public String getErrorDescription() {
		return errorDescription;
	}
	public void setErrorDescription(String value) {
		this.errorDescription = value;
	}
	private String operationStatus;
	public String getOperationStatus() {
		return operationStatus;
	}
	public void setOperationStatus(String value) {
		this.operationStatus = value;
	}
	private String voucherNumber;
	public String getVoucherNumber() {
		return voucherNumber;
	}
	public void setVoucherNumber(String value) {
		this.voucherNumber = value;
	}
}
