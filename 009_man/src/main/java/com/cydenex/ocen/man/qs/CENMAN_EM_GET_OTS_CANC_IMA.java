/*
 * Counts work orders per work-type code and COD_SERV_EJEC. It keeps only orders linked to an
 * element in the CENBDE_V_ELEMENTOS subtree under one COD_FUNCIONAL. Each order must have a
 * CENMAN_EM_OT_ESTADOS row inside a timestamp window whose COD_ESTADO is in a caller list, and
 * must have been generated before a cutoff. execute runs prepare to fill the SQL template, then
 * executeQuerys to store the open ResultSet, which getResultSet and getResults read.
 * closeStatements releases the statement and any pooled "dbcenman" connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_OTS_CANC_IMA implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector  vArguments = null;
  private Vector vResultSet = null;
  /**
   * True once setConnection supplied a connection; from then on openConnections and
   * closeConnections neither fetch nor free it, leaving it to the caller.
   */
  private boolean bSetConnection = false;
  // A statement is needed for every query
  private PreparedStatement ps0 = null;
  // A database connection is required for every DB available
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;


  public CENMAN_EM_GET_OTS_CANC_IMA() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Null is ignored; otherwise a pooled connection still held is returned first so it is not lost
   * when replaced.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads position 1 of the single entry stored by executeQuerys, so a successful execute must
   * come first; any other name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_GET_OTS_CANC_IMA"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the earlier statement and returns a pooled connection before taking the new arguments,
   * so repeated calls do not pile up open statements.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closing the statement also closes its ResultSet, so results must be read first. The reference
   * is cleared even if close fails, and an SQLException follows if this or closeConnections
   * failed.
   */
  public void closeStatements() throws SQLException {
    boolean bError;
    strError = new String();
    bError = false;

    try {
      if (ps0 != null)
        ps0.close();
    } catch (SQLException sqlex) {
      strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    ps0 = null;
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**
   * Expects one argument block of five entries: 0 root COD_FUNCIONAL, 1 lower timestamp bound, 2 a
   * non-empty String[] of COD_ESTADO values, 3 a date used both as upper timestamp bound and
   * FEC_GENERACION_TS cutoff, 4 the COD_SERV_EJEC value.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    Vector vQueryArgument;
    boolean bArrayExpected;
    PatternTemplateSQL ptSQL0;

    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    vQueryArgument = (Vector) vArguments.get(0);
    if (vQueryArgument.size() != 5)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");

    // Set before each cast so a ClassCastException can tell whether an array or a single String
    // was expected at that point.
    bArrayExpected = false;
    try {
      ptSQL0 = new PatternTemplateSQL("SELECT (SELECT COD_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = ot.ID_TIPO_TBJO) TIP_TRAB, COD_SERV_EJEC, count(*) AS NUM_OTS   FROM CENMAN_EM_ORDEN_TRABAJO ot,   \t (SELECT ID_OT   \t FROM CENMAN_EM_OT_ELEMENTOS a,   \t \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH COD_FUNCIONAL = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) b   \t WHERE a.ID_SECUENCIAL_ELEMENTOS = b.ID_SECUENCIAL_ELEMENTOS   \t GROUP BY ID_OT) x   WHERE x.ID_OT = ot.ID_OT and   \t (SELECT COUNT(*)   \t FROM CENMAN_EM_OT_ESTADOS   \t WHERE \t FEC_ESTADO_TS > ? and   \t\t FEC_ESTADO_TS < ? and   \t\t COD_ESTADO IN (? ) and   \t\t ID_OT = ot.ID_OT ) > 0 and   \t \t FEC_GENERACION_TS < ? and   \t \t COD_SERV_EJEC IN ( ? )   GROUP BY ID_TIPO_TBJO, COD_SERV_EJEC");

      bArrayExpected = false;
      ptSQL0.setArgument(0, (String) vQueryArgument.get(0), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(1, toDateExpression((String) vQueryArgument.get(1)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(2, toDateExpression((String) vQueryArgument.get(3)), 1);
      bArrayExpected = true;
      // An empty array would leave the IN list with nothing to fill, so it is rejected with code
      // 19.
      if (((String[]) vQueryArgument.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

      ptSQL0.setArgumentArray(3, (String[]) vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL0.setArgument(4, toDateExpression((String) vQueryArgument.get(3)), 1);
      bArrayExpected = false;
      ptSQL0.setArgument(5, (String) vQueryArgument.get(4), 0);

      try {
        // getCompleteForm raises NotEnoughArgumentsException if a placeholder is left unfilled; it
        // is rethrown as SQLException, which execute reports as code -1.
        ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
        ps0.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException((bArrayExpected ? 11 : 12),
          ((bArrayExpected ? "An array value" : "A primitive value") + " was expected"));
    }
  }

  /**
   * Wraps the text in an Oracle TO_DATE call and doubles single quotes so the value stays inside
   * the literal: O'X becomes TO_DATE('O''X', 'YYYY-MM-DD'), and null becomes the text null.
   */
  private static String toDateExpression(String strDate) {
    return "TO_DATE('" + String.valueOf(strDate).replaceAll("'", "''") + "', 'YYYY-MM-DD')";
  }

  /**
   * Borrows from the pool only when no connection was supplied and none is held; a pool failure
   * goes into strError and returns false instead of throwing.
   */
  private boolean openConnections() {
    boolean bOk;
    bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_OTS_CANC_IMA");
      } catch (Exception excp) {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Only a pooled connection is returned and cleared; a supplied one is kept.
   */
  private boolean closeConnections() {
    boolean bOk;
    bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_OTS_CANC_IMA", conndbcenman);
      } catch (Exception excp) {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Stores a one-entry vector whose entry pairs the query name with its open ResultSet. vResultSet
   * is replaced only after executeQuery succeeds, so a failure leaves earlier results in place.
   * SQL errors map to code -1, any other exception to -2.
   */
  private boolean executeQuerys()
      throws GcqsQuerySystemException {
    Vector vResultSetAux;
    Vector vResultSetQuery;

    try {
      vResultSetAux = new Vector(1);

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_OTS_CANC_IMA");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
