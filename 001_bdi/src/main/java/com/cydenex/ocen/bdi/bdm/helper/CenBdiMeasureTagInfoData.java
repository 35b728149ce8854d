package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

/**
 * Class Description: This class is the data bean implementation of measure tag information.
 * 
 */

public class CenBdiMeasureTagInfoData {

	/**
	 * Each value is paired with a flag that is true until a non-null value is set. The init
	 * methods reset both the value and its flag.
	 */
	private String _szTagCode = null;
	private boolean _bTagCodeNull = true;
	private Timestamp _dtIniDate = null;
	private boolean _bIniDateNull = true;
	private Timestamp _dtEndDate = null;
	private boolean _bEndDateNull = true;

	/**
	 * default constructor
	 */
	public CenBdiMeasureTagInfoData() {
		super();
	}

	/**
	 * Setter to the members of the class
	 * @param szData
	 */
	public void setTagCode(String szData){
		// A null argument is ignored, so a setter cannot clear a field. Use initTagCode,
		// initIniDate or initEndDate for that.
		if(szData != null){
			this._szTagCode = szData;
			this._bTagCodeNull = false;
		}
	}
	
	/**
	 * @param dtData
	 */
	public void setIniDate(Timestamp dtData){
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
	 * Getter to the members of the class
	 * @return String
	 */
	public String getTagCode(){
		return this._szTagCode;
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
	 * Getters to 'null' attributes of the class
	 * @return boolean
	 */
	public boolean getTagCodeIsNull(){
		return this._bTagCodeNull;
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
	 * Public method for initialize to null the members of the class
	 */
	public void initTagCode(){
		this._szTagCode = null;
		this._bTagCodeNull = true;
	}
	/**
	 * 
	 */
	public void initIniDate(){
		this._dtIniDate = null;
		this._bIniDateNull = true;
	}
	/**
	 * 
	 */
	public void initEndDate(){
		this._dtEndDate = null;
		this._bEndDateNull = true;
	}
	/**
	 * Public method for initialize attributes of the class
	 */
	public void initAll(){
		this._szTagCode = null;
		this._bTagCodeNull = true;
		this._dtIniDate = null;
		this._bIniDateNull = true;
		this._dtEndDate = null;
		this._bEndDateNull = true;
	}	
}
