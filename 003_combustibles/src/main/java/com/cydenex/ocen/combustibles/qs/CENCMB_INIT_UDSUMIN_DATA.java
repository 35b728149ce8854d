/*
 * Runs six fixed read-only queries, each listing CODIGO and DESCRIPCION from one view (CAS, CLI,
 * CME, EUS, TME, TUS in that order), and exposes each open ResultSet under its own query name. A
 * caller sets the method name and an argument vector of six blocks, one per query, through init or
 * the execute overload that takes them, then calls execute. prepare builds all six statements on
 * one connection, and executeQuerys runs them in that order and stores a vector of [query name,
 * ResultSet] pairs at indexes 0 to 5. getResultSet maps a name back to its index. The connection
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

public class CENCMB_INIT_UDSUMIN_DATA implements IExecutorMethod {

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
  /**
   * One statement per query; their order here matches the indexes used in getMaxNumberOfRecords,
   * getResultSet and executeQuerys.
   */
  private PreparedStatement psCas = null;
  private PreparedStatement psCli = null;
  private PreparedStatement psCme = null;
  private PreparedStatement psEus = null;
  private PreparedStatement psTme = null;
  private PreparedStatement psTus = null;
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
   * Holds one 0 for each of the six queries, in query order, the same value prepare passes to
   * setMaxRows.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(6);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Each name selects a fixed index in vResultSet, for example CENCMB_TABLE_EUS_QUERY selects
   * index 3 and CENCMB_TABLE_TUS_QUERY index 5; element 1 of that pair is the ResultSet.
   * vResultSet stays null until an execute succeeds.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_TABLE_CAS_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else if (strQueryName.equals("CENCMB_TABLE_CLI_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    } else if (strQueryName.equals("CENCMB_TABLE_CME_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    } else if (strQueryName.equals("CENCMB_TABLE_EUS_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
    } else if (strQueryName.equals("CENCMB_TABLE_TME_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
    } else if (strQueryName.equals("CENCMB_TABLE_TUS_QUERY")) {
      return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
    } else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }
  
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Goes straight to prepare without closeStatements; openConnections then keeps any connection
   * already held. SQL failures become code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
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

  /**
   * Closes the six earlier statements and a pooled connection before the new arguments are stored
   * and prepared.
   */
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
   * Each statement is closed in its own try, so one failure does not skip the rest, and each field
   * is cleared either way. The exception is raised only after the connection has been released.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (psCas != null) {
        psCas.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCas = null;
    try {
      if (psCli != null) {
        psCli.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCli = null;
    try {
      if (psCme != null) {
        psCme.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCme = null;
    try {
      if (psEus != null) {
        psEus.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psEus = null;
    try {
      if (psTme != null) {
        psTme.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTme = null;
    try {
      if (psTus != null) {
        psTus.close();
      }
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psTus = null;
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Six argument blocks are expected, one per query; any other count is rejected with code 6
    // before a connection is opened.
    if (vArguments.size() != 6) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // A maximum of 0 rows means no limit in JDBC. nBrowseMode is the result set type,
    // TYPE_FORWARD_ONLY when the overloads without it are used.
    psCas = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psCas.setMaxRows(0);
    psCli = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CLI", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psCli.setMaxRows(0);
    psCme = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_CME", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psCme.setMaxRows(0);
    // Only this query has an ORDER BY; for the other five the database decides the row order.
    psEus = conndbcencom.prepareStatement("SELECT CODIGO , DESCRIPCION FROM CENBDT_V_EUS ORDER BY ORDEN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psEus.setMaxRows(0);
    psTme = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TME", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psTme.setMaxRows(0);
    psTus = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TUS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psTus.setMaxRows(0);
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
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_UDSUMIN_DATA");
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
          refPool.freeConnection("dbcencom", "CENCMB_INIT_UDSUMIN_DATA", conndbcencom);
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

  /**
   * Each block is checked just before its own query runs. If block 3 is not empty, for example,
   * CAS, CLI and CME have already run when code 1 is raised, and their ResultSets are dropped with
   * the local vector.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(6);
      Vector vQueryArgument;
      vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_CAS_QUERY");
      vResultSetQuery.add(1, psCas.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vQueryArgument = (Vector) vArguments.get(1);
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_CLI_QUERY");
      vResultSetQuery.add(1, psCli.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);
      vQueryArgument = (Vector) vArguments.get(2);
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_CME_QUERY");
      vResultSetQuery.add(1, psCme.executeQuery());
      vResultSetAux.add(2, vResultSetQuery);
      vQueryArgument = (Vector) vArguments.get(3);
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_EUS_QUERY");
      vResultSetQuery.add(1, psEus.executeQuery());
      vResultSetAux.add(3, vResultSetQuery);
      vQueryArgument = (Vector) vArguments.get(4);
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_TME_QUERY");
      vResultSetQuery.add(1, psTme.executeQuery());
      vResultSetAux.add(4, vResultSetQuery);
      vQueryArgument = (Vector) vArguments.get(5);
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TABLE_TUS_QUERY");
      vResultSetQuery.add(1, psTus.executeQuery());
      vResultSetAux.add(5, vResultSetQuery);
      // The new results replace the old ones only after all six queries have run, so any failure
      // leaves the previous vResultSet in place.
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
