/*
 * Finds the distinct key values in CENBDT_DOC_CLAVES that match a caller-supplied LIKE pattern,
 * ignoring case, and returns the open ResultSet under the name CENBDI_DOC_SEARCH_KEYS. The
 * arguments are a Vector holding one block, and that block holds the pattern string. prepare
 * validates the block count, obtains a connection and builds the statement, then executeQuerys
 * binds the pattern and runs the query. Connections come from setConnection or from the shared
 * Pool under "dbcenbdi". closeStatements closes the statement, and thus the ResultSet handed out,
 * and releases only pooled connections.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_SEARCH_KEYS implements IExecutorMethod {
	// Errors
	private String strError = null;
	// Method to be executed
	private String strMethodName = null;
	// Input parameters
	private Vector vArguments = null;
	// Output values
	private Vector vResultSet = null;
	// Connections and queries
	private boolean bSetConnection = false;
	/**
	 * Holds the statement whose ResultSet is handed to callers; it stays open until
	 * closeStatements.
	 */
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/**
	 * Only stores the name and arguments; nothing is validated or opened until an execute call.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Returns a fresh one-element Vector holding Integer 0 on every call.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Matching is exact and case-sensitive, and equals is called on strQueryName, so it must be
	 * non-null.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENBDI_DOC_SEARCH_KEYS"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY in JDBC.
		return execute(1003);
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}


	/**
	 * Order matters: the old statement and pooled connection are released before prepare borrows
	 * again and builds a new statement.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}



	public Vector getResults() {
		return (vResultSet);
	}

	/**
	 * The error text is reset at the start, so each call reports only its own failures.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			// Keeps the driver's message, vendor error code and SQLState together in one line of
			// the eventual exception.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		// Short-circuit order: the connection is released only if the statement closed cleanly,
		// and closeConnections rewrites strError with its own message.
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	/**
	 * One block is required, e.g. [["ab%"]]. A connection failure surfaces as an SQLException,
	 * which execute rewraps with code -1.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check arguments blocks
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		// Get connections
		if (!openConnections())
			throw new SQLException(strError);
		// Prepared statement
		String sQuery =
		"SELECT DISTINCT ( CLAVE ) " +
		"   FROM CENBDT_DOC_CLAVES " +
		"   WHERE UPPER ( CLAVE ) LIKE UPPER ( ? )";

			// nBrowseMode becomes the result set type, and the rows are always read-only.
			ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps.setMaxRows(0);
	}

	/**
	 * Reports failure by returning false rather than throwing; prepare turns that into an
	 * exception using strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try
			   {
				if (conndbcenbdi == null)
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOC_SEARCH_KEYS");

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return (bOk);
	}

	/**
	 * When the connection was injected, nothing is freed and the reference is kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_DOC_SEARCH_KEYS", conndbcenbdi );
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return (bOk);
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly the pattern. For example, "ab%" matches keys such as
			// "AB12" and "abc" because both sides are upper-cased. The caller supplies any
			// wildcards, so a pattern without % or _ matches only keys equal to it ignoring case.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// A non-String element fails the cast and is reported with code -2.
			ps.setString(1, (String)vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_SEARCH_KEYS");
			// DISTINCT collapses duplicates, so each key appears once however many rows hold it.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
