/*
 * Runs one parameterized query that selects FEC_FIN from CENMAN_INV_GARANTIAS for the ID_GARANTIA
 * given as the single argument, behind the IExecutorMethod contract. An execute call first runs
 * prepare, which checks the argument blocks, gets a connection and prepares ps0. It then runs
 * executeQuerys, which binds the id, runs the statement and stores the ResultSet under its query
 * name in vResultSet for getResults and getResultSet. The connection comes from the shared Pool
 * unless setConnection supplied one, and closeStatements releases the statement and any pooled
 * connection.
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

public class CENMAN_INV_Warranty_fec_fin_Query implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once setConnection receives a connection; from then on openConnections and
     * closeConnections skip the Pool, so that connection is never freed here and stays the
     * caller's to close.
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
     * A null connection is ignored. Any pooled connection held so far is released first, so
     * switching to a caller's connection does not leave a pool entry taken.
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
     * Only valid after a successful execute, because vResultSet stays null until executeQuerys
     * stores it; any name other than the one stored there throws code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_INV_WARRANTY_FEC_FIN_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        } 
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, passed on to prepareStatement as
        // the result-set type.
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
            // Closing first frees the previous statement, and with it its ResultSet, plus the
            // pooled connection, so prepare then takes a fresh connection.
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
     * Throws an SQLException if closing ps0 fails or the pooled connection cannot be freed; ps0 is
     * cleared either way, so a later call does not close it again.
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
        String sQueryToken0;
        // Exactly one argument block is required because this class runs a single query; any other
        // count fails with code 6 before a connection is taken.
        if (this.vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"); 
        if (!openConnections()) {
            throw new SQLException(this.strError);
        } 
        sQueryToken0 = "SELECT FEC_FIN      FROM CENMAN_INV_GARANTIAS     WHERE CENMAN_INV_GARANTIAS.ID_GARANTIA=?";
        // 1007 is ResultSet.CONCUR_READ_ONLY, so the rows can be read but not updated through this
        // ResultSet.
        this.ps0 = this.conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, 1007);
        // In JDBC, zero means no row limit.
        this.ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection)
            try {
                if (this.conndbcenman == null)
                    this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_INV_Warranty_fec_fin_Query"); 
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }  
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman != null)
                    this.refPool.freeConnection("dbcenman", "CENMAN_INV_Warranty_fec_fin_Query", this.conndbcenman); 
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
            // The id is parsed as a Double and truncated, so "42" and "42.9" both bind 42; a
            // non-numeric or non-String value reaches the generic catch and becomes code -2.
            this.ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INV_WARRANTY_FEC_FIN_QUERY");
            vResultSetQuery.add(1, this.ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after the query succeeds, so a failure leaves the
            // earlier results in place.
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
