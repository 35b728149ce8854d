package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
* CLASE CENBDI_MET_GET_WF_SELECTION_CRITERIA.
*
*/
public class CENBDI_MET_GET_WF_SELECTION_CRITERIA implements IExecutorMethod {
  /** ATRIBUTOS DE LA CLASE */

  /** Mensaje de error */
  private String strError = null;
  /** Nombre del metodo */
  private String strMethodName = null;
  /** Argumentos */
  private Vector vArguments = null;
  /** Resultados */
  private Vector vResultSet = null;
  /** Flag de conexion ya establecida */
  private boolean bSetConnection = false;

  /** Idioma del usuario */
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  /** Pool de conexiones */
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  /** METODOS DE LA CLASE */

  /**
   * Initialize
   * @param strMethod
   * @param vArgumentValues
   * @param lUserId
   * @param strUserName
   * @param lProfileId
   * @param strLanguage
   * @param strCountry
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // A null strLanguage throws NullPointerException here. The upper-cased language is what
    // replaceLanguage inserts for LAN_i18N.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Establecer la conexión
   * @param conn Connection
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Any pool connection held is freed before the caller's connection is adopted. After
      // bSetConnection is set, openConnections and closeConnections ignore the connection, so
      // closing it is the caller's job. A null argument is ignored.
      this.closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Establecer numero máximo de registros
   * @return Vector
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    /** Valor máximo de resultados para la consulta. El 0 indica que obtenga todos */
    vMaxNumberOfRecords.add(0,new Integer(0));

    // This corresponds to setMaxRows(0) in prepare, where 0 means JDBC returns all rows.
    return vMaxNumberOfRecords;
  }

  /**
   * Devolver el resultado buscado y obtenido de la consulta
   * @param strQueryName String
   * @throws NameNotFoundException
   * @return ResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Matching is exact and case-sensitive. Without a successful execute, vResultSet is null and
    // this throws NullPointerException. The ResultSet is taken from index 1 of the single result
    // entry.
    if (strQueryName.equals("CENBDI_QRY_GET_WF_SELECTION_CRITERIA"))
      return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Ejecutar el metodo
   * @return boolean
   * @throws GcqsQuerySystemException
   */
  public boolean execute() throws GcqsQuerySystemException {
    // The default is a forward-only cursor.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta el metodo llamando a los datos ya establecidos
   * @param nBrowseMode
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // This runs with the name and arguments from init. An SQLException is wrapped as code -1, and
    // a GcqsQuerySystemException is rethrown with its code intact.
    try {
      //Preparar consultas y conexion
      this.prepare(nBrowseMode);
      //Ejecutar
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Ejecuta el metodo con los datos especificados--valores nuevos
   * @param strMethod
   * @param vArgumentsParam Vector
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta el metodo con los datos especificados--valores nuevos
   * @param strMethod
   * @param vArgumentsParam Vector
   * @param nBrowseMode
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    // Under JDBC, closing ps0 closes its ResultSet too, so any earlier result set is no longer
    // readable. A pool connection is returned here and prepare takes one again.
    try {
      //Cerrar statements anteriores
      closeStatements();
      //Establecer parametros
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      //Preparar consultas
      this.prepare(nBrowseMode);
      //Ejecutar
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
       throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * Devolver los datos obtenidos
   * @return Vector
   */
  public Vector getResults() {
   return vResultSet;
  }

  /**
   * Cerrar los statements y las conexiones
   * @throws SQLException
   */
  public void closeStatements() throws SQLException {
    // strError starts empty so the thrown message covers only this call.
    strError = new String();
    boolean bError = false;
    //Cerrar cada query
    try {
      if (ps0 != null) ps0.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // ps0 is set to null even after a failed close, so it is not closed twice. The && skips
    // closeConnections when the statement close failed, keeping the connection and throwing that
    // message. Otherwise any release error ends up in strError.
    ps0 = null;

    //Si no es un conjunto de conexiones establecidas anteriormente, cerrar
    if ((bError == false) && (closeConnections() == true))
      return;
    else
      throw new SQLException(strError);
  }

  /**
   * Se conecta a la base de datos y prepara las consultas predefinidas.
   * Lanza una excepcion en caso de errores.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block is required for the one query, and any other count gives code 6.
    // The connection is opened before the statement is prepared, and an open failure is thrown as
    // an SQLException with strError.
    String sQueryToken0 = null;

    //Validar datos
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    /** Abrir conexiones */
    if (!openConnections())
      throw new SQLException(strError);

    //SQL1
		sQueryToken0 = "SELECT create_date, "
       + "update_date, "
       + "update_user, "
       + "update_program, "
       + "optimist_lock, "
       + "cod_develop, "
       + "user_id, "
       + "name_type "
     + "FROM cenbdt_wf_selection_criteria";

    //Sustituir los parametros
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // nBrowseMode is passed as the JDBC result set type, and the result set is read-only. The
    // query contains no LAN_i18N, so the replacement leaves it as written.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // 0 lifts the driver row limit, consistent with getMaxNumberOfRecords.
    ps0.setMaxRows(0);

  }

  /**
   * Sustituir los parametros del query
   * @param aInput String
   * @param aOldPattern String
   * @param aNewPattern String
   * @return String
   */
  public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) {
    // The early return is required because indexOf("") always matches at startIdx, so startIdx
    // would not move and the loop would not end.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // The scan runs left to right, one non-overlapping match at a time. For example, ("p LAN_i18N
    // q LAN_i18N", "LAN_i18N", "FR") gives "p FR q FR", and ("aaa", "aa", "b") gives "ba".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    // This appends the rest after the last match, or the entire input when there was none.
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  /**
   * Abrir las conexiones
   * @return boolean
   */
  private boolean openConnections() {
    // A pool connection is requested only when none came from setConnection and none is held, so
    // repeated runs reuse it. If the pool fails, this returns false with the reason in strError.
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        /** Obtener una conexión para BD dbcenbdi */
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_GET_WF_SELECTION_CRITERIA");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Cerrar conexiones
   * @return boolean
   */
  private boolean closeConnections() {
    // A caller-supplied connection is never released here. A pool connection is set to null even
    // if freeing it throws, so it is never freed twice and the next open gets a new one.
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      /** Liberar conexion dbcenbdi */
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_MET_GET_WF_SELECTION_CRITERIA", conndbcenbdi);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }

    return bOk;
  }

  /**
   * Ejecutar la consulta
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    // Block 0 has to be an empty Vector because the query takes no parameters. A non-empty block
    // gives code 1, and a block that is not a Vector raises a ClassCastException, reported as code
    // -2.
    try {
      /** Crear vector de resultados */
      Vector vResultSetAux = new Vector(1);
      /** Vector con los argumentos a sustituir en la query */
      Vector vQueryArgument = (Vector)vArguments.get(0);
      /** Los argumentos deben coincidir */
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      /** Query */
      Vector vResultSetQuery = new Vector(2);
      // This must be the same name that getResultSet checks for.
      vResultSetQuery.add(0,"CENBDI_QRY_GET_WF_SELECTION_CRITERIA");
      vResultSetQuery.add(1,ps0.executeQuery());
      // The results form [[query name, ResultSet]], which getResults and getResultSet rely on.
      // vResultSet is replaced only after the query succeeds, so a failure keeps the earlier
      // results.
      vResultSetAux.add(0,vResultSetQuery);

      /** Añadir todas las querys utilizadas al resultado */
      vResultSet = vResultSetAux;

      return true;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
