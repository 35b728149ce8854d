/*
 * Runs two read-only lookups for one revision and exposes each ResultSet by query name, over
 * either a pooled connection or one supplied by the caller. Arguments come from init or execute as
 * a Vector of two blocks, each holding one numeric string. Execute first closes earlier
 * statements, then prepare opens the connection and builds both statements, and executeQuerys
 * binds and runs them. The statements and connection stay in fields between calls, so the
 * ResultSets are readable only until the next execute or closeStatements, which also returns a
 * pooled connection.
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

public class CENMAN_RP_INIT_ELEMENT_REVISION_QUERY implements IExecutorMethod {

    /**
     * Error text rebuilt by openConnections, closeConnections and closeStatements; it becomes the
     * message of the SQLException they lead to.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once setConnection supplied a connection; after that openConnections and
     * closeConnections leave the connection alone, so the caller keeps ownership of it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored and the current mode stays. A pooled connection already held is
     * freed before the caller's connection replaces it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * One zero per query, in result order, matching the unlimited setMaxRows(0) in prepare.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Index 0 holds the revision levels and index 1 the contractors; each entry is a [name,
     * ResultSet] pair, so the ResultSet sits at position 1. Before a successful execute vResultSet
     * is null, and this throws NullPointerException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_RP_REVISION_LEVELS_DETAIL")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_RP_GET_CONTRACT_REVISION_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute()
            throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments stored by init. An SQLException from closing or preparing is wrapped
     * with code -1, and a GcqsQuerySystemException passes through unchanged.
     */
    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException {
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

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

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
     * Each statement is closed in its own try, so a failure on the first still lets the second
     * close, and both are nulled either way. The connection is released only if both statements
     * closed without error; otherwise the statement errors are thrown. If only the release fails,
     * the pool message is thrown.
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
        if (!bError && closeConnections()) {
            return;
        }
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        // One argument block per query; for example a single block fails with code 6 before any
        // connection is taken.
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Levels of the revision in NUM_NIVEL order. The Oracle DECODE sets NIVEL_OT to 1 on the
        // level whose number equals the revision's NIVEL_OT, and to 0 on every other level.
        ps0 = conndbcenman.prepareStatement("SELECT DISTINCT" +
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
        ps0.setMaxRows(0);
        // Distinct contractor codes from the revision's orders. The Oracle outer join (+) keeps
        // codes that have no row in CENBDT_V_CONTRATA_EMPRESA, and NVL then uses the code itself
        // as the description.
        ps1 = conndbcenman.prepareStatement("SELECT DISTINCT" +
                "   PED.COD_CONTRATISTA AS CODIGO ," +
                "   NVL ( CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA , PED.COD_CONTRATISTA ) AS DESCRIPCION " +
                "  FROM" +
                "   CENBDT_V_CONTRATA_EMPRESA , ( SELECT CENMAN_PEDIDO.COD_CONTRATISTA FROM   \t\t\t\t\t\t \t CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_REVISION = ? ) PED " +
                "  WHERE" +
                "   CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) = PED.COD_CONTRATISTA " +
                "  ORDER BY DESCRIPCION", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
    }

    /**
     * Takes a pool connection only when none is held and none came from setConnection; a failure
     * returns false with the message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_INIT_ELEMENT_REVISION_QUERY");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The field is cleared even when freeing fails, so a later openConnections asks the pool for a
     * fresh connection.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_RP_INIT_ELEMENT_REVISION_QUERY", conndbcenman);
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
            // Filled apart from vResultSet, so the field changes only after both queries have run.
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The string is parsed as a Double and truncated, so "57" and "57.9" both bind 57. A
            // non-numeric string raises NumberFormatException, which is reported with code -2.
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_RP_REVISION_LEVELS_DETAIL");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            ps1.setLong(1, (new Double((String) vQueryArgument1.get(0))).longValue());
            Vector vResultSetQuery_1 = new Vector(2);
            vResultSetQuery_1.add(0, "CENMAN_RP_GET_CONTRACT_REVISION_QUERY");
            vResultSetQuery_1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery_1);
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Also covers cast failures, such as a block that is not a Vector or a value that is
            // not a String.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
