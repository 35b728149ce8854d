/*
 * Runs one parameterized query on a connection from the "dbcenbdi" pool and returns, for rows of
 * CENBDM_MED_ENUM whose COD_TIPO_ENUM equals the single argument, COD_ENUM plus DES_ENUM padded to
 * 60 characters and joined to ID_ENUM, ordered by the first column. Arguments come from init or
 * from the argument-taking execute overload. prepare opens a connection, unless setConnection
 * supplied one, and builds the statement; executeQuerys then binds the argument and runs it. The
 * open ResultSet is kept in vResultSet as a single [name, ResultSet] pair for getResults and
 * getResultSet, and it stays readable only until closeStatements closes the statement.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_VALUES_FOR_ENUM_TYPE implements IExecutorMethod 
{
	/**
	 * Error text that closeStatements, openConnections and closeConnections each reset before use;
	 * it becomes the message of the SQLException they lead to.
	 */
	private   String			strError = null;
	private   String			strMethodName = null;
	/**
	 * Vector of argument blocks, one per query; here it must hold exactly one block, which holds
	 * exactly one string.
	 */
	private   Vector			vArguments = null;
	/**
	 * Null until the first successful executeQuerys; after that it is a one-element Vector holding
	 * the [query name, ResultSet] pair.
	 */
	private   Vector			vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenbdi alone, so the caller that
	 * passed the connection remains responsible for it.
	 */
	private   boolean			bSetConnection = false;
	private   PreparedStatement	psQuery = null;
	private   Pool				refPool = Pool.getInstance();
	private   Connection		conndbcenbdi = null;
	public CENBDI_BDM_VALUES_FOR_ENUM_TYPE() {}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{   
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs while bSetConnection is still false, so a connection taken earlier from the
			// pool is returned before the caller's connection replaces it.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	public java.util.Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Always reports 0, which matches the setMaxRows(0) in prepare, where 0 means no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENBDI_BDM_VALUES_FOR_ENUM_TYPE")) 
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
//****Statements Start obtaining data*****************************************
		try
		{
			// This overload relies on init having stored the arguments and does not call
			// closeStatements first, unlike the three-argument overload.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
//****Query Finish************************************************************
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
//****Statements Start obtaining data*****************************************
		try
		{
			// Closing first releases the previous statement and any pooled connection, so prepare
			// starts fresh; if the close fails, the new arguments are never stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
//****Query Finish************************************************************
	}
	public java.util.Vector getResults()
	{
		return vResultSet;
	}
	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();
		try
		{
			if (psQuery != null)
				psQuery.close();
		}catch (SQLException sqlex)
			{
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
		}
		// Cleared even when close failed, so a later call will not try to close the same statement
		// again.
		psQuery = null;
		// Because || short-circuits, closeConnections runs only if the statement closed cleanly,
		// and the thrown message is then whatever closeConnections left in strError.
		if (bError || (!closeConnections()))
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
//***Checks number of arguments for the query
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

//***Opens the necessary connections for the generation of the query
		if (!openConnections())
			throw new SQLException(strError);
		// The ResultSet type is the caller's browse mode and the concurrency is read-only; the
		// single ? is bound later in executeQuerys.
		psQuery = conndbcenbdi.prepareStatement(
"SELECT COD_ENUM ,                    RPAD(DES_ENUM,60,' ')||ID_ENUM        "+
"FROM CENBDM_MED_ENUM        "+
"WHERE COD_TIPO_ENUM = ?        "+
"ORDER BY 1"
		,nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);
		psQuery.setMaxRows(0);
	}
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		try
		{
			// A pooled connection still held from an earlier execute is reused rather than fetched
			// again.
			if (conndbcenbdi == null)
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_VALUES_FOR_ENUM_TYPE");
		}catch (Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDM_VALUES_FOR_ENUM_TYPE", conndbcenbdi);
			}catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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

		//***Query: CENBDI_BDM_VALUES_FOR_ENUM_TYPE
			Vector vQueryArgument = (Vector) vArguments.get(0);
		//***Check argument Blocks and number of arguments
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The argument arrives as a String, is parsed as a Double and truncated, so "42.0"
			// binds 42 and "7.9" binds 7; a non-numeric string raises NumberFormatException, which
			// is rethrown below with code -2.
			psQuery.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDM_VALUES_FOR_ENUM_TYPE");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query has run, so a failed execute leaves the
			// previous result pair in place.
			vResultSet = vResultSetAux;

			return true;
		}catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
