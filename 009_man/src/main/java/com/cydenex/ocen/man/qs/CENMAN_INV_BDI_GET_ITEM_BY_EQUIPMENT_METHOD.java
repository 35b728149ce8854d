/*
 * Looks up the ITEM_F column of the element view for one element id and returns the open ResultSet
 * wrapped in a Vector. Either init or the two-argument execute stores the argument blocks. prepare
 * then gets a connection and prepares the statement, and executeQuerys binds the id, runs the
 * query and publishes the result for getResults and getResultSet. A pooled connection, keyed by
 * "dbcenman" and this class's name, is held from prepare until closeStatements; a connection given
 * to setConnection is used but never returned to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_INV_BDI_GET_ITEM_BY_EQUIPMENT_METHOD implements IExecutorMethod{
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * Marks an injected connection. Only setConnection sets it, and it makes both connection
     * helpers skip the pool.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private isf.db.Pool refPool;
    private Connection conndbcenman;

    public CENMAN_INV_BDI_GET_ITEM_BY_EQUIPMENT_METHOD(){
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        refPool = isf.db.Pool.getInstance();
        conndbcenman = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String userName, long lProfileId, String strLanguage, String strCountry){
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn){
        if(conn != null){
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns one element, the Integer 0, for the single query this class runs. The statement
     * itself is also prepared with setMaxRows(0), which means no row limit.
     */
    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENMAN_INV_BDI_GET_ITEM_BY_EQUIPMENT_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
            throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * Expects init to have stored the arguments. A SQLException is wrapped as a
     * GcqsQuerySystemException with code -1, while GcqsQuerySystemExceptions raised inside pass
     * through unchanged.
     */
    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            // closeStatements throws if closing or releasing fails, which stops the run before the
            // new arguments are stored.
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

    public Vector getResults(){
        return vResultSet;
    }

    public void closeStatements()
            throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null){
                ps0.close();
            }
        }catch (SQLException sqlex){
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when the close failed, so a later closeStatements does not try that
        // statement again.
        ps0 = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        // vArguments must hold exactly one block, itself a Vector. Any other size is rejected with
        // code 6 before a connection is taken.
        if (vArguments.size() != 1){
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }else{
            if (!openConnections()){
                throw new SQLException(strError);
            }else{
                // The SQL has one placeholder, so the block must carry exactly one value. 1007 is
                // ResultSet.CONCUR_READ_ONLY.
                ps0 = conndbcenman.prepareStatement("SELECT ITEM_F FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ?", nBrowseMode, 1007);
                ps0.setMaxRows(0);
                return;
            }
        }
    }

    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
            try{
                // The pool is asked only when no connection is held, so repeated prepares reuse
                // one connection until closeStatements frees it.
                if (conndbcenman == null){
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_BDI_GET_ITEM_BY_EQUIPMENT_METHOD");
                }
            }catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection){
            try{
                if (conndbcenman != null){
                    refPool.freeConnection("dbcenman", "CENMAN_INV_BDI_GET_ITEM_BY_EQUIPMENT_METHOD", conndbcenman);
                }
            }catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even when freeing failed. An injected connection skips this block and stays
            // set.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
            throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The id arrives as a String and goes through Double, so "42" and "42.0" bind 42 and
            // "42.9" is cut to 42. A null or non-numeric value throws and is reported below with
            // code -2.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INV_BDI_GET_ITEM_BY_EQUIPMENT_QUERY");
            // This ResultSet stays open and belongs to ps0. It is read through getResults or
            // getResultSet and is closed by the next closeStatements.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex){
            throw ex;
        } catch (Exception ex){
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
