/*
 * Runs four read-only queries against the dbcenbdi database for workflow conditions: the operator
 * list, the field list, the entity-table list, and the conditions of one graph joined with their
 * field, table, operator description and step model. A caller sets the method name, language and
 * argument blocks through init, or passes them to execute, and may supply its own Connection. The
 * caller then calls execute, which closes earlier statements; prepare opens the connection and
 * builds the four statements, and executeQuerys checks each argument block, runs the statements
 * and stores name/ResultSet pairs. getResultSet then looks up a result by query name.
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

public class CENBDI_MET_WF_CONDITION implements IExecutorMethod {

	/**
	 * Error text built up by closeStatements, openConnections and closeConnections; each of them
	 * resets it to empty first.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Set only after all four queries run: a Vector of four [query name, ResultSet] pairs in the
	 * order operator, field, entity table, condition.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller's Connection is set; from then on openConnections and closeConnections
	 * leave the connection alone, so the caller owns it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	/**
	 * Each statement's index matches its result position and the argument block it reads.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_MET_WF_CONDITION() {

	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {

		this.strMethodName = strMethod;
		// Uppercased here and later passed to replaceLanguage; a null language throws
		// NullPointerException.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Returns any pooled connection this object still holds before taking the caller's;
			// once bSetConnection is true this call does nothing, so a second setConnection just
			// overwrites the field.
			this.closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// One zero per query, in the same order as the result pairs.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;

	}

	/**
	 * Needs a successful execute first, since vResultSet is null until then; an unknown name
	 * raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		if (strQueryName.equals("CENBDI_QRY_WF_COND_OPERATION")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else if (strQueryName.equals("CENBDI_QRY_WF_COND_FIELD")) {
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		} else if (strQueryName.equals("CENBDI_QRY_WF_COND_ENTITY_TAB")) {
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		} else if (strQueryName.equals("CENBDI_QRY_WF_CONDITION")) {
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		} else {
			throw (new NameNotFoundException((long) 13, strQueryName));
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);

	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing earlier statements also closes their ResultSets under JDBC and returns any
			// pooled connection, so results of an earlier run cannot be read after this.
			this.closeStatements();

			this.prepare(nBrowseMode);
			// executeQuerys returns true or throws, so errors reach the caller as
			// GcqsQuerySystemException; SQL errors from closing or preparing are wrapped with code
			// -1.
			if (!executeQuerys()) {
				return false;
			}
			return true;
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw (new GcqsQuerySystemException((long) -1, ex.toString()));
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException {
		try {
			this.closeStatements();
			// The new name and arguments replace those from init and stay for later calls to
			// execute().
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			if (!executeQuerys()) {
				return false;
			}
			return true;
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (java.sql.SQLException ex) {
			throw (new GcqsQuerySystemException((long) -1, ex.toString()));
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
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if (ps1 != null) {
				ps1.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps1 = null;

		try {
			if (ps2 != null) {
				ps2.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps2 = null;

		try {
			if (ps3 != null) {
				ps3.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}
		ps3 = null;

		// If a statement failed to close, the short-circuit skips closeConnections and the
		// collected text is thrown; otherwise closeConnections runs, resets strError, and its own
		// message is thrown if it fails.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		String sQueryToken0;

		String sQueryToken1;

		String sQueryToken2;

		String sQueryToken3;

		// One argument block per query is required; any other count fails with code 6 before a
		// connection is opened.
		if (vArguments.size() != 4) {
			throw (new GcqsQuerySystemException((long) 6,
					"Arguments blocks and number queries do not match"));
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		sQueryToken0 = "SELECT * FROM CENBDT_V_WF_CONDITION_OPERATOR";
		// None of these SQL texts contains the LAN_i18N token, so replaceLanguage returns them
		// unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		ps0.setMaxRows(0);
		sQueryToken1 = "SELECT * FROM CENBDT_WF_CONDITION_FIELD";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N",
				strLanguageUser);
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		sQueryToken2 = "SELECT * FROM CENBDT_WF_CONDITION_ENTITY_TAB";
		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N",
				strLanguageUser);
		ps2 = conndbcenbdi.prepareStatement(sQueryToken2, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
		// Inner joins drop any condition lacking a matching field, entity table, operator or step
		// model row; the single parameter is the graph id bound in executeQuerys.
		sQueryToken3 = "SELECT COND.*, TAB.DES_ENTITY, FIELD.DES_COLUMN, OPE.DESCRIPCION, SMODEL.CURRENT_STEP, SMODEL.NEXT_STEP "
				+ "  FROM CENBDT_WF_CONDITION COND "
				+ "  INNER JOIN CENBDT_WF_CONDITION_FIELD FIELD "
				+ "   ON COND.ID_FIELD = FIELD.ID_FIELD "
				+ "  INNER JOIN CENBDT_WF_CONDITION_ENTITY_TAB TAB "
				+ "   ON COND.ID_ENTITY_TABLE = TAB.ID_ENTITY_TABLE "
				+ "  INNER JOIN CENBDT_V_WF_CONDITION_OPERATOR OPE "
				+ "   ON COND.ID_OPERATION = OPE.CODIGO "
				+ "  INNER JOIN CENBDT_WF_STEP_MODEL SMODEL "
				+ "   ON COND.ID_STEP_MODEL = SMODEL.ID_STEP_MODEL "
				+ "  WHERE COND.ID_GRAPH = ?";
		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N",
				strLanguageUser);
		ps3 = conndbcenbdi.prepareStatement(sQueryToken3, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// An empty pattern would match at every position without advancing, so the input is
		// returned as is.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces each non-overlapping match left to right; for example, input A_LAN_i18N_B with
		// pattern LAN_i18N and ES gives A_ES_B.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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
		// Borrows from the pool only when no caller connection was set and none is held yet; a
		// failure is recorded in strError and reported as false.
		if (bSetConnection == false) {

			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_MET_WF_CONDITION");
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
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_MET_WF_CONDITION",
							conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next openConnections borrows a fresh
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(4);
			Vector vQueryArgument;

			vQueryArgument = (Vector) vArguments.get(0);
			// The first three queries take no parameters, so their blocks must be empty; a wrong
			// size fails with code 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException((long) 1,
						"Invalid number of arguments");
			}
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_QRY_WF_COND_OPERATION");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException((long) 1,
						"Invalid number of arguments");
			}
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENBDI_QRY_WF_COND_FIELD");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			vQueryArgument = (Vector) vArguments.get(2);
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException((long) 1,
						"Invalid number of arguments");
			}
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENBDI_QRY_WF_COND_ENTITY_TAB");
			vResultSetQuery2.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery2);

			vQueryArgument = (Vector) vArguments.get(3);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException((long) 1,
						"Invalid number of arguments");
			}
			// The single argument must be a String; it is parsed as a Double and truncated, so
			// 42.9 binds 42, while a non-String or unparsable value ends in the generic handler
			// with code -2.
			ps3.setLong(1, (new Double((String) vQueryArgument.get(0)))
					.longValue());
			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add(0, "CENBDI_QRY_WF_CONDITION");
			vResultSetQuery3.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery3);
			// Assigned only after all four queries run, so a failure part way leaves vResultSet as
			// it was.
			vResultSet = vResultSetAux;

			return true;

		} catch (SQLException sqlex) {
			throw (new GcqsQuerySystemException((long) -1, sqlex.toString()));
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw (new GcqsQuerySystemException((long) -2, ex.toString()));
		}
	}
}
