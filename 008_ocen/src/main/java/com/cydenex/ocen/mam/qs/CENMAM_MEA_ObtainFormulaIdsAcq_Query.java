/*
 * Runs one fixed Oracle query that lists the active formula measures due for recalculation at a
 * reference time, each with its formula, constants, limits, periodicity and last measure time,
 * sorted by CALCULATE_ORDER. A caller sets the method name, language and arguments with init or
 * with the argument-taking execute, and may inject its own Connection with setConnection. execute
 * then takes a connection from the dbcenmam pool if none was injected, prepares the statement,
 * binds 57 placeholders from one block of seven strings and stores the open ResultSet.
 * getResultSet and getResults read that stored result, so they only work after a successful
 * execute. closeStatements closes the statement and then returns a pooled connection; an injected
 * connection stays with its owner.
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

public class CENMAM_MEA_ObtainFormulaIdsAcq_Query implements IExecutorMethod{

		/**
		 * Collects the messages of the last connection or statement failure; openConnections,
		 * closeConnections and closeStatements each reset it to empty first, and it becomes the
		 * text of the SQLException that follows.
		 */
		private String strError						= null;
		private String strMethodName 				= null;
		/**
		 * Holds argument blocks, one Vector per query: prepare requires exactly one block, and
		 * executeQuerys reads seven Strings from it.
		 */
		private Vector vArguments	 				= null;
		/**
		 * Set only by a successful executeQuerys, to a one-element Vector whose entry is the pair
		 * (query name, open ResultSet).
		 */
		private Vector vResultSet 					= null;
		/**
		 * Becomes true once setConnection supplies a connection; after that openConnections and
		 * closeConnections skip conndbcenmam, so the pool neither hands it out nor takes it back.
		 */
		private boolean bSetConnection 				= false;
		private String strLanguageUser				= null;
	    private PreparedStatement ps0 				= null;
        private Pool refPool  			= Pool.getInstance();
		private Connection conndbcenmam = null;

		/**
		 * Keeps only the method name, the upper-cased language and the argument blocks; the user,
		 * profile and country values are not stored. strLanguage must be non-null because
		 * toUpperCase is called on it.
		 */
		public void init(String strMethod,
                         Vector vArgumentValues,
                         long lUserId,
                         String strUserName,
                         long lProfileId,
                         String strLanguage,
                         String strCountry) {
			strMethodName = strMethod;
			strLanguageUser = strLanguage.toUpperCase();
			vArguments = vArgumentValues;
		}

		/**
		 * A null argument is ignored. Otherwise any pooled connection still held is released
		 * first, while bSetConnection is still false, so it goes back to the pool before being
		 * replaced by the caller's connection.
		 */
		public void setConnection(Connection conn) {
		  	if (conn != null){
		  		closeConnections();
		  		conndbcenmam = conn;
		  		bSetConnection = true;
		  	}
		}

	    /**
	     * Reports a single limit of 0 for the one query; prepare matches it with setMaxRows(0),
	     * which in JDBC means no row limit.
	     */
	    public Vector getMaxNumberOfRecords() {
	        Vector vMaxNumberOfRecords = new Vector(1);
	        vMaxNumberOfRecords.add(0, new Integer(0));
	        return vMaxNumberOfRecords;
	    }

		/**
		 * Answers only to the one query name. It reads the ResultSet stored by executeQuerys, so
		 * execute must have succeeded first. Any other name raises NameNotFoundException with code
		 * 13.
		 */
		public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
			if (strQueryName.equals("CENMAM_MEA_OBTAIN_FORMULA_IDS_ACQ_QUERY"))
			    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			throw new NameNotFoundException(13L, strQueryName);
		}

		public boolean execute() throws isf.util.GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		 * Prepares and runs the query with the arguments from init. Any SQLException, for example
		 * from a failed pool checkout, is wrapped with code -1.
		 */
		public boolean execute(int nBrowseMode)throws isf.util.GcqsQuerySystemException {
		    try{                     
                prepare(nBrowseMode);                       
		        return executeQuerys();
		    }catch(GcqsQuerySystemException ex){
		        throw ex;
		    }catch(SQLException ex) {
		        throw new GcqsQuerySystemException(-1L, ex.toString());
		    }
		}

		public boolean execute(String strMethod,
                               Vector vArgumentsParam)throws isf.util.GcqsQuerySystemException {
			return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		 * Unlike the short overloads, this one first closes the previous statement and releases a
		 * pooled connection, so the fresh prepare checks out a new one. Only then does it replace
		 * the method name and arguments.
		 */
		public boolean execute(String strMethod,
                               Vector vArgumentsParam,
                               int nBrowseMode)throws isf.util.GcqsQuerySystemException {
			try {
		        closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
		        prepare(nBrowseMode);			
				return executeQuerys();
			} catch(GcqsQuerySystemException ex) {
			    throw ex;
			} catch(SQLException ex) {
			    throw new GcqsQuerySystemException(-1L, ex.toString());
			}
		}

		public Vector getResults() {
			return vResultSet;
		}

		/**
		 * Closing ps0 also closes the ResultSet it produced, so callers must finish reading
		 * results before calling this.
		 */
		public void closeStatements() throws SQLException {
			strError = new String();
			boolean bError = false;
			
			try{
				if(ps0!=null) ps0.close();
			}catch(SQLException sqlex){
				strError += "Msg=" + sqlex.getMessage() + 
							", Error code=" + sqlex.getErrorCode() +
					        ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;	
			}
			ps0 = null;
			
			// If closing ps0 failed, || short-circuits and closeConnections is not reached, so
			// strError still holds the close message for the thrown exception.
			if ((bError) || (!closeConnections()))
	            throw new SQLException(strError);
		}

		//Queries Section 
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	        // Run by both execute paths before executeQuerys: it checks the argument shape, makes
	        // sure a connection is open and builds ps0.
	        String sQueryToken0;
            // Exactly one argument block is accepted because there is exactly one query; any other
            // count raises code 6.
            if (vArguments.size() != 1)
                throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
            if (!openConnections())
                throw new SQLException(strError);
	
		    // The outer query keeps fourteen columns from TEMP and sorts by CALCULATE_ORDER, which
		    // only the inner selects carry. Oracle applies UNION and MINUS left to right, so TEMP
		    // is (A UNION B) MINUS C. A keeps active measures whose last time falls in the window
		    // and that are due again, unless they are in a recalc delay that is open or ends after
		    // their last time, or their SOURCE_VALUE differs from the MAM_source_formula constant.
		    // B pushes the window start forward by each dependence's offset. C removes rows whose
		    // active dependency lies at or before their last time minus that offset.
		    sQueryToken0 = "SELECT " +   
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
                "   WHERE " +
                "   CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " +
                "   AND CENMAM_MEASURES.ACTIVE = 1 " +
                "   AND (ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 <= LAST_DATE_MEASURE_TS) " +
                "   AND PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " +
                "   AND ((? >= (LAST_DATE_MEASURE_TS + " +
                "   (DECODE(PERIODICITY_UNITS, ? , 1, ? , 1/24, ? , 1/12, " +
                "   ? , 1/60/24 ) * CENMAM_MEASURES.PERIODICITY))) " +
                "   OR (? >= (ADD_MONTHS(LAST_DATE_MEASURE_TS, " +
                "   (DECODE(PERIODICITY_UNITS, ? , 1) * CENMAM_MEASURES.PERIODICITY))))) " +
                "   AND CENMAM_MEASURES.ID_MEASURE NOT IN " +
                "   (SELECT SECT.ID_MEASURE " +
                "   FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT " +
                "   WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " +
                "   AND SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY " +
                "   AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEASURE_TS < DEL.LAST_DATE_MEA_CORR_END_TS)) " +
                "   AND CENMAM_MEASURES.SOURCE_VALUE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'MAM_source_formula') " +                
                "   AND (LAST_DATE_MEASURE_TS <= LAST_DATE_MEA_CORR_TS " +
                "   OR " +
                "   ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 <= LAST_DATE_MEA_CORR_TS) " +

                "   UNION " +

                "   SELECT " +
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
                "   CENMAM_MEASURES_FORMULA, " +
                "   (SELECT DISTINCT ID_MEASURE, N_PERIODS_DATE_SHOW, PERIODICITY, PERIODICITY_UNITS " +
                "   FROM CENMAM_MEASURES_DEPENDENCES WHERE N_PERIODS_DATE_SHOW <> 0) DEP " +
                "   WHERE " +
                "   CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " +
                "   AND DEP.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " +
                "   AND CENMAM_MEASURES.ACTIVE = 1 " +
                "   AND (DECODE(DEP.N_PERIODS_DATE_SHOW, 0, ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1, " +
                "   (DECODE(DEP.PERIODICITY_UNITS, ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW), " +
                "   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/24 * DEP.N_PERIODS_DATE_SHOW), " +
                "   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/12 * DEP.N_PERIODS_DATE_SHOW), " +
                "   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/60/24 * DEP.N_PERIODS_DATE_SHOW), " +
                "   ? , ADD_MONTHS(ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1, DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)))) <= LAST_DATE_MEASURE_TS) " +
                "   AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " +
                "   AND ((? >= (LAST_DATE_MEASURE_TS + " +
                "   (DECODE(CENMAM_MEASURES.PERIODICITY_UNITS, ? , 1, ? , 1/24, ? , 1/12, " +
                "   ? , 1/60/24 ) * CENMAM_MEASURES.PERIODICITY))) " +
                "   OR (? >= (ADD_MONTHS(LAST_DATE_MEASURE_TS, " +
                "   (DECODE(CENMAM_MEASURES.PERIODICITY_UNITS, ? , 1) * CENMAM_MEASURES.PERIODICITY))))) " +
                "   AND CENMAM_MEASURES.ID_MEASURE NOT IN " +
                "   (SELECT SECT.ID_MEASURE " +
                "   FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT " +
                "   WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " +
                "   AND SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY " +
                "   AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEASURE_TS < DEL.LAST_DATE_MEA_CORR_END_TS)) " +
                "   AND CENMAM_MEASURES.SOURCE_VALUE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'MAM_source_formula') " +                
                "   AND (LAST_DATE_MEASURE_TS <= LAST_DATE_MEA_CORR_TS " +
                "   OR " +
                "   ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 <= LAST_DATE_MEA_CORR_TS) " +

                   "   MINUS " +
                   "   SELECT " +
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
                   "   (SELECT DISTINCT ID_MEASURE, ID_MEASURE_DEP, N_PERIODS_DATE_SHOW, PERIODICITY, PERIODICITY_UNITS " +
                   "   FROM CENMAM_MEASURES_DEPENDENCES WHERE N_PERIODS_DATE_SHOW <> 0) DEP, " +
                   "   CENMAM_MEASURES MEADEP " +
                   "   WHERE " +
                   "   CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " +
                   "   AND CENMAM_MEASURES.ID_MEASURE = DEP.ID_MEASURE " +
                   "   AND CENMAM_MEASURES.ACTIVE = 1 " +                   
                   "   AND MEADEP.ID_MEASURE = DEP.ID_MEASURE_DEP " +
                   "   AND MEADEP.ACTIVE = 1 " +                   
                   "   AND MEADEP.PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " +
                   "   AND " +
                   "   (DECODE(MEADEP.PERIODICITY_UNITS, ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS - (DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW), " +
                   "   ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS - (DEP.PERIODICITY/24 * DEP.N_PERIODS_DATE_SHOW), " +
                   "   ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS - (DEP.PERIODICITY/12 * DEP.N_PERIODS_DATE_SHOW), " +
                   "   ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS - (DEP.PERIODICITY/60/24 * DEP.N_PERIODS_DATE_SHOW), " +
                   "   ? , ADD_MONTHS(CENMAM_MEASURES.LAST_DATE_MEASURE_TS, -DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)) " +
                   ">= MEADEP.LAST_DATE_MEASURE_TS) " +

                "   ) TEMP" +
                "   ORDER BY CALCULATE_ORDER";

		    // Replaces every LAN_i18N token in the SQL with the upper-cased language stored by
		    // init.
		    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		    // The result set type comes from nBrowseMode (TYPE_FORWARD_ONLY through the short
		    // overloads), and the result set is always read-only.
		    ps0 = conndbcenmam.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps0.setMaxRows(0);
            	}

        /**
         * Scans left to right and copies the text between matches, then the replacement, so
         * matches never overlap: replacing "aa" with "b" in "aaa" gives "ba".
         */
        public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
            // An empty pattern would match at startIdx forever without advancing, so the input is
            // returned unchanged.
            if (aOldPattern.equals("")) return aInput;
            StringBuffer result = new StringBuffer();
            int startIdx = 0; int idxOld = 0;
            while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
    		    result.append(aInput.substring(startIdx, idxOld));
    		    result.append(aNewPattern);
    		    startIdx = idxOld + aOldPattern.length(); }
    		    result.append(aInput.substring(startIdx));
    		    return result.toString(); }

		/**
		 * Checks out a pool connection only when no connection was injected and none is held, so
		 * repeated prepares reuse the held one. A pool failure returns false with the message in
		 * strError.
		 */
		private boolean openConnections() {
			boolean bOk = true;
			strError = new String();
			if (!(bSetConnection)) {
				try {
					if (conndbcenmam == null)
						conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MEA_ObtainFormulaIdsAcq_Query");
				} catch (Exception excp) {
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
			}
			return bOk;
		}

	    /**
	     * With an injected connection this does nothing and returns true. Otherwise it frees the
	     * held connection to the pool under the same name and tag used by openConnections.
	     */
	    private boolean closeConnections() {
		    boolean bOk = true;
		    strError = new String();
		    if (!(bSetConnection)) {
			    try {
				    if (conndbcenmam != null)
					    refPool.freeConnection("dbcenmam",  "CENMAM_MEA_ObtainFormulaIdsAcq_Query", conndbcenmam);
			    } catch (Exception excp) {
				    strError += "Msg=" + excp.getMessage() + "\r\n";
				    bOk = false;
			    }
			    // Cleared even when freeing failed, so the next openConnections checks out a new
			    // connection.
			    conndbcenmam = null;
		    }
		    return bOk;
	    }

	    /**
	     * Binds every placeholder of ps0 in text order, runs it and stores the result. An SQL
	     * change that adds or moves a "?" shifts every later index here.
	     */
	    private boolean executeQuerys() throws GcqsQuerySystemException {
            try {
			    Vector vResultSetAux = new Vector(1);
			    //Query Section
				Vector vQueryArgument = (Vector)vArguments.get(0);
				Vector vResultSetQuery;
				// The block must hold exactly seven Strings: the reference time, a month count and
				// five periodicity unit codes. Any other size raises code 1.
				if (vQueryArgument.size()!= 7)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				// Index 0 is the reference time, bound at every TRUNC(?, 'MM') and every "? >="
				// due test. Index 1 is the month count, parsed through Double so "2.9" binds 2.
				// ADD_MONTHS(TRUNC(t,'MM'), -n) - 1 is the last day of the month n+1 months before
				// t's month: for n = 2 it is the last day of the month three months back.
				ps0.setTimestamp(1, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
				// Indexes 2 to 6 are unit codes; the IN list ignores their order. In the due test,
				// index 2 adds PERIODICITY days, index 3 PERIODICITY/24 of a day, index 4
				// PERIODICITY/12 of a day and index 5 PERIODICITY/1440 of a day. Index 6 steps by
				// ADD_MONTHS instead. For each row the other test's DECODE returns null, so only
				// one of the two OR'ed tests can hold.
				ps0.setString(3, (String)vQueryArgument.get(6));
				ps0.setString(4, (String)vQueryArgument.get(5));
				ps0.setString(5, (String)vQueryArgument.get(3));
				ps0.setString(6, (String)vQueryArgument.get(4));
				ps0.setString(7, (String)vQueryArgument.get(2));
				// Parameters 8 to 14 fill the two due tests of A. Parameters 15 and 16 fill A's
				// window for LAST_DATE_MEA_CORR_TS.
				ps0.setTimestamp(8, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setString(9, (String)vQueryArgument.get(2));
				ps0.setString(10, (String)vQueryArgument.get(3));
				ps0.setString(11, (String)vQueryArgument.get(4));
				ps0.setString(12, (String)vQueryArgument.get(5));
				ps0.setTimestamp(13, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setString(14, (String)vQueryArgument.get(6));
				ps0.setTimestamp(15, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setLong(16, new Double((String)vQueryArgument.get(1)).longValue());
				// Parameters 17 and 18 fill the N_PERIODS_DATE_SHOW = 0 branch. Parameters 19 to
				// 33 are five (unit code, time, months) triples, one per unit. For example, a unit
				// at index 3 with PERIODICITY 6 and N_PERIODS_DATE_SHOW 2 moves the window start
				// forward by 6/24*2 = 0.5 day.
				ps0.setTimestamp(17, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setLong(18, new Double((String)vQueryArgument.get(1)).longValue());
				ps0.setString(19, (String)vQueryArgument.get(2));
				ps0.setTimestamp(20, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setLong(21, new Double((String)vQueryArgument.get(1)).longValue());
				ps0.setString(22, (String)vQueryArgument.get(3));
				ps0.setTimestamp(23, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setLong(24, new Double((String)vQueryArgument.get(1)).longValue());
				ps0.setString(25, (String)vQueryArgument.get(4));
				ps0.setTimestamp(26, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setLong(27, new Double((String)vQueryArgument.get(1)).longValue());
				ps0.setString(28, (String)vQueryArgument.get(5));
				ps0.setTimestamp(29, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setLong(30, new Double((String)vQueryArgument.get(1)).longValue());
				ps0.setString(31, (String)vQueryArgument.get(6));
				ps0.setTimestamp(32, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setLong(33, new Double((String)vQueryArgument.get(1)).longValue());
				ps0.setString(34, (String)vQueryArgument.get(6));
				ps0.setString(35, (String)vQueryArgument.get(5));
				ps0.setString(36, (String)vQueryArgument.get(3));
				ps0.setString(37, (String)vQueryArgument.get(4));
				ps0.setString(38, (String)vQueryArgument.get(2));
				// Parameters 34 to 47 repeat A's unit list, due tests and correction-time window
				// for B, in the same index pattern.
				ps0.setTimestamp(39, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setString(40, (String)vQueryArgument.get(2));
				ps0.setString(41, (String)vQueryArgument.get(3));
				ps0.setString(42, (String)vQueryArgument.get(4));
				ps0.setString(43, (String)vQueryArgument.get(5));
				ps0.setTimestamp(44, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setString(45, (String)vQueryArgument.get(6));
				ps0.setTimestamp(46, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
				ps0.setLong(47, new Double((String)vQueryArgument.get(1)).longValue());
				// Parameters 48 to 57 belong to C: first the IN list on the dependency's units,
				// then the DECODE stepping back from this measure's last time. For example, index
				// 2 with PERIODICITY 1 and N_PERIODS_DATE_SHOW 3 steps back three days.
				ps0.setString(48, (String)vQueryArgument.get(6));
				ps0.setString(49, (String)vQueryArgument.get(5));
				ps0.setString(50, (String)vQueryArgument.get(3));
				ps0.setString(51, (String)vQueryArgument.get(4));
				ps0.setString(52, (String)vQueryArgument.get(2));
				ps0.setString(53, (String)vQueryArgument.get(2));
				ps0.setString(54, (String)vQueryArgument.get(3));
				ps0.setString(55, (String)vQueryArgument.get(4));
				ps0.setString(56, (String)vQueryArgument.get(5));
				ps0.setString(57, (String)vQueryArgument.get(6));

				// Name and ResultSet are paired so getResultSet can find the result. The ResultSet
				// stays open and tied to ps0.
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAM_MEA_OBTAIN_FORMULA_IDS_ACQ_QUERY");
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);

				// Assigned only after the query has run, so any failure above leaves vResultSet as
				// it was.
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
