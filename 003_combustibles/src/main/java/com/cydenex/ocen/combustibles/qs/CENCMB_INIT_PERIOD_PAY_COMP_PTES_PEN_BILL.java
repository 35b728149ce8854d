/*
 * Runs one parameterless SELECT of ORDEN, CODIGO and DESCRIPCION from the CENBDT_V_PR2 view on the
 * dbcencom database, sorted by ORDEN, and exposes the result under the name
 * CENCMB_TABLE_PR2_QUERY. prepare requires exactly one argument block and opens a pooled
 * connection unless one was supplied through setConnection. executeQuerys checks that the block is
 * empty and stores a single [name, ResultSet] pair in vResultSet. The execute overloads that take
 * a method name call closeStatements first; execute() and execute(int) go straight to prepare.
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

public class CENCMB_INIT_PERIOD_PAY_COMP_PTES_PEN_BILL implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * When true, the pool is bypassed both for opening and for releasing; only setConnection sets
	 * it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement psPr2 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Releases a pooled connection still held before adopting the supplied one.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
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
		ResultSet rsGetResultSet = null;
		// The only known name, mapped to slot 0; vResultSet must already have been filled by
		// execute. Any other name raises code 13.
		if (strQueryName.equals("CENCMB_TABLE_PR2_QUERY"))
		{
			rsGetResultSet = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(
				13L,
				strQueryName);
		}
		return rsGetResultSet;
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// No closeStatements call here; prepare overwrites psPr2 and reuses any connection
			// already held.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the one statement and nulls it. A close failure is thrown before the connection is
	 * released; otherwise a pooled connection goes back to the pool.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
			try
			{
				if (psPr2 != null)
					psPr2.close();
			}
			catch (SQLException sqlex)
			{
				strError =
					strError
						+"Msg="+
						sqlex.getMessage()
						+ ", Error code="
						+ sqlex.getErrorCode()
						+ ", State="
						+ sqlex.getSQLState()
						+ "\r\n";
				bError = true;
			}
		psPr2 = null;
		if (bError == true)
			throw new SQLException(strError);
		if (closeConnections() == false)
			throw new SQLException(strError);
	}

	/**
	 * Exactly one argument block is required, otherwise code 6; the statement uses the caller's
	 * cursor type, read-only, with no row limit.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Check number of querys to build vs number of arguments to process
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");
		if (openConnections() == false)
			throw new SQLException(strError);
		psPr2 = conndbcencom.prepareStatement("SELECT ORDEN,CODIGO, DESCRIPCION FROM CENBDT_V_PR2 ORDER BY ORDEN",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPr2.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcencom == null)
					conndbcencom =
						refPool.getConnection(
							"dbcencom",
							"CENCMB_INIT_PERIOD_PAY_COMP_PTES_PEN_BILL");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Frees a pooled connection and nulls the field even when the release throws, returning false
	 * with the message in strError.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection(
						"dbcencom",
						"CENCMB_INIT_PERIOD_PAY_COMP_PTES_PEN_BILL",
						conndbcencom);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * The single block must be empty because the query has no parameters (code 1); vResultSet is
	 * replaced only after the query ran, with SQL errors as code -1 and other exceptions as -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_PR2_QUERY");
			vResultSetQuery.add(1, psPr2.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(
				-1L,
				sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(
				-2L,
				ex.toString());
		}
	}
}
