/*
 * Fetches the MENU value stored for one company in GCSS_COMPANY_MENU, using one fixed read-only
 * query on dbcenbdi. Arguments arrive through init or the argument-taking execute as one block
 * holding the company id. execute prepares the statement, binds the id and runs it, and the open
 * ResultSet is exposed under the class name by getResultSet and inside the vector from getResults.
 * A connection passed to setConnection is used as is and never freed here. Otherwise each prepare
 * borrows from the pool and closeStatements returns it.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_MENU_COMPANIA implements IExecutorMethod {
	private String						error = null;
	private String						methodName = null;
	private Vector 						arguments = null;
	private Vector 						resultSets = null;
	/**
	 * Once true, the connection belongs to the caller and open and close leave the pool untouched.
	 */
	private boolean						connectionSet = false;
	private PreparedStatement statement = null;
	private	Pool 							pool = Pool.getInstance();
	private	Connection 				connection = null;
	

	public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country) {
		methodName = method;
		arguments = argumentValues;
  }

	/**
	 * Null is ignored. A non-null connection replaces any pooled one, which is freed first unless
	 * an external connection was already set.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
      closeConnections();
    	connection = conn;
			connectionSet = true;
		}

  }

	public Vector getMaxNumberOfRecords() {
    Vector maxNumberOfRecords = new Vector(1);
		maxNumberOfRecords.add(0, new Integer(0));
		return maxNumberOfRecords;
  }

	/**
	 * resultSets is null until a run succeeds. Any name other than the class name gives code 13.
	 */
	public ResultSet getResultSet(String queryName) throws NameNotFoundException {
		if (queryName.equals("CENBDI_COMUN_CONSULTA_MENU_COMPANIA")) {
			return (ResultSet)(((Vector)(resultSets.get(0))).get(1));
		} else {
			throw new NameNotFoundException(((long)(13)), queryName);
		}
	}

	/**
	 * 1003 equals ResultSet.TYPE_FORWARD_ONLY, so rows can be read only once, front to back.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
  }

	public boolean execute(int browseMode) throws GcqsQuerySystemException {
		try {
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
    	throw new GcqsQuerySystemException(((long)(-1)) , ex.toString());
		}
  }

	public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException {
  	return execute(method, argumentsParam, 1003);
  }

	/**
	 * Releasing the previous statement and pooled connection first lets the same object run again
	 * with new arguments.
	 */
	public boolean execute(String method, Vector argumentsParam, int browseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
      methodName = method;
    	arguments = argumentsParam;
			prepare(browseMode);
    	return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
		} catch (SQLException ex) {
      throw new GcqsQuerySystemException(((long)(-1)), ex.toString());
		}
  }

	public Vector getResults() {
		return resultSets;
  }

	public void closeStatements() throws SQLException {
		boolean errorOccurred = false;
		error = new String();
	  try {
	  	if (statement != null) {
	    	statement.close();
			}
		} catch (SQLException sqlex) {
	  	error+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	    errorOccurred = true;
		}
	  statement = null;
	  // The connection is freed only if closing the statement raised nothing, because || stops at
	  // the first true operand.
	  if (errorOccurred || !closeConnections())
	  	throw new SQLException(error);
	}

	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException {
  	// One block per query is required, and this class runs one query.
  	if (arguments.size() != 1) {
    	throw new GcqsQuerySystemException(((long)(6)), "Arguments blocks and number queries do not match");
		} else {
    	if (!openConnections()) {
      	throw new SQLException(error);
			}
      // A company with no row yields an empty ResultSet rather than an error.
      statement = connection.prepareStatement("SELECT MENU  " +
																						"        FROM GCSS_COMPANY_MENU " +
																						"        WHERE COMPANY_ID = ?", browseMode, ResultSet.CONCUR_READ_ONLY);
			// Zero leaves the row count unlimited.
			statement.setMaxRows(0);
		}
  }

	private boolean openConnections() {
		boolean ok = true;
		error = new String();
		if (!connectionSet) {
    	try {
      	if (connection == null) {
        	connection = pool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_MENU_COMPANIA");
      	}
			}
			catch (Exception e) {
	  		error+="Msg=" + e.getMessage() + "\r\n";
	    	ok = false;
		  }
		}
		return ok;
  }

	private boolean closeConnections() {
		boolean ok = true;
		error = new String();
		if (!connectionSet) {
    	try {
      	if (connection != null) {
        	pool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_MENU_COMPANIA", connection);
      	}
    	} catch (Exception e) {
      	error+="Msg=" + e.getMessage() + "\r\n";
      	ok = false;
    	}
    connection = null;
		}
    return ok;
  }


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector newResultSets = new Vector(1);
    	Vector queryArgument = (Vector)(arguments.get(0));
			// The single value is the company id as text. For example, "8" binds 8 and "8.9" binds
			// 8 after truncation, while a non-numeric string ends in code -2.
			if (queryArgument.size() != 1) {
      	throw new GcqsQuerySystemException(((long)(1)), "Invalid number of arguments");
			}
			statement.setLong(1, (new Double(((String)(queryArgument.get(0))))).longValue());

			Vector resultSetEntry = new Vector(2);
			resultSetEntry.add(0, "CENBDI_COMUN_CONSULTA_MENU_COMPANIA");
			resultSetEntry.add(1, statement.executeQuery());
			newResultSets.add(0, resultSetEntry);

  		// Only replaced after the query runs, so an earlier result vector survives a failed run.
  		resultSets = newResultSets;
    	return true;

		} catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(((long)(-1)) , sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(((long)(-2)), ex.toString());
		}
	}
}
