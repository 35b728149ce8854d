package com.cydenex.ocen.mam.xunta.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiProxyFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaCentral;
import com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaParameters;
import com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaStationParam;
import com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaStations;
import com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaStparamCv;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Esta clase tiene el API que maneja todos los procesos de comunicación con
 * la Xunta de Galicia.
 */
public class CenMamXuntaMethodsHelper {
	/** Capacidad inicial por defecto de las listas */
	private static final int _INITIAL_SIZE = 10;
	private static final String _XUNTA_NODE = "ocen.medioambiente.CenMamXuntaComunicate";
	private static final String _COMUNIC_TEMP_DIRECTORY = "comunicateDirectory";
	private static final String _EXT_PDD = "PDD";
	private static final String _EXT_PRO = "PRO";
	private static final String _P_EXT_PRO = ".PRO";
	private static final String _P_EXT_PDD = ".PDD";
	private static final String _EXT_PER = ".PER";
	private static final String _EXT_FDT = ".FDT";
	private static final String _EXT_FDB = ".FDB";
	private static final String _STATION_SEPARATOR = "---.---";
	private static final String _USER_NAME = "userName";
	private static final String _LANGUAGE_CODE="languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _USER_ID = "userId";
	private static final String _PROFILE = "dbProfile";
	private static final String _PROFILE_ID = "userId";
	private static final String _SPACE = " ";
	private static final int _FIABILITY = 100;
	private static final String _CV_TEMPORALY="T";
	private static final int _HOURS_PER_PERIOD = 2;
	private static final String _CONSTANT_NEGATIVE = "0.00E+00";
	
	/**
	 * This method returns a vector whith the Xunta Central. If connection
	 * to BD has problems, a empty vector is returned
	 * 
	 * @param pBatchSessObject com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject
	 * @return Vector whith a records
	 */
	public static List getXuntaCentral(CenMamBatchSessionObject pBatchSessObject){
		List vecResult = new Vector(_INITIAL_SIZE);
		try{
			// Only active centrals. On an SQL error the empty starting vector is returned.
			vecResult = com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaCentral.search(
				pBatchSessObject.getConnection(),
				"ACTIVE=1", null);
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return vecResult;
	}
	
	/**
	 * Process the most recent PRO file if exists
	 * 
	 * @param pXuntaCentral
	 */
	public static void processFiles(CenmamXuntaCentral pXuntaCentral, CenMamBatchSessionObject pBatchSessObject)
		throws CenBusinessRuleException{
		File filePRO = null;
		
		// 1. Get all PRO files
		ArrayList filesPRO = getTypeFiles(getWorkDirectory(pXuntaCentral.getLocalDirectory()), _EXT_PRO);
		Log.getInstance().trace("[XUNTA - INFO] Files to be processed: " + filesPRO);
		filePRO = clearFilesPro(filesPRO);
		// Only the latest PRO file is processed. The older ones passed over have been deleted.
		if (filePRO != null){

			// 2. Process PRO file got it 
			Log.getInstance().trace("[XUNTA - INFO] Processing File : "
			 + filePRO.getName() + "(PRO file)");
			processPRO(filePRO, pXuntaCentral, pBatchSessObject);
		}
	}
	
	/**
	 * Get Files of type receivied as parameter (extension) with work Directory
	 * of zone receivied as parameter
	 *    
	 * @param strWorkLocalDirectory
	 * @param strExtension
	 * @return Array of Files
	 */
	public static ArrayList getTypeFiles(String strWorkLocalDirectory, String strExtension){
		File oFile = null;
		File[] filesExt = null;
		oFile = new File(strWorkLocalDirectory);
		FiltroExtension filtro = new FiltroExtension(strExtension);
		filesExt = oFile.listFiles(filtro);
				
		return getFilesArrayList(filesExt);
	}
	
	/**
	 * Al get files by FTP we write all files with extention PDD and for each
	 * file we delete the file in the FTP server, then, the FTP communication is closed
	 * and all PDD files from WORK DIRECTORY are renamed to PRO files.
	 * 
	 * @param pXuntaCentral
	 * @throws IOException 
	 */
	public static boolean getFilesByFTP(CenmamXuntaCentral pXuntaCentral) throws IOException{
		StringBuffer sbCommand = new StringBuffer();
		boolean booExistFiles = false;
		IFTPClient ftp = createFTPConnection(pXuntaCentral);
		
		if (ftp == null) return false;
		
		FTPCommandInterpreter ftpCommand = new FTPCommandInterpreter(ftp);
		try{
			
			if (pXuntaCentral.getRemoteDirectory() != null){
				try{
					sbCommand = new StringBuffer();
					sbCommand.append("cd "+CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()));
					ftpCommand.interpreteCommand(sbCommand.toString());
				}catch(IOException ex){
					Log.getInstance().trace(
					"[XUNTA - ERROR] Remote Directory not found: "
					+CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()));
				}
			}
			
			if (pXuntaCentral.getLocalDirectory() != null){
				sbCommand = new StringBuffer();
				String strWorkDir=getWorkDirectory(pXuntaCentral.getLocalDirectory());
				sbCommand.append("lcd " + strWorkDir);
				if (!ftpCommand.interpreteCommand(sbCommand.toString())){
					Log.getInstance().trace(
					"[XUNTA - ERROR] Local Directory not found: "
					+pXuntaCentral.getLocalDirectory());
					return false;
				}
				
			}
			
			sbCommand = new StringBuffer();
			sbCommand.append("prompt off off");
			ftpCommand.interpreteCommand(sbCommand.toString());
			sbCommand = new StringBuffer();
			sbCommand.append("mget *"+_EXT_PDD);
			if (!ftpCommand.interpreteCommand(sbCommand.toString())) return false;
			// Set once the commands ran and mget reported success. True does not mean any file was
			// actually downloaded.
			booExistFiles = true;
			
			// Borramos los ficheros descargados en el servidor
			sbCommand = new StringBuffer();
			sbCommand.append("mdelete *"+_P_EXT_PDD);
			ftpCommand.interpreteCommand(sbCommand.toString());
			
			// renombramos todos los ficheros
			renameLocalPDDtoPRO(pXuntaCentral);
			
		}catch(IOException ex){
			Log.getInstance().trace("[XUNTA - INFO] Not Found files.");
		}finally{
			// Runs on every path, so the session is closed after both success and error.
			sbCommand = new StringBuffer("bye");
			ftpCommand.interpreteCommand(sbCommand.toString());
			ftp.close();
		}
		
		return booExistFiles;
	}
	
	/**
	 * Al get files by Proxy FTP we write all files with extention PDD and for each
	 * file we delete the file in the FTP server, then, the FTP communication is closed
	 * and all PDD files from WORK DIRECTORY are renamed to PRO files.
	 * 
	 * @param pXuntaCentral
	 * @throws IOException 
	 */
	public static boolean getFilesByProxyFTP(CenmamXuntaCentral pXuntaCentral) throws IOException{
		
		boolean booExistFiles = false;
		CenBdiProxyFTPHelper ftp = createProxyFTPConnection(pXuntaCentral);
		
		if (ftp == null) return false;
		try{
			if (CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()) != null){
				try{
					ftp.cd(CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()));
				}catch(IOException ex){
					Log.getInstance().trace(
					"[XUNTA - ERROR] Remote Directory not found: "
					+CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()));
				}
			}
			
			// With no local directory, mget receives an empty work directory.
			String strWorkDir="";
			if (pXuntaCentral.getLocalDirectory() != null){
				strWorkDir=getWorkDirectory(pXuntaCentral.getLocalDirectory());
			}
			String[] strFiles = ftp.mget(strWorkDir, _EXT_PDD);
			
			// Borramos los ficheros descargados en el servidor
			for(int i=0;i<strFiles.length;i++){
				// Only the names returned by mget are deleted on the server.
				ftp.delete(strFiles[i]);
			}
			
			// As with plain FTP, true means the transfer ran without an IOException, not that
			// files arrived.
			booExistFiles = true;
			// renombramos todos los ficheros
			renameLocalPDDtoPRO(pXuntaCentral);
		}catch(IOException ex){
			Log.getInstance().trace("[XUNTA - INFO] Not Found files.");
		}finally{
			ftp.close();
		}
		return booExistFiles;
	}
	
	/**
	* This method rename all PDD files from WORK DIRECOTRY
	*
	* @param pXuntaCentral It is used for workDirectory        
	*/		
	private static void renameLocalPDDtoPRO(CenmamXuntaCentral pXuntaCentral) {
		ArrayList filesPDD = null;
		File oFilePDD = null;
		
		filesPDD = getTypeFiles(getWorkDirectory(pXuntaCentral.getLocalDirectory()), _EXT_PDD);
		int nFiles = filesPDD.size();
		
		if (nFiles > 0){
			for (int i=0; i< nFiles; i++){
				oFilePDD = (File)filesPDD.get(i);
				// After a successful rename the PDD name no longer exists, so the delete that
				// follows has no file to remove.
				renameFile(oFilePDD, _P_EXT_PRO);
				oFilePDD.delete();
			}
		}
	}


	/**
	 * Get work directory for temporal files. It´s root is in ocen.properties file 
	 * in node receivied as parameter
	 * @param strLocalDirectory de la tabla CENMAM_XUNTA_CENTRAL
	 * @return The working Directory
	 */
	public static String getWorkDirectory(String strLocalDirectory){
		StringBuffer sRoot = new StringBuffer();
		String strTempDirectory = null;
		
		strTempDirectory = Properties_helper.getPropertyFromNode(
			_XUNTA_NODE, _COMUNIC_TEMP_DIRECTORY); 
		sRoot.append(strTempDirectory);
		
		File dirRoot = new File(sRoot.toString());
		if (dirRoot.exists() == false) {
			Log.getInstance().trace(
				"[XUNTA-ERROR] Root Directory " + sRoot.toString()+
				" not exists (ocen.properties)");
			// Null when the root from ocen.properties is missing or ComXunta cannot be created.
			return null;
		}
		// The path is <root>/ComXunta/<local>/ with a trailing separator. Callers append file
		// names directly; a root of /data and local C1 give /data/ComXunta/C1/.
		sRoot.append(System.getProperty("file.separator"));
		sRoot.append("ComXunta");
		
		File dirComunicateDirectory = new File(sRoot.toString());
		if (dirComunicateDirectory.exists() == false) {
			Log.getInstance().trace(
				"[XUNTA-WARNING] Directory " + sRoot.toString()+
				" not exists");
			if((dirComunicateDirectory.mkdir()) == false) {
				Log.getInstance().trace(
					"[XUNTA-WARNING] Directory " + sRoot.toString()+
					" NOT created");
				return null;
			}else{
				Log.getInstance().trace(
					"[XUNTA-WARNING] Directory " + sRoot.toString()+
					" created");
			}
		}
		sRoot.append(System.getProperty("file.separator"));
		sRoot.append(strLocalDirectory);
		
		File dirLocal = new File(sRoot.toString());
		if (dirLocal.exists() == false) {
			Log.getInstance().trace(
				"[XUNTA-WARNING] Directory " + sRoot.toString()+
				" not exists and it create");
			dirLocal.mkdir();
		}
		sRoot.append(System.getProperty("file.separator"));
						
		return sRoot.toString();
		
	}


	/**
	 * Create connection to FTP
	 * 
	 * @param pXuntaCentral
	 * @return Null if connection has problems or ftp connection
	 * @throws IOException 
	 */
	private static IFTPClient createFTPConnection(CenmamXuntaCentral pXuntaCentral)
		throws IOException{
		IFTPClient ftp = null;
		FTPCommandInterpreter ftpCommand = null;
		StringBuffer sbCommand = new StringBuffer();
		String host = CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteIp());
		String user = CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getUserXunta());
		String pwd = CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getPasswordXunta());
		// The port is only used in the log text; the open command sends the host alone.
		int port = 21;
		
		if (host == null
			|| user == null
			|| pwd == null){
			Log.getInstance().trace("Some parameters aren´t defined to create FTP connection"
				+"Host: " + host
				+" User: " + user);
			return null;
		}
		
		
		try {
			FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
			ftp = ftpFactory.getFTPClient();
			ftpCommand = new FTPCommandInterpreter(ftp);
			sbCommand.append("open ");
			sbCommand.append(host);
			if (!ftpCommand.interpreteCommand(sbCommand.toString())){
				Log.getInstance().trace("[XUNTA - ERROR] Error FTP Connection in Host: "
				+ host
				+ " Port: "
				+ port);
				return null;
			}
			sbCommand = new StringBuffer();
			sbCommand.append("debug on");
			ftpCommand.interpreteCommand(sbCommand.toString());
			sbCommand = new StringBuffer();
			sbCommand.append("login "+user+ " "+pwd);
			// Null after a failed open or login. The password is never logged.
			if (! ftpCommand.interpreteCommand(sbCommand.toString())){
				Log.getInstance().trace("[XUNTA - ERROR] Error FTP Login User: "
				+ user);
				return null;
			}
		}catch (UnavailableFTPClientException ex) {
			ex.printStackTrace();
			return null;
		}
		
		return ftp;
	}
	
	/**
	 * Create connection to Proxy FTP
	 * 
	 * @param pXuntaCentral
	 * @return Null if connection has problems or ftp connection
	 * @throws IOException 
	 */
	private static CenBdiProxyFTPHelper createProxyFTPConnection(CenmamXuntaCentral pXuntaCentral)
		throws IOException{
		
		CenBdiProxyFTPHelper ftp = null;
		String sProxy = CenBdiShared.getProxy();
		String sProxyUser = CenBdiShared.getProxyUser();
		String sProxyPassw = CenBdiShared.getProxyPassw();
		String host = CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteIp());
		String user = CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getUserXunta());
		String pwd = CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getPasswordXunta());
		
		if (host == null
			|| user == null
			|| pwd == null){
			Log.getInstance().trace("Some parameters aren´t defined to create FTP connection"
				+"Host: " + host
				+" User: " + user);
			return null;
		}
		
		ftp = new CenBdiProxyFTPHelper();
		boolean ftpConnect = ftp.open(sProxy, sProxyUser, 
						 sProxyPassw, host, user, pwd);
		if (!ftpConnect){
		    Log.getInstance().trace("[XUNTA - ERROR] Error FTP Connection in Host: "
				+ host);
			return null;
			}
		return ftp;
	}

	
	/**
	 * Una vez creada la conexion al FTP este metodo 
	 * sube los ficheros con las extensiones recibidas,
	 * se suben y se borran
	 * 
	 * 
	 * @param pXuntaCentral
	 * @throws IOException 
	 */
	private static void uploadFiles(CenmamXuntaCentral pXuntaCentral, Vector vExtensions)
		throws IOException{
		
		StringBuffer sbCommand = new StringBuffer();
		FTPCommandInterpreter ftpCommand = null;
		String profileDB = "";
		CenMamBatchSessionObject bsoConnection = null;
		
		IFTPClient ftp = createFTPConnection(pXuntaCentral);
		if (ftp == null) return;
		try {
			ftpCommand = new FTPCommandInterpreter(ftp);
			if (CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()) != null){
				try{
					sbCommand = new StringBuffer();
					sbCommand.append("cd "+CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()));
					ftpCommand.interpreteCommand(sbCommand.toString());
				}catch(IOException ex){
					Log.getInstance().trace(
					"[XUNTA - ERROR] Remote Directory not found: "
					+CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()));
					ex.printStackTrace();
				}
			}
			if (pXuntaCentral.getLocalDirectory() != null){
				String strWorkDir = null;
				try{
					sbCommand = new StringBuffer();
					strWorkDir=getWorkDirectory(pXuntaCentral.getLocalDirectory());
					sbCommand.append("lcd " + strWorkDir);
					ftpCommand.interpreteCommand(sbCommand.toString());					
				}catch(IOException ex){
					Log.getInstance().trace(
					"[XUNTA - ERROR] Local Directory not found: "
					+strWorkDir);
					ex.printStackTrace();
				}
			}
			sbCommand = new StringBuffer();
			sbCommand.append("prompt off off");
			ftpCommand.interpreteCommand(sbCommand.toString());
			try{
				String strExt = null;
				ArrayList filesUP = null;
				File oFileUp = null;
				
				for (int i=0; i< vExtensions.size(); i++){
					strExt = (String)vExtensions.get(i);
					
					// subimos los archivos y borramos en local
					filesUP = getTypeFiles(getWorkDirectory(pXuntaCentral.getLocalDirectory()),strExt);
					for (int j=0; j < filesUP.size(); j++){
						sbCommand = new StringBuffer();
						oFileUp = (File)filesUP.get(j);
						sbCommand.append("put "+oFileUp.getName());
						// A failed put stops the upload; the local file is deleted only after
						// the command succeeds.
						if (!ftpCommand.interpreteCommand(sbCommand.toString())){
							throw new IOException("put " + oFileUp.getName());
						}
						Log.getInstance().trace(
							"[XUNTA - INFO] Upload File "
							+ oFileUp.getName()
							+ " and "
							+ "delete in local directory");
						oFileUp.delete();
					}
					
				}
				
				// 	actualizamos la fecha de comunicacion en la 
				// BD solo si todo ha ido bien
				try {
					profileDB = Properties_helper.getPropertyFromNode(
						_XUNTA_NODE,
						_PROFILE );
					bsoConnection = initialize();
					
					//actualizamos la fecha de la Central en BD
					Timestamp tsLastDateMeasureTs = new Timestamp((new Date()).getTime());
					// The timestamp is updated whenever the upload loop ended without an
					// IOException. It uses its own connection from initialize(), which is
					// committed here.
					pXuntaCentral.setLastDateMeasureTs(tsLastDateMeasureTs);
					Log.getInstance().trace(
						"[XUNTA - INFO] Date of Upload Files of "+pXuntaCentral.getDescription()+
						": "
						+pXuntaCentral.getLastDateMeasureTs().toString());
					pXuntaCentral.update(bsoConnection.getConnection());
					
					bsoConnection.getConnection().commit();
				}catch (SQLException ex) {
					if (bsoConnection != null) {
						try {
							bsoConnection.getConnection().rollback();
						} catch (SQLException excep) {
							Log.getInstance().error("No se ha podido hacer rollback en la conexión.");
							Log.getInstance().error(Exception_helper.getStackTrace(excep)); 
						}
					}
					Log.getInstance().error(Exception_helper.getStackTrace(ex));		
				}catch (GcgcCorruptedRegisterException ex) {
					if (bsoConnection != null) {
						try {
							bsoConnection.getConnection().rollback();
						} catch (SQLException excep) {
							Log.getInstance().error("No se ha podido hacer rollback en la conexión.");
							Log.getInstance().error(Exception_helper.getStackTrace(excep)); 
						}
					}
					Log.getInstance().error(Exception_helper.getStackTrace(ex));
					
				} finally {
					if (bsoConnection != null) {
						// The connection is returned to the pool under the profile it was taken
						// from, on every path.
						Pool.getInstance().freeConnection(profileDB, bsoConnection.getConnection());
					}
				}
					
			}catch(IOException ex){
				Log.getInstance().trace("[XUNTA - ERROR] can´t upload files ("+sbCommand.toString()+")");
				ex.printStackTrace();
			}
		}finally{						
			sbCommand = new StringBuffer("bye");
			ftpCommand.interpreteCommand(sbCommand.toString());
			ftp.close();
		}
		
	}
	
	/**
	 * Una vez creada la conexion al Proxy FTP este metodo 
	 * sube los ficheros con las extensiones recibidas,
	 * se suben y se borran
	 * 
	 * 
	 * @param pXuntaCentral
	 * @throws IOException 
	 */
	private static void uploadFilesByProxy(CenmamXuntaCentral pXuntaCentral, Vector vExtensions)
		throws IOException{
		
		String profileDB = "";
		CenMamBatchSessionObject bsoConnection = null;
		
		CenBdiProxyFTPHelper ftp = createProxyFTPConnection(pXuntaCentral);
		
		if (ftp == null) return;
		try {
			if (CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()) != null){
				try{
					ftp.cd(CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()));
				}catch(IOException ex){
					Log.getInstance().trace(
					"[XUNTA - ERROR] Remote Directory not found: "
					+CenBdiTranslateFilesHelper.getInstance().translate(pXuntaCentral.getRemoteDirectory()));
					ex.printStackTrace();
				}
			}
			
			try{
				String strExt = null;
				ArrayList filesUP = null;
				File oFileUp = null;
				
				for (int i=0; i< vExtensions.size(); i++){
					strExt = (String)vExtensions.get(i);
					
					// subimos los archivos y borramos en local
					filesUP = getTypeFiles(getWorkDirectory(pXuntaCentral.getLocalDirectory()),strExt);
					for (int j=0; j < filesUP.size(); j++){
						oFileUp = (File)filesUP.get(j);
					    ftp.put(getWorkDirectory(pXuntaCentral.getLocalDirectory()), oFileUp.getName());
						Log.getInstance().trace(
										"[XUNTA - INFO] Upload File "
										+ oFileUp.getName()
										+ " and "
										+ "delete in local directory");
						oFileUp.delete();
					}
					
				}
				
				// 	actualizamos la fecha de comunicacion en la 
				// BD solo si todo ha ido bien
				try {
					profileDB = Properties_helper.getPropertyFromNode(
						_XUNTA_NODE,
						_PROFILE );
					bsoConnection = initialize();
					
					//actualizamos la fecha de la Central en BD
					Timestamp tsLastDateMeasureTs = new Timestamp((new Date()).getTime());
					pXuntaCentral.setLastDateMeasureTs(tsLastDateMeasureTs);
					Log.getInstance().trace(
						"[XUNTA - INFO] Date of Upload Files of "+pXuntaCentral.getDescription()+
						": "
						+pXuntaCentral.getLastDateMeasureTs().toString());
					pXuntaCentral.update(bsoConnection.getConnection());
					
					bsoConnection.getConnection().commit();
				}catch (SQLException ex) {
					if (bsoConnection != null) {
						try {
							bsoConnection.getConnection().rollback();
						} catch (SQLException excep) {
							Log.getInstance().error("No se ha podido hacer rollback en la conexión.");
							Log.getInstance().error(Exception_helper.getStackTrace(excep)); 
						}
					}
					Log.getInstance().error(Exception_helper.getStackTrace(ex));		
				}catch (GcgcCorruptedRegisterException ex) {
					if (bsoConnection != null) {
						try {
							bsoConnection.getConnection().rollback();
						} catch (SQLException excep) {
							Log.getInstance().error("No se ha podido hacer rollback en la conexión.");
							Log.getInstance().error(Exception_helper.getStackTrace(excep)); 
						}
					}
					Log.getInstance().error(Exception_helper.getStackTrace(ex));
					
				} finally {
					if (bsoConnection != null) {
						Pool.getInstance().freeConnection(profileDB, bsoConnection.getConnection());
					}
				}
					
			}catch(IOException ex){
				Log.getInstance().trace("[XUNTA - ERROR] can´t upload ");
				ex.printStackTrace();
			}
		}finally{						
			ftp.close();
		}
		
	}
	
	/**
	 * Subimos los ficheros FDT, FDB, PER y PRO por FTP si hay alguno
	 * en el directorio de trabajo
	 * 
	 * @param pXuntaCentral
	 * @throws IOException 
	 */
	public static void uploadFilesByFtp(CenmamXuntaCentral pXuntaCentral)throws IOException{
		Vector vUploadExtensionFiles = getFilesToUpload(pXuntaCentral);
		if(vUploadExtensionFiles != null){
			// The configured flag selects the proxy path or the plain FTP path.
			if (CenMamShared.getActiveXuntaProxyPTP()){
				// Usamos Proxy FTP
				uploadFilesByProxy(pXuntaCentral,vUploadExtensionFiles);
			}else{
				uploadFiles(pXuntaCentral,vUploadExtensionFiles);
			}
		}
	}
	
	/**
	 * This method returns the vUploadExtensionFiles if has to be uploaded
	 * and null if not
	 * 
	 * @param pXuntaCentral
	 * @return
	 */
	private static Vector getFilesToUpload(CenmamXuntaCentral pXuntaCentral){
		boolean booDoFtp = false;
		Vector vUploadExtensionFiles = new Vector(2);
		vUploadExtensionFiles.add(_EXT_FDT);
		vUploadExtensionFiles.add(_EXT_FDB);
		vUploadExtensionFiles.add(_EXT_PER);
		vUploadExtensionFiles.add(_EXT_PRO);
		
		ArrayList arrFiles = null;
		for(int i=0; i<vUploadExtensionFiles.size();i++){
			arrFiles = getTypeFiles(getWorkDirectory(pXuntaCentral.getLocalDirectory()),
					(String)vUploadExtensionFiles.get(i));
			// One non-empty extension is enough; then all four extensions are handed to the
			// upload, and the empty ones upload nothing.
			if (!arrFiles.isEmpty()) booDoFtp = true;
		}
		
		if (booDoFtp) {
			return vUploadExtensionFiles;
		}else{
			// Null means nothing to send, so no FTP session is opened at all.
			return null;
		}	
	}
	
	/**
	 * This method return a list of File for a File array
	 * 
	 * @param arr
	 * @return
	 */
	private static ArrayList getFilesArrayList(File[] arr){
		ArrayList arrFiles = new ArrayList();
		
		long nRows = arr.length;
		for (int i=0; i< nRows; i++){
			arrFiles.add(arr[i]);
		}
		
		return arrFiles;
	}
	
	/**
	 * We read the PRO file to get the stations requested and
	 * the FDT and FDB files are created
	 *  
	 * @param oFilePRO
	 * @param pXuntaCentral
	 * @param pBatchSessObject
	 * @throws CenBusinessRuleException
	 */
	private static void processPRO(File oFilePRO, CenmamXuntaCentral pXuntaCentral,
		CenMamBatchSessionObject pBatchSessObject)
		throws CenBusinessRuleException{
			
		boolean booCreatePER = false;
		String strCause = null;
		
		// Hastable for last get data from stations of xunta
		Hashtable htStationLastDate5Min = new Hashtable(_INITIAL_SIZE);
				
		// An empty file becomes a .PER. An unreadable non-empty file is left as it is.
		if (oFilePRO.length() > 0){
			if (oFilePRO.canRead()){
				// comparamos subred id con el del fichero
				if (!verifySubRed(oFilePRO, pXuntaCentral.getIdSubred()) ){
					// 3. if subred id is not correct, rename the
					// file with PER extension
					booCreatePER = true;
					strCause = "Subred id is NOT correctly";
				}else{		
					// 3.1 We get all parameters
					Hashtable htParameters = getAllParameters(pBatchSessObject);
					
					// 3.2 Get all stations for this central
				 	Hashtable htStationsByCentral = getAllStations(pXuntaCentral.getIdXuntaCentral(), pBatchSessObject);
					
					// 3.3 Get all parameters and all stations configured
					Vector vStationParametersCfg = getCfgStationParameters(htStationsByCentral, pBatchSessObject);
					
					// 3.4 To know stations requested
					Hashtable htDataStationsRq = getStationsAndDataRequested(oFilePRO, htParameters,
						htStationsByCentral, vStationParametersCfg, pBatchSessObject,
						htStationLastDate5Min);
												
					// 3.5 create FDT and FDB files
					createFiles(oFilePRO, pXuntaCentral, htDataStationsRq, htStationLastDate5Min,
						pBatchSessObject);
				}			
			}
	    }else{
			// 3. if file has length=0 rename the file with PER extension
			booCreatePER = true;
			strCause = "length of file is 0";
		}
		
		if (booCreatePER){
			Log.getInstance().trace("[XUNTA - WARNING] "
				+ "Create " + oFilePRO.getName() + " to .PER. Cause : "
				+ strCause);
			// The PER file stays in the work directory; .PER is one of the extensions uploaded
			// later. A processed PRO file also stays and is uploaded as .PRO.
			renameFile(oFilePRO, _EXT_PER);
		}	
	}

	/**
	 * In this method we create FDB file with all data requested write
	 * 
	 * @param ht5MinutesRq, hastable with the date of the last measure
	 *        of each station, from which data are requested
	 * @param pXuntaCentral
	 * @param htDataStationsRq
	 * @param pBatchSessObject
	 */
	private static void createFDB(Hashtable ht5MinutesRq,
		CenmamXuntaCentral pXuntaCentral, Hashtable htDataStationsRq,
		CenMamBatchSessionObject pBatchSessObject) throws CenBusinessRuleException {
			
		writeDataRequested(ht5MinutesRq, htDataStationsRq, pBatchSessObject,
			pXuntaCentral);
			
		Log.getInstance().trace("---> [XUNTA-INFO] Before deleting void files");
		// Any zero-length FDB in the work directory is deleted, not only the ones written in this
		// run.
		deleteFilesFDBVoid(pXuntaCentral);
		Log.getInstance().trace("---> [XUNTA-INFO] Void files deleted");
	}

	/**
	 *
	 * @param ht5MinutesRq		       
	 * @param htDataStationsRq
	 * @param pBatchSessObject
	 * @param pXuntaCentral
	 */
	private static void writeDataRequested(Hashtable ht5MinutesRq, 
		Hashtable htDataStationsRq,
		CenMamBatchSessionObject pBatchSessObject,
		CenmamXuntaCentral pXuntaCentral)
		throws CenBusinessRuleException{
		
		ArrayList arrRqDataByStation = null;
		String strIdStation = null;
		Date dtUltMedic = null;
		// Key = nombre del fichero de datos, Value = contenido del fichero
		Hashtable htDataStation = new Hashtable(_INITIAL_SIZE);
		
		// we write all files with 5 minutes with measures
		Enumeration e = ht5MinutesRq.keys();
		while (e.hasMoreElements()){
			strIdStation = (String)e.nextElement();
			dtUltMedic = (Date)ht5MinutesRq.get(strIdStation);
			// Every station with a last-measure date is expected to have an entry here too, since
			// both tables are filled from the same parsed lines.
			arrRqDataByStation = (ArrayList)htDataStationsRq.get(strIdStation);
				
			Log.getInstance().trace("---> [XUNTA-INFO] Estacion:"+strIdStation+" Fecha salida (+1 minuto):"+dtUltMedic.toString());
				
			htDataStation = getDataRequestIndexByFileName(strIdStation, 
				dtUltMedic, arrRqDataByStation,
				pBatchSessObject, 
				pXuntaCentral.getIdSubred(),
				htDataStation);
		}
		Log.getInstance().trace("---> [XUNTA-INFO] Files stored in hashtable");
		
		// write all files resulting of hastable in the file system
		writeIntoFileString(htDataStation, pXuntaCentral);
		
		Log.getInstance().trace("---> [XUNTA-INFO] Files written from hastable");
	}
	
	/**
	 *
	 * @param htDataStation
	 * @param pXuntaCentral
	 */
	private static void writeIntoFileString(Hashtable htDataStation,
		CenmamXuntaCentral pXuntaCentral){

		Enumeration e = htDataStation.keys();
		String strFileName = null;
		String strDataFile = null;
		FileWriter fwFile = null;
		StringBuffer sbFileName = null;
		String strDir = getWorkDirectory(pXuntaCentral.getLocalDirectory());
		
		while (e.hasMoreElements()){
			strFileName = (String)e.nextElement();
			sbFileName = new StringBuffer();
			sbFileName.append(strDir);
			sbFileName.append(strFileName);
			strDataFile = (String)htDataStation.get(strFileName);
			
			try{
				// Opens without append, so a file of the same name is replaced. The subred id is
				// written after the data as a last line with no line ending. A write error is
				// printed and the next file is still written.
				fwFile = new FileWriter(sbFileName.toString());
				// Write data in file
				fwFile.write(strDataFile);
				// incorporate to the file the idSubred received as last row
				fwFile.write(pXuntaCentral.getIdSubred());
				Log.getInstance().trace("[XUNTA-INFO] File Written : "+strFileName);
			}catch(IOException ex){
				ex.printStackTrace();
			}finally{
				try{
					if (fwFile != null){
						fwFile.close();
					}
				}catch(IOException ex){
					ex.printStackTrace();
				}
			}			
		}
		
	}
	
	/**
	 *
	 * @param strIdStation
	 * @param dtUltMedic
	 * @param arrRqDataByStation
	 * @param pBatchSessObject
	 * @param strIdSubRed
	 * @param htReturnDataRequest 
	 * @return
	 */
	private static Hashtable getDataRequestIndexByFileName(String strIdStation,
		Date dtUltMedic,
		ArrayList arrRqDataByStation,
		CenMamBatchSessionObject pBatchSessObject,
		String strIdSubRed,
		Hashtable htReturnDataRequest)
		throws CenBusinessRuleException{
			
		StringBuffer sbConcat = null;
		String strDataFile = null;
		StringBuffer sbData = null;

		String strDataRequest = null;
		Calendar calFileRequest = null;
		String strFileName = null;

		int nSubHour = 0;
		
		Hashtable htDataRequest = new Hashtable(_INITIAL_SIZE);
		
		Calendar calValidation = Calendar.getInstance();
		Calendar calDateRequest = Calendar.getInstance();
		calDateRequest.setTime(dtUltMedic);
		java.sql.Date dtCurrentDate = new java.sql.Date((new Date()).getTime());
		Calendar calCurrentDate = Calendar.getInstance();
		calCurrentDate.setTime(dtCurrentDate);
		
		// no se calcula desde antes de las horas configuradas
		// a restar de la hora actual
		calValidation.setTime(dtCurrentDate);
		nSubHour = CenMamShared.getXuntaSubtract();
		calValidation.add(Calendar.HOUR, -nSubHour);
		// actualizamos calDateRequest si lo necesitamos
		Log.getInstance().trace("---> [XUNTA-INFO] Calculate between ["
			+calDateRequest.toString()+"] and ["
			+calCurrentDate.toString()+"]");		
		// The start is never earlier than now minus the configured hours. Example: last measure
		// 08:00, now 13:30, 3 hours to subtract: the start moves to 10:30.
		if (calDateRequest.before(calValidation)){
			calDateRequest.setTime(calValidation.getTime());
			Log.getInstance().trace("---> [XUNTA-INFO] Calculate Updated between ["
				+calDateRequest.toString()+"] and ["
				+calCurrentDate.toString()+"]");
		}			
		
			
		// Walks 2-hour windows from the start until now. With a 10:30 start at 13:30 the windows
		// are 10:30-12:30 and 12:30-14:30; the last window may reach past now.
		while(calDateRequest.before(calCurrentDate)){
			
			Calendar calEndDate = Calendar.getInstance();
			calEndDate.setTime(calDateRequest.getTime());
			calEndDate.add(Calendar.HOUR, _HOURS_PER_PERIOD);
			

			// calculamos los datos para cada date iterator, el fichero
			// lleva la estructura de un encabezado (número de subreg, fecha,etc..)
			// más las líneas que se devuelven de datos
			htDataRequest = getStringDataRequestByStationAndDate(
				strIdStation, 
				calDateRequest, 
				calEndDate, 
				arrRqDataByStation,
				pBatchSessObject);				
			
			// here, we compound all data to the file
			Enumeration e = htDataRequest.keys();			
			while (e.hasMoreElements()){
				strFileName = (String)e.nextElement();
				strDataRequest = (String)((Object[])htDataRequest.get(strFileName))[0];
				calFileRequest = (Calendar)((Object[])htDataRequest.get(strFileName))[1];
				
				// The first time a file name is seen, the file gets a header: subred id, bucket
				// end date, and separator, each on its own line. Later data for the same name,
				// from this or another station, is appended without a header.
				if (!htReturnDataRequest.containsKey(strFileName)){
					// proceso con fichero nuevo
					sbData = new StringBuffer();
					
					// incluimos periodo(id subred)
					sbData.append(strIdSubRed);
					sbData.append("\r\n");
					sbData.append(getStringDate(calFileRequest));
					sbData.append("\r\n");
					sbData.append(_STATION_SEPARATOR);
					sbData.append("\r\n");
					sbData.append(strDataRequest);
					
					// htReturnDataRequest is shared by all stations of the run, so one FDB file
					// can hold several stations' blocks.
					htReturnDataRequest.put(strFileName, sbData.toString());
					
					Log.getInstance().trace(
						"---> [XUNTA-INFO] Datos INSERTADOS en el fichero:"+ 
						strFileName + "(hashtable)");
					
				}else{
					// proceso con fichero existente
					strDataFile = (String)htReturnDataRequest.get(strFileName);
					sbConcat =  new StringBuffer();
					sbConcat.append(strDataFile);
					sbConcat.append(strDataRequest);
					htReturnDataRequest.put(strFileName, sbConcat.toString());
					Log.getInstance().trace(
					"---> [XUNTA-INFO] Datos AÑADIDOS  en el fichero:"+ 
					strFileName + "(hashtable)");
				}					
			}
			
			// sumo 2 horas a la hora de calDateRequest
			calDateRequest.add(Calendar.HOUR, _HOURS_PER_PERIOD); 
		}
				
		return htReturnDataRequest;
	}
	
	/**
	 * Con la fecha de solicitud, se hace la llamada al BDM y se obtienen
	 * todos los datos a devolver.
	 * 
	 * @param strIdStation
	 * @param calDateIniRequest
	 * @param calDateEndRequest
	 * @param arrRqDataByStation
	 * @param object
	 * @return Hastable con fecha y Datos a devolver
	 */
	private static Hashtable getStringDataRequestByStationAndDate(String strIdStation, 
		Calendar calDateIniRequest, Calendar calDateEndRequest,
		ArrayList arrRqDataByStation,
		CenMamBatchSessionObject object){
	
		// here we start with database buisnnes
		List lstMeasurements = null;

		Hashtable htDataToFile = new Hashtable(_INITIAL_SIZE);
		String strDataToFile = null;
		String strFileName = null;
		// We need know stIdParam for set conversion and build value in string	
		Hashtable htIndexByIdStParam = new Hashtable(_INITIAL_SIZE);
		
		// lstMeasures es toda la información que se pasa al BDM
		List lstMeasures = prepareCallToBdm(calDateIniRequest, calDateEndRequest, 
			arrRqDataByStation, htIndexByIdStParam);

		try{
			// 4. Get data with date param in BDM
			if (!lstMeasures.isEmpty()){
				lstMeasurements = 
					CenBdiMeasureReadingsHelper.getMeasurementReadings(getRqHeader(object),(ArrayList)lstMeasures); 
			}
				
			Calendar calIterator;
			// This stays null when the station has no non-zero measure codes; the method then
			// returns an empty table and the window produces no file.
			if (lstMeasurements != null){
				
				Log.getInstance().trace("---> [XUNTA-INFO] Measurements retrieved: "+lstMeasurements.size() );
				
				// 5. We make a block for 5 minutes, we read lstMeasurements and
				// read each period.
				long lSize = lstMeasurements.size();
				CenBdiMeasureReadingsValuesData measure = null;
				
				calIterator = Calendar.getInstance();
				calIterator.setTime(calDateIniRequest.getTime());

				if (!lstMeasurements.isEmpty()){
					while (calIterator.before(calDateEndRequest)) {
						// cogemos las mediciones del periodo actual y las recogemos para formateo
						// en formato Xunta
						ArrayList lst5minMeasurements = new ArrayList(_INITIAL_SIZE);						
						Calendar calEndPeriod=Calendar.getInstance();
						calEndPeriod.setTime(calIterator.getTime());
						// Each bucket spans 5 minutes. A 2-hour window gives 24 buckets, and each
						// bucket scans the whole BDM result.
						calEndPeriod.add(Calendar.MINUTE, 5);						
						
						// A measurement belongs to the bucket when its date is after the bucket
						// start and not after the bucket end. For a 10:30 bucket, a 10:35 reading
						// is included and a 10:30 reading is not.
						for (int i=0; i< lSize; i++){
							measure = (CenBdiMeasureReadingsValuesData)lstMeasurements.get(i);
							Calendar calMeasure = Calendar.getInstance();
							calMeasure.setTime(measure.getMeasureDate());
							
							// si está incluida en el periodo establecido
							if ( (calMeasure.after(calIterator)) &&
								 !(calMeasure.after(calEndPeriod)) ){
								// Inserting at index 0 leaves the bucket's measurements in reverse
								// order of the BDM list. Later lookups of CV and auxiliary values
								// take the first match in this reversed list.
								lst5minMeasurements.add(0, measure);
							}
						}
						
						if (!lst5minMeasurements.isEmpty()){
							if (CenMamShared.getMamActiveXuntaUTCOut()){
								// ponemos el timezone de calendario a UTC
								calEndPeriod.setTimeZone((TimeZone.getTimeZone("UTC")));							
							}
							// The file is named after the bucket end. Measurements up to 10:35 go
							// to the file for 10:35. When UTC output is on, the calendar is
							// switched to UTC first, so both the name and the header date are in
							// UTC.
							strFileName = getFileName(calEndPeriod);
							
							// generation of data string to store in file														
							strDataToFile = getStringDataToFile(strIdStation, 
								 lst5minMeasurements, htIndexByIdStParam, object.getConnection());
							
							Object[] arrData = new Object[2];
							arrData[0] = strDataToFile;
							arrData[1] = calEndPeriod.clone();
							
							htDataToFile.put(strFileName, arrData);							
							Log.getInstance().trace("---> [XUNTA-INFO] Fichero:"+strFileName+
							 " Fecha peticion:"+new Timestamp(calIterator.getTime().getTime()).toString());
						}
						
						calIterator.add(Calendar.MINUTE, 5);
						
					} // end while
				}// end if
			}
		} catch (BusinessRuleException ex) {
			// A BDM error is only printed. The bucket loop is skipped and the table built so far
			// (empty here) is returned, so the window adds no data.
			try{
				throw new CenBusinessRuleException(-100, ex.getErrorDescription(),
						ex.getErrorDescription());	
			}catch(CenBusinessRuleException exc){
				exc.printStackTrace();
			}
			
		}
		return htDataToFile;

	}
	
	/**
	 * Builds the data of a station formated for Xunta
	 * 
	 * @param strIdStation
	 * @param lstMeasurements
	 * @param htIndexByIdStParam
	 * @return
	 */
	private static String getStringDataToFile(String strIdStation, ArrayList lstMeasurements,
		Hashtable htIndexByIdStParam, Connection connection){
		Long idStParam = null;
		CenMamXuntaRequestedPameters pRqData = null;
		String strMeasurements=null;
		
		StringBuffer sbDataFile = new StringBuffer();
		// Hashtable enumeration order is unspecified, so parameter lines within a station block
		// come in no fixed order.
		Enumeration e = htIndexByIdStParam.keys();
				
		// idStation
		sbDataFile.append(strIdStation);
		sbDataFile.append("\r\n");
		// get all measurements for this station
		while (e.hasMoreElements()){
			// Get a CenMamXuntaRequestedData for this stParam
			idStParam = (Long)e.nextElement();
			pRqData = (CenMamXuntaRequestedPameters)htIndexByIdStParam.get(idStParam);
			// Get Measurements data by Instant
			strMeasurements = getStrMeasurementsByCodMeasure(pRqData, lstMeasurements, connection);
			sbDataFile.append(strMeasurements);
		}
		// Each station block in an FDB ends with the separator line.
		sbDataFile.append(_STATION_SEPARATOR);
		sbDataFile.append("\r\n");
		
		return sbDataFile.toString();
	}
	
	/**
	 * Builds the lines with the instantaneous values of the station_param
	 * found in the measurements
	 * 
	 * @param pRqData
	 * @param lstMeasurements
	 * @return
	 */
	private static String getStrMeasurementsByCodMeasure(CenMamXuntaRequestedPameters pRqData,
		ArrayList lstMeasurements, Connection connection){
		CenBdiMeasureReadingsValuesData measurements = null;
		StringBuffer sbLine = new StringBuffer();
		long lCodMeasureInstant = 0;
		long lCodMeasureInstantCV = 0;
		DecimalFormatSymbols simbolos= new DecimalFormatSymbols();
		char charSeparator ='.';
		simbolos.setDecimalSeparator(charSeparator);
		// Scientific format with at most two decimals and at least two exponent digits, using '.'
		// whatever the default locale: 12.5 formats as 1.25E01.
		DecimalFormat df = new DecimalFormat("#.##E00", simbolos);
		String strValueE = null;
		StringBuffer sbValueE  = null;
		int intPosE = 0;
		
		// init Measure loop
		long loSize = lstMeasurements.size();
		for(int i=0; i< loSize; i++){
			measurements = (CenBdiMeasureReadingsValuesData)lstMeasurements.get(i);
			
			// Get instantaneous value
			// si tenemos medida Instantanea y esta tiene cod_medida que lo incluye en el fichero
			if (pRqData.getOlCodMeasureInstant() != null){
				lCodMeasureInstant = pRqData.getOlCodMeasureInstant().longValue();
				
				// si tener Instantanea es válido
				if(lCodMeasureInstant == measurements.getMeasureCode()){							
					// informando StParamName 
					sbLine.append(pRqData.getStrParameter());
					sbLine.append(_SPACE);
					
					// informando a fichero
					sbLine.append(pRqData.getOlTechnAnalitic());
					sbLine.append(_SPACE);							
					
					// grabamos el valor y formateamos adecuadamente
					strValueE = df.format(measurements.getValue()).toString();
					
					// comprobamos si tenemos Medida Instantanea Auxiliar!!!
					// y = x . 10^(+-XX)
					if (pRqData.getMeasureInstantAux() != null){
						// calculamos el valor correcto con auxiliar
						double doValInst = 0;
						double doValInstAux = 0;
						double doValInstTot = 0;
						
						// recogemos la medida principal
						doValInst = measurements.getValue();
						// recogemos la medida auxiliar
						doValInstAux = getValMeasurementInstAux(pRqData.getMeasureInstantAux(), lstMeasurements);
						// calculamos la medida total
						doValInstTot = doValInst + doValInstAux;

						// With an auxiliary code, the written value is the main reading plus the
						// auxiliary reading of the same 5-minute bucket. If no auxiliary reading
						// is in the bucket it counts as 0.
						strValueE = df.format(doValInstTot).toString();
					}
					
					// Sign check on the formatted text. A value not starting with '-' gets '+'
					// inserted after the 'E' when its exponent is not negative: 1.25E01 becomes
					// 1.25E+01, while 0.05 stays 5E-02. A negative value gives the constant
					// 0.00E+00.
					if (!strValueE.startsWith("-")){				
						intPosE = strValueE.indexOf('E');
						if (intPosE!=-1){
						   sbValueE = new StringBuffer();
						   sbValueE.append(strValueE.substring(0,intPosE+1));
						   if (strValueE.charAt(intPosE+1) != '-') sbValueE.append('+');
						   sbValueE.append(strValueE.substring(intPosE+1, strValueE.length()));						   
						}
					}else{
						sbValueE = new StringBuffer();
						sbValueE.append(_CONSTANT_NEGATIVE);
					}
					
					
					sbLine.append(sbValueE.toString());
					sbLine.append(_SPACE);
					// fiabilidad 100 fijo
					sbLine.append(_FIABILITY);
					sbLine.append(_SPACE);
					
					if (pRqData.getOlCodMeasureInstantCV() != null){
						sbLine.append(getStrMeasurementCV(pRqData.getOlCodMeasureInstantCV(), lstMeasurements, pRqData.getIdStParam(), connection));
					}else{
						// por defecto si no hay cod_cv es provisional
						sbLine.append(_CV_TEMPORALY);
					}
					
					sbLine.append(_SPACE);
					sbLine.append(pRqData.getStrUnit());
					sbLine.append("\r\n");
				}
			}							
		}
		
		return sbLine.toString();
	}
	
/**
 * We prepare the call to BDM with diferent parameters here
 * 
 * @param calDateIniRequest
 * @param calDateEndRequest
 * @param arrRqDataByStation
 * @return List of measures to BDM	 
 */
	private static List prepareCallToBdm(Calendar calDateIniRequest,
		Calendar calDateEndRequest, ArrayList arrRqDataByStation,
		Hashtable htIndexByIdStParam){
	
		List lstMeasuresBdm = new ArrayList(_INITIAL_SIZE);
		Timestamp tsRequestBegin = null;
		Timestamp tsRequestEnd = null;
		CenBdiMeasureReadingsRequestData data = null;
		Long codMeasure = null;			
		int intElem = 0;
		
		// get all parameters by xunta station
		List lstCodMeasures = getCodMeasures(arrRqDataByStation, htIndexByIdStParam);

		// fijamos la fecha a hacer la peti con nanosegundos en 0
		tsRequestBegin = new Timestamp((calDateIniRequest.getTime()).getTime());
		// All codes share the same begin and end with nanoseconds cleared, so one BDM call covers
		// the whole window.
		tsRequestBegin.setNanos(0);
		tsRequestEnd = new Timestamp((calDateEndRequest.getTime()).getTime());
		tsRequestEnd.setNanos(0);
		
		intElem = lstCodMeasures.size();
		for (int i=0; i<intElem; i++) {
			// recogemos los cod mediciones
			codMeasure = (Long)lstCodMeasures.get(i);
			data = new CenBdiMeasureReadingsRequestData();
			// measureCode, iniDate and endDate identify the request to BDM,
			// and all measurements are get in one call
			data.setMeasureCode(codMeasure);
			data.setIniDate(tsRequestBegin);
			data.setEndDate(tsRequestEnd);
			lstMeasuresBdm.add(data);
			
			Log.getInstance().trace("---> [XUNTA-INFO] Pido mediciones para COD_MEDIDA:"
				+ codMeasure.longValue() + " fechas: " +
				  tsRequestBegin.toString() + "/" + tsRequestEnd.toString());
					
		}// end for
		
		return lstMeasuresBdm;
	}

	/**
	 * Recogemos los cod_medida (instantanea, CV y auxiliar) de
	 * todos los datos requeridos de la estacion y rellenamos el
	 * indice por stParam
	 *  
	 * @param arrRqDataByStation
	 * @return List de cod_medidas	 
	 */
	private static List getCodMeasures(ArrayList arrRqDataByStation, 
		Hashtable htIndexByIdStParam){
				
		List lstMeasures = new ArrayList(_INITIAL_SIZE);
		
		int intElems = arrRqDataByStation.size();
		CenMamXuntaRequestedPameters pDataRq = null;		
		
		for (int i=0; i<intElems; i++){
			pDataRq = (CenMamXuntaRequestedPameters)arrRqDataByStation.get(i);
			
			// Medida Instantanea si viene informada
			if (pDataRq.getOlCodMeasureInstant() != null &&
				(pDataRq.getOlCodMeasureInstant().longValue() != 0)){
				// Only requests with a non-zero instant code enter the index. Only those produce
				// lines in the FDB.
				lstMeasures.add(pDataRq.getOlCodMeasureInstant());
				
				// Relleno el indice para encontrar datos devueltos
				// con su stParam.
				htIndexByIdStParam.put(pDataRq.getIdStParam(), pDataRq);
			}
			
			// Medida de CV si viene informado
			if (pDataRq.getOlCodMeasureInstantCV() != null &&
					(pDataRq.getOlCodMeasureInstantCV().longValue() != 0)){
					// CV and auxiliary codes are fetched in the same BDM call so their values are
					// in the same result list. A code shared by several requests is requested more
					// than once.
					lstMeasures.add(pDataRq.getOlCodMeasureInstantCV());
				}
			
			// Medida auxiliar de la Instantanea si viene informada
			if (pDataRq.getMeasureInstantAux() != null &&
					(pDataRq.getMeasureInstantAux().longValue() != 0)){
					lstMeasures.add(pDataRq.getMeasureInstantAux());
				}
			
		}// end for
				
		return lstMeasures;
	}
	

	/**
	 * Create a CenRqHeaderData calling to user´s and times data
	 * 
	 * @param object
	 * @return Data to execute BDM
	 */
	private static CenRqHeaderData getRqHeader(CenMamBatchSessionObject object){
		
		CenRqHeaderData rqHeader = new CenRqHeaderData(
			object.getConnection(),
			object.getSession().getUser(),
			object.getSession().getProfile(),
			object.getSession().getLanguage(),
			object.getSession().getCountry());
			
		return rqHeader;
	}
	
	

	/**
	 * Get file name When Date
	 * 
	 * @param calDate
	 * @return String with de name of file
	 */
	private static String getFileName(Calendar calDate){
		StringBuffer sbFileName = null;
		DecimalFormat df = new DecimalFormat("00");
						
		// Name is MMddHHmm plus .FDB, all zero-padded: 5 March 14:10 gives 03051410.FDB. The month
		// is shifted by 1 because Calendar months start at 0. There is no year, so the same minute
		// on another day of the year gives another name, but the same date in another year does
		// not.
		sbFileName = new StringBuffer();
		
		// Obtenemos mes
		sbFileName.append(df.format(calDate.get(Calendar.MONTH)+1));
		
		// Obtenemos dia del mes
		sbFileName.append(df.format(calDate.get(Calendar.DAY_OF_MONTH)));
		
		// Obtenemos hora
		sbFileName.append(df.format(calDate.get(Calendar.HOUR_OF_DAY)));
		
		// Obtenemos minuto
		sbFileName.append(df.format(calDate.get(Calendar.MINUTE)));		
		
		sbFileName.append(_EXT_FDB);
		
		return sbFileName.toString();
	}


	
	/**
	 * Un vez creados los ficheros FDB por los distintos periodos
	 * procedemos a eliminar archivos cuyo tamaño es de 0
	 * 
	 * @param pXuntaCentral
	 */
	private static void deleteFilesFDBVoid(CenmamXuntaCentral pXuntaCentral){
		ArrayList filesFDB = null;
		File oFileFDB = null;
		
		filesFDB = getTypeFiles(getWorkDirectory(pXuntaCentral.getLocalDirectory()), _EXT_FDB);
		int nFiles = filesFDB.size();
		
		if (nFiles > 0){
			for (int i=0; i< nFiles; i++){
				oFileFDB = (File)filesFDB.get(i);
				if (oFileFDB.length() == 0){
					oFileFDB.delete();
				}
			}
		}
	}
	
	/**
	 * In this method we create FDT file with all data requested
	 * 
	 * @param strFileName, nombre del fichero desde el cual se crea
	 * @param pXuntaCentral
	 * @param htDataStationsRq
	 */
	private static File createFDT(String strFileName,
		CenmamXuntaCentral pXuntaCentral,
		Hashtable htDataStationsRq){

		FileWriter fFDT = null;
		String strIdStation = null;
		// The FDT takes the first eight characters of the PRO name (its MMDDHHmm stem), so the PRO
		// name must have at least eight characters.
		String strFileNameFDT = getWorkDirectory(pXuntaCentral.getLocalDirectory())+
			strFileName.substring(0,8) + _EXT_FDT;
		

		try{
			// Opens without append; an existing FDT of the same name is replaced.
			fFDT = new FileWriter(strFileNameFDT);
			// incorporate to the file the idSubred received as first row
			fFDT.write(pXuntaCentral.getIdSubred()+"\r\n");
			fFDT.write(_STATION_SEPARATOR+"\r\n");
					
			Enumeration e = htDataStationsRq.keys();
			while (e.hasMoreElements()){
				strIdStation = (String)e.nextElement();
				writeDataByStation(fFDT, strIdStation, htDataStationsRq);
			}
				
			// incorporate the idSubred to the file
			fFDT.write(pXuntaCentral.getIdSubred()+"\r\n");
		}catch(IOException ex){
			ex.printStackTrace();
		}finally{
			try{
				if (fFDT!=null){
					fFDT.close();	
				}
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
		
		// The File is returned even if writing failed; errors are only printed.
		File oFileFDT = new File(strFileNameFDT);
		Log.getInstance().trace("[XUNTA - INFO] Create File: " + oFileFDT.getName());
		return oFileFDT;
	}
	
	/**
	 * In this method we get a stations PRO and create FDT and FDB files
	 *  
	 * @param oFilePRO
	 * @param pXuntaCentral
	 * @param htDataStationsRq
	 * @param htStationLastDate5Min
	 * @param pBatchSessObject
	 * @throws CenBusinessRuleException 
	 * 
	 */
	private static void createFiles(File oFilePRO,
		CenmamXuntaCentral pXuntaCentral, 
		Hashtable htDataStationsRq, Hashtable htStationLastDate5Min,
		CenMamBatchSessionObject pBatchSessObject)
		throws CenBusinessRuleException{
			
		// The FDT is written before the FDB files. Empty FDB files in the work directory are
		// removed after writing.
		createFDT(oFilePRO.getName(), pXuntaCentral, htDataStationsRq);
		// create FDB file or files
		createFDB(htStationLastDate5Min,pXuntaCentral,htDataStationsRq, pBatchSessObject);
	}
	
	/**
	 * In this method we write all data requested by a station in the
	 * FDT file
	 * 
	 * @param fFDT
	 * @param strIdStation
	 * @param htDataStationsRq
	 * @throws IOException 
	 */
	private static void writeDataByStation(FileWriter fFDT, String strIdStation, Hashtable htDataStationsRq)
		throws IOException{
			
		String strData = writeData(strIdStation, htDataStationsRq);
		if (strData != null){
			fFDT.write(strIdStation + "\r\n");	
			// write data to file FDT
			fFDT.write(strData);
			fFDT.write(_STATION_SEPARATOR+"\r\n");
		}		
	}
	
	/**
	 * Escribimos los datos de cada estación
	 * 
	 * @param strStationId
	 * @param htDataStationsRq
	 * @return
	 */
	private static String writeData(String strStationId, Hashtable htDataStationsRq){
		Vector vMeasurements = null;
		CenMamXuntaRequestedPameters pDataRq = null;
	    boolean booHasData=false;
	
		StringBuffer sb = new StringBuffer();
		
		ArrayList arrDataByStationRQ = (ArrayList)htDataStationsRq.get(strStationId);
		
		int size = arrDataByStationRQ.size();
		for (int i=0; i< size; i++){
			pDataRq = (CenMamXuntaRequestedPameters)arrDataByStationRQ.get(i);
			
			// Only requests with a configured measure id contribute. Their stored strings are
			// copied as they are.
			if (isConfiguredThisParameter(pDataRq.getOlIdMeasure())){
				// de dataRq cogemos el vMeasurements
				vMeasurements = (Vector)pDataRq.getVMeasurements();
				
				if (vMeasurements != null){
					for(int j=0; j<vMeasurements.size(); j++){
						sb.append((String)vMeasurements.get(j));
						booHasData=true;
					}
				}
			}	
		}
		
		// Null tells the caller to leave the station out of the FDT entirely.
		if (booHasData){
			return sb.toString();
		}else{
			return null;
		}
	}
	
	/**
	 * Return a String with date in format : "dd/MM/yyyy kk:mm" receivied as parameter
	 * for FDB File
	 * UTC timeZone is used if it is configured
	 * 
	 * @param calDate
	 * @return
	 */
	private static String getStringDate(Calendar calDate){
		StringBuffer sbReturn = new StringBuffer();
		// kk prints hours 1-24, so a time in the midnight hour appears as 24:10, while the file
		// name for the same moment uses 00.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy kk:mm");
		Date dtDate = null;
		
		if (CenMamShared.getMamActiveXuntaUTCOut()){
			// ponemos el timezone de calendario a UTC
			sdf.setTimeZone((TimeZone.getTimeZone("UTC")));							
		}
		
		dtDate = new Date(calDate.getTime().getTime());
		sbReturn.append(sdf.format(dtDate));
		
		return sbReturn.toString();
	}
	/**
	 * Ponemos todos los parametros en un array
	 * @param pSessObject
	 * @return
	 */
	private static Hashtable getAllParameters(CenMamBatchSessionObject pSessObject){
		List arrParameters = new ArrayList(_INITIAL_SIZE);
		Connection conn = pSessObject.getConnection();
		CenmamXuntaParameters pParameters = null;
		Hashtable htParameters = new Hashtable(_INITIAL_SIZE);
		int num = 0;
		String strParameter = null;
		Long idParameter = null;
		
		
		try{
			arrParameters = com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaParameters.search(
				conn, "1=1", null);
			num = arrParameters.size();
			for (int i=0; i < num; i++){
				pParameters = (CenmamXuntaParameters)arrParameters.get(i);
				strParameter = pParameters.getAbrevDescription();
				idParameter = new Long(pParameters.getIdParameter());
				// Maps abbreviation to parameter id. A repeated abbreviation keeps the last row.
				// After an SQL error the map holds whatever was read.
				htParameters.put(strParameter,idParameter);
			}
			
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		
		return htParameters;
	}
	
	/**
	 * Por cada central busco todas sus estaciones, y si no
	 * hay ninguna lo trazamos
	 * 
	 *@param idCentral 
	 * @param pSessObject
	 * @return 
	 */
	private static Hashtable getAllStations(long idCentral, CenMamBatchSessionObject pSessObject){
		Vector vStations = new Vector(_INITIAL_SIZE);
		Connection conn = pSessObject.getConnection();
		CenmamXuntaStations pSation = null;
		Hashtable htStations = new Hashtable(_INITIAL_SIZE);
		String strSQL = "ID_XUNTA_CENTRAL="+idCentral;
		int num = 0;
		String strIdXuntaStation = null;
		
		try{
			vStations = com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaStations.search(
				conn, strSQL, null);
			num = vStations.size();
			
			if (num != 0){
				for (int i=0; i< num; i++){
					pSation = (CenmamXuntaStations)vStations.get(i);
					// Keyed by the Xunta id, the text used in the PRO file, not by the numeric id.
					// A repeated id keeps the last row.
					strIdXuntaStation = pSation.getIdXunta();
					htStations.put(strIdXuntaStation,pSation);				
				}
			}else{
			Log.getInstance().trace(
				"[XUNTA - INFO] Don´t exists stations configured stations for this central"
				);
			}
			
		}catch(SQLException ex){
			ex.printStackTrace();
		}
		return htStations;
	}
	
	/**
	 * Obtenemos los Station_Param de CenmamXuntaStationParam
	 * para todas las estaciones 
	 *  
	 * @param htStations
	 * @param pSessObject
	 * 
	 * @return vStationParam
	 */
	private static Vector getCfgStationParameters(Hashtable htStations, CenMamBatchSessionObject pSessObject){
		CenmamXuntaStations pStation = null;
		Vector vStationParam = new Vector(_INITIAL_SIZE);
		Connection conn = pSessObject.getConnection();
		StringBuffer sbSQL = new StringBuffer();
		
		String strIdStation = null;
		int num = htStations.size();
		
		// With no stations no query runs and an empty vector is returned.
		if (num > 0){
			sbSQL.append( "ID_XUNTA_STATION IN (");
						
			Enumeration e = htStations.keys();
			while (e.hasMoreElements()){			
				strIdStation = (String)e.nextElement();
				pStation = (CenmamXuntaStations)htStations.get(strIdStation);
				
				if (e.hasMoreElements()){
					// Builds ID_XUNTA_STATION IN (1,2,3) from the numeric station ids, with a
					// comma after every id but the last.
					sbSQL.append(pStation.getIdXuntaStation()+",");
				}else{
					sbSQL.append(pStation.getIdXuntaStation());	
				}
									
			}
			sbSQL.append(')');
			
			try{
				vStationParam = com.cydenex.ocen.mam.xunta.persistence.CenmamXuntaStationParam.search(
					conn, sbSQL.toString(), null);
			}catch(SQLException ex){
				ex.printStackTrace();
			}
		}								
		return vStationParam;
	}
	
	/**
	 * This function verify if this parameter is configured in CenmamXuntaStationParam
	 * (param is null)
	 * @param param
	 * @return True is configured, false is not
	 */
	private static boolean isConfiguredThisParameter(Long param){
		if (param == null){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Verificamos que el ID SUBRED es igual en el fichero que el 
	 * se recibe para comprobar que el ficheros es identico al que se le 
	 * envió
	 * 
	 * @param oFile
	 * @param strIdSubred
	 * @return Si subhred id is correctly/incorrectly or Exit
	 */
	private static boolean verifySubRed(File oFile, String strIdSubred){
		FileReader frFile = null;
		boolean booEncontrado = false;
		boolean booVerified = false;
		int intEncontrado = 0;
		String strSubred = null;
		
		try{
			// create bufferedreader for read lines text in file
			frFile = new FileReader(oFile);
			BufferedReader bfReader = new BufferedReader(frFile);
			
			String linea = null;
			
			// read until locate text with subred identification
			while(true){
				linea = bfReader.readLine();
				if (linea != null){
					// The subred line has the form "<id> # Red:". The id is the text before the
					// marker, trimmed. Only the first line with the marker is checked.
					intEncontrado = linea.indexOf("# Red:");
				}
				// skip lines without subred identification
				if (intEncontrado == -1 && linea != null){
					continue;
				}
				// At end of file with no marker, intEncontrado still holds its last value. For an
				// empty file that is 0, so booEncontrado is true, but the null line check below
				// still leads to the log and a false result.
				booEncontrado = intEncontrado != -1 ? true : false;
				
				// if we get a text line with text we verify subred id
				if (booEncontrado && linea != null){
					// strIdSubred must be non-null. A missing marker, a mismatch or a read error
					// all return false.
					strSubred = linea.substring(0, intEncontrado).trim();
					booVerified = strIdSubred.equals(strSubred);
					break;
				}
				Log.getInstance().trace("[XUNTA - ERROR] don´t equals subred id"); 
				break;
			}
						
		} catch (FileNotFoundException ex){
			ex.printStackTrace();
		} catch (IOException ex){
			ex.printStackTrace();
		} finally{
			try{
				if (frFile!=null)frFile.close();
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
		return booVerified;
	}
	
	/**
	 * A este método le pasamos el fichero y nos devuelve un array de 
	 * con las estaciones y las peticiones a hacer con el fichero
	 * 
	 * @param oFile
	 * @param htParameters
	 * @param htStationsByCentral
	 * @param vStationParametersCfg
	 * @param pBatchSessObject 
	 * @param htStationLastDate5Min
	 * 
	 * @return Estaciones (Key) con datos requeridos (ArrayList)    
	 */
	private static Hashtable getStationsAndDataRequested(File oFile, 
														  Hashtable htParameters, 
														  Hashtable htStationsByCentral, 
														  Vector vStationParametersCfg,
														  CenMamBatchSessionObject pBatchSessObject,
														  Hashtable htStationLastDate5Min){

		FileReader frFile=null;

		int intStationFound = 0;
		String strStationId = null;
		Hashtable htDataStationsRq = new Hashtable(_INITIAL_SIZE);
				
		//returned station data
		CenmamXuntaStations pSt = null;
		
		try{
			// create bufferedreader for read lines text in file
			frFile = new FileReader(oFile);
			BufferedReader bfReader = new BufferedReader(frFile);
			
			String linea = bfReader.readLine();
			
			// read stations in file
			while(linea != null){				
				
				// A station request starts with a line "<id> # ESTACION:". The id is the text
				// before the marker, trimmed, and is matched against the Xunta ids of the
				// central's stations.
				intStationFound = linea.indexOf("# ESTACION:");
				
				// if find a line with station id, se get data with parameters requested
				if (intStationFound != -1){
					
					strStationId = linea.substring(0, intStationFound).trim();
					
					// For a station that is unknown or has no configured parameters, its following
					// lines are skipped by this loop, because they do not carry the station
					// marker.
					pSt = (CenmamXuntaStations)htStationsByCentral.get(strStationId);
					
					// si la estacion esta configurada
					if (pSt != null && hasStationParametersConfigured(pSt.getIdXuntaStation(), vStationParametersCfg)){
						
						// A este método le pasamos el bfReader y me devuelve una Array de CenMamXuntaRequestedParameters
						// Cada línea es una Etacion_Param
						// El BufferedReader ya viene posicionado en la Estacion
						ArrayList arrRqDataByStation = getRequestedDataList(pSt,
							htParameters, vStationParametersCfg, bfReader, 
							pBatchSessObject, htStationLastDate5Min);
					
						// The reader is shared. getRequestedDataList has consumed the lines up to
						// and including the station's end line, so reading resumes after it. A
						// station id repeated in the file replaces the earlier entry.
						htDataStationsRq.put(strStationId,arrRqDataByStation);
											
					}else{
						Log.getInstance().trace(
							"[XUNTA - WARNING] - Station " + strStationId + ", is requested in PDD file."
							+" This station hasn´t got parameters "
							+" configured in CenmamXuntaStationParam");
					}
				}
				
				// leo la siguiente linea
				linea = bfReader.readLine();
			}			
		} catch (FileNotFoundException ex){
			ex.printStackTrace();
		} catch (IOException ex){
			ex.printStackTrace();
		} finally{
			try{
				if (frFile!=null)frFile.close();
			}catch(IOException ex){
				ex.printStackTrace();
			}
		}
		return htDataStationsRq;
	}

	/**
	 * Este método comprueba que la estacion tiene parametros configurados
	 * 
	 * @param idXuntaStation
	 * @param vStationParametersCfg
	 * 
	 * @return True if this station have configured paramenteres, false if not
	 */
	private static boolean hasStationParametersConfigured(long idXuntaStation, Vector vStationParametersCfg){
		CenmamXuntaStationParam pStationParam = null;
		int num = vStationParametersCfg.size();
		
		for (int i=0; i < num; i++){
			pStationParam = (CenmamXuntaStationParam)vStationParametersCfg.get(i);			
			if (idXuntaStation == pStationParam.getIdXuntaStation()){
				return true;
			}			
		}
		return false;
	}
	
	/**
	 * Este método nos devuelve un ArrayList con objetos CenMamXuntaRequestedParameters
	 * que nos dice que datos se necesitan por estacion.
	 * 
	 * @param pXuntaStation
	 * @param htParameters
	 * @param vStationParametersCfg
	 * @param bfReader posicionado en la estacion del fichero
	 * @param pBatchSessObject
	 * @param htStationLastDate5Min
	 * 
	 * @return List de Estaciones_param
	 */
	private static ArrayList getRequestedDataList(CenmamXuntaStations pXuntaStation, 
			Hashtable htParameters, Vector vStationParametersCfg, BufferedReader bfReader,
			CenMamBatchSessionObject pBatchSessObject, Hashtable htStationLastDate5Min) throws IOException{
		
		boolean booFound = true;
		int intEnd = 0;
		
		ArrayList arrDataList = new ArrayList(_INITIAL_SIZE);
		String linea = null;

		linea = bfReader.readLine();
		// read lines of the station until its end mark
		while(linea != null && booFound ){				
			
			intEnd = linea.indexOf("XXXXXXXXXX  # Fin");
			// A station block ends at the "XXXXXXXXXX  # Fin" line. Without it, reading goes on
			// into the following lines, and a following station header is skipped rather than
			// starting a new station.
			if (intEnd == -1){

				// saltamos las lineas vacias, cortas, de incidencias
				// y de estacion
				if ( !linea.equals("") && linea.length() > 49
					 && linea.indexOf("# Última incidencia registrada") == -1
					 && linea.indexOf("# ESTACION") == -1){
					CenMamXuntaRequestedPameters pRqParameters = new 
						CenMamXuntaRequestedPameters(pXuntaStation, htParameters, 
							vStationParametersCfg, linea,
							pBatchSessObject);				
							
					arrDataList.add(pRqParameters);
						
					// update hastable with datetime with last measure of station
					// when the instant measure code is informed
					   if (pRqParameters.getOlCodMeasureInstant() != null){
						// The table is keyed by the station's Xunta id. When several lines carry
						// an instant code, the date of the last one wins. Stations with no such
						// line never reach the FDB step.
						htStationLastDate5Min.put(pXuntaStation.getIdXunta(), pRqParameters.getUltFecDatosBrutos());
					
					   }						
				}
			}else{
				booFound=false;
			}
			linea = bfReader.readLine();			
		}
		return arrDataList;
	}
	
	/**
	 * Method that change extension of a File
	 * @param oFile
	 * @return new File
	 */
	private static File renameFile(File oFile, String ext){		
		// Drops the last four characters and appends ext, so ext must include the dot.
		// 03051410.PDD with .PRO gives 03051410.PRO. The result of renameTo is not checked.
		String fNewName = oFile.getAbsolutePath();
		// esto es para quitar la extension actual
		fNewName = fNewName.substring(0, fNewName.length()-4);
		// le añadimos la nueva extension
		fNewName = fNewName.concat(ext);
		
		File oFileEXT = new File(fNewName);
		oFile.renameTo(oFileEXT);
		
		return oFileEXT;
	}
	
	/**
	 * From array of PRO files, get the most recent file to be processed
	 * and delete all the others. Files with a date after today are
	 * considered from the previous year.
	 * 
	 * @param filesPRO
	 * @return El File más reciente
	 */
	private static File clearFilesPro(ArrayList filesPRO){
		File newFilePRO = null;
		File filePRO = null;
		String strNameFile = null;
		
		Calendar cal = Calendar.getInstance();
		Calendar calToday = Calendar.getInstance();
		
		Date ldtDateMax = null;
		
		// Year, seconds and milliseconds stay those of now; only month, day, hour and minute come
		// from the name.
		cal.setTime(new Date());
		calToday.setTime(new Date());
		
		for (int i=0; i < filesPRO.size(); i++ ){
			
			filePRO = (File)filesPRO.get(i);
			// PRO names must start with eight digits MMDDHHmm. For example 03051410 is 5 March
			// 14:10. A shorter or non-numeric name throws.
			strNameFile = filePRO.getName();
			
			cal.set(Calendar.YEAR, calToday.get(Calendar.YEAR));
			// le quito 1 al mes xq  por ejemplo Enero se devuelve 0 
			cal.set(Calendar.MONTH, 
				(new Long(strNameFile.substring(0,2)).intValue()-1));
			Log.getInstance().trace(Integer.toString(cal.get(Calendar.MONTH)));
			
			cal.set(Calendar.DAY_OF_MONTH, 
				(new Long(strNameFile.substring(2,4)).intValue()));
			cal.set(Calendar.HOUR_OF_DAY, 
				(new Long(strNameFile.substring(4,6)).intValue()));
			cal.set(Calendar.MINUTE, 
				(new Long(strNameFile.substring(6,8)).intValue()));
			
		    // A date later than now is taken to be from the previous year. On 5 March, a name
		    // starting 1231 means 31 December of last year.
		    if (cal.after(calToday)){
				cal.add(Calendar.YEAR, -1);
			}
			
			// Nos quedamos con el más reciente y borramos los demás
			if (ldtDateMax == null || ldtDateMax.before(cal.getTime())){
				// Keeps the latest date seen so far. A file that is not later than the current
				// maximum is deleted at this point. Equal dates count as not later, so of two
				// equal dates the first is kept.
				ldtDateMax = cal.getTime();
				Log.getInstance().trace("fecha = " + ldtDateMax);
				newFilePRO = filePRO;
			}else{
				// borramos este fichero, xq no es
				// posterior al más reciente encontrado
				filePRO.delete();
			}
		}
		return newFilePRO;
	}
	
	/**
	 * Generate an return this class
	 * 
	 * @return
	 * @throws SQLException 
	 */
	public static CenMamBatchSessionObject initialize() throws SQLException {	
		Pool dbPool = null;
		ResourceBundle errorBundle = null;
		
		Session session = null;
		Connection conn = null;
		User user = null;
		Profile profile = null;
		Method method = null;
		Country country = null;
		Language language = null;
		
		CenMamBatchSessionObject batchSessionObject = null;
		
		// Initialize init parameters
		String strUserName = Properties_helper.getPropertyFromNode(
				_XUNTA_NODE, _USER_NAME ); 
		String strLanguage= Properties_helper.getPropertyFromNode(
				_XUNTA_NODE, _LANGUAGE_CODE ); 
		String strCountry = Properties_helper.getPropertyFromNode(
				_XUNTA_NODE, _COUNTRY_CODE );
		String userId = Properties_helper.getPropertyFromNode(
				_XUNTA_NODE, _USER_ID );
		String profileId = Properties_helper.getPropertyFromNode(
				_XUNTA_NODE, _PROFILE_ID );
		String profileDB = Properties_helper.getPropertyFromNode(
				_XUNTA_NODE, _PROFILE );
		
		// database connection data		
		dbPool = Pool.getInstance();
		// The thread instance is only used for its class name, which tags the connection in the
		// pool.
		conn = dbPool.getConnection(profileDB, new com.cydenex.ocen.mam.xunta.domain.CenMamXuntaThread().getClass().getName());
		// Autocommit is off, so every caller must commit or roll back and give the connection back
		// to the pool under the same profile.
		conn.setAutoCommit(false);
		
		// user data
		user= new User();
		// Throws NumberFormatException when the configured id is missing or not numeric.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);
		
		// country Data
		country = new Country();
		country.setCountryCode(strCountry);
		
		// language data
		language = new Language();
		language.setLanguageCode(strLanguage);
		
		// profile Data
		profile = new Profile();
		profile.setId(Long.parseLong(profileId));
		
		// method name
		method = new Method();
		method.setMethodName(_XUNTA_NODE);
		
		// creates the session object
		session = new Session(user,country,language,profile,method);
		
		// resource bundles init
		errorBundle = ResourceBundle.getBundle
			("com.cydenex.ocen.util.bundle.CenMamResourceBundle",
			new Locale(language.getLanguageCode(), country.getCountryCode() ) );
		
		// creates the BatchSessionObject
		batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);
		
		return batchSessionObject;
		
	}
	
	/**
	 * This method return a codMeasure to write en fileDB, configuring in 
	 * CENMAM_XUNTA_STPARAM_CV.
	 * 
	 * @param olCodMeasureInstantCV
	 * @return 
	 */
	private static String getStrMeasurementCV(Long olCodMeasureInstantCV, ArrayList lstMeasurements, 
		Long idStParam, Connection connection){
		// "T" is returned when no CV reading is in the bucket or no row matches its value. Only
		// the first row's code is used.
		String strValue = _CV_TEMPORALY;
		
		CenBdiMeasureReadingsValuesData pMeasure = null;
		Boolean bFound = false;
		
		try{
			for (int i=0; (i<lstMeasurements.size() && bFound == false); i++){
				// Recuperamos la medida de CV, que 
				// solo debe ser una
				pMeasure = (CenBdiMeasureReadingsValuesData)lstMeasurements.get(i);
				// su valor debe ser igual al valor de medida CV 
				if (pMeasure.getMeasureCode() == olCodMeasureInstantCV.longValue()){
					Vector vParamCV = CenmamXuntaStparamCv.search(connection, 
			 			"ID_STPARAM = "+idStParam+" AND VALOR = "+pMeasure.getValue(), null);
					if (!vParamCV.isEmpty()){
						// se devuelve tan sólo 1
						strValue = ((CenmamXuntaStparamCv)vParamCV.get(0)).getCodigo();
					}
					// Stops at the first CV reading even when no table row matched it.
					bFound = true;
				}
			}
		}catch (SQLException e){
			Log.getInstance().trace("[XUNTA - ERROR] Error accessing CENMAM_XUNTA_STPARAM_CV.");
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
		
		return strValue;
	}
	
	/**
	* This method gets the value of the auxiliary measure
	* of the instantaneous measure
	*
	* @param codMeasureInstantAux cod_medida auxiliar
	* @param lstMeasurements de las medidas
	* @return value of the secondary measure
	*/		
	private static double getValMeasurementInstAux(Long codMeasureInstantAux, ArrayList lstMeasurements){
		double doValueInstAux = 0;
		CenBdiMeasureReadingsValuesData pMeasure = null;
		Boolean bFound = false;

		for (int i=0; (i<lstMeasurements.size() && bFound == false); i++){
			// Recuperamos la medida auxiliar, que 
			// solo debe ser una
			pMeasure = (CenBdiMeasureReadingsValuesData)lstMeasurements.get(i);

			if (pMeasure.getMeasureCode() == codMeasureInstantAux.longValue()){
				// First matching reading wins; 0 when none.
				doValueInstAux = pMeasure.getValue();
				bFound = true;
			}
		}

		return doValueInstAux;
	}
	
	/**************************************************************************
	 * Inner class
	 **************************************************************************/
		
	/** This clas implements filtering method for a filter extension*/
	public static class FiltroExtension implements FilenameFilter{
		String extension;
		FiltroExtension(String extension){
			this.extension = extension; 
		}
		public boolean accept(File dir, String name){
			// Case-sensitive suffix match. Extensions without a dot also match names that merely
			// end in those letters.
			return name.endsWith(extension);
		} 
	}

}
