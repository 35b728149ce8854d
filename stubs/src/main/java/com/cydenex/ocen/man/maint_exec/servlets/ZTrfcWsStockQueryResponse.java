// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class ZTrfcWsStockQueryResponse {
	private String errorDescription;
	public String getErrorDescription() {
		return errorDescription;
	}
	public void setErrorDescription(String value) {
		this.errorDescription = value;
	}
	private ZwsStockQueryOutput[] itDatos;
	public ZwsStockQueryOutput[] getItDatos() {
		return itDatos;
	}
	public void setItDatos(ZwsStockQueryOutput[] value) {
		this.itDatos = value;
	}
	private String operationStatus;
	public String getOperationStatus() {
		return operationStatus;
	}
	public void setOperationStatus(String value) {
		this.operationStatus = value;
	}
}
