/*
 * Runs one parameterized lookup that returns the ID_FIELD and DES_FIELD rows of CENLAB_FIELD for a
 * given COD_ENTITY, behind the IExecutorMethod interface. Arguments arrive through init or through
 * the execute overloads that take a method name. prepare checks that there is one argument block,
 * takes a "dbcenlab" connection from the shared Pool unless setConnection supplied one, and
 * prepares the statement. executeQuerys then binds the value and stores the open ResultSet in
 * vResultSet, which getResultSet and getResults read, so both need a prior successful execute.
 * closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_FIELD_FOR_ENTITY_TYPE_METHOD implements IExecutorMethod
{
	/**
	 * Holds the message of the last failed close or pool call; closeStatements, openConnections
	 * and closeConnections each reset it, and it becomes the text of the SQLException they lead
	 * to.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Becomes true once setConnection gets a non-null connection and is never cleared; while true,
	 * openConnections and closeConnections leave conndbcenlab alone, so that connection stays the
	 * caller's to close.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenlab=null;

	public void init(String strMethod, Vector vArgumentValues, 
					long lUserId, String strUserName, long lProfileId, 
					String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Called while bSetConnection is still false, so a connection taken earlier from the
			// pool is handed back before the external one replaces it.
			this.closeConnections();
			conndbcenlab=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The name must equal the one executeQuerys stores; vResultSet has the shape [[name,
		// ResultSet]], so index 0 and then index 1 reach the ResultSet.
		if(strQueryName.equals("CENLAB_FIELD_FOR_ENTITY_TYPE_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// This overload keeps the current connection; prepare closes an earlier statement
			// first.
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Releases the old statement and, for a pooled connection, the connection itself, so
			// prepare takes a fresh one from the pool; a close failure is reported as code -1.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()throws SQLException
	{
		strError = new String();
		boolean bError=false;
		try
		{
			if(ps0 != null)
			{
				ps0.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" +  sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0=null;
	
		if(bError || !this.closeConnections())
		{
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException
	{
		// The method runs a single query, so it takes exactly one argument block.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!this.openConnections())
			throw new SQLException(strError);
		if(ps0 != null)
		{
			ps0.close();
			ps0 = null;
		}
		ps0 = conndbcenlab.prepareStatement("SELECT ID_FIELD,DES_FIELD FROM CENLAB_FIELD WHERE COD_ENTITY = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero sets no limit on the number of rows.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk= true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// A connection that is already held is reused, and the pool is asked only when
				// none is held.
				if(conndbcenlab==null)
					conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_FIELD_FOR_ENTITY_TYPE_METHOD");
			}
			catch(Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk= true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenlab != null)
				{
					refPool.freeConnection("dbcenlab","CENLAB_FIELD_FOR_ENTITY_TYPE_METHOD", conndbcenlab);
				}
			}
			catch(Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing failed, so the next openConnections always asks the pool
			// again.
			conndbcenlab=null;
		}
		return bOk;
	}

	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold one value, which is parsed as a double and truncated: "42" and
			// "42.9" both bind 42, and non-numeric or null text throws an exception that becomes
			// code -2.
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			//	[0] COD_ENTITY
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENLAB_FIELD_FOR_ENTITY_TYPE_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after executeQuery returns, so a call that fails leaves vResultSet at
			// its previous value.
			vResultSet=vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	}
}
