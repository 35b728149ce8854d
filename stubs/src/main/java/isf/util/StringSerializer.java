// Stand-in for the isf framework's StringSerializer (no registry serves isf).
package isf.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits serialized lists.
 */
public class StringSerializer {

	private StringSerializer() {
	}

	/**
	 * Splits value at each separator and strips the fill character from both ends of every item,
	 * e.g. ("3/ 7/0", '/', ' ') gives {"3", "7", "0"}. Empty items are kept.
	 */
	public static String[] deserialize(String value, char separator, char fill) {
		List<String> items = new ArrayList<String>();
		if (value == null) {
			return new String[0];
		}
		int start = 0;
		for (int i = 0; i <= value.length(); i++) {
			if (i == value.length() || value.charAt(i) == separator) {
				int b = start;
				int e = i;
				while (b < e && value.charAt(b) == fill) {
					b++;
				}
				while (e > b && value.charAt(e - 1) == fill) {
					e--;
				}
				items.add(value.substring(b, e));
				start = i + 1;
			}
		}
		return items.toArray(new String[items.size()]);
	}
}
