package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Measures of a source whose formula uses the PAI function on a node (CenMamMeasuresReComputeService).
 * Arguments: source value, pattern of the formula text. Column: ID_MEASURE.
 */
public class CENMAM_OBTAIN_MEA_WITH_PAI_MTD extends CENMAM_PreparedQueryMethod {

	public CENMAM_OBTAIN_MEA_WITH_PAI_MTD() {
		super("dbcenmam", new String[] { "CENMAM_OBTAIN_MEA_WITH_PAI_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT M.ID_MEASURE FROM CENMAM_MEASURES M, CENMAM_MEASURES_FORMULA F, CENBDT_FOR R "
				+ " WHERE M.SOURCE_VALUE = ? AND F.ID_MEASURE = M.ID_MEASURE "
				+ " AND R.COD_FOR = F.ID_FORMULA AND R.DES_IDI_STR LIKE ? ORDER BY M.CALCULATE_ORDER, M.ID_MEASURE";
	}
}
