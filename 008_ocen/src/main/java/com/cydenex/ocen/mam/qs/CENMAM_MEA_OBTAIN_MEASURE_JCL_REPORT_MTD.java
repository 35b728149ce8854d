/*
 * Lists the JCL report measures of one central and report type with element code, heading and
 * unit, in JCL order then by element; the two arguments bind in the order they are added.
 */
package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measures of the JCL report of a central in their order (CenMamGenerateTypeReportHelper). Arguments:
 * central, report type. Columns: element code, heading, order, measure, unit.
 */
public class CENMAM_MEA_OBTAIN_MEASURE_JCL_REPORT_MTD extends CENMAM_PreparedQueryMethod {

	public CENMAM_MEA_OBTAIN_MEASURE_JCL_REPORT_MTD() {
		super("dbcenmam", new String[] { "CENMAM_MEA_OBTAIN_MEASURE_JCL_REPORT_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		// The heading falls back to the measure description when the JCL text is null; MAX keeps
		// the unit subquery to one value, which is null when no unit code matches.
		return "SELECT E.ELEMENT_CODE, NVL(J.HTEXT_MEASURE, M.DESCRIPTION) AS DESCRIPTION, J.ORDER_MEASURE AS ORDEN, C.ID_MEASURE, "
				+ " (SELECT MAX(U.DESCRIPCION) FROM CENBDT_V_UNIDADES_ABRV U WHERE U.CODIGO = M.ID_UNIT) AS DES_UNIT "
				+ " FROM CENMAM_REPORT_CONF_ELEMENTS E, CENMAM_REPORT_CONF_MEASURES C, CENMAM_REP_CONF_MEASURES_JCL J, CENMAM_MEASURES M "
				+ " WHERE E.ID_CENTRAL = ? AND E.ID_TYPE_REPORT = ? AND C.ID_REP_ELEMENT = E.ID_REP_ELEMENT "
				+ " AND J.ID_REP_MEASURES = C.ID_REP_MEASURES AND M.ID_MEASURE = C.ID_MEASURE ORDER BY J.ORDER_MEASURE, E.ELEMENT_CODE";
	}
}
