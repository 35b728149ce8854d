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
 * Daily variant of the instant alarm. Each hour is a cycle, and the stored value is the running
 * average of the cycle values since the period start. That start is the supervision date, or
 * midnight of the cycle's day when there is none.
 */
public class CenMamAlarmInstantSitAdmDiaria extends CenMamAlarmInstantGeneral {
	//*************************************************************************
	// Constructors
	//*************************************************************************
	public CenMamAlarmInstantSitAdmDiaria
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
		// Order matters. Old instant rows are deleted first. Then every full hour between the last
		// instant alarm and the latest measurement is closed. Only after that is the current hour
		// computed, so its sum is built after the closed hours are written.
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
			// No instant alarm yet means there is nothing to catch up on, so only the current hour
			// is computed.
			if (ldtDateAla == null) {
				booSameHour = true;
			} else {
				// A false result makes the loop below close every full hour, starting from the
				// last instant alarm's hour.
				booSameHour = validateDates(ldtDate, ldtDateAla, Calendar.HOUR_OF_DAY);
			}
			// calDate bounds the catch-up loop: only hours whose end lies before the latest
			// measurement are closed.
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
				// The window ends at hh:59:59.000. calculateNewValue adds one second, so a closed
				// hour is stored at the next full hour.
				calEnd.set(Calendar.MILLISECOND, 0);
				
				// Example: last alarm 08:20 and latest measurement 11:05 close 08:00-08:59:59,
				// 09:00-09:59:59 and 10:00-10:59:59. 11:59:59 is not before 11:05, so hour 11 is
				// left to the current cycle.
				while (calEnd.before(calDate)) {
					calculateFullCycle(calBegin, calEnd);
					calBegin.add(Calendar.HOUR, 1);
					calEnd.add(Calendar.HOUR, 1);
					// calEnd is the same object calculateNewValue moved forward by one second.
					// After adding an hour, this second is taken back so the window lands on the
					// next hh:59:59. Changing either adjustment shifts every later window.
					calEnd.add(Calendar.SECOND, -1);
				}
			}
			// The current cycle runs from the top of the measurement's hour to the measurement
			// time itself.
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
	/***
	 * Is used to calculate a full cycle of measurement values.
	 * @param dateBegin a date.
	 * @param dateEnd a date.
	 */
	private void calculateFullCycle(java.util.Calendar dateBegin, java.util.Calendar dateEnd)	throws java.sql.SQLException,
																								CenBusinessRuleException,
																								isf.persistence.GcgcCorruptedRegisterException {
		// Closes one hour with the end-of-period flag set. A row is written only when
		// loadMeasurementValue reports, through element 0 of vExistValue, that the window had a
		// value. Only the alarm's first measure id is used.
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
		loNumSamples = loadSamplesValue(lidMeasure, hashData);
		if (boExistValue) {
			calculateNewValue(ldMeasureValue, dateEnd, loNumSamples, true, hashData);
		} else {
			dateEnd.add(Calendar.SECOND, 1);
		}
	}
	/***
	 * Is used to calculate the current value for the alarm.
	 * @param dateBegin a date.
	 * @param dateEnd a date.
	 */
	private void calculateCurrentCycle(java.util.Calendar dateBegin, java.util.Calendar dateEnd)	
					throws java.sql.SQLException,
							CenBusinessRuleException,
							isf.persistence.GcgcCorruptedRegisterException {
		// Running value for the current hour. It is written with booEndPeriod false, so one open
		// row per alarm is updated instead of a new row per run.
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
	/***
	 * Is used to calculate the Range between NORMAL - ALERT - ALARM for the new alarm value 
	 * @param ldMeasureValue valor de la medida calculado en este ciclo
	 * @param calEnd fecha para la cual se calculo el valor
	 * @param loNumSamples numero de medidas que tuvo para calcular el valor
	 * @param booEndPeriod indica si por el tipo de grupo, el valor es final o continua actualizandose en cada ciclo
	 * @param hashData hashTable con todos los datos de las medidas para el ciclo (res, ran, per ,etc)
	 */
	protected void calculateNewValue(Double ldMeasureValue, java.util.Calendar 	calEnd,
									 long loNumSamples, boolean booEndPeriod, Hashtable hashData)
					throws java.sql.SQLException,
							CenBusinessRuleException,
							isf.persistence.GcgcCorruptedRegisterException {
		// The row is inserted or updated inside createHistInstAlarmValue before range and percent
		// are known. The final update stores them, so the record has to be created first.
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
		
		if (ldtDate == null) {
			ldtDate = calculateDateBeginPeriod(calEnd);
		}
		// calEnd belongs to the caller, so the added second is also seen by the catch-up loop.
		// Example: 08:59:59 becomes 09:00:00, the timestamp stored for hour 08.
		if (booEndPeriod) {
			//Se incrementa un segundo la fecha fin del ciclo
			calEnd.add(Calendar.SECOND, 1);
		}
		vAlarmsInstant = obtainListAlarmInstant(ldtDate, getInfoIdMeasure().getIdAlarm(), false);
		pInstant = createHistInstAlarmValue(pAlarmSuperv, vAlarmsInstant, ldMeasureValue, calEnd, loNumSamples, booEndPeriod);
		
		// Range and percent are taken from the row's averaged value, not the raw measurement.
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
	/***
	 * Is used to calculate the fecha de inicio de periodo para el ciclo.
	 * @param calDate a calendar.
	 * @return retorna un timestamp con la fecha de inicio del periodo.
	 */
	protected java.sql.Timestamp calculateDateBeginPeriod(java.util.Calendar calDate)	{
		// Works on a clone so the caller's Calendar is not moved. Milliseconds are not reset:
		// 14:00:00.000 gives 00:00:00.000 of the same day, but any milliseconds in calDate carry
		// over.
		Calendar 	calAux = (Calendar)calDate.clone();
		calAux.set(Calendar.HOUR_OF_DAY, 0);
		calAux.set(Calendar.MINUTE, 0);
		calAux.set(Calendar.SECOND, 0);
		return (new java.sql.Timestamp(calAux.getTime().getTime()));
	}
	/**
	 * Cree un nuevo hist inst alarm value
	 * @param pAlarmSuper el alarm supervision
	 * @param vAlarmsInstant la lista de alarms instant
	 * @param ldMeasureValue la medida del valor
	 * @param calEnd la calendario
	 * @param loSamplesMea el numer de muestras de la medida
	 * @param booEndPeriod el final del periodo
	 * @return el nuevo alarm instant
	 */
	protected CenmamInstantAlarms createHistInstAlarmValue(CenmamAlarmsSupervision pAlarmSuper,
														List vAlarmsInstant,
														Double ldMeasureValue,
														java.util.Calendar 	calEnd,
														long loSamplesMea,
														boolean booEndPeriod) throws
																				java.sql.SQLException,
																				isf.persistence.GcgcCorruptedRegisterException {
		
		double 				ldValAux = 0;
		long				loValSamples = 0;
		CenmamInstantAlarms pInstant = null;
		List 			vListInstant = null;
		java.sql.Timestamp	ldtDate = new java.sql.Timestamp(calEnd.getTime().getTime());
		boolean				booInsert = false;
		List 			vecCalculated = null;

		// Element 0 is the summed value and element 1 the number of values. The count is at least
		// 1, so the average below never divides by zero.
		vecCalculated = calculateValuesWithPeriod(pAlarmSuper, vAlarmsInstant, ldMeasureValue, loSamplesMea, calEnd);
		if (vecCalculated.get(0) != null) {
			ldValAux = ((Double)vecCalculated.get(0)).doubleValue();
		}
		if (vecCalculated.get(1) != null) {
			loValSamples = ((Long)vecCalculated.get(1)).longValue();
		}
		// A closed hour always gets a new row. The running value reuses the alarm's first row with
		// is_end_period = 0, or creates one when none exists.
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
			if (!vListInstant.isEmpty()) {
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
		// Example: supervision value 5 over 3 samples gives 15. Two earlier instants of 4 and 6
		// raise it to 25 with count 5. A cycle of 40 over 8 samples adds 5, giving 30 / 6 = 5.0.
		pInstant.setValue(ldValAux / loValSamples);
		pInstant.setIsEndPeriod(booEndPeriod);
		pInstant.setNSamples(loSamplesMea);
		pInstant.setCycleOrder(loValSamples);
		pInstant.setIsPai(false);
		if (ldMeasureValue != null) {
			// The row keeps this cycle's per-sample value; later cycles add it into their sums.
			pInstant.setMeasurementValue(ldMeasureValue / loSamplesMea);
		}
		updateGlobalFields(pInstant, booInsert);
		return pInstant;
	}
	/***
	 * Is used to calculate the values of the measures in a period.
	 * @param pAlarmSuper an alarm.
	 * @param vAlarmsInstant a list.
	 * @param ldMeasureValue a value.
	 * @param loSamplesMea a long.
	 * @param calEnd a calendar.
	 * @return Retorna un vector con los valores calculados
	 */
	protected List calculateValuesWithPeriod(CenmamAlarmsSupervision pAlarmSuper,
												List vAlarmsInstant,
												Double ldMeasureValue,
												long loSamplesMea,
												java.util.Calendar 	calEnd) {
		// Builds [sum, count, cycle order] for the period up to calEnd. The supervision average is
		// multiplied back by its samples so it weighs as that many values. Each instant row of the
		// same day and the current cycle count as one value each.
		double 				ldValAux = 0;
		long				loValSamples = 0;
		long				loCycleOrder = 0;
		java.sql.Timestamp	ldtDate = new java.sql.Timestamp(calEnd.getTime().getTime());
		CenmamInstantAlarms pInstant = null;
		BigDecimal 			bdCycle = null;
		List				vReturn = new Vector(100);

		// When calEnd falls in hour 01, earlier values are not summed and the result is the
		// current cycle alone. For a closed hour, this is hour 00 shifted by one second.
		if (calEnd.get(Calendar.HOUR_OF_DAY) != 1) {
			//Solo suma si el ciclo no es el primero del dia (no debe sumar los 12:00 am)
			if ( (pAlarmSuper != null) && (pAlarmSuper.getDateAlarmTs() != null) ) {
				if (validateDates(pAlarmSuper.getDateAlarmTs(), ldtDate, Calendar.DATE, true)) {
					//Si la fecha de la alarma es valida para el dia del ciclo se suma valor
					if (!pAlarmSuper.isNullValue()) {
						ldValAux = pAlarmSuper.getValue() * pAlarmSuper.getSamples();
						loValSamples = pAlarmSuper.getSamples();
						// El orden de ciclo parte de las muestras de la supervision multiplicadas por 100
						bdCycle = new BigDecimal(pAlarmSuper.getSamples() * 100);
						loCycleOrder = bdCycle.longValue();
					}
				}
			}
			for (int i = 0; i < vAlarmsInstant.size(); i++) {
				pInstant = (CenmamInstantAlarms)vAlarmsInstant.get(i);
				//Lee los valores de la tabla de instant
				if ( (pInstant != null) && (pInstant.getDateAlarmTs() != null) ) {
					if (validateDates(pInstant.getDateAlarmTs(), ldtDate, Calendar.DATE, true)) {
						//Si la fecha de la alarma es valida para el dia del ciclo se suma valor
						if (!pInstant.isNullMeasurementValue()) {
							ldValAux += pInstant.getMeasurementValue();
							loValSamples += 1;
							loCycleOrder += 1;
						}
					}
				}
			}
		}

		// Zero samples sets the sum to 0, dropping what was accumulated, while the count still
		// grows. The stored average is then 0.
		if (loSamplesMea == 0) {
			ldValAux = 0;
		} else {
			ldValAux += (ldMeasureValue / loSamplesMea);
		}
			
		loValSamples += 1;
		loCycleOrder += 1;
		vReturn.add(new Double(ldValAux));
		vReturn.add(new Long(loValSamples));
		vReturn.add(new Long(loCycleOrder));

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
