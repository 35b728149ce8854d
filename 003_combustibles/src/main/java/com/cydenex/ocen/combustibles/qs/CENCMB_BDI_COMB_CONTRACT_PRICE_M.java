/*
 * Serves two named queries, storage and centrals, from one executor, and each returns a constant
 * single row from DUAL with 0 or '0' in every column. init or execute supplies two empty argument
 * blocks, and prepare opens the connection and prepares both statements. executeQuerys then runs
 * storage before centrals and stores their ResultSets at indices 0 and 1 of vResultSet.
 * getResultSet maps each query name to its index, and closeStatements closes both statements and
 * returns any pooled connection.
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

public class CENCMB_BDI_COMB_CONTRACT_PRICE_M implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once setConnection has supplied a caller-owned connection, which turns off all pool
     * borrowing and returning.
     */
    private boolean bSetConnection = false;
    /**
     * Statement for the storage query; its result always lands at index 0 of vResultSet.
     */
    private PreparedStatement psStorage = null;
    /**
     * Statement for the centrals query; its result always lands at index 1 of vResultSet.
     */
    private PreparedStatement psCentrals = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_BDI_COMB_CONTRACT_PRICE_M() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Returns any pooled connection before adopting the caller's; a null argument leaves the pool
     * in use.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }

    }

    /**
     * One 0 entry for each of the two queries, in the same order as the results.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Storage sits at index 0 and centrals at index 1, as executeQuerys stores them, so a
     * successful execute must come first; unknown names raise code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_CONTRACT_STORAGE_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_CONTRACT_CENTRALS_QUERY")) {
            return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes both statements and returns a pooled connection before taking the new arguments, so
     * prepare starts clean.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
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
            if (this.psStorage != null) {
                this.psStorage.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psStorage = null;

        // Closed in its own try, so a failure closing the storage statement still lets this one be
        // closed.
        try {
            if (this.psCentrals != null) {
                this.psCentrals.close();
            }
        } catch (SQLException sqlex) {
            this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.psCentrals = null;
        // Any close failure or a failed connection release ends in one SQLException.
        if (bError || !this.closeConnections()) {
            throw new SQLException(this.strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Two blocks are needed, one per query; any other count raises code 6 before connecting.
        if (this.vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        } else if (!this.openConnections()) {
            throw new SQLException(this.strError);
        } else {
            // Both statements take nBrowseMode as their result-set type, and setMaxRows(0) sets no
            // row limit under JDBC.
            this.psStorage = this.conndbcencom.prepareStatement("SELECT 0 N_ALMACEN , '0' DESCRIPCION , '0' COD_TIPO_ALMAC , 0 COD_UBICACION FROM DUAL", nBrowseMode, 1007);
            this.psStorage.setMaxRows(0);
            this.psCentrals = this.conndbcencom.prepareStatement("SELECT '0' AS COD_CENTRAL , '0' AS CENTRAL FROM DUAL", nBrowseMode, 1007);
            this.psCentrals.setMaxRows(0);
        }
    }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();
        // A caller-supplied connection is used as is; the pool is asked only when no connection is
        // held.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null) {
                    this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BDI_COMB_CONTRACT_PRICE_M");
                }
            } catch (Exception excp) {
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
                if (this.conndbcencom != null) {
                    this.refPool.freeConnection("dbcencom", "CENCMB_BDI_COMB_CONTRACT_PRICE_M", this.conndbcencom);
                }
            } catch (Exception excp) {
                this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even if freeing failed, so the next open asks the pool again.
            this.conndbcencom = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);
            // Block 0 belongs to the storage query, which has no bind values, so it must be empty
            // or code 1 is raised.
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_STORAGE_QUERY");
            vResultSetQuery.add(1, this.psStorage.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Block 1 is checked only after the storage query has run; a non-empty block then
            // fails with code 1 and vResultSet keeps its earlier value.
            Vector vCentralsArgument = (Vector)this.vArguments.get(1);
            if (vCentralsArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            Vector vResultSetCentrals = new Vector(2);
            vResultSetCentrals.add(0, "CENCMB_GET_CONTRACT_CENTRALS_QUERY");
            vResultSetCentrals.add(1, this.psCentrals.executeQuery());
            vResultSetAux.add(1, vResultSetCentrals);
            // Stored only when both queries succeeded, as [storage entry, centrals entry].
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
