/*
 * Runs one parameterised query that lists tool rows whose element lies in the hierarchy below a
 * start element, with optional filters on functional code, tool code and description, and hands
 * back the open result set by query name. The arguments come from init or the four-argument
 * execute. prepare checks there is one argument block, takes a pooled connection unless one was
 * injected, and prepares the statement. executeQuerys binds seven values and runs it.
 * closeStatements closes the statement and returns only a pooled connection, never one given
 * through setConnection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_LIST_TOOLS_NODE implements IExecutorMethod {


	/**
	 * Error text rebuilt by openConnections, closeConnections and closeStatements, then used as
	 * the message of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One argument block per query; the single block must be a Vector of seven Strings.
	 */
	private Vector vArguments = null;
	/**
	 * Holds one entry, itself [query name, ResultSet]; stays null until a run succeeds, so
	 * getResultSet fails before execute.
	 */
	private Vector vResultSet = null;
	
	/**
	 * Once true, the pool is neither asked for nor given back the connection; the caller owns it.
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
		 // Only the method name and arguments are kept; the user, profile and locale values are
		 // ignored.
		 strMethodName = strMethod;
		 vArguments = vArgumentValues;
	}


// setConnection

	public void setConnection (java.sql.Connection conn) {
		if (conn != null)
		{
			// Runs while the flag is still false, so a connection taken from the pool earlier is
			// returned before the caller's replaces it.
			closeConnections (); // close previous connections
			conndbcenman = conn;
			bSetConnection = true;
		}
	} // End SetConnection


// getMaxNumberOfRecords

	public Vector getMaxNumberOfRecords(){
		// One entry of 0, matching the single query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords); 
	}


// getResultSet

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// The only accepted name; the ResultSet sits at index 1 of the only block.
		if (strQueryName.equals("CENMAN_EM_GET_LIST_TOOLS_NODE"))
			return ((java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1));
		
		else
			throw new NameNotFoundException (13, strQueryName);
	}

	// execute queries

	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only browsing unless a mode is given.
		return (execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}

	// execute queries

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try
		{
			// Unlike the four-argument form, nothing is closed first, and the arguments stored by
			// init are used.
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
			// Closing the old statement also closes any ResultSet it returned, so earlier results
			// become unusable here.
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
		// If closing the statement fails, the short-circuit skips closeConnections, so the message
		// thrown is the statement's.
		strError = new String();
		boolean bError = false;
		try	{if (ps != null) ps.close();} // try
		catch(SQLException sqlex)	{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
									sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // end catch
		ps = null;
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
		ps = conndbcenman.prepareStatement("SELECT " +
											"  \tCENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA, " +
											"  \tCENMAN_EM_HERRAMIENTAS.optimist_lock, " +
											"\t \t " +
											"   \tCENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA, " +
											"  \tCENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA, " +
											"  \tCENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS, " +
											"  \t(select el.COD_FUNCIONAL from CENBDE_V_ELEMENTOS el " +
											"  \t\t\twhere el.id_secuencial_elementos = CENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS) as COD_FUNCIONAL, " +
											"  \tCENMAN_EM_HERRAMIENTAS.UNIDADES " + 
											"  FROM " + 
											"  \tCENMAN_EM_HERRAMIENTAS, " +
											"  \t(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
											"  \t\t\tWHERE COD_FUNCIONAL = ? OR 0=? " +
											"  \t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? " +
											"  \t\t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) elementos " +
											"  WHERE " + 
											"  \t(CENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ) AND\t " + 
											"  \t(CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA LIKE ? OR 0 = ? ) AND " + 
											"  \t(CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA LIKE ? OR 0 = ? ) " + 
											"  " + 
											"ORDER BY CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA, CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA"
											, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit.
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
				// An already held connection is reused rather than fetched again.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman",
																					"CENMAN_EM_GET_LIST_TOOLS_NODE");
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
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_LIST_TOOLS_NODE",
																										conndbcenman);
			} // end try
			catch(Exception excp)	{strError += "Msg=" + excp.getMessage() + "\r\n"; bOk=false;}
			// The reference is cleared even when freeing fails, so the next open fetches a fresh
			// connection.
			conndbcenman = null;
		} // end if
		return bOk;
	} // end closeConnections

// executeQuerys

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try
			{


			// Query CENMAN_EM_GET_LIST_TOOLS_NODE

			// Temporal ResultSet vector
			Vector vResultSetAux = new Vector(1);

			// Temporal arguments vector
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Test arguments number
			if (vQueryArgument.size() != 7) throw new GcqsQuerySystemException(1,
												"Invalid number of arguments");
			
			// Values assignment to input query parameters
			ps.setString(1, (String)vQueryArgument.get(0));
			// Numbers arrive as Strings, are parsed as Double and truncated, so "15.9" binds 15; a
			// non-numeric value escapes as code -2. Slots 2, 5 and 7 are switches for "0=?": 0
			// turns off the functional-code, tool-code and description filters. Slot 3 is the
			// start element of the hierarchy walk. For example ["A1","0","15","%","0","%","0"]
			// lists every tool under element 15.
			ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
			ps.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
			ps.setString(4, (String)vQueryArgument.get(3));
			ps.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
			ps.setString(6, (String)vQueryArgument.get(5));
			ps.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());

			// ResultSet of query 1
			Vector vResultSetQuery = new Vector(2);

			// Execute query & store result set
			vResultSetQuery.add(0, "CENMAN_EM_GET_LIST_TOOLS_NODE");
			// The ResultSet stays open and is owned by ps until the next closeStatements.
			vResultSetQuery.add(1, ps.executeQuery());

			// Store resultset of query in temporal resultset vector
			vResultSetAux.add(0, vResultSetQuery);
			





			// Store query results in final ResultSet vector
			vResultSet = vResultSetAux;
			// Success is the only path that returns; every failure is thrown instead.
			return(true);
		} // end try
		catch(SQLException sqlex) {throw new GcqsQuerySystemException(-1, sqlex.toString());}
		catch(GcqsQuerySystemException ex) {throw ex;}
		catch(Exception ex) {throw new GcqsQuerySystemException(-2, ex.toString());}
		
	} // end executeQuerys


} // end class
