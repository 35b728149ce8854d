/*
 * Implements the query-executor contract for a method that runs no queries. Every execute call
 * checks that the caller passed zero argument blocks and then stores an empty result vector. After
 * that, getResults yields an empty Vector and getResultSet rejects every name. The connection
 * hooks only reset the error text and report success. init or the two-argument execute must supply
 * the argument vector before any execute runs, because prepare reads its size.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_BDI_SERV_PAYMENT extends Object implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a non-null connection is handed in; the open and close hooks branch on it.
     */
    private boolean bSetConnection = false;

    private Pool refPool = Pool.getInstance();

    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored; otherwise closeConnections runs before the flag is set, and
     * the connection object itself is not stored.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            bSetConnection = true;
        }
    }

    /**
     * Empty because there are no queries to give a row limit for.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(0);
        return vMaxNumberOfRecords;
    }

    /**
     * No result sets are ever produced, so every name fails with code 13.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        throw new NameNotFoundException(13L,
                strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * A GcqsQuerySystemException passes through unchanged, while an SQLException is wrapped with
     * code -1 and its toString text.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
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
            // Releasing earlier resources first means a failure aborts before the new method name
            // and arguments replace the old ones.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        // closeConnections returns true here, so the method returns normally and the SQLException
        // with strError is not reached.
        if (bError == false && closeConnections() == true)
            return;
        else
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // Check structure integrity
        if (vArguments.size() != 0) {
            // 0 -> Statement packets number
            throw new GcqsQuerySystemException(
                    6L,
                    "Arguments blocks and number queries do not match");
        }

        if (openConnections() == false)
            throw new SQLException(strError);

    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        if (bSetConnection == false) {

        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        if (bSetConnection == false) {

        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        Vector vResultSetAux = new Vector(0);

        // A fresh empty vector replaces any earlier results on each run.
        vResultSet = vResultSetAux;

        return true;
    }
}
