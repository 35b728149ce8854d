/*
 * Runs one fixed SQL query that lists the regulated equipment recorded against one work order,
 * with each row's regulation, action type, element functional and inventory codes and names, and
 * an equipment type description translated into the user's language. A caller sets arguments
 * through init or execute(String, Vector...), may supply its own connection with setConnection,
 * then calls an execute overload. Each execute checks the arguments, takes a pooled connection if
 * none was supplied, prepares the statement and binds the work-order id. getResultSet or
 * getResults return the open ResultSet, and closeStatements closes the statement and returns any
 * pooled connection.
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

public class CENMAN_GET_DATOS_REGLAMENTARIOS_MOBILE_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks; exactly one is accepted, holding a single String work-order id.
	 */
	private Vector vArguments = null;
	/**
	 * A one-element Vector whose element holds the query name at index 0 and the open ResultSet at
	 * index 1; null until an execute succeeds.
	 */
	private Vector vResultSet = null;
	/**
	 * When true, the connection belongs to the caller and is never taken from or returned to the
	 * pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_GET_DATOS_REGLAMENTARIOS_MOBILE_METHOD() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long nProfileId, String strLanguage, String strRISOid) {

		strMethodName = strMethod;
		// quotes are doubled because the language is placed inside an SQL literal
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection connection) {
		// The flag is still false here, so any pooled connection held is returned before the
		// caller's replaces it.
		if (connection != null) {
			closeConnections();// free existing connection, if any.
			conndbcenman = connection;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_GET_DATOS_REGLAMENTARIOS_MOBILE_QUERY")) {
			// Works only after a successful execute, and only until closeStatements or a
			// re-execute closes the statement behind this ResultSet.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Also returns a pooled connection, so prepare takes a fresh one.
			closeStatements();// free any existing query.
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
			if (psQuery != null) {
				psQuery.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even if close fails, so the statement is not closed twice.
		psQuery = null;

		// A statement close failure is thrown without the connection step; otherwise a pool
		// release failure is thrown.
		if (bError == true) {
			throw new SQLException(strError);
		} else {
			boolean bOk = closeConnections();
			if (bOk == false) {
				throw new SQLException(strError);
			}
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// One block for the one query; any other count fails with code 6 before a connection is
		// opened.
		if (!(vArguments.size() == 1)) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (openConnections() == false) {
			throw new SQLException(strError);
		}

		String sQueryToken0 = null;
		// The only placeholder is the work-order id; LAN_i18N sits inside quotes, so language "ES"
		// turns the last argument of CENBDT_TRASLATE_VIEWID into 'ES'.
		sQueryToken0 = String.valueOf("SELECT   CENMAN_EM_ORDEN_TRABAJO.ID_OT,   CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO,   CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION,   CENBDE_V_ELEMENTOS.COD_FUNCIONAL ,   CENBDE_V_ELEMENTOS.NOM_FUNCIONAL ,   CENBDE_V_ELEMENTOS.ITEM_F,   CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,   CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO ,   CENBDE_V_INVENTARIO.COD_INVENTARIO,   CENBDE_V_INVENTARIO.NOM_INVENTARIO,   CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO,   \t ( CENBDT_TRASLATE_VIEWID('M25', 'DES', CENMAN_ML_REGL_TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N'))   \t\t\tAS DES_TIPO_EQUIPO ,   \t CENMAN_ML_REGLAMENTO_EQUIPOS.DES_SUBTIPO_EQUIPO   FROM   \tCENMAN_ML_REGLAMENTO_EQUIPOS ,   \tCENMAN_ML_VAL_EQUIP_ACT ,   \tCENMAN_ML_REGL_TIPO_EQUIPO ,   \tCENBDE_V_ELEMENTOS ,   \tCENBDE_V_INVENTARIO , CENMAN_EM_ORDEN_TRABAJO   WHERE   \t CENMAN_ML_VAL_EQUIP_ACT.ID_OT = ?   \t AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS = CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS   \t AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO   \t AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO   \t AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO\t    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_ML_VAL_EQUIP_ACT.ID_OT");
		sQueryToken0 = replaceLanguage(String.valueOf(sQueryToken0), String.valueOf("LAN_i18N"), String.valueOf(strLanguageUser));
		psQuery = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);

	}

	/**
	 * Replaces each non-overlapping match, resuming after it; an empty pattern returns the input
	 * unchanged, since indexOf would keep matching at startIdx.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while (((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		// A held connection is reused; pool failures come back as false with the message in
		// strError.
		if (bSetConnection == false) {
			try {
				if (conndbcenman == null) {
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_DATOS_REGLAMENTARIOS_MOBILE_METHOD");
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

		if (bSetConnection == false) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman", "CENMAN_GET_DATOS_REGLAMENTARIOS_MOBILE_METHOD", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next open fetches a new connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (!(vQueryArgument.size() == 1)) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The id is parsed as a double and truncated, so "40.0" binds 40; a non-numeric or
			// null value ends as code -2.
			psQuery.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_DATOS_REGLAMENTARIOS_MOBILE_QUERY");
			// The statement stays open, because closing it would close this ResultSet.
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;

		} catch (SQLException sqlex) {
			// Database errors map to -1 and other failures to -2; the code 1 size error passes
			// through unchanged.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

}
