/*
 * Runs one parameterised query that, for a given ID_OT, lists each ID_MEDIDA linked to it in
 * CENMAN_EM_OT_MEDIDAS with the FECHA and VALOR of that measure's newest CENBDM_MEDICION_S row,
 * and exposes the open ResultSet through the IExecutorMethod calls. Arguments arrive through init
 * or the three-argument execute; prepare checks them and prepares the statement on the held
 * connection, fetching one from the pool if none is held; executeQuerys binds the identifier and
 * stores the result. closeStatements closes the statement and, unless connectionSet marks the
 * connection as caller-supplied, returns it to the pool. The no-argument and browse-mode execute
 * go straight to prepare, while the three-argument one calls closeStatements first.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_LAST_MEASUREMENT_FOR_WO_METHOD implements IExecutorMethod
{

	private String methodName = null;
	private Vector arguments = null;
	private Vector resultSets = null;
	/**
	 * Set only by setConnection; while false, closeStatements treats the connection as pooled and
	 * returns it to the pool.
	 */
	private boolean connectionSet = false;
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	private Connection connection = null;

	public void init(
		String method,
		Vector argumentValues,
		long userId,
		String userName,
		long profileId,
		String language,
		String country)
	{
		this.methodName = method;
		this.arguments = argumentValues;
	}

	/**
	 * Any pooled connection already held goes back to the pool before the new one is stored, and a null
	 * argument is stored as given. connectionSet then stops closeStatements from handing the new
	 * connection to the pool.
	 */
	public void setConnection(Connection conn)
	{

		if (connection != null && !connectionSet)
		{
			pool.freeConnection("dbcenman", "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_WO_METHOD", connection);
		}
		connection = conn;
		connectionSet = true;
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector maxRecords = new Vector(1);
		maxRecords.add(0, new Integer(0));
		return maxRecords;
	}

	public ResultSet getResultSet(String queryName) throws NameNotFoundException
	{
		// Element 1 of the single [query name, ResultSet] entry; NullPointerException before any
		// successful execute, NameNotFoundException code 13 for any other name.
		if (queryName.equals("CENMAN_EM_GET_LAST_MEASUREMENT_FOR_WO_QUERY"))
			return (ResultSet) ((Vector) resultSets.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, queryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException
	{
		return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String method, Vector argumentsParam, int browseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the statement and, for a pooled connection, the connection
			// too, so prepare finds connection null and fetches a new one.
			closeStatements();
			this.methodName = method;
			this.arguments = argumentsParam;
			prepare(browseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return resultSets;
	}

	public void closeStatements() throws SQLException
	{

		// Errors from closing the statement and from freeing the connection both go into this
		// local buffer, so one SQLException reports both.
		String errorText = new String();
		boolean failed = false;

		try
		{
			if (statement != null)
			{
				statement.close();
			}
		} catch (SQLException sqlex)
		{
			errorText += "Msg="
				+ sqlex.getMessage()
				+ ", Error code="
				+ sqlex.getErrorCode()
				+ ", State="
				+ sqlex.getSQLState()
				+ "\r\n";
			failed = true;
		}
		statement = null;

		if (!connectionSet)
		{
			try
			{
				if (connection != null)
				{
					pool.freeConnection("dbcenman", "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_WO_METHOD", connection);
				}
			} catch (Exception ex)
			{
				errorText += "Msg=" + ex.getMessage() + "\r\n";

				failed = true;
			}
			// Cleared even when freeing failed, so the same connection is not handed to the pool
			// twice.
			connection = null;
		}

		if (failed)
		{
			throw new SQLException(errorText);
		}
	}

	private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
	{

		// Exactly one argument block is required because one query is run; otherwise code 6.
		if (arguments.size() != 1)
		{
			throw new GcqsQuerySystemException(
				6L, "Arguments blocks and number queries do not match");
		}

		if (connection == null)
		{
			connection = pool.getConnection("dbcenman", " getClass().getName()");
		}

		// Correlated subqueries pick, per measure, the FECHA and VALOR of the row with the
		// greatest FECHA; measures without rows get nulls, and a tie on that greatest FECHA makes
		// a subquery return several rows, which the database rejects when the query runs.
		statement = connection.prepareStatement("SELECT DISTINCT ID_OT, ID_MEDIDA, "
				+"   (SELECT FECHA FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA " 
				+"   AND FECHA = (SELECT MAX(FECHA) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA)) AS FECHA, "
				+"   (SELECT VALOR FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA " 
				+"   AND FECHA = (SELECT MAX(FECHA) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = CENMAN_EM_OT_MEDIDAS.ID_MEDIDA)) AS VALOR " 
				+"  FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = ?", browseMode, ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		Vector queryArgument = null;
		try
		{

			Vector resultSetsAux = new Vector(1);


			queryArgument = (Vector) arguments.get(0);
			// The block must hold exactly one numeric String, parsed as a Double and truncated
			// toward zero: "7.0" and "7.8" both bind ID_OT 7. A wrong count gives code 1,
			// unparsable text code -2.
			if (queryArgument.size() == 1)
			{
				statement.setLong(1, (new Double((String) queryArgument.get(0))).longValue());
			} else
			{
				throw new GcqsQuerySystemException(
					1L, "Invalid number of arguments");
			}

			Vector resultSetQuery = new Vector(2);
			resultSetQuery.add(0, "CENMAN_EM_GET_LAST_MEASUREMENT_FOR_WO_QUERY");
			resultSetQuery.add(1, statement.executeQuery());

			resultSetsAux.add(0, resultSetQuery);

			// Replaced only after a successful executeQuery, so a failure keeps the previous
			// results.
			resultSets = resultSetsAux;

			return true;
		} catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} catch (Exception ex)
		{
			throw new GcqsQuerySystemException(
				-2L, ex.toString());
		}
	}

}
