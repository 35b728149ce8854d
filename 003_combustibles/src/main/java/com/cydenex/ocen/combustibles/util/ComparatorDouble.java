/*
 * Compares two numbers after rounding both to a set scale and rounding mode, so values that differ
 * only past that scale count as equal. Each public check calls a private compare overload and
 * tests its -1, 0 or 1 result.
 */
package com.cydenex.ocen.combustibles.util;

import java.math.BigDecimal;

public class ComparatorDouble {
	private int scale;
	/**
	 * Passed unchanged to BigDecimal.setScale by both compare overloads unless a constructor or
	 * setRoundMode replaces it; setScale throws on a value outside its rounding-mode range.
	 */
	private int roundMode = 4;
	
	public ComparatorDouble (int doubleScale) {
		this.scale = doubleScale;
	}
	public ComparatorDouble (int doubleScale, int doubleRoundMode) {
		this.scale = doubleScale;
		this.roundMode = doubleRoundMode;
	}
	
	public void setScale (int doubleScale) {
		this.scale = doubleScale;
	}
	public void setRoundMode (int doubleRoundMode) {
		this.roundMode = doubleRoundMode;
	}
	
	//equal
	public boolean equal (double val1, double val2) {
		int result = compare(val1, val2);
		return (result == 0);
	}
	
	//equal
	public boolean equal (String doubleVal1, String doubleVal2) {
		int result = compare(doubleVal1, doubleVal2);
		return (result == 0);
	}

	//greater
	public boolean greater (double val1, double val2) {
		int result = compare(val1, val2);
		return (result == 1);
	}
	
	//greater
	public boolean greater (String doubleVal1, String doubleVal2) {
		int result = compare(doubleVal1, doubleVal2);
		return (result == 1);
	}
	
	//greaterEqual
	public boolean greaterEqual (double val1, double val2) {
		int result = compare(val1, val2);
		// Not -1 means 0 or 1, the only other results BigDecimal.compareTo gives.
		return (result != -1);
	}
	
	//greaterEqual
	public boolean greaterEqual (String doubleVal1, String doubleVal2) {
		int result = compare(doubleVal1, doubleVal2);
		return (result != -1);
	}
	
	//less
	public boolean less (double val1, double val2) {
		int result = compare(val1, val2);
		return (result == -1);
	}
	
	//less
	public boolean less (String doubleVal1, String doubleVal2) {
		int result = compare(doubleVal1, doubleVal2);
		return (result == -1);
	}
	
	//lessEqual
	public boolean lessEqual (double val1, double val2) {
		int result = compare(val1, val2);
		return (result != 1);
	}
	
	//lessEqual
	public boolean lessEqual (String doubleVal1, String doubleVal2) {
		int result = compare(doubleVal1, doubleVal2);
		return (result != 1);
	}
	
	//compare
	private int compare (String doubleVal1, String doubleVal2) {
		// Text is parsed exactly, so "0.1" is exactly one tenth; text that is not a number throws
		// NumberFormatException.
		BigDecimal douValue1 = new BigDecimal(doubleVal1);
		BigDecimal douValue2 = new BigDecimal(doubleVal2);
		douValue1 = douValue1.setScale(this.scale, this.roundMode);
		douValue2 = douValue2.setScale(this.scale, this.roundMode);
		return douValue1.compareTo(douValue2);
	}
	
	//compare
	private int compare (double val1, double val2) {
		// The double constructor keeps the exact binary value, so 0.1 is slightly more than one
		// tenth; rounding to the scale absorbs such tails.
		BigDecimal douValue1 = new BigDecimal(val1);
		BigDecimal douValue2 = new BigDecimal(val2);
		douValue1 = douValue1.setScale(this.scale, this.roundMode);
		douValue2 = douValue2.setScale(this.scale, this.roundMode);
		return douValue1.compareTo(douValue2);		
	}
	
	//Round
	public static double round (double value, int scale){
		BigDecimal round = new BigDecimal(value);
		// Rounds the exact binary value, so round(1.005, 2) gives 1.0, because 1.005 is stored
		// just below itself.
		return round.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
