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
 *  Executor of the query CENCMB_QRY_GET_DESTIN_INF.
 */
public class CENCMB_MET_GET_DESTIN_INF implements IExecutorMethod {
    /**
     * One instance runs a single query and holds its arguments, statement, connection and results
     * in these fields across calls, with no synchronization.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true when a caller hands in a connection and is never reset. After that, the pool is
     * not used and the connection is never released here, so it stays the caller's to close.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;


    /**
     * init Once created the instance, init is called
     *
     * @param  strMethod       The method
     * @param  vArgumentValues The values of the methods's arguments
     * @param  lUserId         The user id
     * @param  strUserName     The user name
     * @param  lProfileId      The profile id
     * @param  strLanguage     The language
     * @param  strCountry      The country
     */
    public void init (String strMethod, Vector vArgumentValues,
        long lUserId, String strUserName, long lProfileId,
        String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * setConnection
     *
     * @param  conn The Connection to be set
     */
    public void setConnection (Connection conn) {
        if (conn != null) {
            // Called before bSetConnection is set, so any pooled connection still held goes back
            // to the pool first.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }


    /**
     * getMaxNumberOfRecords
     *
     * @return    The list filled with the limits of the queries (0 means infinite)
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // A single entry because there is a single query. The 0 agrees with setMaxRows(0) in
        // prepare.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * getResultSet
     *
     * @param  strQueryName The name of a query
     * @return    The ResultSet associated with the indicated query
     * @throws NameNotFoundException
     */
    public ResultSet getResultSet (String strQueryName)
        throws NameNotFoundException {
        // Valid only after execute has succeeded, since vResultSet is null before that. Index 1 of
        // the one [name, ResultSet] entry holds the ResultSet.
        if (strQueryName.equals("CENCMB_QRY_GET_DESTIN_INF"))
        return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
        throw new NameNotFoundException(
            13L, strQueryName);
    }


    /**
     * execute
     *
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    public boolean execute () throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * execute
     *
     * @param  nBrowseMode Indicates the result set type
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    public boolean execute (int nBrowseMode)
        throws GcqsQuerySystemException {
        try {
            // Relies on the arguments from init. With vArguments null, prepare throws an unwrapped
            // NullPointerException.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                -1L, ex.toString());
        }
    }


    /**
     * execute
     *
     * @param  strMethod       The method
     * @param  vArgumentsParam The values of the methods' arguments
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    public boolean execute (String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * execute
     *
     * @param  strMethod       The method
     * @param  vArgumentsParam The values of the methods' arguments
     * @param  nBrowseMode     Indicates the result set type
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    public boolean execute (
        String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException {
        try {
            // Closing the statement closes its ResultSet too, so earlier results can no longer be
            // read. A pooled connection is freed and prepare fetches another.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                -1L, ex.toString());
        }
    }


    /**
     * getResults
     *
     * @return    The list of all the results
     */
    public Vector getResults() {
        return vResultSet;
    }


    /**
     * closeStatements
     *
     * @throws SQLException
     */
    public void closeStatements () throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps != null) ps.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                "\r\n";
            bError = true;
        }


        // Set to null even if close failed, so a second call does not close it again.
        ps = null;

        // closeConnections is reached only when the statement closed without error. It resets
        // strError, which is empty at that point, so the exception carries the message of
        // whichever step failed.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }


    /**
     * prepare
     *
     * @param  nBrowseMode Indicates the result set type
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare (int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {
        // The executor has one query, so exactly one argument block is allowed.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(
                6L,
                "Arguments blocks and number queries do not match");
        // Reuses the connection already held, and asks the pool only when there is none.
        if (!openConnections()) throw new SQLException(strError);

ps =conndbcencom.prepareStatement(
"SELECT    "+
"SUMIN_MAIL.DIR_EMAIL,   "+
"\tSUMIN_MAIL.NOMBRE,   "+
"\tSUMIN_MAIL.PROGRAMAR,   "+
"\tSUMIN_MAIL.NOMINAR,   "+
"\tSUMIN_MAIL.RENOMINAR,   "+
"\tSUMIN_MAIL.REPROGRAMAR,   "+
"\tSUMIN_MAIL.INFORME_LINEAS_ERM,   "+
"\tSUMIN_MAIL.N_SUMIN_MAIL,   "+
"\tSUMIN_MAIL.N_SUMIN,   "+
"\tSUMIN_MAIL.N_UNIDAD_SUMIN_AGRUP   "+
"FROM   "+
"\tCENCMB_SUMIN_MAIL SUMIN_MAIL   "+
"WHERE   "+
"\t SUMIN_MAIL.N_UNIDAD_SUMIN_AGRUP = ?",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }


    /**
     * openConnection
     *
     * @return    Indicates if the process has been successfully done
     */
    private boolean openConnections () {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // The pool name and caller name here must match the pair used by freeConnection in
                // closeConnections.
                if (conndbcencom == null)  conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_DESTIN_INF");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * closeConnection
     *
     * @return    Indicates if the process has been successfully done
     */
    private boolean closeConnections () {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GET_DESTIN_INF", conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled even when freeing failed, so the next open asks the pool again.
            conndbcencom = null;
        }
        return bOk;
    }


    /**
     * executeQuerys
     *
     * @throws GcqsQuerySystemException
     * @return    Indicates if the process has been successfully done
     */
    private boolean executeQuerys () throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;

            // The block must be a Vector with exactly one String, which is bound to the
            // N_UNIDAD_SUMIN_AGRUP placeholder. A wrong type gives a ClassCastException, reported
            // as code -2.
            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");

            ps.setString(1, (String) vQueryArgument.get(0));

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GET_DESTIN_INF");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after the query succeeded, so a failed run keeps the results of the
            // previous one.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(
                -1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Passed through unchanged so the argument-count error keeps code 1 rather than
            // becoming code -2 in the catch below.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(
                -2L, ex.toString());
        }
    }
}
