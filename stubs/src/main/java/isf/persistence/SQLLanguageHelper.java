// Stand-in for the isf framework's SQLLanguageHelper (no registry serves isf).
package isf.persistence;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Helpers to write values into SQL text.
 */
public class SQLLanguageHelper {

	/**
	 * The same day at 00:00:00.000, or null for null.
	 */
	public static java.sql.Date simpleDateWithoutTime(java.util.Date date) {
		if (date == null)
			return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return new java.sql.Date(cal.getTimeInMillis());
	}

	/**
	 * The date as text for the mask 'YYYY-MM-DD HH24:MI:SS', e.g. "2024-03-01 17:05:09"; null for
	 * null.
	 */
	public static String simpleDateToFullString(java.util.Date date) {
		if (date == null)
			return null;
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * The text to put between single quotes in SQL: each quote doubled; null stays null.
	 */
	public static String escapeQuote(String str) {
		if (str == null)
			return null;
		return str.replace("'", "''");
	}
}
