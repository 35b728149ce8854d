package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaMeasureDep;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresRecalc;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Util service class for recalculating alarm values in CenmamMeasuresRecalc.
 *
 */
public class CenMamAlarmsInstantCalc {

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
    private static final int _ERROR_BUSSINES_CODE = -100;
    protected static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    private static final int _INITIAL_SIZE = 10;


    /**
     * Access method.<br>
     * Gets a list containing values for instant calculating of alarms
     * for each measure involved. Depending of the Alarm, the list can
     * contain either values for all the measures involved, or only
     * of supervision.
     * @param   loIdAlarm: Alarm for which we are going to calculate measures
     * @param   pInfoAlarm: object with alarm information
     * @param   dtMeasure: Date of the measure that generated the alarm
     * @param   conn: Connection with DB
     * @return  List of the identifiers of the measures of the alarm
     */
    private static List obtainValuesInstantAlarms(Long loIdAlarm,
            CenMamInfoAlarms pInfoAlarm,
            Date dtMeasure,
            Connection conn)
            throws CenBusinessRuleException, SQLException {
        CenmamAlaMeasureDep pDataDep = null;
        List vecMeasureDep = null;
        List vecMeasureAll = null;

        boolean booOnlySuperv = false;
        String strCond = null;

        vecMeasureAll = new Vector(_INITIAL_SIZE);

        strCond = "id_alarm = " + loIdAlarm.longValue() +
                "and (upper(cod_type_mea)  = '" +
                CenMamShared.getAlaMeaTypeMea().toUpperCase() +
                "' or upper(cod_type_mea) = '" +
                CenMamShared.getMamMeasureSuperVision().toUpperCase() + "')";
        vecMeasureDep = CenmamAlaMeasureDep.search(conn, strCond, null);
        for (int i = 0; i < vecMeasureDep.size(); i++) {
            pDataDep = (CenmamAlaMeasureDep) vecMeasureDep.get(i);
            if (pDataDep.getCodTypeMea()
                    .toUpperCase()
                    .equals(CenMamShared.getAlaMeaTypeMea()
                    .toUpperCase())
                    && booOnlySuperv == false)
                vecMeasureAll.add(new Long(pDataDep.getIdMeasure()));
            else if (pDataDep.getCodTypeMea()
                    .toUpperCase()
                    .equals(CenMamShared.getMamMeasureSuperVision()
                    .toUpperCase())
                    && booOnlySuperv == false) {
                vecMeasureAll.clear();
                vecMeasureAll.add(new Long(pDataDep.getIdMeasure()));
                booOnlySuperv = true;
            } else if (pDataDep.getCodTypeMea()
                    .toUpperCase()
                    .equals(CenMamShared.getMamMeasureSuperVision()
                    .toUpperCase())
                    && booOnlySuperv == true) {
                vecMeasureAll.add(new Long(pDataDep.getIdMeasure()));
            }
        } //for

        return vecMeasureAll;
    } // obtainValuesInstantAlarms


    /**
     * Service method.<br>
     * method for calculation of instantaneous alarms. It obtains the information needed corresponding
     * to an alarm and afterwards it applies its logic.
     * @param   loIdAlarm: identifier of the alarm that is going to be saved in the history. Must not be null
     * @param   dtAlarm:	Date when the alarm occurs. Must not be null
     * @param   vecMeaInstant: List of the measures involved in the alarm
     * @throws  CenBusinessRuleException, if something wrong happens
     */
    public static void updateInstantAlarms(Long loIdAlarm,
            Date dtAlarm,
            List vecMeaInstant,
            CenMamBatchSessionObject object)
            throws CenBusinessRuleException {
        List vecMeasures = null;
        List vecAux = null;
        List vecAlarms = null;
        long loSize = 0;
        long loIdMeasure = 0;
        CenMamInfoAlarms pInfoAlarm = new CenMamInfoAlarms();
        Long loRangeAlarm = null;
        CenmamMeasuresRecalc pMeaRecalc = null;
        boolean booInsert = false;
        Connection conn = object.getConnection();
        CenmamAlarmsSupervision pDataSuperv = null;

        try {
            Log.getInstance().trace("INST: Pasa a actualizar valores instantaneos de alarmas");

            vecMeasures = CenMamAlarmsInstantCalc.obtainValuesInstantAlarms
                    (loIdAlarm, pInfoAlarm, dtAlarm, object.getConnection());
            loSize = vecMeasures.size();

            // Search the rank of the Surveillance master
            vecAlarms = CenmamAlarmsSupervision.search
                    (object.getConnection(), "id_alarm = " + loIdAlarm, null);
            if (vecAlarms.size() > 0)
                pDataSuperv = (CenmamAlarmsSupervision) vecAlarms.get(0);
            if (pDataSuperv != null) {
                if (pDataSuperv.isNullRange() == false)
                    loRangeAlarm = new Long(pDataSuperv.getRange());
            }

            // Update of the table (if the alarm value is major than the
            // existing one
            for (int i = 0; i < loSize; i++) {
                loIdMeasure = ((Long) vecMeasures.get(i)).longValue();
                vecAux = CenmamMeasuresRecalc.search(conn, "id_measure = " + loIdMeasure + " and flag_alarm is not null " +
                        " and last_date_mea_corr_ts is null", null);
                if (vecAux.size() > 0) {
                    pMeaRecalc = (CenmamMeasuresRecalc) vecAux.get(0);
                    booInsert = false;
                } else {
                    pMeaRecalc = new CenmamMeasuresRecalc();
                    pMeaRecalc.newId(conn);
                    pMeaRecalc.setIdMeasure(loIdMeasure);
                    pMeaRecalc.setCreateDateExtended(new Date(new java.util.Date().getTime()));
                    booInsert = true;
                }

                if (loRangeAlarm == null)
                    pMeaRecalc.setNullFlagAlarm();
                else
                    pMeaRecalc.setFlagAlarm(updateFlagAlarm(pMeaRecalc, loRangeAlarm.longValue(), vecMeaInstant));

                if (!vecMeaInstant.contains(new Long(loIdMeasure)))
                    vecMeaInstant.add(new Long(loIdMeasure));

                pMeaRecalc.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
                pMeaRecalc.setUpdateUser("" + object.getSession().getUser().getId());
                pMeaRecalc.setUpdateProgram(new CenMamAlarmsCalculation().getClass().getName());

                if (booInsert)
                    pMeaRecalc.insert(conn);
                else
                    pMeaRecalc.update(conn);
            } //_for
        } catch (SQLException ex) {
            final String KEY = _ERROR_SQL;
            final String MESSAGE = object.getResourceBundle().getString(_ERROR_SQL);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
        } catch (GcgcCorruptedRegisterException ex) {
            final String MESSAGE = "Error in updating instant alarms. Alarm " + loIdAlarm.longValue() +
                    " not updated in date " + dtAlarm.toString();
            Log.getInstance().error(MESSAGE);
            throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, MESSAGE);
        }
    } // updateInstantAlarms


    /**
     * Service method.<br>
     * Sets the alarm flag of every recalculated measure with a flag
     * different from the out of range value back to the out of range value.
     * @param   object: object with session and user information
     * @throws  CenBusinessRuleException, if something wrong happens
     * @throws  SQLException
     * @throws  GcgcCorruptedRegisterException
     */
    public static void deleteOldAlarms(CenMamBatchSessionObject object)
            throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
        List vecMeasures = null;
        Connection conn = null;
        String strCond = null;

        conn = object.getConnection();
        long loSize = 0;
        CenmamMeasuresRecalc pMeasure = null;

        strCond = "flag_alarm is not null and flag_alarm <> " + CenMamShared.getAlarmRangeOut();
        vecMeasures = CenmamMeasuresRecalc.search(conn, strCond, null);
        loSize = vecMeasures.size();
        for (int i = 0; i < loSize; i++) {
            pMeasure = (CenmamMeasuresRecalc) vecMeasures.get(i);
            pMeasure.setFlagAlarm(new Long(CenMamShared.getAlarmRangeOut()));
            pMeasure.update(conn);
        }
    }


    /**
     * Service method.<br>
     * Calculates the flag value alarm for the CenmamMeasuresRecalc object.
     * @param   pMeaRecal: CenmamMeasuresRecalc object to update if needed
     * @param   loRangeAlarm: rank of the alarm
     * @param   vecMeaInstant: vector with the instant alarm measures
     * @return  the new flag value alarm
     * @throws  CenBusinessRuleException
     */
    private static long updateFlagAlarm(CenmamMeasuresRecalc pMeaRecal,
            long loRangeAlarm,
            List vecMeaInstant)
            throws CenBusinessRuleException {
        Long loIdMeasure = null;
        long loValueRet = 0;

        loIdMeasure = new Long(pMeaRecal.getIdMeasure());
        if (vecMeaInstant.contains(loIdMeasure)) {
            if (loRangeAlarm != new Long(CenMamShared.getAlarmRangeOut()).longValue()) {
                if (loRangeAlarm < pMeaRecal.getFlagAlarm())
                    loValueRet = loRangeAlarm;
                else {
                    if (pMeaRecal.getFlagAlarm() == new Long(CenMamShared.getAlarmRangeOut()).longValue())
                        loValueRet = loRangeAlarm;
                    else
                        loValueRet = pMeaRecal.getFlagAlarm();
                }
            } else {
                loValueRet = pMeaRecal.getFlagAlarm();
            }
        } else {
            loValueRet = loRangeAlarm;
        }

        return loValueRet;
    }

}

//class
