/*
 * Counts CENMAN_EM_ORDEN_TRABAJO rows under an element hierarchy with three fixed CONNECT BY
 * queries and returns their open result sets. init stores the three argument blocks and the
 * language. prepare checks each block, binds it through a PatternTemplateSQL and prepares one
 * statement per query. executeQuerys runs the three statements and stores name/ResultSet pairs,
 * which getResultSet and getResults read, so execute must run before any result is read. The
 * statement fields, the connection and strError are shared by these steps; closeStatements should
 * come only after the results are consumed, since closing a JDBC statement closes its result set.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_KPI_CUMP_PLANIFICACION_METHOD implements IExecutorMethod {

	// ERROR
	private String strError = null;			

	private String strMethodName = null;
	/**
	 * Holds exactly three blocks, one per query in the order CERR, CANCEL, PLAN; each block is
	 * itself a Vector of scalars (String) and arrays (String[]) checked in prepare.
	 */
	private Vector vArguments = null;					// Method arguments
	/**
	 * Filled only by executeQuerys: index i holds a two-element Vector whose element 0 is the
	 * query name and element 1 its open ResultSet.
	 */
	private Vector vResultSet = null;					// Query result set

	/**
	 * When true the connection came from setConnection, and openConnections and closeConnections
	 * leave it alone, so the caller keeps ownership and must close it.
	 */
	private boolean bSetConnection = false; // Flag for a created connection or set from parameters
	
	/**
	 * Upper-cased language passed to replaceLanguage for each query text; prepare reads it, so
	 * init must run before any execute.
	 */
	private String strLanguageUser=null;
    
	// One statement per query
	private PreparedStatement psCerrPlanif = null;
	private PreparedStatement psCancelPlanif = null;
	private PreparedStatement psPlanif = null;	

	/**
	 * Shared pool that lends and takes back the "dbcenman" connection under this class's name as
	 * owner key.
	 */
	private Pool refPool = Pool.getInstance();

	// Connection with database
	private Connection conndbcenman = null;

    
	public CENMAN_EM_GET_KPI_CUMP_PLANIFICACION_METHOD()	{
	}	
	
	// Allocates all internal variables except the connection
	public void init(String strMethodNameParam, Vector vArgumentsParam, long lUserId, String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)	{
		
		this.strMethodName = strMethodNameParam;
		// A null strLanguage throws NullPointerException here, before any argument is stored.
		strLanguageUser=strLanguage.toUpperCase();
		
		// Arguments
		this.vArguments = vArgumentsParam;	
	}
	
	// Sets a previous connection
	public void setConnection(Connection conn)	{
		// A null connection is ignored, so the class keeps using (or later fetches) a pooled one.
		if (conn != null)	{
			// Close the created connection
			closeConnections();
			
			// Any pooled connection held was handed back by closeConnections just above, while
			// bSetConnection was still false.
			this.conndbcenman = conn;
			bSetConnection = true;
		}
	}	

	// Returns the maximum records not used
	public Vector getMaxNumberOfRecords() {

		// One zero per query, in the same order as the entries of vResultSet.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		return vMaxNumberOfRecords;

	}	// public Vector getMaxNumberOfRecords()


	/**
	 * Each query name maps to a fixed index of vResultSet, so the order used in executeQuerys must
	 * match these indices; calling this before a successful execute finds vResultSet null.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException	{

		// CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY query
		if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY"))	{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		// CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY query
		else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY"))	{
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		}
		// CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY query
		else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY"))	{
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		}
		else {
			// Any other name, including one that differs only in case, fails with code 13.
			throw new NameNotFoundException(13,strQueryName);
		}
	}	// public ResultSet getResultSet(String strQueryName)

	public boolean execute()
		throws GcqsQuerySystemException	{

		// Runs with the method name and arguments given to init, using forward-only result sets.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}	// public boolean execute()

	// Executes the set of statements
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException	{

		try {
			// Open connections, prepare statements and get parameters
			prepare(nBrowseMode);

			// prepare assigns new statements to the three fields without closing earlier ones; the
			// overload that takes new arguments calls closeStatements first.
			return executeQuerys();			
		}
		catch (GcqsQuerySystemException ex) { 
			throw ex;
		}
		catch (SQLException ex) {
			// SQL failures from prepare are wrapped with code -1; GcqsQuerySystemException passes
			// through unchanged so its own code survives.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}	// public boolean execute(int nBrowseMode)

	// Assign new methods and arguments and execute method
	public boolean execute(String strMethodNameParam, Vector vArgumentsParam)
		throws GcqsQuerySystemException	{

		return execute(strMethodNameParam,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}	// execute(String strMethodNameParam, Vector vArgumentsParam)

	// Assign new methods and arguments and execute method
	public boolean execute(String strMethodNameParam, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException	{

		try {
			// Close statements and connection
			closeStatements();

			this.strMethodName = strMethodNameParam;
			this.vArguments = vArgumentsParam;

			// Open connections, prepare statements and get parameters
			prepare(nBrowseMode);

			return executeQuerys();			
		}
		catch (GcqsQuerySystemException ex) { 
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}	// execute(String strMethodNameParam, Vector vArgumentsParam, int nBrowseMode)

	// Returns the result set (Vector of result set)
	public Vector getResults() {

		return vResultSet;
	}	// public Vector getResults()

	// Closes the statements and frees the connection
	public void closeStatements()
		throws SQLException	{

		// Messages from all three close attempts are collected here so one SQLException can report
		// them together.
		strError = new String();
		boolean bError = false;
		
		// CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY statement
		try {
			// Each statement is closed in its own try so a failure on one still lets the others
			// close, and finally nulls the field either way.
			if (psCerrPlanif != null)	{
				psCerrPlanif.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		finally {
			psCerrPlanif = null;
		}
		
		// CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY statement
		try {
			if (psCancelPlanif != null)	{
				psCancelPlanif.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		finally {
			psCancelPlanif = null;
		}
		
		// CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY statement
		try {
			if (psPlanif != null)	{
				psPlanif.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		finally {
			psPlanif = null;
		}
		
		// The connection is only released when all statements closed cleanly
		if (bError || !closeConnections())	{
			// Because the || short-circuits, closeConnections (which resets strError) is skipped
			// after a statement error, so the thrown message keeps the statement failures and the
			// connection stays held.
			throw new SQLException(strError);
		}
	}	// public void closeStatements()

	// Make previous stuff: open connections, get parameters and prepare statements
	private void prepare(int nBrowseMode)	
		throws SQLException,
			   GcqsQuerySystemException	{

		// Check block of arguments
		if (vArguments.size() != 3) {
			// A call with two or four blocks fails here with code 6 before any connection is
			// opened.
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
		
		// Open connections here if necessary
		if (!openConnections())	{
			// strError carries the pool's message, set by openConnections.
			throw new SQLException(strError);
		}

		// CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY query
		// Placeholders for statement
		String strQuery0 = "SELECT COUNT(NUM_OT) AS NUM_OT_CERRADAS_ELEM " +
		"  FROM CENMAN_EM_ORDEN_TRABAJO, " +
		"  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
		"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
		"  WHERE FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS < ? " +
		"  AND FEC_REAL_INICIO_TS >= ? AND FEC_REAL_INICIO_TS < ? " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
		"  UNION ALL " +
		"  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
		"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
		"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
		"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
		"  WHERE FEC_PREV_INICIO_TS >= ? AND FEC_PREV_INICIO_TS < ? " +
		"  AND FEC_REAL_INICIO_TS >= ? AND FEC_REAL_INICIO_TS < ? " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
		"  AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS";

		// The first SELECT counts orders attached directly to an element of the subtree rooted at
		// the given functional code; the second counts grouped orders (ID_AGRUPACION set, no
		// direct element) reached through CENMAN_EM_OT_ELEMENTOS, using DISTINCT because one order
		// linked to several subtree elements would otherwise count once per link; UNION ALL yields
		// two rows, both under the first column name.
		strQuery0 = replaceLanguage(strQuery0, "LAN_i18N", strLanguageUser );
		
		// Query arguments
		Vector vQueryArgument0 = (Vector) vArguments.get(0);

		// Block 0 layout: 0 functional code, 1 start date, 2 end date (both yyyy-mm-dd text), 3
		// String[] of state codes, 4 String[] of service codes.
		if (vQueryArgument0.size() != 5) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        }

		// Set before every cast so the catch below can tell whether an array or a single String
		// was expected at the point where a cast failed.
		boolean bArrayExpected0 = false;
		try {
			// Get pattern template
			PatternTemplateSQL patternTemplate0 = new PatternTemplateSQL(strQuery0);

			// Set arguments
			bArrayExpected0 = false;
			// Placeholders 0 to 6 fill the first SELECT: root code, then start/end twice for the
			// half-open planned-start and real-start ranges (>= start, < end), then the state and
			// service lists; date arguments pass 1 as the last parameter and the rest pass 0.
			patternTemplate0.setArgument(0,(String) vQueryArgument0.get(0),0);
			bArrayExpected0 = false;
			patternTemplate0.setArgument(1,toDateExpression((String) vQueryArgument0.get(1)),1);
			bArrayExpected0 = false;
			patternTemplate0.setArgument(2,toDateExpression((String) vQueryArgument0.get(2)),1);
			bArrayExpected0 = false;
			patternTemplate0.setArgument(3,toDateExpression((String) vQueryArgument0.get(1)),1);
			bArrayExpected0 = false;
			patternTemplate0.setArgument(4,toDateExpression((String) vQueryArgument0.get(2)),1);
			bArrayExpected0 = true;
			// Both array checks run before binding because an IN () with no values would not be
			// valid SQL; an empty list fails with code 19.
			if (((String[]) vQueryArgument0.get(3)).length == 0) {
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
			patternTemplate0.setArgumentArray(5,(String[]) vQueryArgument0.get(3),0);
			bArrayExpected0 = true;
			if (((String[]) vQueryArgument0.get(4)).length == 0) {
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
			patternTemplate0.setArgumentArray(6,(String[]) vQueryArgument0.get(4),0);
			bArrayExpected0 = false;
			// Placeholders 7 to 13 repeat the same seven values in the same order for the
			// grouped-order SELECT.
			patternTemplate0.setArgument(7,(String) vQueryArgument0.get(0),0);
			bArrayExpected0 = false;
			patternTemplate0.setArgument(8,toDateExpression((String) vQueryArgument0.get(1)),1);
			bArrayExpected0 = false;
			patternTemplate0.setArgument(9,toDateExpression((String) vQueryArgument0.get(2)),1);
			bArrayExpected0 = false;
			patternTemplate0.setArgument(10,toDateExpression((String) vQueryArgument0.get(1)),1);
			bArrayExpected0 = false;
			patternTemplate0.setArgument(11,toDateExpression((String) vQueryArgument0.get(2)),1);
			bArrayExpected0 = true;
			if (((String[]) vQueryArgument0.get(3)).length == 0) {
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
			patternTemplate0.setArgumentArray(12,(String[]) vQueryArgument0.get(3),0);
			bArrayExpected0 = true;
			if (((String[]) vQueryArgument0.get(4)).length == 0) {
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
			patternTemplate0.setArgumentArray(13,(String[]) vQueryArgument0.get(4),0);

			try {
				// Open statement
				psCerrPlanif = conndbcenman.prepareStatement(patternTemplate0.getCompleteForm());
				// JDBC treats 0 as no row limit.
				psCerrPlanif.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			// Example: passing a String where block 0 expects String[] at index 3 fails with the
			// flag true, giving code 11 and "An array value was expected"; a String[] at index 0
			// gives code 12.
			throw new GcqsQuerySystemException(bArrayExpected0 ? 11 : 12,(bArrayExpected0 ? "An array value" : "A primitive value") + " was expected");
		}

		// CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY query
		// Placeholders for statement
		String strQuery1 = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " +
		"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, " +
		"  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
		"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
		"  WHERE FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT " +
		"  AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " +
		"  AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ? " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
		"  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
		"  AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ? " +
		"  UNION ALL " +
		"  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
		"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
		"  ( SELECT id_secuencial_elementos FROM CENBDE_ELEMENTOS VELEM " +
		"   START WITH COD_FUNCIONAL = ? " +
		"  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " +
		"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT " +
		"   AND CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? " +
		"   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS BETWEEN ? AND ? " +
		"   AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
		"  AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS <> ?";

		// Counts orders whose current state and a state-history row both equal the given state
		// code, with the history timestamp inside the period but not equal to the end date and the
		// planned start inside the period; the second SELECT counts grouped orders the same way
		// through CENMAN_EM_OT_ELEMENTOS.
		strQuery1 = replaceLanguage(strQuery1, "LAN_i18N", strLanguageUser );
		
		// Query arguments
		Vector vQueryArgument1 = (Vector) vArguments.get(1);

		// Block 1 layout differs from block 0: 0 functional code, 1 single state code (String), 2
		// start date, 3 end date, 4 String[] of service codes.
		if (vQueryArgument1.size() != 5) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        }

		boolean bArrayExpected1 = false;
		try {
			// Get pattern template
			PatternTemplateSQL patternTemplate1 = new PatternTemplateSQL(strQuery1);

			// Set arguments
			bArrayExpected1 = false;
			// Placeholders 0 to 8 follow the first SELECT: code, planned-start start/end, the
			// state code twice, history start/end, services, then the end date again for the <>
			// exclusion.
			patternTemplate1.setArgument(0,(String) vQueryArgument1.get(0),0);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(1,toDateExpression((String) vQueryArgument1.get(2)),1);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(2,toDateExpression((String) vQueryArgument1.get(3)),1);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(3,(String) vQueryArgument1.get(1),0);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(4,(String) vQueryArgument1.get(1),0);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(5,toDateExpression((String) vQueryArgument1.get(2)),1);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(6,toDateExpression((String) vQueryArgument1.get(3)),1);
			bArrayExpected1 = true;
			if (((String[]) vQueryArgument1.get(4)).length == 0) {
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
			patternTemplate1.setArgumentArray(7,(String[]) vQueryArgument1.get(4),0);
			// BETWEEN is inclusive, so binding the end date again for <> drops history rows
			// stamped exactly at the end, making the range for the state date start-inclusive and
			// end-exclusive.
			bArrayExpected1 = false;
			patternTemplate1.setArgument(8,toDateExpression((String) vQueryArgument1.get(3)),1);
			bArrayExpected1 = false;
			// Placeholders 9 to 17 follow the second SELECT, where the history dates (12, 13) come
			// before the planned-start dates (14, 15), matching the order of the conditions in the
			// text.
			patternTemplate1.setArgument(9,(String) vQueryArgument1.get(0),0);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(10,(String) vQueryArgument1.get(1),0);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(11,(String) vQueryArgument1.get(1),0);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(12,toDateExpression((String) vQueryArgument1.get(2)),1);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(13,toDateExpression((String) vQueryArgument1.get(3)),1);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(14,toDateExpression((String) vQueryArgument1.get(2)),1);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(15,toDateExpression((String) vQueryArgument1.get(3)),1);
			bArrayExpected1 = true;
			if (((String[]) vQueryArgument1.get(4)).length == 0) {
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
			patternTemplate1.setArgumentArray(16,(String[]) vQueryArgument1.get(4),0);
			bArrayExpected1 = false;
			patternTemplate1.setArgument(17,toDateExpression((String) vQueryArgument1.get(3)),1);

			try {
				// Open statement
				psCancelPlanif = conndbcenman.prepareStatement(patternTemplate1.getCompleteForm());
				psCancelPlanif.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected1 ? 11 : 12,(bArrayExpected1 ? "An array value" : "A primitive value") + " was expected");
		}

		// CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY query
		// Placeholders for statement
		String strQuery2 = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM " +
		"  FROM CENMAN_EM_ORDEN_TRABAJO, " +
		"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
		"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
		"  WHERE FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
		"   AND FEC_PREV_INICIO_TS <> ? " +
		"  UNION ALL " +
		"  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP " +
		"  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, " +
		"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
		"   START WITH COD_FUNCIONAL = ? ) ELEMENTOS " +
		"  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
		"   AND FEC_PREV_INICIO_TS BETWEEN ? AND ? " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT " +
		"   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) " +
		"   AND FEC_PREV_INICIO_TS <> ?";

		// Counts orders whose planned start lies in the period but is not exactly the end date,
		// directly attached and grouped, as two UNION ALL rows; no state filter is applied here.
		strQuery2 = replaceLanguage(strQuery2, "LAN_i18N", strLanguageUser );
		
		// Query arguments
		Vector vQueryArgument2 = (Vector) vArguments.get(2);

		// Block 2 holds four values and puts the array in the middle: 0 functional code, 1 start
		// date, 2 String[] of service codes, 3 end date.
		if (vQueryArgument2.size() != 4) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        }

		boolean bArrayExpected2 = false;
		try {
			// Get pattern template
			PatternTemplateSQL patternTemplate2 = new PatternTemplateSQL(strQuery2);

			// Set arguments
			bArrayExpected2 = false;
			// Placeholders 0 to 4 are code, start, end, services, end; 5 to 9 repeat them for the
			// grouped SELECT, which is why index 3 of the block is read for placeholders 2, 4, 7
			// and 9.
			patternTemplate2.setArgument(0,(String) vQueryArgument2.get(0),0);
			bArrayExpected2 = false;
			patternTemplate2.setArgument(1,toDateExpression((String) vQueryArgument2.get(1)),1);
			bArrayExpected2 = false;
			patternTemplate2.setArgument(2,toDateExpression((String) vQueryArgument2.get(3)),1);
			bArrayExpected2 = true;
			if (((String[]) vQueryArgument2.get(2)).length == 0) {
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
			patternTemplate2.setArgumentArray(3,(String[]) vQueryArgument2.get(2),0);
			bArrayExpected2 = false;
			patternTemplate2.setArgument(4,toDateExpression((String) vQueryArgument2.get(3)),1);
			bArrayExpected2 = false;
			patternTemplate2.setArgument(5,(String) vQueryArgument2.get(0),0);
			bArrayExpected2 = false;
			patternTemplate2.setArgument(6,toDateExpression((String) vQueryArgument2.get(1)),1);
			bArrayExpected2 = false;
			patternTemplate2.setArgument(7,toDateExpression((String) vQueryArgument2.get(3)),1);
			bArrayExpected2 = true;
			if (((String[]) vQueryArgument2.get(2)).length == 0) {
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
			patternTemplate2.setArgumentArray(8,(String[]) vQueryArgument2.get(2),0);
			bArrayExpected2 = false;
			patternTemplate2.setArgument(9,toDateExpression((String) vQueryArgument2.get(3)),1);

			try {
				// Open statement
				psPlanif = conndbcenman.prepareStatement(patternTemplate2.getCompleteForm());
				psPlanif.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected2 ? 11 : 12,(bArrayExpected2 ? "An array value" : "A primitive value") + " was expected");
		}

	}	// private void prepare(int nBrowseMode)


	public static String replaceLanguage(
			         String aInput, String aOldPattern, String aNewPattern){
  // An empty pattern would match at every index without advancing startIdx, so it returns the
  // input unchanged instead of looping forever.
  if (aOldPattern.equals("")){
    return aInput;
  }
  final StringBuffer result = new StringBuffer();
  //startIdx and idxOld delimit various chunks of aInput; these
  //chunks always end where aOldPattern begins
  int startIdx = 0;
  int idxOld = 0;
  // Matches are found left to right and never overlap, because the search resumes just past each
  // replaced occurrence.
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
    //grab a part of aInput which does not include aOldPattern
    result.append(aInput.substring(startIdx, idxOld));
    //add aNewPattern to take place of aOldPattern
    result.append(aNewPattern);

    //reset the startIdx to just after the current match, to see
    //if there are any further matches
    startIdx = idxOld + aOldPattern.length();
  }
  //the final chunk will go to the end of aInput
  result.append(aInput.substring(startIdx));
  // Example: replaceLanguage("a'b'c", "'", "''") copies "a", "''", "b", "''", then the tail "c",
  // giving "a''b''c".
  return result.toString();
}

	// Builds a TO_DATE expression with the date as a quoted string literal
	private static String toDateExpression(String strDate) {
		// Doubling each quote keeps the value inside one SQL string literal; for example O'X
		// becomes TO_DATE('O''X', 'YYYY-MM-DD').
		String strLiteral = (strDate == null) ? null : replaceLanguage(strDate, "'", "''");
		return "TO_DATE('" + strLiteral + "', 'YYYY-MM-DD')";
	}

	/**
	 * Returns false with the pool's message in strError instead of throwing, leaving prepare to
	 * raise the SQLException.
	 */
	private boolean openConnections()	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)	{
			try {
				// An already held pooled connection is reused, so repeated execute(int) calls
				// share one connection.
				if (conndbcenman == null)	{
					// Connection with database dbcenman
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_KPI_CUMP_PLANIFICACION_METHOD");
				}
			}
			catch (Exception excp)	{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}	// private boolean openConnections()

	/**
	 * Returns false with the message in strError when the pool rejects the hand-back; a caller-set
	 * connection is never touched.
	 */
	private boolean closeConnections()	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)	{
			try {
				if (conndbcenman != null)	{
					// Connection with database dbcenman
					refPool.freeConnection("dbcenman","CENMAN_EM_GET_KPI_CUMP_PLANIFICACION_METHOD",conndbcenman);
				}
			}
			catch (Exception excp)	{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection failed, so the next openConnections asks the pool
			// for a new connection.
			conndbcenman = null;		
		}

		return bOk;
	}	// private boolean closeConnections()

	// Executes each query adding the result set to the vector of results
	private boolean executeQuerys()
		throws GcqsQuerySystemException	{

		// Runs the three statements in query order; they must have been prepared by prepare, since
		// a null statement field surfaces as a code -2 failure.
		try {
			// Vector of queries result
			Vector vResultSetAux = new Vector(3);

			// Query CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY
			// Executes the statement and adds the result set to the vector of results
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_KPI_NUM_OT_CERR_PLANIF_QUERY");
			// The result sets stay open and tied to their statements, so they remain readable only
			// until closeStatements runs.
			ResultSet rsCerrPlanif = psCerrPlanif.executeQuery();
			vResultSetQuery.add(1,rsCerrPlanif);
			vResultSetAux.add(0,vResultSetQuery);

			// Query CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY
			// Executes the statement and adds the result set to the vector of results
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENMAN_EM_GET_KPI_NUM_OT_CANCEL_PLANIF_QUERY");
			ResultSet rsCancelPlanif = psCancelPlanif.executeQuery();
			vResultSetQuery1.add(1,rsCancelPlanif);
			vResultSetAux.add(1,vResultSetQuery1);

			// Query CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY
			// Executes the statement and adds the result set to the vector of results
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENMAN_EM_GET_KPI_NUM_OT_PLANIF_QUERY");
			ResultSet rsPlanif = psPlanif.executeQuery();
			vResultSetQuery2.add(1,rsPlanif);
			vResultSetAux.add(2,vResultSetQuery2);

			// Store the vector of results
			vResultSet = vResultSetAux;

			// vResultSet is replaced only after all three queries ran, so a failure in any of them
			// leaves the previous results in place.
			return true;
		}
		catch (SQLException sqlex) { 
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (Exception ex) { 
			// Non-SQL failures, such as a NullPointerException from an unprepared statement, are
			// reported with code -2 to keep them apart from database errors.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}	// private boolean executeQuerys()

}	// public class CENMAN_EM_GET_KPI_CUMP_PLANIFICACION_METHOD
