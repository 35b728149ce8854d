package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Properties of a measure grouping in their order (CenMamGroupMeasurementsHelper). Argument: grouping id.
 * Columns: grouping, property value, order.
 */
public class CENMAM_MEA_GROUP_PROPERTY_ORDER_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_MEA_GROUP_PROPERTY_ORDER_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_MEA_GROUP_PROPERTY_ORDER_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		return "SELECT ID_GROUP_MEASURE, ID_VALUE_PROPERTY, ORDER_PROP FROM CENMAM_GROUP_MEA_PROPERTY "
				+ " WHERE ID_GROUP_MEASURE = ? ORDER BY ORDER_PROP, ID_GROUP_MEA_PROP";
	}
}
