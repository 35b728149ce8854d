/*
 * Runs one parameterised SELECT that lists each measure description once for the validation code
 * passed as the single argument, and hands the open cursor back through the IExecutorMethod
 * interface. Callers call init (or the argument-taking execute), then execute, then read the
 * cursor with getResultSet or getResults. prepare opens the connection and builds the statement,
 * executeQuerys binds the argument and runs it, and closeStatements releases both. The statement,
 * connection and results live in fields shared across those calls, so one instance serves one
 * query at a time.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_PTO_ADQ_VALIDACION_UTILIZADA implements IExecutorMethod {

	/**
	 * Error text built up by the connection helpers and closeStatements; each of them resets it
	 * first, so it only holds messages from the most recent helper call.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, so a connection
	 * passed to setConnection is never fetched or freed here and stays owned by the caller.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDM_PTO_ADQ_VALIDACION_UTILIZADA() {
	}

	public void init(String strMethod,
					 Vector vArgumentValues,
					 long lUserId,
					 String strUserName,
					 long lProfileId,
					 String strLanguage,
					 String strCountry) {
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * Frees any pool connection this instance already holds before adopting the caller's one; a
	 * null argument is ignored and leaves the current state unchanged.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports a single limit of 0 for the one query here, which matches the setMaxRows(0) call in
	 * prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * The results vector holds one entry of the form [query name, ResultSet], so the cursor is
	 * element 1 of entry 0; any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_PTO_ADQ_VALIDACION_UTILIZADA")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the method name and arguments stored by init; the statement from an earlier run is not
	 * closed first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and returns a pool connection before the fields are
			// replaced; prepare then opens a fresh connection.
			closeStatements();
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

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null) {
				ps.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The argument vector holds one block per query, and this class runs exactly one query, so
		// any other block count fails with code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}
		
		// nBrowseMode becomes the JDBC result set type, and the cursor is read-only; DISTINCT
		// returns each description once even when several range rows match.
		ps = conndbcenbdi.prepareStatement(
			"SELECT DISTINCT MED.DES_MEDIDA AS DES_MEDIDA "+
			"        FROM    CENBDM_MEDIDAS MED, "+
			"                      CENBDM_VAL_RANGO RANG "+
			"        WHERE  MED.COD_MEDIDA = MED.COD_MEDIDA AND "+
			"                      RANG.COD_MEDIDA = RANG.COD_MEDIDA AND "+
			"                       RANG.COD_VALIDACION = ? AND "+
			"                      MED.COD_MEDIDA = RANG.COD_MEDIDA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, a maximum of 0 means no row limit.
		ps.setMaxRows(0);
	}

	/**
	 * Fetches a pool connection only when none is held and none was supplied; failures come back
	 * as false, with the message left in strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_PTO_ADQ_VALIDACION_UTILIZADA");
				}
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
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDM_PTO_ADQ_VALIDACION_UTILIZADA", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even if freeConnection threw, so the next openConnections asks
			// the pool again instead of reusing the old handle.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		Vector vResultSetQuery = null;
		Vector vQueryArgument = null;
		try {
			Vector vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// The argument string is parsed as a double and truncated toward zero, so "42" and
			// "42.9" both bind 42; a non-numeric string or a non-String value surfaces as code -2.
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_PTO_ADQ_VALIDACION_UTILIZADA");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// The new results replace the field only after executeQuery succeeds, so a failed run
			// leaves the previous results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
