package com.cydenex.ocen.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Formato y lectura de fechas (java.text.SimpleDateFormat).
 */
public final class CenDatesHelper {

	private static final String _DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/** Formatos que prueba parseMultiFormats, en orden. */
	private static final String[] _MULTI_FORMATS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm",
			"yyyy-MM-dd", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy",
			"yyyyMMddHHmmss", "yyyyMMdd" };

	private CenDatesHelper() {
	}

	/** @return la fecha como "yyyy-MM-dd HH:mm:ss" (null si la fecha es null). */
	public static String format(Date date) {
		return format(date, _DEFAULT_FORMAT);
	}

	public static String format(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	public static Date parse(String text, String pattern) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		return format.parse(text);
	}

	/**
	 * Lee una fecha en cualquiera de los formatos habituales (yyyy-MM-dd HH:mm:ss, dd/MM/yyyy,
	 * yyyyMMdd, ...) en la zona horaria dada.
	 * @return la fecha, o null si el texto no es una fecha en ninguno de ellos.
	 */
	public static Date parseMultiFormats(String text, TimeZone timeZone) {
		if (text == null) {
			return null;
		}
		String value = text.trim();
		for (int i = 0; i < _MULTI_FORMATS.length; i++) {
			SimpleDateFormat format = new SimpleDateFormat(_MULTI_FORMATS[i]);
			format.setLenient(false);
			if (timeZone != null) {
				format.setTimeZone(timeZone);
			}
			ParsePosition position = new ParsePosition(0);
			Date date = format.parse(value, position);
			if (date != null && position.getIndex() == value.length()) {
				return date;
			}
		}
		return null;
	}

	/**
	 * Divide el periodo en tramos mensuales.
	 * @return pares {inicio, fin} seguidos: el primer tramo empieza en dtIni, cada uno acaba en el
	 * &uacute;ltimo segundo de su mes y el &uacute;ltimo acaba en dtEnd; vac&iacute;o si dtEnd es anterior a dtIni.
	 */
	public static Date[] obtainMonthlyIntervals(CenRqHeaderData header, Date dtIni, Date dtEnd) {
		List<Date> dates = new ArrayList<Date>();
		Calendar start = Calendar.getInstance();
		start.setTime(dtIni);
		while (!start.getTime().after(dtEnd)) {
			Calendar end = (Calendar) start.clone();
			end.set(Calendar.DAY_OF_MONTH, 1);
			end.set(Calendar.HOUR_OF_DAY, 0);
			end.set(Calendar.MINUTE, 0);
			end.set(Calendar.SECOND, 0);
			end.set(Calendar.MILLISECOND, 0);
			end.add(Calendar.MONTH, 1);
			Calendar next = (Calendar) end.clone();
			end.add(Calendar.SECOND, -1);
			dates.add(start.getTime());
			dates.add(end.getTime().after(dtEnd) ? dtEnd : end.getTime());
			start = next;
		}
		return dates.toArray(new Date[dates.size()]);
	}
}
