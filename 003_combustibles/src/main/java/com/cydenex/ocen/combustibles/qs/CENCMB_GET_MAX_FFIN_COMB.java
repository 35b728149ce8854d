/*
 * Looks up, for one element and one date, the latest END_DATE among CENCMB_REL_CENTRAL_COMBUSTIBLE
 * rows whose INI_DATE..END_DATE range contains that date. It does this as an IExecutorMethod run
 * by the query system. init or the three-argument execute stores the method name and argument
 * blocks. execute then calls prepare, which checks the block count, gets a connection and compiles
 * the SQL, and then executeQuerys, which binds the date and element id and runs the query. The
 * open ResultSet is kept in vResultSet and returned by getResultSet under the name
 * CENCMB_GET_MAX_FFIN_COMB. Connections are borrowed from the pool under "dbcencom" unless
 * setConnection supplied one, and closeStatements releases the statement and any borrowed
 * connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_MAX_FFIN_COMB implements IExecutorMethod
{
  /**
   * Error text for openConnections, closeConnections and closeStatements; each resets it first, so
   * it holds only messages from the latest step.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * Holds one entry, a two-element Vector of query name and open ResultSet, replaced on each
   * successful executeQuerys.
   */
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection; from then on the pool is never asked for or
   * given back a connection, so the caller owns its lifetime.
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
    if (conn != null)
    {
      // Returns any connection borrowed from the pool before the flag switches off pool handling.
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
    if (strQueryName.equals("CENCMB_GET_MAX_FFIN_COMB"))
    {
      // Valid only after a successful execute; the ResultSet closes with its statement, so read it
      // before closeStatements or the next three-argument execute.
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY, so the default result can be read only once, front to
    // back.
    return execute(1003);
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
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
      // Releases the previous statement and pooled connection so that prepare starts from a fresh
      // borrow.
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
  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;
    try {
      if (this.preparedStatement != null)
        this.preparedStatement.close();
    } catch (SQLException sqlex) {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    this.preparedStatement = null;

    // Throws if either the statement close or the pool release failed; the statement reference is
    // cleared in both cases.
    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is required because this method runs a single query.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // 1007 is ResultSet.CONCUR_READ_ONLY; MAX without GROUP BY returns exactly one row, with FFIN
    // null when no range contains the date.
    this.preparedStatement = this.conndbcencom.prepareStatement("SELECT MAX(END_DATE) FFIN    FROM CENCMB_REL_CENTRAL_COMBUSTIBLE COMB    WHERE ? BETWEEN INI_DATE AND END_DATE    AND ID_SECUENCIAL_ELEMENTO = ?", nBrowseMode, 1007);
    // Zero means no row limit.
    this.preparedStatement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_MAX_FFIN_COMB");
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
          this.refPool.freeConnection("dbcencom", "CENCMB_GET_MAX_FFIN_COMB", this.conndbcencom);
        }
      }
      catch (Exception excp) {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      this.conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The block must hold the date string and the element id, in that order.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      this.preparedStatement.setDate(1, new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
      // The id arrives as a numeric string and is truncated to a long, so "42.9" becomes 42.
      this.preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_MAX_FFIN_COMB");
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
      // A malformed number or a non-String argument ends up here and is reported with code -2,
      // while database errors use -1.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
