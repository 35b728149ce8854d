/*
 * Looks up whether a user holds a given action through any of their profiles, by joining user
 * profiles to profile actions for one user code and one action code. The caller passes one
 * argument block of two Strings. prepare checks the block count, obtains a connection (pooled
 * unless setConnection injected one) and prepares the statement. executeQuerys then checks the two
 * values, binds them and stores the result under CENBDM_COMMON_CHECK_ACTION_USER_QUERY. The
 * statement and any pooled connection stay open in fields until closeStatements.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_COMMON_CHECK_ACTION_USER implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector<>(1);
        vMaxNumberOfRecords.add(0, Integer.valueOf(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Accepts only CENBDM_COMMON_CHECK_ACTION_USER_QUERY, and works only after a successful
     * execute has filled vResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDM_COMMON_CHECK_ACTION_USER_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, used as the result set type when
        // the caller gives none.
        return execute(1003);
    }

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
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closing first returns any pooled connection, so prepare then takes a fresh one; with an
     * injected connection only the statement is closed. A close failure surfaces as code -1 before
     * the new arguments are stored.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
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
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        } else {
            return;
        }
    }

    /**
     * Only the block count is checked here. The two values inside are validated later in
     * executeQuerys, after the statement exists.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Returns one COD_ACTION row per matching profile of the user. An empty result means none
        // of the user's profiles has the action, and two profiles holding it give two rows. 1007
        // is JDBC's CONCUR_READ_ONLY.
        ps0 = conndbcenbdi.prepareStatement("SELECT   \t CENBDM_PROFILE_ACTIONS.COD_ACTION   FROM   \tCENBDM_PROFILE_ACTIONS,   \tCENBDM_USER_PROFILES   WHERE   \t CENBDM_USER_PROFILES.COD_USER = ?   \t AND CENBDM_USER_PROFILES.COD_PROFILE = CENBDM_PROFILE_ACTIONS.COD_PROFILE   \t AND CENBDM_PROFILE_ACTIONS.COD_ACTION = ?", nBrowseMode, 1007);

        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_COMMON_CHECK_ACTION_USER");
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
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDM_COMMON_CHECK_ACTION_USER", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector<>(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // This check runs after prepare, so a wrong count still leaves the statement and
            // connection open until closeStatements.
            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Values are cast to String, user code first and action code second. A non-String
            // value raises ClassCastException, which the generic handler reports as -2.
            ps0.setString( 1, (String) vQueryArgument.get(0) );
            ps0.setString( 2, (String) vQueryArgument.get(1) );
            Vector vResultSetQuery = new Vector<>(2);
            vResultSetQuery.add(0, "CENBDM_COMMON_CHECK_ACTION_USER_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
