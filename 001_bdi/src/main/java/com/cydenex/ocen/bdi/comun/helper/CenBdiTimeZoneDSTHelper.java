/*
 * Computes the daylight saving transitions of stored time zones over a span of years, stores one
 * CenbdtZonaHorariaDst row per transition, and reads those rows back. generateDSTRulesJava finds
 * transitions by sampling java.util.TimeZone month by month, then day by day, then hour by hour,
 * through getDSTTransitions and getDSTTransition. generateDSTRulesJodaTime instead asks Joda-Time
 * for each next transition; both generators fill the row's dates through fillZoneDSTDateHour and
 * then insert it. returnDSTRules and getYearTimeChangeDST query stored rows, and
 * getYearTimeChangeDST generates a missing year on demand. Both generators set the JVM-wide
 * user.timezone property to each zone they process, and within this class only main commits.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtZonaHoraria;
import com.cydenex.ocen.bdi.persistence.CenbdtZonaHorariaDst;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;

import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

public class CenBdiTimeZoneDSTHelper {

	/**
	 * Inclusive year bounds for both generators; a year outside 1900..2100 makes them return
	 * without touching the database.
	 */
	private final static long MINOR_YEAR = 1900;
	private final static long MAYOR_YEAR = 2100;

	/**
	 * Command-line entry: args[0] is a zone id, or "null" to pass no id filter, and args[1] and
	 * args[2] are the first and last year. The commit runs only when generation returns normally;
	 * a failure is logged, and the connection is still freed in finally.
	 */
	public static void main (String args[]) throws CenBusinessRuleException, ParseException {
		CenRqHeaderData rqhd = CenRqHeaderHelper.getHeaderBDI(CenBdiTimeZoneDSTHelper.class.getName());

		try {
			generateDSTRulesJava(rqhd,
		 ("null".equalsIgnoreCase(args[0]) ? null:Long.parseLong(args[0])),
		 Long.parseLong(args[1]),
		 Long.parseLong(args[2]));

			rqhd.getConn().commit();

		 } catch (SQLException | RuntimeException e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		 } finally {
			if (rqhd != null && rqhd.getConn() != null) {
				CenRqHeaderHelper.freeConnBDI(rqhd.getConn(), CenBdiTimeZoneDSTHelper.class.getName());
			}

		}

	}

	/**
	 * Runs the Java-based generator and then the query. Any exception, including the
	 * RuntimeException the generator throws, is logged as a warning and null is returned. Inserted
	 * rows are left uncommitted for the caller.
	 */
	public static ResultDBQueryDOMImpl generateAndReturnDSTRules(CenRqHeaderData header, Long lIdZonaHoraria, Long lYearFrom, Long lYearTo) {
		ResultDBQueryDOMImpl result = null;

	 try {
		generateDSTRulesJava(header, lIdZonaHoraria, lYearFrom, lYearTo);
		result = returnDSTRules(header, lIdZonaHoraria, lYearFrom, lYearTo);
	  } catch (Exception e) {
		Log.getInstance().warning(Exception_helper.getStackTrace(e));
	  }

	  return result;
	}

	public static void generateDSTRulesJava (CenRqHeaderData header, Long lIdZonaHoraria, Long lYearFrom, Long lYearTo)  {
		SimpleDateFormat dfYear = new SimpleDateFormat ("dd/MM/yyyy");
		TimeZone timeZone = null;
		StringBuffer sbWhere = null;
		List lstZonas = null;
		CenbdtZonaHoraria pZona = null;
		CenbdtZonaHorariaDst pDST = null;
		long lDateFrom = 0;
		long lDateTo = 0;
		long lDateTransition = 0;
		long lZoneDSTOffset = 0;
		long lDST = 0;
		List<Long> lstTransitions = null;

		try {
			// A null, out-of-range or reversed year range returns silently and inserts nothing.
			if (lYearFrom == null || lYearTo == null || lYearFrom < MINOR_YEAR || lYearFrom > MAYOR_YEAR ||
				lYearTo < MINOR_YEAR || lYearTo > MAYOR_YEAR || lYearFrom > lYearTo) {
				return;
			}

			sbWhere = new StringBuffer();

			// With no zone id the filter string stays empty and is passed to search as it is.
			if (lIdZonaHoraria != null) {
				sbWhere.append("ID_ZONA_HORARIA");
				sbWhere.append(" = ");
				sbWhere.append(lIdZonaHoraria);
			}


			lstZonas = CenbdtZonaHoraria.search(header.getConn(), sbWhere.toString(), null);

			for (int i=0; i<lstZonas.size(); i++) {

				pZona = (CenbdtZonaHoraria)lstZonas.get(i);
				// TimeZone.getTimeZone falls back to GMT for an unrecognised id, so such a zone
				// yields no transitions rather than an error.
				timeZone = TimeZone.getTimeZone(pZona.getZonaHorariaJava());
				System.setProperty("user.timezone", pZona.getZonaHorariaJava());
				// Parsing with the zone set makes lDateFrom local midnight on 1 January of the
				// first year, and lDateTo local midnight at the start of 31 December of the last
				// year.
				dfYear.setTimeZone(timeZone);

				lDateFrom = dfYear.parse("01/01/" + lYearFrom).getTime();
				lDateTo = dfYear.parse("31/12/" + lYearTo).getTime();

				lstTransitions = getDSTTransitions(lDateFrom, lDateTo, timeZone);


				for (int j=0; j<lstTransitions.size(); j++) {

					lDateTransition = ((Long)lstTransitions.get(j)).longValue();

					// getDSTSavings is in milliseconds, so 3600000 becomes 3600 seconds. It is one
					// amount for the zone, applied to every transition in the range.
					lZoneDSTOffset = timeZone.getDSTSavings() / 1000;

					// Sampled exactly at the transition instant: 1 means DST starts there and 0
					// means it ends.
					lDST = (timeZone.inDaylightTime(new Date(lDateTransition)))?1:0;

					pDST = new CenbdtZonaHorariaDst();
					// A fresh id is drawn from the connection for every transition, including ones
					// whose insert is then skipped as a duplicate.
					pDST.newId(header.getConn());
					pDST.setUpdateUser(String.valueOf(header.getUser().getId()));
					pDST.setUpdateProgram(CenBdiTimeZoneDSTHelper.class.getName());

					pDST.setIdZonaHoraria(pZona.getIdZonaHoraria());
					pDST.setDst(lDST);
					// The offset is signed by direction, e.g. +3600 when DST starts and -3600 when
					// it ends.
					pDST.setOffset(lDST==1?lZoneDSTOffset:-lZoneDSTOffset);

					// Gives the length of the transition day in hours: 24 - 3600/3600 = 23 when
					// clocks go forward, and 24 - (-3600)/3600 = 25 when they go back.
					pDST.setNumHours(24 - pDST.getOffset()/3600);
					fillZoneDSTDateHour(pDST, timeZone, lDateTransition);
					try {
						pDST.insert(header.getConn());
	 					Log.getInstance().detail("TimeZoneDST Inserted: [" + toString(pDST) + "]" );
					} catch (SQLException sqle) {
						// Duplicate rows (ORA-00001) are ignored
						if (sqle.toString().indexOf("ORA-00001") == -1) {
							throw sqle;
						}
					}
				}
			}
		} catch (Exception e) {
			// Any other failure stops the remaining zones. Rows already inserted are neither
			// committed nor rolled back here. It is passed on, and the callers (main,
			// generateAndReturnDSTRules) log its stack trace.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Builds the same rows as generateDSTRulesJava, but the transitions come from Joda-Time's
	 * nextTransition, and any failure is logged as a warning and swallowed instead of rethrown.
	 * The range bounds are parsed once, before the zone loop, with the formatter's default time
	 * zone rather than each zone's.
	 */
	public static void generateDSTRulesJodaTime (CenRqHeaderData header, Long lIdZonaHoraria, Long lYearFrom, Long lYearTo)  {
		SimpleDateFormat dfYear = new SimpleDateFormat ("dd/MM/yyyy");
		TimeZone timeZone = null;
		DateTimeZone jodaTimeZone = null;
		StringBuffer sbWhere = null;
		List lstZonas = null;
		CenbdtZonaHoraria pZona = null;
		CenbdtZonaHorariaDst pDST = null;
		long lDateFrom = 0;
		long lDateTo = 0;
		long lDateTransition = 0;
		long lPrevDateTransition = 0;
		long lZoneDSTOffset = 0;
		long lDST = 0;

		try {
			if (lYearFrom == null || lYearTo == null || lYearFrom < MINOR_YEAR || lYearFrom > MAYOR_YEAR ||
				lYearTo < MINOR_YEAR || lYearTo > MAYOR_YEAR || lYearFrom > lYearTo) {
				return;
			}

			lDateFrom = dfYear.parse("01/01/" + lYearFrom).getTime();
			lDateTo = dfYear.parse("31/12/" + lYearTo).getTime();
			sbWhere = new StringBuffer();

			if (lIdZonaHoraria != null) {
				sbWhere.append("ID_ZONA_HORARIA");
				sbWhere.append(" = ");
				sbWhere.append(lIdZonaHoraria);
			}


			lstZonas = CenbdtZonaHoraria.search(header.getConn(), sbWhere.toString(), null);

			for (int i=0; i<lstZonas.size(); i++) {

				pZona = (CenbdtZonaHoraria)lstZonas.get(i);
				timeZone = TimeZone.getTimeZone(pZona.getZonaHorariaJava());
				// Reset for each zone so the loop guard compares only against this zone's
				// transitions.
				lPrevDateTransition = 0;

				System.setProperty("user.timezone", pZona.getZonaHorariaJava());

				jodaTimeZone = DateTimeZone.forTimeZone(timeZone);

				// nextTransition returns the first transition strictly after lDateFrom, or
				// lDateFrom itself when the zone has none, which the first loop condition then
				// rejects.
				lDateTransition = jodaTimeZone.nextTransition(lDateFrom);

				// The loop ends past lDateTo, or when nextTransition stops advancing because the
				// zone has no further transitions.
				while ((lDateTransition > lDateFrom) && (lDateTransition <= lDateTo) && (lDateTransition > lPrevDateTransition)) {
					// The DST amount is read from the next two transitions, since at a DST end the
					// instant itself has the standard offset.
					lZoneDSTOffset = getZoneDSTOffset(jodaTimeZone, lDateTransition);

					// A non-standard offset at the transition instant means DST starts there.
					lDST = (jodaTimeZone.isStandardOffset(lDateTransition))?0:1;

					pDST = new CenbdtZonaHorariaDst();
					pDST.newId(header.getConn());
					pDST.setUpdateUser(String.valueOf(header.getUser().getId()));
					pDST.setUpdateProgram(CenBdiTimeZoneDSTHelper.class.getName());

					pDST.setIdZonaHoraria(pZona.getIdZonaHoraria());
					pDST.setDst(lDST);
					pDST.setOffset(lDST==1?lZoneDSTOffset:-lZoneDSTOffset);

					pDST.setNumHours(24 - pDST.getOffset()/3600);
					fillZoneDSTDateHour(pDST, timeZone, lDateTransition);

					try {
						pDST.insert(header.getConn());
	 					Log.getInstance().detail("TimeZoneDST Inserted: [" + toString(pDST) + "]" );
					} catch (SQLException sqle) {
						// Duplicate rows (ORA-00001) are ignored
						if (sqle.toString().indexOf("ORA-00001") == -1) {
							throw sqle;
						}
					}
					// Remembered so the guard ends the loop if the next call returns the same
					// instant.
					lPrevDateTransition = lDateTransition;
					lDateTransition = jodaTimeZone.nextTransition(lDateTransition);
				}
			}
		} catch (Exception e) {
			Log.getInstance().warning(Exception_helper.getStackTrace(e));
		}
	}

	/**
	 * Builds a SELECT over CENBDT_ZONA_HORARIA_DST, adding each non-null argument as a condition
	 * joined with AND; with all three null it returns every row. For example, id 5 with years 2020
	 * to 2021 gives WHERE  ID_ZONA_HORARIA = 5 AND  YEAR >= 2020 AND  YEAR <= 2021.
	 */
	public static ResultDBQueryDOMImpl returnDSTRules(CenRqHeaderData header, Long lIdZonaHoraria, Long lYearFrom, Long lYearTo)
		throws SQLException, InvalidResult, CenDynamicQueryTooManyRowsException, CenDynamicQueryTimeOutException, CenDynamicQueryNoDataFoundException {
		ResultDBQueryDOMImpl result = null;
		StringBuffer sbQuery = new StringBuffer();
		StringBuffer sbWhere = new StringBuffer();

		if (lIdZonaHoraria != null) {
			sbWhere.append(" ");
			sbWhere.append("ID_ZONA_HORARIA");
			sbWhere.append(" = ");
			sbWhere.append(lIdZonaHoraria);
		}

		if (lYearFrom != null) {
			// The AND is needed only when an earlier condition has already been appended.
			if (sbWhere.length() > 0) {
				sbWhere.append(" AND ");
			}
			sbWhere.append(" ");
			sbWhere.append("YEAR");
			sbWhere.append(" >= ");
			sbWhere.append(lYearFrom);
		}
		if (lYearTo != null) {
			if (sbWhere.length() > 0) {
				sbWhere.append(" AND ");
			}

			sbWhere.append(" ");
			sbWhere.append("YEAR");
			sbWhere.append(" <= ");
			sbWhere.append(lYearTo);
		}

		sbQuery.append("SELECT * FROM ");
		sbQuery.append("CENBDT_ZONA_HORARIA_DST");

		if (sbWhere.length() > 0) {
			sbQuery.append(" WHERE ");
			sbQuery.append(sbWhere);
		}

		result = DynamicQueryObject.executeSentence(header.getConn(), sbQuery.toString(), false);
		return result;
	}


	// Walks month by month and refines each DST change down to the exact transition instant
	private static List<Long> getDSTTransitions(long lDateFrom, long lDateTo, TimeZone timeZone) {
		// Collects transition instants in ascending order. The DST flag is compared at both ends
		// of each one-month step, and a change sends that step to getDSTTransition for refinement.
		// A result of -1, meaning nothing was found, is dropped.
		List<Long> lstTransitions = null;
		Calendar calendar = null;
		long lDatePrev = 0;
		long lDateCurr = 0;
		long lDateTransition = -1;

		lstTransitions = new ArrayList<Long>();

		calendar = Calendar.getInstance(timeZone);
		calendar.setTimeInMillis(lDateFrom);
		lDatePrev = lDateFrom;

		// The final step may run up to a month past lDateTo, so a change in that last month is
		// still checked.
		while (calendar.getTimeInMillis() <= lDateTo) {
			calendar.add(Calendar.MONTH, 1);
			lDateCurr = calendar.getTimeInMillis();

			if ((timeZone.inDaylightTime(new Date(lDatePrev)) && !timeZone.inDaylightTime(new Date(lDateCurr))) ||
				(!timeZone.inDaylightTime(new Date(lDatePrev)) && timeZone.inDaylightTime(new Date(lDateCurr)))) {
				lDateTransition = getDSTTransition(lDatePrev, lDateCurr, timeZone, Calendar.DAY_OF_MONTH);
				if (lDateTransition > 0) {
					lstTransitions.add(new Long(lDateTransition));
				}
			}
			lDatePrev = lDateCurr;
		}

		return lstTransitions;
	}

	// Searches by days first, then by hours within the day where the change happens
	private static long getDSTTransition(long lDateFrom, long lDateTo, TimeZone timeZone, int iStep) {
		// Walks from lDateFrom in steps of iStep until the DST flag flips. At day granularity it
		// recurses once with HOUR_OF_DAY over the day containing the flip; at hour granularity it
		// returns the first hour mark whose flag differs from the previous one. It returns -1 if
		// the walk reaches lDateTo without a flip. Example: for raw +1h switching to DST at 01:00
		// UTC, hour steps from local midnight reach 00:00 UTC (standard) and then 01:00 UTC (DST),
		// so 01:00 UTC is returned.
		Calendar calendar = Calendar.getInstance(timeZone);
		long lDatePrev = 0;
		long lDateCurr = 0;
		long lDateTransition = -1;

		calendar.setTimeInMillis(lDateFrom);
		lDatePrev = lDateFrom;

		while (calendar.getTimeInMillis() < lDateTo && lDateTransition == -1) {
			calendar.add(iStep, 1);
			lDateCurr = calendar.getTimeInMillis();

			if ((timeZone.inDaylightTime(new Date(lDatePrev)) && !timeZone.inDaylightTime(new Date(lDateCurr))) ||
				(!timeZone.inDaylightTime(new Date(lDatePrev)) && timeZone.inDaylightTime(new Date(lDateCurr)))) {
				if (iStep == Calendar.DAY_OF_MONTH) {
					lDateTransition = getDSTTransition(lDatePrev, lDateCurr, timeZone, Calendar.HOUR_OF_DAY);
				}
				else {
					lDateTransition = lDateCurr;
				}
			}
			lDatePrev = lDateCurr;
		}

		return lDateTransition;
	}

	/**
	 * Builds a request header from the ExecuteObject; if construction throws, the exception is
	 * dropped and a null header is passed to the overload.
	 */
	public static List<CenbdtZonaHorariaDst> getYearTimeChangeDST (ExecuteObject object, Long lIdZonaHoraria, Long lYearFrom) {
		CenRqHeaderData header = null;

		try {
			header = new CenRqHeaderData(object);
		}
		catch (Exception e) {
		}

		return getYearTimeChangeDST(header, lIdZonaHoraria, lYearFrom);
	}

	/**
	 * Reads the stored rows of one zone and year; when there are none, it generates that year and
	 * reads again, so the first call for a year also inserts its rows, uncommitted. A SQLException
	 * is logged at trace level, and the list from before the failure, or null, is returned.
	 */
	public static List<CenbdtZonaHorariaDst> getYearTimeChangeDST(CenRqHeaderData header, Long lIdZonaHoraria, Long lYearFrom) {
		List<CenbdtZonaHorariaDst> lstYear = null;
		String stWhere = null;

		stWhere = "ID_ZONA_HORARIA = " + lIdZonaHoraria + " AND YEAR = " + lYearFrom;

		try {
			lstYear = CenbdtZonaHorariaDst.search(header.getConn(), stWhere, null);
			if (lstYear.isEmpty()) {
				generateAndReturnDSTRules(header, lIdZonaHoraria, lYearFrom, lYearFrom);
				lstYear = CenbdtZonaHorariaDst.search(header.getConn(), stWhere, null);
			}
		} catch (SQLException ex) {
 			Log.getInstance().trace("Se ha producido el error: " + Exception_helper.getStackTrace(ex));
		}

		return lstYear;
	}

	/**
	 * Applies the single-year lookup and generation to each year from lYearFrom to lYearTo, but
	 * returns only the list read for the last year. For example, 2020 to 2022 returns the 2022
	 * rows, and a reversed range returns null.
	 */
	public static List<CenbdtZonaHorariaDst> getYearTimeChangeDST(CenRqHeaderData header, Long lIdZonaHoraria, Long lYearFrom, Long lYearTo) {
		List<CenbdtZonaHorariaDst> lstYear = null;
		String stWhere = null;
		int iYear = 0;

		for (iYear=lYearFrom.intValue(); iYear<=lYearTo.intValue(); iYear++) {
			stWhere = "ID_ZONA_HORARIA = " + lIdZonaHoraria + " AND YEAR = " + iYear;

			try {
				lstYear = CenbdtZonaHorariaDst.search(header.getConn(), stWhere, null);
				if (lstYear.isEmpty()) {
					generateAndReturnDSTRules(header, lIdZonaHoraria, (long)iYear, (long)iYear);
					lstYear = CenbdtZonaHorariaDst.search(header.getConn(), stWhere, null);
				}
			} catch (SQLException ex) {
 			Log.getInstance().trace("Se ha producido el error: " + Exception_helper.getStackTrace(ex));
			}
		}

		return lstYear;
	}

	/**
	 * Fills the year and the from/to day and hour text of a row. The substring positions rely on
	 * the fixed layout dd/MM/yyyy HH:mm:ss: characters 0-10 are the date, 6-10 the year and 11-19
	 * the time. The To values are the transition instant in the zone's local time.
	 */
	private static void fillZoneDSTDateHour(CenbdtZonaHorariaDst pDST, TimeZone timeZone, long lDateTransition) {
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Calendar calTransition = null;
		TimeZone gmtTimeZone = null;
		Calendar calGMT = null;
		String sDate = null;
		String sYear = null;
		String sDayFrom = null;
		String sHourFrom = null;
		String sDayTo = null;
		String sHourTo = null;


		calTransition = Calendar.getInstance(timeZone);

		calTransition.setTimeInMillis(lDateTransition);

		df.setTimeZone(timeZone);
		sDate = df.format(calTransition.getTime());

		sYear = sDate.substring(6,10);
		sDayTo = sDate.substring(0,10);
		sHourTo = sDate.substring(11,19);

		// For a DST end the signed offset is negative, so subtracting it moves the instant later;
		// e.g. -3600 adds one hour, and From is that instant in local time.
		if (pDST.getDst() == 0) {
			calTransition.add(Calendar.SECOND, -(int)pDST.getOffset());
			sDate = df.format(calTransition.getTime());

			sDayFrom = sDate.substring(0,10);
			sHourFrom = sDate.substring(11,19);
		}
		else {
			// For a DST start, From is the transition instant on a clock fixed at the zone's raw
			// offset, i.e. the standard-time reading. With raw +1h and a switch at 01:00 UTC,
			// HourFrom is 02:00:00 and HourTo is 03:00:00.
			gmtTimeZone = new SimpleTimeZone(timeZone.getRawOffset(), "GMT");
			calGMT = Calendar.getInstance(gmtTimeZone);
			calGMT.setTimeInMillis(lDateTransition);

			df.setTimeZone(gmtTimeZone);
			sDate = df.format(calGMT.getTime());

			sDayFrom = sDate.substring(0,10);
			sHourFrom = sDate.substring(11,19);
		}

		// The year comes from the transition's local date, not from the requested range.
		pDST.setYear(Long.valueOf(sYear));
		pDST.setDayFrom(sDayFrom);
		pDST.setHourFrom(sHourFrom);
		pDST.setDayTo(sDayTo);
		pDST.setHourTo(sHourTo);
	}

	/**
	 * Returns the DST amount in seconds by looking at up to two transitions after millis, keeping
	 * offset minus standard offset at the last one that is not standard. From a DST end the next
	 * transition is a DST start, e.g. offset 7200000 against standard 3600000 gives 3600. A zone
	 * with no further transitions breaks out at once and returns 0.
	 */
	private static long getZoneDSTOffset(DateTimeZone jodaTimeZone, long millis) {
		long offset = 0;
		long next = 0;
		long current = millis;

		for (int i=0; i<2; i++) {

			next = jodaTimeZone.nextTransition(current);
			if (current == next) {
				break;
			}
			if (!jodaTimeZone.isStandardOffset(next)) {
				offset = jodaTimeZone.getOffset(next) - jodaTimeZone.getStandardOffset(next);
			}

			current = next;
		}

		return offset/1000;

	}

	/**
	 * Builds a whole-hour GMT zone from the raw offset, ignoring DST. Integer division drops
	 * fractions, so +5:30 (19800000 ms) gives GMT+5 and -3:30 gives GMT-3.
	 */
	public static TimeZone getGMTTimeZone(TimeZone timezone) {
		long lGMT = 0;
		String sGMT = null;
		TimeZone gmtTimeZone = null;

		lGMT = timezone.getRawOffset()/(60*60*1000);
		sGMT = (lGMT == 0) ? "GMT" : (lGMT > 0) ? "GMT+" + lGMT : "GMT" + lGMT;

		gmtTimeZone = TimeZone.getTimeZone(sGMT);
		return gmtTimeZone;
	}

	/**
	 * Shifts the instant so that its wall-clock reading in tzTo equals the reading of date in
	 * tzFrom. For example, 12:00 UTC converted from UTC to GMT+2 becomes 12:00 at GMT+2, i.e.
	 * 10:00 UTC. The text holds whole seconds, so milliseconds are dropped, and on a parse failure
	 * a copy of the input is returned.
	 */
	public static Date convert(Date date, TimeZone tzFrom, TimeZone tzTo) {
		Date dateResult = null;
		DateFormat dfFrom = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		DateFormat dfTo = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		dfFrom.setTimeZone(tzFrom);
		dfTo.setTimeZone(tzTo);

		try {
			dateResult = dfTo.parse(dfFrom.format(date));
		} catch (ParseException ex) {
			Log.getInstance().warning(ex.toString());
			dateResult = new Date(date.getTime());
		}

		return dateResult;
	}


	/**
	 * Gives single-line text of all row fields for the insert log.
	 */
	public static String toString(CenbdtZonaHorariaDst pDST) {
		StringBuffer result = new StringBuffer(90);
		result.append("[IdZonaDST=");
		result.append(pDST.getIdZonaHorariaDst());
		result.append(",IdZona=");
		result.append(pDST.getIdZonaHoraria());
		result.append(",Year=");
		result.append(pDST.getYear());
		result.append(",DST=");
		result.append(pDST.getDst());
		result.append(",DayFrom=");
		result.append(pDST.getDayFrom());
		result.append(",HourFrom=");
		result.append(pDST.getHourFrom());
		result.append(",DayTo=");
		result.append(pDST.getDayTo());
		result.append(",HourTo=");
		result.append(pDST.getHourTo());
		result.append(",Offset=");
		result.append(pDST.getOffset());
		result.append(",NumHours=");
		result.append(pDST.getNumHours());
		result.append(']');

		return result.toString();
	}
}
