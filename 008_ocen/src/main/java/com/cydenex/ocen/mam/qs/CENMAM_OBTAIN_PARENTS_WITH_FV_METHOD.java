package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measures calculated from a measure whose formula depends on its validated value
 * (CenMamCommonMeasuresHelper). Argument: measure id. Column: ID_MEASURE.
 */
public class CENMAM_OBTAIN_PARENTS_WITH_FV_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_OBTAIN_PARENTS_WITH_FV_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_OBTAIN_PARENTS_WITH_FV_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT DISTINCT D.ID_MEASURE FROM CENMAM_MEASURES_DEPENDENCES D, CENMAM_MEASURES_FORMULA F "
				+ " WHERE D.ID_MEASURE_DEP = ? AND F.ID_MEASURE = D.ID_MEASURE AND F.FLG_DEP_FV = 1";
	}
}
