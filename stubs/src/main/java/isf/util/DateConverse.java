// Stand-in for the isf framework's DateConverse (no registry serves isf).
package isf.util;

import isf.servlets.IsfSettings;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date to text and back. Dates are written in the exchange layer's formats (isf.properties) and
 * read with '/' or '-' as separator or in the query system's form yyyyMMdd.
 */
public class DateConverse {

	private static final String[] DATE_PATTERNS = {"yyyy/MM/dd", "yyyy-MM-dd", "yyyyMMdd"};
	private static final String[] DATE_TIME_PATTERNS = {
		"yyyy/MM/dd HH:mm:ss.S", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm",
		"yyyy-MM-dd HH:mm:ss.S", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
		"yyyyMMdd HH:mm:ss", "yyyyMMddHHmmss"};

	private DateConverse() {
	}

	/** Reads a date (yyyy/MM/dd, yyyy-MM-dd or yyyyMMdd); a time after it is also accepted. */
	public static Date stringToDate(String value) {
		Date date = parse(value, DATE_PATTERNS);
		return date != null ? date : stringLargerToDate(value);
	}

	/** Reads a date with its time (yyyy/MM/dd HH:mm:ss and the like); a bare date is also accepted. */
	public static Date stringLargerToDate(String value) {
		Date date = parse(value, DATE_TIME_PATTERNS);
		if (date == null) {
			date = parse(value, DATE_PATTERNS);
		}
		if (date == null) {
			throw new IllegalArgumentException("Unparseable date: \"" + value + "\"");
		}
		return date;
	}

	/** The date format of the exchange layer (isf.servlets.dateFormat in isf.properties). */
	public static String dateToString(Date date) {
		return new SimpleDateFormat(IsfSettings.DATE_FORMAT).format(date);
	}

	/** The date-time format of the exchange layer (isf.servlets.dateTimeFormat in isf.properties). */
	public static String dateToString_yyyy_MM_dd_HHmmss(Date date) {
		return new SimpleDateFormat(IsfSettings.DATE_TIME_FORMAT).format(date);
	}

	/** dd/MM/yy HH:mm:ss */
	public static String dateToString_ddMMyyhhmmss(Date date) {
		return new SimpleDateFormat("dd/MM/yy HH:mm:ss").format(date);
	}

	/** The query system's form of a date argument: yyyyMMdd. */
	public static String dateToQSInputStream(Date date) {
		return new SimpleDateFormat("yyyyMMdd").format(date);
	}

	private static Date parse(String value, String[] patterns) {
		if (value == null) {
			throw new IllegalArgumentException("Unparseable date: null");
		}
		String text = value.trim();
		for (String pattern : patterns) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date date = format.parse(text, pos);
			if (date != null && pos.getIndex() == text.length()) {
				return date;
			}
		}
		return null;
	}
}
