/*
 * Runs two read-only queries against the "dbcenman" pool database. The first lists task types,
 * either all of them or a single id. The second lists the document types linked to one task type,
 * with a translated description. A caller runs init, optionally setConnection, then an execute
 * overload, which closes earlier statements, prepares both statements and binds the argument
 * blocks. Results are then read by query name through getResultSet, or all at once through
 * getResults. A pooled connection is fetched and released here; one supplied through setConnection
 * is never released.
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

public class CENMAN_EM_TaskTypesDetailedQuery
    implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  /**
   * One argument block per query, in query order: block 0 holds two numeric strings for the task
   * type query, and block 1 holds one numeric string for the detailed query.
   */
  private Vector vArguments = null;
  /**
   * One two-element Vector per query, each pairing the query name at index 0 with its open
   * ResultSet at index 1; getResultSet reads index 1.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection; from then on openConnections and
   * closeConnections leave the pool untouched.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement psTaskTypes = null;
  private PreparedStatement psTaskTypesDetailed = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry) {
    strMethodName = strMethod;
    // The language is upper-cased because replaceLanguage writes it verbatim into the SQL text; a
    // null language throws NullPointerException here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // A connection taken from the pool is returned before the caller's one replaces it; once
      // bSetConnection is true, later calls only swap the reference.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    // One entry per query, both 0.
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_TASK_TYPES_QUERY")) {
      // Valid only after a successful execute; before that vResultSet is null and this throws
      // NullPointerException.
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENMAN_TASK_TYPES_DETAILED_QUERY")) {
      return (ResultSet) ( (Vector) vResultSet.get(1)).get(1);
    }
    else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first also returns a pooled connection, so prepare fetches a fresh one on every
      // run.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    // Both statements are closed even when the first close fails. A failure in either close, or in
    // releasing a pooled connection, ends in a single SQLException.
    strError = new String();
    boolean bError = false;
    try {
      if (psTaskTypes != null) {
        psTaskTypes.close();
      }
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTaskTypes = null;
    try {
      if (psTaskTypesDetailed != null) {
        psTaskTypesDetailed.close();
      }
    }
    catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTaskTypesDetailed = null;
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly two argument blocks are required, one per query; any other count fails before a
    // connection is taken.
    if (vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    //  Prepare querys
    String sQueryTaskTypes = "SELECT CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA,                                " +
        "CENMAN_EM_TIPO_TAREAS.TIPO_TAREA,                                " +
        "CENMAN_EM_TIPO_TAREAS.DES_TIPO_TAREA,                        " +
        "CENMAN_EM_TIPO_TAREAS.OPTIMIST_LOCK                  " +
        "FROM CENMAN_EM_TIPO_TAREAS        " +
        "WHERE ( 0 = ? OR CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA = ? )   ORDER BY TIPO_TAREA";
    // The first query has no LAN_i18N placeholder, so this call returns the text unchanged.
    sQueryTaskTypes = replaceLanguage(sQueryTaskTypes, "LAN_i18N", strLanguageUser);

    psTaskTypes = conndbcenman.prepareStatement(sQueryTaskTypes,
                                                nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY);
    // Under JDBC a max-rows value of 0 means no row limit.
    psTaskTypes.setMaxRows(0);

    String sQueryTaskTypesDetailed = "SELECT   CENMAN_EM_TIPO_DOC_INT_TAREAS.TIPO_DOCUMENTO,    " +
        "CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_TIPO_DOC_INT_TAREAS.TIPO_DOCUMENTO, 'LAN_i18N') AS DESCRIPCION,   " +
        "CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_MEDIDA,   " +
        "CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_TIPO_AVERIA   " +
        "FROM CENMAN_EM_TIPO_DOC_INT_TAREAS   " +
        "WHERE (CENMAN_EM_TIPO_DOC_INT_TAREAS.ID_TIPO_TAREA = ? )";
    // Replaces the quoted 'LAN_i18N' argument of CENBDT_TRASLATE_VIEWID, so a user language of
    // "es" becomes the literal 'ES' in the SQL text itself rather than a bound parameter.
    sQueryTaskTypesDetailed = replaceLanguage(sQueryTaskTypesDetailed, "LAN_i18N", strLanguageUser);

    psTaskTypesDetailed = conndbcenman.prepareStatement(sQueryTaskTypesDetailed,
        nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    psTaskTypesDetailed.setMaxRows(0);

  }

  /**
   * Replace all occurences of a String WIHIN a String with another String
   *
   * @param aInput the original String to search against
   * @param aOldPattern the pattern to find within aInput
   * @param aNewPattern the new pattern to replace all occurences of
   * aOldPattern with
   * @return a new String with all occurences of aOldPattern replaced
   * with aNewPattern ; aInput if aOldPattern is empty
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // An empty pattern returns early because indexOf("") matches at every start index, so the loop
    // below would never end.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Each match copies the text before it, appends the replacement and resumes just past the
    // pattern; "x 'LAN_i18N' y" with "ES" becomes "x 'ES' y".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // With a caller-supplied connection nothing is fetched; otherwise a pooled connection is taken
    // only when none is held.
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_TaskTypesDetailedQuery");
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_EM_TaskTypesDetailedQuery", conndbcenman);
        }
      }
      catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The reference is cleared even when release fails, so the next openConnections asks the
      // pool again.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    int iArgument;
    try {
      // Results are gathered here and published to vResultSet only after both queries run, so a
      // failure leaves the previous results in place.
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQuery;
      // Executing query CENMAN_TASK_TYPES_QUERY
      Vector vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      iArgument = 0;

      int f1 = 1;
      // Strings are parsed through Double and truncated, so "5.9" binds 5. Arguments "0","0" make
      // "0 = ?" true and return every task type, while "1","7" return only task type 7. A
      // non-numeric string throws NumberFormatException, which is reported as code -2.
      psTaskTypes.setLong(f1, new Double( (String) vQueryArgument.get(iArgument)).longValue());
      iArgument++;
      int f2 = 2;
      psTaskTypes.setLong(f2, new Double( (String) vQueryArgument.get(iArgument)).longValue());
      // Assignment to ResultSet
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_TASK_TYPES_QUERY");
      vResultSetQuery.add(1, psTaskTypes.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Executing query CENMAN_TASK_TYPES_DETAILED_QUERY
    Vector vQueryArgumentDetailed = (Vector) vArguments.get(1);
    if (vQueryArgumentDetailed.size() != 1) {
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    iArgument = 0;

    int fd1 = 1;
    // The single argument is the task type id whose document types are listed; it is parsed the
    // same way, so "3.0" binds 3.
    psTaskTypesDetailed.setLong(fd1, new Double( (String) vQueryArgumentDetailed.get(iArgument)).longValue());
    // Assignment to ResultSet
    Vector vResultSetQueryDetailed = new Vector(2);
    vResultSetQueryDetailed.add(0, "CENMAN_TASK_TYPES_DETAILED_QUERY");
    vResultSetQueryDetailed.add(1, psTaskTypesDetailed.executeQuery());
    vResultSetAux.add(1, vResultSetQueryDetailed);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Generate exception
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }

}
