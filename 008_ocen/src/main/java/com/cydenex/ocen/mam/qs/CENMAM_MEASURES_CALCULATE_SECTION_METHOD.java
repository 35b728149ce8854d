package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Formula measures with recalculation sections to calculate, one row per section, in calculation order
 * (CenMamMethodsCalcDelayHelper); the columns of CENMAM_MeaObtainFormulaIdsDelay_Query with the
 * section's dates. No argument.
 */
public class CENMAM_MEASURES_CALCULATE_SECTION_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_MEASURES_CALCULATE_SECTION_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_MEASURES_CALCULATE_SECTION_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		return "SELECT M.ID_MEASURE, F.FLG_AVERAGE, F.ID_M_FORMULA, M.CONST_ADD_VALUE, M.CONST_MUL_VALUE, NVL(M.ID_FC, 0) AS ID_FC, "
				+ " M.LIMIT_DOWN, M.LIMIT_UP, M.PERIODICITY_UNITS, M.PERIODICITY, S.LAST_DATE_MEASURE_TS, S.LAST_DATE_MEASURE_END_TS, "
				+ " F.FLG_DEP_FC, NVL(M.ID_VALIDATION, 0) AS ID_VALIDATION "
				+ " FROM CENMAM_MEASURES M, CENMAM_MEASURES_FORMULA F, CENMAM_MEASURES_RECALC_SECTION S "
				+ " WHERE F.ID_MEASURE = M.ID_MEASURE AND S.ID_MEASURE = M.ID_MEASURE AND S.IS_SECTION = 1 AND M.ACTIVE = 1 AND S.LAST_DATE_MEASURE_TS IS NOT NULL "
				+ " ORDER BY M.CALCULATE_ORDER, S.LAST_DATE_MEASURE_TS";
	}
}
