/*
 * Runs one Oracle SQL query that returns the latest state row of one ID_OT from
 * CENMAN_EM_OT_ESTADOS that is strictly older than a given moment: FEC_ESTADO_TS, COD_ESTADO and
 * COD_MOTIVO. The open ResultSet is returned under the name CENMAN_EM_GET_LAST_STATUS_QUERY. A
 * caller supplies one argument block of two strings, a date-time text and the ID_OT. prepare
 * obtains a connection and compiles the query, and executeQuerys converts and binds both values
 * and stores the result. The connection comes from the pool unless setConnection supplied one, and
 * bSetConnection then keeps the pool from freeing it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_EM_GET_LAST_STATUS_METHOD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set to true once setConnection supplies a connection. From then on openConnections never takes
   * one from the pool and closeConnections never frees conndbcenman.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    // A null strLanguage makes init throw NullPointerException here.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // While bSetConnection is still false, this returns any pooled connection already held
      // before adopting the caller's one. A null conn changes nothing.
      closeConnections();
      this.conndbcenman = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // The 0 matches setMaxRows(0) in prepare, which JDBC reads as no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this query name is accepted, and it needs a prior successful execute because vResultSet
    // starts as null.
    if (strQueryName.equals("CENMAN_EM_GET_LAST_STATUS_QUERY")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // This overload does not call closeStatements first. prepare keeps any connection already
      // held and assigns a new statement to ps.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      // The previous statement and its ResultSet are closed and a pooled connection is returned
      // before the new arguments are stored.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.ps != null)
        this.ps.close();
    }
    catch (SQLException sqlex) {
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }

    // The field is cleared even when close failed, so the next call does not close it again.
    this.ps = null;

    // closeConnections resets strError, so it runs only after a clean statement close, which keeps
    // a close error's text for the exception.
    if ((!bError) && (closeConnections())) {
      return;
    }

    throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // There is a single query, so exactly one argument block is required.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    // Oracle assigns ROWNUM before ORDER BY, so the sort sits in the inner query and ROWNUM = 1
    // outside keeps the newest row. Because of the strict less-than, a state stamped exactly at
    // the given moment is skipped, and an order with no earlier state yields no row.
    String sQueryToken0 = "SELECT * FROM (   SELECT FEC_ESTADO_TS, COD_ESTADO, COD_MOTIVO FROM CENMAN_EM_OT_ESTADOS   WHERE FEC_ESTADO_TS < ?    AND ID_OT = ?   ORDER BY FEC_ESTADO_TS DESC)   WHERE ROWNUM = 1";
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);

    // 1007 is JDBC's CONCUR_READ_ONLY, so the ResultSet cannot be updated.
    this.ps = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
    this.ps.setMaxRows(0);
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would match at the same index forever, so the input is returned as is.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();

    int startIdx = 0; int idxOld = 0;
    // The scan resumes after each match, so replaced text is not rescanned. For example, "p
    // LAN_i18N q" with "FR" gives "p FR q".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }

    result.append(aInput.substring(startIdx));

    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    // With a caller connection nothing is opened. Otherwise a held connection is reused and the
    // pool is asked only when none is held.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null)
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_LAST_STATUS_METHOD");
      } catch (Exception excp) {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();

    // Only a pooled connection is freed, and the field is cleared even if freeing failed.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null)
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_LAST_STATUS_METHOD", this.conndbcenman);
      }
      catch (Exception excp) {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      this.conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)this.vArguments.get(0);

      // The values are the cut-off date-time text first and the ID_OT second.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The text is turned into a java.util.Date by DateConverse and then into a Timestamp with
      // the same milliseconds. A text it cannot read, or a null, ends in the generic handler with
      // code -2.
      this.ps.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));

      // The id is parsed as a double and truncated, so "305.0" binds 305.
      this.ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

      Vector vResultSetQuery = new Vector(2);

      // The entry is [query name, ResultSet] in a one-element outer Vector, which matches what
      // getResultSet reads.
      vResultSetQuery.add(0, "CENMAN_EM_GET_LAST_STATUS_QUERY");
      vResultSetQuery.add(1, this.ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      // SQL errors map to code -1, the argument-count error passes through, and any other failure
      // maps to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
