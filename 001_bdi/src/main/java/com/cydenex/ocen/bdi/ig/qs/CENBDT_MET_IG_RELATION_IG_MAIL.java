/*
 * Runs one fixed query with no parameters and exposes its open ResultSet through IExecutorMethod.
 * The query lists information-management entries marked in CENBDT_IG_REL_OTHER_IG, together with
 * their optional mail and SMS settings and group names. Callers either call init and then
 * execute(), or pass the method name and arguments straight to execute(String, Vector). prepare
 * checks the argument blocks, gets a connection and builds ps0; executeQuerys runs it and stores
 * the result under the query name for getResultSet. A connection from the shared pool is released
 * by closeStatements, but one given to setConnection is never released here.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

public class CENBDT_MET_IG_RELATION_IG_MAIL implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection gets a non-null connection and stays true; from then on the
     * pool is skipped, so the caller owns that connection.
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
     * A null argument is ignored. Any pool connection is returned first, which must happen while
     * bSetConnection is still false, or closeConnections would skip the release.
     */
    public void setConnection(java.sql.Connection conn) {

        if (conn != null) {

            closeConnections();

            conndbcenbdi = conn;

            bSetConnection = true;

        }

    }

    /**
     * Returns a one-element vector holding 0, one entry for the single query.
     */
    public java.util.Vector getMaxNumberOfRecords() {

        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;

    }

    /**
     * Valid only after a successful execute, since vResultSet is read without a null check; any
     * other name gives NameNotFoundException code 13.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

        if (strQueryName.equals("CENBDT_QRY_IG_RELATION_IG_MAIL")) {

            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);

        } else {

            throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);

        }

    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {

        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);

    }

    /**
     * Reuses the name and arguments stored by init; prepare closes the previous statement, so a
     * ResultSet from an earlier run can no longer be read.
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
     * Closing first hands a pool connection back; prepare then takes one again. A failure while
     * closing surfaces as code -1.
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
     * ps0 is cleared even if close fails, then a pool connection is released; either failure ends
     * in one SQLException.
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

        // Exactly one argument block is needed, one per query; an empty outer vector gives code 6
        // before any connection is taken.
        if (vArguments.size() != 1) {
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (openConnections() == false) {
            throw new java.sql.SQLException(strError);
        }

        // The field is cleared before close so that, if close throws, it no longer points at a
        // closed statement.
        if (ps0 != null) {
            java.sql.PreparedStatement psOld = ps0;
            ps0 = null;
            psOld.close();
        }

        // The Oracle (+) outer join keeps every INFO row with REL.IS_IG_VAL = 1 even without a
        // MAIL row, leaving the MAIL columns and both group names null.
        ps0 = conndbcenbdi.prepareStatement("SELECT "
                + " INFO.ID_INFO_MANAGEMENT, "
                + " INFO.DESCRIPTION, "
                + " MAIL.ID_CONFIG, "
                + " MAIL.FLAG_MAIL, "
                + " MAIL.ID_CORREO_GROUP, "
                + " (SELECT NOMBRE_GRUPO"
                + " FROM CENBDT_CORREO_GRUPOS  "
                + " WHERE MAIL.ID_CORREO_GROUP = ID_CORREO_GRUPO) AS GRUPO_CORREO,  "
                + " MAIL.FLAG_SMS, "
                + " MAIL.ID_SMS_GROUP, "
                + " (SELECT NOMBRE_GRUPO"
                + " FROM CENBDT_CORREO_GRUPOS  "
                + " WHERE MAIL.ID_SMS_GROUP = ID_CORREO_GRUPO) AS GRUPO_SMS, "
                + " MAIL.OPTIMIST_LOCK "
                + " FROM CENBDT_INFO_MANAGEMENT INFO, CENBDT_IG_CONFIG_MAIL_SMS MAIL, "
                + " CENBDT_IG_REL_OTHER_IG REL "
                + " WHERE INFO.ID_INFO_MANAGEMENT = MAIL.ID_INFO_MANAGEMENT(+) "
                + " AND INFO.ID_INFO_MANAGEMENT = REL.ID_INFO_MANAGEMENT "
                + " AND REL.IS_IG_VAL = 1",
                nBrowseMode,
                java.sql.ResultSet.CONCUR_READ_ONLY);

        // Under JDBC, zero means no row limit.
        ps0.setMaxRows(0);

    }

    /**
     * Does nothing for a caller-supplied connection; otherwise it takes a pool connection only
     * when none is held, so repeated calls reuse it. A failure returns false and leaves the
     * message in strError.
     */
    private boolean openConnections() {

        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false) {

            try {

                if (conndbcenbdi == null) {

                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_IG_RELATION_IG_MAIL");

                }

            } catch (Exception excp) {

                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;

            }

        }

        return bOk;

    }

    /**
     * Returns a pool connection and clears the field; a connection from setConnection stays open
     * and assigned.
     */
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        if (bSetConnection == false) {

            try {

                if (conndbcenbdi != null) {

                    refPool.freeConnection("dbcenbdi", "CENBDT_MET_IG_RELATION_IG_MAIL", conndbcenbdi);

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
            // The query has no parameters, so the block must be empty; a single value gives code
            // 1.
            if (vQueryArgument.size() != 0) {

                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");

            }

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_QRY_IG_RELATION_IG_MAIL");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Set only after the query has run, so a failed run leaves the previous result in
            // place.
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
