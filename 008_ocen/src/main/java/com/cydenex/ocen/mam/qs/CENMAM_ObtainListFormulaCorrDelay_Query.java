/*
 * Lists active measures with a formula whose correction lags their measurements and whose last
 * correction is older than a month-based cutoff, leaving out measures whose dependences push that
 * cutoff past their last correction. The call order matches the other query executors: init or the
 * two-argument execute stores the method name and arguments. prepare then gets a pooled or
 * injected connection and builds the statement, and executeQuerys binds 31 placeholders from eight
 * arguments and stores the single name/ResultSet pair. closeStatements closes the statement and
 * gives a pooled connection back. replaceLanguage is a standalone string helper that prepare
 * applies to the SQL text.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAM_ObtainListFormulaCorrDelay_Query implements isf.domain.gcqs.IExecutorMethod {
		private String strError = null;
		private String strMethodName = null;
		private Vector vArguments = null;
		private Vector vResultSet = null;
		private boolean bSetConnection = false;
		/**
		 * Upper-cased language from init, substituted for the LAN_i18N token in prepare.
		 */
		private String strLanguageUser = null;

		private PreparedStatement pstmt = null;

		private Pool refPool = Pool.getInstance();
		private Connection conndbcenmam = null;

		public CENMAM_ObtainListFormulaCorrDelay_Query() {
		}

		public void init(String sMethod, Vector dArguments, long idUser, String sUserName, long idProfile, String sLanguage, String sCountry) {
			strMethodName = sMethod;
			// sLanguage must be non-null here, or toUpperCase throws before the arguments are
			// stored.
			strLanguageUser = sLanguage.toUpperCase();
			vArguments = dArguments;
		}

		public void setConnection(Connection aConn) {
			if (aConn != null) {
				// Any pooled connection held so far is handed back before the caller's connection
				// takes over; injected connections are never freed by this class.
				closeConnections();
				conndbcenmam = aConn;
				bSetConnection = true;
			}
		}

		public Vector getMaxNumberOfRecords() {
			Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
		}

		public ResultSet getResultSet(String sNameQueryParam) throws isf.domain.gcqs.NameNotFoundException {

			// Any name other than this one throws NameNotFoundException code 13.
			if(sNameQueryParam.equals("CENMAM_OBTAIN_LIST_FORMULA_CORR_DELAY_QUERY"))
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			throw new isf.domain.gcqs.NameNotFoundException(13L, sNameQueryParam);
		}

		public boolean execute() throws isf.util.GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

		public boolean execute(int typeConcurrency) throws isf.util.GcqsQuerySystemException {
			try {
				prepare(typeConcurrency);
				return executeQuerys();
			} catch (isf.util.GcqsQuerySystemException sqlex) {
				throw sqlex;
			} catch (SQLException sqlex) {
				throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
			}
		}

		public boolean execute(String sMethod, Vector dArguments) throws isf.util.GcqsQuerySystemException {
			return execute(sMethod, dArguments, ResultSet.TYPE_FORWARD_ONLY);
		}

		public boolean execute(String sMethod, Vector dArguments, int typeConcurrency) throws isf.util.GcqsQuerySystemException {
			try {
				// Releases the previous statement, its ResultSet and any pooled connection before
				// rebinding to the new arguments.
				closeStatements();
				strMethodName = sMethod;
				vArguments = dArguments;
				prepare(typeConcurrency);
				return executeQuerys();
			} catch (isf.util.GcqsQuerySystemException sqlex) {
				throw sqlex;
			} catch (SQLException sqlex) {
				throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
			}
		}

		public Vector getResults() {
			return vResultSet;
		}

		public void closeStatements() throws SQLException {
			strError = new String();
			boolean bError = false;

			try {
				if(pstmt != null)
					pstmt.close();
			} catch(SQLException sqlex){
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}
			pstmt = null;

			// Throws if closing the statement or releasing the pooled connection reported an
			// error.
			if(bError || !closeConnections())
				throw new SQLException(strError);
		}

		private void prepare(int typeConcurrency) throws SQLException, isf.util.GcqsQuerySystemException {
			// Exactly one argument block is accepted; otherwise code 6.
			if (vArguments.size() != 1)
				throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

			if (!openConnections())
				throw new SQLException(strError);

			// The query is first-select MINUS second-select. The cutoff
			// ADD_MONTHS(TRUNC(date,'MM'), -n) - 1 falls on the last day of a month: for a date
			// inside month M and n = 2, truncation gives the first of M, going back two months
			// gives the first of M-2, and minus one day gives the last day of M-3. The second
			// select shifts that cutoff forward by PERIODICITY * N_PERIODS_DATE_SHOW. Depending on
			// DEP.PERIODICITY_UNITS, the shift is a number of days divided by 1, 24, 12 or 1440,
			// or a number of months; measures whose shifted cutoff is not after their last
			// correction are removed.
			String sQueryToken0 = "(SELECT CENMAM_MEASURES.ID_MEASURE,  " +
 " \t CENMAM_MEASURES_FORMULA.FLG_AVERAGE,  " +
 " \t CENMAM_MEASURES_FORMULA.ID_M_FORMULA,  " +
 " \t CENMAM_MEASURES.CONST_ADD_VALUE,  " +
 " \t CENMAM_MEASURES.CONST_MUL_VALUE,  " +
 " \t NVL ( CENMAM_MEASURES.ID_FC, 0 ),  " +
 " \t CENMAM_MEASURES.LIMIT_DOWN,  " +
 " \t CENMAM_MEASURES.LIMIT_UP,  " +
 " \t CENMAM_MEASURES.CALCULATE_ORDER,  " +
 " \t CENMAM_MEASURES.LAST_DATE_MEASURE_TS,  " +
 " \t CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS,  " +
 " \t CENMAM_MEASURES.PERIODICITY_UNITS,  " +
 " \t CENMAM_MEASURES.PERIODICITY,  " +
 " \t NVL ( CENMAM_MEASURES.ID_VALIDATION, 0 ),  " +
 " \t CENMAM_MEASURES_FORMULA.FLG_DEP_FV,  " +
 " \t CENMAM_MEASURES_FORMULA.FLG_DEP_FC  " +
 " FROM CENMAM_MEASURES, CENMAM_MEASURES_FORMULA  " +
 " WHERE  " +
 " ID_FC IS NULL  " +
 " AND LAST_DATE_MEA_CORR_TS < LAST_DATE_MEASURE_TS  " +
 " AND CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE  " +
 " AND CENMAM_MEASURES.ACTIVE = 1  " +
 " AND CENMAM_MEASURES.SOURCE_VALUE = ?  " +
 " AND CENMAM_MEASURES.ID_MEASURE NOT IN  " +
 " (SELECT SECT.ID_MEASURE FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT  " +
 " WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE AND  " +
 " SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY  " +
 " AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS < DEL.LAST_DATE_MEA_CORR_END_TS))  " +
 " AND (ADD_MONTHS(TRUNC(? , \'MM\'), -? ) -1 > LAST_DATE_MEA_CORR_TS)  " +
 " AND PERIODICITY_UNITS IN (? , ? , ? , ? , ? )  " +
 " AND LAST_DATE_MEA_CV_TS IS NULL  " +
 " MINUS  " +
 " SELECT CENMAM_MEASURES.ID_MEASURE,  " +
 " \t CENMAM_MEASURES_FORMULA.FLG_AVERAGE,  " +
 " \t CENMAM_MEASURES_FORMULA.ID_M_FORMULA,  " +
 " \t CENMAM_MEASURES.CONST_ADD_VALUE,  " +
 " \t CENMAM_MEASURES.CONST_MUL_VALUE,  " +
 "  NVL ( CENMAM_MEASURES.ID_FC, 0 ),  " +
 "  CENMAM_MEASURES.LIMIT_DOWN,  " +
 "  CENMAM_MEASURES.LIMIT_UP,  " +
 "  CENMAM_MEASURES.CALCULATE_ORDER,  " +
 "  CENMAM_MEASURES.LAST_DATE_MEASURE_TS,  " +
 "  CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS,  " +
 "  CENMAM_MEASURES.PERIODICITY_UNITS,  " +
 "  CENMAM_MEASURES.PERIODICITY,  " +
 "  NVL ( CENMAM_MEASURES.ID_VALIDATION, 0 ),  " +
 "  CENMAM_MEASURES_FORMULA.FLG_DEP_FV,  " +
 "  CENMAM_MEASURES_FORMULA.FLG_DEP_FC  " +
 " FROM CENMAM_MEASURES,  " +
 "  CENMAM_MEASURES_FORMULA,  " +
 "  (SELECT DISTINCT ID_MEASURE, N_PERIODS_DATE_SHOW, PERIODICITY, PERIODICITY_UNITS  " +
 "  FROM CENMAM_MEASURES_DEPENDENCES WHERE N_PERIODS_DATE_SHOW <> 0) DEP  " +
 " WHERE  " +
 " ID_FC IS NULL  " +
 " AND LAST_DATE_MEA_CORR_TS < LAST_DATE_MEASURE_TS  " +
 " AND CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE  " +
 " AND CENMAM_MEASURES.ACTIVE = 1  " +
 " AND CENMAM_MEASURES.SOURCE_VALUE = ?  " +
 " AND CENMAM_MEASURES.ID_MEASURE NOT IN  " +
 " (SELECT SECT.ID_MEASURE FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT  " +
 " WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE AND  " +
 " SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY  " +
 " AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS < DEL.LAST_DATE_MEA_CORR_END_TS))  " +
 " AND CENMAM_MEASURES.ID_MEASURE = DEP.ID_MEASURE  " +
 " AND (DECODE(DEP.N_PERIODS_DATE_SHOW, 0, ADD_MONTHS(TRUNC(? , \'MM\'), -? ) -1,  " +
 "  (DECODE(DEP.PERIODICITY_UNITS, ? , ADD_MONTHS(TRUNC(? , \'MM\'), -? ) -1 + (DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW),  " +
 "  ? , ADD_MONTHS(TRUNC(? , \'MM\'), -? ) -1 + (DEP.PERIODICITY/24 * DEP.N_PERIODS_DATE_SHOW),  " +
 "  ? , ADD_MONTHS(TRUNC(? , \'MM\'), -? ) -1 + (DEP.PERIODICITY/12 * DEP.N_PERIODS_DATE_SHOW),  " +
 "  ? , ADD_MONTHS(TRUNC(? , \'MM\'), -? ) -1 + (DEP.PERIODICITY/60/24 * DEP.N_PERIODS_DATE_SHOW),  " +
 "  ? , ADD_MONTHS(ADD_MONTHS(TRUNC(? , \'MM\'), -? ) -1, DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)))) <= CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS)  " +
 " AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? ))  " +
 " ORDER BY CALCULATE_ORDER";
			// The token is matched case-sensitively.
			sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser);
			pstmt = conndbcenmam.prepareStatement(sQueryToken0, typeConcurrency, ResultSet.CONCUR_READ_ONLY);
			// Zero means no limit on returned rows.
			pstmt.setMaxRows(0);
		}

		// Replaces every occurrence of aOldPattern in aInput with aNewPattern
		public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
			// An empty pattern would match at every index without advancing startIdx, so it
			// returns the input unchanged.
			if( aOldPattern.equals("") ) {
				return aInput;
			}
			StringBuffer result= new StringBuffer();

			int startIdx = 0;
			int idxOld = 0;
			// Matches are taken left to right without overlap, and inserted text is never
			// rescanned: "aaa" with pattern "aa" and replacement "b" gives "ba".
			while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
				result.append( aInput.substring(startIdx, idxOld) );
				result.append( aNewPattern );
				startIdx = idxOld + aOldPattern.length();
			}
			result.append( aInput.substring(startIdx) );
			return result.toString();
		}

		private boolean openConnections() {
			boolean bOk = true;
			strError = new String();

			// A pooled connection is fetched only if none was injected and none is already held.
			if(!bSetConnection)
				try {
					if(conndbcenmam == null)
						conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_ObtainListFormulaCorrDelay_Query");
				} catch (Exception excp) {
					strError += "Msg=" + excp.getMessage()+"\r\n";
					bOk = false;
				}
			return bOk;
		}

		private boolean closeConnections() {
			boolean bOk = true;
			strError = new String();

			// Only pooled connections are freed and the field is cleared; an injected connection
			// is left to its owner.
			if (!bSetConnection) {
				try {
					if (conndbcenmam != null)
						refPool.freeConnection("dbcenmam", "CENMAM_ObtainListFormulaCorrDelay_Query", conndbcenmam);
				} catch (Exception excp) {
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
				conndbcenmam = null;
			}
			return bOk;
		}

		private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
			try {
				Vector vResultSetAux = new Vector(1);
				Vector vQueryArgument = (Vector)vArguments.get(0);

				// Expected layout: 0 source value, 1 date string, 2 month count as a numeric
				// string, 3 to 7 the five periodicity units.
				if (vQueryArgument.size() != 8)
					throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

				int i = 1;
				pstmt.setString(i++, (String)vQueryArgument.get(0));
				// The date string is parsed again at each of its seven placeholders; a parse
				// exception that is not an SQLException is reported as code -2.
				pstmt.setTimestamp(i++, new Timestamp( isf.util.DateConverse.stringLargerToDate( (String)vQueryArgument.get(1) ).getTime() ));
				// The count is parsed as a Double and truncated toward zero, so "2.9" binds 2; a
				// non-numeric string throws NumberFormatException and ends as code -2.
				pstmt.setLong(i++, (new Double ( (String)vQueryArgument.get(2) ) ).longValue() ); //Double conversion to Long
				pstmt.setString(i++, (String)vQueryArgument.get(3));
				pstmt.setString(i++, (String)vQueryArgument.get(4));
				pstmt.setString(i++, (String)vQueryArgument.get(5));
				pstmt.setString(i++, (String)vQueryArgument.get(6));
				pstmt.setString(i++, (String)vQueryArgument.get(7));
				// The second select starts here with the source value and the DECODE default
				// cutoff.
				pstmt.setString(i++, (String)vQueryArgument.get(0));
				pstmt.setTimestamp(i++, new Timestamp( isf.util.DateConverse.stringLargerToDate( (String)vQueryArgument.get(1) ).getTime() ));
				pstmt.setLong(i++, (new Double ( (String)vQueryArgument.get(2) ) ).longValue() ); //Double conversion to Long
				// DECODE branches compare DEP.PERIODICITY_UNITS with arguments 7, 5, 6, 4 and 3 in
				// that order, each followed by the date and month count. These select divisors 1,
				// 24, 12 and 1440, then a month shift, so reordering these binds changes which
				// scaling applies to which unit.
				pstmt.setString(i++, (String)vQueryArgument.get(7));
				pstmt.setTimestamp(i++, new Timestamp( isf.util.DateConverse.stringLargerToDate( (String)vQueryArgument.get(1) ).getTime() ));
				pstmt.setLong(i++, (new Double ( (String)vQueryArgument.get(2) ) ).longValue() ); //Double conversion to Long
				pstmt.setString(i++, (String)vQueryArgument.get(5));
				pstmt.setTimestamp(i++, new Timestamp( isf.util.DateConverse.stringLargerToDate( (String)vQueryArgument.get(1) ).getTime() ));
				pstmt.setLong(i++, (new Double ( (String)vQueryArgument.get(2) ) ).longValue() ); //Double conversion to Long
				pstmt.setString(i++, (String)vQueryArgument.get(6));
				pstmt.setTimestamp(i++, new Timestamp( isf.util.DateConverse.stringLargerToDate( (String)vQueryArgument.get(1) ).getTime() ));
				pstmt.setLong(i++, (new Double ( (String)vQueryArgument.get(2) ) ).longValue() ); //Double conversion to Long
				pstmt.setString(i++, (String)vQueryArgument.get(4));
				pstmt.setTimestamp(i++, new Timestamp( isf.util.DateConverse.stringLargerToDate( (String)vQueryArgument.get(1) ).getTime() ));
				pstmt.setLong(i++, (new Double ( (String)vQueryArgument.get(2) ) ).longValue() ); //Double conversion to Long
				pstmt.setString(i++, (String)vQueryArgument.get(3));
				pstmt.setTimestamp(i++, new Timestamp( isf.util.DateConverse.stringLargerToDate( (String)vQueryArgument.get(1) ).getTime() ));
				pstmt.setLong(i++, (new Double ( (String)vQueryArgument.get(2) ) ).longValue() ); //Double conversion to Long
				// The final IN list takes arguments 3 to 7 again, matching the five units in the
				// first select.
				pstmt.setString(i++, (String)vQueryArgument.get(3));
				pstmt.setString(i++, (String)vQueryArgument.get(4));
				pstmt.setString(i++, (String)vQueryArgument.get(5));
				pstmt.setString(i++, (String)vQueryArgument.get(6));
				pstmt.setString(i++, (String)vQueryArgument.get(7));

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAM_OBTAIN_LIST_FORMULA_CORR_DELAY_QUERY");
				vResultSetQuery.add(1, pstmt.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);
				// Set only after the query runs, so a failed execution leaves earlier results in
				// place.
				vResultSet = vResultSetAux;

				return true;
			} catch (SQLException sqlex) {
				throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
			} catch (isf.util.GcqsQuerySystemException eex) {
				throw eex;
			} catch (Exception excp) {
				throw new isf.util.GcqsQuerySystemException(-2L, excp.toString());
			}
		}
	}
