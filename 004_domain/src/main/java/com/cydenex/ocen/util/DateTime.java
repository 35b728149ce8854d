package com.cydenex.ocen.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fecha y hora como texto en el formato que usan las sentencias SQL
 * (TO_DATE(..., 'YYYY-MM-DD HH24:MI:SS')).
 */
public final class DateTime {

	private static final String _FORMAT = "yyyy-MM-dd HH:mm:ss";

	private DateTime() {
	}

	/** @return la fecha como "yyyy-MM-dd HH:mm:ss", o null si la fecha es null. */
	public static String DateTimeToString(Date date) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(_FORMAT).format(date);
	}
}
