/*
 * Runs one read-only query that, for a storage element code and a date range, finds the stock
 * records registered on the latest date in that range and returns their quality results joined
 * with the stock details. The caller supplies one argument block through init or the
 * three-argument execute. prepare checks the block, takes a pooled connection unless setConnection
 * supplied one, and binds the statement. executeQuerys then runs it and stores the ResultSet under
 * a fixed name that getResultSet looks up. The statement and any pooled connection stay open until
 * closeStatements.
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

public class CENCMB_GET_SIMUL_QUALITY_EXIS_CLOSE implements IExecutorMethod
{
	private String strError			 = null;
	private String strMethodName     = null;

	private Vector vArguments        = null;
	private Vector vResultSet        = null;

	/**
	 * Set once setConnection receives a non-null connection; from then on openConnections and
	 * closeConnections return at once, so that connection is never taken from or returned to the
	 * pool here and its owner must close it.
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
			// Any pooled connection taken earlier is handed back first, since the reference is
			// about to be overwritten and could no longer be freed.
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
		// Only the name written by executeQuerys matches, and the ResultSet is element 1 of the
		// first name/result pair. This works only after a successful execute, and any other name
		// raises code 13.
		if (strQueryName.equals("CENCMB_GET_SIMUL_QUALITY_EXIS_CLOSE_QUERY") )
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
			// Uses the arguments stored by init and does not close an earlier statement first,
			// unlike the overload below.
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
			// Closing first returns the previous statement and pooled connection, so prepare then
			// opens a fresh one; a failure here surfaces as code -1.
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

		// The connection is released only after the statement is closed; either failure ends in
		// one SQLException carrying the collected message.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block per query, and this executor has exactly one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		boolean bArrayExpected = false;

		Vector vQueryArgument = (Vector)vArguments.get(0);

		// The block holds start date, end date and element code, bound in that order to the three
		// placeholders.
		if (vQueryArgument.size() != 3)
			throw new GcqsQuerySystemException (1, "Invalid number of arguments");

		try
		{
			// The innermost select finds the latest FEC_REGISTRO between the two dates, inclusive,
			// for the element code. The middle select takes every stock number recorded on that
			// date for that code, and the outer select joins their quality rows, one row per
			// parameter. If two stock records share that date both appear, and with no record in
			// range the result is empty.
			String strSQL0 = ("SELECT   CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,"													+
																"   CENCMB_CALIDAD_EXISTENCIAS.RESULTADO,"													+
																"   CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD,"												+
																"   CENCMB_EXISTENCIAS.COD_ALMACEN,"														+
																"   CENCMB_EXISTENCIAS.N_EXISTENCIAS,"														+
																"   CENCMB_EXISTENCIAS.FEC_REGISTRO ,"														+
																"   CENCMB_EXISTENCIAS.COD_ELEM_ALMAC ,"													+
																"   CENCMB_EXISTENCIAS.CANT_EXIST_FIN_PER ,"												+
																"   CENCMB_EXISTENCIAS.COD_UNIDAD ,"														+
																"   CENCMB_EXISTENCIAS.COD_TERM_EN ,"														+
																"   CENCMB_EXISTENCIAS.VAL_EXIST_PRECMED"													+
																"   FROM"																					+
																"   CENCMB_CALIDAD_EXISTENCIAS,"															+
																"   CENCMB_EXISTENCIAS"																		+
																"   WHERE"																					+
																"   CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS"			+
																"   AND CENCMB_EXISTENCIAS.N_EXISTENCIAS"													+
																"   IN"																						+
																"   ("																						+
																"    SELECT"																				+
																"    CENCMB_EXISTENCIAS.N_EXISTENCIAS"														+
																"    FROM"																					+
																"    CENCMB_EXISTENCIAS"																	+
																"    WHERE"																					+
																"    (CENCMB_EXISTENCIAS.FEC_REGISTRO, CENCMB_EXISTENCIAS.COD_ELEM_ALMAC)"					+
																"    IN"																					+
																"    ("																						+
																"    SELECT"																				+
																"    MAX (CENCMB_EXISTENCIAS.FEC_REGISTRO) ,"												+
																"    CENCMB_EXISTENCIAS.COD_ELEM_ALMAC"														+
																"    FROM"																					+
																"    CENCMB_EXISTENCIAS"																	+
																"    WHERE"																					+
																"    CENCMB_EXISTENCIAS.FEC_REGISTRO BETWEEN TO_DATE (? , 'YYYY-MM-DD') AND"				+
																"    TO_DATE (? , 'YYYY-MM-DD')"															+
																"    AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = ?"												+
																"    GROUP BY CENCMB_EXISTENCIAS.COD_ELEM_ALMAC ))" ) ;

			bArrayExpected = false;
			// Each value must be a String, and the dates must follow the 'YYYY-MM-DD' pattern
			// given to TO_DATE; a non-String value is reported as code 12.
			String strArg0 = (String)vQueryArgument.get(0);

			bArrayExpected = false;
			String strArg1 = (String)vQueryArgument.get(1);

			bArrayExpected = false;
			String strArg2 = (String)vQueryArgument.get(2);

			ps0 = conndbcencom.prepareStatement(strSQL0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			ps0.setString(1, strArg0);
			ps0.setString(2, strArg1);
			ps0.setString(3, strArg2);

			// In JDBC a maximum of zero means no row limit.
			ps0.setMaxRows(0);


		}
		catch(ClassCastException castEx)
		{
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") +  " was expected");
		}
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection)
			return bOk;

		try
		{
			// An existing pooled connection is reused, so repeated execute calls without
			// closeStatements take no further connection.
			if (conndbcencom == null)
				conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_GET_SIMUL_QUALITY_EXIS_CLOSE");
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
				refPool.freeConnection ("dbcencom", "CENCMB_GET_SIMUL_QUALITY_EXIS_CLOSE", conndbcencom);
		}
		catch (Exception excp)
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}

		// Cleared even when freeing failed, so the next openConnections asks the pool for a new
		// connection.
		conndbcencom = null;
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			// This is the layout getResultSet reads: an outer vector with one entry per query,
			// each a two-element vector of query name then ResultSet.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SIMUL_QUALITY_EXIS_CLOSE_QUERY");
    		vResultSetQuery.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Replaced only after executeQuery succeeds; on failure the previous result remains.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException (-1, sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2, ex.toString());
		}
	}
}
