package com.cydenex.ocen.util;

import java.math.BigDecimal;

/**
 * Utilidades num&eacute;ricas.
 */
public final class CenMathHelper {

	private CenMathHelper() {
	}

	/**
	 * Separa el valor absoluto del n&uacute;mero en parte entera y parte decimal (sin ceros a la
	 * derecha): 12.3400 &rarr; {"12", "34"}; -5 &rarr; {"5", ""}.
	 */
	public static String[] splitAbsIntDec(BigDecimal number) {
		String text = number.abs().stripTrailingZeros().toPlainString();
		int dot = text.indexOf('.');
		if (dot < 0) {
			return new String[] { text, "" };
		}
		return new String[] { text.substring(0, dot), text.substring(dot + 1) };
	}
}
