package com.cydenex.ocen.bdi.bdm.helper;

import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.IOException;
import java.sql.Timestamp;

/**
 * Static steps of one FTP session, meant to run in order: open, set directories, execute
 * operations, close. Each step writes a trace with a timestamp. It logs any IOException and
 * rethrows the same exception.
 */
public class CenBdmDownloadFTPHelper {

	/**
	 * Opens the protocol for the FTP transfer.
	 *
	 * @return the command interpreter
	 * @param szHost
	 *            the host to connect to
	 * @param szFTPUser
	 *            the user to use for logging
	 * @param szFTPPassw
	 *            the password to use for logging
	 * @param szFTPOpen
	 *            the transfer type -ascii or no- to open
	 * @exception UnavailableFTPClientException
	 *                Exception launched if an error while creating the factory.
	 * @exception IOException
	 *                The IOException is thrown by the FTP commands. Here it is catched and then
	 *                thrown again.
	 * @see isf.util.log.Log
	 */
	protected static FTPCommandInterpreter openFTPConnection( 	String szHost,
																String szFTPUser,
																String szFTPPassw,
																String szFTPOpen )
	throws UnavailableFTPClientException, IOException {
		// If no client can be obtained, UnavailableFTPClientException is thrown here, before any
		// command is sent. That exception is neither caught nor logged.
		FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
		IFTPClient ftpClient = ftpFactory.getFTPClient();
		FTPCommandInterpreter ftpCommand = new FTPCommandInterpreter(ftpClient);

		Log logInstance = null;

		logInstance = Log.getInstance();

		// The commands run in a fixed order, and the first failure skips the rest. Prompting is
		// turned off first, so later multi-file commands such as mget and mdelete do not ask about
		// each file.
		try {
			// We take off the interactive mode
			ftpCommand.interpreteCommand("prompt off off");
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Interactive Mode Off");

			// We open the host
			ftpCommand.interpreteCommand("open " + szHost);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Opened [" + szHost + "]");

			// We login
			ftpCommand.interpreteCommand("login " + szFTPUser + " " + szFTPPassw);
			// The password is part of the login command, but the trace masks it. Keep it out of
			// every log line.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Logged[" + szFTPUser
					+ "][****]");

			// We set the open transfer to be used, for example, ascii
			ftpCommand.interpreteCommand(szFTPOpen);
			// szFTPOpen is sent as a complete command, for example "ascii", with nothing added.
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Transfer set to " + szFTPOpen);
		}
		catch (IOException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}

		return ftpCommand;
	}


	/**
	 * Sets the local and remote directories.
	 *
	 * @param ftpCommand
	 *            the command interpreter
	 * @param szRemotePath
	 *            the remote ftp path
	 * @param szLocalPath
	 *            the local path
	 * @exception IOException
	 *                The IOException is thrown by changing directory commands. Here it is catched
	 *                and then thrown again.
	 * @see isf.util.ftp.FTPCommandInterpreter
	 */
	protected static void setFTPRemoteAndLocalDirectories( FTPCommandInterpreter ftpCommand,
															String szRemotePath,
															String szLocalPath)
	throws IOException {
		Log logInstance = null;

		logInstance = Log.getInstance();

		// cd runs before lcd. If cd fails, the local directory is left unchanged.
		try {
			// We change directory to the remote path
			ftpCommand.interpreteCommand("cd " + szRemotePath);
			logInstance.trace(	"["
								+ new Timestamp(System.currentTimeMillis()).toString()
								+ "]: Remote Path is now:["
								+ szRemotePath
								+ "]");

			// We change directory to the local path
			ftpCommand.interpreteCommand("lcd " + szLocalPath);
			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Local Path is now:["
					+ szLocalPath + "]");
		}
		catch (IOException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}
	}

	/**
	 * Executes the FTP operations.
	 *
	 * @param ftpCommand
	 *            the command interpreter
	 * @param szMGetFiles
	 *            the filenames to get
	 * @param szMPutFiles
	 *            the filenames to put
	 * @param szMDelFiles
	 *            the filenames to delete
	 * @param szRenameFile
	 *            the rename operation to apply
	 * @exception IOException
	 *                The IOException is thrown by the ftp operations commands. Here it is catched
	 *                and then thrown again.
	 * @see isf.util.ftp.FTPCommandInterpreter
	 */
	protected static void executeFTPOperations( FTPCommandInterpreter ftpCommand,
			String szMGetFiles,
			String szMPutFiles,
			String szMDelFiles,
			String szRenameFile
	)
	throws IOException {
		Log logInstance = null;

		logInstance = Log.getInstance();

		// Each operation runs only for a non-null argument; an empty string is still sent. The
		// order get, put, delete, rename is fixed, and a failure stops the later operations.
		try {
			// We get the files
			if ( szMGetFiles != null ) {
				ftpCommand.interpreteCommand("mget " + szMGetFiles);
				logInstance.trace(	"["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Obtained files ["
						+ szMGetFiles
						+ "]");
			}

			// We put the files
			if ( szMPutFiles != null ) {
				// The string is sent as the arguments of a single put command.
				ftpCommand.interpreteCommand("put " + szMPutFiles);
				logInstance.trace(	"["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Sent files ["
						+ szMPutFiles
						+ "]");
			}

			// We delete the files
			if ( szMDelFiles != null ) {
				ftpCommand.interpreteCommand("mdelete " + szMDelFiles);
				logInstance.trace(	"["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Deleted files ["
						+ szMDelFiles
						+ "]");
			}

			if ( szRenameFile != null ) {
				// szRenameFile must hold both the old and the new name, as the rename command
				// expects.
				ftpCommand.interpreteCommand("rename " + szRenameFile);
				logInstance.trace(	"["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Renamed file ["
						+ szRenameFile
						+ "]");
			}

		}
		catch (IOException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}
	}

	/**
	 * Closes the FTP transfer protocol connection.
	 *
	 * @param ftpCommand
	 *            the command interpreter
	 * @exception IOException
	 *                The IOException is thrown by bye command. Here it is catched and then thrown
	 *                again.
	 * @see isf.util.ftp.FTPCommandInterpreter
	 */
	protected static void closeFTPConnection(FTPCommandInterpreter ftpCommand)
	throws IOException {
		Log logInstance = null;

		logInstance = Log.getInstance();

		try {
			ftpCommand.interpreteCommand("bye");
			logInstance.trace(	"["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Good-bye");
		}
		catch (IOException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");
			throw e;
		}
	}
}
