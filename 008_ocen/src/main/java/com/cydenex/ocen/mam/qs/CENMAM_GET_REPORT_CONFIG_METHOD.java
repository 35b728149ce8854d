package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Configuration of a report type (CenMamENELReportMediaOrariaService.getReportConfig, MAM-18's hourly-mean report):
 * the rows of CENMAM_REPORT_CONFIG, the table its caller names. Argument: report type. Columns: parameter (the
 * ID_PARAMETER of the group's measures), parameter name, parameter group, report type, value type (the value
 * MAM_MEASUREMENT_VALUE names reports the measurement's value, any other its corrected value).
 */
public class CENMAM_GET_REPORT_CONFIG_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_GET_REPORT_CONFIG_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_GET_REPORT_CONFIG_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT C.ID_PARAMETER, C.PARAMETER, C.PARAMETER_GROUP, C.ID_TYPE_REPORT, C.VALUE_TYPE FROM CENMAM_REPORT_CONFIG C "
				+ " WHERE C.ID_TYPE_REPORT = ? ORDER BY C.ID_REPORT_CONFIG";
	}
}
