/*
 * Runs FTP transfers in two styles: text commands handed to an FTPCommandInterpreter (open, login,
 * cd, mget and others), and direct calls on a FilesFTPClient. Both wrappers are built on the one
 * IFTPClient taken from the factory, so they act on the same client. The usual order is to open
 * the connection, set the directories, run the operations and close. The recursive mget/mput
 * methods walk directory trees by moving the local and remote current directories down into each
 * child and back to its parent, so those current directories are shared state that every later
 * call depends on.
 */
package com.cydenex.ocen.bdi.comun.helper;

import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.FTPProtocolException;
import isf.util.ftp.FilesFTPClient;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Timestamp;
import java.util.Arrays;

import org.apache.commons.io.filefilter.WildcardFileFilter;

public class CenBdiFTPHelper {
	
	/**
	 * Either value can be passed as the transfer command of openFTPConnection; ASCII is the one
	 * the three-argument overload uses.
	 */
	public static final String BIN = "bin";
	public static final String ASCII = "ascii";
	
	/**
	 * The single client from the factory; ftpClient and ftpCommand below both wrap this same
	 * instance.
	 */
	protected IFTPClient ftpIClient = null;
	protected FilesFTPClient ftpClient = null;
	protected FTPCommandInterpreter ftpCommand = null;	
	/**
	 * Stays null with the no-argument constructor, in which case log() prints nothing.
	 */
	private PrintStream psLog = null;

	public CenBdiFTPHelper() throws UnavailableFTPClientException {
		ftpIClient = FTPClientFactory.getInstance().getFTPClient();
		// The local root starts at the JVM working directory until lcd, setLocalDir or
		// setFTPRemoteAndLocalDirectories changes it.
		ftpClient = new FilesFTPClient(ftpIClient, new File(System.getProperty("user.dir")));
		this.ftpCommand = new FTPCommandInterpreter(ftpIClient);
	}
	
	public CenBdiFTPHelper(PrintStream printStream) throws UnavailableFTPClientException {
		ftpIClient = FTPClientFactory.getInstance().getFTPClient();
		ftpClient = new FilesFTPClient(ftpIClient, new File(System.getProperty("user.dir")));
		// The interpreter gets the same stream, so its output lands where log() writes.
		this.ftpCommand = new FTPCommandInterpreter(ftpIClient, printStream);
		this.psLog = printStream;
	}

	/**
	 * Echoes to the optional stream only; the timestamped traces go separately to Log.
	 */
	protected void log(String strLog){
		if (psLog !=null){
			psLog.println(strLog);
		}
	}
	
	public boolean openFTPConnection(String szHost, String szFTPUser, String szFTPPassw) 
		throws UnavailableFTPClientException, IOException {
			return openFTPConnection(szHost, szFTPUser, szFTPPassw, ASCII);
		}
	
	public boolean openFTPConnection(String szHost, String szFTPUser, String szFTPPassw, String szFTPTransfer) 
		throws IOException {
		Log l = Log.getInstance();
		
		// Commands go out in a fixed order: interactive mode off (as the trace records), open the
		// host, log in, then set the transfer mode; login needs the open before it.
		ftpCommand.interpreteCommand("prompt off off");
		l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Interactive Mode Off");
		ftpCommand.interpreteCommand("open " + szHost);
		l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Opened [" + szHost + "]");
		ftpCommand.interpreteCommand("login " + szFTPUser + " " + szFTPPassw);
		l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Logged[" + szFTPUser + "]");
		// The transfer value is sent as a whole command, so it must be a command word such as BIN
		// or ASCII. The method always returns true, and failures show up only as an IOException.
		ftpCommand.interpreteCommand(szFTPTransfer);
		l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Transfer set to " + szFTPTransfer);
		return true;
	}

	public void setFTPRemoteAndLocalDirectories(String szRemotePath, String szLocalPath)
		throws IOException {
		Log l = Log.getInstance();
		
		ftpCommand.interpreteCommand("cd " + szRemotePath);
		l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Remote Path is now:[" + szRemotePath + "]");
		// The interpreter changes its local directory and ftpClient's local root is also set, so
		// later direct calls such as get, put and mput use the same local folder.
		ftpCommand.interpreteCommand("lcd " + szLocalPath);
		ftpClient.setLocalRoot(new File(szLocalPath));
		l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Local Path is now:[" + szLocalPath + "]");
	}

	/**
	 * Each non-null argument runs one multi-file command, in the fixed order get, put, delete,
	 * rename, and a null skips that step. The rename argument carries both names separated by a
	 * space, for example "a.txt b.txt".
	 */
	public void executeFTPOperations(String szMGetFiles, String szMPutFiles, String szMDelFiles, 
		String szRenameFile) throws IOException {
		Log l = Log.getInstance();
		
		if (szMGetFiles != null){
			ftpCommand.interpreteCommand("mget " + szMGetFiles);
			l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtained files [" + szMGetFiles + "]");
		}
		if (szMPutFiles != null){
			ftpCommand.interpreteCommand("mput " + szMPutFiles);
			l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Sent files [" + szMPutFiles + "]");
		}
		if (szMDelFiles != null){
			ftpCommand.interpreteCommand("mdelete " + szMDelFiles);
			l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Deleted files [" + szMDelFiles + "]");
		}
		if (szRenameFile != null){
			ftpCommand.interpreteCommand("rename " + szRenameFile);
			l.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Renamed file [" + szRenameFile + "]");
		}
	}
	
	public void setRemoteDir(String path) throws IOException {
		cd(path);
	}
	
	/**
	 * Changes the remote path on ftpClient directly rather than through the interpreter.
	 */
	public void cd(String path) throws IOException {
		ftpClient.setCurrentPath(path);
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Remote Path is now:[" + path + "]");
	}
	
	public void makeDir(String dir) throws IOException {
		try {
			// The trace is written only when the directory was created; protocol errors other than
			// 550 reach the caller.
			ftpClient.makeDir(dir);
			Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Created [" + dir + "]");
		} catch (FTPProtocolException e) {
			// replies with code 550 are ignored
			if (!e.toString().contains("(550)")) throw e;
		}
	}
	
	public void removeDir(String dir) throws IOException {
		ftpClient.removeDir(dir);
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Removed [" + dir + "]");
	}
	
	public void setLocalDir(String path) throws IOException {
		lcd(path);
	}

	public void lcd(String path) throws IOException {
		ftpClient.setLocalRoot(new File(path));
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Local Path is now:[" + path + "]");
	}


	/**
	 * Any exception, not just IOException, becomes an empty array, so a missing path and an empty
	 * directory look the same. The private mputrec methods rely on this to decide whether to
	 * create a remote directory.
	 */
	public String[] ls(String path) throws IOException {
		String[] list = null;
		try {
			list = ftpClient.listPath(path);
		} catch (Exception e) {
			list = new String[0];
		}
		for (String file : list) {
			log(file);
		}
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Listed files [" + Arrays.toString(list) + "]");
		return list;
	}


	/**
	 * Same listing and error rule as ls, but it returns File entries for the path instead of
	 * names.
	 */
	public File[] size(String path) throws IOException {
		File[] list = null;
		try {
			list = ftpClient.listFilesInPath(path);
		} catch (Exception e) {
			list = new File[0];
		}
		for (File file : list) {
			log(file.toString());
		}
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Listed files [" + Arrays.toString(list) + "]");
		return list;
	}
	
	public void get(String file) throws IOException {
		ftpClient.get(file);
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtained file [" + file + "]");
	}
	
	/**
	 * Downloads the matching files, then lists the pattern again to build the result. Errors from
	 * that second listing propagate here, unlike in ls.
	 */
	public String[] mget(String filePattern) throws IOException {
		ftpClient.getMultiple(filePattern);
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtained files [" + filePattern + "]");
		return ftpClient.listPath(filePattern);
	}
	
	public void put(String file) throws IOException {
		ftpClient.put(file);
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Sent files [" + file + "]");
	}
	
	public String[] mput(String filePattern) throws IOException {
		// Matches names in the local root, for example "*.txt", and uploads only regular files.
		// The result has one slot per match, so slots for matched directories stay null: with
		// "a.txt" and folder "sub" under "*" it returns {"a.txt", null}.
		FileFilter	fileFilter = new WildcardFileFilter(filePattern);
		File[] aFiles = ftpClient.getLocalRoot().listFiles(fileFilter);
		String[] aDownFiles = new String[aFiles.length];

		for (int i=0; i<aFiles.length; i++) {
			if (aFiles[i].isFile()) {
				ftpClient.put(aFiles[i].getName());
				aDownFiles[i] = aFiles[i].getName();
			}
		}
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Sent files [" + filePattern + "]");
		return aDownFiles;
	}
	
	public void delete(String file) throws IOException {
		ftpClient.delete(file);
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Deleted file [" + file + "]");
	}

	public String[] mdelete(String filePattern) throws IOException {
		// The listing comes first, so the result names what existed before deletion. A failed
		// listing gives an empty result, but the delete still runs.
		String[] files = null;
		try {
			files = ftpClient.listPath(filePattern);
		} catch (Exception e) {
			files = new String[0];
		}
		ftpClient.deleteMultiple(filePattern);
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Deleted files [" + filePattern + "]");
		return files;
	}
	
	public void rename(String from, String to) throws IOException {
		ftpClient.rename(from, to);
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Renamed file [" + from + " " + to + "]");
	}
	
	public void closeFTPConnection() throws IOException{
		ftpClient.close();
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Good-bye");
	}
	
	
	
	
	/**
	 * Downloads the whole current remote directory into the local root. Subdirectories are handled
	 * by the private two-File mgetrec, and plain entries are fetched into the current local root.
	 */
	public void mgetrec() throws IOException {
		File[] aFiles = null;
		File localChildFile = null;
		String localRoot = null;
		
		localRoot = ftpClient.getLocalRoot().getCanonicalPath();
		
		aFiles = ftpClient.listFilesInPath("*");
		
		for (File remoteChildFile : aFiles) {
			if (remoteChildFile.isDirectory()) {
				// The local child mirrors the remote directory name under the canonical local
				// root.
				localChildFile = new File(localRoot, remoteChildFile.getName());
				mgetrec(localChildFile, remoteChildFile);
			} else {
				get(remoteChildFile.getName());
			}
		}
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
			+ "]: Obtained files recursively [*]");
	}

	/**
	 * At every depth dirPattern chooses which subdirectories to descend into and filePattern which
	 * files to fetch. Subdirectories are handled before the files of the current level. For
	 * example, "*" and "*.csv" fetch the CSV files of the whole tree.
	 */
	public void mgetrec(String dirPattern, String filePattern) throws IOException {
		File[] aDirFiles = null;
		File[] aFiles = null;
		File localChildFile = null;
		String localRoot = null;

		localRoot = ftpClient.getLocalRoot().getCanonicalPath();
		
		aDirFiles = ftpClient.listFilesInPath(dirPattern);
		aFiles = ftpClient.listFilesInPath(filePattern);
		
		for (File remoteChildFile : aDirFiles) {
			if (remoteChildFile.isDirectory()) {
				localChildFile = new File(localRoot, remoteChildFile.getName());
				mgetrec(localChildFile, remoteChildFile, dirPattern, filePattern);
			}
		}
		
		for (File remoteChildFile : aFiles) {
			if (remoteChildFile.isFile()) {
				get(remoteChildFile.getName());
			}
		}
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()
			+ "]: Obtained files recursively ["+ dirPattern + "][" + filePattern + "]");
	}
	
	/**
	 * Creates the local folder if absent. mkdir makes one level only, which is enough because the
	 * caller's folder already exists. It then moves both current directories into the child,
	 * downloads and moves both back to their parents, so the caller's loop resumes where it was.
	 * An exception partway leaves both current directories inside the child.
	 */
	private void mgetrec(File localPath, File remotePath) throws IOException {
		File[] aFiles = null;
		File localChildFile = null;
		
		if (! localPath.exists()) localPath.mkdir();
			
		lcd(localPath.getCanonicalPath());
		// The remote directory comes from the canonical path of the listed File, so a nested child
		// is reached by its path rather than by a relative name.
		cd(remotePath.getCanonicalPath());
		
		aFiles = ftpClient.listFilesInPath("*");
		
		for (File remoteChildFile : aFiles) {
			if (remoteChildFile.isDirectory()) {
				localChildFile = new File(localPath.getCanonicalPath(), remoteChildFile.getName());
				mgetrec(localChildFile, remoteChildFile);
			} else {
				get(remoteChildFile.getName());
			}
		}
		
		// Restoring both sides is what lets sibling iterations in the caller list and fetch from
		// the right place.
		lcd(localPath.getParent());		
		cd(remotePath.getParent());
	}
	
	private void mgetrec(File localPath, File remotePath, 
		String dirPattern, String filePattern) throws IOException {
		File[] aDirFiles = null;
		File[] aFiles = null;
		File localChildFile = null;
		
		// Same directory handling as the two-File overload, with both patterns passed down
		// unchanged to each level.
		if (! localPath.exists()) localPath.mkdir();
			
		lcd(localPath.getCanonicalPath());
		cd(remotePath.getCanonicalPath());
		
		aDirFiles = ftpClient.listFilesInPath(dirPattern);
		aFiles = ftpClient.listFilesInPath(filePattern);
		
		for (File remoteChildFile : aDirFiles) {
			if (remoteChildFile.isDirectory()) {
				localChildFile = new File(localPath.getCanonicalPath(), remoteChildFile.getName());
				mgetrec(localChildFile, remoteChildFile, dirPattern, filePattern);
			}
		}
		
		for (File remoteChildFile : aFiles) {
			if (remoteChildFile.isFile()) {
				get(remoteChildFile.getName());
			}
		}
		
		lcd(localPath.getParent());		
		cd(remotePath.getParent());
	}
	
	
	
	
	
	
	
	/**
	 * Uploads the whole local root to the current remote directory. The remote starting path is
	 * captured first so that each level can cd back to a known parent.
	 */
	public void mputrec() throws IOException {
		File[] aFiles = null;
		String remoteRoot = null;
		
		remoteRoot = ftpClient.getCurrentPath();
		
		FileFilter	fileFilter = new WildcardFileFilter("*");
		aFiles = ftpClient.getLocalRoot().listFiles(fileFilter);
		
		for (File localChildFile : aFiles) {
			if (localChildFile.isDirectory()) {
				// The parent path grows by "/" plus the name at each level, for example "/out"
				// then "/out/sub".
				mputrec(localChildFile, remoteRoot, localChildFile.getName());
			} else {
				put(localChildFile.getName());
			}
		}
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString()
			+ "]: Sent files recursively [*]");
	}
	
	/**
	 * Pattern version of mputrec(): dirPattern picks the local subdirectories to upload
	 * recursively and filePattern the files sent at each level, with directories processed first.
	 */
	public void mputrec(String dirPattern, String filePattern) throws IOException {
		File[] aDirFiles = null;
		File[] aFiles = null;
		String remoteRoot = null;

		remoteRoot = ftpClient.getCurrentPath();
		
		FileFilter	dirFilter = new WildcardFileFilter(dirPattern);
		aDirFiles = ftpClient.getLocalRoot().listFiles(dirFilter);

		FileFilter	fileFilter = new WildcardFileFilter(filePattern);
		aFiles = ftpClient.getLocalRoot().listFiles(fileFilter);
		
		for (File localChildFile : aDirFiles) {
			if (localChildFile.isDirectory()) {
				mputrec(localChildFile, remoteRoot, localChildFile.getName(), dirPattern, filePattern);
			}
		}
		
		for (File localChildFile : aFiles) {
			if (localChildFile.isFile()) {
				put(localChildFile.getName());
			}
		}
		Log.getInstance().trace("[" + new Timestamp(System.currentTimeMillis()).toString() 
			+ "]: Sent files recursively ["+ dirPattern + "][" + filePattern + "]");
	}
	
	
	/**
	 * An empty ls result triggers makeDir. Because ls turns errors into an empty array, both a
	 * missing directory and an existing empty one hit this branch, and the second case fails with
	 * 550, which makeDir ignores. The cd is relative to the current remote directory, and the
	 * final cd goes back to the stored parent path.
	 */
	private void mputrec(File localPath, String remoteParentPath, String remoteDirName) throws IOException {
		File[] aFiles = null;
		
		String[] validRemotePathFiles = ls(remoteDirName);
		
		if (validRemotePathFiles.length==0) makeDir(remoteDirName);

		lcd(localPath.getCanonicalPath());
		cd(remoteDirName);
		
		FileFilter	fileFilter = new WildcardFileFilter("*");
		aFiles = ftpClient.getLocalRoot().listFiles(fileFilter);
		
		for (File localChildFile : aFiles) {
			if (localChildFile.isDirectory()) {
				mputrec(localChildFile, remoteParentPath+"/"+remoteDirName, localChildFile.getName());
			} else {
				put(localChildFile.getName());
			}
		}
		
		lcd(localPath.getParent());		
		cd(remoteParentPath);
	}
	
	
	/**
	 * Same create, enter and restore steps as the three-argument overload, applying both patterns
	 * again inside each uploaded directory.
	 */
	private void mputrec(File localPath, String remoteParentPath, 
		String remoteDirName, String dirPattern, String filePattern) throws IOException {
			
		File[] aDirFiles = null;
		File[] aFiles = null;
		
		String[] validRemotePathFiles = ls(remoteDirName);
		
		if (validRemotePathFiles.length==0) makeDir(remoteDirName);

		lcd(localPath.getCanonicalPath());
		cd(remoteDirName);
		
		FileFilter	dirFilter = new WildcardFileFilter(dirPattern);
		aDirFiles = ftpClient.getLocalRoot().listFiles(dirFilter);

		FileFilter	fileFilter = new WildcardFileFilter(filePattern);
		aFiles = ftpClient.getLocalRoot().listFiles(fileFilter);
		
		for (File localChildFile : aDirFiles) {
			if (localChildFile.isDirectory()) {
				mputrec(localChildFile, remoteParentPath+"/"+remoteDirName, 
					localChildFile.getName(), dirPattern, filePattern);
			}
		}
		
		for (File localChildFile : aFiles) {
			if (localChildFile.isFile()) {
				put(localChildFile.getName());
			}
		}
		
		lcd(localPath.getParent());		
		cd(remoteParentPath);
	}
}
