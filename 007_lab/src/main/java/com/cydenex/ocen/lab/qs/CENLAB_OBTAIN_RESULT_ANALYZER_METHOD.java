/*
 * Runs three read-only queries over analyzer analyses whose sample sits in a subtree of
 * CENBDT_V_ARBOL_VIRTUAL_ELEM: one row per analysis with editing flags, the analyzer parameters of
 * those analyses, and their sample properties with resolved values. Arguments arrive through init
 * or through the execute overloads that take them. Each execute closes the previous statements,
 * prepares all three, binds one 8-value block per query and stores [name, ResultSet] pairs that
 * are read back with getResultSet or getResults. The connection comes from the pool as dbcenlab
 * unless setConnection supplied one, which the caller then keeps owning. Result sets stay usable
 * only until the next execute or closeStatements.
 */
package com.cydenex.ocen.lab.qs;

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
 * Método GCQS que ejecuta tres consultas (detalle de análisis, parámetros y propiedades de muestra)
 * sobre los análisis de analizador, acotadas al subárbol de CENBDT_V_ARBOL_VIRTUAL_ELEM.
 */
public class CENLAB_OBTAIN_RESULT_ANALYZER_METHOD implements IExecutorMethod {

    /**
     * Text of the last close or open failure. openConnections and closeConnections reset it, and
     * callers throw it as the SQLException message.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once setConnection has supplied a connection. From then on openConnections and
     * closeConnections leave the pool alone, and that connection is never freed here.
     */
    private boolean bSetConnection = false;

    /**
     * Statements for the detail, parameter and property queries, in that order. Closing one also
     * closes the ResultSet it produced, so they must stay open while callers read results.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;

    private Pool refPool = Pool.getInstance();
    /**
     * Current connection. It is null until openConnections borrows one from the pool, and it is
     * set back to null after a pooled one is freed.
     */
    private Connection conndbcenlab = null;

    /**
     * Only stores the method name and the argument blocks for a later execute(); the user, profile
     * and locale values are not kept.
     */
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Adopts a caller-owned connection; a null argument is ignored. When the current connection
     * came from the pool it is returned first, and the success flag of that return is ignored.
     */
    public void setConnection(Connection conn){
        if (conn != null) {
            closeConnections();
            conndbcenlab = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query, in query order, all zero, matching the setMaxRows(0) applied to each
     * statement.
     */
    public java.util.Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps a query name to the ResultSet stored at its fixed position by executeQuerys (0 detail,
     * 1 parameters, 2 properties), where each entry is a [name, ResultSet] pair. It must follow a
     * successful execute, since vResultSet is null until then. An unknown name raises
     * NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException {
        if ( strQueryName.equals("CENLAB_OBTAIN_RESULT_ANALYZER_DETAIL_QUERY") ) {
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        } else if ( strQueryName.equals("CENLAB_OBTAIN_RESULT_PARAM_QUERY") ) {
            return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
        } else if ( strQueryName.equals("CENLAB_OBTAIN_RESULT_PROPERTY_QUERY") ) {
            return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Re-runs the three queries with the stored arguments, using forward-only result sets.
     */
    public boolean execute() throws GcqsQuerySystemException  {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Statement and pooled-connection cleanup comes first, so a repeated call does not leave the
     * previous statements open. SQL failures are wrapped with code -1, while query-system errors
     * such as a wrong argument count pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Works like execute(int) but first replaces the stored method name and argument blocks. The
     * replacement happens after closeStatements, so if the close throws, the old arguments remain.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes each of the three statements separately so that one failure does not stop the others,
     * gathering every message into strError and nulling all three fields either way. The
     * connection is released only when all three closes succeeded; otherwise the gathered text is
     * thrown. Closing the statements also closes any result sets handed out by the last execute.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if ( ps0 != null ) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try {
            if ( ps1 != null ) {
                ps1.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        try {
            if ( ps2 != null ) {
                ps2.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;
        // closeConnections resets strError, so the exception thrown on a failed release carries
        // only the release message.
        if (!bError) {
            if (!closeConnections()) {
                throw new SQLException(strError);
            }
        } else {
            throw new SQLException(strError);
        }
    }

    /**
     * Builds the three statements on the current connection with the requested result-set type and
     * read-only concurrency. Each optional filter is written as (column = ? OR -1 = ?) and bound
     * twice with the same value, so -1 switches it off. For example, analyzer "5" gives
     * (ID_ANALYZER = 5 OR -1 = 5), which keeps only analyzer 5, while "-1" makes -1 = -1 true for
     * every row. Sample dates are cut to the day with trunc, so samples taken at any hour of the
     * end day still match.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block per query is required, in the order detail, parameters,
        // properties; otherwise the error code is 6.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // A failed pool borrow is reported as an SQLException carrying the pool error text, which
        // execute then wraps with code -1.
        if (! openConnections()) {
            throw new SQLException(strError);
        }
        // NUMPROP is a one-row subquery joined without a condition, so every row carries the
        // largest count of distinct properties over the matching sample types; for example, types
        // using 3 and 5 properties give 5. RECALC is also the same on every row: it is 1 when any
        // analyzer row sharing an element with the chosen analyzer (or with any analyzer, for -1)
        // has recalc = 1. MODIFICAR is 1 only for the pending state constant from
        // cenbdt_global_cte, and 0 for process, discard or other states. Analyses whose
        // communication has the pending advance code are dropped, while those with no
        // communication stay through the outer join.
        ps0 = conndbcenlab.prepareStatement(
                "SELECT DISTINCT"
                + "   \t NUMPROP.NUM_PROP,"
                + "   \t decode((select count(*)"
                + "   \t \tfrom cenlab_analyzer"
                + "   \t\twhere recalc = 1 and"
                + "   \t\t id_secuencial_elements IN (SELECT ID_SECUENCIAL_ELEMENTS"
                + "   \t\t\t\tFROM CENLAB_ANALYZER"
                + "   \t\t\t\tWHERE (ID_ANALYZER = ? OR -1 = ? )))"
                + "   \t ,0,0,1) as RECALC,"
                + "   \t CENLAB_ANALYSIS.ID_ANALYSIS,"
                + "   \t CENLAB_ANALYSIS.COD_ANALYSIS_END,"
                + "   \t CENLAB_SAMPLES.ID_TYPE_SAMPLE,"
                + "   \t CENLAB_SAMPLES.DATE_SAMPLE_TS as DATE_SAMPLE,"
                + "   \t CENLAB_ANALYSIS.COD_STATE_ANALYZER,"
                + "   \t CENLAB_ANALYSIS.COD_STATE_ANALYSIS,"
                + "   \t CENLAB_ANALYSIS.INSERT_AUTOMATIC,"
                + "   \t CENLAB_ANALYSIS.OPTIMIST_LOCK,"
                + "   \t CENLAB_ANALYZER.OPTIMIST_LOCK AS OPTIMIST_LOCK_ANALYZER,"
                + "   \t CENLAB_ANALYSIS.COD_ANALYSIS_ANALYZER,"
                + "   \t CENLAB_ANALYSIS.*,"
                + "   \t CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS,"
                + "   \t DECODE(CENLAB_ANALYSIS.COD_STATE_ANALYZER,"
                + "   \t\t (select valor"
                + "   \t\t\tfrom cenbdt_global_cte"
                + "   \t\t\twhere global_cte = 'LAB_State_Analizer_process'),"
                + "   \t\t\t0,"
                + "   \t\t\tDECODE(CENLAB_ANALYSIS.COD_STATE_ANALYZER,"
                + "   \t\t\t\t(select valor"
                + "   \t\t\t\tfrom cenbdt_global_cte"
                + "   \t\t\t\twhere global_cte = 'LAB_State_Analizer_discard'),"
                + "   \t\t\t\t0,"
                + "   \t\t\t\tDECODE(CENLAB_ANALYSIS.COD_STATE_ANALYZER,"
                + "   \t\t\t\t\t(select valor"
                + "   \t\t\t\t\tfrom cenbdt_global_cte"
                + "   \t\t\t\t\twhere global_cte = 'LAB_State_Analizer_pending'),"
                + "   \t\t\t\t\t1,"
                + "   \t\t\t\t\t0"
                + "   \t\t\t\t\t)"
                + "   \t\t\t\t)"
                + "   \t ) AS MODIFICAR,"
                + "   \t (select count(*)"
                + "   \t from cenlab_sample_task"
                + "   \t where cenlab_sample_task.id_sample = CENLAB_ANALYSIS.ID_SAMPLE) as have_task \t"
                + "   FROM CENLAB_ANALYSIS,"
                + "   \t CENLAB_SAMPLES,"
                + "   \t (SELECT ID_ELEMENTO "
                + "   \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM"
                + "   \t START WITH ID_ELEMENTO = ?"
                + "   \t \t AND ID_ARBOL = ?"
                + "   \t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL,"
                + "   \t (SELECT MAX(COUNT(ID_PROPERTY)) AS NUM_PROP"
                + "   \t FROM"
                + "   \t\t(SELECT DISTINCT CENLAB_SAMPLES.ID_TYPE_SAMPLE, CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY"
                + "   \t\t FROM CENLAB_ANALYSIS,"
                + "   \t\t \t CENLAB_SAMPLE_PROPERTIES,"
                + "   \t\t\t CENLAB_SAMPLES,"
                + "   \t\t\t (SELECT ID_ELEMENTO"
                + "   \t\t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM"
                + "   \t\t\t START WITH ID_ELEMENTO = ?"
                + "   \t\t\t \t\t AND ID_ARBOL = ?"
                + "   \t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL"
                + "   \t\t\t ,CENLAB_ANALYZER,"
                + "   \t\t\t CENLAB_COMUNICATIONS_CENTRAL"
                + "   \t\t WHERE CENLAB_ANALYSIS.COD_ANALYSIS_END LIKE ?"
                + "   \t\t \t AND (CENLAB_ANALYSIS.ID_ANALYZER = ? OR -1 = ? )"
                + "   \t\t\t AND trunc(CENLAB_SAMPLES.DATE_SAMPLE_TS) BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD')"
                + "   \t\t\t AND (CENLAB_ANALYSIS.COD_STATE_ANALYZER = ? OR -1 = ? )"
                + "   \t\t\t AND (CENLAB_SAMPLES.ID_TYPE_SAMPLE = ? OR -1 = ? )"
                + "   \t\t\t AND CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO"
                + "   \t\t\t AND CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE"
                + "   \t\t\t AND CENLAB_SAMPLE_PROPERTIES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE"
                + "   \t\t\t AND CENLAB_ANALYZER.ID_ANALYZER = CENLAB_ANALYSIS.ID_ANALYZER"
                + "   \t\t\t AND CENLAB_COMUNICATIONS_CENTRAL.ID_COMUNICATION (+) = CENLAB_ANALYSIS.ID_COMUNICATION"
                + "   \t\t\t AND (CENLAB_ANALYSIS.ID_COMUNICATION IS NULL OR CENLAB_COMUNICATIONS_CENTRAL.COD_ADVANCE <> (select valor"
                + "   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\tfrom cenbdt_global_cte"
                + "   \t\t\t\t\t\t\t\t\t\t\t\t\t\t\twhere global_cte = 'LAB_State_avance_pending')))"
                + "   \t GROUP BY ID_TYPE_SAMPLE) NUMPROP,"
                + "   \t CENLAB_ANALYZER,"
                + "   \t CENLAB_COMUNICATIONS_CENTRAL"
                + "   WHERE CENLAB_ANALYSIS.COD_ANALYSIS_END LIKE ?"
                + "   \t AND (CENLAB_ANALYSIS.ID_ANALYZER = ? OR -1 = ? )"
                + "   \t AND trunc(CENLAB_SAMPLES.DATE_SAMPLE_TS) BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') "
                + "   \t AND (CENLAB_ANALYSIS.COD_STATE_ANALYZER = ? OR -1 = ? )"
                + "   \t AND (CENLAB_SAMPLES.ID_TYPE_SAMPLE = ? OR -1 = ? ) "
                + "   \t AND CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE "
                + "   \t AND CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO"
                + "   \t AND CENLAB_ANALYZER.ID_ANALYZER = CENLAB_ANALYSIS.ID_ANALYZER"
                + "   \t AND CENLAB_COMUNICATIONS_CENTRAL.ID_COMUNICATION (+) = CENLAB_ANALYSIS.ID_COMUNICATION\t \t"
                + "   \t AND (CENLAB_ANALYSIS.ID_COMUNICATION IS NULL OR"
                + "   \t \tCENLAB_COMUNICATIONS_CENTRAL.COD_ADVANCE <> (select valor"
                + "   \t\t\t\t\t\t\t\t\t\t\t\t\tfrom cenbdt_global_cte"
                + "   \t\t\t\t\t\t\t\t\t\t\t\t\twhere global_cte = 'LAB_State_avance_pending'))",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        // In JDBC a max-rows limit of zero means no limit, so every matching row is returned.
        ps0.setMaxRows(0);

        // Parameter query with 11 placeholders. It returns the values of analyzer parameters
        // (PARAM_ANALYZER = 1) for analyses matching the same filters, sorted by the ORDEN
        // configured for that analyzer and parameter in CENLAB_ANALYZER_PARAM.
        ps1 = conndbcenlab.prepareStatement(
                "SELECT CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS,"
                + "   \t\tCENLAB_ANALYSIS_PARAMETER.ID_PARAMETER,"
                + "   \t\tCENLAB_ANALYSIS_PARAMETER.VALUE,"
                + "   \t\tCENLAB_ANALYSIS_PARAMETER.OPTIMIST_LOCK AS OP,"
                + "   \t\tCENLAB_PARAMETER.DESCRIPTION,"
                + "   \t\tCENLAB_PARAMETER.DECIMAL_NUMBER,"
                + "   \t\tCENLAB_ANALYSIS_PARAMETER.*,"
                + "     (SELECT ORDEN FROM CENLAB_ANALYZER_PARAM AP"
                + "     WHERE AP.ID_ANALYZER = CENLAB_ANALYSIS.ID_ANALYZER AND AP.ID_PARAMETER = CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER"
                + "     AND AP.PARAM_ANALYZER = 1) ORDEN\t\t\t\t"
                + "   FROM CENLAB_ANALYSIS,"
                + "   \t CENLAB_ANALYSIS_PARAMETER,"
                + "   \t CENLAB_PARAMETER,"
                + "   \t CENLAB_SAMPLES,"
                + "   \t (SELECT ID_ELEMENTO "
                + "   \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM"
                + "   \t START WITH ID_ELEMENTO = ?"
                + "   \t \t AND ID_ARBOL = ?"
                + "   \t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL"
                + "   WHERE CENLAB_ANALYSIS.COD_ANALYSIS_END LIKE ?"
                + "   \t AND (CENLAB_ANALYSIS.ID_ANALYZER = ? OR -1 = ? )"
                + "   \t AND trunc(CENLAB_SAMPLES.DATE_SAMPLE_TS) BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') "
                + "   \t AND (CENLAB_ANALYSIS.COD_STATE_ANALYZER = ? OR -1 = ? )"
                + "   \t AND (CENLAB_SAMPLES.ID_TYPE_SAMPLE = ? OR -1 = ? ) "
                + "   \t AND CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO"
                + "   \t AND CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE"
                + "   \t AND CENLAB_ANALYSIS_PARAMETER.PARAM_ANALYZER = 1"
                + "   \t AND CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS = CENLAB_ANALYSIS.ID_ANALYSIS"
                + "   \t AND CENLAB_PARAMETER.ID_PARAMETER = CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER"
                + "   ORDER BY ORDEN",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

        // Property query with 11 placeholders. TYPE_PRO classifies each property from its flags,
        // with nulls counted as 0: a nonzero REFERENCE gives 2, otherwise a nonzero SECUENCIAL
        // gives 3, and otherwise 1. VALOR_P and VALOR_P_DESC follow the same choice, taking the
        // sample's REFERENCE for 2 and its SECUENCIAL for 3. For 1 they take the id as text, or
        // the description, of the matching row in CENLAB_VALUES_PROPERTIES.
        ps2 = conndbcenlab.prepareStatement(
                "SELECT CENLAB_ANALYSIS.ID_ANALYSIS,"
                + "   \t\tCENLAB_SAMPLE_PROPERTIES.ID_PROPERTY,"
                + "   \t\tCENLAB_SAMPLE_PROPERTIES.ID_VALUE_PROPERTY,"
                + "   \t\tDECODE(NVL(CENLAB_PROPERTIES.REFERENCE,0),"
                + "   \t\t\t0,"
                + "   \t\t\tDECODE(NVL(CENLAB_PROPERTIES.SECUENCIAL,0),"
                + "   \t\t\t\t0,"
                + "   \t\t\t\t(SELECT TO_CHAR(CENLAB_VALUES_PROPERTIES.ID_VALUE_PROPERTY)"
                + "   \t\t\t\t FROM CENLAB_VALUES_PROPERTIES"
                + "   \t\t\t\t WHERE CENLAB_VALUES_PROPERTIES.ID_VALUE_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_VALUE_PROPERTY"
                + "   \t\t\t\t \t AND CENLAB_VALUES_PROPERTIES.ID_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY),"
                + "   \t\t\t\tCENLAB_SAMPLES.SECUENCIAL),"
                + "   \t\t\tCENLAB_SAMPLES.REFERENCE) AS VALOR_P,"
                + "   \t\tDECODE(NVL(CENLAB_PROPERTIES.REFERENCE,0),"
                + "   \t\t\t0,"
                + "   \t\t\tDECODE(NVL(CENLAB_PROPERTIES.SECUENCIAL,0),"
                + "   \t\t\t\t0,"
                + "   \t\t\t\t(SELECT CENLAB_VALUES_PROPERTIES.DESCRIPTION"
                + "   \t\t\t\t FROM CENLAB_VALUES_PROPERTIES"
                + "   \t\t\t\t WHERE CENLAB_VALUES_PROPERTIES.ID_VALUE_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_VALUE_PROPERTY"
                + "   \t\t\t\t \t AND CENLAB_VALUES_PROPERTIES.ID_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY),"
                + "   \t\t\t\tCENLAB_SAMPLES.SECUENCIAL),"
                + "   \t\t\tCENLAB_SAMPLES.REFERENCE) AS VALOR_P_DESC,"
                + "   \t\tDECODE(NVL(CENLAB_PROPERTIES.REFERENCE,0),0,DECODE(NVL(CENLAB_PROPERTIES.SECUENCIAL,0),0,1, 3), 2) AS TYPE_PRO,"
                + "   \t\tCENLAB_TYPE_SAMPLE_PROP.PROPERTY_EDIT,"
                + "   \t\tCENLAB_TYPE_SAMPLE_PROP.OPTIMIST_LOCK AS OPTIMIST_LOCK_TYPE,"
                + "   \t\tCENLAB_SAMPLE_PROPERTIES.*,"
                + "   \t\tCENLAB_PROPERTIES.VISIBLE\t"
                + "   FROM CENLAB_ANALYSIS,"
                + "   \t CENLAB_SAMPLES,"
                + "   \t CENLAB_SAMPLE_PROPERTIES,"
                + "   \t CENLAB_PROPERTIES,"
                + "   \t CENLAB_TYPE_SAMPLE_PROP,"
                + "   \t (SELECT ID_ELEMENTO "
                + "   \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM"
                + "   \t START WITH ID_ELEMENTO = ?"
                + "   \t \t AND ID_ARBOL = ?"
                + "   \t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE ) ARBOL"
                + "   WHERE CENLAB_ANALYSIS.COD_ANALYSIS_END LIKE ?"
                + "   \t AND (CENLAB_ANALYSIS.ID_ANALYZER = ? OR -1 = ? )"
                + "   \t AND trunc(CENLAB_SAMPLES.DATE_SAMPLE_TS) BETWEEN TO_DATE(? ,'YYYY-MM-DD') AND TO_DATE(? ,'YYYY-MM-DD') "
                + "   \t AND (CENLAB_ANALYSIS.COD_STATE_ANALYZER = ? OR -1 = ? )"
                + "   \t AND (CENLAB_SAMPLES.ID_TYPE_SAMPLE = ? OR -1 = ? ) "
                + "   \t AND CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS = ARBOL.ID_ELEMENTO"
                + "   \t AND CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE"
                + "   \t AND CENLAB_SAMPLE_PROPERTIES.ID_SAMPLE = CENLAB_SAMPLES.ID_SAMPLE "
                + "   \t AND CENLAB_TYPE_SAMPLE_PROP.ID_TYPE_SAMPLE = CENLAB_SAMPLES.ID_TYPE_SAMPLE"
                + "   \t AND CENLAB_TYPE_SAMPLE_PROP.ID_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY"
                + "   \t AND CENLAB_PROPERTIES.ID_PROPERTY = CENLAB_SAMPLE_PROPERTIES.ID_PROPERTY",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
    }

    /**
     * Borrows a connection only when none was supplied and none is held, so repeated calls reuse
     * the same one. Pool errors are caught into strError and reported as false.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (! bSetConnection){
            try {
                if (conndbcenlab == null) {
                    conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_OBTAIN_RESULT_ANALYZER_METHOD");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection and forgets it even when the pool call fails, so the next
     * openConnections borrows a new one. A supplied connection is left untouched for its owner to
     * close.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (! bSetConnection){
            try {
                if (conndbcenlab != null) {
                    refPool.freeConnection("dbcenlab","CENLAB_OBTAIN_RESULT_ANALYZER_METHOD",conndbcenlab);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenlab = null;
        }
        return bOk;
    }

    /**
     * Binds each block and runs the queries in order, building a fresh result vector that replaces
     * vResultSet only after all three succeed, so a failure leaves the earlier vector in place. A
     * block whose size is not 8 fails with code 1, SQL errors fail with -1, and anything else,
     * such as a non-String argument, fails with -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(3);

            // Block layout shared by all three queries: 0 is the start element of the tree walk, 1
            // the tree id, 2 the LIKE pattern for COD_ANALYSIS_END, and 3 the analyzer id.
            // Positions 4 and 5 are the first and last day as YYYY-MM-DD, 6 is the analyzer state
            // and 7 the sample type; 3, 6 and 7 accept -1 for any.
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 8) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Placeholders 1 and 2 feed the RECALC subquery, 3 and 4 the outer tree walk, 5 to 15
            // the NUMPROP subquery, and 16 to 24 the outer filters. As a result, the analyzer
            // value is bound six times and the state and type values four times each.
            ps0.setString(1, (String)vQueryArgument.get(3));
            ps0.setString(2, (String)vQueryArgument.get(3));
            ps0.setString(3, (String)vQueryArgument.get(0));
            ps0.setString(4, (String)vQueryArgument.get(1));
            ps0.setString(5, (String)vQueryArgument.get(0));
            ps0.setString(6, (String)vQueryArgument.get(1));
            ps0.setString(7, (String)vQueryArgument.get(2));
            ps0.setString(8, (String)vQueryArgument.get(3));
            ps0.setString(9, (String)vQueryArgument.get(3));
            ps0.setString(10, (String)vQueryArgument.get(4));
            ps0.setString(11, (String)vQueryArgument.get(5));
            ps0.setString(12, (String)vQueryArgument.get(6));
            ps0.setString(13, (String)vQueryArgument.get(6));
            ps0.setString(14, (String)vQueryArgument.get(7));
            ps0.setString(15, (String)vQueryArgument.get(7));
            ps0.setString(16, (String)vQueryArgument.get(2));
            ps0.setString(17, (String)vQueryArgument.get(3));
            ps0.setString(18, (String)vQueryArgument.get(3));
            ps0.setString(19, (String)vQueryArgument.get(4));
            ps0.setString(20, (String)vQueryArgument.get(5));
            ps0.setString(21, (String)vQueryArgument.get(6));
            ps0.setString(22, (String)vQueryArgument.get(6));
            ps0.setString(23, (String)vQueryArgument.get(7));
            ps0.setString(24, (String)vQueryArgument.get(7));

            // Each result is stored as a [query name, ResultSet] pair at the position getResultSet
            // reads it from.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENLAB_OBTAIN_RESULT_ANALYZER_DETAIL_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if (vQueryArgument1.size() != 8) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Placeholders 1 to 11 follow the SQL text in this order: tree walk, pattern, analyzer
            // pair, date range, state pair, type pair.
            ps1.setString(1, (String)vQueryArgument1.get(0));
            ps1.setString(2, (String)vQueryArgument1.get(1));
            ps1.setString(3, (String)vQueryArgument1.get(2));
            ps1.setString(4, (String)vQueryArgument1.get(3));
            ps1.setString(5, (String)vQueryArgument1.get(3));
            ps1.setString(6, (String)vQueryArgument1.get(4));
            ps1.setString(7, (String)vQueryArgument1.get(5));
            ps1.setString(8, (String)vQueryArgument1.get(6));
            ps1.setString(9, (String)vQueryArgument1.get(6));
            ps1.setString(10, (String)vQueryArgument1.get(7));
            ps1.setString(11, (String)vQueryArgument1.get(7));

            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENLAB_OBTAIN_RESULT_PARAM_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if (vQueryArgument2.size() != 8) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Same binding order as the parameter query, since both share the same filter block.
            ps2.setString(1, (String)vQueryArgument2.get(0));
            ps2.setString(2, (String)vQueryArgument2.get(1));
            ps2.setString(3, (String)vQueryArgument2.get(2));
            ps2.setString(4, (String)vQueryArgument2.get(3));
            ps2.setString(5, (String)vQueryArgument2.get(3));
            ps2.setString(6, (String)vQueryArgument2.get(4));
            ps2.setString(7, (String)vQueryArgument2.get(5));
            ps2.setString(8, (String)vQueryArgument2.get(6));
            ps2.setString(9, (String)vQueryArgument2.get(6));
            ps2.setString(10, (String)vQueryArgument2.get(7));
            ps2.setString(11, (String)vQueryArgument2.get(7));

            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENLAB_OBTAIN_RESULT_PROPERTY_QUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);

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
