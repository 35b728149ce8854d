package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs one search over CENBDT_REF_COD_PARAM with three optional, case-insensitive filters on
 * COD_CLAVE, CODIGO and DESCRIPCION. Rows come back ordered by DESCRIPCION ascending.
 */
public class CENBDI_REF_COD_PARAM_METHOD implements IExecutorMethod
{



	private String strError = null;
	private String strMethodName = null;		// The name of the method to execute
	private Vector vArguments = null;		// The arguments for the blocks
	private Vector vResultSet = null;		// The result sets
	private boolean bSetConnection = false;	// If the connection has been set	
	private PreparedStatement statement = null;	// All queries are preparedstatements

	// The pool from we get connections
	private Pool refPool = Pool.getInstance();

	// The used connection at this method
	private Connection conndbcenbdi = null;

	public CENBDI_REF_COD_PARAM_METHOD()
	{
	}

	/**
	 * Only the method name and the argument vector are kept; user, profile, language and country
	 * are ignored.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection held is returned first, and
	 * the supplied one is never freed or closed by this object.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 *	Returns the maximum number of rows for each executed query in the method. If it
	 *	returns zero, it means that the maximum number of rows will not be taken into account.
	 *
	 *	@return A vector with the maximum number of rows for each query
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 *	Returns the desired resultset
	 *
	 *	@param strQueryName The name of the resultset
	 *	@return The resultset
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after an execute call has succeeded. Any other name throws
		// NameNotFoundException with code 13.
		if (strQueryName.equals("CENBDI_REF_COD_PARAM_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/**
	 *	Executes the stated method in init
	 *
	 *	@return true once the queries have been executed
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 *	Executes the stated method in init
	 *
	 *	@return true once the queries have been executed
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Uses the method name and arguments stored by init. Prepare and connection failures
			// are reported as code -1.
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Queries have not been executed, so just throw the exception
			throw ex;
		}
		catch (SQLException ex)
		{
			// Something has happened when managing SQL connections
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 *	Executes the method strMethod with the given arguments
	 *
	 *	@param strMethod The name of the method to execute
	 *	@param vArgumentsParam The arguments for the queries
	 *	@return true once the queries have been executed
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 *	Executes the method strMethod with the given arguments
	 *
	 *	@param strMethod The name of the method to execute
	 *	@param vArgumentsParam The arguments for the queries
	 *	@return true once the queries have been executed
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Closing the old statement also closes its ResultSet, so earlier results are unusable
		// after this call.
		try
		{
			// We close the old statement
			closeStatements();
	
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// We prepare the new one
			prepare(nBrowseMode);
			return (executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Queries have not been executed, so just throw the exception
			throw ex;
		}
		catch (SQLException ex)
		{
			// Something has happened when managing SQL connections
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	/**
	 *	The stored results
	 *
	 *	@return All the stored results
	 */
	public Vector getResults()
	{
		return (vResultSet);
	}

	/**
	 *	Closes all opened statements and connections. The connection is returned to the pool
	 *	only if it was taken from it; a connection that was set is left open.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();

		boolean bError = false;

		try
		{
			if (statement != null)
			{
				statement.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// The reference is dropped even when close failed.
		statement = null; 
		
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}		
	}

	/**
	 *	Prepares all statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check the arguments blocks and the number of querys to execute match
		if (vArguments.size() != 1)
		{
			// One argument block per query; any other count fails with code 6 before a connection
			// is taken.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}


		// Initialize all connections
		if (!openConnections())
		{
			throw new SQLException(strError);
		}
	

		// We prepare all the statements

		// Statement 1
		statement = conndbcenbdi.prepareStatement(
			"select " +
			"COD_CLAVE, " +
			"CODIGO, " +
			"DESCRIPCION, " +
			"OPTIMIST_LOCK " +
			"  from CENBDT_REF_COD_PARAM " +
			"  where ( 0= ? " +
			 "OR UPPER(COD_CLAVE) LIKE UPPER(? ) ) " +
			"  and ( 0= ? " +
			 "OR UPPER(CODIGO) LIKE UPPER(? ) ) " +
			"  and ( 0= ? " +
			 "OR UPPER(DESCRIPCION) LIKE UPPER(? ) ) " +
			"  order by DESCRIPCION ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching getMaxNumberOfRecords.
		statement.setMaxRows(0);

	}

	/**
	 *	Initializes all needed connections
	 *
	 *	@return If the connections have been initialized
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A pooled connection is taken only when none is set or held.
		if (!bSetConnection)
		{
			try
			{
				// Check if we have not set the connection
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_REF_COD_PARAM_METHOD");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	/**
	 *	Returns to free pool the needed connections. If a connection was set, no action is performed
	 *
	 *	@return If the connections have been set free
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDI_REF_COD_PARAM_METHOD", conndbcenbdi);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
	
			conndbcenbdi = null;
		}

		return (bOk);
	}

	/**
	 *	Executes all prepared querys with the given arguments and no max rows
	 */

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// Execute query 1
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Check number of arguments is correct
			if (vQueryArgument.size() != 6)
			{
				// The one block holds six values in pairs of switch and pattern, for COD_CLAVE,
				// CODIGO and DESCRIPCION in that order. A switch of 0 makes its "0 = ?" test true
				// and turns that filter off. Any other count gives code 1.
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Set arguments
			
			statement.setLong(1, Double.valueOf((String) vQueryArgument.get(0)).longValue());
			// The COD_CLAVE pattern is bound as a number, so it must parse even when its filter is
			// off. With no wildcard it matches only that value: "25" finds 25 but not 125.
			statement.setLong(2, Double.valueOf((String) vQueryArgument.get(1)).longValue());
			// Switches are truncated to long, so "0.4" becomes 0 and turns its filter off.
			statement.setLong(3, Double.valueOf((String) vQueryArgument.get(2)).longValue());
			// The text patterns go in as given, and the code adds no wildcards. With the switch
			// on, a null pattern matches no row.
			statement.setString(4, (String) vQueryArgument.get(3));
			statement.setLong(5, Double.valueOf((String) vQueryArgument.get(4)).longValue());
			statement.setString(6, (String) vQueryArgument.get(5));

			// Execute
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_REF_COD_PARAM_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);




			// Results are replaced only after the query ran, so a failure keeps the previous
			// vector.
			vResultSet = vResultSetAux;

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
			// Unparseable numbers and failed casts end up here as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return (true);

	}
}
