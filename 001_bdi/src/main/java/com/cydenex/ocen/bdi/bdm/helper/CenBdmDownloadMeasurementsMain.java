/*
 * Runs scheduled measurement downloads as a batch or daemon job. Each download definition returned
 * by a query-system method is checked against the launch date (in batch mode only), gets its
 * relative date window resolved in the acting user's time zone, and is then either written as a
 * text, spreadsheet or graph file or handed to an interface helper. A file may be encrypted and is
 * then sent by FTP, web-service upload, directory copy or zipped mail attachment, with an optional
 * confirmation file and notification mail. main builds a CenRqHeaderData around one pooled
 * connection with autocommit off, runs executeSchedule and then commits. Failed downloads are
 * collected and reported together in one mail.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.FileToUpload;
import com.cydenex.ocen.bdi.bdm.servlets.Response;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiExternalServerData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiLanguagesHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.comunef.domain.CryptoSdee;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmDescargaProgramacion;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoConceptos;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoDestinatarios;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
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
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.log.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Holds only static members and no per-instance state: everything a download needs travels through
 * the CenRqHeaderData built in fillHeader (connection, user, profile, language, country, message
 * bundle) or through the per-download data objects produced by getScheduledFormats.
 */
public class CenBdmDownloadMeasurementsMain {

    /**
     * Keys read from the properties file named by _SZ_FILE_PROPERTIES. CTE_DB selects the pool
     * profile used by both obtenerConexion and liberarConexion. CTE_PROFILE supplies the profile
     * id placed in the header. CTE_PATH is the local working directory where every generated file
     * is first written. fillHeader reads the login, language and country keys through string
     * literals with the same text as these constants.
     */
    private static final String CTE_DB                      = "dbProfile";
    private static final String CTE_LOGIN_NAME              = "loginName";
    private static final String CTE_LANGUAGE_CODE           = "languageCode";
    private static final String CTE_COUNTRY_CODE            = "countryCode";
    /**
     * Bundle keys. Each one is also passed as the error code of the business exceptions built from
     * it, so the same string identifies both the message text and the error kind.
     */
    private static final String CEN_ERR_OPERATING_DB        = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_EXEC_METHOD         = "ErrorWhileExecutingMethod";
    private static final String CEN_ERR_USER_NOT_FOUND      = "UserNotFound";
    private static final String CEN_ERR_FTP_ERROR           = "FTPConnectionError";
    private static final String CEN_ERR_MAIL                = "MailNotSent";
    private static final String CTE_PROFILE                 = "profileQS";
    private static final String CTE_PATH                    = "path";
    /**
     * Query-system method names. getScheduledFormats picks the first for BATCH mode and the second
     * for DAEMON mode, so the two modes can return different sets of download definitions.
     */
    private static final String CTE_METHOD_BATCH            = "CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE";
    private static final String CTE_METHOD_DAEMON           = "CENBDM_LIST_DOWNLOAD_MEA_SCHEDULE_DAEMON";
    /**
     * Key handed to CenbdtRefCodParam.read after a non-mail delivery. The codigo of that row is
     * the extension given to the empty confirmation file; when the codigo is null or blank, no
     * confirmation file is produced.
     */
    private static final long   CTE_EXT_FILE                = 10485;
    /**
     * The zip extension is used only for mailed downloads. The jpg extension is the fallback when
     * the graph options carry no format.
     */
    private static final String CTE_EXT_FILE_ZIP            = "zip";
    private static final String CTE_EXT_FILE_JPG            = "jpg";
    /**
     * Transfer modes passed to openFTPConnection. Ascii is chosen only for an unencrypted text
     * download whose file type is TXT; every other uploaded file goes in binary mode.
     */
    private static final String CTE_OPEN_FTP_ASCII          = "ascii";
    private static final String CTE_OPEN_FTP_BIN            = "bin";
    
    /**
     * Bundle family loaded per download with the element's language, and in fillHeader with the
     * configured language and country. Several methods cast the loaded bundle to
     * CenBdiResourceBundle to read keys.
     */
    private static final String _SZ_BUNDLE_CLASS_NAME        = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String _SZ_FILE_PROPERTIES          = "ocen.bdi.bdm.CenBdmDownloadMeasurement.properties";
    private static final String _BATCH_PROCESSS_NAME         = "CenBdmDownloadMeasurementsMain";
    private static final String SUBJECT                      = "MailSubjectDownloadMea";
    private static final String CONFIRM_MAIL1                = "MailConfirmString1";    
    private static final String CONFIRM_MAIL2                = "MailConfirmString2";
    private static final String CONFIRM_MAIL3                = "MailConfirmString3";
    private static final String CONFIRM_MAIL4                = "MailConfirmString4";
    private static final String CONFIRM_MAIL5                = "MailConfirmString5";
    /**
     * Error code given to every business exception raised in this class.
     */
    private static final int    _ERROR_BUSSINES_CODE         = -100;
    /**
     * Names of configuration constants resolved through CenBdiShared.getCteValue at run time. The
     * code compares the values read, never these names, against the download's own fields; the one
     * exception is _BDM_PERIODICITY_HOURLY, whose literal value is compared against the configured
     * minimum batch periodicity in isDateToExecute.
     */
    private static final String _BDM_TYPE_DOWNLOAD_TXT       = "BDM_type_download_text";
    private static final String _BDM_TYPE_DOWNLOAD_GRF       = "BDM_type_download_graph";
    private static final String _BDM_TYPE_DOWNLOAD_INT       = "BDM_type_download_interface";
    private static final String _BDM_DELETE_PUNTUAL          = "BDM_MeaDownDeletePuntual";
    private static final String _BDM_MIN_PERIODICITY         = "BDM_MeaDownPeriodicityOfBatch";
    private static final String BDM_ENCRYPT_SDEE             = "BDM_MeaDownEncriptSdee";
    private static final String _BDM_PERIODICITY_HOURLY      = "HOR";

    /**
     * Execution modes. The mode selects the query-system method in getScheduledFormats, turns on
     * the due-date check in executeSchedule (BATCH only), and is used as COD_CONCEPTO when
     * sendMailError looks up who receives the failure report.
     */
    public static final String BATCH = "OCENDMP";
    public static final String DAEMON = "OCENDMPDAEMON";
        
    /**
     * Bundle keys and layout pieces for the failure report. Each failed download is framed by two
     * CRLF pairs and the separator line, and its values are indented with a tab.
     */
    private static final String SUBJECT_ERROR    = "MailSubjectFailedDownload";
    private static final String MESSAGE_ERROR_1  = "MailMessageFailedDownload1";    
    private static final String MESSAGE_ERROR_2  = "MailMessageFailedDownload2";
    private static final String MESSAGE_ERROR_3  = "MailMessageFailedDownload3";
    private static final String MESSAGE_ERROR_4  = "MailMessageFailedDownload4";
    private static final String MESSAGE_ERROR_5  = "MailMessageFailedDownload5";
    private static final String SALTO_LINEA      = "\r\n";
    private static final String TAB              = "\t";
    private static final String SEPARADOR        = "------------------------------------------------------";    
    
  
    /**
     * Entry point for the BATCH mode. An optional first argument overrides the launch date and
     * must match the pattern yyyy-MM-dd:HH:mm:ss; a value that fails to parse is only traced, and
     * the current time is kept. Failures are reported to CenBdiLogMonitor and are not rethrown, so
     * the process ends normally either way.
     */
    public static void main( String[] args ) throws BusinessRuleException {
        ResourceBundle errorBundle = null;
        CenRqHeaderData header = null;
        Connection conn = null;
        Date dtLaunchDate = null;
        Log logInstance = Log.getInstance();
        
        try {
            // Starts the monitor execution before anything else, so that a failure to get the
            // connection or to build the header is still recorded as a failed run.
            CenBdiLogMonitor.initExecution(BATCH);
            // The connection comes back with autocommit off. Schedule updates made during the run,
            // such as deleting or deactivating one-off downloads, become permanent only at the
            // commit after executeSchedule.
            conn = obtenerConexion(  "conn", errorBundle );
            header = new CenRqHeaderData();
            
            // fillHeader stores this same connection in the header, so every helper that calls
            // header.getConn() shares one transaction.
            fillHeader( conn, header );
            dtLaunchDate = new Date( System.currentTimeMillis() );
            if( args.length >= 1 ){
                try {
                    // On success the parsed value replaces the current time captured just above.
                    // Every due-date check and every relative window in this run is then computed
                    // from this single instant.
                    dtLaunchDate = ( Date ) new SimpleDateFormat( "yyyy-MM-dd:HH:mm:ss" ).parse( args[ 0 ] );
                }catch( ParseException e ) {
                    logInstance.trace( "[Parse exception [" + e.toString() + "]");
                }
            }

            // executeSchedule catches its own exceptions, both per download and overall. Control
            // therefore reaches the commit even when some downloads failed, and changes made by
            // the successful ones are kept.
            executeSchedule(header, dtLaunchDate, BATCH);
            
            try {
                conn.commit( );
            } catch( SQLException e ) { 
                throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, CEN_ERR_OPERATING_DB, ( ( CenBdiResourceBundle ) errorBundle ).getString( CEN_ERR_OPERATING_DB ) );
            }
            CenBdiLogMonitor.endExecutionOK();
        } catch (BusinessRuleException e) {
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de descarga de mediciones finalizado con errores", e));
        } catch(Exception e) {
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de descarga de mediciones finalizado con errores", e));
        } finally {  
            CenDBPoolToFile.printTracePool( "CenBdmDownloadMeasurementsMain" );
            liberarConexion(  "conn", conn );
            logInstance.dump( );
        }
    }


    /**
     * Processes every download definition for the given mode. Each entry pairs the download data
     * with its external server data. In BATCH mode an entry runs only when isDateToExecute accepts
     * the launch date; in any other mode every entry runs. An exception inside one download stores
     * its text on that download, adds it to a failure list and moves on to the next entry. The
     * failure list is mailed once the loop ends. Exceptions outside the loop are logged to the
     * monitor and are not rethrown.
     */
    public static void executeSchedule( CenRqHeaderData header, Date dtLaunchDate, String sExecutionMode ) throws BusinessRuleException  {
        Log logInstance = Log.getInstance();
	CenBdmDownloadMeaServletData	cenBdmDownloadMeaServletData = new CenBdmDownloadMeaServletData(); 
        CenBdiExternalServerData        cenBdiExternalServerData = new CenBdiExternalServerData();
        CenbdmDescargaProgramacion      cenbdmDescargaProgramacion = null;
        CenBdmGraphOptionsData          cenBdmGraphOptionsData = null;
        CenBdmGraphSeriesData           cenBdmGraphSeriesData = null;
        File                            fileNew = null;
        File                            fileConfirmation = null;
        FTPCommandInterpreter           ftpCommand = null;
        FileOutputStream                fileOutputStream = null;
        ZipOutputStream                 zipOutputStream = null;
        OutputStream                    outputStream = null;
        String                          szFileName = null; 
        String                          szNombreFichero = null;
        String                          szNombreFicheroZip = null;
        String                          szRutaAcceso = null;
        String                          szRutaAccesoPath = null;
        String                          szExtension = null;
        ArrayList                       lstSchedule = new ArrayList();
        ArrayList                       lstDownload = new ArrayList();   
        String                          typeDownload = null;
        String                          typeDownloadTxt = null;
        String                          typeDownloadGrf = null;
        String                          typeDownloadInt = null;
        String                          encryptSDEE = null;
        String                          szFormatGraf = null;
        String                          szFTPOpen = null;
        String                          szCtePuntualPer = null;
        CryptoSdee                      objCriptoSdee = null;
        boolean                         bEncrypted = false;
        ArrayList                       lstDownloadError = new ArrayList();
        // Starts as the header user's id. Each download then replaces it with its own
        // COD_USUARIO_ACT value, which defaults to "-1". That value drives the time-zone lookup
        // and is passed to every data reader as the acting user.
        String                          strIdUser = "" + header.getUser().getId();
        Long                            lTimeZone = null;
        ResourceBundle                  oBundleNodo = null;
        
        try {
            logInstance.detail("Fecha:[" + new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( dtLaunchDate ) + "]");
            lstSchedule = getScheduledFormats( header, sExecutionMode );
            typeDownloadTxt = CenBdiShared.getCteValue( _BDM_TYPE_DOWNLOAD_TXT );     
            typeDownloadGrf = CenBdiShared.getCteValue( _BDM_TYPE_DOWNLOAD_GRF );
            typeDownloadInt = CenBdiShared.getCteValue( _BDM_TYPE_DOWNLOAD_INT );
            // Encryption is on for the whole run only when the constant equals "1". If CryptoSdee
            // cannot be initialised, the flag is reset to "0" after logging. The later encryption
            // step checks this flag first, so no download in the run tries to use the missing
            // instance.
            encryptSDEE = CenBdiShared.getCteValue( BDM_ENCRYPT_SDEE );
            if (encryptSDEE.equals("1")) {
                logInstance.trace("START INIT Cripto SDEE");
                try {
                    objCriptoSdee = CryptoSdee.getInstance();
                } catch (Throwable e) {
                    CenBdiLogMonitor.paramError(CenBdiLogMonitor.standardMessage("Error al inicializar paquete de encriptación SDEE", e), true);
                    logInstance.error(Exception_helper.getStackTrace(e));
                    encryptSDEE = "0";
                    logInstance.trace("Desactivo encriptacion ");
                }

                logInstance.trace("END INIT Cripto SDEE");
            }
            
            // Each iteration is wrapped in its own try. A failure in one download (bad data, FTP,
            // mail, I/O) cannot stop the others.
            for( int i = 0; i < lstSchedule.size( ); i++ ){
                try {
                    lstDownload = ( ArrayList ) lstSchedule.get( i );
		    cenBdmDownloadMeaServletData = ( CenBdmDownloadMeaServletData ) lstDownload.get( 0 );
                    cenBdiExternalServerData = ( CenBdiExternalServerData ) lstDownload.get( 1 );
                    strIdUser = cenBdmDownloadMeaServletData.getsCodUserAct();
                    // Time zone of the acting user. It is used both to resolve relative date
                    // windows and to stamp the current date into file names.
                    lTimeZone = CenBdiUserHelper.getUserZone(header.getConn(), Long.valueOf(strIdUser), true );
                    // Picks the message language from the locale of the download's element. The
                    // language part is used as both language and country: "fr_FR" gives
                    // Locale("fr","FR"), and "en_GB" gives Locale("en","EN"). A null locale keeps
                    // the header bundle. A locale without an underscore yields one part, which is
                    // the whole string.
                    String locale = CenBdiLanguagesHelper.searchLocaleElement(header, cenBdmDownloadMeaServletData.getIdSecuencialElementos() );
                    oBundleNodo = header.getErrBundle();
                    String strLanguage = "";
                    if (locale != null) {
                        String[] arrayLocale = locale.split("_");
                        if (arrayLocale.length > 0) {
                            strLanguage = arrayLocale[0];
                            oBundleNodo = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME,new Locale(strLanguage,strLanguage.toUpperCase()));								
                        }
                    }
                    Log.getInstance().detail("Idioma: " + strLanguage );

                    typeDownload = cenBdmDownloadMeaServletData.getTipoDescarga();

                    // In batch mode the schedule fields decide whether this launch is a run date.
                    // The daemon mode skips the check and runs every definition its query returns.
                    if( !BATCH.equals( sExecutionMode ) || isDateToExecute( header, cenBdmDownloadMeaServletData , dtLaunchDate ) ) {
                        logInstance.detail( "Descarga en ejecucion: " + cenBdmDownloadMeaServletData.toString( ) );
                        
                        // Must run before any file is built. It rewrites the measurement and
                        // modification dates stored on the data object, and the readers, the graph
                        // options and the notification mail all read those dates from it.
                        applyTruncationsAndOffsetsToDates( header, cenBdmDownloadMeaServletData, dtLaunchDate, lTimeZone );
                        
                        logInstance.trace( "Se obtienen las opciones de ejecución" );
                        // Interface downloads produce no local file here, so the naming, directory
                        // and stream set-up below are skipped for them, along with the later close
                        // and delivery steps.
                        if( !typeDownload.equals( typeDownloadInt ) ) { 
                            szNombreFichero = cenBdmDownloadMeaServletData.getNombreFichero();
                            // The stamp uses the current time converted to the user's zone, not
                            // the launch date. A run whose launch date came from the command-line
                            // argument is therefore still named after the real clock.
                            if( cenBdmDownloadMeaServletData.getConcatFecha( ) == 1l){
                                logInstance.trace( "Se concatena la fecha al nombre del fichero, convertida al TZ  del usuario: "+cenBdmDownloadMeaServletData.getsCodUserAct( ));
                                szNombreFichero = CenFilesManagementHelper.concatFechaInName( szNombreFichero, true, CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(new Date(), lTimeZone));
                            }
                            logInstance.trace( "Nombre del Fichero: " + szNombreFichero );
                            // Direct access applies only when no mail address is set and the
                            // server is not FTP. In that case the server path is remembered as the
                            // final destination. In both branches the file is first written to the
                            // working directory taken from the properties file.
                            if( cenBdmDownloadMeaServletData.getCorreo( ) == null && cenBdiExternalServerData.getEsFTP( ) == 0 ){
                                szRutaAccesoPath = ( String ) cenBdiExternalServerData.getRutaAcceso( );
                                Properties properties = PropertiesLoader.getInstance( ).getProperties( _SZ_FILE_PROPERTIES );
                                szRutaAcceso = properties.getProperty( CTE_PATH );
                                logInstance.trace( "Tipo de Acceso: Acceso Directo" );
                            }else{
                                Properties properties = PropertiesLoader.getInstance( ).getProperties( _SZ_FILE_PROPERTIES );
                                szRutaAcceso = properties.getProperty( CTE_PATH ); 
                                logInstance.trace( "Tipo de Acceso: FTP" );
                            }
                            logInstance.trace( "Ruta de acceso: " + szRutaAcceso );        
                            // The extension follows TIPO_FICHERO: for TXT it is the lower-cased
                            // value of the text download-type constant, and for XLS and XLSX it is
                            // "xls" and "xlsx". Any other file type keeps the name as configured.
                            if( typeDownload.equals(typeDownloadTxt) ) {
                                logInstance.trace( "Descarga tipo texto" );
                                if( cenBdmDownloadMeaServletData.getTypeFile( ).equals( "TXT" ) ) {    
                                    logInstance.trace( "Fichero con extensión .txt" );
                                    szNombreFichero = CenFilesManagementHelper.replaceExtension( szNombreFichero, typeDownloadTxt.toLowerCase( ) );
                                }
                                if( cenBdmDownloadMeaServletData.getTypeFile( ).equals( "XLS" ) ) {
                                    logInstance.trace( "Fichero con extensión .xls" ); 
                                    szNombreFichero = CenFilesManagementHelper.replaceExtension( szNombreFichero,"xls");
                                }
                                if( cenBdmDownloadMeaServletData.getTypeFile( ).equals( "XLSX" ) ) {
                                    logInstance.trace( "Fichero con extensión .xlsx" ); 
                                    szNombreFichero = CenFilesManagementHelper.replaceExtension( szNombreFichero,"xlsx");
                                }
                                // szFileName is the name used by the web-service upload; it is
                                // set here and in the graph branch.
                                szFileName = szNombreFichero;
                                logInstance.trace( "Nombre del Fichero con extensión: " + szNombreFichero );
                            } else if( typeDownload.equals( typeDownloadGrf ) ) {
                                logInstance.trace( "Descarga tipo gráfico" );
                                // The graph options are read at this point because their format
                                // decides the file extension, and the same options and series
                                // objects are used later by createGraph.
                                cenBdmGraphOptionsData = new CenBdmGraphOptionsData( cenBdmDownloadMeaServletData );
                                cenBdmGraphSeriesData = new CenBdmGraphSeriesData( );
                                CenBdmDownloadMeaGraphServletHelper.readGraphOptions( strIdUser, header, header.getConn( ), oBundleNodo, cenBdmGraphOptionsData, cenBdmDownloadMeaServletData, cenBdmGraphSeriesData, false );
                                szFormatGraf = ( String ) cenBdmGraphOptionsData.getFormato( );
                                // A null or empty format falls back to jpg. The chosen format
                                // becomes the file extension.
                                if( szFormatGraf == null || szFormatGraf.equals("") )
                                    szFormatGraf = CTE_EXT_FILE_JPG;
                                logInstance.trace( "Fichero con extensión " + szFormatGraf );
                                szNombreFichero = CenFilesManagementHelper.replaceExtension( szNombreFichero, szFormatGraf );
                                szFileName = szNombreFichero;
                                logInstance.trace( "Nombre del Fichero con extensión: " + szFormatGraf );
                            }
                            // For mailed downloads the file on disk becomes a zip whose name comes
                            // from replaceExtension, and the name with the content extension is
                            // kept for the single entry inside it.
                            if( cenBdmDownloadMeaServletData.getCorreo() != null ) {
                                logInstance.trace( "El fichero se envía por email" );
                                szNombreFicheroZip = szNombreFichero;
                                szNombreFichero = CenFilesManagementHelper.replaceExtension( szNombreFichero, CTE_EXT_FILE_ZIP );
                                logInstance.trace( "Se empaqueta el fichero dentro de: " + szNombreFichero );
                            }
                            // From here on the writers only see outputStream. For mail it is the
                            // zip stream with its one entry already open; otherwise it is the
                            // plain file stream. The matching stream is closed after writing.
                            fileNew = CenFilesManagementHelper.createFileIntoPath( szRutaAcceso, szNombreFichero );                                            
                            fileOutputStream = new FileOutputStream( fileNew );
                            if( cenBdmDownloadMeaServletData.getCorreo() == null ) {
                                outputStream = fileOutputStream;
                            } else {
                                zipOutputStream = new ZipOutputStream( new BufferedOutputStream( fileOutputStream ) );
                                ZipEntry entry = new ZipEntry( szNombreFicheroZip );
                                zipOutputStream.putNextEntry( entry );
                                outputStream = zipOutputStream;
                            }
                            logInstance.trace( "Fichero Creado." );
                        }            
                        logInstance.detail( "Se inicia la ejecución de la descarga: " + cenBdmDownloadMeaServletData );        
                        if(typeDownload.equals( typeDownloadTxt )) {
                            logInstance.trace( "Descarga de tipo texto" );
                            // Fixed formats are chosen by comparing TIPO_FORMATO and FORMATO_PRE
                            // with configured constants. A non-fixed format goes through the
                            // generic readDownload path.
                            String fixedFormatType = CenBdiShared.getBDIDownloadMeaFixedFormat();
                            String for01Format     = CenBdiShared.getBDIDownloadMeaFOR01Format();
                            String for02Format     = CenBdiShared.getBDIDownloadMeaFOR02Format();
                            if( fixedFormatType.equals(cenBdmDownloadMeaServletData.getTipoFormato()) ){
                                if( for01Format.equals(cenBdmDownloadMeaServletData.getFormatoPre()) ) {
                                    CenBdmDownloadMeaServletHelper.readFormatFOR01(         strIdUser, outputStream, header.getConn( ), oBundleNodo, cenBdmDownloadMeaServletData );			  
                                } else if ( for02Format.equals(cenBdmDownloadMeaServletData.getFormatoPre())) {
                                    // For XLSX the whole workbook is first written into memory and
                                    // then copied to outputStream in one write followed by a
                                    // flush. Other file types are streamed directly.
                                    if( cenBdmDownloadMeaServletData.getTypeFile( ).equals( "XLSX" ) ){
                                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                                        CenBdmDownloadMeaServletHelper.readFormatFOR02(strIdUser, out, header.getConn( ), oBundleNodo, cenBdmDownloadMeaServletData );
                                        outputStream.write(out.toByteArray());
                                        outputStream.flush();
                                    }
                                    else{  
                                        CenBdmDownloadMeaServletHelper.readFormatFOR02(strIdUser, outputStream, header.getConn( ), header.getErrBundle(), cenBdmDownloadMeaServletData );
                                    }
                                } else {
                                    // A fixed format whose FORMATO_PRE matches neither configured
                                    // format fails this download with a NoDataFound message that
                                    // includes the format code. The per-download catch turns that
                                    // into an entry in the failure mail.
                                    String key = "NoDataFound";
                                    String message = String_helper.format( header.getErrBundle().getString(key),cenBdmDownloadMeaServletData.getFormatoPre());
                                    throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, key, message );									
                                }
                            }else{                          
                                if( cenBdmDownloadMeaServletData.getTypeFile( ).equals( "XLSX" ) ) {
                                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                                    CenBdmDownloadMeaServletHelper.readDownload(strIdUser, out, header.getConn(), oBundleNodo, cenBdmDownloadMeaServletData );
                                    outputStream.write(out.toByteArray());
                                    outputStream.flush();
                                } else{
                                    CenBdmDownloadMeaServletHelper.readDownload(strIdUser, outputStream, header.getConn(), oBundleNodo, cenBdmDownloadMeaServletData);
                                }
                            }
                        } else if( typeDownload.equals( typeDownloadGrf ) ) {
                            logInstance.trace( "Descarga de tipo gráfico" );
                            CenBdmMeasurementGraph refGraph = new CenBdmMeasurementGraph( );
                            // ANCHO and ALTO come from the schedule as longs and are narrowed to
                            // int pixel sizes. When those columns were NULL, the data object keeps
                            // whatever default it was created with.
                            int width = new Long( cenBdmDownloadMeaServletData.getAncho( ) ).intValue( );
                            int height = new Long( cenBdmDownloadMeaServletData.getAlto( ) ).intValue( );
                            refGraph.createGraph( cenBdmGraphOptionsData, cenBdmGraphSeriesData, outputStream, width, height );
                            outputStream.flush( );
                        } else if( typeDownload.equals( typeDownloadInt ) ) {
                            logInstance.trace( "Descarga de tipo interfaz" );
                            // Interface downloads are handled entirely by the helper. Apart from
                            // the one-off schedule cleanup, no local file, encryption or delivery
                            // step below applies to them.
                            CenBdmDownloadMeaInterfaceHelper.executeDownload( header,cenBdmDownloadMeaServletData );
                        }

                        if( !typeDownload.equals( typeDownloadInt ) ) {
                            try{
                                    // Closing the zip stream also finishes its entry and closes
                                    // the underlying file stream. A close failure is logged as
                                    // critical but does not fail the download, so delivery still
                                    // goes ahead with whatever was written.
                                    if( cenBdmDownloadMeaServletData.getCorreo( ) == null )
                                            fileOutputStream.close( );
                                    else	              
                                            zipOutputStream.close( );
                            }catch( IOException e ){
                                CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("Error al cerrar el fichero", e));
                                logInstance.error(Exception_helper.getStackTrace(e));
                            }
                            logInstance.trace( "Escritos los datos en el fichero" );                                        	
                        }
                        // Reset for each download, because both values are read during delivery
                        // and cleanup and must not carry over from the previous entry.
                        fileConfirmation = null;
                        bEncrypted = false;
                        // Encryption requires all three: the run-wide flag, no mail delivery, and
                        // F_ENCRIPTA equal to 1. On success the plain file is deleted and fileNew
                        // points at the encrypted output. The name used for upload is replaced
                        // only if the encrypted file is found on disk.
                        if (encryptSDEE.equals("1") && cenBdmDownloadMeaServletData.getCorreo()== null && cenBdmDownloadMeaServletData.getEncripta() == 1) {
                            String nombreFicSAl = objCriptoSdee.encriptar(fileNew.getAbsolutePath());
                            if (nombreFicSAl != null) {
                                File ficEncrypted = new File(nombreFicSAl);
                                if ( ficEncrypted.exists() ) {
                                    szNombreFichero = ficEncrypted.getName();
                                }
                                fileNew.delete();
                                fileNew = ficEncrypted;
                                bEncrypted = true;
                            }
                        }
		
                        if( !typeDownload.equals( typeDownloadInt ) ) {		  
                            if( cenBdmDownloadMeaServletData.getCorreo( ) == null ){
                                // FTP takes priority over the other non-mail deliveries. For
                                // example, an encrypted TXT goes in binary mode, an unencrypted
                                // TXT in ascii mode, and an unencrypted XLS in binary mode.
                                if ( cenBdiExternalServerData.getEsFTP( ) > 0 ){
                                    if( typeDownload.equals(typeDownloadTxt)){
                                        if(bEncrypted) {
                                            szFTPOpen = CTE_OPEN_FTP_BIN;
                                        } else {
                                            if( cenBdmDownloadMeaServletData.getTypeFile( ).equals( "TXT" ) ) { 
                                                    szFTPOpen = CTE_OPEN_FTP_ASCII;
                                            } else { 
                                                    szFTPOpen = CTE_OPEN_FTP_BIN;
                                            }
                                        }                                          	
                                    } else if( typeDownload.equals( typeDownloadGrf ) ){
                                        szFTPOpen = CTE_OPEN_FTP_BIN;				
                                    }
                                    try {
                                        // Host, user and password pass through translate before
                                        // connecting. The connection stays open after the upload
                                        // so that the confirmation file can reuse it further down;
                                        // it is closed only after the notification mail.
                                        ftpCommand = CenBdmDownloadFTPHelper.openFTPConnection( CenBdiTranslateFilesHelper.getInstance().translate((String)cenBdiExternalServerData.getNombreMaquina()),
                                                        CenBdiTranslateFilesHelper.getInstance().translate((String)cenBdiExternalServerData.getUsuario()),
                                                        CenBdiTranslateFilesHelper.getInstance().translate((String)cenBdiExternalServerData.getPassword()),
                                                        szFTPOpen );
				
                                        // The remote directory is the server's access path and the
                                        // local directory is the working path, so only the bare
                                        // file name is passed to executeFTPOperations.
                                        CenBdmDownloadFTPHelper.setFTPRemoteAndLocalDirectories( ftpCommand, ( String )cenBdiExternalServerData.getRutaAcceso( ), szRutaAcceso );
                                        CenBdmDownloadFTPHelper.executeFTPOperations( ftpCommand, null, szNombreFichero, null, null );		                                    
                                    } catch( Exception e ) {
                                            throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE, CEN_ERR_FTP_ERROR, header.getErrBundle().getString( CEN_ERR_FTP_ERROR ), Exception_helper.getStackTrace( e ) );
                                    }
                                    logInstance.trace( "Fichero uploaded." );                                                                                
                                } else if (cenBdmDownloadMeaServletData.getEnteDestinatario() != null && !cenBdmDownloadMeaServletData.getEnteDestinatario().equals("")){
                                    String sEnteDestinatario = cenBdmDownloadMeaServletData.getEnteDestinatario();
                                    String sMatricula =  CenBdiShared.getBdiMatriculaWS();
                                    boolean bAplicaCript = false;
                                    boolean bTransformaPdf = false;
                                    ArrayList lParams = new ArrayList();
                                    ArrayList lLabels = new ArrayList();
                                    String sCodInterface = CenBdiShared.getBdiInterfaceWSDownload();
                                
                                    if (cenBdmDownloadMeaServletData.getAplicaCript()==1){
                                        bAplicaCript = true;
                                    }
                                    if (cenBdmDownloadMeaServletData.getTransformaPdf()==1){
                                        bTransformaPdf = true;
                                    }
                                    
                                    FileInputStream fin = new FileInputStream(fileNew);
                                    byte fileContent[] = new byte[(int)fileNew.length()];
                                    fin.read(fileContent);
                                    fin.close();
                                    
                                    FileToUpload ftu = new FileToUpload(szFileName, sEnteDestinatario, fileContent, sMatricula, bAplicaCript, bTransformaPdf);
                                    lParams.add(ftu);
                                    lLabels.add("fileToUpload");
                                    callWebService(lParams, lLabels, sCodInterface, header);
                                    
                                } else {
                                    // The direct-access case: the working file is copied into the
                                    // server's directory and the working copy is removed right
                                    // away. The cleanup step further down therefore does not touch
                                    // it.
                                    CenFilesManagementHelper.copyFileInPath( szNombreFichero, szRutaAcceso, szRutaAccesoPath );
                                    File deleteTempFile = new File(szRutaAcceso, szNombreFichero);
                                    if (deleteTempFile.exists())
                                        deleteTempFile.delete();
                                }
                                // A confirmation file is produced only when ENVIAR_FICHERO is
                                // positive and a non-blank extension is configured; a missing
                                // leading dot is added, so "ok" becomes ".ok". With FTP it is
                                // created in the working directory and uploaded over the
                                // still-open connection. Otherwise it is created directly in the
                                // server's destination path.
                                CenbdtRefCodParam cenbdtRefCodParam = new CenbdtRefCodParam();
                                cenbdtRefCodParam = CenbdtRefCodParam.read(header.getConn(),CTE_EXT_FILE);
                                szExtension = cenbdtRefCodParam.getCodigo();                                
                                if (cenBdmDownloadMeaServletData.getEnviarFichero()>0 && szExtension != null && !szExtension.trim().equals("")) {
                                    if ( !szExtension.startsWith(".") ) { 
                                        szExtension = "." + szExtension;
                                    }
                                    szNombreFichero = CenFilesManagementHelper.replaceExtension( szNombreFichero, szExtension );
                                    if ( cenBdiExternalServerData.getEsFTP( ) > 0 ){
                                        fileConfirmation = CenFilesManagementHelper.createFileIntoPath( szRutaAcceso, szNombreFichero );
                                    }else{
                                        fileConfirmation = CenFilesManagementHelper.createFileIntoPath( szRutaAccesoPath, szNombreFichero );
                                    }
                                    if ( cenBdiExternalServerData.getEsFTP( ) > 0 ){
                                        CenBdmDownloadFTPHelper.executeFTPOperations( ftpCommand, null, szNombreFichero, null, null );
                                    }
                                    logInstance.trace( "Fichero de confirmación enviado: " + szNombreFichero );
                                }      
                                // The notification mail is sent only when CORREO_NOTIF is set. It
                                // goes out after the upload or copy has finished and while the FTP
                                // connection is still open.
                                String correoNotif = cenBdmDownloadMeaServletData.getCorreoNotif();
                                if ( correoNotif != null ) {
                                    sendMailNotifDownload( cenBdmDownloadMeaServletData, header.getConn(), oBundleNodo );
                                    logInstance.trace( "Email de confirmación enviado: " + szNombreFichero  + "; Direcccion: " + correoNotif);
                                }
                                if ( cenBdiExternalServerData.getEsFTP( ) > 0 ){
                                    CenBdmDownloadFTPHelper.closeFTPConnection( ftpCommand );
                                }   
                            }else {
                                // Mail delivery: the zip written to the working directory is read
                                // back whole, into a buffer sized from the file length. It is then
                                // attached under the zip name to a mail sent to the CORREO list.
                                BufferedInputStream entradaZip = null;
                                FileInputStream fi = new FileInputStream( szRutaAcceso + '/' + szNombreFichero );
                                int longFichero = ( new Long(fileNew.length( ) ) ).intValue( );
                                byte[] data = new byte[longFichero];;                                        
                                entradaZip = new BufferedInputStream(fi, longFichero);
                                entradaZip.read(data, 0, longFichero);                                        
                                entradaZip.close();                                        
                                logInstance.trace( "Enviando correo a " + cenBdmDownloadMeaServletData.getCorreo() );
                                sendMailDownload( cenBdmDownloadMeaServletData.getCorreo( ), szRutaAcceso, szNombreFichero, data, oBundleNodo);                  
                                logInstance.trace( "Correo enviado." );
                            }                	
                            // Working files are removed after FTP, mail and web-service
                            // deliveries. The direct-copy branch already removed its copy, and its
                            // confirmation file lives in the destination directory, so it is left
                            // in place there.
                            if( cenBdiExternalServerData.getEsFTP( ) > 0 || cenBdmDownloadMeaServletData.getCorreo() != null || ( cenBdmDownloadMeaServletData.getEnteDestinatario() != null && !cenBdmDownloadMeaServletData.getEnteDestinatario().equals("") ) ){
                                fileNew.delete(); 
                                if (fileConfirmation != null) {
                                    fileConfirmation.delete();
                                }
                                logInstance.trace( "Borrados archivos en directorio temporal." );				
                            }   
                            logInstance.trace( "Borrados archivos en directorio temporal." );
                        }
                        // One-off downloads are retired after a successful run: the schedule row
                        // is deleted when the delete constant is "1", and otherwise it is
                        // deactivated and updated. In batch mode the change becomes permanent at
                        // main's commit.
                        szCtePuntualPer = CenBdiShared.getCteValue( "BDM_type_periodicity_pun" );
                        if( cenBdmDownloadMeaServletData.getPeriodicidad( ).equals( szCtePuntualPer ) ) {
                            cenbdmDescargaProgramacion = CenbdmDescargaProgramacion.read( header.getConn( ), cenBdmDownloadMeaServletData.getIdDesProg( ) );
                            if( cenbdmDescargaProgramacion != null ) {    
                                String lDeletePuntual = CenBdiShared.getCteValue( _BDM_DELETE_PUNTUAL );
                                if( lDeletePuntual.equals("1") ){
                                    cenbdmDescargaProgramacion.delete( header.getConn( ) );
                                }else {
                                    cenbdmDescargaProgramacion.setFActivo( false );
                                    cenbdmDescargaProgramacion.update( header.getConn( ) );
                                }
                            }
                        }
                        logInstance.detail( "Fin de ejecución de la descarga: " + cenBdmDownloadMeaServletData.toString( ) );
                    }
                }catch( Exception e ) {    
                    if( cenBdmDownloadMeaServletData != null  ) {
                        CenBdiLogMonitor.businessError("La descarga con id " + cenBdmDownloadMeaServletData.getIdDownload() + "no se ha generado correctamente",true);
                        cenBdmDownloadMeaServletData.setError(e.toString());
                        lstDownloadError.add(cenBdmDownloadMeaServletData);
                    }else{
                        CenBdiLogMonitor.businessError("La descarga no se ha generado correctamente",true);
                    }
                    logInstance.error(Exception_helper.getStackTrace(e));
                }
            }          
            
            // The failure mail is written with the bundle of the last download processed. The
            // header bundle is swapped in only for the call and then restored.
            if(lstDownloadError.size()>0){
                logInstance.trace( "Se envían los emails con las desacargas que han fallado" );
                ResourceBundle oBundleProp = header.getErrBundle();
                header.setErrBundle(oBundleNodo);
                sendMailError( header, lstDownloadError, sExecutionMode );   
                header.setErrBundle(oBundleProp);
                
            }           
            
        } catch ( Exception e ) {
            // Reached for errors outside the per-download loop, such as the schedule query or
            // reading configuration constants. The run is marked failed in the monitor and the
            // exception is not propagated to the caller.
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de descarga de mediciones finalizado con errores", e));
        }
    }
    
    /**
     * Launches the configured interface with the given parameters and labels. When output comes
     * back, the first element is expected to be a list whose own first element is a Response, and
     * its upload response is logged. The executeSchedule call site ignores the returned value.
     */
    public static String callWebService(ArrayList arrParams, ArrayList arrLabels, String sCodInterface, CenRqHeaderData header)
    throws BusinessRuleException{

        Log.getInstance().info("Llamando al webservice: ");
        ArrayList arrOutputData = null;
        String sResponse = null;
        Object oResult = null;
        Response respResult = null;
        ArrayList listResult = null;
        
        arrOutputData = CenBdiInterfaceLaunchHelper.launchInterface( header, sCodInterface, arrParams, arrLabels );
        if (arrOutputData!=null && !arrOutputData.isEmpty()){
            oResult = (Object)arrOutputData.get(0);
            listResult = (ArrayList) oResult;
            respResult = (Response)listResult.get(0);
            Log.getInstance().trace("Resultado llamada al webservice:" + respResult.getResponseUpload());
        }        
        
        return sResponse;
    }    
    
    
    /**
     * Builds the batch header from the properties file. The login name is looked up among the
     * users, and the first match supplies the user id. The profile id, language, country and a
     * bundle for Locale(language, country) come from configuration. With no matching user, a data
     * error is logged and a plain Exception with the UserNotFound key is thrown, which main
     * reports as a failed run.
     */
    private static void fillHeader( Connection conn, CenRqHeaderData header ) throws SQLException, Exception{
        Log.getInstance();
        String sWhere = null;
        Vector vUser = null;
        Properties propiedades = PropertiesLoader.getInstance().getProperties( _SZ_FILE_PROPERTIES );
        
        String loginName = ( String )propiedades.getProperty( "loginName" );
        String sLanguage = ( String )propiedades.getProperty( "languageCode" );
        String sCountry  = ( String )propiedades.getProperty( "countryCode" );
        String szProfile = ( String )propiedades.getProperty( CTE_PROFILE );
            
        sWhere = "LOGIN_NAME = '" + loginName + "'";
        vUser = GcssUser.search( conn, sWhere, "" );
        ResourceBundle errorBundle;

        if( vUser != null && vUser.size( ) > 0 ) {
            Profile profile = new Profile();
            // Long.valueOf throws NumberFormatException when profileQS is missing or not numeric.
            // That exception propagates out of fillHeader, so main reports the run as failed.
            profile.setId( Long.valueOf(szProfile) ); 
            User user = new User();
            user.setId( Long.valueOf( ( ( GcssUser )vUser.elementAt( 0 ) ).getUserId( ) ).longValue( ) );
            user.setName( loginName );

            Language language = new Language();
            language.setLanguageCode(sLanguage);
            Country country = new Country();
            country.setCountryCode(sCountry);

            errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME,new Locale(sLanguage,sCountry));

            header.setConn(conn);
            header.setUser(user);
            header.setLanguage(language);
            header.setCountry(country);
            header.setProfile(profile);
            header.setErrBundle(errorBundle);
        } else {
            CenBdiLogMonitor.dataError("User not found: " + loginName);
            throw new Exception( CEN_ERR_USER_NOT_FOUND );
        }
    }

    /**
     * Takes a connection from the shared pool under the configured profile and the given label,
     * and turns autocommit off so that the caller controls the commit. An SQLException while
     * getting it or setting autocommit becomes a BusinessRuleException.
     */
    private static Connection obtenerConexion( String assignedTo, ResourceBundle errorBundle ) throws BusinessRuleException {
        Log.getInstance();
        Pool refPool = null;
        Connection refConnection = null;

        Properties propiedades = PropertiesLoader.getInstance().getProperties( _SZ_FILE_PROPERTIES );
                                               
        String profileDb = (String)propiedades.getProperty( CTE_DB );

        try{
          refPool = Pool.getInstance( );
          refConnection = refPool.getConnection( profileDb, assignedTo );
          refConnection.setAutoCommit( false );
        }catch( SQLException sqle ) {
          throw new BusinessRuleException( _ERROR_BUSSINES_CODE, ( ( CenBdiResourceBundle ) errorBundle ).getString( CEN_ERR_OPERATING_DB ), sqle.toString() );
        }
        
        return refConnection;
    }
    
    
    /**
     * Returns the connection to the pool under the same profile and label used by obtenerConexion.
     * The return value is always null.
     */
    private static Connection liberarConexion( String assignedTo, Connection connection ){
        
        Properties propiedades = PropertiesLoader.getInstance().getProperties( _SZ_FILE_PROPERTIES );
                                               
        String profileDb = (String)propiedades.getProperty( CTE_DB );

        Pool refPool = null;

        refPool = Pool.getInstance( );
        refPool.freeConnection( profileDb, assignedTo, connection );
        
        return null;
    }

    /**
     * Runs the mode's query-system method and turns each row into a two-element list: index 0
     * holds the download data and index 1 holds the external server data, which is the order
     * executeSchedule casts them in. SQL and query-system failures become business exceptions with
     * the OperatingDatabase message.
     */
    private static ArrayList getScheduledFormats(CenRqHeaderData rqHeader, String sExecutionMode) throws BusinessRuleException {
	CenBdmDownloadMeaServletData	cenBdmDownloadMeaServletData = new CenBdmDownloadMeaServletData(); 
        CenBdiExternalServerData        cenBdiExternalServerData = new CenBdiExternalServerData();
        Vector                          listArguments = new Vector();
        Vector                          lstParametro = new Vector();
        ArrayList                       lstSchedule = new ArrayList();
        ArrayList                       lstDownload = new ArrayList();
    	long			idDescarga = 0L;
    	Timestamp               fechaDesdeMed = null;
        Timestamp               fechaHastaMed = null;
        Timestamp               fechaDesdeMod = null;
        Timestamp               fechaHastaMod = null;
        String                  codSepCampo = null;
        String                  codSepDecimal = null;
        String                  codForFecha = null;
        String                  codSepMiles = null;
    	long			idServidor = 0L;
        String                  nombreFichero = null;
    	long			enviarFichero = 0L;
        String                  correo = null;
    	String			desServidor = null;
    	long			esFTP = 0L;
    	String			rutaAcceso = null;
    	String			nombreMaquina = null;
    	long			puerto = 0L;
    	String			usuario = null;
    	String			password = null;
        long                    idDescargaProg = 0L;
        String                  tipoDescarga = null;
        String                  tipoFormato = null;
        String                  formatoPre = null;		
        String                  redondeo = null;
        String                  numDecimal = null;
        String                  tituloIzq = null;
        String                  tituloDer = null;
        String                  tipoSubtitulo = null;
        String                  subtitulo = null;
        String                  posSubtitulo = null;
        long                    ancho = 0l;
        long                    alto = 0l;
    	String			periodicidad = null;
        long                    diaMes = 0l;
        String                  diaSemana = null;
        String                  mes = null;
    	String			tipoFechaMed = null;
    	String			tipoFechaMod = null;
    	long			offsetAniosDesdeMed = 0L;
    	long			offsetMesesDesdeMed = 0L;
    	long			offsetDiasDesdeMed = 0L;
    	long			offsetHorasDesdeMed = 0L;
    	long			offsetMinsDesdeMed = 0L;
        String                  tipoTruncadoDesdeMed = null;
    	long			offsetAniosHastaMed = 0L;
    	long			offsetMesesHastaMed = 0L;
    	long			offsetDiasHastaMed = 0L;
    	long			offsetHorasHastaMed = 0L;
    	long			offsetMinsHastaMed = 0L;
        String                  tipoTruncadoHastaMed = null;    
    	long			offsetAniosDesdeMod = 0L;
    	long			offsetMesesDesdeMod = 0L;
    	long			offsetDiasDesdeMod = 0L;
    	long			offsetHorasDesdeMod = 0L;
    	long			offsetMinsDesdeMod = 0L;
        String                  tipoTruncadoDesdeMod = null;    
        long			offsetAniosHastaMod = 0L;
    	long			offsetMesesHastaMod = 0L;
    	long			offsetDiasHastaMod = 0L;
    	long			offsetHorasHastaMod = 0L;
    	long			offsetMinsHastaMod = 0L;
        String                  tipoTruncadoHastaMod = null;   
        String                  codUserAct = "-1";
	GcqsQuerySystem 	querySystem = null;
	ResultSet		rsetObtained = null;
        String                  szQSMethod = null;
        ResourceBundle          bundle = rqHeader.getErrBundle();
        Log log = Log.getInstance();
        		
        try{	                			
            long	idUser = rqHeader.getUser().getId();
            String nameUser = rqHeader.getUser().getName();						
            long    idProfile = rqHeader.getProfile().getId();
            String  codeLanguage = rqHeader.getLanguage().getLanguageCode( );				
            String  codeCountry	= rqHeader.getCountry().getCountryCode( );			

            // The method receives one argument: an empty parameter vector. The schedule query
            // therefore takes no filter from this code.
            listArguments.add( lstParametro );		
            if( sExecutionMode.equals( BATCH ) )
                szQSMethod = CTE_METHOD_BATCH;
            else if( sExecutionMode.equals( DAEMON ) )
                szQSMethod = CTE_METHOD_DAEMON;

            querySystem = new GcqsQuerySystem( szQSMethod, listArguments, idUser, nameUser, idProfile, codeLanguage, codeCountry );
            querySystem.setConnection( rqHeader.getConn() );

            log.trace( "Ejecutando metodo QS: [" + szQSMethod +"]" );
            querySystem.execute();
            rsetObtained = querySystem.getResultSet(szQSMethod);

            // New data objects are created for every row, so no two entries share state. A NULL
            // column leaves the object's default value in place.
            while( rsetObtained.next() ){
                lstDownload = new ArrayList();
                cenBdmDownloadMeaServletData = new CenBdmDownloadMeaServletData();
                cenBdiExternalServerData = new CenBdiExternalServerData();
                                
                // getString is used as the NULL test because JDBC getLong and getTimestamp return
                // 0 or null for SQL NULL. This way a NULL numeric column leaves the default
                // instead of storing 0.
                if( rsetObtained.getString( "ID_DESCARGA" ) != null ) {
                    idDescarga = rsetObtained.getLong( "ID_DESCARGA" );
                    cenBdmDownloadMeaServletData.setIdDownload( idDescarga );
                }
                if( rsetObtained.getString( "FECHA_DESDE_MED" ) != null ) {
                    fechaDesdeMed = rsetObtained.getTimestamp( "FECHA_DESDE_MED" );
                    cenBdmDownloadMeaServletData.setDateStartMea( fechaDesdeMed );
                }
                if( rsetObtained.getString( "FECHA_HASTA_MED" ) != null ) {
                    fechaHastaMed = rsetObtained.getTimestamp( "FECHA_HASTA_MED" );
                    cenBdmDownloadMeaServletData.setDateEndMea( fechaHastaMed );
                }
                if( rsetObtained.getString( "FECHA_DESDE_MOD" ) != null ) {
                    fechaDesdeMod = rsetObtained.getTimestamp( "FECHA_DESDE_MOD" );
                    cenBdmDownloadMeaServletData.setDateStartMod( fechaDesdeMod );
                }
                if( rsetObtained.getString( "FECHA_HASTA_MOD" ) != null ) {
                    fechaHastaMod = rsetObtained.getTimestamp( "FECHA_HASTA_MOD" );
                    cenBdmDownloadMeaServletData.setDateEndMod( fechaHastaMod );
                }
                if( rsetObtained.getString( "COD_SEP_CAMPO" ) != null ) {
                    codSepCampo = rsetObtained.getString( "COD_SEP_CAMPO" );
                    cenBdmDownloadMeaServletData.setSepField( codSepCampo );
                }    
                if( rsetObtained.getString( "COD_SEP_DECIMAL" ) != null ) {
                    codSepDecimal = rsetObtained.getString( "COD_SEP_DECIMAL" );
                    cenBdmDownloadMeaServletData.setSepDec( codSepDecimal );
                }
                if( rsetObtained.getString( "COD_FOR_FECHA" ) != null ) {
                    codForFecha = rsetObtained.getString( "COD_FOR_FECHA" );
                    cenBdmDownloadMeaServletData.setForFecha( codForFecha );
                }
                if( rsetObtained.getString( "COD_SEP_MILES" ) != null ) {
                    codSepMiles = rsetObtained.getString( "COD_SEP_MILES" );
                    cenBdmDownloadMeaServletData.setSepThou( codSepMiles );
                }               
                // The server id is stored on both objects: the download data needs it for the
                // notification mail's server lookup, and the server data keeps it with the
                // connection details.
                if( rsetObtained.getString( "ID_SERVIDOR" ) != null ) {
                    idServidor = rsetObtained.getLong( "ID_SERVIDOR" );	
                    cenBdmDownloadMeaServletData.setIdServidor( idServidor );
                    cenBdiExternalServerData.setIdServidor( idServidor );
                }
                if( rsetObtained.getString( "NOMBRE_FICHERO" ) != null ) {
                    nombreFichero = rsetObtained.getString( "NOMBRE_FICHERO" );
                    cenBdmDownloadMeaServletData.setNombreFichero( nombreFichero );
                }
                if( rsetObtained.getString( "ENVIAR_FICHERO" ) != null ) {
                    enviarFichero = rsetObtained.getLong( "ENVIAR_FICHERO" );
                    cenBdmDownloadMeaServletData.setEnviarFichero( enviarFichero );				
                }
                if( rsetObtained.getString( "CORREO" ) != null ) {
                    correo = rsetObtained.getString( "CORREO" );
                    cenBdmDownloadMeaServletData.setCorreo( correo );
                }
                if( rsetObtained.getString( "DES_SERVIDOR" ) != null ) {
                    desServidor = rsetObtained.getString( "DES_SERVIDOR" );
                    cenBdiExternalServerData.setDesServidor( desServidor );				
                }
                if( rsetObtained.getString( "ES_FTP" ) != null ) {
                    esFTP = rsetObtained.getLong( "ES_FTP" );
                    cenBdiExternalServerData.setEsFTP( esFTP );
                }
                // Path, host, user and password pass through CenBdiTranslateFilesHelper.translate
                // before they are stored, so the server data already holds translated values.
                if( rsetObtained.getString( "RUTA_ACCESO" ) != null ) {
                    rutaAcceso = CenBdiTranslateFilesHelper.getInstance().translate(rsetObtained.getString( "RUTA_ACCESO" ));
                    cenBdiExternalServerData.setRutaAcceso( rutaAcceso );
                }				
                if( rsetObtained.getString( "NOMBRE_MAQUINA" ) != null ) {
                    nombreMaquina = CenBdiTranslateFilesHelper.getInstance().translate(rsetObtained.getString( "NOMBRE_MAQUINA" ));
                    cenBdiExternalServerData.setNombreMaquina( nombreMaquina );
                }
                if( rsetObtained.getString( "PUERTO" ) != null ) {
                    puerto = rsetObtained.getLong( "PUERTO" );
                    cenBdiExternalServerData.setPuerto( puerto );	 
                }
                if( rsetObtained.getString( "USUARIO" ) != null ) {
                    usuario = CenBdiTranslateFilesHelper.getInstance().translate(rsetObtained.getString( "USUARIO" ));
                    cenBdiExternalServerData.setUsuario( usuario );
                }
                if( rsetObtained.getString( "PASSWORD" ) != null ) {
                    password = CenBdiTranslateFilesHelper.getInstance().translate(rsetObtained.getString( "PASSWORD" ));
                    cenBdiExternalServerData.setPassword( password );	 
                }
                if( rsetObtained.getString( "ID_DESCARGA_PROG" ) != null ) {
                    idDescargaProg = rsetObtained.getLong( "ID_DESCARGA_PROG" );
                    cenBdmDownloadMeaServletData.setIdDesProg( idDescargaProg );
                }                
                if( rsetObtained.getString( "TIPO_DESCARGA" ) != null ) {
                    tipoDescarga = rsetObtained.getString( "TIPO_DESCARGA" );
                    cenBdmDownloadMeaServletData.setTipoDescarga( tipoDescarga );
                }
                if( rsetObtained.getString( "TIPO_FORMATO" ) != null ) {
                    tipoFormato = rsetObtained.getString( "TIPO_FORMATO" );
                    cenBdmDownloadMeaServletData.setTipoFormato( tipoFormato );
                }
                if( rsetObtained.getString( "FORMATO_PRE" ) != null ) {
                    formatoPre = rsetObtained.getString( "FORMATO_PRE" );
                    cenBdmDownloadMeaServletData.setFormatoPre( formatoPre );
                }
                if( rsetObtained.getString( "REDONDEO" ) != null ) {
                    redondeo = rsetObtained.getString( "REDONDEO" );
                    cenBdmDownloadMeaServletData.setRedondeo( redondeo );
                }
                if( rsetObtained.getString( "NUM_DECIMAL" ) != null ) {
                    numDecimal = rsetObtained.getString( "NUM_DECIMAL" );
                    cenBdmDownloadMeaServletData.setNumDec( numDecimal );
                }
                if( rsetObtained.getString( "TITULO_IZQ" ) != null ) {
                    tituloIzq = rsetObtained.getString( "TITULO_IZQ" );
                    cenBdmDownloadMeaServletData.setTituloIzq( tituloIzq );
                }
                if( rsetObtained.getString( "TITULO_DER" ) != null ) {
                    tituloDer = rsetObtained.getString( "TITULO_DER" );
                    cenBdmDownloadMeaServletData.setTituloDer( tituloDer );
                }
                if( rsetObtained.getString( "TIPO_SUBTITULO" ) != null ) {
                    tipoSubtitulo = rsetObtained.getString( "TIPO_SUBTITULO" );
                    cenBdmDownloadMeaServletData.setTipoSubtitulo( tipoSubtitulo );
                }
                if( rsetObtained.getString( "SUBTITULO" ) != null ) {
                    subtitulo = rsetObtained.getString( "SUBTITULO" );
                    cenBdmDownloadMeaServletData.setSubtitulo( subtitulo );
                }
                if( rsetObtained.getString( "POS_SUBTITULO" ) != null ) {
                    posSubtitulo = rsetObtained.getString( "POS_SUBTITULO" );
                    cenBdmDownloadMeaServletData.setPosSubtitulo( posSubtitulo );
                }
                if( rsetObtained.getString( "ANCHO" ) != null ) {
                    ancho = rsetObtained.getLong( "ANCHO" );
                    cenBdmDownloadMeaServletData.setAncho( ancho );
                }
                if( rsetObtained.getString( "ALTO" ) != null ) {
                    alto = rsetObtained.getLong( "ALTO" );
                    cenBdmDownloadMeaServletData.setAlto( alto );
                }
                if( rsetObtained.getString( "PERIODICIDAD" ) != null ) {
                    periodicidad = rsetObtained.getString( "PERIODICIDAD" );
                    cenBdmDownloadMeaServletData.setPeriodicidad( periodicidad );
                }
                if( rsetObtained.getString( "PER_MENSUAL" ) != null ) {
                    diaMes = rsetObtained.getLong( "PER_MENSUAL" );
                    cenBdmDownloadMeaServletData.setPerMensual( diaMes );
                }
                if( rsetObtained.getString( "PER_SEMANAL" ) != null ) {
                    diaSemana = rsetObtained.getString( "PER_SEMANAL" );
                    cenBdmDownloadMeaServletData.setPerSemanal( diaSemana );
                }
                if( rsetObtained.getString( "PER_ANUAL" ) != null ) {
                    mes = rsetObtained.getString( "PER_ANUAL" );
                    cenBdmDownloadMeaServletData.setPerAnual( mes );
                }
                if( rsetObtained.getString( "TIPO_FECHA_MED" ) != null ) {
                    tipoFechaMed = rsetObtained.getString( "TIPO_FECHA_MED" );
                    cenBdmDownloadMeaServletData.setTipoFechaMed( tipoFechaMed );
                }
                if( rsetObtained.getString( "TIPO_FECHA_MOD" ) != null ) {
                    tipoFechaMod = rsetObtained.getString( "TIPO_FECHA_MOD" );
                    cenBdmDownloadMeaServletData.setTipoFechaMod( tipoFechaMod );
                }						
                if( rsetObtained.getString( "OFFSET_ANIO_DESDE_MED" ) != null ) {
                    offsetAniosDesdeMed = rsetObtained.getLong( "OFFSET_ANIO_DESDE_MED" );
                    cenBdmDownloadMeaServletData.setOffsetAnioDesdeMed( offsetAniosDesdeMed );
                }
                if( rsetObtained.getString( "OFFSET_MES_DESDE_MED" ) != null ) {
                    offsetMesesDesdeMed = rsetObtained.getLong( "OFFSET_MES_DESDE_MED" );
                    cenBdmDownloadMeaServletData.setOffsetMesDesdeMed( offsetMesesDesdeMed );
                }
                if( rsetObtained.getString( "OFFSET_DIA_DESDE_MED" ) != null ) {
                    offsetDiasDesdeMed = rsetObtained.getLong( "OFFSET_DIA_DESDE_MED" );
                    cenBdmDownloadMeaServletData.setOffsetDiaDesdeMed( offsetDiasDesdeMed );
                }
                if( rsetObtained.getString( "OFFSET_HORA_DESDE_MED" ) != null ) {
                    offsetHorasDesdeMed = rsetObtained.getLong( "OFFSET_HORA_DESDE_MED" );
                    cenBdmDownloadMeaServletData.setOffsetHoraDesdeMed( offsetHorasDesdeMed );
                }
                if( rsetObtained.getString( "OFFSET_MIN_DESDE_MED" ) != null ) {
                    offsetMinsDesdeMed = rsetObtained.getLong( "OFFSET_MIN_DESDE_MED" );
                    cenBdmDownloadMeaServletData.setOffsetMinDesdeMed( offsetMinsDesdeMed );
                }
                if( rsetObtained.getString( "TIPO_TRUNC_DESDE_MED" ) != null ) {
                    tipoTruncadoDesdeMed = rsetObtained.getString( "TIPO_TRUNC_DESDE_MED" );
                    cenBdmDownloadMeaServletData.setTipoTruncDesdeMed( tipoTruncadoDesdeMed );
                }						
                if( rsetObtained.getString( "OFFSET_ANIO_HASTA_MED" ) != null ) {
                    offsetAniosHastaMed = rsetObtained.getLong( "OFFSET_ANIO_HASTA_MED" );
                    cenBdmDownloadMeaServletData.setOffsetAnioHastaMed( offsetAniosHastaMed );
                }
                if( rsetObtained.getString( "OFFSET_MES_HASTA_MED" ) != null ) {
                    offsetMesesHastaMed = rsetObtained.getLong( "OFFSET_MES_HASTA_MED" );
                    cenBdmDownloadMeaServletData.setOffsetMesHastaMed( offsetMesesHastaMed );
                }
                if( rsetObtained.getString( "OFFSET_DIA_HASTA_MED" ) != null ) {
                    offsetDiasHastaMed = rsetObtained.getLong( "OFFSET_DIA_HASTA_MED" );
                    cenBdmDownloadMeaServletData.setOffsetDiaHastaMed( offsetDiasHastaMed );
                }
                if( rsetObtained.getString( "OFFSET_HORA_HASTA_MED" ) != null ) {
                    offsetHorasHastaMed = rsetObtained.getLong( "OFFSET_HORA_HASTA_MED" );
                    cenBdmDownloadMeaServletData.setOffsetHoraHastaMed( offsetHorasHastaMed );
                }
                if( rsetObtained.getString( "OFFSET_MIN_HASTA_MED" ) != null ) {
                    offsetMinsHastaMed = rsetObtained.getLong( "OFFSET_MIN_HASTA_MED" );
                    cenBdmDownloadMeaServletData.setOffsetMinHastaMed( offsetMinsHastaMed );
                }
                if( rsetObtained.getString( "TIPO_TRUNC_HASTA_MED" ) != null ) {
                    tipoTruncadoHastaMed = rsetObtained.getString( "TIPO_TRUNC_HASTA_MED" );
                    cenBdmDownloadMeaServletData.setTipoTruncHastaMed( tipoTruncadoHastaMed );
                }			
                if( rsetObtained.getString( "OFFSET_ANIO_DESDE_MOD" ) != null ) {
                    offsetAniosDesdeMod = rsetObtained.getLong( "OFFSET_ANIO_DESDE_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetAnioDesdeMod( offsetAniosDesdeMod );
                }
                if( rsetObtained.getString( "OFFSET_MES_DESDE_MOD" ) != null ) {
                    offsetMesesDesdeMod = rsetObtained.getLong( "OFFSET_MES_DESDE_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetMesDesdeMod( offsetMesesDesdeMod );
                }
                if( rsetObtained.getString( "OFFSET_DIA_DESDE_MOD" ) != null ) {
                    offsetDiasDesdeMod = rsetObtained.getLong( "OFFSET_DIA_DESDE_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetDiaDesdeMod( offsetDiasDesdeMod );
                }
                if( rsetObtained.getString( "OFFSET_HORA_DESDE_MOD" ) != null ) {
                    offsetHorasDesdeMod = rsetObtained.getLong( "OFFSET_HORA_DESDE_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetHoraDesdeMod( offsetHorasDesdeMod );
                }
                if( rsetObtained.getString( "OFFSET_MIN_DESDE_MOD" ) != null ) {
                    offsetMinsDesdeMod = rsetObtained.getLong( "OFFSET_MIN_DESDE_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetMinDesdeMod( offsetMinsDesdeMod );
                }
                if( rsetObtained.getString( "TIPO_TRUNC_DESDE_MOD" ) != null ) {
                    tipoTruncadoDesdeMod = rsetObtained.getString( "TIPO_TRUNC_DESDE_MOD" );
                    cenBdmDownloadMeaServletData.setTipoTruncDesdeMod( tipoTruncadoDesdeMod );
                }						
                if( rsetObtained.getString( "OFFSET_ANIO_HASTA_MOD" ) != null ) {
                    offsetAniosHastaMod = rsetObtained.getLong( "OFFSET_ANIO_HASTA_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetAnioHastaMod( offsetAniosHastaMod );
                }
                if( rsetObtained.getString( "OFFSET_MES_HASTA_MOD" ) != null ) {
                    offsetMesesHastaMod = rsetObtained.getLong( "OFFSET_MES_HASTA_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetMesHastaMod( offsetMesesHastaMod );
                }
                if( rsetObtained.getString( "OFFSET_DIA_HASTA_MOD" ) != null ) {
                    offsetDiasHastaMod = rsetObtained.getLong( "OFFSET_DIA_HASTA_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetDiaHastaMod( offsetDiasHastaMod );
                }
                if( rsetObtained.getString( "OFFSET_HORA_HASTA_MOD" ) != null ) {
                    offsetHorasHastaMod = rsetObtained.getLong( "OFFSET_HORA_HASTA_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetHoraHastaMod( offsetHorasHastaMod );
                }
                if( rsetObtained.getString( "OFFSET_MIN_HASTA_MOD" ) != null ) {
                    offsetMinsHastaMod = rsetObtained.getLong( "OFFSET_MIN_HASTA_MOD" );
                    cenBdmDownloadMeaServletData.setOffsetMinHastaMod( offsetMinsHastaMod );
                }
                if( rsetObtained.getString( "TIPO_TRUNC_HASTA_MOD" ) != null ) {
                    tipoTruncadoHastaMod = rsetObtained.getString( "TIPO_TRUNC_HASTA_MOD" );
                    cenBdmDownloadMeaServletData.setTipoTruncHastaMod( tipoTruncadoHastaMod );
                }
                if( rsetObtained.getString( "TIPO_FICHERO" ) != null ) {
                    cenBdmDownloadMeaServletData.setTypeFile( rsetObtained.getString( "TIPO_FICHERO" ) );
                }
                if( rsetObtained.getString( "CORREO_NOTIF" ) != null ) {
                    cenBdmDownloadMeaServletData.setCorreoNotif( rsetObtained.getString( "CORREO_NOTIF" ) );
                }
                if( rsetObtained.getString( "INCLUYE_HEADER" ) != null ) {
                    cenBdmDownloadMeaServletData.setIncludeHeader( rsetObtained.getLong( "INCLUYE_HEADER" ) );
                }
                if( rsetObtained.getString( "PER_DIARIO" ) != null ) {
                    cenBdmDownloadMeaServletData.setPerDiario( rsetObtained.getLong( "PER_DIARIO" ) );
                }
                if( rsetObtained.getString( "CONCAT_FECHA" ) != null ) {
                    cenBdmDownloadMeaServletData.setConcatFecha( rsetObtained.getLong( "CONCAT_FECHA" ) );
                }
                if( rsetObtained.getString( "F_ENCRIPTA" ) != null ) {
                    cenBdmDownloadMeaServletData.setEncripta( rsetObtained.getLong( "F_ENCRIPTA" ) );
                }
                if( rsetObtained.getString( "ENTE_DESTINATARIO" ) != null ) {
                    cenBdmDownloadMeaServletData.setEnteDestinatario( rsetObtained.getString( "ENTE_DESTINATARIO" ) );
                }
                if( rsetObtained.getString( "F_APLICA_CRIPT" ) != null ) {
                    cenBdmDownloadMeaServletData.setAplicaCript( rsetObtained.getLong( "F_APLICA_CRIPT" ) );
                }
                if( rsetObtained.getString( "F_TRANSFORM_PDF" ) != null ) {
                    cenBdmDownloadMeaServletData.setTransformaPdf( rsetObtained.getLong( "F_TRANSFORM_PDF" ) );
                }
                // COD_USUARIO_ACT replaces the "-1" default only when, after trimming, it is made
                // of digits alone. For example " 42 " becomes "42", while "A1", "-5" and an empty
                // string keep "-1", because isNumeric rejects the minus sign.
                cenBdmDownloadMeaServletData.setsCodUserAct("-1");
                codUserAct =  rsetObtained.getString( "COD_USUARIO_ACT" );
                log.trace( "el codigo de usuario COD_USUARIO_ACT: " + codUserAct );
                if (codUserAct != null){
                    codUserAct = codUserAct.trim();
                    if (isNumeric(codUserAct)) {        
                        cenBdmDownloadMeaServletData.setsCodUserAct( codUserAct );        
                    } else {
                        log.trace( "el codigo de usuario COD_USUARIO_ACT NO es un digito, tomamos valor por defecto -1" );
                    }
                }else{
                    log.trace( "el codigo de usuario COD_USUARIO_ACT es nulo, tomamos valor por defecto -1" );
                }
                if( rsetObtained.getString( "ID_SECUENCIAL_ELEMENTOS" ) != null ) {
                    cenBdmDownloadMeaServletData.setIdSecuencialElementos( rsetObtained.getLong( "ID_SECUENCIAL_ELEMENTOS" ) );
                }  

                lstDownload.add( cenBdmDownloadMeaServletData );
                lstDownload.add( cenBdiExternalServerData );    
                lstSchedule.add( lstDownload );                         					            
            }
        } catch( SQLException e ) {
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, CEN_ERR_OPERATING_DB, ( ( CenBdiResourceBundle ) bundle ).getString( CEN_ERR_OPERATING_DB ) );  
        } catch( GcqsQuerySystemException e ) {
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, CEN_ERR_OPERATING_DB, ( ( CenBdiResourceBundle ) bundle ).getString( CEN_ERR_OPERATING_DB ) );  
         } finally {
             try {
                 if( rsetObtained != null )
                     rsetObtained.close();
                 if( querySystem != null )
                     querySystem.closeStatements();

           } catch( SQLException e ) {
             throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, CEN_ERR_OPERATING_DB, ( ( CenBdiResourceBundle ) bundle ).getString( CEN_ERR_OPERATING_DB ) );  
        }
      }
      
      return lstSchedule; 
  }
    
    
    /**
     * Mails one generated file as an attachment to a comma-separated address list. The subject
     * comes from the bundle and the body is empty. The bytes are wrapped in a stream and put into
     * the attachment map under the file name. Business exceptions are logged and rethrown; any
     * other exception becomes a MailNotSent business exception.
     */
    private static void sendMailDownload( 
                         String mailSupport, 
                         String path, 
                         String nameFile, 
                         byte[] contentFile,
                         ResourceBundle errorBundle ) throws BusinessRuleException{

        Log.getInstance();

        CenMailHelper objMail = null;
        String[] bufTo = null;
        Map hNomBytesDocum = null;
        InputStream is = null;

        try {
            String subject = "";
            String messageDocument = "";
            subject = ( ( CenBdiResourceBundle ) errorBundle ).getString( SUBJECT );			      
            
            bufTo = parseAddressList(mailSupport);	    
            objMail = new CenMailHelper( errorBundle );
            objMail.setBufTo( bufTo );
            objMail.setSubject( subject );
            objMail.setText( messageDocument );
            
            hNomBytesDocum = null;    
            is = new ByteArrayInputStream(contentFile);
            hNomBytesDocum = new HashMap( );
            hNomBytesDocum.put(nameFile, is);
            objMail.setHNomBytesFich(hNomBytesDocum);
                        
            objMail.sendMailAttachment( );	

        } catch( BusinessRuleException e ) {
            CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error el enviar correo con la descarga", e),true);
            throw e;
        } catch( Exception e ) {
            CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error el enviar correo con la descarga", e),true);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, CEN_ERR_MAIL, errorBundle.getString( CEN_ERR_MAIL ) );  
        }
    }
    
    /**
     * Sends the plain-text notification to CORREO_NOTIF. The subject and body name the file as
     * configured, the body adds the measurement window when both dates are set, then the measure
     * descriptions in their "orden" order, then the server path and description. The dates are the
     * server-zone values left by applyTruncationsAndOffsetsToDates, formatted as dd/MM/yyyy
     * HH:mm:ss.
     */
    private static void sendMailNotifDownload( CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData, Connection conn,  ResourceBundle errorBundle )
    throws BusinessRuleException {
        Log.getInstance();
        CenMailHelper objMail = null;
        StringBuffer messageDocument = null;
        List  lstDescargaMeasures = null;
        try {
            StringBuffer subject = new StringBuffer( ( ( CenBdiResourceBundle ) errorBundle ).getString( CONFIRM_MAIL1 ) );
                        
            subject.append (" \"");
            subject.append( cenBdmDownloadMeaServletData.getNombreFichero( ) );
            subject.append ("\"");	
            
            messageDocument = new StringBuffer( ( ( CenBdiResourceBundle ) errorBundle ).getString( CONFIRM_MAIL2 ) );	            
            messageDocument.append(" \"");
            messageDocument.append( cenBdmDownloadMeaServletData.getNombreFichero( ) );
            messageDocument.append("\" ");
	            
            if( ! cenBdmDownloadMeaServletData.getDateStartMeaIsNull() && ! cenBdmDownloadMeaServletData.getDateEndMeaIsNull() ){
                messageDocument.append( ( ( CenBdiResourceBundle ) errorBundle ).getString( CONFIRM_MAIL3 ) );
                messageDocument.append(": \"");
                SimpleDateFormat formatter = new SimpleDateFormat( "dd/MM/yyyy HH:mm:ss" );
                messageDocument.append( formatter.format( cenBdmDownloadMeaServletData.getDateStartMea() ) );
                messageDocument.append(" - ");
                messageDocument.append( formatter.format( cenBdmDownloadMeaServletData.getDateEndMea() ) );
                messageDocument.append("\" ");                    
            }   
            messageDocument.append( ( ( CenBdiResourceBundle ) errorBundle ).getString( CONFIRM_MAIL4 ) );
            messageDocument.append( ":\n\n" );
            // Selects the measures linked to this download id. Each one is read again to obtain
            // its description, and null list entries are skipped.
            String strQuery = " id_descarga =" + cenBdmDownloadMeaServletData.getIdDownload( );
            lstDescargaMeasures = CenbdmDescargaMedidas.search( conn, strQuery, "orden" );
            int sizeMeasures = lstDescargaMeasures.size( );
            CenbdmDescargaMedidas pDescargaMedidas = null;       
            for( int indexMeasure = 0; indexMeasure < sizeMeasures; indexMeasure++ ) {
                pDescargaMedidas = ( CenbdmDescargaMedidas ) lstDescargaMeasures.get( indexMeasure );
                if( pDescargaMedidas != null ) {
                    CenbdmMedidas bdmMedidas = CenbdmMedidas.read( conn, pDescargaMedidas.getCodMedida( ) );
                    messageDocument.append( bdmMedidas.getDesMedida( ) );
                    messageDocument.append( "\n" );
                }                 
            }
            messageDocument.append( "\n" );
            messageDocument.append( ( ( CenBdiResourceBundle ) errorBundle ).getString( CONFIRM_MAIL5 ) );
            messageDocument.append( ": \"" );
        
            // When the server row is missing, the path and description are left out and the
            // opening quote after the CONFIRM_MAIL5 label stays unclosed.
            CenbdtServidoresExternos bdtServidoresExternos = CenbdtServidoresExternos.read( conn, cenBdmDownloadMeaServletData.getIdServidor( ) );
            if( bdtServidoresExternos != null ) {
                messageDocument.append( CenBdiTranslateFilesHelper.getInstance().translate(bdtServidoresExternos.getRutaAcceso( ) ) );
                messageDocument.append(" - ");
                messageDocument.append( bdtServidoresExternos.getDesServidor( ) );
                messageDocument.append("\"");
            }
            messageDocument.append("\n");    
            objMail = new CenMailHelper( errorBundle );
            objMail.sendMail( cenBdmDownloadMeaServletData.getCorreoNotif( ), subject.toString( ), messageDocument.toString( ) );
        } catch( BusinessRuleException e ) {
            CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error el enviar correo de notificación de la descarga", e),true);
            throw e;
        } catch( Exception e ) {
            CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error el enviar correo de notificación de la descarga", e),true);
            throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, CEN_ERR_MAIL, errorBundle.getString( CEN_ERR_MAIL ) );  
        }
    }
    
    /**
     * Resolves relative windows. The measurement pair is handled only when TIPO_FECHA_MED matches
     * the relative-date constant, and the modification pair only when TIPO_FECHA_MOD does. Each
     * bound starts from an optional truncation of the launch date in the user's zone, then the
     * offsets are applied, and the result is converted back to server time. A bound with neither a
     * truncation nor a non-zero offset keeps the date read from the schedule.
     */
    private static void applyTruncationsAndOffsetsToDates(
            CenRqHeaderData header,
            CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData,
            Date dtLaunchDate, long lTimeZone)
    throws SQLException, BusinessRuleException {
        Timestamp tsRelativeTime = null;
        int iDateField = 0;
        Date dRelativeTime = null;
        String szCteDesMedTipoFechaRela = CenBdiShared.getCteValue( "BDM_type_date_relative" );
        
        Log.getInstance().trace("Fecha de referencia del proceso (TZ referencia): " + dtLaunchDate);
        // The reassignment only changes the local parameter. The caller's launch date stays in
        // server time for the next download.
        dtLaunchDate = CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(dtLaunchDate, lTimeZone);
        Log.getInstance().trace("Fecha de referencia del proceso (TZ - " + lTimeZone + ") : " + dtLaunchDate);
        Log.getInstance().trace( "Aplicamos los truncados y desplazamientos a la descarga: " + cenBdmDownloadMeaServletData.toString( ) );

        if( cenBdmDownloadMeaServletData.getTipoFechaMed( ).equalsIgnoreCase( szCteDesMedTipoFechaRela ) ) {
            tsRelativeTime = null;
            if( cenBdmDownloadMeaServletData.getTipoTruncDesdeMed( ) != null ) {
                tsRelativeTime = truncate( header, dtLaunchDate, cenBdmDownloadMeaServletData.getTipoTruncDesdeMed( ) );
            }

            // Offsets are stored as longs and narrowed to int. The seconds offset is fixed at 0.
            // For example, with no truncation and a day offset of -1, the start becomes the launch
            // instant in the user's zone minus one day, via moveDate(ts, 0, 0, -1, 0, 0, 0).
            int iOffsetAnio = ( int ) cenBdmDownloadMeaServletData.getOffsetAnioDesdeMed( );
            int iOffsetMes  = ( int ) cenBdmDownloadMeaServletData.getOffsetMesDesdeMed( );
            int iOffsetDia  = ( int ) cenBdmDownloadMeaServletData.getOffsetDiaDesdeMed( );
            int iOffsetHora = ( int ) cenBdmDownloadMeaServletData.getOffsetHoraDesdeMed( );
            int iOffsetMin  = ( int ) cenBdmDownloadMeaServletData.getOffsetMinDesdeMed( );
            int iOffsetSeg  = 0;
            if( iOffsetAnio != 0 || iOffsetMes != 0 || iOffsetDia != 0 || iOffsetHora != 0 || iOffsetMin != 0 || iOffsetSeg != 0 ) {

                // With no truncation, the offsets are applied to the launch instant itself. With a
                // truncation, they are applied to the truncated instant.
                if( tsRelativeTime == null ) 
                      tsRelativeTime = new Timestamp( dtLaunchDate.getTime( ) );

                tsRelativeTime = CenBdiDateFunctionsHelper.moveDate( tsRelativeTime, iOffsetAnio, iOffsetMes, iOffsetDia, iOffsetHora, iOffsetMin, iOffsetSeg );
            }
            if( tsRelativeTime != null ) {
                // The computed bound is in the user's zone, so it is converted back to server time
                // before being stored on the download data.
                dRelativeTime = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(new Date(tsRelativeTime.getTime()), lTimeZone);
                tsRelativeTime = new Timestamp(dRelativeTime.getTime());
                cenBdmDownloadMeaServletData.setDateStartMea(tsRelativeTime);                
            }

            // Cleared so that the end bound does not reuse the start bound's result; truncation
            // and offsets are worked out again from the launch date.
            tsRelativeTime = null;
            if( cenBdmDownloadMeaServletData.getTipoTruncHastaMed( ) != null ) {
                tsRelativeTime = truncate( header, dtLaunchDate, cenBdmDownloadMeaServletData.getTipoTruncHastaMed( ) );
            }

            iOffsetAnio = ( int ) cenBdmDownloadMeaServletData.getOffsetAnioHastaMed( );
            iOffsetMes =  ( int ) cenBdmDownloadMeaServletData.getOffsetMesHastaMed( );
            iOffsetDia =  ( int ) cenBdmDownloadMeaServletData.getOffsetDiaHastaMed( );
            iOffsetHora = ( int ) cenBdmDownloadMeaServletData.getOffsetHoraHastaMed( );
            iOffsetMin =  ( int ) cenBdmDownloadMeaServletData.getOffsetMinHastaMed( );
            iOffsetSeg  = 0;
            if( iOffsetAnio != 0 || iOffsetMes != 0 || iOffsetDia != 0 || iOffsetHora != 0 || iOffsetMin != 0 || iOffsetSeg != 0 ) {

                if( tsRelativeTime == null )
                      tsRelativeTime = new Timestamp( dtLaunchDate.getTime( ) );

                tsRelativeTime = CenBdiDateFunctionsHelper.moveDate( tsRelativeTime, iOffsetAnio, iOffsetMes, iOffsetDia, iOffsetHora, iOffsetMin, iOffsetSeg );
            }
            if( tsRelativeTime != null ) {
                dRelativeTime = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(new Date(tsRelativeTime.getTime()), lTimeZone);
                tsRelativeTime = new Timestamp(dRelativeTime.getTime());
                cenBdmDownloadMeaServletData.setDateEndMea( tsRelativeTime );
            }
        }

        // Same procedure as for the measurement dates, applied to the modification-date pair and
        // driven by the Mod truncation and offset fields.
        if( cenBdmDownloadMeaServletData.getTipoFechaMod( ).equalsIgnoreCase( szCteDesMedTipoFechaRela ) ) {
            tsRelativeTime = null;
            if( cenBdmDownloadMeaServletData.getTipoTruncDesdeMod( ) != null ) {
                tsRelativeTime = truncate( header, dtLaunchDate, cenBdmDownloadMeaServletData.getTipoTruncDesdeMod( ) );
            }

            int iOffsetAnio = ( int ) cenBdmDownloadMeaServletData.getOffsetAnioDesdeMod( );
            int iOffsetMes =  ( int ) cenBdmDownloadMeaServletData.getOffsetMesDesdeMod( );
            int iOffsetDia =  ( int ) cenBdmDownloadMeaServletData.getOffsetDiaDesdeMod( );
            int iOffsetHora = ( int ) cenBdmDownloadMeaServletData.getOffsetHoraDesdeMod( );
            int iOffsetMin =  ( int ) cenBdmDownloadMeaServletData.getOffsetMinDesdeMod( );
            int iOffsetSeg  = 0;
            if( iOffsetAnio != 0 || iOffsetMes != 0 || iOffsetDia != 0 || iOffsetHora != 0 || iOffsetMin != 0 || iOffsetSeg != 0 ) {
                if( tsRelativeTime == null )
                      tsRelativeTime = new Timestamp( dtLaunchDate.getTime( ) );

                tsRelativeTime = CenBdiDateFunctionsHelper.moveDate( tsRelativeTime, iOffsetAnio, iOffsetMes, iOffsetDia, iOffsetHora, iOffsetMin, iOffsetSeg );
            }

            if( tsRelativeTime != null ) {
                dRelativeTime = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(new Date(tsRelativeTime.getTime()), lTimeZone);
                tsRelativeTime = new Timestamp(dRelativeTime.getTime());
                cenBdmDownloadMeaServletData.setDateStartMod( tsRelativeTime );
            }

            tsRelativeTime = null;

            if( cenBdmDownloadMeaServletData.getTipoTruncHastaMod( ) != null ) {
                tsRelativeTime = truncate( header, dtLaunchDate, cenBdmDownloadMeaServletData.getTipoTruncHastaMod( ) );
            }

            iOffsetAnio = ( int ) cenBdmDownloadMeaServletData.getOffsetAnioHastaMod( );
            iOffsetMes =  ( int ) cenBdmDownloadMeaServletData.getOffsetMesHastaMod( );
            iOffsetDia =  ( int ) cenBdmDownloadMeaServletData.getOffsetDiaHastaMod( );
            iOffsetHora = ( int ) cenBdmDownloadMeaServletData.getOffsetHoraHastaMod( );
            iOffsetMin =  ( int ) cenBdmDownloadMeaServletData.getOffsetMinHastaMod( );
            iOffsetSeg  = 0;
            if( iOffsetAnio != 0 || iOffsetMes != 0 || iOffsetDia != 0 || iOffsetHora != 0 || iOffsetMin != 0 || iOffsetSeg != 0 ) {
                if( tsRelativeTime == null )
                      tsRelativeTime = new Timestamp( dtLaunchDate.getTime( ) );

                tsRelativeTime = CenBdiDateFunctionsHelper.moveDate( tsRelativeTime, iOffsetAnio, iOffsetMes, iOffsetDia, iOffsetHora, iOffsetMin, iOffsetSeg );
            }
            if( tsRelativeTime != null ) {
                dRelativeTime = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(new Date(tsRelativeTime.getTime()), lTimeZone);
                tsRelativeTime = new Timestamp(dRelativeTime.getTime());
                cenBdmDownloadMeaServletData.setDateEndMod( tsRelativeTime );
            }
        }
    }
     
    /**
     * TIPO_TRUNC values are numeric strings. When a CenbdtPeriodo row exists with that code, the
     * bound is the previous-period date computed by the periodicity manager. Otherwise the same
     * number is passed as the field to truncDate. A non-numeric value throws
     * NumberFormatException, which fails only the current download.
     */
    private static Timestamp truncate( CenRqHeaderData header,
                                       Date dtLaunchDate, 
                                       String tipoTrunc )
    throws CenBusinessRuleException, SQLException {
        Timestamp tsRelativeTime = null;
        CenbdtPeriodo pCenbdtPeriodo = null;
        long lCodPeriodo = 0L;
        int iDateField = 0;
        
        lCodPeriodo = Long.parseLong( tipoTrunc );
        pCenbdtPeriodo = CenbdtPeriodo.read( header.getConn( ), lCodPeriodo );

        if( pCenbdtPeriodo == null ) {
            iDateField = Integer.parseInt( tipoTrunc );
            tsRelativeTime = new Timestamp( CenBdiDateFunctionsHelper.truncDate( dtLaunchDate, iDateField ).getTime( ) );
        } else {
            tsRelativeTime = new Timestamp( CenBdiPeriodicitiesManagement.getPreviousPeriodDate( header.getConn( ), dtLaunchDate,  pCenbdtPeriodo ).getTime( ) );
        }
        return tsRelativeTime;
    }
    
    /**
     * Decides whether a batch launch falls on a download's schedule, using a default Calendar set
     * to the server-time launch date. Year: PER_ANUAL must equal Calendar.MONTH, which is
     * zero-based (January is 0), and PER_MENSUAL must equal the day of month. Month checks the day
     * of month. Week compares PER_SEMANAL with DAY_OF_WEEK, where Sunday is 1. Day has no date
     * test. When the minimum batch periodicity is hourly, the hour of day must also equal
     * PER_DIARIO.
     */
    private static boolean isDateToExecute( CenRqHeaderData rqHeader,
                                            CenBdmDownloadMeaServletData cenBdmDownloadMeaServletData, 
                                            Date dtLaunchDate )
    throws SQLException, BusinessRuleException{
    
        Calendar cLaunchDate = new GregorianCalendar( );
        
        String szPeriodicity = null;
        long iFieldDate = 0L;
            
        String szCteAnualPer = null;
        String szCteMensualPer = null;
        String szCteSemanalPer = null;
        String szCteDiariaPer = null;
        String szCteHorariaPer = null;
        String szCteContinuaPer = null;
            
        szCteAnualPer     = CenBdiShared.getCteValue( "BDM_type_periodicity_year" );
        szCteMensualPer   = CenBdiShared.getCteValue( "BDM_type_periodicity_month" );
        szCteSemanalPer   = CenBdiShared.getCteValue( "BDM_type_periodicity_week" );
        szCteDiariaPer    = CenBdiShared.getCteValue( "BDM_type_periodicity_day" );
        szCteHorariaPer   = CenBdiShared.getCteValue( "BDM_type_periodicity_hour" );
        szCteContinuaPer  = CenBdiShared.getCteValue( "BDM_type_periodicity_continuous" );
        String szMinimumPeriodicity = CenBdiShared.getCteValue( _BDM_MIN_PERIODICITY );
        cLaunchDate.setTime( dtLaunchDate );
        szPeriodicity = cenBdmDownloadMeaServletData.getPeriodicidad( );
        // For example, a monthly download with PER_MENSUAL 15 and PER_DIARIO 8, under an hourly
        // minimum periodicity, runs when launched on the 15th between 08:00 and 08:59, and is
        // skipped at 09:00 or on the 14th.
        if( szPeriodicity.equals( szCteAnualPer ) ) {
            // Long.parseLong throws NumberFormatException when PER_ANUAL (or PER_SEMANAL below) is
            // null or not numeric. isDateToExecute declares no such exception, so it propagates
            // unchecked and executeSchedule records it as a failed download.
            iFieldDate = Long.parseLong( cenBdmDownloadMeaServletData.getPerAnual( ) ); 
            if( cLaunchDate.get( Calendar.MONTH ) == iFieldDate ) {
                iFieldDate = cenBdmDownloadMeaServletData.getPerMensual( );
                if( cLaunchDate.get( Calendar.DAY_OF_MONTH ) == iFieldDate ) {
                    if( ! szMinimumPeriodicity.equals( _BDM_PERIODICITY_HOURLY ) ){
                        return true;
                    } else {
                        iFieldDate = cenBdmDownloadMeaServletData.getPerDiario( );
                        if( cLaunchDate.get( Calendar.HOUR_OF_DAY ) == iFieldDate ){
                            return true;
                        }
                    }
                }
            }
        } else if( szPeriodicity.equals( szCteMensualPer ) ) {
            iFieldDate = cenBdmDownloadMeaServletData.getPerMensual( );
            if( cLaunchDate.get( Calendar.DAY_OF_MONTH ) == iFieldDate ) {
                if( ! szMinimumPeriodicity.equals( _BDM_PERIODICITY_HOURLY ) ){
                    return true;
                } else {
                    iFieldDate = cenBdmDownloadMeaServletData.getPerDiario( );
                    if( cLaunchDate.get( Calendar.HOUR_OF_DAY ) == iFieldDate ){
                        return true;
                    }
                }
            }
        } else if( szPeriodicity.equals( szCteSemanalPer ) ) {
            iFieldDate = Long.parseLong( cenBdmDownloadMeaServletData.getPerSemanal( ) );
            if( cLaunchDate.get( Calendar.DAY_OF_WEEK ) == iFieldDate ) {
                if( ! szMinimumPeriodicity.equals( _BDM_PERIODICITY_HOURLY ) ){
                    return true;
                } else {
                    iFieldDate = cenBdmDownloadMeaServletData.getPerDiario( );
                    if( cLaunchDate.get( Calendar.HOUR_OF_DAY ) == iFieldDate ){
                        return true;
                    }
                }
            }
        } else if( szPeriodicity.equals( szCteDiariaPer ) ) {
            if( ! szMinimumPeriodicity.equals( _BDM_PERIODICITY_HOURLY ) ){
                return true;
            } else {
                iFieldDate = cenBdmDownloadMeaServletData.getPerDiario( );
                if( cLaunchDate.get( Calendar.HOUR_OF_DAY ) == iFieldDate ){
                    return true;
                }
            }
        } else if( szPeriodicity.equals( szCteHorariaPer ) ) {
            // Hourly downloads pass on every launch, with no date or hour test.
            return true;
        } else {
            // Continuous and any other periodicity run on every launch
            return true;
        }
        // Reached only when a year, month, week or day test did not match.
        return false;
    }
    
    /**
     * Splits a comma-separated list into trimmed entries. StringTokenizer skips empty tokens, so
     * "a, ,b" gives "a", "", "b" while "a,,b" gives only "a" and "b". A null list throws inside
     * StringTokenizer and is converted into a business exception whose code and message are the
     * exception text.
     */
    private static String[] parseAddressList(String list) throws  BusinessRuleException {
        Vector v = new Vector ();
        Log.getInstance();
        try {			
              StringTokenizer st = new StringTokenizer(list, ",");
              while(st.hasMoreTokens()) {
                 String token = st.nextToken();
                  token = token.trim( );
                  v.addElement(token);
              }
              String[] array = new String[v.size()];
              v.copyInto(array);			
              return array;
        } catch(Exception e) {
           throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, e.toString( ),e.toString( ) );  
        } 
    }
    
    /**
     * Mails the failure report for this run. Recipients come from the first mail concept whose
     * code equals the execution mode; only recipients flagged to send and having an email are
     * used. When there is no concept or no usable recipient, the method only logs. The subject
     * adds the current time as yyyy-MM-dd HH:mm.
     */
    private static void sendMailError( 
                         CenRqHeaderData header, 
                         ArrayList lstDownload,
                         String sExecutionMode ) 
    throws BusinessRuleException{
     
        ArrayList       lstMeasurement = null;
    	CenBdiMeasureInterfReturnData	measure = null;
        CenbdmMedidas                   medida = null;
        CenMailHelper                   objMail = null;
        String[]                        bufTo = null;
        StringBuffer                    sbSubject  = null;
        StringBuffer                    sbMessage  = null;
        String                          sSubject = "";
        String                          sMessage = "";
        String                          sCondicion = "";
        String                          sDesMeasure = "";
        CenbdtCorreoConceptos           conceptos = null;
        CenbdtCorreoDestinatarios       destinatarios = null;
        CenBdmDownloadMeaServletData 	descarga = null; 
        Vector                          vConceptos = null;
        Vector                          vDestinatarios = null;
        Calendar                        calDate = null;
        Timestamp                       ldtDate = null;
        long                            lCodMeasure = 0;
        Log log = Log.getInstance();
        try {
            log.trace("Se recupera la lista de correos");
            sCondicion = "COD_CONCEPTO = '" + sExecutionMode + "'";
            vConceptos = CenbdtCorreoConceptos.search(header.getConn( ), sCondicion, null);
            if (vConceptos.size() > 0) {
                conceptos = (CenbdtCorreoConceptos)vConceptos.get(0);
                sCondicion = "ID_CORREO_CONCEPTOS = " + conceptos.getIdCorreoConceptos();
                vDestinatarios = CenbdtCorreoDestinatarios.search(header.getConn( ), sCondicion, null);
                Vector vTo = new Vector();
                for (int i = 0; i < vDestinatarios.size(); i++) {
                    destinatarios = (CenbdtCorreoDestinatarios)vDestinatarios.get(i);
                    if (destinatarios.getEnviar() && destinatarios.getEmail() != null)
                        vTo.addElement(destinatarios.getEmail());                                 
                }
                bufTo = new String[vTo.size()];
                vTo.copyInto(bufTo);
                if (bufTo.length > 0) {
                    log.trace("Se recupera el asunto del correo del bundle");
                    calDate = Calendar.getInstance();
                    ldtDate = new Timestamp(calDate.getTime().getTime());
                    sbSubject = new StringBuffer();
                    sbSubject.append( ( ( CenBdiResourceBundle ) header.getErrBundle( ) ).getString( SUBJECT_ERROR ) );
                    sbSubject.append(" " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(ldtDate));          
                    
                    log.trace("Se recupera el cuerpo del correo del bundle");
                    sbMessage = new StringBuffer();
                    sbMessage.append( ( ( CenBdiResourceBundle ) header.getErrBundle( ) ).getString( MESSAGE_ERROR_1 ) );
                    // Each failed download adds a block with its description, its measurement
                    // window formatted as HH:mm:ss dd/MM/yyyy (a missing date prints as empty),
                    // its measure descriptions and its stored error text.
                    for (int i = 0; i < lstDownload.size(); i++) {
                        lstMeasurement = new ArrayList();
                        descarga = (CenBdmDownloadMeaServletData)lstDownload.get(i);

                        sbMessage.append(SALTO_LINEA + SALTO_LINEA + SEPARADOR + SALTO_LINEA);
                        sbMessage.append( ( ( CenBdiResourceBundle ) header.getErrBundle( ) ).getString( MESSAGE_ERROR_2 ) + SALTO_LINEA );
                        sbMessage.append(TAB + descarga.getDesDownload() + SALTO_LINEA);
                        sbMessage.append( ( ( CenBdiResourceBundle ) header.getErrBundle( ) ).getString( MESSAGE_ERROR_3 ) + SALTO_LINEA);
                        sbMessage.append(TAB + (descarga.getDateStartMea() == null ? "" : new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(descarga.getDateStartMea())));
                        sbMessage.append(" " + (descarga.getDateEndMea() == null ? "" : new SimpleDateFormat("HH:mm:ss dd/MM/yyyy").format(descarga.getDateEndMea())) + SALTO_LINEA);
                        sbMessage.append( ( ( CenBdiResourceBundle ) header.getErrBundle( ) ).getString( MESSAGE_ERROR_4 ) + SALTO_LINEA);

                        if (!descarga.getMeasurementIsNull()) {
                            lstMeasurement = descarga.getMeasurement();
                            for (int j = 0; j < lstMeasurement.size(); j++) {
                                measure = (CenBdiMeasureInterfReturnData) lstMeasurement.get(j);
                                lCodMeasure = measure.getMeasureCode();
                                // Each measure code is read again from CenbdmMedidas to obtain its
                                // description for the report.
                                medida = CenbdmMedidas.read(header.getConn(), lCodMeasure);
                                sDesMeasure = medida.getDesMedida();
                                sbMessage.append(TAB + sDesMeasure + SALTO_LINEA);
                            }   
                        } else {
                            sbMessage.append(SALTO_LINEA);
                        }
                        sbMessage.append( ( ( CenBdiResourceBundle ) header.getErrBundle( ) ).getString( MESSAGE_ERROR_5 ) + SALTO_LINEA);
                        sbMessage.append(TAB + descarga.getError());
                    }

                    objMail = new CenMailHelper( header.getErrBundle( ) );
                    objMail.setBufTo( bufTo );
                    sSubject = sbSubject.toString( );
                    sMessage = sbMessage.toString( );
                    objMail.setSubject( sSubject );           
                    objMail.setText( sMessage );  
                    // An empty attachment map is set so that the report can go through
                    // sendMailAttachment, the same sending path used for download files.
                    objMail.setHNomBytesFich(new HashMap());
                    objMail.sendMailAttachment();
                } else {
                    log.trace("La descarga no tiene asociada una lista de correo");
                }             
            } else {
                log.trace("La descarga no tiene asociada una lista de correo");
            }    
        } catch (BusinessRuleException e) {
            CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error al enviar correo de descargas fallidas", e),true);
            throw e;
        } catch (Exception e) {
            CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error al enviar correo de descargas fallidas", e),true);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CEN_ERR_MAIL, header.getErrBundle().getString(CEN_ERR_MAIL));  
        }
    }    
   
    /**
     * True only for a non-empty string made of digit characters. Character.isDigit also accepts
     * non-ASCII Unicode digits, and a leading sign or inner space makes the result false.
     */
    private static boolean isNumeric(String cadena) {
	if (cadena == null || (cadena != null && cadena.length() == 0)) {
            return false;
        }
        for (int i = 0; i < cadena.length(); i++){
            if (!Character.isDigit(cadena.charAt(i))) {
                return false;
            }
         }
         return true;
    }
    
}
