/*
 * Runs one fixed SQL query with no parameters that joins aggregation-level rows to the unit table
 * on the consuming unit code. For each match it returns fuel type, subtype, unit code, unit name
 * and entry term code. execute takes a connection from the pool unless setConnection supplied one,
 * then prepares and runs the query. getResultSet or getResults hands out the open ResultSet, which
 * must be read before closeStatements or the next execute closes the statement holding it.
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

public class CENCMB_MET_GET_UNIDADES_GAS implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set when a caller's connection is installed; while true, the pool is never asked for or
	 * given back a connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public CENCMB_MET_GET_UNIDADES_GAS()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// Null is ignored. Otherwise a held pooled connection is released before the caller's one
		// replaces it.
		if (null != conn)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// A single 0 per query, in step with setMaxRows(0), meaning no limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Any other name throws. Returns index 1 of the first block, which exists only after a
		// successful execute.
		if (strQueryName.equals("CENCMB_QRY_GET_UNIDADES_GAS")) 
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
			// Uses the arguments given to init; SQLException becomes code -1.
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
			// Releases the statement and a pooled connection so prepare starts from a new
			// connection.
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

		// Either a failed statement close or a failed pool release makes this throw.
		if (bError == true || closeConnections() == false)
		{
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Even with no parameters the caller must pass exactly one argument block, matching the
		// one query.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (openConnections() == false)
		{
			throw new SQLException(strError);
		}

		// The earlier statement is closed before a new one is prepared. The inner join drops
		// aggregation rows whose COD_UNIDAD_CON has no unit in CENBDT_UNIDAD.
		if (ps0 != null) ps0.close();
		// Query name: CENCMB_QRY_GET_UNIDADES_GAS
		ps0 = conndbcencom.prepareStatement("SELECT COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE,   "+
											"\tCOD_UNIDAD ,ARV_UNIDAD UNIDAD, COD_TERM_EN_CON COD_TERM_EN  "+
											"FROM CENCMB_DATOS_NIVEL_AGR A, CENBDT_UNIDAD B  "+
											"WHERE B.COD_UNIDAD = A.COD_UNIDAD_CON",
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
				if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_UNIDADES_GAS");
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
				// Only pooled connections go back to the pool; the field is then cleared so
				// openConnections requests a new one.
				if(conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GET_UNIDADES_GAS", conndbcencom);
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
			
			// Query name: CENCMB_QRY_GET_UNIDADES_GAS
			vQueryArgument = (Vector)vArguments.get(0);
			// The block must be empty because the query has no placeholders; any value is rejected
			// with code 1.
			if (vQueryArgument.size() != 0)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			vResultSetQuery = new Vector(2);
			// The name stored here is the one getResultSet compares against.
			vResultSetQuery.add(0, "CENCMB_QRY_GET_UNIDADES_GAS");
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
