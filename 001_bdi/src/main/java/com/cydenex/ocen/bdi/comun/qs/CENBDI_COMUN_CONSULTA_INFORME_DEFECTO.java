/*
 * Runs one fixed, read-only query on the dbcenbdi pool. It returns two sets of CENBDT_INFORME rows
 * for a panel and control: the given user's private reports flagged DEFECTO, and every public
 * report flagged DEFECTO_PUBLIC. The caller supplies arguments through init or the argument-taking
 * execute. execute then prepares the statement, binds the values and runs it, and the open
 * ResultSet is read back through getResultSet or getResults. The connection comes from the pool
 * unless setConnection supplied one, and closeStatements releases the statement and any pooled
 * connection.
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

public class CENBDI_COMUN_CONSULTA_INFORME_DEFECTO implements IExecutorMethod {
	private String						error = null;
	private String						methodName = null;
	private Vector 						arguments = null;
	private Vector 						resultSets = null;
	/**
	 * When true, the caller owns the connection, so openConnections and closeConnections leave the
	 * pool alone.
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
	 * A null conn is ignored. Otherwise a pooled connection still held is returned first, and the
	 * supplied one is never handed to the pool afterwards.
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
	 * resultSets stays null until a run succeeds, so call this only after execute. Any name other
	 * than the exact class name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String queryName) throws NameNotFoundException {
		if (queryName.equals("CENBDI_COMUN_CONSULTA_INFORME_DEFECTO")) {
			return (ResultSet)(((Vector)(resultSets.get(0))).get(1));
		} else {
			throw new NameNotFoundException(((long)(13)), queryName);
		}
	}

	/**
	 * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY and is passed on as the result set
	 * type.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
  }

	/**
	 * Uses the arguments stored by init and does not close a statement left from an earlier run.
	 */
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
	 * closeStatements runs first, which returns a pooled connection and nulls it, so prepare
	 * borrows a fresh one.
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
	  // Because || short-circuits, closeConnections runs only if the statement closed without
	  // error. error then holds the message from whichever step failed.
	  if (errorOccurred || !closeConnections())
	  	throw new SQLException(error);
	}

	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException {
  	// The outer vector must hold exactly one argument block, one per query. Otherwise code 6 is
  	// thrown before any connection is opened.
  	if (arguments.size() != 1) {
    	throw new GcqsQuerySystemException(((long)(6)), "Arguments blocks and number queries do not match");
		} else {
    	if (!openConnections()) {
      	throw new SQLException(error);
			}
      // Placeholders 1 and 2 filter the private branch by panel and control, and 3 filters it by
      // user. Placeholders 4 and 5 repeat panel and control for the public branch, and UNION ALL
      // keeps rows that match both branches.
      statement = connection.prepareStatement("SELECT COD_INFORME, DES_INFORME, PRIVADO, ORIENTACION_INFORME, DETAIL_HEIGHT, DEFECTO, DEFECTO_PUBLIC   " +
																						"FROM CENBDT_INFORME   " +
 																						"WHERE   " +
 																						"	 NOMBRE_PANEL = ? AND   " +
 																						"	 NOMBRE_DW_CTRL = ? AND   " +
 																						"	 COD_USUARIO = ? AND   " +
 																						"	 PRIVADO = 1 AND   " +
 																						"	 DEFECTO = 1   " +
 											  									  "UNION ALL   " +
 											  									  "SELECT COD_INFORME, DES_INFORME, PRIVADO, ORIENTACION_INFORME, DETAIL_HEIGHT, DEFECTO, DEFECTO_PUBLIC   " +
 											  									  "FROM CENBDT_INFORME   " +
 											  									  "WHERE   " +
 											  									  "	 NOMBRE_PANEL = ? AND   " +
 											  									  "	 NOMBRE_DW_CTRL = ? AND   " +
 											  									  "	 PRIVADO = 0 AND   " +
 											  									  "	 DEFECTO_PUBLIC = 1", browseMode, ResultSet.CONCUR_READ_ONLY);
			// Zero means no row limit in JDBC.
			statement.setMaxRows(0);
		}
  }

	private boolean openConnections() {
		boolean ok = true;
		error = new String();
		if (!connectionSet) {
    	try {
      	if (connection == null) {
        	connection = pool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_INFORME_DEFECTO");
      	}
			}
			catch (Exception e) {
	  		error+="Msg=" + e.getMessage() + "\r\n";
	    	ok = false;
		  }
		}
		return ok;
  }

	/**
	 * connection is nulled even if freeing fails, so the next openConnections asks the pool again.
	 */
	private boolean closeConnections() {
		boolean ok = true;
		error = new String();
		if (!connectionSet) {
    	try {
      	if (connection != null) {
        	pool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_INFORME_DEFECTO", connection);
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
			// The block is ordered user code, panel, control. For example, ["15", "PANEL_A",
			// "DW_1"] binds "PANEL_A", "DW_1", 15, "PANEL_A" and "DW_1" to placeholders 1 to 5.
			if (queryArgument.size() != 3) {
      	throw new GcqsQuerySystemException(((long)(1)), "Invalid number of arguments");
			}
			statement.setString(1, ((String)(queryArgument.get(1))));
			statement.setString(2, ((String)(queryArgument.get(2))));
			// The user code is parsed as a Double and truncated, so "15.9" binds 15. A non-numeric
			// or null string falls to the last catch and becomes code -2.
			statement.setLong(3, (new Double(((String)(queryArgument.get(0))))).longValue());
			statement.setString(4, ((String)(queryArgument.get(1))));
			statement.setString(5, ((String)(queryArgument.get(2))));

			Vector resultSetEntry = new Vector(2);
			resultSetEntry.add(0, "CENBDI_COMUN_CONSULTA_INFORME_DEFECTO");
			resultSetEntry.add(1, statement.executeQuery());
			newResultSets.add(0, resultSetEntry);

  		// resultSets is replaced only after the query runs, so a failed run leaves the earlier
  		// vector in place.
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
