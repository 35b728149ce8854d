/*
 * Reports whether a document row in CENBDT_DOCUMENTOS, selected by ID_DOCUM, carries an
 * attachment, returning a ResultSet whose TIENE_ADJUNTO column is 1 or 0. init stores the
 * arguments and upper-cases the caller's language. prepare checks the block count, gets a
 * connection and passes the SQL through replaceLanguage, which substitutes the LAN_i18N token,
 * before preparing it. executeQuerys parses the single argument string as a number, binds it as
 * the id and stores the [name, ResultSet] pair. Connection ownership and closing follow the same
 * rules as the other executors: only pooled connections are released, and closing the statement
 * closes the ResultSet.
 */
package com.cydenex.ocen.bdi.docum.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_DOC_TIENE_ADJUNTO implements IExecutorMethod {
	// Errors
	private String strError = null;
	// Method to be executed
	private String strMethodName = null;
	// Input parameters
	private Vector vArguments = null;
	// Output values
	private Vector vResultSet = null;
	// Connections and queries
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init, so "es" becomes "ES". It is the text that replaces LAN_i18N in the
	 * query.
	 */
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// strLanguage must be non-null because toUpperCase is called on it.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * After this, the class never closes or returns the connection; the caller owns it.
	 */
	public void setConnection(Connection conn) {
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
	 * Valid only after a successful execute has filled vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENBDI_DOC_TIENE_ADJUNTO"))
			return (ResultSet) (((Vector) vResultSet.get(0)).get(1));
		throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(1003);
	}


	/**
	 * Uses the block stored by init and does not close an earlier statement first.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}


	/**
	 * Closing first releases the previous statement, its ResultSet and any pooled connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return (executeQuerys());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}



	public Vector getResults() {
		return (vResultSet);
	}

	/**
	 * An SQLException thrown here is wrapped with code -1 by the argument-taking execute.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	/**
	 * NVL turns the length of a NULL column into 0, so TIENE_ADJUNTO is 1 only when both DOC_BYTES
	 * and NOMBRE_FICHERO are non-empty. For example, bytes with no file name give 0. An id with no
	 * row gives an empty result rather than a 0.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Check arguments blocks
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		// Get connections
		if (!openConnections())
			throw new SQLException(strError);
		// Prepared statement
		String sQuery =
		"SELECT " +
		"   DECODE ( NVL(LENGTH(DOC_BYTES),0) , 0, 0, " +
		"   DECODE ( NVL(LENGTH(NOMBRE_FICHERO),0), 0, 0, 1 )) AS TIENE_ADJUNTO " +
		"/*, DOC_BYTES, NOMBRE_FICHERO*/ " +
		"  FROM CENBDT_DOCUMENTOS " +
		"  WHERE ID_DOCUM = ?";

		// Done before prepareStatement, so the driver sees the final SQL text.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	/**
	 * Replaces each non-overlapping occurrence from left to right; ("A_X_A", "A", "ZZ") gives
	 * "ZZ_X_ZZ". An empty pattern returns the input unchanged, which avoids an endless loop, since
	 * indexOf of "" matches at every position.
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
		if ( aOldPattern.equals("")  ) {
			return aInput;
		}
		//use a StringBuffer in place of String
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld   = 0;
		// Searching resumes after the match, so inserted text is never rescanned; replacing "a"
		// with "aa" in "a" gives "aa" once.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx))>=0){
			//grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			//add aNewPattern to take place of aOldPattern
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
	 * Borrows only when no connection is held yet; a failure is recorded in strError and returned
	 * as false.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try
			   {
				if (conndbcenbdi == null)
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_DOC_TIENE_ADJUNTO");

			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return (bOk);
	}

	/**
	 * The reference is cleared only for pooled connections; an injected one is kept.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_DOC_TIENE_ADJUNTO", conndbcenbdi );
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return (bOk);
	}


	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly the document id; any other count fails with code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id is parsed through Double, so "42" and "42.0" both bind 42, and "42.9" is
			// truncated to 42. A non-numeric string throws NumberFormatException, reported with
			// code -2.
			ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_DOC_TIENE_ADJUNTO");
			// The statement returns one row per document matching the id.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Stored only on success, so getResultSet keeps returning the previous result after a
			// failed run.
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
