/*
 * Runs two read-only queries on the dbcenman database for one element. The first lists every store
 * plus the store groups whose node lies under that element. The second finds the default store
 * code on the element or its ancestors. execute prepares both statements on a pooled or
 * caller-supplied connection and binds one argument block per query. It keeps the result sets in
 * vResultSet as name and ResultSet pairs for getResultSet. closeStatements closes the statements
 * and, unless the connection came from setConnection, returns it to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_PRINT_REPORT_RPTOS_STORES
implements IExecutorMethod
{
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * While this is true, closeStatements keeps the connection instead of returning it to the
	 * pool.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement storesStatement = null;
	private PreparedStatement printStatement = null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;


	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName, long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * A connection taken from the pool is returned to it before the caller's one is adopted.
	 */
	public void setConnection(Connection conn)
	{
		if(conndbcenman!=null && !bSetConnection)
			refPool.freeConnection("dbcenman","CENMAN_EM_PRINT_REPORT_RPTOS_STORES",conndbcenman);

		conndbcenman=conn;
		bSetConnection=true;
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));

		return vMaxNumberOfRecords ;
	}

	/**
	 * Index 0 holds the stores query and index 1 the default-store query. Unknown names raise code
	 * 13, and a call made before a successful execute reads the null vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_STORES_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENMAN_EM_PRINT_REPORT_RPTOS_STORES_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute()
	throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Uses the blocks given to init or to the last execute. It does not call closeStatements
	 * before preparing.
	 */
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * closeStatements runs first, so a pooled connection is returned and prepare fetches a fresh
	 * one. Result sets from the previous run are closed.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
	return vResultSet;
	}

	/**
	 * Every step is tried even if an earlier one fails, and all messages are thrown together at
	 * the end. The connection reference is cleared even when freeing it fails.
	 */
	public void closeStatements()
	throws SQLException
	{
		String strError=new String();
		boolean bError=false;
		try{ if(storesStatement!=null) storesStatement.close(); }
		catch(SQLException sqlex){ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		storesStatement=null;
		try{ if(printStatement!=null) printStatement.close(); }
		catch(SQLException sqlex){ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		printStatement=null;
		if(!bSetConnection)
		{
			try{ if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_PRINT_REPORT_RPTOS_STORES",conndbcenman); }
			catch(Exception excp){ strError+="Msg="+excp.getMessage()+"\r\n"; bError=true; }
			conndbcenman=null;
		}
		if(bError)
			throw new SQLException(strError);
	}

	/**
	 * The block count is checked before any connection is taken. A connection is fetched only when
	 * conndbcenman is null.
	 */
	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
	{

		if(vArguments.size()!=2)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(conndbcenman==null)
			conndbcenman=refPool.getConnection("dbcenman"," getClass().getName()");

		// The first branch lists every CENMAN_ALMACEN row with ID_GRUPO 0. Its node subquery must
		// give at most one row per store code, or the query fails. The second branch adds groups
		// with ID_GRUPO 1 whose node is the bound element or one of its descendants. The walk goes
		// downward from each COD_FUNCIONAL to the rows naming it as COD_FUNCIONAL_PADRE.
		storesStatement = conndbcenman.prepareStatement
		(
			"SELECT 0 AS ID_GRUPO,"+
			"    CENMAN_ALMACEN.ID_ALMACEN,"+
			"    CENMAN_ALMACEN.CODIGO,"+
			"    CENMAN_ALMACEN.DESCRIPCION,"+
			"    (SELECT CENMAN_ALMACEN_NODO.ID_NODO"+
			"    FROM CENMAN_ALMACEN_NODO"+
			"    WHERE CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_ALMACEN.CODIGO) AS NODO,"+
			"   ZONA,"+
			"   CENMAN_ALMACEN.COD_ESTADO"+
			"   FROM    CENMAN_ALMACEN"+
			"   UNION ALL"+
			"   SELECT"+
			"   1 AS ID_GRUPO,"+
			"   ID_GRUPO_ALMACEN AS ID_ALMACEN,"+
			"   COD_GRUPO AS CODIGO,"+
			"   DES_GRUPO_ALMACEN AS DESCRIPCION,"+
			"   ID_NODO AS NODO,"+
			"   ' ' AS ZONA,"+
			"   1 AS COD_ESTADO"+
			"   FROM CENMAN_GRUPO_ALMACEN,( SELECT ID_SECUENCIAL_ELEMENTOS"+
			"   \tFROM CENBDE_V_ELEMENTOS"+
			"   \tSTART WITH ID_SECUENCIAL_ELEMENTOS = ?"+
			"   \tCONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS"+
			"   WHERE ID_NODO = ID_SECUENCIAL_ELEMENTOS"
			, nBrowseMode,ResultSet.CONCUR_READ_ONLY );

		// OBTENER TODOS LOS MATCHS, NO SOLO EL PRIMERO: OJO USAR SOLO CON SELECTS NO SELECT PARA UPDATE
		storesStatement.setMaxRows(0);

		// Each hierarchy walk goes upward from the bound element through COD_FUNCIONAL_PADRE. One
		// row comes back per default store node found. DECODE yields its code only when the count
		// is exactly 1. Example: with both parameters set to the same element and defaults on the
		// element and its parent, the count is 2, and two rows with null codes return.
		printStatement =  conndbcenman.prepareStatement
		(
			"SELECT   DECODE ( ( SELECT"+
			"   \t COUNT ( * )"+
			"   \t\t FROM"+
			"   \t\t CENMAN_ALMACEN_NODO"+
			"   \t\t WHERE"+
			"   \t \t ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO=1 ) AND"+
			"   \t\t \t ( CENMAN_ALMACEN_NODO.ID_NODO IN ("+
			"   \t\t\t SELECT ID_SECUENCIAL_ELEMENTOS"+
			"   \t\t\t FROM CENBDE_V_ELEMENTOS"+
			"   \t\t\t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?"+
			"   \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) )"+
			"   \t , 1 , CENMAN_ALMACEN_NODO.COD_ALMACEN , NULL ) AS COD_ALMACEN"+
			"   FROM"+
			"   \tCENMAN_ALMACEN_NODO"+
			"   WHERE"+
			"   \t ( CENMAN_ALMACEN_NODO.FLG_ALMACEN_DEFECTO=1 ) AND"+
			"   \t ( CENMAN_ALMACEN_NODO.ID_NODO IN ("+
			"   \t SELECT ID_SECUENCIAL_ELEMENTOS"+
			"   \t FROM CENBDE_V_ELEMENTOS"+
			"   \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ?"+
			"   \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) )"
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// OBTENER TODOS LOS MATCHS, NO SOLO EL PRIMERO: OJO USAR SOLO CON SELECTS NO SELECT PARA UPDATE
		printStatement.setMaxRows(0);
	}

	/**
	 * Numeric strings are parsed as a Double and truncated, so "7.9" binds 7. Bad text, null
	 * entries or non-Vector blocks become code -2, wrong block sizes code 1, and database errors
	 * code -1. vResultSet changes only once both queries succeed.
	 */
	private boolean executeQuerys()
	throws GcqsQuerySystemException
	{

		Vector vResultSetAux=null;
		Vector vResultSetQuery=null;
		Vector vQueryArgument=null;
		try
		{

			vResultSetAux=new Vector(2);

			vQueryArgument=(Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			storesStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_STORES_QUERY");
			vResultSetQuery.add(1,storesStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vQueryArgument=(Vector)vArguments.get(1);
			if(vQueryArgument.size()!=2)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			printStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			printStatement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_PRINT_REPORT_RPTOS_STORES_QUERY");
			vResultSetQuery.add(1,printStatement.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);

			vResultSet=vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
