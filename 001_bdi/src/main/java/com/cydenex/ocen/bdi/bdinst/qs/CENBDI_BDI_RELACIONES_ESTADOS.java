package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Executor for one lookup in CENBDT_RELACIONES_ESTADOS by ACCION. It expects one argument block
 * holding a single String, and exposes the result set under the class name.
 */
public class CENBDI_BDI_RELACIONES_ESTADOS implements IExecutorMethod 
{

	private String             		strError        	=   null;
	private String             		strMethodName   	=   null;
	private Vector             		vArguments      	=   null;
	private Vector             		vResultSet     		=   null; 
	private boolean           		wasSetConnection  	=   false;
	private PreparedStatement  		ps0	    			=   null;
	private Pool 					refPool           	= 	Pool.getInstance();
	private Connection  			conndbcenbdi   	    = 	null;

	/**
	 * init method of the IExecutorMethod
	 * @param strMethod  Method name
	 * @param vArgumentValues  Vector with the argument values
	 * @param userid  Id. of the user
	 * @param strUserName  Name of the user
	 * @param ProfileId  Id. of the profile
	 * @param language  String with the used language
 	 * @param country  String with the used country
 	 */
    	
    public void init(String strMethod, Vector vArgumentValues, long userid,
                     String strUserName, long ProfileId, String language, String country)
    {
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
    }

	/**
	 * The method sets an external connection.
	 * @param conn  java.sql.Connection
	 */
    
    public void setConnection(Connection conn)
    {
         // A null connection is ignored. Otherwise any pooled connection is returned first, and
         // afterwards the pool is never used, so the caller owns the supplied connection.
         if (conn != null) {
             closeConnections();
			 conndbcenbdi   =    conn;
			 wasSetConnection  =    true;
         }
    }

	/**
	 * The method returns the maximum number of records for each query.
	 * This is a fixed number and can't be modified by the programmer or user.
	 * Return vMaxNumberOfRecords Vector with the maximum number of 
	 *   records for every query 
	 */
    
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero means no row limit, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet method of the IExecutorMethod
	 * @param strQueryName  Name of the query
	 * @return the ResultSet created in the method execute
 	 */
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only the class name is accepted. vResultSet is null until a query has succeeded, so
		// calling this earlier throws a NullPointerException.
		if(strQueryName.equals("CENBDI_BDI_RELACIONES_ESTADOS"))
			return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}
	
/**
	 * execute method of the IExecutorMethod
	 * it executes the SQL Statement and it fill in the Vector vResultSet
	 * @return success:boolean  boolean that indicate if the execution was
	 *         successful
	 * @throws GcqsQuerySystemException  if a errors exists it throws this 
	 *         exception
 	 */

    public boolean execute() throws GcqsQuerySystemException
    {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(browseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

/**
	 * execute method of the IExecutorMethod
	 * @param strMethod  Method name to be executed
	 * @param vArgumentsParam  Arguments values from the query
	 * @param browseMode  Result set type of the statement
	 * @return succes:boolean  boolean that indicate if the execution was
	 *         successful 
	 * @throws GcqsQuerySystemException  if a errors exists it throws this
	 *         exception
	 */
	
	public boolean execute(
		String strMethod, Vector vArgumentsParam, int browseMode) throws GcqsQuerySystemException
	{
		try
			{
				// The previous statement and pooled connection are released before preparing
				// again. The earlier result set closes along with its statement.
				closeStatements();
				strMethodName       =   strMethod;
				vArguments          =   vArgumentsParam;
				prepare(browseMode);
				return executeQuerys();
			}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());	
		}
	}

	/**
	 * getResults method of the IExecutorMethod
	 * @return vResultSet  The vector with vectors that contains the query 
	 *         name and the resultset Retrieves the results of the SQL 
	 *         Statement
	 */
	
	public Vector  getResults()   
	{
		return vResultSet;   
	}
	
	/**
	 * close method of the IExecutorMethod
	 * it close all the SQL Statements
	 */

	public void closeStatements() throws SQLException
	{
		strError     =   new  String();
		boolean bError   =   false;
	
		try {
			if(ps0 != null)
			ps0.close();
		} catch(SQLException sqlex) {
			strError +=
				"Msg="        + sqlex.getMessage()       + ", " +
				"Error code=" + sqlex.getErrorCode()        + ", " +
				"State="      + sqlex.getSQLState()  + "\r\n";
			bError   =   true;
		}  
		ps0               = null;
		
	
		// This fails if either the statement close or the connection return failed. The statement
		// reference is cleared regardless.
		if (bError || !(closeConnections()))
			throw new SQLException(strError);
	}
	
	/**
	 * Prepares all the SQL Statements
	 * @throws SQLException java.sql.SQLException
	 */

	private void prepare(int browseMode) throws
			SQLException, GcqsQuerySystemException {
		// One argument block is allowed for the one statement.
		if (vArguments.size() != 1)
			 throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections()) 
			throw new SQLException(strError);

    
    	// Returns the three state values stored for the given action. The single placeholder is
    	// bound from the single argument.
    	ps0 = conndbcenbdi.prepareStatement("SELECT VALOR_BORRADO,VALOR_LEVANTADO_DISPONIBLE,  VALOR_ACTIVO FROM CENBDT_RELACIONES_ESTADOS WHERE ACCION = ?"
				, browseMode, ResultSet.CONCUR_READ_ONLY);
		
		ps0.setMaxRows(0);
	}
	
	/**
	 * Opens the pool connection unless an external one was set
	 * @return boolean
	 */

	private boolean openConnections() {
		boolean bOk  =   true;
		strError     =   new String();

		if(!wasSetConnection) {
			try {
			// The pool key and requester name must match the ones passed to freeConnection.
			if(conndbcenbdi == null)
				conndbcenbdi 					=   refPool.getConnection("dbcenbdi"
, "CENBDI_BDI_RELACIONES_ESTADOS");
			}
			catch(Exception excp) {
				strError +=
							"Msg=" + excp.getMessage() + "\r\n";
				bOk   =   false;
			}
		}
		return bOk;
	}
	  
	/**
	 * Returns the pool connection unless an external one was set
	 * @return boolean
	 */
 
	private boolean closeConnections() {
		boolean bOk  =   true;
		strError     =   new String();

		if(!wasSetConnection) {
			try {
				if(conndbcenbdi != null)
				refPool.freeConnection("dbcenbdi",
"CENBDI_BDI_RELACIONES_ESTADOS", conndbcenbdi);
			}
			catch(Exception excp) {
				strError +=
							"Msg=" + excp.getMessage() + "\r\n";
				bOk   =   false;
			}
			// This is cleared even when the return fails, so the next open fetches a new pool
			// connection.
			conndbcenbdi   =   null;
		}
		return bOk;
	}
  
	/**
	 * Binds the arguments and executes the prepared statement
	 * @return boolean  indicates if the query was executed successful.
	 * @throws GcqsQuerySystemException if a errors exists it throws this 
	 *         exception
	 */
 
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux   =   new Vector(1);
			
			//Vector Parameter
			Vector vQueryArgument    =   null;
	 

			//Vector with the query name and its result set
			Vector 	vResultSetQuery  =   null ;  		
			
			//Execute the Statement
			vQueryArgument    =   (Vector)   vArguments.get(0);
			// Exactly one value is required. A non-String value fails the cast and is reported as
			// code -2.
			if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			ps0.setString(1, (String)vQueryArgument.get(0));
	 							
		
		vResultSetQuery   =  new Vector(2);
		vResultSetQuery.add(0,"CENBDI_BDI_RELACIONES_ESTADOS");
		vResultSetQuery.add(1,ps0.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);
		// Results are published only after the query succeeds, so a failure leaves the previous
		// results in place.
		vResultSet   =   vResultSetAux;
	 
			return   true;
		}
		catch(SQLException sqlex) {
		   throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
		   throw ex; 
		}
		catch(Exception ex) { 
		   throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
   
} //end class
