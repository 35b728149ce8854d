/*
 * Follows the same connection and statement lifecycle with a single query that lists currency
 * codes and names. prepare requires exactly one argument block, and executeQuerys requires that
 * block to be empty, because the query has no parameters. After a successful run, vResultSet holds
 * one block made of the query name and its open ResultSet. getResultSet serves that ResultSet by
 * name.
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

public class CENCMB_BDI_DEL_LOT_LIFT
	implements IExecutorMethod
	{
	private String					strError			= null;
	private String					strMethodName		= null;
	private Vector					vArguments			= null;
	private Vector					vResultSet			= null;
	/**
	 * Becomes true when a caller connection is adopted; pool fetch and release are then skipped
	 * for good.
	 */
	private boolean					bSetConnection		= false;

	// Querys
	private PreparedStatement		psContractCurrency	= null;


	// Pool and Connections
	private Pool					refPool				= Pool.getInstance();
	private java.sql.Connection		conndbcencom		= null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
		}


	/**
	 * Ignores null; otherwise it returns any pooled connection before taking the caller's.
	 */
	public void setConnection(java.sql.Connection conn)
		{
		if (conn != null)
			{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
			}
		}


	/**
	 * Has one zero entry, matching the single query.
	 */
	public Vector getMaxNumberOfRecords()
		{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
		}


	/**
	 * Throws NullPointerException if no execute has succeeded yet; names other than the currency
	 * query throw code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
		{
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		throw (new NameNotFoundException(13L, strQueryName));
		}


	public boolean execute()
		throws GcqsQuerySystemException
		{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
		}


	/**
	 * Relies on the arguments from init and does not close statements left from a previous run.
	 */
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
			}
		}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
		{

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}


	/**
	 * Closing runs before the new name and arguments are stored, so a close failure (code -1)
	 * leaves the old values in place.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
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


	public void closeStatements()
		throws SQLException
		{
		strError = new String();
		boolean bError = false;

		try
			{
			if (psContractCurrency != null)
				psContractCurrency.close();
			}
		catch (SQLException sqlex)
			{
			strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
			}
		psContractCurrency = null;

		// When the statement failed to close, the connection release is skipped and the statement
		// error is thrown.
		if (bError || !closeConnections())
			throw new SQLException(strError);
		}


	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
		{
		// Exactly one argument block is expected; any other count gives code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// Takes no parameters and has no ORDER BY, so the row order is whatever the database
		// returns.
		psContractCurrency = conndbcencom.prepareStatement("SELECT " + "CENBDT_V_MONEDAS.CODIGO AS N_MONEDA ," + " " + "CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE" + " FROM " + "CENBDT_V_MONEDAS", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psContractCurrency.setMaxRows(0);
		}


	private boolean openConnections()
		{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
			{
			try
				{
				// Only fetched when neither the caller nor an earlier prepare has already supplied
				// a connection.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_DEL_LOT_LIFT");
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
					refPool.freeConnection("dbcencom", "CENCMB_BDI_DEL_LOT_LIFT", conndbcencom);
				}
			catch (Exception excp)
				{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
				}
			// Nulled whether or not the release succeeded.
			conndbcencom = null;
			}

		return bOk;
		}


	private boolean executeQuerys()
		throws GcqsQuerySystemException
		{
		try
			{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The currency query takes no parameters, so any value in the block is rejected with
			// code 1.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery.add(1, psContractCurrency.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// Stored only after the query ran without error.
			vResultSet = vResultSetAux;

			return true;
			}
		catch (SQLException sqlex)
			{
			// Maps SQL failures to -1, rethrows argument errors unchanged, and maps anything else
			// to -2.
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
