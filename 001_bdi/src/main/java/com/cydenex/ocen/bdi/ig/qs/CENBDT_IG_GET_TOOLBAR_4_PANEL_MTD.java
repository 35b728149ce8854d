/*
 * Looks up the NAME_TOOLBAR values configured in CENBDT_PANEL_CONFIGURATION for one panel name.
 * prepare checks the argument blocks, takes a connection and prepares the statement as read-only
 * with the requested result-set type. executeQuerys then binds the panel name and runs the query,
 * storing a [query name, ResultSet] pair in vResultSet for getResultSet and getResults.
 * Connections come from the dbcenbdi pool unless setConnection supplied one, in which case
 * bSetConnection keeps the pool untouched.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_GET_TOOLBAR_4_PANEL_MTD implements isf.domain.gcqs.IExecutorMethod {

    private String strError                                         = null; 

    private String strMethodName                                    = null;
    private java.util.Vector vArguments                             = null;
    private java.util.Vector vResultSet                             = null;

    /**
     * Set by setConnection; while true, openConnections and closeConnections neither borrow nor
     * free pool connections.
     */
    private boolean          bSetConnection                         = false;

    private PreparedStatement ps0                                   = null;

    private isf.db.Pool   refPool                                   = isf.db.Pool.getInstance();
    private Connection       conndbcenbdi                         = null;

    public CENBDT_IG_GET_TOOLBAR_4_PANEL_MTD() { }

    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
                     String strLanguage, String strCountry) {
        // Only the method name and arguments are kept; the user, profile, language and country
        // values are ignored.
        this.strMethodName  = strMethod;
        this.vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            // Returns any pool connection held so far before taking the caller's one, so it is not
            // left unreleased.
            closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() { 
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        if (strQueryName.equals("CENBDT_IG_GET_TOOLBAR_4_PANEL_QRY")){
            // Needs a prior successful execute, otherwise vResultSet is null; the ResultSet
            // returned here closes with ps0 on the next closeStatements.
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L, 
                                        strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Relies on the arguments given to init and does not close an earlier statement before
            // preparing again.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException gex) {
            throw gex;
        } catch (SQLException ex){
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // Releases the previous statement and pool connection before the new method name and
            // arguments take effect.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException gex) {
            throw gex;
        } catch (SQLException ex){
            throw new isf.util.GcqsQuerySystemException (-1L, ex.toString());
        }
    }

    public java.util.Vector getResults() { 
        return vResultSet; 
    }

    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;

        try { 
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException ex) {
            strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // A failed statement close skips the connection release through short-circuit evaluation,
        // and its message stays in strError.
        if (!bError && closeConnections()) {
            return;
        } else {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {

        // One argument block per query; any other count fails with code 6 before a connection is
        // opened.
        if (this.vArguments.size() !=  1) { 
            throw new isf.util.GcqsQuerySystemException(6L,
                                          "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) { 
            throw new SQLException(strError); 
        } 

        // Queries building
        String sQueryToken0 =
                  "SELECT NAME_TOOLBAR " 
                + "  FROM CENBDT_PANEL_CONFIGURATION " 
                + "  WHERE NAME_PANEL = ?";

        // nBrowseMode becomes the result-set type, so the execute overloads without a mode give a
        // forward-only, read-only cursor; setMaxRows(0) means no row limit in JDBC.
        this.ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        this.ps0.setMaxRows(0);
    }

    private boolean openConnections() {

        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection) {
            try {
                if (this.conndbcenbdi == null) {
                    // Borrowed only if no external connection was set and none is already held.
                    this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDT_IG_GET_TOOLBAR_4_PANEL_MTD"); 
                }
            } catch (Exception excp2) {
                this.strError += "Msg=" + excp2.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {

        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection) {
            try {
                if (this.conndbcenbdi != null) {
                    this.refPool.freeConnection("dbcenbdi", "CENBDT_IG_GET_TOOLBAR_4_PANEL_MTD", this.conndbcenbdi);
                }
            } catch (Exception excp3) {
                this.strError += "Msg=" + excp3.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even when freeConnection throws, so a later call borrows afresh.
            this.conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetQuery  = null;
            Vector vQueryArgument   = null;
            Vector vResultSetAux = new Vector(1);

            // CENBDT_IG_GET_TOOLBAR_4_PANEL_QRY

            vQueryArgument = (Vector) vArguments.get(0);
            // The number of values is checked only here, after prepare; exactly one value, the
            // panel name, is required, otherwise code 1.
            if (vQueryArgument.size() != 1) { 
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments"); 
            }
            // The value must be a String; any other type throws ClassCastException, which the
            // generic handler reports as code -2.
            this.ps0.setString(1, (String) vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_GET_TOOLBAR_4_PANEL_QRY");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            this.vResultSet = vResultSetAux;
            return true;

        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } catch (GcqsQuerySystemException gex) {
            // Rethrown before the generic Exception handler, so the code 1 error above keeps its
            // code instead of becoming -2.
            throw gex;
        } catch (Exception exQS) {
            throw new GcqsQuerySystemException(-2L, exQS.toString());
        }
    }
}
