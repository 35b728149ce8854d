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
 * Executor for one hierarchical query over CENBDE_ELEMENTOS, joined with inventory and state
 * relations. It expects one argument block of eight Strings. execute binds them, runs the query
 * and exposes the result under the class name.
 */
public class CENBDI_BDI_QUICK_JUST_FUNCTIONAL_EXACTA implements IExecutorMethod 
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
         // A null connection is ignored and the current one is kept. Otherwise any pooled
         // connection is returned first. From then on open and close never touch the pool, so the
         // caller must close the supplied connection.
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
		// There is one entry per query. Zero matches setMaxRows(0) in prepare, which JDBC treats
		// as no row limit.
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
		// Only the class name is accepted. vResultSet holds one block of [name, ResultSet] and
		// stays null until a query succeeds, so calling this earlier throws a
		// NullPointerException.
		if(strQueryName.equals("CENBDI_BDI_QUICK_JUST_FUNCTIONAL_EXACTA"))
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
		// This defaults to a forward-only result set. Pass another ResultSet type to execute(int)
		// to get a scrollable one.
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
				// Closing first releases the previous statement and pooled connection, so repeated
				// calls do not keep them open. The earlier result set closes along with its
				// statement.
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
		
	
		// A failed statement close or a failed connection return makes the whole call fail. The
		// statement reference is cleared in either case.
		if (bError || !(closeConnections()))
			throw new SQLException(strError);
	}
	
	/**
	 * Prepares all the SQL Statements
	 * @throws SQLException java.sql.SQLException
	 */

	private void prepare(int browseMode) throws
			SQLException, GcqsQuerySystemException {
		// Exactly one argument block is allowed, matching the single statement.
		if (vArguments.size() != 1)
			 throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections()) 
			throw new SQLException(strError);

    
    	// Binds in order: 1 company id, 2 start value, 3 selector, 4 code pattern, 5 and 6 name, 7
    	// and 8 item. A selector of 0 makes START WITH compare the start value with
    	// COD_FUNCIONAL_PADRE, and 3 compares it with ID_SECUENCIAL_ELEMENTOS. Any other selector
    	// gives NULL and returns no rows. A null or blank code, name or item argument falls back
    	// to the row's own column, so it filters nothing.
    	ps0 = conndbcenbdi.prepareStatement("SELECT A.ID_SECUENCIAL_INVENTARIO ,   \t A.COD_FUNCIONAL , A.COD_FUNCIONAL_PADRE ,   \t A.ID_SECUENCIAL_EMPRESA , A.ID_SECUENCIAL_ELEMENTOS , A.NOM_FUNCIONAL , A.ITEM_F , A.NUM_NIVEL ,   \t A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT , A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,   \t A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL , A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,   \t A.COD_TIPO_ELEMENTO ,   \t B.COD_INVENTARIO , B.NOM_INVENTARIO , B.COD_CLASE_ELEMENTO , B.ITEM ,   \t B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT ,   \t B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY ,   \t B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY ,   \t B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY ,   \t R.COD_ESTADO AS STATE_ELEMENT    FROM   \t ( SELECT * FROM CENBDE_ELEMENTOS   \t WHERE ID_SECUENCIAL_EMPRESA =?   \t\t START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS )   \t\t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t\t ORDER BY COD_FUNCIONAL   \t )   \t A ,   \t CENBDE_INVENTARIO B ,   \t CENBDT_RELACIONES_ESTADOS R   WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO ( + ) \t   \t AND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'   \t AND A.COD_FUNCIONAL LIKE NVL ( RTRIM ( ? ) , COD_FUNCIONAL )   \t AND NVL ( A.NOM_FUNCIONAL , 'A' ) = DECODE ( NOM_FUNCIONAL , NULL , NVL ( RTRIM ( ? ) , 'A' ) , NVL ( RTRIM ( ? ) , NOM_FUNCIONAL ) )   \t AND NVL ( A.ITEM_F , 'B' ) = DECODE ( ITEM_F , NULL , NVL ( RTRIM ( ? ) , 'B' ) , NVL ( RTRIM ( ? ) , ITEM_F ) )   ORDER BY COD_FUNCIONAL"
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

		// With an external connection nothing is fetched. Otherwise a pool connection that is
		// already held is reused.
		if(!wasSetConnection) {
			try {
			// The pool key and requester name must match the ones passed to freeConnection.
			if(conndbcenbdi == null)
				conndbcenbdi 					=   refPool.getConnection("dbcenbdi"
, "CENBDI_BDI_QUICK_JUST_FUNCTIONAL_EXACTA");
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
"CENBDI_BDI_QUICK_JUST_FUNCTIONAL_EXACTA", conndbcenbdi);
			}
			catch(Exception excp) {
				strError +=
							"Msg=" + excp.getMessage() + "\r\n";
				bOk   =   false;
			}
			// This is cleared even when the return fails, so the next open asks the pool for a new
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
			// Exactly eight values are required, all Strings. A non-String value throws
			// ClassCastException, which is reported as code -2.
			if (vQueryArgument.size() != 8)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The company id must parse as a number, e.g. "125" binds 125.0. Null or non-numeric
			// text is reported as code -2.
			ps0.setDouble(1, new Double((String)vQueryArgument.get(0)).doubleValue());
		  
			ps0.setString(2, (String)vQueryArgument.get(1));  
		          
		          
			ps0.setString(3, (String)vQueryArgument.get(2));  
		          
		          
			ps0.setString(4, (String)vQueryArgument.get(3));  
		          
		          
			ps0.setString(5, (String)vQueryArgument.get(4));  
		          
		          
			ps0.setString(6, (String)vQueryArgument.get(5));  
		          
		          
			ps0.setString(7, (String)vQueryArgument.get(6));  
		          
		          
			ps0.setString(8, (String)vQueryArgument.get(7));
	 							
		
		vResultSetQuery   =  new Vector(2);
		vResultSetQuery.add(0,"CENBDI_BDI_QUICK_JUST_FUNCTIONAL_EXACTA");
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
