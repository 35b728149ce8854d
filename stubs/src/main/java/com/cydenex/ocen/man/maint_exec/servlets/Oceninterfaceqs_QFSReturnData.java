// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class Oceninterfaceqs_QFSReturnData {
	private int error_code;
	public int getError_code() {
		return error_code;
	}
	public void setError_code(int value) {
		this.error_code = value;
	}
	private Oceninterfaceqs_QFSInterfaceData[] interfacedata;
	public Oceninterfaceqs_QFSInterfaceData[] getInterfacedata() {
		return interfacedata;
	}
	public void setInterfacedata(Oceninterfaceqs_QFSInterfaceData[] value) {
		this.interfacedata = value;
	}
}
