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
 * Runs one fixed query, CENBDT_INF_GET_INFORME_PLANTILLA_DATA, returning one template's row. An
 * instance holds at most one open statement and one connection at a time.
 */
public class CENBDT_INF_GET_INFORME_PLANTILLA_DATA implements IExecutorMethod {

    // Input Attributes
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    // Statements
    private PreparedStatement ps = null;

    // Connection pool
    private Pool refPool = Pool.getInstance();

    // Connections
    private Connection conndbcenbdi = null;

    /**
     * Parameters:
     * - strMethod = Method identification
     * - vArgumentValues = for each informs on the blocks: block name,
     * query name, block arguments values
     * - lUserId = User Id of the connected user
     * - strUserName = User Name of the connected user
     * - lProfileId = Profile Id of the connected user
     * - strLanguage = Language of the user
     * - strCountry = Country of the user
     */
    public void init(String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId, String strLanguage,
            String strCountry) {

        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    /**
     * A null conn is ignored. Any pool connection already held is returned first, because once
     * bSetConnection is true the open and close helpers never touch the connection again. The
     * caller owns it from then on.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * There is one entry for the single query. The value 0 matches setMaxRows(0), which JDBC
     * treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * The name match is exact and case-sensitive. Before a successful execute this throws
     * NullPointerException. The result set lives only until its statement is closed.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDT_INF_GET_INFORME_PLANTILLA_DATA")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * Executes the Querys being TYPE_FORWARD_ONLY the 
     * main Querys
     */
    public boolean execute() throws GcqsQuerySystemException {

        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the Querys using the ResultSet parametrized by
     * nBrowseMode
     */
    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException {

        try {
            // Prepare Statements, Connections, etc
            prepare(nBrowseMode);

            // Executes the querys with the arguments
            // previously received
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } // catch (GcqsQuerySystemException ex)
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        } // catch (SQLException ex)
    }

    /**
     * Executes the Querys resolving always the method Name,
     * the new values of arguments...
     * This method uses TYPE_FORWARD_ONLY mode
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the Querys resolving always the method Name,
     * the new values of arguments...
     * This method uses nBrowseMode ResultSet
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {

        // The previous statement, and a pooled connection, are released before prepare opens them
        // again.
        try {
            // Closes the statements
            closeStatements();

            // Modifies the method name and the arguments
            // previously received
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Prepare Statements, Connections, etc
            prepare(nBrowseMode);

            // Executes the querys with the new arguments
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } // catch (GcqsQuerySystemException ex)
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        } // catch (SQLException ex)
    }

    /**
     * Returns a structure with all the elements for each
     * level of the method
     */
    public Vector getResults() {
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException {
        // Error
        strError = new String();
        boolean bError = false;

        // Close PreparedStatements
        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage () +
                        ", Error code=" + sqlex.getErrorCode () +
                        ", State=" + sqlex.getSQLState () + "\r\n";
            bError = true;
        } // catch (SQLException sqlex)
        // This is cleared even when close failed, so a later prepare never reuses that statement.
        ps = null;

        // Close connections only if the statements closed cleanly;
        // throws the exception on any error
        if (bError == true || closeConnections() == false) {
            throw new SQLException(strError);
        } // if (bError == true || closeConnections () == false)
    }

    /**
     * Exactly one argument block is required because only one query runs. The cursor is read-only;
     * nBrowseMode picks forward-only or scrollable.
     */
    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {

        // Number of arguments must be the same
        // as the querys to execute
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6,
                    "Arguments blocks and number queries do not match");
        } // if (vArguments.size () != 1)

        // Open Connections
        if (openConnections() == false) {
            throw new SQLException(strError);
        } // if (openConnections () == false)

        // Prepared Statements
        ps = conndbcenbdi.prepareStatement("SELECT " + // CENBDT_INF_GET_INFORME_PLANTILLA_DATA
                "   DESCRIPCION, " +
                "   ID_DOCUM, " +
                "   ID_NODO, " +
                "   COD_TIPO_INFORME, " +
                "   COD_CLASS_INFORME, " +
                "   ACTIVO, " +
                "   ALMACENAR " +
                "  FROM " +
                "   CENBDT_INFORME_PLANTILLA " +
                "  WHERE " +
                "   COD_INFORME_PLANTILLA = ?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    private boolean openConnections() {
        // Error
        boolean bOk = true;
        strError = new String();

        // Open Connection was done previously
        if (bSetConnection == false) {
            try {

                // A held pooled connection is reused. A pool failure goes to strError, and prepare
                // turns it into an SQLException.
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_INF_GET_INFORME_PLANTILLA_DATA");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections() {
        // Error
        boolean bOk = true;
        strError = new String();

        // Not close connection if this was not opened here
        if (bSetConnection == false) {
            try {

                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDT_INF_GET_INFORME_PLANTILLA_DATA", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeConnection failed, so the next openConnections takes a fresh one
            // from the pool.
            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Expects vArguments.get(0) to hold exactly one String, COD_INFORME_PLANTILLA. It is parsed as
     * a Double and truncated, so "12.9" binds 12.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // SQL errors become code -1. The argument-count error (code 1) passes through unchanged. A
        // non-numeric, null or non-String argument becomes code -2.
        try {
            Vector vResultSetAux = new Vector(1);

            // Gets the arguments of the first query
            Vector vQueryArgument = null;

            // Query 0 CENBDT_INF_GET_INFORME_PLANTILLA_DATA
            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1,
                        "Invalid number of arguments");
            } // if (vQueryArgument.size () != 1)
            // COD_INFORME_PLANTILLA
            ps.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

            // Each result entry is [query name, ResultSet]; getResultSet reads element 1 of entry
            // 0.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_INF_GET_INFORME_PLANTILLA_DATA");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
