/*
 * Checks whether any rows exist for one ID_OT value by running a single parameterized count query
 * against the "dbcenman" pool connection. init stores the argument blocks. An execute overload
 * then runs prepare, which validates the block count, obtains a connection and prepares the
 * statement, followed by executeQuerys, which binds the value, runs the query and stores the
 * result under its query name for getResultSet. The connection comes from the pool unless
 * setConnection supplied one. In that case it is never returned to the pool. closeStatements
 * closes the statement and releases any pooled connection.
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

public class CENMAN_EM_VERIFY_Ot_Loaded_Cost implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set to true only by setConnection and never reset, so from then on openConnections and
     * closeConnections leave the connection untouched.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Any pooled connection is returned before being replaced by the caller's, and a null argument
     * changes nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Holds one entry, matching the single query this class runs.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Reading vResultSet before a successful execute throws NullPointerException, since it stays
     * null until then.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_VERIFY_OT_LOADED_COST")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY in JDBC.
        return this.execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Releases the previous statement and pooled connection before preparing again. If
            // closing fails, the SQLException is wrapped with code -1 and no query runs.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;
        try {
            if (this.ps != null) {
                this.ps.close();
            }
        }
        catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call never closes it twice.
        this.ps = null;
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is required, one per query.
        if (this.vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!this.openConnections()) {
            throw new SQLException(this.strError);
        }
        // The (+) joins are Oracle outer joins, and ROWNUM < 2 stops after the first row, so
        // CONTADOR is 0 or 1. For example, an ID_OT with five matching rows gives 1 and one with
        // none gives 0. 1007 is ResultSet.CONCUR_READ_ONLY.
        this.ps = this.conndbcenman.prepareStatement("SELECT COUNT ( ROWNUM ) AS CONTADOR FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_RRHH_PROPIO ,   CENMAN_EM_PARTE_ADMIN ,   CENMAN_EM_PARTE_MATERIAL ,   CENMAN_EM_PARTE_TANTO_ALZADO ,   CENMAN_EM_PARTE_TOTAL_UUOO ,   CENMAN_EM_PARTE_REPUESTOS   WHERE ID_OT = ? AND    ( ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE ( + ) ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_ADMIN.ID_PARTE ( + ) ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE ( + ) ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ( + ) ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE ( + ) ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ( + ) ) )   AND ROWNUM <2", nBrowseMode, 1007);
        // In JDBC, 0 means no row limit.
        this.ps.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        // A caller-supplied connection is used as it is, without consulting the pool.
        if (!this.bSetConnection) {
            try {
                // An already held pooled connection is reused across repeated execute calls.
                if (this.conndbcenman == null) {
                    this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_EM_VERIFY_Ot_Loaded_Cost");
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
        // A caller-supplied connection is neither freed nor cleared here.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman != null) {
                    this.refPool.freeConnection("dbcenman", "CENMAN_EM_VERIFY_Ot_Loaded_Cost", this.conndbcenman);
                }
            }
            catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing threw, so the next openConnections fetches a fresh
            // connection.
            this.conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            // The block must contain exactly one value, the ID_OT to bind.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // The value is parsed as a Double and truncated, so "1234.0" binds 1234 and "12.9"
            // binds 12. A non-numeric or non-String value ends in the generic handler with code
            // -2.
            this.ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_VERIFY_OT_LOADED_COST");
            vResultSetQuery.add(1, this.ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query succeeds, so a failed run leaves the previous results
            // in place.
            this.vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // Any other runtime failure is reported with code -2, apart from SQL errors (-1) and
            // argument errors.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
