/*
 * Runs two Oracle aggregate queries over fuel deliveries for one search call and returns their
 * open result sets. A caller runs init or passes arguments straight to execute, may hand in a
 * connection with setConnection, then calls execute and reads results through getResultSet or
 * getResults. Each execute closes the previous statements and releases any pooled connection.
 * prepare then checks both argument blocks, expands array arguments into bind lists and prepares
 * the two statements, and executeQuerys runs them in order. Statements, connection, error text and
 * the last results are all held in fields shared by these steps.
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

/**
 * Implementation IExecutorMethod CENCMB_INIT_DEL_ACUM_MES_SEARCH
 */
public class CENCMB_INIT_DEL_ACUM_MES_SEARCH implements IExecutorMethod
{
	/**
	 * Collects messages from failed close, open or release steps. closeStatements, openConnections
	 * and closeConnections each reset it to empty, and it becomes the text of the SQLException
	 * they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Two blocks, one per query: element 0 feeds the quality query and element 1 the delivery
	 * query. Each block is a Vector of 16 entries, each either a String or a String[].
	 */
	private Vector vArguments = null;
	/**
	 * After a successful run, a Vector of two [query name, ResultSet] pairs in the order quality,
	 * then delivery; null before the first success.
	 */
	private Vector vResultSet = null;

	/**
	 * True once a caller supplies the connection. From then on openConnections and
	 * closeConnections leave the pool alone and never release that connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Uppercased language code put in place of the LAN_i18N token in both query texts.
	 */
	private String strLanguageUser = null;

	private PreparedStatement qualityStatement = null;
	private PreparedStatement deliveryStatement = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Connection shared by both statements; taken from the pool under the name dbcencom unless
	 * setConnection supplied one.
	 */
	private Connection conndbcencom = null;

	/**
	 * Keeps only the method name, the argument blocks and the language; user, profile and country
	 * are not stored. The language must not be null because it is uppercased here.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage,
			String strCountry ) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase() ;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. closeConnections runs while bSetConnection may still be false,
	 * so a connection taken from the pool is returned before the caller's one replaces it.
	 */
	public void setConnection (Connection conn)
	{
		if( conn != null )
		{
			this.closeConnections() ;
			conndbcencom = conn;
			this.bSetConnection = true;
		}
	}

	/**
	 * Returns two zero entries, one per query, in the same order as the result pairs. Both
	 * statements also call setMaxRows(0), which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector( 2 );
		vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
		vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
		return vMaxNumberOfRecords;
	}


	/**
	 * Valid only after a successful execute, because vResultSet is null until then. Each accepted
	 * name maps to slot 1 of its pair; any other name raises NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		if( strQueryName.equals("CENCMB_GET_DEL_ACUM_MES_QUALITY_SEARCH_QUERY") ) // vector 0,1
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else if( strQueryName.equals("CENCMB_GET_DEL_ACUM_MES_SEARCH_QUERY") ) // vector 1,1
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		// Forward-only browsing is the default when no mode is given.
		return execute( ResultSet.TYPE_FORWARD_ONLY ); //1003
	}

	/**
	 * Reuses the arguments from init or from the last execute call. Closing the statements first
	 * also closes the result sets handed out by the previous run, since JDBC closes a statement's
	 * ResultSet along with it.
	 */
	public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			this.closeStatements ();
			this.prepare (nBrowseMode);
			return this.executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown as is, so validation codes 1, 6, 11, 12 and 19 from prepare reach the
			// caller unchanged.
			throw ex;
		}
		catch (SQLException ex)
		{
			// Any JDBC failure while closing, opening or preparing is reported with code -1 and
			// the exception text.
			throw new GcqsQuerySystemException (-1L,
					ex.toString ());
		}
	}

	public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY ); //1003
	}

	/**
	 * Same sequence as execute(int), but it stores the new method name and argument blocks first.
	 * They are assigned after closeStatements, so a failure while closing keeps the old arguments.
	 */
	public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			this.closeStatements ();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare ( nBrowseMode);
			return this.executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L,
					ex.toString ());
		}

	} 

	/**
	 * Hands back the stored pairs vector itself, or null before the first successful run.
	 */
	public Vector getResults() { return vResultSet; }

	public void closeStatements() throws java.sql.SQLException
	{
		// The two close attempts are independent, so a failure on the first still lets the second
		// run. Each statement field is set to null even when its close fails.
		strError = new String ();
		boolean bError = false;
		try { if( qualityStatement != null ) qualityStatement.close();  }
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () +
			", Error code=" + sqlex.getErrorCode () +
			", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}		
		qualityStatement = null;
		try { if( deliveryStatement != null ) deliveryStatement.close();  }
		catch (java.sql.SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage () +
			", Error code=" + sqlex.getErrorCode () +
			", State=" + sqlex.getSQLState () + "\r\n";
			bError = true;
		}		
		deliveryStatement = null;
		// Short-circuit order matters. If a statement close failed, the connection is not released
		// and the exception carries the statement messages. Otherwise the connection is released,
		// and a release failure raises only the release message, because closeConnections resets
		// strError.
		if (bError || !closeConnections ())
			throw new java.sql.SQLException (strError);
	}


	/**
	 * Builds both prepared statements from the stored argument blocks. A block with the wrong
	 * size, an empty list or a wrong value type stops the run before any query executes.
	 */
	private void prepare ( int nBrowseMode ) throws java.sql.SQLException, GcqsQuerySystemException
	{
		// Exactly two blocks are required, one per query; any other count raises code 6 before a
		// connection is taken.
		if( vArguments.size() != 2 )
			throw new GcqsQuerySystemException(6L,
					"Arguments blocks and number queries do not match" );

		// Gets the pooled connection when none is held; a pool failure surfaces as an SQLException
		// carrying the pool's message.
		if( !openConnections () ) { throw new java.sql.SQLException (strError); }

		// [1] CENCMB_GET_DEL_ACUM_MES_QUALITY_SEARCH_QUERY
		String qualityQuery;
		// Two SELECTs joined by UNION. The first covers deliveries in level-2 frames with their
		// own quality results, skipping MERMA references. The second covers deliveries in frames
		// above level 2 and takes the results of deliveries E_VINC in level-2 frames with the same
		// N_UNIDAD_SUMIN. ELEMENTOS starts at the elements of the given COD_EMPRESA and follows
		// COD_FUNCIONAL_PADRE upward. Aggregation data tied to that element or to any ancestor
		// therefore qualifies. UNION drops identical rows.
		PatternTemplateSQL qualityTemplate;
		// CLAVE joins N_SUMIN, N_UNIDAD_SUMIN and the MM/YYYY month with underscores, so supply 12
		// and unit 5 give "12_5_" plus the month. RESULTADO is weighted by CANTIDAD_ENT_PAGO times
		// FACTOR_HUMEDAD over rows with a result, and is NULL when that weight is 0. Results 10
		// (qty 100, factor 0.9) and 20 (qty 50, factor 1) give (900+1000)/(90+50) ≈ 13.57.
		// FACTOR_HUMEDAD averages only factors other than 1, weighted by quantity, so the same
		// rows give 90/100 = 0.9. With no such rows it gives 1/1 = 1.
		qualityQuery="SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ "+
"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE "+
"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO "+
"   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) "+
"   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO "+
"   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD "+
"   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO "+
"   , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM "+
"  FROM "+
"   CENCMB_CALIDAD_RESULTADOS , "+
"   CENCMB_DATOS_NIVEL_AGR , "+
"   CENCMB_TEST_CALIDAD_NIVEL_AGR , "+
"   CENCMB_PARAM_TEST_CALIDAD , "+
"   CENCMB_ENTREGAS , "+
"   CENCMB_MARCOS_ENTREGA, "+
"   CENCMB_UNIDAD_SUMIN , "+
"   ( "+
"   SELECT "+
"   ID_SECUENCIAL_ELEMENTOS "+
"   FROM "+
"   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
"   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
"   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
"   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
"   ) ELEMENTOS "+
"  WHERE "+
"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
"   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "+
"   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "+
"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) "+
"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) "+
"   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS "+
"   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION "+
"   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) "+
"   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "+
"   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
"   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) "+
"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? )) "+
"   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) "+
"   AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "+
"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) "+
"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' "+
"   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD "+
"   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "+
"   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE "+
"   AND CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA' "+
"   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
"   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 "+
"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
"   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "+
"  GROUP BY "+
"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) "+
"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) "+
"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
"  UNION "+
"  SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ "+
"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE "+
"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO "+
"   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) "+
"   /SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO "+
"   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD "+
"   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO "+
"   , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM "+
"  FROM "+
"   CENCMB_CALIDAD_RESULTADOS , "+
"   CENCMB_DATOS_NIVEL_AGR , "+
"   CENCMB_TEST_CALIDAD_NIVEL_AGR , "+
"   CENCMB_PARAM_TEST_CALIDAD , "+
"   CENCMB_ENTREGAS , "+
"   CENCMB_MARCOS_ENTREGA , "+
"   CENCMB_ENTREGAS E_VINC , "+
"   CENCMB_MARCOS_ENTREGA ME_VINC, "+
"   CENCMB_UNIDAD_SUMIN , "+
"   ( "+
"   SELECT "+
"   ID_SECUENCIAL_ELEMENTOS "+
"   FROM "+
"   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
"   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
"   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
"   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
"   ) ELEMENTOS "+
"  WHERE "+
"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
"   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "+
"   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "+
"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? )) "+
"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) "+
"   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) "+
"   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "+
"   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
"   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) "+
"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? )) "+
"   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) "+
"   AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "+
"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) "+
"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
"   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' "+
"   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD "+
"   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "+
"   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE "+
"   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
"   AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 "+
"   AND ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
"   AND ME_VINC.NUM_NIVEL=2 "+
"   AND E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA "+
"   AND E_VINC.COD_REFERENCIA<>'MERMA' "+
"   AND E_VINC.FEC_REGUL IS NULL "+
"   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS "+
"   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION "+
"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
"   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "+
"  GROUP BY "+
"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) "+
"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) "+
"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";

		// Replaces every LAN_i18N token with the uppercased language; text without the token
		// passes through unchanged.
		qualityQuery = replaceLanguage( qualityQuery, "LAN_i18N", strLanguageUser );
		// Layout of block 0: 0 COD_EMPRESA; 1 and 2 the YYYY-MM-DD bounds for FECHA_RECALCULO, the
		// upper one extended to 23:59:59; 3/4 flag and list for N_UNIDAD_SUMIN; 5/6 for N_SUMIN; 7
		// COD_ALMACEN list; 8 flag admitting a null COD_ALMACEN; 9 COD_TIPO_MOVIMIENTO; 10 flag
		// and 14 list for COD_SUBTIPO_COMBUSTIBLE; 11/12 for N_COMBUSTIBLE; 13
		// COD_TIPO_COMBUSTIBLE list; 15 COD_PUERTO_CARGA.
		Vector qualityArguments = (Vector) vArguments.get( 0 );
		// Each block must hold exactly 16 entries, otherwise code 1.
		if( qualityArguments.size() != 16 )
			throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments" );
		// Set before each cast so that a ClassCastException below reports code 11 when a String[]
		// was expected and code 12 when a String was.
		boolean arrayExpectedQuality = false;
		try
		{
			qualityTemplate = new PatternTemplateSQL( qualityQuery );
			arrayExpectedQuality = false;
			// Template positions 0 to 17 follow the 18 placeholders of the first SELECT in order,
			// and 18 to 35 repeat the same mapping for the second. A flag switches its filter off:
			// 1 for the "? = 1" tests, '1' for the subtype test, and 0 or less for the port test.
			qualityTemplate.setArgument(0,  ( String ) qualityArguments.get( 0 ), 1 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(1,  ( String ) qualityArguments.get( 1 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(2,  ( String ) qualityArguments.get( 2 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(3,  ( String ) qualityArguments.get( 3 ), 1 );
			// Empty lists are refused with code 19. prepareBound would otherwise drop the
			// placeholder and leave an empty IN list.
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 4 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(4,  (String[]) qualityArguments.get( 4 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(5,  ( String ) qualityArguments.get( 5 ), 1 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 6 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(6,  (String[]) qualityArguments.get( 6 ), 0 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 7 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(7,  (String[]) qualityArguments.get( 7 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(8,  ( String ) qualityArguments.get( 8 ), 1 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(9,  ( String ) qualityArguments.get( 9 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(10,  ( String ) qualityArguments.get( 10 ), 1 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 14 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			// Position 11 is the COD_SUBTIPO_COMBUSTIBLE list on CENCMB_ENTREGAS and takes entry
			// 14, not 11. Position 15 takes entry 14 again for the CENCMB_DATOS_NIVEL_AGR subtype
			// list, so one list filters both tables.
			qualityTemplate.setArgumentArray(11,  (String[]) qualityArguments.get( 14 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(12,  ( String ) qualityArguments.get( 11 ), 1 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 12 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(13,  (String[]) qualityArguments.get( 12 ), 0 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 13 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(14,  (String[]) qualityArguments.get( 13 ), 0 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 14 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(15,  (String[]) qualityArguments.get( 14 ), 0 );
			arrayExpectedQuality = false;
			// Entry 15 fills both port placeholders, the "<= 0" switch and the equality test.
			qualityTemplate.setArgument(16,  ( String ) qualityArguments.get( 15 ), 1 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(17,  ( String ) qualityArguments.get( 15 ), 1 );
			arrayExpectedQuality = false;
			// Start of the second SELECT, bound from the same entries in the same order as
			// positions 0 to 17.
			qualityTemplate.setArgument(18,  ( String ) qualityArguments.get( 0 ), 1 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(19,  ( String ) qualityArguments.get( 1 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(20,  ( String ) qualityArguments.get( 2 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(21,  ( String ) qualityArguments.get( 3 ), 1 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 4 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(22,  (String[]) qualityArguments.get( 4 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(23,  ( String ) qualityArguments.get( 5 ), 1 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 6 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(24,  (String[]) qualityArguments.get( 6 ), 0 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 7 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(25,  (String[]) qualityArguments.get( 7 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(26,  ( String ) qualityArguments.get( 8 ), 1 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(27,  ( String ) qualityArguments.get( 9 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(28,  ( String ) qualityArguments.get( 10 ), 1 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 14 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(29,  (String[]) qualityArguments.get( 14 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(30,  ( String ) qualityArguments.get( 11 ), 1 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 12 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(31,  (String[]) qualityArguments.get( 12 ), 0 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 13 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(32,  (String[]) qualityArguments.get( 13 ), 0 );
			arrayExpectedQuality = true;
			if( (( String[] ) qualityArguments.get( 14 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			qualityTemplate.setArgumentArray(33,  (String[]) qualityArguments.get( 14 ), 0 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(34,  ( String ) qualityArguments.get( 15 ), 1 );
			arrayExpectedQuality = false;
			qualityTemplate.setArgument(35,  ( String ) qualityArguments.get( 15 ), 1 );
			try
			{
				// Its return value is not used, since the statement text is built by prepareBound
				// from qualityQuery. A NotEnoughArgumentsException from this block becomes an
				// SQLException.
				qualityTemplate.getCompleteForm();
				// Must list the entries in exactly the order of the setArgument calls above,
				// because prepareBound consumes one value per placeholder from left to right: 36
				// values for 36 placeholders.
				Object[] qualityValues = new Object[] {
					qualityArguments.get( 0 ), qualityArguments.get( 1 ), qualityArguments.get( 2 ),
					qualityArguments.get( 3 ), qualityArguments.get( 4 ), qualityArguments.get( 5 ),
					qualityArguments.get( 6 ), qualityArguments.get( 7 ), qualityArguments.get( 8 ),
					qualityArguments.get( 9 ), qualityArguments.get( 10 ), qualityArguments.get( 14 ),
					qualityArguments.get( 11 ), qualityArguments.get( 12 ), qualityArguments.get( 13 ),
					qualityArguments.get( 14 ), qualityArguments.get( 15 ), qualityArguments.get( 15 ),
					qualityArguments.get( 0 ), qualityArguments.get( 1 ), qualityArguments.get( 2 ),
					qualityArguments.get( 3 ), qualityArguments.get( 4 ), qualityArguments.get( 5 ),
					qualityArguments.get( 6 ), qualityArguments.get( 7 ), qualityArguments.get( 8 ),
					qualityArguments.get( 9 ), qualityArguments.get( 10 ), qualityArguments.get( 14 ),
					qualityArguments.get( 11 ), qualityArguments.get( 12 ), qualityArguments.get( 13 ),
					qualityArguments.get( 14 ), qualityArguments.get( 15 ), qualityArguments.get( 15 ) };
				qualityStatement = prepareBound( qualityQuery, qualityValues, nBrowseMode );
				// Zero means no row limit in JDBC.
				qualityStatement.setMaxRows( 0 ) ;
			}
			catch (NotEnoughArgumentsException neaex)  {  throw new java.sql.SQLException (neaex.toString()); }

		}
		catch(ClassCastException ex)
		{
			// Turns a wrong value type in block 0 into code 11 or 12, depending on what the
			// failing cast expected.
			throw new GcqsQuerySystemException(arrayExpectedQuality ? 11L : 12L,
					(arrayExpectedQuality ?"An array value":"A primitive value") + " was expected" );
		}

		// [2] CENCMB_GET_DEL_ACUM_MES_SEARCH_QUERY
		String deliveryQuery;
		PatternTemplateSQL deliveryTemplate;
		// One row per N_SUMIN, CLAVE, unit name, subtype, fuel, month, COD_UNIDAD_ENT and
		// COD_ALMACEN; only PEN deliveries are excluded. VIR and REC quantities are summed
		// separately, using CANTIDAD_ENT_PAGO for ENT movements and CANTIDAD_ENTREGA otherwise. If
		// CONSULTA_ENTREGAS_FACTURACION is 'S' for the company, CANTIDAD_REALES skips VIR and REC.
		// It also counts each later version as its change over the previous one, so version 2 at
		// 120 over version 1 at 100 adds 20, and rows with a FEC_REGUL are kept. Otherwise
		// CANTIDAD_ENT_PAGO is summed as is.
		deliveryQuery="SELECT "+
		"  CENCMB_ENTREGAS.N_SUMIN ,"+
		"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
		"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE ,"+
		"   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) "+
		"   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ,"+
		"   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,"+
		"   CENCMB_ENTREGAS.N_COMBUSTIBLE ,"+
		"   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_VIRTUALES ,"+
		"   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_RECHAZOS ,"+
		"   SUM ( DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "+
		"   DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
		"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
		"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "+
		"   ), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) ) AS CANTIDAD_REALES ,"+
		"   SUM ( DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "+
		"   DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
		"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 "+
		"   THEN CENCMB_ENTREGAS.CANTIDAD_FACTURABLE "+
		"   ELSE CENCMB_ENTREGAS.CANTIDAD_FACTURABLE - (SELECT ENT.CANTIDAD_FACTURABLE FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "+
		"   ), CENCMB_ENTREGAS.CANTIDAD_FACTURABLE) ) AS CANTIDAD_REALES_FACT ,"+
		"   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,"+
		"   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,"+
		"   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO ,"+
		"   CENCMB_ENTREGAS.COD_ALMACEN"+
		"   FROM"+
		"   CENCMB_ENTREGAS ,"+
		"   CENCMB_UNIDAD_SUMIN"+
		"   WHERE"+
		"   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "+
		"   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )"+
		"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )"+
		"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN"+
		"   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?"+
		"   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )"+
		"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )"+
		"   AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )"+
		"   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?"+
		"   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' )"+
		"   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR 'S'=(SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ))"+
		"   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )"+
		"   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )"+
		"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )"+
		"   GROUP BY"+
		"   CENCMB_ENTREGAS.N_SUMIN ,"+
		"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )"+
		" , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) ,"+
		"   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )"+
		" , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ,"+
		"   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,"+
		"   CENCMB_ENTREGAS.N_COMBUSTIBLE ,"+
		"   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ,"+
		"   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,"+
		"   CENCMB_ENTREGAS.COD_ALMACEN";


		// Same language substitution as for the quality query.
		deliveryQuery = replaceLanguage( deliveryQuery, "LAN_i18N", strLanguageUser );
		// Layout of block 1: 0 and 1 the date bounds; 2/3 flag and list for N_UNIDAD_SUMIN; 4
		// COD_PUERTO_CARGA; 5/6 for N_SUMIN; 7 COD_ALMACEN list; 8 null-warehouse flag; 9
		// COD_TIPO_MOVIMIENTO; 10 COD_EMPRESA; 11 COD_TIPO_COMBUSTIBLE list; 12/13 for
		// COD_SUBTIPO_COMBUSTIBLE; 14/15 for N_COMBUSTIBLE. The order differs from block 0.
		Vector deliveryArguments = (Vector) vArguments.get( 1 );
		if( deliveryArguments.size() != 16 )
			throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments" );
		// Same role as arrayExpectedQuality, for block 1.
		boolean arrayExpectedDelivery = false;
		try
		{
			deliveryTemplate = new PatternTemplateSQL( deliveryQuery );
			arrayExpectedDelivery = false;
			// Entry 10, the COD_EMPRESA, fills four placeholders. It feeds the two
			// CONSULTA_ENTREGAS_FACTURACION lookups in the select list, the
			// CENCMB_UNIDAD_SUMIN.COD_EMPRESA test at position 6 and the FEC_REGUL lookup at
			// position 14.
			deliveryTemplate.setArgument(0,  ( String ) deliveryArguments.get( 10 ), 1 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(1,  ( String ) deliveryArguments.get( 10 ), 1 );
			arrayExpectedDelivery = false;
			// Date bounds come from entries 0 and 1 here, while in block 0 they are entries 1 and
			// 2.
			deliveryTemplate.setArgument(2,  ( String ) deliveryArguments.get( 0 ), 0 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(3,  ( String ) deliveryArguments.get( 1 ), 0 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(4,  ( String ) deliveryArguments.get( 2 ), 1 );
			arrayExpectedDelivery = true;
			if( (( String[] ) deliveryArguments.get( 3 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			deliveryTemplate.setArgumentArray(5,  (String[]) deliveryArguments.get( 3 ), 0 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(6,  ( String ) deliveryArguments.get( 10 ), 1 );
			arrayExpectedDelivery = false;
			// Entry 4 fills both port placeholders, the "<= 0" switch and the equality test.
			deliveryTemplate.setArgument(7,  ( String ) deliveryArguments.get( 4 ), 1 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(8,  ( String ) deliveryArguments.get( 4 ), 1 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(9,  ( String ) deliveryArguments.get( 5 ), 1 );
			arrayExpectedDelivery = true;
			if( (( String[] ) deliveryArguments.get( 6 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			deliveryTemplate.setArgumentArray(10,  (String[]) deliveryArguments.get( 6 ), 0 );
			arrayExpectedDelivery = true;
			if( (( String[] ) deliveryArguments.get( 7 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			deliveryTemplate.setArgumentArray(11,  (String[]) deliveryArguments.get( 7 ), 0 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(12,  ( String ) deliveryArguments.get( 8 ), 1 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(13,  ( String ) deliveryArguments.get( 9 ), 0 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(14,  ( String ) deliveryArguments.get( 10 ), 1 );
			arrayExpectedDelivery = true;
			if( (( String[] ) deliveryArguments.get( 11 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			deliveryTemplate.setArgumentArray(15,  (String[]) deliveryArguments.get( 11 ), 0 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(16,  ( String ) deliveryArguments.get( 12 ), 0 );
			arrayExpectedDelivery = true;
			if( (( String[] ) deliveryArguments.get( 13 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			deliveryTemplate.setArgumentArray(17,  (String[]) deliveryArguments.get( 13 ), 0 );
			arrayExpectedDelivery = false;
			deliveryTemplate.setArgument(18,  ( String ) deliveryArguments.get( 14 ), 1 );
			arrayExpectedDelivery = true;
			if( (( String[] ) deliveryArguments.get( 15 )).length == 0 )
				throw new GcqsQuerySystemException(19L,
						"Empty arrays not allowed" );
			deliveryTemplate.setArgumentArray(19,  (String[]) deliveryArguments.get( 15 ), 0 );
			try
			{
				// Return value unused, as for the quality template; the statement text comes from
				// prepareBound.
				deliveryTemplate.getCompleteForm();
				// Twenty values in the same order as the setArgument calls above, one per
				// placeholder in deliveryQuery.
				Object[] deliveryValues = new Object[] {
					deliveryArguments.get( 10 ), deliveryArguments.get( 10 ), deliveryArguments.get( 0 ),
					deliveryArguments.get( 1 ), deliveryArguments.get( 2 ), deliveryArguments.get( 3 ),
					deliveryArguments.get( 10 ), deliveryArguments.get( 4 ), deliveryArguments.get( 4 ),
					deliveryArguments.get( 5 ), deliveryArguments.get( 6 ), deliveryArguments.get( 7 ),
					deliveryArguments.get( 8 ), deliveryArguments.get( 9 ), deliveryArguments.get( 10 ),
					deliveryArguments.get( 11 ), deliveryArguments.get( 12 ), deliveryArguments.get( 13 ),
					deliveryArguments.get( 14 ), deliveryArguments.get( 15 ) };
				deliveryStatement = prepareBound( deliveryQuery, deliveryValues, nBrowseMode );
				// Zero means no row limit in JDBC.
				deliveryStatement.setMaxRows( 0 ) ;
			}
			catch (NotEnoughArgumentsException neaex)  {  throw new java.sql.SQLException (neaex.toString()); }

		}
		catch(ClassCastException ex)
		{
			// Turns a wrong value type in block 1 into code 11 or 12.
			throw new GcqsQuerySystemException(arrayExpectedDelivery ? 11L : 12L,
					(arrayExpectedDelivery ?"An array value":"A primitive value") + " was expected" );
		}
	}


	/**
	 * This method reemplaces a pattern by other
	 * @param aInput The string to search
	 * @param aOldPattern Search pattern
	 * @param aNewPattern New pattern
	 */
	public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern )
	{
		// indexOf with an empty pattern matches at startIdx every time and startIdx would never
		// advance, so the loop below would not end.
		if ( aOldPattern.equals ("") ) { return aInput; }
		StringBuffer result = new StringBuffer ();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// For "a LAN_i18N b" with "ES", one pass appends "a " and "ES" and moves startIdx past the
		// token; the tail " b" is added after the loop.
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0)
		{
			//grab a part of aInput which does not include aOldPattern
			result.append (aInput.substring (startIdx, idxOld));
			//add aNewPattern to take place of aOldPattern
			result.append (aNewPattern);
			//reset the startIdx to just after the current chunk
			startIdx = idxOld + aOldPattern.length ();
		}
		//the final chunk will go to the end of aInput
		result.append (aInput.substring (startIdx));
		return result.toString ();
	}


	/**
	 * Prepares the query binding each value to its placeholder; array values
	 * expand their placeholder into one bind variable per element.
	 */
	private PreparedStatement prepareBound ( String query, Object[] values, int nBrowseMode ) throws SQLException
	{
		// Scans the query one character at a time and copies every character except '?'. Each '?'
		// consumes the next value: a String stays one placeholder, and a String[] {"7","9"} turns
		// "IN (? )" into "IN (?, ? )" with both strings queued as binds.
		StringBuffer sql = new StringBuffer ();
		Vector binds = new Vector ();
		int next = 0;
		for ( int i = 0; i < query.length (); i++ )
		{
			char c = query.charAt (i);
			if ( c != '?' ) { sql.append (c); continue; }
			// More placeholders than values fails here, before any statement is prepared.
			if ( next >= values.length ) throw new SQLException ("Not enough arguments");
			Object value = values[next++];
			if ( value instanceof String[] )
			{
				String[] items = (String[]) value;
				for ( int j = 0; j < items.length; j++ )
				{
					if ( j > 0 ) sql.append (", ");
					sql.append ('?');
					binds.add (items[j]);
				}
			}
			else
			{
				sql.append ('?');
				binds.add (value);
			}
		}
		// Prepared read-only in the requested browse mode.
		PreparedStatement ps = conndbcencom.prepareStatement (sql.toString (), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// JDBC parameters are 1-based. Every bind goes in as a string, so numeric comparisons such
		// as "? = 1" and "? <= 0" rely on database conversion.
		for ( int k = 0; k < binds.size (); k++ )
			ps.setString (k + 1, (String) binds.get (k));
		return ps;
	}


	/**
	 * Keeps a connection already held and asks the pool only when none was supplied by the caller.
	 * Returns false with the message in strError on failure.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String ();

		if( !bSetConnection )
		{
			try { if( conndbcencom == null ) conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_INIT_DEL_ACUM_MES_SEARCH" ); }
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * Returns a pooled connection and clears the field; a caller-supplied connection is left open
	 * and kept. Returns false with the message in strError on failure.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String ();

		if( !bSetConnection )
		{
			try { if( conndbcencom != null ) refPool.freeConnection( "dbcencom", "CENCMB_INIT_DEL_ACUM_MES_SEARCH", conndbcencom ); }
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}


	/**
	 * Runs the quality query before the delivery query. vResultSet is replaced only after both
	 * succeed. A JDBC failure is reported as code -1 and any other exception, such as an
	 * unprepared statement, as -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			ResultSet rs;
			// Pair 0 holds the quality result and pair 1 the delivery result, matching the slots
			// getResultSet reads.
			Vector vResultSetAux = new Vector( 2 );

			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_GET_DEL_ACUM_MES_QUALITY_SEARCH_QUERY" );
			rs = qualityStatement.executeQuery();
			vResultSetQuery.add( 1, rs );
			vResultSetAux.add( 0, vResultSetQuery );

			Vector vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENCMB_GET_DEL_ACUM_MES_SEARCH_QUERY" );
			rs = deliveryStatement.executeQuery();
			vResultSetQuery1.add( 1, rs );
			vResultSetAux.add( 1, vResultSetQuery1 );


			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) { throw new GcqsQuerySystemException (-1L, sqlex.toString ()); }
		catch (Exception ex) { throw new GcqsQuerySystemException (-2L, ex.toString ()); }
	}


}
