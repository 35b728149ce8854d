/*
 * Fetches the LOGIN_NAME and PASSWORD columns of the GCSS_USER row whose USER_ID is given and
 * returns the open ResultSet under the name CENBDI_BDI_QS_INFO_USER. init stores the arguments,
 * and setConnection may supply a connection. execute runs prepare to build the statement and
 * executeQuerys to bind the id and run it, and getResultSet then hands back the rows. A pooled
 * connection is borrowed on demand and returned by closeStatements; a supplied one stays with the
 * caller.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_MET_INFO_USER implements IExecutorMethod
{
	// Method Attribute(s)
	
	private String strError = null;
	
	private String strMethodName = null;
	
	private Vector vArguments = null;
	
	private Vector vResultSet = null;
	
	private boolean bSetConnection = false;
	
	// SQL Attribute(s)
	
	/**
	 * SQL para el metodo {@link CENBDI_BDI_MET_INFO_USER}.
	 */
	private PreparedStatement ps0 = null;
	
	// Connection Attribute(s)
	
	private Pool refPool = Pool.getInstance();
	
	private Connection conndbcenbdi = null;
	
	// Methods
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Hands any pooled connection back first, then switches to the caller's connection for
			// good; null keeps pool mode.
			closeConnections();
			conndbcenbdi = conn;		
			bSetConnection = true;
		}	
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0 for the single query, matching setMaxRows(0), which JDBC reads as no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0) );
		return ( vMaxNumberOfRecords );
	}
	
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Requires the name CENBDI_BDI_QS_INFO_USER and a prior successful execute, since
		// vResultSet starts null.
		if( strQueryName.equals("CENBDI_BDI_QS_INFO_USER") )
			return (ResultSet) ((Vector) vResultSet.get(0) ).get(1);
		throw new NameNotFoundException(13L, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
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
			// Drops the previous statement and any pooled connection so prepare starts afresh; a
			// failed close aborts with code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString() );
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
			if(ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		// Nulled even if close failed; in that case the pool release is skipped and the
		// statement's message is thrown.
		ps0 = null;
		if (!bError && closeConnections())
			return;
		throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// Built with the caller's browse mode and read-only concurrency; the user id is bound
		// later in executeQuerys.
		ps0 = conndbcenbdi.prepareStatement("SELECT LOGIN_NAME, PASSWORD " +
				"  FROM GCSS_USER " +
				"  WHERE USER_ID = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows( 0 );
	}
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if (!bSetConnection)
			try
			{
				// Pool errors are collected in strError rather than thrown, so prepare can raise
				// them as an SQLException.
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_MET_INFO_USER");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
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
				// Only a pooled connection is returned, and the field is cleared so the next
				// prepare borrows again.
				if(conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_MET_INFO_USER" , conndbcenbdi);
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
			Vector vQueryArgument;
			Vector vResultSetQuery;
			
			vQueryArgument = (Vector) vArguments.get(0);
			// Exactly one argument, the user id as a String, is accepted; any other count gives
			// code 1.
			if( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id is parsed through Double, so "15" and "15.0" both bind 15; non-numeric text
			// ends in code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_QS_INFO_USER");
			// Stored as [[name, ResultSet]]; vResultSet changes only if the query succeeds.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}
