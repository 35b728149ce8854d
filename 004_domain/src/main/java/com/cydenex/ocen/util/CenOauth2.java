// Stand-in for the client of an outside OAuth2 authorization server (no such server can be had here).
package com.cydenex.ocen.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Validaci&oacute;n de tokens OAuth2 contra el servidor de autorizaci&oacute;n externo. No hay servidor de
 * autorizaci&oacute;n disponible: todo token se rechaza.
 */
public final class CenOauth2 {

	private static final int _EVENT_ACTION = -100;
	private static final String _NOT_AVAILABLE = "OAuth2NotAvailable";

	private CenOauth2() {
	}

	/**
	 * @return la respuesta del servidor a la validaci&oacute;n del token.
	 * @throws CenBusinessRuleException siempre: el servidor de autorizaci&oacute;n no est&aacute; disponible.
	 */
	public static String checkToken(String szToken) throws CenBusinessRuleException {
		throw new CenBusinessRuleException(_EVENT_ACTION, _NOT_AVAILABLE, "OAuth2 authorization server not available");
	}

	/** @return el valor del campo en una respuesta JSON ("campo": "valor"), o null si no est&aacute;. */
	public static String getField(String szResponse, String szField) {
		if (szResponse == null || szField == null) {
			return null;
		}
		Matcher matcher = Pattern.compile("\"" + Pattern.quote(szField) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]+)")
				.matcher(szResponse);
		if (!matcher.find()) {
			return null;
		}
		return matcher.group(2) != null ? matcher.group(2) : matcher.group(1);
	}
}
