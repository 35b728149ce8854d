package com.cydenex.ocen.util;

/**
 * Excepci&oacute;n de DynamicQueryObject cuando la consulta devuelve m\&aacute;s filas de las permitidas.
 */
public class CenDynamicQueryTooManyRowsException extends CenBusinessRuleException {

	public CenDynamicQueryTooManyRowsException() {
		super(-100, null, null);
	}

	public CenDynamicQueryTooManyRowsException(int eventAction, String code, String message) {
		super(eventAction, code, message);
	}
}
