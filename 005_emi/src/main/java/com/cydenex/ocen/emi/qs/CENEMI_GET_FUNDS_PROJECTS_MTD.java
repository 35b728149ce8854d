/*
 * Runs one parameterized SELECT on the dbcenemi source that returns the fund and project rows for
 * a given node, and hands the open result set back to the query system. A caller sets the method
 * name and argument blocks through init or the three-argument execute, and may pass its own
 * connection with setConnection. execute then checks the blocks, opens a connection, prepares the
 * statement and runs it. The result is kept as a one-entry vector that pairs the query name with
 * its ResultSet, read through getResults or getResultSet, until closeStatements closes the
 * statement and returns a pooled connection to the pool.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;

public class CENEMI_GET_FUNDS_PROJECTS_MTD implements IExecutorMethod
{

	private String strError=null;
	private String strMethodName=null;
	private java.util.Vector vArguments=null;
	private java.util.Vector vResultSet=null;
	/**
	 * Becomes true once a caller supplies a connection; after that this object neither fetches nor
	 * releases pooled connections, and the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection=false;
	
	// Statements
	private java.sql.PreparedStatement ps=null;
	
	// Connections to established data sources
	private Pool refPool=Pool.getInstance();
	private java.sql.Connection conndbcenemi=null;
	

	public void init(String strMethod,java.util.Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		
		strMethodName=strMethod;
		vArguments=vArgumentValues;
		
	}

	public void setConnection(java.sql.Connection conn)
	{
		if(null == conn) return;
		// A pooled connection still held is returned to the pool before the supplied one replaces
		// it; a null argument is ignored and the current connection is kept.
		closeConnections();
		conndbcenemi=conn;
		bSetConnection=true;
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		
		java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
		// One entry per query; zero is the same value prepare passes to setMaxRows, where it means
		// no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENEMI_GET_FUNDS_PROJECTS"))
		{
			
			// execute must have succeeded first, otherwise vResultSet is null and this throws
			// NullPointerException; index 0 of the stored pair is the name and index 1 the
			// ResultSet.
			return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
		}

		throw new NameNotFoundException(13L,strQueryName);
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
				throw new GcqsQuerySystemException(-1L,ex.toString());
			}
	}

	public boolean execute(String strMethod,java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
			try
			{
				// Closes the previous statement and releases a pooled connection before the new
				// arguments are used; prepare then takes a fresh connection from the pool.
				closeStatements();
				strMethodName=strMethod;
				vArguments=vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
			}
			catch(GcqsQuerySystemException ex)
			{
				throw ex;
			}
			catch(java.sql.SQLException ex)
			{
				throw new GcqsQuerySystemException(-1L,ex.toString());
			}
	}

	public java.util.Vector getResults()
	{
	 	return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		strError=new String();
		boolean bError=false;

			try
			{
				if(ps != null) ps.close();
			}
			catch (java.sql.SQLException sqlex)
			{
				strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
				bError=true;
			}

			ps=null;
		
		// Throws if closing the statement or returning the connection fails; ps is already null
		// either way, so a later call does not close it twice.
		if(bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
	{

		// vArguments holds one argument block per query, and this class runs exactly one query, so
		// any other block count is rejected with code 6 before a connection is taken.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections()) throw new java.sql.SQLException(strError);

	ps = conndbcenemi.prepareStatement("SELECT   \tID_FUND_PROJECT as ID_FUND,   \tID_FUND_PROJECT_PARENT as ID_FUND_PADRE,   \tDESCRIPTION,   \tDEVELOPER,   \tCOD_TYPE,   \tCOD_SUBTYPE,   \tID_NODE,   \tID_COMMODITY,   \tOPTIMIST_LOCK,   \tID_COUNTERPART,   \tHIDE_CO2   FROM   \tCENEMI_FUNDS_PROJECTS   WHERE   \tID_NODE = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	ps.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(bSetConnection) return bOk;
			// CENEMI connection obtention
			try
			{
		// A pooled connection still held from an earlier call is reused rather than fetched again.
		if (conndbcenemi == null) conndbcenemi=refPool.getConnection("dbcenemi", "CENEMI_GET_FUNDS_PROJECTS_MTD");
				
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		if(!bSetConnection)
		{

			// CENEMI connection release
			try
			{
				if (conndbcenemi != null) refPool.freeConnection("dbcenemi", "CENEMI_GET_FUNDS_PROJECTS_MTD",conndbcenemi);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

		// Cleared even when freeing failed, so the next openConnections asks the pool for a new
		// connection.
		conndbcenemi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vResultSetQuery=null;
			java.util.Vector vQueryArgument=(java.util.Vector)vArguments.get(0);
			// statement 0
			if(vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The single node id is bound as a string; a value that is not a String fails the cast
			// and is reported with code -2 below.
			ps.setString(1,(String) vQueryArgument.get(0));
			vResultSetQuery=new java.util.Vector(2);
			vResultSetQuery.add(0,"CENEMI_GET_FUNDS_PROJECTS");
			// The result set is left open for the caller and stays usable only until
			// closeStatements closes the statement that produced it.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			
			vResultSet=vResultSetAux;
	 		return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
