/*
 * Runs three read-only SQL queries about one simple consumption record, each bound to a numeric id
 * from its own argument block: the consumption row with its latest history note and test
 * description, its quality results not tied to a sample, and the parameters of its quality test.
 * Arguments come from init or from the three-argument execute. Each execute closes earlier
 * statements, prepare gets a connection and prepares the statements, and executeQuerys binds and
 * runs them, storing name/ResultSet pairs in vResultSet. getResultSet and getResults read those
 * pairs, so they only work after a successful execute. A connection passed to setConnection is
 * never returned to the pool; otherwise one is borrowed from "dbcencom" and freed by
 * closeStatements.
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

public class CENCMB_BUS_CONS_CONSUMPTION_SIMPLE_MODIFY implements IExecutorMethod {

    /**
     * Collects error text for the exceptions thrown after failed closes or pool calls;
     * closeStatements, openConnections and closeConnections each reset it when they start.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold three blocks, one per query, each a Vector with a single String that holds
     * the id.
     */
    private Vector vArguments = null;
    /**
     * Three two-element Vectors of [query name, ResultSet], in the same order as the indexes used
     * in getResultSet; null until an execute succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcencom alone, because the caller
     * owns that connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // Uppercased for prepare, which puts it in place of LAN_i18N in the query text; a null
        // language throws NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        // A null connection is ignored and the current state is kept. closeConnections runs before
        // the flag is set, so a connection borrowed from the pool is freed before it is replaced.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry for each of the three queries, all zero.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its slot in vResultSet. Before any successful execute, vResultSet is
     * null and this throws NullPointerException; an unknown name throws code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_CONS_CONSUMO_SIMPLE")) {
            return ((ResultSet) ((Vector) (vResultSet.get(0))).get(1));
        }
        if (strQueryName.equals("CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION")) {
            return ((ResultSet) ((Vector) (vResultSet.get(1))).get(1));
        }
        if (strQueryName.equals("CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY")) {
            return ((ResultSet) ((Vector) (vResultSet.get(2))).get(1));
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first frees the previous statements, which under JDBC also closes their
            // result sets, and returns any pooled connection before prepare gets a new one.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL errors are wrapped with code -1; query-system errors pass through unchanged.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // The new method name and arguments replace those from init, so prepare and
            // executeQuerys see this call's values.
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

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try, so one failure does not skip the others, and every
     * field is set to null either way.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        try {
            if (ps2 != null) {
                ps2.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;
        // Because of short-circuit evaluation, when a statement close failed, closeConnections is
        // not called and the exception carries only the statement messages.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Checked before a connection is opened, so a wrong block count borrows nothing from the
        // pool.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Matches on the id and type 'SIM'. The (+) outer join keeps the row when it has no
        // quality test. The history join is inner, so a consumption with no 'CON' history row
        // gives no rows; otherwise the row with the largest N_HISTORICO supplies OBSERVACIONES.
        String sQueryToken0 = "SELECT    CENCMB_CONSUMOS.N_CONSUMOS ,    CENCMB_CONSUMOS.COD_CONSUMO ,    CENCMB_CONSUMOS.COD_VERSION ,    CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,    CENCMB_CONSUMOS.COD_GRUPO ,    CENCMB_CONSUMOS.CANTIDAD ,    CENCMB_CONSUMOS.COD_UNIDAD ,    CENCMB_CONSUMOS.N_USUARIO ,    CENCMB_CONSUMOS.COD_EMPRESA ,    CENCMB_CONSUMOS.FEC_HOR_ACT ,    CENCMB_CONSUMOS.OPTIMIST_LOCK ,    CENCMB_CONSUMOS.COD_TIPO_CALIDAD ,    CENCMB_CONSUMOS.FEC_REGUL ,    CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,    CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE ,    CENCMB_CONSUMOS.N_USUARIO_REGUL ,    CENCMB_CONSUMOS.N_TEST_CALIDAD ,    CENCMB_CONSUMOS.FEC_ALTA ,    CENCMB_CONSUMOS.FEC_RECALCULO ,    CENCMB_CONSUMOS.COD_TIPO_MUESTRA ,    CENCMB_CONSUMOS.COD_TIPO_ANALISIS ,    CENCMB_CONSUMOS.COD_LUGAR_MUESTREO ,    CENCMB_CONSUMOS.COD_PER_CONSUMO ,    CENCMB_CONSUMOS.COD_TERM_EN ,    CENCMB_CONSUMOS.CRITERIO_CALIDAD ,    CENCMB_CONSUMOS.AUTOMATICO ,    CENCMB_CONSUMOS.N_REGUL_CALIB ,    CENCMB_CONSUMOS.CALIDAD_DEFECTO ,    CENCMB_CONSUMOS.ELEMENTO_CALIDAD ,    CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ,    CENCMB_CONSUMOS.SUBELEMENTO ,    CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD ,    CENCMB_HISTORICOS.OBSERVACIONES ,    CENCMB_CONSUMOS.CANTIDAD_FACTURABLE   FROM    CENCMB_CONSUMOS ,    CENCMB_TEST_CALIDAD , CENCMB_HISTORICOS   WHERE    CENCMB_CONSUMOS.N_CONSUMOS = ? AND    CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD.N_TEST_CALIDAD ( + ) AND    CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND    CENCMB_HISTORICOS.N_HISTORICO= ( SELECT MAX ( N_HISTORICO ) FROM CENCMB_HISTORICOS WHERE    CENCMB_HISTORICOS.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS AND    CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO = 'CON' )";
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Per JDBC, a maximum of zero rows means no limit.
        ps0.setMaxRows(0);
        // Takes only quality results with no sample link and looks up COD_PARAM for each one
        // through a scalar subquery.
        String sQueryToken1 = "SELECT   CENCMB_CALIDAD_CONSUMOS.N_CALIDAD_CONSUMOS AS N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,   CENCMB_CALIDAD_CONSUMOS.RESULTADO ,   CENCMB_CALIDAD_CONSUMOS.COD_UNIDAD ,   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS ,   CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA ,   CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,   CENCMB_CALIDAD_CONSUMOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA,   (SELECT COD_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) COD_PARAM   FROM   CENCMB_CALIDAD_CONSUMOS   WHERE   CENCMB_CALIDAD_CONSUMOS.N_MUESTRAS_CONSUMOS IS NULL   AND   N_CONSUMOS = ?";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        // A consumption with a null N_TEST_CALIDAD matches no parameter rows, because this is an
        // inner join.
        String sQueryToken2 = "SELECT        CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD,       CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD,       CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK,       CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO,       CENCMB_PARAM_TEST_CALIDAD.ORDEN     FROM        CENCMB_PARAM_TEST_CALIDAD,       CENCMB_CONSUMOS     WHERE        CENCMB_CONSUMOS.N_CONSUMOS = ? AND       CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD";
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        ps2 = conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
    }

    // Replaces every occurrence of aOldPattern in aInput with aNewPattern.
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would be found again at the same index on every pass and loop forever,
        // so the input is returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld;
        // Matches do not overlap. For example, replacing "X" with "EN" in "a_X_b_X" finds 2,
        // appends "a_EN" and resumes at 3, then finds 6, appends "_b_EN" and resumes at 7, giving
        // "a_EN_b_EN".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // A new connection is borrowed only when the caller supplied none and none is held, so a
        // connection already held is reused.
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_CONS_CONSUMPTION_SIMPLE_MODIFY");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_CONS_CONSUMPTION_SIMPLE_MODIFY", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Set to null even when freeing it failed, so the next open borrows a new connection.
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(3);
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;
            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // The id string is parsed as a Double and truncated, so "42.9" binds 42. A non-numeric
            // string or an element that is not a String ends up as code -2 through the generic
            // catch.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONS_CONSUMO_SIMPLE");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vQueryArgument = (Vector) vArguments.get(1);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            ps1.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_QUALITY_QUERY_SIMPLE_CONSUMPTION");
            vResultSetQuery.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);
            vQueryArgument = (Vector) vArguments.get(2);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            ps2.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONS_PARAMETER_LIST_CONSUMPTION_QUERY");
            vResultSetQuery.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery);
            // Assigned only after all three queries succeed, so a failure part way keeps the
            // previous results instead of a partial set.
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
        return true;
    }
}
