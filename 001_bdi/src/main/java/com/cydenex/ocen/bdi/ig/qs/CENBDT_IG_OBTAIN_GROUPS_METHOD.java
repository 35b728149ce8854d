/*
 * Runs one SQL query that lists ID_GROUP_INFO and DESCRIPTION of active groups (ACTIVE = 1) linked
 * to a named panel, ordered by CALC_ORDER. The query lives in a single PreparedStatement, ps0, and
 * uses one connection. init or the three-argument execute supply the argument block, prepare takes
 * the connection and builds ps0, and executeQuerys binds the name and stores the [query name,
 * ResultSet] pair in vResultSet. Connection ownership follows bSetConnection: the class manages
 * pool connections unless setConnection gave it one.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_OBTAIN_GROUPS_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	
	// Connection is set ?
	private boolean bSetConnection = false;
	
	// Querys
	private PreparedStatement ps0 = null;
	
	// Instance of Pool
	private Pool refPool = Pool.getInstance();

    // Connections
    private Connection conndbcenbdi = null;
    
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
	/**
	 * 
	 * @param conn java.sql.Connection
	 */
	public void setConnection(Connection conn)
	{
		// A null connection leaves pool mode on. Otherwise any held pool connection is freed
		// before the caller's connection replaces it, and from then on this class never frees it.
		if (conn != null)
		{
			// Closes connections
			closeConnections();

			// Set connection
			conndbcenbdi = conn;

			// Setted
			bSetConnection = true;
		}
	}
	
    public java.util.Vector getMaxNumberOfRecords()
    {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
        
        vMaxNumberOfRecords.add(0, new Integer(0));        
        
        return vMaxNumberOfRecords;
    }
        
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// This name must match the one stored in executeQuerys; any other name fails with code 13.
		// If execute has not yet succeeded, vResultSet is null.
		if (strQueryName.equals("CENBDT_IG_OBTAIN_GROUPS_QUERY"))
		{
			return (ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
		}
	}
	
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		// Execute
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
		

	/**
	 * The previous statement is not closed here, so repeated calls rely on the three-argument
	 * overload for cleanup.
	 */
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Prepares querys
			prepare(nBrowseMode);
			
			// Executes querys
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArguments) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		// Closing comes first, so a pool connection and statement from an earlier run are released
		// before prepare opens new ones.
		try
		{
			// Closes statements
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			
			// Prepares querys
			prepare(nBrowseMode);

			// Executes querys
			return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * This method closes all statements
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			// Closes the statement if it is open
			if (ps0 != null)
			{
                ps0.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;
		
		// A failed statement close short-circuits, so the pool connection is not freed on that
		// path.
		if (bError || (!closeConnections()))
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block is required, matching the single query; this check runs
		// before any connection is taken.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open connections
		if (!openConnections())
		{
			throw new SQLException(strError);
		}
		
		// The panel name is bound later in executeQuerys; the cursor type follows nBrowseMode, and
		// the result set is read-only.
		ps0 = conndbcenbdi.prepareStatement("SELECT CENBDT_GROUP_INFORMATION.ID_GROUP_INFO, CENBDT_GROUP_INFORMATION.DESCRIPTION  FROM CENBDT_GROUP_INFORMATION, CENBDT_GROUP_INFO_PANEL, CENBDT_PANEL_CONFIGURATION  WHERE  CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ?  AND CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION = CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION  AND CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO = CENBDT_GROUP_INFORMATION.ID_GROUP_INFO  AND CENBDT_GROUP_INFORMATION.ACTIVE = 1  ORDER BY CALC_ORDER", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		
		// With a caller-supplied connection nothing happens and the call succeeds.
		if (!bSetConnection)
		{
			try
			{
				// Open connection from the pool
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_GROUPS_METHOD");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;	
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		
		if (!bSetConnection)
		{
			try
			{
				// Free connection to the pool
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_GROUPS_METHOD", conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
	
			// Nulled after a free attempt even if it threw, so a later open always goes back to
			// the pool.
			conndbcenbdi = null;
		}
			
		return bOk;
	}
	
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Vector of ResultSets
			java.util.Vector vResultSetAux = new java.util.Vector(1);

			java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);			
				
			// For example, a block holding the panel name and one extra value fails here with code
			// 1 before anything is bound.
			if (vQueryArgument.size() != 1)
			{
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");				
			}
				
			// A non-String value throws ClassCastException, which the final catch wraps with code
			// -2.
			ps0.setString(1, (String)vQueryArgument.get(0));
				
			// Vector of two values for each Resultset
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
				
			// Query Name of first ResultSet
			vResultSetQuery.add(0, "CENBDT_IG_OBTAIN_GROUPS_QUERY");
				
			// First ResultSet of execution
			vResultSetQuery.add(1, ps0.executeQuery());
				
			// Add Vector of two values for each Resultset
			vResultSetAux.add(0, vResultSetQuery);
				
			// Results
			vResultSet = vResultSetAux;
			
			// Reached only after the query ran; every error leaves as a GcqsQuerySystemException.
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}		
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
