/*
 * Runs one fixed read-only query over CENBDT_V_TRA (CODIGO, DESCRIPCION) and hands back the open
 * result set under the name CENCMB_TABLE_TRA_QUERY. Arguments arrive through init or the
 * three-argument execute. An execute call then validates them, gets a connection (the one given to
 * setConnection or one borrowed from the pool under "dbcencom"), prepares the statement and runs
 * it. Results are read through getResults or getResultSet. closeStatements closes the statement
 * and returns a pooled connection, so it must follow reading.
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

public class CENCMB_INIT_RATIOS_LIST implements IExecutorMethod {
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * Becomes true once a caller connection is installed; after that the open and close helpers
     * never touch the pool, and nothing in this class resets it.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private Pool refPool;
    private Connection conndbcencom;

    public CENCMB_INIT_RATIOS_LIST() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        refPool = Pool.getInstance();
        conndbcencom = null;
    }

    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    @Override
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Returns a pool-borrowed connection before replacing it; if a caller connection was
            // already installed this does nothing.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    @Override
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A single zero entry, matching the single query block.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Requires a prior successful execute, because vResultSet stays null until then; element 0
        // of a block is its name and element 1 is the ResultSet.
        if (strQueryName.equals("CENCMB_TABLE_TRA_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    @Override
    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY, so results can only be read forward by default.
        return execute(1003);
    }

    @Override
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

    @Override
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    @Override
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the old statement also closes the result set it produced, so earlier results
            // become unusable here.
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

    @Override
	public Vector getResults() {
        return vResultSet;
    }

    @Override
	public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        // Because of the short-circuit, a statement-close failure skips closeConnections and the
        // thrown message holds the statement errors; otherwise closeConnections resets strError
        // and only its own failure is reported.
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One inner argument Vector per query; with one query, exactly one block is required.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);
        // 1007 is ResultSet.CONCUR_READ_ONLY, and nBrowseMode picks the scroll type; setMaxRows(0)
        // means no row limit.
        ps0 = conndbcencom.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TRA", nBrowseMode, 1007);
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
            try {
                // Keeps a connection already held, so repeated execute calls borrow from the pool
                // at most once until it is released.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_RATIOS_LIST");
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_RATIOS_LIST", conndbcencom);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
            // The SQL has no placeholders, so the block must be empty; any value fails with code
            // 1.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_TABLE_TRA_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query ran, so a failure leaves the previous result Vector in
            // place.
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
