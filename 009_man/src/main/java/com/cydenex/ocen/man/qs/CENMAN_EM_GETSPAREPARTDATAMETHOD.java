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
 * Looks up a spare part by its code within one warehouse and returns ID_RPTO and DES_RPTO under
 * the name CENMAN_EM_GETSPAREPARTDATAQUERY. A connection passed in via setConnection stays with
 * the caller. Otherwise one is borrowed from pool dbcenman and freed by closeStatements.
 */
public class CENMAN_EM_GETSPAREPARTDATAMETHOD implements IExecutorMethod {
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
      // Returns any pooled connection still held. After the first supplied connection, nothing
      // more is freed here.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  //Method that obtains the number of records for each Query of our Method
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);

    // A single entry for the single query.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  //Method that get the jdbc ResultSet from our Method
  //Parameter:
  // -1nd: Query name
  //Return: The jdbc ResultSet named
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Works only after a successful execute, because vResultSet is null before that.
    if (strQueryName.equals("CENMAN_EM_GETSPAREPARTDATAQUERY")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  //Method that execute this Method
  //Parameter:
  // -1nd: Mode of browsing
  //Return: true if success
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      // Passed on as is, so codes 6 and 1 reach the caller unchanged.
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
      // Releases the previous statement and pooled connection before preparing again. A failure
      // here aborts the run as code -1.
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
    // One argument block for the one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new java.sql.SQLException(strError);

    // The part row is repeated once for each matching CENMAN_RPTO_ALMACEN row in that warehouse,
    // since there is no DISTINCT. COD_RPTO is unqualified, so it must exist in only one of the two
    // tables, or the database rejects the statement as ambiguous.
    preparedStatement = conndbcenman.prepareStatement("SELECT CENMAN_REPUESTO.ID_RPTO, CENMAN_REPUESTO.DES_RPTO "
        + "  FROM CENMAN_REPUESTO , CENMAN_RPTO_ALMACEN "
        + "  WHERE COD_RPTO = ? "
        + "  \t AND CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO "
        + "  \t AND CENMAN_RPTO_ALMACEN.COD_ALMACEN = ?"
        ,nBrowseMode
        ,ResultSet.CONCUR_READ_ONLY);
    // 0 means no row limit.
    preparedStatement.setMaxRows(0);
  }

  //Method that open the connection, if not exist
  private boolean openConnections() {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GETSPAREPARTDATAMETHOD");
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
    // A supplied connection is never freed or cleared here.
    if (!bSetConnection) {
      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman","CENMAN_EM_GETSPAREPARTDATAMETHOD",conndbcenman);
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing fails, so a later open borrows a new connection.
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
      // Exactly two strings: the part code, then the warehouse code.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    // Both values are bound as text with no numeric parsing, so they are matched exactly as given.
    preparedStatement.setString(1, (String)vQueryArgument.get( 0 ));
    preparedStatement.setString(2, (String)vQueryArgument.get( 1 ));

      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GETSPAREPARTDATAQUERY");
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Stored only after the query succeeds, so a failed run leaves the previous results in
      // place.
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
