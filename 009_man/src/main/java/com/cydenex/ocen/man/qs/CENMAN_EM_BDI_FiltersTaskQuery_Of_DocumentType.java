/*
 * Runs one read-only SQL query that lists the task types linked to a given document type, joining
 * the task-type table with its document-type link table, and returns the ResultSet through
 * IExecutorMethod. Callers either call init and then execute(), or pass the method name and
 * arguments to the three-argument execute, which first closes any previous statement and pooled
 * connection. Both routes run prepare, which checks the argument blocks, obtains a connection and
 * prepares the statement, and then executeQuerys, which binds the document type and stores the
 * result under the query name. A connection given through setConnection is used from then on and
 * is never returned to the pool by this class.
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

public class CENMAN_EM_BDI_FiltersTaskQuery_Of_DocumentType implements IExecutorMethod
{
	/**
	 * Error text built by the open and close steps; each resets it before use, and it becomes the
	 * message of the SQLException they raise.
	 */
	private String 				strError 		= null;
	private String				strMethodName 	= null;
	/**
	 * Argument blocks; exactly one is accepted, holding String values.
	 */
	private Vector 				vArguments 		= null;
	/**
	 * One entry, a [query name, ResultSet] pair, replaced only when a run succeeds.
	 */
	private Vector 				vResultSet		= null;
	
	/**
	 * Becomes true when a caller connection is installed and is never reset, which turns off all
	 * later pool borrowing and freeing.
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
			// Any pooled connection already held is freed before the caller's connection replaces
			// it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// Reports a limit of 0, matching setMaxRows(0) below, where JDBC reads 0 as unlimited.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_TASK_TYPES_QUERY_OF_DOCUMENTTYPE"))
		{
			// Index 1 of the stored pair is the ResultSet from the last run; an unknown name
			// raises code 13.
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
			// Uses the arguments stored by init and does not close an earlier statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from prepare are wrapped with code -1.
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
			// Frees the old statement and, when pooled, the old connection before the new
			// arguments are prepared.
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
		// A statement close failure is recorded, the connection is still released, and either
		// failure ends in a SQLException.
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

		// Set to null even after a failed close, so a repeated call does not close it twice.
		statement 					= null;

		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// This class runs one query, so there must be exactly one argument block; otherwise code
		// 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(	
				6L,			
				"Arguments blocks and number queries do not match");

		// The pool failure text becomes the SQLException message.
		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// The join keeps only task types with a row in the link table for the bound document type;
		// with no ORDER BY, row order is left to the database.
		statement = conndbcenman.prepareStatement("SELECT CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA, " +					
	                    "CENMAN_EM_TIPO_TAREAS.TIPO_TAREA, " + 
	                    "CENMAN_EM_TIPO_TAREAS.DES_TIPO_TAREA, "  +
				    "CENMAN_EM_TIPO_TAREAS.OPTIMIST_LOCK "  +
				    "FROM CENMAN_EM_TIPO_TAREAS," +                
                             	      " CENMAN_EM_TIPO_DOC_INT_TAREAS " +
	                    "WHERE  CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_DOC_INT_TAREAS.ID_TIPO_TAREA AND " +
                              "CENMAN_EM_TIPO_DOC_INT_TAREAS.TIPO_DOCUMENTO = ?",

				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY);
		
		statement.setMaxRows(0);
	}
	
	/**
	 * Takes a pool connection only when none was supplied by the caller and none is held, so the
	 * held one is reused across prepares.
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
						refPool.getConnection("dbcenman", "CENMAN_EM_BDI_FiltersTaskQuery_Of_DocumentType");			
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
	 * Frees a pooled connection and clears the field even if freeing threw; with a caller
	 * connection it does nothing and returns true.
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
						"dbcenman", "CENMAN_EM_BDI_FiltersTaskQuery_Of_DocumentType", conndbcenman);			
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

			// The single placeholder needs exactly one value; otherwise code 1.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");	
			}

			// The document type is bound as the string given, so it must match TIPO_DOCUMENTO
			// exactly as stored; a non-String value fails with code -2.
			statement.setString(
				1, (String) vQueryArgument.get(0));
			
			Vector vResultSetQuery = new Vector(2);
					
			vResultSetQuery.add(0, "CENMAN_TASK_TYPES_QUERY_OF_DOCUMENTTYPE");
			vResultSetQuery.add(1, statement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);			
			// Set only after executeQuery succeeds, so a failed run leaves the earlier result in
			// place.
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
			// Rethrown untouched so the code set above is not replaced by -2 in the generic
			// branch.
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
