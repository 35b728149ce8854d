package com.cydenex.ocen.combustibles.qs;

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
 * Runs the single query CENCMB_GET_SEND_US_INF_TO_SCADA with one argument, the company code. The
 * connection comes from the pool unless the server supplies one through setConnection.
 */
public class CENCMB_GET_SEND_US implements IExecutorMethod {

    // Errors string
    private String errorMessage = null;

    // Execute methos parameters
    private String methodName = null;
    /**
     * Holds one Vector of String values per query. Here that means exactly one block with exactly
     * one value.
     */
    private Vector arguments = null;

    // Auxiliar variables
    private Vector resultSets = null;
    /**
     * Once true, this object never gets a connection from the pool or returns one to it. Nothing
     * shown sets it back to false.
     */
    private boolean connectionSet = false;
    private PreparedStatement usersStatement = null;
    private Pool pool = null;
    private Connection connection = null;

    /** Constructor */
    public CENCMB_GET_SEND_US() {
        super();
        this.pool = Pool.getInstance();
    }

    /**
     * Inits the execution of the GCQS server, without executing the queries.
     * Like constructor but alloww externalworld know about working.
     * 
     * @param strMethod the name of the method to execute
     * @param vArgumentValues the actual selection arguments
     * @param lUserId the identification of the user
     * @param strUserName the username
     * @param lProfileId the identification of the profile for security
     * @param strLanguage the language for messages, etc.
     * @param strCountry the country related with the language
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        this.methodName = strMethod;
        this.arguments = vArgumentValues;
    }

    /**
     * Uses a connection given by the server instead of one taken from the pool.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Returns any connection taken from the pool before the flag is set, because after
            // that closeConnections no longer releases it.
            closeConnections();
            connection = conn;
            connectionSet = true;
        }
    }

    /**
     * Returns the maximum number of records to be retrieved from the DB for
     * each query.
     * 
     * Default behaviour is no limit
     */
    public Vector getMaxNumberOfRecords() {
        // One entry for the single query. 0 means no row limit.
        Vector maxNumberOfRecords = new Vector(1);
        // filling default number of records limit (0 = No limit)
        maxNumberOfRecords.add(0, new Integer(0));
        return maxNumberOfRecords;
    }//getMaxNumberOfRecords

    /**
     * Returns the resultset of the named query.
     * @param strQueryName the name of the query.
     * @returns the resultset of the named query.
     * @throws NameNotFoundException
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The name must match exactly. The ResultSet is element 1 of the first name/ResultSet
        // pair. If no execute has succeeded yet, resultSets is null and this throws
        // NullPointerException.
        if (strQueryName.equals("CENCMB_GET_SEND_US_INF_TO_SCADA")) {
            return (ResultSet) ((Vector) resultSets.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }//getResultSet

    /**
     * 
     * Creates the statements and sets arguments.
     * Executes the query.
     * @return true if execute was successful
     * @throws GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the query. Creates the statements and sets arguments
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            //Prepare and excecute a query with the default values in the queries
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // Database errors reach the caller as error code -1.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Executes the query. Creates the statements and sets arguments with the
     * arguments given in the execute call.
     * @param strMethod
     * @param vArgumentsParam the set of arguments of the query
     * @return true if execute was successful
     * @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the query. Creates the statements and sets arguments with the
     * arguments given in the execute call.
     * @param strMethod
     * @param vArgumentsParam the set of arguments of the query
     * @return true if execute was successful
     * @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            //Close old query and prepare the new one
            closeStatements();
            this.methodName = strMethod;
            this.arguments = vArgumentsParam;
            prepare(nBrowseMode);
            //Execting a new query with the new values
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the results of the execute.
     * @returns the results of the execute.
     */
    public Vector getResults() {
        return this.resultSets;
    }

    /**
     * Release the statement resources and connection.
     * @throw SQLException
     */
    public void closeStatements() throws SQLException {
        this.errorMessage = new String();
        boolean bError = false;

        // Closes the statement
        try {
            if (usersStatement != null)
                usersStatement.close();
        } catch (SQLException sqlex) {
            errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even if close failed, so a later call does not close the same statement again.
        usersStatement = null;

        // Closes connection only if is not set by server
        if (bError || !closeConnections()) {
            // Error closing connecion
            throw new SQLException(errorMessage);
        }
    }

    /**
     * Make preparations for the query execution, creating and options working.
     * Default information is used in the creation of the sql statement.
     * 
     * @param nBrowseMode the ResultSet type, e.g. ResultSet.TYPE_FORWARD_ONLY
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Check the number of queries
        if (this.arguments.size() != 1) {
            // There must be one argument block per query, so exactly one block here.
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }

        // opens connection
        if (!openConnections())
            throw new SQLException(errorMessage);

        //creates the statement and specificate options in the creation

        usersStatement = this.connection
                .prepareStatement(
                        "SELECT DISTINCT"
                                + "    MEDIO_ENTREGA.COD_ID_MEDIO_ENT AS BARCO,"
                                + "    US.COD_UD_SUMIN AS CODIGO_US,"
                                + "    US.N_UNIDAD_SUMIN AS IDENTIFICADOR_US ,"
                                + "    CONCAT(CONCAT(US.COD_UD_SUMIN, ' '), MEDIO_ENTREGA.COD_ID_MEDIO_ENT) AS US_BARCO"
                                + "   FROM"
                                + "    CENCMB_ENTREGAS ENTREGAS,"
                                + "    CENCMB_MEDIO_ENTREGA MEDIO_ENTREGA,"
                                + "    CENCMB_MARCOS_ENTREGA MARCO_INTERMEDIO,"
                                + "    CENCMB_MARCOS_ENTREGA MARCO_CENTRAL,"
                                + "    CENCMB_MARCOS_ENTREGA MARCO_VINCULANTE,"
                                + "    CENCMB_UNIDAD_SUMIN US"
                                + "   WHERE"
                                + "    ENTREGAS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN"
                                + "    AND US.N_UNIDAD_SUMIN = MARCO_INTERMEDIO.N_UNIDAD_SUMIN"
                                + "    AND US.N_UNIDAD_SUMIN = MARCO_CENTRAL.N_UNIDAD_SUMIN"
                                + "    AND US.N_UNIDAD_SUMIN = MARCO_VINCULANTE.N_UNIDAD_SUMIN"
                                + "    AND MARCO_VINCULANTE.NUM_NODO = 1 AND MARCO_VINCULANTE.NUM_NIVEL = 2"
                                + "    AND MARCO_INTERMEDIO.COD_ALMACEN_ENTREGAS = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'SCADA_PUERTO_CORUNA')"
                                + "    AND MARCO_CENTRAL.COD_ALMACEN_ENTREGAS = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'SCADA_CENTRAL_MEIRAMA')"
                                + "    AND MARCO_VINCULANTE.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA"
                                + "    AND ENTREGAS.N_ENTREGAS = MEDIO_ENTREGA.N_ENTREGAS"
                                + "    AND ENTREGAS.COD_VERSION = MEDIO_ENTREGA.COD_VERSION"
                                + "    AND ENTREGAS.COD_VERSION = 1"
                                + "    AND US.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')"
                                + "    AND US.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_buy')"
                                + "    AND MARCO_INTERMEDIO.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate')"
                                + "    AND MARCO_CENTRAL.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_central')"
                                + "    AND US.COD_SUBTIPO_COMBUSTIBLE IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC LIKE 'COMBUSTIBLES_US_SCADA%')"
                                + "    AND US.COD_EMPRESA = ?"
                                + "    ORDER BY COD_UD_SUMIN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Sets the maximum number of rows to be retrieved (0 = No limit)
        usersStatement.setMaxRows(0);
    }//prepare

    private boolean openConnections() {
        boolean bOk = true;
        this.errorMessage = new String();
        // Takes a connection from the pool only when the server has not set one and none is held,
        // so repeated prepares reuse the held connection.
        if (!connectionSet) {
            try {
                if (connection == null) {
                    // The pool name and owner name must match those given to freeConnection.
                    this.connection = pool.getConnection("dbcencom", "CENCMB_GET_SEND_US");
                }
            } catch (Exception excp) {
                errorMessage += "Msg=" + excp.getMessage() + "\r\n";
                // Returns false and leaves the reason in errorMessage. prepare turns this into an
                // SQLException.
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        this.errorMessage = new String();
        if (!connectionSet) {
            try {
                // A server-supplied connection is never freed or cleared here. A pooled one is set
                // to null even if freeing fails, so the next open takes a fresh connection.
                if (connection != null) {
                    pool.freeConnection("dbcencom", "CENCMB_GET_SEND_US", connection);
                }
            } catch (Exception excp) {
                errorMessage += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            connection = null;
        }
        return bOk;
    }

    /**
     * Executes all the queries contained in this object, filling this.resultSet
     * with the results and the names of the ResultSets and their respective
     * data.
     * 
     * @returns true if it is executed successfully
     * @throws GcqsQuerySystemException
     * 
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            //Now vector with only 1 query
            Vector resultSetsAux = new Vector(1);
            Vector queryArgument = null;

            // Query #1 -> type = CENCMB_GET_SEND_US_INF_TO_SCADA and name = CENCMB_GET_SEND_US_INF_TO_SCADA

            queryArgument = (Vector) arguments.get(0);
            // Block 0 must contain exactly one value, the company code.
            if (queryArgument.size() != 1) // Check queryArgument size
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");

            // The value arrives as a String and is parsed as a double, then truncated toward zero,
            // so "42.9" binds 42 and "1e3" binds 1000. A non-numeric string, a non-String or null
            // raises an exception that becomes error code -2 below. This fills the query's only
            // placeholder, US.COD_EMPRESA.
            usersStatement.setLong(1, new Double((String) queryArgument.get(0)).longValue());

            // Element 0 is the query name and element 1 is the ResultSet; getResultSet relies on
            // this layout.
            Vector resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENCMB_GET_SEND_US_INF_TO_SCADA");
            resultSetQuery.add(1, usersStatement.executeQuery());
            resultSetsAux.add(0, resultSetQuery);

            // Creates the new result set
            this.resultSets = resultSetsAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}//class
