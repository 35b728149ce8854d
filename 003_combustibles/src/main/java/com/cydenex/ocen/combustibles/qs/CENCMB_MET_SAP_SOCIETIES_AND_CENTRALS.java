/*
 * Runs one fixed query that lists each distinct pairing of a society with a central code, plus
 * that central's functional name, and returns the open result set under the name
 * CENCMB_GET_SAP_SOCIETIES_AND_CENTRALS. The argument Vector comes from init or from the
 * three-argument execute. prepare checks its shape, gets a connection and prepares the statement,
 * then executeQuerys runs the statement and stores the result for getResultSet and getResults. The
 * connection comes from the pool under "dbcencom" unless setConnection supplied one, in which case
 * this class never frees it.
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

public class CENCMB_MET_SAP_SOCIETIES_AND_CENTRALS implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds one argument block per query; here it must contain exactly one block, and that block
     * must be empty.
     */
    private Vector vArguments = null;
    /**
     * Holds one entry per query, each a two-element Vector of query name and open ResultSet; it is
     * only replaced after a run succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection gets a non-null connection and is never reset, so from then
     * on opening and closing leave the connection to the caller.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_MET_SAP_SOCIETIES_AND_CENTRALS() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A pooled connection still held is freed first, so swapping in the caller's connection does
     * not leave the pooled one checked out.
     */
    public void setConnection(java.sql.Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The name maps to a fixed slot: entry 0 of vResultSet, element 1. Any other name throws
        // NameNotFoundException with code 13.
        if (strQueryName.equals("CENCMB_GET_SAP_SOCIETIES_AND_CENTRALS"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the result can only be read front to
        // back.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement, which per JDBC also closes its result
            // set, and frees a pooled connection before prepare takes one again.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1, ex.toString()); }
    }

    public Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        ps0 = null;
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        if (!openConnections()) throw new SQLException(strError);

        ps0 = conndbcencom.prepareStatement(
                "select distinct sociedad,cod_central, nom_funcional des_central " +
                        "from cencmb_sap_config, cenbde_elementos   where cod_central is not null and id_secuencial_elementos = cod_central",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try { if (conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_SAP_SOCIETIES_AND_CENTRALS"); }
            catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try { if (conndbcencom!=null) refPool.freeConnection("dbcencom","CENCMB_MET_SAP_SOCIETIES_AND_CENTRALS",conndbcencom); }
            catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
            // The field is cleared even when freeing fails, so the next openConnections asks the
            // pool afresh.
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            Vector vResultSetQuery;

            vQueryArgument = (Vector) vArguments.get(0);
            // The query has no placeholders, so any non-empty block fails with code 1.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_SAP_SOCIETIES_AND_CENTRALS");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
