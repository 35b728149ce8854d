/*
 * Fetches, for one work order and one regulation id, the order's elements with functional code and
 * name, inventory code and name, and an equipment-type description from CENBDT_TRASLATE_VIEWID,
 * which receives the user's language. init stores the arguments and the prepared language code.
 * prepare checks the argument blocks, takes a pooled connection unless setConnection supplied one,
 * writes the language into the SQL text and prepares the statement. executeQuerys binds both ids
 * and keeps the open ResultSet under CENMAN_EM_DATOS_REGLAMENTARIOS_OT_QUERY for getResultSet and
 * getResults. closeStatements closes the statement and returns a pooled connection.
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

public class CENMAN_EM_datos_reglamentarios_ot_query implements
		IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

/**
 * When true, the connection came from setConnection and is never fetched from or returned to the
 * pool by this class.
 */
private boolean bSetConnection = false;
	/**
	 * Only init sets this, and prepare writes it over every LAN_i18N marker, so init has to run
	 * before any execute.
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
	 * Any pooled connection still held is released first, while bSetConnection is still false. A
	 * null argument changes nothing.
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
	 * Only the name stored by executeQuerys is accepted; any other name raises code 13. Element 1
	 * of the single pair is the ResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_DATOS_REGLAMENTARIOS_OT_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13L,
			                                strQueryName);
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the old statement and connection, swaps in the new arguments, and then prepares and
	 * runs again. The language still comes from init.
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
	 * Either failure becomes one SQLException. closeConnections is skipped when closing ps0
	 * already failed, because || short-circuits.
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
		// One block is required because only one statement is prepared.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
			                                   "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) throw new SQLException(strError);

		// Parameter 1 is ID_OT and parameter 2 is the regulation id, bound in that order by
		// executeQuerys. The (+) marks are Oracle outer joins from the order's elements to the
		// inventory and element views. The inline view gives distinct type, inventory and
		// regulation triples from the two regulation tables.
		String sQueryToken0 = "SELECT " +
				"  CENMAN_EM_OT_ELEMENTOS.ID_ELEMENTO , " +
				"  CENMAN_EM_OT_ELEMENTOS.INFORME , " +
				"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS ACTIVO , " +
				"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS DESCRIPCION , " +
				"  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
				"  CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO , " +
				"  CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
				"  CENBDE_V_INVENTARIO.NOM_INVENTARIO, " +
				"  CENBDT_TRASLATE_VIEWID('M25', 'DES', TIPO_EQUIPO.COD_TIPO_EQUIPO, 'LAN_i18N') AS TIPO_EQUIPO " +
				"  FROM " +
				"  (SELECT DISTINCT COD_TIPO_EQUIPO, ID_SECUENCIAL_INVENTARIO, ID_REGLAMENTO " +
				"   FROM CENMAN_ML_REGL_TIPO_EQUIPO, " +
				"   CENMAN_ML_REGLAMENTO_EQUIPOS " +
				"   WHERE CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO =CENMAN_ML_REGL_TIPO_EQUIPO.ID_REGL_TIPO_EQUIPO) TIPO_EQUIPO, " +
				"  CENMAN_EM_OT_ELEMENTOS , " +
				"  CENBDE_V_INVENTARIO , " +
				"  CENBDE_V_ELEMENTOS " +
				"  WHERE " +
				"  CENMAN_EM_OT_ELEMENTOS.ID_OT=? " +
				"  AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
				"  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
				"  AND TIPO_EQUIPO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
				"  AND TIPO_EQUIPO.ID_REGLAMENTO = ? " +
				"  ORDER BY NUM_ORDEN , ACTIVO"

		;
		// The language goes into the SQL text itself, so only the two ids are bind parameters. For
		// a user language of "es", the marker becomes ES inside its quotes.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		ps0 = conndbcenman.prepareStatement(
				sQueryToken0,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence, scanning left to right and resuming after each match, so inserted
	 * text is never rescanned. For "x LAN_i18N y" and "ES", a match is found at 2, so "x " and
	 * "ES" are appended and the scan resumes at 10. No further match is found, so " y" is
	 * appended, giving "x ES y".
	 */
	public static String replaceLanguage(String aInput,
	                                     String aOldPattern,
	                                     String aNewPattern) {

		// An empty pattern is found at every index and would never move startIdx forward, so the
		// input is returned as it is.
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
	 * The pool is asked only when no connection is held. A failure is folded into strError and
	 * returned as false, which prepare turns into an SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_datos_reglamentarios_ot_query");
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Does nothing for a supplied connection. Otherwise the connection is returned to the pool and
	 * the reference is dropped even if the release fails, so the next open asks the pool again.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_datos_reglamentarios_ot_query", conndbcenman);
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

			// Exactly two strings are expected: the work order id, then the regulation id.
			if (vQueryArgument.size() != 2) {
				throw new GcqsQuerySystemException(1L,
				                                   "Invalid number of arguments");
			}

			// Each id is parsed as a double and truncated, so "7.0" binds 7. Text that is not a
			// number fails as code -2.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_DATOS_REGLAMENTARIOS_OT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after executeQuery succeeds, so an error keeps the previous pair.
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
