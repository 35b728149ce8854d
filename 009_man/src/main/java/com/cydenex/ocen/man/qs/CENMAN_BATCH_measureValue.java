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
 * A Bussines Logic Exectutor class
 */
public class CENMAN_BATCH_measureValue implements IExecutorMethod {

    /**
     * Holds the text of the last connection or statement failure. It is reset at the start of each
     * open, close and closeStatements call, so it only describes the most recent step.
     */
    private String errorMessage = null;
    // Method name to execute
    private String methodName = null;
    // Arguments: Vector (one entry per query) of Vectors of argument values
    private Vector arguments = null;
    // Query results
    private Vector resultSets = null;
    // Whether the connection was supplied from outside
    private boolean connectionSet = false;
    // PreparedStatement
    private PreparedStatement statement = null;
    // The connection pool
    private Pool pool = Pool.getInstance();
    // The connection itself
    private Connection connection = null;

    /**
     * This method initializes the executor queries structure.
     *
     * @param method The name of the method to execute.
     * @param argumentValues A vector of Vectors of argument values
     * of length correspondent to the number of queries.
     * @param userId Integer representing user identification.
     * @param userName String representing user name.
     * @param profileId Integer representing user's associated profile.
     * @param language String representing user's languange (ie: es)
     * @param country String representing user's country (ie: ES)
     */
    public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country) {
        // Only records the method and arguments. No connection or statement exists until execute
        // runs prepare.
        methodName = method;
        arguments = argumentValues;
    }

    /**
     * Called in conjunction with a transaction, since it doesn't allow to relinquish the connection.
     * A null value is ignored.
     *
     * @param conn A prepared and open connection
     */
    public void setConnection(Connection conn) {
        // A pooled connection is returned to the pool before it is replaced. Once connectionSet is
        // true it is never reset, so this executor never opens or frees a connection again and the
        // caller owns its lifecycle.
        if (conn != null) {
            closeConnections();
            connection = conn;
            connectionSet = true;
        }
    }

    /**
     * Obtains a vector of integers representing the max number of records per query:
     * One entry per each query. Should be 0 if no limit is established.
     *
     * @return Vector of the max number of records of all the querys (all to one query)
     */
    public Vector getMaxNumberOfRecords() {
        Vector maxNumberOfRecords = new Vector(1);
        // The single limit of 1 matches setMaxRows(1) in prepare: at most one VALOR row is
        // returned per code.
        maxNumberOfRecords.add(0, new Integer(1));
        return maxNumberOfRecords;
    }

    /**
     * Returns a query ResultSet based on it's name.
     *
     * @param queryName The name of the query in the method.
     * @return The query result
     */
    public ResultSet getResultSet(String queryName) throws NameNotFoundException {
        // resultSets is null until an execute succeeds. Any name other than this one gives
        // NameNotFoundException with code 13.
        if (queryName.equals("CENMAN_BATCH_MEASURE_VALUE"))
            return (ResultSet) ((Vector) resultSets.get(0)).get(1);
        else
            throw new NameNotFoundException(13, queryName);
    }

    /**
     * Executes query/queries.
     * Previous initialization is suposed to be called beforehand.
     *
     * @return {@code true} if query execution was successful and {@code false} otherwise.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY); // by default, FORWARD mode for resultsets
    }

    /**
     * Executes query/queries.
     * Previous initialization is suposed to be called beforehand.
     *
     * @param browseMode Result set type for results.
     * @return {@code true} if query execution was successful and {@code false} otherwise.
     */
    public boolean execute(int browseMode) throws GcqsQuerySystemException {
        // The statement has to be prepared before executeQuerys can bind to it. SQL failures from
        // either step become code -1, while argument-count errors keep their own codes (6 or 1).
        try {
            prepare(browseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Executes query/queries for the specified arguments
     *
     * @param method The name of the method to execute.
     * @param argumentsParam A vector of Vectors of argument values
     * of length correspondent to the number of queries.
     * @return {@code true} if query execution was successful and {@code false} otherwise.
     */
    public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException {
        return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY); // by default, FORWARD mode for resultsets
    }

    /**
     * Executes query/queries for the specified arguments
     *
     * @param method The name of the method to execute.
     * @param argumentsParam A vector of Vectors of argument values
     * of length correspondent to the number of queries.
     * @param browseMode Result set type for results.
     * @return {@code true} if query execution was successful and {@code false} otherwise.
     */
    public boolean execute(String method, Vector argumentsParam, int browseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement and, for a pooled connection, hands it back, so
            // prepare takes a new connection from the pool. With a caller-supplied connection only
            // the statement is closed.
            closeStatements();
            methodName = method;
            arguments = argumentsParam;
            prepare(browseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the result Vector of ResultSets
     * Valid result only after a successful call to execute().
     *
     * @return a vector of [queryName, resultSet] vectors
     */
    public Vector getResults() {
        return resultSets;
    }

    /**
     * Closes statements, result objects and connection.
     * In case there's an exception, all cursors are normally closed anyway but the connection won't.
     */
    public void closeStatements() throws SQLException {
        errorMessage = new String();
        boolean errorOccurred = false;
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException sqlex) {
            errorMessage = errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            errorOccurred = true;
        } // END CATCH
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        statement = null;
        if (errorOccurred || !closeConnections())
            throw new SQLException(errorMessage);
    }

    /**
     * Prepare local structures to execute the method given the parameters passed.
     *
     * @param browseMode Result set type for results.
     */
    private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException {
        // Arguments size checking
        if (arguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        // Open connection
        if (!openConnections())
            throw new SQLException(errorMessage);
        // Init
        statement = connection.prepareStatement("SELECT VALOR FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = ?", browseMode, ResultSet.CONCUR_READ_ONLY);
        // Kept in step with the limit reported by getMaxNumberOfRecords.
        statement.setMaxRows(1);
    }

    /**
     * Creates a new connection if there isn't one opened already
     */
    private boolean openConnections() {
        boolean ok = true;
        errorMessage = new String();
        // An already held pooled connection is reused. With a caller-supplied connection nothing
        // is checked and true is returned. A pool failure returns false, which prepare turns into
        // an SQLException (code -1).
        if (!connectionSet) {
            try {
                if (connection == null) {
                    connection = pool.getConnection("dbcenman", "CENMAN_BATCH_measureValue");
                }
            } catch (Exception excp) {
                errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
                ok = false;
            } // END CATCH
        } // END if connectionSet
        return ok;
    }

    /**
     * Closes the connection
     */
    private boolean closeConnections() {
        boolean ok = true;
        errorMessage = new String();
        if (!connectionSet) {
            try {
                if (connection != null) {
                    pool.freeConnection("dbcenman", "CENMAN_BATCH_measureValue", connection);
                }
            } catch (Exception excp) {
                errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
                ok = false;
            } // END CATCH
            // Cleared even if freeConnection threw, so the same connection is never freed twice.
            connection = null;
        } // END if connectionSet
        return ok;
    }

    /**
     * Executes the querys and stores the results.
     *
     * @return {@code true} if query execution was successful and {@code false} otherwise.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        int queryNumber = 0;
        Vector resultSetsAux; // Vector of vectors holding query name and resultset, per each query

        try {
            resultSetsAux = new Vector(1); // Create the vector for each query result

            // For each query
            Vector queryArguments = (Vector) arguments.get(queryNumber);
            // Exactly one argument, the measure code. It is parsed through Double and truncated to
            // long, so "42", "42.0" and "4.2e1" all bind 42, and "42.9" binds 42. A non-numeric,
            // null or non-String value ends in code -2.
            if (queryArguments.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // PreparedStatement
            statement.setLong(1, new Double(((String) (queryArguments.get(0)))).longValue());
            // Store the result in a vector ["queryName", resultSet]
            Vector resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENMAN_BATCH_MEASURE_VALUE");
            resultSetQuery.add(1, statement.executeQuery());
            resultSetsAux.add(0, resultSetQuery);
            // Results are replaced only after the query ran, so a failed execute leaves the
            // previous results in place.
            resultSets = resultSetsAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Rethrown as is so that code 1 is not rewrapped as -2 by the catch-all below.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
