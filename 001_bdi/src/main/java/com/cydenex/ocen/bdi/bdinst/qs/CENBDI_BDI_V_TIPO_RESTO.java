/*
 * Runs one parameterized, read-only select by element type code and returns the open result set,
 * with its description column translated into the caller's language. init stores the argument
 * blocks and uppercased language. execute calls prepare, which checks the block count, obtains a
 * connection and builds the statement, then executeQuerys binds the value and stores a [name,
 * ResultSet] pair that getResultSet and getResults read. For a pooled connection, closeStatements
 * closes the statement and frees the connection; a connection given to setConnection is never
 * returned to the pool.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.util.Vector;

public class CENBDI_BDI_V_TIPO_RESTO implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection and never reset, after which openConnections
	 * and closeConnections leave the connection alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private java.sql.PreparedStatement ps0 = null;

	// connection-related variables
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. A pooled connection already held is handed back to the pool
	 * before the caller's connection replaces it, and a failure there goes unreported.
	 */
	public void setConnection(java.sql.Connection conn) {
		if (conn != null) {
			closeConnections();

			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Only the one query name is accepted; it returns the result set stored by the last successful
	 * execute, and before any execute vResultSet is null, so the call ends in a
	 * NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDI_V_TIPO_RESTO"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	public boolean execute ()  throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute (int nBrowseMode)  throws GcqsQuerySystemException {
		try {

			prepare (nBrowseMode);

			return (executeQuerys ());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	public boolean execute (String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException {
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Closes the previous statement and frees a pooled connection before taking the new arguments,
	 * so every run reopens both; by JDBC rules, closing that statement also closes the result set
	 * it produced earlier.
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {
		try {

			closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare (nBrowseMode);

			return (executeQuerys ());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public Vector getResults() {
		return vResultSet;
	}


	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (ps0 != null) ps0.close();

		}
		catch (java.sql.SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}

	/**
	 * vArguments must hold exactly one argument block, one per query; any other count fails with
	 * code 6 before a connection is opened.
	 */
	private void prepare(int nBrowseMode)  throws java.sql.SQLException, GcqsQuerySystemException {
		String sQueryToken0 = null;

		if (vArguments.size() == 1) {
			if (!openConnections()) {
				throw new java.sql.SQLException(strError);
			}

			// LAN_i18N sits inside a quoted SQL literal and is replaced by the language code, so
			// user language "es" gives CENBDT_TRASLATE_TEXT (DES_CARACTERISTICA, 'ES').
			sQueryToken0 = "select ID_TIPO_RESTO, CENBDT_TRASLATE_TEXT (DES_CARACTERISTICA, 'LAN_i18N') AS DES_CARACTERISTICA from CENBDE_TIPO_RESTO where COD_TIPO_ELEMENTO = ?";
			// quotes are doubled so the language code stays inside the SQL literal
			sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser.replace("'", "''"));
			ps0 = conndbcenbdi.prepareStatement (sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			ps0.setMaxRows(0);
		}
		else
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}


	/**
	 * Copies the text between matches and inserts the new pattern for each non-overlapping match,
	 * left to right; the search resumes in aInput, so inserted text is never rescanned. ("a X b
	 * X", "X", "ES") gives "a ES b ES". An empty pattern would match at the same index forever,
	 * hence the early return.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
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


	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();

		// If it has not the connection, it will get one
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_V_TIPO_RESTO");
				}

			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 * For a pooled connection the reference is dropped even when freeing fails, so that connection
	 * is not reused; with a caller-supplied connection nothing happens and true is returned.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();

		// If it has not the connection, it will free one
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_V_TIPO_RESTO", conndbcenbdi);
				}

			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenbdi = null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;

				// Query0
				vQueryArgument = (Vector)vArguments.get(0);

				if (vQueryArgument.size() == 1) {
					ps0.setString(1, (String)vQueryArgument.get(0));
				}
				else
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_BDI_V_TIPO_RESTO");
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query succeeds, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex) {
	 		throw new  GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
