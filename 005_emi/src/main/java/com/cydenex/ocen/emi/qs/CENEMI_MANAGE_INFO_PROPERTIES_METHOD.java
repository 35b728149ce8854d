package com.cydenex.ocen.emi.qs;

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
 * Runs one fixed query with no bind parameters. Its results are kept as a single [name, ResultSet]
 * pair, which getResultSet looks up by name.
 */
public class CENEMI_MANAGE_INFO_PROPERTIES_METHOD implements IExecutorMethod {

    // Error message
    private String strError = null;
    // Method name
    private String strMethodName = null;
    // Method arguments
    private Vector vArguments = null;
    // Method result sets
    private Vector vResultSet = null;
    // Flag to set external connection
    private boolean bSetConnection = false;
    // Query statement
    private PreparedStatement preparedStatement = null;
    // Reference to DB connection pool
    private Pool refPool = Pool.getInstance();
    // DB connection
    private Connection conndbcenemi = null;

    /**
     * Initiates parameters
     * @param strMethod Name of the method to execute
     * @param vArgumentValues Args to the methods. This is a vector of vectors:
     * one vector per query and one element per parameter in the query
     * @param lUserId User id
     * @param strUserName User name
     * @param lProfileId User profile id
     * @param strLanguage User language code
     * @param strCountry User country code
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        // set the method name and values of the arguments
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * Sets the database connection to be used with the query execution
     * @param conn Connection
     */
    public void setConnection(java.sql.Connection conn) {
        // Frees any pool connection held so far before adopting the given one. Once bSetConnection
        // is true it is never reset, so openConnections and closeConnections leave this connection
        // to the caller from then on.
        if (conn != null) {
            closeConnections();
            this.conndbcenemi = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * Gets the maximum number of records
     * @return Vector Vector with the maximum number of records
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = null;
        vMaxNumberOfRecords = new Vector<>(1);
        // One entry per query. Zero matches setMaxRows(0), which in JDBC means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Gets the resultset with name specified
     * @param strQueryName Name of the query
     * @return ResultSet Resultset
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Valid only after a successful execute. vResultSet stays null until then, and index 1 of
        // the pair holds the ResultSet.
        if (strQueryName.equals("CENEMI_MANAGE_INFO_PROPERTIES_QUERY")) {
            Vector vQueryResultSet = (Vector) vResultSet.get(0);
            return (ResultSet) vQueryResultSet.get(1);
        }
        throw new NameNotFoundException(13L,
                strQueryName);
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @return boolean True if method has been sucessfully executed
     * @exception GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @param nBrowseMode Mode of browse method (usually ResultSet.
     * TYPE_FORWARD_ONLY)
     * @return boolean True if method has been sucessfully executed
     * @exception GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Open connections, create statements for queries
            // and fill prepared statements and other variables
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @param strMethod Method name
     * @param vArgumentsParam Argument values
     * @return boolean True if method has been sucessfully executed
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @param strMethod Method name
     * @param vArgumentsParam Values of the input arguments
     * @param nBrowseMode Mode of browse method (usually ResultSet.
     * TYPE_FORWARD_ONLY)
     * @return boolean True if method has been sucessfully executed
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing the previous statement also closes any ResultSet handed out earlier, and
            // returns a pooled connection before prepare takes one again. A failure here surfaces
            // as code -1.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            // Open connections, create statements for queries
            // and fill prepared statements and other variables
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                    ex.toString());
        }
    }

    /**
     * Gets the method resultsets
     * @return Vector Vector of resultsets
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes the query statement
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (this.preparedStatement != null) {
                this.preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                    + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the next call does not try to close the same
        // statement again.
        this.preparedStatement = null;
        // closeConnections resets strError, so it runs only when the statement closed cleanly.
        // Otherwise the statement message would be lost.
        if (bError || !closeConnections()) {
            // raise error if any
            throw new SQLException(strError);
        }
    }

    /**
     * Prepares the query statements
     * @param nBrowseMode Mode of browse method (usually ResultSet.
     * TYPE_FORWARD_ONLY)
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        int nNumberQueries = 1;

        // check if there are the same number of queries and arguments blocks
        if (vArguments.size() != nNumberQueries) {
            throw new GcqsQuerySystemException(
                    6L,
                    "Arguments blocks and number queries do not match");
        }
        // open the connections if they are not set externally
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // query to execute
        String strQuery = "SELECT CENEMI_PROPERTIES.ID_PROPERTY, "
                + "        CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT, "
                + "        CENEMI_PROPERTIES.DESCRIPTION, "
                + "        DECODE (IS_VALUE_BOOLEAN, 1, 0, "
                + "                DECODE (IS_VALUE_STRING, 1, 1, "
                + "                        DECODE (IS_VALUE_NUMBER, 1, 2, "
                + "                                DECODE (IS_VALUE_DATE, 1, 3, "
                + "                                        DECODE (IS_VALUE_MEASURE, 1, 4, 0) "
                + "                                        ) "
                + "                               ) "
                + "                       ) "
                + "               ) AS TIPO_VALOR, "
                + "       CENEMI_PROPERTIES.VISIBLE_HISTORIC_QUERY AS VISIBLE "
                + "   FROM CENEMI_INFO_MANAGEMENT, "
                + "   \t   CENEMI_INFO_MANAGE_PROP, "
                + " \t   CENEMI_PROPERTIES "
                + "  WHERE CENEMI_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENEMI_INFO_MANAGE_PROP.ID_INFO_MANAGEMENT AND "
                + "  \t   CENEMI_INFO_MANAGE_PROP.ID_PROPERTY = CENEMI_PROPERTIES.ID_PROPERTY "
                + " ORDER BY ID_INFO_MANAGEMENT";
        // The caller's browse mode sets the result set type. The statement is always read-only.
        // TIPO_VALOR takes the first flag set to 1, in the order boolean 0, string 1, number 2,
        // date 3, measure 4. For example, a row with both IS_VALUE_STRING and IS_VALUE_NUMBER set
        // yields 1. A row with no flag set also yields 0, the same as boolean.
        preparedStatement = conndbcenemi.prepareStatement(strQuery, nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
    }

    /**
     * Opens the key connections if they have not been set externally
     * @return boolean True if the key connections could be opened
     */
    private boolean openConnections() {
        boolean bOk = true;
        // Reset so that only this call's failure is reported.
        strError = new String();
        // Try to open connection dbcenemi
        if (!bSetConnection) {
            try {
                // A pooled connection still held from an earlier execute is reused rather than
                // fetched again.
                if (conndbcenemi == null) {
                    this.conndbcenemi = refPool.getConnection("dbcenemi",
                            "CENEMI_MANAGE_INFO_PROPERTIES_METHOD");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Closes the key connections if they have not been set externally
     * @return boolean True if the key connections could be closed
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // An externally set connection is never freed here, because the caller owns it.
        if (!bSetConnection) {
            try {
                if (conndbcenemi != null) {
                    refPool.freeConnection("dbcenemi",
                            "CENEMI_MANAGE_INFO_PROPERTIES_METHOD",
                            this.conndbcenemi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open fetches a fresh connection.
            this.conndbcenemi = null;
        }
        return bOk;
    }

    /**
     * Executes the queries in the list and returns the resultsets
     * @return boolean True if method has been sucessfully executed
     * @exception GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // result sets for all queries
            Vector vResultSetAux = new Vector<>(1);
            // get the array of arguments for the query to execute
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // check number of arguments
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");
            }
            // execute current query
            Vector vResultSetQuery = new Vector<>(2);

            vResultSetQuery.add(0, "CENEMI_MANAGE_INFO_PROPERTIES_QUERY");
            // The ResultSet stays open and belongs to preparedStatement. It is closed by the next
            // closeStatements.
            vResultSetQuery.add(1, this.preparedStatement.executeQuery());

            // add resultset for current query

            vResultSetAux.add(0, vResultSetQuery);
            // set the results
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                    sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                    ex.toString());
        }
    }
}
