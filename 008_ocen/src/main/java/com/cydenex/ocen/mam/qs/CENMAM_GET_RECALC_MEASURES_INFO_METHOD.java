/*
 * Lists the pending recalculation ids of one element's measures for one recalculation type, lowest
 * id first; the base class binds the two values in the order they are added.
 */
package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Pending recalculations of the measures of an element (CenMamRecalcMeasuresListThread). Arguments:
 * element id, recalculation type. Column: ID_MEASURES_RECALC.
 */
public class CENMAM_GET_RECALC_MEASURES_INFO_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_GET_RECALC_MEASURES_INFO_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_GET_RECALC_MEASURES_INFO_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		// The add order must follow the ? marks: element first, then type.
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT R.ID_MEASURES_RECALC FROM CENBDT_MEASURES_RECALC R, CENBDM_MEDIDAS D "
				+ " WHERE D.COD_MEDIDA = R.COD_MEDIDA AND D.ID_UBICACION = ? AND R.COD_TYPE = ? ORDER BY R.ID_MEASURES_RECALC";
	}
}
