/*
 * Runs one parameterised SQL query that, for a supply unit number, lists the COD_UNIDAD_ENT values
 * of the aggregation-level rows matching that unit's fuel type and subtype, and hands back the
 * open ResultSet. Arguments arrive through init or an execute overload. execute then prepares the
 * statement on a pooled or caller-given connection and runs it, and getResultSet or getResults
 * exposes the result. The statement stays in a field between calls, so the result must be read
 * before closeStatements or another execute closes that statement.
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

public class CENCMB_MET_GET_UD_CLAUSES_TOP_SU implements IExecutorMethod
{
	/**
	 * Holds error text for openConnections, closeConnections and closeStatements; each of them
	 * resets it before use.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection installs a caller's connection; from then on openConnections
	 * and closeConnections leave it alone, so the caller owns its lifetime.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_MET_GET_UD_CLAUSES_TOP_SU()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Otherwise any pooled connection still held is returned
		// first, because closeConnections releases only while this flag is still false.
		if (null != conn)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Reports one limit per query; 0 matches the setMaxRows(0) in prepare, which JDBC reads as
		// no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this query name is known, and its ResultSet sits at index 1 of the first block
		// built by executeQuerys. vResultSet stays null until an execute succeeds, so call execute
		// first.
		if (strQueryName.equals("CENCMB_QUERY_CLAUSES_TOP_SU")) 
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Reuses the arguments stored by init. SQL errors from opening or preparing are
			// rewrapped with code -1, while argument-count errors pass through unchanged.
			prepare(nBrowseMode);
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
			// Closing first returns a pooled connection to the pool, so prepare fetches a fresh
			// one for the new arguments.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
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
			if (ps0 != null) ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		// Throws if the statement failed to close or the pooled connection could not be released;
		// ps0 is cleared either way.
		if (bError == true || closeConnections() == false)
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query: a single query runs here, so vArguments must hold exactly
		// one Vector.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (openConnections() == false)
		{
			throw new SQLException(strError);
		}

		// The old statement is closed before being replaced. The query keeps aggregation rows
		// whose subtype equals the unit's or is NULL, so a NULL subtype applies to every subtype
		// of that fuel type.
		if (ps0 != null) ps0.close();

		// Query name: CENCMB_QUERY_CLAUSES_TOP_SU
		ps0 = conndbcencom.prepareStatement("SELECT NIVEL_AGR.COD_UNIDAD_ENT   "+
											"FROM CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN, CENCMB_DATOS_NIVEL_AGR NIVEL_AGR   "+
											"WHERE UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?   "+
											"AND UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = NIVEL_AGR.COD_TIPO_COMBUSTIBLE   "+
											"AND ((UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE) OR (NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL))",
											nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(bSetConnection != true)
		{
			try
			{
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_UD_CLAUSES_TOP_SU");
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
		if (bSetConnection != true)
		{
			try
			{
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GET_UD_CLAUSES_TOP_SU", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			
			// Query name: CENCMB_QUERY_CLAUSES_TOP_SU
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The argument is a String parsed as a double and truncated, so "42" and "42.9" both
			// bind 42. A non-numeric string or a non-String value falls to the last catch, which
			// uses code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			// Builds the result as one [query name, ResultSet] pair; the name must match the one
			// getResultSet checks.
			vResultSetQuery.add(0, "CENCMB_QUERY_CLAUSES_TOP_SU");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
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
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
