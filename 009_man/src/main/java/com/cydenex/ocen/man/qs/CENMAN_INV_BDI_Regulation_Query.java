/*
 * Fetches regulation id, code and description rows, either filtered by a code pattern or
 * unfiltered, and returns the open ResultSet inside a Vector. prepare checks the argument block,
 * prepares the statement and binds both values, so executeQuerys only runs it and stores the
 * [[name, ResultSet]] result. Connections come from the shared pool under "dbcenman" and are given
 * back by closeStatements, unless setConnection injected one, which then stays with the caller.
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

public class CENMAN_INV_BDI_Regulation_Query implements IExecutorMethod{
    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * Once true, conndbcenman belongs to the caller. openConnections skips the pool, and
     * closeConnections neither frees nor clears the connection.
     */
    private boolean bSetConnection;
    private PreparedStatement ps0;
    private isf.db.Pool refPool;
    private Connection conndbcenman;

    public CENMAN_INV_BDI_Regulation_Query(){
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

    /**
     * Gives back any pooled connection before taking the new one. A null argument changes nothing.
     */
    public void setConnection(Connection conn){
        if(conn != null){
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * The name must match exactly; any other name throws NameNotFoundException with code 13.
     * vResultSet is null until a successful execute, so this must come after one.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        if(strQueryName.equals("CENMAN_INV_BDI_REGULATION_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
            throws GcqsQuerySystemException {
        return execute(1003);
    }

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
            // Closes the earlier statement and its ResultSet, and frees a pooled connection,
            // before prepare fetches a connection again.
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

    /**
     * Resets strError, closes ps0 and then releases the connection. A failure in either step
     * raises a SQLException carrying the collected message.
     */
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
        ps0 = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        // One argument block per query, checked before any connection is opened.
        if (vArguments.size() != 1){
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }else{
            if (!openConnections()){
                throw new SQLException(strError);
            }else{
                Vector vQueryArgument = (Vector)vArguments.get(0);
                if (vQueryArgument.size() != 2){
                    throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                }else{
                    // The flag is false at every point where a cast can fail. So a value that is
                    // not a String is reported with code 12 and the text "A primitive value was
                    // expected".
                    boolean bArrayExpected = false;
                    try{
                        // Binding 0 as the second value makes the OR true for every row, so all
                        // regulations are listed. Any other number keeps only rows whose code
                        // matches the LIKE pattern in the first value.
                        ps0 = conndbcenman.prepareStatement("SELECT   CENMAN_ML_REGLAMENTO.ID_REGLAMENTO ,   CENMAN_ML_REGLAMENTO.COD_REGLAMENTO ,   CENMAN_ML_REGLAMENTO.DES_REGLAMENTO   FROM   CENMAN_ML_REGLAMENTO   WHERE    ( CENMAN_ML_REGLAMENTO.COD_REGLAMENTO LIKE ? ) OR ( ? = 0 )");
                        bArrayExpected = false;
                        ps0.setString(1, (String)vQueryArgument.get(0));
                        bArrayExpected = false;
                        try {
                            // "0" or "0.0" binds 0 and lists everything, and "3.7" binds 3.
                            // Non-numeric text becomes a SQLException here, which execute reports
                            // with code -1.
                            ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
                        } catch (NumberFormatException nfex){
                            throw new SQLException(nfex.toString());
                        }
                        ps0.setMaxRows(0);
                        return;
                    }catch (ClassCastException ex){
                        throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
                    }
                }
            }
        }
    }

    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
            try{
                if (conndbcenman == null){
                    // Keyed by "dbcenman" and this class's name. The pool is asked only when no
                    // connection is held yet, so repeated calls reuse the same one.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_BDI_Regulation_Query");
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
                    refPool.freeConnection("dbcenman", "CENMAN_INV_BDI_Regulation_Query", conndbcenman);
                }
            }catch (Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even after a failed free, so the next openConnections asks for a new
            // connection.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
            throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_INV_BDI_REGULATION_QUERY");
            // Binding already happened in prepare, so this step only runs the statement. A
            // SQLException from it gets code -1, and any other exception gets -2.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Stored only after success, so a failed run leaves the earlier result vector in
            // place.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex){
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
