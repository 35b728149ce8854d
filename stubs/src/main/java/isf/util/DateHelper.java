// Stand-in for the isf framework's DateHelper (no registry serves isf).
package isf.util;

import java.text.ParseException;
import java.util.Date;

/**
 * Date helpers.
 */
public class DateHelper {

	private DateHelper() {
	}

	/** Reads a date such as 2024-3-7 or 2024/03/07 (the forms DateConverse.stringToDate reads). */
	public static Date stringToDate(String value) throws ParseException {
		try {
			return DateConverse.stringToDate(value);
		} catch (IllegalArgumentException e) {
			throw new ParseException(e.getMessage(), 0);
		}
	}
}
