/*
 * Looks up the description for a code in the revision-state view and returns the open ResultSet
 * through IExecutorMethod. Callers either store the method name and arguments with init and call
 * execute(), or hand them to the three-argument execute, which first closes the previous statement
 * and pooled connection. Each run goes through prepare, which checks the argument blocks, acquires
 * a connection and prepares the statement, and then executeQuerys, which binds the code and saves
 * the result under the query name. A connection given through setConnection replaces pool use for
 * good and is never freed here.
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

public class CENMAN_EM_BDI_Get_Descode_FatherElem implements IExecutorMethod
{
	/**
	 * Error text from the open and close steps; reset at the start of each and used as the
	 * SQLException message.
	 */
	private String 				strError		= null;
	private String				strMethodName 	= null;
	/**
	 * Argument blocks; exactly one, itself a Vector holding one String.
	 */
	private Vector 				vArguments 		= null;
	/**
	 * Holds one [query name, ResultSet] pair, replaced after each successful run.
	 */
	private Vector 				vResultSet		= null;
	
	/**
	 * True once the caller supplies a connection; never reset, so the pool is not used afterwards.
	 */
	private boolean				bSetConnection 	= false;		
	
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
			// Frees any pooled connection held before taking on the caller's connection.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// A limit of 0, in line with setMaxRows(0), which JDBC treats as no limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_BDI_GET_DESCODE_FATHERELEM"))
		{
			// Index 1 of the stored pair is the ResultSet; other names raise code 13.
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
			// Reuses the arguments from init without closing a previous statement.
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
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Releases the earlier statement and pooled connection before preparing with the new
			// arguments.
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
		// Records a statement close failure, still releases the connection, and raises a
		// SQLException if either step failed.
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

		// Nulled even after a failed close, so it is never closed twice.
		statement 					= null;

		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// A single query needs a single argument block; other counts give code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// Only the bound value is upper-cased, so "ab" matches a row whose CODIGO is "AB" but not
		// one stored as "ab".
		statement = conndbcenman.prepareStatement("SELECT DESCRIPCION " + 
			"FROM CENBDT_V_RP_ESTADO_REVISION " + 
			"WHERE CODIGO = UPPER ( ? )",
			nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		
		statement.setMaxRows(0);
	}
	
	/**
	 * Takes a pool connection only if no caller connection is set and none is held.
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
						refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Get_Descode_FatherElem");			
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
	 * Frees a pooled connection and nulls the field even when freeing fails; with a caller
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
						"dbcenman", "CENMAN_EM_BDI_Get_Descode_FatherElem", conndbcenman);			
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

			// The query has one placeholder, so the block must hold exactly one value; otherwise
			// code 1.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");	
			}
			// A value that is not a String fails the cast and is reported with code -2.
			statement.setString(1, (String) vQueryArgument.get(0));
			
			Vector vResultSetQuery = new Vector(2);					
			vResultSetQuery.add(0, "CENMAN_EM_BDI_GET_DESCODE_FATHERELEM");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);			
			// Assigned only after the query runs, so earlier results survive a failure.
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
			// Passed on unchanged so its code is not turned into -2 by the catch-all below.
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
