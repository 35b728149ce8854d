/*
 * Builds and runs four read-only SQL queries over measurement data for a chosen set of measures,
 * and returns their result sets by query name. Callers first supply four argument blocks through
 * init or the three-argument execute. execute then calls prepare, which opens a connection, checks
 * each block's size and element types, fills each SQL template through PatternTemplateSQL and
 * prepares one statement per query. executeQuerys runs the statements in a fixed order and stores
 * name and ResultSet pairs, which getResultSet and getResults read. The connection comes from the
 * shared pool unless setConnection supplies an external one, after which the pool is no longer
 * used; closeStatements releases the statements and any pooled connection.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Keeps all per-run state in instance fields and synchronizes nothing, so one instance serves one
 * sequence of init, execute and close calls at a time.
 */
public class CENMAM_MEA_filter_measurements_man_query implements IExecutorMethod
{
	/**
	 * Collects error messages from the latest open or close attempt. openConnections,
	 * closeConnections and closeStatements each reset it to empty before use, and its text becomes
	 * the message of the SQLException those failures lead to.
	 */
	private String strError			= null;
	private String strMethodName	= null;
	/**
	 * Holds four argument blocks, one Vector per query in query order. prepare requires exactly
	 * four blocks and casts each element to String or String[], depending on what each placeholder
	 * position needs.
	 */
	private Vector vArguments		= null;
	/**
	 * Filled only by executeQuerys, and only after all four queries succeed. It holds four
	 * two-element Vectors, each with the query name at index 0 and its ResultSet at index 1. It
	 * stays null until the first successful run.
	 */
	private Vector vResultSet		= null;
	/**
	 * Becomes true once setConnection receives a non-null connection. From then on,
	 * openConnections and closeConnections leave conndbcenmam alone, so the caller owns that
	 * connection; no shown code sets it back to false.
	 */
	private boolean bSetConnection	= false;
	/**
	 * Uppercased user language from init; prepare substitutes it for each LAN_i18N marker in the
	 * four templates.
	 */
	private String strLanguageUser = null;
	
	
	/**
	 * One prepared statement per query, numbered like the argument blocks and result entries.
	 * prepare replaces each one, and closeStatements closes it and sets it to null.
	 */
	private PreparedStatement statement0		= null;
	private PreparedStatement statement1		= null;
	private PreparedStatement statement2		= null;
	private PreparedStatement statement3		= null;
	/**
	 * Shared pool instance, fetched once when the object is created; it is used only while no
	 * external connection has been set.
	 */
	private Pool refPool							= Pool.getInstance();
	/**
	 * The single connection behind all four statements. It is either borrowed from the pool under
	 * the name dbcenmam or supplied by setConnection.
	 */
	private Connection conndbcenmam			= null;


	/** 
	 * This method initializes the object
	 *
	 * @param strMethod The method name
	 * @param vArgumentValues The arguments values
	 * @param lUserId The user identifier
	 * @param strUserName The user name
	 * @param lProfileId Profile identifier
	 * @param strLanguage The language name
	 * @param strCountry The country code
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
					 String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Stores the method name, the argument blocks and the language; the user, profile and
		// country values are not kept. Nothing touches the database here, because prepare opens
		// the connection later.
		strMethodName = strMethod;
		// strLanguage must be non-null, since toUpperCase is called on it directly.
		strLanguageUser = strLanguage.toUpperCase();
		// The caller's Vector is kept as is, so prepare reads whatever it holds at execute time.
		vArguments = vArgumentValues;
	}

	/** 
	 * This method sets an external connection to be used
	 *
	 * @param conn The connection to be used
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, and the current pooled or external mode stays unchanged.
		if (conn != null)
		{
			// Returns any pooled connection already held before the flag flips. Once
			// bSetConnection is true, closeConnections no longer touches conndbcenmam, so a pooled
			// connection replaced at this point would never go back to the pool.
			closeConnections();
			conndbcenmam = conn;
			bSetConnection = true;
		}
	}

	/** 
	 * This method returns the max number of records
	 *
	 * @return The max number of records of each query, all of them '0'.
	 *
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One zero per query, in the same order as the result entries. prepare likewise calls
		// setMaxRows(0), which in JDBC means no row limit.
		Vector vMaxNumberOfRecords = new Vector(4);

		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/** 
	 * This method returns the result set
	 *
	 * @param strQueryName The query name
	 * @return The result set of the named query.
	 * @throws NameNotFoundException if the query name doesn't exist
	 *
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Names are compared case-sensitively and must match the labels that executeQuerys stores.
		// Each name maps to a fixed slot of vResultSet, whose element 1 is the ResultSet. This is
		// valid only after a successful execute, because vResultSet is null before that; a null
		// name throws NullPointerException from equals.
		if (strQueryName.equals("CENMAM_MEA_FILTER_MEASUREMENTS_MAN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENMAM_MEA_FILTER_MEASUREMENTS_FORM_MAN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENMAM_MEA_FILTER_MEASUREMENTS_CONST_MAN_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if (strQueryName.equals("CENMAM_MEA_FILTER_MEASUREMENTS_RECALC_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);

		// Any other name, including a differently cased one, ends up here.
		throw new NameNotFoundException(13, strQueryName);
	}

	/** 
	 * This method executes the queries
	 *
	 * @return true after the queries has been processed
	 * @throws GcqsQuerySystemException if an error occurs
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		// Runs with the arguments stored by init and forward-only browsing.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	 * This method executes the queries
	 *
	 * @param nBrowseMode Determines the result set browse mode
	 * @return true after the queries has been processed
	 * @throws GcqsQuerySystemException if an error occurs
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare must finish before executeQuerys runs, because executeQuerys calls
			// executeQuery on the four statements that prepare creates.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Validation errors raised in prepare keep their own codes; only SQLException is
			// rewrapped below.
			throw ex;
		}
		catch(SQLException ex)
		{
			// Database failures surface with code -1 and the exception text. These include a
			// failed connection open and a NotEnoughArgumentsException that prepare turned into an
			// SQLException.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/** 
	 * This method executes the queries
	 *
	 * @param strMethod The method name
	 * @param vArgumentsParam The arguments values
	 * @return true after the queries has been processed
	 * @throws GcqsQuerySystemException if an error occurs
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		// Same as the three-argument form, with forward-only browsing.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	 * This method executes the queries
	 *
	 * @param strMethod The method name
	 * @param vArgumentsParam The arguments values
	 * @param nBrowseMode Determines the result set browse mode
	 * @return true after the queries has been processed
	 * @throws GcqsQuerySystemException if an error occurs
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous run's statements and, for a pooled connection,
			// returns it to the pool, so prepare below borrows a fresh one. Under JDBC, closing a
			// statement also closes its ResultSet, so result sets from the previous execute cannot
			// be read afterwards. A close failure aborts the run as a code -1 exception.
			closeStatements();

			// Replaces the state that init stored; the language stays as init set it.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/** 
	 * This method returns the results of the last execution
	 *
	 * @return The vector of results
	 */
	public Vector getResults()
	{
		// Returns the field itself: four [query name, ResultSet] pairs in query order, or null
		// before the first successful run.
		return vResultSet;
	}

	/** 
	 * This method close the statement and connection
	 *
	 * @throws SQLException If an error occurs
	 */
	public void closeStatements()
		throws SQLException
	{
		// Resets the error message.
		strError = new String();
		
		// Tracks statement close failures separately from strError, because closeConnections
		// clears strError on its own.
		boolean bError = false;

		try
		{
			// Each statement is closed in its own try block, so a failure on one still lets the
			// other three close; every failure appends its message, code and state to strError.
			if (statement0 != null)
				statement0.close();
		}
		catch(SQLException sqlex)
		{
			strError+= "Msg=" + sqlex.getMessage() +
					   ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Set to null even when close failed, so the next prepare starts from empty fields.
		statement0 = null;

		try
		{
			if (statement1 != null)
				statement1.close();
		}
		catch(SQLException sqlex)
		{
			strError+= "Msg=" + sqlex.getMessage() +
					   ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		statement1 = null;

		try
		{
			if (statement2 != null)
				statement2.close();
		}
		catch(SQLException sqlex)
		{
			strError+= "Msg=" + sqlex.getMessage() +
					   ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		statement2 = null;

		try
		{
			if (statement3 != null)
				statement3.close();
		}
		catch(SQLException sqlex)
		{
			strError+= "Msg=" + sqlex.getMessage() +
					   ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		statement3 = null;

		// Because of short-circuit evaluation, closeConnections runs only when all four statements
		// closed without error. A statement failure throws the collected messages and leaves the
		// connection held. A connection failure throws only the connection message, because
		// closeConnections reset strError. With an external connection, closeConnections does
		// nothing and returns true.
		if (bError || (!bError && !closeConnections()))
			throw new SQLException(strError);
	}

	/** 
	 * This method prepares the queries
	 *
	 * @param nBrowseMode Determines the result set browse mode
	 * @throws SQLException if a database error occurs
	 * @throws GcqsQuerySystemException if an error occurs
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{



		// Exactly one argument block per query is required. The check runs before any connection
		// is opened, so a malformed call borrows nothing from the pool.
		if (vArguments.size() != 4) throw 
				new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		// Borrows from the pool only when no connection is held and none was set externally. On
		// failure, the collected message becomes an SQLException, which execute reports as code
		// -1.
		if (! openConnections() ) throw new SQLException(strError);

		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////// Query Nº 0 ////////////////////////////////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////

		String sqlTemplate0 = "SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t CENMAM_MEASUREMENTS.ID_MEASUREMENT ,    \t '' AS ID_MEASUREMENT_CONST ,   \t '' AS ID_MEASUREMENT_FORM ,   \t CENMAM_MEASURES.DESCRIPTION ,   \t (CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS MEASUREMENT_DATE,   \t CENMAM_MEASUREMENTS.VALUE AS VALUE ,   \t CENMAM_MEASUREMENTS.CORRECTED_VALUE AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS.ID_CODE AS VALIDATION_CODE ,   \t CENMAM_MEASUREMENTS.MAXIMUN_VALUE ,   \t CENMAM_MEASUREMENTS.MINIMUM_VALUE ,   \t CENMAM_MEASUREMENTS.SAMPLES AS SAMPLES ,   \t CENMAM_MEASUREMENTS.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER ,   \t DECODE(\t (SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t \t\t WHERE CENMAM_MEASUREMENTS.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,    CENMAM_MEASURES.N_PERIODS_DATE_SHOW,   \t DECODE(CENMAM_MEASUREMENTS.VALUE,NULL,0, DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS),1,0,1))) as VALOR_EN_CALCULO,   \t DECODE(CENMAM_MEASUREMENTS.VALUE,NULL,0, DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS),1,0,1))) as VALORCORREGIDO_EN_CALCULO,    CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASURES_BDM ,   \tCENMAM_MEASUREMENTS   WHERE   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_BDM.ID_MEASURE AND   \t CENMAM_MEASURES_BDM.ID_MEASURE_BDM = CENMAM_MEASUREMENTS.ID_MEASURE_BDM AND    \t ( ( CENMAM_MEASUREMENTS.ID_CODE IN (? ) OR 0 = ? ) and    \t ( CENMAM_MEASUREMENTS.CONSOLIDATED = ? OR 0 = ? ))    \t AND (CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)) >= ? ) and    \t (CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)) <= ? )   \t AND PERIODICITY_UNITS IN (? )   UNION   SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t CENMAM_MEASUREMENTS.ID_MEASUREMENT ,    \t '' AS ID_MEASUREMENT_CONST ,   \t '' AS ID_MEASUREMENT_FORM ,   \t CENMAM_MEASURES.DESCRIPTION ,   \t (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6 , ? , 6, ? , 12, ? , 12))) AS MEASUREMENT_DATE_TS,   \t CENMAM_MEASUREMENTS.VALUE AS VALUE ,   \t CENMAM_MEASUREMENTS.CORRECTED_VALUE AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS.ID_CODE AS VALIDATION_CODE ,   \t CENMAM_MEASUREMENTS.MAXIMUN_VALUE ,   \t CENMAM_MEASUREMENTS.MINIMUM_VALUE ,   \t CENMAM_MEASUREMENTS.SAMPLES AS SAMPLES ,   \t CENMAM_MEASUREMENTS.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER ,   \t DECODE(\t (SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t \t\t WHERE CENMAM_MEASUREMENTS.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,    CENMAM_MEASURES.N_PERIODS_DATE_SHOW,   \t \t DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS),1,0,1)) as VALOR_EN_CALCULO,   \t DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS.MEASUREMENT_DATE_TS),1,0,1)) as VALORCORREGIDO_EN_CALCULO,    CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASURES_BDM ,   \tCENMAM_MEASUREMENTS   WHERE   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_BDM.ID_MEASURE AND   \t CENMAM_MEASURES_BDM.ID_MEASURE_BDM = CENMAM_MEASUREMENTS.ID_MEASURE_BDM AND    \t ( ( CENMAM_MEASUREMENTS.ID_CODE IN (? ) OR 0 = ? ) and    \t ( CENMAM_MEASUREMENTS.CONSOLIDATED = ? OR 0 = ? ))   \t\t AND (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6 , ? , 6, ? , 12, ? , 12)) >= ? )    \t\t AND (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6 , ? , 6, ? , 12, ? , 12)) <= ? )   \t AND PERIODICITY_UNITS IN (? )";

		// Query 0 unions two selects over manual measurements, joined through CENMAM_MEASURES_BDM.
		// The first select covers the units matched by the DECODE with factors 1/12, 1/24, 1 and
		// 1/1440, and moves MEASUREMENT_DATE_TS back by N_PERIODS_DATE_SHOW times that fraction of
		// a day; with N_PERIODS_DATE_SHOW 2 and the 1/24 unit, the shown date is two hours
		// earlier. The second select moves the date back with ADD_MONTHS by PERIODICITY times
		// N_PERIODS_DATE_SHOW times 1, 6 or 12 months. A unit that no DECODE matches yields NULL
		// and fails the date range.
		sqlTemplate0 = replaceLanguage(sqlTemplate0, "LAN_i18N", strLanguageUser);



		// Block 0 holds 21 values. Values 0 to 3 are the codes for the day-fraction DECODE, and 4
		// and 20 are the unit lists for the first and second select. Value 5 is the property id, 6
		// and 7 are the VC_TYPE results, 8 the measure ids and 9 the validation codes. Values 10
		// to 12 are the code switch, the consolidated value and the consolidated switch, 13 and 19
		// are the start and end dates, and 14 to 18 are the codes for the month DECODE.
		Vector queryArgs0 = (Vector)vArguments.get(0);
		if (queryArgs0.size() != 21)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Set before each cast, so the ClassCastException handler can tell whether an array or a
		// single String was expected at the failing position.
		boolean arrayExpected0 = false;

		try
		{
			// The indices follow the order of the ? marks in the template: 0 to 22 fall in the
			// first select and 23 to 48 in the second. Inserting or removing a ? therefore shifts
			// every later index, and each call after it must be renumbered.
			PatternTemplateSQL pattern0 = new PatternTemplateSQL(sqlTemplate0);


				arrayExpected0 = false;	// Primitive value
				// Positions 0 to 3 feed the DECODE in the selected MEASUREMENT_DATE. The same four
				// block values repeat at positions 12 to 15 and 17 to 20, so the shown date and
				// both range bounds use the same shift.
				pattern0.setArgument(0, (String)queryArgs0.get(0), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(1, (String)queryArgs0.get(1), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(2, (String)queryArgs0.get(2), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(3, (String)queryArgs0.get(3), 0); 


				arrayExpected0 = false;	// Primitive value
				// This is the property id for the VC_TYPE subquery, which counts the property's
				// codes that equal the row's ID_CODE. The last argument varies by position: it is
				// 1 here and for every TO_DATE expression, and 0 for the VC_TYPE results, so keep
				// each position's value when moving a call.
				pattern0.setArgument(4, (String)queryArgs0.get(5), 1); 


				arrayExpected0 = false;	// Primitive value
				// Becomes the VC_TYPE result when the count is exactly 1; block value 7 at the
				// next position is the result for any other count, including 0.
				pattern0.setArgument(5, (String)queryArgs0.get(6), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(6, (String)queryArgs0.get(7), 0); 


				arrayExpected0 = true;	// Array
				// Measure ids for ID_MEASURE IN. An empty array stops prepare with code 19 before
				// anything is prepared for this query.
				if (((String [])(String [])queryArgs0.get(8)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				pattern0.setArgumentArray(7, (String [])(String [])queryArgs0.get(8), 1); 


				arrayExpected0 = true;	// Array
				if (((String [])(String [])queryArgs0.get(9)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Validation codes for ID_CODE IN. The array must be non-empty even when block
				// value 10 switches the code filter off.
				pattern0.setArgumentArray(8, (String [])(String [])queryArgs0.get(9), 0); 


				arrayExpected0 = false;	// Primitive value
				// Fills OR 0 = ?. A value of 0 makes 0 = 0 true, so the ID_CODE list no longer
				// restricts rows; any other value makes the list apply. Block values 11 and 12
				// work the same way for CONSOLIDATED, with value 11 compared against the column.
				pattern0.setArgument(9, (String)queryArgs0.get(10), 1); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(10, (String)queryArgs0.get(11), 1); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(11, (String)queryArgs0.get(12), 1); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(12, (String)queryArgs0.get(0), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(13, (String)queryArgs0.get(1), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(14, (String)queryArgs0.get(2), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(15, (String)queryArgs0.get(3), 0); 


				arrayExpected0 = false;	// Primitive value
				// The start date string is wrapped in a TO_DATE literal and must fit the format
				// given in the call. escapeLiteral doubles its quotes so the value cannot end the
				// literal early. The bound is compared with the shifted date rather than
				// MEASUREMENT_DATE_TS itself, so it applies to the date as shown.
				pattern0.setArgument(16, "TO_DATE('" + escapeLiteral((String)queryArgs0.get(13)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(17, (String)queryArgs0.get(0), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(18, (String)queryArgs0.get(1), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(19, (String)queryArgs0.get(2), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(20, (String)queryArgs0.get(3), 0); 


				arrayExpected0 = false;	// Primitive value
				// End bound, built the same way from block value 19. Both bounds use inclusive
				// comparisons.
				pattern0.setArgument(21, "TO_DATE('" + escapeLiteral((String)queryArgs0.get(19)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected0 = true;	// Array
				if (((String [])(String [])queryArgs0.get(4)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Unit list for the first select's PERIODICITY_UNITS IN; only these units receive
				// the day-fraction shift.
				pattern0.setArgumentArray(22, (String [])(String [])queryArgs0.get(4), 0); 


				arrayExpected0 = false;	// Primitive value
				// Positions 23 to 27 take the five codes for the month DECODE, whose factors are
				// 1, 6, 6, 12 and 12 in that order. For example, with PERIODICITY 1,
				// N_PERIODS_DATE_SHOW 3 and factor 6, ADD_MONTHS moves the date back 18 months.
				// The same five codes repeat at positions 36 to 40 and 42 to 46 for the range
				// bounds.
				pattern0.setArgument(23, (String)queryArgs0.get(14), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(24, (String)queryArgs0.get(15), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(25, (String)queryArgs0.get(16), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(26, (String)queryArgs0.get(17), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(27, (String)queryArgs0.get(18), 0); 


				arrayExpected0 = false;	// Primitive value
				// From here the second select repeats the property, VC_TYPE, measure, code and
				// consolidated arguments, using the same block values as positions 4 to 11.
				pattern0.setArgument(28, (String)queryArgs0.get(5), 1); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(29, (String)queryArgs0.get(6), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(30, (String)queryArgs0.get(7), 0); 


				arrayExpected0 = true;	// Array
				if (((String [])(String [])queryArgs0.get(8)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				pattern0.setArgumentArray(31, (String [])(String [])queryArgs0.get(8), 1); 


				arrayExpected0 = true;	// Array
				if (((String [])(String [])queryArgs0.get(9)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				pattern0.setArgumentArray(32, (String [])(String [])queryArgs0.get(9), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(33, (String)queryArgs0.get(10), 1); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(34, (String)queryArgs0.get(11), 1); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(35, (String)queryArgs0.get(12), 1); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(36, (String)queryArgs0.get(14), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(37, (String)queryArgs0.get(15), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(38, (String)queryArgs0.get(16), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(39, (String)queryArgs0.get(17), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(40, (String)queryArgs0.get(18), 0); 


				arrayExpected0 = false;	// Primitive value
				// Same start bound as position 16, but compared with the month-shifted date.
				pattern0.setArgument(41, "TO_DATE('" + escapeLiteral((String)queryArgs0.get(13)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(42, (String)queryArgs0.get(14), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(43, (String)queryArgs0.get(15), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(44, (String)queryArgs0.get(16), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(45, (String)queryArgs0.get(17), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(46, (String)queryArgs0.get(18), 0); 


				arrayExpected0 = false;	// Primitive value
				pattern0.setArgument(47, "TO_DATE('" + escapeLiteral((String)queryArgs0.get(19)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected0 = true;	// Array
				if (((String [])(String [])queryArgs0.get(20)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Unit list for the second select, so only these units receive the ADD_MONTHS
				// shift.
				pattern0.setArgumentArray(48, (String [])(String [])queryArgs0.get(20), 0); 


			try
			{
				// No JDBC parameters are bound on the statement afterwards, so every value travels
				// in the SQL text that getCompleteForm returns. Its NotEnoughArgumentsException is
				// turned into an SQLException, which execute reports as code -1.
				statement0 = conndbcenmam.prepareStatement(pattern0.getCompleteForm());
				// Zero means no row limit under JDBC, matching getMaxNumberOfRecords.
				statement0.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex)
		{
			// Code 11 means an array was expected but a String arrived, and code 12 means the
			// reverse; arrayExpected0 records which kind of cast failed. Only ClassCastException
			// is caught here, so code 19 passes straight through. Statements prepared for earlier
			// queries stay in their fields until closeStatements runs.
			throw new GcqsQuerySystemException(arrayExpected0 ? 11 : 12,
				(arrayExpected0 ? "An array value" : "A primitive value") + " was expected");
		}

		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////// Query Nº 1 ////////////////////////////////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////

		String sqlTemplate1 = "SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t '' AS ID_MEASUREMENT ,    \t '' AS ID_MEASUREMENT_CONST ,   \t CENMAM_MEASUREMENTS_FORMULA.ID_MEASUREMENT_FORM,   \t CENMAM_MEASURES.DESCRIPTION ,   \t (CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS MEASUREMENT_DATE,   \t CENMAM_MEASUREMENTS_FORMULA.VALUE AS VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.CORRECTED_VALUE AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.ID_CODE AS VALIDATION_CODE ,   \t '' AS MAXIMUN_VALUE ,   \t '' AS MINIMUM_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.SAMPLES AS SAMPLES ,   \t CENMAM_MEASUREMENTS_FORMULA.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS_FORMULA.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS_FORMULA.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER ,   \t DECODE(\t (SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t \t\t WHERE CENMAM_MEASUREMENTS_FORMULA.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,    CENMAM_MEASURES.N_PERIODS_DATE_SHOW,   \t DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS),1,0,1)) as VALOR_EN_CALCULO,   \t DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS),1,0,1)) as VALORCORREGIDO_EN_CALCULO,    CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASURES_FORMULA ,   \tCENMAM_MEASUREMENTS_FORMULA   WHERE   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE AND   \t CENMAM_MEASURES_FORMULA.ID_M_FORMULA = CENMAM_MEASUREMENTS_FORMULA.ID_M_FORMULA AND    \t ( ( CENMAM_MEASUREMENTS_FORMULA.ID_CODE IN ( ? ) OR 0 = ? ) and \t /*Filters*/    \t ( CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED = ? OR 0 = ? ))    \t AND (CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)) >= ? ) and    \t (CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)) <= ? )   \t AND PERIODICITY_UNITS IN (? )   UNION   SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t '' AS ID_MEASUREMENT ,    \t '' AS ID_MEASUREMENT_CONST ,   \t CENMAM_MEASUREMENTS_FORMULA.ID_MEASUREMENT_FORM,   \t CENMAM_MEASURES.DESCRIPTION ,    (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS MEASUREMENT_DATE_TS,   \t CENMAM_MEASUREMENTS_FORMULA.VALUE AS VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.CORRECTED_VALUE AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.ID_CODE AS VALIDATION_CODE ,   \t '' AS MAXIMUN_VALUE ,   \t '' AS MINIMUM_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.SAMPLES AS SAMPLES ,   \t CENMAM_MEASUREMENTS_FORMULA.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS_FORMULA.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS_FORMULA.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS_FORMULA.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER ,   \t DECODE(\t (SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t \t\t WHERE CENMAM_MEASUREMENTS_FORMULA.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,   \t CENMAM_MEASURES.N_PERIODS_DATE_SHOW,    DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS),1,0,1)) as VALOR_EN_CALCULO,   \t DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_FORMULA.MEASUREMENT_DATE_TS),1,0,1)) as VALORCORREGIDO_EN_CALCULO,    CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASURES_FORMULA ,   \tCENMAM_MEASUREMENTS_FORMULA\t   WHERE\t   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASURES_FORMULA.ID_MEASURE AND   \t CENMAM_MEASURES_FORMULA.ID_M_FORMULA = CENMAM_MEASUREMENTS_FORMULA.ID_M_FORMULA AND    \t ( ( CENMAM_MEASUREMENTS_FORMULA.ID_CODE IN ( ? ) OR 0 = ? ) and \t /*Filters*/    \t ( CENMAM_MEASUREMENTS_FORMULA.CONSOLIDATED = ? OR 0 = ? ))   \t AND (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12)) >= ? )    \t AND (ADD_MONTHS(MEASUREMENT_DATE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12)) <= ? )   \t AND PERIODICITY_UNITS IN (? )";

		// Query 1 has the same two-select shape as query 0, but over formula measurements joined
		// through CENMAM_MEASURES_FORMULA. It puts empty strings in the columns that table does
		// not supply, so its rows carry the same columns in the same order as query 0. The
		// placeholder layout is identical: 49 positions filled from 21 values.
		sqlTemplate1 = replaceLanguage(sqlTemplate1, "LAN_i18N", strLanguageUser);



		// Uses the same 21-value layout as block 0, so a caller can build both blocks the same
		// way.
		Vector queryArgs1 = (Vector)vArguments.get(1);
		if (queryArgs1.size() != 21)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		boolean arrayExpected1 = false;

		try
		{
			PatternTemplateSQL pattern1 = new PatternTemplateSQL(sqlTemplate1);


				arrayExpected1 = false;	// Primitive value
				// Every position maps to the same block index as in query 0, checked down to
				// position 48.
				pattern1.setArgument(0, (String)queryArgs1.get(0), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(1, (String)queryArgs1.get(1), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(2, (String)queryArgs1.get(2), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(3, (String)queryArgs1.get(3), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(4, (String)queryArgs1.get(5), 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(5, (String)queryArgs1.get(6), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(6, (String)queryArgs1.get(7), 0); 


				arrayExpected1 = true;	// Array
				if (((String [])(String [])queryArgs1.get(8)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Same non-empty rule as in query 0; the measure ids fill ID_MEASURE IN.
				pattern1.setArgumentArray(7, (String [])(String [])queryArgs1.get(8), 1); 


				arrayExpected1 = true;	// Array
				if (((String [])(String [])queryArgs1.get(9)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Must be non-empty even when block value 10 switches the code filter off.
				pattern1.setArgumentArray(8, (String [])(String [])queryArgs1.get(9), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(9, (String)queryArgs1.get(10), 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(10, (String)queryArgs1.get(11), 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(11, (String)queryArgs1.get(12), 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(12, (String)queryArgs1.get(0), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(13, (String)queryArgs1.get(1), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(14, (String)queryArgs1.get(2), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(15, (String)queryArgs1.get(3), 0); 


				arrayExpected1 = false;	// Primitive value
				// Start bound, compared with the shifted formula measurement date.
				pattern1.setArgument(16, "TO_DATE('" + escapeLiteral((String)queryArgs1.get(13)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(17, (String)queryArgs1.get(0), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(18, (String)queryArgs1.get(1), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(19, (String)queryArgs1.get(2), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(20, (String)queryArgs1.get(3), 0); 


				arrayExpected1 = false;	// Primitive value
				// End bound from block value 19; both bounds are inclusive.
				pattern1.setArgument(21, "TO_DATE('" + escapeLiteral((String)queryArgs1.get(19)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected1 = true;	// Array
				if (((String [])(String [])queryArgs1.get(4)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Unit list for the day-fraction select; only these units take the 1/12, 1/24, 1
				// or 1/1440 day shift.
				pattern1.setArgumentArray(22, (String [])(String [])queryArgs1.get(4), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(23, (String)queryArgs1.get(14), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(24, (String)queryArgs1.get(15), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(25, (String)queryArgs1.get(16), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(26, (String)queryArgs1.get(17), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(27, (String)queryArgs1.get(18), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(28, (String)queryArgs1.get(5), 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(29, (String)queryArgs1.get(6), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(30, (String)queryArgs1.get(7), 0); 


				arrayExpected1 = true;	// Array
				if (((String [])(String [])queryArgs1.get(8)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				pattern1.setArgumentArray(31, (String [])(String [])queryArgs1.get(8), 1); 


				arrayExpected1 = true;	// Array
				if (((String [])(String [])queryArgs1.get(9)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				pattern1.setArgumentArray(32, (String [])(String [])queryArgs1.get(9), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(33, (String)queryArgs1.get(10), 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(34, (String)queryArgs1.get(11), 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(35, (String)queryArgs1.get(12), 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(36, (String)queryArgs1.get(14), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(37, (String)queryArgs1.get(15), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(38, (String)queryArgs1.get(16), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(39, (String)queryArgs1.get(17), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(40, (String)queryArgs1.get(18), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(41, "TO_DATE('" + escapeLiteral((String)queryArgs1.get(13)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(42, (String)queryArgs1.get(14), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(43, (String)queryArgs1.get(15), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(44, (String)queryArgs1.get(16), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(45, (String)queryArgs1.get(17), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(46, (String)queryArgs1.get(18), 0); 


				arrayExpected1 = false;	// Primitive value
				pattern1.setArgument(47, "TO_DATE('" + escapeLiteral((String)queryArgs1.get(19)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected1 = true;	// Array
				if (((String [])(String [])queryArgs1.get(20)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Unit list for the month select, which uses ADD_MONTHS.
				pattern1.setArgumentArray(48, (String [])(String [])queryArgs1.get(20), 0); 


			try
			{
				// Prepared from the fully substituted text, exactly as for query 0.
				statement1 = conndbcenmam.prepareStatement(pattern1.getCompleteForm());
				statement1.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex)
		{
			// Codes 11 and 12 mean the same as for query 0.
			throw new GcqsQuerySystemException(arrayExpected1 ? 11 : 12,
				(arrayExpected1 ? "An array value" : "A primitive value") + " was expected");
		}

		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////// Query Nº 2 ////////////////////////////////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////

		String sqlTemplate2 = "SELECT   \t CENMAM_MEASURES.ID_MEASURE ,   \t '' AS ID_MEASUREMENT ,   \t CENMAM_MEASUREMENTS_CONST.ID_MEASUREMENT_CONST ,   \t '' AS ID_MEASUREMENT_FORM ,   \t CENMAM_MEASURES.DESCRIPTION ,   \t CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS AS MEASUREMENT_DATE ,   \t CENMAM_MEASUREMENTS_CONST.VALUE AS VALUE ,   \t '' AS CORRECTED_VALUE ,   \t CENMAM_MEASUREMENTS_CONST.ID_CODE AS VALIDATION_CODE ,   \t '' AS MAXIMUN_VALUE ,   \t '' AS MINIMUM_VALUE ,   \t '' AS SAMPLES ,   \t CENMAM_MEASUREMENTS_CONST.DES_COMMENT AS DES_COMMENT ,   \t CENMAM_MEASUREMENTS_CONST.CONSOLIDATED AS CONSOLIDATED ,   \t CENMAM_MEASUREMENTS_CONST.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \t CENMAM_MEASURES.PERIODICITY_UNITS ,   \t CENMAM_MEASURES.SOURCE_VALUE ,   \t CENMAM_MEASUREMENTS_CONST.UPDATE_DATE AS UPDATE_DATE,   \t (SELECT CENBDT_V_UNIDADES_ABRV.DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CENMAM_MEASURES.ID_UNIT = CENBDT_V_UNIDADES_ABRV.CODIGO) AS DESC_UNITS,   \t (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAM_MEASUREMENTS_CONST.UPDATE_USER = CENBDT_V_USUARIOS.CODIGO) AS UPDATE_USER ,   \t DECODE(   \t \t\t(SELECT COUNT(*) FROM (SELECT ID_CODE from CENBDM_V_PROPERTIES_VAL_CODES WHERE ID_PROPERTY = ? ) PROP   \t\t\t\t WHERE CENMAM_MEASUREMENTS_CONST.ID_CODE IN (PROP.ID_CODE)), 1, ? , ? ) AS VC_TYPE,    CENMAM_MEASURES.N_PERIODS_DATE_SHOW,   \t DECODE(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEASURE_TS - CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS),1,0,1)) as VALOR_EN_CALCULO,   \t DECODE(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS, 0,0,DECODE(SIGN(CENMAM_MEASURES.LAST_DATE_MEA_CORR_TS - CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS),1,0,1)) as VALORCORREGIDO_EN_CALCULO,    CENMAM_MEASURES.FLG_INTERFACES   FROM   \tCENMAM_MEASURES ,   \tCENMAM_MEASUREMENTS_CONST   WHERE   \t CENMAM_MEASURES.ID_MEASURE IN ( ? ) AND   \t CENMAM_MEASURES.ID_MEASURE = CENMAM_MEASUREMENTS_CONST.ID_MEASURE AND   \t ( ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) >= ? OR 0 = ? ) and \t /*Filters*/    \t ( TO_DATE ( TO_CHAR ( CENMAM_MEASUREMENTS_CONST.MEASUREMENT_DATE_TS , 'DD-MM-YYYY HH24.MI.SS' ) , 'DD-MM-YYYY HH24.MI.SS' ) <= ? OR 0 = ? ) \t /*Filters*/ )    \t and    \t ( ( CENMAM_MEASUREMENTS_CONST.ID_CODE IN ( ? ) OR 0 = ? ) and \t /*Filters*/    \t ( CENMAM_MEASUREMENTS_CONST.CONSOLIDATED = ? OR 0 = ? ))";

		// Query 2 is a single select over constant measurements, joined directly on ID_MEASURE and
		// with no date shift, so MEASUREMENT_DATE is the stored timestamp. Both date bounds and
		// the code and consolidated filters each have their own 0 = ? switch. The column's
		// round-trip through TO_CHAR and TO_DATE with a seconds format drops any fraction of a
		// second before comparing.
		sqlTemplate2 = replaceLanguage(sqlTemplate2, "LAN_i18N", strLanguageUser);



		// Block 2 holds 12 values whose indices equal their placeholder positions. Value 0 is the
		// property id, 1 and 2 are the VC_TYPE results and 3 the measure ids. Values 4 and 6 are
		// the start and end dates, 5 and 7 their switches, and 8 the validation codes. Values 9 to
		// 11 are the code switch, the consolidated value and its switch.
		Vector queryArgs2 = (Vector)vArguments.get(2);
		if (queryArgs2.size() != 12)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		boolean arrayExpected2 = false;

		try
		{
			PatternTemplateSQL pattern2 = new PatternTemplateSQL(sqlTemplate2);


				arrayExpected2 = false;	// Primitive value
				// Property id for the VC_TYPE count; a count of exactly 1 selects block value 1,
				// and any other count selects value 2.
				pattern2.setArgument(0, (String)queryArgs2.get(0), 1); 


				arrayExpected2 = false;	// Primitive value
				pattern2.setArgument(1, (String)queryArgs2.get(1), 0); 


				arrayExpected2 = false;	// Primitive value
				pattern2.setArgument(2, (String)queryArgs2.get(2), 0); 


				arrayExpected2 = true;	// Array
				if (((String [])(String [])queryArgs2.get(3)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// An empty measure id array stops prepare with code 19.
				pattern2.setArgumentArray(3, (String [])(String [])queryArgs2.get(3), 1); 


				arrayExpected2 = false;	// Primitive value
				// A null date is passed as null instead of being built into TO_DATE, because
				// string concatenation would otherwise put the text null inside the literal. With
				// switch value 0 at position 5, the start bound does not affect which rows match.
				pattern2.setArgument(4, (queryArgs2.get(4) == null) ? null : "TO_DATE('" + escapeLiteral((String)queryArgs2.get(4)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected2 = false;	// Primitive value
				// Passing 0 makes 0 = 0 true, so the start bound is ignored.
				pattern2.setArgument(5, (String)queryArgs2.get(5), 1); 


				arrayExpected2 = false;	// Primitive value
				// End bound, handled like the start; position 7 switches it off with 0.
				pattern2.setArgument(6, (queryArgs2.get(6) == null) ? null : "TO_DATE('" + escapeLiteral((String)queryArgs2.get(6)) +
					"', 'YYYY-MM-DD HH24:MI:SS.???')", 1); 


				arrayExpected2 = false;	// Primitive value
				pattern2.setArgument(7, (String)queryArgs2.get(7), 1); 


				arrayExpected2 = true;	// Array
				if (((String [])(String [])queryArgs2.get(8)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Must be non-empty even when value 9 switches the code filter off.
				pattern2.setArgumentArray(8, (String [])(String [])queryArgs2.get(8), 0); 


				arrayExpected2 = false;	// Primitive value
				pattern2.setArgument(9, (String)queryArgs2.get(9), 1); 


				arrayExpected2 = false;	// Primitive value
				// Compared with CONSOLIDATED unless value 11 is 0.
				pattern2.setArgument(10, (String)queryArgs2.get(10), 1); 


				arrayExpected2 = false;	// Primitive value
				pattern2.setArgument(11, (String)queryArgs2.get(11), 1); 


			try
			{
				// Prepared from the fully substituted text, like the other queries.
				statement2 = conndbcenmam.prepareStatement(pattern2.getCompleteForm());
				statement2.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex)
		{
			// Codes 11 and 12 are chosen here the same way as for queries 0 and 1.
			throw new GcqsQuerySystemException(arrayExpected2 ? 11 : 12,
				(arrayExpected2 ? "An array value" : "A primitive value") + " was expected");
		}

		//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		////////////////////////////////// Query Nº 3 ////////////////////////////////////////////////////////////////
		//////////////////////////////////////////////////////////////////////////////////////////////////////////////

		String sqlTemplate3 = "SELECT CENMAM_MEASURES_RECALC.ID_MEASURE,  \t\t(CENMAM_MEASURES_RECALC.LAST_DATE_MEASURE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS LAST_DATE_MEASURE_TS,  \t\tTO_DATE(NULL) AS LAST_DATE_MEASURE_END_TS,  \t\t(CENMAM_MEASURES_RECALC.LAST_DATE_MEA_CORR_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS LAST_DATE_MEA_CORR_TS,  \t\tTO_DATE(NULL) AS LAST_DATE_MEA_CORR_END_TS  FROM CENMAM_MEASURES_RECALC, CENMAM_MEASURES  WHERE  CENMAM_MEASURES_RECALC.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE  AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? )  AND FLAG_ALARM IS NULL AND  CENMAM_MEASURES.ID_MEASURE IN (? )  UNION  SELECT CENMAM_MEASURES_RECALC.ID_MEASURE,  \t\t(ADD_MONTHS(CENMAM_MEASURES_RECALC.LAST_DATE_MEASURE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS LAST_DATE_MEASURE_TS,   \t\tTO_DATE(NULL) AS LAST_DATE_MEASURE_END_TS,  \t\t(ADD_MONTHS(CENMAM_MEASURES_RECALC.LAST_DATE_MEA_CORR_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS LAST_DATE_MEA_CORR_TS,  \t\tTO_DATE(NULL) AS LAST_DATE_MEA_CORR_END_TS\t\t  FROM CENMAM_MEASURES_RECALC, CENMAM_MEASURES  WHERE  CENMAM_MEASURES_RECALC.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE  AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? )  AND FLAG_ALARM IS NULL AND  CENMAM_MEASURES.ID_MEASURE IN (? )  UNION  SELECT SECT.ID_MEASURE,  \t\tDECODE(SECT.LAST_DATE_MEASURE_TS, NULL,(SECT.LAST_DATE_MEA_CV_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) ,   \t (SECT.LAST_DATE_MEASURE_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)))) AS LAST_DATE_MEASURE_TS,  \t\tDECODE(SECT.LAST_DATE_MEASURE_END_TS, NULL, (SECT.LAST_DATE_MEA_CV_END_TS - (DECODE(PERIODICITY_UNITS, ? , 1, N_PERIODS_DATE_SHOW) * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) ,  \t\t(SECT.LAST_DATE_MEASURE_END_TS - (DECODE(PERIODICITY_UNITS, ? , 1, N_PERIODS_DATE_SHOW) * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440)))) AS LAST_DATE_MEASURE_END_TS,  \t\t(SECT.LAST_DATE_MEA_CORR_TS - (N_PERIODS_DATE_SHOW * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS LAST_DATE_ME_CORR_TS,  \t\t(SECT.LAST_DATE_MEA_CORR_END_TS - (DECODE(PERIODICITY_UNITS, ? , 1, N_PERIODS_DATE_SHOW) * DECODE (PERIODICITY_UNITS, ? , 1/12, ? , 1/24, ? , 1, ? , 1/1440))) AS LAST_DATE_MEA_CORR_END_TS  FROM CENMAM_MEASURES_RECALC_SECTION SECT, CENMAM_MEASURES  WHERE  SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE  AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? )  AND IS_SECTION = 0 AND  CENMAM_MEASURES.ID_MEASURE IN (? )  UNION  SELECT SECT.ID_MEASURE,  \t\tDECODE(SECT.LAST_DATE_MEASURE_TS, NULL,(ADD_MONTHS(SECT.LAST_DATE_MEA_CV_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))),  \t\t(ADD_MONTHS(SECT.LAST_DATE_MEASURE_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12)))) AS LAST_DATE_MEASURE_TS,  \t\tDECODE(SECT.LAST_DATE_MEASURE_END_TS, NULL,(ADD_MONTHS(SECT.LAST_DATE_MEA_CV_END_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))),  \t\t(ADD_MONTHS(SECT.LAST_DATE_MEASURE_END_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12)))) AS LAST_DATE_MEASURE_END_TS,\t\t  \t\t(ADD_MONTHS(SECT.LAST_DATE_MEA_CORR_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS LAST_DATE_MEA_CORR_TS,  \t\t(ADD_MONTHS(SECT.LAST_DATE_MEA_CORR_END_TS, - PERIODICITY * N_PERIODS_DATE_SHOW * DECODE(PERIODICITY_UNITS , ? , 1, ? , 6, ? , 6, ? , 12, ? , 12))) AS LAST_DATE_MEA_CORR_END_TS\t\t  FROM CENMAM_MEASURES_RECALC_SECTION SECT, CENMAM_MEASURES  WHERE  SECT.ID_MEASURE = CENMAM_MEASURES.ID_MEASURE  AND CENMAM_MEASURES.PERIODICITY_UNITS IN (? , ? , ? , ? , ? )  AND IS_SECTION = 0 AND  CENMAM_MEASURES.ID_MEASURE IN (? )";

		// Query 3 unions four selects over recalculation rows. The first two read
		// CENMAM_MEASURES_RECALC where FLAG_ALARM is null, and the last two read
		// CENMAM_MEASURES_RECALC_SECTION rows with IS_SECTION = 0. Selects one and three cover the
		// day-fraction units and shift by N_PERIODS_DATE_SHOW fractions of a day; selects two and
		// four cover the month units and shift with ADD_MONTHS. Each unit list reuses the codes of
		// its select's DECODE, so a unit reaches only the select that can shift it.
		sqlTemplate3 = replaceLanguage(sqlTemplate3, "LAN_i18N", strLanguageUser);



		// Block 3 holds 10 values: 0 to 3 are the day-fraction codes, 4 to 8 the month codes and 9
		// the measure ids. Every one of the 97 placeholder positions reuses one of these.
		Vector queryArgs3 = (Vector)vArguments.get(3);
		if (queryArgs3.size() != 10)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		boolean arrayExpected3 = false;

		try
		{
			PatternTemplateSQL pattern3 = new PatternTemplateSQL(sqlTemplate3);


				arrayExpected3 = false;	// Primitive value
				// Positions 0 to 7 shift LAST_DATE_MEASURE_TS and LAST_DATE_MEA_CORR_TS. Positions
				// 8 to 11 repeat the same four codes as the unit list.
				pattern3.setArgument(0, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(1, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(2, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(3, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(4, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(5, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(6, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(7, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(8, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(9, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(10, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(11, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = true;	// Array
				if (((String [])(String [])queryArgs3.get(9)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Measure ids are used by all four selects, at positions 12, 28, 60 and 96. The
				// empty check repeats each time on the same value.
				pattern3.setArgumentArray(12, (String [])(String [])queryArgs3.get(9), 1); 


				arrayExpected3 = false;	// Primitive value
				// Positions 13 to 22 feed the second select's two ADD_MONTHS shifts, and 23 to 27
				// its unit list, all from block values 4 to 8.
				pattern3.setArgument(13, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(14, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(15, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(16, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(17, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(18, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(19, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(20, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(21, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(22, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(23, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(24, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(25, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(26, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(27, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = true;	// Array
				if (((String [])(String [])queryArgs3.get(9)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				pattern3.setArgumentArray(28, (String [])(String [])queryArgs3.get(9), 1); 


				arrayExpected3 = false;	// Primitive value
				// In the third select, a section row with no LAST_DATE_MEASURE_TS falls back to
				// LAST_DATE_MEA_CV_TS. Positions 29 to 32 shift the fallback and 33 to 36 the main
				// value.
				pattern3.setArgument(29, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(30, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(31, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(32, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(33, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(34, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(35, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(36, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = false;	// Primitive value
				// Position 37 uses block value 1 alone. DECODE(PERIODICITY_UNITS, value 1, 1,
				// N_PERIODS_DATE_SHOW) moves end dates of that unit back one period instead of
				// N_PERIODS_DATE_SHOW. For example, with N_PERIODS_DATE_SHOW 4 and the 1/24 unit,
				// the start moves back 4/24 of a day (four hours) but the end only one hour.
				pattern3.setArgument(37, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(38, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(39, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(40, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(41, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = false;	// Primitive value
				// Position 42 applies the same one-period rule to LAST_DATE_MEASURE_END_TS when it
				// is present.
				pattern3.setArgument(42, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(43, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(44, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(45, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(46, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = false;	// Primitive value
				// Positions 47 to 50 shift the corrected start, which has no fallback column.
				pattern3.setArgument(47, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(48, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(49, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(50, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = false;	// Primitive value
				// Position 51 applies the one-period rule to the corrected end date.
				pattern3.setArgument(51, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(52, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(53, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(54, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(55, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(56, (String)queryArgs3.get(0), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(57, (String)queryArgs3.get(1), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(58, (String)queryArgs3.get(2), 0); 


				arrayExpected3 = false;	// Primitive value
				// Positions 56 to 59 form the third select's unit list, from the same four codes.
				pattern3.setArgument(59, (String)queryArgs3.get(3), 0); 


				arrayExpected3 = true;	// Array
				if (((String [])(String [])queryArgs3.get(9)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				pattern3.setArgumentArray(60, (String [])(String [])queryArgs3.get(9), 1); 


				arrayExpected3 = false;	// Primitive value
				// In the fourth select, positions 61 to 70 shift the CV fallback and the main
				// start, 71 to 80 the two end candidates, 81 to 85 the corrected start and 86 to
				// 90 the corrected end. Unlike the third select, its end dates use the full
				// N_PERIODS_DATE_SHOW multiplier.
				pattern3.setArgument(61, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(62, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(63, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(64, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(65, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(66, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(67, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(68, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(69, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(70, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(71, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(72, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(73, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(74, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(75, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(76, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(77, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(78, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(79, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(80, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(81, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(82, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(83, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(84, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(85, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(86, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(87, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(88, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(89, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(90, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = false;	// Primitive value
				// Positions 91 to 95 form the fourth select's unit list, from block values 4 to 8.
				pattern3.setArgument(91, (String)queryArgs3.get(4), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(92, (String)queryArgs3.get(5), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(93, (String)queryArgs3.get(6), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(94, (String)queryArgs3.get(7), 0); 


				arrayExpected3 = false;	// Primitive value
				pattern3.setArgument(95, (String)queryArgs3.get(8), 0); 


				arrayExpected3 = true;	// Array
				if (((String [])(String [])queryArgs3.get(9)).length == 0) throw
					new GcqsQuerySystemException(19, "Empty arrays not allowed");
				// Position 96 is the last placeholder of query 3.
				pattern3.setArgumentArray(96, (String [])(String [])queryArgs3.get(9), 1); 


			try
			{
				// Prepared from the fully substituted text, like the other three.
				statement3 = conndbcenmam.prepareStatement(pattern3.getCompleteForm());
				statement3.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(java.lang.ClassCastException ex)
		{
			// Codes 11 and 12 are chosen here the same way as for the other queries.
			throw new GcqsQuerySystemException(arrayExpected3 ? 11 : 12,
				(arrayExpected3 ? "An array value" : "A primitive value") + " was expected");
		}

	}

	/** 
	 *
	 * Replaces every occurrence of a String with another String inside a larger String
	 *
	 * @param aInput String input
	 * @param aOldPattern Old text to be replaced
	 * @param aNewPattern New text to replace old text
	 * @return A new string where the old text is replaced
	 */
	public static String replaceLanguage(String aInput,
		String aOldPattern,String aNewPattern)
	{
		// An empty pattern returns the input unchanged; otherwise indexOf would match at startIdx
		// forever without advancing.
		if (aOldPattern.equals("")) return aInput;

		StringBuffer result= new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		// Scans left to right and resumes after each match, so replaced text is never rescanned.
		// For example, replacing ' with '' in a'b' finds matches at indexes 1 and 3 and yields
		// a''b''.
		while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0)
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern);

			startIdx= idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	/**
	 * Doubles the single quotes of a value placed inside an SQL string literal
	 *
	 * @param strValue The value
	 * @return The value with its single quotes doubled
	 */
	private static String escapeLiteral(String strValue)
	{
		// Null is returned as null, because replaceLanguage would throw NullPointerException on
		// it.
		if (strValue == null) return null;
		// Doubling quotes keeps a value inside a single-quoted SQL literal: x'y becomes x''y,
		// which the database reads back as x'y.
		return replaceLanguage(strValue, "'", "''");
	}

	/**
	 * Open the connections to databases
	 *
	 * @return false if an error occurs
	 */
	private boolean openConnections()
	{
		// Reports failure through the return value and strError rather than throwing, which leaves
		// prepare to raise the SQLException.
		boolean bOk = true;
 		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				// A connection already held is reused, so repeated prepare calls without
				// closeStatements keep the same pooled connection. The pool is asked with dbcenmam
				// and this class's name, and freeConnection later receives the same pair.
				if (conndbcenmam == null) 
					conndbcenmam = refPool.getConnection("dbcenmam", "CENMAM_MEA_filter_measurements_man_query");
			}
			catch(Exception excp)
			{
				// Any exception from the pool, not just SQLException, is recorded as a message and
				// turned into false.
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/** 
	 *
	 * Close the connections to database
	 *
	 * @return true if the connections were successfully closed 
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
 		strError = new String();

		// An external connection is never released here; ownership stays with the caller that
		// passed it to setConnection.
		if (bSetConnection == false)
		{
			try
			{
				// Returned to the pool under the same two names used to borrow it.
				if (conndbcenmam != null) 
					refPool.freeConnection("dbcenmam", 
						"CENMAM_MEA_filter_measurements_man_query", conndbcenmam);
			}
			catch(Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Set to null even when freeing failed, so the next openConnections borrows a new
			// connection rather than reusing this one.
			conndbcenmam = null;
		}
		return bOk;
	}

	/** 
	 * This method executes all queries
	 *
	 * @return true if the queries were successfully executed
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			// Results are built in a local vector and published to vResultSet only after all four
			// queries ran, so a failure leaves the field as it was.
			Vector vResultSetAux = new Vector(4);
			
			Vector resultQuery0 = new Vector(2);
			resultQuery0.add(0, "CENMAM_MEA_FILTER_MEASUREMENTS_MAN_QUERY");
			// Queries run in order 0 to 3. If one fails, the result sets opened by earlier ones
			// stay attached to their statements until closeStatements. The names stored here are
			// the ones getResultSet matches.
			resultQuery0.add(1, statement0.executeQuery());
			vResultSetAux.add(0, resultQuery0);

			Vector resultQuery1 = new Vector(2);
			resultQuery1.add(0, "CENMAM_MEA_FILTER_MEASUREMENTS_FORM_MAN_QUERY");
			resultQuery1.add(1, statement1.executeQuery());
			vResultSetAux.add(1, resultQuery1);

			Vector resultQuery2 = new Vector(2);
			resultQuery2.add(0, "CENMAM_MEA_FILTER_MEASUREMENTS_CONST_MAN_QUERY");
			resultQuery2.add(1, statement2.executeQuery());
			vResultSetAux.add(2, resultQuery2);

			Vector resultQuery3 = new Vector(2);
			resultQuery3.add(0, "CENMAM_MEA_FILTER_MEASUREMENTS_RECALC_QUERY");
			resultQuery3.add(1, statement3.executeQuery());
			vResultSetAux.add(3, resultQuery3);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL failures map to code -1, the same code execute uses.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex)
		{
			// Any other exception, including a runtime one, is reported as code -2 with its text.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
