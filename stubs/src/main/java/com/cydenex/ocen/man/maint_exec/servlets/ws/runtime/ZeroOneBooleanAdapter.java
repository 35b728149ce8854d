// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets.ws.runtime;

public class ZeroOneBooleanAdapter extends javax.xml.bind.annotation.adapters.XmlAdapter<String, Boolean> {
	// Maximo writes booleans as 0 and 1.
	public Boolean unmarshal(String value) {
		return value == null ? null : Boolean.valueOf("1".equals(value.trim()) || "true".equalsIgnoreCase(value.trim()));
	}
	public String marshal(Boolean value) {
		return value == null ? null : (value.booleanValue() ? "1" : "0");
	}
}
