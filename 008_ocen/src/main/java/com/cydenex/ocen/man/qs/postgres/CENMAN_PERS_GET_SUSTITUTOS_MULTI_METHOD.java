/*
 * Runs one fixed PostgreSQL query that lists the substitutes of a set of personnel IDs. It joins
 * each CENMAN_PERSONAL_SUST row to the substitute's CENMAN_PERSONAL row, so every result row
 * carries the substitute's data plus the ID_PERSONAL it stands in for. A caller sets method and
 * arguments through init or the argument-taking execute. execute runs prepare, which opens a
 * connection and builds the statement, then executeQuerys, which runs it and keeps the open
 * ResultSet for getResultSet and getResults. The connection comes from the pool unless
 * setConnection supplied one, and closeStatements closes the statement and hands a pooled
 * connection back.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_PERS_GET_SUSTITUTOS_MULTI_METHOD implements IExecutorMethod {
	/**
	 * Collects error text from the statement and connection helpers; each helper resets it first,
	 * and prepare and closeStatements turn it into a SQLException.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once setConnection supplied a connection; from then on that connection belongs to the
	 * caller, so openConnections never fetches one and closeConnections never frees it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// strLanguage must not be null or toUpperCase throws; the upper-cased value is what
		// replaceLanguage writes into the query.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Hands back any pooled connection while bSetConnection is still false, so
			// closeConnections still acts on it before the supplied one replaces it.
			closeConnections();

			conndbcenman = conn;

			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// A limit of 0, in line with setMaxRows(0) in prepare, which JDBC reads as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		if (strQueryName.equals("CENMAN_PERS_GET_SUSTITUTOS_MULTI_QUERY")) {
			// Valid only after a successful execute, since vResultSet stays null until then; the
			// ResultSet is element 1 of the single name and ResultSet pair built by executeQuerys.
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException {
		// 1003 is ResultSet.TYPE_FORWARD_ONLY, the default browse mode used when the caller gives
		// none.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws isf.util.GcqsQuerySystemException {
		try {
			// Closing first discards the previous statement, and with it its ResultSet, and frees
			// a pooled connection that prepare then reopens.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (isf.util.GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement != null) {
				preparedStatement.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
					+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;
		// On a statement close failure the && short-circuits, so closeConnections, which would
		// reset strError, is not reached and the statement's message goes into the SQLException.
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {
		Vector vQueryArgument = null;

		// The arguments must be exactly one block whose only element is a non-empty String[] of
		// IDs; a block holding {"4", "9"} gives two values for the IN list.
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		String sQuery = "SELECT ID_PERSONAL_SUSTITUTO, COD_PERSONAL, NOMBRE, COD_CATEGORIA,"
				+ " COD_CONTRATISTA, COD_SERVICIO, COD_EQUIP_TBJO, OBSERVACIONES,"
				+ "    ID_TIPO_TBJO, FLG_SUPERVISOR, FLG_JEFE_TALLER, FLG_JEFE_TRAB_RESP, FLG_EMPRESA_EXT, "
				+ "CENMAN_PERSONAL_SUST.ID_PERSONAL" + "   FROM CENMAN_PERSONAL_SUST, CENMAN_PERSONAL"
				+ "   WHERE CENMAN_PERSONAL_SUST.ID_PERSONAL in (? )"
				+ "    AND CENMAN_PERSONAL_SUST.ID_PERSONAL_SUSTITUTO = CENMAN_PERSONAL.ID_PERSONAL";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		vQueryArgument = (Vector) vArguments.get(0);

		if (vQueryArgument.size() != 1)
			throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");

		// Set to true just before the String[] casts, so a ClassCastException there is reported as
		// code 11, "An array value was expected", and one raised earlier as code 12.
		boolean bArrayExpected = false;
		try {
			isf.domain.gcqs.PatternTemplateSQL ptSQL = new isf.domain.gcqs.PatternTemplateSQL(sQuery);

			// The single argument is expanded into the IN list
			bArrayExpected = true;
			// An empty array is rejected with code 19 before expansion, because an empty IN list
			// is not valid SQL.
			if (((String[]) ((String[]) vQueryArgument.get(0))).length == 0) {
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			} else {
				ptSQL.setArgumentArray(0, (String[]) ((String[]) vQueryArgument.get(0)), 1);
			}

			try {
				preparedStatement = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
				preparedStatement.setMaxRows(0);
			} catch (isf.util.NotEnoughArgumentsException neaex) {
				// Turned into a SQLException so that execute reports a missing template argument
				// as code -1.
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			throw new isf.util.GcqsQuerySystemException((bArrayExpected) ? 11 : 12,
					((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
		}
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Needed to end the loop: indexOf with an empty pattern always matches at startIdx, so
		// startIdx would never move.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are taken left to right without overlap because startIdx jumps past each one;
		// replacing "aa" with "b" in "aaa" gives "ba".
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
				// A connection already held is reused, so repeated execute calls without
				// closeStatements keep the same pooled connection.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_PERS_GET_SUSTITUTOS_MULTI_METHOD");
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
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_PERS_GET_SUSTITUTOS_MULTI_METHOD", conndbcenman);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a fresh connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_PERS_GET_SUSTITUTOS_MULTI_QUERY");
			// Nothing is bound here; the statement runs exactly as ptSQL.getCompleteForm()
			// produced it.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		} catch (Exception ex) {
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
