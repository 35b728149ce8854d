/*
 * Lists the measures configured for one central and report type with element code, description and
 * unit, by element code then configuration id; the two arguments bind in the order they are added.
 */
package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measures of the report of a central (CenMamGenerateTypeReportHelper). Arguments: central, report type.
 * Columns: element code, description, order, measure, unit.
 */
public class CENMAM_MEA_OBTAIN_MEASURE_REPORT_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_MEA_OBTAIN_MEASURE_REPORT_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_MEA_OBTAIN_MEASURE_REPORT_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		// The configuration row id doubles as the display order (ORDEN); MAX keeps the unit
		// subquery to one value, which is null when no unit code matches.
		return "SELECT E.ELEMENT_CODE, M.DESCRIPTION, C.ID_REP_MEASURES AS ORDEN, C.ID_MEASURE, "
				+ " (SELECT MAX(U.DESCRIPCION) FROM CENBDT_V_UNIDADES_ABRV U WHERE U.CODIGO = M.ID_UNIT) AS DES_UNIT "
				+ " FROM CENMAM_REPORT_CONF_ELEMENTS E, CENMAM_REPORT_CONF_MEASURES C, CENMAM_MEASURES M "
				+ " WHERE E.ID_CENTRAL = ? AND E.ID_TYPE_REPORT = ? AND C.ID_REP_ELEMENT = E.ID_REP_ELEMENT AND M.ID_MEASURE = C.ID_MEASURE "
				+ " ORDER BY E.ELEMENT_CODE, C.ID_REP_MEASURES";
	}
}
