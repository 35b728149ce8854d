/*
 * Selects CENBDT_GROUP_INFORMATION rows with ACTIVE and BATCH equal to 1 whose DATE_GENERATION_TS
 * is at or before a given date. Each row is joined to its CENBDT_GROUP_INFO_MANAGE rows and the
 * CENBDT_FILTER_PERIOD row each of those points to, giving one row per group and management entry.
 * Groups without a management row do not appear, because the joins are inner. prepare builds the
 * read-only statement; executeQuerys binds the date, runs the query and keeps a [query name,
 * ResultSet] pair in vResultSet. Connections come from the dbcenbdi pool unless setConnection
 * supplied one.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDT_IG_GROUP_INFORMATION_TO_GENERATE_METHOD implements isf.domain.gcqs.IExecutorMethod {

    /**
     * Error text shared by closeStatements, openConnections and closeConnections; each resets it,
     * and it becomes the message of the SQLException thrown when they fail.
     */
    private String strError                                         = null; 

    private String strMethodName                                    = null;
    private java.util.Vector vArguments                             = null;
    private java.util.Vector vResultSet                             = null;

    /**
     * True after setConnection; the pool is then neither used to borrow nor to free the
     * connection, which stays the caller's.
     */
    private boolean          bSetConnection                         = false;
    private String           strLanguageUser                        = null;

    private PreparedStatement ps0                                   = null;

    private isf.db.Pool   refPool                                   = isf.db.Pool.getInstance();
    private Connection       conndbcenbdi                         = null;

    public CENBDT_IG_GROUP_INFORMATION_TO_GENERATE_METHOD() { }

    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
                     String strLanguage, String strCountry) {
        this.strMethodName  = strMethod;
        // Upper-cased for the LAN_i18N substitution in prepare; a null language throws
        // NullPointerException here.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored; otherwise a pool connection held so far is returned before
        // the caller's connection replaces it.
        if (conn != null) {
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
        if (strQueryName.equals("CENBDT_IG_GROUP_INFORMATION_TO_GENERATE_QUERY")){
            // Works only after a successful execute, since vResultSet starts as null; the
            // ResultSet closes with ps0 on the next closeStatements.
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L, 
                                        strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments from init without closing an earlier statement; a
     * GcqsQuerySystemException keeps its code, and a SQLException becomes code -1.
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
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
            // Closes the old statement and releases a pool connection before the new method name
            // and arguments are stored.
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

        // If ps0.close failed, short-circuit evaluation skips closeConnections and strError keeps
        // the close message; otherwise a failed release provides the message.
        if (!bError && closeConnections()) {
            return;
        } else {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {

        // One block per query is required; any other count fails with code 6 before a connection
        // is opened.
        if (this.vArguments.size() !=  1) { 
            throw new isf.util.GcqsQuerySystemException(6L,
                                          "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) { 
            throw new SQLException(strError); 
        } 

        // Queries building
        String sQueryToken0 =
              "SELECT CENBDT_GROUP_INFORMATION.ID_GROUP_INFO, "
            + "   CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT, "
            + "   CENBDT_FILTER_PERIOD.ID_FILTER_PERIOD, "
            + "   CENBDT_FILTER_PERIOD.COD_FOR_DATE_INI, "
            + "   CENBDT_FILTER_PERIOD.COD_FOR_DATE_END, "
            + "  CENBDT_GROUP_INFORMATION.DATE_REFERENCE_TS "
            + "   FROM CENBDT_GROUP_INFORMATION, "
            + "   CENBDT_GROUP_INFO_MANAGE, "
            + "   CENBDT_FILTER_PERIOD "
            + "   WHERE CENBDT_GROUP_INFORMATION.DATE_GENERATION_TS <= ? "
            + "   AND CENBDT_GROUP_INFORMATION.ACTIVE = 1 "
            + "   AND CENBDT_GROUP_INFORMATION.BATCH = 1 "
            + "   AND CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO = CENBDT_GROUP_INFORMATION.ID_GROUP_INFO "
            + "   AND CENBDT_GROUP_INFO_MANAGE.ID_FILTER_PERIOD = CENBDT_FILTER_PERIOD.ID_FILTER_PERIOD";

        // The query text contains no LAN_i18N placeholder, so this replacement returns it
        // unchanged.
        sQueryToken0 = this.replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
        // nBrowseMode is used as the result-set type with read-only concurrency, so the execute
        // overloads without a mode request a forward-only cursor; setMaxRows(0) means no row
        // limit.
        this.ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        this.ps0.setMaxRows(0);
    }

    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern returns the input unchanged; otherwise indexOf would match at startIdx
        // every time and the loop would not end.
        if ( aOldPattern.equals("")){
            return aInput;
        }

        StringBuffer      result  = new StringBuffer();
        int               startIdx = 0;
        int               idxOld = 0;
        // Each non-overlapping match is replaced left to right; for instance, with pattern
        // LAN_i18N and ES, the text X_LAN_i18N becomes X_ES.
        while ( (idxOld = aInput.indexOf( aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring( startIdx, idxOld ) );
            result.append( aNewPattern );

            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    private boolean openConnections() {

        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection) {
            try {
                // A connection is borrowed only when none was supplied and none is held, so
                // repeated prepare calls reuse it.
                if (this.conndbcenbdi == null) {
                    this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDT_IG_GROUP_INFORMATION_TO_GENERATE_METHOD"); 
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
                    this.refPool.freeConnection("dbcenbdi", "CENBDT_IG_GROUP_INFORMATION_TO_GENERATE_METHOD", this.conndbcenbdi);
                }
            } catch (Exception excp3) {
                this.strError += "Msg=" + excp3.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeConnection failed, so the next openConnections borrows a new
            // connection.
            this.conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetQuery  = null;
            Vector vQueryArgument   = null;
            Vector vResultSetAux = new Vector(1);

            // CENBDT_IG_GROUP_INFORMATION_TO_GENERATE_QUERY

            vQueryArgument = (Vector) vArguments.get(0);
            // The value count is checked only here, after prepare; exactly one value, the
            // reference date, is required, otherwise code 1.
            if (vQueryArgument.size() != 1) { 
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments"); 
            }
            // The string goes through DateConverse.stringLargerToDate, and its millisecond time
            // becomes the Timestamp bound as the upper limit for DATE_GENERATION_TS. A value that
            // is not a String fails with ClassCastException, reported as code -2.
            this.ps0.setTimestamp(1, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_GROUP_INFORMATION_TO_GENERATE_QUERY");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            this.vResultSet = vResultSetAux;
            return true;

        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } catch (GcqsQuerySystemException gex) {
            // Caught before the generic Exception handler so that the code 1 error above is not
            // rewrapped as code -2.
            throw gex;
        } catch (Exception exQS) {
            throw new GcqsQuerySystemException(-2L, exQS.toString());
        }
    }
}
