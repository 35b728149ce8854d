/*
 * Returns the rows of CENCMB_VAGONES that carry the latest FECHA, optionally filtered by a
 * substring of MATRICULA and ordered by NUMERACION. The caller passes one argument block holding
 * one value, then calls execute. prepare checks the block count, obtains the connection and
 * prepares the statement with the browse mode as its result set type. executeQuerys then binds the
 * value, runs the query and stores the ResultSet under the name CENCMB_GET_LAST_TARA_VALIDATED for
 * getResultSet. A pooled connection is returned in closeStatements, while one given to
 * setConnection is left open.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_LAST_TARA_VALIDATED_METHOD
	implements IExecutorMethod
{

	public CENCMB_GET_LAST_TARA_VALIDATED_METHOD()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps0 = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Releases any pooled connection before adopting the supplied one; a null argument
			// changes nothing.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero for the single query, matching setMaxRows(0), which leaves the row count unlimited.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// vResultSet is null until execute succeeds, so this lookup needs a prior execute.
		if(strQueryName.equals("CENCMB_GET_LAST_TARA_VALIDATED"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		// 1003 is the JDBC forward-only result set type and is passed straight to
		// prepareStatement.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the old statement and returns a pooled connection before the new arguments
			// are bound; prepare borrows again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * The statement reference is cleared even when close fails, and the error is thrown only after
	 * the connection has been released.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Only the number of blocks is checked here; the block's own size is checked later in
		// executeQuerys, after the statement is prepared.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!openConnections())
			throw new SQLException(strError);
		// 1007 is a read-only result set concurrency
		ps0 = conndbcencom.prepareStatement("SELECT *   FROM CENCMB_VAGONES   WHERE    FECHA = (SELECT MAX(FECHA) FROM CENCMB_VAGONES) AND    (MATRICULA LIKE '%' || ? || '%' OR ? IS NULL)   ORDER BY NUMERACION", nBrowseMode, 1007);
		ps0.setMaxRows(0);
	}

	/**
	 * Borrows from the pool only when no connection was supplied and none is held yet.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_LAST_TARA_VALIDATED_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		return bOk;
	}

	/**
	 * Only a pooled connection is returned and cleared; a supplied one is kept.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_LAST_TARA_VALIDATED_METHOD", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Binds the argument, runs the query and replaces vResultSet only after the query succeeds.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Exactly one value is expected. A null value makes the IS NULL branch true, so every
			// row with the latest FECHA is returned; a value such as "12" keeps only rows whose
			// MATRICULA contains 12.
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// the same value feeds both the LIKE filter and the IS NULL check
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_LAST_TARA_VALIDATED");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown so that code 1 from the size check is not rewrapped as -2 by the generic
			// catch below.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Becomes true once setConnection supplies a connection and is never reset, so the pool is no
	 * longer used for it.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps0;
	private Pool refPool;
	private Connection conndbcencom;
}
