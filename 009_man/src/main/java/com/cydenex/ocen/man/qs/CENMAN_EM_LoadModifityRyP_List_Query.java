/*
 * Runs one read-only list query over work orders, left-joined to their revisions and filtered by a
 * variable-length list of work-order ids, a parent revision and two excluded status codes, each of
 * which a 0 switch value can turn off. A caller sets arguments through init, may hand in a
 * connection with setConnection, then calls execute. prepare opens a pooled connection unless one
 * was supplied, builds the SQL with one placeholder per id and binds every value, and
 * executeQuerys only runs the statement. Results sit in a nested Vector read through getResults or
 * getResultSet, and closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_LoadModifityRyP_List_Query implements IExecutorMethod {
  
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  
  /**
   * Set once a caller supplies a connection; openConnections and closeConnections then skip the
   * pool and leave ownership with the caller.
   */
  private boolean bSetConnection = false;
  
  private PreparedStatement ps0 = null;
  
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
    
  }

  public void setConnection(Connection conn) {
    if (conn != null)
      { closeConnections();
        // Any pooled connection was returned just above, before the supplied one is adopted.
        conndbcenman = conn;
        bSetConnection = true; }
  }

  /**
   * A single 0 for the single query, in line with setMaxRows(0), which JDBC treats as no limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only once execute has succeeded; returns index 1 of the [name, ResultSet] pair stored at
   * element 0, and any other name fails with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_EM_LOAD_MODIFY_RP_OT_LIST_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
    { prepare(nBrowseMode);
      return executeQuerys(); }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statement and pooled connection before taking the new arguments, so
   * prepare rebuilds the SQL for the new number of ids.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try
    { closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys(); }
    catch (GcqsQuerySystemException ex) { throw ex; }
    catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * ps0 is cleared even if closing fails; an error from either the statement or the connection
   * release ends in one SQLException.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try
    { if (ps0 != null) ps0.close(); }
    catch(SQLException sqlex)
    { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true; }
    ps0 = null;
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);
    // PatternTemplate
    // SQL
    Vector vQueryArgument;
    vQueryArgument = (Vector)vArguments.get(0);
    // The block must hold eight entries: a String array of ids followed by seven String values
    // bound in order.
    if (vQueryArgument.size() != 8)
       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected = false;
    try {
      // The flag tracks which cast is running, so a ClassCastException is reported as code 11 when
      // the id array had the wrong type and code 12 when one of the seven scalars did.
      bArrayExpected = true;
      String[] aIdOt = (String[])vQueryArgument.get(0);
      // An empty id array would leave the IN list without placeholders, so it is rejected with
      // code 19.
      if (aIdOt.length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      StringBuffer sbIdOt = new StringBuffer();
      // One placeholder per id: three ids give "?, ?, ?".
      for (int i = 0; i < aIdOt.length; i++)
        sbIdOt.append((i == 0) ? "?" : ", ?");
      String[] aValues = new String[7];
      // Entries 1 to 7 fill aValues 0 to 6, matching the seven placeholders after the IN list.
      for (int i = 1; i < 8; i++) {
        bArrayExpected = false;
        aValues[i - 1] = (String)vQueryArgument.get(i);
      }
      // Each test is paired with "? = 0". A 0 in aValues[0] or aValues[2] makes the whole
      // id-or-parent group true, and a 0 in aValues[4] or aValues[6] turns off the matching status
      // exclusion. The two status tests must both hold, DISTINCT drops duplicate rows, and rows
      // are sorted by NUM_OT.
      String sQuery0 = "SELECT DISTINCT   CENMAN_EM_ORDEN_TRABAJO.ID_OT ,   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ,   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK AS OPTIMIST_LOCK_OT ,   CENMAN_EM_ORDEN_TRABAJO.PESO ,   CENMAN_RP_REVISION.OPTIMIST_LOCK ,   0 AS C_PESO_PROPUESTO ,   CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ,   CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO   FROM   CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_RP_REVISION   WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + ) ) AND    ( ( ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( " + sbIdOt.toString() + " ) ) OR ( ? = 0 ) ) OR    ( ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = ? ) OR ( ? = 0 ) ) ) AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? OR ? = 0 ) AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> ? OR ? = 0 )   ORDER BY NUM_OT";
      ps0 = conndbcenman.prepareStatement(sQuery0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
      // Binding follows placeholder order: with three ids, indexes 1 to 3 take the ids and 4 to 10
      // take aValues[0] to aValues[6], all as Strings.
      int nIndex = 1;
      for (int i = 0; i < aIdOt.length; i++)
        ps0.setString(nIndex++, aIdOt[i]);
      for (int i = 0; i < aValues.length; i++)
        ps0.setString(nIndex++, aValues[i]);
    }
    catch(ClassCastException ex) {
      throw new GcqsQuerySystemException(((bArrayExpected)?11L:12L), ((bArrayExpected)? "An array value" : "A primitive value") + " was expected");
    }
    // END SQL
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // A pooled connection is fetched only when none is held and none was supplied; a failure is
    // left in strError for prepare to throw.
    if (!bSetConnection) {
      try
      { if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_LoadModifityRyP_List_Query"); }
      catch (Exception excp)
      { strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false; }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // Only a pooled connection is freed, and the field is cleared even if that fails.
    if (!bSetConnection) {
      try
      { if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_LoadModifityRyP_List_Query", conndbcenman); }
      catch (Exception excp)
      { strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false; }
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_LOAD_MODIFY_RP_OT_LIST_QUERY");
      // All values were bound in prepare, so this only runs ps0; vResultSet is replaced only when
      // the query succeeds.
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
