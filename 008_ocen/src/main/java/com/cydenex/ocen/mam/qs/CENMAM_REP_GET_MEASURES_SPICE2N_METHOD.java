package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measures of a report element of the SPICE report (CenMamGenerateReportSPICE2NHelper). Arguments:
 * central, report type, report element. Columns: element code, description, order, measure, unit,
 * periods before (of the measure's report parameter, 0 when none).
 */
public class CENMAM_REP_GET_MEASURES_SPICE2N_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_REP_GET_MEASURES_SPICE2N_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_REP_GET_MEASURES_SPICE2N_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 2));
		return "SELECT E.ELEMENT_CODE, M.DESCRIPTION, C.ID_REP_MEASURES AS ORDEN, C.ID_MEASURE, "
				+ " (SELECT MAX(U.DESCRIPCION) FROM CENBDT_V_UNIDADES_ABRV U WHERE U.CODIGO = M.ID_UNIT) AS DES_UNIT, "
				+ " NVL((SELECT MAX(P.PERIODS_BEFORE) FROM CENMAM_REP_PARAMETER P WHERE P.ID_PARAMETER = M.ID_PARAMETER AND P.ID_TYPE_REPORT = E.ID_TYPE_REPORT), 0) AS PERIODS_BEFORE "
				+ " FROM CENMAM_REPORT_CONF_ELEMENTS E, CENMAM_REPORT_CONF_MEASURES C, CENMAM_MEASURES M "
				+ " WHERE E.ID_CENTRAL = ? AND E.ID_TYPE_REPORT = ? AND E.ID_REP_ELEMENT = ? AND C.ID_REP_ELEMENT = E.ID_REP_ELEMENT "
				+ " AND M.ID_MEASURE = C.ID_MEASURE ORDER BY C.ID_REP_MEASURES";
	}
}
