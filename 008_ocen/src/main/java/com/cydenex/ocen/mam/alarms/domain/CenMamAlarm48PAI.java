package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureFormulaAcqHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Description: Calcula y crea el resultado en CENMAM_ALARM_VALUES para las alarmas
 * 48/24/12 PAI (indisponibilidad/reservabilidad).
 */
public class CenMamAlarm48PAI extends CenMamAlarmGeneral {
  /**
   * Description: 
   * Constructor of class.
   * @param pA CenmamAlarms of the alarm
   * @param infoIdMeasures CenMamInfoAlarmIdMeasures of the alarm
   * @param object CenMamBatchSessionObject
   * @throws CenBusinessRuleException
   * @throws SQLException
   */
  public CenMamAlarm48PAI(CenmamAlarms pA,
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
    // Walks the range one step at a time. A row is written only for steps whose main measure
    // exists and is PAI. Steps in the final cycle also extend the dependent annual calculation.
    Calendar calIni2, calAux, calLastCycle;
    Double ldMeasureValue = null, ldPower = null, ldMinimun = null;
    int isPAI = 0;
    int PERIODICITY_UNIT, PERIODICITY;
    Long lidMeasure = null;
    boolean boCalcAnual = false;
    Hashtable hsData = new Hashtable(100);

    try {
      calIni2 = (Calendar)calIni.clone();
      calAux = (Calendar)calIni2.clone();
      calLastCycle = (Calendar)calFin.clone();
      // Unit and amount of one step. Both also size the measure preload and define where the last
      // cycle starts.
      PERIODICITY_UNIT = calculatePeriodicityUnit();
      PERIODICITY = calculatePeriodicityNumber();
      // All measures for the range are preloaded before the range's alarm values are deleted, and
      // each processed step inserts its row again.
      hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);
      // The first id is the main measure; an empty list makes get(0) throw.
      lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);
      // loadMeasurementValue stores in index 0 whether the value existed. The same list is reused
      // for every read.
      List vExistValue = new Vector(1);
      deleteAlarmValues(calIni2, calFin);
      // Start of the last cycle is one step before the end. With hourly steps and an end of 10:00
      // it is 09:00, so the 09:00 and 10:00 steps set boCalcAnual.
      calLastCycle.add(PERIODICITY_UNIT, -PERIODICITY);

      while (!calIni2.after(calFin)) {
        // A step is skipped when its DST offset is lower than the previous step's, which is the
        // first step after daylight saving ends. calAux starts equal to calIni2, so the first step
        // always passes.
        if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) { // Por cambio de hora +1
          ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);
          Boolean boExistValue = (Boolean)vExistValue.get(0);
          // Power and minimum are read only when the main value exists; otherwise nothing is
          // written for this step.
          if (boExistValue.booleanValue()) {
            ldPower = loadMeasurementValue(getInfoIdMeasure().getIdPotPai().longValue(), calIni2, hsData, vExistValue, 2);
            ldMinimun = loadMeasurementValue(getInfoIdMeasure().getIdTecMin().longValue(), calIni2, hsData, vExistValue, 0);

            // 1 is PAI, 0 is not PAI, 2 is planned out.
            isPAI = CenMamAlarmsHelper.hourPAI(ldPower, ldMinimun, ldMeasureValue);

            // Si la hora pertenece al ultimo ciclo del periodo se calcula la anual48PAI
            if (calIni2.after(calLastCycle) || calIni2.equals(calLastCycle)) boCalcAnual = true;

            // boCalcAnual is never reset, so every step after the last cycle begins also extends
            // the annual calculation.
            calculateNewValue(isPAI, ldMeasureValue, calIni2, hsData, boCalcAnual);
          }
        }
        // The previous step is kept for the DST comparison even when this step was skipped.
        calAux = (Calendar)calIni2.clone();
        calIni2.add(PERIODICITY_UNIT, PERIODICITY);
      }
    }
    catch (GcgcCorruptedRegisterException ex) {
        // Both failures are rethrown as CenBusinessRuleException with code -100 and the
        // resource-bundle text for the key.
        String key = "CorruptedRegister";
        String message = getObject().getResourceBundle().getString(key);
        throw (CenBusinessRuleException)Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
    }
     catch (SQLException ex) {
        String KEY = "ErrorWhileExecutingSQL";
        String MESSAGE = getObject().getResourceBundle().getString(KEY);
        throw (CenBusinessRuleException)Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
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
    // With no last register the row starts cycle 1. Cycle order 0 starts the next cycle, and any
    // other order continues the current one.
    CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();

    // Rellena los campos que recogen información de un Date.
    fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

    if (pLastRegister == null) {
      pCenmamAlarmValues.setCycle(1);
      // Samples counts only steps that contributed to the accumulated mean, so a null accumulation
      // counts none.
      if (ldAcumulatedValue==null) {
        pCenmamAlarmValues.setSamples(0);
        pCenmamAlarmValues.setNullValueAcumulated();
      }
      else {
        pCenmamAlarmValues.setSamples(1);
        pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
      }
      // A new cycle always starts with throwed set to the out-of-range state; only a continued
      // cycle carries the previous throwed value.
      pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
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
        pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
      }
      else {
        // A null accumulation keeps the previous samples and accumulated value, so a planned-out
        // step leaves the mean unchanged; samples 3 and accumulated 10.0 stay 3 and 10.0.
        pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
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
        pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
      }
    }

    // The raw measure is stored on every row, independent of the accumulation.
    if (ldMeasureValue==null)
      pCenmamAlarmValues.setNullValue();
    else
      pCenmamAlarmValues.setValue(ldMeasureValue);

    // Id and date of the failing row are printed before the exception is rethrown unchanged.
    try {
          pCenmamAlarmValues.insert(getObject().getConnection());
    } catch (SQLException e) {
      System.err.println(pCenmamAlarmValues.getIdAlarm() + " " + pCenmamAlarmValues.getDateAlarmTs().toString());
      throw e;
    }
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
    // Running mean over the cycle. isPAI 2 gives null, and a missing or null previous
    // accumulation, or cycle order 0, restarts the mean with the current measure.
    Double ldReturn = null;
    if (isPAI == 2)
      ldReturn = null;
    else if ((pAlarmValue == null) || pAlarmValue.isNullValueAcumulated()) {
          ldReturn = ldMeasureValue;
    }
    else {
      if (llcycleOrder == 0) {
        ldReturn = ldMeasureValue;
      }
      else {
        double VALUE_ACUM = pAlarmValue.getValueAcumulated();
        long SAMPLES = pAlarmValue.getSamples();
        // Samples 3, accumulated 10.0 and measure 14.0 give (3*10.0+14.0)/4 = 11.0.
        ldReturn = new Double( (SAMPLES * (VALUE_ACUM) + ldMeasureValue.doubleValue()) / (SAMPLES + 1L));
      }
    }
    return ldReturn;
  }

  /**
   * Description: Calcula la alarma anual 48PAI asociada.
   * @param cal Calendar del la nueva entrada correspondiente a la alarma.
   * @param boCalcAnual boolean Flag que indica si se corresponde con el ultimo ciclo para calcularla hasta el fin del año actual o la hora solicitada.
   * @throws SQLException
   * @throws CenBusinessRuleException 
   * @throws GcgcCorruptedRegisterException 
   */
  protected void calculateAnual48PAI (Calendar cal, boolean boCalcAnual)
    throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException  {

    List lAlarmsDependences = new Vector(100);
    Iterator iAlarmsDependences = null;
    CenmamAlarmsDependences pAlarmsDependences = null;
    CenmamAlarms pAlarmDep = null;
    boolean bDepAlarmActive = false;
    String sIdAlarmType = null;
    CenMamAlarmAnual48PAI alarmAnual48PAI = null;

    // One info object is reused; setIdAlarm and loadIdMeasures refresh it for each dependent
    // alarm.
    CenMamInfoAlarmIdMeasures oInfoIdMea = new CenMamInfoAlarmIdMeasures();

    // Finds the alarms that depend on this one. Only active ones of the annual 48PAI type are
    // recalculated.
    String strCondition = "ID_ALARM_DEP = " + getAlarm().getIdAlarm();
    lAlarmsDependences = CenmamAlarmsDependences.search(getObject().getConnection(), strCondition, "");
    iAlarmsDependences = lAlarmsDependences.iterator();

    while (iAlarmsDependences.hasNext()) {
      pAlarmsDependences = (CenmamAlarmsDependences)iAlarmsDependences.next();
      pAlarmDep = CenmamAlarms.read(getObject().getConnection(), pAlarmsDependences.getIdAlarm());
      // The type id is compared as text against the configured annual 48PAI type.
      sIdAlarmType = String.valueOf(pAlarmDep.getIdAlarmType());
      bDepAlarmActive = pAlarmDep.getActive();

      if ((sIdAlarmType.equals(CenMamShared.getAlarmAnual48PAI())) && bDepAlarmActive) {
        Calendar calEnd = Calendar.getInstance();
        Calendar calActual = Calendar.getInstance();
        Timestamp tsEnd = null;
        oInfoIdMea.setIdAlarm(new Long(pAlarmDep.getIdAlarm()));
        oInfoIdMea.loadIdMeasures(getObject().getConnection());
        // En el ultimo ciclo se calcula hasta fin del año actual, o hasta esa hora si es el 01/01 a las 00:00; si no, se calcula la anual
        // hasta la hora solicitada.
        if (boCalcAnual) {
            Log.getInstance().trace("Se calcula la anual48PAI: " + pAlarmDep.getIdAlarm() + " hasta fin de fecha o hasta el 01/01/year+1");
            if((cal.get(Calendar.DAY_OF_YEAR) == 1) && (cal.get(Calendar.HOUR_OF_DAY)== 0)){
                calEnd.setTimeInMillis(cal.getTimeInMillis());
            } else {
                tsEnd = CenMamMeasureFormulaAcqHelper.calculateEndDateByAlarmType
                    (pAlarmDep.getIdAlarm(), new Timestamp(cal.getTimeInMillis()), getObject().getConnection());
                calEnd.setTimeInMillis(tsEnd.getTime());
                calEnd.add(Calendar.DAY_OF_YEAR, 1); // Se avanza un día sobre la fecha final calculada
            }
            if (calEnd.after(calActual)) calEnd.setTimeInMillis(calActual.getTimeInMillis()); //En caso de que sea una fecha posterior a la actual se define como fecha final la actual
        } else calEnd.setTimeInMillis(cal.getTimeInMillis());

        // Each dependent alarm is calculated from this step to calEnd, and its record is updated
        // before the next dependence is read.
        alarmAnual48PAI = new CenMamAlarmAnual48PAI(pAlarmDep, oInfoIdMea, getObject());
        alarmAnual48PAI.calculateAlarm(cal, calEnd); 
        alarmAnual48PAI.updateAlarmRecord();
      }
    }
  }

  /**
   * Description:
   * @param isPAI int. If is 1 is PAI, 0 is not PAI and 2 is planned out.
   * @param ldMeasureValue Current measure value.
   * @param calIni2 Current calendar of the measurementValue.
   * @param hsData Current measurement data.
   * @param boCalcAnual boolean Flag que indica si se corresponde con el ultimo ciclo para calcularla hasta el fin del año actual o la hora solicitada.
   * @throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
   * @see com.cydenex.ocen.mam.alarms.domain.CenMamAlarmGeneral#calculateNewValue(int, java.lang.Double, java.util.Calendar, java.util.Hashtable)
   */
  protected void calculateNewValue(int isPAI, Double ldMeasureValue, Calendar calIni2, Hashtable hsData, boolean boCalcAnual) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
    long llcycleOrder = 0L;
    Double ldAcumulatedValue = null;
    CenmamAlarmValues pLastRegister = null, pNewRegister = null;
    CenMamInfoAlarmPersistent oInfoPer = new CenMamInfoAlarmPersistent();

    // Steps with isPAI 0 write nothing and start no annual calculation; 1 and 2 both write a row.
    if (isPAI != 0) {
      // Order matters: cycle order and last register come first, the accumulation uses them, and
      // the row is inserted and checked for throwing. Only then are the dependent annual alarms
      // calculated.
      llcycleOrder = obtainOrderAndRegister(oInfoPer, calIni2);
      pLastRegister = (CenmamAlarmValues)oInfoPer.getAlarmValues();
      ldAcumulatedValue = calculateAcumulatedValue(pLastRegister, ldMeasureValue, llcycleOrder, isPAI);
      pNewRegister = insertAlarmValues(calIni2, llcycleOrder, ldMeasureValue, ldAcumulatedValue, pLastRegister);
      verifyAlarmThrowed(pNewRegister, calIni2, hsData);
      
      // Calcula las alarmas anual48PAI dependientes.
      calculateAnual48PAI(calIni2, boCalcAnual);      
    }
  }

 
  /**
   * Description: Obtencion del cycleOrder y del lastRegister.
   * Obtención de información adicional sobre si se calcula el ultimo valor anual para la alarma 48PAI y el calendario del registro para cálculo si es necesario.
   * @param oInfoPer CenMamInfoAlarmPersistent
   * @param calIni2 Current calendar of the measurementValue.
   * @return long of the cycleOrder
   * @throws SQLException, CenBusinessRuleException
   */
  protected long obtainOrderAndRegister(CenMamInfoAlarmPersistent oInfoPer, Calendar calIni2) throws SQLException, CenBusinessRuleException {
    long llcycleOrder = 0;
    CenmamAlarmValues pLastRegister = null;
    boolean lbNewCycleYear = false;
    Calendar calReg = Calendar.getInstance();
    
    // Without a previous register the order is 0, which starts a new cycle.
    pLastRegister = previousCycleOrderRegister(calIni2);
    if (pLastRegister != null) {
      // The last register and its calendar are stored before any cycle reset, so callers get them
      // even when a new cycle starts.
      oInfoPer.setAlarmValues(pLastRegister);
      llcycleOrder = pLastRegister.getCycleOrder();
      calReg.setTime( new Date(pLastRegister.getDateAlarmTs().getTime())); // Calendar del registro a partir de la fecha
      oInfoPer.setAlarmValuesCal(calReg);
      lbNewCycleYear = newCycleForNewYear(calIni2,calReg); // Se indica si es necesario un cambio de ciclo por ser nuevo año.

      // The order resets to 0 when the last register's order equals CenMamShared.getCycleAlarm48()
      // or this step falls in a new year relative to it.
      if ((llcycleOrder == new Long(CenMamShared.getCycleAlarm48()).longValue()) || lbNewCycleYear) 
        llcycleOrder = 0;
      else if (pLastRegister.isNullValueAcumulated())
        pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
    }
    else llcycleOrder = 0;
    // True only when the cycle changes for a new year, and false when there is no previous
    // register.
    oInfoPer.setLastOfCycle(lbNewCycleYear); // Ultimo del ciclo si hay cambio de ciclo por nuevo año
    return llcycleOrder;
  }
}
