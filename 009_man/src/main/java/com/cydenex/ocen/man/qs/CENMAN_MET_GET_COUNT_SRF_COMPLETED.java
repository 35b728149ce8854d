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

//Calculates the number of SRFs in state completed to the Order Id passed.
public class CENMAN_MET_GET_COUNT_SRF_COMPLETED implements IExecutorMethod
{
	// Error message retrieved from java.sql.SQLException.
	private  String							strError			= null;

	// Method to execute.
	private  String							strMethodName		= null;

	// Values of the arguments to pass to the queries.
	private  Vector							vArguments			= null;

	// Vector containing the ResultSets object.
	private  Vector							vResultSet			= null;

	// Flag indicating whether a connection was set before
	// the query was executed.
	private  boolean						bSetConnection		= false;

	// Language of the user.
	private  String							strLanguageUser		= null;

	// Prepared Statements used to execute the queries to the DB.
	private  PreparedStatement				ps					= null;

	// Reference to the connection pool.
	private  Pool							refPool				= Pool.getInstance();

	// Connection that will be used to execute the queries.
	private  Connection						conndbcenman		= null;

	/**
	 * strLanguage must not be null, since it is upper-cased here.
	 */
	public  void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public  void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pool connection held so far before adopting the caller's one. After
			// this, openConnections and closeConnections skip the connection, so the caller must
			// close it. A null argument is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		} // if end
	}

	public  Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public  java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_QRY_GET_COUNT_SRF_COMPLETED"))
		{
			// Only valid after a successful execute. Before that, vResultSet is null.
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
		}
		else
		{
			throw new NameNotFoundException(13, strQueryName);
	    } // if end
	}

	public  boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public  boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} // try end
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		} // try end
	}

	public  boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public  boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// To assure the consistence of every variable, the statements
			// are closed so that if there is an error while trying to prepare
			// them, no old variables are mixed with new ones
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		} // try end
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		} // try end
	}

	public  Vector getResults()
	{
		return vResultSet;
	}

	public  void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			// Close prepared statements.
			if (ps != null)
			{
				ps.close();
			}

		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} // try end

		// The prepared statements have been closed so make sure that there is
		// no old reference of them to begin with.
		ps = null;

		// Because of the short-circuit, closeConnections runs only when the statement closed
		// cleanly.
		if (bError ||
			(closeConnections() == false))
		{
			throw new SQLException(strError);
		}
	}

	private  void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Query-1
		String sQuery = "";

		// Exactly one block of arguments is expected.
		if (vArguments.size() != 1)	throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Open the connections that will be used to
		// execute this method.
		if (openConnections() == false)
		{
			throw new SQLException(strError);
		} // if end

		// Always returns exactly one row with the column VALOR. The subquery must yield at most
		// one row for 'MAN_state_completed', or the statement fails. If it yields none, no state
		// compares equal and VALOR is 0.
		sQuery = "SELECT COUNT(*) AS VALOR   FROM CENMAN_EM_OT_MASTER_SRF SRF   WHERE SRF.WORK_ORDER = ?   AND SRF.STATE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_state_completed')";
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// No limit on the number of rows returned.
		ps.setMaxRows(0);
	}

	// Static method to replace a string in the query
	public static String replaceLanguage(String aInput,
										 String aOldPattern,
										 String aNewPattern)
	{
		// Guards the loop below: indexOf with an empty pattern always matches at startIdx, so the
		// loop would never advance.
		if (aOldPattern.equals(""))
		{
			return aInput;
		} // if end

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;

		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);

			startIdx = idxOld + aOldPattern.length();
		} // while end

		result.append(aInput.substring(startIdx));

		return result.toString();
	}

	// Method used to open all the connections that
	// will be used by the query.
	private  boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				// Takes a pool connection only when none was supplied through setConnection and
				// none is already held. A pool failure returns false and leaves the message in
				// strError.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_MET_GET_COUNT_SRF_COMPLETED");
			} // try end
			catch (Exception excp) {strError += "Msg=" + excp.getMessage()+ "\r\n"; bOk = false;}
		} // if end

		return bOk;
	}

	// Method used to close all the connections that
	// were used by the query.
	private  boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_MET_GET_COUNT_SRF_COMPLETED", conndbcenman);
			} // try end
			catch (Exception excp) {strError += "Msg=" + excp.getMessage()+ "\r\n"; bOk = false;}

			// Cleared even when freeing failed, so the next open asks the pool for a new
			// connection.
			conndbcenman = null;
		} // if end

		return bOk;
	}

	/**
	 * The single argument is a numeric String bound to SRF.WORK_ORDER. It is parsed as a Double
	 * and truncated, so "7.9" binds 7. A wrong count gives code 1. A non-numeric or non-String
	 * value gives code -2.
	 */
	private  boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument = null;

			// Retrieve the arguments for query-1.
			vQueryArgument = (Vector)(vArguments.get(0));

			// Invalid number of arguments.
			if (vQueryArgument.size() != 1)   throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Assigning the argument values to the prepared statements.
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);
			// Name of the query.
			vResultSetQuery.add(0, "CENMAN_QRY_GET_COUNT_SRF_COMPLETED");
			// ResultSet object.
			vResultSetQuery.add(1, ps.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after executeQuery succeeded, so an exception keeps the previous
			// results.
			vResultSet = vResultSetAux;

			return true;

		} // try end
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} // try end
		catch (GcqsQuerySystemException ex)
		{
			// Caught ahead of Exception so that code 1 reaches the caller instead of being
			// rewrapped as -2.
			throw ex;
		} // try end
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		} // try end
	}
}
