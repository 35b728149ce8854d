/*
 * Runs one fixed, read-only SQL query that finds the inventories holding a given item for a given
 * company, behind the generic executor interface. Arguments come from init or the three-argument
 * execute. prepare gets a connection and compiles the statement, then executeQuerys binds the
 * block's two strings and stores the open result set under the query's name. bSetConnection
 * decides whether the connection comes from the shared pool or from setConnection, and only a
 * pooled one is released by closeConnections.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EM_BDI_VERIFY_ITEM implements IExecutorMethod
	{


	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections stop
	 * touching the pool and never null it.
	 */
	private boolean bSetConnection =  false;
	private java.sql.PreparedStatement ps0 = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenbdi = null;

	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,    String strCountry)
		{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		}

	public void setConnection(java.sql.Connection conn)
		{
		if (conn!=null)
			{
			// Releases any pooled connection while bSetConnection is still false, so switching to
			// the caller's connection doesn't leave the pooled one held.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
			}
		}

	public java.util.Vector getMaxNumberOfRecords()
		{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		// One entry for the single query; the 0 matches setMaxRows(0) in prepare, which under JDBC
		// means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0) );
		return vMaxNumberOfRecords;
		}

	//-- Result block 0 holds the query name and its result set
	public java.sql.ResultSet getResultSet(String strQueryName)
				throws isf.domain.gcqs.NameNotFoundException
		{
		// Only valid after a successful execute, because vResultSet stays null until executeQuerys
		// assigns it; any other name raises error 13.
		if (strQueryName.equals("CENBDI_EM_BDI_VERIFY_ITEM_QUERY")){
			return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		}
		throw new isf.domain.gcqs.NameNotFoundException(
		13L, strQueryName);
		}


	public boolean execute()
			throws isf.util.GcqsQuerySystemException
		{
		return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
		}


	public boolean execute(int nBrowseMode)
			throws isf.util.GcqsQuerySystemException
		{
		try
			{
			prepare(nBrowseMode);
			return executeQuerys();
			}
		catch(isf.util.GcqsQuerySystemException ex)
			{
			throw ex;
			}
		catch(java.sql.SQLException ex)
			{
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
			}
		}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
			throws isf.util.GcqsQuerySystemException
		{
		return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
		}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
			throws isf.util.GcqsQuerySystemException
		{
		try
			{
			// Closes the previous statement, and its result set with it, and returns a pooled
			// connection before the new arguments are prepared; prepare then fetches a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
			}
		catch(isf.util.GcqsQuerySystemException ex)
			{
			throw ex;
			}
		catch(java.sql.SQLException ex)
			{
			throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
			}
		}

	public java.util.Vector getResults()
		{
		return vResultSet;
		}

	public void closeStatements() throws java.sql.SQLException
		{
		strError = new String();
		boolean bError = false;

		try
			{
			// Closing the statement also closes the result set held in vResultSet, so callers must
			// finish reading before this point.
			if (ps0!=null) ps0.close();
			}
		catch(java.sql.SQLException sqlex)
			{
			strError = strError+
			"Msg="+sqlex.getMessage()+", "+
			"Error code="+sqlex.getErrorCode()+", "+
			"State="+sqlex.getSQLState()+
			"\r\n";
			bError = true;
			}

		ps0 = null;

		if (bError||!closeConnections())
			throw new java.sql.SQLException(strError);
		}

	private void prepare(int nBrowseMode)
			throws java.sql.SQLException, isf.util.GcqsQuerySystemException
		{
		// One argument block per query; this executor has exactly one query, so anything else is
		// error 6.
		if (vArguments.size()!=1)
			throw new isf.util.GcqsQuerySystemException(
			6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new java.sql.SQLException(strError);

		// The join keeps inventories that contain an element whose ITEM_F equals the first
		// parameter, filtered to the company given as the second.
		ps0 = conndbcenbdi.prepareStatement("SELECT " +
"  CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
"  CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
"  FROM " +
"  CENBDE_V_INVENTARIO , " +
"  CENBDE_V_ELEMENTOS " +
"  WHERE " +
"  CENBDE_V_ELEMENTOS.ITEM_F = ? AND " +
"  CENBDE_V_INVENTARIO.ID_SECUENCIAL_EMPRESA = ? AND " +
"  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO",
			nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		}

	private boolean openConnections()
		{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
			{
			try
				{
				// Reuses a connection already held, so repeated prepare calls take only one from
				// the pool.
				if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EM_BDI_VERIFY_ITEM");
				}
			catch(Exception excp)
				{
				strError = strError+
				"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
				}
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
				if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi", "CENBDI_EM_BDI_VERIFY_ITEM", conndbcenbdi);
				}
			catch(Exception excp)
				{
				strError = strError+
				"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
				}

			conndbcenbdi = null;
			}

		return bOk;
		}

	private boolean executeQuerys()
			throws isf.util.GcqsQuerySystemException
		{
		try
			{
			// The result is built in locals and only replaces vResultSet after executeQuery
			// succeeds, so a failed run leaves the previous results in place.
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Example: block ["A1", "7"] binds ITEM_F = 'A1' and ID_SECUENCIAL_EMPRESA = '7'; a
			// non-String entry makes the cast fail and is reported as error -2.
			if (vQueryArgument.size()!=2)
				throw new isf.util.GcqsQuerySystemException(
				1L, "Invalid number of arguments");

			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(1));
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENBDI_EM_BDI_VERIFY_ITEM_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
			}
		catch(SQLException sqlex)
			{
			throw new isf.util.GcqsQuerySystemException(
			-1L, sqlex.toString());
			}
		catch(isf.util.GcqsQuerySystemException ex)
			{
			throw ex;
			}
		catch(Exception ex)
			{
			throw new isf.util.GcqsQuerySystemException(
			-2L, ex.toString());
			}
		}

	}
