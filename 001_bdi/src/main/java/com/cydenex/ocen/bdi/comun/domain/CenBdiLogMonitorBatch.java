package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiLogMonitorHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtLogConfig;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase para el monitor batch de la BDI. Desde esta clase monitorizaremos los servidores OpenLink y los demonios de la
 * BDI configurados en base de datos, registrando en la monitorizacion los errores encontrados.
 */
public class CenBdiLogMonitorBatch {
  private static final String szClassName = "com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitorBatch";
  private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  private static final String szProperties = "ocen.bdi.comun.CenBdiMonitorBatch.properties";

  public static final String LOGIN = "loginName";
  public static final String LANGUAGE = "languageCode";
  public static final String COUNTRY = "countryCode";

  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

  /**
   * Implementa la lógica necesaria para que se mande ejecutar la monitorización de todos los procesos de la BDI.
   * @param args  No se utilizan.
   */
  public static void main(String[] args) {
    // Inicializar las variables necesarias.
    CenRqHeaderData header = new CenRqHeaderData();
    try {
      Log.getInstance().trace("Inicio Monitorizacion servidores openlink y demonios.");
      // Rellenamos las variables comunes.
      header = fillHeader();
      // Procedemos a cargar los servidores de OpenLink para procesarlos.
      procesarOPLink(header);
      // Procedemos a cargar las bd donde residen los demonios.
      procesarDaemon(header);
      Log.getInstance().trace("Fin Monitorizacion servidores openlink y demonios.");
    } catch (CenBusinessRuleException cbre) {
      Log.getInstance().error(Exception_helper.getStackTrace(cbre));
    } finally {
      // The log is dumped before the connection is released, so the dump happens even if the
      // release fails.
      Log.getInstance().dump();
      try {
        // If fillHeader threw, header is still the empty instance created above. freeConn then
        // finds no connection and does nothing.
        freeConn(header);
      } catch (CenBusinessRuleException e) {
        Log.getInstance().error("Error in free connection.");
      }
    }
  }

  /**
   * Funcion que implementa la logica necesaria para obtener los servidores que hay que procesar para monitorizar alguna
   * actividad de la BDI.
   * @param header    Variable con informacion necesaria de la cabecera.
   */
  private static void procesarOPLink(CenRqHeaderData header) {
    File fichero = null;
    String sError = "";
    CenbdtLogConfig pConfig = null;
    Vector veConfig = new Vector();

    // The catches sit outside the loop, so one failing server ends the OPLINK pass. main still
    // runs the daemon pass afterwards.
    try {
      Log.getInstance().trace("Procesamos los ficheros de OPLINK");
      // Cargamos en memoria los servidores OpenLink que se van a procesar.
      veConfig = ofLoadConfig("OPLINK", header);
      if (!veConfig.isEmpty()) {
        // Recorremos todos los servidores que se han cargado
        for (int n = 0; n < veConfig.size(); n++) {
          // Obtenemos el registro que vamos a procesar.
          pConfig = (CenbdtLogConfig) veConfig.get(n);
          // Procedemos a abrir el fichero.
          fichero = new File(pConfig.getPathLog());
          // File.lastModified() returns 0 for a missing file, so that file gets an epoch date and
          // is compared like any other.
          Date daFecModif = new Date(fichero.lastModified());
          // Obtenemos la fecha desde que se quiere monitorizar un error.
          Date dFecInicio = CenBdiLogMonitorHelper.calculateDate(1);
          Date dFecFin = CenBdiLogMonitorHelper.calculateDate(0);
          // A log is inspected only if it was modified strictly between the two computed dates. A
          // file stamped exactly on either bound is skipped.
          if (dFecInicio.before(daFecModif) && dFecFin.after(daFecModif)) {
            // Si la fecha del fichero de log es mayor que la fecha de monitorizacion comprobamos si se ha producido un
            // error.
            RandomAccessFile raf = new RandomAccessFile(fichero, "r");
            // Obtenemos el tamaño del fichero.
            long lo = raf.length();
            // Obtenemos el numero de caracteres que queremos leer para monitorizar el error.
            long loBytesError = CenBdiShared.getBytesErrorOpLink();
            // Nos posicionamos en el buffer del fichero.
            raf.seek(lo - loBytesError);
            // Leemos esos bytes a través del buffer.
            byte[] b = new byte[(int) loBytesError];
            // Leemos todos los bytes y los asignamos a la variable b.
            raf.readFully(b);
            // Montamos el String del error.
            sError = new String(b);
            // Control del error.
            int idx1 = sError.indexOf(pConfig.getCode());
            // The message runs from the first occurrence of the config code up to the next
            // newline, or to the end of the tail if there is none, so the code itself is part of
            // the text. It is then prefixed with getDesErrorOpLink().
            int idx2 = sError.indexOf("\n", idx1);
            if (idx2 < 0) {
              idx2 = sError.length();
            }
            // Cerramos el fichero.
            raf.close();
            if (idx1 >= 0) {
              sError = CenBdiShared.getDesErrorOpLink().concat(sError.substring(idx1, idx2));
              // Generamos en la monitorizacion el descriptivo del error.
              CenBdiLogMonitor.registerExecutionNOK(pConfig.getCode(), sError);
            }
          }
        }
      } else {
        Log.getInstance().trace("No existen servidores openlink configurados.");
      }
    } catch (IOException ioe) {
      Log.getInstance().error(Exception_helper.getStackTrace(ioe));
    } catch (CenBusinessRuleException cbre) {
      Log.getInstance().error(Exception_helper.getStackTrace(cbre));
    } catch (SQLException e) {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
    }

  }

  /**
   * Funcion que implementa la logica necesaria para obtener las bdi donde residen los demonios que se tienen que
   * procesar para monitorizar alguna actividad de la BDI.
   * @param header    Variable con informacion necesaria de la cabecera.
   */
  private static void procesarDaemon(CenRqHeaderData header) {
    Log.getInstance().trace("Procesamos los demonios");
    // Variables necesarias para el proceso.
    Vector veConfig = new Vector();
    CenbdtLogConfig pConfig = null;
    String strQuery = null;
    String strError = "";
    long loConfig = 0;
    String dbModulo = null;
    Connection connModulo = null;

    try {
      // Cargamos en memoria los demonios que se van a procesar.
      veConfig = ofLoadConfig("DAEMON", header);
      loConfig = veConfig.size();
      if (loConfig > 0) {
        for (int i = 0; i < loConfig; i++) {
          // This inner try/finally returns each daemon's connection to the pool. Any exception
          // still reaches the outer catches and ends the loop.
          try {
            // Incializamos el string que contendra el error en caso de tenerlo.
            strError = "";
            // Incializamos el bollean donde lo informaremos a si o no en caso de que existe error en la ejecucion de un
            // demonio.
            boolean boError = false;
            // Obtenemos el registro que vamos a procesar.
            pConfig = (CenbdtLogConfig) veConfig.get(i);
            // Obtenemos la qry que vamos a utilizar para monitorizar si existe error de ejecucion en un demonio.
            strQuery = pConfig.getQuery();
            // Creamos el array de parametros que se van a bindear con la qry.
            Vector listArguments = new Vector();
            Vector lstParam = new Vector();
            // Cargamos el vector de parametros con la fecha de todo el dia de hoy.
            Date daActual = new Date();
            // The single bind value is today's date as a yyyy-mm-dd string, taken from
            // java.sql.Date.toString(). listArguments holds this one row of parameters.
            lstParam.addElement(String.valueOf(new java.sql.Date(daActual.getTime())));
            listArguments.add(lstParam);
            // Obtenemos donde se encuentra la base de datos donde residen los demonios.
            dbModulo = CenFilePropertiesHelper.getProfileNameByModule(pConfig.getModule(), header.getErrBundle());
            Log.getInstance().trace("Profile Name[" + dbModulo + "]");
            // Creamos la conexion necesaria para lanzar el query contra la base de datos.
            connModulo = Pool.getInstance().getConnection(dbModulo, szClassName);
            connModulo.setAutoCommit(false);
            // Lanzamos el query.
            GcqsQuerySystem querySystem = null;
            querySystem =
             new GcqsQuerySystem(strQuery, listArguments, header.getUser().getId(), header.getUser().getName(), -1L, header
              .getLanguage().toString(), header.getCountry().toString());
            querySystem.setConnection(connModulo);
            querySystem.execute();
            // Obtenemos el resultado de la ejecucion del query que nos indicara si existe o no error en la ejecucion de
            // un demonio.
            Vector vecResults = querySystem.getResults();
            int intResultSize = vecResults.size();
            if (intResultSize > 0) {
              // Only the ResultSet at position 1 of the first result entry is read.
              Vector vecAux = (Vector) vecResults.elementAt(0);
              ResultSet rs = (ResultSet) vecAux.elementAt(1);
              try {
                // Recorremos los registros devueltos y montamos el descriptivo del error.
                while (rs.next()) {
                  String strDescripcion = null;
                  Timestamp daFecha = null;
                  // Obtenemos el error.
                  strDescripcion = rs.getString("DESCRIPCION");
                  daFecha = rs.getTimestamp("FECHA");
                  String strFecha = "";
                  if (daFecha != null) {
                    strFecha = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(daFecha);
                  }
                  // Rows are joined with getBdiCaractConcat(). A row with a FECHA gets it appended
                  // in brackets, as in "desc1[MM/dd/yyyy HH:mm:ss]". A null FECHA adds nothing.
                  if (!strError.equals("")) {
                    strError = strError.concat(CenBdiShared.getBdiCaractConcat()).concat(strDescripcion);
                  } else {
                    strError = strError.concat(strDescripcion);
                  }
                  if (!strFecha.equals("")) {
                    strError = strError.concat("[").concat(strFecha).concat("]");
                  }
                  // Un VALOR igual a 1 indica que el registro es un error.
                  if (rs.getString("VALOR").equals("1")) {
                    boError = true;
                  }
                }
                if (boError) { // Si hay algun demonio error lo monitorizamos.
                  CenBdiLogMonitor.registerExecutionNOK(pConfig.getCode(), strError);
                }
              } finally {
                rs.close();
              }
            }
          } finally {
            if (connModulo != null) {
              Pool.getInstance().freeConnection(dbModulo, szClassName, connModulo);
              // The reference is cleared so the next iteration cannot free this connection a
              // second time.
              connModulo = null;
            }
          }
        }
      } else {
        Log.getInstance().trace("No existen demonios configurados.");
      }
    } catch (CenBusinessRuleException cbre) {
      Log.getInstance().error(Exception_helper.getStackTrace(cbre));
    } catch (SQLException e) {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
    } catch (GcqsQuerySystemException ge) {
      Log.getInstance().error(Exception_helper.getStackTrace(ge));
    }
  }

  /**
   * Funcion que carga en memoria la configuracion activa del tipo indicado.
   * @param strTipo   Variable que indica si queremos cargar la configuracion de oplink o de los demonios.
   * @param header    Variable con informacion necesaria de la cabecera.
   * @return          Vector con los datos cargados en memoria.
   * @throws          CenBusinessRuleException en caso de error.
   * @throws          SQLException en caso de error con la ejecucion de consultas a la BD.
   */
  private static Vector ofLoadConfig(String strTipo, CenRqHeaderData header) throws CenBusinessRuleException, SQLException {
    // Only active rows of the requested type are loaded. Callers pass the fixed literals "OPLINK"
    // or "DAEMON".
    Vector veConfig =
     CenbdtLogConfig.search(header.getConn(), "TYPE = '" + strTipo + "' and active = 1 ", "");

    return veConfig;
  }

  /**
   * Funcion que implementa la logica necesaria para rellenar la cabecera.
   * @return          CenRqHeaderData.
   * @throws          CenBusinessRuleException en caso de error.
   */
  private static CenRqHeaderData fillHeader() throws CenBusinessRuleException {
    Pool dbPool = null;
    String db = null;
    Connection conn = null;
    List lstUser = null;
    long lUserId = 0;
    String szLogin = null;
    String szLanguage = null;
    String szCountry = null;

    CenRqHeaderData header = new CenRqHeaderData();

    szLanguage = CenFilePropertiesHelper.getProperty(szProperties, LANGUAGE);
    szCountry = CenFilePropertiesHelper.getProperty(szProperties, COUNTRY);

    header.setLanguage(new Language(szLanguage));
    header.setCountry(new Country(szCountry));
    // The message bundle uses the language and country from the properties file. Error texts built
    // later depend on it.
    header.setErrBundle(ResourceBundle.getBundle(szBundleClassName, new Locale(szLanguage, szCountry)));

    db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());

    dbPool = Pool.getInstance();
    conn = dbPool.getConnection(db, szClassName);

    try {
      conn.setAutoCommit(false);
    } catch (SQLException sqle) {
      throw Exception_helper.convertToCenBusinessRuleException(sqle, -100, CEN_ERR_OPERATING_DB,
       ((CenBdiResourceBundle) header.getErrBundle()).getString(CEN_ERR_OPERATING_DB));
    }
    // The connection is stored in the header only after autocommit has been switched off. The user
    // lookup and both passes use it.
    header.setConn(conn);

    szLogin = CenFilePropertiesHelper.getProperty(szProperties, LOGIN);

    // If the lookup fails or finds no login, the user id stays 0 and processing continues under
    // the configured login name.
    try {
      lstUser = GcssUser.search(conn, "LOGIN_NAME = '" + szLogin + "'", "");
      if (!lstUser.isEmpty()) {
        lUserId = ((GcssUser) lstUser.get(0)).getUserId();
      }
    } catch (SQLException sqle) {
      Log.getInstance().error("User not found");
    }

    User user = new User();
    user.setId(lUserId);
    user.setName(szLogin);
    header.setUser(user);

    return header;
  }

  /**
   * Liberar la conexion a la BD.
   */
  private static void freeConn(CenRqHeaderData header) throws CenBusinessRuleException {
    Pool dbPool = null;
    String db = null;

    if (header.getConn() != null) {
      // The profile name is resolved the same way as in fillHeader, so the connection goes back to
      // the pool it came from.
      db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
      dbPool = Pool.getInstance();
      dbPool.freeConnection(db, szClassName, header.getConn());
    }
  }
}
