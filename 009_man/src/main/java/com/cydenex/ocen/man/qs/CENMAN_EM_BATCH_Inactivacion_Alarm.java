package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor that lists maintenance action ids whose FEC_VENCIMIENTO falls on or before a given
 * date. Results are read back under CENMAN_EM_BATCH_INACTIVACION_ALARM.
 */
public class CENMAN_EM_BATCH_Inactivacion_Alarm implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, the connection belongs to the caller, and closeConnections leaves it open.
     */
    private boolean bSetConnection = false;

    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_BATCH_Inactivacion_Alarm() {

    }

    /**
     * Performs the initialization of an object in runtime.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Permits the user to establish a Connection to the database from the
     * external application.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Returns any pooled connection while the pool still owns it, before the caller's
            // connection takes its place.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * For each QS query gets the maximun number of rows in the executed PreparedStatement.
     *
     * @return Vector of Integer
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query; 0 means no row cap, as set by setMaxRows(0).
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Gets the ResultSet associated with the specified query.
     *
     * @return ResultSet
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The accepted name carries the EM prefix, unlike the other batch lists in this package.
        if (strQueryName.equals("CENMAN_EM_BATCH_INACTIVACION_ALARM")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13, strQueryName);
        }
    }

    /**
     * Executes all the QS in the shared method with default forward-only
     * scrollability and read-only concurrency type.
     *
     * @return boolean
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes all the QS in the shared method according to the specified
     * scrollability and concurrency type.
     *
     * @return boolean
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Executes all the QS in the specified shared method with the arguments
     * passed in the Vector parameter and with default forward-only scrollability
     * and read-only concurrency type.
     *
     * @return boolean
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes all the QS in the specified shared method with the arguments
     * passed in the Vector parameter according to the specified scrollability
     * and concurrency type.
     *
     * @return boolean
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first frees the pooled connection, so prepare starts from a fresh one.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns a vector with the results of all the queries in the shared method.
     *
     * @return Vector
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes all the PreparedStatements and return the Connections used by the
     * queries.
     */
    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;
        try {

            if (preparedStatement != null) {
                preparedStatement.close();
            }

        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                    + "\r\n";
            bError = true;
        }
        // Nulled whether or not close succeeded, so prepare always builds a new statement.
        preparedStatement = null;
        if (!bError && closeConnections()) {
            return;
        } else {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The single query needs exactly one argument block.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // The <= makes the bound inclusive, so an action due exactly on the given date is listed.
        preparedStatement = conndbcenman.prepareStatement("SELECT   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   FROM   CENMAN_EM_ACCION_MANTENIMIENTO   WHERE\t   CENMAN_EM_ACCION_MANTENIMIENTO.FEC_VENCIMIENTO <= ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    // Only fetched from the "dbcenman" pool when nothing is held; a
                    // caller-supplied connection is never replaced here.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_Inactivacion_Alarm");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_Inactivacion_Alarm", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing threw, so no returned connection is used again.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        String strArgument = null;
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Exactly one argument: the cutoff date for the single ? in the query.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            strArgument = (String) vQueryArgument.get(0);
            // The text is parsed in Java by DateConverse, not by the database as in the guarantee
            // list. Any non-SQL exception from parsing is reported with code -2.
            preparedStatement.setDate(1,new java.sql.Date(DateConverse.stringToDate(strArgument).getTime()));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_BATCH_INACTIVACION_ALARM");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Set only after executeQuery returns, so a failure keeps the prior results.
            vResultSet = vResultSetAux;
            return true;

        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}//end CENMAN_EM_BATCH_Inactivacion_Alarm
