/*
 * Runs four monthly consumption queries against the dbcencom database as one executor unit and
 * returns their result sets by name. The caller passes a Vector of four argument blocks through
 * init or execute. prepare checks each block's size and element types, fills the placeholders of
 * each SQL template through PatternTemplateSQL, and prepares one statement per query on a single
 * shared connection. executeQuerys then runs the four statements in a fixed order and stores
 * [name, ResultSet] pairs in vResultSet, which getResults and getResultSet read. The connection
 * comes from the pool unless setConnection supplied one, and closeStatements closes the statements
 * and gives back a pooled connection. The first query sums simple and mixed consumptions per
 * group, month and storage element, the second averages quality parameters for the same scope, and
 * the last two return empty result sets with a fixed column layout.
 */
package com.cydenex.ocen.combustibles.qs;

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
 * Holds all per-call state in instance fields: the argument blocks, the four prepared statements,
 * the connection they share and the latest results. No member synchronizes on these fields, and
 * each execute overwrites them, so one instance serves one caller at a time.
 */
public class CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN implements IExecutorMethod {

    /**
     * Error text shared by closeStatements, openConnections and closeConnections. Each of them
     * resets it to an empty string before use, and prepare and closeStatements throw it as the
     * message of an SQLException.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Four argument blocks, one per query in execution order. prepare requires exactly four and
     * checks their sizes as 10, 8, 8 and 8.
     */
    private Vector vArguments = null;
    /**
     * After a successful run, holds four two-element Vectors at indexes 0 to 3, each [query name,
     * ResultSet], in the order the queries ran. It stays null until the first successful run.
     */
    private Vector vResultSet = null;
    /**
     * True once setConnection has accepted a non-null connection. While it is true,
     * openConnections and closeConnections leave conndbcencom alone, and no member sets it back to
     * false.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased copy of the language given to init, put in place of the LAN_i18N token in each
     * query text before the template is built.
     */
    private String strLanguageUser = null;

    /**
     * One prepared statement per query: psCons for the consumption totals, psRes for quality
     * results, psCea and psCcm for the two empty queries. prepare creates them, and
     * closeStatements closes them and sets them back to null.
     */
    private PreparedStatement psCons = null;
    private PreparedStatement psRes = null;
    private PreparedStatement psCea = null;
    private PreparedStatement psCcm = null;

    /**
     * Pool taken from Pool.getInstance() when the instance is built. It is used only while no
     * external connection has been set.
     */
    private Pool refPool = Pool.getInstance();

    /**
     * The single connection on which all four statements are prepared. It is either borrowed from
     * the pool under the name dbcencom or the one handed to setConnection.
     */
    private Connection conndbcencom = null;


    /**
     * Constructor
     */
    public CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN() {
    }


    /**
     * Initializes internal variables
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {

        // Only stores the inputs. No connection is opened and no argument is checked until execute
        // calls prepare.
        strMethodName = strMethod;
        // strLanguage must be non-null, because toUpperCase is called on it directly. For example,
        // "es" is stored as "ES".
        strLanguageUser = strLanguage.toUpperCase();
        // Keeps the caller's Vector by reference, not as a copy. Changes the caller makes to it
        // before execute are therefore seen by prepare.
        vArguments = vArgumentValues;
    }


    /**
     * Uses an external connection instead of one taken from the pool
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored, and whatever connection and mode were in place are kept.
        if (conn != null) {
            // Returns any pooled connection to the pool before the reference is replaced. If an
            // external connection is already set, closeConnections does nothing, and the old
            // reference is simply overwritten.
            closeConnections();
            conndbcencom = conn;
            // From here on the class never closes or frees this connection, because
            // openConnections and closeConnections skip it. The flag is never cleared, so this
            // instance never borrows from the pool again.
            bSetConnection = true;
        }
    }


    /**
     * Gets the maximum of records expected in each result set
     */
    public Vector getMaxNumberOfRecords() {

        // One entry per query, in the same order as the blocks in vArguments and the slots in
        // vResultSet.
        Vector vMaxNumberOfRecords = new Vector(4);

        // Zero for every query. This matches the setMaxRows(0) calls in prepare, which in JDBC
        // mean no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));

        return vMaxNumberOfRecords;
    }


    /**
     * Gets a result set by name
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        // Maps each query name to its fixed slot in vResultSet and returns element 1 of that pair,
        // the ResultSet. A successful execute must come first, since vResultSet is null until
        // then. The name must be non-null, since equals is called on it.
        if (strQueryName.equals("CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_MEN_Q"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENCMB_GET_CONS_QUALITY_CEA_MEN"))
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        if (strQueryName.equals("CENCMB_GET_CONS_QUALITY_CCM_MEN"))
            return (ResultSet) ((Vector) vResultSet.get(3)).get(1);

        // Any other name, including one that differs only in letter case, raises code 13 carrying
        // the unknown name.
        throw new NameNotFoundException(13L, strQueryName);
    }


    /**
     * Executes sequentially in forward only mode
     */
    public boolean execute() throws GcqsQuerySystemException {

        // Uses forward-only browsing when the caller gives no mode. The method name and arguments
        // stored by init or by an earlier call are reused.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Executes sequentially
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

        // prepare builds and prepares all four statements before any of them runs. An argument
        // error in block 3 therefore stops the call before the first query reaches the database.
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            // Framework errors raised in prepare pass through unchanged, such as code 6 for the
            // block count, 1 for a block size, 11 or 12 for a wrong value kind and 19 for an empty
            // array.
            throw ex;
        }
        catch (SQLException ex) {
            // Any SQLException becomes code -1 with the exception text. This includes a pool
            // failure reported by openConnections and a template error that prepare turned into an
            // SQLException.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }

    }


    /**
     * Executes sequentially in forward only mode with given arguments
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {

        // Same as the three-argument form with forward-only browsing.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Executes sequentially with given arguments
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {

        try {
            // Closes the statements from a previous run and returns a pooled connection, so
            // prepare borrows a fresh one. Under JDBC, closing a statement also closes its
            // ResultSet, so results obtained earlier from getResults become unusable. If a close
            // fails, the call ends with code -1 before the new arguments are stored.
            closeStatements();
            // Replaces the values set by init. The language stored by init stays in force, because
            // this overload does not take one.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    /**
     * Gets the result sets of every query
     */
    public Vector getResults() {

        // Returns the field itself, not a copy. Callers see the Vector of [name, ResultSet] pairs
        // from the latest successful run, or null before any run.
        return vResultSet;
    }


    /**
     * Closes any open statements
     */
    public void closeStatements() throws SQLException {

        // Starts a fresh error text, and each failed close below adds one line to it.
        strError = new String();
        // Records whether any close failed, so that all four closes are still attempted before
        // anything is reported.
        boolean bError = false;
        try {
            // Each statement is closed in its own try, so a failure on one does not skip the
            // others. A statement that was never prepared is null and is passed over.
            if (psCons != null) {
                psCons.close();
            }
        }
        catch (SQLException sqlex) {
            // Each failure adds a line of the form Msg=text, Error code=n, State=s, ended by CRLF.
            // Several failures give several lines.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                    sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Set to null even when close threw, so a later call does not try to close the same
        // statement again.
        psCons = null;
        try {
            if (psRes != null) {
                psRes.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                    sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psRes = null;
        try {
            if (psCea != null) {
                psCea.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                    sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCea = null;
        try {
            if (psCcm != null) {
                psCcm.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +
                    sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psCcm = null;
        // The order matters: closeConnections runs only when all four closes succeeded. Because
        // closeConnections resets strError, the thrown message holds either the statement errors
        // or the pool error, never both. With an external connection closeConnections returns
        // true, and the method simply returns.
        if (!bError && closeConnections())
            return;
        else
            throw new SQLException(strError);
    }


    /**
     * Prepares the statements
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // Exactly four blocks are needed, one per query. Any other count fails with code 6 before
        // a connection is taken.
        if (vArguments.size() != 4)
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        // Borrows the pool connection if none is held. A pool error becomes an SQLException
        // carrying strError, which execute reports as code -1.
        if (!openConnections())
            throw new SQLException(strError);

        // Has two grouped branches. The first reads simple consumptions (COD_TIPO_CONSUMO 'SIM')
        // and uses their own storage element. The second joins mixed consumptions ('MEZ') to their
        // CENCMB_CONSUMOS_COMB_MEZCLA lines and groups by the element of each line. Each branch
        // yields one row per group, MM/YYYY month, FEC_REGUL value and element, with summed
        // CANTIDAD, CANTIDAD_ARRANQUE and CANTIDAD_FACTURABLE. The typed NULL columns give both
        // branches the same column count and types, as UNION requires.
        String sQueryCons =
                "SELECT   \t DECODE ( MAX ( CENCMB_CONSUMOS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,   "
                        + "\t TO_NUMBER ( NULL ) N_CONSUMOS ,   "
                        + "\t TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + "\t TO_CHAR ( NULL ) AS COD_CONSUMO ,   "
                        + "\t TO_NUMBER ( NULL ) AS COD_VERSION ,   "
                        + "\t TO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,   "
                        + "\t TO_CHAR ( NULL ) AS COD_PER_CONSUMO ,   "
                        + "\t CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + "\t TO_NUMBER ( NULL ) N_TEST_CALIDAD ,   "
                        + "\t TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'MM/YYYY' ) AS DATE_CONSUMO ,   "
                        + "\t CENCMB_CONSUMOS.FEC_REGUL ,   "
                        + "\t CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   "
                        + "\t SUM ( DECODE(? , 2,   "
                        + "\t(CASE CENCMB_CONSUMOS.COD_VERSION   "
                        + "\t WHEN 1 THEN CENCMB_CONSUMOS.CANTIDAD   "
                        + "\t ELSE NVL((CENCMB_CONSUMOS.CANTIDAD -   "
                        + "\t(SELECT CON.CANTIDAD FROM CENCMB_CONSUMOS CON WHERE CON.COD_CONSUMO = CENCMB_CONSUMOS.COD_CONSUMO AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)   "
                        + "\t END), CENCMB_CONSUMOS.CANTIDAD)) AS CANTIDAD ,   "
                        + "\t 0 AS IND_PRINCIPAL ,   "
                        + "\t TO_NUMBER ( NULL ) AS OPTIMIST_LOCK ,   "
                        + "\t TO_DATE ( NULL ) AS FEC_RECALCULO ,   "
                        + "\t TO_CHAR ( NULL ) AS CRITERIO_CALIDAD ,   "
                        + "\t TO_NUMBER ( NULL ) AS AUTOMATICO ,   "
                        + "\t TO_NUMBER ( NULL ) AS N_REGUL_CALIB ,   "
                        + "\t SUM ( CENCMB_CONSUMOS.CANTIDAD_ARRANQUE ) AS CANTIDAD_ARRANQUE ,   "
                        + "\t TO_NUMBER ( NULL ) AS SUBELEMENTO,   "
                        + "\t SUM ( DECODE(? , 2,   "
                        + "\t(CASE CENCMB_CONSUMOS.COD_VERSION   "
                        + "\t WHEN 1 THEN CENCMB_CONSUMOS.CANTIDAD_FACTURABLE   "
                        + "\t ELSE NVL((CENCMB_CONSUMOS.CANTIDAD_FACTURABLE -   "
                        + "\t(SELECT CON.CANTIDAD_FACTURABLE FROM CENCMB_CONSUMOS CON WHERE CON.COD_CONSUMO = CENCMB_CONSUMOS.COD_CONSUMO AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)   "
                        + "\t END), CENCMB_CONSUMOS.CANTIDAD_FACTURABLE)) AS CANTIDAD_FACTURABLE   "
                        + "FROM   \tCENCMB_CONSUMOS   "
                        + "WHERE   \t CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND   "
                        + "\t ((CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   "
                        + "\t CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND ? = 1) OR   "
                        + "\t (CENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   "
                        + "\t CENCMB_CONSUMOS.FEC_RECALCULO <= ? AND ? = 2)) AND   "
                        + "\t CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   "
                        + "\t (CENCMB_CONSUMOS.FEC_REGUL IS NULL OR ? = 1) AND   "
                        + "\t CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   "
                        + "\tGROUP BY   "
                        + "\t CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   "
                        + "\t CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + "\t TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'MM/YYYY' ) ,   "
                        + "\t CENCMB_CONSUMOS.FEC_REGUL ,   "
                        + "\t CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE   "
                        + "UNION   "
                        + "SELECT   "
                        + "\t DECODE ( MAX ( CENCMB_CONSUMOS.COD_VERSION ) , 1 , 0 , 1 ) AS REGULARIZADO ,   "
                        + "\t TO_NUMBER ( NULL ) N_CONSUMOS ,   "
                        + "\t TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + "\t TO_CHAR ( NULL ) AS COD_CONSUMO ,   "
                        + "\t TO_NUMBER ( NULL ) AS COD_VERSION ,   "
                        + "\t TO_CHAR ( NULL ) AS COD_TIPO_CONSUMO ,   "
                        + "\t TO_CHAR ( NULL ) AS COD_PER_CONSUMO ,   "
                        + "\t CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + "\t TO_NUMBER ( NULL ) N_TEST_CALIDAD ,   "
                        + "\t TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'MM/YYYY' ) AS DATE_CONSUMO ,   "
                        + "\t CENCMB_CONSUMOS.FEC_REGUL ,   "
                        + "\t CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   "
                        + "\t SUM ( DECODE(? , 2,   "
                        + "\t(CASE CENCMB_CONSUMOS.COD_VERSION   "
                        + "\t WHEN 1 THEN CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD   "
                        + "\t ELSE NVL((CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD -   "
                        + "\t(SELECT MEZ.CANTIDAD FROM CENCMB_CONSUMOS_COMB_MEZCLA MEZ, CENCMB_CONSUMOS CON WHERE MEZ.COD_CONSUMO = CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AND CON.N_CONSUMOS = MEZ.N_CONSUMOS AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)   "
                        + "\t END), CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD)) AS CANTIDAD ,   "
                        + "\t 0 AS IND_PRINCIPAL ,   "
                        + "\t TO_NUMBER ( NULL ) AS OPTIMIST_LOCK ,   "
                        + "\t TO_DATE ( NULL ) AS FEC_RECALCULO ,   "
                        + "\t TO_CHAR ( NULL ) AS CRITERIO_CALIDAD ,   "
                        + "\t TO_NUMBER ( NULL ) AS AUTOMATICO ,   "
                        + "\t TO_NUMBER ( NULL ) AS N_REGUL_CALIB ,   "
                        + "\t SUM ( CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_ARRANQUE ) AS CANTIDAD_ARRANQUE ,   "
                        + "\t TO_NUMBER ( NULL ) AS SUBELEMENTO,   "
                        + "\t SUM ( DECODE(? , 2,   "
                        + "\t(CASE CENCMB_CONSUMOS.COD_VERSION   "
                        + "\t WHEN 1 THEN CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE   "
                        + "\t ELSE NVL((CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE -   "
                        + "\t(SELECT MEZ.CANTIDAD_FACTURABLE FROM CENCMB_CONSUMOS_COMB_MEZCLA MEZ, CENCMB_CONSUMOS CON WHERE MEZ.COD_CONSUMO = CENCMB_CONSUMOS_COMB_MEZCLA.COD_CONSUMO AND CON.N_CONSUMOS = MEZ.N_CONSUMOS AND CON.COD_VERSION = CENCMB_CONSUMOS.COD_VERSION - 1)) , 0)   "
                        + "\t END), CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD_FACTURABLE)) AS CANTIDAD_FACTURABLE   "
                        + "FROM   \tCENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   "
                        + "WHERE   \t CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND   "
                        + "\t ((CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   "
                        + "\t CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND ? = 1) OR   "
                        + "\t (CENCMB_CONSUMOS.FEC_RECALCULO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   "
                        + "\t CENCMB_CONSUMOS.FEC_RECALCULO <= ? AND ? = 2)) AND   "
                        + "\t CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND   "
                        + "\t (CENCMB_CONSUMOS.FEC_REGUL IS NULL OR ? = 1) AND   "
                        + "\t CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND   "
                        + "\t CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? )   "
                        + "\tGROUP BY   "
                        + "\t CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + "\t TO_CHAR ( CENCMB_CONSUMOS.FEC_HOR_CONSUMO , 'MM/YYYY' ) ,   "
                        + "\t CENCMB_CONSUMOS.FEC_REGUL ,   "
                        + "\t CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC   "
                        + "\tORDER BY DATE_CONSUMO , COD_TIPO_CONSUMO , IND_PRINCIPAL DESC";

        // Swaps every LAN_i18N token for the language stored by init, before the template sees the
        // text. In the text above, REGULARIZADO is 0 when the highest COD_VERSION in a group is 1
        // and 1 otherwise. For example, versions 1 and 2 give MAX 2, and so 1.
        sQueryCons = replaceLanguage(sQueryCons, "LAN_i18N", strLanguageUser); // Language-Parametrized

        // --------------------------------------
        // Preparing statement-CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN_QUERY
        // --------------------------------------
        // We load the arguments block
        Vector vArgsCons = (Vector) vArguments.get(0);
        // Block 0 layout, read from the placeholder order. Indexes 0 to 3 serve the simple branch:
        // group codes, start date, end timestamp and element codes. Indexes 4 to 6 give group
        // codes, start date and end timestamp for the mixed branch. Index 7 is the mode flag, 8 is
        // the regularized flag and 9 holds the mixed element codes.
        if (vArgsCons.size() != 10)
            throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        // Set before each cast so that a ClassCastException reports the expected kind: true before
        // an array is read (code 11), false before a single String (code 12). The length checks
        // cast too, so a String where an array belongs fails there with code 11.
        boolean bArrayExpectedCons = false;
        try {
            // A new template is built from the finished text on every prepare, so values from an
            // earlier call never carry over.
            PatternTemplateSQL ptSQLCons = new PatternTemplateSQL(sQueryCons);
            bArrayExpectedCons = false;
            // The mode flag fills placeholders 0, 1, 5, 8, 11, 12, 16 and 19. With 1, rows are
            // chosen by FEC_HOR_CONSUMO and quantities count in full. With 2, rows are chosen by
            // FEC_RECALCULO, and each version above 1 adds only its change from version
            // COD_VERSION - 1. For example, version 3 with 120 after version 2 with 100 adds 20,
            // and a version with no predecessor adds 0 through NVL. Any other value matches
            // neither date test, so no rows come back.
            ptSQLCons.setArgument(0, (String) vArgsCons.get(7), 1);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(1, (String) vArgsCons.get(7), 1);
            bArrayExpectedCons = true;
            // An empty array is rejected with code 19 before it reaches the template. The same
            // check comes before every array argument below.
            if (((String[]) vArgsCons.get(0)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            // The group codes of the simple branch fill its COD_GRUPO IN ( ? ) list.
            ptSQLCons.setArgumentArray(2, (String[]) vArgsCons.get(0), 1);
            bArrayExpectedCons = false;
            // The start date is text read with the 'YYYY-MM-DD' mask in the SQL, and it is an
            // inclusive lower bound on FEC_HOR_CONSUMO.
            ptSQLCons.setArgument(3, (String) vArgsCons.get(1), 0);
            bArrayExpectedCons = false;
            // The end value is wrapped here in its own TO_DATE call. escapeLiteral doubles its
            // single quotes so it stays one SQL literal. The bound is inclusive (<=).
            ptSQLCons.setArgument(4, "TO_DATE('" + escapeLiteral((String) vArgsCons.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(5, (String) vArgsCons.get(7), 1);
            bArrayExpectedCons = false;
            // Placeholders 6 to 8 reuse the same start, end and mode values for the FEC_RECALCULO
            // range, which applies only in mode 2.
            ptSQLCons.setArgument(6, (String) vArgsCons.get(1), 0);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(7, "TO_DATE('" + escapeLiteral((String) vArgsCons.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(8, (String) vArgsCons.get(7), 1);
            bArrayExpectedCons = true;
            if (((String[]) vArgsCons.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            // The storage element codes of the simple branch are compared with
            // COD_ELEM_ALMAC_SIMPLE.
            ptSQLCons.setArgumentArray(9, (String[]) vArgsCons.get(3), 1);
            bArrayExpectedCons = false;
            // The regularized flag: with 1, the test FEC_REGUL IS NULL OR ? = 1 passes for every
            // row, so regularized consumptions are included. With any other value, only rows whose
            // FEC_REGUL is null remain. Placeholder 20 repeats it for the mixed branch.
            ptSQLCons.setArgument(10, (String) vArgsCons.get(8), 1);
            bArrayExpectedCons = false;
            // Placeholders 11 to 21 belong to the mixed branch and take group, dates and elements
            // from indexes 4, 5, 6 and 9. The mode and regularized flags are shared with the
            // simple branch. In mode 2 the previous amount comes from the blend line with the same
            // COD_CONSUMO whose consumption is one version lower.
            ptSQLCons.setArgument(11, (String) vArgsCons.get(7), 1);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(12, (String) vArgsCons.get(7), 1);
            bArrayExpectedCons = true;
            if (((String[]) vArgsCons.get(4)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLCons.setArgumentArray(13, (String[]) vArgsCons.get(4), 1);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(14, (String) vArgsCons.get(5), 0);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(15, "TO_DATE('" + escapeLiteral((String) vArgsCons.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(16, (String) vArgsCons.get(7), 1);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(17, (String) vArgsCons.get(5), 0);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(18, "TO_DATE('" + escapeLiteral((String) vArgsCons.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(19, (String) vArgsCons.get(7), 1);
            bArrayExpectedCons = false;
            ptSQLCons.setArgument(20, (String) vArgsCons.get(8), 1);
            bArrayExpectedCons = true;
            if (((String[]) vArgsCons.get(9)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            // The mixed element codes filter CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC, the
            // element of each blend line, not the simple element of the consumption.
            ptSQLCons.setArgumentArray(21, (String[]) vArgsCons.get(9), 1);
            // No JDBC parameter values are set on the statement afterwards, so the complete form
            // must carry every value. A NotEnoughArgumentsException from getCompleteForm is turned
            // into an SQLException, which execute reports as code -1.
            try {
                // PreparedStatement for query CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN_QUERY
                psCons = conndbcencom.prepareStatement(ptSQLCons.getCompleteForm());
                // Define with how many rows we want to work
                psCons.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex) {
            // Gives code 11 or 12 depending on bArrayExpectedCons at the moment of the failed
            // cast. The message names the expected kind, not the argument index.
            throw new GcqsQuerySystemException(bArrayExpectedCons ? 11L : 12L, (bArrayExpectedCons ? "An array value"
                    : "A primitive value") + " was expected");
        }

        // The inner union CONSUMOS gathers one row per quality parameter from four sources. CEA
        // consumptions take the quality of the month-end stock record of their element. CCM
        // consumptions take ratio qualities. GMU simple and mixed consumptions take their own
        // measured qualities. The outer level groups by parameter, MM/YYYY month, element, group,
        // ALARMA_CALIDAD and ORDEN. Because the last two are grouping keys, CEA and CCM rows,
        // which carry 0 and NULL, stay apart from GMU rows that have an ORDEN value.
        String sQueryRes =
                "SELECT   TO_NUMBER ( NULL ) AS N_CALIDAD_RESULTADOS ,   "
                        + "COD_PARAMETRO ,   "
                        + "SUM ( CANTIDAD * RESULTADO * FACTOR_HUMEDAD ) / SUM ( DECODE(CANTIDAD,0,NULL,CANTIDAD) * FACTOR_HUMEDAD * ( DECODE ( RESULTADO , NULL , NULL , 1 ) ) ) AS RESULTADO ,   "
                        + "DECODE ( SUM ( CANTIDAD * DECODE ( FACTOR_HUMEDAD , 1 , 0 , FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CANTIDAD * DECODE ( FACTOR_HUMEDAD , 1 , 0 , FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( FACTOR_HUMEDAD , 1 , 0 , CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( FACTOR_HUMEDAD , 1 , 0 , CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,   "
                        + "SUM ( CANTIDAD * FACTOR_HUMEDAD * ( DECODE ( RESULTADO , NULL , NULL , 1 ) ) ) / SUM ( FACTOR_HUMEDAD ) AS CANTIDAD ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + "TO_CHAR ( FEC_HOR_CONSUMO , 'MM/YYYY' ) AS DATE_CONSUMO ,   "
                        + "COD_ELEM_ALMAC ,   "
                        + "COD_GRUPO ,   "
                        + "SUM(CALIDAD_ESTIMADA) AS CALIDAD_ESTIMADA ,   "
                        + "ALARMA_CALIDAD ,   "
                        + "ORDEN   "
                        + "FROM    "
                        + "(   "
                        // C A L I D A D E S
                        + "SELECT   "
                        + " CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,   "
                        + " A.CANTIDAD ,   "
                        + " CENCMB_CALIDAD_EXISTENCIAS.RESULTADO ,   "
                        + " CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ,   "
                        + " A.FEC_HOR_CONSUMO ,   "
                        + " A.COD_ELEM_ALMAC ,   "
                        + " A.COD_GRUPO ,   "
                        + " 0 AS CALIDAD_ESTIMADA,   "
                        + " 0 AS ALARMA_CALIDAD,   "
                        + " TO_NUMBER ( NULL ) AS ORDEN   "
                        + " FROM   "
                        + " CENCMB_RATIOS_CONSUMO_GRUPO ,   "
                        + " CENCMB_RATIOS_CONSUMO ,   "
                        + " CENCMB_EXISTENCIAS ,   "
                        + " CENCMB_CALIDAD_EXISTENCIAS ,   "
                        + " ( SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   "
                        + " TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + " CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   "
                        + " CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   "
                        + " CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + " CENCMB_CONSUMOS.CANTIDAD ,   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO   "
                        + " FROM CENCMB_CONSUMOS   "
                        + " WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CEA'   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   "
                        + " AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   "
                        + " AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   "
                        + " UNION ALL   "
                        + " SELECT   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   "
                        + " 'MEZ' ,   "
                        + " CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + " CENCMB_CONSUMOS.CANTIDAD ,   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO   "
                        + " FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   "
                        + " WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CEA'   "
                        + " AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   "
                        + " AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'   "
                        + " AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   "
                        + " ) A   "
                        + " WHERE   "
                        + " CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   "
                        + " AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   "
                        + " AND A.FEC_HOR_CONSUMO BETWEEN TRUNC ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'MM' ) AND LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   "
                        + " AND ( LAST_DAY ( A.FEC_HOR_CONSUMO ) ) = CENCMB_EXISTENCIAS.FEC_REGISTRO   "
                        + " AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = A.COD_ELEM_ALMAC   "
                        + " AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS   "
                        // R A T I O S
                        + "UNION ALL   "
                        + "SELECT   "
                        + " CENCMB_CALIDAD_RATIOS.COD_PARAMETRO ,   "
                        + " A.CANTIDAD ,   "
                        + " SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * CENCMB_CALIDAD_RATIOS.VALOR * CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) "
                        + "/"
                        + "SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD*CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD* ( DECODE ( CENCMB_CALIDAD_RATIOS.VALOR , NULL , NULL , 1 ) ) ) AS RESULTADO ,   "
                        + " DECODE ( SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) "
                        + "/ "
                        + "DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,   "
                        + " TRUNC ( A.FEC_HOR_CONSUMO ) AS FEC_HOR_CONSUMO ,   "
                        + " A.COD_ELEM_ALMAC ,   "
                        + " A.COD_GRUPO ,   "
                        + " 0 AS CALIDAD_ESTIMADA ,   "
                        + " 0 AS ALARMA_CALIDAD,   "
                        + " TO_NUMBER ( NULL ) AS ORDEN   "
                        + " FROM   "
                        + " CENCMB_RATIOS_CONSUMO_GRUPO ,   "
                        + " CENCMB_RATIOS_CONSUMO ,   "
                        + " CENCMB_VALOR_COMPRA_US ,   "
                        + " CENCMB_MARCOS_ENTREGA ,   "
                        + " CENCMB_CALIDAD_RATIOS ,   "
                        + " ( SELECT   "
                        + " COD_GRUPO ,   "
                        + " TRUNC ( FEC_HOR_CONSUMO ) AS FEC_HOR_CONSUMO ,   "
                        + " COD_ELEM_ALMAC ,   "
                        + " SUM ( CANTIDAD ) "
                        + "/"
                        + "COUNT ( * ) AS CANTIDAD   "
                        + " FROM   "
                        + " ( SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   "
                        + " TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + " CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   "
                        + " CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   "
                        + " CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + " CENCMB_CONSUMOS.CANTIDAD ,   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO   "
                        + " FROM CENCMB_CONSUMOS   "
                        + " WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CCM'   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   "
                        + " AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   "
                        + " AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   "
                        + " UNION ALL   "
                        + " SELECT   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   "
                        + " 'MEZ' ,   "
                        + " CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + " CENCMB_CONSUMOS.CANTIDAD ,   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO   "
                        + " FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   "
                        + " WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CCM'   "
                        + " AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   "
                        + " AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'   "
                        + " AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   "
                        + " ) B   "
                        + " GROUP BY   "
                        + " COD_GRUPO ,   "
                        + " TRUNC ( FEC_HOR_CONSUMO ) ,   "
                        + " COD_ELEM_ALMAC   "
                        + " ) A   "
                        + " WHERE CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   "
                        + " AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   "
                        + " AND A.FEC_HOR_CONSUMO BETWEEN CENCMB_RATIOS_CONSUMO.FEC_RATIO AND LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   "
                        + " AND CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   "
                        + " AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA   "
                        + " AND CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT = A.COD_ELEM_ALMAC   "
                        + " AND CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_US = CENCMB_VALOR_COMPRA_US.N_VALOR_COMPRA_US   "
                        + " GROUP BY   "
                        + " CENCMB_CALIDAD_RATIOS.COD_PARAMETRO ,   "
                        + " TRUNC ( A.FEC_HOR_CONSUMO ) ,   "
                        + " A.COD_ELEM_ALMAC ,   "
                        + " A.COD_GRUPO ,   "
                        + " A.CANTIDAD   "
                        + "UNION ALL  "
                        + "SELECT   "
                        + " CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,   "
                        + " CENCMB_CONSUMOS.CANTIDAD ,   "
                        + " CENCMB_CALIDAD_CONSUMOS.RESULTADO ,   "
                        + " CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,   "
                        + " CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   "
                        + " CENCMB_CONSUMOS.COD_GRUPO,   "
                        + " CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA ,   "
                        + " CENCMB_CALIDAD_CONSUMOS.ALARMA_CALIDAD ,   "
                        + " CENCMB_PARAM_TEST_CALIDAD.ORDEN AS ORDEN   "
                        + " FROM   "
                        + " CENCMB_CALIDAD_CONSUMOS , CENCMB_CONSUMOS ,CENCMB_PARAM_TEST_CALIDAD   "
                        + " WHERE   "
                        + " CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND   "
                        + " CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? ) AND   "
                        + " CENCMB_CONSUMOS.FEC_REGUL IS NULL AND   "
                        + " CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM' AND   "
                        + " CENCMB_CONSUMOS.CRITERIO_CALIDAD = 'GMU' AND   "
                        + " CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS AND   "
                        + " CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO AND   "
                        + " CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD   "
                        + "UNION ALL   "
                        + "SELECT   "
                        + " CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO ,   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.CANTIDAD ,   "
                        + " CENCMB_CALIDAD_CONSUMOS.RESULTADO ,   "
                        + " CENCMB_CALIDAD_CONSUMOS.FACTOR_HUMEDAD ,   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO ,   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC AS COD_ELEM_ALMAC ,   "
                        + " CENCMB_CONSUMOS.COD_GRUPO,   "
                        + " CENCMB_CALIDAD_CONSUMOS.CALIDAD_ESTIMADA ,   "
                        + " CENCMB_CALIDAD_CONSUMOS.ALARMA_CALIDAD ,   "
                        + " CENCMB_PARAM_TEST_CALIDAD.ORDEN AS ORDEN   "
                        + " FROM   "
                        + " CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA , CENCMB_CALIDAD_CONSUMOS, CENCMB_PARAM_TEST_CALIDAD   "
                        + " WHERE   "
                        + " CENCMB_CONSUMOS.COD_GRUPO IN ( ? ) AND   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY-MM-DD' ) AND   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ? AND   "
                        + " CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ' AND   "
                        + " CENCMB_CONSUMOS.CRITERIO_CALIDAD = 'GMU' AND   "
                        + " CENCMB_CONSUMOS.FEC_REGUL IS NULL AND   "
                        + " CENCMB_CONSUMOS.N_CONSUMOS = CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS AND   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC IN ( ? ) AND   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA = CENCMB_CALIDAD_CONSUMOS.N_CONSUMOS_COMB_MEZCLA AND   "
                        + " CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO = CENCMB_CALIDAD_CONSUMOS.COD_PARAMETRO AND   "
                        + " CENCMB_CONSUMOS.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD   "
                        + " ) CONSUMOS   "
                        + "GROUP BY   "
                        + "COD_PARAMETRO ,   "
                        + "TO_CHAR ( FEC_HOR_CONSUMO , 'MM/YYYY' ) ,   "
                        + "COD_ELEM_ALMAC ,   "
                        + "COD_GRUPO,   "
                        + "ALARMA_CALIDAD,   "
                        + "ORDEN";

        // In the outer SELECT above, RESULTADO is a mean weighted by CANTIDAD × FACTOR_HUMEDAD
        // over rows that have a result. For example, quantity 100 with result 10 and quantity 300
        // with result 20, both with factor 1, give (1000 + 6000) / 400 = 17.5. Zero quantities
        // become NULL in the divisor, so a group whose quantities are all zero yields NULL instead
        // of dividing by zero. CANTIDAD is SUM(quantity × factor, for rows with a result) /
        // SUM(factor), so those two rows give 400 / 2 = 200.
        sQueryRes = replaceLanguage(sQueryRes, "LAN_i18N", strLanguageUser); // Language-Parametrized

        // --------------------------------------
        // Preparing statement-CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_MEN_Q
        // --------------------------------------
        // We load the arguments block
        Vector vArgsRes = (Vector) vArguments.get(1);
        // Block 1 layout: indexes 0 to 3 hold group codes, start date, end timestamp and element
        // codes for simple consumptions, and 4 to 7 hold the same four for mixed ones. Each value
        // fills three of the 24 placeholders, one for each of the CEA, CCM and GMU parts. For
        // example, index 0 fills placeholders 2, 10 and 16, and index 7 fills 7, 15 and 23.
        if (vArgsRes.size() != 8)
            throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        boolean bArrayExpectedRes = false;
        try {
            // FACTOR_HUMEDAD, both outside and in the CCM part, is the quantity-weighted mean of
            // the factors that differ from 1. For example, quantities 100, 200 and 200 with
            // factors 1, 0.9 and 0.8 give (0 + 180 + 160) / (0 + 200 + 200) = 0.85. When every
            // factor is 1, both sums are 0, each DECODE turns 0 into 1, and the result is 1.
            PatternTemplateSQL ptSQLRes = new PatternTemplateSQL(sQueryRes);
            bArrayExpectedRes = false;
            // Placeholders 0 to 7 filter the CEA part. Each unregularized consumption is joined to
            // the ratio row of its group whose FEC_RATIO month holds the consumption date. It is
            // also joined to the stock record of its element dated LAST_DAY of that month, and
            // each quality parameter of that record gives one row. For blend lines, the CEA
            // criterion is read from the line, not from the consumption.
            ptSQLRes.setArgument(0, (String) vArgsRes.get(1), 0);
            bArrayExpectedRes = false;
            // End values get the same TO_DATE wrapping and quote doubling as in block 0.
            ptSQLRes.setArgument(1, "TO_DATE('" + escapeLiteral((String) vArgsRes.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedRes = true;
            // Each array is checked again at every use, so an empty array fails with code 19 at
            // the first slot that uses it.
            if (((String[]) vArgsRes.get(0)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(2, (String[]) vArgsRes.get(0), 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(3, (String[]) vArgsRes.get(3), 1);
            bArrayExpectedRes = false;
            ptSQLRes.setArgument(4, (String) vArgsRes.get(5), 0);
            bArrayExpectedRes = false;
            ptSQLRes.setArgument(5, "TO_DATE('" + escapeLiteral((String) vArgsRes.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(4)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(6, (String[]) vArgsRes.get(4), 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(7, (String[]) vArgsRes.get(7), 1);
            bArrayExpectedRes = false;
            // Placeholders 8 to 15 filter the CCM part. It first averages CANTIDAD per group, day
            // and element as SUM / COUNT, so quantities 40 and 60 on one day give 50. It then
            // joins the ratios whose FEC_RATIO to LAST_DAY range holds that day, their purchase
            // values, the delivery frame whose COD_ELEM_ALMAC_ENT is the element, and the ratio
            // qualities. Each parameter's values are then reduced with the same weighting as the
            // outer level.
            ptSQLRes.setArgument(8, (String) vArgsRes.get(1), 0);
            bArrayExpectedRes = false;
            ptSQLRes.setArgument(9, "TO_DATE('" + escapeLiteral((String) vArgsRes.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(0)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(10, (String[]) vArgsRes.get(0), 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(11, (String[]) vArgsRes.get(3), 1);
            bArrayExpectedRes = false;
            ptSQLRes.setArgument(12, (String) vArgsRes.get(5), 0);
            bArrayExpectedRes = false;
            ptSQLRes.setArgument(13, "TO_DATE('" + escapeLiteral((String) vArgsRes.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(4)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(14, (String[]) vArgsRes.get(4), 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(15, (String[]) vArgsRes.get(7), 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(0)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            // Placeholders 16 to 23 filter the GMU parts, where the criterion is read from the
            // consumption itself. Simple consumptions join CENCMB_CALIDAD_CONSUMOS by N_CONSUMOS,
            // and blend lines join it by N_CONSUMOS_COMB_MEZCLA. Mixed rows use the quantity and
            // element of the blend line. ORDEN comes from the test parameter row.
            ptSQLRes.setArgumentArray(16, (String[]) vArgsRes.get(0), 1);
            bArrayExpectedRes = false;
            ptSQLRes.setArgument(17, (String) vArgsRes.get(1), 0);
            bArrayExpectedRes = false;
            ptSQLRes.setArgument(18, "TO_DATE('" + escapeLiteral((String) vArgsRes.get(2)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(19, (String[]) vArgsRes.get(3), 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(4)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(20, (String[]) vArgsRes.get(4), 1);
            bArrayExpectedRes = false;
            ptSQLRes.setArgument(21, (String) vArgsRes.get(5), 0);
            bArrayExpectedRes = false;
            ptSQLRes.setArgument(22, "TO_DATE('" + escapeLiteral((String) vArgsRes.get(6)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedRes = true;
            if (((String[]) vArgsRes.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLRes.setArgumentArray(23, (String[]) vArgsRes.get(7), 1);
            try {
                // PreparedStatement for query CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_MEN_Q
                psRes = conndbcencom.prepareStatement(ptSQLRes.getCompleteForm());
                // Define with how many rows we want to work
                psRes.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex) {
            // Gives code 11 or 12, chosen the same way as for block 0.
            throw new GcqsQuerySystemException(bArrayExpectedRes ? 11L : 12L, (bArrayExpectedRes ? "An array value"
                    : "A primitive value") + " was expected");
        }

        // H O L L O W . . .
        // C A L I D A D E S - C E A
        String sQueryCea =
                "SELECT   TO_NUMBER ( NULL ) AS COD_PARAMETRO ,   "
                        + "TO_NUMBER ( NULL ) AS RESULTADO ,   "
                        + "TO_NUMBER ( NULL ) AS FACTOR_HUMEDAD ,   "
                        + "TO_NUMBER ( NULL ) AS CANTIDAD ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + "TO_DATE ( NULL ) AS FEC_HOR_CONSUMO ,   "
                        + "TO_NUMBER ( NULL ) AS GRUPO ,   "
                        + "TO_NUMBER ( NULL ) AS COD_ELEM_ALMAC   "
                        + "FROM DUAL   "
                        + "WHERE 1=0   "
                        + "   /*SELECT   "
                        + "DISTINCT ( CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ) ,   "
                        + " ( SUM ( A.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.RESULTADO * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) / SUM ( A.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , NULL , 1 ) ) ) ) AS RESULTADO ,   "
                        + " DECODE ( SUM ( A.CANTIDAD * DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( A.CANTIDAD * DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , A.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , 1 , 0 , A.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,   "
                        + " SUM ( A.CANTIDAD * CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , NULL , NULL , 1 ) ) ) / SUM ( CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD ) AS CANTIDAD ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + "TO_CHAR ( A.FEC_HOR_CONSUMO , 'MM/YYYY' ) AS FEC_HOR_CONSUMO ,   "
                        + "A.COD_GRUPO AS GRUPO ,   "
                        + "A.COD_ELEM_ALMAC   "
                        + "FROM   "
                        + "CENCMB_RATIOS_CONSUMO_GRUPO ,   "
                        + "CENCMB_RATIOS_CONSUMO ,   "
                        + "CENCMB_EXISTENCIAS ,   "
                        + "CENCMB_CALIDAD_EXISTENCIAS ,   "
                        + " (   "
                        + "SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + "CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   "
                        + "CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   "
                        + "CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + "CENCMB_CONSUMOS.CANTIDAD ,   "
                        + "CENCMB_CONSUMOS.FEC_HOR_CONSUMO   "
                        + "FROM CENCMB_CONSUMOS   "
                        + "WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CEA'   "
                        + "AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   "
                        + "AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   "
                        + "AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   "
                        + "AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   "
                        + "AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   "
                        + "AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   "
                        + "UNION   "
                        + "SELECT   "
                        + "CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,   "
                        + "CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   "
                        + "CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   "
                        + "'MEZ' ,   "
                        + "CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + "CENCMB_CONSUMOS.CANTIDAD ,   "
                        + "CENCMB_CONSUMOS.FEC_HOR_CONSUMO   "
                        + "FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   "
                        + "WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CEA'   "
                        + "AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   "
                        + "AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   "
                        + "AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   "
                        + "AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   "
                        + "AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   "
                        + "AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'   "
                        + "AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   "
                        + " ) A   "
                        + "WHERE   "
                        + " CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   "
                        + "AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   "
                        + "AND A.FEC_HOR_CONSUMO BETWEEN TRUNC ( CENCMB_RATIOS_CONSUMO.FEC_RATIO , 'MM' ) AND LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   "
                        + "AND ( LAST_DAY ( A.FEC_HOR_CONSUMO ) ) = CENCMB_EXISTENCIAS.FEC_REGISTRO   "
                        + "AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = A.COD_ELEM_ALMAC   "
                        + "AND CENCMB_EXISTENCIAS.N_EXISTENCIAS = CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS   "
                        + " GROUP BY   "
                        + " CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO ,   "
                        + "TO_CHAR ( A.FEC_HOR_CONSUMO , 'MM/YYYY' ) ,   "
                        + "A.COD_ELEM_ALMAC ,   "
                        + "A.COD_GRUPO */";

        // WHERE 1=0 over DUAL returns an empty result set with nine columns typed by
        // TO_NUMBER(NULL) and TO_DATE(NULL). The grouped query after it sits inside an SQL block
        // comment, which the database does not run. The result slot and the column layout still
        // exist for callers of getResultSet.
        sQueryCea = replaceLanguage(sQueryCea, "LAN_i18N", strLanguageUser); // Language-Parametrized

        // --------------------------------------
        // Preparing statement-CENCMB_GET_CONS_QUALITY_CEA_MEN
        // --------------------------------------
        // We load the arguments block
        Vector vArgsCea = (Vector) vArguments.get(2);
        // Block 2 layout follows the order of the ? marks inside the commented text. Indexes 0 to
        // 3 hold start date, end timestamp, group codes and element codes, and 4 to 7 hold the
        // same for blend lines. All eight must be present, and the arrays must be non-empty, even
        // though no rows come back.
        if (vArgsCea.size() != 8)
            throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        boolean bArrayExpectedCea = false;
        try {
            // The template receives the whole text with the comment, and eight values are set, one
            // for each ? mark inside that comment.
            PatternTemplateSQL ptSQLCea = new PatternTemplateSQL(sQueryCea);
            bArrayExpectedCea = false;
            ptSQLCea.setArgument(0, (String) vArgsCea.get(0), 0);
            bArrayExpectedCea = false;
            ptSQLCea.setArgument(1, "TO_DATE('" + escapeLiteral((String) vArgsCea.get(1)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedCea = true;
            if (((String[]) vArgsCea.get(2)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLCea.setArgumentArray(2, (String[]) vArgsCea.get(2), 1);
            bArrayExpectedCea = true;
            if (((String[]) vArgsCea.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLCea.setArgumentArray(3, (String[]) vArgsCea.get(3), 1);
            bArrayExpectedCea = false;
            ptSQLCea.setArgument(4, (String) vArgsCea.get(4), 0);
            bArrayExpectedCea = false;
            ptSQLCea.setArgument(5, "TO_DATE('" + escapeLiteral((String) vArgsCea.get(5)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedCea = true;
            if (((String[]) vArgsCea.get(6)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLCea.setArgumentArray(6, (String[]) vArgsCea.get(6), 1);
            bArrayExpectedCea = true;
            if (((String[]) vArgsCea.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLCea.setArgumentArray(7, (String[]) vArgsCea.get(7), 1);
            try {
                // PreparedStatement for query CENCMB_GET_CONS_QUALITY_CEA_MEN
                psCea = conndbcencom.prepareStatement(ptSQLCea.getCompleteForm());
                // Define with how many rows we want to work
                psCea.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpectedCea ? 11L : 12L, (bArrayExpectedCea ? "An array value"
                    : "A primitive value") + " was expected");
        }

        // H O L L O W . . .
        // C A L I D A D E S - C C M
        String sQueryCcm =
                "SELECT   TO_NUMBER ( NULL ) AS COD_PARAMETRO ,   "
                        + "TO_NUMBER ( NULL ) AS RESULTADO ,   "
                        + "TO_NUMBER ( NULL ) AS FACTOR_HUMEDAD ,   "
                        + "TO_NUMBER ( NULL ) AS CANTIDAD ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + "TO_DATE ( NULL ) AS FEC_HOR_CONSUMO ,   "
                        + "TO_NUMBER ( NULL ) AS GRUPO ,   "
                        + "TO_NUMBER ( NULL ) AS COD_ELEM_ALMAC   "
                        + "FROM DUAL   "
                        + "WHERE 1=0   "
                        + "   /*SELECT   "
                        + "DISTINCT ( CENCMB_CALIDAD_RATIOS.COD_PARAMETRO ) ,   "
                        + " ( SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * CENCMB_CALIDAD_RATIOS.VALOR * CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) / SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD * ( DECODE ( CENCMB_CALIDAD_RATIOS.VALOR , NULL , NULL , 1 ) ) ) ) AS RESULTADO ,   "
                        + " DECODE ( SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) , 0 , 1 , SUM ( CENCMB_CALIDAD_RATIOS.CANTIDAD * DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD ) ) ) / DECODE ( SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.CANTIDAD ) ) , 0 , 1 , SUM ( DECODE ( CENCMB_CALIDAD_RATIOS.FACTOR_HUMEDAD , 1 , 0 , CENCMB_CALIDAD_RATIOS.CANTIDAD ) ) ) AS FACTOR_HUMEDAD ,   "
                        + "A.CANTIDAD ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS ,   "
                        + "TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + "TO_CHAR ( A.FEC_HOR_CONSUMO , 'MM/YYYY' ) AS FEC_HOR_CONSUMO ,   "
                        + "A.COD_GRUPO AS GRUPO ,   "
                        + "A.COD_ELEM_ALMAC   "
                        + "FROM   "
                        + "CENCMB_RATIOS_CONSUMO_GRUPO ,   "
                        + "CENCMB_RATIOS_CONSUMO ,   "
                        + "CENCMB_VALOR_COMPRA_US ,   "
                        + "CENCMB_MARCOS_ENTREGA ,   "
                        + "CENCMB_CALIDAD_RATIOS ,   "
                        + " ( SELECT   "
                        + " COD_GRUPO ,   "
                        + " TRUNC ( FEC_HOR_CONSUMO , 'MM' ) AS FEC_HOR_CONSUMO ,   "
                        + " COD_ELEM_ALMAC ,   "
                        + " SUM ( CANTIDAD ) "
                        + "/"
                        + "COUNT ( * ) AS CANTIDAD   "
                        + " FROM   "
                        + " (   "
                        + " SELECT CENCMB_CONSUMOS.N_CONSUMOS ,   "
                        + " TO_NUMBER ( NULL ) AS N_CONSUMOS_COMB_MEZCLA ,   "
                        + " CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC ,   "
                        + " CENCMB_CONSUMOS.COD_TIPO_CONSUMO ,   "
                        + " CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + " CENCMB_CONSUMOS.CANTIDAD ,   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO   "
                        + " FROM CENCMB_CONSUMOS   "
                        + " WHERE CENCMB_CONSUMOS.CRITERIO_CALIDAD='CCM'   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   "
                        + " AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'SIM'   "
                        + " AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   "
                        + " UNION   "
                        + " SELECT   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS ,   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS_COMB_MEZCLA ,   "
                        + " CENCMB_CONSUMOS_COMB_MEZCLA.COD_ELEM_ALMAC ,   "
                        + " 'MEZ' ,   "
                        + " CENCMB_CONSUMOS.COD_GRUPO ,   "
                        + " CENCMB_CONSUMOS.CANTIDAD ,   "
                        + " CENCMB_CONSUMOS.FEC_HOR_CONSUMO   "
                        + " FROM CENCMB_CONSUMOS , CENCMB_CONSUMOS_COMB_MEZCLA   "
                        + " WHERE CENCMB_CONSUMOS_COMB_MEZCLA.CRITERIO_CALIDAD='CCM'   "
                        + " AND CENCMB_CONSUMOS_COMB_MEZCLA.N_CONSUMOS = CENCMB_CONSUMOS.N_CONSUMOS   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO >= TO_DATE ( ? , 'YYYY/MM/DD' )   "
                        + " AND CENCMB_CONSUMOS.FEC_HOR_CONSUMO <= ?   "
                        + " AND CENCMB_CONSUMOS.COD_GRUPO IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_ELEM_ALMAC_SIMPLE IN ( ? )   "
                        + " AND CENCMB_CONSUMOS.COD_TIPO_CONSUMO = 'MEZ'   "
                        + " AND CENCMB_CONSUMOS.FEC_REGUL IS NULL   "
                        + " ) B   "
                        + " GROUP BY   "
                        + " COD_GRUPO ,   "
                        + " TRUNC ( FEC_HOR_CONSUMO , 'MM' ) ,   "
                        + " COD_ELEM_ALMAC   "
                        + " ) A   "
                        + "WHERE   "
                        + "CENCMB_RATIOS_CONSUMO_GRUPO.COD_GRUPO = A.COD_GRUPO   "
                        + "AND CENCMB_RATIOS_CONSUMO_GRUPO.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   "
                        + "AND A.FEC_HOR_CONSUMO BETWEEN CENCMB_RATIOS_CONSUMO.FEC_RATIO AND LAST_DAY ( CENCMB_RATIOS_CONSUMO.FEC_RATIO )   "
                        + "AND CENCMB_VALOR_COMPRA_US.N_RATIOS_CONSUMO = CENCMB_RATIOS_CONSUMO.N_RATIOS_CONSUMO   "
                        + "AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_VALOR_COMPRA_US.N_MARCOS_ENTREGA   "
                        + "AND CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT = A.COD_ELEM_ALMAC   "
                        + "AND CENCMB_CALIDAD_RATIOS.N_VALOR_COMPRA_US = CENCMB_VALOR_COMPRA_US.N_VALOR_COMPRA_US   "
                        + "GROUP BY   "
                        + "CENCMB_CALIDAD_RATIOS.COD_PARAMETRO ,   "
                        + "TO_CHAR ( A.FEC_HOR_CONSUMO , 'MM/YYYY' ) ,   "
                        + "A.COD_ELEM_ALMAC ,   "
                        + "A.COD_GRUPO ,   "
                        + "A.CANTIDAD */";

        // Same empty shape as the CEA statement. The commented text differs in averaging
        // quantities per month (TRUNC to 'MM') rather than per day.
        sQueryCcm = replaceLanguage(sQueryCcm, "LAN_i18N", strLanguageUser); // Language-Parametrized

        // --------------------------------------
        // Preparing statement-CENCMB_GET_CONS_QUALITY_CCM_MEN
        // --------------------------------------
        // We load the arguments block
        Vector vArgsCcm = (Vector) vArguments.get(3);
        // Block 3 has the same eight-entry layout and the same checks as block 2.
        if (vArgsCcm.size() != 8)
            throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
        boolean bArrayExpectedCcm = false;
        try {
            PatternTemplateSQL ptSQLCcm = new PatternTemplateSQL(sQueryCcm);
            bArrayExpectedCcm = false;
            ptSQLCcm.setArgument(0, (String) vArgsCcm.get(0), 0);
            bArrayExpectedCcm = false;
            ptSQLCcm.setArgument(1, "TO_DATE('" + escapeLiteral((String) vArgsCcm.get(1)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedCcm = true;
            if (((String[]) vArgsCcm.get(2)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLCcm.setArgumentArray(2, (String[]) vArgsCcm.get(2), 1);
            bArrayExpectedCcm = true;
            if (((String[]) vArgsCcm.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLCcm.setArgumentArray(3, (String[]) vArgsCcm.get(3), 1);
            bArrayExpectedCcm = false;
            ptSQLCcm.setArgument(4, (String) vArgsCcm.get(4), 0);
            bArrayExpectedCcm = false;
            ptSQLCcm.setArgument(5, "TO_DATE('" + escapeLiteral((String) vArgsCcm.get(5)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpectedCcm = true;
            if (((String[]) vArgsCcm.get(6)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLCcm.setArgumentArray(6, (String[]) vArgsCcm.get(6), 1);
            bArrayExpectedCcm = true;
            if (((String[]) vArgsCcm.get(7)).length == 0)
                throw new GcqsQuerySystemException(19L,
                        "Empty arrays not allowed");
            ptSQLCcm.setArgumentArray(7, (String[]) vArgsCcm.get(7), 1);
            try {
                // PreparedStatement for query CENCMB_GET_CONS_QUALITY_CCM_MEN
                psCcm = conndbcencom.prepareStatement(ptSQLCcm.getCompleteForm());
                // Define with how many rows we want to work
                psCcm.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex) {
                // As for the other statements, a template error becomes an SQLException, and
                // execute reports it as code -1.
                throw new SQLException(neaex.toString());
            }
        }
        catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpectedCcm ? 11L : 12L, (bArrayExpectedCcm ? "An array value"
                    : "A primitive value") + " was expected");
        }
    }


    /**
     * Replaces every non-overlapping occurrence of aOldPattern. It scans left to right and resumes
     * after each match, so inserted text is never scanned again. escapeLiteral relies on this to
     * double quotes without looping. aInput and aOldPattern must be non-null, since indexOf and
     * equals are called on them.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {

        // An empty pattern would match at every index without moving startIdx forward, so the loop
        // below would never end. The input is returned unchanged instead.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        // startIdx and idxOld delimit various chunks of aInput
        int startIdx = 0;
        int idxOld = 0;
        // Trace for a'b'c, replacing ' with '': matches at 1 and 3 append a then '' and b then '',
        // startIdx ends at 4, and the tail c is added after the loop, giving a''b''c.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            // Grab everything up to the next match; append to result
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Moves past the matched text, so an overlapping match that starts inside it is not
            // seen.
            startIdx = idxOld + aOldPattern.length();
        }
        // Adds the text after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }


    /**
     * Doubles single quotes so the value stays inside an SQL string literal
     */
    private static String escapeLiteral(String strValue) {

        // A null value passes through as null, without going to replaceLanguage.
        if (strValue == null) {
            return null;
        }
        // Doubling is how a quote is written inside a quoted SQL literal, so a value such as a'b
        // becomes a''b and stays inside the TO_DATE literal built in prepare.
        return replaceLanguage(strValue, "'", "''");
    }


    /**
     * Open connection to database.
     */
    private boolean openConnections() {

        // Returns false only when the pool call throws. The message goes into strError, which
        // prepare throws as an SQLException.
        boolean bOk = true;
        strError = new String();

        // With an external connection, nothing is borrowed and the method reports success.
        if (!bSetConnection) {
            try {
                // A pooled connection kept from an earlier run is reused. Only closeConnections
                // clears it, and only the three-argument execute calls closeStatements before
                // prepare.
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN");
                }
            }
            catch (Exception excp) {
                // Keeps only the exception message, without a code or state, unlike the lines
                // closeStatements writes.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


    /**
     * Close connection to database.
     */
    private boolean closeConnections() {

        boolean bOk = true;
        strError = new String();

        // An external connection is neither freed nor cleared, so the caller keeps ownership of
        // it.
        if (!bSetConnection) {
            try {

                if (conndbcencom != null) {
                    // Returns the connection under the same pool name and class name used to
                    // borrow it in openConnections.
                    refPool.freeConnection("dbcencom", "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN", conndbcencom);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeConnection threw, so the next openConnections borrows a new
            // connection instead of reusing one whose return failed.
            conndbcencom = null;
        }
        return bOk;
    }


    /**
     * Queries execution phase
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {

        try {
            // Results are gathered in a local Vector and stored in vResultSet only after all four
            // queries have run. A failure part-way leaves the previous results in place.
            Vector vResultSetAux = new Vector(4);
            // execute statement
            // -1) CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN_QUERY
            Vector vResultSetCons = new Vector(2);
            // Element 0 is the query name and element 1 the open ResultSet. getResultSet reads
            // element 1 through a fixed slot per name.
            vResultSetCons.add(0, "CENCMB_GET_CONS_LIST_CONSUM_SIMPLE_MEN_QUERY");
            // The queries run in the same order as the argument blocks and as getResultSet's slots
            // 0 to 3. Each ResultSet stays open until its statement is closed in closeStatements.
            vResultSetCons.add(1, psCons.executeQuery());
            vResultSetAux.add(0, vResultSetCons);
            // -2) CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_MEN_Q
            Vector vResultSetRes = new Vector(2);
            vResultSetRes.add(0, "CENCMB_GET_CONS_LIST_QUALITY_RESULT_SIMPLE_MEN_Q");
            vResultSetRes.add(1, psRes.executeQuery());
            vResultSetAux.add(1, vResultSetRes);
            // -3) CENCMB_GET_CONS_QUALITY_CEA_MEN
            Vector vResultSetCea = new Vector(2);
            vResultSetCea.add(0, "CENCMB_GET_CONS_QUALITY_CEA_MEN");
            vResultSetCea.add(1, psCea.executeQuery());
            vResultSetAux.add(2, vResultSetCea);
            // -4) CENCMB_GET_CONS_QUALITY_CCM_MEN
            Vector vResultSetCcm = new Vector(2);
            vResultSetCcm.add(0, "CENCMB_GET_CONS_QUALITY_CCM_MEN");
            vResultSetCcm.add(1, psCcm.executeQuery());
            vResultSetAux.add(3, vResultSetCcm);
            // Publishes the full set at once. Until this line, getResults still returns the
            // earlier run's Vector.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            // SQL errors raised while a query runs become code -1 with the exception text.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (Exception ex) {
            // Any other exception becomes code -2, so callers handle a single exception type.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
