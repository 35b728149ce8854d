/*
 * Executes a single fixed, read-only SELECT on the "dbcencom" pool. It returns measure rows with
 * type code 9 or 10 in measure-code order and publishes the ResultSet under
 * CENCMB_GET_QUALITY_PARAMETER_QUERY. Callers provide arguments through init or the three-argument
 * execute. Execution passes through prepare, which validates arguments, opens the connection and
 * builds the statement, then through executeQuerys, which runs the query and stores the result.
 * The connection, statement and results are instance fields, so each instance serves one query at
 * a time until closeStatements releases them; a connection given via setConnection stays owned by
 * the caller.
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
 *  Execute Method Implementation for CENCMB_BDI_CONS_CONSUMPTION_REGUL
 *
 */
public class CENCMB_BDI_CONS_CONSUMPTION_REGUL implements IExecutorMethod {

    /**
     * Holds the message text built by the connection and close helpers; every one of them clears
     * it first.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * One argument block per query; prepare accepts exactly one.
     */
    private Vector vArguments = null;
    /**
     * Filled by executeQuerys as a one-element vector of [query name, ResultSet]; null before the
     * first successful run.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the pool is bypassed for both getting and freeing the connection.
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
        // Null is ignored and pool use continues. Before taking the outside connection, any pooled
        // one still held goes back to the pool; that call must precede setting the flag, since
        // closeConnections is a no-op once the flag is true.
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
        // Holds one count for the single query, 0, the same value passed to setMaxRows.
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
        // The key must match exactly; the ResultSet is read from position 1 of block 0, which
        // exists only after a successful execute.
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
     * Does not close a previous statement, unlike the three-argument overload; it uses the
     * arguments set by init. SQLExceptions become code -1.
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
     * Frees the earlier statement and pooled connection, then installs the new method name and
     * arguments before preparing again.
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
        // Nulled regardless of the outcome, so the same statement is never closed twice.
        preparedStatement = null;
        // The connection is freed only after a clean statement close; otherwise, or when freeing
        // fails, one SQLException is thrown with strError.
        if (!bError && closeConnections()) {
            return;
        } else {
            throw (new SQLException(strError));
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Example: a vector holding two blocks is rejected here with code 6, before any connection
        // is opened.
        if (vArguments.size() != 1) {
            throw (new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
        }

        if (!openConnections()) {
            throw (new SQLException(strError));
        }
        // No placeholders, so no values are bound; the caller's browse mode picks the cursor type
        // while concurrency is fixed to read-only. DESYUNIDAD is the description and unit text
        // joined by a carriage return and line feed.
        preparedStatement = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA",
                                                         nBrowseMode,
                                                         ResultSet.CONCUR_READ_ONLY);
        // A limit of zero means the driver returns all rows.
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();
        // Keeps an outside connection as is, and reuses a pooled one already held instead of
        // requesting a second.
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_CONS_CONSUMPTION_REGUL");
                }
            } catch (Exception excp) {
                // A pool failure of any kind is reported as false plus its message; prepare
                // rethrows it as an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return (bOk);
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();
        // Applies only to pooled connections; the reference is dropped even when the release
        // fails.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_BDI_CONS_CONSUMPTION_REGUL", conndbcencom);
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
            // No parameters are expected, so the block must be empty; one element in it yields
            // code 1.
            if (vQueryArgument.size() != 0) {
                throw (new GcqsQuerySystemException(1L, "Invalid number of arguments"));
            }

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only once the query has returned, so an exception leaves the old value in
            // vResultSet.
            vResultSet = vResultSetAux;
            return (true);
        } catch (SQLException sqlex) {
            // SQL failures become code -1, other unexpected errors (for example a block of the
            // wrong type) become -2, and the method's own exceptions are rethrown unchanged.
            throw(new GcqsQuerySystemException(-1, sqlex.toString()));
        } catch (GcqsQuerySystemException ex) {
            throw (ex);
        } catch (Exception ex) {
            throw (new GcqsQuerySystemException(-2L, ex.toString()));
        }

    }

}
