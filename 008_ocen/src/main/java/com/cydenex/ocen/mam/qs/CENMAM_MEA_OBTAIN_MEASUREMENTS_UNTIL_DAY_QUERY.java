package com.cydenex.ocen.mam.qs;

import isf.util.GcqsQuerySystemException;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

/**
 * Readings of the measures of a report type at a central, from a date to another, an end given as a day taking the whole
 * day (CenMamGenerateTypeReportHelper.obtainMeasurement: MAM-19's CGE batch and report daemon; and
 * CenMamGenerateReportSPICEHistoryHelper.obtainMeasurement). Arguments: central, report type, start date, the period codes
 * two-hourly, hourly, daily, minutely, end date, monthly, six-monthly, six-monthly meteo, yearly, yearly meteo (the
 * periodicities whose measures are read), and the correction flag (1: the corrected values, 0: the values as read).
 * The dates come as dd/MM/yyyy (the CGE batch) or dd-MM-yyyy HH:mm (the report daemon, whose start is one minute after
 * the last reading sent). Columns: element code, reading date, value (corrected or not, by the flag), CGE parameter of
 * the measure, measure, order (as the report's measure lists give it), CGE fuel type, unit, value as read, validation
 * code; by element, date and order.
 */
public class CENMAM_MEA_OBTAIN_MEASUREMENTS_UNTIL_DAY_QUERY extends CENMAM_PreparedQueryMethod {

	public CENMAM_MEA_OBTAIN_MEASUREMENTS_UNTIL_DAY_QUERY() {
		super("dbcenmam", new String[] { "CENMAM_MEA_OBTAIN_MEASUREMENTS_UNTIL_DAY_QUERY" });
	}

	protected String buildQuery(int nQuery, Vector vArg, List lstValues) throws GcqsQuerySystemException {
		// an end given as a day takes the whole day: up to the next one
		boolean bEndDay = arg(vArg, 7).trim().length() <= 10;
		Calendar calEnd = Calendar.getInstance();
		calEnd.setTime(date(arg(vArg, 7)));
		if (bEndDay)
			calEnd.add(Calendar.DATE, 1);
		lstValues.add(arg(vArg, 13));
		lstValues.add(arg(vArg, 0));
		lstValues.add(arg(vArg, 1));
		lstValues.add(new Timestamp(date(arg(vArg, 2)).getTime()));
		lstValues.add(new Timestamp(calEnd.getTimeInMillis()));
		for (int i = 3; i <= 12; i++)
			if (i != 7)
				lstValues.add(arg(vArg, i));
		return "SELECT E.ELEMENT_CODE, R.MEASUREMENT_DATE_TS, CASE WHEN ? = '1' THEN R.CORRECTED_VALUE ELSE R.VALUE END AS VALUE_REPORT, "
				+ " G.ID_PARAMETER, C.ID_MEASURE, C.ID_REP_MEASURES AS ORDEN, G.ID_TYPE_COMB, "
				+ " (SELECT MAX(U.DESCRIPCION) FROM CENBDT_V_UNIDADES_ABRV U WHERE U.CODIGO = M.ID_UNIT) AS DES_UNIT, R.VALUE, R.ID_CODE "
				+ " FROM CENMAM_REPORT_CONF_ELEMENTS E JOIN CENMAM_REPORT_CONF_MEASURES C ON C.ID_REP_ELEMENT = E.ID_REP_ELEMENT "
				+ " JOIN CENMAM_MEASURES M ON M.ID_MEASURE = C.ID_MEASURE JOIN CENMAM_MEASURES_BDM B ON B.ID_MEASURE = M.ID_MEASURE "
				+ " JOIN CENMAM_MEASUREMENTS R ON R.ID_MEASURE_BDM = B.ID_MEASURE_BDM "
				+ " LEFT JOIN CENMAM_REP_CONF_MEASURES_CGE G ON G.ID_REP_MEASURES = C.ID_REP_MEASURES "
				+ " WHERE E.ID_CENTRAL = ? AND E.ID_TYPE_REPORT = ? AND R.MEASUREMENT_DATE_TS >= ? AND R.MEASUREMENT_DATE_TS " + (bEndDay ? "<" : "<=") + " ? "
				+ " AND M.PERIODICITY_UNITS IN (?, ?, ?, ?, ?, ?, ?, ?, ?) "
				+ " ORDER BY E.ELEMENT_CODE, R.MEASUREMENT_DATE_TS, C.ID_REP_MEASURES";
	}

	/** A date of the callers: dd/MM/yyyy or dd-MM-yyyy HH:mm. */
	private static java.util.Date date(String strDate) throws GcqsQuerySystemException {
		String strValue = strDate.trim().replace('/', '-');
		SimpleDateFormat format = new SimpleDateFormat(strValue.length() > 10 ? "dd-MM-yyyy HH:mm" : "dd-MM-yyyy");
		format.setLenient(false);
		try {
			return format.parse(strValue);
		} catch (ParseException ex) {
			throw new GcqsQuerySystemException(12, "Invalid date: " + strDate);
		}
	}
}
