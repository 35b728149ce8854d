/*
 * Runs one read-only query on the "dbcenemi" connection listing the distinct properties linked,
 * through info management records, to a sort criterion and an info management type, each filter
 * given as a numeric string. Arguments arrive through init or the argument-taking execute. prepare
 * opens the connection and statement, and executeQuerys binds and runs it. The name/ResultSet pair
 * it stores is read by getResultSet. Connections come from the pool unless setConnection supplies
 * one, which is then never handed to the pool.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_PROPERTIES_INFO_MANAGE_MTD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();

	//CONNECTION
	private Connection conndbcenemi = null;

	/**
	 * Keeps only the method name and the argument vector; language and user details are ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees any pooled connection before switching to the caller's; this must run while
			// bSetConnection is still false.
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * A single zero, matching the single query.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute, since vResultSet is null before; index 1 of the
	 * stored pair is the result set, and unknown names raise code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENEMI_PROPERTIES_INFO_MANAGE_QRY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
			// Closing first releases the previous statement, its result set and any pooled
			// connection before the new arguments are used.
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
	 * A close failure is collected into strError and thrown as SQLException; the field is nulled
	 * either way.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
			{
				ps0.close();
			}
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		if ((!bError) && (closeConnections()))
		{
			//all sentences closed Ok
			return;
		}
		else
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, or this fails with code 6 before a connection is
		// taken.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// The joins run sort criterion to info management to its property links to properties;
		// DISTINCT collapses a property reached through several info management records.
		String sQueryToken0 = "SELECT DISTINCT   " + 
			"	 CENEMI_PROPERTIES.ID_PROPERTY,   " + 
			"	 CENEMI_PROPERTIES.DESCRIPTION,   " + 
			"	 CENEMI_PROPERTIES.IS_VALUE_STRING,   " + 
			"	 CENEMI_PROPERTIES.IS_VALUE_NUMBER,   " + 
			"	 CENEMI_PROPERTIES.IS_VALUE_DATE,   " + 
			"	 CENEMI_PROPERTIES.IS_VALUE_BOOLEAN   " + 
			"FROM   " + 
			"	 CENEMI_PROPERTIES,   " + 
			"	 CENEMI_INFO_MANAGE_PROP,   " + 
			"	 CENEMI_INFO_MANAGEMENT,   " + 
			"	 CENEMI_SORT_CRITERIA   " + 
			"WHERE   " + 
			"	 CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA = NVL(? ,CENEMI_SORT_CRITERIA.ID_SORT_CRITERIA) AND   " + 
			"	 CENEMI_INFO_MANAGEMENT.ID_MANAGE_CRITERIA = CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA AND   " + 
			"	 CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = NVL (? , CENEMI_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE) AND   " + 
			"	 CENEMI_INFO_MANAGE_PROP.ID_INFO_MANAGEMENT = CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   " + 
			"	 CENEMI_PROPERTIES.ID_PROPERTY = CENEMI_INFO_MANAGE_PROP.ID_PROPERTY";
		// nBrowseMode becomes the result set type; setMaxRows(0) means no row limit.
		ps0 = conndbcenemi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			// open database connections
			try
			{
				// In pool mode a connection is taken only when none is held; failure returns false
				// with the message in strError.
				if (conndbcenemi == null) { conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_PROPERTIES_INFO_MANAGE_MTD");}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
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
			// free database connections
			try
			{
				if (conndbcenemi != null) { refPool.freeConnection("dbcenemi","CENEMI_PROPERTIES_INFO_MANAGE_MTD", conndbcenemi); }
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing failed, so the next open asks the pool again.
			conndbcenemi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector)vArguments.get(0); //QUERY 0: CENEMI_PROPERTIES_INFO_MANAGE_QRY

			// The block must hold two strings: sort criterion id, then info management type id.
			if (vQueryArgument.size() != 2)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// Each string is parsed as a double and truncated toward zero, so "12" and "12.9" both
			// bind 12; a non-numeric or null value throws and surfaces as code -2 through the
			// final catch.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_PROPERTIES_INFO_MANAGE_QRY");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			// Published only after the query has run, so a failure leaves no partial list here.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.lang.Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
