/*
 * Looks up the DEFAULT_GRAPH column of CENBDT_CONFIG_USU for one user id, behind the
 * IExecutorMethod interface. init stores the method name and argument blocks. Each execute runs
 * prepare, which checks the blocks, gets a connection and prepares the statement, then
 * executeQuerys, which binds the id, runs the query and stores a name-and-ResultSet pair in
 * vResultSet. getResultSet and getResults read that stored pair, so they only work after a
 * successful execute. The connection comes from the "dbcenbdi" pool unless setConnection supplied
 * one, and closeStatements closes the statement and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.comun.qs;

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
 * Clase : ejecutora del query que consulta
 * Nombre : 'CENBDI_COMUN_CONSULTA_DEFAULT_GRAPH_USU'
 */

public class CENBDI_COMUN_CONSULTA_DEFAULT_GRAPH_USU implements IExecutorMethod {

    /**
     * Collects error text from the open and close helpers; each of them resets it first, and its
     * content becomes the message of the SQLException thrown by prepare or closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer vector of argument blocks, one block per query; prepare accepts exactly one block, and
     * that block must hold exactly one value.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful execute, then a one-element vector whose element is the
     * two-element vector [query name, ResultSet].
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave the pool alone, so a connection passed
     * in by the caller is never handed back to the pool here; no shown code sets it back to false.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /* 
     *  Init method of the IExecutorMethod interface.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

        // Only the method name and arguments are kept; user id, user name, profile, language and
        // country play no part in this query.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     *  To set the connection to execute the method.
     *  @param conn : the java.sql.Connection to be used
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise closeConnections runs first, while
        // bSetConnection is still false, so a connection this object took from the pool is given
        // back before being replaced; its failure result is discarded.
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * A single 0, in line with setMaxRows(0) in prepare, where JDBC reads 0 as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /*
     *  getResultSet method of the IExecutorMethod interface.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this exact name is accepted; any other throws code 13. vResultSet must already be
        // set by execute, otherwise the lookup fails on null.
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_DEFAULT_GRAPH_USU")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /*
     *  Execute method of the IExecutorMethod interface.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /*
     *  Execute method of the IExecutorMethod interface.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // This overload reuses the arguments stored by init and does not close a statement
            // left open by an earlier call.
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /*
     *  Execute method of the IExecutorMethod interface.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    /*
     *  Execute method of the IExecutorMethod interface.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous statement and pooled connection; if that close
            // fails, the new method name and arguments are not stored and the error surfaces as
            // code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     *  To get the result of a execute request.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * To close the all the statements used to execute the method.
     * @exception SQLException if some prepared statements can't be closed.
     */
    public void closeStatements() throws SQLException {

        strError = new String();
        boolean bError = false;

        try {

            if (preparedStatement != null) {
                preparedStatement.close();
            }

        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so a later call never tries to close the same statement
        // again.
        preparedStatement = null;

        // The || short-circuits: after a failed statement close, closeConnections is skipped and
        // strError keeps the statement message; otherwise closeConnections resets strError and
        // fills it with any pool error.
        if (bError || (closeConnections() == false)) {
            throw new SQLException(strError);
        }
    }

    /**
     * Must run before executeQuerys, which uses the statement built here.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Checks arguments.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // openConnections does not throw; its false result is turned into an SQLException carrying
        // strError.
        if (openConnections() == false) {
            throw new SQLException(strError);
        }

        // Prepares statements.

        preparedStatement = conndbcenbdi.prepareStatement("SELECT DEFAULT_GRAPH AS DEFAULT_GRAPH " + 
        "   FROM CENBDT_CONFIG_USU " + 
        "   WHERE USER_ID = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);

    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        //   Open dbcenbdi connection if is not already set.
        if (bSetConnection == false) {
            try {
                // The null check keeps the same pooled connection across repeated execute(int)
                // calls instead of taking a new one each time.
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_DEFAULT_GRAPH_USU");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false; // OPERATION_ERROR
            }
        }

        return bOk;
    }

    /**
     * Returns false instead of throwing, and clears the reference even when freeing fails, so the
     * same connection is not freed twice.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        //   Close dbcenbdi connection if it was opened when the method was executed.
        if (bSetConnection == false) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_DEFAULT_GRAPH_USU", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false; // OPERATION_ERROR
            }
            conndbcenbdi = null;
        }

        return bOk;
    }

    /*
     *  Executes the different queries.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(1);

            // Takes the argument Vector of the request.
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // The single value is read as a String, parsed as a Double and truncated to long, e.g.
            // "42" and "42.9" both bind 42.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // Assigns argument to '?' of prepared statement.
            preparedStatement.setLong(1, ((new Double((String) vQueryArgument.get(0)))).longValue());
                            
            // Executes query.
            Vector vResultSetQuery = new Vector(2);
            // The ResultSet is stored while its statement stays open, so the caller can read rows
            // until closeStatements closes the statement.
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_DEFAULT_GRAPH_USU");
            vResultSetQuery.add(1, preparedStatement.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after the query succeeded, so a failed run leaves the previous results
            // in place.
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Catches failures such as a non-numeric id string or an argument that is not a
            // String, reported as code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
