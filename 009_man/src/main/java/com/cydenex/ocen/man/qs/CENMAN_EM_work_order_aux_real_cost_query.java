/*
 * Runs nine single-row aggregate SQL queries that total recorded costs, hours and units for the
 * work orders matching a number pattern and plant id. The caller stores a method name and nine
 * argument blocks through init or the execute overloads. Each execute closes earlier statements
 * and releases the connection, checks the block count, gets a connection (from the pool unless
 * setConnection supplied one) and prepares all nine statements on it. executeQuerys binds each
 * block's two values to the statement at the same position and collects [query name, ResultSet]
 * pairs in vResultSet, read back by position through getResults or by name through getResultSet.
 * The statements, the shared connection and the bSetConnection flag live between calls, so results
 * must be read before the next execute or closeStatements, which close the statements and with
 * them their ResultSets.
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
 * Implements IExecutorMethod over one shared connection; positions 0 to 8 follow the same fixed
 * query order in vArguments, vResultSet, getMaxNumberOfRecords, getResultSet and the statement
 * fields.
 */
public class CENMAN_EM_work_order_aux_real_cost_query
    implements IExecutorMethod {

    /**
     * Error text built by closeStatements, openConnections and closeConnections, each of which
     * clears it first; it becomes the message of the SQLException they raise.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold nine Vectors, one per query in the fixed order, each with exactly two
     * Strings: the work order number pattern, then the plant id as a decimal string.
     */
    private Vector vArguments = null;
    /**
     * Nine two-element Vectors [query name, ResultSet]; null until the first complete
     * executeQuerys run.
     */
    private Vector vResultSet = null;
    /**
     * Set to true once the caller supplies a connection, which open/closeConnections then never
     * borrow or return; nothing shown sets it back to false.
     */
    private boolean bSetConnection = false;

    /**
     * All nine statements are prepared together by prepare on conndbcenman and closed together by
     * closeStatements.
     */
    private PreparedStatement psExtMaterial = null;
    private PreparedStatement psExtOther = null;
    private PreparedStatement psExtPersonnel = null;
    private PreparedStatement psOwnMaterial = null;
    private PreparedStatement psOwnOther = null;
    private PreparedStatement psOwnPersonnel = null;
    private PreparedStatement psSpareParts = null;
    private PreparedStatement psLumpSum = null;
    private PreparedStatement psWorkUnits = null;

    /**
     * Pool from which the "dbcenman" connection is borrowed when the caller has supplied none.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Single connection shared by all nine statements; owned by the pool path unless
     * bSetConnection is true.
     */
    private Connection conndbcenman = null;

    public CENMAN_EM_work_order_aux_real_cost_query() {
        super();
    }


    /**
     * Only the method name and argument blocks are kept; the user, profile and locale values are
     * ignored and no query runs until execute.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }


    /**
     * A null connection is ignored. Any pool connection still held is returned first, while
     * bSetConnection is still false, so it is not lost when the caller's connection replaces it;
     * the boolean result of that return is not checked.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }


    /**
     * One zero per query in the fixed order, matching the setMaxRows(0) calls in prepare, which in
     * JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {        Vector vMaxNumberOfRecords = new Vector(9);        vMaxNumberOfRecords.add(0, new Integer(0));        vMaxNumberOfRecords.add(1, new Integer(0));        vMaxNumberOfRecords.add(2, new Integer(0));        vMaxNumberOfRecords.add(3, new Integer(0));        vMaxNumberOfRecords.add(4, new Integer(0));        vMaxNumberOfRecords.add(5, new Integer(0));        vMaxNumberOfRecords.add(6, new Integer(0));        vMaxNumberOfRecords.add(7, new Integer(0));        vMaxNumberOfRecords.add(8, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     * Maps each query name to its fixed index and returns element 1 of that pair; for example
     * "CENMAN_EM_WOA_REAL_COST_OWN_OTHER" gives index 4. Any other name throws
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

        if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST_EXT_MATERIAL")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else
        if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST_EXT_OTHER")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        else
        if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST_EXT_PERSONNEL")) {
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }
        else
        if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST_OWN_MATERIAL")) {
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        }
        else
        if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST_OWN_OTHER")) {
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        }
        else
        if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST_OWN_PERSONNEL")) {
            return (ResultSet)((Vector)vResultSet.get(5)).get(1);
        }
        else
        if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST_REPUESTOS")) {
            return (ResultSet)((Vector)vResultSet.get(6)).get(1);
        }
        else
        if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST_TANTO_ALZADO")) {
            return (ResultSet)((Vector)vResultSet.get(7)).get(1);
        }
        else
        if (strQueryName.equals("CENMAN_EM_WOA_REAL_COST_WORK_UNITS")) {
            return (ResultSet)((Vector)vResultSet.get(8)).get(1);
        }
        else
            throw new NameNotFoundException(13L, strQueryName);
    }


    /**
     * Defaults to forward-only scrolling and reuses the arguments already stored.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * nBrowseMode is passed to prepareStatement as the ResultSet type. Statements from any earlier
     * run are closed first, which also closes their ResultSets. SQLExceptions from closing or
     * preparing are wrapped with code -1, while query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	    try {
	        this.closeStatements();
	        this.prepare(nBrowseMode);
	        return this.executeQuerys();
	    }
	    catch (GcqsQuerySystemException ex) {
	        throw ex;
	    }
	    catch (SQLException ex) {
	        throw new GcqsQuerySystemException(-1L, ex.toString());
	    }
    }


    /**
     * Same as the four-argument form with forward-only scrolling.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Earlier statements are closed before the new method name and arguments replace the stored
     * ones; prepare then validates the new blocks.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            this.closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    public Vector getResults() {
        return vResultSet;
    }


    /**
     * Each statement is closed in its own try, so one failure does not stop the others, and every
     * field is nulled either way. Messages pile up in strError, and a single SQLException carrying
     * all of them is thrown at the end.
     */
    public void closeStatements() throws SQLException {
        // Cleared so only failures from this call are reported.
        strError = new String();
        boolean bError = false;

        try {
            if (psExtMaterial != null) {
                psExtMaterial.close();
            }
        }
        catch (SQLException sqlex) {
            // Each failure adds one line such as "Msg=..., Error code=..., State=..." ending in CR
            // LF.
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even when close failed, so a later call does not try to close it again.
        psExtMaterial = null;

        try {
            if (psExtOther != null) {
                psExtOther.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExtOther = null;

        try {
            if (psExtPersonnel != null) {
                psExtPersonnel.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psExtPersonnel = null;

        try {
            if (psOwnMaterial != null) {
                psOwnMaterial.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOwnMaterial = null;

        try {
            if (psOwnOther != null) {
                psOwnOther.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOwnOther = null;

        try {
            if (psOwnPersonnel != null) {
                psOwnPersonnel.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psOwnPersonnel = null;

        try {
            if (psSpareParts != null) {
                psSpareParts.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSpareParts = null;

        try {
            if (psLumpSum != null) {
                psLumpSum.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psLumpSum = null;

        try {
            if (psWorkUnits != null) {
                psWorkUnits.close();
            }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psWorkUnits = null;
        // Because || short-circuits, closeConnections runs only when every statement closed
        // without error; since it clears strError, the thrown text holds either the statement
        // messages or the connection message, never both.
        if (bError || !this.closeConnections())
            throw new SQLException(strError);
    }


    /**
     * The count check runs before any connection is taken, so a wrong number of blocks (code 6)
     * borrows nothing from the pool.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 9)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // strError here holds the message saved by openConnections; execute wraps this
        // SQLException with code -1.
        if (!this.openConnections())
            throw new SQLException(strError);
        // Sums IMP_UNITARIO * CAN_REAL over material rows with COD_AMBITO 'EXTERNO' that reach the
        // work order through CENMAN_EM_OT_PARTE_TRABAJO. NVL maps each null factor to 0, so rows
        // (10, 3) and (null, 5) give 30 + 0 = 30. With no GROUP BY exactly one row comes back, and
        // SUM is NULL when no rows match. NUM_OT LIKE ? lets the caller pass wildcards.
        psExtMaterial = conndbcenman.prepareStatement("SELECT   \t ( SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 0 ) ) ) AS MATERIAL_EXTERNO   FROM   \t CENMAN_EM_OT_PARTE_TRABAJO ,   \t CENMAN_EM_PARTE_MATERIAL ,   \t CENMAN_EM_ORDEN_TRABAJO   WHERE   \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE ) AND   \t ( CENMAN_EM_PARTE_MATERIAL.COD_AMBITO LIKE 'EXTERNO' ) AND   \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC; each aggregate returns a single row anyway.
        psExtMaterial.setMaxRows(0);
        // Same shape as the external material query over CENMAN_EM_PARTE_OTROS. Here the plant id
        // is compared with LIKE instead of =, though it is still bound with setLong.
        psExtOther = conndbcenman.prepareStatement("SELECT   SUM ( ( NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 ) ) ) AS OTROS_EXTERNO   FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_OTROS ,   CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_PARTE_OTROS.COD_AMBITO LIKE 'EXTERNO' ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA LIKE ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psExtOther.setMaxRows(0);
        // No COD_AMBITO filter. Returns two columns, cost and hours. NVL wraps the SUM, so no
        // matching rows gives 0, but a row whose IMP_HORA or NUM_HORAS is null makes its product
        // null, and SUM skips it.
        psExtPersonnel = conndbcenman.prepareStatement("SELECT    \t ( NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) ) AS PERSONAL_EXTERNO ,   \t ( NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) ) AS NUM_HORAS   FROM   \t CENMAN_EM_OT_PARTE_TRABAJO ,   \t CENMAN_EM_PARTE_RRHH_ADMIN ,   \t CENMAN_EM_ORDEN_TRABAJO   WHERE    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE ) AND    \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psExtPersonnel.setMaxRows(0);
        // NVL wraps the whole product, so a row with either factor null adds 0, the same result as
        // wrapping each factor; the column names are unqualified.
        psOwnMaterial = conndbcenman.prepareStatement("SELECT   \t SUM ( NVL ( ( IMP_UNITARIO * CAN_REAL ) , 0 ) ) AS MATERIAL_PROPIO   FROM   \t CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_MATERIAL , CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE ) AND    ( CENMAN_EM_PARTE_MATERIAL.COD_AMBITO LIKE 'PROPIO' ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psOwnMaterial.setMaxRows(0);
        // Mirror of the external "other" query, filtered on 'PROPIO' and with = on the plant id.
        psOwnOther = conndbcenman.prepareStatement("SELECT   SUM ( ( NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO , 0 ) * NVL ( CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 ) ) ) AS OTROS_PROPIO   FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_OTROS ,   CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_PARTE_OTROS.COD_AMBITO LIKE 'PROPIO' ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psOwnOther.setMaxRows(0);
        // Two columns, cost and hours, from CENMAN_EM_PARTE_RRHH_PROPIO with NVL on each factor;
        // as with the other plain SUMs, the result is NULL when no rows match.
        psOwnPersonnel = conndbcenman.prepareStatement("SELECT   SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) * NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA , 0 ) ) AS PERSONAL_PROPIO ,   SUM ( NVL ( CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS , 0 ) ) AS NUM_HORAS   FROM   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_PARTE_RRHH_PROPIO ,   CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psOwnPersonnel.setMaxRows(0);
        // The REPUESTOS alias is given without AS; the result name is the same.
        psSpareParts = conndbcenman.prepareStatement("SELECT   \t SUM ( NVL ( IMP_UNITARIO , 0 ) * NVL ( CAN_REAL , 0 ) ) REPUESTOS   FROM   \t CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_PARTE_REPUESTOS , CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psSpareParts.setMaxRows(0);
        // Sums IMP_TOTAL directly rather than a price times quantity, plus hours; NVL outside SUM
        // gives 0 for both when nothing matches.
        psLumpSum = conndbcenman.prepareStatement("SELECT   NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS TANTO_ALZADO ,   NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS ) , 0 ) AS NUM_HORAS   FROM   \t\t CENMAN_EM_OT_PARTE_TRABAJO ,   \t\t CENMAN_EM_PARTE_TANTO_ALZADO ,   \t\t CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psLumpSum.setMaxRows(0);
        // Three columns: IMP_UNITARIO * NUM_UUOO, total NUM_HORAS and total NUM_UUOO, each 0 when
        // nothing matches; the same joins appear with the tables listed in a different order.
        psWorkUnits = conndbcenman.prepareStatement("SELECT    ( NVL ( SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.IMP_UNITARIO * CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO ) , 0 ) ) AS UNIDADES_OBRA ,    ( NVL ( SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_HORAS ) , 0 ) ) AS NUM_HORAS ,    ( NVL ( SUM ( CENMAN_EM_PARTE_UNIDADES_OBRA.NUM_UUOO ) , 0 ) ) AS UU_OO   FROM   CENMAN_EM_PARTE_UNIDADES_OBRA ,   CENMAN_EM_OT_PARTE_TRABAJO ,   CENMAN_EM_ORDEN_TRABAJO   WHERE    ( CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AND    ( CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AND    ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) AND    ( CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ? )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psWorkUnits.setMaxRows(0);
    }


    /**
     * Borrows from the pool only when no caller connection was set and none is held. A failure is
     * recorded in strError and reported as false instead of thrown.
     */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection)
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_work_order_aux_real_cost_query");
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }


    /**
     * With a caller-supplied connection this does nothing and returns true. Otherwise the
     * connection goes back to the pool and the field is nulled even if freeing failed, so the next
     * prepare borrows a fresh one.
     */
    private boolean closeConnections() {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_work_order_aux_real_cost_query", conndbcenman);
            }
            catch(Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }


    /**
     * Block i binds the statement at position i. Each block must have exactly two elements, or
     * code 1 is thrown. The plant id string goes through Double and is truncated, so "12.7" binds
     * 12, and a value such as "abc" fails with NumberFormatException, reported as code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(9);
            Vector vParams = null;
            // Shadows the field, so the field is assigned through this.vResultSet only after all
            // nine queries succeed; any failure leaves the previous value untouched.
            Vector vResultSet = null;

            vParams = (Vector)vArguments.get(0);
            if (vParams.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Parameter 1 is the NUM_OT LIKE pattern; parameter 2 is the plant id.
            psExtMaterial.setString(1, (String)vParams.get(0)); // num_ot
            psExtMaterial.setLong(2, new Double((String)vParams.get(1)).longValue()); // id_planta
            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_EM_WOA_REAL_COST_EXT_MATERIAL");
            // The ResultSet stays usable only while psExtMaterial stays open, that is until the
            // next closeStatements.
            vResultSet.add(1, psExtMaterial.executeQuery());
            // Indexes added in order 0 to 8 so getResultSet's fixed positions line up.
            vResultSetAux.add(0, vResultSet);

            vParams = (Vector)vArguments.get(1);
            if (vParams.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psExtOther.setString(1, (String)vParams.get(0)); // num_ot
            psExtOther.setLong(2, new Double((String)vParams.get(1)).longValue()); // id_planta
            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_EM_WOA_REAL_COST_EXT_OTHER");
            vResultSet.add(1, psExtOther.executeQuery());
            vResultSetAux.add(1, vResultSet);

            vParams = (Vector)vArguments.get(2);
            if (vParams.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psExtPersonnel.setString(1, (String)vParams.get(0)); // num_ot
            psExtPersonnel.setLong(2, new Double((String)vParams.get(1)).longValue()); // id_planta
            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_EM_WOA_REAL_COST_EXT_PERSONNEL");
            vResultSet.add(1, psExtPersonnel.executeQuery());
            vResultSetAux.add(2, vResultSet);

            vParams = (Vector)vArguments.get(3);
            if (vParams.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psOwnMaterial.setString(1, (String)vParams.get(0)); // num_ot
            psOwnMaterial.setLong(2, new Double((String)vParams.get(1)).longValue()); // id_planta
            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_EM_WOA_REAL_COST_OWN_MATERIAL");
            vResultSet.add(1, psOwnMaterial.executeQuery());
            vResultSetAux.add(3, vResultSet);

            vParams = (Vector)vArguments.get(4);
            if (vParams.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psOwnOther.setString(1, (String)vParams.get(0)); // num_ot
            psOwnOther.setLong(2, new Double((String)vParams.get(1)).longValue()); // id_planta
            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_EM_WOA_REAL_COST_OWN_OTHER");
            vResultSet.add(1, psOwnOther.executeQuery());
            vResultSetAux.add(4, vResultSet);

            vParams = (Vector)vArguments.get(5);
            if (vParams.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psOwnPersonnel.setString(1, (String)vParams.get(0)); // num_ot
            psOwnPersonnel.setLong(2, new Double((String)vParams.get(1)).longValue()); // id_planta
            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_EM_WOA_REAL_COST_OWN_PERSONNEL");
            vResultSet.add(1, psOwnPersonnel.executeQuery());
            vResultSetAux.add(5, vResultSet);

            vParams = (Vector)vArguments.get(6);
            if (vParams.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psSpareParts.setString(1, (String)vParams.get(0)); // num_ot
            psSpareParts.setLong(2, new Double((String)vParams.get(1)).longValue()); // id_planta
            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_EM_WOA_REAL_COST_REPUESTOS");
            vResultSet.add(1, psSpareParts.executeQuery());
            vResultSetAux.add(6, vResultSet);

            vParams = (Vector)vArguments.get(7);
            if (vParams.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psLumpSum.setString(1, (String)vParams.get(0)); // num_ot
            psLumpSum.setLong(2, new Double((String)vParams.get(1)).longValue()); // id_planta
            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_EM_WOA_REAL_COST_TANTO_ALZADO");
            vResultSet.add(1, psLumpSum.executeQuery());
            vResultSetAux.add(7, vResultSet);

            vParams = (Vector)vArguments.get(8);
            if (vParams.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psWorkUnits.setString(1, (String)vParams.get(0)); // num_ot
            psWorkUnits.setLong(2, new Double((String)vParams.get(1)).longValue()); // id_planta
            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_EM_WOA_REAL_COST_WORK_UNITS");
            vResultSet.add(1, psWorkUnits.executeQuery());
            vResultSetAux.add(8, vResultSet);
            // Results are published only here, after the ninth query has run.
            this.vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            // Database errors during binding or execution are reported with code -1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            // Argument-count errors keep their own code 1.
            throw ex;
        }
        catch (Exception ex) {
            // Anything else, such as a ClassCastException from a non-String argument, becomes code
            // -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }


} /* CLASS */
