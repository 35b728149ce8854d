/*
 * Runs one fixed, read-only query that lists the elements of one inventory, giving each element's
 * sequence id, functional code and functional name, through the generic executor interface.
 * prepare checks for a single argument block, gets the connection and compiles the statement.
 * executeQuerys binds the inventory id and keeps the open result set under the query's name in
 * vResultSet. Connections come from the pool unless setConnection supplied one.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EM_BDI_VERIFY_ITEM_UNI implements IExecutorMethod
	{


	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Set only by setConnection with a non-null connection and never cleared, so afterwards the
	 * pool is bypassed for this instance's whole life.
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
			// Runs before the flag flips so a connection previously taken from the pool is handed
			// back rather than overwritten.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
			}
		}

	public java.util.Vector getMaxNumberOfRecords()
		{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0) );
		return vMaxNumberOfRecords;
		}

	//-- Result block 0 holds the query name and its result set
	public java.sql.ResultSet getResultSet(String strQueryName)
				throws isf.domain.gcqs.NameNotFoundException
		{
		// Must follow a successful execute; before that vResultSet is null. The name checked here
		// is the one stored by executeQuerys.
		if (strQueryName.equals("CENBDI_EM_BDI_VERIFY_ITEM_UNI_QUERY")){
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
			// Statement and pooled connection from any earlier run are released before
			// strMethodName and vArguments are replaced.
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
		// The argument vector holds one block per query, and there is one query here.
		if (vArguments.size()!=1)
			throw new isf.util.GcqsQuerySystemException(
			6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new java.sql.SQLException(strError);

		// The single placeholder is ID_SECUENCIAL_INVENTARIO, the same key column the inventory
		// lookup in the companion executor returns.
		ps0 = conndbcenbdi.prepareStatement("SELECT " +
"  ID_SECUENCIAL_ELEMENTOS , " +
"  COD_FUNCIONAL , " +
"  NOM_FUNCIONAL " +
"  FROM " +
"  CENBDE_V_ELEMENTOS " +
"  WHERE " +
"  ID_SECUENCIAL_INVENTARIO = ?",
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
				// Only asks the pool when no connection is held, and any failure is reported as
				// false with the message in strError instead of thrown.
				if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EM_BDI_VERIFY_ITEM_UNI");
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
				if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi", "CENBDI_EM_BDI_VERIFY_ITEM_UNI", conndbcenbdi);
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
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The block must hold exactly one value, for example ["42"], which binds
			// ID_SECUENCIAL_INVENTARIO = '42'; it is bound with setString, so the id travels as
			// text.
			if (vQueryArgument.size()!=1)
				throw new isf.util.GcqsQuerySystemException(
				1L, "Invalid number of arguments");

			ps0.setString(1, (String)vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENBDI_EM_BDI_VERIFY_ITEM_UNI_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned last, so an exception from executeQuery leaves the earlier results
			// untouched.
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
