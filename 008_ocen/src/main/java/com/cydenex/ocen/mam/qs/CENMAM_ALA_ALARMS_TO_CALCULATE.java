package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Alarms to calculate (CenMamAlarmsCalculation.searchAlarmsToCalculate, MAM-06): the active alarms with a measure of
 * the type given (the measure the alarm watches, CENMAM_ALA_MEASURE_DEP.COD_TYPE_MEA) whose last reading
 * (LAST_DATE_MEASURE_TS) is later than the date the alarm was calculated to (LAST_DATE_ALARM_TS), as
 * CenMamMeasureFormulaAcq.updateAlarmsDates selects them, and that no value of the alarm (CENMAM_ALARM_VALUES) reaches yet;
 * each with the latest date the alarm was calculated at (its latest value), null when it has none (the caller then
 * starts at the first reading of its measures). Argument: the type of the watched measure. Columns: alarm, date.
 */
public class CENMAM_ALA_ALARMS_TO_CALCULATE extends CENMAM_PreparedQueryMethod {

	public CENMAM_ALA_ALARMS_TO_CALCULATE() {
		super("dbcenmam", new String[] { "CENMAM_ALA_ALARMS_TO_CALCULATE_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT A.ID_ALARM, (SELECT MAX(V.DATE_ALARM_TS) FROM CENMAM_ALARM_VALUES V WHERE V.ID_ALARM = A.ID_ALARM) AS DATE_ALARM_TS"
				+ " FROM CENMAM_ALARMS A WHERE A.ACTIVE = 1 AND EXISTS (SELECT 1 FROM CENMAM_ALA_MEASURE_DEP D, CENMAM_MEASURES M"
				+ " WHERE D.ID_ALARM = A.ID_ALARM AND D.COD_TYPE_MEA = ? AND M.ID_MEASURE = D.ID_MEASURE"
				+ " AND A.LAST_DATE_ALARM_TS < M.LAST_DATE_MEASURE_TS AND NOT EXISTS (SELECT 1 FROM CENMAM_ALARM_VALUES V"
				+ " WHERE V.ID_ALARM = A.ID_ALARM AND V.DATE_ALARM_TS >= M.LAST_DATE_MEASURE_TS)) ORDER BY A.ID_ALARM";
	}
}
