// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class Oceninterfacecp_cancelPlannedExit {
	private String errorDescription;
	public String getErrorDescription() {
		return errorDescription;
	}
	public void setErrorDescription(String value) {
		this.errorDescription = value;
	}
	private String longErrorDescription;
	public String getLongErrorDescription() {
		return longErrorDescription;
	}
	public void setLongErrorDescription(String value) {
		this.longErrorDescription = value;
	}
	private int opStatus;
	public int getOpStatus() {
		return opStatus;
	}
	public void setOpStatus(int value) {
		this.opStatus = value;
	}
}
