/*
 * Writes text buffers to local files and uploads them by FTP to the destination configured for SAP
 * sending, and can also delete a file from that destination. sendData loops over the keys of the
 * input map, builds a file name per key and calls sendFTP. sendFTP reads the FTP settings row for
 * its file code, writes the buffer to a local folder and then calls sendFile to upload it.
 * sendFile and deleteFile both run the host, user, password and directory through
 * CenBdiTranslateFilesHelper before using them.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.FTPConnection;

import isf.servlets.BusinessRuleException;
import isf.util.PathNotFoundException;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenCmbSendSapFtp implements CenCmbSendInterfaceSap {

	public CenCmbSendSapFtp() {
	}

	/**
	 * Envio de datos a SAP.
	 * 
	 * @param hmData
	 * @param conn
	 * @param idTypeInformation
	 * @return
	 */
	@Override
	public Map sendData(Map hmData, Connection conn, String idTypeInformation) {
		// Each input key maps to a two-element list: the file name used, then a Boolean for upload
		// success. A failure thrown partway through is only printed, so entries already stored for
		// earlier keys are still returned.
		Map hmResult = new HashMap();
		String strFileName = null;
		StringBuffer sbData = null;
		try {
			ResourceBundle errorBundle = null;
			errorBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale("es", "ES"));
			// If this constant equals "S", a timestamp is added to every file name. The date and
			// the time come from two separate clock calls.
			String strMejFormatoFicheroSap = CenCmbShared.getGlobalCteString(
					conn,
					"MEJ_V2012_RQ18_FORMATO_FICHERO_SAP",
					errorBundle);

			Iterator iter = hmData.keySet().iterator();
			while (iter.hasNext()) {
				String strKey = (String) iter.next();

				List lstValues = new ArrayList();
				// FichName -> UFOCEN_<idTypeInformation>_<clave>
				strFileName = "UFOCEN_" + idTypeInformation + "_" + strKey;
				// Example: with idTypeInformation "07", key "123" and the flag "S", the name
				// becomes "UFOCEN_07_123_" followed by the date as ddMMyyyy, an underscore and the
				// time as HHmmss. With any other flag value it stays "UFOCEN_07_123".
				if(strMejFormatoFicheroSap.equals("S")){
						strFileName  = strFileName +"_"+ CenCmbDate.getDateString(CenCmbDate.getCurrentDate(),"ddMMyyyy") +"_"+
											CenCmbDate.getDateString(CenCmbDate.getCurrentDateTime(),"HHmmss");
				}
				lstValues.add(strFileName);

				// The value under each key must be a StringBuffer, or the cast throws.
				sbData = (StringBuffer) hmData.get(strKey);
				// Send fichero a FTP y guardar el retorno (si ha ido todo OK o no).
				if (sendFTP(conn, strFileName, sbData,
						"SEND_SAP", Log.getInstance()))
					lstValues.add(Boolean.TRUE);
				else
					lstValues.add(Boolean.FALSE);

				hmResult.put(strKey, lstValues);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hmResult;
	}

	/**
	 * Returns false if no configuration row exists or the local file cannot be created. I/O, path
	 * and SQL errors are logged and rethrown as BusinessRuleException with code 1.
	 */
	private boolean sendFTP(Connection conn, String strNameFile,
			StringBuffer sbData, String strCodFile, Log log)
			throws BusinessRuleException {

		log.trace("BEGIN sendFTP");
		FileOutputStream fileOutput = null;
		DataOutputStream dataOutput = null;
		boolean lbResult = false;
		try {
			// Buscar la configuracion FTP del fichero.
			String strWhere = "COD_FICHERO = '" + strCodFile + "'";

			List aFtp = CencmbInterfaseFtp.search(conn, strWhere, "");
			CencmbInterfaseFtp cmbInterfaseFtp = null;
			// Only the first matching row is used when several share the file code.
			if (aFtp.isEmpty())
				log
						.error("ERROR!!: No hay datos en CencmbInterfaseFtp");
			else
				cmbInterfaseFtp = (CencmbInterfaseFtp) aFtp.get(0);

			// Send fichero.
			if (cmbInterfaseFtp != null) {
				String sPathLocal = CenCmbShared
						.getProperty(
								"ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper",
								"path");
				// The local folder comes from a property, and the file carries no extension here.
				File fileSend = new File(sPathLocal, strNameFile);
				// Any older file with the same name is removed first, because createNewFile
				// returns false for a file that already exists.
				if (fileSend.exists())
					fileSend.delete();
				
				if (fileSend.createNewFile()) {
					fileOutput = new FileOutputStream(fileSend);
					dataOutput = new DataOutputStream(fileOutput);
					// writeBytes keeps only the low byte of each char, so characters outside one
					// byte are not written intact.
					dataOutput.writeBytes(sbData.toString());
					dataOutput.flush();
					dataOutput.close();

					fileOutput.close();
					// Send Fichero.
					lbResult = sendFile(cmbInterfaseFtp, strNameFile,
							sPathLocal, log);
				} else {
					// ERROR
					log.trace("sendFTP: No se puede crear el fichero:"+strNameFile+" en el directorio "+sPathLocal);
				}
			}
		} catch (IOException e) {
			log.error(e.getMessage());
			e.printStackTrace();
			throw new BusinessRuleException(1L,e.getMessage(),e.getMessage());
		}
		catch (PathNotFoundException e) {
			log.error(e.getMessage());
			e.printStackTrace();
			throw new BusinessRuleException(1L,e.getMessage(),e.getMessage());
		} 
		catch (SQLException e) {
			log.error(e.getMessage());
			e.printStackTrace();
			throw new BusinessRuleException(1L,e.getMessage(),e.getMessage());
		}
		finally {
			// This closes the output stream again when the try block exits early. Closing a
			// FileOutputStream that is already closed has no effect.
			try {
				if (fileOutput != null)
					fileOutput.close();
			} catch (IOException e) {
				log.error(e.getMessage());
				e.printStackTrace();
			}
		}

		log.trace("END sendFTP");
		return lbResult;
	}

	/**
	 * Envio de fichero a FTP.
	 * 
	 * @param cmbInterfaseFtp
	 * @param strFileName
	 * @param strPath
	 * @param log
	 * @return
	 * @throws IOException
	 * @throws BusinessRuleException
	 */
	public static boolean sendFile(CencmbInterfaseFtp cmbInterfaseFtp,
			String strFileName, String strPath, Log log) throws IOException,
			BusinessRuleException {

		boolean lbResult = false;
		// Credentials and host are stored in translatable form and resolved at call time.
		String sHost = CenBdiTranslateFilesHelper.getInstance().translate(
				cmbInterfaseFtp.getHost());
		int puerto = (int) cmbInterfaseFtp.getPuerto();
		String sUsuario = CenBdiTranslateFilesHelper.getInstance().translate(
				cmbInterfaseFtp.getUsuario());
		String sPassword = CenBdiTranslateFilesHelper.getInstance().translate(
				cmbInterfaseFtp.getPassword());

		FTPConnection ftpConnection = new FTPConnection();
		ftpConnection.connect(sHost, puerto);
		if (ftpConnection.login(sUsuario, sPassword)) {
			String strFicheroRemoto = null;
			
			// Example: with directory "/in", name "UFOCEN_07_123" and extension ".txt", the remote
			// path is "/in/UFOCEN_07_123.txt". The local source keeps the name without the
			// extension.
			if (cmbInterfaseFtp.isNullExtensionFichero())
				strFicheroRemoto = CenBdiTranslateFilesHelper.getInstance()
											.translate(cmbInterfaseFtp.getDirectorio())
									+ "/" + strFileName;
			else
				strFicheroRemoto = CenBdiTranslateFilesHelper.getInstance()
											.translate(cmbInterfaseFtp.getDirectorio())
									+ "/" + strFileName
									+ cmbInterfaseFtp.getExtensionFichero();
			String strFicheroLocal = new File(strPath, strFileName).getPath();
			if (ftpConnection.uploadFile(strFicheroRemoto, strFicheroLocal)) {
				lbResult = true;
				log.trace(strFicheroLocal + " uploaded to "
						+ strFicheroRemoto);
			} else
				log.error("IOErrorStream ftp://" + sHost + ":"
						+ puerto + strFicheroRemoto);
		} else
			log.error("FTP login (" + sHost + ":" + puerto
					+ " usr: " + sUsuario + ")");

		// Disconnect runs whether login or upload succeeded or not.
		if (ftpConnection != null)
			ftpConnection.disconnect();

		return lbResult;
	}

	/**
	 * Writes each buffer to "PROBANDO_<key>.txt" in the root of drive C and maps the key to TRUE.
	 * The first write error stops the loop and is rethrown as BusinessRuleException.
	 */
	private Map buildFile(Map hmData) throws BusinessRuleException,
			SQLException {

		FileOutputStream fileOutput = null;
		DataOutputStream dataOutput = null;
		Map hmResult = new HashMap();
		
		File file = null;
		String strFileName = null;
		StringBuffer sbData = null;
		Iterator iter = hmData.keySet().iterator();
		while (iter.hasNext()) {
			String strKey = (String) iter.next();
			strFileName = "PROBANDO_" + strKey + ".txt";
			file = new File("C:/", strFileName);

			try {
				sbData = (StringBuffer) hmData.get(strKey);
				fileOutput = new FileOutputStream(file);
				dataOutput = new DataOutputStream(fileOutput);
				dataOutput.writeBytes(sbData.toString());
				dataOutput.flush();
				dataOutput.close();
				fileOutput.close();
				hmResult.put(strKey, Boolean.TRUE);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw new BusinessRuleException(e.getMessage(), 1L);

			} catch (IOException e) {
				e.printStackTrace();
				throw new BusinessRuleException(e.getMessage(), 1L);
			}

		}
		return hmResult;
	}
	

	/**
	 * Deletes the named file from the remote directory of the "SEND_SAP" configuration. The name
	 * is passed as given, and no configured extension is added.
	 */
	public static boolean deleteFile(Connection conn, String strFileName) {
		boolean booOK = true;
		CenBdiFTPHelper ftp = null;
		CencmbInterfaseFtp cmbInterfaseFtp = null;
		String strWhere = "COD_FICHERO = 'SEND_SAP'";
		try {
			// Lookup errors are only printed; without a row, nothing is attempted.
			List aFtp = CencmbInterfaseFtp.search(conn, strWhere, "");
			if (!aFtp.isEmpty())
				cmbInterfaseFtp = (CencmbInterfaseFtp) aFtp.get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cmbInterfaseFtp != null) {

			try {
				ftp = new CenBdiFTPHelper();

				// The connection is opened in "bin" mode. The remote directory must be set before
				// delete, because only the bare file name is passed.
				if (ftp.openFTPConnection(CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getHost()),
						CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getUsuario()),
						CenBdiTranslateFilesHelper.getInstance().translate(cmbInterfaseFtp.getPassword()),
						"bin")) {
					if (ftp != null) {
						ftp.setRemoteDir( CenBdiTranslateFilesHelper.getInstance().translate(
								cmbInterfaseFtp.getDirectorio()));

						ftp.delete(strFileName);
					}
				}

			} catch (UnavailableFTPClientException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (ftp != null)
						ftp.closeFTPConnection();

				} catch (Exception ioe) {
					// Close failures are discarded.
					ftp = null;
				}
			}
		}

		// booOK is never reassigned, so the result is true whether or not the delete took place.
		return booOK;
	}
}
