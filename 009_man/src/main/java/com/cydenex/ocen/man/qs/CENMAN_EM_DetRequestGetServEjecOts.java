/*
 * Runs one parameterised SQL lookup through the IExecutorMethod contract: it returns the ID_OT and
 * COD_SERV_EJEC rows of CENMAN_EM_ORDEN_TRABAJO for one ID_PEDIDO. prepare opens or reuses a
 * connection and prepares the statement, and executeQuerys binds the single argument and stores
 * the ResultSet under the query name. The connection is either borrowed from the "dbcenman" pool
 * and returned by closeStatements, or supplied through setConnection, in which case it is never
 * released here.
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

public class CENMAN_EM_DetRequestGetServEjecOts implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections leave the connection alone; nothing here sets
   * it back to false.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psServEjecOts = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;

    this.vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null argument is ignored. Any pool connection held so far is returned first, because once
    // the flag is set closeConnections would no longer release it.
    if (conn != null) {
      closeConnections();

      this.conndbcenman = conn;

      this.bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Valid only after a successful execute; before that vResultSet is null. Element 1 of entry 0
    // holds the ResultSet, and any other name fails with code 13.
    if (strQueryName.equals("CENMAN_EM_DET_REQUEST_GET_SERV_EJEC_OTS")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex) {
      // SQL failures are wrapped with code -1; query-system errors pass through unchanged.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statement and any pooled connection so prepare starts fresh with the
      // new arguments.
      closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements()
    throws SQLException
  {
    this.strError = new String();
    boolean bError = false;

    try
    {
      if (this.psServEjecOts != null)
        this.psServEjecOts.close();
    }
    catch (SQLException sqlex)
    {
      this.strError = (this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");

      bError = true;
    }

    this.psServEjecOts = null;

    // The connection is released even when closing the statement failed; either failure surfaces
    // as one SQLException.
    if ((bError) || (!closeConnections()))
      throw new SQLException(this.strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // One argument block per query, and this class runs exactly one query.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }

    // 1007 = ResultSet.CONCUR_READ_ONLY
    this.psServEjecOts = this.conndbcenman.prepareStatement("SELECT   CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC   FROM   CENMAN_EM_ORDEN_TRABAJO   WHERE   CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ?", nBrowseMode, 1007);

    // Zero means no row limit in JDBC.
    this.psServEjecOts.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try
      {
        if (this.conndbcenman == null) {
          this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_DetRequestGetServEjecOts");
        }
      }
      catch (Exception excp)
      {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    this.strError = new String();

    if (!this.bSetConnection) {
      try
      {
        if (this.conndbcenman != null) {
          this.refPool.freeConnection("dbcenman", "CENMAN_EM_DetRequestGetServEjecOts", this.conndbcenman);
        }
      }
      catch (Exception excp)
      {
        this.strError = (this.strError + "Msg=" + excp.getMessage() + "\r\n");

        bOk = false;
      }

      // Cleared even when freeConnection failed, so the next openConnections fetches a new
      // connection.
      this.conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = null;

      Vector vResultSetQuery = null;

      vQueryArgument = (Vector)this.vArguments.get(0);

      if (vQueryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // The value must be a String; it is parsed as a double and truncated, so "42" and "42.9"
      // both bind 42. A non-numeric or non-String value ends as code -2.
      this.psServEjecOts.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

      vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_EM_DET_REQUEST_GET_SERV_EJEC_OTS");

      vResultSetQuery.add(1, this.psServEjecOts.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after the query succeeds, so a failure leaves the earlier results in place.
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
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
