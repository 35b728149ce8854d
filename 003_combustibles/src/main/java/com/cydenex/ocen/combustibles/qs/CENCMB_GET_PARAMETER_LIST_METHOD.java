/*
 * Runs one fixed SELECT with no parameters over CENCMB_PARAM_TEST_CALIDAD and returns its open
 * ResultSet under the query name CENCMB_GET_PARAMETER_LIST_QUERY. A caller either calls init and
 * then execute(), or calls execute with a method name and argument vector, which first releases
 * earlier resources. In both cases prepare opens the connection and compiles the statement, then
 * executeQuerys checks the arguments, runs the query and stores the result. The connection comes
 * from the pool as "dbcencom" unless setConnection supplied one, and a supplied connection is
 * never returned to the pool.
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

public class CENCMB_GET_PARAMETER_LIST_METHOD
  implements IExecutorMethod
{
  /**
   * Holds the error text from the most recent open, close or closeStatements helper; each of them
   * resets it first.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once an outside connection is adopted. After that, openConnections and
   * closeConnections leave the connection alone, and nothing here sets the flag back to false.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcencom = null;

  /**
   * Only stores the method name and the argument vector. The user, profile, language and country
   * values are ignored, and no connection is opened yet.
   */
  public void init(String strMethod, Vector vArgument, long lUserId, String strLoginName, long lProfileId, String strSiteLanguage, String strCountryName)
  {
    this.strMethodName = strMethod;

    this.vArguments = vArgument;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null) {
      // This runs while bSetConnection is still false, so a pooled connection held from earlier
      // goes back to the pool before it is replaced. A null argument is ignored and changes
      // nothing.
      closeConnections();

      this.conndbcencom = conn;
      this.bSetConnection = true;
    }
  }

    /**
     * Always returns a new one-element vector holding Integer 0, whatever query has run.
     */
    public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Valid only after a successful execute, which stores a [name, ResultSet] pair at index 0 of
    // vResultSet. Any other name raises NameNotFoundException with code 13.
    if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY")) {
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the result can only be read forward.
    return execute(1003);
  }

  /**
   * Uses the arguments given to init and does not close an earlier statement first. An
   * SQLException from prepare becomes a GcqsQuerySystemException with code -1.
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
      // Closes the earlier statement, and with it its ResultSet, and returns a pooled connection
      // before the new arguments are taken. prepare then starts from a fresh pooled connection. A
      // failure here aborts the call with code -1.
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

    // ps0 is cleared even when close failed, so a later call never tries to close that statement
    // again.
    this.ps0 = null;

    // The connection is released only after the statement has been closed. A failure in either
    // step surfaces as an SQLException carrying strError.
    if ((bError) || (!closeConnections())) throw new SQLException(this.strError) ;
  }

  private void prepare(int nScrollable)
    throws SQLException, GcqsQuerySystemException
    {
    // Exactly one argument block is required because this class runs a single query.
    if (this.vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) throw new SQLException(this.strError);

    // 1007 is ResultSet.CONCUR_READ_ONLY. The scalar subquery gives NULL for COD_UNIDAD_BDM when
    // no COD_MEDIDA matches, and the database raises an error if more than one row matches.
    this.ps0 = this.conndbcencom.prepareStatement("SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM,"+"  CENCMB_PARAM_TEST_CALIDAD.ORDEN"+"   FROM   CENCMB_PARAM_TEST_CALIDAD"+"   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN", nScrollable, 1007);

    this.ps0.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection) {
      try {
        // Reuses a connection that is already held, so repeated execute() calls do not take a
        // second one from the pool.
        if (this.conndbcencom == null)
          this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_PARAMETER_LIST_METHOD");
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
          this.refPool.freeConnection("dbcencom", "CENCMB_GET_PARAMETER_LIST_METHOD", this.conndbcencom);
      }
      catch (Exception e) {
        this.strError = (this.strError + "Msg=" + e.getMessage() + "\r\n");
        bOk = false;
      }
      // Cleared even when freeConnection failed, so this object never frees the same connection
      // twice.
      this.conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);

      // The block must be empty because the SQL has no placeholders. For example, [[]] passes,
      // while [["x"]] fails with code 1.
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_PARAMETER_LIST_QUERY");

      // The ResultSet stays open and tied to ps0. Closing the statement in closeStatements also
      // closes this result.
      vResultSetQuery.add(1, this.ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Set only after the query succeeds, so after a failure the previous result stays in
      // vResultSet.
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException e)
    {
      // An SQLException maps to code -1. Other unexpected exceptions, such as a ClassCastException
      // when the block is not a Vector, map to -2.
      throw new GcqsQuerySystemException(-1L, e.toString());
    }
    catch (GcqsQuerySystemException e) {
      throw e;
    } catch (Exception e) {
      throw new GcqsQuerySystemException(-2L, e.toString());
    }
  }
}
