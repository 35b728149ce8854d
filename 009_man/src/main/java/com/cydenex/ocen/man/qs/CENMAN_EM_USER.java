/*
 * Runs one fixed, parameterless read-only query that returns every row and column of
 * CENBDT_V_USUARIOS from the "dbcenman" database. init records the argument vector. execute calls
 * prepare, which checks there is one argument block, takes a pooled connection unless
 * setConnection supplied one, and prepares the statement. executeQuerys then runs it and stores
 * the open ResultSet under "CENMAN_EM_USUARIOS" for getResultSet and getResults. closeStatements
 * closes the statement and frees the connection only when it came from the pool.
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

public class CENMAN_EM_USER implements IExecutorMethod 
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; from then on both openConnections and closeConnections bypass the
	 * pool, so the caller keeps ownership of its connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored, and the object keeps using the pool.
		if(conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		{
			vMaxNumberOfRecords.add(0, new Integer(0));
		}
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_USUARIOS"))
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Reuses the arguments from init and, unlike the three-argument execute, does not
			// close a previous statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// in case of a previous execution
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps != null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// If the statement failed to close, the pooled connection is not freed and the
		// SQLException carries only the statement error.
		if((!bError) && (closeConnections()))
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// One block per query; this class has one query, so vArguments must hold exactly one
		// element.
		if(vArguments.size() != 1) // queries
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// connections
		if(!openConnections())
			throw new SQLException(strError);

		// prepared statements
		String sQuery =               "SELECT * FROM CENBDT_V_USUARIOS";
		ps = conndbcenman.prepareStatement(sQuery , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero sets no row limit under JDBC, so the whole view is returned.
		ps.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// A pooled connection kept from an earlier run is reused rather than requested
				// again.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_USER");
			}
			catch(Exception excp)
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

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_USER", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections requests a new
			// connection.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try // exception control
		{
			Vector vResultSetAux = new Vector(1);

			{
				//Query registration
				Vector vQueryArgument = (Vector) vArguments.get(0);
				// The query has no placeholders, so the single block must be empty: [[]] passes,
				// while [["x"]] fails with code 1.
				if(vQueryArgument.size() != 0)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				Vector vResultSetQuery = new Vector(2);

				vResultSetQuery.add(0, "CENMAN_EM_USUARIOS");
				// The ResultSet stays open until closeStatements closes its statement.
				vResultSetQuery.add(1, ps.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);
			}

			// storing the results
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
		catch(Exception ex)
		{
			// Other failures, such as the block not being a Vector, are reported with code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
