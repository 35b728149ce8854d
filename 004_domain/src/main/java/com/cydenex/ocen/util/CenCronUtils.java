package com.cydenex.ocen.util;

import java.text.ParseException;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Date;

/**
 * Programaciones en formato cron: "minuto hora d&iacute;a mes d&iacute;a_semana" (5 campos, domingo 0 o 7)
 * o "segundo minuto hora d&iacute;a mes d&iacute;a_semana [a&ntilde;o]" (6 o 7 campos, domingo 1). Cada campo
 * admite *, ?, valores, rangos a-b, listas a,b y pasos /n; meses y d&iacute;as admiten JAN..DEC y
 * SUN..SAT.
 */
public final class CenCronUtils {

	private static final String[] _MONTHS = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC" };
	private static final String[] _DAYS = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
	/** L&iacute;mite de b&uacute;squeda de la siguiente ejecuci&oacute;n. */
	private static final int _MAX_YEARS = 5;

	private CenCronUtils() {
	}

	/**
	 * @param bAfter si es true la ejecuci&oacute;n debe ser posterior a la fecha; si es false puede ser la
	 * misma fecha.
	 * @return la siguiente fecha que cumple la programaci&oacute;n, o null si no hay ninguna en los
	 * pr&oacute;ximos a&ntilde;os.
	 * @throws IllegalArgumentException si la programaci&oacute;n no es v&aacute;lida.
	 */
	public static Date getNextRun(String szCron, Date from, boolean bAfter) {
		try {
			return nextRun(szCron, from, bAfter);
		}
		catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	private static Date nextRun(String szCron, Date from, boolean bAfter) throws ParseException {
		if (szCron == null) {
			throw new ParseException("Null cron expression", 0);
		}
		String[] fields = szCron.trim().split("\\s+");
		boolean withSeconds = fields.length == 6 || fields.length == 7;
		if (fields.length != 5 && !withSeconds) {
			throw new ParseException("Cron expression needs 5, 6 or 7 fields: " + szCron, 0);
		}
		int f = 0;
		BitSet seconds = withSeconds ? parse(fields[f++], 0, 59, null, 0) : parse("0", 0, 59, null, 0);
		BitSet minutes = parse(fields[f++], 0, 59, null, 0);
		BitSet hours = parse(fields[f++], 0, 23, null, 0);
		String domField = fields[f++];
		BitSet days = parse(domField, 1, 31, null, 0);
		BitSet months = parse(fields[f++], 1, 12, _MONTHS, 1);
		String dowField = fields[f++];
		// d&iacute;as de la semana en Calendar: domingo 1
		BitSet weekDays = withSeconds ? parse(dowField, 1, 7, _DAYS, 1) : parse(dowField, 0, 7, _DAYS, 0);
		if (!withSeconds) {
			BitSet shifted = new BitSet();
			for (int d = weekDays.nextSetBit(0); d >= 0; d = weekDays.nextSetBit(d + 1)) {
				shifted.set(d % 7 + 1);
			}
			weekDays = shifted;
		}
		BitSet years = withSeconds && fields.length == 7 ? parse(fields[6], 1970, 2199, null, 0) : null;
		boolean anyDom = isAny(domField);
		boolean anyDow = isAny(dowField);

		Calendar cal = Calendar.getInstance();
		cal.setTime(from);
		cal.set(Calendar.MILLISECOND, 0);
		if (bAfter || from.getTime() % 1000 != 0) {
			cal.add(Calendar.SECOND, 1);
		}
		int limitYear = cal.get(Calendar.YEAR) + _MAX_YEARS;
		while (cal.get(Calendar.YEAR) <= limitYear) {
			if (years != null && !years.get(cal.get(Calendar.YEAR))) {
				cal.add(Calendar.YEAR, 1);
				cal.set(Calendar.MONTH, 0);
				startOfMonth(cal);
				continue;
			}
			if (!months.get(cal.get(Calendar.MONTH) + 1)) {
				cal.add(Calendar.MONTH, 1);
				startOfMonth(cal);
				continue;
			}
			boolean domOk = days.get(cal.get(Calendar.DAY_OF_MONTH));
			boolean dowOk = weekDays.get(cal.get(Calendar.DAY_OF_WEEK));
			boolean dayOk = anyDom && anyDow ? true : anyDom ? dowOk : anyDow ? domOk : (domOk || dowOk);
			if (!dayOk) {
				cal.add(Calendar.DAY_OF_MONTH, 1);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				continue;
			}
			if (!hours.get(cal.get(Calendar.HOUR_OF_DAY))) {
				cal.add(Calendar.HOUR_OF_DAY, 1);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				continue;
			}
			if (!minutes.get(cal.get(Calendar.MINUTE))) {
				cal.add(Calendar.MINUTE, 1);
				cal.set(Calendar.SECOND, 0);
				continue;
			}
			int second = seconds.nextSetBit(cal.get(Calendar.SECOND));
			if (second < 0 || second > 59) {
				cal.add(Calendar.MINUTE, 1);
				cal.set(Calendar.SECOND, 0);
				continue;
			}
			cal.set(Calendar.SECOND, second);
			return cal.getTime();
		}
		return null;
	}

	private static void startOfMonth(Calendar cal) {
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
	}

	private static boolean isAny(String field) {
		return "*".equals(field) || "?".equals(field);
	}

	/** Valores permitidos del campo entre min y max; names[i] equivale al valor i + nameBase. */
	private static BitSet parse(String field, int min, int max, String[] names, int nameBase) throws ParseException {
		BitSet result = new BitSet();
		String[] parts = field.split(",");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].toUpperCase();
			int step = 1;
			int slash = part.indexOf('/');
			if (slash >= 0) {
				step = number(part.substring(slash + 1), field);
				part = part.substring(0, slash);
				if (step <= 0) {
					throw new ParseException("Invalid step in cron field " + field, 0);
				}
			}
			int from;
			int to;
			if ("*".equals(part) || "?".equals(part)) {
				from = min;
				to = max;
			}
			else {
				int dash = part.indexOf('-');
				from = value(dash >= 0 ? part.substring(0, dash) : part, names, nameBase, field);
				to = dash >= 0 ? value(part.substring(dash + 1), names, nameBase, field) : (slash >= 0 ? max : from);
			}
			if (from < min || to > max || from > to) {
				throw new ParseException("Value out of range in cron field " + field, 0);
			}
			for (int v = from; v <= to; v += step) {
				result.set(v);
			}
		}
		return result;
	}

	private static int value(String text, String[] names, int nameBase, String field) throws ParseException {
		if (names != null) {
			for (int i = 0; i < names.length; i++) {
				if (names[i].equals(text)) {
					return i + nameBase;
				}
			}
		}
		return number(text, field);
	}

	private static int number(String text, String field) throws ParseException {
		try {
			return Integer.parseInt(text.trim());
		}
		catch (NumberFormatException e) {
			throw new ParseException("Invalid cron field " + field, 0);
		}
	}
}
