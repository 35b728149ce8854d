package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * PAI report element of an element of a virtual tree (CenMamCalculateGenericReportPAI). Arguments:
 * tree id, element id, report id. Column: ID_REP_ELEMENT.
 */
public class CENMAM_REPORT_PAI_SEARCH_ELEMENT_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_REPORT_PAI_SEARCH_ELEMENT_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_REPORT_PAI_SEARCH_ELEMENT_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 2));
		return "SELECT E.ID_REP_ELEMENT FROM CENMAM_REPORT_CONF_ELEMENTS E, CENBDT_ARBOL_VIRTUAL_ELEM A "
				+ " WHERE A.ID_ARBOL = ? AND A.ID_ELEMENTO = ? AND E.ID_SECUENCIAL_ELEMENTOS = A.ID_ELEM_ARBOL AND E.ID_TYPE_REPORT = ?";
	}
}
