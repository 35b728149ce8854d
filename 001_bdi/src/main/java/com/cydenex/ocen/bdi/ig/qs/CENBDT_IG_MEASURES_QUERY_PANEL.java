/*
 * Runs one fixed query with no parameters. It joins filter periods with their management rows,
 * orders them by calculation order and returns the open ResultSet under the name
 * CENBDT_IG_FILTER_PERIOD_QRY. A caller either hands in its own connection through setConnection,
 * or the class borrows one from the pool in prepare and gives it back in closeStatements. Call
 * init (or the three-argument execute), then execute, then read the result through getResultSet or
 * getResults while the statement is still open.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_MEASURES_QUERY_PANEL implements IExecutorMethod {
	private String errorText = null;
	private String methodName = null;
	private Vector arguments = null;
	private Vector resultSet = null;
	/**
	 * When true, the connection belongs to the caller, so openConnections and closeConnections
	 * leave it alone and never return it to the pool.
	 */
	private boolean connectionSet = false;
	private String userLanguage = null;
	private java.sql.PreparedStatement statement = null;
	private isf.db.Pool pool = null;
	private java.sql.Connection connection = null;

	public CENBDT_IG_MEASURES_QUERY_PANEL() {
		pool = isf.db.Pool.getInstance();
		connection = null;
	}

	public void init(String method, Vector argumentValues, long UserId, String UserName, long ProfileId, String lang, String PcName) {
		methodName = method;
		// The language is upper-cased for replaceLanguage in prepare; a null lang fails here with
		// a NullPointerException.
		userLanguage = lang.toUpperCase();
		arguments = argumentValues;
	}

	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees any pooled connection held before the switch; the boolean result is ignored,
			// so a failed release is not reported.
			closeConnections();
			connection = conn;
			connectionSet = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector maxNumberOfRecords = new Vector(1);
		maxNumberOfRecords.add(0, new Integer(0));
		return maxNumberOfRecords;
	}

	public ResultSet getResultSet(String queryName) throws NameNotFoundException {
		if (queryName.equals("CENBDT_IG_FILTER_PERIOD_QRY")) {
			// The result is a one-element Vector holding [query name, ResultSet]; before any
			// execute, resultSet is null and this throws a NullPointerException.
			return (ResultSet) ((Vector) resultSet.get(0)).get(1);
		} else
			throw new NameNotFoundException(13, queryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int browseMode) throws GcqsQuerySystemException {
		try {
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException {
		return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String method, Vector argumentsParam, int browseMode) throws GcqsQuerySystemException {
		try {
			// Closes the old statement and frees a pooled connection before the new prepare
			// borrows again; a failure here surfaces as code -1 and no query runs.
			closeStatements();
			methodName = method;
			arguments = argumentsParam;
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		return resultSet;
	}

	public void closeStatements() throws SQLException {
		errorText = new String();
		boolean boolCnxError = false;
		try {
			if (statement != null) statement.close();
		} catch (SQLException sqlex) {
			errorText = errorText + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			boolCnxError = true;
		}
		// The statement is cleared even when close failed, but the connection is only released
		// when the statement closed without error; either failure is rethrown with the collected
		// text.
		statement = null;
		if (!boolCnxError) {
			if (closeConnections()) return;
		}
		throw new SQLException(errorText);
	}

	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException {
		// The outer Vector needs exactly one argument block, one per query this class runs.
		if (arguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(errorText);
		String query;
		query = "SELECT FP.ID_FILTER_PERIOD," + "           FP.DESCRIPTION," + "           FP.COD_FOR_DATE_INI," + "           FP.COD_FOR_DATE_END," + "           FP.SHOW_DATE_INI," + "           FP.SHOW_DATE_END," + "           FP.IS_VISIBLE_SIE_DAY," + "           FP.IS_VISIBLE_SIE_MONTH," + "           FPM.ID_INFO_MANAGEMENT," + "           FPM.CALC_ORDER," + "           FPM.ID_FILTER_PERIOD_MANAG," + "  FP.IS_WEEK," + "  FPM.VALUE_WEIGHT," + "  FP.INIT_WEEK," + " FPM.STR_MASK_PERIOD" + "      FROM CENBDT_FILTER_PERIOD_MANAGE FPM," + "             CENBDT_FILTER_PERIOD FP" + "     WHERE FPM.ID_FILTER_PERIOD = FP.ID_FILTER_PERIOD" + "  ORDER BY FPM.CALC_ORDER ASC";
		query = replaceLanguage(query, "LAN_i18N", userLanguage);
		statement = connection.prepareStatement(query, browseMode, ResultSet.CONCUR_READ_ONLY);
		// A max-rows value of 0 means no row limit in JDBC.
		statement.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping match left to right; for example "a_X_b_X" with "X" to "EN"
	 * becomes "a_EN_b_EN". An empty pattern returns early, because indexOf("") would match at
	 * startIdx forever.
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern) {
		if (oldPattern.equals("")) {
			return input;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0, oldIndex = 0;
		while ((oldIndex = input.indexOf(oldPattern, startIdx)) >= 0) {
			result.append(input.substring(startIdx, oldIndex));
			result.append(newPattern);
			startIdx = oldIndex + oldPattern.length();
		}
		result.append(input.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections() {
		boolean boolOK = true;
		errorText = new String();
		if (!connectionSet) {
			try {
				// Borrows only when no connection is held, so a repeated prepare reuses the same
				// one; pool errors go into errorText and return false.
				if (connection == null) connection = pool.getConnection("dbcenbdi", "CENBDT_IG_MEASURES_QUERY_PANEL");
			} catch (Exception e) {
				errorText = errorText + "Msg=" + e.getMessage() + "\r\n";
				boolOK = false;
			}
		}
		return boolOK;
	}

	private boolean closeConnections() {
		boolean boolOK = true;
		errorText = new String();
		if (!connectionSet) {
			try {
				if (connection != null) pool.freeConnection("dbcenbdi", "CENBDT_IG_MEASURES_QUERY_PANEL", connection);
			} catch (Exception e) {
				errorText = errorText + "Msg=" + e.getMessage() + "\r\n";
				boolOK = false;
			}
			// The field is cleared even if freeing failed, so a later call borrows a fresh
			// connection.
			connection = null;
		}
		return boolOK;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector queryArgument;
			Vector queryResult;
			Vector resultSetAux = new Vector(1);
			queryArgument = (Vector) arguments.get(0);
			// The single block must be empty, since the query has no placeholders.
			if (queryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			queryResult = new Vector(2);
			queryResult.add(0, "CENBDT_IG_FILTER_PERIOD_QRY");
			// The ResultSet is stored open and is usable only until closeStatements closes its
			// statement.
			queryResult.add(1, statement.executeQuery());
			resultSetAux.add(0, queryResult);
			resultSet = resultSetAux;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Any other runtime failure, such as a ClassCastException from a block that is not a
			// Vector, becomes code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		return true;
	}
}
