/*
 * Runs three read-only queries on a "dbcencom" connection and hands back their open result sets:
 * fuel types filtered by a language code, users joined from two views, and the supply units of one
 * fuel contract. A caller supplies arguments through init or the two-argument execute, may pass
 * its own connection with setConnection, then calls execute. Execute closes earlier statements,
 * prepares all three statements and runs them in a fixed order. Results are kept as [name,
 * ResultSet] pairs at indices 0 to 2, which getResultSet looks up by name.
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

/*
 * Class that implements a Query System Method.
 * 
 */
public class CENCMB_PRELOAD_PANEL_CANT_TOP implements IExecutorMethod
{
	private String 				strError 					= null;
	private String 				strMethodName 				= null;
	private Vector 				vArguments 					= null;
	private Vector 				vResultSet 					= null;
	/**
	 * Becomes true once a caller supplies a connection and is never reset, so from then on
	 * openConnections and closeConnections leave that connection alone and it is never returned to
	 * the pool here.
	 */
	private boolean 			bSetConnection 				= false;
	private PreparedStatement 	psTipoCombustible 			= null;
	private PreparedStatement 	psUsuarios 					= null;
	private PreparedStatement 	psUnidadSumin 				= null;
	private Pool 				refPool 					= Pool.getInstance();
	private Connection 			conndbcencom 				= null;



	public CENCMB_PRELOAD_PANEL_CANT_TOP()
	{
	}



	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}



	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Releases any pooled connection still held before the field is overwritten; this runs
			// while bSetConnection is still false, so the pool release actually happens.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}



	/**
	 * One entry per query, each 0, in the same order as the result vector.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}



	/**
	 * Indices follow the order in which executeQuerys fills vResultSet; before any successful
	 * execute, vResultSet is null and the lookup throws NullPointerException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		if (strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		if (strQueryName.equals("CENCMB_GET_US_FROM_CONTRATOS_COMB"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);

		throw new NameNotFoundException(13, strQueryName);
	}



	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}



	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Closing first also frees the pooled connection, so prepare fetches a fresh one from
			// the pool on every call.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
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
		catch(GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
  }


  

	public Vector getResults()
	{
		return vResultSet;
	}



	/**
	 * Each statement is closed in its own try so that one failure does not skip the rest, and
	 * every field is nulled even when its close fails.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{ 
			if (psTipoCombustible != null)
				psTipoCombustible.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psTipoCombustible = null;
		try
		{ 
			if (psUsuarios != null)
				psUsuarios.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psUsuarios = null;
		try
		{ 
			if (psUnidadSumin != null)
				psUnidadSumin.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psUnidadSumin = null;
		// Kept aside because closeConnections resets strError; the thrown message is the statement
		// errors followed by the connection error.
		String strStatementError = strError;
		boolean bConnOk = closeConnections();
		if (bError || !bConnOk)
			throw new SQLException(strStatementError + strError);
	}



	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Expects exactly one argument vector per query, in the order fuel types, users, supply
		// units.
		if (vArguments.size() != 3)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// CENCMB_TABLE_TCB_QUERY
		psTipoCombustible = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE  "+
														  " WHERE  "+  
														  " NVL(COD_IDIOMA, ? ) = ?", 
														  nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row limit in JDBC.
		psTipoCombustible.setMaxRows(0);

		// CENCMB_GET_BDI_USERS_QUERY
		psUsuarios = conndbcencom.prepareStatement("SELECT "+  
													"  CENBDT_V_USUARIOS_CL.CODIGO ,   CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN ,"+
													"   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE ,"+
													"   CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE"+  
													"   FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL  "+
													" WHERE  "+  
													" CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO", 
													nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psUsuarios.setMaxRows(0);

		// CENCMB_GET_US_FROM_CONTRATOS_COMB
		psUnidadSumin = conndbcencom.prepareStatement("SELECT US.N_UNIDAD_SUMIN, US.COD_UD_SUMIN, US.NOM_UD_SUMIN, US.COD_TIPO_UD_SUMIN, US.COD_ESTADO"+
														"   FROM CENCMB_UNIDAD_SUMIN US"+
														"   WHERE US.N_CONTRATOS_COMB = ?", 
														nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psUnidadSumin.setMaxRows(0);
 	}



	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// With a caller-supplied connection nothing is fetched, and the method reports success.
		if (!bSetConnection)
		{
			try
			{ 
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PRELOAD_PANEL_CANT_TOP");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
					refPool.freeConnection ("dbcencom", "CENCMB_PRELOAD_PANEL_CANT_TOP", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection throws, so the next openConnections asks the pool
			// for a new connection.
			conndbcencom = null;
		}
		return bOk;
	}



	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try 
		{
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			// CENCMB_TABLE_TCB_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The same language code is bound twice, so NVL(COD_IDIOMA, ?) = ? keeps rows whose
			// COD_IDIOMA equals the code and also rows whose COD_IDIOMA is null.
			psTipoCombustible.setString(1, (String)vQueryArgument.get(0));
			psTipoCombustible.setString(2, (String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery.add(1, psTipoCombustible.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// CENCMB_GET_BDI_USERS_QUERY
			vQueryArgument = (Vector)vArguments.get(1);
			// The users query has no placeholders, so its block must be empty.
			if (vQueryArgument.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
			vResultSetQuery.add(1, psUsuarios.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			// CENCMB_GET_US_FROM_CONTRATOS_COMB
			vQueryArgument = (Vector)vArguments.get(2);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The id string is parsed as a Double and then truncated, so "12" and "12.7" both bind
			// 12; a non-numeric string throws NumberFormatException, which is reported as code -2.
			psUnidadSumin.setLong(1, ((new Double((String)vQueryArgument.get(0))).longValue()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_US_FROM_CONTRATOS_COMB");
			vResultSetQuery.add(1, psUnidadSumin.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);

			// Assigned only after all three queries have run, so a failure leaves vResultSet
			// holding the previous run's pairs.
			vResultSet = vResultSetAux;
			return true;
		}
        catch(SQLException sqlex)
        {
        	// Codes used: -1 for database errors, -2 for anything else, such as a bad cast or a
        	// number that does not parse.
        	throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
        	throw new GcqsQuerySystemException(-2,ex.toString());
        }
	}
}
