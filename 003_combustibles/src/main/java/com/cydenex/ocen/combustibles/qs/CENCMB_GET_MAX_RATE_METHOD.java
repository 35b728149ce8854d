/*
 * Fetches the greatest FEC_RATIO in CENCMB_RATIOS_CONSUMO for a given central code and ratio type,
 * as an IExecutorMethod. init or the three-argument execute stores the method name and argument
 * blocks. execute runs prepare, which checks there is one block, obtains a connection and compiles
 * the SQL, and then executeQuerys, which binds the two values and runs the query. The open
 * ResultSet is kept in vResultSet and returned by getResultSet only for the name
 * CENCMB_GET_MAX_RATE_QUERY, which differs from the class name. A connection given through
 * setConnection is used as is and never returned to the pool; otherwise one is borrowed under
 * "dbcencom" and freed by closeStatements.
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

public class CENCMB_GET_MAX_RATE_METHOD implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * True after setConnection; openConnections and closeConnections then leave the connection
   * alone.
   */
  private boolean bSetConnection = false;

  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // Frees a pooled connection, if one was held, before the caller's connection replaces it.
      closeConnections();
      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Callers must ask for the query name, not the class name; any other name raises
    // NameNotFoundException.
    if (strQueryName.equals("CENCMB_GET_MAX_RATE_QUERY"))
    {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException {
    // The default mode 1003 is ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
      // This overload does not close an earlier statement; the three-argument overload does that
      // before preparing again.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public Vector getResults() {
    return this.vResultSet;
  }
  /**
   * Closes the statement, which also closes its ResultSet, then hands a borrowed connection back;
   * a failure in either step is raised as SQLException.
   */
  public void closeStatements() throws SQLException {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.preparedStatement != null) {
        this.preparedStatement.close();
      }
    }
    catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    this.preparedStatement = null;

    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // An aggregate without GROUP BY, so one row comes back, with MAX_RATE_DATE null when nothing
    // matches; 1007 is ResultSet.CONCUR_READ_ONLY.
    this.preparedStatement = this.conndbcencom.prepareStatement("SELECT MAX (FEC_RATIO) AS MAX_RATE_DATE   FROM CENCMB_RATIOS_CONSUMO   WHERE COD_CENTRAL = ?   AND COD_TIPO_RATIO = ?", nBrowseMode, 1007);

    this.preparedStatement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        // Borrows only when no connection is held, so repeated prepare calls reuse the same pooled
        // connection.
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_MAX_RATE_METHOD");
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom != null) {
          this.refPool.freeConnection("dbcencom", "CENCMB_GET_MAX_RATE_METHOD", this.conndbcencom);
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections borrows afresh.
      this.conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The central code is a numeric string truncated to a long, so "7.0" gives 7; a non-number
      // throws NumberFormatException, which is reported with code -2.
      this.preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      // The ratio type is bound unchanged as a string.
      this.preparedStatement.setString(2, (String)vQueryArgument.get(1));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_MAX_RATE_QUERY");
      vResultSetQuery.add(1, this.preparedStatement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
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
