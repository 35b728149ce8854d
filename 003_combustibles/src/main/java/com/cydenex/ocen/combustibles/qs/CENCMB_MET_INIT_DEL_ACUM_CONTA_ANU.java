/*
 * Builds three Oracle queries over CENCMB_ENTREGAS and CENCMB_CALIDAD_RESULTADOS, binds
 * caller-supplied filter values into them, runs them and exposes their result sets by query name.
 * The caller first provides three argument blocks through init or execute(String, Vector). prepare
 * checks each block, fills the ? placeholders of each template through PatternTemplateSQL, and
 * prepares ps0 to ps2 on a connection that is either borrowed from the "dbcencom" pool or injected
 * by setConnection. executeQuerys then runs all three and stores [name, ResultSet] pairs, which
 * getResultSet and getResults hand out. Query 0 yields weighted yearly averages per quality
 * parameter, query 1 yields yearly quantity sums split by COD_ESTADO, and query 2 yields ungrouped
 * rows per version and parameter; closeStatements ends the cycle by closing the statements and,
 * for a pooled connection, returning it.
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
 * Every piece of per-call state lives in fields: arguments, the three statements, the connection
 * and the results. Each execute therefore builds on, or replaces, what the previous call left
 * behind. The expected order is init or execute(String, Vector), then getResultSet or getResults,
 * then closeStatements.
 */
public class CENCMB_MET_INIT_DEL_ACUM_CONTA_ANU	implements IExecutorMethod {

    /**
     * Error text for the open and close helpers. openConnections, closeConnections and
     * closeStatements each restart it as an empty string and append one line per failure. It then
     * becomes the message of the SQLException thrown when opening or closing fails.
     */
    private String strError=null;
    private String strMethodName = null;
    /**
     * Holds exactly three argument blocks, one per query in the order 0, 1, 2; prepare rejects any
     * other count. Each block must hold exactly 16 entries, a mix of String values and String[]
     * lists whose positions differ between blocks.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys. After that it holds three Vectors of [query
     * name, ResultSet], in the same order getResultSet indexes them.
     */
    private Vector vResultSet = null;
    /**
     * Set to true once a caller injects a connection, and nothing here sets it back. While it is
     * true, openConnections and closeConnections leave the pool alone, so the injected connection
     * is never released by this object.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /**
     * One prepared statement per query, replaced on each prepare. Under JDBC, closing a statement
     * also closes the ResultSet it produced, so results handed out earlier die with it.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;

    /**
     * Shared pool obtained once in the constructor. It is used only while bSetConnection is false.
     */
    private Pool refPool = null;
    /**
     * Either borrowed from refPool under the name "dbcencom" or supplied through setConnection. It
     * is null again after closeConnections releases a pooled connection.
     */
    private Connection conndbcencom = null;

    /**
     * Only looks up the shared pool. No connection is taken until prepare calls openConnections.
     */
    public CENCMB_MET_INIT_DEL_ACUM_CONTA_ANU() {
        refPool = Pool.getInstance();
    }

    /**
     * Keeps the method name, the upper-cased language used by replaceLanguage, and the argument
     * blocks that prepare reads. These must be set before the no-argument execute, because prepare
     * calls vArguments.size() straight away.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // toUpperCase throws NullPointerException on a null language, so a language must always be
        // passed.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored and leaves the current state as it was. closeConnections runs
     * first so that a connection borrowed from the pool goes back before the field is overwritten.
     * If a connection had already been injected, it is simply replaced and not closed.
     */
    public void setConnection(Connection conn) {
        if (conn!=null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a fresh Vector of three Integer zeros. The count matches the three statements that
     * prepare builds, each of which also gets setMaxRows(0).
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each of the three fixed names to its slot in vResultSet and returns element 1 of that
     * pair. vResultSet must have been filled by a successful execute. Any other name throws
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_DEL_ACUM_CONTA_ANU_QUALITY_QUERY"))
            return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
        if (strQueryName.equals("CENCMB_GET_DEL_ACUM_CONTA_ANU_QUERY"))
            return (ResultSet)(((Vector)(vResultSet.get(1))).get(1));
        if (strQueryName.equals("CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS"))
            return (ResultSet)(((Vector)(vResultSet.get(2))).get(1));
        else
            throw new NameNotFoundException( 13, strQueryName );
    }


    /**
     * Uses the arguments stored by init and the fixed browse mode 1003.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * prepare runs first, so all three statements exist before any query runs. A
     * GcqsQuerySystemException from validation or execution passes through unchanged. An
     * SQLException from opening the connection or preparing a statement becomes a
     * GcqsQuerySystemException with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    /**
     * Same as the three-argument overload, with browse mode 1003.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * closeStatements runs before the new arguments are stored. This releases the previous
     * statements, their result sets and any pooled connection, and prepare then borrows a
     * connection again. If that close fails, the call ends with code -1 before anything new is
     * prepared.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException( -1, ex.toString());
        }
    }

    /**
     * Returns the stored Vector itself rather than a copy made here, so callers see the [name,
     * ResultSet] pairs of the latest successful run. It returns null before the first such run.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes the statements before the connection, because they belong to it. Each failed close is
     * recorded and the remaining statements are still closed.
     */
    public void closeStatements() throws SQLException {
        // Each failed close appends one line with the message, the vendor error code and the
        // SQLState.
        strError = new String();
        boolean bError = false;
        try { if(ps0!=null) ps0.close(); } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() + "\r\n";
            bError = true;
         }
        // The field is cleared even when close failed, so a later call does not try the same
        // statement again.
        ps0 = null;
        try { if(ps1!=null) ps1.close(); } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() + "\r\n";
            bError = true;
         }
        ps1 = null;
        try { if(ps2!=null) ps2.close(); } catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +", State="+ sqlex.getSQLState() + "\r\n";
            bError = true;
         }
        ps2 = null;
        // Because || short-circuits, closeConnections runs only when all three statement closes
        // succeeded. Either kind of failure ends in an SQLException carrying strError.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Validates and binds the three argument blocks in order and prepares ps0, ps1 and ps2. A
     * failure in a later block leaves the statements already prepared open until closeStatements
     * runs.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One block per query is required. The check runs before a connection is opened, so a
        // wrong count costs no pool access.
        if (vArguments.size()!=3)
            throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match");
        // The connection is opened only after the block count is known to be right. Every
        // prepareStatement below depends on it.
        if (!openConnections())
            throw new SQLException(strError);

        // Query 0 is a UNION of two grouped SELECTs with identical columns, keyed by CLAVE
        // (N_SUMIN_N_UNIDAD_SUMIN_YYYY of FECHA_RECALCULO), COD_PARAMETRO and COD_UNIDAD. The
        // first branch takes CENCMB_ENTREGAS rows whose marco has NUM_NIVEL 2 and joins their own
        // results. The second takes rows whose marco has NUM_NIVEL above 2 and reads results from
        // E_VINC, the ENTREGAS rows of level-2 marcos with the same N_UNIDAD_SUMIN. UNION drops
        // identical rows, and the hints only steer the plan.
        PatternTemplateSQL ptSQL=null;
        // RESULTADO is a weighted mean: each row weighs CANTIDAD_ENT_PAGO * FACTOR_HUMEDAD. When
        // COD_VERSION is above 1, the weight and weighted result of the COD_VERSION - 1 row for
        // the same parameter are added in. A null RESULTADO adds 0 to the divisor and drops out of
        // the numerator, and DECODE turns a zero divisor into NULL. For example, two version-1
        // rows of 100 * 1.0 with result 5 and 300 * 1.0 with result 9 give (500 + 2700) / 400 =
        // 8.0.
        String sQueryToken0 ="SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ "
        +"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "
        +"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE "
        +"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO "
        +"   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "
        +"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "
        +"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "
        +"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "
        +"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) , 0 , TO_NUMBER ( NULL ) , SUM ( "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "
        +"   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "
        +"   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "
        +"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "
        +"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) "
        +"   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "
        +"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "
        +"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "
        +"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "
        +"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO "
        +"   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD "
        +"   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "
        +"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO "
        +"   , TO_NUMBER(NULL) AS CANTIDAD_PARAM "
        +"  FROM "
        +"  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR "
        +"   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA, CENCMB_UNIDAD_SUMIN , "
        +"   (   SELECT "
        +"   ID_SECUENCIAL_ELEMENTOS "
        +"  FROM "
        +"   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
        +"   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
        +"   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
        +"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
        +"  ) ELEMENTOS "
        +"  WHERE "
        +"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
        +"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
        +"  TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND "
        +"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) AND "
        +"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) AND "
        +"  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND "
        +"  CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION AND "
        +"   ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND "
        +"  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND "
        +"  CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND "
        +"   ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND "
        +"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) AND "
        +"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "
        +"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "
        +"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND "
        +"  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND "
        +"  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND "
        +"  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND "
        +"  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND "
        +"  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "
        +"  CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA' AND "
        +"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND "
        +"  CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND "
        +"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND "
        +"  (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "
        +"  GROUP BY "
        +"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "
        +"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) "
        +"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) "
        +"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "
        +"  UNION "
        +"  SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ "
        +"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "
        +"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE "
        +"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO "
        +"   , DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "
        +"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "
        +"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "
        +"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "
        +"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) , 0 , TO_NUMBER ( NULL ) , SUM ( "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "
        +"   ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "
        +"   SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "
        +"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "
        +"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) "
        +"   / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 , "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "
        +"   ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "
        +"   SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "
        +"   ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "
        +"   ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) END) ) ) AS RESULTADO "
        +"   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD "
        +"   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "
        +"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO "
        +"   , TO_NUMBER(NULL) AS CANTIDAD_PARAM "
        +"  FROM "
        +"  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR "
        +"   , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA , CENCMB_ENTREGAS E_VINC , CENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN , "
        +"   (   SELECT "
        +"   ID_SECUENCIAL_ELEMENTOS "
        +"  FROM "
        +"   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
        +"   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
        +"   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
        +"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
        +"  ) ELEMENTOS "
        +"  WHERE "
        +"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
        +"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
        +"  TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND "
        +"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) AND "
        +"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) AND "
        +"   ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) AND "
        +"  CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? AND "
        +"  CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL AND "
        +"   ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND "
        +"   ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) AND "
        +"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "
        +"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "
        +"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND "
        +"  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND "
        +"  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' AND "
        +"  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND "
        +"  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND "
        +"  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "
        +"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA AND "
        +"  CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 AND "
        +"  ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND "
        +"  ME_VINC.NUM_NIVEL=2 AND "
        +"  E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA AND "
        +"  E_VINC.COD_REFERENCIA<>'MERMA' AND "
        +"  E_VINC.FEC_REGUL IS NULL AND "
        +"  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS AND "
        +"  CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION AND "
        +"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN AND "
        +"  (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "
        +"  GROUP BY "
        +"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "
        +"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) "
        +"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) "
        +"   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD" ;
        // Replaces each LAN_i18N token in the template with the upper-cased user language before
        // parsing. Text without the token comes back unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

        // Block 0 layout: 0 COD_EMPRESA, 1 and 2 start and end dates, 3/4 flag and list for
        // N_UNIDAD_SUMIN, 5/6 for N_SUMIN, 7 COD_ALMACEN list, 8 null-COD_ALMACEN flag, 9
        // COD_TIPO_MOVIMIENTO, 10 subtype flag, 11/12 flag and list for N_COMBUSTIBLE, 13
        // COD_TIPO_COMBUSTIBLE list, 14 subtype list, 15 COD_PUERTO_CARGA. Blocks 1 and 2 use a
        // different order.
        Vector vQueryArgument = (Vector) vArguments.get(0);
        // Only the entry count is checked here. A wrong Java type at any entry shows up later as
        // the ClassCastException handled below.
        if (vQueryArgument.size()!=16)
            throw new GcqsQuerySystemException( 1, "Invalid number of arguments");
        // bArrayExpected is set before each cast, so the catch can report what the failing
        // position wanted: code 11 for a String[], code 12 for a String.
        boolean bArrayExpected=false;
        try {
            // Placeholders are numbered by their order in the text, 0 to 35 for this query. Each
            // UNION branch has 18 of them, and the second branch binds the same entries as the
            // first at an offset of 18.
            ptSQL = new PatternTemplateSQL(sQueryToken0);

            // The third setArgument argument is 1 at the numeric flag tests, COD_EMPRESA and
            // COD_PUERTO_CARGA. It is 0 at the dates, COD_TIPO_MOVIMIENTO and the flag compared
            // with '1'. Keep that pairing when moving a binding.
            bArrayExpected = false;
            // Position 0 seeds the CONNECT BY walk. It starts at the CENBDE_ELEMENTOS rows linked
            // to this COD_EMPRESA and climbs through COD_FUNCIONAL_PADRE, so DATOS_NIVEL_AGR rows
            // attached to that element or any ancestor qualify.
            ptSQL.setArgument(0,(String) vQueryArgument.get(0), 1);

            bArrayExpected = false;
            // Positions 1 and 2 bound FECHA_RECALCULO inclusively. The start is midnight of its
            // day, and ' 23 59 59' is appended to the end, so an end value YYYY-MM-DD covers that
            // entire day. Both values must fit the YYYY-MM-DD mask, or TO_DATE fails when the
            // query runs.
            ptSQL.setArgument(1,(String) vQueryArgument.get(1), 0);

            bArrayExpected = false;
            ptSQL.setArgument(2,(String) vQueryArgument.get(2), 0);

            bArrayExpected = false;
            // In each '? = 1 OR column IN (?)' pair, a flag of 1 switches the list filter off. The
            // list is still refused when empty, so a non-empty list is needed even when the flag
            // disables it.
            ptSQL.setArgument(3,(String) vQueryArgument.get(3), 1);
            bArrayExpected = true;
            // Empty lists are refused with code 19 before the statement is prepared, for every
            // array position in all three queries.
            if (((String[])vQueryArgument.get(4)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(4,(String[]) vQueryArgument.get(4), 0);
            bArrayExpected = false;
            ptSQL.setArgument(5,(String) vQueryArgument.get(5), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(6,(String[]) vQueryArgument.get(6), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(7)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            // Position 7 lists COD_ALMACEN values. Because NULL never matches IN, rows with a null
            // COD_ALMACEN pass only when the flag at position 8 is 1.
            ptSQL.setArgumentArray(7,(String[]) vQueryArgument.get(7), 0);

            bArrayExpected = false;
            ptSQL.setArgument(8,(String) vQueryArgument.get(8), 1);

            bArrayExpected = false;
            // Position 9 must equal COD_TIPO_MOVIMIENTO exactly; no flag can disable this filter.
            ptSQL.setArgument(9,(String) vQueryArgument.get(9), 0);

            bArrayExpected = false;
            // This flag is compared with the string '1', unlike the numeric 1 of the other flags.
            ptSQL.setArgument(10,(String) vQueryArgument.get(10), 0);
            bArrayExpected = true;
            // Entry 14 fills position 11 here and position 15 below. One subtype list therefore
            // filters both CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE and the DATOS_NIVEL_AGR
            // subtype, and the latter also lets a null subtype through.
            if (((String[])vQueryArgument.get(14)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(11,(String[]) vQueryArgument.get(14), 0);
            bArrayExpected = false;
            // Entries 11 and 12 are the flag and list for N_COMBUSTIBLE, bound to positions 12 and
            // 13.
            ptSQL.setArgument(12,(String) vQueryArgument.get(11), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(12)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(13,(String[]) vQueryArgument.get(12), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            // Position 14 restricts DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE. The query equates that
            // column with the ENTREGAS row's COD_TIPO_COMBUSTIBLE, so the list limits those rows
            // too.
            ptSQL.setArgumentArray(14,(String[]) vQueryArgument.get(13), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(14)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(15,(String[]) vQueryArgument.get(14), 0);

            bArrayExpected = false;
            // Entry 15 fills both halves of '(? <= 0 OR COD_PUERTO_CARGA = ?)'. A value of 0 keeps
            // every CENCMB_UNIDAD_SUMIN row, while 7 keeps only rows whose COD_PUERTO_CARGA is 7.
            ptSQL.setArgument(16,(String) vQueryArgument.get(15), 1);

            bArrayExpected = false;
            ptSQL.setArgument(17,(String) vQueryArgument.get(15), 1);

            bArrayExpected = false;
            // Positions 18 to 35 repeat the entries of positions 0 to 17 for the second UNION
            // branch. A change to one branch's placeholders must be mirrored in the other.
            ptSQL.setArgument(18,(String) vQueryArgument.get(0), 1);

            bArrayExpected = false;
            ptSQL.setArgument(19,(String) vQueryArgument.get(1), 0);

            bArrayExpected = false;
            ptSQL.setArgument(20,(String) vQueryArgument.get(2), 0);

            bArrayExpected = false;
            ptSQL.setArgument(21,(String) vQueryArgument.get(3), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(4)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(22,(String[]) vQueryArgument.get(4), 0);
            bArrayExpected = false;
            ptSQL.setArgument(23,(String) vQueryArgument.get(5), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(24,(String[]) vQueryArgument.get(6), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(7)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(25,(String[]) vQueryArgument.get(7), 0);

            bArrayExpected = false;
            ptSQL.setArgument(26,(String) vQueryArgument.get(8), 1);

            bArrayExpected = false;
            ptSQL.setArgument(27,(String) vQueryArgument.get(9), 0);

            bArrayExpected = false;
            ptSQL.setArgument(28,(String) vQueryArgument.get(10), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(14)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(29,(String[]) vQueryArgument.get(14), 0);
            bArrayExpected = false;
            ptSQL.setArgument(30,(String) vQueryArgument.get(11), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(12)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(31,(String[]) vQueryArgument.get(12), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(32,(String[]) vQueryArgument.get(13), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(14)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(33,(String[]) vQueryArgument.get(14), 0);

            bArrayExpected = false;
            ptSQL.setArgument(34,(String) vQueryArgument.get(15), 1);

            bArrayExpected = false;
            ptSQL.setArgument(35,(String) vQueryArgument.get(15), 1);

            try {
                // getCompleteForm produces the final SQL text. A NotEnoughArgumentsException from
                // it becomes an SQLException, which execute reports with code -1.
                ps0 = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                // Under JDBC, zero means no row limit.
                ps0.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
        }
        catch (ClassCastException ex) {
            // A value of the wrong Java type lands here, and the code and message name the kind
            // expected at the last position tried. ps0 is assigned only after every binding
            // succeeds, so no statement exists for this query after such a failure.
            throw new GcqsQuerySystemException( (bArrayExpected?11:12), (bArrayExpected?"An array value":"A primitive value")+" was expected");
        }
        // Query 1 sums quantities per N_SUMIN, CLAVE, COD_UD_SUMIN plus NOM_UD_SUMIN, subtype,
        // N_COMBUSTIBLE, year, COD_UNIDAD_ENT and COD_ALMACEN. Unlike query 0, it excludes only
        // COD_ESTADO 'PEN', has no NUM_NIVEL, MERMA or hierarchy condition, and matches
        // COD_EMPRESA directly on CENCMB_UNIDAD_SUMIN. Rows in 'VIR' feed CANTIDAD_VIRTUALES, rows
        // in 'REC' feed CANTIDAD_RECHAZOS, and every other state feeds CANTIDAD_REALES and
        // CANTIDAD_REALES_FACT.
        String sQueryToken1 ="SELECT "
        +"  CENCMB_ENTREGAS.N_SUMIN , "
        +"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "
        +"   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE , "
        +"  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) "
        +"   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , "
        +"  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "
        +"  CENCMB_ENTREGAS.N_COMBUSTIBLE , "
        +"  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "
        +"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "
        +"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), "
        +"   0 ) ) AS CANTIDAD_VIRTUALES , "
        +"  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "
        +"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "
        +"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), "
        +"   0 ) ) AS CANTIDAD_RECHAZOS , "
        +"  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "
        +"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "
        +"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "
        +"   ) ) AS CANTIDAD_REALES , "
        +"  SUM ( DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_FACTURABLE "
        +"   ELSE CENCMB_ENTREGAS.CANTIDAD_FACTURABLE - (SELECT ENT.CANTIDAD_FACTURABLE FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "
        +"   CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "
        +"   ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "
        +"   ) ) AS CANTIDAD_REALES_FACT , "
        +"  DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO , "
        +"  CENCMB_ENTREGAS.COD_UNIDAD_ENT , "
        +"  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO , "
        +"  CENCMB_ENTREGAS.COD_ALMACEN "
        +"  FROM "
        +"  CENCMB_ENTREGAS , "
        +"  CENCMB_UNIDAD_SUMIN "
        +"  WHERE "
        +"  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) "
        +"   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "
        +"  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) "
        +"  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
        +"  AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? "
        +"  AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "
        +"  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) "
        +"  AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) "
        +"  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "
        +"  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' ) "
        +"  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "
        +"  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) "
        +"  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) "
        +"  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) "
        +"  GROUP BY "
        +"  CENCMB_ENTREGAS.N_SUMIN , "
        +"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) , "
        +"  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) , "
        +"  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "
        +"  CENCMB_ENTREGAS.N_COMBUSTIBLE , "
        +"  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) , "
        +"  CENCMB_ENTREGAS.COD_UNIDAD_ENT , "
        +"  CENCMB_ENTREGAS.COD_ALMACEN" ;
        // With COD_TIPO_MOVIMIENTO 'ENT' a row counts CANTIDAD_ENT_PAGO, or CANTIDAD_FACTURABLE
        // for the _FACT column; any other type counts CANTIDAD_ENTREGA. Above version 1 a row adds
        // only its change from COD_VERSION - 1. For example, version 2 at 120 after version 1 at
        // 100 adds 20, so the sum is 120 when both versions pass the filters. REGULARIZADO is 0
        // when the group's highest COD_VERSION is 1, and 1 otherwise.
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);

        // Block 1 layout: 0 and 1 dates, 2/3 flag and list for N_UNIDAD_SUMIN, 4 COD_EMPRESA, 5
        // COD_PUERTO_CARGA, 6/7 N_SUMIN, 8 COD_ALMACEN list, 9 null-COD_ALMACEN flag, 10
        // COD_TIPO_MOVIMIENTO, 11 COD_TIPO_COMBUSTIBLE list, 12/13 subtype flag and list, 14/15
        // N_COMBUSTIBLE flag and list.
        vQueryArgument = (Vector) vArguments.get(1);
        if (vQueryArgument.size()!=16)
            throw new GcqsQuerySystemException( 1, "Invalid number of arguments");
        bArrayExpected=false;
        try {
            // Query 1 has 17 placeholders, 0 to 16, bound in block order. Only entry 5 is used
            // twice, at positions 5 and 6, for the COD_PUERTO_CARGA test.
            ptSQL = new PatternTemplateSQL(sQueryToken1);

            bArrayExpected = false;
            ptSQL.setArgument(0,(String) vQueryArgument.get(0), 0);

            bArrayExpected = false;
            ptSQL.setArgument(1,(String) vQueryArgument.get(1), 0);

            bArrayExpected = false;
            ptSQL.setArgument(2,(String) vQueryArgument.get(2), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(3)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(3,(String[]) vQueryArgument.get(3), 0);

            bArrayExpected = false;
            ptSQL.setArgument(4,(String) vQueryArgument.get(4), 1);

            bArrayExpected = false;
            ptSQL.setArgument(5,(String) vQueryArgument.get(5), 1);

            bArrayExpected = false;
            ptSQL.setArgument(6,(String) vQueryArgument.get(5), 1);

            bArrayExpected = false;
            ptSQL.setArgument(7,(String) vQueryArgument.get(6), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(7)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(8,(String[]) vQueryArgument.get(7), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(8)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(9,(String[]) vQueryArgument.get(8), 0);

            bArrayExpected = false;
            // Entry 9 lets null COD_ALMACEN rows through when it is 1, as position 8 does in query
            // 0.
            ptSQL.setArgument(10,(String) vQueryArgument.get(9), 1);

            bArrayExpected = false;
            ptSQL.setArgument(11,(String) vQueryArgument.get(10), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(12,(String[]) vQueryArgument.get(11), 0);
            bArrayExpected = false;
            // Here too the subtype flag is compared with the string '1'.
            ptSQL.setArgument(13,(String) vQueryArgument.get(12), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(14,(String[]) vQueryArgument.get(13), 0);

            bArrayExpected = false;
            ptSQL.setArgument(15,(String) vQueryArgument.get(14), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(15)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(16,(String[]) vQueryArgument.get(15), 0);

            try {
                // Runs only after all 17 bindings succeed. ps0 is already prepared at this point
                // and stays open if this step fails.
                ps1 = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                ps1.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
        }
        catch (ClassCastException ex) {
            throw new GcqsQuerySystemException( (bArrayExpected?11:12), (bArrayExpected?"An array value":"A primitive value")+" was expected");
        }
        // Query 2 returns ungrouped rows, one per ENT1 version and quality parameter. CLAVE ends
        // in the full DD/MM/YYYY date rather than the year, and CANTIDAD_PARAM holds
        // CANTIDAD_ENT_PAGO only where RESULTADO is present. The date, COD_EMPRESA, list and flag
        // filters sit in the IN subquery, which selects N_ENTREGAS numbers. ENT1 is not limited by
        // COD_VERSION, so every version of a selected number comes back with its own FEC_REGUL.
        String sQueryToken2 ="SELECT "
        +"  ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, "
        +"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) "
        +"   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , "
        +"  CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) "
        +"   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , "
        +"  ENT1.COD_SUBTIPO_COMBUSTIBLE , "
        +"  ENT1.N_COMBUSTIBLE , "
        +"  ENT1.COD_UNIDAD_ENT , "
        +"  ENT1.FECHA_RECALCULO AS FEC_PERIODO , "
        +"  ENT1.COD_ALMACEN, "
        +"  DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM, "
        +"  CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD "
        +"  FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR "
        +"   , CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, (   SELECT "
        +"   ID_SECUENCIAL_ELEMENTOS "
        +"  FROM "
        +"   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
        +"   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
        +"   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
        +"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
        +"  ) ELEMENTOS "
        +"   WHERE "
        +"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
        +"   CAL.N_ENTREGAS = ENT1.N_ENTREGAS AND "
        +"   CAL.COD_VERSION = ENT1.COD_VERSION AND "
        +"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "
        +"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "
        +"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND "
        +"   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND "
        +"   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND "
        +"   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND "
        +"   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND "
        +"   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "
        +"   UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND "
        +"   ENT1.N_ENTREGAS IN ( "
        +"   SELECT ENT.N_ENTREGAS "
        +"   FROM "
        +"   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA "
        +"   WHERE "
        +"   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND "
        +"   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 AND "
        +"   ENT.COD_REFERENCIA <> 'MERMA' AND "
        +"   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND "
        +"   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
        +"   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND "
        +"   ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? )) AND "
        +"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND "
        +"   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND "
        +"   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND "
        +"   ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? )) AND "
        +"   ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND "
        +"   ENT.COD_TIPO_MOVIMIENTO = ? AND "
        +"   ENT.FEC_REGUL IS NULL AND "
        +"   ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND "
        +"   ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND "
        +"   ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) ) "
        +"  UNION ALL "
        +"  SELECT "
        +"  ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL, "
        +"  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' ) "
        +"   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE , "
        +"  CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' ) "
        +"   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , "
        +"  ENT1.COD_SUBTIPO_COMBUSTIBLE , "
        +"  ENT1.N_COMBUSTIBLE , "
        +"  ENT1.COD_UNIDAD_ENT , "
        +"  ENT1.FECHA_RECALCULO FEC_PERIODO , "
        +"  ENT1.COD_ALMACEN, "
        +"  DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM, "
        +"  CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD "
        +"  FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR, "
        +"  CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, CENCMB_MARCOS_ENTREGA, CENCMB_ENTREGAS E_VINC, "
        +"  CENCMB_MARCOS_ENTREGA ME_VINC, (   SELECT "
        +"   ID_SECUENCIAL_ELEMENTOS "
        +"  FROM "
        +"   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
        +"   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
        +"   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
        +"   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
        +"  ) ELEMENTOS "
        +"   WHERE "
        +"   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
        +"   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "
        +"   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "
        +"   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND "
        +"   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND "
        +"   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND "
        +"   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND "
        +"   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND "
        +"   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND "
        +"   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT1.N_MARCOS_ENTREGA AND "
        +"   CENCMB_MARCOS_ENTREGA.NUM_NIVEL > 2 AND "
        +"   ME_VINC.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND "
        +"   ME_VINC.NUM_NIVEL = 2 AND "
        +"   E_VINC.N_MARCOS_ENTREGA = ME_VINC.N_MARCOS_ENTREGA AND "
        +"   E_VINC.COD_REFERENCIA <> 'MERMA' AND "
        +"   E_VINC.FEC_REGUL IS NULL AND "
        +"   CAL.N_ENTREGAS = E_VINC.N_ENTREGAS AND "
        +"   CAL.COD_VERSION = E_VINC.COD_VERSION AND "
        +"   UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND "
        +"   ENT1.N_ENTREGAS IN ( "
        +"   SELECT ENT.N_ENTREGAS "
        +"   FROM "
        +"   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN "
        +"   WHERE "
        +"   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND "
        +"   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND "
        +"   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND "
        +"   ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? ) ) AND "
        +"   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=ENT.N_UNIDAD_SUMIN AND "
        +"   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND "
        +"   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND "
        +"   ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? ) ) AND "
        +"   ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND "
        +"   ENT.COD_TIPO_MOVIMIENTO = ? AND "
        +"   ENT.FEC_REGUL IS NULL AND "
        +"   ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND "
        +"   ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND "
        +"   ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) )" ;
        // The first UNION ALL branch reads results of ENT1's own version and requires the subquery
        // row to be in a NUM_NIVEL 2 marco, not 'MERMA', and outside PEN, REC and VIR. The second
        // branch takes ENT1 rows of marcos above level 2 and reads results from E_VINC rows of
        // level-2 marcos with the same N_UNIDAD_SUMIN. An ENT1 row can therefore repeat once per
        // linked result row, and UNION ALL keeps those repeats.
        sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);

        // Block 2 follows the block 1 layout. Query 2 has 40 placeholders, 20 per branch.
        // Positions 0 to 2 take entries 4, 11 and 13 for the hierarchy seed and the
        // DATOS_NIVEL_AGR type and subtype lists, and positions 3 to 19 repeat the query 1 pattern
        // inside the subquery.
        vQueryArgument = (Vector) vArguments.get(2);
        if (vQueryArgument.size()!=16)
            throw new GcqsQuerySystemException( 1, "Invalid number of arguments");
        bArrayExpected=false;
        try {
            ptSQL = new PatternTemplateSQL(sQueryToken2);

            bArrayExpected = false;
            // Entry 4 is both the CONNECT BY seed here and the direct COD_EMPRESA match at
            // position 7.
            ptSQL.setArgument(0,(String) vQueryArgument.get(4), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            // Entries 11 and 13 restrict DATOS_NIVEL_AGR here and the subquery's ENT rows again at
            // positions 15 and 17.
            ptSQL.setArgumentArray(1,(String[]) vQueryArgument.get(11), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(2,(String[]) vQueryArgument.get(13), 0);

            bArrayExpected = false;
            ptSQL.setArgument(3,(String) vQueryArgument.get(0), 0);

            bArrayExpected = false;
            ptSQL.setArgument(4,(String) vQueryArgument.get(1), 0);

            bArrayExpected = false;
            ptSQL.setArgument(5,(String) vQueryArgument.get(2), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(3)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(6,(String[]) vQueryArgument.get(3), 0);

            bArrayExpected = false;
            ptSQL.setArgument(7,(String) vQueryArgument.get(4), 1);

            bArrayExpected = false;
            ptSQL.setArgument(8,(String) vQueryArgument.get(5), 1);

            bArrayExpected = false;
            ptSQL.setArgument(9,(String) vQueryArgument.get(5), 1);

            bArrayExpected = false;
            ptSQL.setArgument(10,(String) vQueryArgument.get(6), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(7)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(11,(String[]) vQueryArgument.get(7), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(8)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(12,(String[]) vQueryArgument.get(8), 0);

            bArrayExpected = false;
            ptSQL.setArgument(13,(String) vQueryArgument.get(9), 1);

            bArrayExpected = false;
            ptSQL.setArgument(14,(String) vQueryArgument.get(10), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(15,(String[]) vQueryArgument.get(11), 0);
            bArrayExpected = false;
            ptSQL.setArgument(16,(String) vQueryArgument.get(12), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(17,(String[]) vQueryArgument.get(13), 0);

            bArrayExpected = false;
            ptSQL.setArgument(18,(String) vQueryArgument.get(14), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(15)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(19,(String[]) vQueryArgument.get(15), 0);

            bArrayExpected = false;
            // Position 20 starts the second branch, which repeats the bindings of positions 0 to
            // 19 in the same order.
            ptSQL.setArgument(20,(String) vQueryArgument.get(4), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(21,(String[]) vQueryArgument.get(11), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(22,(String[]) vQueryArgument.get(13), 0);

            bArrayExpected = false;
            ptSQL.setArgument(23,(String) vQueryArgument.get(0), 0);

            bArrayExpected = false;
            ptSQL.setArgument(24,(String) vQueryArgument.get(1), 0);

            bArrayExpected = false;
            ptSQL.setArgument(25,(String) vQueryArgument.get(2), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(3)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(26,(String[]) vQueryArgument.get(3), 0);

            bArrayExpected = false;
            ptSQL.setArgument(27,(String) vQueryArgument.get(4), 1);

            bArrayExpected = false;
            ptSQL.setArgument(28,(String) vQueryArgument.get(5), 1);

            bArrayExpected = false;
            ptSQL.setArgument(29,(String) vQueryArgument.get(5), 1);

            bArrayExpected = false;
            ptSQL.setArgument(30,(String) vQueryArgument.get(6), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(7)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(31,(String[]) vQueryArgument.get(7), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(8)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(32,(String[]) vQueryArgument.get(8), 0);

            bArrayExpected = false;
            ptSQL.setArgument(33,(String) vQueryArgument.get(9), 1);

            bArrayExpected = false;
            ptSQL.setArgument(34,(String) vQueryArgument.get(10), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(35,(String[]) vQueryArgument.get(11), 0);
            bArrayExpected = false;
            ptSQL.setArgument(36,(String) vQueryArgument.get(12), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(37,(String[]) vQueryArgument.get(13), 0);

            bArrayExpected = false;
            ptSQL.setArgument(38,(String) vQueryArgument.get(14), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(15)).length == 0)
                throw new GcqsQuerySystemException ( 19, "Empty arrays not allowed" );
            ptSQL.setArgumentArray(39,(String[]) vQueryArgument.get(15), 0);

            try {
                // ps2 is prepared only after all 40 bindings succeed. ps0 and ps1 stay open if
                // this step fails.
                ps2 = conndbcencom.prepareStatement(ptSQL.getCompleteForm());
                ps2.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) { throw new SQLException(neaex.toString()); }
        }
        catch (ClassCastException ex) {
            // This catch behaves the same way as the ones for queries 0 and 1.
            throw new GcqsQuerySystemException( (bArrayExpected?11:12), (bArrayExpected?"An array value":"A primitive value")+" was expected");
        }
    }

    // Replaces every occurrence of aOldPattern in aInput by aNewPattern.
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would make indexOf match at startIdx on every pass without advancing,
        // so the input is returned as is.
        if ( aOldPattern.equals("") ) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Each match copies the text before it plus the replacement, then resumes after the match,
        // so matches never overlap. For example, "a_X_b_X" with X replaced by ES becomes "a_" +
        // "ES", then "_b_" + "ES", giving "a_ES_b_ES".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        // Copies whatever follows the last match, or the entire input when nothing matched.
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
     * Borrows a connection only when none was injected and none is held, so repeated prepares
     * reuse the same one. A pool failure is reported as false, with its message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try { if (conndbcencom==null) conndbcencom =
                refPool.getConnection("dbcencom","CENCMB_MET_INIT_DEL_ACUM_CONTA_ANU");
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection to refPool; an injected one is left untouched, as is the field
     * that holds it. A failure in freeConnection is reported as false, with its message in
     * strError.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try { if (conndbcencom!=null)
                refPool.freeConnection("dbcencom","CENCMB_MET_INIT_DEL_ACUM_CONTA_ANU",conndbcencom);
            }
            catch ( Exception excp ) {
                strError += "Msg=" + excp.getMessage() +"\r\n";
                bOk = false;
            }
            // Cleared even after a failed release, so the next openConnections asks the pool again
            // rather than reusing this one.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Runs ps0, ps1 and ps2 in that order and pairs each ResultSet with the name getResultSet
     * expects. prepare must have succeeded first, since all three statements are used.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // The results are collected in a local Vector, so vResultSet keeps the previous run's
            // pairs until all three queries have succeeded.
            Vector vResultSetAux = new Vector(3);

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_DEL_ACUM_CONTA_ANU_QUALITY_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_GET_DEL_ACUM_CONTA_ANU_QUERY");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);

            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0,"CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS");
            vResultSetQuery2.add(1,ps2.executeQuery());
            vResultSetAux.add(2,vResultSetQuery2);

            // Published only after all three queries ran, so getResultSet never sees a partial
            // set.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            // Database errors map to code -1, the same code execute uses for SQLException.
            throw new GcqsQuerySystemException ( -1, sqlex.toString() );
        }
        catch (Exception ex) {
            // Any other exception maps to code -2, keeping its toString text as the message.
            throw new GcqsQuerySystemException ( -2, ex.toString() );
        }
     }
}
