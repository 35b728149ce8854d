/*
 * Runs one fixed SQL query on the dbcencom connection. It lists parent multi-concept invoices with
 * no regularization date, the given company and state, and at least one invoice of the same
 * version whose state differs. The call order is init or the argument-taking execute, then
 * execute, getResultSet or getResults, and finally closeStatements. prepare builds the statement
 * from constant text. executeQuerys checks and binds the two arguments just before running it.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_ANNUL_STATE_MULTICONC_BILLS_METHOD implements IExecutorMethod {
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * True after setConnection; from then on openConnections and closeConnections leave the
     * connection to its caller.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private Pool refPool;
    private Connection conndbcencom;

    public CENCMB_GET_ANNUL_STATE_MULTICONC_BILLS_METHOD() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        refPool = Pool.getInstance();
        conndbcencom = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
            long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Ignores null. Otherwise it frees any pooled connection before switching to the supplied one.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * 0 means no row limit, the same value passed to setMaxRows.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute. Returns element 1 of the stored name and ResultSet
     * pair, or throws code 13 for any other name.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_ANNUL_STATE_MULTICONC_BILLS_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 = ResultSet.TYPE_FORWARD_ONLY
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

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the previous statement and releases a pooled connection before switching to the new
     * arguments.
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
     * Closing the statement also closes its ResultSet. An SQLException follows if either the close
     * or the connection release fails.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        if ((bError) || (!closeConnections())) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Only the block count is checked here; the size of the block is checked later in
        // executeQuerys, after the statement has been prepared.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // 1007 = ResultSet.CONCUR_READ_ONLY
        this.ps0 = this.conndbcencom
                .prepareStatement(
                        "SELECT    PARENT.N_FACT_MULTICONC_PADRE   FROM   \t CENCMB_FACT_MULTICONC_PADRE PARENT   WHERE   \t PARENT.FEC_REGUL IS NULL   \t AND   \t PARENT.COD_EMPRESA = ?   \t AND   \t PARENT.COD_ESTADO = ?   \t AND   \t EXISTS (   \t \t\tSELECT FACT.N_FACTURAS   \t\t\tFROM   \t\t\tCENCMB_FACT_MULTICONC_HIJA CHILD,   \t\t\tCENCMB_FACTURAS FACT   \t\t\tWHERE   \t\t\t CHILD.N_FACT_MULTICONC_VERSION = PARENT.N_FACT_MULTICONC_VERSION   \t\t\t AND   \t\t\t CHILD.COD_VERSION = PARENT.COD_VERSION   \t\t\t AND   \t\t\t FACT.N_FACT_HIJA_VERSION = CHILD.N_FACT_HIJA_VERSION   \t\t\t AND   \t\t\t FACT.COD_VERSION = PARENT.COD_VERSION   \t\t\t AND   \t\t\t FACT.COD_ESTADO <> ? )",
                        nBrowseMode,
                        1007);
        // nBrowseMode became the result set type above, which is forward-only (1003) with the
        // default execute. A row limit of 0 returns every row.
        this.ps0.setMaxRows(0);
    }

    /**
     * Borrows from the pool only when no outside connection is set and none is held yet.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom",
                            "CENCMB_GET_ANNUL_STATE_MULTICONC_BILLS_METHOD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns only a pooled connection and clears it; an outside connection stays open.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_GET_ANNUL_STATE_MULTICONC_BILLS_METHOD",
                            conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly two strings, the company and the state, or code 1 is
            // thrown.
            if (vQueryArgument.size() != 2) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The company is parsed as a Double and truncated, so "12", "12.0" and "12.9" all bind
            // 12. Non-numeric text throws NumberFormatException, which is reported as code -2.
            this.ps0.setLong(1,
                    new Double((String) vQueryArgument.get(0)).longValue());
            // The state fills both the parent test and the invoice <> test, so a parent in state S
            // qualifies only if at least one of its invoices is not in S.
            this.ps0.setString(2, (String) vQueryArgument.get(1));
            this.ps0.setString(3, (String) vQueryArgument.get(1));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_ANNUL_STATE_MULTICONC_BILLS_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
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
