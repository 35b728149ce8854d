/*
 * Binds caller-supplied filters into three Oracle queries over fuel deliveries, runs them on one
 * connection and hands back their result sets by query name. The caller supplies a Vector of three
 * argument blocks through init or the three-argument execute. execute calls prepare, which borrows
 * a pooled connection unless setConnection supplied one, fills each SQL template through
 * PatternTemplateSQL and prepares ps0, ps1 and ps2. executeQuerys then runs them in that order and
 * stores name/ResultSet pairs in vResultSet. The statements, the connection and the result vector
 * are instance state: closeStatements releases them, and the three-argument execute calls it
 * before binding new arguments.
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
import java.util.Vector;

/**
 * Executor for one named method with three fixed queries, reached through the IExecutorMethod
 * interface; an instance keeps its statements and results between calls, so it serves one caller
 * at a time.
 */
public class CENCMB_MET_INIT_EEN_ACUM_CONTA_ANU implements IExecutorMethod
{
    /**
     * Collects error text from close and pool operations; each open or close helper resets it to
     * an empty string before use.
     */
    private java.lang.String       strError            = null;
    /**
     * Method name taken from init or the three-argument execute; it is stored but not read by any
     * query-building step here.
     */
    private java.lang.String       strMethodName       = null;
    /**
     * Three argument blocks, one per query, in the same order as ps0, ps1 and ps2; prepare rejects
     * any other block count.
     */
    private Vector                 vArguments          = null;
    /**
     * Filled by executeQuerys with three two-element Vectors, each holding a query name at index 0
     * and its ResultSet at index 1.
     */
    private Vector                 vResultSet          = null;
    /**
     * True once setConnection has handed over a connection; it stops openConnections and
     * closeConnections from borrowing from or returning to the pool.
     */
    private boolean                bSetConnection      = false;

    /**
     * Upper-cased language code that replaceLanguage writes over any LAN_i18N marker in the query
     * texts.
     */
    private String strLanguageUser = null;
    /**
     * Prepared statements for the three queries; closeStatements closes them and sets them back to
     * null.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;

    /**
     * Shared pool used to borrow and return the "dbcencom" connection when the caller has not
     * supplied one.
     */
    private Pool           refPool = Pool.getInstance();
    /**
     * Connection used for all three statements; either borrowed from the pool or owned by the
     * caller, as bSetConnection records.
     */
    private Connection conndbcencom = null;

    /**
     * Stores only the method name, the language and the argument blocks; the user, profile and
     * country values are not kept.
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry) {
        strMethodName  = strMethod;
        // strLanguage must not be null, because toUpperCase is called on it directly.
        strLanguageUser = strLanguage.toUpperCase();
        // The Vector is kept by reference, so a caller that changes it before execute changes what
        // gets bound.
        vArguments     = vArgumentValues;
    }

    /**
     * Switches the executor to a caller-owned connection; a null argument is ignored and the
     * current connection stays in place.
     */
    public void setConnection(Connection conn) {
        if (conn != null){
            // Runs while bSetConnection may still be false, so a connection borrowed earlier goes
            // back to the pool before the new one replaces it.
            closeConnections();
            conndbcencom = conn;
            // From here on closeConnections leaves the connection open, since the caller owns it.
            bSetConnection = true;
        }
    }

    /**
     * Returns one row limit per query, in the ps0, ps1, ps2 order, and each limit is zero.
     */
    public Vector getMaxNumberOfRecords() {
        // Capacity three matches the three queries; positions 0 to 2 correspond to the result
        // order in vResultSet.
        Vector vMaxNumberOfRecords = new Vector(3);

		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Maps a query name to its ResultSet by fixed position in vResultSet, so execute must have
     * succeeded first.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException {
        // Position 0 is the weighted quality query, position 1 the quantity query and position 2
        // the per-delivery quality query, matching the order executeQuerys adds them.
        if (strQueryName.equals("CENCMB_GET_DEL_ACUM_CONTA_ANU_QUALITY_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_GET_EEN_ACUM_CONTA_ANU_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        // Any other name, including one that differs only in case, raises NameNotFoundException
        // with code 13.
        throw new NameNotFoundException(13L, strQueryName);
    }

   /**
    * Runs with forward-only result sets, the JDBC default scroll type.
    */
   public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Re-prepares all three statements from the arguments stored by init and runs them; the
     * caller's browse mode is handed to prepare.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
            // prepare must finish before executeQuerys, because executeQuerys calls executeQuery
            // on ps0, ps1 and ps2 directly.
            prepare(nBrowseMode);
            return (executeQuerys());
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(java.sql.SQLException ex){
           // SQL failures from prepare, including wrapped template and connection errors, reach
           // the caller as GcqsQuerySystemException with code -1 and the exception text.
           throw new GcqsQuerySystemException(-1L, ex.toString());
        }
     }

    /**
     * Same as the three-argument form with a forward-only browse mode.
     */
    public boolean execute(java.lang.String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Replaces the method name and argument blocks and then runs the full prepare and execute
     * cycle.
     */
    public boolean execute(java.lang.String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try{
            // Closes the previous statements, which also closes their result sets, and gives back
            // a pooled connection before new ones are built; if closing fails, the new arguments
            // are never stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            // prepare borrows a connection again whenever closeStatements returned the pooled one.
            prepare(nBrowseMode);
            return (executeQuerys());
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(java.sql.SQLException ex){
           throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Hands out the live result vector itself, so its ResultSets become unusable once
     * closeStatements closes the statements behind them.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes each statement in its own try block so that a failure on one does not keep the others
     * open; every field is set to null whether or not its close succeeded.
     */
    public void closeStatements() throws java.sql.SQLException
    {
        // Starts a fresh message buffer so failures from an earlier call are not carried into this
        // one.
        strError = new String();
        boolean bError = false;

        //ps0
        try{
            // A null statement means its query was never prepared, or was already closed, so there
            // is nothing to close.
            if (ps0 != null)
                ps0.close();
        }
        catch(java.sql.SQLException sqlex){
            strError =strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode()+", State=" +sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        // Nulled even after a failed close, so a later call will not try to close the same
        // statement again.
        ps0 = null;

        //ps1
        try{
            if (ps1 != null)
                ps1.close();
        }
        catch(java.sql.SQLException sqlex){
            strError =strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode()+", State=" +sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps1 = null;

        //ps2
        try{
            if (ps2 != null)
                ps2.close();
        }
        catch(java.sql.SQLException sqlex){
            strError =strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode()+", State=" +sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps2 = null;

        // Throws SQLException when any statement failed to close, and otherwise when returning a
        // pooled connection fails.
        if (bError || (!closeConnections()) )
            throw new java.sql.SQLException(strError);
    }

    /**
     * Checks the argument blocks, secures a connection and prepares the three statements in order;
     * an error in any block stops the statements after it from being prepared.
     */
    private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException{
        //Checking  sures that all arguments have their number of vector elements
        if (vArguments.size() != 3)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

        // Without a connection no statement can be prepared, so the pool error collected in
        // strError is raised as an SQLException.
        if (!openConnections()){
            throw new java.sql.SQLException(strError);
        }


        // Set to true just before each array cast and to false before each string cast, so the
        // ClassCastException handler can tell which kind of value was expected.
        boolean bArrayExpected = false;
        String sQueryToken0 =
            "SELECT"+
            " /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */ "+
            " CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE "+
            "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO "+
            "   , DECODE ( SUM ( "+
            "               DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 "+
            "               , CASE CENCMB_ENTREGAS.COD_VERSION "+
            "                     WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
            "                     ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
            "                       SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
            "                       ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
            "                       ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) "+
            "                 END) "+
            "              ) "+
            "             , 0 "+
            "             , TO_NUMBER ( NULL ) "+
            "             , SUM ( "+
            "                     CASE CENCMB_ENTREGAS.COD_VERSION "+
            "                       WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
            "                       ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
            "                             SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
            "                             ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
            "                             ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) "+
            "                       END) "+
            "             / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 "+
            "                       , CASE CENCMB_ENTREGAS.COD_VERSION "+
            "                             WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
            "                             ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
            "                             SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
            "                             ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
            "                             ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) "+
            "                       END) "+
            "                   ) "+
            "           ) AS RESULTADO "+
            "   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD "+
            "   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO "+
            "   , TO_NUMBER(NULL) AS CANTIDAD_PARAM "+
            "  FROM  "+
            "  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR "+
            "       , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA "+
            "       , CENCMB_UNIDAD_SUMIN,  "+
            "  (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM "+
            "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
            "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
            "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS "+
            "  WHERE  "+
            "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  "+
            "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )  "+
            "  AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )  "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) "+
            "  AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS "+
            "  AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION "+
            "  AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) "+
            "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "+
            "  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
            "  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) AND  "+
            "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "+
            "  ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "+
            "  OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) "+
            "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
            "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' "+
            "  AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD "+
            "  AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "+
            "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE "+
            "  AND CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA' "+
            "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
            "  AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 "+
            "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN  "+
            "  AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )  "+
            "  GROUP BY  "+
            "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) "+
            "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
            " UNION "+
            " SELECT /*+ leading(CENCMB_ENTREGAS) cardinality( CENCMB_ENTREGAS 1) use_nl(CENCMB_CALIDAD_RESULTADOS) */"+
            " CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE "+
            "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO "+
            "   , DECODE ( SUM ( "+
            "               DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 "+
            "               , CASE CENCMB_ENTREGAS.COD_VERSION "+
            "                     WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
            "                     ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
            "                       SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
            "                       ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
            "                       ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) "+
            "                 END) "+
            "              ) "+
            "             , 0 "+
            "             , TO_NUMBER ( NULL ) "+
            "             , SUM ( "+
            "                     CASE CENCMB_ENTREGAS.COD_VERSION "+
            "                       WHEN 1 THEN CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
            "                       ELSE (CENCMB_CALIDAD_RESULTADOS.RESULTADO * CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
            "                             SELECT CAL.RESULTADO * ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
            "                             ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
            "                             ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) "+
            "                       END) "+
            "             / SUM ( DECODE ( CENCMB_CALIDAD_RESULTADOS.RESULTADO , NULL , 0 "+
            "                       , CASE CENCMB_ENTREGAS.COD_VERSION "+
            "                             WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD "+
            "                             ELSE (CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO * CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD) + ( "+
            "                             SELECT ENT.CANTIDAD_ENT_PAGO * CAL.FACTOR_HUMEDAD FROM CENCMB_ENTREGAS ENT, CENCMB_CALIDAD_RESULTADOS CAL WHERE "+
            "                             ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1 AND "+
            "                             ENT.N_ENTREGAS = CAL.N_ENTREGAS AND ENT.COD_VERSION = CAL.COD_VERSION AND CAL.COD_PARAMETRO = CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO) "+
            "                       END) "+
            "                   ) "+
            "           ) AS RESULTADO "+
            "   , TO_NUMBER(NULL) AS FACTOR_HUMEDAD "+
            "   , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO "+
            "   , TO_NUMBER(NULL) AS CANTIDAD_PARAM "+
            "  FROM  "+
            "  CENCMB_CALIDAD_RESULTADOS , CENCMB_DATOS_NIVEL_AGR , CENCMB_TEST_CALIDAD_NIVEL_AGR "+
            "       , CENCMB_PARAM_TEST_CALIDAD , CENCMB_ENTREGAS , CENCMB_MARCOS_ENTREGA , CENCMB_ENTREGAS E_VINC "+
            "       , CENCMB_MARCOS_ENTREGA ME_VINC, CENCMB_UNIDAD_SUMIN, "+
            "  (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM "+
            "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
            "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
            "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS "+
            "  WHERE  "+
            "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  "+
            "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )  "+
            "  AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) )  "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) "+
            "  AND ( CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR ( ? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL ) ) "+
            "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ? "+
            "  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "+
            "  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) AND  "+
            "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "+
            "  ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "+
            "  OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) "+
            "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
            "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI' "+
            "  AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD "+
            "  AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "+
            "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE "+
            "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
            "  AND CENCMB_MARCOS_ENTREGA.NUM_NIVEL>2 "+
            "  AND ME_VINC.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN  "+
            "  AND ME_VINC.NUM_NIVEL=2  "+
            "  AND E_VINC.N_MARCOS_ENTREGA=ME_VINC.N_MARCOS_ENTREGA "+
            "  AND E_VINC.COD_REFERENCIA<>'MERMA' "+
            "  AND E_VINC.FEC_REGUL IS NULL  "+
            "  AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS=E_VINC.N_ENTREGAS "+
            "  AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION=E_VINC.COD_VERSION "+
            "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN  "+
            "  AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )  "+
            "  GROUP BY  "+
            "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) "+
            "   , CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO , CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD";

        // Writes the upper-cased language code over each LAN_i18N marker; text without such a
        // marker comes back unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        //Getting vQueryArgument for the query 1
        Vector vQueryArgument = (Vector)vArguments.get(0);

        //Checking sures that for each argument exists
        //a set of values for a query
        if (vQueryArgument.size() != 16)
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

        // ClassCastException from any cast below is turned into a GcqsQuerySystemException by the
        // handler after this block.
        try{
            //prepare the 0 query
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

            // Binding positions follow the order of the ? markers in the text, 18 in each branch
            // of the UNION, so 0–17 fill the first SELECT and 18–35 the second.
            bArrayExpected = false ;
            // Element 0 is the company code at the START WITH root. CONNECT BY PRIOR
            // COD_FUNCIONAL_PADRE = COD_FUNCIONAL walks from the company's element up through its
            // parents, so aggregation rows attached to that element or to any ancestor qualify.
            ptSQL0.setArgument(0, (java.lang.String)vQueryArgument.get(0), 1);
            bArrayExpected = false ;
            // Elements 1 and 2 are the period bounds in YYYY-MM-DD form; the upper bound gets " 23
            // 59 59" appended, so deliveries recalculated at any time on the last day still fall
            // inside the range.
            ptSQL0.setArgument(1, (java.lang.String)vQueryArgument.get(1), 0);
            bArrayExpected = false ;
            // The end date for the upper bound of the FECHA_RECALCULO range.
            ptSQL0.setArgument(2, (java.lang.String)vQueryArgument.get(2), 0);
            bArrayExpected = false ;
            // Element 3 is the switch for the supply-unit list: when it is 1, "? = 1" is true and
            // the list at position 4 no longer filters.
            ptSQL0.setArgument(3, (java.lang.String)vQueryArgument.get(3), 1);
            bArrayExpected = true;
            // Empty arrays are refused with code 19 before binding, so no IN clause is ever built
            // from zero values.
            if (((java.lang.String[])vQueryArgument.get(4)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Element 4 is the supply-unit list, matched against N_UNIDAD_SUMIN converted to text
            // with to_char.
            ptSQL0.setArgumentArray(4, (java.lang.String[])vQueryArgument.get(4),0);
            bArrayExpected = false ;
            // Element 5 switches the supply-number list at position 6 on or off, the same way as
            // element 3.
            ptSQL0.setArgument(5, (java.lang.String)vQueryArgument.get(5), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray(6, (java.lang.String[])vQueryArgument.get(6),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray(7, (java.lang.String[])vQueryArgument.get(7),0);
            bArrayExpected = false ;
            // Element 8 widens the warehouse filter: when it is 1, deliveries whose COD_ALMACEN is
            // null pass along with those in the element 7 list.
            ptSQL0.setArgument(8, (java.lang.String)vQueryArgument.get(8), 1);
            bArrayExpected = false ;
            // Element 9 is the single movement type a delivery must have.
            ptSQL0.setArgument(9, (java.lang.String)vQueryArgument.get(9), 0);
            bArrayExpected = false ;
            // Element 10 is compared with the string '1', not the number, and when it matches the
            // delivery-subtype list is ignored.
            ptSQL0.setArgument(10, (java.lang.String)vQueryArgument.get(10), 0);

            // Position 11, the delivery-subtype IN list, takes the element 14 array, the same
            // array bound later to the aggregation-level subtype list at position 15.
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(14)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Bound with element 14 rather than element 10; element 10 only drives the '1' switch
            // at position 10.
            ptSQL0.setArgumentArray(11, (java.lang.String[])vQueryArgument.get(14),0);
            bArrayExpected = false ;
            // Element 11 switches the fuel-number list at position 13 on or off.
            ptSQL0.setArgument(12, (java.lang.String)vQueryArgument.get(11), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(12)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Element 12 is the fuel-number list, matched against N_COMBUSTIBLE converted to text.
            ptSQL0.setArgumentArray(13, (java.lang.String[])vQueryArgument.get(12),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Element 13 lists the fuel types allowed on CENCMB_DATOS_NIVEL_AGR; deliveries are
            // tied to it through the join on COD_TIPO_COMBUSTIBLE.
            ptSQL0.setArgumentArray(14, (java.lang.String[])vQueryArgument.get(13),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(14)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // The aggregation-level subtype list also lets through rows whose subtype is null,
            // because of the OR IS NULL beside it.
            ptSQL0.setArgumentArray(15, (java.lang.String[])vQueryArgument.get(14),0);
            bArrayExpected = false ;
            // Element 15 fills both the "<= 0" guard and the port comparison; for example "0"
            // disables the filter, while 7 keeps only units whose COD_PUERTO_CARGA equals 7.
            ptSQL0.setArgument(16, (java.lang.String)vQueryArgument.get(15), 1);
            bArrayExpected = false ;
            ptSQL0.setArgument(17, (java.lang.String)vQueryArgument.get(15), 1);

            // The second branch repeats the same element choices at positions 18–35. That branch
            // covers deliveries in frames with NUM_NIVEL above 2, taking quality results from
            // non-MERMA, unregularised deliveries in level-2 frames of the same supply unit; UNION
            // then drops rows that both branches produce identically.
            bArrayExpected = false ;
            ptSQL0.setArgument(18, (java.lang.String)vQueryArgument.get(0), 1);
            bArrayExpected = false ;
            ptSQL0.setArgument(19, (java.lang.String)vQueryArgument.get(1), 0);
            bArrayExpected = false ;
            ptSQL0.setArgument(20, (java.lang.String)vQueryArgument.get(2), 0);
            bArrayExpected = false ;
            ptSQL0.setArgument(21, (java.lang.String)vQueryArgument.get(3), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(4)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray(22, (java.lang.String[])vQueryArgument.get(4),0);
            bArrayExpected = false ;
            ptSQL0.setArgument(23, (java.lang.String)vQueryArgument.get(5), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(6)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray(24, (java.lang.String[])vQueryArgument.get(6),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray(25, (java.lang.String[])vQueryArgument.get(7),0);
            bArrayExpected = false ;
            ptSQL0.setArgument(26, (java.lang.String)vQueryArgument.get(8), 1);
            bArrayExpected = false ;
            ptSQL0.setArgument(27, (java.lang.String)vQueryArgument.get(9), 0);
            bArrayExpected = false ;
            ptSQL0.setArgument(28, (java.lang.String)vQueryArgument.get(10), 0);

            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(14)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray(29, (java.lang.String[])vQueryArgument.get(14),0);
            bArrayExpected = false ;
            ptSQL0.setArgument(30, (java.lang.String)vQueryArgument.get(11), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(12)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray(31, (java.lang.String[])vQueryArgument.get(12),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(13)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray(32, (java.lang.String[])vQueryArgument.get(13),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument.get(14)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL0.setArgumentArray(33, (java.lang.String[])vQueryArgument.get(14),0);
            bArrayExpected = false ;
            ptSQL0.setArgument(34, (java.lang.String)vQueryArgument.get(15), 1);
            bArrayExpected = false ;
            ptSQL0.setArgument(35, (java.lang.String)vQueryArgument.get(15), 1);

           // getCompleteForm yields the filled SQL text; a NotEnoughArgumentsException from it is
           // turned into an SQLException below.
           try{
                ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
                // JDBC treats a max-rows value of 0 as no limit, which matches the zeros reported
                // by getMaxNumberOfRecords.
                ps0.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex){
                // Becomes an SQLException so that execute reports it with code -1 like any other
                // SQL failure.
                throw new java.sql.SQLException(neaex.toString());
           }
        }
        catch(java.lang.ClassCastException ex){
           // Code 11 means an array was expected and code 12 a single string, chosen from the last
           // value of bArrayExpected; a string at element 4, for example, fails the String[] cast
           // while the flag is true and yields 11.
           throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
        }


        // Totals quantities per supply, supply unit, year, subtype, fuel, unit and warehouse. A
        // delivery of movement type ENT uses CANTIDAD_ENT_PAGO, any other type CANTIDAD_ENTREGA,
        // and a later version counts only its difference from version minus one; for example 120
        // after 100 adds 20. State VIR goes to CANTIDAD_VIRTUALES, REC to CANTIDAD_RECHAZOS and
        // any other state to CANTIDAD_REALES. REGULARIZADO is 1 when any grouped delivery has a
        // version above 1. Several filter values are read by key from CENBDT_GLOBAL_CTE.
        String sQueryToken1 =
            " SELECT  "+
            "  CENCMB_ENTREGAS.N_SUMIN ,  "+
            "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' )  "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE , "+
            "  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' )  "+
            "   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , "+
            "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "+
            "  CENCMB_ENTREGAS.N_COMBUSTIBLE , "+
            "  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
            "               CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
            "               ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
            "               CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
            "               ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), "+
            "              0 ) ) AS CANTIDAD_VIRTUALES , "+
            "  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
            "            CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
            "            ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
            "            CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
            "            ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), "+
            "           0 ) ) AS CANTIDAD_RECHAZOS , "+
            "  SUM (DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
            "           CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
            "           ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
            "           CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
            "           ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "+
            "       )) AS CANTIDAD_REALES , "+
            "  DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO , "+
            "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , "+
            "  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO , "+
            "  CENCMB_ENTREGAS.COD_ALMACEN  "+
            "  FROM  "+
            "  CENCMB_ENTREGAS , "+
            "  CENCMB_UNIDAD_SUMIN, "+
            "  CENCMB_MARCOS_ENTREGA  "+
            "  WHERE  "+
            "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   "+
            "  AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) "+
            "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
            "  AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? "+
            "  AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) "+
            "  AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? ))  "+
            "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO IN (? )  "+
            "  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' )  "+
            "  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL  "+
            "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
            "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) "+
            "  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) "+
            "  AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') "+
            "  AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') "+
            "  AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') "+
            "  AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') "+
            "  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') "+
            "  AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT') "+
            "  AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor') "+
            "  GROUP BY  "+
            "  CENCMB_ENTREGAS.N_SUMIN , "+
            "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) , "+
            "  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) "+
            "   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) , "+
            "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "+
            "  CENCMB_ENTREGAS.N_COMBUSTIBLE , "+
            "  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) , "+
            "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , "+
            "  CENCMB_ENTREGAS.COD_ALMACEN  "+
            "  UNION ALL "+
            "  SELECT "+
            "  CENCMB_ENTREGAS.N_SUMIN , "+
            "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) AS CLAVE , "+
            "  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) "+
            "   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN , "+
            "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "+
            "  CENCMB_ENTREGAS.N_COMBUSTIBLE , "+
            "  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
            "               CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
            "               ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
            "               CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
            "               ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), "+
            "              0 ) ) AS CANTIDAD_VIRTUALES , "+
            "  SUM ( DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'REC' , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
            "            CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
            "            ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
            "            CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
            "            ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END), "+
            "           0 ) ) AS CANTIDAD_RECHAZOS , "+
            "  SUM (DECODE ( CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT', "+
            "           CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO "+
            "           ELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END, "+
            "           CASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENTREGA "+
            "           ELSE CENCMB_ENTREGAS.CANTIDAD_ENTREGA - (SELECT ENT.CANTIDAD_ENTREGA FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END) "+
            "       ) * -1) AS CANTIDAD_REALES , "+
            "  DECODE ( MAX ( CENCMB_ENTREGAS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO , "+
            "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , "+
            "  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) AS FEC_PERIODO , "+
            "  CENCMB_ENTREGAS.COD_ALMACEN  "+
            "  FROM  "+
            "  CENCMB_ENTREGAS , "+
            "  CENCMB_UNIDAD_SUMIN, "+
            "  CENCMB_MARCOS_ENTREGA  "+
            "  WHERE  "+
            "  CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   "+
            "  AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ) ) "+
            "  AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "+
            "  AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? "+
            "  AND (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_SUMIN) IN (? ) ) "+
            "  AND (CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED IN (? ))  "+
            "  AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?  "+
            "  AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'PEN' )  "+
            "  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL  "+
            "  AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA "+
            "  AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? ) "+
            "  AND ( ? = '1' OR to_char(CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) "+
            "  AND ( ? = 1 OR to_char(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ) ) "+
            "  AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_between') "+
            "  AND CENCMB_UNIDAD_SUMIN.TIPO_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_TYPE_OUTPUT_EXIST_CENT') "+
            "  AND CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_exped_mode_gen') "+
            "  AND CENCMB_MARCOS_ENTREGA.CRIT_CONTAB = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_crit_contab_se') "+
            "  AND CENCMB_UNIDAD_SUMIN.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') "+
            "  AND CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_ORIGIN_OUTPUT_ELEMENT') "+
            "  AND CENCMB_ENTREGAS.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_del_state_delivery_nor') "+
            "  GROUP BY  "+
            "  CENCMB_ENTREGAS.N_SUMIN , "+
            "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( CENCMB_ENTREGAS.N_SUMIN , '_' ) , CENCMB_ENTREGAS.N_UNIDAD_SUMIN ) , '_' ) "+
            "   , TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) ) , "+
            "  CONCAT ( CONCAT ( CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , ' ' ) "+
            "   , CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ) , "+
            "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE , "+
            "  CENCMB_ENTREGAS.N_COMBUSTIBLE , "+
            "  TO_CHAR ( CENCMB_ENTREGAS.FECHA_RECALCULO , 'YYYY' ) , "+
            "  CENCMB_ENTREGAS.COD_UNIDAD_ENT , "+
            "  CENCMB_ENTREGAS.COD_ALMACEN ";

        // Same marker replacement as for the first query.
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

        //Getting vQueryArgument for the query 2
        Vector vQueryArgument1 = (Vector)vArguments.get(1);

        //Checking sures that for each argument exists
        //a set of values for a query
        if (vQueryArgument1.size() != 15)
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

        // Bindings again follow ? order, 16 per branch, so positions 0–15 fill the first SELECT
        // and 16–31 the UNION ALL branch.
        try{
            //prepare the 1 query
            PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);

            // This query has no hierarchy root, so its first markers are the period bounds from
            // elements 0 and 1.
            bArrayExpected = false ;
            // Start of the FECHA_RECALCULO range in YYYY-MM-DD form.
            ptSQL1.setArgument(0, (java.lang.String)vQueryArgument1.get(0), 0);
            bArrayExpected = false ;
            ptSQL1.setArgument(1, (java.lang.String)vQueryArgument1.get(1), 0);
            bArrayExpected = false ;
            // Element 2 switches the supply-unit list from element 3 on or off.
            ptSQL1.setArgument(2, (java.lang.String)vQueryArgument1.get(2), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Refused if empty, as for every array in this method.
            ptSQL1.setArgumentArray(3, (java.lang.String[])vQueryArgument1.get(3),0);
            bArrayExpected = false ;
            // Element 4 is the company code that CENCMB_UNIDAD_SUMIN.COD_EMPRESA must equal.
            ptSQL1.setArgument(4, (java.lang.String)vQueryArgument1.get(4), 1);
            bArrayExpected = false ;
            // Element 5 fills both the port guard and the port comparison.
            ptSQL1.setArgument(5, (java.lang.String)vQueryArgument1.get(5), 1);
            bArrayExpected = false ;
            ptSQL1.setArgument(6, (java.lang.String)vQueryArgument1.get(5), 1);
            bArrayExpected = false ;
            // Element 6 switches the supply-number list from element 7 on or off.
            ptSQL1.setArgument(7, (java.lang.String)vQueryArgument1.get(6), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Supply-number list, matched as text against N_SUMIN.
            ptSQL1.setArgumentArray(8, (java.lang.String[])vQueryArgument1.get(7),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(8)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Element 8 is the warehouse list; it is matched against COD_ALMACEN_ENTREGAS here and
            // against COD_ALMACEN_EXPED in the second branch.
            ptSQL1.setArgumentArray(9, (java.lang.String[])vQueryArgument1.get(8),0);
            bArrayExpected = false ;
            // Element 9 is bound as a single value into "IN (?)" here and into "= ?" in the second
            // branch.
            ptSQL1.setArgument(10, (java.lang.String)vQueryArgument1.get(9), 0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(10)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Element 10 lists the allowed COD_TIPO_COMBUSTIBLE values.
            ptSQL1.setArgumentArray(11, (java.lang.String[])vQueryArgument1.get(10),0);
            bArrayExpected = false ;
            // Element 11 is compared with the string '1' to switch off the subtype list in element
            // 12.
            ptSQL1.setArgument(12, (java.lang.String)vQueryArgument1.get(11), 0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(12)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL1.setArgumentArray(13, (java.lang.String[])vQueryArgument1.get(12),0);
            bArrayExpected = false ;
            // Element 13 switches the fuel-number list in element 14 on or off.
            ptSQL1.setArgument(14, (java.lang.String)vQueryArgument1.get(13), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(14)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL1.setArgumentArray(15, (java.lang.String[])vQueryArgument1.get(14),0);

            // The second branch repeats the same elements but filters on COD_ALMACEN_EXPED and
            // multiplies CANTIDAD_REALES by -1; UNION ALL keeps both signed rows, so a caller
            // summing by CLAVE sees the first branch added and the second subtracted.
            bArrayExpected = false ;
            ptSQL1.setArgument(16, (java.lang.String)vQueryArgument1.get(0), 0);
            bArrayExpected = false ;
            ptSQL1.setArgument(17, (java.lang.String)vQueryArgument1.get(1), 0);
            bArrayExpected = false ;
            ptSQL1.setArgument(18, (java.lang.String)vQueryArgument1.get(2), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL1.setArgumentArray(19, (java.lang.String[])vQueryArgument1.get(3),0);
            bArrayExpected = false ;
            ptSQL1.setArgument(20, (java.lang.String)vQueryArgument1.get(4), 1);
            bArrayExpected = false ;
            ptSQL1.setArgument(21, (java.lang.String)vQueryArgument1.get(5), 1);
            bArrayExpected = false ;
            ptSQL1.setArgument(22, (java.lang.String)vQueryArgument1.get(5), 1);
            bArrayExpected = false ;
            ptSQL1.setArgument(23, (java.lang.String)vQueryArgument1.get(6), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL1.setArgumentArray(24, (java.lang.String[])vQueryArgument1.get(7),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(8)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL1.setArgumentArray(25, (java.lang.String[])vQueryArgument1.get(8),0);
            bArrayExpected = false ;
            ptSQL1.setArgument(26, (java.lang.String)vQueryArgument1.get(9), 0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(10)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL1.setArgumentArray(27, (java.lang.String[])vQueryArgument1.get(10),0);
            bArrayExpected = false ;
            ptSQL1.setArgument(28, (java.lang.String)vQueryArgument1.get(11), 0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(12)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL1.setArgumentArray(29, (java.lang.String[])vQueryArgument1.get(12),0);
            bArrayExpected = false ;
            ptSQL1.setArgument(30, (java.lang.String)vQueryArgument1.get(13), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument1.get(14)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL1.setArgumentArray(31, (java.lang.String[])vQueryArgument1.get(14),0);

           // Same conversion of template errors into SQLException as for the first statement.
           try{
                ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
                ps1.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex){
                throw new java.sql.SQLException(neaex.toString());
           }
        }
        catch(java.lang.ClassCastException ex){
           // Same code 11/12 mapping as for the first query.
           throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
        }


        // Returns one row per delivery version and quality parameter, without grouping. CLAVE here
        // ends with the full DD/MM/YYYY date, and FEC_PERIODO is the raw date, unlike the
        // year-only values of the other two queries. CANTIDAD_PARAM is the paid quantity when a
        // result exists and NULL otherwise. The delivery filters sit in an IN subquery on
        // N_ENTREGAS, so every version of a matching delivery number is returned. The second
        // branch again takes results from linked level-2 deliveries for frames above level 2.
        String sQueryToken2 =
            " SELECT  "+
            "  ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL,  "+
            "  CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' )  "+
            "   , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE ,  "+
            "  CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' )  "+
            "   , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ,  "+
            "  ENT1.COD_SUBTIPO_COMBUSTIBLE , "+
            "  ENT1.N_COMBUSTIBLE , "+
            "  ENT1.COD_UNIDAD_ENT , "+
            "  ENT1.FECHA_RECALCULO AS FEC_PERIODO ,  "+
            "  ENT1.COD_ALMACEN,  "+
            "  DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM, "+
            "  CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD  "+
            "  FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR "+
            "       , CENCMB_TEST_CALIDAD_NIVEL_AGR   "+
            "       , CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, "+
            "  (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM "+
            "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
            "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
            "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS "+
            "   WHERE   "+
            "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   "+
            "   CAL.N_ENTREGAS = ENT1.N_ENTREGAS AND   "+
            "   CAL.COD_VERSION = ENT1.COD_VERSION AND "+
            "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND "+
            "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) "+
            "   OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND   "+
            "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND   "+
            "   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND   "+
            "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND   "+
            "   CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND   "+
            "   ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND   "+
            "   UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND   "+
            "   ENT1.N_ENTREGAS IN (   "+
            "   SELECT ENT.N_ENTREGAS   "+
            "   FROM   "+
            "   CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN, CENCMB_MARCOS_ENTREGA   "+
            "   WHERE   "+
            "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT.N_MARCOS_ENTREGA AND   "+
            "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2 AND   "+
            "   ENT.COD_REFERENCIA <> 'MERMA' AND   "+
            "   ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND   "+
            "   ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND   "+
            "   TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND   "+
            "   ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? )) AND   "+
            "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ENT.N_UNIDAD_SUMIN AND   "+
            "   CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND   "+
            "   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND   "+
            "   ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? )) AND   "+
            "   ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND   "+
            "   ENT.COD_TIPO_MOVIMIENTO = ? AND   "+
            "   ENT.FEC_REGUL IS NULL AND   "+
            "   ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND   "+
            "   ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND   "+
            "   ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) )   "+
            " UNION ALL  "+
            "   SELECT   "+
            "   ENT1.N_ENTREGAS, ENT1.COD_VERSION, ENT1.N_SUMIN, ENT1.FEC_REGUL,   "+
            "   CONCAT ( CONCAT ( CONCAT ( CONCAT ( ENT1.N_SUMIN , '_' ) , ENT1.N_UNIDAD_SUMIN ) , '_' )   "+
            "    , TO_CHAR ( ENT1.FECHA_RECALCULO , 'DD/MM/YYYY' ) ) AS CLAVE ,   "+
            "   CONCAT ( CONCAT ( UNI.COD_UD_SUMIN , ' ' )   "+
            "    , UNI.NOM_UD_SUMIN ) AS NOMBRE_UD_SUMIN ,   "+
            "   ENT1.COD_SUBTIPO_COMBUSTIBLE ,   "+
            "   ENT1.N_COMBUSTIBLE ,   "+
            "   ENT1.COD_UNIDAD_ENT ,   "+
            "   ENT1.FECHA_RECALCULO FEC_PERIODO ,  "+
            "   ENT1.COD_ALMACEN,  "+
            "   DECODE ( CAL.RESULTADO , NULL , TO_NUMBER ( NULL ) , ENT1.CANTIDAD_ENT_PAGO ) AS CANTIDAD_PARAM, "+
            "   CAL.COD_PARAMETRO, CAL.RESULTADO, CAL.FACTOR_HUMEDAD  "+
            "   FROM CENCMB_ENTREGAS ENT1, CENCMB_CALIDAD_RESULTADOS CAL, CENCMB_DATOS_NIVEL_AGR "+
            "                                 , CENCMB_TEST_CALIDAD_NIVEL_AGR,  "+
            "    CENCMB_PARAM_TEST_CALIDAD, CENCMB_UNIDAD_SUMIN UNI, CENCMB_MARCOS_ENTREGA, CENCMB_ENTREGAS E_VINC,  "+
            "    CENCMB_MARCOS_ENTREGA ME_VINC, "+
            "  (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM "+
            "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
            "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
            "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
            "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS "+
            "  WHERE  "+
            "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  "+

            "   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) AND   "+
            "   ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )  "+
            "    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) AND   "+
            "    CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR AND   "+
            "    CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' AND   "+
            "    CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD AND   "+
            "    CAL.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AND   "+
            "    ENT1.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE AND   "+
            "    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ENT1.N_MARCOS_ENTREGA AND   "+
            "    CENCMB_MARCOS_ENTREGA.NUM_NIVEL > 2 AND   "+
            "    ME_VINC.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN AND   "+
            "    ME_VINC.NUM_NIVEL = 2 AND   "+
            "    E_VINC.N_MARCOS_ENTREGA = ME_VINC.N_MARCOS_ENTREGA AND    "+
            "    E_VINC.COD_REFERENCIA <> 'MERMA' AND    "+
            "    E_VINC.FEC_REGUL IS NULL AND    "+
            "    CAL.N_ENTREGAS = E_VINC.N_ENTREGAS AND    "+
            "    CAL.COD_VERSION = E_VINC.COD_VERSION AND    "+
            "    UNI.N_UNIDAD_SUMIN = ENT1.N_UNIDAD_SUMIN AND    "+
            "    ENT1.N_ENTREGAS IN (    "+
            "      SELECT ENT.N_ENTREGAS    "+
            "      FROM   "+
            "      CENCMB_ENTREGAS ENT, CENCMB_UNIDAD_SUMIN    "+
            "      WHERE    "+
            "    ENT.COD_ESTADO NOT IN ( 'PEN' , 'REC' , 'VIR' ) AND    "+
            "    ENT.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND    "+
            "    TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' ) AND    "+
            "    ( ? = 1 OR to_char(ENT.N_UNIDAD_SUMIN) IN (? ) ) AND    "+
            "    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=ENT.N_UNIDAD_SUMIN AND    "+
            "    CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ? AND    "+
            "    (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? ) AND    "+
            "    ( ? = 1 OR to_char(ENT.N_SUMIN) IN (? ) ) AND    "+
            "    ( ENT.COD_ALMACEN IN (? ) OR ( ? = 1 AND ENT.COD_ALMACEN IS NULL ) ) AND    "+
            "    ENT.COD_TIPO_MOVIMIENTO = ? AND    "+
            "    ENT.FEC_REGUL IS NULL AND    "+
            "    ENT.COD_TIPO_COMBUSTIBLE IN (? ) AND    "+
            "    ( ? = '1' OR to_char(ENT.COD_SUBTIPO_COMBUSTIBLE) IN (? ) ) AND    "+
            "    ( ? = 1 OR to_char(ENT.N_COMBUSTIBLE) IN (? ) ) )   ";

        // Same marker replacement as for the other two queries.
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);

        //Getting vQueryArgument for the query 3
        Vector vQueryArgument2 = (Vector)vArguments.get(2);

        //Checking sures that for each argument exists
        //a set of values for a query
        if (vQueryArgument2.size() != 16)
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

        // Positions follow ? order, 20 per branch: 0–19 for the first SELECT and 20–39 for the
        // UNION ALL branch.
        try{
            //prepare the 2 query
            PatternTemplateSQL ptSQL2 = new PatternTemplateSQL(sQueryToken2);

            // The element order differs from the ? order here, because the outer joins come before
            // the subquery markers.
            bArrayExpected = false ;
            // Element 4, the company code, serves as the hierarchy root here and as the
            // COD_EMPRESA filter at position 7.
            ptSQL2.setArgument(0, (java.lang.String)vQueryArgument2.get(4), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(11)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Element 11, the fuel-type list, filters the aggregation level here and the
            // deliveries again at position 15.
            ptSQL2.setArgumentArray(1, (java.lang.String[])vQueryArgument2.get(11),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(13)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Element 13, the subtype list, filters the aggregation level, with null subtypes
            // allowed, and the deliveries at position 17.
            ptSQL2.setArgumentArray(2, (java.lang.String[])vQueryArgument2.get(13),0);
            bArrayExpected = false ;
            // Elements 0 and 1 are the period bounds inside the delivery subquery.
            ptSQL2.setArgument(3, (java.lang.String)vQueryArgument2.get(0), 0);
            bArrayExpected = false ;
            ptSQL2.setArgument(4, (java.lang.String)vQueryArgument2.get(1), 0);
            bArrayExpected = false ;
            // Element 2 switches the supply-unit list in element 3 on or off.
            ptSQL2.setArgument(5, (java.lang.String)vQueryArgument2.get(2), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(6, (java.lang.String[])vQueryArgument2.get(3),0);
            bArrayExpected = false ;
            // Company code again, this time for CENCMB_UNIDAD_SUMIN.COD_EMPRESA.
            ptSQL2.setArgument(7, (java.lang.String)vQueryArgument2.get(4), 1);
            bArrayExpected = false ;
            // Element 5 fills both the port guard and the port comparison.
            ptSQL2.setArgument(8, (java.lang.String)vQueryArgument2.get(5), 1);
            bArrayExpected = false ;
            ptSQL2.setArgument(9, (java.lang.String)vQueryArgument2.get(5), 1);
            bArrayExpected = false ;
            // Element 6 switches the supply-number list in element 7 on or off.
            ptSQL2.setArgument(10, (java.lang.String)vQueryArgument2.get(6), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Supply-number list, matched as text against N_SUMIN.
            ptSQL2.setArgumentArray(11, (java.lang.String[])vQueryArgument2.get(7),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(8)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Element 8 is the warehouse list matched against COD_ALMACEN.
            ptSQL2.setArgumentArray(12, (java.lang.String[])vQueryArgument2.get(8),0);
            bArrayExpected = false ;
            // Element 9 set to 1 also admits deliveries with a null warehouse.
            ptSQL2.setArgument(13, (java.lang.String)vQueryArgument2.get(9), 1);
            bArrayExpected = false ;
            // Element 10 is the single required movement type.
            ptSQL2.setArgument(14, (java.lang.String)vQueryArgument2.get(10), 0);

            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(11)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(15, (java.lang.String[])vQueryArgument2.get(11),0);
            bArrayExpected = false ;
            // Element 12 compared with '1' switches off the delivery-subtype list.
            ptSQL2.setArgument(16, (java.lang.String)vQueryArgument2.get(12), 0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(13)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(17, (java.lang.String[])vQueryArgument2.get(13),0);
            bArrayExpected = false ;
            // Element 14 switches the fuel-number list in element 15 on or off.
            ptSQL2.setArgument(18, (java.lang.String)vQueryArgument2.get(14), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(15)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            // Last marker of the first branch; the positions after it repeat the whole sequence
            // for the second branch.
            ptSQL2.setArgumentArray(19, (java.lang.String[])vQueryArgument2.get(15),0);

            // The second branch follows the same element order from position 20, starting again
            // with the company code at the hierarchy root.
            bArrayExpected = false ;
            ptSQL2.setArgument(20, (java.lang.String)vQueryArgument2.get(4), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(11)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(21, (java.lang.String[])vQueryArgument2.get(11),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(13)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(22, (java.lang.String[])vQueryArgument2.get(13),0);

            // Period bounds of the second branch's delivery subquery.
            bArrayExpected = false ;
            ptSQL2.setArgument(23, (java.lang.String)vQueryArgument2.get(0), 0);
            bArrayExpected = false ;
            ptSQL2.setArgument(24, (java.lang.String)vQueryArgument2.get(1), 0);
            bArrayExpected = false ;
            ptSQL2.setArgument(25, (java.lang.String)vQueryArgument2.get(2), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(26, (java.lang.String[])vQueryArgument2.get(3),0);
            bArrayExpected = false ;
            ptSQL2.setArgument(27, (java.lang.String)vQueryArgument2.get(4), 1);
            bArrayExpected = false ;
            ptSQL2.setArgument(28, (java.lang.String)vQueryArgument2.get(5), 1);
            bArrayExpected = false ;
            ptSQL2.setArgument(29, (java.lang.String)vQueryArgument2.get(5), 1);
            bArrayExpected = false ;
            ptSQL2.setArgument(30, (java.lang.String)vQueryArgument2.get(6), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(31, (java.lang.String[])vQueryArgument2.get(7),0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(8)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(32, (java.lang.String[])vQueryArgument2.get(8),0);
            bArrayExpected = false ;
            ptSQL2.setArgument(33, (java.lang.String)vQueryArgument2.get(9), 1);
            bArrayExpected = false ;
            ptSQL2.setArgument(34, (java.lang.String)vQueryArgument2.get(10), 0);

            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(11)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(35, (java.lang.String[])vQueryArgument2.get(11),0);
            bArrayExpected = false ;
            ptSQL2.setArgument(36, (java.lang.String)vQueryArgument2.get(12), 0);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(13)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(37, (java.lang.String[])vQueryArgument2.get(13),0);
            bArrayExpected = false ;
            ptSQL2.setArgument(38, (java.lang.String)vQueryArgument2.get(14), 1);
            bArrayExpected = true;
            if (((java.lang.String[])vQueryArgument2.get(15)).length == 0)
                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
            ptSQL2.setArgumentArray(39, (java.lang.String[])vQueryArgument2.get(15),0);

           // Same conversion of template errors into SQLException as for the other statements.
           try{
                ps2 = conndbcencom.prepareStatement(ptSQL2.getCompleteForm());
                ps2.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex){
                throw new java.sql.SQLException(neaex.toString());
           }
        }
        catch(java.lang.ClassCastException ex){
           // Same code 11/12 mapping as for the other queries.
           throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
        }


    }
    /**
     * Replaces every occurrence of aOldPattern, scanning left to right without overlaps; for
     * example ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B".
     */
    public static String  replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern would match at every index without moving startIdx forward and loop
        // forever, so the input is returned as it is.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        // Collects the untouched pieces and the replacements in order.
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Each search starts after the previous match, so text added by a replacement is never
        // searched again.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Skips past the matched pattern so the next indexOf looks only at later text.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends whatever follows the last match, or the whole input when there was no match.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Borrows a pooled connection only when none is held and the caller supplied none; returns
     * false with the pool message in strError on failure.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        // A caller-supplied connection is used as given and never replaced from the pool.
        if (!bSetConnection) {
            try{
                // An existing pooled connection is reused, so repeated prepare calls do not borrow
                // twice.
                if (conndbcencom == null)
                 conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_INIT_EEN_ACUM_CONTA_ANU");
            } catch(Exception excp) {
               // Any exception from the pool, checked or not, is turned into a false result rather
               // than thrown.
               strError = strError + "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Gives a borrowed connection back to the pool and clears the field; a caller-owned connection
     * is left open and kept.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // When the caller owns the connection, this returns true without touching it.
        if (!bSetConnection) {
            try{
                // Released under the same pool name and owner label used when it was borrowed.
                if (conndbcencom != null)
                   refPool.freeConnection("dbcencom", "CENCMB_MET_INIT_EEN_ACUM_CONTA_ANU", conndbcencom);
            } catch(Exception excp) {
               strError = strError + "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
            }
            // Cleared even if the release failed, so openConnections will borrow a fresh
            // connection next time.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Runs the three prepared statements in order and publishes their results only once all three
     * have run.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            // Holds one pair per query at positions 0 to 2, the positions getResultSet relies on.
            Vector vResultSetAux  = new Vector(3);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_DEL_ACUM_CONTA_ANU_QUALITY_QUERY");
            // Each pair keeps the name that getResultSet expects at index 0 and the ResultSet at
            // index 1.
            vResultSetQuery.add(1,(ResultSet)ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_GET_EEN_ACUM_CONTA_ANU_QUERY");
            vResultSetQuery1.add(1,(ResultSet)ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);

            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0,"CENCMB_QRY_GET_ACUM_DEL_QUALITY_VERSIONS");
            vResultSetQuery2.add(1,(ResultSet)ps2.executeQuery());
            vResultSetAux.add(2,vResultSetQuery2);

            // vResultSet is replaced only here, so a failure in any query leaves the previous
            // results in place.
            vResultSet = vResultSetAux;
            return true;
        }
       catch(java.sql.SQLException sqlex){
           // SQL errors from any of the three queries surface as code -1 with the driver's text.
           throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(Exception ex){
           // Any other exception surfaces as code -2 with its text.
           throw new GcqsQuerySystemException(-2L,ex.toString());
         }
    }

}
