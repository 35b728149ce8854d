/*
 * Runs three fixed Oracle queries over a "dbcencom" connection and returns per-day accumulated
 * delivery figures. The first gives quality-parameter averages weighted by paid quantity and
 * moisture factor, the second gives delivered quantities split into virtual, rejected and real
 * amounts, and the third gives the per-delivery quality rows those figures are built from. A
 * caller supplies three argument blocks through init or the three-argument execute. execute then
 * has prepare fill each SQL template and create the statements, and has executeQuerys run them.
 * The open result sets are kept as name/result pairs in vResultSet and read back through
 * getResultSet or getResults. If a connection was passed to setConnection it is used as is;
 * otherwise one is borrowed from the pool in prepare and returned in closeStatements.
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
 * All state lives in instance fields, so each successful run replaces the statements and results
 * of the run before it.
 */
public class CENCMB_MET_INIT_EEN_ACUM_CONTA_DIA implements IExecutorMethod
{
	/**
	 * Collects "Msg=..." error lines. openConnections, closeConnections and closeStatements each
	 * reset it to empty first, and prepare or closeStatements throw its text as the SQLException
	 * message.
	 */
	private String strError            = null;
	private String strMethodName       = null;
	/**
	 * Holds three argument blocks, one per query: block 0 for the quality-average query (16
	 * entries), block 1 for the quantity query (15 entries) and block 2 for the quality-versions
	 * query (16 entries). Each entry is either a String or a String[].
	 */
	private Vector vArguments          = null;
	/**
	 * Stays null until executeQuerys succeeds. It then holds three Vectors in query order 0, 1, 2,
	 * each with the query name at index 0 and its open ResultSet at index 1.
	 */
	private Vector vResultSet          = null;
	/**
	 * Becomes true once a caller supplies a connection and is never reset. From then on
	 * openConnections and closeConnections leave the connection alone and never touch the pool.
	 */
	private boolean bSetConnection     = false;
	private String strLanguageUser     = null;
	
	/**
	 * Prepared statements for queries 0, 1 and 2. prepare creates them, and closeStatements closes
	 * them and sets them back to null.
	 */
	private PreparedStatement ps0      = null;
	private PreparedStatement ps1      = null;
	private PreparedStatement ps2      = null;
	
	/**
	 * Pool singleton used to borrow and return the "dbcencom" connection when no external
	 * connection has been set.
	 */
	private Pool refPool                                = Pool.getInstance();
	/**
	 * Holds either the external connection from setConnection or one borrowed from the pool. It is
	 * null between a pooled release and the next openConnections.
	 */
	private Connection conndbcencom							= null;
	
	/**
	 * Stores only the method name, the arguments and the upper-cased language; the user, profile
	 * and country values are not kept. A null strLanguage throws NullPointerException at
	 * toUpperCase.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null connection is ignored and nothing changes. Otherwise closeConnections runs while
	 * bSetConnection still has its old value. On the first call this returns any pooled connection
	 * held so far; on later calls it does nothing, and the previous external connection is simply
	 * replaced.
	 */
	public void setConnection( Connection conn )
	{
		if( conn != null )
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Builds a fresh three-element vector holding 0 for each query, with positions in the same
	 * query order as vResultSet. It reads no instance state.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(3);
			
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;

	}
	/**
	 * Matches the exact, case-sensitive name and returns the ResultSet from that pair. It works
	 * only after a successful execute, because before that vResultSet is null and get throws
	 * NullPointerException. Unknown names throw NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// These names and the indexes 0, 1, 2 must stay in step with the pairs built in
		// executeQuerys.
		if( strQueryName.equals( "CENCMB_GET_DEL_ACUM_CONTA_DIA_QUALITY_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if( strQueryName.equals( "CENCMB_GET_EEN_ACUM_CONTA_DIA_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if( strQueryName.equals( "CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS" ) )
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		
		throw new NameNotFoundException( 13L, strQueryName );
	}
	
	/**
	 * Runs with the method name and arguments stored by init, using forward-only browsing.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}
	
	/**
	 * prepare builds the three statements and executeQuerys runs them. Any SQLException raised on
	 * the way is wrapped with code -1 and the driver's text; this covers a failed connection, a
	 * template argument error or statement creation.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			
			return executeQuerys();
		}
		catch( GcqsQuerySystemException gcqsqsex )
		{
			// Passes through unchanged, so codes raised in prepare (1, 6, 11, 12, 19) and in
			// executeQuerys (-1, -2) reach the caller as they were.
			throw gcqsqsex;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
	}
	
	/**
	 * Same as the three-argument form, using forward-only browsing.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}
	
	/**
	 * Unlike execute(int), this closes the previous statements first, which also returns a pooled
	 * connection, so prepare borrows a fresh one. The method name and arguments stored by init are
	 * replaced by the ones passed here.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// If any close fails, closeStatements throws SQLException before the new arguments are
			// stored, and the catch below turns it into code -1.
			closeStatements();
			
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			
			prepare( nBrowseMode );
			
			return executeQuerys();
		}
		catch( GcqsQuerySystemException gcqsqsex )
		{
			throw gcqsqsex;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
	}
	
	/**
	 * Returns the same Vector instance that holds the open result sets. JDBC closes those result
	 * sets when closeStatements closes their statements.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}
	
	/**
	 * Closes each statement in its own try, so one failure does not stop the others. Each field is
	 * set to null whether or not its close succeeded. Each failure appends "Msg=..., Error
	 * code=..., State=..." to strError.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{
			if( ps0 != null )
				ps0.close();
		}
		catch( SQLException sqlex )
		{
			// Records the driver message, vendor error code and SQLState, then moves on to the
			// next statement.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Because the field is cleared outside the try, a later prepare never reuses a statement
		// whose close threw.
		ps0 = null;
		
		try
		{
			if( ps1 != null )
				ps1.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		
		try
		{
			if( ps2 != null )
				ps2.close();
		}
		catch( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
	
		// If a close already failed, the || short-circuits, closeConnections is skipped, and the
		// accumulated close messages are thrown. Otherwise closeConnections runs and resets
		// strError; if returning the pooled connection fails, its message is thrown instead.
		if( bError || !closeConnections() )
			throw new SQLException( strError );
	}
	
	/**
	 * Checks that there are three argument blocks and gets a connection. Then, for each query in
	 * order, it builds the SQL text, checks the block size, binds every placeholder through
	 * PatternTemplateSQL and prepares the statement. If it fails partway, the statements already
	 * created stay in their fields until closeStatements.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		Vector vArgumentsBlock;
		PatternTemplateSQL ptSQL;
		// Set just before each entry is cast, so the ClassCastException handler knows whether the
		// failing entry should have been a String[] or a String.
		boolean bArrayExpected = false;
		
		// One block per query is required. Any other count throws code 6 before a connection is
		// taken.
		if( vArguments.size() != 3 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
		
		// openConnections fails only when the pool throws; its message in strError becomes the
		// SQLException text.
		if( !openConnections() )
			throw new SQLException( strError );
		
			// Query 0 groups deliveries by CLAVE (N_SUMIN, N_UNIDAD_SUMIN and the DD/MM/YYYY
			// recalculation day joined with '_') and by quality parameter. It returns
			// sum(RESULTADO × CANTIDAD_ENT_PAGO × FACTOR_HUMEDAD) / sum(CANTIDAD_ENT_PAGO ×
			// FACTOR_HUMEDAD) over rows that have a result. Example: quantities 100 and 300,
			// factor 1 and results 5 and 9 give (500 + 2700) / 400 = 8. A zero denominator yields
			// NULL. Versions above 1 also add the term from the previous version. The first UNION
			// branch takes level-2 delivery frames; the second takes deeper frames scored through
			// linked level-2 deliveries.
			String sQueryToken0 = "" +
			" SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE " +
			"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +
			"   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
			"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
			"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
			"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
			"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) " +
			"   , 0 , TO_NUMBER ( NULL ) , SUM ( " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
			"   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
			"   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
			"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
			"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) " +
			"   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
			"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
			"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
			"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
			"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO " +
			"   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD " +
			"   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO " +
			"   , TO_NUMBER(NULL) AS CANTIDAD_PARAM " +
			"  FROM " +
			"  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR " +
			"   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN, " +
			"   (	SELECT " +
			"	 ID_SECUENCIAL_ELEMENTOS " +
			"	FROM " +
			"	 (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
			"	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
			"	 START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
			"	 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
			"  ) ELEMENTOS " +
			"  WHERE " +
			"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
			"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
			"  TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND " +
			"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) in (? ) ) AND " +
			"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) AND " +
			"  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND " +
			"  CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION AND " +
			"   ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND " +
			"  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND " +
			"  CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND " +
			"   ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND " +
			"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) in (? ) ) AND " +
			"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
			"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
			"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND " +
			"  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND " +
			"  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND " +
			"  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND " +
			"  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND " +
			"  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
			"  CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA' AND " +
			"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND " +
			"  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND " +
			"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND  " +
			"  (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )  " +
			"  GROUP BY  " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) " +
			"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD " +
			"  UNION " +
			"  SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE " +
			"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO " +
			"   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
			"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
			"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
			"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
			"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) " +
			"   , 0 , TO_NUMBER ( NULL ) , SUM ( " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
			"   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
			"   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
			"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
			"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) " +
			"   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD " +
			"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( " +
			"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE " +
			"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND " +
			"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO " +
			"   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD " +
			"   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO " +
			"   , TO_NUMBER(NULL) AS CANTIDAD_PARAM " +
			"  FROM " +
			"  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR " +
			"   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA , CENCMB_ENTREGAS E_VINC , CENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN, " +
			"   (	SELECT " +
			"	 ID_SECUENCIAL_ELEMENTOS " +
			"	FROM " +
			"	 (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
			"	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
			"	 START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
			"	 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
			"  ) ELEMENTOS " +
			"  WHERE " +
			"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
			"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
			"  TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND " +
			"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) in (? )) AND " +
			"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) AND " +
			"   ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND " +
			"  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND " +
			"  CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND " +
			"   ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND " +
			"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) in (? )) AND " +
			"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
			"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
			"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND " +
			"  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND " +
			"  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND " +
			"  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND " +
			"  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND " +
			"  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
			"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND " +
			"  CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 AND " +
			"  ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND  " +
			"  ME_VINC.NUM_NIVEL=2 AND  " +
			"  E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA AND " +
			"  E_VINC.COD_REFERENCIA<>'MERMA' AND " +
			"  E_VINC.FEC_REGUL IS NULL AND " +
			"  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS AND  " +
			"  CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION AND  " +
			"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND  " +
			"  (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )  " +
			"  GROUP BY  " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) " +
			"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" +
		"";
			
			// Replaces each "LAN_i18N" in the text with the upper-cased user language before the
			// text is parsed as a template.
			sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
			// Block 0 fills the 36 placeholders of query 0. Both UNION branches carry the same 18
			// filters, so each entry is bound once per branch.
			vArgumentsBlock = (Vector)vArguments.get(0);
			
			// A wrong block size throws code 1 before any entry is cast.
			if( vArgumentsBlock.size() != 16 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			
			try
			{
				// Reading the text in order, template index n falls on the (n+1)th ? mark. Each "?
				// = 1 OR col IN (?)" pair takes a flag string followed by a list: a flag of 1
				// turns off the list test, but the list must still be non-empty.
				ptSQL = new PatternTemplateSQL( sQueryToken0 );
				
				bArrayExpected = false;
				// Entry 0 is the COD_EMPRESA in the ELEMENTOS subquery. That subquery starts at
				// the company's elements and follows COD_FUNCIONAL_PADRE upward, so aggregation
				// levels attached to those elements or any of their ancestors qualify.
				ptSQL.setArgument( 0, (String)vArgumentsBlock.get(0) ,1 );
				
				bArrayExpected = false;
				// Entries 1 and 2 are YYYY-MM-DD strings. The SQL appends ' 23 59 59' to the end
				// value, so passing the same day twice selects that whole day from midnight to
				// 23:59:59.
				ptSQL.setArgument( 1, (String)vArgumentsBlock.get(1) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 2, (String)vArgumentsBlock.get(2) ,0 );
				
				bArrayExpected = false;
				// Entry 3 is the supply-unit flag; "1" makes the unit list bound next irrelevant.
				ptSQL.setArgument( 3, (String)vArgumentsBlock.get(3) ,1 );
				
				bArrayExpected = true;
				// Empty lists are rejected with code 19 before binding, even when the paired flag
				// would make the list unused.
				if( ((String[])vArgumentsBlock.get(4)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 4, (String[])vArgumentsBlock.get(4) ,0 );
				
				bArrayExpected = false;
				// Entry 5 is the flag for the supply list in entry 6.
				ptSQL.setArgument( 5, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(6)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				// Entry 7 is the warehouse list. When entry 8, bound next, is 1, deliveries with
				// no warehouse also pass.
				ptSQL.setArgumentArray( 6, (String[])vArgumentsBlock.get(6) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(7)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 7, (String[])vArgumentsBlock.get(7) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 8, (String)vArgumentsBlock.get(8) ,1 );
				
				bArrayExpected = false;
				// Entry 9 is the movement type, compared by equality.
				ptSQL.setArgument( 9, (String)vArgumentsBlock.get(9) ,0 );
				
				bArrayExpected = false;
				// Entry 10 is compared with the text '1'; that value skips the delivery's
				// fuel-subtype filter.
				ptSQL.setArgument( 10, (String)vArgumentsBlock.get(10) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(14)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				// Entry 14 is bound here and again at index 15, so one subtype list filters both
				// the delivery subtype (unless entry 10 is '1') and the aggregation-level subtype,
				// where NULL also matches.
				ptSQL.setArgumentArray( 11, (String[])vArgumentsBlock.get(14) ,0 );
				
				bArrayExpected = false;
				// Entry 11 is the flag for the fuel list in entry 12. Entry 13, bound after it,
				// lists the fuel types matched on the aggregation level.
				ptSQL.setArgument( 12, (String)vArgumentsBlock.get(11) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(12)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 13, (String[])vArgumentsBlock.get(12) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(13)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 14, (String[])vArgumentsBlock.get(13) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(14)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 15, (String[])vArgumentsBlock.get(14) ,0 );
				
				bArrayExpected = false;
				// Entry 15 fills both halves of "(? <= 0 OR COD_PUERTO_CARGA = ?)". A value of 0
				// or less turns off the loading-port filter; any other value must equal
				// COD_PUERTO_CARGA.
				ptSQL.setArgument( 16, (String)vArgumentsBlock.get(15) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 17, (String)vArgumentsBlock.get(15) ,1 );
				
				bArrayExpected = false;
				// Indexes 18 to 35 repeat the bindings of 0 to 17 for the second UNION branch. Any
				// change to one branch's filters must be made in both the text and this list.
				ptSQL.setArgument( 18, (String)vArgumentsBlock.get(0) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 19, (String)vArgumentsBlock.get(1) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 20, (String)vArgumentsBlock.get(2) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 21, (String)vArgumentsBlock.get(3) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(4)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 22, (String[])vArgumentsBlock.get(4) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 23, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(6)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 24, (String[])vArgumentsBlock.get(6) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(7)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 25, (String[])vArgumentsBlock.get(7) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 26, (String)vArgumentsBlock.get(8) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 27, (String)vArgumentsBlock.get(9) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 28, (String)vArgumentsBlock.get(10) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(14)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 29, (String[])vArgumentsBlock.get(14) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 30, (String)vArgumentsBlock.get(11) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(12)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 31, (String[])vArgumentsBlock.get(12) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(13)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 32, (String[])vArgumentsBlock.get(13) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(14)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 33, (String[])vArgumentsBlock.get(14) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 34, (String)vArgumentsBlock.get(15) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 35, (String)vArgumentsBlock.get(15) ,1 );
				
				// The filled text becomes ps0. setMaxRows(0) tells the JDBC driver to apply no row
				// limit.
				ps0 = conndbcencom.prepareStatement( ptSQL.getCompleteForm() );
				ps0.setMaxRows(0);
			}
			catch( NotEnoughArgumentsException neaex )
			{
				throw new SQLException( neaex.toString() );
			}
			catch( ClassCastException ex )
			{
				// Code 11 means an entry expected to be a String[] was something else; code 12
				// means an entry expected to be a String was something else.
				throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L, ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
			}
		
		// Query 1 sums delivered amounts by CLAVE, supply, unit name, fuel subtype, fuel, delivery
		// unit and warehouse. VIR rows go to CANTIDAD_VIRTUALES, REC rows to CANTIDAD_RECHAZOS and
		// all others to CANTIDAD_REALES. Movement 'ENT' uses CANTIDAD_ENT_PAGO; other movements
		// use CANTIDAD_ENTREGA. Version 1 counts in full, and later versions add only the change
		// from the previous one, so 120 after 100 adds 20. REGULARIZADO is 0 when the group's
		// highest version is 1, otherwise 1. The second UNION ALL branch matches the expedition
		// warehouse and negates CANTIDAD_REALES.
		String sQueryToken1 = "" +
			" SELECT CENCMB_ENTREGAS.N_SUMIN , " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , " +
			"  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) " +
			"   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , " +
			"  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
			"  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), " +
			"   0 ) ) AS CANTIDAD_VIRTUALES , " +
			"  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), " +
			"   0 ) ) AS CANTIDAD_RECHAZOS , " +
			"  SUM (DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
			"   )) AS CANTIDAD_REALES, " +
			"  DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO , " +
			"  CENCMB_ENTREGAS.COD_UNIDAD_ENT , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO , " +
			"  CENCMB_ENTREGAS.COD_ALMACEN " +
			"  FROM " +
			"  CENCMB_ENTREGAS , " +
			"  CENCMB_UNIDAD_SUMIN, " +
			"  CENCMB_MARCOS_ENTREGA " +
			"  WHERE " +
			"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			"  AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) " +
			"  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))  " +
			"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
			"   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?  " +
			"   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) " +
			"  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? )) " +
			"  AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? )) " +
			"  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? " +
			"  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' ) " +
			"  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL  " +
			"  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
			"  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) " +
			"  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) " +
			"  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? )) " +
			"   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') " +
			"   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') " +
			"   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') " +
			"   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') " +
			"   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') " +
			"   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT') " +
			"   AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor') " +
			"  GROUP BY  " +
			"  CENCMB_ENTREGAS.N_SUMIN , " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) , " +
			"  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) , " +
			"  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
			"  CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
			"  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) , " +
			"  CENCMB_ENTREGAS.COD_UNIDAD_ENT , " +
			"  CENCMB_ENTREGAS.COD_ALMACEN " +
			"  UNION ALL " +
			"  SELECT CENCMB_ENTREGAS.N_SUMIN , " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) " +
			"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , " +
			"  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) " +
			"   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , " +
			"  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
			"  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), " +
			"   0 ) ) AS CANTIDAD_VIRTUALES , " +
			"  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), " +
			"   0 ) ) AS CANTIDAD_RECHAZOS , " +
			"  SUM (DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, " +
			"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA " +
			"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " +
			"   ) * -1) AS CANTIDAD_REALES , " +
			"  DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO , " +
			"  CENCMB_ENTREGAS.COD_UNIDAD_ENT , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO , " +
			"  CENCMB_ENTREGAS.COD_ALMACEN " +
			"  FROM " +
			"  CENCMB_ENTREGAS , " +
			"  CENCMB_UNIDAD_SUMIN, " +
			"  CENCMB_MARCOS_ENTREGA " +
			"  WHERE " +
			"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) " +
			"  AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) " +
			"  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))  " +
			"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN " +
			"   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?  " +
			"   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) " +
			"  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? )) " +
			"  AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN (? )) " +
			"  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? " +
			"  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' ) " +
			"  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL  " +
			"  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA " +
			"  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) " +
			"  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) " +
			"  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? )) " +
			"   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') " +
			"   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') " +
			"   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') " +
			"   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') " +
			"   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') " +
			"   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT') " +
			"   AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor') " +
			"  GROUP BY  " +
			"  CENCMB_ENTREGAS.N_SUMIN , " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) , " +
			"  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) , " +
			"  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , " +
			"  CENCMB_ENTREGAS.N_COMBUSTIBLE , " +
			"  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) , " +
			"  CENCMB_ENTREGAS.COD_UNIDAD_ENT , " +
			"  CENCMB_ENTREGAS.COD_ALMACEN" +
		"";
			
			// Applies the same language substitution as query 0.
			sQueryToken1 = replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );
			// Block 1 fills 32 placeholders, 16 per branch. Here the day range comes first, and
			// the company in entry 4 is compared directly with the supply unit's COD_EMPRESA.
			vArgumentsBlock = (Vector)vArguments.get(1);
			
			if( vArgumentsBlock.size() != 15 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			
			try
			{
				ptSQL = new PatternTemplateSQL( sQueryToken1 );
				
				bArrayExpected = false;
				// Entries 0 and 1 are the start and end days, entry 2 is the unit flag and entry 3
				// is the unit list.
				ptSQL.setArgument( 0, (String)vArgumentsBlock.get(0) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 1, (String)vArgumentsBlock.get(1) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 2, (String)vArgumentsBlock.get(2) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(3)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 3, (String[])vArgumentsBlock.get(3) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 4, (String)vArgumentsBlock.get(4) ,1 );
				
				bArrayExpected = false;
				// Entry 5 fills both halves of the loading-port test, as in query 0.
				ptSQL.setArgument( 5, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 6, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = false;
				// Entry 6 is the flag for the supply list in entry 7. Entry 8 is the warehouse
				// list, matched against COD_ALMACEN_ENTREGAS in the first branch and
				// COD_ALMACEN_EXPED in the second; this query has no null-warehouse flag.
				ptSQL.setArgument( 7, (String)vArgumentsBlock.get(6) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(7)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 8, (String[])vArgumentsBlock.get(7) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(8)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 9, (String[])vArgumentsBlock.get(8) ,0 );
				
				bArrayExpected = false;
				// Entry 9 is the movement type, and entry 10 is the fuel-type list matched on the
				// delivery itself.
				ptSQL.setArgument( 10, (String)vArgumentsBlock.get(9) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(10)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 11, (String[])vArgumentsBlock.get(10) ,0 );
				
				bArrayExpected = false;
				// Entry 11 is compared with the text '1' to skip the subtype list in entry 12.
				// Entry 13 is the flag for the fuel list in entry 14.
				ptSQL.setArgument( 12, (String)vArgumentsBlock.get(11) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(12)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 13, (String[])vArgumentsBlock.get(12) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 14, (String)vArgumentsBlock.get(13) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(14)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 15, (String[])vArgumentsBlock.get(14) ,0 );
				
				bArrayExpected = false;
				// Indexes 16 to 31 repeat the bindings of 0 to 15 for the expedition-warehouse
				// branch.
				ptSQL.setArgument( 16, (String)vArgumentsBlock.get(0) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 17, (String)vArgumentsBlock.get(1) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 18, (String)vArgumentsBlock.get(2) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(3)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 19, (String[])vArgumentsBlock.get(3) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 20, (String)vArgumentsBlock.get(4) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 21, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 22, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 23, (String)vArgumentsBlock.get(6) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(7)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 24, (String[])vArgumentsBlock.get(7) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(8)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 25, (String[])vArgumentsBlock.get(8) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 26, (String)vArgumentsBlock.get(9) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(10)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 27, (String[])vArgumentsBlock.get(10) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 28, (String)vArgumentsBlock.get(11) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(12)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 29, (String[])vArgumentsBlock.get(12) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 30, (String)vArgumentsBlock.get(13) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(14)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 31, (String[])vArgumentsBlock.get(14) ,0 );
				
				// The filled text becomes ps1, with no row limit.
				ps1 = conndbcencom.prepareStatement( ptSQL.getCompleteForm() );
				ps1.setMaxRows(0);
			}
			catch( NotEnoughArgumentsException neaex )
			{
				throw new SQLException( neaex.toString() );
			}
			catch( ClassCastException ex )
			{
				throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L, ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
			}
		
		// Query 2 returns, for each quality parameter, each delivery's raw RESULTADO and
		// FACTOR_HUMEDAD. CANTIDAD_PARAM holds CANTIDAD_ENT_PAGO only when a result exists, the
		// same factors query 0 combines into averages. Deliveries are picked by N_ENTREGAS through
		// an inner subquery that holds the day, unit, company, port, supply, warehouse, movement
		// and fuel filters. Because outer rows match on N_ENTREGAS alone, every version of a
		// picked delivery is returned, with COD_VERSION and FEC_REGUL to tell them apart.
		// FEC_PERIODO is the raw date here, not text.
		String sQueryToken2 = "" +
			" SELECT " +
			"   ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) " +
			"   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , " +
			"  CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) " +
			"   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , " +
			"  ENT1.COD_SUBTIPO_COMBUSTIBLE , " +
			"  ENT1.N_COMBUSTIBLE , " +
			"  ENT1.COD_UNIDAD_ENT , " +
			"  ENT1.FECHA_RECALCULO AS FEC_PERIODO , " +
			"  ENT1.COD_ALMACEN, " +
			"  DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM, " +
			"  CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD " +
			" FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR " +
			"   , CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, " +
			"	  (	SELECT  " +
			"		 ID_SECUENCIAL_ELEMENTOS  " +
			"		FROM  " +
			"		 (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  " +
			"		 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  " +
			"		 START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )  " +
			"		 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
			"	  ) ELEMENTOS  " +
			"   WHERE " +
			"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
			"   CAL.N_ENTREGAS = ENT1.N_ENTREGAS AND " +
			"   CAL.COD_VERSION = ENT1.COD_VERSION AND " +
			"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
			"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
			"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND " +
			"   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND " +
			"   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND " +
			"   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND " +
			"   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND " +
			"   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
			"   UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND " +
			"   ENT1.N_ENTREGAS IN ( " +
			"   SELECT ENT.N_ENTREGAS " +
			"   FROM " +
			"   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA " +
			"   WHERE " +
			"   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND " +
			"   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 AND " +
			"   ENT.COD_REFERENCIA <> 'MERMA' AND " +
			"   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND " +
			"   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
			"   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND " +
			"   ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? )) AND " +
			"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND " +
			"   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND " +
			"   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND " +
			"   ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? )) AND " +
			"   ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND " +
			"   ENT.COD_TIPO_MOVIMIENTO = ? AND " +
			"   ENT.FEC_REGUL IS NULL AND " +
			"   ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
			"   ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND " +
			"   ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) ) " +
			"  UNION ALL " +
			"  SELECT " +
			"   ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, " +
			"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) " +
			"   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , " +
			"  CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) " +
			"   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , " +
			"  ENT1.COD_SUBTIPO_COMBUSTIBLE , " +
			"  ENT1.N_COMBUSTIBLE , " +
			"  ENT1.COD_UNIDAD_ENT , " +
			"  ENT1.FECHA_RECALCULO FEC_PERIODO , " +
			"  ENT1.COD_ALMACEN, " +
			"  DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM, " +
			"  CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD " +
			" FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR, " +
			"  CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, CENCMB_MARCOS_ENTREGA, CENCMB_ENTREGAS E_VINC, " +
			"  CENCMB_MARCOS_ENTREGA ME_VINC, " +
			"	  (	SELECT  " +
			"		 ID_SECUENCIAL_ELEMENTOS  " +
			"		FROM  " +
			"		 (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  " +
			"		 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  " +
			"		 START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )  " +
			"		 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
			"	  ) ELEMENTOS  " +
			"   WHERE " +
			"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
			"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
			"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) " +
			"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND " +
			"   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND " +
			"   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND " +
			"   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND " +
			"   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND " +
			"   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND " +
			"   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT1.N_MARCOS_ENTREGA AND " +
			"   CENCMB_MARCOS_ENTREGA.NUM_NIVEL > 2 AND " +
			"   ME_VINC.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND " +
			"   ME_VINC.NUM_NIVEL = 2 AND " +
			"   E_VINC.N_MARCOS_ENTREGA = ME_VINC.N_MARCOS_ENTREGA AND " +
			"   E_VINC.COD_REFERENCIA <> 'MERMA' AND " +
			"   E_VINC.FEC_REGUL IS NULL AND " +
			"   CAL.N_ENTREGAS = E_VINC.N_ENTREGAS AND " +
			"   CAL.COD_VERSION = E_VINC.COD_VERSION AND  " +
			"   UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND " +
			"   ENT1.N_ENTREGAS IN ( " +
			"   SELECT ENT.N_ENTREGAS " +
			"   FROM " +
			"   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN " +
			"   WHERE " +
			"   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND " +
			"   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND " +
			"   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND " +
			"   ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? ) ) AND " +
			"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=ENT.N_UNIDAD_SUMIN AND " +
			"   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND " +
			"   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND " +
			"   ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? ) ) AND " +
			"   ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND " +
			"   ENT.COD_TIPO_MOVIMIENTO = ? AND " +
			"   ENT.FEC_REGUL IS NULL AND " +
			"   ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND " +
			"   ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND " +
			"   ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) )" +
		"";
			
			// Applies the same language substitution as the other queries.
			sQueryToken2 = replaceLanguage( sQueryToken2, "LAN_i18N", strLanguageUser );
			// Block 2 fills 40 placeholders, 20 per branch. The first three are the outer filters:
			// entry 4 is the company for the hierarchy, entry 11 the fuel types and entry 13 the
			// subtypes for the aggregation level.
			vArgumentsBlock = (Vector)vArguments.get(2);
			
			if( vArgumentsBlock.size() != 16 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
			
			try
			{
				ptSQL = new PatternTemplateSQL( sQueryToken2 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 0, (String)vArgumentsBlock.get(4) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(11)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 1, (String[])vArgumentsBlock.get(11) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(13)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 2, (String[])vArgumentsBlock.get(13) ,0 );
				
				bArrayExpected = false;
				// Indexes 3 to 19 fill the inner delivery subquery: the days come from entries 0
				// and 1, the unit flag and list from 2 and 3, the company again from 4, and entry
				// 5 fills both halves of the port test.
				ptSQL.setArgument( 3, (String)vArgumentsBlock.get(0) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 4, (String)vArgumentsBlock.get(1) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 5, (String)vArgumentsBlock.get(2) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(3)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 6, (String[])vArgumentsBlock.get(3) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 7, (String)vArgumentsBlock.get(4) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 8, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 9, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = false;
				// Entry 6 is the flag for the supply list in entry 7. Entry 8 is the warehouse
				// list, entry 9 is its null-warehouse flag and entry 10 is the movement type.
				ptSQL.setArgument( 10, (String)vArgumentsBlock.get(6) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(7)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 11, (String[])vArgumentsBlock.get(7) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(8)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 12, (String[])vArgumentsBlock.get(8) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 13, (String)vArgumentsBlock.get(9) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 14, (String)vArgumentsBlock.get(10) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(11)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				// Entry 11 is bound again, this time as the delivery's fuel-type list. Entry 12 is
				// the '1' subtype skip, entry 13 the subtype list, entry 14 the fuel flag and
				// entry 15 the fuel list.
				ptSQL.setArgumentArray( 15, (String[])vArgumentsBlock.get(11) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 16, (String)vArgumentsBlock.get(12) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(13)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 17, (String[])vArgumentsBlock.get(13) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 18, (String)vArgumentsBlock.get(14) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(15)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 19, (String[])vArgumentsBlock.get(15) ,0 );
				
				bArrayExpected = false;
				// Indexes 20 to 39 repeat the bindings of 0 to 19 for the branch that reads
				// quality rows through linked level-2 deliveries.
				ptSQL.setArgument( 20, (String)vArgumentsBlock.get(4) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(11)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 21, (String[])vArgumentsBlock.get(11) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(13)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 22, (String[])vArgumentsBlock.get(13) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 23, (String)vArgumentsBlock.get(0) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 24, (String)vArgumentsBlock.get(1) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 25, (String)vArgumentsBlock.get(2) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(3)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 26, (String[])vArgumentsBlock.get(3) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 27, (String)vArgumentsBlock.get(4) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 28, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 29, (String)vArgumentsBlock.get(5) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 30, (String)vArgumentsBlock.get(6) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(7)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 31, (String[])vArgumentsBlock.get(7) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(8)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 32, (String[])vArgumentsBlock.get(8) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 33, (String)vArgumentsBlock.get(9) ,1 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 34, (String)vArgumentsBlock.get(10) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(11)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 35, (String[])vArgumentsBlock.get(11) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 36, (String)vArgumentsBlock.get(12) ,0 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(13)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 37, (String[])vArgumentsBlock.get(13) ,0 );
				
				bArrayExpected = false;
				ptSQL.setArgument( 38, (String)vArgumentsBlock.get(14) ,1 );
				
				bArrayExpected = true;
				if( ((String[])vArgumentsBlock.get(15)).length == 0 )
					throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
				ptSQL.setArgumentArray( 39, (String[])vArgumentsBlock.get(15) ,0 );
				
				// The filled text becomes ps2, with no row limit. At this point all three
				// statements exist and executeQuerys can run.
				ps2 = conndbcencom.prepareStatement( ptSQL.getCompleteForm() );
				ps2.setMaxRows(0);
			}
			catch( NotEnoughArgumentsException neaex )
			{
				throw new SQLException( neaex.toString() );
			}
			catch( ClassCastException ex )
			{
				throw new GcqsQuerySystemException( bArrayExpected ? 11L : 12L, ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
			}
		
	}
	
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	static public String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern returns the input unchanged. Without this check, indexOf would find ""
		// at startIdx every time and the loop would never advance.
		if( aOldPattern.equals("") )
			return aInput;
		
		StringBuffer result = new StringBuffer();
		

		int startIdx = 0;
		int idxOld = 0;
		
		// Scans left to right without overlapping matches. Replacing "aa" in "aaa" with "b" gives
		// "ba"; replacing "X" in "aXbX" with "Y" gives "aYbY".
		while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			// Scanning resumes after the matched text in aInput, so an aNewPattern that itself
			// contains the pattern is never rescanned and cannot cause a loop.
			startIdx = idxOld + aOldPattern.length();
		}
		
		// Appends the text after the last match, or the whole input if nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}	
	/**
	 * Borrows the "dbcencom" connection only when none was set from outside and none is already
	 * held. If borrowing throws, it returns false with the pool's message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if( !bSetConnection )
   {
			try
			{
				// A connection already held is kept, so calling prepare twice without
				// closeStatements reuses it.
				if( conndbcencom == null )
					conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_INIT_EEN_ACUM_CONTA_DIA" );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
   }
		return bOk;
	}
	
	/**
	 * Returns a pooled connection and clears the field. A connection set through setConnection is
	 * left open and kept. If the return fails, the field is still cleared and false comes back
	 * with the message in strError.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		if( !bSetConnection )
   {
			try
			{
				if( conndbcencom != null )
					refPool.freeConnection( "dbcencom", "CENCMB_MET_INIT_EEN_ACUM_CONTA_DIA", conndbcencom );
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Clearing the field even after a failed release makes the next openConnections borrow
			// a fresh connection instead of reusing this one.
			conndbcencom = null;
   }
		
		return bOk;
	}
	
	/**
	 * Runs ps0, ps1 and ps2 in that order and stores each open ResultSet with its query name. It
	 * must follow a successful prepare; a null statement raises NullPointerException, which the
	 * second catch reports as code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Results are collected in a local vector and assigned to vResultSet only after all
			// three queries succeed. If one fails, the previous results stay in place and any
			// result set already opened for this run is not stored.
			Vector vResultSetAux = new Vector(3);
			Vector vResultSetQuery;
			vResultSetQuery= new Vector(2);
			vResultSetQuery.add( 0, "CENCMB_GET_DEL_ACUM_CONTA_DIA_QUALITY_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			vResultSetQuery= new Vector(2);
			vResultSetQuery.add( 0, "CENCMB_GET_EEN_ACUM_CONTA_DIA_QUERY" );
			vResultSetQuery.add( 1, ps1.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery );
			vResultSetQuery= new Vector(2);
			vResultSetQuery.add( 0, "CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS" );
			vResultSetQuery.add( 1, ps2.executeQuery() );
			vResultSetAux.add( 2, vResultSetQuery );
			
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch( SQLException sqlex )
		{
			// SQLException maps to code -1, as in execute; any other exception maps to -2 with its
			// own text.
			throw new GcqsQuerySystemException( -1L, sqlex.toString() );
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}
}
