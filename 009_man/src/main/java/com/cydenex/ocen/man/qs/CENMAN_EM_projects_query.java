/*
 * Runs one parameterized SQL query that lists projects whose ID_NODO_GESTION lies in the element
 * subtree rooted at a given element id. Arguments come as a Vector holding one block, itself a
 * Vector with one numeric String. prepare opens or reuses a connection and builds the statement,
 * and executeQuerys binds the id and stores the open ResultSet under the query name. getResultSet
 * and getResults read what the last successful execute stored. A connection given to setConnection
 * is used as is and never returned to the pool; otherwise one is taken from the pool in prepare
 * and freed in closeStatements.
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

public class CENMAN_EM_projects_query implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * Set once an outside connection is supplied; from then on openConnections and
     * closeConnections leave conndbcenman alone, so the pool is neither asked for it nor given it
     * back.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {

        // A null argument is ignored and pool mode stays in effect; otherwise any pooled
        // connection held is freed before it is replaced.
        if (conn != null) {
            closeConnections();

            conndbcenman = conn;

            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        // Only this exact name is recognised; any other throws NameNotFoundException. Slot 0 of
        // the single block holds the name and slot 1 holds the ResultSet, and vResultSet is
        // assigned only by a successful executeQuerys.
        if (strQueryName.equals("CENMAN_EM_PROJECTS_QUERY")){
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }


        throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Closing first releases the previous statement (and with it its ResultSet) and any
            // pooled connection, so prepare starts from a fresh connection.
            closeStatements();

            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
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
            if (ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        ps0 = null;

        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block is accepted because one query is run; for example, two blocks
        // give error 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // START WITH binds the root element id and CONNECT BY PRIOR COD_FUNCIONAL =
        // COD_FUNCIONAL_PADRE walks down to every descendant; projects whose node is the root or
        // any of these are returned. nBrowseMode sets the ResultSet type.
        ps0 = conndbcenman.prepareStatement(
            "SELECT   \t CENMAN_EM_PROYECTO.ID_NODO_GESTION ,   \t CENMAN_EM_PROYECTO.COD_PROYECTO ,   \t CENMAN_EM_PROYECTO.DES_PROYECTO ,   " +
            "    CENMAN_EM_PROYECTO.ID_PROYECTO   FROM   \t CENMAN_EM_PROYECTO   WHERE   \t CENMAN_EM_PROYECTO.ID_NODO_GESTION IN   \t \t ( " +
            "SELECT ID_SECUENCIAL_ELEMENTOS   \t\t FROM CENBDE_V_ELEMENTOS   \t\t\tSTART WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   " +
            "\t\t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        // JDBC treats zero as no row limit.
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // In pool mode a connection still held is reused instead of taking a second one; a pool
        // failure returns false, which prepare turns into an SQLException.
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_projects_query");
                }
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
           try {
               if (conndbcenman != null) {
                   refPool.freeConnection("dbcenman", "CENMAN_EM_projects_query", conndbcenman);
               }
           }
           catch(Exception excp) {
               strError += "Msg=" + excp.getMessage() + "\r\n";
               bOk = false;
           }
           // The reference is dropped even if freeing failed, so the next openConnections asks the
           // pool again.
           conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);


            Vector vQueryArgument = (Vector)vArguments.get(0);

            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // The id is parsed as a Double and truncated, so "42" and "42.9" both bind 42; a
            // non-numeric string fails and is reported as error -2 below.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENMAN_EM_PROJECTS_QUERY");
            // The ResultSet stays open for the caller until closeStatements closes ps0.
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

    }


}
