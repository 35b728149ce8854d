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
 * Runs one fixed query that reads a work order row by ID_OT and returns its ResultSet under the
 * name CENMAN_EM_DETAILED_OT_DOC_QUERY. A connection passed to setConnection is used but never
 * returned to the pool by this class. Otherwise one is borrowed from pool dbcenman and freed by
 * closeStatements.
 */
public class CENMAN_EM_Filter_Incidence_Ot implements IExecutorMethod {
  //Error string
  private String strError = null;

  //Name of the method
  private String strMethodName = null;

  //Vector of values of arguments
  private Vector vArguments = null;

  //Vector of Pair<String, ResultSet> in that wich we save the ResultSet of each Query of the Method
  private Vector vResultSet = null;

  //True if we have a Connection, and false on the contrary
  private boolean bSetConnection = false;

  //PrepareStatement of this method with all his queries
  private PreparedStatement preparedStatement = null;

  //Reference to the Pool dbcenman
  private Pool refPool = Pool.getInstance();

  //Connection dbcenman of the Pool
  private java.sql.Connection conndbcenman = null;

  //Initialize all the variables for our method
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  //Replace the existing Connection of the this class
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Any pooled connection still held goes back to the pool before it is replaced. Once
      // bSetConnection is true this call frees nothing, so the caller keeps ownership of each
      // connection it passes.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  //Method that obtains the number of records for each Query of our Method
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    // One entry, because this method has a single query.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  //Method that get the jdbc ResultSet from our Method
  //Parameter:
  // -1nd: Query name
  //Return: The jdbc ResultSet named
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Call this only after a successful execute, since vResultSet is null until then. Index 0 of
    // the stored pair is the name and index 1 the ResultSet.
    if (strQueryName.equals("CENMAN_EM_DETAILED_OT_DOC_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the rows can be read once, front to back.
    return execute(1003);
  }

  //Method that execute this Method
  //Parameter:
  // -1nd: Mode of browsing
  //Return: true if success
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Rethrown untouched so that its own code (6 or 1) reaches the caller instead of being
      // folded into -1.
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  //Method that execute this Method with the values of arguments passed by parameter
  //Parameters:
  // -1nd: Name of the method
  // -2nd: Vector of values of arguments
  //Return: true if success
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  //Method that execute this Method with the values of arguments passed by parameter
  //Parameters:
  // -1nd: Name of the method
  // -2nd: Vector of values of arguments
  // -3nd: Mode of browsing
  //Return: true if success
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // The old statement and pooled connection are released first, so prepare starts on a fresh
      // connection. A failure while closing aborts the run as code -1.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  //Method that get the ResultSet of this Method
  //Return: Vector os Pair <String, ResultSet> where each position is a ResultSet
  public Vector getResults() {
    return vResultSet;
  }

  //Method that close every statement of this class and its Connection
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;
    if (bError || !closeConnections()) {
      throw new java.sql.SQLException(strError);
    }
  }

  //Method that initialices the PreparedStatement of this Method
  //Parameter:
  // -1nd: Mode of browsing
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // The argument vector holds one block per query, and this method has exactly one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new java.sql.SQLException(strError);

    preparedStatement = conndbcenman.prepareStatement("SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT , "
        + "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "
        + "  CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO "
        + "  FROM CENMAN_EM_ORDEN_TRABAJO "
        + "  WHERE "
        + "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?"
        ,nBrowseMode
        ,ResultSet.CONCUR_READ_ONLY);
    // In JDBC, 0 means no limit on the number of rows.
    preparedStatement.setMaxRows(0);
  }

  //Method that open the connection, if not exist
  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_Filter_Incidence_Ot");
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  //Method that close all the Connection, if exist
  private boolean closeConnections() {
    boolean bOk = true;

    strError = new String();
    // A supplied connection is left open and kept. Only a pooled one is freed and cleared.
    if (!bSetConnection) {
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman","CENMAN_EM_Filter_Incidence_Ot",conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing fails, so the next open borrows a new connection.
      conndbcenman = null;
    }

    return bOk;
  }

  //Method that execute the Querys of this method and obtain the ResultSet to store the data
  private boolean executeQuerys() throws GcqsQuerySystemException {
    Vector vResultSetAux, vResultSetQuery, vQueryArgument;

    try {
      vResultSetAux = new Vector(1);
      vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // The id arrives as a String and passes through Double. "42", "42.0" and "4.2E1" all bind 42,
    // and "42.9" is truncated to 42. A non-numeric or null value ends up as code -2.
    preparedStatement.setLong(1, (new Double((String)vQueryArgument.get( 0 ))).longValue() );

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_DETAILED_OT_DOC_QUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // vResultSet is replaced only after the query has run, so a failed run leaves the previous
      // results in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
