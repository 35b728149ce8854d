/*
 * Runs two aggregated work-order reports for one element subtree and returns their result sets by
 * name. One report covers orders with FLG_PROGRAMADO 0 and the other covers orders with
 * FLG_PROGRAMADO 1. The arguments come from init or from the three-argument execute. Calling
 * execute leads to prepare, which opens or reuses a single connection and prepares both
 * statements. executeQuerys then binds 13 values to each statement, runs them, and stores
 * name/ResultSet pairs in vResultSet, which getResultSet and getResults read. closeStatements
 * closes both statements and hands the connection back to Pool, unless setConnection supplied a
 * connection owned by the caller.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_PrintingReportMaxInc_Query implements IExecutorMethod
{
	// Error System String
	private String strError=null;
	
	// Method Name
	private String strMethodName=null;
	
	// Arguments Vector
	private Vector vArguments=null;
	
	// ResultSet Vector
	private Vector vResultSet=null;
	
	// Mark connection flag
	private boolean bSetConnection=false;
	
	/**
	 * The two statements are prepared together in prepare and set to null together in
	 * closeStatements; index 0 of vResultSet comes from psNoProg and index 1 from psProg.
	 */
	private PreparedStatement psNoProg=null;
	private PreparedStatement psProg=null;
	
	// Connection
	private Pool refPool=Pool.getInstance();
	/**
	 * Either taken from Pool under the name "dbcenman" or supplied through setConnection; both
	 * statements are prepared on this one connection.
	 */
	private Connection conndbcenman=null;
	
	/**
	 * Method to init the class
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		// Method name
		this.strMethodName = strMethod;
		
		// Arguments
		this.vArguments = vArgumentValues;
	}
	
	/**
	 * Method to set external connection
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, so the current pooled or external connection stays in
		// place.
		if (conn!=null)
		{
			// Releases any pooled connection before the external one replaces it; once
			// bSetConnection is true, this call leaves the old connection alone, so an earlier
			// external connection is not closed here.
			closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}
	
	/**
	 * This method implements the MaxNumberOfRecords method
	 * @return Vector of Integer that represent the limit of records 
	 *         that the Query will generate
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Returns one entry per query, in the same order as vResultSet; 0 matches the
		// setMaxRows(0) calls in prepare, which in JDBC means no row limit.
		Vector vMaxNumberOfRecords=new Vector(2);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * This method returns a specific <strong>ResultSet</strong> from
	 * the <strong>Vector</strong> <strong>vResultSet</strong>
	 * @param strQueryName Query Name to search
	 * @return The query <strong>ResultSet</strong>
	 * @throws NameNotFoundException if the query name is unknown
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	    // Only works after a successful execute, because vResultSet is assigned only in
	    // executeQuerys; index 0 holds the non-programmed pair and index 1 the programmed pair,
	    // each as [name, ResultSet].
	    if (strQueryName.equals("CENMAN_EM_PRINTING_REPORT_MAX_INC_NO_PROG_QUERY"))
	        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	    else if (strQueryName.equals("CENMAN_EM_PRINTING_REPORT_MAX_INC_PROG_QUERY"))
	        return (ResultSet)((Vector)vResultSet.get(1)).get(1);
	    else 
	        throw new NameNotFoundException(13,strQueryName);
	}

	/**
	 * This method executes all the queries into the executor in TYPE_FORWARD_ONLY mode.
	 * @return True if all executed without error.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException 
	{
		// Forward-only result sets can be read only once, front to back; pass a scroll type to
		// execute(int) to re-read rows.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method executes all the queries into the executor in a specific <i>iBrowseMode</i> mode.
	 * @param iBrowseMode The result set type, one of the ResultSet.TYPE_X values.
	 * @return True if all executed without error.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int iBrowseMode) throws GcqsQuerySystemException 
	{
		// Unlike the three-argument overload, this path does not close statements first, so it
		// reuses the arguments and any connection already set.
		try
		{
			// Prepare
			prepare(iBrowseMode);
			
			// Excecute
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown as is, so the code it carries (6 from prepare, 1 or -2 from executeQuerys)
			// is kept rather than being replaced by -1.
			throw ex;
		}
		catch (java.sql.SQLException ex)
		{
			// SQL failures from preparing or opening the connection come back to callers as code
			// -1, with the driver text as the message.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * Executes all the queries into the executor for a new set of parameters in TYPE_FORWARD_ONLY mode.
	 * @param strMethod BlockName service execute.
	 * @param vArgumentsParam new Arguments.
	 * @return True if all executed without error.
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Convenience form that re-runs both reports with new arguments using forward-only result
		// sets.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This method executes all the queries into the executor for a new set of this parameters in a 
	 * a specific <i>iBrowseMode</i> mode.
	 * @param strMethod BlockName service execute
	 * @param vArgumentsParam new Arguments
	 * @param iBrowseMode The result set type, one of the ResultSet.TYPE_X values
	 * @return True if all executed without error
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int iBrowseMode) throws GcqsQuerySystemException
	{
		// closeStatements runs before the new arguments are stored; on a pooled connection it also
		// frees the connection, which prepare then fetches again.
		try
		{
			// Close all
			closeStatements();
			
			// Init Vars
			strMethodName=strMethod;
			// Must be a Vector of two Vectors, each holding 13 Strings in the parameter order that
			// executeQuerys binds.
			vArguments=vArgumentsParam;

			// Prepare
			prepare(iBrowseMode);
			
			// Excecute
			return executeQuerys();			
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}		
		catch (java.sql.SQLException ex)
		{
			// An SQLException here may come from closeStatements as well as from prepare, since
			// both run inside this try.
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
		
	}

	/**
	 * Returns the results of all the queries in the executor.
	 * @return null if not executed, else the vector of results
	 */
	public Vector getResults()
	{
		// Gives the [name, ResultSet] pairs directly; the result sets stay tied to the statements
		// and are no longer usable after closeStatements.
		return vResultSet;
	}

	/**
	 * Close all of the tuples of queries in the executor
	 * @throws java.sql.SQLException if something is wrong closing
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		// Error text is reset here and then built up, so one exception can report failures from
		// both statements.
		strError=new String();
		boolean bError=false;
		try
		{
			// Each statement gets its own try, so a failure closing psNoProg still lets psProg be
			// closed.
			if (psNoProg!=null)
				psNoProg.close();
		} catch (java.sql.SQLException sqlex) 
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";		
			bError=true;
		}
		// Set to null even if close failed, so prepare always starts with fresh statements.
		psNoProg=null;
		
		try
		{
			if (psProg!=null)
				psProg.close();
		} catch (java.sql.SQLException sqlex) 
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";		
			bError=true;
		}

		// If a statement close failed, the || short-circuits and closeConnections is skipped,
		// which keeps the connection and the text in strError. Otherwise closeConnections runs,
		// resets strError, and only its own message can be thrown.
		psProg=null;
		
		// Connection
		if (bError || !closeConnections())
			throw new java.sql.SQLException(strError);
	}
	
	/**
	 * Prepare the execution.
	 */
	private void prepare(int iBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
	{
		// Check error on arguments numbers
		if (vArguments.size()!=2)		
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		// Open connection(s)
		if (!openConnections())
			throw new java.sql.SQLException(strError);

		// Builds one row per part of a work order in the inner AUX select and sums it in the outer
		// select. HORAS adds four hour sources; COSTES adds seven cost sources, each wrapped in
		// NVL to 0. For example, a part with 3 own hours at 20 each and 2 material units at 5 each
		// gives HORAS 3 and COSTES 60+10=70. COUNT(ID_OT) counts part rows, so an order with two
		// parts counts 2. The date clause relies on AND binding tighter than OR: parts that have
		// FEC_EJECUCION are filtered on that date (parameters 7 to 9), and parts without it are
		// filtered on the order's FEC_REAL_FINAL_TS (parameters 10 to 12).
		psNoProg=conndbcenman.prepareStatement("SELECT " +
"  AUX.ID_SECUENCIAL_ELEMENTOS , " +
"  AUX.COD_FUNCIONAL , " +
"  AUX.NOM_FUNCIONAL , " +
"  SUM ( HORAS_PROPIO ) + SUM ( HORAS_ADMIN + HORAS_UUOO + HORAS_TTO_ALZADO ) AS HORAS , " +
"  SUM ( COSTE_PROPIO ) + SUM ( COSTE_ADMIN + COSTE_UUOO+ COSTE_TTO_ALZADO ) + SUM ( COSTE_MATERIAL_PROPIO_2 ) + " +
"  SUM ( COSTE_MATERIAL ) + SUM ( COSTE_OTROS ) AS COSTES , " +
"  COUNT ( ID_OT ) AS CONT_OTS , " +
"  AUX.PLANTA " +
"  FROM  ( " +
"  SELECT " +
"  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
"   ( SELECT E1.NOM_FUNCIONAL " +
"   	 FROM CENBDE_V_ELEMENTOS E1 " +
"  	 WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO" +
"  					 FROM CENBDT_V_REF_COD_PARAM " +
"  					 WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) " +
"   AND E1.ID_SECUENCIAL_ELEMENTOS IN " +
"   		 ( SELECT ELEM.ID_SECUENCIAL_ELEMENTOS " +
"    	FROM CENBDE_V_ELEMENTOS ELEM " +
"    	START WITH ELEM.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
"    	CONNECT BY PRIOR ELEM.COD_FUNCIONAL_PADRE = ELEM.COD_FUNCIONAL ) ) AS PLANTA , " +
"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
"	  ( SELECT " +
"   NVL ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) " +
"   FROM CENMAN_EM_PARTE_MATERIAL " +
"   WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL , " +
"	 ( SELECT " +
"    NVL ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) ) , 0 ) " +
" 	  FROM CENMAN_EM_PARTE_REPUESTOS " +
"  	 WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL_PROPIO_2 , " +
"     ( SELECT NVL ( SUM (  CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_RRHH_PROPIO " +
"  	 WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_PROPIO , " +
"     ( SELECT NVL ( SUM (  CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_RRHH_ADMIN " +
"  	 WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_ADMIN , " +
"     ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO " +
" 	  FROM CENMAN_EM_PARTE_TANTO_ALZADO " +
"   	 WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_TTO_ALZADO , " +
"     ( SELECT NVL ( SUM (  CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO " +
"  	 FROM CENMAN_EM_PARTE_TOTAL_UUOO " +
"  	 WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_UUOO , " +
"  	  ( SELECT " +
"    NVL ( SUM (  CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_OTROS " +
"  	 WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_OTROS ,   " +
" 	 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_RRHH_PROPIO " +
"   	 WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO , " +
" 	 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_RRHH_ADMIN " +
" 	 WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN , " +
" 	 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_TANTO_ALZADO " +
"  	 WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO , " +
" 	 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 ) " +
" 	 FROM CENMAN_EM_PARTE_TOTAL_UUOO " +
" 	 WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO , " +
" 	 CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
"   FROM " +
" 	 CENMAN_EM_OT_PARTE_TRABAJO , " +
"   CENMAN_EM_ORDEN_TRABAJO , CENBDE_V_ELEMENTOS " +
"   WHERE " +
" 	 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( " +
" 	 SELECT ID_SECUENCIAL_ELEMENTOS " +
" 	 FROM " +
" 	 CENBDE_V_ELEMENTOS " +
" 	 START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
" 	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) " +
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT " +
"   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0= ? ) " +
"   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) " +
"   AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) " +
" 	 AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL  "+
"  OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) " +
" 	 AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) " +
"  AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO =0 " +
"  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) AUX " +
"  GROUP BY " +
"  AUX.ID_SECUENCIAL_ELEMENTOS , " +
"  AUX.COD_FUNCIONAL , " +
"  AUX.NOM_FUNCIONAL , " +
"  AUX.PLANTA ",
				iBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// 0 removes the JDBC row cap; this matches the zeros that getMaxNumberOfRecords returns.
		psNoProg.setMaxRows(0);
		
		// Same SQL and the same 13 parameter positions as psNoProg except for FLG_PROGRAMADO = 1.
		// Its GROUP BY uses unqualified names, which resolve to AUX because AUX is the only source
		// in the outer FROM. Any change to one query's parameter order must also be made in the
		// other query and in both bind blocks.
		psProg=conndbcenman.prepareStatement("SELECT " +
"  AUX.ID_SECUENCIAL_ELEMENTOS , " +
"  AUX.COD_FUNCIONAL , " +
"  AUX.NOM_FUNCIONAL , " +
"  SUM ( HORAS_PROPIO ) + SUM ( HORAS_ADMIN + HORAS_UUOO + HORAS_TTO_ALZADO ) AS HORAS , " +
"  SUM ( COSTE_PROPIO ) + SUM ( COSTE_ADMIN + COSTE_UUOO+ COSTE_TTO_ALZADO ) + SUM ( COSTE_MATERIAL_PROPIO_2 ) + " +
"  SUM ( COSTE_MATERIAL ) + SUM ( COSTE_OTROS ) AS COSTES , " +
"  COUNT ( ID_OT ) AS CONT_OTS , " +
"  AUX.PLANTA " +
"  FROM ( " +
"  SELECT " +
"  CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
"   ( SELECT E1.NOM_FUNCIONAL " +
"   	 FROM CENBDE_V_ELEMENTOS E1 " +
"  	 WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO" +
"  					 FROM CENBDT_V_REF_COD_PARAM " +
"  					 WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) " +
"   AND E1.ID_SECUENCIAL_ELEMENTOS IN " +
"   		 ( SELECT ELEM.ID_SECUENCIAL_ELEMENTOS " +
"    	FROM CENBDE_V_ELEMENTOS ELEM " +
"    	START WITH ELEM.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
"    	CONNECT BY PRIOR ELEM.COD_FUNCIONAL_PADRE = ELEM.COD_FUNCIONAL ) ) AS PLANTA , " +
"  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
"  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
"	  ( SELECT " +
"   NVL ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL * CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) ) , 0 ) " +
"   FROM CENMAN_EM_PARTE_MATERIAL " +
"   WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL , " +
"	 ( SELECT " +
"    NVL ( SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.CAN_REAL * CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO , 0 ) ) , 0 ) " +
" 	  FROM CENMAN_EM_PARTE_REPUESTOS " +
"  	 WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL_PROPIO_2 , " +
"     ( SELECT NVL ( SUM (  CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_RRHH_PROPIO " +
"  	 WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_PROPIO , " +
"     ( SELECT NVL ( SUM (  CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_RRHH_ADMIN " +
"  	 WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_ADMIN , " +
"     ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO " +
" 	  FROM CENMAN_EM_PARTE_TANTO_ALZADO " +
"   	 WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_TTO_ALZADO , " +
"     ( SELECT NVL ( SUM (  CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO " +
"  	 FROM CENMAN_EM_PARTE_TOTAL_UUOO " +
"  	 WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_UUOO , " +
"  	  ( SELECT " +
"    NVL ( SUM (  CENMAN_EM_PARTE_OTROS.CAN_REAL * CENMAN_EM_PARTE_OTROS.IMP_UNITARIO ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_OTROS " +
"  	 WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_OTROS ,   " +
" 	 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_RRHH_PROPIO " +
"   	 WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_PROPIO , " +
" 	 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_RRHH_ADMIN " +
" 	 WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_ADMIN , " +
" 	 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) " +
"  	 FROM CENMAN_EM_PARTE_TANTO_ALZADO " +
"  	 WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_TTO_ALZADO , " +
" 	 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS ) , 0 ) " +
" 	 FROM CENMAN_EM_PARTE_TOTAL_UUOO " +
" 	 WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS HORAS_UUOO , " +
" 	 CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
"   FROM " +
" 	 CENMAN_EM_OT_PARTE_TRABAJO , " +
"   CENMAN_EM_ORDEN_TRABAJO , CENBDE_V_ELEMENTOS " +
"   WHERE " +
" 	 CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( " +
" 	 SELECT ID_SECUENCIAL_ELEMENTOS " +
" 	 FROM " +
" 	 CENBDE_V_ELEMENTOS " +
" 	 START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
" 	 CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) " +
"   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT " +
"   AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0= ? ) " +
"   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) " +
"   AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) " +
" 	 AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL  "+
"  OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) " +
" 	 AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) " +
"  AND CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO = 1 " +
"  AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) AUX " +
"  GROUP BY " +
"  	ID_SECUENCIAL_ELEMENTOS , " +
"   COD_FUNCIONAL , " +
"   NOM_FUNCIONAL , " +
"  	AUX.PLANTA ",
			iBrowseMode,ResultSet.CONCUR_READ_ONLY);
		
		// Same unlimited row setting as psNoProg, so neither query truncates its result.
		psProg.setMaxRows(0);
		
	}

	/**
	 * Open the connections
	 */
	private boolean openConnections()
	{
		// The connection is looked up only when none is held, so repeated executes reuse one
		// pooled connection until closeConnections frees it.
		boolean bOk=true;
		strError=new String();
		// With an external connection set, nothing is fetched and true is returned, even if that
		// connection is null.
		if (!bSetConnection)
		{
			try
			{
				if (this.conndbcenman==null)
					this.conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_PrintingReportMaxInc_Query");
			}
			catch (Exception excp)
			{
				// The pool's exception is turned into text, which prepare then throws as an
				// SQLException.
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	/**
	 * Close the connections
	 */
	private boolean closeConnections()
	{
		// Returns false only when freeing the pooled connection throws; with an external
		// connection it always returns true and leaves that connection open for its owner.
		boolean bOk=true;
		strError=new String();
		
		if (!bSetConnection)
		{
			try
			{
				if (this.conndbcenman!=null)
					refPool.freeConnection("dbcenman","CENMAN_EM_PrintingReportMaxInc_Query",this.conndbcenman);
			}		
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool for a new
			// connection.
			this.conndbcenman=null;
		}
		return bOk;
	}

	/**
	 * Executes all the querys included in this Class
	 * @return true if ended Ok
	 * @throws GcqsQuerySystemException if something fails
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Both queries are bound and run in order. vResultSet is replaced only after both succeed,
		// so a failure in the second query leaves the previous results in place.
		try
		{
			// Init
			Vector vResultSetAux=new Vector(2);
			
			// Set Arguments
			Vector vNoProgArguments=(Vector)vArguments.get(0);
			
			// Check error on arguments numbers
			if (vNoProgArguments.size()!=13)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Numeric arguments are parsed as Double and then truncated to long, so "12.7" binds
			// as 12. A non-numeric or null String raises an exception that the final catch turns
			// into code -2. In order, the parameters are: type key for PLANTA, subtree root,
			// service, service flag, work type, type flag, execution from/to, its flag, final
			// from/to, its flag, and the element that rows are grouped under.
			psNoProg.setLong(1,new Double((String)vNoProgArguments.get(0)).longValue());
			psNoProg.setLong(2,new Double((String)vNoProgArguments.get(1)).longValue());
			// The only value bound as a String, matched against COD_SERV_EJEC.
			psNoProg.setString(3,(String)vNoProgArguments.get(2));
			psNoProg.setLong(4,new Double((String)vNoProgArguments.get(3)).longValue());
			// Parameters 4, 6, 9 and 12 feed the "0 = ?" tests. Passing 0 makes that test true and
			// turns off the filter beside it. For example, value 0 here means any COD_SERV_EJEC
			// matches, whatever string is bound at position 3.
			psNoProg.setLong(5,new Double((String)vNoProgArguments.get(4)).longValue());
			psNoProg.setLong(6,new Double((String)vNoProgArguments.get(5)).longValue());
			// The date String goes through DateConverse into milliseconds and then into
			// java.sql.Date. The date ranges are used only when their flag (parameter 9 or 12) is
			// not 0, but the dates are parsed and bound either way.
			psNoProg.setDate(7,new java.sql.Date(DateConverse.stringToDate((String)vNoProgArguments.get(6)).getTime()));
			psNoProg.setDate(8,new java.sql.Date(DateConverse.stringToDate((String)vNoProgArguments.get(7)).getTime()));
			psNoProg.setLong(9,new Double((String)vNoProgArguments.get(8)).longValue());
			psNoProg.setDate(10,new java.sql.Date(DateConverse.stringToDate((String)vNoProgArguments.get(9)).getTime()));
			psNoProg.setDate(11,new java.sql.Date(DateConverse.stringToDate((String)vNoProgArguments.get(10)).getTime()));
			psNoProg.setLong(12,new Double((String)vNoProgArguments.get(11)).longValue());
			// Parameter 13 fixes the outer CENBDE_V_ELEMENTOS row, so its ID, codes and PLANTA
			// label every output row. The parts themselves come from the subtree started at
			// parameter 2.
			psNoProg.setLong(13,new Double((String)vNoProgArguments.get(12)).longValue());
			
			// Create the vector to add one query
			Vector vNoProgResultSet=new Vector(2);
			
			// Add name and resultset to query
			vNoProgResultSet.add(0,"CENMAN_EM_PRINTING_REPORT_MAX_INC_NO_PROG_QUERY");
			// This result set is created before the second argument block is checked, so it is
			// already open if that check fails.
			vNoProgResultSet.add(1,psNoProg.executeQuery());
			
			// Add Vector to the main vector
			vResultSetAux.add(0,vNoProgResultSet);

			// Set Arguments
			Vector vProgArguments=(Vector)vArguments.get(1);
			
			// Check error on arguments numbers
			if (vProgArguments.size()!=13)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Same positions and conversions as the psNoProg bindings above, but read from the
			// second argument block.
			psProg.setLong(1,new Double((String)vProgArguments.get(0)).longValue());
			psProg.setLong(2,new Double((String)vProgArguments.get(1)).longValue());
			psProg.setString(3,(String)vProgArguments.get(2));
			psProg.setLong(4,new Double((String)vProgArguments.get(3)).longValue());
			psProg.setLong(5,new Double((String)vProgArguments.get(4)).longValue());
			psProg.setLong(6,new Double((String)vProgArguments.get(5)).longValue());
			psProg.setDate(7,new java.sql.Date(DateConverse.stringToDate((String)vProgArguments.get(6)).getTime()));
			psProg.setDate(8,new java.sql.Date(DateConverse.stringToDate((String)vProgArguments.get(7)).getTime()));
			psProg.setLong(9,new Double((String)vProgArguments.get(8)).longValue());
			psProg.setDate(10,new java.sql.Date(DateConverse.stringToDate((String)vProgArguments.get(9)).getTime()));
			psProg.setDate(11,new java.sql.Date(DateConverse.stringToDate((String)vProgArguments.get(10)).getTime()));
			psProg.setLong(12,new Double((String)vProgArguments.get(11)).longValue());
			psProg.setLong(13,new Double((String)vProgArguments.get(12)).longValue());
			
			// Create the vector to add one query
			Vector vProgResultSet=new Vector(2);
			
			// Add name and resultset to query
			vProgResultSet.add(0,"CENMAN_EM_PRINTING_REPORT_MAX_INC_PROG_QUERY");
			// A failure here or in the bindings above it skips the assignment to vResultSet.
			vProgResultSet.add(1,psProg.executeQuery());
			
			// Add Vector to the main vector
			vResultSetAux.add(1,vProgResultSet);
			
			// If everything is Ok add it to vResultSet
			vResultSet=vResultSetAux;
			
			// Any failure is signalled by an exception rather than false, so callers see either
			// true or a GcqsQuerySystemException.
			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			// Driver errors while binding or executing are reported as code -1.
			throw new GcqsQuerySystemException(-1,sqlex.toString());		
		}
		catch (GcqsQuerySystemException ex)
		{
			// The argument-count error (code 1) passes through here unchanged.
			throw ex;
		}
		catch (Exception ex) 
		{
			// Covers casting and parsing failures in the arguments, such as a non-String element
			// or bad number text, which are reported as code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());		
		}
	}	
	
}
