/*
 * Runs one report query that lists, for a given set of work orders, their own and external hours
 * and costs plus an element id and functional code, and exposes the JDBC result set through the
 * IExecutorMethod contract. A caller either calls init and then execute(), or calls the execute
 * overload that takes a method name and arguments, which first closes any earlier statement.
 * prepare fills the SQL template from the single argument block, and executeQuerys runs it and
 * stores the result for getResultSet and getResults. The connection comes from the pool unless
 * setConnection supplied one.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GREATER_INCURRED_WO_METHOD implements IExecutorMethod
{
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * True once setConnection has supplied a connection; from then on openConnections and
	 * closeConnections neither take it from nor give it back to the pool.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement preparedStatement=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

	public void init(String strMethod,Vector vArgumentValues,long lUserId,
				String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}

	/**
	 * A null argument is ignored; otherwise a pooled connection still held is given back first, so
	 * it is not lost when the field is overwritten.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * The result set is read from slot 1 of the entry that executeQuerys stored, so execute must
	 * have succeeded first; any other query name raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_EM_GREATER_INCURRED_WO_QUERY"))
			//vResultSet.elementAt(0)=vResultSetQuery referenced by strQueryName
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Argument errors already raised as GcqsQuerySystemException keep their own codes, while SQL
	 * failures become code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first also returns a pooled connection, so prepare fetches a new one; the given name
	 * and arguments replace those from init.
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
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * The connection is released only when the statement closed without error, and the thrown
	 * SQLException carries the message of whichever step failed.
	 */
	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;
		try
		{
			if (preparedStatement!=null) preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		preparedStatement=null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	//
	//PRIVATE METHODS
	//
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		if (vArguments.size()!=1)
			//arguments blocks and number queries do not match
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		Vector vQueryArgument=null;
		vQueryArgument=(Vector)vArguments.get(0);
		// The block must hold the value matched against COD_AMBITO in the own-cost sums, the value
		// matched in the external-cost sums, and the String array for the ID_OT IN list.
		if (vQueryArgument.size()!=3)
			//invalid number of arguments
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		// Records which cast is in progress, so a ClassCastException below is reported as code 12
		// (a plain value was expected) or code 11 (an array was expected).
		boolean bArrayExpected=false;
		try
		{
			// The inner query groups by work order over its linked parts and sums per part, with
			// NVL turning a missing subtotal into 0; for example, a part with one
			// CENMAN_EM_PARTE_RRHH_PROPIO row of 4 hours at IMP_HORA 25 and one
			// CENMAN_EM_PARTE_REPUESTOS row of 2 units at 10 adds 120 to COSTES_PROPIOS before
			// material and other items. The outer query adds the order's id_secuencial_elementos,
			// or id_agrupacion when that is null, and a cod_funcional looked up through the
			// element or, failing that, through the agrupacion's element.
			PatternTemplateSQL patternTemplate=new PatternTemplateSQL("select tabla.id_ot,"+
    "   \t tabla.num_ot,"+
    "   \t tabla.des_trabajo,"+
    "   \t tabla.horas_propias,"+
    "   \t tabla.horas_externas,"+
    "   \t tabla.costes_propios,"+
    "   \t tabla.costes_externos,"+
    "   \t (select decode(id_secuencial_elementos,null,id_agrupacion,id_secuencial_elementos)"+
    "   \t from cenman_em_orden_trabajo"+
    "   \t\twhere cenman_em_orden_trabajo.id_ot = tabla.id_ot"+
    "   \t ) AS id_secuencial_elementos,"+
    "   \t (select decode(id_secuencial_elementos,"+
    "   \t \t\t \t null,"+
    "   \t \t\t \t\t(select cod_funcional"+
    "   \t\t\t\t\t from cenbde_v_elementos"+
    "   \t\t\t\t\t where id_secuencial_elementos = (select cenman_inv_agrupacion.id_secuencial_elementos"+
    "   \t\t\t\t\t from cenman_inv_agrupacion"+
    "   \t\t\t\t\t\t\t\t\t\t\t\t\t where cenman_inv_agrupacion.id_agrupacion = cenman_em_orden_trabajo.id_agrupacion"+
    "   \t\t\t\t\t\t\t\t\t\t\t\t\t )"+
    "   \t\t\t\t\t),"+
    "   \t\t\t\t\t(select cenbde_v_elementos.cod_funcional"+
    "   \t\t\t\t\t from cenbde_v_elementos"+
    "   \t\t\t\t\t where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos"+
    "   \t\t\t\t\t)"+
    "   \t\t\t\t )"+
    "   \t from cenman_em_orden_trabajo"+
    "   \t\twhere cenman_em_orden_trabajo.id_ot = tabla.id_ot"+
    "   \t ) AS cod_funcional\t"+
    "   from (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT,"+
    "   \t NUM_OT,"+
    "   \t DES_TRABAJO,"+
    "   \t sum(NVL((SELECT SUM(NVL(CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS,0))"+
    "   \t \t FROM CENMAN_EM_PARTE_RRHH_PROPIO WHERE"+
    "   \t\t\t\t CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ="+
    "   \t\t\t\t CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0))AS HORAS_PROPIAS,"+
    "   \t sum(NVL((SELECT SUM(NVL(CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS,0))"+
    "   \t \t\tFROM CENMAN_EM_PARTE_TOTAL_UUOO"+
    "   \t\t\tWHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0)"+
    "   \t +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_ADMIN.NUM_HORAS_TOTAL, 0))"+
    "   \t \t FROM CENMAN_EM_PARTE_ADMIN"+
    "   \t\t\t WHERE CENMAN_EM_PARTE_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) "+
    "   \t +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS, 0))"+
    "   \t \t FROM CENMAN_EM_PARTE_TANTO_ALZADO"+
    "   \t\t\t WHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) )AS HORAS_EXTERNAS,\t"+
    "   \t sum(NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA, 0)"+
    "   \t \t\t\t \t * NVL(CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS,0))"+
    "   \t\t\tFROM CENMAN_EM_PARTE_RRHH_PROPIO"+
    "   \t \t\tWHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0)"+
    "   \t +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO, 0)*"+
    "   \t \t\t\t \t \tNVL(CENMAN_EM_PARTE_REPUESTOS.CAN_REAL,0))"+
    "   \t\t\tFROM CENMAN_EM_PARTE_REPUESTOS"+
    "   \t\t\tWHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0)"+
    "   \t +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO, 0)*"+
    "   \t \t\t\t \t \tNVL(CENMAN_EM_PARTE_MATERIAL.CAN_REAL ,0))"+
    "   \t\t\tFROM CENMAN_EM_PARTE_MATERIAL"+
    "   \t\t\tWHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE"+
    "   \t\t\tAND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ? ), 0)\t\t\t"+
    "   \t +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_OTROS.IMP_UNITARIO, 0)*"+
    "   \t \t\t\t \t \tNVL(CENMAN_EM_PARTE_OTROS.CAN_REAL ,0))"+
    "   \t\t\tFROM CENMAN_EM_PARTE_OTROS"+
    "   \t\t\tWHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE"+
    "   \t\t\tAND CENMAN_EM_PARTE_OTROS.COD_AMBITO = ? ), 0)) AS COSTES_PROPIOS,\t"+
    "   \t sum(NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL,0))"+
    "   \t \t FROM CENMAN_EM_PARTE_TOTAL_UUOO"+
    "   \t\t\tWHERE"+
    "   \t\t\tCENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE),0)"+
    "   \t +NVL((SELECT SUM(NVL(CENMAN_EM_PARTE_ADMIN.IMP_TOTAL, 0))"+
    "   \t \t FROM CENMAN_EM_PARTE_ADMIN"+
    "   \t\t\tWHERE CENMAN_EM_PARTE_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0) "+
    "   +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL, 0))"+
    "   \t \t\tFROM CENMAN_EM_PARTE_TANTO_ALZADO"+
    "   \t\t\tWHERE CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE), 0)"+
    "   \t +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO, 0)*"+
    "   \t \t\t\t \t \tNVL(CENMAN_EM_PARTE_MATERIAL.CAN_REAL ,0))"+
    "   \t\t\tFROM CENMAN_EM_PARTE_MATERIAL"+
    "   \t\t\tWHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE"+
    "   \t\t\tAND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = ? ), 0)\t\t\t"+
    "   \t +NVL((SELECT SUM (NVL(CENMAN_EM_PARTE_OTROS.IMP_UNITARIO, 0)*"+
    "   \t \t\t\t \t \tNVL(CENMAN_EM_PARTE_OTROS.CAN_REAL ,0))"+
    "   \t\t\tFROM CENMAN_EM_PARTE_OTROS"+
    "   \t\t\tWHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE"+
    "   \t\t\tAND CENMAN_EM_PARTE_OTROS.COD_AMBITO = ? ), 0)\t\t\t"+
    "   \t\t\t) AS COSTES_EXTERNOS"+
    "   FROM CENMAN_EM_ORDEN_TRABAJO,"+
    "   \t CENMAN_EM_OT_PARTE_TRABAJO"+
    "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (? )"+
    "   AND CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT"+
    "   group by cenman_em_orden_trabajo.id_ot,"+
    "   \t \t cenman_em_orden_trabajo.num_ot,"+
    "   \t\t cenman_em_orden_trabajo.des_trabajo"+
    "   order by num_ot asc) tabla");
			bArrayExpected=false;
			// Placeholders count in SQL order: 0 and 1 are the COD_AMBITO filters in
			// COSTES_PROPIOS, 2 and 3 those in COSTES_EXTERNOS, and 4 is the IN list, so each of
			// the first two values is used twice.
			patternTemplate.setArgument(0,(String)vQueryArgument.get(0),0);
			bArrayExpected=false;
			patternTemplate.setArgument(1,(String)vQueryArgument.get(0),0);
			bArrayExpected=false;
			patternTemplate.setArgument(2,(String)vQueryArgument.get(1),0);
			bArrayExpected=false;
			patternTemplate.setArgument(3,(String)vQueryArgument.get(1),0);
			// Set before the String[] cast on the next line so a wrong type there is reported as
			// code 11.
			bArrayExpected=true;
			if (((String[])vQueryArgument.get(2)).length==0)
				throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			patternTemplate.setArgumentArray(4,(String[])vQueryArgument.get(2),1);
			try
			{
				// No JDBC parameter is bound afterwards, so values reach the database only through
				// the text the template returns; a NotEnoughArgumentsException becomes an
				// SQLException, reported by execute as code -1.
				preparedStatement=conndbcenman.prepareStatement(patternTemplate.getCompleteForm());
				// Zero means no row limit under JDBC.
				preparedStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L),
										(bArrayExpected ? "An array value" : "A primitive value")+ " was expected");
		}
	}

	/**
	 * A pool failure is kept in strError and reported as false, which prepare turns into an
	 * SQLException; a held connection is reused across execute calls.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
		try
		{
			if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GREATER_INCURRED_WO_METHOD");
		}
		catch (Exception excp)
		{
			strError=strError+"Msg="+excp.getMessage()+"\r\n";
			bOk=false;
		}
		return bOk;
	}

	/**
	 * The field is cleared even if the pool call failed; a connection supplied through
	 * setConnection is neither released nor closed here.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_GREATER_INCURRED_WO_METHOD",conndbcenman);
			}
			catch (Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcenman=null;
		}
		return bOk;
	}

	/**
	 * Stores a one-entry vector holding [query name, ResultSet], the shape getResultSet reads.
	 * vResultSet is replaced only after the query ran, so a failed run leaves the earlier result;
	 * SQL failures map to code -1, anything else to -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			//execute and store result
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GREATER_INCURRED_WO_QUERY");
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet=vResultSetAux;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
		return true;
	}
}
