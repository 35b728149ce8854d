package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;
import java.util.Comparator;

/**
 * Class Description: This class is the data bean implementation of data used to get measure readings 
 * by measure code.
 * 
 */
public class CenBdiMeasureReadingsRequestData implements Comparator{
	
	/**
	 * Each value has a matching flag. The flag, not the value, tells whether the field was set,
	 * since 0 and null are also the defaults.
	 */
	private long _lMeasureCode = 0;
	private boolean _bMeasureCodeNull = true;
	private Timestamp _dtIniDate = null;
	private boolean _bIniDateNull = true;
	private Timestamp _dtEndDate = null;
	private boolean _bEndDateNull = true;
	private long _lNumPeriod = 0;
	private boolean _bNumPeriodNull = true;

	/**
	 * default constructor
	 */
	public CenBdiMeasureReadingsRequestData(){
		super();
	}
	
	/**
	 * Setter to the members of the class
	 * @param lData
	 */
	public void setMeasureCode(long lData){
		// Any value, including 0, marks the measure code as set.
		this._lMeasureCode = lData;
		this._bMeasureCodeNull = false;
	}
	
	/**
	 * @param dtData
	 */
	public void setIniDate(Timestamp dtData){
		// A null date is ignored and leaves the field as it was. Use initIniDate to clear it.
		if(dtData != null){
			this._dtIniDate = dtData;
			this._bIniDateNull = false;
		}
	}
	
	/**
	 * @param dtData
	 */
	public void setEndDate(Timestamp dtData){
		if(dtData != null){
			this._dtEndDate = dtData;
			this._bEndDateNull = false;
		}
	}
	
	/**
	 * @param lData
	 */
	public void setNumPeriod(long lData){
		this._lNumPeriod = lData;
		this._bNumPeriodNull = false;
	}

	/**
	 * Getter to the members of the class
	 * @return long
	 */
	public long getMeasureCode(){
		return this._lMeasureCode;
	}

	/**
	 * @return Timestamp
	 */
	public Timestamp getIniDate(){
		return this._dtIniDate;
	}

	/**
	 * @return Timestamp
	 */
	public Timestamp getEndDate(){
		return this._dtEndDate;
	}

	/**
	 * @return long
	 */
	public long getNumPeriod(){
		return this._lNumPeriod;
	}

	/**
	 * Getters to 'null' attributes of the class
	 * @return boolean
	 */
	public boolean getMeasureCodeIsNull(){
		return this._bMeasureCodeNull;
	}

	/**
	 * @return boolean
	 */
	public boolean getIniDateIsNull(){
		return this._bIniDateNull;
	}

	/**
	 * @return boolean
	 */
	public boolean getEndDateIsNull(){
		return this._bEndDateNull;
	}

	/**
	 * @return boolean
	 */
	public boolean getNumPeriodIsNull(){
		return this._bNumPeriodNull;
	}

	/**
	 * @return boolean
	 */
	public boolean validateNecessaryData(){
		// The measure code is required, plus exactly one of: a period with one date, or both dates
		// without a period. A period alone, or a period with both dates, fails.
		return !this._bMeasureCodeNull &&
			(!this._bNumPeriodNull || (!this._bIniDateNull && !this._bEndDateNull)) &&
			(!this._bIniDateNull || !this._bEndDateNull) &&
			(this._bIniDateNull || this._bEndDateNull || this._bNumPeriodNull);
	}

	/**
	 * Public method for initialize to null the members of the class
	 */
	public void initMeasureCode(){
		this._lMeasureCode = 0;
		this._bMeasureCodeNull = true;
	}
	/**
	 */
	public void initIniDate(){
		this._dtIniDate = null;
		this._bIniDateNull = true;
	}
	/**
	 */
	public void initEndDate(){
		this._dtEndDate = null;
		this._bEndDateNull = true;
	}
	/**
	 */
	public void initNumPeriod(){
		this._lNumPeriod = 0;
		this._bNumPeriodNull = true;
	}
	/**
	 * Public method for initialize attributes of the class
	 */
	public void initAll(){
		this._lMeasureCode = 0;
		this._bMeasureCodeNull = true;
		this._dtIniDate = null;
		this._bIniDateNull = true;
		this._dtEndDate = null;
		this._bEndDateNull = true;
		this._lNumPeriod = 0;
		this._bNumPeriodNull = true;
	}
	
	/** Comparator interface implemented to sort ArrayList of this class.
	 * @param obj1
	 * @param obj2
	 * @return
	 */
	public int compare(Object obj1, Object obj2)
	{
	    int result = 0;
	    try{
		    CenBdiMeasureReadingsRequestData load = null;
			CenBdiMeasureReadingsRequestData load_1 = null;
		    
		    load = (CenBdiMeasureReadingsRequestData) obj1;
		    load_1 = (CenBdiMeasureReadingsRequestData) obj2;
		    
	    	// Sorts ascending by measure code. A null or non-matching object throws inside the try
	    	// and compares as equal (0).
	    	result = new Long(load.getMeasureCode()).compareTo(new Long(load_1.getMeasureCode()));
	    }catch(Exception e){
	    	result=0;
	    }
	    
	    return result;
	}
}
