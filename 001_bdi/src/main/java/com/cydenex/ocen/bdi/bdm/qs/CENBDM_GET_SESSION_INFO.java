/*
 * Runs one fixed, read-only SELECT on CENBDM_MEDIDA_PAGR_SES that returns session code,
 * description, lock flag and OPTIMIST_LOCK for a query executor, which calls init, then an execute
 * overload, then getResultSet or getResults. The connection is either taken lazily from the shared
 * Pool under the name dbcenbdi or handed in through setConnection; bSetConnection records which,
 * and decides whether openConnections and closeConnections touch it. prepare checks the argument
 * blocks and builds ps0, and executeQuerys runs it and publishes a one-entry result vector.
 * closeStatements closes ps0 and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Query system class.
 */

public class CENBDM_GET_SESSION_INFO implements IExecutorMethod
{
	/**
	 * Holds messages from the latest open or close step only, because each of openConnections,
	 * closeConnections and closeStatements resets it; its text becomes the message of the
	 * SQLException thrown after a failure.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections no longer fetches from the
	 * pool, and closeConnections neither frees it nor nulls it.
	 */
	private boolean bSetConnection=false;

	private java.sql.PreparedStatement ps0 = null;

	private Pool refPool = isf.db.Pool.getInstance();

	private java.sql.Connection conndbcenbdi = null;

	public void init (String strMethod,
						Vector vArgumentValues,
						long lUserId, String strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry)
	{
		strMethodName =strMethod;
		vArguments =vArgumentValues;
	}


	/**
	 * A null argument is ignored, so pooled mode stays on. closeConnections runs while the flag is
	 * still false, so any pooled connection is freed first; setting the flag before that call
	 * would skip the free and drop the pooled connection.
	 */
	public void setConnection (java.sql.Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcenbdi   = conn ;
			bSetConnection=true;
		}
	}

	/**
	* Returns a vector with the maximum number of records per query
	*/
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Only this exact name is accepted, and it reads slot 1 of entry 0, where executeQuerys put
	 * the ResultSet. Before any successful execute, vResultSet is null and the lookup throws
	 * NullPointerException.
	 */
	public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENBDM_GET_SESSION_INFO"))
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L ,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the overload that takes a method name, this one skips closeStatements, so it uses the
	 * arguments given to init and whatever connection is already held. An SQLException is rethrown
	 * as a GcqsQuerySystemException with code -1.
	 */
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
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	public boolean execute(String strMethod,
							Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so a pooled connection is freed and prepare then fetches a fresh
	 * one; a caller-supplied connection is kept. If closing fails, the new method name and
	 * arguments are never stored.
	 */
	public boolean execute(String strMethod,
							Vector vArgumentsParam,
							int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName =strMethod;
			vArguments =vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L ,ex.toString());
		}
	}

	/**
	 * Returns the vector with the resultset (querys). Each querys
	 * is represented by the resulset and the querys name. The
	 * querys may match with the current method
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * ps0 is nulled even when close throws, so a later call does not try to close it again. An
	 * SQLException is thrown if either the statement close or the connection release reports an
	 * error.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError=false;

		strError =new String();

		try{if(ps0!=null)ps0.close();}
		catch(SQLException sqlex){strError +="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}

		ps0=null;

		if(bError||!(closeConnections()))throw new SQLException(strError);
	}

	/**
	 * vArguments must hold exactly one block, one per query, or code 6 is thrown before any
	 * connection is opened. nBrowseMode becomes the ResultSet type, with read-only concurrency.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections())throw new SQLException(strError);

		ps0 = conndbcenbdi.prepareStatement(

			"SELECT COD_SESION AS SESSION_CODE," +
			"                  DES_SESION AS SESSION_DES," +
			"                  BLOQUEADO AS LOCKED," +
			"                 OPTIMIST_LOCK AS OPTIMIST_LOCK" +
			"      FROM CENBDM_MEDIDA_PAGR_SES" +
			"     WHERE COD_SESION =  COD_SESION" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	/**
	 * An existing connection is reused. When the pool throws, this returns false with the message
	 * in strError, and prepare turns that into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;

		strError =new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi==null)conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GET_SESSION_INFO");
			}
			catch(Exception excp)
			{
				strError +="Msg="+excp.getMessage()+"\r\n";bOk=false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;

		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi!=null)refPool.freeConnection("dbcenbdi" ,"CENBDM_GET_SESSION_INFO", conndbcenbdi);
			}
			catch(Exception excp){strError +="Msg="+excp.getMessage()+"\r\n";bOk=false;}

			conndbcenbdi  =null;
		}

		return bOk;
	}

	/**
	 * The single argument block must be empty because the SQL has no parameters; a non-empty block
	 * gives code 1. On success, vResultSet becomes [["CENBDM_GET_SESSION_INFO", rs]]. It is
	 * replaced only after executeQuery returns, so a failure leaves the previous results in place,
	 * and other errors, such as a block that is not a Vector, become code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux   ;

		try
		{
			//Main vector
			vResultSetAux = new Vector(1);
			//Argument to pass to querys
			Vector vQueryArgument = (Vector)vArguments.get(0);

			if(vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
				Vector vResultSetQuery =new Vector(2);
			 vResultSetQuery.add(0, "CENBDM_GET_SESSION_INFO");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			//Set result query
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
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

		return true;
	}

}
