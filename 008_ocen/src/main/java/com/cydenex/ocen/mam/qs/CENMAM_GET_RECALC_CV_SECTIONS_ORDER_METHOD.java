package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Recalculation sections with validation codes to recalculate, in the measures' calculation order
 * (CenMamRecalculateValCodesHelper). No argument. Column: ID_RECALC_SECTION.
 */
public class CENMAM_GET_RECALC_CV_SECTIONS_ORDER_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_GET_RECALC_CV_SECTIONS_ORDER_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_GET_RECALC_CV_SECTIONS_ORDER_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		return "SELECT S.ID_RECALC_SECTION FROM CENMAM_MEASURES_RECALC_SECTION S, CENMAM_MEASURES M "
				+ " WHERE M.ID_MEASURE = S.ID_MEASURE AND S.LAST_DATE_MEA_CV_TS IS NOT NULL "
				+ " ORDER BY M.CALCULATE_ORDER, S.LAST_DATE_MEA_CV_TS, S.ID_RECALC_SECTION";
	}
}
