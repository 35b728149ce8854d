/*
 * Finds CENCMB_FACTURAS rows whose N_GRUPO_DESVIOS is in a caller-given list, using the same
 * IExecutorMethod flow as the other query method: execute calls prepare to check the arguments,
 * get a connection and bind values, then calls executeQuerys to store the open result set. A UNION
 * ALL joins two branches. Rows with no N_FACT_HIJA_VERSION come back with 0 as
 * N_FACT_MULTICONC_PADRE. Rows linked through CENCMB_FACT_MULTICONC_HIJA to
 * CENCMB_FACT_MULTICONC_PADRE carry the PADRE number and its COD_FACTURA. Connections come from
 * Pool unless setConnection injects one, which this object then never frees.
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

public class CENCMB_MET_BILL_MULTI_GET_BILLS_DEVIATION_ASSO implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    /**
     * Set by executeQuerys to one [query name, ResultSet] pair; null until a query has succeeded.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the pooled open and free steps are skipped and the injected connection stays with
     * the caller.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Frees any pooled connection held before adopting the given one; a null argument changes
     * nothing.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * The only accepted name is the one executeQuerys stores; any other raises code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_BILLS_DEVIATION_ASSO"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, passed on as the result set type.
        return execute(1003);
    }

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
            // Closing first releases the old statement and any pooled connection, so the new
            // arguments are prepared on a freshly borrowed connection.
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
     * Sets ps to null even if closing fails, then frees a pooled connection; a failure ends as a
     * SQLException.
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

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        boolean bArrayExpected = false;
        Vector vQueryArgument;

        // Exactly one argument block is required, since there is one query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        vQueryArgument = (Vector) vArguments.get(0);

        // The block must hold a single element, the String[] of group values.
        if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

        try {
            // The same argument array fills both IN lists of the union
            bArrayExpected = true;
            String[] astrValues = (String[]) vQueryArgument.get(0);
            // An empty array would leave "IN ()" in the SQL, so it is rejected with code 19.
            if (astrValues.length == 0)
                throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

            // Built once and inserted twice so both IN lists carry the same number of markers.
            String strPlaceholders = getPlaceholders(astrValues.length);
            // The two branches cannot share a row: the first needs N_FACT_HIJA_VERSION to be null,
            // while the second needs it to equal a HIJA value, which a null never does. The second
            // branch also requires FEC_REGUL to be null on all three tables.
            String strSQL = "SELECT N_FACTURAS,   \t 0 N_FACT_MULTICONC_PADRE,   \t N_FACT_HIJA_VERSION,   \t COD_FACTURA,   \t N_GRUPO_DESVIOS   FROM CENCMB_FACTURAS   WHERE N_GRUPO_DESVIOS IN ("
                    + strPlaceholders
                    + ") AND   N_FACT_HIJA_VERSION IS NULL AND   FEC_REGUL IS NULL   UNION ALL   SELECT N_FACTURAS,   \t P.N_FACT_MULTICONC_PADRE,   \t F.N_FACT_HIJA_VERSION,   \t P.COD_FACTURA,   \t N_GRUPO_DESVIOS   FROM CENCMB_FACTURAS F, CENCMB_FACT_MULTICONC_HIJA H, CENCMB_FACT_MULTICONC_PADRE P   WHERE N_GRUPO_DESVIOS IN ("
                    + strPlaceholders
                    + ") AND    F.N_FACT_HIJA_VERSION = H.N_FACT_HIJA_VERSION AND    H.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION AND    F.FEC_REGUL IS NULL AND H.FEC_REGUL IS NULL AND P.FEC_REGUL IS NULL";

            ps = conndbcencom
                    .prepareStatement(strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // 0 means no row limit in JDBC.
            ps.setMaxRows(0);
            for (int i = 0; i < astrValues.length; i++) {
                ps.setString(i + 1, astrValues[i]);
                // For n values the first list uses indexes 1 to n and the second n+1 to 2n; with
                // ["7","9"], positions 1 and 2 get 7 and 9, and positions 3 and 4 get 7 and 9
                // again.
                ps.setString(astrValues.length + i + 1, astrValues[i]);
            }
        }
        catch (ClassCastException ex) {
            // Code 11 reports a non-array argument; bArrayExpected is always true by the time the
            // cast runs.
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value"
                    : "A primitive value") + " was expected");
        }
    }

    /**
     * Joins nCount question marks with ", "; for 2 it yields "?, ?".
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
     * Borrows only when nothing was injected and nothing is held; a failure sets strError and
     * returns false instead of throwing.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom",
                            "CENCMB_MET_BILL_MULTI_GET_BILLS_DEVIATION_ASSO");
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Clears conndbcencom even when the pool throws, so the next open borrows anew.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_MET_BILL_MULTI_GET_BILLS_DEVIATION_ASSO",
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
     * SQLException maps to code -1 and any other exception to -2; vResultSet is replaced only on
     * success.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENCMB_GET_BILLS_DEVIATION_ASSO");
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
