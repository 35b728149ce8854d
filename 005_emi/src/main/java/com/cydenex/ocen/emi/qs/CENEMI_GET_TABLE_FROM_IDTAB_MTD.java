/*
 * Runs one lookup on the dbcenemi database that returns COD, DES and IDTAB from CENBDT_TABLA for
 * every IDTAB in a caller-supplied String array. init or the three-argument execute stores the
 * argument vector. prepare validates it, gets a connection and prepares the statement, and
 * executeQuerys runs it and stores the ResultSet under CENEMI_GET_TABLE_FROM_IDTAB. The connection
 * comes from the shared Pool unless setConnection supplied one. closeStatements closes the
 * statement, which per JDBC also closes its ResultSet, so results must be read before it runs.
 */
package com.cydenex.ocen.emi.qs;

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

public class CENEMI_GET_TABLE_FROM_IDTAB_MTD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, the caller owns the connection: openConnections and closeConnections no longer
   * touch the pool, and nothing resets the flag.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenemi = null;

  public CENEMI_GET_TABLE_FROM_IDTAB_MTD() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Any pooled connection is handed back before the caller's one replaces it, so it is not lost. A
   * null argument changes nothing.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenemi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, when block 0 holds the name at index 0 and the
   * ResultSet at index 1. Any other name gives error 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENEMI_GET_TABLE_FROM_IDTAB"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }

  /**
   * Reuses the arguments from init without closing an earlier statement. SQL failures become code
   * -1, and argument errors pass through with their own codes.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) { throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first frees the earlier statement and any pooled connection, so prepare fetches a
      // fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();

    boolean bError = false;
    try {
      if (ps0 != null) {
        ps0.close();
      }
    } catch (SQLException sqlex) {
      strError = new String(strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }
    ps0 = null;

    // Skipped after a statement error because closeConnections resets strError and would lose that
    // message.
    if (!bError) bError = !closeConnections();

    if (bError) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One block for the one query, and that block must hold exactly one value, the IDTAB array.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }

    Vector vQueryArgument = (Vector)vArguments.get(0);

    if (vQueryArgument.size() != 1) {
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    }

    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT   \t COD,   \t DES,   IDTAB   FROM   \t CENBDT_TABLA   WHERE   \t IDTAB IN (? )");

      // Set before the casts, so a ClassCastException from them reports code 11, an array was
      // expected.
      bArrayExpected = true;

      // An empty array is rejected with code 19, since IN ( ) needs at least one value.
      if (((String[])(String[])vQueryArgument.get(0)).length == 0) {
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }

      ptSQL0.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 0);

      try
      {
        // The statement is prepared from the template's completed text, and executeQuerys binds
        // nothing afterwards. A NotEnoughArgumentsException becomes an SQLException, which execute
        // reports as code -1.
        ps0 = conndbcenemi.prepareStatement(ptSQL0.getCompleteForm());
        ps0.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    // A held connection, external or pooled, is reused, and only a missing pooled one is fetched.
    if (!bSetConnection)
    {
      try {
        if (conndbcenemi == null) {
          conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_GET_TABLE_FROM_IDTAB_MTD");

        }

      }
      catch (Exception excp)
      {
        strError = new String(strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }

    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcenemi != null)
          refPool.freeConnection("dbcenemi", "CENEMI_GET_TABLE_FROM_IDTAB_MTD", conndbcenemi);
      }
      catch (Exception excp) {
        strError = new String(strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }

      conndbcenemi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENEMI_GET_TABLE_FROM_IDTAB");

      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet changes only after executeQuery succeeds, so a failed run keeps the previous
      // results.
      vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
