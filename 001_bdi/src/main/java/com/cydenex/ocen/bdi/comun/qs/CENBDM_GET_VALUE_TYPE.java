/*
 * Runs one fixed SELECT over CENBDM_MED_TIPO_VALOR and returns, for each value type, its code as
 * text, its description passed with the user's language to CENBDT_TRASLATE_TEXT, and two flag
 * columns. Callers call init to store the language and argument blocks, may call setConnection to
 * hand in their own connection, and then call execute. Execute prepares the statement on a pooled
 * or supplied connection and runs it. The open ResultSet is kept in vResultSet, where getResultSet
 * finds it by name and getResults returns it whole. closeStatements closes the statement and
 * returns a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_GET_VALUE_TYPE implements IExecutorMethod
{
    /**
     * Error text shared by the open and close helpers; each helper empties it before appending,
     * and it becomes the message of the SQLExceptions thrown here.
     */
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * True once a caller has supplied a connection; from then on openConnections and
     * closeConnections skip the pool, so the caller keeps ownership of that connection.
     */
    private boolean bSetConnection;
    private String strLanguageUser;
    private PreparedStatement psTipoValor;
    private Pool refPool;
    private Connection conndbcenbdi;
    
    public CENBDM_GET_VALUE_TYPE() {
        this.strError = null;
        this.strMethodName = null;
        this.vArguments = null;
        this.vResultSet = null;
        this.bSetConnection = false;
        this.strLanguageUser = null;
        this.psTipoValor = null;
        this.refPool = Pool.getInstance();
        this.conndbcenbdi = null;
    }
    
    public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, final String strUserName, final long lProfileId, final String strLanguage, final String strCountry) {
        this.strMethodName = strMethod;
        // The language is stored upper-cased and later bound as the query parameter, so a null
        // strLanguage fails here with a NullPointerException.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }
    
    public void setConnection(final Connection conn) {
        if (conn != null) {
            // A connection borrowed from the pool is returned first, because bSetConnection is
            // still false here; a null conn is ignored and pooling continues.
            this.closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
        final Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException {
        // Only this one query name is known; its ResultSet sits at position 1 of the first result
        // block, and vResultSet is null until an execute has succeeded.
        if (strQueryName.equals("CENBDM_GET_VALUE_TYPE")) {
            return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default the results can
        // only be read forward.
        return this.execute(1003);
    }
    
    public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex2) {
            throw new GcqsQuerySystemException(-1L, ex2.toString());
        }
    }
    
    public boolean execute(final String strMethod, final Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }
    
    public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first also returns a pooled connection, so prepare borrows a fresh one; a
            // supplied connection stays open because closeConnections skips it.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex2) {
            throw new GcqsQuerySystemException(-1L, ex2.toString());
        }
    }
    
    public Vector getResults() {
        return this.vResultSet;
    }
    
    /**
     * Closing a JDBC statement also closes its ResultSet, so callers must finish reading results
     * before calling this.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (this.psTipoValor != null) {
                this.psTipoValor.close();
            }
        }
        catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.psTipoValor = null;
        // The connection is released only when the statement closed cleanly; otherwise the
        // short-circuit skips the release and the statement's error text is thrown.
        if (!bError && this.closeConnections()) {
            return;
        }
        throw new SQLException(this.strError);
    }
    
    private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (this.vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!this.openConnections()) {
            throw new SQLException(this.strError);
        }
        // 'FM9999999990' formats the code without padding and with at least one digit, so 42
        // becomes "42" and 0 becomes "0"; SUBSTR keeps at most 10 characters.
        String sQueryTipoValor = "SELECT  SUBSTR(TO_CHAR(COD_TIPO_VALOR,'FM9999999990'),1,10) AS CODIGO,                         CENBDT_TRASLATE_TEXT (DES_TIPO_VALOR, ?) AS DESCRIPCION, PER_ENUM AS FLAG_1, PER_MAXMIN AS FLAG_2     FROM   CENBDM_MED_TIPO_VALOR";
        this.psTipoValor = this.conndbcenbdi.prepareStatement(sQueryTipoValor, nBrowseMode, 1007);
        this.psTipoValor.setString(1, this.strLanguageUser);
        this.psTipoValor.setMaxRows(0);
    }
    
    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern) {
        // An empty pattern would match at every index without moving startIdx forward, so the
        // input is returned unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Matches are taken left to right without overlap: replacing "LAN_i18N" with "ES" in
        // "A_LAN_i18N_B" copies "A_", appends "ES", moves startIdx from 2 to 10 and then appends
        // "_B", giving "A_ES_B".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }
    
    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenbdi == null) {
                    this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDM_GET_VALUE_TYPE");
                }
            }
            catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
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
                    this.refPool.freeConnection("dbcenbdi", "CENBDM_GET_VALUE_TYPE", this.conndbcenbdi);
                }
            }
            catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            this.conndbcenbdi = null;
        }
        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            final Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) this.vArguments.get(0);
            // This query takes no caller arguments, so its block must be empty; a block that is
            // not a Vector throws ClassCastException, which ends up as code -2.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            final Vector vResultSetQuery = new Vector(2);
            // Each result block is a pair, with the query name at index 0 and the open ResultSet
            // at index 1, and getResultSet relies on this layout.
            vResultSetQuery.add(0, "CENBDM_GET_VALUE_TYPE");
            vResultSetQuery.add(1, this.psTipoValor.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex2) {
            throw new GcqsQuerySystemException(-2L, ex2.toString());
        }
    }
}
