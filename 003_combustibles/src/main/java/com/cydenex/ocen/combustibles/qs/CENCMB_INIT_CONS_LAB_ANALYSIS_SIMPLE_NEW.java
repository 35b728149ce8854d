/*
 * Runs seven read-only SQL queries against a connection to the "dbcencom" pool and returns their
 * result sets by query name. A caller first supplies the query name and argument blocks through
 * init or the four-argument execute. Each execute then closes the previous statements, and prepare
 * checks that there are exactly seven blocks, opens a connection and prepares the seven
 * statements. executeQuerys binds each block to its statement in a fixed order and stores
 * name/ResultSet pairs in slots 0 to 6. The statements, the connection and the result Vector are
 * shared fields, so results stay usable only until the next execute or closeStatements call.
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
 * Works as a query executor: the slot order 0 to 6 (TCB, SCB, available fuel, parameters, supply
 * test, consumption sample, simple consumption) is shared by vArguments, vResultSet,
 * getMaxNumberOfRecords and getResultSet, so adding or reordering a query means changing all four
 * together.
 */
public class CENCMB_INIT_CONS_LAB_ANALYSIS_SIMPLE_NEW implements IExecutorMethod {

    /**
     * strError collects the messages of the last open or close step; openConnections and
     * closeConnections each reset it to an empty string before use.
     */
    private String
        strError = null, 
        strMethodName = null;
    /**
     * vArguments holds one Vector of String arguments per query, indexed by slot; vResultSet holds
     * seven two-element Vectors of the form [query name, ResultSet], and stays null until a run
     * succeeds.
     */
    private Vector
        vArguments = null, 
        vResultSet = null;
    /**
     * Becomes true once the caller hands in a connection; from then on openConnections and
     * closeConnections leave the pool alone, and nothing in this class sets it back to false.
     */
    private boolean
        bSetConnection = false;
    private String
        strLanguageUser = null;
    /**
     * One statement per slot; each is recreated on every run, so closing one also closes the
     * ResultSet it produced under JDBC rules.
     */
    private PreparedStatement
        psTcb = null, 
        psScb = null, 
        psAvailableFuel = null, 
        psParameter = null, 
        psSupplyTest = null, 
        psConsSample = null, 
        psConsConsumo = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_INIT_CONS_LAB_ANALYSIS_SIMPLE_NEW() { }

    /**
     * Only the method name, the argument blocks and the language are kept; the language is
     * upper-cased here, so a null strLanguage throws a NullPointerException.
     */
    public void init(
        String strMethod, 
        Vector vArgumentValues, 
        long lUserId, 
        String strUserName, 
        long lProfileId, 
        String strLanguage, 
        String strCountry) {

        strMethodName   = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments      = vArgumentValues;
    }

    /**
     * A null connection is ignored and the pool stays in use. Otherwise the pooled connection held
     * so far is released first, because closeConnections still sees bSetConnection as false on the
     * first call. On later calls the previous caller-supplied connection is simply replaced, since
     * the caller owns it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns seven zeros, one per slot in the same order as the queries; each prepared statement
     * also gets setMaxRows(0), which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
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
         * Names must match the strings stored at index 0 of each pair exactly as written; each
         * branch returns index 1 of the matching slot. Before a successful run vResultSet is null
         * and any match throws a NullPointerException; an unknown name throws
         * NameNotFoundException with code 13.
         */
        public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
            return(ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
            return(ResultSet)((Vector)vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
            return(ResultSet)((Vector)vResultSet.get(2)).get(1);
        if (strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY"))
            return(ResultSet)((Vector)vResultSet.get(3)).get(1);
        if (strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY"))
            return(ResultSet)((Vector)vResultSet.get(4)).get(1);
        if (strQueryName.equals("CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY"))
            return(ResultSet)((Vector)vResultSet.get(5)).get(1);
        if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_SIMPLE"))
            return(ResultSet)((Vector)vResultSet.get(6)).get(1);
        throw new NameNotFoundException(
            13L, 
            strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException  {
        // Defaults to a forward-only cursor; prepare passes the browse mode straight to
        // prepareStatement.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
        try {
            // Closing first also closes the result sets of the previous run, so any ResultSet
            // obtained earlier is no longer readable after this call; a close failure aborts the
            // run before prepare.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {         throw ex;
        } catch(SQLException ex) {
            // SQL failures are wrapped with code -1, while errors already of type
            // GcqsQuerySystemException (argument counts, block count) pass through unchanged.
            throw new GcqsQuerySystemException(
                -1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) 
        throws GcqsQuerySystemException  {
        return execute(strMethod, vArgumentsParam, 
            ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(
        String strMethod, Vector vArgumentsParam, int nBrowseMode) 
        throws GcqsQuerySystemException  {
        try  {
            closeStatements();
            // The new method name and arguments overwrite the fields, so a later no-argument
            // execute() reruns with these same blocks.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) { 
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(
                -1L, ex.toString());
        }
    }

    public Vector getResults() {
        // Returns the live field, not a copy; its ResultSets belong to statements that the next
        // execute or closeStatements call closes.
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try block so that one failure does not stop the others,
     * and every field is set to null whatever the outcome, so the next prepare always starts from
     * fresh statements.
     */
    public void closeStatements() throws SQLException  {
        strError = new String();
        boolean bError = false;

        try{
            if (psTcb != null) psTcb.close();
        } catch(SQLException sqlex) {
            strError +=
                "Msg=" + sqlex.getMessage() + ", " +
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psTcb = null;

        try{
            if (psScb != null) psScb.close();
        } catch(SQLException sqlex) {
            strError +=
                "Msg=" + sqlex.getMessage() + ", " +
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psScb = null;

        try{
            if (psAvailableFuel != null) psAvailableFuel.close();
        } catch(SQLException sqlex) {
            strError +=
                "Msg=" + sqlex.getMessage() + ", " +
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psAvailableFuel = null;

        try{
            if (psParameter != null) psParameter.close();
        } catch(SQLException sqlex) {
            strError +=
                "Msg=" + sqlex.getMessage() + ", " +
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psParameter = null;

        try{
            if (psSupplyTest != null) psSupplyTest.close();
        } catch(SQLException sqlex) {
            strError +=
                "Msg=" + sqlex.getMessage() + ", " +
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSupplyTest = null;

        try{
            if (psConsSample != null) psConsSample.close();
        } catch(SQLException sqlex) {
            strError +=
                "Msg=" + sqlex.getMessage() + ", " +
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psConsSample = null;

        try{
            if (psConsConsumo != null) psConsConsumo.close();
        } catch(SQLException sqlex) {
            strError +=
                "Msg=" + sqlex.getMessage() + ", " +
                "Error code=" + sqlex.getErrorCode() + ", " +
                "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psConsConsumo = null;

        // The short-circuit shapes the message. When any statement close failed, closeConnections
        // is not called and strError still holds the statement errors. Otherwise closeConnections
        // resets strError and fills it only with its own failure.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Order matters: the block count is checked before a connection is taken, and the connection
     * must be open before any statement can be prepared on it.
     */
    private void prepare(int nBrowseMode) 
        throws SQLException, 
               GcqsQuerySystemException{
    //Checks the number of argument blocks against the number of queries
        if (vArguments.size() != 7)
            throw new GcqsQuerySystemException(
                6L, 
                "Arguments blocks and number queries do not match");

        //Opens the connection
        if (!openConnections())
            throw new SQLException(strError);

        //Initialization of the PreparedStatements
        //Query CENCMB_TABLE_TCB_QUERY
        String sQueryTcb = 
        "SELECT N_TIPO_COMBUSTIBLE, " + 
        "DESCRIPCION, " + 
        "NIVEL_AGREGACION, " + 
        "DESC_CORTA " + 
        "FROM CENBDT_V_TIPO_COMBUSTIBLE " + 
        "  WHERE " + 
            "  NVL(COD_IDIOMA, ? ) = ?";

        sQueryTcb = replaceLanguage(sQueryTcb, "LAN_i18N", strLanguageUser);
        // Binding the same language to both placeholders of NVL(COD_IDIOMA, ?) = ? keeps rows in
        // that language plus rows with a null COD_IDIOMA. With "ES", a null row gives NVL = "ES"
        // and matches, while an "EN" row does not.
        psTcb = conndbcencom.prepareStatement(
            sQueryTcb, 
            nBrowseMode, 
            ResultSet.CONCUR_READ_ONLY);
        // JDBC reads 0 as no limit on the number of rows returned.
        psTcb.setMaxRows(0);

        //Query CENCMB_TABLE_SCB_QUERY
        String sQueryScb = 
        "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " + 
        "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " + 
        "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " + 
        "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA " + 
        "FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " + 
        "  WHERE " + 
            "  NVL(COD_IDIOMA, ? ) = ?";

        sQueryScb = replaceLanguage(sQueryScb, "LAN_i18N", strLanguageUser);
        psScb = conndbcencom.prepareStatement(
            sQueryScb, 
            nBrowseMode, 
            ResultSet.CONCUR_READ_ONLY);
        psScb.setMaxRows(0);

        //Query CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
        String sQueryAvailableFuel = 
        "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " + 
        "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " + 
        "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " + 
        "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " + 
        "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " + 
        "  WHERE " + 
            "CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " + 
            "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " + 
            "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

        sQueryAvailableFuel = replaceLanguage(sQueryAvailableFuel, "LAN_i18N", strLanguageUser);
        // Joins fuels to their subtype and applies the language filter once per view, which is why
        // this statement has four placeholders and executeQuerys binds the same value to all of
        // them.
        psAvailableFuel = conndbcencom.prepareStatement(
            sQueryAvailableFuel, 
            nBrowseMode, 
            ResultSet.CONCUR_READ_ONLY);
        psAvailableFuel.setMaxRows(0);

        //Query CENCMB_GET_PARAMETER_LIST_QUERY
        String sQueryParameter = 
        "SELECT " + 
        "  CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD , " + 
        "  CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK , " + 
        "  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR , " + 
        "  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO , " + 
        "  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD , " + 
        "  (SELECT COD_UNIDAD FROM CENBDM_V_MEDIDAS WHERE " + 
        "COD_MEDIDA = COD_PARAMETRO) AS COD_UNIDAD_BDM, " + 
        " CENCMB_PARAM_TEST_CALIDAD.ORDEN " + 
        "  FROM " + 
        "  CENCMB_PARAM_TEST_CALIDAD " + 
        "  ORDER BY " + 
            "  CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD , " + 
            "  CENCMB_PARAM_TEST_CALIDAD.ORDEN";

        sQueryParameter = replaceLanguage(sQueryParameter, "LAN_i18N", strLanguageUser);
        // This query has no placeholders, so slot 3 must receive an empty argument block.
        // COD_UNIDAD repeats COD_PARAMETRO under another alias, and the unit read from
        // CENBDM_V_MEDIDAS comes back as COD_UNIDAD_BDM, null when no measure matches.
        psParameter = conndbcencom.prepareStatement(
            sQueryParameter, 
            nBrowseMode, 
            ResultSet.CONCUR_READ_ONLY);
        psParameter.setMaxRows(0);

        //Query CENCMB_GET_SUPPLY_TEST_QUERY
        String sQuerySupplyTest = 
        "SELECT " + 
        "  ACTUAL.N_TEST_CALIDAD, " + 
        "  PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO, " + 
        "  ACTUAL.OPTIMIST_LOCK, " + 
        "  ACTUAL.N_DATOS_NIVEL_AGR, " + 
        "  ACTUAL.COD_TIPO_TEST, " + 
        "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE, " + 
        "  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE, " + 
        "  CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD, " + 
        "  CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD " + 
        "  FROM " + 
             "  CENCMB_DATOS_NIVEL_AGR, " + 
             "  CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL, " + 
             "  CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO, " + 
             "  CENCMB_TEST_CALIDAD , " + 
             //Elements of the hierarchy of the given EMPRESA
             "  ( " + 
             //Data EMPRESA (start node)
                "  SELECT  " + 
                "  ID_SECUENCIAL_ELEMENTOS " + 
                "  FROM " + 
                  //Subquery with the hierarchy columns
                  "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " + 
                    "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " + 
                "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS " + 
                    "IN (SELECT ID_SECUENCIAL_ELEMENTOS " + 
                         "FROM CENBDE_EMPRESA " + 
                         "WHERE COD_EMPRESA=? ) " + 
                //Walks the hierarchy through COD_FUNCIONAL_PADRE from the start node
                "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + 
             "  ) ELEMENTOS " + 
        "  WHERE " + 
            "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " + 
            "  ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR " + 
             "  AND " + 
             "  CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD " + 
             "  AND " + 
             "  ( " + 
             "  PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR " + 
        "  AND " + 
        "  PRIMARIO.COD_TIPO_TEST='PRI' " + 
        "  ) " + 
        "  ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD";

        sQuerySupplyTest = replaceLanguage(sQuerySupplyTest, "LAN_i18N", strLanguageUser);
        // The hierarchy starts at the elements of the company bound to the single placeholder.
        // CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL takes as the next row the one whose
        // COD_FUNCIONAL equals the parent code of the prior row, so it climbs from each start node
        // up through its ancestors. PRIMARIO is an inner self-join on the same aggregation data
        // with type 'PRI', so data without a primary test gives no rows and data with several
        // primary tests repeats rows.
        psSupplyTest = conndbcencom.prepareStatement(
            sQuerySupplyTest, 
            nBrowseMode, 
            ResultSet.CONCUR_READ_ONLY);
        psSupplyTest.setMaxRows(0);

        //Query CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY
        String sQueryConsSample = 
        "SELECT     CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS AS N_CALIDAD_MUESTRAS, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.OPTIMIST_LOCK, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.COD_LUGAR_MUESTREO, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.TIPO_MUESTRA, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.COD_MUESTRA, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.COD_ANALISIS, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.FEC_ANALISIS, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.TIPO_ANALISIS, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.COD_EJEC_ANALISIS, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.COD_ESTADO, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.SELECCIONADA, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.CANT_PONDER, " + 
        "    CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS, " + 
        "   CENCMB_MUESTRAS_CONSUMOS.N_CONSUMOS_COMB_MEZCLA, " + 
        "   CENCMB_MUESTRAS_CONSUMOS.COD_VERSION " + 
        "    FROM " + 
        "    CENCMB_MUESTRAS_CONSUMOS " + 
        "    WHERE " + 
            "    CENCMB_MUESTRAS_CONSUMOS.N_MUESTRAS_CONSUMOS=?";

        sQueryConsSample = replaceLanguage(sQueryConsSample, "LAN_i18N", strLanguageUser);
        // Fetches a single sample by its key N_MUESTRAS_CONSUMOS, returned under the alias
        // N_CALIDAD_MUESTRAS.
        psConsSample = conndbcencom.prepareStatement(
            sQueryConsSample, 
            nBrowseMode, 
            ResultSet.CONCUR_READ_ONLY);
        psConsSample.setMaxRows(0);

        //Query CENCMB_GET_CONS_CONSUMO_SIMPLE
        String sQueryConsConsumo = 
        "SELECT    CENCMB_CONSUMOS.N_CONSUMOS ," + 
        "    CENCMB_CONSUMOS.COD_CONSUMO ," + 
        "    CENCMB_CONSUMOS.COD_VERSION ," + 
        "    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ," + 
        "    CENCMB_CONSUMOS.COD_GRUPO ," + 
        "    CENCMB_CONSUMOS.CANTIDAD ," + 
        "    CENCMB_CONSUMOS.COD_UNIDAD ," + 
        "    CENCMB_CONSUMOS.N_USUARIO ," + 
        "    CENCMB_CONSUMOS.COD_EMPRESA ," + 
        "    CENCMB_CONSUMOS.FEC_HOR_ACT ," + 
        "    CENCMB_CONSUMOS.OPTIMIST_LOCK ," + 
        "    CENCMB_CONSUMOS.COD_TIPO_CALIDAD ," + 
        "    CENCMB_CONSUMOS.FEC_REGUL ," + 
        "    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ," + 
        "    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE ," + 
        "    CENCMB_CONSUMOS.N_USUARIO_REGUL ," + 
        "    CENCMB_CONSUMOS.N_TEST_CALIDAD ," + 
        "    CENCMB_CONSUMOS.FEC_ALTA ," + 
        "    CENCMB_CONSUMOS.FEC_RECALCULO ," + 
        "    CENCMB_CONSUMOS.COD_TIPO_MUESTRA ," + 
        "    CENCMB_CONSUMOS.COD_TIPO_ANALISIS ," + 
        "    CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ," + 
        "    CENCMB_CONSUMOS.COD_PER_CONSUMO ," + 
        "    CENCMB_CONSUMOS.COD_TERM_EN ," + 
        "    CENCMB_CONSUMOS.CRITERIO_CALIDAD ," + 
        "    CENCMB_CONSUMOS.AUTOMATICO ," + 
        "    CENCMB_CONSUMOS.N_REGUL_CALIB ," + 
        "    CENCMB_CONSUMOS.CALIDAD_DEFECTO ," + 
        "    CENCMB_CONSUMOS.ELEMENTO_CALIDAD ," + 
        "    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ," + 
        "    CENCMB_CONSUMOS.SUBELEMENTO ," + 
        "    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD ," + 
        "    CENCMB_HISTORICOS.OBSERVACIONES ," + 
        "    CENCMB_CONSUMOS.CANTIDAD_FACTURABLE " + 
        "  FROM" + 
        "    CENCMB_CONSUMOS ," + 
        "    CENCMB_TEST_CALIDAD , CENCMB_HISTORICOS " + 
        "  WHERE" + 
            "    CENCMB_CONSUMOS.N_CONSUMOS = ? AND" + 
            "    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND" + 
            "    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND" + 
            "    CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) " + 
            "FROM CENCMB_HISTORICOS " + 
            "WHERE" + 
                "    CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND" + 
                "    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )";

        sQueryConsConsumo = replaceLanguage(sQueryConsConsumo, "LAN_i18N", strLanguageUser);
        // The (+) makes the quality-test join an Oracle outer join, so a consumption without a
        // test still returns, with a null DES_TEST_CALIDAD. The join to CENCMB_HISTORICOS is inner
        // and picks the highest N_HISTORICO of type 'CON', so a 'SIM' consumption with no such
        // history row returns nothing.
        psConsConsumo = conndbcencom.prepareStatement(
            sQueryConsConsumo, 
            nBrowseMode, 
            ResultSet.CONCUR_READ_ONLY);
        psConsConsumo.setMaxRows(0);

    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; for
     * example "a LAN_i18N b LAN_i18N" with "ES" gives "a ES b ES". An empty pattern returns the
     * input at once, because indexOf("") would match at startIdx every time and the loop would
     * never advance.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );

            // Resuming after the whole match keeps replacements non-overlapping: "aaa" with
            // pattern "aa" and replacement "x" gives "xa".
            startIdx = idxOld + aOldPattern.length();
        }

        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /**
     * A pool connection is requested only when the caller has not supplied one and none is held; a
     * failure leaves a message in strError and returns false, which prepare turns into an
     * SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_CONS_LAB_ANALYSIS_SIMPLE_NEW");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Caller-supplied connections are never released here; they belong to the caller.
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_CONS_LAB_ANALYSIS_SIMPLE_NEW", conndbcencom);
            }catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The field is cleared even when freeConnection throws, so the next openConnections
            // asks the pool for a fresh connection instead of reusing this one.
            conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Each block's size is checked before binding and a mismatch throws code 1. Results are
     * gathered in a local Vector and published only after all seven queries have run, so on any
     * failure vResultSet keeps the Vector of the previous run.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(7);

            //Execution of the query CENCMB_TABLE_TCB_QUERY
            Vector vQueryArgumentTcb = ((Vector)vArguments.get(0));

            if (vQueryArgumentTcb.size() != 1)
                throw new GcqsQuerySystemException(
                    1L, 
                    "Invalid number of arguments");

            // Both placeholders of the NVL language filter take the block's only value.
            psTcb.setString(1, (String)vQueryArgumentTcb.get(0));
            psTcb.setString(2, (String)vQueryArgumentTcb.get(0));

            Vector vResultSetQueryTcb = new Vector(2);
            vResultSetQueryTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
            vResultSetQueryTcb.add(1, psTcb.executeQuery());
            vResultSetAux.add(0, vResultSetQueryTcb);

            //Execution of the query CENCMB_TABLE_SCB_QUERY
            Vector vQueryArgumentScb = ((Vector)vArguments.get(1));

            if (vQueryArgumentScb.size() != 1)
                throw new GcqsQuerySystemException(
                    1L, 
                    "Invalid number of arguments");

            psScb.setString(1, (String)vQueryArgumentScb.get(0));
            psScb.setString(2, (String)vQueryArgumentScb.get(0));

            Vector vResultSetQueryScb = new Vector(2);
            vResultSetQueryScb.add(0, "CENCMB_TABLE_SCB_QUERY");
            vResultSetQueryScb.add(1, psScb.executeQuery());
            vResultSetAux.add(1, vResultSetQueryScb);

            //Execution of the query CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
            Vector vQueryArgumentAvailableFuel = ((Vector)vArguments.get(2));

            if (vQueryArgumentAvailableFuel.size() != 1)
                throw new GcqsQuerySystemException(
                    1L, 
                    "Invalid number of arguments");

            // The four placeholders form two NVL language filters, one per view, all fed by the
            // block's single value.
            psAvailableFuel.setString(1, (String)vQueryArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(2, (String)vQueryArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(3, (String)vQueryArgumentAvailableFuel.get(0));
            psAvailableFuel.setString(4, (String)vQueryArgumentAvailableFuel.get(0));

            Vector vResultSetQueryAvailableFuel = new Vector(2);
            vResultSetQueryAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQueryAvailableFuel.add(1, psAvailableFuel.executeQuery());
            vResultSetAux.add(2, vResultSetQueryAvailableFuel);

            //Execution of the query CENCMB_GET_PARAMETER_LIST_QUERY
            Vector vQueryArgumentParameter = ((Vector)vArguments.get(3));

            // The parameter query binds nothing, so any non-empty block is rejected.
            if (vQueryArgumentParameter.size() != 0)
                throw new GcqsQuerySystemException(
                    1L, 
                    "Invalid number of arguments");

            Vector vResultSetQueryParameter = new Vector(2);
            vResultSetQueryParameter.add(0, "CENCMB_GET_PARAMETER_LIST_QUERY");
            vResultSetQueryParameter.add(1, psParameter.executeQuery());
            vResultSetAux.add(3, vResultSetQueryParameter);

            //Execution of the query CENCMB_GET_SUPPLY_TEST_QUERY
            Vector vQueryArgumentSupplyTest = ((Vector)vArguments.get(4));

            if (vQueryArgumentSupplyTest.size() != 1)
                throw new GcqsQuerySystemException(
                    1L, 
                    "Invalid number of arguments");

            // The argument arrives as a String and is parsed as a Double, then truncated: "12" and
            // "12.9" both bind 12. A non-numeric, null or non-String value raises a runtime
            // exception that the last catch reports with code -2.
            psSupplyTest.setLong(1, new Double((String)vQueryArgumentSupplyTest.get(0)).longValue());

            Vector vResultSetQuerySupplyTest = new Vector(2);
            vResultSetQuerySupplyTest.add(0, "CENCMB_GET_SUPPLY_TEST_QUERY");
            vResultSetQuerySupplyTest.add(1, psSupplyTest.executeQuery());
            vResultSetAux.add(4, vResultSetQuerySupplyTest);

            //Execution of the query CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY
            Vector vQueryArgumentConsSample = ((Vector)vArguments.get(5));

            if (vQueryArgumentConsSample.size() != 1)
                throw new GcqsQuerySystemException(
                    1L, 
                    "Invalid number of arguments");

            // Same parsing as the supply-test slot: the text is truncated to a long key for
            // N_MUESTRAS_CONSUMOS.
            psConsSample.setLong(1, new Double((String)vQueryArgumentConsSample.get(0)).longValue());

            Vector vResultSetQueryConsSample = new Vector(2);
            vResultSetQueryConsSample.add(0, "CENCMB_GET_CONS_SAMPLE_SINGLE_QUERY");
            vResultSetQueryConsSample.add(1, psConsSample.executeQuery());
            vResultSetAux.add(5, vResultSetQueryConsSample);

            //Execution of the query CENCMB_GET_CONS_CONSUMO_SIMPLE
            Vector vQueryArgumentConsConsumo = ((Vector)vArguments.get(6));

            if (vQueryArgumentConsConsumo.size() != 1)
                throw new GcqsQuerySystemException(
                    1L, 
                    "Invalid number of arguments");

            // Same parsing again, binding the N_CONSUMOS key of the simple consumption.
            psConsConsumo.setLong(1, new Double((String)vQueryArgumentConsConsumo.get(0)).longValue());

            Vector vResultSetQueryConsConsumo = new Vector(2);
            vResultSetQueryConsConsumo.add(0, "CENCMB_GET_CONS_CONSUMO_SIMPLE");
            vResultSetQueryConsConsumo.add(1, psConsConsumo.executeQuery());
            vResultSetAux.add(6, vResultSetQueryConsConsumo);

            // Published only here, after every query has succeeded.
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            // SQL errors become code -1; the catch for GcqsQuerySystemException comes before the
            // generic catch so that argument-count errors keep code 1 instead of becoming -2.
            throw new GcqsQuerySystemException(
                -1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(
                -2L, ex.toString());
        }
    }
}
