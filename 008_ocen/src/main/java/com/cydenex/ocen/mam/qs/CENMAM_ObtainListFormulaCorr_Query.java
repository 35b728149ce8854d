/*
 * Runs one fixed Oracle query that lists active formula measures whose corrected timestamp is
 * older than their measure timestamp, filtered by a source value, a cutoff built from a reference
 * date and a month count, and five periodicity unit codes. A caller supplies a single argument
 * block of eight strings, through init or the three-argument execute. execute prepares the
 * statement on a pooled or caller-supplied connection, binds the values and stores the open
 * ResultSet, which getResultSet or getResults then read. The statement, connection and result
 * vector live in fields shared across calls. closeStatements releases the statement and returns
 * the connection to the pool only when it came from there.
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

public class CENMAM_ObtainListFormulaCorr_Query implements IExecutorMethod
{
	/**
	 * Collects error text from the latest open, close or statement-close attempt; openConnections
	 * and closeConnections reset it before use.
	 */
	private String	strError			= null;
	private String	strMethodName		= null;
	private Vector	vArguments			= null;
	/**
	 * Holds one entry, itself a two-element vector of query name and open ResultSet; null until
	 * the first successful executeQuerys.
	 */
	private Vector	vResultSet			= null;
	/**
	 * True once a caller supplies a connection; from then on openConnections and closeConnections
	 * leave the connection alone instead of using the pool.
	 */
	private boolean	bSetConnection		= false;
	private String strLanguageUser          = null;

	private PreparedStatement	psQuery				= null;

	private Pool				refPool				= Pool.getInstance();
	private Connection			conndbcenmam		= null;
	
	public CENMAM_ObtainListFormulaCorr_Query()
	{
	}

	/**
	 * Only the method name, upper-cased language and argument blocks are kept; the user, profile
	 * and country values are ignored, and strLanguage must be non-null for toUpperCase.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pool connection held so far before switching; this runs while
			// bSetConnection is still false, so closeConnections really frees it.
			closeConnections();
			conndbcenmam = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
			
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	// Must follow a successful execute, since vResultSet is null before that; the ResultSet sits
	// at index 1 of the only entry built in executeQuerys, and any other name raises code 13.
	if(strQueryName.equals("CENMAM_OBTAIN_LIST_FORMULA_CORR_QUERY")) return	 (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}
		
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from prepare are wrapped with code -1 so callers see only
			// GcqsQuerySystemException.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns a pooled connection first, so prepare
			// opens a fresh pooled one; a caller-supplied connection is kept.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public Vector	getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements()	throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if (psQuery != null) psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;
		}
		// Cleared even when close failed, so a later call does not try to close it again.
		psQuery = null;

		// Because of the short-circuit, a statement close failure skips closeConnections and
		// throws the statement message; otherwise the pool return decides, and its own error text
		// replaces strError.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One block is expected because a single query runs; the block's own size is checked later
		// in executeQuerys.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// openConnections leaves its failure text in strError, which becomes the SQLException
		// message.
		if (!openConnections()) throw new SQLException(strError);

		// Two SELECTs over the same columns joined by UNION and ordered by CALCULATE_ORDER. The
		// first keeps rows whose LAST_DATE_MEA_CORR_TS is on or after ADD_MONTHS(TRUNC(date,'MM'),
		// -n) - 1: a mid-month date truncates to the first of its month, n = 3 steps back three
		// months, and minus one gives the last day of the month before. The second joins
		// CENMAM_MEASURES_DEPENDENCES and moves that cutoff forward by PERIODICITY *
		// N_PERIODS_DATE_SHOW, scaled per unit code by DECODE. Both skip measures listed under a
		// recalculation delay with no end or an end after the corrected timestamp.
		String sQuery = new String ("(SELECT CENMAM_MEASURES.ID_MEASURE," +
		 "   \t CENMAM_MEASURES_FORMULA.FLG_AVERAGE," +
		 "   \t CENMAM_MEASURES_FORMULA.ID_M_FORMULA," +
		 "   \t CENMAM_MEASURES.CONST_ADD_VALUE," +
		 "   \t CENMAM_MEASURES.CONST_MUL_VALUE," +
		 "   \t NVL ( CENMAM_MEASURES.ID_FC ,0 )," +
		 "   \t CENMAM_MEASURES.LIMIT_DOWN," +
		 "   \t CENMAM_MEASURES.LIMIT_UP," +
		 "   \t CENMAM_MEASURES.CALCULATE_ORDER," +
		 "   \t CENMAM_MEASURES.LAST_DATE_MEASURE_TS," +
		 "   \t CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS," +
		 "   \t CENMAM_MEASURES.PERIODICITY_UNITS," +
		 "   \t CENMAM_MEASURES.PERIODICITY," +
		 "   \t NVL ( CENMAM_MEASURES.ID_VALIDATION, 0)," +
		 "   \t CENMAM_MEASURES_FORMULA.FLG_DEP_FV," +
		 "    \t CENMAM_MEASURES_FORMULA.FLG_DEP_FC" +
		 "   FROM CENMAM_MEASURES, CENMAM_MEASURES_FORMULA" +
		 "   WHERE" +
		 "   ID_FC IS NULL" +
		 "   AND LAST_DATE_MEA_CORR_TS < LAST_DATE_MEASURE_TS" +
		 "   AND CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE" +
		 "   AND CENMAM_MEASURES.ACTIVE = 1" +
		 "   AND CENMAM_MEASURES.SOURCE_VALUE = ?" +
		 "   AND CENMAM_MEASURES.ID_MEASURE NOT IN" +
		 "   (SELECT SECT.ID_MEASURE FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT" +
		 "   WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE AND" +
		 "   SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY" +
		 "   AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS < DEL.LAST_DATE_MEA_CORR_END_TS))" +

		 "   AND (ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 <= LAST_DATE_MEA_CORR_TS)" +
		 "   AND PERIODICITY_UNITS IN (? , ? , ? , ? , ? )" +
		 "   UNION" +
		 "   SELECT CENMAM_MEASURES.ID_MEASURE," +
		 "   \t CENMAM_MEASURES_FORMULA.FLG_AVERAGE," +
		 "   \t CENMAM_MEASURES_FORMULA.ID_M_FORMULA," +
		 "   \t CENMAM_MEASURES.CONST_ADD_VALUE," +
		 "   \t CENMAM_MEASURES.CONST_MUL_VALUE," +
		 "   \t NVL ( CENMAM_MEASURES.ID_FC, 0 )," +
		 "   \t CENMAM_MEASURES.LIMIT_DOWN," +
		 "   \t CENMAM_MEASURES.LIMIT_UP," +
		 "   \t CENMAM_MEASURES.CALCULATE_ORDER," +
		 "   \t CENMAM_MEASURES.LAST_DATE_MEASURE_TS," +
		 "   \t CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS," +
		 "   \t CENMAM_MEASURES.PERIODICITY_UNITS," +
		 "   \t CENMAM_MEASURES.PERIODICITY," +
		 "   \t NVL ( CENMAM_MEASURES.ID_VALIDATION, 0 )," +
		 "   \t CENMAM_MEASURES_FORMULA.FLG_DEP_FV," +
		 "   \t CENMAM_MEASURES_FORMULA.FLG_DEP_FC" +
		 "   FROM CENMAM_MEASURES," +
		 "   \t CENMAM_MEASURES_FORMULA," +
		 "   \t (SELECT DISTINCT ID_MEASURE, N_PERIODS_DATE_SHOW, PERIODICITY, PERIODICITY_UNITS" +
		 "   \t\t \t\t FROM CENMAM_MEASURES_DEPENDENCES WHERE N_PERIODS_DATE_SHOW <> 0) DEP" +
		 "   WHERE" +
		 "   ID_FC IS NULL" +
		 "   AND LAST_DATE_MEA_CORR_TS < LAST_DATE_MEASURE_TS" +
		 "   AND CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE" +
		 "   AND CENMAM_MEASURES.ACTIVE = 1" +
		 "   AND CENMAM_MEASURES.SOURCE_VALUE = ?" +
		 "   AND CENMAM_MEASURES.ID_MEASURE NOT IN" +
		 "   (SELECT SECT.ID_MEASURE FROM CENMAM_MEASURES_RECALC_DELAY DEL, CENMAM_MEASURES_RECALC_SECTION SECT" +
		 "   WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE AND" +
		 "   SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY" +
		 "   AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL OR CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS < DEL.LAST_DATE_MEA_CORR_END_TS))" +
		 "   AND CENMAM_MEASURES.ID_MEASURE = DEP.ID_MEASURE" +
		 "   AND (DECODE(DEP.N_PERIODS_DATE_SHOW, 0, ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1," +
		 "   \t\t \t \t\t (DECODE(DEP.PERIODICITY_UNITS, ? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)," +
		 "   \t\t\t\t\t\t\t\t \t\t\t\t\t? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/24 * DEP.N_PERIODS_DATE_SHOW)," +
		 "   \t\t\t\t\t\t\t\t\t\t\t\t\t? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/12 * DEP.N_PERIODS_DATE_SHOW)," +
		 "   \t\t\t\t\t\t\t\t\t\t\t\t\t? , ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1 + (DEP.PERIODICITY/60/24 * DEP.N_PERIODS_DATE_SHOW)," +
		 "   \t\t\t\t\t\t\t\t\t\t\t\t\t? , ADD_MONTHS(ADD_MONTHS(TRUNC(? , 'MM'), -? ) -1, DEP.PERIODICITY * DEP.N_PERIODS_DATE_SHOW)))) <= CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS)\t" +
		 "   AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? ))" +
		 "   ORDER BY CALCULATE_ORDER");
		 
		 // Replaces each LAN_i18N occurrence with the upper-cased language kept by init.
		 sQuery = replaceLanguage (sQuery , "LAN_i18N" , strLanguageUser);

		// Read-only statement using the caller's scroll type, TYPE_FORWARD_ONLY when none was
		// passed.
		psQuery = conndbcenmam.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// In JDBC zero means no row limit.
		psQuery.setMaxRows(0);
	}

	/**
	 * Replaces each non-overlapping occurrence from left to right; for example a_X_b_X with
	 * pattern X and replacement ES yields a_ES_b_ES. The empty-pattern guard matters because
	 * indexOf of an empty string matches at startIdx every time, so startIdx would never advance.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
       if (aOldPattern.equals("")) {
         return aInput;
       }
       StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
         //chunks always end where aOldPattern begins
         int startIdx = 0;
         int idxOld = 0;
       while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
         //grab a part of aInput which does not include aOldPattern
         result.append( aInput.substring(startIdx, idxOld) );
         //add aNewPattern to take place of aOldPattern
         result.append(aNewPattern);
         //reset the startIdx to just after the current match, to see
         //if there are any further matches
         startIdx = idxOld + aOldPattern.length();
       }
       //the final chunk will go to the end of aInput
       result.append( aInput.substring(startIdx) );
       return result.toString();
    }

	/**
	 * Takes a pool connection only when none is held and none was supplied, so repeated execute
	 * calls reuse it until closeConnections frees it; failures come back as false plus strError
	 * rather than an exception.
	 */
	private boolean openConnections()
	{
		boolean	bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenmam == null) conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_ObtainListFormulaCorr_Query");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Gives back pool connections only; a caller-supplied connection is neither closed nor
	 * cleared. The field is nulled even when freeing fails, so openConnections fetches a new one
	 * next time.
	 */
	private boolean closeConnections()
	{
		boolean	bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenmam != null) refPool.freeConnection("dbcenmam", "CENMAM_ObtainListFormulaCorr_Query", conndbcenmam);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenmam = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block holds eight strings: source value, reference date text, month count, then
			// five periodicity unit codes.
			if(vQueryArgument.size() != 8) throw	new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Binds follow placeholder order in the SQL text: 1 to 8 serve the first SELECT, 9 to
			// 26 the second SELECT's source, cutoff and DECODE branches, 27 to 31 its unit list;
			// moving anything in the SQL means renumbering here.
			psQuery.setString(1, (String)vQueryArgument.get(0));
			// The date text goes through DateConverse.stringLargerToDate into a Timestamp, and is
			// parsed again for every bind of the same value.
			psQuery.setTimestamp(2, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			// The month count is parsed as a Double and truncated, so 3.9 binds as 3.
			psQuery.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(4, (String)vQueryArgument.get(3));
			psQuery.setString(5, (String)vQueryArgument.get(4));
			psQuery.setString(6, (String)vQueryArgument.get(5));
			psQuery.setString(7, (String)vQueryArgument.get(6));
			psQuery.setString(8, (String)vQueryArgument.get(7));
			psQuery.setString(9, (String)vQueryArgument.get(0));
			psQuery.setTimestamp(10, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(11, (new Double((String)vQueryArgument.get(2))).longValue());
			// In the DECODE, element 7 selects PERIODICITY * N days, elements 5, 6 and 4 divide
			// PERIODICITY by 24, 12 and 60*24, and element 3 adds whole months through ADD_MONTHS.
			psQuery.setString(12, (String)vQueryArgument.get(7));
			psQuery.setTimestamp(13, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(14, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(15, (String)vQueryArgument.get(5));
			psQuery.setTimestamp(16, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(17, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(18, (String)vQueryArgument.get(6));
			psQuery.setTimestamp(19, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(20, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(21, (String)vQueryArgument.get(4));
			psQuery.setTimestamp(22, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(23, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(24, (String)vQueryArgument.get(3));
			psQuery.setTimestamp(25, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(26, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(27, (String)vQueryArgument.get(3));
			psQuery.setString(28, (String)vQueryArgument.get(4));
			psQuery.setString(29, (String)vQueryArgument.get(5));
			psQuery.setString(30, (String)vQueryArgument.get(6));
			psQuery.setString(31, (String)vQueryArgument.get(7));

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAM_OBTAIN_LIST_FORMULA_CORR_QUERY");
			// The ResultSet stays open and tied to psQuery; closing the statement in
			// closeStatements also closes it.
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after the query runs, so a failed call leaves the previous results in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Other failures, such as an unparsable month count or a non-String element, come back
			// with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
