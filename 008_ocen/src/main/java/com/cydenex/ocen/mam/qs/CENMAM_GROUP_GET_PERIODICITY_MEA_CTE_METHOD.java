package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Grouping of a measure and its periodicity (CenMamReadMeasurementConsHelper), whether the measure is
 * that of a subtype or of a property of the grouping. Argument: measure id. Columns: grouping,
 * periodicity units.
 */
public class CENMAM_GROUP_GET_PERIODICITY_MEA_CTE_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_GROUP_GET_PERIODICITY_MEA_CTE_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_GROUP_GET_PERIODICITY_MEA_CTE_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 0));
		return "SELECT G.ID_GROUP_MEASURE, G.PERIODICITY_UNITS FROM CENMAM_GROUP_MEASURE G, CENMAM_GROUP_MEA_PROPERTY P, CENMAM_GROUP_MEA_SUBTYPE S "
				+ " WHERE S.ID_MEASURE = ? AND P.ID_GROUP_MEA_PROP = S.ID_GROUP_MEA_PROP AND G.ID_GROUP_MEASURE = P.ID_GROUP_MEASURE "
				+ " UNION SELECT G.ID_GROUP_MEASURE, G.PERIODICITY_UNITS FROM CENMAM_GROUP_MEASURE G, CENMAM_GROUP_MEA_PROPERTY P "
				+ " WHERE P.ID_MEASURE = ? AND G.ID_GROUP_MEASURE = P.ID_GROUP_MEASURE";
	}
}
