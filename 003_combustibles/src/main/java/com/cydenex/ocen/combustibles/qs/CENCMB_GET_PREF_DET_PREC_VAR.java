/*
 * Runs one parameterized SELECT on the "dbcencom" database and returns its ResultSet under the
 * query name CENCMB_GET_DET_PREC_VAR_QUERY. The query joins CENCMB_PREVPAGO_SERV rows that match
 * one N_PREFACTURAS value to their CENCMB_PREFAC_DETALLE_PREC_VAR rows and to the CENBDT_FOR row
 * named by each COD_FORMULA. Callers supply arguments through init or an execute overload that
 * takes them, run execute, and then read through getResultSet or getResults. prepare and
 * executeQuerys share the preparedStatement and connection fields. A connection given through
 * setConnection is kept for the object's lifetime and this class never returns it to the pool.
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

public class CENCMB_GET_PREF_DET_PREC_VAR implements IExecutorMethod {
    /* String that has SQLExceptions */
    private String strError = null;

    /* Method's Name */
    private String strMethodName = null;

    /* Vector of argument Vectors, one per query */
    private Vector vArguments = null;

    /* Result Set Vector */
    private Vector vResultSet = null;

    /* Connection supplied from outside through setConnection. */
    private boolean bSetConnection = false;

    /* Prepared Statement */
    private PreparedStatement preparedStatement = null;

    /* Connection pool */
    private Pool refPool = Pool.getInstance();

    /* Connection to dbcencom */
    private Connection conndbcencom = null;

    /* Method that initializes the object. */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only the method name and argument blocks are kept; the user, profile and locale
        // parameters are dropped, and no connection is opened until execute.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /* Method to make a connection. */
    public void setConnection(Connection conn) {
        // A null connection is ignored, so pool handling stays as it was.
        if (conn != null) {
            // This runs while bSetConnection is still false, so any pooled connection already held
            // is freed before being replaced; once the flag is set, openConnections and
            // closeConnections leave the supplied connection alone.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /* Method to establish maximum number of records */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // There is one entry per query, and the single query here reports 0.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /* Method getResultSet */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        //Obtain the result set for each query.
        if (strQueryName.equals("CENCMB_GET_DET_PREC_VAR_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    /* Method that executes the query. */
    public boolean execute() throws GcqsQuerySystemException {
        // The no-argument form uses a forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /* Method that executes the query. */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // A statement from an earlier run is not closed here; only the overload that takes new
            // arguments calls closeStatements first.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL failures from opening the connection or preparing the statement become code -1,
            // carrying the exception text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /* Method that executes the query. */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /* Method that executes the query. */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first also frees a pooled connection, so prepare fetches a fresh one; if
            // this close fails, the call aborts before the new arguments are stored.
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

    /* Method to get queries' results. */
    public Vector getResults() {
        return vResultSet;
    }

    /* Method to close statements and connections. */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (preparedStatement != null)
                preparedStatement.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // The field is cleared even when close failed, so a later call does not close the same
        // statement again.
        preparedStatement = null;

        // The connection is released even if closing the statement failed, and either failure is
        // reported as a single SQLException.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /* Method that prepares the query. */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Exactly one argument block is accepted because the class runs exactly one query; any
        // other count fails with code 6 before a connection is touched.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }

        // In this case strError holds the message from the pool.
        if (openConnections() == false)
            throw new SQLException(strError);

        // nBrowseMode sets the cursor type, for example ResultSet.TYPE_FORWARD_ONLY from the
        // no-argument execute, and the result is always read-only.
        preparedStatement = conndbcencom.prepareStatement(
            "SELECT PREV.N_PREVPAGO_SERV,   DET.COD_FORMULA,   DET.DESCRIPCION_DETALLE,   DET.VALOR,   FORMULA.DES_FOR,   FORMULA.DES_IDI_STR   FROM   CENCMB_PREVPAGO_SERV PREV,   CENCMB_PREFAC_DETALLE_PREC_VAR DET,   CENBDT_FOR FORMULA   WHERE   PREV.N_PREFACTURAS=?   AND   PREV.N_PREVPAGO_SERV = DET.N_PREVPAGO_SERV   AND   FORMULA.COD_FOR = DET.COD_FORMULA",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, zero means the driver imposes no row limit.
        preparedStatement.setMaxRows(0);
    }

    /* Method to get connection. */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // A supplied connection is used as it is; otherwise a pooled connection that is already
        // held is reused, and a new one is fetched under this class's name only when the field is
        // null.
        if (bSetConnection == false) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PREF_DET_PREC_VAR");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /* Method to close connection. */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();

        // A supplied connection stays open and assigned; only a pooled one is returned, and the
        // field is cleared even when returning it failed.
        if (bSetConnection == false) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_PREF_DET_PREC_VAR", conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcencom = null;
        }

        return bOk;
    }

    /* Method to execute the query. */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            Vector vResultSetQuery;

            //Query 1
            vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly one String, the N_PREFACTURAS key, which is parsed as a
            // double and truncated. "1234" and "1234.9" both bind 1234, and non-numeric text fails
            // with code -2.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // N_PREFACTURAS
            preparedStatement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());

            // Each entry pairs the query name with its ResultSet, and getResultSet reads index 1
            // of entry 0.
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_DET_PREC_VAR_QUERY");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // vResultSet is replaced only after the query succeeds, so a failed run leaves the
            // earlier results in place.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Other runtime errors, such as unparsable text or an argument that is not a String,
            // become code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
