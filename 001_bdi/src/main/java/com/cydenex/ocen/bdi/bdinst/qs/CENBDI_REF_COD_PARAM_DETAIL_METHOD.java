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
 * Runs one query that reads the CENBDT_REF_COD_PARAM rows whose COD_CLAVE equals the single
 * argument. Results are kept as a vector holding one block of [query name, ResultSet].
 */
public class CENBDI_REF_COD_PARAM_DETAIL_METHOD implements IExecutorMethod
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

	public CENBDI_REF_COD_PARAM_DETAIL_METHOD()
	{
	}

	/**
	 * Only the method name and the argument vector are kept; user, profile, language and country
	 * are ignored. The vector must hold exactly one block, and that block must hold one value.
	 */
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection held is returned first. From
	 * then on bSetConnection stays true, so this object never frees or closes the supplied
	 * connection.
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
		// Valid only after an execute call has succeeded; the ResultSet sits at index 1 of the
		// single block built in executeQuerys. Any other name throws NameNotFoundException with
		// code 13.
		if (strQueryName.equals("CENBDI_REF_COD_PARAM_DETAIL_QUERY"))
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
			// Uses the method name and arguments stored by init. A prepare or connection failure
			// is reported as code -1.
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
		// Closing the old statement also closes the ResultSet it produced, so results from the
		// previous run are unusable after this call. A pooled connection is returned here and
		// taken again in prepare.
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
			// There is one argument block per query and this method has one query, so any other
			// count fails with code 6 before a connection is taken.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}


		// Initialize all connections
		if (!openConnections())
		{
			// openConnections reports failure only through strError, which becomes the message
			// here.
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
			"  where COD_CLAVE = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, matching the zero from getMaxNumberOfRecords.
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

		// A set connection is used as is. Otherwise a pooled one is taken only if none is held, so
		// a later prepare without closeStatements reuses it.
		if (!bSetConnection)
		{
			try
			{
				// Check if we have not set the connection
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_REF_COD_PARAM_DETAIL_METHOD");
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

		// A set connection is never released here. The field is cleared even if freeConnection
		// failed, so the same connection is not freed twice.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDI_REF_COD_PARAM_DETAIL_METHOD", conndbcenbdi);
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
			// The block must hold exactly one value, or code 1 is thrown. That value must be a
			// String holding a number. It goes through Double.valueOf and longValue, so "42.9"
			// binds 42 and "1e3" binds 1000.
			Vector vResultSetAux = new Vector(1);

			// Execute query 1
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Check number of arguments is correct
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Set primary key
			statement.setLong(1, Double.valueOf((String) vQueryArgument.get(0)).longValue());

			// Execute
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_REF_COD_PARAM_DETAIL_QUERY");
			vResultSetQuery.add(1, statement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);




			// Results are replaced only after the query ran, so a failure leaves the previous
			// vector in place.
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
			// A non-numeric value, a null value or a failed cast ends up here as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		return (true);

	}
}
