/*
 * Runs two read-only Oracle report queries over maintenance actions: the first lists each action
 * with its programmed hours and the second lists the work orders of each action with their hours.
 * A caller supplies a method name and a Vector of two argument blocks, through init or the
 * three-argument execute, then calls execute. The results are read with getResultSet or
 * getResults, and closeStatements ends the cycle. prepare builds ps0 and ps1 on conndbcenman,
 * which is either taken from the pool or supplied through setConnection, and executeQuerys binds
 * each block to its statement and stores both ResultSets in vResultSet.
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

/**
 * CENMAN_EM_print_report_prog_hours_query executor method class.
 */
public class CENMAN_EM_print_report_prog_hours_query implements IExecutorMethod {
    /**
     * Error message
     */
    private String strError = null;
    /**
     * Method to be executed
     */
    private String strMethodName = null;
    /**
     * Vector to manage the arguments
     */
    private Vector vArguments = null;
    /**
     * Vector to manage the results
     */
    private Vector vResultSet = null;
    /**
     * Boolean which indicates whether connections have been set (for use in transactions)
     */
    private boolean bSetConnection = false;
    /**
     * User Language
     */
    private String strLanguageUser = null;
    /**
     * Query objects (PreparedStatement)
     */
    private PreparedStatement ps0 = null;
    /**
     * Statement for the work-order query. ps0 above holds the programmed-hours query. Both are
     * created in prepare, and in this class they are closed only by closeStatements.
     */
    private PreparedStatement ps1 = null;
    /**
     * Pool's instance
     */
    private Pool refPool = Pool.getInstance();
    /**
     * dbcenman connection
     */
    private Connection conndbcenman = null;
    /**
     * Initializes the executor method.
     *
     * @param strMethod       Method to be executed
     * @param vArgumentValues Vector which collects the arguments
     * @param lUserId         User Id.
     * @param strUserName     User name.
     * @param lProfileId      Profile Id.
     * @param strLanguage     Language.
     * @param strCountry      Country [US|ES|IT|....]
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only stores the call data; no connection is opened and no SQL is prepared until execute
        // runs.
        strMethodName = strMethod;
        // Upper-cased because prepare writes this value into the SQL as the language code, so "es"
        // becomes "ES".
        strLanguageUser = strLanguage.toUpperCase();
        // Expected to hold two Vectors of String arguments: 12 for the first query and 8 for the
        // second, checked in prepare and executeQuerys.
        vArguments = vArgumentValues;
    }
    /**
     * Sets external connections
     *
     * @param conn External connection
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored, so the object keeps whatever connection mode it already
        // had.
        if (conn != null) {
            // Releases any pooled connection first. bSetConnection is still false at this point on
            // the first call, so closeConnections does return the pool connection.
            closeConnections();
            conndbcenman = conn;
            // No code in this class sets this flag back to false. From here on, openConnections
            // and closeConnections leave the external connection to its owner.
            bSetConnection = true;
        }
    }
    /**
     * Returns the max number of records returned by the SELECT statements of every query
     *
     * @return Vector with 2 elements
     */
    public Vector getMaxNumberOfRecords() {
        // Returns one entry per query in the same order as vResultSet. Zero matches setMaxRows(0)
        // in prepare, which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }
    /**
     * Gets the ResultSet of a specified query
     *
     * @param strQueryName Name of the required query
     * @return ResultSet object of the specified query
     * @exception NameNotFoundException If the name of the required query is not found
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Each vResultSet entry is a two-element Vector of [query name, ResultSet], so index 1 is
        // the ResultSet. execute must have succeeded first, because vResultSet stays null until
        // then. Unknown names raise NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_PROG_HOURS_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_OTS_HOURS_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        else throw new NameNotFoundException(13, strQueryName);
    }
    /**
     * Executes the queries with a forward-only cursor (PreparedStatement)
     *
     * @return execution result
     * @exception GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
         // Runs with the arguments stored by init.
         return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Executes the queries
     *
     * @param nBrowseMode executes the queries for a cursor scrolling mode
     * @return execution result
     * @exception GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
         try {
             // Uses the arguments stored by init. Unlike the three-argument variant, this one does
             // not close earlier statements before preparing new ones.
             prepare(nBrowseMode);
             return executeQuerys();
         }
         catch (GcqsQuerySystemException ex) {
             // Rethrown unchanged so that codes raised inside, such as 6 for a block-count
             // mismatch or 1 for a bad argument count, reach the caller intact.
             throw ex;
         }
         catch (SQLException ex) {
             // SQL failures from opening the connection or preparing statements are reported with
             // code -1.
             throw new GcqsQuerySystemException(-1, ex.toString());
         }
    }
    /**
     * Executes the queries with a forward-only cursor (PreparedStatement)
     *
     * @param strMethod Method name
     * @param vArgumentsParam Vector of vector with arguments
     * @return execution result
     * @exception GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
         return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * Executes the queries
     *
     * @param strMethod Method name
     * @param vArgumentsParam Vector of vector with arguments
     * @param nBrowseMode executes the queries for a cursor scrolling mode
     * @return execution result
     * @exception GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statements first, which also closes their ResultSets under JDBC.
            // In pooled mode it also returns the connection, and prepare then takes a fresh one.
            // If the close fails, the SQLException is reported as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
           // Results from an earlier run are replaced only if both queries succeed, because
           // executeQuerys assigns vResultSet last.
           return executeQuerys();
         }
         catch (GcqsQuerySystemException ex) {
             throw ex;
         }
         catch (SQLException ex) {
             throw new GcqsQuerySystemException(-1, ex.toString());
         }
    }
    /**
     * Returns a Vector of results. One ResultSet for every query.
     *
     * @return Vector of ResultSets
     */
    public Vector getResults() {
        // Returns the live Vector of [name, ResultSet] pairs, or null before the first successful
        // execute. The ResultSets are valid only until closeStatements runs.
        return vResultSet;
    }
    /**
     * Closes the statements and the connection
     *
     * @exception SQLException
     */
    public void closeStatements() throws SQLException {
        // Both statements are attempted even if the first close fails. Each failure is appended to
        // strError and noted in bError.
        boolean bError = false;
        strError = new String();
        try { if (ps0!= null) ps0.close(); } catch(SQLException sqlex) { strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"); bError = true; }
        // Set to null even after a failed close, so a later call does not try to close the same
        // statement again.
        ps0 = null;
        try { if (ps1!= null) ps1.close(); } catch(SQLException sqlex) { strError += ("Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"); bError = true; }
        ps1 = null;
        // The pool connection is released only after both statements close without error, because
        // the || stops at a true bError. With an external connection, closeConnections returns
        // true and does nothing.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }
    /**
     * Prepares the queries
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block is required per query, so anything but exactly two blocks is rejected
        // with code 6 before any connection is taken.
        if (vArguments.size() != 2) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        // strError holds the pool error text that openConnections recorded.
        if (!openConnections()) throw new SQLException(strError);
        // The programmed-hours query has 12 placeholders. Bind 1 is a parameter key that selects
        // the element type used to find the plant by walking up the element tree from ID_PLANTA,
        // and bind 2 is a document type compared case-insensitively. The rest are filter pairs of
        // the form "x = ? OR 0 = ?": a switch value of 0 makes the clause true and drops the
        // filter, while a non-zero value keeps it. The element test (3/4, switch 5), the subtree
        // test walking down from 6/7 (switch 8), the service test (9, switch 10) and the document
        // test (11, switch 12) follow this pattern. PROGRAMADAS adds four hour sums, each NVL-ed
        // to 0.
        String sQueryToken0 = "SELECT DISTINCT" +
            "    (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC AND ROWNUM = 1) AS DESCRIPCION," +
            "    (SELECT ORDEN FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC AND ROWNUM = 1) AS ORDEN," +
            "   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ," +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO || ' - ' || CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA ) AS COD_ACCION_MTO ," +
            "   CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO ," +
            "   CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ," +
            "    ( SELECT NOM_FUNCIONAL" +
            "    FROM CENBDE_V_ELEMENTOS" +
            "    WHERE COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO" +
            "    FROM CENBDT_V_REF_COD_PARAM" +
            "    WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND" +
            "    ID_SECUENCIAL_ELEMENTOS IN" +
            "    ( SELECT ID_SECUENCIAL_ELEMENTOS" +
            "    FROM CENBDE_V_ELEMENTOS" +
            "    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA" +
            "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) AS PLANTA ," +
            "   CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA ," +
            "   DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION , NULL , P1.COD_FUNCIONAL , P2.COD_FUNCIONAL ) AS COD_FUNCIONAL ," +
            "    ( SELECT" +
            "    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO" +
            "    FROM" +
            "    CENMAN_EM_AC_MTO_DOC_INT ," +
            "    CENMAN_EM_DOCUMENTO_INT" +
            "    WHERE" +
            "    ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND" +
            "    ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND" +
            "    ( UPPER ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ) = UPPER ( ? ) ) ) AS COD_DOCUMENTO ," +
            "    ( SELECT DISTINCT" +
            "    NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS ) , 0 )" +
            "    FROM" +
            "    CENMAN_EM_AC_MTO_RRHH_PROPIO" +
            "    WHERE" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO ( + ) )" +
            "    ) +" +
            "    ( SELECT DISTINCT" +
            "    NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS ) , 0 )" +
            "    FROM" +
            "    CENMAN_EM_AC_MTO_RRHH_ADMIN" +
            "    WHERE" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO ( + ) )" +
            "    ) +" +
            "    ( SELECT DISTINCT" +
            "    NVL ( SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HORAS ) , 0 )" +
            "    FROM" +
            "    CENMAN_EM_AC_MTO_TANTO_ALZADO" +
            "    WHERE" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO ( + ) )" +
            "    ) +" +
            "    ( SELECT DISTINCT" +
            "    NVL ( SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_HORAS ) , 0 )" +
            "    FROM" +
            "    CENMAN_EM_AC_MTO_TOTAL_UUOO" +
            "    WHERE" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO ( + ) )" +
            "    ) AS PROGRAMADAS" +
            "   FROM" +
            "   CENMAN_EM_ACCION_MANTENIMIENTO ," +
            "   CENMAN_INV_AGRUPACION ," +
            "   CENMAN_EM_AC_MTO_DOC_INT ," +
            "   CENMAN_EM_DOCUMENTO_INT ," +
            "   CENBDE_V_ELEMENTOS P1 ," +
            "   CENBDE_V_ELEMENTOS P2 ," +
            "   CENBDT_V_EM_SERVICIOS" +
            "   WHERE" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = CENBDT_V_EM_SERVICIOS.CODIGO ( + ) ) AND" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = P1.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND" +
            "    ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = P2.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND" +
            "    ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) ) AND" +
            "    ( ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ?" +
            "    OR CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = ? ) OR" +
            "    ( 0 = ? ) ) AND" +
            "    ( ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS" +
            "    FROM" +
            "    CENBDE_V_ELEMENTOS" +
            "    START WITH ID_SECUENCIAL_ELEMENTOS = ?" +
            "    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )" +
            "    OR CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS" +
            "    FROM" +
            "    CENBDE_V_ELEMENTOS" +
            "    START WITH ID_SECUENCIAL_ELEMENTOS = ?" +
            "    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) OR" +
            "    ( 0 = ? ) ) AND" +
            "    ( ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = ? ) OR ( 0 = ? ) ) AND" +
            "    ( ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO = ? ) OR ( 0 = ? ) )" +
            "    ORDER BY 2 , COD_FUNCIONAL , COD_DOCUMENTO , COD_ACCION_MTO";
        // Puts the user language into the quoted argument of the translation function, so
        // 'LAN_i18N' becomes, for example, 'ES'.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // nBrowseMode picks the cursor type, such as TYPE_FORWARD_ONLY from the no-argument
        // execute. Both statements are read-only.
        ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        // The work-order query has 8 placeholders and joins work orders with an inner join, so
        // actions without any work order do not appear. Binds 1/2 with switch 3 filter by element
        // or grouping element, and binds 4/5 with switch 6 filter by subtree. Bind 7 is the
        // service code and 8 its switch. Rows are ordered by action, then by the newest generation
        // timestamp and highest work-order id.
        String sQueryToken1 = "SELECT DISTINCT" +
            "   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ," +
            "   CENMAN_EM_ORDEN_TRABAJO.ID_OT ," +
            "   CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS AS FEC_GENERACION ," +
            "    ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO +" +
            "    CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_PROPIO +" +
            "    CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO +" +
            "    CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA ) AS HORAS_OTS ," +
            "    (SELECT CENBDT_V_EM_SERVICIOS.ORDEN FROM   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC AND ROWNUM = 1) AS ORDEN" +
            "   FROM" +
            "   CENMAN_EM_ACCION_MANTENIMIENTO ," +
            "   CENBDE_V_ELEMENTOS ," +
            "   CENMAN_INV_AGRUPACION ," +
            "   CENMAN_EM_ORDEN_TRABAJO ," +
            "   CENBDT_V_EM_SERVICIOS" +
            "   WHERE" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = CENBDT_V_EM_SERVICIOS.CODIGO ( + ) ) AND" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) ) AND" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND" +
            "    ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) AND" +
            "    ( ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ?" +
            "    OR CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = ? ) OR" +
            "    ( 0 = ? ) ) AND" +
            "    ( ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS   " +
          "\t\t\t\t \t FROM   " +
          "\t\t\t\t\t \t CENBDE_V_ELEMENTOS   " +
          "\t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
          "\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )" +
            "    OR CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS IN ( SELECT ID_SECUENCIAL_ELEMENTOS   " +
          "\t\t\t\t \t FROM   " +
          "\t\t\t\t\t \t CENBDE_V_ELEMENTOS   " +
          "\t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   " +
          "\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) OR" +
            "    ( 0 = ? ) ) AND" +
            "    ( ( CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = ? ) OR ( 0 = ? ) )" +
            "   ORDER BY CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS DESC , CENMAN_EM_ORDEN_TRABAJO.ID_OT DESC";
        // This query contains no LAN_i18N token, so the replacement returns it unchanged.
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
    }
    /**
     * Replaces all occurrences of a pattern.
     *
     * @param aInput               Input string
     * @param aOldPattern          Pattern to be replaced
     * @param aNewPattern          Replacement text
     * @return                     Result string
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // Without this guard an empty pattern would be found again at startIdx on every pass without
    // advancing, and the loop would never end.
    if (aOldPattern.equals("")) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Scans left to right for matches that do not overlap. For example, "A LAN_i18N B" with "ES"
    // finds the token at 2, appends "A " and "ES", moves startIdx to 10, finds nothing more, and
    // appends " B" to give "A ES B".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    // Adds the text after the last match, or the whole input when there is no match.
    result.append(aInput.substring(startIdx));
    return result.toString();
    }
    /**
     * Gets connections.
     *
     * @return Boolean which indicates whether connections have been got
     */
    private boolean openConnections() {
        boolean bOk = true;
        // Reset on every call, so it carries only errors from this attempt.
        strError = new String();
        // With an external connection the pool is left alone, and the result is always true.
        if (!bSetConnection) {
            try {
                // Reuses an already open pooled connection. This keeps repeated execute(int) calls
                // on one connection, while the three-argument execute gets a fresh one after
                // closeStatements.
                if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_print_report_prog_hours_query");
            }
            catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                // Makes prepare throw an SQLException carrying the message collected above.
                bOk = false;
            }
        }
      return bOk;
    }
    /**
     * Closes connections
     *
     * @return Boolean which indicates whether connections have been closed
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // External connections are never released here, because they belong to whoever called
        // setConnection.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_print_report_prog_hours_query", conndbcenman);
            }
            catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool for a new
            // connection.
            conndbcenman = null;
        }
        return bOk;
    }
    /**
     * Executes the real method
     *
     * @return execution result
     * @exception GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Filled in full before it is published to vResultSet. A failure part way through
            // leaves the previous results in place.
            Vector vResultSetAux = new Vector(2);
            Vector vResultSetQuery, vQueryArgument;
            vQueryArgument = (Vector)vArguments.get(0);
            // The count is checked before any binding. A different size gives code 1, and the
            // first query is not run.
            if (vQueryArgument.size() != 12) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // Numeric arguments come in as strings, are parsed as double and truncated toward
            // zero, so "12.7" binds as 12. Text that does not parse raises NumberFormatException,
            // which is reported below as code -2.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            // Bound as text because this is the document type that the query upper-cases before
            // comparing.
            ps0.setString(2, (String)vQueryArgument.get(1));
            ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
            ps0.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
            ps0.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
            ps0.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());
            ps0.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());
            ps0.setLong(8, (new Double((String)vQueryArgument.get(7))).longValue());
            ps0.setString(9, (String)vQueryArgument.get(8));
            ps0.setLong(10, (new Double((String)vQueryArgument.get(9))).longValue());
            ps0.setString(11, (String)vQueryArgument.get(10));
            ps0.setLong(12, (new Double((String)vQueryArgument.get(11))).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_PRINT_REPORT_PROG_HOURS_QUERY");
            // The first query runs before the second block is checked. If the second block is bad,
            // this ResultSet stays open on ps0 and vResultSet is not updated.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vQueryArgument = (Vector)vArguments.get(1);
            // The work-order query needs exactly 8 values, again reported with code 1 otherwise.
            if (vQueryArgument.size() != 8) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            ps1.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            ps1.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
            ps1.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());
            ps1.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
            ps1.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());
            ps1.setLong(6, (new Double((String)vQueryArgument.get(5))).longValue());
            // The only text bind in this block: the service code compared with COD_SERV_EJEC.
            ps1.setString(7, (String)vQueryArgument.get(6));
            ps1.setLong(8, (new Double((String)vQueryArgument.get(7))).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_PRINT_REPORT_OTS_HOURS_QUERY");
            vResultSetQuery.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery);
            // Published only after both queries have succeeded, so readers see either both new
            // ResultSets or the previous pair.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            // Driver errors from binding or executing are reported with code -1, the same code
            // used by execute.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            // Any other failure, such as a non-String argument (ClassCastException) or an
            // unparsable number, is reported with code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
