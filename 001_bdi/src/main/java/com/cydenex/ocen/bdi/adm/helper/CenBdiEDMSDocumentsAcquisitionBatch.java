package com.cydenex.ocen.bdi.adm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocExtEdms;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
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
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPCommandInterpreter;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.io.IOException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase encargada de efectuar la adquisici&oacute;n por FTP de los documentos EDMS
 * y su carga en la BBDD de la aplicaci&oacute;n
 */
public class CenBdiEDMSDocumentsAcquisitionBatch implements IWork
{
  /** Nombre del fichero de propiedades que se carga dentro de la clase */
  private static final String _szPropertiesString = "ocen.bdi.adm.CenBdiEDMSDocumentsAcquisitionBatch.properties";
  /** Identificador de la propiedad que almacena el nombre de usuario para la operativa */
  private static final String _szDefaultUserName = "userName";
  /** Identificador de la propiedad que almacena el c&oacute;digo de pa&iacute;s para la operativa */
  private static final String _szDefaultCountryCode = "countryCode";
  /** Identificador de la propiedad que almacena el c&oacute;digo de idioma para la operativa */
  private static final String _szDefaultLanguageCode = "languageCode";
  /** Identificador de la propiedad que almacena el tipo de conexion de BBDD para la operativa */
  private static final String _szDefaultConnectionString = "dbProfile";
  /** Nombre de la clase que encara el bundle de recurso de mensajes de errores */
  private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  /** Constante de c&oacute;digo de error en BBDD */
  private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  /** Constante de c&oacute;digo de error en la ejecuci&oacute;n de un m&eacute;todo */
  private static final String _CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
  /**
   * Query-system method whose result rows list the FTP sources read in run.
   */
  private static final String _QS_FILE_DATA_METHOD = "CENBDI_ADM_EDMS_INTERF_GET_FILES_DATA";
  /**
   * Interface identifier handed to the launch helper once all downloads have finished.
   */
  private static final String _EDMS_FILE_INTERFACE = "CENDOCEDMS";

  /** Usuario por defecto de la operativa */
  private User _stUser = null;
  /** Perfil por defecto de la operativa */
  private Profile _stProfile = null;
  /** Idioma por defecto de la operativa */
  private Language _stLanguage = null;
  /** Pais por defecto de la operativa */
  private Country _stCountry = null;
  /** Rq header por defecto de la operativa */
  private CenRqHeaderData _stHeader = null;
  /** Pool de conexiones de BBDD */
  private Pool _dbPool = null;
  /** Conexion de BBDD */
  private Connection _conn = null;
  /** String que define el tipo de conexi&oacute;n a utilizar */
  private String _szDBConnectionString = null;
  /** Bundle de recursos necesario para el acceso a los C&oacute;digos de Error */
  private ResourceBundle _errorBundle = null;
  /** objeto Log para gestionar la escritura en el log de la aplicaci&oacute;n */
  private Log _logInstance = null;


  /** Constructor por defecto de la clase */
  public CenBdiEDMSDocumentsAcquisitionBatch() throws BusinessRuleException
  {
    // Construction resolves the operating user against the database and throws if it cannot. A
    // failed construction therefore means main schedules no work.
    initializeDefaultInfo();
  }


  /**
   * M&eacute;todo privado que inicializa el usuario, rq header y parametros de la operativa en funcion
   * de los valores configurados en el properties de esta clase
   */
  private void initializeDefaultInfo() throws BusinessRuleException
  {
    Properties ptyAcquisitionBatch = null;
    String szPropertiesData = null;
    Vector vTempUsers = null;

    //obtenemos la instancia del log
    _logInstance = Log.getInstance();

    //Instanciamos los elementos necesarios para la operativa
    this._stUser = new User();
    this._stProfile = new Profile();
    this._stLanguage = new Language();
    this._stCountry = new Country();
    this._stHeader = new CenRqHeaderData();

    //obtenemos los properties
    ptyAcquisitionBatch = PropertiesLoader.getInstance().getProperties(_szPropertiesString);

    //obtenemos el nombre de usuario configurado
    szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultUserName);
    // A missing property only logs a warning and leaves the value unset. The failure shows up
    // later, when the user search or the connection is used.
    if (szPropertiesData == null)
    {
      _logInstance.warning("[" + (new Timestamp(System.currentTimeMillis())).toString() +
          "] Error: User Login not found");
    }
    else
    {
      _stUser.setName(szPropertiesData);
    }
    //obtenemos el c&oacute;dido de pai&iacute;s
    szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultCountryCode);
    if (szPropertiesData == null)
    {
      _logInstance.warning("[" + (new Timestamp(System.currentTimeMillis())).toString() + "] Error: Country not found");
    }
    else
    {
      _stCountry.setCountryCode(szPropertiesData);
    }
    //obtenemos el c&oacute;dido de idioma
    szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultLanguageCode);
    if (szPropertiesData == null)
    {
      _logInstance.warning("[" + (new Timestamp(System.currentTimeMillis())).toString() +
          "] Error: Language not found");
    }
    else
    {
      _stLanguage.setLanguageCode(szPropertiesData);
    }
    //obtenemos el tipo de conexion de BBDD
    szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultConnectionString);
    if (szPropertiesData == null)
    {
      _logInstance.warning("[" + (new Timestamp(System.currentTimeMillis())).toString() +
          "] Error: Connection not found");
    }
    else
    {
      // The profile name is kept so that run can draw its own connection from the same pool
      // profile.
      _szDBConnectionString = szPropertiesData;
      _dbPool = Pool.getInstance();
      _conn = _dbPool.getConnection(szPropertiesData, this.getClass().getName());
    }

    //inicializamos el bundle de errores
    _errorBundle = ResourceBundle.getBundle(_szBundleClassName,
                                            new Locale(_stLanguage.getLanguageCode(), _stCountry.getCountryCode()));
    //configuramos el rqHeader a utilizar
    _stHeader.setUser(_stUser);
    _stHeader.setProfile(_stProfile);
    _stHeader.setLanguage(_stLanguage);
    _stHeader.setCountry(_stCountry);

    // If dbProfile was missing, _conn is null here. The NullPointerException from setAutoCommit is
    // caught below and reported as an ErrorWhileExecutingMethod exception.
    try
    {
      //Control de transacci&oacute;n
      //creamos la transaccion
      try
      {
        _conn.setAutoCommit(false);
      }
      catch (SQLException e)
      {
        //si hay error a la hora de deshabilitar la confirmaci&oacute;n autom&aacute;tica
        //generamos e imprimimos el mensaje de error
        this._logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error al " +
                                "deshabilitar el AutoCommit [" + e.toString() + "]");
        // Lanza la excepci&oacute;n BBDD
        throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
            ( (CenBdiResourceBundle) _errorBundle).getString(_CEN_ERR_OPERATING_DB));
      }

      //buscamos la informacion del usuario a partir de su login de usuario
      try
      {
        // When several users match, only the first is used. Its id is later passed to the query
        // system in run.
        vTempUsers = GcssUser.search(_conn, "LOGIN_NAME = '" + _stUser.getName() + "'", "");
      }
      catch (SQLException e)
      {
        //si hay error al buscar al usuario, generamos e imprimimos el mensaje de error
        this._logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error al " +
                                "buscar el usuario [" + e.toString() + "]");
        // Lanza la excepci&oacute;n BBDD
        throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
            ( (CenBdiResourceBundle) _errorBundle).getString(_CEN_ERR_OPERATING_DB));
      }

      //si no encontramos el usuario, generamos el log de error y lanzamos la excepci&oacute;n
      if ( (vTempUsers == null) || (vTempUsers.size() <= 0))
      {
        //lanzamos la excepcion, generando el correspondiente log de error
        this._logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                                "]: Error: User not found.");
        throw new CenBusinessRuleException( -100, "UserNotFound", "User [" + _stUser.getName() + "] not found");
      }
      //encontramos el usuario, guardamos su identificador
      _stUser.setId( ( (GcssUser) vTempUsers.elementAt(0)).getUserId());
    }
    //las excepciones CEN se relanzan tal cual; cualquier otro posible error
    //genera el log correspondiente y se lanza como excepci&oacute;n CEN
    catch (CenBusinessRuleException e)
    {
      // CEN exceptions already carry their own code and message, so they are rethrown as they are
      // instead of being rewrapped by the generic handler below.
      throw e;
    }
    catch (Throwable e)
    {
      //generamos el log de error y lanzamos la excepci&oacute;n
      this._logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" +
                              e.toString() + "]");
      // Lanza la excepci&oacute;n ejecuci&oacute;n del m&eacute;todo
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_EXECUTING_METHOD,
                                                               ( (CenBdiResourceBundle) _errorBundle).getString(
          _CEN_ERR_EXECUTING_METHOD));
    }
    finally
    {
      // This connection serves only the user lookup. It goes back to the pool whether or not the
      // lookup succeeded, and run takes a new one.
      if (_conn != null)
      {
        _dbPool.freeConnection(_szDBConnectionString, this.getClass().getName(), _conn);
      }
      // Cleared so that no later code can use a connection already returned to the pool.
      _conn = null;
    }
  }


  /**
   *Accion principal del proceso batch
   */
  public void run()
  {
    String szRemoteHost = null;
    String szFTPUser = null;
    String szFTPPassw = null;
    String szRemotePath = null;
    String szLocalPath = null;
    String szMGetFiles = null;
    // These two values appear only in the trace line. The FTP call receives null for them.
    String szMPutFiles = "";
    String szMDelFiles = "";
    GcqsQuerySystem querySystem = null;
    ResultSet rsetObtained = null;
    Vector vArgumentsList = null;
    Vector vArgumentsQuery = null;
    Pool dbPool = null;
    Connection conn = null;
    ArrayList lstProcessData = null;

    vArgumentsQuery = new Vector();
    vArgumentsList = new Vector();

    // Every failure is caught inside run, so run never throws to the work manager. The run ends
    // after logging.
    try
    {
      //Obtiene conexión BBDD
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Inicio del Thread [" + Thread.currentThread().getName() +
                         "]");
      dbPool = Pool.getInstance();
      conn = dbPool.getConnection(this._szDBConnectionString, this.getClass().getName());
      // Autocommit is off and the connection is stored in the header. The interface launch and
      // insertDocumentumFiles therefore share this transaction, and changes become permanent only
      // at the commit in insertDocumentumFiles.
      conn.setAutoCommit(false);
      this._stHeader.setConn(conn);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Thread [" + Thread.currentThread().getName() + "] : DataBase Connection established");

      //Obtiene los datos de FTP

      //Obtención datos de FTP desde la BBDD
      //Ejecuta el método del QuerySystem

      vArgumentsList.addElement(vArgumentsQuery);
      // The argument list holds a single empty list, so the query method runs with no arguments.
      // It executes as the user resolved in the constructor.
      querySystem = new GcqsQuerySystem(_QS_FILE_DATA_METHOD,
                                        vArgumentsList,
                                        this._stHeader.getUser().getId(),
                                        this._stHeader.getUser().getName(),
                                        this._stHeader.getProfile().getId(),
                                        this._stHeader.getLanguage().getLanguageCode(),
                                        this._stHeader.getCountry().getCountryCode());

      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Objeto QuerySystem obtenido");

      querySystem.setConnection(conn);
      querySystem.execute();

      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Método [" + _QS_FILE_DATA_METHOD + "] ejecutado");

      rsetObtained = querySystem.getResultSet(_QS_FILE_DATA_METHOD);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: ResultSet obtenido");

      // Each result row is one FTP source. Columns 1 to 6 are host, user, password, remote path,
      // local path and the mget file pattern. With no rows nothing is downloaded, but the
      // interface is still launched.
      while(rsetObtained.next())
      {
        szRemoteHost = rsetObtained.getString(1);
        szFTPUser = rsetObtained.getString(2);
        szFTPPassw = rsetObtained.getString(3);
        szRemotePath = rsetObtained.getString(4);
        szLocalPath = rsetObtained.getString(5);
        szMGetFiles = rsetObtained.getString(6);

        // The password is masked as [****] so it never reaches the log.
        _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:" +
          "[" + szRemoteHost + "]" +
          "[" + szFTPUser + "]" +
          "[****]" +
          "[" + szRemotePath + "]" +
          "[" + szLocalPath + "]" +
          "[" + szMGetFiles + "]" +
          "[" + szMPutFiles + "]" +
          "[" + szMDelFiles + "]");

         _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Obtenidos Datos FTP");

        // Only mget is requested. The put, delete and rename arguments are null, so those commands
        // are skipped. A failing FTP row ends the run before the later rows and before the
        // interface launch.
        executeFTPOperations(szRemoteHost, szFTPUser, szFTPPassw, szRemotePath, szLocalPath, szMGetFiles, null, null,
                             null, null);

      }

      //Launch the interface and obtain its data
      lstProcessData =
          CenBdiInterfaceLaunchHelper.launchInterface(this._stHeader, _EDMS_FILE_INTERFACE, new ArrayList(),
          new ArrayList());

      //Insert into the DB the generated info
      this.insertDocumentumFiles(lstProcessData);
    }
    catch (SQLException e)
    {
      _logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" +
                          e.toString() + "]");

      Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
                                                         ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
    }
    catch (GcqsQuerySystemException e)
    {
      _logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" +
                          e.toString() + "]");

      Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_EXECUTING_METHOD,
                                                         ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));
    }
    catch (BusinessRuleException e)
    {
      _logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" +
                         e.toString() + "] \nErrorExtended [" + e.getExtendedErrorDescription() + "]");
    }
    catch (Throwable e)
    {
      _logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" +
                         e.toString() + "]");
      Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_EXECUTING_METHOD,
                                                         ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));

    }
    finally
    {
        // The result set is closed before the statements that produced it, and the connection is
        // returned last.
        try
        {
          if(rsetObtained != null)
          {rsetObtained.close();}

          if(querySystem != null)
          {querySystem.closeStatements();}

          if(conn != null)
          {
            try
            {conn.rollback();}
            catch (SQLException eRollback)
            {
              _logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                                 "]: Error al deshacer la transacción [" + eRollback.toString() + "]");
            }
            dbPool.freeConnection(this._szDBConnectionString, this.getClass().getName(), conn);
          }

          conn = null;
        }
        catch (Throwable e)
        {
          _logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                                     "]: Error al liberar la conexión en el finally [" +
                                     e.toString() + "]");

          Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_EXECUTING_METHOD,
                 ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));
        }

        // This trace and the dump below run on both success and failure.
        _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Recursos liberados");

        //dump the log
        _logInstance.dump();

    }//fin finally

    _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Saliendo del Batch ");

  }//end run()

  /**
   * <p><b>Operation:</b> release()</p>
   * <p><b>Description:</b> Metodo necesario por la implementacion de IWork
   */
  public void release()
  {
  }

  /**
   * <p><b>Operation:</b> isDaemon()</p>
   * <p><b>Description:</b> Metodo necesario por la implementacion de IWork
   */
  public boolean isDaemon()
  {
      return false;
  }


  /**
   * M&eacute;todo principal utilizado por el proceso batch
   * @param args Argumentos externos
   */
  public static void main(String args[])
  {
      CenBdiEDMSDocumentsAcquisitionBatch stProcessClass = null;
    Log logInstance = null;

    //obtenemos la instancia de Log
    logInstance = Log.getInstance();

    // The work manager configured for this batch executes run; main itself only builds and
    // schedules the task. Any failure, including a user that is not found, is logged and nothing
    // is scheduled.
    try
    {
        //Generación e inicialización de la clase derivada de IWork
        stProcessClass = new CenBdiEDMSDocumentsAcquisitionBatch();

        //obtenemos el WorkManagerFactory por defecto
        IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();

        //obtenemos el WorkManager configurado para el batch
        IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerBatchFicheroAdqFTP());

        //Lanzamiento de la tarea
        workManager.schedule(stProcessClass);

        //generamos el Log de salida
        logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                          "Thread CenBdiEDMSDocumentsAcquisitionBatch lanzado");
    }
    catch (WorkException e)
    {
      //generamos el log de error y salimos
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                          "] Error :[" + e.toString() + "] Thread CenBdiEDMSDocumentsAcquisitionBatch");
      return;
    }
    catch (Throwable e)
    {
      //generamos el log de error y salimos
        logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                          "] Error :[" + e.toString() + "]");
      return;
    }
    finally
    {
      //finalmente, volcamos el log
      logInstance.dump();
    }
  }//fin main -----------------------------------


  /**
   * Ejecuta operaciones de FTP para leer o dejar ficheros
   * @param szHost Dirección del servidor FTP
   * @param szFTPUser Nombre de usuario FTP
   * @param szFTPPassw Password de usuario FTP
   * @param szRemotePath Ruta remota donde se encuentran los ficheros
   * @param szLocalPath Ruta local doonde se dejar&aacute;n los ficheros
   * @param szMGetFiles Nombre de ficheros a Obtener
   * @param szMPutFiles Nombre de ficheros a Dejar
   * @param szMDelFiles Nombre de ficheros a Borrar
   * @param szRenOldName Nombre Viejo de fichero en proceso de renombrado
   * @param szRenNewName Nombre Nuevo de fichero en proceso de renombrado
   */
  private void executeFTPOperations(String szHost, String szFTPUser, String szFTPPassw, String szRemotePath,
                           String szLocalPath, String szMGetFiles, String szMPutFiles, String szMDelFiles,
                           String szRenOldName, String szRenNewName)
      throws BusinessRuleException, IOException, UnknownHostException, UnavailableFTPClientException
  {
    FTPClientFactory ftpFactory = null;
    IFTPClient ftpClient = null;
    FTPCommandInterpreter ftpCommand = null;

    //obtenemos la factoria de clientes FTP
    ftpFactory = FTPClientFactory.getInstance();
    //obtenemos un cliente FTP
    ftpClient = ftpFactory.getFTPClient();

    ftpCommand = new FTPCommandInterpreter(ftpClient);

    // Commands are sent in this order for a reason. Prompt off comes first so that mget and mput
    // do not ask about each file. Binary mode is set before any transfer so files are copied byte
    // for byte. Then cd and lcd run so the file patterns resolve against the remote and local
    // paths.
    try
    {
      //ponemos el modo no interactivo
      ftpCommand.interpreteCommand("prompt off");
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Interactive Mode Off");
      //conectamos
      ftpCommand.interpreteCommand("open " + szHost);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Opened [" + szHost + "]");
      //logueamos
      ftpCommand.interpreteCommand("login " + szFTPUser + " " + szFTPPassw);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Logged[" + szFTPUser + "]" +
                         "[****]");
      //ponemos la transferencia binaria
      ftpCommand.interpreteCommand("bin");
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Transfer set to Binary");

      //nos movemos en el Remoto
      ftpCommand.interpreteCommand("cd " + szRemotePath);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Remote Path is now:[" +
                         szRemotePath + "]");
      //nos movemos en el local
      ftpCommand.interpreteCommand("lcd " + szLocalPath);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Local Path is now:[" + szLocalPath + "]");

      //obtenemos los ficheros
      if(szMGetFiles != null)
        ftpCommand.interpreteCommand("mget " + szMGetFiles);
      // This trace is written even when the command was skipped because its argument was null.
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Obtained files [" + szMGetFiles + "]");
      //Dejamos los ficheros
      if(szMPutFiles != null)
        ftpCommand.interpreteCommand("mput " + szMPutFiles);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Sent files [" + szMPutFiles + "]");

      //Borramos los ficheros
      if(szMDelFiles != null)
        ftpCommand.interpreteCommand("mdelete " + szMDelFiles);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Deleted remote files [" + szMDelFiles + "]");

      //Renombramos los ficheros
      if(szRenOldName!= null && szRenNewName!= null)
        ftpCommand.interpreteCommand("rename " + szRenOldName + " " + szRenNewName);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Renamed remote file [" + szRenOldName + "] as [" + szRenNewName + "]");

      //cerramos la conexi&oacute;n
      ftpCommand.interpreteCommand("bye");
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: And Good-bye");
    }
    catch (UnknownHostException e)
    {
      //generamos el log de error y lanzamos la excepci&oacute;n
      this._logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" +
                                      e.toString() + "]");
      // UnknownHostException is a subclass of IOException, so its catch must come first. Both are
      // logged and rethrown unchanged; other exceptions propagate without being logged here.
      throw e;

    }
    catch (IOException e)
    {
      //generamos el log de error y lanzamos la excepci&oacute;n
      this._logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" +
                                      e.toString() + "]");
      throw e;

    }
  }//end executeFTPOperations


  /**
   * Vac&iacute;a la tabla de documentos EDMS e inserta los registros obtenidos de la interfaz,
   * descartando los registros con datos defectuosos
   * @param lstProcessData datos, etiquetas, formato de fecha y separador decimal de la interfaz
   */
  private void insertDocumentumFiles(List lstProcessData) throws BusinessRuleException
  {
    ArrayList lstTempData = null;
    ArrayList lstTempLabels = null;
    String szDateFormat = null;
    String szDecimalSeparator = null;
    SimpleDateFormat fmtDateFormatter = null;
    DecimalFormat fmtNumberFormatter = null;
    int iNumResults = 0;
    int iNumArgs = 0;
    int iIndex = 0;
    int iField = 0;
    CenbdtDocExtEdms stTempRow = null;
    boolean bRegisterOK = true;

    _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: " +
                         "Inicio de insertDocumentumFiles con [" + lstProcessData.size() + "] Registros");

    // The interface result is positional. Element 0 is a flat list of values, element 1 holds the
    // field labels, element 2 is a SimpleDateFormat pattern and element 3 is the decimal
    // separator. The values are row-major, with one register per run of as many values as there
    // are labels. With 3 labels and 9 values, the registers start at indices 0, 3 and 6, and the
    // register logged as [1] is the one starting at index 3.
    lstTempData = (ArrayList)lstProcessData.get(0);
    lstTempLabels = (ArrayList)lstProcessData.get(1);
    szDateFormat = (String)lstProcessData.get(2);
    szDecimalSeparator = (String)lstProcessData.get(3);

    // CREATION_DATE and MODIFY_DATE are both parsed with this one pattern and stored as a
    // java.sql.Date built from the parsed instant.
    fmtDateFormatter = new SimpleDateFormat(szDateFormat);
    fmtNumberFormatter = new DecimalFormat();
    // The separator string must hold at least one character. An empty one makes charAt throw
    // before the table is touched.
    fmtNumberFormatter.getDecimalFormatSymbols().setDecimalSeparator(szDecimalSeparator.charAt(0));

    //get the number of datas in each register
    iNumResults = lstTempLabels.size();
    //get the number of expected datas in the ArrayList
    iNumArgs = lstTempData.size();

    //inicialization part...
    try
     {
       // The whole table is emptied before loading, so afterwards it holds only this run's
       // registers. The connection has autocommit off, so the delete and the inserts become
       // visible together at the commit below. An exception before that commit means this method
       // commits neither.
       DynamicQueryObject.executeTempSentence(this._stHeader.getConn(),
                                              "delete from cenbdt_doc_ext_edms", false);
     }
     catch (SQLException e)
     {
       //generamos el log de error
       _logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                          "]: Error while deleting");

         // Convertir a excepción CEN
         throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
         ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
     }

    //loop part, for each register
    for (iIndex = 0; iIndex < iNumArgs; iIndex += iNumResults)
    {
      //create a new object CenbdtDocExtEdms
      stTempRow = new CenbdtDocExtEdms();
      // Reset for every register so that a discarded register never discards the next one. Labels
      // that match no branch below are ignored, and their values never reach the row.
      bRegisterOK = true;

      //loop part, for each field of the register
      for (iField = 0; (iField < iNumResults) && (bRegisterOK == true); iField++)
      {
        //Change the values depending of the Interface label
        try{
          //assign the correct data from the register
          if(((String)lstTempLabels.get(iField)).equals("DOC_REVISION"))
            stTempRow.setCodRevision((String)lstTempData.get(iIndex + iField));
          else if(((String)lstTempLabels.get(iField)).equals("DOC_CODE"))
            stTempRow.setCodDocum((String)lstTempData.get(iIndex + iField));
          else if(((String)lstTempLabels.get(iField)).equals("CHRONICAL_ID"))
            stTempRow.setIdChronical((String)lstTempData.get(iIndex + iField));
          else if(((String)lstTempLabels.get(iField)).equals("DOC_NAME"))
            stTempRow.setDescDocum((String)lstTempData.get(iIndex + iField));
          else if(((String)lstTempLabels.get(iField)).equals("DOC_URL"))
            stTempRow.setPathDocum((String)lstTempData.get(iIndex + iField));
          else if(((String)lstTempLabels.get(iField)).equals("CREATION_DATE"))
          {
            try{
              stTempRow.setFecHorCreacionExtended(new Date(fmtDateFormatter.parse((String)lstTempData.get(iIndex + iField)).getTime()));
            }catch(ParseException e){
              //generamos el log de error y descartamos el registro
              _logInstance.error("Error Registro en mal estado[" + (iIndex / iNumResults) + "]" +
                                 " Fecha Defectuosa [" + (String)lstTempData.get(iIndex + iField) + "]");
              // A bad date ends the field loop for this register and skips its insert. The
              // remaining registers are still loaded.
              bRegisterOK = false;
            }
          }
          else if (((String)lstTempLabels.get(iField)).equals("MODIFY_USER"))
            stTempRow.setCodUsuarioAct((String)lstTempData.get(iIndex + iField));
          else if (((String)lstTempLabels.get(iField)).equals("MODIFY_DATE"))
          {
            try{
              stTempRow.setFecHorActExtended(new Date(fmtDateFormatter.parse((String)lstTempData.get(iIndex + iField)).getTime()));
            }catch(ParseException e){
              //generamos el log de error y descartamos el registro
              _logInstance.error("Error registro en mal estado[" + (iIndex / iNumResults) + "]" +
                                 " Fecha Defectuosa [" + (String)lstTempData.get(iIndex + iField) + "]");
              bRegisterOK = false;
            }
          }
          else if (((String)lstTempLabels.get(iField)).equals("CREATION_USER"))
            stTempRow.setCodUsuCreacion((String)lstTempData.get(iIndex + iField));
        }catch(NumberFormatException e){
          // A NumberFormatException from any setter discards only this register, the same as a bad
          // date.
          bRegisterOK = false;
          //generamos el log de error y descartamos el registro
          _logInstance.error("Error Medida en mal estado[" + (iIndex / iNumResults) + "]" +
                             " Valor defectuoso [" + (String)lstTempData.get(iIndex + iField) + "]");
        }//finish catch
        }//finish for

        // Unlike a bad value, a failed insert aborts the whole load with an exception, and the
        // commit below is never reached.
        try
        {
          if(bRegisterOK == true)
            stTempRow.insert(this._stHeader.getConn());
        }
        catch(Throwable e)
        {
          //generamos el log de error y lanzamos la excepci&oacute;n
          _logInstance.error("Error al operar la BBDD con la medida[" + (iIndex / iNumResults) + "] " +
                             "RevisionId: [" + stTempRow.getCodRevision() + "] " +
                             "DocumId: [" + stTempRow.getCodDocum() + "] " +
                             "ChronicalId: [" + stTempRow.getIdChronical() + "] " +
                             "Title: [" + stTempRow.getDescDocum() + "] " +
                             "URL: [" + stTempRow.getPathDocum() + "] " +
                             "UserAct: [" + stTempRow.getCodUsuarioAct() + "] " +
                             "UserCreate: [" + stTempRow.getCodUsuCreacion() + "]");

            // Convertir a excepción CEN
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
                 ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
        }
      }//end for


      try
      {
        // This single commit covers the delete and every insert of the run.
        this._stHeader.getConn().commit();
      }
      catch(SQLException e)
      {
        _logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() +
                           "]: Error while committing");
            // Convertir a excepción CEN
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
                 ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
      }

  }//end insertDocumentumFiles

}//fin CenBdiEDMSDocumentsAcquisitionBatch
