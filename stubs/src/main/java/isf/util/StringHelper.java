// Stand-in for the isf framework's StringHelper (no registry serves isf).
package isf.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringHelper {

	private StringHelper() {
	}

	/** Replaces every occurrence of search (taken literally) by replacement. */
	public static String replaceString(String source, String search, String replacement) {
		if (source == null || search == null || search.length() == 0) {
			return source;
		}
		return source.replace(search, replacement == null ? "" : replacement);
	}

	/** As replaceString, matching search in any letter case. */
	public static String replaceStringIgnoreCase(String source, String search, String replacement) {
		if (source == null || search == null || search.length() == 0) {
			return source;
		}
		return Pattern.compile(Pattern.quote(search), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
				.matcher(source).replaceAll(Matcher.quoteReplacement(replacement == null ? "" : replacement));
	}

	/** Pads value on the left with padChar up to length characters; a longer value is left as is. */
	public static String padLeft(String value, int length, char padChar) {
		String text = value == null ? "" : value;
		StringBuilder sb = new StringBuilder(Math.max(length, text.length()));
		for (int i = text.length(); i < length; i++) {
			sb.append(padChar);
		}
		return sb.append(text).toString();
	}

	/** True when value is null or holds only blanks. */
	public static boolean isEmptyWithoutBlanks(String value) {
		return value == null || value.trim().length() == 0;
	}

	/** yyyy-MM-dd */
	public static String convertDateToYYYY_MM_DD(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/** Reads the yyyy-MM-dd date at the start of value (as in the text of a SQL date or timestamp). */
	public static java.sql.Date convertStringToDate(String value) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		Date date = value == null ? null : format.parse(value.trim(), new ParsePosition(0));
		if (date == null) {
			throw new IllegalArgumentException("Unparseable date: \"" + value + "\"");
		}
		return new java.sql.Date(date.getTime());
	}
}
