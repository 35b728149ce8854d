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
 * Instant alarm calculated over a daily period.
 */
public class CenMamAlarmInstantGiornalera extends CenMamAlarmInstantGeneral {
/**
 * Creates the daily instant alarm.
 */
public CenMamAlarmInstantGiornalera(CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object)throws com.cydenex.ocen.util.CenBusinessRuleException, SQLException {
	super(pA, infoIdMeasures, object);
}
public String toString() {
	return ObjectAnalyzer.toString(this, false, true);
}
/**
 * Calculates the full hourly cycles still pending and then the current cycle.
 */
public void calculateAlarm() 
                    throws CenBusinessRuleException{
	Timestamp ldtDate = null; 
	Timestamp ldtDateAla = null; 
	boolean booSameHour=true;
	Calendar calBegin = Calendar.getInstance();
	Calendar calEnd = Calendar.getInstance();
	Calendar calDate = Calendar.getInstance();
	try {
		//1. Delete the instant alarm associated with the alarm 
		deleteAlarmInstantValues();

		//2. Read the max date for instant measurement.
		ldtDate = readDateInstantMeasurement(); 

		//3. Read the max date for alarm instant.
		ldtDateAla = readDateInstantAlarm();

		//4. Check whether both dates are in the same hour.
		
		if (ldtDateAla == null){
			booSameHour = true;
		} else {
			// With no stored alarm date there is nothing to catch up, so only the current cycle is
			// calculated.
			booSameHour = validateDates(ldtDate, ldtDateAla, Calendar.HOUR_OF_DAY);
		}
		
		//5. Max date
		calDate.setTime(ldtDate);
				
		//5. If the dates are not in the same hour, calculate the full cycles first.
		if (!booSameHour){
		//5.1. Set the first date
			//Hour, minutes, etc., begin at 0.
			calBegin.setTime(ldtDateAla);
			// The hour of the last alarm date is kept, so that hour is calculated again as the
			// first full cycle.
			calBegin.set(Calendar.MINUTE, 0);
			calBegin.set(Calendar.SECOND, 0);
			calBegin.set(Calendar.MILLISECOND, 0);

		//5.2. Set the last date
			calEnd.setTime(ldtDateAla);
			calEnd.set(Calendar.MINUTE, 59);
			calEnd.set(Calendar.SECOND, 59);
			// Milliseconds are set to 0 so that adding one second lands exactly on the next hour.
			calEnd.set(Calendar.MILLISECOND, 0);
			
		//5.3. Iterate through the dates and we add the hour, we do this to calculate whole cicles, never calculate the turret cicle.
			while(calEnd.before(calDate)){
				// Only hours whose end falls before the latest measurement are closed; the hour
				// that holds it is left to the current cycle.
				calculateFullCycle(calBegin, calEnd);
				//Add one hour (calEnd was moved one second forward by the calculation).
				calBegin.add(Calendar.HOUR, 1);
				calEnd.add(Calendar.HOUR, 1);
				// calculateNewValue moved calEnd one second forward, so this second is taken back.
				// Example: 10:59:59 becomes 11:00:00 in the calculation, 12:00:00 after the hour
				// is added, and 11:59:59 here.
				calEnd.add(Calendar.SECOND, -1);
			}
		}//If (!booSameHour){
	
		//5. Calculate the current value of alarm
		//5.1. Set the two dates
			//Hour, minutes, etc., begin at 0.
			calBegin.setTime(ldtDate);
			calBegin.set(Calendar.MINUTE, 0);
			calBegin.set(Calendar.SECOND, 0);
			calBegin.set(Calendar.MILLISECOND, 0);

		//5.2. Set the last date
			calEnd.setTime(ldtDate);
			
		// calEnd keeps the unrounded latest measurement date, and booEndPeriod is false, so this
		// updates or creates the single open row.
		calculateCurrentCycle(calBegin, calEnd);
			
	} catch (isf.persistence.GcgcCorruptedRegisterException ex){
		String KEY = "CorruptedRegister";
		String MESSAGE = getObject().getResourceBundle().getString(KEY);
		throw Exception_helper.convertToCenBusinessRuleException(ex, -100,  KEY, MESSAGE);
	} catch (java.sql.SQLException ex){
    	String KEY = "ErrorWhileExecutingSQL";
		String MESSAGE = getObject().getResourceBundle().getString(KEY);
		throw Exception_helper.convertToCenBusinessRuleException(ex, -100,  KEY, MESSAGE);
	}
}
/**
 * Calculates a complete hourly cycle.
 */
private void calculateFullCycle(Calendar dateBegin, Calendar dateEnd) 
						throws java.sql.SQLException, 
								com.cydenex.ocen.util.CenBusinessRuleException, 
								isf.persistence.GcgcCorruptedRegisterException{
	
	Double ldMeasureValue = null;  
	Double ldPower = null; 
	Double ldMinimun = null;
	Long lidMeasure = null;  
	Hashtable hashData = null;  
	List vExistValue = new Vector(1);
	int isPAI = 0;
	long loNumSamples = 0;
	
	//Read measure 1. Pai alarm is for this.
	lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);

	//Read all measures in tbcen_measurements (active, reactive, etc.).
	hashData = loadAllMeasuresValues(dateBegin, dateEnd, true);

	//Read the measure value based on id measure.
	ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
	
	//Read power and minimun.	
	//Read the measure value based on id measure for power.
	ldPower = loadMeasurementValue(getInfoIdMeasure().getIdPotPai(), hashData, vExistValue);
	
	//Read the measure value based on id measure for minimun technical.
	ldMinimun = loadMeasurementValue(getInfoIdMeasure().getIdTecMin(), hashData, vExistValue);
	
     //Validate if the averge active pulsant power is pAi.
	isPAI = CenMamAlarmsHelper.hourPAI(ldPower, ldMinimun, ldMeasureValue);
	
	//Read the number of samples for this alarm (function of sample).
	loNumSamples = loadSamplesValue(lidMeasure, hashData);

	
	calculateNewValue(isPAI, 
						ldMeasureValue, 
						dateEnd, 
						loNumSamples, 
						true, 
						hashData); 
}
/**
 * Calculates the current (not yet finished) cycle.
 */
private void calculateCurrentCycle(Calendar dateBegin, Calendar dateEnd) 
							throws java.sql.SQLException, 
									com.cydenex.ocen.util.CenBusinessRuleException, 
									isf.persistence.GcgcCorruptedRegisterException{
	
	Double ldMeasureValue = null;  
	Long lidMeasure = null;  
	Hashtable hashData = null;  
	List vExistValue = new Vector(1);
	int isPAI = 0;
	long loNumSamples = 0;
	
	//Read measure 1 nedds for calculate the turrett cycle, because with this measure is initial.
	lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);
	
	//Read all measures in tbcen_measurements (active, reactive, etc.).
	hashData = loadAllMeasuresValues(dateBegin, dateEnd, false);

	//Read the measure value based on id measure.
	ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
	
    //Turret cycle.
	isPAI = 1;
	
	//Read the number of samples for this alarm (function of sample).
	loNumSamples = loadSamplesValue(lidMeasure, hashData);
	
	calculateNewValue(isPAI, 
						ldMeasureValue, 
						dateEnd, 
						loNumSamples, 
						false, 
						hashData); 
}
/**
 * 32. Calculate the new value for the day alarm.
 */
protected void calculateNewValue(int isPAI, 
                                         Double ldMeasureValue, 
										 Calendar calEnd, 
										 long loNumSamples, 
										 boolean booEndPeriod, 
										 Hashtable hashData) 
								throws java.sql.SQLException, 
											com.cydenex.ocen.util.CenBusinessRuleException, 
											isf.persistence.GcgcCorruptedRegisterException{
	CenmamAlarmsSupervision pAlarmSuperv = null;
	List vAlarmsInstant  = null;
	CenmamInstantAlarms pInstant = null;
	Long loRange = null;
	Double doPercentMax = null;
	Timestamp ldtDate = null; 
	boolean booPai = false;
		
	// Any nonzero value counts as PAI.
	if (isPAI!=0){
		booPai = true;
	}

	//15. Get the start date of the period.
	//15.1. Read the supervision date for this alarm.
	pAlarmSuperv = obtainAlarmData(getInfoIdMeasure().getIdAlarm());

	//15.2. Read date.
	if (pAlarmSuperv!=null){
		ldtDate = pAlarmSuperv.getDateAlarmTs();
	}
	
	//If date is null (no value of alma supervision) get the first date. 
	if (ldtDate==null){
		//Get the date of alarm
		// Where: Hour and minutes are 0.
		ldtDate = calculateDateBeginPeriod(calEnd);
	}
	
	//If it is end cycle, move the date one second forward.
	//For example: 01/10/2001 10:59:59 becomes 01/10/2001 11:00:00
	if (booEndPeriod){
		// This shift must come after calculateDateBeginPeriod above; otherwise a cycle ending
		// 23:59:59 would become 00:00:00 of the next day and open a new period. The caller's
		// calendar is changed, not a copy.
		calEnd.add(Calendar.SECOND, 1);	 
	}
	
	//1. Read the values of the alarm (tbmam_instant_alarms)
	vAlarmsInstant = obtainListAlarmInstant(ldtDate, getInfoIdMeasure().getIdAlarm(), true);

	//3. Create the new hist instant alarm value and save into the database.
	pInstant = createHistInstAlarmValue(pAlarmSuperv, 
											vAlarmsInstant, 
											ldMeasureValue, 
											calEnd, 
											loNumSamples, 
											booEndPeriod, 
											booPai);
			
	//Calculate the range, just for normal alarm.
	loRange = calculateRange(hashData, new Double(pInstant.getValue()));
	
	if (loRange != null){
		pInstant.setRange(loRange.longValue());
	} else {
		// A null range is stored as a null column, not as 0.
		pInstant.setNullRange();
	}

	//Calculate the percent max
	doPercentMax = calculatePercent(hashData, pInstant.getValue()); 

	if (doPercentMax != null){
		pInstant.setPercentMax(doPercentMax.doubleValue());
	} else {
		// A null percent is stored as a null column, not as 0.
		pInstant.setNullPercentMax();
	}
	
	
	//Update the database with the range and percent max.
	pInstant.update(getObject().getConnection());
}
/**
 * 36.
 * Return the initial period of the final period. For the daily task
 * the period is the first day. For example, if the date is
 * 01/01/2004 the period begin is 01/01/2004 00:00:00.
 * @return java.sql.Timestamp
 */
protected java.sql.Timestamp calculateDateBeginPeriod(Calendar calDate){
	//1. Get the date auxiliary of clandar (clone).
	Calendar calAux = (Calendar)calDate.clone();
	//2. Calculate the date converting to begin (change hours, minutes to 0)
	calAux.set(Calendar.HOUR_OF_DAY, 0);	 
	calAux.set(Calendar.MINUTE, 0);
	// Milliseconds are not cleared, so the result keeps the milliseconds of calDate.
	calAux.set(Calendar.SECOND, 0);
	
	
	//2. Generate the initial date of the day, for example 01/01/2004 00:00:00
	return new java.sql.Timestamp(calAux.getTime().getTime());
}
/**
 * 17. Create the new hist instant alarm value.
 */
protected com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms createHistInstAlarmValue(com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision pAlarmSuper, 
                                                                                                   List vAlarmsInstant, 
                                                                                                   Double ldMeasureValue, 
					 																			   Calendar calEnd, 
				   																				   long loSamplesMea, 
				   																				   boolean booEndPeriod, 
				   																				   boolean booIsPai)
			    throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException{
	double ldValAux = 0; 
	long loValSamples = 0; 
	CenmamInstantAlarms pInstant = null;
	List vListInstant = null;
	// Taken after calculateNewValue's one-second shift, so a closed cycle is stamped at the start
	// of the next hour, for example 11:00:00.
	Timestamp ldtDate = new Timestamp(calEnd.getTime().getTime());
	boolean booInsert = false;
	long loCycleOrder = 0;
	List vecCalculated = null;
	
	//1. Calculate the value of the instants with the period.
	vecCalculated = calculateValuesWithPeriod(pAlarmSuper, 
												vAlarmsInstant, 
												ldMeasureValue, 
												loSamplesMea,
												calEnd);
	
	//2. Read the value and number of samples.
	if (vecCalculated.get(0) != null){
		ldValAux = ((Double)vecCalculated.get(0)).doubleValue();	
	}
	
	if (vecCalculated.get(1) != null){
		loValSamples = ((Long)vecCalculated.get(1)).longValue();	
	}
	
	if (vecCalculated.get(2) != null){
		loCycleOrder = ((Long)vecCalculated.get(2)).longValue();	
	}
	
	//3. If is end period
	if (booEndPeriod){
		//Create.
	    	pInstant = new CenmamInstantAlarms();
	    
	    	//Id.
	    	pInstant.newId(getObject().getConnection());
	    	//Foreign key.
	    	pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
	    
	    	//It is necessary insert.
	    	booInsert = true;
	} else {
		// Only one open row per alarm is kept up to date; if several match, only the first one is
		// changed.
		vListInstant = CenmamInstantAlarms.search(getObject().getConnection(), "id_alarm = " + getInfoIdMeasure().getIdAlarm().longValue() + " and is_end_period = 0", null);

		//Is necessary to create an instant value or is necessary to update?
		if (vListInstant.size() > 0){
			pInstant = (CenmamInstantAlarms)vListInstant.get(0);
		} else {
	    	pInstant = new CenmamInstantAlarms();
	    
	    	//Id.
	    	pInstant.newId(getObject().getConnection());
	    	//Foreign key.
	    	pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
	    
	    	//It is necessary insert.
	    	booInsert = true;
		}
	}
	
   	//It is the period the initial date is the last date, because this is the last data.
   	pInstant.setDateAlarmTs(ldtDate);
   
   	//Value.
   	if (loValSamples == 0){
   		pInstant.setNullValue();
	} else {
		// Stored value is the average over the samples. Example: a sum of 30 over 3 samples gives
		// 10. With no samples the value is null instead of a division by zero.
		pInstant.setValue(ldValAux / loValSamples);
	}
	
	// 2.3. is_end_period = booEndPeriod.
	pInstant.setIsEndPeriod(booEndPeriod);
	
	// 2.4. n_samples = loSamplesMea.
	pInstant.setNSamples(loSamplesMea);
	
	//A closed cycle that is not PAI does not count itself.
	if (!booIsPai && booEndPeriod && (loCycleOrder>1)){
		// A closed non-PAI cycle does not count itself, but the order never drops below 1.
		loCycleOrder -=1;
	}
	
	// 2.5. cycle_order = loCycleOrder.
	pInstant.setCycleOrder(loCycleOrder);
	
	// 2.6. is_pai = booIsPai.
	pInstant.setIsPai(booIsPai);
	
	//Alarm pai.
	// when have PAI we should grabe the measure.
	if (ldMeasureValue != null){
		// Same per-sample value that calculateValuesWithPeriod added to the sum.
		pInstant.setMeasurementValue(ldMeasureValue.doubleValue()/loSamplesMea);
	}
	
	//Update the database with global fields.
	updateGlobalFields(pInstant, booInsert);

	//Return the alarm instant.
	return pInstant;
}
/**
 * 18. Calculate the values of instans with the period.
 */
protected List calculateValuesWithPeriod(com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsSupervision pAlarmSuper, 
                                                  List vAlarmsInstant, 
                                                  Double ldMeasureValue, 
                                                  long loSamplesMea, 
                                                  Calendar calEnd) {
	double ldValAux = 0; 
	long loValSamples = 0; 
	long loCycleOrder = 0;
	Timestamp ldtDate = new Timestamp(calEnd.getTime().getTime());
	CenmamInstantAlarms pInstant = null;
	BigDecimal bdCycle = null;
	// Read by position in createHistInstAlarmValue: index 0 is the summed value, 1 the sample
	// count, 2 the cycle order.
	List vReturn = new Vector(100);
	boolean booDates = false;
	
	//When period is 1 (1 hour) calculate the values from scratch. This is done because the values
	//must be logical units. For example: print the 01/07/2004 00:00:01 add to 02/07/2004 normal but a month
	//ago was generated different, to correct the fault is recalculated from scratch because that period 
	//has higher priority.
	if (calEnd.get(Calendar.HOUR_OF_DAY)!=1){
		//1. Read first the data from the tbmam_alarms_superv table and take to calculate
		if (pAlarmSuper != null){
			// Skipped when calEnd's hour is 1, which is what the first hourly cycle of the day
			// (00:00:00–00:59:59, shifted to 01:00:00) gives. That cycle then starts from scratch
			// and ignores earlier stored values.
			if (validateDates(pAlarmSuper.getDateAlarmTs(), ldtDate, Calendar.DATE, true)){
				if (!pAlarmSuper.isNullValue()){
					//Calculate the active.
					ldValAux = pAlarmSuper.getValue() * pAlarmSuper.getSamples();
					//Read the number of samples.
					loValSamples = pAlarmSuper.getSamples();		
					
					//Read cycle.
					bdCycle = new BigDecimal(pAlarmSuper.getSamples() * 100L);
					// Rounded to the nearest, at the dividend's scale of 0. Example: 3 samples
					// and 4 valid data give 300/4 = 75; 5 samples and 3 valid data give 500/3,
					// which rounds to 167. Zero valid data throws ArithmeticException.
					bdCycle = bdCycle.divide(new BigDecimal(pAlarmSuper.getNValidData()), BigDecimal.ROUND_HALF_UP);
					
					loCycleOrder = bdCycle.longValue();
				}
			}
		}

		//2. Read all values of table tbmam_instant_alarms for the id_alarms and no end period.
		for (int i=0; i< vAlarmsInstant.size(); i++){
			//2.1. Get the instant alarm.
			pInstant = (CenmamInstantAlarms)vAlarmsInstant.get(i);
			//2.2. Compare the dates.
			booDates = validateDates(pInstant.getDateAlarmTs(), ldtDate, Calendar.DATE, true);
			//2.3. Accumulate only the instants of the same day.
			if (booDates){
				// An instant of the same day with a null measurement still adds to the cycle order
				// below, but not to the value or the sample count.
				if (!pInstant.isNullMeasurementValue()){
					//2.3.1. Value.
					ldValAux += pInstant.getMeasurementValue();
					//2.3.2. Number of samples.
					loValSamples += 1;
				}
			}

			//2.4. Cycle (all fast dates).
			if (booDates){
					loCycleOrder += 1;
			}
		}
	}
	
	//4. The value must be added with the new value of measure.
	if (ldMeasureValue != null){
		//Value.
		ldValAux += ldMeasureValue.doubleValue()/loSamplesMea;
		//Number of samples.
		loValSamples += 1;
	}
		
	//. Add last measure
	loCycleOrder += 1;	
	
	//Acumulate in the vector the values.
	vReturn.add(new Double(ldValAux));
	vReturn.add(new Long(loValSamples));
	vReturn.add(new Long(loCycleOrder));
	
	//Return
	return vReturn;
}
/**
 * 20. Update the global fields.
 */
protected void updateGlobalFields(com.cydenex.ocen.mam.alarms.persistence.CenmamInstantAlarms pInstant, 
                                           boolean booInsert) 
                            throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException{
	//1. Set the global fields.
	pInstant.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
	pInstant.setUpdateProgram(this.getClass().getName());
	// Id is converted to text by string concatenation.
	pInstant.setUpdateUser(getObject().getSession().getUser().getId() + "");
    
	//1.1. Only for insert fiels.
	if (booInsert){
		// Set only on insert, so an update keeps the original creation date.
		pInstant.setCreateDateExtended(new Date((new java.util.Date()).getTime()));
	    
	    //SQL Insert.
	    pInstant.insert(getObject().getConnection());
	} else {
	    //SQL Update.
	    pInstant.update(getObject().getConnection());
	}
}
}
