package com.cydenex.ocen.util;

/**
 * Excepci&oacute;n de DynamicQueryObject cuando la consulta no devuelve datos.
 */
public class CenDynamicQueryNoDataFoundException extends CenBusinessRuleException {

	public CenDynamicQueryNoDataFoundException(int eventAction, String code, String message) {
		super(eventAction, code, message);
	}
}
