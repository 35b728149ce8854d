/*
 * Prepares and runs one parameterless, read-only SELECT through the "dbcencom" pool. It selects
 * measure rows with type code 9 or 10, sorted by measure code, and returns them as a ResultSet
 * keyed CENCMB_GET_QUALITY_PARAMETER_QUERY. init or the three-argument execute supplies the
 * arguments. Each execute then goes through prepare, which checks the blocks, gets a connection
 * and creates the statement, and executeQuerys, which runs it and records the result. Because
 * statement, connection and results live in fields, calls must not overlap, and closeStatements
 * frees them. An injected connection belongs to the caller and is not returned to the pool.
 */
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
 *  Execute Method Implementation for CENCMB_BDI_CONS_LAB_SAMPLE
 *
 */
public class CENCMB_BDI_CONS_LAB_SAMPLE implements IExecutorMethod {

    /**
     * Message buffer shared by the open, close and statement-close steps; each resets it before
     * use.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks; prepare requires exactly one, matching the single query.
     */
    private Vector vArguments = null;
    /**
     * Null until a run succeeds, then a one-element vector containing [query name, ResultSet].
     */
    private Vector vResultSet = null;
    /**
     * When true, the connection came from setConnection and the pool is not touched.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Init Method
     * @param strMethod String
     * @param vArgumentValues Vector
     * @param lUserId long
     * @param strUserName String
     * @param lProfileId long
     * @param strLanguage String
     * @param strCountry String
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Set Connection to the Executor Method
     * @param conn Connection
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored, leaving pooled mode on. A pooled connection already held
        // is freed first; this has to come before the flag is raised, because closeConnections
        // skips the pool once the flag is set.
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Get Maximun Number of Records Populated by Method
     * @return Vector
     */
    public Vector getMaxNumberOfRecords() {
        // One value per query, 0 here, equal to the limit given to setMaxRows.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return (vMaxNumberOfRecords);
    }

    /**
     * Get ResultSet for Specific Query
     * @param strQueryName String
     * @throws NameNotFoundException
     * @return ResultSet
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Exact match on the only key; the ResultSet is taken from slot 1 of the first block, so
        // execute must have succeeded beforehand.
        if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
            return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
        } else {
            throw (new NameNotFoundException(13L, strQueryName));
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        return (execute(ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * This overload does not close an earlier statement first; it runs with the arguments from
     * init. SQLExceptions are wrapped as code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw (ex);
        } catch (SQLException ex) {
            throw (new GcqsQuerySystemException(-1L, ex.toString()));
        }
    }

    public boolean execute(String strMethod,
                           Vector vArgumentsParam) throws GcqsQuerySystemException {
        return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
    }

    /**
     * Closes the prior statement and frees a pooled connection before adopting the new arguments,
     * so repeated calls start clean.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return (executeQuerys());
        } catch (GcqsQuerySystemException ex) {
            throw (ex);
        } catch (SQLException ex) {
            throw (new GcqsQuerySystemException(-1L, ex.toString()));
        }
    }

    public Vector getResults() {
        return (vResultSet);
    }

    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }
        // Dropped even after a failed close, so no second close is attempted on it.
        preparedStatement = null;
        // Freeing the connection is tried only after the statement closed without error; otherwise
        // one SQLException with the gathered text is thrown.
        if (!bError && closeConnections()) {
            return;
        } else {
            throw (new SQLException(strError));
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Example: an empty argument vector fails here with code 6, before a connection is
        // requested.
        if (vArguments.size() != 1) {
            throw (new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
        }

        if (!openConnections()) {
            throw (new SQLException(strError));
        }
        // There are no placeholders, so nothing is bound; nBrowseMode sets the cursor type and
        // concurrency stays read-only. DESYUNIDAD places ARV_UNIDAD on a new line after DES_MEDIDA
        // using a carriage return and line feed.
        preparedStatement = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA",
                                                         nBrowseMode,
                                                         ResultSet.CONCUR_READ_ONLY);
        // Zero disables the driver's row limit.
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();
        // Leaves an outside connection untouched and reuses a pooled one already held.
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_CONS_LAB_SAMPLE");
                }
            } catch (Exception excp) {
                // Every exception from the pool becomes false plus its message; prepare then
                // throws it as an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return (bOk);
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();
        // Only pooled connections are freed, and the reference is cleared whether or not the
        // release succeeds.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_BDI_CONS_LAB_SAMPLE", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }

        return (bOk);
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            vQueryArgument = (Vector) vArguments.get(0);
            // The statement takes no parameters, so the block has to be empty; any value in it
            // raises code 1.
            if (vQueryArgument.size() != 0) {
                throw (new GcqsQuerySystemException(1L, "Invalid number of arguments"));
            }

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Set only after executeQuery returns, so a thrown error keeps the earlier vResultSet.
            vResultSet = vResultSetAux;
            return (true);
        } catch (SQLException sqlex) {
            // Code -1 for SQL errors, -2 for anything else unexpected (such as a block that is not
            // a Vector); the method's own exceptions pass through as they are.
            throw(new GcqsQuerySystemException(-1, sqlex.toString()));
        } catch (GcqsQuerySystemException ex) {
            throw (ex);
        } catch (Exception ex) {
            throw (new GcqsQuerySystemException(-2L, ex.toString()));
        }

    }

}
