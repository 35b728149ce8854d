/*
 * Runs one parameterized SELECT on CENCMB_PETICIONES_COMB for a given N_UNIDAD_SUMIN whose
 * COD_ESTADO is ACE or REC, and publishes the open ResultSet as
 * CENCMB_GET_DEL_PETITION_ASSIGN_QUERY. A caller sets method and arguments through init or
 * execute; execute then checks the argument blocks, opens a connection, prepares the statement,
 * binds the one value and runs it. The connection comes from the dbcencom pool unless
 * setConnection supplied one, and the connectionSet flag decides whether opening and closing touch
 * the pool.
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

public class CENCMB_INIT_DEL_PETITION_ASSIGN
  implements IExecutorMethod
{
  private String errorMessage = null;
  private String methodName = null;
  /**
   * Outer Vector holds one argument block per query; this class expects exactly one block, which
   * holds exactly one String value.
   */
  private Vector arguments = null;
  private Vector resultSets = null;
  /**
   * True once an external connection was supplied; from then on openConnections and
   * closeConnections leave the connection alone instead of using the pool.
   */
  private boolean connectionSet = false;
  private PreparedStatement statement = null;
  private Pool pool = Pool.getInstance();
  private Connection connection = null;

  public void init(String method, Vector argumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.methodName = method;
    this.arguments = argumentValues;
  }

  /**
   * A null argument is ignored; any pooled connection is handed back before the field is
   * overwritten.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      this.connection = conn;
      this.connectionSet = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
    maxNumberOfRecords.add(0, new Integer(0));
    return maxNumberOfRecords;
  }

  /**
   * Only the one known name is accepted, and any other name throws code 13; the ResultSet is the
   * second element of the stored pair.
   */
  public ResultSet getResultSet(String queryName)
    throws NameNotFoundException
  {
    if (queryName.equals("CENCMB_GET_DEL_PETITION_ASSIGN_QUERY"))
      return (ResultSet)((Vector)this.resultSets.get(0)).get(1);
    throw new NameNotFoundException(13L, queryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY, so the default result can only be read forward.
    return execute(1003);
  }

  /**
   * Uses the method and arguments set by init; SQL errors become code -1 and query-system errors
   * pass through unchanged.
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

  public boolean execute(String method, Vector argumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(method, argumentsParam, 1003);
  }

  public boolean execute(String method, Vector argumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing first releases the previous statement and, for a pooled connection, returns it;
      // prepare then obtains a fresh one.
      closeStatements();
      this.methodName = method;
      this.arguments = argumentsParam;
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
    return this.resultSets;
  }

  public void closeStatements() throws SQLException {
    this.errorMessage = new String();
    boolean bError = false;
    try {
      if (this.statement != null)
        this.statement.close();
    } catch (SQLException sqlex) {
      this.errorMessage = (this.errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }
    this.statement = null;
    // When the statement close fails, closeConnections is skipped, so errorMessage still describes
    // that failure; otherwise it carries the pool's message.
    if ((!bError) && (closeConnections())) {
      return;
    }
    throw new SQLException(this.errorMessage);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    if (this.arguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }
    if (!openConnections())
      throw new SQLException(this.errorMessage);
    // 1007 = ResultSet.CONCUR_READ_ONLY
    this.statement = this.connection.prepareStatement("SELECT     CENCMB_PETICIONES_COMB.N_PETICIONES_COMB,     CENCMB_PETICIONES_COMB.N_CONTRATO,     CENCMB_PETICIONES_COMB.COD_PETICION,     CENCMB_PETICIONES_COMB.COD_ESTADO,     CENCMB_PETICIONES_COMB.FEC_ALTA,     CENCMB_PETICIONES_COMB.FEC_INICIO,     CENCMB_PETICIONES_COMB.FEC_FIN,     CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO,     CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO,     CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN,     CENCMB_PETICIONES_COMB.OPTIMIST_LOCK,     CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL,     CENCMB_PETICIONES_COMB.COD_UNIDAD,     CENCMB_PETICIONES_COMB.COD_PER_RENOV,     CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV,     CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV,     CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN,     CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN,     CENCMB_PETICIONES_COMB.RENOVACION,     CENCMB_PETICIONES_COMB.NUM_PER_RENOV,     CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN     FROM     CENCMB_PETICIONES_COMB     WHERE     CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=?     AND     CENCMB_PETICIONES_COMB.COD_ESTADO IN ('ACE','REC' )", nBrowseMode, 1007);

    this.statement.setMaxRows(0);
  }

  /**
   * Borrows from the pool only when no connection is held and none was supplied; a failure is
   * recorded in errorMessage and reported as false rather than thrown.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    this.errorMessage = new String();
    if (!this.connectionSet)
    {
      try
      {
        if (this.connection == null)
          this.connection = this.pool.getConnection("dbcencom", "CENCMB_INIT_DEL_PETITION_ASSIGN");
      }
      catch (Exception excp) {
        this.errorMessage = (this.errorMessage + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * For pooled connections the field is cleared even if freeing fails, so the next openConnections
   * asks the pool again.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    this.errorMessage = new String();
    if (!this.connectionSet)
    {
      try
      {
        if (this.connection != null)
          this.pool.freeConnection("dbcencom", "CENCMB_INIT_DEL_PETITION_ASSIGN", this.connection);
      }
      catch (Exception excp) {
        this.errorMessage = (this.errorMessage + "Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      this.connection = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector resultSetsAux = new Vector(1);

      // The single block must itself hold exactly one value, otherwise code 1 is thrown.
      Vector queryArgument = (Vector)this.arguments.get(0);
      if (queryArgument.size() != 1) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      // The value is parsed as a Double and truncated, so "42" and "42.9" both bind 42; a
      // non-numeric or non-String value ends up as code -2.
      this.statement.setLong(1, new Double((String)queryArgument.get(0)).longValue());

      // resultSets is replaced only after executeQuery succeeds, so a failed run leaves the
      // earlier results in place.
      Vector resultSetQuery = new Vector(2);
      resultSetQuery.add(0, "CENCMB_GET_DEL_PETITION_ASSIGN_QUERY");
      resultSetQuery.add(1, this.statement.executeQuery());
      resultSetsAux.add(0, resultSetQuery);
      this.resultSets = resultSetsAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
