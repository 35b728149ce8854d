/*
 * Runs one read-only search over batch log configurations and their executions, and hands the open
 * ResultSet to the caller through the IExecutorMethod contract. A call goes through init, or the
 * execute overload that takes arguments, and then execute. Execute calls prepare to check the
 * argument blocks, obtain a connection and compile the SQL, then executeQuerys to bind fourteen
 * string arguments and run the query. getResultSet or getResults then read the stored result. The
 * connection comes from the shared pool under the name dbcenbdi unless setConnection supplied one,
 * and closeStatements releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDI_LOG_BATCH_METHOD implements IExecutorMethod {

    /**
     * Collects error text from the close and open helpers; each helper resets it, so it holds only
     * the latest call's messages and becomes the text of the SQLException thrown on failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer vector of argument blocks, one per query; prepare requires exactly one block, and
     * executeQuerys requires that block to hold 14 strings.
     */
    private Vector vArguments = null;
    /**
     * Set only after a successful run: a vector holding one [query name, ResultSet] pair, read by
     * getResultSet.
     */
    private Vector vResultSet = null;

    /**
     * True once setConnection supplied a connection; from then on the pool helpers leave
     * conndbcenbdi alone, so the caller owns its lifetime.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * Compiled by prepare and closed by closeStatements; the ResultSet it produced is usable only
     * while it stays open.
     */
    private PreparedStatement ps = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    /**
     * Stores the method name, the argument blocks and the upper-cased language that prepare
     * substitutes into the query; the user, profile and country values are not kept.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection is returned first, while
     * bSetConnection is still false, so it is not lost when replaced.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry per query in result order, here a single zero.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Returns element 1 of the single pair stored by executeQuerys; any other name raises
     * NameNotFoundException with code 13.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_LOG_BATCH_QUERY")) {
            return (java.sql.ResultSet) ((Vector) (vResultSet.get(0))).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
// por defecto ponemos en default para que el executequery posicione en el cursos
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments from init and does not close earlier statements first; SQL errors are
     * wrapped as GcqsQuerySystemException with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            boolean retValue = executeQuerys();
            return retValue;
        } catch (GcqsQuerySystemException e) {
            throw (e);
        } catch (SQLException se) {
            throw new GcqsQuerySystemException(-1L, se.toString());
        }
    }
// por defecto ponemos en default para que el executequery posicione en el cursor

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * The arguments passed here are stored first, so prepare() checks their block count and
     * executeQuerys() binds them.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement and, for a pooled connection, returns it, so prepare
            // fetches a fresh one.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            boolean retValue = executeQuerys();
            return retValue;
        } catch (GcqsQuerySystemException e) {
            throw (e);
        } catch (SQLException se) {
            throw new GcqsQuerySystemException(-1L, se.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Resets strError, closes the statement, then releases the connection. If the statement close
     * failed, the && short-circuits, so closeConnections is skipped and strError still carries the
     * statement message for the thrown SQLException.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if (ps != null) {
                ps.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not close it again.
        ps = null;

        if ((!(bError)) && (this.closeConnections())) {
            return;
        } else {
            throw new SQLException(strError);
        }
    }

    /**
     * The single query needs exactly one argument block; any other count gives code 6.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        if (!(openConnections())) {
            throw new SQLException(strError);
        }

        // ----------------------------
        // Generacion query CENBDI_LOG_BATCH_QUERY
        // ----------------------------
        String sQuery = "SELECT DISTINCT    c.type ,"
                + "    (select descripcion from cenbdt_v_log_config_type where codigo = c.type) as type_des,"
                + "    c.code ,"
                + "    c.description ,"
                + "    e.id_log_exe ,"
                + "    e.ini_date_ts ,"
                + "    e.end_date_ts ,"
                + "    e.state ,"
                + "   (select descripcion from CENBDT_V_LOG_EXE_STATE where codigo = e.state) as state_des,"
                + "    e.f_log,"
                + "    NVL((SELECT 1 FROM CENBDT_LOG_ERROR R WHERE R.ID_LOG_EXE = E.ID_LOG_EXE AND ROWNUM < 2), 0) AS F_ERROR,"
                + "    c.module,"
                + "    CENBDT_TRASLATE_VIEWID(\'T00\', \'DES\', c.module, \'LAN_i18N\') AS module_des,"
                + "    c.period,"
                + "    (select descripcion from CENBDT_V_PROCESS_PERIOD where codigo = c.period) as period_des,"
                + "    c.path_log"
                + "    FROM CENBDT_LOG_CONFIG C,"
                + "    CENBDT_LOG_EXE E"
                + "    WHERE C.id_log_config = E.id_log_config"
                + "    AND (0 = ? OR C.CODE like ? )"
                + "    AND (0 = ? OR C.MODULE = ? )"
                + "    AND (0 = ? OR C.PERIOD = ? )"
                + "    AND (0 = ? OR C.TYPE = ? )"
                + "    AND (0 = ? OR E.STATE = ? )"
                + "    AND (E.INI_DATE_TS >= ? )"
                + "    AND (E.INI_DATE_TS <= ? )"
                + "    AND (0 = ? OR E.ID_LOG_EXE = ? )"
                + "    order by c.code, e.ini_date_ts";

        // Replaces every LAN_i18N with the upper-cased language, so for init language "es" the
        // call becomes CENBDT_TRASLATE_VIEWID('T00', 'DES', c.module, 'ES').
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

        // Compiled with the caller's cursor type and read-only concurrency. Each optional filter
        // in the SQL is written as (0 = ? OR test): a flag of 0 makes the first part true and
        // disables the test. The date bounds have no flag and always apply. F_ERROR is 1 when at
        // least one CENBDT_LOG_ERROR row exists for the execution (ROWNUM < 2 stops after the
        // first), and NVL makes it 0 otherwise.
        ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero sets no row limit.
        ps.setMaxRows(0);
    }

    /**
     * Replaces each non-overlapping occurrence of aOldPattern, scanning left to right. An empty
     * pattern returns the input untouched, because indexOf would match it at startIdx every time
     * and the loop would never advance.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();

        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        // Example: input "a_X_b", pattern "X", replacement "ES": the loop appends "a_" then "ES"
        // and moves startIdx to 3; no further match is found, and the tail "_b" gives "a_ES_b".
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);

            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Fetches a pool connection only when none was supplied and none is held, so repeated prepare
     * calls reuse the same one; a failure returns false with the message in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();
        if (!(bSetConnection)) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_LOG_BATCH_METHOD");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns a pooled connection and clears the field even if freeing failed; a connection
     * supplied by setConnection is left untouched.
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();
        if (!(bSetConnection)) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDI_LOG_BATCH_METHOD", conndbcenbdi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            conndbcenbdi = null;
        }

        return bOk;
    }

    /**
     * Binds the single argument block, runs the query and stores the result. SQL errors become
     * code -1 and a wrong argument count code 1. Other failures, such as a non-String element or
     * an unparsable number, become code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = null;

            vQueryArgument = (Vector) vArguments.get(0);
            // Fourteen values, one per placeholder, in placeholder order.
            if (vQueryArgument.size() != 14) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // flag/value pairs: a flag of 0 disables the filter on code, module, period, type and state
            ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            ps.setString(2, (String) vQueryArgument.get(1));

            // Flags are parsed through Double and truncated by longValue, so "1", "1.0" and "1.9"
            // all give 1, while "0" or "0.5" give 0 and switch the filter off.
            ps.setLong(3, new Double((String) vQueryArgument.get(2)).longValue());
            ps.setString(4, (String) vQueryArgument.get(3));

            ps.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
            ps.setString(6, (String) vQueryArgument.get(5));

            ps.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
            ps.setString(8, (String) vQueryArgument.get(7));

            ps.setLong(9, new Double((String) vQueryArgument.get(8)).longValue());
            ps.setString(10, (String) vQueryArgument.get(9));

            // start date range of the execution
            ps.setTimestamp(11, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(10)).getTime()));
            // Both bounds are inclusive (>= and <=); each string is read by
            // DateConverse.stringLargerToDate and turned into a Timestamp.
            ps.setTimestamp(12, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(11)).getTime()));

            // The execution id uses the same flag/value pattern: flag 0 with any value keeps every
            // execution in the date range.
            ps.setLong(13, new Double((String) vQueryArgument.get(12)).longValue());//idLog
            ps.setString(14, (String) vQueryArgument.get(13));//idLog

            // The [name, ResultSet] layout is what getResultSet indexes into.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_LOG_BATCH_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only after the query ran, so a failure keeps the previous result.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException gcqsex) {
            throw (gcqsex);
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
