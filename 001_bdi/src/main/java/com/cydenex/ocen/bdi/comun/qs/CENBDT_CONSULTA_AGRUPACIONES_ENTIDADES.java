/*
 * Runs one parameterized SELECT on CENBDT_GROUPING_ENTITY for a single grouping id and exposes the
 * open ResultSet under the query name. A caller calls init, or the execute overload that takes a
 * method and arguments, and then execute. That runs prepare, which checks the argument blocks,
 * borrows a pooled connection unless setConnection supplied one, and compiles the statement. It
 * then runs executeQuerys, which binds the id and executes the query. Results are kept as a
 * one-element Vector holding a [name, ResultSet] pair, read through getResults or getResultSet,
 * and closeStatements closes the statement and returns only a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**************************************************************
 Name:         CENBDT_CONSULTA_AGRUPACIONES_ENTIDADES
 Purpose:      SubQuerySystem class
***************************************************************/

public class CENBDT_CONSULTA_AGRUPACIONES_ENTIDADES implements isf.domain.gcqs.IExecutorMethod  {

	/**
	 * Reset to an empty string by closeStatements, openConnections and closeConnections; gathers
	 * driver or pool messages that become the text of the thrown SQLException.
	 */
	private String errorMessage = null;
	private String methodName = null;
	private Vector arguments = null;
	private Vector resultSet = null;

	/**
	 * Once true, openConnections and closeConnections leave the connection alone instead of taking
	 * it from or returning it to the pool.
	 */
	private boolean connectionSet = false;

	private java.sql.PreparedStatement statement = null;

    private isf.db.Pool pool = isf.db.Pool.getInstance();
    private java.sql.Connection connection =  null;

       

  public void init (String method, Vector argumentValues, long userId, String userName, long profileId, 
		            String language, String country) {

  	methodName = method;
  	arguments = argumentValues;

  }

  public void setConnection(Connection conn){

    if  (conn != null) {
	  // Runs while connectionSet is still false, so a connection borrowed earlier from the pool is
	  // handed back before being replaced.
	  closeConnections();
	  this.connection = conn;
	  connectionSet = true;
    }
  }



  public Vector getMaxNumberOfRecords() {

	Vector maxNumberOfRecords = new Vector(1);
	// One entry per query; 0 matches the setMaxRows(0) call in prepare, which JDBC reads as no row
	// limit.
	maxNumberOfRecords.add(0, new Integer(0));
	return maxNumberOfRecords;

  }

  public ResultSet getResultSet(String queryName) throws isf.domain.gcqs.NameNotFoundException {

	// Valid only after a successful execute, because resultSet stays null until executeQuerys
	// fills it.
	if (queryName.equals("CENBDT_CONSULTA_AGRUPACIONES_ENTIDADES"))
	    return (ResultSet)((Vector)resultSet.get(0)).get(1);
	else
	  throw new isf.domain.gcqs.NameNotFoundException(13L, queryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int browseMode) throws isf.util.GcqsQuerySystemException  {

	try {
      prepare(browseMode);
      return executeQuerys();
	} catch (isf.util.GcqsQuerySystemException ex) {
	  throw ex;
	} catch (SQLException ex) {
	  throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}

  }

  public boolean execute(String method, Vector argumentsParam) throws isf.util.GcqsQuerySystemException  {
    return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(String method, Vector argumentsParam, int browseMode) throws isf.util.GcqsQuerySystemException  {

	try {

      // Releases the previous statement and any pooled connection first, so prepare starts fresh;
      // a failure here surfaces as code -1.
      closeStatements();

      methodName = method;
      arguments = argumentsParam;
      prepare(browseMode);

      return executeQuerys();

	} catch (isf.util.GcqsQuerySystemException ex) {
	  throw ex;
	} catch (SQLException ex) {
	  throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
	}

  }

  public Vector getResults() {
	return resultSet;
  }


  public void closeStatements() throws java.sql.SQLException {

	boolean error=false;

	errorMessage = new String();

    try {
      if (statement != null) statement.close();
    } catch (SQLException sqlex) {
      errorMessage += "Msg=" + sqlex.getMessage() +
                      ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n";
      error=true;
    }
    // Cleared even when close failed, so a later call does not close the same statement again.
    statement = null;

	// Because || short-circuits, closeConnections runs only when the statement closed without
	// error.
	if (error || (!closeConnections()) ) {
	  throw new java.sql.SQLException(errorMessage);
	}

  }

   private void prepare(int browseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException {


	// arguments holds one block per query, and this class runs one query, so exactly one block is
	// required or code 6 is thrown.
	if (arguments.size() != 1) 
	  throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

	if (!openConnections()) {

      throw new java.sql.SQLException(errorMessage);
	}
  
		// browseMode sets the ResultSet type (TYPE_FORWARD_ONLY from the shorter execute
		// overloads), and the result is always read-only.
		statement = connection.prepareStatement("SELECT ID_SEC_GROUPING_ENTITY,   \t "+
"ID_ENTITY,   \t "+
"OPTIMIST_LOCK    "+
	"FROM CENBDT_GROUPING_ENTITY ENT    "+
	"WHERE ENT.ID_SEC_GROUPING = ?",browseMode,ResultSet.CONCUR_READ_ONLY);

	 statement.setMaxRows(0);

  }


  private boolean openConnections() {
    boolean ok = true;

    errorMessage = new String();

  	if (!connectionSet) {
		try {

		  // An existing connection is reused, so repeated prepares share it until closeConnections
		  // clears it.
		  if (connection == null) {
			connection = pool.getConnection("dbcenbdi","CENBDT_CONSULTA_AGRUPACIONES_ENTIDADES");
		  }

		} catch(Exception excp) {
		  errorMessage+= "Msg=" + excp.getMessage() + "\r\n";
		  ok = false;
		}

	}

	return ok;
  }

  private boolean closeConnections() {
    boolean ok = true;

	errorMessage = new String();

  	if (!connectionSet) {

		try {

		  if (connection != null) {
			  pool.freeConnection("dbcenbdi","CENBDT_CONSULTA_AGRUPACIONES_ENTIDADES",connection);
		  }

		} catch(Exception excp) {
		  errorMessage+= "Msg=" + excp.getMessage() + "\r\n";
		  ok = false;
		}

		// Nulled even if freeConnection threw, so the next openConnections borrows a new one.
		connection = null;
	}

	return ok;

  }


  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {

		Vector resultSetQuery;
		Vector resultSetAux = new Vector(1);
		Vector queryArgument;

		queryArgument = (Vector)arguments.get(0);

		// The block must hold exactly the grouping id, otherwise code 1.
		if (queryArgument.size() != 1) 
		  throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

		// The id arrives as a String and is parsed as a Double, then truncated, so "42" and "42.9"
		// both bind 42; an unparsable value throws NumberFormatException, reported as code -2.
		statement.setLong(1,new Double((String)queryArgument.get(0)).longValue());
		resultSetQuery = new Vector(2);
		resultSetQuery.add(0,"CENBDT_CONSULTA_AGRUPACIONES_ENTIDADES");
		// The ResultSet is stored open; callers read it before closeStatements closes the
		// statement that owns it.
		resultSetQuery.add(1,statement.executeQuery());
		resultSetAux.add(0,resultSetQuery);
	  resultSet = resultSetAux;

	  return true;
	} catch (java.sql.SQLException sqlex) {
	  throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
	} catch (isf.util.GcqsQuerySystemException ex) {
	  throw ex;
	} catch (Exception ex) {
	  throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
	}

  }

}
