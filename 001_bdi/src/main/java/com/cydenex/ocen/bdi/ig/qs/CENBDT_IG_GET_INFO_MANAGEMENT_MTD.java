/*
 * Fetches one info management entry by its id, including periodicity, period mask and transposed
 * flag, and exposes the single ResultSet under one query name. init stores the method name and
 * argument blocks, setConnection may supply a connection, and an execute call runs prepare and
 * then executeQuerys, leaving a name-and-ResultSet pair in vResultSet for getResultSet and
 * getResults. closeStatements closes the statement and returns a pooled connection to the pool.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *
 *
 *    Class for the Info. mngt. main methods.
 *
 *
 *
 */

public class CENBDT_IG_GET_INFO_MANAGEMENT_MTD implements IExecutorMethod
{
	// Attributes
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	/**
	 * Holds one two-element Vector of query name then ResultSet, replaced only after the query
	 * runs.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller supplied the connection; after that the pool is no longer used for
	 * opening or freeing it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

 	public CENBDT_IG_GET_INFO_MANAGEMENT_MTD()
	{
	}

	/**
	 * 
	 * 
	 * @param  strMethod a String
	 * @param  vArgumentValues a Vector
	 * @param  lUserId a long
	 * @param  strUserName a String
	 * @param  lProfileId a long
	 * @param  strLanguage a String
	 * @param  strCountry a String
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
              String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Only the method name and argument blocks are kept; the language is not used because the
		// query has no language-dependent text.
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * 
	 * 
	 * @param  conn a Connection
	 */
	public void setConnection(java.sql.Connection  conn)
	{
		// A null connection is ignored; otherwise a connection still held from the pool is
		// returned before the supplied one is adopted.
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * 
	 * 
	 * @return a Vector
	 */
	public Vector getMaxNumberOfRecords()
	{
		// One zero for the single query.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * 
	 * 
	 * @param  strQueryName a String
	 * @return a ResultSet
	 * @exception NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this name matches, and the rows come from slot 1 of the first pair, so execute must
		// have succeeded first; other names raise NameNotFoundException with code 13.
		if (strQueryName.equals("CENBDT_IG_GET_INFO_MANAGEMENT"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * 
	 * 
	 * @return a boolean
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * 
	 * 
	 * @param nBrowseMode an int
	 * @return a boolean
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// This path skips closeStatements, so openConnections reuses a connection still held
			// and prepare replaces the statement field with a new statement.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL errors are wrapped with code -1, while a GcqsQuerySystemException passes through
			// unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * 
	 * 
	 * @param  strMethod a String
	 * @param  vArgumentsParam a Vector
	 * @return a boolean
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * 
	 * 
	 * @param  strMethod a String
	 * @param  vArgumentsParam a Vector
	 * @param  nBrowseMode an int
	 * @return a boolean
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing happens before the new arguments are stored, so a close failure leaves the
			// earlier ones in place.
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

	/**
	 * 
	 * 
	 * @return a Vector
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * 
	 * 
	 * @exception SQLException
	 */
	public void closeStatements() throws SQLException
	{
		// Reset so that only this call's messages are reported.
		strError = new String();
		boolean bError = false;
		try
		{
			if(statement != null)
				statement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		statement = null;
		if (!bError)
		{
			// The connection is released only when the statement closed cleanly; otherwise the
			// statement's error message is thrown.
			if (this.closeConnections())
				return;
		}
		throw new SQLException(strError);
	}

	/**
	 * 
	 * 
	 * @param nBrowseMode an int
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		String sQueryToken0 = "";

		// Exactly one argument block is required; any other count fails with code 6 before a
		// connection is taken.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}

		// A pool failure surfaces as an SQLException carrying the pool's message.
		if (!(openConnections() ))
		{
			throw new SQLException(strError);
		}

		// Selects the single entry whose id is bound in executeQuerys.
		sQueryToken0 = 
			"SELECT" + 
			"   ID_INFO_MANAGEMENT," + 
			"   ID_CRITERIA_TYPE_ROW," + 
			"   ID_CRITERIA_TYPE_COL," + 
			"   ID_TYPE_INFO_MANAGE," + 
			"   ID_MANAGE_CRITERIA," + 
			"   DESCRIPTION," + 
			"   COD_INFO_TYPE," + 
			"   ACTIVE," + 
			"   LABEL_DESC_ROW," + 
			"   LABEL_DESC_COL," + 
			"   COD_PERIODICITY," + 
			"   STR_MASK_PERIOD," + 
			"   TRANSPOSED" + 
			"  FROM" + 
			"   CENBDT_INFO_MANAGEMENT" + 
			"  WHERE" + 
			"   ID_INFO_MANAGEMENT = ?";
		    
		statement = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// Zero is the JDBC value for no row limit.
		statement.setMaxRows(0);
	} 

	/**
	 * 
	 * 
	 * @return a boolean
	 */
  private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// With a supplied connection nothing is opened and the result is true; otherwise a pooled
		// connection is taken only when none is held.
		if (!bSetConnection)
		{
			try
			{
						if (conndbcenbdi == null)
							conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_GET_INFO_MANAGEMENT_MTD");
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
	 * 
	 * 
	 * @return a boolean
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// A supplied connection is never freed here, and a pooled one is cleared even when freeing
		// fails, so the next open asks the pool again.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
						refPool.freeConnection("dbcenbdi", "CENBDT_IG_GET_INFO_MANAGEMENT_MTD", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * 
	 * 
	 * @return a boolean
	 * @exception GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try 
		{
			Vector vResultSetAux = new Vector(1);

			//////////////////
			// First query
			//////////////////
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly one value, the entry id; otherwise code 1.
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The String passes through Double, so "7" binds 7, "7.5" binds 7 after truncation,
			// and a non-numeric value fails with code -2.
			statement.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDT_IG_GET_INFO_MANAGEMENT");
			vResultSetQuery.add(1,statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned only after the query ran, so a failure keeps the previous results.
			vResultSet = vResultSetAux;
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
			// Number parsing errors and wrong element types are wrapped with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
} // class
