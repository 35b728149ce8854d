/*
 * Runs one parameterised report query for a given element and every element below it in its
 * functional hierarchy, listing each regulated equipment's action, functional code, equipment
 * subtype and next inspection date. Callers call init, optionally setConnection, then one of the
 * execute overloads, and read the open ResultSet through getResultSet or getResults. The
 * connection is either borrowed from the shared pool under "dbcenman" and given back in
 * closeStatements, or supplied by the caller and never returned to the pool. Errors from the pool,
 * JDBC or argument parsing all surface as GcqsQuerySystemException.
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

public class CENMAN_ML_PROX_ACT_REGL_REPORT_METHOD implements IExecutorMethod {
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	/**
	 * Becomes true once a caller supplies a connection; from then on openConnections and
	 * closeConnections leave the connection alone instead of using the pool.
	 */
	private boolean bSetConnection = false;

	/**
	 * Upper-cased in init and substituted into the SQL text as the translation language.
	 */
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// init must run before the no-argument execute overloads, since prepare reads vArguments
		// and this field; a null language throws here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Called while bSetConnection is still false, so a pooled connection held so far is
			// returned to the pool before the caller's one replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query; 0 is passed to setMaxRows in prepare as well, meaning no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_ML_PROX_ACT_REGL_REPORT_QUERY")) {
			// vResultSet holds one block, [query name, ResultSet], so this is valid only after a
			// successful execute.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// 1003 is java.sql.ResultSet.TYPE_FORWARD_ONLY.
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and releases a pooled connection first, so prepare
			// starts from a fresh statement and connection.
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
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		// Throws if either the statement close or the connection release failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block, because this method runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// The first placeholder is the starting element id for the CONNECT BY walk down the
		// functional tree, the second a LIKE pattern on the regulation code; rows without a next
		// inspection date are dropped.
		String s = "SELECT    CENBDT_TRASLATE_VIEWID('M1B', 'DES', COD_ACTUACION, 'LAN_i18N') AS ACTUACION,    CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS,    CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION, ELEMENTOS.COD_FUNCIONAL, DES_SUBTIPO_EQUIPO    FROM CENMAN_ML_REGLAMENTO_EQUIPOS,CENMAN_ML_REGL_TIPO_EQUIPO, CENMAN_ML_VAL_EQUIP_ACT, CENMAN_ML_REGLAMENTO,CENMAN_ML_FICHA_ACTUACIONES,    (SELECT ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL    FROM CENBDE_ELEMENTOS    START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS    WHERE CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO"
				+ "    AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO"
				+ "    AND CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO"
				+ "    AND CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ?"
				+ "    AND CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS"
				+ "    AND CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION"
				+ "   AND CENMAN_ML_VAL_EQUIP_ACT.FEC_PROX_INSPECCION IS NOT NULL";
		s = replaceLanguage(s, "LAN_i18N", strLanguageUser);
		// 1007 is java.sql.ResultSet.CONCUR_READ_ONLY.
		ps0 = conndbcenman.prepareStatement(s, nBrowseMode, 1007);
		ps0.setMaxRows(0);
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern matches at every index, so the input is returned unchanged rather than
		// looping.
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each match copies the text before it plus the new value, then resumes after the match;
		// for example "'LAN_i18N')" with "ES" gives "'ES')".
		for (; (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0; startIdx = idxOld + aOldPattern.length()) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
		}

		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// With a caller-supplied connection nothing is fetched; otherwise a pooled connection is
		// taken only if none is held.
		if (!bSetConnection)
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_ML_PROX_ACT_REGL_REPORT_METHOD");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_ML_PROX_ACT_REGL_REPORT_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when the release failed, so the next openConnections asks the pool for
			// a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Expects [element id, regulation code pattern] in that order.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id goes through Double, so "42" and "42.0" both bind 42 and "42.9" binds 42.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String) vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_ML_PROX_ACT_REGL_REPORT_QUERY");
			// The ResultSet stays open and belongs to ps0 until closeStatements or the next
			// execute closes it.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Covers failures such as a non-numeric id (NumberFormatException) or a non-String
			// argument, reported with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
