/*
 * Runs a fixed query listing every row of CENMAN_EM_CUENTA with its id, code, description and cost
 * centre, and exposes the result set through the IExecutorMethod contract. init or the
 * argument-taking execute overload supplies the arguments, prepare opens the connection and
 * prepares the statement, and executeQuerys checks the arguments, runs the query and stores the
 * result for getResultSet and getResults. Connections come from the pool unless setConnection
 * supplied one, and a supplied one is never released here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GetAccountrQuery implements IExecutorMethod
{
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	private boolean bSetConnection=false;
	private PreparedStatement preparedStatement=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

	public void init(String strMethod,Vector vArgumentValues,long lUserId,
				String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * A null argument is ignored; otherwise a pooled connection still held is returned before the
	 * field is overwritten.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only CENMAN_EM_GET_ACCOUNT_QUERY is recognised; other names raise code 13, and execute must
	 * have succeeded first.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_GET_ACCOUNT_QUERY"))
			//vResultSet.elementAt(0)=vResultSetQuery referenced by strQueryName
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first so the previous statement and any pooled connection are released
	 * before the new arguments are prepared.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;
		try
		{
			if (preparedStatement!=null) preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		preparedStatement=null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	//
	//PRIVATE METHODS
	//
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// One argument block is required even though the query takes no values; its contents are
		// checked later in executeQuerys.
		if (vArguments.size()!=1)
			//arguments blocks and number queries do not match
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		// nBrowseMode sets the result set type with read-only concurrency, so execute() yields a
		// forward-only set.
		preparedStatement=conndbcenman.prepareStatement("SELECT   CENMAN_EM_CUENTA.ID_CUENTA,  CENMAN_EM_CUENTA.COD_CUENTA,"+
			"  CENMAN_EM_CUENTA.DES_CUENTA,  CENMAN_EM_CUENTA.COD_CENTRO_COSTE"+
			"  FROM   CENMAN_EM_CUENTA",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
		try
		{
			// Taken from the pool only when no connection was supplied and none is held yet.
			if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GetAccountrQuery");
		}
		catch (Exception excp)
		{
			strError=strError+"Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_GetAccountrQuery",conndbcenman);
			}
			catch (Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if the pool call failed, so the next prepare asks for a new connection.
			conndbcenman=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			//execute and store result
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument=null;
			vQueryArgument=(Vector)vArguments.get(0);
			// The single block must be empty; because this runs after prepare, the statement is
			// already prepared when code 1 is raised.
			if (vQueryArgument.size()!=0)
				//invalid number of arguments
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_ACCOUNT_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query ran, so a failed run leaves the earlier result in
			// place.
			vResultSet=vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
		return true;
	}
}
