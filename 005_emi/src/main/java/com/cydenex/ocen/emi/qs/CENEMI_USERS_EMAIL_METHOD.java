/*
 * Runs one fixed, parameterless query that pairs each row of the email table with the user whose
 * login name equals its user code, sorted by user id, and exposes the open result set under one
 * query name. init or the argument-taking execute stores the argument blocks. prepare then obtains
 * a connection and builds the statement, and executeQuerys checks the arguments, runs the query
 * and stores the result. A pooled connection is handed back by closeStatements, while one passed
 * to setConnection stays with the caller.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_USERS_EMAIL_METHOD implements IExecutorMethod
{
	private String strError = null;
	
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * True once a caller supplies a connection; after that openConnections and closeConnections no
	 * longer touch the pool, so the caller closes that connection.
	 */
	private boolean bSetConnection = false;	
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenemi = null;
	
	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values play
	 * no part in this query.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// A pooled connection held so far goes back to the pool before the supplied one takes
			// its place; if one was already supplied, nothing is released and it is simply
			// replaced.
			this.closeConnections();
			
			this.conndbcenemi = conn;
			
			this.bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The name must match exactly; the result set is element 1 of the single name/result pair
		// stored by executeQuerys, so a successful execute must come first.
		if (strQueryName.equals("CENEMI_USERS_EMAIL_QUERY")) return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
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
			this.prepare(nBrowseMode);
			
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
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
			// Closing the old statement also closes its result set under JDBC, so earlier results
			// must be read before calling this again.
			this.closeStatements();
			
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			this.prepare(nBrowseMode);
			
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return this.vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		this.strError = new String();
						
		boolean bError = false;
				
		try
		{
			if (this.ps0 != null) this.ps0.close();
		}
		catch(SQLException sqlex)
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";						
			
			bError = true;
		}
		// Cleared even when close fails, so a later call never closes the same statement twice.
		this.ps0 = null;
				
		if (bError || !this.closeConnections())
		{
			throw new SQLException(this.strError);
		}		
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One block per query, and there is one query: [[]] passes, while [] or [[],[]] fails with
		// code 6.
		if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		// A new connection is taken only when none is held, so repeated execute calls reuse one
		// connection until closeStatements releases it.
		if (!this.openConnections()) throw new SQLException(this.strError);
		
		this.ps0 = this.conndbcenemi.prepareStatement("SELECT U.USER_ID, COD_USUARIO, CE.NOMBRE_USUARIO, CE.DIRECCION_CORREO " + 
					" FROM CENBDT_CORREO_ELECTRONICO CE,   " + 
					"	 GCSS_USER U  " + 
					" WHERE CE.COD_USUARIO = U.LOGIN_NAME " + 
					" ORDER BY USER_ID", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC, so every matching row is returned.
		this.ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		this.strError = new String();
		
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcenemi == null) this.conndbcenemi = this.refPool.getConnection("dbcenemi", "CENEMI_USERS_EMAIL_METHOD");
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				
				bOk = false;
			}
		}
		
		return bOk;	
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		
		this.strError = new String();
	
		if (!this.bSetConnection)
		{
			try
			{
				if (this.conndbcenemi != null) this.refPool.freeConnection("dbcenemi", "CENEMI_USERS_EMAIL_METHOD", this.conndbcenemi);
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				
				bOk = false;
			}
			// Cleared even if freeing fails, so the next open asks the pool for a fresh
			// connection.
			this.conndbcenemi = null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{	
			Vector vResultSetAux = new Vector(1);
											
			Vector vQueryArgument = (Vector)(this.vArguments.get(0));
			
			// The query has no placeholders, so the block must be empty; [["x"]] is rejected with
			// code 1.
			if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			Vector vResultSetQuery = new Vector(2);
					
			vResultSetQuery.add(0, "CENEMI_USERS_EMAIL_QUERY");
			vResultSetQuery.add(1, this.ps0.executeQuery());
								
			vResultSetAux.add(0, vResultSetQuery);
		
			this.vResultSet = vResultSetAux;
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
			// Other failures, such as a block that is not a Vector, map to code -2, while SQL
			// errors map to -1.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	
		return true;
	}
}
