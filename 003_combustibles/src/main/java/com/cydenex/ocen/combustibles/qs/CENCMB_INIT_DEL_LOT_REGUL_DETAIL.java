/*
 * Runs seven read-only queries on one "dbcencom" connection and hands their result sets back by
 * name. The first three queries read fuel subtype, fuel type and subtype-to-fuel lists filtered by
 * a language code. The other four read one delivery lot: its deliveries, its quality results with
 * contract limits, its header joined with supply unit, delivery frame and contract, and the
 * aggregation-level data reachable from a company's element hierarchy. Arguments come from init or
 * the three-argument execute, and execute runs prepare (argument-count check, connection,
 * statements) and then executeQuerys (binding and running). Results are read through getResults or
 * getResultSet, and closeStatements then closes the statements and, unless the caller supplied the
 * connection, returns it to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * Keeps per-call state in fields (arguments, prepared statements, connection, results), so one
 * instance serves one caller at a time and must be closed through closeStatements before its
 * connection is reused.
 */
public class CENCMB_INIT_DEL_LOT_REGUL_DETAIL implements IExecutorMethod {

    /**
     * Collects error text. It is reset at the start of closeStatements, openConnections and
     * closeConnections, and becomes the message of the SQLException thrown by prepare or
     * closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds seven inner vectors, one per query in the fixed order used by executeQuerys, and
     * vArguments.get(i) supplies the bind values of query i.
     */
    private Vector vArguments = null;
    /**
     * Stays null until the first executeQuerys run that completes all seven queries, and each
     * element is a two-item vector of query name and ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Set to true only by setConnection and never set back to false here, so from then on
     * openConnections and closeConnections leave the connection alone.
     */
    private boolean bSetConnection = false;

    /**
     * One statement per query. closeStatements closes each and nulls it, and prepare creates a new
     * one.
     */
    private PreparedStatement psScb = null;
    private PreparedStatement psTcb = null;
    private PreparedStatement psAvailableFuel = null;
    private PreparedStatement psDelLotDeliveries = null;
    private PreparedStatement psDelLotQuality = null;
    private PreparedStatement psDelLot = null;
    private PreparedStatement psDelMagnitude = null;

    /* Database connections */
    private Pool refPool = Pool.getInstance();
    /**
     * Either taken from the pool by openConnections or supplied through setConnection.
     */
    private Connection conndbcencom = null;

    public CENCMB_INIT_DEL_LOT_REGUL_DETAIL() {
    }

    /**
     * This method must be implemented and initialize arguments values.
     * @param strMethod method name
     * @param vArgumentValues vector of similar arguments vectors.
     * @param lUserId Sesion User Id
     * @param strUserName user name
     * @param lProfileId user profile id
     * @param strLanguage language
     * @param strCountry country
     */
    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

        // Only the method name and argument vector are kept. The user, profile, language and
        // country parameters are not used by this class.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * This method set the connection used by the method to open the
     * statements.<br>
     * When this method will be called, the executor not will call to the Pool
     * to get a connection.<br>
     * An application using this method must close the connection after
     * executing the query implementation method.
     * @param conn Database connection
     */
    @Override
    public void setConnection(Connection conn) {

        // A null connection is ignored, so the object keeps whatever connection mode it already
        // had.
        if (conn != null) {
            /* Close the method connections opened before */
            closeConnections();
            // closeConnections has just run while bSetConnection was still false, so a pooled
            // connection held from an earlier execute is freed before the caller's connection
            // replaces it.
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Return the maximum number of records of each query.
     * @return Vector 7 items Integers
     */
    @Override
    public Vector getMaxNumberOfRecords() {

        // One zero per query, in the same order as the result vector. A zero matches the
        // setMaxRows(0) calls in prepare, which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(7);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Return the ResultSet object with name strQueryName.
     * @param strQueryName ResultSet name
     * @throws NameNotFoundException
     * @return ResultSet
     */
    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        // Names map to fixed positions, and the name stored in element 0 of each pair is not
        // consulted. For example, "CENCMB_GET_DEL_LOT_QUERY" returns element 1 of
        // vResultSet.get(5). Call this only after a successful execute, because vResultSet is null
        // until then.
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }

        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_DEL_LOT_DELIVERIES_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_DEL_LOT_QUALITY_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_DEL_LOT_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
        }

        if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
        }

        // No result set with that name
        throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Execute all the queries and store the ResultSets. This method opens
     * the connections.
     * @return execution state
     * @throws GcqsQuerySystemException
     */
    @Override
    public boolean execute() throws GcqsQuerySystemException {

        // Defaults to forward-only result sets and uses the arguments stored by init.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Execute all the queries and store the ResultSets. This method opens
     * the connections.
     * @param nBrowseMode Execution mode
     * @throws GcqsQuerySystemException
     * @return execution state
     */
    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        // Unlike the three-argument form, this does not call closeStatements first, so it expects
        // a fresh object or a prior closeStatements call before prepare overwrites the statement
        // fields.
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Rethrown as is so its own error code reaches the caller, while any SQLException from
            // prepare is wrapped with code -1.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Execute all the querys and store the ResultSets. The statements and
     * connections of a previous execution are closed before preparing them
     * again.
     * @param strMethod Method name
     * @param vArgumentsParam Execution parameters vector
     * @throws GcqsQuerySystemException
     * @return execution state
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

        // Same as the three-argument form with forward-only result sets.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Execute all the querys and store the ResultSets. The statements and
     * connections of a previous execution are closed before preparing them
     * again.
     * @param strMethod Method name
     * @param vArgumentsParam Query parameters vector
     * @param nBrowseMode Execution mode
     * @throws GcqsQuerySystemException
     * @return execution state
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {
            /* Close the statements of a previous execution */
            closeStatements();

            // Stored before prepare so the argument-count check and the binds use the new values.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Return the results as a vector.
     * @return Vector 7 items:
     *              <ul><li>0: Vector(2)
     *                      <ul><li>0: String (Query name)</li>
     *                      <li>1: java.sql.ResultSet</li></ul>
     *              </li><li>1: Vector(2)
     *                      <ul><li>0: String (Query name)</li>
     *                      <li>1: java.sql.ResultSet</li></ul>
     *              </li><li>2: Vector(2)
     *                      <ul><li>0: String (Query name)</li>
     *                      <li>1: java.sql.ResultSet</li></ul>
     *              </li><li>3: Vector(2)
     *                      <ul><li>0: String (Query name)</li>
     *                      <li>1: java.sql.ResultSet</li></ul>
     *              </li><li>4: Vector(2)
     *                      <ul><li>0: String (Query name)</li>
     *                      <li>1: java.sql.ResultSet</li></ul>
     *              </li><li>5: Vector(2)
     *                      <ul><li>0: String (Query name)</li>
     *                      <li>1: java.sql.ResultSet</li></ul>
     *              </li><li>6: Vector(2)
     *                      <ul><li>0: String (Query name)</li>
     *                      <li>1: java.sql.ResultSet</li></ul>
     *              </li></ul>
     */
    @Override
    public Vector getResults() {
        // Returns the live vector, not a copy, and null before the first successful run. Its
        // result sets belong to the statements, so closeStatements, by closing those statements,
        // closes them too under JDBC rules.
        return vResultSet;
    }

    /**
     * Close the statements used in this method and free the Pool connection,
     * unless a connection has been set.
     * @throws SQLException
     */
    @Override
    public void closeStatements() throws SQLException {

        // Starts empty so the message thrown at the end lists only failures of this call.
        strError = new String();
        boolean bError = false;

        // Each statement is closed in its own try, so one failing close does not stop the others,
        // and each field is nulled whether or not its close succeeded.
        try {
            if (psScb != null) {
                psScb.close();
            }
        } catch (SQLException sqlex) {
            // Each failure appends one line such as "Msg=<text>, Error code=<n>, State=<state>"
            // followed by CR LF.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psScb = null;

        try {
            if (psTcb != null) {
                psTcb.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTcb = null;

        try {
            if (psAvailableFuel != null) {
                psAvailableFuel.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psAvailableFuel = null;

        try {
            if (psDelLotDeliveries != null) {
                psDelLotDeliveries.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDelLotDeliveries = null;

        try {
            if (psDelLotQuality != null) {
                psDelLotQuality.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDelLotQuality = null;

        try {
            if (psDelLot != null) {
                psDelLot.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDelLot = null;

        try {
            if (psDelMagnitude != null) {
                psDelMagnitude.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDelMagnitude = null;

        // Short-circuit evaluation means closeConnections runs only when every statement closed.
        // That matters because closeConnections resets strError, and skipping it keeps the
        // statement messages for the exception. In that case a pooled connection is not returned
        // by this call.
        if (!bError && closeConnections()) {
            return;
        }
        // Reached either when a statement close failed or when freeing the pooled connection
        // failed, with strError holding the matching messages.
        throw new SQLException(strError);
    }

    /**
     * Prepare the statements for the method.
     * @param   nBrowseMode Browse mode for the statements
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // The count is checked before any connection is taken, so a wrong number of argument
        // blocks fails with code 6 without touching the pool.
        if (vArguments.size() != 7) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        // openConnections fails only when the pool call throws, and strError then holds that
        // exception's message.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Initializing Query: CENCMB_TABLE_SCB_QUERY
        psScb = conndbcencom.prepareStatement("SELECT "
                + "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,"
                + "   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"
                + "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"
                + "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "
                + "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE"
                + "   WHERE   NVL(COD_IDIOMA, ? ) = ?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // Zero removes any row limit. The statements use the caller's browse mode and read-only
        // concurrency, so execute(ResultSet.TYPE_SCROLL_INSENSITIVE), for example, yields
        // scrollable result sets.
        psScb.setMaxRows(0);

        // Initializing Query: CENCMB_TABLE_TCB_QUERY
        psTcb = conndbcencom.prepareStatement("SELECT "
                + "N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "
                + "FROM CENBDT_V_TIPO_COMBUSTIBLE"
                + "   WHERE   NVL(COD_IDIOMA, ? ) = ?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        psTcb.setMaxRows(0);

        // Initializing Query: CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
        psAvailableFuel = conndbcencom.prepareStatement("SELECT"
                + " CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,"
                + "   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,"
                + "   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,"
                + "   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE"
                + "   FROM CENBDT_V_COMBUSTIBLES,"
                + "CENBDT_V_SUBTIPO_COMBUSTIBLE"
                + "   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ="
                + " CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND "
                + "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND "
                + "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        psAvailableFuel.setMaxRows(0);

        // Initializing Query: CENCMB_GET_DEL_LOT_DELIVERIES_QUERY
        psDelLotDeliveries = conndbcencom.prepareStatement("SELECT "
                + "       CENCMB_ENTREGAS.N_ENTREGAS, "
                + "       CENCMB_ENTREGAS.COD_VERSION, "
                + "       CENCMB_ENTREGAS.COD_ESTADO, "
                + "       CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO, "
                + "       CENCMB_ENTREGAS.CANTIDAD_ENTREGA, "
                + "      CENCMB_ENTREGAS.CANTIDAD_ALBARAN, "
                + "      CENCMB_ENTREGAS.CANTIDAD_REFER, "
                + "      CENCMB_ENTREGAS.CANTIDAD_PEN_ENT, "
                + "      CENCMB_ENTREGAS.CANTIDAD_PEN_LOTE, "
                + "      CENCMB_ENTREGAS.CANTIDAD_PEN_PER, "
                + "      CENCMB_ENTREGAS.COD_ALMACEN, "
                + "       CENCMB_ENTREGAS.COD_ELEM_ALMAC, "
                + "       CENCMB_ENTREGAS.COD_REFERENCIA, "
                + "       CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE, "
                + "       CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE, "
                + "       CENCMB_ENTREGAS.COD_UNIDAD_ENT, "
                + "       CENCMB_ENTREGAS.COD_TERM_EN_ENT, "
                + "   CENCMB_ENTREGAS.COD_UNIDAD_EXIST, "
                + "       CENCMB_ENTREGAS.COD_VERSION_LOTE, "
                + "       CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA, "
                + "      CENCMB_ENTREGAS.FEC_REGUL, "
                + "       CENCMB_ENTREGAS.N_COMBUSTIBLE, "
                + "       CENCMB_ENTREGAS.N_ENTREGAS_LOTE, "
                + "       CENCMB_ENTREGAS.N_MARCOS_ENTREGA, "
                + "       CENCMB_ENTREGAS.N_SUMIN, "
                + "       CENCMB_ENTREGAS.N_UNIDAD_SUMIN, "
                + "       CENCMB_ENTREGAS.N_COMPR_PAGO, "
                + "       CENCMB_ENTREGAS.N_PREFACTURAS, "
                + "       CENCMB_ENTREGAS.OPTIMIST_LOCK, "
                + "  CENCMB_ENTREGAS.N_PETICIONES_COMB "
                + "  FROM        CENCMB_ENTREGAS"
                + "        WHERE        "
                + "CENCMB_ENTREGAS.N_ENTREGAS_LOTE=?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // The deliveries query has a single placeholder, the lot number, bound as a long in
        // executeQuerys.
        psDelLotDeliveries.setMaxRows(0);

        // Initializing Query: CENCMB_GET_DEL_LOT_QUALITY_QUERY
        psDelLotQuality = conndbcencom.prepareStatement("SELECT   "
                + "DISTINCT(CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS), "
                + "  CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK, "
                + "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO, "
                + "  CENCMB_CALIDAD_RESULTADOS.RESULTADO, "
                + "  CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD, "
                + "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE, "
                + "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION, "
                + "  CENCMB_CALIDAD_RESULTADOS.COD_TIPO_CALIDAD, "
                + "  MAX(DECODE(CENCMB_CONT_CALIDAD.COD_PARAMETRO,CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO,CENCMB_CONT_CALIDAD.VAL_MAX,NULL)) AS VAL_MAX, "
                + "  MAX(DECODE(CENCMB_CONT_CALIDAD.COD_PARAMETRO,CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO,CENCMB_CONT_CALIDAD.VAL_MIN,NULL)) AS VAL_MIN, "
                + "  CENCMB_ENTREGAS_LOTES.FEC_REGUL, "
                + "  CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA "
                + "  FROM "
                + "  CENCMB_CONT_CALIDAD, "
                + "  CENCMB_CONTRATOS_COMB, "
                + "  CENCMB_UNIDAD_SUMIN, "
                + "  CENCMB_ENTREGAS, "
                + "  CENCMB_ENTREGAS_LOTES, "
                + "  CENCMB_CALIDAD_RESULTADOS "
                + "  WHERE "
                + "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE=? "
                + "  AND "
                + "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION LIKE ? "
                + "  AND "
                + "  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE "
                + "  AND "
                + "  CENCMB_ENTREGAS_LOTES.COD_VERSION=CENCMB_CALIDAD_RESULTADOS.COD_VERSION "
                + "  AND "
                + "  CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE "
                + "  AND "
                + "  CENCMB_ENTREGAS.COD_VERSION_LOTE=CENCMB_CALIDAD_RESULTADOS.COD_VERSION "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB "
                + "  GROUP BY "
                + "  CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO, "
                + "  CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS, "
                + "  CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK, "
                + "  CENCMB_CALIDAD_RESULTADOS.RESULTADO, "
                + "  CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD, "
                + "  CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE, "
                + "  CENCMB_CALIDAD_RESULTADOS.COD_VERSION, "
                + "  CENCMB_CALIDAD_RESULTADOS.COD_TIPO_CALIDAD, "
                + "  CENCMB_ENTREGAS_LOTES.FEC_REGUL, "
                + "  CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // The quality query has two placeholders, the lot number and a version pattern used with
        // LIKE.
        psDelLotQuality.setMaxRows(0);

        // Initializing Query: CENCMB_GET_DEL_LOT_QUERY
        psDelLot = conndbcencom.prepareStatement("SELECT   "
                + "DISTINCT ( CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ) ,  "
                + "  CENCMB_ENTREGAS_LOTES.COD_VERSION ,  "
                + "  CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK ,  "
                + "  CENCMB_ENTREGAS_LOTES.COD_LOTE ,  "
                + "  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE ,  "
                + "  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE ,  "
                + "  CENCMB_ENTREGAS_LOTES.COD_ESTADO ,  "
                + "  CENCMB_ENTREGAS_LOTES.CANTIDAD ,  "
                + "  CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT ,  "
                + "  CENCMB_ENTREGAS_LOTES.NUM_ENTREGAS ,  "
                + "  CENCMB_ENTREGAS_LOTES.FEC_REGUL ,  "
                + "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,  "
                + "  CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,  "
                + "  CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN ,  "
                + "  CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,  "
                + "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,  "
                + "  CENCMB_MARCOS_ENTREGA.COD_MARCO ,  "
                + "  CENCMB_MARCOS_ENTREGA.NUM_NODO ,  "
                + "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,  "
                + "  CENCMB_ENTREGAS.N_SUMIN ,  "
                + "  CENCMB_ENTREGAS.COD_ALMACEN ,  "
                + "  CENCMB_ENTREGAS.COD_ELEM_ALMAC ,  "
                + "  CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,  "
                + "  CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,  "
                + "  CENCMB_ENTREGAS.N_COMBUSTIBLE ,  "
                + " CENCMB_ENTREGAS.COD_TERM_EN_ENT ,  "
                + "  CENCMB_ENTREGAS.PUNTO_ENTREGA ,  "
                + "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO "
                + "  FROM "
                + "  CENCMB_ENTREGAS_LOTES ,  "
                + "  CENCMB_ENTREGAS ,  "
                + "  CENCMB_UNIDAD_SUMIN ,  "
                + "  CENCMB_MARCOS_ENTREGA ,  "
                + "  CENCMB_CONTRATOS ,  "
                + "  CENCMB_CONTRATOS_COMB "
                + "  WHERE "
                + "  CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE=? "
                + "  AND "
                + "  CENCMB_ENTREGAS_LOTES.COD_VERSION LIKE ? "
                + "  AND "
                + "  CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE "
                + "  AND "
                + "  CENCMB_ENTREGAS.COD_VERSION_LOTE=CENCMB_ENTREGAS_LOTES.COD_VERSION "
                + "  AND "
                + "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
                + "  AND "
                + "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "
                + "  AND "
                + "  CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB "
                + "  AND "
                + "  CENCMB_CONTRATOS.N_CONTRATOS ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // The lot query takes the same two values as the quality query, in the same order.
        psDelLot.setMaxRows(0);

        // Initializing Query: CENCMB_GET_DEL_MAGNITUDE_QUERY
        psDelMagnitude = conndbcencom.prepareStatement("SELECT   "
                + "CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   "
                + "CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   "
                + "CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   "
                + "CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   "
                + "CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   "
                + "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   "
                + "FROM   "
                + "CENCMB_DATOS_NIVEL_AGR,   "
                + "(   "
                + "SELECT    "
                + "ID_SECUENCIAL_ELEMENTOS   "
                + "FROM    "
                + "(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    "
                + "FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    "
                + "START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    "
                + "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "
                + ") ELEMENTOS   "
                + "WHERE   "
                + "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // The magnitude query's only placeholder is the company code that starts the hierarchy
        // walk.
        psDelMagnitude.setMaxRows(0);
    }

    /**
     * Open the connections to the dbcencom database.
     * @return Open connections state
     */
    private boolean openConnections() {
        // Returns true without doing anything when the caller supplied the connection. It also
        // reuses a pooled connection that is already held, so a second prepare without
        // closeStatements keeps the same connection.
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    // The pool key "dbcencom" and the class name given here are the same pair
                    // passed to freeConnection.
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_DEL_LOT_REGUL_DETAIL");
                }

            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

        }
        return bOk;
    }

    /**
     * Close the connections to the dbcencom database.
     * @return Close connections state
     */
    private boolean closeConnections() {
        // Does nothing and returns true when the caller supplied the connection, because the
        // caller then closes it.
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_DEL_LOT_REGUL_DETAIL", conndbcencom);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even when freeConnection throws, so the next openConnections asks the pool
            // for a new connection.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Execute the queries. Fill the name of the query and the result set of
     * each query.
     * @return boolean true when all the queries have been executed
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            // Results are collected in a local vector and published only after all seven queries
            // have run. A failure part way through leaves vResultSet at its previous value.
            Vector vResultSetAux = new Vector(7);
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;

            // Executing query implementation: CENCMB_TABLE_SCB_QUERY
            // Initializing input parameters
            vQueryArgument = (Vector) vArguments.get(0);

            // Each block checks its own expected size. The first three and the last take one
            // value, and blocks 4 and 5 take two. A mismatch throws code 1.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // The same language code fills both placeholders of NVL(COD_IDIOMA, ?) = ?, so rows
            // with a null language match any code. With "ES", a row with null COD_IDIOMA becomes
            // "ES" = "ES" and is kept, while a row with "EN" is dropped.
            psScb.setString(1, (String) vQueryArgument.get(0));
            psScb.setString(2, (String) vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery.add(1, psScb.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Executing query implementation: CENCMB_TABLE_TCB_QUERY
            // Initializing input parameters
            vQueryArgument = (Vector) vArguments.get(1);

            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Fuel types use the same language rule as the subtypes: the one value fills both
            // placeholders.
            psTcb.setString(1, (String) vQueryArgument.get(0));
            psTcb.setString(2, (String) vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1, psTcb.executeQuery());

            vResultSetAux.add(1, vResultSetQuery);

            // Executing query implementation: CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
            // Initializing input parameters
            vQueryArgument = (Vector) vArguments.get(2);

            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Subtypes and fuels are joined on N_SUBTIPO_COMBUSTIBLE, and each view has its own
            // NVL language test, so the one language value fills all four placeholders.
            psAvailableFuel.setString(1, (String) vQueryArgument.get(0));
            psAvailableFuel.setString(2, (String) vQueryArgument.get(0));
            psAvailableFuel.setString(3, (String) vQueryArgument.get(0));
            psAvailableFuel.setString(4, (String) vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery.add(1, psAvailableFuel.executeQuery());

            vResultSetAux.add(2, vResultSetQuery);

            // Executing query implementation: CENCMB_GET_DEL_LOT_DELIVERIES_QUERY
            // Initializing input parameters
            vQueryArgument = (Vector) vArguments.get(3);

            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // The lot number arrives as a String, is parsed as a double and truncated to a long:
            // "12.0" binds 12, and "12.7" also binds 12. A non-numeric string, a null or a
            // non-String value throws outside SQLException and ends up as code -2.
            psDelLotDeliveries.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_DEL_LOT_DELIVERIES_QUERY");
            vResultSetQuery.add(1, psDelLotDeliveries.executeQuery());

            vResultSetAux.add(3, vResultSetQuery);

            // Executing query implementation: CENCMB_GET_DEL_LOT_QUALITY_QUERY
            // Initializing input parameters
            vQueryArgument = (Vector) vArguments.get(4);

            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // The version goes to COD_VERSION LIKE ?, so it may carry SQL wildcards, and "%"
            // matches every version of the lot. Each result row gets its contract limits through
            // MAX(DECODE(...)): DECODE yields VAL_MAX or VAL_MIN only for the contract row with
            // the same parameter code, so MAX over the group picks that value, or null when none
            // matches.
            psDelLotQuality.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            psDelLotQuality.setString(2, (String) vQueryArgument.get(1));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_DEL_LOT_QUALITY_QUERY");
            vResultSetQuery.add(1, psDelLotQuality.executeQuery());

            vResultSetAux.add(4, vResultSetQuery);

            // Executing query implementation: CENCMB_GET_DEL_LOT_QUERY
            // Initializing input parameters
            vQueryArgument = (Vector) vArguments.get(5);

            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Same lot and version binding as the quality query. The header is inner-joined to its
            // deliveries, supply unit and delivery frame. The contract tables use Oracle (+) outer
            // joins, so a lot whose supply unit has no fuel contract still appears, with a null
            // COD_TIPO_CONTRATO.
            psDelLot.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            psDelLot.setString(2, (String) vQueryArgument.get(1));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_DEL_LOT_QUERY");
            vResultSetQuery.add(1, psDelLot.executeQuery());

            vResultSetAux.add(5, vResultSetQuery);

            // Executing query implementation: CENCMB_GET_DEL_MAGNITUDE_QUERY
            // Initializing input parameters
            vQueryArgument = (Vector) vArguments.get(6);

            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // The company code selects its starting element in CENBDE_EMPRESA. CONNECT BY PRIOR
            // COD_FUNCIONAL_PADRE = COD_FUNCIONAL then moves from each element to the element
            // whose code equals its parent code, walking upward. The query returns the
            // aggregation-level rows attached to any element on that path.
            psDelMagnitude.setString(1, (String) vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
            vResultSetQuery.add(1, psDelMagnitude.executeQuery());

            vResultSetAux.add(6, vResultSetQuery);

            // Published only here, after all seven queries have run.
            vResultSet = vResultSetAux;

            // Only ever returns true, because every failure leaves through an exception.
            return true;

        } catch (SQLException sqlex) {
            // SQL errors map to code -1, query-system errors pass through with their own code, and
            // any other exception (bad number, wrong type, null argument) maps to code -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
