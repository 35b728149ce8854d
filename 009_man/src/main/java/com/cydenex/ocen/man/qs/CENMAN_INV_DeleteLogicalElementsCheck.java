/*
 * Runs seven existence checks as COUNT queries, with the count column named CONTADOR, on the
 * dbcenman connection and exposes their result sets by query name. The checks cover work requests,
 * work orders in given states, personnel nodes, internal documents, groupings, deficiency periods
 * and maintenance actions. Callers supply arguments through init or execute(String, Vector);
 * execute then opens a pooled connection unless setConnection gave one, prepares and binds every
 * statement, and runs them in a fixed order. vArguments holds seven blocks whose index matches the
 * query index in vResultSet. Results stay readable until closeStatements closes the statements and
 * returns the pooled connection.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_INV_DeleteLogicalElementsCheck implements IExecutorMethod {

    /**
     * Collects error text from the close and open helpers; each of those helpers resets it before
     * it starts, and closeStatements throws it as an SQLException message.
     */
    private String strError = null;
    private String strMethodName = null;

    /**
     * Seven argument blocks, one per query, in query order; block 1 is consumed while preparing,
     * the other six while executing.
     */
    private Vector vArguments = null;
    /**
     * Seven two-element vectors [query name, ResultSet] in query order; stays null until the first
     * execution that completes all seven queries.
     */
    private Vector vResultSet = null;

    //connection supplied from outside through setConnection ?
    private boolean bSetConnection = false;

    //PreparedStatement
    private PreparedStatement psRequest = null;
    /**
     * psOtState is prepared from finished pattern text with the default cursor type; the other six
     * statements use the caller's browse mode and CONCUR_READ_ONLY.
     */
    private PreparedStatement psOtState = null;
    private PreparedStatement psPersNode = null;
    private PreparedStatement psDocuments = null;
    private PreparedStatement psAgrupations = null;
    private PreparedStatement psPerDeficiency = null;
    private PreparedStatement psAcMto = null;

    /**
     * Shared pool; connections are taken and returned under the key "dbcenman" with this class
     * name as the requester.
     */
    private Pool refPool = Pool.getInstance();

    private Connection conndbcenman = null;

    /**
     * Only the method name and argument blocks are kept; user, profile and locale parameters are
     * ignored, and nothing is prepared until execute runs.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored, so an earlier setting stays in force. Otherwise any pooled
     * connection is returned first; once the flag is set, openConnections and closeConnections no
     * longer touch the pool.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Seven entries, one per query, in the same order as vResultSet.
     */
    public Vector getMaxNumberOfRecords() {
        //no record limit is computed: returns 0 for every query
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
     * Maps each query name to its fixed index in vResultSet and returns element 1 of that pair.
     * Before a complete execution vResultSet is null and this throws NullPointerException; unknown
     * names throw NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_INV_CHK_DIS_INV_REQUEST")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_INV_CHK_DIS_INV_OT_STATE")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENMAN_INV_CHK_DIS_INV_PERS_NODE")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        } else if (strQueryName.equals("CENMAN_INV_CHK_DIS_INV_DOCUMENTS")) {
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        } else if (strQueryName.equals("CENMAN_INV_CHK_DIS_INV_AGRUPATIONS")) {
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        } else if (strQueryName.equals("CENMAN_INV_CHK_DIS_INV_PER_DEFICIENCY")) {
            return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
        } else if (strQueryName.equals("CENMAN_INV_LOGI_DELETE_AC_MTO_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    //execute with default Browse Type.. FORWARD ONLY...READ ONLY
    //To close resources.. it is necessary to call the function closeStatements()
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares against the current arguments and runs all queries; SQL failures arrive as
     * GcqsQuerySystemException code -1. Statements from an earlier run are not closed here first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,
                ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Earlier statements are closed and a pooled connection freed before re-preparing; if
            // that fails, the new method name and arguments are not stored and the error surfaces
            // as code -1.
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

    /**
     * Returns the field itself, so later executions replace what a caller sees only when they
     * reassign the field.
     */
    public Vector getResults() { //returns the pairs (query name, result set)
        return vResultSet;
    }

    /**
     * Closes each of the seven statements on its own, so one failure does not stop the rest.
     * Closing a JDBC statement also closes its open ResultSet, so results from getResultSet are
     * unusable afterwards.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (psRequest != null) {
                psRequest.close();
            }
            ;
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ;
        // Cleared even when close failed, so the next prepare builds a new statement instead of
        // reusing a broken one.
        psRequest = null;
        try {
            if (psOtState != null) {
                psOtState.close();
            }
            ;
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ;
        psOtState = null;
        try {
            if (psPersNode != null) {
                psPersNode.close();
            }
            ;
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ;
        psPersNode = null;
        try {
            if (psDocuments != null) {
                psDocuments.close();
            }
            ;
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ;
        psDocuments = null;
        try {
            if (psAgrupations != null) {
                psAgrupations.close();
            }
            ;
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ;
        psAgrupations = null;
        try {
            if (psPerDeficiency != null) {
                psPerDeficiency.close();
            }
            ;
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ;
        psPerDeficiency = null;
        try {
            if (psAcMto != null) {
                psAcMto.close();
            }
            ;
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ;
        psAcMto = null;
        // If any statement close failed, the short-circuit skips closeConnections and the
        // exception carries the statement messages; otherwise the connection is freed and only a
        // freeing error, which rewrites strError, is thrown.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
        ;
    }

    /**
     * Checks the block count, opens the connection and prepares all seven statements; only the OT
     * state query receives its values here, while the others are bound in executeQuerys.
     */
    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {

        // Exactly one block per query is required; any other size fails with code 6 before a
        // connection is opened.
        if (vArguments.size() != 7) {
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }
        ;

        if (!openConnections()) {
            throw new SQLException(strError);
        }
        ;

        // Four parameters, bound later from block 0: element id, state, inventory id, state.
        psRequest = conndbcenman.prepareStatement(
                "SELECT COUNT ( * ) AS CONTADOR" +
                " FROM   CENMAN_EM_SOLICITUD_TRABAJO" +
                "" +
                " WHERE    ( ( ID_SECUENCIAL_ELEMENTOS = ? ) AND" +
                "    ( COD_ESTADO = ? ) )" +
                "" +
                "   OR" +

                "    ( ( ID_SECUENCIAL_INVENTARIO = ? ) AND" +
                "    ( COD_ESTADO = ? ) )" +
                "" +
                "   AND" +
                "    ( ROWNUM < 2 )", nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        // A max-rows value of 0 means no row limit in JDBC.
        psRequest.setMaxRows(0);

        //we get the proper parameters vector
        Vector vQueryArgument = (Vector) vArguments.get(1);
        // Block 1 must hold three entries: a String array of states for the NOT IN list, then the
        // element id and the inventory id as Strings.
        if (vQueryArgument.size() != 3) {
            throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        }
        ;

        // Records which cast is under way, so a ClassCastException can report whether an array or
        // a single value was expected.
        boolean bArrayExpected = false;
        try {

            //preparing text for Array
            PatternTemplateSQL queryPattern = new PatternTemplateSQL(
                    "SELECT COUNT ( * ) AS CONTADOR" +
                    " FROM   CENMAN_EM_ORDEN_TRABAJO ," +
                    "   CENMAN_EM_OT_ELEMENTOS" +
                    "    WHERE    CENMAN_EM_ORDEN_TRABAJO.ID_OT = " +
                    "CENMAN_EM_OT_ELEMENTOS.ID_OT" +
                    "    AND" +
                    "    CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN ( ? )" +
                    " " +
                    "   AND" +
                    "   " +
                    "( ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? ) " +
                    "" +

                    "  OR" +
                    "" +
                    "    ( CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO =" +
                    "? ) )" +
                    "" +

                    "   AND" +
                    "    ( ROWNUM < 2 )");

            bArrayExpected = true;
            // An empty state array is rejected with code 19 before it reaches the pattern.
            if (((String[]) vQueryArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            }
            ;
            // The array fills placeholder 0, the NOT IN list.
            queryPattern.setArgumentArray(0,
                    (String[]) vQueryArgument.get(0),
                    0);
            bArrayExpected = false;
            // Placeholders 1 and 2 take the element id and the inventory id.
            queryPattern.setArgument(1, (String) vQueryArgument.get(1), 1);
            bArrayExpected = false;
            queryPattern.setArgument(2, (String) vQueryArgument.get(2), 1);
            try {
                // The statement is prepared from the completed text, so executeQuerys runs it
                // without binding any parameter.
                psOtState = conndbcenman.prepareStatement(queryPattern.
                        getCompleteForm());
                psOtState.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }

        } catch (ClassCastException ex) {
            // Example: if block 1 holds a String where the array belongs, the flag is still true
            // and the error is code 11, "An array value was expected"; a non-String id gives code
            // 12, "A primitive value was expected".
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                    (bArrayExpected ? "An array value" : "A primitive value") +
                    " was expected");
        }
        ;

        // One parameter, bound later from block 2: the element id.
        psPersNode = conndbcenman.prepareStatement(
                "SELECT COUNT ( * )" +
                " AS CONTADOR" +
                " FROM   CENMAN_PERS_NODO" +
                "" +
                " WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? )" +
                "" +
                "   AND" +
                "    ( ROWNUM < 2 )", nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        psPersNode.setMaxRows(0);

        // One parameter, bound later from block 3: the element id.
        psDocuments = conndbcenman.prepareStatement(
                "SELECT COUNT ( * ) AS CONTADOR" +
                " FROM   CENMAN_EM_DOCUMENTO_INT" +
                "" +
                " WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? )" +
                "" +
                "   AND" +
                "    ( ROWNUM < 2 )", nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        psDocuments.setMaxRows(0);

        // One parameter, bound later from block 4: the inventory id.
        psAgrupations = conndbcenman.prepareStatement(
                "SELECT COUNT ( * ) AS CONTADOR" +
                " FROM   CENMAN_INV_AGRUPACION" +
                "" +
                " WHERE    ( ID_SECUENCIAL_INVENTARIO = ? )" +
                "   AND" +
                "    ( ROWNUM < 2 )", nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        psAgrupations.setMaxRows(0);

        // Two parameters, bound later from block 5: the element id and the FLG_ESTADO value.
        psPerDeficiency = conndbcenman.prepareStatement(
                "SELECT COUNT ( * ) AS CONTADOR" +
                " FROM   CENMAN_EM_PERIODOS_CARENCIA" +
                "" +
                " WHERE    ( ID_SECUENCIAL_ELEMENTOS = ? )" +
                "   AND" +
                "    ( FLG_ESTADO = ? )" +
                "   AND" +
                "    ( ROWNUM < 2 )", nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        psPerDeficiency.setMaxRows(0);

        // CENMAN_EM_ACCION_MANTENIMIENTO
        psAcMto = conndbcenman.prepareStatement(
                "SELECT COUNT ( * ) AS CONTADOR" +
                "   FROM CENMAN_EM_ACCION_MANTENIMIENTO" +
                "   WHERE" +
                "    ( ID_SECUENCIAL_INVENTARIO = ? )" +
                " AND" +
                "    ( COD_ESTADO = ? )" +
                " AND" +
                "    ( ROWNUM <2 )", nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        // psAcMto takes two parameters, bound later from block 6: the inventory id and the state
        // code.
        psAcMto.setMaxRows(0);

    }

    /**
     * Takes a pooled connection only when none was supplied and none is held yet; a pool error is
     * recorded in strError and reported as false, not thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_INV_DeleteLogicalElementsCheck");
                }
                ;
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            ;
        }
        ;
        return bOk;
    }

    /**
     * Returns the pooled connection only when it was not supplied through setConnection; a
     * supplied connection is left open for its owner.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman",
                            "CENMAN_INV_DeleteLogicalElementsCheck",
                            conndbcenman);
                }
                ;
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            ;
            // Cleared even if freeing failed, so the next openConnections asks the pool for a new
            // connection.
            conndbcenman = null;
        }
        ;
        return bOk;
    }

    /**
     * Binds blocks 0 and 2 to 6, runs the seven queries in index order and stores each result as a
     * [name, ResultSet] pair. Each block must have its exact size, or the run fails with code 1.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(7);
            //we use vRequestResult as an auxiliar to generate the complete vector...
            Vector vRequestResult;

            //get the parameters of query 'CENMAN_INV_CHK_DIS_INV_REQUEST'
            Vector vRequestArgument = (Vector) vArguments.get(0);
            if (vRequestArgument.size() != 4) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            ;
            // Numeric ids arrive as Strings and go through Double, so "125" and "125.0" both bind
            // 125 and "125.9" truncates to 125; a non-number fails with code -2.
            psRequest.setLong(1, new Double(
                    (String) vRequestArgument.get(0)).longValue());
            psRequest.setString(2,
                    (String) vRequestArgument.get(1));
            psRequest.setLong(3, new Double(
                    (String) vRequestArgument.get(2)).longValue());
            psRequest.setString(4,
                    (String) vRequestArgument.get(3));

            vRequestResult = new Vector(2);
            vRequestResult.add(0, "CENMAN_INV_CHK_DIS_INV_REQUEST");
            // The ResultSet remains open and belongs to psRequest until closeStatements closes it.
            vRequestResult.add(1, psRequest.executeQuery());
            vResultSetAux.add(0, vRequestResult);

            //'CENMAN_INV_CHK_DIS_INV_OT_STATE' got its arguments in prepare()
            Vector vOtStateResult = new Vector(2);
            vOtStateResult.add(0, "CENMAN_INV_CHK_DIS_INV_OT_STATE");
            // No binding is needed because the values were put into the text during prepare.
            vOtStateResult.add(1, psOtState.executeQuery());
            vResultSetAux.add(1, vOtStateResult);

            //get the parameters of query 'CENMAN_INV_CHK_DIS_INV_PERS_NODE'
            Vector vPersNodeArgument = (Vector) vArguments.get(2);
            if (vPersNodeArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            ;
            psPersNode.setLong(1, new Double(
                    (String) vPersNodeArgument.get(0)).longValue());

            vRequestResult = new Vector(2);
            vRequestResult.add(0, "CENMAN_INV_CHK_DIS_INV_PERS_NODE");
            vRequestResult.add(1, psPersNode.executeQuery());
            vResultSetAux.add(2, vRequestResult);

            //get the parameters of query 'CENMAN_INV_CHK_DIS_INV_DOCUMENTS'
            Vector vDocumentsArgument = (Vector) vArguments.get(3);
            if (vDocumentsArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            ;
            psDocuments.setLong(1, new Double(
                    (String) vDocumentsArgument.get(0)).longValue());

            vRequestResult = new Vector(2);
            vRequestResult.add(0, "CENMAN_INV_CHK_DIS_INV_DOCUMENTS");
            vRequestResult.add(1, psDocuments.executeQuery());
            vResultSetAux.add(3, vRequestResult);

            //get the parameters of query 'CENMAN_INV_CHK_DIS_INV_AGRUPATIONS'
            Vector vAgrupationsArgument = (Vector) vArguments.get(4);
            if (vAgrupationsArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            ;
            psAgrupations.setLong(1, new Double(
                    (String) vAgrupationsArgument.get(0)).longValue());

            vRequestResult = new Vector(2);
            vRequestResult.add(0, "CENMAN_INV_CHK_DIS_INV_AGRUPATIONS");
            vRequestResult.add(1, psAgrupations.executeQuery());
            vResultSetAux.add(4, vRequestResult);

            //get the parameters of query 'CENMAN_INV_CHK_DIS_INV_PER_DEFICIENCY'
            Vector vDeficiencyArgument = (Vector) vArguments.get(5);
            if (vDeficiencyArgument.size() != 2) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            ;
            psPerDeficiency.setLong(1, new Double(
                    (String) vDeficiencyArgument.get(0)).longValue());
            psPerDeficiency.setString(2,
                    (String) vDeficiencyArgument.get(1));

            vRequestResult = new Vector(2);
            vRequestResult.add(0, "CENMAN_INV_CHK_DIS_INV_PER_DEFICIENCY");
            vRequestResult.add(1, psPerDeficiency.executeQuery());
            vResultSetAux.add(5, vRequestResult);

            //get the parameters of query 'CENMAN_INV_LOGI_DELETE_AC_MTO_QUERY'
            Vector vAcMtoArgument = (Vector) vArguments.get(6);
            if (vAcMtoArgument.size() != 2) {
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");
            }
            ;
            psAcMto.setLong(1, new Double(
                    (String) vAcMtoArgument.get(0)).longValue());
            psAcMto.setString(2,
                    (String) vAcMtoArgument.get(1));

            vRequestResult = new Vector(2);
            vRequestResult.add(0, "CENMAN_INV_LOGI_DELETE_AC_MTO_QUERY");
            vRequestResult.add(1, psAcMto.executeQuery());
            vResultSetAux.add(6, vRequestResult);

            // Assigned only after all seven queries succeeded; a failure part way through leaves
            // the previous results in place.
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
;
