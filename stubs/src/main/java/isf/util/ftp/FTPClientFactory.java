// Stand-in for the isf framework's FTPClientFactory (no registry serves isf).
package isf.util.ftp;

/**
 * Makes FTP clients (Apache Commons Net).
 */
public class FTPClientFactory {

	private static FTPClientFactory instance = null;

	private FTPClientFactory() {
	}

	public static synchronized FTPClientFactory getInstance() {
		return instance == null ? (instance = new FTPClientFactory()) : instance;
	}

	/** A new, unconnected client. */
	public IFTPClient getFTPClient() throws UnavailableFTPClientException {
		try {
			return new CommonsNetFTPClient();
		} catch (RuntimeException | LinkageError e) {
			throw new UnavailableFTPClientException("No FTP client available: " + e);
		}
	}
}
