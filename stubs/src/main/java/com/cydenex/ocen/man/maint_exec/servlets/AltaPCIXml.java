// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.man.maint_exec.servlets;

import org.apache.axis.message.MessageElement;

public class AltaPCIXml {
	private MessageElement[] _any;
	public MessageElement[] get_any() {
		return _any;
	}
	public void set_any(MessageElement[] value) {
		this._any = value;
	}
}
