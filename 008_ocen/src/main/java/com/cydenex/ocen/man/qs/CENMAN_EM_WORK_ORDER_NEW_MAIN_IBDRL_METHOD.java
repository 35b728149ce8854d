/*
 * Runs one fixed Oracle query over the work-order rows of CENMAN_EM_ORDEN_TRABAJO, joined to their
 * elements and tasks, through the IExecutorMethod contract. A caller stores the language and
 * argument blocks with init, may lend a connection with setConnection, then calls an execute
 * overload. Execution goes through prepare, which opens a pooled connection if none was lent and
 * fills the SQL template from the single 109-entry argument block, and then executeQuerys, which
 * runs the statement and wraps its ResultSet. getResultSet and getResults expose that ResultSet
 * until closeStatements closes the statement and returns a pooled connection. Failures reach the
 * caller as GcqsQuerySystemException with a numeric code.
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

/**
 * Keeps its connection, statement and last result in mutable fields, so calls on one instance must
 * follow the order init, execute, read results, closeStatements; interleaved use would overwrite
 * another caller's statement and results.
 */
public class CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_METHOD implements IExecutorMethod
{
	/**
	 * Error text gathered by openConnections, closeConnections and closeStatements; each of them
	 * starts it over as an empty string, so it holds only the messages of the most recent such
	 * call and becomes the message of the SQLException that follows.
	 */
	private String strError;
	private String strMethodName;
	/**
	 * Argument blocks, one per query; prepare accepts exactly one block, itself a Vector of 109
	 * entries holding Strings and, at seven positions, String arrays.
	 */
	private Vector vArguments;
	/**
	 * Results of the last successful run: a Vector whose only element is a two-entry Vector of
	 * query name and ResultSet; null until a query has run, and a failed run leaves the earlier
	 * value in place.
	 */
	private Vector vResultSet;
	/**
	 * True once a caller has lent a non-null connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, and nothing here sets it back to false.
	 */
	private boolean bSetConnection;
	/**
	 * Language code in upper case, written over every LAN_i18N marker of the SQL before the
	 * template is filled; set only by init.
	 */
	private String strLanguageUser;
	/**
	 * Statement built by the latest prepare; the ResultSet handed out by getResultSet belongs to
	 * it, and under JDBC closing the statement also closes that ResultSet.
	 */
	private PreparedStatement ps;
	/**
	 * Shared pool from Pool.getInstance, used only while no connection has been lent.
	 */
	private Pool refPool;
	/**
	 * Connection the query runs on: either taken from refPool under the name dbcenman or lent
	 * through setConnection, as bSetConnection records.
	 */
	private Connection conndbcenman;
	
	/**
	 * Starts with no connection, statement, arguments or results; only the pool reference is
	 * resolved, so nothing touches the database until a query is prepared.
	 */
	public CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_METHOD()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		strLanguageUser = null;
		ps = null;
		refPool = Pool.getInstance();
		conndbcenman = null;
	}

	/**
	 * Must run before execute() or execute(int), which read the blocks stored here, and before any
	 * overload since strLanguageUser is set only here; of the user and locale parameters only
	 * strLanguage is kept.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		// A null strLanguage throws NullPointerException here. Example: "es" is stored as "ES" and
		// later replaces each LAN_i18N marker in the translation calls of the query.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Lends a caller-owned connection; a null argument is ignored and leaves the current setup
	 * unchanged.
	 */
	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			// Runs while bSetConnection may still be false, so a pooled connection fetched by an
			// earlier prepare goes back to refPool instead of being lost when the field is
			// overwritten; its result is not checked.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Reports one limit of 0, the same value prepare passes to setMaxRows, where JDBC reads zero
	 * as no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector( 1 );

		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );

		return vMaxNumberOfRecords;
	}

	/**
	 * Serves only the name under which executeQuerys stores its result; any other name throws
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if( strQueryName.equals( "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_QUERY" ) )
		{
			// Reads vResultSet[0][1], the ResultSet placed there by executeQuerys, so a query must
			// have run first; the ResultSet is closed together with ps.
			return ( ( ResultSet )( ( Vector )vResultSet.get( 0 ) ).get( 1 ) );
		}
		else
		{
			throw new NameNotFoundException( 13, strQueryName );
		}
	}

    /**
     * Runs with the method name and argument blocks stored by init, asking for a forward-only
     * browse mode.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
    	return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Unlike the overload taking a method name, goes straight to prepare without closeStatements,
     * reusing the current connection and the stored arguments.
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
    {
    	try
    	{
    		prepare( nBrowseMode );
    		return executeQuerys();
    	}
    	catch( GcqsQuerySystemException ex )
    	{
    		// Errors that already carry a query-system code, such as 1, 6, 11, 12 or 19 from
    		// prepare, pass through unchanged instead of being wrapped again.
    		throw ex;
    	}
    	catch( SQLException ex )
    	{
    		// JDBC and connection failures, including the SQLException prepare raises when no
    		// connection could be opened, become code -1 with the exception text.
    		throw new GcqsQuerySystemException( -1, ex.toString() );
    	}
    }

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Runs this query again with a new method name and argument blocks while keeping the language
	 * stored by init.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement, which ends its ResultSet, and returns a pooled
			// connection before the new arguments are stored; if this fails the SQLException
			// becomes code -1 and the stored name and arguments stay as they were.
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare( nBrowseMode );

			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes ps and, when the connection came from the pool, hands it back; throws an SQLException
	 * with the gathered text if either step fails. This is what ends the ResultSet given out by
	 * getResultSet.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError = false;

		strError = new String();

        try
        {
        	if( ps != null ) ps.close();
        }
        catch( SQLException sqlex )
        {
        	// Records message, vendor error code and SQL state of the failed close.
        	strError += ( "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" );
           	bError = true;
        }

		// Cleared even when close failed, so the next prepare starts without a statement.
		ps = null;

		// The || evaluates left to right: closeConnections runs only when the statement closed
		// without error, and a false result from it also leads to the exception.
		if( bError || !closeConnections() )
		{
			throw new SQLException( strError );
		}

		return;
	}

        /**
         * Checks the block count, opens a connection, fills the query template from the block and
         * prepares ps; every error leaves ps unchanged or unset and is thrown to execute.
         */
        private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
        {
            String                 sQuery;
            PatternTemplateSQL     ptSQL;
            boolean                bArrayExpected;
            Vector                 vQueryArgument;

            // The method carries one query, so it needs exactly one argument block; any other
            // count throws code 6.
            if( vArguments.size() != 1 )
            {
                    throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
            }

            // Uses the lent connection or fetches one from refPool; on failure the pool's message
            // in strError becomes an SQLException, which execute reports as code -1.
            if( !openConnections() )
            {
                    throw new SQLException( strError );
            }

            // Selects one row per work order, element within the chosen element subtree and task,
            // DISTINCT removing repeats and rows sorted by num_ot. ELEMENTOS walks the element
            // tree with START WITH and CONNECT BY from the id in placeholder 2, so only orders on
            // that element or its descendants qualify. Tasks, the maintenance action and DOC_SOLD
            // are outer joins marked (+), so an order without tasks still gives one row with null
            // task columns and nivel_tarea 0. Most filters read (0 = ? OR condition): a flag of 0
            // makes the condition true for every row.
            sQuery = "SELECT " +
            		"  	/*+ LEADING(CENMAN_EM_ORDEN_TRABAJO) " +
            		"	OPT_ESTIMATE(INDEX_FILTER CENMAN_EM_ORDEN_TRABAJO CENMAN_IDX_EM_ORDEN_TRAB2 ROWS=10) " +
            		"	OPT_ESTIMATE(TABLE CENMAN_EM_ORDEN_TRABAJO ROWS=10) " +
            		"	*/ " +
            		"	DISTINCT " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_OT, NUM_OT, CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, " +
            		" NVL ( " +
            		" (SELECT DES_AGRUPACION FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION " +
            		" WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
            		" AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
            		" ELEMENTOS.NOM_FUNCIONAL) " +
            		" AS NOM_FUNCIONAL, " +
            		" (SELECT NOM_FUNCIONAL " +
            		" FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS " +
            		" WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
            		" CENMAN_INV_ELEMENTOS.ID_PLANTA " +
            		" AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) " +
            		" AS PLANTA, " +
            		" CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, " +
            		" CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, " +
            		" CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO, " +
            		" CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM, " +
            		" CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD, " +
            		" CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, " +
            		" (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') " +
            		" FROM TABLE ( " +
            		" CAST ( " +
            		" CENMAN_F_GET_MAINT_GROUP ( " +
            		" (SELECT ID_SECUENCIAL_ELEMENTOS " +
            		" FROM CENMAN_EM_OT_ELEMENTOS EL " +
            		" WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) " +
            		" WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) " +
            		" AS DES_SERV_EJEC, " +
            		" CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO, " +
            		" CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP, " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_REVISION, " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV, " +
            		" (SELECT DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO)AS ELE_PADRE, " +
            		" CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK, " +
            		" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, " +
            		" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS, " +
            		" (SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA, " +
            		" (SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)AS COD_PEDIDO, " +
            		" (SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO)AS COD_PROYECTO, " +
            		" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, " +
            		" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, " +
            		" (SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') " +
            		" FROM TABLE ( " +
            		" CAST ( " +
            		" CENMAN_F_GET_MAINT_GROUP ( " +
            		" (SELECT ID_SECUENCIAL_ELEMENTOS " +
            		" FROM CENMAN_EM_OT_ELEMENTOS EL " +
            		" WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) " +
            		" WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC, " +
            		" (SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE, " +
            		" (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
            		" FROM CENMAN_EM_OT_DOC_INT, CENMAN_EM_DOCUMENTO_INT " +
            		" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+) " +
            		" AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+) " +
            		" AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO, " +
            		" (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE, " +
            		" (SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO, " +
            		" NVL ( " +
            		" (SELECT COD_AGRUPACION " +
            		" FROM CENMAN_INV_AGRUPACION " +
            		" WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
            		" ELEMENTOS.COD_FUNCIONAL) " +
            		" AS ELEMENTO, " +
            		" NVL ( " +
            		" (SELECT COD_FUNCIONAL " +
            		" FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION " +
            		" WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS = " +
            		" CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
            		" AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), " +
            		" ELEMENTOS.COD_FUNCIONAL) " +
            		" AS ELEMENTO_OPE, " +
            		" (SELECT COD_ACCION_MTO " +
            		" FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
            		" WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) " +
            		" AS COD_ACCION_MTO, " +
            		" (SELECT NUM_TAREA " +
            		" FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
            		" WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) " +
            		" AS NUM_TAREA, " +
            		" CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA, " +
            		" FLG_RELEVANTE, " +
            		" DECODE (CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS, NULL, 0, 1) " +
            		" AS FLG_IMPRESA, " +
            		" FEC_GENERACION_TS, " +
            		" FEC_CIERRE_OT, " +
            		" FEC_IMPRESION_TS, " +
            		" (SELECT FEC_AVERIA_TS " +
            		" FROM CENMAN_EM_OT_AVERIAS " +
            		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
            		" AS FEC_AVERIA_TS, " +
            		" (SELECT DES_AVERIA " +
            		" FROM CENMAN_TIPO_AVERIA, CENMAN_EM_OT_AVERIAS " +
            		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" AND CENMAN_TIPO_AVERIA.ID_AVERIA = " +
            		" CENMAN_EM_OT_AVERIAS.ID_AVERIA) " +
            		" AS TIPO_AVERIA, " +
            		" (SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', COD_AC_CORREC, 'LAN_i18N') " +
            		" FROM CENMAN_EM_OT_AVERIAS " +
            		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" ) AS COD_AC_CORREC, " +
            		" (SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', COD_CAUSA, 'LAN_i18N') " +
            		" FROM CENMAN_EM_OT_AVERIAS " +
            		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" ) AS COD_CAUSA, " +
            		" (SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', COD_EFECTO, 'LAN_i18N') " +
            		" FROM CENMAN_EM_OT_AVERIAS " +
            		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" ) AS COD_EFECTO, " +
            		" (SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', COD_SINTOMA, 'LAN_i18N') " +
            		" FROM CENMAN_EM_OT_AVERIAS " +
            		" WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" ) AS COD_SINTOMA, " +
            		" (SELECT DES_REVISION " +
            		" FROM CENMAN_RP_REVISION " +
            		" WHERE CENMAN_RP_REVISION.ID_REVISION = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_REVISION) " +
            		" AS DES_REVISION, " +
            		" NVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO, " +
            		" ( NVL (HORAS_UNIDADES_OBRA, 0) " +
            		" + NVL (HORAS_TANTO_ALZADO, 0) " +
            		" + NVL (HORAS_PERSONAL_EXTERNO, 0)) " +
            		" AS HORAS_PERSONAL_EXTERNO, " +
            		" (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0) " +
            		" + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) " +
            		" AS COSTE_MATERIAL_PROPIO, " +
            		" NVL (COSTE_MATERIAL_EXTERNO, 0) AS COSTE_MATERIAL_EXTERNO, " +
            		" NVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO, " +
            		" (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0) " +
            		" + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) " +
            		" AS COSTE_CONTRATA, " +
            		" NVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA, " +
            		" TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES, " +
            		" TRIM ( " +
            		" DECODE ( " +
            		" (SELECT AM.FLG_GEN_PERIOD " +
            		" FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
            		" WHERE (AM.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR AM.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), " +
            		" 1, 'P ', " +
            		" '') " +
            		" || TRIM ( " +
            		" (SELECT PER.CAN_PERIODO " +
            		" FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER " +
            		" WHERE (PER.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR PER.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)) " +
            		" || ' ' " +
            		" || SUBSTR ( " +
            		" (SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', UND_PERIODO, 'LAN_i18N') " +
            		" FROM " +
            		" CENMAN_EM_AC_MTO_GEN_PERIOD PER " +
            		" WHERE (PER.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR PER.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)), " +
            		" 1, " +
            		" 3)) " +
            		" || ' ' " +
            		" || DECODE ( " +
            		" (SELECT AM.FLG_GEN_CASO " +
            		" FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
            		" WHERE (AM.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR AM.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)), " +
            		" 1, 'CS ', " +
            		" '') " +
            		" || TRIM ( " +
            		" (SELECT CAS.VAL_GEN " +
            		" FROM CENMAN_EM_AC_MTO_GEN_CASO CAS " +
            		" WHERE (CAS.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR CAS.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)) " +
            		" || ' ' " +
            		" || (SELECT CAS.COD_CASO " +
            		" FROM CENMAN_EM_AC_MTO_GEN_CASO CAS " +
            		" WHERE (CAS.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR CAS.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO))) " +
            		" || ' ' " +
            		" || DECODE ( " +
            		" (SELECT AM.FLG_GEN_CONTAD " +
            		" FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
            		" WHERE (AM.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR AM.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)), " +
            		" 1, 'CO ', " +
            		" '') " +
            		" || TRIM ( " +
            		" (SELECT CON.VAL_INTERVALO " +
            		" FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON " +
            		" WHERE (CON.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR CON.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)) " +
            		" || ' ' " +
            		" || SUBSTR ( " +
            		" (SELECT VMED.DES_UNIDAD " +
            		" FROM CENBDM_V_MEDIDAS VMED, " +
            		" CENMAN_EM_AC_MTO_GEN_CONTADOR CON " +
            		" WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR " +
            		" AND (CON.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR CON.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)), " +
            		" 1, " +
            		" 5)) " +
            		" || ' ' " +
            		" || DECODE ( " +
            		" (SELECT AM.FLG_GEN_MEDIDA " +
            		" FROM CENMAN_EM_ACCION_MANTENIMIENTO AM " +
            		" WHERE (AM.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR AM.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)), " +
            		" 1, 'M ', " +
            		" '') " +
            		" || ' ' " +
            		" || (SELECT MED.OPERADOR " +
            		" FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED " +
            		" WHERE (MED.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR MED.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) " +
            		" || ' ' " +
            		" || TRIM ( " +
            		" (SELECT MED.VAL_MEDIDA " +
            		" FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED " +
            		" WHERE (MED.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR MED.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)) " +
            		" || ' ' " +
            		" || SUBSTR ( " +
            		" (SELECT MED.DES_UNIDAD " +
            		" FROM CENBDM_V_MEDIDAS MED, " +
            		" CENMAN_EM_AC_MTO_GEN_MEDIDA GMED " +
            		" WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA " +
            		" AND (GMED.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO " +
            		" OR GMED.ID_ACCION_MTO = " +
            		" CENMAN_EM_ORDEN_TRABAJO. " +
            		" ID_ACCION_MTO_CORRECTIVO)), " +
            		" 1, " +
            		" 5))) " +
            		" AS PERIODO, " +
            		" (SELECT NUM_SOLICITUD " +
            		" FROM CENMAN_EM_SOLICITUD_TRABAJO " +
            		" WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = " +
            		" CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD) " +
            		" AS NUM_SOLICITUD, " +
            		" (SELECT INFORME " +
            		" FROM CENMAN_EM_OT_ELEMENTOS " +
            		" WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL " +
            		" UNION ALL " +
            		" SELECT ? " +
            		" FROM DUAL " +
            		" WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL) " +
            		" AS INFORME, " +
            		" NVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO, " +
            		" NVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO, " +
            		" CENBDT_TRASLATE_VIEWID('M63', 'DES', TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP, " +
            		" (SELECT EXPEDIENTE " +
            		" FROM CENMAN_PEDIDO " +
            		" WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) " +
            		" AS EXPEDIENTE, " +
            		"DECODE(( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS " +
            		" WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ),0,0,1)AS FLG_PARADA, " +
            		"(SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS " +
            		" WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA " +
            		" AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, " +
            		" (SELECT COD_PERSONAL " +
            		" FROM CENMAN_PERSONAL " +
            		" WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) " +
            		" AS COD_PERSONAL, " +
            		" CENBDT_TRASLATE_VIEWID('M89', 'DES', RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO, " +
            		" (SELECT COD_DOCUM " +
            		" FROM CENBDT_DOCUMENTOS " +
            		" WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM) " +
            		" AS COD_DOCUM, " +
            		"CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO, " +
            		" CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE, " +
            		" (SELECT SUM (NUM_HORAS) " +
            		" FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
            		" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
            		" AS PREV_HORAS, " +
            		" NVL ( " +
            		" (SELECT SUM (IMP_TOTAL) " +
            		" FROM CENMAN_EM_OT_PR_MATERIAL " +
            		" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" AND cod_ambito = 'PROPIO'), " +
            		" 0) " +
            		" + NVL ( (SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) " +
            		" FROM CENMAN_EM_OT_PR_REPUESTOS " +
            		" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT), " +
            		" 0) " +
            		" AS PREV_COSTE_MATERIAL, " +
            		" (SELECT SUM (NUM_HORAS * IMP_HORA) " +
            		" FROM CENMAN_EM_OT_PR_RRHH_PROPIO " +
            		" WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) " +
            		" AS PREV_COSTE_PROPIO, " +
            		" FLG_FUERA_PLAZO , " +
            		"( (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0) " +
            		" + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) + " +
            		" NVL( coste_material_externo ,0 ) + " +
            		"NVL( coste_personal_propio ,0 ) + " +
            		" (NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0) " +
            		" + NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) + " +
            		"NVL( coste_unidades_obra ,0) + " +
            		"NVL( coste_otros_propio ,0) + " +
            		"NVL( coste_otros_externo ,0)) as TOTAL_IMPORTES_OT, " +
            		"(DECODE(SIGN((SELECT CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM " +
            		" CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) " +
            		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA, " +
            		" (DECODE(SIGN((SELECT CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS + CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM " +
            		" CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
            		" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) " +
            		"AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA," +
            		"NUM_OT_EXTERNO," +
            		"COD_MOTIVO," +
            		"CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE," +
            		"(SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, NUM_OT_RELAC, " +
            		"	 FECHA_ENVIO_SAP, ESTADO_AUTOR_OT, ESTADO_EJEC_OT, ESTADO_CUMPLIM_OT, CENMAN_EM_ORDEN_TRABAJO.AVANCE AS AVANCE_OT, " +
            		"	 CENMAN_EM_OT_TAREAS.ID_TAREA, " +
            		"	 CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_TAREA_TAREA, " +
            		"	 CENMAN_EM_OT_TAREAS.DES_TAREA, " +
            		"	 CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA, " +
            		"	 CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA, " +
            		"	 CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA, " +
            		"	 CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA, " +
            		"	 CENMAN_EM_OT_TAREAS.AVANCE, CENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO_TAREA, " +
            		"	 decode (mod(num_ot, 100),0, 1, 2) as nivel, " +
            		"	 decode (ID_TAREA, null, 0, 1) as nivel_tarea, " +
            		"  (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT')) AND ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_DOCS_ADJUNTOS_OT, " +
            		"  (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR')) AND ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_TAREA) AS NUM_DOCS_ADJUNTOS_TAREA, " +
            		"  FEC_DESCARGA_RONDA, DENOMINACION, COD_EQUIP_TBJO, (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS COD_RESPONSABLE, CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO, CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA, " +
            		"  (select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo = CENMAN_EM_OT_TAREAS.COD_ESTADO) as des_estado_tarea, COM, COMPONENTE_CRITICO, SUBREVISION, CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA, FLG_STATEMENT_SEND " +
            		"  FROM " +
            		" 	CENMAN_EM_ORDEN_TRABAJO, " +
            		" 	(SELECT ID_SECUENCIAL_ELEMENTOS, " +
            		" 		COD_FUNCIONAL, " +
            		" 		NOM_FUNCIONAL, " +
            		" 		ITEM_F " +
            		" 		FROM CENBDE_V_ELEMENTOS " +
            		" 		START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
            		" 		? " +
            		" 		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS, " +
            		" 	CENBDE_V_INVENTARIO, " +
            		" 	(SELECT ID_PERSONAL, " +
            		" 		ID_DOCUM, " +
            		" 		RESULTADO_SOLDADURA, " +
            		" 		ID_ENTIDAD " +
            		" 		FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA " +
            		" 		WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = " +
            		" 		CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD, " +
            		" 	CENMAN_EM_OT_ELEMENTOS, CENMAN_EM_OT_TAREAS, CENMAN_EM_ACCION_MANTENIMIENTO " +
            		"  WHERE " +
            		" 	(ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) " +
            		" 	AND (CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO) " +
            		" 	AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT " +
            		" 	AND (0 = ? " +
            		" 		OR UPPER (CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO) LIKE " +
            		" 		UPPER (? )) " +
            		" 	AND ( 0 = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? ) " +
            		" 	AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )) " +
            		"    AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO IN (? )) " +
            		" 	AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO IN (? )) " +
            		" 	AND (1 = ? " +
            		" 		OR ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) " +
            		" 	AND (0 = ? " +
            		" 		OR CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN " +
            		" 		(SELECT ID_OT " +
            		" 		FROM CENMAN_EM_OT_ELEMENTOS, CENBDE_V_INVENTARIO " +
            		" 		WHERE CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE " +
            		" 		? " +
            		" 		AND CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO(+) = " +
            		" 		CENMAN_EM_OT_ELEMENTOS. " +
            		" 		ID_SECUENCIAL_INVENTARIO)) " +
            		" 	AND ( 0 = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
            		" 		OR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? ) " +
            		" 	AND (0 = ? OR FEC_IMPRESION_TS IS NULL) " +
            		" 	AND ( (TO_DATE ( " +
            		" 		TO_CHAR (FEC_GENERACION_TS, 'DD-MON-YYYY HH.MI.SS AM'), " +
            		" 		'DD-MON-YYYY HH.MI.SS AM')) >= ? " +
            		" 		AND (TO_DATE ( " +
            		" 		TO_CHAR (FEC_GENERACION_TS, 'DD-MON-YYYY HH.MI.SS AM'), " +
            		" 		'DD-MON-YYYY HH.MI.SS AM')) <= ? ) " +
            		" 	AND (0 = ? OR FEC_IMPRESION_TS IS NOT NULL) " +
            		" 	AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? ) " +
            		" 	AND (0 = ? OR FLG_RELEVANTE = ? ) " +
            		" 	AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) " +
            		" 	AND (0 = ? OR ELEMENTOS.ITEM_F LIKE ? ) " +
            		" 	AND (CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) " +
            		" 	AND (0 = ? OR FINANCIAL_YEAR_CODE = ? ) " +
            		" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS BETWEEN ? AND ? ) " +
            		" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ? AND ? ) " +
            		" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS BETWEEN ? AND ? ) " +
            		" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS BETWEEN ? AND ? ) " +
            		" 	AND (0 =? OR FEC_CIERRE_OT BETWEEN ? AND ? ) " +
            		" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO LIKE ? )" +
            		" 	AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO IN (? )) " +
            		"    AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE IN (? ))" +
            		"    AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = ? )" +
            		"    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT (+)" +
            		"   AND (0 = ?" +
            		"	OR UPPER (CENMAN_EM_OT_TAREAS.DES_TAREA) LIKE UPPER (? ))" +
            		"   AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FECHA_ENVIO_SAP BETWEEN ? AND ? )" +
            		"   AND (0 =? OR CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS BETWEEN ? AND ? )" +
            		"   AND (0 =? OR CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS BETWEEN ? AND ? )" +
            		"   AND (0 =? OR CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS BETWEEN ? AND ? )" +
            		"   AND (0 =? OR CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS BETWEEN ? AND ? )" +
            		"   AND (0 = ? OR CENMAN_EM_OT_TAREAS.COD_ESTADO IN (? )) " +
            		"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD IN (? )) " +
            		"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ESTADO_AUTOR_OT = ? )" +
            		"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ESTADO_EJEC_OT = ? ) " +
            		"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ESTADO_CUMPLIM_OT = ? ) " +
            		"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.AVANCE BETWEEN ? AND ? ) " +
            		"   AND (0 = ? OR CENMAN_EM_OT_TAREAS.AVANCE BETWEEN ? AND ? ) " +
            		"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT_RELAC = ? ) " +
            		"   AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( " +
            		"	(SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, cenbdt_doc_tipo_entidad, CENBDT_DOCUMENTOS " +
            		"   where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad = cenbdt_doc_tipo_entidad.id_tipo_entidad " +
            		"   and cenbdt_doc_tipo_entidad.cod_tipo_entidad = (select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT') " +
            		"   AND CENBDT_DOCUMENTOS.ID_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.id_docum " +
            		"   and CENBDT_DOCUMENTOS.cod_docum = ? )) " +
            		"   OR CENMAN_EM_OT_TAREAS.ID_TAREA IN ( " +
            		"	(SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, cenbdt_doc_tipo_entidad, CENBDT_DOCUMENTOS " +
            		"   where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad = cenbdt_doc_tipo_entidad.id_tipo_entidad " +
            		"   and cenbdt_doc_tipo_entidad.cod_tipo_entidad = (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR') " +
            		"   AND CENBDT_DOCUMENTOS.ID_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.id_docum " +
            		"   and CENBDT_DOCUMENTOS.cod_docum = ? ))) " +
            		"   AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE in ( " +
            		"   select id_personal from cenman_personal where upper(nombre) like upper(? ) ))" +
            		"  AND (CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO (+))" +
            		"	and (0 =? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ? )" +
            		"	AND ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? )" +
            		"  order by num_ot";

            // Every LAN_i18N sits inside quotes as the last argument of CENBDT_TRASLATE_VIEWID or
            // CENBDT_TRASLATE_TEXT, so after this step those calls receive the user's language,
            // for example 'ES'; it runs before the template is built, so the marker never reaches
            // PatternTemplateSQL.
            sQuery = replaceLanguage( sQuery, "LAN_i18N", strLanguageUser );

            // The single block; its entries are read by position, and an entry's position does not
            // always match the placeholder it fills, as the calls below show.
            vQueryArgument = ( Vector )vArguments.get(0);

            // The block must hold entries 0 to 108; they fill 111 placeholders because entries 17
            // and 102 are each used twice. Any other size gives code 1.
            if( vQueryArgument.size() != 109 )
            {
        		throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
            }

            // Records whether the value about to be cast should be a String array, so the
            // ClassCastException handler can tell which kind was expected; it is set before each
            // cast.
            bArrayExpected = false;

            try
            {
                    // Wraps the finished SQL text; setArgument and setArgumentArray fill its
                    // placeholders by index, from 0 to 110, and getCompleteForm later yields the
                    // text that is prepared.
                    ptSQL = new PatternTemplateSQL( sQuery );

                    // Each placeholder takes an argument of the block; the last value is the argument mode
                    bArrayExpected = false;
                    // Placeholder 0 is the document type in the DES_DOCUMENTO subquery, which
                    // joins the order's internal document codes into one comma list such as A,B
                    // once RTRIM drops the trailing comma.
                    ptSQL.setArgument( 0, (String)vQueryArgument.get( 0 ), 0 );
                    bArrayExpected = false;
                    // Placeholder 1 is the value shown as INFORME for orders that have a grouping;
                    // orders without one show the INFORME of their order element instead, through
                    // the UNION ALL subquery.
                    ptSQL.setArgument( 1, (String)vQueryArgument.get( 1 ), 0 );
                    bArrayExpected = false;
                    // Placeholder 2 takes block entry 17 out of turn: that entry is the root
                    // element id of the tree walk, and the same entry fills placeholder 18 in the
                    // element filter further down.
                    ptSQL.setArgument( 2, (String)vQueryArgument.get( 17 ), 1 );
                    bArrayExpected = false;
                    // Work description filter: entry 2 is the flag and entry 3 the pattern, with
                    // UPPER applied to both sides so case is ignored; for example flag 1 and
                    // pattern %PUMP% keeps descriptions containing pump in any case.
                    ptSQL.setArgument( 3, (String)vQueryArgument.get( 2 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 4, (String)vQueryArgument.get( 3 ), 0 );
                    bArrayExpected = false;
                    // Operating-condition filter: entry 4 is the flag and entries 5 to 9 are five
                    // accepted codes joined by OR, so at most five codes can be selected in one
                    // call.
                    ptSQL.setArgument( 5, (String)vQueryArgument.get( 4 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 6, (String)vQueryArgument.get( 5 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 7, (String)vQueryArgument.get( 6 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 8, (String)vQueryArgument.get( 7 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 9, (String)vQueryArgument.get( 8 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 10, (String)vQueryArgument.get( 9 ), 0 );
                    bArrayExpected = false;
                    // Executing-service filter: entry 10 is the flag and entry 11 a String array
                    // for the IN list, the first of seven array slots handled this way.
                    ptSQL.setArgument( 11, (String)vQueryArgument.get( 10 ), 1 );
                    bArrayExpected = true;
                    // An empty array is refused with code 19 before it reaches the template, even
                    // when its flag is 0 and the filter would be bypassed.
                    if( ( (String[])vQueryArgument.get( 11 ) ).length == 0 )
                    {
                            throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
                    }
                    ptSQL.setArgumentArray( 12, (String[])vQueryArgument.get( 11 ), 0 );
                    bArrayExpected = false;
                    // Block entries are taken out of order here: the work-team filter uses entries
                    // 14 and 15, and the work-type filter after it uses entries 12 and 13.
                    ptSQL.setArgument( 13, (String)vQueryArgument.get( 14 ), 1 );
                    bArrayExpected = true;
                    if( ( (String[])vQueryArgument.get( 15 ) ).length == 0 )
                    {
                            throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
                    }
                    ptSQL.setArgumentArray( 14, (String[])vQueryArgument.get( 15 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 15, (String)vQueryArgument.get( 12 ), 1 );
                    bArrayExpected = true;
                    if( ( (String[])vQueryArgument.get( 13 ) ).length == 0 )
                    {
                            throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
                    }
                    ptSQL.setArgumentArray( 16, (String[])vQueryArgument.get( 13 ), 0 );
                    bArrayExpected = false;
                    // Element filter with the opposite flag sense, (1 = ? OR ...): a flag of 1
                    // bypasses it and any other value keeps only rows whose element is the id in
                    // entry 17, the same id that roots the tree walk; for example flag 0 limits
                    // results to orders on that root element itself.
                    ptSQL.setArgument( 17, (String)vQueryArgument.get( 16 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 18, (String)vQueryArgument.get( 17 ), 1 );
                    bArrayExpected = false;
                    // Inventory filter: entry 18 is the flag, entry 19 a LIKE pattern tested
                    // against the row's own inventory code and entry 20 one used to find any order
                    // having an element whose inventory code matches.
                    ptSQL.setArgument( 19, (String)vQueryArgument.get( 18 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 20, (String)vQueryArgument.get( 19 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 21, (String)vQueryArgument.get( 20 ), 0 );
                    bArrayExpected = false;
                    // State filter: entry 21 is the flag and entries 22 to 28 are seven accepted
                    // state codes joined by OR.
                    ptSQL.setArgument( 22, (String)vQueryArgument.get( 21 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 23, (String)vQueryArgument.get( 22 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 24, (String)vQueryArgument.get( 23 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 25, (String)vQueryArgument.get( 24 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 26, (String)vQueryArgument.get( 25 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 27, (String)vQueryArgument.get( 26 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 28, (String)vQueryArgument.get( 27 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 29, (String)vQueryArgument.get( 28 ), 0 );
                    bArrayExpected = false;
                    // Entry 29 enables the not-printed filter, FEC_IMPRESION_TS IS NULL; entry 32
                    // enables the opposite printed filter, so enabling both returns no rows.
                    ptSQL.setArgument( 30, (String)vQueryArgument.get( 29 ), 1 );
                    bArrayExpected = false;
                    // The generation-date range has no flag, so entries 30 and 31 are always
                    // applied and must always hold dates. Each value is put in quotes inside a
                    // TO_DATE call built here, so escapeLiteral doubles any quote to keep the text
                    // within the literal. The query cuts FEC_GENERACION_TS to whole seconds by
                    // converting it to text and back before comparing.
                    ptSQL.setArgument( 31, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 30 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 32, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 31 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 33, (String)vQueryArgument.get( 32 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 34, (String)vQueryArgument.get( 33 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 35, (String)vQueryArgument.get( 34 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 36, (String)vQueryArgument.get( 35 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 37, (String)vQueryArgument.get( 36 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 38, (String)vQueryArgument.get( 37 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 39, (String)vQueryArgument.get( 38 ), 1 );
                    bArrayExpected = false;
                    // ITEM_F filter: entry 39 is the flag and entry 40 the LIKE pattern tested
                    // against the item field of the element row.
                    ptSQL.setArgument( 40, (String)vQueryArgument.get( 39 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 41, (String)vQueryArgument.get( 40 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 42, (String)vQueryArgument.get( 41 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 43, (String)vQueryArgument.get( 42 ), 1 );
                    bArrayExpected = false;
                    // First of the order date ranges: entry 43 is the flag and entries 44 and 45
                    // the inclusive BETWEEN bounds, wrapped in TO_DATE like the generation dates;
                    // the real end, planned start, planned end and closing date ranges that follow
                    // repeat this flag, lower, upper layout.
                    ptSQL.setArgument( 44, (String)vQueryArgument.get( 43 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 45, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 44 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 46, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 45 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 47, (String)vQueryArgument.get( 46 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 48, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 47 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 49, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 48 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 50, (String)vQueryArgument.get( 49 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 51, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 50 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 52, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 51 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 53, (String)vQueryArgument.get( 52 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 54, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 53 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 55, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 54 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 56, (String)vQueryArgument.get( 55 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 57, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 56 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 58, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 57 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    // External order number filter: entry 58 is the flag and entry 59 the LIKE
                    // pattern.
                    ptSQL.setArgument( 59, (String)vQueryArgument.get( 58 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 60, (String)vQueryArgument.get( 59 ), 0 );
                    bArrayExpected = false;
                    // Reason-code filter: entry 60 is the flag and entry 61 the array of codes;
                    // the mobile-user filter after it uses entries 62 and 63 the same way.
                    ptSQL.setArgument( 61, (String)vQueryArgument.get( 60 ), 1 );
                    bArrayExpected = true;
                    if( ( (String[])vQueryArgument.get( 61 ) ).length == 0 )
                    {
                            throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
                    }
                    ptSQL.setArgumentArray( 62, (String[])vQueryArgument.get( 61 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 63, (String)vQueryArgument.get( 62 ), 1 );
                    bArrayExpected = true;
                    if( ( (String[])vQueryArgument.get( 63 ) ).length == 0 )
                    {
                            throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
                    }
                    ptSQL.setArgumentArray( 64, (String[])vQueryArgument.get( 63 ), 0 );
                    bArrayExpected = false;
                    // Responsible filter: entry 64 is the flag and entry 65 the responsible
                    // person's id, compared for equality.
                    ptSQL.setArgument( 65, (String)vQueryArgument.get( 64 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 66, (String)vQueryArgument.get( 65 ), 1 );
                    bArrayExpected = false;
                    // Task description filter: entry 66 is the flag and entry 67 a pattern matched
                    // without regard to case; since tasks are outer-joined, enabling it drops
                    // orders that have no matching task.
                    ptSQL.setArgument( 67, (String)vQueryArgument.get( 66 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 68, (String)vQueryArgument.get( 67 ), 0 );
                    bArrayExpected = false;
                    // SAP send date range: entry 68 is the flag and entries 69 and 70 the bounds;
                    // the task real start, real end and planned start ranges follow with the same
                    // three-entry layout.
                    ptSQL.setArgument( 69, (String)vQueryArgument.get( 68 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 70, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 69 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 71, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 70 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 72, (String)vQueryArgument.get( 71 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 73, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 72 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 74, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 73 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 75, (String)vQueryArgument.get( 74 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 76, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 75 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 77, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 76 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 78, (String)vQueryArgument.get( 77 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 79, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 78 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 80, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 79 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 81, (String)vQueryArgument.get( 80 ), 1 );
                    bArrayExpected = false;
                    // The bounds of the task planned-end range come from entries 85 and 86 while
                    // entry 80 is its flag; entries 81 to 84 go to the two array filters that
                    // follow, so a block builder must follow these positions rather than
                    // placeholder order.
                    ptSQL.setArgument( 82, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 85 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 83, "TO_DATE('" + escapeLiteral( (String)vQueryArgument.get( 86 ) ) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1 );
                    bArrayExpected = false;
                    // Task state filter: entry 81 is the flag and entry 82 the array of task state
                    // codes; the priority filter after it uses entries 83 and 84.
                    ptSQL.setArgument( 84, (String)vQueryArgument.get( 81 ), 1 );
                    bArrayExpected = true;
                    if( ( (String[])vQueryArgument.get( 82 ) ).length == 0 )
                    {
                            throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
                    }
                    ptSQL.setArgumentArray( 85, (String[])vQueryArgument.get( 82 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 86, (String)vQueryArgument.get( 83 ), 1 );
                    bArrayExpected = true;
                    if( ( (String[])vQueryArgument.get( 84 ) ).length == 0 )
                    {
                            throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
                    }
                    ptSQL.setArgumentArray( 87, (String[])vQueryArgument.get( 84 ), 0 );
                    bArrayExpected = false;
                    // From here entries 87 to 100 fill placeholders 88 to 101 in order: flag and
                    // value pairs for the authorisation, execution and compliance states, flag and
                    // BETWEEN bounds for order and task progress, then a flag and value for the
                    // related order number.
                    ptSQL.setArgument( 88, (String)vQueryArgument.get( 87 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 89, (String)vQueryArgument.get( 88 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 90, (String)vQueryArgument.get( 89 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 91, (String)vQueryArgument.get( 90 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 92, (String)vQueryArgument.get( 91 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 93, (String)vQueryArgument.get( 92 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 94, (String)vQueryArgument.get( 93 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 95, (String)vQueryArgument.get( 94 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 96, (String)vQueryArgument.get( 95 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 97, (String)vQueryArgument.get( 96 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 98, (String)vQueryArgument.get( 97 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 99, (String)vQueryArgument.get( 98 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 100, (String)vQueryArgument.get( 99 ), 1 );
                    bArrayExpected = false;
                    // Document filter: entry 101 is the flag; when enabled a row qualifies if its
                    // order or its task has an attached document whose code equals the given
                    // value.
                    ptSQL.setArgument( 101, (String)vQueryArgument.get( 100 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 102, (String)vQueryArgument.get( 101 ), 1 );
                    bArrayExpected = false;
                    // Entry 102 fills both document-code placeholders, one in the order-document
                    // subquery and one in the task-document subquery, so one code is searched for
                    // at both levels.
                    ptSQL.setArgument( 103, (String)vQueryArgument.get( 102 ), 0 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 104, (String)vQueryArgument.get( 102 ), 0 );
                    bArrayExpected = false;
                    // Responsible name filter: entry 103 is the flag and entry 104 a pattern
                    // compared without regard to case against staff names, keeping orders whose
                    // responsible matches.
                    ptSQL.setArgument( 105, (String)vQueryArgument.get( 103 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 106, (String)vQueryArgument.get( 104 ), 0 );
                    bArrayExpected = false;
                    // Maintenance action filter: entry 105 is the flag and entry 106 the action
                    // code; the action table is outer-joined, so enabling it drops orders with no
                    // action.
                    ptSQL.setArgument( 107, (String)vQueryArgument.get( 105 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 108, (String)vQueryArgument.get( 106 ), 0 );
                    bArrayExpected = false;
                    // Task number filter written as (NUM_TAREA = ? OR 0 = ?), value first: entry
                    // 107 is the task number and entry 108 the flag, the reverse of the other
                    // filters.
                    ptSQL.setArgument( 109, (String)vQueryArgument.get( 107 ), 1 );
                    bArrayExpected = false;
                    ptSQL.setArgument( 110, (String)vQueryArgument.get( 108 ), 1 );

                    try
                    {
                            // Prepares the completed text on the current connection; no JDBC
                            // parameters are bound afterwards, so every value must already be in
                            // the text.
                            ps = conndbcenman.prepareStatement( ptSQL.getCompleteForm() );
                            // Zero means no row limit in JDBC, matching the 0 reported by
                            // getMaxNumberOfRecords.
                            ps.setMaxRows( 0 );
                    }
                    catch( NotEnoughArgumentsException neaex )
                    {
                            // A NotEnoughArgumentsException from building the text becomes an
                            // SQLException, which execute reports as code -1.
                            throw new SQLException( neaex.toString() );
                    }
            }
            catch( ClassCastException ex )
            {
                    // A block entry of the wrong type ends preparation with code 11 when a String
                    // array was expected or 12 when a String was; for example a String at entry 11
                    // gives code 11 and the message An array value was expected.
                    throw new GcqsQuerySystemException( ( bArrayExpected ? 11 : 12 ), ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
            }

            return;
        }

    /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern, scanning left to right
     * without overlap, and returns a new string; prepare uses it to set the language in the query.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern would be found at every position without startIdx ever advancing, so
        // the loop would never end; the input is returned unchanged instead.
        if ( aOldPattern.equals("")){
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Each pass copies the text before the match, then the replacement, and resumes just past
        // the match. Example: replacing LAN with ES in "x LAN y LAN" copies "x ", ES, " y ", ES,
        // giving "x ES y ES".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            // The search runs over aInput, not the result, so a replacement containing the pattern
            // is never scanned again.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when there was none.
        result.append( aInput.substring(startIdx) );
        return  result.toString();
    }

    /**
     * Doubles single quotes so a caller's value stays inside the quoted TO_DATE literal built in
     * prepare; for example O'X becomes O''X. A null value is returned as null.
     */
    private static String escapeLiteral( String strValue )
    {
        return ( strValue == null ) ? null : strValue.replaceAll( "'", "''" );
    }

    /**
     * Ensures conndbcenman is set: with a lent connection it does nothing, otherwise it takes one
     * from refPool only when none is held, so repeated executes reuse the same pooled connection.
     * Returns false with the message in strError on failure.
     */
    private boolean openConnections()
    {
        boolean bOk = true;

    	strError = new String();

    	if( !bSetConnection )
    	{
        	try
        	{
        		if( conndbcenman == null )
        		{
        			// Requests the dbcenman pool, naming this class as the requester;
        			// closeConnections uses the same pair of names to free it.
        			conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_METHOD" );
        		}
        	}
        	catch( Exception excp )
        	{
        		// Any exception from the pool, not only SQLException, becomes a false result,
        		// which prepare raises as an SQLException.
        		strError += ( "Msg=" + excp.getMessage() + "\r\n" );
        		bOk = false;
        	}
    	}

    	return bOk;
    }

    /**
     * Returns a pooled connection and forgets it; a lent connection stays in conndbcenman
     * untouched, since the caller owns it. Returns false with the message in strError if freeing
     * fails.
     */
    private boolean closeConnections()
    {
 		boolean bOk = true;

    	strError = new String();

    	if( !bSetConnection )
    	{
        	try
        	{
        		if( conndbcenman != null )
        		{
        			refPool.freeConnection( "dbcenman", "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_METHOD", conndbcenman );
        		}
        	}
        	catch( Exception excp )
        	{
    			strError += ( "Msg=" + excp.getMessage() + "\r\n" );
    			bOk = false;
        	}

    		// Cleared even when freeing failed, so the next openConnections asks the pool for a
    		// fresh connection.
    		conndbcenman = null;
    	}

    	return bOk;
    }

    /**
     * Runs ps and stores the ResultSet under the query name getResultSet recognises; it returns
     * true whenever it returns normally, and relies on prepare having set ps.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
    	Vector vResultSetAux;
    	Vector vResultSetQuery;

    	try
    	{
        	vResultSetAux = new Vector(1);

        	// Index 0 holds the query name and index 1 the open ResultSet; the outer Vector holds
        	// this pair as its only element.
        	vResultSetQuery = new Vector( 2 );
    		vResultSetQuery.add( 0, "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_QUERY" );
    		// Rows also carry columns the database derives: ALARM_AMA and ALARM_ROJA add a number
    		// of days to the planned end and subtract SYSDATE, giving AMA or ROJ when negative for
    		// an order whose state differs from the two values read from CENBDT_GLOBAL_CTE, and
    		// VERD otherwise; for example planned end on day 10, delay 2, checked on day 13 gives
    		// 10 + 2 - 13 = -1, so AMA. nivel is 1 when num_ot is a multiple of 100, such as 4200,
    		// and 2 otherwise.
    		vResultSetQuery.add( 1, ps.executeQuery() );
        	// FLG_IMPRESA is 1 when FEC_IMPRESION_TS is set, FLG_PARADA is 1 when the order has
        	// any listed stop, and TOTAL_IMPORTES_OT adds the cost columns after NVL turns each
        	// null into 0, so one missing cost does not make the total null.
        	vResultSetAux.add( 0, vResultSetQuery );

    		// Assigned only after executeQuery succeeded, so a failed run leaves getResults
    		// returning the earlier results.
    		vResultSet = vResultSetAux;

    		return true;
    	}
    	catch( SQLException sqlex )
    	{
    		// Database errors become code -1 with the JDBC text.
    		throw new GcqsQuerySystemException( -1, sqlex.toString() );
    	}
    	catch( Exception ex )
    	{
    		// Any other exception, such as a runtime one, becomes code -2.
    		throw new GcqsQuerySystemException( -2, ex.toString() );
    	}
    }

}
