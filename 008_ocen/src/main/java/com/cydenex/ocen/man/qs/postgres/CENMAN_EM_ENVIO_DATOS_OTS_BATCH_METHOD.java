/*
 * Runs one read-only SQL report over work orders linked to a chosen element or to any element
 * whose hierarchy code starts with that element's code, limited to a range of generation
 * timestamps, and hands back the open ResultSet. init stores the method name, the upper-cased
 * language and the argument vector. Each execute closes the previous statement and pooled
 * connection, prepare opens a connection and builds the statement, and executeQuerys binds the
 * three arguments and stores the result in vResultSet. Callers read it through getResultSet or
 * getResults, then call closeStatements to release the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs.postgres;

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

public class CENMAN_EM_ENVIO_DATOS_OTS_BATCH_METHOD implements IExecutorMethod {

    /**
     * Text of the failures from the latest open or close step; it becomes the message of the
     * SQLException thrown by prepare or closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;

    /**
     * The outer Vector must hold exactly one block, and that block must be a Vector of three
     * Strings: start date, end date and element id.
     */
    private Vector vArguments = null;
    /**
     * Null until executeQuerys first succeeds; after that it holds one entry, a two-element Vector
     * of the query name and its open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcenman alone, so a connection
     * passed to setConnection is never returned to the pool by this class.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    /**
     * The single statement; its ResultSet stays usable only until closeStatements closes it.
     */
    private PreparedStatement psQuery = null;

    private Pool refPool = Pool.getInstance();
    /**
     * Either borrowed from the pool under the name "dbcenman" or supplied by the caller, as
     * bSetConnection records.
     */
    private Connection conndbcenman = null;

    public CENMAN_EM_ENVIO_DATOS_OTS_BATCH_METHOD() {
    }

    /**
     * strLanguage must not be null, because toUpperCase is called on it; the upper-cased value
     * later replaces the language placeholder in the SQL.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. On the first call the flag is still false, so closeConnections
     * returns any pooled connection before the caller's connection takes its place.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports 0, which matches setMaxRows(0) in prepare; in JDBC that means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only this one query name is known; any other name raises NameNotFoundException with code 13.
     * This must follow a successful execute, because vResultSet is null before that.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_ENVIO_DATOS_OTS_BATCH_QUERY")) {
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException((long) 13, strQueryName);
    }

    /**
     * 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, so by default the rows can be read only
     * once, front to back.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * closeStatements runs first, so a repeated execute releases the previous statement, its
     * ResultSet and any pooled connection before opening again. A plain SQLException is wrapped
     * with code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException((long) -1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Same sequence as execute(int), but first replaces the stored method name and argument vector
     * with the ones given here.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException((long) -1, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Throws SQLException when the statement close fails or when the pooled connection can't be
     * returned.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (psQuery != null) {
                try {
                    psQuery.close();
                } catch (SQLException sqlex) {
                    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                            + ", State=" + sqlex.getSQLState() + "\r\n";
                    bError = true;
                }
            }
        } finally {
            // Set to null in finally, so a failed close is never attempted a second time on the
            // same statement.
            psQuery = null;
        }

        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is accepted, one for the single query; any other count fails
        // with code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException((long) 6, "Arguments blocks and number queries do not match");
        }

        if (!openConnections()) {
            throw new SQLException(strError);
        }


        // ELEMENTOS keeps the element named by the first placeholder plus every element whose
        // cod_jerarquia begins with that element's code; for example, code '01.02' matches '01.02'
        // and '01.02.07'. The second and third placeholders bound FEC_GENERACION_TS inclusively,
        // and rows come newest first. PERIODO joins the flag prefixes 'P ', 'CS ', 'CO ' and 'M '
        // with the matching period, case, counter and measure values. fec_cierre_cancel picks the
        // close or cancel date by comparing the state with global constants. When the real end is
        // null, fec_fin_real_espera takes one waiting-state timestamp.
        String sQuery =
    "select   " +
    "\tDISTINCT(NUM_OT),   " +
    "\tDES_TRABAJO,   " +
    "\tCENMAN_EM_ORDEN_TRABAJO.COD_ESTADO,   " +
    "\tCENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,   " +
    "\tNVL ((SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), ELEMENTOS.COD_FUNCIONAL) AS ELEMENTO,   " +
    "\tNVL ((SELECT DES_AGRUPACION FROM CENBDE_V_ELEMENTOS, CENMAN_INV_AGRUPACION WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AND CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION), ELEMENTOS.NOM_FUNCIONAL) AS NOM_FUNCIONAL,   " +
    "\tNUM_OT_RELAC,   " +
    "\t(SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO) AS DES_SOLICITANTE,   " +
    "\tCENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC,   " +
    "\t(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') FROM CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC,   " +
    "\t(SELECT DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)AS TIPO_TRABAJO,   " +
    "\tCENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD,   " +
    "\tCENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, 'LAN_i18N') AS DES_MOTIVO,   " +
    "\tFEC_GENERACION_TS,   " +
    "\tOBSERVACIONES,   " +
    "\t(SELECT INFORME FROM CENMAN_EM_OT_ELEMENTOS WHERE CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL) AS INFORME,   " +
    "\tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS,   " +
    "\tCENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS,   " +
    "\tCENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT,   " +
    "\tCENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP,   " +
    "\t(SELECT COD_ACCION_MTO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) AS COD_ACCION_MTO,   " +
    "\tTRIM (case (SELECT AM.FLG_GEN_PERIOD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))when 1 then 'P ' else '' end   " +
    "\t|| TRIM ((SELECT PER.CAN_PERIODO FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))|| ' ' || SUBSTR ((SELECT CENBDT_TRASLATE_VIEWID('M1P', 'DES', UND_PERIODO, 'LAN_i18N')FROM CENMAN_EM_AC_MTO_GEN_PERIOD PER WHERE (PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR PER.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), 1, 3)) || ' '||   " +
    "\tcase(SELECT AM.FLG_GEN_CASO FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) when 1 then 'CS ' else '' end   " +
    "\t|| TRIM ((SELECT CAS.VAL_GEN FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE (CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))|| ' ' || (SELECT CAS.COD_CASO FROM CENMAN_EM_AC_MTO_GEN_CASO CAS WHERE (CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CAS.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))) || ' ' ||   " +
    "\tcase (SELECT AM.FLG_GEN_CONTAD FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) when 1 then 'CO ' else '' end   " +
    "\t|| TRIM ((SELECT CON.VAL_INTERVALO FROM CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE (CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) || ' ' || SUBSTR ((SELECT VMED.DES_UNIDAD FROM CENBDM_V_MEDIDAS VMED, CENMAN_EM_AC_MTO_GEN_CONTADOR CON WHERE VMED.COD_MEDIDA = CON.COD_CONTADOR AND (CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR CON.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)),1, 5)) || ' ' ||   " +
    "\tcase(SELECT AM.FLG_GEN_MEDIDA FROM CENMAN_EM_ACCION_MANTENIMIENTO AM WHERE (AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR AM.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)) when 1 then 'M ' else '' end   " +
    "\t|| ' ' || (SELECT MED.OPERADOR FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE (MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))|| ' ' || TRIM ((SELECT MED.VAL_MEDIDA FROM CENMAN_EM_AC_MTO_GEN_MEDIDA MED WHERE (MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR MED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO))|| ' ' || SUBSTR ((SELECT MED.DES_UNIDAD FROM CENBDM_V_MEDIDAS MED, CENMAN_EM_AC_MTO_GEN_MEDIDA GMED WHERE MED.COD_MEDIDA = GMED.COD_MEDIDA AND (GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO OR GMED.ID_ACCION_MTO = CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO_CORRECTIVO)), 1, 5))) AS PERIODO,   " +
    "\t(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') FROM CENMAN_F_GET_MAINT_GROUP ((SELECT ID_SECUENCIAL_ELEMENTOS FROM CENMAN_EM_OT_ELEMENTOS EL WHERE EL.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND (NUM_ORDEN = 1 OR NUM_ORDEN IS NULL))) AS CENBDT_V_EM_SERVICIOS_T_TABLE WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_SOLIC) AS DES_SERV_SOLIC,   " +
    "\tNVL (HORAS_PERSONAL_PROPIO, 0) AS HORAS_PERSONAL_PROPIO,   " +
    "\t( NVL (HORAS_UNIDADES_OBRA, 0) + NVL (HORAS_TANTO_ALZADO, 0) + NVL (HORAS_PERSONAL_EXTERNO, 0)) AS HORAS_PERSONAL_EXTERNO,   " +
    "\t(NVL (COSTE_MATERIAL_PROPIO_GENERALE, 0) + NVL (COSTE_MATERIAL_PROPIO_ESPECIFI, 0)) AS COSTE_MATERIAL_PROPIO,   " +
    "\tNVL (COSTE_MATERIAL_EXTERNO, 0) AS COSTE_MATERIAL_EXTERNO,   " +
    "\tNVL (COSTE_PERSONAL_PROPIO, 0) AS COSTE_PERSONAL_PROPIO,   " +
    "\t(NVL (COSTE_PERSONAL_CONTRATA_TTO_AL, 0)+ NVL (COSTE_PERSONAL_CONTRATA_ADMINI, 0)) AS COSTE_CONTRATA,   " +
    "\tNVL (COSTE_UNIDADES_OBRA, 0) AS COSTE_UNIDADES_OBRA,   " +
    "\tNVL (COSTE_OTROS_PROPIO, 0) AS COSTE_OTROS_PROPIO,   " +
    "\tNVL (COSTE_OTROS_EXTERNO, 0) AS COSTE_OTROS_EXTERNO,   " +
    "\tcase cod_estado when (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_ESTADO_CERR') then fec_cierre_ot when (select valor from cenbdt_global_cte where global_cte = 'MAN_OT_ESTADO_CANC') then FEC_CANCELACION_OT end as fec_cierre_cancel,    " +
    "\tcase when fec_real_final_ts is null then (select fec_estado_ts from cenman_em_ot_estados where id_ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT and cod_estado =(select valor from cenbdt_global_cte where global_cte = 'MAN_OT_ESTADO_ESPERA') limit 1) else fec_real_final_ts end as fec_fin_real_espera    " +
    "from   " +
    "\tCENMAN_EM_ORDEN_TRABAJO,   " +
    "\tCENMAN_EM_OT_ELEMENTOS,   " +
    "\t(select id_secuencial_elementos, cod_funcional, nom_funcional, item_f from cenbde_elementos    " +
    "where cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux   " +
    "\twhere id_secuencial_elementos = cast (? as integer)) || '%') as ELEMENTOS   " +
    "where   " +
    "\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   " +
    "\tAND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT   " +
    "\tand ( FEC_GENERACION_TS >= ? AND FEC_GENERACION_TS <= ? )   " +
    "ORDER BY FEC_GENERACION_TS desc";
        // Every LAN_i18N token becomes the user language as a literal; for example, init with "es"
        // turns each 'LAN_i18N' into 'ES' before the SQL is prepared.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

        // nBrowseMode is passed as the result-set type, with read-only concurrency.
        psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psQuery.setMaxRows(0);
    }

    /**
     * Replaces every non-overlapping match from left to right; for example, ("a X b X", "X", "EN")
     * gives "a EN b EN". An empty pattern returns the input unchanged, because indexOf of ""
     * matches at startIdx every time and the loop would never advance.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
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

        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * A connection is borrowed only when none was injected and none is already held; a pool
     * failure is recorded in strError and false is returned instead of an exception.
     */
    private boolean openConnections() {
        boolean bOk = true; // Success until otherwise proven.
        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcenman == null) {
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ENVIO_DATOS_OTS_BATCH_METHOD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The field is set to null even when freeing fails, so the next open borrows a new connection;
     * injected connections are left alone.
     */
    private boolean closeConnections() {
        boolean bOk = true; // Success until otherwise proven.
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenman != null) {
                    refPool.freeConnection("dbcenman", "CENMAN_EM_ENVIO_DATOS_OTS_BATCH_METHOD", conndbcenman);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            // Layout of the block: index 0 is the start date, index 1 the end date and index 2 the
            // element id, all Strings.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if (vQueryArgument.size() != 3) {
                // Code 1 marks a block without exactly three values.
                throw new GcqsQuerySystemException((long) 1, "Invalid number of arguments");
            }
			// The id is parsed as a Double and then truncated, so "42.0" and "42.9" both bind 42;
			// the SQL casts this value to integer.
			psQuery.setLong(1, (new Double((String)vQueryArgument.get(2))).longValue());
            // Both dates are parsed by DateConverse.stringLargerToDate and bound as Timestamps for
            // the inclusive range; a parse error or a null value falls through to the generic
            // catch as code -2.
            psQuery.setTimestamp(2, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(0)).getTime()));
            psQuery.setTimestamp(3, new Timestamp(DateConverse.stringLargerToDate((String) vQueryArgument.get(1)).getTime()));

            // This [name, ResultSet] pair is the shape getResultSet reads through get(0).get(1).
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_ENVIO_DATOS_OTS_BATCH_QUERY");
            vResultSetQuery.add(1, psQuery.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after the query succeeds, so on failure vResultSet keeps its previous
            // value.
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException((long) -1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other failure, such as a bad number or date string, is reported with code -2.
            throw new GcqsQuerySystemException((long) -2, ex.toString());
        }
        return true;
    }
}
