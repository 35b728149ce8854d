/*
 * Runs one read-only query on the dbcenbdi pool. For each element ID in a caller-supplied string
 * array, it returns the ID and the functional name of the ancestor element whose type code equals
 * the value stored under OPE_COD_TIPO_ELEMENTO_AREA, found by walking up COD_FUNCIONAL_PADRE
 * links. Callers either call init and then execute(), or call execute with a method name and
 * arguments, which first closes the previous statement. prepare checks the arguments and builds
 * the statement; executeQuerys runs it and stores a [query name, ResultSet] pair that getResultSet
 * and getResults expose. The bSetConnection flag decides whether the connection comes from the
 * pool or from setConnection.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_GET_SUBMERCADOS_UTE_METHOD implements isf.domain.gcqs.IExecutorMethod {

    /**
     * Error text shared by closeStatements, openConnections and closeConnections. Each of them
     * resets it before collecting messages, and it becomes the message of the SQLException thrown
     * on failure.
     */
    private String strError                                         = null; 

    private String strMethodName                                    = null;
    private java.util.Vector vArguments                             = null;
    private java.util.Vector vResultSet                             = null;

    /**
     * True once setConnection has supplied a connection; from then on openConnections and
     * closeConnections leave the pool alone and the caller owns the connection.
     */
    private boolean          bSetConnection                         = false;
    private String           strLanguageUser                        = null;

    private PreparedStatement ps0                                   = null;

    private isf.db.Pool   refPool                                   = isf.db.Pool.getInstance();
    private Connection       conndbcenbdi                         = null;

    public CENBDT_IG_GET_SUBMERCADOS_UTE_METHOD() { }

    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
                     String strLanguage, String strCountry) {
        this.strMethodName  = strMethod;
        // Upper-cased for the LAN_i18N substitution in prepare; a null language throws
        // NullPointerException here.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored; otherwise any pool connection held so far is returned
        // first, so it is not lost when the field is overwritten.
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
        if (strQueryName.equals("CENBDT_IG_GET_SUBMERCADOS_UTE_QUERY")){
            // Valid only after a successful execute: vResultSet is null before that, and the
            // stored ResultSet is closed along with ps0 by the next closeStatements.
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L, 
                                        strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments from init without closing a previous statement. GcqsQuerySystemException
     * passes through with its own code, while a plain SQLException becomes code -1.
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
            // Closing first releases the old statement and, when pool-owned, the connection, so
            // the prepare below starts from a fresh statement.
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

        // Because && short-circuits, a failed ps0.close skips closeConnections, so strError still
        // holds the close message and the connection is not released. If the close succeeds, a
        // failing release supplies the message instead.
        if (!bError && closeConnections()) {
            return;
        } else {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {

        // Exactly one argument block is required because this method runs one query; a count of 0
        // or 2 fails with code 6 before any connection is taken.
        if (this.vArguments.size() !=  1) { 
            throw new isf.util.GcqsQuerySystemException(6L,
                                          "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) { 
            throw new SQLException(strError); 
        } 

        // Queries building
        String sQueryToken0 =
              "SELECT BASE.ID_SECUENCIAL_ELEMENTOS, " 
            + "  (SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS "
            + "  WHERE COD_TIPO_ELEMENTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_COD_TIPO_ELEMENTO_AREA') "
            + "  START WITH ID_SECUENCIAL_ELEMENTOS = BASE.ID_SECUENCIAL_ELEMENTOS "
            + "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL) AS NOM_AREA "
            + "  FROM CENBDE_ELEMENTOS BASE "
            + "  WHERE "
            + "  BASE.ID_SECUENCIAL_ELEMENTOS IN (? )";

        sQueryToken0 = this.replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);

        // The block holds a single entry: the String array of element IDs that goes into the IN
        // list.
        Vector vQueryArgument = (Vector) vArguments.get(0);
        if (vQueryArgument.size() != 1) { 
            throw new GcqsQuerySystemException(1L,
                                               "Invalid number of arguments"); 
        }

        boolean bArrayExpected = false;

        try { 
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
            // Set just before the cast, so a non-array entry reaches the ClassCastException
            // handler as code 11; code 12 is reported only if the exception is raised earlier.
            bArrayExpected = true;

            // An empty ID array is rejected with code 19, since an SQL IN list needs at least one
            // value.
            if (((String[]) vQueryArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");
            }

            ptSQL0.setArgumentArray(0, (String[]) vQueryArgument.get(0), 1);
            this.ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm()); 
            this.ps0.setMaxRows(0);
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ?
                                               11L : 
                                               12L,
                                               (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        } catch (NotEnoughArgumentsException ex) { 
            // Template argument errors become an SQLException, which execute turns into code -1.
            throw new SQLException(ex.toString());
        }
    }

    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern returns the input as is; without this check indexOf would keep matching
        // at startIdx and the loop would never end.
        if ( aOldPattern.equals("")){
            return aInput;
        }

        StringBuffer      result  = new StringBuffer();
        int               startIdx = 0;
        int               idxOld = 0;
        // Replaces each non-overlapping match left to right; for example, replacing LAN_i18N with
        // ES in NAME_LAN_i18N gives NAME_ES.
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

        // Borrows only when no external connection is set and none is held yet, so repeated
        // prepare calls reuse the same pool connection.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenbdi == null) {
                    this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDT_IG_GET_SUBMERCADOS_UTE_METHOD"); 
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
                    this.refPool.freeConnection("dbcenbdi", "CENBDT_IG_GET_SUBMERCADOS_UTE_METHOD", this.conndbcenbdi);
                }
            } catch (Exception excp3) {
                this.strError += "Msg=" + excp3.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeConnection failed, so the next openConnections borrows a new
            // connection.
            this.conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetQuery = null;
            Vector vResultSetAux = new Vector(1);

            // CENBDT_IG_GET_SUBMERCADOS_UTE_QUERY

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_GET_SUBMERCADOS_UTE_QUERY");
            // The query runs here, not in prepare, so a database error surfaces as code -1 and any
            // other exception as code -2; vResultSet is replaced only after it succeeds.
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            this.vResultSet = vResultSetAux;
            return true;

        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } catch (Exception exQS) {
            throw new GcqsQuerySystemException(-2L, exQS.toString());
        }
    }
}
