package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measurements of a list of measures in a period (CenMamMeasuresConsumptionQualityService).
 * Arguments: hourly code, date from, date to (Timestamp text), daily code, measure ids, two-hour
 * code, minute code. As in CENMAM_MEA_filter_measurements_man_query, the date is the measurement
 * date less N_PERIODS_DATE_SHOW periods of the measure's unit.
 */
public class CENMAM_MEA_FILTER_MEASUREMENTS_CONSUM_MTD extends CENMAM_PreparedQueryMethod {

	public CENMAM_MEA_FILTER_MEASUREMENTS_CONSUM_MTD() {
		super("dbcenmam", new String[] { "CENMAM_MEA_FILTER_MEASUREMENTS_CONSUM_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		String strDate = "(R.MEASUREMENT_DATE_TS - CAST(NVL(M.N_PERIODS_DATE_SHOW, 0) "
				+ "* DECODE(M.PERIODICITY_UNITS, ?, 120, ?, 60, ?, 1440, ?, 1, 0) AS DOUBLE PRECISION) / 1440)";
		StringBuffer sb = new StringBuffer("SELECT M.ID_MEASURE, R.ID_MEASUREMENT, ");
		sb.append(strDate).append(" AS MEASUREMENT_DATE, R.VALUE, R.CORRECTED_VALUE, R.ID_CODE, R.DES_COMMENT, "
				+ " R.CONSOLIDATED, R.OPTIMIST_LOCK, "
				+ " CASE WHEN R.VALUE IS NOT NULL AND (M.LAST_DATE_MEA_CORR_TS IS NULL OR R.MEASUREMENT_DATE_TS > M.LAST_DATE_MEA_CORR_TS) THEN 1 ELSE 0 END "
				+ " AS VALORCORREGIDO_EN_CALCULO "
				+ " FROM CENMAM_MEASURES M, CENMAM_MEASURES_BDM B, CENMAM_MEASUREMENTS R "
				+ " WHERE M.ID_MEASURE IN (");
		addUnits(vArg, lstValues);
		sb.append(in(vArg, 4, lstValues));
		sb.append(") AND M.ID_MEASURE = B.ID_MEASURE AND B.ID_MEASURE_BDM = R.ID_MEASURE_BDM AND ");
		sb.append(strDate).append(" >= CAST(? AS TIMESTAMP) AND ").append(strDate).append(" <= CAST(? AS TIMESTAMP) ");
		addUnits(vArg, lstValues);
		lstValues.add(arg(vArg, 1));
		addUnits(vArg, lstValues);
		lstValues.add(arg(vArg, 2));
		sb.append(" ORDER BY M.ID_MEASURE, MEASUREMENT_DATE");
		return sb.toString();
	}

	private static void addUnits(Vector vArg, List lstValues) {
		lstValues.add(arg(vArg, 5));
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 3));
		lstValues.add(arg(vArg, 6));
	}
}
