package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measures with more instant history rows than are kept (CenMamMethodsInstantAcqHelper). Argument:
 * the number kept. Columns: number of rows, measure id.
 */
public class CENMAM_INSTANT_MEA_TO_DELETE_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_INSTANT_MEA_TO_DELETE_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_INSTANT_MEA_TO_DELETE_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT COUNT(*) AS NUM_ROWS, ID_MEASURE FROM CENMAM_INST_MEASUREMENT_HIST "
				+ " GROUP BY ID_MEASURE HAVING COUNT(*) > ?";
	}
}
