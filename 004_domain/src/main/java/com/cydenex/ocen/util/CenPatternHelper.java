package com.cydenex.ocen.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Patrones de fecha en textos configurados (nombres y rutas de ficheros): cada {formato} se
 * sustituye por la fecha con ese formato de SimpleDateFormat, p.ej. "datos_{yyyyMMdd}.txt".
 * Tambi&eacute;n expresiones de antig&uuml;edad como "7d" (n&uacute;mero y unidad: y a&ntilde;os, M meses, w semanas,
 * d d&iacute;as, h horas, m minutos).
 */
public final class CenPatternHelper {

	private static final Pattern _PATTERN = Pattern.compile("\\{([^{}]+)\\}");
	private static final Pattern _OFFSET = Pattern.compile("\\s*(\\d+)\\s*([yMwdhm])\\s*");

	private CenPatternHelper() {
	}

	/** Sustituye los patrones por la fecha actual. */
	public static String formatString(String szText) {
		return formatString(szText, null);
	}

	/** Sustituye los patrones por la fecha dada (la actual si es null). */
	public static String formatString(String szText, Date date) {
		if (szText == null) {
			return null;
		}
		Date when = date != null ? date : new Date();
		Matcher matcher = _PATTERN.matcher(szText);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(result, Matcher.quoteReplacement(new SimpleDateFormat(matcher.group(1)).format(when)));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	/** Sustituye cada patr&oacute;n por szReplacement (p.ej. "*" para buscar los ficheros de cualquier fecha). */
	public static String replacePatterns(String szText, String szReplacement) {
		if (szText == null) {
			return null;
		}
		return _PATTERN.matcher(szText).replaceAll(Matcher.quoteReplacement(szReplacement));
	}

	/**
	 * Retrasa la fecha la antig&uuml;edad indicada ("7d" la retrasa siete d&iacute;as).
	 * @return false (y la fecha sin cambiar) si la expresi&oacute;n es nula o no es v&aacute;lida.
	 */
	public static boolean offsetDate(Calendar date, String szExpression) {
		if (szExpression == null) {
			return false;
		}
		Matcher matcher = _OFFSET.matcher(szExpression);
		if (!matcher.matches()) {
			return false;
		}
		int amount = Integer.parseInt(matcher.group(1));
		switch (matcher.group(2).charAt(0)) {
		case 'y':
			date.add(Calendar.YEAR, -amount);
			break;
		case 'M':
			date.add(Calendar.MONTH, -amount);
			break;
		case 'w':
			date.add(Calendar.WEEK_OF_YEAR, -amount);
			break;
		case 'd':
			date.add(Calendar.DAY_OF_MONTH, -amount);
			break;
		case 'h':
			date.add(Calendar.HOUR_OF_DAY, -amount);
			break;
		default:
			date.add(Calendar.MINUTE, -amount);
			break;
		}
		return true;
	}
}
