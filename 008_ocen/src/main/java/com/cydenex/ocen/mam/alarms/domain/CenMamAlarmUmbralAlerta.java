/*
 * Computes an alert-threshold alarm for one measure over a time interval, where each stored row's
 * accumulated value counts consecutive steps on which the measure exceeded a limit read from an
 * auxiliary measure. calculateAlarm loads the interval's values, deletes the stored alarm values,
 * and steps through the interval at the alarm's periodicity. For each step with a value,
 * calculateNewValue takes the order and last register from obtainOrderAndRegister, computes the
 * count, and inserts the row. verifyThrowedUmbralAlerta then runs the base check, starts a new
 * cycle when the state leaves range 0, and updates the row.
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

public class CenMamAlarmUmbralAlerta extends CenMamAlarmGeneral {

	public CenMamAlarmUmbralAlerta(CenmamAlarms alarm, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object)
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

			// Stepping a clone leaves the caller's calendar intact; calAux keeps the previous step
			// for the DST comparison.
			Calendar calIni2 = (Calendar) calIni.clone();
			Calendar calAux = (Calendar) calIni2.clone();

			hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);

			lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);

			List vExistValue = new Vector(1);

			// Stored alarm values in the interval are deleted before the loop inserts new rows for
			// it.
			deleteAlarmValues(calIni2, calFin);

			while (!calIni2.after(calFin)) {
				// Skip the repeated hour when the daylight saving offset goes back
				if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) {
					// The existence flag comes back through vExistValue; a null measure that
					// exists still produces a row, with a null value and a null count.
					ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);
					Boolean boExistValue = (Boolean) vExistValue.get(0);
					if (boExistValue.booleanValue()) //if exist value, calculate
						calculateNewValue(ldMeasureValue, calIni2, hsData);
				}

				// Copying before advancing lets the next step detect a drop in DST offset, and the
				// repeated hour is then skipped.
				calAux = (Calendar) calIni2.clone();
				//Next measure date
				calIni2.add(PERIODICITY_UNIT, PERIODICITY);
			}
		} catch (GcgcCorruptedRegisterException ex) {
			// Both checked exceptions become a CenBusinessRuleException with code -100 and a
			// localized message found under KEY.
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
		// With a last register, an order of 0 starts the next cycle and otherwise the row
		// continues that register's cycle, samples and state.
		CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
		this.fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

		if (pLastRegister == null) { //It's a new cycle
			// With no last register and a non-zero order, this branch sets nothing, so only the
			// common fields and the value are set on the row.
			if (llcycleOrder == 0) {
				pCenmamAlarmValues.setCycle(1L);
				if (ldAcumulatedValue == null) {
					pCenmamAlarmValues.setSamples(0L);
					pCenmamAlarmValues.setNullValueAcumulated();
				} else {
					pCenmamAlarmValues.setSamples(1L);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
				}

				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut())); //Originally out the range
			}
		} else {
			// A new cycle always resets the state to out-of-range, whatever the count.
			if (llcycleOrder == 0) { //It's a new cycle
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);
				if (ldAcumulatedValue == null) {
					pCenmamAlarmValues.setSamples(0L);
					pCenmamAlarmValues.setNullValueAcumulated();
				} else {
					pCenmamAlarmValues.setSamples(1L);
					pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
				}
				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
			} else {
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
				// A null count keeps the last register's samples and count, so the streak is
				// neither reset nor extended.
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

		// Inserted now because verifyThrowedUmbralAlerta later updates this same row.
		pCenmamAlarmValues.insert(getObject().getConnection());
		return pCenmamAlarmValues;
	}

	/** Calculate the new acumulated value */
	protected Double calculateAcumulatedValue(Calendar calIni2, CenmamAlarmValues pAlarmValue, Double ldMeasureValue, java.util.Hashtable hsData) throws CenBusinessRuleException, SQLException {
		// If the limit id is missing or no limit value exists, ldValue stays 0, so the result is
		// 0.0 rather than null; only a null measure yields null.
		double ldValue = 0.0;
		Double ldReturn = null;

		Double ldLimitAux = null;
		Long lidMeasureLimitAux = null;
		List vExistValue = new Vector(1);

		if (ldMeasureValue == null)
			ldReturn = null;
		else {
			lidMeasureLimitAux = getInfoIdMeasure().getIdLimValAux();
			if (lidMeasureLimitAux != null) {
				// The limit is read for the same step time from the preloaded hashtable, using the
				// auxiliary measure id.
				ldLimitAux = loadMeasurementValue(lidMeasureLimitAux.longValue(), calIni2, hsData, vExistValue, 0);
				Boolean boExistValue = (Boolean) vExistValue.get(0);
				if (ldLimitAux != null && boExistValue.booleanValue()) {
					if (ldMeasureValue.doubleValue() > ldLimitAux.doubleValue()) // Count the consecutive measurements over the limit
					{
						// With a limit of 40, a previous count of 2 and a measure of 50 give 3.0,
						// a following measure of 35 gives 0.0, and no previous count or a null one
						// gives 1.
						if (pAlarmValue != null && !pAlarmValue.isNullValueAcumulated())
							ldValue = pAlarmValue.getValueAcumulated() + 1;
						else
							ldValue = 1;
					} else
						ldValue = 0;
				}
			}
			ldReturn = new Double(ldValue);
		}

		return ldReturn;
	}

	/** Obtain the Cycle order and the last Register of the nullValueAcumulated */
	protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2) throws SQLException, CenBusinessRuleException {
		// Carries the previous register's order unchanged, with no calendar reset; cycles are
		// advanced instead by verifyThrowedUmbralAlerta. Exactly one element, possibly null, is
		// added to vLastRegister.
		long llcycleOrder = 0;

		CenmamAlarmValues pLastRegister = null;

		//SE BUSCA EL ORDER Y EL CYCLE DE ACUERDO AL REGISTRO ANTERIOR
		pLastRegister = previousCycleOrderRegister(calIni2);
		if (pLastRegister != null) {
			llcycleOrder = pLastRegister.getCycleOrder();
			if (pLastRegister.isNullValueAcumulated()) // It's necessary to Search the last correct Register
				pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
		} else
			llcycleOrder = 0;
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

		// The register found here feeds both the count and the later range-0 transition check, so
		// it must be read before the new row is inserted.
		llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);
		pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);
		//calcular el nuevo valor acumulado
		ldAcumulatedValue = calculateAcumulatedValue(calIni2, pLastRegister, ldMeasureValue, hsData);

		// INSERTAR LOS VALORES DE LA ALARMA
		pNewRegister = this.insertAlarmValues(calIni2, llcycleOrder, ldMeasureValue, ldAcumulatedValue, pLastRegister);
		// VERIFICAR SI SE DISPARA LA ALARMA
		verifyThrowedUmbralAlerta(pNewRegister, pLastRegister, calIni2, hsData);
	}

	/**
	 * If the last register was in range 0 at cycle 4 and the new row leaves range 0, the row
	 * becomes order 1 of cycle 5.
	 */
	protected void verifyThrowedUmbralAlerta(CenmamAlarmValues pAlarmValue, CenmamAlarmValues pLastRegister, Calendar calMeasure, java.util.Hashtable hashData) throws SQLException,
			GcgcCorruptedRegisterException, CenBusinessRuleException {

		super.verifyAlarmThrowed(pAlarmValue, calMeasure, hashData);
		// Leaving range 0 after a register in range 0 starts a new cycle
		if (pAlarmValue.getThrowed() != new Long(CenMamShared.getAlarmRange0()).longValue()) {
			if (pLastRegister != null) {
				if (pLastRegister.getThrowed() == new Long(CenMamShared.getAlarmRange0()).longValue()) {
					pAlarmValue.setCycleOrder(1L);
					pAlarmValue.setCycle(pLastRegister.getCycle() + 1);
				}
			}
		}
		// The update runs every time, even without a cycle change, and writes the inserted row's
		// current fields back.
		pAlarmValue.update(getObject().getConnection());
	}

}
