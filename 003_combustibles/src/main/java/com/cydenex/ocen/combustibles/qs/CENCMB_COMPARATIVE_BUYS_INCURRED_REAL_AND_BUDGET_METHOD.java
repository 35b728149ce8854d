/*
 * Runs three Oracle reports that each sum detail values and quantities per month from two budget
 * selections side by side, over the purchase, consumption and stock calculation tables, and
 * exposes their open result sets by query name. Arguments arrive through init or the
 * three-argument execute, and an outside Connection optionally through setConnection. execute
 * calls prepare, which checks for three argument blocks, takes a pooled connection when none was
 * supplied and prepares three read-only statements. It then calls executeQuerys, which binds one
 * eleven-string block per statement and runs them in order. Results stay in vResultSet until
 * closeStatements closes the statements and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * All state sits in instance fields and no method is synchronized, so one instance serves one
 * caller and one run at a time; a new run replaces the statements and results of the previous one.
 */
public class CENCMB_COMPARATIVE_BUYS_INCURRED_REAL_AND_BUDGET_METHOD
implements IExecutorMethod {
    /**
     * Error text built by closeStatements, openConnections and closeConnections, each of which
     * resets it to an empty string on entry; prepare and closeStatements copy it into the message
     * of the SQLException they throw.
     */
    private String strError = null;

    /**
     * Method name passed to init or to the three-argument execute, stored as given.
     */
    private String strMethodName;

    /**
     * Argument blocks held by reference, not copied, so changing the caller's vector before
     * execute changes what gets bound. prepare requires exactly three blocks; executeQuerys binds
     * block 0 to the BUYS query, block 1 to the CONS query and block 2 to the EXIST query, and
     * each block must be a Vector of exactly eleven Strings.
     */
    private Vector vArguments;

    /**
     * Null until executeQuerys completes; then a three-element Vector whose element i is a
     * two-element Vector holding the query name at 0 and its open ResultSet at 1, in the order
     * BUYS, CONS, EXIST. getResultSet relies on that fixed order, not on the stored names.
     */
    private Vector vResultSet;

    /**
     * Becomes true once setConnection receives a non-null connection and is never set back to
     * false; from then on openConnections and closeConnections skip the pool, so the caller opens
     * and closes that connection.
     */
    private boolean bSetConnection;

    /**
     * Statement for the BUYS query with 48 placeholders; created by prepare, bound and run by
     * executeQuerys, closed and nulled by closeStatements.
     */
    private PreparedStatement ps0;

    /**
     * Statement for the CONS query with 47 placeholders; same life cycle as ps0.
     */
    private PreparedStatement ps1;

    /**
     * Statement for the EXIST query with 47 placeholders; same life cycle as ps0.
     */
    private PreparedStatement ps2;

    /**
     * Pool singleton taken once in the constructor; consulted only while no external connection
     * has been set.
     */
    private Pool refPool;

    /**
     * Current connection, either borrowed from the pool under the name dbcencom or the one given
     * to setConnection. All three statements are prepared on it, so it has to stay open for as
     * long as their result sets are read.
     */
    private Connection conndbcencom;

    /**
     * Starts with no arguments, results, statements or connection; no connection is taken until
     * the first prepare.
     */
    public CENCMB_COMPARATIVE_BUYS_INCURRED_REAL_AND_BUDGET_METHOD() {
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps0 = null;
        ps1 = null;
        ps2 = null;
        refPool = Pool.getInstance();
        conndbcencom = null;
    }

    /**
     * Keeps only strMethod and vArgumentValues for the overloads of execute that take no
     * arguments. The language used in the SQL does not come from strLanguage; it is read from
     * element 10 of each argument block.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage,
            String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Switches to a caller-owned connection. A null argument is ignored and leaves everything as
     * it was. Statements already prepared are not touched here; the next prepare creates new ones
     * on the new connection.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Has to run before the flag is raised: once bSetConnection is true, closeConnections
            // no longer hands a pooled connection back to the pool.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Builds a new Vector of three Integer zeros on each call, the same count as the queries this
     * class prepares; prepare likewise calls setMaxRows(0) on each statement, which JDBC treats as
     * no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each of the three known query names to a fixed slot of vResultSet and returns the
     * ResultSet there without comparing the stored name. Any other name throws
     * NameNotFoundException with code 13. A null name fails with NullPointerException at the first
     * equals, and a known name asked for before a successful execute fails because vResultSet is
     * still null. The ResultSet returned is the live object, so reading it moves its cursor for
     * every holder, and it closes together with its statement.
     */
    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_QRY_GP_BUYS_COMPARATIVE_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENCMB_QRY_GP_CONS_COMPARATIVE_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENCMB_QRY_GP_EXIST_COMPARATIVE_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Uses browse mode 1003, which is ResultSet.TYPE_FORWARD_ONLY, so each result set can be read
     * forward only once.
     */
    public boolean execute()
            throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * Prepares and runs all three queries with the arguments stored by init. nBrowseMode becomes
     * the result-set type passed to prepareStatement; for example 1004, TYPE_SCROLL_INSENSITIVE,
     * gives scrollable results. Unlike the three-argument overload, it does not call
     * closeStatements first. Returns true on success, and errors reach the caller as
     * GcqsQuerySystemException, except runtime exceptions thrown inside prepare, such as a
     * NullPointerException when vArguments was never set.
     */
    public boolean execute(int nBrowseMode)
            throws GcqsQuerySystemException {
        boolean flag;
        try {
            prepare(nBrowseMode);
            // Reached only after prepare succeeded, so the connection and all three statements
            // exist.
            flag = executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Already the framework's exception type, for example the argument-count errors, so it
            // is rethrown with its code unchanged.
            throw ex;
        } catch (SQLException ex) {
            // Database errors from prepare, including a failed pool checkout that openConnections
            // reported through strError, are wrapped with code -1 and the exception's toString as
            // message.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
        return flag;
    }

    /**
     * Same as the three-argument overload with forward-only browse mode 1003.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Replaces the method name and arguments and reruns all three queries. closeStatements runs
     * first: it closes the three previous statements, and JDBC closes a statement's current
     * ResultSet with it, so result sets from the earlier run can no longer be read. For a pooled
     * connection it also returns the connection, and prepare then borrows one again.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode)
            throws GcqsQuerySystemException {
        boolean flag;
        try {
            // If closeStatements throws, the SQLException is wrapped below with code -1 and the
            // new method name and arguments are never stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // prepare reads vArguments, so the two assignments above have to come first.
            prepare(nBrowseMode);
            flag = executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
        return flag;
    }

    /**
     * Returns the internal vector itself, not a copy: null before the first successful run,
     * otherwise the three name/ResultSet pairs described at vResultSet. A later run that fails
     * keeps the earlier vector in the field, because executeQuerys assigns it only after all three
     * queries have run.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes ps0, ps1 and ps2 in separate try blocks so a failure on one does not stop the others,
     * and nulls each field whatever happened. Then it releases a pooled connection. It throws
     * SQLException when a close or the release failed and otherwise returns normally; with nothing
     * open it only runs the null checks.
     */
    public void closeStatements()
            throws SQLException {
        // Reset so the exception message only holds failures from this call.
        strError = new String();
        boolean bError = false;
        try {
            if (ps0 != null)
                ps0.close();
        } catch (SQLException sqlex) {
            // Each failure appends one CRLF-terminated line with the driver message, the vendor
            // error code and the SQLState, so two failed closes give two lines.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        // Nulled even when close threw, so a later close does not touch this statement again and
        // prepare always creates a new one.
        ps0 = null;
        try {
            if (ps1 != null)
                ps1.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ps1 = null;
        try {
            if (ps2 != null)
                ps2.close();
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }
        ps2 = null;
        // The || short-circuits. After a statement failure, the exception carries the statement
        // lines. Otherwise closeConnections runs, resets strError and records only its own
        // failure, which is then what the exception reports.
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    /**
     * Checks the block count, opens the connection when needed and prepares the three statements
     * with result-set type nBrowseMode and concurrency 1007, CONCUR_READ_ONLY. Nothing is bound
     * here, because executeQuerys binds and runs; only the number of blocks is checked here, and
     * the size of each block is checked there. A null vArguments ends in NullPointerException.
     */
    private void prepare(int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        // Code 6 when there are not exactly three blocks, for example a two-block vector, and this
        // is checked before any connection is taken.
        if (vArguments.size() != 3)
            throw new GcqsQuerySystemException(6L,
                    "Arguments blocks and number queries do not match");
        // openConnections reports failure through its return value and strError; raising
        // SQLException lets execute wrap it with code -1.
        if (!openConnections())
            throw new SQLException(strError);
        // BUYS query. The inner UNION ALL stacks two row sets with the same columns: the first
        // branch puts detail VALOR, CANTIDAD and CANTIDAD_UE into the _R columns with zeros in _P,
        // the second the reverse, so the outer SUM per month puts both figures on one row.
        // Example: for one fuel in month 3, first-branch rows of 70 and 50 and a second-branch row
        // of 100 group to VALOR_R 120 and VALOR_P 100. Rows merge only when every grouped id and
        // description matches; otherwise they stay separate with zeros on one side.
        ps0 = conndbcencom.prepareStatement("SELECT    1 AS TAG_REPORT,\r\n" +
                                            "    TABLA.FECHA_PRESUP,\r\n" +
                                            "    TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')) AS MES,\r\n" +
                                            "    SUM(TABLA.VALOR_P) AS VALOR_P,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_P) AS CANTIDAD_P,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_UE_P) AS CANTIDAD_UE_P,\r\n" +
                                            "    SUM(TABLA.VALOR_R) AS VALOR_R,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_R) AS CANTIDAD_R,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_UE_R) AS CANTIDAD_UE_R,\r\n" +
                                            "    TABLA.ID_TIPO,\r\n" +
                                            "    TABLA.DES_TIPO,\r\n" +
                                            "    TABLA.ID_SUBTIPO,\r\n" +
                                            "    TABLA.DES_SUBTIPO,\r\n" +
                                            "    TABLA.ID_COMBUSTIBLE,\r\n" +
                                            "    TABLA.DES_COMBUSTIBLE,\r\n" +
                                            "    TABLA.ID_UNIDAD,\r\n" +
                                            "    TABLA.DES_UNIDAD_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD,\r\n" +
                                            "    TABLA.ID_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNID_PRESUP,\r\n" +
                                            "  MAX((SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS_IDI M, CENCMB_PARAM_FUNC_COMB P\r\n" +
                                            "    WHERE P.COD_PARAM_FUNC = ? AND M.CODIGO (+) = P.COD_VALOR_PARAM\r\n" +
                                            "    AND NVL(TRIM(M.COD_IDIOMA) , ? ) = ? )) AS DES_UNIDAD_EC\r\n" +
                                            "  FROM (  \r\n" +
                                            "  SELECT    ? AS FECHA_PRESUP,\r\n" +
                                            "    PPT.COD_PRESUPUESTO,\r\n" +
                                            "    PPT.ID_PRESUPUESTO,\r\n" +
                                            "    BUYS_DAT.FECHA,\r\n" +
                                            "    0 AS VALOR_P,\r\n" +
                                            "    0 AS CANTIDAD_P,\r\n" +
                                            "    0 AS CANTIDAD_UE_P,\r\n" +
                                            "    BUYS_DAT.VALOR AS VALOR_R,\r\n" +
                                            "    BUYS_DAT.CANTIDAD AS CANTIDAD_R,\r\n" +
                                            "    BUYS_DAT.CANTIDAD_UE AS CANTIDAD_UE_R,\r\n" +
                                            "    BUYS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,\r\n" +
                                            "    BUYS.ID_TIPO,\r\n" +
                                            "    TIPO_COMB.DESCRIPCION DES_TIPO,\r\n" +
                                            "    BUYS.ID_SUBTIPO,\r\n" +
                                            "    SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO,\r\n" +
                                            "    BUYS.ID_COMBUSTIBLE,\r\n" +
                                            "    COMB.DESCRIPCION DES_COMBUSTIBLE,\r\n" +
                                            "    BUYS.ID_UNIDAD,\r\n" +
                                            "    UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV,\r\n" +
                                            "    UNID.DESCRIPCION DES_UNIDAD,\r\n" +
                                            "    BUYS.ID_UNIDAD_UE,\r\n" +
                                            "    UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    UNID2.DESCRIPCION DES_UNIDAD_UE,\r\n" +
                                            "    (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE BUYS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) AS DES_UNID_PRESUP\r\n" +
                                            "  FROM \r\n" +
                                            "    CENCMB_PPT_PRESUPUESTOS PPT,\r\n" +
                                            "    CENCMB_PPT_CALC_COMPRAS BUYS,\r\n" +
                                            "    CENCMB_PPT_CALC_COMPRAS_DAT BUYS_DAT,\r\n" +
                                            "    CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB,\r\n" +
                                            "    CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,\r\n" +
                                            "    CENBDT_V_COMBUSTIBLES COMB,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV2,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID2\r\n" +
                                            "  WHERE PPT.COD_TIPO_PRESUP = ? \r\n" +
                                            "    AND PPT.VERSION = (SELECT MAX(VERSION) FROM CENCMB_PPT_PRESUPUESTOS PPT2 WHERE PPT2.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)\r\n" +
                                            "    AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) FROM CENCMB_PPT_PRESUPUESTOS P2 \r\n" +
                                            "\t\t\t\t WHERE P2.ID_CFG_PRESUP = PPT.ID_CFG_PRESUP \r\n" +
                                            "\t \t\t\t\t AND P2.COD_TIPO_PRESUP = ? \r\n" +
                                            "\t\t\t\t\t AND TRUNC(P2.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY'))\r\n" +
                                            "    AND PPT.COD_ESTADO = ?\r\n" +
                                            "    AND BUYS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO\r\n" +
                                            "    AND BUYS_DAT.ID_CALC_COMPRAS = BUYS.ID_CALC_COMPRAS\r\n" +
                                            "    AND (? = 0 OR BUYS.ID_CFG_UNID_PRESUP = ? )\r\n" +
                                            "    AND (? = 0 OR BUYS.ID_TIPO = ? )\r\n" +
                                            "    AND (? = 0 OR BUYS.ID_SUBTIPO = ? )\r\n" +
                                            "    AND (? = 0 OR BUYS.ID_COMBUSTIBLE = ? )\r\n" +
                                            "    AND TIPO_COMB.N_TIPO_COMBUSTIBLE = BUYS.ID_TIPO\r\n" +
                                            "    AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = BUYS.ID_SUBTIPO\r\n" +
                                            "    AND COMB.N_COMBUSTIBLE (+) = BUYS.ID_COMBUSTIBLE\r\n" +
                                            "    AND UNID_ABRV.CODIGO (+) = BUYS.ID_UNIDAD\r\n" +
                                            "    AND UNID_ABRV2.CODIGO (+) = BUYS.ID_UNIDAD_UE\r\n" +
                                            "    AND UNID.CODIGO (+) = BUYS.ID_UNIDAD\r\n" +
                                            "    AND UNID2.CODIGO (+) = BUYS.ID_UNIDAD_UE\r\n" +
                                            "    AND NVL(UNID.COD_IDIOMA , ? ) = ?\r\n" +
                                            "    AND NVL(UNID2.COD_IDIOMA , ? ) = ?\r\n" +
                                            "    AND NVL(TIPO_COMB.COD_IDIOMA , ? ) = ?\r\n" +
                                            "    AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    UNION ALL\r\n" +
                                            "    SELECT DISTINCT \r\n" +
                                            "    ? AS FECHA_PRESUP,\r\n" +
                                            "    PPT.COD_PRESUPUESTO,\r\n" +
                                            "    PPT.ID_PRESUPUESTO,\r\n" +
                                            "    BUYS_DAT.FECHA,\r\n" +
                                            "    BUYS_DAT.VALOR AS VALOR_P,\r\n" +
                                            "    BUYS_DAT.CANTIDAD AS CANTIDAD_P,\r\n" +
                                            "    BUYS_DAT.CANTIDAD_UE AS CANTIDAD_UE_P,\r\n" +
                                            "    0 AS VALOR_R,\r\n" +
                                            "    0 AS CANTIDAD_R,\r\n" +
                                            "    0 AS CANTIDAD_UE_R,\r\n" +
                                            "    BUYS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,\r\n" +
                                            "    BUYS.ID_TIPO,\r\n" +
                                            "    TIPO_COMB.DESCRIPCION DES_TIPO,\r\n" +
                                            "    BUYS.ID_SUBTIPO,\r\n" +
                                            "    SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO,\r\n" +
                                            "    BUYS.ID_COMBUSTIBLE,\r\n" +
                                            "    COMB.DESCRIPCION DES_COMBUSTIBLE,\r\n" +
                                            "    BUYS.ID_UNIDAD,\r\n" +
                                            "    UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV,\r\n" +
                                            "    UNID.DESCRIPCION DES_UNIDAD,\r\n" +
                                            "    BUYS.ID_UNIDAD_UE,\r\n" +
                                            "    UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    UNID2.DESCRIPCION DES_UNIDAD_UE,\r\n" +
                                            "    (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE BUYS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP\r\n" +
                                            "  FROM \r\n" +
                                            "    CENCMB_PPT_PRESUPUESTOS PPT,\r\n" +
                                            "    CENCMB_PPT_CALC_COMPRAS BUYS,\r\n" +
                                            "    CENCMB_PPT_CALC_COMPRAS_DAT BUYS_DAT,\r\n" +
                                            "    CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB,\r\n" +
                                            "    CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,\r\n" +
                                            "    CENBDT_V_COMBUSTIBLES COMB,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV2,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID2\r\n" +
                                            "  WHERE PPT.COD_TIPO_PRESUP = ?\r\n" +
                                            "    AND TRUNC(PPT.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY')\r\n" +
                                            "    AND PPT.COD_ESTADO = ?\r\n" +
                                            "    AND BUYS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO\r\n" +
                                            "    AND BUYS_DAT.ID_CALC_COMPRAS = BUYS.ID_CALC_COMPRAS\r\n" +
                                            "    AND (? = 0 OR BUYS.ID_CFG_UNID_PRESUP = ? )\r\n" +
                                            "    AND (? = 0 OR BUYS.ID_TIPO = ? )\r\n" +
                                            "    AND (? = 0 OR BUYS.ID_SUBTIPO = ? )\r\n" +
                                            "    AND (? = 0 OR BUYS.ID_COMBUSTIBLE = ? )\r\n" +
                                            "    AND TIPO_COMB.N_TIPO_COMBUSTIBLE = BUYS.ID_TIPO\r\n" +
                                            "    AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = BUYS.ID_SUBTIPO\r\n" +
                                            "    AND COMB.N_COMBUSTIBLE (+) = BUYS.ID_COMBUSTIBLE\r\n" +
                                            "    AND UNID_ABRV.CODIGO (+) = BUYS.ID_UNIDAD\r\n" +
                                            "    AND UNID_ABRV2.CODIGO (+) = BUYS.ID_UNIDAD_UE\r\n" +
                                            "    AND UNID.CODIGO (+) = BUYS.ID_UNIDAD\r\n" +
                                            "    AND UNID2.CODIGO (+) = BUYS.ID_UNIDAD_UE\r\n" +
                                            "    AND NVL(UNID.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(UNID2.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(COMB.COD_IDIOMA, ? ) = ?) TABLA\r\n" +
                                            "  GROUP BY \r\n" +
                                            "    TABLA.FECHA_PRESUP,\r\n" +
                                            "    TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')),\r\n" +
                                            "    TABLA.ID_TIPO,\r\n" +
                                            "    TABLA.DES_TIPO,\r\n" +
                                            "    TABLA.ID_SUBTIPO,\r\n" +
                                            "    TABLA.DES_SUBTIPO,\r\n" +
                                            "    TABLA.ID_COMBUSTIBLE,\r\n" +
                                            "    TABLA.DES_COMBUSTIBLE,\r\n" +
                                            "    TABLA.ID_UNIDAD,\r\n" +
                                            "    TABLA.DES_UNIDAD_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD,\r\n" +
                                            "    TABLA.ID_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNID_PRESUP", nBrowseMode, 1007);
        // setMaxRows(0) means no row limit in JDBC, so every grouped row is returned.
        ps0.setMaxRows(0);
        // CONS query. Same shape as the BUYS query but over the consumption tables. ID_CENTRAL and
        // ID_GRUPO are selected and grouped, so one fuel and month yields a row per distinct pair
        // of those values. The second branch has no DISTINCT, so identical detail rows are all
        // summed. The currency lookup outer-joins on language with one placeholder instead of
        // using NVL(TRIM()) with two, which is why this statement takes 47 parameters instead of
        // 48.
        ps1 = conndbcencom.prepareStatement("SELECT    2 AS TAG_REPORT,\r\n" +
                                            "    TABLA.FECHA_PRESUP,\r\n" +
                                            "    TABLA.ID_CENTRAL,\r\n" +
                                            "    TABLA.ID_GRUPO,\r\n" +
                                            "    TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')) AS MES,\r\n" +
                                            "    SUM(TABLA.VALOR_P) AS VALOR_P,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_P) AS CANTIDAD_P,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_UE_P) AS CANTIDAD_UE_P,\r\n" +
                                            "    SUM(TABLA.VALOR_R) AS VALOR_R,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_R) AS CANTIDAD_R,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_UE_R) AS CANTIDAD_UE_R,\r\n" +
                                            "    TABLA.ID_TIPO,\r\n" +
                                            "    TABLA.DES_TIPO,\r\n" +
                                            "    TABLA.ID_SUBTIPO,\r\n" +
                                            "    TABLA.DES_SUBTIPO,\r\n" +
                                            "    TABLA.ID_COMBUSTIBLE,\r\n" +
                                            "    TABLA.DES_COMBUSTIBLE,\r\n" +
                                            "    TABLA.ID_UNIDAD,\r\n" +
                                            "    TABLA.DES_UNIDAD_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD,\r\n" +
                                            "    TABLA.ID_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNID_PRESUP,\r\n" +
                                            "    MAX((SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS_IDI M, CENCMB_PARAM_FUNC_COMB P\r\n" +
                                            "    WHERE P.COD_PARAM_FUNC = ? AND M.CODIGO (+) = P.COD_VALOR_PARAM\r\n" +
                                            "    AND M.COD_IDIOMA (+) = ? )) AS DES_UNIDAD_EC\r\n" +
                                            "  FROM (   \r\n" +
                                            "  SELECT    ? AS FECHA_PRESUP,\r\n" +
                                            "    PPT.COD_PRESUPUESTO,\r\n" +
                                            "    PPT.ID_PRESUPUESTO,\r\n" +
                                            "    CONS_DAT.FECHA,\r\n" +
                                            "    CONS.ID_CENTRAL,\r\n" +
                                            "    CONS.ID_GRUPO,\r\n" +
                                            "    CONS_DAT.VALOR AS VALOR_R,\r\n" +
                                            "    CONS_DAT.CANTIDAD AS CANTIDAD_R,\r\n" +
                                            "    CONS_DAT.CANTIDAD_UE AS CANTIDAD_UE_R,\r\n" +
                                            "    0 AS VALOR_P,\r\n" +
                                            "    0 AS CANTIDAD_P,\r\n" +
                                            "    0 AS CANTIDAD_UE_P,\r\n" +
                                            "    CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,\r\n" +
                                            "    CONS.ID_TIPO,\r\n" +
                                            "    TIPO_COMB.DESCRIPCION DES_TIPO,\r\n" +
                                            "    CONS.ID_SUBTIPO,\r\n" +
                                            "    SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO,\r\n" +
                                            "    CONS.ID_COMBUSTIBLE,\r\n" +
                                            "    COMB.DESCRIPCION DES_COMBUSTIBLE,\r\n" +
                                            "    CONS.ID_UNIDAD,\r\n" +
                                            "    UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV,\r\n" +
                                            "    UNID.DESCRIPCION DES_UNIDAD,\r\n" +
                                            "    CONS.ID_UNIDAD_UE,\r\n" +
                                            "    UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    UNID2.DESCRIPCION DES_UNIDAD_UE,\r\n" +
                                            "    (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE CONS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) AS DES_UNID_PRESUP\r\n" +
                                            "  FROM \r\n" +
                                            "    CENCMB_PPT_PRESUPUESTOS PPT,\r\n" +
                                            "    CENCMB_PPT_CALC_CONSUMOS CONS,\r\n" +
                                            "    CENCMB_PPT_CALC_CONSUMOS_DAT CONS_DAT,\r\n" +
                                            "    CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB,\r\n" +
                                            "    CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,\r\n" +
                                            "    CENBDT_V_COMBUSTIBLES COMB,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV2,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID2\r\n" +
                                            "  WHERE PPT.COD_TIPO_PRESUP = ?\r\n" +
                                            "    AND PPT.VERSION = (SELECT MAX(VERSION) FROM CENCMB_PPT_PRESUPUESTOS PPT2 WHERE PPT2.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)\r\n" +
                                            "    AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) FROM CENCMB_PPT_PRESUPUESTOS P2 \r\n" +
                                            "\t\t\t\t WHERE P2.ID_CFG_PRESUP = PPT.ID_CFG_PRESUP \r\n" +
                                            "\t \t\t\t\t AND P2.COD_TIPO_PRESUP = ? \r\n" +
                                            "\t\t\t\t\t AND TRUNC(P2.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY'))\r\n" +
                                            "    AND PPT.COD_ESTADO = ?\r\n" +
                                            "    AND CONS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO\r\n" +
                                            "    AND CONS_DAT.ID_CALC_CONSUMOS = CONS.ID_CALC_CONSUMOS\r\n" +
                                            "    AND (? = 0 OR CONS.ID_CFG_UNID_PRESUP = ? )\r\n" +
                                            "    AND (? = 0 OR CONS.ID_TIPO = ? )\r\n" +
                                            "    AND (? = 0 OR CONS.ID_SUBTIPO = ? )\r\n" +
                                            "    AND (? = 0 OR CONS.ID_COMBUSTIBLE = ? )\r\n" +
                                            "    AND TIPO_COMB.N_TIPO_COMBUSTIBLE = CONS.ID_TIPO\r\n" +
                                            "    AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = CONS.ID_SUBTIPO\r\n" +
                                            "    AND COMB.N_COMBUSTIBLE (+) = CONS.ID_COMBUSTIBLE\r\n" +
                                            "    AND UNID_ABRV.CODIGO (+) = CONS.ID_UNIDAD\r\n" +
                                            "    AND UNID_ABRV2.CODIGO (+) = CONS.ID_UNIDAD_UE\r\n" +
                                            "    AND UNID.CODIGO (+) = CONS.ID_UNIDAD\r\n" +
                                            "    AND UNID2.CODIGO (+) = CONS.ID_UNIDAD_UE\r\n" +
                                            "    AND NVL(UNID.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(UNID2.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    UNION ALL\r\n" +
                                            "    SELECT    ? AS FECHA_PRESUP,\r\n" +
                                            "    PPT.COD_PRESUPUESTO,\r\n" +
                                            "    PPT.ID_PRESUPUESTO,\r\n" +
                                            "    CONS_DAT.FECHA,\r\n" +
                                            "    CONS.ID_CENTRAL,\r\n" +
                                            "    CONS.ID_GRUPO,\r\n" +
                                            "    0 AS VALOR_R,\r\n" +
                                            "    0 AS CANTIDAD_R,\r\n" +
                                            "    0 AS CANTIDAD_UE_R,\r\n" +
                                            "    CONS_DAT.VALOR AS VALOR_P,\r\n" +
                                            "    CONS_DAT.CANTIDAD AS CANTIDAD_P,\r\n" +
                                            "    CONS_DAT.CANTIDAD_UE AS CANTIDAD_UE_P,\r\n" +
                                            "    CONS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,\r\n" +
                                            "    CONS.ID_TIPO,\r\n" +
                                            "    TIPO_COMB.DESCRIPCION DES_TIPO,\r\n" +
                                            "    CONS.ID_SUBTIPO,\r\n" +
                                            "    SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO,\r\n" +
                                            "    CONS.ID_COMBUSTIBLE,\r\n" +
                                            "    COMB.DESCRIPCION DES_COMBUSTIBLE,\r\n" +
                                            "    CONS.ID_UNIDAD,\r\n" +
                                            "    UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV,\r\n" +
                                            "    UNID.DESCRIPCION DES_UNIDAD,\r\n" +
                                            "    CONS.ID_UNIDAD_UE,\r\n" +
                                            "    UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    UNID2.DESCRIPCION DES_UNIDAD_UE,\r\n" +
                                            "    (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE CONS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP\r\n" +
                                            "  FROM \r\n" +
                                            "    CENCMB_PPT_PRESUPUESTOS PPT,\r\n" +
                                            "    CENCMB_PPT_CALC_CONSUMOS CONS,\r\n" +
                                            "    CENCMB_PPT_CALC_CONSUMOS_DAT CONS_DAT,\r\n" +
                                            "    CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB,\r\n" +
                                            "    CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,\r\n" +
                                            "    CENBDT_V_COMBUSTIBLES COMB,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV2,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID2\r\n" +
                                            "  WHERE PPT.COD_TIPO_PRESUP = ?\r\n" +
                                            "    AND TRUNC(PPT.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY')\r\n" +
                                            "    AND PPT.COD_ESTADO = ?\r\n" +
                                            "    AND CONS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO\r\n" +
                                            "    AND CONS_DAT.ID_CALC_CONSUMOS = CONS.ID_CALC_CONSUMOS\r\n" +
                                            "    AND (? = 0 OR CONS.ID_CFG_UNID_PRESUP = ? )\r\n" +
                                            "    AND (? = 0 OR CONS.ID_TIPO = ? )\r\n" +
                                            "    AND (? = 0 OR CONS.ID_SUBTIPO = ? )\r\n" +
                                            "    AND (? = 0 OR CONS.ID_COMBUSTIBLE = ? )\r\n" +
                                            "    AND TIPO_COMB.N_TIPO_COMBUSTIBLE = CONS.ID_TIPO\r\n" +
                                            "    AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = CONS.ID_SUBTIPO\r\n" +
                                            "    AND COMB.N_COMBUSTIBLE (+) = CONS.ID_COMBUSTIBLE\r\n" +
                                            "    AND UNID_ABRV.CODIGO (+) = CONS.ID_UNIDAD\r\n" +
                                            "    AND UNID_ABRV2.CODIGO (+) = CONS.ID_UNIDAD_UE\r\n" +
                                            "    AND UNID.CODIGO (+) = CONS.ID_UNIDAD\r\n" +
                                            "    AND UNID2.CODIGO (+) = CONS.ID_UNIDAD_UE\r\n" +
                                            "    AND NVL(UNID.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(UNID2.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(COMB.COD_IDIOMA, ? ) = ?) TABLA\r\n" +
                                            "  GROUP BY \r\n" +
                                            "    TABLA.FECHA_PRESUP,\r\n" +
                                            "    TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')),\r\n" +
                                            "    TABLA.ID_CENTRAL,\r\n" +
                                            "    TABLA.ID_GRUPO,\r\n" +
                                            "    TABLA.ID_TIPO,\r\n" +
                                            "    TABLA.DES_TIPO,\r\n" +
                                            "    TABLA.ID_SUBTIPO,\r\n" +
                                            "    TABLA.DES_SUBTIPO,\r\n" +
                                            "    TABLA.ID_COMBUSTIBLE,\r\n" +
                                            "    TABLA.DES_COMBUSTIBLE,\r\n" +
                                            "    TABLA.ID_UNIDAD,\r\n" +
                                            "    TABLA.DES_UNIDAD_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD,\r\n" +
                                            "    TABLA.ID_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNID_PRESUP", nBrowseMode, 1007);
        // Within each query, both UNION ALL branches have to list their columns in the same order:
        // UNION ALL pairs columns by position and takes the names from the first branch, so
        // reordering one branch alone would swap real and budget figures.
        ps1.setMaxRows(0);
        // EXIST query over the stock calculation tables, grouped like the BUYS query, with no
        // central or group columns. Only its first branch, which fills the _R columns, also drops
        // rows whose ID_CFG_UNID_PRESUP is -1; the second branch keeps them, so such rows can
        // appear with budget figures and zero real ones. The second branch has no DISTINCT, and
        // the 47 parameters are laid out exactly as for ps1.
        ps2 = conndbcencom.prepareStatement("SELECT    3 AS TAG_REPORT,\r\n" +
                                            "    TABLA.FECHA_PRESUP,\r\n" +
                                            "    TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')) AS MES,\r\n" +
                                            "    SUM(TABLA.VALOR_P) AS VALOR_P,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_P) AS CANTIDAD_P,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_UE_P) AS CANTIDAD_UE_P,\r\n" +
                                            "    SUM(TABLA.VALOR_R) AS VALOR_R,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_R) AS CANTIDAD_R,\r\n" +
                                            "    SUM(TABLA.CANTIDAD_UE_R) AS CANTIDAD_UE_R,\r\n" +
                                            "    TABLA.ID_TIPO,\r\n" +
                                            "    TABLA.DES_TIPO,\r\n" +
                                            "    TABLA.ID_SUBTIPO,\r\n" +
                                            "    TABLA.DES_SUBTIPO,\r\n" +
                                            "    TABLA.ID_COMBUSTIBLE,\r\n" +
                                            "    TABLA.DES_COMBUSTIBLE,\r\n" +
                                            "    TABLA.ID_UNIDAD,\r\n" +
                                            "    TABLA.DES_UNIDAD_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD,\r\n" +
                                            "    TABLA.ID_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNID_PRESUP,\r\n" +
                                            "    MAX((SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS_IDI M, CENCMB_PARAM_FUNC_COMB P\r\n" +
                                            "    WHERE P.COD_PARAM_FUNC = ? AND M.CODIGO (+) = P.COD_VALOR_PARAM\r\n" +
                                            "    AND M.COD_IDIOMA (+) = ? )) AS DES_UNIDAD_EC\r\n" +
                                            "  FROM (  \r\n" +
                                            "  SELECT    ? AS FECHA_PRESUP,\r\n" +
                                            "    PPT.COD_PRESUPUESTO,\r\n" +
                                            "    PPT.ID_PRESUPUESTO,\r\n" +
                                            "    EXIS_DAT.FECHA,\r\n" +
                                            "    EXIS_DAT.VALOR AS VALOR_R,\r\n" +
                                            "    EXIS_DAT.CANTIDAD AS CANTIDAD_R,\r\n" +
                                            "    EXIS_DAT.CANTIDAD_UE AS CANTIDAD_UE_R,\r\n" +
                                            "    0 AS VALOR_P,\r\n" +
                                            "    0 AS CANTIDAD_P,\r\n" +
                                            "    0 AS CANTIDAD_UE_P,\r\n" +
                                            "    EXIS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,\r\n" +
                                            "    EXIS.ID_TIPO,\r\n" +
                                            "    TIPO_COMB.DESCRIPCION DES_TIPO,\r\n" +
                                            "    EXIS.ID_SUBTIPO,\r\n" +
                                            "    SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO,\r\n" +
                                            "    EXIS.ID_COMBUSTIBLE,\r\n" +
                                            "    COMB.DESCRIPCION DES_COMBUSTIBLE,\r\n" +
                                            "    EXIS.ID_UNIDAD,\r\n" +
                                            "    UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV,\r\n" +
                                            "    UNID.DESCRIPCION DES_UNIDAD,\r\n" +
                                            "    EXIS.ID_UNIDAD_UE,\r\n" +
                                            "    UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    UNID2.DESCRIPCION DES_UNIDAD_UE,\r\n" +
                                            "    (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE EXIS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) AS DES_UNID_PRESUP\r\n" +
                                            "  FROM \r\n" +
                                            "    CENCMB_PPT_PRESUPUESTOS PPT,\r\n" +
                                            "    CENCMB_PPT_CALC_EXISTS EXIS,\r\n" +
                                            "    CENCMB_PPT_CALC_EXISTS_DAT EXIS_DAT,\r\n" +
                                            "    CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB,\r\n" +
                                            "    CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,\r\n" +
                                            "    CENBDT_V_COMBUSTIBLES COMB,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV2,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID2\r\n" +
                                            "  WHERE PPT.COD_TIPO_PRESUP = ? \r\n" +
                                            "    AND PPT.VERSION = (SELECT MAX(VERSION) FROM CENCMB_PPT_PRESUPUESTOS PPT2 WHERE PPT2.COD_PRESUPUESTO = PPT.COD_PRESUPUESTO)\r\n" +
                                            "    AND PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP) FROM CENCMB_PPT_PRESUPUESTOS P2 \r\n" +
                                            "\t\t\t\t WHERE P2.ID_CFG_PRESUP = PPT.ID_CFG_PRESUP \r\n" +
                                            "\t \t\t\t\t AND P2.COD_TIPO_PRESUP = ? \r\n" +
                                            "\t\t\t\t\t AND TRUNC(P2.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY'))\r\n" +
                                            "    AND PPT.COD_ESTADO = ?\r\n" +
                                            "    AND EXIS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO\r\n" +
                                            "    AND EXIS.ID_CFG_UNID_PRESUP <> -1    \r\n" +
                                            "    AND EXIS_DAT.ID_CALC_EXISTS = EXIS.ID_CALC_EXISTS\r\n" +
                                            "    AND (? = 0 OR EXIS.ID_CFG_UNID_PRESUP = ? )\r\n" +
                                            "    AND (? = 0 OR EXIS.ID_TIPO = ? )\r\n" +
                                            "    AND (? = 0 OR EXIS.ID_SUBTIPO = ? )\r\n" +
                                            "    AND (? = 0 OR EXIS.ID_COMBUSTIBLE = ? )\r\n" +
                                            "    AND TIPO_COMB.N_TIPO_COMBUSTIBLE = EXIS.ID_TIPO\r\n" +
                                            "    AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = EXIS.ID_SUBTIPO\r\n" +
                                            "    AND COMB.N_COMBUSTIBLE (+) = EXIS.ID_COMBUSTIBLE\r\n" +
                                            "    AND UNID_ABRV.CODIGO (+) = EXIS.ID_UNIDAD\r\n" +
                                            "    AND UNID_ABRV2.CODIGO (+) = EXIS.ID_UNIDAD_UE\r\n" +
                                            "    AND UNID.CODIGO (+) = EXIS.ID_UNIDAD\r\n" +
                                            "    AND UNID2.CODIGO (+) = EXIS.ID_UNIDAD_UE\r\n" +
                                            "    AND NVL(UNID.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(UNID2.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    UNION ALL\r\n" +
                                            "    SELECT    ? AS FECHA_PRESUP,\r\n" +
                                            "    PPT.COD_PRESUPUESTO,\r\n" +
                                            "    PPT.ID_PRESUPUESTO,\r\n" +
                                            "    EXIS_DAT.FECHA,\r\n" +
                                            "    0 AS VALOR_R,\r\n" +
                                            "    0 AS CANTIDAD_R,\r\n" +
                                            "    0 AS CANTIDAD_UE_R,\r\n" +
                                            "    EXIS_DAT.VALOR AS VALOR_P,\r\n" +
                                            "    EXIS_DAT.CANTIDAD AS CANTIDAD_P,\r\n" +
                                            "    EXIS_DAT.CANTIDAD_UE AS CANTIDAD_UE_P,\r\n" +
                                            "    EXIS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,\r\n" +
                                            "    EXIS.ID_TIPO,\r\n" +
                                            "    TIPO_COMB.DESCRIPCION DES_TIPO,\r\n" +
                                            "    EXIS.ID_SUBTIPO,\r\n" +
                                            "    SUBTIPO_COMB.DESCRIPCION DES_SUBTIPO,\r\n" +
                                            "    EXIS.ID_COMBUSTIBLE,\r\n" +
                                            "    COMB.DESCRIPCION DES_COMBUSTIBLE,\r\n" +
                                            "    EXIS.ID_UNIDAD,\r\n" +
                                            "    UNID_ABRV.DESCRIPCION DES_UNIDAD_ABRV,\r\n" +
                                            "    UNID.DESCRIPCION DES_UNIDAD,\r\n" +
                                            "    EXIS.ID_UNIDAD_UE,\r\n" +
                                            "    UNID_ABRV2.DESCRIPCION DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    UNID2.DESCRIPCION DES_UNIDAD_UE,\r\n" +
                                            "    (SELECT DES_UNID_PRESUP FROM CENCMB_PPT_CFG_UNID_PRES WHERE EXIS.ID_CFG_UNID_PRESUP = ID_CFG_UNID_PRESUP) DES_UNID_PRESUP\r\n" +
                                            "  FROM \r\n" +
                                            "    CENCMB_PPT_PRESUPUESTOS PPT,\r\n" +
                                            "    CENCMB_PPT_CALC_EXISTS EXIS,\r\n" +
                                            "    CENCMB_PPT_CALC_EXISTS_DAT EXIS_DAT,\r\n" +
                                            "    CENBDT_V_TIPO_COMBUSTIBLE TIPO_COMB,\r\n" +
                                            "    CENBDT_V_SUBTIPO_COMBUSTIBLE SUBTIPO_COMB,\r\n" +
                                            "    CENBDT_V_COMBUSTIBLES COMB,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV,\r\n" +
                                            "    CENBDT_V_UNIDADES_ABRV UNID_ABRV2,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID,\r\n" +
                                            "    CENBDT_V_UNIDADES_IDI UNID2\r\n" +
                                            "  WHERE PPT.COD_TIPO_PRESUP = ?\r\n" +
                                            "    AND TRUNC(PPT.FECHA_PRESUP, 'YYYY') = TRUNC(? , 'YYYY')\r\n" +
                                            "    AND PPT.COD_ESTADO = ?\r\n" +
                                            "    AND EXIS.ID_PRESUPUESTO = PPT.ID_PRESUPUESTO\r\n" +
                                            "    AND EXIS_DAT.ID_CALC_EXISTS = EXIS.ID_CALC_EXISTS\r\n" +
                                            "    AND (? = 0 OR EXIS.ID_CFG_UNID_PRESUP = ? )\r\n" +
                                            "    AND (? = 0 OR EXIS.ID_TIPO = ? )\r\n" +
                                            "    AND (? = 0 OR EXIS.ID_SUBTIPO = ? )\r\n" +
                                            "    AND (? = 0 OR EXIS.ID_COMBUSTIBLE = ? )\r\n" +
                                            "    AND TIPO_COMB.N_TIPO_COMBUSTIBLE = EXIS.ID_TIPO\r\n" +
                                            "    AND SUBTIPO_COMB.N_SUBTIPO_COMBUSTIBLE (+) = EXIS.ID_SUBTIPO\r\n" +
                                            "    AND COMB.N_COMBUSTIBLE (+) = EXIS.ID_COMBUSTIBLE\r\n" +
                                            "    AND UNID_ABRV.CODIGO (+) = EXIS.ID_UNIDAD\r\n" +
                                            "    AND UNID_ABRV2.CODIGO (+) = EXIS.ID_UNIDAD_UE\r\n" +
                                            "    AND UNID.CODIGO (+) = EXIS.ID_UNIDAD\r\n" +
                                            "    AND UNID2.CODIGO (+) = EXIS.ID_UNIDAD_UE\r\n" +
                                            "    AND NVL(UNID.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(UNID2.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(TIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(SUBTIPO_COMB.COD_IDIOMA, ? ) = ?\r\n" +
                                            "    AND NVL(COMB.COD_IDIOMA, ? ) = ?) TABLA\r\n" +
                                            "  GROUP BY \r\n" +
                                            "    TABLA.FECHA_PRESUP,\r\n" +
                                            "    TO_NUMBER(TO_CHAR(TABLA.FECHA, 'MM')),\r\n" +
                                            "    TABLA.ID_TIPO,\r\n" +
                                            "    TABLA.DES_TIPO,\r\n" +
                                            "    TABLA.ID_SUBTIPO,\r\n" +
                                            "    TABLA.DES_SUBTIPO,\r\n" +
                                            "    TABLA.ID_COMBUSTIBLE,\r\n" +
                                            "    TABLA.DES_COMBUSTIBLE,\r\n" +
                                            "    TABLA.ID_UNIDAD,\r\n" +
                                            "    TABLA.DES_UNIDAD_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD,\r\n" +
                                            "    TABLA.ID_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE_ABRV,\r\n" +
                                            "    TABLA.DES_UNIDAD_UE,\r\n" +
                                            "    TABLA.DES_UNID_PRESUP", nBrowseMode, 1007);
        // All three statements are prepared before executeQuerys binds any, so an error in any SQL
        // text fails the run before a single query executes.
        ps2.setMaxRows(0);
    }

    /**
     * With an external connection, it does nothing and returns true. Otherwise it borrows a
     * connection from the pool under the name dbcencom, tagged with the class name, but only when
     * none is held. Any exception from the pool is caught, its message is stored in strError, and
     * false is returned.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                // Keeps a pooled connection already held; a new one is borrowed only after
                // closeConnections has nulled the field.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom",
                            "CENCMB_COMPARATIVE_BUYS_INCURRED_REAL_AND_BUDGET_METHOD");
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Hands a pooled connection back to the pool and clears the field, and returns true. It leaves
     * an external connection untouched and also returns true. A pool exception is caught, recorded
     * in strError and reported as false.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom",
                            "CENCMB_COMPARATIVE_BUYS_INCURRED_REAL_AND_BUDGET_METHOD",
                            conndbcencom);
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even after a failed release, so the next openConnections borrows a new
            // connection.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Binds and runs the statements in the order BUYS, CONS, EXIST. Each block is read by index: 0
     * is P.COD_PARAM_FUNC, 1 and 2 are PPT.COD_TIPO_PRESUP for the first and second UNION branch,
     * 4 is a date string parsed by DateConverse, 5 is COD_ESTADO, 6 to 9 are the optional filters
     * on ID_CFG_UNID_PRESUP, ID_TIPO, ID_SUBTIPO and ID_COMBUSTIBLE, and 10 is the language code.
     * Always returns true when it returns.
     */
    private boolean executeQuerys()
            throws GcqsQuerySystemException {
        try {
            // Kept local until the end, so a failure in any block leaves vResultSet as it was.
            // Queries already executed in this call keep their result sets open on their
            // statements.
            Vector vResultSetAux = new Vector(3);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Size checked per block with code 1; a wrong size in block 1 or 2 is only found after
            // the earlier queries have executed.
            if (vQueryArgument.size() != 11)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Parameter 1 selects the row of CENCMB_PARAM_FUNC_COMB for the DES_UNIDAD_EC lookup.
            // That subquery does not refer to TABLA, so every output row gets the same currency
            // description, and it has to return at most one row or the statement fails at run
            // time.
            ps0.setString(1, (String) vQueryArgument.get(0));
            // Parameters 2 and 3 are the language for NVL(TRIM(M.COD_IDIOMA), ?) = ?. A currency
            // row with no language, or an outer-join miss, passes because NVL substitutes the
            // requested language.
            ps0.setString(2, (String) vQueryArgument.get(10));
            ps0.setString(3, (String) vQueryArgument.get(10));
            // Parameter 4 is selected back as FECHA_PRESUP, so every row carries the same bound
            // date and it never splits a group. If DateConverse yields null or throws anything but
            // the two handled exception types, the generic catch reports code -2.
            ps0.setDate(4, new Date(DateConverse.stringToDate((String) vQueryArgument.get(4)).
                                    getTime()));
            // Parameters 5 and 6 give the budget type of the first branch both to PPT and to the
            // latest-date subquery, so the chosen budgets and the date they are compared with come
            // from the same type.
            ps0.setString(5, (String) vQueryArgument.get(1));
            ps0.setString(6, (String) vQueryArgument.get(1));
            // Parameter 7: in the first branch, a budget qualifies only if its FECHA_PRESUP is the
            // latest among budgets of the same ID_CFG_PRESUP and type in this date's calendar
            // year. For example, budgets of one configuration dated in February and June of that
            // year leave only the June one. The branch also keeps only the highest VERSION per
            // COD_PRESUPUESTO, e.g. version 3 out of versions 1 to 3.
            ps0.setDate(7, new Date(DateConverse.stringToDate((String) vQueryArgument.get(4)).
                                    getTime()));
            // Parameter 8 is COD_ESTADO for the first branch; parameter 30 binds the same element
            // for the second.
            ps0.setString(8, (String) vQueryArgument.get(5));
            // Parameters 9 and 10 fill (? = 0 OR BUYS.ID_CFG_UNID_PRESUP = ?): the text "0" turns
            // the filter off, and any other value keeps only that configuration. It is bound as a
            // String and Oracle converts it to a number to compare with 0, so non-numeric text
            // fails the query and ends as code -1.
            ps0.setString(9, (String) vQueryArgument.get(6));
            ps0.setString(10, (String) vQueryArgument.get(6));
            // Parameters 11 to 16 are the same optional filters for ID_TIPO, ID_SUBTIPO and
            // ID_COMBUSTIBLE, parsed in Java. new Double(text).longValue() truncates toward zero,
            // so "4.0" and "4.9" both bind 4, and "0.7" binds 0, which turns that filter off.
            // Unparseable or null text throws before binding and surfaces as code -2.
            ps0.setLong(11, (new Double((String) vQueryArgument.get(7))).longValue());
            ps0.setLong(12, (new Double((String) vQueryArgument.get(7))).longValue());
            ps0.setLong(13, (new Double((String) vQueryArgument.get(8))).longValue());
            ps0.setLong(14, (new Double((String) vQueryArgument.get(8))).longValue());
            ps0.setLong(15, (new Double((String) vQueryArgument.get(9))).longValue());
            ps0.setLong(16, (new Double((String) vQueryArgument.get(9))).longValue());
            // Parameters 17 to 26 are five NVL(col, ?) = ? pairs for the unit, second unit, type,
            // subtype and fuel lookups. NVL lets a row through when the lookup row has no language
            // or the outer join found nothing.
            ps0.setString(17, (String) vQueryArgument.get(10));
            ps0.setString(18, (String) vQueryArgument.get(10));
            ps0.setString(19, (String) vQueryArgument.get(10));
            ps0.setString(20, (String) vQueryArgument.get(10));
            ps0.setString(21, (String) vQueryArgument.get(10));
            ps0.setString(22, (String) vQueryArgument.get(10));
            ps0.setString(23, (String) vQueryArgument.get(10));
            ps0.setString(24, (String) vQueryArgument.get(10));
            ps0.setString(25, (String) vQueryArgument.get(10));
            ps0.setString(26, (String) vQueryArgument.get(10));
            // Parameter 27 starts the second branch and again binds the date as FECHA_PRESUP.
            ps0.setDate(27, new Date(DateConverse.stringToDate((String) vQueryArgument.get(4)).
                                     getTime()));
            // Parameter 28 is the budget type of the second branch, which feeds the _P columns.
            // This branch takes every budget of that type and state whose FECHA_PRESUP falls in
            // the year of the date in parameter 29, with no version or latest-date filter. Several
            // versions or dates in that year therefore all add to the sums. Its SELECT DISTINCT
            // first merges rows identical in every selected column, so two identical lines of 50
            // contribute 50, not 100.
            ps0.setString(28, (String) vQueryArgument.get(2));
            ps0.setDate(29, new Date(DateConverse.stringToDate((String) vQueryArgument.get(4)).
                                     getTime()));
            ps0.setString(30, (String) vQueryArgument.get(5));
            // Parameters 31 to 38 repeat the four optional filters with the same elements, so both
            // branches are always filtered alike.
            ps0.setString(31, (String) vQueryArgument.get(6));
            ps0.setString(32, (String) vQueryArgument.get(6));
            ps0.setLong(33, (new Double((String) vQueryArgument.get(7))).longValue());
            ps0.setLong(34, (new Double((String) vQueryArgument.get(7))).longValue());
            ps0.setLong(35, (new Double((String) vQueryArgument.get(8))).longValue());
            ps0.setLong(36, (new Double((String) vQueryArgument.get(8))).longValue());
            ps0.setLong(37, (new Double((String) vQueryArgument.get(9))).longValue());
            ps0.setLong(38, (new Double((String) vQueryArgument.get(9))).longValue());
            // Parameters 39 to 48 are the second branch's five language pairs, all bound from
            // element 10.
            ps0.setString(39, (String) vQueryArgument.get(10));
            ps0.setString(40, (String) vQueryArgument.get(10));
            ps0.setString(41, (String) vQueryArgument.get(10));
            ps0.setString(42, (String) vQueryArgument.get(10));
            ps0.setString(43, (String) vQueryArgument.get(10));
            ps0.setString(44, (String) vQueryArgument.get(10));
            ps0.setString(45, (String) vQueryArgument.get(10));
            ps0.setString(46, (String) vQueryArgument.get(10));
            ps0.setString(47, (String) vQueryArgument.get(10));
            ps0.setString(48, (String) vQueryArgument.get(10));
            // Pair layout getResultSet expects: the query name at 0 and the ResultSet at 1.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_QRY_GP_BUYS_COMPARATIVE_QUERY");
            // The query runs here, and its ResultSet stays open until ps0 is closed.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Block 1 feeds ps1. From parameter 3 on, its indexes sit one below ps0's, because its
            // currency lookup takes the language only once.
            Vector vQueryArgument1 = (Vector) vArguments.get(1);
            if (vQueryArgument1.size() != 11)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps1.setString(1, (String) vQueryArgument1.get(0));
            // Parameter 2 is the single language placeholder of the currency lookup, M.COD_IDIOMA
            // (+) = ?, an outer join on language.
            ps1.setString(2, (String) vQueryArgument1.get(10));
            // From here the layout mirrors ps0 shifted by one: 3 the date, 4 and 5 the type, 6 the
            // date, 7 the state, 8 to 15 the filters, 16 to 25 the languages, and 26 to 47 the
            // second branch.
            ps1.setDate(3, new Date(DateConverse.stringToDate((String) vQueryArgument1.get(4)).
                                    getTime()));
            ps1.setString(4, (String) vQueryArgument1.get(1));
            ps1.setString(5, (String) vQueryArgument1.get(1));
            ps1.setDate(6, new Date(DateConverse.stringToDate((String) vQueryArgument1.get(4)).
                                    getTime()));
            ps1.setString(7, (String) vQueryArgument1.get(5));
            ps1.setString(8, (String) vQueryArgument1.get(6));
            ps1.setString(9, (String) vQueryArgument1.get(6));
            ps1.setLong(10, (new Double((String) vQueryArgument1.get(7))).longValue());
            ps1.setLong(11, (new Double((String) vQueryArgument1.get(7))).longValue());
            ps1.setLong(12, (new Double((String) vQueryArgument1.get(8))).longValue());
            ps1.setLong(13, (new Double((String) vQueryArgument1.get(8))).longValue());
            ps1.setLong(14, (new Double((String) vQueryArgument1.get(9))).longValue());
            ps1.setLong(15, (new Double((String) vQueryArgument1.get(9))).longValue());
            ps1.setString(16, (String) vQueryArgument1.get(10));
            ps1.setString(17, (String) vQueryArgument1.get(10));
            ps1.setString(18, (String) vQueryArgument1.get(10));
            ps1.setString(19, (String) vQueryArgument1.get(10));
            ps1.setString(20, (String) vQueryArgument1.get(10));
            ps1.setString(21, (String) vQueryArgument1.get(10));
            ps1.setString(22, (String) vQueryArgument1.get(10));
            ps1.setString(23, (String) vQueryArgument1.get(10));
            ps1.setString(24, (String) vQueryArgument1.get(10));
            ps1.setString(25, (String) vQueryArgument1.get(10));
            ps1.setDate(26, new Date(DateConverse.stringToDate((String) vQueryArgument1.get(4)).
                                     getTime()));
            // Parameter 27 is the second-branch budget type, taken from element 2 as in ps0.
            ps1.setString(27, (String) vQueryArgument1.get(2));
            ps1.setDate(28, new Date(DateConverse.stringToDate((String) vQueryArgument1.get(4)).
                                     getTime()));
            ps1.setString(29, (String) vQueryArgument1.get(5));
            ps1.setString(30, (String) vQueryArgument1.get(6));
            ps1.setString(31, (String) vQueryArgument1.get(6));
            ps1.setLong(32, (new Double((String) vQueryArgument1.get(7))).longValue());
            ps1.setLong(33, (new Double((String) vQueryArgument1.get(7))).longValue());
            ps1.setLong(34, (new Double((String) vQueryArgument1.get(8))).longValue());
            ps1.setLong(35, (new Double((String) vQueryArgument1.get(8))).longValue());
            ps1.setLong(36, (new Double((String) vQueryArgument1.get(9))).longValue());
            ps1.setLong(37, (new Double((String) vQueryArgument1.get(9))).longValue());
            ps1.setString(38, (String) vQueryArgument1.get(10));
            ps1.setString(39, (String) vQueryArgument1.get(10));
            ps1.setString(40, (String) vQueryArgument1.get(10));
            ps1.setString(41, (String) vQueryArgument1.get(10));
            ps1.setString(42, (String) vQueryArgument1.get(10));
            ps1.setString(43, (String) vQueryArgument1.get(10));
            ps1.setString(44, (String) vQueryArgument1.get(10));
            ps1.setString(45, (String) vQueryArgument1.get(10));
            ps1.setString(46, (String) vQueryArgument1.get(10));
            ps1.setString(47, (String) vQueryArgument1.get(10));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_QRY_GP_CONS_COMPARATIVE_QUERY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            // Block 2 feeds ps2, bound position for position like ps1, since both statements have
            // the same 47-placeholder layout.
            Vector vQueryArgument2 = (Vector) vArguments.get(2);
            if (vQueryArgument2.size() != 11)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps2.setString(1, (String) vQueryArgument2.get(0));
            ps2.setString(2, (String) vQueryArgument2.get(10));
            ps2.setDate(3, new Date(DateConverse.stringToDate((String) vQueryArgument2.get(4)).
                                    getTime()));
            ps2.setString(4, (String) vQueryArgument2.get(1));
            ps2.setString(5, (String) vQueryArgument2.get(1));
            ps2.setDate(6, new Date(DateConverse.stringToDate((String) vQueryArgument2.get(4)).
                                    getTime()));
            ps2.setString(7, (String) vQueryArgument2.get(5));
            ps2.setString(8, (String) vQueryArgument2.get(6));
            ps2.setString(9, (String) vQueryArgument2.get(6));
            ps2.setLong(10, (new Double((String) vQueryArgument2.get(7))).longValue());
            ps2.setLong(11, (new Double((String) vQueryArgument2.get(7))).longValue());
            ps2.setLong(12, (new Double((String) vQueryArgument2.get(8))).longValue());
            ps2.setLong(13, (new Double((String) vQueryArgument2.get(8))).longValue());
            ps2.setLong(14, (new Double((String) vQueryArgument2.get(9))).longValue());
            ps2.setLong(15, (new Double((String) vQueryArgument2.get(9))).longValue());
            ps2.setString(16, (String) vQueryArgument2.get(10));
            ps2.setString(17, (String) vQueryArgument2.get(10));
            ps2.setString(18, (String) vQueryArgument2.get(10));
            ps2.setString(19, (String) vQueryArgument2.get(10));
            ps2.setString(20, (String) vQueryArgument2.get(10));
            ps2.setString(21, (String) vQueryArgument2.get(10));
            ps2.setString(22, (String) vQueryArgument2.get(10));
            ps2.setString(23, (String) vQueryArgument2.get(10));
            ps2.setString(24, (String) vQueryArgument2.get(10));
            ps2.setString(25, (String) vQueryArgument2.get(10));
            ps2.setDate(26, new Date(DateConverse.stringToDate((String) vQueryArgument2.get(4)).
                                     getTime()));
            // Parameter 27 is the budget type for the EXIST second branch, which keeps
            // ID_CFG_UNID_PRESUP -1 rows.
            ps2.setString(27, (String) vQueryArgument2.get(2));
            ps2.setDate(28, new Date(DateConverse.stringToDate((String) vQueryArgument2.get(4)).
                                     getTime()));
            ps2.setString(29, (String) vQueryArgument2.get(5));
            ps2.setString(30, (String) vQueryArgument2.get(6));
            ps2.setString(31, (String) vQueryArgument2.get(6));
            ps2.setLong(32, (new Double((String) vQueryArgument2.get(7))).longValue());
            ps2.setLong(33, (new Double((String) vQueryArgument2.get(7))).longValue());
            ps2.setLong(34, (new Double((String) vQueryArgument2.get(8))).longValue());
            ps2.setLong(35, (new Double((String) vQueryArgument2.get(8))).longValue());
            ps2.setLong(36, (new Double((String) vQueryArgument2.get(9))).longValue());
            ps2.setLong(37, (new Double((String) vQueryArgument2.get(9))).longValue());
            ps2.setString(38, (String) vQueryArgument2.get(10));
            ps2.setString(39, (String) vQueryArgument2.get(10));
            ps2.setString(40, (String) vQueryArgument2.get(10));
            ps2.setString(41, (String) vQueryArgument2.get(10));
            ps2.setString(42, (String) vQueryArgument2.get(10));
            ps2.setString(43, (String) vQueryArgument2.get(10));
            ps2.setString(44, (String) vQueryArgument2.get(10));
            ps2.setString(45, (String) vQueryArgument2.get(10));
            ps2.setString(46, (String) vQueryArgument2.get(10));
            ps2.setString(47, (String) vQueryArgument2.get(10));
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENCMB_QRY_GP_EXIST_COMPARATIVE_QUERY");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);
            // Published only here, after all three queries have run, so readers never see a partly
            // filled vector.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
