/*
 * Runs one fixed query with no parameters and hands back the open ResultSet through the
 * IExecutorMethod contract. The query lists the maintenance actions with FLG_GEN_CONTAD = 1, each
 * with its counter code, DAILY_METER_INCREASE and counter limits. execute first calls prepare,
 * which checks the argument shape, gets a connection and compiles the SQL. It then calls
 * executeQuerys, which runs the query and stores the result. The connection comes from the shared
 * Pool under "dbcenman" unless setConnection supplied one, and closeStatements closes the
 * statement and returns a pooled connection.
 */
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

public class CENMAN_EM_AC_MTO_GET_PMS_FOR_DAILY_METER_UPDATE implements
        IExecutorMethod {

    /**
     * Rebuilt empty by each open or close step and used as the text of the SQLException that a
     * failure of that step leads to.
     */
    private String strError = null;
    private String strMethodName = null;

    private Vector vArguments = null;
    private Vector vResultSet = null;

    /**
     * Set once setConnection supplies a connection; from then on openConnections and
     * closeConnections leave conndbcenman alone, so the caller keeps ownership of it.
     */
    private boolean bSetConnection = false;

    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();

    private Connection conndbcenman = null;

    public CENMAN_EM_AC_MTO_GET_PMS_FOR_DAILY_METER_UPDATE() {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId,
                     String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * The DatabaseExecutorMethod
     * uses the given Connection
     * obj
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Returns any pooled connection held so far before replacing it; once bSetConnection
            // is true this does nothing, and a later supplied connection simply overwrites the
            // earlier one.
            closeConnections();

            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws
            NameNotFoundException {
        // Results hold one entry, [query name, ResultSet], so only this class's own name is found,
        // and only after an execute has filled vResultSet; any other name raises code 13.
        if (strQueryName.equals(
                "CENMAN_EM_AC_MTO_GET_PMS_FOR_DAILY_METER_UPDATE"))
            return (ResultSet) ( (Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L,
                                        strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Uses the arguments stored by init without calling closeStatements, whereas the
            // overloads taking a method name close the previous statement and connection first.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException( -1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws
            GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam,
                            ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the earlier statement, and with it its ResultSet, and returns
            // a pooled connection, which prepare then fetches again.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException( -1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes all connections
     * and statements used by this
     * class
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // The pooled connection is released even when closing the statement failed, and either
        // failure surfaces as one SQLException carrying the gathered messages.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        // One argument block per query, so any count other than one fails with code 6 before a
        // connection is taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");

        //Either it opens all connections or
        //it throws an exception
        if (!openConnections())
            throw new SQLException(strError);

        // Joining on COD_CONTADOR = COD_MEDIDA drops actions whose counter has no row in
        // CENBDM_V_MEDIDAS; nBrowseMode picks the scroll type and the result is read-only.
        ps0 = conndbcenman.prepareStatement(
                "SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,"+
                "   \t DAILY_METER_INCREASE,"+
                "   \t COD_CONTADOR,"+
                "   \t V_MAX_CONTADOR,"+
                "   \t V_MIN_CONTADOR"+
                "   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GEN_CONTADOR, CENBDM_V_MEDIDAS"+
                "   WHERE CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD = 1"+
                "   \t AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO"+
                "   \t AND CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR = CENBDM_V_MEDIDAS.COD_MEDIDA",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection(
                            "dbcenman",
                            "CENMAN_EM_AC_MTO_GET_PMS_FOR_DAILY_METER_UPDATE");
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
                if (conndbcenman != null)
                    refPool.freeConnection(
                            "dbcenman",
                            "CENMAN_EM_AC_MTO_GET_PMS_FOR_DAILY_METER_UPDATE",
                            conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            conndbcenman = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;
            Vector vQueryArgument = null;
            //ArgumentBlock: 1 for each query
            vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L,
                        "Invalid number of arguments");

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,
                                "CENMAN_EM_AC_MTO_GET_PMS_FOR_DAILY_METER_UPDATE");
            // The ResultSet belongs to ps0 and stays open until closeStatements closes ps0.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException( -1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Anything else, such as a ClassCastException when the block is not a Vector, is
            // wrapped with code -2.
            throw new GcqsQuerySystemException( -2L, ex.toString());
        }
    }
}
