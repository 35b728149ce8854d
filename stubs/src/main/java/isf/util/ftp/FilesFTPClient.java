// Stand-in for the isf framework's FilesFTPClient (no registry serves isf); hands on to Apache Commons Net.
package isf.util.ftp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * File operations over an FTP connection. Local files are read from and written to the local
 * root; remote names are relative to the current remote path. A refused command raises
 * FTPProtocolException.
 */
public class FilesFTPClient {

	private final FTPClient ftp;
	private File localRoot;

	public FilesFTPClient(IFTPClient client, File localRoot) {
		this.ftp = ((CommonsNetFTPClient) client).ftp;
		this.localRoot = localRoot;
	}

	public void open(InetAddress host, int port) throws IOException {
		ftp.connect(host, port > 0 ? port : FTP.DEFAULT_PORT);
		if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
			String reply = reply();
			ftp.disconnect();
			throw new FTPProtocolException("Connection refused by " + host + ": " + reply);
		}
		ftp.enterLocalPassiveMode();
	}

	public void login(String user, String password) throws IOException {
		check(ftp.login(user, password), "login " + user);
	}

	public void setModeAscii() throws IOException {
		check(ftp.setFileType(FTP.ASCII_FILE_TYPE), "ascii");
	}

	public void setModeBinary() throws IOException {
		check(ftp.setFileType(FTP.BINARY_FILE_TYPE), "binary");
	}

	public File getLocalRoot() {
		return localRoot;
	}

	public void setLocalRoot(File localRoot) {
		this.localRoot = localRoot;
	}

	public String getCurrentPath() throws IOException {
		String path = ftp.printWorkingDirectory();
		check(path != null, "pwd");
		return path;
	}

	public void setCurrentPath(String path) throws IOException {
		check(ftp.changeWorkingDirectory(path), "cd " + path);
	}

	public void makeDir(String dir) throws IOException {
		check(ftp.makeDirectory(dir), "mkdir " + dir);
	}

	public void removeDir(String dir) throws IOException {
		check(ftp.removeDirectory(dir), "rmdir " + dir);
	}

	/** The names that match the pattern (wildcards as the server takes them). */
	public String[] listPath(String pattern) throws IOException {
		String[] names = ftp.listNames(pattern);
		check(names != null, "nlst " + pattern);
		for (int i = 0; i < names.length; i++) {
			int slash = names[i].lastIndexOf('/');
			if (slash >= 0) {
				names[i] = names[i].substring(slash + 1);
			}
		}
		return names;
	}

	/**
	 * The remote entries that match the pattern, as Files whose path is the remote path and which
	 * tell whether they are remote folders or files.
	 */
	public File[] listFilesInPath(String pattern) throws IOException {
		FTPFile[] entries = ftp.listFiles(pattern);
		check(entries != null, "list " + pattern);
		String current = getCurrentPath();
		List<File> files = new ArrayList<File>();
		for (FTPFile entry : entries) {
			if (entry == null || ".".equals(entry.getName()) || "..".equals(entry.getName())) {
				continue;
			}
			String name = entry.getName();
			int slash = name.lastIndexOf('/');
			if (slash >= 0) {
				name = name.substring(slash + 1);
			}
			files.add(new RemoteFile(current.endsWith("/") ? current + name : current + "/" + name, entry.isDirectory()));
		}
		return files.toArray(new File[files.size()]);
	}

	/** Downloads the remote file into the local root. */
	public void get(String file) throws IOException {
		getFile(file);
	}

	/** Downloads the remote file into the local root and returns the local file. */
	public File getFile(String file) throws IOException {
		File local = new File(localRoot, new File(file).getName());
		boolean done;
		try (OutputStream out = new FileOutputStream(local)) {
			done = ftp.retrieveFile(file, out);
		}
		if (!done) {
			local.delete();
		}
		check(done, "get " + file);
		return local;
	}

	/** Downloads every remote file that matches the pattern. */
	public void getMultiple(String pattern) throws IOException {
		for (String name : listPath(pattern)) {
			get(name);
		}
	}

	/** Uploads the file of the local root under the same name. */
	public void put(String file) throws IOException {
		File local = new File(file).isAbsolute() ? new File(file) : new File(localRoot, file);
		boolean done;
		try (InputStream in = new FileInputStream(local)) {
			done = ftp.storeFile(local.getName(), in);
		}
		check(done, "put " + file);
	}

	public void delete(String file) throws IOException {
		check(ftp.deleteFile(file), "delete " + file);
	}

	/** Deletes every remote file that matches the pattern. */
	public void deleteMultiple(String pattern) throws IOException {
		for (String name : listPath(pattern)) {
			delete(name);
		}
	}

	public void rename(String from, String to) throws IOException {
		check(ftp.rename(from, to), "rename " + from + " " + to);
	}

	public void close() throws IOException {
		if (ftp.isConnected()) {
			try {
				ftp.logout();
			} finally {
				ftp.disconnect();
			}
		}
	}

	private void check(boolean done, String command) throws FTPProtocolException {
		if (!done) {
			throw new FTPProtocolException(command + ": " + reply());
		}
	}

	private String reply() {
		String text = ftp.getReplyString();
		return (text == null ? "" : text.trim()) + " (" + ftp.getReplyCode() + ")";
	}

	/** A remote entry: its path is the remote one, and it knows whether it is a folder. */
	private static class RemoteFile extends File {

		private final boolean directory;

		RemoteFile(String path, boolean directory) {
			super(path);
			this.directory = directory;
		}

		public boolean isDirectory() {
			return directory;
		}

		public boolean isFile() {
			return !directory;
		}

		public boolean exists() {
			return true;
		}

		public String getCanonicalPath() {
			return getPath().replace(File.separatorChar, '/');
		}

		public String getParent() {
			String path = getCanonicalPath();
			int slash = path.lastIndexOf('/');
			return slash > 0 ? path.substring(0, slash) : (slash == 0 ? "/" : null);
		}
	}
}
