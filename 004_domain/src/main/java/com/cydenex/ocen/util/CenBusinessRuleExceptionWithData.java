package com.cydenex.ocen.util;

import java.util.List;

/**
 * Excepci&oacute;n de negocio que adem&aacute;s lleva los datos obtenidos hasta el error
 * (por ejemplo los resultados parciales de una interfase).
 */
public class CenBusinessRuleExceptionWithData extends CenBusinessRuleException {

	public CenBusinessRuleExceptionWithData(int eventAction, String code, String message) {
		super(eventAction, code, message);
	}

	public List getData() {
		return _data;
	}

	public void setData(List data) {
		_data = data;
	}

	private List _data = null;
}
