/*
 * Writes a text buffer to a local file and uploads it over FTP, and deletes remote files by
 * pattern, using FTP settings held in CencmbInterfaseFtp rows. sendFTPOmega looks up the row by
 * file code and writes the buffer into the directory named by a configuration property. It then
 * hands the row and file name to sendFile, which connects, logs in and uploads. deleteFile drives
 * a command interpreter through open, login, cd and mdelete, and stops at the first step that
 * fails. Failures found by checks are reported through CenBdiLogMonitor, and deleteFile also
 * returns its outcome as a boolean.
 */
package com.cydenex.ocen.combustibles.domain.omega;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.FTPConnection;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.util.PathNotFoundException;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.FTPProtocolException;
import isf.util.ftp.IFTPClient;
import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class CenCmbUtilsOmega {

  /**
   * The constructor is private because the class offers only static methods.
   */
  private CenCmbUtilsOmega() {
  }

  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * The row is chosen by matching COD_FICHERO to strCodFile, and only the first match is used. The
   * file is written under the local path property and uploaded under the same name. IOException,
   * SQLException and PathNotFoundException are caught and reported here instead of reaching the
   * caller.
   */
  public static void sendFTPOmega(Connection conn, String strNameFile, StringBuffer strbDatas, String strCodFile, Log log) throws
      BusinessRuleException {
    log.trace("BEGIN sendFTPOmega");
    FileOutputStream fileOutput = null;
    DataOutputStream dataOutput = null;
    try {
      // Single quotes are doubled so the code fits inside the SQL literal; for example A'B becomes
      // A''B, and a null code becomes the text null through String.valueOf.
      String strWhere = "COD_FICHERO = '" + String.valueOf(strCodFile).replace("'", "''") + "'";
      List aFtp = CencmbInterfaseFtp.search(conn, strWhere, "");
      CencmbInterfaseFtp cmbInterfaseFtp = null;
      if (aFtp.isEmpty()) {
        // When no row matches, cmbInterfaseFtp stays null, so if this call returns, the null check
        // below skips writing and sending.
        CenBdiLogMonitor.criticalError("ERROR!!: No hay datos en CencmbInterfaseFtp", true);
      }
      else {
        cmbInterfaseFtp = (CencmbInterfaseFtp) aFtp.get(0);
      }

      if (cmbInterfaseFtp != null) {
        String sPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper",
                                                     "path");
        File fileSend = new File(sPathLocal, strNameFile);
        // An existing file is removed first because createNewFile returns false when the file
        // already exists; if the delete fails, the else branch below logs that the file could not
        // be created.
        if (fileSend.exists()) {
          fileSend.delete();
        }
        if (fileSend.createNewFile()) {
          fileOutput = new FileOutputStream(fileSend);
          dataOutput = new DataOutputStream(fileOutput);
          // writeBytes stores one byte per char and keeps only its low eight bits.
          dataOutput.writeBytes(strbDatas.toString());
          dataOutput.flush();
          // Both streams are closed before sendFile so that all data is on disk before the upload
          // reads the file.
          dataOutput.close();
          fileOutput.close();
          sendFile(cmbInterfaseFtp, strNameFile, sPathLocal, log);
        }
        else {
          log.trace("sendFTPOmega: No se puede crear el fichero:" + strNameFile +
                    " en el directorio " + sPathLocal);
        }
      }
    }
    catch (java.io.IOException e) {
      CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) +
                                     "]", true);
    }
    catch (PathNotFoundException e) {
      CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) +
                                     "]", true);
    }
    catch (SQLException e) {
      CenBdiLogMonitor.dataError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) +
                                 "]", true);
    }
    finally {
      // Closes the stream again when an exception interrupted the write; closing an already closed
      // FileOutputStream has no effect.
      if (fileOutput != null) {
        try {
          fileOutput.close();
        }
        catch (IOException e) {
          CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) +
                                         "]",
                                         true);
        }
      }
    }
    log.trace("END sendFTPOmega");
  }

  /**
   * Host, user, password and directory are passed through the translate helper before use, and the
   * stored port is narrowed to int. A failed login or a failed upload is reported through
   * criticalError, and an IOException thrown while connecting or uploading reaches the caller.
   */
  public static void sendFile(CencmbInterfaseFtp cmbInterfaseFtp,
                              String strFileName, String strPath, Log log) throws IOException, BusinessRuleException {
    String sHost = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getHost());
    int puerto = (int) cmbInterfaseFtp.getPuerto();
    String sUsuario = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getUsuario());
    String sPassword = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getPassword());
    FTPConnection ftpConnection = new FTPConnection();
    ftpConnection.connect(sHost, puerto);
    if (ftpConnection.login(sUsuario, sPassword)){
      String strFicheroRemoto = null;
      // The row's extension is appended when it is set: with translated directory out, file F1 and
      // extension .txt, the target is out/F1.txt, and with no extension it is out/F1.
      if (cmbInterfaseFtp.isNullExtensionFichero()) {
        strFicheroRemoto = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getDirectorio()) +
            "/" + strFileName;
      }
      else {
        strFicheroRemoto = CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getDirectorio()) +
            "/" + strFileName +
            cmbInterfaseFtp.getExtensionFichero();
      }
      String strFicheroLocal = new File(strPath, strFileName).getPath();
      if (ftpConnection.uploadFile(strFicheroRemoto, strFicheroLocal)) {
        log.trace(strFicheroLocal + " uploaded to " + strFicheroRemoto);
      }
      else {
        CenBdiLogMonitor.criticalError("IOErrorStream ftp://" + sHost + ":" + puerto +
                                       strFicheroRemoto, true);
      }
    }
    else {
      CenBdiLogMonitor.criticalError("FTP login (" + sHost + ":" + puerto + " usr: " +
                                     sUsuario + ")", true);
    }
    if (ftpConnection != null) {
      ftpConnection.disconnect();
    }
  }

  /**
   * Only the host is used to open the connection, so the row's port is not sent. Returns true when
   * every step succeeds or when FTPProtocolException is raised, which is logged as no file
   * matching the pattern. Any failing step or other exception returns false.
   */
  public static boolean deleteFile(String filePattern,
                                   CencmbInterfaseFtp ftpConnParams, Log log) throws IOException,
      BusinessRuleException {
    String host = CenBdiTranslateFilesHelper.getInstance().translate(ftpConnParams.getHost());
    StringBuffer command = null;
    String user = CenBdiTranslateFilesHelper.getInstance().translate(ftpConnParams.getUsuario());
    String password = CenBdiTranslateFilesHelper.getInstance().translate(ftpConnParams.
        getPassword());
    StringBuffer buffer = null;
    boolean done = true;
    IFTPClient ftp = null;
    FTPCommandInterpreter ftpCommand = null;

    log.trace("BEGIN deleteFile [" + filePattern + "]");
    try {
      FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
      ftp = ftpFactory.getFTPClient();

      ftpCommand = new FTPCommandInterpreter(ftp);

      command = new StringBuffer();
      // The outcome of this command is ignored, and the checked chain starts with open.
      command.append("prompt off off");
      ftpCommand.interpreteCommand(command.toString());
      command = new StringBuffer();
      command.append("open ");
      command.append(host);
      // Each later command runs only if the previous one returned true, so a failure stops the
      // chain and logs its own message.
      if (ftpCommand.interpreteCommand(command.toString())) {
        command = new StringBuffer();
        command.append("login ");
        command.append(user);
        command.append(" ");
        command.append(password);
        if (ftpCommand.interpreteCommand(command.toString())) {
          command = new StringBuffer();
          command.append("cd ");
          command.append(CenBdiTranslateFilesHelper.getInstance().translate(ftpConnParams.
              getDirectorio()));
          if (ftpCommand.interpreteCommand(command.toString())) {
            command = new StringBuffer();
            command.append("mdelete ");
            command.append(filePattern);
            if (ftpCommand.interpreteCommand(command.toString())) {
              buffer = new StringBuffer();
              buffer.append("Files for ");
              buffer.append(filePattern);
              buffer.append(" deleted.");
              log.trace(buffer.toString());
            }
            else {
              done = false;
              buffer = new StringBuffer();
              buffer.append("Can't delete files: ");
              buffer.append(filePattern);
              CenBdiLogMonitor.criticalError(buffer.toString(), true);
            }
          }
          else {
            done = false;
            buffer = new StringBuffer();
            buffer.append("Directory not found: ");
            buffer.append(CenBdiTranslateFilesHelper.getInstance().translate(ftpConnParams.
                getDirectorio()));
            CenBdiLogMonitor.criticalError(buffer.toString(), true);
          }
        }
        else {
          done = false;
          buffer = new StringBuffer();
          buffer.append("Can't make FTP login for ");
          buffer.append(user);
          buffer.append(" user.");
          CenBdiLogMonitor.criticalError(buffer.toString(), true);
        }
      }
      else {
        done = false;
        buffer = new StringBuffer();
        buffer.append("Can't stablish connection on ");
        buffer.append(host);
        buffer.append(" host");
        CenBdiLogMonitor.criticalError(buffer.toString(), true);
      }
    }
    catch (FTPProtocolException pe) {
      // done stays true here, so an empty match counts as success.
      log.trace("No files found for " + filePattern + " pattern.");
    }
    catch (Exception e) {
      // Any other exception, including one raised while creating the client, makes the result
      // false.
      done = false;
      CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) +
                                     "]", true);
    }
    finally {
      // "bye" is sent when the interpreter was built, and the client is closed whichever branch was taken.
      log.trace("END deleteFile");
      command = new StringBuffer("bye");
      try {
        if (ftpCommand != null) {
          ftpCommand.interpreteCommand(command.toString());
        }
      }
      finally {
        if (ftp != null) {
          ftp.close();
        }
      }
    }
    return done;
  }

}
