/*
 * Builds and runs two Oracle queries over fuel deliveries for a date range, and returns their open
 * result sets under fixed query names. A caller sets the method name, language and a two-block
 * argument vector through init or the three-argument execute, and may supply its own Connection
 * through setConnection. execute then closes the previous statements, prepares both statements in
 * prepare and runs them in executeQuerys. The first block fills the quality query, which yields
 * weighted parameter averages per supply, supply unit and day; the second fills the delivery
 * query, which yields virtual, rejected and real quantities for the same key. Results are read
 * back with getResultSet or getResults, and stay usable only until the next execute or
 * closeStatements closes their statements.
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
 * Instances keep arguments, prepared statements, the connection and the results in fields between
 * calls, and these fields are read and replaced without any synchronisation.
 */
public class CENCMB_INIT_EEN_ACUM_DIA_SEARCH implements IExecutorMethod {
	/**
	 * Scratch text for failure messages. openConnections and closeConnections reset it to empty
	 * before use, and closeStatements appends one line per failed close, so it only describes the
	 * most recent step.
	 */
	private String strError=null; 
	private String strMethodName=null; 
	/**
	 * Expected to hold exactly two Vectors: index 0 with 16 values for the quality query and index
	 * 1 with 15 values for the delivery query. prepare checks both sizes before binding anything.
	 */
	private Vector vArguments=null; 
	/**
	 * Null until the first successful execute. After that, element 0 is the pair [quality query
	 * name, ResultSet] and element 1 is the pair [delivery query name, ResultSet].
	 */
	private Vector vResultSet=null; 
	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections skip
	 * the pool, so the connection is neither borrowed, returned nor cleared here. Nothing in this
	 * class sets it back to false.
	 */
	private boolean bSetConnection=false; 
	private String strLanguageUser=null; 

	/**
	 * Statement for the quality query. prepare builds it, executeQuerys runs it first, and
	 * closeStatements closes it and sets it to null.
	 */
	private PreparedStatement psDelAcum=null;
	/**
	 * Statement for the delivery query, with the same life cycle as psDelAcum; it runs second.
	 */
	private PreparedStatement psEenAcum=null;

	private Pool refPool = Pool.getInstance(); 
	/**
	 * Holds either the caller's connection or one borrowed from the pool under the name dbcencom.
	 * prepare needs it to be non-null before it can prepare either statement.
	 */
	private Connection conndbcencom=null; 

	/**
	 * Stores the call settings without touching the database. strLanguage must not be null,
	 * because it is upper-cased here; the upper-cased value is what replaceLanguage later
	 * substitutes into the query text.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) { 
		strMethodName=strMethod; 
		strLanguageUser=strLanguage.toUpperCase(); 
		vArguments=vArgumentValues; 
	} 

	/**
	 * A null argument is ignored. If no caller connection was set before, any pooled connection
	 * this instance holds is given back through closeConnections while bSetConnection is still
	 * false, and only then is the caller's connection adopted.
	 */
	public void setConnection(Connection conn) { 
		if (conn!=null) { 
			closeConnections(); 
			conndbcencom=conn; 
			bSetConnection=true; 
		} 
	} 

	/**
	 * Builds a new two-element vector holding 0 and 0 on every call.
	 */
	public java.util.Vector getMaxNumberOfRecords() { 
		java.util.Vector vMaxNumberOfRecords=new java.util.Vector(2); 
		vMaxNumberOfRecords.add(0,new Integer(0)); 
		vMaxNumberOfRecords.add(1,new Integer(0)); 
		return vMaxNumberOfRecords; 
	} 

	/**
	 * Maps the quality query name to position 0 and the delivery query name to position 1,
	 * matching the order executeQuerys builds. Any other name raises NameNotFoundException with
	 * code 13. Calling this before a successful execute fails, because vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
		if (strQueryName.equals("CENCMB_GET_DEL_ACUM_DIA_QUALITY_SEARCH_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
		if (strQueryName.equals("CENCMB_GET_EEN_ACUM_DIA_SEARCH_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1); 
		throw new NameNotFoundException(13L,strQueryName); 
	} 

	/**
	 * Runs both queries with forward-only result sets.
	 */
	public boolean execute() throws GcqsQuerySystemException { 
		return execute(ResultSet.TYPE_FORWARD_ONLY); 
	} 

	/**
	 * The three steps must run in this order: closeStatements releases the previous statements and
	 * any pooled connection, prepare borrows a connection again and binds both queries, and
	 * executeQuerys runs them. A GcqsQuerySystemException passes through unchanged. Any
	 * SQLException, including one from a failed connection borrow, becomes code -1 with the SQL
	 * message.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 
		try { 
			closeStatements(); 
			prepare(nBrowseMode); 
			return executeQuerys(); 
		} catch (GcqsQuerySystemException ex) { 
			throw ex; 
		} catch (SQLException ex) { 
			throw new GcqsQuerySystemException(-1L,ex.toString()); 
		} 
	} 

	/**
	 * Same as the single-argument execute, but first replaces the method name and argument blocks,
	 * so one instance can be rerun with new filters.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException { 
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY); 
	} 

	/**
	 * The new arguments are stored before prepare validates them, so a rejected vector stays in
	 * the fields after the exception.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException { 
		try { 
			closeStatements(); 
			strMethodName=strMethod; 
			vArguments=vArgumentsParam; 
			prepare(nBrowseMode); 
			return executeQuerys(); 
		} catch (GcqsQuerySystemException ex) { 
			throw ex; 
		} catch (SQLException ex) { 
			throw new GcqsQuerySystemException(-1L,ex.toString()); 
		} 
	} 

	/**
	 * Returns the same vector that getResultSet reads, not a copy. It is null before the first
	 * successful execute, and later runs replace it rather than alter it.
	 */
	public java.util.Vector getResults() { 
		return vResultSet; 
	} 

	/**
	 * Each statement is closed in its own try block, so a failure on the first still lets the
	 * second close. Each failure is gathered as one line with its message, vendor error code and
	 * SQL state.
	 */
	public void closeStatements() throws SQLException { 
		strError=new String(); 
		boolean bError=false; 
		try { 
			if (psDelAcum!=null) psDelAcum.close(); 
		} catch( SQLException sqlex ) { 
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
			bError=true; 
		} 
		// Cleared even when close failed, so a later prepare starts from a null field.
		psDelAcum=null; 
		try { 
			if (psEenAcum!=null) psEenAcum.close(); 
		} catch( SQLException sqlex ) { 
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
			bError=true; 
		} 
		psEenAcum=null; 

		// Ends by returning a pooled connection; a caller-supplied connection stays open. Any
		// failure is reported as a single SQLException built from the text in strError.
		if (bError||!closeConnections()) throw new SQLException(strError); 
	} 

	/**
	 * Checks the argument layout and makes sure a connection exists. Then, for each query, it
	 * builds the text, fills its placeholders from the matching argument block through
	 * PatternTemplateSQL, and prepares the finished SQL. Failure codes: 6 when there are not two
	 * blocks, 1 when a block has the wrong size, 19 for an empty array, and 11 or 12 for a value
	 * of the wrong kind.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { 
		if (vArguments.size()!=2) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match"); 
		// The pooled connection is borrowed here, after closeStatements released the old one at
		// the start of execute.
		if (!openConnections()) 
			throw new SQLException(strError); 

		// Quality query: two SELECTs joined by UNION, each with the same 18 placeholders, 36 in
		// all. RESULTADO is averaged with weight CANTIDAD_ENT_PAGO times FACTOR_HUMEDAD over rows
		// that have a result: 100 at factor 1 with result 10 and 300 at factor 1 with result 20
		// give (1000+6000)/400 = 17.5, and a zero weight sum yields NULL. FACTOR_HUMEDAD averages
		// only factors other than 1, weighted by quantity: 100 at 0.9 plus 300 at 1 gives 90/100 =
		// 0.9. When every factor is 1, both sums are 0, each becomes 1, and the column is 1.
		String sQueryDel = "SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */" + 
				"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE" + 
				"    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO" + 
				"    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) " + 
				"   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO" + 
				"    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD" + 
				"    , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" + 
				"    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO" + 
				"    , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM" + 
				"   FROM" + 
				"    CENCMB_CALIDAD_RESULTADOS ," + 
				"    CENCMB_DATOS_NIVEL_AGR ," + 
				"    CENCMB_TEST_CALIDAD_NIVEL_AGR ," + 
				"    CENCMB_PARAM_TEST_CALIDAD ," + 
				"    CENCMB_ENTREGAS ," + 
				"    CENCMB_MARCOS_ENTREGA," + 
				"    CENCMB_UNIDAD_SUMIN ," +
				"    (" + 
				"    SELECT" + 
				"    ID_SECUENCIAL_ELEMENTOS" + 
				"    FROM" + 
				"    \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" + 
				"    \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" + 
				"    \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" + 
				"    \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" + 
				"    ) ELEMENTOS" +

				"   WHERE" + 
				"    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" + 
				"    CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" + 
				"    AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )" + 
				"    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))" + 
				"    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )" + 
				"    AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS" + 
				"    AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION" + 
				"    AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )" + 
				"    AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" + 
				"    AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL" +
				"    AND ( ? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )" + 
				"    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )" +
				"    AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )" +
				"    AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )" +
				"    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL )" +
				"    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" +
				"    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'" +
				"    AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD" +
				"    AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO" +
				"    AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE" +
				"    AND CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA'" +
				"    AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA" +
				"    AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2" +
				"    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
				"    AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )" +
				"   GROUP BY" + 
				"    CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" + 
				"    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) )" + 
				"    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' )" + 
				"    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" + 
				"   UNION" + 
				"   SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */" + 
				"    CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" + 
				"    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE" + 
				"    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO" + 
				"    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )" + 
				"    /SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO" + 
				"    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD" + 
				"    , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" + 
				"    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO" + 
				"    , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , TO_NUMBER ( NULL ) , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) AS CANTIDAD_PARAM" + 
				"   FROM" + 
				"    CENCMB_CALIDAD_RESULTADOS ," + 
				"    CENCMB_DATOS_NIVEL_AGR ," + 
				"    CENCMB_TEST_CALIDAD_NIVEL_AGR ," + 
				"    CENCMB_PARAM_TEST_CALIDAD ," + 
				"    CENCMB_ENTREGAS ," + 
				"    CENCMB_MARCOS_ENTREGA ," + 
				"    CENCMB_ENTREGAS E_VINC ," + 
				"    CENCMB_MARCOS_ENTREGA ME_VINC," + 
				"    CENCMB_UNIDAD_SUMIN ," +
				"    (" +
				"    SELECT" + 
				"    ID_SECUENCIAL_ELEMENTOS" + 
				"    FROM" + 
				"    \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" + 
				"    \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" + 
				"    \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" + 
				"    \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" + 
				"    ) ELEMENTOS" +
				"   WHERE" + 
				"    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" + 
				"    CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" + 
				"    AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )" + 
				"    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )" + 
				"    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ))" + 
				"    AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )" + 
				"    AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" + 
				"    AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL" + 
		         "    AND ( ? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )" + 
				"    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))" +
				"    AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )" + 
				"    AND ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )" + 
				"    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL )" +
				"    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR" + 
				"    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'" + 
				"    AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD" + 
				"    AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO" + 
				"    AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE" +
				"    AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA" + 
				"    AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2" + 
				"    AND ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN" + 
				"    AND ME_VINC.NUM_NIVEL=2" + 
				"    AND E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA" + 
				"    AND E_VINC.COD_REFERENCIA<>'MERMA'" + 
				"    AND E_VINC.FEC_REGUL IS NULL" + 
				"    AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS" + 
				"    AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION" +
				"    AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" + 
				"    AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )" +
				"   GROUP BY" + 
				"    CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" + 
				"    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) )" + 
				"    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' )" + 
				"    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD"; 

		// Every occurrence of LAN_i18N in the query text is replaced by the upper-cased user
		// language.
		sQueryDel = replaceLanguage(sQueryDel,"LAN_i18N",strLanguageUser); 
		Vector vQueryArgumentDel=(Vector)vArguments.get(0); 
		// The quality block must hold exactly 16 entries. Entries 0 to 15 are all bound below,
		// some of them more than once.
		if (vQueryArgumentDel.size()!=16) throw new GcqsQuerySystemException(1L,"Invalid number of arguments"); 

		boolean bArrayExpectedDel=false; 
		try { 
			// Slots are numbered in the order the placeholders appear in the text, so slots 0 to
			// 17 fill the first SELECT.
			PatternTemplateSQL ptSqlDel = new PatternTemplateSQL(sQueryDel); 

			bArrayExpectedDel=false; 
			// Slot 0 is the company code for the ELEMENTOS subquery. That subquery starts at the
			// company's element and follows CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL
			// upward through its parents, so aggregation data attached to the company element or
			// to any of its ancestors qualifies.
			ptSqlDel.setArgument(0,(String)vQueryArgumentDel.get(0),1); 
			bArrayExpectedDel=false; 
			// Slots 1 and 2 are date strings in YYYY-MM-DD form. The end date is widened to
			// 23:59:59, so deliveries recalculated at any time on the last day are included.
			ptSqlDel.setArgument(1,(String)vQueryArgumentDel.get(1),0); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(2,(String)vQueryArgumentDel.get(2),0); 
			bArrayExpectedDel=false; 
			// Slot 3 is a switch: the value 1 makes its condition true and disables the
			// supply-unit list in slot 4, while any other value keeps the list. Slots 5 and 6, and
			// slots 12 and 13, work the same way for supplies and fuels.
			ptSqlDel.setArgument(3,(String)vQueryArgumentDel.get(3),1); 
			bArrayExpectedDel=true; 
			// Every array must have at least one element, because it fills an IN (?) list and an
			// empty IN () is not valid SQL. Code 19 is raised before anything is bound.
			if (((String[])vQueryArgumentDel.get(4)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(4,(String[])vQueryArgumentDel.get(4),0); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(5,(String)vQueryArgumentDel.get(5),1); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(6)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(6,(String[])vQueryArgumentDel.get(6),0); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(7)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			// Slot 7 is the warehouse list. When slot 8 is 1, deliveries with no warehouse are
			// admitted as well.
			ptSqlDel.setArgumentArray(7,(String[])vQueryArgumentDel.get(7),0); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(8,(String)vQueryArgumentDel.get(8),1); 
			bArrayExpectedDel=false; 
			// Slot 9 is the movement type, which deliveries must match exactly.
			ptSqlDel.setArgument(9,(String)vQueryArgumentDel.get(9),0); 
			bArrayExpectedDel=false; 
			// Slot 10 is compared with the string '1', not the number, and when it equals '1' the
			// delivery subtype list in slot 11 is ignored.
			ptSqlDel.setArgument(10,(String)vQueryArgumentDel.get(10),0); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(14)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			// Argument 14 fills two slots in each SELECT: slot 11 filters the delivery subtype,
			// and slot 15 filters the aggregation-level subtype, where a NULL subtype also passes.
			// Moving argument 14 therefore affects four bindings.
			ptSqlDel.setArgumentArray(11,(String[])vQueryArgumentDel.get(14),0); 

			bArrayExpectedDel=false; 
			// Argument 11 feeds slot 12, after argument 14 was used, so argument positions no
			// longer follow slot order from here on.
			ptSqlDel.setArgument(12,(String)vQueryArgumentDel.get(11),1); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(12)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			// Argument 12 is the fuel list, and argument 13 is the list of fuel types that
			// CENCMB_DATOS_NIVEL_AGR must match.
			ptSqlDel.setArgumentArray(13,(String[])vQueryArgumentDel.get(12),0); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(13)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(14,(String[])vQueryArgumentDel.get(13),0); 
			
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(14)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(15,(String[])vQueryArgumentDel.get(14),0); 

			bArrayExpectedDel=false; 
			// Argument 15 fills both halves of (? <= 0 OR COD_PUERTO_CARGA = ?). A value of 0 or
			// less drops the loading-port filter, and any positive value requires that port.
			ptSqlDel.setArgument(16,(String)vQueryArgumentDel.get(15),1); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(17,(String)vQueryArgumentDel.get(15),1); 

			bArrayExpectedDel=false; 
			// Slots 18 to 35 feed the second SELECT, and each slot n+18 takes the same argument as
			// slot n. That SELECT covers deliveries in frames with NUM_NIVEL above 2 and takes
			// quality results from linked deliveries E_VINC, found through a level-2 frame ME_VINC
			// with the same N_UNIDAD_SUMIN. The first SELECT instead uses a delivery's own results
			// in a level-2 frame. UNION removes identical rows.
			ptSqlDel.setArgument(18,(String)vQueryArgumentDel.get(0),1); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(19,(String)vQueryArgumentDel.get(1),0); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(20,(String)vQueryArgumentDel.get(2),0); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(21,(String)vQueryArgumentDel.get(3),1); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(4)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(22,(String[])vQueryArgumentDel.get(4),0); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(23,(String)vQueryArgumentDel.get(5),1); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(6)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(24,(String[])vQueryArgumentDel.get(6),0); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(7)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(25,(String[])vQueryArgumentDel.get(7),0); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(26,(String)vQueryArgumentDel.get(8),1); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(27,(String)vQueryArgumentDel.get(9),0); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(28,(String)vQueryArgumentDel.get(10),0); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(14)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(29,(String[])vQueryArgumentDel.get(14),0); 

			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(30,(String)vQueryArgumentDel.get(11),1); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(12)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(31,(String[])vQueryArgumentDel.get(12),0); 
			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(13)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(32,(String[])vQueryArgumentDel.get(13),0); 

			bArrayExpectedDel=true; 
			if (((String[])vQueryArgumentDel.get(14)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlDel.setArgumentArray(33,(String[])vQueryArgumentDel.get(14),0); 

			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(34,(String)vQueryArgumentDel.get(15),1); 
			bArrayExpectedDel=false; 
			ptSqlDel.setArgument(35,(String)vQueryArgumentDel.get(15),1); 

			try { 
				// getCompleteForm yields the text to prepare, and a NotEnoughArgumentsException
				// from it is rewrapped as SQLException, which execute reports as code -1. In JDBC,
				// setMaxRows(0) means no row limit.
				psDelAcum = conndbcencom.prepareStatement(ptSqlDel.getCompleteForm()); 
				psDelAcum.setMaxRows(0); 
			} catch (NotEnoughArgumentsException neaex) { 
				throw new SQLException(neaex.toString()); 
			} 
		} catch (ClassCastException ex) { 
			// bArrayExpectedDel is set before each cast, so a wrong element type is reported as
			// code 11 when an array was required and code 12 when a single string was.
			throw new GcqsQuerySystemException((bArrayExpectedDel?11L:12L),(bArrayExpectedDel?"An array value":"A primitive value")+" was expected"); 
		} 

		// Delivery query: a receiving SELECT matched on COD_ALMACEN_ENTREGAS and a dispatch SELECT
		// matched on COD_ALMACEN_EXPED, joined by UNION ALL so that equal rows are kept. Both
		// build CLAVE the same way as the quality query, so supply 7 and unit 12 give '7_12_' plus
		// the DD/MM/YYYY day in both result sets. Only CANTIDAD_REALES is negated in the dispatch
		// SELECT, so a delivery paid at 50 that matches both warehouse lists contributes +50 and
		// -50. VIR and REC quantities use CANTIDAD_ENT_PAGO for movement 'ENT' and
		// CANTIDAD_ENTREGA otherwise.
		String sQueryEen = "SELECT" + 
				"   CENCMB_ENTREGAS.N_SUMIN ," + 
				"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" + 
				"    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE ," + 
				"   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )" + 
				"    , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ," + 
				"   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," + 
				"   CENCMB_ENTREGAS.N_COMBUSTIBLE ," + 
				"   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) )" + 
							" AS CANTIDAD_VIRTUALES ," + 
				"   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) )" + 
							" AS CANTIDAD_RECHAZOS ," + 			
				"   SUM (DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', " + 
				"   DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " + 
				"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " + 
				"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " + 
				"   ), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) ) AS CANTIDAD_REALES ," + 
				"   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ," + 
				"   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," + 
				"   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO ," + 
				"   CENCMB_ENTREGAS.COD_ALMACEN" + 
				"   FROM" + 
				"   CENCMB_ENTREGAS ," + 
				"   CENCMB_UNIDAD_SUMIN," + 
				"   CENCMB_MARCOS_ENTREGA" +
				"   WHERE" + 
				"   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" + 
				"   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )" + 
				"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )" + 
				"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" + 
				"   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?" + 
		      "   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )" +
				"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )" + 
				"   AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? ))" + 
				"   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" + 
				"   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' )" + 
				"   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR 'S'=(SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ))" + 
				"   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA" + 
				"   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )" + 
				"   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )" + 
				"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))" +
				"   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')" + 
				"   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')" + 
				"   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')" + 
				"   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')" + 
				"   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')" + 
				"   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')" + 
				"   AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor')" + 
				"   GROUP BY" + 
				"   CENCMB_ENTREGAS.N_SUMIN ," + 
				"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) ," + 
				"   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ," + 
				"   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," + 
				"   CENCMB_ENTREGAS.N_COMBUSTIBLE ," + 
				"   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ," + 
				"   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," + 
				"   CENCMB_ENTREGAS.COD_ALMACEN" + 
				"   UNION ALL" + 
				"   SELECT" + 
				"   CENCMB_ENTREGAS.N_SUMIN ," + 
				"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" + 
				"    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE ," + 
				"   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )" + 
				"    , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ," + 
				"   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," + 
				"   CENCMB_ENTREGAS.N_COMBUSTIBLE ," + 
				"   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) )" + 
							" AS CANTIDAD_VIRTUALES ," + 
				"   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) )" + 
							" AS CANTIDAD_RECHAZOS ," + 
				"   SUM (DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', " + 
				"   DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', " + 
				"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO " + 
				"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) " + 
				"   ), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) * -1) AS CANTIDAD_REALES ," + 
				"   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ," + 
				"   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," + 
				"   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) AS FEC_PERIODO ," + 
				"   CENCMB_ENTREGAS.COD_ALMACEN" + 
				"   FROM" + 
				"   CENCMB_ENTREGAS ," + 
				"   CENCMB_UNIDAD_SUMIN," + 
				"   CENCMB_MARCOS_ENTREGA" +
				"   WHERE" + 
				"   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" + 
				"   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )" + 
				"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )" + 
				"   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" + 
				"   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?" + 
		      "   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )" +
				"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ))" + 
				"   AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN (? ) )" + 
				"   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" + 
				"   AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' )" + 
				"   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR 'S'=(SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ))" + 
				"   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA" + 
				"   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )" + 
				"   AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )" + 
				"   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) )" + 
				"   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between')" + 
				"   AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT')" + 
				"   AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen')" + 
				"   AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se')" + 
				"   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')" + 
				"   AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT')" + 
				"   AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor')" + 
				"   GROUP BY" + 
				"   CENCMB_ENTREGAS.N_SUMIN ," + 
				"   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) ," + 
				"   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ," + 
				"   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," + 
				"   CENCMB_ENTREGAS.N_COMBUSTIBLE ," + 
				"   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'DD/MM/YYYY' ) ," + 
				"   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," + 
				"   CENCMB_ENTREGAS.COD_ALMACEN"; 

		sQueryEen = replaceLanguage(sQueryEen,"LAN_i18N",strLanguageUser); 
		Vector vQueryArgumentEen=(Vector)vArguments.get(1); 
		// The delivery block has 15 entries, one fewer than the quality block, and each of them is
		// used at least once below.
		if (vQueryArgumentEen.size()!=15) throw new GcqsQuerySystemException(1L,"Invalid number of arguments"); 

		boolean bArrayExpectedEen=false; 
		try { 
			PatternTemplateSQL ptSqlEen = new PatternTemplateSQL(sQueryEen); 

			bArrayExpectedEen=false; 
			// Slot 0 takes argument 9, the company code, for the CONSULTA_ENTREGAS_FACTURACION
			// lookup inside CANTIDAD_REALES. When that value is 'S', VIR and REC count 0, and
			// movement 'ENT' counts CANTIDAD_ENT_PAGO at version 1 and the change from the
			// previous version after that (120 after 100 gives 20). Other movements give NULL,
			// which SUM skips. When the value is not 'S', CANTIDAD_ENT_PAGO is summed as is.
			// REGULARIZADO is 0 when the highest grouped version is 1, and 1 otherwise.
			ptSqlEen.setArgument(0,(String)vQueryArgumentEen.get(9),1); 
			bArrayExpectedEen=false; 
			// Arguments 0 and 1 are the start and end dates, with the end widened to 23:59:59 as
			// in the quality query.
			ptSqlEen.setArgument(1,(String)vQueryArgumentEen.get(0),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(2,(String)vQueryArgumentEen.get(1),0); 
			bArrayExpectedEen=false; 
			// When argument 2 is 1, the supply-unit list in argument 3 is disabled.
			ptSqlEen.setArgument(3,(String)vQueryArgumentEen.get(2),1); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(3)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(4,(String[])vQueryArgumentEen.get(3),0); 
			bArrayExpectedEen=false; 
			// Argument 9 is also the company that CENCMB_UNIDAD_SUMIN must belong to. It appears a
			// third time in slot 12, where a delivery with FEC_REGUL set passes only when the
			// company parameter is 'S'.
			ptSqlEen.setArgument(5,(String)vQueryArgumentEen.get(9),1); 
			bArrayExpectedEen=false; 
			// Argument 4 fills both halves of the loading-port condition; a value of 0 or less
			// drops it.
			ptSqlEen.setArgument(6,(String)vQueryArgumentEen.get(4),1); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(7,(String)vQueryArgumentEen.get(4),1); 

			bArrayExpectedEen=false; 
			// When argument 5 is 1, the supply list in argument 6 is switched off. Argument 7 is
			// the warehouse list, matched here to the receiving warehouse and in the second SELECT
			// to the dispatch warehouse.
			ptSqlEen.setArgument(8,(String)vQueryArgumentEen.get(5),1); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(6)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(9,(String[])vQueryArgumentEen.get(6),0); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(7)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(10,(String[])vQueryArgumentEen.get(7),0); 
			bArrayExpectedEen=false; 
			// Argument 8 is the movement type. Further conditions compare frame, unit and state
			// columns with CENBDT_GLOBAL_CTE values looked up by fixed keys, so the rows also
			// depend on that table's contents.
			ptSqlEen.setArgument(11,(String)vQueryArgumentEen.get(8),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(12,(String)vQueryArgumentEen.get(9),1); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(10)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(13,(String[])vQueryArgumentEen.get(10),0); 
			bArrayExpectedEen=false; 
			// Argument 11 is compared with the string '1' to switch off the subtype list in
			// argument 12, and argument 13 does the same for the fuel list in argument 14.
			ptSqlEen.setArgument(14,(String)vQueryArgumentEen.get(11),0); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(12)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(15,(String[])vQueryArgumentEen.get(12),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(16,(String)vQueryArgumentEen.get(13),1); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(14)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(17,(String[])vQueryArgumentEen.get(14),0); 

			bArrayExpectedEen=false; 
			// Slots 18 to 35 bind the dispatch SELECT, and each slot n+18 takes the same argument
			// as slot n.
			ptSqlEen.setArgument(18,(String)vQueryArgumentEen.get(9),1); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(19,(String)vQueryArgumentEen.get(0),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(20,(String)vQueryArgumentEen.get(1),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(21,(String)vQueryArgumentEen.get(2),1); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(3)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(22,(String[])vQueryArgumentEen.get(3),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(23,(String)vQueryArgumentEen.get(9),1); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(24,(String)vQueryArgumentEen.get(4),1); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(25,(String)vQueryArgumentEen.get(4),1); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(26,(String)vQueryArgumentEen.get(5),1); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(6)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(27,(String[])vQueryArgumentEen.get(6),0); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(7)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(28,(String[])vQueryArgumentEen.get(7),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(29,(String)vQueryArgumentEen.get(8),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(30,(String)vQueryArgumentEen.get(9),1); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(10)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(31,(String[])vQueryArgumentEen.get(10),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(32,(String)vQueryArgumentEen.get(11),0); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(12)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(33,(String[])vQueryArgumentEen.get(12),0); 
			bArrayExpectedEen=false; 
			ptSqlEen.setArgument(34,(String)vQueryArgumentEen.get(13),1); 
			bArrayExpectedEen=true; 
			if (((String[])vQueryArgumentEen.get(14)).length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed"); 
			ptSqlEen.setArgumentArray(35,(String[])vQueryArgumentEen.get(14),0); 

			try { 
				// Prepared the same way as the quality statement, with no row limit.
				psEenAcum = conndbcencom.prepareStatement(ptSqlEen.getCompleteForm()); 
				psEenAcum.setMaxRows(0); 
			} catch (NotEnoughArgumentsException neaex) { 
				throw new SQLException(neaex.toString()); 
			} 
		} catch (ClassCastException ex) { 
			// Reports code 11 when an array was expected and code 12 when a single string was,
			// based on the flag set just before the failing cast.
			throw new GcqsQuerySystemException((bArrayExpectedEen?11L:12L),(bArrayExpectedEen?"An array value":"A primitive value")+" was expected"); 
		} 

	}

	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right:
	 * replaceLanguage("a LAN_i18N b", "LAN_i18N", "ES") returns "a ES b". An empty pattern returns
	 * the input unchanged, since indexOf would otherwise keep matching at the same index and the
	 * loop would never end.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when there was no match.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	/**
	 * Borrows a connection from the pool only when no caller connection was given and none is held
	 * yet. A failure is recorded in strError and reported as false rather than thrown, and prepare
	 * turns it into an SQLException.
	 */
	private boolean openConnections() { 
		boolean bOk=true; 
		strError=new String(); 
		if (!bSetConnection) { 
			try { 
				if (conndbcencom==null) conndbcencom=refPool.getConnection("dbcencom","CENCMB_INIT_EEN_ACUM_DIA_SEARCH"); 
			} catch (Exception excp) { 
				strError+="Msg="+excp.getMessage()+"\r\n"; 
				bOk=false; 
			} 
		} 
		return bOk; 
	} 

	/**
	 * Returns a pooled connection and clears the field even when freeing fails, so the next
	 * openConnections borrows a fresh one. With a caller connection it does nothing and returns
	 * true.
	 */
	private boolean closeConnections() { 
		boolean bOk=true; 
		strError=new String(); 
		if (!bSetConnection) { 
			try { 
				if (conndbcencom!=null) 
					refPool.freeConnection("dbcencom","CENCMB_INIT_EEN_ACUM_DIA_SEARCH",conndbcencom); 
			} catch (Exception excp) { 
				strError+="Msg="+excp.getMessage()+"\r\n"; 
				bOk=false; 
			} 
			conndbcencom=null; 
		} 
		return bOk; 
	} 

	/**
	 * Runs the quality query before the delivery query and builds the result vector in the order
	 * getResultSet expects. vResultSet is replaced only after both succeed, so a failure leaves
	 * the previous vector in the field. SQL errors become code -1, and anything else, such as a
	 * statement that prepare never created, becomes code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException { 
		try { 
			java.util.Vector vResultSetAux=new java.util.Vector(2); 
			java.util.Vector vResultSetQueryDel=new java.util.Vector(2); 
			vResultSetQueryDel.add(0,"CENCMB_GET_DEL_ACUM_DIA_QUALITY_SEARCH_QUERY"); 
			vResultSetQueryDel.add(1,psDelAcum.executeQuery()); 
			vResultSetAux.add(0,vResultSetQueryDel); 
			java.util.Vector vResultSetQueryEen=new java.util.Vector(2); 
			vResultSetQueryEen.add(0,"CENCMB_GET_EEN_ACUM_DIA_SEARCH_QUERY"); 
			vResultSetQueryEen.add(1,psEenAcum.executeQuery()); 
			vResultSetAux.add(1,vResultSetQueryEen); 
			vResultSet=vResultSetAux; 
			return true; 
		} catch( SQLException sqlex ) { 
			throw new GcqsQuerySystemException(-1L,sqlex.toString()); 
		} catch (Exception ex) { 
			throw new GcqsQuerySystemException(-2L,ex.toString()); 
		} 
	} 
}
