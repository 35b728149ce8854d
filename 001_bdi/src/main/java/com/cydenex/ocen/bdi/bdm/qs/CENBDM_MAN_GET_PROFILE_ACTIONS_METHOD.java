/*
 * Lists, for one profile, the actions it does not have and the actions it has, each in one
 * language and sorted by upper-cased description. The caller gives two argument blocks through
 * init or the four-argument execute. prepare borrows or reuses a connection and prepares both
 * statements, and executeQuerys binds them, runs them and stores each ResultSet with its query
 * name in vResultSet, which getResultSet reads by name. closeStatements closes both statements
 * and, unless setConnection supplied the connection, hands it back to the pool.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_MAN_GET_PROFILE_ACTIONS_METHOD implements IExecutorMethod {
	/**
	 * Accumulates error text for the latest closeStatements, openConnections or closeConnections
	 * call; each of these resets it to an empty string before adding messages.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcenbdi alone, so the caller owns that connection.
	 */
	private boolean bSetConnection = false;

	// Preparations
	private PreparedStatement psAllActions = null;
	private PreparedStatement psProfileActions = null;

	// Connections
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false, so any connection borrowed from the pool
			// is freed before it is replaced by the caller's one.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One entry per query, in the same order as the result blocks; both are 0, matching the
	 * setMaxRows(0) used in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Index 0 holds the unassigned-actions block and index 1 the profile's actions, each a
		// Vector of [name, ResultSet]; before a successful execute vResultSet is null and this
		// throws NullPointerException.
		if (strQueryName.equals("CENBDM_MAN_GET_ALL_ACTIONS_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENBDM_MAN_GET_ACTIONS_OF_PROFILE_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13,
					strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments stored by init; a prepare or query failure is rethrown as
	 * GcqsQuerySystemException, with SQLException mapped to code -1.
	 */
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

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the earlier statements and frees any pooled connection before new ones are
			// prepared; a close failure arrives as SQLException and becomes code -1.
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
	 * Each statement is closed in its own try, so a failure on the first still lets the second
	 * close; both fields are set to null whatever happens. Because || short-circuits,
	 * closeConnections runs only when both closes succeeded, and otherwise strError keeps the
	 * statement messages.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();

		boolean bError = false;

		try {
			if (psAllActions != null)
				psAllActions.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		psAllActions = null;

		try {
			if (psProfileActions != null)
				psProfileActions.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		psProfileActions = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Exactly two argument blocks are required, one per query, and this is checked before any
		// connection is opened.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Parameters 1 to 4 carry the language and 5 the profile code. NVL(COD_IDIOMA, ?) = ?
		// keeps rows in that language and rows with no language: with "ES" bound, a null
		// COD_IDIOMA becomes "ES" = "ES" and is kept, while "EN" is dropped. NOT IN removes every
		// action already linked to the profile.
		psAllActions = conndbcenbdi.prepareStatement(
				"SELECT UNIQUE "
						+ "	ACT.CODIGO AS COD_ACT, "
						+ "	ACT.DESCRIPCION AS DESC_ACT "
						+ " FROM "
						+ "	(SELECT CODIGO, DESCRIPCION FROM CENBDT_V_ACTIONS WHERE NVL(COD_IDIOMA, ? ) = ? ) ACT "
						+ " WHERE "
						+ "	ACT.CODIGO NOT IN (SELECT ACT2.CODIGO AS COD_ACT "
						+ " 			 	 FROM "
						+ "					 (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_ACTIONS WHERE NVL(COD_IDIOMA, ? ) = ? ) ACT2, "
						+ "					 CENBDM_PROFILE_ACTIONS PRO_ACT2 "
						+ "					WHERE "
						+ " 				 	ACT2.CODIGO = PRO_ACT2.COD_ACTION AND "
						+ "					PRO_ACT2.COD_PROFILE = ? "
						+ "				) "
						+ " ORDER BY UPPER(DESC_ACT)", nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		// A JDBC max-rows value of 0 means no row limit.
		psAllActions.setMaxRows(0);

		// Uses the same language filter; parameter 3 is the profile code, and the link row's
		// ID_ACTION and OPTIMIST_LOCK are returned with each action.
		psProfileActions = conndbcenbdi.prepareStatement(
				"SELECT PRO_ACT.ID_ACTION AS ID_ACT, "
						+ " ACT.CODIGO AS COD_ACT, "
						+ " ACT.DESCRIPCION AS DESC_ACT , "
						+ " PRO_ACT.OPTIMIST_LOCK AS OPT_LOCK_ACT  "
						+ " FROM "
						+ " (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_ACTIONS WHERE NVL(COD_IDIOMA, ? ) = ? ) ACT, "
						+ " CENBDM_PROFILE_ACTIONS PRO_ACT "
						+ " WHERE "
						+ " ACT.CODIGO = PRO_ACT.COD_ACTION AND "
						+ " PRO_ACT.COD_PROFILE = ? "
						+ " ORDER BY UPPER(DESC_ACT)", nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);

		psProfileActions.setMaxRows(0);
	}

	/**
	 * A pool connection is borrowed only when none was injected and none is held yet; a failure
	 * returns false with the message in strError, and prepare throws that text as SQLException.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDM_MAN_GET_PROFILE_ACTIONS_METHOD");
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Does nothing to an injected connection; otherwise conndbcenbdi is set to null even when
	 * freeConnection throws.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi",
							"CENBDM_MAN_GET_PROFILE_ACTIONS_METHOD",
							conndbcenbdi);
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
			Vector vResultSetAux = new Vector(2);

			// Query CENBDM_MAN_GET_ALL_ACTIONS_QUERY
			Vector vQueryArgument = (Vector) vArguments.get(0);

			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");

			// Block 0 is [language, profile code]; for example ["ES", "P1"] binds "ES" to
			// positions 1 to 4 and "P1" to position 5.
			psAllActions.setString(1, (String) vQueryArgument.get(0));
			psAllActions.setString(2, (String) vQueryArgument.get(0));
			psAllActions.setString(3, (String) vQueryArgument.get(0));
			psAllActions.setString(4, (String) vQueryArgument.get(0));
			psAllActions.setString(5, (String) vQueryArgument.get(1));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_MAN_GET_ALL_ACTIONS_QUERY");
			vResultSetQuery.add(1, psAllActions.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Query CENBDM_MAN_GET_ACTIONS_OF_PROFILE_QUERY
			Vector vProfileArgument = (Vector) vArguments.get(1);

			if (vProfileArgument.size() != 2)
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");

			// Block 1 has the same [language, profile code] shape, bound to positions 1 and 2 and
			// to position 3.
			psProfileActions.setString(1, (String) vProfileArgument.get(0));
			psProfileActions.setString(2, (String) vProfileArgument.get(0));
			psProfileActions.setString(3, (String) vProfileArgument.get(1));

			Vector vProfileResultSetQuery = new Vector(2);
			vProfileResultSetQuery.add(0,
					"CENBDM_MAN_GET_ACTIONS_OF_PROFILE_QUERY");
			vProfileResultSetQuery.add(1, psProfileActions.executeQuery());

			vResultSetAux.add(1, vProfileResultSetQuery);

			// vResultSet is replaced only after both queries succeed, so a failure leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Other exceptions, such as ClassCastException when an argument is not a String or a
			// block is not a Vector, become code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
