/*
 * Runs one fixed read-only SQL query on the pooled "dbcenbdi" database under the IExecutorMethod
 * contract, listing the distinct active measures of one info-management record with the
 * descriptions of their row and column criteria. init or the three-argument execute stores the
 * argument blocks. execute then borrows or reuses a connection, prepares the statement, binds the
 * id and keeps a name/ResultSet pair for getResultSet and getResults. The statement, the
 * connection and the error text are shared instance fields, so the ResultSet is valid only until
 * closeStatements or the next three-argument execute closes the statement. A connection given
 * through setConnection is kept and never handed back to the pool here.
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

public class CENBDT_IG_OBTAIN_MEASURES_CONF_MANAGEMENT_METHOD implements IExecutorMethod {

    /**
     * Holds the failure text of the last close or open step; each of those steps resets it to
     * empty before appending, and it becomes the message of the SQLException that is thrown.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set by setConnection and never cleared; while true, the pool is neither asked for nor given
     * back a connection.
     */
    private boolean bSetConnection = false;
    private java.sql.PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            // Returns any pooled connection first, since once the flag is true closeConnections
            // would no longer release it.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The accepted name has no _QUERY suffix and must match the one stored by executeQuerys;
        // other names give code 13, and a call before a successful execute hits the null
        // vResultSet.
        if (strQueryName.equals("CENBDT_IG_OBTAIN_MEASURES_CONF_MANAGEMENT")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Relies on arguments stored by init; SQL errors become code -1, while query-system errors are
     * rethrown as they are.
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

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Releases the old statement and a pooled connection before switching arguments; a
            // close failure stops the call as code -1.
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
        // ps is cleared even when close failed; in that case the short-circuit skips
        // closeConnections, so only the statement error is reported.
        ps = null;
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is required, matching the one query; any other count gives
        // code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // The criteria table is joined twice, as CRI_ROW for the row criterion and CRI_COL for the
        // column criterion. Only active rows under the columns of the record whose id is parameter
        // 1 are kept, and DISTINCT removes repeated measure/description triples.
        ps = conndbcenbdi.prepareStatement("SELECT DISTINCT  CENBDT_INFO_MANAGEMENT_ROW.ID_MEASURE,  CRI_ROW.DESCRIPTION DESCRUPTION_ROW,  CRI_COL.DESCRIPTION DESCRUPTION_COL  FROM CENBDT_INFO_MANAGEMENT, CENBDT_INFO_MANAGEMENT_COL, CENBDT_INFO_MANAGEMENT_ROW,  CENBDT_MANAGEMENT_CRITERIA CRI_ROW, CENBDT_MANAGEMENT_CRITERIA CRI_COL  WHERE  CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = ? AND  CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT AND  CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL AND  CENBDT_INFO_MANAGEMENT_ROW.ACTIVE = 1 AND  CENBDT_INFO_MANAGEMENT_COL.ID_MANAGE_CRITERIA = CRI_COL.ID_MANAGE_CRITERIA AND  CENBDT_INFO_MANAGEMENT_ROW.ID_MANAGE_CRITERIA = CRI_ROW.ID_MANAGE_CRITERIA", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // A connection is borrowed only when none is held, so a second prepare without
                // closeStatements reuses it.
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_MEASURES_CONF_MANAGEMENT_METHOD");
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
                    refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_MEASURES_CONF_MANAGEMENT_METHOD", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError
                        = strError
                        + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // The reference is dropped even if freeing failed, so the next open borrows anew.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = null;
            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly one value, the info-management id; an empty block gives
            // code 1.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The String is parsed as a double and truncated, so "7.8" binds 7; text that is not a
            // number, or a value that is not a String, ends as code -2.
            ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

            // The entry pairs the query name at index 0 with the open ResultSet at index 1, the
            // layout getResultSet expects.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_OBTAIN_MEASURES_CONF_MANAGEMENT");
            vResultSetQuery.add(1, ps.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only on success, so a failed run leaves the earlier result visible through
            // getResults.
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
