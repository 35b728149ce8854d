/*
 * Runs two Oracle count queries over work orders for one functional element and its whole
 * descendant tree, and hands their result sets to the query framework through the IExecutorMethod
 * calls. Callers supply two argument blocks through init or the execute overloads. execute closes
 * earlier statements, prepare fills both SQL templates and prepares them on a connection borrowed
 * from the pool or injected by setConnection, and executeQuerys runs them and stores name and
 * result-set pairs in vResultSet. getResultSet and getResults read that shared vector, so they
 * only work after a successful execute and until the next closeStatements, which also returns a
 * pooled connection.
 */
package com.cydenex.ocen.man.qs;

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

/**
 * Execution method CENMAN_EM_GET_KPI_CUMP_CERR_VS_REALI.
 *
 */
@SuppressWarnings("unchecked")
public class CENMAN_EM_GET_KPI_CUMP_CERR_VS_REALI_METHOD implements IExecutorMethod {

    /**
     * Error text rebuilt by closeStatements, openConnections and closeConnections; each starts it
     * empty, so it holds only the messages of the latest such call and becomes the thrown
     * SQLException message.
     */
    private String                  strError             = null;
    private String                  strMethodName        = null;
    /**
     * Two argument blocks, index 0 for the closing-count query and index 1 for the total query;
     * prepare rejects any other count.
     */
    private Vector                  vArguments           = null;
    /**
     * Pairs of query name and ResultSet, Cerr at index 0 and Tot at index 1; null until the first
     * successful executeQuerys.
     */
    private Vector                  vResultSet           = null;
    /**
     * True once a caller connection was injected; from then on the pool is neither used nor
     * released for this object, and no code sets it back to false.
     */
    private boolean                 bSetConnection       = false;
    private String                  strLanguageUser      = null;
    private PreparedStatement       psCerr               = null;
    private PreparedStatement       psTot                = null;
    private Pool                    refPool              = Pool.getInstance();
    /**
     * Either a connection borrowed from the pool under the name dbcenman or one given to
     * setConnection, told apart by bSetConnection.
     */
    private Connection              conndbcenman         = null;

    @Override
    public void init(String             strMethod,
                     Vector             vArgumentValues,
                     long               lUserId,
                     String             strUserName,
                     long               lProfileId,
                     String             strLanguage,
                     String             strCountry) {
        strMethodName   = strMethod;
        // Upper-cased for replaceLanguage; a null strLanguage throws NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments      = vArgumentValues;
    }

    @Override
    public void setConnection(Connection connection) {
        // A null connection is ignored and the current connection mode stays as it was.
        if (connection != null) {
            // On the first injection bSetConnection is still false, so a pooled connection
            // borrowed earlier is freed before being replaced; the result of that release is
            // ignored.
            closeConnections();
            conndbcenman  = connection;
            bSetConnection= true;
        }
    }

    @Override
    public Vector getMaxNumberOfRecords() {
        // One entry per query, both zero, in line with the setMaxRows(0) calls in prepare, which
        // in JDBC means no row limit.
        Vector vMaxNumberOfRecords  = new Vector(2);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
    }

    @Override
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Names map to the fixed positions filled by executeQuerys; before a successful execute
        // vResultSet is null and this throws NullPointerException.
        if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_REALI_CERR_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_REALI_TOT_QUERY")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        } else {
            // Any other query name is reported with code 13.
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    @Override
    public boolean execute() throws GcqsQuerySystemException {
        // Defaults to a forward-only cursor, which prepare passes to prepareStatement as the
        // result set type.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first releases the previous run's statements, their result sets and any
            // pooled connection, so prepare always builds fresh statements.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL errors from closing or preparing are wrapped with code -1; framework exceptions
            // pass through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    @Override
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            // The new method name and arguments replace those given to init before prepare reads
            // them.
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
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
        strError          = new String();
        boolean bError    = false;

        try {
            // Each statement is closed in its own try, so a failure on one still lets the other
            // close; messages accumulate separated by CRLF.
            if (psCerr != null) psCerr.close();
        } catch (SQLException sqlex) {
            strError         += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError            = true;
        }
        // Cleared even when closing failed, so a later call does not try to close it again.
        psCerr          = null;

        try {
            if (psTot != null) psTot.close();
        } catch (SQLException sqlex) {
            strError         += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError            = true;
        }
        psTot          = null;

        // closeConnections runs only when both closes succeeded, and it resets strError, so on
        // that path the thrown message comes from the pool release alone.
        if (!bError && closeConnections()) {
            return;
        }

        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly two blocks are required, one per query; three blocks, for example, fail with
        // code 6 before any connection is opened.
        if (vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // Borrows a pooled connection when none was injected; the text collected there becomes the
        // exception message.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Four UNION ALL branches, each one COUNT row, in this order: ungrouped orders closed in
        // the range, grouped orders closed in the range, ungrouped orders with a state record in
        // the range, grouped orders with a state record in the range. The CONNECT BY view walks
        // down from the given functional code, so the starting element and all descendants match.
        // Grouped orders have no element of their own and join through CENMAN_EM_OT_ELEMENTOS,
        // where DISTINCT counts an order linked to three matching elements once, not three times.
        // Each range is start inclusive, end exclusive.
        String  sQueryCerr  = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM "                                                        +
                                "  FROM CENMAN_EM_ORDEN_TRABAJO, "                                                          +
                                  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "                              +
                                   "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "                                  +
                                   "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS "                                           +
                                "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "                                    +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT >= ? AND CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT < ? "                    +
                                "  and FEC_CIERRE_OT is not null "                                                         +
                                "  and CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) "                                         +
                                  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                                  "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) "                                    +
                                "  UNION ALL "                                                                              +
                                "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP "                                          +
                                "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, "                           +
                                  "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "                             +
                                   "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "                                  +
                                   "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS "                                           +
                                "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "               +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "                               +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "                         +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT >= ? AND CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT < ? "                        +
                                "  and FEC_CIERRE_OT is not null "                                                             +
                                  "   and CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) "                                          +
                                "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "                                       +
                                "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) "                                    +
                                "  UNION ALL "                                                                              +
                                "  SELECT COUNT(NUM_OT) AS NUM_OT_ELEM "                                                        +
                                "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ESTADOS, "                                    +
                                  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "                              +
                                   "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "                                  +
                                   "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS "                                           +
                                "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "                                    +
                              "   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS >= ? "                                +
                                  "   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS < ? "                                 +
                                  "   and CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) "                                   +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT "        +
                                  "   and CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) "               +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) "                                   +
                                "  UNION ALL "                                                                              +
                                "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP "                                          +
                                "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, CENMAN_EM_OT_ESTADOS, "     +
                                  "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "                             +
                                   "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "                                  +
                                   "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS "                                           +
                                "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "               +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT "               +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "                               +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "                                          +
                                "   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS >= ? "                                +
                                  "   AND CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS < ? "                                 +
                                  "   and CENMAN_EM_OT_ESTADOS.COD_ESTADO IN (? ) "                                  +
                                "   and CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) "                                      +
                                "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "                                       +
                                "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )";

        // Substitutes every LAN_i18N marker with the user's language; text without the marker
        // comes back unchanged.
        sQueryCerr = replaceLanguage(sQueryCerr,
                                     "LAN_i18N",
                                     strLanguageUser);

        // Six values: 0 status for the closing branches, 1 starting functional code, 2 start date,
        // 3 end date, 4 status for both state conditions of the last two branches, 5 array of
        // executing-service codes.
        Vector vArgsCerr    = (Vector)vArguments.get(0);
        if (vArgsCerr.size() != 6) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // Set before each cast so a ClassCastException can be reported as code 11 when an array
        // was expected or code 12 when a single string was.
        boolean        bArrayExpectedCerr = false;
        try {
            PatternTemplateSQL  ptSqlCerr  = new PatternTemplateSQL(sQueryCerr);
            bArrayExpectedCerr = false;
            // Template positions follow the 22 question marks in text order, 0 to 21, branch by
            // branch; each branch repeats the functional code, both dates and its own status and
            // service filters.
            ptSqlCerr.setArgument(0, (String)vArgsCerr.get(1), 0);
            bArrayExpectedCerr = false;
            // Dates go in as TO_DATE expressions built here in YYYY-MM-DD form, with single quotes
            // doubled by escapeSqlLiteral; date values are passed with flag 1, all other values
            // with 0.
            ptSqlCerr.setArgument(1, "TO_DATE('" + escapeSqlLiteral((String)vArgsCerr.get(2)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(2, "TO_DATE('" + escapeSqlLiteral((String)vArgsCerr.get(3)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedCerr = false;
            // Branches one and two filter the order status with the single String at index 0, not
            // an array.
            ptSqlCerr.setArgument(3, (String)vArgsCerr.get(0), 0);
            bArrayExpectedCerr = true;
// An empty service array is rejected with code 19 before it reaches the IN list; the same array is
// checked again at each of its four uses.
if (((String [])vArgsCerr.get(5)).length == 0) throw new GcqsQuerySystemException(19L,
                "Empty arrays not allowed");
            ptSqlCerr.setArgumentArray(4, (String [])vArgsCerr.get(5), 0);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(5, (String)vArgsCerr.get(1), 0);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(6, "TO_DATE('" + escapeSqlLiteral((String)vArgsCerr.get(2)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(7, "TO_DATE('" + escapeSqlLiteral((String)vArgsCerr.get(3)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(8, (String)vArgsCerr.get(0), 0);
            bArrayExpectedCerr = true;
if (((String [])vArgsCerr.get(5)).length == 0) throw new GcqsQuerySystemException(19L,
                "Empty arrays not allowed");
            ptSqlCerr.setArgumentArray(9, (String [])vArgsCerr.get(5), 0);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(10, (String)vArgsCerr.get(1), 0);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(11, "TO_DATE('" + escapeSqlLiteral((String)vArgsCerr.get(2)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(12, "TO_DATE('" + escapeSqlLiteral((String)vArgsCerr.get(3)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedCerr = false;
            // The third and fourth branches take index 4 twice, once for the state record status
            // and once for the order status.
            ptSqlCerr.setArgument(13, (String)vArgsCerr.get(4), 0);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(14, (String)vArgsCerr.get(4), 0);
            bArrayExpectedCerr = true;
if (((String [])vArgsCerr.get(5)).length == 0) throw new GcqsQuerySystemException(19L,
                "Empty arrays not allowed");
            ptSqlCerr.setArgumentArray(15, (String [])vArgsCerr.get(5), 0);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(16, (String)vArgsCerr.get(1), 0);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(17, "TO_DATE('" + escapeSqlLiteral((String)vArgsCerr.get(2)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(18, "TO_DATE('" + escapeSqlLiteral((String)vArgsCerr.get(3)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(19, (String)vArgsCerr.get(4), 0);
            bArrayExpectedCerr = false;
            ptSqlCerr.setArgument(20, (String)vArgsCerr.get(4), 0);
            bArrayExpectedCerr = true;
if (((String [])vArgsCerr.get(5)).length == 0) throw new GcqsQuerySystemException(19L,
                "Empty arrays not allowed");
            ptSqlCerr.setArgumentArray(21, (String [])vArgsCerr.get(5), 0);

            try {
                // No parameters are bound on the statement afterwards; it is prepared from the
                // completed template text, so unfilled template positions surface as
                // NotEnoughArgumentsException and are rethrown as SQLException.
                psCerr  = conndbcenman.prepareStatement(ptSqlCerr.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psCerr.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            // Only cast failures are mapped here; code 19 exceptions and SQLExceptions leave this
            // block unchanged.
            throw new GcqsQuerySystemException((bArrayExpectedCerr ? 11L : 12L),
                                               ((bArrayExpectedCerr ? "An array value" : "A primitive value") + " was expected"));
        }


        // Two UNION ALL branches giving one COUNT row each: ungrouped orders whose real finish
        // timestamp falls in the range, then grouped orders linked through CENMAN_EM_OT_ELEMENTOS,
        // counted distinct. Unlike the first query there is no state-history part, and the status
        // filter takes an array.
        String  sQueryTot  = "SELECT COUNT(NUM_OT) AS NUM_OT_ELEM "                                                         +
                                "  FROM CENMAN_EM_ORDEN_TRABAJO, "                                                          +
                                  "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "                              +
                                   "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "                                  +
                                   "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS "                                           +
                                "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "                                    +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS >= ? "                                        +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS < ? "                                         +
                                "  and CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) "                                         +
                                  "  AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
                                  "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ) "                                    +
                                "  UNION ALL "                                                                              +
                                "  SELECT COUNT(DISTINCT NUM_OT) AS NUM_OT_AGRUP "                                          +
                                "  FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, "                           +
                                  "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "                             +
                                   "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "                                  +
                                   "   START WITH COD_FUNCIONAL = ? ) ELEMENTOS "                                           +
                                "  WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS "               +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS >= ? "                                    +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS < ? "                                     +
                                  "   and CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL "                                   +
                                  "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL "                                          +
                                "   and CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (? ) "                                            +
                                "  AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT "                                       +
                                "  AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? )";

        sQueryTot  = replaceLanguage(sQueryTot,
                                     "LAN_i18N",
                                     strLanguageUser);

        // Five values: 0 starting functional code, 1 start date, 2 end date, 3 status array, 4
        // service array; positions 0 to 4 fill the first branch and 5 to 9 repeat them for the
        // second.
        Vector vArgsTot  = (Vector)vArguments.get(1);
        if (vArgsTot.size() != 5) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        boolean        bArrayExpectedTot = false;
        try {
            PatternTemplateSQL  ptSqlTot  = new PatternTemplateSQL(sQueryTot);
            bArrayExpectedTot = false;
            ptSqlTot.setArgument(0, (String)vArgsTot.get(0), 0);
            bArrayExpectedTot = false;
            ptSqlTot.setArgument(1, "TO_DATE('" + escapeSqlLiteral((String)vArgsTot.get(1)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedTot = false;
            ptSqlTot.setArgument(2, "TO_DATE('" + escapeSqlLiteral((String)vArgsTot.get(2)) + "', 'YYYY-MM-DD')", 1);
            // Index 3 must be a non-empty array; a plain String there raises code 11 because the
            // flag is already set before the cast.
            bArrayExpectedTot = true;
if (((String [])vArgsTot.get(3)).length == 0) throw new GcqsQuerySystemException(19L,
                "Empty arrays not allowed");
            ptSqlTot.setArgumentArray(3, (String [])vArgsTot.get(3), 0);
            bArrayExpectedTot = true;
if (((String [])vArgsTot.get(4)).length == 0) throw new GcqsQuerySystemException(19L,
                "Empty arrays not allowed");
            ptSqlTot.setArgumentArray(4, (String [])vArgsTot.get(4), 0);
            bArrayExpectedTot = false;
            ptSqlTot.setArgument(5, (String)vArgsTot.get(0), 0);
            bArrayExpectedTot = false;
            ptSqlTot.setArgument(6, "TO_DATE('" + escapeSqlLiteral((String)vArgsTot.get(1)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedTot = false;
            ptSqlTot.setArgument(7, "TO_DATE('" + escapeSqlLiteral((String)vArgsTot.get(2)) + "', 'YYYY-MM-DD')", 1);
            bArrayExpectedTot = true;
if (((String [])vArgsTot.get(3)).length == 0) throw new GcqsQuerySystemException(19L,
                "Empty arrays not allowed");
            ptSqlTot.setArgumentArray(8, (String [])vArgsTot.get(3), 0);
            bArrayExpectedTot = true;
if (((String [])vArgsTot.get(4)).length == 0) throw new GcqsQuerySystemException(19L,
                "Empty arrays not allowed");
            ptSqlTot.setArgumentArray(9, (String [])vArgsTot.get(4), 0);

            try {
                psTot  = conndbcenman.prepareStatement(ptSqlTot.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psTot.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpectedTot ? 11L : 12L),
                                               ((bArrayExpectedTot ? "An array value" : "A primitive value") + " was expected"));
        }
    }

    /**
     * Doubles single quotes so the value stays inside its SQL string literal.
     * A null value is returned unchanged.
     */
    private static String escapeSqlLiteral(String value) {
        // For example ab'c becomes ab''c, so the value cannot end the literal early inside
        // TO_DATE('...').
        return value == null ? null : value.replace("'", "''");
    }

    /**
    * Replaces one part of a <code>String</code> for another and returns the new
    * resulting <code>String</code>.
    *
    * @param aInput the original <code>String</code>
    * @param aOldPattern the exact text to be replaced from the <code>aInput String</code>
    * @param aNewPattern the exact text that will replace <code>aOldPattern</code>
    * @return the resulting <code>String</code>
    */
    public static String replaceLanguage(String aInput,
                                         String aOldPattern,
                                         String aNewPattern)  {
        // An empty pattern would match at every position, so the input is returned as is.
        if (aOldPattern.equals(""))  {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Scans left to right and resumes after each match, so inserted text is never rescanned;
        // replacing X by EN in aXbX gives aENbEN.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    private boolean openConnections() {
        boolean bOk      = true;
        strError         = new String();

        // An injected connection is used as it is.
        if (!bSetConnection) {
            try {
                // An existing pooled connection is reused; otherwise one is borrowed under the
                // pool name dbcenman with this class name as requester.
                if (conndbcenman == null) conndbcenman  = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_CUMP_CERR_VS_REALI_METHOD");
            } catch (Exception excp) {
                // Any exception becomes a false result with its message kept in strError.
                strError       += "Msg=" + excp.getMessage() + "\r\n";
                bOk             = false;
            }
        }

        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk    = true;
        strError       = new String();

        // An injected connection belongs to the caller and is neither freed nor cleared.
        if (!bSetConnection) {
            try {
                if (conndbcenman!= null) refPool.freeConnection("dbcenman",
                                                                "CENMAN_EM_GET_KPI_CUMP_CERR_VS_REALI_METHOD",
                                                                conndbcenman);
            } catch (Exception excp) {
                strError     += "Msg=" + excp.getMessage() + "\r\n";
                bOk           = false;
            }

            // Cleared even when freeing failed, so openConnections borrows a new one next time.
            conndbcenman  = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Pairs are built in a local vector and published to vResultSet only after both
            // queries ran, so a failure keeps the previous vector.
            Vector vResultSetAux   = new Vector(2);

            Vector vResultSetQuery             = new Vector(2);
            // Index 0 and index 1 must match the positions getResultSet reads.
            vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_NUM_OT_REALI_CERR_QUERY");
            // Cerr runs before Tot; both result sets stay open until the next closeStatements
            // closes their statements.
            vResultSetQuery.add(1, psCerr.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            Vector vResultSetQuery1            = new Vector(2);
            vResultSetQuery1.add(0, "CENMAN_EM_GET_KPI_NUM_OT_REALI_TOT_QUERY");
            vResultSetQuery1.add(1, psTot.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            // Other errors, such as a statement that is still null, are reported with code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
