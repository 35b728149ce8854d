/*
 * Builds the text cells of a batch indicator report and the report's file name. Date tokens in a
 * file-name template are replaced with parts of a timestamp. The store methods each turn one
 * report item (measure, text, date, group date, calculated flag, or raw view text) into a string.
 * Each string goes into a shared grid map keyed by row, whose inner TreeMap is keyed by column
 * order, so callers can read rows and columns in ascending order. Numbers are rounded, capped to a
 * digit count and printed with the send configuration's separators, and group dates come from the
 * month of the next send date.
 */
package com.cydenex.ocen.emi.batch.domain;

import com.cydenex.ocen.emi.batch.persistence.CenemiBatchIndicadoresData;
import com.cydenex.ocen.emi.batch.persistence.CenemiBatchIndicadoresSend;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

public class CenEmiBatchIndicadoresHelper {

	/**
	 * Each token is replaced by the timestamp formatted with the matching pattern, as in
	 * "rep_$yyyyMMdd$_$HH$.csv". Tokens not checked here stay as written, and a template with no
	 * tokens comes back unchanged.
	 */
	public static String generateFileName(String sName, Timestamp tDate) throws SQLException {
		String nameFile = null;
		StringBuffer sb = new StringBuffer(sName);

		if (sb.toString().contains("$yyyyMMdd$")) {
			// The mask is passed as an escaped regex because applyMask uses replaceAll, where a
			// bare $ would be read as an end anchor. Every occurrence of the token is replaced.
			sb = processMask(sb.toString(), "\\$yyyyMMdd\\$",
					"yyyyMMdd", tDate);
		}
		if (sb.toString().contains("$dd$")) {
			sb = processMask(sb.toString(), "\\$dd\\$",
					"dd", tDate);
		}
		if (sb.toString().contains("$MM$")) {
			sb = processMask(sb.toString(), "\\$MM\\$",
					"MM", tDate);
		}
		if (sb.toString().contains("$yy$")) {
			sb = processMask(sb.toString(), "\\$yy\\$",
					"yy", tDate);
		}
		if (sb.toString().contains("$HH$")) {
			sb = processMask(sb.toString(), "\\$HH\\$",
					"HH", tDate);
		}
		nameFile = sb.toString();
		return nameFile;
	}

	/**
	 * The result is returned as a new buffer, so generateFileName tests for the next token against
	 * the already replaced text.
	 */
	private static StringBuffer processMask(String replace, String mask,
			String format, Timestamp tDate) {

		StringBuffer sbResult = null;

		sbResult = new StringBuffer(applyMask(replace, mask, getMaskDate(format,
				tDate)));

		return sbResult;
	}

	private static String applyMask(String strPrefijo, String strMask,
			String strReplace) {
		String strProcessed = null;

		strProcessed = strPrefijo.replaceAll(strMask, strReplace);
		return strProcessed;
	}

	/**
	 * Pattern formatting is delegated to CenEmiDateHelper with the same pattern letters as the
	 * token.
	 */
	private static String getMaskDate(String strPattern, Timestamp tDate) {
		String strProcessed = null;

		strProcessed = CenEmiDateHelper.convertTimestampToString(tDate,
				strPattern);
		return strProcessed;
	}

	// ********************************************
	// Formatear los datos
	// ********************************************
	public static void storeMeasureValue(
			CenemiBatchIndicadoresSend sendReport,
			CenemiBatchIndicadoresData iData,
			SortedMap<Long, SortedMap> hValues,
			SortedMap<Long, Double> hMedidas) {
		String stValue = null;
		Double dbValue = null;
		Long llRow = null;
		Long llOrder = null;
		SortedMap<Long, String> hData = null;

		llRow = iData.getRow();
		llOrder = iData.getOrden();
		// valor holds the numeric id of a measure in hMedidas, and a non-numeric value makes
		// Long.valueOf throw NumberFormatException. An id missing from the map leaves dbValue
		// null, which formats to an empty cell.
		if (iData.getValor() != null && !iData.getValor().equals("")) {
			dbValue = hMedidas.get(Long.valueOf(iData.getValor()));
		}
		stValue = formatValueMeasure(sendReport, dbValue,
				iData.getWholeNumbers(), iData.getDecimalNumbers());

		// Reuses the row's column map or creates one. The TreeMap keeps cells sorted by orden, and
		// a later item with the same row and order overwrites the earlier one.
		if (hValues.containsKey(llRow)) {
			hData = hValues.get(llRow);
		} else {
			hData = new TreeMap();
		}
		hData.put(llOrder, stValue);
		hValues.put(llRow, hData);
	}

	public static void storeTextValue(CenemiBatchIndicadoresData iData,
			SortedMap<Long, SortedMap> hValues) {
		String stValue = null;
		Long llRow = null;
		Long llOrder = null;
		SortedMap<Long, String> hData = null;

		llRow = iData.getRow();
		llOrder = iData.getOrden();
		// A null text still yields an empty cell, so that column position is filled.
		if (iData.getValor() != null) {
			stValue = formatValueText(iData.getValor(), iData.getLength());
		} else {
			stValue = "";
		}
		if (hValues.containsKey(llRow)) {
			hData = hValues.get(llRow);
		} else {
			hData = new TreeMap();
		}
		hData.put(llOrder, stValue);
		hValues.put(llRow, hData);
	}

	public static void storeDateValue(CenemiBatchIndicadoresSend sendReport,
			CenemiBatchIndicadoresData iData,
			SortedMap<Long, SortedMap> hValues) {
		SortedMap<Long, String> hData = null;
		String stValue = null;
		Long llRow = null;
		Long llOrder = null;
		Timestamp tsDate = null;

		llRow = iData.getRow();
		llOrder = iData.getOrden();

		// Grouped dates are used only when the flag is present and true. Otherwise the date cell
		// shows the next send date itself.
		if ((!sendReport.isNullDateByGroup()) && (sendReport.getDateByGroup())) {
			tsDate = getDateByGroup(sendReport, iData);
		} else {
			tsDate = sendReport.getNextDateSendTs();
		}

		stValue = CenEmiDateHelper.convertDateToString(tsDate,
				iData.getDateMask());

		if (hValues.containsKey(llRow)) {
			hData = hValues.get(llRow);
		} else {
			hData = new TreeMap();
		}
		hData.put(llOrder, stValue);
		hValues.put(llRow, hData);
	}

	/**
	 * Proceso que setea el valor de la fecha con respecto al grupo de forma
	 * independiente al valor de "date by group"
	 * 
	 * @param sendReport
	 * @param iData
	 * @param hValues
	 */
	public static void storeGroupDateValue(CenemiBatchIndicadoresSend sendReport,
			CenemiBatchIndicadoresData iData, SortedMap<Long, SortedMap> hValues) {
		SortedMap<Long, String> hData = null;
		String stValue = null;
		Long llRow = null;
		Long llOrder = null;
		Timestamp tsDate = null;

		llRow = iData.getRow();
		llOrder = iData.getOrden();

		// Always uses the last day of the group's month, whatever the date-by-group flag says.
		tsDate = getDateByGroup(sendReport, iData);

		stValue = CenEmiDateHelper.convertDateToString(tsDate, iData.getDateMask());

		if (hValues.containsKey(llRow)) {
			hData = hValues.get(llRow);
		} else {
			hData = new TreeMap();
		}
		hData.put(llOrder, stValue);
		hValues.put(llRow, hData);
		
	}

	/**
	 * Proceso que calcula un indicador basado en las fechas asociadas a una medida.
	 * 
	 * @param sendReport
	 * @param iData
	 * @param hValues
	 * @param hCalc
	 */
	public static void storeCalculatedValue(CenemiBatchIndicadoresSend sendReport,
			CenemiBatchIndicadoresData iData, SortedMap<Long, SortedMap> hValues,
			SortedMap<Long, SortedMap<Timestamp, Double>> hCalc) {
		SortedMap<Long, String> hData = null;
		String stValue = null;
		Long llRow = null;
		Long llOrder = null;

		llRow = iData.getRow();
		llOrder = iData.getOrden();

		// ********************************************************
		// CONDICION que pone el flat en funcion a la propiedad del
		// indicador
		// ********************************************************
		stValue = getCalculatedMeasureValue(sendReport, iData, hCalc);

		if (hValues.containsKey(llRow)) {
			hData = hValues.get(llRow);
		} else {
			hData = new TreeMap();
		}
		hData.put(llOrder, stValue);
		hValues.put(llRow, hData);
	}

	/**
	 * Método que determina con su condición "TRUE" o "FALSE"
	 * @param sendReport
	 * @param iData
	 * @param hCalc
	 * @return
	 */
	private static String getCalculatedMeasureValue(
			CenemiBatchIndicadoresSend sendReport,
			CenemiBatchIndicadoresData iData,
			SortedMap<Long, SortedMap<Timestamp, Double>> hCalc) {
		StringTokenizer stok = null;
		String stMeasure = null;
		String stTrue = "";
		String stFalse = "";
		String stValue = null;
		Timestamp tsDate = null;

		// dateMask holds the true and false texts and valor holds measure ids. For example, "S,N"
		// with "10, 12" gives "S" when measure 10 or 12 has an entry at the group date, else "N".
		// A mask with no comma gives "" as the false text, and an empty or null valor returns
		// null.
		if ((iData.getValor() != null) && (!iData.getValor().equals(""))) {
			String[] stData = iData.getDateMask().split(",");

			if (stData.length > 1) {
				stTrue = stData[0];
				stFalse = stData[1];
			} else {
				stTrue = stData[0];
				stFalse = "";
			}
			stValue = stFalse; // se asume siempre en un inicio FALSE

			// Uses the first day of the group's month at midnight, so hCalc keys must equal that
			// exact Timestamp for containsKey to match.
			tsDate = getDateByGroup(sendReport, iData, false);
			stok = new StringTokenizer(iData.getValor(), ",");
			while (stok.hasMoreTokens()) {
				// Ids are trimmed before parsing, so spaces after commas are accepted, and a
				// non-numeric id throws NumberFormatException. Once a match sets the true text,
				// later ids cannot reset it.
				stMeasure = stok.nextToken().trim();
				// Si la medida contiene una fecha del mes y grupo correspondiente entonces
				// resulta "true"
				if (hCalc.containsKey(Long.parseLong(stMeasure))
						&& (hCalc.get(Long.parseLong(stMeasure)).containsKey(tsDate))) {
					stValue = stTrue;
				}
			}
		}

		return stValue;
	}

	// ********************************************
	// Formatear los datos
	// ********************************************
	public static void storeViewValue(int iRow, int iOrder, String sText,
			long lLength, SortedMap<Long, SortedMap> hValues) {
		String stValue = null;
		Long llRow = null;
		Long llOrder = null;
		SortedMap<Long, String> hData = null;

		// View cells take row and order from the caller instead of from a data item.
		llRow = new Long(iRow);
		llOrder = new Long(iOrder);

		if (sText != null) {
			stValue = formatValueText(sText, Long.valueOf(lLength));
		} else {
			stValue = "";
		}
		if (hValues.containsKey(llRow)) {
			hData = hValues.get(llRow);
		} else {
			hData = new TreeMap();
		}
		hData.put(llOrder, stValue);
		hValues.put(llRow, hData);
	}

	public static String formatValueText(String stValue, Long llLength) {
		String stReturn = null;

		if (stValue != null) {
			// A positive limit keeps the first length-1 characters, so "ABCDEF" with length 4
			// gives "ABC". A length of zero or less turns truncation off.
			if (stValue.length() > llLength.longValue() && llLength.longValue() > 0L) {
				stReturn = stValue.substring(0, (int) (llLength.longValue() - 1L));
			} else {
				stReturn = stValue;
			}
		} else {
			stReturn = "";
		}
		return stReturn;
	}

	private static String formatValueMeasure(
			CenemiBatchIndicadoresSend sendReport, Double dbValue,
			long lEnteros, long lDecimales) {
		BigDecimal bd = null;
		String stReturn = null;
		DecimalFormat df = null;
		DecimalFormatSymbols dfSymbol = null;
		String strFormatAux = null;

		if (dbValue != null) {
			// new BigDecimal(double) keeps the double's exact binary value, so 2.675 is really
			// 2.67499... and rounds to 2.67 at two decimals.
			bd = new BigDecimal(dbValue.doubleValue());
			// Rounding mode 4 is BigDecimal.ROUND_HALF_UP.
			bd = bd.setScale((int) lDecimales, 4);
			long llValue = bd.longValue();
			// Caps the integer part. For example, 12345.678 with 3 whole and 2 decimal digits
			// rounds to 12345.68. Its 5 digits exceed 3, so 12345 - 999 = 11346 is subtracted,
			// giving 999.68 with the fraction kept.
			if (Long.toString(llValue).length() > lEnteros) {
				long lMaxNumber = (long) (Math.pow(10.0D, lEnteros) - 1.0D);
				bd = bd.subtract(new BigDecimal(llValue - lMaxNumber));
			}
			dfSymbol = new DecimalFormatSymbols();
			if ((sendReport.getDecimalSep() != null)
					&& (!sendReport.getDecimalSep().equals("")))
				dfSymbol.setDecimalSeparator(sendReport.getDecimalSep().charAt(0));
			if ((sendReport.getGroupSep() != null)
					&& (!sendReport.getGroupSep().equals(""))) {
				dfSymbol.setGroupingSeparator(sendReport.getGroupSep().charAt(0));
			}
			if (bd != null) {
				// The pattern has no grouping, so no grouping separator is printed. At most three
				// decimals appear, with trailing zeros dropped. Separators missing from the send
				// configuration fall back to the default locale's symbols.
				strFormatAux = "################.###";
				df = new DecimalFormat(strFormatAux, dfSymbol);
				stReturn = df.format(bd.doubleValue());
			} else {
				stReturn = "";
			}
		} else {
			stReturn = "";
		}
		return stReturn;
	}

	/**
	 * Método que determina la fecha por grupo tomando el último día del mes correspondiente
	 * 
	 * @param sendReport
	 * @param iData
	 * @return fecha
	 */
	private static Timestamp getDateByGroup(CenemiBatchIndicadoresSend sendReport,
			CenemiBatchIndicadoresData iData) {
		return getDateByGroup(sendReport, iData, true);
	}

	/**
	 * Método que determina la fecha por grupo tomando el último o primer día del mes correspondiente
	 * 
	 * @param sendReport
	 * @param iData
	 * @param boLastMonthDay
	 * @return
	 */
	private static Timestamp getDateByGroup(CenemiBatchIndicadoresSend sendReport,
			CenemiBatchIndicadoresData iData, boolean boLastMonthDay) {
		Timestamp tsReturn = null;
		Calendar cal = null;

		cal = Calendar.getInstance();

		// The year and the starting month come from the next send date. Only the month is then
		// replaced by the group.
		cal.setTimeInMillis(sendReport.getNextDateSendTs().getTime());

		// se lleva al primer día del mes a medianoche
		cal.set(5, 1);
		// The Calendar field codes are 5 DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND, 14
		// MILLISECOND and 2 MONTH (zero-based). Setting the day to 1 before the month change keeps
		// a day such as 31 from spilling into a later month.
		cal.set(11, 0);
		cal.set(12, 0);
		cal.set(13, 0);
		cal.set(14, 0);
		// se establece el grupo por el cual hay que obtener la informacion
		if (boLastMonthDay) {
			// The group is a one-based month. Group 3 sets MONTH to April, and stepping back a day
			// gives 31 March. Group 12 rolls to January of the next year and lands on 31 December.
			cal.set(2, (int) iData.getGroup());
			cal.add(5, -1); // le brincamos al ultimo dia del mes
		} else {
			// Here the same group 3 gives 1 March at midnight, the first day of the group's month.
			cal.set(2, (int) iData.getGroup() - 1); // hay que guardar un mes de
													// corrimiento
		}
		tsReturn = new Timestamp(cal.getTimeInMillis());

		return tsReturn;
	}

	/**
	 * Applies the same rounding, capping and formatting as formatValueMeasure, but starts from the
	 * caller's BigDecimal, so no binary double error enters before rounding. A null value gives
	 * "".
	 */
	public static String formatValueBigDecimal(
			CenemiBatchIndicadoresSend sendReport, BigDecimal value,
			long lEnteros, long lDecimales) {
		String stReturn = null;
		DecimalFormat df = null;
		DecimalFormatSymbols dfSymbol = null;
		String strFormatAux = null;

		if (value != null) {
			value = value.setScale((int) lDecimales, 4);
			long llValue = value.longValue();
			if (Long.toString(llValue).length() > lEnteros) {
				long lMaxNumber = (long) (Math.pow(10.0D, lEnteros) - 1.0D);
				value = value.subtract(new BigDecimal(llValue - lMaxNumber));
			}
			dfSymbol = new DecimalFormatSymbols();
			if ((sendReport.getDecimalSep() != null)
					&& (!sendReport.getDecimalSep().equals("")))
				dfSymbol.setDecimalSeparator(sendReport.getDecimalSep().charAt(0));
			if ((sendReport.getGroupSep() != null)
					&& (!sendReport.getGroupSep().equals(""))) {
				dfSymbol.setGroupingSeparator(sendReport.getGroupSep().charAt(0));
			}
			if (value != null) {
				strFormatAux = "################.###";
				df = new DecimalFormat(strFormatAux, dfSymbol);
				stReturn = df.format(value.doubleValue());
			} else {
				stReturn = "";
			}
		} else {
			stReturn = "";
		}
		return stReturn;
	}
}
