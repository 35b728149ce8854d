/*
 * Runs one fixed, read-only query on CENBDT_V_EM_AC_MTO_GRUPO_RELAC that takes no parameters, and
 * hands back its open ResultSet under the name CENMAN_EM_BDI_RELATION_GROUPQUERY. The caller
 * stores arguments through init or an execute overload. execute then prepares the statement on a
 * connection taken from the shared pool, or on one supplied through setConnection, and runs it.
 * Results are kept in vResultSet as a list of [name, ResultSet] pairs, which getResultSet and
 * getResults read. closeStatements closes the statement, and with it the ResultSet it produced,
 * and returns a pooled connection.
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

public class CENMAN_EM_BDI_RelationGroupQuery implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once a caller supplies its own connection. From then on, openConnections and
     * closeConnections neither take that connection from the pool nor give it back.
     */
    private boolean bSetConnection = false;

    private PreparedStatement statement = null;
    private isf.db.Pool refPool = Pool.getInstance ();
    private Connection conndbcenman = null;

    public CENMAN_EM_BDI_RelationGroupQuery() {
    }
    public void init(String strMethod, Vector vArgumentValues, long lUserId,  String strUserName,  long lProfileId, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
    public void setConnection(Connection conn) {
        // A null argument is ignored, and the current connection mode stays as it is.
        if (conn != null) {
            // This runs while bSetConnection is still false, so a pooled connection goes back to
            // the pool before it is replaced. Setting the flag first would skip that release.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    /**
     * Holds one entry per query. Zero matches the setMaxRows(0) call in prepare, which JDBC treats
     * as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    /**
     * Valid only after a successful execute, because vResultSet stays null until then. Any other
     * name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        
        if (strQueryName.equals("CENMAN_EM_BDI_RELATION_GROUPQUERY"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Works on the arguments stored by init, so init must run first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Closes the previous statement and any pooled connection before storing the new arguments, so
     * each call starts with a fresh statement. A failure to close ends the call as a
     * GcqsQuerySystemException with code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        
        try{
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex) { throw new GcqsQuerySystemException(-1L, ex.toString()); }
    }
    public Vector getResults() {
        return vResultSet;
    }
    public void closeStatements() throws SQLException {

        strError = new String();

        boolean bError = false;
        
        try { if (statement != null) statement.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        statement = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        

        // vArguments holds one argument block per query. This class runs one query, so exactly one
        // block is required, and that block must be empty.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        
        if (!openConnections())
            throw new SQLException(strError);
        

        // nBrowseMode is passed as the ResultSet type, forward-only by default, and the result is
        // always read-only.
        statement = conndbcenman.prepareStatement("SELECT CODIGO, DESCRIPCION FROM CENBDT_V_EM_AC_MTO_GRUPO_RELAC", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        statement.setMaxRows(0);
        
    }
    private boolean openConnections() {
        
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {

            try {
 
                // A connection left from an earlier call is reused rather than fetched again.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_RelationGroupQuery");
                
            }
            catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
        }
        return bOk;
    }
    private boolean closeConnections() {
        
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {

            try {
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_RelationGroupQuery", conndbcenman);
            }
            catch (Exception excp) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
            // Cleared even when freeing fails, so the next openConnections fetches a new
            // connection.
            conndbcenman = null;
        }        
        return bOk;
    }    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        
        try {

            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;

            vQueryArgument = (Vector) vArguments.get(0);
        
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_BDI_RELATION_GROUPQUERY");
            // The ResultSet stays open and belongs to statement. It closes when closeStatements
            // closes that statement.
            vResultSetQuery.add(1,statement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
        catch(GcqsQuerySystemException ex) { throw ex; }
        catch(Exception ex) { throw new GcqsQuerySystemException(-2L, ex.toString()); }
    }
}
