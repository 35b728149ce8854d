package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measures with a correction factor (ID_FC) whose corrected values are to recalculate in the recalculation
 * sections being calculated (CenMamMethodsCalcDelayHelper.obtainMeasuresCorrectSection, MAM-06), one row per
 * section, in calculation order. Arguments: the day, hour, two-hour and minute period codes and the maximum BDM
 * period (the periods a BDM value may be behind). Columns: measure, FC measure, the section's measure date,
 * corrected start and corrected end, validation code. A section with no corrected end corrects, from its start,
 * the maximum BDM period of periods of the measure (DECODE of its unit, in days, as the acquisition queries count).
 */
public class CENMAM_READ_MEASURES_FC_CORRECT_SECTION_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_READ_MEASURES_FC_CORRECT_SECTION_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_READ_MEASURES_FC_CORRECT_SECTION_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		for (int i = 0; i < 5; i++)
			lstValues.add(arg(vArg, i));
		for (int i = 0; i < 4; i++)
			lstValues.add(arg(vArg, i));
		return "SELECT M.ID_MEASURE, M.ID_FC, S.LAST_DATE_MEASURE_TS, S.LAST_DATE_MEA_CORR_TS, "
				+ " NVL(S.LAST_DATE_MEA_CORR_END_TS, S.LAST_DATE_MEA_CORR_TS + DECODE(M.PERIODICITY_UNITS, ?, 1, ?, 1.0 / 24, ?, 1.0 / 12, ?, 1.0 / 1440)"
				+ " * M.PERIODICITY * CAST(? AS NUMBER)) AS LAST_DATE_MEA_CORR_END_TS, NVL(M.ID_VALIDATION, 0) AS ID_VALIDATION "
				+ " FROM CENMAM_MEASURES M, CENMAM_MEASURES_RECALC_SECTION S "
				+ " WHERE S.ID_MEASURE = M.ID_MEASURE AND S.IS_SECTION = 1 AND M.ACTIVE = 1 AND M.ID_FC IS NOT NULL AND S.LAST_DATE_MEA_CORR_TS IS NOT NULL "
				+ " AND M.PERIODICITY_UNITS IN (?, ?, ?, ?) "
				+ " ORDER BY M.CALCULATE_ORDER, S.LAST_DATE_MEA_CORR_TS";
	}
}
