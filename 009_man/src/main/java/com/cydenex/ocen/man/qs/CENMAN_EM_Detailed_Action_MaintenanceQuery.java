/*
 * Fetches one record and its linked document rows for a single numeric id through two read-only
 * parameterised queries, and returns both result sets under fixed query names. A caller calls init
 * (or passes the method and arguments to the three-argument execute), may supply its own
 * connection, then calls execute. Execute checks the argument blocks, gets a connection, builds
 * and prepares both statements, binds one value from each block, and stores the results in
 * vResultSet as [name, ResultSet] pairs that getResultSet and getResults expose. The connection,
 * the two statements and strError are shared by all methods. closeStatements releases the
 * statements and returns a pooled connection.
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

public class CENMAN_EM_Detailed_Action_MaintenanceQuery implements IExecutorMethod {

    /**
     * Reset to an empty string by openConnections, closeConnections and closeStatements, then
     * filled with messages that become the text of a thrown SQLException.
     */
    private String strError = null;   // Error String.
    private String strMethodName = null;
    /**
     * Expected to hold exactly two blocks, each a Vector with one String value: block 0 feeds the
     * detailed query and block 1 feeds the document query.
     */
    private Vector vArguments = null;
    /**
     * Null until executeQuerys succeeds; after that it holds two Vectors, each [query name,
     * ResultSet], in the order detailed query then document query.
     */
    private Vector vResultSet = null;
    /**
     * Set to true only by setConnection and never cleared in this class; while true,
     * openConnections and closeConnections skip the pool, so a supplied connection is neither
     * fetched nor freed here.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased language from init, written in place of every LAN_i18N placeholder in both query
     * texts.
     */
    private String strLanguageUser = null;

    private PreparedStatement psDetailed = null;
    private PreparedStatement psDocInt = null;

    /**
     * Pool connections are taken and returned under the key "dbcenman" with this class name as the
     * requester.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenman = null;

    public CENMAN_EM_Detailed_Action_MaintenanceQuery() {
    }

    /**
     * The only place the language is set, so it must run before execute; the user id, name,
     * profile and country are ignored, and a null language throws NullPointerException from
     * toUpperCase.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. For a non-null one, closeConnections runs first, while
     * bSetConnection is still false, so any pooled connection already held goes back to the pool;
     * setting the flag first would make closeConnections skip that step. The boolean result of
     * closeConnections is not checked.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Builds a new two-element vector of zeros on every call, so callers can change it without
     * affecting later calls.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * The names map to slots 0 and 1 because executeQuerys stores the detailed query first and the
     * document query second; any other name throws NameNotFoundException with code 13 and the
     * requested name.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_DETAILED_MAINT_ACTIONQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        } else if (strQueryName.equals("CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
        } else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Uses a forward-only result set type for both statements.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Keeps the method name and arguments from init. A GcqsQuerySystemException passes through
     * unchanged, and an SQLException from prepare is wrapped with code -1 and its toString text.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod,
                           Vector vArgumentsParam)
        throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs before the new method name and arguments are stored. With a pooled
     * connection it also frees the connection and sets it to null, so prepare then fetches a new
     * one. For example, a second call on a pooled instance frees connection A, and openConnections
     * gets connection B.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns the same internal vector, not a copy, so changes the caller makes are seen by
     * getResultSet.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes each statement in its own try block, so a failure on the first still lets the second
     * close, and sets both fields to null whatever happens. Closing a JDBC statement also closes
     * its current ResultSet, so results from the last execute are not usable after this call.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (psDetailed != null)
                psDetailed.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDetailed = null;
        try {
            if (psDocInt != null)
                psDocInt.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDocInt = null;
        // Because of the short-circuit, closeConnections runs only when both statements closed
        // without error. It then resets strError, so the exception text is either the
        // statement-close messages or the pool-release message, never both.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Checks the block count before opening a connection, so a bad argument vector fails with code
     * 6 and no connection is taken. Both statements use the caller's result set type with
     * read-only concurrency.
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);

        // The single ? is bound to the id. Every other join condition uses the Oracle (+)
        // outer-join marker, so the main row is returned even when joined rows are missing, and
        // their columns come back null. Several columns come from correlated scalar subqueries.
        // LAN_i18N appears inside quoted literals and is replaced with the language before the
        // statement is prepared.
        String sQueryDetailed =
            "SELECT   CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO_X , " +
            "  CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO , " +
            "  CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
            "  CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_FISICO_FUNC , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION , " +
            "  CENMAN_INV_AGRUPACION.COD_AGRUPACION , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP , " +
            "  CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC , " +
            "   ( SELECT CENBDT_TRASLATE_TEXT (descripcion , 'LAN_i18N')AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( DECODE(CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION,null,CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS,CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
            "   where CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC = CODIGO ) AS DES_SERV_EJEC , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_RESPONSABLE , " +
            "  CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_EQUIPO_TBJO , " +
            "  CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_EQUIPO_TBJO , 'LAN_i18N') AS DES_EQUIPO_TBJO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_GRUPO_TEC , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_PRIORIDAD , " +
            "  CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_PRIORIDAD , 'LAN_i18N') AS DES_PRIORIDAD , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_DESCARGO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_AISLAM , " +
            "  CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_AISLAM , 'LAN_i18N') AS DES_TIPO_AISLAM , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.HRS_DURACION , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FEC_ENT_VIGOR , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FEC_VENCIMIENTO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO AS DIAS_ADELANTO_ACCION_MTO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FEC_LIMITE_GEN , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN , " +
            "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
            "  CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
            "  CENMAN_EM_ORDEN_TRABAJO.NUM_RONDA, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA , " +
            "   ( SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA ) AS DES_CONTRATISTA , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_RETR_AMA , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_RETR_ROJ , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.OBSERVACIONES , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_REGLAMENTO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUACION , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_TEC_LEGAL , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK AS OPTLOCK_ACCION_MANTENIMIENTO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD , " +
            "  CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_REFERENCIA , " +
            "  CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO , " +
            "  CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO , " +
            "  CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_PROX_GEN , " +
            "  CENMAN_EM_AC_MTO_GEN_PERIOD.VAL_INT_INHI AS VAL_INT_INHI_PERIOD_DIAS , " +
            "  CENMAN_EM_AC_MTO_GEN_PERIOD.OPTIMIST_LOCK AS OPTLOCK_GEN_PERIOD , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA , " +
            "  CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA , " +
            "  CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR , " +
            "  CENBDM_V_MEDIDAS.VALOR AS VAL_MEDIDA , " +
            "  CENMAN_EM_AC_MTO_GEN_MEDIDA.OPTIMIST_LOCK AS OPTLOCK_GEN_MEDIDA , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD , " +
            "  CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR , " +
            "  CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO , " +
            "  CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_REFERENCIA , " +
            "  CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN , " +
            "  CONT.VALOR AS VAL_ACTUAL_GEN_CONTADOR , " +
            "  CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_ULT_GEN AS VAL_ULT_GEN_CONTADOR , " +
            "  CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INT_INHI AS VAL_INT_INHI_CONTADOR , " +
            "  CENMAN_EM_AC_MTO_GEN_CONTADOR.OPTIMIST_LOCK AS OPTLOCK_GEN_CONTADOR , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO , " +
            "  CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO , " +
            "  CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL AS VAL_ACTUAL_GEN_CASO , " +
            "  CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN AS VAL_GEN_CASO , " +
            "  CENMAN_EM_AC_MTO_GEN_CASO.OPTIMIST_LOCK AS OPTLOCK_GEN_CASO , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC , " +
            "  CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO , " +
            "  CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA AS VAL_MEDIDA_REF , " +
            "  CENBDM_V_MEDIDAS.DES_UNIDAD , " +
            "   ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
            "   WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA ) AS PLANTA , " +
            "  NVL ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_INSTRUCC_SEGUR , 0 ) AS FLG_INSTRUCC_SEGUR , " +
            "  NVL (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_OT_PLAN, 0) AS FLG_OT_PLAN, " +
            "  CENMAN_EM_AC_MTO_GEN_CONTADOR.DAILY_METER_INCREASE , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CALENDAR , " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.CALENDAR_DAY_TYPE , " +
            "  CONT.FECHA_VALOR, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.NUM_VERSION, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_NOTIFICACION, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CAL_ENTIDAD, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GAMA_AUTOM, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_ATRIBUIBLE, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_ORDEN_MEDIDAS, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_SYNC, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_CERRAR_RONDA, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.UPDATE_DATE, " +
            "  (SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ACCION_MANTENIMIENTO.UPDATE_USER) as USUARIO_MOD, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.HOR_PROXIMA_GEN, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_MAINT_NTC_MOD, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_MAINT_NTC_GEN, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_LGB, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_TIPO_RUTINA, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_TURNO, " +
            "  CENMAN_EM_ORDEN_TRABAJO.NUM_ACCION, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_TURNO, " +
            "  CENMAN_EM_AC_MTO_GEN_PERIOD.PER_DIA, " + 
            "  CENMAN_EM_AC_MTO_GEN_PERIOD.PER_HORA, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GESTIONAR_MOBILE, " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO.ID_USUARIO_INGEN_MOBILE, " +
            "  (SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ACCION_MANTENIMIENTO.ID_USUARIO_INGEN_MOBILE) AS COD_USUARIO_INGEN_MOBILE, " +
            "  (SELECT RTRIM (XMLAGG (XMLELEMENT (E, FECHA_HISTORICO || ' ' || CAMPO_HISTORICO|| ',')).EXTRACT ('//text()'), ',') " +
            "   FROM CENMAN_EM_AC_MTO_HISTORICO " +
            "   WHERE CENMAN_EM_AC_MTO_HISTORICO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS HISTORICO_MODIFICACIONES, " +
            "   CENMAN_INV_AGRUPACION.DES_AGRUPACION, " +
            "   CENBDE_V_ELEMENTOS.ITEM_F AS TAG_NUMBER, " +
            "   Cenman_Em_Accion_Mantenimiento.Flg_Ecc, " +
            "   Cenman_Em_Accion_Mantenimiento.Usuario_Ecc " +
            "  FROM " +
            "  CENMAN_EM_ACCION_MANTENIMIENTO , " +
            "  CENMAN_EM_AC_MTO_GEN_PERIOD , " +
            "  CENMAN_EM_AC_MTO_GEN_MEDIDA , " +
            "  CENMAN_EM_AC_MTO_GEN_CONTADOR , " +
            "  CENMAN_EM_AC_MTO_GEN_CASO , " +
            "  CENMAN_INV_AGRUPACION , " +
            "  CENMAN_PERSONAL , " +
            "  CENMAN_EM_ORDEN_TRABAJO , " +
            "  CENBDE_V_INVENTARIO , " +
            "  CENBDE_V_ELEMENTOS , " +
            "  CENMAN_EM_CONDICION_GEN , " +
            "  CENBDM_V_MEDIDAS , " +
            "  CENBDM_V_MEDIDAS CONT " +
            "  WHERE  " +
            "  ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ) AND  " +
            "  ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ) AND  " +
            "  ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND  " +
            "  ( CENMAN_EM_AC_MTO_GEN_MEDIDA.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND  " +
            "  ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND  " +
            "  ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND  " +
            "  ( CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION ) AND  " +
            "  ( CENMAN_PERSONAL.ID_PERSONAL ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_RESPONSABLE ) AND  " +
            "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO ) AND  " +
            "  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND  " +
            "  ( CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN ) AND  " +
            "  ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA ) AND  " +
            "  ( CONT.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR )";

        // The language is placed into the SQL text as a quoted literal, not as a bind variable.
        // For example, 'LAN_i18N' becomes 'EN' for the language "en".
        sQueryDetailed = replaceLanguage(sQueryDetailed, "LAN_i18N", strLanguageUser);
        psDetailed = conndbcenman.prepareStatement(sQueryDetailed, nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        // In JDBC a max-rows value of zero means no limit on returned rows.
        psDetailed.setMaxRows(0);

        // The rows come from the link table filtered by the bound id, outer-joined to the document
        // table, so a link row with no matching document still appears with null document columns.
        // DECODE maps a null mobile flag to 0, and rows are sorted by type and then code.
        String sQueryDocInt =
            "SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO , " +
            "  CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , " +
            "  CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , " +
            "  CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , " +
            "  CENMAN_EM_DOCUMENTO_INT.NUM_VERSION , " +
            "  CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO, " +
            "  CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC, " +
            "  DECODE (CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE, NULL, 0, CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE)" +
            " AS FLG_ENVIAR_MOBILE " +
            "  FROM " +
            "  CENMAN_EM_DOCUMENTO_INT , " +
            "  CENMAN_EM_AC_MTO_DOC_INT " +
            "  WHERE  " +
            "  ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = ? ) AND  " +
            "  ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) " +
            "  ORDER BY CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO";

        // Same placeholder substitution as the detailed query, using the same language value.
        sQueryDocInt = replaceLanguage(sQueryDocInt, "LAN_i18N", strLanguageUser);
        psDocInt = conndbcenman.prepareStatement(sQueryDocInt, nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
        psDocInt.setMaxRows(0);
    }

    /**
     * Replaces every literal occurrence of the old pattern, with no regular expressions, scanning
     * left to right. An empty pattern returns the input unchanged; without that check indexOf
     * would keep matching at startIdx and the loop would never end.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if (aOldPattern.equals(""))
            return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Scanning resumes just past each match, so inserted text is never rescanned. For example,
        // with input "'LAN_i18N'" and "EN", the match is at 1, "'" and "EN" are appended, startIdx
        // becomes 9, and no further match is found.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input when nothing matched.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Fetches from the pool only when no connection was supplied and none is already held; any
     * exception leaves a message in strError and a false return, which prepare turns into an
     * SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_Detailed_Action_MaintenanceQuery");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection under the same key and requester name used to fetch it. The
     * field is set to null even when the release fails, so the next openConnections fetches a new
     * connection. A supplied connection is left open and kept.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_Detailed_Action_MaintenanceQuery", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * Each block must hold exactly one value, otherwise code 1 is thrown. The detailed query runs
     * before block 1 is checked.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector) (vArguments.get(0));
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            }
            // The String is parsed as a Double and then truncated to long, so "42", "42.0" and
            // "42.9" all bind 42. A non-numeric string raises NumberFormatException, which the
            // catch-all turns into code -2.
            psDetailed.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_DETAILED_MAINT_ACTIONQUERY");
            vResultSetQuery.add(1, psDetailed.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);


            Vector vDocIntQueryArgument = (Vector) (vArguments.get(1));
            if (vDocIntQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            }
            psDocInt.setLong(1, new Double((String) vDocIntQueryArgument.get(0)).longValue());
            Vector vDocIntResultSetQuery = new Vector(2);
            vDocIntResultSetQuery.add(0, "CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY");
            vDocIntResultSetQuery.add(1, psDocInt.executeQuery());
            vResultSetAux.add(1, vDocIntResultSetQuery);

            // The field is assigned only after both queries have run, so a failure leaves the
            // earlier value of vResultSet in place.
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
