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
 * This class implements a query system method for the package "com.cydenex.ocen.man".
 *
 */
public class CENMAN_EM_GET_GROUP_STORE_METHOD implements IExecutorMethod {

    /**************************************************************************/
    /* Private fields                                                         */
    /**************************************************************************/

    /**
     * Used to save the message error.
     */
    private String strError = null;

    /**
     * Used to save the method name.
     */
    private String strMethodName = null;

    /**
     * Used to store a vector with the input arguments.
     */
    private Vector vArguments = null;

    /**
     * Used to store a vector with the query system method result.
     */
    private Vector vResultSet = null;

    /**
     * Used to save if connection has been set "externally".
     */
    private boolean bSetConnection = false;

    /**
     * Used to store the statement (methods or querys).
     */
    private PreparedStatement statement = null;

    /**
     * Used to store the global pool.
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Used to store the connection for dbcenman datasource.
     */
    private Connection conndbcenman = null;

    /**************************************************************************/
    /* Methods                                                                */
    /**************************************************************************/

    /**
     * Initialize the object instance with the configuration received.
     *
     * @param strMethod           Method to execute.
     * @param vArgumentValues     Method arguments.
     * @param lUserId             User id.
     * @param strUserName         User name.
     * @param lProfileId          User profile id.
     * @param strLanguage         User language.
     * @param strCountry          User country.
     */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName,
                     long lProfileId, String strLanguage, String strCountry) {

        // init only stores values; no connection is taken and the argument block is checked only
        // when execute runs.
        strMethodName = strMethod;
        // The vector is kept by reference, so caller changes made before execute are seen by the
        // query.
        vArguments = vArgumentValues;
    }

    /**
     * Set the connection to use instead of use a connection from de pool.
     *
     * @param conn the connection to use.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored and the current connection stays in place.
        if (conn != null) {
            // A pooled connection is returned first so it is not held twice; after this, the
            // caller owns the connection and must close it, since closeConnections skips it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Get the max number of records of each query of a query system method.
     *
     * @return The number of rows of each query.
     */
    public Vector getMaxNumberOfRecords() {
        // One entry per query; 0 matches setMaxRows(0) in prepare, meaning no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, (new Integer(0)));
        return vMaxNumberOfRecords;
    }

    /**
     * Get the result set of the given query.
     *
     * @param strQueryName The query name.
     * @return The result list of the query name.
     * @throws NameNotFoundException The query name is not found.
     */
    public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
        
        // The stored query name differs from the class name; it must equal the one put at index 0
        // of the result pair in executeQuerys. Before a successful execute vResultSet is null and
        // this throws NullPointerException.
        if (strQueryName.equals("CENMAN_EM_GET_GROUP_STORE_QUERY")) {
            // vResultSet holds one pair per query: index 0 the query name, index 1 the ResultSet.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13,strQueryName);
        }
    }

    /**
     * Execute the method query with the stored arguments.
     *
     * @return True if the execution finishes correctly.
     * @throws GcqsQuerySystemException Errors detected in the execution.
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Forward-only is the default; pass a ResultSet type constant to execute(int) for a
        // scrollable result.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Execute the method query with the stored arguments.
     *
     * @param nBrowseMode The browse mode for the result set.
     * @return            True if the execution finishes correctly.
     * @throws            GcqsQuerySystemException Errors detected in the execution.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        // The connection and statement stay open after the query because the ResultSet depends on
        // them; closeStatements releases both.
        try {

            // Prepare statement to begin to work.
            prepare(nBrowseMode);

            // Execute querys.
            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so its own error code reaches the caller.
            throw ex;
        } catch (SQLException ex) {
            // SQL errors from opening the connection or preparing the statement map to code -1.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Execute a query method with the given arguments.
     *
     * @param strMethodParam The method name to execute.
     * @param vArgumentsParam The arguments to the query.
     * @return                True if the execution finishes correctly.
     * @throws                GcqsQuerySystemException Errors detected in the execution.
     */
    public boolean execute(String strMethodParam, Vector vArgumentsParam)
    throws GcqsQuerySystemException {
        return execute(strMethodParam, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Execute a query method with the given arguments.
     *
     * @param strMethodParam The method name to execute.
     * @param vArgumentsParam The arguments to the query.
     * @param nBrowseMode    The browse mode for the result set.
     * @return True if the execution finishes correctly.
     * @throws GcqsQuerySystemException Errors detected in the execution.
     */
    public boolean execute(String strMethodParam, Vector vArgumentsParam,
                           int nBrowseMode)
    throws GcqsQuerySystemException {
        
        // The previous statement is closed and a pooled connection returned before preparing
        // again.
        try {

            // Close method statement.
            closeStatements();

            // Store the current method.
            strMethodName = strMethodParam;
            vArguments = vArgumentsParam;

            // Prepare statement to begin to work.
            prepare(nBrowseMode);

            // Execute querys.
            return executeQuerys();

        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Get the result list from the executed method.
     *
     * @return The result list.
     */
    public Vector getResults() {
        // Returns the live vector, not a copy; null before the first successful execute.
        return vResultSet;
    }

    /**
     * Close the query system method statements.
     *
     * @throws SQLException Errors detected while closing connections and statements.
     */
    public void closeStatements()
    throws SQLException {

        strError = new String();
        boolean bError = false;

        try {
            // Close statements.
            if (statement != null) {
                // Closing the statement also closes the ResultSet from getResultSet, so results
                // must be read first.
                statement.close();
            }

        } catch (SQLException sqlex) {

            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Clear previous statements.
        statement = null;

        // Close connections.
        if (bError || !closeConnections()) {
            // Thrown when closing the statement or returning the connection failed; the statement
            // reference is already cleared, so a retry does not close it again.
            throw new SQLException(strError);
        }
    }

    /**
     * Prepare statements to work with the given query method.
     *
     * @param nBrowseMode Mode for the result set browse.
     * @throws            SQLException Errors detected while opening connections.
     * @throws            GcqsQuerySystemException Mismatch arguments blocks not equal to number of querys.
     */
    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException {

        // Check arguments parameters.
        if (vArguments.size() != 1) {
            // Exactly one argument block is accepted, one per query in this method.
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        }

        // Get DB connections.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Seven placeholders in order: the start element for the downward CONNECT BY walk, then
        // three flag and value pairs. A flag of 0 makes its "0=? OR" test true and switches that
        // filter off; any other number applies it. DISTINCT collapses the repeated rows produced
        // when the list and store tables are joined without the third filter.
        String sQuery = "SELECT DISTINCT "
                      + "  CENMAN_GRUPO_ALMACEN.ID_GRUPO_ALMACEN, "
                      + "  COD_GRUPO, "
                      + "  DES_GRUPO_ALMACEN, "
                      + "  COD_FUNCIONAL , "
                      + "  CENMAN_GRUPO_ALMACEN.OPTIMIST_LOCK "
                      + "  FROM CENMAN_GRUPO_ALMACEN, "
                      + "  (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL FROM CENBDE_ELEMENTOS "
                      + "   START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "
                      + "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE)ELEMENTOS, "
                      + "  CENMAN_ALMACEN, CENMAN_GRUPO_ALMACEN_LISTA "
                      + "  WHERE "
                      + "   CENMAN_GRUPO_ALMACEN.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
                      + "  AND (0=? OR CENMAN_GRUPO_ALMACEN.COD_GRUPO LIKE ? ) "
                      + "  AND (0=? OR CENMAN_GRUPO_ALMACEN.DES_GRUPO_ALMACEN LIKE ? ) "
                      + "  AND (0=? OR (CENMAN_GRUPO_ALMACEN_LISTA.ID_GRUPO_ALMACEN = CENMAN_GRUPO_ALMACEN.ID_GRUPO_ALMACEN "
                      + "   AND CENMAN_GRUPO_ALMACEN_LISTA.ID_ALMACEN = CENMAN_ALMACEN.ID_ALMACEN AND CENMAN_ALMACEN.CODIGO = ? ))";

        // Create a new statement.
        statement = conndbcenman.prepareStatement(sQuery,
                                                  nBrowseMode,
                                                  ResultSet.CONCUR_READ_ONLY);
        // JDBC treats 0 as no limit on the rows returned.
        statement.setMaxRows(0);
    }

    /**
     * Initialize the connection pools
     * or
     * New connections bound to the new query system method
     *
     * @return true if success or false otherwise.
     */
    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        // A connection given through setConnection is used as is; nothing is taken from the pool.
        if (!bSetConnection) {

            try {

                // Check of DBCENMAN connection is closed.
                if (conndbcenman == null) {
                    // Obtain DBCENMAN connection and assign to local private
                    // variable conndbcenman and set the name of the closing query system method
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_GROUP_STORE_METHOD");
                }

            } catch(Exception excp) {
                // Failure is reported through the return value and strError; prepare turns it into
                // an SQLException.
                strError  += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

         return bOk;
    }

    /**
     * Close the possible open connections.
     *
     * @return False if the connections can not be closed.
     */
    private boolean closeConnections() {

        // Initial state.
        boolean bOk = true;
        strError = new String();

        // Only pool-owned connections are released; an external one is left open.
        if (!bSetConnection) {

            try {

                if (conndbcenman != null) {
                    // Pool key and name must be the same as in openConnections.
                    refPool.freeConnection("dbcenman","CENMAN_EM_GET_GROUP_STORE_METHOD", conndbcenman);
                }

            } catch(Exception excp) {
                strError  += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next open takes a new connection.
            conndbcenman = null;
        }

        return bOk;
    }

    /**
     * Execute each query in the query system method.
     *
     * @return  True if all querys are executed.
     * @throws  GcqsQuerySystemException Errors detected during querys execution.
     */
    private boolean executeQuerys()
    throws GcqsQuerySystemException {

        try {
            // Allocate a new vector to include the result set.
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;

            // Assign parameters values from the argument for each query.
            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly seven Strings, one per placeholder; numeric ones are
            // parsed as double and truncated, so "0.0" also counts as a 0 flag.
            if (vQueryArgument.size() != 7) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // Set values for the IN-bind parameters
            statement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            // Flag for the COD_GRUPO filter; 0 disables it.
            statement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
            // LIKE pattern is bound as given, so any wildcards must already be in the value.
            statement.setString(3, (String) vQueryArgument.get(2));
            // Flag for the DES_GRUPO_ALMACEN filter; 0 disables it.
            statement.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
            // LIKE pattern for the description, bound as given.
            statement.setString(5, (String) vQueryArgument.get(4));
            // Flag for the store-code filter; 0 disables it and leaves the list and store joins
            // unconstrained.
            statement.setLong(6, (new Double((String) vQueryArgument.get(5))).longValue());
            // Store code compared for equality with CENMAN_ALMACEN.CODIGO.
            statement.setString(7, (String) vQueryArgument.get(6));

            // Initialize vector to store a query result.
            Vector vResultSetQuery = new Vector(2);

            // Assign query name to result set.
            vResultSetQuery.add(0, "CENMAN_EM_GET_GROUP_STORE_QUERY");

            // Execute query and assign to vector position 1.
            vResultSetQuery.add(1, statement.executeQuery());

            // Assign query result to the query system method result.
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query succeeded, so a failed run keeps the previous results.
            vResultSet = vResultSetAux;

        } catch (SQLException sqlex) {

            // SQL failures while binding or executing map to code -1.
            throw new GcqsQuerySystemException(-1, sqlex.toString());

        } catch (GcqsQuerySystemException ex) {

            // Rethrown so the argument-count code 1 is kept.
            throw ex;

        } catch (Exception ex) {

            // Other exceptions, such as NumberFormatException for a non-numeric value or
            // ClassCastException for a non-String element, map to code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

        // The method either returns true or throws; false is never returned.
        return true;
    }
}
