package com.cydenex.ocen.util;

import isf.servlets.BusinessRuleException;

/**
 * Excepci&oacute;n que indica que no hay ninguna interfase que implemente la acci\&oacute;n.
 */
public class CenActionNotImplementedException extends BusinessRuleException {

	public CenActionNotImplementedException() {
		super(-100L, null, null);
	}

	public CenActionNotImplementedException(long eventAction, String code, String message) {
		super(eventAction, code, message);
	}
}
