/*
 * Runs a single read-only query that lists the steps used by one workflow graph, together with
 * each step's per-graph group type and expiration and warning days. The lifecycle matches the
 * three-query graph model class: first init or setConnection, then execute, which validates one
 * argument block, prepares the statement, binds the graph id and stores a name/ResultSet pair.
 * Connections come from the "dbcenbdi" pool unless the caller supplied one.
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

public class CENBDI_MET_WF_GRAPH_STEPS implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	/**
	 * Holds a single [query name, ResultSet] pair and stays null until a run completes.
	 */
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	/*
	 * Constructors
	 */

	public CENBDI_MET_WF_GRAPH_STEPS() {
		super();
	}

	/*
	 * Public interface
	 */

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. A pooled connection is returned before the caller's connection
	 * is adopted, because closeConnections skips release once the flag is set.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Holds a single zero for the single query.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Only valid after a successful execute, since vResultSet is null before that; any other name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_QRY_WF_GRAPH_STEPS"))
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the overload that takes arguments, this one calls prepare without closeStatements, so
	 * openConnections reuses any connection already held and ps0 is simply reassigned.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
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

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			// The previous statement is closed and a pooled connection released before the new
			// arguments are stored.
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

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	/*
	 * Auxiliar methods
	 */

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// There must be exactly one argument block.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		String sQueryToken0 = "SELECT DISTINCT STEP.COD_DEVELOP, " + "   /*i18n*/STEP.NAME_TYPE, "
				+ "   STEP.FILE_BMP, " + "   STEP.USER_ID , " + "   STEP.OPTIMIST_LOCK , "
				+ "   STEP.DES_SHORT AS SHORT_NAME, " + "   CONFWF.COD_GROUP_TYPE, "
				+ "   CONFWF.EXPIRATION_DAYS, " + "   CONFWF.WARNING_DAYS " + "  FROM CENBDT_WF_STEP_MODEL STEP_MODEL , "
				+ "   CENBDT_WF_STEP STEP, " + "   CENBDT_WF_STEP_GRAPH_CONF CONFWF " + "  WHERE STEP_MODEL.ID_GRAPH = ? AND "
				+ "  ( STEP_MODEL.CURRENT_STEP = STEP.COD_DEVELOP "
				+ "  OR STEP_MODEL.NEXT_STEP = STEP.COD_DEVELOP) " + "  AND STEP.COD_DEVELOP = CONFWF.COD_STEP (+) "
				+ "  AND CONFWF.ID_GRAPH (+) = ? " + "  ORDER BY NAME_TYPE";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// The empty-pattern guard prevents an endless loop, because indexOf("") would match at
		// startIdx without advancing.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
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

	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// A connection is borrowed only when none was supplied by the caller and none is currently
		// held.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_MET_WF_GRAPH_STEPS");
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

		// A caller-owned connection is never released here. A pooled one is returned and the field
		// is cleared even if returning it fails.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_GRAPH_STEPS", conndbcenbdi);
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
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			}

			// The single argument is parsed as a double and truncated, so "8.9" becomes 8. It is
			// bound to both placeholders: the transition table's graph and the outer-joined
			// configuration's graph.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_QRY_WF_GRAPH_STEPS");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query succeeds. Cast or parse failures are
			// reported as code -2 and SQL failures as code -1.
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
