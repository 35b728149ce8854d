/*
 * Runs one fixed read-only SQL query through the IExecutorMethod contract and returns its
 * ResultSet under the name CENMAN_EM_GET_PM_PERIOD_NR_DEP. Callers either call init and then
 * execute, or pass the method name and arguments straight to execute. Both paths go through
 * prepare, which checks the single block of 20 argument values, fills the 46 template placeholders
 * and prepares the statement, and then through executeQuerys, which runs it and stores the result.
 * The connection comes from the Pool under the key dbcenman unless setConnection supplied one, and
 * bSetConnection decides whether closeConnections hands it back. closeStatements releases the
 * statement, its result set and any pooled connection; execute with arguments calls it before
 * preparing again.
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

public class CENMAN_EM_GET_PM_PERIOD_NR_DEP implements IExecutorMethod {

    /**
     * Error text shared by closeStatements, openConnections and closeConnections. Each of them
     * resets it to empty before appending, so it holds only the messages of the latest step and
     * becomes the text of any SQLException thrown.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * List of argument blocks. prepare accepts exactly one block, itself a Vector of 20 values
     * that must be String or String[] depending on their position.
     */
    private Vector vArguments = null;
    /**
     * Null until executeQuerys succeeds; then a one-element Vector whose entry is a Vector holding
     * the query name and the ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied the connection through setConnection. After that,
     * openConnections never fetches one and closeConnections never returns or clears it, so the
     * caller keeps ownership.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = null;
    /**
     * Connection used by prepare: either the caller's or one borrowed from the pool under the key
     * dbcenman.
     */
    private Connection conndbcenman = null;

    public CENMAN_EM_GET_PM_PERIOD_NR_DEP() {
        // The pool is fetched once here; connections are only taken from it, when needed, in
        // openConnections.
        refPool = Pool.getInstance();
    }

    /**
     * Keeps only the method name and the argument blocks; the user, profile and locale values are
     * not used by this executor, and nothing runs until execute.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held is returned first;
     * if a caller connection was already set, closeConnections does nothing and the old one is
     * simply replaced.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports a limit of 0 for the single query, the same value prepare passes to setMaxRows,
     * which JDBC reads as no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = null;
        vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the exact query name is accepted; any other name raises NameNotFoundException with code
     * 13. A successful execute must come first, because the ResultSet is read from vResultSet at
     * block 0, slot 1.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        ResultSet results = null;
        if (strQueryName.equals("CENMAN_EM_GET_PM_PERIOD_NR_DEP")) {
            results = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
        return results;
    }

    /**
     * Uses a forward-only cursor and the arguments given to init.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Runs prepare and then executeQuerys with the given ResultSet type. GcqsQuerySystemException
     * passes through unchanged. An SQLException, such as a failed connection or a template missing
     * arguments, becomes a GcqsQuerySystemException with code -1. Unlike the overload that takes
     * arguments, this one does not close an earlier statement first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        boolean bIsOk = false;
        try {
            prepare(nBrowseMode);
            bIsOk = executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
        return bIsOk;
    }

    /**
     * Same as the next overload with a forward-only cursor.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        boolean bIsOk = false;
        try {
            // Closing the previous statement also closes its ResultSet under JDBC, so earlier
            // results cannot be read after this call. If the close fails, the SQLException becomes
            // code -1 and the new arguments are not stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            bIsOk = executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
        return bIsOk;
    }

    /**
     * Returns the raw result structure, or null before the first successful execute.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes the statement and then, only if that worked, returns a pooled connection. A failure
     * in either step is thrown as an SQLException. Its text carries the message, error code and
     * SQL state of the close failure, or the pool's message. The statement reference is cleared
     * even when closing it fails.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        preparedStatement = null;
        // When closing the statement failed, the connection is not released here and stays held.
        if (!bError) {
            if (!closeConnections()) {
                bError = true;
            }
        }
        if (bError) {
            throw new SQLException(strError);
        }
    }

    /**
     * Validates the argument block, gets a connection and builds the SQL text. The template holds
     * two SELECTs joined by UNION ALL, each with 23 placeholders. The first covers actions with
     * ID_AGRUPACION null, matched directly on their element. The second covers grouped actions,
     * matched through the grouping tables. Placeholders 0–22 and 23–45 are filled from the same
     * argument positions in the same order.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        Vector vQueryArgument = null;
        // Exactly one argument block is allowed because only one query runs; any other count gives
        // code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // The connection is obtained before the block's contents are checked. If a later check
        // throws, the connection stays held until closeStatements or setConnection releases it.
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        vQueryArgument = (Vector) vArguments.get(0);
        // The block must hold 20 values. Positions 10, 17 and 19 are each used twice per SELECT,
        // which is how 20 values fill 23 placeholders in each half.
        if (vQueryArgument.size() != 20) {
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        }
        // Records whether the value being cast should be a String[]. A ClassCastException is then
        // reported as code 11 (array expected) or code 12 (string expected). Example: a String at
        // position 0 fails the String[] cast while the flag is true, giving code 11.
        boolean bArrayExpected = false;
        try {
            PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT DISTINCT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,   \t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO,   \t CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_REFERENCIA,   \t CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN,   \t CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO,   \t CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO,   \t CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI,   \t CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO,   \t CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA,   \t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO,   \t (SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   \t \t\t WHERE ROWNUM = 1 AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCION,   \tCENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,   \tNULL AS FUNCTIONAL_ID,   \tCENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC,   \tCENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP,   \tCENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC,   \tCENMAN_EM_ACCION_MANTENIMIENTO.FLG_ASOCIADAS,   \t (SELECT COUNT(CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP) FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   \t \t\t WHERE CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCIONB,   \tCENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ,   \tCENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GEN_PERIOD, CENMAN_EM_AC_MTO_DOC_INT,   \t CENMAN_EM_AC_MTO_RRHH_ADMIN, CENMAN_EM_AC_MTO_RRHH_PROPIO ,    (select id_Secuencial_elementos    FROM CENBDE_V_ELEMENTOS   WHERE CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) OR ? = 0    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre ) elementos   WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = elementos.ID_SECUENCIAL_ELEMENTOS AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION IS NULL)   \t AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO IN (? ) OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC IN (? ) OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP IN (? ) OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = 'A' OR ? = 0)   \t AND ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NULL AND ? = 1)   \t \t OR ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NOT NULL AND ? = 0)   \t\t \tAND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? OR ? = 0)))   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA = '0')   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO = '0')   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD = '1')   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA in( ? ) OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO (+))   \t AND (CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = ? OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO(+))   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO(+))   \t AND (CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA IN (? ) OR   \t \t CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA IN (? ) OR ? = 0)   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO <> 'V'    AND (0 = ? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NULL)    AND (1 = ? OR (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NOT NULL))   union all   SELECT DISTINCT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,   \t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO,   \t CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_REFERENCIA,   \t CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN,   \t CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO,   \t CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO,   \t CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI,   \t CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO,   \t CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA,   \t CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO,   \t (SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   \t \t\t WHERE ROWNUM = 1 AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCION,   \tCENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,   \tCENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AS FUNCTIONAL_ID,   \tCENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC,   \tCENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP,   \tCENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC,   \tCENMAN_EM_ACCION_MANTENIMIENTO.FLG_ASOCIADAS,   \t (SELECT COUNT(CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP) FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   \t \t\t WHERE CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCIONB,   \tCENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ,   \tCENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GEN_PERIOD, CENMAN_EM_AC_MTO_DOC_INT,   \t CENMAN_EM_AC_MTO_RRHH_ADMIN, CENMAN_EM_AC_MTO_RRHH_PROPIO, CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO,    (select id_Secuencial_elementos    FROM CENBDE_V_ELEMENTOS   WHERE CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) OR ? = 0    START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre ) elementos   WHERE (cenman_em_accion_mantenimiento.id_agrupacion is not null   \t and (elementos.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS or   \t \t elementos.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS))   \t AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO IN (? ) OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC IN (? ) OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP IN (? ) OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = 'A' OR ? = 0)   \t AND ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NULL AND ? = 1)   \t \t OR ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NOT NULL AND ? = 0)   \t\t \tAND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? OR ? = 0)))   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA = '0')   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO = '0')   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD = '1')   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IN( ? ) OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO (+))   \t AND (CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = ? OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO(+))   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO(+))   \t AND (CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA IN (? ) OR   \t \t CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA IN (? ) OR ? = 0)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION)   \t AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION)   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO <> 'V'    AND (0 = ? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NULL)    AND (1 = ? OR (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NOT NULL))");
            bArrayExpected = true;
            // Empty lists are rejected with code 19. The check is repeated before every use of an
            // array, including reuses of the same position.
            if (((String[]) vQueryArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            // Placeholders 0 to 2 feed the element subquery. Position 0 is the COD_TIPO_ELEMENTO
            // list, position 1 a flag that disables that list when 0, and position 2 the
            // ID_SECUENCIAL_ELEMENTOS where the CONNECT BY walk over COD_FUNCIONAL starts.
            ptSQL.setArgumentArray(0, (String[]) vQueryArgument.get(0), 0);
            bArrayExpected = false;
            ptSQL.setArgument(1, (String) vQueryArgument.get(1), 1);
            bArrayExpected = false;
            ptSQL.setArgument(2, (String) vQueryArgument.get(2), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(3)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            // Placeholders 3 to 8 hold three list filters (ID_TIPO_TBJO, COD_SERV_EJEC and
            // COD_CONDIC_OP), each followed by its own flag. A flag of 0 makes the OR true, so
            // that filter is skipped.
            ptSQL.setArgumentArray(3, (String[]) vQueryArgument.get(3), 1);
            bArrayExpected = false;
            ptSQL.setArgument(4, (String) vQueryArgument.get(4), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(5)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(5, (String[]) vQueryArgument.get(5), 0);
            bArrayExpected = false;
            ptSQL.setArgument(6, (String) vQueryArgument.get(6), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(7)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(7, (String[]) vQueryArgument.get(7), 0);
            bArrayExpected = false;
            ptSQL.setArgument(8, (String) vQueryArgument.get(8), 1);
            bArrayExpected = false;
            // Position 9 set to 0 lifts the COD_ESTADO = 'A' restriction; any other value keeps
            // only rows in state A.
            ptSQL.setArgument(9, (String) vQueryArgument.get(9), 1);
            bArrayExpected = false;
            // Position 10 fills both the ? = 1 and the ? = 0 tests of the ID_GRUPO_RELAC clause,
            // so the two act as one switch. A value of 1 keeps actions without a related group. A
            // value of 0 keeps actions with one, narrowed to the group at position 11 unless
            // position 12 is 0. Any other value matches neither branch, giving no rows.
            ptSQL.setArgument(10, (String) vQueryArgument.get(10), 1);
            bArrayExpected = false;
            ptSQL.setArgument(11, (String) vQueryArgument.get(10), 1);
            bArrayExpected = false;
            ptSQL.setArgument(12, (String) vQueryArgument.get(11), 1);
            bArrayExpected = false;
            ptSQL.setArgument(13, (String) vQueryArgument.get(12), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(13)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            // Placeholders 14 and 15 are the COD_CONTRATISTA list (position 13) and its flag
            // (position 14). Placeholders 16 and 17 are the ID_DOCUMENTO from the outer-joined
            // document table (position 15) and its flag (position 16).
            ptSQL.setArgumentArray(14, (String[]) vQueryArgument.get(13), 1);
            bArrayExpected = false;
            ptSQL.setArgument(15, (String) vQueryArgument.get(14), 1);
            bArrayExpected = false;
            ptSQL.setArgument(16, (String) vQueryArgument.get(15), 1);
            bArrayExpected = false;
            ptSQL.setArgument(17, (String) vQueryArgument.get(16), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(17)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            // Position 17 fills both category lists, so an action matches if either its RRHH_ADMIN
            // row or its RRHH_PROPIO row has one of the categories; position 18 set to 0 disables
            // the test.
            ptSQL.setArgumentArray(18, (String[]) vQueryArgument.get(17), 0);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(17)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(19, (String[]) vQueryArgument.get(17), 0);
            bArrayExpected = false;
            ptSQL.setArgument(20, (String) vQueryArgument.get(18), 1);
            bArrayExpected = false;
            // Position 19 fills both contractor tests and decides which rows pass. With 0, the
            // first test is true and the second requires COD_CONTRATISTA IS NOT NULL, so only
            // actions with a contractor remain. With 1, only actions without one remain. Any other
            // value fails both tests, giving no rows.
            ptSQL.setArgument(21, (String) vQueryArgument.get(19), 1);
            bArrayExpected = false;
            ptSQL.setArgument(22, (String) vQueryArgument.get(19), 1);
            bArrayExpected = true;
            // The second SELECT repeats the same mapping offset by 23, so any change to the first
            // half must be mirrored here.
            if (((String[]) vQueryArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(23, (String[]) vQueryArgument.get(0), 0);
            bArrayExpected = false;
            ptSQL.setArgument(24, (String) vQueryArgument.get(1), 1);
            bArrayExpected = false;
            ptSQL.setArgument(25, (String) vQueryArgument.get(2), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(3)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(26, (String[]) vQueryArgument.get(3), 1);
            bArrayExpected = false;
            ptSQL.setArgument(27, (String) vQueryArgument.get(4), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(5)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(28, (String[]) vQueryArgument.get(5), 0);
            bArrayExpected = false;
            ptSQL.setArgument(29, (String) vQueryArgument.get(6), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(7)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(30, (String[]) vQueryArgument.get(7), 0);
            bArrayExpected = false;
            ptSQL.setArgument(31, (String) vQueryArgument.get(8), 1);
            bArrayExpected = false;
            ptSQL.setArgument(32, (String) vQueryArgument.get(9), 1);
            bArrayExpected = false;
            ptSQL.setArgument(33, (String) vQueryArgument.get(10), 1);
            bArrayExpected = false;
            ptSQL.setArgument(34, (String) vQueryArgument.get(10), 1);
            bArrayExpected = false;
            ptSQL.setArgument(35, (String) vQueryArgument.get(11), 1);
            bArrayExpected = false;
            ptSQL.setArgument(36, (String) vQueryArgument.get(12), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(13)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(37, (String[]) vQueryArgument.get(13), 1);
            bArrayExpected = false;
            ptSQL.setArgument(38, (String) vQueryArgument.get(14), 1);
            bArrayExpected = false;
            ptSQL.setArgument(39, (String) vQueryArgument.get(15), 1);
            bArrayExpected = false;
            ptSQL.setArgument(40, (String) vQueryArgument.get(16), 1);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(17)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(41, (String[]) vQueryArgument.get(17), 0);
            bArrayExpected = true;
            if (((String[]) vQueryArgument.get(17)).length == 0) {
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(42, (String[]) vQueryArgument.get(17), 0);
            bArrayExpected = false;
            ptSQL.setArgument(43, (String) vQueryArgument.get(18), 1);
            bArrayExpected = false;
            ptSQL.setArgument(44, (String) vQueryArgument.get(19), 1);
            bArrayExpected = false;
            ptSQL.setArgument(45, (String) vQueryArgument.get(19), 1);
            try {
                // No JDBC parameters are set after this, so getCompleteForm must already have
                // written every value into the SQL text. A template with unfilled positions raises
                // NotEnoughArgumentsException, which is rethrown as an SQLException.
                preparedStatement = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                // In JDBC, 0 means no row limit, the same value getMaxNumberOfRecords reports.
                preparedStatement.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            // A wrong value type at any position ends preparation here; the flag as last set tells
            // which type was expected.
            throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /**
     * Borrows a connection from the pool only when the caller has not supplied one and none is
     * held yet, so repeated prepares reuse it. Any exception turns into false, with its message in
     * strError, which prepare throws as an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_PM_PERIOD_NR_DEP");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Hands a borrowed connection back to the pool and forgets it, while a caller-supplied
     * connection is left open and kept. The reference is cleared even if the pool reports a
     * failure; in that case the method returns false with the message in strError.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_GET_PM_PERIOD_NR_DEP", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Runs the prepared statement and stores its ResultSet in the shape getResultSet reads: an
     * outer Vector with one entry, itself a Vector of the query name and the ResultSet.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        boolean bIsOk = false;
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_GET_PM_PERIOD_NR_DEP");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // previous structure in place.
            vResultSet = vResultSetAux;
            bIsOk = true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return bIsOk;
    }
}
