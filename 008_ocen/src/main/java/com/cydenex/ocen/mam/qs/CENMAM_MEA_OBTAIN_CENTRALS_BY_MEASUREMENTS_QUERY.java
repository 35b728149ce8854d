package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Centrals of a report type that have measures configured in it (CenMamGenerateReportHelper.obtainCentrals).
 * Argument: report type. Column: central (the ID_CENTRAL the report's element and measure queries take).
 */
public class CENMAM_MEA_OBTAIN_CENTRALS_BY_MEASUREMENTS_QUERY extends CENMAM_PreparedQueryMethod {

	public CENMAM_MEA_OBTAIN_CENTRALS_BY_MEASUREMENTS_QUERY() {
		super("dbcenmam", new String[] { "CENMAM_MEA_OBTAIN_CENTRALS_BY_MEASUREMENTS_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT DISTINCT E.ID_CENTRAL FROM CENMAM_REPORT_CONF_ELEMENTS E, CENMAM_REPORT_CONF_MEASURES C "
				+ " WHERE E.ID_TYPE_REPORT = ? AND C.ID_REP_ELEMENT = E.ID_REP_ELEMENT ORDER BY E.ID_CENTRAL";
	}
}
