package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Description: Calcula y crea el resultado en CENMAM_ALARM_VALUES para las alarmas
 * 720/144MediaPAI (Factor disponibilidad media/media reservabilidad).
 */
public class CenMamAlarm720MediaPAI extends CenMamAlarmGeneral {

  /**
   * Description: 
   * Constructor of class.
   * @param pA CenmamAlarms of the alarm
   * @param infoIdMeasures CenMamInfoAlarmIdMeasures of the alarm
   * @param object CenMamBatchSessionObject
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public CenMamAlarm720MediaPAI(CenmamAlarms pA,
                                          CenMamInfoAlarmIdMeasures infoIdMeasures,
                                          CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
    super(pA, infoIdMeasures, object);
  }

  /**
   * @see com.cydenex.ocen.mam.alarms.domain.CenMamAlarmGeneral#toString()
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Description:
   * @param calIni Calendar of the start date to be calculated.
   * @param calFin Calendar of the end date to be calculated.
   * @throws CenBusinessRuleException
   * @see com.cydenex.ocen.mam.alarms.domain.CenMamAlarmGeneral#calculateAlarm(java.util.Calendar, java.util.Calendar)
   */
  public void calculateAlarm(Calendar calIni, Calendar calFin) throws CenBusinessRuleException {
    // Same step walk as the 48PAI alarm, without the last-cycle flag or dependent annual alarms.
    Calendar calIni2, calAux;
    Double ldMeasureValue = null, ldPower = null, ldMinimun = null;
    int isPAI = 0;
    int PERIODICITY_UNIT, PERIODICITY;
    Long lidMeasure = null;
    Hashtable hsData = new Hashtable(100);

    try {
      calIni2 = (Calendar)calIni.clone();
      calAux = (Calendar)calIni2.clone();
      PERIODICITY_UNIT = calculatePeriodicityUnit();
      PERIODICITY = calculatePeriodicityNumber();
      // Measures are preloaded before the range's alarm values are deleted, and processed steps
      // insert their rows again.
      hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);
      // The first id is the main measure; an empty list makes get(0) throw.
      lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);
      // Index 0 receives whether the measure value existed, and the list is reused for every read.
      List vExistValue = new Vector(1);
      deleteAlarmValues(calIni2, calFin);

      while (!calIni2.after(calFin)) {
        // Skips the first step after the DST offset falls. The first step always passes since
        // calAux starts equal to calIni2.
        if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) { // Por cambio de hora +1
          ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);
          Boolean boExistValue = (Boolean)vExistValue.get(0);
          // Power and minimum are read only when the main value exists; otherwise nothing is
          // written.
          if (boExistValue.booleanValue()) {
            ldPower = loadMeasurementValue(getInfoIdMeasure().getIdPotPai().longValue(), calIni2, hsData, vExistValue, 2);
            ldMinimun = loadMeasurementValue(getInfoIdMeasure().getIdTecMin().longValue(), calIni2, hsData, vExistValue, 0);

            isPAI = CenMamAlarmsHelper.hourPAI(ldPower, ldMinimun, ldMeasureValue);
            calculateNewValue(isPAI, ldMeasureValue, calIni2, hsData);
          }
        }
        // The previous step is kept for the DST comparison, also when this step was skipped.
        calAux = (Calendar)calIni2.clone();
        calIni2.add(PERIODICITY_UNIT, PERIODICITY);
      }
    }
    catch (GcgcCorruptedRegisterException ex) {
        // Rethrown as CenBusinessRuleException with code -100 and the bundle message for the key.
        String KEY = "CorruptedRegister";
        String MESSAGE = getObject().getResourceBundle().getString("CorruptedRegister");
        throw (CenBusinessRuleException)Exception_helper.convertToCenBusinessRuleException(ex, -100, "CorruptedRegister", MESSAGE);
    }
     catch (SQLException ex) {
        String KEY = "ErrorWhileExecutingSQL";
        String MESSAGE = getObject().getResourceBundle().getString("ErrorWhileExecutingSQL");
        throw (CenBusinessRuleException)Exception_helper.convertToCenBusinessRuleException(ex, -100, "ErrorWhileExecutingSQL", MESSAGE);
    }
  }

  /**
   * Description:
   * @param calIni2 Current calendar of the measurementValue.
   * @param llcycleOrder Current cycle order for calculate new cycle order.
   * @param ldMeasureValue Current measure value.
   * @param ldAcumulatedValue Current aculated value.
   * @param pLastRegister Last row inserted in General Alarm Persistent.
   * @return CenmamAlarmsValues
   * @throws SQLException, CenBusinessRuleException
   * @see com.cydenex.ocen.mam.alarms.domain.CenMamAlarmGeneral#insertAlarmValues(java.util.Calendar, long, java.lang.Double, java.lang.Double, com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues)
   */
  protected CenmamAlarmValues insertAlarmValues(Calendar calIni2, long llcycleOrder, Double ldMeasureValue, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) throws SQLException, CenBusinessRuleException {
    CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();

    // Rellena los campos que recogen información de un Date.
    fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

    // With no register the row starts cycle 1. Order 0 starts the next cycle with samples and
    // throwed reset, and other orders continue the cycle.
    if (pLastRegister == null) {
      pCenmamAlarmValues.setCycle(1);
      if (ldAcumulatedValue==null) {
        pCenmamAlarmValues.setSamples(0);
        pCenmamAlarmValues.setNullValueAcumulated();
      }
      else {
        pCenmamAlarmValues.setSamples(1);
        pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
      }
      pCenmamAlarmValues.setThrowed( new Long(CenMamShared.getAlarmRangeOut()) );
    }
    else {
      if (llcycleOrder == 0) {
        pCenmamAlarmValues.setCycle(pLastRegister.getCycle() +1);
        if (ldAcumulatedValue==null) {
          pCenmamAlarmValues.setSamples(0);
          pCenmamAlarmValues.setNullValueAcumulated();
        }
        else {
          pCenmamAlarmValues.setSamples(1);
          pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
        }
        pCenmamAlarmValues.setThrowed( new Long(CenMamShared.getAlarmRangeOut()) );
      }
      else {
        pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
        // A null accumulation keeps the previous samples and accumulated value, so planned-out
        // steps leave the mean unchanged.
        if (ldAcumulatedValue==null) {
          pCenmamAlarmValues.setSamples(pLastRegister.getSamples());
          if (pLastRegister.isNullValueAcumulated())
            pCenmamAlarmValues.setNullValueAcumulated();
          else
            pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
        }
        else {
          pCenmamAlarmValues.setSamples(pLastRegister.getSamples() +1);
          pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
        }
        // Throwed is carried only within a cycle; new cycles start in the out-of-range state.
        pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
      }
    }

    if (ldMeasureValue==null)
      pCenmamAlarmValues.setNullValue();
    else
      pCenmamAlarmValues.setValue(ldMeasureValue);

    pCenmamAlarmValues.insert(getObject().getConnection());

    return pCenmamAlarmValues;
  }

  /**
   * Description:
   * @param pAlarmValue Last row inserted in General Alarm Persistent.
   * @param ldMeasureValue Current measure value.
   * @param llcycleOrder Current cycle order.
   * @param isPAI int
   * @return Double of the acumulated value or null
   */
  protected static Double calculateAcumulatedValue(CenmamAlarmValues pAlarmValue, Double ldMeasureValue, long llcycleOrder, int isPAI) {
    // Running mean: isPAI 2 gives null, and no previous accumulation or order 0 restarts with the
    // measure. Samples 4, accumulated 8.0 and measure 13.0 give (4*8.0+13.0)/5 = 9.0.
    Double ldReturn = null;
    if (isPAI == 2)
      ldReturn = null;
    else if ((pAlarmValue == null) || pAlarmValue.isNullValueAcumulated()){
          ldReturn = ldMeasureValue;
        }
    else {
      if (llcycleOrder == 0) {
        ldReturn = ldMeasureValue;
      }
      else {
        double VALUE_ACUM = pAlarmValue.getValueAcumulated();
        long SAMPLES = pAlarmValue.getSamples();
        ldReturn = new Double( (SAMPLES * (VALUE_ACUM) + ldMeasureValue.doubleValue()) / (SAMPLES + 1L));
      }
    }
    return ldReturn;
  }

  /**
   * Description:
   * @param isPAI int. If is 1 is PAI, 0 is not PAI and 2 is planned out.
   * @param ldMeasureValue Current measure value.
   * @param calIni2 Current calendar of the measurementValue.
   * @param hsData Current measurement data.
   * @throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
   * @see com.cydenex.ocen.mam.alarms.domain.CenMamAlarmGeneral#calculateNewValue(int, java.lang.Double, java.util.Calendar, java.util.Hashtable)
   */
  protected void calculateNewValue(int isPAI, Double ldMeasureValue, Calendar calIni2, Hashtable hsData) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
    long llcycleOrder = 0;
    Double ldAcumulatedValue = null;
    CenmamAlarmValues pLastRegister = null, pNewRegister = null;
    // A fresh list per call, so index 0 holds this call's last register, which may be null.
    List vLastRegister = new Vector(1);

    // isPAI 0 writes nothing.
    if (isPAI != 0) {
      llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);
      pLastRegister = (CenmamAlarmValues)vLastRegister.get(0);
      ldAcumulatedValue = calculateAcumulatedValue(pLastRegister, ldMeasureValue, llcycleOrder, isPAI);
      pNewRegister = insertAlarmValues(calIni2, llcycleOrder, ldMeasureValue, ldAcumulatedValue, pLastRegister);
      verifyAlarmThrowed(pNewRegister, calIni2, hsData);
    }
  }

 
  /**
   * Description:
   * @param vLastRegister List
   * @param calIni2 Current calendar of the measurementValue.
   * @return long of the cycleOrder
   * @throws SQLException, CenBusinessRuleException
   */
  protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2) throws SQLException, CenBusinessRuleException {

      long llcycleOrder = 0;
    CenmamAlarmValues pLastRegister = null;
    boolean lbNewCycleYear = false;
    Calendar calReg = Calendar.getInstance();

    pLastRegister = previousCycleOrderRegister(calIni2);
    if (pLastRegister != null) {
      llcycleOrder = pLastRegister.getCycleOrder();
      calReg.setTime( new Date(pLastRegister.getDateAlarmTs().getTime())); // Calendar del registro a partir de la fecha
      lbNewCycleYear = newCycleForNewYear(calIni2,calReg); // Se indica si es necesario un cambio de ciclo por ser nuevo año.
      // Within a cycle, a last register with a null accumulation is replaced by the previous valid
      // one. When the order equals CenMamShared.getCycleAlarm720() or the year changes, the order
      // resets to 0.
      if ((llcycleOrder != new Long(CenMamShared.getCycleAlarm720()).longValue()) && !lbNewCycleYear) {
        if (pLastRegister.isNullValueAcumulated())
          pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
      }
      else
        llcycleOrder = 0;
    }
    else llcycleOrder = 0;
    // Exactly one element is always added, and it may be null.
    vLastRegister.add(pLastRegister);
    return llcycleOrder;
  }

}
