/*
 * Runs one fixed SQL query against a connection taken from the "dbcenbdi" pool, or one supplied by
 * the caller, and returns the matching management info rows for a panel name. A caller either
 * calls init and then execute(), or passes the method name and arguments to the three-argument
 * execute, which first releases the previous statement. prepare obtains the connection and builds
 * ps0. executeQuerys binds the panel name and stores the [query name, ResultSet] pair in
 * vResultSet, which getResultSet and getResults read. bSetConnection decides whether this class
 * takes and frees pool connections itself or leaves an external connection alone.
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

public class CENBDT_IG_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL_MTD implements IExecutorMethod
{
	/**
	 * Error text collected by closeStatements, openConnections and closeConnections; each of them
	 * resets it, and it becomes the message of the SQLException they cause.
	 */
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	/**
	 * Null until the first successful execute; afterwards a Vector holding one inner Vector whose
	 * index 0 is the query name and index 1 is the open ResultSet.
	 */
	private java.util.Vector vResultSet = null;
	
	// Connection is set ?
	private boolean bSetConnection = false;
	
	// Querys
	private PreparedStatement ps0 = null;
	
	// Instance of Pool
	private Pool refPool = Pool.getInstance();

    // Connections
    private Connection conndbcenbdi = null;
    
    /**
     * Only the method name and the argument block are kept; the user, profile and locale values
     * are ignored. prepare reads vArguments, so init must come before the no-argument execute.
     */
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
		// A null connection is ignored, so pool mode stays on. Any pool connection is returned
		// first; once bSetConnection is true, openConnections and closeConnections never touch the
		// given connection, so the caller keeps ownership of it.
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
        
        // One entry per query, and there is only one query here; the value 0 matches setMaxRows(0)
        // in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));        
        
        return vMaxNumberOfRecords;
    }
        
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this exact name is accepted. The ResultSet sits at index 1 of the single inner
		// Vector, so this must be called after a successful execute, when vResultSet is no longer
		// null.
		if (strQueryName.equals("CENBDT_IG_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL"))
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
	 * Unlike the three-argument overload, this does not close an earlier statement first. A
	 * SQLException from prepare is rethrown as a GcqsQuerySystemException with code -1.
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
		// closeStatements releases the old statement and any pool connection before the new
		// arguments are stored. If that close fails, its SQLException becomes code -1 and nothing
		// is run.
		try
		{
			// Closes statements
			closeStatements();
			
			// Method Name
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

		// Cleared even when close failed, so the next prepare always builds a fresh statement.
		ps0 = null;
		
		// Because of short-circuit evaluation, a failed statement close skips closeConnections, so
		// strError keeps the statement message. Otherwise closeConnections runs and replaces
		// strError with its own text.
		if (bError || (!closeConnections()))
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// There must be exactly one argument block, one for each query in this class; anything
		// else fails with code 6 before a connection is taken.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open connections
		if (!openConnections())
		{
			throw new SQLException(strError);
		}
		
		// The first half of the UNION finds rows linked through group and panel tables to the
		// panel with this name. The second half takes rows whose COD_MODULE equals that panel's
		// module, only when the panel has no CENBDT_GROUP_INFO_PANEL entries. ES_JERARQUICO is 0
		// when no criteria of the row criteria type have a parent, else 1. Both placeholders take
		// the panel name.
		ps0 = conndbcenbdi.prepareStatement("SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,    CENBDT_INFO_MANAGEMENT.DESCRIPTION,    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,    CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW,    DECODE((SELECT COUNT(*) AS CONTADOR    FROM CENBDT_MANAGEMENT_CRITERIA    \t\t WHERE ID_CRITERIA_TYPE = CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND    \t\t ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO,    CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE,    CENBDT_INFO_MANAGEMENT.COD_MODULE,    CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA,    CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE ,    CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO    FROM CENBDT_INFO_MANAGEMENT,   \t CENBDT_PANEL_CONFIGURATION,   \t CENBDT_SORT_CRITERIA,   \t CENBDT_TYPE_INFO_MANAGE ,    CENBDT_GROUP_INFO_PANEL,    CENBDT_GROUP_INFO_MANAGE    WHERE    CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION =    CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION    AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT =    CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT    AND CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO =    CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO   \tAND CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? AND   \t CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA AND   \t CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE AND   \t CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE   UNION   SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,    CENBDT_INFO_MANAGEMENT.DESCRIPTION,    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,    CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,    CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW,    DECODE((SELECT COUNT(*) AS CONTADOR    FROM CENBDT_MANAGEMENT_CRITERIA    WHERE ID_CRITERIA_TYPE = CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND    ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO,    CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE,    CENBDT_INFO_MANAGEMENT.COD_MODULE,    CENBDT_SORT_CRITERIA.ID_SORT_CRITERIA AS ID_MANAGE_CRITERIA,    CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE ,    CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO    FROM CENBDT_INFO_MANAGEMENT,    \t CENBDT_SORT_CRITERIA,   \t CENBDT_TYPE_INFO_MANAGE ,   \t CENBDT_GROUP_INFO_MANAGE\t    WHERE CENBDT_INFO_MANAGEMENT.COD_MODULE = (SELECT COD_MODULE   \t\tFROM CENBDT_PANEL_CONFIGURATION   \tWHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN    (SELECT ID_PANEL_CONFIGURATION FROM CENBDT_GROUP_INFO_PANEL) AND    CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? ) AND    CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA = CENBDT_INFO_MANAGEMENT.ID_MANAGE_CRITERIA AND    CENBDT_SORT_CRITERIA.ID_SORT_TYPE = CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE AND    CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE = CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE    AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, 0 means no limit on the number of rows.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		
		// In pool mode an existing connection is reused, and a new one is requested only when none
		// is held.
		if (!bSetConnection)
		{
			try
			{
				// Open connection from the pool
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL_MTD");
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
					refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL_MTD", conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
	
			// Cleared even when freeing failed, so the next openConnections asks the pool again.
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
				
			// The single block must carry exactly one value, the panel name; otherwise it fails
			// with code 1.
			if (vQueryArgument.size() != 1)
			{
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");				
			}
				
			// The same value fills both placeholders, one in each UNION half. A value that is not
			// a String raises ClassCastException, which the last catch turns into code -2.
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(0));
				
			// Vector of two values for each Resultset
			java.util.Vector vResultSetQuery = new java.util.Vector(2);
				
			// Query Name of first ResultSet
			vResultSetQuery.add(0, "CENBDT_IG_OBTAIN_GEST_INFO_IN_GROUPING_BY_PANEL");
				
			// First ResultSet of execution
			vResultSetQuery.add(1, ps0.executeQuery());
				
			// Add Vector of two values for each Resultset
			vResultSetAux.add(0, vResultSetQuery);
				
			// Results
			vResultSet = vResultSetAux;
			
			// Returns only true; every failure leaves through an exception instead.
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
