/*
 * Fetches one CENMAN_PEDIDO row by ID_PEDIDO, with DES_CUADRO read from CENMAN_CUADRO_PRECIOS
 * through a correlated subquery. init or an execute overload stores the arguments, prepare opens
 * or reuses a connection and prepares the statement, and executeQuerys binds the single id and
 * publishes the query name with its ResultSet. Unlike the work-order query, the value is bound as
 * a JDBC parameter at run time rather than written into the SQL text, so the argument is checked
 * only after the statement has been prepared.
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

public class CENMAN_GET_PEDIDO_AND_CUADRO_PRECIOS_BY_ID_METHOD implements
    IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;

  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_GET_PEDIDO_AND_CUADRO_PRECIOS_BY_ID_METHOD() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    // Language and user details are not kept, since the query has no language-dependent parts.
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // One matches ps.setMaxRows(1) in prepare.
    vMaxNumberOfRecords.add(0, new Integer(1));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws
      NameNotFoundException {
    if (strQueryName.equals("CENMAN_GET_PEDIDO_AND_CUADRO_PRECIOS_BY_ID"))
      return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  // EXECUTE METHOD FOR BROWSE MODE
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // EXECUTE METHOD
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  // EXECUTE METHOD FOR BROWSE MODE
  public boolean execute(String strMethod, Vector vArgumentsParam) throws
      GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  // EXECUTE METHOD
  public boolean execute(String strMethod, Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Releases the old statement and any pool connection before the arguments are replaced, so
      // each call starts from a freshly drawn pool connection.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps != null)
        ps.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", " +
          "Error code=" + sqlex.getErrorCode() + ", " +
          "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws
      SQLException, GcqsQuerySystemException {
    // Check whether there is some query to be executed
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

    // Get the connection
    if (!openConnections())
      throw new SQLException(strError);

    // Prepare the statement
    String sQuery = "" +
        "SELECT ID_PEDIDO, " +
        "   COD_PEDIDO, " +
        "   TIPO_GASTO_INV, " +
        "   DES_PEDIDO, " +
        "   ( SELECT DES_CUADRO FROM CENMAN_CUADRO_PRECIOS cua WHERE cua.ID_CUADRO = ped.ID_CUADRO ) DES_CUADRO, " +
        "   COD_ESTADO " +
        "  FROM CENMAN_PEDIDO ped " +
        "  WHERE ID_PEDIDO = ?" +
        "";
    ps = this.conndbcenman.prepareStatement(sQuery, nBrowseMode,
                                            ResultSet.CONCUR_READ_ONLY);
    // Even if several rows matched, the driver returns only the first.
    ps.setMaxRows(1);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) { // If connections were not set
      // Normal connection initialization
      try {
        // Reuses a pool connection still held; a failure is recorded in strError and makes prepare
        // throw SQLException.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman",
                                               "CENMAN_GET_PEDIDO_AND_CUADRO_PRECIOS_BY_ID_METHOD");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) { // If connections were not set
      // Normal disconnection initialization
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman",
                                 "CENMAN_GET_PEDIDO_AND_CUADRO_PRECIOS_BY_ID_METHOD",
                                 conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when the release failed, so the next run draws a fresh pool connection.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      // CONVERT AND CHECK CENMAN_GET_PEDIDO_AND_CUADRO_PRECIOS_BY_ID QUERY
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // Each block must carry exactly one value, the id; otherwise code 1 is raised.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
      // The id arrives as text and goes through Double before longValue, so "42" and "42.0" both
      // bind 42, "42.9" is truncated to 42 and "1e3" binds 1000; non-numeric text throws
      // NumberFormatException, which the generic handler reports as code -2.
      ps.setLong(1, new Double( (String) vQueryArgument.get(0)).longValue());
      // End acceptability check

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_GET_PEDIDO_AND_CUADRO_PRECIOS_BY_ID");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only after the query ran, so a failed run keeps the previous results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException( -1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException( -2, ex.toString());
    }
  }
}
