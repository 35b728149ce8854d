/*
 * Selects, in one Oracle query, the active measures with formula data whose next calculation is
 * due at a reference time, ordered by CALCULATE_ORDER. A caller passes the method name, a vector
 * holding one argument block and the language through init, or through the three-argument execute,
 * and then calls execute. prepare checks the block count, takes a connection and prepares the
 * statement, and executeQuerys binds the seven block values to the 57 placeholders and stores the
 * result. The result is read through getResultSet or getResults. closeStatements closes the
 * statement, which also closes that result set, and returns a pooled connection; ps0,
 * conndbcenmam, vResultSet and strError carry state between these calls.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAM_MeaObtainFormulaIdsAcq_Query implements IExecutorMethod {
	/**
	 * Property strError
	 */
	private String strError = null;

	/**
	 * Property strMethodName
	 */
	private String strMethodName = null;

	/**
	 * Property vArguments
	 */
	private Vector vArguments = null;

	/**
	 * Property vResultSet
	 */
	private Vector vResultSet = null;

	/**
	 * Property bSetConnection
	 */
	private boolean bSetConnection = false;

	/**
	 * Property strLanguageUser
	 */
	private String strLanguageUser = null;

	/**
	 * Property ps0
	 */
	private PreparedStatement ps0 = null;

	/**
	 * Property refPool
	 */
	private Pool refPool = Pool.getInstance();

	/**
	 * Property conndbcenmam
	 */
	private Connection conndbcenmam = null;

	/**
	 * Only records state; no connection is taken until execute, and strLanguage must be non-null
	 * because it is upper-cased here.
	 */
	public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, final String strUserName, final long lProfileId,
			final String strLanguage, final String strCountry) {
		strMethodName = strMethod;
		// The upper-cased value is what prepare substitutes for LAN_i18N through replaceLanguage.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Uses an external connection instead of one taken from the pool.
	 * 
	 * @param conn
	 *            connection to use; ignored when null
	 */
	public void setConnection(final Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection is still false on the first call, so a connection already
			// taken from the pool is returned before the external one replaces it; setting the
			// flag first would keep that pooled connection out of the pool. Once the flag is set,
			// openConnections and closeConnections leave conndbcenmam alone, so the caller owns
			// and closes it.
			closeConnections();
			conndbcenmam = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		// Reports a single limit of 0, matching setMaxRows(0) in prepare, which JDBC treats as no
		// row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only CENMAM_MEA_OBTAIN_FORMULA_IDS_ACQ_QUERY is known; any other name throws
	 * NameNotFoundException with code 13. The ResultSet comes from index 1 of the first block
	 * stored by executeQuerys, so a successful execute must come first, as vResultSet is null
	 * until then.
	 */
	public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAM_MEA_OBTAIN_FORMULA_IDS_ACQ_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Defaults to a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException {
		// Uses the state set by init; SQLException from prepare is wrapped with code -1, while
		// argument errors keep their own codes, 6 from prepare and 1 from executeQuerys.
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (final GcqsQuerySystemException ex) {
			throw ex;
		} catch (final SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(final String strMethod, final Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closes the previous statement and returns a pooled connection before the new
			// arguments are stored, and prepare then takes a fresh one; if closing fails, the
			// error is wrapped with code -1 and the query is not run.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		} catch (final GcqsQuerySystemException ex) {
			throw ex;
		} catch (final SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults() {
		// A vector with one element, itself a vector of the query name and its ResultSet, or null
		// before any execute.
		return vResultSet;
	}

	/**
	 * Closes the prepared statement and releases the pooled connection.
	 * 
	 * @throws SQLException
	 *             if either step fails
	 */
	public void closeStatements() throws SQLException {
		strError = new String();

		boolean bError = false;

		try {
			// Failures while closing ps0 are collected in strError, and ps0 is cleared either way.
			if (ps0 != null) {
				ps0.close();
			}
		} catch (final SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// By short-circuit evaluation closeConnections runs only when the statement closed without
		// error; otherwise the exception carries the statement error. closeConnections resets
		// strError, so when it fails the message holds only the pool error.
		if (bError || (!closeConnections())) {
			throw new SQLException(strError);
		}
	}

	/**
	 * Opens the connection if needed and prepares the query statement.
	 */
	private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is accepted; any other count fails with code 6 before a
		// connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			// The pool failure reason that openConnections left in strError becomes the exception
			// message.
			throw new SQLException(strError);
		}

		// UNION and MINUS have equal precedence in Oracle and are applied left to right, so the
		// MINUS block removes rows from both earlier blocks, and UNION also drops duplicate rows.
		// All three blocks must keep the same fifteen columns in the same order for rows to match;
		// the outer select leaves out CALCULATE_ORDER but still sorts by it.
		String sQueryToken0 = "" + 
"SELECT " + 
"   ID_MEASURE, " + 
"   FLG_AVERAGE, " + 
"   ID_M_FORMULA, " + 
"   CONST_ADD_VALUE, " + 
"   CONST_MUL_VALUE, " + 
"   ID_FC, " + 
"   LIMIT_DOWN, " + 
"   LIMIT_UP, " + 
"   PERIODICITY_UNITS, " + 
"   PERIODICITY, " + 
"   LAST_DATE_MEASURE_TS, " + 
"   FLG_DEP_FC, " + 
"   ID_VALIDATION, " + 
"   FLG_DEP_FV " + 
"  FROM " + 
"   (SELECT " + 
"   CENMAM_MEASURES.ID_MEASURE, " + 
"   CENMAM_MEASURES_FORMULA.FLG_AVERAGE, " + 
"   CENMAM_MEASURES_FORMULA.ID_M_FORMULA, " + 
"   CENMAM_MEASURES.CONST_ADD_VALUE, " + 
"   CENMAM_MEASURES.CONST_MUL_VALUE, " + 
"   NVL ( CENMAM_MEASURES.ID_FC , 0 ) AS ID_FC, " + 
"   CENMAM_MEASURES.LIMIT_DOWN, " + 
"   CENMAM_MEASURES.LIMIT_UP, " + 
"   CENMAM_MEASURES.PERIODICITY_UNITS, " + 
"   CENMAM_MEASURES.PERIODICITY, " + 
"   CENMAM_MEASURES.LAST_DATE_MEASURE_TS, " + 
"   CENMAM_MEASURES_FORMULA.FLG_DEP_FC, " + 
"   NVL (CENMAM_MEASURES.ID_VALIDATION, 0) AS ID_VALIDATION, " + 
"   CENMAM_MEASURES_FORMULA.FLG_DEP_FV, " + 
"   CENMAM_MEASURES.CALCULATE_ORDER " + 
"   FROM " + 
"   CENMAM_MEASURES, " + 
"   CENMAM_MEASURES_FORMULA " + 
"   WHERE  " + 
"   CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " + 
"   AND CENMAM_MEASURES.ACTIVE = 1 " + 
"   AND (ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 <= LAST_DATE_MEASURE_TS) " + 
"   AND PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " + 
"   AND ((? >= (LAST_DATE_MEASURE_TS + " + 
"  (DECODE(PERIODICITY_UNITS, ? , 1, ? , 1/24, ? , 1/12, " + 
"  ? , 1/60/24 ) * CENMAM_MEASURES.PERIODICITY))) " + 
"   OR (? >= (ADD_MONTHS(LAST_DATE_MEASURE_TS, " + 
"   (DECODE(PERIODICITY_UNITS, ? , 1) * CENMAM_MEASURES.PERIODICITY))))) " + 
"  AND CENMAM_MEASURES.ID_MEASURE NOT IN " + 
"   (SELECT SECT.ID_MEASURE " + 
"   FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT " + 
"   WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " + 
"   AND SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY " + 
"   AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEASURE_TS < DEL.LAST_DATE_MEA_CORR_END_TS)) " + 
"  AND CENMAM_MEASURES.SOURCE_VALUE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'MAM_source_formula') " + 
"  AND (LAST_DATE_MEASURE_TS <= LAST_DATE_MEA_CORR_TS " + 
"   OR  " + 
"  ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 <= LAST_DATE_MEA_CORR_TS) " + 
"  UNION " + 
"  SELECT " + 
"   CENMAM_MEASURES.ID_MEASURE, " + 
"   CENMAM_MEASURES_FORMULA.FLG_AVERAGE, " + 
"   CENMAM_MEASURES_FORMULA.ID_M_FORMULA, " + 
"   CENMAM_MEASURES.CONST_ADD_VALUE, " + 
"   CENMAM_MEASURES.CONST_MUL_VALUE, " + 
"   NVL ( CENMAM_MEASURES.ID_FC , 0 ) AS ID_FC, " + 
"   CENMAM_MEASURES.LIMIT_DOWN, " + 
"   CENMAM_MEASURES.LIMIT_UP, " + 
"   CENMAM_MEASURES.PERIODICITY_UNITS, " + 
"   CENMAM_MEASURES.PERIODICITY, " + 
"   CENMAM_MEASURES.LAST_DATE_MEASURE_TS, " + 
"   CENMAM_MEASURES_FORMULA.FLG_DEP_FC, " + 
"   NVL (CENMAM_MEASURES.ID_VALIDATION, 0) AS ID_VALIDATION, " + 
"   CENMAM_MEASURES_FORMULA.FLG_DEP_FV, " + 
"   CENMAM_MEASURES.CALCULATE_ORDER " + 
"   FROM  " + 
"   CENMAM_MEASURES, " + 
"   CENMAM_MEASURES_FORMULA, " + 
"  (SELECT DISTINCT ID_MEASURE, N_PERIODS_DATE_SHOW, PERIODICITY, PERIODICITY_UNITS  " + 
"   FROM CENMAM_MEASURES_DEPENDENCES WHERE N_PERIODS_DATE_SHOW <> 0) DEP  " + 
"   WHERE  " + 
"   CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " + 
"   AND DEP.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " + 
"   AND CENMAM_MEASURES.ACTIVE = 1 " + 
"  AND (DECODE(DEP.N_PERIODS_DATE_SHOW, 0, ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1,  " + 
"   (DECODE(DEP.PERIODICITY_UNITS, ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW),  " + 
"   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/24 * DEP.N_PERIODS_DATE_SHOW),  " + 
"   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/12 * DEP.N_PERIODS_DATE_SHOW),  " + 
"   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/60/24 * DEP.N_PERIODS_DATE_SHOW), " + 
"   ? , ADD_MONTHS(ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1, DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)))) <= LAST_DATE_MEASURE_TS) " + 
"   AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " + 
"   AND ((? >= (LAST_DATE_MEASURE_TS + " + 
"   (DECODE(CENMAM_MEASURES.PERIODICITY_UNITS, ? , 1, ? , 1/24, ? , 1/12, " + 
"   ? , 1/60/24 ) * CENMAM_MEASURES.PERIODICITY))) " + 
"   OR (? >= (ADD_MONTHS(LAST_DATE_MEASURE_TS, " + 
"   (DECODE(CENMAM_MEASURES.PERIODICITY_UNITS, ? , 1) * CENMAM_MEASURES.PERIODICITY))))) " + 
"  AND CENMAM_MEASURES.ID_MEASURE NOT IN " + 
"   (SELECT SECT.ID_MEASURE " + 
"   FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT " + 
"   WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " + 
"   AND SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY " + 
"   AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEASURE_TS < DEL.LAST_DATE_MEA_CORR_END_TS)) " + 
"  AND CENMAM_MEASURES.SOURCE_VALUE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'MAM_source_formula') " + 
"  AND (LAST_DATE_MEASURE_TS <= LAST_DATE_MEA_CORR_TS " + 
"   OR  " + 
"  ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 <= LAST_DATE_MEA_CORR_TS) " + 
"  MINUS " + 
"  SELECT " + 
"   CENMAM_MEASURES.ID_MEASURE, " + 
"   CENMAM_MEASURES_FORMULA.FLG_AVERAGE, " + 
"   CENMAM_MEASURES_FORMULA.ID_M_FORMULA, " + 
"   CENMAM_MEASURES.CONST_ADD_VALUE, " + 
"   CENMAM_MEASURES.CONST_MUL_VALUE, " + 
"   NVL ( CENMAM_MEASURES.ID_FC , 0 ), " + 
"   CENMAM_MEASURES.LIMIT_DOWN, " + 
"   CENMAM_MEASURES.LIMIT_UP, " + 
"   CENMAM_MEASURES.PERIODICITY_UNITS, " + 
"   CENMAM_MEASURES.PERIODICITY, " + 
"   CENMAM_MEASURES.LAST_DATE_MEASURE_TS, " + 
"   CENMAM_MEASURES_FORMULA.FLG_DEP_FC, " + 
"   NVL ( CENMAM_MEASURES.ID_VALIDATION, 0), " + 
"   CENMAM_MEASURES_FORMULA.FLG_DEP_FV, " + 
"   CENMAM_MEASURES.CALCULATE_ORDER " + 
"   FROM " + 
"   CENMAM_MEASURES, " + 
"   CENMAM_MEASURES_FORMULA, " + 
"  (SELECT DISTINCT ID_MEASURE, ID_MEASURE_DEP, N_PERIODS_DATE_SHOW, PERIODICITY, PERIODICITY_UNITS  " + 
"   FROM CENMAM_MEASURES_DEPENDENCES WHERE N_PERIODS_DATE_SHOW <> 0) DEP, " + 
"   CENMAM_MEASURES MEADEP " + 
"   WHERE " + 
"   CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " + 
"   AND CENMAM_MEASURES.ID_MEASURE = DEP.ID_MEASURE " + 
"   AND CENMAM_MEASURES.ACTIVE = 1 " + 
"   AND MEADEP.ID_MEASURE = DEP.ID_MEASURE_DEP " + 
"   AND MEADEP.ACTIVE = 1 " + 
"   AND MEADEP.PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " + 
"   AND  " + 
"  (DECODE(MEADEP.PERIODICITY_UNITS, ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS - (DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW),  " + 
"   ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS - (DEP.PERIODICITY/24 * DEP.N_PERIODS_DATE_SHOW),  " + 
"   ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS - (DEP.PERIODICITY/12 * DEP.N_PERIODS_DATE_SHOW),  " + 
"   ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS - (DEP.PERIODICITY/60/24 * DEP.N_PERIODS_DATE_SHOW),  " + 
"   ? , ADD_MONTHS(CENMAM_MEASURES.LAST_DATE_MEASURE_TS, -DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)) >= MEADEP.LAST_DATE_MEASURE_TS) " + 
"   ) TEMP " + 
"  ORDER BY CALCULATE_ORDER";

		// Replaces every LAN_i18N token in the text with the upper-cased language from init before
		// the statement is prepared.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// nBrowseMode is the JDBC result set type, forward-only unless the caller passes another,
		// and the cursor is read-only.
		ps0 = conndbcenmam.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	 * An empty aOldPattern leaves aInput unchanged.
	 */
	public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern) {
		// An empty pattern must return early: indexOf of an empty string matches at startIdx every
		// time, so startIdx would never advance and the loop would not end.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		final StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		// Scans left to right without rescanning inserted text, e.g. aInput "aXbX", pattern "X"
		// and replacement "YX" give "aYXbYX".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when there is no match.
		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	/**
	 * Takes a connection from the pool unless an external one was set.
	 * 
	 * @return false if the pool failed; the reason is left in strError
	 */
	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();

		// With an external connection nothing is opened and the result is true.
		if (!bSetConnection) {
			try {
				// An existing connection is reused, so repeated execute calls without
				// closeStatements keep one pooled connection.
				if (conndbcenmam == null) {
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MeaObtainFormulaIdsAcq_Query");
				}
			} catch (final Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns a pooled connection to the pool; an external connection is kept.
	 * 
	 * @return false if the pool failed; the reason is left in strError
	 */
	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenmam != null) {
					refPool.freeConnection("dbcenmam", "CENMAM_MeaObtainFormulaIdsAcq_Query", conndbcenmam);
				}
			} catch (final Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeConnection throws, so the next open asks the pool for a new
			// connection; an external connection is neither freed nor cleared.
			conndbcenmam = null;
		}

		return bOk;
	}

	/**
	 * Binds the seven arguments to the query parameters and runs it.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;

			// Only the first block is read; prepare has already checked there is exactly one.
			vQueryArgument = (Vector) vArguments.get(0);

			// Checking.
			if (vQueryArgument.size() != 7) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// Parameters 1 and 2 fill ADD_MONTHS(TRUNC(?, 'MM'), -?) - 1: the reference time is
			// cut to the first day of its month, moved back by argument 1 months, then one day
			// earlier. With a count of 2 and a reference time in month M the bound is the last day
			// of month M-3; a count string "2.9" becomes 2 through longValue.
			ps0.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			// Parameters 3 to 7 fill the IN list with arguments 6, 5, 3, 4 and 2, the same order
			// used again at 34 to 38 and 48 to 52.
			ps0.setString(3, (String) vQueryArgument.get(6));
			ps0.setString(4, (String) vQueryArgument.get(5));
			ps0.setString(5, (String) vQueryArgument.get(3));
			ps0.setString(6, (String) vQueryArgument.get(4));
			ps0.setString(7, (String) vQueryArgument.get(2));
			// Parameters 8 to 14 form the due test: arguments 2, 3, 4 and 5 pick a day fraction of
			// 1, 1/24, 1/12 or 1/60/24 per period, added as days, so a unit equal to argument 3
			// with PERIODICITY 6 is due six hours after LAST_DATE_MEASURE_TS. DECODE gives NULL
			// for an unmatched unit, so for a unit equal to argument 6 only the ADD_MONTHS arm,
			// moving PERIODICITY months, can pass.
			ps0.setTimestamp(8, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setString(9, (String) vQueryArgument.get(2));
			ps0.setString(10, (String) vQueryArgument.get(3));
			ps0.setString(11, (String) vQueryArgument.get(4));
			ps0.setString(12, (String) vQueryArgument.get(5));
			ps0.setTimestamp(13, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setString(14, (String) vQueryArgument.get(6));
			// Parameters 15 and 16 repeat the month bound, this time compared with
			// LAST_DATE_MEA_CORR_TS.
			ps0.setTimestamp(15, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setLong(16, new Double((String) vQueryArgument.get(1)).longValue());
			// Parameters 17 to 33 build the dependency block bound: for the unit matching
			// DEP.PERIODICITY_UNITS the month bound moves later by PERIODICITY times
			// N_PERIODS_DATE_SHOW of that unit, e.g. argument 3 matching, PERIODICITY 2 and
			// N_PERIODS_DATE_SHOW 3 give 2/24*3 = 0.25 day, six hours later.
			ps0.setTimestamp(17, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setLong(18, new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setString(19, (String) vQueryArgument.get(2));
			ps0.setTimestamp(20, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setLong(21, new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setString(22, (String) vQueryArgument.get(3));
			ps0.setTimestamp(23, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setLong(24, new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setString(25, (String) vQueryArgument.get(4));
			ps0.setTimestamp(26, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setLong(27, new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setString(28, (String) vQueryArgument.get(5));
			ps0.setTimestamp(29, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setLong(30, new Double((String) vQueryArgument.get(1)).longValue());
			ps0.setString(31, (String) vQueryArgument.get(6));
			ps0.setTimestamp(32, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setLong(33, new Double((String) vQueryArgument.get(1)).longValue());
			// Parameters 34 to 47 repeat, for the dependency block, the IN list, the due test and
			// the correction bound with the same arguments and order as parameters 3 to 16.
			ps0.setString(34, (String) vQueryArgument.get(6));
			ps0.setString(35, (String) vQueryArgument.get(5));
			ps0.setString(36, (String) vQueryArgument.get(3));
			ps0.setString(37, (String) vQueryArgument.get(4));
			ps0.setString(38, (String) vQueryArgument.get(2));
			ps0.setTimestamp(39, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setString(40, (String) vQueryArgument.get(2));
			ps0.setString(41, (String) vQueryArgument.get(3));
			ps0.setString(42, (String) vQueryArgument.get(4));
			ps0.setString(43, (String) vQueryArgument.get(5));
			ps0.setTimestamp(44, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setString(45, (String) vQueryArgument.get(6));
			ps0.setTimestamp(46, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
			ps0.setLong(47, new Double((String) vQueryArgument.get(1)).longValue());
			// Parameters 48 to 57 belong to the MINUS block: the IN list on the dependency
			// measure's unit, then a DECODE that moves the measure's LAST_DATE_MEASURE_TS back by
			// PERIODICITY times N_PERIODS_DATE_SHOW in that unit; a row is removed when the
			// dependency measure's last date is not later than that point.
			ps0.setString(48, (String) vQueryArgument.get(6));
			ps0.setString(49, (String) vQueryArgument.get(5));
			ps0.setString(50, (String) vQueryArgument.get(3));
			ps0.setString(51, (String) vQueryArgument.get(4));
			ps0.setString(52, (String) vQueryArgument.get(2));
			ps0.setString(53, (String) vQueryArgument.get(2));
			ps0.setString(54, (String) vQueryArgument.get(3));
			ps0.setString(55, (String) vQueryArgument.get(4));
			ps0.setString(56, (String) vQueryArgument.get(5));
			ps0.setString(57, (String) vQueryArgument.get(6));

			// This name and ResultSet pair is what getResultSet and getResults read; vResultSet is
			// replaced only after executeQuery succeeds, so a failure leaves the earlier results
			// in place.
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAM_MEA_OBTAIN_FORMULA_IDS_ACQ_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			return true;
		} catch (final SQLException sqlex) {
			// SQL errors map to code -1, the argument count check keeps code 1, and any other
			// error, such as a non-String argument or a number string that Double cannot parse,
			// maps to code -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (final GcqsQuerySystemException ex) {
			throw ex;
		} catch (final Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
