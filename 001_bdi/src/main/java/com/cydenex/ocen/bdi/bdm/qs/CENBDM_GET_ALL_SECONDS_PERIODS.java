package com.cydenex.ocen.bdi.bdm.qs;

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
 * <b>Method declared as...</b><br><br>
 *   <b>Auxiliary Methods:</b><br>
 *     CENBDM_GET_ALL_SECONDS_PERIODS.getMaxNumberOfRecords<br>
 *     CENBDM_GET_ALL_SECONDS_PERIODS.getResultSet<br>
 *     CENBDM_GET_ALL_SECONDS_PERIODS.execute<br>
 *     CENBDM_GET_ALL_SECONDS_PERIODS.closeStatements<br>
 *     CENBDM_GET_ALL_SECONDS_PERIODS.getResults<br>
 *   <b>Main Query:</b><br>
 *     CENBDM_GET_ALL_SECONDS_PERIODS<br>
 *
 */
public class CENBDM_GET_ALL_SECONDS_PERIODS implements IExecutorMethod {

  // <editor-fold defaultstate="collapsed" desc="Class Variables">
  private String                   strError                = null;
  private String                   strMethodName           = null;
  private Vector                   vArguments              = null;
  private Vector                   vResultSet              = null;
  /**
   * Once true, this object never opens or frees conndbcenbdi itself; the caller that supplied the
   * connection owns it. Nothing in this class sets it back to false.
   */
  private boolean                  bSetConnection          = false;

  /*
   * Connection Statements:
   * dbcenbdi
   */
  // <editor-fold defaultstate="collapsed" desc="Connection Statements">
  // Variables for all the dbcenbdi connection
  private PreparedStatement        preparedStatement       = null;

  /*
   * Pool Element
   * Actual method is taking: 'dbcenbdi'
   */
  // <editor-fold defaultstate="collapsed" desc="Pool Element">
  private Pool                     refPool                 = Pool.getInstance();

  /*
   * Connection elements:
   * dbcenbdi
   */
  // <editor-fold defaultstate="collapsed" desc="Connection elements">
  private Connection               conndbcenbdi            = null;

  // </editor-fold>
  // </editor-fold>
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Initialize">
  /**
   * Creates new instance of CENBDM_GET_ALL_SECONDS_PERIODS
   */
  public CENBDM_GET_ALL_SECONDS_PERIODS() {
  }

  /**
   * Initializes (or reinitializes) this qs executor object
   * by loading the calling query method arguments
   * and other informations
   *
   * @param strMethod               query method name
   * @param vArgumentValues         query method arguments
   * @param lUserId                 user Id
   * @param strUserName             user name
   * @param lProfileId              profile id
   * @param strLanguage             users language lang
   * @param strCountry              users country code
   *
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    // Only stores references; no connection is opened until execute runs.
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Overload the pool connection system for this particular query method.
   * You may want to use this methor in order to share a particular connection between
   * different query method Sort of Sharing Global Session Info.
   * Handled by the thread using this object!!!
   *
   * @param conn  JDBC Established Connection
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored, and pool handling stays as it was.
    if (conn != null) {
      // Any pooled connection held so far is returned first. This must come before the flag is
      // set, because closeConnections skips its body once bSetConnection is true.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }
  // </editor-fold>

  /*
   ********************************************************************************
     Auxiliary Methods
   ********************************************************************************
  */
  // <editor-fold defaultstate="collapsed" desc="Auxiliary Methods">
  // <editor-fold defaultstate="collapsed" desc="Auxiliary Methods">

  /**
   * CENBDM_GET_ALL_SECONDS_PERIODS.getMaxNumberOfRecords
   *
   * @return Vector   Vector of Integer objects, their length is equal to number of
                      queries in this method
   */
  public Vector getMaxNumberOfRecords() {
    // One entry per query. The 0 matches setMaxRows(0) in prepare, which under JDBC means no row
    // limit.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * CENBDM_GET_ALL_SECONDS_PERIODS.getResultSet
   *
   * @return ResultSet         Handled by the thread using this object!!!
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // If there are other queries, choose by query name
    if (strQueryName.equals("CENBDM_GET_ALL_SECONDS_PERIODS")) {
      // execute must have succeeded first; until then vResultSet is null. Slot 0 is the only
      // query, and inside it slot 0 holds the name and slot 1 the ResultSet.
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    // Any other name is rejected with code 13. The comparison is case-sensitive.
    throw new NameNotFoundException(13, strQueryName);
  }

  /**
   * CENBDM_GET_ALL_SECONDS_PERIODS.execute
   *
   * @return boolean      false - execution error
   *                      true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_ALL_SECONDS_PERIODS
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * CENBDM_GET_ALL_SECONDS_PERIODS.execute
   *
   * @param nBrowseMode   Result set type (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_SCROLL_SENSITIVE)
   * @return boolean      false - execution error
   *                      true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_ALL_SECONDS_PERIODS
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      // Rethrown unchanged so its own code survives instead of becoming -1.
      throw ex;
    }
    catch(SQLException ex) {
      // SQL failures become code -1, including a pool connection that could not be opened, which
      // prepare reports as SQLException.
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * CENBDM_GET_ALL_SECONDS_PERIODS.execute
   *
   * @param strMethod               query method name
   * @param vArgumentsParam         query method arguments
   * @return boolean      false - execution error
   *                      true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_ALL_SECONDS_PERIODS
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * CENBDM_GET_ALL_SECONDS_PERIODS.execute
   *
   * @param strMethod               query method name
   * @param vArgumentsParam         query method arguments
   * @param nBrowseMode             ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE or ResultSet.TYPE_SCROLL_SENSITIVE
   * @return boolean                false - execution error
   *                                true - execution ok
   * @throws GcqsQuerySystemException  Any error produced by the CENBDM_GET_ALL_SECONDS_PERIODS
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement and returns the pooled connection; prepare then asks for a
      // fresh one. A failure here stops before anything new is prepared.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  /**
   * CENBDM_GET_ALL_SECONDS_PERIODS.getResults
   *
   * @return Vector              A Vector with the following format:
   * <br>
   *        <br>- In the zero position of the vector there is a first query,
          <br>   inside which
        <br>   -In the zero position of the query vector there are a query name,
          <br>   and in the first - the resultset.
        <br>- On the first position of the vector, if there, is a second query result,
          <br>   inside there is a query name and queryresult
        <br>...
   */
  public Vector getResults() {
    // This is the same Vector that getResultSet reads. It is null before the first successful
    // execute.
    return vResultSet;
  }

  /**
   * CENBDM_GET_ALL_SECONDS_PERIODS.closeStatements
   *
   * @throws SQLException SQL Exception occured in JDBC connection
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    // Closing 'dbcenbdi' :preparedStatement
    try {
      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
        ", State=" + sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call never retries the same statement.
    preparedStatement = null;

    // Because || short-circuits, the connection is released only when the statement closed without
    // error.
    if (bError || !closeConnections() )
      throw new SQLException(strError);
  }
  // </editor-fold>
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Execute Implementation">
  // <editor-fold defaultstate="collapsed" desc="Execute Implementation">

  /**
   * Prepare the PreparedStatement for the method
   *
   * @throws SQLException SQL Exception occured in JDBC connection
   * @throws GcqsQuerySystemException  Sintactic error in the gcqs
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block, since this method runs a single query; any other count gives
    // code 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    // strError now holds the pool's message.
    if (!openConnections() )
      throw new SQLException(strError);

    // Statement part: dbcenbdi (1/1)
    preparedStatement = conndbcenbdi.prepareStatement("SELECT COD_PERIODO, EQV_REF_SS_N " +
      "     FROM CENBDT_PERIODO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // 0 means no limit on returned rows.
    preparedStatement.setMaxRows(0);
  }

  /**
   * Open all the connections used by the method
   *
   * @return boolean      false - connections opening error
   *                      true - connections opening ok
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        // Pool Connection opening: dbcenbdi
        if (conndbcenbdi == null) {
          // A connection that is already held is reused; the pool is asked only when none is held.
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_ALL_SECONDS_PERIODS");
        }
      }
      catch(Exception excp) {
        strError += ("Msg=") + (excp.getMessage()) + ("\r\n");
        bOk=false;
      }
    }
    return bOk;
  }

  /**
   * Closes all the connections used by the method
   *
   * @return boolean      false - connections closing error
   *                      true - connections closing ok
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // A caller-supplied connection is left open and kept; only pooled ones are freed.
    if (!bSetConnection) {
      // Freeing Pool Connection: dbcenbdi (conndbcenbdi)
      try {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDM_GET_ALL_SECONDS_PERIODS", conndbcenbdi);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next openConnections asks the pool again.
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
   * Executes all the queries used by the method
   *
   * @return boolean      false - queries execution error
   *                      true - queries execution ok
   * @throws GcqsQuerySystemException  Any error produced by the method
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // ResultSet arrangement
      Vector vResultSetAux = new Vector(1);
      // Getting arguments for this query
      Vector vQueryArgument = ((Vector)(vArguments.get(0)));
      // The query has no parameters, so the block must be empty; otherwise code 1.
      if (vQueryArgument.size() != 0)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      // Result set for the query
      Vector vResultSetQuery;
      // Querying for Method: CENBDM_GET_ALL_SECONDS_PERIODS, Query Name: CENBDM_GET_ALL_SECONDS_PERIODS
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDM_GET_ALL_SECONDS_PERIODS");
      // The ResultSet stays open for the caller. It belongs to preparedStatement and closes with
      // it in closeStatements.
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0,  vResultSetQuery);


      // ResultSet arrangement, if everything is ok,  may overwrite the previous resultset
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      // Same -1 mapping as execute uses for SQL errors.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(Exception ex) {
      // Anything else becomes code -2, for example a ClassCastException when block 0 is not a
      // Vector.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
  // </editor-fold>
  // </editor-fold>
}
