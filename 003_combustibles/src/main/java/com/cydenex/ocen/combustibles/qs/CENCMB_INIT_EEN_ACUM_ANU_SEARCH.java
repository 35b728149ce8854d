/*
 * Runs two parameterised Oracle reports over fuel deliveries in a date window and returns their
 * open result sets by query name. prepare checks the two argument blocks, fills each SQL template
 * through PatternTemplateSQL and prepares ps0 and ps1. executeQuerys then runs both and stores
 * them in vResultSet as name and result-set pairs, which getResultSet and getResults read. The
 * first query gives quantity-weighted quality parameter averages per supply-number, supply-unit
 * and year key, and the second gives per-key quantity totals split by delivery state. Callers run
 * init, optionally setConnection, then an execute overload, read the results, and finally call
 * closeStatements.
 */
package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_INIT_EEN_ACUM_ANU_SEARCH implements IExecutorMethod
{
	/**
	 * Collects error text from the open, close and statement-close helpers; each helper starts it
	 * empty, so it only describes the latest call.
	 */
	private String strError =null;
	private String strMethodName =null;
	/**
	 * Argument blocks: element 0 feeds the quality query and must hold 16 entries, element 1 feeds
	 * the quantity query and must hold 15; prepare rejects any other shape.
	 */
	private Vector vArguments =null;
	/**
	 * Null until the first successful execute; then a two-element Vector whose entries are Vectors
	 * of [query name, ResultSet], in the order getResultSet indexes them.
	 */
	private Vector vResultSet =null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, so the caller's connection is
	 * neither obtained nor returned by this class.
	 */
	private boolean bSetConnection =false;
	/**
	 * Set in init through toUpperCase, so a null language throws NullPointerException there.
	 */
	private String strLanguageUser =null;
	/**
	 * Prepared statement for the quality query, result index 0; replaced on each prepare and
	 * nulled by closeStatements.
	 */
	private PreparedStatement ps0 =null;
	/**
	 * Prepared statement for the quantity query, result index 1; handled the same way as ps0.
	 */
	private PreparedStatement ps1 =null;
	private Pool refPool =Pool.getInstance();
	/**
	 * Connection both statements are prepared on; pooled or caller-supplied depending on
	 * bSetConnection.
	 */
	private Connection conndbcencom =null;



	/**
	 * Only records state; no connection or statement is created until execute. User id, name,
	 * profile and country are accepted for the interface and not stored.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName =strMethod;
		strLanguageUser =strLanguage.toUpperCase();
		vArguments =vArgumentValues;
	}



	/**
	 * A null argument is ignored, which leaves pool mode in place.
	 */
	public void setConnection( Connection conn )
	{
		if ( conn!=null )
		{
			// Runs while bSetConnection may still be false, so a pooled connection held from an
			// earlier call is handed back to the pool before the caller's connection replaces it.
			closeConnections();
			conndbcencom =conn;
			bSetConnection =true;
		}
	}



	/**
	 * Supplies one value per query, in the same order as the result sets; both are 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords =new Vector( 2 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}



	/**
	 * Looks a result up by fixed literals rather than by the names stored in vResultSet, so these
	 * strings must stay in step with executeQuerys. Needs a prior successful execute, since
	 * vResultSet is null before that; any other name raises NameNotFoundException with code 13.
	 */
	public java.sql.ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals( "CENCMB_GET_DEL_ACUM_ANU_QUALITY_SEARCH_QUERY" ) )
			return ( java.sql.ResultSet )( ( Vector )vResultSet.get( 0 ) ).get( 1 );
		else
			if ( strQueryName.equals( "CENCMB_GET_EEN_ACUM_ANU_SEARCH_QUERY" ) )
				return ( java.sql.ResultSet )( ( Vector )vResultSet.get( 1) ).get( 1);
			else
				throw new NameNotFoundException( 13, strQueryName );
	}



	/**
	 * Delegates with a browse mode of 1003, the same value the two-argument overload passes.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( 1003 );
	}



	/**
	 * Reuses the method name and arguments from init or from the previous execute call. prepare
	 * builds both statements and executeQuerys runs them.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			// Rethrown unchanged so the specific codes from prepare (1, 6, 11, 12, 19) and from
			// executeQuerys reach the caller.
			throw ex;
		}
		catch ( SQLException ex )
		{
			// JDBC failures from prepare, including a failed pool fetch or an incomplete template,
			// are wrapped with code -1 and the exception text.
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}



	/**
	 * Replaces the method name and arguments, then runs with browse mode 1003.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, 1003 );
	}



	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statements first, which under JDBC also closes result sets
			// already handed out, and returns a pooled connection; prepare then takes a fresh one.
			// A failure here surfaces as code -1 before any new query runs.
			closeStatements();
			strMethodName =strMethod;
			vArguments =vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}



	/**
	 * Returns the internal Vector itself; it stays null until an execute succeeds, and its result
	 * sets belong to ps0 and ps1.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}



	/**
	 * Each statement is closed in its own try, so a failure on ps0 still lets ps1 close; both
	 * fields are nulled whatever happens, so a later call will not try to close them again.
	 */
	public void closeStatements() throws SQLException
	{
		strError =new String();
		boolean bError =false;
		try
		{
			if ( ps0!=null ) ps0.close();
		}
		catch ( SQLException sqlex )
		{
			// Appends the driver message, vendor code and SQLState as one line per failure, so
			// both statement failures can be reported together.
			strError =strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;
		}
		ps0 =null;
		try
		{
			if ( ps1!=null ) ps1.close();
		}
		catch ( SQLException sqlex )
		{
			strError =strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;
		}
		ps1 =null;
		// The thrown SQLException carries strError, which holds the statement-close messages or,
		// when those succeeded, the message from releasing the pooled connection.
		if ( bError || !closeConnections() )
		{
			throw new SQLException( strError );
		}
	}



	/**
	 * Builds and prepares both statements on conndbcencom and must finish before executeQuerys.
	 * Block 0 is checked and bound completely before block 1 is read, so an error in block 1 is
	 * raised after ps0 is already prepared.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block per query is required; any other count gives code 6.
		if ( vArguments.size()!=2 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		// Fails with the pool's message held in strError; with a caller-supplied connection this
		// check always passes.
		if ( !openConnections() )
			throw new SQLException( strError );
		// Two branches are joined by UNION, which also drops duplicate rows, and grouped by key
		// N_SUMIN_N_UNIDAD_SUMIN_year, parameter and unit. Branch one reads results of deliveries
		// on level-2 frames; branch two takes deliveries on deeper frames and uses results from
		// deliveries on the same supply unit's level-2 frame. RESULTADO is weighted by quantity
		// times moisture factor and is null when the weights sum to 0: results 2 and 4, quantities
		// 10 and 30, factor 1 give (20+120)/40 = 3.5. FACTOR_HUMEDAD is the quantity-weighted mean
		// of factors other than 1: factor 0.9 on 10 gives 0.9, and none gives 1.
		String sQueryToken0 ="SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )    / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD    , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO    , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM   FROM   CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR    , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN ,    (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )   AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL )   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE   AND CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA'   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   GROUP BY   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' )    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD   UNION   SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )    /SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD    , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO    , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM   FROM   CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR    , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA , CENCMB_ENTREGAS E_VINC , CENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )   AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL )   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2   AND ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   AND ME_VINC.NUM_NIVEL=2   AND E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA   AND E_VINC.COD_REFERENCIA<>'MERMA'   AND E_VINC.FEC_REGUL IS NULL   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   GROUP BY   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' )    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";
		// Substitutes the upper-cased user language for every LAN_i18N token before the template
		// is parsed.
		sQueryToken0 =replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
		// Block 0 is read by position; the checks below cover only its size and the type of each
		// element as it is bound.
		Vector vQueryArgument =( Vector )vArguments.get( 0 );
		if ( vQueryArgument.size()!=16 )
			throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
		// Records whether the element about to be cast should be a String[] or a String, so a
		// ClassCastException can be reported as code 11 or 12; it must be set before each cast.
		boolean bArrayExpected =false;
		try
		{
			PatternTemplateSQL ptSQL0 =new PatternTemplateSQL( sQueryToken0 );
			bArrayExpected =false;
			// Placeholder 0 is the company code in the START WITH subquery; the CONNECT BY then
			// follows COD_FUNCIONAL_PADRE upward, so aggregation data on the company's element or
			// on any ancestor qualifies.
			ptSQL0.setArgument( 0, ( String )vQueryArgument.get( 0 ), 1 );
			bArrayExpected =false;
			// Elements 1 and 2 are days in YYYY-MM-DD form; the end value gets ' 23 59 59'
			// appended, so the whole end day falls inside the BETWEEN on FECHA_RECALCULO.
			ptSQL0.setArgument( 1, ( String )vQueryArgument.get( 1 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 2, ( String )vQueryArgument.get( 2 ), 0 );
			bArrayExpected =false;
			// Element 3 is compared with 1 in SQL: when it is 1 the supply-unit list in element 4
			// is ignored, otherwise N_UNIDAD_SUMIN as text must be in that list. Elements 5 and 6
			// work the same way for N_SUMIN.
			ptSQL0.setArgument( 3, ( String )vQueryArgument.get( 3 ), 1 );
			bArrayExpected =true;
			// Each list is rejected with code 19 when it is empty, before binding, even when its
			// switch would make the SQL ignore it.
			if ( ( ( String[] )vQueryArgument.get( 4 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 4, ( String[] )vQueryArgument.get( 4 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 5, ( String )vQueryArgument.get( 5 ), 1 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 6 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 6, ( String[] )vQueryArgument.get( 6 ), 0 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 7 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			// Element 7 lists warehouses; when element 8 is 1, deliveries with no warehouse are
			// also admitted.
			ptSQL0.setArgumentArray( 7, ( String[] )vQueryArgument.get( 7 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 8, ( String )vQueryArgument.get( 8 ), 1 );
			bArrayExpected =false;
			// Element 9 is matched exactly against the movement type; the SQL also drops
			// deliveries in state PEN, REC or VIR, those with FEC_REGUL set and, in branch one,
			// those referenced MERMA.
			ptSQL0.setArgument( 9, ( String )vQueryArgument.get( 9 ), 0 );
			bArrayExpected =false;
			// Element 10 is compared with the string '1' and, when equal, lifts the delivery
			// subtype filter.
			ptSQL0.setArgument( 10, ( String )vQueryArgument.get( 10 ), 0 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 14 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			// The delivery subtype filter at placeholder 11 takes element 14, the same list bound
			// at placeholder 15 for the aggregation-level subtype, so both subtype filters compare
			// against one list.
			ptSQL0.setArgumentArray( 11, ( String[] )vQueryArgument.get( 14 ), 0 );
			bArrayExpected =false;
			// Element 11 set to 1 lifts the fuel-number filter whose list is element 12; element
			// 13 lists fuel types, matched with no switch.
			ptSQL0.setArgument( 12, ( String )vQueryArgument.get( 11 ), 1 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 12 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 13, ( String[] )vQueryArgument.get( 12 ), 0 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 13 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 14, ( String[] )vQueryArgument.get( 13 ), 0 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 14 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 15, ( String[] )vQueryArgument.get( 14 ), 0 );
			bArrayExpected =false;
			// Element 15 fills both the guard and the port test: 0 or less disables the
			// loading-port filter, while 7 keeps only supply units whose COD_PUERTO_CARGA is 7.
			ptSQL0.setArgument( 16, ( String )vQueryArgument.get( 15 ), 1 );
			bArrayExpected =false;
			ptSQL0.setArgument( 17, ( String )vQueryArgument.get( 15 ), 1 );
			bArrayExpected =false;
			// Placeholders 18 to 35 repeat the same element mapping for the UNION's second branch;
			// numbering follows text order, so any change to one branch's bindings must be
			// mirrored in the other.
			ptSQL0.setArgument( 18, ( String )vQueryArgument.get( 0 ), 1 );
			bArrayExpected =false;
			ptSQL0.setArgument( 19, ( String )vQueryArgument.get( 1 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 20, ( String )vQueryArgument.get( 2 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 21, ( String )vQueryArgument.get( 3 ), 1 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 4 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 22, ( String[] )vQueryArgument.get( 4 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 23, ( String )vQueryArgument.get( 5 ), 1 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 6 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 24, ( String[] )vQueryArgument.get( 6 ), 0 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 7 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 25, ( String[] )vQueryArgument.get( 7 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 26, ( String )vQueryArgument.get( 8 ), 1 );
			bArrayExpected =false;
			ptSQL0.setArgument( 27, ( String )vQueryArgument.get( 9 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 28, ( String )vQueryArgument.get( 10 ), 0 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 14 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 29, ( String[] )vQueryArgument.get( 14 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 30, ( String )vQueryArgument.get( 11 ), 1 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 12 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 31, ( String[] )vQueryArgument.get( 12 ), 0 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 13 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 32, ( String[] )vQueryArgument.get( 13 ), 0 );
			bArrayExpected =true;
			if ( ( ( String[] )vQueryArgument.get( 14 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL0.setArgumentArray( 33, ( String[] )vQueryArgument.get( 14 ), 0 );
			bArrayExpected =false;
			ptSQL0.setArgument( 34, ( String )vQueryArgument.get( 15 ), 1 );
			bArrayExpected =false;
			ptSQL0.setArgument( 35, ( String )vQueryArgument.get( 15 ), 1 );
			try
			{
				// No JDBC setXxx call follows, so the text returned by getCompleteForm is run as
				// it stands.
				ps0 =conndbcencom.prepareStatement( ptSQL0.getCompleteForm() );
				// Under JDBC a maximum of 0 rows means no row limit.
				ps0.setMaxRows( 0 );
			}
			catch ( NotEnoughArgumentsException neaex )
			{
				// NotEnoughArgumentsException from the template becomes an SQLException, which
				// execute reports as code -1.
				throw new SQLException( neaex.toString() );
			}
		}
		catch ( ClassCastException ex )
		{
			// The code depends on the flag set before the failing cast: 11 when an array was
			// expected, 12 when a String was.
			throw new GcqsQuerySystemException( bArrayExpected ? 11 : 12, ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
		}
		// Two branches are joined by UNION ALL with identical grouping, so a key can appear twice.
		// Branch one matches the listed warehouses as the frame's delivery warehouse; branch two
		// matches them as its dispatch warehouse and multiplies CANTIDAD_REALES by -1. VIR and REC
		// rows are summed into their own columns. When the company's CONSULTA_ENTREGAS_FACTURACION
		// value is 'S', regularized deliveries are admitted and an ENT delivery of version 2
		// paying 120 over version 1's 100 adds 20; otherwise each row adds its full paid quantity.
		// REGULARIZADO is 1 when the highest version in the group exceeds 1.
		String sQueryToken1 ="SELECT   CENCMB_ENTREGAS.N_SUMIN ,   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE ,   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )    , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_VIRTUALES ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_RECHAZOS ,   SUM (DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',    DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',    CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO    ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)    ), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO)) AS CANTIDAD_REALES ,   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO ,   CENCMB_ENTREGAS.COD_ALMACEN   FROM   CENCMB_ENTREGAS ,   CENCMB_UNIDAD_SUMIN,   CENCMB_MARCOS_ENTREGA   WHERE   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )    AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )   AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? ))   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' )   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR 'S'=(SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ))   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')   AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor')   GROUP BY   CENCMB_ENTREGAS.N_SUMIN ,   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) ,   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_ALMACEN   UNION ALL   SELECT   CENCMB_ENTREGAS.N_SUMIN ,   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE ,   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )    , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_VIRTUALES ,   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_RECHAZOS ,   SUM (DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',    DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',    CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO    ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)    ), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) * -1) AS CANTIDAD_REALES ,   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO ,   CENCMB_ENTREGAS.COD_ALMACEN   FROM   CENCMB_ENTREGAS ,   CENCMB_UNIDAD_SUMIN,   CENCMB_MARCOS_ENTREGA   WHERE   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )    AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )   AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN (? ))   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' )   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR 'S'=(SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ))   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')   AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor')   GROUP BY   CENCMB_ENTREGAS.N_SUMIN ,   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) ,   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_ALMACEN";
		sQueryToken1 =replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );
		Vector vQueryArgument1 =( Vector )vArguments.get( 1 );
		// Block 1 has its own layout of 15 elements, unrelated to block 0's positions.
		if ( vQueryArgument1.size()!=15 )
			throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
		// Plays the same role for block 1 as bArrayExpected does for block 0.
		boolean bArrayExpected1 =false;
		try
		{
			PatternTemplateSQL ptSQL1 =new PatternTemplateSQL( sQueryToken1 );
			bArrayExpected1 =false;
			// Element 9, the company code, is bound three times per branch: in the
			// CONSULTA_ENTREGAS_FACTURACION lookup inside CANTIDAD_REALES, in the supply-unit
			// company filter and in the FEC_REGUL lookup. The lookup in the select list comes
			// first in the text, so it takes placeholder 0.
			ptSQL1.setArgument( 0, ( String )vQueryArgument1.get( 9 ), 1 );
			bArrayExpected1 =false;
			// Elements 0 and 1 bound the FECHA_RECALCULO window, with the end day inclusive as in
			// the first query.
			ptSQL1.setArgument( 1, ( String )vQueryArgument1.get( 0 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 2, ( String )vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 =false;
			// Element 2 set to 1 lifts the supply-unit filter whose list is element 3.
			ptSQL1.setArgument( 3, ( String )vQueryArgument1.get( 2 ), 1 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 3 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 4, ( String[] )vQueryArgument1.get( 3 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 5, ( String )vQueryArgument1.get( 9 ), 1 );
			bArrayExpected1 =false;
			// Element 4 again fills both the port guard and the port value, so 0 or less keeps
			// every loading port.
			ptSQL1.setArgument( 6, ( String )vQueryArgument1.get( 4 ), 1 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 7, ( String )vQueryArgument1.get( 4 ), 1 );
			bArrayExpected1 =false;
			// Element 5 set to 1 lifts the supply-number filter in element 6; element 7 lists
			// warehouses with no switch and no option for a missing warehouse.
			ptSQL1.setArgument( 8, ( String )vQueryArgument1.get( 5 ), 1 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 6 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 9, ( String[] )vQueryArgument1.get( 6 ), 0 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 7 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 10, ( String[] )vQueryArgument1.get( 7 ), 0 );
			bArrayExpected1 =false;
			// Element 8 is the movement type, compared exactly.
			ptSQL1.setArgument( 11, ( String )vQueryArgument1.get( 8 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 12, ( String )vQueryArgument1.get( 9 ), 1 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 10 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			// Element 10 lists fuel types; element 11, compared with '1', switches the subtype
			// list in element 12, and element 13 switches the fuel-number list in element 14.
			ptSQL1.setArgumentArray( 13, ( String[] )vQueryArgument1.get( 10 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 14, ( String )vQueryArgument1.get( 11 ), 0 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 12 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 15, ( String[] )vQueryArgument1.get( 12 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 16, ( String )vQueryArgument1.get( 13 ), 1 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 14 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 17, ( String[] )vQueryArgument1.get( 14 ), 0 );
			bArrayExpected1 =false;
			// Placeholders 18 to 35 repeat the mapping for the dispatch-warehouse branch; the two
			// sequences must stay identical because only the SQL differs between the branches.
			ptSQL1.setArgument( 18, ( String )vQueryArgument1.get( 9 ), 1 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 19, ( String )vQueryArgument1.get( 0 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 20, ( String )vQueryArgument1.get( 1 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 21, ( String )vQueryArgument1.get( 2 ), 1 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 3 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 22, ( String[] )vQueryArgument1.get( 3 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 23, ( String )vQueryArgument1.get( 9 ), 1 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 24, ( String )vQueryArgument1.get( 4 ), 1 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 25, ( String )vQueryArgument1.get( 4 ), 1 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 26, ( String )vQueryArgument1.get( 5 ), 1 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 6 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 27, ( String[] )vQueryArgument1.get( 6 ), 0 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 7 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 28, ( String[] )vQueryArgument1.get( 7 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 29, ( String )vQueryArgument1.get( 8 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 30, ( String )vQueryArgument1.get( 9 ), 1 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 10 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 31, ( String[] )vQueryArgument1.get( 10 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 32, ( String )vQueryArgument1.get( 11 ), 0 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 12 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 33, ( String[] )vQueryArgument1.get( 12 ), 0 );
			bArrayExpected1 =false;
			ptSQL1.setArgument( 34, ( String )vQueryArgument1.get( 13 ), 1 );
			bArrayExpected1 =true;
			if ( ( ( String[] )vQueryArgument1.get( 14 ) ).length==0 )
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			ptSQL1.setArgumentArray( 35, ( String[] )vQueryArgument1.get( 14 ), 0 );
			try
			{
				ps1 =conndbcencom.prepareStatement( ptSQL1.getCompleteForm() );
				ps1.setMaxRows( 0 );
			}
			catch ( NotEnoughArgumentsException neaex )
			{
				throw new SQLException( neaex.toString() );
			}
		}
		catch ( ClassCastException ex )
		{
			throw new GcqsQuerySystemException( bArrayExpected1 ? 11 : 12, ( bArrayExpected1 ? "An array value" : "A primitive value" ) + " was expected" );
		}
	}



	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern returns the input unchanged; without this check indexOf would match at
		// startIdx every time and the loop would never advance.
		if ( aOldPattern.equals( "" ) )
		{
			return aInput;
		}
		StringBuffer result =new StringBuffer();
		int startIdx =0;
		int idxOld =0;
		// Scans left to right and resumes after each match, so matches never overlap: replacing
		// "aa" with "b" turns "aaaa" into "bb" and "aaa" into "ba".
		while ( ( idxOld =aInput.indexOf( aOldPattern, startIdx ) )>=0 )
		{
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			startIdx =idxOld+aOldPattern.length();
		}
		// Copies the tail after the last match, or the whole input when nothing matched.
		result.append( aInput.substring( startIdx ) );
		return result.toString();
	}



	/**
	 * Reports failure as a false return with the reason in strError instead of throwing; prepare
	 * turns that into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk =true;
		strError =new String();
		// A caller-supplied connection is used as given, so nothing is opened.
		if ( !bSetConnection )
		{
			try
			{
			// Keeps a pooled connection already held, so repeated execute calls without
			// closeStatements reuse one connection instead of taking another.
			if ( conndbcencom==null )
			{
				// Borrows from pool entry dbcencom under this class name; closeConnections returns
				// it under the same pair.
				conndbcencom =refPool.getConnection( "dbcencom", "CENCMB_INIT_EEN_ACUM_ANU_SEARCH" );
			}
			}
			catch ( Exception excp )
			{
				// Any exception from the pool is caught here, so failures reach prepare only as a
				// false return.
				strError =strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk =false;
			}
		}
		return bOk;
	}



	/**
	 * Returns a pooled connection to the pool; a connection supplied through setConnection is
	 * never closed or released here and stays the caller's to manage.
	 */
	private boolean closeConnections()
	{
		boolean bOk =true;
		strError =new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom!=null )
			{
				refPool.freeConnection( "dbcencom", "CENCMB_INIT_EEN_ACUM_ANU_SEARCH", conndbcencom );
			}
			}
			catch ( Exception excp )
			{
				strError =strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk =false;
			}
			// Cleared even when the release threw, so the next openConnections fetches a new
			// connection rather than reusing this one.
			conndbcencom =null;
		}
		return bOk;
	}



	/**
	 * Runs both prepared statements, ps0 first, and needs prepare to have run; a null statement
	 * ends in a NullPointerException, reported as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results go into a new Vector and are stored only after both queries ran, so if the
			// second query fails vResultSet keeps its earlier value and the first query's result
			// set stays open on ps0 until closeStatements.
			Vector vResultSetAux =new Vector( 2 );
			Vector vResultSetQuery =new Vector( 2 );
			// These names must match the literals getResultSet compares against.
			vResultSetQuery.add( 0, "CENCMB_GET_DEL_ACUM_ANU_QUALITY_SEARCH_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			Vector vResultSetQuery1 =new Vector( 2 );
			vResultSetQuery1.add( 0, "CENCMB_GET_EEN_ACUM_ANU_SEARCH_QUERY" );
			vResultSetQuery1.add( 1, ps1.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery1 );
			vResultSet =vResultSetAux;
			return true;
		}
		catch ( SQLException sqlex )
		{
			// JDBC errors become code -1 and any other exception becomes code -2, each with the
			// exception text.
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}
