/*
 * Fetches the files named by a load template and then disposes of them according to the template's
 * access mode: a local directory, a plain FTP server, or an FTP server reached through a proxy.
 * loadTemplateFiles picks the mode through getFiles. The two FTP modes download matching files
 * into the local working path stPath and return the local copies, while the direct mode returns
 * the files in place. After processing, renameDeleteTemplateFiles renames or deletes each file at
 * its source, and deleteFilesTemp removes the downloaded copies. Every remote step opens its own
 * connection and closes it in a finally block, so no connection is shared between calls.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.util.log.Log;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CenBdiPlantillaCargaLoadFileHelper {

	/**
	 * Message key and text of the business error raised when a direct-mode search finds no
	 * matching file.
	 */
	public static final String FILENOTFOUND = "FileNotFound";
	/**
	 * Transfer mode passed as the last argument whenever a plain FTP connection is opened.
	 */
	public static final String BIN = "bin";
	
  /**
   * Unwraps the template from its data holder and delegates to getFiles. stPath is the local
   * directory that receives FTP downloads, and the same path is expected later by
   * renameDeleteTemplateFiles for the FTP mode.
   */
  public static List loadTemplateFiles(final CenBdiPlantillaCargaData pCargaData, final CenRqHeaderData header, String stPath) throws Exception {
    List lstFiles = null;
    CenbdtPlantillaCarga pCarga = null;
    pCarga = pCargaData.getPCarga();
    lstFiles = getFiles(pCarga, header , stPath);    
    return lstFiles;
  } // loadTemplateFiles
  
  /**
   * Dispatches on the template's access mode with three independent checks. The header's
   * connection is used only to read the external server record for the two FTP modes. If the mode
   * matches none of the three, null is returned.
   */
  private static List getFiles(final CenbdtPlantillaCarga pCarga, final CenRqHeaderData header, String stPath) throws Exception {
    List lstFiles = null;
    if(pCarga.getAcceso().equals(CenBdiShared.getPlantillaDirecto())) {
      lstFiles = getFilesDirect(pCarga);
    } // Fin si
    if(pCarga.getAcceso().equals(CenBdiShared.getPlantillaFTP())) {
      CenbdtServidoresExternos sExterno = null;
      sExterno = CenbdtServidoresExternos.read(header.getConn(), pCarga.getIdServidor());
      lstFiles = getFilesFTP(pCarga, sExterno, stPath);
    } // Fin si
    if(pCarga.getAcceso().equals(CenBdiShared.getPlantillaProxyFTP())) {
      CenbdtServidoresExternos sExterno = null;
      sExterno = CenbdtServidoresExternos.read(header.getConn(), pCarga.getIdServidor());
      lstFiles = getFilesProxyFTP(pCarga, sExterno, stPath);
    } // Fin si
    return lstFiles;
  } // getFiles
  
  /**
   * Lists the files in the template's own path that match its file name, which may contain '*'
   * wildcards. An empty result is raised as a business error rather than returned, unlike the FTP
   * modes, which can hand back an empty list.
   */
  private static List getFilesDirect(final CenbdtPlantillaCarga pCarga) throws CenBusinessRuleException {
    List lstFiles = null;    
    final CenBdiPlantillaNameFilter filterName = new CenBdiPlantillaNameFilter(pCarga.getNombreFichero());
    lstFiles = CenFilesManagementHelper.obtainFilesFromPath(pCarga.getRuta(), filterName, false);
    if(lstFiles.isEmpty()) {
      throw new CenBusinessRuleException(-100, FILENOTFOUND, FILENOTFOUND);
    } // Fin si
    return lstFiles;
  } // getFilesDirect
  
  /**
   * Downloads the remote files in getRuta() that match the template name into stPath, then lists
   * stPath through the same name filter so the caller gets local File objects. If the server
   * record is missing or the connection does not open, the list stays empty.
   */
  private static List getFilesFTP(final CenbdtPlantillaCarga pCarga, final CenbdtServidoresExternos sExterno, String stPath) throws Exception {
    List lstFiles = null;    
    CenBdiFTPHelper ftp = null;
    lstFiles = new ArrayList();
    try {
      ftp = connectFTP(sExterno);
      if (ftp != null) {
        ftp.setFTPRemoteAndLocalDirectories(pCarga.getRuta(), stPath);
        ftp.mget(pCarga.getNombreFichero());
        final CenBdiPlantillaNameFilter filterName = new CenBdiPlantillaNameFilter(pCarga.getNombreFichero());
        lstFiles = CenFilesManagementHelper.obtainFilesFromPath(stPath, filterName, false);
      } // Fin si
    } finally {
      try {
        if (ftp != null) ftp.closeFTPConnection();
      } catch (final Exception ioe) {
        ftp = null;
      } // Fin try/catch
    } // Fin finally
    return lstFiles;
  } // getFilesFTP
  
  /**
   * Same flow as getFilesFTP, but through the proxy helper: it changes to getRuta() remotely and
   * gives mget the local stPath and the separator from CenBdiShared.
   */
  private static List getFilesProxyFTP(final CenbdtPlantillaCarga pCarga, final CenbdtServidoresExternos sExterno, String stPath) throws Exception {
    List lstFiles = null;    
    CenBdiProxyFTPHelper ftp = null;
    lstFiles = new ArrayList();
    try {
      ftp = connectProxyFTP(sExterno);
      if (ftp != null) {
        ftp.cd(pCarga.getRuta());
        ftp.mget(stPath, pCarga.getNombreFichero(), CenBdiShared.getSeparator());
        final CenBdiPlantillaNameFilter filterName = new CenBdiPlantillaNameFilter(pCarga.getNombreFichero());
        lstFiles = CenFilesManagementHelper.obtainFilesFromPath(stPath, filterName, false);
      } // Fin si
    } finally {
      try {
        if (ftp != null) ftp.close();
      } catch (final Exception ioe) {
        ftp = null;
      } // Fin try/catch
    } // Fin finally    
    return lstFiles;
  } // getFilesProxyFTP
  
  /**
   * Opens a plain FTP connection with the host, user and password from the server record, each
   * passed through CenBdiTranslateFilesHelper first. It returns null when the record is null or
   * openFTPConnection reports failure, so callers test for null; exceptions from opening are
   * rethrown unchanged.
   */
  private static CenBdiFTPHelper connectFTP(final CenbdtServidoresExternos sExterno) throws Exception {
    CenBdiFTPHelper ftp = null;
    boolean bFTPConnOpened = false;
    try {
      if (sExterno != null) {
        ftp = new CenBdiFTPHelper();
        bFTPConnOpened = ftp.openFTPConnection(
          CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getNombreMaquina()),
          CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getUsuario()),
          CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getPassword()), BIN);
      } // Fin si
      if(!bFTPConnOpened) ftp = null;
      return ftp;
    } catch (final Exception ex) {
      if(ftp != null && !bFTPConnOpened) ftp = null;
      throw ex;
    }
  } // connectFTP
  
  /**
   * Proxy counterpart of connectFTP. The proxy host and credentials come from CenBdiShared and are
   * read before the try, so a failure there is thrown before any helper exists. The target
   * server's fields go through the same translation, and null is returned on the same conditions.
   */
  private static CenBdiProxyFTPHelper connectProxyFTP(final CenbdtServidoresExternos sExterno) throws Exception {
    CenBdiProxyFTPHelper ftp = null;
    boolean bFTPConnOpened = false;
    final String sProxy = CenBdiShared.getProxy();
    final String sProxyUser = CenBdiShared.getProxyUser();
    final String sProxyPassw = CenBdiShared.getProxyPassw();
    try {
      if (sExterno != null) {
        ftp = new CenBdiProxyFTPHelper();
        bFTPConnOpened = ftp.open(sProxy, sProxyUser, sProxyPassw, 
          CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getNombreMaquina()),
          CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getUsuario()),
          CenBdiTranslateFilesHelper.getInstance().translate(sExterno.getPassword()), 2);
      } // Fin si
      if(!bFTPConnOpened) ftp = null;
      return ftp;
    } catch (final Exception ex) {
      if(ftp != null && !bFTPConnOpened) ftp = null;
      throw ex;
    }
  } // connectProxyFTP
  
  // Sustituye las mascaras $F, $f, $D y $d por la fecha actual en el formato correspondiente
  private static String processMasks(final String strPrefijo) {
    StringBuffer sbResult = null;
    sbResult = new StringBuffer(strPrefijo);
    // replaceAll is case-sensitive, so handling the uppercase masks first does not change the
    // result; each applyMask call reads the clock separately. For example, "ERR_$f_" becomes
    // "ERR_", then eight digits in yyyyMMdd order, then "_".
    sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$F", "yyyyMMddHHmm"));
    sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$f", "yyyyMMdd"));
    sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$D", "ddMMyyyyHHmm"));
    sbResult = new StringBuffer(applyMask(sbResult.toString(), "\\$d", "ddMMyyyy"));
    return sbResult.toString();
  } // processMasks
  
  /**
   * Formats the current time with strPattern and substitutes it for every match of the regex
   * strMask. The dollar in each mask is escaped because a bare $ is an end-of-input anchor in a
   * regex.
   */
  private static String applyMask(final String strPrefijo, final String strMask, final String strPattern) {
    String strReplace = "";
    String strProcessed = "";
    Date dtNow = null;
    dtNow = new Date();
    strReplace = CenBdiPlantillaCargaHelper.convertDateToString(dtNow, strPattern);
    strProcessed = strPrefijo.replaceAll(strMask, strReplace);
    return strProcessed;
  } // applyMask
  
  /**
   * Disposes of one processed file at its source. Without errors, renaming takes precedence, so a
   * template with both the rename and delete flags set only renames. With errors the file is never
   * deleted: it is renamed with the error prefix if that flag is set, and otherwise left
   * untouched.
   */
  public static boolean renameDeleteTemplateFiles(final CenBdiPlantillaCargaData pCargaData, final File file, final boolean errors, final Connection conn, String stPath) throws Exception {
    boolean boDeleted = false;
    CenbdtPlantillaCarga pCarga = null;
    pCarga = pCargaData.getPCarga();
    if (!errors) {
      if (pCarga.getRenombrarFichero()) {
        renameFiles(pCarga, file, conn, stPath, pCarga.getPrefijoFichero());
      } else if (pCarga.getBorrarFichero()) {
        deleteFiles(pCarga, file, conn, stPath);
      } // Fin si
    } else {
      if (pCarga.getRenombrarError()) {
        renameFiles(pCarga, file, conn, stPath, pCarga.getPrefijoError());
      } // Fin si
    } // Fin si
    return boDeleted;
  } // renameDeleteTemplateFiles
  
  /**
   * Builds the final prefix, defaulting to "READ_" when none is configured, expands its date
   * masks, and routes to the rename for the template's mode. In the FTP modes the new name is
   * prefix plus the original name. For example, prefix "OK_$f" on data.txt gives "OK_", eight date
   * digits, then "data.txt".
   */
  private static void renameFiles(final CenbdtPlantillaCarga pCarga, final File file, final Connection conn, String stPath, final String prefFich) throws Exception {
    StringBuffer sbPrefijo = null;
    String stPrefFich = prefFich;    
    Log.getInstance().trace("Renombramos el Fichero: " + file.getPath());
    if (stPrefFich == null || stPrefFich.equals("")) stPrefFich = "READ_";
    sbPrefijo = new StringBuffer(processMasks(stPrefFich)); 
    if(pCarga.getAcceso().equals(CenBdiShared.getPlantillaDirecto())) {
      renameFilesDirect(file, sbPrefijo.toString());
    } // Fin si
    if(pCarga.getAcceso().equals(CenBdiShared.getPlantillaFTP())) {
      CenbdtServidoresExternos sExterno = null;
      sExterno = CenbdtServidoresExternos.read(conn, pCarga.getIdServidor());
      renameFilesFTP(pCarga, sExterno, file, stPath, sbPrefijo.toString());
    } // Fin si
    if(pCarga.getAcceso().equals(CenBdiShared.getPlantillaProxyFTP())) {
      CenbdtServidoresExternos sExterno = null;
      sExterno = CenbdtServidoresExternos.read(conn, pCarga.getIdServidor());
      renameFilesProxyFTP(pCarga, sExterno, file, sbPrefijo.toString());
    } // Fin si
  } // renameFiles
  
  /**
   * A null result from addPrefixToFileName means the rename did not happen, and this is reported
   * through CenBdiLogMonitor.businessError.
   */
  private static void renameFilesDirect(final File file, final String strPrefijo) throws CenBusinessRuleException {
    File fileRenamed = null;
    fileRenamed = CenFilesManagementHelper.addPrefixToFileName(file, strPrefijo);
    if(fileRenamed == null) {
      CenBdiLogMonitor.businessError("No se ha podido cambiar de nombre el Fichero: " + file.getPath(), true);
    } else {
      Log.getInstance().trace("Fichero renombrado como: " + fileRenamed.getPath());
    } // Fin si
  } // renameFilesDirect
  
  /**
   * Renames the remote file in getRuta(), found by the local file's name. stPath is passed only
   * because setFTPRemoteAndLocalDirectories takes both directories.
   */
  private static void renameFilesFTP(final CenbdtPlantillaCarga pCarga, final CenbdtServidoresExternos sExterno, final File file, String stPath, final String strPrefijo) throws Exception {    
    CenBdiFTPHelper ftp = null;
    try {
      ftp = connectFTP(sExterno);
      if (ftp != null) {
        ftp.setFTPRemoteAndLocalDirectories(pCarga.getRuta(), stPath);
        ftp.rename(file.getName(), strPrefijo + file.getName());
      } // Fin si
    } finally {
      try {
        if (ftp != null) ftp.closeFTPConnection();
      } catch (final Exception ioe) {
        ftp = null;
      } // Fin try/catch
    } // Fin finally
  } // renameFilesFTP
  
  /**
   * Proxy counterpart of renameFilesFTP; no local path is needed because only the remote directory
   * is changed.
   */
  private static void renameFilesProxyFTP(final CenbdtPlantillaCarga pCarga, final CenbdtServidoresExternos sExterno, final File file, final String strPrefijo) throws Exception {
    CenBdiProxyFTPHelper ftp = null;
    try {
      ftp = connectProxyFTP(sExterno);
      if (ftp != null) {
        ftp.cd(pCarga.getRuta());
        ftp.rename(file.getName(), strPrefijo + file.getName());
      } // Fin si
    } finally {
      try {
        if (ftp != null) ftp.close();
      } catch (final Exception ioe) {
        ftp = null;
      } // Fin try/catch
    } // Fin finally
  } // renameFilesProxyFTP
  
  /**
   * Same three-way dispatch as renameFiles, reading the server record through the passed
   * connection for the FTP modes.
   */
  private static void deleteFiles(final CenbdtPlantillaCarga pCarga, final File file, final Connection conn, String stPath) throws Exception {
    if(pCarga.getAcceso().equals(CenBdiShared.getPlantillaDirecto())) {
      deleteFilesDirect(file);
    } // Fin si
    if(pCarga.getAcceso().equals(CenBdiShared.getPlantillaFTP())) {
      CenbdtServidoresExternos sExterno = null;
      sExterno = CenbdtServidoresExternos.read(conn, pCarga.getIdServidor());
      deleteFilesFTP(pCarga, sExterno, file, stPath);
    } // Fin si
    if(pCarga.getAcceso().equals(CenBdiShared.getPlantillaProxyFTP())) {
      CenbdtServidoresExternos sExterno = null;
      sExterno = CenbdtServidoresExternos.read(conn, pCarga.getIdServidor());
      deleteFilesProxyFTP(pCarga, sExterno, file);
    } // Fin si
  } // deleteFiles
  
  private static void deleteFilesDirect(final File file) throws CenBusinessRuleException {
    Log.getInstance().trace("Eliminamos el Fichero: " + file.getPath());
    file.delete();
  } // deleteFilesDirect
  
  /**
   * Deletes the remote file in getRuta() by the local file's name, opening and closing a
   * connection for this single call.
   */
  private static void deleteFilesFTP(final CenbdtPlantillaCarga pCarga, final CenbdtServidoresExternos sExterno, final File file, String stPath) throws Exception {
    CenBdiFTPHelper ftp = null;
    try {
      ftp = connectFTP(sExterno);
      if (ftp != null) {
        ftp.setFTPRemoteAndLocalDirectories(pCarga.getRuta(), stPath);
        ftp.delete(file.getName());
      } // Fin si
    } finally {
      try {
        if (ftp != null) ftp.closeFTPConnection();
      } catch (final Exception ioe) {
        ftp = null;
      } // Fin try/catch
    } // Fin finally
  } // deleteFilesFTP
  
  private static void deleteFilesProxyFTP(final CenbdtPlantillaCarga pCarga, final CenbdtServidoresExternos sExterno, final File file) throws Exception {
    CenBdiProxyFTPHelper ftp = null;
    try {
      ftp = connectProxyFTP(sExterno);
      if (ftp != null) {
        ftp.cd(pCarga.getRuta());
        ftp.delete(file.getName());
      } // Fin si
    } finally {
      try {
        if (ftp != null) ftp.close();
      } catch (final Exception ioe) {
        ftp = null;
      } // Fin try/catch
    } // Fin finally
  } // deleteFilesProxyFTP

  /**
   * Removes the local copies downloaded by the FTP modes. In direct mode the listed files are the
   * originals, so nothing is deleted here. The mode test comes first, so lstFiles is dereferenced
   * only in the FTP modes and must be non-null there.
   */
  public static void deleteFilesTemp(final CenbdtPlantillaCarga pCarga, final List lstFiles) throws CenBusinessRuleException {
    File file = null;
    if((pCarga.getAcceso().equals(CenBdiShared.getPlantillaFTP())
        || pCarga.getAcceso().equals(CenBdiShared.getPlantillaProxyFTP()))
       && !lstFiles.isEmpty()) {
      for(int i = 0; i < lstFiles.size(); i++) {
        file = (File)lstFiles.get(i);
        Log.getInstance().trace("Eliminamos Fichero: " + file.getPath());
        file.delete();
      } // Fin for 
    } // Fin si
  } // deleteFilesTemp
  
} // CenBdiPlantillaCargaLoadFileHelper
