/*
 * Looks up the code and description of every CENBDM_V_MEDIDAS row whose description exactly equals
 * a given string. The caller passes a Vector with exactly one argument block holding that string.
 * prepare opens a pooled connection unless setConnection supplied one and builds the single
 * statement. executeQuerys binds the string and stores the ResultSet under its query name, which
 * getResultSet reads back. closeStatements closes the statement and returns a pooled connection.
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

/**
 *
 * Gestor de consulta con nombre asociado <code>CENMAN_INV_ChkMeditionsForEquipment</code>.
 *
 * Sentencia: CENMAN_INV_CHK_MEDITIONS_FOR_EQUIPMENT
 *
 * Tablas involucradas en la sentencia:
 * <ul>
 * <li> CENBDM_V_MEDIDAS
 * </ul>
 *
 *
 */

public class CENMAN_INV_ChkMeditionsForEquipment implements IExecutorMethod {
  /**
   * strError carries the last open, release or close messages into the SQLException thrown by
   * prepare or closeStatements.
   */
  private String strError = null; private String strMethodName = null;
  private Vector vArguments = null; private Vector vResultSet = null;
  /**
   * Once a caller supplies a connection, bSetConnection stops this class from taking or returning
   * pooled connections.
   */
  private boolean bSetConnection = false; private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod; vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored; otherwise any pooled connection is released before the caller's
   * is adopted.
   */
  public void setConnection(Connection conn) { if(conn != null) { closeConnections(); conndbcenman = conn; bSetConnection = true; } }

  /**
   * One zero entry, matching the single query.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0)); return vMaxNumberOfRecords;
  }

  /**
   * Only the one name is recognised; before a successful execute vResultSet is null, and any other
   * name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENMAN_INV_CHK_MEDITIONS_FOR_EQUIPMENT")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException { return execute(ResultSet.TYPE_FORWARD_ONLY); }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    // Goes straight to prepare, which replaces ps0; openConnections keeps any connection already
    // held instead of fetching another.
    try { prepare(nBrowseMode); return executeQuerys(); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException { return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    // Earlier statements are closed and a pooled connection returned before the new method name
    // and arguments are stored and run.
    try { closeStatements(); strMethodName = strMethod; vArguments = vArgumentsParam; prepare(nBrowseMode); return executeQuerys(); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public Vector getResults() { return vResultSet; }

  /**
   * El Gestor de Consulta no cierra automaticamente el result set. Debe ser cerrado por el desarrollador.
   * @throws java.sql.SQLException if a database access error occurs.
   */
  public void closeStatements() throws SQLException {
    strError = new String(); boolean bError = false;

    // Cerrar statements
    try { if(ps0 != null) ps0.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
    }
    ps0 = null;

    // closeConnections runs only when the statement closed cleanly, so strError holds one kind of
    // message.
    if(bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // check queries
    if(vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // The block count was checked just before this, so a wrong Vector fails with code 6 before any
    // connection is taken.
    if(!openConnections()) throw new SQLException(strError);
    // An exact equality match, so the description must match character for character.
    ps0 = conndbcenman.prepareStatement("SELECT V.COD_MEDIDA , V.DES_MEDIDA   FROM CENBDM_V_MEDIDAS V   WHERE V.DES_MEDIDA = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true; strError = new String();
    if(!bSetConnection) {
      // Fetches only when no connection was supplied and none is held.
      try { if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_ChkMeditionsForEquipment"); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true; strError = new String();
    if(!bSetConnection) {
      try { if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_INV_ChkMeditionsForEquipment", conndbcenman); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even after a failed release, so the next open asks the pool again.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      // Construye el query 0 y devuelve el resultado
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly one value, else code 1.
      if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Bound as a string as given, with no numeric parsing as in id-based queries.
      ps0.setString(1, (String)vQueryArgument.get(0));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_INV_CHK_MEDITIONS_FOR_EQUIPMENT"); vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Published only after the query runs, so a failure leaves vResultSet as it was.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
  }

}
