/*
 * Counts matching rows in six tables for one element and inventory item, one COUNT query per
 * check, so a caller can see which of them still reference it. Callers pass a Vector of six
 * argument blocks, one per query in fixed order. execute closes earlier statements, then prepare
 * validates the block count, opens a pooled connection (or uses one given through setConnection)
 * and builds all six statements. executeQuerys then binds each block and stores every ResultSet
 * under its query name. getResultSet reads them back by name, and closeStatements ends the run by
 * closing the statements and releasing a pooled connection.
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
 * Gestor de consulta con nombre asociado <code>CENMAN_INV_Check_Disable_Inventory</code>.
 *
 * Sentencia: CENMAN_INV_CHK_DIS_INV_REQUEST
 *
 * Tablas involucradas en la sentencia:
 * <ul>
 * <li> CENMAN_EM_SOLICITUD_TRABAJO
 * </ul>
 *
 * Sentencia: CENMAN_INV_CHK_DIS_INV_OT_STATE
 *
 * Tablas involucradas en la sentencia:
 * <ul>
 * <li> CENMAN_EM_ORDEN_TRABAJO
 * <li> CENMAN_EM_OT_ELEMENTOS
 * </ul>
 *
 * Sentencia: CENMAN_INV_CHK_DIS_INV_PERS_NODE
 *
 * Tablas involucradas en la sentencia:
 * <ul>
 * <li> CENMAN_PERS_NODO
 * </ul>
 *
 * Sentencia: CENMAN_INV_CHK_DIS_INV_DOCUMENTS
 *
 * Tablas involucradas en la sentencia:
 * <ul>
 * <li> CENMAN_EM_DOCUMENTO_INT
 * </ul>
 *
 * Sentencia: CENMAN_INV_CHK_DIS_INV_AGRUPATIONS
 *
 * Tablas involucradas en la sentencia:
 * <ul>
 * <li> CENMAN_INV_AGRUPACION
 * </ul>
 *
 * Sentencia: CENMAN_INV_CHK_DIS_INV_PER_DEFICIENCY
 *
 * Tablas involucradas en la sentencia:
 * <ul>
 * <li> CENMAN_EM_PERIODOS_CARENCIA
 * </ul>
 *
 *
 */

public class CENMAN_INV_Check_Disable_Inventory implements IExecutorMethod {
  /**
   * strError holds the messages from the last open, release or close attempt and becomes the text
   * of the SQLException thrown by prepare or closeStatements.
   */
  private String strError = null; private String strMethodName = null;
  private Vector vArguments = null; private Vector vResultSet = null;
  /**
   * bSetConnection becomes true once a caller supplies a connection, and from then on
   * openConnections and closeConnections leave the pool alone. ps0 to ps5 follow the
   * argument-block order.
   */
  private boolean bSetConnection = false; private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private PreparedStatement ps4 = null;
  private PreparedStatement ps5 = null; private Pool refPool = Pool.getInstance();
  /**
   * The one connection shared by all six statements; it is null while no pooled connection is
   * held.
   */
  private Connection conndbcenman = null;

  /**
   * Only the method name and argument blocks are kept, and the no-argument execute runs on them.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod; vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored; otherwise any pooled connection is released before the caller's
   * connection is adopted.
   */
  public void setConnection(Connection conn) { if(conn != null) { closeConnections(); conndbcenman = conn; bSetConnection = true; } }

  /**
   * One zero per query, in the same order as the six result entries.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(6);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0)); return vMaxNumberOfRecords;
  }

  /**
   * Each name maps to a fixed index in vResultSet, whose entries are [name, ResultSet] pairs.
   * Before the first successful execute vResultSet is null, so any known name fails here. An
   * unknown name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if(strQueryName.equals("CENMAN_INV_CHK_DIS_INV_REQUEST")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if(strQueryName.equals("CENMAN_INV_CHK_DIS_INV_OT_STATE")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else if(strQueryName.equals("CENMAN_INV_CHK_DIS_INV_PERS_NODE")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    else if(strQueryName.equals("CENMAN_INV_CHK_DIS_INV_DOCUMENTS")) return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    else if(strQueryName.equals("CENMAN_INV_CHK_DIS_INV_AGRUPATIONS")) return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    else if(strQueryName.equals("CENMAN_INV_CHK_DIS_INV_PER_DEFICIENCY")) return (ResultSet)((Vector)vResultSet.get(5)).get(1);
    else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException { return execute(ResultSet.TYPE_FORWARD_ONLY); }

  /**
   * Closing first also closes the previous run's result sets, because closing a JDBC statement
   * closes its result sets. With a pooled connection it also returns that connection, so prepare
   * fetches a fresh one.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try { closeStatements(); prepare(nBrowseMode); return executeQuerys(); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException { return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    // The new method name and arguments must be in place before prepare and executeQuerys, which
    // read vArguments.
    try { closeStatements(); strMethodName = strMethod; vArguments = vArgumentsParam; prepare(nBrowseMode); return executeQuerys(); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  /**
   * A six-element Vector of two-element Vectors, each a query name followed by its ResultSet.
   */
  public Vector getResults() { return vResultSet; }

  /**
   * El Gestor de Consulta no cierra automaticamente el result set. Debe ser cerrado por el desarrollador.
   * @throws java.sql.SQLException if a database access error occurs.
   */
  public void closeStatements() throws SQLException {
    // Each close sits in its own try, so one failing statement does not stop the others from
    // closing; the messages pile up in strError.
    strError = new String(); boolean bError = false;

    // Cerrar statements
    try { if(ps0 != null) ps0.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
    }
    // The reference is cleared even when close failed, so a later prepare never reuses a dead
    // statement.
    ps0 = null;
    try { if(ps1 != null) ps1.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
    }
    ps1 = null;
    try { if(ps2 != null) ps2.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
    }
    ps2 = null;
    try { if(ps3 != null) ps3.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
    }
    ps3 = null;
    try { if(ps4 != null) ps4.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
    }
    ps4 = null;
    try { if(ps5 != null) ps5.close(); }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;
    }
    ps5 = null;

    // Because of the short-circuit, closeConnections runs only when every statement closed.
    // strError therefore carries either the statement messages or the pool's message, never both.
    if(bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // check queries
    if(vArguments.size() != 6) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    // Block count is checked first, so a mismatched Vector fails with code 6 before any connection
    // is taken.
    if(!openConnections()) throw new SQLException(strError);
    // Bound in executeQuerys as element id, state, inventory id, state.
    ps0 = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM   CENMAN_EM_SOLICITUD_TRABAJO WHERE    ( ( ID_SECUENCIAL_ELEMENTOS = ? ) AND    ( COD_ESTADO = ? ) )   OR    ( ( ID_SECUENCIAL_INVENTARIO = ? ) AND    ( COD_ESTADO = ? ) )   AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A JDBC max-rows value of 0 means no row limit from the driver.
    ps0.setMaxRows(0);
    // Prepara el patrón para la prepared statement del query 1
    Vector vQueryArgument = (Vector)vArguments.get(1);
    // Block 1 is validated here rather than in executeQuerys because its array length fixes how
    // many placeholders the SQL gets.
    if(vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected = false;
    try {
      // The flag records which cast is in progress, so a ClassCastException from the array cast
      // reports code 11 and one from the id casts reports code 12.
      bArrayExpected = true;
      String [] astrStates = (String [])vQueryArgument.get(0);
      // An empty array would leave the NOT IN list without placeholders, so it is rejected with
      // code 19 before the SQL is built.
      if(astrStates.length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      bArrayExpected = false;
      // These casts make a non-String id fail here with code 12; the values themselves are bound
      // later.
      String strElement = (String)vQueryArgument.get(1);
      String strInventory = (String)vQueryArgument.get(2);
      StringBuffer sbStates = new StringBuffer();
      // For three states this yields "? , ? , ?", so the element and inventory ids become
      // parameters 4 and 5.
      for(int i = 0; i < astrStates.length; i++) sbStates.append(i == 0 ? "?" : " , ?");
      ps1 = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_ELEMENTOS    WHERE    CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT    AND    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN ( " + sbStates.toString() + " )    AND   ( ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? )   OR    ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO =? ) )   AND    ( ROWNUM < 2 )");
      ps1.setMaxRows(0);
    }
    catch(ClassCastException ex) { throw new GcqsQuerySystemException(bArrayExpected?11L:12L, (bArrayExpected?"An array value":"A primitive value")+" was expected"); }
    // Each of the last four queries takes one id; this one and ps3 and ps5 take the element id,
    // while ps4 takes the inventory id.
    ps2 = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM   CENMAN_PERS_NODO WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? )   AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps2.setMaxRows(0);
    ps3 = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM   CENMAN_EM_DOCUMENTO_INT WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? )   AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps3.setMaxRows(0);
    ps4 = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM   CENMAN_INV_AGRUPACION WHERE    ( ID_SECUENCIAL_INVENTARIO = ? )   AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps4.setMaxRows(0);
    // Bound as element id, then flag state string.
    ps5 = conndbcenman.prepareStatement("SELECT COUNT ( * ) AS CONTADOR FROM   CENMAN_EM_PERIODOS_CARENCIA WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? )   AND    ( FLG_ESTADO = ? )   AND    ( ROWNUM < 2 )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps5.setMaxRows(0);
  }

  /**
   * A connection is fetched only when none was supplied and none is held, so a second call reuses
   * the current one. A pool failure returns false with its message in strError.
   */
  private boolean openConnections() {
    boolean bOk = true; strError = new String();
    if(!bSetConnection) {
      try { if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_Check_Disable_Inventory"); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
    }
    return bOk;
  }

  /**
   * A caller-supplied connection is left open and kept; only a pooled one is handed back.
   */
  private boolean closeConnections() {
    boolean bOk = true; strError = new String();
    if(!bSetConnection) {
      try { if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_INV_Check_Disable_Inventory", conndbcenman); }
      catch(Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
      // Cleared even when freeConnection failed, so the next openConnections asks the pool again.
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Results build up in a local Vector and are published only after all six queries succeed,
      // so a failure never leaves a half-filled vResultSet.
      Vector vResultSetAux = new Vector(6);
      // Construye el query 0 y devuelve el resultado
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if(vQueryArgument.size() != 4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Ids arrive as strings, parsed as double and truncated: "42" binds 42, "7.9" binds 7, and a
      // non-numeric string throws NumberFormatException, reported as code -2.
      ps0.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));
      ps0.setString(2, (String)vQueryArgument.get(1));
      ps0.setLong(3, (new Double((String)vQueryArgument.get(2)).longValue()));
      ps0.setString(4, (String)vQueryArgument.get(3));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_INV_CHK_DIS_INV_REQUEST"); vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Construye el query 1 y devuelve el resultado
      Vector vQueryArgumentOT = (Vector)vArguments.get(1);
      // No size check here, since prepare already required exactly three entries in this block.
      String [] astrStates = (String [])vQueryArgumentOT.get(0);
      int nParam = 1;
      // nParam walks the placeholders in order: with two states, they bind 1 and 2, the element id
      // 3 and the inventory id 4.
      for(int i = 0; i < astrStates.length; i++) ps1.setString(nParam++, astrStates[i]);
      ps1.setLong(nParam++, (new Double((String)vQueryArgumentOT.get(1)).longValue()));
      ps1.setLong(nParam, (new Double((String)vQueryArgumentOT.get(2)).longValue()));
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENMAN_INV_CHK_DIS_INV_OT_STATE"); vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      // Construye el query 2 y devuelve el resultado
      Vector vQueryArgument1 = (Vector)vArguments.get(2);
      if(vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps2.setLong(1, (new Double((String)vQueryArgument1.get(0)).longValue()));
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENMAN_INV_CHK_DIS_INV_PERS_NODE"); vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2, vResultSetQuery2);
      // Construye el query 3 y devuelve el resultado
      Vector vQueryArgument2 = (Vector)vArguments.get(3);
      if(vQueryArgument2.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps3.setLong(1, (new Double((String)vQueryArgument2.get(0)).longValue()));
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0, "CENMAN_INV_CHK_DIS_INV_DOCUMENTS"); vResultSetQuery3.add(1, ps3.executeQuery());
      vResultSetAux.add(3, vResultSetQuery3);
      // Construye el query 4 y devuelve el resultado
      Vector vQueryArgument3 = (Vector)vArguments.get(4);
      if(vQueryArgument3.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps4.setLong(1, (new Double((String)vQueryArgument3.get(0)).longValue()));
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0, "CENMAN_INV_CHK_DIS_INV_AGRUPATIONS"); vResultSetQuery4.add(1, ps4.executeQuery());
      vResultSetAux.add(4, vResultSetQuery4);
      // Construye el query 5 y devuelve el resultado
      Vector vQueryArgument4 = (Vector)vArguments.get(5);
      // Block 5 needs an id and a flag state; a different size raises code 1.
      if(vQueryArgument4.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps5.setLong(1, (new Double((String)vQueryArgument4.get(0)).longValue()));
      ps5.setString(2, (String)vQueryArgument4.get(1));
      Vector vResultSetQuery5 = new Vector(2);
      vResultSetQuery5.add(0, "CENMAN_INV_CHK_DIS_INV_PER_DEFICIENCY"); vResultSetQuery5.add(1, ps5.executeQuery());
      vResultSetAux.add(5, vResultSetQuery5);
      // SQL errors map to -1, this class's own errors pass through unchanged, and any other
      // failure such as a bad cast or parse maps to -2.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch(GcqsQuerySystemException ex) { throw ex; }
    catch(Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
  }

}
