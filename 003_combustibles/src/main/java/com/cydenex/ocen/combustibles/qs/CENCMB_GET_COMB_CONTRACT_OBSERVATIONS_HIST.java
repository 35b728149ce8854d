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
 *
 * Method for combustible contract: get historic observations
 */

public class CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_HIST implements IExecutorMethod {

    // Internal data for error management and for class control.
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;

    // Data for connection management to the database.
    private Vector vResultSet = null;
    /**
     * This flag is set only by setConnection and never reset.
     */
    private boolean bSetConnection = false;

    // Datos de la BDD.
    private PreparedStatement stmtBdiUsers = null;
    private PreparedStatement stmtObservations = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    // Constructor of IExecutorMethod
    public CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_HIST() {
        super();
    }

    /**
     * Every method is initialized before the execute function. The parameters
     * have valid values at the moment the method is executed by the evaluator.
     *
     * @param strMethod identifier of the method
     * @param vArgumentValues arguments passed by the user
     * @param lUserId user identifier
     * @param strUserName user name obtained by identification previously done
     * @param lProfileId user's profile identifier obtained by
     *        identification previously done
     * @param strLanguage user's language
     * @param strCountry user's country
     */
    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

        // N.B. The userId, userName, profileId, language and country are not used.
        strMethodName = strMethod;
        vArguments    = vArgumentValues;

    } // End of init()

    /**
     * The method allows to pass a connection to the method. If this method is
     * used, the connection should be open and the transaction considerations
     * should be taken into account.
     *
     * @param conn connection with the associated transaction in the database
     */
    @Override
    public void setConnection(Connection conn) {

        // If the passed connection is not null.
        if (conn != null) {
            // It close the current connections and stays with the passed one.
            closeConnections();
            conndbcencom    = conn;
            // The pooled connection, if any, is freed before the flag is set. From then on the
            // caller owns conn, and the pool is never used again by this instance. A null conn is
            // ignored.
            bSetConnection  = true;
        } // End of if (conn != null).

    } // End of setConnection()

    /**
     * Method to get the maximum records number. It is also necessary to implement a method to be able to return the records
     * maximum number in each query of all the executions of a method where such a query is used.
     * This is not usually necessary and could be implemented as follows.
     *
     * @return vector of Integer where every position is associated to the
     *         maximum number of records in each query of a method.
     */
    @Override
    public Vector getMaxNumberOfRecords() {

        // There is one entry per query, users first and then observations.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;

    } // getMaxNumberOfRecords()

    /**
     * Method to get the vector with the queries resultSet. An unchecked exception (NameNotFoundException) may be thrown if
     * the resultSet query name is not associated to the method.
     * The implementation usually is as follows.
     *
     * @param strQueryName name of the query resultSet to obtain.
     * @return ResultSet of the query with name strQueryName.
     * @throws NameNotFoundException
     */
    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        // There are two queries in this method; if the user has specified a different name
        // the exception will be thrown.
        // The resultSet is the second element of the query's vector in vResultSet.
        if ( strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY") == true) {
            // Position 0 always holds the users query and position 1 the observations query,
            // following the order in which executeQuerys adds them. vResultSet must already be
            // filled, and strQueryName must not be null.
            return( (ResultSet) ( (Vector) vResultSet.get(0) ).get(1) );
        } else if ( strQueryName.equals("CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_HIST_QUERY") == true) {
            // strQueryNamewill be the name that the user has given to the query when edited the method in therepository.
            return( (ResultSet) ( (Vector) vResultSet.get(1) ).get(1) );
        } // End of if (strQueryName == ...).

        // It there was no query resultSet for the query name specified by the user, it throws the corresponding exception.
        throw new NameNotFoundException(13L, strQueryName);

    } // End of getResultSet()

    /**
     * Method to execute a method. It can be called directly by an instance
     * of GcqsQuerySystem class if the method to be executed was previously assigned or by a method of itself.
     * An unchecked exception (GcqsQuerySystemException) will be thrown if its execution has not proceeded.
     *
     * @return <b>True</b>
     * @throws GcqsQuerySystemException
     */
    @Override
    public boolean execute() throws GcqsQuerySystemException {

        // With no browse mode given, the result is forward-only.
        return(execute(ResultSet.TYPE_FORWARD_ONLY));

    } // End of execute()

    /**
     * To execute a method. It can be called directly by an instance
     * of GcqsQuerySystem class if the method to be executed was previously assigned or by a method of itself.
     * An unchecked exception (GcqsQuerySystemException) will be thrown if its execution has not proceeded.
     *
     * @param nBrowseMode query browse mode.
     * @return <b>True</b>
     * @throws GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Execution starting, necessary preparations.
            closeStatements();

            // It prepares the query.
            prepare(nBrowseMode);

            // Query execution.
            return( executeQuerys() );

        } // End of try(execute(...)).
        // It throws the exception generated by the executed method.
        catch (GcqsQuerySystemException gqsex) {
            throw gqsex;
        } // End of catch(GcqsQuerySystemException gqsex).
        // It throws other SQL exceptions, change them to general exceptions.
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } // End of catch(SQLException sqlex).

    } // End of execute()

    /**
     * To execute a method. It can be called directly by an instance
     * of GcqsQuerySystem class if the method to be executed was previously assigned or by a method of itself.
     * An unchecked exception (GcqsQuerySystemException) will be thrown if its execution has not proceeded.
     *
     * @param strMethod method to execute.
     * @param vArgumentsParam vector with a vector of arguments for every query of this method.
     * @return True
     * @throws GcqsQuerySystemException
     *
     * @see execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

        return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));

    } // End of execute()

    /**
     * To execute a method. It can be called directly by an instance
     * of GcqsQuerySystem class if the method to be executed was previously assigned or by a method of itself.
     * An unchecked exception (GcqsQuerySystemException) will be thrown if its execution has not proceeded.
     *
     * @param strMethod method to execute.
     * @param vArgumentsParam vector with a vector of arguments for every query of this method.
     * @param nBrowseMode query browse mode.
     * @return <b>True</b>
     * @throws GcqsQuerySystemException
     *
     * @see execute(String strMethod, Vector vArgumentsParam)
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Execution starting, necessary preparations.
            closeStatements();

            // The method and the arguments are set to the passed values.
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;

            // It prepares the query.
            prepare(nBrowseMode);

            // Query execution.
            return( executeQuerys() );

        } // End of try(execute(...)).
        // It throws the exception generated by the executed method.
        catch (GcqsQuerySystemException gqsex) {
          throw gqsex;
        } // End of catch(GcqsQuerySystemException gqsex).
        // It throws other SQL exceptions, change them to general exceptions.
        catch (SQLException sqlex) {
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } // End of catch(SQLException sqlex).

    } // End of execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)

    /**
     * Method '<b>getResults</b>' of IExecutorMethod interface.
     * <p><div class="fragment"><p>
     * public Vector getResults().
     * @return a vector with the query resultSets executed by the method or null, if they are not fulfilled. The fulfillment format is as follows.<p>
     *         - The positions of the vector are associated to the executed queries in the same execution order.<p>
     *               - The content of each position is a vector of two elements.<p>
     *                     - String: String with the name of executed query.<p>
     *                     - ResultSet: the 'resultSet' itself.<p></div>
     */
    @Override
    public Vector getResults() {
        // This is null until a successful execute. The ResultSets close together with their
        // statements in closeStatements.
        return( vResultSet );
    } // End of getResults()

    /**
     * Internal use method to close the associated queries with the method.
     * <p><div class="fragment"><p>
     * public void closeStatements() throws SQLException
     * @throws SQLException if some sql error occurs.</div>
     */
    @Override
    public void closeStatements() throws SQLException {

        // It prepares the internal error of the method.
        strError = new String();
        boolean bError = false;

        try {
            // It closes the users query.
            if (stmtBdiUsers != null) {
                stmtBdiUsers.close();
            } // End of if (stmtBdiUsers != null).
        } // End of try(stmtBdiUsers...).
        // Setting of the error.
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError   = true;
        }  // End of catch(SQLException sqlex).
        // Each statement is closed in its own try, so a failure on the users statement still lets
        // the observations statement close. Both references are cleared either way.
        stmtBdiUsers = null;

        try {
            // It closes the observations query.
            if (stmtObservations != null) {
                stmtObservations.close();
            } // End of if (stmtObservations != null).
        } // End of try(stmtObservations...).
        // Setting of the error.
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError   = true;
        }  // End of catch(SQLException sqlex).
        stmtObservations = null;

        // It closes the connection to the database.
        if (bError || closeConnections() == false) {
            // When a statement close failed, the message lists each failing statement's error,
            // code and SQL state.
            throw new SQLException(strError);
        } // End of if(!bErrror || close...).

    } // End of closeStatements()

    /**
     * Internal use method to execute the opening of the assigned method. If some
     * exit occurs it will be thrown if <b>Execute</b> method is called.
     * It check if the arguments of the queries are correct and that the number
     * of queries of this method is in agreement with the number of blocks of
     * arguments passed.
     *
     * @param nBrowseMode query browse mode
     * @throws SQLException a sql error occurs.
     * @throws GcqsQuerySystemException Bad-designed method or an exceeded query timeout should be reviewed.
     *
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // It checks the query arguments.
        if (vArguments.size() != 2) {
            // Two queries need exactly two argument blocks, the first for users and the second for
            // observations.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        } // End of if(vArguments.size() != 2).

        // It opens the connection to the database.
        if (openConnections() == false) {
            throw new SQLException(strError);
        } // End of if(!openConnections()).

        // Query preparation CENCMB_GET_BDI_USERS_QUERY (position 0).
        // Read-only, with the given browse mode.
        stmtBdiUsers = conndbcencom.prepareStatement
                                               ("SELECT " +
                                                "  CENBDT_V_USUARIOS_CL.CODIGO , " +
                                                "  CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN , " +
                                                "  CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE , " +
                                                "  CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE " +
                                                "  FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL " +
                                                "  WHERE " +
                                                "  CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO" ,
                                                nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY );

        // A limit of 0 means no row limit in JDBC.
        stmtBdiUsers.setMaxRows(0);

        // Query preparation CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_HIST_QUERY (position 1).
        // Read-only, with the given browse mode.
        stmtObservations = conndbcencom.prepareStatement
                                               ("SELECT " +
                                                "  CENCMB_CONT_COMB_OBSERVAC.N_CONT_COMB_OBSERVAC AS N_HISTORICO , " +
                                                "  CENCMB_CONT_COMB_OBSERVAC.COD_ESTADO , " +
                                                "  NULL AS COD_VERSION , " +
                                                "  CENCMB_CONT_COMB_OBSERVAC.FEC_CAMBIO , " +
                                                "  CENCMB_CONT_COMB_OBSERVAC.N_USUARIO AS N_USUARIO , " +
                                                "  CENCMB_CONT_COMB_OBSERVAC.OBSERVACIONES , " +
                                                "  NULL AS MOTIVO_CAMBIO " +
                                                "  FROM " +
                                                "  CENCMB_CONT_COMB_OBSERVAC " +
                                                "  WHERE " +
                                                "  CENCMB_CONT_COMB_OBSERVAC.N_CONTRATOS=? " +
                                                "  ORDER BY " +
                                                "  CENCMB_CONT_COMB_OBSERVAC.N_CONT_COMB_OBSERVAC , " +
                                                "  CENCMB_CONT_COMB_OBSERVAC.FEC_CAMBIO , " +
                                                "  CENCMB_CONT_COMB_OBSERVAC.FEC_HOR_ACT" ,
                                                nBrowseMode,
                                                ResultSet.CONCUR_READ_ONLY );

        // The rows come out ordered by observation number, then change date, then update time.
        stmtObservations.setMaxRows(0);

    } // End of prepare(int nBrowseMode)

    /**
     * Internal use method to open the connection with the database. With data
     * associated with this method.
     *
     * @return <b>True</b> if the connection was opened.<p>
     * <b>false</b> if an error occurs. The cause of the error is stored in strError.
     */
    private boolean openConnections() {

        // The default values are prepared.
        boolean bOk = true;
        strError = new String();

        // If the connection is to be obtained from the connection pool:
        if (bSetConnection == false) {

            // It is opened the connection to the database.
            try {

                // It gets a connection from the pool if none is open.
                if (conndbcencom == null) {
                    // A pooled connection is taken only when none is held, so repeated executions
                    // reuse it until closeStatements frees it.
                    conndbcencom = refPool.getConnection ("dbcencom" ,"CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_HIST");
                } // End of if (conndbcencom == null).
            } // End of try(conndbcencom...).
            // Setting of the error.
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }  // End of catch(Exception excp).

        } // End of if(bSetConnection == false).
        return bOk;

    } // End of openConnections()

    /**
     * Internal use method to close the connection with the database. Data associated with this method.
     *
     * @return <b>True</b> if the connection was closed.
     * <b>False</b> if some error occurs. The cause of the error is stored in strError.
     */
    private boolean closeConnections() {

        // The values are predetermined by default.
        boolean bOk = true;
        strError = new String();

        // Free the connection only if it was obtained from the pool.
        if (bSetConnection == false) {

            // It closes the connection with the database.
            try {

                // Close the conndbcencom connection.
                if (conndbcencom != null) {
                    // This runs only for pool connections. A passed-in connection is left open for
                    // its owner.
                    refPool.freeConnection("dbcencom", "CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_HIST", conndbcencom);
                } // End of if (conndbcencom != null).

            } // End of try(conndbcencom...).
            // Setting of the error.
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }  // End of catch(Exception excp).
            // The reference is cleared even if freeing failed, so the next open requests a fresh
            // pooled connection.
            conndbcencom = null;

        } // End of if(bSetConnection == false).
            return( bOk );

    } // End of closeConnections()

    /**
     * Execution of all the queries of the assigned method.
     * @return <b>True</b>
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            Vector vResultSetAux = new Vector(2);

            // Insides bdi users query.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The required arguments are: 0
            if (vQueryArgument.size() != 0) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } // End of if (vQueryArgument.size() != 0).

            // Union of the query with the resultSet.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
            vResultSetQuery.add(1, stmtBdiUsers.executeQuery() );
            vResultSetAux.add(0, vResultSetQuery);
            // Insides observations query.
            Vector vObservationsArgument = (Vector) vArguments.get(1);
            // The required arguments are: 1
            if (vObservationsArgument.size() != 1) {
              throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } // End of if (vObservationsArgument.size() != 1).
                    // It assigns the arguments to the query.
            stmtObservations.setLong(1, new Double( (String) vObservationsArgument.get(0)).longValue() );

            // Union of the query with the resultSet.
            Vector vObservationsResultSet = new Vector(2);
            vObservationsResultSet.add(0, "CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_HIST_QUERY");
            vObservationsResultSet.add(1, stmtObservations.executeQuery() );
            // The position and name must stay in line with getResultSet, which reads the
            // observations result at index 1.
            vResultSetAux.add(1, vObservationsResultSet);

            // It adds the resultSet (vector of vectors) to the result.
            vResultSet = vResultSetAux;

            // vResultSet is replaced only once both queries have run. On any failure, getResults
            // keeps returning the previous results.
            return( true );

        } // End of try(executeQuerys(...)).
          // Generate the exceptions corresponding to SQL methods.
        catch (SQLException sqlex) {
          // SQL errors become code -1, argument-count errors keep code 1, and other failures such
          // as parsing become code -2.
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } // End of catch(SQLException sqlex).
          // It rethrows the method's own exceptions.
        catch (GcqsQuerySystemException gcqsex) {
          throw(gcqsex);
        }
            // Other exceptions.
        catch (Exception excp) {
          throw new GcqsQuerySystemException(-2L, excp.toString());
        } // End of catch(Exception excp).

    } // End of executeQuerys()

} // End of class CENCMB_GET_COMB_CONTRACT_OBSERVATIONS_HIST
