/*
 * Runs one parameterized Oracle SELECT that gathers a single work order row, with many joined and
 * looked-up descriptive columns, and hands back its ResultSet through the IExecutorMethod
 * contract. A caller supplies the argument blocks and language through init or the three-argument
 * execute, may lend its own connection with setConnection, and then calls execute. execute runs
 * prepare, which opens a connection and builds the statement, and then executeQuerys, which binds
 * three values and runs it. The statement, connection and result vector are instance state shared
 * by these calls, so a ResultSet from getResultSet stays usable only until closeStatements closes
 * the statement.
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

/**
 * Every execute call overwrites the shared statement, connection and result fields, so one
 * instance serves one call sequence at a time.
 */
public class CENMAN_EM_DetailedWorkOrderData_Query implements IExecutorMethod{


	/**
	 * Holds error text gathered while opening or closing resources. It is reset at the start of
	 * each open, close and statement close, and becomes the message of the SQLException those
	 * paths throw.
	 */
	private String strError=null;
	private String strMethodName = null;
	/**
	 * Holds the argument blocks: a Vector whose single element is itself a Vector of three
	 * Strings, matching the one query prepared here.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful run this holds [[query name, ResultSet]].
	 */
	private Vector vResultSet = null;	
	/**
	 * Becomes true once a caller lends a connection. From then on, openConnections and
	 * closeConnections leave that connection to the caller and never touch the pool, and nothing
	 * resets the flag.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	//Statements
	private PreparedStatement psdbcenman1 = null;

	/**
	 * The shared pool from which connections under the name "dbcenman" are borrowed and to which
	 * they are returned.
	 */
	private Pool refPool = Pool.getInstance(); 
	//connections
	private java.sql.Connection conndbcenman1 = null;

	/**
	 * Keeps the method name, the argument blocks and the upper-cased language, which later
	 * replaces every LAN_i18N token in the SQL; for example, "es" becomes 'ES'. A null language
	 * throws NullPointerException here.
	 */
	public void init(String strMethod,Vector vArgumentValues,long userId,String userName,long profileId,String strLanguage,String strCountry) {
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
	/**
	 * A null connection is ignored. Otherwise any pooled connection is returned first, while
	 * bSetConnection is still false, because once the flag is set closeConnections no longer
	 * releases it.
	 */
	public void setConnection(java.sql.Connection conn) {
		if(conn!=null){			
			closeConnections(); 
			this.conndbcenman1=conn;
			this.bSetConnection = true; 
		}
	}
	/**
	 * Returns one entry, zero, which matches setMaxRows(0) in prepare; under JDBC, zero means no
	 * row limit.
	 */
	public Vector getMaxNumberOfRecords() {

		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// A null name throws NullPointerException, and calling this before a successful execute
		// fails on the null vResultSet. Element 1 of the inner vector is the ResultSet that
		// executeQuerys stored.
		if(strQueryName.equals("CENMAN_EM_WORK_ORDER_DETAILED_QUERY")){
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}

		// Any other name, including the same name in a different letter case, is reported with
		// code 13.
		throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode; a scrollable mode must be requested through the
		// overload.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}		
	/**
	 * This method executes all queries in the Query System.
	 * Internally, searches for the connections, prepares the Statements 
	 * and executes them(executeQuerys method).
	
	  @param nBrowseMode 
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{	
			//Prepare Query
			prepare(nBrowseMode);

			// Nothing is closed first here, so vArguments must already have been set by init.
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			// Rethrown unchanged so that its own code survives instead of being wrapped as -1.
			throw ex;
		}
		catch (SQLException ex) 
		{
			// JDBC failures from opening the connection or preparing the statement become code -1
			// carrying the exception text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}		
	/**
	 * This method executes all queries in the Query System.
	 * Internally, searches for the connections, prepares the Statements 
	 * and executes them(executeQuerys method).
	
	 @param strMethod String
	 @param vArgumentsParam Vector
	 @param nBrowseMode int
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		// Closing first releases the old statement and, for pooled use, returns the connection, so
		// prepare borrows a fresh one. A failure while closing aborts the run as code -1.
		try 
		{
			//Close previosus statements just in case
			closeStatements();

			// The new method name and arguments replace any set by init; prepare and executeQuerys
			// read vArguments.
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			//Open new connections from pool
			prepare(nBrowseMode);


			//Execute Query
			return executeQuerys(); 
		}
		catch(GcqsQuerySystemException ex){
			// Rethrown unchanged so the argument-count codes 6 and 1 reach the caller.
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

/**
 * Returns the raw vector of [name, ResultSet] pairs, which is null before the first successful
 * run.
 */
public Vector getResults() {
		return vResultSet;
	}
	/**
	 * Method that closes and sets to null the Statements of all Queries.
	 
	@throws SQLException*/
	public void closeStatements() throws SQLException
	{		
		// Starts empty so that only this call's close errors are recorded.
		strError = new String();
		boolean bError = false;
		
// A close failure is recorded and flagged rather than thrown, so the statement reference below is
// still cleared.
try{if (psdbcenman1!=null) psdbcenman1.close();}catch(SQLException sqlex){strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";bError=true;}
		
// Cleared even after a failed close, so a later call does not try to close the same statement
// again.
psdbcenman1 = null;
		
		// Throws when the statement close failed or when returning the connection failed. Because
		// || short-circuits, closeConnections runs only when the statement closed without error.
		if(bError||!closeConnections()) throw new SQLException(strError);

	}
	
	

	/**
	 * Checks the argument count, borrows a connection if one is needed, builds the SQL,
	 * substitutes the language and prepares the statement. Binding the values and executing are
	 * left to executeQuerys.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
		
		// The built text holds three ? placeholders, in this order: the ID_OT inside the
		// MAX(AVANCE) subquery on CENMAN_EM_OT_PARTE_TRABAJO, the ID_OT that selects the main work
		// order row, and the state code compared with CANCELACION.COD_ESTADO. That last row's
		// FEC_ESTADO_TS is returned as FEC_CANCELACION.
		String sQueryToken0;
		
		// Exactly one argument block is accepted because one statement is prepared; an empty
		// Vector or two blocks gives code 6. A null vArguments throws NullPointerException, which
		// execute does not catch.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		//Open Connections
		if(!openConnections())throw new SQLException(strError); 

		//Prepared Statement1
		
		sQueryToken0 =
"SELECT DISTINCT "+
"  CENMAN_EM_ORDEN_TRABAJO.NUM_OT "+
", CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO "+
", CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X "+
", CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO "+
", CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS DES_ESTADO "+
", CENMAN_EM_ORDEN_TRABAJO.ID_NODO_CONEXION "+
", CENMAN_EM_ORDEN_TRABAJO.ID_NODO_GESTION "+
", CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA "+
", CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO "+
", CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+
", CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO "+
", CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION "+
", ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
  "WHERE CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL " +
", ( SELECT CENBDE_V_INVENTARIO.COD_INVENTARIO FROM CENBDE_V_INVENTARIO "  +"WHERE "  +"CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) "  +"AS COD_INVENTARIO "  +", ( SELECT CENBDE_V_ELEMENTOS.ITEM_F FROM CENBDE_V_ELEMENTOS "  +"WHERE "  +"CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS" +" ITEM "  +", ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS "  +    "WHERE "  +"CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS NOM_FUNCIONAL "  +", ( SELECT CENBDE_V_INVENTARIO.NOM_INVENTARIO FROM CENBDE_V_INVENTARIO "  +    "WHERE "  +"CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO )"  +" AS NOM_INVENTARIO "  +", ( SELECT MAX ( AVANCE ) AS AVANCE FROM CENMAN_EM_OT_PARTE_TRABAJO "  +"WHERE "  +"CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? "  +"GROUP BY ID_OT ) AS AVANCE" +", CENMAN_INV_AGRUPACION.COD_AGRUPACION" +", CENMAN_INV_AGRUPACION.DES_AGRUPACION" +", CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AS ID_ELEMENTOS_AGRUP" +", (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL_AGRUP" +", ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS "  +   "WHERE "  +"CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE "  +", ( SELECT CENBDT_V_USUARIOS.CODIGO FROM CENBDT_V_USUARIOS "  +   "WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS COD_SOLICITANTE "  +  ", CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC"+", ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion "  +"FROM "  +"TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP "  +     "( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, "  +  " (select id_secuencial_elementos from cenman_em_ot_elementos el "  +  "where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), "  +  " (select id_secuencial_elementos from cenman_inv_agrupacion "  +  "where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) "  +           ") AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "  +  " where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) "  +" AS DES_SERV_SOLIC "  +", CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD "  +", CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO "  +", CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA "  +", CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO "  +", CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD "  +", CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD "  +", CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC "  +", CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP "  +", CENMAN_RP_REVISION.ID_REVISION "  +", CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV "  +", CENMAN_RP_REVISION.COD_REVISION "  +", CENMAN_RP_REVISION.DES_REVISION "  +", RESPONSABLE.COD_PERSONAL AS RESPONSABLE "  +", RESPONSABLE.ID_PERSONAL AS ID_RESPONSABLE "  +", RESPONSABLE.NOMBRE AS DES_RESPONSABLE "  +", CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO "  +", CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO "  +", CENMAN_RP_ELEMENTOS.COD_ELEMENTO AS PADRE "  +", CENMAN_RP_ELEMENTOS.DES_ELEMENTO AS DES_PADRE "  +", CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO "  +", CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO "  +", CENMAN_EM_ORDEN_TRABAJO.FLG_DESCARGO "  +", CENMAN_EM_ORDEN_TRABAJO.COD_DESCARGO "  +", CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM "  +", ( SELECT DES_TIPOS_AISLAMIENTO FROM CENBDT_V_TIPOS_AISLAMIENTO "  +   "WHERE CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM = CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO ) "  +" AS DES_TIPO_AISLAM "  +", CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK "  +", CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS AS FEC_IMPRESION "  +", CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FEC_GENERACION "  +", CANCELACION.FEC_ESTADO_TS AS FEC_CANCELACION "  +", CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT AS FEC_CIERRE "  +", CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS "  +", CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS "  +", CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS "  +", CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS "  +", ( NVL ( ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS - CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ) , 0 ) * 24 ) AS DURACION_REAL "  +", ( NVL ( ( CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS - CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ) , 0 ) * 24 ) AS DURACION_PREVISTA "  +", CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO "+", ( SELECT CENMAN_ML_REGLAMENTO.COD_REGLAMENTO FROM CENMAN_ML_REGLAMENTO "+  "WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AS COD_REGLAMENTO "+", ( SELECT CENMAN_ML_REGLAMENTO.DES_REGLAMENTO FROM CENMAN_ML_REGLAMENTO "+  "WHERE CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO = CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ) AS DES_REGLAMENTO "+"" +
", CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION "  +"" +
", CENBDT_TRASLATE_VIEWID('M1B', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION , 'LAN_i18N') AS DES_TIPO_ACTUACION "  +"" +
", CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP"+", CENMAN_INV_AGRUPACION.FLG_TECNICO_LEGAL "  +"" +
", ( SELECT CENBDT_V_EM_MOTIVO_OT.DESCRIPCION FROM CENBDT_V_EM_MOTIVO_OT "  +   "WHERE CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = CENBDT_V_EM_MOTIVO_OT.CODIGO ) AS DES_MOTIVO "  +"" +             
", CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD "  +"" +
", CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_COND_OP "  +"" +
", CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO , 'LAN_i18N') AS DES_EQUIP_TBJO "  +"" +
", ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS "+
  "WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "+  "CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA "+"" +
", ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
"(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), " +
"(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) " +
"AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC "  +
", NVL ( CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , 0 ) AS ID_PEDIDO "  +
", CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA "+", CENMAN_EM_ORDEN_TRABAJO.FLG_GARANTIA "+", CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE "+", NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_INSTRUCC_SEGUR , 0 ) AS FLG_INSTRUCC_SEGUR "+", CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO "+", ( SELECT ID_PROYECTO FROM CENMAN_EM_PROYECTO "  +  "WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO "  +", NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO "  +", NVL ( ( nvl ( HORAS_UNIDADES_OBRA , 0 ) +nvl ( HORAS_TANTO_ALZADO , 0 ) +nvl ( HORAS_PERSONAL_EXTERNO , 0 ) ) , 0 ) AS HORAS_PERSONAL_EXTERNO "+", NVL ( ( nvl ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + nvl ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) , 0 ) AS COSTE_MATERIAL_PROPIO "  +", NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO "+"," + " NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO "  +", NVL ( ( nvl ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + nvl ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) , 0 ) AS COSTE_CONTRATA "  +", NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA "+", CENMAN_EM_INCIDENCES_OT.NUM_INCIDENCE "  +", CENMAN_EM_INCIDENCES_OT.DES_INCIDENCE "+", CENMAN_EM_INCIDENCES_OT.ID_INCIDENCE "  +", CENMAN_EM_INCIDENCES_OT.INCIDENCE_TYPE"+", CENMAN_EM_ORDEN_TRABAJO.FLG_TBJO_SOLDADURA"
+", (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS,CENMAN_RP_ELEMENTOS WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
"  AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO) AS COD_FUNCIONAL_PADRE_REV"

+", COD_CENTRO_GEST"

+", (SELECT NUM_INICIATIVA FROM CENMAN_AC_MEJORA_INICIATIVAS, CENMAN_REL_INICIATIVA_OT WHERE CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA = "+
"  CENMAN_REL_INICIATIVA_OT.ID_INICIATIVA AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_REL_INICIATIVA_OT.ID_OT) AS NUM_INIC"
+", (SELECT ID_INICIATIVA FROM CENMAN_REL_INICIATIVA_OT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS ID_INICIATIVA"
+", (SELECT CODIGO FROM CENMAN_AC_MEJORA_INICIATIVAS, CENMAN_ACCION_MEJORA, CENMAN_REL_INICIATIVA_OT WHERE CENMAN_AC_MEJORA_INICIATIVAS.ID_INICIATIVA = "+
"  CENMAN_REL_INICIATIVA_OT.ID_INICIATIVA AND ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND CENMAN_ACCION_MEJORA.ID_AC_MEJORA = CENMAN_AC_MEJORA_INICIATIVAS.ID_AC_MEJORA) AS COD_AC_MEJORA"
+", FINANCIAL_YEAR_CODE, NVL(FLG_STATEMENT_SEND, 0) AS FLG_STATEMENT_SEND"
+", CENMAN_EM_ORDEN_TRABAJO.flg_notificacion"
+", CENMAN_EM_ORDEN_TRABAJO.FLG_RECHAZADA "
+", CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE" 
+", CENBDT_TRASLATE_VIEWID('M2U', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ATRIBUIBLE , 'LAN_i18N') AS DES_ATRIBUIBLE" 
+", CENMAN_EM_ORDEN_TRABAJO.FLG_GAMA_AUTOM, CENMAN_EM_ORDEN_TRABAJO.FLG_SYNC" 
+ ",CENMAN_EM_ORDEN_TRABAJO.FLG_ORDEN_MEDIDAS,CENMAN_EM_ORDEN_TRABAJO.FLG_CERRAR_RONDA"
+ ", CENMAN_EM_ORDEN_TRABAJO.FEC_CARGA_RONDA"+", CENMAN_EM_ORDEN_TRABAJO.FEC_DESCARGA_RONDA "+", CENMAN_EM_ORDEN_TRABAJO.NUM_RONDA "
+ ", NVL((SELECT FLG_OT_NTC_GEN FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ROWNUM = 1),0) AS FLG_OT_NTC_GEN"
+ ", NVL((SELECT FLG_OT_NTC_ACT FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ROWNUM = 1),0) AS FLG_OT_NTC_ACT"
+ ", NVL((SELECT FLG_OT_NTC_MOD FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND ROWNUM = 1),0) AS FLG_OT_NTC_MOD"
+", CENMAN_EM_ORDEN_TRABAJO.FLG_lgb, CENMAN_EM_ORDEN_TRABAJO.COD_TIPO_RUTINA"+", CENMAN_EM_ORDEN_TRABAJO.cod_turno"+", CENMAN_EM_ORDEN_TRABAJO.num_accion"
//adición de descripción estado de la acción
+", (CENBDT_TRASLATE_VIEWID('M3C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO_ACC"
+", CENMAN_EM_ACCION_MANTENIMIENTO.ID_TURNO"
+", CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO"
//Obtener nombre y apellido para las columnas USUARIO_CARGA y USUARIO_DESCARGA
+", (SELECT NAME FROM GCSS_USER WHERE LOGIN_NAME LIKE UPPER(CENMAN_EM_ORDEN_TRABAJO.COD_USUARIO_CARGA)) AS USUARIO_CARGA"
+" ,(SELECT NAME FROM GCSS_USER WHERE LOGIN_NAME LIKE UPPER(CENMAN_EM_ORDEN_TRABAJO.COD_USUARIO_DESCARGA)) AS USUARIO_DESCARGA"
+ "," + "CENMAN_EM_ORDEN_TRABAJO.id_usuario_ingen_mobile"
+ "," + "(SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ORDEN_TRABAJO.id_usuario_ingen_mobile) AS COD_USUARIO_INGEN_MOBILE"
+ "," + "(SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ORDEN_TRABAJO.id_usuario_ingen_mobile) AS NOM_USUARIO_INGEN_MOBILE"
+", CENMAN_EM_ORDEN_TRABAJO.FLG_GESTIONAR_MOBILE"
+ ", CENMAN_EM_ORDEN_TRABAJO.FLG_OT_MOD"
+ ", CENMAN_EM_ORDEN_TRABAJO.ID_ELEM_ORIG, CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO "
+" FROM "+
"  CENMAN_EM_ORDEN_TRABAJO ," +"  CENMAN_INV_AGRUPACION ," +"  CENMAN_EM_ACCION_MANTENIMIENTO ,"+"  CENMAN_EM_SOLICITUD_TRABAJO ," +"  CENMAN_RP_REVISION ,"+"  CENMAN_PERSONAL RESPONSABLE ," +"  CENMAN_EM_TIPO_TBJO ,"+"  CENMAN_EM_OT_ESTADOS CANCELACION ,"+"  CENMAN_RP_ELEMENTOS ,"+"  CENMAN_EM_INCIDENCES_OT "  +"" +
 " WHERE "
+" CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? " + " AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + )" + " AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + )" + " AND CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD = CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD ( + )" + " AND CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ( + )" + " AND CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = RESPONSABLE.ID_PERSONAL ( + )" + " AND CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + )" + " AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CANCELACION.ID_OT ( + )" + " AND CANCELACION.COD_ESTADO ( + ) = ?" + " AND CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ( + )" + " AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_INCIDENCES_OT.ID_OT ( + )" + "";
// Each 'LAN_i18N' literal passed to CENBDT_TRASLATE_VIEWID and CENBDT_TRASLATE_TEXT is replaced by
// the user's language code. Separately, DURACION_REAL and DURACION_PREVISTA multiply end minus
// start by 24, giving 0 when either end is null; a difference of 1.5 becomes 36. The cost and hour
// sums wrap each term in nvl, so one null term does not turn the whole sum null.
sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		// The statement is prepared read-only with the caller's browse mode. Every table other
		// than CENMAN_EM_ORDEN_TRABAJO is joined with Oracle (+), so the work order row still
		// comes back when related rows are missing. The (+) on COD_ESTADO keeps the state filter
		// inside that outer join, leaving FEC_CANCELACION null rather than dropping the row. Each
		// matching incidence can add a further row.
		psdbcenman1 = conndbcenman1.prepareStatement(sQueryToken0, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero lifts any row cap, matching the value that getMaxNumberOfRecords reports.
		psdbcenman1.setMaxRows(0);

	}

	/**
	 * Replaces every non-overlapping occurrence, scanning left to right. For example, "a LAN_i18N
	 * b LAN_i18N" with new text "EN" gives "a EN b EN"; input without the pattern comes back with
	 * the same content.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// With an empty pattern, indexOf would match at startIdx every time and the loop would
		// never end, so the input is returned as it is.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each match appends the text between the end of the previous match and this one, followed
		// by the replacement.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Scanning resumes after the whole match, so overlapping matches are skipped;
			// replacing "aa" in "aaa" changes only the first two characters.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Borrows from the pool only when no connection was lent and none is already held, so repeated
	 * execute(int) calls reuse the same pooled connection. If the pool throws, it returns false
	 * with strError set, and prepare turns that into an SQLException.
	 */
	private boolean openConnections(){
		boolean bOk=true;
		strError = new String();
		
		if(!bSetConnection) {
			try
			{if(this.conndbcenman1==null)this.conndbcenman1 = refPool.getConnection("dbcenman", "CENMAN_EM_DetailedWorkOrderData_Query");}
catch(Exception excp)
{strError = strError + "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
			
		}
		return bOk;
	}
	/**
	 * Returns a held pooled connection and clears the reference; a lent connection is left open
	 * and kept.
	 */
	private boolean closeConnections(){
		boolean bOk=true;
		strError = new String();
		
		if(!bSetConnection) {
			try
			{if(this.conndbcenman1!=null)refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedWorkOrderData_Query",this.conndbcenman1);}
catch(Exception excp)
{strError = strError + "Msg=" + excp.getMessage() + "\r\n";bOk=false;}
// Cleared even when freeing failed, so the next openConnections borrows a new connection.
this.conndbcenman1 = null;

		}
		return bOk;
	}

/**
	 * This method executes all queries and obtains the results from them.
	 * 
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		
		// Binds the argument block and runs the statement. It must follow prepare, which created
		// psdbcenman1.
		try{
			
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			
			// Takes the single block that prepare already counted; a non-Vector element raises
			// ClassCastException, which is reported as code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Expects exactly three values, two numeric IDs and then the state code; any other
			// count gives code 1.
			if(vQueryArgument.size() != 3) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// Numbers arrive as Strings and pass through Double before longValue, so "125" and
			// "125.0" both bind 125, and "125.9" binds 125 by truncation. Null or non-numeric text
			// ends as code -2. This value feeds the AVANCE subquery.
			psdbcenman1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Binds the ID that selects the work order row itself.
			psdbcenman1.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			// Binds the state code matched against CANCELACION.COD_ESTADO.
			psdbcenman1.setString(3,((String)vQueryArgument.get(2)));

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_DETAILED_QUERY");
			// The ResultSet stays tied to psdbcenman1. closeStatements, which the three-argument
			// execute also calls, closes that statement and with it the ResultSet.
			vResultSetQuery.add(1,  psdbcenman1.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);
			
			// Published only after the query has run, so a failure leaves the previous results in
			// place.
			this.vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex){
			// JDBC errors raised while binding or executing become code -1.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			// Caught before the general handler so that the code-1 argument error keeps its code
			// instead of becoming -2.
			throw ex;
		}
		catch(Exception ex){ 
			// Parse, cast and null errors from the argument values end here as code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
		
	}
}
