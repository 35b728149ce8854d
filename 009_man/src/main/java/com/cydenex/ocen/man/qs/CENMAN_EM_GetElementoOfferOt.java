/*
 * Runs one parameterised SELECT that joins CENMAN_RP_OFERTA and CENMAN_RP_OFER_ELEMENTOS on
 * ID_OFERTA and returns ID_SECUENCIAL_ELEMENTOS. It filters rows by ID_REVISION and ID_OT, and
 * exposes the open ResultSet under the name CENMAN_EM_GET_ELEMENTO_OFFER_OT_QUERY. Calls follow
 * one order: init then execute(), or execute with a method name and arguments, which closes the
 * previous statement and connection first. prepare checks that there is one argument block, opens
 * the connection and prepares the SQL. executeQuerys then checks that the block holds two string
 * values, binds them as longs, runs the query and stores [name, ResultSet] as the only result.
 * Pooled connections are returned in closeStatements, while a connection from setConnection stays
 * with the caller.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_EM_GetElementoOfferOt implements IExecutorMethod {

    // direct call attributes
    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;
    /**
     * Set by setConnection and never cleared, after which this class neither borrows nor frees
     * conndbcenman.
     */
    private boolean bSetConnection = false;

    // querys and pool attributes
    private java.sql.PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();

    // defined connections
    private java.sql.Connection conndbcenman = null;

    public CENMAN_EM_GetElementoOfferOt() {
    }

    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection connParam) {

        if (connParam != null) {
            // Frees a pooled connection still held, because bSetConnection is still false, before
            // the caller's connection is installed; a null argument changes nothing.
            closeConnections();
            conndbcenman = connParam;
            bSetConnection = true;

        }

    }

    public java.util.Vector getMaxNumberOfRecords() {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

        // One limit for the one query, 0 meaning no row limit, as in setMaxRows(0) below.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

        if (strQueryName.equals("CENMAN_EM_GET_ELEMENTO_OFFER_OT_QUERY")) {
            // Entry 0 of vResultSet is [name, ResultSet]; the ResultSet stays open and belongs to
            // ps0, so closeStatements ends it.
            return (java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
        } else {
            throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
        }

    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int iQueryIndirectScroll) throws isf.util.GcqsQuerySystemException {
        try {
            prepare(iQueryIndirectScroll);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException eex) {
            throw eex;
        } catch (java.sql.SQLException esqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L, esqlex.toString());
        }
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int iQueryIndirectScroll) throws isf.util.GcqsQuerySystemException {
        try {
            // Closes before reassigning so that the statement and pooled connection of an earlier
            // run are not left open.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(iQueryIndirectScroll);

            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException eex) {
            throw eex;
        } catch (java.sql.SQLException esqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L, esqlex.toString());
        }
    }

    public java.util.Vector getResults() {
        return vResultSet;
    }

    public void closeStatements() throws java.sql.SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (java.sql.SQLException sqlex) {
            // Collects JDBC message, vendor error code and SQLState into one line for the
            // SQLException thrown below.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        // The connection is released only when the statement closed cleanly, because || skips
        // closeConnections after an error.
        if (bError || (closeConnections() == false)) {
            throw new java.sql.SQLException(strError);
        }
    }

    private void prepare(int iQueryIndirectScroll) throws java.sql.SQLException, isf.util.GcqsQuerySystemException {

        // Exactly one argument block is required, matching the single query; the values inside it
        // are checked in executeQuerys.
        if (vArguments.size() != 1) {
            throw new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (openConnections() == false) {
            throw new java.sql.SQLException(strError);
        }

        // Placeholder 1 is CENMAN_RP_OFERTA.ID_REVISION and placeholder 2 is
        // CENMAN_RP_OFER_ELEMENTOS.ID_OT; both are bound in executeQuerys in that order.
        ps0 = conndbcenman.prepareStatement("SELECT "
                + "  CENMAN_RP_OFERTA.ID_SECUENCIAL_ELEMENTOS "
                + "  FROM "
                + "  CENMAN_RP_OFERTA, "
                + "  CENMAN_RP_OFER_ELEMENTOS "
                + "  WHERE "
                + "  CENMAN_RP_OFERTA.ID_REVISION = ? "
                + "  AND (CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA) "
                + "  AND (CENMAN_RP_OFER_ELEMENTOS.ID_OT = ? )", iQueryIndirectScroll, java.sql.ResultSet.CONCUR_READ_ONLY);

        ps0.setMaxRows(0);

    }

    private boolean openConnections() {
        boolean bOpenOk = true;

        strError = new String();

        // Only pooled use borrows a connection; an existing one is reused rather than borrowed
        // twice.
        if (bSetConnection == false) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GetElementoOfferOt");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOpenOk = false;
            }
        }

        return bOpenOk;
    }

    private boolean closeConnections() {
        boolean bCloseOk = true;

        strError = new String();

        if (bSetConnection == false) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GetElementoOfferOt", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bCloseOk = false;
            }
            // Dropped even if freeConnection threw, so the next open asks the pool again.
            conndbcenman = null;
        }

        return bCloseOk;
    }

    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {
            java.util.Vector vResultSetAux = new java.util.Vector(1);
            java.util.Vector vQueryArgument = null;

            vQueryArgument = (java.util.Vector) vArguments.get(0);
            // Two values, in placeholder order: the revision id, then the ID_OT value; for example
            // the block {"15", "302"} gives ID_REVISION = 15 and ID_OT = 302.
            if (vQueryArgument.size() != 2) {
                throw new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // Each value must be a String; it is parsed as a double and truncated toward zero, so
            // "12" gives 12, "12.9" gives 12 and "1e3" gives 1000. Non-numeric text, null or a
            // non-String value throws, and the exception is wrapped below with code -2.
            ps0.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            ps0.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());

            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_ELEMENTO_OFFER_OT_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Replaced only after executeQuery returns, so a failed run leaves the earlier result
            // Vector in place.
            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException sqlex) {
            // SQL failures while binding or executing are reported with code -1, separate from the
            // -2 used for parsing and casting errors.
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException qsExcp) {
            throw qsExcp;
        } catch (Exception excp) {
            throw new isf.util.GcqsQuerySystemException(-2L, excp.toString());
        }
    }
}
