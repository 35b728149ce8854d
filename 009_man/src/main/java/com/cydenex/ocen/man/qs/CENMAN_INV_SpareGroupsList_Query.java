/*
 * Runs one read-only query against the pooled "dbcenman" database that lists the spare-part groups
 * attached to one inventory record through CENMAN_INV_GRUPO_RPTO. A caller runs init, may pass its
 * own connection with setConnection, then calls an execute overload. prepare checks for exactly
 * one argument block, opens a connection and prepares the statement. executeQuerys binds the
 * inventory id and stores a single [query name, ResultSet] pair. The statement, connection and
 * result vector are instance state shared between these steps and read back through getResultSet
 * or getResults.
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

public class CENMAN_INV_SpareGroupsList_Query implements
        IExecutorMethod {
    // ********************************* Components *************************************
    private String strError = null;

    private String strMethodName = null;

    /**
     * A single argument block: a Vector holding one numeric string that is bound as the inventory
     * id.
     */
    private Vector vArguments = null;

    /**
     * Holds one [query name, ResultSet] pair after executeQuerys succeeds, and is null before
     * that.
     */
    private Vector vResultSet = null;

    /**
     * True once a caller has supplied a connection; while set, the pool is neither asked for a
     * connection nor given one back.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any pooled connection is returned before the supplied one replaces it, since
            // afterwards closeConnections releases nothing.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        // One entry, zero, for the single query.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // Only this name is known, and its ResultSet sits at index 1 of pair 0; any other name
        // throws NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_INV_SPARE_GROUPS_LIST_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else
            throw new NameNotFoundException(13L,
                    strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Prepares a new statement and runs it; an SQLException from either step is wrapped
            // with code -1.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                    -1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,
                ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            // Drops the previous statement and returns a pooled connection before the arguments
            // are swapped and a new statement is prepared.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                    -1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // Through short-circuit evaluation the connection is released only when the statement
        // closed without error, and strError keeps the message of whichever step failed.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // Any argument vector without exactly one block is rejected with code 6 before the
        // connection is touched.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(
                    6L,
                    "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // ****************** CENMAN_INV_SPARE_GROUPS_LIST_QUERY *********************
        ps0 = conndbcenman.prepareStatement(
                "SELECT DISTINCT   CENMAN_GRUPO_RPTO.COD_GRUPO ,   CENMAN_GRUPO_RPTO.DES_GRUPO_RPTO ,   CENMAN_INV_GRUPO_RPTO.OPTIMIST_LOCK ,   CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO ,   CENMAN_INV_GRUPO_RPTO.ID_GRUPO_RPTO AS ID_GRUPO_RPTO_INV   FROM   CENMAN_INV_GRUPO_RPTO , CENMAN_GRUPO_RPTO   WHERE   CENMAN_INV_GRUPO_RPTO.ID_SECUENCIAL_INVENTARIO = ? AND   CENMAN_INV_GRUPO_RPTO.ID_TIPO_GRUPO_RPTO = CENMAN_GRUPO_RPTO.ID_GRUPO_RPTO",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The statement above joins inventory groups to group definitions on ID_TIPO_GRUPO_RPTO,
        // takes the browse mode as its cursor type and has one inventory-id placeholder;
        // setMaxRows(0) leaves rows unlimited.
        ps0.setMaxRows(0);

    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // A pool connection is fetched only when none was supplied and none is held.
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_INV_SpareGroupsList_Query");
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
        // A connection supplied through setConnection is neither freed nor cleared here.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman",
                            "CENMAN_INV_SpareGroupsList_Query", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections fetches a new one.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Results go into a local vector and reach vResultSet only after the query has run, so
            // a failure keeps the previous results.
            Vector vResultSetAux = new Vector(1);
            // ****************** CENMAN_INV_SPARE_GROUPS_LIST_QUERY *********************
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");
            }

            // Parsed as a double and truncated toward zero: "42" binds 42 and "7.5" binds 7; a
            // non-numeric string is reported as code -2.
            ps0.setLong(1, new Double((String) vQueryArgument.get(0))
                    .longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,
                    "CENMAN_INV_SPARE_GROUPS_LIST_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(
                    -1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Failures other than SQL or query-system errors, such as a bad number or a non-String
            // argument, become code -2.
            throw new GcqsQuerySystemException(
                    -2L, ex.toString());
        }
    }
}
