/*
 * Runs one read-only query that lists ID_PARAMETER and DESCRIPTION for every row of
 * CENLAB_PARAMETER, with no filter, behind the IExecutorMethod contract. Argument blocks come
 * through init or an argumented execute; execute prepares and runs the statement, and getResultSet
 * or getResults then give the open ResultSet. The connection is either taken lazily from the
 * shared "dbcenlab" pool and freed by closeStatements, or supplied through setConnection and left
 * to the caller. Closing the statement closes its ResultSet as well, so rows must be read before
 * closeStatements.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_PARAMETER_METHOD implements IExecutorMethod {

	/*------------------------Local identifiers------------------------------*/

	private String            strError        = null;
	private String            strMethodName   = null;
	/**
	 * Argument blocks; one block is required and it must be empty, since the query has no
	 * parameters.
	 */
	private Vector            vArguments      = null;
	/**
	 * After a successful run, a single block [query name, ResultSet]; null beforehand.
	 */
	private Vector            vResultSet      = null;
	/**
	 * When true, the connection came from setConnection and the pool is bypassed on open and
	 * close.
	 */
	private boolean           bSetConnection  = false;
	private PreparedStatement statement       = null;
	private Pool              refPool         = Pool.getInstance();
	/**
	 * Connection in use, pooled or supplied.
	 */
	private Connection        conndbcenlab    = null;


	/*------------------Implementation of IExecutorMethod--------------------*/

	public void init(String strMethod,
	                 Vector vArgumentValues,
	                 long lUserId,
	                 String strUserName,
	                 long lProfileId,
					 String strLanguage,
					 String strCountry
	               )
	{
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}


	/*------------------- SetConnection method ------------------------------*/

	public void setConnection(Connection conn)
	{
		if( conn != null )
		{
			// Frees a connection fetched from the pool before taking the caller's.
			closeConnections();
			conndbcenlab = conn;
			bSetConnection = true;
		}
	}


	/*------------------- GetMaxNumberOfRecords method ----------------------*/

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// A single entry for the single query.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}


	/*------------------- getResultSet----------------------------------------*/

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The ResultSet is read from index 1 of the first block; other names raise code 13.
		if( strQueryName.equals("CENLAB_PARAMETER_QUERY") )
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}


	/*------------------- execute---------------------------------------------*/

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Runs with the arguments given to init and any connection already held.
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first drops the earlier statement, its ResultSet and a pooled connection; if
			// that fails, code -1 is thrown and the new arguments are not taken.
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


	/*--------------------------- getResults --------------------------------*/

	public Vector getResults()
	{
		return vResultSet;
	}


	/*--------------------------- closeStatements ---------------------------*/

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if( statement != null )
				statement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Nulled even on a failed close.
		statement = null;

		// Releasing the connection happens only after a clean statement close; otherwise the
		// statement's error is thrown.
		if( bError || !closeConnections() )
			throw new SQLException(strError);
	}


	/*-------------------------- Private methods------------------------- */

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// The argument Vector must contain exactly one block, else code 6.
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if( !openConnections() )
			throw new SQLException(strError);

		// No WHERE clause, so every parameter row is returned.
		statement = conndbcenlab.prepareStatement(
"select ID_PARAMETER, DESCRIPTION from CENLAB_PARAMETER",
		                                                  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 leaves the row count unlimited.
		statement.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
				// Only fetched when none is held, so back-to-back executes share one pooled
				// connection.
				if( conndbcenlab == null )
					conndbcenlab = refPool.getConnection("dbcenlab", "CENLAB_PARAMETER_METHOD");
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

		if( !bSetConnection )
		{
			try
			{
				if( conndbcenlab != null)
					refPool.freeConnection("dbcenlab", "CENLAB_PARAMETER_METHOD", conndbcenlab);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Reset even if freeing threw, so a later run fetches again.
			conndbcenlab = null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Only execute one query.

			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The block must be empty: [[]] runs, while [["1"]] gives code 1.
			if( vQueryArgument.size() != 0 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENLAB_PARAMETER_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after executeQuery succeeds.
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
			// Unexpected failures, such as a block that is not a Vector, surface as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}


}
