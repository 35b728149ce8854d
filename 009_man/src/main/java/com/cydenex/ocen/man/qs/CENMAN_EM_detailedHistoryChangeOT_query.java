/*
 * Reads the state history of one work order. Each row holds the state timestamp, the state and
 * reason codes, three descriptions from CENBDT_TRASLATE_VIEWID in the user's language, and the
 * responsible-user descriptions from two user views, ordered by time. init stores the arguments
 * and the language. Each execute then runs prepare, which checks the blocks, takes a connection
 * and writes the language into the SQL, followed by executeQuerys, which binds the order id and
 * keeps the open ResultSet. The ResultSet is read through getResultSet or getResults, and
 * closeStatements closes the statement and gives a pooled connection back.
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

public class CENMAN_EM_detailedHistoryChangeOT_query implements
		IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

/**
 * When true, conndbcenman belongs to the caller, so it is neither requested from nor freed to the
 * pool here.
 */
private boolean bSetConnection = false;
	/**
	 * init fills this. prepare reads it, so any execute before init would build the SQL without a
	 * language.
	 */
	private String strLanguageUser = null;

private PreparedStatement ps0 = null;

private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod,
	                 Vector vArgumentValues,
	                 long lUserId,
	                 String strUserName,
	                 long lProfileId,
	                 String strLanguage,
	                 String strCountry) {
		strMethodName = strMethod;
		// quotes doubled: the language is placed inside a SQL literal
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		vArguments = vArgumentValues;
	}

	/**
	 * A held pooled connection is freed before the supplied one takes its place. Passing null does
	 * nothing.
	 */
	public void setConnection(Connection conn) {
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
	 * The name must equal the one executeQuerys stored; anything else raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_DETAILED_HISTORY_CHANGE_OT_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L,
			                                strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the init arguments without closing an earlier statement first.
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
	 * Frees the previous statement and connection first, which the other overloads do not do.
	 */
	public boolean execute(String strMethod,
	                       Vector vArgumentsParam,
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Reports a failure as one SQLException. If closing ps0 fails, the || means closeConnections
	 * is not reached.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError = strError +
					"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
	                                             GcqsQuerySystemException {
		// A count other than one block is rejected before any connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
			                                   "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) throw new SQLException(strError);

		// Only ID_OT is bound. Reason and responsible user join with (+), so a state with neither
		// still gives a row with nulls there, while COD_ESTADO must match CENBDT_V_EM_ESTADO_OT
		// for the row to appear. The two user descriptions come back as JUAN and PEPE. Ordering by
		// FEC_ESTADO_TS lists changes oldest first.
		String sQueryToken0 = "SELECT " +
				"  \tCENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS AS FEC_ESTADO , " +
				"  \tCENMAN_EM_OT_ESTADOS.COD_ESTADO , " +
				"  \tCENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_OT_ESTADOS.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO , " +
				"  \tCENMAN_EM_OT_ESTADOS.COD_MOTIVO , " +
				"  \tCENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_OT_ESTADOS.COD_MOTIVO , 'LAN_i18N') AS DES_MOTIVO , " +
				"  \t/*CENMAN_EM_OT_ESTADOS.COD_RESPONSABLE AS PEPE , */ " +
				"  \tCENBDT_V_USUARIOS.DESCRIPCION AS JUAN , " +
				"  \tCENBDT_V_USUARIOS_CL.DESCRIPCION AS PEPE, " +
				"  CENBDT_TRASLATE_VIEWID('M3C', 'DES', CENMAN_EM_OT_ESTADOS.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO_ACCION " +
				"  FROM " +
				"  \tCENMAN_EM_OT_ESTADOS , " +
				"  \tCENBDT_V_EM_ESTADO_OT , " +
				"  \tCENBDT_V_EM_MOTIVO_OT , " +
				"  \tCENBDT_V_USUARIOS , " +
				"  \tCENBDT_V_USUARIOS_CL\t " +
				"  WHERE " +
				"  \t CENMAN_EM_OT_ESTADOS.ID_OT = ? AND " +
				"  \t CENMAN_EM_OT_ESTADOS.COD_ESTADO = CENBDT_V_EM_ESTADO_OT.CODIGO AND " +
				"  \t CENMAN_EM_OT_ESTADOS.COD_MOTIVO = CENBDT_V_EM_MOTIVO_OT.CODIGO ( + ) AND " +
				"  \t CENMAN_EM_OT_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO ( + ) AND " +
				"  \t CENMAN_EM_OT_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS_CL.CODIGO ( + ) \t" +
				" \t " +
				"  ORDER BY CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS"

		;
		// All three LAN_i18N markers, one for each description column, receive the same language
		// code.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		ps0 = conndbcenman.prepareStatement(
				sQueryToken0,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	/**
	 * Returns a new string with each match swapped. For "'LAN_i18N','LAN_i18N'" and "EN", the
	 * result is "'EN','EN'", because the scan resumes right after each match.
	 */
	public static String replaceLanguage(String aInput,
	                                     String aOldPattern,
	                                     String aNewPattern) {

		// This guard stops an empty pattern from matching at the same index forever.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));
		return result.toString();

	}

	/**
	 * A held connection is reused, and a pool failure turns into false with its message in
	 * strError.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_detailedHistoryChangeOT_query");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * The reference is cleared even if freeing fails, so later opens fetch a fresh connection.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_detailedHistoryChangeOT_query", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The single block must carry exactly one string, the work order id.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
				                                   "Invalid number of arguments");
			}

			// The text is parsed as a double and truncated, so "15.8" binds 15.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_DETAILED_HISTORY_CHANGE_OT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set only after executeQuery succeeds, so a failed run keeps the earlier pair.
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
