// Stand-in for the isf framework's BASE64Helper (no registry serves isf).
package isf.util;

import java.io.IOException;
import java.util.Base64;

/**
 * Base64 decoding (MIME form: line breaks and other characters outside the alphabet are skipped).
 */
public class BASE64Helper {

	private BASE64Helper() {
	}

	public static byte[] decode(byte[] data) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(data);
		} catch (IllegalArgumentException e) {
			throw new IOException("Invalid base64 data: " + e.getMessage(), e);
		}
	}
}
