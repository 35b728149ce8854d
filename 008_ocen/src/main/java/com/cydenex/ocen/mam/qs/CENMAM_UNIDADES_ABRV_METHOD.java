package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Unit abbreviations (CenMamENELReportMediaOrariaService). No argument. Columns: code (as text, the caller's key), description.
 */
public class CENMAM_UNIDADES_ABRV_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_UNIDADES_ABRV_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_UNIDADES_ABRV_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		return "SELECT TO_CHAR(CODIGO) AS CODIGO, DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV ORDER BY 1";
	}
}
