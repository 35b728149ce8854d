// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class QfsReturnData {
	private int error_code;
	public int getError_code() {
		return error_code;
	}
	public void setError_code(int value) {
		this.error_code = value;
	}
	private String error_description;
	public String getError_description() {
		return error_description;
	}
	public void setError_description(String value) {
		this.error_description = value;
	}
	private QfsInterfaceData[] interfacedata;
	public QfsInterfaceData[] getInterfacedata() {
		return interfacedata;
	}
	public void setInterfacedata(QfsInterfaceData[] value) {
		this.interfacedata = value;
	}
}
