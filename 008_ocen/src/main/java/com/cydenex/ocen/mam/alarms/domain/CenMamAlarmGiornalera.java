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
 * Daily alarm. Each measured instant is stored as a register that carries a running mean for its
 * cycle. A cycle runs from the first hour of a day through the 00:00 instant of the following day.
 */
public class CenMamAlarmGiornalera extends CenMamAlarmGeneral {

 //-------------------------------------------------------------------------
 // Constructor
 //-------------------------------------------------------------------------

 /**
  * CenMamAlarmGiornalera creates the bean for new alarm. Initialize the object with the sequence and the session.
  *
  * @param pAlarm instance of alarm
  * @param infoIdMeasures informtion in photonics
  * @param pObject global info for object
  * @throws CenBusinessRuleException
  * @throws SQLException
  */
 public CenMamAlarmGiornalera(CenmamAlarms              pAlarm,
                              CenMamInfoAlarmIdMeasures infoIdMeasures,
                              CenMamBatchSessionObject  pObject
                              ) throws CenBusinessRuleException, SQLException
 {
   super(pAlarm, infoIdMeasures, pObject);
 }

 public String toString()
 {
  return (ObjectAnalyzer.toString(this, false,true));
 }

 /**
  * Method for calculate the alarm.
  * @param calIni: begin for calculate the alarm.
  * @param calFin: end for calculate the alarm.
  */
 public void calculateAlarm (Calendar calIni, Calendar calFin) throws CenBusinessRuleException
 {
  Double       ldMeasureValue = null;
  Double       ldPower        = null;
  Double       ldMinimun      = null;
  Long         lidMeasure     = null;
  Hashtable    hsData         = new Hashtable(100);
  int          isPAI          = 0;

  try
  {
   // Works on clones so the loop does not advance the caller's calIni. calAux holds the previous
   // instant for the daylight-saving check.
   Calendar calIni2 = (Calendar)calIni.clone();
   Calendar calAux = (Calendar)calIni2.clone();

   //get periodicity unit
   final int PERIODICITY_UNIT = calculatePeriodicityUnit ();
   //Get the periodicity number value
   final int PERIODICITY = calculatePeriodicityNumber();
   //read the instants-measurements necessary for the alarms calculation
   hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);
   //get the value of the alarm to be calculated (only one measure for this type of alarm
   lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);

   List vExistValue = new Vector(1);

   // Existing values in the range are deleted first because insertAlarmValues always inserts.
   // Without this, rerunning the same range would duplicate registers.
   deleteAlarmValues(calIni2, calFin);

   // Both ends are inclusive. An instant whose DST offset is lower than the previous instant's is
   // skipped, so the hour repeated after the switch to winter time is not accumulated twice. The
   // first instant is compared with itself and is always processed.
   while (!calIni2.after(calFin))
   {
    //==== Whe the change to winter hour the not acumulated ====//
    if (calIni2.get(Calendar.DST_OFFSET)>=calAux.get(Calendar.DST_OFFSET))
    {
     //read the alarm value
     ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);

     //get of the value is availble
     Boolean boExistValue = (Boolean)vExistValue.get(0);

    // Index 0 of vExistValue is read right after the alarm measure is loaded, before the power and
    // minimum loads reuse the same list. Instants without an alarm value write nothing.
    if(boExistValue)
    {
        ldPower = loadMeasurementValue(getInfoIdMeasure().getIdPotPai().longValue(), calIni2, hsData, vExistValue, 2);
        ldMinimun = loadMeasurementValue(getInfoIdMeasure().getIdTecMin().longValue(), calIni2, hsData, vExistValue, 0);
        // The hourPAI result drives the rest. 0 writes nothing for the instant. 2 adds no sample
        // to the running mean.
        isPAI = CenMamAlarmsHelper.hourPAI (ldPower,
                                            ldMinimun,
                                            ldMeasureValue);

        calculateNewValue(isPAI,
                          ldMeasureValue,
                          calIni2,
                          hsData
                          );
    }
   }

   //===> Keep the previous instant
   calAux = (Calendar)calIni2.clone();
   //===> Advance one period
   calIni2.add(PERIODICITY_UNIT,PERIODICITY);
  } // while
 }
 catch (GcgcCorruptedRegisterException ex)
 {
  final String KEY = "CorruptedRegister";
  final String MESSAGE = getObject().getResourceBundle().getString(KEY);

    // SQL and corrupted-register failures are wrapped with code -100 and the localized message
    // under KEY. The loop stops at the first failure.
    throw Exception_helper.convertToCenBusinessRuleException (ex,
                                                            -100,
                                                            KEY,
                                                            MESSAGE);
 }
 catch (SQLException ex)
 {
  final String KEY = "ErrorWhileExecutingSQL";
  final String MESSAGE = getObject().getResourceBundle().getString(KEY);

  throw Exception_helper.convertToCenBusinessRuleException (ex, -100, KEY, MESSAGE);
  }
 }

 /**
  * Builds and inserts one register per instant and never updates an existing one. With no previous
  * register it starts cycle 1. Cycle order 0 opens cycle previous + 1. Otherwise the previous
  * cycle number is kept. A new cycle resets samples to 0 or 1 and Throwed to the out-of-range
  * value. A continuing cycle counts one more sample only when an accumulated value is given;
  * otherwise it copies the previous samples and accumulated value. It always carries Throwed
  * forward.
  */
 protected CenmamAlarmValues insertAlarmValues (Calendar           calIni2,
                long llcycleOrder,
                Double              ldMeasureValue,
                Double              ldAcumulatedValue,
                CenmamAlarmValues pLastRegister
                ) throws SQLException, CenBusinessRuleException
 {
  CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
  fillCommonFields (calIni2, llcycleOrder, pCenmamAlarmValues);

  //This is the first & last cycle order. no exist previous register for the same day. llcycleOrder must be 0.
  if (pLastRegister == null)  // in this case: llcycleOrder == 0
  {
   pCenmamAlarmValues.setCycle(1);

   if (ldAcumulatedValue == null)
   {
    pCenmamAlarmValues.setSamples(0);
    pCenmamAlarmValues.setNullValueAcumulated();
   }
   else
   {
    pCenmamAlarmValues.setSamples(1);
    pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
   } // else

   pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
  } // if
  else
  {
   if (llcycleOrder == 0)  // new cycle
   {
    pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);

    if (ldAcumulatedValue == null)
    {
     pCenmamAlarmValues.setSamples(0);
     pCenmamAlarmValues.setNullValueAcumulated();
    }
    else
    {
     pCenmamAlarmValues.setSamples(1);
     pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
    } // else

    pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
   } // if
   else  // existing cycle and last register
   {
    pCenmamAlarmValues.setCycle(pLastRegister.getCycle());

    if (ldAcumulatedValue == null)
    {
     pCenmamAlarmValues.setSamples(pLastRegister.getSamples());

     if (pLastRegister.isNullValueAcumulated())
     {
      pCenmamAlarmValues.setNullValueAcumulated();
     }
     else
     {
      pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
     } // else
    } // if
    else
    {
     pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1);
     pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
    } // else

    pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
   } // else
  } // else

  // The raw measure is stored independently of the accumulated value, so a register can hold a
  // value next to a null or carried accumulated value.
  if (ldMeasureValue == null)
  {
   pCenmamAlarmValues.setNullValue();
  }
  else
  {
   pCenmamAlarmValues.setValue(ldMeasureValue);
  } // else

  pCenmamAlarmValues.insert(getObject().getConnection());

  return pCenmamAlarmValues;
 }

 /**
  * Running mean of the cycle. Example: previous accumulated 10 over 3 samples and new measure 14
  * gives (10*3 + 14)/4 = 11. Returns null when isPAI is 2. Restarts at the measure when the cycle
  * is new or there is no usable previous accumulated value.
  */
 protected static Double calculateAcumulatedValue (CenmamAlarmValues pAlarmValue,
                            Double ldMeasureValue,
                            long llcycleOrder,
                            int  isPAI)
 {
  Double ldReturn = null;

  if (isPAI == 2)
  {
   ldReturn = null;
  }
  else if ((pAlarmValue != null) && !pAlarmValue.isNullValueAcumulated())
  {
   // new cycle
   if (llcycleOrder == 0)
   {
    ldReturn = ldMeasureValue;
   } // if
   else
   {
    double VALUE_AC = pAlarmValue.getValueAcumulated();
    long SAMPLES = pAlarmValue.getSamples();
    // SAMPLES must be the count that produced VALUE_AC; insertAlarmValues increments the two
    // together.
    ldReturn = new Double((((VALUE_AC * SAMPLES) + ldMeasureValue.doubleValue())/(SAMPLES + 1)));
   } // else
  } // else
  else
  {
   ldReturn = ldMeasureValue;
  }
  return ldReturn;
 }

 //This operation calculate the order and further the last register that is used for the
 // operations.
 protected long obtainOrderAndRegister (List            vLastRegister,
                                        Calendar        calIni2
                                        ) throws SQLException, CenBusinessRuleException
 {
  long llcycleOrder = 0;
  boolean lbDistintDay = false;
  boolean lbDistintMonth = false;
  boolean lbDistintYear = false;
  boolean lbFirstOfNextDay = false;
  boolean lbFirstOfDay = false;
  boolean lbFollowingDay = false;
  boolean lbFollowingYear = false;
  boolean lbLastOfLastCycle = false;

  Calendar calReg = Calendar.getInstance();

  CenmamAlarmValues pLastRegister = null;
  pLastRegister = previousCycleOrderRegister (calIni2);

  if (pLastRegister != null)
  {
   llcycleOrder = pLastRegister.getCycleOrder();
   calReg.setTime(new Date(pLastRegister.getDateAlarmTs().getTime()));

   lbDistintYear = ((calIni2.get(Calendar.YEAR)) != (calReg.get(Calendar.YEAR)));
   lbDistintMonth = (((calIni2.get(Calendar.MONTH)) != (calReg.get(Calendar.MONTH))) || lbDistintYear);
   // The day comparison uses DAY_OF_YEAR, so the year guard is needed when the same day number
   // falls in different years.
   lbDistintDay = (((calIni2.get(Calendar.DAY_OF_YEAR)) != (calReg.get(Calendar.DAY_OF_YEAR))) || lbDistintYear);

   lbFollowingYear = ((calIni2.get(Calendar.YEAR)) == ((calReg.get(Calendar.YEAR)) + 1));
   // The second clause covers 31 December to 1 January, where DAY_OF_YEAR does not simply increase
   // by one.
   lbFollowingDay = (((calIni2.get(Calendar.DAY_OF_YEAR)) == ((calReg.get(Calendar.DAY_OF_YEAR)) + 1)) && !lbDistintYear) ||
                        ((calIni2.get(Calendar.DAY_OF_MONTH) == 1) && (calReg.get(Calendar.DAY_OF_MONTH) == 31) &&
                        (calIni2.get(Calendar.MONTH) == 0) && (calReg.get(Calendar.MONTH) == 11) && lbFollowingYear);

   lbFirstOfDay = ((calIni2.get(Calendar.HOUR_OF_DAY)) == 0);

   lbFirstOfNextDay = (lbFirstOfDay && lbFollowingDay);
   lbLastOfLastCycle = ((calReg.get(Calendar.HOUR_OF_DAY)) == 0);
   // The 00:00 instant of the next day still closes the previous day's cycle. Once a register at
   // hour 0 exists, the next instant opens a new cycle. Example: previous at 23:00 and current at
   // 00:00 next day stay in the same cycle; previous at 00:00 and current at 01:00 start a new
   // cycle.
   if ((lbDistintDay && !lbFirstOfNextDay) || lbLastOfLastCycle)  // new cycle
   {
    llcycleOrder = 0;
   } // if
   else
   {
    // The cycle order is kept from the latest register, but the mean continues from the latest
    // register that has an accumulated value.
    if (pLastRegister.isNullValueAcumulated())  // buscar registro válido (con valor acumulado)
    {
     pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
    } // if
   } // else
  } // if
  else
  {
   llcycleOrder = 0;
  } // else

  vLastRegister.add(pLastRegister);

  return llcycleOrder;
 }

 protected void calculateNewValue (
 int isPAI,
 Double ldMeasureValue,
 Calendar calIni2,
 Hashtable     hsData
) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
 {
  long llcycleOrder = 0;
  Double ldAcumulatedValue = null;
  CenmamAlarmValues pLastRegister = null;
  CenmamAlarmValues pNewRegister = null;

  //obtain order and further the last register that is used for the
  // operations.
  List vLastRegister = new Vector(1);

  // isPAI 0 leaves the instant without a register. The steps must stay in this order, because
  // verifyAlarmThrowed reads the register just inserted.
  if (isPAI != 0)
  {   

    llcycleOrder = obtainOrderAndRegister (vLastRegister, calIni2);

    pLastRegister = (CenmamAlarmValues)vLastRegister.get(0);

    // calculate new accumulated value
    ldAcumulatedValue = calculateAcumulatedValue (pLastRegister,
                                                  ldMeasureValue,
                                                  llcycleOrder,
                                                  isPAI);


    // insert / update on table
    pNewRegister = insertAlarmValues (calIni2,
                                      llcycleOrder,
                                      ldMeasureValue,
                                      ldAcumulatedValue,
                                      pLastRegister);

    //check if the new value generate alarm and
    //activate when correspond
    verifyAlarmThrowed (pNewRegister,calIni2,hsData);
  }

 }
}
