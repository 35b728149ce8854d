/*
 * Runs one fixed, read-only query that returns ID_PARAMETER and DECIMAL_NUMBER for every row of
 * cenlab_parameter. The caller supplies an argument vector through init or the three-argument
 * execute. execute then prepares the statement on a dbcenlab connection, runs it and stores the
 * ResultSet under the query name, and getResultSet or getResults hand it back. The connection
 * comes from the shared Pool unless setConnection supplied one, and closeStatements closes the
 * statement and returns any pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_GET_PARAMETERS_DECIMALS_MTD implements IExecutorMethod {
	/**
	 * Holds the error text from the open, close and closeStatements steps; each of them resets it
	 * to empty first, and it becomes the message of any SQLException they raise.
	 */
	private String strError = null;
	private String strMethodName = null;    // Name of the method.
	private Vector vArguments = null;       // Method's arguments.
	private Vector vResultSet = null;       // Query name and ResultSet.
	private boolean bSetConnection = false; // A connection is set

	// Query 0 data members.
	private PreparedStatement ps0 = null;

	// Class pool instance.
	private Pool refPool = Pool.getInstance();

	// Connections.
	private Connection conndbcenlab = null;


	/**
	 * Only the method name and the argument vector are kept; the user, profile and locale values
	 * are not stored anywhere.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	/**
	 * A null connection is ignored. Any pooled connection held so far is returned first, since
	 * bSetConnection is still false at that point; after that, openConnections and
	 * closeConnections leave conn to the caller.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Returns one entry for the single query, holding 0.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Only the one query name is recognised, and any other name raises NameNotFoundException. The
	 * ResultSet sits at index 1 of the first inner vector that executeQuerys builds, so execute
	 * must have succeeded first.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENLAB_GET_PARAMETERS_DECIMALS"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Uses the arguments given to init and does not close an earlier statement. An SQLException
	 * from prepare becomes code -1, while a GcqsQuerySystemException passes through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closes the previous statement and returns any pooled connection before swapping in the new
	 * arguments, so prepare then takes a fresh connection from the pool.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Closing ps0 also closes the ResultSet it produced, so results must be read before this is
	 * called.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // end try-catch

		// Cleared even when close failed, so the next prepare always builds a new statement.
		ps0 = null;

		// closeConnections runs only when the statement closed cleanly, because || stops at a true
		// bError.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}


	// Private methods.
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Expects one argument block for the one query; a vArguments of size 0 or 2 fails with
		// code 6 before any connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		} // end if

		ps0 = conndbcenlab.prepareStatement("SELECT ID_PARAMETER, DECIMAL_NUMBER FROM cenlab_parameter", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// JDBC treats 0 as no row limit, so every matching row comes back.
		ps0.setMaxRows(0);
	}


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			// Obtain a dbcenlab connection.
			try {
				// A connection already held is reused instead of taking a second one from the
				// pool.
				if (conndbcenlab == null) {
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_GET_PARAMETERS_DECIMALS_MTD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // end try-catch.
		} // end if

		return bOk;
	}


	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenlab != null) {
					refPool.freeConnection("dbcenlab", "CENLAB_GET_PARAMETERS_DECIMALS_MTD", conndbcenlab);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			} // end try-catch

			// Dropped even when freeConnection threw, so the next openConnections asks the pool
			// again.
			conndbcenlab = null;
		} // end if

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			// Query 0.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The SQL has no placeholders, so its argument block must be empty; any other size
			// fails with code 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_GET_PARAMETERS_DECIMALS");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Stored only after executeQuery returns, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		} // end try-catch
	}
}
