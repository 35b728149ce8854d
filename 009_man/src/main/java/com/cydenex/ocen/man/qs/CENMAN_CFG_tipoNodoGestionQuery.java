/*
 * Reads the element type code and FLG_USER_OPE flag configured for one user code. execute prepares
 * a single statement on the held connection, borrowing one from the "dbcenman" pool when none is
 * held. It binds the user code and stores the ResultSet under its query name. Callers read it
 * through getResultSet and release the statement, and any borrowed connection, with
 * closeStatements.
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

public class CENMAN_CFG_tipoNodoGestionQuery implements IExecutorMethod
{
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * Any argument, null included, is stored and marks the connection as caller-owned, so
   * closeStatements no longer returns it to the pool.
   */
  public void setConnection(Connection conn)
  {
    // A pooled connection already held goes back to the pool before the new one is stored.
    if (this.conndbcenman != null && !this.bSetConnection) {
      this.refPool.freeConnection("dbcenman", "CENMAN_CFG_tipoNodoGestionQuery", this.conndbcenman);
    }
    this.conndbcenman = conn;
    this.bSetConnection = true;
  }

  public Vector getMaxNumberOfRecords()
  {
    // One zero entry for the single query.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this name is known, and any other raises NameNotFoundException with code 13. A call
    // before execute fails because vResultSet is still null.
    if (strQueryName.equals("CENMAN_CFG_TIPO_NODO_GESTION_QUERY")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(1003);
  }

  /**
   * This overload does not close the earlier statement; it reuses the arguments from init and the
   * connection already held.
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
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException {
    try {
      // The previous statement and any borrowed connection are released before the new arguments
      // are stored.
      closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  /**
   * Statement and pool errors are collected into one message, and SQLException is thrown if either
   * failed. A pooled connection reference is cleared so the next prepare takes a connection from
   * the pool, while a supplied one is kept for reuse.
   */
  public void closeStatements() throws SQLException {
    String strError = new String();
    boolean bError = false;

    try
    {
      if (this.ps != null)
        this.ps.close();
    }
    catch (SQLException sqlex)
    {
      strError += new StringBuffer().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
      bError = true;
    }
    this.ps = null;

    if (!this.bSetConnection) {
      try {
        if (this.conndbcenman != null)
          this.refPool.freeConnection("dbcenman", "CENMAN_CFG_tipoNodoGestionQuery", this.conndbcenman);
      }
      catch (Exception excp) {
        strError += new StringBuffer().append("Msg=").append(excp.getMessage()).append("\r\n").toString();
        bError = true;
      }

      this.conndbcenman = null;
    }

    if (bError)
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // One argument block is required; any other count fails with code 6.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    // A connection is borrowed whenever none is held, even after setConnection was called with
    // null.
    if (this.conndbcenman == null) {
      this.conndbcenman = this.refPool.getConnection("dbcenman", " getClass().getName()");
    }

    // The single parameter is the user code. 1003 and 1007 are ResultSet.TYPE_FORWARD_ONLY and
    // CONCUR_READ_ONLY.
    this.ps = this.conndbcenman.prepareStatement(
      "SELECT   \t CENMAN_CFG_TIPO_NODO_GESTION.COD_TIPO_ELEMENTO, CENMAN_CFG_TIPO_NODO_GESTION.FLG_USER_OPE   FROM   \tCENMAN_CFG_TIPO_NODO_GESTION   WHERE   \t CENMAN_CFG_TIPO_NODO_GESTION.COD_USUARIO = ?", nBrowseMode, 1007);

    // Max rows 0 means JDBC applies no row limit.
    this.ps.setMaxRows(0);
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The block must hold exactly one value, the user code, which is bound as a string.
      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      this.ps.setString(1, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_CFG_TIPO_NODO_GESTION_QUERY");
      vResultSetQuery.add(1, this.ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Published only after the query succeeds, so a failure keeps the earlier result vector.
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
