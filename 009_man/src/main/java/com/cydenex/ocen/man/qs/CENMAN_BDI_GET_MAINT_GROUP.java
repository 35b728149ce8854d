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
public class CENMAN_BDI_GET_MAINT_GROUP implements IExecutorMethod {

    private String errorMessage = null;
    // Method name to execute
    private String methodName = null;
    // Arguments: Vector (one entry per query) of Vectors of argument values
    private Vector arguments = null;
    // Query results
    private Vector resultSets = null;
    // Whether the connection was supplied from outside
    private boolean connectionSet = false;
    // User language, upper case
    private String userLanguage = null;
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
        methodName = method;
        // The language is upper-cased once here, e.g. "es" becomes "ES", and its quotes doubled
        // for the SQL literal it goes into. A null language throws NullPointerException at this point.
        userLanguage = language.toUpperCase().replace("'", "''");
        arguments = argumentValues;
    }

    /**
     * Called in conjunction with a transaction, since it doesn't allow to relinquish the connection.
     * A null value is ignored.
     *
     * @param conn A prepared and open connection
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // A pooled connection is returned before being replaced. connectionSet is never reset,
            // so from here on the caller opens and frees the connection.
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
        // 0 means no limit and matches setMaxRows(0) in prepare.
        maxNumberOfRecords.add(0, new Integer(0));
        return maxNumberOfRecords;
    }

    /**
     * Returns a query ResultSet based on it's name.
     *
     * @param queryName The name of the query in the method.
     * @return The query result
     */
    public ResultSet getResultSet(String queryName) throws NameNotFoundException {
        // resultSets is null until an execute succeeds. Any other name gives code 13.
        if (queryName.equals("CENMAN_BDI_GET_MAINT_GROUP"))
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
            // Releases the previous statement and any pooled connection first, so prepare starts
            // from a new pooled connection. A caller-supplied connection stays open.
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
        // Cleared even on a failed close, so the statement is not closed twice.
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
        // Query with the language placeholder replaced by the user's language
        String query = "SELECT codigo, CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion " + "  FROM TABLE ( CAST (CENMAN_F_GET_MAINT_GROUP ( " + "  \t (select id_secuencial_elementos from cenbde_v_elementos where cod_funcional = ? ))" + "   \t AS CENBDT_V_EM_SERVICIOS_T_TABLE))";
        // The placeholder sits inside a quoted SQL literal, so the language becomes a string
        // constant in the SQL text. Only the ? is bound. The text is rebuilt on every prepare from
        // the current userLanguage.
        query = replaceLanguage(query, "LAN_i18N", userLanguage);
        statement = connection.prepareStatement(query, browseMode, ResultSet.CONCUR_READ_ONLY);
        // No row limit, consistent with getMaxNumberOfRecords.
        statement.setMaxRows(0);
    }

    //
    // replaceLanguage
    public static String replaceLanguage(String input, String oldPattern, String newPattern) {
        // Input validation
        if (oldPattern.equals(""))
            return input;
        // Declaration
        StringBuffer result = new StringBuffer();
        // The empty-pattern check above is required: indexOf("") matches at startIdx every time
        // and startIdx would never advance, so the loop would not end.
        int startIdx = 0;
        int idxOld = 0;
        // Replaces every non-overlapping match from left to right, e.g. ("x LAN_i18N y LAN_i18N",
        // "LAN_i18N", "ES") gives "x ES y ES", and ("aaa", "aa", "b") gives "ba". A null input or
        // pattern throws NullPointerException.
        while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
            // Grab the part before the occurrence of oldSubstring
            result.append(input.substring(startIdx, idxOld));
            result.append(newPattern);
            // Reset the startIndex to just after the current match,
            // to see if there are any further occurrences of oldSubstring
            startIdx = idxOld + oldPattern.length();
        } // end while

        // Appends the text after the last match, or the whole input when there is no match.
        result.append(input.substring(startIdx));
        return result.toString();
    }

    /**
     * Creates a new connection if there isn't one opened already
     */
    private boolean openConnections() {
        boolean ok = true;
        errorMessage = new String();
        if (!connectionSet) {
            try {
                // An existing pooled connection is reused. Pool failures return false and become
                // code -1 in prepare.
                if (connection == null) {
                    connection = pool.getConnection("dbcenman", "CENMAN_BDI_GET_MAINT_GROUP");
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
                    pool.freeConnection("dbcenman", "CENMAN_BDI_GET_MAINT_GROUP", connection);
                }
            } catch (Exception excp) {
                errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
                ok = false;
            } // END CATCH
            // Cleared even if freeConnection threw, so it is not freed twice.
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
            // Exactly one argument, the functional code, bound unchanged as a String. A non-String
            // value causes ClassCastException, which is reported as code -2.
            if (queryArguments.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // PreparedStatement
            statement.setString(1, (String) (queryArguments.get(0)));
            // Store the result in a vector ["queryName", resultSet]
            Vector resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENMAN_BDI_GET_MAINT_GROUP");
            resultSetQuery.add(1, statement.executeQuery());
            resultSetsAux.add(0, resultSetQuery);
            // Assigned only after the query ran, so a failure keeps the earlier results.
            resultSets = resultSetsAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so that code 1 is not turned into -2 by the catch-all.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
