// Stand-in for the isf framework's UnavailableFTPClientException (no registry serves isf).
package isf.util.ftp;

/**
 * No FTP client can be made.
 */
public class UnavailableFTPClientException extends Exception {

	public UnavailableFTPClientException(String message) {
		super(message);
	}
}
