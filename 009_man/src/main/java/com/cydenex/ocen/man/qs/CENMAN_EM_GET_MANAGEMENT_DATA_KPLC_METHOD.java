/*
 * Fetches the account columns of CENMAN_EM_OT_ACCOUNTS for one ID_OT and returns them as an open
 * ResultSet under the name CENMAN_EM_GET_MANAGEMENT_DATA_KPLC_QUERY. Control runs from execute
 * into prepare, which checks arguments, gets a connection and prepares the statement, and then
 * into executeQuerys, which binds, runs and stores. getResultSet or getResults then read
 * vResultSet. closeStatements releases the statement and, unless the connection came from
 * setConnection, returns it to the dbcenman pool.
 */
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

public class CENMAN_EM_GET_MANAGEMENT_DATA_KPLC_METHOD implements IExecutorMethod {

	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private java.sql.Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A pooled connection still held is given back first, since the field is about to be
	 * overwritten; a null argument changes nothing and leaves pooled mode on.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Reads index 1 of the first block built by executeQuerys; before a successful execute
	 * vResultSet is null and this fails, and any other name raises NameNotFoundException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GET_MANAGEMENT_DATA_KPLC_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

	/**
	 * Unlike the overload taking arguments, this does not call closeStatements first and uses the
	 * arguments set by init. A GcqsQuerySystemException passes through unchanged; an SQLException
	 * from prepare is wrapped with code -1.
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
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first frees the previous statement and, in pooled mode, the previous
			// connection, so prepare takes a fresh one; a failure here aborts the call before the
			// new arguments are stored.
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

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so no later call tries to close the same statement
		// again.
		ps0 = null;
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		ps0 = conndbcenman.prepareStatement(
				"SELECT ID_OT_ACCOUNT, COST_CENTER, CODE, OWN_MAT_ACC, OWN_LAB_ACC, OWN_TRA_ACC, OTH_ACC, INTERNAL_ORDER_NUMBER, OPTIMIST_LOCK, IMP_OWN_MAT_ACC, IMP_OWN_LAB_ACC, IMP_OWN_TRA_ACC,   IMP_OTH_ACC   FROM CENMAN_EM_OT_ACCOUNTS   WHERE ID_OT = ?",
				nBrowseMode, 1007);
		// Zero means no row limit in JDBC, the same 0 that getMaxNumberOfRecords reports.
		ps0.setMaxRows(0);
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MANAGEMENT_DATA_KPLC_METHOD");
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
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MANAGEMENT_DATA_KPLC_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeing failed, so the next openConnections asks the pool again.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MANAGEMENT_DATA_KPLC_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after the query ran, so a failed run leaves the previous result in
			// place.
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
