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

/**
 * Object that 
 * executes querys.
 */
public class CENMAN_INV_BDI_VerifyCriticity implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private PreparedStatement ps0 = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	/**
	 * Keeps only the method name and the argument blocks.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * <p>To set an external connection (e.g. connection within a transaction).</p>
 	 */
	public void setConnection(Connection conn)
	{
		// Null is ignored. Otherwise the pooled connection is released before adopting the
		// caller's. The caller then owns it, and this class never frees it.
		if(conn != null)
		{
			// Close connections already opened
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * <p>Allows to get the maximum number of records by result set.</p>
 	 * <p>Return a Vector object containing one Integer for each result set. The first
	 * one represents the first result set, the second one represents the second
	 * result set and so on.</p>
 	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry for the one result set; the 0 matches ps0.setMaxRows(0).
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * <p>Allows to get the result set of the querys executed.</p>
 	 * <p>Call an execute method before doing anything with the result sets.</p>
	 * @exception NameNotFoundException if cannot found the query name specified.
 	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Needs an exact, case-sensitive name and a prior successful execute; otherwise vResultSet
		// is null.
		if(strQueryName.equals("CENMAN_INV_BDI_VERIFY_CODE_CRITICIDAD"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		// Throw exception
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Takes the arguments from init and reuses any connection already held.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// First, prepare querys
			prepare(nBrowseMode);
			// Second, execute querys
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
			// First, close querys
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			// Second, prepare querys
			prepare(nBrowseMode);
			// Third, execute querys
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
	 * Closing ps0 also closes its ResultSet. The connection is released even after a close error,
	 * and either failure throws SQLException.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Nulled regardless, so a repeated call does not close it twice.
		ps0 = null;

		// Free connections
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Counts at most one matching row (ROWNUM < 2), so CONTADOR is 0 or 1. UPPER makes the CODIGO
	 * match ignore case.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// This class runs one query, so exactly one argument block is required.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open connections
		if(!openConnections())
			throw new SQLException(strError);

		// Prepare querys
		ps0 = conndbcenman.prepareStatement("SELECT COUNT ( ROWNUM ) AS CONTADOR FROM CENBDT_V_INV_CRITICIDAD WHERE UPPER ( CODIGO ) = UPPER ( ? ) AND ROWNUM <2",
									nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);

	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// The connections can have been set; check this before retrieving ones
		if(!bSetConnection)
		{
			// Connect to each database used
			try
			{
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_BDI_VerifyCriticity");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}

	/**
	 * Does nothing for an external connection. It nulls the field even if freeing fails, so the
	 * next open fetches anew.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Free connections if they have been retrieved
		if(!bSetConnection)
		{
			// Free each connection
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_INV_BDI_VerifyCriticity", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * Stores [ [ "CENMAN_INV_BDI_VERIFY_CODE_CRITICIDAD", ResultSet ] ] only on success; a failure
	 * keeps earlier results. The codes are 1 for wrong argument count, -1 for SQL and -2
	 * otherwise.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Get instance
			Vector vResultSetAux = new Vector(1);

			// The only block of arguments
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if(vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// A non-String argument fails the cast and is reported as -2.
			ps0.setString(1, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_BDI_VERIFY_CODE_CRITICIDAD");	
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Return the entire information contained into the querys object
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
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
