// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

public class MXLongType {
	private long _value;
	public long get_value() {
		return _value;
	}
	public void set_value(long value) {
		this._value = value;
	}
}
