/*
 * Runs three read-only queries for one fund project on the "dbcenemi" connection: its daily deal
 * rows for deals whose commodity differs from a given one, its cost records, and its daily deal
 * rows for deals whose commodity equals that one. Arguments come from init or the argument-taking
 * execute. Each execute closes the previous statements, prepares all three with the requested
 * result set type, then binds and runs them. The name/ResultSet pairs it stores are handed out by
 * getResultSet and getResults. A connection supplied through setConnection replaces the pool and
 * is never handed back to it.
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

public class CENEMI_PROJECT_DATA_METHOD implements IExecutorMethod
{
	/**
	 * Error text built by closeStatements, openConnections and closeConnections; each resets it to
	 * empty before appending, and it becomes the message of the SQLException thrown on failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections skip
	 * the pool from then on.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	/**
	 * Statements ps0, ps1 and ps2 serve the delivery, cost and prevision queries, in the same
	 * order as the argument blocks and the entries of vResultSet.
	 */
	private PreparedStatement ps0 = null;

	private PreparedStatement ps1 = null;

	private PreparedStatement ps2 = null;

	private Pool refPool = Pool.getInstance();

	//CONNECTION
	private Connection conndbcenemi = null;

	/**
	 * Only the method name, the upper-cased language and the argument vector are kept; user,
	 * profile and country are ignored. A null language throws NullPointerException here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored, leaving pool mode in effect.
		if (conn != null)
		{
			// Frees any pooled connection before adopting the caller's; this must run while
			// bSetConnection is still false, or closeConnections would skip the pool.
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, three in all, in query order.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute; before that vResultSet is null and this throws
	 * NullPointerException. Each entry is a two-element vector of name and ResultSet, so index 1
	 * is the result set; an unknown name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENEMI_PROJECT_DATA_DELIVERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if (strQueryName.equals("CENEMI_PROJECT_DATA_COST"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if (strQueryName.equals("CENEMI_PROJECT_DATA_PREVISION"))
		{
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments from init or an earlier execute. Closing the previous statements also
	 * closes their result sets and returns a pooled connection, which prepare then takes again;
	 * SQL errors become GcqsQuerySystemException with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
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
	 * Each statement is closed in its own try so one failure does not stop the others, and each
	 * field is nulled either way. Any failure is reported as one SQLException carrying the
	 * collected messages.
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

		try
		{
			if (ps1 != null)
			{
				ps1.close();
			}
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try
		{
			if (ps2 != null)
			{
				ps2.close();
			}
		}
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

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
		// Exactly three argument blocks are required, one per query, or this fails with code 6
		// before any connection is taken.
		if (vArguments.size() != 3)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		// Query 0 joins the project to its trading deals and their daily deal rows for one project
		// id, dropping deals whose commodity equals the second parameter; the single placeholder
		// inside NOT IN takes one value.
		String sQueryToken0 = "SELECT   " + 
			"	DD.ID_TRADING_DEAL,   " + 
			"	DD.ID_TRADING_DAILY_DEAL,   " + 
			"	PR.ID_FUND_PROJECT_PARENT AS ID_FUND_PADRE,   " + 
			"	PR.ID_FUND_PROJECT AS ID_FUND,   " + 
			"	PR.DESCRIPTION,   " + 
			"	TD.ID_COMMODITY,   " +
			"	TD.TRADE_DATE,   " + 
			"	TD.APPL_DATE_FROM,   " + 
			"	DD.REAL_QUANTITY,   " + 
			"	DD.PRICE,   " +
			" " + 
			"DD.PRICE_DETERIORATED,  " +
			" " + 
			"	DD.AMOUNT,   " + 
			"	DD.DES_COMMENT,   " + 
			"	TD.OPTIMIST_LOCK AS OPT_LOCK_DEAL,   " + 
			"	DD.OPTIMIST_LOCK AS OPT_LOCK_DAILY_DEAL,   " + 
			"	TD.APPL_CONT_FROM,   " +
			"	TD.DETERIOR_DATE AS DETERIOR_DATE,   " + 
			"	TD.ID_DEAL_TYPE AS ID_DEAL_TYPE   " + 
			"FROM   " + 
			"	CENEMI_FUNDS_PROJECTS PR,   " +
			"	CENEMI_TRADING_DEAL TD,   " +
			"	CENEMI_TRADING_DAILY_DEAL DD   " + 
			"WHERE   " + 
			"	PR.ID_FUND_PROJECT = ?   " +
			"	AND PR.ID_FUND_PROJECT = TD.ID_PROJECT   " + 
			"	AND TD.ID_TRADING_DEAL = DD.ID_TRADING_DEAL   " + 
			"	AND (TD.ID_COMMODITY NOT IN (? ))";
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		// nBrowseMode becomes the JDBC result set type, e.g. TYPE_FORWARD_ONLY from the plain
		// execute; setMaxRows(0) means no row limit.
		ps0 = conndbcenemi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

		// Query 1 lists one project's cost records with its description and takes only the project
		// id.
		String sQueryToken1 = "SELECT   " + 
			"	 PC.ID_COST,    " + 
			"	 PC.ID_FUND_PROJECT AS ID_FUND,   " + 
			"	 FP.DESCRIPTION,   " + 
			"	 PC.DATE_FROM_IMPUTATION,   " + 
			"	 PC.DATE_TO_IMPUTATION,   " + 
			"	 PC.COST_GENERAL_GEST,   " + 
			"	 PC.COST_GUARANTEE,   " + 
			"	 PC.COST_INTERMEDIATION,   " + 
			"	 PC.COST_PROCESSING,   " + 
			"	 PC.COST_EMI_RIGHTS,   " + 
			"	 PC.COST_SEVERAL,   " + 
			"	 PC.DES_COMMENT,   " + 
			"	 PC.OPTIMIST_LOCK   " + 
			"FROM   " + 
			"	 CENEMI_FUNDS_PROJECTS_COSTS PC,   " + 
			"	 CENEMI_FUNDS_PROJECTS FP   " + 
			"WHERE   " + 
			"	 PC.ID_FUND_PROJECT = FP.ID_FUND_PROJECT   " + 
			"	 AND PC.ID_FUND_PROJECT = ?";
		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
		ps1 = conndbcenemi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Query 2 uses the joins of query 0 but keeps only deals whose commodity equals the second
		// parameter, returning fewer columns plus COD_PERIOD.
		String sQueryToken2 = "SELECT   " + 
			"	DD.ID_TRADING_DEAL,   " + 
			"	DD.ID_TRADING_DAILY_DEAL,   " + 
			"	PR.ID_FUND_PROJECT_PARENT AS ID_FUND_PADRE,   " + 
			"	PR.ID_FUND_PROJECT AS ID_FUND,   " + 
			"	PR.DESCRIPTION,   " + 
			"	TD.APPL_DATE_FROM,   " + 
			"	DD.REAL_QUANTITY,   " + 
			"	DD.PRICE,   " + 
			"	TD.COD_PERIOD,   " + 
			"	DD.DES_COMMENT,   " + 
			"	TD.OPTIMIST_LOCK AS OPT_LOCK_DEAL,   " + 
			"	DD.OPTIMIST_LOCK AS OPT_LOCK_DAILY_DEAL,   " + 
			"	TD.APPL_CONT_FROM   " + 
			"FROM   " + 
			"	CENEMI_FUNDS_PROJECTS PR,   " + 
			"	CENEMI_TRADING_DEAL TD,   " + 
			"	CENEMI_TRADING_DAILY_DEAL DD   " + 
			"WHERE   " + 
			"	PR.ID_FUND_PROJECT = ?   " + 
			"	AND PR.ID_FUND_PROJECT = TD.ID_PROJECT   " + 
			"	AND TD.ID_TRADING_DEAL = DD.ID_TRADING_DEAL   " +
			"	AND TD.ID_COMMODITY IN (? )";
		sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
		ps2 = conndbcenemi.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

	}

	/**
	 * Replaces every occurrence left to right without overlap; e.g. "aXbX" with "X" and "Y" gives
	 * "aYbY".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
		String aNewPattern)
	{
		// An empty pattern would match at startIdx on every pass without advancing, so the input
		// is returned at once.
		if (aOldPattern.equals(""))
		{
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while  ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * In pool mode a connection is taken only when none is held, so repeated calls reuse it;
	 * failure is reported as false with the message in strError rather than thrown.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			// open database connections
			try
			{
				if (conndbcenemi == null) { conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_PROJECT_DATA_METHOD");}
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
				if (conndbcenemi != null) { refPool.freeConnection("dbcenemi","CENEMI_PROJECT_DATA_METHOD", conndbcenemi); }
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled even when freeing failed, so the next openConnections asks the pool for a
			// fresh connection.
			conndbcenemi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results go into a local vector and reach vResultSet only after all three queries
			// run, so a failure midway publishes no partial list.
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector)vArguments.get(0); //QUERY 0: CENEMI_PROJECT_DATA_DELIVERY

			// Block 0 holds two strings, project id then commodity; block 1 holds just the project
			// id; block 2 has the shape of block 0. Wrong sizes raise code 1.
			if (vQueryArgument.size() != 2)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps0.setString(1, (String)vQueryArgument.get(0));
			ps0.setString(2, (String)vQueryArgument.get(1));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_PROJECT_DATA_DELIVERY");
			vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(1); //QUERY 1: CENEMI_PROJECT_DATA_COST

			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps1.setString(1, (String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_PROJECT_DATA_COST");
			vResultSetQuery.add(1, ps1.executeQuery());

			vResultSetAux.add(1, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(2); //QUERY 2: CENEMI_PROJECT_DATA_PREVISION

			if (vQueryArgument.size() != 2)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			ps2.setString(1, (String)vQueryArgument.get(0));
			ps2.setString(2, (String)vQueryArgument.get(1));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENEMI_PROJECT_DATA_PREVISION");
			vResultSetQuery.add(1, ps2.executeQuery());

			vResultSetAux.add(2, vResultSetQuery);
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
