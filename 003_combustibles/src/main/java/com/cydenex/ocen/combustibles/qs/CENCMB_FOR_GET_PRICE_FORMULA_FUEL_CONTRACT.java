/*
 * Looks up the COD_FORMULA values in force on a given date for a value of N_CONTRATOS_COMB, both
 * from CENCMB_CONT_COMB_PRECIOS and, through CENCMB_CONTMARCO_COMB and CENCMB_CONT_COMB_ALMAC for
 * a given COD_ALMACEN, from CENCMB_CONT_COMB_PRECIOS_MARCO. prepare opens the connection and
 * prepares the fixed SQL, then executeQuerys checks and binds the three arguments and stores the
 * ResultSet under the name that getResultSet matches. The connection is taken from the Pool under
 * "dbcencom" unless setConnection supplies one, and closeStatements closes ps0 and returns a
 * pooled connection.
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

public class CENCMB_FOR_GET_PRICE_FORMULA_FUEL_CONTRACT implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * True once setConnection supplied a connection; the pool is then never used to open or free
	 * conndbcencom.
	 */
	private boolean bSetConnection;
	private PreparedStatement ps0;
	private Pool refPool;
	private Connection conndbcencom;

	public CENCMB_FOR_GET_PRICE_FORMULA_FUEL_CONTRACT()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps0 = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null conn is ignored; otherwise a pooled connection still held is returned before being
	 * replaced.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// The accepted name carries a _QUERY suffix and must match what executeQuerys stores.
		if(strQueryName.equals("CENCMB_FOR_GET_PRICE_FORMULA_FUEL_CONTRACT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute()
		throws GcqsQuerySystemException
	{
		// 1003 is ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closing ps0 here also closes the previous ResultSet, so it must be fully read before
			// this instance is re-executed.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * A close failure still clears ps0 and still releases a pooled connection before the
	 * SQLException is thrown.
	 */
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError = (new StringBuilder()).append(strError).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
			bError = true;
		}
		ps0 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
		else
			return;
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// The argument count inside the block is not checked here; that happens in executeQuerys.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// The first SELECT takes rows of CENCMB_CONT_COMB_PRECIOS for the contract whose FEC_DESDE
		// to FEC_HASTA range holds the date, the second the rows of CENCMB_CONT_COMB_PRECIOS_MARCO
		// reached through CENCMB_CONTMARCO_COMB entries whose CENCMB_CONT_COMB_ALMAC has the given
		// COD_ALMACEN. UNION ALL keeps duplicates and there is no ORDER BY, so row order is not
		// fixed.
		if(!openConnections())
			throw new SQLException(strError);
		// 1007 = ResultSet.CONCUR_READ_ONLY
		ps0 = conndbcencom.prepareStatement("SELECT    COD_FORMULA   FROM    CENCMB_CONT_COMB_PRECIOS   WHERE    N_CONTRATOS_COMB=?    AND    TO_DATE(? ,'YYYY-MM-DD') BETWEEN FEC_DESDE AND FEC_HASTA   UNION ALL   SELECT    COD_FORMULA   FROM    CENCMB_CONTMARCO_COMB,    CENCMB_CONT_COMB_ALMAC,    CENCMB_CONT_COMB_PRECIOS_MARCO   WHERE    CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB=?    AND   \t CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC=CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC   \t AND   \t CENCMB_CONT_COMB_ALMAC.COD_ALMACEN=?   \t AND   \t CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB=CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB   \t AND   \t TO_DATE(? ,'YYYY-MM-DD') BETWEEN CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AND   \t  CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA", nBrowseMode, 1007);
		// A limit of 0 means no row limit.
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_FOR_GET_PRICE_FORMULA_FUEL_CONTRACT");
			}
			catch(Exception excp)
			{
				strError = (new StringBuilder()).append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
				bOk = false;
			}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_FOR_GET_PRICE_FORMULA_FUEL_CONTRACT", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = (new StringBuilder()).append(strError).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
				bOk = false;
			}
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
			// The count is checked only after prepare has opened the connection and prepared ps0;
			// argument 0 feeds N_CONTRATOS_COMB, argument 1 COD_ALMACEN, argument 2 the date text
			// in YYYY-MM-DD form for TO_DATE.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Numbers are parsed as double then truncated, so "125" and "125.9" both bind 125;
			// text that does not parse, or a null value, throws an exception caught below as code
			// -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// Bind order follows the ? marks: contract, date, contract, COD_ALMACEN, date.
			ps0.setString(2, (String)vQueryArgument.get(2));
			ps0.setLong(3, (new Double((String)vQueryArgument.get(0))).longValue());
			ps0.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());
			ps0.setString(5, (String)vQueryArgument.get(2));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_FOR_GET_PRICE_FORMULA_FUEL_CONTRACT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
