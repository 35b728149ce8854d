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
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Monthly variant of the instant alarm. Hours are still the cycles, but values are averaged from
 * the supervision date or from day 1 at 00:00 of the cycle's month.
 */
public class CenMamAlarmInstantSitAdmMensual extends CenMamAlarmInstantGeneral {
	//*************************************************************************
	// Constructors
	//*************************************************************************
	public CenMamAlarmInstantSitAdmMensual
		(CenmamAlarms pAl, CenMamInfoAlarmIdMeasures infoIdMea, CenMamBatchSessionObject object)
			throws CenBusinessRuleException, java.sql.SQLException {
			super(pAl, infoIdMea, object);
	}


	//*************************************************************************
	// Business Methods
	//*************************************************************************
	public String toString() {
		return (ObjectAnalyzer.toString(this, false, true));
	}
	/***
	 * Is used to calculate the Alarm.
	 */
	public void calculateAlarm() throws CenBusinessRuleException {
		// Old instant rows are deleted first. Every full hour since the last instant alarm is
		// closed before the current hour is computed, so the current sum is built after those rows
		// exist.
		java.sql.Timestamp 		ldtDate = null;
		java.sql.Timestamp 		ldtDateAla = null;
		boolean				booSameHour = true;
		java.util.Calendar 	calBegin = java.util.Calendar.getInstance();
		java.util.Calendar 	calEnd = java.util.Calendar.getInstance();
		java.util.Calendar 	calDate = java.util.Calendar.getInstance();
		
		try {
			isf.util.log.Log.getInstance().trace("Pasa a borrar datos antiguos");
			deleteAlarmInstantValues();
			isf.util.log.Log.getInstance().trace("Lee fecha medidas instantaneas");
			ldtDate = readDateInstantMeasurement();
			isf.util.log.Log.getInstance().trace("Lee fecha alarms instantaneas");
			ldtDateAla = readDateInstantAlarm();
			// Without an earlier instant alarm nothing is caught up; only the current hour is
			// computed.
			if (ldtDateAla == null) {
				booSameHour = true;
			} else {
				booSameHour = validateDates(ldtDate, ldtDateAla, Calendar.HOUR_OF_DAY);
			}
			calDate.setTime(ldtDate);
			if (!booSameHour) {
				//Valida que hayan llegado horas completas para el calculo y guarda valores
				calBegin.setTime(ldtDateAla);
				calBegin.set(Calendar.MINUTE, 0);
				calBegin.set(Calendar.SECOND, 0);
				calBegin.set(Calendar.MILLISECOND, 0);
				calEnd.setTime(ldtDateAla);
				calEnd.set(Calendar.MINUTE, 59);
				calEnd.set(Calendar.SECOND, 59);
				calEnd.set(Calendar.MILLISECOND, 0);
				
				// Example: alarm 22:40 and measurement 01:10 the next day close 22:00-22:59:59,
				// 23:00-23:59:59 and 00:00-00:59:59. Hour 01 is left to the current cycle.
				while (calEnd.before(calDate)) {
					calculateFullCycle(calBegin, calEnd);
					calBegin.add(Calendar.HOUR, 1);
					calEnd.add(Calendar.HOUR, 1);
					// This takes back the second calculateFullCycle added to this same Calendar,
					// keeping each window at hh:59:59. Changing either adjustment shifts every
					// later window.
					calEnd.add(Calendar.SECOND, -1);
				}
			}
			// The current cycle spans from the top of the measurement's hour to the measurement
			// time.
			calBegin.setTime(ldtDate);
			calBegin.set(Calendar.MINUTE, 0);
			calBegin.set(Calendar.SECOND, 0);
			calBegin.set(Calendar.MILLISECOND, 0);
			calEnd.setTime(ldtDate);
			isf.util.log.Log.getInstance().trace("Pasa a calcular valor actual");
			calculateCurrentCycle(calBegin, calEnd);
		} catch (isf.persistence.GcgcCorruptedRegisterException ex) {
			final String KEY = "CorruptedRegister";

			String MESSAGE = getObject().getResourceBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
		} catch (java.sql.SQLException ex) {
			final String KEY = "ErrorWhileExecutingSQL";
	
			String MESSAGE = getObject().getResourceBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(
					ex,
					-100,
					KEY,
					MESSAGE);
		}

	}
	/**
	 * Closes one hour. The sample count is read and a row written only when element 0 of
	 * vExistValue says the window had a value.
	 */
	private void calculateFullCycle(java.util.Calendar dateBegin, java.util.Calendar dateEnd)	throws java.sql.SQLException,
																									CenBusinessRuleException,
																									isf.persistence.GcgcCorruptedRegisterException {
		Double 	ldMeasureValue = null;
		Long 	lidMeasure = null;
		Hashtable 	hashData = null;
		List 		vExistValue = new Vector(1);
		Boolean     boExistValue = null;
		long 	loNumSamples = 0;
		
		lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);
		hashData = loadAllMeasuresValues(dateBegin, dateEnd, true);
		ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
		boExistValue = (Boolean)vExistValue.get(0);
		if (boExistValue) {
			loNumSamples = loadSamplesValue(lidMeasure, hashData);
			calculateNewValue(ldMeasureValue, dateEnd, loNumSamples, true, hashData);
		} else {
			// Same one-second shift calculateNewValue applies, so the caller's window stays aligned.
			dateEnd.add(Calendar.SECOND, 1);
		}
	}
	/**
	 * Running value for the current hour, kept in the alarm's single is_end_period = 0 row.
	 */
	private void calculateCurrentCycle(java.util.Calendar dateBegin, java.util.Calendar dateEnd)	
					throws java.sql.SQLException,
							CenBusinessRuleException,
							isf.persistence.GcgcCorruptedRegisterException {
		Double 	ldMeasureValue = null;
		Long 	lidMeasure = null;
		Hashtable 	hashData = null;
		List 		vExistValue = new Vector(1);
		Boolean		boExistValue = null;
		long 	loNumSamples = 0;
		
		lidMeasure = (Long)getInfoIdMeasure().getIdMeasures().get(0);
		hashData = loadAllMeasuresValues(dateBegin, dateEnd, false);
		ldMeasureValue = loadMeasurementValue(lidMeasure, hashData, vExistValue);
		boExistValue = (Boolean)vExistValue.get(0);
		if (boExistValue) {
			loNumSamples = loadSamplesValue(lidMeasure, hashData);
			calculateNewValue(ldMeasureValue, dateEnd, loNumSamples, false, hashData);
		}
	}
	/**
	 * Is used to calculate the Range between NORMAL - ALERT - ALARM for the new alarm value
	 * @param ldMeasureValue value of the calculated measure
	 * @param calEnd date for which the value was calculated
	 * @param loNumSamples number of samples used to calculate the value
	 * @param booEndPeriod indicates if for the group's type, the value is final or keeps being updated in each cycle
	 * @param hashData Hashtable with all the values for the current cycle (res, ran, per, etc.)
	 */
	protected void calculateNewValue(Double ldMeasureValue, java.util.Calendar 	calEnd,
									 long loNumSamples, boolean booEndPeriod, Hashtable hashData)
					throws java.sql.SQLException,
							CenBusinessRuleException,
							isf.persistence.GcgcCorruptedRegisterException {
		// createHistInstAlarmValue already inserts or updates the row. The last update adds range
		// and percent, which need the averaged value first.
		CenmamAlarmsSupervision 	pAlarmSuperv = null;
		List 					vAlarmsInstant = null;
		CenmamInstantAlarms 	pInstant = null;
		Long					loRange = null;
		Double					doPercentMax = null;
		java.sql.Timestamp	ldtDate = null;
		
		pAlarmSuperv = obtainAlarmData(getInfoIdMeasure().getIdAlarm());
		if (pAlarmSuperv != null) {
			ldtDate = pAlarmSuperv.getDateAlarmTs();
		}
		
		// Without a supervision date, instant rows are read from the start of the cycle's month.
		if (ldtDate == null) {
			ldtDate = calculateDateBeginPeriod(calEnd);
		}
		// calEnd is the caller's Calendar, so the shift is visible there. 23:59:59 becomes
		// 00:00:00 of the next day.
		if (booEndPeriod) {
			//Se incrementa un segundo la fecha fin del ciclo
			calEnd.add(Calendar.SECOND, 1);
		}
		vAlarmsInstant = obtainListAlarmInstant(ldtDate, getInfoIdMeasure().getIdAlarm(), false);
		pInstant = createHistInstAlarmValue(pAlarmSuperv, vAlarmsInstant, ldMeasureValue, calEnd, loNumSamples, booEndPeriod);
		
		loRange = calculateRange(hashData, new Double(pInstant.getValue()));
		if (loRange != null) {
			pInstant.setRange(loRange);
		} else {
			pInstant.setNullRange();
		}
		
		doPercentMax = calculatePercent(hashData, pInstant.getValue());
		if (doPercentMax != null){
			pInstant.setPercentMax(doPercentMax);
		} else {
			pInstant.setNullPercentMax();
		}
		//Se actualiza la tabla de alarms instantaneas
		pInstant.update(getObject().getConnection());
		
	}
	/**
	 * Calculate the fecha de inicio de periodo para el ciclo
	 * @param calDate the calendario
	 * @return return un timestamp con la fecha de inicio de periodo
	 */
	protected java.sql.Timestamp calculateDateBeginPeriod(java.util.Calendar calDate)	{
		Calendar 	calAux = (Calendar)calDate.clone();
		// Example: the 17th at 09:00:00.000 gives the 1st at 00:00:00.000. The clone leaves the
		// caller's Calendar untouched. Milliseconds are not reset and carry over from calDate.
		calAux.set(Calendar.DAY_OF_MONTH, 1);
		calAux.set(Calendar.HOUR_OF_DAY, 0);
		calAux.set(Calendar.MINUTE, 0);
		calAux.set(Calendar.SECOND, 0);
		return (new java.sql.Timestamp(calAux.getTime().getTime()));
	}
	/**
	 * Create una nueva instant alarm value
	 * @param pAlarmSuper the alarm supervision
	 * @param vAlarmsInstant el lista de alarms instant
	 * @param ldMeasureValue el measure value
	 * @param calEnd la calendario
	 * @param loSamplesMea el numero de muestras en measure
	 * @param booEndPeriod el final de periodo
	 * @return el nuevo alarm instant
	 */
	protected CenmamInstantAlarms createHistInstAlarmValue(CenmamAlarmsSupervision pAlarmSuper,
														List vAlarmsInstant,
														Double ldMeasureValue,
														java.util.Calendar 	calEnd,
														long loSamplesMea,
														boolean booEndPeriod)
						throws
							java.sql.SQLException,
							isf.persistence.GcgcCorruptedRegisterException {
	
		double 				ldValAux = 0;
		long				loValSamples = 0;
		CenmamInstantAlarms pInstant = null;
		List 			vListInstant = null;
		java.sql.Timestamp	ldtDate = new java.sql.Timestamp(calEnd.getTime().getTime());
		boolean				booInsert = false;
  		List vecCalculated = null;
  		
		// Element 0 is the sum and element 1 the number of values, which is at least 1.
		vecCalculated = calculateValuesWithPeriod(pAlarmSuper, vAlarmsInstant, ldMeasureValue, loSamplesMea, calEnd);
		if (vecCalculated.get(0) != null) {
			ldValAux = ((Double)vecCalculated.get(0)).doubleValue();
		}
		if (vecCalculated.get(1) != null) {
			loValSamples = ((Long)vecCalculated.get(1)).longValue();
		}
		
		// Closed hours always add a new row. The running value reuses the first open row of the
		// alarm, or creates it.
		if (booEndPeriod) {
			//Valor final del periodo, se inserta nuevo registro.
			pInstant = new CenmamInstantAlarms();
			pInstant.newId(getObject().getConnection());
			pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
			booInsert = true;
		} else {
			//Verifica si existe registro con valor actual del periodo
			vListInstant = CenmamInstantAlarms.search(
								getObject().getConnection(),
								"id_alarm = " + getInfoIdMeasure().getIdAlarm().longValue() + " and is_end_period = 0", null
								);
			if (vListInstant.size() > 0) {
				//Actualiza registro encontrado
				pInstant = (CenmamInstantAlarms)vListInstant.get(0);
			} else {
				//Crea nuevo registro de alarma instantanea
				pInstant = new CenmamInstantAlarms();
				pInstant.newId(getObject().getConnection());
				pInstant.setIdAlarm(getInfoIdMeasure().getIdAlarm());
				booInsert = true;
			}
		}
		pInstant.setDateAlarmTs(ldtDate);
		// Example: supervision 6 over 4 samples gives 24, one earlier instant of 3 gives 27 with
		// count 5, and 20 over 4 samples adds 5: 32 / 6 ≈ 5.33.
		pInstant.setValue(ldValAux / loValSamples);
		pInstant.setIsEndPeriod(booEndPeriod);
		pInstant.setNSamples(loSamplesMea);
		pInstant.setCycleOrder(loValSamples);
		pInstant.setIsPai(false);
		if (ldMeasureValue != null) {
			// Stored per sample; later cycles of the month add it to their sums.
			pInstant.setMeasurementValue(ldMeasureValue / loSamplesMea);
		}
		updateGlobalFields(pInstant, booInsert);
		return pInstant;
	}
	/**
	 * Calcular el valor con el period
	 * @param pAlarmSuper el alarm supervision
	 * @param vAlarmsInstant el vector de instant alarms
	 * @param ldMeasureValue la medida valor 
	 * @param loSamplesMea el numero de muestras
	 * @param calEnd la calendario
	 * @return el vector de valor calculado
	 */
	protected List calculateValuesWithPeriod(CenmamAlarmsSupervision pAlarmSuper,
												List vAlarmsInstant,
												Double ldMeasureValue,
												long loSamplesMea,
												java.util.Calendar 	calEnd) {
		// Returns [sum, count]. The supervision average counts as its samples; each instant row of
		// the month and the current cycle count as one value.
		double 				ldValAux = 0;
		long				loValSamples = 0;
		long				loCycleOrder = 0;
		java.sql.Timestamp	ldtDate = new java.sql.Timestamp(calEnd.getTime().getTime());
		CenmamInstantAlarms pInstant = null;
		BigDecimal 			bdCycle = null;
		List				vReturn = new Vector(100);
		
		// Only the cycle ending at 01:00 on day 1 starts a fresh monthly sum. For a closed hour,
		// this is hour 00 of the 1st shifted by one second.
		if ( (calEnd.get(Calendar.HOUR_OF_DAY) == 1) && (calEnd.get(Calendar.DAY_OF_MONTH) == 1) ) {
			; //para no sumar los 12:00 am del primer día del mes
		} else {
			if (pAlarmSuper != null) {
				if (validateDates(pAlarmSuper.getDateAlarmTs(), ldtDate, Calendar.MONTH, true)) {
					//Si la fecha de la alarma es valida para el mes del ciclo se suma valor
					if (!pAlarmSuper.isNullValue()) {
						ldValAux = pAlarmSuper.getValue() * pAlarmSuper.getSamples();
						loValSamples = pAlarmSuper.getSamples();		
					}
				}
			}
			for (int i = 0; i < vAlarmsInstant.size(); i++) {
				pInstant = (CenmamInstantAlarms)vAlarmsInstant.get(i);
				if (validateDates(pInstant.getDateAlarmTs(), ldtDate, Calendar.MONTH, true)) {
					//Si la fecha de la alarma de muestras es valida para el mes del ciclo se suma valor
					if (!pInstant.isNullMeasurementValue()) {
						ldValAux += pInstant.getMeasurementValue();
						loValSamples += 1;
					}
				}
			}			
		}

		ldValAux += (ldMeasureValue / loSamplesMea);
		loValSamples += 1;
		vReturn.add(new Double(ldValAux));
		vReturn.add(new Long(loValSamples));
		
		return vReturn;
	}
	/**
	 * Actualice los campos globales
	 * @param pInstant el alarm instant
	 * @param booInsert el insertar
	 * @exception SQLException la lanzamiento cuando ocurre un SQL error
	 * @exception GcgcCorruptedRegisterException la lanzamiento cuando registro corrompido
	 */
	protected void updateGlobalFields(CenmamInstantAlarms pInstant, boolean booInsert) throws
																		java.sql.SQLException,
																		isf.persistence.GcgcCorruptedRegisterException {
		// Audit fields are set on every write; the creation date is set only when inserting.
		pInstant.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
		pInstant.setUpdateProgram(this.getClass().getName());
		pInstant.setUpdateUser("" + getObject().getSession().getUser().getId());
		if (booInsert) {
			pInstant.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
			pInstant.insert(getObject().getConnection());
		} else {
			pInstant.update(getObject().getConnection());
		}
	}
}
