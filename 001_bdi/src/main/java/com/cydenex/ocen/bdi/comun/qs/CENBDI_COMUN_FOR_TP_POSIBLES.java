/*
 * Looks up the CENBDT_FOR_TP_POSIBLES rows whose COD_ELEM belongs to an element of CENBDT_FOR_ELEM
 * whose type, in CENBDT_FOR_TIPO_ELEM, has a given COD_FOR_MOD, and returns the open ResultSet.
 * execute runs prepare, which checks that exactly one argument block was passed, gets a connection
 * and builds ps0. executeQuerys then converts the block's single value to a number, binds it and
 * stores the result as [query name, ResultSet]. The connection comes from the shared Pool unless
 * setConnection supplied one, and closeStatements closes ps0 and returns a pooled connection.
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

public class CENBDI_COMUN_FOR_TP_POSIBLES implements IExecutorMethod
{
	/**
	 * Reset to empty by closeStatements, openConnections and closeConnections, so it carries only
	 * the messages of the latest such call.
	 */
	private String strError;
	private String strMethodName;	
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Set by setConnection; afterwards the pool is bypassed and the caller must close its own
	 * connection.
	 */
	private boolean bSetConnection;
	
	private PreparedStatement ps0;
	
	private Pool refPool;
	
	private Connection conndbcenbdi;
	
	public CENBDI_COMUN_FOR_TP_POSIBLES()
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
		// A null connection is ignored; a pooled connection is freed first, because
		// closeConnections stops returning it once the flag is set.
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}	
	}
	
	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, holding the same 0 that prepare passes to setMaxRows, which in JDBC
		// means no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Only meaningful after a successful execute, because vResultSet is null before it; other
	 * names give code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_COMUN_FOR_TP_POSIBLES"))
			return (ResultSet) ((Vector) (vResultSet.get(0))).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Works from the arguments given to init, with nBrowseMode as the JDBC result set type; SQL
	 * errors become code -1.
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
			// Runs before the new arguments are stored, so if closing fails the error is rewrapped
			// with code -1 and the previous arguments remain.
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
        
        // Cleared even after a failed close so later calls never reuse it.
        ps0 = null;
         
        // A statement close error short-circuits the ||, skipping closeConnections; otherwise
        // closeConnections resets strError and only its own failure text is thrown.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required because exactly one query runs.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			
		if (!openConnections())
			throw new SQLException(strError);		
		
		// Read-only statement; its single placeholder is the COD_FOR_MOD the subquery matches,
		// with elements joined to their type by COD_TIPO_ELEM.
		ps0 = conndbcenbdi.prepareStatement("SELECT CENBDT_FOR_TP_POSIBLES.COD_SUB_ELEM ,     CENBDT_FOR_TP_POSIBLES.COD_ELEM ,     CENBDT_FOR_TP_POSIBLES.PER_ANADIR ,     CENBDT_FOR_TP_POSIBLES.PER_INSERTAR ,     CENBDT_FOR_TP_POSIBLES.PER_SUSTITUIR ,      CENBDT_FOR_TP_POSIBLES.OPTIMIST_LOCK    FROM CENBDT_FOR_TP_POSIBLES    WHERE CENBDT_FOR_TP_POSIBLES.COD_ELEM IN        ( SELECT CENBDT_FOR_ELEM.COD_ELEM         FROM CENBDT_FOR_ELEM , CENBDT_FOR_TIPO_ELEM        WHERE CENBDT_FOR_TIPO_ELEM.COD_FOR_MOD = ?   \t   AND CENBDT_FOR_TIPO_ELEM.COD_TIPO_ELEM = CENBDT_FOR_ELEM.COD_TIPO_ELEM )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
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
		    	// A connection already held is reused; only a null one is requested from the pool.
		    	if (conndbcenbdi == null)
		    		conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_FOR_TP_POSIBLES");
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
				// Freed only for pooled connections, and the reference is cleared even when
				// freeing throws.
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_FOR_TP_POSIBLES", conndbcenbdi);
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
		    	if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The text is parsed as a double and truncated, so "12" binds 12 and "12.9" binds 12;
			// text that is not a number throws NumberFormatException, rewrapped with code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
		    	vResultSetQuery = new Vector(2);
		    	vResultSetQuery.add(0, "CENBDI_COMUN_FOR_TP_POSIBLES");
		    	vResultSetQuery.add(1, ps0.executeQuery());
		    	vResultSetAux.add(0, vResultSetQuery);
		    
			// Stored only after the query ran, so a failed call leaves earlier results in place.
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
