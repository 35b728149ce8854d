/*
 * Counts the approval rows recorded for one multi-concept invoice version in the dbcencom database
 * and returns the count as an open result set. init (or the execute overload that takes arguments)
 * stores one argument block holding the version number. execute then closes the previous
 * statement, prepares the query on a pooled or caller-supplied connection and runs it. The result
 * is stored as a single [query name, ResultSet] pair that getResultSet returns by name.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_NUM_VISA_FACT_MULTICONC_METHOD implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * True once setConnection has supplied a connection; the helpers then leave the pool alone.
	 */
	private boolean bSetConnection;
	/**
	 * Closed by closeStatements, which also closes the ResultSet it produced.
	 */
	private PreparedStatement psNumVisados;
	private Pool refPool;
	private Connection conndbcencom;
	
	public CENCMB_NUM_VISA_FACT_MULTICONC_METHOD()
	{
		strError           = null;
		strMethodName      = null;
		vArguments         = null;
		vResultSet         = null;
		bSetConnection     = false;
		psNumVisados = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName      = strMethod;
		vArguments         = vArgumentValues;
	}
	
	/**
	 * Frees any pooled connection, then keeps the caller's connection for every later run.
	 */
	public void setConnection(Connection conn) 
	{
		if (conn!= null){
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * A single entry, matching the single query.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Only the one query name is known; any other name raises code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if (strQueryName.equals("CENCMB_NUM_VISA_FACT_MULTICONC_QUERY")){
			return (java.sql.ResultSet)((Vector)(vResultSet.get(0))).get(1);
		}
		else{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	// Recibe el tipo de conjunto de resultados del objeto ResultSet
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try{
			// Closing first releases the previous statement and connection before prepare takes
			// new ones.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Each call resets strError and sets the statement field to null even when close fails.
	 */
	public void closeStatements() throws SQLException
	{
		strError          = new String();
		
		boolean bError = false;
		try{
			if(psNumVisados != null)
				psNumVisados.close();
	    }
	    catch(SQLException sqlex){
	    	strError += "Msg=" + sqlex.getMessage() 
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
	    }
	    
		psNumVisados = null;
	    
	    // When the statement fails to close, closeConnections is not evaluated and the exception
	    // carries the statement message.
	    if(bError || !closeConnections()){
	    	throw new SQLException(strError);
	    }	
				
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted; otherwise code 6 is raised before a connection
		// is opened.
		if(vArguments.size() != 1){
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if(!openConnections()){
			throw new SQLException(strError);
		}
		
		// COUNT(*) always yields one row, 0 when the version has no approvals.
		psNumVisados = conndbcencom.prepareStatement("SELECT COUNT(*) AS NUM_VISADOS    FROM CENCMB_FACT_MULTICONC_VISADOS    WHERE N_FACT_MULTICONC_VERSION = ?", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psNumVisados.setMaxRows(0);
							
	}

	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				// Reuses a connection still held; the pool is asked only when none is held.
				if(conndbcencom == null){
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_NUM_VISA_FACT_MULTICONC_METHOD");
				}
			}
			catch(Exception excp){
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
		if(!bSetConnection){
			try{
				if(conndbcencom != null){
					refPool.freeConnection("dbcencom","CENCMB_NUM_VISA_FACT_MULTICONC_METHOD",conndbcencom);
				}
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Reset so that the next openConnections fetches a fresh pooled connection.
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{		
		try{
				
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			
			// *******************************************
			//        CENCMB_NUM_VISA_FACT_MULTICONC_QUERY
			// *******************************************
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly one value, the version number.
			if(vQueryArgument.size() != 1){
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The version text is parsed as a double and truncated, so "88.0" binds 88.
			psNumVisados.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_NUM_VISA_FACT_MULTICONC_QUERY");
			vResultSetQuery.add(1, psNumVisados.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Assigned only after the query succeeds, so a failure keeps the earlier result.
			vResultSet = vResultSetAux;
			return true;	
		}
		catch(java.sql.SQLException sqlex){
			// SQL errors become code -1, argument errors stay code 1, and other failures such as
			// unparsable numbers become -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}
