// Stand-in for the isf framework's Coder (no registry serves isf).
package isf.servlets;

import java.io.InputStream;

/** Turns encoded content back into text. */
public interface Coder {

	/** The content could not be decoded. */
	public static class UnableToDecodeException extends Exception {

		public UnableToDecodeException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	String decode(InputStream in, int length) throws UnableToDecodeException;
}
