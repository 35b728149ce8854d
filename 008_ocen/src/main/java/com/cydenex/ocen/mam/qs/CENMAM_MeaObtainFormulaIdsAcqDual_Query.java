/*
 * Runs one parameterised Oracle query over the "dbcenmam" pool and exposes its open ResultSet
 * under the name CENMAM_MEA_OBTAIN_FORMULA_IDS_ACQ_DUAL_QUERY. The query selects active formula
 * measures under the tree rooted at a daemon type's root nodes whose period has elapsed, adds
 * measures with dependency windows, removes those whose dependencies lag behind, and orders rows
 * by CALCULATE_ORDER. Callers call init, optionally setConnection, then execute, which prepares
 * the statement and binds 59 placeholders from one block of eight strings. getResults or
 * getResultSet then return the rows, and closeStatements releases the statement and any pooled
 * connection. bSetConnection records whether the connection belongs to the caller or to the pool.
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
import java.util.Vector;

public class CENMAM_MeaObtainFormulaIdsAcqDual_Query implements IExecutorMethod
{
	/**
	 * Reset by every open, close and closeStatements call, then filled with "Msg=..." text when a
	 * step fails, so it only describes the most recent operation.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Expected to hold exactly one element, itself a Vector of eight Strings; prepare and
	 * executeQuerys reject other sizes.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful execute: a one-element Vector whose entry is [query name, open
	 * ResultSet].
	 */
	private Vector vResultSet = null;	
	/**
	 * True once a caller-supplied connection is adopted; from then on openConnections and
	 * closeConnections never touch the pool, and the caller owns closing it.
	 */
	private boolean bSetConnection = false;
	private String  strLanguageUser = null;
	private PreparedStatement psQuery = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenmam = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased so it can be substituted into the SQL text by replaceLanguage; a null
		// language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the object keeps using the pool.
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so any pooled connection already held is
			// returned to the pool before the caller's one replaces it.
			this.closeConnections();
			conndbcenmam = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// One entry of 0, matching setMaxRows(0) in prepare, which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));	
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The result is read from the pair built in executeQuerys; calling this before a
		// successful execute throws NullPointerException because vResultSet is still null.
		if (strQueryName.equals("CENMAM_MEA_OBTAIN_FORMULA_IDS_ACQ_DUAL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode; scrollable modes go through the overload below.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			// Rethrown as is so argument-count errors keep their own codes instead of being
			// wrapped as -1.
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Closes the previous statement and, for pool-owned connections, returns the
			// connection first, so prepare fetches a fresh one for the new arguments.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	
	/**
	 * Closing the statement also closes its ResultSet under JDBC rules, so callers must finish
	 * reading getResults before calling this.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (psQuery != null)
				psQuery.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;
		// Throws when either the statement close or the connection release failed; psQuery is
		// nulled in both cases so a later prepare starts clean.
		if (bError || !(this.closeConnections()))
			throw new SQLException(strError);
	}

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
		// One argument block per query; this class runs a single query, so any other count is
		// rejected with code 6 before a connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!(this.openConnections()))
			throw new SQLException(strError);
		// The date parameter is always truncated to the start of its month, moved back by the
		// month count and reduced by one day. For example, a reference date in the fifth month
		// with a count of 2 gives the first day of the third month minus one day, the last day of
		// the second month. Measures last computed before that point are not selected.
		String sQuery = "SELECT ID_MEASURE,    FLG_AVERAGE,    ID_M_FORMULA,    CONST_ADD_VALUE,    CONST_MUL_VALUE,    ID_FC,    LIMIT_DOWN,    LIMIT_UP,    PERIODICITY_UNITS,    PERIODICITY,    LAST_DATE_MEASURE_TS,    FLG_DEP_FC,    ID_VALIDATION,    FLG_DEP_FV    FROM (    SELECT CENMAM_MEASURES.ID_MEASURE,    CENMAM_MEASURES_FORMULA.FLG_AVERAGE,    CENMAM_MEASURES_FORMULA.ID_M_FORMULA,    CENMAM_MEASURES.CONST_ADD_VALUE,    CENMAM_MEASURES.CONST_MUL_VALUE,    NVL (CENMAM_MEASURES.ID_FC, 0) AS ID_FC,    CENMAM_MEASURES.LIMIT_DOWN,    CENMAM_MEASURES.LIMIT_UP,    CENMAM_MEASURES.PERIODICITY_UNITS,    CENMAM_MEASURES.PERIODICITY,    CENMAM_MEASURES.LAST_DATE_MEASURE_TS,    CENMAM_MEASURES_FORMULA.FLG_DEP_FC,    NVL (CENMAM_MEASURES.ID_VALIDATION, 0) AS ID_VALIDATION,    CENMAM_MEASURES_FORMULA.FLG_DEP_FV,    CENMAM_MEASURES.CALCULATE_ORDER    FROM CENMAM_MEASURES, CENMAM_MEASURES_FORMULA,    (SELECT ID_ELEM_ARBOL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM    START WITH CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAM_DAEMON_ROOT_NODES WHERE DAEMON_TYPE = ? )    CONNECT BY PRIOR CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL = CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL_PADRE) AUX    WHERE CENMAM_MEASURES_FORMULA.ID_MEASURE =    CENMAM_MEASURES.ID_MEASURE    AND CENMAM_MEASURES.ACTIVE = 1    AND (ADD_MONTHS (TRUNC (? , 'MM'),    -? ) -1 <= LAST_DATE_MEASURE_TS)    AND PERIODICITY_UNITS IN    (? ,    ? ,    ? ,    ? ,    ? )    AND ( (? >=    (LAST_DATE_MEASURE_TS    + (DECODE (PERIODICITY_UNITS,    ? , 1,    ? , 1 / 24,    ? , 1 / 12,    ? , 1 / 60 / 24)    * CENMAM_MEASURES.PERIODICITY)))    OR (? >=    (ADD_MONTHS (    LAST_DATE_MEASURE_TS,    (DECODE (PERIODICITY_UNITS, ? , 1)    * CENMAM_MEASURES.PERIODICITY)))))    AND CENMAM_MEASURES.ID_MEASURE NOT IN    (SELECT SECT.ID_MEASURE    FROM CENMAM_MEASURES_RECALC_DELAY DEL,    CENMAM_MEASURES_RECALC_SECTION SECT    WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE    AND SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY    AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL    OR CENMAM_MEASURES.LAST_DATE_MEASURE_TS <    DEL.LAST_DATE_MEA_CORR_END_TS))    AND CENMAM_MEASURES.SOURCE_VALUE =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE LIKE 'MAM_source_formula')    AND (LAST_DATE_MEASURE_TS <= LAST_DATE_MEA_CORR_TS    OR ADD_MONTHS (TRUNC (? , 'MM'),    -? ) -1 <=    LAST_DATE_MEA_CORR_TS)    AND CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS = AUX.ID_ELEM_ARBOL    UNION    SELECT CENMAM_MEASURES.ID_MEASURE,    CENMAM_MEASURES_FORMULA.FLG_AVERAGE,    CENMAM_MEASURES_FORMULA.ID_M_FORMULA,    CENMAM_MEASURES.CONST_ADD_VALUE,    CENMAM_MEASURES.CONST_MUL_VALUE,    NVL (CENMAM_MEASURES.ID_FC, 0) AS ID_FC,    CENMAM_MEASURES.LIMIT_DOWN,    CENMAM_MEASURES.LIMIT_UP,    CENMAM_MEASURES.PERIODICITY_UNITS,    CENMAM_MEASURES.PERIODICITY,    CENMAM_MEASURES.LAST_DATE_MEASURE_TS,    CENMAM_MEASURES_FORMULA.FLG_DEP_FC,    NVL (CENMAM_MEASURES.ID_VALIDATION, 0) AS ID_VALIDATION,    CENMAM_MEASURES_FORMULA.FLG_DEP_FV,    CENMAM_MEASURES.CALCULATE_ORDER    FROM CENMAM_MEASURES,    CENMAM_MEASURES_FORMULA,    (SELECT DISTINCT ID_MEASURE,    N_PERIODS_DATE_SHOW,    PERIODICITY,    PERIODICITY_UNITS    FROM CENMAM_MEASURES_DEPENDENCES    WHERE N_PERIODS_DATE_SHOW <> 0) DEP,    (SELECT ID_ELEM_ARBOL FROM CENBDT_V_ARBOL_VIRTUAL_ELEM    START WITH CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAM_DAEMON_ROOT_NODES WHERE DAEMON_TYPE = ? )    CONNECT BY PRIOR CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL = CENBDT_V_ARBOL_VIRTUAL_ELEM.ID_ELEM_ARBOL_PADRE) AUX    WHERE CENMAM_MEASURES_FORMULA.ID_MEASURE =    CENMAM_MEASURES.ID_MEASURE    AND DEP.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE    AND CENMAM_MEASURES.ACTIVE = 1    AND (DECODE (    DEP.N_PERIODS_DATE_SHOW,    0, ADD_MONTHS (TRUNC (? , 'MM'),    -? ) -1,    (DECODE (    DEP.PERIODICITY_UNITS,    ? , ADD_MONTHS (    TRUNC (? , 'MM'),    -? ) -1    + (DEP.PERIODICITY    * DEP.N_PERIODS_DATE_SHOW),    ? , ADD_MONTHS (    TRUNC (? , 'MM'),    -? ) -1    + ( DEP.PERIODICITY    / 24    * DEP.N_PERIODS_DATE_SHOW),    ? , ADD_MONTHS (    TRUNC (? , 'MM'),    -? ) -1    + ( DEP.PERIODICITY    / 12    * DEP.N_PERIODS_DATE_SHOW),    ? , ADD_MONTHS (    TRUNC (? , 'MM'),    -? ) -1    + ( DEP.PERIODICITY    / 60    / 24    * DEP.N_PERIODS_DATE_SHOW),    ? , ADD_MONTHS (    ADD_MONTHS (    TRUNC (? , 'MM'),    -? ) -1,    DEP.PERIODICITY    * DEP.N_PERIODS_DATE_SHOW)))) <=    LAST_DATE_MEASURE_TS)    AND CENMAM_MEASURES.PERIODICITY_UNITS IN    (? ,    ? ,    ? ,    ? ,    ? )    AND ( (? >=    (LAST_DATE_MEASURE_TS    + (DECODE (CENMAM_MEASURES.PERIODICITY_UNITS,    ? , 1,    ? , 1 / 24,    ? , 1 / 12,    ? , 1 / 60 / 24)    * CENMAM_MEASURES.PERIODICITY)))    OR (? >=    (ADD_MONTHS (    LAST_DATE_MEASURE_TS,    (DECODE (CENMAM_MEASURES.PERIODICITY_UNITS,    ? , 1)    * CENMAM_MEASURES.PERIODICITY)))))    AND CENMAM_MEASURES.ID_MEASURE NOT IN    (SELECT SECT.ID_MEASURE    FROM CENMAM_MEASURES_RECALC_DELAY DEL,    CENMAM_MEASURES_RECALC_SECTION SECT    WHERE SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE    AND SECT.ID_RECALC_DELAY = DEL.ID_RECALC_DELAY    AND (DEL.LAST_DATE_MEA_CORR_END_TS IS NULL    OR CENMAM_MEASURES.LAST_DATE_MEASURE_TS <    DEL.LAST_DATE_MEA_CORR_END_TS))    AND CENMAM_MEASURES.SOURCE_VALUE =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE LIKE 'MAM_source_formula')    AND (LAST_DATE_MEASURE_TS <= LAST_DATE_MEA_CORR_TS    OR ADD_MONTHS (TRUNC (? , 'MM'),    -? ) -1 <=    LAST_DATE_MEA_CORR_TS)    AND CENMAM_MEASURES.ID_SECUENCIAL_ELEMENTOS = AUX.ID_ELEM_ARBOL    MINUS    SELECT CENMAM_MEASURES.ID_MEASURE,    CENMAM_MEASURES_FORMULA.FLG_AVERAGE,    CENMAM_MEASURES_FORMULA.ID_M_FORMULA,    CENMAM_MEASURES.CONST_ADD_VALUE,    CENMAM_MEASURES.CONST_MUL_VALUE,    NVL (CENMAM_MEASURES.ID_FC, 0),    CENMAM_MEASURES.LIMIT_DOWN,    CENMAM_MEASURES.LIMIT_UP,    CENMAM_MEASURES.PERIODICITY_UNITS,    CENMAM_MEASURES.PERIODICITY,    CENMAM_MEASURES.LAST_DATE_MEASURE_TS,    CENMAM_MEASURES_FORMULA.FLG_DEP_FC,    NVL (CENMAM_MEASURES.ID_VALIDATION, 0),    CENMAM_MEASURES_FORMULA.FLG_DEP_FV,    CENMAM_MEASURES.CALCULATE_ORDER    FROM CENMAM_MEASURES,    CENMAM_MEASURES_FORMULA,    (SELECT DISTINCT ID_MEASURE,    ID_MEASURE_DEP,    N_PERIODS_DATE_SHOW,    PERIODICITY,    PERIODICITY_UNITS    FROM CENMAM_MEASURES_DEPENDENCES    WHERE N_PERIODS_DATE_SHOW <> 0) DEP,    CENMAM_MEASURES MEADEP    WHERE CENMAM_MEASURES_FORMULA.ID_MEASURE =    CENMAM_MEASURES.ID_MEASURE    AND CENMAM_MEASURES.ID_MEASURE = DEP.ID_MEASURE    AND CENMAM_MEASURES.ACTIVE = 1    AND MEADEP.ID_MEASURE = DEP.ID_MEASURE_DEP    AND MEADEP.ACTIVE = 1    AND MEADEP.PERIODICITY_UNITS IN    (? ,    ? ,    ? ,    ? ,    ? )    AND (DECODE (    MEADEP.PERIODICITY_UNITS,    ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS    - (DEP.PERIODICITY    * DEP.N_PERIODS_DATE_SHOW),    ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS    - ( DEP.PERIODICITY    / 24    * DEP.N_PERIODS_DATE_SHOW),    ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS    - ( DEP.PERIODICITY    / 12    * DEP.N_PERIODS_DATE_SHOW),    ? , CENMAM_MEASURES.LAST_DATE_MEASURE_TS    - ( DEP.PERIODICITY    / 60    / 24    * DEP.N_PERIODS_DATE_SHOW),    ? , ADD_MONTHS (    CENMAM_MEASURES.LAST_DATE_MEASURE_TS,    -DEP.PERIODICITY    * DEP.N_PERIODS_DATE_SHOW)) >=    MEADEP.LAST_DATE_MEASURE_TS)) TEMP   ORDER BY CALCULATE_ORDER";
		// Puts the upper-cased user language in place of each LAN_i18N token, if the text contains
		// any, before the statement is prepared.
		sQuery = this.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		// nBrowseMode becomes the ResultSet type, for example TYPE_FORWARD_ONLY, and the rows are
		// always read-only.
		psQuery = conndbcenmam.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
	{
		// Without this guard indexOf("") would match at startIdx forever and the loop would never
		// advance.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld define a sliding window on aInput
		int startIdx = 0;
		int idxOld = 0;
		// Example: replaceLanguage("a_X_b_X", "X", "EN") appends "a_" then "EN", then "_b_" then
		// "EN", and an empty tail, giving "a_EN_b_EN".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			// add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}	
	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is used as is; the pool is asked only when none is held, so
		// repeated opens reuse the same connection.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenmam == null)
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MeaObtainFormulaIdsAcqDual_Query");			
			}
			catch (Exception excp) 
			{
				// The exception is turned into text and false is returned; prepare rethrows it as
				// an SQLException carrying strError.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try 
			{
				if (conndbcenmam != null)		
					refPool.freeConnection("dbcenmam", "CENMAM_MeaObtainFormulaIdsAcqDual_Query", conndbcenmam);
			}
			catch (Exception excp) 
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;		
			}
			// Nulled even when freeConnection failed, so the object never keeps a connection it
			// has tried to hand back.
			conndbcenmam = null;
		}
		return bOk;
	}
	

	
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try
		{
			Vector vQueryArgument, vResultSetAux = new Vector(1);
			vQueryArgument = (Vector)vArguments.get(0);
			// Each of the eight strings has a fixed role: 0 daemon type, 1 reference date text, 2
			// month count, 3 to 7 periodicity unit codes.
			if (vQueryArgument.size() != 8)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Placeholders 1 to 17 fill the first UNION branch. The date string is parsed again by
			// DateConverse for every timestamp placeholder, and the count goes through Double and
			// is truncated, so "2.9" binds 2. Non-numeric text raises NumberFormatException,
			// reported below as code -2.
			psQuery.setString(1, (String)vQueryArgument.get(0));
			psQuery.setTimestamp(2, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
			// The IN list is filled with units 7, 6, 4, 5, 3. The order does not matter for IN,
			// but the count of five must match the five placeholders.
			psQuery.setString(4, (String)vQueryArgument.get(7));
			psQuery.setString(5, (String)vQueryArgument.get(6));
			psQuery.setString(6, (String)vQueryArgument.get(4));
			psQuery.setString(7, (String)vQueryArgument.get(5));
			psQuery.setString(8, (String)vQueryArgument.get(3));
			// Due test: date ≥ LAST_DATE_MEASURE_TS + factor × PERIODICITY, where Oracle date
			// arithmetic counts 1 as one day. Unit 3 gives 1, unit 4 gives 1/24, unit 5 gives 1/12
			// and unit 6 gives 1/1440. For example, PERIODICITY 15 under unit 6 means 15 minutes
			// after the last measure.
			psQuery.setTimestamp(9, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setString(10, (String)vQueryArgument.get(3));
			psQuery.setString(11, (String)vQueryArgument.get(4));
			psQuery.setString(12, (String)vQueryArgument.get(5));
			psQuery.setString(13, (String)vQueryArgument.get(6));
			psQuery.setTimestamp(14, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			// Unit 7 is tested separately with ADD_MONTHS because months vary in length. For other
			// units that DECODE yields NULL, so this OR arm is never true.
			psQuery.setString(15, (String)vQueryArgument.get(7));
			// Placeholders 16 and 17 repeat the month window against LAST_DATE_MEA_CORR_TS.
			psQuery.setTimestamp(16, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(17, (new Double((String)vQueryArgument.get(2))).longValue());
			// Placeholders 18 to 49 fill the second branch, for measures with dependency rows.
			// Each pair from 22 to 35 rebuilds the same month window and then adds DEP.PERIODICITY
			// × N_PERIODS_DATE_SHOW in the matching unit, so a dependency showing several periods
			// widens how far back a measure may be.
			psQuery.setString(18, (String)vQueryArgument.get(0));
			psQuery.setTimestamp(19, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(20, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(21, (String)vQueryArgument.get(3));
			psQuery.setTimestamp(22, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(23, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(24, (String)vQueryArgument.get(4));
			psQuery.setTimestamp(25, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(26, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(27, (String)vQueryArgument.get(5));
			psQuery.setTimestamp(28, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(29, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(30, (String)vQueryArgument.get(6));
			psQuery.setTimestamp(31, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			// The last unit pair feeds a nested ADD_MONTHS, so month periods shift the window by
			// whole months rather than by day fractions.
			psQuery.setLong(32, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(33, (String)vQueryArgument.get(7));
			psQuery.setTimestamp(34, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(35, (new Double((String)vQueryArgument.get(2))).longValue());
			psQuery.setString(36, (String)vQueryArgument.get(7));
			psQuery.setString(37, (String)vQueryArgument.get(6));
			psQuery.setString(38, (String)vQueryArgument.get(4));
			psQuery.setString(39, (String)vQueryArgument.get(5));
			psQuery.setString(40, (String)vQueryArgument.get(3));
			psQuery.setTimestamp(41, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setString(42, (String)vQueryArgument.get(3));
			psQuery.setString(43, (String)vQueryArgument.get(4));
			psQuery.setString(44, (String)vQueryArgument.get(5));
			psQuery.setString(45, (String)vQueryArgument.get(6));
			psQuery.setTimestamp(46, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setString(47, (String)vQueryArgument.get(7));
			psQuery.setTimestamp(48, new java.sql.Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime()));
			psQuery.setLong(49, (new Double((String)vQueryArgument.get(2))).longValue());
			// Placeholders 50 to 59 fill the MINUS branch. It removes measures whose dependency
			// MEADEP was last measured after this measure's timestamp minus DEP.PERIODICITY ×
			// N_PERIODS_DATE_SHOW, using the same unit factors.
			psQuery.setString(50, (String)vQueryArgument.get(7));
			psQuery.setString(51, (String)vQueryArgument.get(6));
			psQuery.setString(52, (String)vQueryArgument.get(4));
			psQuery.setString(53, (String)vQueryArgument.get(5));
			psQuery.setString(54, (String)vQueryArgument.get(3));
			psQuery.setString(55, (String)vQueryArgument.get(3));
			psQuery.setString(56, (String)vQueryArgument.get(4));
			psQuery.setString(57, (String)vQueryArgument.get(5));
			psQuery.setString(58, (String)vQueryArgument.get(6));
			psQuery.setString(59, (String)vQueryArgument.get(7));			
			// The pair pairs the fixed name with the live ResultSet so getResultSet can look it
			// up. vResultSet is replaced only after executeQuery succeeds, so a failed run leaves
			// the previous results in place.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAM_MEA_OBTAIN_FORMULA_IDS_ACQ_DUAL_QUERY");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;			
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other failure, such as a parse error in DateConverse, a non-String argument or a
			// bad number, becomes code -2. SQL errors become code -1.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
