package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaValidData;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

/**
 * Clase de utilidades para el cálculo de las alarmas y el límite por alarma.
 *
 */
public class CenMamAlarmsCalcHelper {

  protected static final String _CORRUPTED_REGISTER = "CorruptedRegister";

  /**
   * Calcula el nivel de alarma para una medida y unos límites determinados.
   *
   * @param pInfoAlarm
   * @return valor de la alarma
   */
  public static Long obtainRangeAlarm(CenMamInfoAlarms pInfoAlarm) throws CenBusinessRuleException {
    Double doValue = null, doLimitMax = null, doLimit0 = null, doLimit1 = null,
        doLimit2 = null;
    Long loValueAlarm = null;
    double doVal = 0;

    // This is the result when the value or limitMax is null, because no calculation is done then.
    loValueAlarm = new Long(CenMamShared.getAlarmRangeOut());

    doValue = pInfoAlarm.getValue();
    doLimitMax = pInfoAlarm.getLimitMax();
    doLimit0 = pInfoAlarm.getLimit0();
    doLimit1 = pInfoAlarm.getLimit1();
    doLimit2 = pInfoAlarm.getLimit2();

    if ( (doValue != null) && (doLimitMax != null)) {
      // Missing limits do not stop the calculation. They are replaced by 100, 80 and 60 and logged
      // as errors.
      if (doLimit0 == null) {
        doLimit0 = new Double(100);
        Log.getInstance().error("Alarma: " + pInfoAlarm.getIdAlarm() +
            " no tiene límite0 para la medida, se pone valor 100 por defecto");
      }
      if (doLimit1 == null) {
        doLimit1 = new Double(80);
        Log.getInstance().error(
            "Alarma: " + pInfoAlarm.getIdAlarm() +
            " no tiene límite1, se pone valor 80 por defecto");
      }
      if (doLimit2 == null) {
        doLimit2 = new Double(60);
        Log.getInstance().error(
            "Alarma: " + pInfoAlarm.getIdAlarm() +
            " no tiene límite2, se pone valor 60 por defecto");
      }

      // Load as a percentage of limitMax, where a value equal to limitMax gives 100. For example,
      // limitMax 200 and value 150 give 100 * (1 - 50/200) = 75.
      doVal = 100 *
          (1 - ( (doLimitMax.doubleValue() - doValue.doubleValue()) / Math.abs(
          doLimitMax.doubleValue())));
      // The first threshold reached wins, tested in the order limit2, limit1, limit0. With the
      // defaults, 75 already meets limit2 (60) and maps to range 0.
      if (doVal >= doLimit2.doubleValue()) {
        loValueAlarm = new Long(CenMamShared.getAlarmRange0());
      }
      else if (doVal >= doLimit1.doubleValue()) {
        loValueAlarm = new Long(CenMamShared.getAlarmRange1());
      }
      else if (doVal >= doLimit0.doubleValue()) {
        loValueAlarm = new Long(CenMamShared.getAlarmRange2());
      }
      else {
        // A percentage below every threshold, or one that fails all comparisons, ends here.
        loValueAlarm = new Long(CenMamShared.getAlarmRangeOut());
      }

    }

    return loValueAlarm;
  }

  /**
   * Devuelve el dato inválido cuyos datos se corresponden con un ID_ALARM, ID_MEASURE, fechaIni y fechaEnd.
   * RECALC valdrá recalc
   * @param calIni Calendar
   * @param idAlarm long
   * @param idMeasure Long
   * @param recalc boolean
   * @param conn Connection
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @return CenmamAlaValidData
   */
  public static CenmamAlaValidData searchInvalidData(Calendar calIni, long
      idAlarm, Long idMeasure, boolean recalc, Connection conn) throws
      SQLException, CenBusinessRuleException {

    CenmamAlaValidData cenmamValid = null;
    List vCenmamValid = null;
    String strWhere = "";
    Date tFechaIni = null, tFechaEnd = null;

    // The window starts at the date that subtractResetDate derives from calIni with the hourly and
    // daily periodicities.
    tFechaIni = CenMamDateHelper.subtractResetDate(calIni, CenMamShared.
                                            getPeriodicityHoraria(),
                                            CenMamShared.
                                            getPeriodicityDiaria());

    // The window ends at the exact instant of calIni.
    tFechaEnd = new Date(calIni.getTime().getTime());

    //Generamos el where de la query que dará el valor inválido
    strWhere = "ID_ALARM = " + idAlarm
        + " AND ID_MEASURE = " + idMeasure
        + " AND DATE_INI_RANGE_TS = TO_DATE('" + SQLLanguageHelper.
        simpleDateToFullString(
        tFechaIni) + "', 'yyyy-mm-dd hh24:mi:ss')"
        + " AND DATE_END_RANGE_TS = TO_DATE('" + SQLLanguageHelper.
        simpleDateToFullString(
        tFechaEnd) + "', 'yyyy-mm-dd hh24:mi:ss')";

    // recalc selects rows with RECALC 1, otherwise rows with RECALC 0.
    if (recalc) {
      strWhere = strWhere.concat(" AND RECALC = 1");
    }
    else {
      strWhere = strWhere.concat(" AND RECALC = 0");
    }

    vCenmamValid = (CenmamAlaValidData.search(conn, strWhere, ""));

    // Only the first matching row is returned, and null is returned when there is none.
    if (!vCenmamValid.isEmpty()) {
      cenmamValid = (CenmamAlaValidData) vCenmamValid.get(0);
    }
    return cenmamValid;
  }

  /**
   * Devuelve el dato inválido cuyos datos se corresponden con un ID_MEASURE, fechaIni y fechaEnd.
   * RECALC valdrá recalc
   * @param calIni Calendar
   * @param idMeasure Long
   * @param recalc boolean
   * @param conn Connection
   * @throws SQLException
   * @throws CenBusinessRuleException
   * @return CenmamAlaValidData
   */
  public static CenmamAlaValidData searchInvalidData(Calendar calIni, Long
      idMeasure, boolean recalc, Connection conn) throws
      SQLException, CenBusinessRuleException {

    CenmamAlaValidData cenmamValid = null;
    List vCenmamValid = null;
    String strWhere = "";
    Date tFechaIni = null, tFechaEnd = null;

    tFechaIni = CenMamDateHelper.subtractResetDate(calIni, CenMamShared.
                                            getPeriodicityHoraria(),
                                            CenMamShared.
                                            getPeriodicityDiaria());

    tFechaEnd = new Date(calIni.getTime().getTime());

    //Generamos el where de la query que dará el valor inválido
    strWhere = "ID_MEASURE = " + idMeasure
        + " AND DATE_INI_RANGE_TS = TO_DATE('" + SQLLanguageHelper.
        simpleDateToFullString(tFechaIni) + "', 'yyyy-mm-dd hh24:mi:ss')"
        + " AND DATE_END_RANGE_TS = TO_DATE('" + SQLLanguageHelper.
        simpleDateToFullString(tFechaEnd) + "', 'yyyy-mm-dd hh24:mi:ss')";

    if (recalc) {
      strWhere = strWhere.concat(" AND RECALC = 1");
    }
    else {
      strWhere = strWhere.concat(" AND RECALC = 0");
    }

    vCenmamValid = (CenmamAlaValidData.search(conn, strWhere, ""));

    if (!vCenmamValid.isEmpty()) {
      cenmamValid = (CenmamAlaValidData) vCenmamValid.get(0);
    }
    return cenmamValid;
  }
}
