// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import java.util.Calendar;

public class MXDateTimeType {
	private Calendar _value;
	public Calendar get_value() {
		return _value;
	}
	public void set_value(Calendar value) {
		this._value = value;
	}
}
