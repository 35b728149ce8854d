/*
 * Runs one fixed Oracle query that lists active formula-driven measures due for recalculation
 * against a reference date, minus those held back by dependency periods, and hands back the open
 * result set in nested Vectors. Callers pass one argument block through init or the execute
 * overloads. prepare gets a connection and prepares the statement, executeQuerys binds 57
 * placeholders from the block's seven strings and runs it, and getResultSet or getResults return
 * the ResultSet. The connection comes either from the shared pool under the "dbcenmam" name or
 * from setConnection, and bSetConnection decides who must release it. closeStatements closes the
 * statement and returns a pooled connection.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

public class CENMAM_MeaObtainFormulaIdsDelay_Query
	implements IExecutorMethod
{
	/**
	 * Error text shared by closeStatements, openConnections and closeConnections; each resets it
	 * before use, so it only holds messages from the latest step.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * List of argument blocks; prepare accepts exactly one, and that block is itself a Vector of
	 * seven strings read by executeQuerys.
	 */
	private Vector vArguments = null;
	/**
	 * Null until a query has run; then a one-element Vector whose element is the pair [query name,
	 * ResultSet], the shape getResultSet unpacks.
	 */
	private Vector vResultSet = null; 
	
	/**
	 * Becomes true once a caller injects a connection; from then on openConnections and
	 * closeConnections leave the connection alone, so its closing stays with the caller.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * Statement from the latest prepare; closing it in closeStatements also closes the ResultSet
	 * held in vResultSet, as JDBC closes a statement's open results.
	 */
	private java.sql.PreparedStatement preparedStatement = null;
	
	/**
	 * Pool singleton taken when the object is built; it is used only while no connection has been
	 * injected.
	 */
	private Pool refPool = Pool.getInstance();
	private java.sql.Connection conndbcenmam = null;

	public CENMAM_MeaObtainFormulaIdsDelay_Query()
	{
	}		

	/**
	 * Keeps the method name and argument blocks for a later execute(). The method name is stored
	 * first, so a null language throws NullPointerException after that but before the arguments
	 * are stored.
	 */
	public void init( String strMethod, Vector vArgumentValues, long nLoginUserId, String strLoginUserName, long nLoginProfileId, String strLoginLanguage, String strLoginCountry )
	{
		strMethodName = strMethod;
		strLanguageUser = strLoginLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored and the current one kept. closeConnections runs before the flag
	 * is raised so that a connection taken from the pool is handed back; once the flag is true it
	 * does nothing, so an earlier injected connection is simply replaced.
	 */
	public void setConnection(java.sql.Connection conn)
	{
		if (conn == null)
			return;

		closeConnections();
		conndbcenmam = conn;
		bSetConnection = true;
	}
	
	/**
	 * Always reports 0, matching setMaxRows(0) in prepare, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only "CENMAM_MEA_OBTAIN_FORMULA_IDS_DELAY_QUERY" is known; any other name raises
	 * NameNotFoundException with code 13. The ResultSet is element 1 of the single inner Vector
	 * from executeQuerys, so calling this before a successful execute reads a null vResultSet and
	 * throws NullPointerException.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENMAM_MEA_OBTAIN_FORMULA_IDS_DELAY_QUERY"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}
	
	/**
	 * Uses a forward-only cursor, the same default as the two-argument overload.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the method name and arguments from init. A connection already held is reused, because
	 * openConnections fetches one only when none is held. SQL errors are rewrapped with code -1,
	 * while framework errors, including the argument-count checks, pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException( -1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, closing the earlier statement with its ResultSet and returning a
	 * pooled connection, so prepare fetches a fresh one. A failure while closing surfaces as code
	 * -1 before the new arguments are stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException( -1, ex.toString());
		}
	}
	
	/**
	 * Returns the nested Vector that getResultSet reads, or null before any run; its ResultSet
	 * stays usable only until closeStatements.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

   public void closeStatements() throws java.sql.SQLException
   {
      // Reset here and again inside closeConnections, so the thrown message holds only the text of
      // the step that failed.
      strError = new String();
      boolean bError = false;

      try
      {
				if (preparedStatement != null)
				{
					preparedStatement.close();
				}
      }
      catch(java.sql.SQLException sqlex)
      {
	       // The failure is recorded; the reference is still cleared below, so a second call will
	       // not try to close the same statement again.
	       strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	       bError = true;
      }

			preparedStatement = null;
						
      // Because && short-circuits, closeConnections runs only when the statement closed without
      // error; either failure ends in an SQLException carrying strError.
      if (bError == false && closeConnections() == true)
      {
	       return;
	    }
      else
      {
         throw new java.sql.SQLException(strError);
      }
   }

	/**
	 * Code 6 unless exactly one argument block was given. A failed pool fetch becomes an
	 * SQLException with the pool's message, which execute rewraps with code -1.
	 */
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new java.sql.SQLException(strError);

		// The inline view is three SELECTs joined by MINUS. Each returns the same 15 columns, so
		// rows are subtracted on all of them, and MINUS also drops duplicates. The outer SELECT
		// keeps 14 columns but sorts by CALCULATE_ORDER from the view. The first SELECT keeps
		// active, due measures whose last measure time lies before the cutoff. The second removes
		// measures whose dependency-shifted cutoff has already been reached. The third removes
		// measures whose dependent measure's last time is at or before a point stepped back from
		// the measure's own last time.
		String sQuery = "SELECT " + 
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
                                 "   FLG_DEP_FV  " + 
                                 " FROM " + 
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
                                 "   NVL ( CENMAM_MEASURES.ID_VALIDATION, 0) AS ID_VALIDATION, " + 
                                 "   CENMAM_MEASURES_FORMULA.FLG_DEP_FV, " + 
                                 "   CENMAM_MEASURES.CALCULATE_ORDER " + 
                                 "   FROM " + 
                                 "   CENMAM_MEASURES, " + 
                                 "   CENMAM_MEASURES_FORMULA " +
                                 
                                 "   WHERE " +                                 
                                 "   CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " + 
                                 "   AND CENMAM_MEASURES.ACTIVE = 1 " + 
                                 "   AND (ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 > LAST_DATE_MEASURE_TS) " +
                                 
                                 "   AND PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " + 
                                 "   AND ((? >= (LAST_DATE_MEASURE_TS + (DECODE(PERIODICITY_UNITS, ? , 1, ? , 1/24, ? , 1/12, ? , 1/60/24 ) * CENMAM_MEASURES.PERIODICITY))) " + 
                                 "OR (? >= (ADD_MONTHS(LAST_DATE_MEASURE_TS, (DECODE(PERIODICITY_UNITS, ? , 1) * CENMAM_MEASURES.PERIODICITY))))) " + 
                                 "   AND CENMAM_MEASURES.ID_MEASURE NOT IN " +                                 
                                 "   (SELECT " +
				 "   SECT.ID_MEASURE " +
				 "   FROM " +
				 "   CENMAM_MEASURES_RECALC_DELAY DEL, " +
				 "   CENMAM_MEASURES_RECALC_SECTION SECT " +
				 "   WHERE " +
				 "   SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " +
				 "   AND SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY " +
				 "   AND IS_SECTION = 1 " +
				 "   AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEASURE_TS < DEL.LAST_DATE_MEA_CORR_END_TS)) " + 
                                 "   AND CENMAM_MEASURES.SOURCE_VALUE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'MAM_source_formula') " + 
                                 "   AND (LAST_DATE_MEASURE_TS <= LAST_DATE_MEA_CORR_TS " + 
                                 "   OR " + 
                                 "   ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 > LAST_DATE_MEA_CORR_TS) " + 
                                 "   AND LAST_DATE_MEA_CV_TS IS NULL " + 
                                 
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
                                 "   (SELECT DISTINCT ID_MEASURE, N_PERIODS_DATE_SHOW, PERIODICITY, PERIODICITY_UNITS " + 
                                 "   FROM CENMAM_MEASURES_DEPENDENCES WHERE N_PERIODS_DATE_SHOW <> 0) DEP " +
                                 
                                 "   WHERE " +
                                 "   CENMAM_MEASURES_FORMULA.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " + 
                                 "   AND CENMAM_MEASURES.ID_MEASURE = DEP.ID_MEASURE " +
                                 "   AND CENMAM_MEASURES.ACTIVE = 1 " + 
                                                                 
                                 "   AND (DECODE(DEP.N_PERIODS_DATE_SHOW, 0, ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1, " +
                                 "   (DECODE(DEP.PERIODICITY_UNITS, ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW), " +
                                 "   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/24 * DEP.N_PERIODS_DATE_SHOW), " + 
                                 "   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/12 * DEP.N_PERIODS_DATE_SHOW), " + 
                                 "   ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/60/24 * DEP.N_PERIODS_DATE_SHOW), " + 
                                 "   ? , ADD_MONTHS(ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1, DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)))) <= LAST_DATE_MEASURE_TS) " +
                                     
                                 "   AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? ) " + 
                                 "   AND ((? >= (LAST_DATE_MEASURE_TS + (DECODE(CENMAM_MEASURES.PERIODICITY_UNITS, " + 
                                 "   ? , 1, ? , 1/24, ? , 1/12, " + 
                                 "   ? , 1/60/24 ) * CENMAM_MEASURES.PERIODICITY))) " + 
                                 "   OR (? >= (ADD_MONTHS(LAST_DATE_MEASURE_TS, (DECODE(CENMAM_MEASURES.PERIODICITY_UNITS, ? , 1) * CENMAM_MEASURES.PERIODICITY))))) " + 

				 "   AND CENMAM_MEASURES.ID_MEASURE NOT IN " +
                                 "   (SELECT SECT.ID_MEASURE FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT " +
				 "   WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE " + 
				 "   AND SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY AND IS_SECTION = 1    AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEASURE_TS < DEL.LAST_DATE_MEA_CORR_END_TS)) " + 
                                              
                                 "   AND CENMAM_MEASURES.SOURCE_VALUE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE LIKE 'MAM_source_formula') " + 
                                 "   AND (LAST_DATE_MEASURE_TS <= LAST_DATE_MEA_CORR_TS " + 
                                 "   OR " + 
                                 "   ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 > LAST_DATE_MEA_CORR_TS) " + 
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
                                 "   ? , ADD_MONTHS(CENMAM_MEASURES.LAST_DATE_MEASURE_TS, -DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)) >= MEADEP.LAST_DATE_MEASURE_TS) " + 
                                 "   ) " + 
                                 "  ORDER BY CALCULATE_ORDER";
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		
		// nBrowseMode must be a ResultSet TYPE_ constant; JDBC drivers reject other values with
		// SQLException, which execute rewraps with code -1.
		preparedStatement = conndbcenmam.prepareStatement(sQuery,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC, so every matching measure is returned.
		preparedStatement.setMaxRows(0);
	}
        
                      /**
                       * Replaces each non-overlapping match of aOldPattern from left to right and
                       * keeps the text between matches: "x_P_y_P" with "P" and "ES" gives
                       * "x_ES_y_ES", and "aaa" with "aa" gives one replacement followed by "a". It
                       * keeps no state.
                       */
                      public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
			 // indexOf of an empty string returns the start index, so the loop below would never
			 // advance; returning the input unchanged avoids that.
			 if ( aOldPattern.equals("") ) {
			return aInput;
			}
			
			 final StringBuffer result = new StringBuffer();
			 int startIdx = 0;
			 int idxOld = 0;
			 while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	
			 result.append( aInput.substring(startIdx, idxOld) );
			 result.append( aNewPattern );
			
			//reset the startIdx to just after the current match, to see 
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
			 }
			 //the final chunk will go to the end of aInput
			 result.append( aInput.substring(startIdx) );
			 return result.toString();
			 } 
        
	/**
	 * Fetches from the pool only when no connection is injected and none is held, so repeated
	 * prepares share one connection. Any pool exception is caught, its message put in strError and
	 * false returned.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenmam == null)
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MeaObtainFormulaIdsDelay_Query");
			}
			catch(Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Returns the pooled connection under the same name pair used to fetch it and does nothing for
	 * an injected one. The field is cleared even when freeConnection throws, so the next
	 * openConnections fetches a new connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenmam != null)
					refPool.freeConnection("dbcenmam", "CENMAM_MeaObtainFormulaIdsDelay_Query", conndbcenmam);
			}
			catch(Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenmam = null;
		}

		return bOk;
	}

	/**
	 * Binds every placeholder from the one argument block and runs the query. Codes 2 to 6 map to
	 * the DECODE branches in the same order wherever they occur: day factor 1, 1/24, 1/12,
	 * 1/60/24, then whole months via ADD_MONTHS.
	 */
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
		
			// The argument block has seven elements: date, number of months and the periodicity units

			vQueryArgument = (Vector) vArguments.get(0);
			
			// The block holds the reference date string at index 0, the month count at index 1 and
			// five periodicity unit codes at indexes 2 to 6.
			if (vQueryArgument.size() != 7)
			{
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			}
				
			// Each of the 13 date placeholders parses the same string again through
			// DateConverse.stringLargerToDate.
			preparedStatement.setTimestamp(1, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			// Parsed as Double and truncated, so "2.9" binds as 2. With the date it forms the
			// cutoff ADD_MONTHS(TRUNC(date,'MM'), -n) - 1: a date anywhere in month M with n = 2
			// gives the first day of month M-2 minus one day, the last day of month M-3.
			preparedStatement.setLong(2,  new Double((String)vQueryArgument.get(1)).longValue());
			// Placeholders 3 to 7 fill the IN list with indexes 6, 5, 3, 4, 2; order does not
			// matter inside IN, but every code must be present to be accepted.
			preparedStatement.setString(3, (String)vQueryArgument.get(6));
			preparedStatement.setString(4, (String)vQueryArgument.get(5));
			preparedStatement.setString(5, (String)vQueryArgument.get(3));
			preparedStatement.setString(6, (String)vQueryArgument.get(4));
			preparedStatement.setString(7, (String)vQueryArgument.get(2));
			// Placeholders 8 to 14 are the due test: date >= last time + PERIODICITY × day factor,
			// or, for code 6, date >= ADD_MONTHS(last time, PERIODICITY). Oracle date arithmetic
			// counts days, so code 3 with PERIODICITY 6 adds 6/24 of a day. A code no DECODE
			// matches gives NULL and fails that branch.
			preparedStatement.setTimestamp(8, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setString(9, (String)vQueryArgument.get(2));
			preparedStatement.setString(10, (String)vQueryArgument.get(3));
			preparedStatement.setString(11, (String)vQueryArgument.get(4));
			preparedStatement.setString(12, (String)vQueryArgument.get(5));
			preparedStatement.setTimestamp(13, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setString(14, (String)vQueryArgument.get(6));			
			// Placeholders 15 and 16 repeat the cutoff for the LAST_DATE_MEA_CORR_TS test that
			// ends the first SELECT.
			preparedStatement.setTimestamp(15, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setLong(16,  new Double((String)vQueryArgument.get(1)).longValue());
			// Placeholders 17 to 33 build the second SELECT's shifted cutoff: the
			// N_PERIODS_DATE_SHOW = 0 branch and then one branch per unit code, each with its own
			// date and month pair, adding PERIODICITY × N_PERIODS_DATE_SHOW in that unit. With
			// code 2, PERIODICITY 1 and N 3, the cutoff moves three days later.
			preparedStatement.setTimestamp(17, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setLong(18,  new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setString(19, (String)vQueryArgument.get(2));
			preparedStatement.setTimestamp(20, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setLong(21,  new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setString(22, (String)vQueryArgument.get(3));
			preparedStatement.setTimestamp(23, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setLong(24,  new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setString(25, (String)vQueryArgument.get(4));
			preparedStatement.setTimestamp(26, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setLong(27,  new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setString(28, (String)vQueryArgument.get(5));
			preparedStatement.setTimestamp(29, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setLong(30,  new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setString(31, (String)vQueryArgument.get(6));			
			preparedStatement.setTimestamp(32, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setLong(33,  new Double((String)vQueryArgument.get(1)).longValue());
			// Placeholders 34 to 45 repeat the IN list and due test for the second SELECT, in the
			// same index order as 3 to 14.
			preparedStatement.setString(34, (String)vQueryArgument.get(6));
			preparedStatement.setString(35, (String)vQueryArgument.get(5));
			preparedStatement.setString(36, (String)vQueryArgument.get(3));
			preparedStatement.setString(37, (String)vQueryArgument.get(4));
			preparedStatement.setString(38, (String)vQueryArgument.get(2));
			preparedStatement.setTimestamp(39, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setString(40, (String)vQueryArgument.get(2));
			preparedStatement.setString(41, (String)vQueryArgument.get(3));
			preparedStatement.setString(42, (String)vQueryArgument.get(4));
			preparedStatement.setString(43, (String)vQueryArgument.get(5));
			preparedStatement.setTimestamp(44, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setString(45, (String)vQueryArgument.get(6));
			// Placeholders 46 and 47 give the cutoff for the second SELECT's LAST_DATE_MEA_CORR_TS
			// test.
			preparedStatement.setTimestamp(46, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(0)).getTime()));
			preparedStatement.setLong(47,  new Double((String)vQueryArgument.get(1)).longValue());
			// Placeholders 48 to 57 serve the third SELECT: the IN list checked against the
			// dependent measure's unit, then codes 2 to 6 for the DECODE that steps back
			// PERIODICITY × N_PERIODS_DATE_SHOW from the measure's last time.
			preparedStatement.setString(48, (String)vQueryArgument.get(6));
			preparedStatement.setString(49, (String)vQueryArgument.get(5));
			preparedStatement.setString(50, (String)vQueryArgument.get(3));
			preparedStatement.setString(51, (String)vQueryArgument.get(4));
			preparedStatement.setString(52, (String)vQueryArgument.get(2));
			preparedStatement.setString(53, (String)vQueryArgument.get(2));
			preparedStatement.setString(54, (String)vQueryArgument.get(3));
			preparedStatement.setString(55, (String)vQueryArgument.get(4));
			preparedStatement.setString(56, (String)vQueryArgument.get(5));
			preparedStatement.setString(57, (String)vQueryArgument.get(6));			

			// Pairs the name that getResultSet checks with the still-open ResultSet.
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENMAM_MEA_OBTAIN_FORMULA_IDS_DELAY_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeds, so a failed run leaves the previous
			// Vector in place.
			vResultSet = vResultSetAux;

			return true;
		}
   	catch(java.sql.SQLException sqlex)
   	{
      		throw new isf.util.GcqsQuerySystemException( -1, sqlex.toString());
   	}
   	catch (isf.util.GcqsQuerySystemException ex)
   	{
      		throw ex;
   	}
   	catch(Exception ex)
   	{
      		throw new isf.util.GcqsQuerySystemException( -2, ex.toString());
   	}	
	}
}// End of class
