/*
 * Computes a monthly alarm for one measure over a time interval and stores one alarm-value row per
 * sampling step. calculateAlarm loads the interval's measure values into a hashtable, deletes the
 * alarm values already stored there, and then walks the interval at the alarm's periodicity. For
 * each step that has a value, calculateNewValue gets the cycle order and last usable register from
 * obtainOrderAndRegister, folds the measure into a running mean, inserts the row, and runs the
 * base class alarm check. A cycle order of 0 marks the start of a new cycle, which here follows
 * the calendar month.
 */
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
import java.util.List;
import java.util.Vector;

public class CenMamAlarmSitAdmMensual extends CenMamAlarmGeneral {

	public CenMamAlarmSitAdmMensual(CenmamAlarms alarm, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object)
			throws CenBusinessRuleException, SQLException {
		super(alarm, infoIdMeasures, object);
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/** Calculate the Alarm for a time interval */
	public void calculateAlarm(Calendar calIni, Calendar calFin) throws CenBusinessRuleException {

		Double ldMeasureValue = null;
		Long lidMeasure = null;
		java.util.Hashtable hsData = new java.util.Hashtable(100);

		try {
			final int PERIODICITY_UNIT = calculatePeriodicityUnit();
			final int PERIODICITY = calculatePeriodicityNumber();

			// Stepping a clone leaves the caller's start calendar unchanged; calAux holds the
			// previous step so their DST offsets can be compared.
			Calendar calIni2 = (Calendar) calIni.clone();
			Calendar calAux = (Calendar) calIni2.clone();

			hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);

			lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);

			List vExistValue = new Vector(1);

			// Existing alarm values in the interval are deleted before any row is inserted, so the
			// loop recalculates the whole interval.
			deleteAlarmValues(calIni2, calFin);

			while (!calIni2.after(calFin)) {
				// Skip the repeated hour when the daylight saving offset goes back
				if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) {
					// loadMeasurementValue reports through vExistValue whether a value exists; if
					// the returned value is null it is still passed on and later stored with
					// setNullValue.
					ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);
					Boolean boExistValue = (Boolean) vExistValue.get(0);
					if (boExistValue.booleanValue()) //if exist value, calculate
						calculateNewValue(ldMeasureValue, calIni2, hsData);
				}

				// calAux is copied before advancing, so the next step compares its DST offset with
				// this one; when the offset drops, the repeated hour's step is skipped.
				calAux = (Calendar) calIni2.clone();
				//Next measure date
				calIni2.add(PERIODICITY_UNIT, PERIODICITY);
			}
		} catch (GcgcCorruptedRegisterException ex) {
			// Both checked exceptions become a CenBusinessRuleException with code -100 and a
			// message looked up in the session's resource bundle under KEY.
			final String KEY = "CorruptedRegister"; //NOI18N
			final String MESSAGE = getObject().getResourceBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
		} catch (SQLException ex) {
			final String KEY = "ErrorWhileExecutingSQL"; //NOI18N
			final String MESSAGE = getObject().getResourceBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
		}
	}

	/** Insert a new Alarm Value*/
	protected CenmamAlarmValues insertAlarmValues(Calendar calIni2, long llcycleOrder, Double ldMeasureValue, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) throws SQLException,
			CenBusinessRuleException {
		// Cycle, samples, accumulated value and throwed depend on two things: with no last
		// register the row starts cycle 1, an order of 0 starts the next cycle, and otherwise the
		// row continues the last register's cycle.
		CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
		this.fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

		// With no last register the row starts in the out-of-range state, whatever the order.
		if (pLastRegister == null) { //It's a new cycle
			pCenmamAlarmValues.setCycle(1L);
			if (ldAcumulatedValue == null) {
				pCenmamAlarmValues.setSamples(0L);
				pCenmamAlarmValues.setNullValueAcumulated();
			} else {
				pCenmamAlarmValues.setSamples(1L);
				pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
			}

			pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
		} else {
			if (llcycleOrder == 0) { //It's a new cycle
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);
				// On a new cycle a null mean resets the state to out-of-range, while a value
				// carries over the last register's state.
				if (ldAcumulatedValue == null) {
					pCenmamAlarmValues.setSamples(0L);
					pCenmamAlarmValues.setNullValueAcumulated();
					pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
				} else {
					pCenmamAlarmValues.setSamples(1L);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
					pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
				}
			} else {
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
				// A null mean repeats the last sample count and mean, so a missing measure leaves
				// the average as it was (3 samples at 12 stay 3 and 12); a value raises the count
				// by one, matching the divisor in calculateAcumulatedValue.
				if (ldAcumulatedValue == null) {
					pCenmamAlarmValues.setSamples(pLastRegister.getSamples());
					if (pLastRegister.isNullValueAcumulated())
						pCenmamAlarmValues.setNullValueAcumulated();
					else
						pCenmamAlarmValues.setValueAcumulated(pLastRegister.getValueAcumulated());
				} else {
					pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1L);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
				}
				pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
			}
		}

		if (ldMeasureValue == null)
			pCenmamAlarmValues.setNullValue();
		else
			pCenmamAlarmValues.setValue(ldMeasureValue);

		// The row is inserted on the session connection before it is returned, and the caller
		// passes it on to the alarm check.
		pCenmamAlarmValues.insert(getObject().getConnection());

		return pCenmamAlarmValues;
	}

	/** Calculate the new acumulated value */
	protected static Double calculateAcumulatedValue(CenmamAlarmValues pAlarmValue, Double ldMeasureValue, long llcycleOrder) {

		// Returns the measure itself when there is no last register, when the measure is null
		// (giving null), or when the order is 0; otherwise it returns the mean extended by one
		// sample.
		Double ldReturn = null;
		if (pAlarmValue != null && ldMeasureValue != null) {
			// if it's a new cycle
			if (llcycleOrder == 0)
				ldReturn = ldMeasureValue;
			else {
				// Mean times samples recovers the sum: a mean of 10 over 2 samples plus a measure
				// of 13 gives (20 + 13) / 3 = 11.0.
				double VALUE_ACUM = pAlarmValue.getValueAcumulated();
				long SAMPLES = pAlarmValue.getSamples();
				ldReturn = new Double((VALUE_ACUM * SAMPLES + ldMeasureValue.doubleValue()) / (SAMPLES + 1L));
			}
		} else
			ldReturn = ldMeasureValue;

		return ldReturn;
	}

	/** Obtain the Cycle order and the last Register of the nullValueAcumulated */
	protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2) throws SQLException, CenBusinessRuleException {
		// Keeps the previous register's order unless a month boundary resets it to 0, and adds
		// exactly one element, possibly null, to vLastRegister.
		long llcycleOrder = 0;
		boolean lbDistintMonth = false;
		boolean lbDistintYear = false;
		boolean lbFirstOfNextMonth = false;
		boolean lbFirstOfMonth = false;
		boolean lbFollowingMonth = false;
		boolean lbFollowingYear = false;
		boolean lbLastOfLastCycle = false;

		Calendar calReg = Calendar.getInstance();
		CenmamAlarmValues pLastRegister = null;

		pLastRegister = previousCycleOrderRegister(calIni2);
		if (pLastRegister != null) {
			llcycleOrder = pLastRegister.getCycleOrder();
			calReg.setTime(new java.util.Date(pLastRegister.getDateAlarmTs().getTime()));

			lbDistintYear = calIni2.get(Calendar.YEAR) != calReg.get(Calendar.YEAR);
			// A change of year alone also counts as a different month, for example the same month
			// in two different years.
			lbDistintMonth = (calIni2.get(Calendar.MONTH) != calReg.get(Calendar.MONTH)) || lbDistintYear;

			lbFollowingYear = calIni2.get(Calendar.YEAR) == (calReg.get(Calendar.YEAR) + 1);
			// Following means the next month of the same year, or month 11 to month 0 across
			// consecutive years; && binds tighter than ||, so the second half groups as one
			// condition.
			lbFollowingMonth = ((calIni2.get(Calendar.MONTH) == calReg.get(Calendar.MONTH) + 1) && !lbDistintYear) || (calIni2.get(Calendar.MONTH) == 0) && (calReg.get(Calendar.MONTH) == 11)
					&& lbFollowingYear;

			lbFirstOfMonth = (calIni2.get(Calendar.DATE) == 1) && (calIni2.get(Calendar.HOUR_OF_DAY) == 0);
			lbFirstOfNextMonth = lbFirstOfMonth && lbFollowingMonth;

			lbLastOfLastCycle = (calReg.get(Calendar.DATE) == 1) && (calReg.get(Calendar.HOUR_OF_DAY) == 0);

			// If the last row is on day 15 of March and the step is day 1 at hour 0 of April, the
			// order is kept and that step stays in March's cycle; at the next step
			// lbLastOfLastCycle is true, so the order resets to 0, while a step on day 2 of April
			// would reset it directly.
			if ((lbDistintMonth && !lbFirstOfNextMonth) || lbLastOfLastCycle)
				llcycleOrder = 0;
			else if (pLastRegister.isNullValueAcumulated()) // It's necessary to Search the last correct Register
				pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
		} else
			llcycleOrder = 0;

		// The caller reads element 0, so the list must be empty on entry.
		vLastRegister.add(pLastRegister);

		return llcycleOrder;
	}

	/** Calculate a new Alarm Value */
	protected void calculateNewValue(Double ldMeasureValue, Calendar calIni2, java.util.Hashtable hsData) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		long llcycleOrder = 0L;
		Double ldAcumulatedValue = null;
		CenmamAlarmValues pLastRegister = null;
		CenmamAlarmValues pNewRegister = null;
		List vLastRegister = new Vector(1);

		// Order and register come first because the mean depends on both, and the row has to be
		// inserted before verifyAlarmThrowed receives it.
		llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);
		pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);

		//calcular el nuevo valor acumulado
		ldAcumulatedValue = CenMamAlarmSitAdmMensual.calculateAcumulatedValue(pLastRegister, ldMeasureValue, llcycleOrder);

		// INSERTAR LOS VALORES DE LA ALARMA
		pNewRegister = this.insertAlarmValues(calIni2, llcycleOrder, ldMeasureValue, ldAcumulatedValue, pLastRegister);

		// VERIFICAR SI SE DISPARA LA ALARMA
		verifyAlarmThrowed(pNewRegister, calIni2, hsData);
	}
}
