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
 *  Executor of the query CENCMB_QRY_GET_DATOS_NIVEL_AGR.
 */
public class CENCMB_MET_GET_DATOS_NIVEL_AGR implements IExecutorMethod {


    /**
     * One instance runs a single query and keeps its arguments, statement, connection and results
     * in these fields between calls, with no synchronization.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a caller supplies a connection and never cleared. From then on, openConnections and
     * closeConnections leave that connection alone, so the caller owns it.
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
            // Runs while bSetConnection is still false, so a connection taken from the pool is
            // handed back before it is replaced.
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
        // One entry per query. The 0 matches the setMaxRows(0) used in prepare.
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
        // Call only after a successful execute, because vResultSet stays null until then. The
        // ResultSet sits at index 1 of the single [name, ResultSet] entry.
        if (strQueryName.equals("CENCMB_QRY_GET_DATOS_NIVEL_AGR"))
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
            // Uses the arguments given to init. If vArguments is still null, prepare throws a
            // NullPointerException that this method does not wrap.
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
            // Closing the statement also closes the ResultSet it produced, so results from an
            // earlier run become unusable. A pooled connection is released here, and prepare then
            // takes another from the pool.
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
     * @return  The list of all the results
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
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }


        // Cleared even when close failed, so a later call does not try to close it again.
        ps = null;

        // closeConnections runs only when the statement closed cleanly. It resets strError, which
        // is still empty at that point, so the message comes from whichever step failed.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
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
        // Exactly one argument block is accepted, because this executor runs one query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(
                6L,
                "Arguments blocks and number queries do not match");
        // A connection already held is reused. A new one is taken from the pool only when none is
        // held.
        if (!openConnections()) throw new SQLException(strError);

        ps =conndbcencom.prepareStatement(
"SELECT   " +
"\tDAT_AGR.N_DATOS_NIVEL_AGR,   " +
"\tDAT_AGR.COD_UNIDAD_ENT,   " +
"\tDAT_AGR.COD_TIPO_COMBUSTIBLE,   " +
"\tDAT_AGR.COD_SUBTIPO_COMBUSTIBLE,   " +
"\tDAT_AGR.COD_TERM_EN_ENT   " +
"FROM   " +
"\tCENCMB_DATOS_NIVEL_AGR DAT_AGR   " +
"WHERE   " +
"\t DAT_AGR.COD_EMPRESA = ?",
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
                // Uses the same pool name and caller name that closeConnections passes when
                // returning the connection.
                if (conndbcencom == null)  conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_DATOS_NIVEL_AGR");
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
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GET_DATOS_NIVEL_AGR", conndbcencom);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeing failed, so the next openConnections asks the pool for a new
            // one.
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

            // The block must be a Vector holding exactly one String, which is bound to the
            // COD_EMPRESA placeholder. Any other type raises a ClassCastException, reported as
            // code -2.
            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(
                    1L, "Invalid number of arguments");
            }

            ps.setString(1,(String)vQueryArgument.get(0));


            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GET_DATOS_NIVEL_AGR");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after the query has run, so a failed run leaves the previous results
            // in place.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(
                -1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so the argument-count error keeps code 1, instead of being
            // wrapped as code -2 by the catch below.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(
                -2L, ex.toString());
        }
    }
}
