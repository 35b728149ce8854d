/*
 * Lists maintenance tasks linked to one document type by running one fixed Oracle query under the
 * IExecutorMethod contract. Besides the task, type, translated class and group descriptions and
 * element functional code, it returns the type id, the link table's two flag columns and
 * FLG_OBLIGATORIO. A caller supplies arguments through init or the three-argument execute. prepare
 * checks the block count, takes a pooled dbcenman connection unless setConnection supplied one,
 * and builds ps0 with the language spliced in. executeQuerys binds fourteen values and stores the
 * open ResultSet under CENMAN_TASK_QUERY_OF_DOCUMENTTYPE. closeStatements closes ps0 and frees a
 * pool-owned connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_TaskQuery_Of_DocumentType implements IExecutorMethod {

  private String strError;
  private String strMethodName;
  private Vector vArguments;
  /**
   * One entry, a two-element Vector of query name and ResultSet; null until an execute succeeds.
   */
  private Vector vResultSet;
  /**
   * Set to true by setConnection; afterwards the connection belongs to the caller, so
   * openConnections never replaces it and closeConnections never frees or nulls it.
   */
  private boolean bSetConnection;
  /**
   * Uppercased language written into the SQL for each LAN_i18N; null until init runs.
   */
  private String strLanguageUser;

  // Statements
  private PreparedStatement ps0;

  private Pool refPool; // Reference to the pool of connections
  private Connection conndbcenman; // connection for dbcenman

  public CENMAN_EM_TaskQuery_Of_DocumentType() {
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;
    bSetConnection = false;
    strLanguageUser = null;

    ps0 = null;

    refPool = Pool.getInstance();
    conndbcenman = null;
  }

  /**
   * Keeps only the method name, uppercased language and argument Vector; a null strLanguage throws
   * here because of toUpperCase.
   */
  public void init(
      String strMethod,
      Vector vArgumentValues,
      long lUserId,
      String strUserName,
      long lProfileId,
      String strLanguage,
      String strCountry) {

    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    // On the first call closeConnections still sees bSetConnection false and frees any pooled
    // connection; later calls simply swap the external connection. A null conn is ignored.
    if (conn != null) {
      // Should close connections, if opened and instead set the connection
      closeConnections();
      // Set this connection is important for queries execution.
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Always one Integer 0, matching the setMaxRows(0) in prepare, which JDBC reads as no limit.
   */
  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads slot 1 of the first entry in vResultSet, so it needs a prior successful execute; any
   * other name throws with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    if (strQueryName.equals("CENMAN_TASK_QUERY_OF_DOCUMENTTYPE")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {

    return (execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {

      // Only ps0 is closed here, which under JDBC also closes its last ResultSet; the connection
      // is kept for prepare to reuse, and a close failure becomes code -1.
      if (ps0 != null) ps0.close();
      ps0 = null;
      prepare(nBrowseMode);
      return (executeQuerys());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

    return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {

    try {

      // Closes ps0 and frees a pool-owned connection before the new arguments are stored, so a
      // failure here leaves the old ones in place.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return (executeQuerys());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException {

    strError = new String();
    boolean bError = false;

    try {
      // A close failure is recorded instead of thrown, so ps0 is nulled below either way.
      if (ps0 != null) ps0.close();
    } catch (java.sql.SQLException sqlex) {
      strError =
          strError
              + "Msg="
              + sqlex.getMessage()
              + ", Error code="
              + sqlex.getErrorCode()
              + ", State="
              + sqlex.getSQLState()
              + "\r\n";
      bError = true;
    }
    ps0 = null;

    // closeConnections runs only when ps0 closed without error, because || short-circuits; it
    // resets strError, so a pool failure replaces any earlier text.
    if (bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // check if the number of arguments and queries match
    if (vArguments.size() != 1) {
      // Raised before a connection is opened, so a wrong block count never touches the pool.
      throw new GcqsQuerySystemException(
          6L,
          "Arguments blocks and number queries do not match");
    }

    // A pool failure collected in strError becomes an SQLException, which execute wraps with code
    // -1.
    if (!openConnections()) throw new SQLException(strError);

    // Statements preparations
    // Identifier: 0
    // Based on table/s: CENMAN_EM_TAREAS, CENMAN_EM_TIPO_TAREAS,
    // CENMAN_EM_TIPO_DOC_INT_TAREAS, CENBDT_V_EM_CLASE_TAREAS,
    // CENBDE_V_ELEMENTOS, CENBDT_V_GRUPO_TECNICO
    String sQueryToken0 =
        ""
            + "SELECT   "
            + '\t'
            + " CENMAN_EM_TAREAS.ID_TAREA,    "
            + "CENMAN_EM_TAREAS.COD_TAREA,    "
            + "CENMAN_EM_TAREAS.DES_TAREA,    "
            + "CENMAN_EM_TAREAS.ID_TIPO_TAREA,    "
            + "CENMAN_EM_TIPO_TAREAS.DES_TIPO_TAREA,    "
            + "CENMAN_EM_TAREAS.OPTIMIST_LOCK,    "
            + "CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_MEDIDA,    "
            + "CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_TIPO_AVERIA,    "
            + "CENBDT_TRASLATE_VIEWID('M03', 'DES', CENMAN_EM_TAREAS.COD_CLASE_TAREA , 'LAN_i18N') AS DES_CLASE_TAREA ,    "
            + "CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_TAREAS.COD_GRUPO_TEC , 'LAN_i18N') AS DES_GRUPO_TEC ,    "
            + "CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS,    "
            + "CENBDE_V_ELEMENTOS.COD_FUNCIONAL,    "
            + "NVL (CENMAN_EM_TAREAS.FLG_OBLIGATORIO, -1) AS FLG_OBLIGATORIO   "
            + "FROM   "
            + '\t'
            + " CENMAN_EM_TAREAS,    "
            + "CENMAN_EM_TIPO_TAREAS,    "
            + "CENMAN_EM_TIPO_DOC_INT_TAREAS,    "
            + "CENBDT_V_EM_CLASE_TAREAS,   "
            + '\t'
            + " CENBDE_V_ELEMENTOS,    "
            + "CENBDT_V_GRUPO_TECNICO   "
            + "WHERE   "
            + '\t'
            + " ( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   "
            + '\t'
            + " ( CENMAN_EM_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA ) AND    "
            + "( CENBDT_V_EM_CLASE_TAREAS.CODIGO (+)= CENMAN_EM_TAREAS.COD_CLASE_TAREA ) AND    "
            + "( CENBDT_V_GRUPO_TECNICO.CODIGO (+)= CENMAN_EM_TAREAS.COD_GRUPO_TEC ) AND    "
            + "( CENMAN_EM_TAREAS.ID_TIPO_TAREA = ? OR 0= ? ) AND    "
            + "( CENMAN_EM_TAREAS.COD_CLASE_TAREA = ? OR 0= ? ) AND    "
            + "( CENMAN_EM_TAREAS.COD_GRUPO_TEC = ? OR 0= ? ) AND    "
            + "( UPPER ( CENMAN_EM_TAREAS.DES_TAREA ) LIKE UPPER ( ? ) OR 0= ? ) AND    "
            + "( UPPER ( CENMAN_EM_TAREAS.COD_TAREA ) LIKE UPPER ( ? ) OR 0= ? ) AND    "
            + "( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS IN (   "
            + '\t'
            + '\t'
            + " \t SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   "
            + '\t'
            + '\t'
            + "\t WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? OR 0 = ? )   "
            + '\t'
            + '\t'
            + "\t \tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?   "
            + '\t'
            + '\t'
            + "\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL) ) AND    "
            + "( CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_DOC_INT_TAREAS.ID_TIPO_TAREA ) AND    "
            + "( CENMAN_EM_TIPO_DOC_INT_TAREAS.TIPO_DOCUMENTO = ? )";
    // the language goes inside an SQL literal, so its quotes are doubled
    sQueryToken0 =
        replaceLanguage(
            sQueryToken0,
            "LAN_i18N",
            strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
    // Filters pair a value with a flag in "OR 0 = ?", where flag 0 turns the filter off. The
    // CONNECT BY subquery starts at parameter 13 and follows PRIOR COD_FUNCIONAL_PADRE =
    // COD_FUNCIONAL up through the parents. The task type must have a row in
    // CENMAN_EM_TIPO_DOC_INT_TAREAS for the document type bound at 14, and NVL turns a null
    // FLG_OBLIGATORIO into -1. With no ORDER BY, row order is left to the database. nBrowseMode
    // becomes the result-set type.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  } // End prepare

  // Auxiliar method to replace the language ocurrences for each sentence
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

    // indexOf with an empty pattern returns startIdx itself, so the loop would never advance; the
    // input is returned as is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of aInput; these
    // chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    // Non-overlapping, left-to-right replacement that never rescans inserted text; e.g.
    // "('LAN_i18N','LAN_i18N')" with FR gives "('FR','FR')". A null replacement becomes the text
    // null through StringBuffer.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      // grab a part of aInput which does not include aOldPattern
      result.append(aInput.substring(startIdx, idxOld));
      // add aNewPattern to take place of aOldPattern
      result.append(aNewPattern);

      // reset the startIdx to just after the current match, to see
      // if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    // the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Keeps an existing conndbcenman and asks the pool only when none is held and no external
   * connection was set; an exception yields false with its message in strError.
   */
  private boolean openConnections() {

    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
          conndbcenman =
              refPool.getConnection("dbcenman", "CENMAN_EM_TaskQuery_Of_DocumentType");
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Returns only pool-owned connections and nulls the field even if freeConnection throws, so the
   * following openConnections fetches a new one.
   */
  private boolean closeConnections() {

    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection(
              "dbcenman", "CENMAN_EM_TaskQuery_Of_DocumentType", conndbcenman);
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {

      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;

      Vector vResultSetQuery;

      vQueryArgument = (Vector) vArguments.get(0);
      // The block needs exactly 14 Strings: the thirteen of the plain task query plus the document
      // type.
      if (vQueryArgument.size() != 14) {
        throw new GcqsQuerySystemException(
            1L,
            "Invalid number of arguments");
      }

      // Identifier: 0
      // Based on table/s: CENMAN_EM_TAREAS,CENMAN_EM_TIPO_TAREAS,CENMAN_EM_TIPO_DOC_INT_TAREAS,CENBDT_V_EM_CLASE_TAREAS,CENBDE_V_ELEMENTOS,CENBDT_V_GRUPO_TECNICO
      ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
      // Numeric elements are parsed through Double and truncated, so "12.6" binds 12; bad text,
      // null or a non-String ends in the last catch with code -2. Element 0 is the type id and
      // element 1 its flag: "4","0" ignores the type filter.
      ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
      ps0.setString(3, (String) vQueryArgument.get(2));
      ps0.setLong(4, new Double((String) vQueryArgument.get(3)).longValue());
      ps0.setString(5, (String) vQueryArgument.get(4));
      ps0.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
      ps0.setString(7, (String) vQueryArgument.get(6));
      ps0.setLong(8, new Double((String) vQueryArgument.get(7)).longValue());
      ps0.setString(9, (String) vQueryArgument.get(8));
      ps0.setLong(10, new Double((String) vQueryArgument.get(9)).longValue());
      ps0.setString(11, (String) vQueryArgument.get(10));
      ps0.setLong(12, new Double((String) vQueryArgument.get(11)).longValue());
      // Element 12 is the element where the CONNECT BY walk starts and has no flag, so it always
      // applies.
      ps0.setLong(13, new Double((String) vQueryArgument.get(12)).longValue());
      // The document type has no flag either; a null element binds SQL NULL, which equals nothing,
      // so no rows come back.
      ps0.setString(14, (String) vQueryArgument.get(13));
      vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_TASK_QUERY_OF_DOCUMENTTYPE");
      // The ResultSet lives as long as ps0, so read it before closeStatements or the next execute.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after executeQuery returns, so a failed run keeps the previous Vector.
      vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Catches failures raised by the argument conversion, such as NumberFormatException or
      // ClassCastException, which are not SQLExceptions.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
