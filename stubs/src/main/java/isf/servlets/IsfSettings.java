// Stand-in for the isf framework's settings of the exchange layer (no registry serves isf).
package isf.servlets;

import java.io.InputStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * Settings read from isf.properties on the classpath: the date and date-time formats used both to
 * read request values and to write result values, and the character encoding of the XML.
 */
public final class IsfSettings {

	static final String FILE = "/isf.properties";

	private static final Properties PROPS = load();

	public static final String DATE_FORMAT = PROPS.getProperty("isf.servlets.dateFormat", "yyyy-MM-dd");
	public static final String DATE_TIME_FORMAT = PROPS.getProperty("isf.servlets.dateTimeFormat", "yyyy-MM-dd HH:mm:ss");
	static final String CHARACTER_ENCODING = PROPS.getProperty("isf.servlets.characterEncoding", "ISO-8859-1");

	private IsfSettings() {
	}

	private static Properties load() {
		Properties props = new Properties();
		try (InputStream in = IsfSettings.class.getResourceAsStream(FILE)) {
			if (in != null) {
				props.load(in);
			}
		}
		catch (Exception e) {
			// defaults apply
		}
		return props;
	}

	/** A date value may also come with a time. */
	static Date parseDate(String text) throws java.text.ParseException {
		try {
			return parse(text, DATE_FORMAT);
		}
		catch (java.text.ParseException e) {
			return parse(text, DATE_TIME_FORMAT);
		}
	}

	/** A date-time value may also come with the date alone. */
	static Date parseDateTime(String text) throws java.text.ParseException {
		try {
			return parse(text, DATE_TIME_FORMAT);
		}
		catch (java.text.ParseException e) {
			return parse(text, DATE_FORMAT);
		}
	}

	static String formatDate(Date date) {
		return new SimpleDateFormat(DATE_FORMAT).format(date);
	}

	static String formatDateTime(Date date) {
		return new SimpleDateFormat(DATE_TIME_FORMAT).format(date);
	}

	private static Date parse(String text, String pattern) throws java.text.ParseException {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition pos = new ParsePosition(0);
		Date date = format.parse(text, pos);
		if (date == null || pos.getIndex() != text.length()) {
			throw new java.text.ParseException("Unparseable date: \"" + text + "\" (" + pattern + ")", pos.getErrorIndex());
		}
		return date;
	}
}
