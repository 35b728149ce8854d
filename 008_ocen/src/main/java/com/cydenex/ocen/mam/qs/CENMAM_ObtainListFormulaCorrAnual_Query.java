/*
 * Lists active measures that have a formula and whose correction timestamp lags their measure
 * timestamp, filtered by one source value and four periodicity units and ordered by
 * CALCULATE_ORDER. A caller passes the arguments through init or the two-argument execute; execute
 * then runs prepare, which gets a connection and builds the statement, and executeQuerys, which
 * binds the arguments and runs the query. The open ResultSet is stored as a single name/ResultSet
 * pair that getResultSet and getResults expose. closeStatements closes the statement and hands a
 * pooled connection back, while a connection given through setConnection stays with the caller.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_ObtainListFormulaCorrAnual_Query implements isf.domain.gcqs.IExecutorMethod {
		private String strError = null;
		private String strMethodName = null;
		private Vector vArguments = null;
		private Vector vResultSet = null;
		/**
		 * Set to true by the first non-null setConnection and never reset, so from then on
		 * openConnections and closeConnections leave conndbcenmam untouched.
		 */
		private boolean bSetConnection = false;

		private PreparedStatement pstmt = null;

		private Pool refPool = Pool.getInstance();
		private Connection conndbcenmam = null;

		public CENMAM_ObtainListFormulaCorrAnual_Query() {
		}

		public void init(String sMethod, Vector dArguments, long idUser, String sUserName, long idProfile, String sLanguage, String sCountry) {
			strMethodName = sMethod;
			vArguments = dArguments;
		}

		public void setConnection(Connection aConn) {
			if (aConn != null) {
				// Returns any connection taken from the pool before it is replaced; the boolean
				// result is ignored, so a failed release is silent.
				closeConnections();
				conndbcenmam = aConn;
				bSetConnection = true;
			}
		}

		/**
		 * One entry because the class runs exactly one query.
		 */
		public Vector getMaxNumberOfRecords() {
			Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
		}

		/**
		 * Only the single query name is recognised; any other name throws NameNotFoundException
		 * code 13, and vResultSet stays null until executeQuerys succeeds.
		 */
		public ResultSet getResultSet(String sNameQueryParam) throws isf.domain.gcqs.NameNotFoundException {

			if(sNameQueryParam.equals("CENMAM_OBTAIN_LIST_FORMULA_CORR_ANUAL_QUERY"))
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			throw new isf.domain.gcqs.NameNotFoundException(13L, sNameQueryParam);
		}

		public boolean execute() throws isf.util.GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		 * The int goes to prepareStatement as the result set type, paired with CONCUR_READ_ONLY.
		 * Unlike the method-taking overload, this one does not close a previous statement first.
		 */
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
				// Closing the previous statement also closes the ResultSet it produced (JDBC rule)
				// and returns the pooled connection, which prepare then fetches again.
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

		/**
		 * Fails with an SQLException carrying the collected messages if the statement close or the
		 * pool release fails; pstmt is cleared either way so the next prepare starts fresh.
		 */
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

			if(bError || !closeConnections())
				throw new SQLException(strError);
		}

		private void prepare(int typeConcurrency) throws SQLException, isf.util.GcqsQuerySystemException {
			// The query needs exactly one argument block; any other count throws code 6 before a
			// connection is taken.
			if (vArguments.size() != 1)
				throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

			if (!openConnections())
				throw new SQLException(strError);

			// Five placeholders, bound in order by executeQuerys: SOURCE_VALUE, then the four
			// PERIODICITY_UNITS values.
			pstmt = conndbcenmam.prepareStatement("SELECT CENMAM_MEASURES.ID_MEASURE,  " +
 " \t CENMAM_MEASURES_FORMULA.FLG_AVERAGE,  " +
 " \t CENMAM_MEASURES_FORMULA.ID_M_FORMULA,  " +
 " \t CENMAM_MEASURES.CONST_ADD_VALUE,  " +
 " \t CENMAM_MEASURES.CONST_MUL_VALUE,  " +
 " \t NVL ( CENMAM_MEASURES.ID_FC ,0 ),  " +
 " \t CENMAM_MEASURES.LIMIT_DOWN,  " +
 " \t CENMAM_MEASURES.LIMIT_UP,  " +
 " \t CENMAM_MEASURES.CALCULATE_ORDER,  " +
 " \t CENMAM_MEASURES.LAST_DATE_MEASURE_TS,  " +
 " \t CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS,  " +
 " \t CENMAM_MEASURES.PERIODICITY_UNITS,  " +
 " \t CENMAM_MEASURES.PERIODICITY,  " +
 " \t NVL ( CENMAM_MEASURES.ID_VALIDATION, 0),  " +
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
 " AND PERIODICITY_UNITS IN (? , ? , ? , ? )  " +
 " ORDER BY CALCULATE_ORDER", typeConcurrency, ResultSet.CONCUR_READ_ONLY);
			// Zero is the JDBC value for no row limit.
			pstmt.setMaxRows(0);
		}

		private boolean openConnections() {
			boolean bOk = true;
			strError = new String();

			// Draws from the pool only when no connection was injected and none is held yet, so
			// repeated execute calls reuse the same pooled connection.
			if(!bSetConnection)
				try {
					if(conndbcenmam == null)
						conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_ObtainListFormulaCorrAnual_Query");
				} catch (Exception excp) {
					strError += "Msg=" + excp.getMessage()+"\r\n";
					bOk = false;
				}
			return bOk;
		}

		private boolean closeConnections() {
			boolean bOk = true;
			strError = new String();

			// Injected connections are left open here; only pooled ones are freed and the field
			// cleared.
			if (!bSetConnection) {
				try {
					if (conndbcenmam != null)
						refPool.freeConnection("dbcenmam", "CENMAM_ObtainListFormulaCorrAnual_Query", conndbcenmam);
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

				// The block must be a Vector of exactly five Strings; a non-String element raises
				// ClassCastException, which is reported as code -2.
				if (vQueryArgument.size() != 5)
					throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

				int i = 1;
				pstmt.setString(i++, (String)vQueryArgument.get(0));
				pstmt.setString(i++, (String)vQueryArgument.get(1));
				pstmt.setString(i++, (String)vQueryArgument.get(2));
				pstmt.setString(i++, (String)vQueryArgument.get(3));
				pstmt.setString(i++, (String)vQueryArgument.get(4));

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAM_OBTAIN_LIST_FORMULA_CORR_ANUAL_QUERY");
				vResultSetQuery.add(1, pstmt.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);
				// vResultSet is replaced only after executeQuery succeeds, so on failure the
				// previous results remain readable.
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
