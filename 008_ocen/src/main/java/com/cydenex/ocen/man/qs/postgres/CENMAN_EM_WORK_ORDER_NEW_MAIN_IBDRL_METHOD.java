/*
 * Runs one fixed PostgreSQL search over work orders and their tasks for the IExecutorMethod
 * framework, narrowed by a block of 109 caller-supplied criteria. Callers use init, may call
 * setConnection, then call an execute overload. Execute calls prepare, which opens a connection,
 * puts the user language into the SQL, fills 111 placeholders through PatternTemplateSQL and
 * prepares the statement. executeQuerys then runs it and stores the ResultSet under a fixed query
 * name for getResultSet and getResults. The connection, statement, arguments and last result live
 * in unsynchronized fields shared by these calls, and closeStatements releases the statement and
 * any pooled connection.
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
 * Each instance holds the state of one run: the arguments from init or execute, the connection,
 * the prepared statement and the result vector. bSetConnection decides whether the connection
 * comes from the pool or from the caller.
 */
public class CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_METHOD implements IExecutorMethod {

    // String that contains error on try catch
    private String strError = null;

    // Method to be executed
    private String strMethodName = null;

    // Variable that stores the arguments
    private Vector vArguments = null;
    /**
     * Null until the first successful executeQuerys. After that it is a Vector with one element,
     * which is itself a two-element Vector holding the query name at index 0 and the open
     * ResultSet at index 1. getResultSet reads that nested pair, so it must only be called after
     * an execute has succeeded.
     */
    private Vector vResultSet = null;

    /**
     * True once a caller has supplied a connection through setConnection, and never reset. From
     * then on openConnections and closeConnections leave conndbcenman alone, so that connection is
     * never taken from or returned to the pool by this class.
     */
    private boolean bSetConnection = false;

    // The language given by the user
    private String strLanguageUser = null;

    // The statements 
    private PreparedStatement preparedStatement = null;

    // The pool
    private Pool refPool = Pool.getInstance();

    /**
     * The connection every statement is prepared on. It is either borrowed from the pool as
     * dbcenman by openConnections and handed back by closeConnections, or supplied by the caller
     * through setConnection.
     */
    private Connection conndbcenman = null;

    /**
     * Inits the method
     * @param strMethod The method name
     * @param vArgumentValues The method arguments
     * @param lUserId The current user
     * @param strUserName The user name
     * @param lProfileId The user profile
     * @param strLanguage The user language
     * @param strCountry The user country
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only stores values; no connection is opened until an execute call. The user id, user
        // name, profile and country are not kept.
        strMethodName = strMethod;
        // Upper-cased once here and later put into the SQL in place of every LAN_i18N marker, so
        // es becomes ES. strLanguage must not be null because toUpperCase is called on it
        // directly.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        // A null connection is ignored and the current setup stays as it was.
        if (conn != null) {
            // Gives back any connection this instance had borrowed from the pool before switching
            // to the caller's one. Once bSetConnection is true this call does nothing, so a second
            // setConnection just replaces the reference.
            closeConnections();
            conndbcenman = conn;
            // From here the caller owns the connection's life: closeStatements closes the
            // statement but leaves this connection open.
            bSetConnection       = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        // Always reports a single limit of 0, the same value prepare passes to setMaxRows, which
        // JDBC reads as no limit on rows.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only this one name is known. Any other name, including a different letter case since
        // equals is used, raises NameNotFoundException with code 13.
        if (strQueryName.equals("CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_QUERY")) {
            // Unpacks the pair stored by executeQuerys. Its columns include nivel (1 when NUM_OT
            // is a multiple of 100, such as 1200, and 2 otherwise, such as 1201), nivel_tarea (0
            // for a row without a joined task), FLG_IMPRESA (1 once FEC_IMPRESION_TS is set) and
            // FLG_PARADA (1 when the order has at least one entry in CENMAN_EM_OT_LISTA_PARADAS).
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }

        throw new NameNotFoundException(13, strQueryName);
    }

    /**
     * Executes the method
     * @return TRUE if all is ok
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Uses a forward-only browse mode and the arguments stored by init.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Prepares and runs with the current fields. GcqsQuerySystemException passes through
     * unchanged. Any SQLException, including those prepare builds from connection or template
     * errors, becomes a GcqsQuerySystemException with code -1 and the exception text.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        // Same as the three-argument form, with a forward-only browse mode.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first drops the previous statement and, unless the caller supplied the
            // connection, returns the pooled connection, so prepare below borrows a fresh one. If
            // closing fails, the SQLException is wrapped with code -1 and nothing else runs.
            closeStatements();
            // The new name and arguments replace those from init for this call and later ones.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        // Returns the same nested Vector that getResultSet reads, or null before any successful
        // run. Closing a JDBC Statement closes its ResultSet, so the result inside is usable only
        // until closeStatements.
        return vResultSet;
    }

    /**
     * Closes the statements
     */
    public void closeStatements() throws SQLException {
        // Reset on each call, so messages from earlier failures are not carried into this one.
        strError = new String();
        boolean bError = false;

        try {
            // Null when nothing has been prepared yet or after an earlier close; in that case only
            // the connection is handled.
            if (preparedStatement != null) {
                preparedStatement.close();
                
            }
        } catch (SQLException sqlex) {
            // A failed close is recorded here rather than thrown at once, so the reference below
            // is still cleared before the exception is raised.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even after a failed close, so later calls start with no statement.
        preparedStatement = null;

        // closeConnections is only tried when the statement closed without error, and the method
        // returns normally only if it succeeds too. Otherwise the SQLException below carries
        // strError as last set.
        if (!bError && closeConnections()) {
            return;
        }

        throw new SQLException(strError);
    }

    /**
     * Builds and prepares the single statement without running it. The checks run in this order:
     * one argument block, an open connection, language substitution, exactly 109 entries, then the
     * casts and array checks. A wrong block count is therefore reported before any connection is
     * borrowed.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Each block in vArguments pairs with one query, and this method has only one query. Two
        // blocks and an empty Vector both fail with code 6.
        if (vArguments.size() != 1) {
            // If the blocks of queries are unequal
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        
        // Opens the connections
        if (!openConnections()) {
            // strError already holds the message from openConnections, and it becomes this
            // exception's text.
            throw new SQLException(strError);
        }
        // Yields one row per combination of work order, element link and task. The order is
        // left-joined to welding document data (DOC_SOLD), to its tasks and to its main
        // maintenance action. It is then inner-joined to its element links, the inventory view and
        // ELEMENTOS, which holds the elements whose COD_JERARQUIA starts with that of the element
        // in placeholder 2 (for root code A01, codes A01 and A01B match). An order with three
        // tasks yields three rows that DISTINCT does not merge, and rows come ordered by num_ot.
        String strQuery = "SELECT   \t" +
"DISTINCT   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_OT, " +
"NUM_OT, " +
"CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO,   \t " +
"NVL (   \t (SELECT DES_AGRUPACION FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION   \t " +
"WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS   \t " +
"AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),   \t " +
"ELEMENTOS.NOM_FUNCIONAL)   \t " +
"AS NOM_FUNCIONAL,   \t " +
"(SELECT NOM_FUNCIONAL   \t " +
"FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS   \t " +
"WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =   \t " +
"CENMAN_INV_ELEMENTOS.ID_PLANTA   \t " +
"AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA)   \t " +
"AS PLANTA,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,   \t " +
"CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,   \t " +
"CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO,   \t " +
"CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM,   \t " +
"CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,   \t " +
"(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N')   \t " +
"FROM CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL   \t " +
"WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC,   \t " +
"CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO,   \t " +
"CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_REVISION,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV,   \t " +
"(SELECT DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO)AS ELE_PADRE,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS,   \t " +
"(SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA) AS DES_CONTRATISTA,   \t " +
"(SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)AS COD_PEDIDO,   \t " +
"(SELECT DES_PROYECTO FROM CENMAN_EM_PROYECTO WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO)AS COD_PROYECTO,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,   \t " +
"(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N')   \t " +
"FROM CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL   \t " +
"WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL)))   \t " +
"WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,   \t " +
"(SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE,    \t" +
"(SELECT RTRIM (string_agg (COD_DOCUMENTO,','))   \t " +
"FROM CENMAN_EM_OT_DOC_INT left outer join CENMAN_EM_DOCUMENTO_INT on CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO   \t " +
"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AS DES_DOCUMENTO,   \t " +
"(SELECT NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS NOMBRE,   \t " +
"(SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO,   \t " +
"NVL (   \t " +
"(SELECT COD_AGRUPACION   \t " +
"FROM CENMAN_INV_AGRUPACION   \t " +
"WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),   \t " +
"ELEMENTOS.COD_FUNCIONAL)   \t " +
"AS ELEMENTO,   \t " +
"NVL (   \t " +
"(SELECT COD_FUNCIONAL   \t " +
"FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION   \t " +
"WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS =   \t " +
"CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS   \t " +
"AND CENMAN_INV_AGRUPACION.ID_AGRUPACION =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION),   \t " +
"ELEMENTOS.COD_FUNCIONAL)   \t " +
"AS ELEMENTO_OPE,   \t " +
"(SELECT COD_ACCION_MTO   \t " +
"FROM CENMAN_EM_ACCION_MANTENIMIENTO   \t " +
"WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO   \t " +
"OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))   \t " +
"AS COD_ACCION_MTO,   \t " +
"(SELECT NUM_TAREA   \t " +
"FROM CENMAN_EM_ACCION_MANTENIMIENTO   \t " +
"WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO   \t " +
"OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))   \t " +
"AS NUM_TAREA,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA,   \t " +
"FLG_RELEVANTE,   \t " +
"case when CENMAN_EM_ORDEN_TRABAJO.FEC_IMPRESION_TS is null then 0 else 1 end AS FLG_IMPRESA,   \t " +
"FEC_GENERACION_TS,   \t " +
"FEC_CIERRE_OT,   \t " +
"FEC_IMPRESION_TS,   \t " +
"(SELECT FEC_AVERIA_TS   \t " +
"FROM CENMAN_EM_OT_AVERIAS   \t " +
"WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)   \t " +
"AS FEC_AVERIA_TS,   \t " +
"(SELECT DES_AVERIA   \t " +
"FROM CENMAN_TIPO_AVERIA, CENMAN_EM_OT_AVERIAS   \t " +
"WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t " +
"AND CENMAN_TIPO_AVERIA.ID_AVERIA =   \t " +
"CENMAN_EM_OT_AVERIAS.ID_AVERIA)   \t " +
"AS TIPO_AVERIA,   \t " +
"(SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', COD_AC_CORREC, 'LAN_i18N')   \t " +
"FROM CENMAN_EM_OT_AVERIAS   \t " +
"WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t " +
") AS COD_AC_CORREC,   \t " +
"(SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', COD_CAUSA, 'LAN_i18N')   \t " +
"FROM CENMAN_EM_OT_AVERIAS   \t " +
"WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t " +
") AS COD_CAUSA,   \t " +
"(SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', COD_EFECTO, 'LAN_i18N')   \t " +
"FROM CENMAN_EM_OT_AVERIAS   \t " +
"WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t " +
") AS COD_EFECTO,   \t " +
"(SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', COD_SINTOMA, 'LAN_i18N')   \t " +
"FROM CENMAN_EM_OT_AVERIAS   \t " +
"WHERE CENMAN_EM_OT_AVERIAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t " +
") AS COD_SINTOMA,   \t " +
"(SELECT DES_REVISION   \t " +
"FROM CENMAN_RP_REVISION   \t " +
"WHERE CENMAN_RP_REVISION.ID_REVISION =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_REVISION)   \t " +
"AS DES_REVISION,   \t " +
"NVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO,   \t " +
"( NVL (HORAS_UNIDADES_OBRA, 0)   \t " +
"+ NVL (HORAS_TANTO_ALZADO, 0)   \t " +
"+ NVL (HORAS_PERSONAL_EXTERNO, 0))   \t " +
"AS HORAS_PERSONAL_EXTERNO,   \t " +
"(NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0)   \t " +
"+ NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0))   \t " +
"AS COSTE_MATERIAL_PROPIO,   \t " +
"NVL (COSTE_MATERIAL_EXTERNO, 0) AS COSTE_MATERIAL_EXTERNO,   \t " +
"NVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO,   \t " +
"(NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)   \t " +
"+ NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0))   \t " +
"AS COSTE_CONTRATA,   \t " +
"NVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA,   \t " +
"TRIM (CENMAN_EM_ORDEN_TRABAJO.OBSERVACIONES) AS OBSERVACIONES,   \t " +
"TRIM (case when (SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) = 1 then 'P ' else '' end   \t " +
"|| TRIM ((SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))   \t " +
"|| ' ' || SUBSTR ((SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO   \t " +
"OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), 1, 3)) || ' ' ||   \t " +
"case when (SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) = 1 then 'CS ' else '' end   \t " +
"|| TRIM ((SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE (CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))   \t " +
"|| ' ' || (SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE (CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)))   \t " +
"|| ' ' ||   \t " +
"case when (SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) = 1 then 'CO ' else '' end   \t " +
"|| TRIM ((SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE (CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) || ' '   \t " +
"|| SUBSTR ( (SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED, CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR   \t " +
"AND (CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), 1, 5)) || ' '   \t " +
"|| case when (SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) = 1 then 'M ' else '' end   \t " +
"|| ' ' || (SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE (MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))   \t " +
"|| ' ' || TRIM ((SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE (MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))   \t " +
"|| ' ' || SUBSTR ((SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED, CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO   \t " +
"OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), 1, 5))) AS PERIODO,   \t " +
"(SELECT NUM_SOLICITUD   \t " +
"FROM CENMAN_EM_SOLICITUD_TRABAJO   \t " +
"WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD =   \t " +
"CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD)   \t " +
"AS NUM_SOLICITUD,   \t " +
"(SELECT INFORME   \t " +
"FROM CENMAN_EM_OT_ELEMENTOS   \t " +
"WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t " +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL   \t " +
"UNION ALL   \t " +
"SELECT ?   \t " +
"FROM DUAL   \t " +
"WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL)   \t " +
"AS INFORME,   \t " +
"NVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO,   \t " +
"NVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO,   \t " +
"CENBDT_TRASLATE_VIEWID('M63', 'DES', TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP,   \t " +
"(SELECT EXPEDIENTE   \t " +
"FROM CENMAN_PEDIDO   \t " +
"WHERE CENMAN_PEDIDO.ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)   \t " +
"AS EXPEDIENTE,   \t" +
"case when ( SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS   \t " +
"WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT) = 0 then 0 else 1 end AS FLG_PARADA,   \t" +
"(SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS   \t " +
"WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA   \t " +
"AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)AS HRS_PARADA,   \t " +
"(SELECT COD_PERSONAL   \t " +
"FROM CENMAN_PERSONAL   \t " +
"WHERE ID_PERSONAL = DOC_SOLD.ID_PERSONAL)   \t " +
"AS COD_PERSONAL,   \t " +
"CENBDT_TRASLATE_VIEWID('M89', 'DES', RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO,   \t " +
"(SELECT COD_DOCUM   \t " +
"FROM CENBDT_DOCUMENTOS   \t " +
"WHERE ID_DOCUM = DOC_SOLD.ID_DOCUM)   \t " +
"AS COD_DOCUM,   \t" +
"CENBDT_TRASLATE_VIEWID('I0G', 'DES', CENMAN_EM_ORDEN_TRABAJO.TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO,   \t " +
"CENMAN_EM_ORDEN_TRABAJO.FINANCIAL_YEAR_CODE,   \t " +
"(SELECT SUM (NUM_HORAS)   \t " +
"FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t " +
"WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)   \t " +
"AS PREV_HORAS,   \t " +
"NVL (   \t " +
"(SELECT SUM (IMP_TOTAL)   \t " +
"FROM CENMAN_EM_OT_PR_MATERIAL   \t " +
"WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t " +
"AND cod_ambito = 'PROPIO'),   \t " +
"0)   \t " +
"+ NVL ( (SELECT SUM (CAN_PREVISTA * IMP_UNITARIO)   \t " +
"FROM CENMAN_EM_OT_PR_REPUESTOS   \t " +
"WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT),   \t " +
"0)   \t " +
"AS PREV_COSTE_MATERIAL,   \t " +
"(SELECT SUM (NUM_HORAS * IMP_HORA)   \t " +
"FROM CENMAN_EM_OT_PR_RRHH_PROPIO   \t " +
"WHERE ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT)   \t " +
"AS PREV_COSTE_PROPIO,   \t " +
"FLG_FUERA_PLAZO ,   \t" +
"( (NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0)   \t " +
"+ NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) +   \t " +
"NVL( coste_material_externo ,0 ) +   \t" +
"NVL( coste_personal_propio ,0 ) +   \t " +
"(NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)   \t " +
"+ NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) +   \t" +
"NVL( coste_unidades_obra ,0) +   \t" +
"NVL( coste_otros_propio ,0) +   \t" +
"NVL( coste_otros_externo ,0)) as TOTAL_IMPORTES_OT,   \t" +
"(case when SIGN(extract (epoch from (   \t" +
"(SELECT FEC_PREV_FINAL_TS + interval '1 day' * CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_AMA FROM   \t " +
"CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t " +
"AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )   \t" +
"AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'AMA' else 'VERD' end) AS ALARM_AMA,   \t" +
"(case when SIGN(extract (epoch from (   \t" +
"(SELECT FEC_PREV_FINAL_TS + interval '1 day' * CENMAN_EM_ORDEN_TRABAJO.DIAS_RETR_ROJ FROM   \t " +
"CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   \t " +
"AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR' )   \t" +
"AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' )) - current_timestamp) / (3600*24))) = -1 then 'ROJ' else 'VERD' end) AS ALARM_ROJA,   \t" +
"NUM_OT_EXTERNO,   \t" +
"COD_MOTIVO,   \t" +
"CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE,   \t" +
"(SELECT NAME FROM GCSS_USER WHERE USER_ID = CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD, NUM_OT_RELAC,    FECHA_ENVIO_SAP, ESTADO_AUTOR_OT, ESTADO_EJEC_OT, ESTADO_CUMPLIM_OT, CENMAN_EM_ORDEN_TRABAJO.AVANCE AS AVANCE_OT,    CENMAN_EM_OT_TAREAS.ID_TAREA,    CENMAN_EM_OT_TAREAS.NUM_TAREA AS NUM_TAREA_TAREA,    CENMAN_EM_OT_TAREAS.DES_TAREA,    CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO_TS_TAREA,    CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL_TS_TAREA,    CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS AS FEC_REAL_INICIO_TS_TAREA,    CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS AS FEC_REAL_FINAL_TS_TAREA,    CENMAN_EM_OT_TAREAS.AVANCE, CENMAN_EM_OT_TAREAS.COD_ESTADO as COD_ESTADO_TAREA,    case when mod(num_ot,100) = 0 then 1 else 2 end as nivel,    case when ID_TAREA is null then 0 else 1 end as nivel_tarea,    (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT')) AND ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) AS NUM_DOCS_ADJUNTOS_OT,   " +
"(SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR')) AND ID_ENTIDAD = CENMAN_EM_OT_TAREAS.ID_TAREA) AS NUM_DOCS_ADJUNTOS_TAREA,   " +
"FEC_DESCARGA_RONDA, DENOMINACION, COD_EQUIP_TBJO, (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE) AS COD_RESPONSABLE, CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO, CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA,   " +
"(select descripcion from CENBDT_V_MAN_ESTADO_TAREA_OT where codigo = CENMAN_EM_OT_TAREAS.COD_ESTADO) as des_estado_tarea, COM, COMPONENTE_CRITICO, SUBREVISION, CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA, FLG_STATEMENT_SEND   " +
"FROM   \t" +
"CENMAN_EM_ORDEN_TRABAJO left outer join   \t" +
"(SELECT ID_PERSONAL,   \t" +
"\t\tID_DOCUM,   \t" +
"\t\tRESULTADO_SOLDADURA,   \t" +
"\t\tID_ENTIDAD   \t" +
"\t\tFROM CENBDT_DOC_ENTIDADES_DOCUM, CENMAN_EM_OT_SOLDADURA   \t" +
"\t\tWHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM =   \t" +
"\t\tCENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM) DOC_SOLD on CENMAN_EM_ORDEN_TRABAJO.ID_OT = DOC_SOLD.ID_ENTIDAD   \t" +
"\t\tleft outer join CENMAN_EM_OT_TAREAS on CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_TAREAS.ID_OT   \t" +
"\t\tleft outer join CENMAN_EM_ACCION_MANTENIMIENTO on CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,   \t" +
"(SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, ITEM_F   \t" +
"\t\tFROM CENBDE_V_ELEMENTOS   \t" +
"\t\tWHERE COD_JERARQUIA LIKE (SELECT COD_JERARQUIA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = cast(? as integer)) || '%') ELEMENTOS,\t\t   \t" +
"CENBDE_V_INVENTARIO, CENMAN_EM_OT_ELEMENTOS    WHERE   \t" +
"(ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS)   \t" +
"AND (CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO)   \t" +
"AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   \t" +
"AND (0 = ?   \t" +
"\t\tOR UPPER (CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO) LIKE   \t" +
"\t\tUPPER (? ))   \t" +
"AND ( 0 = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP = ? )   \t" +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (? ))    " +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO IN (? ))   \t" +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO IN (? ))   \t" +
"AND (1 = ?   \t" +
"\t\tOR ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? )   \t" +
"AND (0 = ?   \t" +
"\t\tOR CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN   \t" +
"\t\t(SELECT ID_OT FROM CENMAN_EM_OT_ELEMENTOS left outer join CENBDE_V_INVENTARIO on CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   \t" +
"\t\t\tWHERE CENBDE_V_INVENTARIO.COD_INVENTARIO LIKE ? ))   \t" +
"AND ( 0 = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?   \t" +
"\t\tOR CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? )   \t" +
"AND (0 = ? OR FEC_IMPRESION_TS IS NULL)   \t" +
"AND ((FEC_GENERACION_TS) >= ?   \t" +
"\t\tAND (FEC_GENERACION_TS) <= ? )   \t" +
"AND (0 = ? OR FEC_IMPRESION_TS IS NOT NULL)   \t" +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.FLG_AVERIA = ? )   \t" +
"AND (0 = ? OR FLG_RELEVANTE = ? )   \t" +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? )   \t" +
"AND (0 = ? OR ELEMENTOS.ITEM_F LIKE ? )   \t" +
"AND (0 = ? OR FINANCIAL_YEAR_CODE = ? )   \t" +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS BETWEEN ? AND ? )   \t" +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ? AND ? )   \t" +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS BETWEEN ? AND ? )   \t" +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS BETWEEN ? AND ? )   \t" +
"AND (0 =? OR FEC_CIERRE_OT BETWEEN ? AND ? )   \t" +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT_EXTERNO LIKE ? ) \t   \t" +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO IN (? ))    " +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE IN (? ))    " +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = ? )   " +
"AND (0 = ? \tOR UPPER (CENMAN_EM_OT_TAREAS.DES_TAREA) LIKE UPPER (? ))   " +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.FECHA_ENVIO_SAP BETWEEN ? AND ? )   " +
"AND (0 =? OR CENMAN_EM_OT_TAREAS.FEC_REAL_INICIO_TS BETWEEN ? AND ? )   " +
"AND (0 =? OR CENMAN_EM_OT_TAREAS.FEC_REAL_FINAL_TS BETWEEN ? AND ? )   " +
"AND (0 =? OR CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS BETWEEN ? AND ? )   " +
"AND (0 =? OR CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS BETWEEN ? AND ? )   " +
"AND (0 = ? OR CENMAN_EM_OT_TAREAS.COD_ESTADO IN (? ))   " +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD IN (? ))   " +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ESTADO_AUTOR_OT = ? )   " +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ESTADO_EJEC_OT = ? )   " +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ESTADO_CUMPLIM_OT = ? )   " +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.AVANCE BETWEEN ? AND ? )   " +
"AND (0 = ? OR CENMAN_EM_OT_TAREAS.AVANCE BETWEEN ? AND ? )   " +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT_RELAC = ? )   " +
"AND (0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (   " +
"\t(SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, cenbdt_doc_tipo_entidad, CENBDT_DOCUMENTOS    where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad = cenbdt_doc_tipo_entidad.id_tipo_entidad    and cenbdt_doc_tipo_entidad.cod_tipo_entidad = (select valor from cenbdt_global_cte where global_cte = 'MAN_entity_OT')    AND CENBDT_DOCUMENTOS.ID_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.id_docum    and CENBDT_DOCUMENTOS.cod_docum = ? ))    OR " +
"CENMAN_EM_OT_TAREAS.ID_TAREA IN (   " +
"\t(SELECT ID_ENTIDAD FROM CENBDT_DOC_ENTIDADES_DOCUM, cenbdt_doc_tipo_entidad, CENBDT_DOCUMENTOS    where CENBDT_DOC_ENTIDADES_DOCUM.id_tipo_entidad = cenbdt_doc_tipo_entidad.id_tipo_entidad    and cenbdt_doc_tipo_entidad.cod_tipo_entidad = (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_TAR')    AND CENBDT_DOCUMENTOS.ID_DOCUM = CENBDT_DOC_ENTIDADES_DOCUM.id_docum    and CENBDT_DOCUMENTOS.cod_docum = ? )))    " +
"AND (0 =? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE in (    select id_personal from cenman_personal where upper(nombre) like upper(? ) ))   \t" +
"and (0 =? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO = ? )   \t" +
"AND ( CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA = ? OR 0 = ? )   " +
"order by num_ot";

        // Every LAN_i18N marker sits inside single quotes, so the language is escaped before it
        // replaces them, and a value such as ES turns each 'LAN_i18N' into 'ES'. This happens
        // before the template is built from the text.
        strQuery = replaceLanguage(strQuery, "LAN_i18N", escapeLiteral(strLanguageUser));

        // Variable of query arguments block
        Vector vQueryArgument = (Vector) vArguments.get(0);

        // Entries 0 to 108 are all read below. Entries 17 and 102 each fill two placeholders, so
        // 109 entries fill 111 placeholders. Any other size fails with code 1 before any cast is
        // tried.
        if (vQueryArgument.size() != 109) {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        // Tells whether the argument being cast is expected to be an array, for the error reported on a bad cast
        boolean bArrayExpected = false;

        // A ClassCastException from any cast below ends in the catch at the bottom, which uses
        // bArrayExpected to report whether a String[] (code 11) or a String (code 12) was
        // expected.
        try {
            // Placeholders are numbered by where they appear in the text, not by entry order.
            // Three come before the WHERE clause: the document type, the INFORME value for orders
            // with an ID_AGRUPACION, and the element root. Most filters read 0 = flag OR
            // condition, so a flag of 0 makes the test 0 = 0 and switches the filter off, while 1
            // applies it.
            PatternTemplateSQL ptSQL = new PatternTemplateSQL(strQuery);

            bArrayExpected = false;
            // The third argument is 0 for the first two placeholders, the LIKE patterns, the IN
            // lists and the equality values for COD_CONDIC_OP, COD_ESTADO and COD_ACCION_MTO. It
            // is 1 for every flag, every TO_TIMESTAMP expression and the remaining equality
            // values.
            ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
            bArrayExpected = false;
            ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
            bArrayExpected = false;
            // Placeholder 2 is the cast(? as integer) root of the ELEMENTOS hierarchy. It takes
            // entry 17, which placeholder 18 reuses for the exact element test.
            ptSQL.setArgument(2, (String)vQueryArgument.get(17), 1);
            bArrayExpected = false;
            ptSQL.setArgument(3, (String)vQueryArgument.get(2), 1);
            bArrayExpected = false;
            // Placeholders 3 and 4 form the description filter. No wildcard is added, so a % must
            // already be in the entry, and UPPER on both sides makes the match ignore case.
            ptSQL.setArgument(4, (String)vQueryArgument.get(3), 0);
            bArrayExpected = false;
            ptSQL.setArgument(5, (String)vQueryArgument.get(4), 1);
            bArrayExpected = false;
            ptSQL.setArgument(6, (String)vQueryArgument.get(5), 0);
            bArrayExpected = false;
            // Placeholders 6 to 10 are five COD_CONDIC_OP values joined by OR, filled from entries
            // 5 to 9 whatever the flag in placeholder 5 says.
            ptSQL.setArgument(7, (String)vQueryArgument.get(6), 0);
            bArrayExpected = false;
            ptSQL.setArgument(8, (String)vQueryArgument.get(7), 0);
            bArrayExpected = false;
            ptSQL.setArgument(9, (String)vQueryArgument.get(8), 0);
            bArrayExpected = false;
            ptSQL.setArgument(10, (String)vQueryArgument.get(9), 0);
            bArrayExpected = false;
            ptSQL.setArgument(11, (String)vQueryArgument.get(10), 1);
            // An array entry fills an IN (? ) list, so it is checked before setArgumentArray and
            // an empty String[] fails with code 19, since the list would hold no values.
            // bArrayExpected is set first, so a plain String here reports code 11.
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length == 0) {
            	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(12, (String[])vQueryArgument.get(11), 0);
            bArrayExpected = false;
            // Entry order and placeholder order part ways here. The IN lists for COD_SERV_EJEC,
            // COD_EQUIP_TBJO and ID_TIPO_TBJO take entries 11, 15 and 13, with their flags in
            // entries 10, 14 and 12.
            ptSQL.setArgument(13, (String)vQueryArgument.get(14), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(15)).length == 0) {
            	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(14, (String[])vQueryArgument.get(15), 0);
            bArrayExpected = false;
            ptSQL.setArgument(15, (String)vQueryArgument.get(12), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length == 0) {
            	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(16, (String[])vQueryArgument.get(13), 0);
            bArrayExpected = false;
            // Placeholders 17 and 18 form the element test, written 1 = flag, so there a flag of 1
            // switches it off. In placeholders 19 to 21, entry 19 is matched against the row's
            // inventory code and entry 20 against any inventory of the order's element links, and
            // matching either passes.
            ptSQL.setArgument(17, (String)vQueryArgument.get(16), 1);
            bArrayExpected = false;
            ptSQL.setArgument(18, (String)vQueryArgument.get(17), 1);
            bArrayExpected = false;
            ptSQL.setArgument(19, (String)vQueryArgument.get(18), 1);
            bArrayExpected = false;
            ptSQL.setArgument(20, (String)vQueryArgument.get(19), 0);
            bArrayExpected = false;
            // Placeholder 22 is the state flag, and placeholders 23 to 29 take up to seven
            // COD_ESTADO values from entries 22 to 28, joined by OR.
            ptSQL.setArgument(21, (String)vQueryArgument.get(20), 0);
            bArrayExpected = false;
            ptSQL.setArgument(22, (String)vQueryArgument.get(21), 1);
            bArrayExpected = false;
            ptSQL.setArgument(23, (String)vQueryArgument.get(22), 0);
            bArrayExpected = false;
            ptSQL.setArgument(24, (String)vQueryArgument.get(23), 0);
            bArrayExpected = false;
            ptSQL.setArgument(25, (String)vQueryArgument.get(24), 0);
            bArrayExpected = false;
            ptSQL.setArgument(26, (String)vQueryArgument.get(25), 0);
            bArrayExpected = false;
            ptSQL.setArgument(27, (String)vQueryArgument.get(26), 0);
            bArrayExpected = false;
            ptSQL.setArgument(28, (String)vQueryArgument.get(27), 0);
            bArrayExpected = false;
            ptSQL.setArgument(29, (String)vQueryArgument.get(28), 0);
            bArrayExpected = false;
            // Placeholder 30 (entry 29) keeps only orders without FEC_IMPRESION_TS and placeholder
            // 33 (entry 32) only orders with it, so setting both flags to 1 excludes every row.
            ptSQL.setArgument(30, (String)vQueryArgument.get(29), 1);
            bArrayExpected = false;
            // The generation-date range has no flag, so every row must lie between entries 30 and
            // 31 and both bounds are always applied. Each timestamp entry is escaped and wrapped
            // as TO_TIMESTAMP('value', format); a null entry turns into the text null inside the
            // quotes.
            ptSQL.setArgument(31, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(30)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(32, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(31)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(33, (String)vQueryArgument.get(32), 1);
            bArrayExpected = false;
            ptSQL.setArgument(34, (String)vQueryArgument.get(33), 1);
            bArrayExpected = false;
            ptSQL.setArgument(35, (String)vQueryArgument.get(34), 1);
            bArrayExpected = false;
            ptSQL.setArgument(36, (String)vQueryArgument.get(35), 1);
            bArrayExpected = false;
            ptSQL.setArgument(37, (String)vQueryArgument.get(36), 1);
            bArrayExpected = false;
            ptSQL.setArgument(38, (String)vQueryArgument.get(37), 1);
            bArrayExpected = false;
            ptSQL.setArgument(39, (String)vQueryArgument.get(38), 1);
            bArrayExpected = false;
            ptSQL.setArgument(40, (String)vQueryArgument.get(39), 1);
            bArrayExpected = false;
            // Placeholder 41 is the ITEM_F pattern, tested on ELEMENTOS, so it only sees elements
            // under the root given by entry 17.
            ptSQL.setArgument(41, (String)vQueryArgument.get(40), 0);
            bArrayExpected = false;
            ptSQL.setArgument(42, (String)vQueryArgument.get(41), 1);
            bArrayExpected = false;
            ptSQL.setArgument(43, (String)vQueryArgument.get(42), 1);
            bArrayExpected = false;
            // Each dated filter from here has a flag followed by two TO_TIMESTAMP bounds compared
            // with BETWEEN, which includes both ends. Placeholders 44 to 58 cover the order's real
            // start, real end, planned start, planned end and FEC_CIERRE_OT, in that order.
            ptSQL.setArgument(44, (String)vQueryArgument.get(43), 1);
            bArrayExpected = false;
            ptSQL.setArgument(45, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(44)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(46, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(45)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(47, (String)vQueryArgument.get(46), 1);
            bArrayExpected = false;
            ptSQL.setArgument(48, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(47)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(49, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(48)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(50, (String)vQueryArgument.get(49), 1);
            bArrayExpected = false;
            ptSQL.setArgument(51, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(50)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(52, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(51)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(53, (String)vQueryArgument.get(52), 1);
            bArrayExpected = false;
            ptSQL.setArgument(54, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(53)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(55, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(54)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(56, (String)vQueryArgument.get(55), 1);
            bArrayExpected = false;
            ptSQL.setArgument(57, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(56)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(58, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(57)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            // Placeholders 59 and 60 match NUM_OT_EXTERNO with LIKE. Placeholders 61 to 64 are IN
            // lists for COD_MOTIVO and ID_USUARIO_INGEN_MOBILE, checked for emptiness like the
            // earlier arrays.
            ptSQL.setArgument(59, (String)vQueryArgument.get(58), 1);
            bArrayExpected = false;
            ptSQL.setArgument(60, (String)vQueryArgument.get(59), 0);
            bArrayExpected = false;
            ptSQL.setArgument(61, (String)vQueryArgument.get(60), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(61)).length == 0) {
            	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(62, (String[])vQueryArgument.get(61), 0);
            bArrayExpected = false;
            ptSQL.setArgument(63, (String)vQueryArgument.get(62), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(63)).length == 0) {
            	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(64, (String[])vQueryArgument.get(63), 0);
            bArrayExpected = false;
            // Placeholders 65 and 66 compare ID_RESPONSABLE with entry 65, and 67 and 68 match
            // DES_TAREA without regard to case. Task filters work per joined row, so an order
            // keeps only its matching task rows. Because tasks are left-joined, an order without
            // tasks has nulls there and fails any active task filter.
            ptSQL.setArgument(65, (String)vQueryArgument.get(64), 1);
            bArrayExpected = false;
            ptSQL.setArgument(66, (String)vQueryArgument.get(65), 1);
            bArrayExpected = false;
            ptSQL.setArgument(67, (String)vQueryArgument.get(66), 1);
            bArrayExpected = false;
            ptSQL.setArgument(68, (String)vQueryArgument.get(67), 0);
            bArrayExpected = false;
            ptSQL.setArgument(69, (String)vQueryArgument.get(68), 1);
            bArrayExpected = false;
            // Placeholders 69 to 71 bound FECHA_ENVIO_SAP; placeholders 72 to 83 bound the task's
            // real start, real end, planned start and planned end.
            ptSQL.setArgument(70, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(69)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(71, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(70)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(72, (String)vQueryArgument.get(71), 1);
            bArrayExpected = false;
            ptSQL.setArgument(73, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(72)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(74, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(73)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(75, (String)vQueryArgument.get(74), 1);
            bArrayExpected = false;
            ptSQL.setArgument(76, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(75)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(77, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(76)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(78, (String)vQueryArgument.get(77), 1);
            bArrayExpected = false;
            ptSQL.setArgument(79, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(78)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(80, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(79)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(81, (String)vQueryArgument.get(80), 1);
            bArrayExpected = false;
            // The task planned-end range takes its flag from entry 80 but its bounds from entries
            // 85 and 86, because entries 81 to 84 belong to the task COD_ESTADO and COD_PRIORIDAD
            // IN filters that follow.
            ptSQL.setArgument(82, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(85)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(83, "TO_TIMESTAMP('" + escapeLiteral((String)vQueryArgument.get(86)) + "', 'YYYY-MM-DD HH24:MI:SS.???')", 1);
            bArrayExpected = false;
            ptSQL.setArgument(84, (String)vQueryArgument.get(81), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(82)).length == 0) {
            	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(85, (String[])vQueryArgument.get(82), 0);
            bArrayExpected = false;
            ptSQL.setArgument(86, (String)vQueryArgument.get(83), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(84)).length == 0) {
            	throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            }
            ptSQL.setArgumentArray(87, (String[])vQueryArgument.get(84), 0);
            bArrayExpected = false;
            // Placeholders 88 to 93 test ESTADO_AUTOR_OT, ESTADO_EJEC_OT and ESTADO_CUMPLIM_OT by
            // equality. Placeholders 94 to 99 bound the order's and the task's AVANCE with
            // BETWEEN, and 100 and 101 match NUM_OT_RELAC.
            ptSQL.setArgument(88, (String)vQueryArgument.get(87), 1);
            bArrayExpected = false;
            ptSQL.setArgument(89, (String)vQueryArgument.get(88), 1);
            bArrayExpected = false;
            ptSQL.setArgument(90, (String)vQueryArgument.get(89), 1);
            bArrayExpected = false;
            ptSQL.setArgument(91, (String)vQueryArgument.get(90), 1);
            bArrayExpected = false;
            ptSQL.setArgument(92, (String)vQueryArgument.get(91), 1);
            bArrayExpected = false;
            ptSQL.setArgument(93, (String)vQueryArgument.get(92), 1);
            bArrayExpected = false;
            ptSQL.setArgument(94, (String)vQueryArgument.get(93), 1);
            bArrayExpected = false;
            ptSQL.setArgument(95, (String)vQueryArgument.get(94), 1);
            bArrayExpected = false;
            ptSQL.setArgument(96, (String)vQueryArgument.get(95), 1);
            bArrayExpected = false;
            ptSQL.setArgument(97, (String)vQueryArgument.get(96), 1);
            bArrayExpected = false;
            ptSQL.setArgument(98, (String)vQueryArgument.get(97), 1);
            bArrayExpected = false;
            ptSQL.setArgument(99, (String)vQueryArgument.get(98), 1);
            bArrayExpected = false;
            ptSQL.setArgument(100, (String)vQueryArgument.get(99), 1);
            bArrayExpected = false;
            ptSQL.setArgument(101, (String)vQueryArgument.get(100), 1);
            bArrayExpected = false;
            ptSQL.setArgument(102, (String)vQueryArgument.get(101), 1);
            bArrayExpected = false;
            // Placeholders 103 and 104 both take entry 102. A row passes when a document with that
            // code is attached to the order or to the joined task, each looked up through its own
            // entity type from cenbdt_global_cte.
            ptSQL.setArgument(103, (String)vQueryArgument.get(102), 0);
            bArrayExpected = false;
            ptSQL.setArgument(104, (String)vQueryArgument.get(102), 0);
            bArrayExpected = false;
            ptSQL.setArgument(105, (String)vQueryArgument.get(103), 1);
            bArrayExpected = false;
            // Placeholders 105 and 106 keep orders whose responsible person's name matches the
            // pattern without regard to case, and 107 and 108 compare COD_ACCION_MTO of the joined
            // main action.
            ptSQL.setArgument(106, (String)vQueryArgument.get(104), 0);
            bArrayExpected = false;
            ptSQL.setArgument(107, (String)vQueryArgument.get(105), 1);
            bArrayExpected = false;
            ptSQL.setArgument(108, (String)vQueryArgument.get(106), 0);
            bArrayExpected = false;
            // Here the condition comes before its flag: placeholder 109 is NUM_TAREA from entry
            // 107 and placeholder 110 is the flag from entry 108.
            ptSQL.setArgument(109, (String)vQueryArgument.get(107), 1);
            bArrayExpected = false;
            ptSQL.setArgument(110, (String)vQueryArgument.get(108), 1);
            try {
                // getCompleteForm returns the SQL with the values written into the text, and no
                // JDBC parameters are bound afterwards. Its NotEnoughArgumentsException is
                // rethrown as an SQLException, which execute reports with code -1.
                preparedStatement = conndbcenman.prepareStatement(ptSQL.getCompleteForm());
                preparedStatement.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
            	throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
        	// The statement has not been prepared when this is reached, but the connection opened
        	// earlier is still held until closeStatements.
        	throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /**
     * Replaces a specific statement of a query
     * @param aInput The query
     * @param aOldPattern Statement to be searched
     * @param aNewPattern Statement to be replaced
     * @return The query modified
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every position without moving startIdx forward, so the
        // input is returned unchanged instead of looping forever.
        if (aOldPattern.equals("")) {
        	return aInput;
        }
        StringBuffer result = new StringBuffer();

        // startIdx and idxOld delimit various chunks of aInput; these
        // chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;

        // Scans left to right without overlap. For a LAN_i18N b LAN_i18N with ES it appends a, ES,
        // b and ES, giving a ES b ES. Replacement text is never scanned again, so a replacement
        // containing the pattern cannot cause a loop.
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            // grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            // add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);

            // reset the startIdx to just after the current match, to see
            // if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }

        // the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        // When the pattern never occurs, the loop body never runs and the result equals the input.
        return result.toString();
    }

    /**
     * Escapes a value placed inside a quoted SQL string literal
     * @param strValue The value
     * @return The escaped value
     */
    private static String escapeLiteral(String strValue) {
        if (strValue == null) {
            // Null is returned as it is rather than escaped.
            return null;
        }
        // Backslashes are doubled, then each single quote becomes two, so it's becomes it''s and
        // a\b becomes a\\b, keeping the value inside its quoted literal.
        return strValue.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Open the connections
     * @return True if all is ok
     */
    private boolean openConnections() {
        // Returns true without doing anything when the caller supplied the connection, and reuses
        // a connection already borrowed, so repeated prepare calls without a close borrow only
        // once.
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman  == null) {
                    // The same two strings are passed to freeConnection in closeConnections.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_METHOD");
                }

            } catch (Exception excp) {
                // Any exception, not only SQLException, becomes false with its message kept, and
                // prepare raises that message as an SQLException.
                strError  = strError  + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Close the connections
     * @return True if it has been a success
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        // A connection supplied through setConnection is left open and kept; only a pool
        // connection is returned.
        if (!bSetConnection) {
            try {
                if (conndbcenman  != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_METHOD", conndbcenman );
                }

            } catch (Exception excp) {
                strError  = strError  + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeConnection failed, so a later openConnections borrows a new
            // connection rather than reusing this one.
            conndbcenman  = null;
        }

        return bOk;
    }

    /**
     * Execute query
     * @return True if all is ok
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);

            // Query name
            vResultSetQuery.add(0, "CENMAN_EM_WORK_ORDER_NEW_MAIN_IBDRL_QUERY");
            // Runs the whole search. ALARM_AMA is AMA when FEC_PREV_FINAL_TS plus DIAS_RETR_AMA
            // days lies before now, else VERD, and ALARM_ROJA does the same with DIAS_RETR_ROJ and
            // ROJ. An order planned to end ten days ago with a margin of three is seven days late,
            // giving AMA. Orders in the MAN_OT_ESTADO_CERR or MAN_OT_ESTADO_CANC states get a null
            // subquery and so VERD.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Stored only after executeQuery succeeds, so a failed run leaves the previous result
            // in vResultSet.
            vResultSet = vResultSetAux;
            // Success is always reported as true; failures show up only as exceptions.
            return true;
        } catch (SQLException sqlex) {
            // Database errors get code -1, and any other exception gets code -2.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}
