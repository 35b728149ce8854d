/*
 * Runs two read-only queries on the pooled "dbcencom" connection. The first returns the measures
 * whose codes are listed in a caller's String array. The second returns the formatted dates of
 * automatic consumption rows for one group and storage element within a date range. prepare
 * validates the array block and builds the first statement from a template that expands IN ( ? )
 * for the array, while executeQuerys binds the second block. Results are name/ResultSet pairs
 * looked up by getResultSet. The connection is taken from the pool unless setConnection supplied
 * one, and closeStatements returns only a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_BUS_CON_LOAD_AUTOMATIC implements IExecutorMethod {

	private String strError;
	private String strMethodName;
	/**
	 * Two Vectors: block 0 holds a single String[] of measure codes, block 1 four Strings (group
	 * id, element id, start date, end date).
	 */
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Set once a caller's connection is adopted; afterwards this class never fetches or returns
	 * that connection.
	 */
	private boolean bSetConnection;
	private PreparedStatement psCodMedida;
	private PreparedStatement psConsumes;
	private Pool refPool;
	private Connection conndbcencom;

	public CENCMB_BUS_CON_LOAD_AUTOMATIC() {
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		psCodMedida = null;
		psConsumes = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Index 0 is the measure query and index 1 the consumption query; usable only after a
	 * successful execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_COD_MEDIDA_BY_GROUP_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_CONSUMES_AUT_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(1003);
	}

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

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Releasing first means prepare takes a new pooled connection, while a caller-supplied
			// connection stays open.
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
	 * Close errors are collected rather than thrown at once; the connection is freed only when
	 * both statements closed without error.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (psCodMedida != null)
				psCodMedida.close();
		} catch (SQLException sqlex) {
			strError = (new StringBuilder(String.valueOf(strError)))
					.append("Msg=").append(sqlex.getMessage())
					.append(", Error code=")
					.append(sqlex.getErrorCode()).append(", State=")
					.append(sqlex.getSQLState()).append("\r\n")
					.toString();
			bError = true;
		}
		psCodMedida = null;
		try {
			if (psConsumes != null)
				psConsumes.close();
		} catch (SQLException sqlex) {
			strError = (new StringBuilder(String.valueOf(strError)))
					.append("Msg=").append(sqlex.getMessage())
					.append(", Error code=")
					.append(sqlex.getErrorCode()).append(", State=")
					.append(sqlex.getSQLState()).append("\r\n")
					.toString();
			bError = true;
		}
		psConsumes = null;
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	// 1007 = ResultSet.CONCUR_READ_ONLY
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Only the block count and block 0 are checked here; block 1 is validated later in
		// executeQuerys.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");
		boolean bArrayExpected = false;
		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(
					"SELECT   COD_MEDIDA ,   DES_MEDIDA ,   COD_UNIDAD ,   ARV_UNIDAD AS DES_UNIDAD   FROM CENBDM_V_MEDIDAS   WHERE   COD_MEDIDA IN ( ? )");
			// Set before the cast so that a failing cast of block 0 reports code 11, "An array
			// value was expected".
			bArrayExpected = true;
			// An empty array is refused with code 19 before any statement is prepared.
			if (((String[]) vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed");
			else
				ptSQL.setArgumentArray(0, (String[]) vQueryArgument
						.get(0), 1);
			try {
				// Built from the template's expanded text with the driver's default type and
				// concurrency, so nBrowseMode does not apply to it; a NotEnoughArgumentsException
				// becomes an SQLException, reported as -1.
				psCodMedida = conndbcencom.prepareStatement(ptSQL
						.getCompleteForm());
				psCodMedida.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException classcastex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
					(bArrayExpected ? "An array value" : "A primitive value")
							+ " was expected");
		}
		// TO_DATE with YYYY-MM-DD yields the start of the day, so for the timestamp column the end
		// bound covers only the first instant of the end day.
		psConsumes = conndbcencom
				.prepareStatement(
						"SELECT TO_CHAR ( FEC_HOR_CONSUMO_TS , 'DD/MM/YYYY' ) AS FECHA_CONSUMO   FROM CENCMB_CONSUMOS_AUT   WHERE COD_GRUPO = ? AND   COD_ELEM_ALMAC_SIMPLE = ? AND   FEC_HOR_CONSUMO_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND   TO_DATE ( ? , 'YYYY-MM-DD' )",
						nBrowseMode, 1007);
		psConsumes.setMaxRows(0);
	}

	/**
	 * Skipped for a caller-supplied connection; a pooled connection already held is reused.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try {
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom",
							"CENCMB_BUS_CON_LOAD_AUTOMATIC");
			} catch (Exception excp) {
				strError = (new StringBuilder(String.valueOf(strError)))
						.append("Msg=").append(excp.getMessage())
						.append("\r\n").toString();
				bOk = false;
			}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom",
							"CENCMB_BUS_CON_LOAD_AUTOMATIC", conndbcencom);
			} catch (Exception excp) {
				strError = (new StringBuilder(String.valueOf(strError)))
						.append("Msg=").append(excp.getMessage())
						.append("\r\n").toString();
				bOk = false;
			}
			// Cleared even when freeConnection fails, so the next openConnections fetches a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * psCodMedida runs without any binding here, and block 1 is checked only afterwards;
	 * vResultSet is replaced only after both queries succeed.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(2);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_COD_MEDIDA_BY_GROUP_QUERY");
			vResultSetQuery.add(1, psCodMedida.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vQueryArgument = (Vector) vArguments.get(1);
			// Needs exactly four values; both ids go through Double and are truncated to long, so
			// "7.0" binds as 7.
			if (vQueryArgument.size() != 4)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			psConsumes.setLong(1,
					(new Double((String) vQueryArgument.get(0))).longValue());
			psConsumes.setLong(2,
					(new Double((String) vQueryArgument.get(1))).longValue());
			psConsumes.setString(3, (String) vQueryArgument.get(2));
			psConsumes.setString(4, (String) vQueryArgument.get(3));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_GET_CONSUMES_AUT_QUERY");
			vResultSetQuery1.add(1, psConsumes.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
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
