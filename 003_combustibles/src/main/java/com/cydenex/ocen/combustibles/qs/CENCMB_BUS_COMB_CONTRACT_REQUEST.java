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
 * Runs six read-only queries as one unit: three keyed by N_CONTRATOS plus a language code, and
 * three keyed by N_UNIDAD_SUMIN_AGRUP. vArguments must hold six argument Vectors in that order.
 * Blocks 0 to 2 hold [number, language code] and blocks 3 to 5 hold [number].
 */
public class CENCMB_BUS_COMB_CONTRACT_REQUEST implements IExecutorMethod {

    /*--- Query Definitions ---*/

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, this object never takes or returns a pooled connection. openConnections and
     * closeConnections skip the pool, and the caller owns the connection passed to setConnection.
     */
    private boolean bSetConnection = false;

    /*   Stores the PreparedStatement of the query.   */
    private PreparedStatement psCombContract = null;

    /*   Stores the PreparedStatement of the query.   */
    private PreparedStatement psAdjustment = null;

    /*   Stores the PreparedStatement of the query.   */
    private PreparedStatement psCalculation = null;

    /*   Stores the PreparedStatement of the query.   */
    private PreparedStatement psGroup = null;

    /*   Stores the PreparedStatement of the query.   */
    private PreparedStatement psAdjustmentGroup = null;

    /*   Stores the PreparedStatement of the query.   */
    private PreparedStatement psCalculationGroup = null;


    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;


    /**
     * init
     * Method that initialice the service
     *
     * @param strMethod      String
     * @param vArgumentValues Vector
     * @param lUserId        long
     * @param strUserName    String
     * @param lProfileId     long
     * @param strLanguage    String
     * @param strCountry     String
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only the method name and argument blocks are kept. The user, profile and locale
        // parameters are not used; the language filter comes from the argument blocks instead.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * setConnection
     * Set connection
     *
     * @param conn Connection
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored and the current state kept. closeConnections runs before
        // the swap so that a connection taken from the pool is returned first; prepared statements
        // are not closed here.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    /**
     * getMaxNumberOfRecords
     * Get the maximum number of records that the query returns
     *
     * @return Vector
     */
    public Vector getMaxNumberOfRecords() {
        // One entry per query, in the same order as the result slots. The 0 matches the
        // setMaxRows(0) calls in prepare, which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(6);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        vMaxNumberOfRecords.add(5, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * getResultSet
     * Get the resultset assigned to a query name
     *
     * @param strQueryName String
     * @return ResultSet
     * @throws isf.domain.gcqs.NameNotFoundException
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Each name maps to the fixed slot where executeQuerys stores that query, and index 1 of
        // the slot holds the ResultSet, so changing the order there means changing it here. Valid
        // only after a successful execute; any other name throws NameNotFoundException with code
        // 13.
        if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_GROUP_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_GROUP_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        else if (strQueryName.equals("CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_GROUP_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
        else throw new NameNotFoundException(13L, strQueryName);
    }


    /**
     * execute
     * Executes the querys and stores the resultsets
     *
     * @return boolean
     * @throws isf.util.GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Forward-only is the default browse mode. The value is passed to prepareStatement as the
        // result set type, together with read-only concurrency.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * execute
     * Executes the querys and stores the resultsets
     *
     * @param nBrowseMode int
     * @return boolean
     * @throws isf.util.GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Uses the method name and arguments stored by init or by an earlier call. Like the
            // three-argument form, it closes the statements of a previous run first.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so its code is kept. Only SQLException is wrapped, with code -1
            // and the exception text.
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }


    /**
     * execute
     * Executes the querys and stores the resultsets
     *
     * @param strMethod        String
     * @param vArgumentsParam Vector
     * @return boolean
     * @throws isf.util.GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * execute
     * Executes the querys and stores the resultsets
     *
     * @param strMethod        String
     * @param vArgumentsParam Vector
     * @param nBrowseMode     int
     * @return boolean
     * @throws isf.util.GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the statements also frees a pooled connection, which prepare then reopens.
            // If a close fails, the SQLException is wrapped with code -1 and the new method name
            // and arguments are not stored.
            closeStatements();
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
     * getResults
     * Get the result of the execution
     *
     * @return Vector
     */
    public Vector getResults() {
        // Holds six two-element vectors, [query name, ResultSet], in the order used by
        // getResultSet, and is null until the first successful execute. In JDBC closing a
        // statement closes its result set, so read these before closeStatements or the next
        // execute.
        return vResultSet;
    }


    /**
     * closeStatements
     * Close the statement objects
     *
     * @throws SQLException
     */
    public void closeStatements() throws SQLException {
        // Each statement is closed in its own try so that one failure does not skip the rest.
        // Every field is set to null whatever happened, and the messages are collected in
        // strError.
        strError = new String();
        boolean bError = false;
        try {
            if (psCombContract != null)
                psCombContract.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCombContract = null;
        try {
            if (psAdjustment != null)
                psAdjustment.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psAdjustment = null;
        try {
            if (psCalculation != null)
                psCalculation.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCalculation = null;
        try {
            if (psGroup != null)
                psGroup.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psGroup = null;
        try {
            if (psAdjustmentGroup != null)
                psAdjustmentGroup.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psAdjustmentGroup = null;
        try {
            if (psCalculationGroup != null)
                psCalculationGroup.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCalculationGroup = null;
        // Because of the short circuit, closeConnections runs only when every statement closed
        // without error. It also resets strError, so the thrown message holds either the statement
        // errors or the connection error, never both.
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }


    /**
     * prepare
     * Creates the prepared statement object
     *
     * @param nBrowseMode int
     * @throws SQLException
     * @throws isf.util.GcqsQuerySystemException
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        //   Test block_arguments counter-block_queries counter   
        if (vArguments.size() != 6)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Only reached when exactly six argument blocks were supplied, one per query. With no
        // external connection this takes one from the pool, and a failure is thrown as an
        // SQLException carrying the pool's message.
        if (!openConnections())
            throw new SQLException(strError);

        //   Query with name 'CENCMB_GET_COMB_CONTRACT_REQUEST_QUERY'
        psCombContract = conndbcencom.prepareStatement("SELECT   " +
                "	 CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE , " +
                "  	 CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE , CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES , " +
                "  	 CENCMB_CONT_SOLICITUDES.COD_SOLICITUD , CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO , " +
                "  	 CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS , CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC , " +
                "  	 CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL , CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO , " +
                "  	 CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO , CENCMB_CONT_SOLICITUDES.COD_ALMACEN , " +
                "  	 CENCMB_CONT_SOLICITUDES.COMPLETO_SOLICITUDES , CENCMB_CONT_SOLICITUDES.OPTIMIST_LOCK , " +
                "  	 CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD , " +
                "  	 CENCMB_CONT_ENT_PENALIZ.N_CONT_ENT_PENALIZ , CENCMB_CONT_ENT_PENALIZ.LIM_MAX , " +
                "  	 CENCMB_CONT_ENT_PENALIZ.NUM_PET_CONSEC , CENCMB_CONT_ENT_PENALIZ.COD_TIPO_PENALIZ , " +
                "  	 CENCMB_CONT_ENT_PENALIZ.VALOR , CENCMB_CONT_ENT_PENALIZ.COD_FORMULA , " +
                "  	 CENCMB_CONT_ENT_PENALIZ.COD_CARACT_PENALIZ , " +
                "  	 CENCMB_CONT_ENT_PENALIZ.OPTIMIST_LOCK AS OPTIMIST_LOCK_PENALIZ , " +
                "  	 ( SELECT   " +
                "	 	 		COUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB )   " +
                "		 FROM   " +
                "		 	 CENCMB_PETICIONES_COMB   " +
                "		 WHERE   " +
                "		 	 CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   " +
                "		 ) AS NUM_PET_COMBUSTIBLE , " +
                "  		 CENCMB_CONT_SOLICITUDES.NOMINACION_OBLIGATORIA  " +
                " FROM   " +
                "	 CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_COMBUSTIBLES , CENCMB_CONT_SOLICITUDES , " +
                "  	 CENCMB_CONT_ENT_PENALIZ  " +
                " WHERE   " +
                "	 CENCMB_CONTRATOS.N_CONTRATOS = ? AND " +
                "			 " +
                "  	 CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND " +
                "  	 CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND " +
                "  	 CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
                "  	 CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_ENT_PENALIZ.N_CONT_SOLICITUDES ( + )   " +
                " AND NVL ( CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? ) =?  " +
                " ORDER BY   " +
                "	 N_COMBUSTIBLE , COD_SOLICITUD",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psCombContract.setMaxRows(0);

        //   Query with name 'CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_QUERY'
        psAdjustment = conndbcencom.prepareStatement(
                "SELECT   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLIC_AJUSTES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.OPTIMIST_LOCK   " +
                        "FROM   " +
                        "	 CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB, CENBDT_V_COMBUSTIBLES ,   " +
                        "	 CENBDT_V_SUBTIPO_COMBUSTIBLE, CENCMB_CONT_SOLICITUDES, CENCMB_CONT_SOLIC_AJUSTES   " +
                        "WHERE   " +
                        "	 CENCMB_CONTRATOS.N_CONTRATOS = ? AND   " +
                        "	 CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   " +
                        "	 CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND   " +
                        "	 CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES AND   " +
                        "	 COD_PARAMETRO IS NULL     AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?   " +
                        "	 AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // The adjustment statement above keeps only rows whose COD_PARAMETRO is null, and the
        // calculation statement below keeps only rows whose COD_AJUSTE is null. Both read
        // CENCMB_CONT_SOLIC_AJUSTES and split it by which column is empty, so a row with both null
        // appears in both results. Their four language placeholders form two NVL pairs and all
        // receive the same code. Unlike the main query they use inner joins, so only contract
        // fuels that have requests and adjustments return rows.
        psAdjustment.setMaxRows(0);

        //   Query with name 'CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_QUERY'
        psCalculation = conndbcencom.prepareStatement(
                "SELECT   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLIC_AJUSTES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.OPTIMIST_LOCK   " +
                        "FROM   " +
                        "	 CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB, CENBDT_V_COMBUSTIBLES,   " +
                        "	 CENBDT_V_SUBTIPO_COMBUSTIBLE, CENCMB_CONT_SOLICITUDES, CENCMB_CONT_SOLIC_AJUSTES   " +
                        "WHERE   " +
                        "	 CENCMB_CONTRATOS.N_CONTRATOS = ? AND   " +
                        "	 CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   " +
                        "	 CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE AND   " +
                        "	 CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES AND   " +
                        "	 COD_AJUSTE IS NULL     AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=?   " +
                        "	 AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        psCalculation.setMaxRows(0);

        //   Query with name 'CENCMB_GET_COMB_CONTRACT_REQUEST_GROUP_QUERY'
        psGroup = conndbcencom.prepareStatement("SELECT    " +
                "SOL.N_CONT_SOLICITUDES ,    " +
                "SOL.TIPO_SOLICITUD ,    " +
                "SOL.COD_SOLICITUD ,    " +
                "SOL.COD_PERIODICIDAD_ENVIO ,    " +
                "SOL.NUM_PER_INCLUIDOS ,    " +
                "SOL.COD_TIPO_PER_INC ,    " +
                "SOL.COD_TIPO_PER_DETALL ,    " +
                "SOL.NUM_PER_ANTICIPO ,    " +
                "SOL.COD_TIPO_PER_ANTICIPO ,    " +
                "SOL.COMPLETO_SOLICITUDES ,    " +
                "SOL.OPTIMIST_LOCK ,    " +
                "( SELECT   " +
                "	 COUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB )   " +
                "	 FROM   " +
                "	 	 CENCMB_PETICIONES_COMB   " +
                "	 WHERE   " +
                "	 	 CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = SOL.N_CONT_SOLICITUDES   " +
                "	 ) AS NUM_PET_COMBUSTIBLE ,    " +
                "SOL.NOMINACION_OBLIGATORIA  " +
                " FROM    " +
                "CENCMB_CONT_SOLICITUDES SOL  " +
                " WHERE    " +
                "SOL.N_UNIDAD_SUMIN_AGRUP = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Keyed by N_UNIDAD_SUMIN_AGRUP rather than the contract and without a language filter, so
        // its argument block holds a single value. Its columns mirror the request columns of the
        // main query.
        psGroup.setMaxRows(0);


        //   Query with name 'CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_GROUP_QUERY'
        psAdjustmentGroup = conndbcencom.prepareStatement(
                "SELECT   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLIC_AJUSTES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.COD_AJUSTE,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.OPTIMIST_LOCK   " +
                        "FROM   " +
                        "	 CENCMB_CONT_SOLICITUDES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES,   " +
                        "	 CENCMB_UNIDAD_SUMIN_AGRUP AGRUP   " +
                        "WHERE   " +
                        "	 AGRUP.N_UNIDAD_SUMIN_AGRUP = ? AND   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_UNIDAD_SUMIN_AGRUP = AGRUP.N_UNIDAD_SUMIN_AGRUP AND   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES AND   " +
                        "	 COD_PARAMETRO IS NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Same COD_PARAMETRO split as the contract adjustment query, but reached through
        // N_UNIDAD_SUMIN_AGRUP. The join to CENCMB_UNIDAD_SUMIN_AGRUP returns rows only when that
        // key exists there.
        psAdjustmentGroup.setMaxRows(0);


        //   Query with name 'CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_GROUP_QUERY'
        psCalculationGroup = conndbcencom.prepareStatement(
                "SELECT   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLIC_AJUSTES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.COD_PARAMETRO,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.COD_PERIODO,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.NUM_PERIODOS,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.PORCENTAJE,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES.OPTIMIST_LOCK   " +
                        "FROM    " +
                        "	 CENCMB_CONT_SOLICITUDES,   " +
                        "	 CENCMB_CONT_SOLIC_AJUSTES,    " +
                        "	 CENCMB_UNIDAD_SUMIN_AGRUP AGRUP   " +
                        "WHERE    " +
                        "	 AGRUP.N_UNIDAD_SUMIN_AGRUP = ? AND   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_UNIDAD_SUMIN_AGRUP = AGRUP.N_UNIDAD_SUMIN_AGRUP AND   " +
                        "	 CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = CENCMB_CONT_SOLIC_AJUSTES.N_CONT_SOLICITUDES AND   " +
                        "	 COD_AJUSTE IS NULL", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psCalculationGroup.setMaxRows(0);

    }// end method prepare(int)


    //   Open the connections   
    private boolean openConnections() {
        // Returns true without doing anything when an external connection was set. An existing
        // pooled connection is reused and only a missing one is requested, so repeated execute
        // calls share it. strError is reset so it holds only this call's message.
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_COMB_CONTRACT_REQUEST");
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }//   end method openConnections()


    //   Close the connections   
    private boolean closeConnections() {
        // The field is cleared even when freeing fails, so the next openConnections asks the pool
        // for a new connection. Nothing happens when an external connection was set.
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_COMB_CONTRACT_REQUEST", conndbcencom);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            //   Unasign connection object   
            conndbcencom = null;
        }

        return bOk;
    }//   end method closeConnections()


    //   Set the arguments and execute the querys
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // Every numeric argument arrives as a String, is parsed as a Double and then truncated to
        // long. So "1500" and "1500.0" both bind 1500, and "12.9" binds 12. A non-numeric string,
        // a null element or a non-String element ends in the generic catch and is reported with
        // code -2.
        try {
            // Results are gathered here and published to vResultSet only after all six queries
            // ran. A failure part way leaves the results of the previous successful execute in
            // place, and result sets already opened by this run stay open until their statements
            // are closed.
            Vector vResultSetAux = new Vector(6);
            Vector vArgsQuery = null;

            /*------------------------------   Assign the arguments. Block #0   ---*/

            vArgsQuery = (Vector) vArguments.get(0);

            //   The vector vArgsQuery hasn't the correct args number   
            if (vArgsQuery.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            //   Assign N_CONTRATOS into the first substituting variable, numeric value   
            psCombContract.setLong(1, ((new Double((String) vArgsQuery.get(0))).longValue()));

            //   Assign COD_IDIOMA into the second substituting variable, alphanumeric value   
            psCombContract.setString(2, (String) vArgsQuery.get(1));

            //   Assign COD_IDIOMA into the third substituting variable, alphanumeric value   
            psCombContract.setString(3, (String) vArgsQuery.get(1));

            //   Create a vector to store the QUERY NAME and the QUERY RESULTSET   
            Vector vQueryResult = new Vector(2);
            // Slot layout read by getResultSet: index 0 is the query name, index 1 the open
            // ResultSet.
            vQueryResult.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_QUERY");
            // All six result sets stay open at the same time on the one connection until the
            // statements are closed.
            vQueryResult.add(1, psCombContract.executeQuery());
            vResultSetAux.add(0, vQueryResult);

            /*------------------------------   Assign the arguments. Block #1   ---*/

            vArgsQuery = (Vector) vArguments.get(1);

            //   The vector vArgsQuery hasn't the correct args number   
            if (vArgsQuery.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            //   Assign N_CONTRATOS into the first substituting variable, numeric value   
            psAdjustment.setLong(1, ((new Double((String) vArgsQuery.get(0))).longValue()));

            //   Assign COD_IDIOMA into the second substituting variable, alphanumeric value   
            psAdjustment.setString(2, (String) vArgsQuery.get(1));

            //   Assign COD_IDIOMA into the third substituting variable, alphanumeric value   
            psAdjustment.setString(3, (String) vArgsQuery.get(1));

            //   Assign COD_IDIOMA into the fourth substituting variable, alphanumeric value   
            psAdjustment.setString(4, (String) vArgsQuery.get(1));

            //   Assign COD_IDIOMA into the fifth substituting variable, alphanumeric value   
            psAdjustment.setString(5, (String) vArgsQuery.get(1));

            //   Create a vector to store the QUERY NAME and the QUERY RESULTSET   
            Vector vAdjustmentResult = new Vector(2);
            vAdjustmentResult.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_QUERY");
            vAdjustmentResult.add(1, psAdjustment.executeQuery());
            vResultSetAux.add(1, vAdjustmentResult);

            /*------------------------------   Assign the arguments. Block #2   ---*/

            vArgsQuery = (Vector) vArguments.get(2);

            //   The vector vArgsQuery hasn't the correct args number   
            if (vArgsQuery.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            //   Assign N_CONTRATOS into the first substituting variable, numeric value   
            psCalculation.setLong(1, ((new Double((String) vArgsQuery.get(0))).longValue()));

            //   Assign COD_IDIOMA into the second substituting variable, alphanumeric value   
            psCalculation.setString(2, (String) vArgsQuery.get(1));

            //   Assign COD_IDIOMA into the third substituting variable, alphanumeric value   
            psCalculation.setString(3, (String) vArgsQuery.get(1));

            //   Assign COD_IDIOMA into the fourth substituting variable, alphanumeric value   
            psCalculation.setString(4, (String) vArgsQuery.get(1));

            //   Assign COD_IDIOMA into the fifth substituting variable, alphanumeric value   
            psCalculation.setString(5, (String) vArgsQuery.get(1));

            //   Create a vector to store the QUERY NAME and the QUERY RESULTSET   
            Vector vCalculationResult = new Vector(2);
            vCalculationResult.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_QUERY");
            vCalculationResult.add(1, psCalculation.executeQuery());
            vResultSetAux.add(2, vCalculationResult);

            /*------------------------------   Assign the arguments. Block #3   ---*/

            vArgsQuery = (Vector) vArguments.get(3);

            //   The vector vArgsQuery hasn't the correct args number   
            if (vArgsQuery.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            //   Assign N_UNIDAD_SUMIN_AGRUP into the first substituting variable, numeric value   
            psGroup.setLong(1, ((new Double((String) vArgsQuery.get(0))).longValue()));

            //   Create a vector to store the QUERY NAME and the QUERY RESULTSET   
            Vector vGroupResult = new Vector(2);
            vGroupResult.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_GROUP_QUERY");
            vGroupResult.add(1, psGroup.executeQuery());
            vResultSetAux.add(3, vGroupResult);

            /*------------------------------   Assign the arguments. Block #4   ---*/

            vArgsQuery = (Vector) vArguments.get(4);

            //   The vector vArgsQuery hasn't the correct args number   
            if (vArgsQuery.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            //   Assign N_UNIDAD_SUMIN_AGRUP into the first substituting variable, numeric value   
            psAdjustmentGroup.setLong(1, ((new Double((String) vArgsQuery.get(0))).longValue()));

            //   Create a vector to store the QUERY NAME and the QUERY RESULTSET   
            Vector vAdjustmentGroupResult = new Vector(2);
            vAdjustmentGroupResult.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_ADJ_GROUP_QUERY");
            vAdjustmentGroupResult.add(1, psAdjustmentGroup.executeQuery());
            vResultSetAux.add(4, vAdjustmentGroupResult);

            /*------------------------------   Assign the arguments. Block #5   ---*/

            vArgsQuery = (Vector) vArguments.get(5);

            //   The vector vArgsQuery hasn't the correct args number   
            if (vArgsQuery.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            //   Assign N_UNIDAD_SUMIN_AGRUP into the first substituting variable, numeric value   
            psCalculationGroup.setLong(1, ((new Double((String) vArgsQuery.get(0))).longValue()));

            //   Create a vector to store the QUERY NAME and the QUERY RESULTSET   
            Vector vCalculationGroupResult = new Vector(2);
            vCalculationGroupResult.add(0, "CENCMB_GET_COMB_CONTRACT_REQUEST_CAL_GROUP_QUERY");
            vCalculationGroupResult.add(1, psCalculationGroup.executeQuery());
            vResultSetAux.add(5, vCalculationGroupResult);

            // Published only when all six queries succeeded.
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            // Error codes used by this class: -1 for database errors, -2 for any other runtime
            // failure such as a bad number, 1 for a block with the wrong argument count, and 6 for
            // a wrong number of blocks.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        // Always true; every failure is thrown instead.
        return true;
    }

}
