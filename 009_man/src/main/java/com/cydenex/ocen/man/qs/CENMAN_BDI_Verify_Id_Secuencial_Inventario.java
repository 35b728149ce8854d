/*
 * Checks whether a CENBDE_V_INVENTARIO row exists for a given ID_SECUENCIAL_INVENTARIO, returning
 * one row whose CONTADOR column is 0 or 1. Callers call init, optionally setConnection, then
 * execute; prepare borrows a pooled connection and builds the statement, and executeQuerys binds
 * the single id and stores a [query name, ResultSet] pair. The result is read through getResultSet
 * or getResults, and closeStatements closes the statement and releases any pooled connection.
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

public class CENMAN_BDI_Verify_Id_Secuencial_Inventario implements IExecutorMethod
{
	private String errorMessage = null;
	private String methodName = null;
	/**
	 * One block per query, holding the id as a String, for example [["5001"]].
	 */
	private Vector arguments = null;
	private Vector resultSet = null;
	/**
	 * True once a caller has supplied its own connection, after which the pool is never used.
	 */
	private boolean connectionSet = false;
	private PreparedStatement statement = null;
	private Pool pool = Pool.getInstance();
	private Connection dbConnection = null;

public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country)
{
	methodName = method;

	arguments = argumentValues;
}

public void setConnection(Connection conn)
{
	// A null connection is ignored; otherwise any pooled connection is returned first, since
	// afterwards closeConnections would skip the pool.
	if (conn != null)
	{
		closeConnections();

		dbConnection = conn;

		connectionSet = true;
	}
}

public Vector getMaxNumberOfRecords()
{
	Vector maxNumberOfRecords = new Vector(1);

	maxNumberOfRecords.add(0, new Integer(0));

	return maxNumberOfRecords;
}

public ResultSet getResultSet(String queryName) throws NameNotFoundException
{
	// Only this exact, case-sensitive name is accepted, and execute must have run first.
	if ( queryName.equals("CENMAN_BDI_VERIFY_ID_SECUENCIAL_INVENTARIO") )
		return (ResultSet) ((Vector) resultSet.get(0)).get(1);
	else
		throw new NameNotFoundException(13, queryName);
}

public boolean execute() throws GcqsQuerySystemException
{
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(int browseMode) throws GcqsQuerySystemException
{
	boolean result = false;

	try
	{
		// Goes straight to prepare without calling closeStatements, so openConnections reuses a
		// connection still held from an earlier run.
		prepare(browseMode);

		result = executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException(-1, ex.toString());
	}

	return result;
}

public boolean execute(String method, Vector arguments) throws GcqsQuerySystemException
{
	return execute(method, arguments, ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String method, Vector arguments, int browseMode) throws GcqsQuerySystemException
{
	boolean result = false;

	try
	{
		closeStatements();

		methodName = method;

		this.arguments = arguments;
		prepare(browseMode);

		result = executeQuerys();
	}
	catch (GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch (SQLException ex)
	{
		throw new GcqsQuerySystemException(-1, ex.toString());
	}

	return result;
}

public Vector getResults()
{
	return resultSet;
}

public void closeStatements() throws SQLException
{
	errorMessage = new String();
	boolean hasError = false;

	try
	{
		if (statement != null) statement.close();
	}
	catch (SQLException sqlex)
	{
		errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		hasError = true;
	}
	statement = null;

	// Throws when the statement close or the pooled-connection release failed; closing the
	// statement also closes its ResultSet.
	if (hasError || !closeConnections()) throw new SQLException(errorMessage);
}

private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
{
	// Exactly one argument block is required; any other count gives code 6.
	if (arguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

	if (!openConnections()) throw new SQLException(errorMessage);

	// ROWNUM < 2 keeps at most one matching row and COUNT over no rows still yields one row, so
	// CONTADOR is 1 when the id exists and 0 when it does not.
	String query = "SELECT COUNT ( ROWNUM ) AS CONTADOR FROM CENBDE_V_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO= ? AND ROWNUM <2";

	statement = dbConnection.prepareStatement(query, browseMode, ResultSet.CONCUR_READ_ONLY);

	statement.setMaxRows(0);
}

private boolean openConnections()
{
	boolean ok = true;

	errorMessage = new String();

	if (!connectionSet)
	{
		try
		{
			// A connection already held is reused rather than borrowed again.
			if (dbConnection == null) dbConnection = pool.getConnection("dbcenman", "CENMAN_BDI_Verify_Id_Secuencial_Inventario");
		}
		catch (Exception excp)
		{
			errorMessage += "Msg=" + excp.getMessage() + "\r\n";
			ok = false;
		}
	}

	return ok;
}

private boolean closeConnections()
{
	boolean ok = true;

	errorMessage = new String();

	if (!connectionSet)
	{
		try
		{
			// Only pooled connections go back to the pool; a caller-supplied one stays open.
			if (dbConnection != null) pool.freeConnection("dbcenman", "CENMAN_BDI_Verify_Id_Secuencial_Inventario", dbConnection);
		}
		catch (Exception excp)
		{
			errorMessage += "Msg=" + excp.getMessage() + "\r\n";
			ok = false;
		}

		dbConnection = null;
	}

	return ok;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		Vector resultSetAux = new Vector(1);
		Vector queryArgument = (Vector) arguments.get(0);

		// The block must hold exactly one value, the id; any other count gives code 1.
		if (queryArgument.size() != 1) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		// Parsed as a Double and truncated, so "5001.7" binds 5001; non-numeric text fails here
		// and is reported as code -2.
		statement.setLong(1, (new Double((String) queryArgument.get(0))).longValue());

		Vector resultSetQuery = new Vector(2);
		resultSetQuery.add(0, "CENMAN_BDI_VERIFY_ID_SECUENCIAL_INVENTARIO");
		// The ResultSet stays tied to statement until that statement is closed.
		resultSetQuery.add(1, statement.executeQuery());
		resultSetAux.add(0, resultSetQuery);

		resultSet = resultSetAux;
	}
	catch(SQLException sqlex)
	{
		throw new GcqsQuerySystemException(-1, sqlex.toString());
	}
	catch(GcqsQuerySystemException ex)
	{
		throw ex;
	}
	catch(Exception ex)
	{
		// Runtime errors such as NumberFormatException or ClassCastException from the argument
		// become code -2.
		throw new GcqsQuerySystemException(-2, ex.toString());
	}

	return true;
}

}
