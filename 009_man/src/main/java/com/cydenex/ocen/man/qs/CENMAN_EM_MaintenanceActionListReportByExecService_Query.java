/*
 * Runs one fixed maintenance-action list report on the dbcenman connection and returns its result
 * set through the IExecutorMethod interface. A caller first calls init with the method name, one
 * arguments block and the user's language, and may then call setConnection. It then calls an
 * execute overload, which runs prepare and executeQuerys. prepare puts the language into the SQL
 * text and opens the statement on the shared connection field; executeQuerys binds 40 placeholders
 * from the block's 28 string values and runs the query. The result is stored as a one-entry
 * vector, read back through getResults or getResultSet. closeStatements closes the statement and,
 * unless the connection came from setConnection, returns the connection to the pool, with strError
 * carrying the pool and close error text between these helpers.
 */
package com.cydenex.ocen.man.qs;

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
 * Keeps the prepared statement, the connection and the last results in fields. Each execute
 * therefore replaces what the previous one left, and getResults and getResultSet read whatever the
 * latest successful execute stored. Whether the connection belongs to the pool or to the caller is
 * decided by bSetConnection, which only setConnection turns on.
 */
public class CENMAN_EM_MaintenanceActionListReportByExecService_Query implements IExecutorMethod {

    /** Error produced when executing the methods of the class. */
    private String strError = null;

    /** Method name. */
    private String strMethodName = null;
    /** Method arguments. */
    private Vector vArguments = null;

    /** Vector with the results of execution place holder. */
    private Vector vResultSet = null;

    /** Connections can be provided by a designed session or not. */
    private boolean bSetConnection = false;

    /** User's language. */
    private String strLanguageUser = null;

    /** Prepared statement of the report query. */
    private PreparedStatement preparedStatement = null;

    /** Pool instance */
    private Pool refPool = Pool.getInstance();

    /** Database connections */
    private Connection conndbcenman = null;

    /**
     * Stores the method name, its arguments and the user's language. The
     * remaining parameters are not used.
     *
     * @param strMethod String Method name.
     * @param vArgumentValues Vector Method arguments values of the received
     * method.
     * @param lUserId long user id.
     * @param strUserName String user's name.
     * @param lProfileId long profile's id.
     * @param strLanguage String User's language.
     * @param strCountry String User's country.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only the method name, the arguments and the language are kept here; nothing is opened or
        // run, so an execute call must follow before any results exist.
        this.strMethodName = strMethod;
        // The language is upper-cased once here and later pasted into the SQL text in place of
        // LAN_i18N, so "es" ends up as 'ES' in the translation calls. A null language throws
        // NullPointerException at this line.
        this.strLanguageUser = strLanguage.toUpperCase();
        // The field keeps the reference passed in. prepare expects exactly one element in it, and
        // executeQuerys expects that element to be a vector of 28 strings.
        this.vArguments = vArgumentValues;
    }

    /**
     * Sets a connection provided from outside; the pool is no longer used to
     * open or free connections.
     *
     * @param conn Connection connection.
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored, so the current mode and the current connection stay as
        // they were.
        if (conn != null) {
            // On the first call bSetConnection is still false, so a connection taken from the pool
            // is handed back before it is replaced. On a later call bSetConnection is already
            // true, so the previous caller-supplied connection is simply overwritten. The boolean
            // result is discarded here.
            this.closeConnections();
            this.conndbcenman = conn;
            // From now on openConnections and closeConnections skip the pool entirely, so the
            // caller owns opening and closing this connection.
            bSetConnection = true;
        }
    }

    /**
     * We always return zero.
     *
     * @return Vector.
     */
    public Vector getMaxNumberOfRecords() {
        // Always a one-element vector holding Integer 0. prepare likewise calls setMaxRows(0),
        // which in JDBC means no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Returns the result set of the given query.
     *
     * @param strQueryName String query name.
     * @return ResultSet resultset.
     * @exception NameNotFoundException query name not found in method.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this single name is recognised. It must match the name that executeQuerys stores at
        // position 0 of the result entry, and equals makes the comparison case-sensitive.
        if (strQueryName.equals("CENMAN_EM_MAINTENANCE_ACTION_LIST_REPORT_QUERY_2")) {
            // Reads entry 0 of the stored results and then its element 1, the ResultSet.
            // vResultSet is null until a successful execute, so calling this earlier throws
            // NullPointerException. The ResultSet stays usable only until closeStatements closes
            // the statement that produced it.
            return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1);
        }
        // Any other name, including one differing only in case, ends here with code 13.
        throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Executes the methods and the querys by calling the private method.
     *
     * @return boolean ok.
     * @exception GcqsQuerySystemException for error in executing query or
     * method.
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Defaults to a forward-only result set, the JDBC type that can be read only once, from
        // the first row to the last.
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the methods and querys specified in the scrollable way by
     * calling the private method.
     *
     * @param nBrowseMode scrollable way to execute the method.
     * @return boolean true if it is correct.
     * @exception GcqsQuerySystemException for error in executing query or
     * method.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // prepare must come first: it checks the arguments block, opens the connection if
            // needed and creates the statement that executeQuerys binds into.
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // SQL failures from prepare are turned into code -1 with the exception text. These
            // include a failed pool request whose message was collected in strError.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Executes the query again with a new method name and arguments.
     *
     * @param strMethod String method name.
     * @param vArgumentsParam Vector method parameters.
     * @return boolean ok.
     * @exception GcqsQuerySystemException error in executing query or method.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        // Uses the same forward-only default as the no-argument execute.
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the query again with a new method name and arguments, in the
     * given scrollable way.
     *
     * @param strMethod String method name.
     * @param vArgumentsParam Vector method parameters.
     * @param nBrowseMode scrollable way to execute the method.
     * @return boolean ok.
     * @exception GcqsQuerySystemException error in executing query or method.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Close statements
            this.closeStatements();

            // Prepare query arguments
            this.strMethodName = strMethod;
            // The new arguments replace the ones from init and must have the same shape, one block
            // of 28 strings. They stay stored even if the execution below fails.
            this.vArguments = vArgumentsParam;

            // Prepare statement
            this.prepare(nBrowseMode);

            // Execute
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            // A failure in closeStatements also lands here as code -1, before any new statement is
            // prepared.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the results of the last execution.
     *
     * @return Vector querys results place holder; each position holds a
     * vector with the query name and its result set.
     */
    public Vector getResults() {
        // Returns the stored vector itself. It is null before the first successful execute and
        // still holds the previous run's value if a later execute fails.
        return this.vResultSet;
    }

    /**
     * Closes the prepared statement and frees the pool connection.
     *
     * @exception SQLException if an error occurred.
     */
    public void closeStatements() throws SQLException {
        // strError is reset so this call's failure text starts empty.
        strError = new String();
        boolean bError = false;
        // Prepared statements
        try {
            if (preparedStatement != null) {
                // Under JDBC, closing the statement also closes any ResultSet it produced, so
                // result sets handed out earlier become unusable after this.
                preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call never tries to close the same statement
        // again.
        preparedStatement = null;

        // Connections
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /**
     * Checks the arguments blocks, opens the connection if necessary and
     * prepares the report query.
     *
     * @param nBrowseMode int sets the scrollable way to execute the querys
     * @exception GcqsQuerySystemException for error in executing query or
     * method.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Only one arguments block is expected
        if (this.vArguments.size() != 1) {
            // Code 6: the single report query needs exactly one arguments block, so an empty
            // vector or extra blocks are rejected before any connection is taken. A null
            // vArguments, as when init was never called, throws NullPointerException, which the
            // execute methods do not wrap.
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        // In pool mode this requests a connection only when none is held. With a connection from
        // setConnection it always succeeds.
        if (!this.openConnections()) {
            // The pool's error text collected in strError becomes the exception message, which
            // execute then reports as code -1.
            throw new SQLException(strError);
        }
        // Builds a UNION of two similar selects. The ELEM branch lists actions on elements in the
        // CENBDE_V_ELEMENTOS subtree below a start element; the AGRUP branch lists actions on
        // groupings holding such elements. Through TABLA_AUX each action keeps only its work order
        // with the highest NUM_OT, or stays listed when it has none. Optional filters use
        // (condition OR 0=?): binding 0 switches the filter off. (id = ? OR 1=?) keeps the whole
        // subtree when 1 is bound. UNION drops duplicate rows, and TIPO DESC puts 'ELEM' rows
        // before 'AGRUP' rows.
        String query = ""
        + "  SELECT * "
        + "  FROM "
        + "   ( SELECT * "
        + "   FROM "
        + "    ( SELECT DISTINCT "
        + "      'ELEM' AS TIPO , "
        + "      CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS CODIGO , "
        + "       ( SELECT NOM_FUNCIONAL "
        + "       FROM CENBDE_V_ELEMENTOS "
        + "       WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA ) AS PLANTA , "
        + "      C_E_A_M.COD_SERV_EJEC AS DES_SERVICIOS , "
        + "      C_E_A_M.TIPO_ACTUALIZ , "
        + "      CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS DESCRIPCION , "
        + "       ( C_E_A_M.COD_ACCION_MTO || '-' || C_E_A_M.NUM_TAREA ) AS COD_ACCION_MTO , "
        + "      ( C_E_A_M.DES_TRABAJO ) AS DES_TRABAJO , "
        + "      CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP , 'LAN_i18N') AS DES_COND_OP , "
        + "      TRIM ( TO_CHAR ( C_E_A_M.FEC_PROXIMA_GEN , 'DD/MM/YYYY' ) ||' '|| "
        + "      CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN ) AS PROXIMA_GEN , "
        + "      TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || "
        + "      TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO || ' ' || "
        + "      SUBSTR ( CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION , 1 , 3 ) ) ||' '|| "
        + "      DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) || "
        + "      TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN|| ' ' || "
        + "       CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) || ' ' || "
        + "       DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || "
        + "      TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO || ' ' || "
        + "      SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' || "
        + "      DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR || ' ' || "
        + "      TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) ) AS PERIODO , "
        + "      CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "
        + "      CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS ESTADO_OT , "
        + "       ( SELECT DISTINCT "
        + "       RTRIM "
        + "       (XMLAGG "
        + "       (XMLELEMENT "
        + "       (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || '-' || CENMAN_EM_DOCUMENTO_INT.NUM_VERSION || ',')))"
        + ".EXTRACT "
        + "       ('//text()'), ',') "
        + "       FROM CENMAN_EM_AC_MTO_DOC_INT , "
        + "       CENMAN_EM_DOCUMENTO_INT "
        + "       WHERE ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) "
        + "       AND "
        + "       ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) "
        + "       AND "
        + "       ( UPPER ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ) = UPPER ( ? ) ) ) AS COD_DOCUMENTO , "
        + "       DECODE ( C_E_A_M.FLG_DESCARGO , 0 , 'N' , 'S' ) AS DESCARGO , "
        + "       ( ( SELECT NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS ) , 0 ) "
        + "       FROM CENMAN_EM_AC_MTO_RRHH_PROPIO "
        + "       WHERE CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS ) , 0 ) "
        + "       FROM CENMAN_EM_AC_MTO_RRHH_ADMIN "
        + "       WHERE CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT NVL ( SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HORAS ) , 0 ) "
        + "       FROM CENMAN_EM_AC_MTO_TANTO_ALZADO "
        + "       WHERE CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT NVL ( SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_HORAS ) , 0 ) "
        + "       FROM CENMAN_EM_AC_MTO_TOTAL_UUOO "
        + "       WHERE CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ) AS TOTAL_HORAS , "
        + "       ( ( SELECT "
        + "       NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_PERSONAS ) , 0 ) "
        + "       FROM "
        + "       CENMAN_EM_AC_MTO_RRHH_PROPIO "
        + "       WHERE "
        + "       CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO =C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT "
        + "       NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_PERSONAS ) , 0 ) "
        + "       FROM "
        + "       CENMAN_EM_AC_MTO_RRHH_ADMIN "
        + "       WHERE "
        + "       CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT "
        + "       NVL ( SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HOMBRES ) , 0 ) "
        + "       FROM "
        + "       CENMAN_EM_AC_MTO_TANTO_ALZADO "
        + "       WHERE "
        + "       CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT "
        + "       NVL ( SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_PERSONAS ) , 0 ) "
        + "       FROM "
        + "       CENMAN_EM_AC_MTO_TOTAL_UUOO "
        + "       WHERE "
        + "       CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO= C_E_A_M.ID_ACCION_MTO ) ) AS TOTAL_PERSONAS , "
        + "       C_E_A_M.COD_ESTADO "
        + "     FROM "
        + "      CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M , "
        + "      CENBDT_V_EM_CONDICION_OP , "
        + "      CENBDT_V_EM_AC_MTO_CASO , "
        + "      CENMAN_EM_AC_MTO_GEN_CONTADOR , "
        + "      CENMAN_EM_AC_MTO_GEN_CASO , "
        + "      CENMAN_EM_AC_MTO_GEN_PERIOD , "
        + "      CENBDT_V_EM_AC_MTO_UND_PERIODO , "
        + "      CENMAN_EM_AC_MTO_GEN_MEDIDA , "
        + "      CENMAN_EM_ORDEN_TRABAJO , "
        + "      CENMAN_EM_AC_MTO_DOC_INT , "
        + "      CENMAN_EM_DOCUMENTO_INT , "
        + "      CENBDE_V_ELEMENTOS , "
        + "      CENMAN_EM_CONDICION_GEN , "
        + "      CENBDM_V_MEDIDAS , "
        + "      CENBDM_V_MEDIDAS MEDIDA , "
        + "      CENBDT_V_EM_ESTADO_OT , "
        + "       ( SELECT ID_OT , CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO FROM CENMAN_EM_ORDEN_TRABAJO , "
        + "       ( SELECT MAX ( NUM_OT ) AS NUM_OT , CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO "
        + "       FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_ACCION_MANTENIMIENTO "
        + "       WHERE CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO "
        + "       AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS IN ( "
        + "       SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "
        + "       START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE "
        + "       ) "
        + "       AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ? OR 1=? ) "
        + "       GROUP BY CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) TABLA "
        + "       WHERE "
        + "      CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = TABLA.ID_ACCION_MTO "
        + "      AND CENMAN_EM_ORDEN_TRABAJO.NUM_OT = TABLA.NUM_OT ) TABLA_AUX "
        + "     WHERE "
        + "      ( UPPER ( CENBDT_V_EM_CONDICION_OP.CODIGO ) = UPPER ( C_E_A_M.COD_CONDIC_OP ) ) AND "
        + "      ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "      ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AND "
        + "      ( UPPER ( CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) ) = UPPER ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) ) AND "
        + "      ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "      ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) AND "
        + "      ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "      ( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "      ( MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) AND "
        + "      ( CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ) AND "
        + "      ( CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "      ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "      ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND "
        + "      ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = C_E_A_M.ID_SECUENCIAL_ELEMENTOS ) AND "
        + "     C_E_A_M.ID_SECUENCIAL_ELEMENTOS IN ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "
        + "      START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "
        + "      AND ( C_E_A_M.ID_SECUENCIAL_ELEMENTOS = ? OR 1=? ) "
        + "      AND ( C_E_A_M.COD_SERV_EJEC = ? OR 0=? ) "
        + "      AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = TABLA_AUX.ID_OT OR NVL ( TABLA_AUX.ID_OT , 0 ) = 0 ) "
        + "      AND TABLA_AUX.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO "
        + "      AND CENBDT_V_EM_ESTADO_OT.CODIGO ( + ) = CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO "
        + "      AND C_E_A_M.COD_ESTADO = ? "
        + "      AND ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) "
        + "      AND ( UPPER ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ) = UPPER ( ? ) OR 0 = ? ) AND "
        + "     (0 =? OR C_E_A_M.ID_CONDIC_GEN = ? ) AND "
        + "     (0 =? OR C_E_A_M.FEC_PROXIMA_GEN >= ? ) AND "
        + "     (0 =? OR C_E_A_M.FEC_PROXIMA_GEN <= ? ) ) "
        + "   UNION "
        + "   SELECT * "
        + "   FROM "
        + "    ( SELECT DISTINCT "
        + "      'AGRUP' AS TIPO , "
        + "      CENMAN_INV_AGRUPACION.COD_AGRUPACION AS CODIGO , "
        + "       ( SELECT NOM_FUNCIONAL "
        + "       FROM CENBDE_V_ELEMENTOS "
        + "       WHERE COD_TIPO_ELEMENTO = 'CEN' AND "
        + "       ID_SECUENCIAL_ELEMENTOS IN "
        + "       ( SELECT ID_SECUENCIAL_ELEMENTOS "
        + "       FROM CENBDE_V_ELEMENTOS "
        + "       START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = C_E_A_M.ID_PLANTA "
        + "       CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL ) ) AS PLANTA , "
        + "      C_E_A_M.COD_SERV_EJEC AS DES_SERVICIOS , "
        + "      C_E_A_M.TIPO_ACTUALIZ , "
        + "      CENMAN_INV_AGRUPACION.DES_AGRUPACION AS DESCRIPCION , "
        + "      C_E_A_M.COD_ACCION_MTO || '-' || C_E_A_M.NUM_TAREA AS COD_ACCION_MTO , "
        + "       ( C_E_A_M.DES_TRABAJO ) AS DES_TRABAJO , "
        + "      CENBDT_TRASLATE_VIEWID('M0C', 'DES', C_E_A_M.COD_CONDIC_OP , 'LAN_i18N') AS DES_COND_OP , "
        + "      TRIM ( TO_CHAR ( C_E_A_M.FEC_PROXIMA_GEN , 'DD/MM/YYYY' ) ||' '|| CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN ) AS PROXIMA_GEN , "
        + "      TRIM ( DECODE ( C_E_A_M.FLG_GEN_PERIOD , 1 , 'P ' , '' ) || "
        + "      TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO || ' ' || "
        + "      SUBSTR ( CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION , 1 , 3 ) ) ||' '|| "
        + "      DECODE ( C_E_A_M.FLG_GEN_CASO , 1 , 'CS ' , '' ) || "
        + "      TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN|| ' ' || "
        + "       CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) || ' ' || "
        + "       DECODE ( C_E_A_M.FLG_GEN_CONTAD , 1 , 'CO ' , '' ) || "
        + "      TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO || ' ' || "
        + "      SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' || "
        + "      DECODE ( C_E_A_M.FLG_GEN_MEDIDA , 1 , 'M ' , '' ) || ' ' || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR || ' ' || "
        + "      TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) ) AS PERIODO , "
        + "      CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS NUM_OT , "
        + "      CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS ESTADO_OT , "
        + "       ( SELECT DISTINCT "
        + "       RTRIM "
        + "       (XMLAGG "
        + "       (XMLELEMENT "
        + "       (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || '-' || CENMAN_EM_DOCUMENTO_INT.NUM_VERSION || ',')))"
        + ".EXTRACT "
        + "       ('//text()'), ',') "
        + "       FROM CENMAN_EM_AC_MTO_DOC_INT , "
        + "       CENMAN_EM_DOCUMENTO_INT "
        + "       WHERE ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "       ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND "
        + "       ( UPPER ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ) = UPPER ( ? ) ) ) AS COD_DOCUMENTO , "
        + "       DECODE ( C_E_A_M.FLG_DESCARGO , 0 , 'N' , 'S' ) AS DESCARGO , "
        + "       ( ( SELECT NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_HORAS ) , 0 ) "
        + "       FROM CENMAN_EM_AC_MTO_RRHH_PROPIO "
        + "       WHERE CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS ) , 0 ) "
        + "       FROM CENMAN_EM_AC_MTO_RRHH_ADMIN "
        + "       WHERE CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT NVL ( SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HORAS ) , 0 ) "
        + "       FROM CENMAN_EM_AC_MTO_TANTO_ALZADO "
        + "       WHERE CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT NVL ( SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_HORAS ) , 0 ) "
        + "       FROM CENMAN_EM_AC_MTO_TOTAL_UUOO "
        + "       WHERE CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) ) AS TOTAL_HORAS , "
        + "       ( ( SELECT "
        + "       NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_PROPIO.NUM_PERSONAS ) , 0 ) "
        + "       FROM "
        + "       CENMAN_EM_AC_MTO_RRHH_PROPIO "
        + "       WHERE "
        + "       CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO =C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT "
        + "       NVL ( SUM ( CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_PERSONAS ) , 0 ) "
        + "       FROM "
        + "       CENMAN_EM_AC_MTO_RRHH_ADMIN "
        + "       WHERE "
        + "       CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT "
        + "       NVL ( SUM ( CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HOMBRES ) , 0 ) "
        + "       FROM "
        + "       CENMAN_EM_AC_MTO_TANTO_ALZADO "
        + "       WHERE "
        + "       CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO = C_E_A_M.ID_ACCION_MTO ) + "
        + "       ( SELECT "
        + "       NVL ( SUM ( CENMAN_EM_AC_MTO_TOTAL_UUOO.NUM_PERSONAS ) , 0 ) "
        + "       FROM "
        + "       CENMAN_EM_AC_MTO_TOTAL_UUOO "
        + "       WHERE "
        + "       CENMAN_EM_AC_MTO_TOTAL_UUOO.ID_ACCION_MTO= C_E_A_M.ID_ACCION_MTO ) ) AS TOTAL_PERSONAS , "
        + "       C_E_A_M.COD_ESTADO "
        + "     FROM "
        + "      CENMAN_EM_ACCION_MANTENIMIENTO C_E_A_M , "
        + "      CENBDT_V_EM_CONDICION_OP , "
        + "      CENBDT_V_EM_AC_MTO_CASO , "
        + "      CENMAN_EM_AC_MTO_GEN_CONTADOR , "
        + "      CENMAN_EM_AC_MTO_GEN_CASO , "
        + "      CENMAN_EM_AC_MTO_GEN_PERIOD , "
        + "      CENBDT_V_EM_AC_MTO_UND_PERIODO , "
        + "      CENMAN_EM_AC_MTO_GEN_MEDIDA , "
        + "      CENMAN_EM_ORDEN_TRABAJO , "
        + "      CENMAN_EM_AC_MTO_DOC_INT , "
        + "      CENMAN_EM_DOCUMENTO_INT , "
        + "      CENMAN_INV_AGRUPACION , "
        + "      CENMAN_EM_CONDICION_GEN , "
        + "      CENBDM_V_MEDIDAS , "
        + "      CENBDM_V_MEDIDAS MEDIDA , "
        + "      CENBDT_V_EM_ESTADO_OT , "
        + "       ( SELECT ID_OT , CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO FROM CENMAN_EM_ORDEN_TRABAJO , "
        + "       ( SELECT MAX ( NUM_OT ) AS NUM_OT , CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO "
        + "       FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_ACCION_MANTENIMIENTO "
        + "       WHERE CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO "
        + "       AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS IN ( "
        + "       SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "
        + "       START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "
        + "       AND ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ? OR 1=? ) "
        + "       GROUP BY CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) TABLA "
        + "       WHERE "
        + "       CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = TABLA.ID_ACCION_MTO "
        + "       AND CENMAN_EM_ORDEN_TRABAJO.NUM_OT = TABLA.NUM_OT ) TABLA_AUX "
        + "     WHERE "
        + "       ( UPPER ( CENBDT_V_EM_CONDICION_OP.CODIGO ) = UPPER ( C_E_A_M.COD_CONDIC_OP ) ) AND "
        + "       ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "       ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = C_E_A_M.ID_CONDIC_GEN ) AND "
        + "       ( UPPER ( CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) ) = UPPER ( CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) ) AND "
        + "       ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "       ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) AND "
        + "       ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "       ( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "       ( MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) AND "
        + "       ( CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ) AND "
        + "       C_E_A_M.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO(+) AND "
        + "       (CENMAN_EM_ORDEN_TRABAJO.ID_OT IS NULL OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = (SELECT MAX(NUM_OT) FROM CENMAN_EM_ORDEN_TRABAJO O2 WHERE O2.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO)) AND "
        + "       ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO ) AND "
        + "       ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND "
        + "       ( CENMAN_INV_AGRUPACION.ID_AGRUPACION = C_E_A_M.ID_AGRUPACION ) AND "
        + "       ( C_E_A_M.COD_ESTADO = ? ) AND "
        + "       ( C_E_A_M.ID_AGRUPACION IN "
        + "       ( SELECT DISTINCT ID_AGRUPACION FROM CENMAN_INV_AGRUP_INVENTARIO WHERE ID_SECUENCIAL_ELEMENTOS IN "
        + "       ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "
        + "       START WITH ID_SECUENCIAL_ELEMENTOS = ? CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) "
        + "       AND ( ID_SECUENCIAL_ELEMENTOS = ? OR 1= ? ) ) ) "
        + "      AND "
        + "       ( C_E_A_M.COD_SERV_EJEC = ? OR 0=? ) "
        + "      AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = TABLA_AUX.ID_OT OR NVL ( TABLA_AUX.ID_OT , 0 ) = 0 ) "
        + "      AND TABLA_AUX.ID_ACCION_MTO ( + ) = C_E_A_M.ID_ACCION_MTO "
        + "      AND CENBDT_V_EM_ESTADO_OT.CODIGO ( + ) = CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO "
        + "      AND ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0 = ? ) "
        + "      AND ( UPPER ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ) = UPPER ( ? ) OR 0 = ? ) AND "
        + "     (0 =? OR C_E_A_M.ID_CONDIC_GEN = ? ) AND "
        + "     (0 =? OR C_E_A_M.FEC_PROXIMA_GEN >= ? ) AND "
        + "     (0 =? OR C_E_A_M.FEC_PROXIMA_GEN <= ? ) ) ) "
        + "   ORDER BY TIPO DESC , DES_SERVICIOS ASC , CODIGO ASC";
        // Substitute the language in the string
        query = replaceLanguage(query, "LAN_i18N", strLanguageUser);
        // The text passed here already has LAN_i18N replaced by the user's language, so the
        // language is part of the SQL text rather than a bound value. The 40 placeholders left in
        // the query must all be bound by executeQuerys before it runs.
        preparedStatement = conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no limit on the number of returned rows, matching the 0 reported by
        // getMaxNumberOfRecords.
        preparedStatement.setMaxRows(0);
    }

    /**
     * Replaces every occurrence of a pattern in the input string.
     *
     * @param aInput String text to process.
     * @param aOldPattern String pattern to replace.
     * @param aNewPattern String replacement text.
     * @return String pattern replaced.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern returns the input untouched. Without this check, indexOf would keep
        // matching at startIdx without advancing, and the loop below would never end.
        if (aOldPattern.equals("")) {
            return aInput;
        }

        // idxOld holds the position of the current match, and startIdx the first input character
        // not yet copied to the result.
        int idxOld = 0;
        int startIdx = 0;

        StringBuffer result = new StringBuffer();

        // Each match copies the text before it plus the replacement, then resumes after the match,
        // so replacement text is never scanned again. For input "a LAN_i18N b" with the new
        // pattern "ES", the loop appends "a " and "ES", and the tail step adds " b", giving "a ES
        // b".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            // StringBuffer appends a null replacement as the four characters "null".
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends whatever follows the last match, or the whole input when no match was found.
        result.append(aInput.substring(startIdx));

        return result.toString();
    }

    /**
     * Requests the connection to Pool If you don't have one open it.
     *
     * @return boolean true when ok without error, false otherwise And save it
     * in strError.
     */
    private boolean openConnections() {
        boolean bOk = true;
        // Resetting strError discards text from any earlier failure, so the caller reads only this
        // call's message.
        strError = new String();

        // With a connection from setConnection nothing is requested from the pool, and the result
        // is always true.
        if (!bSetConnection) {
            try {
                // An already held connection is reused, so repeated execute(int) calls on one
                // instance share the same connection.
                if (conndbcenman == null) {
                    // The pool name and this class name identify the request. Any exception it
                    // raises becomes a false result below rather than being thrown.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_MaintenanceActionListReportByExecService_Query");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                // The caller decides how to report the failure; prepare turns it into an
                // SQLException carrying strError.
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees the connection to the pool. If a problem arises it returns false
     * and the error is saved in strError.
     *
     * @return boolean true when ok without error, false otherwise.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        // Reset so that only a failure from this call is reported.
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    // Nothing is freed when no connection is held, which makes repeated calls
                    // harmless.
                    refPool.freeConnection("dbcenman", "CENMAN_EM_MaintenanceActionListReportByExecService_Query", conndbcenman);
                }
            } catch (Exception excp) {
                // The failure is recorded and reported as false; the exception itself is not
                // rethrown.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so openConnections takes a new connection next
            // time instead of reusing this one. A caller-supplied connection is never cleared
            // here.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Binds the arguments to the prepared statement, executes it and stores
     * the result set.
     *
     * @return boolean true if it does not finish with error.
     * @exception GcqsQuerySystemException when the arguments are invalid or
     * the query fails.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // vResultSet is only assigned after executeQuery returns, so every failure leaves the
        // previous results in place.
        try {
            // Result set creation
            Vector resultSets = new Vector(1);

            // Arguments block to be used in this call
            Vector queryArguments = (Vector) this.vArguments.get(0);

            // The number of blocks has to be correct
            if (queryArguments.size() != 28) {
                // Exactly 28 values are required, positions 0 to 27. They fill the 40
                // placeholders, so several positions are bound more than once. Parameter 1 takes
                // position 9, the document type used by the ELEM branch's document-list subquery.
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            // Set query arguments
            preparedStatement.setString(1, (String) queryArguments.get(9));

            // Numbers arrive as strings and go through Double so decimal text is accepted: "12.0"
            // binds as 12, and "2.9" as 2, because longValue truncates. Null or non-numeric text
            // throws and ends as code -2. Parameters 2 to 4 (positions 0 to 2) are the start
            // element, the exact element and its 1=? flag inside the ELEM branch's TABLA_AUX.
            preparedStatement.setLong(2, (new Double((String) queryArguments.get(0))).longValue());

            preparedStatement.setLong(3, (new Double((String) queryArguments.get(1))).longValue());

            preparedStatement.setLong(4, (new Double((String) queryArguments.get(2))).longValue());

            // Parameters 5 to 7 (positions 3 to 5) are the same trio for the main WHERE clause of
            // the ELEM branch.
            preparedStatement.setLong(5, (new Double((String) queryArguments.get(3))).longValue());

            preparedStatement.setLong(6, (new Double((String) queryArguments.get(4))).longValue());

            preparedStatement.setLong(7, (new Double((String) queryArguments.get(5))).longValue());

            // Service code and its switch, positions 6 and 7. Binding 0 at parameter 9 ignores the
            // code in parameter 8.
            preparedStatement.setString(8, (String) queryArguments.get(6));

            preparedStatement.setLong(9, (new Double((String) queryArguments.get(7))).longValue());

            // State code compared for equality in the ELEM branch. This filter has no switch, so
            // it always applies.
            preparedStatement.setString(10, (String) queryArguments.get(8));

            // Position 19 is the LIKE pattern for the document code, and position 21 its switch.
            // The switch is bound as a string and compared with 0 in SQL. Both values are bound
            // again for the AGRUP branch at parameters 31 and 32.
            preparedStatement.setString(11, (String) queryArguments.get(19));

            preparedStatement.setString(12, (String) queryArguments.get(21));

            // The document type from position 9 is bound a second time, now as the type filter. It
            // shares the switch at position 21 with the document code filter.
            preparedStatement.setString(13, (String) queryArguments.get(9));

            preparedStatement.setString(14, (String) queryArguments.get(21));

            // Parameters 15 to 20 (positions 22 to 27) are three switch/value pairs: generation
            // condition id, earliest next-generation date and latest next-generation date. The
            // same six positions are bound again at parameters 35 to 40.
            preparedStatement.setLong(15, (new Double((String) queryArguments.get(22))).longValue());

            preparedStatement.setLong(16, (new Double((String) queryArguments.get(23))).longValue());

            preparedStatement.setLong(17, (new Double((String) queryArguments.get(24))).longValue());

            // DateConverse converts the text, and its millisecond value builds a java.sql.Date.
            // The conversion runs even when the switch at position 24 disables the filter.
            preparedStatement.setDate(18, new java.sql.Date(DateConverse.stringToDate((String) queryArguments.get(25)).getTime()));

            preparedStatement.setLong(19, (new Double((String) queryArguments.get(26))).longValue());

            preparedStatement.setDate(20, new java.sql.Date(DateConverse.stringToDate((String) queryArguments.get(27)).getTime()));

            // Position 20 is the document type for the AGRUP branch. It is used here in that
            // branch's document-list subquery and again at parameter 33 as its type filter.
            preparedStatement.setString(21, (String) queryArguments.get(20));

            // Parameters 22 to 24 (positions 10 to 12) are the start element, the exact element
            // and the 1=? flag for the AGRUP branch's TABLA_AUX.
            preparedStatement.setLong(22, (new Double((String) queryArguments.get(10))).longValue());

            preparedStatement.setLong(23, (new Double((String) queryArguments.get(11))).longValue());

            preparedStatement.setLong(24, (new Double((String) queryArguments.get(12))).longValue());

            // State code for the AGRUP branch, taken from position 13 rather than position 8, so
            // the two branches can filter on different states.
            preparedStatement.setString(25, (String) queryArguments.get(13));

            // Parameters 26 to 28 (positions 14 to 16) choose the qualifying groupings. A grouping
            // qualifies when it has an inventory element in the subtree under position 14, or only
            // when it holds the element in position 15 unless 1 is bound at position 16.
            preparedStatement.setLong(26, (new Double((String) queryArguments.get(14))).longValue());

            preparedStatement.setLong(27, (new Double((String) queryArguments.get(15))).longValue());

            preparedStatement.setLong(28, (new Double((String) queryArguments.get(16))).longValue());

            // Service code and switch for the AGRUP branch, positions 17 and 18.
            preparedStatement.setString(29, (String) queryArguments.get(17));

            preparedStatement.setLong(30, (new Double((String) queryArguments.get(18))).longValue());

            // Document code pattern and its switch, the same positions as in the ELEM branch.
            preparedStatement.setString(31, (String) queryArguments.get(19));

            preparedStatement.setString(32, (String) queryArguments.get(21));

            preparedStatement.setString(33, (String) queryArguments.get(20));

            preparedStatement.setString(34, (String) queryArguments.get(21));

            // The condition and date filters repeat parameters 15 to 20 for the AGRUP branch.
            preparedStatement.setLong(35, (new Double((String) queryArguments.get(22))).longValue());

            preparedStatement.setLong(36, (new Double((String) queryArguments.get(23))).longValue());

            preparedStatement.setLong(37, (new Double((String) queryArguments.get(24))).longValue());

            preparedStatement.setDate(38, new java.sql.Date(DateConverse.stringToDate((String) queryArguments.get(25)).getTime()));

            preparedStatement.setLong(39, (new Double((String) queryArguments.get(26))).longValue());

            preparedStatement.setDate(40, new java.sql.Date(DateConverse.stringToDate((String) queryArguments.get(27)).getTime()));

            // Set result set
            Vector resultSetEntry = new Vector(2);
            // This name is the only one getResultSet accepts.
            resultSetEntry.add(0, "CENMAN_EM_MAINTENANCE_ACTION_LIST_REPORT_QUERY_2");
            // The ResultSet stays tied to preparedStatement and is closed together with it.
            resultSetEntry.add(1, preparedStatement.executeQuery());
            resultSets.add(0, resultSetEntry);

            // Results are replaced only here, after the query has succeeded.
            this.vResultSet = resultSets; // Save result sets
            // Always true when it returns; failures are signalled by exceptions instead.
            return true;
        } catch (SQLException sqlex) {
            // Database errors, including those raised while binding parameters, map to code -1.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so that code 1, for a wrong argument count, is kept.
            throw ex;
        } catch (Exception ex) {
            // Other failures map to code -2 with the exception text. Examples are number parsing,
            // a null argument, or an argument that is not a String or Vector.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
