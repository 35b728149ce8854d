/*
 * Runs three read-only SQL queries for one revision and hands back their result sets by query
 * name: work-order dates, states and cost totals, incidence counts per type, and counts of new
 * elements per service. A caller calls init (or the three-argument execute) with three argument
 * blocks, and execute then runs prepare followed by executeQuerys. prepare gets a database
 * connection and builds the three prepared statements, and executeQuerys binds the block values,
 * runs the statements and stores the results in vResultSet. closeStatements releases the
 * statements and, unless the caller supplied the connection, returns it to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.PatternTemplateSQL;

import java.sql.Connection;
import java.util.Vector;

/**
 * Keeps statements, connection and results in fields between calls, so one instance serves one
 * query run at a time.
 */
public class CENMAN_RP_REPORT_SUMMARY_OF_REVISIOIN_METHOD implements IExecutorMethod
{
	// Local Members
	private String strError = null;
	private java.lang.String strMethodName = null;
	/**
	 * Holds three Vector blocks, one per query, in query order: block 0 has 3 entries, block 1 has
	 * 6 and block 2 has 4, all Strings except block 0 entry 2, which is a String array.
	 */
	private java.util.Vector vArguments = null;
	/**
	 * Holds three [query name, ResultSet] pairs in query order; it is replaced only when all three
	 * queries have run.
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * True once a caller has passed its own connection in; from then on openConnections and
	 * closeConnections leave the connection alone.
	 */
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;
	// Members
	
	private java.sql.PreparedStatement psOrderInfo  = null;
	private java.sql.PreparedStatement psIncidenceCount  = null;
	private java.sql.PreparedStatement psNewElementCount  = null;
	// Reference to Pool
	private Pool refPool = Pool.getInstance();
	// Database connections
	private java.sql.Connection conndbcenman = null;

	
	/************************************************************************************************
	* IExecutorMethod Implementation
	************************************************************************************************/
	public void init( String strMethod,
				      java.util.Vector vArgumentValues,
				      long lUserId,
					  java.lang.String strUserName,
				      long lProfileId,
				      java.lang.String strLanguage,
				      java.lang.String strCountry )
	{
		this.strMethodName = strMethod;
		// Stores the language upper-cased (for example "es" becomes "ES"), which is the form
		// prepare puts into the SQL text.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
	
	
	public void setConnection(Connection conn){
		if(conn!=null) {
			// Returns any pooled connection still held before the swap, because once the flag is
			// set closeConnections will not free it any more; a null conn is ignored and the
			// current connection stays.
			closeConnections();
			this.conndbcenman=conn;
			bSetConnection=true;
		}
	}
	
	public java.util.Vector getMaxNumberOfRecords(){
		// No maximum.
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(3);
		// One zero per query, in the same order as vResultSet.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Valid only after execute has succeeded, since vResultSet is assigned nowhere else; each name
	 * maps to a fixed position, and element 1 of that pair is the ResultSet.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{
		if( strQueryName.equals("CENMAN_RP_REPORT_SUMMARY_OT_INFO_QUERY") )
			return (java.sql.ResultSet) (((java.util.Vector) vResultSet.get(0)).get(1));
		else if( strQueryName.equals("CENMAN_RP_REPORT_COUNT_INCIDENCE_QUERY") )
			return (java.sql.ResultSet) (((java.util.Vector) vResultSet.get(1)).get(1));
		else if( strQueryName.equals("CENMAN_RP_REPORT_COUNT_NEW_ELEMENT_QUERY") )
			return (java.sql.ResultSet) (((java.util.Vector) vResultSet.get(2)).get(1));
		else
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws isf.util.GcqsQuerySystemException{
		// Defaults to a forward-only cursor for the two statements that take a browse mode.
		return this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try{
			// prepare must come first: executeQuerys binds and runs the statements that prepare
			// creates.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(isf.util.GcqsQuerySystemException ex){
			throw ex;
		} catch(java.sql.SQLException ex){
			// Database failures are wrapped with code -1, and query-system errors pass through
			// unchanged.
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException{
		return this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException{
		try{
			// Closes the earlier statements and releases a pooled connection before the new
			// arguments are stored; prepare then reopens a connection, and if the close fails the
			// new method name and arguments are never stored.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(isf.util.GcqsQuerySystemException ex){
			throw ex;
		} catch(java.sql.SQLException ex){
			throw new isf.util.GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	public java.util.Vector getResults(){
		// Null until the first successful execute.
		return this.vResultSet;
	}
	
	public void closeStatements() throws java.sql.SQLException{
		
		// Resets the error text so that only this call's messages are collected.
		strError = new String();
		boolean bError = false;
		
		try{
			// Each close has its own try block so that one failure does not stop the others, and
			// the field is nulled even if the close threw.
			if(psOrderInfo!=null) psOrderInfo.close();
		}catch(java.sql.SQLException sqlex){
			strError+= "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psOrderInfo=null;
		
		try{
			if(psIncidenceCount!=null) psIncidenceCount.close();
		}catch(java.sql.SQLException sqlex){
			strError+= "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psIncidenceCount=null;
		
		try{
			if(psNewElementCount!=null) psNewElementCount.close();
		}catch(java.sql.SQLException sqlex){
			strError+= "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		psNewElementCount=null;
		
		// Because of short-circuit evaluation, a failed statement close skips closeConnections and
		// the exception carries the statement messages; otherwise closeConnections runs, resets
		// strError, and only its own messages can appear.
		if (bError || (!closeConnections()))
			throw new java.sql.SQLException(strError);
		
	}
	
	/************************************************************************************************
	* Local Methods
	************************************************************************************************/
	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException{
		
		// Check Arguments
		if(vArguments.size()!=3)
			throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		
		// DB Connections
		if (!openConnections())
			throw new java.sql.SQLException(strError);
		
		/*****************************************************************************************
		* Query Information about Order
		*****************************************************************************************/
		String sQueryOrderInfo =
		"SELECT DISTINCT " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , " +
		"  	 -1 AS NUM_NIVEL , " + 
		"  	 NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) AS FLG_NUEVO , " +
		"		SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) + " +
		"			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA , 0 ) + " +
		"			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO , 0 ) + " +
		"			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) + " +
		"			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) + " +
		"			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + " +
		"			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) +  " +
		"		 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + " +
		"			 NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS C_IMP , " +
		"	      	 SUM ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS ) " +
		"		 FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
		"		 WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
		"		 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) + " +
		"	 	  " +
		"		 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL ) " +
		"		 FROM CENMAN_EM_OT_PR_ADMIN " +
		"		 WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
		"		 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) + " +
		"	 			 " +
		"		 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL ) " +
		"		 FROM CENMAN_EM_OT_PR_TANTO_ALZADO " +
		"		 WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
		"		 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) + " +
		"	 			 				 	" +
		"		 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA ) " +
		"		 FROM CENMAN_EM_OT_PR_REPUESTOS " +
		"		 WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
		"		 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) +    " +
		"	 	 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL ) " +
		"		 FROM CENMAN_EM_OT_PR_MATERIAL " +
		"		 WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
		"	 	 		 CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = \'PROPIO\' AND " +
		"		 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) +    " +
		"	 	 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA ) " +
		"		 FROM CENMAN_EM_OT_PR_MATERIAL " +
		"		 WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
		"	 	 		 CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = \'EXTERNO\' AND " +
		"		 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) +    " +
		"	 	 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ) " +
		"		 FROM CENMAN_EM_OT_PR_OTROS " +
		"		 WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
		"	 	 		 CENMAN_EM_OT_PR_OTROS.COD_AMBITO = \'PROPIO\' AND " +
		"		 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) +    " +
		"	 	 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA ) " +
		"		 FROM CENMAN_EM_OT_PR_OTROS " +
		"		 WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
		"	 	 		 CENMAN_EM_OT_PR_OTROS.COD_AMBITO = \'EXTERNO\' AND " +
		"		 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) +    " +
		"	 	 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL ) " +
		"		 FROM CENMAN_EM_OT_PR_TOTAL_UUOO " +
		"		 WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND " +
		"		 ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO = 0 OR CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO IS NULL ) ) , 0 ) ) AS C_IMP_P , " +
		"		DECODE ( CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
		"			 MAX ( ( SELECT DISTINCT CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT FROM " +
		"				 CENMAN_EM_OT_PR_TANTO_ALZADO WHERE " +
		"				 CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) , \'TA\' , " +
		"			 	 MAX ( ( SELECT DISTINCT CENMAN_EM_OT_PR_ADMIN.ID_OT FROM " +
		"				 CENMAN_EM_OT_PR_ADMIN WHERE " +
		"				 CENMAN_EM_OT_PR_ADMIN.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) , \'ADM\' , " +
		"				 MAX ( ( SELECT DISTINCT CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT FROM " +
		"				 CENMAN_EM_OT_PR_TOTAL_UUOO WHERE " +
		"				 CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ) , \'UO\' , NULL ) AS TIPO_COST		" +		
		"  FROM " +
		"  	 CENMAN_EM_ORDEN_TRABAJO " +
		"  WHERE  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? " +
		"  AND " +
		"   ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( ? ) ) " +
		"  GROUP BY " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , " +
		"  	 CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO";
		
		// The order query contains no LAN_i18N marker, so this replacement leaves the text as it
		// is.
		sQueryOrderInfo = replaceLanguage(sQueryOrderInfo, "LAN_i18N", strLanguageUser);
		
		// Block 0 is [revision id, parent filter switch, parent id array]; the SQL "0 = ? OR
		// ID_PADRE_REV IN ( ? )" makes a switch of "0" return every work order of the revision,
		// whereas ["55","1",{"7","9"}] keeps only orders whose parent is 7 or 9.
		Vector vQueryArgument = (Vector) vArguments.get(0);
		if( vQueryArgument.size()!=3 )
			throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
		// Records which kind of value is being cast, so that a ClassCastException can be reported
		// as array expected (11) or primitive expected (12).
		boolean bArrayExpected = false;
		
		try{
			
			// The query gives each work order's C_IMP as the sum of its nine cost columns, with
			// null counted as 0, and C_IMP_P as the sum of planned amounts from the planning
			// tables, counted only when FLG_NUEVO is 0 or null; TIPO_COST is 'TA', 'ADM' or 'UO'
			// for the first of those three tables that holds the order's ID_OT, tested in that
			// order, and NULL if none does.
			PatternTemplateSQL ptSQLOrderInfo = new PatternTemplateSQL(sQueryOrderInfo);
			
			
			bArrayExpected = false;
			ptSQLOrderInfo.setArgument(0, (String) vQueryArgument.get(0), 1);
			
			
			bArrayExpected = false;
			ptSQLOrderInfo.setArgument(1, (String) vQueryArgument.get(1), 1);
			
			
			bArrayExpected = true;
			// An empty id array is rejected with code 19 even when the switch turns the parent
			// filter off.
			if( ((String[]) vQueryArgument.get(2)).length == 0 )
				throw new isf.util.GcqsQuerySystemException(19, "Empty arrays not allowed");
			
			ptSQLOrderInfo.setArgumentArray(2, (String[]) vQueryArgument.get(2), 1);
			
			
			
			try{
				// Unlike the other two statements, this one is prepared with the driver's default
				// result-set type and does not get nBrowseMode.
				psOrderInfo = conndbcenman.prepareStatement(ptSQLOrderInfo.getCompleteForm());
				psOrderInfo.setMaxRows(0); // No Limit
			}catch(isf.util.NotEnoughArgumentsException neaex){
				throw new java.sql.SQLException(neaex.toString());
			}
			
		}catch(java.lang.ClassCastException ex){
			throw new isf.util.GcqsQuerySystemException(
			((bArrayExpected)?11:12),
			((bArrayExpected)?"An array value":"A primitive value")+" was expected");
		}
		
		/*****************************************************************************************
		* Query the number of incidence
		*****************************************************************************************/
		String sQueryIncidence =
		"SELECT   CENMAN_RP_INCIDENCIAS.TIPO_INCIDENCIA , " +
		"  SUM ( ( SELECT COUNT ( INC.ID_INCIDENCIA ) FROM CENMAN_RP_INCIDENCIAS INC " +
		"  WHERE   " +
		"		 INC.ID_INCIDENCIA = CENMAN_RP_INCIDENCIAS.ID_INCIDENCIA " +
		"		 AND INC.FEC_INCIDENCIA > TO_DATE ( ? , \'YYYY/MM/DD\' ) " +
		"	GROUP BY INC.ID_INCIDENCIA ) ) " +
		"	 AS LAST_CANT_INC , " +
		"  COUNT ( * ) AS CANT_INC " +
		"  	  " +
		"  FROM  " +
		"  CENMAN_RP_ELEMENTOS , CENMAN_RP_INCIDENCIAS " +
		"WHERE  " +
		"CENMAN_RP_ELEMENTOS.ID_REVISION = ? " +
		"AND  " +
		"CENMAN_RP_ELEMENTOS.ID_NIVEL = ? " +
		"AND  " +
		"CENMAN_RP_INCIDENCIAS.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
		"GROUP BY CENMAN_RP_INCIDENCIAS.TIPO_INCIDENCIA " +
		"UNION " +
		"SELECT   CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA , " +
		"  SUM ( ( SELECT COUNT ( INC.ID_INCIDENCIA ) FROM CENMAN_EM_OT_INCIDENCIAS INC " +
		"  WHERE   " +
		"		 INC.ID_INCIDENCIA = CENMAN_EM_OT_INCIDENCIAS.ID_INCIDENCIA " +
		"		 AND INC.FEC_INCIDENCIA > TO_DATE ( ? , \'YYYY/MM/DD\' ) " +
		"	GROUP BY INC.ID_INCIDENCIA ) ) " +
		"	 AS LAST_CANT_INC , " +
		"  COUNT ( * ) AS CANT_INC " +
		"  	  " +
		"  FROM  " +
		"  CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_EM_OT_INCIDENCIAS " +
		"WHERE  " +
		"OT.ID_REVISION = ? " +
		"AND  " +
		"? = -1 " +
		"AND  " +
		"CENMAN_EM_OT_INCIDENCIAS.ID_OT = OT.ID_OT " +
		"GROUP BY CENMAN_EM_OT_INCIDENCIAS.TIPO_INCIDENCIA";
		
		// The incidence query unions two branches grouped by incidence type, each giving
		// LAST_CANT_INC (incidences dated after the given 'YYYY/MM/DD' date) and CANT_INC (all
		// incidences). The first branch covers the revision's elements at a level, and the second
		// covers the revision's work orders and adds rows only when the level argument is -1. It
		// has no marker, so the replacement leaves it unchanged.
		sQueryIncidence = replaceLanguage(sQueryIncidence, "LAN_i18N", strLanguageUser);
		
		// Parameters are left unbound here; executeQuerys binds them from block 1.
		psIncidenceCount =  conndbcenman.prepareStatement(sQueryIncidence,
		nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psIncidenceCount.setMaxRows(0); // No Limit
		
		
		/*****************************************************************************************
		* Query the number of new elements
		*****************************************************************************************/
		String sQueryNewElement =
		"SELECT  " +
		"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC , " +
		"SERVICIOS.ORDEN , " +
		"COUNT ( * ) AS COUNT_ELEMENT " +
		"  " +
		"FROM  " +
		"CENMAN_RP_ELEMENTOS , " +
		"( SELECT CLASE_SERV, CODIGO, CENBDT_TRASLATE_TEXT (DESCRIPCION,\'LAN_i18N\') as DESCRIPCION, ORDEN FROM " +
		"		 TABLE ( CAST( CENMAN_F_GET_MAINT_GROUP ( (select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? ) ) " +
		"                      AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
		"WHERE  " +
		"CENMAN_RP_ELEMENTOS.ID_REVISION = ? " +
		"AND  " +
		"CENMAN_RP_ELEMENTOS.ID_NIVEL = ? " +
		"AND  " +
		"NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 1 " +
		"AND  " +
		"CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) " +
		"GROUP BY CENMAN_RP_ELEMENTOS.COD_SERV_EJEC , SERVICIOS.ORDEN " +
		"UNION " +
		"SELECT  " +
		"OT.COD_SERV_EJEC , " +
		"SERVICIOS.ORDEN , " +
		"COUNT ( * ) AS COUNT_ELEMENT " +
		"  " +
		"FROM  " +
		"CENMAN_EM_ORDEN_TRABAJO OT , " +
		"( SELECT CLASE_SERV, CODIGO, CENBDT_TRASLATE_TEXT (DESCRIPCION,\'LAN_i18N\') as DESCRIPCION, ORDEN FROM " +
		"         	 TABLE ( CAST( CENMAN_F_GET_MAINT_GROUP ( (select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? ) ) " +
		"                      AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
		"WHERE  " +
		"OT.ID_REVISION = ? " +
		"AND  " +
		"? = -1 " +
		"AND  " +
		"NVL ( OT.FLG_NUEVO , 0 ) = 1 " +
		"AND  " +
		"OT.COD_SERV_EJEC = SERVICIOS.CODIGO ( + ) " +
		"GROUP BY OT.COD_SERV_EJEC , SERVICIOS.ORDEN";
		
		// Replaces the two quoted LAN_i18N literals with the user language, for example 'ES', so
		// that the service descriptions are translated into that language.
		sQueryNewElement = replaceLanguage(sQueryNewElement, "LAN_i18N", strLanguageUser);
		
		// The six placeholders are, in order: revision for the service lookup, element revision,
		// element level, revision for the service lookup, work-order revision, and level compared
		// with -1; the outer joins keep elements whose service code has no match, with a null
		// ORDEN.
		psNewElementCount =  conndbcenman.prepareStatement(sQueryNewElement,
		nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psNewElementCount.setMaxRows(0); // No Limit
		
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	  // With an empty pattern indexOf would match at startIdx on every pass without moving
	  // forward, so the loop would never end; the input is returned instead.
	  if (aOldPattern.equals("")){
	    return aInput;
	  }
	  final StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these 
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  // Replaces matches left to right without overlap, for example "a LAN_i18N b" with "ES" gives
	  // "a ES b".
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
	    //grab a part of aInput which does not include aOldPattern
	    result.append( aInput.substring(startIdx, idxOld) );
	    //add aNewPattern to take place of aOldPattern
	    result.append( aNewPattern );
	    //reset the startIdx to just after the current match, to see 
	    //if there are any further matches
	    startIdx = idxOld + aOldPattern.length();
	  }
	 // Appends the text after the last match, or the whole input when nothing matched.
	 result.append( aInput.substring(startIdx) );
	 return result.toString();
	}

	private boolean openConnections(){
		
		boolean bOk = true;
		strError = new String();
		
		// A connection supplied by the caller is used as it is and never fetched from the pool.
		if(!bSetConnection){
			try{
				// Keeps a pooled connection that is already held instead of fetching a second one.
				if(conndbcenman==null)
				conndbcenman =  refPool.getConnection("dbcenman","CENMAN_RP_REPORT_SUMMARY_OF_REVISIOIN_METHOD");
			}catch(Exception excp){
				strError+= "Msg="+excp.getMessage()+"\r\n";
				// Pool failures are reported through strError and false, and prepare turns that
				// into an SQLException.
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	private boolean closeConnections(){
		
		boolean bOk = true;
		strError = new String();
		
		// A connection supplied by the caller is owned by the caller and is not freed here.
		if(!bSetConnection){
			try{
				if(conndbcenman!=null)
				refPool.freeConnection("dbcenman","CENMAN_RP_REPORT_SUMMARY_OF_REVISIOIN_METHOD", conndbcenman);
			}catch(Exception excp){
				strError+= "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// The reference is dropped even if freeing threw, so the next openConnections fetches
			// a new connection.
			conndbcenman=null;
		}
		
		return bOk;
	}
	
	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException{
		
		try{
			
			// Results are collected in a separate vector so that a failure part way through leaves
			// the previous vResultSet in place.
			java.util.Vector vResultSetAux = new java.util.Vector(3);
			
			// Order information
			Vector vResultSetOrderInfo = new Vector(2);
			vResultSetOrderInfo.add(0,"CENMAN_RP_REPORT_SUMMARY_OT_INFO_QUERY");
			// The order query runs before blocks 1 and 2 are checked, so a bad count in those
			// blocks fails after it has already executed.
			vResultSetOrderInfo.add(1,psOrderInfo.executeQuery());
			vResultSetAux.add(0,vResultSetOrderInfo);
			
			// Number of incidences
			Vector vQueryArgument = (Vector) vArguments.get(1);
			// Block 1 is [date, revision, level, date, revision, level], matching the six
			// placeholders of the incidence query.
			if( vQueryArgument.size()!=6 )
			throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			
			psIncidenceCount.setString(1, (String) vQueryArgument.get(0));
			// Numeric Strings go through Double and are truncated, so "12" and "12.0" both bind 12
			// and "3.7" binds 3; a non-numeric String throws NumberFormatException, which the last
			// catch reports as code -2.
			psIncidenceCount.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			psIncidenceCount.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
			psIncidenceCount.setString(4, (String) vQueryArgument.get(3));
			psIncidenceCount.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
			// Passing -1 here turns on the work-order branch of the union.
			psIncidenceCount.setLong(6, new Double((String) vQueryArgument.get(5)).longValue());
			
			Vector vResultSetIncidence = new Vector(2);
			vResultSetIncidence.add(0,"CENMAN_RP_REPORT_COUNT_INCIDENCE_QUERY");
			vResultSetIncidence.add(1,psIncidenceCount.executeQuery());
			vResultSetAux.add(1,vResultSetIncidence);
			
			// Number of new elements
			Vector vQueryArgumentNewElement = (Vector) vArguments.get(2);
			// Block 2 is [revision, level, revision, level]; each revision is bound twice, once
			// for the service lookup and once for the filter.
			if( vQueryArgumentNewElement.size()!=4 )
			throw new isf.util.GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// For example ["100","2","100","-1"] binds 100,100,2,100,100,-1, which counts new
			// elements at level 2 and also new work orders of revision 100.
			psNewElementCount.setLong(1, new Double((String) vQueryArgumentNewElement.get(0)).longValue());
			psNewElementCount.setLong(2, new Double((String) vQueryArgumentNewElement.get(0)).longValue());
			psNewElementCount.setLong(3, new Double((String) vQueryArgumentNewElement.get(1)).longValue());
			psNewElementCount.setLong(4, new Double((String) vQueryArgumentNewElement.get(2)).longValue());
			psNewElementCount.setLong(5, new Double((String) vQueryArgumentNewElement.get(2)).longValue());
			psNewElementCount.setLong(6, new Double((String) vQueryArgumentNewElement.get(3)).longValue());
			
			Vector vResultSetNewElement = new Vector(2);
			vResultSetNewElement.add(0,"CENMAN_RP_REPORT_COUNT_NEW_ELEMENT_QUERY");
			vResultSetNewElement.add(1,psNewElementCount.executeQuery());
			vResultSetAux.add(2,vResultSetNewElement);
			
			// Published only after all three queries have succeeded.
			vResultSet = vResultSetAux;
			
			return true;
			
		}catch(java.sql.SQLException sqlex){
			// SQL failures are reported with code -1.
			throw new isf.util.GcqsQuerySystemException(-1, sqlex.toString());
		}catch( isf.util.GcqsQuerySystemException ex){
			throw ex;
		}catch( Exception ex){
			// Any other exception, such as a cast or number-format failure, is reported with code
			// -2.
			throw new isf.util.GcqsQuerySystemException(-2, ex.toString());
		}
		
	}
	
}
