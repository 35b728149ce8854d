/*
 * For one SIGLA_SUBMERCADO value, lists each UTE_PARC parcel with its titulación, order,
 * generation flag and a matching measure id, and exposes the open ResultSet through
 * IExecutorMethod. Callers either call init and then execute(), or use execute(String, Vector) in
 * one step. prepare checks the blocks, gets a connection and builds ps0; executeQuerys binds the
 * single argument, runs ps0 and stores the result under the query name in vResultSet for
 * getResultSet. A pooled connection is freed by closeStatements, while one passed to setConnection
 * stays with the caller.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

public class CENBDT_TIT_ENVIO_ONS_METHOD implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true it stays true, and openConnections and closeConnections no longer touch the pool,
     * so the caller manages that connection.
     */
    private boolean bSetConnection = false;
    private java.sql.PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcenbdi = null;

    public void init(String strMethod,
            java.util.Vector vArgumentValues,
            long lUserId,
            String strUserName,
            long lProfileId,
            String strLanguage,
            String strCountry) {

        strMethodName = strMethod;
        vArguments = vArgumentValues;

    }

    /**
     * Null is ignored. Otherwise a pool connection held so far is returned before it is replaced;
     * this only works because bSetConnection is still false at that point.
     */
    public void setConnection(java.sql.Connection conn) {

        if (conn != null) {

            closeConnections();

            conndbcenbdi = conn;

            bSetConnection = true;

        }

    }

    /**
     * One entry, 0, for the one query this class runs.
     */
    public java.util.Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;

    }

    /**
     * Must follow a successful execute, because vResultSet is null until then; any other name
     * gives code 13.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

        if (strQueryName.equals("CENBDT_TIT_ENVIO_ONS_QUERY")) {

            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);

        } else {

            throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);

        }

    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {

        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Uses the name and arguments from init. Re-preparing closes the previous statement and with
     * it any ResultSet handed out earlier.
     */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {

        try {

            prepare(nBrowseMode);
            return executeQuerys();

        } catch (isf.util.GcqsQuerySystemException ex) {

            throw ex;

        } catch (java.sql.SQLException ex) {

            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());

        }

    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {

        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Closing statements also returns a pool connection, which prepare takes again; a close
     * failure is reported as code -1.
     */
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {

        try {

            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();

        } catch (isf.util.GcqsQuerySystemException ex) {

            throw ex;

        } catch (java.sql.SQLException ex) {

            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());

        }

    }

    public java.util.Vector getResults() {

        return vResultSet;

    }

    /**
     * ps0 is cleared even when close fails, and a pool connection is freed afterwards; a failure
     * in either step ends in a single SQLException.
     */
    public void closeStatements() throws java.sql.SQLException {

        strError = new String();
        boolean bError = false;

        try {

            if (ps0 != null) {

                ps0.close();
            }

        } catch (java.sql.SQLException sqlex) {

            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;

        }

        ps0 = null;

        if ((bError == true)
                || (closeConnections() == false)) {

            throw new java.sql.SQLException(strError);

        }

    }

    private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

        // One argument block per query is required; for example two blocks give code 6 before a
        // connection is taken.
        if (vArguments.size() != 1) {
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (openConnections() == false) {
            throw new java.sql.SQLException(strError);
        }

        if (ps0 != null) {
            ps0.close();
        }

        // Inner joins link each UTE parcel to its titulaciones, and rows are ordered by
        // COD_SUBMERCADO, MNEMONICO, ORDEM. COD_MEDIDA is the ID_MEASURE of a visible, active row
        // whose column also belongs to PARC_TIT's info-management id, whose row criterion matches
        // the UTE element and whose column criterion matches ID_PARC_TIT. It is null when nothing
        // matches, and more than one match makes the query fail.
        ps0 = conndbcenbdi.prepareStatement("SELECT UTE_PARC.MNEMONICO, "
                + "   UTE_PARC.ID_SECUENCIAL_ELEMENTOS, "
                + "   UTE_PARC.COD_SUBMERCADO, "
                + "   UTE_PARC.SIGLA_SUBMERCADO, "
                + "   TITULACION.COD_TITULACION, "
                + "   TITULACION.ORDEM, "
                + "   PARCELAS.DESCRIPTION, "
                + "   PARC_TIT.IS_GENERACION, "
                + "   (SELECT M_ROW.ID_MEASURE "
                + "   FROM CENBDT_INFO_MANAGEMENT_COL M_COL, "
                + "   CENBDT_INFO_MANAGEMENT_ROW M_ROW, "
                + "   CENBDT_MANAGEMENT_CRITERIA CRITERIA_ROW, "
                + "   CENBDT_MANAGEMENT_CRITERIA CRITERIA_COL "
                + "   WHERE M_ROW.VISIBLE = 1 "
                + "   AND M_ROW.ACTIVE = 1 "
                + "   AND M_COL.VISIBLE = 1 "
                + "   AND M_COL.ACTIVE = 1 "
                + "   AND M_COL.ID_INFO_MANAG_COL = M_ROW.ID_INFO_MANAG_COL "
                + "   AND M_COL.ID_INFO_MANAGEMENT = PARC_TIT.ID_INFO_MANAGEMENT "
                + "   AND M_COL.ID_MANAGE_CRITERIA = CRITERIA_COL.ID_MANAGE_CRITERIA "
                + "   AND CRITERIA_ROW.ID_MANAGE_CRITERIA = M_ROW.ID_MANAGE_CRITERIA "
                + "   AND CRITERIA_ROW.ID_SEQ_ELEMENT = "
                + "   UTE_PARC.ID_SECUENCIAL_ELEMENTOS "
                + "   AND CRITERIA_COL.ID_SEQ_ELEMENT = PARC_TIT.ID_PARC_TIT) AS COD_MEDIDA "
                + "   FROM CENBDT_TIT_PARCELAS PARCELAS, "
                + "   CENBDT_TIT_TITULACIONES TITULACION, "
                + "   CENBDT_TIT_PARCELA_TITULACION PARC_TIT, "
                + "   CENBDT_TIT_UTE_PARCELAS UTE_PARC "
                + "   WHERE UTE_PARC.ID_PARCELA = PARC_TIT.ID_PARCELA "
                + "   AND PARC_TIT.ID_PARCELA = PARCELAS.ID_PARCELA "
                + "   AND PARC_TIT.ID_TITULACION = TITULACION.ID_TITULACION "
                + "  AND UTE_PARC.SIGLA_SUBMERCADO = ? "
                + "   order by COD_SUBMERCADO, MNEMONICO, ORDEM",
                nBrowseMode,
                java.sql.ResultSet.CONCUR_READ_ONLY);

        // Zero means no row limit under JDBC.
        ps0.setMaxRows(0);

    }

    /**
     * For a caller-supplied connection this succeeds without acting. Otherwise it takes a pool
     * connection only when none is held, so a second call reuses the first. Failures return false
     * and keep the message in strError.
     */
    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false) {

            try {

                if (conndbcenbdi == null) {

                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_TIT_ENVIO_ONS_METHOD");

                }

            } catch (Exception excp) {

                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;

            }

        }

        return bOk;

    }

    /**
     * Only a pool connection is returned and cleared; one from setConnection is left open.
     */
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false) {

            try {

                if (conndbcenbdi != null) {

                    refPool.freeConnection("dbcenbdi", "CENBDT_TIT_ENVIO_ONS_METHOD", conndbcenbdi);

                }

            } catch (Exception excp) {

                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;

            }

            conndbcenbdi = null;

        }

        return bOk;

    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {

        try {

            Vector vResultSetAux = new Vector(1);

            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly one value, the submarket code for the single
            // placeholder; zero or two values give code 1.
            if (vQueryArgument.size() != 1) {

                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

            }

            // The value is cast to String, so any other type raises ClassCastException, which
            // becomes code -2.
            ps0.setString(1, (String) vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_TIT_ENVIO_ONS_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after executeQuery succeeds, so a failed run keeps the previous
            // result.
            vResultSet = vResultSetAux;
            return true;

        } catch (java.sql.SQLException sqlex) {

            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());

        } catch (isf.util.GcqsQuerySystemException ex) {

            throw ex;

        } catch (Exception ex) {

            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());

        }

    }

}
