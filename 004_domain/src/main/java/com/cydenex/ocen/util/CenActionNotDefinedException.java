package com.cydenex.ocen.util;

import isf.servlets.BusinessRuleException;

/**
 * Excepci&oacute;n que indica que la acci\&oacute;n no est\&aacute; definida.
 */
public class CenActionNotDefinedException extends BusinessRuleException {

	public CenActionNotDefinedException() {
		super(-100L, null, null);
	}

	public CenActionNotDefinedException(long eventAction, String code, String message) {
		super(eventAction, code, message);
	}
}
