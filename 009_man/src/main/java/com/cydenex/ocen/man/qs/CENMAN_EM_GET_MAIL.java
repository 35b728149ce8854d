package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Looks up mail addresses for one user id on the "dbcenman" connection. The result is kept as
 * element 0 = [query name, ResultSet].
 */
public class CENMAN_EM_GET_MAIL implements IExecutorMethod {


	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * True once a caller supplies a connection. From then on, open and close leave the pool alone.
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
			// Must run while bSetConnection is still false, so that an earlier pool connection is
			// freed before it is replaced.
			closeConnections (); // close previous connections
			conndbcenman = conn;
			bSetConnection = true;
		}
	} // End SetConnection


// getMaxNumberOfRecords

	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(1);
		// Holds a single 0, matching setMaxRows(0), which means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return (vMaxNumberOfRecords); 
	}


// getResultSet

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// The name must match exactly. vResultSet is null until an execute succeeds.
		if (strQueryName.equals("CENMAN_EM_GET_MAIL"))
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
		ps = conndbcenman.prepareStatement("SELECT direccion "+
			  "  FROM cenbdt_v_correo_electronico, gcss_user "+
			  "  WHERE gcss_user.login_name = cenbdt_v_correo_electronico.cod_usuario "+
				"  \t and gcss_user.USER_ID = ?"
			, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		// The join goes from user id to login name to cod_usuario, so one id can give zero or
		// several addresses.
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
																					"CENMAN_EM_GET_MAIL");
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
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MAIL",
																										conndbcenman);
			} // end try
			catch(Exception excp)	{strError += "Msg=" + excp.getMessage() + "\r\n"; bOk=false;}
			conndbcenman = null;
		} // end if
		return bOk;
	} // end closeConnections

// executeQuerys

	private boolean executeQuerys() throws GcqsQuerySystemException {
		// The user id goes through Double, so "42.0" gives 42. A non-numeric id maps to code -2,
		// and an SQLException maps to -1.
		try
			{


			// Query CENMAN_EM_GET_MAIL

			// Temporal ResultSet vector
			Vector vResultSetAux = new Vector(1);

			// Temporal arguments vector
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Test arguments number
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,
												"Invalid number of arguments");
			
			// Values assignment to input query parameters
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			// ResultSet of query 1
			Vector vResultSetQuery = new Vector(2);

			// Execute query & store result set
			vResultSetQuery.add(0, "CENMAN_EM_GET_MAIL");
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
