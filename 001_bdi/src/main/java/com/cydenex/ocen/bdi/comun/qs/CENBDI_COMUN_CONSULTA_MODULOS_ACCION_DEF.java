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
 * Executor for one query listing B.MODULO_DESTINO for an action id and an origin module, ordered
 * by A.ORDEN. Results are held as a Vector with one entry, a Vector of [query name, ResultSet].
 */
public class CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF implements IExecutorMethod {

  //Fields

    private String              strError = null;
    private String              strMethodName = null;
    private Vector              vArguments = null;
    private Vector              vResultSet = null;
    /**
     * True once a caller has supplied a connection. From then on the pool is never used to open or
     * free one, and nothing here sets it back to false.
     */
    private boolean             bSetConnection = false;

    private PreparedStatement   statement = null;

    private Pool                refPool = Pool.getInstance();

    private Connection          conndbcenbdi = null;


    public CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF () {
    }

    /**
     * This function initials the implentation of the executor method.
     * We get information about logged-in user, validated user data and
     * the list of arguments.
     * @param strMethod       Executor Method name.
     * @param vArgumentValues Query Arguments.
     * @param lIdUser         Logged-in user identifier.
     * @param strLogname      Logged-in user name.
     * @param lProfile        Logged-in user profile.
     * @param strLanguage     Logged-in user language.
     * @param strCountry      Logged-in user country.
     * @return void
     */
    public void init(String strMethod, Vector vArgumentValues, long lIdUser, String strLogname,
                              long lProfile, String strLanguage, String strCountry) {

        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * This function allows to know in each case the logged-in user
     * connection.
     * @param conn   Application Connection.
     * @return void.
     */
    public void setConnection(Connection conn) {
        if (conn!=null) {
            // This must run while bSetConnection is still false, so a connection already taken
            // from the pool is returned to it before the caller's connection replaces it.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * This function allows to get in each case for the argument block,
     * the maximum number of records that might be returned.
     * (0 means return all records).
     * @return Vector with Integer with maximum number or records.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        // One entry per query; 0 means no limit, which matches setMaxRows(0) in prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));         //CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF

        return vMaxNumberOfRecords;
    }

    /**
     * This function allows to get a concrete Result Set from the global
     * service result, with parameter the query name used at configuration.
     * @param strQueryName   Query Name.
     * @return ResultSet.
     */
    public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException {

        // A null name throws NullPointerException, and a call before a successful execute fails on
        // the null vResultSet. Element 1 of the block is the ResultSet.
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF")) {
            //CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        }

        // Error code 13 marks a query name that this executor does not know.
        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * This function implements the execution of queries that
     * it needs to return data about.
     * Results are got from a Vector that implements an abstract structure
     * (the default result set type is TYPE_FORWARD_ONLY).
     * @return boolean operation result indicator.
     */
    public boolean execute()
      throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This function implements the execution of queries that
     * it needs to item to return data about.
     * Results are got from a Vector that implements an abstract structure.
     * @param nBrowseMode     Result set type.
     * @return boolean operation result indicator.
     */
    public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException {
        try {
            // Uses the method name and arguments stored by init.
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException e) {throw e;}
        catch (SQLException e) {
            throw new GcqsQuerySystemException(-1L, e.toString());
        }
    }

    /**
     * This function implements the execution of queries that
     * it needs to item to return data about.
     * Results are got from a Vector that implements an abstract structure
     * (the default result set type is TYPE_FORWARD_ONLY).
     * @return boolean operation result indicator.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException {

        return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This function implements the execution of queries that
     * it needs to item to return data about.
     * Results are got from a Vector that implements an abstract structure.
     * @param strMethod       Executor Method name.
     * @param vArgumentsParam Query Arguments.
     * @param nBrowseMode     Result set type.
     * @return boolean operation result indicator.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {
        try {
            // This also frees a pooled connection, and prepare then takes a fresh one.
            closeStatements();
            strMethodName = strMethod;

            vArguments = vArgumentsParam;

            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException e) {throw e;}
        catch (SQLException e) {
            throw new GcqsQuerySystemException(-1L, e.toString());
        }
    }

    /**
     * This function allows to get in each case a Vector with associated
     * data to service.
     * @return Vector.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * This function allows to close service prepared statements
     * and associated connections.
     * @return void.
     */
    public void closeStatements()
      throws SQLException {

        boolean bError;
        // Error text starts empty on every call and collects messages until it is thrown.
        strError = new String();
        bError = false;

        try {
            if (statement != null)
                statement.close();
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even when close failed, so no later call reuses a statement in an unknown state.
        statement = null;

        // closeConnections is reached only if the statement closed cleanly. It resets strError, so
        // the thrown message holds either the statement error or the pool error.
        if ((!bError) && (closeConnections()))
            return;

        throw new SQLException(strError);
    }

    /**
     * This function checks the argument blocks, opens the connection
     * and prepares the query statement.
     * @param nBrowseMode  Result set type.
     */
    private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block is required; any other count fails with code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        //CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF
        statement = conndbcenbdi.prepareStatement(
            "SELECT B.MODULO_DESTINO      FROM CENBDT_ACCIONES_DET  A,               CENBDT_MOD_INTERFASE B    WHERE A.ID_ACCION = ?          AND A.ID_MOD_INTERFASE = B.ID_MOD_INTERFASE          AND B.MODULO_ORIGEN = ?    ORDER BY A.ORDEN",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        statement.setMaxRows(0);
    }

    /**
     * This function open connections ... required to deploy the service,
     * according connection level we will get connection only at this level.
     * @return boolean
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                // A pooled connection still held from an earlier call is reused.
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi",
                        "CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF");
            }
            catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * This function closes connections ... required to deploy the service,
     * according connection level we will get connection only at this level.
     * @return boolean
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A connection supplied by the caller is owned by the caller and is never freed here.
        if (!bSetConnection) {

            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF",
                        conndbcenbdi);
            }
            catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Dropped even if the pool refused it, so the next open asks the pool again.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * This function binds the arguments block to the prepared query,
     * executes it and stores the result set vector.
     * @return boolean   Process result.
     */
    private boolean executeQuerys()
      throws GcqsQuerySystemException {

        try {
            Vector vQueryArgument;

            Vector vResultSetAux = new Vector(1);

            vQueryArgument = (Vector) vArguments.get(0);

            // The block must hold exactly two values, the action id and then the origin module;
            // otherwise code 1.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");

            // The id is parsed as a double and then truncated, so "12" and "12.7" both bind 12.
            // Text that is not numeric or is null raises an exception that is reported as code -2.
            // Values above 2^53 can lose exact digits.
            statement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            statement.setString(2, (String) vQueryArgument.get(1));

            Vector vResultSetQuery = new Vector(2);
            /*CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF*/
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF");
            // The ResultSet stays open only until closeStatements closes its statement.
            vResultSetQuery.add(1, statement.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            //Assign CENBDI_COMUN_CONSULTA_MODULOS_ACCION_DEF result set vector.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                sqlex.toString());
        }
        catch (GcqsQuerySystemException e) {
            throw e;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                ex.toString());
        }
    }
  }
