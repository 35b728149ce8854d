/*
 * Runs two fixed read-only queries, each selecting CODIGO and DESCRIPCION from a view, and exposes
 * their result sets by query name through the IExecutorMethod contract. A caller supplies the
 * argument vector through init or the three-argument execute, may hand in its own connection, and
 * then calls execute, which prepares both statements and runs them in order. Results are kept as a
 * two-element Vector of name/ResultSet pairs, read through getResultSet or getResults. The
 * bSetConnection flag decides whether the connection comes from and goes back to the pool or
 * belongs to the caller.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_INIT_RATIOS_DATA
  implements IExecutorMethod
{
  /**
   * Collects error text; openConnections and closeConnections reset it on entry, so
   * closeStatements saves it before calling closeConnections.
   */
  private String strError=null;
  private String strMethodName=null;
  private Vector vArguments=null;
  private Vector vResultSet=null;
  /**
   * Once true, openConnections and closeConnections neither fetch nor free the connection, so a
   * caller-supplied connection stays open and is the caller's to close.
   */
  private boolean bSetConnection=false;
  private PreparedStatement traStatement=null;
  private PreparedStatement vecStatement=null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

/**
 * Init method.
 *
 * @param strMethod				the method name
 * @param vArgumentValues		the arguments vector (one argument block per query)
 * @param lUserId				the user id
 * @param strUserName			the user name
 * @param lProfileId			the profile id
 * @param strLanguage			the language
 * @param strCountry			the country
 */
  public void init(
                    String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
                    String strLanguage,
                    String strCountry)
  {
    strMethodName = strMethod;
    // Stored unchecked; prepare later demands exactly two blocks and executeQuerys demands that
    // each block be empty.
    vArguments = vArgumentValues;
  } // end init

/**
 * Set connection objects
 *
 * @param conn				the connection to set
 */
  public void setConnection(java.sql.Connection conn)
  {
    // A null connection is ignored, leaving the current mode and connection as they were.
    if (conn != null)
    {
      // Runs while bSetConnection may still be false, so a connection taken from the pool is
      // returned before it is replaced.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  } // end setConnection

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    // Both entries are fixed at zero and do not depend on the queries.
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  } // end getMaxNumberOfRecords

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Index 0 of vResultSet holds the TRA pair and index 1 the VEC pair, with the ResultSet at
    // element 1; this needs a successful execute first, since vResultSet starts as null.
    if (strQueryName.equals("CENCMB_TABLE_TRA_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else if (strQueryName.equals("CENCMB_TABLE_VEC_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    // Any other name, such as a misspelled query name, raises NameNotFoundException with code 13.
    throw new NameNotFoundException(13, strQueryName);
  } // end getResultSet

  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  } // execute

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      // Query-system errors pass through unchanged, while SQL errors from prepare are wrapped with
      // code -1.
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  } // end execute

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  } // end execute

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statements and any pooled connection before the arguments are
      // swapped; if closing fails, the wrapped error stops the run before any query executes.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  } // end execute

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    boolean bError = false;
    strError = new String();
    // PreparedStatement traStatement
    try
    {
      if (traStatement != null) traStatement.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    traStatement = null;
    // PreparedStatement vecStatement
    try
    {
      if (vecStatement != null) vecStatement.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    vecStatement = null;
    // closeConnections resets strError, so the statement messages are kept here and put back in
    // front of the connection messages.
    String strStatementError = strError;
    boolean bClosed = closeConnections();
    strError = strStatementError + strError;
    // Raised only after both statements and the connection have each been attempted, so one
    // failure does not skip the rest of the cleanup.
    if (bError || !bClosed)
      throw new SQLException(strError);
  } // end closeStatements

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Check number of argument blocks
    if (vArguments.size() != 2) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    // Open connections obtaining connection from indicated pool
    if (!openConnections()) throw new SQLException(strError);
    // PreparedStatement traStatement
    traStatement = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TRA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero means no row limit under JDBC.
    traStatement.setMaxRows(0);
    // PreparedStatement vecStatement
    vecStatement = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_VEC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    vecStatement.setMaxRows(0);
  } // end prepare

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // With a caller-supplied connection nothing is fetched here and the result is true.
    if (!bSetConnection)
    {
      // Connection conndbcencom
      try
      {
        // Fetched only when none is held, so repeated prepares reuse the same pooled connection.
        if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_RATIOS_DATA");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  } // end openConnections

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      // Connection conndbcencom
      try
      {
        if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_RATIOS_DATA", conndbcencom);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if the pool rejected the connection, so the next open fetches a fresh one.
      conndbcencom = null;
    } // if (!bSetConnection)
    return bOk;
  } // end closeConnections

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = null;
      Vector vResultSetQuery = null;
      Vector vQueryArgument = null;
      vResultSetAux = new Vector(2);
      // Query 'CENCMB_TABLE_TRA_QUERY'
      vQueryArgument = (Vector)vArguments.get(0);
      // Check correct number of arguments
      if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_TRA_QUERY");
      // TRA runs first; if VEC then fails, the TRA result set has already been opened but is never
      // published.
      vResultSetQuery.add(1, traStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Query 'CENCMB_TABLE_VEC_QUERY'
      vQueryArgument = (Vector)vArguments.get(1);
      // Check correct number of arguments
      if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_VEC_QUERY");
      vResultSetQuery.add(1, vecStatement.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);
      // Published only after both queries succeed, so a failed run leaves the earlier results in
      // vResultSet.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Other errors, such as a ClassCastException when an argument block is not a Vector, are
      // wrapped with code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  } // end executeQuerys
}
