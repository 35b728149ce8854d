/*
 * Runs one Oracle query that lists the ID_OFER_CUADRO values of an offer, with two description
 * columns translated into the user's language, and hands the open ResultSet to the query
 * framework. init records the language, which prepare splices into the SQL through replaceLanguage
 * before preparing. executeQuerys binds the single offer id and stores one [name, ResultSet] pair
 * in vResultSet. Connections come from the pool unless setConnection supplies one, and
 * closeStatements must follow reading to close the statement and return a pooled connection.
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

public class CENMAN_WEB_cuadroPrecioContratista implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Upper-cased, quote-escaped language code that prepare writes into the SQL text; it is set
	 * only by init.
	 */
	private String strLanguageUser = null;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public CENMAN_WEB_cuadroPrecioContratista() {
	}

	/**
	 * init must run before any execute, since the argument-taking execute leaves the language
	 * untouched; a null strLanguage throws NullPointerException at toUpperCase.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry) {
		strMethodName = strMethod;
		// The language is inlined into a SQL string literal, so quotes are
		// escaped.
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Runs before the flag flips, so a pooled connection is still given back.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		// List with maximum number of records for each query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		// Valid only after a successful execute; any other name raises code 13.
		if (strQueryName.equals("CENMAN_WEB_CUADRO_PRECIO_CONTRATISTA"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Prepare statements.
			prepare(nBrowseMode);

			// Execute querys.
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
			// Returns the previous connection to the pool and closes the earlier statement, along
			// with its ResultSet, before the new arguments are used.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare statements.
			prepare(nBrowseMode);

			// Execute querys.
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
			if (statement != null)
				statement.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		statement = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {
		// Validate the number of parameters.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");

		String strQuery;

		if (!openConnections())
			throw new SQLException(strError);

		// Prepare query.
		strQuery = "SELECT ID_OFER_CUADRO ,"
				+ "   (CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_RP_OFER_CUADRO.TIPO_HORA, 'LAN_i18N')) AS DESC_HORA ,"
				+ "   (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_RP_OFER_CUADRO.COD_CATEGORIA, 'LAN_i18N')) AS DESC_CATEGORIA"
				+ "   FROM CENMAN_RP_OFER_CUADRO" + "   WHERE ID_OFERTA =?";

		// Every 'LAN_i18N' literal becomes the stored language, so after init with "es" both
		// CENBDT_TRASLATE_VIEWID calls receive 'ES'. The language is inlined, so only ID_OFERTA
		// remains a bind placeholder.
		strQuery = replaceLanguage(strQuery, "LAN_i18N", strLanguageUser);

		// A statement left from an earlier execute without arguments is closed here before being
		// replaced.
		if (statement != null)
			statement.close();
		statement = conndbcenman.prepareStatement(strQuery, nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	/**
	 * Replaces each non-overlapping match from left to right. The scan resumes in the input after
	 * each match, so inserted text is never rescanned: ("xAyA", "A", "BB") gives "xBByBB". The
	 * empty-pattern guard matters because indexOf of an empty string always matches at startIdx,
	 * which would then never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
			String aNewPattern) {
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

		if (!bSetConnection) {
			try {
				if (conndbcenman == null) {
					// Taken from the pool only when no connection is held yet, so repeated
					// execute() calls reuse one.
					conndbcenman = refPool.getConnection("dbcenman",
							"CENMAN_WEB_cuadroPrecioContratista");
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

		if (!bSetConnection) {
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman",
							"CENMAN_WEB_cuadroPrecioContratista", conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Dropped even if freeConnection threw, so the next open starts fresh.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// List of result sets, each result set is a pair
			// <queryName, RS object>.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// First query.
			// The corresponding parameter passed in is a List of parameters.
			vQueryArgument = ((Vector) vArguments.get(0));
			// Exactly one value, the offer id, is expected; any other count fails with code 1.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L,
						"Invalid number of arguments");
			// Parsed via Double and truncated, so "15" and "15.8" both bind 15; non-numeric text
			// ends as code -2.
			statement.setLong(1, (new Double((String) vQueryArgument.get(0)))
					.longValue());

			// The first element of pair is the query name, second is the RS
			// object.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_WEB_CUADRO_PRECIO_CONTRATISTA");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Set only after the query ran, so a failure keeps the prior results.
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
