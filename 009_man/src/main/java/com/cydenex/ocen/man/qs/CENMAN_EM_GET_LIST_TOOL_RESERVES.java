package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Lists what uses one tool, maintenance actions and work orders, in one UNION ALL on the
 * "dbcenman" connection. The result is kept as element 0 = [query name, ResultSet].
 */
public class CENMAN_EM_GET_LIST_TOOL_RESERVES implements IExecutorMethod {


	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * True once a caller supplies a connection. From then on, open and close never take or free a
	 * pool connection.
	 */
	private boolean bSetConnection = false;			// Connection set?  

	// Instance variables
	private java.sql.PreparedStatement ps = null;

	// Class reference
	private Pool refPool = Pool.getInstance();

	// Connections
	private java.sql.Connection conndbcenman = null;

// ------------------------------- Public methods ------------------------------


// init method

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
							String strUserName, long lProfileId, String strLanguage, String strCountry) {
		 strMethodName = strMethod;
		 vArguments = vArgumentValues;
	}


// setConnection

	public void setConnection (java.sql.Connection conn) {
		if (conn != null)
		{
			// Must run while bSetConnection is still false, so that a pool connection taken
			// earlier is freed before it is replaced.
			closeConnections (); // close previous connections
			conndbcenman = conn;
			bSetConnection = true;
		}
	} // End SetConnection


// getMaxNumberOfRecords

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// Holds a single 0, matching setMaxRows(0) in prepare, which means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords); 
	}


// getResultSet

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// This name ends in _QUERY, unlike the class name, and must equal the label stored in
		// executeQuerys. vResultSet is null until an execute succeeds.
		if (strQueryName.equals("CENMAN_EM_GET_LIST_TOOL_RESERVES_QUERY"))
			return ((java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1));
		
		else
			throw new NameNotFoundException (13, strQueryName);
	}

	// execute queries

	public boolean execute() throws GcqsQuerySystemException {
		return (execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}

	// execute queries

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			// Uses the arguments given to init.
			prepare(nBrowseMode);
			return(executeQuerys());
		} // end try
		catch(GcqsQuerySystemException ex) {throw ex;}
		catch(SQLException ex) {throw new GcqsQuerySystemException(-1, ex.toString());}
	} // end execute

	// execute queries

	public boolean execute(String strMethod, Vector vArgumentsParam)
														 throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}

	// execute queries

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
														 throws GcqsQuerySystemException
	{
		try
		{
			closeStatements(); // close previous statements
			strMethodName = strMethod; // store method name
			vArguments = vArgumentsParam;  // store arguments vector
			prepare(nBrowseMode);
			return(executeQuerys());
		} // end try
		catch(GcqsQuerySystemException ex) {throw ex;}
		catch(SQLException ex) {throw new GcqsQuerySystemException(-1, ex.toString());}
	} // end execute

	// get results vector

	public Vector getResults() {return(vResultSet);}

	// close statements

	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try	{if (ps != null) ps.close();} // try
		catch(SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
									sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // end catch
		// ps is dropped even when close fails. Closing it also closes the ResultSet given out
		// earlier.
		ps = null;
		// A caller-supplied connection is left open. Only a pool connection is freed.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

// --------------- Utility methods -----------------

//prepare

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Test argument blocks
		if (vArguments.size() != 			1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open & get connections
		if (!openConnections()) throw new SQLException(strError);
		// Prepare statements to avoid SQL compiling on every execution
		ps = conndbcenman.prepareStatement(
	                      "SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO, " + 
											"  \t CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO, " + 
											"  \t'' as NUM_OT, " + 
											"  -1 as ID_OT, " + 
											"  \t CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO AS DESCRIPCION, " + 
											"  \t CENMAN_EM_AC_MTO_HERRAMIENTAS.NUM_UNIDADES, " + 
											"  \t sysdate as FECHA_INICIO_TS, " + 
											"  \t sysdate as FECHA_FIN_TS " + 
											"  FROM " + 
											"  \t CENMAN_EM_ACCION_MANTENIMIENTO, " + 
											"  \t CENMAN_EM_AC_MTO_HERRAMIENTAS " + 
											"  WHERE " + 
											"  \t (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_HERRAMIENTAS.ID_ACCION_MTO and " + 
											"  \t CENMAN_EM_AC_MTO_HERRAMIENTAS.ID_HERRAM = ? ) " + 
											"  UNION ALL " + 
											"  SELECT '' as COD_ACCION_MTO,    -1 as ID_ACCION_MTO, " +
										  "  \t to_char(CENMAN_EM_ORDEN_TRABAJO.NUM_OT) as num_ot, " + 
											"  \t CENMAN_EM_ORDEN_TRABAJO.ID_OT, " +
											"  \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DESCRIPCION, " + 
											"  \t CENMAN_EM_OT_HERRAMIENTAS.NUM_UNIDADES, " + 
											"  \t CENMAN_EM_OT_HERRAMIENTAS.FECHA_INICIO_TS, " + 
											"  \t CENMAN_EM_OT_HERRAMIENTAS.FECHA_FIN_TS " + 
											"  FROM " + 
											"  \t CENMAN_EM_ORDEN_TRABAJO, " + 
											"  \t CENMAN_EM_OT_HERRAMIENTAS " + 
											"  WHERE " + 
											"  \t (CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_HERRAMIENTAS.ID_OT and " + 
											"  \t CENMAN_EM_OT_HERRAMIENTAS.ID_HERRAM = ? )"
											, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// Each union branch fills the other's columns with placeholders. Action rows get NUM_OT ''
		// and ID_OT -1, and sysdate for both dates. Work-order rows get COD_ACCION_MTO '' and
		// ID_ACCION_MTO -1. Columns must stay in the same order in both branches. The query has no
		// ORDER BY, so the row order is not fixed.
		ps.setMaxRows(0);
	} // end prepare

// openConnections

	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// Get connections
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman",
																					"CENMAN_EM_GET_LIST_TOOL_RESERVES");
			} // end try
			catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		} // end if
		return bOk;
	} // end openConnections

// closeConnections

	private boolean closeConnections() {
		// Free connections
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) // Connections not set?
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_LIST_TOOL_RESERVES",
																										conndbcenman);
			} // end try
			catch(Exception excp)	{strError += "Msg=" + excp.getMessage() + "\r\n"; bOk=false;}
			conndbcenman = null;
		} // end if
		return bOk;
	} // end closeConnections

// executeQuerys

	private boolean executeQuerys() throws GcqsQuerySystemException {
		// SQLException maps to code -1. Cast and number errors map to -2. vResultSet changes only
		// after the query has run.
		try
			{


			// Query CENMAN_EM_GET_LIST_TOOL_RESERVES_QUERY

			// Temporal ResultSet vector
			Vector vResultSetAux = new Vector(1);

			// Temporal arguments vector
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Test arguments number
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,
												"Invalid number of arguments");
			
			// Values assignment to input query parameters (same tool id in both branches of the union)
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// The second placeholder belongs to the work-order branch. Both placeholders take the
			// same tool id. Double parsing turns "12.0" into 12 and truncates "7.9" to 7.
			ps.setLong(2, (new Double((String)vQueryArgument.get(0))).longValue());

			// ResultSet of query 1
			Vector vResultSetQuery = new Vector(2);

			// Execute query & store result set
			vResultSetQuery.add(0, "CENMAN_EM_GET_LIST_TOOL_RESERVES_QUERY");
			// The ResultSet stays tied to ps. Read it before the next execute or closeStatements.
			vResultSetQuery.add(1, ps.executeQuery());

			// Store resultset of query in temporal resultset vector
			vResultSetAux.add(0, vResultSetQuery);
			





			// Store query results in final ResultSet vector
			vResultSet = vResultSetAux;
			return(true);
		} // end try
		catch(SQLException sqlex) {throw new GcqsQuerySystemException(-1, sqlex.toString());}
		catch(GcqsQuerySystemException ex) {throw ex;}
		catch(Exception ex) {throw new GcqsQuerySystemException(-2, ex.toString());}
		
	} // end executeQuerys


} // end class
