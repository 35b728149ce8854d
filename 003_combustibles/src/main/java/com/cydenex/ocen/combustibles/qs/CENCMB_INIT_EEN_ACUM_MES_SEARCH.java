/*
 * Runs two Oracle queries as one executor for the query framework: a monthly quality aggregate per
 * supply, supply unit and month, and a monthly delivery quantity summary. Both are filtered by a
 * caller-supplied date range, value lists and on/off flags. A caller supplies arguments through
 * init or the three-argument execute. execute then calls prepare, which opens or reuses the
 * connection, binds both templates and prepares both statements, and then executeQuerys, which
 * runs them and stores each ResultSet beside its query name. getResultSet and getResults read that
 * stored list, and closeStatements closes both statements and gives back any pooled connection.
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
 * Holds the state of one run: the argument blocks, the two prepared statements, the connection and
 * the result list. Every execute overwrites these fields, so two runs on one instance replace each
 * other's statements and results.
 */
public class CENCMB_INIT_EEN_ACUM_MES_SEARCH implements IExecutorMethod {
    /**
     * Collects error text from the close and connection steps. openConnections and
     * closeConnections each reset it to empty first. Its content becomes the message of the
     * SQLException thrown by prepare or closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly two Vectors: block 0 with 16 entries for the quality query and block 1
     * with 15 entries for the delivery query. prepare checks both sizes.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys. After that it is a two-element Vector of
     * [query name, ResultSet] pairs, with the quality query at 0 and the delivery query at 1.
     */
    private Vector vResultSet = null;
    /**
     * True once a non-null connection is injected through setConnection. From then on
     * openConnections and closeConnections leave the connection alone, so whoever supplied it must
     * close it.
     */
    private boolean bSetConnection = false;
    /**
     * Uppercased copy of the language given to init, which replaceLanguage substitutes for the
     * LAN_i18N token. init needs a non-null language, because it calls toUpperCase on it.
     */
    private String strLanguageUser = null;

    /**
     * Prepared quality-aggregate statement: created in prepare, run in executeQuerys, and closed
     * and nulled by closeStatements. Under JDBC, closing it also closes the ResultSet it produced,
     * so results read through getResultSet are usable only until then.
     */
    private PreparedStatement psDelAcumMes = null;
    /**
     * Prepared delivery-summary statement, with the same life cycle as psDelAcumMes.
     */
    private PreparedStatement psEenAcumMes = null;

    /**
     * Pool used only while no connection has been injected. It is asked under the name dbcencom,
     * with this class's name as the requester.
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Connection that both statements are prepared on. It is either injected or taken from the
     * pool by openConnections, and closeConnections sets it back to null only when it came from
     * the pool.
     */
    private Connection conndbcencom = null;

    public CENCMB_INIT_EEN_ACUM_MES_SEARCH() {}

    /**
     * Stores the method name, the argument blocks and the uppercased language; the user id, user
     * name, profile id and country are not kept. Nothing is validated here: a wrongly shaped
     * argument list is only reported when prepare runs.
     */
    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
	this.vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. Otherwise closeConnections first releases a pooled connection,
     * if one is held, and then the given connection is adopted. bSetConnection stays true for the
     * rest of the object's life, so later calls only replace the field and leave closing the
     * previous connection to its owner.
     */
    public void setConnection(Connection connDB) {
	if (connDB != null) {
            closeConnections();
            conndbcencom = connDB;
            bSetConnection = true;
	}
    }

    /**
     * Returns one limit per query, in the same order as the result list. Both are 0, like the
     * setMaxRows(0) calls in prepare, which under JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
	Vector vMaxNumberRows = new Vector(2);
        vMaxNumberRows.add(0,new Integer(0));
        vMaxNumberRows.add(1,new Integer(0));
        return vMaxNumberRows;
    }

    /**
     * Looks a result up by the names executeQuerys stores: the quality query is at index 0 and the
     * delivery query at index 1, each pair holding its ResultSet at position 1. Any other name
     * throws NameNotFoundException with code 13. Call it only after a successful execute, because
     * vResultSet is null before that.
     */
    public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
	if (strQueryName.equals("CENCMB_GET_DEL_ACUM_MES_QUALITY_SEARCH_QUERY"))
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
	else if (strQueryName.equals("CENCMB_GET_EEN_ACUM_MES_SEARCH_QUERY"))
            return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
	else
            throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
    } 

    /**
     * Runs with a forward-only cursor on the arguments given to init. Unlike the overload that
     * takes a method name, it does not call closeStatements before preparing.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * The cursor mode is passed on to prepare. Framework exceptions pass through unchanged, while
     * any SQLException from connecting, binding or preparing is wrapped with code -1 and its text.
     */
    public boolean execute(int iCursorMode) throws GcqsQuerySystemException {
	try {
            prepare(iCursorMode);
            return executeQuerys();
	} catch (GcqsQuerySystemException iex) {
            throw iex;
	} catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
    }

    /**
     * Swaps in a new method name and new argument blocks and uses a forward-only cursor.
     */
    public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
	return execute(strMethodName,vArguments,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statements and releases a pooled connection before taking the new name
     * and arguments, so prepare fetches a fresh pooled connection when none was injected. A
     * failure while closing arrives as SQLException and is wrapped with code -1 before anything
     * new is prepared.
     */
    public boolean execute(String strMethodName, Vector vArguments, int iCursorMode) throws GcqsQuerySystemException {
	try {
            closeStatements();
            this.strMethodName = strMethodName;
            this.vArguments = vArguments;
            prepare(iCursorMode);
            return executeQuerys();
	} catch (GcqsQuerySystemException iex) {
            throw iex;
	} catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
    }

    /**
     * Returns the stored pair list itself, in the layout that getResultSet indexes; it is null
     * before the first successful run.
     */
    public Vector getResults() {
	return this.vResultSet;
    }

    /**
     * Closes each statement in its own try, so a failure on the first still lets the second be
     * closed, and both fields are nulled either way. Because the final test short-circuits,
     * closeConnections runs only when both closes succeeded. An SQLException carrying strError is
     * thrown if either step failed.
     */
    public void closeStatements() throws SQLException {
	// Starts an empty error log for this call; each failed close appends its message, vendor code
	// and SQL state as one line.
	this.strError = new String();
        boolean bError = false;

	try {
            if (psDelAcumMes != null) psDelAcumMes.close();
	} catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
	}
	// Cleared even when close failed, so later calls see no statement to close or run.
	psDelAcumMes = null;

	try {
            if (psEenAcumMes != null) psEenAcumMes.close();
	} catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
	}
	psEenAcumMes = null;

	if (bError || (!closeConnections()))
            throw new SQLException(this.strError);
	else
            return;
    }

    /**
     * Checks that exactly two argument blocks were given (code 6 otherwise) and opens the
     * connection. Then, for each query in turn, it builds the SQL text, checks the block size
     * (code 1), binds every placeholder and prepares the statement. The quality statement is
     * prepared before the delivery block is checked, so an error in the delivery block leaves
     * psDelAcumMes set until closeStatements runs.
     */
    private void prepare(int iCursorMode) throws SQLException,GcqsQuerySystemException {
	if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	// Fails with the collected pool error when no connection could be obtained. With an injected
	// connection, openConnections returns true without doing anything.
	if (! openConnections())
            throw new SQLException(this.strError);

	// The quality query is a UNION of two branches with identical columns. The first branch takes
	// results recorded on deliveries whose frame has NUM_NIVEL 2. The second takes deliveries in
	// frames above level 2 and reads the results of deliveries (E_VINC) in a level-2 frame of the
	// same supply unit. UNION drops rows that come out identical. Groups are keyed by N_SUMIN,
	// '_', N_UNIDAD_SUMIN, '_' and the MM/YYYY month, plus parameter and unit.
	String sQueryDel = "";
	String sQueryEen = "";
	// ELEMENTOS starts at the element rows of the given company and follows CONNECT BY PRIOR
	// COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so each step moves from an element to its parent.
	// Aggregation-level data is therefore kept for the company's elements and all their ancestors.
	Vector vQueryArgumentDel = null;
	Vector vQueryArgumentEen = null;
	// Most list filters take a flag first: in '? = 1 OR col IN (list)', a flag of 1 switches the
	// list off. The warehouse filter always applies its list, and a flag of 1 additionally admits
	// deliveries that have no warehouse. A port code of 0 or less disables the port filter.
	PatternTemplateSQL ptSQLDel = null;
	PatternTemplateSQL ptSQLEen = null;
	// These flags are set just before each cast of an argument, so that a ClassCastException can
	// report whether an array (code 11) or a single String (code 12) was expected at that point.
	boolean bArgumentIsAnArrayDel = false;
	// FACTOR_HUMEDAD averages the moisture factors that differ from 1, weighted by paid quantity,
	// and falls back to 1. Example: 100 at factor 0.9 and 50 at factor 1 give a numerator of 90 +
	// 0 and a denominator of 100 + 0, so 0.9. When every factor is 1, both sums are 0, each is
	// replaced by 1, and the result is 1.
	boolean bArgumentIsAnArrayEen = false;
        
	// RESULTADO is the average of the results weighted by paid quantity times moisture factor,
	// counting only rows that have a result, and it is null when those weights sum to 0. Example:
	// results 10 and 20 with weights 100 × 0.9 = 90 and 50 × 1 = 50 give (900 + 1000) / 140 ≈
	// 13.57. CANTIDAD_PARAM sums the paid quantity of rows with a result, here 150.
	sQueryDel =
            "SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */" +
            "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" +
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE" +
            "    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO" +
            "    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )" +
            "    / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO" +
            "    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD" +
            "    , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" +
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO" +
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
            "    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )" +
            "    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )" +
            "    AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS" +
            "    AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION" +
            "    AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )" +
            "    AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" +
            "    AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL" +
            "    AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )" +
            "    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))" +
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
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) )" +
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' )" +
            "    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" +
            "   UNION" +
            "   SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */" +
            "    CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" +
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE" +
            "    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO" +
            "    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) , 0 , TO_NUMBER ( NULL ) , SUM ( CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD )" +
            "    /SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) ) ) AS RESULTADO" +
            "    , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ) * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) ) ) AS FACTOR_HUMEDAD" +
            "    , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" +
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO" +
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
            "    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))" +
            "    AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )" +
            "    AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) )" +
            "    AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?" +
            "    AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL" +
            "    AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )" +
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
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) )" +
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' )" +
            "    , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";


	// Substitutes the user's language for the token in the SQL text before binding; text without
	// the token passes through unchanged.
	sQueryDel = replaceLanguage(sQueryDel,"LAN_i18N",strLanguageUser);
	// Block 0 must hold exactly 16 entries, indices 0 to 15, each read by index below; any other
	// size gives code 1. Entries 1 and 2 are YYYY-MM-DD start and end dates, and the end is
	// extended to 23:59:59 so the whole last day is included.
	vQueryArgumentDel = (Vector)vArguments.get(0);
	if (vQueryArgumentDel.size() != 16)
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
	try {
            ptSQLDel = new PatternTemplateSQL(sQueryDel);

            // Placeholders are numbered in the order they appear in the text. Slots 0 to 17 belong
            // to the first UNION branch, and 18 to 35 repeat the same block entries for the
            // second, so both branches filter identically.
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(0,(String)vQueryArgumentDel.get(0),1);//CENBDE_EMPRESA.COD_EMPRESA
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(1,(String)vQueryArgumentDel.get(1),0);//CENCMB_ENTREGAS.FECHA_RECALCULO
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(2,(String)vQueryArgumentDel.get(2),0);//CENCMB_ENTREGAS.FECHA_RECALCULO
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(3,(String)vQueryArgumentDel.get(3),1);//CENCMB_ENTREGAS.N_UNIDAD_SUMIN
            bArgumentIsAnArrayDel = true;
            // List entries are bound with setArgumentArray into the IN (?) slots. An empty array
            // is rejected with code 19 before binding.
            String[] aUnitSuminDel = (String[])vQueryArgumentDel.get(4);//CENCMB_ENTREGAS.N_UNIDAD_SUMIN
            if (aUnitSuminDel.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(4,aUnitSuminDel,0);
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(5,(String)vQueryArgumentDel.get(5),1);//CENCMB_ENTREGAS.N_SUMIN
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel6 = (String[])vQueryArgumentDel.get(6);//CENCMB_ENTREGAS.N_SUMIN
            if (aSuminDel6.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(6,aSuminDel6,0);
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel7 = (String[])vQueryArgumentDel.get(7);//CENCMB_ENTREGAS.COD_ALMACEN
            if (aSuminDel7.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(7,aSuminDel7,0);
            bArgumentIsAnArrayDel = false;
            // Entry 8 is the flag that, when 1, also admits deliveries without a warehouse. It
            // comes after the warehouse list because that is the order of the condition's text.
            ptSQLDel.setArgument(8,(String)vQueryArgumentDel.get(8),1);//CENCMB_ENTREGAS.COD_ALMACEN
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(9,(String)vQueryArgumentDel.get(9),0);//CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO
            bArgumentIsAnArrayDel = false;
            // The SQL compares this flag with the string '1', unlike the other flags.
            ptSQLDel.setArgument(10,(String)vQueryArgumentDel.get(10),1);//CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE
            bArgumentIsAnArrayDel = true;
            // The subtype list is entry 14, which also fills slot 15 for the aggregation-level
            // subtype. The block has a single subtype list for both conditions.
            String[] aSuminDel14 = (String[])vQueryArgumentDel.get(14);//CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE
            if (aSuminDel14.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(11,aSuminDel14,0);
            bArgumentIsAnArrayDel = false;
            // Entry 11, the fuel flag, is bound after the subtype list, so from here on block
            // order and slot order differ.
            ptSQLDel.setArgument(12,(String)vQueryArgumentDel.get(11),1);//CENCMB_ENTREGAS.N_COMBUSTIBLE
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel12 = (String[])vQueryArgumentDel.get(12);//CENCMB_ENTREGAS.N_COMBUSTIBLE
            if (aSuminDel12.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(13,aSuminDel12,0);
            bArgumentIsAnArrayDel = true;
            // The aggregation-level fuel type list has no flag, so it always filters.
            String[] aSuminDel13 = (String[])vQueryArgumentDel.get(13);//CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE
            if (aSuminDel13.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(14,aSuminDel13,0);
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel14Bis = (String[])vQueryArgumentDel.get(14);//CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE
            if (aSuminDel14Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(15,aSuminDel14Bis,0);
            bArgumentIsAnArrayDel = false;
            // Entry 15 fills both port slots, once for the '<= 0' switch and once for the
            // equality, so a code of 0 or less turns the filter off.
            ptSQLDel.setArgument(16,(String)vQueryArgumentDel.get(15),1);//CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(17,(String)vQueryArgumentDel.get(15),1);//CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA

            bArgumentIsAnArrayDel = false;
            // Second branch: same entry mapping as above, shifted by 18 slots.
            ptSQLDel.setArgument(18,(String)vQueryArgumentDel.get(0),1);//CENBDE_EMPRESA.COD_EMPRESA
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(19,(String)vQueryArgumentDel.get(1),0);//CENCMB_ENTREGAS.FECHA_RECALCULO
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(20,(String)vQueryArgumentDel.get(2),0);//CENCMB_ENTREGAS.FECHA_RECALCULO
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(21,(String)vQueryArgumentDel.get(3),1);//CENCMB_ENTREGAS.N_UNIDAD_SUMIN
            bArgumentIsAnArrayDel = true;
            String[] aUnitSuminDelBis = (String[])vQueryArgumentDel.get(4);//CENCMB_ENTREGAS.N_UNIDAD_SUMIN
            if (aUnitSuminDelBis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(22,aUnitSuminDelBis,0);
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(23,(String)vQueryArgumentDel.get(5),1);//CENCMB_ENTREGAS.N_SUMIN
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel6Bis = (String[])vQueryArgumentDel.get(6);//CENCMB_ENTREGAS.N_SUMIN
            if (aSuminDel6Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(24,aSuminDel6Bis,0);
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel7Bis = (String[])vQueryArgumentDel.get(7);//CENCMB_ENTREGAS.COD_ALMACEN
            if (aSuminDel7Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(25,aSuminDel7Bis,0);
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(26,(String)vQueryArgumentDel.get(8),1);//CENCMB_ENTREGAS.COD_ALMACEN
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(27,(String)vQueryArgumentDel.get(9),0);//CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(28,(String)vQueryArgumentDel.get(10),1);//CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel14BisQuery2 = (String[])vQueryArgumentDel.get(14);//CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE
            if (aSuminDel14BisQuery2.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(29,aSuminDel14BisQuery2,0);
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(30,(String)vQueryArgumentDel.get(11),1);//CENCMB_ENTREGAS.N_COMBUSTIBLE
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel12Bis = (String[])vQueryArgumentDel.get(12);//CENCMB_ENTREGAS.N_COMBUSTIBLE
            if (aSuminDel12Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(31,aSuminDel12Bis,0);
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel13Bis = (String[])vQueryArgumentDel.get(13);//CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE
            if (aSuminDel13Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(32,aSuminDel13Bis,0);
            bArgumentIsAnArrayDel = true;
            String[] aSuminDel14BisQuery22 = (String[])vQueryArgumentDel.get(14);//CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE
            if (aSuminDel14BisQuery22.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLDel.setArgumentArray(33,aSuminDel14BisQuery22,0);
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(34,(String)vQueryArgumentDel.get(15),1);//CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA
            bArgumentIsAnArrayDel = false;
            ptSQLDel.setArgument(35,(String)vQueryArgumentDel.get(15),1);//CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA
	} catch (ClassCastException ex) {
            // The flag set just before the failing cast picks the code: 11 when an array was
            // expected, 12 for a single value.
            throw new GcqsQuerySystemException(bArgumentIsAnArrayDel ? 11L : 12L,(bArgumentIsAnArrayDel ? "An array value" : "A primitive value") + " was expected");
	}
	try {
            // If getCompleteForm throws NotEnoughArgumentsException, it is rethrown as
            // SQLException, which execute wraps with code -1.
            psDelAcumMes = conndbcencom.prepareStatement(ptSQLDel.getCompleteForm());
            // Under JDBC, zero means the row count is not limited.
            psDelAcumMes.setMaxRows(0);
	} catch (NotEnoughArgumentsException neaex) {
            throw new SQLException(neaex.toString());
	}

	// The delivery query is a UNION ALL of two branches with identical columns. The first branch
	// matches the frame's COD_ALMACEN_ENTREGAS against the warehouse list. The second matches
	// COD_ALMACEN_EXPED and negates CANTIDAD_REALES, so a delivery matching both branches adds its
	// positive and its negated quantity. Each branch is also pinned to values read from
	// CENBDT_GLOBAL_CTE, and each of those scalar subqueries must return at most one row or Oracle
	// raises an error.
	sQueryEen = "" +
            "SELECT" +
            "   CENCMB_ENTREGAS.N_SUMIN ," +
            "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" +
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE ," +
            "   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )" +
            "    , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ," +
            "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
            "   CENCMB_ENTREGAS.N_COMBUSTIBLE ," +
            "   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_VIRTUALES ," +
            "   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_RECHAZOS ," +
            "   SUM (DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "+
            "   DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
            "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
            "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)"+
            "    ), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO)) AS CANTIDAD_REALES ," +
            "   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ," +
            "   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," +
            "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO ," +
            "   CENCMB_ENTREGAS.COD_ALMACEN" +
            "   FROM" +
            "   CENCMB_ENTREGAS ," +
            "   CENCMB_UNIDAD_SUMIN," +
            "   CENCMB_MARCOS_ENTREGA" +
            "   WHERE" +
            "   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" +
            "    AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )" +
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
            "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) ," +
            "   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ," +
            "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
            "   CENCMB_ENTREGAS.N_COMBUSTIBLE ," +
            "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ," +
            "   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," +
            "   CENCMB_ENTREGAS.COD_ALMACEN" +
            "   UNION ALL" +
            "   SELECT" +
            "   CENCMB_ENTREGAS.N_SUMIN ," +
            "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )" +
            "    , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) AS CLAVE ," +
            "   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )" +
            "    , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ," +
            "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
            "   CENCMB_ENTREGAS.N_COMBUSTIBLE ," +
            "   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_VIRTUALES ," +
            "   SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, CENCMB_ENTREGAS.CANTIDAD_ENTREGA), 0 ) ) AS CANTIDAD_RECHAZOS ," +
            "   SUM (DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S', "+
            "   DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
            "   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
            "   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)"+
            "    ), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) * -1) AS CANTIDAD_REALES ," +
            "   DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ," +
            "   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," +
            "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) AS FEC_PERIODO ," +
            "   CENCMB_ENTREGAS.COD_ALMACEN" +
            "   FROM" +
            "   CENCMB_ENTREGAS ," +
            "   CENCMB_UNIDAD_SUMIN," +
            "   CENCMB_MARCOS_ENTREGA" +
            "   WHERE" +
            "   CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )" +
            "    AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )" +
            "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )" +
            "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN" +
            "   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?" +
            "   AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )" +
            "   AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) )" +
            "   AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN (? ))" +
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
            "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ) ," +
            "   CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) ," +
            "   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ," +
            "   CENCMB_ENTREGAS.N_COMBUSTIBLE ," +
            "   TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'MM/YYYY' ) ," +
            "   CENCMB_ENTREGAS.COD_UNIDAD_ENT ," +
            "   CENCMB_ENTREGAS.COD_ALMACEN";

	// In the query above, CANTIDAD_VIRTUALES and CANTIDAD_RECHAZOS sum only rows in state VIR or
	// REC, taking the paid quantity for ENT movements and the delivered quantity otherwise.
	// REGULARIZADO is 0 when the highest version in the group is 1, and 1 otherwise.
	sQueryEen = replaceLanguage(sQueryEen,"LAN_i18N",strLanguageUser);
	// CANTIDAD_REALES depends on the company's CONSULTA_ENTREGAS_FACTURACION value. If that value
	// is not 'S', each row adds its full paid quantity. If it is 'S', VIR and REC rows add 0 and
	// non-ENT movements yield null, which SUM skips. ENT rows add the change from the previous
	// version: version 1 adds its quantity, and version 3 at 120 after version 2 at 100 adds 20.
	// The value 'S' also admits rows whose FEC_REGUL is set.
	vQueryArgumentEen = (Vector)vArguments.get(1);
	// Block 1 must hold exactly 15 entries, indices 0 to 14.
	if (vQueryArgumentEen.size() != 15)
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
	try {
            ptSQLEen = new PatternTemplateSQL(sQueryEen);

            // Slot 0 is the company in the SELECT-list subquery, which precedes the WHERE clause
            // in the text. That is why it reads entry 9, the company code, which fills three slots
            // per branch.
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(0,(String)vQueryArgumentEen.get(9),1);//CENCMB_PARAM_FUNC_COMB.COD_EMPRESA
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(1,(String)vQueryArgumentEen.get(0),0);//CENCMB_ENTREGAS.FECHA_RECALCULO
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(2,(String)vQueryArgumentEen.get(1),0);//CENCMB_ENTREGAS.FECHA_RECALCULO
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(3,(String)vQueryArgumentEen.get(2),1);//CENCMB_ENTREGAS.N_UNIDAD_SUMIN
            bArgumentIsAnArrayEen = true;
            String[] aUnitSuminEen = (String[])vQueryArgumentEen.get(3);//CENCMB_ENTREGAS.N_UNIDAD_SUMIN
            if (aUnitSuminEen.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(4,aUnitSuminEen,0);
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(5,(String)vQueryArgumentEen.get(9),1);//CENCMB_UNIDAD_SUMIN.COD_EMPRESA
            bArgumentIsAnArrayEen = false;
            // Entry 4 fills both port slots; a value of 0 or less turns the port filter off.
            ptSQLEen.setArgument(6,(String)vQueryArgumentEen.get(4),1);//CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(7,(String)vQueryArgumentEen.get(4),1);//CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(8,(String)vQueryArgumentEen.get(5),1);//CENCMB_ENTREGAS.N_SUMIN
            bArgumentIsAnArrayEen = true;
            String[] aSuminEen9 = (String[])vQueryArgumentEen.get(6);//CENCMB_ENTREGAS.N_SUMIN
            if (aSuminEen9.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(9,aSuminEen9,0);
            bArgumentIsAnArrayEen = true;
            // Entry 7 is matched against COD_ALMACEN_ENTREGAS here and against COD_ALMACEN_EXPED
            // in the second branch, at slot 28.
            String[] aSuminEen10 = (String[])vQueryArgumentEen.get(7);//CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS
            if (aSuminEen10.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(10,aSuminEen10,0);
            bArgumentIsAnArrayEen = false;
            // Movement type is a single required value compared with '='.
            ptSQLEen.setArgument(11,(String)vQueryArgumentEen.get(8),0);//CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO
            bArgumentIsAnArrayEen = false;
            // The company code again, this time for the subquery that admits rows with FEC_REGUL
            // set.
            ptSQLEen.setArgument(12,(String)vQueryArgumentEen.get(9),1);//CENCMB_PARAM_FUNC_COMB.COD_EMPRESA
            bArgumentIsAnArrayEen = true;
            // The fuel type list has no flag in this query, so it always filters.
            String[] aSuminEen12 = (String[])vQueryArgumentEen.get(10);//CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE
            if (aSuminEen12.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(13,aSuminEen12,0);
            bArgumentIsAnArrayEen = false;
            // The SQL compares this flag with the string '1'.
            ptSQLEen.setArgument(14,(String)vQueryArgumentEen.get(11),0);//CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE
            bArgumentIsAnArrayEen = true;
            String[] aSuminEen14 = (String[])vQueryArgumentEen.get(12);//CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE
            if (aSuminEen14.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(15,aSuminEen14,0);
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(16,(String)vQueryArgumentEen.get(13),1);//CENCMB_ENTREGAS.N_COMBUSTIBLE
            bArgumentIsAnArrayEen = true;
            String[] aSuminEen15 = (String[])vQueryArgumentEen.get(14);//CENCMB_ENTREGAS.N_COMBUSTIBLE
            if (aSuminEen15.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(17,aSuminEen15,0);

            // Second branch: same entry mapping as the first, shifted by 18 slots.
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(18,(String)vQueryArgumentEen.get(9),1);//CENCMB_PARAM_FUNC_COMB.COD_EMPRESA
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(19,(String)vQueryArgumentEen.get(0),0);//CENCMB_ENTREGAS.FECHA_RECALCULO
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(20,(String)vQueryArgumentEen.get(1),0);//CENCMB_ENTREGAS.FECHA_RECALCULO
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(21,(String)vQueryArgumentEen.get(2),1);//CENCMB_ENTREGAS.N_UNIDAD_SUMIN
            bArgumentIsAnArrayEen = true;
            String[] aUnitSuminEenBis = (String[])vQueryArgumentEen.get(3);//CENCMB_ENTREGAS.N_UNIDAD_SUMIN
            if (aUnitSuminEenBis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(22,aUnitSuminEenBis,0);
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(23,(String)vQueryArgumentEen.get(9),1);//CENCMB_UNIDAD_SUMIN.COD_EMPRESA
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(24,(String)vQueryArgumentEen.get(4),1);//CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(25,(String)vQueryArgumentEen.get(4),1);//CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(26,(String)vQueryArgumentEen.get(5),1);//CENCMB_ENTREGAS.N_SUMIN
            bArgumentIsAnArrayEen = true;
            String[] aSuminEen9Bis = (String[])vQueryArgumentEen.get(6);//CENCMB_ENTREGAS.N_SUMIN
            if (aSuminEen9Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(27,aSuminEen9Bis,0);
            bArgumentIsAnArrayEen = true;
            String[] aSuminEen10Bis = (String[])vQueryArgumentEen.get(7);//CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED
            if (aSuminEen10Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(28,aSuminEen10Bis,0);
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(29,(String)vQueryArgumentEen.get(8),0);//CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(30,(String)vQueryArgumentEen.get(9),1);//CENCMB_PARAM_FUNC_COMB.COD_EMPRESA
            bArgumentIsAnArrayEen = true;
            String[] aSuminEen12Bis = (String[])vQueryArgumentEen.get(10);//CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE
            if (aSuminEen12Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(31,aSuminEen12Bis,0);
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(32,(String)vQueryArgumentEen.get(11),0);//CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE
            bArgumentIsAnArrayEen = true;
            String[] aSuminEen13Bis = (String[])vQueryArgumentEen.get(12);//CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE
            if (aSuminEen13Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(33,aSuminEen13Bis,0);
            bArgumentIsAnArrayEen = false;
            ptSQLEen.setArgument(34,(String)vQueryArgumentEen.get(13),1);//CENCMB_ENTREGAS.N_COMBUSTIBLE
            bArgumentIsAnArrayEen = true;
            String[] aSuminEen14Bis = (String[])vQueryArgumentEen.get(14);//CENCMB_ENTREGAS.N_COMBUSTIBLE
            if (aSuminEen14Bis.length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQLEen.setArgumentArray(35,aSuminEen14Bis,0);
	} catch (ClassCastException ex) {
            // The same code choice as for the quality block, driven by the delivery block's flags.
            throw new GcqsQuerySystemException(bArgumentIsAnArrayEen ? 11L : 12L,(bArgumentIsAnArrayEen ? "An array value" : "A primitive value") + " was expected");
	}
	try {
            // Prepared on the same connection as the quality statement.
            psEenAcumMes = conndbcencom.prepareStatement(ptSQLEen.getCompleteForm());
            psEenAcumMes.setMaxRows(0);
	} catch (NotEnoughArgumentsException neaex) {
            throw new SQLException(neaex.toString());
	}
    }

    /**
     * Replaces every non-overlapping occurrence of the old pattern, scanning left to right and
     * copying the text between matches. For example, replacing LAN_i18N with ES in 'T_LAN_i18N'
     * gives 'T_ES'. An empty pattern returns the input unchanged, because indexOf would otherwise
     * keep finding it at startIdx and the loop would never end.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        if ( aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
     * Takes a connection from the pool only when none was injected and none is held, so repeated
     * calls reuse the same one. Any exception from the pool is caught, recorded in strError and
     * reported as false instead of thrown.
     */
    private boolean openConnections() {
	boolean bCorrect = true;
	this.strError = new String();

	if (! bSetConnection) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_EEN_ACUM_MES_SEARCH");
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bCorrect = false;
            }
	}
	return bCorrect;
    }

    /**
     * Returns a pooled connection to the pool and clears the field, while an injected connection
     * is left untouched and still referenced. The field is cleared even when freeing fails, and
     * that failure is reported through strError and a false result.
     */
    private boolean closeConnections() {
	boolean bCorrect = true;
	this.strError = new String();

	if (! bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_INIT_EEN_ACUM_MES_SEARCH", conndbcencom);
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bCorrect = false;
            }
            conndbcencom = null;
	}
	return bCorrect;
    }

    /**
     * Runs the quality statement first and then the delivery statement, pairing each ResultSet
     * with the name getResultSet looks for. vResultSet is replaced only after both succeed, so on
     * failure the previous results stay in place. SQLException becomes code -1, and any other
     * exception, such as a NullPointerException from running before prepare, becomes code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
	try {
            Vector vResultSetAux = new Vector(2);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_DEL_ACUM_MES_QUALITY_SEARCH_QUERY");
            vResultSetQuery.add(1,psDelAcumMes.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_GET_EEN_ACUM_MES_SEARCH_QUERY");
            vResultSetQuery1.add(1,psEenAcumMes.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);

            this.vResultSet = vResultSetAux;
            
            return true;
	} catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
	} catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
	}
    }
}
