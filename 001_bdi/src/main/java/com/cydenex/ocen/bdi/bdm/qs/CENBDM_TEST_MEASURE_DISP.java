/*
 * Counts the rows of CENBDM_MEDIDAS_DISP for one COD_MEDIDA_DISP value whose date window passes
 * two tests, and returns the count as a single-row result named CENBDM_TEST_MEASURE_DISP. The
 * fallback used for a null FECHA_HASTA and the date it is compared with are separate caller
 * arguments. execute calls prepare, which checks for one argument block, gets a connection and
 * compiles the statement. executeQuerys then binds a number and three timestamps and keeps the
 * ResultSet for getResultSet. Pooled connections are returned in closeStatements; a connection
 * given through setConnection stays with the caller.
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

public class CENBDM_TEST_MEASURE_DISP implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once set by setConnection, the pool is no longer used for this instance's connection.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	/**
	 * Only the method name and the argument blocks are kept; user and locale values are not used.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Releases any pooled connection before adopting the caller's; null leaves the current state
	 * as it is.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * The 0 entry matches setMaxRows(0), meaning the count query has no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Works only after a successful execute has stored the block; other names give error code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENBDM_TEST_MEASURE_DISP"))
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
	 * closeStatements runs first, so the old statement is closed and a pooled connection returned
	 * before prepare gets one again.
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
	 * The connection is still released when closing the statement fails; either failure raises one
	 * SQLException.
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
			// With arguments code, d1, f and d2, a row counts when FECHA_DESDE <= d1 and
			// FECHA_HASTA >= d2. A row with a null FECHA_HASTA counts only when f >= d2, so
			// passing f equal to d2 keeps open-ended rows and an earlier f drops them.
			ps0 = conndbcenbdi.prepareStatement("SELECT COUNT ( * ) AS DISPARADOR_FLAG"
							+ "   FROM CENBDM_MEDIDAS_DISP"
							+ "   WHERE COD_MEDIDA_DISP =? AND"
							+ "    FECHA_DESDE <= ? AND"
							+ "    NVL ( FECHA_HASTA , ? ) >= ?",
					nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
		} catch (SQLException sqlex) {
			throw sqlex;
		}

	}

	/**
	 * A pool error returns false with strError set, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (bSetConnection != true) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDM_TEST_MEASURE_DISP");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * The field is cleared even when freeing fails, so the next prepare takes a new pooled
	 * connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();
		if (bSetConnection != true) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDM_TEST_MEASURE_DISP", conndbcenbdi);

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
			// Four String values are required in order: the code, the start-test date, the
			// fallback date and the compared date; a wrong count gives code 1.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			// Parsed through Double and truncated, so "7.0" binds 7; a non-numeric string reaches
			// the generic catch as code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0)))
					.longValue());
			// Each date string goes through DateConverse and is bound as a Timestamp of the same
			// instant.
			ps0.setTimestamp(2, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(1))
					.getTime()));
			ps0.setTimestamp(3, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(2))
					.getTime()));
			ps0.setTimestamp(4, new Timestamp(DateConverse
					.stringLargerToDate((String) vQueryArgument.get(3))
					.getTime()));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_TEST_MEASURE_DISP");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(nIndex, vResultSetQuery);

			// Stored only after executeQuery returns, as one block of the query name and the
			// ResultSet.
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
