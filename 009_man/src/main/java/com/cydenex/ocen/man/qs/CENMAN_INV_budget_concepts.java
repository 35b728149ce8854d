/*
 * Lists the CENMAN_PRP_CONCEPTOS rows attached to a given element of CENBDE_V_ELEMENTOS, or to any
 * element below it in the COD_FUNCIONAL hierarchy, behind the IExecutorMethod contract. An execute
 * call runs prepare, which checks the argument blocks, gets a connection and prepares ps0. It then
 * runs executeQuerys, which binds the starting element id, runs the query and stores the ResultSet
 * under its query name in vResultSet for getResults and getResultSet. Connections come from the
 * shared Pool unless setConnection supplied one, and closeStatements releases the statement and
 * any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_budget_concepts implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, the connection was supplied by the caller, and this class neither fetches nor
     * frees pool connections.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Releases a held pooled connection before taking the caller's; a null argument is ignored.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        } 
    }

    public Vector getMaxNumberOfRecords() {
        Vector<Integer> vMaxNumberOfRecords = new Vector<Integer>(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * The name must match the one executeQuerys stores; calling this before a successful execute
     * finds vResultSet null.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_INV_BUDGET_CONCEPTS_USER"))
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1); 
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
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

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the old statement also closes the ResultSet it produced, so earlier results
            // cannot be read after this point.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } 
    }

    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Throws an SQLException when either closing ps0 or freeing the pooled connection fails; ps0
     * is cleared either way.
     */
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean blError = false;
        try {
            if (this.ps0 != null)
                this.ps0.close(); 
        } catch (SQLException sqlex) {
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            blError = true;
        } 
        this.ps0 = null;
        if (blError || !closeConnections())
            throw new SQLException(this.strError); 
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted, since there is one query; otherwise code 6 is
        // thrown before any connection is taken.
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
        if (!openConnections())
            throw new SQLException(this.strError); 
        // The inner START WITH / CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE walks from
        // the element with the bound id down through every row whose COD_FUNCIONAL_PADRE equals
        // its parent's COD_FUNCIONAL, so concepts of the element and of all its descendants match.
        // DESCRIPCION_COMPLETA puts two spaces on each side of the dash: code A1 with description
        // Pump gives "A1  -  Pump".
        this.ps0 = this.conndbcenman.prepareStatement("SELECT   \t ID_CONCEPTO,COD_CONCEPTO || ' ' || ' - ' || ' ' || DES_CONCEPTO AS DESCRIPCION_COMPLETA,DES_CONCEPTO   FROM CENMAN_PRP_CONCEPTOS ,   \t ( SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_V_ELEMENTOS   \t START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS   WHERE   \t CENMAN_PRP_CONCEPTOS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS", nBrowseMode, 1007);
        // Zero means no row limit in JDBC.
        this.ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection)
            try {
                if (this.conndbcenman == null)
                    this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_INV_budget_concepts"); 
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }  
        return bOk;
    }

    /**
     * Frees only a pooled connection; a supplied one is left untouched. conndbcenman is cleared
     * even if freeConnection throws.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman != null)
                    this.refPool.freeConnection("dbcenman", "CENMAN_INV_budget_concepts", this.conndbcenman); 
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } 
            this.conndbcenman = null;
        } 
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
            // The id string is parsed as a Double and truncated toward zero, so "17.8" binds 17; a
            // non-numeric or non-String value falls to the generic catch as code -2.
            this.ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INV_BUDGET_CONCEPTS_USER");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only on success, so a failed run keeps the previous result vector.
            this.vResultSet = vResultSetAux;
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
