/*
 * Runs three read-only lookups keyed by one revision id each: the contractors on the revision's
 * orders, the revision's levels, and the orders themselves. The results are exposed by query name
 * through getResultSet. The argument Vector carries one block per query, each holding one numeric
 * string. prepare takes a pooled connection unless setConnection supplied one and builds all three
 * statements, then executeQuerys binds and runs them in order. Statements and the connection stay
 * open in fields until closeStatements releases them.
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

public class CENMAN_RP_INIT_REPORT_DEFLEC_PLAN_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set by setConnection. While true, the connection belongs to the caller and is never fetched
     * from or returned to the pool here.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection leaves everything as it was. A pooled connection already held goes back to
     * the pool before being replaced.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * One zero per query in result order; zero agrees with setMaxRows(0), which means no limit
     * under JDBC.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Index 0 holds the contractors, 1 the revision levels and 2 the orders. The ResultSet is at
     * position 1 of each [name, ResultSet] pair. Calling this before a successful execute throws
     * NullPointerException, because vResultSet is still null.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_RP_GET_CONTRACT_REVISION_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_RP_REVISION_LEVELS_DETAIL")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else if (strQueryName.equals("CENMAN_RP_GET_CONTRACT_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(2)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute()
            throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This overload calls prepare directly without closeStatements. prepare then replaces ps0 to
     * ps2, and openConnections keeps a pooled connection that is still held.
     */
    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException {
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
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Earlier statements and the pooled connection are released before the new method name and
     * arguments are stored. A failure to release aborts the call with code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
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
     * Statements are closed independently so one failure does not stop the others, and every field
     * is nulled. The connection is released only when all three closed without error. Otherwise
     * the collected messages are thrown; if only the release fails, the pool message is thrown.
     */
    public void closeStatements()
            throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage()
                    + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        try {
            if (ps1 != null) {
                ps1.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage()
                    + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        try {
            if (ps2 != null) {
                ps2.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage()
                    + ", Error code=" + sqlex.getErrorCode()
                    + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;
        if (!bError && closeConnections()) {
            return;
        }
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        // Exactly three blocks, in the same order as ps0 to ps2; any other count fails with code 6
        // before a connection is opened.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // The Oracle (+) outer join keeps contractor codes that have no row in
        // CENBDT_V_CONTRATA_EMPRESA, and NVL falls back to the code as the description.
        ps0 = conndbcenman.prepareStatement("SELECT DISTINCT" +
                "   PED.COD_CONTRATISTA AS CODIGO ," +
                "   NVL ( CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA , PED.COD_CONTRATISTA ) AS DESCRIPCION " +
                "  FROM" +
                "   CENBDT_V_CONTRATA_EMPRESA , ( SELECT CENMAN_PEDIDO.COD_CONTRATISTA FROM   \t\t\t\t\t\t \t CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_REVISION = ? ) PED " +
                "  WHERE" +
                "   CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) = PED.COD_CONTRATISTA " +
                "  ORDER BY DESCRIPCION", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        // Sorted by NUM_NIVEL. DECODE gives NIVEL_OT 1 on the level matching the revision's
        // NIVEL_OT and 0 on the rest.
        ps1 = conndbcenman.prepareStatement("SELECT DISTINCT" +
                "   CENMAN_RP_REVISION_NIVEL.ID_NIVEL ," +
                "   CENMAN_RP_REVISION_NIVEL.CREATE_DATE ," +
                "   CENMAN_RP_REVISION_NIVEL.UPDATE_DATE ," +
                "   CENMAN_RP_REVISION_NIVEL.UPDATE_USER ," +
                "   CENMAN_RP_REVISION_NIVEL.UPDATE_PROGRAM ," +
                "   CENMAN_RP_REVISION_NIVEL.OPTIMIST_LOCK ," +
                "   CENMAN_RP_REVISION_NIVEL.ID_REVISION ," +
                "   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ," +
                "   CENMAN_RP_REVISION_NIVEL.DES_NIVEL ," +
                "   DECODE ( CENMAN_RP_REVISION.NIVEL_OT , CENMAN_RP_REVISION_NIVEL.NUM_NIVEL , 1 , 0 ) AS NIVEL_OT " +
                "  FROM" +
                "   CENMAN_RP_REVISION_NIVEL , CENMAN_RP_REVISION " +
                "  WHERE" +
                "   CENMAN_RP_REVISION_NIVEL.ID_REVISION = ?" +
                "   AND" +
                "   CENMAN_RP_REVISION.ID_REVISION = CENMAN_RP_REVISION_NIVEL.ID_REVISION " +
                "  ORDER BY NUM_NIVEL ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        // Id, code and description of each order on the revision, sorted by order code; DISTINCT
        // drops duplicate rows.
        ps2 = conndbcenman.prepareStatement("SELECT DISTINCT" +
                "   PED.ID_PEDIDO ," +
                "   PED.COD_PEDIDO ," +
                "   PED.DES_PEDIDO " +
                "  FROM" +
                "    ( SELECT * FROM   \t\t\t\t\t\t \t CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_REVISION = ? ) PED " +
                "  ORDER BY PED.COD_PEDIDO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);
    }

    /**
     * Returns false with the cause in strError when the pool cannot supply a connection. prepare
     * turns that into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_INIT_REPORT_DEFLEC_PLAN_METHOD");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * A caller-supplied connection is kept untouched. A pooled one is freed and the field is
     * cleared even if freeing fails.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_RP_INIT_REPORT_DEFLEC_PLAN_METHOD", conndbcenman);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
            throws GcqsQuerySystemException {
        try {
            // Built locally, so vResultSet keeps its old value if any of the three queries fails.
            Vector vResultSetAux = new Vector(3);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The string goes through Double before truncation, so "12" and "12.7" both bind 12.
            // Text such as "abc" fails with code -2.
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_GET_CONTRACT_REVISION_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
            Vector vResultSetQuery_1 = new Vector(2);
            vResultSetQuery_1.add(0, "CENMAN_RP_REVISION_LEVELS_DETAIL");
            vResultSetQuery_1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery_1);
            // Each block is checked only when its turn comes, so a bad third block still lets the
            // first two queries run.
            Vector vQueryArgument_2 = (Vector) vArguments.get(2);
            if (vQueryArgument_2.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            ps2.setLong(1, (new Double((String) vQueryArgument_2.get(0))).longValue());
            Vector vResultSetQuery_2 = new Vector(2);
            vResultSetQuery_2.add(0, "CENMAN_RP_GET_CONTRACT_QUERY");
            vResultSetQuery_2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery_2);
            // Published only after all three ResultSets exist, so getResultSet never sees a
            // partial set.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Catches parsing and cast failures, such as a non-String value or a non-Vector block,
            // and reports them with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
