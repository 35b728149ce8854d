/*
 * Wraps a commons-net FTPClient to reach an FTP server through a proxy and move files between a
 * local directory and the server's current working directory. A caller first calls open to connect
 * and log in, then optionally cd or setFTPRemoteDirectory, then get, the mget variants, put,
 * rename, delete or makeDir, and finally close. Each instance holds one FTPClient, so every call
 * works on that single session and its current remote directory.
 */
package com.cydenex.ocen.bdi.comun.helper;

import isf.util.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class CenBdiProxyFTPHelper {
	/**
	 * File type codes for open; 0 and 2 match the commons-net ASCII and binary file type constants
	 * that setFileType expects.
	 */
	public static final int ASCII = 0;
	public static final int BIN = 2;
	private FTPClient ftpClient = null;

	public CenBdiProxyFTPHelper() {
		ftpClient = new FTPClient();
	}

	public boolean open(String sProxy, String sProxyUser, String sProxyPassw,
			String sHost, String sFTPUser, String sFTPPassw) throws IOException {
		return open(sProxy, sProxyUser, sProxyPassw, sHost, sFTPUser,
				sFTPPassw, ASCII);
	}

	public boolean open(String sProxy, String sProxyUser, String sProxyPassw,
			String sHost, String sFTPUser, String sFTPPassw,
			int sFTPTransfer) throws IOException {
		Log log = Log.getInstance();

		// Turning off remote verification lets data connections come from a host other than the
		// proxy.
		ftpClient.setRemoteVerificationEnabled(false);
		log.trace("Try to connect to: " + sProxy);
		ftpClient.connect(sProxy);
		int replyCode = ftpClient.getReplyCode();
		// A failed connect is only logged; the login below is still attempted, and its result is
		// what the caller sees.
		if (!FTPReply.isPositiveCompletion(replyCode) || !ftpClient.isConnected()) {
			log.trace("It can't connect to Proxy [" + sProxy + "] replyCode=("+ replyCode+")");
		} else {
			log.trace("Connect to: " + sProxy);
		}
		log.trace("Try login: " + sFTPUser + "@" + sHost
				+ " " + sProxyUser);
		// login through the proxy: "user@host proxyUser", password, proxy password
		boolean okLogin = ftpClient.login(sFTPUser + "@" + sHost + " "
				+ sProxyUser, sFTPPassw, sProxyPassw);
		if (okLogin) {
			log.trace("User " + sFTPUser + " loged in " + sHost);
		} else {
			log.trace("User " + sFTPUser + " NOT LOGED in " + sHost);
		}
		// The transfer type is set only after a successful login.
		if (okLogin) {
			ftpClient.setFileType(sFTPTransfer);
		}
		return okLogin;
	}

	public void setFTPRemoteDirectory(String szRemotePath) throws IOException {
		// change current directory
		ftpClient.changeWorkingDirectory(szRemotePath);
		Log.getInstance().trace(
				"Remote path = " + ftpClient.printWorkingDirectory());
	}
	// close

	public void close() throws IOException {
		if (ftpClient.isConnected()) {
			ftpClient.disconnect();
		}
		Log.getInstance().trace("Good-bye");
	}
	// rename

	public void rename(String from, String to) throws IOException {
		ftpClient.rename(from, to);
		Log.getInstance().trace("Renamed file [" + from + " " + to + "]");
	}
	// delete

	public void delete(String file) throws IOException {
		ftpClient.deleteFile(file);
		Log.getInstance().trace("Deleted file [" + file + "]");
	}
	// get

	public void get(String nameFile, String localFilePath) throws IOException {

		// The local path is joined by plain concatenation, so localFilePath must end with a
		// separator, for example "/tmp/in/" plus "a.txt".
		String localFile = localFilePath + nameFile;
		FileOutputStream fos = new FileOutputStream(localFile);


		String remoteFile = ftpClient.printWorkingDirectory() + "/" + nameFile;

		boolean okRetrieve;
		try {
			okRetrieve = ftpClient.retrieveFile(remoteFile, fos);
		} finally {
			// Closing in finally flushes and releases the local file before the result is checked,
			// so the delete below can remove it.
			fos.close();
		}
		// On a failed transfer the partial local file is removed and an IOException carries the
		// server's reply code.
		if (!okRetrieve) {
			new File(localFile).delete();
			throw new IOException("File NOT obtained: [" + remoteFile + "] replyCode=("
					+ ftpClient.getReplyCode() + ")");
		}
		Log.getInstance().trace(
				"Obtained file: [" + remoteFile + "] to [" + localFile + "]");
	}
	// mget (get all files of actual dir)

	public String[] mget( String localFilePath) throws IOException {

		FTPFile[] ftpFiles = ftpClient.listFiles(ftpClient.printWorkingDirectory());
		FTPFile ftpFileAux = null;

		// The result array has one slot per listed entry; slots for directories or rejected names
		// stay null.
		String[] sFiles = new String[ftpFiles.length];
		for (int i = 0; i < ftpFiles.length; i++) {
			ftpFileAux = ftpFiles[i];
			if (ftpFileAux.isFile() && isSingleFileName(ftpFileAux.getName())) {
				sFiles[i] = ftpFileAux.getName();
				get(sFiles[i], localFilePath);
			}
		}
		return sFiles;
	}

	/**
	 * Accepts only plain names: non-empty, not "." or "..", and with no "/" or local separator, so
	 * a download cannot leave localFilePath.
	 */
	private static boolean isSingleFileName(String name) {
		return name != null && name.length() > 0 && !name.equals(".")
				&& !name.equals("..") && name.indexOf('/') < 0
				&& name.indexOf(File.separatorChar) < 0;
	}
	// mget (get files with ending str in actual dir)

	public String[] mget( String localFilePath, String extensionFile) throws IOException {


		FTPFile[] ftpFiles = ftpClient.listFiles(ftpClient.printWorkingDirectory());
		FTPFile ftpFileAux = null;
		int numFiles = 0;

		String[] sFiles = new String[ftpFiles.length];
		for (int i = 0; i < ftpFiles.length; i++) {
			ftpFileAux = ftpFiles[i];
			if (ftpFileAux.isFile() && isSingleFileName(ftpFileAux.getName())) {
				// An empty extension downloads every plain file; otherwise the name must end with
				// it, so ".csv" matches "a.csv" but not "a.csv.bak".
				if (extensionFile.equals("")) {
					sFiles[i] = ftpFileAux.getName();
					get(sFiles[i], localFilePath);
					numFiles++;
				} else {
					if (ftpFileAux.getName().length() >= extensionFile.length()) {
						if ((ftpFileAux.getName().substring(ftpFileAux
								.getName().length()
								- extensionFile.length(), ftpFileAux.getName()
								.length())).equals(extensionFile)) {
							sFiles[i] = ftpFileAux.getName();
							get(sFiles[i], localFilePath);
							numFiles++;
						}
					}
				}
			}
		}
		// Copies the non-null slots into an array of exactly numFiles, keeping the order of the
		// server listing.
		int numFile = 0;
		String[] returnFiles = new String[numFiles];
		for (int i = 0; i < sFiles.length; i++) {
			if (sFiles[i] != null) {
				returnFiles[numFile] = sFiles[i];
				numFile++;
			}
		}

		return returnFiles;
	}
	// mget (get files with common str in actual dir)

	public String[] mget( String localFilePath,
			String nameFileSearch, String likeFile) throws IOException {

		FTPFile[] ftpFiles = ftpClient.listFiles(ftpClient.printWorkingDirectory());

		FTPFile ftpFileAux = null;
		int numFiles = 0;
		String[] sFiles = new String[ftpFiles.length];
		for (int i = 0; i < ftpFiles.length; i++) {
			ftpFileAux = ftpFiles[i];
			if (ftpFileAux.isFile() && isSingleFileName(ftpFileAux.getName())) {
				// An empty nameFileSearch takes every plain file; a non-empty likeFile matches by
				// pattern through compareNameFile; otherwise only an exact name matches.
				if (nameFileSearch.equals("")) {
					sFiles[i] = ftpFileAux.getName();
					get(sFiles[i], localFilePath);
					numFiles++;
				} else if (!likeFile.equals("")) {
					if (compareNameFile(nameFileSearch, ftpFileAux.getName(),
							likeFile)) {
						sFiles[i] = ftpFileAux.getName();
						get(sFiles[i], localFilePath);
						numFiles++;
					}

				} else {
					if (nameFileSearch.equals(ftpFileAux.getName())) {
						sFiles[i] = ftpFileAux.getName();
						get(sFiles[i], localFilePath);
						numFiles++;
					}
				}
			}
		}
		int numFile = 0;
		String[] returnFiles = new String[numFiles];
		for (int i = 0; i < sFiles.length; i++) {
			if (sFiles[i] != null) {
				returnFiles[numFile] = sFiles[i];
				numFile++;
			}
		}

		return returnFiles;
	}

	/**
	 * Treats the character at the first occurrence of likeFile in nameFileSearch as a wildcard and
	 * checks the name's prefix and suffix. For "data*.csv" with "*", index is 4, strBefore is
	 * "data", strAfter is ".csv", so "data_2.csv" matches. An index of 0 or -1 always returns
	 * false.
	 */
	public boolean compareNameFile(String nameFileSearch, String nameFile,
			String likeFile) {
		boolean equalsFileName = false;

		int index = nameFileSearch.indexOf(likeFile);

		if (index > 0) {
			String strBefore = nameFileSearch.substring(0, index);
			// Only one character is skipped after index, so a likeFile longer than one character
			// leaves its tail inside strAfter.
			String strAfter = nameFileSearch.substring(index + 1,
					nameFileSearch.length());

			if (nameFile.length() >= strBefore.length()) {
				if (nameFile.length() >= strAfter.length()) {
					String strBefore2 = nameFile.substring(0,
							strBefore.length());
					String strAfter2 = nameFile.substring(nameFile.length()
							- strAfter.length(), nameFile.length());
					if (strBefore.equals(strBefore2)) {
						if (strAfter.equals(strAfter2)) {
							equalsFileName = true;
						}
					}
				}
			}
		}
		return equalsFileName;
	}
	// put

	public void put(String pathFile, String nameFile) throws IOException {
		Log log = Log.getInstance();
		InputStream input;
		input = new FileInputStream(pathFile + nameFile);

		// The file is stored under nameFile in the current remote directory; a refusal is only
		// logged, and the caller gets no error.
		if (ftpClient.storeFile(nameFile, input)) {
			log.trace("File sent ORIGIN=[" + pathFile + nameFile
					+ "] to DESTINATION=["
					+ ftpClient.printWorkingDirectory() + "/"
					+ nameFile + "]");
		} else {
			log.trace("File NO SENT ORIGIN=[" + pathFile + nameFile
					+ "] to DESTINATION=["
					+ ftpClient.printWorkingDirectory() + "/"
					+ nameFile + "]");
		}
		input.close();
	}
	// cd

	public void cd(String path) throws IOException {
		// change current directory
		ftpClient.changeWorkingDirectory(path);
		Log.getInstance().trace(
				"Remote path = " + ftpClient.printWorkingDirectory());
	}
	// makeDir

	public void makeDir(String dir) throws IOException {
		ftpClient.mkd(dir);
		Log.getInstance().trace("Created :[" + dir + "]");
	}
}
