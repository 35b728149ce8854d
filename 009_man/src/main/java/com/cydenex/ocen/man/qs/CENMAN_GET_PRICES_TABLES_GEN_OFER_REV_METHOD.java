/*
 * Runs one parameterized SELECT that joins CENMAN_RP_OFERTA and CENMAN_CFG_TIPO_NODO_GESTION on
 * ID_REVISION, filtered by a user code and a table code. Arguments come from init or from the
 * execute overloads that take a method name and a Vector. execute prepares the statement on a
 * pooled or caller-supplied connection, binds the arguments and stores a Vector holding one [query
 * name, ResultSet] pair for getResultSet and getResults. The connection stays open after execute
 * so the ResultSet can still be read, and closeStatements later closes the statement and hands a
 * pooled connection back.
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

/**
 * Prices tables of the offer revisions for a user and a table code.
 *
 */
public class CENMAN_GET_PRICES_TABLES_GEN_OFER_REV_METHOD implements IExecutorMethod {
    /**
     * openConnections and closeConnections each reset this before appending, so it holds only the
     * messages from the latest such call.
     */
    private String strError = null; //SQL errors
    private String strMethodName = null; //Method name
    private Vector vArguments = null; //Criteria fields
    private Vector vResultSet = null; //Recordsets

    /**
     * Once true, openConnections and closeConnections leave conndbcenman alone, so the caller owns
     * that connection; nothing here sets it back to false.
     */
    private boolean bSetConnection = false; //External connection
    private PreparedStatement preparedStatement = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null; 


    public CENMAN_GET_PRICES_TABLES_GEN_OFER_REV_METHOD() {
    } 
    
    /**
     * Only the method name and argument blocks are kept; the user, profile and locale values are
     * ignored, and no query runs until execute.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName= strMethod;
        vArguments = vArgumentValues;
    } 

    /**
     * A null connection is ignored. closeConnections runs while the flag is still false, so a
     * pooled connection already held goes back to the pool before the external one replaces it.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * One entry, at index 0, for the single query.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0)); //Query number
        return vMaxNumberOfRecords;
    } 

    /**
     * vResultSet is null until an execute call succeeds, so this must follow one; any other name
     * fails with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_GET_PRICES_TABLES_GEN_OFER_REV_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1); //Query 1, ResultSet 2
        throw new NameNotFoundException(13, strQueryName); 
    } 

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    } 

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Only the old statement is closed here; the connection is kept and reused by
            // openConnections, unlike the overload that takes new arguments.
            if (preparedStatement != null) preparedStatement.close();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    } 

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    } 

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try { 
            // If closing fails, the SQLException becomes code -1 and the new arguments are never
            // stored.
            closeStatements(); //Close dependent statements and connection
            strMethodName= strMethod; //Set new method name
            vArguments = vArgumentsParam; //Set new arguments
            prepare(nBrowseMode); //Set new connection
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    } 

    public Vector getResults() {
        return vResultSet;
    } 

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (preparedStatement != null) preparedStatement.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;   
        } 
        preparedStatement = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    } 

    /**
     * vArguments must hold exactly one block, one per query. In the execute overload taking new
     * arguments, this check runs after those arguments are stored.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Example: two blocks, or none, fail with code 6 before any connection is opened.
        if ((vArguments.size() != 1))
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match"); 

        if (!openConnections())
            throw new SQLException(strError);

        // Placeholder 1 binds COD_USUARIO and placeholder 2 binds COD_CUADRO; nBrowseMode becomes
        // the ResultSet type, with read-only concurrency.
        preparedStatement = conndbcenman.prepareStatement("SELECT COD_CUADRO, CENMAN_RP_OFERTA.ID_REVISION FROM CENMAN_RP_OFERTA, CENMAN_CFG_TIPO_NODO_GESTION " +
                                        "WHERE " +
                                        "  CENMAN_RP_OFERTA.ID_REVISION = CENMAN_CFG_TIPO_NODO_GESTION.ID_REVISION " +
                                        "  AND COD_USUARIO = ? " +  
                                        "  AND COD_CUADRO =?" 
                                        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC a limit of 0 means no row limit.
        preparedStatement.setMaxRows(0);
    } 

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String ();
        if (!bSetConnection) {
            try {
                // An already held pooled connection is reused, so repeated execute calls do not
                // take another one from the pool.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_PRICES_TABLES_GEN_OFER_REV_METHOD");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    } 

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String ();
        if (!bSetConnection) {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_GET_PRICES_TABLES_GEN_OFER_REV_METHOD", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            conndbcenman = null;
        }
    return bOk;
    } 

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try { 
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly two Strings, user code then table code; a non-String
            // value fails its cast and comes back as code -2.
            if ((vQueryArgument.size() != 2))
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            preparedStatement.setString(1, (String)vQueryArgument.get(0)); //Query arguments
            preparedStatement.setString(2, (String)vQueryArgument.get(1)); //Query arguments
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_PRICES_TABLES_GEN_OFER_REV_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery); //Query 1
            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // previous result in place.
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
