/*
 * Runs a batch job that pulls two text payloads from named query-system methods, writes each into
 * a local ".int" file plus an empty ".ok" marker file, and uploads both to a remote directory over
 * FTP. main drives the sequence: it opens a pooled connection with autocommit off, fills a
 * CenRqHeaderData from the properties file and a user lookup, then calls getQSMethodString for
 * paths, payloads and file names, and sendFTPFile for each upload. The header, connection and
 * error bundle are shared by every query call, so fillHeader must run before any getQSMethodString
 * call. The start and outcome of the run are reported through CenBdiLogMonitor, and the finally
 * block in main returns the connection to the pool.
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

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Proceso de sincronización de datos con el Despacho de Directivos.
 */
public class CenBdiDirectiveDispacherInterfazMain {

    /**
     * Keys read from the properties file named by _szFileProperties; CTE_DB picks the pool
     * profile, and the other four build the request header in fillHeader.
     */
    private static final String CTE_DB = "dbProfile";
    private static final String CTE_LOGIN_NAME = "loginName";
    private static final String CTE_LANGUAGE_CODE = "languageCode";
    private static final String CTE_COUNTRY_CODE = "countryCode";
    private static final String CTE_PROFILE = "profileQS";
    /**
     * CEN_ERR_OPERATING_DB is both the error code and the bundle key for database failures, while
     * CEN_ERR_USER_NOT_FOUND is used directly as an exception message in fillHeader.
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";

    /**
     * Query-system method names passed to getQSMethodString, each of which yields the concatenated
     * first column of its rows; this group gives the main payload, its file name, the local and
     * destination directories, and the FTP host, user and password.
     */
    private static final String QS_METHOD_GET_DDUGF_DATA_STRING = "CENBDI_BDM_CONSULTA_DDUGF_INFO";
    private static final String QS_METHOD_GET_DDUGF_DATA_FILE = "CENBDI_BDM_CONSULTA_DDUGF_FILE";
    private static final String QS_METHOD_GET_DDUGF_DATA_LPATH = "CENBDI_BDM_CONSULTA_DDUGF_LPATH";
    private static final String QS_METHOD_GET_DDUGF_DATA_DPATH = "CENBDI_BDM_CONSULTA_DDUGF_DPATH";
    private static final String QS_METHOD_GET_DDUGF_DATA_HOST = "CENBDI_BDM_CONSULTA_DDUGF_HOST";
    private static final String QS_METHOD_GET_DDUGF_DATA_USER = "CENBDI_BDM_CONSULTA_DDUGF_USER";
    private static final String QS_METHOD_GET_DDUGF_DATA_PASS = "CENBDI_BDM_CONSULTA_DDUGF_PASS";

    /**
     * Second payload and its file name; this file goes to the same local and destination
     * directories as the first.
     */
    private static final String QS_METHOD_GET_DDUGF_COMP_STRING = "CENBDI_BDM_CONSULTA_DDUGF_COMP_INFO";
    private static final String QS_METHOD_GET_DDUGF_COMP_FILE = "CENBDI_BDM_CONSULTA_DDUGF_COMP_FILE";
    private static final String CEN_ERR_NOT_ENOUGH_INPUTS = "CorruptedData";

    /**
     * Bundle class loaded in main with the header's locale, and cast to CenBdiResourceBundle
     * wherever an error text is read.
     */
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String _szFileProperties = new String("ocen.bdi.bdm.CenBdiDirectiveDispacherInterfazBatch.properties");
    private static final String _szDateParseString = "yyyy-MM-dd:HH:mm:ss";
    /**
     * Name under which CenDBPoolToFile prints the pool trace at the end of main.
     */
    private static final String _BATCH_PROCESSS_NAME = "CenBdiDirectiveDispacherInterfazMain";



// -------------------------- STATIC METHODS --------------------------
    public static void main(String[] args)
                     throws BusinessRuleException {
        // Recursos
        java.util.ResourceBundle _errorBundle = null;
        // Objetos de conexión
        CenRqHeaderData header = null;
        java.sql.Connection conn = null;

        // Objetos utilizados para manejar el formato de las fechas
        java.text.SimpleDateFormat fmtDateFormatter = null; // Objeto para manejo de fechas.
        String szDateTime = null;
        java.sql.Timestamp dtDateTime = null;
        StringBuffer szPeriodsFilter = null;
        // Variables para el manejo de Logs
        Log logInstance = Log.getInstance();
        Properties ocen_pty = PropertiesLoader.getInstance().getProperties("ocen.bundle.properties");

        // Obtención de los locales configurados
        String szLanguages = ocen_pty.getProperty("locales");

        //Se inicializan los Formateadores y demas componentes reutilizables
        fmtDateFormatter = new java.text.SimpleDateFormat(_szDateParseString);
        szPeriodsFilter = new StringBuffer("");

        try {
            // A normal finish of the try calls endExecutionOK, and any Throwable thrown inside it
            // leads to endExecutionNOK in the catch below.
            CenBdiLogMonitor.initExecution("OCENIDDM");

            //Se obtiene la conexión
            // Creando el objeto con el error Bundle
            conn = obtenerConexion("conn", _errorBundle);
            header = new CenRqHeaderData();
            fillHeader(conn, header);
            // Locale built from the codes set by fillHeader; for example languageCode "es" and
            // countryCode "MX" select the es_MX variant of the bundle class.
            _errorBundle = java.util.ResourceBundle.getBundle(_szBundleClassName, new java.util.Locale(header.getLanguage()
                                                                                                             .getLanguageCode(),
                                                                                                      header.getCountry()
                                                                                                            .getCountryCode()));
            
            String szDimCommponent = null;
            String szDimCommponentFile = null;            
            String szData = null;
            String szDataFile = null;
            String szDataLocalPath = null;
            String szDataDestPath = null;            
            FileOutputStream_helper outFileOutputStream = null;            
             
            // =================================================================
            // Obtencion de Datos para archivo de Info DDUGF
            // =================================================================
            szDataLocalPath = getQSMethodString(header, QS_METHOD_GET_DDUGF_DATA_LPATH, _errorBundle);       
            // Both paths are fetched once and reused by the composite block below, even when the
            // first payload is empty.
            szDataDestPath = getQSMethodString(header, QS_METHOD_GET_DDUGF_DATA_DPATH, _errorBundle);

            // Se obtiene la cadena con la informacion para DDUGF

            szData = getQSMethodString(header, QS_METHOD_GET_DDUGF_DATA_STRING, _errorBundle);
            // Si se recupero informacion entonces se continua la ejecucion
            if (szData.length() > 0) {
                // Se obtiene el Nombre del archivo de Info para DDUGF
                szDataFile = getQSMethodString(header, QS_METHOD_GET_DDUGF_DATA_FILE, _errorBundle);

                // Se continua en caso de haber obtenido un nombre de archivo
                if (szDataFile.length() > 0) {                    
                    // Reached only when the payload and file name queries both returned text; an
                    // empty result from either skips this file without an error and the run can
                    // still end OK.
                    try
                    {
                        // The data file is written and uploaded before its ".ok" marker, so the
                        // marker is only sent after the data upload returned true.
                        FileOutputStream_helper.writeFile(szDataLocalPath + szDataFile + ".int", szData);    
                        FileOutputStream_helper.writeFile(szDataLocalPath + szDataFile + ".ok", "");        
                        // sendFTPFile returns false when connect or login is refused without an
                        // exception; that case is turned into a BusinessRuleException here, which
                        // ends the run before the second file.
                        if (sendFTPFile(szDataDestPath + szDataFile + ".int" , 
                                            szDataLocalPath + szDataFile + ".int", header, _errorBundle))                                            
                            sendFTPFile(szDataDestPath + szDataFile + ".ok", szDataLocalPath + szDataFile + ".ok", header, _errorBundle);                               
                        else
                            throw Exception_helper.convertToCenBusinessRuleException(new java.io.IOException("Error en el env\u00edo FTP"), -100,
                                                                                     "Error en el env\u00edo FTP", "Error en el env\u00edo FTP");
                    }
                    catch(java.io.FileNotFoundException e)
                    {
                        // FileNotFoundException is rewrapped with code -100 and its own text as
                        // both messages; other exceptions go straight to the outer catch.
                        throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.toString(), e.toString());                    
                    }
                }
            }
            // =================================================================
            // Obtencion de Datos para archivo de Info DDUGF Composites
            // =================================================================

            // Se obtiene la cadena con la informacion para DDUGF

            szDimCommponent = getQSMethodString(header, QS_METHOD_GET_DDUGF_COMP_STRING, _errorBundle);

            // Si se recuperio informacion entonces se continua la ejecucion
            if (szDimCommponent.length() > 0) {
                // Se obtiene el Nombre del archivo de Info para DDUGF
                szDimCommponentFile = getQSMethodString(header, QS_METHOD_GET_DDUGF_COMP_FILE, _errorBundle);

                // Se continua en caso de haber obtenido un nombre de archivo
                if (szDimCommponentFile.length() > 0) {
                    // Same write, upload and marker sequence as the first file, using the
                    // composite file name in the directories fetched earlier.
                    try
                    {
                        FileOutputStream_helper.writeFile(szDataLocalPath + szDimCommponentFile + ".int", szDimCommponent);    
                        FileOutputStream_helper.writeFile(szDataLocalPath + szDimCommponentFile + ".ok", "");   
                        if (sendFTPFile(szDataDestPath + szDimCommponentFile + ".int" , 
                                            szDataLocalPath + szDimCommponentFile + ".int", header, _errorBundle))                                             
                        {
                            sendFTPFile(szDataDestPath + szDimCommponentFile + ".ok" , 
                                            szDataLocalPath + szDimCommponentFile + ".ok", header, _errorBundle);
                        }                           
                        else
                            throw Exception_helper.convertToCenBusinessRuleException(new java.io.IOException("Error en el env\u00edo FTP"), -100,
                                                                                     "Error en el env\u00edo FTP", "Error en el env\u00edo FTP");
                    }
                    catch(java.io.FileNotFoundException e)
                    {
                        throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.toString(), e.toString());                    
                    }
                }
            }
            
            // The commit happens only after both files were handled; any earlier exception skips
            // it, and the connection is then freed without this commit.
            try {
                conn.commit();
            } catch (SQLException e) {
                throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                         CEN_ERR_OPERATING_DB,
                                                                         ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
            }

            // Finalizando Aplicativo
            CenBdiLogMonitor.endExecutionOK();

        } catch (Throwable e) {
            // Every failure ends here, including the BusinessRuleExceptions thrown above; it is
            // logged through the monitor and not rethrown, so main returns normally even on error.
            CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor
                        .standardMessage("Interfaz con el Despacho de Directivos finalizada con errores.", e));
        } finally {
            // Runs on success and failure alike: prints the pool trace, returns the connection to
            // the pool, then dumps the log.
            CenDBPoolToFile.printTracePool(_BATCH_PROCESSS_NAME);
            liberarConexion("conn", conn);
            logInstance.dump();
        }
    }

    /**
     * Reads login name, language, country and profile id from the properties file, looks up the
     * user by login name and fills the header with the connection, user, language, country and
     * profile. Only the first matching row is used; if none matches, a plain Exception with
     * message "UserNotFound" is thrown. A non-numeric profileQS value makes new Long throw
     * NumberFormatException.
     */
    private static void fillHeader(Connection conn, CenRqHeaderData header) throws SQLException, Exception {
        Log logInstance = Log.getInstance();
        GcssUser gUsuario = null;
        String sWhere = null;
        java.util.Vector vUser = null;

        // Obtener parámetros de inicialización
        Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
        String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
        String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
        String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
        String szProfile = propiedades.getProperty(CTE_PROFILE);

        // The login name is placed between single quotes, e.g. loginName batch gives LOGIN_NAME =
        // 'batch'.
        sWhere = "LOGIN_NAME = '" + loginName + "'";
        vUser = GcssUser.search(conn, sWhere, "");
        if (vUser != null && vUser.size() > 0) {
            gUsuario = (GcssUser)vUser.elementAt(0);
            Profile profile = new Profile();
            profile.setId(new Long(szProfile));

            // Creando objetos de inicialización
            User user = new User();
            user.setId(gUsuario.getUserId());
            user.setName(loginName);

            Language language = new Language();
            language.setLanguageCode(sLanguage);

            Country country = new Country();
            country.setCountryCode(sCountry);

            header.setConn(conn);
            header.setUser(user);
            header.setLanguage(language);
            header.setCountry(country);
            header.setProfile(profile);
        } else
            throw new Exception(CEN_ERR_USER_NOT_FOUND);
    }

    /**
     * Takes a connection from the shared isf.db.Pool under the dbProfile property, tagged with
     * assignedTo, and turns autocommit off so that the single commit in main covers all of the
     * run's work. SQLException is converted to a BusinessRuleException with code -100.
     */
    private static java.sql.Connection obtenerConexion(String assignedTo,
                                                       ResourceBundle _errorBundle)
                                throws BusinessRuleException {
        Log logInstance = Log.getInstance();
        isf.db.Pool refPool = null;
        java.sql.Connection refConnection = null;
        // Obtener parámetros de inicialización
        Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
        String profileDb = propiedades.getProperty(CTE_DB);

        try {
            refPool = isf.db.Pool.getInstance();
            refConnection = refPool.getConnection(profileDb, assignedTo);
            refConnection.setAutoCommit(false);
            return (refConnection);
        } catch (SQLException sqle) {
            throw Exception_helper.convertToCenBusinessRuleException(sqle, -100,
                                                                     "ErrorWhileOperatingDatabase",
                                                                     ((CenBdiResourceBundle)_errorBundle)
                                                                     .getString("ErrorWhileOperatingDatabase"));
        }
    }

    /**
     * Hands the connection back to the pool under the same profile property and tag that
     * obtenerConexion used, and always returns null.
     */
    private static java.sql.Connection liberarConexion(String assignedTo, java.sql.Connection connection) {
        // Obtener parámetros de inicialización
        Properties propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
        String profileDb = propiedades.getProperty(CTE_DB);
        isf.db.Pool refPool = null;

        refPool = isf.db.Pool.getInstance();
        refPool.freeConnection(profileDb, assignedTo, connection);
        return (null);
    }

    /**
     * Runs the named query-system method with the user, profile, language and country from the
     * header, on the header's connection, and joins the first column of all rows in order,
     * skipping null cells. For example rows "AB", null, "C" give "ABC", and no rows give "". SQL
     * and query-system errors become BusinessRuleException with code -100.
     */
    private static String getQSMethodString(CenRqHeaderData stHeader, String szMethod,
                                            ResourceBundle _errorBundle) throws BusinessRuleException {
        String szResult = null;
        GcqsQuerySystem querySystem = null;
        java.sql.ResultSet rsetObtained = null;
        java.util.Vector vArgumentsList = null;
        java.util.Vector vArgumentsQuery = null;
        Log logInstance = Log.getInstance();

        szResult = "";

        // Se crearan los objetos de los vectores utilizados.
        vArgumentsList = new java.util.Vector();
        vArgumentsQuery = new java.util.Vector();

        try {
            // The argument list holds one empty inner vector, i.e. a single parameter set with no
            // values.
            vArgumentsList.addElement(vArgumentsQuery);
            querySystem =
                    new GcqsQuerySystem(szMethod,
                                        vArgumentsList,
                                        stHeader.getUser().getId(),
                                        stHeader.getUser().getName(),
                                        stHeader.getProfile().getId(),
                                        stHeader.getLanguage().getLanguageCode(),
                                        stHeader.getCountry().getCountryCode());

            querySystem.setConnection(stHeader.getConn());
            querySystem.execute();
            // The result set is retrieved under the same method name that was executed.
            rsetObtained = querySystem.getResultSet(szMethod);
            while (rsetObtained.next()) {
                if (rsetObtained.getString(1) != null) // Se valida si existen
                                                       // valores de salida en
                                                       // el query.
                {
                    szResult = szResult.concat(rsetObtained.getString(1));
                }
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                     "ErrorWhileOperatingDatabase",
                                                                     ((CenBdiResourceBundle)_errorBundle)
                                                                     .getString("ErrorWhileOperatingDatabase"));
        } catch (isf.util.GcqsQuerySystemException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                     "ErrorWhileOperatingDatabase",
                                                                     ((CenBdiResourceBundle)_errorBundle)
                                                                     .getString("ErrorWhileOperatingDatabase"));
        } finally {
            // Closing happens whether or not the query failed; an SQLException while closing
            // replaces any exception already thrown in the try.
            try {
                if (rsetObtained != null)
                    rsetObtained.close();
                if (querySystem != null)
                    querySystem.closeStatements();
            } catch (SQLException e) {
                throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                                                                         "ErrorWhileOperatingDatabase",
                                                                         ((CenBdiResourceBundle)_errorBundle)
                                                                         .getString("ErrorWhileOperatingDatabase"));
            }
        }

        return szResult;
    }


    /**
     * Fetches the FTP host, user and password through getQSMethodString, passes each through
     * CenBdiTranslateFilesHelper.translate, then connects, logs in and uploads the local file to
     * the remote path. Returns true only after uploadFile returns, and false if connect or login
     * is refused. The three queries repeat on every call, so each upload costs three round trips.
     */
    private static boolean sendFTPFile(String szHostFile, String szLocalFile, CenRqHeaderData header, 
                                        ResourceBundle _errorBundle) throws BusinessRuleException
    {
        boolean bResult = false;
        String szHost = "";                                        
        String szUser = "";    
        String szPass = "";    
        FTPConnection connection = new FTPConnection();                                      
        Log logInstance = Log.getInstance();
        
        szHost = CenBdiTranslateFilesHelper.getInstance().translate(getQSMethodString(header, QS_METHOD_GET_DDUGF_DATA_HOST, _errorBundle));        
        szUser = CenBdiTranslateFilesHelper.getInstance().translate(getQSMethodString(header, QS_METHOD_GET_DDUGF_DATA_USER, _errorBundle));
        szPass = CenBdiTranslateFilesHelper.getInstance().translate(getQSMethodString(header, QS_METHOD_GET_DDUGF_DATA_PASS, _errorBundle));
            
        try
        {           
            // Disconnect runs whenever connect succeeded, even after a refused login, but is
            // skipped if login or uploadFile throws.
            if (connection.connect(szHost))  
            {
               if (connection.login(szUser, szPass))
               {                                     
                   connection.uploadFile(szHostFile, szLocalFile);
                   bResult = true;                       
               }             
               connection.disconnect();
            }            
        }
        catch (java.net.UnknownHostException e)
        {
            bResult = false;
            CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en el env\u00edo FTP",e),true);             
            // UnknownHostException is a subclass of IOException, so this catch must stay above the
            // IOException catch or the code will not compile; both log a business error and
            // rethrow with code -100.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.toString(), e.toString());                    
        }
        catch (java.io.IOException e)
        {
            bResult = false;           
            CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en el env\u00edo FTP",e),true);            
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.toString(), e.toString());                    
        }
        return bResult;                   
    }
}
