/*
 * Fetches the CENCMB_VISIBLE_COLUMNS rows for one panel name, each giving the ID, panel, column
 * name and column text. Callers run init, optionally setConnection, then execute. prepare
 * validates the argument blocks, gets a connection and prepares the statement. executeQuerys binds
 * the panel name, runs the query and stores a [name, cursor] pair that getResultSet and getResults
 * expose. The connection, statement and result are held in fields between calls until
 * closeStatements frees them.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_VISIBLE_COLUMS_BY_PANEL_MTD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; from then on the connection is the caller's, and the pool helpers
	 * leave it alone.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcencom = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Upper-cased here because replaceLanguage substitutes it for LAN_i18N when the query is
		// prepared.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection (Connection conn) {
		// Null is ignored. Any pooled connection is freed first, while the flag is still false,
		// before the caller's connection replaces it.
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords () {
		// One entry for the single query; 0 agrees with setMaxRows(0), so no row limit applies.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
		// Only this query name is recognised, and it returns the cursor stored by the last
		// successful execute.
		if (strQueryName.equals("CENCMB_GET_VISIBLE_COLUMS_BY_PANEL_QRY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments from init, wrapping SQL failures as code -1.
	 */
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Drops the previous statement and pooled connection before new arguments are adopted.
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

	public Vector getResults () {
		return vResultSet;
	}

	public void closeStatements () throws SQLException {
		strError = new String();
		boolean 	bError = false;

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Set to null even if close threw, so a retry does not touch the closed statement.
		ps0 = null;
		// Raised when either the statement close or the return of the connection failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// One block per query is required; a different count is error 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Exact match on PANEL_NAME with no ORDER BY, so row order is left to the database.
		String sQueryToken0 = "SELECT " +
		                      "   ID_VISIBLE_COLUMNS, " +
		                      "   PANEL_NAME, " +
		                      "   COLUMN_NAME, " +
		                      "   COLUMN_TEXT " +
		                      "  FROM " +
		                      "   CENCMB_VISIBLE_COLUMNS " +
		                      "  WHERE " +
		                      "   PANEL_NAME = ?";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {
		// Returns the input unchanged for an empty pattern, because searching for "" would match
		// at the same index forever.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		// Each pass copies the text up to the match plus the replacement, then skips past the
		// match. For example, "X LAN_i18N" with "EN" becomes "X EN".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections () {
		boolean 	bOk = true;

		strError = new String();

		/* Connections are NOT set from outside */
		if (!bSetConnection) {
			try {
				// An already held connection is reused rather than taking another from the pool.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_VISIBLE_COLUMS_BY_PANEL_MTD");
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections () {
		boolean 	bOk = true;

		strError = new String();

		/* Connections are NOT set from outside */
		if (!bSetConnection) {
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_VISIBLE_COLUMS_BY_PANEL_MTD",conndbcencom);
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Nulled even after a failed free, so the next open requests a new connection.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys () throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

			/* Query CENCMB_GET_VISIBLE_COLUMS_BY_PANEL_QRY */
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must contain only the panel name; otherwise error 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// A non-String element fails the cast and is reported as error -2.
			ps0.setString(1, (String) vQueryArgument.get(0));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_VISIBLE_COLUMS_BY_PANEL_QRY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Only reached after executeQuery succeeds, so an error keeps the previous result.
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
