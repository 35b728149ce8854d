package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiImportMeasureHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmMTZ;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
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
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.User;
import isf.util.DateHelper;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import org.w3c.dom.Document;

/**
 * Every member is static, so the class keeps no per-instance state; the only static state written
 * at run time is result and _DocumFileReadServlet. main is the single entry point and calls the
 * private helpers for pooled connections, the request header and date arithmetic.
 */
public class CenBdiImportMeasureCar {
    /**
     * Filled by loadConfiguration from the DocumFileReadServlet property; inside this class the
     * value is only written to the trace log.
     */
    private static String _DocumFileReadServlet = null;
    /**
     * Period code recognised by calculaFecha; with any other code calculaFecha returns the same
     * day unchanged, so the day stepping in getDaysBetweenDates relies on passing exactly this
     * value.
     */
    private static final String PERIOD_DAILY = "DIA";
    /**
     * FILA and the keys below it are looked up in the error ResourceBundle to build log text; FILA
     * is the word placed before the row number, giving messages of the form "<FILA> 12 -
     * <message>".
     */
    private static final String FILA = "Row";
    private static final String FECHA = "InsMeaFecha";
    private static final String VALOR = "InsMeaValor";
    private static final String ERROR_DELIMITADOR = "ErrorAnchor";
    private static final String HORALEGAL = "MeasureNoIsLegalTime";
    private static final String MEDIDANOIMPORTADA = "MisuraNotImported";

    /**
     * Key for database failures, used both for wrapping SQLExceptions from the pool and for the
     * outer catch of main.
     */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    /**
     * CTE_DB and CTE_DB_SAP name the properties that hold the two pool profiles; the acquire and
     * release helpers must read the same property, or a connection would be returned under a
     * different profile than it was taken from.
     */
    private static final String CTE_DB = "dbProfile"; 
    private static final String CTE_DB_SAP = "dbProfileSAP";
    /**
     * Properties resource read through PropertiesLoader by every method that needs configuration,
     * so the connection helpers re-read it on each call instead of caching values.
     */
    private static final String _SZ_FILE_PROPERTIES = "ocen.bdi.bdm.CenBdiImportMeasurement.properties";
        
    /**
     * Property names read by fillHeader and main: the batch login, the directory scanned for
     * files, the locale used for the bundle and the numeric profile id.
     */
    private static final String CTE_LOGIN_NAME = "loginName";
    private static final String CTE_FILE_DIR = "dirFile";
    private static final String CTE_LANGUAGE_CODE = "languageCode";
    private static final String CTE_COUNTRY_CODE = "countryCode";
    private static final String CTE_PROFILE = "profileQS";
  
    /**
     * Bundle key used when the configured batch login has no user row; fillHeader throws with it,
     * which stops main before any file is read.
     */
    private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
    /**
     * Bundle class loaded through ResourceBundle.getBundle; every getString call casts the bundle
     * to CenBdiResourceBundle so that messages taking an argument array, such as
     * ERROR_ANOTATION_EQUIV and ERROR_LINE_FORMAT_GI, can be filled.
     */
    private static final String _SZ_BUNDLE_CLASS_NAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
    private static final String ERROR_FORMAT_HEAD = "ErrorHeadFormat";
    private static final String ERROR_LINE_FORMAT = "ErrorLineFormat";
    private static final String ERROR_LINE_FORMAT_ATTRIBUTE = "ErrorLineFormatAttribute";
    private static final String ERROR_LINE_FORMAT_GI = "ErrorLineFormatGI";
    /**
     * Used both for measurement date failures and for annotation dates that getDateAnnotation
     * could not build; the message is followed by the ls_cod_dam code and the raw date text.
     */
    private static final String ERROR_DATE_FORMAT = "ErrorImportDateBatch";
    private static final String ERROR_MEASUREMENT = "ErrorMeasureFormat";
    private static final String ERROR_NOT_MAM = "MeasureNotMAM";
    private static final String ERROR_NOT_CODE = "ErrorNotCode";
    private static final String ERROR_EQUIVALEN = "ErrorEquivalence";
    
    /**
     * Logged when an annotation text accumulated for one slot exceeds 1500 characters; that slot
     * is then not inserted.
     */
    private static final String ERROR_SIZE_ANNOTATION = "ErrorSizeAnnotation";
    /**
     * Logged when the first non-blank line of a file does not contain CHIAVE; no data line of that
     * file is then read.
     */
    private static final String ERROR_CHIAVE = "ErrorChiave";
    private static final String ERROR_IGNORED_REGISTER = "ErrorIgnoredRegister";
    /**
     * Logged when an *INM line repeats or goes back in annotation number for the same date as the
     * previous accepted annotation line.
     */
    private static final String ERROR_SECUENCIAL = "ErrorImportSecuencial";
    private static final String ERROR_IMPORT_FILE = "ErrorImportFile";
    /**
     * Logged when an annotation line has no text to insert, either because it has no 08 attribute
     * or because the 08 text is empty.
     */
    private static final String ERROR_ANOTATION = "AnotationNotImport";
    
    private static final String ERROR_ANOTATION_EQUIV = "ErrorAnnotationEquiv";

    /**
     * Name of the query run through GcqsQuerySystem with one element code argument; only the first
     * row is read, for the COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE and
     * ID_SECUENCIAL_ELEMENTOS columns, and no row means the code has no equivalence, marked with
     * id -1.
     */
    private static final String _METHOD_NAME = "CENBDM_GET_ELEMENTO_PADRE_MEDIDA";

    /**
     * Set once at the start of main from CenBdiShared.getBdiMsg and passed unchanged to every
     * insertMeasureWithFlags call.
     */
    private static boolean result;
    
    /**
     * Builds the request header for the configured batch login: reads login, language, country and
     * profile from the properties, looks the login up with GcssUser.search and fills header with
     * the connection, user, language, country and profile. It returns the bundle for that locale;
     * when no user matches it logs and throws with code -100, so callers must treat a returned
     * bundle as proof that header is complete.
     */
    private static ResourceBundle fillHeader (Connection conn, CenRqHeaderData header) throws SQLException,
            CenBusinessRuleException{

        Log logInstance = Log.getInstance();        
        String sWhere = null;
        Vector vUser = null;
        
        Properties propiedades = PropertiesLoader.getInstance().getProperties( _SZ_FILE_PROPERTIES );
        String loginName = propiedades.getProperty( CTE_LOGIN_NAME ); 
        String sLanguage  = propiedades.getProperty( CTE_LANGUAGE_CODE );
        String sCountry = propiedades.getProperty( CTE_COUNTRY_CODE );
        String szProfile = propiedades.getProperty( CTE_PROFILE );
        
        // The bundle is built before the lookup so the not-found message thrown below can already
        // be localised.
        ResourceBundle errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry));

        // The login is taken from the properties file and embedded in the where clause as a quoted
        // literal.
        sWhere = "LOGIN_NAME = '"+loginName+"'";
        vUser = GcssUser.search(conn,sWhere,"");
        // A null result and an empty vector are both treated as user not found.
        if (vUser != null && vUser.size()>0){
            //Profile
            Profile profile = new Profile();
            // Long.valueOf throws NumberFormatException when the profile property is missing or
            // not numeric; that exception is not caught here and reaches the outer catch of main.
            profile.setId(Long.valueOf(szProfile)); 
            User user = new User();
            // Only the first matching user is used, so duplicate logins resolve to whichever row
            // GcssUser.search returns first.
            user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
            user.setName(loginName);
            Language language = new Language();
            language.setLanguageCode(sLanguage);                        
            Country country = new Country();
            country.setCountryCode(sCountry);            
            header.setConn( conn );        
            header.setUser(user);
            header.setLanguage(language);
            header.setCountry(country);
            header.setProfile(profile);            
            return errorBundle;
        }else{
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error: User not found.");
            throw new CenBusinessRuleException(-100,CEN_ERR_USER_NOT_FOUND, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_USER_NOT_FOUND));    
        }         
    }
    
    /**
     * Takes a connection from the pool under the profile named by the CTE_DB property, tagged with
     * assignedTo, and turns off auto-commit so nothing persists until a commit is issued on it. An
     * SQLException is logged and rethrown as CenBusinessRuleException -100 with the localised
     * database error and the stack trace, so _errorBundle must be a CenBdiResourceBundle.
     */
    private static Connection obtenerConexion( String assignedTo, ResourceBundle _errorBundle ) throws CenBusinessRuleException{
        Log logInstance = Log.getInstance();
        
        Pool refPool = null;
        Connection refConnection = null;            
        Properties propiedades = PropertiesLoader.getInstance().getProperties( _SZ_FILE_PROPERTIES );        
        String profileDb = propiedades.getProperty( CTE_DB );
        propiedades.getProperty( CTE_DB_SAP );
                
        try{
            refPool = Pool.getInstance();
            refConnection  = refPool.getConnection( profileDb, assignedTo );
            // With auto-commit off, work done on this connection is only kept if it is committed;
            // the connection is released later through liberarConexion with the same tag.
            refConnection.setAutoCommit(false);
        }catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: Error ["+ sqle.toString()+"]");
            throw new CenBusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),Exception_helper.getStackTrace(sqle));
        }              
        return refConnection; 
    }
    
    /**
     * Same acquisition as obtenerConexion but for the profile named by CTE_DB_SAP; main uses this
     * connection only to insert annotations and releases and reacquires it before each insert.
     */
    private static Connection obtenerConexionSap( String assignedTo, ResourceBundle _errorBundle ) throws CenBusinessRuleException{
        Log logInstance = Log.getInstance();
        
        Pool refPool = null;
        Connection refConnection = null;            
        Properties propiedades = PropertiesLoader.getInstance().getProperties( _SZ_FILE_PROPERTIES );        

        String profileDb = propiedades.getProperty( CTE_DB_SAP );
                
        try{
            refPool = Pool.getInstance();
            refConnection  = refPool.getConnection( profileDb, assignedTo );
            refConnection.setAutoCommit(false);
        }catch (SQLException sqle) {
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString()+ "]: Error ["+ sqle.toString()+"]");
            throw new CenBusinessRuleException(-100,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),Exception_helper.getStackTrace(sqle));
        }              
        return refConnection; 
    }
    
    /**
     * Returns a connection to the pool under the CTE_DB profile and the same assignedTo tag it was
     * taken with. It always returns null, which callers can assign to clear their reference.
     */
    private static Connection liberarConexion( String assignedTo, Connection connection )
    {
        Properties propiedades = PropertiesLoader.getInstance().getProperties( _SZ_FILE_PROPERTIES );        
        String profileDb = propiedades.getProperty( CTE_DB );
        Pool refPool = null;
        refPool = Pool.getInstance();
        refPool.freeConnection( profileDb, assignedTo, connection );
        return null; 
    }
    
    /**
     * Counterpart of obtenerConexionSap: the profile must be read from CTE_DB_SAP so the
     * connection goes back to the pool it came from; it always returns null.
     */
    private static Connection liberarConexionSap( String assignedTo, Connection connection )
    {
        Properties propiedades = PropertiesLoader.getInstance().getProperties( _SZ_FILE_PROPERTIES );        
        String profileDb = propiedades.getProperty( CTE_DB_SAP );
        Pool refPool = null;
        refPool = Pool.getInstance();
        refPool.freeConnection( profileDb, assignedTo, connection );
        return null; 
    }
    
    /**
     * Returns the index of the nearest opening delimiter ("<" or "=") when bInicio is true, or the
     * nearest closing delimiter (">" or ";") otherwise, searching from iPosIni onward, and -1 when
     * neither occurs. Example: in "01=AB;02=7;" a search from 0 for an opening gives 2, and a
     * search from 2 for a closing gives 5. Only these four characters are recognised, whatever
     * delimiters the file header declares.
     */
    public static int findLimit(String sLine, int iPosIni, boolean bInicio){
        int iPosition = 0, iPos1 = 0, iPos2 = 0;
        String[] sDelInicio = {"<", "="};
        String[] sDelFin = {">", ";"};                    
        
        // The two candidates of the chosen side are located independently; String.indexOf treats a
        // negative start as 0, so callers passing -1 search from the start of the line.
        if (bInicio){
            iPos1 = sLine.indexOf(sDelInicio[0],iPosIni);
            iPos2 = sLine.indexOf(sDelInicio[1],iPosIni);                        
        }else{
            iPos1 = sLine.indexOf(sDelFin[0],iPosIni);
            iPos2 = sLine.indexOf(sDelFin[1],iPosIni);            
        }    
        
        // Picks the smaller index that was found: if one search failed the other result is used as
        // is, which may itself be -1.
        if (iPos1 == -1){
            iPosition = iPos2 ;
        }else{
            if (iPos2 == -1){
                iPosition = iPos1;
            }else{
                if (iPos1 < iPos2)
                    iPosition = iPos1;
                else
                    iPosition = iPos2;    
            }
        }
        return iPosition;
       
    }

    
    /**
     * Runs the whole import. It loads the locale, configuration, both connections and the batch
     * header, then processes each ".car" entry of the directory in listing order. Errors inside
     * one file are logged, the file is renamed ".ko" and the loop goes on; a missing or empty
     * directory, a failed setup or an error outside the per-file try ends the run, wrapped in
     * CenBusinessRuleException except for BusinessRuleException, which is rethrown as is. The
     * finally block always returns both connections to the pool and dumps the log.
     */
    public static void main(String[] args) throws IOException, BusinessRuleException {
                
        Properties propiedades = PropertiesLoader.getInstance().getProperties( _SZ_FILE_PROPERTIES );
        String rutadir = propiedades.getProperty(CTE_FILE_DIR);
        
        File oFilePath = null;
        File oFile = null;
        PrintWriter fich_log = null;
        // Result of verifyDate for the last 09 attribute that had a value: index 0 is read as the
        // date check and index 1 as the legal-time check. It is declared at method level, so it
        // keeps its value across lines and files.
        boolean[] bFechaAnotacion = null;
        FileReader frFile = null;
        String file_car = null;
        
        // Reset for each claimed file and set only after the rename to ".proc"; the per-file
        // finally block renames to ".ko" while it is still false.
        boolean bFileRenamedToProcExtension = false;
        
        // bDate becomes true when a 09 event date is parsed and is cleared at each element flush;
        // while false, transformDates runs before a flush. bErroAtribute marks an unknown
        // attribute on the current *INM line and suppresses the between-attributes format check
        // for the rest of that line.
        boolean bDate = false,bErroAtribute = false;
        String sUserId = null;
        
        // vUsers and vLogs are kept in step: the user at index i of vUsers owns the PrintWriter at
        // index i of vLogs, so each user gets one log file per run no matter how many files they
        // sent.
        Vector vLogs = new Vector();
        Vector vUsers = new Vector();
        
        boolean bEnc = false;
        String sClientPath = "";
        ResourceBundle _errorBundle = null;
        CenRqHeaderData header = null;
        Connection conn=null;
        Connection connSap = null;
        Log logInstance = Log.getInstance();
        String linea=null, strAux = null;
        
        // Per-line error flags, reset at the top of the data-line loop; lbErrorDelimitador also
        // suppresses most later messages for the same line so that one faulty line produces one
        // delimiter message.
        boolean lbErrorDelimitador = false, lbErrorHoraLegal = false, bErrorIm = false,  lbErrorDelimitadorLine = false, bErrorAnnotation = false;
        String lsFila = "", lsMensaje = "", lsMensajeError = "", lsDate="", lsValor = "", lsDelLeft="",lsDelRight="";
        // liFila counts every physical line read after the blank lines are skipped, header
        // included, and is the row number shown in messages; finLinea is the scan position of the
        // trailing delimiter check on measurement lines.
        int liFila = 0, finLinea=0;
        String[] lsResult = null;
        int ll_pos_ini_del = 0, ll_pos_fin_del = 0, ll_pos_del = 0;
        
        CenBdiShared bdiShared = null;
        // Read once per run; the same value is passed to insertMeasureWithFlags for every file.
        result = CenBdiShared.getBdiMsg();
        
        try{
            String sLanguage  = propiedades.getProperty( CTE_LANGUAGE_CODE );
            String sCountry = propiedades.getProperty( CTE_COUNTRY_CODE );
            // A first bundle is built from the properties locale so errors during connection setup
            // can be localised; fillHeader then replaces it, and each file replaces it again with
            // the bundle returned for that file's user.
            _errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry));
    
            loadConfiguration();
            // Both connections use the tag "conn", the same tag every release call passes, so
            // acquire and release stay paired per profile.
            conn = obtenerConexion("conn", _errorBundle);
            connSap = obtenerConexionSap("conn", _errorBundle);
            header = new CenRqHeaderData();
            // fillHeader needs the open connection and throws when the batch login is unknown,
            // which aborts the run before any file is renamed.
            _errorBundle=fillHeader(conn,header);
            
            logInstance.trace("[INICIO] Start CenBdiImportMeasureCar");                
                
            File dir = new File(rutadir);
            // File.listFiles returns null when the path is not a directory or cannot be read; that
            // case and an empty directory both throw and end the run through the outer catch.
            File[] cont = dir.listFiles();
                
            if (cont == null){
                throw new Exception("The directory " + rutadir + " don´t exist");
            }
            int MAX = cont.length;
            if (MAX == 0){
                throw new Exception("The directory " + rutadir + " is empty.");
            }
            // Entries that do not end in ".car" still go through the per-file variable setup below
            // but are skipped by the extension test, so they are never renamed or logged.
            for( int i = 0 ; i < MAX ; i++ ){ 
                file_car = cont[i].getName();
                    
                //Variables                
                boolean lb_loop=true, lb_error=false,lb_exist_event = false,lb_error_type=false;  
                // Per-file parsing state, declared inside the loop so every file starts with empty
                // buffers and zero counters. ls_desc_annotations, ls_nombre_elemento,
                // ll_id_secuencial_elementos, ldt_dates_annotations, li_flag_bolletino and
                // li_flag_diagrama are indexed together, one slot per pending annotation.
                // ls_desc_annotations_order holds the text of each accepted line of the current
                // annotation and vLinesAnnotations the raw lines handed to insertAnnotation.
                Date ld_date=null,ld_date_prev=null,ld_date_annotation=null;
                int ll_file=-1,ll_ret=-1,ll_pos=-1,ll_pos_ini=0,ll_pos_fin=0,ll_year=0,ll_month=0,ll_day=0,
                ll_hour=0,ll_minute=0,ll_second=0,ll_id_secuencial_elemento=0, ll_pos_ini_aux = -1, ll_pos_fin_aux = -1;
                String ls_date=null,ls_month=null,ls_measures=null,ls_annotations=null,ls_time=null,ls_left=null,ls_right=null,ls_attrib="",ls_value=null,ls_type = null;
                String ls_to_insert = null;
                // One Calendar in the default time zone is reused for every date built while
                // reading the file; each use sets all date and time fields plus MILLISECOND, so
                // nothing carries over from the previous line.
                Calendar lc_aux = Calendar.getInstance();
                String ls_code_prev="",ls_code_annotation=null , ls_code_date=null,ls_code_date_event=null;
                String ls_measure = null;                
                Vector ls_desc_annotations_order = new Vector(); 
                Vector ls_desc_annotations = new Vector();                 
                Vector ls_desc_annotations_2 = new Vector();                 
                Vector ll_id_secuencial_elementos = new Vector();
                Vector ldt_dates_annotations = new Vector();            
                Vector ldt_dates_prev_annotations = new Vector();                
                Vector vLinesAnnotations = new Vector();
                Vector li_flag_bolletino = new Vector();
                Vector li_flag_diagrama = new Vector();  
                Vector ls_nombre_elementos = new Vector();
                int li = -1, ll_index = -1,li_flag_bol = -1, li_flag_dia = -1;
                boolean lb_date_error = false, lb_annotation_date_error = false;
                String ls_error="", ls_fecha=null,  ls_value_aux = null, ls_cod_dam = null;
                Vector ls_param_error = new Vector();
                String ls_error_attrib = null, ls_error_comment = null, ls_error_annotation_size = null;
                int li_num_lines = 0, li_num_annotation = 0, li_num_annotation_old = 0, iLineDelimError=0, li_num_lines_annotation = 0;
                boolean lb_annotation_error = false, lb_line_detect = false ;                
                int li_num_pass = -1;           
                int ll_regs = -1;      
                int ll_contador = 0;
                String ls_cod_funcional=null, ls_nom_funcional =null,ls_cod_func_padre=null,ls_elemento=null;
                Vector ls_nombre_elemento = new Vector(), ls_nombre_elemento_2 = new Vector();
                Vector ll_id_secuencial_elementos_2 = new Vector();
                String ls_flag_act = null, ls_flag_prev = null;
                // Measurements of the file: vFinal receives five entries per measurement (code,
                // value, row, code again and the second element returned by getInfoMeasure or ""),
                // while vFlag and vDates receive one each. Measurement k therefore sits at
                // vFinal[5k] to vFinal[5k+4], vFlag[k] and vDates[k]; vFlag starts at "5" and an
                // *IM1 attribute 35 may overwrite it.
                Vector vFinal = new Vector();  
                Vector vFlag = new Vector();
                Vector vDates = new Vector();                  
                // ll_total counts measurement values seen, rejected ones included, and ll_imported
                // adds up what insertMeasureWithFlags returns; the annotation counters and
                // li_total_anotation are only reported through endLog.
                long ll_total = 0, ll_imported = 0, ll_anotation_imported = 0, ll_anotation_error = 0;
                int li_total_anotation = 0;
                boolean lbAnotation = false;
                // Clears the helper's recorded errors so messages from one file do not affect the
                // next.
                CenBdiImportMeasureHelper.resetErrorsHash();
                bDate = false;
                bErroAtribute = false;
                // The id comes from the batch login set by fillHeader, not from the file's own
                // user, so the query requests below always run as the batch user.
                sUserId = String.valueOf(header.getUser().getId());
                // A minimal request document is parsed for each file so that RequestDOMImp can
                // supply user id, name, profile, language and country to each GcqsQuerySystem
                // built while reading it.
                String strXml = "<?xml version='1.0' encoding='ISO-8859-1'?><content method='execute' sessionId='SFNT1060-7943a4:107bd02cd68:-6a8f' authorityId='SFNT1060.OCENN.ssn-1' user='" +sUserId+ "' userName=' ' language='es' country='ES' profileId='-1'></content>";
                Document doc = DOMHelper.stringToDOM(strXml);
                Request rq = new RequestDOMImp(doc);  
                bEnc = false;
                    
                // Only names ending in ".car", in any letter case, are processed; names already
                // carrying ".open", ".proc", ".ko" or ".path" do not match and are left alone.
                if (file_car.toLowerCase().endsWith(".car")){               
                    try {
                        oFile = new File( rutadir + "/" + file_car );       
                        //Se renombra a '.open' para que el fichero lo trate un solo proceso
                        bFileRenamedToProcExtension = false;
                        File renamedFile = new File( rutadir + "/" + file_car +".open"); 
                        // Renaming to ".open" claims the file; if the rename fails the file is
                        // skipped with oFile set to null, which also keeps the finally block from
                        // renaming it to ".ko".
                        if (oFile.renameTo(renamedFile)){       
                            logInstance.detail("Open: [" + file_car +"]");
                            oFile = renamedFile; 
                        } else {
                            oFile = null;
                            continue;
                        }                                                 

                        // Companion file with the same name plus ".path"; getClientPath reads it
                        // for the log header, and it is deleted once the file ends as ".proc" or
                        // ".ko".
                        oFilePath = new File( rutadir + "/" + file_car +".path");
                        //El usuario es el prefijo del nombre del fichero hasta '_'
                        int iPos = cont[i].getName().indexOf("_");
                        String sUser = CenBdiImportMeasureHelper.subStringLikePb(cont[i].getName(), 0, iPos);
                        _errorBundle = CenBdiImportMeasureHelper.getResouceBundleCreateLog(sUser, _SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry), conn, logInstance);

                        // When the login is not found the id stays -1, and -1 is what getUserZone
                        // and the measurement time zone lookup receive.
                        String sUserIdFile = CenBdiUserHelper.searchUserIdByLoginName(conn, sUser);                                
                        long lUserIdFile = -1;
                        if (sUserIdFile!=null)
                            lUserIdFile = Long.valueOf(sUserIdFile).longValue();
                        long lTimeZoneUser = -1;
                        lTimeZoneUser = CenBdiUserHelper.getUserZone(conn, lUserIdFile, true);                                
                                                                                               
                        // bEnc was cleared at the top of the iteration, so it is true only when an
                        // earlier file of this run already opened a log for this user.
                        if (vUsers.contains(sUser))
                            bEnc = true;
                                    
                        //Un log por usuario
                        if (!bEnc)
                        {
                            String ruta_log = cont[i].getName()+ ".log";
                            vUsers.add(sUser); 
                            // The first name assigned to ruta_log is replaced by
                            // createNameFileLog; FileWriter opens the file without append, so an
                            // existing log with that name is overwritten.
                            ruta_log = CenBdiImportMeasureHelper.createNameFileLog(sUser, lTimeZoneUser);
                            fich_log = new PrintWriter(new BufferedWriter(new FileWriter (rutadir + "/" + ruta_log)));
                            vLogs.add(fich_log);
                        }
                        else
                        {
                            // Reuses the writer opened for this user's earlier file; the index in
                            // vUsers equals the index in vLogs because both were appended
                            // together.
                            iPos =  vUsers.indexOf(sUser);
                            fich_log = (PrintWriter)vLogs.get(iPos);
                        }                                            
                                
                        sClientPath = CenBdiImportMeasureHelper.getClientPath(oFilePath);
                                
                        //Inicio el log con la fecha, hora & usuario
                        CenBdiImportMeasureHelper.iniLog(fich_log, sClientPath, _errorBundle, lUserIdFile);

                        //abro el fichero
                        frFile = new FileReader(oFile);
                        // The reader is closed only on the success path or in the ".ko" finally
                        // block; frFile is kept in a method-level variable so that block can reach
                        // it.
                        BufferedReader bfReader = new BufferedReader(frFile);
                                
                        boolean h_error=true;
                        liFila = 0;
                        ll_anotation_imported = 0;
                        //Se saltan las lineas en blanco iniciales
                        while ((linea = bfReader.readLine()) != null && linea.trim().equals(""));
                        if (linea!= null){
                            // The first non-blank line is the header and must contain CHIAVE
                            // anywhere; it counts as row 1.
                            ll_pos = linea.indexOf("CHIAVE");
                            if (ll_pos > -1){
                                liFila ++;
                                ll_pos = linea.indexOf("I(");
                                // The two characters after "I(" become the left and right
                                // delimiters, for example "I(<>)" gives "<" and ">". Without "I("
                                // the defaults "=" and ";" apply, and because findLimit only looks
                                // for "<", "=", ">" and ";", declared delimiters are only found
                                // when they are among these.
                                if (ll_pos > -1){ //Delimitadores indicados en la cabecera I(..)
                                    ls_left = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos+2,ll_pos+3);
                                    ls_right = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos+3,ll_pos+4);
                                }else{
                                    ls_left = "=";
                                    ls_right = ";";
                                }
                                // Reads the data lines one by one; every line first resets its
                                // per-line flags and positions, then is dispatched on its first
                                // four characters.
                                while((linea = bfReader.readLine())!=null){
                                    liFila ++;
                                    //Reseteo las variables con cada linea nueva
                                    lbErrorDelimitador = false;                        
                                    lbErrorDelimitadorLine = false;
                                    bErrorAnnotation = false;
                                    lb_error = false;  
                                    iLineDelimError =0;                        
                                    lbErrorHoraLegal = false;
                                    lb_date_error=false;
                                    bErrorIm = false;
                                    ll_pos_ini_del =0;
                                    ll_pos_fin_del =0;
                                    ll_pos_del=0;
                                    ll_pos_ini=0;
                                    ll_pos_fin=0;
                                    ll_pos_ini_aux = -1;
                                    ll_pos_fin_aux = -1; 
                                    finLinea =0;
                                    lsValor = "";
                                    ls_attrib="";
                                    ls_value="";     
                                    ls_type = "";           
                                    ls_cod_dam = "";
                                    strAux = null;
                                            
                                    // ls_type is the first four characters, or the whole line when
                                    // it is shorter, so short lines simply fail every type
                                    // comparison below.
                                    if (linea.length() >= 4){
                                        ls_type = CenBdiImportMeasureHelper.subStringLikePb(linea, 0, 4);
                                    }
                                    else{
                                        if (linea.length() >= 1)
                                            ls_type = CenBdiImportMeasureHelper.subStringLikePb(linea, 0, linea.length());
                                        else
                                            ls_type = "";
                                    }
                                                
                                    // ls_cod_dam is the eight characters starting at position 8
                                    // when the line is long enough, fewer when it is shorter, and
                                    // empty below 8 characters; it appears in messages and in
                                    // measurement codes.
                                    if (linea.length()>=16){
                                        ls_cod_dam = CenBdiImportMeasureHelper.subStringLikePb(linea, 8, 16);                        
                                    }
                                    else{
                                        if (linea.length() >= 8)
                                            ls_cod_dam = CenBdiImportMeasureHelper.subStringLikePb(linea, 8, linea.length());
                                        else
                                            ls_cod_dam = "";
                                    }
                                            
                                    //Zona horaria de la medida
                                    long lIdTimeZone = CenBdmMTZ.getZone("BDM_MTZMode_MeaImport", lUserIdFile, 
                                            CenBdiImportMeasureHelper.findDamMeasureWithTimeZone(conn, ls_cod_dam));
                                    TimeZone tzTimeZone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(lIdTimeZone);
                                                
                                    // *IM1, *IOR and *IGI lines go to the measurement branch
                                    // further below; of the other types only *INM and ENDE are
                                    // handled, and any other line is read and ignored.
                                    if(!ls_type.equals("*IM1") && !ls_type.equals("*IOR") && !ls_type.equals("*IGI")){                        
                                        if(ls_type.equals("*INM")){
                                            bErroAtribute = false;
                                            // Counts every *INM line, including rejected ones, for
                                            // the annotation total passed to endLog.
                                            li_total_anotation ++ ;
                                            // Locates the first attribute: ll_pos_ini is the index
                                            // of its opening delimiter and ll_pos_fin the first
                                            // closing delimiter after it.
                                            ll_pos_ini = findLimit(linea,ll_pos_ini,true);
                                            ll_pos_fin = findLimit(linea,ll_pos_ini,false);
                                            ld_date = null;
                                            ls_to_insert = null;                
                                            li_flag_bol = -1;
                                            li_flag_dia = -1;
                                                        
                                            //Numero de anotacion: los tres caracteres previos al delimitador
                                            if (isNumber(CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_fin -3, ll_pos_fin))){
                                                li_num_annotation_old = li_num_annotation;
                                                li_num_annotation = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_fin -3, ll_pos_fin).trim());    
                                                li_num_annotation ++;
                                            }  
                                                    
                                            // Counts *INM lines since the last ENDE; while it is
                                            // above zero, a measurement line sets lb_line_detect.
                                            if (li_num_lines == 0){        
                                                li_num_lines =1;
                                            }
                                            else {
                                                li_num_lines++;  
                                            }
                              
                                            // lb_line_detect is never cleared within a file, so
                                            // once a measurement line has followed annotation
                                            // lines, every later *INM line of the file takes the
                                            // else branch, which drops the pending annotation
                                            // buffers without inserting them.
                                            if (!lb_line_detect){
                                                lb_line_detect = false;
                                                lb_error_type = false;
                                                // Walks the attributes of the line: each pass reads
                                                // the two-character code before the opening
                                                // delimiter and the value from that delimiter
                                                // through its closing one, and the loop ends when no
                                                // further opening delimiter exists or an error stops
                                                // it.
                                                while(lb_loop){                        
                                                    // Example: for "01=X;" with the opening "=" at index
                                                    // 2, the code is the characters at 0 and 1, "01".
                                                    ls_attrib = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos_ini-2,ll_pos_ini);
            
                                                    // Without a closing delimiter the value is empty,
                                                    // which fails the delimiter checks of attributes 01,
                                                    // 08 and 09.
                                                    if (ll_pos_fin!=-1)
                                                    {
                                                        ls_value = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos_ini,ll_pos_fin+1);
                                                        //El texto del atributo 08 puede contener delimitadores: se extiende hasta el atributo 09 o fin de linea
                                                        if (ls_attrib.equals("08") && ll_pos_fin + 1 < linea.length() && !CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_fin + 1, ll_pos_fin + 3).equals("09"))
                                                        {
                                                            int iLineaFecha = -1;
                                                            iLineaFecha = findLimit(linea,ll_pos_fin, true);
                                                                          
                                                            // With no later opening delimiter the 08 text runs
                                                            // to the end of the line; when one exists but is not
                                                            // preceded by 09 the value keeps its first cut.
                                                            if (iLineaFecha>-1)
                                                            {
                                                                if (CenBdiImportMeasureHelper.subStringLikePb(linea,iLineaFecha - 2,iLineaFecha).equals("09")){
                                                                    ll_pos_fin = iLineaFecha - 3;
                                                                    ls_value = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos_ini,ll_pos_fin+1);
                                                                }
                                                            }
                                                            else
                                                            {
                                                                ll_pos_fin = linea.length() -1;
                                                                ls_value = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos_ini,ll_pos_fin+1);                                                                                    
                                                            }
                                                        }
                                                    }
                                                    else
                                                        ls_value = "";
                                                                
                                                    // Only 01, 08 and 09 are valid here. Any other code
                                                    // counts one annotation error, logs the attribute
                                                    // format message unless a delimiter or legal-time
                                                    // error was already flagged, and ends the line with
                                                    // lb_error_type so it is never accumulated.
                                                    if(!ls_attrib.equals("01") && !ls_attrib.equals("08") && !ls_attrib.equals("09")){
                                                        ls_value_aux = ls_attrib+ls_value;
                                                        ls_param_error.add("");  
                                                        if ((!lbErrorDelimitador && !lbErrorHoraLegal) == true){
                                                            ll_anotation_error++;                    
                                                            lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                            lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT_ATTRIBUTE);    
                                                            bErroAtribute=true;
                                                            lsMensajeError = lsFila+lsMensaje+"\r\n* "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                            CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                            bErrorAnnotation = true;   
                                                        }
                                                        lb_loop = false;
                                                        lb_error_type = true;
                                                    }else{
                                                        if(ls_attrib.equals("01")){
                                                            // Attribute 01 carries the element code, the month
                                                            // code and the annotation number. Example:
                                                            // "=ABCD1234GEN24005;" gives the element "ABCD1234"
                                                            // (position 1 up to nine characters before the end),
                                                            // ls_code_date "GEN24" (positions 9 to 13) and the
                                                            // number "005" read earlier.
                                                            ls_code_annotation = CenBdiImportMeasureHelper.subStringLikePb(ls_value,1,ls_value.length()-9);
                                                            ls_code_date = CenBdiImportMeasureHelper.subStringLikePb(ls_value,9,14);
                                                                        
                                                            // Both ends of the value must match the header
                                                            // delimiters; the first mismatch logs once, sets
                                                            // lbErrorDelimitador, which blocks the flush below,
                                                            // and counts one annotation error.
                                                            lsDelLeft = CenBdiImportMeasureHelper.subStringLikePb(ls_value,0,1);
                                                            lsDelRight = CenBdiImportMeasureHelper.subStringLikePb(ls_value,ls_value.length()-1,ls_value.length());
                                                            if (!lsDelRight.equals(ls_right) && !lbErrorDelimitador){
                                                                ll_anotation_error++;                    
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);
                                                                lsMensajeError = lsFila+lsMensaje+"\r\n"+linea;
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                lbErrorDelimitador = true;
                                                                bErrorAnnotation = true;   
                                                            }                                                        
                                            
                                                            if (!lsDelLeft.equals(ls_left) && !lbErrorDelimitador){
                                                                ll_anotation_error++;                    
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);
                                                                lsMensajeError = lsFila+lsMensaje+"\r\n"+linea;
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                lbErrorDelimitador = true;
                                                                bErrorAnnotation = true;   
                                                            }
                                                        } 
            
                                                        // Attribute 08 holds a flag character followed by
                                                        // the annotation text; it sets the flags used by the
                                                        // flush test and the 09 check.
                                                        if(ls_attrib.equals("08")){        
                                                            //Flags de boletin y diagrama
                                                            switch (ls_value.length() > 1 ? ls_value.charAt(1) : ' '){
                                                                case 37: li_flag_bol = 1; li_flag_dia=0; ls_flag_act = "b"; break;
                                                                case 38: li_flag_bol = 1; li_flag_dia=1; ls_flag_act = "db"; break;
                                                                case 163: li_flag_bol = 0; li_flag_dia=1; ls_flag_act = "d"; break;
                                                                default: li_flag_bol = 0; li_flag_dia=0; ls_flag_act = "ddb"; break;
                                                            }                    
                                                            lsDelLeft = CenBdiImportMeasureHelper.subStringLikePb(ls_value,0,1);
                                                            lsDelRight = CenBdiImportMeasureHelper.subStringLikePb(ls_value,ls_value.length()-1,ls_value.length());
                                                            if (!lsDelRight.equals(ls_right) && !lbErrorDelimitador){
                                                                ll_anotation_error++;                    
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);
                                                                lsMensajeError = lsFila+lsMensaje+"\r\n"+linea;
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                lbErrorDelimitador = true;
                                                                bErrorAnnotation = true;   
                                                            }                                                        
                                            
                                                            if (!lsDelLeft.equals(ls_left) && !lbErrorDelimitador){
                                                                ll_anotation_error++;                    
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);
                                                                lsMensajeError = lsFila+lsMensaje+"\r\n"+linea;
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                lbErrorDelimitador = true;
                                                                bErrorAnnotation = true;   
                                                            }       
            
                                                            // The text to insert skips the opening delimiter and
                                                            // the flag character and drops the closing
                                                            // delimiter; for a value made of a delimiter, a flag
                                                            // character, "Hello" and ";" it is "Hello".
                                                            ls_to_insert = CenBdiImportMeasureHelper.subStringLikePb(ls_value,2,ls_value.length()-1);
                                                        }
                                        
                                                        //Cambio de elemento o de flags: se guardan las anotaciones acumuladas
                                                        if ((!lbErrorDelimitador) && ((li_flag_dia != -1 && li_flag_bol != -1 && (!ls_code_prev.equals(ls_code_annotation)) || (ls_flag_act != ls_flag_prev))))
                                                        {
                                                            GcqsQuerySystem querySystem = null;
                                                            ResultSet rset = null;   
                                                            Vector vArgumentsQuery = new Vector();
                                                            Vector vArgumentsList = new Vector();                                                                
                                                            vArgumentsQuery.addElement(ls_code_prev);                                                                        
                                                            vArgumentsList.add(vArgumentsQuery);                                                                
                                                            // The query uses ls_code_prev, the element whose
                                                            // annotations are being written, not the code just
                                                            // read; ls_code_prev is updated only after the
                                                            // lookup.
                                                            querySystem = new GcqsQuerySystem (_METHOD_NAME,vArgumentsList,rq.getUser().getId(),rq.getUser().getName(),rq.getProfile().getId(),rq.getLanguage().getLanguageCode(),rq.getCountry().getCountryCode());
                                                            querySystem.setConnection(conn);
                                                            querySystem.execute();
                                                            rset = querySystem.getResultSet (_METHOD_NAME);                                                                  
                                                            // Only the first row is read; no row leaves the name
                                                            // empty and the id at -1, and slots with id -1 are
                                                            // skipped at insert time.
                                                            if (rset.next()){
                                                                ls_cod_funcional = rset.getString("COD_FUNCIONAL");                                                                            
                                                                ls_nom_funcional  = rset.getString("NOM_FUNCIONAL");   
                                                                ls_cod_func_padre = rset.getString("COD_FUNCIONAL_PADRE");   
                                                                ll_id_secuencial_elemento= rset.getInt("ID_SECUENCIAL_ELEMENTOS");                                                                        
                                                            }
                                                            else{
                                                                ls_cod_funcional = "";                                                                            
                                                                ls_nom_funcional  = "";                                                                        
                                                                ls_cod_func_padre  = "";                                                                          
                                                                ll_id_secuencial_elemento= -1;  
                                                            }                                                                                                       
                                                            rset.close();
                                                            querySystem.closeStatements();
                                                                        
                                                            ls_code_prev = ls_code_annotation;
                                                            ls_flag_prev = ls_flag_act;
                                                                        
                                                            // When no 09 event date was parsed since the last
                                                            // flush, the pending dates all come from month
                                                            // codes, so transformDates can move first-of-month
                                                            // dates to month end; bDate is cleared for the next
                                                            // element.
                                                            if (bDate==false){
                                                                transformDates(ldt_dates_annotations);
                                                            }
                                                            bDate=false;
                                                            // The last slot is emptied and then rebuilt from
                                                            // ls_desc_annotations_order, while its name and id
                                                            // are first reset to "" and -1 and then set to the
                                                            // queried element, growing those vectors when they
                                                            // are shorter than the slot list.
                                                            ll_index = ls_desc_annotations.size(); 
                                                                        
                                                            if (ll_index > 0){
                                                                if (ls_desc_annotations.get(ll_index-1) != null)
                                                                    ls_desc_annotations.set(ll_index-1,"");
                                                                            
                                                                if (ls_nombre_elemento.size() >= (ll_index)){
                                                                    if (ls_nombre_elemento.get(ll_index-1) != null)
                                                                        ls_nombre_elemento.set(ll_index-1,"");
                                                                }else
                                                                    ls_nombre_elemento.add("");
                                                                            
                                                                if (ll_id_secuencial_elementos.size() >= (ll_index)){
                                                                    if (ll_id_secuencial_elementos.get(ll_index-1) != null)
                                                                        ll_id_secuencial_elementos.set(ll_index-1,new Integer(-1));
                                                                }else
                                                                    ll_id_secuencial_elementos.add(new Integer(-1));
                                                            }                                                                    
                                                                    
                                                            // Joins the accepted line texts with CR LF into the
                                                            // last slot; example: order entries "A" and "B" give
                                                            // "A\r\nB". The loop reads index size minus one, so
                                                            // it relies on at least one slot existing whenever
                                                            // ls_desc_annotations_order is non-empty.
                                                            for (li = 0;li< ls_desc_annotations_order.size();li++){         
                                                                String sAux = (String) ls_desc_annotations_order.get(li);
                                                                String sAux2 = "";
                                                                ll_index = ls_desc_annotations.size();                                                        
                                                                sAux2 = (String) ls_desc_annotations.get(ll_index-1);                                                            
                                                                if (sAux2.equals("")){
                                                                    sAux2+=sAux;
                                                                    ls_desc_annotations.set(ll_index-1,sAux2);                                                        
                                                                }else{
                                                                    sAux2+=String.valueOf((char)13)+String.valueOf((char)10)+sAux;
                                                                    ls_desc_annotations.set(ll_index-1,sAux2);   
                                                                }
                                                                            
                                                                if (ls_nombre_elemento.size() >= (ll_index)){
                                                                    if (ls_nombre_elemento.get(ll_index-1) != null)
                                                                        ls_nombre_elemento.set(ll_index-1,ls_nom_funcional);
                                                                }else
                                                                    ls_nombre_elemento.add(ls_nom_funcional);
                                                                            
                                                                if (ll_id_secuencial_elementos.size() >= (ll_index)){
                                                                    if (ll_id_secuencial_elementos.get(ll_index-1) != null)
                                                                        ll_id_secuencial_elementos.set(ll_index-1,new Integer(ll_id_secuencial_elemento));
                                                                }else
                                                                    ll_id_secuencial_elementos.add(new Integer(ll_id_secuencial_elemento));
                                                            }
                                                                    
                                                            // Each slot is inserted on its own: texts over 1500
                                                            // characters are logged and skipped, and the others
                                                            // are sent with name, id, text, both flags and the
                                                            // line count, unless the id is -1.
                                                            for (li = 0; li< ls_desc_annotations.size();li++){        
                                                                String sAux = (String)ls_desc_annotations.get(li);
                                                                if (sAux.length()>1500){         
                                                                    ls_param_error.add("");  
                                                                    CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_SIZE_ANNOTATION)+"\r\n"+sAux);
                                                                    bErrorAnnotation = true;
                                                                }
                                                                else{         
                                                                    Vector vAnotacion = new Vector();
                                                                    //Insert
                                                                    vAnotacion.add(ls_nombre_elemento.get (li));
                                                                    vAnotacion.add(ll_id_secuencial_elementos.get(li));
                                                                    vAnotacion.add(ls_desc_annotations.get(li));
                                                                    vAnotacion.add(li_flag_bolletino.get(li));
                                                                    vAnotacion.add(li_flag_diagrama.get(li));
                                                                    vAnotacion.add(Integer.toString(li_num_lines_annotation));                                                    
                                                                    // The second connection is returned to the pool and
                                                                    // a fresh one taken before every annotation insert,
                                                                    // so each insertAnnotation call works on a newly
                                                                    // acquired connection.
                                                                    liberarConexionSap("conn", connSap);
                                                                    connSap = obtenerConexionSap("conn", _errorBundle);
                                                                    // ll_anotation_imported adds the value
                                                                    // insertAnnotation returns, which endLog reports as
                                                                    // imported annotations.
                                                                    if (!ll_id_secuencial_elementos.get(li).equals(new Integer("-1"))){
                                                                        ll_anotation_imported+= CenBdiImportMeasureHelper.insertAnnotation(connSap, vAnotacion,vLinesAnnotations,(Date) ldt_dates_annotations.get(li),header,_errorBundle,fich_log);
                                                                    }
                                                                }
                                                            }  
                                                                        
                                                            // All annotation buffers and the line counter are
                                                            // emptied after the flush so the new element starts
                                                            // clean; ld_date_prev is cleared so the next
                                                            // accepted line opens a new slot.
                                                            ls_desc_annotations = new Vector(); 
                                                            vLinesAnnotations = new Vector();  
                                                            li_num_lines_annotation=0; 
                                                            ls_desc_annotations_order= new Vector();
                                                            ls_nombre_elemento = new Vector(); 
                                                            ll_id_secuencial_elementos = new Vector();
                                                            ldt_dates_annotations = new Vector();    
                                                            li_flag_bolletino=new Vector();
                                                            li_flag_diagrama=new Vector();
                                                            lb_exist_event=false;
                                                            ld_date_prev=null;
                                                        }
                                    
                                                        // Attribute 09 carries the event date of the
                                                        // annotation; it is only accepted after an 08 on the
                                                        // same line has set the flags, otherwise the line is
                                                        // marked as a type error without its own message.
                                                        if (ls_attrib.equals("09")){
                                                            //comprobamos los delimitadores
                                                            lsDelLeft = CenBdiImportMeasureHelper.subStringLikePb(ls_value,0,1);                                                        
                                            
                                                            if (!lsDelLeft.equals(ls_left) && !lbErrorDelimitador){
                                                                ll_anotation_error++;                    
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);
                                                                lsMensajeError = lsFila+lsMensaje+"\r\n"+linea;
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                lbErrorDelimitador = true;
                                                                bErrorAnnotation = true;   
                                                            }                                                        
                                            
                                                            lsDelRight = CenBdiImportMeasureHelper.subStringLikePb(ls_value,ls_value.length()-1,ls_value.length());
                                                            if (!lsDelRight.equals(ls_right) && !lbErrorDelimitador){
                                                                ll_anotation_error++;                    
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);
                                                                lsMensajeError = lsFila+lsMensaje+"\r\n"+linea;
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                lbErrorDelimitador = true;
                                                                bErrorAnnotation = true;   
                                                            }                                                        
                                            
                                                            // Missing flags mean 09 came before 08 or without
                                                            // it; the line is then not accumulated.
                                                            if (li_flag_bol == -1 || li_flag_dia == -1)
                                                            {
                                                                lb_error_type = true;
                                                                bErrorAnnotation = true;     
                                                            }
                                                            else
                                                            {
                                                                // Marks that an event date exists and remembers the
                                                                // month code it belongs to; getDateAnnotation
                                                                // compares the two codes when no event date is
                                                                // usable.
                                                                lb_exist_event=true;
                                                                ls_code_date_event = ls_code_date;
                                                                if(ls_value != null && !ls_value.equals("")){
                                                                    // Example: value "=15GEN24;" gives ls_date
                                                                    // "15GEN24"; the month code at positions 2 to 4
                                                                    // becomes "01", giving "150124", so the year is
                                                                    // "24", the zero-based month 0 and the day 15.
                                                                    ls_date = CenBdiImportMeasureHelper.subStringLikePb(ls_value,1,ls_value.length()-1);
                                                                    ls_time = "0000";
                                                                    ls_month = CenBdiImportMeasureHelper.subStringLikePb(ls_date,2,5);
                                                                    String sAux = ls_month;
                                                                    ls_month = changeMonth(ls_month);
                                            
                                                                    ls_date = String_helper.replace(ls_date,sAux,ls_month);     
                                                                    ll_year = new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date,4,6)).intValue();
                                                                    // Two-digit years below 30 are read as 20xx and the
                                                                    // rest as 19xx, so "29" is 2029 and "30" is 1930.
                                                                    if (ll_year < 30)
                                                                        ll_year = new Integer("20"+CenBdiImportMeasureHelper.subStringLikePb(ls_date,4,6)).intValue();
                                                                    else
                                                                        ll_year = new Integer("19"+CenBdiImportMeasureHelper.subStringLikePb(ls_date,4,6)).intValue();
                                                                    ll_month = new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date,2,4)).intValue() - 1;
                                                                    ll_day = new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date,0,2)).intValue();
                                                                    ll_hour = 0;
                                                                    ll_minute = 0;
                                                                    ll_second = 0;
                                                                    // The event date is built at midnight in the default
                                                                    // time zone; a month code unknown to changeMonth
                                                                    // yields month -1, which the lenient Calendar turns
                                                                    // into December of the year before.
                                                                    lc_aux.set( ll_year, ll_month, ll_day, ll_hour, ll_minute, ll_second );
                                                                    lc_aux.set(Calendar.MILLISECOND,0);
                                                                    ld_date = lc_aux.getTime();
                                                                
                                                                    // verifyDate receives the one-based month and the
                                                                    // time zone of the line; index 0 of its result is
                                                                    // read as the date check and index 1 as the
                                                                    // legal-time check.
                                                                    bFechaAnotacion = CenBdiImportMeasureHelper.verifyDate(ll_year, ll_month+1, ll_day,ll_hour,ll_minute,tzTimeZone);
                                                                    // The event date is converted from the line's time
                                                                    // zone to server time here, which is why
                                                                    // getDateAnnotation uses a given event date without
                                                                    // converting again.
                                                                    ld_date = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(ld_date, lIdTimeZone);
                                                                    bDate = true;
                                                                }else{
                                                                    ls_date = null;
                                                                }
                                                                        
                                                                // When the 09 value was empty the array still holds
                                                                // the result of an earlier 09. Either failed check
                                                                // sets lb_annotation_date_error, which makes
                                                                // getDateAnnotation return null and rejects the
                                                                // line.
                                                                if (bFechaAnotacion[0]==false){
                                                                    lb_annotation_date_error = true;
                                                                    bErrorAnnotation = true;  
                                                                }else{
                                                                    if (bFechaAnotacion[1]==false)
                                                                    {
                                                                        lb_annotation_date_error = true;
                                                                        bErrorAnnotation = true;  
                                                                    }
                                                                    else
                                                                    {       
                                                                        lb_annotation_date_error = false;
                                                                    }
                                                                }
                                                            }
                                                        }    
                                                    }
                                                                
                                                    //Busco el siguiente atributo
                                                    ll_pos_ini_aux = ll_pos_fin + 1;
                                                    ll_pos_ini = ll_pos_fin;
                                                    if (ll_pos_ini >= 0)
                                                        ll_pos_ini = findLimit(linea,ll_pos_ini,true);
                                                    ll_pos_fin = findLimit(linea,ll_pos_ini,false);                        
                                                                
                                                    if (ll_pos_ini < 0)
                                                        lb_loop = false;
                                                                    
                                                    // The end of the between-attributes text is the
                                                    // character before the next opening delimiter, or
                                                    // the end of the line when no closing delimiter
                                                    // follows.
                                                    if (ll_pos_fin <0)
                                                        ll_pos_fin_aux = linea.length() -1;
                                                    else
                                                        ll_pos_fin_aux = ll_pos_ini - 1;
                                                                
                                                    //Texto entre atributos con delimitador de cierre: error de formato
                                                    if (!(ll_pos_ini_aux < 0 || ll_pos_fin_aux < 0))
                                                    {
                                                        String sAux = CenBdiImportMeasureHelper.subStringLikePb(linea,0,ll_pos_ini_aux-1);
                                                        ls_value_aux = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos_ini_aux,ll_pos_ini_aux+ll_pos_fin_aux-sAux.length());
                                                        if (ls_value_aux.indexOf(ls_right)>=0 && !bErroAtribute)
                                                        {
                                                            ls_value_aux = CenBdiImportMeasureHelper.subStringLikePb(ls_value_aux, 0, ls_value_aux.indexOf(ls_right)+1);
                                                            ls_param_error.add("");  
                                                            if ((!lbErrorDelimitador && !lbErrorHoraLegal) == true){
                                                                ll_anotation_error++;                    
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT);    
                                                                lsMensajeError = lsFila+lsMensaje+" "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                bErrorAnnotation = true;   
                                                            }
                                                            lb_error_type = true;
                                                        }
                                                    }                        
                                                }                        
                                                // A line with no flags, no "09" anywhere in its text
                                                // and no earlier error has no usable attribute
                                                // beyond 01, so it is rejected with the attribute
                                                // format message.
                                                if (li_flag_dia == -1 && li_flag_bol == -1 && linea.indexOf("09")==-1 && !lb_error_type){
                                                    lb_error_type = true;
                                                    if ((!lbErrorDelimitador && !lbErrorHoraLegal) == true){
                                                        ll_anotation_error++;                    
                                                        lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                        lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT_ATTRIBUTE);    
                                                        lsMensajeError = lsFila+lsMensaje+"\r\n* "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                        CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                        bErrorAnnotation = true;   
                                                    }
                                                }
                                                                
                                                if(!lb_error_type){
                                                    // Date of the annotation: the event date when
                                                    // present, otherwise a date from the month code, or
                                                    // null when the 09 date failed verifyDate.
                                                    ld_date_annotation = getDateAnnotation(ld_date, lb_exist_event, ls_code_date, ls_code_date_event, lb_annotation_date_error, lIdTimeZone);
                                                    if (ld_date_annotation == null){
                                                        lb_loop = false;
                                                        ll_anotation_error++;                    
                                                        lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                        lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DATE_FORMAT);
                                                        // The message shows the ls_cod_dam code followed by
                                                        // the month code; the *IGI variant drops the last
                                                        // four characters for the measurement types that
                                                        // share this message text.
                                                        lsDate = ls_cod_dam+ls_code_date;
                                                        if (ls_type.equals("*IGI"))
                                                        {
                                                            ls_error = lsFila+lsMensaje+" "+lsDate.substring(0,lsDate.length()-4);
                                                        }
                                                        else
                                                            ls_error = lsFila+lsMensaje+" "+lsDate;
                                                        if (!lbErrorDelimitador){
                                                            CenBdiImportMeasureHelper.saveLog(fich_log, ls_error);
                                                            bErrorAnnotation = true;   
                                                        }
                                                                    
                                                        lb_date_error = true;
                                                    }else{
                                                        // A line without 08 reaches this point with no text,
                                                        // which is normalised to "" so the string tests
                                                        // below do not need a null check.
                                                        if (ls_to_insert == null)
                                                            ls_to_insert  = "";
                                                        // Same date as the previous accepted line: the text
                                                        // continues the current annotation. An empty last
                                                        // slot takes the text directly, a filled one gets CR
                                                        // LF plus the text, and an empty text is logged as
                                                        // not imported.
                                                        if (ld_date_prev != null && ld_date_annotation.equals(ld_date_prev)){                                                                
                                                            //Misma fecha: se acumula a la anotacion en curso
                                                            ll_index = ls_desc_annotations.size();
                                                            if (ll_index > 0){
                                                                if (ls_desc_annotations.get(ll_index-1).equals("")){
                                                                    if (!bErrorAnnotation){
                                                                        ls_desc_annotations.set(ll_index-1,(String)ls_desc_annotations.get(ll_index-1)+ls_to_insert);                                                                            
                                                                        li_num_lines_annotation++;
                                                                    }
                                                                    if (ldt_dates_annotations.get(ll_index-1)!=null)
                                                                        ldt_dates_annotations.set(ll_index-1,ld_date_annotation); 
                                                                    if (li_flag_bolletino.get(ll_index-1)!=null)
                                                                        li_flag_bolletino.set(ll_index-1,new Integer(li_flag_bol)); 
                                                                    if (li_flag_diagrama.get(ll_index-1)!=null)
                                                                        li_flag_diagrama.set(ll_index-1,new Integer(li_flag_dia));
                                                                }else{
                                                                    if (!bErrorAnnotation)
                                                                    {
                                                                        if (!ls_to_insert.equals(""))
                                                                        {
                                                                            ls_desc_annotations.set(ll_index-1,(String)ls_desc_annotations.get(ll_index-1)+String.valueOf((char)13)+String.valueOf((char)10)+ls_to_insert);
                                                                            li_num_lines_annotation++;
                                                                        }
                                                                        else
                                                                        {
                                                                            CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_ANOTATION)+"\r\n"+linea);
                                                                        }
                                                                    }
                                                                }
                                                            }                                                                    
                                                                                                                            
                                                            // When the line count is ahead of the order list the
                                                            // current line still has to be recorded: first the
                                                            // sequence check against the number kept from the
                                                            // previous line, then, with no error, the text and
                                                            // raw line are appended.
                                                            if (li_num_lines_annotation > ls_desc_annotations_order.size()){
                                                                if (!bErrorAnnotation)
                                                                {
                                                                    //Verificar secuencial
                                                                    if (ld_date_annotation.equals(ld_date_prev) && li_num_annotation <= li_num_annotation_old){
                                                                        ll_anotation_error++;    
                                                                        li_num_lines_annotation --;
                                                                        lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                        CenBdiImportMeasureHelper.saveLog(fich_log, lsFila+((CenBdiResourceBundle)_errorBundle).getString(ERROR_SECUENCIAL)+":"+System.getProperty("line.separator")+linea);
                                                                        bErrorAnnotation = true;
                                                                        li_num_annotation = li_num_annotation_old;
                                                                    }
                                                                                 
                                                                    if (!bErrorAnnotation)
                                                                    {
                                                                        ls_desc_annotations_order.add(ls_to_insert);
                                                                        vLinesAnnotations.add(linea);
                                                                    }
                                                                }
                                                                                
                                                                //Código de equipo sin equivalencia
                                                                if (ll_id_secuencial_elemento==-1)
                                                                {
                                                                    String[] arguments = {ls_code_prev};
                                                                    if (!lbErrorDelimitador){
                                                                        ll_anotation_error++;                    
                                                                        CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_ANOTATION_EQUIV, arguments)+System.getProperty("line.separator")+linea);
                                                                        bErrorAnnotation = true;   
                                                                    }
                                                                }
                                                            }else if (ls_desc_annotations_order.get(li_num_lines_annotation-1).equals("")){
                                                                if (!bErrorAnnotation)
                                                                {
                                                                    ls_desc_annotations_order.set(li_num_lines_annotation-1,ls_to_insert); 
                                                                    vLinesAnnotations.add(linea);
                                                                }
                                                                //Código de equipo sin equivalencia
                                                                if (ll_id_secuencial_elemento==-1)
                                                                {
                                                                    String[] arguments = {ls_code_prev};
                                                                    if (!lbErrorDelimitador){
                                                                        ll_anotation_error++;                    
                                                                        CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_ANOTATION_EQUIV, arguments)+System.getProperty("line.separator")+linea);
                                                                        bErrorAnnotation = true;   
                                                                    }
                                                                }
                                                            }else if (!linea.trim().equals("")){
                                                                logInstance.info("Empty Line");
                                                            }else if (ll_id_secuencial_elemento==-1){
                                                                String[] arguments = {ls_code_prev};
                                                                if (!lbErrorDelimitador){
                                                                    ll_anotation_error++;                    
                                                                    CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_ANOTATION_EQUIV, arguments)+System.getProperty("line.separator")+linea);
                                                                    bErrorAnnotation = true;   
                                                                }
                                                            }
                                                        }else{
                                                            //Nueva fecha: se guarda la anotacion anterior
                                                            GcqsQuerySystem querySystem = null;
                                                            // New date: the previous annotation is written
                                                            // before this line opens a new one. Its element is
                                                            // looked up, and here a missing element is itself
                                                            // logged as an equivalence error.
                                                            ResultSet rset = null;   
                                                            Vector vArgumentsQuery = new Vector();
                                                            Vector vArgumentsList = new Vector();
                                                            vArgumentsQuery.addElement(ls_code_prev);
                                                            vArgumentsList.add(vArgumentsQuery);
                                                            querySystem = new GcqsQuerySystem (_METHOD_NAME,vArgumentsList,rq.getUser().getId(),rq.getUser().getName(),rq.getProfile().getId(),rq.getLanguage().getLanguageCode(),rq.getCountry().getCountryCode());
                                                            querySystem.setConnection(conn);
                                                            querySystem.execute();
                                                            rset = querySystem.getResultSet (_METHOD_NAME);  
                                                            if (rset.next())
                                                            {
                                                                ls_cod_funcional = rset.getString("COD_FUNCIONAL");                                                                            
                                                                ls_nom_funcional  = rset.getString("NOM_FUNCIONAL");     
                                                                ls_cod_func_padre  = rset.getString("COD_FUNCIONAL_PADRE");   
                                                                ll_id_secuencial_elemento= rset.getInt("ID_SECUENCIAL_ELEMENTOS");      
                                                            }
                                                            else{
                                                                ls_cod_funcional = "";                                                                            
                                                                ls_nom_funcional  = "";                                                                        
                                                                ls_cod_func_padre  = "";        
                                                                ll_id_secuencial_elemento= -1;
                                                                String[] arguments = {ls_code_prev};
                                                                if (!lbErrorDelimitador){
                                                                    ll_anotation_error++;                    
                                                                    CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_ANOTATION_EQUIV, arguments)+System.getProperty("line.separator")+linea);
                                                                    bErrorAnnotation = true;   
                                                                }
                                                            }                                                                                                       
                                                            rset.close();
                                                            querySystem.closeStatements();
    
                                                            // The last slot is rebuilt from the order list
                                                            // exactly as in the element-change flush, assigning
                                                            // the queried name and id to it.
                                                            ll_index = ls_desc_annotations.size();
                                                            if (ll_index > 0)
                                                            {    
                                                                if (ls_desc_annotations.get(ll_index-1) != null && !ls_desc_annotations.equals(""))
                                                                    ls_desc_annotations.set(ll_index-1,"");
                                                            }
                                                                        
                                                            for (li = 0;li< ls_desc_annotations_order.size();li++){         
                                                                String sAux = (String) ls_desc_annotations_order.get(li);
                                                                String sAux2 = "";
        
                                                                ll_index = ls_desc_annotations.size();
                                                                sAux2 = (String) ls_desc_annotations.get(ll_index-1);
                                                                if (sAux2.equals(""))
                                                                {                                                            
                                                                    sAux2+=sAux;
                                                                    ls_desc_annotations.set(ll_index-1,sAux2); 
                                                                }
                                                                else
                                                                {                                                                                
                                                                    sAux2+=String.valueOf((char)13)+String.valueOf((char)10)+sAux;
                                                                    ls_desc_annotations.set(ll_index-1,sAux2);   
                                                                }
                                                                if (ls_nombre_elemento.size() >= (ll_index)){
                                                                    if (ls_nombre_elemento.get(ll_index-1) != null)
                                                                        ls_nombre_elemento.set(ll_index-1,ls_nom_funcional);
                                                                    else
                                                                        ls_nombre_elemento.add(ls_nom_funcional);
                                                                }else
                                                                    ls_nombre_elemento.add(ls_nom_funcional);
                                                                                
                                                                if (ll_id_secuencial_elementos.size() >= (ll_index)){
                                                                    if (ll_id_secuencial_elementos.get(ll_index-1) != null)
                                                                        ll_id_secuencial_elementos.set(ll_index-1,new Integer(ll_id_secuencial_elemento));
                                                                    else
                                                                        ll_id_secuencial_elementos.add(new Integer(ll_id_secuencial_elemento));
                                                                }else
                                                                    ll_id_secuencial_elementos.add(new Integer(ll_id_secuencial_elemento));
                                                            } 
                                                            ll_index = ls_desc_annotations.size();                                                                               
                                                                    
                                                            // Nothing is inserted for the first date of an
                                                            // element because ld_date_prev is still null. Empty
                                                            // slots are removed with the index stepped back;
                                                            // after each insert whose id is not -1 all buffers
                                                            // are emptied and ll_index is set to 0.
                                                            if (ld_date_prev != null){
                                                                for (li = 0; li< ls_desc_annotations.size();li++){                                                                                                                                                     
                                                                    if (ls_desc_annotations.get(li) != null && !ls_desc_annotations.get(li).equals("")){
                                                                        Vector vAnotacion = new Vector();
                                                                        //Insert
                                                                        vAnotacion.add(ls_nombre_elemento.get (li));
                                                                        vAnotacion.add(ll_id_secuencial_elementos.get(li));
                                                                        vAnotacion.add(ls_desc_annotations.get(li));
                                                                        vAnotacion.add(li_flag_bolletino.get(li));
                                                                        vAnotacion.add(li_flag_diagrama.get(li));
                                                                        vAnotacion.add(Integer.toString(li_num_lines_annotation));                                                    
                                                                        liberarConexionSap("conn", connSap);
                                                                        connSap = obtenerConexionSap("conn", _errorBundle); 
                                                                        if (!ll_id_secuencial_elementos.get(li).equals(new Integer("-1"))){
                                                                            ll_anotation_imported+=CenBdiImportMeasureHelper.insertAnnotation(connSap, vAnotacion,vLinesAnnotations,(Date) ldt_dates_annotations.get(li),header,_errorBundle,fich_log);                                                    
                                                                            li_num_lines_annotation = 0;
                                                                            ls_desc_annotations = new Vector(); 
                                                                            vLinesAnnotations = new Vector(); 
                                                                            ls_desc_annotations_order= new Vector();
                                                                            ldt_dates_annotations = new Vector();    
                                                                            ls_nombre_elemento = new Vector(); 
                                                                            ll_id_secuencial_elementos = new Vector(); 
                                                                            li_flag_bolletino=new Vector();
                                                                            li_flag_diagrama=new Vector();
                                                                            ll_index=0;
                                                                        }
                                                                    }else{
                                                                        ls_desc_annotations.remove(li);
                                                                        li--;
                                                                    }
                                                                }   
                                                            }                                                                   
                                                                                                                                                                                                                                                                                                                
                                                            // Opens the annotation for the new date: the text
                                                            // becomes a new slot, the line is counted and the
                                                            // order list restarts empty.
                                                            if (!bErrorAnnotation)
                                                            {
                                                                if (!ls_to_insert.equals(""))
                                                                {
                                                                    ls_desc_annotations.add(ls_to_insert);
                                                                    li_num_lines_annotation++;
                                                                }
                                                                ls_desc_annotations_order = new Vector();
                                                            }
                                                                                
                                                            // An empty text on a new date is logged as not
                                                            // imported and marks the line as an annotation
                                                            // error.
                                                            if ((ls_to_insert == null || ls_to_insert.equals("")) && !lbErrorDelimitador){
                                                                ll_anotation_error++;                    
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_ANOTATION)+"\r\n"+linea);
                                                                bErrorAnnotation = true;   
                                                            }
                                                            // The accepted line is recorded in the order list,
                                                            // then the date and both flags are stored for the
                                                            // slot: an existing position is overwritten and a
                                                            // missing one appended, keeping the date and flag
                                                            // vectors aligned with ls_desc_annotations.
                                                            if (!bErrorAnnotation)
                                                            {
                                                                if (li_num_lines_annotation > ls_desc_annotations_order.size()){                                                                    
                                                                    if (!bErrorAnnotation)
                                                                    {
                                                                        ls_desc_annotations_order.add(ls_to_insert);
                                                                        vLinesAnnotations.add(linea);
                                                                    }
                                                                }else if (li_num_lines_annotation > 0){
                                                                    if (ls_desc_annotations_order.get(li_num_lines_annotation-1).equals("") && !bErrorAnnotation){
                                                                        ls_desc_annotations_order.set(li_num_lines_annotation-1,ls_to_insert);    
                                                                        vLinesAnnotations.add(linea);
                                                                    }
                                                                }
                                
                                                                //Aqui no compruebo duplicidad en fecha solo pongo nueva fecha
                                                                if (ldt_dates_annotations.size() > ll_index){                                                                   
                                                                    if (ldt_dates_annotations.get(ll_index-1) != null)
                                                                        ldt_dates_annotations.set(ll_index-1,ld_date_annotation); 
                                                                    else
                                                                        ldt_dates_annotations.add(ld_date_annotation);   
                                                                    if (li_flag_bolletino.get(ll_index-1) != null)
                                                                        li_flag_bolletino.set(ll_index-1,new Integer(li_flag_bol)); 
                                                                    else
                                                                        li_flag_bolletino.add(new Integer(li_flag_bol));    
                                                                    if (li_flag_diagrama.get(ll_index-1) != null)
                                                                        li_flag_diagrama.set(ll_index-1,new Integer(li_flag_dia)); 
                                                                    else
                                                                        li_flag_diagrama.add(new Integer(li_flag_dia));
                                                                }else{
                                                                    ldt_dates_annotations.add(ld_date_annotation);
                                                                    li_flag_bolletino.add(new Integer(li_flag_bol));
                                                                    li_flag_diagrama.add(new Integer(li_flag_dia));
                                                                }
                                
                                                                // ld_date_prev moves only on error-free lines, so a
                                                                // rejected line does not change how the following
                                                                // lines are grouped.
                                                                if (!bErrorAnnotation){
                                                                    ld_date_prev = ld_date_annotation;                                    
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }else{
                                                // Reached when a measurement line has already
                                                // followed annotation lines: pending buffers are
                                                // dropped without inserting and the grouping
                                                // restarts.
                                                ls_desc_annotations = new Vector();
                                                vLinesAnnotations = new Vector(); 
                                                ls_desc_annotations_order= new Vector(); 
                                                ldt_dates_annotations = new Vector();
                                                li_flag_bolletino=new Vector();
                                                li_flag_diagrama=new Vector();
                                                lb_exist_event=false;
                                                ld_date_prev=null;
                                            }
                                            //Borrado de datos
                                            ld_date=null;                  
                                            ls_to_insert = null;
                                        }else if(ls_type.equals("ENDE")){
                                            // Runs transformDates only when no 09 date was parsed
                                            // since the last flush; bDate is not cleared here.
                                            if (bDate==false){
                                                transformDates(ldt_dates_annotations);
                                            }
                                            //Obtengo el codigo del elemento
                                            GcqsQuerySystem querySystem = null;
                                            ResultSet rset = null;   
                                            Vector vArgumentsQuery = new Vector();
                                            Vector vArgumentsList = new Vector();                                                    
                                            vArgumentsQuery.addElement(ls_code_prev);
                                            vArgumentsList.add(vArgumentsQuery);                                                    
                                            querySystem = new GcqsQuerySystem (_METHOD_NAME,vArgumentsList,rq.getUser().getId(),rq.getUser().getName(),rq.getProfile().getId(),rq.getLanguage().getLanguageCode(),rq.getCountry().getCountryCode());
                                            querySystem.setConnection(conn);
                                            querySystem.execute();
                                            rset = querySystem.getResultSet (_METHOD_NAME);                                                                             
                                            if (rset.next()){
                                                ls_cod_funcional = rset.getString("COD_FUNCIONAL");                                                                            
                                                ls_nom_funcional  = rset.getString("NOM_FUNCIONAL");    
                                                ls_cod_func_padre = rset.getString("COD_FUNCIONAL_PADRE");
                                                ll_id_secuencial_elemento= rset.getInt("ID_SECUENCIAL_ELEMENTOS");        
                                            }
                                            else{
                                                ls_cod_funcional = "";                                                                            
                                                ls_nom_funcional = "";     
                                                ls_cod_func_padre= "";  
                                                ll_id_secuencial_elemento= -1;
                                            }                                                                                                       
                                            rset.close();
                                            querySystem.closeStatements();
                                                                                                            
                                            // The last slot is emptied and its name and id reset
                                            // before the order list is joined into it, growing the
                                            // name and id vectors when they are shorter than the
                                            // slot list.
                                            ll_index = ls_desc_annotations.size();
                                            //Guardamos la anotacion anterior
                                            if (ll_index > 0){                                                                                
                                                ls_desc_annotations.set(ll_index-1,"");
                                                        
                                                if (ls_nombre_elemento.size() >= (ll_index)){
                                                    ls_nombre_elemento.set(ll_index-1,"");
                                                }else
                                                    ls_nombre_elemento.add("");
                                                        
                                                if (ll_id_secuencial_elementos.size() >= (ll_index)){
                                                    ll_id_secuencial_elementos.set(ll_index-1,new Integer(-1)); 
                                                }else
                                                    ll_id_secuencial_elementos.add(new Integer(-1)); 
                                            }
                                                    
                                            // Unlike the other flushes, this join also handles an
                                            // empty slot list by appending the first text and the
                                            // element name and id as new entries.
                                            for (li = 0;li< ls_desc_annotations_order.size();li++){         
                                                String sAux = (String) ls_desc_annotations_order.get(li);
                                                String sAux2 = "";
                                                ll_index = ls_desc_annotations.size();
                                                if (ll_index > 0)
                                                {
                                                    sAux2 = (String) ls_desc_annotations.get(ll_index-1);
                                                }
                                                else
                                                {
                                                    sAux2 = "";
                                                }                                                        
                                                if (sAux2.equals(""))
                                                {                                                            
                                                    sAux2+=sAux;
                                                    if (ll_index > 0)
                                                        ls_desc_annotations.set(ll_index-1,sAux2);
                                                    else
                                                        ls_desc_annotations.add(sAux2);
                                                }else{                                                                                
                                                    sAux2+=String.valueOf((char)13)+String.valueOf((char)10)+sAux;
                                                    if (ll_index > 0)
                                                        ls_desc_annotations.set(ll_index-1,sAux2);
                                                    else
                                                        ls_desc_annotations.add(sAux2);
                                                }
                                                if (ll_index > 0)
                                                {
                                                    if (ls_nombre_elemento.get(ll_index-1) != null)
                                                        ls_nombre_elemento.set(ll_index-1,ls_nom_funcional);
                                                }
                                                else
                                                    ls_nombre_elemento.add(ls_nom_funcional);
                                                        
                                                if (ll_index > 0)
                                                {
                                                    if (ll_id_secuencial_elementos.get(ll_index-1) != null)
                                                        ll_id_secuencial_elementos.set(ll_index-1,new Integer(ll_id_secuencial_elemento));
                                                }
                                                else
                                                    ll_id_secuencial_elementos.add(new Integer(ll_id_secuencial_elemento));
                                            }  
                                                    
                                            // Writes each slot: over 1500 characters counts an
                                            // annotation error and is skipped, empty slots are
                                            // removed with the index stepped back, and the rest
                                            // are inserted on a fresh second connection unless the
                                            // id is -1.
                                            for (li = 0; li< ls_desc_annotations.size();li++){        
                                                String sAux = (String)ls_desc_annotations.get(li);                                                            
                                                if (sAux.length()>1500)
                                                {         
                                                    ls_param_error.add("");  
                                                    ll_anotation_error++;                    
                                                    CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_SIZE_ANNOTATION)+"\r\n"+sAux);
                                                    bErrorAnnotation = true;   
                                                }
                                                else if (ls_desc_annotations.get(li) != null && !ls_desc_annotations.get(li).equals("")){         
                                                    Vector vAnotacion = new Vector();
                                                    //Insert
                                                    vAnotacion.add(ls_nombre_elemento.get (li));
                                                    vAnotacion.add(ll_id_secuencial_elementos.get(li));
                                                    vAnotacion.add(ls_desc_annotations.get(li));
                                                    vAnotacion.add(li_flag_bolletino.get(li));
                                                    vAnotacion.add(li_flag_diagrama.get(li));
                                                    vAnotacion.add(Integer.toString(li_num_lines_annotation));                                                    
                                                    liberarConexionSap("conn", connSap);
                                                    connSap = obtenerConexionSap("conn", _errorBundle); 
                                                    if (!ll_id_secuencial_elementos.get(li).equals(new Integer("-1"))){
                                                        ll_anotation_imported+=CenBdiImportMeasureHelper.insertAnnotation(connSap, vAnotacion,vLinesAnnotations,(Date) ldt_dates_annotations.get(li),header,_errorBundle,fich_log);                                                    
                                                    }                                                        
                                                }else{
                                                    ls_desc_annotations.remove(li);
                                                    li--;
                                                }
                                            }  
                                                        
                                            //Inicializo
                                            li_num_lines = 0;
                                            // Buffers, dates, flags and the event marker are reset
                                            // so the next block starts with no pending annotation.
                                            ls_desc_annotations = new Vector();
                                            vLinesAnnotations = new Vector(); 
                                            ls_desc_annotations_order = new Vector();
                                            ldt_dates_annotations = new Vector();
                                            li_flag_bolletino=new Vector();
                                            li_flag_diagrama=new Vector();
                                            lb_exist_event=false;
                                            ld_date_prev=null;
                                        }
                                    }else{
                                        boolean bIm1 = false;
                                        // Records that a measurement line followed annotation
                                        // lines of an open block, which sends later *INM lines of
                                        // the file to the discard branch.
                                        if (li_num_lines > 0)
                                            lb_line_detect = true;
                                        //Obtengo la fecha y luego posiciones 
                                        ll_pos_ini = findLimit(linea,ll_pos_ini,true);
                                        ll_pos_fin = findLimit(linea,ll_pos_ini,false);
                                        // li_num_pass counts attributes of the line; pass 1 is the
                                        // date attribute and every later pass a measurement.
                                        li_num_pass = 0;
                                        while(lb_loop){
                                            // Cleared for every attribute, so only the line-level
                                            // lbErrorDelimitadorLine survives across attributes of
                                            // the same line.
                                            lbErrorDelimitador = false;
                                            ls_attrib = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos_ini-2,ll_pos_ini);
                                            if (ll_pos_fin != -1)
                                                ls_value = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos_ini,ll_pos_fin+1);
                                            else
                                                ls_value = "";
                                            li_num_pass ++;
                                                    
                                            // strAux is set once per line to the text from
                                            // position 1 up to and including the first attribute
                                            // value; it gives context to the numeric-format
                                            // message.
                                            if (strAux == null)
                                                strAux = CenBdiImportMeasureHelper.subStringLikePb(linea, 1, linea.indexOf(ls_value)) + ls_value;
    
                                            if (li_num_pass == 1){ //Es la fecha
                                                if (ls_attrib.equals("01")){                                     
                                                    // *IM1 date value layout: positions 9 to 18 are the
                                                    // measurement code, 19 to 25 the date as month code,
                                                    // two-digit year and day (for example "GEN2415"),
                                                    // and 26 to 29 the time as hhmm. ls_fecha is
                                                    // everything from 19 without the closing delimiter
                                                    // and must be 11 characters long.
                                                    if (ls_type.equals("*IM1")){
                                                        String sAux = "";
                                                        sAux = CenBdiImportMeasureHelper.subStringLikePb(ls_value,19);                                                                
                                            
                                                        ls_fecha =CenBdiImportMeasureHelper.subStringLikePb(sAux,0,sAux.length()-1);
                                                        ls_date = CenBdiImportMeasureHelper.subStringLikePb(ls_value,19,26);
                                                        lsDelRight = CenBdiImportMeasureHelper.subStringLikePb(ls_value,ls_value.length()-1,ls_value.length());
                                                        lsDelLeft = CenBdiImportMeasureHelper.subStringLikePb(ls_value,0,1);
                                                        ls_time = CenBdiImportMeasureHelper.subStringLikePb(ls_value,26,30);
                                                        ls_measure = CenBdiImportMeasureHelper.subStringLikePb(ls_value,9,19);
                                                    }
                                                                                                                
                                                    // *IOR has no measurement code in the date value:
                                                    // the date is at positions 9 to 15 and the time at
                                                    // 16 to 19.
                                                    if (ls_type.equals("*IOR"))                                                            
                                                    {                                     
                                                        String sAux = "";
                                                        sAux = CenBdiImportMeasureHelper.subStringLikePb(ls_value,9);          
                                                        lsDelRight = CenBdiImportMeasureHelper.subStringLikePb(ls_value,ls_value.length()-1,ls_value.length());
                                                        lsDelLeft = CenBdiImportMeasureHelper.subStringLikePb(ls_value,0,1);
                                                        ls_fecha = CenBdiImportMeasureHelper.subStringLikePb(sAux,0,sAux.length()-1);
                                                        ls_date = CenBdiImportMeasureHelper.subStringLikePb(ls_value,9,16);
                                                        ls_time = CenBdiImportMeasureHelper.subStringLikePb(ls_value,16,20);
                                                    }
                            
                                                    // *IGI carries a date only: the right delimiter is
                                                    // expected at position 16, the time is fixed at
                                                    // "0800", and "0000" is appended to ls_fecha so the
                                                    // 11-character test passes; messages remove those
                                                    // four characters again.
                                                    if (ls_type.equals("*IGI"))
                                                    {                                     
                                                        String sAux = "";
                                                        sAux = CenBdiImportMeasureHelper.subStringLikePb(ls_value,9);          
                                                        lsDelRight = CenBdiImportMeasureHelper.subStringLikePb(ls_value,16,17);

                                                        lsDelLeft = CenBdiImportMeasureHelper.subStringLikePb(ls_value,0,1);
                                                        ls_fecha = CenBdiImportMeasureHelper.subStringLikePb(sAux,0,sAux.length()-1) + "0000";
                                                        ls_date = CenBdiImportMeasureHelper.subStringLikePb(ls_value,9,16);
                                                        ls_time = "0800";
                                                    }
                                                            
                                                    // A delimiter mismatch on the date attribute rejects
                                                    // the whole line: lbErrorDelimitadorLine makes the
                                                    // attribute loop end after this pass, so none of its
                                                    // values are stored.
                                                    if (!lsDelLeft.equals(ls_left) || !lsDelRight.equals(ls_right))
                                                    {
                                                        lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                        lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);
                                                        lsMensajeError = lsFila+lsMensaje+" "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                        CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                        lbErrorDelimitador = true;
                                                        lbErrorDelimitadorLine = true;
                                                        ls_error ="";
                                                        bErrorIm = true;
                                                    }
                                                    if (!lbErrorDelimitadorLine)
                                                    {
                                                        String sAux = "";
                                                        ls_month = CenBdiImportMeasureHelper.subStringLikePb(ls_date,0,3);
                                                        sAux = ls_month;
                                                        ls_month = changeMonth(ls_month);
                                        
                                                        // Example: "GEN2415" has its month code replaced by
                                                        // "01", giving "012415", so the month is 1, the year
                                                        // 2024 through the 30 pivot, and the day 15.
                                                        ls_date = String_helper.replace(ls_date,sAux,ls_month);
                                                        ll_year = new Integer (CenBdiImportMeasureHelper.subStringLikePb(ls_date,2,4)).intValue();
                                                        if (ll_year < 30)
                                                            ll_year = new Integer("20"+CenBdiImportMeasureHelper.subStringLikePb(ls_date,2,4)).intValue();
                                                        else
                                                            ll_year = new Integer("19"+CenBdiImportMeasureHelper.subStringLikePb(ls_date,2,4)).intValue();
                                                        ll_month = new Integer (CenBdiImportMeasureHelper.subStringLikePb(ls_date,0,2)).intValue()-1;
                                                        ll_day = new Integer (CenBdiImportMeasureHelper.subStringLikePb(ls_date,4,6)).intValue();
                                    
                                                        ll_hour = 0;
                                                        ll_minute = 0;
                                                        ll_second= 0;
                                                    
                                                        lc_aux.set(ll_year, ll_month, ll_day, ll_hour, ll_minute, ll_second);
                                                        lc_aux.set(Calendar.MILLISECOND,0);
                                                        // This midnight date is only tested for null and
                                                        // kept for the legal-time message format; a valid
                                                        // line gets its real date from getDateTZLenient.
                                                        ld_date = lc_aux.getTime();
    
                                                        ll_hour = new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_time,0,2)).intValue();
                                                        ll_minute = new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_time,2,4)).intValue();
                                                        // The hour and minute from the time text feed
                                                        // verifyDate together with the one-based month and
                                                        // the line's time zone.
                                                        boolean [] bFecha = CenBdiImportMeasureHelper.verifyDate(ll_year, ll_month+1, ll_day,ll_hour,ll_minute,tzTimeZone);
                                                                
                                                        // Accepts hour values up to 24 and minutes up to 59,
                                                        // and requires ls_fecha of exactly 11 characters;
                                                        // the stored date is then built in the line's time
                                                        // zone by getDateTZLenient.
                                                        if (ld_date != null && ll_hour < 25 && ll_minute < 60 && ls_fecha.length() == 11)
                                                        {
                                                            ld_date = CenBdiImportMeasureHelper.getDateTZLenient(ll_day, ll_month, ll_year, ll_hour, ll_minute, ll_second, lIdTimeZone);
                                                            // A failed date check flags the line; the message is
                                                            // assembled now and saved after this pass by the
                                                            // lb_date_error branch.
                                                            if (!bFecha[0])
                                                            {
                                                                lb_date_error = true;
                                                                bErrorIm = true;
                                                                ls_param_error.add("");
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DATE_FORMAT);

                                                                lsDate = ls_cod_dam+ls_fecha;
                                                                if (ls_type.equals("*IGI"))
                                                                {
                                                                    ls_error = lsFila+lsMensaje+" "+lsDate.substring(0,lsDate.length()-4);
                                                                }else
                                                                    ls_error = lsFila+lsMensaje+" "+lsDate;
                                                            }
                                                            else if (!bFecha[1]) //Hora no valida por el cambio de hora legal
                                                            {         
                                                                // Legal-time failure: each remaining attribute other
                                                                // than 35 adds a line with the ls_cod_dam code, its
                                                                // value and the date and time, for example
                                                                // "02:30:00"; the lines are joined with CR LF and
                                                                // saved one by one later.
                                                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                                                                String sDateError = sdf.format(ld_date);
                                                                NumberFormat nf = new DecimalFormat("00");
                                                                String sTimeError = nf.format(ll_hour) + ":" + nf.format(ll_minute) + ":00";
                                                                        		
                                                                lbErrorHoraLegal = true;
                                                                bErrorIm = true;
                                                                ls_param_error.add("");
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(HORALEGAL)+" "+((CenBdiResourceBundle)_errorBundle).getString(MEDIDANOIMPORTADA) + " ";

                                                                // The scan starts from the closing delimiter of the
                                                                // date attribute, so only measurement attributes are
                                                                // listed.
                                                                ll_pos_ini_del=ll_pos_fin;                                                    
                                                                ll_pos_ini_del = findLimit(linea,ll_pos_ini_del,true);
                                                                while (ll_pos_ini_del != -1)
                                                                {
                                                                    String lsAttrib = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos_ini_del-2,ll_pos_ini_del);                                    
                                            
                                                                    ll_pos_fin_del = findLimit(linea,ll_pos_ini_del,false);
                                                                    // lsValor excludes both delimiters, unlike ls_value
                                                                    // elsewhere.
                                                                    lsValor = linea.substring(ll_pos_ini_del+1,ll_pos_fin_del);
                                                                    ll_pos_ini_del = findLimit(linea,ll_pos_fin_del,true);
                                                                                
                                                                    //El atributo 35 no se informa como error
                                                                    if (!lsAttrib.equals("35")){
                                                                        lsDate = "cod_eq = " + ls_cod_dam + " - " + "valore = " + lsValor + " - " +  "data = " + sDateError + " " + sTimeError;                                            
                                                                        ls_error =ls_error + lsFila+lsMensaje+lsDate+ "\r\n";
                                                                    }                                                                                                                    
                                                                }
                                                            }
                                                        }
                                                        else if (!bFecha[0])
                                                        {
                                                            // Reached when the hour, minute or length test
                                                            // failed and verifyDate also rejected the date; when
                                                            // the test fails but the date passes, no message is
                                                            // raised here.
                                                            lb_date_error = true;
                                                            bErrorIm = true;
                                                            ls_param_error.add("");
                                                            lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                            lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DATE_FORMAT);

                                                            lsDate = ls_cod_dam+ls_fecha;
                                                            if (ls_type.equals("*IGI"))
                                                            {
                                                                ls_error = lsFila+lsMensaje+" "+lsDate.substring(0,lsDate.length()-4);
                                                            }else
                                                                ls_error = lsFila+lsMensaje+" "+lsDate;
                                                        }
                                                    }
                                                }
                                            }else{    
                                                //Medidas
                                                if (ls_value.charAt(0)==ls_left.charAt(0) && ls_value.charAt(ls_value.length()-1)==ls_right.charAt(0)){
                                                    lb_error = false;
                                                    // Allowed measurement codes: *IM1 takes 34 and 35,
                                                    // *IOR 32 and 33, and *IGI 15 to 30; any other code
                                                    // is a format error that flags the line.
                                                    if (ls_type.equals("*IM1"))
                                                    {
                                                        if (!ls_attrib.equals("34") && !ls_attrib.equals("35")){
                                                            if (!lbErrorDelimitador && !lbErrorHoraLegal){
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT);  
                                                                        
                                                                lsMensajeError = lsFila+lsMensaje+" "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                            }
                                                                    
                                                            lb_error = true;
                                                            bErrorIm = true;
                                                        }
                                                    }else if (ls_type.equals("*IOR"))
                                                    {
                                                        // For *IOR an extra message naming the attribute
                                                        // code is written before the row-numbered one.
                                                        if (!ls_attrib.equals("32") && !ls_attrib.equals("33")){  
                                                            CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT)+" "+ls_attrib+"\r\n"+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length()));                            
                                                            if ((!lbErrorDelimitador && !lbErrorHoraLegal) == true){
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT);  
                                                                        
                                                                lsMensajeError = lsFila+lsMensaje+" "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                            }
                                                                    
                                                            lb_error = true;
                                                            bErrorIm = true;
                                                        }
                                                    }
                                                    else if(ls_type.equals("*IGI"))
                                                    {
                                                        if (!(ls_attrib.equals("15") || ls_attrib.equals("16") || ls_attrib.equals("17") || ls_attrib.equals("18")
                                                            || ls_attrib.equals("19") || ls_attrib.equals("20") || ls_attrib.equals("21") || ls_attrib.equals("22")
                                                            || ls_attrib.equals("23") || ls_attrib.equals("24") || ls_attrib.equals("25") || ls_attrib.equals("26")
                                                            || ls_attrib.equals("27") || ls_attrib.equals("28") || ls_attrib.equals("29") || ls_attrib.equals("30")))
                                                        { 
                                                            if ((!lbErrorDelimitador && !lbErrorHoraLegal) == true)
                                                            {
                                                                String[] sParamError = new String[1];
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                // The message argument joins the ls_cod_dam code,
                                                                // "-GI" and the rejected attribute code.
                                                                sParamError[0] = "" + ls_cod_dam + "-GI" + ls_attrib;
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT_GI, sParamError);  
                                                                lsMensajeError = lsFila+lsMensaje+"\r\n* "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                            }
                                                            lb_error = true;
                                                            bErrorIm = true;                                                            
                                                        }
                                                    }
                                                    // Valid values add one to ll_total; for types other
                                                    // than *IM1 the measurement code is the last two
                                                    // characters of the type plus the attribute, so *IOR
                                                    // attribute 32 gives "OR32", later prefixed with the
                                                    // ls_cod_dam code and "-".
                                                    if (!lb_error && !lb_date_error && !lbErrorHoraLegal){
                                                        ll_total ++;  
                                                        if (!ls_type.equals("*IM1"))
                                                            ls_measure = CenBdiImportMeasureHelper.subStringLikePb(ls_type,ls_type.length()-2,ls_type.length())+ls_attrib;
                                                        // bIm1 records that attribute 34 was seen on this
                                                        // line, which lets a following attribute 35 change
                                                        // the flag of the measurement just added.
                                                        if (ls_type.equals("*IM1") && ls_attrib.equals("34"))
                                                        {
                                                            bIm1 = true;
                                                        }
                                                        if (ls_type.equals("*IM1") && ls_attrib.equals("35"))
                                                        {                                                                        
                                                            //El atributo 35 es la bandera de la medida anterior, no cuenta como medida
                                                            ll_total --;
                                                            // Attribute 35 replaces the default flag of the last
                                                            // stored measurement. Example: "=3;" gives 3, while
                                                            // "=-1;" and "=2,5;" both give 5, the latter because
                                                            // "2.5" fails Integer.parseInt.
                                                            if (!bErrorIm)
                                                            {
                                                                int iFlag = 0;
                                                                try
                                                                {
                                                                    iFlag = Integer.parseInt( CenBdiImportMeasureHelper.subStringLikePb(ls_value,1,ls_value.length()-1).trim().replace(',', '.') );
                                                                    if (iFlag < 0){
                                                                        iFlag = 5;    
                                                                    }
                                                                }
                                                                catch (NumberFormatException ex)
                                                                {
                                                                    iFlag = 5;
                                                                }
                                                                finally
                                                                {
                                                                    // The flag is written in the finally block, so it is
                                                                    // applied both after a successful parse and after
                                                                    // the NumberFormatException fallback.
                                                                    if (bIm1 && !ls_value.trim().equals(""))
                                                                    {
                                                                        vFlag.set(vFlag.size()-1, String.valueOf(iFlag));		                                                                            
                                                                    }	                                                                            
                                                                }
                                                            }
                                                        }
                                                        else
                                                        {
                                                            // Measurement codes become the ls_cod_dam code, "-"
                                                            // and the code built above, or the ten-character
                                                            // code of the *IM1 date attribute.
                                                            ls_measure = ls_cod_dam + "-" + ls_measure;
                                                            // The value between the delimiters is trimmed and
                                                            // its comma turned into a dot before the numeric
                                                            // test, so "=12,5;" is stored as "12.5".
                                                            if (ls_value != null && !ls_value.equals("") && isNumber(CenBdiImportMeasureHelper.subStringLikePb(ls_value,1,ls_value.length()-1).trim().replace(',', '.'))){
                                                                vFinal.add(ls_measure.trim());
                                                                vFinal.add(CenBdiImportMeasureHelper.subStringLikePb(ls_value,1,ls_value.length()-1).trim().replace(',', '.'));
                                                                vFinal.add(Integer.toString(liFila));
                                                                vFinal.add(ls_measure.trim());
                                                                        
                                                                try {
                                                                    // getInfoMeasure receives vFinal with the four
                                                                    // entries just added; its second result element
                                                                    // becomes the fifth entry, and "" is stored when it
                                                                    // is null or the call throws, so each measurement
                                                                    // keeps five entries.
                                                                    lsResult= CenBdiImportMeasureHelper.getInfoMeasure(conn, _errorBundle, header, logInstance,ls_measure.trim(),vFinal);
                                                                    if (lsResult[1] == null)
                                                                        vFinal.add("");
                                                                    else
                                                                        vFinal.add(lsResult[1]);
                                                                }catch (CenBusinessRuleException e) {
                                                                    vFinal.add("");
                                                                    e.printStackTrace();                                
                                                                }
                                            
                                                                // Every stored measurement gets flag "5" and the
                                                                // line date; a later attribute 35 may overwrite the
                                                                // flag.
                                                                vFlag.add ("5");
                                                                vDates.add((Date)ld_date);
                                                            }else{
                                                                lb_error = true;
                                                                bErrorIm = true;
                                                                if ((!lbErrorDelimitador && !lbErrorHoraLegal) == true){
                                                                    lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                    lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_LINE_FORMAT);  
                                                                    lsMensajeError = lsFila+lsMensaje+" "+strAux+ls_attrib+ls_value;    
                                                                    CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                }                            
                                                            }
                                                        }
                                                    }else{
                                                        // Values that failed a check still count toward the
                                                        // total, except *IM1 attribute 35.
                                                        if (!ls_type.equals("*IM1") || !ls_attrib.equals("35"))
                                                        {
                                                            ll_total ++;
                                                        }
                                                    }
                                                } 
                                            }
                                            //Buscar siguiente posicion                                
                                            ll_pos_ini = ll_pos_fin;
                                            // The trailing scan starts from the closing delimiter
                                            // of the attribute just handled.
                                            ll_pos_ini_del=ll_pos_ini;  
                                            ll_pos_fin_del=ll_pos_fin;                  
    
                                            // Repeats the delimiter test on the last date
                                            // attribute read when the line was not already
                                            // rejected for it and the scan has not reached the end
                                            // of the line.
                                            if (!lbErrorDelimitadorLine && (finLinea < linea.length() && (!lsDelLeft.equals(ls_left) || !lsDelRight.equals(ls_right))))
                                            {
                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);    
                                                lsMensajeError = lsFila+lsMensaje+" "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                lbErrorDelimitador = true;
                                                ls_error="";
                                            }
                                                    
                                            //Comprobacion de los delimitadores del resto de la linea
                                            while (finLinea < linea.length())
                                            {
                                                // Scans each remaining attribute for the header
                                                // delimiters; finLinea reaches the end of the line
                                                // in the first pass, so the scan runs once per line.
                                                // Example: with "<" and ">" declared, "34=5;" is
                                                // found through its "=" and counted as a delimiter
                                                // error.
                                                ll_pos_ini_del = ll_pos_fin_del;
                                                if (ll_pos_ini_del >= 0)
                                                {
                                                    // When no further opening delimiter exists the scan
                                                    // ends; an *IM1 line adds one to the total at that
                                                    // point because its attribute is still the date
                                                    // attribute 01.
                                                    ll_pos_ini_del = findLimit(linea,ll_pos_ini_del,true);                            
                                                    if (ll_pos_ini_del == -1)
                                                    {
                                                        finLinea = linea.length();
                                                        if(ls_type.equals("*IM1")&& ls_attrib.equals("01"))
                                                        {
                                                            ll_total ++;
                                                        }
                                                    }
                                                    if(finLinea != linea.length())
                                                    {
                                                        ll_pos_fin_del = findLimit(linea,ll_pos_ini_del,false);
                                                        if (ll_pos_fin_del > 0)                                                    
                                                        {
                                                            String lsMediciones = CenBdiImportMeasureHelper.subStringLikePb(linea,ll_pos_ini_del,ll_pos_fin_del+1);
                                                            int ll_pos_ini_del_sub = 0,ll_pos_fin_del_sub = lsMediciones.length();
                                                            // The sub-scan looks at the first delimiter of this
                                                            // attribute text, which must be the left delimiter.
                                                            ll_pos_ini_del_sub = findLimit(lsMediciones,ll_pos_ini_del_sub,true);
                                                            lsValor = CenBdiImportMeasureHelper.subStringLikePb(lsMediciones,ll_pos_ini_del_sub,ll_pos_ini_del_sub+1);
                                                            if (!lsValor.equals(ls_left))
                                                            {
                                                                if (!lbErrorDelimitadorLine)
                                                                {
                                                                    lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                    lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);
                                                                    lsMensajeError = lsFila+lsMensaje+" "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                                    CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                }
                                                                lbErrorDelimitador = true;
                                                                iLineDelimError ++; 
                                                                ll_total ++;    
                                                                // Each bad delimiter adds one to the total, but an
                                                                // *IM1 line counts at most once: the counter is held
                                                                // at 1 and extra increments are undone.
                                                                if (ls_type.equals("*IM1")){
                                                                    lbErrorDelimitadorLine = true;
                                                                    if (iLineDelimError > 1)
                                                                        ll_total --;
                                                                    iLineDelimError = 1;
                                                                }                                                            
                                                                ls_error="";
                                                                        
                                                            }else{
                                                                ll_pos_fin_del_sub = findLimit(lsMediciones,ll_pos_ini_del_sub,false);
                                                                if (ll_pos_fin_del_sub > 0)
                                                                {   
                                                                    lsValor = lsMediciones.substring(ll_pos_fin_del_sub,ll_pos_fin_del_sub+1);
                                                                    if (!lsValor.equals(ls_right))
                                                                    {
                                                                        if (!lbErrorDelimitadorLine)
                                                                        {
                                                                            lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                            lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);
                                                                            lsMensajeError = lsFila+lsMensaje+" "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                                            CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                        }
                                                                        lbErrorDelimitador = true;
                                                                        iLineDelimError ++;    
                                                                        ll_total ++;  
                                                                        if (ls_type.equals("*IM1")){
                                                                            lbErrorDelimitadorLine = true;
                                                                            if (iLineDelimError > 1)
                                                                                ll_total --;
                                                                            iLineDelimError =1;
                                                                        }       
                                                                        ls_error="";
                                                                    }else
                                                                        if (lbErrorDelimitadorLine)                                                                           
                                                                        {                                                                       
                                                                            iLineDelimError ++;                                                                         
                                                                            ll_total ++;   
                                                                            if (ls_type.equals("*IM1"))
                                                                            {                                                                        
                                                                                if (iLineDelimError > 1)
                                                                                    ll_total --;
                                                                                iLineDelimError =1;
                                                                            }                                                          
                                                                        }                                                            
                                                                }                                                                
                                                            }  
                                                            // Continues after the closing delimiter just
                                                            // checked.
                                                            finLinea = 1 + ll_pos_fin_del;
                                                        }
                                                        else
                                                        {
                                                            // No closing delimiter after an opening one logs a
                                                            // single delimiter error and ends the attribute
                                                            // loop.
                                                            if (!lbErrorDelimitadorLine)
                                                            {
                                                                lsFila = ((CenBdiResourceBundle)_errorBundle).getString(FILA)+" "+liFila+" - ";
                                                                lsMensaje = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_DELIMITADOR);    
                                                                lsMensajeError = lsFila+lsMensaje+" "+CenBdiImportMeasureHelper.subStringLikePb(linea,1,linea.length());
                                                                CenBdiImportMeasureHelper.saveLog(fich_log, lsMensajeError);
                                                                lbErrorDelimitador = true;
                                                                lb_loop = false;
                                                                ls_error="";
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                    
                                            // Moves to the next attribute unless the line was
                                            // rejected; without a further opening delimiter the
                                            // loop ends.
                                            if (!lbErrorDelimitadorLine){
                                                if (ll_pos_ini >= 0)
                                                    ll_pos_ini = findLimit(linea,ll_pos_ini,true);
                                                ll_pos_fin = findLimit(linea,ll_pos_ini,false);                        
                                                if (ll_pos_ini < 0)
                                                    lb_loop = false;
                                                // Legal-time messages were joined with CR LF; each
                                                // piece is saved as its own log line and ls_error is
                                                // cleared. Example: "A\r\nB\r\n" saves "A" and then
                                                // "B".
                                                if (lbErrorHoraLegal){
                                                    //Se guarda cada linea de error por separado
                                                    int liPosIniSaltoLinea = 0;
                                                    int liPosFinSaltoLinea = 0;
                                                    String lsErr = "";
                                                    liPosFinSaltoLinea = ls_error.indexOf("\r\n",liPosIniSaltoLinea);
                                                            
                                                    while (liPosFinSaltoLinea != -1){
                                                        lsErr = ls_error.substring(liPosIniSaltoLinea,liPosFinSaltoLinea);
                                                        CenBdiImportMeasureHelper.saveLog(fich_log, lsErr);
                                                        liPosIniSaltoLinea = liPosFinSaltoLinea+2;
                                                        liPosFinSaltoLinea = ls_error.indexOf("\r\n",liPosIniSaltoLinea);
                                                    }                                                                                                                        
                                                    ls_error = "";
                                                }
                                                else if (lb_date_error && !ls_error.equals("")){
                                                    CenBdiImportMeasureHelper.saveLog(fich_log, ls_error);
                                                    ls_error = "";
                                                }
                                            }
                                            else{
                                                lb_loop = false;
                                            }
                                        } 
                                    }                    
                                    //Resetear las posiciones
                                    ll_pos_ini = 0;
                                    // Positions and the loop flag are reset so the next line is
                                    // scanned from its start.
                                    ll_pos_fin = 0;
                                    lb_loop = true;
                                }
                                        
                                //Se guardan las anotaciones pendientes
                                if (bDate==false){
                                    // End of file: pending annotations are written the same way as
                                    // at ENDE, joining the order list into the last slot and
                                    // inserting each slot unless it exceeds 1500 characters or its
                                    // id is -1.
                                    transformDates(ldt_dates_annotations);
                                }                                         
                                ll_index = ls_desc_annotations.size();
                                // The join below reads the last slot, so it expects at least one
                                // slot whenever the order list is non-empty.
                                if (ll_index > 0){
                                    ls_desc_annotations.set(ll_index-1,"");
                                }
                                                
                                for (li = 0;li< ls_desc_annotations_order.size();li++){         
                                    String sAux = (String) ls_desc_annotations_order.get(li);
                                    String sAux2 = "";
                                    ll_index = ls_desc_annotations.size();  
                                    sAux2 = (String) ls_desc_annotations.get(ll_index-1);
                                                    
                                    if (sAux2.equals(""))
                                    {                                                            
                                        sAux2+=sAux;
                                        ls_desc_annotations.set(ll_index-1,sAux2); 
                                    }else{
                                        sAux2+=String.valueOf((char)13)+String.valueOf((char)10)+sAux;
                                        ls_desc_annotations.set(ll_index-1,sAux2);
                                    }
                                }  
                                                
                                for (li = 0; li< ls_desc_annotations.size();li++){        
                                    String sAux = (String) ls_desc_annotations.get(li);
                                    if (sAux.length()>1500){         
                                        ls_param_error.add("");
                                        CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_SIZE_ANNOTATION)+"\r\n"+sAux);
                                        bErrorAnnotation = true;   
                                    }
                                    else{         
                                        Vector vAnotacion = new Vector();
                                        //Insert
                                        vAnotacion.add(ls_nombre_elemento.get (li));
                                        vAnotacion.add(ll_id_secuencial_elementos.get(li));
                                        vAnotacion.add(ls_desc_annotations.get(li));
                                        vAnotacion.add(li_flag_bolletino.get(li));
                                        vAnotacion.add(li_flag_diagrama.get(li));
                                        vAnotacion.add(Integer.toString(li_num_lines_annotation));                                                    
                                        liberarConexionSap("conn", connSap);
                                        connSap = obtenerConexionSap("conn", _errorBundle); 
                                        if (!ll_id_secuencial_elementos.get(li).equals(new Integer("-1")))
                                            CenBdiImportMeasureHelper.insertAnnotation(connSap, vAnotacion,vLinesAnnotations,(Date) ldt_dates_annotations.get(li),header,_errorBundle,fich_log);
                                    }                                                    
                                }  
                            }else{
                                //Fichero sin cabecera CHIAVE
                                ls_error = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_CHIAVE)+"\r\n";
                                CenBdiImportMeasureHelper.saveLog(fich_log, ls_error);
                            }
            
                            // lb_date_error belongs to the last processed line, since it is reset
                            // for every line.
                            if (lb_date_error && !ls_error.equals(""))
                            {
                                CenBdiImportMeasureHelper.saveLog(fich_log, ls_error);
                                bErrorAnnotation = true;   
                            }
                            // The first connection is returned to the pool and reacquired before
                            // the measurement insert, and the header is pointed at the new
                            // connection so the helper uses the same one.
                            liberarConexion("conn", conn);
                            conn = obtenerConexion("conn", _errorBundle);
                            header.setConn(conn);
                            // All measurements of the file are written in this one call; its
                            // return value adds to the imported count reported by endLog.
                            ll_imported +=CenBdiImportMeasureHelper.insertMeasureWithFlags(conn,vFinal,vFlag,vDates,header,_errorBundle,fich_log,result);                        
            
                            try {     
                                // endLog writes the totals for measurements and annotations; the
                                // reader is then closed and the file renamed from ".open" to
                                // ".proc".
                                lbAnotation = true;
                                CenBdiImportMeasureHelper.endLog(fich_log, ll_total, ll_imported, _errorBundle, lbAnotation, li_total_anotation, ll_anotation_imported, lUserIdFile);
        
                                frFile.close(); //Cerramos el fichero
                                File newFile = new File( rutadir + "/" + file_car +".proc"); //Cambio la extensión
                                oFile.renameTo(newFile);
                                // The flag is set whatever renameTo returns, so the finally block
                                // will not mark this file ".ko".
                                bFileRenamedToProcExtension = true;
        
                                //Y borro el path
                                oFilePath.delete();
                                oFilePath = null;    
                            }catch (IOException ex) {
                                ex.printStackTrace();
                            }     
                        }
                    }catch (SQLException e)
                    {
                        // Errors inside one file are only logged here; the loop goes on with the
                        // next entry and the finally block below marks this file ".ko".
                        logInstance.error("Error ["+e.toString()+"]");
                        new CenBusinessRuleException(-100,CEN_ERR_OPERATING_DB,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),Exception_helper.getStackTrace(e));

                    }catch (BusinessRuleException e)
                    {
                        logInstance.error("Error ["+e.toString()+"]");
                    }catch (Exception e)
                    {
                        logInstance.error("Error ["+e.toString()+"]");
                        new CenBusinessRuleException(-100,CEN_ERR_EXECUTING_METHOD,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD),Exception_helper.getStackTrace(e));
                    }finally {     
                        // A claimed file that did not reach the ".proc" rename is logged with the
                        // part of its name after the first underscore (for example "u1_data.car"
                        // gives "data.car") and renamed from ".open" to ".ko", and its ".path"
                        // file is deleted.
                        try
                        {                    
                            //Si no se ha procesado se renombra a '.ko'
                            if(!bFileRenamedToProcExtension && oFile != null && file_car != null)
                            {                                            
                                String[] arguments = {file_car.substring(file_car.indexOf('_')+1, file_car.length() )};
                                String sMessage = ((CenBdiResourceBundle)_errorBundle).getString(ERROR_IMPORT_FILE, arguments);                                                    
                                CenBdiImportMeasureHelper.saveLog(fich_log, sMessage);

                                File newFile = new File( rutadir + "/" + file_car +".ko"); //Cambio la extensión                
                                oFile.renameTo(newFile);
                            
                                if (frFile != null)
                                    frFile.close();
                                //Y borro el path
                                oFilePath.delete();
                                oFilePath = null;
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }        
                }
            }
                        
            // Each per-user log is closed after all files, which flushes the buffered writer; this
            // runs only when the loop ends without an exception.
            for (int i=0; i< vLogs.size(); i++){
                PrintWriter fich_log_aux = (PrintWriter) vLogs.get(i);
                if (fich_log_aux !=null){
                    fich_log_aux.close();
                }
            }
            
        }catch (SQLException e)
        {
            // Errors outside the per-file try, such as setup failures or the empty directory, end
            // the run; BusinessRuleException is rethrown unchanged and the others are wrapped with
            // code -100.
            logInstance.error("Error ["+e.toString()+"]");
            throw new CenBusinessRuleException(-100,CEN_ERR_OPERATING_DB,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),Exception_helper.getStackTrace(e));
        }catch (BusinessRuleException e)
        {
            logInstance.error("Error ["+e.toString()+"]");
            throw e;
        }catch (Exception e)
        {
            logInstance.error("Error ["+e.toString()+"]");
            throw new CenBusinessRuleException(-100,CEN_ERR_EXECUTING_METHOD,((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD),Exception_helper.getStackTrace(e));            
        }finally {
            // Both connections are returned to the pool whether the run succeeded or failed, and
            // the buffered log is dumped.
            liberarConexion("conn", conn);
            liberarConexionSap("conn", connSap);
            logInstance.dump();           
        }
    }    
    
    /**
     * Reads a date written as two-digit day, month code and two-digit year from positions 1 to 7
     * of the line. Example: "X15GEN24" gives "15GEN24", month "01", year 2024 and the string
     * "2024-01-15" handed to DateHelper.stringToDate. A ParseException is logged as a header
     * format error and null returned, as is a day outside 1 to 31; a non-numeric day throws
     * NumberFormatException out of the method.
     */
    public static Date readDate( PrintWriter fich_log, String linea, ResourceBundle _errorBundle) throws ParseException
    {        
        Date d_date = null;                
        String s_date = CenBdiImportMeasureHelper.subStringLikePb(linea,1,8);
        String month = changeMonth(CenBdiImportMeasureHelper.subStringLikePb(s_date,2,5));
        
        try {
            if (!month.equals("")){ 
                //Obtengo el dia, el mes y el año                
                String day = CenBdiImportMeasureHelper.subStringLikePb(s_date,0,2);
                Integer aux = Integer.valueOf(day);
                if (aux.intValue()>0 && aux.intValue()<=31){
                    // The year is the two digits from position 5, with the same pivot as
                    // elsewhere: below 30 is 20xx, otherwise 19xx.
                    String year = CenBdiImportMeasureHelper.subStringLikePb(s_date,5);
                    if(Integer.parseInt(year)<30)
                        year = "20" + CenBdiImportMeasureHelper.subStringLikePb(s_date, 5);
                    else
                        year = "19" + CenBdiImportMeasureHelper.subStringLikePb(s_date, 5); 
                    
                    aux = Integer.valueOf(CenBdiImportMeasureHelper.subStringLikePb(s_date,6,7));
                    if (aux.intValue()>=0 && aux.intValue()<=99){                    
                        String strDate = year+"-"+month+"-"+day;
                        d_date = DateHelper.stringToDate(strDate);
                    }
                }
            }            
        }catch (ParseException e) {
        	CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)_errorBundle).getString(ERROR_FORMAT_HEAD)+" "+linea);
        }                
        return d_date;
    }
    
    /**
     * Maps the twelve three-letter codes GEN, FEB, MAR, APR, MAG, GIU, LUG, AGO, SET, OTT, NOV and
     * DIC to "01" through "12" by exact, case-sensitive match; any other text, including lower
     * case, gives "00". Callers subtract one from the result, so "00" becomes month -1 in a
     * lenient Calendar, which is December of the year before.
     */
    private static String changeMonth(String month)
    {
        String ret_month;
        if (month.equals("GEN")) 
            ret_month = "01";
        else if (month.equals("FEB")) 
            ret_month = "02";
        else if (month.equals("MAR")) 
            ret_month = "03";
        else if (month.equals("APR")) 
            ret_month = "04";
        else if (month.equals("MAG")) 
            ret_month = "05";
        else if (month.equals("GIU")) 
            ret_month = "06";
        else if (month.equals("LUG")) 
            ret_month = "07";
        else if (month.equals("AGO")) 
            ret_month = "08";
        else if (month.equals("SET")) 
            ret_month = "09";
        else if (month.equals("OTT")) 
            ret_month = "10";
        else if (month.equals("NOV")) 
            ret_month = "11";
        else if (month.equals("DIC")) 
            ret_month = "12";
        else 
            ret_month = "00";     
            
        return ret_month;    
    }
    
    /**
     * Reads the DocumFileReadServlet property into the static field and traces it; main calls it
     * once before opening connections.
     */
    private static void loadConfiguration()
    {
        PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
        Properties propiedades = propertiesLoader.getProperties( _SZ_FILE_PROPERTIES );
        _DocumFileReadServlet = propiedades.getProperty( "DocumFileReadServlet" );
        Log.getInstance().trace(_DocumFileReadServlet);
    }

    /**
     * Uses Double.parseDouble, so besides plain decimals it accepts forms such as "1e3", "NaN" or
     * text with surrounding spaces; a comma decimal fails, which is why callers replace commas
     * with dots first. A null argument throws NullPointerException, which is not caught.
     */
    private static boolean isNumber(String cadena) {
        try {
            Double.parseDouble(cadena);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }
    
    /**
     * Returns the date an annotation is stored under. A verifyDate failure gives null; an event
     * date from attribute 09 is returned as is, already in server time. Otherwise the first day of
     * the month named by the code (for example "GEN24" gives 1 January 2024) is used, or the last
     * day of that month when an event exists with the same month code, and the result is converted
     * from the line's time zone to server time.
     */
    private static Date getDateAnnotation(Date adt_date, boolean ab_exist_event, String als_code_date, String als_code_date_event, 
    		boolean ab_annotation_date_error, long lIdTimeZone) throws BusinessRuleException, NumberFormatException, ParseException{
        Date ld_date= null;
        String ls_day = "", ls_month = "", ls_time = "", ls_year = "", ls_hour = "", ls_minute = "", ls_second = "";
        Calendar lc_aux = Calendar.getInstance();
        Boolean convertTz = true;

        if(ab_annotation_date_error) {
            ld_date = null;
        } else {
            if(adt_date!=null) {
                //La fecha del evento ya esta en hora del servidor
                ld_date = adt_date;
                // Stops the conversion below because the event date was already converted when
                // attribute 09 was parsed.
                convertTz = false;
            } else if (adt_date == null && ab_exist_event==false) {
                // No event in this element: the annotation falls on the first day of the coded
                // month, at midnight in the default time zone.
                ls_day = "01";
                ls_month = CenBdiImportMeasureHelper.subStringLikePb(als_code_date,0,3);
                ls_month = changeMonth(ls_month);
                ls_year = CenBdiImportMeasureHelper.subStringLikePb(als_code_date,3,5);
                if(Integer.parseInt(ls_year) < 30)
                    ls_year = "20" + CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 3,5);
                else
                    ls_year = "19" + CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 3,5);
                lc_aux.set(Integer.parseInt(ls_year),Integer.parseInt(ls_month) -1 , Integer.parseInt(ls_day), 0, 0, 0 );
                lc_aux.set(Calendar.MILLISECOND,0);
                ld_date = lc_aux.getTime();
                    
            } else if (adt_date == null && ab_exist_event==true && !als_code_date_event.equals(als_code_date)){
                // An event exists but for another month code, so this annotation still takes the
                // first day of its own month.
                ls_day = "01";
                ls_month = CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 0, 3);
                ls_month = changeMonth(ls_month);
                ls_year = CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 3, 5);
                if(Integer.parseInt(ls_year) < 30)
                    ls_year = "20" + CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 3, 5);
                else
                    ls_year = "19" + CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 3, 5);
                lc_aux.set(Integer.parseInt(ls_year), Integer.parseInt(ls_month) - 1, Integer.parseInt(ls_day), 0, 0, 0);
                lc_aux.set(Calendar.MILLISECOND, 0);
                ld_date = lc_aux.getTime();
            } else if (adt_date == null && ab_exist_event==true && als_code_date_event.equals(als_code_date)){
                // Same month code as the event: the date moves to the last day of that month.
                // Example: "FEB24" gives 1 February 2024 and then 29 February 2024.
                ls_day = "01";
                ls_month = CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 0, 3);
                ls_month = changeMonth(ls_month);
                ls_year = CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 3, 5);
                if(Integer.parseInt(ls_year) < 30)
                    ls_year = "20" + CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 3, 5);
                else
                    ls_year = "19" + CenBdiImportMeasureHelper.subStringLikePb(als_code_date, 3, 5);
                lc_aux.set(Integer.parseInt(ls_year), Integer.parseInt(ls_month) - 1, Integer.parseInt(ls_day), 0, 0, 0);
                lc_aux.set(Calendar.MILLISECOND, 0);
                ld_date = lc_aux.getTime();
                ld_date = getLastDayOfMonth(ld_date);
            }
            if (convertTz) {
            	ld_date = CenBdiTimeZoneHelper.getInstance().convertToServerDateByIdTimeZone(ld_date, lIdTimeZone);
            }
        }
        return ld_date;
    }
    
    //Si todas las fechas son dia 1 se pasan al ultimo dia de su mes
    private static void transformDates (Vector adt_dates) throws BusinessRuleException{
        // Checks every date first and only moves them when all are on day 1; an empty vector
        // passes the check and is left as is. Each moved date keeps its hour, minute and second;
        // example: 1 February 2024 08:00 and 1 March 2024 00:00 become 29 February 2024 08:00 and
        // 31 March 2024 00:00.
        Date ld_date_last_day = null;
        Date ld_date_aux = null;
        Calendar cAux = Calendar.getInstance();
        int ll_index = -1, ll_month = -1, ll_day = -1, ll_year = -1, ll_num_days = -1;
        boolean lb_first_day = false;

        lb_first_day = true;
        for (ll_index = 0;ll_index < adt_dates.size() && lb_first_day;ll_index++){
                        
            ld_date_aux = (Date) adt_dates.get (ll_index);
            cAux.setTime(ld_date_aux);
            if (cAux.get(Calendar.DAY_OF_MONTH) != 1)
                lb_first_day = false;
        }
        
        if (lb_first_day){
            for (ll_index = 0;ll_index < adt_dates.size() && lb_first_day;ll_index++){
                Calendar cAux2 = Calendar.getInstance();
                ld_date_aux = (Date) adt_dates.get (ll_index);
                cAux.setTime(ld_date_aux);
                // getLastDayOfMonth returns midnight, so the time of the original date is copied
                // back onto the new day.
                ld_date_last_day = getLastDayOfMonth(ld_date_aux);            
                cAux2.setTime(ld_date_last_day);
                cAux2.set(Calendar.HOUR_OF_DAY,cAux.get(Calendar.HOUR_OF_DAY));
                cAux2.set(Calendar.MINUTE,cAux.get(Calendar.MINUTE));
                cAux2.set(Calendar.SECOND,cAux.get(Calendar.SECOND));
                adt_dates.set(ll_index, cAux2.getTime());
            }
        }
    }

    //Calcula el ultimo dia del mes contando los dias hasta la misma fecha del mes siguiente
    private static Date getLastDayOfMonth (Date ad_date) throws BusinessRuleException{
        // Example: for 1 February 2024 the same day of the next month is 1 March 2024;
        // getDaysBetweenDates returns 28 for that pair, and day 28 plus 1 gives 29 February 2024.
        // December moves to January of the next year, so 1 December 2024 gives 31 December 2024.
        int ll_index = -1, ll_month = -1,ll_month_aux = -1, ll_day = -1, ll_year = -1,ll_year_aux = -1, ll_num_days = -1;
        Calendar cAux = Calendar.getInstance();
        cAux.setTime(ad_date);

        ll_month = cAux.get(Calendar.MONTH)+1;
        ll_month_aux = ll_month; 
        ll_day = cAux.get(Calendar.DAY_OF_MONTH);
        ll_year = cAux.get(Calendar.YEAR);                
        ll_year_aux = ll_year;  
        if (ll_month_aux == 12){
            ll_month_aux = 1;
            ll_year_aux++;
        }else{
            ll_month_aux++;
        }
        cAux.set(ll_year_aux, ll_month_aux -1, ll_day, 0, 0,0);
        cAux.set(Calendar.MILLISECOND,0);
        
        // Built at midnight in the default time zone; when the day does not exist in the next
        // month the lenient Calendar rolls it forward, so 31 January 2024 gives 2 March 2024.
        Date ld_date_next = cAux.getTime(); //Siguiente fecha
        
        ll_num_days = getDaysBetweenDates(new java.sql.Date(ad_date.getTime()),new java.sql.Date(ld_date_next.getTime()));                
        // The result keeps the original year and month and uses the day count plus one as the day,
        // at midnight with zero milliseconds.
        cAux.set(ll_year, ll_month-1, ll_num_days +1, 0, 0,0);
        cAux.set(Calendar.MILLISECOND,0);
        Date ld_last_day = cAux.getTime();
        return ld_last_day;
    }
    
    /**
     * Steps the later of the two dates back one day at a time until both fall on the same calendar
     * day, counting the steps, and returns the count minus one. Example: 1 February and 1 March
     * 2024 need 29 steps and give 28; two dates on the same day give -1, and swapping the
     * arguments gives the same result. The loop runs once per day of difference.
     */
    public static int getDaysBetweenDates(java.sql.Date _fecha1, java.sql.Date _fecha2) throws 
        BusinessRuleException{
        
        int int_cont = 0;
        java.sql.Date date1 = _fecha1, date2 = _fecha2;

        while (compareDate(date1, date2) != 0){
            int_cont++;

            if (compareDate(date1, date2) > 0)
                date1 = calculaFecha(date1, PERIOD_DAILY, -1);
            else
                date2 = calculaFecha(date2, PERIOD_DAILY, -1);
        }

        return int_cont-1;
    }
    
    /**
     * Both sides are truncated with getDate before comparing, so two times on the same day in the
     * default time zone, such as 10:00 and 23:00, give 0; otherwise it returns -1 when the first
     * day is earlier and 1 when it is later.
     */
    public static int compareDate(java.sql.Date _date1, java.sql.Date _date2) throws BusinessRuleException
    {
        //Compara solo el dia; devuelve -2 si alguna fecha es nula
        if (_date1 != null && _date2 != null)
        {
            _date1 = getDate(_date1);
            _date2 = getDate(_date2);
            if (_date1.equals(_date2)){
                return 0;
            }else if(_date1.before(_date2)){
                return -1;
            }else{
                return 1;
            }
        }else{
            return -2;
        }
    }

    //Quita la hora de la fecha
    public static java.sql.Date getDate(java.sql.Date _fechaHora)
    {
        // Formats the date as yyyyMMdd and parses it back, which yields midnight of the same day
        // in the default time zone; example: 15 January 2024 17:45 becomes "20240115" and then 15
        // January 2024 00:00. A new SimpleDateFormat is created on each call.
        java.sql.Date Dat_Fecha = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        String Str_Fecha = formatter.format(_fechaHora);
        try {
            Dat_Fecha = new java.sql.Date(formatter.parse(Str_Fecha).getTime());
        } catch (Exception e) {
            //Si no se puede convertir se devuelve null
        }
        return Dat_Fecha;
    }

    /**
     * Adds n_periodos days when the period code is "DIA" and otherwise returns the same instant as
     * a new java.sql.Date. Calendar.add carries across month and year ends, so 1 March 2024 with
     * -1 gives 29 February 2024.
     */
    public static java.sql.Date calculaFecha(java.sql.Date fecha, String tipoPeriodos, int n_periodos)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(fecha);
        if (tipoPeriodos.equals(PERIOD_DAILY)) {
            calendar.add(Calendar.DAY_OF_MONTH, n_periodos);
        }
        return new java.sql.Date(calendar.getTime().getTime());
    }
}
