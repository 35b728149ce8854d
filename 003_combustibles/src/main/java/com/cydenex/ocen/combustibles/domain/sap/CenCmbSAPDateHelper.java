/*
 * Maps a day of month or a month number, given as a decimal string, to a one-character code. Days
 * 1 to 9 and months 1 to 9 map to their digits; days 10 to 31 map to the letters A to V, and
 * months 10, 11 and 12 to O, N and D. Both tables are filled once, through getInstance, by the
 * first call to either getter.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;

import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSAPDateHelper {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	private static List _lstMonthCodes = new Vector(12);

	private static final int _NUM_MONTHS = 12;

	private static final int _NUM_DAYS = 31;

	private static List _lstDayCodes = new Vector(31);

	/**
	 * Day 10 reads index 9 and gives A; day 31 reads index 30 and gives V; "05" parses as 5 and
	 * gives 5. Text that is not a number and values outside 1 to 31 both raise the
	 * ErrorNumberConversion message with code 1.
	 */
	public static String getDayCode(String strDay ,ResourceBundle _errorBundle)
			throws BusinessRuleException {
		String strResult = null;
		int iDay = -1;
		getInstance();
		try {
			iDay = Integer.parseInt(strDay);
		} catch (NumberFormatException e) {
			throw new BusinessRuleException(_errorBundle
					.getString("ErrorNumberConversion"), 1);
		}
		if ((iDay > _NUM_DAYS) || (iDay <= 0)) {
			throw new BusinessRuleException(_errorBundle
					.getString("ErrorNumberConversion"), 1);
		}
		strResult = (String) _lstDayCodes.get(iDay - 1);
		return strResult;
	}

	/**
	 * Month 11 reads index 10 and gives N; values outside 1 to 12, or text that is not a number,
	 * raise the same ErrorNumberConversion error.
	 */
	public static String getMonthCode(String strMonth,ResourceBundle _errorBundle)
			throws BusinessRuleException {
		String strResult = null;
		int iMonth = -1;
		getInstance();
		try {
			iMonth = Integer.parseInt(strMonth);
		} catch (NumberFormatException e) {
			throw new BusinessRuleException(_errorBundle
					.getString("ErrorNumberConversion"), 1);
		}

		if ((iMonth > _NUM_MONTHS) || (iMonth <= 0)) {
			throw new BusinessRuleException(_errorBundle
					.getString("ErrorNumberConversion"), 1);

		}
		strResult = (String) _lstMonthCodes.get(iMonth - 1);
		return strResult;
	}

	private static CenCmbSAPDateHelper _instance = null;

	/**
	 * Synchronized so the tables are filled only once, by a single thread; a second fill would
	 * insert another set of entries at the front of each list.
	 */
	private static synchronized CenCmbSAPDateHelper getInstance() throws BusinessRuleException {
		if (_instance == null) {
			_instance = new CenCmbSAPDateHelper();
			fillDayCodes();
			fillMonthCodes();
		}
		return _instance;
	}

	private static void fillDayCodes() {
		int i = 9;
		for (i = 1; i < 10; i++) {
			_lstDayCodes.add(i - 1, String.valueOf(i));
		}
		// The loop leaves i at 10, so the letters start at index 9, the slot for day 10.
		_lstDayCodes.add(i - 1, "A");
		_lstDayCodes.add(i - 1 + 1, "B");
		_lstDayCodes.add(i - 1 + 2, "C");
		_lstDayCodes.add(i - 1 + 3, "D");
		_lstDayCodes.add(i - 1 + 4, "E");
		_lstDayCodes.add(i - 1 + 5, "F");
		_lstDayCodes.add(i - 1 + 6, "G");
		_lstDayCodes.add(i - 1 + 7, "H");
		_lstDayCodes.add(i - 1 + 8, "I");
		_lstDayCodes.add(i - 1 + 9, "J");
		_lstDayCodes.add(i - 1 + 10, "K");
		_lstDayCodes.add(i - 1 + 11, "L");
		_lstDayCodes.add(i - 1 + 12, "M");
		_lstDayCodes.add(i - 1 + 13, "N");
		_lstDayCodes.add(i - 1 + 14, "O");
		_lstDayCodes.add(i - 1 + 15, "P");
		_lstDayCodes.add(i - 1 + 16, "Q");
		_lstDayCodes.add(i - 1 + 17, "R");
		_lstDayCodes.add(i - 1 + 18, "S");
		_lstDayCodes.add(i - 1 + 19, "T");
		_lstDayCodes.add(i - 1 + 20, "U");
		_lstDayCodes.add(i - 1 + 21, "V");
	}

	private static void fillMonthCodes() {
		int i = 9;
		for (i = 1; i < 10; i++) {
			_lstMonthCodes.add(i - 1, String.valueOf(i));
		}
		_lstMonthCodes.add(i - 1, "O");
		_lstMonthCodes.add(i - 1 + 1, "N");
		_lstMonthCodes.add(i - 1 + 2, "D");
	}

}
