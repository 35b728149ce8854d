/*
 * Runs one fixed read-only query that lists CODIGO and DESCRIPCION rows from CENBDT_V_TCS and
 * exposes the open ResultSet under the name CENCMB_TABLE_TCS_QUERY. A caller sets the method name
 * and an argument vector through init or the execute overload that takes them, then calls execute,
 * which closes any earlier statement, prepares the statement and runs it. The result is stored as
 * a vector of [query name, ResultSet] pairs that getResults and getResultSet read. The connection
 * comes from the pool under "dbcencom" unless setConnection supplied one, and only a pooled
 * connection is ever handed back.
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

public class CENCMB_INIT_TYPE_CONCEPTS implements IExecutorMethod {

  /**
   * Holds the messages from the latest open or close attempt; each of those methods resets it to
   * empty first.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once a caller supplies a connection; from then on openConnections and closeConnections
   * leave conndbcencom untouched.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psTcs = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  /**
   * Only the method name and the argument blocks are kept; the user, profile, language and country
   * values are not used.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  /**
   * Any pooled connection is released before it is replaced, so it is not lost; a null argument is
   * ignored.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * Holds one entry per query, each 0, the same value prepare passes to setMaxRows.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads the pair at index 0 and returns its element 1; vResultSet stays null until an execute
   * succeeds.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_TABLE_TCS_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Closing first releases the earlier statement and pooled connection before prepare opens them
   * again; SQL failures become code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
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

  /**
   * A failed close is recorded and the field is still cleared, so the connection is released and
   * the exception is raised last.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (psTcs != null) {
        psTcs.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTcs = null;
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block is expected per query, so any count other than 1 is rejected with code 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    psTcs = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TCS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // In JDBC a maximum of 0 rows means no limit.
    psTcs.setMaxRows(0);
  }
  
  /**
   * Fetches from the pool only when no caller connection is set and none is held, so repeated
   * calls reuse one connection.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_TYPE_CONCEPTS");
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_INIT_TYPE_CONCEPTS", conndbcencom);
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The field is cleared even if freeing it failed, so a later open fetches a new connection.
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      vQueryArgument = (Vector) vArguments.get(0);
      // The query takes no parameters, so its block must be empty or code 1 is raised.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_TCS_QUERY");
      vResultSetQuery.add(1, psTcs.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // The new results replace the old ones only after the query has run, so a failure leaves the
      // previous vResultSet in place.
      vResultSet = vResultSetAux;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
}
