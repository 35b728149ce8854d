/*
 * Fetches one budget configuration row by its identifier, including its OPTIMIST_LOCK column,
 * through a single read-only prepared statement. prepare borrows a "dbcencom" connection from the
 * pool unless setConnection supplied one. executeQuerys binds the one argument and stores the
 * ResultSet under the name that getResultSet accepts. closeStatements closes the statement, which
 * also closes its ResultSet, and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GP_DETALLE_CPRESUP implements isf.domain.gcqs.IExecutorMethod 
{
	private String			strError				= null;
	private String			strMethodName			= null;
	private Vector			vArguments				= null;
	private Vector			vResultSet				= null;
	private boolean			bSetConnection			= false;
	
	private PreparedStatement 	detalleStatement		= null;
	
	private Pool			refPool					= null;
	private Connection		conndbcencom			= null;

	public CENCMB_MET_GP_DETALLE_CPRESUP()
	{
		refPool = Pool.getInstance();
	}
		
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * Frees any pooled connection before adopting the caller's; afterwards the flag stays true, so
	 * the pool is never used again by this object.
	 */
	public void setConnection(Connection conn) 
	{
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); //presupuesto
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Valid only after a successful execute, since vResultSet is null before; the single accepted
	 * name maps to slot 0, and any other name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
 		if (strQueryName.equals("CENCMB_QRY_GP_DETALLE_CPRESUP"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException((long) 13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Unlike the overload that takes a method name, this goes straight to prepare without closing
	 * an earlier statement or releasing the held connection; openConnections then reuses that
	 * connection.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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

		try { if (detalleStatement != null) detalleStatement.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError = true; }
		detalleStatement = null;

		// Because && short-circuits, the pooled connection is released only when the statement
		// closed cleanly; otherwise the collected message is thrown.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, and a mismatch fails with code 6 before any
		// connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		//query detalle presupuesto		
		detalleStatement = conndbcencom.prepareStatement("SELECT ID_CFG_PRESUP, COD_CFG_PRESUP, DES_CFG_PRESUP, ANYO, COD_ESTADO, COD_TIPO_DESGLOSE, " +
														"COD_TIPO_REPARTO,COD_TIPO_CARGA,COD_TIPO_SERVICIOS, OPTIMIST_LOCK   " +
														"FROM CENCMB_PPT_CFG_PRESUP   " +
														"WHERE ID_CFG_PRESUP = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		detalleStatement.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GP_DETALLE_CPRESUP");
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
			try {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_MET_GP_DETALLE_CPRESUP", conndbcencom);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if freeConnection failed, so the next prepare borrows a new connection.
			conndbcencom = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector		vResultSetAux = null;
		Vector		vArgumentAux  = null;
		Vector		vResultSetQuery = null; 
		
		try
		{
			vResultSetAux = new Vector(1);
			//QUERY DETALLE			
			vArgumentAux = (Vector) vArguments.get(0);			
			if (vArgumentAux.size() != 1) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// The String passes through Double and is truncated, so "57" and "57.9" both bind 57;
			// a non-numeric or non-String value becomes code -2.
			detalleStatement.setLong(1, new Double((String) vArgumentAux.get(0)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GP_DETALLE_CPRESUP");
			vResultSetQuery.add(1, detalleStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		
			// Replaced only after the query succeeds, so a failed run leaves the previous vector
			// in place.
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
