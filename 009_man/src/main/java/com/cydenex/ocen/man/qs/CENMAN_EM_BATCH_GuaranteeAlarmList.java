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
 * Executor for the batch list of items with the guarantee alarm flag set. Each row gives the days
 * left until the guarantee ends and the per-item thresholds NUM_DIAS_AMA and NUM_DIAS_ROJ. Results
 * are read back under CENMAN_BATCH_GUARANTEE_ALARM_LIST.
 */
public class CENMAN_EM_BATCH_GuaranteeAlarmList implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;

    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_BATCH_GuaranteeAlarmList() {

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
            // Must run before the flag is set; otherwise a pooled connection from an earlier run
            // would never be returned.
            closeConnections();
            conndbcenman = conn;
            // After this, opening and closing never touch the pool, and the caller must close the
            // connection it supplied.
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
        // A single 0 entry for the single query, matching the unlimited setMaxRows(0).
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Gets the ResultSet associated with the specified query.
     *
     * @return ResultSet
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Exact, case-sensitive match on the one query name this executor produces.
        if (strQueryName.equals("CENMAN_BATCH_GUARANTEE_ALARM_LIST")) {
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
            // Only SQL failures are wrapped here, with code -1; executor codes pass through
            // unchanged.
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
            // Releases the statement and any pooled connection before preparing again, so a
            // repeated run does not hold two pooled connections.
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
        // Dropped even when close failed, so prepare never reuses a half-closed statement.
        preparedStatement = null;
        if (!bError && closeConnections()) {
            return;
        } else {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One query, so exactly one argument block is required.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // ROUND(FEC_FIN - date) gives whole days left in the guarantee. An end 10 days after the
        // argument gives 10; an end 3 days before it gives -3. The argument must be text in
        // YYYY-MM-DD form, and a malformed value fails only when the query runs. Only
        // FLG_ALARMA_GARANTIA equal to 1 qualifies, unlike the <>0 test in the general state list.
        preparedStatement = conndbcenman.prepareStatement("SELECT CENMAN_INV_ALARM_GARANTIA.ID_SECUENCIAL_INVENTARIO ,   ROUND ( CENMAN_INV_GARANTIAS.FEC_FIN - TO_DATE ( ? , 'YYYY-MM-DD' ) ) ,   NUM_DIAS_AMA ,   NUM_DIAS_ROJ   FROM CENMAN_INV_ALARM_GARANTIA , CENMAN_INV_MANTENIMIENTO , CENMAN_INV_GARANTIAS   WHERE CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO=CENMAN_INV_ALARM_GARANTIA.ID_SECUENCIAL_INVENTARIO   AND CENMAN_INV_ALARM_GARANTIA.ID_GARANTIA = CENMAN_INV_GARANTIAS.ID_GARANTIA   AND CENMAN_INV_MANTENIMIENTO.FLG_ALARMA_GARANTIA=1", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    // Taken from the pool only when no connection is held yet.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_GuaranteeAlarmList");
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
                    refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_GuaranteeAlarmList", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Reset even after a failed release, so the next open takes a new pooled connection.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        String strArgument = null;
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Exactly one argument: the reference date bound to the single ? in the query.
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }

            // An element that is not a String fails the cast and is reported with code -2.
            strArgument = (String) vQueryArgument.get(0);
            // Bound as text, so the database converts it with TO_DATE.
            preparedStatement.setString(1, strArgument);

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_BATCH_GUARANTEE_ALARM_LIST");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only on success; earlier results survive a failed run.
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
}// end CENMAN_EM_BATCH_GuaranteeAlarmList
