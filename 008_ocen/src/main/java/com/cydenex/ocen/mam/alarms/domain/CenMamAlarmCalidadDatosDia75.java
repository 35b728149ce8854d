/*
 * Computes a periodic alarm for one measure over an inclusive date range, writing one alarm-value
 * record per step. calculateAlarm first finds the dependent alarm of the daily type and the
 * measure tied to it, loads all measure values into a Hashtable, and deletes existing alarm values
 * in the range. It then walks the range by the alarm's periodicity. Each step is classified by
 * CenMamAlarmsHelper.hourPAI, and calculateNewValue turns that into a per-cycle count, a
 * percentage and a thrown level. At hour 0 it also drives the annual alarms that depend on this
 * one, and the invalid-data handling when the boMustRecalc field was set for the run.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaMeasureDep;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaValidData;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamDateHelper;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamInfoMeasurement;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureFormulaAcqHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasuresNewReComputeHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Each record is built from the record before it, so records must be produced in date order, as
 * calculateAlarm does.
 */
public class CenMamAlarmCalidadDatosDia75 extends CenMamAlarmGeneral {
	
	/*
	 * CONSTRUCTOR
	 */
	public CenMamAlarmCalidadDatosDia75(CenmamAlarms alarm, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object) 
		throws 	CenBusinessRuleException,
				SQLException {
		// All setup of the alarm, the measure ids and the batch session is left to the parent
		// class; this class adds only the boMustRecalc field.
		super(alarm, infoIdMeasures, object);
	}
	
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Does nothing when no dependent alarm of the daily type exists, when its id is 0, or when it
	 * has no measure dependency. SQL and corrupted-register errors are turned into
	 * CenBusinessRuleException with code -100 and a message from the session's resource bundle.
	 */
	public void calculateAlarm(Calendar calIni, Calendar calFin) throws CenBusinessRuleException {
		Hashtable hsData = new Hashtable(100);
		CenmamAlarms pAlarmDep = null;
		Long lidMeasure = null;
		CenmamMeasures pMeasure = null;
		
		try {
			int periodicityUnit = calculatePeriodicityUnit();
			int periodicity = calculatePeriodicityNumber();
			
			// Reset on every run so a flag left by an earlier run is not reused. Only an
			// invalid-flagged measure sets it, and calculateNewValue reads it at hour 0.
			boMustRecalc = false; // solo se recalcula, si se marca
			
			// The loop advances calIni2 with add, so cloning keeps the caller's calIni unchanged.
			// calAux holds the previous step for the DST comparison; it starts equal to calIni2,
			// so the first step always passes.
			Calendar calIni2 = (Calendar) calIni.clone();
			Calendar calAux = (Calendar) calIni2.clone();
			
			pAlarmDep = loadAlarmDep();
			
			// loadAlarmMeasure runs only after the null and zero checks have passed. It records
			// the dependency's measure id in the shared info object, which the value loading and
			// the getIdMeasures lookup below both read.
			if (pAlarmDep != null && 
				pAlarmDep.getIdAlarm() != 0L && 
				loadAlarmMeasure(pAlarmDep.getIdAlarm())) {
				hsData = loadAllMeasuresValues(calIni2 ,calFin, periodicity, periodicityUnit);
				
				// The first id in the info object is the measure the alarm is computed for; it is
				// read again so its invalid flag can decide boMustRecalc.
				lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);
				pMeasure = CenmamMeasures.read(getObject().getConnection(), lidMeasure);
				
				if (pMeasure.getFlgInvalid() == true) {
					boMustRecalc = true;
				}

				// Existing values in the range are removed first, so the loop writes fresh records
				// for each step instead of adding them beside the old ones.
				deleteAlarmValues(calIni2, calFin);

				// The end date is inclusive because the loop stops only once calIni2 is after
				// calFin. A step whose DST offset is lower than the previous step's is skipped.
				// For example, with offsets 3600000 then 0 at the autumn change, the repeated hour
				// produces no record, while the spring change is processed normally.
				while (!calIni2.after(calFin)) {
					// Se omiten las fechas en las que el desfase horario disminuye (cambio de horario)
					if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) {
						Log.getInstance().trace("Se calcula la alarma: " + getAlarm().getIdAlarm() + " para la fecha: " + SQLLanguageHelper.simpleDateToFullString(new Timestamp(calIni2.getTime().getTime())));
						doCalc(lidMeasure, calIni2, hsData, pAlarmDep.getIdAlarm());
					}
					// calAux is refreshed after the comparison and before the advance, so each
					// step is compared with the one just before it.
					calAux = (Calendar) calIni2.clone();
					calIni2.add(periodicityUnit, periodicity);
				}
			}			
			return;
		}
		catch (GcgcCorruptedRegisterException ex) {
			String key = "CorruptedRegister";
			String message = getObject().getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
		}
		catch (SQLException ex) {
			String key = "ErrorWhileExecutingSQL";
			String message = getObject().getResourceBundle().getString(key);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
		}
	}

	/**
	 * No record is written when the alarm measure has no stored value at this timestamp. Otherwise
	 * the power and minimum measures are loaded with lists 2 and 0, and the three values are
	 * classified as 0, 1 or 2. The result goes to calculateNewValue along with the dependent
	 * alarm's id.
	 */
	private void doCalc(Long lidMeasure, Calendar calIni2, Hashtable hsData, long idAlarmDep) 
		throws 
			CenBusinessRuleException,
			SQLException,
			GcgcCorruptedRegisterException {
		
		List vExistValue = null;
		Double ldMeasureValue = null;
		Double ldPower = null;
		Double ldMinimun = null;
		int isPAI = 0;

		// Out-parameter: loadMeasurementWithCV inserts the existence flag at index 0, which is
		// read right after the call.
		vExistValue = new Vector(1);
		// Uses validation-code list 1 and no limit. The returned value may be null even when a
		// record exists, so only the existence flag decides whether the step is processed.
		ldMeasureValue = loadMeasurementWithCV(lidMeasure, calIni2, hsData, vExistValue, 1, false);
		Log.getInstance().trace("Valor de la medicion: " + ldMeasureValue + " para la medida:" + lidMeasure);

		Boolean boExistValue = (Boolean) vExistValue.get(0);

		if (boExistValue.booleanValue()) {
			ldPower =  loadMeasurementValue(getInfoIdMeasure().getIdPotPai().longValue(), calIni2, hsData, vExistValue, 2);
			Log.getInstance().trace("Valor de la potencia: " + ldPower);
			
			ldMinimun =  loadMeasurementValue(getInfoIdMeasure().getIdTecMin().longValue(), calIni2, hsData, vExistValue, 0);
			Log.getInstance().trace("Valor del mínimo: " + ldMinimun);

			isPAI = CenMamAlarmsHelper.hourPAI(ldPower, ldMinimun, ldMeasureValue);
			if(isPAI == 0) {
				Log.getInstance().trace("No es hora PAI");
			} else if(isPAI == 2) {
				Log.getInstance().trace("Hora PAI - no válida");
			} else {
				Log.getInstance().trace("Hora PAI - Válida.");
			}

			calculateNewValue(isPAI, calIni2, hsData, idAlarmDep);
		}
	}

	/**
	 * Returns null when no record exists or its validation code is not in list iNumVector. With a
	 * listed code, it returns 0.0 if the alarm uses corrected values and either value is present.
	 * It returns the raw value if the alarm does not use corrected values, and null otherwise. For
	 * example, with corrected values off and a stored value of 12.5, the result is 12.5. The
	 * existence flag is true whenever a record is found, whatever its code.
	 */
	private Double loadMeasurementWithCV(long loidMeasure, Calendar calMeasure, Hashtable hashData, List vExistRegister, int iNumVector, boolean booLimit) 
		throws 	SQLException,
				CenBusinessRuleException {
		Double doReturn = null;
		Boolean boExistValue = null;
		CenMamInfoMeasurement pInfo = new CenMamInfoMeasurement();
	
		pInfo = loadInfoObject(new Timestamp(calMeasure.getTime().getTime()), loidMeasure, booLimit, hashData);
	
		if (pInfo == null) {
			boExistValue = Boolean.FALSE;
		}
		else {
			if (isInCVList(pInfo.getValidationCode(), iNumVector)) {
				if (getAlarm().getIsCorrectedValue() && 
					(pInfo.getValue() != null || pInfo.getCorrectedValue() != null)) {
					doReturn = new Double(0);
				}
				else {
					if (!getAlarm().getIsCorrectedValue()) {
						doReturn = pInfo.getValue();
					}
					else {
						doReturn = null;
					}
				}
			}
			boExistValue = Boolean.TRUE;
		}
		// Inserting at index 0 lets the caller read get(0); any earlier items shift right.
		vExistRegister.add(0, boExistValue);
		return doReturn;
	}
	
	/**
	 * Reads the alarms this one depends on, using the ID_ALARM condition. It returns the first
	 * whose type matches CenMamShared.getAlarmCalidadDatosDia(), or null when none matches or the
	 * search is empty.
	 */
	protected CenmamAlarms loadAlarmDep() 
		throws 	SQLException,
				CenBusinessRuleException  {
		List lAlarmsDependences = new Vector(100);
		Iterator iAlarmsDependences = null;
		CenmamAlarmsDependences pAlarmsDependences = null;
		CenmamAlarms pAlarmDep = null;
		String sIdAlarmType = null;
		String strCondition = "ID_ALARM = " + getAlarm().getIdAlarm();

		lAlarmsDependences = CenmamAlarmsDependences.search(getObject().getConnection(), strCondition,"");
		
		// Se supone que solo puede haber una dependencia
		iAlarmsDependences = lAlarmsDependences.iterator();
		// A non-matching alarm is reset to null so the loop keeps going; the first match ends it.
		while(pAlarmDep == null && iAlarmsDependences.hasNext()) {
			pAlarmsDependences = (CenmamAlarmsDependences) iAlarmsDependences.next();
			pAlarmDep = CenmamAlarms.read(getObject().getConnection(), pAlarmsDependences.getIdAlarmDep());
			sIdAlarmType =  String.valueOf(pAlarmDep.getIdAlarmType());

			if (!sIdAlarmType.equals(CenMamShared.getAlarmCalidadDatosDia())) {
				pAlarmDep = null;
			}
		}
		return pAlarmDep;
	}
	
	/**
	 * Takes the first dependency of the given alarm with the configured measure type, in
	 * ID_MEASURE order, so the lowest id wins. It stores that id in the info object as both the
	 * element measure and the all-measures element. A false result makes calculateAlarm skip the
	 * whole range.
	 */
	protected boolean loadAlarmMeasure(long idAlarmDep) 
		throws 	SQLException,
				CenBusinessRuleException  {
		List lMeaDependences = new Vector(100);
		Iterator iMeaDependences = null;
		CenmamAlaMeasureDep pAlarMeasureDep = null;
		CenMamInfoAlarmIdMeasures pCenmamInfoAux = null;
		Long lidMeasure = null;
		boolean existMea = false;
		String strCondition = "ID_ALARM = " + idAlarmDep + " AND COD_TYPE_MEA = '" + CenMamShared.getAlaMeaTypeMea() +"'";

		lMeaDependences = CenmamAlaMeasureDep.search(getObject().getConnection(), strCondition, "ID_MEASURE");
		
		// Se supone que solo puede haber una relacion con una de medida
		iMeaDependences = lMeaDependences.iterator();
		if(iMeaDependences.hasNext()) {
			pAlarMeasureDep = (CenmamAlaMeasureDep) iMeaDependences.next();
			lidMeasure = new Long (pAlarMeasureDep.getIdMeasure());

			pCenmamInfoAux = getInfoIdMeasure();
			pCenmamInfoAux.setIdMeasuresElement(lidMeasure);
			pCenmamInfoAux.setIdAllMeasuresElement(lidMeasure);
			setInfoIdMeasure(pCenmamInfoAux);
			
			existMea = true;
		}
		
		return existMea;
	}
	
	/**
	 * Three cases: no previous record with order 0 starts cycle 1; order 0 after a record starts
	 * the next cycle; any other order continues the previous cycle. For example, previous cycle 4
	 * with samples 6 and a nonzero order gives cycle 4 with samples 7 and the same thrown level.
	 * obtainOrderAndRegister returns order 0 whenever there is no previous record, so the null
	 * branch needs only the order-0 case.
	 */
	protected CenmamAlarmValues insertAlarmValues(Calendar calIni2, long llcycleOrder, double ldValue, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) 
		throws 	SQLException,
				CenBusinessRuleException {
		CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
	
		fillCommonFields(calIni2,llcycleOrder, pCenmamAlarmValues);
		
		// Si es el Primer Registro de la Alarma
		if (pLastRegister == null) {
			if (llcycleOrder == 0) {
				pCenmamAlarmValues.setCycle(1);
				pCenmamAlarmValues.setSamples(1);
				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
			}
		} else {
			if (llcycleOrder == 0) {
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);
				pCenmamAlarmValues.setSamples(1);
				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
			} else {
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
				pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1);
				pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
			}
		}
	
		pCenmamAlarmValues.setValue(ldValue);
		pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
	
		try {
			pCenmamAlarmValues.insert(getObject().getConnection());
			return pCenmamAlarmValues;
		} catch (SQLException e) {
			// Logs the alarm id and timestamp of the failed row before rethrowing, so the failing
			// key appears in the log.
			Log.getInstance().error(pCenmamAlarmValues.getIdAlarm() + " " + pCenmamAlarmValues.getDateAlarmTs().toString());
			throw e;
		}
	}
	
	/*
	 * Valor se calcula a partir de isPAI. 
	 * isPAI puede tomar los valores 0(No es hora PAI), 1(Hora PAI Válida) o 2(Hora PAI No Válida).
	 * En un ciclo nuevo el valor es 0 si no es hora PAI y 1 en otro caso.
	 * Si es 0 se mantiene el valor anterior
	 * Si es 1 o 2 se incrementa el valor anterior
	 * 
	 */
	protected static double calculateValue(CenmamAlarmValues pAlarmValue, int isPAI, long llcycleOrder) throws CenBusinessRuleException {
		
		double ldValue = 0;
		
		// pAlarmValue is read only for a nonzero order, which obtainOrderAndRegister returns only
		// when a previous record exists. For example, previous value 5 with isPAI 2 and order 3
		// gives 6.0.
		if (llcycleOrder == 0) {  // Nuevo ciclo
			if (isPAI == 0) { //No es hora PAI
				ldValue = 0;
			} else { // Hora PAI (válida o no)
				ldValue = 1.0;
			}
		} else {  // No es un ciclo nuevo
			if (isPAI == 0) { // No es hora PAI
				ldValue = pAlarmValue.getValue();
			} else { // Hora PAI (válida o no)
				ldValue = pAlarmValue.getValue() + 1.0;
			}
		}
		return ldValue;
	}

	/*
	 * Valor acumulado se calcula a partir de isPAI. 
	 * isPAI puede tomar los valores 0(No es hora PAI), 1(Hora PAI Válida) o 2(Hora PAI No Válida).
	 * Si es 0 se mantiene el valor anterior
	 * Si es 1 se calcula a partir del valor acumulado anterior y de nº de faltas(dependiendo del valor)
	 * Si es 2 se calcula a partir del valor acumulado anterior y de nº de faltas(dependiendo del valor). 
	 * 		El nº de faltas se incrementa en uno.
	 *
	 * Para hora PAI el nº de faltas se calcula redondeado y se transforma en entero
	 * 
	 */		
	protected static Double calculateAcumulatedValue(CenmamAlarmValues pAlarmValue, double ldValue, int isPAI, long llcycleOrder) throws CenBusinessRuleException {

		// The stored percentage and the previous count rebuild the earlier number of invalid
		// hours, which is rounded to a whole count and then turned back into a percentage of the
		// new count. Worked example: previous count 4 with 25.0, new invalid hour, so ldValue 5;
		// round(4*25/100)=1, plus 1 gives 2, and 200/5 gives 40.0. A valid hour instead gives
		// 100/5 = 20.0. New cycles start at 100.0 (invalid) or 0.0. An isPAI outside 0 to 2 yields
		// 0.0.
		double ldAcumValue = 0;
		double dbValAux = 0;
		long nFaltas = 0;
		
		if (isPAI == 2) {  // Hora PAI No Válida
			if (llcycleOrder == 0) {  // Nuevo Ciclo
				ldAcumValue = 100.0;
			} else {
				dbValAux = Math.round(((ldValue - 1.0)*pAlarmValue.getValueAcumulated())/100.0);
				if(dbValAux >= Long.MIN_VALUE && dbValAux <= Long.MAX_VALUE) {
					nFaltas = (long)dbValAux;
				} else {
					nFaltas = 0;
				}	
				nFaltas = nFaltas + 1;
				ldAcumValue = (nFaltas*100L)/ldValue;
			}
		} else if (isPAI == 1) { // Hora PAI Valida
			if (llcycleOrder == 0) { // Nuevo Ciclo
				ldAcumValue = 0;
			} else {
				dbValAux = Math.round(((ldValue - 1.0)*pAlarmValue.getValueAcumulated())/100.0);
				if(dbValAux >= Long.MIN_VALUE && dbValAux <= Long.MAX_VALUE) {
					nFaltas = (long)dbValAux;
				} else {
					nFaltas = 0;
				}	
				
				ldAcumValue = (nFaltas*100L)/ldValue;
			}
		} else if (isPAI == 0) { // No es hora PAI
			if (llcycleOrder == 0) { // Nuevo Ciclo
				ldAcumValue = 0;
			} else {
				ldAcumValue = pAlarmValue.getValueAcumulated();
			}
		}

		return new Double(ldAcumValue);
	}
	
	/*
	 *  Métodos para el cálculo de la alarma anual
	 * 
	 */
	protected void calculateCalidadDatosAno(Calendar cal) 
		throws 	SQLException, 
				CenBusinessRuleException,
				GcgcCorruptedRegisterException {

		// For each alarm that depends on this one, using the ID_ALARM_DEP condition, and that is
		// both active and of the annual type, the annual alarm is computed from cal to an end date
		// and its record is updated. Inactive or other-typed dependents are skipped.
		List lAlarmsDependences = new Vector(100);
		Iterator iAlarmsDependences = null;
		CenmamAlarmsDependences pAlarmsDependences = null;
		CenmamAlarms pAlarmDep = null;
		
		boolean bDepAlarmActive = false;
		String sIdAlarmType = null;
		CenMamAlarmCalidadDatosAno alarmCalidadDatosAno = null;
		Calendar calEnd = Calendar.getInstance();
		Calendar calActual = Calendar.getInstance();
		Timestamp tsEnd = null;
		// This one info object is reused for every annual alarm. Each pass sets the alarm id and
		// reloads the measure ids before building the annual alarm.
		CenMamInfoAlarmIdMeasures oInfoIdMea = new CenMamInfoAlarmIdMeasures();
		String strCondition = "ID_ALARM_DEP = " + getAlarm().getIdAlarm();

		lAlarmsDependences = CenmamAlarmsDependences.search(getObject().getConnection(), strCondition,"");
		
		// Se calculan las alarmas anuales activas que dependen de esta alarma
		iAlarmsDependences = lAlarmsDependences.iterator();
		while(iAlarmsDependences.hasNext()) {
			pAlarmsDependences = (CenmamAlarmsDependences) iAlarmsDependences.next();
			pAlarmDep = CenmamAlarms.read(getObject().getConnection(), pAlarmsDependences.getIdAlarm());
			sIdAlarmType =  String.valueOf(pAlarmDep.getIdAlarmType());
			bDepAlarmActive = pAlarmDep.getActive();
			
			if (sIdAlarmType.equals(CenMamShared.getAlarmCalidadDatosAno()) &&
				bDepAlarmActive) {
				
				// At 00:00 on the first day of the year the end equals cal. Otherwise the end
				// comes from the date calculated for the annual alarm, plus one day.
				if (cal.get(Calendar.DAY_OF_YEAR) == 1 && cal.get(Calendar.HOUR_OF_DAY) == 00) {
					calEnd.setTimeInMillis(cal.getTimeInMillis());
				} else {
					tsEnd = CenMamMeasureFormulaAcqHelper.calculateEndDateByAlarmType(pAlarmDep.getIdAlarm(), new Timestamp(cal.getTimeInMillis()), getObject().getConnection());
					calEnd.setTimeInMillis(tsEnd.getTime());
					// Termina el día siguiente
					calEnd.add(Calendar.DAY_OF_YEAR, 1);
				}
			
				// Caps the end at the current time, so the annual calculation never runs into the
				// future.
				if (calEnd.after(calActual)) {
					calEnd.setTimeInMillis(calActual.getTimeInMillis());
				}
					
				
				oInfoIdMea.setIdAlarm(new Long(pAlarmDep.getIdAlarm()));
				oInfoIdMea.loadIdMeasures(getObject().getConnection());

				alarmCalidadDatosAno = new CenMamAlarmCalidadDatosAno(pAlarmDep, oInfoIdMea, getObject());
				
				alarmCalidadDatosAno.calculateAlarm(cal, calEnd);
				alarmCalidadDatosAno.updateAlarmRecord();
			}
		}			
	}

	/**
	 * Returns 0 when there is no previous record or when the step falls at hour 1, which opens a
	 * new cycle. Otherwise it returns the previous record's cycle order. For example, a previous
	 * order of 7 gives 7 at 14:00 and 0 at 01:00. The previous record, which may be null, is
	 * appended to vLastRegister, and the caller reads index 0, so the list must start empty.
	 */
	protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2) 
		throws 	SQLException, 
				CenBusinessRuleException {
		long llcycleOrder = 0; 
		CenmamAlarmValues pLastRegister = null;
		
		pLastRegister = previousCycleOrderRegister(calIni2);
		
		if (pLastRegister == null) {
			llcycleOrder = 0;
		} else {
			llcycleOrder = pLastRegister.getCycleOrder(); 
			
			if (calIni2.get(Calendar.HOUR_OF_DAY) == 01) {
				llcycleOrder = 0;
			}
		}
		
		vLastRegister.add(pLastRegister);
		
		return llcycleOrder;
	}

	/**
	 * The value must be computed before the accumulated percentage, which divides by the new
	 * count. The record is inserted before the checks so they can update its thrown level. The
	 * hour-0 work runs last, so it sees the final thrown level.
	 */
	protected void calculateNewValue(int isPAI, Calendar calIni2, Hashtable hsData, long idAlarmDep) 
		throws 	SQLException, 
				CenBusinessRuleException, 
				GcgcCorruptedRegisterException  {

		long llcycleOrder = 0; 		
		Double ldAcumulatedValue = null;
		double ldValue = 0.0;
		CenmamAlarmValues pLastRegister = null;
		CenmamAlarmValues pNewRegister = null;
		List vLastRegister = new Vector(1);

		llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);

		pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);

		ldValue = calculateValue(pLastRegister, isPAI, llcycleOrder);
		
		ldAcumulatedValue = calculateAcumulatedValue(pLastRegister, ldValue, isPAI, llcycleOrder);
		Log.getInstance().trace("Se calculan valor y acumulado");
		Log.getInstance().trace("Valor: " + ldValue + " Acumulado: " + ldAcumulatedValue);
		pNewRegister = insertAlarmValues(calIni2, llcycleOrder, ldValue, ldAcumulatedValue, pLastRegister);
		
		//Se comprueban las medidas dependientes de la alarma.
		verifyAlarmThrowed(pNewRegister, calIni2, hsData);

		//Se comprueban las alarmas dependientes de esta alarma
		verifyAlarmDepThrowed(pNewRegister, calIni2, idAlarmDep);
		
		// Solo para cuando cambia el día
		if (calIni2.get(Calendar.HOUR_OF_DAY)==0) {
			// Runs only for steps at hour 0. The annual alarms always run there; the invalid-data
			// handling runs only when the measure was flagged invalid at the start of
			// calculateAlarm.
			calculateCalidadDatosAno(calIni2);
			if (boMustRecalc) {
				Log.getInstance().trace("Se INVALIDA la alarma " + getAlarm().getIdAlarm());
				calculateInvalidProcess(pNewRegister.getThrowed(), calIni2);
			}
		}
	}
	
	/**
	 * Thrown at Range0 or Range3 with no invalid record inserts one and recalculates. Thrown at
	 * another level with an existing record deletes it and recalculates. Thrown at Range0 or
	 * Range3 with a record present recalculates only if searchPeriod finds a qualifying hour.
	 * Another level with no record changes nothing. Records flagged for recalculation are cleared
	 * in every case.
	 */
	private void calculateInvalidProcess(long throwed, Calendar calIni2) 
		throws 	SQLException, 
				CenBusinessRuleException, 
				GcgcCorruptedRegisterException {
		CenmamAlaValidData cenmamInvalid = null;
		Hashtable hashInitDate = null;
		Hashtable hashEndDate = null;
		boolean boRecalculate = false;

		cenmamInvalid = CenMamAlarmsCalcHelper.searchInvalidData(calIni2, getAlarm().getIdAlarm(), (Long)getInfoIdMeasure().getIdMeasures().get(0), false, getObject().getConnection());

		if ((throwed == Long.parseLong(CenMamShared.getAlarmRange0()) ||
			 throwed == Long.parseLong(CenMamShared.getAlarmRange3())) && 
			 cenmamInvalid == null) {
			Log.getInstance().trace("Se va a recalcular la medición. Throwed = " + 
									throwed + 
									" y se INSERTA registro de invalidado.");
			insertValidData(calIni2);
			boRecalculate = true;

		}
			
		if (throwed != Long.parseLong(CenMamShared.getAlarmRange0()) &&
			throwed != Long.parseLong(CenMamShared.getAlarmRange3()) && 
			cenmamInvalid != null) {
			Log.getInstance().trace("Se va a recalcular la medición. Throwed = " + 
									throwed + 
									" y se ELIMINA registro de invalidado.");
			deleteValidData(cenmamInvalid);
			boRecalculate = true;
		}
		
		if ((throwed == Long.parseLong(CenMamShared.getAlarmRange0()) ||
			 throwed == Long.parseLong(CenMamShared.getAlarmRange3())) &&
			cenmamInvalid != null) {
				boRecalculate = searchPeriod(calIni2, (Long)getInfoIdMeasure().getIdMeasures().get(0));
				if(boRecalculate) {
						Log.getInstance().trace("Se va a recalcular la medición. Throwed = " + 
								throwed + 
								" y EXISTE registro de invalidado, pero hay mediciones con CV BUENO.");
				}
		} 
		
		// Runs whatever the outcome above, so recalculation markers for this date never survive
		// the day's processing.
		deleteInvalidRecalc(calIni2);
		
		if (boRecalculate) {
			hashInitDate = new Hashtable();
			hashEndDate = new Hashtable();

			Timestamp tsRecalcIni = null;
			Timestamp tsRecalcEnd = null;
			Date dtIniTemp = null;
			// The recalculation window runs from the date subtractDayOfDate derives from calIni2
			// up to calIni2. Both tables are keyed by the same measure id, as
			// recalculateMeasuresProcess expects.
			dtIniTemp = CenMamDateHelper.subtractDayOfDate(new Date(calIni2.getTime().getTime()));
			tsRecalcIni = new Timestamp(dtIniTemp.getTime());
			tsRecalcEnd = new Timestamp(calIni2.getTime().getTime());

			hashInitDate.put(getInfoIdMeasure().getIdMeasures().get(0), tsRecalcIni);
			hashEndDate.put(getInfoIdMeasure().getIdMeasures().get(0), tsRecalcEnd);
			recalculateMeasures(hashInitDate, hashEndDate, getObject());
		}		
	}

	/**
	 * Searches and deletes repeatedly because each searchInvalidData call returns a single record.
	 * The loop ends when none remains for this alarm, measure and date.
	 */
	private void deleteInvalidRecalc(Calendar calIni2) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		CenmamAlaValidData cenmamInvalidRecalc = null;
		cenmamInvalidRecalc = CenMamAlarmsCalcHelper.searchInvalidData(calIni2, getAlarm().getIdAlarm(), (Long)getInfoIdMeasure().getIdMeasures().get(0), true, getObject().getConnection());
		while (cenmamInvalidRecalc != null) {
			cenmamInvalidRecalc.delete(getObject().getConnection());
			cenmamInvalidRecalc = CenMamAlarmsCalcHelper.searchInvalidData(calIni2, getAlarm().getIdAlarm(), (Long)getInfoIdMeasure().getIdMeasures().get(0), true, getObject().getConnection());
		}
	}
	
	/**
	 * Scans hour by hour from the reset date derived from calEnd through calEnd inclusive. It
	 * returns true if any hour is not consolidated and its validation code is in both list 1 and
	 * list _CV_INVALID_DATA. Values are preloaded using the alarm's periodicity, which falls back
	 * to 1 when it does not fit in an int.
	 */
	private boolean searchPeriod(Calendar calEnd, Long lidMeasure) throws SQLException, CenBusinessRuleException {

		Hashtable hsMeasureCV = null;
		Calendar calFInicio = Calendar.getInstance();
		Calendar calFFin = Calendar.getInstance();
		Calendar calAux = Calendar.getInstance();
		boolean boRecalc = false;
		int iPeriodicity = 1;
		
		calFInicio.setTime(CenMamDateHelper.subtractResetDate(calEnd, CenMamShared.getPeriodicityHoraria(), CenMamShared.getPeriodicityDiaria()));
		calFFin.setTime(calEnd.getTime());

		if (getAlarm().getPeriodicity() >= Integer.MIN_VALUE &&
			getAlarm().getPeriodicity() <= Integer.MAX_VALUE) {
			iPeriodicity =  (int) getAlarm().getPeriodicity();
		} else {
			iPeriodicity = 1;
		}

		hsMeasureCV = loadAllMeasuresValues(calFInicio, calFFin, iPeriodicity, Integer.parseInt(getAlarm().getPeriodicityUnit()));
		
		calAux.setTime(calFInicio.getTime());

		// Steps one hour at a time regardless of the alarm's periodicity, so every hour in the
		// window is checked.
		while (calAux.before(calFFin) || calAux.equals(calFFin)) {
			CenMamInfoMeasurement pInfo = new CenMamInfoMeasurement();
			// The existence list is not read here; pInfo receives the consolidate flag when a
			// record exists.
			long llMeasureCV = loadMeasurementCVInfo(lidMeasure.longValue(), calAux, hsMeasureCV, new ArrayList(), pInfo);
			if(!pInfo.isConsolidate() &&
				isInCVList(llMeasureCV, 1) && 
				isInCVList(llMeasureCV, _CV_INVALID_DATA)) {
				boRecalc = true;
			}
			calAux.add(Calendar.HOUR_OF_DAY, 1);
			
		}
		
		return boRecalc;
	}
	
	/**
	 * Returns the record's validation code, or 0 when no record exists. It copies the consolidate
	 * flag into the caller's pInfo and inserts the existence flag at index 0 of vExistRegister.
	 */
	protected final long loadMeasurementCVInfo(long loidMeasure, Calendar calMeasure, Hashtable hashData, List vExistRegister, CenMamInfoMeasurement pInfo)
		throws 	SQLException,
				CenBusinessRuleException {
		long lgCodV = 0;
		Boolean boExistCV = null;
		
		CenMamInfoMeasurement pInfoAux = new CenMamInfoMeasurement(); 
		
		pInfoAux = loadInfoObject(new Timestamp(calMeasure.getTime().getTime()), loidMeasure, false, hashData);
	
		if (pInfoAux == null) {
			boExistCV = new Boolean(false);
		}
		else {
			lgCodV = pInfoAux.getValidationCode();
			pInfo.setConsolidate(pInfoAux.isConsolidate());
			boExistCV = new Boolean(true);
		}
	
		vExistRegister.add(0, boExistCV);
		
		return lgCodV;
	}

	/**
	 * The invalid-data range runs from the reset date derived from calIni2 up to calIni2. The row
	 * gets a fresh id from the connection, an optimistic lock of 1, current create and update
	 * dates, this class as program, and the session user's id.
	 */
	private void insertValidData(Calendar calIni2) throws SQLException, CenBusinessRuleException {
		CenmamAlaValidData cenmamValidData = null;
		Timestamp tsIni = null;
		Timestamp tsEnd = null;
		Date dtAux = null;
		dtAux = CenMamDateHelper.subtractResetDate(calIni2, CenMamShared.getPeriodicityHoraria(), CenMamShared.getPeriodicityDiaria());
		tsIni = new Timestamp(dtAux.getTime());
		tsEnd = new Timestamp(calIni2.getTime().getTime());
		
		cenmamValidData = new CenmamAlaValidData();
		cenmamValidData.newId(getObject().getConnection());
		cenmamValidData.setIdAlarm(getAlarm().getIdAlarm());
		cenmamValidData.setIdMeasure((Long)getInfoIdMeasure().getIdMeasures().get(0));
		cenmamValidData.setDateIniRangeTs(tsIni);
		cenmamValidData.setDateEndRangeTs(tsEnd);
		cenmamValidData.setOptimistLock(1L);
		cenmamValidData.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		cenmamValidData.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		cenmamValidData.setUpdateProgram(getClass().getName());
		cenmamValidData.setUpdateUser(Long.toString(getObject().getSession().getUser().getId()));
		
		cenmamValidData.insert(getObject().getConnection());
	}
	
	private void deleteValidData(CenmamAlaValidData cenmamValid) throws SQLException, GcgcCorruptedRegisterException {
		cenmamValid.delete(getObject().getConnection());
	}

	/**
	 * Finds the dependent alarm's value at exactly the same timestamp, to the second, and uses the
	 * first match. It copies the dependent level into this record only if that level is positive
	 * and either lower than this record's level or this record's level is 0. The mapping is Range0
	 * to Range3, Range1 to Range4 and Range2 to Range5; for example, a dependent level of Range1
	 * over a current 0 sets Range4. The record is then updated in place.
	 */
	protected void verifyAlarmDepThrowed(CenmamAlarmValues pAlarmValue, Calendar calMeasure, long idAlarmDep)
		throws 	SQLException, 
				GcgcCorruptedRegisterException, 
				CenBusinessRuleException {
		CenmamAlarmValues pAlarmDepValues = null;
		String strWhere = "";
		Date tFecha = null;
		List vAlarmDepValues = null;
	
		// Fecha del registro calculado
		tFecha = new Date(calMeasure.getTime().getTime());
	
		strWhere = "ID_ALARM = " + idAlarmDep + " AND DATE_ALARM_TS = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(tFecha) + "', 'yyyy-mm-dd hh24:mi:ss')";

		vAlarmDepValues =  CenmamAlarmValues.search(getObject().getConnection(), strWhere, "");
	
		if (vAlarmDepValues != null && !vAlarmDepValues.isEmpty()) {
			pAlarmDepValues = (CenmamAlarmValues) vAlarmDepValues.get(0);
			if (pAlarmDepValues.getThrowed() > 0 &&
				(pAlarmDepValues.getThrowed() < pAlarmValue.getThrowed() || pAlarmValue.getThrowed() == 0)) {
					// Se traslada el nivel de disparo de la alarma dependiente
					if (pAlarmDepValues.getThrowed() == Long.parseLong(CenMamShared.getAlarmRange0())) {
						pAlarmValue.setThrowed(Long.parseLong(CenMamShared.getAlarmRange3()));
					} else {
						if (pAlarmDepValues.getThrowed() == Long.parseLong(CenMamShared.getAlarmRange1())) {
							pAlarmValue.setThrowed(Long.parseLong(CenMamShared.getAlarmRange4()));
						} else {
							if (pAlarmDepValues.getThrowed() == Long.parseLong(CenMamShared.getAlarmRange2())) {
								pAlarmValue.setThrowed(Long.parseLong(CenMamShared.getAlarmRange5()));
							}
						}
					}
					pAlarmValue.update(getObject().getConnection());
			}
		}
	}
	
	/**
	 * Builds a new recompute helper for each call and passes true as its third argument along with
	 * the per-measure start and end tables.
	 */
	private static void recalculateMeasures(Hashtable htIdMeasuresModified, Hashtable htEndingDatesMeasureTs, CenMamBatchSessionObject object) 
	throws GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {

		CenMamMeasuresNewReComputeHelper newReComputeMeasures = new CenMamMeasuresNewReComputeHelper();
		newReComputeMeasures.recalculateMeasuresProcess(htIdMeasuresModified, htEndingDatesMeasureTs, true, object);
	}
	
	/**
	 * Shared between calculateAlarm, which sets it from the measure's invalid flag, and
	 * calculateNewValue, which reads it at hour 0.
	 */
	private boolean boMustRecalc = false;
	
	// Constantes
	private static final int _CV_INVALID_DATA = 3;
	
}
