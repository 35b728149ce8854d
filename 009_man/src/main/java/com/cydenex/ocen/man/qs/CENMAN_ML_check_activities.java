/*
 * Counts rows of CENMAN_ML_VAL_EQUIP_ACT whose ID_ML_TIPO_ACTUACION is in a caller-supplied list.
 * The ROWNUM < 2 filter is applied before COUNT, so the single result row holds 0 or 1. Arguments
 * arrive through init or the three-argument execute. execute then calls prepare, which validates
 * the argument blocks, opens a pooled connection unless setConnection injected one, and builds the
 * statement. executeQuerys runs the statement and stores the ResultSet under its query name for
 * getResultSet and getResults, and closeStatements releases the statement and any connection taken
 * from the pool.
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

public class CENMAN_ML_check_activities implements isf.domain.gcqs.IExecutorMethod {

	// Misc. variables
	private String strError = null;

	private String strMethodName = null;
	/**
	 * Outer Vector of argument blocks, one per query; prepare requires exactly one block, and that
	 * block must hold exactly one String[].
	 */
	private Vector vArguments = null;
	/**
	 * Stays null until executeQuerys succeeds; then it is a one-element Vector whose entry is a
	 * two-element [query name, ResultSet] Vector.
	 */
	private Vector vResultSet = null;
	/**
	 * Set to true once setConnection injects a connection; from then on openConnections and
	 * closeConnections never borrow or free conndbcenman, and nothing here sets it back to false.
	 */
	private boolean bSetConnection = false;

	// Query Objects
	private PreparedStatement ps0 = null;

	// Database pool connections service provider
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	/**
	 * Either borrowed by openConnections or injected by setConnection; while it is non-null it is
	 * reused by later execute calls.
	 */
	private Connection conndbcenman = null;

	public CENMAN_ML_check_activities() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		// Remember method name and arguments
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Otherwise any pool connection is freed first, because once
	 * bSetConnection is true closeConnections would no longer return it to the pool.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Close current connections
			closeConnections();
			// Assign new connection
			conndbcenman = conn;
			// Set connection object assigned
			bSetConnection = true;
		}
	}

	/**
	 * Builds a new one-element Vector holding Integer 0 on each call.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, since vResultSet is null before that; any other name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_CHECK_ACTIVITIES")) {
			Vector vQuery = (Vector) vResultSet.get(0);
			return (ResultSet) vQuery.get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init; argument errors pass through with their own codes, while
	 * SQL failures from prepare become code -1.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the earlier statement and frees a pool connection before storing the new arguments,
	 * so prepare starts clean; a failure while closing is reported as code -1.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			// Remember method name and arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * strError collects the close failure text and becomes the SQLException message; ps0 is
	 * cleared even when close throws.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		// Close statements
		boolean bError = false;
		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Close connections
		ps0 = null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check arguments
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// Open connection
		if (!openConnections()) throw new SQLException(strError);
		// Get query arguments
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Check size of query arguments
		if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		// Prepare querys
		boolean bArrayExpected = false;
		try {
			// Query argument values 0
			PatternTemplateSQL ptSQL0;
			ptSQL0 = new PatternTemplateSQL(
				"SELECT " +
				"  \t COUNT ( ID_ML_VAL_EQUIP_ACT ) AS ACTUACIONES " +
				"  FROM " +
				"  \tCENMAN_ML_VAL_EQUIP_ACT " +
				"  WHERE " +
				"  \t ( CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION IN ( ? ) ) AND " +
				"  \t ( ROWNUM < 2 )"
			);
			// bArrayExpected records which cast is about to run, so a ClassCastException maps to
			// code 11 when a String[] was wanted and 12 for a scalar; e.g. passing a plain String
			// here gives 11, "An array value was expected".
			bArrayExpected = true;
			// An empty list is rejected with code 19 before it can reach the IN clause.
			if (((String[])vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			ptSQL0.setArgumentArray(0, (String[])vQueryArgument.get(0), 1);
			// Prepare query 0
			try {
				ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
				// In JDBC zero means no row limit; the ROWNUM filter already keeps the result to
				// one row.
				ps0.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch(ClassCastException ex) {
			throw new GcqsQuerySystemException(((bArrayExpected) ? 11 : 12), ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Get connection
		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					// Borrows only when no connection is held, so repeated calls to execute(int)
					// keep the same connection.
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_check_activities");
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// Free connection
		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_ML_check_activities", conndbcenman);
				}
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeing failed, so the next openConnections borrows
			// a fresh connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			// Execute query 0
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_CHECK_ACTIVITIES");
			// vResultSet is replaced only after executeQuery returns, so a failed run leaves the
			// previous result in place; SQL errors map to -1 and any other exception to -2.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
