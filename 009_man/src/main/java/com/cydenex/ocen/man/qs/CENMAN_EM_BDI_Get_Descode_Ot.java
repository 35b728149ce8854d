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
 * Query system Gcqs executor for the query
 * <b>CENMAN_EM_BDI_GET_DESCODE_OT</b>.
 *
 */
public class CENMAN_EM_BDI_Get_Descode_Ot implements IExecutorMethod {

    /**
     * Reset by openConnections, closeConnections and closeStatements, and used as the message of
     * the SQLException thrown when a connection step fails.
     */
    private String strError = null;

    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * Once true, the connection belongs to the caller: openConnections and closeConnections skip
     * the pool.
     */
    private boolean bSetConnection = false;

    private PreparedStatement statement = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Sets the values of arguments to call the method that execute the SQL
     * statements
     *
     * @param strMethod
     *            Method name that should be executed
     * @param vArgumentValues
     *            Arguments to call method passed by
     * @param lUserId User identifier
     * @param strUserName User name
     * @param lProfileId profile indentifier
     * @param strLanguage Language
     * @param strCountry  Country
     */
    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;

    }

    @Override
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Returns any pooled connection before adopting the caller's one. A null argument
            // leaves the current connection and mode unchanged.
            this.closeConnections();
            this.conndbcenman = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Gets the maximum number of records allowed by the query.
     */
    @Override
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        // Zero matches setMaxRows(0) in prepare, which JDBC reads as no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Gets the <i>ResultSet</i> according to the query name
     *
     * @param strQueryName
     *            Query name
     */
    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_BDI_GET_DESCODE_OT")) {
            // Layout is [[query name, ResultSet]]. vResultSet is null until an execute succeeds.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * Calls the execute method by default passing the Browse mode
     *
     * @see isf.domain.gcqs.IExecutorMethod#execute(int)
     */
    @Override
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the statements generated for the execution system Gcqs
     *
     * @param nBrowseMode Browse mode
     */
    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        boolean bExecuted = false;

        try {
            this.prepare(nBrowseMode);
            bExecuted = this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // Code -1 marks SQL failures. Other unexpected failures in executeQuerys use -2.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }

        return bExecuted;
    }

    /**
     * Calls the execute method passing Browse mode by default
     *
     * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector)
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Sets the values of arguments to call the method that executes the SQL
     * statement and finally executes the statements generated for the
     * transaction system
     *
     * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector, int)
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        boolean bExecuted = false;

        try {
            // Closes the previous statement and returns a pooled connection, so prepare starts
            // from a fresh one.
            this.closeStatements();

            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;

            this.prepare(nBrowseMode);

            bExecuted = this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }

        return bExecuted;
    }

    /**
     * Gets the values of the <i>ResultSet</i> from the query execution
     *
     * @see isf.domain.gcqs.IExecutorMethod#getResults()
     */
    @Override
    public Vector getResults() {
        return this.vResultSet;
    }

    /**
     * Closes the <i>PreparedStatement</i> generated for the execution of the
     * query.
     */
    @Override
    public void closeStatements() throws SQLException {
        this.strError = new String();
        boolean bError = false;

        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage()
                    + ", Error code=" + sqlex.getErrorCode()
                    + ", State="+ sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the same statement is never closed twice.
        statement = null;

        if (bError || !this.closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * Sets the arguments and checks if those match. Generates the statements
     *
     * @param nBrowseMode Browse mode
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is expected, one for each query this executor runs.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (!this.openConnections()) {
            throw new SQLException(strError);
        }

        if (statement != null) {
            statement.close();
        }

        // The parameter is upper-cased before comparison, so "ab" and "AB" look up the same code.
        statement = conndbcenman.prepareStatement("SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT WHERE CODIGO = UPPER ( ? )",
                        nBrowseMode,
                        ResultSet.CONCUR_READ_ONLY);

        statement.setMaxRows(0);
    }

    /**
     * Opens all the required database connections.
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman == null) {
                    // Pool name and owner must match the freeConnection call in closeConnections.
                    this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Get_Descode_Ot");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Closes the following database connections: <i>dbcenman</i>
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        // A caller-supplied connection is never returned to the pool here.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Get_Descode_Ot", this.conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open asks the pool for a new connection.
            this.conndbcenman = null;
        }

        return bOk;
    }

    /**
     * Executes all the prepared statemets and saves the informaction of the
     * resultset into the iterator <i>vResultSet</i>
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            Vector vQueryArgument;

            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly one value, the code to look up.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // A non-String value throws ClassCastException, which is reported with code -2.
            statement.setString(1, (String) vQueryArgument.get(0));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_BDI_GET_DESCODE_OT");
            // The ResultSet stays open for the caller. Closing the statement in closeStatements
            // closes it too.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only on success. A failed run leaves the previous results in place.
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

        // Always true. Failures arrive as GcqsQuerySystemException instead.
        return true;
    }
}
