/*
 * Loads the data for a workflow graph editor by running three read-only queries against the step
 * tables. The queries return the steps of a module, the steps used by one graph together with
 * their per-graph settings, and that graph's transitions. Callers call init or setConnection
 * first. The execute overloads then close the previous statements, prepare new ones and bind the
 * three argument blocks. Results are kept as name/ResultSet pairs, which getResultSet and
 * getResults hand out. Connections come from the pool named "dbcenbdi" unless the caller supplied
 * one through setConnection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_MET_WF_GRAPH_MODEL implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	/**
	 * Holds one two-element Vector per query, each pairing the query name with its open ResultSet,
	 * in the order step list, selected list, model list; it stays null until the first run
	 * completes.
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, the connection belongs to the caller, so openConnections and closeConnections no
	 * longer borrow from or return to the pool.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * These hold one prepared statement per query, in the same order as vResultSet.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/*
	 * Constructors
	 */

	public CENBDI_MET_WF_GRAPH_MODEL() {
		super();
	}

	/*
	 * Public interface
	 */

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// The language must be non-null; its only use is as the replacement text passed to
		// replaceLanguage.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Any pooled connection is returned first, because once the flag
	 * is set closeConnections will no longer release it.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Holds one zero for each of the three queries, in the same positions as vResultSet.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only valid after a successful execute, because vResultSet is null before that; a name other
	 * than the three shown raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_QRY_WF_STEP_LIST"))
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		if (strQueryName.equals("CENBDI_QRY_WF_STEP_SELECTED_LIST"))
			return ((ResultSet) ((Vector) vResultSet.get(1)).get(1));
		if (strQueryName.equals("CENBDI_QRY_WF_STEP_MODEL_LIST"))
			return ((ResultSet) ((Vector) vResultSet.get(2)).get(1));

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first and also returns a pooled connection, so prepare borrows a fresh
	 * one; SQL failures are rewrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		}

		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The arguments are replaced before prepare because both prepare and executeQuerys read
	 * vArguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			closeStatements();

			// Asigna variables globales usadas.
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
	 * Each statement is closed in its own try block so that one failure does not skip the others,
	 * and each field is nulled in every case. Closing a statement also closes the ResultSet it
	 * produced, so results from the previous run can no longer be read.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		}

		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if (ps1 != null) {
				ps1.close();
			}
		}

		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try {
			if (ps2 != null) {
				ps2.close();
			}
		}

		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/*
	 * Auxiliar methods
	 */

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// There must be exactly three argument blocks, one for each query, in the same order as
		// the statements.
		if (vArguments.size() != 3) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Query 0 lists every step of a module. The constant columns fill the same nine columns
		// that query 1 returns, so both lists can be read with the same code.
		String sQueryToken0 = "SELECT DISTINCT CENBDT_WF_STEP.COD_DEVELOP , "
				+ "   CENBDT_WF_STEP.NAME_TYPE , " + "   CENBDT_WF_STEP.FILE_BMP , "
				+ "   CENBDT_WF_STEP.USER_ID , " + "   CENBDT_WF_STEP.OPTIMIST_LOCK , "
				+ "   CENBDT_WF_STEP.DES_SHORT AS SHORT_NAME, " + "   '' AS COD_GROUP_TYPE, "
				+ "   0 AS EXPIRATION_DAYS, " + "   0 AS WARNING_DAYS " + "  FROM CENBDT_WF_STEP " + "  WHERE COD_MODULE = ? "
				+ "  ORDER BY NAME_TYPE";
		// None of the query texts here contain LAN_i18N, so this call leaves the text unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, a max-rows value of 0 means no row limit.
		ps0.setMaxRows(0);

		// Query 1 returns each distinct step that appears as the current or next step of any
		// transition in the graph. The (+) marks an Oracle outer join, so steps without a
		// configuration row are still returned, with null configuration columns. Both placeholders
		// take the graph id.
		String sQueryToken1 = "SELECT DISTINCT STEP.COD_DEVELOP, " + "   STEP.NAME_TYPE, "
				+ "   STEP.FILE_BMP, " + "   STEP.USER_ID , " + "   STEP.OPTIMIST_LOCK , "
				+ "   STEP.DES_SHORT AS SHORT_NAME, " + "   CONFWF.COD_GROUP_TYPE, "
				+ "   CONFWF.EXPIRATION_DAYS, " + "   CONFWF.WARNING_DAYS " + "  FROM CENBDT_WF_STEP_MODEL STEP_MODEL , "
				+ "   CENBDT_WF_STEP STEP, " + "   CENBDT_WF_STEP_GRAPH_CONF CONFWF " + "  WHERE STEP_MODEL.ID_GRAPH = ? AND "
				+ "  ( STEP_MODEL.CURRENT_STEP = STEP.COD_DEVELOP "
				+ "  OR STEP_MODEL.NEXT_STEP = STEP.COD_DEVELOP) " + "  AND STEP.COD_DEVELOP = CONFWF.COD_STEP (+) "
				+ "  AND CONFWF.ID_GRAPH (+) = ? " + "  ORDER BY NAME_TYPE";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Query 2 returns the graph's transition rows as they are stored.
		String sQueryToken2 = "SELECT ID_STEP_MODEL, ID_GRAPH, CURRENT_STEP, "
				+ "NEXT_STEP, IND_AUTOMATIC, IND_VISIBLE, IND_IS_MANUAL " + "  FROM CENBDT_WF_STEP_MODEL "
				+ "  WHERE CENBDT_WF_STEP_MODEL.ID_GRAPH = ?";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
		ps2 = conndbcenbdi.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}

	/**
	 * Utility method : replaces a substring in another string with a pattern.
	 * 
	 * @param aInput
	 *            String : String to process
	 * @param aOldPattern
	 *            String : String to look for within aInput
	 * @param aNewPattern
	 *            String : String to be replace aOldPattern
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern has to return early, because indexOf("") would match at startIdx every
		// time without advancing and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// For example, replacing "X" with "ES" in "aXbX" appends "a", "ES", "b", "ES" and then the
		// empty tail, which gives "aESbES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/*
	 * Auxiliar methods
	 */

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// A connection is borrowed only when the caller has not supplied one and none is currently
		// held.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_GRAPH_MODEL");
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

		// A connection supplied by the caller is left untouched. A pooled connection is returned
		// and the field is cleared even when returning it fails.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_GRAPH_MODEL", conndbcenbdi);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(3);

			// Block 0 must hold exactly one String, which is bound as the module code.
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}

			ps0.setString(1, (String) vQueryArgument.get(0));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_QRY_WF_STEP_LIST");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			if (vQueryArgument1.size() != 1) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}

			// Block 1 must hold one numeric string, which is parsed as a double and truncated to a
			// long, so "12" gives 12 and "12.7" gives 12. The value is bound twice, once for the
			// transition table's graph and once for the outer-joined configuration's graph.
			// Non-numeric text raises NumberFormatException, which is reported as code -2.
			ps1.setLong(1, new Double((String) vQueryArgument1.get(0)).longValue());
			ps1.setLong(2, new Double((String) vQueryArgument1.get(0)).longValue());

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENBDI_QRY_WF_STEP_SELECTED_LIST");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			Vector vQueryArgument2 = (Vector) vArguments.get(2);
			if (vQueryArgument2.size() != 1) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}

			ps2.setLong(1, new Double((String) vQueryArgument2.get(0)).longValue());

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENBDI_QRY_WF_STEP_MODEL_LIST");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			// vResultSet is replaced only after all three queries have run, so a failure part way
			// through leaves the earlier value in place.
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
