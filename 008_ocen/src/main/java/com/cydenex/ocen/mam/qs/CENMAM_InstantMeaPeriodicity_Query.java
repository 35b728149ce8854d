/*
 * Runs a fixed query with no parameters that lists each distinct non-null instant-measure
 * periodicity, and exposes its ResultSet through the executor interface. execute calls prepare,
 * which requires one argument block and gets a connection before building the statement.
 * executeQuerys then checks that the block is empty, runs the query and stores a one-block result
 * vector. The connection and statement stay in fields until closeStatements closes the statement
 * and returns a pooled connection.
 */
package com.cydenex.ocen.mam.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAM_InstantMeaPeriodicity_Query implements IExecutorMethod 
{	
	private String strError 				= null;
	private String strMethodName 			= null;
	private Vector vArguments 				= null;
	private Vector vResultSet 				= null;		
	/**
	 * True after setConnection receives a non-null connection; from then on the pool is neither
	 * used nor given this connection back.
	 */
	private boolean bSetConnection 			= false;		
	private PreparedStatement ps 			= null;
	private Pool refPool 					= Pool.getInstance();	
	private Connection conndbcenmam			= null;	
	
	
	public void init(String strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName 						= strMethod; 
		vArguments 							= vArgumentValues;	
	}	
	
	
	public void setConnection(Connection conn)
	{		
		// Any pooled connection is released before the external one is adopted; a null argument
		// changes nothing.
		if(conn != null)
		{
			closeConnections();
			conndbcenmam				= conn;
			bSetConnection 				= true;
		}
	}
		

	
	public Vector getMaxNumberOfRecords()
	{				
		Vector vMaxNumberOfRecords  	= new Vector(1);		
		// A single 0 entry: one query, no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0)); // getMaxRows = 0 (unlimited)		
		return vMaxNumberOfRecords;		
	}
	
	
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after execute has stored results; any other name fails with code 13.
		if( strQueryName.equals("CENMAM_INSTANT_MEA_PERIODICITY_QUERY") )
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
			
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
			// Releases the previous statement and pooled connection before preparing for the new
			// arguments; failures here are rewrapped as code -1.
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
		return vResultSet;
	}
	
	
	
	public void closeStatements() throws SQLException
	{
		strError						= new String();
		boolean bError					= false;
		try 
		{
			if (ps != null) 
				ps.close();			
		}
		catch(SQLException sqlex)
		{
			strError 					= strError + "Msg=" + sqlex.getMessage() 
									+ ", Error code=" + sqlex.getErrorCode() 
									+ ", State=" + sqlex.getSQLState() + "\r\n";
			bError 						= true;			
		}				
		ps								= null;
		// If closing the statement failed, the connection is kept and that error is thrown;
		// otherwise only a failed pool release throws.
		if( ! bError && closeConnections() ) return;
		throw new SQLException(strError);
	}
	
	
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{				
		// The outer vector needs exactly one block, even though the query takes no values.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, 
									"Arguments blocks and number queries do not match");
			
		if( ! openConnections() ) throw new SQLException(strError);
		
		// Inner join of measures to instant measures on id_measure. DISTINCT returns each
		// periodicity once, and with no ORDER BY the rows come in no fixed order.
		ps = conndbcenmam.prepareStatement(


"select distinct (inst_period) " +
" from cenmam_measures, cenmam_instant_measures_bdm " +
" where inst_period is not null " +
" and cenmam_measures.id_measure = cenmam_instant_measures_bdm.id_measure", nBrowseMode, ResultSet.CONCUR_READ_ONLY);	
		
		ps.setMaxRows(0); // getMaxRows = 0 (unlimited)
	}	
	
	
	
	private boolean openConnections()
	{
		boolean bOk						= true;
		strError						= new String();		
		if(! bSetConnection)
		{		
			try 
			{
				// The pool is asked only when no connection is held and none was set externally.
				if(conndbcenmam == null) conndbcenmam = refPool.getConnection
					("dbcenmam", "CENMAM_InstantMeaPeriodicity_Query");			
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
				if(conndbcenmam != null) refPool.freeConnection
					("dbcenmam", "CENMAM_InstantMeaPeriodicity_Query", conndbcenmam);			
			}
			catch(Exception excp)
			{
				strError 				= strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk 					= false; 
			}
			// Cleared even if freeing failed, so the next prepare fetches another connection.
			conndbcenmam				= null;
		}	
		return bOk;		
	}
	
	
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{														
		try 
		{				
			Vector vResultSetAux = new Vector(1);			
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The single block must be empty; any value is rejected with code 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");			
						
			Vector vResultSetQuery = new Vector(2);		
			vResultSetQuery.add(0,"CENMAM_INSTANT_MEA_PERIODICITY_QUERY");				
			vResultSetQuery.add(1, ps.executeQuery());	
			
			vResultSetAux.add(0, vResultSetQuery);			
			// Replaced only on success; a failed run keeps the earlier results.
			vResultSet = vResultSetAux;							
			return true;		
		}
		catch(java.sql.SQLException sqlex)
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
