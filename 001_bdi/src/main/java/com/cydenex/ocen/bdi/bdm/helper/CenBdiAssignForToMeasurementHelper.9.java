package com.cydenex.ocen.bdi.bdm.helper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiForModPerfilesShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTimeZoneDSTHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionesAttrMed;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidasFor;
import com.cydenex.ocen.bdi.persistence.CenbdmSendFile;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiAssignForToMeasurementHelper {
   /**
    * Runs only when multi-time-zone support is on in both settings. It adjusts
    * CENBDM_MEDIDAS_CALC_FDA for clock changes between the start year and the end year of the
    * interval, both included.
    */
   private static void updateDSTToCalcFda(CenRqHeaderData header, CenbdmMedidas pMedidaCalculada,
                                          CenBdmDateInterval dateInterval) throws BusinessRuleException,
                                                                                  SQLException {
        Long lIdZonaHoraria = null;
        Long lYearIni = null;
        Long lYearEnd = null;
        StringBuffer sbSentence = null;
        if ((1L == CenBdiShared.getBdiActivarMtz()) &&
            CenBdmMTZ.isEnabled()) {
            lIdZonaHoraria = pMedidaCalculada.getIdZonaHoraria();
            // Any id of zero or below means the measurement has no zone of its own, so the
            // reference zone is used.
            if (lIdZonaHoraria <= 0) {
                lIdZonaHoraria = CenBdiShared.getBdiIdZonaHorariaRef();
            }

            // The years come from the JVM default time zone. An interval that crosses New Year
            // therefore spans two years of DST rows.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(dateInterval.getIniDate());
            lYearIni = Long.valueOf(cal.get(Calendar.YEAR));
            cal.setTimeInMillis(dateInterval.getEndDate());
            lYearEnd = Long.valueOf(cal.get(Calendar.YEAR));


            CenBdiTimeZoneDSTHelper.getYearTimeChangeDST(header, lIdZonaHoraria,
                                                         lYearIni, lYearEnd);

            // Se actualiza la tabla con los cambios de horario a Horario de Verano
            sbSentence = new StringBuffer();
            // Deletes calculated rows that fall in the start hour of each summer-time change, the
            // hour the clock skips. Rows are matched to the hour ('YYYYMMDDHH24'), so minutes and
            // seconds are ignored. When FECHA_STR is null, FECHA is used instead.
            sbSentence.append("DELETE FROM CENBDM_MEDIDAS_CALC_FDA");
            sbSentence.append(" WHERE TO_CHAR( NVL(TO_DATE(FECHA_STR, 'YYYY-DD-MM HH24:MI:SS')");
            sbSentence.append(" , FECHA), 'YYYYMMDDHH24')");
            sbSentence.append(" IN (");
            sbSentence.append("    SELECT TO_CHAR( TO_DATE( DAY_FROM || ' ' || HOUR_FROM, 'DD/MM/YYYY HH24:MI:SS')");
            sbSentence.append(" , 'YYYYMMDDHH24')");
            sbSentence.append("    FROM CENBDT_ZONA_HORARIA_DST");
            sbSentence.append("    WHERE ID_ZONA_HORARIA = ");
            sbSentence.append(lIdZonaHoraria);
            sbSentence.append(" AND YEAR BETWEEN ");
            sbSentence.append(lYearIni);
            sbSentence.append(" AND ");
            sbSentence.append(lYearEnd);
            sbSentence.append(" AND DST = 1");
            sbSentence.append(")");

            DynamicQueryObject.executeTempSentence(header.getConn(),
                                                   sbSentence.toString(),
                                                   false);

            // Se actualiza la tabla con los cambios de horario a Horario de Invierno
            sbSentence = new StringBuffer();
            // Repeats every row that falls in the end hour of each winter-time change, the hour
            // that happens twice, with FECHA_DESPLAZ = 1. Only rows with FECHA_DESPLAZ = 0 are
            // read, so the copies made by this statement are never copied again.
            sbSentence.append("INSERT INTO CENBDM_MEDIDAS_CALC_FDA (COD_ASOCIACION,FECHA,FECHA_DESPLAZ,FECHA_STR)");
            sbSentence.append(" SELECT COD_ASOCIACION,FECHA, 1 AS FECHA_DESPLAZ, FECHA_STR");
            sbSentence.append(" FROM CENBDM_MEDIDAS_CALC_FDA");
            sbSentence.append(" WHERE TO_CHAR( NVL(TO_DATE(FECHA_STR, 'YYYY-DD-MM HH24:MI:SS')");
            sbSentence.append(" , FECHA), 'YYYYMMDDHH24')");
            sbSentence.append(" IN (");
            sbSentence.append("    SELECT TO_CHAR( TO_DATE( DAY_TO || ' ' || HOUR_TO, 'DD/MM/YYYY HH24:MI:SS')");
            sbSentence.append(" , 'YYYYMMDDHH24')");
            sbSentence.append("    FROM CENBDT_ZONA_HORARIA_DST");
            sbSentence.append("    WHERE ID_ZONA_HORARIA = ");
            sbSentence.append(lIdZonaHoraria);
            sbSentence.append(" AND YEAR BETWEEN ");
            sbSentence.append(lYearIni);
            sbSentence.append(" AND ");
            sbSentence.append(lYearEnd);
            sbSentence.append(" AND DST = 0");
            sbSentence.append(") AND FECHA_DESPLAZ = 0");


            DynamicQueryObject.executeTempSentence(header.getConn(),
                                                   sbSentence.toString(),
                                                   false);
        }
    }
    
    /**
     * Returns an SQL fragment for the formula whose code is sForDesvDesde. If no CenbdtFor row
     * exists, reference parameter 13 is used. A code that is not numeric throws
     * NumberFormatException.
     */
    private static String cenbdmF8(CenRqHeaderData header,
                                   String sForDesvDesde) throws SQLException,
                                                                BusinessRuleException {
        String szSql = null;
        CenbdtFor pCenbdtFor = null;
        pCenbdtFor = CenbdtFor.read(header.getConn(),
                                    Long.parseLong(sForDesvDesde));
        if (pCenbdtFor == null) {
            szSql = CenBdiRefCodParamHelper.getRefCodeParam(header,
                                                            13L);
        } else {
            szSql = pCenbdtFor.getDesIdiSql();
        }
        return szSql;
    }


    /**
     * With no zone id this behaves like cenbdmF8. Otherwise it wraps parameter 13 in a
     * CENBDM_F_8_C_MTZ call. The call gets the code, the formatted date, a fixed ' 0 ' and the
     * zone id. Only the first 19 characters of the result are kept, which is the length of
     * 'YYYY-MM-DD HH24:MI:SS', for example "2024-03-31 02:00:00". The code is written into the SQL
     * text as it is.
     */
    private static String cenbdmF8MtzC(CenRqHeaderData header,
                                       String sForDesvDesde,
                                       Long lIdZonaHoraria) throws SQLException,
                                                                              BusinessRuleException {
        StringBuffer sbSqlFor = null;

        if (lIdZonaHoraria == null) {
            return cenbdmF8(header, sForDesvDesde);
        }

        sbSqlFor = new StringBuffer();

        sbSqlFor.append(" TO_DATE( SUBSTR( CENBDM_F_8_C_MTZ(");
        sbSqlFor.append(sForDesvDesde);
        sbSqlFor.append(", TO_CHAR(");
        sbSqlFor.append(CenBdiRefCodParamHelper.getRefCodeParam(header,
                                                                13L));
        sbSqlFor.append("   , 'YYYY-MM-DD HH24:MI:SS') || ' 0 ' || '");
        sbSqlFor.append(lIdZonaHoraria);
        sbSqlFor.append("') , 1, 19), 'YYYY-MM-DD HH24:MI:SS' )");

        return sbSqlFor.toString();
    }

    /**
     * Returns null when the module has no profile, so callers must check for it. Auto-commit is
     * off, so the caller must commit or roll back. Pair every call with freeModuleConnection.
     */
    private static Connection getModuleConnection(Long lCodForMod) throws SQLException{

        Pool dbPool = null;
        Connection connModule = null;
        String dbModule = null;

        dbModule = CenBdiForModPerfilesShared.getProfile(lCodForMod);
        
        if (dbModule != null){
            dbPool = Pool.getInstance();
            connModule = dbPool.getConnection(dbModule, "com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper");
            connModule.setAutoCommit(false);
            Log.getInstance().info("Conn opened: ["+lCodForMod+"]["+dbModule+"]");
        }
        return connModule;
    }
    
    /**
     * Looks the profile up again. If it now returns null, the connection is not given back to the
     * pool. Errors are logged and never thrown, so this can be called from a finally block.
     */
    private static void freeModuleConnection(Long lCodForMod, Connection connModule) {

        Pool dbPool = null;
        String dbModule = null;

        try{
            if (connModule != null){
                dbModule = CenBdiForModPerfilesShared.getProfile(lCodForMod);
                
                if (dbModule != null){
                    dbPool = Pool.getInstance();
                    dbPool.freeConnection(dbModule, "com.cydenex.ocen.bdi.bdm.helper.CenBdiAssignForToMeasurementHelper", connModule);
                    Log.getInstance().info("Conn closed: ["+lCodForMod+"]["+dbModule+"]");
                }
            }
        }
        catch (Exception e){
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        }
    }

    /**
     * Builds "[code][from][to][value][user]" with dates as yyyy-MM-dd HH:mm:ss. Both dates must be
     * non-null.
     */
    public static String toStringCenbdmMedicionesAttrMed(CenbdmMedicionesAttrMed pCenbdmMedicionesAttrMed) {
        StringBuffer sbString = new StringBuffer();
        DateFormat dfFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sbString.append("[");
        sbString.append(pCenbdmMedicionesAttrMed.getCodMedida());
        sbString.append("][");
        sbString.append(dfFormatter.format(pCenbdmMedicionesAttrMed.getFechaDesde()));
        sbString.append("][");
        sbString.append(dfFormatter.format(pCenbdmMedicionesAttrMed.getFechaHasta()));
        sbString.append("][");
        sbString.append(pCenbdmMedicionesAttrMed.getValor());
        sbString.append("][");
        sbString.append(pCenbdmMedicionesAttrMed.getCodUsuarioAct());
        sbString.append("]");
        return sbString.toString();
    }

    /**
     * Marks sent files as calculated once no calculation attribute still refers to their sequence.
     * Errors inside the try are logged and swallowed. Any updates already made stay on the header
     * connection, which this method does not commit.
     */
    public static void updateCalculatedFlagInSendFile(CenRqHeaderData header, CenBdmMeaCalcAttrsHelper attrsHelper) {
        List lstCenbdmSendFile = null;
        CenbdmSendFile pCenbdmSendFile = null;
        List lstCenbdmMedicionesAttrMed = null;
        String szCteDaysBefore = null;
        Calendar cal = null;
        String szDate = null;
        StringBuffer sbWhere = null;
        String szSequencePte = null;

        szCteDaysBefore = CenBdiShared.getFileSendingDaysBefore();
        cal = Calendar.getInstance();
        // The setting is added to today. For example, "-3" gives a cutoff of midnight three days
        // ago. The parse happens outside the try, so a setting that is not numeric throws out of
        // the method.
        cal.add(Calendar.DATE, new Integer(szCteDaysBefore));
        szDate = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()) + " 00:00:00";

        sbWhere = new StringBuffer();
        sbWhere.append("RECORDED = 1 AND CALCULATED = 0 AND SEND_DATE >= TO_DATE('");
        sbWhere.append(szDate);
        sbWhere.append("','yyyy-mm-dd hh24:mi:ss') ");
        try {
           // A null helper is replaced by a new one built from the header.
           if (attrsHelper == null) { attrsHelper = new CenBdmMeaCalcAttrsHelper(header); }

            lstCenbdmSendFile = CenbdmSendFile.search(header.getConn(), sbWhere.toString(), null);

            for (int i = 0; i < lstCenbdmSendFile.size(); i++) {
                pCenbdmSendFile = (CenbdmSendFile) lstCenbdmSendFile.get(i);
                szSequencePte = pCenbdmSendFile.getSequencePte();
                sbWhere = new StringBuffer();
                sbWhere.append("COD_ATTR IN (");
                sbWhere.append(attrsHelper.getCalAttrCodesAsString());
                // Oracle treats position 0 as 1, so this compares the first five characters of
                // VALOR with the sequence.
                sbWhere.append(") AND SUBSTR(VALOR, 0, 5) = '");
                sbWhere.append(szSequencePte);
                sbWhere.append("'");

                lstCenbdmMedicionesAttrMed = CenbdmMedicionesAttrMed.search(header.getConn(), sbWhere.toString(), null);

                // The file is marked only when no attribute at all matches.
                if (lstCenbdmMedicionesAttrMed.size() == 0) {
                    pCenbdmSendFile.setFecHorActExtended(new java.sql.Date((long)System.currentTimeMillis()));
                    pCenbdmSendFile.setCalculated(true);
                    pCenbdmSendFile.update(header.getConn());
                }
            }
            // This count is the number of files examined, not the number updated.
            Log.getInstance().detail("Ficheros Actualizados: ["+lstCenbdmSendFile.size()+"]. Fecha: [" +szDate+"]");
        }
        catch (Exception e) {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
        }
    }

    /**
     * Moves to history the stored values of the measurement that fall inside the calculation
     * window but were not produced by this calculation. "Produced" means their date is not in
     * CENBDM_MEDIDAS_CALC_FDA.
     */
    public static void deleteObsoleteMeasurements(CenRqHeaderData header,
                                                  ResourceBundle errorBundle,
                                                  CenbdmMedidas pCenbdmMedidas,
                                                  CenbdmMedidasFor pCenbdmMedidasFor,
                                                  Date initCalcDate,
                                                  Date endCalcDate) throws BusinessRuleException,
                                                                           CenBusinessRuleException {
        Log logInstance = null;
        logInstance = Log.getInstance();
        Vector lisMed =  null;
        CenbdmMedicionS meS =  null;
        CenbdmMedicionC meC =  null;
        Iterator it =  null;
        StringBuffer sWhere = new StringBuffer();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd HHmmss");
        Connection conn = header.getConn();
        String userId = String.valueOf(header.getUser().getId());

        try{
            boolean bMTZActive = (1L ==
                                  CenBdiShared.getBdiActivarMtz()) &&
                                 CenBdmMTZ.isEnabled();
            Timestamp dateInit = new Timestamp(initCalcDate.getTime());
            Timestamp dateEnd;
            long lCodPartMesAgrInit;
            long lCodPartMesAgrEnd;
            // The window is the overlap of the calculation range and the formula's validity. A
            // null end date means the formula has no end. For example, a calculation from Jan 1 to
            // Feb 1 and a formula valid from Jan 15 give Jan 15 to Feb 1.
            if (pCenbdmMedidasFor.getFechaDesde().getTime() >
                initCalcDate.getTime()) {
                dateInit = new Timestamp(pCenbdmMedidasFor.getFechaDesde().getTime());
            }

            if (pCenbdmMedidasFor.getFechaHasta() == null) {
                dateEnd = new Timestamp(endCalcDate.getTime());
            }

            else {
                if (pCenbdmMedidasFor.getFechaHasta().getTime() <
                    endCalcDate.getTime()) {
                    dateEnd =
                            new Timestamp(pCenbdmMedidasFor.getFechaHasta().getTime());
                }

                else {
                    dateEnd = new Timestamp(endCalcDate.getTime());
                }
            }

            // Bounds are moved to the measurement's own zone only when it has one that differs
            // from the reference zone.
            if (bMTZActive && !pCenbdmMedidas.isNullIdZonaHoraria() &&
                pCenbdmMedidas.getIdZonaHoraria() !=
                CenBdiShared.getBdiIdZonaHorariaRef()) {
                dateInit =
                        new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(dateInit,
                                                                                                         pCenbdmMedidas.getIdZonaHoraria()).getTime());
                dateEnd =
                        new Timestamp(CenBdiTimeZoneHelper.getInstance().convertToClientDateByIdTimeZone(dateEnd,
                                                                                                         pCenbdmMedidas.getIdZonaHoraria()).getTime());
            }

            // Partition codes for both bounds restrict the search to the monthly partitions the
            // window covers.
            lCodPartMesAgrInit =
                    CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),
                                                             dateInit);
            lCodPartMesAgrEnd =
                    CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),
                                                             dateEnd);

            sWhere.append(" COD_PART_MES_AGR BETWEEN ");
            sWhere.append(lCodPartMesAgrInit);
            sWhere.append(" AND ");
            sWhere.append(lCodPartMesAgrEnd);
            sWhere.append(" AND COD_MEDIDA = ");
            sWhere.append(pCenbdmMedidas.getCodMedida());
            // The range is half-open: the end instant itself is kept.
            sWhere.append(" AND FECHA >= to_date('");
            sWhere.append(formatter.format(dateInit));
            sWhere.append("', 'yyyyMMdd HH24miss') AND  FECHA < to_date('");
            sWhere.append(formatter.format(dateEnd));
            sWhere.append("', 'yyyyMMdd HH24miss') AND FECHA NOT IN ");
            sWhere.append(" ( SELECT fecha FROM CENBDM_MEDIDAS_CALC_FDA WHERE COD_ASOCIACION =");
            sWhere.append(pCenbdmMedidas.getCodMedida());
            sWhere.append(")");
            String calenDesp = pCenbdmMedidas.getGestionCalendario();
            logInstance.trace("Process deleteObsoleteMeasurements, calenDesp("+ calenDesp +") =>" + sWhere.toString());

            // A null calendar setting means "N", which reads the S table. Any other value reads
            // the C table.
            if (calenDesp == null) calenDesp = "N";

            if (calenDesp.equals("N"))
                lisMed = com.cydenex.ocen.bdi.persistence.CenbdmMedicionS.search(conn,sWhere.toString(), null);
            else
                lisMed = com.cydenex.ocen.bdi.persistence.CenbdmMedicionC.search(conn,sWhere.toString(), null);

            // The list type was chosen with the same setting, so the casts below match it.
            for (it = lisMed.iterator (); it.hasNext () ;) {
                if (calenDesp.equals("N")) {
                    meS = (CenbdmMedicionS) it.next();
                    logInstance.trace("Borro medicion " + meS.getCodMedida() +
                                      " -> " + formatter.format(meS.getFecha()));
                    CenBdiMeasurementHelper.deleteAndInsertHistoricS(conn,errorBundle,userId,meS,pCenbdmMedidas);
                }
                else {
                    meC = (CenbdmMedicionC) it.next();
                    logInstance.trace("Borro medicion " + meC.getCodMedida() +
                                      " -> " + formatter.format(meC.getFecha()));
                    CenBdiMeasurementHelper.deleteAndInsertHistoricC(conn,errorBundle,userId,meC,pCenbdmMedidas);
                }
            }
        }catch (SQLException sqle) {
            // Only SQLException is converted. The error bundle must be a CenBdiResourceBundle.
            throw new CenBusinessRuleException(-100, "ErrorWhileOperatingDatabase",((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase"), Exception_helper.getStackTrace(sqle));
        }
    }

    /**
     * Moves to history the stored values at exactly the given dates. datesNull must be non-empty
     * and in ascending order, because its first and last items set the partition range. No
     * time-zone conversion is applied here.
     */
    public static void deleteMeasurementsRecNull(CenRqHeaderData header,
                                                 CenbdmMedidas pCenbdmMedidas,
                                                 List datesNull) throws BusinessRuleException,
                                                                        CenBusinessRuleException {
        Log logInstance = null;
        logInstance = Log.getInstance();
        Vector lisMed =  null;
        CenbdmMedicionS meS =  null;
        CenbdmMedicionC meC =  null;
        Iterator it =  null;
        StringBuffer sWhere = new StringBuffer();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd HHmmss");
        Connection conn = header.getConn();
        CenBdiResourceBundle errorBundle = (CenBdiResourceBundle) header.getErrBundle();
        String userId = String.valueOf(header.getUser().getId());

        try{

            Timestamp dateInit = (Timestamp)datesNull.get(0);
            long lCodPartMesAgrInit;

            Timestamp dateEnd = (Timestamp)datesNull.get(datesNull.size()-1);
            long lCodPartMesAgrEnd;


            lCodPartMesAgrInit =
                    CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),
                                                             dateInit);
            lCodPartMesAgrEnd =
                    CenBdiMeasurementHelper.getCodPartMesAgr(pCenbdmMedidas.getCodPartAgr(),
                                                             dateEnd);

            sWhere.append(" COD_PART_MES_AGR BETWEEN ");
            sWhere.append(lCodPartMesAgrInit);
            sWhere.append(" AND ");
            sWhere.append(lCodPartMesAgrEnd);
            sWhere.append(" AND COD_MEDIDA = ");
            sWhere.append(pCenbdmMedidas.getCodMedida());
            // One equality test per date, joined by OR, so the SQL grows with the list.
            sWhere.append(" AND (");
            sWhere.append(" FECHA = to_date('");
            sWhere.append(formatter.format(dateInit));
            sWhere.append("', 'yyyyMMdd HH24miss')");

            for (int indDates = 1; indDates < datesNull.size();
                 indDates++) {
                sWhere.append(" OR FECHA = to_date('");
                sWhere.append(formatter.format((Timestamp)datesNull.get(indDates)));
                sWhere.append("', 'yyyyMMdd HH24miss')");
            }
            sWhere.append(")");

            String calenDesp = pCenbdmMedidas.getGestionCalendario();
            logInstance.trace("Process deleteMeasurementsRecNull =>[" +sWhere.toString()+"]" );

            if (calenDesp == null) calenDesp = "N";

            if (calenDesp.equals("N"))
                lisMed = com.cydenex.ocen.bdi.persistence.CenbdmMedicionS.search(conn,sWhere.toString(), null);
            else
                lisMed = com.cydenex.ocen.bdi.persistence.CenbdmMedicionC.search(conn,sWhere.toString(), null);
            // Reports the rows found, which are all deleted below.
            Log.getInstance().detail("Valores Nulos Borrados: "+lisMed.size());
            
            for (it = lisMed.iterator (); it.hasNext () ;) {
                if (calenDesp.equals("N")) {
                    meS = (CenbdmMedicionS) it.next();
                    CenBdiMeasurementHelper.deleteAndInsertHistoricS(conn,errorBundle,userId,meS,pCenbdmMedidas);
                }
                else {
                    meC = (CenbdmMedicionC) it.next();
                    CenBdiMeasurementHelper.deleteAndInsertHistoricC(conn,errorBundle,userId,meC,pCenbdmMedidas);
                }
            }
        }catch (SQLException sqle) {
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+
                              Exception_helper.getStackTrace(sqle)+"]" );
            throw new CenBusinessRuleException(-100, "ErrorWhileOperatingDatabase",errorBundle.getString("ErrorWhileOperatingDatabase"), Exception_helper.getStackTrace(sqle));
        }
    }
            
}
