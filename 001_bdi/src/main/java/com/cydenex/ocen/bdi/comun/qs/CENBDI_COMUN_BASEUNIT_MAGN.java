/*
 * Looks up COD_UNIDAD_BASE in CENBDT_MAGNITUD for one COD_MAGNITUD value and exposes the open
 * ResultSet through IExecutorMethod. Arguments arrive through init or the three-argument execute.
 * Each execute checks the argument shape, obtains a connection (from the pool unless setConnection
 * supplied one), prepares the statement, binds the number and stores the result. getResultSet or
 * getResults then read it, and closeStatements releases the statement and any pooled connection.
 * State lives in instance fields, so calls on one instance must not overlap.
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

public class CENBDI_COMUN_BASEUNIT_MAGN implements IExecutorMethod
{
	////////////////////////////////////////////////////////////////////////
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Set once an outside connection is given. After that the pool is neither asked for nor given
	 * back a connection by this instance.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	////////////////////////////////////////////////////////////////////////
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	////////////////////////////////////////////////////////////////////////
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Close connections actually open
			closeConnections();
			// Set the new connections, and indicate that connections are given from the external
			conndbcenbdi = conn;
			// Any pooled connection was freed just above, before the field is overwritten. A null
			// conn skips all of this.
			bSetConnection = true;
		}
	}

	////////////////////////////////////////////////////////////////////////
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// A single 0 for the single query, matching the unlimited setMaxRows(0) used in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	////////////////////////////////////////////////////////////////////////
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Requires an earlier successful execute; until then vResultSet is null and the call fails
		// with NullPointerException. Any other name gets code 13.
		if (strQueryName.equals("CENBDI_COMUN_BASEUNIT_MAGN"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	////////////////////////////////////////////////////////////////////////
	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults to a forward-only ResultSet.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	////////////////////////////////////////////////////////////////////////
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	////////////////////////////////////////////////////////////////////////
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	////////////////////////////////////////////////////////////////////////
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement, its ResultSet and any pooled connection before the
			// new arguments are prepared.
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

	////////////////////////////////////////////////////////////////////////
	public Vector getResults()
	{
		return vResultSet;
	}

	////////////////////////////////////////////////////////////////////////
	public void closeStatements() throws SQLException
	{

		strError = new String();
		boolean bError = false;

		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared regardless of whether close succeeded, so prepare always builds a new statement.
		ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	////////////////////////////////////////////////////////////////////////
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//////////////////////////////////////////////////////////////
		//
		// Check parameters
		//
		//////////////////////////////////////////////////////////////

		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		//////////////////////////////////////////////////////////////

		if (!openConnections())
			throw new SQLException(strError);

		//////////////////////////////////////////////////////////////
		// 
		// Query  
		// 
		//////////////////////////////////////////////////////////////
		String strQuery_;
		// Selects the base unit code of the magnitude whose COD_MAGNITUD equals the single bound
		// parameter.
		strQuery_ = "SELECT COD_UNIDAD_BASE AS COD_UNIDAD_BASE         FROM    CENBDT_MAGNITUD      WHERE COD_MAGNITUD = COD_MAGNITUD AND                   COD_MAGNITUD= ?";
		ps0 = conndbcenbdi.prepareStatement(strQuery_, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	////////////////////////////////////////////////////////////////////////
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// Only fetched when none is held, so calling execute(int) repeatedly keeps the
				// same pooled connection.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_BASEUNIT_MAGN");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	////////////////////////////////////////////////////////////////////////
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{

				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_BASEUNIT_MAGN", conndbcenbdi);

			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			// Cleared even after a failed freeConnection, so the instance never hands the same
			// connection back twice.
			conndbcenbdi = null;

		}


		return bOk;
	}

	////////////////////////////////////////////////////////////////////////
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1); //Array de ResultSet

			Vector vQueryArgument;
			Vector vResultSetQuery;

			// Exactly one argument block is guaranteed by the size check in prepare.
			vQueryArgument = (Vector) vArguments.get(0);

			//////////////////////////////////////////////////////////////
			// 
			// ps0 
			// 
			//////////////////////////////////////////////////////////////
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The String is parsed as a Double and cut to a long, so "7.0" binds 7 and "7.8" also
			// binds 7. A non-number or null raises an exception that ends up as code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_COMUN_BASEUNIT_MAGN");
			// The open ResultSet is stored as element 1 after the query name, which is the layout
			// getResultSet reads.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			//////////////////////////////////////////////////////////////
			// 
			// vResultSet
			// 
			//////////////////////////////////////////////////////////////
			vResultSet = vResultSetAux;

			//////////////////////////////////////////////////////////////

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
		catch (Exception ex)
		{
			// Non-SQL failures, such as a cast error on the argument, map to code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
