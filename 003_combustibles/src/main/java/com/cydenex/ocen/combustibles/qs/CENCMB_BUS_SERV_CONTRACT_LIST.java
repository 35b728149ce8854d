/*
 * Counts, for one service contract id, how many related prices, payments, deliveries, concepts and
 * storage rows exist and how many are flagged complete, and hands back the open ResultSet. execute
 * runs prepare, which obtains the connection and statement, then executeQuerys, which binds the id
 * and runs the query. The connection comes from the shared pool unless setConnection supplies one,
 * which the caller then owns. closeStatements closes the statement and returns a pooled
 * connection.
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

public class CENCMB_BUS_SERV_CONTRACT_LIST implements IExecutorMethod
{
	//Global variables
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	/**
	 * One block per query, each a Vector of query name and open ResultSet; replaced only when
	 * executeQuerys succeeds, so a failed run keeps the previous results.
	 */
	private Vector vResultSet=null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcencom alone; nothing here
	 * resets it.
	 */
	private boolean bSetConnection=false;

	private PreparedStatement completeCheckStatement=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcencom=null;

	//Default empty constructor
	public CENCMB_BUS_SERV_CONTRACT_LIST() { }

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}
	/**
	 * Null is ignored. A pooled connection already held goes back to the pool before conndbcencom
	 * is overwritten.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a successful execute first, since it reads vResultSet; any other query name raises
	 * NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_GET_SERV_COMPLETE_CHECK"))
		{
			return(ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
		throw new NameNotFoundException(13L,strQueryName);
		}
	}
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Closing first releases the old statement and any pooled connection so prepare starts from
	 * nothing; a close failure surfaces as code -1.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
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

	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError="";
		boolean bError=false;
		try
		{
			if(completeCheckStatement!=null) completeCheckStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		completeCheckStatement=null;

		// Short-circuit evaluation runs closeConnections only when the statement closed without
		// error; either failure becomes one SQLException carrying the message gathered in
		// strError.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}
		
	/**
	 * Exactly one argument block, for the one query, is required, else code 6. Outer joins (+)
	 * keep the contract row when related tables are empty; DECODE passes a key only when its
	 * COMPLETO flag is 1, so COUNT skips incomplete rows; the price subquery maps a null concept
	 * to 0.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		if(vArguments.size()!=1) throw new
		   GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");	

		if(!openConnections()) throw new SQLException(strError);
		//Prepare the data statement for the execution
		completeCheckStatement=conndbcencom.prepareStatement
		("SELECT COUNT(CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS) AS N_MARCOS_ASOCIADOS,   "+
		  "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PRECIOS.COMPLETO_PRECIOS,1,CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS,NULL)) AS N_PRECIOS_COMPLETOS,   "+
		  "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_PAGOS.COMPLETO_PAGOS,1,CENCMB_CONTSERV_PAGOS.N_CONTSERV_PAGOS,NULL)) AS N_PAGOS_COMPLETOS,   "+
		  "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS,NULL)) AS N_ENTREGAS_COMPLETOS,   "+
		  "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS,NULL)) AS N_ENTREGAS_CONCEPTOS,   "+
		  "COUNT(DISTINCT DECODE(CENCMB_CONTSERV_ENTREGAS.COMPLETO_ENTREGAS,1,CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC,NULL)) AS N_ENTREGAS_ALMACENES,   "+
		  "COUNT(DISTINCT CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS) AS N_CONCEPTOS,   "+
		  "COUNT(DISTINCT CENCMB_CONT_SERV_ALMAC.N_CONT_SERV_ALMAC) AS N_ALMACENES   "+
		  "FROM   CENCMB_CONCEPTOS_MARCO,   (SELECT DISTINCT N_CONT_SERVICIOS, NVL(N_CONTSERV_CONCEPTOS,0) as N_CONTSERV_CONCEPTOS, COMPLETO_PRECIOS   "+
		  "FROM CENCMB_CONTSERV_PRECIOS WHERE N_CONT_SERVICIOS=? ) CENCMB_CONTSERV_PRECIOS,   CENCMB_CONTSERV_PAGOS,   "+
		  "CENCMB_CONTSERV_ENTREGAS, CENCMB_CONTSERV_CONCEPTOS, CENCMB_CONT_SERV_ALMAC,   CENCMB_CONT_SERVICIOS   "+
		  "WHERE ( CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=? ) AND   ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )   "+
		  "AND ( CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_PAGOS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    "+
		  "AND ( CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    AND ( CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )    "+
		  "AND ( CENCMB_CONT_SERV_ALMAC.N_CONT_SERVICIOS(+)=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS )"
		,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

		// Zero means no row limit; the aggregate has no GROUP BY, so exactly one row comes back,
		// with zero counts when nothing matches.
		completeCheckStatement.setMaxRows(0);
	}
	/**
	 * Asks the pool only when no connection is injected or held; a failure goes into strError and
	 * a false result, not an exception.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError="";
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom","CENCMB_BUS_SERV_CONTRACT_LIST");
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError="";
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_BUS_SERV_CONTRACT_LIST",conndbcencom);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing failed, so the next open fetches a fresh connection.
			conndbcencom=null;
		}
		return bOk;
	}
	/**
	 * Ids arrive as strings, parsed as Double and truncated to long, so "42.9" binds 42.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(1);

			// Execution of the CENCMB_GET_SERV_COMPLETE_CHECK sql statement
			Vector vQueryArgument=(Vector)vArguments.get(0);
			if(vQueryArgument.size()!=1)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			completeCheckStatement.setLong(1,new java.lang.Double((String)vQueryArgument.get(0)).longValue());
			// The same id filters both the price subquery and the outer contract row.
			completeCheckStatement.setLong(2,new java.lang.Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SERV_COMPLETE_CHECK");
			vResultSetQuery.add(1,completeCheckStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet=vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			// SQL errors map to -1; anything else, such as a non-numeric id or a non-String
			// argument, maps to -2.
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
		return true;
	}
}
