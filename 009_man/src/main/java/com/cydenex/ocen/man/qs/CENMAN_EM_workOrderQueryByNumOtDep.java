/*
 * Runs one fixed Oracle query that returns work orders whose number is in a given list, whose
 * generation time lies inside a date window, and which have an element at or below a given element
 * in the element hierarchy. Each row is enriched with translated descriptions, cost and hour
 * totals, document code lists, alarm codes and counts. A caller runs init, then execute: prepare
 * checks the argument shapes, opens a connection, puts the language and six values into the SQL
 * text and prepares the statement, and executeQuerys runs it and stores the ResultSet under the
 * query name. getResultSet and getResults read that stored result, so they need a prior successful
 * execute. The connection comes either from setConnection, when it is never returned to the pool
 * here, or from the shared pool, when closeStatements frees it.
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

/*
 * CENMAN_EM_workOrderQueryByNumOtDep
 *
 *  Se recupera la OT.
 */

public class CENMAN_EM_workOrderQueryByNumOtDep implements IExecutorMethod
{
	//Property members.
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Argument blocks. prepare requires exactly one block, and that block must be a Vector of six
	 * values in the order the query's ? marks appear.
	 */
	private Vector vArguments=null;
	/**
	 * Holds one entry, itself a two-entry Vector of the query name and its ResultSet. It is null
	 * until executeQuerys first succeeds and is replaced whole on each later success.
	 */
	private Vector vResultSet=null;
	/**
	 * Becomes true once setConnection receives a non-null connection, and nothing resets it. While
	 * it is true, openConnections and closeConnections leave the connection alone, so the caller
	 * owns it.
	 */
	private boolean bSetConnection=false;
	/**
	 * The uppercased language from init. prepare writes it, with quotes doubled, into every
	 * LAN_i18N literal of the SQL text, so init must run before execute.
	 */
	private String strLanguageUser=null;
	/**
	 * The statement for the current run. Its ResultSet is what getResults hands out, so closing
	 * the statement in closeStatements also closes that ResultSet under JDBC rules.
	 */
	private java.sql.PreparedStatement preparedStatement=null;

	/**
	 * Shared pool singleton, used only when no connection was supplied through setConnection.
	 */
	private Pool refPool=Pool.getInstance();
	/**
	 * Either the caller's connection or one borrowed from the pool under the name dbcenman; null
	 * when nothing is held.
	 */
	private Connection conndbcenman = null;


	/*
	 * Default constructor.
	 */
	public CENMAN_EM_workOrderQueryByNumOtDep()
	{
	}

	//Interface methods.
	/*
	 * see IExecutorMethod interface.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		// Only stores state; no connection is opened until execute. Uppercasing here makes a null
		// language fail at once, and the argument Vector is kept by reference, not copied.
		strMethodName=strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments=vArgumentValues;
		
	}

	/*
	 * see IExecutorMethod interface
	 */
	public void setConnection(Connection conn)
	{ 
		// A null connection is ignored and the current mode stays. Otherwise any pool-borrowed
		// connection is freed first, because once the flag is set closeConnections would no longer
		// return it.
		if(conn!=null)
		{
			closeConnections();
			conndbcenman=conn;

			bSetConnection=true;
		}
	}

	/*
	 * see IExecutorMethod interface
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Always reports a limit of 0, the same value prepare passes to setMaxRows, which JDBC
		// reads as no row limit.
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/*
	 * see IExecutorMethod interface
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException
	{
		// Only the one query name stored by executeQuerys is known; any other name is error 13.
		// The cast reads entry 0 and then position 1 of vResultSet, so calling this before a
		// successful execute fails because vResultSet is still null.
		if(strQueryName.equals(new String("CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_DEP")))
		{
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		else
		{
			throw new NameNotFoundException((long)13,strQueryName);
		}
	}

	/*
	 * see IExecutorMethod interface
	 */
	public boolean execute()
		throws GcqsQuerySystemException
	{
		// Defaults to a forward-only browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	 * see IExecutorMethod interface
	 */
	public boolean execute(int browseMode)
		throws GcqsQuerySystemException
	{
		// Uses the method name and arguments stored by init. Query-system errors pass through
		// unchanged, while raw SQL errors are wrapped with code -1.
		try
		{
			//Open prepared statements of the different querys.
			prepare(browseMode);

			//Execute querys.
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException((long)-1,ex.toString());
		}
	}

	/*
	 * see IExecutorMethod interface
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		// Forward-only default, as in the no-argument execute.
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/*
	 * see IExecutorMethod interface
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int browseMode)
		throws GcqsQuerySystemException
	{
		// Closing first frees the previous statement and its ResultSet, and also a pooled
		// connection, so prepare then borrows a fresh one; a connection from setConnection stays
		// open. The new name and arguments are stored only after closing succeeds, so a failed
		// close keeps the old ones and surfaces as code -1.
		try
		{
			//Close prepared statements of the different querys.
			closeStatements();

			strMethodName=strMethod;
			vArguments=vArgumentsParam;

			//Open prepared statements of the different querys.
			prepare(browseMode);

			//Execute querys.
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException((long)-1,ex.toString());
		}
	}

	

	//Public methods.
	/*
	 * see IExecutorMethod interface
	 */
	public Vector getResults()
	{
		// Returns the stored Vector itself, not a copy, in the shape described at vResultSet; null
		// before the first successful execute.
		return vResultSet;
	}

	/*
	 * see IExecutorMethod interface
	 */
	public void closeStatements()
		throws SQLException
	{
		// Both steps run even if the first fails, and a failure in either ends in one
		// SQLException.
		strError=new String();
		boolean bError=false;

		try
		{
			if(preparedStatement!=null)
			{
				preparedStatement.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="
				+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		// Nulled even when close threw, so a later call does not try it again.
		preparedStatement=null;

		if(bError||!closeConnections())
		{
			throw new SQLException(strError);
		}
	}



	//Private methods.
	/*
	 * Private method.
	 * Open prepared statements of the different querys.
	 *
	 * @param browseMode browse mode of the querys.
	 */
	private void prepare(int browseMode)
		throws SQLException, GcqsQuerySystemException
	{
		//Control errors.
		if(vArguments.size()!=1)
		{
			// Each block of vArguments feeds one query, and this class runs only one, so any other
			// count, including zero, is error 6.
			throw new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");
		}

		//Open connections.
		if(!openConnections())
		{
			// The connection is opened before the SQL text is filled in, so a pool failure stops
			// the run before the six values are checked.
			throw new SQLException(strError);
		}

		//Prepare query.
		String query = "SELECT DISTINCT \t"+
		" CENMAN_EM_ORDEN_TRABAJO.ID_OT , \t"+
		" CENMAN_EM_ORDEN_TRABAJO.NUM_OT , \t"+
		" CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , "+ 
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT AS FEC_CANCELACION , \t"+
		" NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION \t\t "+
		"FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION \t\t "+
		"WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS \t\t "+
		"AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
		" \t\t\t \t ( select nom_funcional from cenbde_v_elementos "+
		"  where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS NOM_FUNCIONAL ,  "+ 
		"  ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL "+
		"FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS  "+
		"  WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND  "+ 
		"  CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,  "+
		"  ( CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, " + "'LAN_i18N'" + ")  "+
		"  ) AS DES_ESTADO ,  "+
		"  ( CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, " + "'LAN_i18N'" + ")  "+
		"  ) AS DES_MOTIVO ,  "+
		"  ( CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, " + "'LAN_i18N'" + ")  "+
		"  ) AS DES_TIPO_AISLAM ,  "+
		"  ( CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, " + "'LAN_i18N'" + ")  "+
		"  ) AS DES_PRIORIDAD ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
		" ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, " + "'LAN_i18N'" + ") AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,  " + 
		 "  (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),  " + 
		 "  (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  "+
		"  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC ,  "+
		"  ( CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, " + "'LAN_i18N'" + ")  "+
		"  ) AS DES_EQUIP_TBJO ,  "+
		"  ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, " + "'LAN_i18N'" + ")  "+
		"  ) AS DES_CONDIC_OP ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,  "+
		"  ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO  "+ 
		"  FROM CENMAN_RP_ELEMENTOS  "+
		"  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,  "+
		"  ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA  "+ 
		"  FROM CENBDT_V_CONTRATA_EMPRESA  "+
		"  WHERE  "+
		"  CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA ,  "+
		"  ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO  "+ 
		"  WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO ,  "+
		"  ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO  "+ 
		"  FROM CENMAN_EM_PROYECTO  "+
		"  WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ,  "+
		" ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, " + "'LAN_i18N'" + ") AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null,  " + 
		  "  (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )),  " + 
		  "  (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  "+
		"  where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC ,  "+
		"  ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE  "+
		"  CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE ,  "+
		"  ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',')  "+
		"  FROM  "+
		"  CENMAN_EM_OT_DOC_INT ,  "+
		"  CENMAN_EM_DOCUMENTO_INT  "+
		"  WHERE  "+
		"  CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ( + )  "+
		"  AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + )  "+
		"  AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ?"+
		" ) || ',' ||  "+
		"  ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',')  "+
		"  FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN  "+
		"  (SELECT DISTINCT (ID_DOCUMENTO)  "+
		"  FROM CENMAN_EM_OT_DOC_INT_25K  "+
		"  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT ( + ))) "+
		" AS DES_DOCUMENTO, "+
		"  ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL  "+
		"  WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE ,  "+
		"  ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM   "+
		"  CENMAN_EM_TIPO_TBJO WHERE   "+
		"  CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO ,  "+
		"  NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION  "+ 
		"  FROM CENMAN_INV_AGRUPACION  "+
		"  WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,  "+
		"  ( select cod_funcional from cenbde_v_elementos  "+
		"  where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO ,  "+
		"  NVL ( ( SELECT AGRUP.COD_FUNCIONAL  "+
				" FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION  "+
		" WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS  "+
		" AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,  "+
		" ( select cod_funcional from cenbde_v_elementos  "+
		" where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO_OPE ,  "+
		" ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO  "+
		" FROM CENMAN_EM_ACCION_MANTENIMIENTO  "+
		" WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
		" OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) AS COD_ACCION_MTO ,  "+
		" ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA  "+
		" FROM CENMAN_EM_ACCION_MANTENIMIENTO  "+
		" WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
		" OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) AS NUM_TAREA ,  "+
		" CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA ,  "+
		" CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE ,  "+
		" DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA ,  "+
		" CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ,  "+
		" CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ,  "+
		" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ,  "+
		"  CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ,  "+
		" CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS ,  "+
		" ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS  "+
		" FROM CENMAN_EM_OT_AVERIAS  "+
		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS ,  "+
		" ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM  "+
		" CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS  "+
		" WHERE  "+
		" CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  "+
		" AND  "+
		" CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA ,  "+
		" ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, " + "'LAN_i18N'" + ")  "+
		" FROM CENMAN_EM_OT_AVERIAS  "+
		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_AC_CORREC ,  "+
		" ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, " + "'LAN_i18N'" + ")  "+
		" FROM CENMAN_EM_OT_AVERIAS  "+
		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_CAUSA ,  "+
		" ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, " + "'LAN_i18N'" + ")  "+
		" FROM CENMAN_EM_OT_AVERIAS  "+
		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_EFECTO ,  "+
		" ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, " + "'LAN_i18N'" + ")  "+
		" FROM CENMAN_EM_OT_AVERIAS  "+
		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_SINTOMA ,  "+
		" ( SELECT CENMAN_RP_REVISION.DES_REVISION  "+
		" FROM CENMAN_RP_REVISION  "+
		" WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION ,  "+
		" NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO ,  "+
		" ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO ,  "+
		" ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO ,   "+
		" NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO ,  "+
		" NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO ,  "+
		" ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA ,  "+
		" NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA ,  "+
		" TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES ,  "+
		"\t TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
		"   OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'P ' , '' ) || \t "+
		"   TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
		"   OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || " + "'" + " '" + " ||  "+
		"  SUBSTR "+  
		"  ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N')  "+  
		" FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+  
		" OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) , 1 , 3 ) )" +  "|| '" + " '" + "||   "+
		"  DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
		" OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CS ' , '' ) || \t "+
		" TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
		" OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || " + "'" + " '" + " ||  "+
		" ( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
		" OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) || " + "'" + " '" + " ||  "+
		" DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
		" OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'CO ' , '' ) || \t  "+
		" TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
		" OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || " + "'" + " '" + " ||  "+
		" SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
		" OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) || " + "'" + " '" + "||  "+
		" DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
		" OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) , 1 , 'M ' , '' ) || " + "' '" + " || ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO  "+
		" OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || " + "' '" + " ||  "+
		" TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || " + "' '" + " || SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA "+ 
		" AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "+
		" OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) ) AS PERIODO ,  "+
		" ( SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ) AS NUM_SOLICITUD , \t "+
		" ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME  \t "+
		" FROM CENMAN_EM_OT_ELEMENTOS  \t "+
		" WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  \t "+
		" AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  \t "+
		" UNION ALL \t "+
		" SELECT ? \t "+
		" FROM DUAL \t "+
		" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL ) AS INFORME ,"+
		"NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO , "+
		"NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO , \t"+
		" ( CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, " + "'LAN_i18N'" + ")) AS DES_TIPO_PRESUP,"+
		" (SELECT EXPEDIENTE "+
		"  FROM CENMAN_PEDIDO "+
		"  WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE,"+
		"  DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS \t "+
		"  WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA,\t "+
		"  (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS "+
		"  WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA "+
		"  AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA,\t "+
		"  (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) AS COD_PERSONAL,\t "+
		"  (CENBDT_TRASLATE_VIEWID('M89', 'DES', RESULTADO_SOLDADURA, " + "'LAN_i18N'" + ")) AS RESULTADO,\t "+
		"  (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM=DOC_SOLD.ID_DOCUM) AS COD_DOCUM,"+
		"  (CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, " + "'LAN_i18N'" + ")  "+
		"  ) AS AISLAMIENTO,\t "+
		"  FINANCIAL_YEAR_CODE,\t "+
		"  (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS,\t "+
		"  NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) +  \t "+
		"  NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL,\t "+
		"  (SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO, FLG_FUERA_PLAZO, "+
		"    (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM \t "+
		"  CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT \t "+
		"  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
		"  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, " + "'AMA'," + "'VERD'" + ")) AS ALARM_AMA,\t "+
		"   (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM \t "+
		"  CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT \t "+
		"  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "+
		"  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, " + "'ROJ'," + "'VERD'" + ")) AS ALARM_ROJA, \t "+
		"  (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible,  \t  "+
		"  (SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',')"+
		"  	FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS, CENBDT_DOC_TIPO_ENTIDAD "+
		"  	WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+) "+
		"  	AND CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM "+
		"  	AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD "+
		"  	AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT, \t "+
		"  NUM_OT_EXTERNO, ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, "+
		"   (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES, "+
		"   (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT, "+
		" 	(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT, \t "+
		"   (Select Cod_Grupo_Tecnico From Cenman_Inv_Mantenimiento \t "+
		"   WHERE (CENMAN_INV_MANTENIMIENTO.Id_Secuencial_Inventario = CENMAN_EM_ORDEN_TRABAJO.Id_Secuencial_Inventario)) AS PM_BLOCK_CODE,\t "+
		"   (SELECT DESCRIPCION FROM CENBDT_V_GRUPO_TECNICO, CENMAN_INV_MANTENIMIENTO "+
		"   Where ((Cenman_Inv_Mantenimiento.Id_Secuencial_Inventario = Cenman_Em_Orden_Trabajo.Id_Secuencial_Inventario) "+
		"   AND CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO)) AS DESC_PM_BLOCK_CODE, "+
		"   (SELECT COUNT (ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS "+
		"  FROM  "+
		"  CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_ELEMENTOS, \t  "+
		"  (SELECT ID_PERSONAL, ID_DOCUM, RESULTADO_SOLDADURA,ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA "+
		"  WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD \t  "+
		"  WHERE \t  "+
		"  EXISTS (SELECT 1 FROM CENBDE_ELEMENTOS VELEM "+
		"  WHERE id_secuencial_elementos = ? "+  
		"  START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+ 
		"  CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL ) "+
		"  AND ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN "+
		"  ( ? ) ) "+
		"  AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , " +"'" +"DD-MON-YYYY HH24.MI.SS" + "'" +" ) , " +"'"+ "DD-MON-YYYY HH24.MI.SS" +"'" +   " ) ) >= ? AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , " +"'" + "DD-MON-YYYY HH24.MI.SS" +"'" + " ) , " +"'" + "DD-MON-YYYY HH24.MI.SS" + "'" + " ) ) <= ? )  "+
		"  AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) "+
		" and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT";

		//Quotes are doubled so the language text stays inside its SQL literal.
		query=replaceLanguage(query,new String("LAN_i18N"),strLanguageUser.replace("'","''"));

		// The finished text holds six ? marks. In order they are the internal document type in
		// DES_DOCUMENTO, the value returned as INFORME for grouped orders, the root element id,
		// the NUM_OT list, and the lower and upper generation-time bounds. Indexes 0 to 5 below
		// are set in that same order.
		Vector queryArguments=(Vector)vArguments.get(0);
		// The single block must hold exactly six values; more or fewer is error 1.
		if(queryArguments.size()!=6)
		{
			throw new GcqsQuerySystemException((long)1,"Invalid number of arguments");
		}

		 
		
		// Tracks whether the cast being tried is to String[] or to String, so a ClassCastException
		// reports error 11 or 12. It is set before each cast because the catch sees only its last
		// value.
		boolean bArrayExpected=false;
		try {
			// A row is kept when the order number is in the list and its generation time lies
			// inclusively between the two bounds. The TO_CHAR and TO_DATE round trip cuts that
			// time to whole seconds before the comparison. A walk from an order element upward
			// through COD_FUNCIONAL_PADRE must also reach the given id, so the id itself and its
			// descendants match. DOC_SOLD is outer-joined, so orders without a DOC_SOLD row still
			// appear. DISTINCT collapses the repeats from orders with several element rows.
			PatternTemplateSQL patternTemplate=new PatternTemplateSQL(query);
			// Value 0 filters the document type of the first DES_DOCUMENTO list, which is joined
			// by a comma to the codes linked through CENMAN_EM_OT_DOC_INT_25K. Value 1 becomes
			// INFORME only when ID_AGRUPACION is set; otherwise INFORME is the element row's
			// report. These three values use 0 as last parameter, unlike the array and dates.
			bArrayExpected=false; patternTemplate.setArgument(0,(String)queryArguments.get(0),0);
			bArrayExpected=false; patternTemplate.setArgument(1,(String)queryArguments.get(1),0);
			bArrayExpected=false; patternTemplate.setArgument(2,(String)queryArguments.get(2),0);
		// The number list must be a String[] with at least one entry. An empty array is error 19,
		// because an IN list with nothing inside is not valid SQL.
		bArrayExpected=true;	if(((String[])queryArguments.get(3)).length==0)
			{
				throw new GcqsQuerySystemException((long)19,"Empty arrays not allowed");
			}
		// In the selected columns, hour and cost totals treat null parts as 0, so 2, null and 3
		// hours give 5 in HORAS_PERSONAL_EXTERNO. PERIODO strings together the P, CS, CO and M
		// markers, each present when its FLG_GEN flag is 1. Each marker is followed by its period,
		// case, counter or measure values, and SUBSTR cuts the units to 3 or 5 characters.
		patternTemplate.setArgumentArray(3,(String[])queryArguments.get(3),1);
			//Quotes are doubled so the date text stays inside its SQL literal.
			bArrayExpected=false; patternTemplate.setArgument(4,"TO_DATE('"+String.valueOf((String)queryArguments.get(4)).replace("'","''")+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
			// Both bounds are wrapped in TO_DATE calls built as text, with single quotes doubled
			// so a value such as O'X stays one literal. String.valueOf turns a null bound into the
			// text null inside that literal.
			bArrayExpected=false; patternTemplate.setArgument(5,"TO_DATE('"+String.valueOf((String)queryArguments.get(5)).replace("'","''")+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
				try {
					// ALARM_AMA and ALARM_ROJA add DIAS_RETR_AMA or DIAS_RETR_ROJ days to the
					// planned end and subtract SYSDATE. If a planned end plus 2 days has already
					// passed, the sign is -1 and AMA or ROJ comes back. A closed or cancelled
					// order gives a null difference and falls to VERD. FLG_IMPRESA is 1 once
					// FEC_IMPRESION_TS is set, and FLG_PARADA is 1 when the order has any stop
					// rows.
					preparedStatement=conndbcenman.prepareStatement(patternTemplate.getCompleteForm());
					// Zero means no row limit under JDBC, matching getMaxNumberOfRecords.
					preparedStatement.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex) {
					// A NotEnoughArgumentsException from building the complete form becomes an
					// SQLException, which execute wraps with code -1.
					throw new SQLException(neaex.toString());
				}
		}
		catch(ClassCastException ex) {
			// A value of the wrong type in the block lands here. 11 means a String[] was expected
			// at index 3, and 12 means a String was expected at another index.
			throw new GcqsQuerySystemException((long)(bArrayExpected?11:12),
				(bArrayExpected?"An array value":"A primitive value")+" was expected");
		}
		

	}

	/*
	 * Replace some pattern by some new pattern in an input string.
	 *
	 * @param aInput input text.
	 * @param aOldPattern pattern string.
	 * @param aNewPattern pattern value.
	 * @return the input with strings replaced.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		// An empty pattern returns the input unchanged. Without this check, indexOf would match at
		// startIdx each time and the loop would never end.
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		// Matches are found left to right without overlap, and inserted text is never rescanned.
		// Replacing LAN_i18N by ES in "x LAN_i18N y LAN_i18N" gives "x ES y ES".
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			// grab part before aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			// add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );

			// reset the startIdx to just after the current match, to see
			// if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		// the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/*
	 * Private method.
	 * Open connections.
	 *
	 * @return true if okay, false if an error ocurred.
	 */
	private boolean openConnections()
	{
		// Reuses a connection already held and borrows from the pool only when none was supplied
		// and none is held. Failure is reported through the return value and strError instead of
		// an exception.
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection){
			try{
				if (conndbcenman==null){
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_workOrderQueryByNumOtDep");
				}
			}
			catch(Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	/*
	 * Private method.
	 * Close connections.
	 *
	 * @return true if okay, false if an error ocurred.
	 */
	private boolean closeConnections()
	{
		// Only a pool-borrowed connection is released. The field is nulled even if the release
		// throws, so a failed release is not retried. With a connection from setConnection this
		// does nothing and returns true.
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection){
			try{
				if(conndbcenman!=null){
					refPool.freeConnection("dbcenman","CENMAN_EM_workOrderQueryByNumOtDep",conndbcenman);

				}
			}catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcenman=null;
		}

		return bOk;
	}

	/*
	 * Private method.
	 * Execute querys.
	 *
	 * @return true when the query has been executed.
	 */
	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{
			// Builds the nested shape that getResultSet reads: one entry holding the query name
			// and the open ResultSet. vResultSet is replaced only after executeQuery succeeds, so
			// a failure leaves any earlier result in place.
			Vector vResultSetAux=new Vector(1);
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_DEP");
		    vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			vResultSet=vResultSetAux;

			// Always true on success; failure shows only as an exception.
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL errors become code -1 and any other exception code -2, so callers see only
			// GcqsQuerySystemException.
			throw new GcqsQuerySystemException((long)-1,sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException((long)-2,ex.toString());
		}
	}

}
