/*
 * Runs one fixed SQL query that selects rows from CENBDT_IG_DISP_PARAM_CRITERIO filtered by two
 * string lists, and exposes its ResultSet under a single query name. A caller either calls init
 * and then execute, or passes the method name and arguments straight to execute. Both paths go
 * through prepare, which checks the argument shape, opens a connection and builds the statement,
 * and then executeQuerys, which runs it. Connection ownership is shared state: once setConnection
 * supplies a connection, bSetConnection stops openConnections and closeConnections from taking
 * connections from, or returning them to, the "dbcenbdi" pool.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_DISPONIBILIDAD_GET_MEASURES_METHOD implements IExecutorMethod {

    /**
     * Collects error text from the last open or close attempt; prepare and closeStatements throw
     * it as an SQLException message.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller-supplied connection is in use; after that the pool is never asked for or
     * given back a connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public CENBDT_IG_DISPONIBILIDAD_GET_MEASURES_METHOD() {
    }

    @Override
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    @Override
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Runs while bSetConnection may still be false, so a pooled connection held until now
            // goes back to the pool before it is replaced.
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    @Override
    public Vector getMaxNumberOfRecords() {
        // A single 0 entry, one per query this method runs.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDT_IG_DISPONIBILIDAD_GET_MEASURES")) {
            // Only valid after a successful execute, since vResultSet stays null until then; the
            // ResultSet sits at index 1 of the single entry built by executeQuerys.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            // Any other name fails with code 13.
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    @Override
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // Connection and statement errors from prepare surface as code -1.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
    public boolean execute(final String strMethod, final Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Releases the previous statement first, so re-running with new arguments does not
            // leave ps0 open.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
    public Vector getResults() {
        return vResultSet;
    }

    @Override
    public void closeStatements() throws SQLException {
        // Reset so only errors from this call are reported.
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null) {
                ps0.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later prepare starts from a fresh statement.
        ps0 = null;
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        String sQueryToken0;
        Vector vQueryArgument;
        boolean bArrayExpected;
        // Exactly one argument block is required, matching the one query.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // setArgumentArray fills the two placeholders from string arrays, and getCompleteForm
        // gives the text passed to prepareStatement; no JDBC parameter is bound afterwards.
        sQueryToken0 = "SELECT ID_DISP_PARAM, COD_CRITERIO, ID_SECUENCIAL_ELEMENTOS, COD_MEDIDA_PORCENTAJE, COD_MEDIDA_VALOR   FROM CENBDT_IG_DISP_PARAM_CRITERIO   WHERE ID_SECUENCIAL_ELEMENTOS IN (? ) AND COD_CRITERIO IN (? )";
        // The text holds no LAN_i18N token, so it passes through unchanged.
        sQueryToken0 = CENBDT_IG_DISPONIBILIDAD_GET_MEASURES_METHOD.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        vQueryArgument = (Vector) vArguments.get(0);
        // Index 0 supplies the ID_SECUENCIAL_ELEMENTOS list and index 1 the COD_CRITERIO list.
        if (vQueryArgument.size() != 2) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        bArrayExpected = false;
        try {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
            // Set before the casts, so a value that is not a String[] is reported as code 11.
            bArrayExpected = true;
            // An empty array is rejected with code 19, since it would leave an empty IN list.
            if (((String[]) (String[]) vQueryArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL0.setArgumentArray(0, (String[]) (String[]) vQueryArgument.get(0), 0);
            bArrayExpected = true;
            if (((String[]) (String[]) vQueryArgument.get(1)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL0.setArgumentArray(1, (String[]) (String[]) vQueryArgument.get(1), 0);
            try {
                ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
            // Zero means no row limit.
            ps0.setMaxRows(0);

        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /**
     * Replaces every occurrence, scanning left to right without overlaps; for example ("x LAN_i18N
     * y", "LAN_i18N", "ES") gives "x ES y". An empty pattern returns the input unchanged, because
     * indexOf("") matches at every position and the loop would never end.
     */
    public static String replaceLanguage(final String aInput,
            final String aOldPattern,
            final String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Scanning resumes after the match, so replaced text is never searched again.
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // With a caller-supplied connection nothing is opened; a pooled connection already held is
        // reused.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_DISPONIBILIDAD_GET_MEASURES_METHOD");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // A caller-supplied connection is neither freed nor cleared here.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDT_IG_DISPONIBILIDAD_GET_MEASURES_METHOD", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so openConnections takes a new connection next time.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDT_IG_DISPONIBILIDAD_GET_MEASURES");
            // The ResultSet stays open for getResultSet and getResults, and closing ps0 in
            // closeStatements also closes it.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            // Other runtime failures, for example a missing statement, are reported as code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
