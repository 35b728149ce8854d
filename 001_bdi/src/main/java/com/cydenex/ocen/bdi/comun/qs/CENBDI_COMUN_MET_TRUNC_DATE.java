package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Class representing method "CENBDI_COMUN_MET_TRUNC_DATE".
 */
public class CENBDI_COMUN_MET_TRUNC_DATE 
	implements IExecutorMethod 
{
	//==========================================================================  
	// Class variables
	//==========================================================================  
	private String strError;																														// Errors detected
	private String strMethodName;																												// Method name
	private Vector vArguments;																													// Argument blocks
	/**
	 * Null until the first successful execute. Afterwards it holds one entry, itself a Vector of
	 * the query name and its ResultSet.
	 */
	private Vector vResultSet;

	/**
	 * Once true it is never reset. From then on, openConnections and closeConnections leave
	 * conndbcenbdi alone, and the caller owns its closing.
	 */
	private boolean bSetConnection;																											// Connection from external

	private PreparedStatement preparedStatement;																						// SQL statements


	private Pool refPool;																														// Pool refrence
	private Connection conndbcenbdi;

	//==========================================================================  
	// Class constructors
	//==========================================================================  
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;

		bSetConnection = false;

    preparedStatement = null;

		// The pool reference is taken when the object is built, not on each execute.
		refPool = Pool.getInstance();
		conndbcenbdi = null;
	}

	/**
	 * Method constructor.
	 */
	public CENBDI_COMUN_MET_TRUNC_DATE()
	{
		super();
	}

	//==========================================================================  
	// Public methods
	//==========================================================================  
	/**
	 * Initialize the method.
	 * This method must be executed before the execution. 
	 * @param strMethod						Method name. 
	 * @param vArgumentValues			Argument values. Format: Vector of fields values.
	 * @param lUserId							The user identifier of the current user
	 * @param strUserName					The user name of the current user
	 * @param lProfileId					The user profile of the current user
	 * @param strLanguage					The user language of the current user 
	 * @param strCountry					The user country of the current user  
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Save the name of method and associate argument values.
	  strMethodName = strMethod;
	  // The vector is kept as given. It must hold exactly one block of two String values, but this
	  // is only checked when execute runs.
	  vArguments = vArgumentValues;
	}

	/**
	 * Mark connection as external and set it.
	 * Synchronize through presence/absence of connection.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// This returns any connection taken from the pool before the flag is set, since
			// closeConnections skips the release afterwards. A null argument is ignored and leaves
			// the current mode unchanged.
			closeConnections();

			conndbcenbdi = conn;

			bSetConnection = true;
		}
	}

	/**
	 * Get the number of registers of each query in the latest execution of the method.
	 * @return 				Number of registers of each query in the latest execution of the method.
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Always a single zero, one entry for the one query of this method, whatever the last run
		// returned.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Get the results (ResultSet) of executed query.
	 * @param strQueryName 		Name of querys belong to executed method. 
	 * @return								Result of executed query.
	 * @throws NameNotFoundException	If not exist the query name.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Get the first query result set.
		if (strQueryName.equals("CENBDI_COMUN_QRY_TRUNC_DATE")) {
			// Valid only after a successful execute. Before that, vResultSet is null and this
			// throws NullPointerException. The name match is case-sensitive.
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		} else {
			// Rise exception and throw name not found error.					
			throw (new NameNotFoundException(13L, strQueryName));
		}
		
	}

	/**
	 * Execute the method, which has been initialized previously.
	 * @return True if the method is executed successfully. False if has detected an error.
	 * @throws GcqsQuerySystemException	If happen a error.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);																							// Execute with forward-only cursor.
	}

	/**
	 * Execute the initialized method with the specified cursor type.
	 * @param nBrowseMode				Type of cursor.
	 * @return True if the method is executed successfully. False if has detected an error.
	 * @throws GcqsQuerySystemException	If happen a error.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Like the overload with arguments, this closes the previous statement first. It
		// reuses the arguments given to init.
		try
		{
			// Delete existing results.
			closeStatements();

			// Prepare resultset.
			prepare(nBrowseMode);

			// Execute methods.							
			return executeQuerys();
		}
	  catch(GcqsQuerySystemException ex)
	  {
	  	throw ex;
	  }
	  catch(SQLException ex)
	  {
			// SQL failures from prepare surface with code -1. Execute only ever returns true or
			// throws.
			throw new GcqsQuerySystemException(-1L, ex.toString()); 				
	  }
	}

	/**
	 * Execute query with the specified method and arguments.
	 * @param strMethod					Method name.
	 * @param vArgumentsParam		Argument values. Format: Vector of argument blocks.
	 * @return True if the method is executed successfully. False if has detected an error. 
	 * @throws GcqsQuerySystemException	If happen a error. 
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute query with the specified method, arguments and cursor type.
	 * @param strMethod					Method name.
	 * @param vArgumentsParam		Argument values. Format: Vector of argument blocks.
	 * @return True if the method is executed successfully. False if has detected an error.
	 * @throws GcqsQuerySystemException	If happen a error. 
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// closeStatements runs first so the previous statement is closed and a pooled connection
		// released before prepare takes a new one. A failure there becomes code -1.
		try
		{
			// Delete existing results.																										
			closeStatements();
			
			// Initialize the new data.
			// Save the name of method and associate argument values.
		  strMethodName = strMethod;
		  vArguments = vArgumentsParam;

			// Prepare resultset.
			prepare(nBrowseMode);
  		
			// Execute methods.							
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
	 * Get the results.
	 * @return Results of executed querys.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Release the SQL executor statement of the method. 
	 * @throws SQLException	If happen a error in the close operation.
	 */
	public void closeStatements() throws SQLException
	{
		// Initialize chain errors.
		strError = new String();
		boolean bError = false;
		
		// Free resources successiverely (discard the own errors).Release all resources taken.		
		try
		{
			if(preparedStatement != null)
				preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a second call does not touch the same statement
		// again.
		preparedStatement = null;																										// Set null reference to help GC.
		// Close related with the own connections.																					
		if(bError)																																	// Prevent any error detected.						
  	{
			// Throwing here skips closeConnections, so a pooled connection is released only when
			// the statement closed without error.
			throw new SQLException(strError);
  	}
		if(! closeConnections())																										// Release the used connections.	
  	{
			// closeConnections has reset strError, so this message holds only the connection
			// errors.
			throw new SQLException(strError);
  	}
	}

	//==========================================================================  
	// Internal methods
	//==========================================================================  
	/**
	 * Prepare the resultset of method.
	 * @param nBrowseMode				Type of cursor (ResultSet type). The result set is read-only.
	 * @throws SQLException			If happen a sql exception.
	 * @throws GcqsQuerySystemException	If happen a error.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{		
		// Check number of blocks of arguments of this method.
		if(vArguments.size() != 1)
		 	throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
			
		// Open the necessary connections.
		if(! openConnections())
  	{
			// vArguments must hold exactly one block, one per query. A null vArguments throws
			// NullPointerException before this point.
			throw new SQLException(strError);
  	}

  	// Create the querys objects.
		preparedStatement = conndbcenbdi.prepareStatement("select trunc( ? , ? ) from dual", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Set no maximum row limit.
		preparedStatement.setMaxRows(0);
	}

	/**
	 * Open the necesary connections.
	 * - Save connection reference in global variables.
	 * @return True. Connection opened. False. Error.
	 */
	private boolean openConnections()
	{
		// Initialize.
		boolean bOk = true;
		// Reset on each call so a thrown SQLException carries only this attempt's message. An
		// existing connection is reused; the pool is asked only when none is held and none was set
		// from outside.
		strError = new String();

		// Check if connection has been registered.
		if(! bSetConnection)
		{
			// Open all required connections.
			try
			{
				// Open connection. 
				if(conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_MET_TRUNC_DATE");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Close out the opened connections.
	 * - During the execution only will release the automatically opened connections.
	 * @return True. Connection closed. False. Error.
	 */
	private boolean closeConnections()
	{
		// Initialize.
		boolean bOk = true;
		strError = new String();

		// Check if connection has been registered.
		if(! bSetConnection)
		{
			// Close all required connections.
			try
			{
				// Close the connection.
				if(conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_MET_TRUNC_DATE", conndbcenbdi);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
  		// Cleared even if freeConnection failed, so the next open asks the pool again. Skipped for
  		// an external connection, which stays with its caller.
  		conndbcenbdi = null;
		}

		return bOk;
	}

	/**
	 * Execute the querys of method.
	 * This method will sequentially execute each query with their associated argument values.
	 * @return True if the method is executed successfully. False if has detected an error. 
	 * @throws GcqsQuerySystemException	If happen a error.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{		
		// Error codes: 1 for a block without exactly two values, -1 for SQL errors, -2 for
		// anything else, such as a value that is not a String or a date string DateConverse cannot
		// convert.
		try
		{
			// Create the resultset of method.
			// (holds a resultset of each query of method).
		  Vector vResultSetAux = new Vector(1);
		  
			// Execute the querys with the corresponding arguments (in the same order).
		
			// Query: CENBDI_COMUN_QRY_TRUNC_DATE.
			// Get the argument values.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			
			// Check number of arguments and substitute in the query.
			if(vQueryArgument.size() != 2)
		 		throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));

			// Substitute the argument value in the query instance. 
			preparedStatement.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate((String)(vQueryArgument.get(0))).getTime()));
			// The statement runs Oracle TRUNC on the date with this string as the format model.
			// For example, 'MM' gives the first day of the same month, and 'DD' drops the time of
			// day.
			preparedStatement.setString(2, (String)(vQueryArgument.get(1)));
			// Query execution and resultset recovery.
			// Format: Identifier of query in the method, resultset.
		  Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_QRY_TRUNC_DATE");
			// The entry is [query name, ResultSet]; getResultSet reads index 1.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			// Save the resultset of query.
			vResultSetAux.add(0, vResultSetQuery);

			// End of query: CENBDI_COMUN_QRY_TRUNC_DATE.

			// Save the result sets.
			vResultSet = vResultSetAux;
		
			// vResultSet is replaced only after the query ran, so a failure leaves the previous
			// value in place.
			return true;	// All querys have been executed sucessfully.
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
