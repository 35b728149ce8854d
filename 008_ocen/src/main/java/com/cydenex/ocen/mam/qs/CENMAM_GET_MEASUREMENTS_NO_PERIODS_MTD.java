package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measurements of a measure in a period, from its BDM and formula measurements, for the emissions
 * interface (CenMamMeasuresEmiInterfaceHelper). Arguments: measure id, begin, end, validation code,
 * 1 to keep only that code / 0 for all. Columns: value, date, validation code, periodicity units,
 * periodicity, periods the shown date is moved back.
 */
public class CENMAM_GET_MEASUREMENTS_NO_PERIODS_MTD extends CENMAM_PreparedQueryMethod {

	public CENMAM_GET_MEASUREMENTS_NO_PERIODS_MTD() {
		super("dbcenmam", new String[] { "CENMAM_GET_MEASUREMENTS_NO_PERIODS_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 2));
		lstValues.add(arg(vArg, 4));
		lstValues.add(arg(vArg, 3));
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 2));
		lstValues.add(arg(vArg, 4));
		lstValues.add(arg(vArg, 3));
		return "SELECT R.VALUE, R.MEASUREMENT_DATE_TS, R.ID_CODE, M.PERIODICITY_UNITS, M.PERIODICITY, NVL(M.N_PERIODS_DATE_SHOW, 0) AS N_PERIODS "
				+ " FROM CENMAM_MEASURES M, CENMAM_MEASURES_BDM B, CENMAM_MEASUREMENTS R "
				+ " WHERE M.ID_MEASURE = ? AND B.ID_MEASURE = M.ID_MEASURE AND R.ID_MEASURE_BDM = B.ID_MEASURE_BDM "
				+ " AND R.MEASUREMENT_DATE_TS >= CAST(? AS TIMESTAMP) AND R.MEASUREMENT_DATE_TS <= CAST(? AS TIMESTAMP) AND (0 = ? OR R.ID_CODE = ?) "
				+ " UNION ALL SELECT R.VALUE, R.MEASUREMENT_DATE_TS, R.ID_CODE, M.PERIODICITY_UNITS, M.PERIODICITY, NVL(M.N_PERIODS_DATE_SHOW, 0) "
				+ " FROM CENMAM_MEASURES M, CENMAM_MEASURES_FORMULA F, CENMAM_MEASUREMENTS_FORMULA R "
				+ " WHERE M.ID_MEASURE = ? AND F.ID_MEASURE = M.ID_MEASURE AND R.ID_M_FORMULA = F.ID_M_FORMULA "
				+ " AND R.MEASUREMENT_DATE_TS >= CAST(? AS TIMESTAMP) AND R.MEASUREMENT_DATE_TS <= CAST(? AS TIMESTAMP) AND (0 = ? OR R.ID_CODE = ?) "
				+ " ORDER BY 2";
	}
}
