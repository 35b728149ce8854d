/*
 * Looks up a single period in CENBDT_PERIODO by its code, with the description translated into the
 * user's language, and exposes the open ResultSet as CENBDI_PERIODO_DETAIL_QUERY through the
 * IExecutorMethod calls. init records the arguments and the upper-cased language. execute then
 * checks there is one argument block, gets a connection from the dbcenbdi pool unless the caller
 * supplied one, and writes the language into the SQL text before preparing it. executeQuerys binds
 * the period code and stores the result. closeStatements closes the statement and gives a pooled
 * connection back; the connection, statement and results are instance state shared by these steps.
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

public class CENBDI_PERIODO_DETAIL_METHOD implements IExecutorMethod
{
  private String errorMessage = null;
  private String methodName = null;
  private Vector arguments = null;
  private Vector resultSets = null;
  /**
   * When true the connection belongs to the caller and is never fetched from or returned to the
   * pool here.
   */
  private boolean connectionSet = false;
  /**
   * Upper-cased language code from init that replaces the LAN_i18N marker in the query text, so
   * init must run before execute.
   */
  private String languageUser = null;
  private PreparedStatement statement = null;
  private Pool pool = Pool.getInstance();
  private Connection connection = null;

  public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country)
  {
    this.methodName = method;
    // the language code is inlined into a quoted SQL literal, so quotes are doubled
    this.languageUser = language.toUpperCase().replace("'", "''");
    this.arguments = argumentValues;
  }

  public void setConnection(Connection conn) {
    // A null conn is ignored; any pooled connection is freed first, while the flag is still false.
    if (conn != null) {
      closeConnections();
      this.connection = conn;
      this.connectionSet = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    maxNumberOfRecords.add(0, new Integer(0));
    return maxNumberOfRecords;
  }

  public ResultSet getResultSet(String queryName) throws NameNotFoundException {
    // Only valid after a successful execute, because resultSets stays null until executeQuerys
    // finishes.
    if (queryName.equals("CENBDI_PERIODO_DETAIL_QUERY")) {
      return (ResultSet)((Vector)this.resultSets.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, queryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  public boolean execute(int browseMode)
    throws GcqsQuerySystemException
  {
    try
    {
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
      // Closes the last statement and frees a pooled connection before the new arguments take
      // effect.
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
    this.errorMessage = new String();
    boolean hasError = false;
    try {
      if (this.statement != null)
        this.statement.close();
    } catch (SQLException sqlEx) {
      this.errorMessage += "Msg=" + sqlEx.getMessage() + ", Error code=" + sqlEx.getErrorCode() + ", State=" + sqlEx.getSQLState() + "\r\n";
      hasError = true;
    }

    // The connection is released only if closing the statement succeeded; either failure is thrown
    // with the collected message.
    this.statement = null;
    if ((!hasError) && (closeConnections())) return;
    throw new SQLException(this.errorMessage);
  }

  private void prepare(int browseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block, one for the single query.
    if (this.arguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.errorMessage);
    }
    // The quoted marker 'LAN_i18N' becomes the user's language, e.g. language "es" gives 'ES'; the
    // single ? is the period code.
    String query = "select COD_PERIODO, CENBDT_TRASLATE_TEXT (DES_PERIODO, 'LAN_i18N')DES_PERIODO, COD_TIPO_PERIODO, EQV_REF_BD_D, EQV_REF_BD_F, EQV_REF_BD_N,    EQV_REF_SS_D, EQV_REF_SS_F, EQV_REF_SS_N, OPTIMIST_LOCK   from CENBDT_PERIODO   where COD_PERIODO = ?";

    query = replaceLanguage(query, "LAN_i18N", this.languageUser);

    // browseMode is the result set type and 1007 the concurrency; setMaxRows(0) below means no row
    // limit.
    this.statement = this.connection.prepareStatement(query, browseMode, 1007);
    this.statement.setMaxRows(0);
  }

  // Replaces every occurrence of oldPattern in input with newPattern
  public static String replaceLanguage(String input, String oldPattern, String newPattern)
  {
    // An empty pattern would match at startIdx on every pass without advancing, so the input is
    // returned as is.
    if (oldPattern.equals("")) {
      return input;
    }
    StringBuffer result = new StringBuffer();

    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0)
    {
      result.append(input.substring(startIdx, idxOld));
      result.append(newPattern);

      // Searching resumes after the match, so inserted text is never rescanned: "x 'LAN_i18N' y"
      // with ES yields "x 'ES' y".
      startIdx = idxOld + oldPattern.length();
    }

    result.append(input.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections() {
    boolean ok = true;
    this.errorMessage = new String();

    if (!this.connectionSet) {
      try {
        // An existing connection is kept, so repeated execute calls reuse it.
        if (this.connection == null)
          this.connection = this.pool.getConnection("dbcenbdi", "CENBDI_PERIODO_DETAIL_METHOD");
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
          this.pool.freeConnection("dbcenbdi", "CENBDI_PERIODO_DETAIL_METHOD", this.connection);
      }
      catch (Exception ex) {
        this.errorMessage += "Msg=" + ex.getMessage() + "\r\n";
        ok = false;
      }
      // Cleared even when freeing fails, so the next run fetches a new connection.
      this.connection = null;
    }

    return ok;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector resultSetsAux = new Vector(1);
      Vector queryArgument = (Vector)this.arguments.get(0);

      // The block must hold exactly one value, the period code as a String.
      if (queryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The code is parsed as a Double and truncated, so "12" and "12.9" both bind 12; a
      // non-numeric or null value fails outside the SQL path and is reported with code -2.
      this.statement.setLong(1, new Double((String)queryArgument.get(0)).longValue());

      Vector resultSetQuery = new Vector(2);
      resultSetQuery.add(0, "CENBDI_PERIODO_DETAIL_QUERY");

      resultSetQuery.add(1, this.statement.executeQuery());
      resultSetsAux.add(0, resultSetQuery);

      // Assigned only after the query succeeds, so a failure keeps the earlier results.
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
