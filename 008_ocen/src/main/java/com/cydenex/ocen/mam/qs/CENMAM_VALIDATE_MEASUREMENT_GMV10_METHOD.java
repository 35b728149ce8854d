package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * The measure that validates a measure at a date (CenMamMeasuresValidateGMv10Helper.obtainMeasureValidated, MAM-05
 * and MAM-06): among the parameters of the measure (CENMAM_MEASURES_DEPENDENCES, ID_MEASURE the measure, ID_MEASURE_DEP
 * the parameter), the ones whose reading at that date is not negative and carries one of the codes given (the GMV10
 * validation code and the power codes). The reading is the parameter's whatever its source: BDM (CENMAM_MEASUREMENTS of
 * its BDM link), formula (CENMAM_MEASUREMENTS_FORMULA) or constant and fuel (CENMAM_MEASUREMENTS_CONST), as
 * CenMamReadMeasurementHelper.readMeasurementValue reads it. Arguments: measure, date, list of codes. Column: the
 * validating measure (the caller keeps the last row).
 */
public class CENMAM_VALIDATE_MEASUREMENT_GMV10_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_VALIDATE_MEASUREMENT_GMV10_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_VALIDATE_MEASUREMENT_GMV10_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		String strCodes = in(vArg, 2, lstValues);
		return "SELECT DISTINCT D.ID_MEASURE_DEP FROM CENMAM_MEASURES_DEPENDENCES D, ("
				+ " SELECT B.ID_MEASURE, R.VALUE, R.ID_CODE, R.MEASUREMENT_DATE_TS FROM CENMAM_MEASURES_BDM B, CENMAM_MEASUREMENTS R"
				+ " WHERE R.ID_MEASURE_BDM = B.ID_MEASURE_BDM"
				+ " UNION ALL SELECT F.ID_MEASURE, R.VALUE, R.ID_CODE, R.MEASUREMENT_DATE_TS FROM CENMAM_MEASURES_FORMULA F, CENMAM_MEASUREMENTS_FORMULA R"
				+ " WHERE R.ID_M_FORMULA = F.ID_M_FORMULA"
				+ " UNION ALL SELECT R.ID_MEASURE, R.VALUE, R.ID_CODE, R.MEASUREMENT_DATE_TS FROM CENMAM_MEASUREMENTS_CONST R) V"
				+ " WHERE D.ID_MEASURE = CAST(? AS NUMBER(19)) AND V.ID_MEASURE = D.ID_MEASURE_DEP"
				+ " AND V.MEASUREMENT_DATE_TS = CAST(? AS TIMESTAMP) AND V.VALUE >= 0 AND V.ID_CODE IN (" + strCodes + ")"
				+ " ORDER BY D.ID_MEASURE_DEP";
	}
}
