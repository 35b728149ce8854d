package com.cydenex.ocen.util;

/**
 * Fragmentos SQL para consultas din&aacute;micas.
 */
public final class DynamicQueryHelper {

	private DynamicQueryHelper() {
	}

	/**
	 * Condici&oacute;n SQL que se cumple cuando la expresi&oacute;n (texto) es un n&uacute;mero entero
	 * no vac&iacute;o (s&oacute;lo d&iacute;gitos).
	 */
	public static String isNumber(String expression) {
		return "(" + expression + " IS NOT NULL AND LENGTH(TRIM(TRANSLATE(" + expression + ", '0123456789', ' '))) IS NULL)";
	}
}
