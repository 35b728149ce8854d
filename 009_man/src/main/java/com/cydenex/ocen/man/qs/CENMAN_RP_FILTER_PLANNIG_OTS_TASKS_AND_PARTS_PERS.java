/*
 * Runs two filtered SELECTs over work orders on one JDBC connection and returns their result sets
 * by name. The first yields task rows with planned start and end dates. The second yields work
 * reports that have no row in CENMAN_EM_PARTE_REPUESTOS. Both share one 31-placeholder order
 * filter, each bound from its own argument block. A caller stores arguments with init, or passes
 * them to the execute overload that takes them, may call setConnection, then runs execute, which
 * closes old statements, prepares both, binds, runs and stores [name, ResultSet] pairs for
 * getResults and getResultSet.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_AND_PARTS_PERS implements IExecutorMethod {
    /**
     * Error text that openConnections, closeConnections and closeStatements each start empty; it
     * becomes the message of the SQLException they lead to.
     */
    private String strError = null;
    private String strMethodName = null;       // name of the method being executed (not used).
    private Vector vArguments = null;          // vector with the arguments to be inserted in the querys.
    private Vector vResultSet = null;          // vector with the result set of the querys.
    /**
     * True once setConnection accepted a connection; from then on openConnections and
     * closeConnections leave the pool alone and the caller owns the connection's lifetime.
     */
    private boolean bSetConnection = false;

    private PreparedStatement pstatementTasks = null;
    private PreparedStatement pstatementParts = null;
    /**
     * Shared pool instance, fetched when the object is built; connections are taken and freed
     * under the "dbcenman" resource.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Either a pooled connection (taken by openConnections, released by closeConnections) or one
     * supplied through setConnection.
     */
    private Connection conndbcenman = null;

    // -----------------------------------------------------
    //  Interface IExecutorMethod implementation.
    // -----------------------------------------------------
    public void init(String strMethodName, Vector vArguments, long lUserId, String strUserName, long lProfileId, String strLanguage,
                     String strCountry) {
        // Only records the method name and the argument blocks; nothing is opened or prepared
        // until execute. The user, profile and locale parameters are ignored.
        this.strMethodName = strMethodName;
        this.vArguments = vArguments;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held is first returned
     * to the pool: bSetConnection is still false on the first call, so closeConnections frees it.
     * Its result is not checked.
     */
    public void setConnection(Connection connection) {
        if (connection != null) {
            closeConnections();
            conndbcenman = connection;
            bSetConnection = true;
        }
    }

    /**
     * Always returns a two-element vector with 0 in both slots, whatever was executed.
     */
    public Vector getMaxNumberOfRecords() {
        Vector maxOfRecord = new Vector(2);
        maxOfRecord.add(0, new Integer(0));
        maxOfRecord.add(1, new Integer(0));
        return maxOfRecord;
    }

    /**
     * The tasks name maps to slot 0 and the parts name to slot 1 of vResultSet. Each slot holds a
     * [name, ResultSet] pair, so element 1 is the ResultSet. Any other name raises
     * NameNotFoundException with code 13. vResultSet stays null until a successful execute, so
     * calling this earlier throws NullPointerException. Under JDBC, closing a statement closes its
     * ResultSet, so the returned set lasts only until the next execute or closeStatements.
     */
    public java.sql.ResultSet getResultSet(String resultSetName) throws NameNotFoundException {
        if (resultSetName.equals("CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_QUERY_PERS")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (resultSetName.equals("CENMAN_RP_FILTER_PLANNIG_OTS_PARTS_QUERY")) {
            return (java.sql.ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else {
            throw new NameNotFoundException(13L, resultSetName);
        }
    }

    /**
     * Uses forward-only result sets and the arguments stored by init.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * type is passed to prepareStatement as the result set type for both queries, and concurrency
     * is always read-only. The order matters. closeStatements also returns the previous pooled
     * connection, and prepare then takes one anew from the pool, unless one was supplied.
     * executeQuerys either returns true or throws, so this never returns false.
     */
    public boolean execute(int type) throws GcqsQuerySystemException {
        try {
            // Se cierran los prepareStatement anteriores.
            this.closeStatements();

            // Se llama al método que hace el "prepareStatement".
            this.prepare(type);

            // Se ejecutan las sentencias SQL.
            boolean bResult = this.executeQuerys();
            return bResult;
        } catch (GcqsQuerySystemException ex) {
            // Already carries its own code (6 from prepare, 1 or -2 from executeQuerys), so it is
            // passed on unchanged; plain SQL failures are wrapped below with code -1.
            throw ex;
        } catch (SQLException ex) {
            // Se envuelve la excepción en otra gcqs.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Same as the overload below, with forward-only result sets.
     */
    public boolean execute(String methodName, Vector arguments) throws GcqsQuerySystemException {
        return this.execute(methodName, arguments, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Replaces the stored method name and argument blocks before preparing, so later argument-less
     * execute calls reuse these blocks. arguments must hold two vectors, one per query, each of 31
     * strings.
     */
    public boolean execute(String methodName, Vector arguments, int type) throws GcqsQuerySystemException {
        try {
            // Se cierran los prepareStatement.
            this.closeStatements();

            // Se asigna el nombre del método a ejecutar.
            this.strMethodName = methodName;

            // Se asignan los argumentos a las sentencias SQL.
            this.vArguments = arguments;

            // Se vuelven a hacer los "prepareStatement".
            this.prepare(type);

            // Se ejecutan las sentencias SQL.
            boolean bResult = this.executeQuerys();

            return bResult;
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // Se envuelve la excepción en otra gcqs.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return this.vResultSet;
    }

    // -----------------------------------------------------
    //  Statement handling.
    // -----------------------------------------------------
    public void closeStatements() throws SQLException {
        // Each statement is closed in its own try, so a failure on the tasks statement still lets
        // the parts statement close. Both references are nulled even when close fails, so prepare
        // never reuses them.
        this.strError = new String();
        boolean bError = false;

        // end statement 
        try {
            if (pstatementTasks != null) {pstatementTasks.close();}
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        pstatementTasks = null;

        // end statement 
        try {
            if (pstatementParts != null) {pstatementParts.close();}
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        pstatementParts = null;

        // close connections
        if (bError || !this.closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * Exactly two argument blocks are required, one per query; otherwise code 6 is raised before
     * any connection is taken.
     */
    private void prepare(int type) throws SQLException, GcqsQuerySystemException {
        // check number of querys and argument blocks.
        if (this.vArguments.size() != 2) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // open connections
        if (!openConnections()) throw new SQLException(strError);

        // Parameter order, shared by both queries: 1 ID_REVISION; 2 COD_SERV_EJEC as text, with 3
        // as its switch. Then come switch/value pairs: 4-5 ID_RESPONSABLE, 6-7 COD_CONTRATISTA,
        // 8-9 ID_PEDIDO, 10-13 FEC_PREV_INICIO_TS from/to, 14-17 FEC_PREV_FINAL_TS, 18-21
        // FEC_REAL_INICIO_TS, 22-25 FEC_REAL_FINAL_TS, 26-27 ID_PADRE_REV, 28-29 ID_OT, 30-31 root
        // element. A "0=? OR" clause holds when its switch is 0, which skips that filter. The last
        // filter keeps orders whose ID_PADRE_REV lies in the CONNECT BY subtree under the root
        // element.
        pstatementTasks = conndbcenman.prepareStatement("SELECT   CENMAN_EM_OT_TAREAS_PERS.ID_TAREA ,   CENMAN_EM_OT_TAREAS_PERS.ID_OT ,   CENMAN_EM_OT_TAREAS_PERS.FEC_INI_PREV ,   CENMAN_EM_OT_TAREAS_PERS.FEC_FIN_PREV   FROM   CENMAN_EM_OT_TAREAS_PERS   WHERE   CENMAN_EM_OT_TAREAS_PERS.ID_OT IN   \t ( SELECT   \tCENMAN_EM_ORDEN_TRABAJO.ID_OT   \tFROM   \tCENMAN_EM_ORDEN_TRABAJO   \tWHERE   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND   \t ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS>=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS<=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS>=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS<=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS>=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS<=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS>=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS<=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND\t   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN   \t ( SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t FROM CENMAN_RP_ELEMENTOS   \t START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?   \t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) ) \t    )", type, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, a max row count of 0 means no limit.
        pstatementTasks.setMaxRows(0);

        // Same order filter and parameter layout as the tasks query. It also drops any report
        // whose ID_PARTE appears in CENMAN_EM_PARTE_REPUESTOS. FEC_EJECUCION is selected twice, as
        // FEC_EJECUCION_INICIAL and FEC_EJECUCION_FINAL, so both columns always carry the same
        // value.
        pstatementParts = conndbcenman.prepareStatement("SELECT   CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ,   CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ,   CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_INICIAL ,   CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_FINAL   FROM   CENMAN_EM_OT_PARTE_TRABAJO   WHERE    ( NOT EXISTS ( SELECT CENMAN_EM_PARTE_REPUESTOS.ID_PARTE   \t \t\tFROM CENMAN_EM_PARTE_REPUESTOS   \t\t\tWHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE=CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) AND   CENMAN_EM_OT_PARTE_TRABAJO.ID_OT IN   \t ( SELECT   \tCENMAN_EM_ORDEN_TRABAJO.ID_OT   \tFROM   \tCENMAN_EM_ORDEN_TRABAJO   \tWHERE   \t ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND   \t (CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS>=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS<=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS>=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS<=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS>=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS<=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS>=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS<=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV=? ) AND   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND\t   \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN   \t ( SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t FROM CENMAN_RP_ELEMENTOS   \t START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?   \t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) ) )", type, ResultSet.CONCUR_READ_ONLY);
        pstatementParts.setMaxRows(0);
    }

    // -----------------------------------------------------
    //  Private inners methods.
    // -----------------------------------------------------
    private boolean openConnections() {
        // With a supplied connection this does nothing and reports success. Otherwise it takes a
        // pooled connection only when none is held, naming this class as the borrower. Any
        // exception turns into false, with its message in strError.
        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_AND_PARTS_PERS");
                }
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Mirrors openConnections: a pooled connection is freed under the same two names it was taken
     * with. The reference is cleared even if freeing fails, so the next open takes another. A
     * supplied connection is left open and kept.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_AND_PARTS_PERS", conndbcenman);
                }
            } catch (Exception excp) {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * The local vResultSet shadows the field. Results collect in vResultSetAux, and the field is
     * replaced only after both queries run, so a failure leaves the earlier results visible
     * through getResults. Codes: 1 for a block without exactly 31 values, -1 for SQL errors, -2
     * for anything else, such as malformed numbers or non-String entries.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);

            // Block 0 feeds the tasks statement; every entry is cast to String.
            Vector vQueryArguments = (Vector) vArguments.get(0);
            if (vQueryArguments.size() != 31) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // Numeric arguments arrive as text, go through Double and are truncated to long: "42"
            // binds 42, "3.9" binds 3, "1e3" binds 1000. Text that is not a number throws
            // NumberFormatException, reported as code -2.
            pstatementTasks.setLong(1, (new Double((String) vQueryArguments.get(0))).longValue());
            // The code is bound as text exactly as given; index 2 holds its switch.
            pstatementTasks.setString(2, (String) vQueryArguments.get(1));
            pstatementTasks.setLong(3, (new Double((String) vQueryArguments.get(2))).longValue());
            pstatementTasks.setLong(4, (new Double((String) vQueryArguments.get(3))).longValue());
            pstatementTasks.setLong(5, (new Double((String) vQueryArguments.get(4))).longValue());
            pstatementTasks.setLong(6, (new Double((String) vQueryArguments.get(5))).longValue());
            pstatementTasks.setLong(7, (new Double((String) vQueryArguments.get(6))).longValue());
            pstatementTasks.setLong(8, (new Double((String) vQueryArguments.get(7))).longValue());
            pstatementTasks.setLong(9, (new Double((String) vQueryArguments.get(8))).longValue());
            pstatementTasks.setLong(10, (new Double((String) vQueryArguments.get(9))).longValue());
            // Date entries (indices 10, 12, … 24) are converted by DateConverse.stringLargerToDate
            // before running, even when the paired switch is 0. So each must hold a string that
            // method accepts.
            pstatementTasks.setTimestamp(11, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(10)).getTime()));
            pstatementTasks.setLong(12, (new Double((String) vQueryArguments.get(11))).longValue());
            pstatementTasks.setTimestamp(13, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(12)).getTime()));
            pstatementTasks.setLong(14, (new Double((String) vQueryArguments.get(13))).longValue());
            pstatementTasks.setTimestamp(15, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(14)).getTime()));
            pstatementTasks.setLong(16, (new Double((String) vQueryArguments.get(15))).longValue());
            pstatementTasks.setTimestamp(17, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(16)).getTime()));
            pstatementTasks.setLong(18, (new Double((String) vQueryArguments.get(17))).longValue());
            pstatementTasks.setTimestamp(19, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(18)).getTime()));
            pstatementTasks.setLong(20, (new Double((String) vQueryArguments.get(19))).longValue());
            pstatementTasks.setTimestamp(21, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(20)).getTime()));
            pstatementTasks.setLong(22, (new Double((String) vQueryArguments.get(21))).longValue());
            pstatementTasks.setTimestamp(23, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(22)).getTime()));
            pstatementTasks.setLong(24, (new Double((String) vQueryArguments.get(23))).longValue());
            pstatementTasks.setTimestamp(25, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(24)).getTime()));
            pstatementTasks.setLong(26, (new Double((String) vQueryArguments.get(25))).longValue());
            // Indices 25 to 30 hold the switches and values for ID_PADRE_REV, ID_OT and the root
            // element of the hierarchy walk.
            pstatementTasks.setLong(27, (new Double((String) vQueryArguments.get(26))).longValue());
            pstatementTasks.setLong(28, (new Double((String) vQueryArguments.get(27))).longValue());
            pstatementTasks.setLong(29, (new Double((String) vQueryArguments.get(28))).longValue());
            pstatementTasks.setLong(30, (new Double((String) vQueryArguments.get(29))).longValue());
            pstatementTasks.setLong(31, (new Double((String) vQueryArguments.get(30))).longValue());

            // getResultSet relies on this [name, ResultSet] layout, reading element 1 back.
            Vector vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_QUERY_PERS");
            // The tasks query runs before block 1 is checked, so a bad parts block throws after
            // the tasks result set is already open.
            vResultSet.add(1, pstatementTasks.executeQuery());
            vResultSetAux.add(0, vResultSet);

            // Block 1 binds the parts statement with the same layout as block 0, but its values
            // may differ.
            vQueryArguments = (Vector) vArguments.get(1);
            if (vQueryArguments.size() != 31) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            pstatementParts.setLong(1, (new Double((String) vQueryArguments.get(0))).longValue());
            pstatementParts.setString(2, (String) vQueryArguments.get(1));
            pstatementParts.setLong(3, (new Double((String) vQueryArguments.get(2))).longValue());
            pstatementParts.setLong(4, (new Double((String) vQueryArguments.get(3))).longValue());
            pstatementParts.setLong(5, (new Double((String) vQueryArguments.get(4))).longValue());
            pstatementParts.setLong(6, (new Double((String) vQueryArguments.get(5))).longValue());
            pstatementParts.setLong(7, (new Double((String) vQueryArguments.get(6))).longValue());
            pstatementParts.setLong(8, (new Double((String) vQueryArguments.get(7))).longValue());
            pstatementParts.setLong(9, (new Double((String) vQueryArguments.get(8))).longValue());
            pstatementParts.setLong(10, (new Double((String) vQueryArguments.get(9))).longValue());
            // Same date rule as for the tasks block: each date entry must convert even when its
            // switch is 0.
            pstatementParts.setTimestamp(11, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(10)).getTime()));
            pstatementParts.setLong(12, (new Double((String) vQueryArguments.get(11))).longValue());
            pstatementParts.setTimestamp(13, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(12)).getTime()));
            pstatementParts.setLong(14, (new Double((String) vQueryArguments.get(13))).longValue());
            pstatementParts.setTimestamp(15, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(14)).getTime()));
            pstatementParts.setLong(16, (new Double((String) vQueryArguments.get(15))).longValue());
            pstatementParts.setTimestamp(17, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(16)).getTime()));
            pstatementParts.setLong(18, (new Double((String) vQueryArguments.get(17))).longValue());
            pstatementParts.setTimestamp(19, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(18)).getTime()));
            pstatementParts.setLong(20, (new Double((String) vQueryArguments.get(19))).longValue());
            pstatementParts.setTimestamp(21, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(20)).getTime()));
            pstatementParts.setLong(22, (new Double((String) vQueryArguments.get(21))).longValue());
            pstatementParts.setTimestamp(23, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(22)).getTime()));
            pstatementParts.setLong(24, (new Double((String) vQueryArguments.get(23))).longValue());
            pstatementParts.setTimestamp(25, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArguments.get(24)).getTime()));
            pstatementParts.setLong(26, (new Double((String) vQueryArguments.get(25))).longValue());
            pstatementParts.setLong(27, (new Double((String) vQueryArguments.get(26))).longValue());
            pstatementParts.setLong(28, (new Double((String) vQueryArguments.get(27))).longValue());
            pstatementParts.setLong(29, (new Double((String) vQueryArguments.get(28))).longValue());
            pstatementParts.setLong(30, (new Double((String) vQueryArguments.get(29))).longValue());
            pstatementParts.setLong(31, (new Double((String) vQueryArguments.get(30))).longValue());

            vResultSet = new Vector(2);
            vResultSet.add(0, "CENMAN_RP_FILTER_PLANNIG_OTS_PARTS_QUERY");
            // The parts pair goes to slot 1, matching the index getResultSet uses for the parts
            // name.
            vResultSet.add(1, pstatementParts.executeQuery());
            vResultSetAux.add(1, vResultSet);

            // Reached only after both queries ran.
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // SQL errors from binding or execution are wrapped with code -1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Rethrown before the generic catch so code 1 is not rewrapped as -2.
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
