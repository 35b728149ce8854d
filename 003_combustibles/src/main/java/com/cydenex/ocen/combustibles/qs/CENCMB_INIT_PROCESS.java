package com.cydenex.ocen.combustibles.qs;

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
QS method running the CENCMB_TABLE_PROC_QUERY query

*/
public class CENCMB_INIT_PROCESS implements IExecutorMethod
	{
	//--------------------------------------------------------------------// 
	// PRIVATE ATTRIBUTES                                                 //
	//--------------------------------------------------------------------// 
	private String            errorText        = null;
	/**
	 * Stored by init and execute, but not read by any code in this class.
	 */
	private String            methodName       = null;
	/**
	 * Holds exactly one Vector, for CENCMB_TABLE_PROC_QUERY. It must be empty because the query
	 * has no placeholders.
	 */
	private Vector            arguments        = null;
	/**
	 * Null until the first fully successful executeQuerys run.
	 */
	private Vector            resultSets       = null;
	/**
	 * Once set by setConnection this never goes back to false, so the pool is no longer used.
	 */
	private boolean           connectionProvided = false; // Indicates if the connection has been provided


	// Statements to query the QS method
	// One PreparedStatement by query
	private PreparedStatement	processStatement   = null;

	// Connection pool & connection
	private Pool              pool             = Pool.getInstance();  // Connection pool
	private Connection        connection       = null;


	//--------------------------------------------------------------------// 
	// PUBLIC METHODS DECLARATION                                         // 
	//--------------------------------------------------------------------// 
	public CENCMB_INIT_PROCESS()
	{
	}

	/** Initialization method called just after the class has been created using the constructor without parameters
	*
	* @param strMethod     name of the QS method to be prepared
	* @param vArgumentValues      Vector containing the values of the arguments for each query
	* @param lUserId       Identifier of the user
	* @param strUserName   User name
	* @param lProfileId    Identifier of the profile of the user
	* @param strLanguage   User language
	* @param strCountry    User country
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		methodName = strMethod;
		arguments = vArgumentValues;
	}
	/** Assigns the provided connection to the method.<br>
	*   If not set, the connection will be got and released inside the method.<br>
	*   If set, it is not released inside the method.
	*   @param conn connection to use
	*/
	public void setConnection(Connection conn)
	{
		// A null connection is ignored and the current connection mode is kept.
		if (conn != null) { 
			// Hands back any pooled connection before it is replaced.
			closeConnections(); 
			connection = conn; 
			connectionProvided = true; 
		} 
	}

	/**
	* Gets the maximum number of records which can be returned by each query in this method
	* Number max of Records Vector position correspond to number QS query
	*
	* @return Vector Number max of Records Vector position correspond to number QS query
	*/
	public Vector getMaxNumberOfRecords()
	{
		// There is a single entry because there is a single query. Zero means no row limit, as
		// with setMaxRows(0).
		Vector maxNumberOfRecords = new Vector(1);
		maxNumberOfRecords.add(0, new Integer(0));
		return maxNumberOfRecords;
	}

	/**
	*
	* Gets the ResultSet corresponding to a query (if the query has been executed correctly)
	*
	* @param queryName    name of the query
	* @return ResultSet   resultset returned by the query
	* @exception NameNotFoundException      indicates the query does not exist
	*/
	public ResultSet getResultSet(String queryName) throws NameNotFoundException
	{
		// This throws NullPointerException if no execute has succeeded yet or if queryName is
		// null.
		if (queryName.equals("CENCMB_TABLE_PROC_QUERY"))
			return (ResultSet) ((Vector) resultSets.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, queryName);
	}

	/**
	*
	* Opens the connection and execute all queries
	*
	* @return boolean          indicates if the method executed sucessfully
	* @exception GcqsQuerySystemException   indicates an internal error during query
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	*
	* Opens the connection and execute all queries
	*
	* @param type int          Scroll mode of the ResultSets created by the queries
	*                          Possible values:
	*                             ResultSet.TYPE_FORWARD_ONLY: the ResultSet cannot scroll
	*                             ResultSet.TYPE_SCROLL_INSENSITIVE: the ResultSet can scroll
	*                                        but not reflect the changes made in the DB
	*                             ResultSet.TYPE_SCROLL_SENSITIVE: the ResultSet can scroll
	*                                        and  reflect the changes made in the DB
	* @return boolean          indicates if the method executed sucessfully
	* @exception GcqsQuerySystemException   indicates an internal error during query execution
	*/
	public boolean execute(int type) throws GcqsQuerySystemException
	{
		try
		{
			// This closes a statement from an earlier run before prepare replaces it.
			closeStatements();        // Close statements that are open
			prepare(type);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	*
	* Opens the connection and execute all queries
	*
	* @param strMethod         name of the QS method to be prepared
	* @param vArgumentsParam   Vector containing new arguments values for each query
	* @return boolean          indicates if the method executed sucessfully
	* @exception GcqsQuerySystemException  indicates an internal error during query execution
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	*
	* Execute all queries
	*
	* @param strMethod   name of the QS method to be prepared
	* @param vArgumentsParam   Vector containing new arguments values for each query
	* @param type int          Scroll mode of the ResultSets created by the queries
	*                          Possible values:
	*                             ResultSet.TYPE_FORWARD_ONLY: the ResultSet cannot scroll
	*                             ResultSet.TYPE_SCROLL_INSENSITIVE: the ResultSet can scroll
	*                                        but not reflect the changes made in the DB
	*                             ResultSet.TYPE_SCROLL_SENSITIVE: the ResultSet can scroll
	*                                        and  reflect the changes made in the DB
	* @return boolean          indicates if the query was successfully executed
	* @exception GcqsQuerySystemException   indicates an internal error during query execution
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int type) throws GcqsQuerySystemException
	{
		try
		{
			// This also returns a pooled connection, so prepare then takes a fresh one from the
			// pool.
			closeStatements();        // Close statements that are open
			methodName = strMethod;
			arguments = vArgumentsParam;
			prepare(type);            // Prepare the new query
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
	* Gets the resultSet objects used to create the QSResultSet
	*
	* @return Vector         vector containing the queries results
	*                        Each element of the vector represents a query.
	*                        Each element is a vector of 2 elements:
	*                           - the first one, a String, it represents the query name
	*                           - the second one, a ResultSet, it represents the query result
	*/
	public Vector getResults()
	{
		return this.resultSets;
	}

	/**  Closes the open statements before preparing them again
	*
	* Closes all the statements used in the method
	*
	* @exception SQLException   indicates an error during statement closing
	*/    
	public void closeStatements() throws SQLException
	{

		// Errors are collected only for this call.
		errorText = new String();
		boolean hasError = false;

		try { if (processStatement != null) this.processStatement.close(); }
		catch (SQLException sqlex) { 
			errorText += "Msg=" + sqlex.getMessage() + 
						", Error code=" + sqlex.getErrorCode() + 
						", State=" + sqlex.getSQLState() + "\r\n"; 
			hasError = true; 
		}
		// Cleared even if close failed, so the statement is not closed twice.
		processStatement   = null; 




		// Close the open connections if not externally provided
		if (hasError || !closeConnections())
		{
			// Thrown when closing failed or when the pooled connection could not be returned.
			throw new SQLException(this.errorText);
		}
	}

	//--------------------------------------------------------------------// 
	// PRIVATE METHODS DECLARATION
	//--------------------------------------------------------------------// 
	/**
	*
	* Prepares the statements used for querying the DB
	*
	* @param type int          Scroll mode of the ResultSets created by the queries
	*                          Possible values:
	*                             ResultSet.TYPE_FORWARD_ONLY: the ResultSet cannot scroll
	*                             ResultSet.TYPE_SCROLL_INSENSITIVE: the ResultSet can scroll
	*                                        but not reflect the changes made in the DB
	*                             ResultSet.TYPE_SCROLL_SENSITIVE: the ResultSet can scroll
	*                                        and  reflect the changes made in the DB
	* @exception SQLException   indicated a SQL error during the prepare
	*/
	private void prepare(int type) throws SQLException, GcqsQuerySystemException
	{

		// Check the number of queries indicated in this.arguments matches the number of queries
		// in this method
		if (this.arguments.size() != 1)
			throw new GcqsQuerySystemException
						(6L, 
						 "Arguments blocks and number queries do not match");

		// Open connection
		if (!openConnections())
		{
			// The message holds the pool error collected by openConnections.
			throw new SQLException(this.errorText);
		}
		// Prepare statements for CENCMB_TABLE_PROC_QUERY
		this.processStatement     = this.connection.
										   prepareStatement("SELECT * " +
"  FROM CENBDT_V_PROC", 
															  type, ResultSet.CONCUR_READ_ONLY); 
		// SELECT * means the returned columns follow whatever the view defines.
		this.processStatement.setMaxRows(0); 




	} // Prepare

    /**
    *
    * Open te connection to the database
    */
    private boolean openConnections()
    {
		boolean isOk = true;           // Indicates if no error in the method
		this.errorText = new String();

		if (!this.connectionProvided) {
			try
			{
				// A connection still held from an earlier call is reused.
				if (this.connection == null)
                    this.connection = pool.getConnection("dbcencom", "CENCMB_INIT_PROCESS");
			}
			catch (Exception excp)
			{
				this.errorText += "Msg=" + excp.getMessage() + "\r\n";
				isOk = false;
			}
		}
		return isOk;
	}

    /**
    *
    * Close the opened connections
    */
	private boolean closeConnections()
	{
		boolean isOk = true;           // Indicates if no error in the method
		this.errorText = new String();

		if (!this.connectionProvided) {
			try
			{
				if (this.connection != null)
					pool.freeConnection("dbcencom", "CENCMB_INIT_PROCESS", this.connection);
			}
			catch (Exception excp)
			{
				this.errorText += "Msg=" + excp.getMessage() + "\r\n";
				isOk = false;
			}
			// Cleared even if freeing failed, so the same connection is never handed back twice.
			this.connection = null;
		}
		return isOk;
	}


    /**
    *
    *   Executes the queries in the the QS method
    *    IMPORTANT: Assumes the class's attribute arguments is correct. 
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Stored only on success, so a failure keeps the previous results.
			Vector resultSetsAux = new Vector(1);
			Vector queryArgument;
			Vector resultSetQuery;

//------------------------------------------------------------------------------------------------------// 
//                            Execute query CENCMB_TABLE_PROC_QUERY
//------------------------------------------------------------------------------------------------------// 
			queryArgument = (Vector) this.arguments.get(0);

			// Check if number arguments is correct
			if (queryArgument.size() != 0)
			{
				// Any argument for this parameterless query fails with code 1.
				throw new GcqsQuerySystemException
						(1L, 
						 "Invalid number of arguments");
			}


			// Execute the query
			// Add the resultSet to the result vector
			resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENCMB_TABLE_PROC_QUERY");
			resultSetQuery.add(1, this.processStatement.executeQuery());
			resultSetsAux.add(0, resultSetQuery);		// Add this query to the results

			// Assign the result to the class attributes
			this.resultSets = resultSetsAux;
			return true;
		}
		catch(SQLException sqlex) 
		{ 
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// This must precede the Exception catch so that code 1 is kept and not rewrapped as
			// -2.
			throw ex;
		}
		catch(Exception ex)
		{
			// Covers non-SQL failures such as a block that is not a Vector.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
} // CENCMB_INIT_PROCESS
