/*
 * Runs one fixed SELECT that reads four cost-centre columns from CENMAN_EM_CENTRO_COSTE, takes no
 * parameters, and hands back the open ResultSet under the name CENMAN_EM_GET_COST_CENTER_QUERY. A
 * caller either calls init and then execute(), or calls execute with a method name and arguments,
 * which first closes the previous statement and connection. Both paths run prepare, which checks
 * the argument blocks and opens the connection, and then executeQuerys, which runs the query and
 * stores the result. A connection passed to setConnection replaces the pool and is never released
 * by this class.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_EM_GetCostCenterQuery implements IExecutorMethod {

	// direct call attributes
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Becomes true once setConnection receives a non-null connection and is never reset, so from
	 * then on openConnections and closeConnections neither fetch nor release conndbcenman.
	 */
	private boolean bSetConnection = false;

	// querys and pool attributes
	private java.sql.PreparedStatement ps0 = null;

	/**
	 * Source of connections under the key "dbcenman" whenever no external connection has been set.
	 */
	private Pool refPool = Pool.getInstance();

	// defined connections
	private java.sql.Connection conndbcenman = null;

	public CENMAN_EM_GetCostCenterQuery() {
	}

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection connParam) {

		if (connParam != null) {
			// The old connection is released while bSetConnection is still false, so on the first
			// call a pooled connection goes back to the pool before the caller's connection takes
			// its place.
			closeConnections();
			conndbcenman = connParam;
			bSetConnection = true;

		}

	}

	public java.util.Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		// One entry, because there is one query; the value 0 matches setMaxRows(0) in prepare,
		// which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

		if (strQueryName.equals("CENMAN_EM_GET_COST_CENTER_QUERY")) {
			// vResultSet holds one entry, a pair of [name, ResultSet], so index 1 is the
			// ResultSet; before a successful execute vResultSet is null and this call throws
			// NullPointerException.
			return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
		}

	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int iQueryIndirectScroll) throws isf.util.GcqsQuerySystemException {
		try {
			// Uses the method name and arguments stored by init, and does not close a statement
			// left from an earlier run.
			prepare(iQueryIndirectScroll);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException eex) {
			throw eex;
		} catch (java.sql.SQLException esqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, esqlex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int iQueryIndirectScroll) throws isf.util.GcqsQuerySystemException {
		try {
			// Releases the old statement and, for pooled use, the old connection, so prepare below
			// borrows a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(iQueryIndirectScroll);

			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException eex) {
			throw eex;
		} catch (java.sql.SQLException esqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, esqlex.toString());
		}
	}

	public java.util.Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later prepare always assigns a new statement.
		ps0 = null;

		// With ||, closeConnections runs only when closing the statement succeeded; it resets
		// strError, so a thrown message comes from whichever step failed.
		if (bError || (closeConnections() == false)) {
			throw new java.sql.SQLException(strError);
		}
	}

	private void prepare(int iQueryIndirectScroll) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

		// One argument block per query: this class has one query, so vArguments must hold exactly
		// one Vector, for example a Vector containing one empty Vector.
		if (vArguments.size() != 1) {
			throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// openConnections reports failure through strError instead of throwing, so it is turned
		// into an SQLException here.
		if (openConnections() == false) {
			throw new java.sql.SQLException(strError);
		}

		// The caller picks the scroll type; the concurrency is always read-only.
		ps0 = conndbcenman.prepareStatement("SELECT "
				+ "  CENMAN_EM_CENTRO_COSTE.ID_CENTRO_COSTE,"
				+ "  CENMAN_EM_CENTRO_COSTE.COD_CENTRO_COSTE,"
				+ "  CENMAN_EM_CENTRO_COSTE.DES_CENTRO_COSTE,"
				+ "  CENMAN_EM_CENTRO_COSTE.COD_UNIDAD_NEGOCIO"
				+ "  FROM "
				+ "  CENMAN_EM_CENTRO_COSTE", iQueryIndirectScroll, java.sql.ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);

	}

	private boolean openConnections() {
		boolean bOpenOk = true;

		strError = new String();

		// An external connection is the caller's to manage, so nothing is borrowed for it.
		if (bSetConnection == false) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GetCostCenterQuery");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOpenOk = false;
			}
		}

		return bOpenOk;
	}

	private boolean closeConnections() {
		boolean bCloseOk = true;

		strError = new String();

		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_EM_GetCostCenterQuery", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bCloseOk = false;
			}
			// Cleared even after a failed release, so the next openConnections asks the pool
			// again.
			conndbcenman = null;
		}

		return bCloseOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vQueryArgument = null;

			vQueryArgument = (java.util.Vector) vArguments.get(0);
			// The SQL has no placeholders, so any value in the block is rejected.
			if (vQueryArgument.size() != 0) {
				throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			java.util.Vector vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_COST_CENTER_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failure keeps the previous results.
			vResultSet = vResultSetAux;

			return true;
		} catch (java.sql.SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (isf.util.GcqsQuerySystemException qsExcp) {
			throw qsExcp;
		} catch (Exception excp) {
			// Other runtime errors, such as a ClassCastException from a non-Vector block, are
			// wrapped with code -2.
			throw new isf.util.GcqsQuerySystemException(-2L, excp.toString());
		}
	}
}
