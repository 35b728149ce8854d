// Stand-in for the isf framework's FTPProtocolException (no registry serves isf).
package isf.util.ftp;

import java.io.IOException;

/**
 * The FTP server refused a command. The message ends with the reply code in brackets, e.g. (550).
 */
public class FTPProtocolException extends IOException {

	public FTPProtocolException(String message) {
		super(message);
	}
}
