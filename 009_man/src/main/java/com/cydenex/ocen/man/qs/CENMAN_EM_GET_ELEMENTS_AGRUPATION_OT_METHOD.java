/*
 * Lists the CENMAN_EM_OT_ELEMENTOS rows joined to the CENMAN_EM_ORDEN_TRABAJO row with a given
 * ID_OT. Scalar subqueries on CENBDE_V_ELEMENTOS and CENMAN_INV_AGRUPACION add columns to each
 * row. init stores the argument vector and the upper-cased user language. execute builds the SQL,
 * passes it through replaceLanguage, prepares it on a pooled or supplied connection and runs it
 * with the single bound ID_OT. The open ResultSet stays in vResultSet for getResultSet and
 * getResults until closeStatements closes the statement and frees a pooled connection.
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

public class CENMAN_EM_GET_ELEMENTS_AGRUPATION_OT_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Holds the language that replaceLanguage writes in place of LAN_i18N; "es" is stored as "ES".
	 */
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	/**
	 * strLanguage must not be null, because it is upper-cased here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * When a connection is supplied, the pooled one is freed before the field is overwritten, and
	 * from then on the pool is no longer used.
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
	 * Works only after execute has stored a result block; the name checked is the one stored in
	 * executeQuerys.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_GET_ELEMENTS_AGRUPATION_OT_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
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

	/**
	 * closeStatements runs first, so the earlier statement and its ResultSet are closed before the
	 * new arguments are taken.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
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

	/**
	 * Tries both the statement close and the connection release, and reports a failure of either
	 * as one SQLException.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
			+ "\r\n";
			bError = true;
		}
		// ps0 is cleared even when close fails, so a later call does not try to close it again.
		ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One argument block is required; the single ID_OT inside it is checked later in
		// executeQuerys.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);
		// Each scalar subquery must yield at most one row per outer row, or the database rejects
		// the statement at run time. COD_FUNCIONAL_AGRUP is a two-step lookup: the grouping's
		// ID_SECUENCIAL_INVENTARIO is found first, then its COD_FUNCIONAL in CENBDE_V_ELEMENTOS.
		String sQueryToken0 = "SELECT " + "CENMAN_EM_ORDEN_TRABAJO.ID_OT, "
		+ "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT, "
		+ "  CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION, "
		+ "   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, "
		+ "   CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO, "
		+ "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) AS COD_FUNCIONAL, "
		+ "   (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) AS NOM_FUNCIONAL, "
		+ "   (SELECT ITEM_F FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AS ITEM_F, "
		+ "   (SELECT DES_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) AS DES_AGRUPACION, "
		+ "   (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_INVENTARIO = "
		+ "   (SELECT ID_SECUENCIAL_INVENTARIO FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION)) AS COD_FUNCIONAL_AGRUP, "
		+ "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION) AS ID_SEC_ELEM_AGRUP "
		+ "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS "
		+ "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? "
		+ "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT =CENMAN_EM_OT_ELEMENTOS.ID_OT"
		;
		// Every LAN_i18N token in the text becomes the user language before the SQL is prepared.
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern from left to right; for example
	 * replaceLanguage("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES". It is static
	 * and uses no instance state.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern would match at startIdx without ever moving it forward, so the loop
		// would not end; the input is returned as it is.
		if (aOldPattern.equals("")) { //$NON-NLS-1$
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Takes a connection from the pool only when none is held and none was supplied; a pool
	 * failure becomes false, with the message in strError, which prepare throws as an
	 * SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_ELEMENTS_AGRUPATION_OT_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * A supplied connection is neither freed nor cleared here, because it stays with the caller
	 * that handed it in.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_ELEMENTS_AGRUPATION_OT_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections fetches a fresh
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			// Variables
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			// Process the query 0
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// "1234.0" binds 1234, because the text is parsed as a double and truncated to a long.
			ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_ELEMENTS_AGRUPATION_OT_QUERY");
			// The ResultSet stays tied to ps0, and closing ps0 in closeStatements closes it too.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Other failures, such as a ClassCastException when the argument is not a String,
			// become code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
