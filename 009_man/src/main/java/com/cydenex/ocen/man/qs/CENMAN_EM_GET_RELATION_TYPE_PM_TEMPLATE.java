/*
 * Runs one parameterised Oracle query that returns three 0/1 flags for a single template id. The
 * flags say whether the template has a relation group, whether FLG_ASOCIADAS differs from 0, and
 * whether the id appears on either side of CENMAN_EM_PLANT_COMPRENDIDAS. A caller calls init, may
 * call setConnection, then calls an execute overload. That overload runs prepare, which checks the
 * blocks, opens the connection and builds the statement, and then executeQuerys, which binds and
 * runs the query. The open result is read through getResults or getResultSet, and closeStatements
 * closes the statement and returns a pooled connection.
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

public class CENMAN_EM_GET_RELATION_TYPE_PM_TEMPLATE   implements IExecutorMethod {
  //Execution error
  private String strError = null;

  //Variables Input Data Blocks
  private String strMethodName = null;
  /**
   * Must hold exactly one block, itself a Vector with the template id as a String; prepare checks
   * the outer size and executeQuerys checks the inner size.
   */
  private Vector vArguments = null;

  //Variables Output Data Blocks
  private Vector vResultSet = null;

  //Other Variables
  private boolean bSetConnection = false;
  /**
   * Upper-cased in init, so passing a null language to init raises NullPointerException there.
   */
  private String strLanguageUser = null;
  /**
   * Under JDBC, closing this statement also closes the ResultSet it produced, so rows must be read
   * before closeStatements or the three-argument execute.
   */
  private PreparedStatement ps = null;

  //Connection Pool
  private Pool refPool = Pool.getInstance();

  //Connection
  private Connection conndbcenman = null;

  public CENMAN_EM_GET_RELATION_TYPE_PM_TEMPLATE () {
  } //constructor

  public void init(String strMethod, Vector vArgumentValues,  long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    //Establish attributes for asset
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  } //init

  /**
   * A null connection is ignored. Otherwise any pooled connection is first returned, and
   * bSetConnection then stays true, so the pool is never used again and the caller owns the
   * connection.
   */
  public void setConnection (Connection conn) {
    if (conn != null) {
      closeConnections ();
      conndbcenman = conn;
      bSetConnection = true;
    }
  } //setConnection

  /**
   * Always returns one element, 0, which matches setMaxRows(0) in prepare, where zero means no row
   * limit.
   */
  public Vector getMaxNumberOfRecords() {
    //Desactivated method
    //Create input block
    Vector vMaxNumberOfRecords = new Vector(1);
    //Initializa data block
    vMaxNumberOfRecords.add (0, new Integer(0));
    return vMaxNumberOfRecords;
  } //getMaxNumberOfRecords

  /**
   * Only the class's own name is known, and any other name raises code 13. Before a successful
   * execute, vResultSet is null and this throws NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    ResultSet resultset = null;

    if (strQueryName.equals ("CENMAN_EM_GET_RELATION_TYPE_PM_TEMPLATE")) {
      // vResultSet has the shape [[name, ResultSet]], so block 0, position 1 is the open result
      // set.
      resultset = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException (13, strQueryName);
    }
    return resultset;
  } //getResultSet

  public boolean execute() throws GcqsQuerySystemException {
    return this.execute (ResultSet.TYPE_FORWARD_ONLY);
  } //execute

  /**
   * Unlike the three-argument overload, this does not close an earlier statement first; it
   * prepares a new one over the arguments stored by init.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare (nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  } //execute

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  } //execute

  /**
   * closeStatements runs first, closing the old statement and returning a pooled connection;
   * prepare then fetches a fresh one unless an external connection was set.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      //Close possible active connections
      closeStatements ();
      // Establish attributes for asset
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare (nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  } //execute

  public Vector getResults() {
    return vResultSet;
  } //getResults

  /**
   * ps is cleared even when its close fails, and a SQLException follows if either the close or the
   * connection release failed.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps != null) ps.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;
    if (bError || !closeConnections()) throw new SQLException(strError);
  } //closeStatements

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    //Verify entry data
    if (vArguments.size() != 1){
      // Block-count errors are raised with code 6 before any connection is opened.
      throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
    }
    //Open connections (if internals)
    if (!openConnections ()) throw new SQLException (strError);

    //Prepare SQLs
    String sQuery = "SELECT DECODE (ID_GRUPO_RELAC, null, 0, 1) as FLG_RELAC, " +
                    "  \t DECODE (FLG_ASOCIADAS, 0, 0, 1) as FLG_ASOC,  " +
                    "  \t DECODE ((SELECT COUNT(CENMAN_EM_PLANT_COMPRENDIDAS.ID_PLANTILLA) FROM CENMAN_EM_PLANT_COMPRENDIDAS WHERE ID_PLANTILLA = ? OR ID_PLANT_COMP = ? ),0,0,1) AS FLG_JERAR " +
                    "  FROM CENMAN_EM_PLANTILLAS C_E_A_M " +
                    "  WHERE ID_PLANTILLA = ?";
    // The first two placeholders feed the hierarchy count and the third selects the template row,
    // so an unknown id gives an empty result. A null ID_GRUPO_RELAC maps to 0, and a FLG_ASOCIADAS
    // of 0 maps to 0, with anything else, including null, mapping to 1. The query contains no
    // LAN_i18N, so it passes through unchanged.
    sQuery = replaceLanguage (sQuery, "LAN_i18N", strLanguageUser);
    // nBrowseMode becomes the JDBC result set type; the short overloads pass TYPE_FORWARD_ONLY.
    ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  } //prepare

  /**
   * Replaces each non-overlapping match from left to right. For example, ("A_LAN_i18N_B",
   * "LAN_i18N", "ES") finds index 2, appends "A_" and "ES", resumes at 10, then appends "_B",
   * giving "A_ES_B".
   */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern would match at startIdx forever without advancing the loop.
    if ( aOldPattern.equals("")) {
      return  aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append( aInput.substring(startIdx, idxOld));
      result.append( aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append( aInput.substring(startIdx));
    return result.toString();
  } //replaceLanguage

  private boolean openConnections () {
    boolean bOk = true;
    strError="";

    if (!bSetConnection) {
      try {
        // A connection already held is reused; a pool failure leaves its message in strError and
        // returns false.
        if (conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman","CENMAN_EM_GET_RELATION_TYPE_PM_TEMPLATE");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  } //openConnections

  private boolean closeConnections () {
    boolean bOk = true;
    strError="";

    if (!bSetConnection) {
      try {
        if (conndbcenman != null) refPool.freeConnection ("dbcenman","CENMAN_EM_GET_RELATION_TYPE_PM_TEMPLATE", conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Clearing the reference makes the next openConnections ask the pool again.
      conndbcenman = null;
    }
    return bOk;
  } //closeConnections

  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vResultSetQuery = null;
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;

      //Relation flags of the template: one argument, the template id, bound to all three parameters
      vQueryArgument = (Vector) vArguments.get(0);
      if (vQueryArgument.size () != 1) {
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");
      }
      // The id is parsed through Double and truncated, so "42.9" binds 42. A non-numeric, null or
      // non-String value ends in the catch-all with code -2.
      ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue ()); //entada ID_PLANTILLA_ENTRADA
      ps.setLong(2, new Double((String) vQueryArgument.get(0)).longValue ()); //entada ID_PLANTILLA_ENTRADA
      // The same id is bound to the WHERE on CENMAN_EM_PLANTILLAS.
      ps.setLong(3, new Double((String) vQueryArgument.get(0)).longValue ());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add (0, "CENMAN_EM_GET_RELATION_TYPE_PM_TEMPLATE");
      vResultSetQuery.add (1, ps.executeQuery());
      // vResultSet is replaced only after the query succeeds.
      vResultSetAux.add (0, vResultSetQuery);
      //Set values output data blocks
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
       throw new GcqsQuerySystemException (-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) { //Throw this exception
      throw ex;
    }
    catch(Exception ex) {
      throw new GcqsQuerySystemException (-2, ex.toString());
    }
  } //executeQuerys
}
