package com.cydenex.ocen.util;

import isf.servlets.BusinessRuleException;

/**
 * Excepci&oacute;n que indica que la acci\&oacute;n no est\&aacute; permitida.
 */
public class CenActionNotAllowedException extends BusinessRuleException {

	public CenActionNotAllowedException() {
		super(-100L, null, null);
	}

	public CenActionNotAllowedException(long eventAction, String code, String message) {
		super(eventAction, code, message);
	}
}
