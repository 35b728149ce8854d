// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class CreateMXSRResponseType {
	private SRKeyType[] sRMboKeySet;
	public SRKeyType[] getSRMboKeySet() {
		return sRMboKeySet;
	}
	public void setSRMboKeySet(SRKeyType[] value) {
		this.sRMboKeySet = value;
	}
}
