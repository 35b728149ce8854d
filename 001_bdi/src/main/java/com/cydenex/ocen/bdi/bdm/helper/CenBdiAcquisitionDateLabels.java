package com.cydenex.ocen.bdi.bdm.helper;

import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Collects measure date parts by label and builds one Timestamp from them. Parts that are not set
 * come from calDefaultDateValues, and the result is cached until a label changes.
 */
public class CenBdiAcquisitionDateLabels {
	private static final String ANIO_A = "ANIO";

	/**
	 * Both spellings of the year label are accepted.
	 */
	private static final String ANIO_B = "A\u00d1O";

	private static final String MES = "MES";

	private static final String DIA = "DIA";

	private static final String HORAYMINUTOS = "HORAYMINUTOS";

	private static final String HORA = "HORA";

	private static final String HORA24 = "HORA24";

	private static final String HORA25 = "HORA25";

	private String szAnioValue = null;

	private String szMesValue = null;

	private String szDiaValue = null;

	private String szHoraYMinutosValue = null;

	private String szHoraValue = null;

	private String szHora24Value = null;

	private String szHora25Value = null;

	private Calendar calDefaultDateValues = null;

	private Calendar calDate = null;
	
	/** Variable to check if date obtained until now (previous this call) has 
	 * changed. */
	private boolean bChanges = true;
	
	private Integer iCalendarFlag = null;
	
	public CenBdiAcquisitionDateLabels() {
		super();
		
		calDefaultDateValues = Calendar.getInstance();
		
		calDate = Calendar.getInstance();
		
		iCalendarFlag = new Integer(0);
	}
	
	/**
	 * Missing date parts default to this instant instead of the current time.
	 */
	public CenBdiAcquisitionDateLabels(long lTimeInMillis) {
		this();
		
		calDefaultDateValues.setTimeInMillis(lTimeInMillis);
	}
	
	/**
	 * Returns a list of two items: the Timestamp first, then the Integer daylight-saving flag. The
	 * hour is taken from the first non-empty label in this order: HORAYMINUTOS, HORA, HORA24,
	 * HORA25. With none set it is 0. Seconds are always 0. Non-numeric values throw
	 * NumberFormatException.
	 */
	public List getDate() {
		List lstResult = new ArrayList(2); // First for Date, second for Flag
		Timestamp tsDate = null;
		Integer iCalFlag = null;
		
		int iAnio = 0;
		int iMes = 0;
		int iDia = 0;
		int iHora = 0;
		int iMin = 0;
		int iSec = 0;
		
		int[] iHoraAndFlag = null;
		int iFlag = 0;
		
		if (bChanges) {
			// Clearing zeroes the milliseconds and any field not set below.
			calDate.clear();
			
			/*
			 * First check values parsing to Integer
			 */
			
			// Obtain year value
			if (	szAnioValue != null 
					&& ! "".equals(szAnioValue) ) {
				iAnio = Integer.parseInt(szAnioValue);
			} else {
				iAnio = calDefaultDateValues.get(Calendar.YEAR);
			}

			// Obtain month value
			if (	szMesValue != null 
					&& ! "".equals(szMesValue) ) {
				// Labels carry the month as 1 to 12, while Calendar counts from 0, so "3" becomes
				// 2.
				iMes = Integer.parseInt(szMesValue) - 1;
			} else {
				iMes = calDefaultDateValues.get(Calendar.MONTH);
			}

			// Obtain day value
			if (	szDiaValue != null 
					&& ! "".equals(szDiaValue) ) {
				iDia = Integer.parseInt(szDiaValue);
			} else {
				iDia = calDefaultDateValues.get(Calendar.DAY_OF_MONTH);
			}

			// Treat Hour and Minutes
			if (	szHoraYMinutosValue != null 
					&& ! "".equals(szHoraYMinutosValue) ) {
				// Parse it to obtain hour, minutes and set the other values 0
				int iIndex = szHoraYMinutosValue.indexOf(':');
				
				// A value of "14:30" gives hour 14 and minute 30. A value without ':' makes
				// substring throw.
				iHora = Integer.parseInt(szHoraYMinutosValue.substring(0, iIndex));
				iMin = Integer.parseInt(szHoraYMinutosValue.substring(iIndex + 1, szHoraYMinutosValue.length()));
			} else if (	szHoraValue != null 
							&& ! "".equals(szHoraValue) ) {
				iHora = Integer.parseInt(szHoraValue);
			} else if (	szHora24Value != null 
							&& ! "".equals(szHora24Value) ) {
				
				// HORA24 counts 1 to 24, so "24" becomes hour 23 and "1" becomes 00:00.
				iHora = Integer.parseInt(szHora24Value) - 1;
				
			} else if (	szHora25Value != null 
							&& ! "".equals(szHora25Value) ) {
				
				// Year, month and day are already resolved here, including defaults, because the
				// 25-hour conversion depends on the actual day.
				iHoraAndFlag = fit25HoursValue(
						iAnio,
						iMes,
						iDia,
						Integer.parseInt(szHora25Value));
				
				iHora = iHoraAndFlag[0];
				iFlag = iHoraAndFlag[1];
				
			} else {
				iHora = 0;
			}
			
			// The default Calendar is lenient, so out-of-range parts such as day 32 roll into the
			// next month instead of failing.
			calDate.set(
					iAnio,
					iMes,
					iDia,
					iHora,
					iMin,
					iSec);
			
			iCalendarFlag = new Integer(iFlag);
			
			// The cache stays valid until checkAndSetDateLabel stores a new value.
			bChanges = false;
		}
		
		tsDate = new Timestamp(calDate.getTimeInMillis());
		iCalFlag = iCalendarFlag;
		
		lstResult.add(tsDate);
		lstResult.add(iCalFlag);
		
		return lstResult;
	}
	
	/**
	 * Converts an hour numbered from 1 to 25 within the given day into the
	 * clock hour, walking the day hour by hour from 00:00 in the default
	 * time zone. The flag is 1 when the last step left daylight saving time
	 * (the repeated hour), 0 otherwise. Values out of range are set to 1.
	 *
	 * @param iYear
	 * @param iMonth
	 * @param iDate
	 * @param iHour
	 * @return int[] An array with the clock hour and the calendar flag.
	 */
	public static int[] fit25HoursValue(int iYear, int iMonth, int iDate, int iHour) {
		int[] iHoraAndFlag = new int[2];
		
		Calendar c = Calendar.getInstance();
		TimeZone tz = c.getTimeZone();
		
		int iCalendarFlag = 0;
		boolean bInDaylightTimePrevious = false;
		boolean bInDaylightTimeNow = false;

		c.clear();
		
		/*
		 * Valid value is from first hour to the 25th (first hour + 24).
		 */
		if (1 > iHour || iHour > 25) {
			// Values outside 1 to 25 are replaced by 1, which is hour 00:00.
			Log.getInstance().error("Invalid 25Hour value. Default set to 1.");
			iHour = 1;
		}
		
		/*
		 * Begin fixing the set of the first hour of a day
		 */
		c.set(Calendar.YEAR, iYear);
		c.set(Calendar.MONTH, iMonth);
		c.set(Calendar.DAY_OF_MONTH, iDate);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		
		// Comparing the minute before midnight with midnight itself catches a daylight-saving end
		// that falls exactly at 00:00.
		c.add(Calendar.MINUTE, -1);
		bInDaylightTimePrevious = tz.inDaylightTime(c.getTime());
		c.add(Calendar.MINUTE, 1);
		bInDaylightTimeNow = tz.inDaylightTime(c.getTime());
		
		if (	bInDaylightTimePrevious == true
				 && bInDaylightTimeNow == false ) {
			iCalendarFlag = 1;
		} else {
			iCalendarFlag = 0;
		}
		
		/*
		 * Fixing the rest of hours: advance one hour at a time, checking
		 * whether each step leaves daylight saving time.
		 */
		for (int i = 2; i <= iHour; i++) {
			bInDaylightTimePrevious = tz.inDaylightTime(c.getTime());
			c.add(Calendar.HOUR_OF_DAY, 1);
			bInDaylightTimeNow = tz.inDaylightTime(c.getTime());
			
			if (	bInDaylightTimePrevious == true
					 && bInDaylightTimeNow == false ) {
				iCalendarFlag = 1;
			} else {
				iCalendarFlag = 0;
			}
		}
		
		iHoraAndFlag[0] = c.get(Calendar.HOUR_OF_DAY);
		iHoraAndFlag[1] = iCalendarFlag;
		
		return iHoraAndFlag;
		
	}
	
	/**
	 * Shifts a 0-based hour onto the 1-to-25 scale, so 0 gives 00:00.
	 */
	public static int[] fit24HoursValue(int iYear, int iMonth, int iDate, int iHour) {
		return fit25HoursValue(
				iYear,
				iMonth,
				iDate,
				iHour + 1);
		
	}
	
	/**
	 * Method chekAndSetDateLabel.
	 * Check if the label is of a measure date part and if true, then it sets
	 * the corresponding class variables value.
	 * Regarding case sensitiveness, the case mandatorily must be in
	 * capitals.
	 * @param szLabel
	 * @param szValue
	 * @return boolean
	 */
	public boolean checkAndSetDateLabel(String szLabel, String szValue) {
		// Labels must match exactly and in capitals. An unknown label stores nothing and returns
		// false. A repeated label replaces the earlier value, and an empty value later falls back
		// to the default.
		boolean bIsDateLabel = true;
		
		if (	ANIO_A.equals(szLabel)
				 || ANIO_B.equals(szLabel)) {
			szAnioValue = szValue;
			bChanges = true;
		} else if (	MES.equals(szLabel) ) {
			szMesValue = szValue;
			bChanges = true;
		} else if ( DIA.equals(szLabel) ) {
			szDiaValue = szValue;
			bChanges = true;
		} else if ( HORAYMINUTOS.equals(szLabel) ) {
			szHoraYMinutosValue = szValue;
			bChanges = true;
		} else if ( HORA.equals(szLabel) ) {
			szHoraValue = szValue;
			bChanges = true;
		} else if ( HORA24.equals(szLabel) ) {
			szHora24Value = szValue;
			bChanges = true;
		} else if ( HORA25.equals(szLabel) ) {
			szHora25Value = szValue;
			bChanges = true;
		} else {
			bIsDateLabel = false;
		}
		
		return bIsDateLabel;
	}
	
	/**
	 * Method checkDateLabel.
	 * Check if the label is of a measure date part.
	 * Regarding case sensitiveness, the case mandatorily must be in
	 * capitals.
	 * @param szLabel
	 * @return boolean
	 */
	public static boolean checkDateLabel(String szLabel) {
		boolean bIsDateLabel = true;
		
		if (	ANIO_A.equals(szLabel)
					|| ANIO_B.equals(szLabel)
					|| MES.equals(szLabel)
					|| DIA.equals(szLabel)
					|| HORAYMINUTOS.equals(szLabel)
					|| HORA.equals(szLabel)
					|| HORA24.equals(szLabel)
					|| HORA25.equals(szLabel) ) {
			bIsDateLabel = true;
		} else {
			bIsDateLabel = false;
		}
		
		return bIsDateLabel;
	}
	
	/**
	 * Parts that are not set print as "null".
	 */
	public String toString() {
		StringBuffer sbResult = new StringBuffer();
		
		sbResult.append(szAnioValue);
		sbResult.append('-');
		sbResult.append(szMesValue);
		sbResult.append('-');
		sbResult.append(szDiaValue);
		sbResult.append(' ');

		// Treat Hour and Minutes
		if (szHoraYMinutosValue != null) {
			sbResult.append(szHoraYMinutosValue);
		} else if (szHoraValue != null) {
			sbResult.append(szHoraValue);
		} else if (szHora24Value != null) {
			sbResult.append(szHora24Value);
		} else if (szHora25Value != null) {
			sbResult.append(szHora25Value);
		}
		
		return sbResult.toString();
	}
}
