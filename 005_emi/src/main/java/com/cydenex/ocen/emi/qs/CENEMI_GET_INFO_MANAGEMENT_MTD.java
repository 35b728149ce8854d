/*
 * Looks up one row of CENEMI_INFO_MANAGEMENT by its numeric id on the dbcenemi source and hands
 * the open result set to the query system. The id arrives as a string inside the single argument
 * block and is converted to a long before binding. init or the three-argument execute supply the
 * method name and arguments, and setConnection can put the caller's own connection in place of
 * pooled ones. execute prepares and runs the query, and getResultSet or getResults return the
 * stored name and ResultSet pair until closeStatements closes the statement and frees any pooled
 * connection.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;

public class CENEMI_GET_INFO_MANAGEMENT_MTD implements IExecutorMethod
{

	private String strError=null;
	private String strMethodName=null;
	private java.util.Vector vArguments=null;
	private java.util.Vector vResultSet=null;
	/**
	 * Set by setConnection; while true, connections are neither taken from nor returned to the
	 * pool.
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
		// A held pooled connection is returned before the caller's connection replaces it; a null
		// argument changes nothing.
		closeConnections();
		conndbcenemi=conn;
		bSetConnection=true;
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		
		java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
		// One zero per query, the same value prepare gives setMaxRows to mean no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENEMI_GET_INFO_MANAGEMENT"))
		{
			
			// Valid only after a successful execute; before that vResultSet is null and this
			// throws NullPointerException.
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
				// Closes the previous statement and frees a pooled connection so the new arguments
				// start on a fresh one.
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
		
		if(bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
	{

		// Only one argument block is accepted, matching the single query; any other count fails
		// with code 6 before a connection is opened.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections()) throw new java.sql.SQLException(strError);

	ps = conndbcenemi.prepareStatement("SELECT    ID_INFO_MANAGEMENT,    ID_CRITERIA_TYPE_ROW,    ID_CRITERIA_TYPE_COL,    ID_TYPE_INFO_MANAGE,    ID_MANAGE_CRITERIA,    DESCRIPTION,    COD_INFO_TYPE,    ACTIVE,    LABEL_DESC_ROW,    LABEL_DESC_COL,    COD_PERIODICITY,    STR_MASK_PERIOD,    TRANSPOSED   FROM    CENEMI_INFO_MANAGEMENT   WHERE    ID_INFO_MANAGEMENT = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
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
		// Reuses a pooled connection that is still held instead of fetching another.
		if (conndbcenemi == null) conndbcenemi=refPool.getConnection("dbcenemi", "CENEMI_GET_INFO_MANAGEMENT_MTD");
				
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
				if (conndbcenemi != null) refPool.freeConnection("dbcenemi", "CENEMI_GET_INFO_MANAGEMENT_MTD",conndbcenemi);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

		// Cleared even when freeing failed, so the next call fetches a new connection.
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
			// The string id is parsed as a double and then truncated toward zero, so "42" and
			// "42.9" both bind 42 and "-3.5" binds -3; text that is not a number throws
			// NumberFormatException, which is reported as code -2.
			ps.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			vResultSetQuery=new java.util.Vector(2);
			vResultSetQuery.add(0,"CENEMI_GET_INFO_MANAGEMENT");
			// The ResultSet is left open for the caller and is closed along with its statement by
			// closeStatements.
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
