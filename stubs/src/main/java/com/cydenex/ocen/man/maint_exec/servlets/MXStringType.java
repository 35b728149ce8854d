// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class MXStringType {
	private String _value;
	public String get_value() {
		return _value;
	}
	public void set_value(String value) {
		this._value = value;
	}
}
