/*
 * Runs five read-only queries about one revision and hands each open ResultSet back to the caller
 * by query name. A caller passes five argument blocks, one per query and each holding one numeric
 * string, through init or execute. execute then closes the previous statements, prepares all five
 * on a connection and runs them in a fixed order. Results are stored positionally as
 * name/ResultSet pairs that getResultSet looks up. The connection is either borrowed from the
 * "dbcenman" pool and returned on closeStatements, or supplied through setConnection and left to
 * its owner.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_INIT_REVISION_DETAIL implements IExecutorMethod {

    /**
     * Reset to empty by closeStatements, openConnections and closeConnections, then filled with
     * driver or pool messages that become the text of the SQLException thrown when opening or
     * closing fails.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true it is never reset, so openConnections and closeConnections stop touching the pool
     * and the caller keeps ownership of the supplied connection.
     */
    private boolean bSetConnection = false;
    /**
     * These statements stay open after execute because their ResultSets are handed out. Under
     * JDBC, closing a statement also closes its ResultSet, so results are usable only until the
     * next execute or closeStatements.
     */
    private PreparedStatement psRevisionLevels = null;
    private PreparedStatement psOtAmounts = null;
    private PreparedStatement psElementLevel1 = null;
    private PreparedStatement psOtNotClosed = null;
    private PreparedStatement psElementBudget = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_RP_INIT_REVISION_DETAIL() {
    }

    public void init(String strMethodName, Vector vArguments, long lUserId, String strUserRef,
            long lIdUser, String sLanguage, String sCountry) {
        this.strMethodName = strMethodName;
        this.vArguments = vArguments;
    }

    /**
     * A null connection is ignored. Otherwise any connection this instance borrowed from the pool
     * is returned first, then the supplied one replaces it.
     */
    public void setConnection(Connection connection) {
        if (connection != null) {
            closeConnections();
            conndbcenman = connection;
            bSetConnection = true;
        }
    }

    /**
     * Returns one zero per query, in the same order as the results, which matches the
     * setMaxRows(0) calls in prepare.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        vMaxNumberOfRecords.add(4, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each name to its fixed position in vResultSet, so these indices must follow the order
     * used in executeQuerys. Before any successful execute, vResultSet is null and this call
     * throws NullPointerException. An unknown name throws NameNotFoundException.
     */
    public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        if (strQueryName.equals("CENMAN_RP_REVISION_LEVELS_DETAIL")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENMAN_RP_AMOUNT_OF_OT_REVISION")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        }
        if (strQueryName.equals("CENMAN_RP_GET_ELEMENT_LEVEL1_STATE_NOT_PLANNED")) {
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        }
        if (strQueryName.equals("CENMAN_RP_GET_NOT_CLOSED_CANCELED_OT")) {
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
        }
        if (strQueryName.equals("CENMAN_RP_GET_COUNT_OF_ELEMENT_BUDGET_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default results can only
        // be read forward.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the old statements and returns a pooled connection, and
            // prepare then borrows one again. Any ResultSet obtained from an earlier run is closed
            // at this point.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException eGQSE) {
            throw eGQSE;
        } catch (SQLException sqleException) {
            throw new GcqsQuerySystemException(-1L, sqleException.toString());
        }
    }

    public boolean execute(String strMethodName, Vector vArguments)
            throws GcqsQuerySystemException {
        return execute(strMethodName, vArguments, 1003);
    }

    public boolean execute(String strMethodName, Vector vArguments, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            closeStatements();
            this.strMethodName = strMethodName;
            this.vArguments = vArguments;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException eGQSE) {
            throw eGQSE;
        } catch (SQLException sqleException) {
            throw new GcqsQuerySystemException(-1L, sqleException.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Each close sits in its own try, so one failure does not leave the remaining statements open.
     * Every field is set to null even when its close failed.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (psRevisionLevels != null) {
                psRevisionLevels.close();
            }
        } catch (SQLException sqle) {
            strError += "Msg=" + sqle.getMessage() + ", Error code=" + sqle.getErrorCode()
                    + ", State=" + sqle.getSQLState() + "\r\n";
            bError = true;
        }
        psRevisionLevels = null;
        try {
            if (psOtAmounts != null) {
                psOtAmounts.close();
            }
        } catch (SQLException sqle) {
            strError += "Msg=" + sqle.getMessage() + ", Error code=" + sqle.getErrorCode()
                    + ", State=" + sqle.getSQLState() + "\r\n";
            bError = true;
        }
        psOtAmounts = null;
        try {
            if (psElementLevel1 != null) {
                psElementLevel1.close();
            }
        } catch (SQLException sqle) {
            strError += "Msg=" + sqle.getMessage() + ", Error code=" + sqle.getErrorCode()
                    + ", State=" + sqle.getSQLState() + "\r\n";
            bError = true;
        }
        psElementLevel1 = null;
        try {
            if (psOtNotClosed != null) {
                psOtNotClosed.close();
            }
        } catch (SQLException sqle) {
            strError += "Msg=" + sqle.getMessage() + ", Error code=" + sqle.getErrorCode()
                    + ", State=" + sqle.getSQLState() + "\r\n";
            bError = true;
        }
        psOtNotClosed = null;
        try {
            if (psElementBudget != null) {
                psElementBudget.close();
            }
        } catch (SQLException sqle) {
            strError += "Msg=" + sqle.getMessage() + ", Error code=" + sqle.getErrorCode()
                    + ", State=" + sqle.getSQLState() + "\r\n";
            bError = true;
        }
        psElementBudget = null;
        // The pooled connection is released only after all statements are closed. A failure in
        // either step surfaces as one SQLException.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        } else {
            return;
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block is required per query. This is checked before any connection is
        // borrowed, so a mismatch such as four blocks fails without touching the pool.
        if (vArguments.size() != 5) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Lists the levels of one revision, ordered by NUM_NIVEL. The Oracle DECODE yields 1 only
        // for the level whose NUM_NIVEL equals the revision's NIVEL_OT. For example, with NIVEL_OT
        // 2 and levels 1, 2 and 3, the flags are 0, 1 and 0.
        psRevisionLevels = conndbcenman.prepareStatement("SELECT DISTINCT "
                        + "  CENMAN_RP_REVISION_NIVEL.ID_NIVEL , "
                        + "  CENMAN_RP_REVISION_NIVEL.CREATE_DATE , "
                        + "  CENMAN_RP_REVISION_NIVEL.UPDATE_DATE , "
                        + "  CENMAN_RP_REVISION_NIVEL.UPDATE_USER , "
                        + "  CENMAN_RP_REVISION_NIVEL.UPDATE_PROGRAM , "
                        + "  CENMAN_RP_REVISION_NIVEL.OPTIMIST_LOCK , "
                        + "  CENMAN_RP_REVISION_NIVEL.ID_REVISION , "
                        + "  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , "
                        + "  CENMAN_RP_REVISION_NIVEL.DES_NIVEL , "
                        + "  DECODE ( CENMAN_RP_REVISION.NIVEL_OT , CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , 1 , 0 ) AS NIVEL_OT "
                        + "  FROM "
                        + "  CENMAN_RP_REVISION_NIVEL , CENMAN_RP_REVISION "
                        + "  WHERE "
                        + "  CENMAN_RP_REVISION_NIVEL.ID_REVISION = ? "
                        + "  AND "
                        + "  CENMAN_RP_REVISION.ID_REVISION = CENMAN_RP_REVISION_NIVEL.ID_REVISION "
                        + "  ORDER BY NUM_NIVEL ASC", nBrowseMode, 1007);
        // A max-rows value of 0 means no row limit. The 1007 passed to prepareStatement is
        // ResultSet.CONCUR_READ_ONLY.
        psRevisionLevels.setMaxRows(0);
        // Every revision row with the given id produces identical subquery counts, so DISTINCT
        // leaves at most one row. There are no rows at all when the revision does not exist, and
        // callers must handle that instead of reading zeros.
        psOtAmounts = conndbcenman.prepareStatement("SELECT DISTINCT "
                        + "   ( SELECT COUNT ( * ) FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ) AS NUM_OT , "
                        + "   ( SELECT COUNT ( * ) FROM CENMAN_RP_ELEMENTOS ELEM WHERE ELEM.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION ) AS NUM_ELEM , "
                        + "   ( SELECT COUNT ( * ) FROM CENMAN_RP_ELEMENTOS ELEM1 WHERE ELEM1.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION AND ELEM1.COD_ESTADO = 'FINA' ) AS NUM_ELEM_FINA , "
                        + "   ( SELECT COUNT ( * ) FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION AND OT.ID_PADRE_REV IS NULL ) AS NUM_OT_WITHOUT_PARENT "
                        + "  FROM CENMAN_RP_REVISION "
                        + "  WHERE "
                        + "  CENMAN_RP_REVISION.ID_REVISION = ?", nBrowseMode, 1007);
        psOtAmounts.setMaxRows(0);
        // Returns rows only while the revision's COD_ESTADO is 'PLANIF'. Otherwise the result is
        // empty, even if matching level-1 elements exist. Elements in state 'PREV' are always left
        // out.
        psElementLevel1 = conndbcenman.prepareStatement("SELECT CENMAN_RP_ELEMENTOS.ID_ELEMENTO , CENMAN_RP_ELEMENTOS.COD_ESTADO "
                        + "FROM "
                        + "  CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL , CENMAN_RP_REVISION "
                        + "WHERE "
                        + "  CENMAN_RP_REVISION.ID_REVISION = ? AND "
                        + "  CENMAN_RP_REVISION.COD_ESTADO = 'PLANIF' AND "
                        + "  CENMAN_RP_ELEMENTOS.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION AND "
                        + "  CENMAN_RP_ELEMENTOS.COD_ESTADO NOT IN ( 'PREV' ) AND "
                        + "  CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL AND "
                        + "  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = 1", nBrowseMode, 1007);
        psElementLevel1.setMaxRows(0);
        // Under SQL rules, rows whose COD_ESTADO is NULL fail the NOT IN test, so they are not
        // returned either.
        psOtNotClosed = conndbcenman.prepareStatement("SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT , CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO "
                        + "  WHERE "
                        + "  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? AND "
                        + "  CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN ( 'CERR' , 'CANC' )", nBrowseMode, 1007);
        psOtNotClosed.setMaxRows(0);
        // Counts join rows, not distinct elements. For example, one element with two
        // CENMAN_RP_PRESUPUESTO rows plus one element with none gives a COUNT of 2.
        psElementBudget = conndbcenman.prepareStatement("SELECT    COUNT ( * ) AS COUNT "
                        + "  FROM CENMAN_RP_ELEMENTOS , CENMAN_RP_PRESUPUESTO "
                        + "  WHERE "
                        + "  CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND "
                        + "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO = CENMAN_RP_PRESUPUESTO.ID_ELEMENTO", nBrowseMode, 1007);
        psElementBudget.setMaxRows(0);
    }

    /**
     * Borrows from the pool only when no connection was supplied and none is held yet, so repeated
     * calls reuse the same connection. A pool exception is turned into false, with its message
     * left in strError.
     */
    private boolean openConnections() {
        boolean bOkRetriveAuxConnect = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_INIT_REVISION_DETAIL");
                }
            } catch (Exception eSqle) {
                strError += "Msg=" + eSqle.getMessage() + "\r\n";
                bOkRetriveAuxConnect = false;
            }
        }
        return bOkRetriveAuxConnect;
    }

    /**
     * With a supplied connection this does nothing and returns true. Otherwise the field is
     * cleared even when freeConnection throws, so a failed release is never retried.
     */
    private boolean closeConnections() {
        boolean bOkRetriveAuxConnect = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_RP_INIT_REVISION_DETAIL", conndbcenman);
                }
            } catch (Exception eSqle) {
                strError += "Msg=" + eSqle.getMessage() + "\r\n";
                bOkRetriveAuxConnect = false;
            }
            conndbcenman = null;
        }
        return bOkRetriveAuxConnect;
    }

    /**
     * Each block is read by position, so block 0 feeds the levels query and block 4 feeds the
     * budget count. The five revision ids are parsed independently and are not required to match.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(5);
            Vector vRevisionLevelsArguments = (Vector) vArguments.get(0);

            if (vRevisionLevelsArguments.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The string goes through Double, so "42" and "42.9" both bind 42. A non-numeric
            // string raises NumberFormatException, and a non-String raises ClassCastException;
            // both are wrapped below with code -2.
            psRevisionLevels.setLong(1, (new Double((String) vRevisionLevelsArguments.get(0))).longValue());
            Vector vRevisionLevelsQuery = new Vector(2);
            vRevisionLevelsQuery.add(0, "CENMAN_RP_REVISION_LEVELS_DETAIL");
            vRevisionLevelsQuery.add(1, psRevisionLevels.executeQuery());
            vResultSetAux.add(0, vRevisionLevelsQuery);
            Vector vOtAmountArguments = (Vector) vArguments.get(1);
            if (vOtAmountArguments.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psOtAmounts.setLong(1, (new Double((String) vOtAmountArguments.get(0))).longValue());
            Vector vOtAmountQuery = new Vector(2);
            vOtAmountQuery.add(0, "CENMAN_RP_AMOUNT_OF_OT_REVISION");
            vOtAmountQuery.add(1, psOtAmounts.executeQuery());
            vResultSetAux.add(1, vOtAmountQuery);
            Vector vElementLevel1Arguments = (Vector) vArguments.get(2);
            if (vElementLevel1Arguments.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psElementLevel1.setLong(1, (new Double((String) vElementLevel1Arguments.get(0))).longValue());
            Vector vElementLevel1Query = new Vector(2);
            vElementLevel1Query.add(0, "CENMAN_RP_GET_ELEMENT_LEVEL1_STATE_NOT_PLANNED");
            vElementLevel1Query.add(1, psElementLevel1.executeQuery());
            vResultSetAux.add(2, vElementLevel1Query);
            Vector vOtNotClosedArguments = (Vector) vArguments.get(3);
            if (vOtNotClosedArguments.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psOtNotClosed.setLong(1, (new Double((String) vOtNotClosedArguments.get(0))).longValue());
            Vector vOtNotClosedQuery = new Vector(2);
            vOtNotClosedQuery.add(0, "CENMAN_RP_GET_NOT_CLOSED_CANCELED_OT");
            vOtNotClosedQuery.add(1, psOtNotClosed.executeQuery());
            vResultSetAux.add(3, vOtNotClosedQuery);
            Vector vElementBudgetArguments = (Vector) vArguments.get(4);
            if (vElementBudgetArguments.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            psElementBudget.setLong(1, (new Double((String) vElementBudgetArguments.get(0))).longValue());
            Vector vElementBudgetQuery = new Vector(2);
            vElementBudgetQuery.add(0, "CENMAN_RP_GET_COUNT_OF_ELEMENT_BUDGET_QUERY");
            vElementBudgetQuery.add(1, psElementBudget.executeQuery());
            vResultSetAux.add(4, vElementBudgetQuery);
            // The shared result is replaced only after all five queries succeed. If any query
            // fails, getResults keeps the previous vector.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqleException) {
            throw new GcqsQuerySystemException(-1L, sqleException.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
