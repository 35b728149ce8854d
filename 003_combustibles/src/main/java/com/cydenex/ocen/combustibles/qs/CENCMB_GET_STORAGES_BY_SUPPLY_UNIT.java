/*
 * Returns the delivery storage and storage element of every delivery framework of type 'EC' that
 * belongs to one supply unit number. prepare validates the single argument block, takes a pooled
 * connection unless setConnection supplied one, and prepares the statement. executeQuerys then
 * checks that the block holds one value, binds it as a number and runs the query, storing the
 * ResultSet under a fixed name for getResultSet. The statement and any pooled connection remain
 * open until closeStatements.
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

public class CENCMB_GET_STORAGES_BY_SUPPLY_UNIT implements IExecutorMethod
{
	private String strError			 = null;
	private String strMethodName     = null;

	private Vector vArguments        = null;
	private Vector vResultSet        = null;

	/**
	 * True once setConnection receives a connection; the pool is then never used, and the caller
	 * owns that connection.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 =null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			// Hands back any pooled connection before its reference is overwritten by the supplied
			// one.
			closeConnections();

			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Only this name matches; the ResultSet is element 1 of the stored pair, and any other
		// name raises code 13.
		if (strQueryName.equals("CENCMB_GET_STORAGES_BY_SUPPLY_UNIT_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException gcqsEx)
		{
			throw gcqsEx;
		}
		catch (SQLException e)
		{
			throw new GcqsQuerySystemException (-1, e.toString());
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
			// Closes the previous statement and returns the pooled connection first, so prepare
			// takes a fresh one.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException gcqsEx)
		{
			throw gcqsEx;
		}
		catch (SQLException e)
		{
			throw new GcqsQuerySystemException (-1, e.toString());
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
			if (ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Column COD_ALMACEN_ENTREGAS is returned under the label COD_ALMACEN; the one placeholder
		// is bound in executeQuerys, not here.
		ps0 = conndbcencom.prepareStatement("SELECT   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN,   CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT   FROM CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA   WHERE CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? AND   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'EC'", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection)
			return bOk;

		try
		{
			if (conndbcencom == null)
				conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_GET_STORAGES_BY_SUPPLY_UNIT");
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection)
			return bOk;

		try
		{
			if (conndbcencom != null)
				refPool.freeConnection ("dbcencom", "CENCMB_GET_STORAGES_BY_SUPPLY_UNIT", conndbcencom);
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		// Cleared even when freeing failed, so the next open asks the pool again.
		conndbcencom = null;
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Exactly one value, the supply unit number.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException (1, "Invalid number of arguments");

			// The String is parsed as a Double and truncated toward zero: '12.7' binds 12 and
			// '-3.9' binds -3. Non-numeric text or a non-String value throws and is reported as
			// code -2.
			ps0.setLong(1, (new Double ((String) vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_STORAGES_BY_SUPPLY_UNIT_QUERY");
    		vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Set only after the query ran, so a failure keeps the previous result.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException gcqsEx)
		{
			// Keeps the code-1 argument error from being rewrapped as -2 by the general handler
			// below.
			throw gcqsEx;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}
}
