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
public class CENMAN_BDI_GET_NODES_BELLOW_CENTRAL implements IExecutorMethod {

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
        if (conn != null) {
            closeConnections();
            connection = conn;
            // The pooled connection is freed before the caller's connection replaces it.
            // connectionSet stays true afterwards, so this executor never frees the caller's
            // connection.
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
        if (queryName.equals("CENMAN_BDI_GET_NODES_BELLOW_CENTRAL"))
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
            // Closes the old statement and, for a pooled connection, returns it so prepare takes a
            // new one. A caller-supplied connection is left open.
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
        // Cleared even when close failed, so the statement is not closed twice.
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
        statement = connection.prepareStatement("SELECT NUM_NIVEL AS NIVEL ,    ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL ,    ID_SECUENCIAL_INVENTARIO AS ID_INVENTORY ,    A.COD_FUNCIONAL AS CODE_FUNCTIONAL ,    COD_FUNCIONAL_PADRE AS CODE_PARENT ,    ( SELECT COD_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTORY ,    NOM_FUNCIONAL AS NAME_FUNCTIONAL ,    ( SELECT NOM_INVENTARIO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS NAME_INVENTORY ,    COD_TIPO_ELEMENTO AS CODE_TYPE ,    ( SELECT COD_TIPO_ELEMENTO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS NAME_TYPE ,    ID_SECUENCIAL_EMPRESA AS ID_COMPANY ,    ( SELECT COD_CLASE_ELEMENTO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS CLASS_ELEMENT ,    ITEM_F ,    ( SELECT ITEM FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ITEM ,    OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL ,    ( SELECT OPTIMIST_LOCK FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS OPTIMIST_INVENTORY ,    ( SELECT COD_ESTADO_ACTIVO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_ACTIVE_INVENTORY ,    ( SELECT COD_ESTADO_LEVANTADO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_RAISED_INVENTORY ,    ( SELECT COD_ESTADO_BORRADO FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_DELETE_INVENTORY ,    COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,    COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,    COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,    ( SELECT ICONO FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = NVL ( A.COD_TIPO_ELEMENTO , \'-1\' ) ) AS ICON ,    ( SELECT MAX ( NUM_NIVEL ) FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = ? AND COD_FUNCIONAL_PADRE = A.COD_FUNCIONAL ) AS NUM_NIVEL,    ES_EMPRESA AS IS_COMPANY   FROM CENBDE_ELEMENTOS A, (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE COD_TIPO_ELEMENTO = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE START WITH COD_FUNCIONAL = ? ) B   WHERE ID_SECUENCIAL_EMPRESA = ?   AND ? >= 0   AND COD_FUNCIONAL_PADRE = B.COD_FUNCIONAL   AND COD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO = ?   ORDER BY ID_COMPANY , NIVEL , NAME_FUNCTIONAL", browseMode, ResultSet.CONCUR_READ_ONLY);
        // No row cap, as reported by getMaxNumberOfRecords. The hierarchy under the start node can
        // return many rows.
        statement.setMaxRows(0);
    }

    /**
     * Creates a new connection if there isn't one opened already
     */
    private boolean openConnections() {
        boolean ok = true;
        errorMessage = new String();
        if (!connectionSet) {
            try {
                if (connection == null) {
                    // Reuses a held pooled connection. A pool failure returns false and becomes
                    // code -1 in prepare.
                    connection = pool.getConnection("dbcenman", "CENMAN_BDI_GET_NODES_BELLOW_CENTRAL");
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
                    pool.freeConnection("dbcenman", "CENMAN_BDI_GET_NODES_BELLOW_CENTRAL", connection);
                }
            } catch (Exception excp) {
                errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
                ok = false;
            } // END CATCH
            // Cleared even if freeConnection threw, so it is never freed twice.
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
            // Five arguments fill six placeholders, which are numbered by their position in the
            // SQL text: 0 element type, 1 start functional code, 2 company id (used twice), 3
            // value tested by "? >= 0", 4 status key. Reordering the SQL means remapping the binds
            // below.
            if (queryArguments.size() != 5) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // PreparedStatement
            statement.setLong(1, new Double(((String) (queryArguments.get(2)))).longValue());
            // Placeholder 2 is the element type filter inside the CONNECT BY subquery. Placeholder
            // 1 above is the company id used in the MAX(NUM_NIVEL) subquery.
            statement.setString(2, (String) (queryArguments.get(0)));
            // Placeholder 3 is the START WITH node, the root whose descendants are listed.
            statement.setString(3, (String) (queryArguments.get(1)));
            // Argument 2 is bound again, this time for the outer company filter, so both company
            // conditions always use the same id.
            statement.setLong(4, new Double(((String) (queryArguments.get(2)))).longValue());
            // Feeds "? >= 0". A negative value makes the WHERE clause false and the query returns
            // no rows. Like the other numeric arguments it is parsed through Double, so "-0.5"
            // truncates to 0 and still passes.
            statement.setLong(5, new Double(((String) (queryArguments.get(3)))).longValue());
            // Compared with the concatenation of the deleted, available and active status codes.
            // It is parsed as a number and bound as a long, not as text, e.g. "101.0" binds 101.
            statement.setLong(6, new Double(((String) (queryArguments.get(4)))).longValue());
            // Store the result in a vector ["queryName", resultSet]
            Vector resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENMAN_BDI_GET_NODES_BELLOW_CENTRAL");
            resultSetQuery.add(1, statement.executeQuery());
            resultSetsAux.add(0, resultSetQuery);
            // Results are replaced only after a successful query, so a failure leaves the previous
            // results untouched.
            resultSets = resultSetsAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Kept ahead of the catch-all so that code 1 is not rewrapped as -2. Parse, null and
            // cast errors from the arguments are reported as -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
