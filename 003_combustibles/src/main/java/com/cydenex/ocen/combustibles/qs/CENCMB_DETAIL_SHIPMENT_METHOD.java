/*
 * Runs two read-only queries for one shipment number. The first returns the shipment row with
 * port, state and unit descriptions looked up from views, and the second returns that shipment's
 * quality parameters with unit descriptions. A caller sets the arguments through init or the
 * three-argument execute overload, and execute then opens or reuses a connection, prepares both
 * statements, binds one number into each and stores the two result sets as name/result-set pairs
 * read through getResults or getResultSet. Connections come from the pool under "dbcencom" unless
 * setConnection supplied one, and closeStatements never releases a supplied connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_DETAIL_SHIPMENT_METHOD implements IExecutorMethod{

	private String strError =null;
	private String strMethodName =null;
	private Vector vArguments =null;
	private Vector vResultSet =null;
	/**
	 * Once true, openConnections and closeConnections skip all pool work; no shown code sets it
	 * back to false.
	 */
	private boolean bSetConnection =false;
	private PreparedStatement ps0 =null;
	private PreparedStatement ps1 =null;
	private Pool refPool =Pool.getInstance();
	private Connection conndbcencom =null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName =strMethod;
		vArguments =vArgumentValues;
	}


	/**
	 * A null argument is ignored. Otherwise closeConnections runs while bSetConnection is still
	 * false, so any pooled connection goes back to the pool before the caller's connection
	 * replaces it.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			conndbcencom =conn;
			bSetConnection =true;
		}
	}


	/**
	 * Returns one entry per query, both zero.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords =new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Indexes 0 and 1 follow the insertion order in executeQuerys. vResultSet stays null until an
	 * execute call succeeds.
	 */
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if( strQueryName.equals("CENCMB_DETAIL_SHIPMENT_QUERY") )
			return(ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if( strQueryName.equals("CENCMB_SHIPMENT_QUALITY_QUERY") )
			return(ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}


	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// SQL failures from preparing or binding are reported with code -1, while query-system
			// exceptions pass through unchanged.
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closing first returns any pooled connection, so prepare obtains a connection again
			// before the statements are rebuilt with the new arguments.
			closeStatements();
			strMethodName =strMethod;
			vArguments =vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public Vector getResults()
	{
		return vResultSet;
	}


	/**
	 * Each statement is closed in its own try block, so a failure on ps0 still lets ps1 close, and
	 * both fields are nulled either way. In JDBC, closing a statement also closes its current
	 * result set, so results from getResults cannot be read after this call.
	 */
	public void closeStatements() throws SQLException
	{
		strError =new String();
		boolean bError =false;

		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError +="Msg=" +sqlex.getMessage() +", Error code=" +sqlex.getErrorCode() +", State=" +sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		ps0 =null;

		try
		{
			if(ps1 != null)
				ps1.close();
		}
		catch(SQLException sqlex)
		{
			strError +="Msg=" +sqlex.getMessage() +", Error code=" +sqlex.getErrorCode() +", State=" +sqlex.getSQLState() +"\r\n";
			bError =true;
		}
		ps1 =null;

		if(bError || !closeConnections())
			throw new SQLException(strError);
	}


	//PRIVATES
	private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
	{
		// Exactly two argument blocks are required, one per query, in the same order as the
		// queries.
		if(vArguments.size() != 2)
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		if(!openConnections())
			throw new SQLException(strError);
		
		String sQueryToken0 =
 "SELECT " +   
"SHIPMENT.*, " +   
"(SELECT DES FROM CENBDT_V_CMB_STORE_PORT WHERE COD = SHIPMENT.PORT_ORIGIN) AS DES_PORT_ORIGIN, " +   
"(SELECT DES FROM CENBDT_V_CMB_STORE_PORT WHERE COD = SHIPMENT.PORT_DESTINATION) AS DES_PORT_DESTINATION, " +   
"(SELECT DES FROM CENBDT_V_CMB_STATE_SHIPMENT WHERE COD = SHIPMENT.COD_STATE) AS STATE, " +   
"(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = SHIPMENT.UNIT_ESTIMATED_QUANTITY) AS COD_ESTIMATED_QUANTITY, " +   
"(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = SHIPMENT.UNIT_THEORETICAL_QUANTITY) AS COD_THEORETICAL_QUANTITY " +   
"FROM " +   
"CENCMB_SHIPMENT SHIPMENT " +   
"WHERE " +   
"SHIPMENT.N_SHIPMENT = ?";

		// nBrowseMode becomes the result set type, for example the TYPE_FORWARD_ONLY default. In
		// JDBC, setMaxRows(0) means no row limit.
		ps0 =conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

		
		String sQueryToken1 =
 "SELECT " +   
"SHIPMENT_QUALITY.N_SHIPMENT_QUALITY, " +   
"SHIPMENT_QUALITY.COD_PARAMETER, " +   
"SHIPMENT_QUALITY.VALUE_PARAM, " +   
"SHIPMENT_QUALITY.COD_UNIT, " +   
"(SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = SHIPMENT_QUALITY.COD_UNIT) AS UNIT, " +   
"SHIPMENT_QUALITY.OPTIMIST_LOCK " +   
"FROM " +   
"CENCMB_SHIPMENT_QUALITY SHIPMENT_QUALITY " +   
"WHERE " +   
"SHIPMENT_QUALITY.N_SHIPMENT = ?";

		ps1 =conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

	}


	private boolean openConnections()
	{
		boolean bOk =true;

		strError =new String();

		if(!bSetConnection)
		{
			try
			{
				// An existing connection is reused, so repeated prepares without a close keep the
				// same connection.
				if(conndbcencom == null)
					conndbcencom =refPool.getConnection("dbcencom", "CENCMB_DETAIL_SHIPMENT_METHOD");
			}
			catch(Exception excp)
			{
				strError +="Msg=" +excp.getMessage() +"\r\n";
				bOk =false;
			}
		}

		return bOk;
	}


	private boolean closeConnections()
	{
		boolean bOk =true;

		strError =new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_DETAIL_SHIPMENT_METHOD", conndbcencom);
			}
			catch(Exception excp)
			{
				strError +="Msg=" +excp.getMessage() +"\r\n";
				bOk =false;
			}
			// The connection is cleared even when freeing it failed, so the next open fetches a
			// new one from the pool.
			conndbcencom =null;
		}

		return bOk;
	}


	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux =new Vector(2);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			vQueryArgument =(Vector) vArguments.get(0);

			if(vQueryArgument.size() != 1)
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");

			// The argument is a string parsed as a double and then truncated, so "42" and "42.9"
			// both bind 42. A non-numeric string or a non-String element falls into the generic
			// catch and is reported with code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery =new Vector(2);
			vResultSetQuery.add(0, "CENCMB_DETAIL_SHIPMENT_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument =(Vector) vArguments.get(1);

			if(vQueryArgument.size() != 1)
				throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");

			ps1.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

			vResultSetQuery =new Vector(2);
			vResultSetQuery.add(0, "CENCMB_SHIPMENT_QUALITY_QUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			// The field is assigned only after both queries succeed, so a failure leaves the
			// previous results in place.
			vResultSet =vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
	}




}
