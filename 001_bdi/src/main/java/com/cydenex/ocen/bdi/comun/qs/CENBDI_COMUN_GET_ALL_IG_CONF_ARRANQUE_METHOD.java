/*
 * Reads every ID_TABLA and COD_VISTA pair from CENBDT_IG_CONF_ARRANQUE with a query that takes no
 * parameters, and returns the open ResultSet. execute runs prepare, which checks that one argument
 * block was passed, gets a connection and builds ps0. executeQuerys then checks that the block is
 * empty, runs the statement and stores the result as [query name, ResultSet]. The connection comes
 * from the shared Pool unless setConnection supplied one, and closeStatements closes ps0 and
 * returns a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_GET_ALL_IG_CONF_ARRANQUE_METHOD implements IExecutorMethod
{
	/**
	 * Reset to empty at the start of closeStatements, openConnections and closeConnections, so it
	 * reflects only the latest such call.
	 */
	private String strError;
	private String strMethodName;	
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Once true, the pool is skipped for opening and closing and the caller keeps ownership of the
	 * connection.
	 */
	private boolean bSetConnection;
	
	private PreparedStatement ps0;
	
	private Pool refPool;
	
	private Connection conndbcenbdi;
	
	public CENBDI_COMUN_GET_ALL_IG_CONF_ARRANQUE_METHOD()
	{	
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
	
		ps0 = null;
	
		refPool = Pool.getInstance();
		conndbcenbdi = null;
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		// Null is ignored; a pooled connection is released before the caller's one is adopted,
		// since closeConnections would skip it afterwards.
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}	
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, holding the same 0 passed to setMaxRows, which JDBC treats as no
		// row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The query name lacks the _METHOD suffix of the class name, while the pool tag uses the
		// full class name, so callers must ask for the shorter name.
		if (strQueryName.equals("CENBDI_COMUN_GET_ALL_IG_CONF_ARRANQUE"))
			return (ResultSet) ((Vector) (vResultSet.get(0))).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Uses the arguments given to init; nBrowseMode is the JDBC result set type, and SQL errors
	 * are rewrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}		
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Runs before the new arguments are stored; a close failure aborts with code -1 and
			// keeps the previous arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try 
        {
            if (ps0 != null)
                ps0.close();
        } 
        catch (SQLException sqlex) 
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;	
        }
        
        // Cleared even if close failed, so prepare always builds a new statement.
        ps0 = null;
         
        // A statement close error short-circuits the ||, so closeConnections is skipped; otherwise
        // closeConnections resets strError and any thrown text is its own.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The single query still requires exactly one argument block, even though the block
		// carries no values.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			
		if (!openConnections())
			throw new SQLException(strError);		
		
		// Read-only statement with no placeholders and no WHERE clause, so every row of the table
		// is returned.
		ps0 = conndbcenbdi.prepareStatement("SELECT ID_TABLA, COD_VISTA  FROM CENBDT_IG_CONF_ARRANQUE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		
		if (!bSetConnection)
		{
		    try
		    {	
		    	// Reuses a held connection; only a null one triggers a pool request.
		    	if (conndbcenbdi == null)
		    		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_GET_ALL_IG_CONF_ARRANQUE_METHOD");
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
				// Only pooled connections are freed, and the reference is cleared even when
				// freeing throws.
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_GET_ALL_IG_CONF_ARRANQUE_METHOD", conndbcenbdi);
			}
			catch (Exception excp)
			{
			    strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}

		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{	
		    Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;
		    
		    	vQueryArgument = (Vector) vArguments.get(0);
		    	// Block 0 must be present but empty, because the statement has no placeholders;
		    	// for example a block with one value fails with code 1.
		    	if (vQueryArgument.size() != 0)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
		    	vResultSetQuery = new Vector(2);
		    	vResultSetQuery.add(0, "CENBDI_COMUN_GET_ALL_IG_CONF_ARRANQUE");
		    	vResultSetQuery.add(1, ps0.executeQuery());
		    	vResultSetAux.add(0, vResultSetQuery);
		    
			// Assigned only after the query ran, so a failing call keeps earlier results.
			vResultSet = vResultSetAux;
			return true;
		}		
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}		    		
        	catch (GcqsQuerySystemException ex)
        	{
            	throw ex;
        	}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
