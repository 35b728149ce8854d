/*
 * Runs one reporting query that totals work orders and external staff hours per work type code. It
 * covers a functional code and every element below it in the element hierarchy, within a date
 * range, filtered by lists of services, priorities, work types and states. A caller calls init,
 * optionally setConnection, then execute. prepare checks the seven arguments, fills the SQL
 * template and prepares ps0, and executeQuerys runs it and stores the result set under the query
 * name. getResultSet or getResults then read that result, and closeStatements closes ps0 and hands
 * a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_EM_GET_WO_COUNT_BY_WORK_TYPE implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private java.util.Vector vArguments = null;
  private java.util.Vector vResultSet = null;
  /**
   * True once a caller has supplied the connection through setConnection; from then on
   * openConnections and closeConnections neither take nor release a pooled connection.
   */
  private boolean bSetConnection = false;
  /**
   * Statement for the single query; created by prepare, then closed and cleared by
   * closeStatements.
   */
  private java.sql.PreparedStatement ps0 = null;
  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  /**
   * Connection that ps0 runs on, taken from the pool under the name dbcenman or supplied through
   * setConnection.
   */
  private java.sql.Connection conndbcenman = null;

  public CENMAN_EM_GET_WO_COUNT_BY_WORK_TYPE() {
  }

  /**
   * Only stores the method name and the argument blocks; the connection is not opened until
   * execute runs prepare.
   */
  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn) {
    // A null connection is ignored and pooled mode stays in place. A pooled connection already
    // held is handed back first, because closeConnections stops releasing anything once
    // bSetConnection is set.
    if (conn != null) {
      this.closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Answers with one element, 0, matching the one query this class runs.
   */
  public java.util.Vector getMaxNumberOfRecords() {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Must follow a successful execute, since vResultSet stays null until executeQuerys fills it;
   * any name other than the query name gives NameNotFoundException code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_GET_WO_COUNT_BY_WORK_TYPE")) {
      return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
    } else {
      throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }
  }

  /**
   * Runs with the arguments given to init and does not close an earlier statement first, unlike
   * the overload that takes new arguments.
   */
  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      this.prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
    try {
      // Closes any previous statement and releases a pooled connection before the new arguments
      // are stored, so prepare opens a fresh one; a failure here is reported as code -1.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (java.sql.SQLException ex) {
      throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public java.util.Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException {
    // strError is reset here and again inside closeConnections, so the message thrown comes from
    // whichever step failed.
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) ps0.close();
    }
    catch (java.sql.SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    // Because of the short-circuit, the pooled connection is handed back only when the statement
    // closed without error; otherwise the statement error is thrown.
    if (!bError && this.closeConnections()) return;
    throw new java.sql.SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
    // Exactly one argument block is accepted, one per query; otherwise the result is code 6.
    if (vArguments.size() != 1) {
      throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    // The connection is opened before the argument count is checked, so a code 1 failure still
    // leaves it held until closeStatements.
    if (!this.openConnections()) throw new java.sql.SQLException(strError);
    java.util.Vector vQueryArgument;
    vQueryArgument = (java.util.Vector)vArguments.get(0);
    // Expected order is: the functional code at the top of the element subtree; start and end
    // dates as YYYY-MM-DD strings; then arrays of service codes, priority codes, work type IDs and
    // state codes.
    if (vQueryArgument.size() != 7) {
      throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
    }
    // Set just before each cast, so a ClassCastException reports code 11 when an array was
    // expected and code 12 when a single string was expected.
    boolean bArrayExpected = false;
    try {
      // The first branch counts ungrouped orders whose element lies in the subtree. The second
      // counts distinct grouped orders through their linked elements, multiplying hours by the
      // number of orders on the same element and dividing by the grouping's inventory size. The
      // outer query sums both branches by work type code.
      isf.domain.gcqs.PatternTemplateSQL ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL("SELECT COD_TIPO_TBJO, SUM (NUM), SUM (HORAS) FROM (   SELECT (SELECT COD_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS COD_TIPO_TBJO, COUNT(ID_TIPO_TBJO) AS NUM, SUM (HORAS_PERSONAL_EXTERNO) AS HORAS   FROM CENMAN_EM_ORDEN_TRABAJO,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS < ?   AND COD_SERV_EJEC IN (? )   AND COD_PRIORIDAD IN (? )   AND ID_TIPO_TBJO IN (? )   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? )   GROUP BY ID_TIPO_TBJO   UNION ALL   SELECT (SELECT COD_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO) AS COD_TIPO_TBJO, COUNT(DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM, SUM (HORAS_PERSONAL_EXTERNO *   \t (SELECT COUNT (ID_OT) FROM CENMAN_EM_OT_ELEMENTOS   \t\t\t WHERE CENMAN_EM_OT_ELEMENTOS.ID_ELEMENTO = OTELEM.ID_ELEMENTO) /    \t (SELECT COUNT(*) AS NUM_ELEMENTS FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) ) AS HORAS   FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS OTELEM,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) ELEMENTOS   WHERE FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS < ?   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT   AND OTELEM.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND COD_SERV_EJEC IN (? )   AND COD_PRIORIDAD IN (? )   AND ID_TIPO_TBJO IN (? )   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? )   GROUP BY ID_TIPO_TBJO )   GROUP BY COD_TIPO_TBJO");
      bArrayExpected = false;
      ptSQL0.setArgument(0, (String)(vQueryArgument.get(0)), 0);
      bArrayExpected = false;
      // The start date is inclusive; the end bound below adds one day and uses a strict less-than,
      // so for an end date D every timestamp during day D still matches.
      ptSQL0.setArgument(1, "TO_DATE('" + escapeQuotes((String)(vQueryArgument.get(1))) + "', 'YYYY-MM-DD')", 1);
      bArrayExpected = false;
      ptSQL0.setArgument(2, "TO_DATE('" + escapeQuotes((String)(vQueryArgument.get(2))) + "', 'YYYY-MM-DD') + 1", 1);
      bArrayExpected = true;
      // An empty list is rejected with code 19 before it reaches the IN clause.
      if (((String[])(String[])vQueryArgument.get(3)).length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(3, (String[])(String[])vQueryArgument.get(3), 0);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(4)).length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(4, (String[])(String[])vQueryArgument.get(4), 0);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(5)).length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Work type IDs are the only list that quoteValues wraps as string literals; the other lists
      // are passed as given.
      ptSQL0.setArgumentArray(5, quoteValues((String[])(String[])vQueryArgument.get(5)), 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(6)).length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(6, (String[])(String[])vQueryArgument.get(6), 0);
      bArrayExpected = false;
      // Placeholders 7 to 13 repeat the same seven values, in the same order, for the
      // grouped-order branch, so the filters of both branches must stay in step.
      ptSQL0.setArgument(7, (String)(vQueryArgument.get(0)), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(8, "TO_DATE('" + escapeQuotes((String)(vQueryArgument.get(1))) + "', 'YYYY-MM-DD')", 1);
      bArrayExpected = false;
      ptSQL0.setArgument(9, "TO_DATE('" + escapeQuotes((String)(vQueryArgument.get(2))) + "', 'YYYY-MM-DD') + 1", 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(3)).length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(10, (String[])(String[])vQueryArgument.get(3), 0);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(4)).length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(11, (String[])(String[])vQueryArgument.get(4), 0);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(5)).length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(12, quoteValues((String[])(String[])vQueryArgument.get(5)), 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(6)).length == 0) throw new isf.util.GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(13, (String[])(String[])vQueryArgument.get(6), 0);
      try {
        ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
        // In JDBC, a maximum of 0 means no row limit.
        ps0.setMaxRows(0);
      }
      catch (isf.util.NotEnoughArgumentsException neaex) {
        throw new java.sql.SQLException(neaex.toString());
      }
    }
    catch (java.lang.ClassCastException ex) {
      throw new isf.util.GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  // Doubles single quotes so a value cannot leave the SQL string literal it is placed in
  private static String escapeQuotes(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  // Places each value inside its own SQL string literal
  private static String[] quoteValues(String[] values) {
    // For {"7", "a'b"} this returns {"'7'", "'a''b'"}; null entries stay null.
    String[] quoted = new String[values.length];
    for (int i = 0; i < values.length; i++) {
      quoted[i] = values[i] == null ? null : "'" + escapeQuotes(values[i]) + "'";
    }
    return quoted;
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // Takes a pool connection only when none was supplied and none is already held, so repeated
    // execute calls reuse it. A pool failure is recorded in strError and returns false.
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_WO_COUNT_BY_WORK_TYPE");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // A supplied connection is neither released nor cleared; a pooled one is always cleared, even
    // when releasing it failed.
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_WO_COUNT_BY_WORK_TYPE", conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Wraps the result as a one-entry Vector holding the query name and the ResultSet, and replaces
   * vResultSet only on success. SQL failures become code -1; anything else, such as ps0 being
   * null, becomes code -2.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
      java.util.Vector vResultSetAux = new java.util.Vector(1);
      java.util.Vector vResultSetQuery = new java.util.Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_WO_COUNT_BY_WORK_TYPE");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex) {
      throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex) {
      throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
    }
  }

}
