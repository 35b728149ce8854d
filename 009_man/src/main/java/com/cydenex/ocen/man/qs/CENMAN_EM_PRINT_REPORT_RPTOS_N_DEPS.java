/*
 * Runs two read-only report queries on the dbcenman database. One lists inventory items tied to an
 * element and a part group type; the other lists the spare parts of a group on matching nodes,
 * with stock from one store. Each execute calls closeStatements, which also releases a pooled
 * connection. It then calls prepare, which checks the argument blocks, gets a connection and
 * prepares both statements, and executeQuerys, which binds one block per query and runs it. The
 * result sets are kept in vResultSet as name and ResultSet pairs for getResultSet. A connection
 * passed to setConnection is never taken from or returned to the pool.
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

public class CENMAN_EM_PRINT_REPORT_RPTOS_N_DEPS
implements IExecutorMethod
{
	/**
	 * Error text shared by openConnections, closeConnections and closeStatements. Each of them
	 * starts it afresh, and it becomes the message of the SQLException thrown when opening or
	 * closing fails.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Set once a caller supplies a connection and never cleared. From then on, openConnections and
	 * closeConnections leave conndbcenman alone.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement inventoryStatement = null;
	private PreparedStatement rptosStatement = null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;


	/**
	 * Only the method name and argument blocks are kept. vArguments must hold two Vectors of
	 * strings, eight for the inventory query and five for the parts query.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName, long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * Any pooled connection is handed back before the flag is set, because afterwards
	 * closeConnections would no longer release it.
	 */
	public void setConnection(Connection conn)
	{
		if(conn==null)
			return;

		closeConnections();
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
	 * Index 0 of vResultSet holds the inventory pair and index 1 the parts pair. Before a
	 * successful execute, vResultSet is null, so a known name ends in a NullPointerException. An
	 * unknown name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_PRINT_REPORT_INVENTORY_RPTO_N_DEPS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENMAN_EM_PRINT_REPORT_RPTOS_N_DEPS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute()
	throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing the old statements also closes, under JDBC, any result sets handed out earlier. SQL
	 * failures are rewrapped with code -1.
	 */
	public boolean execute(int nBrowseMode)
	throws GcqsQuerySystemException
	{
		try
		{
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam)
	throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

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
	 * Both statements are closed even if the first close fails. closeConnections runs only when
	 * both succeeded, and because it resets strError, the message holds either the statement
	 * errors or the connection error.
	 */
	public void closeStatements()
	throws SQLException
	{
		strError=new String();
		boolean bError=false;
		try{ if(inventoryStatement!=null) inventoryStatement.close(); }
		catch(SQLException sqlex){ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		inventoryStatement=null;
		try{ if(rptosStatement!=null) rptosStatement.close(); }
		catch(SQLException sqlex){ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true; }
		rptosStatement=null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode)
	throws SQLException, GcqsQuerySystemException
	{

		if(vArguments.size()!=2)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

		// Two branches are joined with UNION ALL. The first branch takes items reached through the
		// element's CENBDT_V_UBICACION_ESPECIAL rows and reports a blank COD_FUNCIONAL. The second
		// takes the item recorded on the element itself. Each branch binds an element id, a group
		// type, a flag and a pattern. A flag of 0 makes the COD_FUNCIONAL test true for every row,
		// so the pattern is ignored.
		inventoryStatement = conndbcenman.prepareStatement
		(
		"SELECT    ' ' AS COD_FUNCIONAL ,"+
		"   \tCENBDE_V_INVENTARIO.COD_INVENTARIO ,"+
		"   \tCENBDE_V_INVENTARIO.ITEM ,"+
		"   \tCENBDE_V_INVENTARIO.NOM_INVENTARIO , \t"+
		"   \tCENBDE_V_INVENTARIO.FABRICANTE ,"+
		"   \tCENBDE_V_INVENTARIO.MODELO ,"+
		"   \tCENBDE_V_INVENTARIO.NUM_SERIE"+
		"   FROM"+
		"   \t CENBDT_V_UBICACION_ESPECIAL ,"+
		"   \t CENBDE_V_INVENTARIO ,"+
		"   \t CENMAN_INV_GRUPO_RPTO ,"+
		"   \t ( SELECT ID_SECUENCIAL_ELEMENTOS , COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS"+
		"   \t \t WHERE ID_SECUENCIAL_ELEMENTOS = ? ) elementos"+
		"   WHERE"+
		"   \t ( CENBDT_V_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS = elementos.id_secuencial_elementos ) AND"+
		"   \t ( CENBDE_V_INVENTARIO.COD_UBICACION_ESPECIAL = CENBDT_V_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL ( + ) ) AND \t \t"+
		"   \t ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AND"+
		"   \t ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO=? ) AND"+
		"   \t ( 0 = ? OR UPPER ( elementos.COD_FUNCIONAL ) LIKE UPPER ( ? ) )"+
		"   UNION all"+
		"   SELECT"+
		"   \telementos.COD_FUNCIONAL ,"+
		"   \tCENBDE_V_INVENTARIO.COD_INVENTARIO ,"+
		"   \tCENBDE_V_INVENTARIO.ITEM ,"+
		"   \tCENBDE_V_INVENTARIO.NOM_INVENTARIO , \t"+
		"   \tCENBDE_V_INVENTARIO.FABRICANTE ,"+
		"   \tCENBDE_V_INVENTARIO.MODELO ,"+
		"   \tCENBDE_V_INVENTARIO.NUM_SERIE"+
		"   FROM"+
		"   \t CENBDE_V_INVENTARIO ,"+
		"   \t CENMAN_INV_GRUPO_RPTO ,"+
		"   \t ( SELECT ID_SECUENCIAL_ELEMENTOS , id_secuencial_inventario , cod_funcional FROM CENBDE_V_ELEMENTOS"+
		"   \t WHERE ID_SECUENCIAL_ELEMENTOS = ? ) elementos"+
		"   WHERE"+
		"   \t ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = elementos.ID_SECUENCIAL_INVENTARIO ) AND \t"+
		"   \t ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO ) AND"+
		"   \t ( CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO =? ) AND"+
		"   \t ( 0 = ? OR UPPER ( elementos.COD_FUNCIONAL ) LIKE UPPER ( ? ) )"+
		"   ORDER BY"+
		"   \t COD_FUNCIONAL"
		, nBrowseMode,ResultSet.CONCUR_READ_ONLY );

		// OBTENER TODOS LOS MATCHS, NO SOLO EL PRIMERO: OJO USAR SOLO CON SELECTS NO SELECT PARA UPDATE
		inventoryStatement.setMaxRows(0);

		// The ( + ) marks make the store join outer, so a part with no row for the bound store
		// code still appears, with null STOCK, STOCK_SEG and PTO_PEDIDO. Grouping on every other
		// column collapses duplicates and keeps the largest NUM_NIVEL.
		rptosStatement = conndbcenman.prepareStatement
		(
		"SELECT DISTINCT"+
		"   \t CENMAN_REPUESTO.ID_RPTO ,"+
		"   \t CENMAN_REPUESTO.COD_RPTO ,"+
		"   \t CENMAN_REPUESTO.DES_RPTO ,"+
		"   \t CENMAN_RPTO_NODO.PLANO_AF AS IDENTIFICACION_PLANO ,"+
		"   \t CENMAN_RPTO_NODO.ID_NODO ,"+
		"   \t CENMAN_RPTO_NODO.INSTALADO_PLANTA ,"+
		"   \t CENMAN_RPTO_NODO.REF_FABRICANTE ,"+
		"    \t CENMAN_RPTO_NODO.OBSERVACIONES ,"+
		"   \t CENMAN_RPTO_ALMACEN.STOCK ,"+
		"   \t CENMAN_RPTO_ALMACEN.STOCK_SEG ,"+
		"   \t CENMAN_RPTO_ALMACEN.PTO_PEDIDO ,"+
		"   \t MAX ( CENBDE_V_ELEMENTOS.NUM_NIVEL ) AS NUM_NIVEL"+
		"   FROM"+
		"   \tCENMAN_REPUESTO ,"+
		"   \tCENMAN_RPTO_KIT ,"+
		"   \tCENMAN_RPTO_NODO ,"+
		"   \tCENMAN_RPTO_ALMACEN ,"+
		"   \tCENBDE_V_ELEMENTOS"+
		"   WHERE"+
		"   \t ( CENMAN_RPTO_NODO.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND"+
		"   \t ( CENMAN_RPTO_NODO.ID_NODO IN ("+
		"   \t SELECT ID_SECUENCIAL_ELEMENTOS"+
		"   \t FROM CENBDE_V_ELEMENTOS"+
		"   \t WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS LIKE ? ) ) AND"+
		"   \t ( CENMAN_RPTO_NODO.ID_RPTO =CENMAN_RPTO_KIT.ID_RPTO ) AND"+
		"   \t ( CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND"+
		"   \t ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO =? ) AND"+
		"   \t ( CENMAN_RPTO_ALMACEN.ID_RPTO ( + ) = CENMAN_RPTO_KIT.ID_RPTO ) AND"+
		"   \t ( CENMAN_RPTO_ALMACEN.COD_ALMACEN ( + ) =? ) AND"+
		"   \t ( 0 = ? OR UPPER ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL ) LIKE UPPER ( ? ) )"+
		"   GROUP BY"+
		"   \tCENMAN_REPUESTO.ID_RPTO ,"+
		"   \tCENMAN_REPUESTO.COD_RPTO ,"+
		"   \tCENMAN_REPUESTO.DES_RPTO ,"+
		"   \tCENMAN_RPTO_NODO.PLANO_AF ,"+
		"   \tCENMAN_RPTO_NODO.ID_NODO ,"+
		"   \tCENMAN_RPTO_NODO.INSTALADO_PLANTA ,"+
		"   \tCENMAN_RPTO_NODO.REF_FABRICANTE ,"+
		"   \tCENMAN_RPTO_NODO.OBSERVACIONES ,"+
		"   \tCENMAN_RPTO_ALMACEN.STOCK ,"+
		"   \tCENMAN_RPTO_ALMACEN.STOCK_SEG ,"+
		"   \tCENMAN_RPTO_ALMACEN.PTO_PEDIDO"+
		"   ORDER BY"+
		"   \t CENMAN_REPUESTO.COD_RPTO"
		,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// OBTENER TODOS LOS MATCHS, NO SOLO EL PRIMERO: OJO USAR SOLO CON SELECTS NO SELECT PARA UPDATE
		rptosStatement.setMaxRows(0);
	}

	/**
	 * A pool failure is reported as false, with its message in strError, instead of being thrown.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
			try{ if(conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_PRINT_REPORT_RPTOS_N_DEPS"); }
			catch(Exception excp){ strError+="Msg="+excp.getMessage()+"\r\n"; bOk=false; }
		}
		return bOk;
	}

	/**
	 * The reference is cleared even when freeing fails, so the next openConnections fetches a
	 * fresh connection.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
			try{ if(conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_PRINT_REPORT_RPTOS_N_DEPS",conndbcenman); }
			catch(Exception excp){ strError+="Msg="+excp.getMessage()+"\r\n"; bOk=false; }
			conndbcenman=null;
		}
		return bOk;
	}

	/**
	 * Numeric strings are parsed as a Double and truncated, so "42.9" binds 42. Unparsable text, a
	 * null entry or a block that is not a Vector surfaces as code -2. A wrong block size gives
	 * code 1 and a database error gives code -1.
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
			if(vQueryArgument.size()!=8)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Parameters 1 to 4 fill the first branch and 5 to 8 the second. Each branch filters
			// only by its own four values.
			inventoryStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			inventoryStatement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			inventoryStatement.setLong(3,(new Double((String)vQueryArgument.get(2)).longValue()));
			inventoryStatement.setString(4,(String)vQueryArgument.get(3));
			inventoryStatement.setLong(5,(new Double((String)vQueryArgument.get(4)).longValue()));
			inventoryStatement.setLong(6,(new Double((String)vQueryArgument.get(5)).longValue()));
			inventoryStatement.setLong(7,(new Double((String)vQueryArgument.get(6)).longValue()));
			inventoryStatement.setString(8,(String)vQueryArgument.get(7));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_PRINT_REPORT_INVENTORY_RPTO_N_DEPS_QUERY");
			vResultSetQuery.add(1,inventoryStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vQueryArgument=(Vector)vArguments.get(1);
			if(vQueryArgument.size()!=5)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The order follows the placeholders: node value for the LIKE, group id, store code,
			// flag, then pattern.
			rptosStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			rptosStatement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			rptosStatement.setString(3,(String)vQueryArgument.get(2));
			rptosStatement.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
			rptosStatement.setString(5,(String)vQueryArgument.get(4));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_PRINT_REPORT_RPTOS_N_DEPS_QUERY");
			vResultSetQuery.add(1,rptosStatement.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);

			// This is replaced only after both queries have run, so a failure partway leaves the
			// previous vector in place.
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
