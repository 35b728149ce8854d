/*
 * Reads every row of CENMAN_EM_CONFIG_IMA (ID_CONFIG, TIPO_ELEM, COD_ELEM, OPTIMIST_LOCK) with a
 * query that has no parameters. After init stores an argument block, an execute overload calls
 * prepare to check the block count, obtain the connection and build the statement. It then calls
 * executeQuerys to confirm the block is empty, run the query and store the result. The open
 * ResultSet stays available through getResults and getResultSet until closeStatements closes the
 * statement and returns a pooled connection.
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

public class CENMAN_EM_GET_REPORT_CONFIG_IMA   implements IExecutorMethod {
  //Execution error
  private String strError = null;

  //Variables Input Data Blocks
  private String strMethodName = null;
  /**
   * Must hold exactly one element, and that element must be an empty Vector, because the query
   * takes no placeholders.
   */
  private Vector vArguments = null;

  //Variables Output Data Blocks
  private Vector vResultSet = null;

  //Other Variables
  private boolean bSetConnection = false;
  /**
   * Closing this statement closes its ResultSet too, so the table must be read before
   * closeStatements or the three-argument execute.
   */
  private PreparedStatement ps = null;

  //Connection Pool
  private Pool refPool = Pool.getInstance();

  //Connection
  private Connection conndbcenman = null;

  public CENMAN_EM_GET_REPORT_CONFIG_IMA () {
  } //constructor

  /**
   * The user, profile, language and country values are not kept.
   */
  public void init(String strMethod, Vector vArgumentValues,  long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    //Establish attributes for asset
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  } //init

  /**
   * Null is ignored. Otherwise a pooled connection is first returned, and bSetConnection stays
   * true, so later open and close calls leave the caller's connection alone.
   */
  public void setConnection (Connection conn) {
    if (conn != null) {
      closeConnections ();
      conndbcenman = conn;
      bSetConnection = true;
    }
  } //setConnection

  /**
   * The single 0 matches setMaxRows(0), meaning no row limit.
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
   * Any name other than the class's own raises code 13. Called before a successful execute, the
   * null vResultSet causes a NullPointerException.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    ResultSet resultset = null;

    if (strQueryName.equals ("CENMAN_EM_GET_REPORT_CONFIG_IMA")) {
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
   * Reuses the init arguments and does not close a statement left from an earlier run.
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
   * The earlier statement and any pooled connection are released before a new one is prepared.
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
   * ps is set to null whether or not close succeeded; a failed close or release ends in a
   * SQLException.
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

  /**
   * Any block count other than one is rejected with code 6 before a connection is taken.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    //Verify entry data
    if (vArguments.size() != 1){
      throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");
    }
    //Open connections (if internals)
    if (!openConnections ()) throw new SQLException (strError);

    //Prepare SQLs
    ps = conndbcenman.prepareStatement("SELECT ID_CONFIG, TIPO_ELEM, COD_ELEM, OPTIMIST_LOCK FROM CENMAN_EM_CONFIG_IMA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero places no limit, so the whole table is returned.
    ps.setMaxRows(0);
  } //prepare

  private boolean openConnections () {
    boolean bOk = true;
    strError="";

    if (!bSetConnection) {
      try {
        // A connection already held, or one set externally, is used without asking the pool.
        if (conndbcenman == null) conndbcenman = refPool.getConnection ("dbcenman","CENMAN_EM_GET_REPORT_CONFIG_IMA");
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
        if (conndbcenman != null) refPool.freeConnection ("dbcenman","CENMAN_EM_GET_REPORT_CONFIG_IMA", conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The next openConnections then fetches a new pooled connection.
      conndbcenman = null;
    }
    return bOk;
  } //closeConnections

  /**
   * Stores [["CENMAN_EM_GET_REPORT_CONFIG_IMA", ResultSet]]. A non-empty block raises code 1, SQL
   * errors become -1, and other failures, such as a block that is not a Vector, become -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vResultSetQuery = null;
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;

      //SELECT ID_CONFIG, TIPO_ELEM, COD_ELEM, OPTIMIST_LOCK FROM CENMAN_EM_CONFIG_IMA (no arguments)
      vQueryArgument = (Vector) vArguments.get(0);
      // With one argument, such as ["5"], the check fails with code 1 even though prepare already
      // built the statement.
      if (vQueryArgument.size () != 0) {
        throw new GcqsQuerySystemException (1, "Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add (0, "CENMAN_EM_GET_REPORT_CONFIG_IMA");
      vResultSetQuery.add (1, ps.executeQuery());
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
