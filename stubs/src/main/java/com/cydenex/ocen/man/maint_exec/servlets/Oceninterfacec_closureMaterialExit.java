// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class Oceninterfacec_closureMaterialExit {
	private String errbuf;
	public String getErrbuf() {
		return errbuf;
	}
	public void setErrbuf(String value) {
		this.errbuf = value;
	}
	private int opStatus;
	public int getOpStatus() {
		return opStatus;
	}
	public void setOpStatus(int value) {
		this.opStatus = value;
	}
	private int retcode;
	public int getRetcode() {
		return retcode;
	}
	public void setRetcode(int value) {
		this.retcode = value;
	}
}
