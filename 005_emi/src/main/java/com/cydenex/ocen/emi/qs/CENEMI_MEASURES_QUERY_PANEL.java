/*
 * Runs one fixed query with no parameters and exposes its open cursor to a query-system caller
 * through IExecutorMethod. The query lists filter periods joined to their management rows, in
 * calculation order. The caller supplies an argument vector, either through init or by passing it
 * to execute. execute then prepares the statement on a connection, runs it, and stores the
 * ResultSet under the name CENEMI_FILTER_PERIOD_QRY. The connection comes from the shared Pool
 * unless setConnection supplied one, and closeStatements returns a pooled connection.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_MEASURES_QUERY_PANEL implements IExecutorMethod
{

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments  = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once setConnection receives a connection and is never reset. From then on
   * openConnections and closeConnections leave conndbcenemi alone, so the caller keeps ownership
   * of it.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenemi = null;

  public CENEMI_MEASURES_QUERY_PANEL()
  {}

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored. Otherwise any pooled connection held so far is handed back to
    // the pool before it is replaced.
    if  (conn != null)
    {
      closeConnections();
      conndbcenemi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Always holds the single value 0, matching the setMaxRows(0) in prepare, which JDBC reads as no
   * row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Valid only after a successful execute, since vResultSet stays null until then. The name must
    // match the one executeQuerys stores.
    if  (strQueryName.equals("CENEMI_FILTER_PERIOD_QRY"))
      return (ResultSet)(((Vector)vResultSet.get(0)).get(1));

    throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    { throw ex; }
    catch (SQLException ex)
    { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement first and, in pool mode, releases the connection, which
      // prepare then fetches again. Closing a statement also closes any ResultSet it returned
      // earlier.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    { throw ex; }
    catch (SQLException ex)
    { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    boolean bError = false;
    strError = new String();

    try
    {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    ps = null;

    // The connection is released only when the statement closed without error, and in that case
    // strError then holds the release message instead.
    if  (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required, one for the single query this class runs.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    ps = conndbcenemi.prepareStatement("SELECT FP.ID_FILTER_PERIOD,"
      +"           FP.DESCRIPTION,"
      +"           FP.COD_FOR_DATE_INI,"
      +"           FP.COD_FOR_DATE_END,"
      +"           FP.SHOW_DATE_INI,"
      +"           FP.SHOW_DATE_END,"
      +"           FP.IS_VISIBLE_SIE_DAY,"
      +"           FP.IS_VISIBLE_SIE_MONTH,"
      +"           FPM.ID_INFO_MANAGEMENT,"
      +"           FPM.CALC_ORDER,"
      +"           FPM.ID_FILTER_PERIOD_MANAG"
      +"      FROM CENEMI_FILTER_PERIOD_MANAGE FPM,"
      +"             CENEMI_FILTER_PERIOD FP"
      +"     WHERE FPM.ID_FILTER_PERIOD = FP.ID_FILTER_PERIOD"
      +"  ORDER BY FPM.CALC_ORDER ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // An existing pooled connection is reused, so a second execute(int) without
        // closeStatements runs on the same connection.
        if (conndbcenemi == null)
          conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_MEASURES_QUERY_PANEL");
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenemi != null)
          refPool.freeConnection("dbcenemi", "CENEMI_MEASURES_QUERY_PANEL", conndbcenemi);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Nulled even when freeConnection failed, so the next openConnections asks the pool again.
      conndbcenemi = null;
    }

    return bOk;
  }

  /**
   * SQL errors become code -1, and a wrong argument count keeps its code 1. Anything else, such as
   * a ClassCastException when the first block is not a Vector, becomes code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux;
      Vector vQueryArgument;
      Vector vResultSetQuery;

      vResultSetAux = new Vector(1);

      vQueryArgument =  (Vector)vArguments.get(0);
      // The query has no placeholders, so its block must be empty; a block holding one value fails
      // with code 1.
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENEMI_FILTER_PERIOD_QRY");
      // Stores the open cursor, not the rows, so it stays usable only until the statement is
      // closed.
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch (GcqsQuerySystemException ex)
    { throw ex; }
    catch (Exception ex)
    { throw new GcqsQuerySystemException(-2L, ex.toString()); }
  }
}
