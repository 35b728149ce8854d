/*
 * Runs one fixed PostgreSQL query that returns detailed work order rows, filtered by a list of
 * work order numbers, a generation timestamp range and an element hierarchy condition, for a query
 * framework that drives it through IExecutorMethod calls. A caller first calls init with the
 * argument blocks and user language, may hand in its own connection with setConnection, and then
 * calls one of the execute overloads. Execution goes through prepare, which validates the single
 * argument block, takes a pooled connection when none was supplied, writes the language into the
 * SQL and builds the PreparedStatement, and then executeQuerys, which runs it and stores the
 * ResultSet under one query name. getResults and getResultSet read that stored result, and
 * closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.man.qs.postgres;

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
 * Keeps all per-call state in instance fields, and each execution overwrites them: the statement
 * built by prepare stays open in ps, and its ResultSet is read later through getResultSet until
 * closeStatements or the next execute with new arguments replaces it.
 */
public class CENMAN_EM_workOrderQueryByNumOtDep implements IExecutorMethod {

    /**
     * Message text gathered by openConnections, closeConnections and closeStatements; each of them
     * resets it to empty first, and it becomes the message of the SQLException thrown when they
     * report failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Argument blocks: prepare requires exactly one block, and that block must itself be a Vector
     * of six values.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys; after that, a one-element Vector whose only
     * element is a two-element Vector with the query name at index 0 and the ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller has supplied a connection; from then on openConnections and
     * closeConnections leave the connection alone instead of using the pool. Nothing in this class
     * sets it back to false.
     */
    private boolean bSetConnection = false;
    /**
     * Upper-cased in init and written into the SQL wherever LAN_i18N appears, with embedded quotes
     * doubled.
     */
    private String strLanguageUser = null;
    /**
     * Statement built by prepare; it stays open after execution because the stored ResultSet
     * belongs to it.
     */
    private PreparedStatement ps = null;

    /* Connection */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a connection borrowed from refPool under the name dbcenman or one set by the
     * caller, depending on bSetConnection.
     */
    private Connection conndbcenman = null;

    /**
     * Keeps only the method name, the upper-cased language and the argument blocks; a null
     * language throws NullPointerException here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
            String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Before adopting the given connection, closeConnections returns any pool connection already
     * held, which it does only while bSetConnection is still false. A null argument is ignored, so
     * the current connection and mode stay as they are.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////
    // Execution interface
    // ///////////////////////////////////////////////////////////////////////////////////
    public Vector getMaxNumberOfRecords() {
        // Returns a one-element Vector holding Integer 0 for the single query this class runs.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
            throws NameNotFoundException {
        // Only the name that executeQuerys stores is recognised, compared case-sensitively; any
        // other name raises NameNotFoundException with code 13. The lookup reads vResultSet, so it
        // needs a prior successful execute.
        if (strQueryName.equals("CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_DEP"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L,
                    strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Forward-only is the default browse mode.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the method name and arguments given to init. Framework errors pass through unchanged,
     * while an SQLException from connecting or preparing becomes GcqsQuerySystemException with
     * code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                    -1L, ex.toString());
        }
    }

    /**
     * Forward-only form of the three-argument overload.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,
                ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Unlike the two-argument overloads, this one closes the previous statement and
            // releases a pooled connection before replacing the method name and arguments, so
            // prepare then borrows a fresh connection. A failure while closing surfaces as code -1
            // before the new arguments are stored.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(
                    -1L, ex.toString());
        }
    }

    /**
     * Returns the structure described at vResultSet, or null if nothing has run yet.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes the statement first and clears ps even when close fails, so a later call does not
     * retry the same statement. closeConnections runs in every case, and if either step reports an
     * error an SQLException is thrown with the text left in strError.
     */
    public void closeStatements() throws SQLException {
        /* initialize */
        strError = new String();
        boolean bError = false;
        /* Close statement */
        try {
            if (ps != null)
                ps.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code="
                    + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
                    + "\r\n";
            bError = true;
        }
        /* set variables to null */
        ps = null;
        /* Free connection */
        if (bError || (!closeConnections()))
            throw new SQLException(strError);
    }

    /**
     * Validates the argument structure, opens the connection, builds the SQL text and leaves the
     * prepared statement in ps; the query itself runs later in executeQuerys. The number of blocks
     * must be exactly one (code 6 otherwise), and the connection opens before the values inside
     * that block are checked, so a bad value still leaves a pooled connection held until
     * closeStatements.
     */
    private void prepare(int nBrowseMode) throws SQLException,
            GcqsQuerySystemException {
        /* Check for the correct number of argument blocks */
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(
                    6L,
                    "Arguments blocks and number queries do not match");
        /* Opens connection */
        if (!openConnections()) {
            // openConnections has already put the pool error text into strError.
            throw new SQLException(strError);
        }
        /* Query 1 */
        String sQuery = "SELECT DISTINCT   " + "	CENMAN_EM_ORDEN_TRABAJO.ID_OT , "
                + "	CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "
                + "	CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO , "
                + " CENMAN_EM_ORDEN_TRABAJO.FEC_CANCELACION_OT AS FEC_CANCELACION , "
                + "	NVL ( ( SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION "
                + "		 FROM CENBDE_V_ELEMENTOS , CENMAN_INV_AGRUPACION "
                + "		 WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS "
                + "		 	AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "
                + "			 ( select nom_funcional from cenbde_v_elementos "
                + "	 where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS NOM_FUNCIONAL , "
                + " ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS "
                + " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND "
                + " CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA ) AS PLANTA , "
                + " CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , "
                + " ( CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N')	) AS DES_ESTADO , "
                + " ( CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N')	) AS DES_MOTIVO , "
                + " ( CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')	) AS DES_TIPO_AISLAM , "
                + " ( CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N')	) AS DES_PRIORIDAD , "
                + " CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "
                + "	( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM CENMAN_F_GET_MAINT_GROUP (case when cenman_em_orden_trabajo.id_agrupacion is null "
                + "   then (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )) "
                + "   else (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion) end) AS CENBDT_V_EM_SERVICIOS_T_TABLE "
                + "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , "
                + " ( CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N')	) AS DES_EQUIP_TBJO , "
                + " ( CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N')	) AS DES_CONDIC_OP , "
                + " CENMAN_EM_ORDEN_TRABAJO.ID_REVISION , "
                + " CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , "
                + " ( SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO "
                + " FROM CENMAN_RP_ELEMENTOS "
                + " WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE , "
                + " CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK , "
                + "	CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "
                + "	CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "
                + " ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "
                + " FROM CENBDT_V_CONTRATA_EMPRESA "
                + " WHERE "
                + "CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ) AS DES_CONTRATISTA , "
                + " ( SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO "
                + " WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO ) AS COD_PEDIDO , "
                + " ( SELECT CENMAN_EM_PROYECTO.DES_PROYECTO "
                + " FROM CENMAN_EM_PROYECTO "
                + " WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO ) AS COD_PROYECTO , "
                + " CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS , "
                + " CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS , "
                + " ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM CENMAN_F_GET_MAINT_GROUP (case when cenman_em_orden_trabajo.id_agrupacion is null "
                + "   then (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null )) "
                + "   else (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=CENMAN_EM_ORDEN_TRABAJO.id_agrupacion) end) AS CENBDT_V_EM_SERVICIOS_T_TABLE "
                + "   where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , "
                + " ( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE "
                + " CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE , "
                + " ( SELECT RTRIM (string_agg(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , ',')) "
                + " FROM "
                + " CENMAN_EM_DOCUMENTO_INT "
                + " join CENMAN_EM_OT_DOC_INT on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT "
                + " and CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO "
                + " WHERE CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || "
                + " ( SELECT RTRIM (string_agg(COD_DOCUMENTO , ',')) "
                + " FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN "
                + " (SELECT DISTINCT (ID_DOCUMENTO) "
                + " FROM CENMAN_EM_OT_DOC_INT_25K "
                + " left outer join CENMAN_EM_ORDEN_TRABAJO on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT)) "
                + " AS DES_DOCUMENTO, "
                + " ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL "
                + " WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE ) AS NOMBRE , "
                + " ( SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM   "
                + " CENMAN_EM_TIPO_TBJO WHERE "
                + "	CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) AS TIPO_TRABAJO , "
                + " NVL ( ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION "
                + " FROM CENMAN_INV_AGRUPACION "
                + " WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "
                + " ( select cod_funcional from cenbde_v_elementos "
                + " where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO , "
                + " NVL ( ( SELECT AGRUP.COD_FUNCIONAL "
                + " FROM CENBDE_V_ELEMENTOS AGRUP , CENMAN_INV_AGRUPACION "
                + " WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS "
                + " AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION ) , "
                + " ( select cod_funcional from cenbde_v_elementos "
                + " where cenbde_v_elementos.id_secuencial_elementos = cenman_em_orden_trabajo.id_secuencial_elementos ) ) AS ELEMENTO_OPE , "
                + " ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO "
                + " FROM CENMAN_EM_ACCION_MANTENIMIENTO "
                + " WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + " OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) AS COD_ACCION_MTO , "
                + " ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA "
                + " FROM CENMAN_EM_ACCION_MANTENIMIENTO "
                + " WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + " OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) AS NUM_TAREA , "
                + " CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA , "
                + " CENMAN_EM_ORDEN_TRABAJO.FLG_RELEVANTE , "
                + " case when CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS is null then 0 else 1 end as FLG_IMPRESA, "
                + " CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , "
                + " CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , "
                + " CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS , "
                + " CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS , "
                + " CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS , "
                + " ( SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS "
                + " FROM CENMAN_EM_OT_AVERIAS "
                + " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS FEC_AVERIA_TS , "
                + " ( SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM  "
                + "  CENMAN_TIPO_AVERIA , CENMAN_EM_OT_AVERIAS "
                + "	WHERE  "
                + "	CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  "
                + "	AND "
                + "	CENMAN_TIPO_AVERIA.ID_AVERIA = CENMAN_EM_OT_AVERIAS.ID_AVERIA ) AS TIPO_AVERIA , "
                + " ( SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N')	"
                + " FROM CENMAN_EM_OT_AVERIAS "
                + " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_AC_CORREC , "
                + " ( SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N')	"
                + " FROM CENMAN_EM_OT_AVERIAS "
                + " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_CAUSA , "
                + " ( SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N')	"
                + " FROM CENMAN_EM_OT_AVERIAS "
                + " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_EFECTO , "
                + " ( SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N')	"
                + " FROM CENMAN_EM_OT_AVERIAS "
                + " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS COD_SINTOMA , "
                + "( SELECT CENMAN_RP_REVISION.DES_REVISION "
                + " FROM CENMAN_RP_REVISION "
                + " WHERE CENMAN_RP_REVISION.ID_REVISION = CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ) AS DES_REVISION , "
                + " NVL ( HORAS_PERSONAL_PROPIO , 0 ) AS HORAS_PERSONAL_PROPIO , "
                + " ( NVL ( HORAS_UNIDADES_OBRA , 0 ) + NVL ( HORAS_TANTO_ALZADO , 0 ) + NVL ( HORAS_PERSONAL_EXTERNO , 0 ) ) AS HORAS_PERSONAL_EXTERNO , "
                + " ( NVL ( COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + NVL ( COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS COSTE_MATERIAL_PROPIO , "
                + " NVL ( COSTE_MATERIAL_EXTERNO , 0 ) AS COSTE_MATERIAL_EXTERNO , "
                + " NVL ( COSTE_PERSONAL_PROPIO , 0 ) AS COSTE_PERSONAL_PROPIO , "
                + " ( NVL ( COSTE_PERSONAL_CONTRATA_TTO_AL , 0 ) + NVL ( COSTE_PERSONAL_CONTRATA_ADMINI , 0 ) ) AS COSTE_CONTRATA , "
                + " NVL ( COSTE_UNIDADES_OBRA , 0 ) AS COSTE_UNIDADES_OBRA , "
                + " TRIM ( CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES ) AS OBSERVACIONES , "
                + " TRIM ( case ( SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) "
                + "	when 1"
                + " then 'P ' else '' end ||  "
                + "	TRIM ( ( SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' ||  "
                + "  SUBSTR ( ( SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N')	"
                + "	FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) , 1 , 3 ) ) ||' '|| "
                + "	case ( SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) "
                + "	when 1"
                + " then 'CS ' else '' end || "
                + "	TRIM ( ( SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' ||  "
                + "	( SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || "
                + "	case ( SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) "
                + "	when 1"
                + " then 'CO ' else '' end || "
                + "	TRIM ( ( SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' ||  "
                + "	SUBSTR ( ( SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED , CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) || ' ' || "
                + "	case ( SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) "
                + "	when 1"
                + " then 'M ' else '' end || ' ' || ( SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO ) || ' ' ||  "
                + "	TRIM ( ( SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ) || ' ' || "
                + "	SUBSTR ( ( SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED , CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO "
                + "	OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO )) , 1 , 5 ) ) ) AS PERIODO , "
                + " ( SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ) AS NUM_SOLICITUD , "
                + " ( SELECT CENMAN_EM_OT_ELEMENTOS.INFORME "
                + " FROM CENMAN_EM_OT_ELEMENTOS "
                + " WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "
                + " AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL "
                + " UNION ALL "
                + " SELECT ? "
                + " FROM DUAL WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL ) AS INFORME , "
                + "NVL ( COSTE_OTROS_PROPIO , 0 ) AS COSTE_OTROS_PROPIO , "
                + "NVL ( COSTE_OTROS_EXTERNO , 0 ) AS COSTE_OTROS_EXTERNO , "
                + " ( CENBDT_TRASLATE_VIEWID('M63', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP, 'LAN_i18N')) AS DES_TIPO_PRESUP , "
                + "(SELECT EXPEDIENTE "
                + "FROM CENMAN_PEDIDO "
                + "WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO) AS EXPEDIENTE, "
                + " case ( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS "
                + " WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) "
                + " when 0"
                + " then 0"
                + " else 1"
                + " end AS FLG_PARADA, "
                + "(SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS "
                + "WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA "
                + "AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA, "
                + "(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL) AS COD_PERSONAL, "
                + "(CENBDT_TRASLATE_VIEWID('M89', 'DES', RESULTADO_SOLDADURA, 'LAN_i18N')) AS RESULTADO, "
                + "(SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE ID_DOCUM=DOC_SOLD.ID_DOCUM) AS COD_DOCUM, "
                + "(CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N')	) AS AISLAMIENTO,  "
                + " FINANCIAL_YEAR_CODE, "
                + "(SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_HORAS, "
                + "NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND cod_ambito = 'PROPIO'),0) + "
                + "NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),0) AS PREV_COSTE_MATERIAL, "
                + "(SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS PREV_COSTE_PROPIO, FLG_FUERA_PLAZO, "
                + "(case when SIGN(extract (epoch from ( "
                + " (SELECT FEC_PREV_FINAL_TS + interval '1 day' * CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM  "
                + " CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  "
                + " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "
                + "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'AMA' else 'VERD' end) AS ALARM_AMA, "
                + " (case when SIGN(extract (epoch from ( "
                + " (SELECT FEC_PREV_FINAL_TS + interval '1 day' * CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM  "
                + " CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT  "
                + " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' ) "
                + "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'ROJ' else 'VERD' end) AS ALARM_ROJA, "
                + "(select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = cenman_em_orden_trabajo.cod_atribuible) as des_atribuible, "
                + "(SELECT RTRIM(string_agg(CENBDT_DOCUMENTOS.COD_DOCUM , ',')) "
                + "FROM CENBDT_DOCUMENTOS, CENBDT_DOC_TIPO_ENTIDAD  "
                + "left outer join CENBDT_DOC_ENTIDADES_DOCUM on CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD "
                + "WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM "
                + "AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD "
                + "AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT, "
                + "NUM_OT_EXTERNO, ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD,  "
                + "(SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PARTES,  "
                + "(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,  "
                + "(SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT, "
                + "(Select Cod_Grupo_Tecnico From Cenman_Inv_Mantenimiento  "
                + "WHERE (CENMAN_INV_MANTENIMIENTO.Id_Secuencial_Inventario = CENMAN_EM_ORDEN_TRABAJO.Id_Secuencial_Inventario)) AS PM_BLOCK_CODE, "
                + "(SELECT DESCRIPCION FROM CENBDT_V_GRUPO_TECNICO, CENMAN_INV_MANTENIMIENTO  "
                + "Where ((Cenman_Inv_Mantenimiento.Id_Secuencial_Inventario = Cenman_Em_Orden_Trabajo.Id_Secuencial_Inventario) "
                + "AND CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO = CENBDT_V_GRUPO_TECNICO.CODIGO)) AS DESC_PM_BLOCK_CODE, "
                + " (SELECT COUNT (ID_PERM_TRABAJO) FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_PTS, NUM_OT_RELAC "
                + " , COM, COMPONENTE_CRITICO, SUBREVISION "
                + " FROM "
                + " CENMAN_EM_OT_ELEMENTOS, CENMAN_EM_ORDEN_TRABAJO left outer join  "
                + " (SELECT ID_PERSONAL, ID_DOCUM, RESULTADO_SOLDADURA,ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA "
                + " WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD  "
                + " on CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD "
                + " WHERE "
                + " EXISTS (select 1 from CENBDE_ELEMENTOS VELEM "
                + "	where cod_jerarquia in (select pathup(aux.cod_jerarquia) "
                + "	from cenbde_elementos aux "
                + "	where aux.id_secuencial_elementos = cast(? as bigint))) "
                + " AND ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT IN ( ? ) ) "
                + " AND ( ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) >= ? "
                + " AND ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS ) <= ? ) "
                + " and CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT";
        // the language code is placed inside quoted SQL literals, so embedded quotes are doubled
        sQuery = CENMAN_EM_workOrderQueryByNumOtDep
                .replaceLanguage(sQuery, "LAN_i18N", strLanguageUser.replace("'", "''"));
        // Only the first block is read. The SQL holds six ? markers, in text order: the document
        // type filter, the value selected into INFORME for grouped orders, the element id inside
        // cast(? as bigint), the NUM_OT list, and the lower and upper bounds on FEC_GENERACION_TS;
        // the arguments below are set by index 0 to 5 in that same order.
        Vector vQueryArgument = (Vector) vArguments.get(0);
        // Any other count fails with code 1 before any value is cast.
        if (vQueryArgument.size() != 6)
            throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");
        // Records whether the value being cast belongs to the array slot, so the
        // ClassCastException handler can report code 11 for a non-array at index 3 and code 12 for
        // a non-String value at any other index.
        boolean bArrayExpected = false;
        try {
            // The template is built from the SQL after language substitution, so the LAN_i18N
            // markers are already replaced.
            PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
            bArrayExpected = false;
            // Indexes 0 to 2 are single String values passed with 0 as the third argument, while
            // the array and the two timestamp expressions below pass 1.
            ptSQL.setArgument(0, (String) (String) vQueryArgument.get(0),
                    0);
            bArrayExpected = false;
            // The second marker sits in the INFORME column, whose UNION ALL branch returns this
            // value only for work orders that have a grouping.
            ptSQL.setArgument(1, (String) (String) vQueryArgument.get(1),
                    0);
            bArrayExpected = false;
            // The third marker is the element id inside cast(? as bigint) used by the hierarchy
            // EXISTS test.
            ptSQL.setArgument(2, (String) (String) vQueryArgument.get(2),
                    0);
            // Set before the cast on the next line, so a non-array value here maps to code 11.
            bArrayExpected = true;
            // An empty number list is refused with code 19 rather than building an IN list with no
            // values.
            if (((String[]) (String[]) vQueryArgument.get(3)).length == 0)
                throw new GcqsQuerySystemException(
                        19L,
                        "Empty arrays not allowed");
            // The array fills the NUM_OT IN ( ? ) marker.
            ptSQL.setArgumentArray(3, (String[]) (String[]) vQueryArgument
                    .get(3), 1);
            // Index 4 is the lower bound, wrapped in a TO_TIMESTAMP call; a value such as x'y is
            // written as TO_TIMESTAMP('x''y', ...). A null value becomes the text null inside that
            // call, because String.valueOf renders a null reference that way.
            bArrayExpected = false;
            // the date values are placed inside a quoted SQL literal, so embedded quotes are doubled
            ptSQL.setArgument(4, "TO_TIMESTAMP('" + String.valueOf((String) vQueryArgument.get(4)).replace("'", "''")
                    + "', 'YYYY-MM-DD HH24:MI:SS.???')",
                    1);
            // Index 5 is the upper bound and is built the same way; both bounds are inclusive
            // because the SQL compares with >= and <=.
            bArrayExpected = false;
            ptSQL.setArgument(5, "TO_TIMESTAMP('" + String.valueOf((String) vQueryArgument.get(5)).replace("'", "''")
                    + "', 'YYYY-MM-DD HH24:MI:SS.???')",
                    1);
            // A NotEnoughArgumentsException from building the complete SQL is rewrapped as
            // SQLException, which execute turns into code -1.
            try {
                // Created with the JDBC defaults, a forward-only and read-only result set type.
                ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
                // In JDBC, 0 means no limit on the number of returned rows.
                ps.setMaxRows(0);

            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            // Covers only casts inside the argument-setting block; the code, 11 or 12, follows
            // bArrayExpected as it was set just before the failing cast.
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
                    (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /**
     * Replaces every non-overlapping occurrence while scanning left to right, and each search
     * resumes just after the previous match, so text inserted from aNewPattern is never scanned
     * again. Example: replaceLanguage("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") yields "a ES b
     * ES".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at startIdx without advancing it and loop forever, so the
        // input is returned unchanged instead.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the tail after the last match, or the whole input when there was no match.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * With a caller-supplied connection this does nothing and reports success. Otherwise a
     * connection is borrowed only when none is held, so repeated prepares reuse the one already
     * borrowed; any exception from the pool is recorded in strError and reported as false.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman",
                            "CENMAN_EM_workOrderQueryByNumOtDep");
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a borrowed connection to the pool, and forgets it even when freeing fails, so the
     * next openConnections borrows a new one. A caller-supplied connection is neither closed nor
     * cleared, and the result is then always true.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman",
                            "CENMAN_EM_workOrderQueryByNumOtDep", conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared outside the try, so a failed release does not leave the old reference in
            // place.
            conndbcenman = null;
        }
        return bOk;
    }

    /**
     * vResultSet is replaced only after executeQuery succeeds, so a failure keeps the previous
     * result. An SQLException maps to code -1 and any other exception to code -2; on success the
     * method returns true.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        /* initialize */
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            // This name must match the one getResultSet checks.
            vResultSetQuery.add(0, "CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_DEP");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(
                    -1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(
                    -2L, ex.toString());
        }
    }

} // end of class
