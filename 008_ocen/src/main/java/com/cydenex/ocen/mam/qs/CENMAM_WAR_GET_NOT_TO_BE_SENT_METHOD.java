package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.util.List;
import java.util.Vector;

/**
 * Sent warnings (FLG_SENT = 1) whose threshold the alarm's supervision no longer reaches: no
 * supervision row of the alarm has a PERCENT_MAX at or above the warning's. No arguments. Column
 * ID_WARNING_ALARM.
 */
public class CENMAM_WAR_GET_NOT_TO_BE_SENT_METHOD extends CENMAM_PreparedQueryMethod {

	public CENMAM_WAR_GET_NOT_TO_BE_SENT_METHOD() {
		super("dbcenmam", new String[] { "CENMAM_WAR_GET_NOT_TO_BE_SENT_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		return "SELECT WA.ID_WARNING_ALARM FROM CENMAM_WARNING_ALARMS WA WHERE WA.FLG_SENT = 1 "
				+ " AND NOT EXISTS (SELECT 1 FROM CENMAM_ALARMS_SUPERVISION SU "
				+ " WHERE SU.ID_ALARM = WA.ID_ALARM AND SU.PERCENT_MAX >= WA.PERCENT_MAX)";
	}
}
