package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Alarms of a report element by the PAI parameter they stand for (CenMamGenerateReportPAIAlarmService).
 * Arguments: report type of the parameters, report element id. Columns: parameter, alarm.
 */
public class CENMAM_REPORT_PAI_ALARM_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_REPORT_PAI_ALARM_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_REPORT_PAI_ALARM_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT P.ID_PARAMETER_PAI, A.ID_ALARM "
				+ " FROM CENMAM_REPORT_CONF_ALARMS A, CENMAM_REP_CONF_ALARM_PAI P, CENMAM_REP_PARAMETER R "
				+ " WHERE R.ID_TYPE_REPORT = ? AND A.ID_REP_ELEMENT = ? AND P.ID_REP_ALARMS = A.ID_REP_ALARMS "
				+ " AND R.ID_PARAMETER = P.ID_PARAMETER_PAI ORDER BY A.ID_REP_ALARMS";
	}
}
