/*
 * Runs one Oracle query that returns work orders with a given order number. Each order must have
 * an element that is a start element or lies under it in a hierarchy, and must have been generated
 * on a day within a date range; each row carries translated descriptions, costs, failure data and
 * deadline alarms. A caller first calls init with the method name, language and argument blocks,
 * may hand in its own connection through setConnection, and then calls an execute variant. That
 * variant runs prepare, which opens a connection and builds the statement, and then executeQuerys,
 * which binds six arguments and runs it. The open ResultSet is then read through getResultSet or
 * getResults. psQuery, conndbcenman and strError are shared instance state, so one instance serves
 * one query at a time.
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

/**
 * Implements IExecutorMethod for one named query. The connection either comes from the pool under
 * the name dbcenman, and this class frees it again, or comes from the caller, and then this class
 * never returns it to the pool.
 */
public class CENMAN_EM_workOrderMultiPlantQueryNumOt implements IExecutorMethod
{
	/**
	 * Error text built by openConnections, closeConnections and closeStatements; it becomes the
	 * message of the SQLException that their failure leads to.
	 */
	private String strError = null ;
	/**
	 * Set by init and by the two execute overloads that take a method name.
	 */
	private String strMethodName = null ;
	/**
	 * Argument blocks: prepare requires exactly one block, and executeQuerys requires that block
	 * to hold six String values in bind order.
	 */
	private Vector vArguments = null ;
	/**
	 * Result of the last successful run: a vector holding one two-element vector of query name and
	 * open ResultSet; null until an execute succeeds.
	 */
	private Vector vResultSet = null ;
	/**
	 * True once the caller has supplied a connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so closing it is up to the caller.
	 */
	private boolean bSetConnection = false ;
	/**
	 * Upper-cased language code put in place of every LAN_i18N token in the SQL text.
	 */
	private String strLanguageUser = null ;
	/**
	 * Statement reused across runs; prepare closes the previous one before preparing a new one,
	 * and closeStatements closes and clears it.
	 */
	private java.sql.PreparedStatement psQuery = null ;
	// Referencia al pool de conexiones.
	private Pool refPool = Pool.getInstance ( ) ;
	// Conexión a la bbdd dbcenman.
	private java.sql.Connection conndbcenman = null ;
	// Inicializar las variables globales del Executor Method.
	public void init ( String strMethod , Vector vArgumentValues , long lUserId , String strUserName , long lProfileId , String strLanguage , String strCountry )
	{
		strMethodName = strMethod ;
		// Upper-casing here means every translation call gets the code in upper case, so es
		// becomes ES; a null language throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase ( ) ;
		// Stored by reference, so later changes to the caller's vector are seen by the next
		// execute.
		vArguments = vArgumentValues ;
	}
	// Invocacion al método setConnection.
	public void setConnection ( java.sql.Connection conn )
	{
		// A null connection is ignored, and any pooled connection stays in use.
		if ( conn != null )
		{
			// Returns a pooled connection first, while bSetConnection is still false, so switching
			// to a caller connection does not strand a pool entry; the boolean result is
			// discarded.
			closeConnections ( ) ;
			conndbcenman = conn ;
			// Once set, later setConnection calls only replace the reference, because
			// closeConnections no longer touches the field.
			bSetConnection = true ;
		}
	}
	// Devuelve el número máximo de registros.
	public Vector getMaxNumberOfRecords ( )
	{
		Vector vMaxNumberOfRecords = new Vector ( 1 ) ;
		// Reports a limit of zero records, matching prepare's setMaxRows(0), which in JDBC means
		// no row limit.
		vMaxNumberOfRecords.add ( 0 , new Integer ( 0 ) ) ;
		return vMaxNumberOfRecords ;
	}
	// Invocacion al método getResultSet.
	public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException
	{
		// Only this one query name is served; it must equal the label that executeQuerys stores at
		// index 0.
		if ( strQueryName.equals ( "CENMAN_EM_WORK_ORDER_MULTI_PLANT_QUERY_NUM_OT" ) )
		{
			// Requires a prior successful execute, since vResultSet is null before that; index 1
			// of the first block holds the ResultSet.
			return ( ResultSet ) ( ( Vector ) vResultSet.get ( 0 ) ).get ( 1 ) ;
		}
		// Any other name, including the same name in other case, fails with code 13.
		throw new NameNotFoundException ( 13 , strQueryName ) ;
	}
	// Invocacion al método execute.
	public boolean execute ( ) throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return execute ( ResultSet.TYPE_FORWARD_ONLY ) ;
	}
	// Invocacion al método execute con parametro.
	public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// prepare must run first: it checks the block count, opens the connection and creates
			// the psQuery that executeQuerys binds.
			prepare ( nBrowseMode ) ;
			return executeQuerys ( ) ;
		}
		catch ( GcqsQuerySystemException ex )
		{
			// Argument-count failures pass through with their own codes, 6 from prepare and 1 from
			// executeQuerys.
			throw ex ;
		}
		catch ( SQLException ex )
		{
			// SQL failures while opening the connection or preparing are mapped to code -1 with
			// the driver's text.
			throw  new GcqsQuerySystemException ( -1 , ex.toString ( ) ) ;
		}
	}
	// Invocacion al método execute asignando un nuevo método.
	public boolean execute ( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		// Same as the three-argument form with a forward-only cursor.
		return execute ( strMethod , vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY ) ;
	}
	// Invocacion al método execute asignando un nuevo método.
	public boolean execute ( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the statement and, when pooled, the connection, so prepare
			// borrows a fresh one; a failure here aborts with code -1 before the new arguments are
			// stored.
			closeStatements ( ) ;
			strMethodName = strMethod ;
			// The new method name and arguments replace those from init and stay in effect for
			// later calls to execute().
			vArguments = vArgumentsParam ;
			prepare ( nBrowseMode ) ;
			return executeQuerys ( ) ;
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex ;
		}
		catch ( SQLException ex )
		{
			throw  new GcqsQuerySystemException ( -1 , ex.toString ( ) ) ;
		}
	}
	// Invocacion al método getResults.
	public Vector getResults ( )
	{
		// Returns the shared vector itself, which is null before any successful run.
		return vResultSet ;
	}
	// Invocacion al método closeStatements.
	public void closeStatements ( ) throws SQLException
	{
		// Reset so that only errors from this close are reported.
		strError = new String ( ) ;
		boolean bError = false ;
		try
		{
			if ( psQuery != null )
			{
				// Closing the statement also closes the ResultSet it produced, so callers must
				// finish reading before this runs.
				psQuery.close ( ) ;
			}
		}
		catch ( java.sql.SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage ( ) + ", Error code=" + sqlex.getErrorCode ( ) + ", State=" + sqlex.getSQLState ( ) + "\r\n" ;
			bError = true ;
		}
		// Cleared even when close failed, so the next prepare does not try to close it again.
		psQuery = null ;
		// The connection is released even if the statement close failed; either failure produces a
		// single SQLException.
		if ( bError || ! ( closeConnections ( ) ) )
		{
			throw  new java.sql.SQLException ( strError ) ;
		}
	}
	// Invocacion al método prepare.
	private void prepare ( int nBrowseMode ) throws SQLException , GcqsQuerySystemException
	{
		// Exactly one argument block is accepted because the method runs one query; zero or two
		// blocks fail with code 6.
		if ( vArguments.size ( ) != 1 )
		{
			throw  new GcqsQuerySystemException ( 6 , "Arguments blocks and number queries do not match" ) ;
		}
		// Borrows a pooled connection unless one was supplied by the caller or is already held.
		if ( ! ( openConnections ( ) ) )
		{
			throw  new java.sql.SQLException ( strError ) ;
		}
		// Rows are work orders with an element that is the start element or any descendant under
		// COD_FUNCIONAL_PADRE, whose NUM_OT matches, and whose generation day lies between both
		// dates inclusive. DOC_SOLD is outer-joined, so an order with three welding documents
		// yields three rows and one with none yields one. ALARM_AMA and ALARM_ROJA compare planned
		// end plus delay days with SYSDATE: an end ten days ago plus 3 gives -7, sign -1, so AMA
		// or ROJ. A state equal to either CENBDT_GLOBAL_CTE value makes the subquery null, giving
		// VERD.
		String sQueryToken0 = "SELECT   " +
		      "\tCENMAN_EM_ORDEN_TRABAJO.ID_OT ,   " +
		      "\tCENMAN_EM_ORDEN_TRABAJO.NUM_OT ," +
			   "\tCENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,   " +
		      "\tCENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X ,   " +
		      "\tCENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_INVENTARIO ,   " +
		      "\tCENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ,    " +
			  "CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT ,    " +
			  "\tNVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION   " +
                      "\t\t FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION   " +
                      "\t\t WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS   " +
                      "\t\t \t\tAND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) ,   " +
                      "\t\t ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS )    " +
                      "\t ) AS NOM_FUNCIONAL ,   " +
                      "\t ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS   " +
                      "\t WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND   " +
                      "\t CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA ," +   
                      "   \tCENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION , "+
		      "CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ,    " +
		      "CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO," +
		      "   \tCENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO ,    " +
		      "CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO," +
		      "   \tCENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM ,   " +
                      "\t ( SELECT CENBDT_V_TIPOS_AISLAMIENTO.DES_TIPOS_AISLAMIENTO FROM CENBDT_V_TIPOS_AISLAMIENTO WHERE CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO=CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM ) AS DES_TIPO_AISLAM , " +
		      
                      " \t   \tCENMAN_EM_ORDEN_TRABAJO.COD_CENTRO_GEST ,   " +
                      "\tCENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD AS COD_PRIORIDAD ,    " +
                      "CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD," +
                      "   \tCENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AS COD_SERV_EJEC," +
                      "   CENBDT_TRASLATE_TEXT(( SELECT descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
                      "\t \t\t \t\t\t \t \t\t (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), " +
                      "\t \t\t \t\t\t \t \t\t (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
                      "	where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC), 'LAN_i18N') AS DES_SERV_EJEC, \t\t " +
                      "   \tCENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO AS COD_EQUIP_TBJO ,    " +
                      "CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO, \t   \t" +
                      "CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP AS COD_CONDIC_OP ,    " +
                      "CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP," +
                      "   \t ( SELECT CENBDE_V_ELEMENTOS.ITEM_F FROM CENBDE_V_ELEMENTOS WHERE    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO=CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) AS ITEM ," +
                      "   \tCENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO ,   " +
                      "\tCENMAN_EM_ORDEN_TRABAJO.TIPO_ACTUACION ,   " +
                      "\tCENMAN_EM_ORDEN_TRABAJO.ID_REVISION ,   " +
                      "\tCENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV ,   " +
                      "\t\t ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO   " +
                      "\t FROM CENMAN_RP_ELEMENTOS   " +
                      "\t WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE ,   " +
                      "\tCENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK ," +
			  "\tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS ," +
			  "\tCENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS ," +
		      "\tCENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ," +
		      "\tCENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ," +
		      "\tCENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ," +
		      "\t ( SELECT CENMAN_EM_PROYECTO.COD_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO =CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO ," +
		      "\tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ," +
			  "\tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS ," +
			  "\tCENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ," +
			  "\tCENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ," +
			  "(SELECT descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( decode(cenman_em_orden_trabajo.id_agrupacion, null, " +
			  "\t \t\t \t\t\t \t \t\t (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )), " +
			  "\t \t\t \t\t\t \t \t\t (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
			  "	where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , " +
			  "\t\t    ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',')" +
			  "   FROM    CENMAN_EM_OT_DOC_INT ,    CENMAN_EM_DOCUMENTO_INT    WHERE    CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT "+
			  "( + )    AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) " +
			  "   AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' ||  " +
			  "   ( SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
			  "   FROM CENMAN_EM_DOCUMENTO_INT where id_documento in " +
			  "   (SELECT DISTINCT (ID_DOCUMENTO) " +
			  "   FROM CENMAN_EM_OT_DOC_INT_25K " +
			  "   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT "+
			  "( + ))) " +
			  "   AS DES_DOCUMENTO , " +
              "    ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL =CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE ," +
              "    ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO= CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO ," +
              "    NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION " +
                   "   FROM CENMAN_INV_AGRUPACION    WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
                   "   ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) " +
                   "   ) AS ELEMENTO ," +
              "    NVL ( ( SELECT AGRUP.COD_FUNCIONAL " +
             "   FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION "+
             "   WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS " +
                   "   AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "+
                   "   ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) " +
                   "   ) AS ELEMENTO_OPE ," +
              "    CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO ," +
              "    CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ," +
              "    TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES ," +
			  
             "TRIM ( DECODE ( ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'P ' , '' ) "+
                   "|| "+ 
                   "TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' "+
                   "|| "+
                   "SUBSTR ( ( SELECT VPER.DESCRIPCION FROM CENBDT_V_EM_AC_MTO_UND_PERIODO VPER , CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE VPER.CODIGO=PER.UND_PERIODO AND PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 3 ) ) "+
                   "||' '|| "+
                   "DECODE ( ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'CS ' , '' ) "+
                   "|| "+
                   "TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' "+
                   "|| "+
                   "( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) ) "+
                   "|| ' ' "+
                   "|| "+
                   "DECODE ( ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'CO ' , '' ) "+
                   "|| "+
                   "TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' "+
                   "|| "+
                   "SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 5 ) ) "+
                   "|| ' ' "+
                   "|| "+
                   "DECODE ( ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 'M ' , '' ) "+
                   "|| ' ' "+
                   "|| "+
                   "( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' "+
                   "|| "+
                   "TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' "+
                   "|| "+
                   "SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) , 1 , 5 ) ) ) AS PERIODO ," +
              "    ( SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ) AS NUM_SOLICITUD ," +
              "    ( SELECT CENBDT_V_USUARIOS.DESCRIPCION " +
              "   FROM CENBDT_V_USUARIOS "+
             "   WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE , " +
              "    DECODE ( CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , NULL , 0 , 1 ) AS FLG_IMPRESA ," +
              "    CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE ," +
              "    CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA ," +
              "    CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ," +
              "    CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT ," +
              "    CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS ," +
              "    ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " +
              "   FROM CENBDT_V_CONTRATA_EMPRESA "+
             "   WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA , " +
              "    ( SELECT CENMAN_PEDIDO.COD_PEDIDO " +
              "   FROM CENMAN_PEDIDO "+
             "   WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO , " +
              "    ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS " +
              "   FROM CENMAN_EM_OT_AVERIAS "+
             "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS ," +
              "    ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA " +
              "   FROM CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS "+
             "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND "+
             "   CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA , " +
              "    ( SELECT CENBDT_V_AC_CORREC_AVERIA.DESCRIPCION " +
              "   FROM CENMAN_EM_OT_AVERIAS , CENBDT_V_AC_CORREC_AVERIA "+
             "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND "+
             "   CENBDT_V_AC_CORREC_AVERIA.CODIGO = CENMAN_EM_OT_AVERIAS.COD_AC_CORREC ) AS COD_AC_CORREC , " +
              "    ( SELECT CENBDT_V_CAUSA_AVERIA.DESCRIPCION " +
              "   FROM CENMAN_EM_OT_AVERIAS , CENBDT_V_CAUSA_AVERIA "+
             "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND "+
             "   CENMAN_EM_OT_AVERIAS.COD_CAUSA = CENBDT_V_CAUSA_AVERIA.CODIGO ) AS COD_CAUSA , " +
              "    ( SELECT CENBDT_V_EFECTO_AVERIA.DESCRIPCION " +
              "   FROM CENMAN_EM_OT_AVERIAS , CENBDT_V_EFECTO_AVERIA "+
             "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND "+
             "   CENMAN_EM_OT_AVERIAS.COD_EFECTO = CENBDT_V_EFECTO_AVERIA.CODIGO ) AS COD_EFECTO , " +
              "    ( SELECT CENBDT_V_SINTOMA_AVERIA.DESCRIPCION " +
              "   FROM CENMAN_EM_OT_AVERIAS , CENBDT_V_SINTOMA_AVERIA "+
             "   WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND "+
             "   CENMAN_EM_OT_AVERIAS.COD_SINTOMA = CENBDT_V_SINTOMA_AVERIA.CODIGO ) AS COD_SINTOMA , " +
              "    ( SELECT CENMAN_RP_REVISION.DES_REVISION " +
              "   FROM CENMAN_RP_REVISION "+
             "   WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION , " +
              "    NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO ," +
              "    NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) AS HORAS_PERSONAL_EXTERNO ," +
              "    NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) AS COSTE_MATERIAL_PROPIO ," +
              "    NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO ," +
              "    NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO ," +
              "    NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) AS COSTE_CONTRATA ," +
              "    NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA ," +
		      "    ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME " +
		              "    FROM CENMAN_EM_OT_ELEMENTOS "+
		             "    WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		             "    AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "+
	                 "    UNION ALL " +
	                 "    SELECT ? " +
	                 "    FROM DUAL " +
	                 "    WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL ) AS INFORME ,"+
		      
		      " NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO ," +
		      " NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO ," +
            
               " ( SELECT DESCRIPCION FROM CENBDT_V_PRP_TIPO_COSTE WHERE CENBDT_V_PRP_TIPO_COSTE.CODIGO=CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ) AS DES_TIPO_PRESUP,"+
               " (SELECT EXPEDIENTE " +
               " FROM CENMAN_PEDIDO "+
               " WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE," +
               " DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_ELEMENTOS "+
               " WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA," +
               " (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_ELEMENTOS "+
               " WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_ELEMENTOS.ID_PARADA " +
               " AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA,"+
               " (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) AS COD_PERSONAL, "+
               " (SELECT DESCRIPCION FROM CENBDT_V_RESULTADO_SOLDADURA WHERE CODIGO = DOC_SOLD.RESULTADO_SOLDADURA)AS RESULTADO,"+
               " (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM,"+
               " (SELECT DES_TIPOS_AISLAMIENTO FROM CENBDT_V_TIPOS_AISLAMIENTO " +
               " WHERE CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM = CENBDT_V_TIPOS_AISLAMIENTO.COD_TIPOS_AISLAMIENTO) AS AISLAMIENTO," + 
               " CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE, " + 
               " (SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, "+
			   " NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + "+
			   " NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL,"+
               " (SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO," +
               " FLG_FUERA_PLAZO,"+
               " (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM "+
               
               " CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+ 
               " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )"+
               " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' ))" +
               " - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA,"+
               " (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM "+
               
               " CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+ 
               " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )"+
               " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' ))" +
               " - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA " +
              "   FROM "+
              "    CENMAN_EM_ORDEN_TRABAJO ,  "+
              "    CENMAN_EM_ACCION_MANTENIMIENTO, "+
              " (SELECT ID_PERSONAL, ID_DOCUM, RESULTADO_SOLDADURA,ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA "+
               " WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD "+
              "   WHERE  "+
              "    ( CENMAN_EM_ORDEN_TRABAJO.ID_OT IN  "+
              "    ( SELECT CENMAN_EM_OT_ELEMENTOS.ID_OT  "+
              "   FROM CENMAN_EM_OT_ELEMENTOS  "+
             "   WHERE CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+
             "   IN ( SELECT ID_SECUENCIAL_ELEMENTOS  "+
                   "   FROM CENBDE_V_ELEMENTOS  "+
                  "   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?  "+
                  "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) ) AND  "+
              "    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT= ? ) "+
              "    AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) "+
              "    AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) "+
              "    AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >= ? AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <= ? ) "+
              "   AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+))";
		// Sustituir el token de idioma de las traducciones.
		sQueryToken0 = replaceLanguage ( sQueryToken0 , "LAN_i18N" , strLanguageUser ) ;
		// Closes a statement left from an earlier prepare on the execute() path, which does not
		// call closeStatements.
		if ( psQuery != null )
		{
			psQuery.close ( ) ;
		}
		// Compiled with the requested scroll type and read-only concurrency. The text carries six
		// placeholders, bound by position in executeQuerys in this order: document type, report
		// text, start element, order number, from date, to date.
		psQuery = conndbcenman.prepareStatement ( sQueryToken0 , nBrowseMode , ResultSet.CONCUR_READ_ONLY ) ;
		// Zero leaves the row count unlimited.
		psQuery.setMaxRows ( 0 ) ;
	}
	// Invocacion al método replaceLanguage.
	public static String replaceLanguage ( String aInput , String aOldPattern , String aNewPattern )
	{
		// An empty pattern would match at every index without advancing startIdx, so the input is
		// returned unchanged instead.
		if ( aOldPattern.equals ( "" ) )
		{
			return aInput ;
		}
		StringBuffer result = new StringBuffer ( ) ;
		int startIdx = 0 ;
		int idxOld = 0 ;
		// Scans left to right for non-overlapping matches; for example TR('LAN_i18N') with pattern
		// LAN_i18N and value ES becomes TR('ES'), and each occurrence in the query is replaced.
		while ( ( idxOld = aInput.indexOf ( aOldPattern , startIdx ) ) >= 0 )
		{
			result.append ( aInput.substring ( startIdx , idxOld ) ) ;
			result.append ( aNewPattern ) ;
			// Moves past the match so inserted text is never scanned again, even if aNewPattern
			// contains aOldPattern.
			startIdx = idxOld + aOldPattern.length ( ) ;
		}
		// Appends the tail after the last match, or the whole input when there was no match.
		result.append ( aInput.substring ( startIdx ) ) ;
		return result.toString ( ) ;
	}
	/**
	 * Returns false, with the pool's message in strError, when a connection cannot be borrowed;
	 * prepare turns that into an SQLException.
	 */
	private boolean openConnections ( )
	{
		boolean bOk = true ;
		strError = new String ( ) ;
		if ( ! ( bSetConnection ) )
		{
			try
			{
				// Keeps a pooled connection that is already held, so repeated execute() calls
				// reuse it.
				if ( conndbcenman == null )
				{
					// Borrowed under the database name and this class's name; closeConnections
					// frees it with the same pair.
					conndbcenman = refPool.getConnection ( "dbcenman" , "CENMAN_EM_workOrderMultiPlantQueryNumOt" ) ;
				}
			}
			catch ( Exception excp )
			{
				// The pool failure becomes a false result, with its message kept for the exception
				// that prepare throws.
				strError = strError + "Msg=" + excp.getMessage ( ) + "\r\n" ;
				bOk = false ;
			}
		}
		return bOk ;
	}
	/**
	 * Returns a pooled connection to the pool; for a caller-supplied one it does nothing and
	 * returns true.
	 */
	private boolean closeConnections ( )
	{
		boolean bOk = true ;
		strError = new String ( ) ;
		if ( ! ( bSetConnection ) )
		{
			try
			{
				if ( conndbcenman != null )
				{
					refPool.freeConnection ( "dbcenman" , "CENMAN_EM_workOrderMultiPlantQueryNumOt" , conndbcenman ) ;
				}
			}
			catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage ( ) + "\r\n" ;
				bOk = false ;
			}
			// Dropped even when freeing failed, so the next openConnections borrows a new
			// connection.
			conndbcenman = null ;
		}
		return bOk ;
	}
	// Ejecuta todas las querys del método.
	private boolean executeQuerys ( ) throws GcqsQuerySystemException
	{
		Vector vQueryArgument = null ;
		Vector vResultSetQuery = null ;
		Vector vResultSetAux = null ;
		try
		{
			// Results are built in local vectors and assigned to vResultSet only after the query
			// runs, so a failed run leaves vResultSet unchanged.
			vResultSetAux = new Vector ( 1 ) ;
			// The single block checked by prepare; an element that is not a Vector throws
			// ClassCastException, reported as code -2.
			vQueryArgument = ( Vector ) vArguments.get ( 0 ) ;
			// All six values are required and must be Strings; any other count fails with code 1.
			if ( vQueryArgument.size ( ) != 6 )
			{
				throw  new GcqsQuerySystemException ( 1 , "Invalid number of arguments" ) ;
			}
			// Document type compared with TIPO_DOCUMENTO in DES_DOCUMENTO, which joins the
			// matching document codes with commas.
			psQuery.setString ( 1 , ( String ) vQueryArgument.get ( 0 ) ) ;
			// Returned as INFORME for orders that have an ID_AGRUPACION; orders without one take
			// INFORME from their element rows.
			psQuery.setString ( 2 , ( String ) vQueryArgument.get ( 1 ) ) ;
			// Start element of the hierarchy walk, parsed through Double and truncated, so 42 and
			// 42.9 both bind 42; a non-numeric string throws NumberFormatException, reported as
			// code -2.
			psQuery.setLong ( 3 , new Double ( ( String ) vQueryArgument.get ( 2 ) ).longValue ( ) ) ;
			// Order number compared with NUM_OT, converted the same way as the start element.
			psQuery.setLong ( 4 , new Double ( ( String ) vQueryArgument.get ( 3 ) ).longValue ( ) ) ;
			// Lower date bound as text, converted by DateConverse.stringToDate into a
			// java.sql.Date; a null result from the converter throws NullPointerException here,
			// reported as code -2.
			psQuery.setDate ( 5 , new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 4 ) ).getTime( ) ) ) ;
			// Upper date bound, compared with <=, so orders generated on this day are included.
			psQuery.setDate ( 6 , new java.sql.Date ( DateConverse.stringToDate ( ( String ) vQueryArgument.get ( 5 ) ).getTime( ) ) ) ;
			vResultSetQuery = new Vector ( 2 ) ;
			// Label that getResultSet matches against.
			vResultSetQuery.add ( 0 , "CENMAN_EM_WORK_ORDER_MULTI_PLANT_QUERY_NUM_OT" ) ;
			// The ResultSet stays open and tied to psQuery, so the caller must read it before
			// closeStatements or the next execute closes the statement.
			vResultSetQuery.add ( 1 , psQuery.executeQuery ( ) ) ;
			vResultSetAux.add ( 0 , vResultSetQuery ) ;
			vResultSet = vResultSetAux ;
			return true ;
		}
		catch ( SQLException sqlex )
		{
			// Driver errors during binding or execution map to code -1.
			throw  new GcqsQuerySystemException ( -1 , sqlex.toString ( ) ) ;
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex ;
		}
		catch ( Exception ex )
		{
			// Parsing, cast and null errors from the arguments map to code -2.
			throw  new GcqsQuerySystemException ( -2 , ex.toString ( ) ) ;
		}
	}
}
