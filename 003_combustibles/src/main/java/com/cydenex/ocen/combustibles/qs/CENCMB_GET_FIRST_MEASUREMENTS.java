/*
 * Runs one read-only query listing COD_MEDIDA, FECHA and VALOR for rows with orden_modif = 1 whose
 * measure code is in a caller-supplied array and whose date lies between two 'YYYY-MM-DD' dates.
 * The rows come from CENBDM_MEDICION_S_HIS and CENBDM_MEDICION_C_HIS, combined by UNION. prepare
 * validates the single argument block [String[] codes, from date, to date], takes a "dbcenbdi"
 * connection and binds every marker. executeQuerys runs the query and stores the ResultSet under
 * "CENBDM_GET_FIRST_MEASUREMENTS_QUERY", the only name getResultSet accepts. Pooled connections
 * are freed through closeStatements, which the two-argument execute calls before each rerun, while
 * a connection from setConnection is left to the caller.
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
 * First-version values (orden_modif = 1) of the given measures between two dates,
 * read from both measurement history tables.
 */
public class CENCMB_GET_FIRST_MEASUREMENTS
	implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection belongs to the caller, and openConnections and closeConnections
	 * neither fetch nor free it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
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
			// Releases a pooled connection before adopting the caller's, because closeConnections
			// will skip it afterwards.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
	
		// A single entry of 0, matching setMaxRows(0) in prepare, meaning no row limit under JDBC.
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The key is the query name stored by executeQuerys, not the class name. Any other name
		// raises code 13.
		if (strQueryName.equals("CENBDM_GET_FIRST_MEASUREMENTS_QUERY"))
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
			// Closes the previous statement and frees a pooled connection before preparing the new
			// arguments. A failure here surfaces as code -1.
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
		// Cleared even after a failed close, so no later call closes it twice.
		preparedStatement = null;
		
		// Because || short-circuits, the connection is released only when the statement closed
		// without error.
		if (bError
				|| !closeConnections())
			throw new SQLException(strError);
	}
	
	/**
	 * Comma-separated list of the given number of bind markers.
	 */
	private static String placeholders(int nCount)
	{
		StringBuffer sb = new StringBuffer();
		// Four codes give "?, ?, ?, ?". The empty-array check in prepare keeps nCount above 0.
		for (int i = 0; i < nCount; i++)
			sb.append((i == 0) ? "?" : ", ?");
		return sb.toString();
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException	
	{
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		if (!openConnections())
			throw new SQLException(strError);
		Vector vQueryArgument;
		boolean bArrayExpected = false;
		
			vQueryArgument = (Vector) vArguments.get(0);
			// The block layout is [String[] measure codes, from date, to date]. Any other size
			// raises code 1 after the connection has been taken.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			try
			{
				bArrayExpected = false;
				String strFechaDesde = (String) vQueryArgument.get(1);
				
				
				// bArrayExpected is set before each cast, so a ClassCastException reports 12 for a
				// non-String date or 11 for a non-array code list.
				bArrayExpected = false;
				String strFechaHasta = (String) vQueryArgument.get(2);
				
				
				bArrayExpected = true;
				String[] astrMedidas = (String[]) vQueryArgument.get(0);
				// An empty array would yield "IN ( )", which is invalid SQL, so it is rejected
				// with code 19.
				if (astrMedidas.length == 0)
					throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
				
				// The same marker list appears in both halves of the UNION, so the codes are bound
				// twice.
				String strMedidas = placeholders(astrMedidas.length);
				
				// In each half, cod_part_mes_agr is bounded by Cenbdm_F_MesAgrCode of the from
				// date with '00' and of the to date with '99', and fecha is bounded by the dates
				// themselves. UNION also drops duplicate rows, whether found in both tables or
				// repeated within one.
				preparedStatement = conndbcenbdi.prepareStatement("SELECT COD_MEDIDA, FECHA, VALOR FROM CENBDM_MEDICION_S_HIS "
						+ "  WHERE "
						+ "  cod_part_mes_agr BETWEEN Cenbdm_F_MesAgrCode(TO_DATE(?, 'YYYY-MM-DD') ,'00') "
						+ "  AND Cenbdm_F_MesAgrCode(TO_DATE(?, 'YYYY-MM-DD') ,'99') "
						+ "  AND cod_medida IN (" + strMedidas + " ) "
						+ "  AND orden_modif = 1 "
						
						+ "  AND fecha BETWEEN TO_DATE(?, 'YYYY-MM-DD') "
						+ "AND TO_DATE(?, 'YYYY-MM-DD') "
						+ "  UNION "
						+ "  SELECT COD_MEDIDA, FECHA, VALOR FROM CENBDM_MEDICION_C_HIS "
						+ "  WHERE "
						+ "  cod_part_mes_agr BETWEEN Cenbdm_F_MesAgrCode(TO_DATE(?, 'YYYY-MM-DD') ,'00') "
						+ "  AND Cenbdm_F_MesAgrCode(TO_DATE(?, 'YYYY-MM-DD') ,'99') "
						+ "  AND cod_medida IN (" + strMedidas + " ) "
						+ "  AND orden_modif = 1 "
						+ "  AND fecha BETWEEN TO_DATE(?, 'YYYY-MM-DD') "
						+ "AND TO_DATE(?, 'YYYY-MM-DD')", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				preparedStatement.setMaxRows(0);
				
				int nIndex = 1;
				// Both SELECTs use the same marker order: from, to, codes, from, to. With two
				// codes each half takes 6 markers, so the indices run 1 to 6, then 7 to 12, and
				// changing one half's markers means changing this loop.
				for (int nBlock = 0; nBlock < 2; nBlock++)
				{
					preparedStatement.setString(nIndex++, strFechaDesde);
					preparedStatement.setString(nIndex++, strFechaHasta);
					for (int i = 0; i < astrMedidas.length; i++)
						preparedStatement.setString(nIndex++, astrMedidas[i]);
					preparedStatement.setString(nIndex++, strFechaDesde);
					preparedStatement.setString(nIndex++, strFechaHasta);
				}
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
				// Reuses a connection already held and fetches one from the pool only when none is
				// held.
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENCMB_GET_FIRST_MEASUREMENTS");
				
				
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
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENCMB_GET_FIRST_MEASUREMENTS", conndbcenbdi);
				
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next openConnections asks the pool again.
			conndbcenbdi = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	    try
	    {
			// Results are one [query name, ResultSet] pair. The ResultSet stays open until
			// closeStatements closes its statement.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			
				
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDM_GET_FIRST_MEASUREMENTS_QUERY");
				vResultSetQuery.add(1, preparedStatement.executeQuery());
				
				vResultSetAux.add(0, vResultSetQuery);
				
			vResultSet = vResultSetAux;
			return true;
	    }
		catch (SQLException sqlex)
		{
			// Database errors become code -1, and any other exception becomes -2.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
			
		}
	    
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		
	}
	
}
