/*
 * Returns the distinct COD_CENTRAL values, out of a caller-supplied list, that have a
 * CENCMB_RATIOS_CONSUMO row for a given month and ratio type. The SQL text is filled by
 * PatternTemplateSQL from the three argument values and prepared without bound parameters. Calls
 * follow the IExecutorMethod order of init, an execute overload, getResultSet or getResults, and
 * closeStatements. The pooled or caller-supplied connection and the statement are held in instance
 * fields between those calls.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_CLOSED_CENTRALS_TYPE_RATIO_METHOD implements IExecutorMethod {
  private String strError = null, strMethodName = null;
  private Vector vArguments = null, vResultSet = null;
  /**
   * Set by setConnection; while true the pool is neither asked for a connection nor given the held
   * one back.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored; otherwise any pooled connection is released before the supplied
   * one is adopted.
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * The ResultSet is read from index 1 of the first result entry; any other name gives
   * NameNotFoundException code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENCMB_CLOSED_CENTRALS_TYPE_RATIO_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Reuses the arguments from init or an earlier call; SQL errors are wrapped with code -1 and
   * query-system errors pass through.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Closing the earlier statement also closes its ResultSet under JDBC, so earlier results cannot
   * be read after this call.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return(vResultSet);
  }

  /**
   * ps is cleared even when close fails, and a failure here or in releasing the connection ends in
   * a SQLException.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if(ps != null)
        ps.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
        sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;

    if(bError || !closeConnections())
      throw new SQLException(strError);
    return;
  }

  /**
   * Needs exactly one argument block; the connection is opened before the block's contents are
   * checked.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if(!openConnections())
      throw new SQLException(strError);

    Vector vQueryArgument = (Vector)vArguments.get(0);
    // The block holds a String[] of COD_CENTRAL values, a month string and a ratio type code, in
    // that order.
    if(vQueryArgument.size() != 3)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // Tells the ClassCastException handler which kind of value was being cast, so it reports code
    // 11 for an array and 12 for a single String.
    boolean bArrayExpected = false;
    try {
      // FEC_RATIO is compared by month through TO_CHAR with the 'YYYY-MM' mask, so the month
      // argument must be text in that form: a four-digit year, a hyphen and a two-digit month.
      // DISTINCT returns each matching COD_CENTRAL once, however many ratios it has.
      PatternTemplateSQL ptSQL = new PatternTemplateSQL
      (
        "SELECT DISTINCT(COD_CENTRAL) " +
        "  FROM CENCMB_RATIOS_CONSUMO " +
        "  WHERE COD_CENTRAL IN (? ) " +
        "   AND TO_CHAR(FEC_RATIO, 'YYYY-MM') = ? " +
        "   AND COD_TIPO_RATIO = ?"
      );
      bArrayExpected = true;
      // An empty array is rejected with code 19 before it reaches the template, since an SQL IN
      // list needs at least one value.
      if(((String[])vQueryArgument.get(0)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false;
      ptSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
      try {
        // No parameters are bound on ps; a NotEnoughArgumentsException becomes a SQLException,
        // which execute reports with code -1.
        ps = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
        ps.setMaxRows(0);

      }
      catch(NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ?
                                         11L :
                                         12L, (bArrayExpected ?
                                               "An array value" :
                                               "A primitive value") + " was expected");
    }
  }

  /**
   * Takes a pool connection only when none was supplied and none is held; failure is reported by
   * the return value, with the message in strError.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection)
      try {
        if(conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CLOSED_CENTRALS_TYPE_RATIO_METHOD");
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    return(bOk);
  }

  /**
   * A pooled connection is handed back and the field cleared even when freeConnection fails; a
   * supplied one is left alone.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_CLOSED_CENTRALS_TYPE_RATIO_METHOD", conndbcencom);
      }
      catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return(bOk);
  }

  /**
   * Stores the open ResultSet under the one name getResultSet accepts; driver errors become code
   * -1 and anything else -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_CLOSED_CENTRALS_TYPE_RATIO_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return(true);
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
