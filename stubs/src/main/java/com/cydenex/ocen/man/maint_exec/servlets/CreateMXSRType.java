// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class CreateMXSRType {
	private MXSR_SRType[] mXSRSet;
	public MXSR_SRType[] getMXSRSet() {
		return mXSRSet;
	}
	public void setMXSRSet(MXSR_SRType[] value) {
		this.mXSRSet = value;
	}
}
