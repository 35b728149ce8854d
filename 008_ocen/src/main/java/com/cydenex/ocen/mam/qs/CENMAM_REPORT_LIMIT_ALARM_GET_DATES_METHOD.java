package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Dates of the measurements of a measure in a period (CenMamGenerateReportEnelLimitAlarmService), from
 * its BDM and formula measurements. Arguments: measure id, begin, end. Column: the date, in order.
 */
public class CENMAM_REPORT_LIMIT_ALARM_GET_DATES_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_REPORT_LIMIT_ALARM_GET_DATES_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_REPORT_LIMIT_ALARM_GET_DATES_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 2));
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 2));
		return "SELECT R.MEASUREMENT_DATE_TS FROM CENMAM_MEASURES_BDM B, CENMAM_MEASUREMENTS R "
				+ " WHERE B.ID_MEASURE = ? AND R.ID_MEASURE_BDM = B.ID_MEASURE_BDM "
				+ " AND R.MEASUREMENT_DATE_TS >= CAST(? AS TIMESTAMP) AND R.MEASUREMENT_DATE_TS <= CAST(? AS TIMESTAMP) "
				+ " UNION SELECT R.MEASUREMENT_DATE_TS FROM CENMAM_MEASURES_FORMULA F, CENMAM_MEASUREMENTS_FORMULA R "
				+ " WHERE F.ID_MEASURE = ? AND R.ID_M_FORMULA = F.ID_M_FORMULA "
				+ " AND R.MEASUREMENT_DATE_TS >= CAST(? AS TIMESTAMP) AND R.MEASUREMENT_DATE_TS <= CAST(? AS TIMESTAMP) ORDER BY 1";
	}
}
