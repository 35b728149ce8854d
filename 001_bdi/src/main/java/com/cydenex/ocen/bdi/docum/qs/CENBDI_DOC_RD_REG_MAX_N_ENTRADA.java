/*
 * Runs one fixed SQL query that reads the largest N_ENTRADA value in CENBDT_REGISTRO_DOCUMENTAL
 * and hands back the open ResultSet under the query's name. The connection comes either from
 * setConnection or from the shared Pool, through openConnections. Arguments arrive through init or
 * through the argument-taking execute. prepare checks them and builds the statement, and
 * executeQuerys runs it and stores the result. The ResultSet belongs to ps, so it must be read
 * before closeStatements or the next argument-taking execute closes the statement and returns a
 * pooled connection.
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

public class CENBDI_DOC_RD_REG_MAX_N_ENTRADA implements IExecutorMethod {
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
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either the caller's connection (bSetConnection true) or one borrowed from the pool
	 * under "dbcenbdi". This class releases only the borrowed kind.
	 */
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A non-null connection first releases any pooled one and is then adopted. From then on
	 * openConnections and closeConnections leave it alone, so the caller must close it. A null
	 * argument changes nothing.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}


	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Reads the ResultSet at position 1 of the single [name, ResultSet] pair built by
	 * executeQuerys. Any other name throws with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENBDI_DOC_RD_REG_MAX_N_ENTRADA"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default result can only be
		// read forward.
		return execute(1003);
	}


	/**
	 * Unlike the argument-taking overload, this does not close an earlier statement first. It runs
	 * with the arguments stored by init. SQL errors are wrapped with code -1.
	 */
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


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first frees the earlier statement, and with it its ResultSet, before the new
			// arguments replace the old ones.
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
	 * Closes ps, then releases a pooled connection. The release is tried only when the statement
	 * closed without error. Either failure raises an SQLException carrying the collected message.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even after a failed close, so a later call does not try to close it again.
		ps = null;
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	/**
	 * Expects exactly one argument block because there is one query. For example, [[]] passes,
	 * while [] or [[],[]] fails with code 6. A failed pool borrow becomes an SQLException carrying
	 * the pool's message.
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
		"SELECT MAX(N_ENTRADA) AS MAX_N_ENTRADA " +
		"FROM CENBDT_REGISTRO_DOCUMENTAL";

			ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// Zero tells the JDBC driver to apply no row limit.
			ps.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try
			   {
				// Borrows only when no connection is held, so repeated execute(int) calls reuse
				// the same pooled connection.
				if (conndbcenbdi == null)
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOC_RD_REG_MAX_N_ENTRADA");

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return (bOk);
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_DOC_RD_REG_MAX_N_ENTRADA", conndbcenbdi );
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next open borrows afresh.
			conndbcenbdi = null;
		}
		return (bOk);
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The query has no placeholders, so the block must be empty. A non-empty block fails
			// with code 1 before anything runs.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_RD_REG_MAX_N_ENTRADA");
			// MAX over the whole table yields exactly one row, and its MAX_N_ENTRADA is SQL NULL
			// when the table is empty.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after a successful run, so a failure leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other error is wrapped with code -2, for example a ClassCastException when the
			// block is not a Vector.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
