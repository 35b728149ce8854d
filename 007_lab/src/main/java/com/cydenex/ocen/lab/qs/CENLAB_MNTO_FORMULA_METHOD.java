/*
 * Runs one read-only query that returns ID_FORMULA, DESCRIPTION and OPTIMIST_LOCK for the
 * CENLAB_FORMULAS rows whose description matches a caller-supplied LIKE pattern. A caller can call
 * init and then execute. It can also pass the method name and arguments straight to the
 * three-argument execute. Either way, prepare checks the argument blocks, takes a "dbcenlab"
 * connection from the pool unless setConnection supplied one, and compiles the statement.
 * executeQuerys then binds the pattern and keeps the open result set until closeStatements closes
 * the statement and returns the pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.ResultSet;
import java.util.Vector;

public class CENLAB_MNTO_FORMULA_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * True once a caller has supplied its own connection; from then on openConnections and
	 * closeConnections leave it untouched, so the caller stays responsible for closing it.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps0 = null;

	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenlab = null;

	public CENLAB_MNTO_FORMULA_METHOD() {
	}

	public void init(String strMethod, java.util.Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Any pooled connection held so far is freed before the flag is set, because closeConnections
	 * skips the release once the flag is true. A null argument changes nothing.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry for the single query; 0 matches setMaxRows(0) in prepare, which JDBC treats as no
	 * row limit.
	 */
	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * vResultSet is only filled by a successful execute. Any other name throws code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
			throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENLAB_MNTO_FORMULA_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new isf.domain.gcqs.NameNotFoundException(
				13L,
				strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(
					-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod,
			java.util.Vector vArgumentsParam)
					throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and frees a pooled connection first, so each call works on a
	 * new statement and connection.
	 */
	public boolean execute(String strMethod,
			java.util.Vector vArgumentsParam, int nBrowseMode)
					throws isf.util.GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(
					-1L, ex.toString());
		}
	}

	public java.util.Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing the statement in JDBC also closes its result set, so whatever getResultSet returned
	 * must be read before this is called.
	 */
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps0 = null;
		if (bError || (!closeConnections()))
			throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException,
	isf.util.GcqsQuerySystemException {
		// Exactly one argument block is expected, one per query; otherwise code 6.
		if (vArguments.size() != 1) {
			throw new isf.util.GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new java.sql.SQLException(strError);
		}
		ps0 = conndbcenlab.prepareStatement(
				"SELECT ID_FORMULA,   \t DESCRIPTION,   \t OPTIMIST_LOCK   FROM CENLAB_FORMULAS   WHERE DESCRIPTION LIKE ?",
				nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Takes a pooled connection only when none was injected and none is already held, so a
	 * repeated prepare reuses the same one.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenlab == null)
					conndbcenlab = refPool.getConnection("dbcenlab",
							"CENLAB_MNTO_FORMULA_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenlab != null)
					refPool.freeConnection("dbcenlab",
							"CENLAB_MNTO_FORMULA_METHOD", conndbcenlab);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenlab = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			// The block must hold exactly one value, the LIKE pattern with its own wildcards:
			// "AC%" returns formulas whose description starts with AC. A non-String value fails
			// the cast below and surfaces as code -2.
			java.util.Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new isf.util.GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			}
			ps0.setString(1, (String) vQueryArgument.get(0));
			// Result layout is a one-element vector holding [query name, ResultSet], which
			// getResultSet reads back at index 1.
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENLAB_MNTO_FORMULA_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(
					-1L, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(
					-2L, ex.toString());
		}
	}

}
