package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbMedidasGrupos;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Proceso batch para carga de ficheros Meterfo de Combustibles
 * ArrayList de datos formateados. (año, mes, día, grupo, Datos)
 */
public class CenCmbMeterfoInterfaceBatch extends CenCmbBatchProcessInterface {
	
	Log log = Log.getInstance();
	
	/**
	 * Clase que se utiliza como filtro para los nombres de los archivos.
	 */
	public class FilenameMeterfo implements java.io.FilenameFilter {
		
		String prefix;
		
		public FilenameMeterfo (String prefix) {
			this.prefix = prefix;
		}
		/**
		 * Matches every file whose name begins with the prefix, so files with that prefix left in
		 * the directory by earlier runs are matched too.
		 */
		public boolean accept (File dir, String name) {
			return name.startsWith(prefix);
		}
	}
	
	/**
	 * Metodo a partir del cual se inicia el batch, asume que la llamada se realice desde el timer.
	 */
	public void start (String[] args) {
		start();
	}
	
	/**
	 * Metodo main para ser usado en el caso de que se ejecute el proceso desde una runtime.
	 * @param args
	 */
	public static void main (String args[]) {
		CenCmbMeterfoInterfaceBatch batch = new CenCmbMeterfoInterfaceBatch();
		batch.start(false);
	}
	
	/**
	 * Metodo a partir del cual se inicia el batch, asume que la llamada se realice desde el timer.
	 */
	public void start () {
		start(true);
	}
	
	/**
	 * Runs in two phases. First every configured file is downloaded and read into resultado, one
	 * entry per local file holding year, month, day, group number and the interface result. Then
	 * each entry is turned into quarter-hour readings and inserted. manualExec is not read here.
	 */
	public void start (boolean manualExec) {
		log.trace("BEGIN start");
    	
		ArrayList resultado = new ArrayList();
    	
    	Pool dbPool  = Pool.getInstance();
		Connection conn = dbPool.getConnection("dbcencom", getClass().getName());
		FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
		IFTPClient ftp = null;
		try {
			// The client is only requested to check availability; if none can be obtained the
			// method returns before any file is touched.
			ftp = ftpFactory.getFTPClient();
		} catch (UnavailableFTPClientException e1) {
			log.error("Unable to connect to FTP client");
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			return;
		}
    	try {
	    	// Los ficheros se irán copiando en un directorio temporal de la aplicación, que luego se leerán.
		    File tempDir = new File(CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path"));
		    // Autocommit is off so each entry is committed explicitly in the insertion phase.
		    conn.setAutoCommit(false);
	    	// Creación del Header.
			log.trace("Creación del header.");
			String sClass = getClass().getName();
	        // The substring keeps the leading dot, giving
	        // ocen.combustible.batchProcessList.CenCmbMeterfoInterfaceBatch.UsersBatch.
	        String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf("."));
	        sPathProperties += ".UsersBatch"; 
	        PropertiesManager propManager = PropertiesManager.getInstance();
	        
	        IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);
	        Enumeration batchList = dirBrowser.getAll();        
	        // Only the first configured batch user entry is used; an empty list throws
	        // NoSuchElementException, which ends in the generic catch.
	        IDirectoryBrowser dirBatch = (IDirectoryBrowser) batchList.nextElement();
	        URL url = dirBatch.getURL();
	        Properties batchProp = propManager.getProperties(url.getRef());
	        String loginName = batchProp.getProperty("loginName");
	        String languageCode = batchProp.getProperty("languageCode");
	        String countryCode = batchProp.getProperty("countryCode");
	        // A missing or non-numeric companyCode throws NumberFormatException before any file is
	        // downloaded.
	        long companyCode = Long.parseLong(batchProp.getProperty("companyCode"));
	        ResourceBundle errorBundle = ResourceBundle.getBundle ("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(languageCode, countryCode));    	
	        log.trace("Datos recopilados.");
	        // Aquí se cogen los datos. El resultado se guarda en un vector con el año, el mes, día y los datos medidos.
			// Parametros que es necesario obtener:
			// Código de interfaz de METERFO.
			String codigoInterfaz = CenCmbParamFuncComb.getParamStringByCompany(conn, companyCode, "COD_INTERFAZ_METERFO", errorBundle);
			// Buscar los ficheros para ese código de interfaz,
		    // buscar la información de la interfaz en la tabla CENCMB_INTERFASE_FTP
		    Vector ficheros = CencmbInterfaseFtp.search(conn, "COD_INTERFASE = '" + codigoInterfaz + "'", "");
	        // Creación del header y obtención del identificador de la interfaz.
	        CenRqHeaderData header = createHeader(countryCode, languageCode, conn, loginName);
	        long interfaceID = CenBdiInterfaceLaunchHelper.getInterfaceId(header, codigoInterfaz);
	        Iterator it = ficheros.iterator();
	        // The group number is the position of the row among the FTP rows found, starting at 1,
	        // and grows even when a row yields no file. It selects the GRUPO<n> measure below, so
	        // reordering those rows changes which measure receives the data.
	        int grupo = 1; // Nº de grupo
	        int numFicheros = 1;
	        ArrayList datos;
	        // Conexión al servidor FTP y lectura/copia en local.
	    	log.trace("Conectando al servidor para leer los ficheros con los datos.");
	        while (it.hasNext()) {
                CencmbInterfaseFtp fichero = (CencmbInterfaseFtp) it.next();
                String newFileName = fichero.getNombreFichero();
                String servidor = CenBdiTranslateFilesHelper.getInstance().translate(fichero.getHost());
                String usuario = CenBdiTranslateFilesHelper.getInstance().translate(fichero.getUsuario());
                String password = CenBdiTranslateFilesHelper.getInstance().translate(fichero.getPassword());
       	        int puerto = (int) fichero.getPuerto();
                String directorio = CenBdiTranslateFilesHelper.getInstance().translate(fichero.getDirectorio());
                // Descarga del fichero.
                descargarFicherosFTP(servidor, usuario, password, directorio, tempDir.getPath(), newFileName+"*");
                /* Con esto ya se estarían leyendo los ficheros (si hubiera varios leería cualquiera que empezara
                por el nombre del fichero "newFileName")*/

                FilenameMeterfo filenameFilter = new FilenameMeterfo (newFileName);
                
                // Returns null if the temporary path is not a readable directory, which ends the
                // run in the generic catch.
                File[] archivos = tempDir.listFiles (filenameFilter);

                for (int i=0; i<archivos.length; i++) {
                    String nombreArchivo = archivos[i].getName();
                	log.trace("Leyendo fichero " + nombreArchivo);
                	// The name must carry the date as yyyyMMdd at positions 12 to 19; if
                	// characters 12 to 19 are 20240315 this gives 2024, 03 and 15. Names shorter
                	// than 20 characters throw StringIndexOutOfBoundsException.
                	String fileYear = nombreArchivo.substring(12,16);
                	String fileMonth = nombreArchivo.substring(16,18);
                	String fileDay = nombreArchivo.substring(18,20);
	        		datos = new ArrayList();
	        		// Añadimos la fecha y la hora leida del nombre del archivo.
	        		datos.add(fileYear);
	        		datos.add(fileMonth);
	        		datos.add(fileDay);
	        		datos.add(new Integer(grupo));
	        		// Ahora hay qua leer el fichero y cargarlo en datos.
	        		datos.add(CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header, interfaceID, new ArrayList(), new ArrayList(), nombreArchivo));
	        		resultado.add(datos);
	        		// Después hay que borrar el fichero leido.
	        		numFicheros++;
	        		// Deleting keeps later runs from reading the same local file again through the
	        		// prefix filter; the result of delete is not checked.
	        		archivos[i].delete();
	        	}
                grupo++;
	        }
			int i= 0;
			log.trace("Comienza la inserción.");
			while (i < resultado.size()) {
				// The connection is released and taken again before every entry.
				dbPool.freeConnection("dbcencom", getClass().getName(), conn);
				conn = dbPool.getConnection("dbcencom", getClass().getName());
				header.setConn(conn);
				ArrayList resultadoGrupo = (ArrayList) resultado.get(i);
				int dataYear = Integer.valueOf((String)resultadoGrupo.get(0)).intValue();
				// Calendar months are zero-based, so month 03 becomes 2.
				int dataMonth = Integer.valueOf((String)resultadoGrupo.get(1)).intValue()-1;
				int dataDay = Integer.valueOf((String)resultadoGrupo.get(2)).intValue();
				int groupNumber = ((Integer)resultadoGrupo.get(3)).intValue();
				ArrayList data = (ArrayList) ((ArrayList)resultadoGrupo.get(4)).get(0);
				ArrayList values = new ArrayList();
				Calendar dataDate = new GregorianCalendar (dataYear, dataMonth, dataDay, 0, 0, 0);
	            // Buscar medida para el grupo en la tabla CENCMB_MEDIDAS_GRUPOS.
	            Vector medidasGrupos = CencmbMedidasGrupos.search(conn, "COD_INTERFASE = '" + codigoInterfaz + "' AND COD_FICHERO = 'GRUPO" + groupNumber + "'", "");
	            // Se deberá obtener sólo una medida por fichero.	            
	            CencmbMedidasGrupos medidaGrupo = (CencmbMedidasGrupos) medidasGrupos.firstElement();
	            // Every eighth field from index 8 is a value, and the time is advanced before each
	            // one, so the first value is stamped 00:15. For 25 fields, indices 8, 16 and 24
	            // give readings at 00:15, 00:30 and 00:45.
	            for (int j=8; j<data.size(); j+=8) {
	            	dataDate.add(Calendar.MINUTE, 15);
		        	CenBdiMeasureReadingsValuesData measureData = new CenBdiMeasureReadingsValuesData();
		        	measureData.setMeasureCode(medidaGrupo.getCodMedida());
		        	measureData.setMeasureDate(new Timestamp(dataDate.getTime().getTime()));
		        	// A value that is not a number throws NumberFormatException and stops the
		        	// whole insertion phase.
		        	measureData.setValue(Double.valueOf((String)data.get(j)).doubleValue());
		        	measureData.setCalendarDespl(0);
		        	measureData.initReading();
		        	measureData.initTurnNumber();
		        	values.add(measureData);
	            }	            
	            // Construir área de interfaz y lanzar bucle para insertar los datos.
	            log.trace("Insertando resultado del grupo " + i + " y medida número " + medidaGrupo.getCodMedida());
	            // Flags, as logged below: [0] inserted, [1] rejected, [2] blocked. A rejected or
	            // blocked result is only logged and does not stop the loop.
	            boolean[] resultadoInsercion = CenBdiMeasurementHelper.insertMeasurement(header, values, false);
	        	if (resultadoInsercion[0]) {
	        		log.trace("Medición insertada correctamente.");
	        	} else { 
	        		if (resultadoInsercion[1]) {
	        			log.trace("Medición rechazada.");	        			
	        		}
	        		if (resultadoInsercion[2]) {
	        			log.trace("Medición bloqueada.");	        			
	        		}
	        	}
	        	i++;
	        	// Committing per entry keeps earlier entries stored when a later one fails.
	        	conn.commit();
			}
			conn.commit();
			log.trace("Fin de la inserción.");
    	} catch (CenActionNotAllowedException e) {
    		e.printStackTrace();
			log.error("Action not allowed: " + e.getMessage());
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			log.error("Business rule broken: " + e.getMessage());
		} catch (UnknownHostException e) {
			e.printStackTrace();
			log.error("Unable to connect to FTP server: unknown host.");
		} catch (IOException e) {
			e.printStackTrace();
			log.error(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			log.error("Internal error: " + e.getMessage());
			try {
		        log.trace("Rollback.");
		        conn.rollback();					
			}
			catch (Exception e3) {}
		} finally {
			log.trace("Fin del proceso.");
			log.dump();
			// Releases whichever connection is current, which after the insertion loop is the last
			// one taken.
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
    	   	conn = null;	
		}
		log.trace("END start");
	}
	
	
	/**
	 * Crea el header de la petición.
	 */
	private CenRqHeaderData createHeader(String countryCode, String languageCode, Connection conn, String loginName) throws Exception {
		log.trace("BEGIN createHeader");
		String batchUserName = null;
		long batchUserID = 0;
		CenRqHeaderData header = new CenRqHeaderData();
		
		Country country = new Country();
		country.setCountryCode(countryCode);
		header.setCountry(country);
		
		Language language = new Language();
		language.setLanguageCode(languageCode);
		header.setLanguage(language);
		
		Profile profile = new Profile();
		// The profile is always 1 for this batch.
		profile.setId(1);
		header.setProfile(profile);
		
		User usr = new User();
		Vector vUser = getUser(conn, loginName);
		// The first user matching the login name is taken; no match throws an Exception, caught by
		// the generic branch in start.
		if (vUser.size() > 0) {
			batchUserID = ((GcssUser)vUser.elementAt(0)).getUserId();
			batchUserName = ((GcssUser)vUser.elementAt(0)).getName();
			usr.setId(batchUserID);
			usr.setName(batchUserName);
			header.setUser(usr);
		} else {
			throw new Exception("Batch User " + loginName + " doesn't exist");
		}
		// The header carries this connection.
		header.setConn (conn);
		log.trace("END createHeader");
		return header;
	}

	/**
	 * Se obtiene el User de la base de datos.
	 */
	private Vector getUser(Connection conn, String loginName) throws Exception {
		StringBuffer searchCondition= new StringBuffer("LOGIN_NAME = '");
		searchCondition.append(loginName).append("'");
		return GcssUser.search(conn,searchCondition.toString(),"");
	}

	/**
	 * Changes the remote directory first, then the local one; an IOException from either is logged
	 * and rethrown.
	 */
	private void setFTPRemoteAndLocalDirectories(FTPCommandInterpreter ftpCommand, String szRemotePath, String szLocalPath)
		throws IOException {
		log.trace("BEGIN setFTPRemoteAndLocalDirectories");
		try {
			ftpCommand.interpreteCommand("cd " + szRemotePath);
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Remote Path is now:[" + szRemotePath + "]");
			ftpCommand.interpreteCommand("lcd " + szLocalPath);
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Local Path is now:[" + szLocalPath + "]");
		}
		catch (IOException e) {
			log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
		log.trace("END setFTPRemoteAndLocalDirectories");
	}

	/**
	 * Interactive prompting is turned off so multi-file commands need no confirmation, then the
	 * host is opened, the user logs in and binary transfer mode is set.
	 */
	private FTPCommandInterpreter openFTPConnection(String szHost, String szFTPUser, String szFTPPassw)
		throws UnavailableFTPClientException, IOException {
			FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
			IFTPClient ftpClient = ftpFactory.getFTPClient();
			FTPCommandInterpreter ftpCommand = new FTPCommandInterpreter(ftpClient);
			log.trace("BEGIN openFTPConnection");
		ftpCommand.interpreteCommand("prompt off off");
		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Interactive Mode Off");
		ftpCommand.interpreteCommand("open " + szHost);
		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Opened [" + szHost + "]");
		ftpCommand.interpreteCommand("login " + szFTPUser + " " + szFTPPassw);
		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Logged[" + szFTPUser + "]");
		ftpCommand.interpreteCommand("binary");
		log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Transfer set to Ascii");
		log.trace("END openFTPConnection");
		return ftpCommand;
	}

	/**
	 * Runs each command whose argument is non-null, always in the order get, put, delete, rename;
	 * a null argument skips that command.
	 */
	private void executeFTPOperations(FTPCommandInterpreter ftpCommand, String szMGetFiles, String szMPutFiles, String szMDelFiles,
		String szRenameFile)
		throws IOException {
		log.trace("BEGIN executeFTPOperations");
		try {
			if (szMGetFiles != null) {
				ftpCommand.interpreteCommand("mget " + szMGetFiles);
				log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Obtained files [" + szMGetFiles + "]");
			}
			if (szMPutFiles != null) {
				ftpCommand.interpreteCommand("put " + szMPutFiles);
				log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Sent files [" + szMPutFiles + "]");
			}
			if (szMDelFiles != null) {
				ftpCommand.interpreteCommand("mdelete " + szMDelFiles);
				log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Deleted files [" + szMDelFiles + "]");
			}
			if (szRenameFile != null) {
				ftpCommand.interpreteCommand("rename " + szRenameFile);
				log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Renamed file [" + szRenameFile + "]");
			}
		}
		catch (IOException e) {
			log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
		log.trace("END executeFTPOperations");
	}

	/**
	 * An IOException from bye is logged and rethrown.
	 */
	private void closeFTPConnection(FTPCommandInterpreter ftpCommand) throws IOException {
		log.trace("BEGIN closeFTPConnection");
		try {
			ftpCommand.interpreteCommand("bye");
			log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Good-bye");
		}
		catch (IOException e) {
			log.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw e;
		}
		log.trace("END closeFTPConnection");
	}
	
	/**
	 * Writes an FTP command script into the local directory and runs ejecutar_ftp.bat from that
	 * directory with the host and the script path as arguments. The script holds the user and
	 * password and is deleted once the batch file ends.
	 */
	private void descargarFicherosFTP(String str_host, String str_usuario, String str_password, String str_PathRemoto,
			String str_PathLocal, String str_nombreFTP) throws IOException, InterruptedException {
			
			log.trace("BEGIN descargarFicherosFTP");
			
			// Leerá los ficheros del directorio especificado por str_PathRemoto y
			// los dejará en el directorio especificado por str_PathLocal
			
			// creamos los ficheros de ordenes de ftp
			
			String str_fichOrdenesFTP = "comandos_ftp_" + System.currentTimeMillis();
			String str_fichExecFTP = "ejecutar_ftp.bat";
			
			// The script name includes the current milliseconds, so separate runs write separate
			// scripts.
			File fOrdenesFTP = new File(str_PathLocal,str_fichOrdenesFTP);
			File fExecFTP = new File(str_PathLocal,str_fichExecFTP);
			
			FileWriter fwFTP = new FileWriter(fOrdenesFTP);
			
			// The login is the first command, since the host is passed separately to the batch
			// file.
			fwFTP.write("user " + str_usuario + " " + str_password + "\n");
			fwFTP.write("prompt off off\n");
			fwFTP.write("binary\n");
			fwFTP.write("cd " + str_PathRemoto + "\n");
			fwFTP.write("lcd " + str_PathLocal + "\n");
			// The pattern ends in * so every remote file starting with the configured name is
			// fetched.
			fwFTP.write("mget " + str_nombreFTP + "\n");  
			// Para recibir todos los ficheros
			// No es necesario especificar el puerto
			fwFTP.write("bye\n");
			fwFTP.write("bye\n");
			
			fwFTP.flush();
			fwFTP.close();
			
			// ejecución del fichero bat
			String sLlamada = (fExecFTP.getAbsolutePath() + " " + str_host + " " + fOrdenesFTP.getAbsolutePath());
			log.trace(sLlamada);
			
			Runtime runtime = Runtime.getRuntime();
			//ojo, habría que normalizar lo del separador de directorios
			final Process proc = runtime.exec(sLlamada);
			// se lee la salida estándar en otro hilo para que el proceso no se bloquee
			Thread salida = new Thread() {
				public void run() {
					try {
						BufferedReader brSalida = new BufferedReader(new InputStreamReader(proc.getInputStream()));
						String lineaSalida;
						while ((lineaSalida = brSalida.readLine()) != null) {
							log.trace(lineaSalida);
						}
					} catch (IOException e) {
						log.error(e.getMessage());
					}
				}
			};
			salida.start();
			// se lee la salida de error para que el proceso no se bloquee
			InputStream inputstream = proc.getErrorStream();
			
			InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
			
			BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
			
			String line = bufferedreader.readLine();
			
			while (line != null) {
			log.trace(line);
			line = bufferedreader.readLine();
			}
			// esperamos a que acabe la ejecución del fichero ? (ver error)
			try {
			// A non-zero exit is only logged; start goes on and reads whatever files reached the
			// local directory.
			if (proc.waitFor() != 0) {
			log.error("exit value = " + proc.exitValue());
			}
			} catch (InterruptedException e) {
				log.error(e.getMessage());
			}
			// borramos el fichero
			fOrdenesFTP.delete();
			
			log.trace("END descargarFicherosFTP");
			}
}
