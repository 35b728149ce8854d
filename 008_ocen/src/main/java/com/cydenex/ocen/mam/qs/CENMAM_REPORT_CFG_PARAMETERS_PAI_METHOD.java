package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * PAI parameters configured for a report element, with their visibility (CenMamGenerateReportPAIHelper):
 * the element's measures (first query) and alarms (second). Argument of each: report element id.
 * Column 4: the PAI parameter, column 8: visible (1/0).
 */
public class CENMAM_REPORT_CFG_PARAMETERS_PAI_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_REPORT_CFG_PARAMETERS_PAI_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_REPORT_CFG_MEASURES_PAI_QUERY", "CENMAM_REPORT_CFG_ALARMS_PAI_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		if (nQuery == 0)
			return "SELECT C.ID_REP_ELEMENT, C.ID_REP_MEASURES, C.ID_MEASURE, P.ID_MEASURES_PAI, P.ID_PARAMETER_PAI, "
					+ " M.DESCRIPTION, M.ID_UNIT, M.PERIODICITY_UNITS, NVL(P.VISIBLE, 0) AS VISIBLE "
					+ " FROM CENMAM_REPORT_CONF_MEASURES C, CENMAM_REP_CONF_MEA_PAI P, CENMAM_MEASURES M "
					+ " WHERE C.ID_REP_ELEMENT = ? AND P.ID_REP_MEASURES = C.ID_REP_MEASURES AND M.ID_MEASURE = C.ID_MEASURE";
		return "SELECT A.ID_REP_ELEMENT, A.ID_REP_ALARMS, A.ID_ALARM, P.ID_ALARM_PAI, P.ID_PARAMETER_PAI, "
				+ " L.DESCRIPTION, L.ID_UNIT, L.PERIODICITY_UNIT, NVL(P.VISIBLE, 0) AS VISIBLE "
				+ " FROM CENMAM_REPORT_CONF_ALARMS A, CENMAM_REP_CONF_ALARM_PAI P, CENMAM_ALARMS L "
				+ " WHERE A.ID_REP_ELEMENT = ? AND P.ID_REP_ALARMS = A.ID_REP_ALARMS AND L.ID_ALARM = A.ID_ALARM";
	}
}
