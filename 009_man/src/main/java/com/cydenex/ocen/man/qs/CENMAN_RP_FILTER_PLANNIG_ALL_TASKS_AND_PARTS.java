/*
 * Runs two filtered report queries over the "dbcenman" database: one lists work-order tasks and
 * the other lists work-order parts that have no spare-part rows, both restricted to work orders
 * whose parent element passes the same revision, subtree, level, service, responsible and date
 * filters. A caller calls init (or passes method and arguments to execute), then execute, then
 * reads each ResultSet by query name through getResultSet, or reads both through getResults. Each
 * execute closes the previous statements and releases a pooled connection, prepares both
 * statements, binds 26 values to each from its own argument block and runs them in order. The
 * connection comes from the pool on each run unless setConnection supplied one, in which case the
 * pool is never used.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_AND_PARTS implements IExecutorMethod
{
	/**
	 * Holds driver or pool error text used as the SQLException message. closeStatements,
	 * openConnections and closeConnections each reset it to empty when they start.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must hold exactly two Vectors of 26 Strings each: index 0 feeds the task query and index 1
	 * feeds the part query.
	 */
	private Vector vArguments = null;
	/**
	 * Two entries, each a two-element Vector of [query name, ResultSet], task first and parts
	 * second. It is null until the first successful run.
	 */
	private Vector vResultSet = null;
	/**
	 * Becomes true once a caller-supplied connection is installed and never reverts. From then on
	 * openConnections and closeConnections skip the pool entirely.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement taskStatement = null;
	private PreparedStatement partStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	public CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_AND_PARTS()
	{}
	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale parameters
	 * are not stored.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	/**
	 * closeConnections runs while bSetConnection is still false, so a pooled connection held from
	 * an earlier run is returned before the caller's one replaces it. A null argument changes
	 * nothing.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}
	/**
	 * Returns a new two-element vector holding 0 and 0 on every call; nothing in this class reads
	 * or changes it.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * The name selects a fixed index in vResultSet, so the order built in executeQuerys must stay
	 * task then parts. Called before any successful execute, vResultSet is null and this throws
	 * NullPointerException. An unknown name throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		if (strQueryName.equals("CENMAN_RP_FILTER_PLANNIG_ALL_PARTS_QUERY"))
		{
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13, strQueryName);
		}
	}
	public boolean execute() throws GcqsQuerySystemException
	{
		// Defaults the statements to forward-only, read-only cursors.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also frees any pooled connection, so prepare always obtains a
			// connection anew for this run.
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
			// SQLExceptions from closeStatements or prepare are wrapped with code -1.
			// GcqsQuerySystemExceptions pass through with their own codes, such as 6 or 1.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Replaces the stored method name and arguments before preparing, so later calls to execute()
	 * without arguments reuse these values.
	 */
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	public Vector getResults()
	{
		return vResultSet;
	}
	/**
	 * Each statement is closed in its own try block, so a failure on the task statement still lets
	 * the part statement close. Both fields are nulled whether or not close succeeded. The method
	 * then releases a pooled connection and throws SQLException if either close or the release
	 * failed.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (taskStatement != null)
			{
				taskStatement.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		taskStatement = null;
		try
		{
			if (partStatement != null)
			{
				partStatement.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		partStatement = null;
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Checks only the block count here; each block's size of 26 is checked later, in
		// executeQuerys.
		if (vArguments.size() != 2)
		{
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		if (!openConnections())
		{
			throw new SQLException(strError);
		}
		// Each filter is paired with an "OR 0=?" flag parameter; passing 0 there disables that filter.
		taskStatement = conndbcenman.prepareStatement("SELECT " + 
		  "  CENMAN_EM_OT_TAREAS.ID_TAREA, " + 
		  "  CENMAN_EM_OT_TAREAS.ID_OT, " + 
		  "  CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS, " + 
		  "  CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS " + 
		  "  FROM " + 
		  "  CENMAN_EM_OT_TAREAS " + 
		  "  WHERE " + 
		  "  CENMAN_EM_OT_TAREAS.ID_OT IN ( " + 
		  "	SELECT " + 
		  "	CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
		  "	FROM " + 
		  "	CENMAN_EM_ORDEN_TRABAJO " + 
		  "	WHERE " + 
		  "	 ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " + 
		  "	 SELECT " + 
		  "	 CENMAN_RP_ELEMENTOS.ID_ELEMENTO " + 
		  "	 FROM " + 
		  "	 CENMAN_RP_ELEMENTOS " + 
		  "	 WHERE " + 
		  "	 ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " + 
		  "	 	FROM CENMAN_RP_ELEMENTOS " + 
		  "			START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " + 
		  "			CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) OR 0=? ) AND " + 
		  "	 ( ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR CENMAN_RP_ELEMENTOS.ID_NIVEL=? +1 ) OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? ) ) ) ) " + 
		  "", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A max-rows value of 0 means the JDBC driver applies no row limit.
		taskStatement.setMaxRows(0);
		// Uses the same element filter and placeholder order as the task query. It also drops any
		// part that has a row in CENMAN_EM_PARTE_REPUESTOS, and returns FEC_EJECUCION twice under
		// start and end aliases so the result has the same column shape as the task query.
		partStatement = conndbcenman.prepareStatement("SELECT " + 
		  "  CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE, " + 
		  "  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT, " + 
		  "  CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_INICIAL, " + 
		  "  CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_FINAL " + 
		  "  FROM " + 
		  "  CENMAN_EM_OT_PARTE_TRABAJO " + 
		  "  WHERE " + 
		  "  ( NOT EXISTS ( SELECT CENMAN_EM_PARTE_REPUESTOS.ID_PARTE " + 
		  "	FROM CENMAN_EM_PARTE_REPUESTOS " + 
		  "	WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE=CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) AND " + 
		  "  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT IN ( " + 
		  "	SELECT " + 
		  "	CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
		  "	FROM " + 
		  "	CENMAN_EM_ORDEN_TRABAJO " + 
		  "	WHERE " + 
		  "	 ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " + 
		  "	 SELECT " + 
		  "	 CENMAN_RP_ELEMENTOS.ID_ELEMENTO " + 
		  "	 FROM " + 
		  "	 CENMAN_RP_ELEMENTOS " + 
		  "	 WHERE " + 
		  "	 ( CENMAN_RP_ELEMENTOS.ID_REVISION=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO " + 
		  "	 	FROM CENMAN_RP_ELEMENTOS " + 
		  "			START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? " + 
		  "			CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) OR 0=? ) AND " + 
		  "	 ( ( CENMAN_RP_ELEMENTOS.ID_NIVEL=? OR CENMAN_RP_ELEMENTOS.ID_NIVEL=? +1 ) OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO>=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO<=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL>=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL<=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO>=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO<=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL>=? OR 0=? ) AND " + 
		  "	 ( CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL<=? OR 0=? ) ) ) ) " + 
		  "", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		partStatement.setMaxRows(0);
	}
	/**
	 * Does nothing when a caller connection is set, and reuses a pooled connection that is already
	 * held. On a pool failure it returns false with the message in strError, and prepare turns
	 * that into a SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_AND_PARTS");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * The field is nulled even if freeing fails, so a failed release is not retried on the next
	 * call.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman", "CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_AND_PARTS", conndbcenman);    
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are collected locally and stored in vResultSet only after both queries
			// succeed, so a failure leaves vResultSet at its previous value.
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 26)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Placeholder map: 1 revision; 2 root element and 3 its flag (the element plus all
			// descendants through ID_PADRE_REV); 4 and 5 level and 6 its flag; 7 service code and
			// 8 its flag; 9 responsible and 10 its flag. After that come 11 to 26 as date and flag
			// pairs: planned start >= and <=, planned end >= and <=, real start >= and <=, and
			// real end >= and <=. Example: with "3" at positions 4 and 5 and "1" at position 6,
			// only levels 3 and 4 pass; with "0" at position 6, any level passes.
			taskStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			// Numeric strings are parsed as Double and then truncated, so "12.9" binds as 12. A
			// non-numeric or null entry throws, and the generic catch reports it with code -2.
			taskStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			taskStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			taskStatement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			taskStatement.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			taskStatement.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			// The service code is the only filter value bound as text, without any conversion.
			taskStatement.setString(7, (String)vQueryArgument.get(6));
			taskStatement.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
			taskStatement.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
			taskStatement.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
			// Date strings go through DateConverse and then become java.sql.Date, keeping only the
			// millisecond time. Every date must still parse even when its flag disables that
			// filter, because it is always bound.
			taskStatement.setDate(11, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(10)).getTime()));
			taskStatement.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
			taskStatement.setDate(13, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(12)).getTime()));
			taskStatement.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());
			taskStatement.setDate(15, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));
			taskStatement.setLong(16, new Double((String)vQueryArgument.get(15)).longValue());
			taskStatement.setDate(17, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime()));
			taskStatement.setLong(18, new Double((String)vQueryArgument.get(17)).longValue());
			taskStatement.setDate(19, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(18)).getTime()));
			taskStatement.setLong(20, new Double((String)vQueryArgument.get(19)).longValue());
			taskStatement.setDate(21, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(20)).getTime()));
			taskStatement.setLong(22, new Double((String)vQueryArgument.get(21)).longValue());
			taskStatement.setDate(23, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(22)).getTime()));
			taskStatement.setLong(24, new Double((String)vQueryArgument.get(23)).longValue());
			taskStatement.setDate(25, new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(24)).getTime()));
			taskStatement.setLong(26, new Double((String)vQueryArgument.get(25)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_FILTER_PLANNIG_ALL_TASKS_QUERY");
			// The task query runs before the part block is checked, so a part block of the wrong
			// size fails only after the task ResultSet already exists.
			vResultSetQuery.add(1, taskStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			Vector vPartsQueryArgument = (Vector)vArguments.get(1);
			if (vPartsQueryArgument.size() != 26)
			{
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// Bound in the same positions as the task query, but from the second argument block,
			// so the two queries can use different filter values.
			partStatement.setLong(1, new Double((String)vPartsQueryArgument.get(0)).longValue());
			partStatement.setLong(2, new Double((String)vPartsQueryArgument.get(1)).longValue());
			partStatement.setLong(3, new Double((String)vPartsQueryArgument.get(2)).longValue());
			partStatement.setLong(4, new Double((String)vPartsQueryArgument.get(3)).longValue());
			partStatement.setLong(5, new Double((String)vPartsQueryArgument.get(4)).longValue());
			partStatement.setLong(6, new Double((String)vPartsQueryArgument.get(5)).longValue());
			partStatement.setString(7, (String)vPartsQueryArgument.get(6));
			partStatement.setLong(8, new Double((String)vPartsQueryArgument.get(7)).longValue());
			partStatement.setLong(9, new Double((String)vPartsQueryArgument.get(8)).longValue());
			partStatement.setLong(10, new Double((String)vPartsQueryArgument.get(9)).longValue());
			partStatement.setDate(11, new java.sql.Date(DateConverse.stringToDate((String)vPartsQueryArgument.get(10)).getTime()));
			partStatement.setLong(12, new Double((String)vPartsQueryArgument.get(11)).longValue());
			partStatement.setDate(13, new java.sql.Date(DateConverse.stringToDate((String)vPartsQueryArgument.get(12)).getTime()));
			partStatement.setLong(14, new Double((String)vPartsQueryArgument.get(13)).longValue());
			partStatement.setDate(15, new java.sql.Date(DateConverse.stringToDate((String)vPartsQueryArgument.get(14)).getTime()));
			partStatement.setLong(16, new Double((String)vPartsQueryArgument.get(15)).longValue());
			partStatement.setDate(17, new java.sql.Date(DateConverse.stringToDate((String)vPartsQueryArgument.get(16)).getTime()));
			partStatement.setLong(18, new Double((String)vPartsQueryArgument.get(17)).longValue());
			partStatement.setDate(19, new java.sql.Date(DateConverse.stringToDate((String)vPartsQueryArgument.get(18)).getTime()));
			partStatement.setLong(20, new Double((String)vPartsQueryArgument.get(19)).longValue());
			partStatement.setDate(21, new java.sql.Date(DateConverse.stringToDate((String)vPartsQueryArgument.get(20)).getTime()));
			partStatement.setLong(22, new Double((String)vPartsQueryArgument.get(21)).longValue());
			partStatement.setDate(23, new java.sql.Date(DateConverse.stringToDate((String)vPartsQueryArgument.get(22)).getTime()));
			partStatement.setLong(24, new Double((String)vPartsQueryArgument.get(23)).longValue());
			partStatement.setDate(25, new java.sql.Date(DateConverse.stringToDate((String)vPartsQueryArgument.get(24)).getTime()));
			partStatement.setLong(26, new Double((String)vPartsQueryArgument.get(25)).longValue());
			Vector vPartsResultSetQuery = new Vector(2);
			vPartsResultSetQuery.add(0, "CENMAN_RP_FILTER_PLANNIG_ALL_PARTS_QUERY");
			vPartsResultSetQuery.add(1, partStatement.executeQuery());
			vResultSetAux.add(1, vPartsResultSetQuery);
			vResultSet = vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			// Driver errors raised while binding or executing are reported with code -1.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so that the generic Exception handler below does not rewrap codes
			// such as 1.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		// Always true on success; every failure is reported as an exception instead of a false
		// result.
		return true;
	}
}
