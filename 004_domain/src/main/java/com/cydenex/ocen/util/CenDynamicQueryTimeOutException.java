package com.cydenex.ocen.util;

/**
 * Excepci&oacute;n de DynamicQueryObject cuando la consulta supera el tiempo m\&aacute;ximo.
 */
public class CenDynamicQueryTimeOutException extends CenBusinessRuleException {

	public CenDynamicQueryTimeOutException(int eventAction, String code, String message) {
		super(eventAction, code, message);
	}
}
