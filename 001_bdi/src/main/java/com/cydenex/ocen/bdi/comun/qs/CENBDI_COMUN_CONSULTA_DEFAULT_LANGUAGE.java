/*
 * Reads the LANGUAGE_CODE of the rows flagged LANGUAGE_DEFAULT = 1 in CENBDT_LANGUAGE, behind the
 * IExecutorMethod interface, with no parameters. init records the method name and argument blocks,
 * and each execute calls prepare, which validates the blocks, obtains a connection and builds the
 * statement, then executeQuerys, which runs it and saves a name-and-ResultSet pair in vResultSet.
 * getResultSet and getResults return that saved pair, so they need an earlier successful execute.
 * The connection is taken from the "dbcenbdi" pool unless setConnection provided one, and
 * closeStatements closes the statement and returns a pooled connection.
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
 * Nombre : 'CENBDI_COMUN_CONSULTA_DEFAULT_LANGUAGE'
 */

public class CENBDI_COMUN_CONSULTA_DEFAULT_LANGUAGE implements IExecutorMethod {

    /**
     * Error text filled by the connection helpers, reset at the start of each, and used as the
     * message of the SQLException raised when opening or closing fails.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks for the request: prepare requires exactly one, and executeQuerys requires
     * that block to be empty.
     */
    private Vector vArguments = null;
    /**
     * Stays null until a query has run; afterwards it holds one entry, itself the pair [query
     * name, ResultSet].
     */
    private Vector vResultSet = null;
    /**
     * Marks a caller-owned connection: while true, openConnections and closeConnections do not
     * take or release pool connections.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /* 
     *  Init method of the IExecutorMethod interface.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

        // The user, profile, language and country values are not used, since the query does not
        // depend on them.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     *  To set the connection to execute the method.
     *  @param conn : the java.sql.Connection to be used
     */
    public void setConnection(Connection conn) {
        // Ignores null; a pool connection held so far is released by closeConnections before the
        // supplied one is adopted, and any release error is dropped.
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports one limit of 0, the same value given to setMaxRows, which JDBC treats as unlimited.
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
        // Any name other than this one throws code 13; with the right name, vResultSet must
        // already hold a result from execute.
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_DEFAULT_LANGUAGE")) {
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
            // Runs with whatever arguments init stored, without closing an earlier statement
            // first.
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
            // Releases the old statement and connection before the new arguments are stored; a
            // close failure aborts the call as code -1.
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

        // Set to null whatever the outcome, so a failed close is not retried.
        preparedStatement = null;

        // When the statement close failed, closeConnections is skipped by the short-circuit and
        // strError still holds that failure; otherwise strError is replaced with the pool result.
        if (bError || (closeConnections() == false)) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Checks arguments.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // A failed pool request comes back as false and is raised here as an SQLException with the
        // collected message.
        if (openConnections() == false) {
            throw new SQLException(strError);
        }

        // Prepares statements.

        preparedStatement = conndbcenbdi.prepareStatement("SELECT LANGUAGE_CODE " + " FROM CENBDT_LANGUAGE " + " WHERE LANGUAGE_DEFAULT = 1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // No cap on the number of rows returned.
        preparedStatement.setMaxRows(0);

    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        //   Open dbcenbdi connection if is not already set.
        if (bSetConnection == false) {
            try {
                // Keeps an already held pooled connection, so repeated execute(int) calls do not
                // take another.
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_DEFAULT_LANGUAGE");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false; // OPERATION_ERROR
            }
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        //   Close dbcenbdi connection if it was opened when the method was executed.
        if (bSetConnection == false) {
            // Only a pool-taken connection is freed; the field is cleared even if freeing throws.
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_DEFAULT_LANGUAGE", conndbcenbdi);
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

            // Any value in the block is rejected with code 1, as the statement has no placeholders
            // to bind.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // Executes query.
            Vector vResultSetQuery = new Vector(2);
            // This name is what getResultSet compares against; the ResultSet stays valid until
            // closeStatements closes its statement.
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_DEFAULT_LANGUAGE");
            vResultSetQuery.add(1, preparedStatement.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only on success, so an exception keeps the earlier result vector.
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other runtime failure, such as a block that is not a Vector, maps to code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}
