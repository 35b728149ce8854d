package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *	This class is responsible for executing the query
 *	CENMAN_WEB_NODES_DEPENDAT.
 */


public class CENMAN_WEB_nodes_dependat
implements IExecutorMethod
{
	//----------------------------------------------------------------------------
	//	Attributes
	//----------------------------------------------------------------------------

	//	Resources
	//	********************************
	private String strError			= null;
	private String strMethodName	= null;
	private Vector vArguments		= null;
	private Vector vResultSet		= null;
	/**
	 * True once setConnection has supplied a caller-owned connection. After that, the pool is
	 * neither used nor freed, and nothing in this class resets the flag.
	 */
	private boolean bSetConnection  = false;

	//	Database objects
	//	***********************************************************
	private PreparedStatement	ps			= null;
	private Pool      refPool   = Pool.getInstance();
private Connection      conndbcenman      = null;

	//============================================================================
	//
	//	P U B L I C   M E T H O D S
	//
	//============================================================================


	/**
	 * init: initiates a new execution method
 	 * @param strMethod Method name to be executed
	 * @param vArgumentValues Query Arguments
	 * @param lUserId User Identification
	 * @param strUserName User Name
	 * @param lProfileId Profile Identification
	 * @param strLanguage Language
	 * @param strCountry Country
	 */
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry )
	{
		//	Resources initialization
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * setConnection allows us the possibility of setting up a connection object. 
	 * The given connection is used instead of a pool connection and is not freed by this class.
	 * @param conn Database Connection
 	 */
	public void setConnection( Connection conn ) {

		// A null connection is ignored.
		if ( conn != null ) {
			// Frees any pool connection still held before the caller's connection replaces it.
			closeConnections();
			conndbcenman    = conn;
			bSetConnection  = true;
		}

	}

	/**
	 * getMaxNumberOfRecords returns the number of records of all the queries belonging to the Executor
	 * @return The maximum of records for each querys bind to the Executor
	 * getMaxNumberOfRecords always returns a 0 content.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		// One entry per query. The 0 matches the setMaxRows(0) in prepare, meaning no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet : obtains each one of the ResultSet of the Executor's Execute
 	 * @param strQueryName Query Name from which we want to obtain the Execution's ResultSet
	 * @return Execution's Query's ResultSet
	 * @exception NameNotFoundException When a QueryName that the Executor didn't know is given
	 */
	public ResultSet getResultSet( String strQueryName )
	throws NameNotFoundException
	{
		// The name match is case-sensitive, and a null name throws NullPointerException.
		// vResultSet is null until an execute succeeds.
		if ( strQueryName.equals("CENMAN_WEB_NODES_DEPENDAT") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 *	Executes the query indicated in init in Browse mode ResultSet.TYPE_FORWARD_ONLY and
	 *	Access mode ResultSet.CONCUR_READ_ONLY.
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
	 */
	public boolean execute() 
	throws GcqsQuerySystemException { 
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 *	Executes the query indicated in init in Browse mode nBrowseMode and
	 *	Access mode ResultSet.CONCUR_READ_ONLY.
 	 *	@param nBrowseMode Browse mode
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
			 */
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException {

		// Uses the arguments from init and any connection already held. prepare builds a new
		// statement on each call.
		try {
			prepare( nBrowseMode );
			return executeQuerys();
		} catch ( GcqsQuerySystemException ex ) {
			// Query-system errors keep their codes. JDBC errors are wrapped as -1.
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 *	Executes the query with the given arguments in Browse mode ResultSet.TYPE_FORWARD_ONLY and
	 *	Access mode ResultSet.CONCUR_READ_ONLY.
	 * 	@param strMethod Method to execute 
	 *	@param vArgumentsParam Query's arguments
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam )
	throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *	Executes the query with the given arguments in Browse mode nBrowseMode and
	 *	Access mode ResultSet.CONCUR_READ_ONLY.
	 *	<strong>Warning:</strong> Execute acts as reset of the Execution Manager
	 * 	@param strMethod Method to execute 
	 *	@param vArgumentsParam Query's arguments
	 *	@param nBrowseMode Browse mode
 	 *	@return true if execution is successful, false errors
	 * 	@exception GcqsQuerySystemException when a exception is presented
	 *	@see ResultSet
	 *
		 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws GcqsQuerySystemException {

		try {
			// Frees the previous statement, its ResultSet and the pool connection before the new
			// arguments are stored. A close failure ends the call here.
			closeStatements();

			//	Resources initialization
			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

			//	Preparing execution query
			prepare( nBrowseMode );

			return executeQuerys();
		} catch ( GcqsQuerySystemException ex ) {
			throw ex;
		} catch ( SQLException ex ) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}

	}

	/**
	 * getResults returns a Vector containing the result of the query. Of the Vector 
	 *	first level (index 0 entry) there are as many Vectors as querys were executed.
	 *	The "query" Vector's first entry contains the name of the query and the second  
	 *	entry contain the	ResultSet of the query.
	 * @return Returns a Vector containing the previously query's execution results
		 */
	public Vector getResults() {
		// The ResultSet inside stays readable only until its statement is closed by
		// closeStatements or the four-argument execute.
		return vResultSet;
	}

	/**
	 * closeStatements Close the method's querys and frees the pool connection.
	 * @exception SQLException Raises an exception when the class can't finalize its
	 * querys correctly
	 */
	public void closeStatements() throws SQLException {

		// Reset so that the thrown message covers only this call.
		strError = new String();
		boolean bError = false;

		//	Closing the PreparedStatements
		try {
			if ( ps != null ) ps.close();
		} catch ( SQLException sqlex ) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
					sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		// Cleared even after a failed close, so the statement is not closed twice.
		ps = null;

		//	Closing the connections
		if ( ! bError && closeConnections() ) return;
		// The connection is released only after the statement closed cleanly. Otherwise the
		// statement error is thrown.
		throw new SQLException( strError );
	}



	//============================================================================
	//
	//	P R I V A T E   M E T H O D S
	//
	//============================================================================


	/**
	 *	Prepares the query CENMAN_WEB_NODES_DEPENDAT.
	 * 	@param nBrowseMode Browse mode
	 * 	@exception SQLException When the connection can't be opened or the query can't be prepared.
	 *	@exception GcqsQuerySystemException When the number of arguments blocks doesn't match
		 */
	private void prepare( int nBrowseMode ) 
	throws SQLException, GcqsQuerySystemException {

		//	Validating the number of arguments blocks
		if ( vArguments.size() != 1 ) {
			// Exactly one argument block is expected. This is checked before any pool connection
			// is taken. A null vArguments throws NullPointerException.
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match");
		}

		//	Openning prepared connections
		if ( ! openConnections() )
			throw new SQLException( strError );

		//	Preparando la consulta CENMAN_WEB_NODES_DEPENDAT
		if ( ps != null ) {
			ps.close();
			ps = null;
		}
		ps = conndbcenman.prepareStatement("SELECT \t ID_SECUENCIAL_ELEMENTOS   FROM CENBDE_V_ELEMENTOS   START WITH ID_SECUENCIAL_ELEMENTOS = ?   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// 0 means no row limit in JDBC.
			ps.setMaxRows( 0 );

	}

	/**
	 *	Gets Connections
	 * 	@return Open result
		 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		// With a caller-owned connection the pool is skipped and the result is always true.
		if ( ! bSetConnection ) {
			try {
				// A connection already held is reused across executes until closeConnections
				// clears it.
				if ( conndbcenman == null ) {
					// The pool name and owner tag must match those given to freeConnection.
					conndbcenman= refPool.getConnection("dbcenman", "CENMAN_WEB_nodes_dependat");
				}
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 *	Close Connections
	 * 	@return Close result
		 */
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

		if ( ! bSetConnection ) {
			//	Pool connections
			try {
				if ( conndbcenman != null ) 
					refPool.freeConnection("dbcenman", "CENMAN_WEB_nodes_dependat", conndbcenman);
			} catch ( Exception excp ) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open takes a new connection.
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 *	Binds the arguments and executes the prepared query with <code>executeQuery</code>
	 * 	@return true is success otherwise false
	 * 	@exception GcqsQuerySystemException When the arguments don't match or the execution fails.
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException {

		// vResultSet is swapped only after executeQuery succeeds, so a failed run keeps the
		// previous result.
		try {
			//	Vector containing the query's result (note that it contains as many elements 
			//	as querys are being executed)
			Vector vResultSetAux = new Vector( 1 );

			//	CENMAN_WEB_NODES_DEPENDAT
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// A single value is expected: the starting element id.
			if ( vQueryArgument.size() != 1 ) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// The value is bound as the START WITH id, parsed as a double and truncated, so "17.0"
			// or "17.8" binds 17. CONNECT BY then walks down to every row whose
			// COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL. The result is the start
			// element plus all its descendants, or is empty for an unknown id. A non-numeric value
			// is reported as code -2.
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			//	Registering in the result the name of the query
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add(0, "CENMAN_WEB_NODES_DEPENDAT");

			//	Registering in the result the resultset
			vResultSetQuery.add(1, ps.executeQuery());

			//	Adding the vector to the "result"
			vResultSetAux.add(0, vResultSetQuery);

			//	Copying the execution "result" to vResultSet
			vResultSet = vResultSetAux;

			return true;
		} catch ( SQLException sqlex ) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch ( GcqsQuerySystemException ex ) {
			// Kept ahead of the generic catch so that the size-check code 1 survives.
			throw ex;
		} catch ( Exception ex ) {
			// Cast and number-format failures from malformed arguments are reported as code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}


}
