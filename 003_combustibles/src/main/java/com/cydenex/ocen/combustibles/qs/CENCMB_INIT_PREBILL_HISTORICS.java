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
QS method running the CENCMB_TABLE_EPF_QUERY and CENCMB_GET_SERV_HISTORICS_QUERY queries

*/
public class CENCMB_INIT_PREBILL_HISTORICS implements IExecutorMethod
	{
	//--------------------------------------------------------------------// 
	// PRIVATE ATTRIBUTES                                                 //
	//--------------------------------------------------------------------//
	private String            errorText        = null;
	private String            methodName       = null;
	/**
	 * One Vector per query, in query order: index 0 for CENCMB_TABLE_EPF_QUERY, index 1 for
	 * CENCMB_GET_SERV_HISTORICS_QUERY.
	 */
	private Vector            arguments        = null;
	/**
	 * Null until the first fully successful executeQuerys run.
	 */
	private Vector            resultSets       = null;
	/**
	 * Once set by setConnection this never goes back to false, so the connection is never fetched
	 * from or returned to the pool again.
	 */
	private boolean           connectionProvided = false; // Indicates if the connection has been provided


	// Statements to query the QS method
	// One PreparedStatement by query
	private PreparedStatement	epfStatement         = null;
	// One PreparedStatement by query
	private PreparedStatement	historicsStatement   = null;

	// Connection pool & connection
	private Pool              pool             = Pool.getInstance();  // Connection pool
	/**
	 * Either taken from the pool, and then released by closeConnections, or supplied by the
	 * caller, and then never released here.
	 */
	private Connection        connection       = null;


	//--------------------------------------------------------------------// 
	// PUBLIC METHODS DECLARATION                                         // 
	//--------------------------------------------------------------------// 
	public CENCMB_INIT_PREBILL_HISTORICS()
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
			// Hands back any pooled connection before it is replaced, so the pooled one is not
			// lost.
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
		// One entry per query, in query order. Zero matches setMaxRows(0) in prepare, which JDBC
		// treats as no row limit.
		Vector maxNumberOfRecords = new Vector(2);
		maxNumberOfRecords.add(0, new Integer(0));
		maxNumberOfRecords.add(1, new Integer(0));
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
		// Index 0 or 1 follows the order used in executeQuerys. This throws NullPointerException
		// if resultSets is still null or queryName is null.
		if (queryName.equals("CENCMB_TABLE_EPF_QUERY"))
			return (ResultSet) ((Vector) resultSets.get(0)).get(1);
		else if (queryName.equals("CENCMB_GET_SERV_HISTORICS_QUERY"))
			return (ResultSet) ((Vector) resultSets.get(1)).get(1);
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
		// Defaults to non-scrollable result sets.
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
			// Unlike the three-argument execute, this does not close statements from an earlier
			// run before prepare replaces them.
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

		try { if (epfStatement != null) this.epfStatement.close(); }
		catch (SQLException sqlex) { 
			errorText += "Msg=" + sqlex.getMessage() + 
						", Error code=" + sqlex.getErrorCode() + 
						", State=" + sqlex.getSQLState() + "\r\n"; 
			hasError = true; 
		}
		// Cleared even when close failed, so the statement is not closed twice and prepare can
		// replace it.
		epfStatement         = null; 

		// One PreparedStatement by query
		try { if (historicsStatement != null) this.historicsStatement.close(); }
		catch (SQLException sqlex) { 
			errorText += "Msg=" + sqlex.getMessage() + 
						", Error code=" + sqlex.getErrorCode() + 
						", State=" + sqlex.getSQLState() + "\r\n"; 
			hasError = true; 
		}
		historicsStatement   = null; 




		// Close the open connections if not externally provided
		if (hasError || !closeConnections())
		{
			// Thrown when a statement close failed or when the pooled connection could not be
			// returned.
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
		if (this.arguments.size() != 2)
			throw new GcqsQuerySystemException
						(6L, 
						 "Arguments blocks and number queries do not match");

		// Open connection
		if (!openConnections())
		{
			// The message holds the pool error collected by openConnections.
			throw new SQLException(this.errorText);
		}
		// Prepare statements for CENCMB_TABLE_EPF_QUERY
		this.epfStatement         = this.connection.
										   prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EPF ORDER BY ORDEN", 
															  type, ResultSet.CONCUR_READ_ONLY); 
		this.epfStatement.setMaxRows(0); 

		// Prepare statements for CENCMB_GET_SERV_HISTORICS_QUERY
		this.historicsStatement   = this.connection.
										   prepareStatement("SELECT " +
"  CENCMB_HISTORICOS.N_HISTORICO , " +
"  CENCMB_HISTORICOS.COD_ESTADO , " +
"  DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION , " +
"  CENCMB_HISTORICOS.FEC_CAMBIO , " +
"  CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO , " +
"  CENCMB_HISTORICOS.OBSERVACIONES , " +
"  CENCMB_HISTORICOS.MOTIVO_CAMBIO " +
"  FROM " +
"  CENCMB_HISTORICOS " +
"  WHERE " +
"   ( " +
"   ( CENCMB_HISTORICOS.N_CONTRATOS=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_CONT_SERVICIOS=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_PETICIONES_COMB=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_UNIDAD_SUMIN=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_ENTREGAS=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_COMPR_PAGO=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_FACTURAS=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_PREFACTURAS=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_ENTREGAS_LOTE=? ) " +
"  OR " +
"   ( CENCMB_HISTORICOS.N_GRUPO_DESVIOS=? ) " +
"   ) " +
"  AND " +
"   ( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO=? ) " +
"  ORDER BY " +
"  CENCMB_HISTORICOS.N_HISTORICO , " +
"  CENCMB_HISTORICOS.COD_VERSION , " +
"  CENCMB_HISTORICOS.FEC_CAMBIO , " +
"  CENCMB_HISTORICOS.FEC_HOR_ACT", 
															  type, ResultSet.CONCUR_READ_ONLY); 
		// Version 0 is reported as NULL. The eleven key conditions are OR-ed, so a row matches if
		// any key equals its value, while the document type must always match.
		this.historicsStatement.setMaxRows(0); 




	} // Prepare

    /**
    *
    * Open te connection to the database
    */
    private boolean openConnections()
    {
		boolean isOk = true;           // Indicates if no error in the method
		this.errorText = new String();

		// A caller-provided connection is used as is and is not checked for being open.
		if (!this.connectionProvided) {
			try
			{
				// A connection still held from an earlier call is reused instead of taking another
				// one.
				if (this.connection == null)
                    this.connection = pool.getConnection("dbcencom", "CENCMB_INIT_PREBILL_HISTORICS");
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
					pool.freeConnection("dbcencom", "CENCMB_INIT_PREBILL_HISTORICS", this.connection);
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
			// Results are built here and only stored at the end, so a failure leaves the previous
			// resultSets unchanged.
			Vector resultSetsAux = new Vector(2);
			Vector queryArgument;
			Vector resultSetQuery;

//------------------------------------------------------------------------------------------------------// 
//                            Execute query CENCMB_TABLE_EPF_QUERY
//------------------------------------------------------------------------------------------------------// 
			queryArgument = (Vector) this.arguments.get(0);

			// Check if number arguments is correct
			if (queryArgument.size() != 0)
			{
				// This query has no placeholders, so its argument block must be empty. Otherwise
				// it fails with code 1.
				throw new GcqsQuerySystemException
						(1L, 
						 "Invalid number of arguments");
			}


			// Execute the query
			// Add the resultSet to the result vector
			resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENCMB_TABLE_EPF_QUERY");
			resultSetQuery.add(1, this.epfStatement.executeQuery());
			resultSetsAux.add(0, resultSetQuery);		// Add this query to the results

//------------------------------------------------------------------------------------------------------// 
//                            Execute query CENCMB_GET_SERV_HISTORICS_QUERY
//------------------------------------------------------------------------------------------------------// 
			queryArgument = (Vector) this.arguments.get(1);

			// Check if number arguments is correct
			if (queryArgument.size() != 11)
			{
				// This block must hold exactly 11 String values. Any other count fails with code
				// 1.
				throw new GcqsQuerySystemException
						(1L, 
						 "Invalid number of arguments");
			}

			// Set the arguments
			this.historicsStatement.setLong( 1, new Double((String) queryArgument.get(0)).longValue());
			// Values are parsed as Double and then truncated, so "12.9" binds as 12. A null,
			// non-numeric or non-String value fails here and is reported with code -2.
			this.historicsStatement.setLong( 2, new Double((String) queryArgument.get(1)).longValue());
			this.historicsStatement.setLong( 3, new Double((String) queryArgument.get(2)).longValue());
			this.historicsStatement.setLong( 4, new Double((String) queryArgument.get(3)).longValue());
			this.historicsStatement.setLong( 5, new Double((String) queryArgument.get(4)).longValue());
			this.historicsStatement.setLong( 6, new Double((String) queryArgument.get(5)).longValue());
			this.historicsStatement.setLong( 7, new Double((String) queryArgument.get(6)).longValue());
			this.historicsStatement.setLong( 8, new Double((String) queryArgument.get(6)).longValue());
			this.historicsStatement.setLong( 9, new Double((String) queryArgument.get(7)).longValue());
			this.historicsStatement.setLong( 10, new Double((String) queryArgument.get(8)).longValue());
			this.historicsStatement.setLong( 11, new Double((String) queryArgument.get(9)).longValue());
			// The document type is bound as text, unconverted.
			this.historicsStatement.setString( 12, (String) queryArgument.get(10));

			// Execute the query
			// Add the resultSet to the result vector
			resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENCMB_GET_SERV_HISTORICS_QUERY");
			resultSetQuery.add(1, this.historicsStatement.executeQuery());
			resultSetsAux.add(1, resultSetQuery);		// Add this query to the results


			// Assign the result to the class attributes
			this.resultSets = resultSetsAux;
			return true;
		}
		catch(SQLException sqlex) 
		{ 
			// SQL errors map to code -1, matching the public execute methods.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// This must be caught before Exception so that code 1 errors are not rewrapped as -2.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
} // CENCMB_INIT_PREBILL_HISTORICS
