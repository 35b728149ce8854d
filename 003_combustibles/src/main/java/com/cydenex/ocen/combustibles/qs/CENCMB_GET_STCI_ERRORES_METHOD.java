/*
 * Lists error codes from the CENBDT_V_STCI_ERROR view, with each code's short and long
 * descriptions joined into one column. It uses the same sequence of init or execute, then prepare,
 * executeQuerys and closeStatements, as the other query executors in this package. No query
 * parameters are taken, but the argument block must still be present and empty. The ResultSet is
 * stored under CENCMB_GET_STCI_ERROR and stays open, with any pooled connection, until
 * closeStatements.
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

public class CENCMB_GET_STCI_ERRORES_METHOD implements IExecutorMethod
{
	private String strError			 = null;
	private String strMethodName     = null;

	private Vector vArguments        = null;
	private Vector vResultSet        = null;

	/**
	 * True once an outside connection is supplied; openConnections and closeConnections then leave
	 * it alone, so its owner must close it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 =null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			closeConnections();

			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// The lookup key is CENCMB_GET_STCI_ERROR, not the class name. Any other name raises code
		// 13, and a result exists only after a successful execute.
		if (strQueryName.equals("CENCMB_GET_STCI_ERROR") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException gcqsEx)
		{
			throw gcqsEx;
		}
		catch (SQLException e)
		{
			throw new GcqsQuerySystemException (-1, e.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Returns the earlier statement and pooled connection before the new arguments are
			// stored, so prepare opens a fresh connection.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException gcqsEx)
		{
			throw gcqsEx;
		}
		catch (SQLException e)
		{
			throw new GcqsQuerySystemException (-1, e.toString());
		}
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
			if (ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, matching the single query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// The second column joins the two descriptions with an asterisk, so short text A and long
		// text B arrive as 'A*B'.
		ps0 = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION || '*' || DESCRIPCION_LARGA FROM CENBDT_V_STCI_ERROR" , nBrowseMode , ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection)
			return bOk;

		try
		{
			if (conndbcencom == null)
				conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_GET_STCI_ERRORES_METHOD");
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection)
			return bOk;

		try
		{
			if (conndbcencom != null)
				refPool.freeConnection ("dbcencom", "CENCMB_GET_STCI_ERRORES_METHOD", conndbcencom);
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		// Cleared even when freeing failed, so the next open takes a new pooled connection.
		conndbcencom = null;
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The block must be empty. This check runs after prepare has already opened the
			// connection and statement, which stay open for closeStatements.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_STCI_ERROR");
    		vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException gcqsEx)
		{
			throw gcqsEx;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}
}
