/*
 * Runs one parameterised query on the dbcenemi database that selects NAME_TOOLBAR from
 * CENEMI_PANEL_CONFIGURATION for a single NAME_PANEL value. init or the three-argument execute
 * stores the argument vector. prepare opens a connection and prepares the statement, then
 * executeQuerys checks and binds the panel name, runs the query and stores the ResultSet under
 * CENEMI_GET_TOOLBAR_4_PANEL_QRY. Connections come from the shared Pool unless setConnection
 * supplied one, which is then never freed here. closeStatements also closes the ResultSet, so
 * results must be read first.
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

public class CENEMI_GET_TOOLBAR_4_PANEL_MTD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, the connection belongs to the caller and this object no longer gets or frees pool
   * connections.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenemi = null;

  public CENEMI_GET_TOOLBAR_4_PANEL_MTD() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn) {
    if (conn != null) {
      // Hands back any pooled connection before adopting the caller's one, so it is not lost.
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
    if (strQueryName.equals("CENEMI_GET_TOOLBAR_4_PANEL_QRY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY and becomes the statement's result-set type.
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
      // Frees the previous statement and pooled connection before the new arguments are used.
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

    // Skipped after a statement error, because closeConnections clears strError and would discard
    // that message.
    if (!bError) bError = !closeConnections();

    if (bError) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // nBrowseMode is the result-set type and 1007 is ResultSet.CONCUR_READ_ONLY. setMaxRows(0)
    // sets no row limit.
    ps0 = conndbcenemi.prepareStatement("SELECT NAME_TOOLBAR   FROM CENEMI_PANEL_CONFIGURATION   WHERE NAME_PANEL = ?", nBrowseMode, 1007);

    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try {
        if (conndbcenemi == null) {
          conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_GET_TOOLBAR_4_PANEL_MTD");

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
          refPool.freeConnection("dbcenemi", "CENEMI_GET_TOOLBAR_4_PANEL_MTD", conndbcenemi);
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

      // The value count is checked only here, so a wrong count is reported after the connection
      // and statement already exist.
      Vector vQueryArgument = (Vector)vArguments.get(0);

      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The single value must be a String, or the cast fails and is reported as code -2. For
      // example, the block ["MAIN"] binds MAIN to NAME_PANEL.
      ps0.setString(1, (String)vQueryArgument.get(0));

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENEMI_GET_TOOLBAR_4_PANEL_QRY");

      vResultSetQuery.add(1, ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet is replaced only after executeQuery succeeds, so a failed run keeps earlier
      // results.
      vResultSet = vResultSetAux;

      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
