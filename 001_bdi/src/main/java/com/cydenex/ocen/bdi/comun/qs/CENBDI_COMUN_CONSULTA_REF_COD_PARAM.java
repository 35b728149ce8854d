/*
 * Fetches the CODIGO values of CENBDT_REF_COD_PARAM rows whose COD_CLAVE equals one numeric key.
 * The caller passes a single block holding that key through init or the two-argument execute.
 * prepare borrows a pooled connection (unless setConnection gave one) and prepares the statement.
 * executeQuerys binds the key, runs it and keeps [query name, open ResultSet] in vResultSet for
 * getResultSet. closeStatements releases statement and pooled connection and ends the life of that
 * ResultSet.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_REF_COD_PARAM implements IExecutorMethod 
	{
	private String strMethodName = null;
	private Vector	vArguments = null;
	private Vector 	vResultSet = null;
	/**
	 * Set by setConnection; from then on the caller owns the connection and the pool is never
	 * asked to borrow or take it back.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		}
	public void setConnection(Connection conn) 
		{
		if(conn!=null)
			{
			// Any connection previously borrowed from the pool goes back before the supplied one
			// is stored.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
			}
		}
	/**
	 * A one-element vector with 0, one value for the one query, in line with setMaxRows(0).
	 */
	public Vector getMaxNumberOfRecords()
		{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
		}
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
		{
		// vResultSet is null before the first successful execute, so this must come after one; a
		// different name raises NameNotFoundException with code 13.
		if(strQueryName.equals("CENBDI_COMUN_CONSULTA_REF_COD_PARAM")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13L,strQueryName);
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
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
		}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
		{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
		{
		try
			{
			// Releases the earlier statement and pooled connection before new arguments are
			// prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
			}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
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
			if(ps0 != null)ps0.close();
			}
		catch(SQLException sqlex)
			{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
    	    bError = true;
			}
		ps0=null;
		// Raised if closing the statement or returning the connection to the pool failed.
		if(bError||!closeConnections())throw new SQLException(strError);
		}
	private String strError = null;
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
		{
		// Exactly one argument block is accepted, matching the single query.
		if(vArguments.size()!=1)throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// A failed borrow is turned into an SQLException carrying the pool's message.
		if(!openConnections())throw new SQLException(strError);
		ps0 = (PreparedStatement)conndbcenbdi.prepareStatement("SELECT  CODIGO AS CODIGO      FROM  CENBDT_REF_COD_PARAM    WHERE  COD_CLAVE = COD_CLAVE         AND  COD_CLAVE = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		}
	private boolean openConnections()
		{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			{
			try
				{
				if(conndbcenbdi == null)conndbcenbdi = (Connection)refPool.getConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_REF_COD_PARAM");
				}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
			}
		return bOk;
		}
	private boolean closeConnections()
		{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			{
			try
				{
				// The pool is asked to take the connection back only for connections it handed
				// out.
				if(conndbcenbdi != null)refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_REF_COD_PARAM",conndbcenbdi);
				}
			catch(Exception excp){strError += "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
			conndbcenbdi=null;
			}
		return bOk;
		}
	private boolean executeQuerys() throws GcqsQuerySystemException
		{
		try
			{
			// The result is built in a local vector and published only after the query ran without
			// error.
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must contain just the key.
			if(vQueryArgument.size()!=1)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The key arrives as a String and is parsed through Double, then truncated: "7.8"
			// binds 7. A value that isn't a numeric String raises an exception that the final
			// catch reports as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_COMUN_CONSULTA_REF_COD_PARAM");
			// The open ResultSet is kept without being read; its rows stay reachable only until
			// closeStatements closes ps0.
			vResultSetQuery.add(1,(ResultSet)ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
			}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1L,sqlex.toString());}
		catch(GcqsQuerySystemException ex){throw ex;}
		catch(Exception ex){throw new GcqsQuerySystemException(-2L,ex.toString());}
		}
	}
