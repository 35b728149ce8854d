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
 * Query executor for the batch list of inventory items with at least one active alarm and their
 * overall alarm code. It holds one statement and one connection. Results are read back under the
 * name CENMAN_BATCH_GENERAL_STATE_ALARM_LIST.
 */
public class CENMAN_EM_BATCH_GeneralStateAlarmList implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied its own connection. From then on, opening and closing leave
     * the pool alone and the caller owns the connection.
     */
    private boolean bSetConnection = false;

    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_BATCH_GeneralStateAlarmList() {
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
            // Runs while bSetConnection is still false, so a pooled connection held from an
            // earlier run goes back to the pool before it is replaced.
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
        // One entry per query. 0 matches setMaxRows(0), which JDBC reads as no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Gets the ResultSet associated with the specified query.
     *
     * @return ResultSet
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only valid after a successful execute; before that vResultSet is null.
        if (strQueryName.equals("CENMAN_BATCH_GENERAL_STATE_ALARM_LIST")) {
            // Element 0 is the single [query name, ResultSet] pair built in executeQuerys.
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
            // Rethrown as is, so the argument-count codes 1 and 6 reach the caller. Only raw SQL
            // errors are wrapped, with code -1.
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
        // Cleared even when close fails, so the next prepare always creates a fresh statement.
        preparedStatement = null;
        // The connection is released only after the statement is closed. An error from either step
        // ends in one SQLException.
        if (!bError && closeConnections()) {
            return;
        } else {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // This method runs one query, so exactly one argument block is expected.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // For each item with an active alarm, the highest alarm level among all flags (ROJ above AMA)
        preparedStatement = conndbcenman.prepareStatement("SELECT ID_SECUENCIAL_INVENTARIO , DECODE ( GREATEST ( ( FLG_ALARMA_AVERIA*DECODE ( COD_ALARMA_AVERIA , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,    ( FLG_ALARMA_GARANTIA*DECODE ( COD_ALARMA_GARANTIA , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,    ( FLG_ALARMA_PUNTOS_MED*DECODE ( COD_ALARMA_PUNTOS_MED , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,    ( FLG_ALARMA_COSTE_MTO*DECODE ( COD_ALARMA_COSTE_MTO , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,    ( FLG_ALARMA_OT*DECODE ( COD_ALARMA_OT , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ,    ( FLG_ALARMA_ELE_DEPEN*DECODE ( COD_ALARMA_ELE_DEPEN , 'ROJ' , 2 , 'AMA' , 1 , 0 ) ) ) ,   2 , 'ROJ' , 1 , 'AMA' , '' )   FROM CENMAN_INV_MANTENIMIENTO   WHERE FLG_ALARMA_AVERIA<>0   OR FLG_ALARMA_GARANTIA<>0   OR FLG_ALARMA_PUNTOS_MED<>0   OR FLG_ALARMA_COSTE_MTO<>0   OR FLG_ALARMA_ELE_DEPEN<>0   OR FLG_ALARMA_OT<>0   ORDER BY ID_SECUENCIAL_INVENTARIO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // In the statement above, a flag of 0 cancels its code. For example, averia flag 1 with
        // AMA (1) and OT flag 1 with ROJ (2) gives GREATEST 2, which decodes back to 'ROJ'. A row
        // whose set flags carry neither code yields '', which Oracle treats as NULL.
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    // Reuses the connection already held. A new one is taken from the "dbcenman"
                    // pool only when none is open.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_GeneralStateAlarmList");
                }
            } catch (Exception excp) {
                // Failure is reported through strError and the false return, which prepare turns
                // into an SQLException.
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
                    refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_GeneralStateAlarmList", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so this instance never reuses a connection it has
            // tried to return.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The query has no bind parameters, so its argument block must be empty.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_BATCH_GENERAL_STATE_ALARM_LIST");
            // The ResultSet stays tied to preparedStatement. Closing the statement in
            // closeStatements also closes it under JDBC.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query succeeds, so a failed run leaves the previous results
            // in place.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Anything else, such as an argument block that is not a Vector, is reported with code
            // -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}//end CENMAN_EM_BATCH_GeneralStateAlarmList
