package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Value row where a cycle of an alarm begins (CenMamAlarmsSupervisionHelper). Arguments: alarm id,
 * cycle. Column: ID_ALARM_VALUE of the cycle's first value.
 */
public class CENMAM_ALARM_OBTAIN_BEGIN_DATE_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_ALARM_OBTAIN_BEGIN_DATE_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_ALARM_OBTAIN_BEGIN_DATE_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		return "SELECT V.ID_ALARM_VALUE FROM CENMAM_ALARM_VALUES V WHERE V.ID_ALARM = ? AND V.CYCLE = ? "
				+ " AND V.DATE_ALARM_TS = (SELECT MIN(W.DATE_ALARM_TS) FROM CENMAM_ALARM_VALUES W WHERE W.ID_ALARM = V.ID_ALARM AND W.CYCLE = V.CYCLE)";
	}
}
