/*
 * Computes a yearly hourly alarm from one measure by counting the steps where that measure exceeds
 * an auxiliary limit. calculateAlarm deletes the stored values in the range and walks it by the
 * periodicity. At each step with a measure value it also loads the getIdPotPai and getIdTecMin
 * measures and lets CenMamAlarmsHelper.hourPAI classify the step. calculateNewValue then finds the
 * cycle order and previous register, computes the running percentage of exceeding samples and the
 * exceedance count, inserts a row and calls verifyAlarmThrowed. A classification of 0 inserts
 * nothing, and 2 inserts a row with a null percentage that adds no sample to the cycle.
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
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Calculate AnualHorariaPAI Alarms
 * 
 */
public class CenMamAlarmAnualHorariaPAI extends CenMamAlarmGeneral {

	/**
	 * CenMamAlarmAnualHorariaPAI constructor
	 * 
	 * @param pA the pA
	 * @param infoIdMeasures Information about the measures to calculate the fields.
	 * @param object Session object
	 * @throws CenBusinessRuleException the CenBusinessRuleException
	 * @throws SQLException
	 */
	public CenMamAlarmAnualHorariaPAI(CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
		super(pA, infoIdMeasures, object);
	}

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Performing calculation algorithm corresponding to alarm type
	 * 
	 * @param calIni begin calendar/date to calculate alarms
	 * @param calFin end calendar/date to calculate alarms
	 * @throws CenBusinessRuleException When it is not posible to calculate for business rules
	 */
	public void calculateAlarm(Calendar calIni, Calendar calFin) throws CenBusinessRuleException {
		int isPAI = 0;
		Double ldMeasureValue = null;
		Double ldPower = null;
		Double ldMinimun = null;
		Long lidMeasure = null;
		// hsData is loaded once for the range and shared by every measure lookup below and by
		// verifyAlarmThrowed.
		Hashtable hsData = new Hashtable(100);
		try {
			int PERIODICITY_UNIT = calculatePeriodicityUnit();
			Calendar calIni2 = (Calendar) calIni.clone();
			// calAux trails calIni2 by one step so each step's daylight-saving offset can be
			// compared with the previous one.
			Calendar calAux = (Calendar) calIni2.clone();
			int PERIODICITY = calculatePeriodicityNumber();

			hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);
			// Only the first configured measure is evaluated, and get(0) fails if the list is
			// empty.
			lidMeasure = (Long) getInfoIdMeasure().getIdMeasures().get(0);
			List vExistValue = new Vector(1);
			deleteAlarmValues(calIni2, calFin);
			while (!calIni2.after(calFin)) {
				// skip the steps where the daylight saving offset has decreased
				if (calIni2.get(Calendar.DST_OFFSET) >= calAux.get(Calendar.DST_OFFSET)) {
					ldMeasureValue = loadMeasurementValue(lidMeasure.longValue(), calIni2, hsData, vExistValue, 1);
					Boolean boExistValue = (Boolean) vExistValue.get(0);
					// Steps where vExistValue reports no value insert no row.
					if (boExistValue.booleanValue())
					{
						//debe existir el idmeasure de Pot y de Min
						ldPower = loadMeasurementValue(getInfoIdMeasure().getIdPotPai().longValue(), calIni2, hsData, vExistValue, 2);
						ldMinimun = loadMeasurementValue(getInfoIdMeasure().getIdTecMin().longValue(), calIni2, hsData, vExistValue, 0);
						// The int result is handled downstream: calculateNewValue does nothing for
						// 0, and calculateAcumulatedValue returns null for 2.
						isPAI = CenMamAlarmsHelper.hourPAI(ldPower, ldMinimun, ldMeasureValue);
						calculateNewValue(isPAI, ldMeasureValue, calIni2, hsData);
					}
				}
				// calAux is refreshed before advancing, including on skipped steps, so the next
				// comparison is always against the step just visited.
				calAux = (Calendar) calIni2.clone();
				calIni2.add(PERIODICITY_UNIT, PERIODICITY);
			} //while
		} catch (GcgcCorruptedRegisterException ex) {
			// the rows are corrupted maybe the data is updated
			final String KEY = "CorruptedRegister";
			final String MESSAGE = getObject().getResourceBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
		} catch (SQLException ex) {
			final String KEY = "ErrorWhileExecutingSQL";
			final String MESSAGE = getObject().getResourceBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);

		} //endcatch
	} //end method calculateAlarm

	/**
	 * Builds and inserts the next row. A null ldAcumulatedValue means the step added no sample: a
	 * fresh or reset cycle then gets 0 samples, while a continuing cycle keeps the previous count
	 * and copies the previous percentage when it has one. Otherwise a fresh cycle starts at 1
	 * sample and a continuing one adds 1. Example: previous samples 9, accumulated 50 and a null
	 * value here stores samples 9, accumulated 50.
	 */
	protected CenmamAlarmValues insertAlarmValues(Calendar calIni2, long llcycleOrder, double ldAlarmValue, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) throws SQLException, CenBusinessRuleException {
		CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
		fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);

		if (pLastRegister == null) {
			pCenmamAlarmValues.setCycle(1L);
			if (ldAcumulatedValue == null) {
				pCenmamAlarmValues.setSamples(0L);
			} else {
				pCenmamAlarmValues.setSamples(1L);
			}
			pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
		} else {
			if (llcycleOrder == 0) {
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);
				if (ldAcumulatedValue == null) {
					pCenmamAlarmValues.setSamples(0L);
				} else {
					pCenmamAlarmValues.setSamples(1L);
				}
				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
			} else {
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
				if (ldAcumulatedValue == null) {
					pCenmamAlarmValues.setSamples(pLastRegister.getSamples());
					if (!pLastRegister.isNullValueAcumulated()) {
						ldAcumulatedValue = new Double(pLastRegister.getValueAcumulated());
					}
				} else {
					pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1);
				}
				pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
			}
		}
		pCenmamAlarmValues.setValue(ldAlarmValue);
		// The accumulated column is marked null only when neither this step nor the carried-over
		// previous row supplied a percentage.
		if (ldAcumulatedValue == null) {
			pCenmamAlarmValues.setNullValueAcumulated();
		} else {
			pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
		}
		pCenmamAlarmValues.insert(getObject().getConnection());
		return pCenmamAlarmValues;
	} //end methos insertArm

	/**
	 * Percentage of samples in the cycle whose measure exceeded the auxiliary limit, this step
	 * included; null when isPAI is 2. With no previous register or order 0 it restarts from 0
	 * exceedances and 0 samples, so the first step gives 0 or 100. Example: previous value 4,
	 * samples 9, measure above limit: (5 / 10) × 100 = 50.
	 */
	protected Double calculateAcumulatedValue(Calendar calIni2, CenmamAlarmValues pAlarmValue, Double ldMeasureValue, long llcycleOrder, Hashtable hsData, int isPAI) throws CenBusinessRuleException, SQLException {
		double ldValue = 0;
		long llSamples = 0L;
		long llCycleOrderAux = llcycleOrder;
		Long lidMeasureLimitAux = null;
		Double ldLimitAux = null;
		Double ldReturn = null;
		//Vectores para poder devolver más de un valor en un método
		List vExistValue = new Vector(1);

		if (isPAI == 2) {
			ldReturn = null;
		} else {
			if (pAlarmValue == null) {
				llCycleOrderAux = 0;
			} else { //vRegUltAux <> Null
				llSamples = pAlarmValue.getSamples();
			} //vRegUltAux<>Null
			if (llCycleOrderAux == 0) {
				ldValue = 0;
				llSamples = 0L;
			} else {
				//valor ultimo acum es ligado al registro anterior
				ldValue = pAlarmValue.getValue();
			}
			//buscar el lim de la tabla de config
			lidMeasureLimitAux = getInfoIdMeasure().getIdLimValAux(); //buscar el lim aux
			// Without a configured limit measure or a stored limit value at this step, the step
			// still counts as a sample but never as an exceedance.
			if (lidMeasureLimitAux != null) {
				ldLimitAux = loadMeasurementValue(lidMeasureLimitAux.longValue(), calIni2, hsData, vExistValue, 0);
				Boolean boExistValue = (Boolean) vExistValue.get(0);
				if (ldLimitAux != null && boExistValue.booleanValue())
				{
					if (ldMeasureValue > ldLimitAux.doubleValue()) {
						ldValue = ldValue + 1;
					}
				}
			}
			llSamples = llSamples + 1;
			ldReturn = new Double((ldValue / llSamples) * 100);
		}
		return ldReturn;
	} //acumulada

	/**
	 * Returns the exceedance count stored as the row's value, using the same limit test as
	 * calculateAcumulatedValue. A fresh or reset cycle starts at 0 and a continuing one at the
	 * previous value. One is added when the accumulated value is non-null and the measure exceeds
	 * an existing limit value, so steps classified as 2 never add to the count.
	 */
	protected double calculateFieldValue(Calendar calIni2, CenmamAlarmValues pLastRegister, Double ldMeasureValue, Double ldAcumulatedValue, long llcycleOrder, Hashtable hsData, int isPAI) throws CenBusinessRuleException, SQLException {
		double ldValue = 0;
		Long llidLimitValueAux = null;
		Double ldLimitValueAux = null;
		List vExistValue = new Vector(1);
		boolean boExistValue = true;

		llidLimitValueAux = getInfoIdMeasure().getIdLimValAux();
		if (llidLimitValueAux != null) {
			ldLimitValueAux = loadMeasurementValue(llidLimitValueAux.longValue(), calIni2, hsData, vExistValue, 0);
			boExistValue = ((Boolean) vExistValue.get(0)).booleanValue();
		} else {
			boExistValue = false;
		}
		if (pLastRegister == null) {
			if (ldAcumulatedValue == null) {
				ldValue = 0;
			} else {
				ldValue = 0;
				if (boExistValue && ldLimitValueAux != null && ldMeasureValue > ldLimitValueAux.doubleValue()) {
					ldValue = 1;
				}
			}
		} else { //pLastRegister!=null
			if (llcycleOrder == 0) {
				if (ldAcumulatedValue == null) {
					ldValue = 0;
				} else {
					ldValue = 0;
					if (boExistValue && ldLimitValueAux != null && ldMeasureValue > ldLimitValueAux.doubleValue()) {
						ldValue = 1;
					}
				}
			} else {
				if (ldAcumulatedValue == null) {
					ldValue = pLastRegister.getValue();
				} else {
					ldValue = pLastRegister.getValue();
					if (boExistValue && ldLimitValueAux != null && ldMeasureValue > ldLimitValueAux.doubleValue()) {
						ldValue = pLastRegister.getValue() + 1;
					}
				}
			}
		}
		return ldValue;
	}

	/**
	 * The accumulated value is computed first because calculateFieldValue and insertAlarmValues
	 * both branch on whether it is null; with isPAI 0 no row is inserted.
	 */
	protected void calculateNewValue(int isPAI, Double ldMeasureValue, Calendar calIni2, Hashtable hsData) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		long llcycleOrder = 0;
		Double ldAcumulatedValue = null;
		double ldAlarmValue = 0;
		CenmamAlarmValues pLastRegister = null;
		CenmamAlarmValues pNewRegister = null;
		List vLastRegister = new Vector(1);

		if (isPAI != 0) {
			llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);
			pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);
			ldAcumulatedValue = calculateAcumulatedValue(calIni2, pLastRegister, ldMeasureValue, llcycleOrder, hsData, isPAI);
			ldAlarmValue = calculateFieldValue(calIni2, pLastRegister, ldMeasureValue, ldAcumulatedValue, llcycleOrder, hsData, isPAI);
			pNewRegister = insertAlarmValues(calIni2, llcycleOrder, ldAlarmValue, ldAcumulatedValue, pLastRegister);
			verifyAlarmThrowed(pNewRegister, calIni2, hsData);
		}
	} //end method

	/**
	 * Returns the cycle order for calIni2 and appends the previous register to vLastRegister.
	 * Order becomes 0 when there is no previous register or newCycleForNewYear reports a new
	 * cycle. Otherwise a previous row with a null percentage is replaced by what
	 * previousCycleOrderRegisterValid returns for it, so value and sample counts build on that row
	 * while the order still comes from the row found first.
	 */
	protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2) throws SQLException, CenBusinessRuleException {
		long llcycleOrder = 0;
		Calendar calReg = Calendar.getInstance();
		boolean lbNewCycle = false;
		CenmamAlarmValues pLastRegister = null;

		pLastRegister = previousCycleOrderRegister(calIni2);

		if (pLastRegister != null) {
			//con registro anterior del mismo ciclo
			llcycleOrder = pLastRegister.getCycleOrder();
			calReg.setTime(new Date(pLastRegister.getDateAlarmTs().getTime()));
			lbNewCycle = newCycleForNewYear(calIni2, calReg);
			if (lbNewCycle) {
				llcycleOrder = 0;
			} else {
				if (pLastRegister.isNullValueAcumulated()) {
					pLastRegister = previousCycleOrderRegisterValid(pLastRegister);
				}
			}
		} else { //nao existe acumulada a nova
			llcycleOrder = 0;
		}
		vLastRegister.add(pLastRegister);
		return llcycleOrder;
	} //end of obtainOrderAndRegister

}
