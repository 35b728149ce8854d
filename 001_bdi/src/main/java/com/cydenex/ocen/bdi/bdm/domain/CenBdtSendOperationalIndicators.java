package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdtConfigFileHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdtOperationalIndicatorData;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigFicheros;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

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
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.IFTPClient;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

/*
*  Lee, desde la BBDD, los valores de los indicadores operativos configurados
* para ser enviados y genera los ficheros RO y RE para ser enviados por FTP
* con la informacion de todos los indicadores.
*/
public class CenBdtSendOperationalIndicators
{
    // Fecha del d?a de env?o de los ficheros
    private static Date dtLaunchDate = null;
    // Determina si se generan los ficheros ROS y RE, segun la configuracion y
    // la fecha del dia con respecto a la de envio.
    private static boolean bEnviarROFile = false;
    /**
     * The flags are only assigned when a configuration row with the matching code is seen, so
     * otherwise they stay false. If several rows share one code, the last one decides.
     */
    private static boolean bEnviarREFile = false;
    // Objeto helper donde se contiene la informacion del fichero de configuracion
    private static CenBdtConfigFileHelper ficheroRO = null;
    /**
     * These are set by getConfigFiles and read by file generation, sendFile and sendFiles, so
     * getConfigFiles must run first. If two rows share a code, the last one wins.
     */
    private static CenBdtConfigFileHelper ficheroRE = null;

    // Nombre de ejecucion del batch
    private static final String BATCH_PROCESSS_NAME = "CenBdtSendOperationalIndicators";
    // Identificador de los ficheros
    private static final String FICH_REG_ORDINARIO = "OCEN_REG_ORD";
    private static final String FICH_REG_ESPECIAL = "OCEN_REG_ESP";
    // Identificador de proceso de generacion de ficheros
    private static final String FICH_REG_BATCH = "B";
    // Tipo de indicador
    private static final String REG_ORDINARIO = "ORD";
    private static final String REG_ESPECIAL = "ESP";
    // Bean con la informacio sobre los indicadores operativos
    private static final String QS_METHOD = "CENBDT_MET_GET_INDIC_OPERATIVOS";
    private static final String QS_QUERY = "CENBDT_QRY_GET_INDIC_OPERATIVOS";
    // Tipo de apertura de la comunicacion FTP
    private static final String OPEN_FTP_ASCII = "ascii";
    // Errores
    private static final String ERR_FTP_CONNECTION_ERROR = "FTPConnectionError: ";
    // Fichero de propiedades
    private static final String FILE_PROPERTIES = "ocen.bdi.bdm.CenBdtSendOperationalIndicators";
    // Propiedades
    private static final String LOGIN_NAME = "loginName";
    private static final String LANGUAGE_CODE = "languageCode";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String PATH = "path";
    private static final String DB = "dbProfile";
    private static final String PROFILE = "profileQS";
    
    // Mensajes de error y advertencia
    private static final String CEN_ERR_OPERATING_DB = "ErrorOperatingDatabase: ";
    private static final String CEN_ERR_OPERATING_DB_GET_CONFIG_FILES = "ErrorOperatingDatabase: Method 'getConfigFiles': ";
    private static final String CEN_ERR_OPERATING_DB_GET_DATA_INDICATORS = "ErrorOperatingDatabase: Method 'getOperationalIndicators': ";
    private static final String CEN_ERR_OPERATING_QS_GET_DATA_INDICATORS = "ErrorOperatingQuerySystem: Method 'getOperationalIndicators': ";
    private static final String CEN_ERR_PARSE_DATE = "ErrorParseDate: ";
    private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
    private static final String CEN_ERR_ADQ = "ErrorInMeasurementAdquisition: ";
    private static final String CEN_ERR_GENERATION_DATE = "ErrorInGenerationDate: Cannot run the process at a later date to the current.";
    private static final String CEN_ERR_CHECK_SEND_FILE = "ErrorInCheckingSendFile: ";
    private static final String CEN_ERR_NOT_FILES_CONFIGURATED = "There is no file configured.";
    private static final String CEN_ERR_WRITING_FILES = "Error in writing files: ";
    private static final String CEN_ERR_SENDING_FILES = "Error in building and sending the files: ";
    private static final String CEN_ERR_COPYING_FILES = "Error in copying files: ";
    private static final String NOT_GENERATE_RO_FILE = "Do not create RO file today";
    private static final String NOT_GENERATE_RE_FILE = "Do not create RE file today";
    private static final String NOT_INDICATORS_CONFIGURATED = "No data set of operational indicators";
    private static final String NOT_DATA_FOR_ALL_INDICATORS = "No data was returned for all indicators";
    private static final String EXECUTION_OK = "Operating Indicators Sending Process completed successfully";
    private static final String EXECUTION_NO_OK = "Operating Indicators Sending Process completed with errors";

    /**
     * Proceso batch para la creacion de los ficheros ROS y RE
     *
     * @param args La fecha de lanzamiento (dd/MM/yyyy) introducida o vacio
     */
    public static void main(String[] args) throws BusinessRuleException
    {
        CenRqHeaderData header = null;
        // Conexion a base de datos
        Connection conn = null;
        // Lista de indicadores operativos
        ArrayList lstOperationalIndicators = new ArrayList();
        // Instancia de log
        Log logInstance = Log. getInstance();
        // envio del fichero
        StringBuffer sTextFile = null;

        // When initExecution returns false, nothing is read, written or sent, but the run is still
        // reported through endExecutionOK.
        try
        {
            // Inicializa la ejecucion del fichero
            if (CenBdiLogMonitor.initExecution("OCENSAPBW"))
            {
	            // Establecer conexion
	            conn = obtenerConexion("conn");
	            header = new CenRqHeaderData();
	            fillHeader(conn, header);
	            header.setConn(conn);
	            
	            // Comprobacion de la fecha de lanzamiento manual,
	            // de forma automatica se obtiene el dia en curso.
	            try
	            {
	                if( args.length >= 1 )
	                {
	                	// Fecha introducida manualmente
	                	logInstance.info("Proceso lanzado de forma manual con fecha: " + args[0]);
	                    // Only the first argument is read. It must follow dd/MM/yyyy, and the
	                    // parsed date is already at midnight.
	                    dtLaunchDate = new SimpleDateFormat("dd/MM/yyyy").parse(args[0]);
	                    
	                    // Fecha de lanzamiento
	                    Date dtActualDate = new Date();
	                    SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
	                    String sLaunchDate = formatDate.format(dtActualDate);
	                    // Formatting and parsing back truncates now to midnight, so a manual date
	                    // equal to today is not after it. Only dates from tomorrow on are
	                    // rejected.
	                    dtActualDate = formatDate.parse(sLaunchDate);
	                    
	                    // Comprobar si la fecha manual es posterior a la actual
	                    if (dtLaunchDate.after(dtActualDate))
	                    	throw new Exception(CEN_ERR_GENERATION_DATE);
	                }
	                else
	                {
	                	// Fecha actual, de lanzamiento
	                    dtLaunchDate = new Date();
	                    SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
	                    String sLaunchDate = formatDate.format(dtLaunchDate);
	                    // The same truncation applies to the automatic run, so the launch date and
	                    // every date derived from it carry no time of day.
	                    dtLaunchDate = formatDate.parse(sLaunchDate);
	                    
	                    // Lanzamiento autom?tico
	                    logInstance.info("Proceso lanzado de forma automática");
	                }
	            }
	            catch(ParseException e)
	            {
	                // A bad date format ends the run through the outer catch with the
	                // ErrorParseDate prefix.
	                throw new Exception(CEN_ERR_PARSE_DATE + e.toString());
	            }
	            
	            // Recupera la informacion de los ficheros configurados
	            ArrayList lstFicheros = getConfigFiles(header);
	            // With no configuration rows neither file is produced, yet the run still ends as
	            // successful.
	            if (!lstFicheros.isEmpty())
	            {
	            	// Comprobar el dia de generacion y envio de los ficheros
	                ckeckSendFiles(lstFicheros);
	                
	                // Generacion del fichero RO, ordinario
	                if (bEnviarROFile)
	                {
	                	logInstance.info("********* FICHERO RO *********");
	                	lstOperationalIndicators = getOperationalIndicators(header, REG_ORDINARIO);
	                    // An empty indicator list means no RO file is generated or sent.
	                    if (!lstOperationalIndicators.isEmpty())
	                    {
	                    	// Generar el fichero
	                    	sTextFile = ficheroRO.generateFile(header, lstOperationalIndicators);
							// This relies on ficheroRO having been set. bEnviarROFile can only
							// become true for a row whose code also set ficheroRO in
							// getConfigFiles.
							sendFile(FICH_REG_ORDINARIO, sTextFile);
	                    }
	                }
	                else
	                	logInstance.trace(NOT_GENERATE_RO_FILE);
	                
	                // Generacion del fichero RE
	                if (bEnviarREFile)
	                {
	                	logInstance.info("********* FICHERO RE *********");
	                	lstOperationalIndicators = getOperationalIndicators(header, REG_ESPECIAL);
	                    // An empty indicator list means no RE file is generated or sent.
	                    if (!lstOperationalIndicators.isEmpty())
	                    {
	                    	// Generar el fichero
	                    	sTextFile = ficheroRE.generateFile(header, lstOperationalIndicators);
	                    	sendFile(FICH_REG_ESPECIAL, sTextFile);
	                    }
	                }
	                else
	                	logInstance.trace(NOT_GENERATE_RE_FILE);
	            }
	            // Registrar el resultado de la ejecucion como correcta
	            logInstance.trace(EXECUTION_OK);
            }
            // Informar de la terminaci?n de la ejecuci?n del proceso BDI
    		CenBdiLogMonitor.endExecutionOK();
        }
        catch(Exception e)
        {
            logInstance.trace(e.toString());
            logInstance.trace(e.toString());
        	logInstance.trace(EXECUTION_NO_OK);
        	// Registrar que se ha dado un error en el proceso
        	CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
    		// Informar de la terminacion de la ejecucion del proceso BDI con errores
    		CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage(EXECUTION_NO_OK, e)); 
        	// The exception is not rethrown. It is reported through CenBdiLogMonitor and main
        	// returns normally, and the finally block still frees the connection and dumps the
        	// log.
        	return;
        } // end - try / catch
        finally
        {
			// This runs on success and failure alike. liberarConexion must get the same "conn"
			// name that was used in obtenerConexion.
			CenDBPoolToFile.printTracePool(BATCH_PROCESSS_NAME);
            liberarConexion("conn", conn);
            logInstance.dump();
        }
    }

    /**
     * Decides from the launch date which files are due today, using the list from getConfigFiles.
     * If main has not set dtLaunchDate, it falls back to today at midnight; the different pattern
     * yields the same truncated date. Any failure is rethrown with the ErrorInCheckingSendFile
     * prefix.
     */
    private static void ckeckSendFiles(ArrayList lstFicheros) throws Exception
    {
        CenbdtConfigFicheros fichero = null;
        // Instancia de log
        Log logInstance = Log. getInstance();

        try
        {
        	// Si no se ha inicializado la fecha de lanzamiento
        	if (dtLaunchDate == null)
        	{
            	// Obtener la fecha actual
            	dtLaunchDate = new Date();
            	SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy");
            	String sLaunchDate = formatDate.format(dtLaunchDate);
            	// Truncar la fecha
            	dtLaunchDate = formatDate.parse(sLaunchDate);       		
        	}
        	
            // Obtener el dia sin los ceros a la izquierda de la fecha de lanzamiento
            String sLaunchDay = dtLaunchDate.toString().substring(8, 10).trim();
            // Date.toString() has the form "EEE MMM dd HH:mm:ss zzz yyyy", so characters 8 to 10
            // hold the two-digit day of the month. Parsing that as a number and printing it back
            // drops the leading zero: "05" becomes "5". That is the form checkSendFile compares
            // against.
            long lLaunchDay = Long.parseLong(sLaunchDay);
            sLaunchDay = Long.toString(lLaunchDay);
            
            logInstance.info("D\u00eda de env\u00edo a comprobar: " + sLaunchDay);

            // Comprobar si algun fichero se puede enviar
            if (lstFicheros != null && !lstFicheros.isEmpty())
            {
	            for(int iFichero=0; iFichero<lstFicheros.size(); iFichero++)
	            {
	                fichero = (CenbdtConfigFicheros)lstFicheros.get(iFichero);
	                if (fichero != null)
	                {
	                	// Fichero ROS
	                    if (fichero.getCodeFichero().equals(FICH_REG_ORDINARIO))
		                    bEnviarROFile = checkSendFile(fichero, sLaunchDay);
	                    // Fichero RE
	                    if (fichero.getCodeFichero().equals(FICH_REG_ESPECIAL))
		                    bEnviarREFile = checkSendFile(fichero, sLaunchDay);
	                }
	            }
            }
        }
        catch(Exception e)
        {
            throw new Exception(CEN_ERR_CHECK_SEND_FILE + e.toString());
        }
    }
    
    /**
     * Comprueba si lleg? el d?a de envio a generar ficheros.
     *
     * @param fichero El fichero
     * @param sLaunchDay El d?a de lanzamiento sin el cero
     */
    private static boolean checkSendFile(CenbdtConfigFicheros fichero, String sLaunchDay) throws Exception
    {
        // The configured day is compared with the launch day as a plain string, so a configured
        // "05" never matches. The result is false when FTP sending is null or off, or when no send
        // day is set.
        boolean bEnviar = false;
        String sConfigLaunchDay = "";
        // Instancia de log
        Log logInstance = Log. getInstance();
        
    	// Si el proceso de envio del fichero por FTP esta configurado
        if (!fichero.isNullEnvioFtp() && fichero.getEnvioFtp() && !fichero.isNullFechaEnvio())
        {
        	// Obtener el dia de envio de los ficheros
            sConfigLaunchDay = fichero.getFechaEnvio();
            logInstance.info("D\u00eda de env\u00edo configurado: " + sConfigLaunchDay);
    
            // Si el digo configurado para generarse es el mismo dia de lanzamiento
            if (sLaunchDay.equals(sConfigLaunchDay))
            	bEnviar = true;
            else
            	bEnviar = false;
        }
        return bEnviar;
    }
    
    /**
     * Loads the RO and RE configuration rows for the batch process and keeps each one in ficheroRO
     * or ficheroRE. When no row matches, it returns an empty list.
     */
    private static ArrayList getConfigFiles(CenRqHeaderData rqHeader) throws Exception
    {
    	ArrayList lstFicheros = null;
        CenbdtConfigFicheros fichero = null;
        // Instancia de log
        Log logInstance = Log. getInstance();
        
    	try
    	{
	    	// "UPPER(PROCESO) LIKE 'B'" has no wildcard, so it only matches a PROCESO of "B" or
	    	// "b". Only rows with the RO and RE codes are fetched.
	    	logInstance.info("Recupera información sobre los ficheros RO y RE que tiene que generar y envíar");
	    	
	    	/* condiciones */
	    	String stWhere = "CODE_FICHERO IN ('"+FICH_REG_ORDINARIO+"', '"+FICH_REG_ESPECIAL+"') " +
	    						"AND UPPER(PROCESO) LIKE '"+FICH_REG_BATCH+"'";
	    	
	    	// Ejecutar la consulta
	    	lstFicheros = new ArrayList(CenbdtConfigFicheros.search( rqHeader.getConn(), stWhere, null ));
	    	
	    	// Si hay alguna configuracion
	    	if (!lstFicheros.isEmpty())
	    	{
	            for(int iFichero=0; iFichero<lstFicheros.size(); iFichero++)
	            {
	                fichero = (CenbdtConfigFicheros)lstFicheros.get(iFichero);
	                if (fichero != null)
	                {
	                	if (!fichero.isNullCodeFichero() && fichero.getCodeFichero().equals(FICH_REG_ORDINARIO))
		                    ficheroRO = new CenBdtConfigFileHelper(fichero);
	                	if (!fichero.isNullCodeFichero() && fichero.getCodeFichero().equals(FICH_REG_ESPECIAL))
		                    ficheroRE = new CenBdtConfigFileHelper(fichero);
	                }
	            }
	    	}
	        else
	        	logInstance.detail(CEN_ERR_NOT_FILES_CONFIGURATED);
    	}
        catch(SQLException e)
        {
        	throw new Exception(CEN_ERR_OPERATING_DB_GET_CONFIG_FILES + e.toString());
        }

	    return lstFicheros;
    }
    
    /**
     * Writes the text locally under two names and sends both by FTP with the connection data of
     * the given file type. Any failure is rethrown with the sending-files prefix.
     */
    private static void sendFile(String sFichero, StringBuffer sTextoFichero) throws Exception
    {
    	// Nombre del fichero [NOMBRE]_1[EXTENSION]
        String sNombreFichero = null;
    	// Nombre del fichero [NOMBRE]_1.[yyyyMMdd][EXTENSION]
        String sNombreFicheroTraza = null;
        // Formatear la fecha de lanzamiento yyyyMMdd
        String sAuxDate = "";
        // Numero de fichero
        int iNumFichero = 1;
    	// Ruta local de los ficheros
        Properties properties = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
        // The same path is both the local write directory and the FTP lcd target.
        String sRutaLocal = properties.getProperty(PATH);
        
    	try
    	{
            // Formatear la fecha de lanzamiento
            SimpleDateFormat dfFormatoFecha = new SimpleDateFormat("yyyyMMdd");
            sAuxDate = dfFormatoFecha.format(dtLaunchDate);
            
            // [NOMBRE]_[N][EXTENSION]
            if (sFichero.equals(FICH_REG_ORDINARIO))
            {
            	// iNumFichero is always 1. With name "IND" and extension ".txt" this gives
            	// "IND_1.txt", and for the trace copy "IND_1.<yyyyMMdd>.txt" built from the launch
            	// date. The extension is appended as is, so it must carry its own dot.
            	sNombreFichero = ficheroRO.getsNombreFichero() +
            							"_" + iNumFichero + ficheroRO.getsExtension();
            	
            	// [NOMBRE]_[N].[FECHA_LANZAMIENTO][EXTENSION]
            	sNombreFicheroTraza = ficheroRO.getsNombreFichero() +
        							"_" + iNumFichero + "."+sAuxDate + ficheroRO.getsExtension();
            }
            if (sFichero.equals(FICH_REG_ESPECIAL))
            {
            	sNombreFichero = ficheroRE.getsNombreFichero() +
									"_" + iNumFichero + ficheroRE.getsExtension();

            	// [NOMBRE]_[N].[FECHA_LANZAMIENTO][EXTENSION]
            	sNombreFicheroTraza = ficheroRE.getsNombreFichero() +
									"_" + iNumFichero + "."+sAuxDate + ficheroRE.getsExtension();
            }
	    	
    		// Escribir el fichero
    		writeFile(sRutaLocal, sNombreFichero, sNombreFicheroTraza, sTextoFichero);
    		
    		ArrayList lstFicheros = new ArrayList();
    		lstFicheros.add(sNombreFichero);
    		// Both names are sent over FTP, the plain file first and then the dated copy.
    		lstFicheros.add(sNombreFicheroTraza);
    		
    		// Enviar los ficheros por FTP
    		sendFiles(sFichero, sRutaLocal, lstFicheros);
    	}
        catch(Exception e)
        {
        	throw new Exception(CEN_ERR_SENDING_FILES + e.toString());
        }
    }
    
	/**
	 * Escribe el nombre de los ficheros y la informaci?n que contiene.
	 * 
	 * @param sRutaLocal Ruta donde se copia el fichero
	 * @param sNombreFichero Nombre del fichero
	 * @param sNombreFicheroTraza Nombre del fichero
	 * @param sTextoFichero Texto que se escribe en el fichero
	 */
    public static void writeFile(String sRutaLocal, String sNombreFichero, String sNombreFicheroTraza, StringBuffer sTextoFichero) throws Exception
    {
    	try
        {
    		// Crear el fichero
    		File fileNew = CenFilesManagementHelper.createFileIntoPath(sRutaLocal, sNombreFichero);
    	    FileOutputStream fileOutputStream = new FileOutputStream(fileNew);
            OutputStream outputStream = fileOutputStream;
            String sTexto = sTextoFichero.toString();
            // Con el tama?o que trae el array de bytes
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // getBytes() uses the platform default charset, so the file encoding depends on the
            // JVM that runs the batch.
            out.write(sTexto.getBytes());
            outputStream.write(out.toByteArray());
            outputStream.flush();
            fileOutputStream.close();
            
            // Escribir el fichero con el dia a?o
    		File fileTrace = CenFilesManagementHelper.createFileIntoPath(sRutaLocal, sNombreFicheroTraza);
    		// The dated trace file is a byte-for-byte copy of the file just written, so both hold
    		// the same content.
    		copyFile(fileNew, fileTrace);
        }
        catch(Exception e)
        {
        	throw new Exception(CEN_ERR_WRITING_FILES + e.toString());
        }
    }
    
    /**
	 * Copia el fichero desde origen a la ruta destino.
	 * 
	 * @param fileOrigen Fichero origen
	 * @param fileDestino Fichero destino
	 */
    private static void copyFile(File fileOrigen, File fileDestino) throws Exception
    {
    	try
    	{
            InputStream in = new FileInputStream(fileOrigen);
            OutputStream out = new FileOutputStream(fileDestino);
          
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, so the file is copied in chunks of at most 1024
            // bytes until nothing is left.
            while ((len = in.read(buf)) > 0)
                out.write(buf, 0, len);
            in.close();
            out.close();
       }
       catch(Exception e)
       {
    	   throw new Exception(CEN_ERR_COPYING_FILES);
       }
    }

    /**
     * Host, credentials and remote path come from ficheroRO or ficheroRE, chosen by type. Any
     * failure, including while closing, is rethrown with the FTPConnectionError prefix.
     */
    private static void sendFiles(String sTipoFichero, String sRutaLocal, ArrayList lstFicheros) throws Exception
    {
    	// Ruta remota de los ficheros
        String sRutaRemota = null;
    	// Nombre de la maquina remota
        String sNombreMaquina = null;
    	// Usuario, contrase?a
        String sUsuarioAcceso = null;
        String sPasswordAcceso = null;
    	// Tipo de apertura de la conexion FTP
        String sFTPOpen = OPEN_FTP_ASCII;
    	
        if (sTipoFichero.equals(FICH_REG_ORDINARIO))
        {
	        sRutaRemota = ficheroRO.getsRuta();
	        sNombreMaquina = ficheroRO.getsNombreMaquina();
	        sUsuarioAcceso = ficheroRO.getsUsuarioAcceso();
	        sPasswordAcceso = ficheroRO.getsPasswordAcceso();
        }
        if (sTipoFichero.equals(FICH_REG_ESPECIAL))
        {
	        sRutaRemota = ficheroRE.getsRuta(); 
	        sNombreMaquina = ficheroRE.getsNombreMaquina();
	        sUsuarioAcceso = ficheroRE.getsUsuarioAcceso();
	        sPasswordAcceso = ficheroRE.getsPasswordAcceso();
        }

		try
		{
			// One FTP session serves all files, and an empty list opens no connection. The order
			// is open and log in, change both directories, put each file, then bye.
			if (!lstFicheros.isEmpty())
			{
		    	// Abrir la conexion con la maquina remota
		    	FTPCommandInterpreter ftpCommand = openFTPConnection(sNombreMaquina, sUsuarioAcceso, 
		    															sPasswordAcceso, sFTPOpen);
		    	
		    	// Fijar el directorio remoto y local de los ficheros.
		    	setFTPRemoteAndLocalDirectories(ftpCommand, sRutaRemota, sRutaLocal);
		    	
		    	// Ficheros a enviar
		    	for (int i = 0; i < lstFicheros.size(); i++)
				{
		    		// put takes names relative to the local directory set by lcd. The files must
		    		// therefore be in sRutaLocal, which is where writeFile created them.
		    		String sFichero = (String)lstFicheros.get(i);
		    		// Enviar el fichero
		    		executeFTPOperations(ftpCommand, null, sFichero, null, null);
				}
		    	
		    	// Cerrar la conexion
		    	closeFTPConnection(ftpCommand); 
		    }
		} // end try
		catch (Exception e)
		{
			throw new Exception(ERR_FTP_CONNECTION_ERROR + e.toString());
		} // end - try catch
    }

    /**
     * Obtiene los valores de todos los indicadores operativos.
     *
     * @param rqHeader La cabecera de la llamada
     * @param sTipoFichero El tipo de fichero a generar
     *
     * @return lstOperationalIndicator Lista de indicadores
     */
    private static ArrayList getOperationalIndicators(CenRqHeaderData rqHeader, String sTipoFichero) throws Exception
    {
    	// Reads the indicators configured for one file type, fetches their readings for the
    	// measurement date, and attaches value and date to each. Failures are rethrown with a
    	// database, query system or acquisition prefix, depending on the cause.
    	Vector listArguments = new Vector();
    	Vector lstParametro = new Vector();
    	GcqsQuerySystem querySystem = null;
    	ResultSet rsetIndicators = null;
        CenBdtOperationalIndicatorData indicator = null;
        // Lista devuelta con todos los indicadores y su valor
        ArrayList lstOperationalIndicator = new ArrayList();
        // Lista con las lecturas
    	ArrayList lstReadings = new ArrayList();
        // Instancia de log
        Log logInstance = Log. getInstance();
                
        try
	    {
		    // Obtener los valores
            long idUser = rqHeader.getUser().getId();
        	String nameUser = rqHeader.getUser().getName();
        	long idProfile = rqHeader.getProfile().getId();
        	String codeLanguage = rqHeader.getLanguage().getLanguageCode();
        	String codeCountry = rqHeader.getCountry().getCountryCode();
            
            // The query system receives one argument list holding a single parameter list with the
            // type, ORD or ESP, which selects the indicators returned.
            lstParametro.add(sTipoFichero);
            listArguments.add(lstParametro);
            
        	querySystem = new GcqsQuerySystem( QS_METHOD, listArguments, idUser, nameUser, idProfile, codeLanguage, codeCountry );
	        querySystem.setConnection(rqHeader.getConn());
	        
	        
	        // Ejecutar el query system
	        querySystem.execute();
	        
	        // Obtencion del resultado
	        rsetIndicators = querySystem.getResultSet(QS_QUERY);
	        while (rsetIndicators.next())
	        {
	        	indicator = new CenBdtOperationalIndicatorData();
	        	
	        	// getLong returns 0 for an SQL NULL, so each column is first read with getString
	        	// and only set when it is not null. A NULL column leaves that indicator field
	        	// untouched.
	        	if(rsetIndicators.getString("COD_MEDIDA") != null)
	        		indicator.setCodMedida(rsetIndicators.getLong("COD_MEDIDA"));
	        	if(rsetIndicators.getString("COD_INDICADOR") != null)
	        		indicator.setCodIndOperativo(rsetIndicators.getString("COD_INDICADOR"));
	        	if(rsetIndicators.getString("COD_INSTALACION") != null)
	        		indicator.setCodInstalacion(rsetIndicators.getString("COD_INSTALACION"));
	        	if(rsetIndicators.getString("TIPO_RATIO") != null)
	        		indicator.setTipoRatio(rsetIndicators.getString("TIPO_RATIO"));
	        	if(rsetIndicators.getString("UNIDAD_MEDIDA") != null)
	        		indicator.setUnidadMedida(rsetIndicators.getString("UNIDAD_MEDIDA"));
	        	
	        	lstOperationalIndicator.add(indicator);
	        }
	        
	        // Comprobar si existe algun indicador operativo configurado para realizar la medicion
	        if (!lstOperationalIndicator.isEmpty())
	        	lstReadings = getMeasurementsOperationalIndicators(rqHeader, lstOperationalIndicator);
	        else
	        	logInstance.info(NOT_INDICATORS_CONFIGURATED);
	   
	        // A mismatch is only logged. Processing continues, and indicators without a reading
	        // are still returned and written to the file.
	        if( lstOperationalIndicator.size() != lstReadings.size() )
	        	logInstance.info(NOT_DATA_FOR_ALL_INDICATORS);
	        
	        // Emparejar cada indicador con su lectura por el codigo de medida
	        for( int i = 0; i < lstOperationalIndicator.size(); i++ )
	        {
	        	// Every indicator gets the measurement date, whether or not a reading matched it.
	        	indicator = (CenBdtOperationalIndicatorData)lstOperationalIndicator.get( i );
	        	
	        	for( int j = 0; j < lstReadings.size(); j++ )
	        	{
	        		CenBdiMeasureInterfReturnData medida = (CenBdiMeasureInterfReturnData)lstReadings.get( j );
	            	long lCodMedida = medida.getMeasureCode();
	        		double dValMedida = medida.getMeasureValue();
	        		
	        		// A?adir el valor del indicador
	        		if( indicator.getCodMedida() == lCodMedida )
	        		{
	        			// Fijar el valor del indicador
	        			indicator.setValor( dValMedida );
	        			// Setting j past the end stops the inner loop, so only the first reading
	        			// with a matching measure code is used. An indicator with no matching
	        			// reading never gets setValor called.
	        			j = lstReadings.size();
	        		}
	        	}
	        	
	        	// Fijar la fecha a la que pertenecen los datos
	        	// El d?a de la medici?n es 1 del mes anterior al de lanzamiento
	        	indicator.setFechaInicio( new Date(getFechaMedicion().getTime()) );
	        }
	    }
	    catch (SQLException e)
	    {
	      throw new Exception(CEN_ERR_OPERATING_DB_GET_DATA_INDICATORS + e.toString());
	    }
	    catch (GcqsQuerySystemException e)
	    {
	      throw new Exception(CEN_ERR_OPERATING_QS_GET_DATA_INDICATORS + e.toString());
	    }
	    catch (Exception e)
	    {
	      throw new Exception(CEN_ERR_ADQ + e.toString());
	    } finally {
	        // An exception thrown from this finally block replaces any exception already
	        // propagating from the try or catch blocks.
	        try
	        {
	        	if (rsetIndicators != null) rsetIndicators.close();
	        	if (querySystem != null) querySystem.closeStatements();
	        }
	        catch(SQLException e)
	        {
	        	throw new Exception(CEN_ERR_OPERATING_DB + e.toString());
	        }
	    }
    	return lstOperationalIndicator;
    }

    // Obtiene todas las lecturas para los indicadores operativos
    private static ArrayList getMeasurementsOperationalIndicators(CenRqHeaderData rqHeader, ArrayList lstOperationalIndicator) throws Exception
    {
        // Builds one reading request per indicator, all for the date from getFechaMedicion, so
        // dtLaunchDate must already be set.
        CenBdtOperationalIndicatorData indicator = null;
        // Lista de peticiones a realizar
        ArrayList lstRequests = new ArrayList();
        // Lista con los resultados
        ArrayList lstResults = null;
    	// Lista de las lecturas de medidas
    	ArrayList lstReadings = null;
    	// Objeto con los datos de la peticion
    	CenBdiMeasureReadingsRequestData requestData = null;
    	CenBdiMeasureInterfReturnData resultData = null;
    	CenBdiMeasureReadingsValuesData resultReadingsData = null;
        // Instancia de log
        Log logInstance = Log. getInstance();

		// El d?a de la medici?n es 1 del mes anterior al de lanzamiento
		Timestamp dtFechaMedicion = getFechaMedicion();
		logInstance.info("Fecha de la medici\u00f3n: " + dtFechaMedicion);
		
        // Recorrer la lista de indicadores y anadir los datos de las peticiones
        for(int i=0; i<lstOperationalIndicator.size(); i++)
        {
        	indicator = (CenBdtOperationalIndicatorData)lstOperationalIndicator.get(i);
        	
        	requestData = new CenBdiMeasureReadingsRequestData();
        	
        	// A?adir el codigo de medida
        	requestData.setMeasureCode(indicator.getCodMedida());
        	// Fecha de la medicion
        	requestData.setIniDate(dtFechaMedicion);
            // Fecha fin, la misma que la de la medicion
    		Timestamp dtFechaMedicionFin = getFechaMedicion();
			// getFechaMedicion is computed again, but dtLaunchDate does not change in between, so
			// start and end are the same instant and each request covers a single day.
			requestData.setEndDate(dtFechaMedicionFin);
			
			lstRequests.add(requestData);
        }

    	CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
		measurementReadingsData.setExecutionType(1);
		
		// All requests go in a single call. The results are copied into
		// CenBdiMeasureInterfReturnData entries, which getOperationalIndicators matches by measure
		// code.
		lstResults = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader, lstRequests, measurementReadingsData);
		logInstance.info("Ejecutando getMeasurentReadings ...");
		

		// An empty result gives an empty list, never null.
		lstReadings = new ArrayList();		
		
		if (!lstResults.isEmpty())
		{
			logInstance.info("Resultados de getMeasurentReadings:");
	        for(int i=0; i<lstResults.size(); i++)
	        {
	        	resultReadingsData = (CenBdiMeasureReadingsValuesData)lstResults.get(i);
        		resultData = new CenBdiMeasureInterfReturnData();
		        resultData.setMeasureCode(resultReadingsData.getMeasureCode());
		        resultData.setMeasureDate(resultReadingsData.getMeasureDate());
		        resultData.setMeasureValue(resultReadingsData.getValue());
		        
		        logInstance.detail(resultReadingsData.getMeasureCode()+" ---> "+resultReadingsData.getValue());
		        
		        // A?adir la lectura
            	lstReadings.add(resultData);
	        }
        }
		
		return lstReadings;
    }
    
	/**
	 * Calcula la fecha en la que se debe realizar la medici?n.
	 * El d?a de la medici?n es 1 del mes anterior al de lanzamiento.
	 * 
	 * @return dtFechaMedicion La fecha en la que se debe realizar la medici?n, un mes anterior a la fecha de lanzamiento
	 */
	private static Timestamp getFechaMedicion()
	{
		Timestamp dtFechaMedicion = null;
        // The launch date moves back one month and then to day 1. A launch on day 15 of month 3
        // gives day 1 of month 2, and a January launch gives day 1 of the previous December.
        // Moving back a month first clamps the day, so day 31 becomes the last day of the shorter
        // month; setting day 1 afterwards makes that clamping harmless. main truncates
        // dtLaunchDate to midnight, so the result is midnight local time. dtLaunchDate must be set
        // before this is called.
        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(dtLaunchDate.getTime());
  		// Mes anterior
        cal.add(Calendar.MONTH, -1);
		// Dia 1
		cal.set(Calendar.DAY_OF_MONTH, 1);
		dtFechaMedicion = new Timestamp(cal.getTimeInMillis());
		return dtFechaMedicion;
	}
	
	 /**
	 * Rellena el objeto de cabecera con la informacion del usuario que realiza 
	 * la llamada.
	 * 
     * @param   connection	Objeto de tipo Connection con la info de conexi?n.
     * @param   header	    Objeto CenRqHeaderData donde incluir? la info de usuario.
     * @exception	Exception De no existir el usuario se lanza una 'Exception' con un c?digo 
     * 						  identificativo del error (excepci?n propia).
	 */
	private static void fillHeader( Connection conn, CenRqHeaderData header )
	throws Exception{		
		// Variable donde almacena las condiciones de b?squeda
		String sWhere = null;
		// Almacenamos en la estructura 'values' los valores para crear el usuario
		Vector vUser = null;

		// Obtener las propiedades
        Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
        String loginName = propiedades.getProperty(LOGIN_NAME);
        String sLanguage = propiedades.getProperty(LANGUAGE_CODE);
        String sCountry = propiedades.getProperty(COUNTRY_CODE);
        String szProfile = propiedades.getProperty(PROFILE);

		// Obtener el usuario de la base de datos
		sWhere = "LOGIN_NAME = '"+loginName+"'";
		// The user is looked up by the LOGIN_NAME from the properties file, and only the first
		// match is used.
		vUser = GcssUser.search(conn, sWhere, "");

		if(vUser != null && vUser.size() > 0){
			Profile profile = new Profile();
			// The profile id in the properties file must be numeric, otherwise Long.valueOf throws
			// NumberFormatException.
			profile.setId(Long.valueOf(szProfile));
			
			User user = new User();
			user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
			user.setName(loginName);
	
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			
			Country country= new Country();
			country.setCountryCode(sCountry);

			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(profile);
		} 
		else {
			// No encontrado el usuario
			CenBdiLogMonitor.dataError("User not found: "+loginName);
			// A missing user is logged as a data error and aborts the run before any file work
			// starts.
			throw new Exception(CEN_ERR_USER_NOT_FOUND);
		}
	}
	
	/**
	 * Obtiene una conexion de base de datos.
	 * 
	 * @param assignedTo Objeto al que se asigna la conexión de base de datos
	 * @return connection La conexi?n obtenida
	 */
	private static Connection obtenerConexion(String assignedTo) throws Exception
	{
		Pool refPool = null;
		Connection refConnection = null;
		// Proporciona acceso a properties externos
    	Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES);
    	String profileDb = propiedades.getProperty(DB);
		
		try
		{
			refPool = Pool.getInstance();
		    refConnection = refPool.getConnection(profileDb, assignedTo);
		    // Auto-commit is off, so a write through this connection only persists after an
		    // explicit commit.
		    refConnection.setAutoCommit(false);
		} 
		catch(SQLException sqle){
			throw new Exception(CEN_ERR_OPERATING_DB + sqle.toString());
		}
		return refConnection;
	}
	
	/**
	 * Libera una conexi?n de base de datos.
	 * 
	 * @param assignedTo Objeto a liberar la conexión de base de datos
	 * @param connection La conexión a liberar
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection)
	{
		// Proporciona acceso a properties externos
    	Properties propiedades = PropertiesLoader.getInstance().getProperties(FILE_PROPERTIES); 
		String profileDb = propiedades.getProperty(DB);
		Pool refPool = null;
		
		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb,assignedTo,connection);
		
		// Always returns null.
		return null;
	}
	
    // Permite configurar la conectividad con un ordenador remoto mediante FTP
    @SuppressWarnings("deprecation")
	public static FTPCommandInterpreter openFTPConnection(String szHost, String szFTPUser, String szFTPPassw, String szFTPOpen) throws Exception
      {
        // Commands are sent in a fixed order: prompt off, open, login, then the transfer type. The
        // transfer type goes out as a bare command, so szFTPOpen must itself be a valid command
        // such as "ascii".
        FTPClientFactory  ftpFactory = FTPClientFactory.getInstance();
        IFTPClient ftpClient = ftpFactory.getFTPClient();
        FTPCommandInterpreter ftpCommand = new FTPCommandInterpreter(ftpClient);
        Log logInstance = Log. getInstance();

        logInstance.info("Open FTP Connection");
        // Disable the Prompt 					
        ftpCommand.interpreteCommand("prompt off off");

        // Open the connection to HOST
        ftpCommand.interpreteCommand("open " + szHost);
        logInstance.info("Opened Remote Host: " + szHost);
        
        // Log in as FTP user
        ftpCommand.interpreteCommand("login " + szFTPUser + " " + szFTPPassw);
        // Only the user name is logged; the password is masked.
        logInstance.info("Logged[" + szFTPUser + "][****]");
                    
        // Set Transfer type
        ftpCommand.interpreteCommand(szFTPOpen);
        logInstance.info("Transfer set to: " + szFTPOpen);
        
        return ftpCommand; 
      }
    
    public static void setFTPRemoteAndLocalDirectories(FTPCommandInterpreter ftpCommand, 
    												String szRemotePath, String szLocalPath) throws Exception
      { 
        Log logInstance = Log. getInstance();
        
        ftpCommand.interpreteCommand("cd " + szRemotePath);
        logInstance.info("Remote Path :[" + szRemotePath + "]");        
        ftpCommand.interpreteCommand("lcd " + szLocalPath);
        logInstance.info("Local Path :[" + szLocalPath + "]");           
        return;
      }

	public static void executeFTPOperations(FTPCommandInterpreter ftpCommand, String szMGetFiles, String szMPutFiles, String szMDelFiles, String szRenameFile) throws Exception
      {
        Log logInstance = Log. getInstance();
      	// Each non-null argument runs one command, always in the order mget, put, mdelete, rename.
      	// Null arguments are skipped, and sendFiles passes only the put name.
      	if (szMGetFiles != null)	
	        { 	
			    ftpCommand.interpreteCommand("mget " + szMGetFiles);
			    logInstance.info("Obtained files: [" + szMGetFiles + "]");  
	        }
	    if (szMPutFiles != null)	
	        {
	        	ftpCommand.interpreteCommand("put " + szMPutFiles);
	        	logInstance.info("Sent files: [" + szMPutFiles + "]");  
	        }
	    if (szMDelFiles != null)	
	        {
	        	ftpCommand.interpreteCommand("mdelete " + szMDelFiles);
	        	logInstance.info("Deleted files: [" + szMDelFiles + "]");
	        }
	    if (szRenameFile != null)	
	        {
	        	ftpCommand.interpreteCommand("rename " + szRenameFile);
	        	logInstance.info("Renamed file: [" + szRenameFile + "]");
	        }
	    return;
       }

    public static void closeFTPConnection(FTPCommandInterpreter ftpCommand) throws Exception
      {
      	
        Log logInstance = Log. getInstance();
        
        // Ends the session opened by openFTPConnection.
        ftpCommand.interpreteCommand("bye");
        logInstance.info("Close FTP Connection");
        
        return;
      } // end closeFTPConnection
    
 // Obtiene todas las lecturas para los indicadores operativos
    public static ArrayList getMeasurementsOperationalIndicators(CenRqHeaderData rqHeader, 
    									ArrayList lstOperationalIndicator, Date fechaConsolidado) throws Exception
    {
        // Public variant that takes the month from fechaConsolidado instead of the launch date and
        // touches no static state.
        CenBdtOperationalIndicatorData indicator = null;
        // Lista de peticiones a realizar
        ArrayList lstRequests = new ArrayList();
        // Lista con los resultados
        ArrayList lstResults = null;
    	// Lista de las lecturas de medidas
    	ArrayList lstReadings = null;
    	// Objeto con los datos de la peticion
    	CenBdiMeasureReadingsRequestData requestData = null;
    	CenBdiMeasureInterfReturnData resultData = null;
    	CenBdiMeasureReadingsValuesData resultReadingsData = null;
        // Instancia de log
        Log logInstance = Log. getInstance();

		// El d?a de la medici?n es 1 del mes de consolidado
        Calendar cal = new GregorianCalendar();
        // Unlike getFechaMedicion, this uses day 1 of the consolidated month itself, not the
        // previous month, and keeps the time of day of fechaConsolidado. For example, day 20 of
        // month 6 at 10:30 gives day 1 of month 6 at 10:30. It does not read dtLaunchDate.
        cal.setTimeInMillis(fechaConsolidado.getTime());
		// Dia 1
		cal.set(Calendar.DAY_OF_MONTH, 1);
		Timestamp dtFechaMedicion = new Timestamp(cal.getTimeInMillis());
		logInstance.info("Fecha de la medici\u00f3n: " + dtFechaMedicion);
		
        // Recorrer la lista de indicadores y anadir los datos de las peticiones
        for(int i=0; i<lstOperationalIndicator.size(); i++)
        {
        	indicator = (CenBdtOperationalIndicatorData)lstOperationalIndicator.get(i);
        	
        	requestData = new CenBdiMeasureReadingsRequestData();
        	
        	// A?adir el codigo de medida
        	requestData.setMeasureCode(indicator.getCodMedida());
        	// Fecha de la medicion
        	requestData.setIniDate(dtFechaMedicion);
            // Fecha fin, la misma que la de la medicion
			requestData.setEndDate(dtFechaMedicion);
			
			lstRequests.add(requestData);
        }

    	CenBdiMeasurementReadingsData measurementReadingsData = new CenBdiMeasurementReadingsData();
		measurementReadingsData.setExecutionType(1);
		
		lstResults = CenBdiMeasureReadingsHelper.getMeasurementReadings(rqHeader, lstRequests, measurementReadingsData);
		logInstance.info("Ejecutando getMeasurentReadings ...");
		

		lstReadings = new ArrayList();		
		
		if (!lstResults.isEmpty())
		{
			logInstance.info("Resultados de getMeasurentReadings:");
	        for(int i=0; i<lstResults.size(); i++)
	        {
	        	resultReadingsData = (CenBdiMeasureReadingsValuesData)lstResults.get(i);
        		resultData = new CenBdiMeasureInterfReturnData();
		        resultData.setMeasureCode(resultReadingsData.getMeasureCode());
		        resultData.setMeasureDate(resultReadingsData.getMeasureDate());
		        resultData.setMeasureValue(resultReadingsData.getValue());
		        
		        logInstance.detail(resultReadingsData.getMeasureCode()+" ---> "+resultReadingsData.getValue());
		        
		        // A?adir la lectura
            	lstReadings.add(resultData);
	        }
        }
		
		return lstReadings;
    }   
}
