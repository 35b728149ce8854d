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

//
//ExecutorMethod wrapper class for the operation <CENMAN_EM_GET_HORA_ACT_BATCH_METHOD>.
//

public class CENMAN_EM_GET_HORA_ACT_BATCH_METHOD implements IExecutorMethod
{
	// Exception: last error in operation
	private String strError = null;
	// Name of the method
	private String strMethodName = null;

	// Arguments
	private Vector vArguments = null;

	// Result of the query
	private Vector vResultSet = null;

	// Use mehtod setConnection() to set connections for the execution
	private boolean bSetConnection = false;
	// User language
	private String strLanguageUser = null;

	// Prepared Statement
	private PreparedStatement ps = null;

	// Connection pool
	private Pool refPool = Pool.getInstance();
	// Connections for the queries execution
	// CENMAN
	private Connection conndbcenman = null;

	/**
	 * Lifecycle: init or the named execute overloads supply the arguments, execute prepares and
	 * runs the query, getResults or getResultSet read the result, and closeStatements releases the
	 * statement and any pooled connection.
	 */
	public CENMAN_EM_GET_HORA_ACT_BATCH_METHOD()
	{}

	////////////////////////////////////////////////////////////////////////
	// Service methods /////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////

	// Initialization method
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
		long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The language is upper-cased so it can be substituted for LAN_i18N in the query; a null
		// language fails here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	// Method to set the connections
	public void setConnection(java.sql.Connection conn)
	{
		if (conn != null)
		{
			// Any connection already taken from the pool is returned first. Once bSetConnection is
			// set, open and close leave conndbcenman alone, so the caller owns it. A null argument
			// is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// Return the max number of records for the result set queries
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches setMaxRows(0) in prepare, which JDBC reads as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	// Get Result Set by name
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Validate the name of the result set
		if (strQueryName.equals("CENMAN_EM_GET_HORA_ACT_BATCH_QUERY"))
		{
			// Valid only after a successful execute, because vResultSet is null until then.
			// Element 0 is the single query block, and its element 1 is the ResultSet.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			// Code 13 marks a query name this method does not know.
			throw new NameNotFoundException(13L,
				strQueryName);
		}
	}

	// Execute the named method
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute the method in try/catch statement
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// This overload keeps the current arguments and does not close an earlier statement first;
		// the overload that takes a method name does.
		try
		{
			// Prepare the statements with the connections
			prepare(nBrowseMode);

			// Execute the querys
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrow unchanged
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	// Execute method
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	// Execute method
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Close the prepared statements
			closeStatements();

			// Copy the arguments in global variables
			strMethodName = strMethod;
			// closeStatements has just returned any pooled connection, so prepare takes a new one.
			// A caller-set connection is kept.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);

			// Execute the querys and extract the result sets in the instance
			// variable vector
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrow unchanged
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}
	}

	// Get the results after the execution of the query
	public Vector getResults()
	{
		// One element per query, each a two-element vector of query name and ResultSet. This is
		// null before the first successful execute.
		return vResultSet;
	}

	// CloseStatements
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		// Close the PS
		try
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
				", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close the same statement again.
		ps = null;

		// Close the connection
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	////////////////////////////////////////////////////////////////////////////
	// Private methods /////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Validate the number of blocks for arguments and queries
		if (vArguments.size() != 1)
		{
			// Code 6: exactly one argument block is required, one per query.
			throw new GcqsQuerySystemException(6L,
				"Arguments blocks and number queries do not match");
		}

		// Open the connection
		if (!openConnections())
		{
			throw new SQLException(strError);
		}

		//
		// Prepare the statements
		//
		// *** Extract queries and replace language &
		// *** prepare sql statement queries
		String sQuery =
			"SELECT to_char(max(INI_DATE_TS),'DD/MM/YYYY HH24:MI:SS' ) AS HORA_ACTUALIZACION from " +
			"CENBDT_LOG_EXE " +
			"  WHERE ID_LOG_CONFIG in " +
			"(select id_log_config FROM CENBDT_LOG_CONFIG where code = 'OCENMTSTQR') " +
			"   AND STATE = 'OK'";
		// This query holds no LAN_i18N token, so the text passes through unchanged.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		// Create and set the prepared statement
		//
		ps =
			conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	// Utility Method to replace every occurrence of aOldPattern in aInput
	// with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// Needed because indexOf with an empty pattern matches at startIdx every time, so startIdx
		// would never advance.
		if (aOldPattern.equals(""))
		{
			return aInput; // if aOldPattern is empty, return aInput
			// without doing anything
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced left to right without overlap, and inserted text is not scanned
		// again. Example: "x LAN_i18N y LAN_i18N" with "ES" gives "x ES y ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + (aOldPattern.length());
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		// Initialize the error
		strError = new String();

		// Create the remote connection for remote queries
		//
		// Connection to dbcenman DB
		if (!bSetConnection)
		{
			try
			{
				// A pooled connection is fetched only when the caller has set none and none is
				// held yet.
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman",
						"CENMAN_EM_GET_HORA_ACT_BATCH_METHOD");
				}
			}
			catch (Exception excp)
			{
				// The failure is returned as false with the message in strError; prepare turns it
				// into an SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}  
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		// Initialize the error
		strError = new String();

		// Close the connection for remote queries
		//
		// Close connection to dbcenman DB
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman",
						"CENMAN_EM_GET_HORA_ACT_BATCH_METHOD", conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next open fetches a new connection.
			conndbcenman = null;
		}  
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			//
			// Execute the querys and store the result sets and the result
			// values
			//
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;

			// Set the arguments for the first query
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Validate the number of arguments for the query
			if (vQueryArgument.size() != 0)
			{
				// The query has no bind parameters, so the argument block must be empty; anything
				// else gives code 1.
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			}

			// Execute the query and store the result set
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_HORA_ACT_BATCH_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// vResultSet is replaced only after the query has run, so a failure leaves earlier
			// results in place.
			vResultSet = vResultSetAux;

			// End Succesfully
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
				sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrow unchanged
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other failure, such as an argument block that is not a Vector, is reported with
			// code -2.
			throw new GcqsQuerySystemException(-2L,
				ex.toString());
		}
	}
}
