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
* CLASE CENBDI_MET_GET_WF_MODULE.
*
*/
public class CENBDI_MET_GET_WF_MODULE implements IExecutorMethod {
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
    // strLanguage must be non-null, since toUpperCase on null throws NullPointerException. The
    // upper-cased value replaces LAN_i18N in the query text.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * Establecer la conexión
   * @param conn Connection
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      // A pool connection already held goes back to the pool before the caller's connection is
      // taken. With bSetConnection true, open and close skip the connection, so the caller is
      // responsible for closing it. A null argument changes nothing.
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

    // This agrees with setMaxRows(0) in prepare, where 0 means JDBC imposes no row limit.
    return vMaxNumberOfRecords;
  }

  /**
   * Devolver el resultado buscado y obtenido de la consulta
   * @param strQueryName String
   * @throws NameNotFoundException
   * @return ResultSet
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The query name is compared exactly and case-sensitively. If execute has not succeeded yet,
    // vResultSet is null and a NullPointerException results. The ResultSet is at index 1 of the
    // only entry.
    if (strQueryName.equals("CENBDI_QRY_GET_WF_MODULE"))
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
    // The default cursor type is forward-only.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta el metodo llamando a los datos ya establecidos
   * @param nBrowseMode
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // This uses the method name and arguments stored by init. An SQLException becomes code -1,
    // while GcqsQuerySystemException keeps its original code.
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
    // Closing ps0 also closes the ResultSet it produced under JDBC, so earlier results become
    // unreadable. A pool connection is given back here and prepare obtains another.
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
    // Resetting strError keeps earlier messages out of this call's exception.
    strError = new String();
    boolean bError = false;
    //Cerrar cada query
    try {
      if (ps0 != null) ps0.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // ps0 is nulled even when the close threw, so the next call does not repeat it. Because &&
    // short-circuits, a statement failure keeps the connection and throws the statement message.
    // Otherwise strError carries any release error.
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

    // This single-query class accepts exactly one argument block, and any other count gives code
    // 6. The connection is opened before preparing, and an open failure is thrown as an
    // SQLException holding strError.
    String sQueryToken0 = null;

    //Validar datos
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    /** Abrir conexiones */
    if (!openConnections())
      throw new SQLException(strError);

    //SQL1
    sQueryToken0 = "SELECT * FROM CENBDT_WF_MODULE";

    //Sustituir los parametros
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // nBrowseMode becomes the JDBC result set type, and concurrency is read-only. "SELECT *"
    // returns every column in table order, and the text has no LAN_i18N, so the replacement
    // changes nothing.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // 0 means no driver row limit, in line with getMaxNumberOfRecords.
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
    // Without this return, indexOf("") would keep matching at startIdx, startIdx would not
    // advance, and the loop would never end.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Matches are taken left to right without overlap. For example, ("a LAN_i18N b", "LAN_i18N",
    // "EN") gives "a EN b", and ("aaa", "aa", "b") gives "ba".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }
    // This appends whatever follows the last match, or the full input if nothing matched.
    result.append( aInput.substring(startIdx) );
    return result.toString();
  }

  /**
   * Abrir las conexiones
   * @return boolean
   */
  private boolean openConnections() {
    // The pool is asked for a connection only when no caller connection is set and none is held,
    // so later runs reuse it. If the pool fails, this returns false with the message in strError.
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        /** Obtener una conexión para BD dbcenbdi */
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_GET_WF_MODULE");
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
    // A connection given through setConnection is never freed here. A pool connection is nulled
    // even if freeing it throws, which prevents a double free and makes the next open fetch a
    // fresh one.
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      /** Liberar conexion dbcenbdi */
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_MET_GET_WF_MODULE", conndbcenbdi);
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
    // Block 0 must be an empty Vector because the query has no parameters. A non-empty block gives
    // code 1, and a block that is not a Vector fails with a ClassCastException, reported as code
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
      // This must match the name checked in getResultSet.
      vResultSetQuery.add(0,"CENBDI_QRY_GET_WF_MODULE");
      vResultSetQuery.add(1,ps0.executeQuery());
      // The results have the layout [[query name, ResultSet]], read by getResults and
      // getResultSet. vResultSet changes only on success, so a failed run leaves the previous
      // results in place.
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
