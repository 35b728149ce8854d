/*
 * Lists maintenance work orders through one Oracle query. Each order must be linked to a given
 * element or to any element below it in the functional hierarchy, must have been generated inside
 * an inclusive date range, and must match a given number as its own work order number or, when a
 * switch argument is 1, also as its related work order number. Callers pass arguments through init
 * or the three-argument execute. execute then runs prepare, which checks the argument block, gets
 * a connection and prepares the statement, and then executeQuerys, which binds thirteen
 * placeholders and keeps the open ResultSet in vResultSet. getResultSet and getResults hand that
 * result back, and closeStatements closes the statement and returns any pooled connection. After
 * setConnection has been called, closeConnections no longer hands any connection back to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Consulta de órdenes de trabajo de un elemento dentro de un rango de fechas de
 * generación, buscando por número de OT relacionada o por número de OT.
 */

public class CENMAN_EM_workOrderQueryByNumOtRelac implements IExecutorMethod {

    //------------------------------------------------
    // Attributes
    //------------------------------------------------
    private String strError = null;
    /**
     * Set by init and by the three-argument execute; the query run here is fixed and does not
     * depend on this value.
     */
    private String strMethodName = null;
    /**
     * Outer Vector of argument blocks. prepare requires exactly one block, and executeQuerys reads
     * that block as a Vector of seven String values.
     */
    private Vector vArguments = null;
    /**
     * Stays null until the first successful executeQuerys, so execute must succeed before
     * getResultSet is called. After that it holds one element: a Vector whose index 0 is the query
     * name and index 1 is the open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true the first time setConnection receives a non-null connection and is never reset.
     * From then on openConnections and closeConnections skip the pool entirely, so the caller owns
     * and must close that connection.
     */
    private boolean bSetConnection = false;

    /**
     * Upper-cased language code with single quotes doubled, because prepare splices it into the
     * SQL as text inside quoted literals instead of binding it.
     */
    private String strLanguageUser = null;
    /**
     * The single prepared statement. prepare assigns a new one each run, and closeStatements
     * closes it and sets it back to null.
     */
    private PreparedStatement psQuery = null;

    /**
     * Shared pool instance taken when the object is built; every get and free goes through it with
     * the pool name "dbcenman".
     */
    private Pool refPool = Pool.getInstance ();

    /**
     * Either a pooled connection taken by openConnections or one supplied through setConnection;
     * bSetConnection tells the two apart.
     */
    private Connection conndbcenman = null;

    //------------------------------------------------
    //   init
    //------------------------------------------------
    public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // strMethodName		-> Nombre de método de ejecución
        // vArgumentValues	-> Argumentos pasados al QE
        strMethodName = strMethod;
        // Pasamos la lengua del usuario a mayúsculas; se escapan las comillas porque se inserta en el SQL
        strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
        // The Vector is kept by reference, so later changes by the caller are seen at execute
        // time. The user id, user name, profile and country are not stored, and nothing is
        // connected or prepared here.
        vArguments = vArgumentValues;

        // init must run before the no-argument execute; otherwise vArguments is still null when
        // prepare checks its size.
        return;
    } // Final del Método init

    //------------------------------------------------
    //   setConnection
    //------------------------------------------------
    public void setConnection (Connection conn) {
        // A null argument is ignored and leaves the current connection and mode unchanged.
        if (conn != null) {
            // On the first call bSetConnection is still false, so any connection taken from the
            // pool earlier is freed here rather than lost. The boolean result is ignored, so a
            // failed free does not stop the switch to the supplied connection.
            closeConnections ();
            // Later calls, made once bSetConnection is true, do not free the previous connection;
            // they only overwrite the reference.
            conndbcenman = conn;
            // Switches the object to caller-owned mode for good; open and close calls stop
            // touching the pool.
            bSetConnection = true;
        }
    } // Final del Método setConnection

    //------------------------------------------------
    //   getMaxNumberOfRecords
    //------------------------------------------------
    public java.util.Vector getMaxNumberOfRecords() {
        // No se puede fijar el número máximo de registros
        Vector vMaxNumberOfRecords = new Vector(1);
        // Index 0 holds 0, which agrees with psQuery.setMaxRows(0) in prepare; in JDBC a limit of
        // zero means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        
        // A new Vector is built on each call, so callers can change it without affecting this
        // object.
        return vMaxNumberOfRecords;
    } // Final del Método getMaxNumberOfRecords

    //------------------------------------------------
    //   getResultSet
    //------------------------------------------------
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Exact, case-sensitive comparison with the one name that executeQuerys stores. A null
        // name throws NullPointerException before the else branch is reached.
        if (strQueryName.equals("CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_RELAC")) {
            // Index 0 of vResultSet is the name/result pair; index 1 of that pair is the ResultSet
            // produced by executeQuery.
            return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
        } else {
            // Any other name is reported with code 13 and the name that was asked for.
            throw new isf.domain.gcqs.NameNotFoundException (13L, strQueryName);
        }
    } // Final del Método getResultSet

    //------------------------------------------------
    //   execute
    //------------------------------------------------
    public boolean execute () throws GcqsQuerySystemException {
        // Forward-only is the default browse mode; it is passed unchanged to prepareStatement.
        return execute (ResultSet.TYPE_FORWARD_ONLY);
    } // Final del Método execute

    //------------------------------------------------
    //   execute
    //------------------------------------------------
    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
        // Uses the arguments already stored by init or by an earlier execute; nothing is closed
        // beforehand.
        try {
            // prepare must come first because executeQuerys binds values into the psQuery that
            // prepare creates.
            prepare (nBrowseMode);
            // Returns true on success; every failure path ends in an exception rather than a false
            // result.
            return executeQuerys ();

        } catch (GcqsQuerySystemException ex) {
            // Query-system errors, such as a wrong argument count (code 6 or 1), reach the caller
            // with their codes unchanged.
            throw ex;
        } catch (SQLException ex) {
            // Driver and connection failures raised by prepare are wrapped with code -1 and the
            // driver's message text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    } // Final del Método execute

    //------------------------------------------------
    //   execute
    //------------------------------------------------
    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        // Same as the four-argument form with the forward-only default.
        return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    } // Final del Método execute

    //------------------------------------------------
    //   execute
    //------------------------------------------------
    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        // Wraps the whole sequence so a close failure is reported the same way as a query failure.
        try {
            // Closes the previous statement, which also closes its ResultSet, and frees a pooled
            // connection, so prepare fetches a fresh one. If this throws, the new method name and
            // arguments are never stored.
            closeStatements ();
            // Stored before prepare, so a later no-argument execute reruns with these same values.
            strMethodName = strMethod;
            // Replaces the arguments given to init; later no-argument execute calls reuse this
            // Vector.
            vArguments = vArgumentsParam;
            // Validates the block count and prepares a new statement on the connection opened
            // inside prepare.
            prepare (nBrowseMode);
            // Binds the new arguments and replaces vResultSet only after executeQuery succeeds.
            return executeQuerys ();

        } catch (GcqsQuerySystemException ex) {
            // Codes set by prepare or executeQuerys are passed through untouched.
            throw ex;
        } catch (SQLException ex) {
            // The SQLException from closeStatements or prepare becomes code -1 with the driver's
            // text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    } // Final del Método execute

    //------------------------------------------------
    //   getResults
    //------------------------------------------------
    public Vector getResults () {
        // Returns the live Vector, not a copy; it is the same object getResultSet reads, and it is
        // null before the first success.
        return vResultSet;
    } // Final del Método getResults

    //------------------------------------------------
    //   closeStatements
    //------------------------------------------------
    public void closeStatements () throws SQLException {
        // Clears the error text so messages from an earlier call do not leak into this one.
        strError = new String ();
        
        // Records a statement close failure without stopping, so psQuery is still reset to null
        // below.
        boolean bError = false;
        
        try {
            // Nothing to close when no statement has been prepared yet or an earlier call already
            // cleared it.
            if (psQuery != null) {
                // Closing the statement also closes the ResultSet handed out by getResultSet, so
                // callers must finish reading before calling this.
                psQuery.close ();
            }
        } catch (SQLException sqlex) {
            // The message line has the form "Msg=..., Error code=..., State=..." followed by CRLF,
            // built from the driver's message, vendor code and SQL state.
            strError = strError + "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + 
                ", State=" + sqlex.getSQLState () + "\r\n";
            // Marks the failure so an exception is thrown after cleanup.
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        psQuery = null;

        // ¿Error?
        if ((bError == true) || (closeConnections () == false)) {
            // Because || short-circuits, closeConnections runs only when the statement closed
            // cleanly. After a statement failure the connection is kept and the message describes
            // the statement. Otherwise closeConnections resets strError and fills it with its own
            // message. In caller-owned mode closeConnections returns true, so only a statement
            // error can throw.
            throw new SQLException (strError);
        }
    } // Final del Método closeStatements

    /**
        Prepara la consulta de Ordenes de Trabajo: la primera parte busca por número
        de OT relacionada y la segunda por número de OT.
    */
    //------------------------------------------------
    //   prepare
    //------------------------------------------------
    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Only one block is allowed
        if (vArguments.size () != 1) {
            // An empty outer Vector and one with two blocks both fail here with code 6, before any
            // connection is taken.
            throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
        }

        // Open all necessary connections
        if (!openConnections ()) {
            // Raised as SQLException so that execute wraps it with code -1. strError holds the
            // pool message recorded by openConnections.
            throw new SQLException (strError);
        }

        // --------------------------------------------------------------
        // Prepare queryid: CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_RELAC
        // --------------------------------------------------------------

        String strQuery = "SELECT DISTINCT  " +
                           " OT.ID_OT,  " +
                           " OT.NUM_OT,  " +
                           " OT.DES_TRABAJO,  " +
                           " OT.FEC_CANCELACION_OT as fec_cancelacion,  " +
                           " NVL((SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION  " +
                           "  FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION  " +
                           "  WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  " +
                           "  AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = OT.ID_AGRUPACION ),  " +
                           "  (select nom_funcional from cenbde_v_elementos  " +
                           "  where cenbde_v_elementos.id_secuencial_elementos = OT.id_secuencial_elementos ) ) AS NOM_FUNCIONAL,  " +
                           "  (SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS  " +
                           " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND  " +
                           " CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_PLANTA ) AS PLANTA,  " +
                           " OT.COD_ESTADO,  " +
                           " CENBDT_TRASLATE_VIEWID('M0R','DES', OT.COD_ESTADO,'LAN_i18N') AS DES_ESTADO,  " +
                           " CENBDT_TRASLATE_VIEWID('M0V','DES', OT.COD_MOTIVO,'LAN_i18N') AS DES_MOTIVO,  " +
                           " CENBDT_TRASLATE_VIEWID('I0G','DES', OT.TIPO_AISLAM,'LAN_i18N') AS DES_TIPO_AISLAM,  " +
                           " CENBDT_TRASLATE_VIEWID('M0D','DES', OT.COD_PRIORIDAD,'LAN_i18N') AS DES_PRIORIDAD,  " +
                           " OT.COD_SERV_EJEC,  " +
                           "(SELECT CENBDT_TRASLATE_TEXT(descripcion, 'LAN_i18N') AS descripcion FROM TABLE " +
                           " (CAST (CENMAN_F_GET_MAINT_GROUP ((decode(OT.id_agrupacion, null,  " +
                           " (select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and " +
                           "  (num_orden = 1 or num_orden is null )),  " +
                           " (select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=OT.id_agrupacion)) ) ) " +
                           "AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  " +
                           "  where codigo = OT.COD_SERV_EJEC ) AS DES_SERV_EJEC,  " +
                           " CENBDT_TRASLATE_VIEWID('M09','DES',OT.COD_EQUIP_TBJO,'LAN_i18N') AS DES_EQUIP_TBJO,  " +
                           " CENBDT_TRASLATE_VIEWID('M0C','DES',OT.COD_CONDIC_OP,'LAN_i18N') AS DES_CONDIC_OP,  " +
                           " OT.ID_REVISION, OT.ID_PADRE_REV,  " +
                           " (SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO FROM CENMAN_RP_ELEMENTOS WHERE OT.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE, " +
                           " OT.OPTIMIST_LOCK,OT.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO, OT.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL,  " +
                           " (SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " +
                           " FROM CENBDT_V_CONTRATA_EMPRESA " +
                           " WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = OT.COD_CONTRATISTA ) AS DES_CONTRATISTA, " +
                           "  (SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO WHERE CENMAN_PEDIDO.ID_PEDIDO = OT.ID_PEDIDO) AS COD_PEDIDO, " +
                           "  (SELECT CENMAN_EM_PROYECTO.DES_PROYECTO " +
                           "  FROM CENMAN_EM_PROYECTO " +
                           " WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = OT.ID_PROYECTO " +
                           " ) AS COD_PROYECTO, " +
                           " OT.FEC_REAL_INICIO_TS, OT.FEC_REAL_FINAL_TS, " +
                            "(SELECT CENBDT_TRASLATE_TEXT(descripcion,'LAN_i18N') AS descripcion FROM TABLE " +
                            "(CAST(CENMAN_F_GET_MAINT_GROUP((decode(OT.id_agrupacion, null, " +
                            "(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and" +
                            "(num_orden = 1 or num_orden is null )), " +
                            "(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=OT.id_agrupacion)) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
                            "where codigo = OT.COD_SERV_SOLIC ) AS DES_SERV_SOLIC, " +
                            "(SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE " +
                            "OT.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE, " +
                            "(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT('//text()'), ',') " +
                            "FROM CENMAN_EM_OT_DOC_INT,CENMAN_EM_DOCUMENTO_INT " +
                            "WHERE OT.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT(+) " +
                            "AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO(+) " +
                            "AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || " +
                            "(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(COD_DOCUMENTO || ','))).EXTRACT('//text()'), ',') " +
                            "FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN " +
                            "(SELECT DISTINCT(ID_DOCUMENTO) FROM CENMAN_EM_OT_DOC_INT_25K " +
                            "WHERE OT.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT(+))) AS DES_DOCUMENTO, " +
                            "(SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL " +
                            "WHERE CENMAN_PERSONAL.ID_PERSONAL = OT.ID_RESPONSABLE ) AS NOMBRE, " +
                            "(SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM " +
                            "CENMAN_EM_TIPO_TBJO WHERE " +
                            "CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = OT.ID_TIPO_TBJO ) AS TIPO_TRABAJO, " +
                            "NVL((SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION " +
                            "FROM CENMAN_INV_AGRUPACION " +
                            "WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION ), " +
                            "(select cod_funcional from cenbde_v_elementos " +
                            "where cenbde_v_elementos.id_secuencial_elementos = OT.id_secuencial_elementos ) ) AS ELEMENTO, " +
                            "NVL((SELECT AGRUP.COD_FUNCIONAL " +
                            "FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION " +
                            "WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS " +
                            "AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION ), " +
                            "(select cod_funcional from cenbde_v_elementos " +
                            "where cenbde_v_elementos.id_secuencial_elementos = OT.id_secuencial_elementos ) ) AS ELEMENTO_OPE, " +
                             " (SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO" +
                             " FROM CENMAN_EM_ACCION_MANTENIMIENTO" +
                             " WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO " +
                             " OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) AS COD_ACCION_MTO, " +
                             " (SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA" +
                             " FROM CENMAN_EM_ACCION_MANTENIMIENTO" +
                             " WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO " +
                             " OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) AS NUM_TAREA, " +
                             " OT.FLG_AVERIA, " +
                             " OT.FLG_RELEVANTE, " +
                             " DECODE(OT.FEC_IMPRESION_TS, NULL, 0, 1 ) AS FLG_IMPRESA, " +
                             " OT.FEC_GENERACION_TS, " +
                             " OT.FEC_CIERRE_OT, " +
                             " OT.FEC_PREV_INICIO_TS, OT.FEC_PREV_FINAL_TS, OT.FEC_IMPRESION_TS, " +
                             " (SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS " +
                             " FROM CENMAN_EM_OT_AVERIAS" +
                             " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT ) AS FEC_AVERIA_TS, " +
                             " (SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM " +
                             " CENMAN_TIPO_AVERIA, CENMAN_EM_OT_AVERIAS " +
                             " WHERE " +
                             " CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT " +
                             " AND " +
                             " Cenman_Tipo_Averia.Id_Averia = Cenman_Em_Ot_Averias.Id_Averia ) As Tipo_Averia, " +
                             " (SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N') " +
                             " FROM CENMAN_EM_OT_AVERIAS " +
                             " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT) AS COD_AC_CORREC, " +
                             " (SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N') " +
                             " FROM CENMAN_EM_OT_AVERIAS " +
                             " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT ) AS COD_CAUSA, " +
                             " (SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N') " +
                             " FROM CENMAN_EM_OT_AVERIAS " +
                             " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT ) AS COD_EFECTO, " +
                             " (SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N') " +
                             " FROM CENMAN_EM_OT_AVERIAS " +
                             " WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT ) AS COD_SINTOMA, " +
                             " (SELECT CENMAN_RP_REVISION.DES_REVISION " +
                             " FROM CENMAN_RP_REVISION " +
                             " WHERE CENMAN_RP_REVISION.ID_REVISION = OT.ID_REVISION ) AS DES_REVISION, " +
                             " HORAS_PERSONAL_PROPIO, " +
                             " (NVL(HORAS_UNIDADES_OBRA, 0 )+NVL(HORAS_TANTO_ALZADO, 0 )+NVL(HORAS_PERSONAL_EXTERNO, 0 ) ) AS HORAS_PERSONAL_EXTERNO, " +
                             " (NVL(COSTE_MATERIAL_PROPIO_GENERALE, 0 ) +NVL(COSTE_MATERIAL_PROPIO_ESPECIFI, 0 ) ) AS COSTE_MATERIAL_PROPIO, " +
                             " (Nvl(Coste_Material_Externo, 0)+ " +
                             "  Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0)) " +
                             "  From Cenman_Em_Ot_Master_Srf, Cenman_Em_Ot_Detail_Srf " +
                             "  Where Cenman_Em_Ot_Master_Srf.Work_Order = OT.Num_Ot " +
                             "  And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn " +
                             " And Cenman_Em_Ot_Master_Srf.State In('PLAN','COMP')),0)) As Coste_Material_Externo, " +
                             " NVL(COSTE_PERSONAL_PROPIO, 0 ) AS COSTE_PERSONAL_PROPIO, " +
                             " (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL, 0 ) +NVL(COSTE_PERSONAL_CONTRATA_ADMINI, 0 ) ) AS COSTE_CONTRATA, " +
                             " NVL(COSTE_UNIDADES_OBRA, 0 ) AS COSTE_UNIDADES_OBRA, " +
                             " TRIM(OT.OBSERVACIONES ) AS OBSERVACIONES, " +
                             " TRIM(DECODE((SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR AM.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ), 1, 'P ', '') || " +
                             " TRIM((SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR PER.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
                             " SUBSTR((SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE(PER.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR PER.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) ), 1, 3 ) ) ||' '|| " +
                             " DECODE((SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR AM.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ), 1, 'CS ', '') || " +
                             " TRIM((SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR CAS.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
                             " (SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR CAS.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || " +
                             " DECODE((SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR AM.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ), 1, 'CO ', '') || " +
                             " TRIM((SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR CON.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
                             " SUBSTR((SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED, CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR CON.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO )), 1, 5 ) ) || ' ' || " +
                             " DECODE((SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR AM.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ), 1, 'M ', '') || ' ' || (SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR MED.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
                             " TRIM((SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=OT.ID_ACCION_MTO ) || ' ' || SUBSTR((SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED, CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             " OR GMED.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO )), 1, 5 ) ) ) AS PERIODO, " +
                             " (SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = OT.ID_SOLICITUD ) AS NUM_SOLICITUD, " +
                             " (SELECT CENMAN_EM_OT_ELEMENTOS.INFORME " +
                             " FROM CENMAN_EM_OT_ELEMENTOS " +
                             " WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = OT.ID_OT " +
                             " AND OT.ID_AGRUPACION IS NULL " +
                             " UNION ALL " +
                             " SELECT ? " +
                             " FROM DUAL " +
                             " WHERE OT.ID_AGRUPACION IS NOT NULL " +
                             " ) AS INFORME, " +
                             " NVL(COSTE_OTROS_PROPIO, 0 ) AS COSTE_OTROS_PROPIO, " +
                             " NVL(COSTE_OTROS_EXTERNO, 0 ) AS COSTE_OTROS_EXTERNO, " +
                             " CENBDT_TRASLATE_VIEWID('M63', 'DES', OT.TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP, " +
                             " (SELECT EXPEDIENTE " +
                             " FROM CENMAN_PEDIDO " +
                             " WHERE CENMAN_PEDIDO.ID_PEDIDO = OT.ID_PEDIDO) AS EXPEDIENTE, " +
                             " DECODE((SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS " +
                             " WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = OT.ID_OT ),0,0,1)AS FLG_PARADA, " +
                             " (SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS " +
                             " WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA " +
                             " AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = OT.ID_OT)AS HRS_PARADA, " +
                             " (SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, " +
                             " CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO, " +
                             " (SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, " +
                             " CENBDT_TRASLATE_VIEWID('I0G', 'DES', OT.TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO,  " +
                             "  " +
                             " OT.FINANCIAL_YEAR_CODE, " +
                             " (SELECT SUM(NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = OT.ID_OT) AS PREV_HORAS, " +
                             " NVL((SELECT SUM(IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = OT.ID_OT AND cod_ambito = 'PROPIO'),0)+ " +
                             " NVL((SELECT SUM(CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = OT.ID_OT),0) AS PREV_COSTE_MATERIAL, " +
                             " (SELECT SUM(NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = OT.ID_OT) AS PREV_COSTE_PROPIO, FLG_FUERA_PLAZO, " +
                             " ((NVL(COSTE_MATERIAL_PROPIO_GENERALE, 0) " +
                             " +NVL(COSTE_MATERIAL_PROPIO_ESPECIFI, 0))+ " + 
                             "   NVL(coste_material_externo,0 )+NVL(coste_personal_propio,0 )+  " +
                             " (NVL(COSTE_PERSONAL_CONTRATA_TTO_AL, 0) " +
                             " +NVL(COSTE_PERSONAL_CONTRATA_ADMINI, 0))+ " +
                             " NVL(coste_unidades_obra,0)+NVL(coste_otros_propio,0)+ " +
                             " NVL(coste_otros_externo,0)) as TOTAL_IMPORTES_OT,  " +
                             " (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS+OT.DIAS_RETR_AMA FROM CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = OT.ID_OT " +
                             " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR') " +
                             " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC')) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA, " +
                             " (DECODE(SIGN((SELECT FEC_PREV_FINAL_TS+OT.DIAS_RETR_ROJ FROM  " +
                             "  CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = OT.ID_OT  " +
                             "  AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR') " +
                             " AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC' " +
                             "  )) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA, " +
                             " (select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = OT.cod_atribuible) as des_atribuible,  " +
                             " (SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',') " +
                             " FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS, CENBDT_DOC_TIPO_ENTIDAD " +
                             " WHERE OT.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+) " + 
                             " And Cenbdt_Doc_Entidades_Docum.Id_Docum = Cenbdt_Documentos.Id_Docum " +
                             " AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD " +
                             " AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT, " +
                             " OT.NUM_OT_EXTERNO, ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD,  " +
                             "  (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = OT.ID_OT) AS NUM_PARTES,  " +
                             "  (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = OT.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT,  " +
                             "  (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = OT.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT, " +
                             " (Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento " + 
                             " WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO ) as PM_BLOCK_CODE, " + 
                             " (Select Descripcion From Cenbdt_V_Grupo_Tecnico, Cenman_Em_Accion_Mantenimiento " + 
                             " Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = OT.Id_Accion_Mto " +
                             " and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE,  " +
                             " (SELECT COUNT(ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = OT.ID_OT) AS NUM_PTS, OT.NUM_OT_RELAC" +
                             " FROM CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_ELEMENTOS OT_ELEM, " +
                             " (SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM, ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA, CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO " +
                             " WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM " +
                             " AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD " +
                             " WHERE EXISTS (SELECT 1 FROM CENBDE_ELEMENTOS VELEM WHERE id_secuencial_elementos = ? " +
			     " START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = OT_ELEM.ID_SECUENCIAL_ELEMENTOS " +
			     " CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL ) " +
                             " AND ((TO_DATE(TO_CHAR(OT.FEC_GENERACION_TS, 'DD-MON-YYYY HH24.MI.SS'), 'DD-MON-YYYY HH24.MI.SS') ) >= ? AND (TO_DATE(TO_CHAR(OT.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) <= ? ) " +
                             " AND (OT.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) and OT.ID_OT = OT_ELEM.ID_OT " +
                             " AND (? = 1 AND OT.NUM_OT_RELAC = ? )" +
                             " UNION ALL " +
                             " SELECT DISTINCT " +
                             " OT.ID_OT, " +
                             " OT.NUM_OT, " +
                             " OT.DES_TRABAJO, " +
                             " OT.FEC_CANCELACION_OT as fec_cancelacion, " +
                             " NVL((SELECT CENMAN_INV_AGRUPACION.DES_AGRUPACION " +
                             " FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION " +
                             " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS " +
                             " AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = OT.ID_AGRUPACION ), " +
                             " (select nom_funcional from cenbde_v_elementos " +
                             " where cenbde_v_elementos.id_secuencial_elementos = OT.id_secuencial_elementos ) ) AS NOM_FUNCIONAL, " +
                             " (SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS, CENBDE_V_ELEMENTOS " +
                             " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND " +
                             " CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_PLANTA ) AS PLANTA, " +
                             " OT.COD_ESTADO, " +
                             " CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, " +
                             " CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO, " +
                             " CENBDT_TRASLATE_VIEWID('I0G', 'DES', OT.TIPO_AISLAM, 'LAN_i18N') AS DES_TIPO_AISLAM, " +
                             " CENBDT_TRASLATE_VIEWID('M0D', 'DES', OT.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD, " +
                             " OT.COD_SERV_EJEC, " +
                             "(SELECT CENBDT_TRASLATE_TEXT(descripcion, 'LAN_i18N') AS descripcion FROM TABLE " +
                             "(CAST(CENMAN_F_GET_MAINT_GROUP((decode(OT.id_agrupacion, null, " +
                             "(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and " +
                             "(num_orden = 1 or num_orden is null )), " +
                             "(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=OT.id_agrupacion)) ) ) " +
                             "AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
                             "where codigo = OT.COD_SERV_EJEC ) AS DES_SERV_EJEC, " +
                             "CENBDT_TRASLATE_VIEWID('M09', 'DES', OT.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO, " +
                             "CENBDT_TRASLATE_VIEWID('M0C', 'DES', OT.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP, " +
                             "OT.ID_REVISION,  " +
                             "OT.ID_PADRE_REV,  " +
                             "(SELECT CENMAN_RP_ELEMENTOS.DES_ELEMENTO  " +
                             "FROM CENMAN_RP_ELEMENTOS " +
                             "WHERE OT.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO ) AS ELE_PADRE, " +
                             "OT.OPTIMIST_LOCK, " +
                             "OT.FEC_PREV_INICIO_TS AS FEC_PREV_INICIO, " +
                             "OT.FEC_PREV_FINAL_TS AS FEC_PREV_FINAL, " +
                             "(SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA " +
                             "FROM CENBDT_V_CONTRATA_EMPRESA " +
                             "WHERE " +
                             "CENBDT_V_CONTRATA_EMPRESA.CODIGO = OT.COD_CONTRATISTA ) AS DES_CONTRATISTA, " +
                             "(SELECT CENMAN_PEDIDO.COD_PEDIDO FROM CENMAN_PEDIDO " +
                             "WHERE CENMAN_PEDIDO.ID_PEDIDO = OT.ID_PEDIDO ) AS COD_PEDIDO, " +
                             "(SELECT CENMAN_EM_PROYECTO.DES_PROYECTO " +
                             "FROM CENMAN_EM_PROYECTO " +
                             "WHERE CENMAN_EM_PROYECTO.ID_PROYECTO = OT.ID_PROYECTO ) AS COD_PROYECTO, " +
                             "OT.FEC_REAL_INICIO_TS, " +
                             "OT.FEC_REAL_FINAL_TS, " +
                             "(SELECT CENBDT_TRASLATE_TEXT (descripcion, 'LAN_i18N') AS descripcion FROM TABLE " +
                             "(CAST (CENMAN_F_GET_MAINT_GROUP ((decode(OT.id_agrupacion, null, " +
                             "(select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and " +
                             "(num_orden = 1 or num_orden is null )), " +
                             "(select id_secuencial_elementos from cenman_inv_agrupacion where cenman_inv_agrupacion.id_agrupacion=OT.id_agrupacion)) ) ) " +
                             "AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) " +
                             "where codigo = OT.COD_SERV_SOLIC ) AS DES_SERV_SOLIC, " +
                             "(SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE " +
                             "OT.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS DES_SOLICITANTE, " +
                             "(SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
                             "FROM " +
                             "CENMAN_EM_OT_DOC_INT, " +
                             "CENMAN_EM_DOCUMENTO_INT " +
                             "WHERE " +
                             "OT.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT (+) " +
                             "AND CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO (+) " +
                             "AND CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) || ',' || " +
                             "(SELECT RTRIM (XMLAGG (XMLELEMENT (E,(COD_DOCUMENTO || ','))).EXTRACT ('//text()'), ',') " +
                             "FROM CENMAN_EM_DOCUMENTO_INT where id_documento IN " +
                             "(SELECT DISTINCT (ID_DOCUMENTO) " +
                             "FROM CENMAN_EM_OT_DOC_INT_25K " +
                             "WHERE OT.ID_OT = CENMAN_EM_OT_DOC_INT_25K.ID_OT (+))) " +
                             "AS DES_DOCUMENTO, " +
                             "(SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL " +
                             "WHERE CENMAN_PERSONAL.ID_PERSONAL = OT.ID_RESPONSABLE ) AS NOMBRE, " +
                             "(SELECT CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO FROM " +
                             "CENMAN_EM_TIPO_TBJO WHERE " +
                             "CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = OT.ID_TIPO_TBJO ) AS TIPO_TRABAJO, " +
                             "NVL ((SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION " +
                             "FROM CENMAN_INV_AGRUPACION " +
                             "WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION ), " +
                             "(select cod_funcional from cenbde_v_elementos " +
                             "where cenbde_v_elementos.id_secuencial_elementos = OT.id_secuencial_elementos ) ) AS ELEMENTO, " +
                             "NVL ((SELECT AGRUP.COD_FUNCIONAL " +
                             "FROM CENBDE_V_ELEMENTOS AGRUP, CENMAN_INV_AGRUPACION " +
                             "WHERE AGRUP.ID_SECUENCIAL_ELEMENTOS=CENMAN_INV_AGRUPACION .ID_SECUENCIAL_ELEMENTOS " +
                             "AND CENMAN_INV_AGRUPACION.ID_AGRUPACION=OT.ID_AGRUPACION ), " +
                             "(select cod_funcional from cenbde_v_elementos " +
                             "where cenbde_v_elementos.id_secuencial_elementos = OT.id_secuencial_elementos ) ) AS ELEMENTO_OPE, " +
                             "(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO " +
                             "FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
                             "WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO " +
                             "OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) AS COD_ACCION_MTO, " +
                             "(SELECT CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA " +
                             "FROM CENMAN_EM_ACCION_MANTENIMIENTO " +
                             "WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO " +
                             "OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) AS NUM_TAREA, " +
                             "OT.FLG_AVERIA, " +
                             "OT.FLG_RELEVANTE, " +
                             "DECODE (OT.FEC_IMPRESION_TS, NULL, 0, 1 ) AS FLG_IMPRESA, " +
                             "OT.FEC_GENERACION_TS, " +
                             "OT.FEC_CIERRE_OT, " +
                             "OT.FEC_PREV_INICIO_TS, " +
                             "OT.FEC_PREV_FINAL_TS, " +
                             "OT.FEC_IMPRESION_TS, " +
                             "(SELECT CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS " +
                             "FROM CENMAN_EM_OT_AVERIAS " +
                             "WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT ) AS FEC_AVERIA_TS, " +
                             "(SELECT CENMAN_TIPO_AVERIA.DES_AVERIA FROM " +
                             "CENMAN_TIPO_AVERIA, CENMAN_EM_OT_AVERIAS " +
                             "WHERE " +
                             "CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT " +
                             "AND " +
                             "Cenman_Tipo_Averia.Id_Averia = Cenman_Em_Ot_Averias.Id_Averia ) As Tipo_Averia, " +
                             "(SELECT CENBDT_TRASLATE_VIEWID('M1U', 'DES', CENMAN_EM_OT_AVERIAS.COD_AC_CORREC, 'LAN_i18N') " +
                             "FROM CENMAN_EM_OT_AVERIAS " +
                             "WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT) AS COD_AC_CORREC, " +
                             "(SELECT CENBDT_TRASLATE_VIEWID('M1T', 'DES', CENMAN_EM_OT_AVERIAS.COD_CAUSA, 'LAN_i18N') " +
                             "FROM CENMAN_EM_OT_AVERIAS " +
                             "WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT ) AS COD_CAUSA, " +
                             "(SELECT CENBDT_TRASLATE_VIEWID('M1S', 'DES', CENMAN_EM_OT_AVERIAS.COD_EFECTO, 'LAN_i18N') " +
                             "FROM CENMAN_EM_OT_AVERIAS " +
                             "WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT ) AS COD_EFECTO, " +
                             "(SELECT CENBDT_TRASLATE_VIEWID('M1R', 'DES', CENMAN_EM_OT_AVERIAS.COD_SINTOMA, 'LAN_i18N') " +
                             "FROM CENMAN_EM_OT_AVERIAS " +
                             "WHERE CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT ) AS COD_SINTOMA, " +
                             "(SELECT CENMAN_RP_REVISION.DES_REVISION " +
                             "FROM CENMAN_RP_REVISION " +
                             "WHERE CENMAN_RP_REVISION.ID_REVISION = OT.ID_REVISION ) AS DES_REVISION, " +
                             "HORAS_PERSONAL_PROPIO, " +
                             "(NVL (HORAS_UNIDADES_OBRA, 0 )+NVL (HORAS_TANTO_ALZADO, 0 )+NVL (HORAS_PERSONAL_EXTERNO, 0 ) ) AS HORAS_PERSONAL_EXTERNO, " +
                             "(NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0 ) +NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0 ) ) AS COSTE_MATERIAL_PROPIO, " +
                             " (Nvl (Coste_Material_Externo, 0)+ " +
                             " Nvl((Select Sum(Nvl(Estimated_Unit_Price * Received,0)) " +
                             " From Cenman_Em_Ot_Master_Srf, Cenman_Em_Ot_Detail_Srf " +
                             " Where Cenman_Em_Ot_Master_Srf.Work_Order = OT.Num_Ot " +
                             " And Cenman_Em_Ot_Master_Srf.Srf_Number = Cenman_Em_Ot_Detail_Srf.Sn " +
                             " And Cenman_Em_Ot_Master_Srf.State In ('PLAN','COMP')),0)) As Coste_Material_Externo, " +
                             "NVL (COSTE_PERSONAL_PROPIO, 0 ) AS COSTE_PERSONAL_PROPIO, " +
                             "(NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0 ) +NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0 ) ) AS COSTE_CONTRATA, " +
                             "NVL (COSTE_UNIDADES_OBRA, 0 ) AS COSTE_UNIDADES_OBRA, " +
                             "TRIM (OT.OBSERVACIONES ) AS OBSERVACIONES, " +
                             "TRIM (DECODE ((SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR AM.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ), 1, 'P ', '') || " +
                             "TRIM ((SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE PER.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR PER.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
                             "SUBSTR ((SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', PER.UND_PERIODO, 'LAN_i18N') FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR PER.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) ), 1, 3 ) ) ||' '|| " +
                             "DECODE ((SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR AM.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ), 1, 'CS ', '') || " +
                             "TRIM ((SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR CAS.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
                             "(SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE CAS.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR CAS.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) ) || ' ' || " +
                             "DECODE ((SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR AM.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ), 1, 'CO ', '') || " +
                             "TRIM ((SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE CON.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR CON.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
                             "SUBSTR ((SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED, CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA=CON.COD_CONTADOR AND (CON.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR CON.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO )), 1, 5 ) ) || ' ' || " +
                             "DECODE ((SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE AM.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR AM.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ), 1, 'M ', '') || ' ' || (SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR MED.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO ) || ' ' || " +
                             "TRIM ((SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE MED.ID_ACCION_MTO=OT.ID_ACCION_MTO ) || ' ' || SUBSTR ((SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED, CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO=OT.ID_ACCION_MTO " +
                             "OR GMED.ID_ACCION_MTO = OT.ID_ACCION_MTO_CORRECTIVO )), 1, 5 ) ) ) AS PERIODO, " +
                             "(SELECT CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = OT.ID_SOLICITUD ) AS NUM_SOLICITUD, " +
                             "(SELECT CENMAN_EM_OT_ELEMENTOS.INFORME FROM CENMAN_EM_OT_ELEMENTOS WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = OT.ID_OT " +
                             "AND OT.ID_AGRUPACION IS NULL UNION ALL SELECT ? FROM DUAL WHERE OT.ID_AGRUPACION IS NOT NULL) AS INFORME, " +
                             "NVL (COSTE_OTROS_PROPIO, 0 ) AS COSTE_OTROS_PROPIO, " +
                             "NVL (COSTE_OTROS_EXTERNO, 0 ) AS COSTE_OTROS_EXTERNO, " +
                             "CENBDT_TRASLATE_VIEWID('M63', 'DES', OT.TIPO_PRESUP, 'LAN_i18N') AS DES_TIPO_PRESUP, " +
                             "(SELECT EXPEDIENTE " +
                             "FROM CENMAN_PEDIDO " +
                             "WHERE CENMAN_PEDIDO.ID_PEDIDO = OT.ID_PEDIDO) AS EXPEDIENTE, " +
                             "DECODE((SELECT COUNT(ID_PARADA) FROM CENMAN_EM_OT_LISTA_PARADAS " +
                             "WHERE CENMAN_EM_OT_LISTA_PARADAS.ID_OT = OT.ID_OT ),0,0,1)AS FLG_PARADA, " +
                             "(SELECT SUM(HRS_PARADA) FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS " +
                             "WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA " +
                             "AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = OT.ID_OT)AS HRS_PARADA, " +
                             "(SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE DOC_SOLD.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL) AS COD_PERSONAL, " +
                             "CENBDT_TRASLATE_VIEWID('M89', 'DES', DOC_SOLD.RESULTADO_SOLDADURA, 'LAN_i18N') AS RESULTADO, " +
                             "(SELECT COD_DOCUM FROM CENBDT_DOCUMENTOS WHERE CENBDT_DOCUMENTOS.ID_DOCUM = DOC_SOLD.ID_DOCUM) AS COD_DOCUM, " +
                             "CENBDT_TRASLATE_VIEWID('I0G', 'DES', OT.TIPO_AISLAM, 'LAN_i18N') AS AISLAMIENTO, " +
                             "" +
                             "OT.FINANCIAL_YEAR_CODE, " +
                             "(SELECT SUM (NUM_HORAS) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = OT.ID_OT) AS PREV_HORAS, " +
                             "NVL((SELECT SUM (IMP_TOTAL) FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_OT = OT.ID_OT AND cod_ambito = 'PROPIO'),0)+  " +
                             "NVL((SELECT SUM (CAN_PREVISTA * IMP_UNITARIO) FROM CENMAN_EM_OT_PR_REPUESTOS WHERE ID_OT = OT.ID_OT),0) AS PREV_COSTE_MATERIAL, " +
                             "(SELECT SUM (NUM_HORAS * IMP_HORA) FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_OT = OT.ID_OT) AS PREV_COSTE_PROPIO, FLG_FUERA_PLAZO, " +
                             "((NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0) " +
                             "+NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0))+ " +
                             "NVL(coste_material_externo,0 )+ " +
                             "NVL(coste_personal_propio,0 )+ " +
                             "(NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0) " +
                             "+NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0))+ " +
                             "NVL(coste_unidades_obra,0)+NVL(coste_otros_propio,0)+NVL(coste_otros_externo,0)) as TOTAL_IMPORTES_OT, " +
                             "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS+OT.DIAS_RETR_AMA FROM " +
                             "CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = OT.ID_OT " +
                             "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR') " +
                             "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC')) - SYSDATE),-1, 'AMA','VERD')) AS ALARM_AMA, " +
                             "(DECODE(SIGN((SELECT FEC_PREV_FINAL_TS+OT.DIAS_RETR_ROJ FROM " +
                             "CENMAN_EM_ORDEN_TRABAJO A WHERE A.ID_OT = OT.ID_OT " +
                             "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR') " +
                             "AND COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CANC')) - SYSDATE),-1, 'ROJ','VERD')) AS ALARM_ROJA, " +
                             "(select descripcion from CENBDT_V_MAN_ATRIBUIBLE where codigo = OT.cod_atribuible) as des_atribuible,  " +
                             "(SELECT RTRIM(XMLAGG(XMLELEMENT(E,(CENBDT_DOCUMENTOS.COD_DOCUM || ','))).EXTRACT('//text()'),',') " +
                             "FROM CENBDT_DOC_ENTIDADES_DOCUM, CENBDT_DOCUMENTOS, CENBDT_DOC_TIPO_ENTIDAD " +
                             "WHERE OT.ID_OT=CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD(+) " +
                             "And Cenbdt_Doc_Entidades_Docum.Id_Docum = Cenbdt_Documentos.Id_Docum " +
                             "AND CENBDT_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = CENBDT_DOC_TIPO_ENTIDAD.ID_TIPO_ENTIDAD " +
                             "AND CENBDT_DOC_TIPO_ENTIDAD.COD_TIPO_ENTIDAD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_entity_OT')) AS DES_DOCUMENTO_EXT, " +
                             "OT.NUM_OT_EXTERNO, ID_USUARIO_INGEN_MOBILE, (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_USUARIO_INGEN_MOBILE) AS NOM_USUARIO_MOVILIDAD,  " +
                             " (SELECT COUNT(*) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = OT.ID_OT) AS NUM_PARTES, " +
                             " (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_EXT WHERE ID_OT = OT.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_EXT, " +
                             " (SELECT COUNT(*) FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = OT.ID_OT AND FLG_ENVIAR_MOBILE = 1) AS NUM_DOC_INT, " +
                             "(Select Cod_Grupo_Tec From Cenman_Em_Accion_Mantenimiento " +
                             "WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = OT.ID_ACCION_MTO ) as PM_BLOCK_CODE, " +
                             "(Select Descripcion From Cenbdt_V_Grupo_Tecnico, Cenman_Em_Accion_Mantenimiento " +
                             "Where Cenman_Em_Accion_Mantenimiento.Id_Accion_Mto = OT.Id_Accion_Mto " +
                             "and Cenbdt_V_Grupo_Tecnico.codigo = Cenman_Em_Accion_Mantenimiento.cod_grupo_tec) AS DESC_PM_BLOCK_CODE,  " +
                             "(SELECT COUNT (ID_PERM_TRABAJO) AS NUM_PTS FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = OT.ID_OT) AS NUM_PTS, OT.NUM_OT_RELAC" +
                             " FROM CENMAN_EM_ORDEN_TRABAJO OT, CENMAN_EM_OT_ELEMENTOS OT_ELEM, " +
                             " (SELECT ID_PERSONAL,RESULTADO_SOLDADURA,ID_DOCUM, ID_ENTIDAD FROM CENMAN_EM_OT_SOLDADURA, CENBDT_DOC_ENTIDADES_DOCUM,CENMAN_EM_ORDEN_TRABAJO " +
                             " WHERE CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDADES_DOCUM = CENMAN_EM_OT_SOLDADURA.ID_ENTIDADES_DOCUM " +
                             " AND CENBDT_DOC_ENTIDADES_DOCUM.ID_ENTIDAD = CENMAN_EM_ORDEN_TRABAJO.ID_OT) DOC_SOLD " +
                             " WHERE EXISTS (SELECT 1 FROM CENBDE_ELEMENTOS VELEM WHERE id_secuencial_elementos = ? " +
			     " START WITH VELEM.ID_SECUENCIAL_ELEMENTOS = OT_ELEM.ID_SECUENCIAL_ELEMENTOS " +
			     " CONNECT BY PRIOR VELEM.COD_FUNCIONAL_PADRE = VELEM.COD_FUNCIONAL) " +
                             " AND ((TO_DATE(TO_CHAR(OT.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) >= ? " +
                             " AND (TO_DATE(TO_CHAR(OT.FEC_GENERACION_TS,'DD-MON-YYYY HH24.MI.SS'),'DD-MON-YYYY HH24.MI.SS')) <= ? ) " +
                             " AND (OT.ID_OT = DOC_SOLD.ID_ENTIDAD(+)) and OT.ID_OT = OT_ELEM.ID_OT " +
                             " AND (OT.NUM_OT = ? )";
        
        // Every LAN_i18N in the SQL sits inside a quoted literal given to the translation
        // functions, so a user language "es" ends up as 'ES' in each of them. The language is
        // spliced in as text rather than bound, which is why init doubles any single quote in it.
        strQuery = replaceLanguage(strQuery, "LAN_i18N", strLanguageUser);
        // The statement is read-only and uses the browse mode chosen by the caller. The joins to
        // the element table and the welding-document view can give several rows per order;
        // DISTINCT inside each half merges rows that are identical in every selected column.
        // Because the element-table columns are not selected, extra element rows collapse, but
        // different welding results or documents still give separate rows.
        psQuery = conndbcenman.prepareStatement(strQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC, which matches the 0 reported by getMaxNumberOfRecords.
        psQuery.setMaxRows(0);
        
        // psQuery now holds thirteen unbound placeholders: seven in the half that matches the
        // related order number and six in the half that matches the order number. ALARM_AMA is
        // 'AMA' when planned end plus DIAS_RETR_AMA minus SYSDATE is negative. For example, day 10
        // plus 2 days checked on day 13 gives -1, so the result is 'AMA'. Closed or cancelled
        // orders make the subquery null and fall to 'VERD'. ALARM_ROJA works the same way with
        // DIAS_RETR_ROJ.
        return;
    } // Final del Método prepare

    /**
        Replace in a string a occurrence of a string for another.
        UTILITY for translate fields
        @param String aInput, String to replace the strings in
        @param String aOldPattern, Pattern to change in the String
        @param String aNewPattern, Pattern to take place the old pattern
        @return String, The String with the pattern changed
    */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ) {
        // The method is public and static and is also usable outside this class. A null input or
        // pattern throws NullPointerException.
        if (aOldPattern.equals("")) return aInput;  //an empty pattern would cause an infinite loop

        // Collects the output chunk by chunk, so the input string itself is never changed.
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        // startIdx marks the first character not yet copied; idxOld is the start of the next
        // match.
        int idxOld = 0;
        // Matches are found left to right and never overlap. For example, "a LAN_i18N b LAN_i18N"
        // with "ES" becomes "a ES b ES", and "aaa" with pattern "aa" and replacement "x" gives
        // "xa".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            //add aNewPattern to take place of aOldPattern
            result.append(aNewPattern);
            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));

        // When there is no match the loop never runs and a copy equal to the input comes back.
        return result.toString();
    } // Final del Método replaceLanguage

    //------------------------------------------------
    //   openConnections
    //------------------------------------------------
    private boolean openConnections () {
        // In caller-owned mode nothing is attempted and true is returned.
        boolean bOk = true;
        // Reset so that the message prepare throws describes only this attempt.
        strError = new String ();

        // bOk is always true at this point, so the branch depends only on whether the pool is in
        // use.
        if ((bSetConnection == false) && (bOk == true)) {
            // Open connection for object: dbcenman
            try {
                // Reuses a connection that is already held, so calling prepare twice without
                // closeStatements does not take a second connection from the pool.
                if (conndbcenman == null) {
                    // The pool name and owner tag here must match the pair passed to
                    // freeConnection in closeConnections.
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_workOrderQueryByNumOtRelac");
                }
            } catch (Exception excp) {
                // Any exception from the pool is turned into a message line, not thrown, so
                // prepare can choose the exception type.
                strError = strError + "Msg=" + excp.getMessage () + "\r\n";
                // A false result makes prepare throw SQLException, which execute then reports with
                // code -1.
                bOk = false;
            }

        }

        // True both after a successful fetch and in caller-owned mode.
        return bOk;
    } // Final del Método openConnections

    //------------------------------------------------
    //   closeConnections
    //------------------------------------------------
    private boolean closeConnections () {
        // Returns true when there is nothing to free or the connection belongs to the caller.
        boolean bOk = true;
        // Overwrites any message already recorded, which is why closeStatements sees only this
        // method's text when it fails.
        strError = new String ();

        // A connection supplied by the caller is never freed or cleared here; ownership stays with
        // the caller.
        if ((bSetConnection == false) && (bOk == true)) {
            // Free connection for object: dbcenman
            try {
                // A null connection, such as one never opened or already freed, is skipped without
                // error.
                if (conndbcenman != null) {
                    // Uses the same pool name and owner tag as the getConnection call in
                    // openConnections.
                    refPool.freeConnection("dbcenman", "CENMAN_EM_workOrderQueryByNumOtRelac", conndbcenman);
                }
            } catch (Exception excp) {
                // Pool errors are recorded instead of thrown so that closeStatements can raise a
                // single SQLException.
                strError = strError + "Msg=" + excp.getMessage () + "\r\n";
                // The caller sees false and decides what to throw.
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections always takes a new
            // connection instead of reusing a suspect one.
            conndbcenman = null;
        }

        // False only when the pool threw while freeing.
        return bOk;
    } // Final del Método closeConnections

    //------------------------------------------------
    //   executeQuerys
    //------------------------------------------------
    private boolean executeQuerys () throws GcqsQuerySystemException {
        // Each failure is mapped to a query-system code: -1 for SQL errors, 1 for a wrong argument
        // count, and -2 for anything else.
        try {
            // Create temporal answer
            Vector vResultSetAux = new Vector (1);

            // Holds the seven strings of the single argument block checked by prepare.
            Vector vQueryArgument;
            // The two-element pair, name then ResultSet, that getResultSet unpacks.
            Vector vResultSetQuery;

            // Execute querys
            // (CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_RELAC)
            // Get input data
            vQueryArgument = (Vector)vArguments.elementAt (0);
            // Exactly seven strings are required. Going by the bindings: index 0 is the
            // internal-document type, 1 the INFORME text, 2 the element id, 3 the order number, 4
            // and 5 the date bounds, and 6 the switch. A block that is not a Vector fails with
            // ClassCastException and ends as code -2.
            if (vQueryArgument.size () != 7) {
                // Code 1 is passed through unchanged by the catch below and by execute.
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }

            // Set input data
            psQuery.setString(1, (String)vQueryArgument.elementAt(0));
            // Used as INFORME only for orders that belong to a group (ID_AGRUPACION not null);
            // other orders take INFORME from their element row instead.
            psQuery.setString(2, (String)vQueryArgument.elementAt(1));
            // The element whose subtree is searched. The query climbs from each order's element
            // through COD_FUNCIONAL_PADRE and keeps the order if this id is the element itself or
            // one of its ancestors. Parsing through Double truncates, so "1234.0" gives 1234 and
            // "7.9" gives 7; a non-numeric string ends as code -2.
            psQuery.setLong(3, (new Double((String)vQueryArgument.elementAt(2))).longValue());
            // Inclusive lower bound. The generation timestamp goes through a TO_CHAR/TO_DATE round
            // trip that drops fractional seconds before it is compared.
            psQuery.setTimestamp(4, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.elementAt(4)).getTime()));
            // Inclusive upper bound, compared the same way. If it falls before the lower bound,
            // both halves return no rows.
            psQuery.setTimestamp(5, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.elementAt(5)).getTime()));
            // The "? = 1" test: only a value that parses to 1, such as "1" or "1.0", lets the
            // related-number half return rows. A value of "0" leaves only the half that matches
            // the order number.
            psQuery.setLong(6, (new Double((String)vQueryArgument.elementAt(6))).longValue());
            // The order number from index 3 is compared with NUM_OT_RELAC in the first half.
            psQuery.setLong(7, (new Double((String)vQueryArgument.elementAt(3))).longValue());
            // The second half has its own placeholders, so the document type, INFORME text,
            // element and dates are bound again from the same indexes.
            psQuery.setString(8, (String)vQueryArgument.elementAt(0));
            // Same INFORME text as placeholder 2, for grouped orders in the second half.
            psQuery.setString(9, (String)vQueryArgument.elementAt(1));
            // Same element subtree filter as placeholder 3, with the same truncating parse.
            psQuery.setLong(10, (new Double((String)vQueryArgument.elementAt(2))).longValue());
            // Same inclusive lower bound as placeholder 4.
            psQuery.setTimestamp(11, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.elementAt(4)).getTime()));
            // Same inclusive upper bound as placeholder 5.
            psQuery.setTimestamp(12, new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.elementAt(5)).getTime()));
            // The same index 3 value is matched against NUM_OT. With the switch at 1, an order
            // whose NUM_OT and NUM_OT_RELAC both equal it satisfies both halves, and UNION ALL
            // keeps both rows.
            psQuery.setLong(13, (new Double((String)vQueryArgument.elementAt(3))).longValue());

            // Execute query
            vResultSetQuery = new Vector (2);
            // This key is the name getResultSet compares against, so the two strings must stay
            // identical.
            vResultSetQuery.add(0, "CENMAN_EM_WORKORDER_QUERY_BY_NUM_OT_RELAC");
            // The ResultSet stays open and belongs to psQuery; closeStatements closes it along
            // with the statement.
            vResultSetQuery.add(1, psQuery.executeQuery());
            // Only one query runs, so the answer Vector always has one pair at index 0.
            vResultSetAux.add (0, vResultSetQuery);

            // Save only ultimate ResultSets
            vResultSet = vResultSetAux;

            // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
            // earlier Vector in place.
            return true;

        } catch (SQLException sqlex) {
            // Errors from binding or executing become code -1 with the driver's message text.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Keeps the argument-count code 1 instead of wrapping it as -2.
            throw ex;
        } catch (Exception ex) {
            // Parsing, casting and null failures while reading arguments, such as a non-numeric id
            // or a bad date string, end up here as code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    } // Final del Método executeQuerys

} // clase CENMAN_EM_workOrderQueryByNumOtRelac
