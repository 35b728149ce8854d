/*
 * Runs one SQL query that lists the distinct (ID_RONDA, ID_MEDIDA) pairs in
 * CENMAN_EM_RONDA_MEDIDAS for a single ID_RONDA. It returns the open ResultSet under the name
 * CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_QUERY_NW, which differs from the class name. A caller
 * passes one argument block holding one numeric string through init or through the execute
 * overload that takes arguments. prepare opens or reuses a connection and compiles the statement,
 * and executeQuerys binds the id and stores the result. The connection comes from the pool unless
 * setConnection supplied one, and bSetConnection then stops the pool from freeing it.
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

public class CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD_NEW implements IExecutorMethod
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
      // Any pooled connection still held is returned before the caller's connection is adopted,
      // because bSetConnection is still false at that point. A null conn is ignored.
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
    // Only this query name is accepted, not the class name, and it needs a prior successful
    // execute because vResultSet starts as null.
    if (strQueryName.equals("CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_QUERY_NW")) {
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
      // This overload goes straight to prepare without calling closeStatements. prepare keeps the
      // connection already held and assigns a new statement to ps.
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

    // The field is cleared even when close failed, so a later call does not close the same
    // statement twice.
    this.ps = null;

    // closeConnections resets strError, so it is reached only when the statement closed cleanly.
    // That keeps the statement's error text for the thrown exception.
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

    String sQueryToken0 = "SELECT DISTINCT ID_RONDA, ID_MEDIDA   FROM CENMAN_EM_RONDA_MEDIDAS WHERE ID_RONDA = ?";
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);

    // 1007 is JDBC's CONCUR_READ_ONLY, so the ResultSet cannot be updated.
    this.ps = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
    this.ps.setMaxRows(0);
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would be found by indexOf at the same index forever, so it must return the
    // input unchanged first.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();

    int startIdx = 0; int idxOld = 0;
    // The scan resumes after each match, so replaced text is not rescanned. For example, "x
    // LAN_i18N y" with "EN" gives "x EN y".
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

    // With a caller connection nothing is opened. Otherwise a held connection is kept and the pool
    // is used only when conndbcenman is null.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman == null)
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD_NEW");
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

    // Only a pooled connection goes back to the pool, and the field is cleared even if freeing
    // failed.
    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null)
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD_NEW", this.conndbcenman);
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

      // The one value is the round id.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The string is parsed as a double and truncated, so "17" or "17.0" both bind 17. Invalid
      // text, null or a non-String value ends in the generic handler with code -2.
      this.ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

      // The entry is [query name, ResultSet] inside a one-element outer Vector, which matches what
      // getResultSet reads.
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_QUERY_NW");
      vResultSetQuery.add(1, this.ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      // SQL errors map to code -1, the argument-count error passes through, and anything else maps
      // to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
