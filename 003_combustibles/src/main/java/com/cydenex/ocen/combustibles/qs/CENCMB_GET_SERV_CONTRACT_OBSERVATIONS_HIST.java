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
 * Runs two queries. CENCMB_GET_BDI_USERS_QUERY takes no arguments.
 * CENCMB_GET_SERV_CONTRACT_OBSERVATIONS_HIST_QUERY takes one contract number. Results are kept in
 * that order.
 */
public class CENCMB_GET_SERV_CONTRACT_OBSERVATIONS_HIST implements IExecutorMethod {

    // Errors string
    private String errorMessage = null;

    // Execute methos parameters
    private String methodName = null;
    /**
     * Must hold two blocks in query order: block 0 empty, block 1 with one String value.
     */
    private Vector arguments = null;

    // Auxiliar variables
    private Vector resultSets = null;
    /**
     * Once true, the connection belongs to the server and is never returned to the pool. Nothing
     * shown resets it.
     */
    private boolean connectionSet = false;
    private PreparedStatement usersStatement = null;
    private PreparedStatement observationsStatement = null;
    private Pool pool = null;
    private Connection connection = null;

    /** Constructor */
    public CENCMB_GET_SERV_CONTRACT_OBSERVATIONS_HIST() {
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
            // Releases a pooled connection before the flag is set, because closeConnections will
            // not release it afterwards.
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
        // One entry per query, both 0, meaning no row limit.
        Vector maxNumberOfRecords = new Vector(2);
        // filling default number of records limit (0 = No limit)
        maxNumberOfRecords.add(0, new Integer(0));
        maxNumberOfRecords.add(1, new Integer(0));
        return maxNumberOfRecords;
    }//getMaxNumberOfRecords

    /**
     * Returns the resultset of the named query.
     * @param strQueryName the name of the query.
     * @returns the resultset of the named query.
     * @throws NameNotFoundException
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Names map to fixed positions: users query at index 0, observations query at index 1.
        // Each position is a name/ResultSet pair, and the ResultSet is element 1. This throws
        // NullPointerException if no execute has succeeded.
        if (strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY")) {
            return (ResultSet) ((Vector) resultSets.get(0)).get(1);
        } else if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_OBSERVATIONS_HIST_QUERY")) {
            return (ResultSet) ((Vector) resultSets.get(1)).get(1);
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
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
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

        // Usuarios
        try {
            if (usersStatement != null)
                usersStatement.close();
        } catch (SQLException sqlex) {
            errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        usersStatement = null;

        // Closes observationsStatement
        try {
            // Closed in its own try so that a failure on the users statement does not stop this
            // one. Messages from both failures accumulate.
            if (observationsStatement != null)
                observationsStatement.close();
        } catch (SQLException sqlex) {
            errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        observationsStatement = null;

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
        if (this.arguments.size() != 2) {
            // Two blocks are required, one per query.
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        }

        // opens connection
        if (!openConnections())
            throw new SQLException(errorMessage);

        //creates the statement and specificate options in the creation

        usersStatement = this.connection.prepareStatement("SELECT"
                + "   CENBDT_V_USUARIOS_CL.CODIGO ,"
                + "   CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN ,"
                + "   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE ,"
                + "   CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE"
                + "   FROM"
                + " CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL"
                + "   WHERE"
                + "   CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO",
        // Specifies the type of ResultSet object to return.
                nBrowseMode,
        // Specifies the result set concurrency.
                ResultSet.CONCUR_READ_ONLY);
        // Sets the maximum number of rows to be retrieved (0 = No limit)
        usersStatement.setMaxRows(0);

        //creates the statement and specificate options in the creation

        observationsStatement = this.connection.prepareStatement("SELECT"
                + "   CENCMB_CONTSERV_OBSERVAC.N_CONTSERV_OBSERVAC AS N_HISTORICO ,"
                + "   CENCMB_CONTSERV_OBSERVAC.COD_ESTADO ,"
                + "   NULL AS COD_VERSION ,"
                + "   CENCMB_CONTSERV_OBSERVAC.FEC_CAMBIO ,"
                + "   CENCMB_CONTSERV_OBSERVAC.N_USUARIO AS N_USUARIO ,"
                + "   CENCMB_CONTSERV_OBSERVAC.OBSERVACIONES ,"
                + "   NULL AS MOTIVO_CAMBIO"
                + "   FROM"
                + "   CENCMB_CONTSERV_OBSERVAC"
                + "   WHERE"
                + "   CENCMB_CONTSERV_OBSERVAC.N_CONT_SERVICIOS=?"
                + "   ORDER BY"
                + "   CENCMB_CONTSERV_OBSERVAC.N_CONTSERV_OBSERVAC ,"
                + "   CENCMB_CONTSERV_OBSERVAC.FEC_CAMBIO ,"
                + "   CENCMB_CONTSERV_OBSERVAC.FEC_HOR_ACT",
        // Specifies the type of ResultSet object to return.
                nBrowseMode,
        // Specifies the result set concurrency.
                ResultSet.CONCUR_READ_ONLY);
        // Sets the maximum number of rows to be retrieved (0 = No limit)
        observationsStatement.setMaxRows(0);
    }//prepare

    private boolean openConnections() {
        boolean bOk = true;
        this.errorMessage = new String();
        if (!connectionSet) {
            try {
                // Reuses a held connection. A new one is taken from the pool only when the server
                // did not supply one.
                if (connection == null) {
                    this.connection = pool.getConnection("dbcencom", "CENCMB_GET_SERV_CONTRACT_OBSERVATIONS_HIST");
                }
            } catch (Exception excp) {
                errorMessage += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        this.errorMessage = new String();
        // A server-supplied connection stays untouched. A pooled one is cleared even if freeing
        // fails.
        if (!connectionSet) {
            try {
                if (connection != null) {
                    pool.freeConnection("dbcencom", "CENCMB_GET_SERV_CONTRACT_OBSERVATIONS_HIST", connection);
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
            //Now vector with only 2 queries
            Vector resultSetsAux = new Vector(2);
            Vector queryArgument = null;

            // Query #1 -> type = CENCMB_GET_BDI_USERS_QUERY and name = CENCMB_GET_BDI_USERS_QUERY

            queryArgument = (Vector) arguments.get(0);
            // The users query has no placeholders, so its block must be empty.
            if (queryArgument.size() != 0) // Check queryArgument size
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");

            Vector resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
            // The users query runs before block 1 is checked. If that check fails, the open
            // ResultSet is not stored in resultSets; it stays tied to usersStatement until
            // closeStatements.
            resultSetQuery.add(1, usersStatement.executeQuery());
            resultSetsAux.add(0, resultSetQuery);

            // Query #2 -> type = CENCMB_GET_SERV_CONTRACT_OBSERVATIONS_HIST_QUERY and name = CENCMB_GET_SERV_CONTRACT_OBSERVATIONS_HIST_QUERY

            queryArgument = (Vector) arguments.get(1);
            if (queryArgument.size() != 1) // Check queryArgument size
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");

            // Binds CENCMB_CONTSERV_OBSERVAC.N_CONT_SERVICIOS after the same
            // String-to-double-to-long conversion, so "7.8" binds 7. Rows come ordered by history
            // number, change date, then FEC_HOR_ACT. COD_VERSION and MOTIVO_CAMBIO are always NULL
            // in this result.
            observationsStatement.setLong(1, new Double((String) queryArgument.get(0)).longValue());

            resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_OBSERVATIONS_HIST_QUERY");
            resultSetQuery.add(1, observationsStatement.executeQuery());
            // The order of entries must follow the indexes used in getResultSet.
            resultSetsAux.add(1, resultSetQuery);

            // Creates the new result set
            this.resultSets = resultSetsAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Parse, cast and null errors in the arguments end up here as code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}//class
