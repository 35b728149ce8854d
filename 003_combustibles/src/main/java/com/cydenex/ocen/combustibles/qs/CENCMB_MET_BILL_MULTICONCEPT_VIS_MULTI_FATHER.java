/*
 * Runs one read-only SQL query against the pooled "dbcencom" database and returns its open result
 * set under a fixed query name, as an IExecutorMethod. Arguments come from init or from the
 * three-argument execute. Each execute calls prepare, which checks the argument shape, gets a
 * connection and binds one IN placeholder per array element. It then calls executeQuerys, which
 * runs the statement and stores the result. The connection is either borrowed from Pool and
 * returned by closeConnections, or injected through setConnection and then never freed here.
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

public class CENCMB_MET_BILL_MULTICONCEPT_VIS_MULTI_FATHER implements IExecutorMethod {

    /**
     * Error text built by the open and close helpers and used as the message of the SQLException
     * they trigger; each helper resets it to empty first.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection supplies a connection; from then on openConnections and
     * closeConnections leave conndbcencom alone, so the caller owns its lifetime.
     */
    private boolean bSetConnection = false;
    /**
     * Built by prepare and run by executeQuerys; the result set handed to callers comes from this
     * statement, so closing it in closeStatements also closes that result under JDBC rules.
     */
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. Otherwise any pooled connection held so far is freed first,
     * while bSetConnection is still false so closeConnections acts, and only then is the given one
     * adopted.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Holds one entry, 0, matching the single query this method runs.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the one query name is known; any other raises NameNotFoundException with code 13. A
     * successful execute must come first, since it fills vResultSet.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_BILL_MULTICONCEPT_VIS_MULTI_FATHER_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * 1003 is the value of ResultSet.TYPE_FORWARD_ONLY and is passed through as the result set
     * type.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * Reuses the arguments from init. A SQLException from preparation becomes a
     * GcqsQuerySystemException with code -1; the system's own exceptions pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Releases the previous statement and any pooled connection before swapping in the new
            // arguments, so prepare borrows a fresh pooled connection.
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Sets ps to null even when closing it fails, then frees a pooled connection; a failure is
     * raised as a SQLException.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps != null)
                ps.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
                    + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Expects vArguments to hold exactly one block, and that block to hold exactly one non-empty
     * String[]; for example a block holding ["10","12"] binds "10" and "12" to two IN
     * placeholders. The connection is opened before the block itself is checked.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        boolean bArrayExpected = false;
        Vector vQueryArgument;

        // One argument block per query, and this method runs a single query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        vQueryArgument = (Vector) vArguments.get(0);

        if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

        try {
            // Set before the cast so a ClassCastException from a non-array argument is reported as
            // code 11.
            bArrayExpected = true;
            String[] astrValues = (String[]) vQueryArgument.get(0);
            if (astrValues.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

            // The IN list gets one placeholder per value, so the SQL text changes with the array
            // length while the values themselves are still bound as parameters.
            String strSQL = "SELECT   PADRE.N_FACT_MULTICONC_PADRE N_FACT_PADRE,   PADRE.N_FACT_MULTICONC_VERSION N_FACT_PADRE_VERSION,   HIJA.N_FACT_HIJA_VERSION,   NVL((SELECT MAX (N_VISADO) FROM CENCMB_FACT_VISADOS FV WHERE FV.N_FACT_VERSION = FACTURAS.N_FACT_VERSION),0) N_VISADOS,   FACTURAS.N_FACTURAS,   FACTURAS.N_FACT_VERSION,   FACTURAS.COD_FACTURA,   FACTURAS.COD_ESTADO as ESTADO_FACTURA,   FACTURAS.OPTIMIST_LOCK,   FACTURAS.FEC_DESDE,   FACTURAS.FEC_HASTA,   FACTURAS.N_UNIDAD_SUMIN,   FACTURAS.N_CONCEPTOS_MARCO,   (SELECT COD_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN WHERE N_UNIDAD_SUMIN = FACTURAS.N_UNIDAD_SUMIN) as COD_UD_SUMIN,   (SELECT PREVIS_PAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVIS_PAGO   WHERE FACTURAS.N_UNIDAD_SUMIN = PREVIS_PAGO.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO   FROM   CENCMB_FACTURAS FACTURAS,   CENCMB_FACT_MULTICONC_HIJA HIJA,   CENCMB_FACT_MULTICONC_PADRE PADRE   WHERE   FACTURAS.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND   HIJA.N_FACT_MULTICONC_VERSION = PADRE.N_FACT_MULTICONC_VERSION AND   PADRE.N_FACT_MULTICONC_VERSION IN ("
                    + getPlaceholders(astrValues.length)
                    + ") AND   FACTURAS.FEC_REGUL IS NULL AND HIJA.FEC_REGUL IS NULL";

            ps = conndbcencom
                    .prepareStatement(strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // JDBC treats 0 as no row limit.
            ps.setMaxRows(0);
            // JDBC parameter indexes start at 1, hence i + 1.
            for (int i = 0; i < astrValues.length; i++)
                ps.setString(i + 1, astrValues[i]);
        }
        catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value"
                    : "A primitive value") + " was expected");
        }
    }

    /**
     * Returns nCount question marks joined by ", "; for 3 that is "?, ?, ?". A count of 0 would
     * give an empty string, which prepare rules out beforehand.
     */
    private static String getPlaceholders(int nCount) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < nCount; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append("?");
        }
        return sb.toString();
    }

    /**
     * Borrows from the pool only when no connection was injected and none is held yet, so repeated
     * calls reuse the same one. A pool failure is reported as false plus strError rather than
     * thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom",
                            "CENCMB_MET_BILL_MULTICONCEPT_VIS_MULTI_FATHER");
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees a pooled connection and clears the reference even when the pool call throws; an
     * injected connection is left open for its owner.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_MET_BILL_MULTICONCEPT_VIS_MULTI_FATHER",
                            conndbcencom);
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Stores the result as a Vector holding one [query name, ResultSet] pair, the layout
     * getResultSet reads. vResultSet is replaced only after the query succeeds. SQLException maps
     * to code -1 and any other exception to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_BILL_MULTICONCEPT_VIS_MULTI_FATHER_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
