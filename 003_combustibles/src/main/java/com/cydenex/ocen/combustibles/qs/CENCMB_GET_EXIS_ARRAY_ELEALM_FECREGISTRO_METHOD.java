/*
 * Runs one read-only query. For each storage element code in a caller-supplied array, it returns
 * the stock row whose FEC_REGISTRO is the latest on or before a given 'YYYY-MM-DD' date. init or
 * the two-argument execute stores the argument vector. prepare checks that vector, gets a
 * connection and binds the parameters, then executeQuerys runs the statement and stores the
 * ResultSet under the query name that getResultSet looks up. The connection comes from the pool
 * under "dbcencom" unless setConnection supplied one, and the two-argument execute calls
 * closeStatements before preparing again.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * Latest stock record of each given storage element on or before the given date.
 */
public class CENCMB_GET_EXIS_ARRAY_ELEALM_FECREGISTRO_METHOD
	implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set once a caller supplies a connection. From then on openConnections and closeConnections
	 * leave conndbcencom alone, so the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
	
	public void init (
			String strMethod,
			Vector vArgumentValues,
			long lUserId,
			String strUserName,
			long lProfileId,
			String strLanguage,
			String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees any pooled connection already held before adopting the caller's, because once
			// bSetConnection is true closeConnections will no longer release it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
	
		// A single entry of 0 for the single query, matching the setMaxRows(0) used in prepare,
		// which JDBC treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Results hold one [name, ResultSet] pair at index 0. Any other name raises
		// NameNotFoundException with code 13.
		if (strQueryName.equals("CENCMB_GET_EXIS_ARRAY_ELEALM_FECREGISTRO"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
	
		throw new NameNotFoundException(
				13,
				strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		// SQL errors from prepare become GcqsQuerySystemException code -1, while query-system
		// errors pass through unchanged.
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and frees a pooled connection before reusing this
			// instance with new arguments. If either step fails, the SQLException surfaces as code
			// -1 and nothing runs.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		preparedStatement = null;
		
		// Because || short-circuits, closeConnections runs only when the statement closed without
		// error.
		if (bError
				|| !closeConnections())
			throw new SQLException(strError);
	}
	
	/**
	 * Builds nCount comma-separated bind markers, so 3 gives "?, ?, ?". prepare never passes 0,
	 * since it rejects empty arrays first.
	 */
	private static String placeholders(int nCount)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < nCount; i++)
			sb.append((i == 0) ? "?" : ", ?");
		return sb.toString();
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException	
	{
		// Exactly one argument block, matching the single query. It must hold [date string,
		// String[] of element codes].
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument;
		// Set before each cast, so a ClassCastException reports code 12 when the date is not a
		// String or code 11 when the codes are not a String[].
		boolean bArrayExpected = false;
		
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			try
			{
				bArrayExpected = false;
				String strFecha = (String) vQueryArgument.get(0);
				
				
				bArrayExpected = true;
				String[] astrCodes = (String[]) vQueryArgument.get(1);
				// An empty array would produce "IN ( )", which is not valid SQL, so it is rejected
				// with code 19.
				if (astrCodes.length == 0)
					throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				
				// The inner query finds each code's latest FEC_REGISTRO up to the date. Joining
				// back on code and that date returns every row matching both, including several
				// rows that share one code and date.
				preparedStatement = conndbcencom.prepareStatement("SELECT "
						+ "   CENCMB_EXISTENCIAS.COD_ELEM_ALMAC, "
						+ "   CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER "
						+ ",    CENCMB_EXISTENCIAS.FEC_REGISTRO "
						
						+ "  FROM "
						+ "   CENCMB_EXISTENCIAS, "
						+ "   ( SELECT EXIST.COD_ELEM_ALMAC, MAX ( EXIST.FEC_REGISTRO ) AS MAX_FEC_REGISTRO FROM CENCMB_EXISTENCIAS EXIST WHERE "
						+ "EXIST.FEC_REGISTRO <= "
						+ "TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
						+ "   EXIST.COD_ELEM_ALMAC IN"
						+ " (" + placeholders(astrCodes.length) + " )"
						+ " GROUP BY COD_ELEM_ALMAC) TABLA "
						
						+ "  WHERE "
						+ "   CENCMB_EXISTENCIAS.FEC_REGISTRO = TABLA.MAX_FEC_REGISTRO "
						+ "   AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = TABLA.COD_ELEM_ALMAC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				preparedStatement.setMaxRows(0);
				
				// Markers are numbered in text order: the date takes 1 and the codes follow, so
				// three codes bind to 2, 3 and 4.
				int nIndex = 1;
				preparedStatement.setString(nIndex++, strFecha);
				for (int i = 0; i < astrCodes.length; i++)
					preparedStatement.setString(nIndex++, astrCodes[i]);
			}
			catch (ClassCastException ex)
			{
				throw new GcqsQuerySystemException(
						(bArrayExpected) ? 11 : 12, 
						((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
			}
		}
		
	
	
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				// Reuses a connection already held and asks the pool only when none is held.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_EXIS_ARRAY_ELEALM_FECREGISTRO_METHOD");
				
				
			}
			catch (Exception excp)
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
		
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_EXIS_ARRAY_ELEALM_FECREGISTRO_METHOD", conndbcencom);
				
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next openConnections asks the pool for a new
			// one.
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	    try
	    {
			// Results are a vector holding one [query name, ResultSet] pair. The ResultSet stays
			// open for the caller and closes along with the statement in closeStatements.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			
				
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_GET_EXIS_ARRAY_ELEALM_FECREGISTRO");
				vResultSetQuery.add(1, preparedStatement.executeQuery());
				
				vResultSetAux.add(0, vResultSetQuery);
				
			vResultSet = vResultSetAux;
			return true;
	    }
		catch (SQLException sqlex)
		{
			// Database errors map to code -1, and any other exception maps to -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
			
		}
	    
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		
	}
	
}
