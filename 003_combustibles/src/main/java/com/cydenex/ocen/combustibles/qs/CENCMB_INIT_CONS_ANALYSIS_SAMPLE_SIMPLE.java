/*
 * Runs a fixed block of nine read-only queries that load what starting the analysis of a simple
 * consumption needs: language-filtered fuel types, subtypes and fuels, the consumption, its
 * non-pending samples, test and aggregation-level parameters, and quality results with and without
 * samples. execute calls prepare, which checks the nine argument blocks, takes a connection and
 * prepares every statement, then calls executeQuerys, which binds each block and stores name and
 * ResultSet pairs that getResults or getResultSet read back. Statements, connection and strError
 * are shared across calls. closeStatements ends a run and returns a pooled connection, while a
 * connection given through setConnection is left to whoever supplied it.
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
 * Keeps its prepared statements and results between calls, so one instance serves one run at a
 * time. Results stay readable only until closeStatements closes the statements that own them,
 * because closing a JDBC statement also closes its ResultSet.
 */
public class CENCMB_INIT_CONS_ANALYSIS_SAMPLE_SIMPLE implements IExecutorMethod {

    /**
     * Message buffer used by openConnections, closeConnections and closeStatements. Each of them
     * resets it before appending, and its text becomes the message of the SQLException that
     * follows a failure.
     */
    private String strError;
    private String strMethodName;
    /**
     * Nine argument blocks, one Vector of Strings per query in block order. They are replaced by
     * init or by execute(String, Vector, ...).
     */
    private Vector vArguments;
    /**
     * Null until the first complete executeQuerys. After that it holds nine two-element Vectors,
     * each with the query name at index 0 and its ResultSet at index 1.
     */
    private Vector vResultSet;
    /**
     * True once setConnection has accepted a connection. From then on openConnections and
     * closeConnections neither fetch nor free conndbcencom.
     */
    private boolean bSetConnection;
    private String strLanguageUser;
    /**
     * One statement per query, in the same order as the argument blocks and result entries, from
     * fuel type at index 0 to quality-to-sample at index 8. closeStatements closes all nine and
     * sets each to null.
     */
    private PreparedStatement psFuelType;
    private PreparedStatement psFuelSubtype;
    private PreparedStatement psAvailableFuel;
    private PreparedStatement psConsumption;
    private PreparedStatement psSampleNotPending;
    private PreparedStatement psConsumptionParams;
    private PreparedStatement psParamLevelAgr;
    private PreparedStatement psQualitySimple;
    private PreparedStatement psQualityToSample;
    /**
     * Pool used to fetch and free the connection, under the same name pair in openConnections and
     * closeConnections.
     */
    private Pool refPool;
    /**
     * Either a connection taken from the pool or one supplied through setConnection;
     * bSetConnection tells which.
     */
    private Connection conndbcencom;

    public CENCMB_INIT_CONS_ANALYSIS_SAMPLE_SIMPLE() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        strLanguageUser = null;
        psFuelType = null;
        psFuelSubtype = null;
        psAvailableFuel = null;
        psConsumption = null;
        psSampleNotPending = null;
        psConsumptionParams = null;
        psParamLevelAgr = null;
        psQualitySimple = null;
        psQualityToSample = null;
        // The pool reference is fetched once here. No connection is taken until prepare runs
        // openConnections.
        refPool = Pool.getInstance();
        conndbcencom = null;
    }

    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        // Only the method name, the language and the argument blocks are kept from the call.
        strMethodName = strMethod;
        // The language is stored upper-cased, so 'es' becomes 'ES', and it is the value
        // replaceLanguage inserts for the LAN_i18N marker. A null language throws a
        // NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * setConnection() method receives a connection (usually a transaction
     * connection) and closes the current connections of the rejected.
     */
    @Override
    public void setConnection(Connection conn) {
        // A null connection is ignored, and the current connection and mode stay as they are.
        if (conn != null) {
            // Any pooled connection is returned before it is replaced. This call runs while
            // bSetConnection is still false, since otherwise closeConnections would skip the
            // release.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * getMaxNumberOfRecords() method returns a Vector with the maximum number
     * of records that are recovered for each one of the queries in the query
     * block
     */
    @Override
    public Vector getMaxNumberOfRecords() {
        // One entry per query, in argument-block order, each set to zero. A fresh Vector is built
        // on every call.
        Vector vMaxNumberOfRecords = new Vector(9);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        vMaxNumberOfRecords.add(6, new Integer(0));
        vMaxNumberOfRecords.add(7, new Integer(0));
        vMaxNumberOfRecords.add(8, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * getResultSet() method returns the result set of one of the queries qhich
     * are in the query block.
     *
     */
    @Override
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // Maps each query name to its fixed position in vResultSet and returns the ResultSet at
        // index 1 of that entry. Before a successful execute, vResultSet is null, so even a known
        // name throws a NullPointerException.
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
            return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
            return (ResultSet) ( (Vector) vResultSet.get(1)).get(1);
        }
        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
            return (ResultSet) ( (Vector) vResultSet.get(2)).get(1);
        }
        if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_SIMPLE")) {
            return (ResultSet) ( (Vector) vResultSet.get(3)).get(1);
        }
        if (strQueryName.equals("CENCMB_GET_CONS_SAMPLE_NOT_PEN_QUERY")) {
            return (ResultSet) ( (Vector) vResultSet.get(4)).get(1);
        }
        if (strQueryName
                .equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY")) {
            return (ResultSet) ( (Vector) vResultSet.get(5)).get(1);
        }
        if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY")) {
            return (ResultSet) ( (Vector) vResultSet.get(6)).get(1);
        }
        if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION")) {
            return (ResultSet) ( (Vector) vResultSet.get(7)).get(1);
        }
        if (strQueryName
                .equals("CENCMB_GET_QUALITY_QUERY_CONSUMPTION_TO_SAMPLE")) {
            return (ResultSet) ( (Vector) vResultSet.get(8)).get(1);
        } else {
            // Any other name raises NameNotFoundException with code 13, including a name that
            // differs only in case, because equals is case-sensitive.
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    @Override
    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY, so the default run produces forward-only result
        // sets.
        return execute(1003);
    }

    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Uses the method name and arguments stored by init. prepare opens the connection and
            // prepares all nine statements before any of them runs.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException sqlex) {
            // SQL failures from prepare surface as GcqsQuerySystemException with code -1 and the
            // exception's text.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        // Uses the same forward-only default as execute().
        return execute(strMethod, vArgumentsParam, 1003);
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous run's statements, and with them their result sets. When every
            // close succeeds, this also returns a pooled connection, so prepare then takes a fresh
            // one. A close failure is thrown as SQLException and reported with code -1.
            closeStatements();
            // The new method name and arguments replace those from init, so later calls to
            // execute() reuse them.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    /**
     * getResults() method returns a Vector with the results of the current
     * query execution, such that each element is the result set of each one of
     * the queries in the query block. The i-th element is the result set of the
     * i-th query.
     */
    @Override
    public Vector getResults() {
        // Returns the field itself, not a copy. It is null until executeQuerys completes.
        return vResultSet;
    }

    /**
     * closeStatements() method closes the current statements of the query block
     * and sets them to null lines also close the respective connections,
     * calling the method closeConnections(), unless the connection is set by
     * calling the method setConnection().
     */
    @Override
    public void closeStatements() throws SQLException {
        // Starts from an empty buffer; each failed close then appends one line with the message,
        // the vendor error code and the SQL state.
        strError = new String();
        boolean bError = false;

        // Each statement is closed in its own try, so one failure does not stop the others from
        // being closed.
        try {
            if (psFuelType != null) {
                psFuelType.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        // The field is set to null even when close failed, so a later closeStatements does not try
        // that statement again.
        psFuelType = null;

        try {
            if (psFuelSubtype != null) {
                psFuelSubtype.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        psFuelSubtype = null;

        try {
            if (psAvailableFuel != null) {
                psAvailableFuel.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        psAvailableFuel = null;

        try {
            if (psConsumption != null) {
                psConsumption.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        psConsumption = null;

        try {
            if (psSampleNotPending != null) {
                psSampleNotPending.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        psSampleNotPending = null;

        try {
            if (psConsumptionParams != null) {
                psConsumptionParams.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        psConsumptionParams = null;

        try {
            if (psParamLevelAgr != null) {
                psParamLevelAgr.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        psParamLevelAgr = null;

        try {
            if (psQualitySimple != null) {
                psQualitySimple.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        psQualitySimple = null;

        try {
            if (psQualityToSample != null) {
                psQualityToSample.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        psQualityToSample = null;

        // When any close failed, the || short-circuits: closeConnections is skipped and the thrown
        // message lists the statement errors. Otherwise closeConnections runs and resets strError,
        // and its own message is thrown if freeing the connection failed. For example, two failed
        // closes give a two-line message, and a pooled connection is not freed by this call.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        } else {
            return;
        }
    }

    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // Exactly nine argument blocks are required, one per query. Any other count fails with
        // code 6 before a connection is taken.
        if (vArguments.size() != 9) {
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }

        // openConnections leaves its failure text in strError, and that text becomes the
        // SQLException message.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Both placeholders receive the same language argument. With 'ES', a row whose COD_IDIOMA
        // is null gives NVL = 'ES' and matches, a row with 'ES' matches, and a row with 'EN' does
        // not.
        String sQueryFuelType = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
        // replaceLanguage swaps every LAN_i18N marker in the text for the upper-cased user
        // language before the statement is prepared.
        sQueryFuelType = replaceLanguage(sQueryFuelType, "LAN_i18N",
                strLanguageUser);
        // With the default browse mode, the arguments 1003 and 1007 are
        // ResultSet.TYPE_FORWARD_ONLY and CONCUR_READ_ONLY. nBrowseMode chooses the scroll type,
        // while concurrency is always read-only.
        psFuelType = conndbcencom.prepareStatement(sQueryFuelType, nBrowseMode,
                1007);
        // Zero means JDBC puts no limit on the number of rows a result set may hold.
        psFuelType.setMaxRows(0);
        String sQueryFuelSubtype = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";
        sQueryFuelSubtype = replaceLanguage(sQueryFuelSubtype, "LAN_i18N",
                strLanguageUser);
        psFuelSubtype = conndbcencom.prepareStatement(sQueryFuelSubtype,
                nBrowseMode, 1007);
        psFuelSubtype.setMaxRows(0);
        // Joins fuels to their subtypes and applies the same NVL language test to each view. That
        // gives four placeholders, and the single language argument is bound to all of them.
        String sQueryAvailableFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
        sQueryAvailableFuel = replaceLanguage(sQueryAvailableFuel, "LAN_i18N",
                strLanguageUser);
        psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel,
                nBrowseMode, 1007);
        psAvailableFuel.setMaxRows(0);
        // Reads one consumption by N_CONSUMOS, only of type 'SIM', with its quality test
        // description through an outer join, so a consumption without a test still appears. The
        // history join requires the highest N_HISTORICO of type 'CON' for that consumption. When
        // no such row exists, MAX gives null, the equality fails and no row comes back.
        String sQueryConsumption = "SELECT    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.COD_UNIDAD ,    CENCMB_CONSUMOS.N_USUARIO ,    CENCMB_CONSUMOS.COD_EMPRESA ,    CENCMB_CONSUMOS.FEC_HOR_ACT ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE ,    CENCMB_CONSUMOS.N_USUARIO_REGUL ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_ALTA ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_TERM_EN ,    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    CENCMB_CONSUMOS.AUTOMATICO ,    CENCMB_CONSUMOS.N_REGUL_CALIB ,    CENCMB_CONSUMOS.CALIDAD_DEFECTO ,    CENCMB_CONSUMOS.ELEMENTO_CALIDAD ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    CENCMB_CONSUMOS.SUBELEMENTO ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD ,    CENCMB_HISTORICOS.OBSERVACIONES ,    CENCMB_CONSUMOS.CANTIDAD_FACTURABLE   FROM    CENCMB_CONSUMOS ,    CENCMB_TEST_CALIDAD , CENCMB_HISTORICOS   WHERE    CENCMB_CONSUMOS.N_CONSUMOS = ? AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE    CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )";
        sQueryConsumption = replaceLanguage(sQueryConsumption, "LAN_i18N",
                strLanguageUser);
        psConsumption = conndbcencom.prepareStatement(sQueryConsumption,
                nBrowseMode, 1007);
        psConsumption.setMaxRows(0);
        // The first branch takes non-pending samples tied directly to the consumption. The second
        // takes samples tied to it only through a mixture record in CENCMB_CONSUMOS_COMB_MEZCLA.
        // Both placeholders are consumption numbers. LABORATORIO is null when the sample has no
        // laboratory; otherwise it is the external code and the name joined by '-'.
        String sQuerySampleNotPending = "SELECT    CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,    CENCMB_MUESTRAS_CONSUMOS.N_USUARIO ,    CENCMB_MUESTRAS_CONSUMOS.FEC_HOR_ACT ,    CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_MUESTRAS_CONSUMOS.COD_LUGAR_MUESTREO ,    CENCMB_MUESTRAS_CONSUMOS.TIPO_MUESTRA ,    CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA ,    CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.TIPO_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.COD_EJEC_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO ,    CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA ,    CENCMB_MUESTRAS_CONSUMOS.CANT_PONDER ,    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS ,    CENCMB_MUESTRAS_CONSUMOS.COD_VERSION ,    CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS COD_LABORATORIO,    DECODE(CENCMB_MUESTRAS_CONSUMOS .COD_LABORATORIO, NULL, NULL, CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA) AS LABORATORIO,    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO AS COD_INTERFAZ_LAB   FROM    CENCMB_MUESTRAS_CONSUMOS,   CENBDT_V_SUMINISTRADORES   WHERE    CENCMB_MUESTRAS_CONSUMOS .COD_LABORATORIO = CENBDT_V_SUMINISTRADORES.COD_CONTRATA (+) AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO <> 'PEN' AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = ? AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA IS NULL   UNION   SELECT    CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,    CENCMB_MUESTRAS_CONSUMOS.N_USUARIO ,    CENCMB_MUESTRAS_CONSUMOS.FEC_HOR_ACT ,    CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_MUESTRAS_CONSUMOS.COD_LUGAR_MUESTREO ,    CENCMB_MUESTRAS_CONSUMOS.TIPO_MUESTRA ,    CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA ,    CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.TIPO_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.COD_EJEC_ANALISIS ,    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO ,    CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA ,    CENCMB_MUESTRAS_CONSUMOS.CANT_PONDER ,    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS ,    CENCMB_MUESTRAS_CONSUMOS.COD_VERSION ,    CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS COD_LABORATORIO,    DECODE(CENCMB_MUESTRAS_CONSUMOS .COD_LABORATORIO, NULL, NULL, CENBDT_V_SUMINISTRADORES.COD_EXTERNO||'-'||CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA) AS LABORATORIO,    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_MUESTRAS_CONSUMOS.COD_LABORATORIO AS COD_INTERFAZ_LAB   FROM    CENCMB_MUESTRAS_CONSUMOS ,    CENCMB_CONSUMOS_COMB_MEZCLA ,   CENBDT_V_SUMINISTRADORES   WHERE    CENCMB_MUESTRAS_CONSUMOS .COD_LABORATORIO = CENBDT_V_SUMINISTRADORES.COD_CONTRATA (+) AND    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO <> 'PEN' AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS IS NULL AND    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA AND    CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = ?";
        sQuerySampleNotPending = replaceLanguage(sQuerySampleNotPending,
                "LAN_i18N", strLanguageUser);
        psSampleNotPending = conndbcencom.prepareStatement(sQuerySampleNotPending,
                nBrowseMode, 1007);
        psSampleNotPending.setMaxRows(0);
        // Lists the parameters of the quality test assigned to the consumption. A consumption with
        // no N_TEST_CALIDAD yields no rows.
        String sQueryConsumptionParams = "SELECT        CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD,       CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD,       CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK,       CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,       CENCMB_PARAM_TEST_CALIDAD.ORDEN     FROM        CENCMB_PARAM_TEST_CALIDAD,       CENCMB_CONSUMOS     WHERE        CENCMB_CONSUMOS.N_CONSUMOS = ? AND       CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD";
        sQueryConsumptionParams = replaceLanguage(sQueryConsumptionParams,
                "LAN_i18N", strLanguageUser);
        psConsumptionParams = conndbcencom.prepareStatement(sQueryConsumptionParams,
                nBrowseMode, 1007);
        psConsumptionParams.setMaxRows(0);
        // The inner hierarchical query starts at the company's element. Because the join is PRIOR
        // COD_FUNCIONAL_PADRE = COD_FUNCIONAL, it climbs to each ancestor, so aggregation data on
        // the company or on any element above it is found. Placeholder 1 is the company and
        // placeholders 2 to 4 are the central value. With -1, the last OR is true and no central
        // filter applies. With 7, only rows whose COD_CENTRAL_AGR is 7 or null remain. The outer
        // joins keep aggregation rows that have no 'PRI' test or no parameters.
        String sQueryParamLevelAgr = "SELECT    CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,    CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD_NIVEL_AGR ,    CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,    CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,    CENCMB_PARAM_TEST_CALIDAD.ORDEN ,    CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,    CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,    CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,    CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,    CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,    CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,    CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM    CENCMB_PARAM_TEST_CALIDAD ,    CENCMB_TEST_CALIDAD_NIVEL_AGR ,    CENCMB_DATOS_NIVEL_AGR ,    (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE    CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))    OR (? =-1))    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR (+) = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR    AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST (+) = 'PRI'    AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+) = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD";
        sQueryParamLevelAgr = replaceLanguage(sQueryParamLevelAgr, "LAN_i18N",
                strLanguageUser);
        psParamLevelAgr = conndbcencom.prepareStatement(sQueryParamLevelAgr,
                nBrowseMode, 1007);
        psParamLevelAgr.setMaxRows(0);
        // Returns quality results recorded on the consumption itself rather than on a sample, that
        // is, rows where N_MUESTRAS_CONSUMOS is null. A scalar subquery on CENBDM_V_MEDIDAS
        // supplies COD_PARAM for each row.
        String sQueryQualitySimple = "SELECT   CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,   CENCMB_CALIDAD_CONSUMOS.RESULTADO ,   CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,   CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA,   (SELECT COD_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) COD_PARAM   FROM   CENCMB_CALIDAD_CONSUMOS   WHERE   CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL   AND   N_CONSUMOS = ?";
        sQueryQualitySimple = replaceLanguage(sQueryQualitySimple, "LAN_i18N",
                strLanguageUser);
        psQualitySimple = conndbcencom.prepareStatement(sQueryQualitySimple,
                nBrowseMode, 1007);
        psQualitySimple.setMaxRows(0);
        // Returns sample-level results, meaning result rows with neither a consumption nor a
        // mixture set. The first branch covers samples of the consumption and the second covers
        // samples of its mixture records. DISTINCT removes duplicates only within each branch, and
        // UNION ALL keeps any repeats across the two.
        String sQueryQualityToSample = "SELECT DISTINCT     CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,     CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,     CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,     CENCMB_CALIDAD_CONSUMOS.RESULTADO ,     CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,     CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,     CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS ,     CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA     FROM     CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS    WHERE     CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IS NULL AND     CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA IS NULL AND     CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AND     CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS = ?    UNION ALL   SELECT DISTINCT     CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,     CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS ,     CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,     CENCMB_CALIDAD_CONSUMOS.RESULTADO ,     CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,     CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,     CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS ,     CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA     FROM     CENCMB_CALIDAD_CONSUMOS , CENCMB_MUESTRAS_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA     WHERE    CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS IS NULL AND     CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA IS NULL AND     CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS = CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AND     CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA AND     CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = ?";
        sQueryQualityToSample = replaceLanguage(sQueryQualityToSample,
                "LAN_i18N", strLanguageUser);
        psQualityToSample = conndbcencom.prepareStatement(sQueryQualityToSample,
                nBrowseMode, 1007);
        psQualityToSample.setMaxRows(0);
    }

    public static String replaceLanguage(String aInput, String aOldPattern,
            String aNewPattern) {
        // An empty pattern would be found at every position without startIdx ever advancing, so
        // the input is returned unchanged instead.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Copies the text before each match, then the replacement, and resumes after the match in
        // the input, so inserted text is never rescanned. For example, 'A LAN_i18N B LAN_i18N'
        // with pattern 'LAN_i18N' and value 'ES' gives 'A ES B ES'.
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            startIdx = idxOld + aOldPattern.length();
        }

        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    /**
     * openConnections() method opens the required connections of the class to
     * run the queries that compose the block. If the connection is set by
     * calling the method setConnection(), the connection is not opened again
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // With a supplied connection, nothing is fetched and the method returns true.
        if (!bSetConnection) {
            try {
                // An existing pooled connection is reused, so repeated prepare calls without
                // closeStatements in between keep one connection.
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection(
                            "dbcencom",
                            "CENCMB_INIT_CONS_ANALYSIS_SAMPLE_SIMPLE");
                }
            } catch (Exception excp) {
                // Any exception from the pool becomes a false result, with its message left in
                // strError.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * closeConnections() method closes unrestricted connections opened using
     * the method openConnections(). If the connections were set by calling the
     * method setConnection(), the connections are not closed.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // A supplied connection is neither freed nor cleared.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    // The connection goes back under the same pool and owner names that
                    // openConnections used to fetch it.
                    refPool.freeConnection(
                            "dbcencom",
                            "CENCMB_INIT_CONS_ANALYSIS_SAMPLE_SIMPLE",
                            conndbcencom);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections fetches a new
            // connection rather than reusing this one.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * executeQuerys() method runs the queries that compose the block of
     * queries and stores in vResultSet a Vector with the corresponding result
     * sets, such that each result set is a Vector that in its first position
     * has the name of the query and in the second position has the ResultSet
     * of the query.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Results are collected in this local Vector and assigned to vResultSet only after the
            // ninth query has run. A failure partway through therefore leaves vResultSet as it
            // was.
            Vector vResultSetAux = new Vector(9);

            // Query 'CENCMB_TABLE_TCB_QUERY'----------------------
            Vector vArgumentFuelType = (Vector) vArguments.get(0);
            // Each block's size is checked before binding. A wrong count fails with code 1 and
            // stops the remaining queries.
            if (vArgumentFuelType.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The single language value fills both NVL placeholders.
            psFuelType.setString(1, (String) vArgumentFuelType.get(0));
            psFuelType.setString(2, (String) vArgumentFuelType.get(0));
            Vector vResultSetFuelType = new Vector(2);
            vResultSetFuelType.add(0, "CENCMB_TABLE_TCB_QUERY");
            // The ResultSet stays open and tied to psFuelType. Callers read it through
            // getResultSet until closeStatements closes the statement.
            vResultSetFuelType.add(1, psFuelType.executeQuery());
            vResultSetAux.add(0, vResultSetFuelType);
            // End Query 'CENCMB_TABLE_TCB_QUERY'------------------

            // Query 'CENCMB_TABLE_SCB_QUERY'----------------------
            Vector vArgumentFuelSubtype = (Vector) vArguments.get(1);
            if (vArgumentFuelSubtype.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psFuelSubtype.setString(1, (String) vArgumentFuelSubtype.get(0));
            psFuelSubtype.setString(2, (String) vArgumentFuelSubtype.get(0));
            Vector vResultSetFuelSubtype = new Vector(2);
            vResultSetFuelSubtype.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetFuelSubtype.add(1, psFuelSubtype.executeQuery());
            vResultSetAux.add(1, vResultSetFuelSubtype);
            // End Query 'CENCMB_TABLE_SCB_QUERY'------------------

            // Query 'CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY'--------
            Vector vArgumentAvailableFuel = (Vector) vArguments.get(2);
            if (vArgumentAvailableFuel.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psAvailableFuel.setString(1, (String) vArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(2, (String) vArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(3, (String) vArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(4, (String) vArgumentAvailableFuel.get(0));
            Vector vResultSetAvailableFuel = new Vector(2);
            vResultSetAvailableFuel.add(0,
                    "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetAvailableFuel.add(1, psAvailableFuel.executeQuery());
            vResultSetAux.add(2, vResultSetAvailableFuel);
            // End Query 'CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY'----

            // Query 'CENCMB_GET_CONS_CONSUMO_SIMPLE'--------------
            Vector vArgumentConsumption = (Vector) vArguments.get(3);
            if (vArgumentConsumption.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Numeric arguments arrive as Strings and pass through Double. So '42' and '42.0' both
            // bind 42, and '42.9' binds 42 by truncation. A non-numeric string throws
            // NumberFormatException, which is reported as code -2.
            psConsumption.setLong(1,
                                  (new Double((String) vArgumentConsumption.
                                              get(0)))
                                  .longValue());
            Vector vResultSetConsumption = new Vector(2);
            vResultSetConsumption.add(0, "CENCMB_GET_CONS_CONSUMO_SIMPLE");
            vResultSetConsumption.add(1, psConsumption.executeQuery());
            vResultSetAux.add(3, vResultSetConsumption);
            // End Query 'CENCMB_GET_CONS_CONSUMO_SIMPLE'----------

            // Query 'CENCMB_GET_CONS_SAMPLE_NOT_PEN_QUERY'--------
            Vector vArgumentSampleNotPending = (Vector) vArguments.get(4);
            // Block 4 carries two consumption numbers, one for each UNION branch of the sample
            // query.
            if (vArgumentSampleNotPending.size() != 2) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psSampleNotPending.setLong(1,
                                       (new Double( (String)
                    vArgumentSampleNotPending.get(0))).longValue());
            psSampleNotPending.setLong(2,
                                       (new Double( (String)
                    vArgumentSampleNotPending.get(1))).longValue());
            Vector vResultSetSampleNotPending = new Vector(2);
            vResultSetSampleNotPending.add(0,
                    "CENCMB_GET_CONS_SAMPLE_NOT_PEN_QUERY");
            vResultSetSampleNotPending.add(1, psSampleNotPending.executeQuery());
            vResultSetAux.add(4, vResultSetSampleNotPending);
            // End Query 'CENCMB_GET_CONS_SAMPLE_NOT_PEN_QUERY----

            // Query 'CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY'----
            Vector vArgumentConsumptionParams = (Vector) vArguments.get(5);
            if (vArgumentConsumptionParams.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psConsumptionParams.setLong(1,
                                        (new Double(
                    (String) vArgumentConsumptionParams.get(0))).longValue());
            Vector vResultSetConsumptionParams = new Vector(2);
            vResultSetConsumptionParams.add(0,
                    "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY");
            vResultSetConsumptionParams.add(1,
                                            psConsumptionParams.executeQuery());
            vResultSetAux.add(5, vResultSetConsumptionParams);
            // End Query 'CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY--

            // Query 'CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY'---
            Vector vArgumentParamLevelAgr = (Vector) vArguments.get(6);
            // Block 6 holds the company first and the central second. The central value is bound
            // three times, to placeholders 2 to 4 of the query.
            if (vArgumentParamLevelAgr.size() != 2) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psParamLevelAgr.setLong(1,
                                    (new Double( (String)
                    vArgumentParamLevelAgr.get(0))).longValue());
            psParamLevelAgr.setLong(2,
                                    (new Double( (String)
                    vArgumentParamLevelAgr.get(1))).longValue());
            psParamLevelAgr.setLong(3,
                                    (new Double( (String)
                    vArgumentParamLevelAgr.get(1))).longValue());
            psParamLevelAgr.setLong(4,
                                    (new Double( (String)
                    vArgumentParamLevelAgr.get(1))).longValue());
            Vector vResultSetParamLevelAgr = new Vector(2);
            vResultSetParamLevelAgr.add(0,
                                        "CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY");
            vResultSetParamLevelAgr.add(1, psParamLevelAgr.executeQuery());
            vResultSetAux.add(6, vResultSetParamLevelAgr);
            // End Query 'CENCMB_GET_PARAMETER_LIST_NIVEL_AGR_QUERY-----

            // Query 'CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION'-
            Vector vArgumentQualitySimple = (Vector) vArguments.get(7);
            if (vArgumentQualitySimple.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psQualitySimple.setLong(1,
                                    (new Double( (String)
                    vArgumentQualitySimple.get(0))).longValue());
            Vector vResultSetQualitySimple = new Vector(2);
            vResultSetQualitySimple.add(0,
                                        "CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION");
            vResultSetQualitySimple.add(1, psQualitySimple.executeQuery());
            vResultSetAux.add(7, vResultSetQualitySimple);
            // End Query 'CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION'-----

            // Query 'CENCMB_GET_QUALITY_QUERY_CONSUMPTION_TO_SAMPLE'-------
            Vector vArgumentQualityToSample = (Vector) vArguments.get(8);
            // Block 8 carries two consumption numbers, one for the direct branch and one for the
            // mixture branch.
            if (vArgumentQualityToSample.size() != 2) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psQualityToSample.setLong(1,
                                      (new Double( (String)
                    vArgumentQualityToSample.get(0))).longValue());
            psQualityToSample.setLong(2,
                                      (new Double( (String)
                    vArgumentQualityToSample.get(1))).longValue());
            Vector vResultSetQualityToSample = new Vector(2);
            vResultSetQualityToSample.add(0,
                    "CENCMB_GET_QUALITY_QUERY_CONSUMPTION_TO_SAMPLE");
            vResultSetQualityToSample.add(1, psQualityToSample.executeQuery());
            vResultSetAux.add(8, vResultSetQualityToSample);
            // End Query 'CENCMB_GET_QUALITY_QUERY_CONSUMPTION_TO_SAMPLE'----

            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
