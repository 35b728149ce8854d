/*
 * Runs one read-only query that lists the rows of CENBDT_V_TIPO_ENTIDAD from the dbcenbdi database
 * and exposes it under the name CENBDI_QRY_WF_ENTITIES_TYPE. init stores the language and argument
 * blocks, and an optional setConnection hands over a caller-owned Connection. execute then
 * prepares the statement, checks that the one argument block is empty and stores a single
 * name/ResultSet pair. When no connection is supplied, one is borrowed from the pool in prepare
 * and returned in closeStatements.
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

public class CENBDI_MET_WF_ENTITIES_TYPE implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the pool is no longer used: opening and closing keep the caller's connection
	 * untouched.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public CENBDI_MET_WF_ENTITIES_TYPE() {

	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {

		this.strMethodName = strMethod;
		// Uppercased for replaceLanguage; strLanguage must not be null.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Gives back a pooled connection held from an earlier run before adopting the
			// caller's.
			this.closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// A single zero, matching the single query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;

	}

	/**
	 * Valid only after execute has stored results, since vResultSet is null before that; any other
	 * name yields NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		if (strQueryName.equals("CENBDI_QRY_WF_ENTITIES_TYPE")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw (new NameNotFoundException((long) 13, strQueryName));
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);

	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {

			// Goes straight to prepare without closeStatements; openConnections keeps a connection
			// still held from an earlier run because it borrows only when the field is null.
			this.prepare(nBrowseMode);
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
		return this.execute(strMethod, vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement, which under JDBC also closes its ResultSet, and
			// releases a pooled connection before preparing again.
			this.closeStatements();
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

		// A close failure short-circuits past closeConnections and throws the collected text;
		// otherwise a failed release throws the message that closeConnections recorded.
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		String sQueryToken0;

		// Exactly one argument block is expected; another count fails with code 6 before any
		// connection is opened.
		if (vArguments.size() != 1) {
			throw (new GcqsQuerySystemException((long) 6,
					"Arguments blocks and number queries do not match"));
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		sQueryToken0 = "SELECT * FROM CENBDT_V_TIPO_ENTIDAD";
		// The SQL has no LAN_i18N token, so the language substitution leaves it as written.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",
				strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
		// With an empty pattern, indexOf would keep matching at startIdx without moving, so the
		// input is returned as is.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Example: input X_LAN_i18N with pattern LAN_i18N and EN becomes X_EN.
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
		if (bSetConnection == false) {

			try {
				// Borrows only when nothing is held; exceptions are recorded in strError and
				// reported as false.
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi",
							"CENBDI_MET_WF_ENTITIES_TYPE");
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
					refPool.freeConnection("dbcenbdi",
							"CENBDI_MET_WF_ENTITIES_TYPE", conndbcenbdi);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even if freeConnection failed, so a later prepare borrows again.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			vQueryArgument = (Vector) vArguments.get(0);
			// The query has no parameters, so its block must be empty; otherwise it fails with
			// code 1.
			if (vQueryArgument.size() != 0) {
				throw new GcqsQuerySystemException((long) 1,
						"Invalid number of arguments");
			}
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_QRY_WF_ENTITIES_TYPE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only when the query ran; on failure the previous value remains.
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
