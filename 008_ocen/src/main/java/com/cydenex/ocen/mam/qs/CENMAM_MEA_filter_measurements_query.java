/*
 * Runs one fixed Oracle query that lists measurement rows for a set of measure ids, merging each
 * reading from the regular, constant and formula measurement tables, with optional date-range,
 * validation-code and consolidated filters. The caller supplies a vector holding one nine-value
 * argument block, through init or the execute overloads that take a method name. prepare validates
 * that block, fills the SQL template and prepares the statement, then executeQuerys runs it and
 * stores the ResultSet under the query name for getResultSet and getResults. Connections come from
 * the "dbcenmam" pool unless setConnection supplied one, and closeStatements closes the statement
 * and releases a pooled connection.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_MEA_filter_measurements_query implements IExecutorMethod{

	/**
	 * Collects error messages from opening or closing, and becomes the text of the SQLException
	 * thrown afterwards.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once the caller has handed over a connection; from then on openConnections and
	 * closeConnections leave the pool alone and the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenmam = null;
	/**
	 * Only stores the method name and arguments; no connection is opened until execute runs.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any pooled connection is released before the caller's one
	 * replaces it, so it is not held.
	 */
	public void setConnection(java.sql.Connection conn){
		if (conn != null) {
			closeConnections();
			conndbcenmam = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns a single 0, which matches the setMaxRows(0) applied in prepare.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Reads the pair stored by executeQuerys, so execute must have run first; any other name fails
	 * with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		if (strQueryName.equals("CENMAM_MEA_FILTER_MEASUREMENTS_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * A SQLException from prepare, including a missing template argument, is rethrown as
	 * GcqsQuerySystemException code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * The previous statement is closed and a pooled connection released before the new arguments
	 * are prepared; prepare then opens a connection again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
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

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * Closing the statement also closes the ResultSet handed out earlier, so results stay readable
	 * only until this call.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (preparedStatement != null)
				preparedStatement.close(); 
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true; 
		}
		preparedStatement = null;

		// Throws with the collected message when the statement could not be closed or the pooled
		// connection could not be freed.
		if (bError || !closeConnections()) throw new SQLException(strError); 
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted, because this executor runs a single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		// Arguments: measure ids, then (date from, flag), (date to, flag), (validation code, flag), (consolidated, flag)
		Vector vQueryArgument;
		vQueryArgument = (Vector) vArguments.get(0);
		// The block must hold nine values laid out as in the comment above; the ids array sits at
		// index 0.
		if (vQueryArgument.size() != 9)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		boolean bArrayExpected = false;

		try {
			// Outer joins keep each listed measure even without readings, and the NVL columns take
			// the value from the regular table, then constant, then formula (VALIDATION_CODE
			// checks formula before constant). Each filter reads "value OR 0 = flag" per source
			// table, ORed together, so a flag of "0" makes 0 = 0 true and switches that filter
			// off, while any other flag lets the comparison decide.
			PatternTemplateSQL patternTemplate = new PatternTemplateSQL(
			"SELECT   " +
			"\t CENMAM_MEASURES.ID_MEASURE ,   " +
			"\t CENMAM_MEASUREMENTS.ID_MEASUREMENT ,   " +
			"\t CENMAM_MEASUREMENTS_CONST.ID_MEASUREMENT_CONST , \t   " +
			"\t CENMAM_MEASUREMENTS_FORMULA.ID_MEASUREMENT_FORM ,   " +
			"\t CENMAM_MEASURES.DESCRIPTION ,   " +
			"\t NVL ( CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS ,   " +
			"\t \t NVL ( CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS , CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS )   " +
			"\t ) AS MEASUREMENT_DATE ,   " +
			"\t NVL ( CENMAM_MEASUREMENTS.VALUE ,   " +
			"\t NVL ( CENMAM_MEASUREMENTS_CONST.VALUE , CENMAM_MEASUREMENTS_FORMULA.VALUE )   " +
			"\t ) AS VALUE ,   " +
			"\t NVL ( CENMAM_MEASUREMENTS.CORRECTED_VALUE , CENMAM_MEASUREMENTS_FORMULA.CORRECTED_VALUE ) AS CORRECTED_VALUE ,   " +
			"\t NVL ( CENMAM_MEASUREMENTS.VALIDATION_CODE ,   " +
			"\t \t NVL ( CENMAM_MEASUREMENTS_FORMULA.VALIDATION_CODE , CENMAM_MEASUREMENTS_CONST.VALIDATION_CODE )    ) AS VALIDATION_CODE ,   " +
			"\t CENMAM_MEASUREMENTS.MAXIMUN_VALUE ,   " +
			"\t CENMAM_MEASUREMENTS.MINIMUM_VALUE ,   " +
			"\t NVL ( CENMAM_MEASUREMENTS.SAMPLES , CENMAM_MEASUREMENTS_FORMULA.SAMPLES ) AS SAMPLES ,   " +
			"\t NVL ( CENMAM_MEASUREMENTS.DES_COMMENT ,   " +
			"\t \t NVL ( CENMAM_MEASUREMENTS_CONST.DES_COMMENT , CENMAM_MEASUREMENTS_FORMULA.DES_COMMENT ) ) AS DES_COMMENT ,   " +
			"\t NVL ( CENMAM_MEASUREMENTS.CONSOLIDATED ,   " +
			"\t \t NVL ( CENMAM_MEASUREMENTS_CONST.CONSOLIDATED , CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED )   " +
			"\t ) AS CONSOLIDATED ,   " +
			"\t NVL ( CENMAM_MEASUREMENTS.OPTIMIST_LOCK ,   " +
			"\t \t NVL ( CENMAM_MEASUREMENTS_CONST.OPTIMIST_LOCK , CENMAM_MEASUREMENTS_FORMULA.OPTIMIST_LOCK )   " +
			"\t ) AS OPTIMIST_LOCK ,   " +
			"\tCENMAM_MEASURES.PERIODICITY_UNITS   " +
			"FROM   " +
			"\tCENMAM_MEASURES ,   " +
			"\tCENMAM_MEASURES_BDM ,   " +
			"\tCENMAM_MEASUREMENTS ,   " +
			"\tCENMAM_MEASUREMENTS_CONST ,   " +
			"\tCENMAM_MEASURES_FORMULA ,   " +
			"\tCENMAM_MEASUREMENTS_FORMULA   " +
			"WHERE   " +
			"\t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   " +
			"\t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_BDM.ID_MEASURE ( + ) AND   " +
			"\t CENMAM_MEASURES_BDM.ID_MEASURE_BDM = CENMAM_MEASUREMENTS.ID_MEASURE_BDM ( + ) AND   " +
			"\t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASUREMENTS_CONST.ID_MEASURE ( + ) AND   " +
			"\t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE ( + ) AND   " +
			"\t CENMAM_MEASURES_FORMULA.ID_M_FORMULA = CENMAM_MEASUREMENTS_FORMULA.ID_M_FORMULA ( + ) AND   " +
			"\t ( ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) >= ? OR 0 = ? ) OR \t /*Filters*/   " +
			"\t ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) >= ? OR 0 = ? ) OR   " +
			"\t ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) >= ? OR 0 = ? ) ) AND   " +
			"\t ( ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) <= ? OR 0 = ? ) OR \t /*Filters*/   " +
			"\t ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) <= ? OR 0 = ? ) OR   " +
			"\t ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) <= ? OR 0 = ? ) ) AND   " +
			"\t ( ( CENMAM_MEASUREMENTS.VALIDATION_CODE = ? OR 0 = ? ) OR \t /*Filters*/\t   " +
			"\t ( CENMAM_MEASUREMENTS_FORMULA.VALIDATION_CODE = ? OR 0 = ? ) ) AND   " +
			"\t ( ( CENMAM_MEASUREMENTS.CONSOLIDATED = ? OR 0 = ? ) OR \t /*Filters*/   " +
			"\t ( CENMAM_MEASUREMENTS_CONST.CONSOLIDATED = ? OR 0 = ? ) OR\t   " +
			"\t ( CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED = ? OR 0 = ? ) )");
			// Marks that a ClassCastException here means the ids were not a String array,
			// selecting code 11 below.
			bArrayExpected = true;
			if (((String []) vQueryArgument.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			// Fills the IN ( ? ) list; an empty array is rejected before this with code 19.
			patternTemplate.setArgumentArray(0, (String []) vQueryArgument.get(0), 1);

			bArrayExpected = false;
			// Placeholders 1 to 6 repeat the from-date and its flag once for each of the three
			// measurement tables.
			patternTemplate.setArgument (1, toDateExpression((String) vQueryArgument.get(1)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (2, (String) vQueryArgument.get(2), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (3, toDateExpression((String) vQueryArgument.get(1)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (4, (String) vQueryArgument.get(2), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (5, toDateExpression((String) vQueryArgument.get(1)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (6, (String) vQueryArgument.get(2), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (7, toDateExpression((String) vQueryArgument.get(3)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (8, (String) vQueryArgument.get(4), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (9, toDateExpression((String) vQueryArgument.get(3)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (10, (String) vQueryArgument.get(4), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (11, toDateExpression((String) vQueryArgument.get(3)), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (12, (String) vQueryArgument.get(4), 1);
			bArrayExpected = false;
			// The validation code is passed with mode 0 while every other value uses mode 1; only
			// the regular and formula tables are filtered on it.
			patternTemplate.setArgument (13, (String) vQueryArgument.get(5), 0);
			bArrayExpected = false;
			patternTemplate.setArgument (14, (String) vQueryArgument.get(6), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (15, (String) vQueryArgument.get(5), 0);
			bArrayExpected = false;
			patternTemplate.setArgument (16, (String) vQueryArgument.get(6), 1);
			bArrayExpected = false;
			// Placeholders 17 to 22 repeat the consolidated value and its flag for the three
			// tables.
			patternTemplate.setArgument (17, (String) vQueryArgument.get(7), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (18, (String) vQueryArgument.get(8), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (19, (String) vQueryArgument.get(7), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (20, (String) vQueryArgument.get(8), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (21, (String) vQueryArgument.get(7), 1);
			bArrayExpected = false;
			patternTemplate.setArgument (22, (String) vQueryArgument.get(8), 1);

			try {
				// No parameters are bound on the statement afterwards, so the completed form must
				// already carry every value.
				preparedStatement = conndbcenmam.prepareStatement(patternTemplate.getCompleteForm());
				// In JDBC a limit of 0 means no row limit.
				preparedStatement.setMaxRows(0);
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		} catch (ClassCastException ex) {
			// Code 11 means the ids were not an array and code 12 means a scalar argument was not
			// a String.
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}

	/**
	 * A null date becomes NULL; a comparison with NULL is never true in SQL, so such a row passes
	 * only through a flag of "0". Single quotes are doubled, so "a'b" yields TO_DATE('a''b', ...).
	 */
	private static String toDateExpression(String strDate) {
		return (strDate == null) ? "NULL" : "TO_DATE('" + strDate.replace("'", "''") + "', 'YYYY-MM-DD HH24:MI:SS.?')";
	}

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is used as is; a pooled one is fetched only when none is
		// held yet.
		if (!bSetConnection) {
			try {
				if (conndbcenmam == null)
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MEA_filter_measurements_query");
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
		// A caller-supplied connection is neither freed nor cleared here.
		if (!bSetConnection) {
			try {
				if (conndbcenmam != null)
					refPool.freeConnection("dbcenmam", "CENMAM_MEA_filter_measurements_query", conndbcenmam);
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections fetches a fresh
			// connection.
			conndbcenmam = null;
		}
		return bOk;
	}

	/**
	 * Wraps the ResultSet as a list of one [name, ResultSet] pair; SQL errors map to code -1 and
	 * others to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAM_MEA_FILTER_MEASUREMENTS_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after executeQuery succeeds, so a failed run leaves the earlier
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
