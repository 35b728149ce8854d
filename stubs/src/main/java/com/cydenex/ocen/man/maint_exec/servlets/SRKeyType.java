// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class SRKeyType {
	private MXStringType ticketid;
	public MXStringType getTICKETID() {
		return ticketid;
	}
	public void setTICKETID(MXStringType value) {
		this.ticketid = value;
	}
}
