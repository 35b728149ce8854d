package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Pending delayed recalculations of a measure that overlap a period (CenMamMeasuresRecalcHelper).
 * Arguments: measure id, begin, end (yyyy-mm-dd hh:mm:ss). Column: ID_RECALC_DELAY.
 */
public class CENMAM_MEA_GET_OVERLAPPING_DELAYS_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_MEA_GET_OVERLAPPING_DELAYS_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_MEA_GET_OVERLAPPING_DELAYS_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 2));
		lstValues.add(arg(vArg, 1));
		return "SELECT ID_RECALC_DELAY FROM CENMAM_MEASURES_RECALC_DELAY "
				+ " WHERE ID_MEASURE = ? AND LAST_DATE_MEA_CORR_TS <= CAST(? AS TIMESTAMP) "
				+ " AND NVL(LAST_DATE_MEA_CORR_END_TS, LAST_DATE_MEA_CORR_TS) >= CAST(? AS TIMESTAMP) ORDER BY LAST_DATE_MEA_CORR_TS";
	}
}
