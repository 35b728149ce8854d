/*
 * Runs one fixed Oracle summary query that counts pending work orders per executing service group,
 * for an element and every element below it, and hands the open ResultSet back through the
 * IExecutorMethod interface. init stores the language and the argument blocks. execute prepares
 * the statement on a pooled or caller-supplied connection, binds 19 placeholders from 17 string
 * arguments and stores the result as a name/ResultSet pair. getResultSet reads that pair back, so
 * it works only after a successful execute. closeStatements closes the statement and, unless the
 * connection was supplied by the caller, returns the connection to the pool.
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

public class CENMAN_EM_OtSummaryDatePendingMethod implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once setConnection receives a connection. From then on openConnections and
     * closeConnections leave the connection alone, and nothing clears the flag.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language code from init, which prepare splices into the query text.
     */
    private String strLanguageUser = null;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    /**
     * Must run before the execute forms that take no method name, because they read vArguments and
     * strLanguageUser. The user, profile and country values are not kept.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held is handed back
     * first, so it is not lost when the field is overwritten.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * One entry of 0, matching setMaxRows(0) in prepare, which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the single query name is known; any other name gives error 13. The ResultSet sits at
     * index 1 of the first name/ResultSet pair built by executeQuerys. Before any successful
     * execute, vResultSet is null and this throws NullPointerException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_OT_SUMMARY_DATE_PENDING_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
     }

    /**
     * 1003 is ResultSet.TYPE_FORWARD_ONLY, so the default result can be read only forward.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * Uses the method name and arguments stored by init. SQL failures are rethrown as
     * GcqsQuerySystemException with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Closes the previous statement and any pooled connection before switching arguments, so a
     * failure to close stops the run before a new query is prepared.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try{
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(SQLException ex){
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes the statement, then releases a pooled connection; ps is cleared even if close fails.
     * Throws SQLException when either step failed, which makes execute(String, Vector, int) abort.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try{
            if (ps != null) ps.close();
        }
        catch(SQLException sqlex){
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Exactly one argument block is expected because there is one query. The connection is opened
     * before the statement is built.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        // Each correlated COUNT is filtered by the row's own ID_OT, so it yields 0 or 1 per work
        // order. The outer query sums these per service group and class, and drops orders whose
        // group has no description. The element filter starts at one element and walks CONNECT BY
        // PRIOR to every descendant, so orders on sub-elements count too. Placeholders in order:
        // 1-2 group function, 3-14 state codes, 15-16 element, 17-18 zero switches, 19 service
        // code.
        String sQuery = "SELECT SERV_EJEC,    CLASE_SERV,    SUM(EN_REVISION) AS EN_REVISION,    SUM(EN_ESPERA) AS EN_ESPERA,    SUM(EN_RESTO) AS EN_RESTO,    SUM(EN_TOTAL) AS EN_TOTAL   " +
        "FROM (SELECT CENMAN_EM_ORDEN_TRABAJO.ID_OT,   \t CENBDT_TRASLATE_TEXT((" +
        "SELECT DESCRIPCION FROM TABLE( CENMAN_F_GET_MAINT_GROUP(? ) ) WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC), 'LAN_i18N') AS SERV_EJEC," +
        "   \t CENBDT_TRASLATE_TEXT((select clase_serv from TABLE( CENMAN_F_GET_MAINT_GROUP(? ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC), 'LAN_i18N') as CLASE_SERV,    " +
        "(SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO OT1 WHERE OT1.ID_REVISION IS NOT NULL AND OT1.COD_ESTADO <> ? AND OT1.COD_ESTADO <> ? AND OT1.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS EN_REVISION," +
        "    (SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO OT2 WHERE OT2.ID_REVISION IS NULL AND OT2.COD_ESTADO = ? AND OT2.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS EN_ESPERA,    " +
        "(SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO OT3 WHERE OT3.ID_REVISION IS NULL AND OT3.COD_ESTADO <> ? AND OT3.COD_ESTADO <> ? AND OT3.COD_ESTADO <> ? AND OT3.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS EN_RESTO,    " +
        "(SELECT COUNT(ID_OT) FROM CENMAN_EM_ORDEN_TRABAJO OT4 WHERE ((OT4.ID_REVISION IS NOT NULL AND OT4.COD_ESTADO <> ? AND OT4.COD_ESTADO <> ? ) OR (OT4.ID_REVISION IS NULL AND OT4.COD_ESTADO = ? ) OR (OT4.ID_REVISION IS NULL AND OT4.COD_ESTADO <> ? AND OT4.COD_ESTADO <> ? AND OT4.COD_ESTADO <> ? )) AND (OT4.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)) AS EN_TOTAL    FROM CENMAN_EM_ORDEN_TRABAJO," +
        "   (SELECT distinct ID_OT FROM CENMAN_EM_OT_ELEMENTOS, (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS " +
        "   WHERE    \t\tCENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN (ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)   \t\tAND (CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? OR 0 = ? ) ) ot_elem    " +
        "WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = ot_elem.id_ot    AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? ) )   WHERE SERV_EJEC IS NOT NULL   GROUP BY SERV_EJEC, CLASE_SERV   ORDER BY CLASE_SERV DESC, SERV_EJEC ASC";
        // Put the user's language code into the SQL literals, with quotes escaped
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser == null ? null : strLanguageUser.replace("'", "''"));
        // 1007 keeps the result read-only, while the browse mode passed by the caller sets the
        // scroll type.
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, 1007 /*ResultSet.CONCUR_READ_ONLY*/);
        ps.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping occurrence from left to right. For example, LAN_i18N in "x
     * 'LAN_i18N' y" with ES gives "x 'ES' y". An empty pattern returns the input as is, because
     * indexOf of an empty string would match at startIdx forever without advancing.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );

        return result.toString();
    }


    /**
     * Takes a pool connection only when none was supplied and none is already held, so repeated
     * prepares reuse one connection. A failure is reported through strError and a false result.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try{
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_OtSummaryDatePendingMethod");
            }
            catch(Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    /**
     * The field is cleared even if freeing fails, so a failed release is not retried.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
            try{
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_OtSummaryDatePendingMethod", conndbcenman);
            }
            catch(Exception excp){
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Argument block layout of 17 strings: 0-1 states excluded from orders under revision, 2 the
     * waiting state, 3-5 states excluded from the rest, 6-11 the states for the three EN_TOTAL
     * conditions, 12 root element id, 13 element id, 14 and 15 zero switches, 16 service code.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try{
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            vQueryArgument = (Vector)vArguments.get(0);
            if ( vQueryArgument.size() != 17 ) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

              // Numeric arguments go through Double, so "42.0" binds as 42. A fraction is
              // truncated, so "3.7" gives 3, and a non-number ends up as code -2. Argument 12
              // feeds both maintenance-group lookups and, at placeholder 15, the root of the
              // element tree.
              ps.setLong(1, new Double((String)vQueryArgument.get(12)).longValue());
              ps.setLong(2, new Double((String)vQueryArgument.get(12)).longValue());
              ps.setString(3, (String)vQueryArgument.get(0));
              ps.setString(4, (String)vQueryArgument.get(1));
              ps.setString(5, (String)vQueryArgument.get(2));
              ps.setString(6, (String)vQueryArgument.get(3));
              ps.setString(7, (String)vQueryArgument.get(4));
              ps.setString(8, (String)vQueryArgument.get(5));
              ps.setString(9, (String)vQueryArgument.get(6));
              ps.setString(10, (String)vQueryArgument.get(7));
              ps.setString(11, (String)vQueryArgument.get(8));
              ps.setString(12, (String)vQueryArgument.get(9));
              ps.setString(13, (String)vQueryArgument.get(10));
              ps.setString(14, (String)vQueryArgument.get(11));

              ps.setLong(15, new Double((String)vQueryArgument.get(12)).longValue());
              // Argument 14 set to 0 makes 0 = ? true and drops the single-element filter on
              // argument 13. Argument 15 set to 0 likewise drops the service-code filter on
              // argument 16.
              ps.setLong(16, new Double((String)vQueryArgument.get(13)).longValue());
              ps.setLong(17, new Double((String)vQueryArgument.get(14)).longValue());
              ps.setLong(18, new Double((String)vQueryArgument.get(15)).longValue());
              ps.setString(19, (String)vQueryArgument.get(16));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_OT_SUMMARY_DATE_PENDING_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // The result is stored only after executeQuery succeeds, so a failed run leaves the
            // previous results in place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex){
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(Exception ex){
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
