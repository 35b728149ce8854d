/*
 * Runs one fixed read-only SQL query on the pooled "dbcenbdi" database under the IExecutorMethod
 * contract, listing management-information types for a panel together with the type of one
 * info-management record. Arguments come from init or from the three-argument execute. execute
 * then gets a connection, prepares the statement, binds the single argument block and stores a
 * name/ResultSet pair that getResultSet and getResults return. The statement, the connection and
 * the error text are instance fields shared by every method, so the ResultSet stays usable only
 * until closeStatements or the next three-argument execute closes the statement. A connection
 * passed to setConnection is used as is and is never returned to the pool by this class.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_OBTAIN_MANAGEMENT_INFORMATION_METHOD implements IExecutorMethod {

    /**
     * Holds the failure text of the last closeStatements, openConnections or closeConnections
     * call; each one resets it to empty first, and it becomes the message of the SQLException that
     * is thrown.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection adopts an outside connection and is never reset, so from
     * then on openConnections and closeConnections leave conndbcenbdi untouched.
     */
    private boolean bSetConnection = false;
    private java.sql.PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;

    /**
     * Only the method name and the argument blocks are kept; the user, profile and locale values
     * are not used.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any connection borrowed from the pool is released before the caller's one is
            // adopted, and the flag is set afterwards so that this release still happens; a null
            // conn changes nothing.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Reports one limit, 0, for the single query; prepare also calls setMaxRows(0), which JDBC
        // treats as no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The name must equal the one that executeQuerys stores at index 0 of the result entry,
        // and any other name gives code 13; before a successful execute, vResultSet is null and
        // this line throws a NullPointerException.
        if (strQueryName.equals("CENBDT_IG_OBTAIN_MANAGEMENT_INFORMATION_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        // Uses the arguments stored by init; SQLExceptions are rewrapped with code -1, while
        // query-system errors pass through unchanged.
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first drops the previous statement and, for a pooled connection, returns it
            // so that prepare borrows a fresh one; a failure here is reported as code -1 before
            // any argument is replaced.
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

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // ps is cleared whether or not close succeeded; when close failed, the || short-circuits,
        // so closeConnections is skipped and the message holds only the statement error.
        ps = null;
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block per query is required; an empty or two-block Vector gives code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // The first UNION branch lists types of active groups linked to the panel named by
        // parameter 1, or to every panel when parameter 2 equals 0. The second branch adds the
        // type of the info-management record whose id is parameter 3, with group id 0. UNION drops
        // rows that repeat across the branches.
        ps = conndbcenbdi.prepareStatement("SELECT CENBDT_TYPE_INFO_MANAGE.DESCRIPTION, CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE,   CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE,   CENBDT_GROUP_INFORMATION.ID_GROUP_INFO   FROM CENBDT_GROUP_INFORMATION,   CENBDT_GROUP_INFO_PANEL,   CENBDT_GROUP_INFO_MANAGE,   CENBDT_INFO_MANAGEMENT,   CENBDT_TYPE_INFO_MANAGE,   CENBDT_PANEL_CONFIGURATION   WHERE ( CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ?   OR 0 = ?   )   AND CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION =   CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION   AND CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO =   CENBDT_GROUP_INFORMATION.ID_GROUP_INFO   AND CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO =   CENBDT_GROUP_INFORMATION.ID_GROUP_INFO   AND CENBDT_GROUP_INFORMATION.ACTIVE = 1   AND CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT =   CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT   AND CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE =   CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE  UNION  SELECT CENBDT_TYPE_INFO_MANAGE.DESCRIPTION, CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE,   CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE, 0 AS ID_GROUP_INFO   FROM CENBDT_INFO_MANAGEMENT, CENBDT_TYPE_INFO_MANAGE   WHERE ID_INFO_MANAGEMENT = ?   AND CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE =   CENBDT_TYPE_INFO_MANAGE.ID_TYPE_INFO_MANAGE", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // When an outside connection is set, the pool is skipped; otherwise a connection is
        // borrowed only if none is held, so repeated prepare calls reuse it.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_MANAGEMENT_INFORMATION_METHOD");
                }
            } catch (Exception excp) {
                strError
                        = strError
                        + "Msg=" + excp.getMessage() + "\r\n";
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
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_MANAGEMENT_INFORMATION_METHOD", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError
                        = strError
                        + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is dropped even when freeing failed, so the next openConnections
            // borrows a new connection.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = null;
            // The block holds three String values in parameter order: the panel name, the value
            // compared with 0, and the info-management id.
            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 3) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            ps.setString(1, (String) vQueryArgument.get(0));
            ps.setString(2, (String) vQueryArgument.get(1));
            // The id is parsed as a double and then truncated, so "12" and "12.9" both bind 12; a
            // non-numeric or non-String value is caught below as code -2.
            ps.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());

            // Each result entry is a two-slot Vector: the query name at 0 and the open ResultSet
            // at 1, which getResultSet reads back.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_OBTAIN_MANAGEMENT_INFORMATION_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // vResultSet is replaced only after the query succeeds; on any failure the previous
            // result stays in place.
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
