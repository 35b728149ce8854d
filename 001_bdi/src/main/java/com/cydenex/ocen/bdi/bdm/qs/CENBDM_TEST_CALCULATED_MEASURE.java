/*
 * Counts how many rows of CENBDM_MEDIDAS_FOR, joined to CENBDM_MEDIDAS on one measure code, start
 * on or before a first date and end on or after a second date. The count is returned as a
 * single-row result named CENBDM_TEST_CALCULATED_MEASURE. init or execute(String, Vector) supplies
 * one argument block. prepare checks it, gets a connection and compiles the statement, and
 * executeQuerys binds a number and three timestamps and keeps the ResultSet for getResultSet. A
 * connection given through setConnection stays with the caller; a pooled one is released in
 * closeStatements.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDM_TEST_CALCULATED_MEASURE implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections never touch the pool, and this class never
	 * frees the outside connection.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	/**
	 * The user, profile, language and country values are not used; only the method name and the
	 * argument blocks are kept.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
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
	 * The 0 entry agrees with setMaxRows(0) in prepare: the count query has no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute; any other query name gives error code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_TEST_CALCULATED_MEASURE"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}

	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);

	}

	/**
	 * closeStatements runs first, so the previous statement is closed and a pooled connection
	 * returned before prepare takes one again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,
					ex.toString());
		}

	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * The connection is released even if closing the statement fails, and either failure ends in
	 * one SQLException carrying strError.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();

		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage()
					+ ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || (closeConnections() != true))
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match");

		if (openConnections() != true)
			throw new SQLException(strError);

		try {
			// COUNT(*) always yields exactly one row, and a value above zero means at least one
			// matching row exists. A null FECHA_HASTA passes because NVL replaces it with the
			// compared date itself.
			ps0 = conndbcenbdi.prepareStatement("SELECT COUNT ( * ) AS CALCULADO_FLAG"
							+ "   FROM CENBDM_MEDIDAS A , CENBDM_MEDIDAS_FOR B"
							+ "   WHERE A.COD_MEDIDA = ? AND"
							+ "    A.COD_MEDIDA = B.COD_MEDIDA AND"
							+ "   \t B.FECHA_DESDE <= ? AND"
							+ "   \t NVL ( B.FECHA_HASTA , ? ) >= ?",
					nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
		} catch (SQLException sqlex) {
			throw sqlex;
		}

	}

	/**
	 * A pooled connection is taken only when none is held; a pool error returns false with
	 * strError set, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection != true) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDM_TEST_CALCULATED_MEASURE");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * The field is cleared even if freeing fails, so the next prepare asks the pool again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		if (bSetConnection != true) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDM_TEST_CALCULATED_MEASURE", conndbcenbdi);

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			int nIndex = 0;

			Vector vQueryArgument = (Vector) vArguments.get(nIndex);
			// Three String values are required: the measure code, the start-test date and the
			// end-test date; a wrong count gives code 1.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			// The code is parsed as a double and then truncated, so "42" and "42.9" both bind 42;
			// a non-numeric string raises NumberFormatException, reported as code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0)))
					.longValue());
			// Each date string is converted by DateConverse and bound as a Timestamp of the same
			// millisecond value.
			ps0.setTimestamp(2, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(1))
					.getTime()));
			// the third argument is both the fallback for an open FECHA_HASTA and the date compared against it
			ps0.setTimestamp(3, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(2))
					.getTime()));
			ps0.setTimestamp(4, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(2))
					.getTime()));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_TEST_CALCULATED_MEASURE");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(nIndex, vResultSetQuery);

			// The result is stored only after executeQuery returns, as one block holding the query
			// name and the ResultSet.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
					sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,
					ex.toString());
		}

	}

}
