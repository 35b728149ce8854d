/*
 * Carries one attribute value for an attribute code and measure code over a from/to date range,
 * pairing each field with a flag that records whether it has been set. Setters clear a field's
 * flag. The init methods restore a field to its default and raise its flag again, and initAll does
 * this for all five fields.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

public class CenBdiUserValidationData {

	private long 			_lAttrCode = 0;
	private boolean			_bAttrCodeNull = true;
	private long 			_lMeasureCode = 0;
	private boolean			_bMeasureCodeNull = true;
	private Timestamp 		_dtToDate = null;
	private boolean			_bToDateNull = true;
	private Timestamp 		_dtForDate = null;
	private boolean			_bForDateNull = true;
	private String 			_szAttrValue = null;
	private boolean			_bAttrValueNull = true;


    public CenBdiUserValidationData() {
    }


	/**
	 * Any long, including 0, marks the code as set, so only getAttrCodeIsNull can tell an explicit
	 * 0 from an unset code.
	 */
	public void setAttrCode(long lData) {
		_lAttrCode = lData;
		_bAttrCodeNull = false;
	}

	public void setMeasureCode(long lData) {
		_lMeasureCode = lData;
		_bMeasureCodeNull = false;
	}

	/**
	 * A null argument is ignored, leaving the previous date and its flag unchanged; initToDate is
	 * the way to clear it.
	 */
	public void setToDate(Timestamp dtData) {
		if ( dtData != null ) {
			_dtToDate = dtData;
			_bToDateNull = false;
		}
	}

	public void setForDate(Timestamp dtData) {
		if ( dtData != null ) {
			_dtForDate = dtData;
			_bForDateNull = false;
		}
	}

	public void setAttrValue(String szData) {
		if ( szData != null ) {
			_szAttrValue = szData;
			_bAttrValueNull = false;
		}
	}

	public long getAttrCode() {
		return _lAttrCode;
	}

	public long getMeasureCode() {
		return _lMeasureCode;
	}

	public Timestamp getToDate() {
		return _dtToDate;
	}

	public Timestamp getForDate() {
		return _dtForDate;
	}

	public String getAttrValue() {
		return _szAttrValue;
	}

    public boolean getAttrCodeIsNull() {
        return _bAttrCodeNull;
    }

    public boolean getMeasureCodeIsNull() {
        return _bMeasureCodeNull;
    }

	public boolean getToDateIsNull() {
		return _bToDateNull;
	}

	public boolean getForDateIsNull() {
		return _bForDateNull;
	}

    public boolean getAttrValueIsNull() {
        return _bAttrValueNull;
    }

	public void initAttrCode() {
		_lAttrCode = 0;
		_bAttrCodeNull = true;
	}

	public void initMeasureCode() {
		_lMeasureCode = 0;
		_bMeasureCodeNull = true;
	}

	public void initToDate() {
		_dtToDate = null;
		_bToDateNull = true;
	}

	public void initForDate() {
		_dtForDate = null;
		_bForDateNull = true;
	}

	public void initAttrValue() {
		_szAttrValue = null;
		_bAttrValueNull = true;
	}

	public void initAll() {
		_lAttrCode = 0;
		_bAttrCodeNull = true;
		_lMeasureCode = 0;
		_bMeasureCodeNull = true;
		_dtToDate = null;
		_bToDateNull = true;
		_dtForDate = null;
		_bForDateNull = true;
		_szAttrValue = null;
		_bAttrValueNull = true;
	}
}
