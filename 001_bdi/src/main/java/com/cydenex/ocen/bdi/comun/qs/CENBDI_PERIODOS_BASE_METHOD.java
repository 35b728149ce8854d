/*
 * Runs one fixed query with no parameters over CENBDT_PERIODO and CENBDT_TIPO_PERIODO as an
 * IExecutorMethod, and hands back its open ResultSet under the name CENBDI_PERIODOS_BASE_QUERY. A
 * caller supplies arguments through init or the two-argument execute, and may optionally supply
 * its own Connection. execute then prepares the statement, takes a connection from the dbcenbdi
 * pool when none was supplied, and runs the query. Results are read through getResultSet or
 * getResults, and closeStatements closes the statement and returns a pooled connection. The
 * connection, statement, results and error text are instance state shared across these calls.
 */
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

public class CENBDI_PERIODOS_BASE_METHOD implements IExecutorMethod
{
  /**
   * Reset to empty by closeStatements, openConnections and closeConnections, then filled with
   * failure details that become the text of the thrown SQLException.
   */
  private String errorMessage = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  /**
   * True once the caller has supplied a connection; from then on openConnections and
   * closeConnections leave it alone, so the caller owns it. Nothing sets it back to false.
   */
  private boolean connectionSet = false;
  private PreparedStatement statement = null;
  private Pool pool = Pool.getInstance();
  private Connection connection = null;

  public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country)
  {
    this.methodName = method;
    this.arguments = argumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null conn is ignored. closeConnections runs while the flag is still false, so a connection
    // taken earlier from the pool is returned before being replaced.
    if (conn != null) {
      closeConnections();
      this.connection = conn;
      this.connectionSet = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    // One entry per query, here 0 for the single query, in line with the setMaxRows(0) used in
    // prepare.
    Vector maxNumberOfRecords = new Vector(1);
    maxNumberOfRecords.add(0, new Integer(0));
    return maxNumberOfRecords;
  }

  public ResultSet getResultSet(String queryName) throws NameNotFoundException {
    // Valid only after a successful execute; before that resultSets is null. Entry 0 is the [name,
    // ResultSet] pair built by executeQuerys, so index 1 is the result set.
    if (queryName.equals("CENBDI_PERIODOS_BASE_QUERY")) {
      return (ResultSet)((Vector)this.resultSets.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, queryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 reaches prepareStatement as the result set type.
    return execute(1003);
  }

  public boolean execute(int browseMode)
    throws GcqsQuerySystemException
  {
    try {
      prepare(browseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String method, Vector argumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(method, argumentsParam, 1003);
  }

  public boolean execute(String method, Vector argumentsParam, int browseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and frees a pooled connection before the new arguments are
      // used, so reuse does not leave the older statement open; a close failure becomes a
      // GcqsQuerySystemException with code -1.
      closeStatements();
      this.methodName = method;
      this.arguments = argumentsParam;
      prepare(browseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.resultSets;
  }

  public void closeStatements()
    throws SQLException
  {
    // The connection is released only if the statement closed without error, and closeConnections
    // resets errorMessage itself; either failure throws an SQLException carrying the collected
    // message.
    this.errorMessage = new String();
    boolean hasError = false;
    try {
      if (this.statement != null)
        this.statement.close();
    } catch (SQLException sqlEx) {
      this.errorMessage += "Msg=" + sqlEx.getMessage() + ", Error code=" + sqlEx.getErrorCode() + ", State=" + sqlEx.getSQLState() + "\r\n";
      hasError = true;
    }

    this.statement = null;
    if ((!hasError) && (closeConnections())) return;
    throw new SQLException(this.errorMessage);
  }

  private void prepare(int browseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // One argument block per query is expected, so exactly one block is required here even though
    // executeQuerys requires that block to be empty.
    if (this.arguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.errorMessage);
    }
    // browseMode is passed as the result set type and 1007 as the concurrency; the query has no
    // placeholders.
    this.statement = this.connection.prepareStatement("select COD_PERIODO, EQV_REF_BD_D, EQV_REF_BD_F, EQV_REF_BD_N, EQV_REF_SS_D, EQV_REF_SS_F,  EQV_REF_SS_N, CENBDT_TIPO_PERIODO.COD_TIPO_PERIODO, COD_PERIODO_REF_BD  from CENBDT_PERIODO, CENBDT_TIPO_PERIODO   where COD_PERIODO = COD_PERIODO_REF_BD", browseMode, 1007);

    // Zero means no row limit in JDBC.
    this.statement.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean ok = true;
    this.errorMessage = new String();

    if (!this.connectionSet) {
      try {
        // An existing pooled connection is reused, so repeated execute calls without
        // closeStatements keep one connection.
        if (this.connection == null)
          this.connection = this.pool.getConnection("dbcenbdi", "CENBDI_PERIODOS_BASE_METHOD");
      } catch (Exception ex) {
        this.errorMessage += "Msg=" + ex.getMessage() + "\r\n";
        ok = false;
      }
    }

    return ok;
  }

  private boolean closeConnections() {
    boolean ok = true;
    this.errorMessage = new String();

    if (!this.connectionSet) {
      try {
        if (this.connection != null)
          this.pool.freeConnection("dbcenbdi", "CENBDI_PERIODOS_BASE_METHOD", this.connection);
      }
      catch (Exception ex) {
        this.errorMessage += "Msg=" + ex.getMessage() + "\r\n";
        ok = false;
      }
      // Cleared even when freeing fails, so the next openConnections fetches a fresh connection.
      this.connection = null;
    }

    return ok;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      // The block fetched next must be a Vector; anything else raises ClassCastException, reported
      // below with code -2.
      Vector resultSetsAux = new Vector(1);
      Vector queryArgument = (Vector)this.arguments.get(0);

      if (queryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector resultSetQuery = new Vector(2);
      resultSetQuery.add(0, "CENBDI_PERIODOS_BASE_QUERY");

      resultSetQuery.add(1, this.statement.executeQuery());
      resultSetsAux.add(0, resultSetQuery);

      // Assigned only after the query succeeds, so a failed run leaves the previous results in
      // place.
      this.resultSets = resultSetsAux;
      return true;
    } catch (SQLException sqlEx) {
      throw new GcqsQuerySystemException(-1L, sqlEx.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
