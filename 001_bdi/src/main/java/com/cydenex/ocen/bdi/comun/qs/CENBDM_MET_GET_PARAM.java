/*
 * Runs two fixed SELECTs over the measurement parameter views. One lists parameter types, and the
 * other lists parameters with their type code and a description passed with the user's language to
 * CENBDT_TRASLATE_TEXT. Init stores the language and argument blocks, setConnection may hand in a
 * connection that is then never returned to the pool, and execute prepares both statements and
 * runs them in order. The results are kept as two name/ResultSet pairs at indexes 0 and 1, which
 * getResultSet maps from the query names. closeStatements closes both statements and then releases
 * a pooled connection.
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

public class CENBDM_MET_GET_PARAM implements IExecutorMethod
{
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    private boolean bSetConnection;
    private String strLanguageUser;
    /**
     * Statement for the parameter-type query, whose result goes to block 0; it binds no
     * parameters.
     */
    private PreparedStatement psTipoParam;
    /**
     * Statement for the parameter query, whose result goes to block 1; its one parameter is the
     * upper-cased language.
     */
    private PreparedStatement psParam;
    private Pool refPool;
    private Connection conndbcenbdi;
    
    public CENBDM_MET_GET_PARAM() {
        this.strError = null;
        this.strMethodName = null;
        this.vArguments = null;
        this.vResultSet = null;
        this.bSetConnection = false;
        this.strLanguageUser = null;
        this.psTipoParam = null;
        this.psParam = null;
        this.refPool = Pool.getInstance();
        this.conndbcenbdi = null;
    }
    
    public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, final String strUserName, final long lProfileId, final String strLanguage, final String strCountry) {
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }
    
    /**
     * Once set, bSetConnection stays true for the life of the object, so later execute and close
     * calls never touch the pool.
     */
    public void setConnection(final Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
        // Two entries, one for each query, in the same order as the result blocks.
        final Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException {
        // Each name maps to a fixed block index, the type query to 0 and the parameter query to 1,
        // which must match the order used in executeQuerys.
        if (strQueryName.equals("CENBDM_QRY_GET_MED_TIPO_PARAM")) {
            return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
        }
        if (strQueryName.equals("CENBDM_QRY_GET_MED_PARAM")) {
            return (ResultSet) ((Vector) this.vResultSet.get(1)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException {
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
    
    /**
     * Reruns with new arguments: the old statements and any pooled connection are released first,
     * and then both statements are prepared again.
     */
    public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode) throws GcqsQuerySystemException {
        try {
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
    
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        // Each statement is closed in its own try block, so a failure on the first still closes
        // the second, and both messages collect in strError.
        try {
            if (this.psTipoParam != null) {
                this.psTipoParam.close();
            }
        }
        catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.psTipoParam = null;
        try {
            if (this.psParam != null) {
                this.psParam.close();
            }
        }
        catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        this.psParam = null;
        // The connection is released only if both statements closed without error; otherwise the
        // collected statement errors are thrown.
        if (!bError && this.closeConnections()) {
            return;
        }
        throw new SQLException(this.strError);
    }
    
    private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Two argument blocks are required, one per query, even though neither query takes caller
        // arguments.
        if (this.vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!this.openConnections()) {
            throw new SQLException(this.strError);
        }
        String sQueryTipoParam = "SELECT COD_TIPO_PARAM, DES_TIPO_PARAM FROM CENBDM_V_MED_TIPO_PARAM";
        // Every LAN_i18N token in the text is replaced with the upper-cased language; with
        // language ES, for example, "LAN_i18N" becomes "ES".
        sQueryTipoParam = replaceLanguage(sQueryTipoParam, "LAN_i18N", this.strLanguageUser);
        this.psTipoParam = this.conndbcenbdi.prepareStatement(sQueryTipoParam, nBrowseMode, 1007);
        this.psTipoParam.setMaxRows(0);
        String sQueryParam = "SELECT  COD_PARAM,  COD_TIPO_PARAM,  CENBDT_TRASLATE_TEXT (DES_PARAM, ?) AS DES_PARAM  FROM CENBDM_V_MEDIDAS_PARAM";
        this.psParam = this.conndbcenbdi.prepareStatement(sQueryParam, nBrowseMode, 1007);
        this.psParam.setString(1, this.strLanguageUser);
        this.psParam.setMaxRows(0);
    }
    
    // Replaces every occurrence of aOldPattern in aInput with aNewPattern
    public static String replaceLanguage(final String aInput, final String aOldPattern, final String aNewPattern) {
        // indexOf would match an empty pattern at startIdx forever, so the input is returned as
        // is.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // The scan does not overlap matches: replacing "aa" with "b" in "aaa" matches at 0, moves
        // startIdx to 2, finds no further match and appends "a", giving "ba".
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
        // This is skipped for a supplied connection; a pool connection already held is reused
        // rather than borrowing another.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenbdi == null) {
                    this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDM_MET_GET_PARAM");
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
        // Frees only a pooled connection and clears the field afterwards even when freeing fails,
        // so the same connection is never freed twice.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenbdi != null) {
                    this.refPool.freeConnection("dbcenbdi", "CENBDM_MET_GET_PARAM", this.conndbcenbdi);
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
            final Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector) this.vArguments.get(0);
            // Block 0 is checked before the type query runs, but block 1 is checked only after it
            // has run, so a non-empty block 1 throws code 1 after the first query has executed.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_QRY_GET_MED_TIPO_PARAM");
            vResultSetQuery.add(1, this.psTipoParam.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vQueryArgument = (Vector) this.vArguments.get(1);
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_QRY_GET_MED_PARAM");
            vResultSetQuery.add(1, this.psParam.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);
            // vResultSet is assigned only after both queries succeed, so a failure in either one
            // leaves the previous results in place.
            this.vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            // SQL errors become code -1, and other unexpected exceptions, such as a
            // ClassCastException from a block that is not a Vector, become code -2.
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
