/*
 * Runs one parameterized SQL query that lists measures tied to active batch interfaces whose
 * origin and destination modules are both flagged 'S'. For each measure it computes a start date,
 * an end date and a period count from a supplied processing date. A caller stores arguments
 * through init or the execute(strMethod, args) overloads. execute calls prepare, which validates
 * the single argument block, opens or reuses a connection, expands the period IN lists and binds
 * every placeholder into ps0; executeQuerys then runs ps0 and stores the result in vResultSet.
 * getResultSet and getResults read that vector, so they are meaningful only after a successful
 * execute.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS implements IExecutorMethod {

    /**
     * Collects error text from openConnections, closeConnections and closeStatements; each of
     * those resets it on entry, and the text becomes the message of a thrown SQLException.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once a caller hands in a connection through setConnection; from then on openConnections
     * and closeConnections skip the pool, so the caller keeps ownership of that connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * The only statement this executor runs; prepare replaces it on each execute and
     * closeStatements closes it and sets it back to null.
     */
    private java.sql.PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Either the caller-supplied connection or one taken from the pool under the name "dbcenbdi".
     */
    private Connection conndbcenbdi = null;

    /**
     * Only the method name, the upper-cased language and the argument vector are kept; the user,
     * profile and country values are ignored, and a null strLanguage would throw at toUpperCase.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    
    /**
     * A null argument is ignored; otherwise any pool connection still held is returned first,
     * while bSetConnection is still false, before the caller's connection is adopted.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * Returns a one-element vector holding 0, which matches the setMaxRows(0) call in prepare; in
     * JDBC that means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }
    
    /**
     * Only the exact query name is accepted; the ResultSet is element 1 of the first [name,
     * ResultSet] pair that executeQuerys stored, and any other name raises code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so the default result set can only be
     * read forward.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }

    /**
     * GcqsQuerySystemException from prepare passes through unchanged, while SQL failures are
     * wrapped with code -1; the query runs only after prepare succeeds.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
        return executeQuerys();
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }
    
    /**
     * closeStatements runs first, closing the previous statement and returning any pool
     * connection; prepare then opens a fresh one. A failure while closing is wrapped as code -1
     * before the new arguments are stored.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
        return executeQuerys();
    }
    
    public Vector getResults() {
        return vResultSet;
    }
    
    /**
     * ps0 is set to null even when close fails. Because || short-circuits, a statement close error
     * skips closeConnections and throws the statement message. Otherwise closeConnections runs,
     * resets strError, and its own message is thrown if freeing the connection fails.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if(ps0 != null)
                ps0.close();
        } catch(SQLException sqlex) {
            // Each failure adds one line holding the message, vendor error code and SQLState,
            // ending in CRLF.
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is required, because this executor prepares exactly one
        // query; any other count raises code 6.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // With no caller connection this borrows one from the pool; the pool's error text becomes
        // the SQLException message.
        if(!openConnections())
            throw new SQLException(strError);
        // Error codes:
        // EXCEPTION=1 The number of arguments does not match
        // EXCEPTION=11 An array value was expected
        // EXCEPTION=12 A primitive value was expected
        // EXCEPTION=19 Empty arrays not allowed
        String sQueryToken0 = null;

        //=================================================================================================
        // ===============================    BEGIN of the PREPARE for PS0 ===============================
        //=================================================================================================
        sQueryToken0 ="SELECT DISTINCT med.cod_medida AS cod_medida , " +
                        "   med.des_medida AS des_medida , " +
                        "   med.cod_periodo AS cod_period , " +
                        "   DECODE ( med.offset_ini , NULL , DECODE ( FLOOR ( med.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( med.cod_periodo/600 ) , 0 , med.new_fecha_fin - ( per.eqv_ref_ss_n* ( med.num_periodos-1 ) /86400 ) , ADD_MONTHS ( med.new_fecha_fin , ( -1 ) * ( per.eqv_ref_bd_n/30 ) * ( med.num_periodos -1 ) ) ) , ADD_MONTHS ( med.new_fecha_fin , ( -1 ) * ( per.eqv_ref_bd_n/365 ) * ( med.num_periodos -1 ) *12 ) ) , med.new_fecha_ini ) AS fec_ini , " +
                        "   DECODE ( med.offset_fin , NULL , DECODE ( med.offset_ini , NULL , med.new_fecha_fin , DECODE ( FLOOR ( med.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( med.cod_periodo/600 ) , 0 , med.new_fecha_ini + ( per.eqv_ref_ss_n* ( med.num_periodos-1 ) /86400 ) , ADD_MONTHS ( med.new_fecha_ini , ( per.eqv_ref_bd_n/30 ) * ( med.num_periodos -1 ) ) ) , ADD_MONTHS ( med.new_fecha_ini , ( per.eqv_ref_bd_n/365 ) * ( med.num_periodos -1 ) *12 ) ) ) , med.new_fecha_fin ) AS fec_fin , " +
                        "   DECODE ( med.offset_ini , NULL , med.num_periodos , DECODE ( med.offset_fin , NULL , med.num_periodos , DECODE ( FLOOR ( med.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( med.cod_periodo/600 ) , 0 , ( ( ( TO_CHAR ( med.new_fecha_fin , 'J' ) - TO_CHAR ( med.new_fecha_ini , 'J' ) ) *86400 + ( TO_CHAR ( med.new_fecha_fin , 'HH24' ) - TO_CHAR ( med.new_fecha_ini , 'HH24' ) + CENBDM_F_AJUSTE_HORAS(COD_MEDIDA,med.new_fecha_ini, med.new_fecha_fin,CALENDAR_FLAG))" +
                        " *3600 + ( TO_CHAR ( med.new_fecha_fin , 'MI' ) - TO_CHAR ( med.new_fecha_ini , 'MI' ) ) *60 + ( TO_CHAR ( med.new_fecha_fin , 'SS' ) - TO_CHAR ( med.new_fecha_ini , 'SS' ) ) ) /per.eqv_ref_ss_n ) , MONTHS_BETWEEN ( med.new_fecha_fin , med.new_fecha_ini ) ) , MONTHS_BETWEEN ( med.new_fecha_fin , med.new_fecha_ini ) /12 ) +1 ) ) AS num_periods , " +
                        "   med.cod_tipo_medida AS cod_tipo_medida , " +
                        "   med.cod_tipo_enum AS cod_tipo_enum , " +
                        "   med.cod_part_agr AS cod_part_agr , " +
                        "   med.calendar_flag AS calendar_flag , " +
                        "   med.grabar AS grabar , " +
                        "   med.factor AS factor , " +
                        "   med.punto_activo AS punto_activo , " +
                        "   med.id_interfase AS id_interfase , " +
                        "   med.flag_ini_fin AS flag_ini_fin , " +
                        "   med.f_modificable AS f_modificable, " +
                        "   med.f_protegida AS f_protegida, " +
                        "   med.cod_unidad AS cod_unidad , " +
                        "   med.cod_import_medida AS cod_import_medida , " +
                        "   med.cod_tipo_valor , " +
                        "   med.f_emergencia " +
                        "   FROM ( SELECT a.cod_medida AS cod_medida , " +
                        "   a.des_medida AS des_medida , " +
                        "   a.cod_periodo AS cod_periodo , " +
                        "   d.offset_ini , " +
                        "   d.offset_fin , " +
                        "   ( ADD_MONTHS ( d.fecha_proceso_ini , ( -1 ) *fecha_ini_meses ) - fecha_ini_dias - fecha_ini_horas/24 - fecha_ini_mins/1440 - fecha_ini_secs/86400 ) new_fecha_ini , " +
                        "   ( ADD_MONTHS ( d.fecha_proceso_fin , ( -1 ) *fecha_fin_meses ) - fecha_fin_dias - fecha_fin_horas/24 - fecha_fin_mins/1440 - fecha_fin_secs/86400 ) new_fecha_fin , " +
                        "   d.num_periodos , " +
                        "   a.cod_tipo_medida AS cod_tipo_medida , " +
                        "   a.cod_tipo_enum AS cod_tipo_enum , " +
                        "   a.cod_part_agr AS cod_part_agr , " +
                        "   a.gestion_calendario AS calendar_flag , " +
                        "   a.f_modificable AS f_modificable, " +
                        "   a.f_protegida AS f_protegida, " +
                        "   a.cod_unidad AS cod_unidad, " +
                        "   NVL ( b.grabar_bd_flag , 'N' ) AS grabar , " +
                        "   DECODE ( TRIM ( b.factor_conv ) , '1' , NULL , factor_conv ) AS factor , " +
                        "   NVL ( b.activo_flag , 'N' ) AS punto_activo , " +
                        "   d.id_interfase AS id_interfase , " +
                        "   b.intervalo_ini_fin AS flag_ini_fin , " +
                        "   a.cod_import_medida AS cod_import_medida , " +
                        "   a.cod_tipo_valor , " +
                        "   a.f_emergencia " +
                        "   FROM " +
                        "   CENBDM_MEDIDAS a , " +
                        "   CENBDM_PUNTO_ADQUISICION b , " +
                        "   ( SELECT id_mod_interfase , " +
                        "   ( SELECT implantado_flag FROM cenbdt_modulo WHERE cod_modulo = z.modulo_origen ) AS origen_flag , " +
                        "   ( SELECT implantado_flag FROM cenbdt_modulo WHERE cod_modulo = z.modulo_destino ) AS destino_flag " +
                        "   FROM cenbdt_mod_interfase z " +
                        "   WHERE activo_flag = 'S' " +
                        "   ) c , " +
                        "   ( SELECT id_interfase , " +
                        "   id_mod_interfase , " +
                        "   DECODE (trunc_ini, NULL, TO_DATE(? , 'YYYY-MM-DD HH24:MI:SS.???') , TRUNC(TO_DATE(? , 'YYYY-MM-DD HH24:MI:SS.???') , trunc_ini)) AS fecha_proceso_ini, " +
                        "   DECODE (trunc_fin, NULL, TO_DATE(? , 'YYYY-MM-DD HH24:MI:SS.???') , TRUNC(TO_DATE(? , 'YYYY-MM-DD HH24:MI:SS.???') , trunc_fin)) AS fecha_proceso_fin, " +
                        "   offset_ini_meses + offset_ini_dias + offset_ini_horas + offset_ini_mins + offset_ini_segs AS offset_ini , " +
                        "   offset_fin_meses + offset_fin_dias + offset_fin_horas + offset_fin_mins + offset_fin_segs AS offset_fin , " +
                        "   NVL ( offset_ini_meses , 0 ) AS fecha_ini_meses , " +
                        "   NVL ( offset_ini_dias , 0 ) AS fecha_ini_dias , " +
                        "   NVL ( offset_ini_horas , 0 ) AS fecha_ini_horas , " +
                        "   NVL ( offset_ini_mins , 0 ) AS fecha_ini_mins , " +
                        "   NVL ( offset_ini_segs , 0 ) AS fecha_ini_secs , " +
                        "   NVL ( offset_fin_meses , 0 ) AS fecha_fin_meses , " +
                        "   NVL ( offset_fin_dias , 0 ) AS fecha_fin_dias , " +
                        "   NVL ( offset_fin_horas , 0 ) AS fecha_fin_horas , " +
                        "   NVL ( offset_fin_mins , 0 ) AS fecha_fin_mins , " +
                        "   NVL ( offset_fin_segs , 0 ) AS fecha_fin_secs , " +
                        "   NVL ( num_periodos , 0) AS num_periodos, " +
                        "   period_recup " +
                        "   FROM CENBDT_INTERFASE " +
                        "   WHERE batch_flag = 'S' " +
                        "   AND activo_flag = 'S' " +
                        "   AND " +
                        "   ( " +
                        "   /* Si el batch no es el horario */ " +
                        "   (0 = ? AND " +
                        "   /* Entran las interfases no horarias */ " +
                        "   PERIOD_RECUP IN (? ) " +
                        "   AND " +
                        "   /* Y si la mejora est\u00bf activa, s\u00bflo aquellas que no tengan hora */ " +
                        "   ((1 = ? AND PERIOD_RECUP_HORA IS NULL) OR (0 = ? )) " +
                        "   ) " +
                        "   OR " +
                        "   /* Si el batch es el horario */ " +
                        "   (1 = ? AND " +
                        "   /* Entran las interfaces horarias */ " +
                        "   (PERIOD_RECUP IN (? ) " +
                        "   OR " +
                        "   /* Si la mejora est\u00bf activa, entran las interfaces no horarias, si es la hora de ejecuci\u00bfn */ " +
                        "   (1 = ? AND " +
                        "   PERIOD_RECUP <> ? AND " +
                        "   PERIOD_RECUP_HORA IS NOT NULL AND " +
                        "   TO_CHAR(TO_DATE(? , 'YYYY-MM-DD HH24:MI:SS.???') ,'HH24') = PERIOD_RECUP_HORA " +
                        "   ) " +
                        "   )) " +
                        "   ) " +
                        "   ) d " +
                        "   WHERE a.cod_medida = b.cod_medida " +
                        "   AND b.id_interfase = d.id_interfase " +
                        "   AND b.activo_flag = 'S' " +
                        "   AND d.id_mod_interfase = c.id_mod_interfase " +
                        "   AND c.origen_flag = 'S' " +
                        "   AND c.destino_flag = 'S' " +
                        "   ) med , " +
                        "   CENBDT_PERIODO per " +
                        "   WHERE med.cod_periodo = per.cod_periodo " +
                        "   ORDER BY cod_medida";
        // The query derives fec_ini, fec_fin and num_periods for each measure. When offset_ini is
        // null, fec_ini steps back num_periodos-1 periods from new_fecha_fin: codes below 600 step
        // eqv_ref_ss_n seconds per period, codes 600–699 step eqv_ref_bd_n/30 months, and codes
        // 700 and above step eqv_ref_bd_n/365 years. For example, eqv_ref_ss_n 3600 with
        // num_periodos 24 gives new_fecha_fin minus 23 hours. The LAN_i18N substitution finds no
        // such token in this text, so the string passes through unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // The block must hold exactly five entries: index 0 is the batch flag, 1 the String[] of
        // periods, 2 the improvement flag, 3 a single period and 4 the processing date string.
        if(vQueryArgument.size() != 5)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
        
        
        // Records whether the cast now being attempted is the array cast, so that a
        // ClassCastException maps to code 11 (array expected) or code 12 (String expected).
        boolean bArrayExpected = false;
        try {
            bArrayExpected = false;
            String strDate = (String)vQueryArgument.get(4);
            String strBatch = (String)vQueryArgument.get(0);
            bArrayExpected = true;
            String[] astrPeriods = (String[])vQueryArgument.get(1);
            // An empty array would leave no placeholders inside IN ( ), so it is rejected with
            // code 19 before any SQL is built.
            if(astrPeriods.length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            bArrayExpected = false;
            String strImprovement = (String)vQueryArgument.get(2);
            String strPeriod = (String)vQueryArgument.get(3);
            // Builds one marker per period; for example, three periods give "?, ?, ?".
            StringBuffer sbInList = new StringBuffer();
            for(int i = 0; i < astrPeriods.length; i++) {
                if(i > 0)
                    sbInList.append(", ");
                sbInList.append("?");
            }
            // replaceLanguage serves here as a plain text replace. The query contains
            // "PERIOD_RECUP IN (? )" twice, once in the non-hourly branch and once in the hourly
            // branch, and both are expanded, which is why the periods are bound twice below.
            sQueryToken0 = replaceLanguage(sQueryToken0, "PERIOD_RECUP IN (? )", "PERIOD_RECUP IN (" + sbInList.toString() + " )");
            // nBrowseMode becomes the result set type, and the result set is always read-only.
            ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // Fill the '?' placeholders in order
            int nParam = 1;
            // Binding follows the order of the ? markers in the text: four date markers in
            // fecha_proceso_ini/fin, then the non-hourly branch, then the hourly branch. That
            // totals 11 + 2n parameters for n periods, so two periods bind 15. Reordering any line
            // shifts every later value into the wrong marker.
            ps0.setString(nParam++, strDate);
            ps0.setString(nParam++, strDate);
            ps0.setString(nParam++, strDate);
            ps0.setString(nParam++, strDate);
            // Compared with 0 in the non-hourly branch and with 1 in the hourly branch, so a value
            // of "0" or "1" selects which interfaces qualify; any other value matches neither
            // branch.
            ps0.setString(nParam++, strBatch);
            for(int i = 0; i < astrPeriods.length; i++)
                ps0.setString(nParam++, astrPeriods[i]);
            // In the non-hourly branch, 1 keeps only interfaces with no PERIOD_RECUP_HORA and 0
            // drops that filter; the same value is bound to both markers.
            ps0.setString(nParam++, strImprovement);
            ps0.setString(nParam++, strImprovement);
            ps0.setString(nParam++, strBatch);
            // Hourly branch: the listed periods qualify directly. When the improvement flag is 1,
            // interfaces with a period other than strPeriod also qualify, if their
            // PERIOD_RECUP_HORA equals the HH24 hour of strDate.
            for(int i = 0; i < astrPeriods.length; i++)
                ps0.setString(nParam++, astrPeriods[i]);
            ps0.setString(nParam++, strImprovement);
            ps0.setString(nParam++, strPeriod);
            ps0.setString(nParam++, strDate);
            // In JDBC, zero means no limit on the number of rows returned.
            ps0.setMaxRows(0);
        } catch(ClassCastException ex) {
            // Only casts throw ClassCastException in this block, so the flag tells which argument
            // kind was wrong.
            throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
        //=================================================================================================
        // ===============================    END of the PREPARE for PS0   ===============================
        //=================================================================================================
    }
    
    /**
     * Replaces every non-overlapping literal occurrence, scanning left to right with no regex. For
     * example, replacing "ab" with "Z" in "xabyab" gives "xZyZ". An empty pattern returns the
     * input at once, because indexOf("") would match at startIdx forever.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        if ( aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);

            // Scanning resumes after the matched text in aInput, never inside the inserted text,
            // so a replacement that contains the pattern cannot loop.
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Does nothing when the caller supplied a connection. It also keeps an already held pool
     * connection, so repeated prepares reuse one connection. A pool failure is caught, recorded in
     * strError and reported as false.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS");
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    /**
     * The field is cleared even if freeing fails, so the next openConnections asks the pool again;
     * with a caller-supplied connection, nothing is freed or cleared.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS", conndbcenbdi);
            } catch(Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }
    /**
     * Wraps the result as a one-element vector holding [query name, ResultSet], the shape
     * getResultSet reads. vResultSet is replaced only when executeQuery succeeds; SQL errors give
     * code -1 and any other exception gives code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0, "CENBDI_BDM_GET_MEASURES_INFO_FOR_BATCH_READINGS");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;

            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
