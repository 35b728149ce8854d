// Stand-in for the isf framework's IFTPClient (no registry serves isf).
package isf.util.ftp;

import java.io.IOException;

/**
 * One FTP connection, handed to FilesFTPClient and FTPCommandInterpreter (made by FTPClientFactory).
 */
public interface IFTPClient {

	/** Logs out (when logged in) and closes the connection. */
	void close() throws IOException;
}
