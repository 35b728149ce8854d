/*
 * Runs three fixed read-only SQL queries on one database connection, each filtered by a language
 * code, and keeps their open result sets so callers can fetch them by query name. init stores the
 * argument blocks. execute calls prepare, which checks the blocks, opens a connection and builds
 * the statements, and then executeQuerys, which binds the codes, runs the queries and publishes
 * name/result-set pairs in vResultSet. bSetConnection decides who owns the connection: the pool
 * and closeConnections when it is false, the caller after setConnection. closeStatements ends a
 * run by closing the statements and returning a pooled connection.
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

public class CENCMB_INIT_EXIS_TRASV_DETAIL implements IExecutorMethod
{
	/**
	 * Reset by openConnections, closeConnections and closeStatements; its text becomes the message
	 * of the SQLException thrown by prepare or closeStatements.
	 */
	private String    strError                    = null;
	private String    strMethodName               = null;
	private Vector    vArguments                  = null;
	private Vector    vResultSet                  = null; // each element is a
														// vector of 2 elements
														// : queryname and rs
	private boolean   bSetConnection              = false;
	private PreparedStatement   ps0                         = null;
	private PreparedStatement   ps1                         = null;
	private PreparedStatement   ps2                         = null;
	private Pool refPool                      = Pool.getInstance();
	private Connection  conndbcencom         = null;

	//Arguments numbering start on 0
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments    = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Runs while bSetConnection is still false, so a connection taken earlier from the
			// pool is handed back before the caller's connection replaces it.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// One entry per query, in vResultSet order; each 0 matches the setMaxRows(0) in prepare,
		// which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/* QueryName is case sensitive */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Indexes follow the order used by executeQuerys; any other name, including one in a
		// different case, throws code 13.
		if (strQueryName.equals("CENCMB_GET_FUEL_LIST"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}

	/*
	 * Overloaded version. Default BROWSE mode is: ResultSet.TYPE_FORWARD_ONLY
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	 * Overloaded version, allows to choose execution BROWSE type
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/*
	 * Overloaded version: allow changes in all parameters of the object, except
	 * for the connection. Default BROWSE mode ResultSet.TYPE_FORWARD_ONLY
	 * is used
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	 * Overloaded version: allow changes in all parameters of the object, except
	 * for the connection. Allows to choose execution BROWSE type
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			//close statements previously used
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/*
	 * Method: void closeStatements() throws SQLException Description: closes
	 * all associated statements if this method is called, a method has to be
	 * execute, and resources reserved again Params: none Return: none
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError=false;

		try{
			if(ps0!=null)
				ps0.close();
		}catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps0=null;

		try{
			if(ps1!=null)
				ps1.close();
		}catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps1=null;

		try{
			if(ps2!=null)
				ps2.close();
		}catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps2=null;

		// The short-circuit matters: after a statement close fails, closeConnections is skipped,
		// so its reset cannot wipe the collected messages; if every statement closed, a failed
		// release throws with the release message instead.
		if(!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	/*******************************************************************
	 * PRIVATE METHODS
	 ******************************************************************/

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{

		// Exactly three blocks, one per query in index order 0 to 2; any other count throws code 6
		// before a connection is opened.
		if(vArguments.size()!=3)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

	    //initialize each statement
		ps0 = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);

		ps1 = conndbcencom.prepareStatement("SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO   FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Only two placeholders, so executeQuerys binds just indexes 1 and 2 for this statement.
		ps2 = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				// The pool is asked only when no connection is held, so repeated prepare calls
				// reuse the same one; any exception becomes a false return.
				if(conndbcencom==null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_EXIS_TRASV_DETAIL");
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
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
				if(conndbcencom!=null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_EXIS_TRASV_DETAIL",conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even when the release fails, so a connection already offered back to the
			// pool is not reused by this object.
			conndbcencom         = null;

		}
		return bOk;
	}

	/*
	 * Only one PreparedStatement per query is assumed i.e. only one block of
	 * arguments per query is admitted
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results build up here and replace vResultSet only after all three queries succeed.
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument;
			// QUERY CENCMB_GET_FUEL_LIST, INDEX: 0
			vQueryArgument = (Vector)vArguments.get(0);
			// Each block must hold exactly one element, the language code; a wrong size throws
			// code 1, and a non-String value fails the cast and becomes code -2 in the last catch.
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The one code fills all four placeholders: the NVL default and the compared value for
			// each of the two joined views.
			ps0.setString(1,(String) vQueryArgument.get(0));
			ps0.setString(2,(String) vQueryArgument.get(0));
			ps0.setString(3,(String) vQueryArgument.get(0));
			ps0.setString(4,(String) vQueryArgument.get(0));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_FUEL_LIST");
			// The result set stays tied to ps0 and is readable only until closeStatements closes
			// ps0.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// QUERY CENCMB_GET_FUEL_SUBTYPE_LIST, INDEX: 1
			vQueryArgument = (Vector)vArguments.get(1);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps1.setString(1,(String) vQueryArgument.get(0));
			ps1.setString(2,(String) vQueryArgument.get(0));
			ps1.setString(3,(String) vQueryArgument.get(0));
			ps1.setString(4,(String) vQueryArgument.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_FUEL_SUBTYPE_LIST");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			// QUERY CENCMB_TABLE_TCB_QUERY, INDEX: 2
			vQueryArgument = (Vector)vArguments.get(2);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps2.setString(1,(String) vQueryArgument.get(0));
			ps2.setString(2,(String) vQueryArgument.get(0));
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_TABLE_TCB_QUERY");
			vResultSetQuery2.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);
			vResultSet = vResultSetAux;
			return (true);
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			// Caught before the generic handler so codes 1 and 6 reach the caller unchanged
			// instead of becoming -2.
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
