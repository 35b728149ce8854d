/*
 * Runs one parameterised query that counts the CENMAN_RP_REVISION_NIVEL rows of a given revision
 * id, behind the framework's IExecutorMethod contract. A caller stores the method name and
 * argument blocks through init or passes them to execute. execute then prepares the statement on a
 * pooled or caller-supplied connection, binds the id, and keeps the open ResultSet under the name
 * CENMAN_RP_REVISION_NUM_LEVELS_QUERY. getResultSet and getResults read that stored result, so
 * they only have something to return after a successful execute. closeStatements closes the
 * statement and, unless setConnection supplied the connection, returns the connection to the pool.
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

public class CENMAN_RP_REVISION_NUM_LEVELS implements IExecutorMethod
{
  /**
   * Error text shared by openConnections, closeConnections and closeStatements; each resets it
   * before use, and failures reach the caller as an SQLException carrying it.
   */
  private String  strError        = null;
  private String  strMethodName   = null;
  private Vector  vArguments      = null;
  private Vector  vResultSet      = null;
  /**
   * Becomes true once setConnection receives a non-null connection; from then on openConnections
   * and closeConnections leave the connection alone, so the caller owns it.
   */
  private boolean bSetConnection  = false;

  private PreparedStatement statement = null;

  private Pool refPool              = Pool.getInstance();

  private Connection conndbcenman = null;

  public CENMAN_RP_REVISION_NUM_LEVELS()
  {
    super();
  }

  /**
   * Only the method name and argument blocks are kept; the user, profile and locale values are
   * ignored.
   */
  public void init(String  strMethod,
                   Vector  vArgumentValues,
                   long    lUserId,
                   String  strUserName,
                   long    lProfileId,
                   String  strLanguage,
                   String  strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments    = vArgumentValues;
  }

  /**
   * A null connection is ignored. Any pool connection still held is released first, while
   * bSetConnection is still false, so it is not lost when the caller's connection replaces it.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }


  /**
   * Returns a one-element Vector holding 0 on every call.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * The stored result sits at vResultSet[0][1]; any other name fails with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_RP_REVISION_NUM_LEVELS_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the arguments given to init. An SQLException from prepare is wrapped with code -1,
   * while framework exceptions pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String  strMethod,
                         Vector  vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statement and releases a pooled connection before the new arguments are
   * swapped in, so each run prepares a fresh statement on a fresh pool connection.
   */
  public boolean execute(String  strMethod,
                         Vector  vArgumentsParam,
                         int     nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * The statement reference is cleared even if close fails. The connection is released only when
   * the statement closed without error, and a failed release is also thrown as an SQLException.
   */
  public void closeStatements() throws SQLException
  {
    this.strError = new String();
    boolean bError = false;

    try
    {
      if (statement != null)
          statement.close();
    }
    catch (SQLException sqlex)
    {
      this.strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    this.statement = null;

    if (bError)
        throw new SQLException(strError);

    if (!closeConnections())
        throw new SQLException(strError);
  }

  /**
   * Exactly one argument block is expected, one per query; the connection is opened before
   * preparing, and its failure text becomes an SQLException.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
  {
    if (this.vArguments.size() != 1)
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
        throw new java.sql.SQLException(this.strError);

    this.statement = this.conndbcenman.prepareStatement("SELECT DISTINCT COUNT ( * ) AS NUM_NIVELES  "+
                                                        " FROM   CENMAN_RP_REVISION_NIVEL  "+
                                                        " WHERE   CENMAN_RP_REVISION_NIVEL.ID_REVISION = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // A limit of 0 means JDBC applies no row limit.
    this.statement.setMaxRows(0);
  }

  /**
   * Draws a connection from the pool under the dbcenman name only when none is held and the caller
   * supplied none; an error is recorded in strError and reported as false.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
            conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_REVISION_NUM_LEVELS");
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Hands a pooled connection back and clears the field even when freeing fails, so the next
   * openConnections asks the pool again; a caller-supplied connection is left untouched.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
            refPool.freeConnection("dbcenman", "CENMAN_RP_REVISION_NUM_LEVELS", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;

      vQueryArgument = (Vector)vArguments.get(0);

      if (vQueryArgument.size() != 1)
          throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // The id arrives as a string, is parsed as a double and then truncated, so "42" and "42.9"
      // both bind 42; a non-numeric string raises NumberFormatException, which the generic catch
      // turns into code -2.
      this.statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_RP_REVISION_NUM_LEVELS_QUERY");
      vResultSetQuery.add(1, this.statement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after the query ran, so a failed run leaves the earlier result
      // in place.
      vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2l, ex.toString());
    }

    return true;
  }
}
