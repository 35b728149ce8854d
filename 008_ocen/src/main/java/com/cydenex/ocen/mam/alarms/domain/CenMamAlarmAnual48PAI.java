/*
 * Computes a yearly alarm whose samples come from a dependent alarm of the 48PAI type rather than
 * from measures directly. calculateAlarm deletes this alarm's stored values in the range, then
 * walks the range by the configured periodicity and reads the dependent alarm's value row at each
 * step. A step produces a row only if that value's cycle order equals
 * CenMamShared.getCycleAlarm48() or newCycleForNewYear reports a new year. For such a step,
 * calculateNewValue gets the cycle order and previous register, computes the running percentage of
 * thrown dependent samples, inserts a row and passes it to verifyAlarmThrowed.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Calculate Anual48PAI Alarms
 * 
 */
public class CenMamAlarmAnual48PAI extends CenMamAlarmGeneral {

	/**
	 * CenMamAlarmAnual48PAI constructor
	 * 
	 * @param pA the pA
	 * @param infoIdMeasures Information about the measures to calculate the fields.
	 * @param object Session object
	 * @throws CenBusinessRuleException the CenBusinessRuleException
	 * @throws SQLException
	 */
	public CenMamAlarmAnual48PAI(CenmamAlarms pA, CenMamInfoAlarmIdMeasures infoIdMeasures, CenMamBatchSessionObject object) throws CenBusinessRuleException, SQLException {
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
		// hsData holds the measure values loaded once for the whole range and is handed down to
		// verifyAlarmThrowed for each inserted row.
		Hashtable hsData = new Hashtable(100);
		boolean lbThrowedDep = false;
		// Declared outside the loop, so a step that skips the lookup below reuses the register
		// found at an earlier step, or null.
		CenmamAlarmValues pLastRegister = null;
		Calendar calReg = Calendar.getInstance();
		boolean lbNewCycleYear = false;

		try {
			int PERIODICITY_UNIT = calculatePeriodicityUnit();
			int PERIODICITY = calculatePeriodicityNumber();
			// The loop advances a clone so calIni stays unchanged; it is still needed below as the
			// fallback reference date when there is no previous register.
			Calendar calIni2 = (Calendar) calIni.clone();
			hsData = loadAllMeasuresValues(calIni2, calFin, PERIODICITY, PERIODICITY_UNIT);
			CenmamAlarmValues pValueDep = null;
			CenmamAlarms pAlarmDep = null;
			// Deletion comes before the loop so recalculated rows replace those already stored for
			// the same range instead of adding to them.
			deleteAlarmValues(calIni2, calFin);
			// Without a 48PAI dependence the loop is skipped, so the range ends with its values
			// deleted and none inserted.
			pAlarmDep = loadAlarmDep();
			if (pAlarmDep != null) {
				while (!calIni2.after(calFin)) {
					// Null when the dependent alarm has no row at exactly this instant; such steps
					// insert nothing.
					pValueDep = alarmValueDate(pAlarmDep, calIni2);
					if (pValueDep != null) {
						// A dependent sample counts as thrown only when its throwed field equals
						// CenMamShared.getAlarmRange0().
						lbThrowedDep = pValueDep.getThrowed() == new Long(CenMamShared.getAlarmRange0()).longValue();
						if (!getAlarm().isNullLastDateAlarmTs()) {
							pLastRegister = previousCycleOrderRegister(calIni2);
						}
						if (pLastRegister != null) {
							calReg.setTime(new Date(pLastRegister.getDateAlarmTs().getTime()));
						} else {
							// Without a previous register the year comparison uses the start of
							// the requested range.
							calReg = (Calendar) calIni.clone();
						}
						lbNewCycleYear = newCycleForNewYear(calIni2, calReg);

						if (pValueDep.getCycleOrder() == new Long(CenMamShared.getCycleAlarm48()).longValue() || lbNewCycleYear) {
							//calculate the new Values
							calculateNewValue(lbThrowedDep, calIni2, hsData);
							CenMamInfoAlarmIdMeasures oInfoIdMea = null;
							oInfoIdMea = new CenMamInfoAlarmIdMeasures();
							oInfoIdMea.setIdAlarm(new Long(getAlarm().getIdAlarm()));
							oInfoIdMea.loadIdMeasures(getObject().getConnection());
						}
					} //pvalueDep
					// The loop also runs for a step that lands exactly on calFin, since only a
					// later instant ends it.
					calIni2.add(PERIODICITY_UNIT, PERIODICITY);
				} //while
			} //palarmDep

		} catch (GcgcCorruptedRegisterException ex) {
			// the rows are corrupted maybe the data is updated
			final String KEY = "CorruptedRegister";
			final String MESSAGE = getObject().getResourceBundle().getString(KEY);
			// Both catches rethrow as CenBusinessRuleException with code -100 and a localized
			// message looked up by its key.
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);
		} catch (SQLException ex) {
			final String KEY = "ErrorWhileExecutingSQL";
			final String MESSAGE = getObject().getResourceBundle().getString(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, KEY, MESSAGE);

		} // end catch
	} //end method calculateAlarm

	/**
	 * Builds and inserts the next row: value counts thrown dependent samples in the cycle, samples
	 * counts steps in it, cycle numbers it. No previous register starts cycle 1 with one sample;
	 * order 0 opens the next cycle number with value reset to 0; otherwise cycle and throwed state
	 * carry on and samples grows by one. Example: previous value 2, samples 3, thrown dependent,
	 * nonzero order gives value 3, samples 4.
	 */
	protected CenmamAlarmValues insertAlarmValues(Calendar calIni2, long llcycleOrder, boolean lbThrowedDep, Double ldAcumulatedValue, CenmamAlarmValues pLastRegister) throws SQLException, CenBusinessRuleException {
		CenmamAlarmValues pCenmamAlarmValues = new CenmamAlarmValues();
		fillCommonFields(calIni2, llcycleOrder, pCenmamAlarmValues);
		if (pLastRegister == null) {
			pCenmamAlarmValues.setCycle(1L);
			pCenmamAlarmValues.setSamples(1L);
			pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
			if (lbThrowedDep) {
				pCenmamAlarmValues.setValue(1.0);
			} else {
				pCenmamAlarmValues.setValue(0.0);
			}
		} else {
			if (llcycleOrder == 0) {
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle() + 1);
				pCenmamAlarmValues.setSamples(1L);
				pCenmamAlarmValues.setThrowed(new Long(CenMamShared.getAlarmRangeOut()));
				pCenmamAlarmValues.setValue(0.0);
			} else {
				pCenmamAlarmValues.setCycle(pLastRegister.getCycle());
				pCenmamAlarmValues.setSamples(pLastRegister.getSamples() + 1);
				pCenmamAlarmValues.setThrowed(pLastRegister.getThrowed());
				if (lbThrowedDep) {
					pCenmamAlarmValues.setValue(pLastRegister.getValue() + 1);
				} else {
					pCenmamAlarmValues.setValue(pLastRegister.getValue());
				}
			}
		}
		pCenmamAlarmValues.setValueAcumulated(ldAcumulatedValue);
		pCenmamAlarmValues.insert(getObject().getConnection());
		return pCenmamAlarmValues;
	} //end methos insertAlarm

	/**
	 * Returns thrown samples over all samples, this step included, times 100. With order 0 the
	 * divisor is 1; a nonzero order needs a non-null pAlarmValue, which calculateNewValue provides
	 * because obtainOrderAndRegister returns 0 whenever the register is null. Example: previous
	 * value 2, samples 3, thrown now, order 5: (3 / 4) × 100 = 75.
	 */
	protected static Double calculateAcumulatedValue(boolean lbThrowedDep, CenmamAlarmValues pAlarmValue, long llcycleOrder) {
		Double ldValue = null;
		long llSamples = 0L;
		if (llcycleOrder == 0) {
			if (pAlarmValue == null) {
				ldValue = new Double(0.0);
			} else {
				if (lbThrowedDep) {
					ldValue = new Double(pAlarmValue.getValue() + 1);
				} else {
					ldValue = new Double(pAlarmValue.getValue());
				}
			}
		} else {
			//v_last_value no es null
			if (lbThrowedDep) {
				ldValue = new Double(pAlarmValue.getValue() + 1);
			} else {
				ldValue = new Double(pAlarmValue.getValue());
			}
			llSamples = pAlarmValue.getSamples();
		} //Ultimo Acum OK
		//Siguiente acum
		llSamples = llSamples + 1;
		return new Double((ldValue.doubleValue() / llSamples) * 100);
	}

	/**
	 * Returns the first dependence of the 48PAI type, or null when there is none.
	 */
	protected CenmamAlarms loadAlarmDep() throws SQLException, CenBusinessRuleException {

		List lAlarmsDependences = new Vector(100);
		Iterator iAlarmsDependences = null;
		CenmamAlarmsDependences pAlarmsDependences = null;
		CenmamAlarms pAlarmDep = null;
		String sIdAlarmType = null;

		String strCondition = "ID_ALARM = " + getAlarm().getIdAlarm();

		lAlarmsDependences = CenmamAlarmsDependences.search(getObject().getConnection(), strCondition, "");

		iAlarmsDependences = lAlarmsDependences.iterator();
		// Stops at the first dependence whose alarm type, compared as a string, equals
		// CenMamShared.getAlarm48PAI(); a dependent alarm of another type is discarded by
		// resetting pAlarmDep to null.
		while (pAlarmDep == null && iAlarmsDependences.hasNext()) {
			pAlarmsDependences = (CenmamAlarmsDependences) iAlarmsDependences.next();
			pAlarmDep = CenmamAlarms.read(getObject().getConnection(), pAlarmsDependences.getIdAlarmDep());
			sIdAlarmType = String.valueOf(pAlarmDep.getIdAlarmType());
			if (!sIdAlarmType.equals(CenMamShared.getAlarm48PAI())) {
				//no encontrado
				pAlarmDep = null;
			}
		}
		return pAlarmDep;
	}

	/**
	 * Returns the dependent alarm's value row stamped at cal's instant, or null when there is
	 * none; if the search returns several, the last one in list order wins.
	 */
	protected CenmamAlarmValues alarmValueDate(CenmamAlarms pAlarmDep, Calendar cal) throws SQLException {
		List lAlarmValues = new Vector(100);
		Iterator iAlarmValues = null;
		CenmamAlarmValues pAlarmValues = null;

		//	 conversion calendar date
		java.sql.Date fechaAlarmValues = new java.sql.Date(cal.getTime().getTime());
		// The timestamp is formatted by SQLLanguageHelper and parsed back with TO_DATE, so rows
		// match to the second.
		String strCondition = "ID_ALARM = " + pAlarmDep.getIdAlarm() + " AND " +
		"DATE_ALARM_TS = TO_DATE('" + SQLLanguageHelper.simpleDateToFullString(fechaAlarmValues) + "', 'YYYY-MM-DD HH24:MI:SS')";
		lAlarmValues = CenmamAlarmValues.search(getObject().getConnection(), strCondition, "");
		iAlarmValues = lAlarmValues.iterator();

		while (iAlarmValues.hasNext()) {
			pAlarmValues = (CenmamAlarmValues) iAlarmValues.next();
		}
		return pAlarmValues;
	}

	/**
	 * Returns the cycle order for calIni2 and appends the previous register, possibly null, to
	 * vLastRegister as a second result. Order resets to 0 when the previous register lies in
	 * another year, unless calIni2 is 00:00 on day 1 of the next year, or when the previous
	 * register itself sits at 00:00 on day 1. Example: previous at 23:00 on the last day of year
	 * N, calIni2 at 00:00 on day 1 of N+1 keeps the order; a later step whose previous register is
	 * that 00:00 row gets 0.
	 */
	protected long obtainOrderAndRegister(List vLastRegister, Calendar calIni2) throws SQLException, CenBusinessRuleException {
		long llcycleOrder = 0;
		boolean lbDistintYear = false;
		boolean lbFirstOfNextYear1 = false;
		boolean lbLastOfLastCycle = false;
		Calendar calReg = Calendar.getInstance();
		CenmamAlarmValues pLastRegister = null;

		pLastRegister = previousCycleOrderRegister(calIni2);

		if (pLastRegister != null) {
			//con registro anterior del mismo ciclo
			llcycleOrder = pLastRegister.getCycleOrder();
			calReg.setTime(new Date(pLastRegister.getDateAlarmTs().getTime()));
			lbDistintYear = calIni2.get(Calendar.YEAR) != calReg.get(Calendar.YEAR);
			lbFirstOfNextYear1 = calIni2.get(Calendar.DAY_OF_YEAR) == 1 && calIni2.get(Calendar.HOUR_OF_DAY) == 0 && calIni2.get(Calendar.YEAR) == calReg.get(Calendar.YEAR) + 1;
			lbLastOfLastCycle = calReg.get(Calendar.DAY_OF_YEAR) == 1 && calReg.get(Calendar.HOUR_OF_DAY) == 0;
			if (lbDistintYear && !lbFirstOfNextYear1 || lbLastOfLastCycle) {
				llcycleOrder = 0;
			}
		} else { //nao existe acumulada a nova
			llcycleOrder = 0;
		}
		vLastRegister.add(pLastRegister);
		return llcycleOrder;
	} //end of obtainOrderAndRegister

	/**
	 * The one-entry list carries the previous register out of obtainOrderAndRegister; the
	 * percentage is computed before the insert, and verifyAlarmThrowed runs on the row just
	 * stored.
	 */
	protected void calculateNewValue(boolean lbThrowedDep, Calendar calIni2, Hashtable hsData) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		long llcycleOrder = 0;
		Double ldAcumulatedValue = null;
		CenmamAlarmValues pLastRegister = null;
		CenmamAlarmValues pNewRegister = null;
		//Vector to return more than a value in a method
		List vLastRegister = new Vector(1);

		llcycleOrder = obtainOrderAndRegister(vLastRegister, calIni2);
		pLastRegister = (CenmamAlarmValues) vLastRegister.get(0);

		if (pLastRegister != null || llcycleOrder == 0) {
			ldAcumulatedValue = calculateAcumulatedValue(lbThrowedDep, pLastRegister, llcycleOrder);
			pNewRegister = insertAlarmValues(calIni2, llcycleOrder, lbThrowedDep, ldAcumulatedValue, pLastRegister);
			verifyAlarmThrowed(pNewRegister, calIni2, hsData);
		}
	} //end method calculateNewValue

} //end class
