/*
 * Runs one fixed, read-only SQL query over the task-type table and returns its ResultSet through
 * the IExecutorMethod contract. A caller either sets the method name and argument blocks with init
 * and then calls execute(), or passes them straight to the three-argument execute, which first
 * closes the previous statement and connection. Both paths go through prepare, which checks the
 * argument blocks, obtains a connection and prepares the statement, and then through
 * executeQuerys, which binds two numeric parameters and stores the result under the query name.
 * The connection comes either from the shared pool or from setConnection; a connection given
 * through setConnection is never freed by this class.
 */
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

public class CENMAN_EM_BDI_FiltersTaskQuery implements IExecutorMethod
{
	/**
	 * Error text from the last open or close step; each of those steps resets it to empty, and it
	 * becomes the message of the SQLException they raise.
	 */
	private String 				strError 		= null;
	private String				strMethodName 	= null;
	/**
	 * Argument blocks; exactly one is accepted, and it is itself a Vector of String values.
	 */
	private Vector 				vArguments 		= null;
	/**
	 * One entry, a two-element Vector holding the query name and the open ResultSet; replaced on
	 * each successful run.
	 */
	private Vector 				vResultSet		= null;
	
	/**
	 * Set once a caller-supplied connection is installed and never reset, so from then on the pool
	 * is not used to open or free connections.
	 */
	private boolean				bSetConnection	= false;	
	
	private PreparedStatement	statement		= null;
	
	private Pool				refPool			= Pool.getInstance();

	private Connection			conndbcenman    = null;																									
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pool connection already held before adopting the caller's connection.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// A single limit of 0, consistent with setMaxRows(0) in prepare, where JDBC treats 0 as no
		// limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_TASK_TYPES_QUERY"))
		{
			// The stored entry is [name, ResultSet], so index 1 is the ResultSet from the last
			// execute; any other name raises code 13.
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		
		throw new NameNotFoundException(
			13L,
			strQueryName);
	}
	
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// This overload does not close an earlier statement and uses the arguments given to
			// init.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures become GcqsQuerySystemException with code -1, so callers handle one
			// exception type.
			throw new GcqsQuerySystemException(
				-1L,
				ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statement and, when pooled, its connection, so
			// prepare works with a fresh one.
			closeStatements();
			strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(
				-1L,	
				ex.toString());
		}			
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		// A failure closing the statement is recorded but does not stop the connection from being
		// released; either failure ends in a SQLException.
		strError = new String();
		boolean bError = false;
	
		try
		{
			if (statement != null)
				statement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", " + 
				"Error code=" + sqlex.getErrorCode() + ", " +
				"State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even if close failed, so a later call does not try to close it again.
		statement 					= null;

		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One block per query, and this class runs a single query; any other count gives code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");

		// The pool's error text in strError becomes the message, which execute wraps with code -1.
		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// A first parameter of 0 returns every task type
		statement = conndbcenman.prepareStatement("SELECT CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA, " +
	               "CENMAN_EM_TIPO_TAREAS.TIPO_TAREA, " +
	               "CENMAN_EM_TIPO_TAREAS.DES_TIPO_TAREA, " +
	               "CENMAN_EM_TIPO_TAREAS.OPTIMIST_LOCK " +
	               "FROM CENMAN_EM_TIPO_TAREAS " +
	               "WHERE ( 0 = ? OR CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA = ? ) " +
				   "ORDER BY TIPO_TAREA",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		
		statement.setMaxRows(0);
	}
	
	/**
	 * Borrows from the pool only when no caller connection was set and none is held yet, so
	 * repeated prepares reuse the held connection.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError	= new String();
		
		if (!bSetConnection)
		{
			try 
			{
				if (conndbcenman == null)
				{
					conndbcenman = 
						refPool.getConnection("dbcenman", "CENMAN_EM_BDI_FiltersTaskQuery");			
				}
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
	 * For a pooled connection, frees it and clears the field even if freeing threw, so the next
	 * open borrows again; with a caller connection it does nothing and reports success.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError	= new String();
		
		if (!bSetConnection)
		{
			try 
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection(
						"dbcenman", "CENMAN_EM_BDI_FiltersTaskQuery", conndbcenman);			
				}

			}
			
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			conndbcenman = null;	
		}
	
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
	
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// One value per placeholder; any other size gives code 1.
			if (vQueryArgument.size() != 2)
			{
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");	
			}

			// Each string is parsed as a Double and truncated, so "5" and "5.9" both bind 5, and a
			// non-numeric string fails with code -2. With ["5","5"] the 0 = ? test is false, so
			// only task type 5 is returned.
			statement.setLong(
				1, new Double((String) vQueryArgument.get(0)).longValue());
			
			statement.setLong(
				2, new Double((String) vQueryArgument.get(1)).longValue());

			Vector vResultSetQuery = new Vector(2);
					
			vResultSetQuery.add(0, "CENMAN_TASK_TYPES_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
	
			vResultSetAux.add(0, vResultSetQuery);			
			// Replaced only after the query succeeds; on failure the previous results stay.
			vResultSet = vResultSetAux;

			return true;
		}	
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(
				-1L,		
				sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown as is, so its own code is kept rather than being wrapped as -2 by the
			// branch below.
			throw ex;
		}	
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(
				-2L,	
				ex.toString());
		}	
	}

}
