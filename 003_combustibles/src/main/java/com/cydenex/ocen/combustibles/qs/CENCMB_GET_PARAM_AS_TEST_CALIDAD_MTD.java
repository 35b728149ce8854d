/*
 * Reads n_test_calidad and cod_parametro from every row of CENCMB_PARAM_TEST_CALIDAD, with no
 * filter or ordering, and returns the open ResultSet under the name
 * CENCMB_GET_PARAM_AS_TEST_CALIDAD_QRY. Control goes from init, or from the execute overloads that
 * take arguments, into prepare, which gets the connection and compiles the statement. It then goes
 * into executeQuerys, which checks the arguments and runs the query. The connection is borrowed
 * from the pool as "dbcencom" unless setConnection handed one in. closeStatements releases the
 * statement and any pooled connection together.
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

public class CENCMB_GET_PARAM_AS_TEST_CALIDAD_MTD
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection. It stops this object from taking or returning pooled connections, and
   * nothing here resets it.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgument, long lUserId, String strLoginName, long lProfileId, String strSiteLanguage, String strCountryName)
  {
    this.strMethodName = strMethod;

    this.vArguments = vArgument;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // Frees any pooled connection before the outside one takes its place; a null connection is
      // ignored.
      closeConnections();

      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

    public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Meaningful only after execute has filled vResultSet. Other names give NameNotFoundException
    // with code 13.
    if (strQueryName.equals("CENCMB_GET_PARAM_AS_TEST_CALIDAD_QRY")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }

  /**
   * Does not call closeStatements first, so the arguments from init are reused as they stand.
   */
  public boolean execute(int nScrollable) throws GcqsQuerySystemException {
    try {
      prepare(nScrollable);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException e) {
      throw e;
    }
    catch (SQLException e) {
      throw new GcqsQuerySystemException(-1L, e.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgument) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgument, 1003);
  }

  public boolean execute(String strMethod, Vector vArgument, int nScrollable)
    throws GcqsQuerySystemException
  {
    try
    {
      // Frees the previous statement and pooled connection before the new arguments replace the
      // old ones.
      closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgument;
      prepare(nScrollable);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException e)
    {
      throw e;
    }
    catch (SQLException e) {
      throw new GcqsQuerySystemException(-1L, e.toString());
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
      if (this.ps0 != null) this.ps0.close() ;
    } catch (SQLException e) {
      this.strError = (this.strError + "Msg=" + e.getMessage() + ", Error code=" + e.getErrorCode() + ", State=" + e.getSQLState() + "\r\n");
      bError = true;
    }

    // Nulled even if close threw, so the next closeStatements skips it.
    this.ps0 = null;

    if ((bError) || (!closeConnections())) throw new SQLException(this.strError) ;
  }

  private void prepare(int nScrollable)
    throws SQLException, GcqsQuerySystemException
    {
    // One argument block per query, and this class has one query.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) throw new SQLException(this.strError);

    // Forward-only or caller-chosen scroll type (nScrollable), with read-only concurrency (1007).
    this.ps0 = this.conndbcencom.prepareStatement("SELECT n_test_calidad, cod_parametro FROM CENCMB_PARAM_TEST_CALIDAD", nScrollable, 1007);

    this.ps0.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        // Only when no connection is held yet; a failure is recorded in strError and reported as
        // false.
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_PARAM_AS_TEST_CALIDAD_MTD");
      }
      catch (Exception e) {
        this.strError = (this.strError + "Msg=" + e.getMessage() + "\r\n");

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
        if (this.conndbcencom != null)
          this.refPool.freeConnection("dbcencom", "CENCMB_GET_PARAM_AS_TEST_CALIDAD_MTD", this.conndbcencom);
      }
      catch (Exception e) {
        this.strError = (this.strError + "Msg=" + e.getMessage() + "\r\n");
        bOk = false;
      }
      // Dropped even if the pool refused it, so the reference is never reused.
      this.conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);

      // The query takes no parameters, so the single block must be empty; any entry gives code 1.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PARAM_AS_TEST_CALIDAD_QRY");

      // Left open for the caller; it is closed when closeStatements closes ps0.
      vResultSetQuery.add(1, this.ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException e)
    {
      // SQL failures become code -1, and other unexpected ones become -2.
      throw new GcqsQuerySystemException(-1L, e.toString());
    }
    catch (GcqsQuerySystemException e) {
      throw e;
    } catch (Exception e) {
      throw new GcqsQuerySystemException(-2L, e.toString());
    }
  }
}
