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
 * <code>CENCMB_INIT_TIPO_REVISION_PP</code> takes care of data and list filling
 * up required in order to initialize the PP revision type list.
 * 
 */

public class CENCMB_INIT_TIPO_REVISION_PP implements IExecutorMethod {

    /* Error message */
    private String strError = null;

    /* Event name */
    private String strMethodName = null;

    /* Arguments */
    private Vector vArguments = null;

    /* Result set */
    private Vector vResultSet = null;

    /* Connection set flag */
    private boolean bSetConnection = false;

    /* SQL prepare statements */
    private PreparedStatement psTipoRevision = null;

    /* JDBC connections */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a pool connection this class owns or one passed to setConnection.
     * bSetConnection decides which: only an owned connection is ever returned to the pool.
     */
    private Connection conndbcencom = null;

    /**
     * Initializes all data required in order to execute queries from the
     * module.
     * 
     * @param strMethod
     *            Business unit's name.
     * @param vArgumentValues
     *            Arguments whit values.
     * @param lUserId
     *            User's identification.
     */
    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage,
        String strCountry) {

        /* Execution data */
        strMethodName = strMethod;

        /* Incoming arguments */

        vArguments = vArgumentValues;

    }

    /**
     * Sets a connection to be used in this class available as it is, without
     * expanding it. This eases transaction handling, so we can reuse connection
     * among different classes.
     * 
     * @param conn
     *            JDBC connection.
     */
    @Override
    public void setConnection(Connection conn) {

        // A null argument is ignored. Any held pool connection is freed first. After this,
        // bSetConnection stays true and the passed-in connection is never freed or cleared here.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }

    }

    /**
     * Returns an array with the maximum number of records for each query.
     * 
     * @return vector which contains the maximum number of registers that would
     *         be returned in the query for each resultset.
     */
    @Override
    public Vector getMaxNumberOfRecords() {

        /* Initializes variables */
        Vector vMaxNumberOfRecords = new Vector(1);
        // The single zero matches setMaxRows(0) on the only query.
        vMaxNumberOfRecords.add(0, new Integer(0));

        /* Return */
        return vMaxNumberOfRecords;

    }

    /**
     * Returns a named resultset coming fromm the execution of the sql
     * statements on the module.
     * 
     * @param strQueryName
     *            Query name.
     * @return ResultSet Resulset mapped to the query name, for each execution.
     * @throws NameNotFoundException
     *             If any name is not found then an exception is throwed.
     */
    @Override
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {

        // The only result sits at index 0, read by position. Before the first successful execute,
        // vResultSet is null and this throws NullPointerException.
        if (strQueryName.equals("CENCMB_TABLE_TIPO_REVISION_PP_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }

        // Any other name gets code 13.
        throw new NameNotFoundException(13L,
            strQueryName);

    }

    /**
     * Executes the queries used to retrieve data which is required for the
     * initialization of the PP revision type list. This initialization is set
     * up for reading records in a forward-only, read-only way. Data comes from
     * source given as arguments on the <code>init</code> method.
     * 
     * @return boolean Indicates if the execution was ok.
     */
    @Override
    public boolean execute() throws GcqsQuerySystemException {

        return execute(ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Executes the queries used to retrieve data which is required for the
     * initialization of the PP revision type list. This initialization is set
     * up for reading together with navigational methods over the data
     * retrieved. Records are fetched from the source given as arguments on the
     * <code>init</code> method.
     * 
     * @param nBrowseMode
     *            Result set type.
     * @return boolean Indicates if the execution was ok.
     */
    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        try {
            /* Closes open statements */
            closeStatements();

            /* Prepares queries */
            prepare(nBrowseMode);

            /* Executes queries */
            return executeQuerys();
        } catch (GcqsQuerySystemException e) {
            throw e;
        } catch (SQLException sqle) {
            throw new GcqsQuerySystemException(
                -1L, sqle.toString());
        }

    }

    /**
     * Executes the queries used to retrieve data which is required for the
     * initialization of the PP revision type list. This initialization is set
     * up for reading records in a forward-only, read-only way. Data comes from
     * source given as arguments on this method. This method override method
     * <code>init</code>, and previous definitions are no longer valid.
     * 
     * @param strMethod
     *            Business unit name.
     * @param vArgumentsParam
     *            Arguments with values.
     * @return boolean Indicates if the exexution was ok.
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Executes the queries used to retrieve data required for initializing the
     * PP revision type list. Operations are set up in order to be executed in
     * a browsable or navigational way. Data comes from source given as
     * arguments. This method override method init, and previous definitions on
     * this method are no longer valid.
     * 
     * @param strMethod
     *            Business unit's name.
     * @param vArgumentsParam
     *            Arguments with values.
     * @param nBrowseMode
     *            Result set type.
     * @return boolean Indicates if the execution has been ok.
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam,
        int nBrowseMode) throws GcqsQuerySystemException {

        try {
            /* Closes open statements */
            closeStatements();

            /* Arguments */
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            /* Prepares queries */
            prepare(nBrowseMode);

            /* Executes queries */
            return executeQuerys();
        } catch (GcqsQuerySystemException e) {
            throw e;
        } catch (SQLException sqle) {
            throw new GcqsQuerySystemException(
                -1L, sqle.toString());
        }

    }

    /**
     * Returns the results obtained when executing the queries.
     * 
     * @return Vector Queries vector's result set.
     */
    @Override
    public Vector getResults() {

        // Null until the first successful execute.
        return vResultSet;

    }

    /**
     * This method closes statements and connections used to retrieve data
     * required in order to initialize the PP revision type list.
     * 
     * @throws SQLException
     *             If the statement or the connection could not be closed.
     */
    @Override
    public void closeStatements() throws SQLException {

        /* Initializes error message */
        strError = new String();
        boolean bError = false;

        /* Closes SQL statements */
        try {
            if (psTipoRevision != null) {
                psTipoRevision.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                + "\r\n";
            bError = true;
        }
        // The field is nulled even if close failed.
        psTipoRevision = null;

        /* Closes connections */
        if (bError || !closeConnections()) {
            // If the statement failed to close, closeConnections is skipped and the connection
            // stays held. Otherwise closeConnections resets strError to its own message.
            throw new SQLException(strError);
        }

    }

    /**
     * Prepares all queries required in order to initialize the PP revision
     * type list.
     * 
     * @param nBrowseMode
     *            Result set type.
     */
    private void prepare(int nBrowseMode) throws SQLException,
        GcqsQuerySystemException {

        /* Number of queries checking */
        if (vArguments.size() != 1) {
            // Exactly one argument block is needed, even though the query has no placeholders.
            // This is checked before a connection is taken.
            throw new GcqsQuerySystemException(
                6L,
                "Arguments blocks and number queries do not match");
        }

        /* Opens JDBC connections */
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        /* Query 1 */
        psTipoRevision = conndbcencom.prepareStatement("SELECT "
            + "CODIGO, " + "DESCRIPCION, " + "ORDEN "
            + "FROM CENBDT_V_TIPO_REVISION_PP", nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        // A max rows value of 0 means no row limit in JDBC.
        psTipoRevision.setMaxRows(0);

    }

    /**
     * Opens all needed JDBC connections require for retrieving data needed by
     * this module.
     * 
     * @return boolean Indicates if connections have been opened successfully.
     */
    private boolean openConnections() {

        /* Control variables */
        boolean bOk = true;
        strError = new String();

        /* Connects */
        if (!bSetConnection) {
            try {
                // An owned connection that is still held is reused.
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom",
                            "CENCMB_INIT_TIPO_REVISION_PP");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return (bOk);

    }

    /**
     * This method frees the connections used by this module when retrieving
     * data.
     * 
     * @return boolean Indicates if connections have been freed successfully.
     */
    private boolean closeConnections() {

        /* Control variables */
        boolean bOk = true;
        strError = new String();

        /* Closes connections */
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom",
                            "CENCMB_INIT_TIPO_REVISION_PP", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when the free fails, so the next open fetches a new connection.
            conndbcencom = null;
        }

        return (bOk);

    }

    /**
     * This module retrieves all data needed to fill up the PP revision type
     * list. In this version of the initialization all queries are executed.
     * 
     * @return boolean Indicates if the execution was ok.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            /* Execution state control */
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;

            /* Query 1 */
            /* Initialization */
            vQueryArgument = (Vector) vArguments.get(0);

            /* The query takes no arguments */
            if (vQueryArgument.size() != 0) {
                // The block must still be present as an empty Vector. A missing block fails
                // earlier in prepare with code 6.
                throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");
            }

            /* Execution of query 1 */
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,
                "CENCMB_TABLE_TIPO_REVISION_PP_QUERY");
            vResultSetQuery.add(1, psTipoRevision.executeQuery());
            // Entry layout is [name, ResultSet]. vResultSet is replaced only after the query
            // succeeds.
            vResultSetAux.add(0, vResultSetQuery);

            /* Query results updating */
            vResultSet = vResultSetAux;

            /* Return */
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(
                -1L, sqlex.toString());
        } catch (GcqsQuerySystemException exe) {
            throw exe;
        } catch (Exception exe) {
            // A block that is not a Vector throws ClassCastException and ends here as code -2.
            throw new GcqsQuerySystemException(
                -2L, exe.toString());
        }

    }

}
