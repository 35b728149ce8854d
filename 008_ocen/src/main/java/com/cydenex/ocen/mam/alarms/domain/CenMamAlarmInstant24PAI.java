package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision;
import com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
* This class defines implementation of o.c.e.n. alarms. This alarms are related to all measured types not energies.
*/
public class CenMamAlarmInstant24PAI extends CenMamAlarmInstantGeneral
{

 //-------------------------------------------------------------------------
 // Constructor
 //-------------------------------------------------------------------------

 /**
  * CenMamAlarmInstant24PAI creates the bean for new alarm. Initialize the object with the
  * sequence and the session.
  *
  * @param pAlarm instance of alarm
  * @param infoIdMeasures informtion in photonics
  * @param pObject global info for object
  * @throws CenBusinessRuleException
  * @throws SQLException
  */
 public CenMamAlarmInstant24PAI(CenmamAlarms              pAlarm,
                                CenMamInfoAlarmIdMeasures infoIdMeasures,
                                CenMamBatchSessionObject  pObject
                                                             )
                                                              throws CenBusinessRuleException, SQLException
 {
  super (pAlarm, infoIdMeasures, pObject);
 }

 public String toString()
 {
  return (ObjectAnalyzer.toString(this, false,true));
 }

 /**
 * Method for calculate the alarm.
 */

 public void calculateAlarm() throws CenBusinessRuleException
 {
  Timestamp    ldtDate            = null;
  Timestamp    ldtDateAla         = null;
  boolean      booSameHour        = true;
  Calendar calBegin           = Calendar.getInstance();
  Calendar calEnd             = Calendar.getInstance();
  Calendar calDate            = Calendar.getInstance();

  try
  {
   //Delete all instant previous calculed
   deleteAlarmInstantValues ();
   //read the newer instant-measurements value for be used in the alarm calculation
   ldtDate = readDateInstantMeasurement();
   //read the date for recalculate the alarm since them
   ldtDateAla = readDateInstantAlarm();

   // With no previous alarm date, only the current hour is computed. When the last alarm falls in
   // the same hour as the latest measurement, no full cycles are needed either.
   if (ldtDateAla == null)  //if new alarm start for all period
     booSameHour = true;
   else
     booSameHour = validateDates (ldtDate,
                                  ldtDateAla,
                                  Calendar.HOUR_OF_DAY);

   calDate.setTime(ldtDate);

   if (!booSameHour) //if hours different calculate all cycles until actual
   {
    // The hour window runs from hh:00:00.000 to hh:59:59.000 of the hour of the last alarm date.
    calBegin.setTime(ldtDateAla);
    calBegin.set(Calendar.MINUTE, 0);
    calBegin.set(Calendar.SECOND, 0);
    calBegin.set(Calendar.MILLISECOND, 0);
    calEnd.setTime(ldtDateAla);
    calEnd.set(Calendar.MINUTE, 59);
    calEnd.set(Calendar.SECOND, 59);
    calEnd.set(Calendar.MILLISECOND, 0);


    // Only hours that end before the latest measurement are closed. The hour containing it is left
    // to calculateCurrentCycle.
    while (calEnd.before(calDate))
    {
     //calculate the full cycle
     calculateFullCycle (calBegin,calEnd);
     //change the dates for calculate the next full cycle
     calBegin.add(Calendar.HOUR, 1);
     // calculateNewValue has already moved calEnd forward one second to the top of the next hour,
     // so adding one hour and removing one second lands on :59:59 again. Example: 10:59:59 →
     // 11:00:00 (inside the cycle) → 12:00:00 → 11:59:59. Changing that second in either place
     // shifts every following window.
     calEnd.add(Calendar.HOUR, 1);
     calEnd.add(Calendar.SECOND,-1);
    }
   }

   // The current hour runs from its top to the exact latest measurement instant; calEnd is not
   // truncated.
   calBegin.setTime(ldtDate);
   calBegin.set(Calendar.MINUTE, 0);
   calBegin.set(Calendar.SECOND, 0);
   calBegin.set(Calendar.MILLISECOND, 0);
   calEnd.setTime(ldtDate);
   //calculate the actual cycle
   calculateCurrentCycle (calBegin,calEnd);

  }
  catch (GcgcCorruptedRegisterException ex)
  {
   final String KEY = "CorruptedRegister";
   final String MESSAGE = getObject().getResourceBundle().getString(KEY);

   throw Exception_helper.convertToCenBusinessRuleException (ex, -100, KEY, MESSAGE);
  }
  catch (SQLException ex)
  {
   final String KEY = "ErrorWhileExecutingSQL";
   final String MESSAGE = getObject().getResourceBundle().getString(KEY);

   throw Exception_helper.convertToCenBusinessRuleException (ex, -100, KEY, MESSAGE);
  }
 }

 /**
  * For a closed hour, PAI is decided from the power and minimum measures as well as the alarm
  * measure. The record is dated at the top of the next hour.
  */
 private void calculateFullCycle (Calendar dateBegin,
                                  Calendar dateEnd) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
 {
  Double          ldMeasureValue = null;
  Double          ldPower        = null;
  Double          ldMinimun      = null;
  Long            lidMeasure     = null;
  Hashtable       hashData       = null;
  List           vExistValue    = new Vector(1);
  int             isPAI          = 0;
  long            loNumSamples   = 0;


  //get de id of the measure ID (instant-alarm only use one measure)
  lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);

  //read the instants-measurements necessary for the alarms calculation
  hashData = loadAllMeasuresValues(dateBegin, dateEnd, true);

  //read the alarm value
  ldMeasureValue = loadMeasurementValue(lidMeasure,
                                        hashData,
                                        vExistValue);

  //determin if is PAI & r11 data
  ldPower = loadMeasurementValue(getInfoIdMeasure().getIdPotPai(), hashData, vExistValue);
  ldMinimun = loadMeasurementValue(getInfoIdMeasure().getIdTecMin(), hashData, vExistValue);


  isPAI = CenMamAlarmsHelper.hourPAI (ldPower,
                                      ldMinimun,
                                      ldMeasureValue);

  //obtain number of samples
  loNumSamples = loadSamplesValue(lidMeasure, hashData);

  //Calculate the others actions (check exceeded,
  // activate, send messages, etc.)
  calculateNewValue(isPAI,
                    ldMeasureValue,
                    dateEnd,
                    loNumSamples,
                    true,
                    hashData
                    );
 }


 private void calculateCurrentCycle (Calendar dateBegin,
                                     Calendar dateEnd) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
 {
  Double          ldMeasureValue = null;
  Long            lidMeasure     = null;
  Hashtable       hashData       = null;
  List            vExistValue    = new Vector(1);
  int             isPAI          = 0;
  long            loNumSamples   = 0;



  //get de id of the measure ID (instant-alarm only use one measure)
  lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);

  //read the instants-measurements lue for be used in the alarm calculation
  hashData = loadAllMeasuresValues(dateBegin, dateEnd, false);
  //read the alarm value
  ldMeasureValue = loadMeasurementValue(lidMeasure,
                                        hashData,
                                        vExistValue
                                        );

  // The open hour is always treated as PAI, and power and minimum are not read.
  isPAI = 1;

  //obtain number of samples
  loNumSamples = loadSamplesValue(lidMeasure, hashData);

  //Calculate the others actions (check exceeded,
  // activate, send messages, etc.)
  calculateNewValue(isPAI,
                    ldMeasureValue,
                    dateEnd,
                    loNumSamples,
                    false,
                    hashData
                    );
 }


 /**
  * Unlike the daily alarm, isPAI 0 still writes a record; the record is only flagged as not PAI.
  */
 protected void calculateNewValue (int isPAI,
                                   Double          ldMeasureValue,
                                   Calendar        calEnd,
                                   long            loNumSamples,
                                   boolean         booEndPeriod,
                                   Hashtable       hashData
                                   ) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
 {
  CenmamAlarmsSupervision pAlarmSuperv;
  List                   vAlarmsInstant;
  CenmamInstantAlarms    pInstant;
  Long                    loRange;
  Double                 doPercentMax;
  Timestamp              ldtDate = null;
  boolean                booPai = false;

  if (isPAI != 0)
    booPai = true;

  //Obtaind the super day cycle
  pAlarmSuperv = obtainAlarmData(getInfoIdMeasure().getIdAlarm());
  // The period starts at the supervision register's date. Without one, it starts at midnight of
  // calEnd's day.
  if (pAlarmSuperv != null)
    ldtDate = pAlarmSuperv.getDateAlarmTs();

  if (ldtDate == null)
    ldtDate = calculateDateBeginPeriod (calEnd);

  // Mutates the caller's calendar, so closed hours are stamped at the next hour's :00:00.
  // calculateAlarm relies on this change when it steps to the next hour.
  if (booEndPeriod)
    calEnd.add(Calendar.SECOND,1);

  //obtain the rest of the values
  //between the begin of the day until actual
  vAlarmsInstant = obtainListAlarmInstant(ldtDate,getInfoIdMeasure().getIdAlarm(),true
                                          );

  //Insert the new value calculated
  pInstant = createHistInstAlarmValue (pAlarmSuperv,
                                       vAlarmsInstant,
                                       ldMeasureValue,
                                       calEnd,
                                       loNumSamples,
                                       booEndPeriod,
                                       booPai);

  //calculate range and populate the historical register
  loRange = calculateRange(hashData, new Double(pInstant.getValue()));
  // Range and percentage use the mean just stored in pInstant, not the raw measure.
  if (loRange != null)
   pInstant.setRange(loRange);
  else
   pInstant.setNullRange();

  //calculate percentage and populate the historical register
  doPercentMax = calculatePercent(hashData, pInstant.getValue());
  if (doPercentMax != null)
   pInstant.setPercentMax(doPercentMax.doubleValue());
  else
   pInstant.setNullPercentMax();

  //Update the historical register
  pInstant.update(getObject().getConnection());
 }

 /**
  * Example: 14:25:10 becomes 00:00:00 of the same day. Only hour, minute and second are cleared.
  */
 protected Timestamp calculateDateBeginPeriod (Calendar calDate
                                )
 {
  final Calendar calAux = (Calendar)calDate.clone();

  calAux.set(Calendar.HOUR_OF_DAY,0);
  calAux.set(Calendar.MINUTE,0);
  calAux.set(Calendar.SECOND,0);

  return new Timestamp(calAux.getTime().getTime());
 }

 /**
  * A closed hour always inserts a new record. The open hour reuses the first record with
  * is_end_period = 0, or creates one if none exists.
  */
 protected CenmamInstantAlarms createHistInstAlarmValue (CenmamAlarmsSupervision pAlarmSuper,
                                                         List                   vAlarmsInstant,
                                                         Double                ldMeasureValue,
                                                         Calendar               calEnd,
                                                         long                 loSamplesMea,
                                                         boolean                 booEndPeriod,
                                                         boolean                booIsPai
                                                         )
                                                          throws SQLException, GcgcCorruptedRegisterException
 {
  double                            ldValAux  = 0.0;
  long                              loValSamples = 0;
  CenmamInstantAlarms pInstant = null;
  List                vListInstant;
  Timestamp           ldtDate = new Timestamp(calEnd.getTime().getTime());
  boolean             booInsert = false;
  List                vecCalculated = null;
  long                loCycleOrder = 0;

  vecCalculated = calculateValuesWithPeriod(pAlarmSuper,
                                            vAlarmsInstant,
                                            ldMeasureValue,
                                            loSamplesMea,
                                            ldtDate
                                            );

  // The indexes follow calculateValuesWithPeriod: 0 is the sum of values, 1 the number of values
  // and 2 the cycle order. The stored value is their mean, or null when nothing was counted.
  if (vecCalculated.get(0) != null)
  {
   ldValAux   = ((Double)vecCalculated.get(0)).doubleValue();
  }
  if (vecCalculated.get(1) != null)
  {
   loValSamples   = ((Long)vecCalculated.get(1)).longValue();
  }
  if (vecCalculated.get(2) != null)
  {
   loCycleOrder   = ((Long)vecCalculated.get(2)).longValue();
  }

  if (booEndPeriod)
  {
   pInstant = new CenmamInstantAlarms();
   //Get the new id
   pInstant.newId(getObject().getConnection());
   pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
   booInsert = true;
  }
  else
  {
   //If only exists one no end then this will be updated.
   vListInstant =  CenmamInstantAlarms.search(getObject().getConnection(),"id_alarm = " +
                                              getInfoIdMeasure().getIdAlarm().longValue() + " and is_end_period = 0", null);
   if (vListInstant.size() > 0)
    pInstant = (CenmamInstantAlarms)vListInstant.get(0);
   else
   {
    //Set global attributes
    pInstant = new CenmamInstantAlarms();
    //Get the new id
    pInstant.newId(getObject().getConnection());
    pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
    booInsert = true;
   }
  }

   //Set specific attributes
   //Set the calculated date
  pInstant.setDateAlarmTs(ldtDate);
   //Set the newly calculated value
  if (loValSamples > 0)
   pInstant.setValue(ldValAux / loValSamples);
  else
   pInstant.setNullValue();

   //Is End period
  pInstant.setIsEndPeriod(booEndPeriod);

   //The number of samples in the valid measurement
  pInstant.setNSamples(loSamplesMea);

   //Cycle order
  //When the end period must be decrease because it is the next date
  if (!booIsPai && booEndPeriod && (loCycleOrder > 1))
   loCycleOrder--;
  // Non-PAI closed hours with an order above 1 are stored one order lower than calculated.
  pInstant.setCycleOrder(loCycleOrder);

  //Is PAI
  pInstant.setIsPai(booIsPai);

  //Measurement value
  if (ldMeasureValue != null)
   pInstant.setMeasurementValue(ldMeasureValue/loSamplesMea);
  //Audit fields are set and persisted
  updateGlobalFields(pInstant, booInsert);

  return pInstant;
 }

 /**
  * Returns [sum, count, next cycle order]. Elapsed cycles come from the supervision register plus
  * the instant records since the period start.
  */
 protected List calculateValuesWithPeriod(CenmamAlarmsSupervision pAlarmSuper,
                               List                   vAlarmsInstant,
                               Double                ldMeasureValue,
                               long             loSamplesMea,
                               Timestamp           ldtDate
                               )
 {
  boolean      booUseSuper = false;
  double       ldValAux  = 0.0;
  long         loValSamples = 0;
  long         loCycleOrder = 0;
  CenmamInstantAlarms pInstant;
  List         vReturn = new Vector(100);
  BigDecimal   bdCycle = null;

  //If exist super day
  if (pAlarmSuper != null)
  {
   // Cycles already covered by the supervision register are samples * 100 / nValidData, rounded to
   // the nearest, as nValidData is itself rounded. Example: 3 samples and 25 valid data give
   // 300/25 = 12 cycles; with 5 instants the order is 17.
   bdCycle = new BigDecimal(pAlarmSuper.getSamples()*100);
   //Calculate the number of cycles passed since the beggining of the day
   bdCycle = bdCycle.divide(new BigDecimal(pAlarmSuper.getNValidData()),BigDecimal.ROUND_HALF_UP);
   loCycleOrder = bdCycle.longValue() + vAlarmsInstant.size();
  }
  else //no super day, then calculate the number of cycles
   loCycleOrder = vAlarmsInstant.size();

  //Calculate the total samples
  if (loCycleOrder == 24)
  {
   // Exactly 24 cycles means the window is full, so the order restarts at 0 and the supervision
   // value is left out. Under 24, the supervision value is included, weighted by its samples. Over
   // 24, the order wraps by subtracting 24 and the supervision value is left out.
   booUseSuper = false;
   //When the cycle is complete, the starting counter is 0.
   loCycleOrder = 0;
  }
  //super is contained into the periods
  else if (loCycleOrder < 24)
   booUseSuper = true;
  //super are not cannot be contained
  else
   loCycleOrder -= 24;

  //Using the super day
  if (pAlarmSuper != null && booUseSuper)
  {
   //If the valued is not null
   if (!pAlarmSuper.isNullValue())
   {
    //Get the super value and concatenate the total
    ldValAux = pAlarmSuper.getValue()*pAlarmSuper.getSamples();
    loValSamples = pAlarmSuper.getSamples();
   }
  }

  //Using the instants
  for (int i = 0;i < vAlarmsInstant.size();i++)
  {
   //Get the instant and cocatenate the total
   pInstant = (CenmamInstantAlarms)vAlarmsInstant.get(i);
   //Use if is into the cycle
   if (pInstant.getCycleOrder() <= loCycleOrder)
   {
    //If the valued is not null
    if (!pInstant.isNullMeasurementValue())
    {
     // Only instants whose cycle order falls within the current window add to the mean, one count
     // each regardless of their own samples.
     ldValAux += pInstant.getMeasurementValue();
     loValSamples ++;
    }
   }
  }

  if (ldMeasureValue != null)
  {
   // The new measure enters as a per-sample average, weighted like a single instant.
   ldValAux   += ldMeasureValue/loSamplesMea;
   loValSamples ++;
  }
  // The returned order is the one for the record being written.
  loCycleOrder ++;

  vReturn.add(new Double(ldValAux));
  vReturn.add(new Long(loValSamples));
  vReturn.add(new Long(loCycleOrder));

  return vReturn;
 }

 /**
  * Audit fields are refreshed on every write. The creation date is set only on insert.
  */
 protected void updateGlobalFields (CenmamInstantAlarms pInstant, boolean booInsert) throws SQLException, GcgcCorruptedRegisterException
 {
  //Set specific attributes
  //Date of the update
  pInstant.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
  //Program that updated the values
  pInstant.setUpdateProgram(getClass().getName());
  //User that is owner of the currently session
  pInstant.setUpdateUser(getObject().getSession().getUser().getId()+"");

  //Persist the new instant
  if (booInsert)
  {
   //Creation date is set
   pInstant.setCreateDateExtended(new Date(new java.util.Date().getTime()));

   //Insert the register
   pInstant.insert(getObject().getConnection());
  }
  else
   pInstant.update
   (getObject().getConnection());
 }
 }
