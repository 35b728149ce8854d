/*
 * Runs one parameterized SELECT over CENBDT_FOR_TIPO_ELEM that returns the rows for a given
 * COD_FOR_MOD, ordered by the first column, and hands back the open ResultSet. Callers pass
 * argument blocks through init or execute. execute calls prepare, which checks the block count,
 * gets a connection and builds ps0. executeQuerys then binds the single value, runs the statement
 * and stores the result as a one-entry list of [query name, ResultSet]. The connection comes from
 * the shared Pool under "dbcenbdi" unless setConnection supplied one, and closeStatements closes
 * ps0 and returns a pooled connection.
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

public class CENBDI_COMUN_FOR_TIPO_ELEM implements IExecutorMethod
{
	/**
	 * Error text filled by closeStatements, openConnections and closeConnections; each resets it
	 * to empty first, so it only holds messages from the latest of those calls.
	 */
	private String strError;
	private String strMethodName;	
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * True once a caller supplied its own connection; from then on openConnections and
	 * closeConnections leave the connection alone, so the caller owns closing it.
	 */
	private boolean bSetConnection;
	
	private PreparedStatement ps0;
	
	private Pool refPool;
	
	private Connection conndbcenbdi;
	
	public CENBDI_COMUN_FOR_TIPO_ELEM()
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
		// A null connection is ignored; a connection taken earlier from the pool is released
		// first, because once the flag is set closeConnections would no longer return it.
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}	
	}
	
	/**
	 * One entry per query, holding the same 0 that prepare passes to setMaxRows, which in JDBC
	 * means no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Valid only after a successful execute, since vResultSet stays null until then; any other
	 * name gives NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_COMUN_FOR_TIPO_ELEM"))
			return (ResultSet) ((Vector) (vResultSet.get(0))).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Reuses the arguments given to init; nBrowseMode becomes the JDBC result set type of the
	 * statement, and SQL errors are rewrapped with code -1.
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
	
	/**
	 * Unlike execute(int), this closes the previous statement and releases a pooled connection
	 * before prepare takes one from the pool again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			
			closeStatements();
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
        
        // Cleared even when close failed, so the next prepare always builds a fresh statement.
        ps0 = null;
         
        // If closing ps0 failed, the || short-circuits, closeConnections is not called and the
        // statement error is thrown; otherwise closeConnections resets strError and any thrown
        // text is its own.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// vArguments holds one argument block per query, and this class runs exactly one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			
		if (!openConnections())
			throw new SQLException(strError);		
		
		// Closes a statement left by an earlier execute(int) before ps0 is replaced.
		if (ps0 != null)
			ps0.close();
		
		// Read-only statement whose single placeholder is the COD_FOR_MOD value bound in
		// executeQuerys.
		ps0 = conndbcenbdi.prepareStatement("SELECT COD_TIPO_ELEM , COD_FOR_MOD , DES_TIPO_ELEM , TE_COLOR , ES_COMPARADOR ,   \t ES_OPERADOR , ES_ELEMENTO , ES_DELIMINADOR , ES_NUMERO , ES_FECHA , ES_FUNCION ,   \t RECURSIVO , RECURSIVO_FUNC , ES_EXTERNO , EXT_PANEL , EXT_VISTA , OPTIMIST_LOCK   FROM CENBDT_FOR_TIPO_ELEM   WHERE COD_TIPO_ELEM = COD_TIPO_ELEM AND   \t COD_FOR_MOD = ?   ORDER BY 1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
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
		    	// An existing connection is kept across calls; only a null one triggers a pool
		    	// request.
		    	if (conndbcenbdi == null)
		    		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_FOR_TIPO_ELEM");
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
				// Released only when pooled; the reference is cleared even if freeing fails.
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_FOR_TIPO_ELEM", conndbcenbdi);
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
		    
		    	// Block 0 must hold exactly one value, cast to String; a non-String value raises
		    	// ClassCastException, rewrapped below with code -2.
		    	vQueryArgument = (Vector) vArguments.get(0);
		    	if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			ps0.setString(1, (String) vQueryArgument.get(0));
		    	vResultSetQuery = new Vector(2);
		    	vResultSetQuery.add(0, "CENBDI_COMUN_FOR_TIPO_ELEM");
		    	vResultSetQuery.add(1, ps0.executeQuery());
		    	vResultSetAux.add(0, vResultSetQuery);
		    
			// Results are replaced only after the query ran, so a failing call keeps the previous
			// results.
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
