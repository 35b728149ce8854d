/*
 * Orders File objects by the date written into their names and then by the number after that date.
 * The date is read right after the last separator and spans as many characters as the date pattern
 * string has. Equal dates fall through to the digits between the end of the date and the last ".",
 * which are compared as integers. Whenever a name lacks one of these parts, or the text does not
 * parse, the two names are compared as plain strings.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;


public class CenBdiInterfaceFilesComparatorHelper implements Comparator {

	private String _SEPARATOR  = "_";
	private String _SEPARATOR_END  = ".";
	private String _FORMAT_DATE  = "";
	/**
	 * With an empty pattern every date field is empty and therefore equal, so "x_10.csv" sorts
	 * after "x_9.csv" because 10 > 9, where plain string order would put it first.
	 */
	public CenBdiInterfaceFilesComparatorHelper(){
		this._SEPARATOR = "_";
		this._SEPARATOR_END = ".";
		this._FORMAT_DATE = "";
	}

	public CenBdiInterfaceFilesComparatorHelper(String sDateFormat, String sSeparator){
		this._SEPARATOR = sSeparator;
		this._SEPARATOR_END = ".";
		this._FORMAT_DATE  = sDateFormat;
	}

	@Override
	public int compare(Object stFirstArgument, Object stSecondArgument) {

		int iComparison = 0;
		File firstFileComparator = null;
		File secondFileComparator = null;

		 firstFileComparator = (File) stFirstArgument;
		 secondFileComparator = (File) stSecondArgument;

			// Both arguments must be Files, otherwise a ClassCastException is thrown.
			if ((stFirstArgument instanceof File) && (stSecondArgument instanceof File)) {
				String sFirstNameFile = firstFileComparator.getName();
				String sSecondNameFile = secondFileComparator.getName();
				// Each name needs at least one character between its last separator and its last
				// dot, and a name with no dot gets -1 here and falls back to string order.
				if ((sFirstNameFile.lastIndexOf(this._SEPARATOR) + 1 < sFirstNameFile.lastIndexOf(this._SEPARATOR_END)) &&
						(sSecondNameFile.lastIndexOf(this._SEPARATOR) + 1 < sSecondNameFile.lastIndexOf(this._SEPARATOR_END))) {

					// A name too short to hold the whole date field after the separator also falls
					// back to string order.
					if ((sFirstNameFile.length() <= sFirstNameFile.lastIndexOf(this._SEPARATOR) + (this._FORMAT_DATE.length() + 1)) ||
							(sSecondNameFile.length() <= sSecondNameFile.lastIndexOf(this._SEPARATOR) + (this._FORMAT_DATE.length() + 1))) {
						iComparison = sFirstNameFile.compareTo(sSecondNameFile);
					}else {

						// With the separator at index 4 and an 8-character pattern, the date is
						// the substring from 5 up to 13.
						String sFirsDate =  sFirstNameFile.substring(sFirstNameFile.lastIndexOf(this._SEPARATOR)+1,
								sFirstNameFile.lastIndexOf(this._SEPARATOR) + (this._FORMAT_DATE.length() + 1));
						String sSecondDate =  sSecondNameFile.substring(sSecondNameFile.lastIndexOf(this._SEPARATOR)+1,
								sSecondNameFile.lastIndexOf(this._SEPARATOR) +  (this._FORMAT_DATE.length() + 1));

						if (sFirsDate.equals(sSecondDate)){

							// If either name has nothing between its date and its last dot, there
							// is no number to compare.
							if (!((sFirstNameFile.lastIndexOf(this._SEPARATOR) + (this._FORMAT_DATE.length() + 1) < sFirstNameFile.lastIndexOf(this._SEPARATOR_END)) &&
									(sSecondNameFile.lastIndexOf(this._SEPARATOR) + (this._FORMAT_DATE.length() + 1) < sSecondNameFile.lastIndexOf(this._SEPARATOR_END)))) {
								iComparison = sFirstNameFile.compareTo(sSecondNameFile);
							}else {
								String sNextCharFirstFile = sFirstNameFile.substring(sFirstNameFile.lastIndexOf(this._SEPARATOR) + (this._FORMAT_DATE.length() + 1),
										sFirstNameFile.lastIndexOf(this._SEPARATOR_END));
								String sNextCharSecondFile = sSecondNameFile.substring(sSecondNameFile.lastIndexOf(this._SEPARATOR) + (this._FORMAT_DATE.length() + 1),
										sSecondNameFile.lastIndexOf(this._SEPARATOR_END));
								try {
									// A suffix that is not an integer falls back to comparing the
									// whole names.
									if (Integer.parseInt(sNextCharFirstFile)==
										Integer.parseInt(sNextCharSecondFile))
										iComparison = 0;
									else if (Integer.parseInt(sNextCharFirstFile) > Integer.parseInt(sNextCharSecondFile))
										iComparison = 1;
									else
										iComparison = -1;


								}
								catch (NumberFormatException e) {
									iComparison = sFirstNameFile.compareTo(sSecondNameFile);
								}
							}
						} else {
							// Different date strings are parsed with the pattern, and a parse
							// failure on either one falls back to string order.
							SimpleDateFormat format = new SimpleDateFormat(this._FORMAT_DATE);
							Date date1;
							Date date2;
							try {
								date1 = format.parse(sFirsDate);
								date2 = format.parse(sSecondDate);
								iComparison = date1.compareTo(date2);
							} catch (ParseException e) {
								iComparison = sFirstNameFile.compareTo(sSecondNameFile);
							}
						}
					}

				}else {
					iComparison = sFirstNameFile.compareTo(sSecondNameFile);
				}
			} else{
				throw new ClassCastException("Arguments are not valid File objects");
			}

		return iComparison;
	}
}
