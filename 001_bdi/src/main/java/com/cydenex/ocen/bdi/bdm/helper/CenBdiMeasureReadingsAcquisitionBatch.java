package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiStartupInterfacesLauncher;
import com.cydenex.ocen.bdi.persistence.CenbdtLogConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDBPoolStatusPollerDaemon;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase batch que obtiene las Mediciones para las 
 * Interfaces que estén dadas de alta (Adquisición de Mediciones).
 * 
 */
public class CenBdiMeasureReadingsAcquisitionBatch implements IWork {
    // Formato de fecha
    private static final String _szDateParseString = "yyyy-MM-dd:HH:mm:ss";
    // Nombre de la propiedad con su path
    private static final String _szPropertiesString = "ocen.bdi.bdm.CenBdiMeasureReadingsAcquisitionBatch.properties";

    // nombre por defecto del usuario en el properties de configuración
    private static final String _szDefaultUserName = "userName";
    // codigo por defecto del país en el properties de configuración
    private static final String _szDefaultCountryCode = "countryCode";
    // codigo por defecto del idioma en el properties de configuración
    private static final String _szDefaultLanguageCode = "languageCode";
    // codigo por defecto del string de conexion a la B.D. en el properties de configuración
    private static final String _szDefaultConnectionString = "dbProfile";
    // Nombre de la clase para el lenguaje
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    
    // Error durante la operación con la base de datos
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    // Error ejecutando el método
    private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
    // Nombre del Batch para utilizar en el log de auditoría
    private static final String _BATCH_PROCESSS_NAME = 
        "CenBdiMeasureReadingsAcquisitionBatch";
    
    // Indicativo para forzar la salida del Batch
    private static boolean bForceExitBatch = false;
    // Código de la propiedad para forzar la salida del batch (3100)
    private static final long _FORCE_EXIT_BATCH_REF_CODE = 3100; 
    
    // ArrayList con la fecha y periodicidades de periodo
    private ArrayList lstInterfacePeriods = null;
    // la fecha actual de ejecución
    private String szActualDate = null;
    // instancia de la fecha en tipo Timestamp
    private Timestamp dtActualDate = null;

    // Usuario para la ejecución
    private User stUser = null;
    // Perfil del usuario
    private Profile stProfile = null;
    // idioma de la ejecución
    private Language stLanguage = null;
    // país para la ejecución
    private Country stCountry = null;
    // registra todos los datos para un pedido
    private CenRqHeaderData stHeader = null;
    
    // instancia del Pool de conexiones
    private Pool dbPool = null;
    
    // instancia del la conexión seleccionada del Pool 
    private Connection conn = null;
    
    // String de conexión a la B.D.
    private String szDBConnectionString = null;
    
    // instancia del bundle para cargar el lenguaje
    private ResourceBundle errorBundle = null;
    
    // instancia para el Log de auditoría
    private Log logInstance = null;
    
    /**
     * Constructor por defecto que inicializa los datos esenciales para 
     * la ejecución del Batch.
     * 
     * @param szDate la fecha para la cual ejecutar el Batch en tipo String
     * @param lstInterfacePeriodsArgs ArrayList con las periodicidades
     * 
     * @throws BusinessRuleException en caso de error
     */
    public CenBdiMeasureReadingsAcquisitionBatch(String szDate, 
        ArrayList lstInterfacePeriodsArgs) 
        throws BusinessRuleException {
        
        // All setup happens here, including the user lookup, the date parse and the force-exit
        // read. A failure stops construction before anything is scheduled.
        this.initializeDefaultInfo(szDate, lstInterfacePeriodsArgs);
    }

    /**
     * Inicializa toda la información necesaria para la ejecución del Batch.
     * Abre una sesión a la B.D., instancia el perfil por defecto, la fecha 
     * actual de ejecución para el Proceso, etc.
     * 
     * @param szDate la fecha para la cual ejecutar el Batch en tipo String
     * @param lstInterfacePeriodsArgs ArrayList con las periodicidades
     * 
     * @throws BusinessRuleException en caso de error
     */
    private void initializeDefaultInfo(String szDate, 
        ArrayList lstInterfacePeriodsArgs) 
        throws BusinessRuleException {
        
        // instancia para el parser de fecha
        SimpleDateFormat fmtDateFormatter = null;
        // instancia para leer la configuración del Batch
        Properties ptyAcquisitionBatch = null;
        // información de la propiedad leida del archivo de configuración
        String szPropertiesData = null;
        // resultado de la búsqueda del usuario
        Vector vTempUsers = null;
        // para leer el dato de la propiedad
        String forceExitValue ="";
        
        // instancia para el parser de fecha
        fmtDateFormatter = new SimpleDateFormat(_szDateParseString);
        
        
        // inicializo la instancia del Log
        this.logInstance = Log.getInstance();
        // instancio el ArrayList con los datos del período
        this.lstInterfacePeriods = new ArrayList();
        // inicializo el Usuario
        this.stUser = new User();
        // inicializo el Profile
        this.stProfile = new Profile();
        // inicializo el Lenguaje
        this.stLanguage = new Language();
        // inicializo el Country
        this.stCountry = new Country();
        // inicializo el registro del Encabezado
        this.stHeader = new CenRqHeaderData();
        
        // leo el archivo de configuración que tiene los datos por defecto
        ptyAcquisitionBatch = PropertiesLoader.getInstance().
            getProperties(_szPropertiesString);
        
        // Instancia el Usuario con el cual esta ejecutado el Batch
        // leo el nombre del Usuario
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultUserName);
        // verifico que tenga dato
        if (szPropertiesData == null) {
            // The name stays unset and only a warning is written. The later user lookup decides
            // whether construction fails.
            this.logInstance.warning("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                    "] Error: User Login not found");
        } else {
            this.stUser.setName(szPropertiesData);
        }
        
        // Instancia el country con el cual esta ejecutado el Batch
        // leo el código del país
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultCountryCode);
        // verifico que tenga dato
        if (szPropertiesData == null) {
            this.logInstance.warning("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                    "] Error: Country not found");
        } else {
            this.stCountry.setCountryCode(szPropertiesData);
        }

        // Instancia el lenguaje con el cual esta ejecutado el Batch
        // leo el código del idioma
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultLanguageCode);
        // verifico que tenga dato
        if (szPropertiesData == null) {
            // A missing language or country code reaches the Locale constructor below as null.
            // That constructor throws NullPointerException, and it sits outside the try block.
            this.logInstance.warning("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                    "] Error: Language not found");
        } else {
            this.stLanguage.setLanguageCode(szPropertiesData);
        }

        // Obtiene la conexión a la base de datos desde el properties
        // leo el string de conexión a la B.D.
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultConnectionString);
        // verifico que tenga dato
        if (szPropertiesData == null) {
            // Without dbProfile, conn and dbPool stay null. setAutoCommit then throws
            // NullPointerException, which the Throwable handler converts, and the finally has
            // nothing to free.
            this.logInstance.warning("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                    "] Error: Connection not found");
        } else {
            // dejo para toda la clase el String de conexión
            this.szDBConnectionString = szPropertiesData;
            // inicializo la instancia del Pool de conexión
            this.dbPool = Pool.getInstance();
            // obtengo la conexión a la B.D. una vez verificado que tenga datos 
            // el String de conexión
            this.conn = this.dbPool.getConnection(szPropertiesData, this.getClass().getName());
        }
        
        // carga el bundle para el lenguaje seleccionado
        this.errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(this.stLanguage.getLanguageCode(), 
            this.stCountry.getCountryCode()));
        
        // inicializo el perfil del Usuario
        this.stHeader.setUser(this.stUser);
        // inicializo el perfil del Usuario con el stProfile vacio
        this.stHeader.setProfile(this.stProfile);
        // inicializo el lenguaje de la ejecución
        this.stHeader.setLanguage(this.stLanguage);
        // inicializo el país de la ejecución
        this.stHeader.setCountry(this.stCountry);
        
        // BEGIN TRANSACTION
        try {
            // Auto-commit is turned off before any read on this connection.
            try {
                // deshabilito la transacción automatica
                this.conn.setAutoCommit(false);
            } catch (SQLException sqle) {
                this.logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                    "]: Error al deshabilitar el AutoCommit [" + sqle.toString() + "]");
                
                throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, 
                    CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
            }
            
            // verifica con el login del Usuario que exista el Usuario en la B.D.
            try {
                // busco en la B.D. GCSS_USER el login que instancié anteriormente
                vTempUsers = GcssUser.search(this.conn, 
                    "LOGIN_NAME = '" + escapeSqlLiteral(this.stUser.getName()) + "'", "");
            } catch (SQLException sqle) {
                this.logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                    "]: Error al buscar el usuario [" + sqle.toString() + "]");
                
                throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, 
                    CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
            }
        
            // si encontró el Usuario lo instancio en el stHeader.
            // sino, generará un error.
            if (vTempUsers == null || vTempUsers.size() <= 0) {
                // Reached when the search returns null or no rows. Otherwise only the first
                // matching user's id is taken.
                this.logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                    "]: Error: User not found.");
                
                throw new CenBusinessRuleException(-100, 
                    "UserNotFound", "User [" + this.stUser.getName() + "] not found");
            } else {
                // cargo el ID del Usuario con el cual ejecuto el proceso 
                this.stUser.setId(((GcssUser)vTempUsers.elementAt(0)).getUserId());
                
                // Builds the list that run works on. Element 0 is the parsed Timestamp and
                // elements 1 onward are the periodicity strings in argument order, so a date and
                // two periodicities give 3 elements. identifyProcess casts element 1 to String, so
                // this layout must be kept. The formatter is lenient by default, so an
                // out-of-range field rolls into the next one instead of failing. Only text that
                // does not fit the pattern reaches the ParseException branch.
                try {
                    // dejo la fecha en el formato indicado para posteriormente 
                    // generar un tipo Date 
                    this.szActualDate = szDate;
                    // dejo el tipo Timestamp para el proceso 
                    this.dtActualDate = new Timestamp(fmtDateFormatter.parse(this.szActualDate).getTime());
                    // cargo la fecha en el elemento 0 del ArrayList
                    this.lstInterfacePeriods.add(this.dtActualDate);
                    // agrego el resto de los datos del ArrayList de entrada 
                    this.lstInterfacePeriods.addAll(lstInterfacePeriodsArgs);
                }
                catch (ParseException e) {
                    this.logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                        "]: Error [" + e.toString() + "]");
                    this.logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                        "]: El Argumento de entrada: [" + this.szActualDate + 
                        "] NO se corresponde con el formato de fecha :[" + _szDateParseString + "]"); 
                    
                    throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
                        CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
                }
                
                // A failure reading reference code 3100 only logs a warning and construction goes
                // on. The static flag is never set back to false, so once set it stays set for the
                // JVM.
                try {
                    // Obtengo el codigo de la propiedad _FORCE_EXIT_BATCH_REF_CODE 
                    CenbdtRefCodParam bdtRefCodParam = 
                    CenbdtRefCodParam.read(this.conn, _FORCE_EXIT_BATCH_REF_CODE); 
                    
                    // A missing row leaves the flag unchanged.
                    if( bdtRefCodParam !=  null) {
                        // obtengo el codigo de la propiedad _FORCE_EXIT_BATCH
                        forceExitValue = bdtRefCodParam.getCodigo();
                        // compruebo que el valor sea el indicador para forzar la salida
                        // del Batch
                        if (forceExitValue.equals("1")) {
                            bForceExitBatch = true;
                        } 
                    }
                } catch (SQLException sqle) { 
                	// si hay error no lo detengo y muestro un mensaje
                	this.logInstance.warning("Error reading property _FORCE_EXIT_BATCH [" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + sqle.toString() + "]");
                }

            } 
        } catch (CenBusinessRuleException e) {
            // Rethrown as it is, so the Throwable handler below does not wrap it a second time.
            throw e;
        } catch (Throwable th) {
            this.logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                "]: Error [" + th.toString() + "]");
            
            throw Exception_helper.convertToCenBusinessRuleException(th, -100, 
                CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
        }
        finally {
            // Runs on every path, so the constructor never keeps a connection after it returns.
            // run opens its own connection from the kept szDBConnectionString. dbPool is non-null
            // whenever conn is, because both are set in the same branch.
            if (this.conn != null) {
                // cierro la sesión con la B.D.
                this.dbPool.freeConnection(this.szDBConnectionString, 
                    this.getClass().getName(), this.conn);
            }
            this.conn = null;
        }
        
    }

    /**
     * Implementación de la clase IWork. Recibe la fecha y el ArrayList de período
     * para obtener las mediciones.
     * 
     * @return void
     * 
     * @see isf.util.timer.IWork#run()
     */
    public void run() {
        // inicializo el Pool de conexiones
        Pool dbPool = null;
        // instancia de la conexión a la B.D.
        Connection conn = null;
        
        // Opens a new connection, because the constructor already returned its own to the pool.
        try {
            // Llego aquí la primera vez
            this.logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                "]: Inicio del Thread [" + Thread.currentThread().getName() + "]");

            // Inicializo el pool de conexiones
            dbPool = Pool.getInstance(); 
            // Obtiene una conexion a la base
            conn = dbPool.getConnection(this.szDBConnectionString, 
                this.getClass().getName());
            // BEGIN TRANSACTION
            conn.setAutoCommit(false);
            // cargo el dato en el perfil del Usuario
            this.stHeader.setConn(conn);

            // Inicializo el logMonitor para poder escribir con formato
            CenBdiLogMonitor.initExecution(identifyProcess(this.stHeader, this.lstInterfacePeriods));
            
            // arranco el lanzador de interfaces antes de comenzar el Batch
            CenBdiStartupInterfacesLauncher.startup();

            // Información de debug
            this.logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                "]: Thread [" + Thread.currentThread().getName() + "] : " +
                "DataBase Connection established");
            
            // Se llama a la función que obtiene la lectura de mediciones
            CenBdiMeasureReadingsHelper.getBatchMeasurementReadings (
                this.stHeader, this.lstInterfacePeriods);
            
            // escribo el final correcto
            CenBdiLogMonitor.endExecutionOK();
        } 
        catch (CenBusinessRuleException e) {
            // "No measures for the selected interfaces" is logged as a data error but closes the
            // execution as successful. Every other code closes it as failed.
            if ("NoMeasuresFoundForSelectedInterfaces".equals(e.getCode())) {
                CenBdiLogMonitor.dataError(Exception_helper.getStackTrace(e), true);
                CenBdiLogMonitor.endExecutionOK();
            } else {
                CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
                CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage(
                    "Batch de adquisici\u00f3n de mediciones finalizado con errores", e));
            }
        }
        catch (BusinessRuleException e) {
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage(
                "Batch de adquisici\u00f3n de mediciones finalizado con errores", e));
        }
        catch (SQLException e) {
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
            CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage(
                "Batch de adquisici\u00f3n de mediciones finalizado con errores", e));
        }
        catch (Throwable th) {
            CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(th));
            CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage(
                "Batch de adquisici\u00f3n de mediciones finalizado con errores", th));
        } finally {
            // Libero el pool de conexiones
            try{
                // conn is still null when getConnection failed, so nothing is freed.
                if (conn != null) {
                    dbPool.freeConnection(this.szDBConnectionString, this.getClass().getName(), conn);
                }
                conn = null;
            } catch (Exception th){
                this.logInstance.error(Exception_helper.getStackTrace(th));
            }
        }

        // Runs after the finally, so the connection is already released when the log is dumped.
        this.logInstance.trace("Saliendo del Batch, fuerzo salida: [" + bForceExitBatch +"]");
        this.logInstance.dump();
        // si la variable esta seteada fuerzo el exit
        // del Batch
        if (bForceExitBatch) {
            // The flag is static and only the constructor sets it, when reference code 3100 holds
            // exactly "1". The exit status is always 0, even after the error path in the catches
            // above, and the whole JVM stops, not just this work.
            System.exit(0);
        }
    }
    
    // método para identificar qué proceso es el que se está ejecutando.
    private static String identifyProcess(CenRqHeaderData header, List lstPeriods) {
        // Uses only the first periodicity: for periodicity P the searched COD_ALTER is OCENADMP.
        // Falls back to OCENADM when no row matches or the search raises SQLException. When
        // several rows match, the first returned wins.
        String szCode = null;
        String szCodAlter = null;
        List lstCenbdtLogConfig = null;
        
        
        // obtiene el código de la tabla CENBDT_LOG_CONFIG
        // construyo el COD_ALTER
        szCodAlter = "OCENADM" + (String)lstPeriods.get(1);
        
        try {
            // busco el código correspondiente
            lstCenbdtLogConfig = CenbdtLogConfig.search(header.getConn(), 
                "COD_ALTER = '" + escapeSqlLiteral(szCodAlter) + "'", null);
            // si encontraron resultados, me traigo el primero
            if (!lstCenbdtLogConfig.isEmpty()) {
                szCode = ((CenbdtLogConfig)lstCenbdtLogConfig.get(0)).getCode();
            } else {
                // sino, tomo este por defecto.
                szCode = "OCENADM";
            } 
        } catch (SQLException sqle) {
            // tomo este por defecto.
            szCode = "OCENADM";
        }
        
        return szCode;
    }
    
    // duplica las comillas simples para usar el valor dentro de un literal SQL
    private static String escapeSqlLiteral(String szValue) {
        // A null value comes back as null, and the caller's string concatenation then writes the
        // four letters null inside the quotes.
        if (szValue == null) {
            return null;
        }
        // Doubling each quote keeps the value inside one SQL literal, so a'b becomes a''b.
        // replaceAll takes a regex, but a single quote has no special meaning there, and the
        // replacement contains no $ or backslash.
        return szValue.replaceAll("'", "''");
    }
    
    /**
     * Implementación de la clase IWork (metodo no utilizado).
     * 
     * @see isf.util.timer.IWork#release()
     */
    public void release() {
    //No hay operaciones de release
    }

    /**
     * Implementación de la clase IWork. Método que indica que no
     * es deamon.
     * 
     * @see isf.util.timer.IWork#isDaemon()
     */
    public boolean isDaemon() {
        return false; 
    }
    
    /**
     *  Proceso principal de CenBdiMeasureReadingsAcquisitionBatch
     *  
     * Recibe los parametros desde consola:
     * 
     * Date: Date with "yyyy-MM-dd:HH:mm:ss" format
     * Periodicity: One or more periodicity codes
     * 
     * @param args Valor para la consulta u opciones a realizar
     * Por consola se recibirá la fecha y las periodicidades a ser utilizadas para el Batch
     */
    public static void main(String[] args) {

        CenBdiMeasureReadingsAcquisitionBatch stProcessClass = null;
        ArrayList lstInterfacePeriodsArgs =  null;
        CenDBPoolStatusPollerDaemon stPoller = null;
        Log logInstance = null;
        
        // instancio para los datos de los parametros de entrada
        lstInterfacePeriodsArgs =  new ArrayList();
        
        // obtengo la instancia del Log para escribir en el log de auditoría
        logInstance = Log.getInstance();
        
    	try {
            // If the poller cannot be created, the converted exception is discarded, so main logs
            // the error and carries on.
            stPoller = CenDBPoolStatusPollerDaemon.getInstance();
        } catch (Throwable e) {
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                    "]: Error while trying to create Polling Daemon [" +
                    e.toString() + "]");
            // manejo la excepción si es un Throwable
            Exception_helper.convertToCenBusinessRuleException(
                e, -100, CEN_ERR_EXECUTING_METHOD, 
                    CEN_ERR_EXECUTING_METHOD); 
        }
        
        try {
            // verifico que existan por lo menos dos parámetros
            if (args.length <= 1) {
                logInstance.error("Error : Not enough inputs");
                logInstance.error("Usage : CenBdiMeasureReadingsAcquisitionBatch <Date> {<Periodicity> [<Periodicity> ...]} ");
                logInstance.error("\t\tDate: Date with \"yyyy-MM-dd:HH:mm:ss\" format");
                logInstance.error("\t\tPeriodicity: One or more periodicity codes");
                // escribo en el log
                logInstance.dump();
                return;
            }

            // guardo los períodos en un ArrayList
            for (int i = 1; i < args.length; i++) {
                // Arguments from index 1 onward are copied in order, and duplicates are kept.
                lstInterfacePeriodsArgs.add(args[i]);
            }
            
            // Ejecuta el proceso inicial
            stProcessClass = new CenBdiMeasureReadingsAcquisitionBatch(
                    args[0], lstInterfacePeriodsArgs);
            // obtengo el WorkManager para lanzar la ejecución del proceso
            IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
            IWorkManager workManager = workManagerFactory.getWorkManager(
                CenBdiShared.getWorkManagerBatchMedicionesAdquisicion());        
            // main never calls run itself. After scheduling it goes straight to its finally.
            workManager.schedule(stProcessClass);

            logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                "]: Thread " + _BATCH_PROCESSS_NAME + " lanzado");
            
        } catch (BusinessRuleException bre) {
            // As in the other handlers, the converted exception is not thrown, so main never ends
            // with an exception.
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                    "] Error :[" + bre.toString() + "] Extended:[" + bre.getExtendedErrorDescription() + "]");
            // manejo la excepción si es tipo BusinessRuleException
            Exception_helper.convertToCenBusinessRuleException(
                bre, -100, CEN_ERR_EXECUTING_METHOD, 
                    CEN_ERR_EXECUTING_METHOD);
        } catch (WorkException we) {
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                "] Error :[" + we.toString() + "] Thread " + _BATCH_PROCESSS_NAME);
            // manejo la excepción si es un WorkException
            Exception_helper.convertToCenBusinessRuleException(
                we, -100, CEN_ERR_EXECUTING_METHOD, 
                    CEN_ERR_EXECUTING_METHOD);
        } catch (Throwable th) {
            logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                "] Error :[" + th.toString() + "]");
            // manejo la excepción si es un Throwable
            Exception_helper.convertToCenBusinessRuleException(
                th, -100, CEN_ERR_EXECUTING_METHOD,
                CEN_ERR_EXECUTING_METHOD);
        }
        finally {
            // Runs on every path, including the usage return and a failed construction.
            CenDBPoolToFile.printTracePool(_BATCH_PROCESSS_NAME);
            //Escribo el log en el fichero
            logInstance.dump();

        }
    }  
}
