/*
 * Runs one parameterized read-only query on the history table through a connection from the
 * "dbcencom" pool, or one the caller supplies, and keeps its open ResultSet. A caller stores the
 * method name and argument blocks with init or the three-argument execute, may call setConnection,
 * then calls execute. That prepares the statement, binds eleven string arguments and stores the
 * ResultSet under the name "CENCMB_GET_SERV_HISTORICS_QUERY" for getResultSet and getResults.
 * closeStatements closes the statement and hands a pooled connection back. The statement,
 * connection and result live in instance fields, so one instance runs one query at a time.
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

public class CENCMB_INIT_AGREEMENT_HISTORICS implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once a caller supplies a connection this stays true, and the pool is never used again by this
   * instance for fetching or releasing.
   */
  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  /**
   * Only the method name and argument blocks are kept; the user, profile and locale values are
   * ignored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored; otherwise any pooled connection held is returned to the pool
   * before the caller's one is adopted.
   */
  public void setConnection(Connection conn) {

    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * The single 0 matches setMaxRows(0) in prepare, which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * The stored result exists only after a successful execute, so calling this earlier fails on the
   * null vResultSet; any other name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    if (strQueryName.equals("CENCMB_GET_SERV_HISTORICS_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments from init and, unlike the three-argument overload, does not call
   * closeStatements first; SQL failures become code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    boolean bReturnCode = true;

    try {
      prepare(nBrowseMode);

      bReturnCode = executeQuerys();

    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
    return bReturnCode;
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    boolean bReturnCode = true;

    try {
      // Closing first releases the previous statement and any pooled connection, so prepare
      // fetches a fresh one; a close failure is wrapped as code -1 before the new arguments are
      // stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      bReturnCode = executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
    return bReturnCode;
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    try {
      if (ps != null) ps.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                  + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later close does not try the same statement again.
    ps = null;

    // Throws if either the statement close or the pool release failed.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Exactly one argument block is accepted because one query runs; for example, two blocks give
    // code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // Any of eleven key columns may match its placeholder, with the document type required as
    // well; DECODE reports version 0 as NULL. The cursor type comes from nBrowseMode.
    ps = conndbcencom
        .prepareStatement("SELECT"
                          + "   CENCMB_HISTORICOS.N_HISTORICO ,"
                          + "   CENCMB_HISTORICOS.COD_ESTADO ,"
                          + "   DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ,"
                          + "   CENCMB_HISTORICOS.FEC_CAMBIO ,"
                          + "   CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ,"
                          + "   CENCMB_HISTORICOS.OBSERVACIONES ,"
                          + "   CENCMB_HISTORICOS.MOTIVO_CAMBIO"
                          + "   FROM"
                          + "   CENCMB_HISTORICOS"
                          + "   WHERE"
                          + "    ("
                          + "    ( CENCMB_HISTORICOS.N_CONTRATOS=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_CONT_SERVICIOS=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_PETICIONES_COMB=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_UNIDAD_SUMIN=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_ENTREGAS=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_COMPR_PAGO=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_FACTURAS=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_PREFACTURAS=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_ENTREGAS_LOTE=? )"
                          + "   OR"
                          + "    ( CENCMB_HISTORICOS.N_GRUPO_DESVIOS=? )"
                          + "    )"
                          + "   AND"
                          + "    ( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO=? )"
                          + "   ORDER BY"
                          + "   CENCMB_HISTORICOS.N_HISTORICO ,"
                          + "   CENCMB_HISTORICOS.COD_VERSION ,"
                          + "   CENCMB_HISTORICOS.FEC_CAMBIO ,"
                          + "   CENCMB_HISTORICOS.FEC_HOR_ACT", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    ps.setMaxRows(0);
  }

  /**
   * Fetches from the pool only when no caller connection was set and none is held; a failure is
   * recorded in strError and returned as false, which prepare turns into an SQLException.
   */
  private boolean openConnections() {

    boolean bOk = true;

    strError = new String();
    if (!bSetConnection)
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_AGREEMENT_HISTORICS");

      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

    return bOk;
  }

  /**
   * A caller-supplied connection is left open; a pooled one is released and the field cleared even
   * when release fails.
   */
  private boolean closeConnections() {

    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_INIT_AGREEMENT_HISTORICS", conndbcencom);

      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {

      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      // Ten numeric keys followed by the document type.
      if (vQueryArgument.size() != 11)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // Each key string is parsed as a double and truncated, so "12.9" binds 12; a non-numeric
      // string raises NumberFormatException, reported as code -2.
      ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      ps.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      ps.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
      ps.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
      ps.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
      // Argument 6 is bound to both invoice columns
      ps.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
      ps.setLong(8, new Double((String)vQueryArgument.get(6)).longValue());
      // From here the placeholder is one ahead of the argument index: placeholder 9 takes argument
      // 7.
      ps.setLong(9, new Double((String)vQueryArgument.get(7)).longValue());
      ps.setLong(10, new Double((String)vQueryArgument.get(8)).longValue());
      ps.setLong(11, new Double((String)vQueryArgument.get(9)).longValue());
      // The document type is bound as the raw string.
      ps.setString(12, (String)vQueryArgument.get(10));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SERV_HISTORICS_QUERY");
      // The ResultSet stays open for the caller; under JDBC, closing the statement also closes it.
      vResultSetQuery.add(1, ps.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // Replaced only on success, so after a failure the previous result is still returned.
      vResultSet = vResultSetAux;

    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      // Cast and parse errors end up here as code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

    // The method returns only true; every failure is thrown instead.
    return true;
  }
}
