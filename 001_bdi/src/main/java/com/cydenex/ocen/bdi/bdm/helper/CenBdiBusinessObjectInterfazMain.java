/*
 * Reads two text payloads from the database through named query-system methods, writes each one to
 * a local ".int" file with an empty ".ok" marker beside it, and uploads both files by FTP. main
 * takes a pooled connection with autocommit off, then fillHeader builds the shared CenRqHeaderData
 * from the properties file and the user table. Every later getQSMethodString and sendFTPFile call
 * depends on that header. Paths, FTP host, user and password also come from query methods and pass
 * through CenBdiTranslateFilesHelper. The start and end of the run are reported through
 * CenBdiLogMonitor, and the connection goes back to the pool in finally.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.FTPConnection;
import com.cydenex.ocen.util.FileOutputStream_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Interfaz con el Business Object.  <br>
 *
 */

public class CenBdiBusinessObjectInterfazMain {

	/**
	 * Keys read from the batch properties file. CTE_DB names the pool profile used both to take
	 * the connection and to free it.
	 */
	private static final String CTE_DB = "dbProfile";
	private static final String CTE_LOGIN_NAME = "loginName";
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	private static final String CTE_COUNTRY_CODE = "countryCode";
	private static final String CTE_PROFILE = "profileQS";
	
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";

	/**
	 * Query-system method names. getQSMethodString runs each one and joins the first column of its
	 * rows into one string.
	 */
	private static final String QS_METHOD_GET_BO_DATA_STRING = "CENBDI_BDM_CONSULTA_IFD02_INFO";
	private static final String QS_METHOD_GET_BO_DATA_FILE = "CENBDI_BDM_CONSULTA_IFD02_FILE";
	private static final String QS_METHOD_GET_BO_DATA_LPATH = "CENBDI_BDM_CONSULTA_IFD02_LPATH";
	private static final String QS_METHOD_GET_BO_DATA_DPATH = "CENBDI_BDM_CONSULTA_IFD02_DPATH";
	private static final String QS_METHOD_GET_BO_DATA_HOST = "CENBDI_BDM_CONSULTA_IFD02_HOST";
	private static final String QS_METHOD_GET_BO_DATA_USER = "CENBDI_BDM_CONSULTA_IFD02_USER";
	private static final String QS_METHOD_GET_BO_DATA_PASS = "CENBDI_BDM_CONSULTA_IFD02_PASS";
	
	/**
	 * The COMP pair mirrors the DATA pair for a second payload, which uses the same local and
	 * destination paths as the first.
	 */
	private static final String QS_METHOD_GET_BO_COMP_STRING = "CENBDI_BDM_CONSULTA_IFD02_COMP_INFO";
	private static final String QS_METHOD_GET_BO_COMP_FILE = "CENBDI_BDM_CONSULTA_IFD02_COMP_FILE";
	private static final String CEN_ERR_NOT_ENOUGH_INPUTS = "CorruptedData";

	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _szFileProperties = new String ("ocen.bdi.bdm.CenBdiBusinessObjectInterfazBatch.properties");	
	private static final String _szDateParseString = "yyyy-MM-dd:HH:mm:ss";

	/**
	 * Name under which the pool trace is printed in finally.
	 */
	private static final String _BATCH_PROCESSS_NAME = "CenBdiBusinessObjectInterfazMain";

	/**
	 * Método que ejecuta el batch
	 *
	 * @param args - Vector de argumentos
	 * @exception isf.servlets.BusinessRuleException 
	 */
	public static void main (String args[]) throws BusinessRuleException {
		ResourceBundle 					 _errorBundle = null;
		CenRqHeaderData 				 header 		= null;
		java.sql.Connection              conn        = null;
		java.text.SimpleDateFormat       fmtDateFormatter = null;
	  	String                           szDateTime  = null;
	  	java.sql.Timestamp               dtDateTime = null;
	  	StringBuffer					 szPeriodsFilter = null;
	  	
		Log log = Log.getInstance();
		Properties ocen_pty = PropertiesLoader.getInstance().getProperties("ocen.bundle.properties");
		String szLanguageCodes = ocen_pty.getProperty("locales");

	  	// Inicializo variables 
		fmtDateFormatter = new SimpleDateFormat(_szDateParseString);
		szPeriodsFilter = new StringBuffer ("");
	  	  
		// The outer catch takes every Throwable, so main itself never throws; failures show up
		// only through endExecutionNOK.
		try{
			// Inicializar la ejecución del batch 
			CenBdiLogMonitor.initExecution("OCENIBOM");
			// Obtengo conexión con la BBDD
			conn = obtenerConexion("conn", _errorBundle);
			// Relleno estructura con datos de entrada
			header = new CenRqHeaderData();
			// fillHeader must run before anything else reads the header. The header carries the
			// connection, user, profile and locale that every query call passes on.
			fillHeader(conn, header);
			// Obtengo bundle con los mensajes de error en el idioma correspondiente. 
			_errorBundle = ResourceBundle.getBundle(_szBundleClassName,	new Locale( header.getLanguage().getLanguageCode(), header.getCountry().getCountryCode()));
			
			String szDimCommponent = null;
			String szDimCommponentFile = null;
			String szData = null;			
			String szDataFile = null;
			String szDataLocalPath = null;			
			String szDataDestPath = null;							
			FileOutputStream_helper outFileOutputStream = null;
			
			// Paths are joined directly to file names, so the stored values must end with their
			// separator. For example, "/out/" + "X" + ".int" gives "/out/X.int".
			szDataLocalPath = CenBdiTranslateFilesHelper.getInstance().translate(getQSMethodString(header, QS_METHOD_GET_BO_DATA_LPATH, _errorBundle));
			szDataDestPath = CenBdiTranslateFilesHelper.getInstance().translate(getQSMethodString(header, QS_METHOD_GET_BO_DATA_DPATH, _errorBundle));			
			
			szData = getQSMethodString(header, QS_METHOD_GET_BO_DATA_STRING, _errorBundle);			
			// An empty result means there is nothing to send. The file-name query is then not run
			// and no file is written.
			if (szData.length() > 0 ) {
				szDataFile = getQSMethodString(header, QS_METHOD_GET_BO_DATA_FILE, _errorBundle);
				if (szDataFile.length() > 0){
					try {					
						// The data file is written and sent before the empty .ok marker. Because
						// || short-circuits, the marker is not uploaded when the data upload
						// returns false.
						FileOutputStream_helper.writeFile(szDataLocalPath + szDataFile + ".int", szData);
						FileOutputStream_helper.writeFile(szDataLocalPath + szDataFile + ".ok", "");					
						if (!sendFTPFile(szDataDestPath + szDataFile + ".int", szDataLocalPath + szDataFile + ".int", header, _errorBundle)
								|| !sendFTPFile(szDataDestPath + szDataFile + ".ok", szDataLocalPath + szDataFile + ".ok", header, _errorBundle)) {
							// This plain Exception falls through to the outer Throwable catch,
							// skipping the commit and ending the run as NOK.
							throw new Exception("Error en el envío FTP");
						}
					}
					catch (FileNotFoundException e) {
						// Only FileNotFoundException is converted here; any other exception
						// reaches the outer catch unchanged.
						throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.toString(), e.toString());
					}
				} 
			}
			// The component payload is handled the same way and independently, so it runs even
			// when the data payload was empty.
			szDimCommponent = getQSMethodString(header, QS_METHOD_GET_BO_COMP_STRING, _errorBundle);			
			if (szDimCommponent.length() > 0 ) {
				szDimCommponentFile = getQSMethodString(header, QS_METHOD_GET_BO_COMP_FILE, _errorBundle);
				if (szDimCommponentFile.length() > 0){
					try {					
						FileOutputStream_helper.writeFile(szDataLocalPath + szDimCommponentFile + ".int", szDimCommponent);
						FileOutputStream_helper.writeFile(szDataLocalPath + szDimCommponentFile + ".ok", "");					
						if (!sendFTPFile(szDataDestPath + szDimCommponentFile + ".int", szDataLocalPath + szDimCommponentFile + ".int", header, _errorBundle)
								|| !sendFTPFile(szDataDestPath + szDimCommponentFile + ".ok", szDataLocalPath + szDimCommponentFile + ".ok", header, _errorBundle)) {
							throw new Exception("Error en el envío FTP");
						}
					}
					catch (FileNotFoundException e) {
						throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.toString(), e.toString());
					}					
				} 
			}			
			try {
				// This point is reached only after both payload steps succeed. Since autocommit is
				// off, nothing done on this connection is committed otherwise.
				conn.commit();
			}
			catch (SQLException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
			}			
			// The run is marked OK only after the commit succeeded.
			CenBdiLogMonitor.endExecutionOK();
		}
		catch (Throwable e) {
  			// Mensaje de error
	  		CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Interfaz con el Business Object finalizada con errores.", e));
  		}

  		finally {
  			// Generación de la traza del pool
	  		CenDBPoolToFile.printTracePool(_BATCH_PROCESSS_NAME);
	  		
	  		// Cierre de la conexión
	  		liberarConexion("conn", conn);
	  	
	  		log.dump();
  		}

  	}

	/**
	 * Looks up the configured login name in the user table and fills the header with the user id,
	 * profile, language and country from the properties file. If no row matches, it throws
	 * CEN_ERR_USER_NOT_FOUND; if several match, the first row's id is used.
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData header) throws SQLException, Exception {
		Log log = Log.getInstance();
		String     sWhere = null;
		Vector 		vUser = null;
		// Cargo los parametros del fichero de propiedades 
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
		String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
		String szProfile = propiedades.getProperty(CTE_PROFILE);

 		//Construyo la consulta para encontrar el usuario y su correspondiente id 
    	sWhere =  "LOGIN_NAME = '" + (loginName == null ? null : loginName.replace("'", "''")) + "'";
		vUser = GcssUser.search(conn, sWhere, "");
		
		if (vUser != null && vUser.size() > 0) {
			Profile profile = new Profile();
			// Long.valueOf throws NumberFormatException when the profile property is missing or
			// not numeric.
			profile.setId(Long.valueOf(szProfile));			
			User user = new User();
			user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
			user.setName(loginName);
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			Country country = new Country();
			country.setCountryCode(sCountry);
		
			// Storing the connection in the header lets every query run inside the same
			// uncommitted transaction that main later commits.
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(profile);
		} else {
			throw new Exception(CEN_ERR_USER_NOT_FOUND);
		}
	}

	/**
	 * Método que se utiliza para obtener la conexion con la BBDD
	 * 
	 * @param assignedTo - identificador del usuario al que se le asignar la conexion
	 * @param _errorBundle - recurso de los mensajes de error
	 * @return un objeto Connection con la conexion con la BBDD
	 * @exception isf.servlets.BusinessRuleException 
	 */
	private static Connection obtenerConexion(String assignedTo, ResourceBundle _errorBundle) throws BusinessRuleException {
		Log log = Log.getInstance();
		Pool                             refPool        = null;
	  	java.sql.Connection              refConnection  = null;
		// Cargo los parametros del fichero de propiedades 
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		String profileDb = propiedades.getProperty(CTE_DB);
	  	
	  	try {
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Autocommit is turned off so that all work is committed once, by main, at the end.
			refConnection.setAutoCommit(false);	   		
	  	}
	  	// Captura de errores de la clase java.sql y propagación usando las
	  	// excepciones propias de la aplicación
	  	catch (SQLException sqle) {
			throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
	  	}
	  	
	  	return refConnection;
	}
	
	/**
	 * Método que se utiliza para liberar la conexion de la BBDD
	 * 
	 * @param assignedTo - identificador del usuario al que se le asignar la conexion
	 * @param connection - objeto Connection con la conexion con la BBDD
	 */
	private static java.sql.Connection liberarConexion(String assignedTo, java.sql.Connection connection) {
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
		String profileDb = propiedades.getProperty(CTE_DB);
	  	
		Pool refPool = null;
		refPool = Pool.getInstance();
		// Uses the same profile key and assignedTo value that obtenerConexion used to take the
		// connection.
		refPool.freeConnection(profileDb, assignedTo, connection);
	
	  	return null;
	}
	

	 /**
	  * Runs the named query method with a single empty argument list and appends column 1 of every
	  * row in order, skipping nulls. For example, rows "AB", null, "C" give "ABC". No rows give
	  * "", which main treats as nothing to send.
	  */
	 private static String getQSMethodString(CenRqHeaderData stHeader, String szMethod, ResourceBundle _errorBundle) throws BusinessRuleException {
	 	StringBuffer   szResult = new StringBuffer();
		GcqsQuerySystem querySystem  = null;
		ResultSet rsetObtained = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;;

		Log log = Log.getInstance();

		/* Ejecución de las funciones. */
		vArgumentsList = new Vector();
		vArgumentsQuery = new Vector();
		
		try {
			// The argument list holds exactly one entry, an empty vector of query arguments.
			vArgumentsList.addElement(vArgumentsQuery);
			querySystem = new GcqsQuerySystem(szMethod, vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), 
											stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			querySystem.setConnection(stHeader.getConn());
			querySystem.execute();

			rsetObtained = querySystem.getResultSet(szMethod);
			while (rsetObtained.next()) {
				if ( rsetObtained.getString(1) != null )
					szResult.append(rsetObtained.getString(1));
			}
			
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
		} catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
		} finally {
			// Closing happens in finally; an SQLException here is converted and thrown, replacing
			// any exception raised in the try block.
			try {
				if (rsetObtained != null) {	rsetObtained.close(); }
				if (querySystem != null) {	querySystem.closeStatements(); }
			} catch (SQLException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
			}
		}
			
		 return szResult.toString();
	 }	

	 /**
	  * Fetches host, user and password through three queries on every call, so one payload upload
	  * of two files runs six of them. Returns false when connect or login fails, and true once
	  * uploadFile returns. UnknownHostException and IOException are logged as business errors and
	  * rethrown as converted exceptions.
	  */
	 private static boolean sendFTPFile(String szHostFile, String szLocalFile, CenRqHeaderData header, ResourceBundle _errorBundle) throws BusinessRuleException {
		 boolean bResult = false;
		 String szHost = "";
		 String szUser = "";
		 String szPass = ""; 
		 FTPConnection connection = new FTPConnection();
		 Log log = Log.getInstance();

		 // Obtengo los datos para realizar la conexión
		 szHost = CenBdiTranslateFilesHelper.getInstance().translate(getQSMethodString(header, QS_METHOD_GET_BO_DATA_HOST, _errorBundle));		 
		 szUser = CenBdiTranslateFilesHelper.getInstance().translate(getQSMethodString(header, QS_METHOD_GET_BO_DATA_USER, _errorBundle));		 				 
		 szPass = CenBdiTranslateFilesHelper.getInstance().translate(getQSMethodString(header, QS_METHOD_GET_BO_DATA_PASS, _errorBundle));		 				 
		 
		 // Intento conexión con el servidor
		 try {
			if (connection.connect(szHost)) {
				// Inicio sesión con el servidor
				if (connection.login(szUser, szPass)) {
					// bResult is set only after uploadFile returns without throwing.
					connection.uploadFile(szHostFile, szLocalFile);
					bResult = true;
				}
				// Disconnect runs after any successful connect, even when login fails, but is
				// skipped when an exception is thrown.
				connection.disconnect();
			}
		   } catch(UnknownHostException e) {
	   		   bResult = false;
	   		   CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en el envío FTP", e), true);
	   		   throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.toString(), e.toString());
		   } catch(IOException e) {
	   		   bResult = false;
			   CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en el envío FTP", e), true);
	   		   throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.toString(), e.toString());
	   		} 
		 return bResult;
	 }

}
