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
 * <b>CENMAN_EM_BDI_GET_DESCODE_REV</b>.
 */
public class CENMAN_EM_BDI_Get_Descode_Rev implements IExecutorMethod {

    /**
     * Holds the text for the SQLException raised after a failed open or close. Each connection or
     * statement step resets it first.
     */
    private String strError = null;

    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * True after setConnection: the caller owns the connection and the pool is bypassed on open
     * and close.
     */
    private boolean bSetConnection = false;

    private PreparedStatement statement = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Sets the values of arguments to call the method that execute the SQL statements
     *
     * @param strMethod Method name that should be executed
     * @param vArgumentValues Arguments to call method passed by
     * @param lUserId User identifier
     * @param strUserName User name
     * @param lProfileId Profile indentifier
     * @param strLanguage Language
     * @param strCountry Country
     */
    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    @Override
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any pooled connection goes back to the pool before the caller's connection replaces
            // it. A null argument is ignored.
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

        // A single zero, consistent with setMaxRows(0): JDBC treats zero as unlimited rows.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Gets the <i>ResultSet</i> according to the query name
     *
     * @param strQueryName Query name
     */
    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_BDI_GET_DESCODE_REV")) {
            // Element 0 is a two-item Vector holding the query name and then the ResultSet. Call
            // this only after a successful execute, since vResultSet starts null.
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
     * @param nBrowseMode
     *            Browse mode
     */
    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        boolean bExecuted = false;

        try {
            this.closeStatements();
            this.prepare(nBrowseMode);
            bExecuted = this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL errors map to code -1. executeQuerys uses -2 for any other exception.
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
     * Sets the values of arguments to call the method that executes the
     * SQL statement and finally executes the statements generated for the
     * transaction system
     *
     * @see isf.domain.gcqs.IExecutorMethod#execute(String, Vector, int)
     */
    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        boolean bExecuted = false;

        try {
            // Releases the earlier statement and any pooled connection before preparing again.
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
     * Closes the <i>PreparedStatement</i> generated for the execution of the query.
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
        // Nulled regardless of the close outcome, so a later call does not close it again.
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
        // One argument block for the single query. Any other count is error 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        if (!this.openConnections()) {
            throw new SQLException(strError);
        }

        // The revision-state code is upper-cased on the parameter side before matching CODIGO.
        statement = conndbcenman.prepareStatement("SELECT DESCRIPCION FROM CENBDT_V_RP_ESTADO_REVISION WHERE CODIGO = UPPER ( ? )",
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
                    // The "dbcenman" pool and this owner name must agree with freeConnection
                    // below.
                    this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Get_Descode_Rev");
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

        // Connections set by the caller are left open for the caller to manage.
        if (!this.bSetConnection) {
            try {
                if (this.conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Get_Descode_Rev", this.conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even when freeing fails, so the next open requests a new pooled connection.
            this.conndbcenman = null;
        }

        return bOk;
    }

    /**
     * Executes all the prepared statemets and saves the informaction of the resultset into
     * the iterator <i>vResultSet</i>
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;

            Vector vQueryArgument;

            vQueryArgument = (Vector) vArguments.get(0);
            // Exactly one value, the code, is required. Otherwise error 1.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // The value must be a String. Another type ends as error -2.
            statement.setString(1, (String) vQueryArgument.get(0));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_BDI_GET_DESCODE_REV");
            // The ResultSet is left open and is closed along with the statement.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after the query runs, so a failure keeps the old results.
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }

        // Returns true whenever it returns. Errors are thrown instead.
        return true;
    }
}
