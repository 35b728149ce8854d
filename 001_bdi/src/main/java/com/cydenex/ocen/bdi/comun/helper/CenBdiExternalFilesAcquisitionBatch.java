package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Batch work. The constructor reads the properties file and resolves the batch user's id. Each run
 * reads one row of FTP settings per target from the query system and runs the FTP commands for
 * that row.
 */
public class CenBdiExternalFilesAcquisitionBatch implements IWork {

  /* Nombre del fichero de Properties asociado al Batch */
  private static final String _szPropertiesString   =
      "ocen.bdi.bdm.CenBdiExternalFilesAcquisitionBatch.properties";

  /*Constantes para el fichero de properties */
  private static final String _szDefaultUserName = "userName";

  private static final String _szDefaultCountryCode =
      "countryCode";

  private static final String _szDefaultLanguageCode =
      "languageCode";

  private static final String _szDefaultConnectionString =
      "dbProfile";

  // Datos para obtener el bundle de errores de negocio
  private static final String _szBundleClassName =
      "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

  // Propiedades del bundle con el mensaje del error esperado
  private static final String CEN_ERR_OPERATING_DB =
      "ErrorWhileOperatingDatabase";

  private static final String CEN_ERR_EXECUTING_METHOD =
      "ErrorWhileExecutingMethod";

  /* Definici\u00f3n de constantes para realizar las llamadas a los Query System */
  private static final String _QS_FTP_OPERATIONS_METHOD=
          "CENBDI_BDM_FTP_OPERATIONS";

  // Valores comunes del header
  private User _stUser = null;
  private Profile _stProfile = null;
  private Language _stLanguage = null;
  private Country _stCountry = null;
  private CenRqHeaderData _stHeader = null;

  // Variable para la conexi\u00f3n con la BBDD
  private Pool _dbPool     = null;
  private Connection _conn = null;

  // Datos de conexi\u00f3n a la Base de Datos
  private String _szDBConnectionString  = null;

  // Definici\u00f3n del bundle de errores
  private ResourceBundle _errorBundle = null;

  // Definici\u00f3n del Log
  private Log _logInstance = null;

  public CenBdiExternalFilesAcquisitionBatch() throws CenBusinessRuleException {
    initializeDefaultInfo();
  }

  /**
   * M\u00e9todo de inicializaci\u00f3n de las variables de la clase
   *
   * @throws CenBusinessRuleException
   */
  private void initializeDefaultInfo() throws CenBusinessRuleException {
    Properties ptyAcquisitionBatch = null;
    String szPropertiesData = null;
    Vector vTempUsers = null;

    _logInstance  = Log.getInstance();
    _stUser = new User();
    _stProfile = new Profile();
    _stLanguage = new Language();
    _stCountry = new Country();
    _stHeader   = new CenRqHeaderData();

    ptyAcquisitionBatch = PropertiesLoader.getInstance().getProperties(_szPropertiesString);

    szPropertiesData =
        ptyAcquisitionBatch.getProperty(_szDefaultUserName);

    // A missing property is only logged, and loading goes on. If dbProfile is missing, _conn stays
    // null and the setAutoCommit call below fails inside the try, which turns construction into a
    // CenBusinessRuleException.
    if (szPropertiesData == null) {
      _logInstance.warning(
        "[" +
        (new Timestamp(System.currentTimeMillis())).toString() +
        "] Error: User Login not found");
    }
    else {
      _stUser.setName(szPropertiesData);
    }

    szPropertiesData =
        ptyAcquisitionBatch.getProperty(_szDefaultCountryCode);

    if (szPropertiesData == null) {
      _logInstance.warning(
        "[" +
        (new Timestamp(System.currentTimeMillis())).toString() +
        "] Error: Country not found");
    }
    else {
      _stCountry.setCountryCode(szPropertiesData);
    }

    szPropertiesData =
        ptyAcquisitionBatch.getProperty(_szDefaultLanguageCode);

    if (szPropertiesData == null) {
      _logInstance.warning(
        "[" +
        (new Timestamp(System.currentTimeMillis())).toString() +
        "] Error: Language not found");
    }
    else {
      _stLanguage.setLanguageCode(szPropertiesData);
    }

    szPropertiesData =
        ptyAcquisitionBatch.getProperty(_szDefaultConnectionString);

    if (szPropertiesData == null) {
      _logInstance.warning(
        "[" +
        (new Timestamp(System.currentTimeMillis())).toString() +
        "] Error: Connection not found");
    }
    else {
      _szDBConnectionString = szPropertiesData;
      _dbPool = Pool.getInstance();

      /* Realizar\u00e9 una conexi\u00f3n distinta para cada hilo */
      _conn = _dbPool.getConnection(szPropertiesData, this.getClass().getName());
    }

    // Built after the language and country are read so that error messages use the configured
    // locale. The casts to CenBdiResourceBundle below depend on this bundle class.
    _errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(_stLanguage.getLanguageCode(),
                                                                           _stCountry.getCountryCode()));

    _stHeader.setUser(_stUser);
    _stHeader.setProfile(_stProfile);
    _stHeader.setLanguage(_stLanguage);
    _stHeader.setCountry(_stCountry);

    try {
      // This connection is used only for the user lookup and is returned to the pool in the
      // finally block.
      _conn.setAutoCommit(false);

      //  Obtengo los datos del usuario
      vTempUsers =
          GcssUser.search(_conn, "LOGIN_NAME = '" + _stUser.getName() + "'", "");

      /* Si el objeto no es nulo, obtenemos el id del usuario */
      if (vTempUsers == null || vTempUsers.size() <= 0) {
         /* Error: El usuario no se pudo encontrar en la Base de Datos */
        _logInstance.error("[" +
                           (new Timestamp(System.currentTimeMillis())).toString() +
                           "]: Error: User not found.");
        throw new CenBusinessRuleException( -100,"UserNotFound",
                                           "User [" + _stUser.getName() +
                                           "] not found");
      }
      else {
           // If several users share the login, the first one returned is used. The id is later
           // passed to the query system in run.
           _stUser.setId( ( (GcssUser) vTempUsers.elementAt(0)).getUserId());
         }
    }
    catch (CenBusinessRuleException exc) {
      /* Si heredamos una BusinessRuleException, la propagamos por si
       el nivel superior lo que hace es mostrar un mensaje especial con ella */
      throw exc;
    }
    catch (SQLException exc) {
      _logInstance.error("[" +
                         (new Timestamp(System.currentTimeMillis())).toString() +
                         "]: Error [" +
                         exc.toString() +
                         "]");
      /* Convertir la SQLException en una CenBusinessRuleException */
      throw Exception_helper.convertToCenBusinessRuleException(exc, -100,
          CEN_ERR_OPERATING_DB,
          ( (CenBdiResourceBundle) _errorBundle).getString(
          CEN_ERR_OPERATING_DB));

    }
    catch (Throwable exc) {
      _logInstance.error("[" +
                         (new Timestamp(System.currentTimeMillis())).toString() +
                         "]: Error [" +
                         exc.toString() +
                         "]");
      /* Convertir la Throwable en una CenBusinessRuleException */
      throw Exception_helper.convertToCenBusinessRuleException(exc, -100,
          CEN_ERR_EXECUTING_METHOD,
          ( (CenBdiResourceBundle) _errorBundle).getString(
          CEN_ERR_EXECUTING_METHOD));

    }
    finally {
        // Liberar la conexi\u00f3n
        if(_conn!=null){
            // The constructor's connection is always returned, so no connection is held between
            // construction and run. Clearing the field stops a released connection from being used
            // again.
            _dbPool.freeConnection(_szDBConnectionString,this.getClass().getName(),_conn);
        }
        _conn=null;
    }
  }

  /**
   * Ejecuta el proceso donde se ejecutara el thread
   *
   *
   */
  public void run () {

    String  szRemoteHost    = null;
    String  szFTPUser = null;
    String  szFTPPassw = null;
    String  szRemotePath    = null;
    String  szLocalPath    = null;
    String  szMGetFiles = null;
    String  szMPutFiles = null;
    String  szMDelFiles = null;

    GcqsQuerySystem querySystem         = null;
    ResultSet rsetObtained              = null;

    Vector vArgumentsList               = null;
    Vector vArgumentsQuery              = null;

    Pool dbPool=null;
    Connection conn=null;

    vArgumentsQuery = new Vector();
    vArgumentsList  = new Vector();

    try{
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio del Thread [" + Thread.currentThread().getName() +"]");
      //Se obtiene una conexión diferente para cada uno de los hilos
      dbPool= Pool.getInstance();
      // Each run takes its own connection from the pool, using the profile read in the
      // constructor, and hands it to the shared header.
      conn =dbPool.getConnection(_szDBConnectionString,this.getClass().getName());
      conn.setAutoCommit(false);
      _stHeader.setConn(conn);

      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread [" + Thread.currentThread().getName() + "] : DataBase Connection established");

      // The query takes no parameters, so the list holds one empty argument vector.
      vArgumentsList.addElement(vArgumentsQuery);

      querySystem=
              new GcqsQuerySystem(
              _QS_FTP_OPERATIONS_METHOD,
              vArgumentsList,
              this._stHeader.getUser().getId(),
              this._stHeader.getUser().getName(),
              this._stHeader.getProfile().getId(),
              this._stHeader.getLanguage().getLanguageCode(),
              this._stHeader.getCountry().getCountryCode());

      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Objeto QuerySystem obtenido");

      querySystem.setConnection(conn);

      querySystem.execute();
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: M\u00e9todo ejecutado");

      rsetObtained = querySystem.getResultSet(_QS_FTP_OPERATIONS_METHOD);
      _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: ResultSet obtenido");

      // Column order is fixed. Columns 1 to 4 (host, user, password, remote path) go through
      // translate; columns 5 to 8 (local path, get, put and delete lists) are used as read.
      while (rsetObtained.next ()){

        szRemoteHost = CenBdiTranslateFilesHelper.getInstance().translate(rsetObtained.getString(1));
        szFTPUser = CenBdiTranslateFilesHelper.getInstance().translate(rsetObtained.getString(2));
        szFTPPassw = CenBdiTranslateFilesHelper.getInstance().translate(rsetObtained.getString(3));
        szRemotePath = CenBdiTranslateFilesHelper.getInstance().translate(rsetObtained.getString(4));
        szLocalPath = rsetObtained.getString(5);
        szMGetFiles = rsetObtained.getString(6);
        szMPutFiles = rsetObtained.getString(7);
        szMDelFiles = rsetObtained.getString(8);
        // The password is masked in the log.
        _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]:[" + szRemoteHost + "][" + szFTPUser + "][****][" + szRemotePath + "][" + szLocalPath + "][" + szMGetFiles + "][" + szMPutFiles + "][" + szMDelFiles + "]");
        _logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Obtenidos Datos FTP");

        // An exception from one row leaves the loop, so the remaining rows are not processed in
        // this run.
        this.executeFTPOperations(szRemoteHost,szFTPUser,szFTPPassw,szRemotePath,szLocalPath,szMGetFiles,szMPutFiles,szMDelFiles);
      }
    }catch(SQLException exc){
      _logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+exc.toString()+"]");
      /*
       * Convertir la SQLException en una CenBusinessRuleException
       */
      Exception_helper.convertToCenBusinessRuleException(exc, -100,CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));

    }catch(Throwable exc){
      _logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+exc.toString()+"]");
      /*
       * Convertir la Throwable en una CenBusinessRuleException
       */
      Exception_helper.convertToCenBusinessRuleException(exc, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD));

    }finally{
      // The result set and statements are closed before the connection goes back to the pool. Each
      // step has its own try, so a close failure still lets the connection be freed.
      try{
        if(rsetObtained!=null){
          rsetObtained.close();
        }
        if(querySystem!=null){
          querySystem.closeStatements();
        }
      }catch(SQLException exc){
        _logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+exc.toString()+"]");
        /*
           * Convertir la SQLException en una CenBusinessRuleException
           */
        Exception_helper.convertToCenBusinessRuleException(exc,-100,CEN_ERR_OPERATING_DB,((CenBdiResourceBundle) _errorBundle).getString(CEN_ERR_OPERATING_DB));
      }
      try{
        if(conn!=null){
          dbPool.freeConnection( _szDBConnectionString,this.getClass().getName(), conn);

        }
        conn=null;
      }catch(Throwable exc){
        _logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Error al liberar la conexión en el finally ["+exc.toString()+"]");
        Exception_helper.convertToCenBusinessRuleException(exc, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
      }

      _logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recursos liberados");
      _logInstance.dump();
    }

    _logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Saliendo del Batch ");
  }

  /**
   * Nothing to release: run frees its own connection in its finally block.
   */
  public void release(){
  }

  /**
   * Indica a la implementacion del executor si se permite realizar el hilo
   * en un entorno demonio
   * @return boolean true/false
   */
  public boolean isDaemon(){
    return false;
  }

  public static void main(String[] args) {
    CenBdiExternalFilesAcquisitionBatch stProcessClass = null;
    Log logInstance                             = null;

    logInstance             = Log.getInstance();
 
    try{
      // The constructor looks up the user in the database. If it throws, nothing is scheduled.
      stProcessClass    = new CenBdiExternalFilesAcquisitionBatch();
      IWorkManagerFactory workManagerFactory  = WorkManagerHelper.getWorkManagerFactory();
      IWorkManager workManager                = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerBatchFicheroAdqFTP());

      workManager.schedule(stProcessClass);
      
      logInstance.trace("["+(new Timestamp(System.currentTimeMillis()).toString())+"]: "+"Thread "+"CenBdiExternalFilesAcquisitionBatch"+" lanzado");
    }catch(WorkException exc){
      logInstance.error("["+(new Timestamp(System.currentTimeMillis()).toString())+"] Error :["+exc.toString()+"] "+"Thread "+"CenBdiExternalFilesAcquisitionBatch");
      Exception_helper.convertToCenBusinessRuleException(exc,-100,CEN_ERR_EXECUTING_METHOD, CEN_ERR_EXECUTING_METHOD);
    }catch(Throwable exc){
      logInstance.error("["+(new Timestamp(System.currentTimeMillis()).toString())+"] Error :["+exc.toString()+"]");
    }finally{
      logInstance.dump();
    }
  }

   /**
    * Realiza las operaciones FTP sobre las m\u00e1quinas indicadas.
    *
    * @param   szHost String con la dirección de la máquina a la que nos conectamos
    * @param   szFTPUser String con el usuario de conexión
    * @param   szFTPPassw String con la contraseña del usuario de conexión
    * @param   szRemotePath String con el directorio remoto del conexión
    * @param   szLocalPath String con el directorio local del cliente FTP
    * @param   szMGetFiles String con el nombre del fichero o ficheros de bajada
    * @param   szMPutFiles String con el nombre del fichero o ficheros de subida
    * @param   szMDelFiles String con el nombre del fichero o ficheros de borrado
    *
    * @throws isf.servlets.BusinessRuleException
    * @throws java.io.IOException
    * @throws java.net.UnknownHostException
    */
   private void executeFTPOperations( String  szHost,
      String  szFTPUser,
      String  szFTPPassw,
      String  szRemotePath,
      String  szLocalPath,
      String  szMGetFiles,
      String  szMPutFiles,
      String  szMDelFiles) throws BusinessRuleException,IOException,UnknownHostException,UnavailableFTPClientException{

      FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
      IFTPClient ftpClient = ftpFactory.getFTPClient();
      FTPCommandInterpreter ftpCommand = new FTPCommandInterpreter(ftpClient);

      try{

         /* Establecer el modo no interactivo del programa FTP */
         ftpCommand.interpreteCommand("prompt off off");
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Interactive Mode Off");

         /* Conectarse al host */
         ftpCommand.interpreteCommand("open " + szHost);
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Opened [" + szHost + "]");

         /* Loguearse con nombre de usuario y contraseña */
         ftpCommand.interpreteCommand("login " + szFTPUser + " " + szFTPPassw);
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Logged[" + szFTPUser + "][****]");

         /* Activar el modo binario */
         ftpCommand.interpreteCommand("binary");
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Transfer set to Binary");

         /* Ubicarse en el directorio remoto */
         ftpCommand.interpreteCommand("cd " + szRemotePath);
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Remote Path is now:[" + szRemotePath + "]");

         /* Ubicarse en el directorio en local */
         ftpCommand.interpreteCommand("lcd " + szLocalPath);
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Local Path is now:[" + szLocalPath + "]");

         /* Obtener cada uno de los ficheros definidos en el string con el formato "filename1 filename2 filename3..."*/
         if ( szMGetFiles != null){
           ftpCommand.interpreteCommand("mget " + szMGetFiles);
         }
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Obtained files ["+szMGetFiles+"]");

         /* Almacenar cada uno de los ficheros definidos en el string con el formato "filename1 filename2 filename3..."*/
         if ( szMPutFiles != null){
           ftpCommand.interpreteCommand("mput " + szMPutFiles);
         }
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Sent files ["+szMPutFiles+"]");

          /* Eliminar cada uno de los ficheros definidos en el string con el formato "filename1 filename2 filename3..."*/
         if ( szMDelFiles != null){
           ftpCommand.interpreteCommand("mdelete " + szMDelFiles);
         }
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: Deleted files ["+szMDelFiles+"]");

         /* Cerrar la conexi&oacute;n */
         ftpCommand.interpreteCommand("bye");
         _logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: And Good-bye");
      }catch(UnknownHostException unknownHostException){

         this._logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + unknownHostException.toString() + "]");
         throw unknownHostException;
      }catch (IOException IOException){

         this._logInstance.error("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + IOException.toString() + "]");

         throw IOException;
      }

   }

}
