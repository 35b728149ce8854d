// Stand-in for the isf framework's FTP connection (no registry serves isf); hands on to Apache Commons Net.
package isf.util.ftp;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

/**
 * The IFTPClient made by FTPClientFactory: an Apache Commons Net FTPClient.
 */
class CommonsNetFTPClient implements IFTPClient {

	final FTPClient ftp = new FTPClient();

	public void close() throws IOException {
		if (ftp.isConnected()) {
			try {
				ftp.logout();
			} finally {
				ftp.disconnect();
			}
		}
	}
}
