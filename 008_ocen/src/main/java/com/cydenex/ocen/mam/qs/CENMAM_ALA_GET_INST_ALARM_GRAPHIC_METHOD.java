package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Data of the instant alarm graph (CenMamInstantAlarmGraphic): the last instant values of the alarm
 * (first query: alarm, number of values) and the instant history of its measure since the first of
 * them (second: measure, alarm, number of values). Columns: value, date (text in the request date-time format, as the caller
 * writes it into the chart request).
 */
public class CENMAM_ALA_GET_INST_ALARM_GRAPHIC_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_ALA_GET_INST_ALARM_GRAPHIC_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_ALA_GET_INST_ALARMS_QUERY", "CENMAM_ALA_GET_INST_MEASUREMENTS_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		if (nQuery == 0) {
			lstValues.add(arg(vArg, 0));
			lstValues.add(arg(vArg, 1));
			return "SELECT VALUE, TO_CHAR(DATE_ALARM_TS, 'YYYY-MM-DD HH24:MI:SS') FROM (SELECT VALUE, DATE_ALARM_TS FROM CENMAM_INSTANT_ALARMS "
					+ " WHERE ID_ALARM = ? ORDER BY DATE_ALARM_TS DESC) WHERE ROWNUM <= ? ORDER BY DATE_ALARM_TS";
		}
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(arg(vArg, 2));
		return "SELECT VALUE, TO_CHAR(DATE_ACQ_TS, 'YYYY-MM-DD HH24:MI:SS') FROM (SELECT H.VALUE, H.DATE_ACQ_TS FROM CENMAM_INST_MEASUREMENT_HIST H "
				+ " WHERE H.ID_MEASURE = ? AND H.DATE_ACQ_TS >= NVL((SELECT MIN(I.DATE_ALARM_TS) FROM CENMAM_INSTANT_ALARMS I "
				+ " WHERE I.ID_ALARM = ?), H.DATE_ACQ_TS) ORDER BY H.DATE_ACQ_TS DESC) WHERE ROWNUM <= ? ORDER BY DATE_ACQ_TS";
	}
}
