/*
 * Fulfils the executor interface without touching the database: execute only checks that no
 * arguments were passed and then records an empty result vector, and getResultSet rejects every
 * query name. setConnection, closeStatements and the connection helpers follow the same call order
 * as a query executor, but no statement or connection is held.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_MEA_AlarmNullValuesUpdated_Method implements IExecutorMethod 
{	
	private String strError 				= null;
	private String strMethodName 			= null;
	private Vector vArguments 				= null;
	private Vector vResultSet 				= null;		
	private boolean bSetConnection 			= false;		
	private Pool refPool 					= Pool.getInstance();	
	
	
	public void init(String strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName 						= strMethod; 
		vArguments 							= vArgumentValues;	
	}	
	
	
	public void setConnection(Connection conn)
	{		
		// The connection itself is not stored; only the flag is set, after closeConnections.
		if(conn != null)
		{
			closeConnections();
						
			bSetConnection 				= true;
		}
	}
		

	
	public Vector getMaxNumberOfRecords()
	{				
		// Empty because there are no query blocks to limit.
		Vector vMaxNumberOfRecords  	= new Vector(0);				
		return vMaxNumberOfRecords;		
	}
	
	
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{		
		// No result sets exist, so every name fails with code 13.
		throw new NameNotFoundException(13, strQueryName);	
	}
	
	
	
	public boolean execute() throws GcqsQuerySystemException 
	{						
		return execute(ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}	
		catch(java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{		
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);		
	}
	
	
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try 
		{
			// Runs before the new arguments are stored; an SQLException from it becomes code -1.
			closeStatements();
			strMethodName 						= strMethod;
			vArguments							= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}	
		catch(java.sql.SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	
	
	public Vector getResults()
	{
		// Null until an execute succeeds, then an empty vector.
		return vResultSet;
	}
	
	
	
	public void closeStatements() throws SQLException
	{
		strError						= new String();
		boolean bError					= false;		
		// No statement is held, so the result depends only on closeConnections; if it fails, its
		// strError text becomes the exception message.
		if( ! bError && closeConnections() ) return;
		throw new SQLException(strError);
	}
	
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{				
		// Zero argument blocks are required; passing even one, as a query executor expects, raises
		// code 6.
		if (vArguments.size() != 0)
			throw new GcqsQuerySystemException(6L, 
									"Arguments blocks and number queries do not match");
			
		if( ! openConnections() ) throw new SQLException(strError);		
	}	
	
	
	
	private boolean openConnections()
	{
		boolean bOk						= true;
		strError						= new String();		
		if(! bSetConnection)
		{		
			try 
			{			
			}
			catch(Exception excp)
			{
				strError 				= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk 					= false; 
			}
		}	
		return bOk;		
	}
	
	
	
	private boolean closeConnections()
	{
		boolean bOk						= true;
		strError						= new String();
		if(! bSetConnection)
		{		
			try 
			{
			}
			catch(Exception excp)
			{
				strError 				= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk 					= false; 
			}			
		}	
		return bOk;		
	}
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{														
				
		// A new empty vector on each run, so after execute callers see no results rather than
		// null.
		Vector vResultSetAux 			= new Vector(0);						
		vResultSet						= vResultSetAux;
		return true;						
	}	
}
