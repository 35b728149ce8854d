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
public class CENMAN_INV_BDI_VerifyAccesibility implements IExecutorMethod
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
	 * Only the method name and the argument blocks are kept.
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
		// A null connection is ignored. Otherwise any pooled connection is returned first, and the
		// given one then belongs to the caller; close and open leave it alone.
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

		// A single entry, one per result set; the 0 matches ps0.setMaxRows(0).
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
		// Exact, case-sensitive name. Without a successful execute beforehand, vResultSet is null
		// and this throws.
		if(strQueryName.equals("CENMAN_INV_BDI_VERIFY_CODE_ACCESIBIL"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);

		// Throw exception
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the arguments from init and keeps an already open connection.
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
	 * Closing ps0 closes the ResultSet it produced. The connection is freed regardless, and any
	 * failure surfaces as an SQLException.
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

		// Cleared even after a failed close so it is not closed twice.
		ps0 = null;

		// Free connections
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Existence check. ROWNUM < 2 limits the count to one row, so CONTADOR is 0 or 1. UPPER on
	 * both sides makes the CODIGO comparison case-insensitive: "ab1" finds "AB1".
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, matching the single query.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open connections
		if(!openConnections())
			throw new SQLException(strError);

		// Prepare querys
		ps0 = conndbcenman.prepareStatement("SELECT COUNT ( ROWNUM ) AS CONTADOR FROM CENBDT_V_INV_ACCESIBILIDAD WHERE UPPER ( CODIGO ) = UPPER ( ? ) AND ROWNUM <2",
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
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_BDI_VerifyAccesibility");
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
	 * Skipped for an external connection. The field is nulled even when freeing fails, so the next
	 * open gets a fresh pool connection.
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
					refPool.freeConnection("dbcenman", "CENMAN_INV_BDI_VerifyAccesibility", conndbcenman);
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
	 * vResultSet becomes [ [ "CENMAN_INV_BDI_VERIFY_CODE_ACCESIBIL", ResultSet ] ] and is replaced
	 * only on success. The codes are 1 for a wrong argument count, -1 for SQL errors and -2 for
	 * others.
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
			// The single argument must be a String; any other type is reported as -2.
			ps0.setString(1, (String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_INV_BDI_VERIFY_CODE_ACCESIBIL");	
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
