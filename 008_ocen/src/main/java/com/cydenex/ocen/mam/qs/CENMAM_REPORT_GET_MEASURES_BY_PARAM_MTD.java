package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measures configured for a report element whose parameter is one of a list
 * (CenMamGenerateReportPAIService). Arguments: report element id, report id, parameter ids.
 */
public class CENMAM_REPORT_GET_MEASURES_BY_PARAM_MTD extends CENMAM_PreparedQueryMethod {

	public CENMAM_REPORT_GET_MEASURES_BY_PARAM_MTD() {
		super("dbcenmam", new String[] { "CENMAM_REPORT_GET_MEASURES_BY_PARAM_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT M.ID_MEASURE, M.ID_PARAMETER, M.DESCRIPTION, M.ID_UNIT, M.PERIODICITY_UNITS "
				+ " FROM CENMAM_REPORT_CONF_ELEMENTS E, CENMAM_REPORT_CONF_MEASURES C, CENMAM_MEASURES M "
				+ " WHERE E.ID_REP_ELEMENT = ? AND E.ID_TYPE_REPORT = ? AND C.ID_REP_ELEMENT = E.ID_REP_ELEMENT "
				+ " AND M.ID_MEASURE = C.ID_MEASURE AND M.ID_PARAMETER IN (" + in(vArg, 2, lstValues) + ") "
				+ " ORDER BY M.ID_PARAMETER, M.ID_MEASURE";
	}
}
