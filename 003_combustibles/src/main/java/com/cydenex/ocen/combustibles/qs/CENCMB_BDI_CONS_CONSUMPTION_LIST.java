/*
 * Runs one fixed read-only query with no parameters against the "dbcencom" pool. The query lists
 * measure rows whose type code is 9 or 10, ordered by measure code, and the ResultSet is exposed
 * under the key CENCMB_GET_QUALITY_PARAMETER_QUERY. Arguments come from init or from the
 * three-argument execute; execute then calls prepare (argument check, connection, statement) and
 * executeQuerys (run and store). Statement, connection and result are shared fields, so an
 * instance handles one query at a time and closeStatements releases them. A connection passed to
 * setConnection is used as given and is never returned to the pool here.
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
 *  Execute Method Implementation for CENCMB_BDI_CONS_CONSUMPTION_LIST
 *
 */
public class CENCMB_BDI_CONS_CONSUMPTION_LIST implements IExecutorMethod {

    /**
     * Error text built by openConnections, closeConnections and closeStatements; each one resets
     * it to empty before appending.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks, one per query; with a single query, prepare requires exactly one block.
     */
    private Vector vArguments = null;
    /**
     * After a successful run this holds one element, the pair [query name, ResultSet]; it stays
     * null until executeQuerys succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Set once an outside connection is supplied; after that, openConnections and closeConnections
     * leave the pool alone.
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
        // A null argument is ignored, so the pool stays in use. Any pooled connection still held
        // is returned first, and this must happen before the flag is set, because closeConnections
        // does nothing once bSetConnection is true.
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
        // One entry per query; the 0 matches the setMaxRows(0) applied in prepare.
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
        // Exact, case-sensitive key match; the ResultSet is at index 1 of the first block, so a
        // successful execute must come first.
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
     * Unlike the three-argument form, this does not close an earlier statement, so it relies on
     * arguments already given to init. SQLExceptions are wrapped with code -1.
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
     * Releases the previous statement and pooled connection before swapping in the new arguments,
     * so the instance can be reused across calls.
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
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        preparedStatement = null;
        // The connection is released only if the statement closed cleanly; any failure is raised
        // as one SQLException carrying the collected text.
        if (!bError && closeConnections()) {
            return;
        } else {
            throw (new SQLException(strError));
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Example: an argument vector with zero or two blocks fails here with code 6, before any
        // connection is taken.
        if (vArguments.size() != 1) {
            throw (new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
        }

        if (!openConnections()) {
            throw (new SQLException(strError));
        }
        // The SQL has no placeholders, so nothing is bound; nBrowseMode sets the scroll type and
        // the result is always read-only. DESYUNIDAD joins DES_MEDIDA and ARV_UNIDAD with a
        // carriage return and line feed.
        preparedStatement = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA",
                                                         nBrowseMode,
                                                         ResultSet.CONCUR_READ_ONLY);
        // Zero tells the JDBC driver to apply no row limit.
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();
        // An outside connection is never replaced here, and a pooled connection already held is
        // reused rather than taking another.
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_CONS_CONSUMPTION_LIST");
                }
            } catch (Exception excp) {
                // Any pool exception becomes false plus its message, which prepare turns into an
                // SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return (bOk);
    }

    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();
        // Only pooled connections are freed; the field is cleared even if freeing fails.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_BDI_CONS_CONSUMPTION_LIST", conndbcencom);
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
            // The block must be empty because the statement takes no parameters; a single value
            // here fails with code 1.
            if (vQueryArgument.size() != 0) {
                throw (new GcqsQuerySystemException(1L, "Invalid number of arguments"));
            }

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query returns, so a failed run leaves vResultSet unchanged.
            vResultSet = vResultSetAux;
            return (true);
        } catch (SQLException sqlex) {
            // SQL errors map to code -1; anything unexpected, such as a block that is not a
            // Vector, maps to -2; the method's own exceptions pass through unchanged.
            throw(new GcqsQuerySystemException(-1, sqlex.toString()));
        } catch (GcqsQuerySystemException ex) {
            throw (ex);
        } catch (Exception ex) {
            throw (new GcqsQuerySystemException(-2L, ex.toString()));
        }

    }

}
