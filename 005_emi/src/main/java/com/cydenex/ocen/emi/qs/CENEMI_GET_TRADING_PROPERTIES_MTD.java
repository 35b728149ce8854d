/*
 * Runs one fixed query on the dbcenemi database that lists DESCRIPTION, COLUMN_NAME,
 * COD_VALUE_STRING and the IS_VALUE_* flags of CENEMI_TRADING_PROPERTIES rows whose
 * FLG_APPLY_FORMULA is 1. The query has no parameters, yet callers must still pass exactly one
 * argument block, and it must be empty. prepare opens a connection and prepares the statement, and
 * executeQuerys checks the empty block, runs the query and stores the ResultSet under
 * CENEMI_GET_TRADING_PROPERTIES. The connection comes from the shared Pool unless setConnection
 * supplied one.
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

public class CENEMI_GET_TRADING_PROPERTIES_MTD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, the connection is the caller's and the pool is neither used nor given it back.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenemi = null;

  public CENEMI_GET_TRADING_PROPERTIES_MTD() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Any pooled connection is returned before the caller's one replaces it, so it is not lost.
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

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENEMI_GET_TRADING_PROPERTIES"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY, passed on as the statement's result-set type.
    return execute(1003);
  }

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
      // Closing the old statement also closes its ResultSet and frees a pooled connection, so
      // earlier results become unreadable.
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

    // Skipped after a statement error because closeConnections resets strError and would drop that
    // message.
    if (!bError) bError = !closeConnections();

    if (bError) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Even a parameterless query needs exactly one block, e.g. a vector holding one empty Vector.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // 1007 is ResultSet.CONCUR_READ_ONLY, and setMaxRows(0) below sets no row limit.
    ps0 = conndbcenemi.prepareStatement("SELECT   \t   DESCRIPTION,   \t   COLUMN_NAME,   \t   COD_VALUE_STRING,   \t   IS_VALUE_NUMBER,   \t   IS_VALUE_DATE,   IS_VALUE_STRING  FROM   \t CENEMI_TRADING_PROPERTIES  WHERE  \t FLG_APPLY_FORMULA = 1", nBrowseMode, 1007);

    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try {
        // An already held connection is reused, so repeated execute() calls without
        // closeStatements share one pooled connection.
        if (conndbcenemi == null) {
          conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_GET_TRADING_PROPERTIES_MTD");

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
          refPool.freeConnection("dbcenemi", "CENEMI_GET_TRADING_PROPERTIES_MTD", conndbcenemi);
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

      // The block is checked only after prepare, so a wrong block fails with a connection and
      // statement already in place.
      Vector vQueryArgument = (Vector)vArguments.get(0);

      // Any value at all is rejected with code 1, because nothing could be bound to this
      // statement. A block holding one string fails, and an empty block passes.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENEMI_GET_TRADING_PROPERTIES");

      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Previous results stay in place unless the query succeeds.
      vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Unexpected failures, such as a block that is not a Vector, are reported as code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
