/*
 * Holds one measurement: id, two long codes, type, periodicity, date and value, each paired with a
 * boolean flag that is true until a setter stores something. Setters for the String and Date
 * fields drop null input, while the two long setters accept anything, including 0. Getters return
 * stored values without looking at the flags, so callers read getXXXIsNull to tell unset from set.
 * The init methods, singly or through initAll, restore pairs to their starting state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;



public class CenTibPwayMeasurementData implements Serializable {
 
	/* proprieta' */

	private String _szIdMsg = null;
													
	private boolean _bIdMsgNull = true;

	/**
	 * The two long codes sit side by side, and each keeps its own flag, so setting one never marks
	 * the other as set.
	 */
	private long _lCodMeasure = 0;
	private boolean _bCodMeasureNull = true;
	
	private long _lCodMeasurePway = 0;
	private boolean _bCodMeasurePwayNull = true;
	
	private String _szTypeMeasure = null;
	private boolean _bTypeMeasureNull = true;
	
	private String _szPeriodicity = null;
	private boolean _bPeriodicityNull = true;
	
	/**
	 * Holds a java.util.Date despite its prefix; null with the flag true means no date has been
	 * stored.
	 */
	private java.util.Date _szDateMeasurement = null;
	private boolean _bDateMeasurementNull = true;
	
	private String _szValueMeasurement = null;
	private boolean _bValueMeasurementNull = true;

	


	/* setter */
	/**
	 * Setta la proprieta: IdMsg
	 * @param szData
	 */
	public void setIdMsg(String szData) {
	  if (szData != null) {
	    _szIdMsg = szData;
	    _bIdMsgNull = false;
	  }
	}
	/**
	 * Any long marks the code as set, 0 included: after setCodMeasure(0), getCodMeasure() gives 0
	 * with getCodMeasureIsNull() false, whereas a fresh object gives 0 with the flag true.
	 */
	public void setCodMeasure(long lData) {
		    _lCodMeasure = lData;
		    _bCodMeasureNull = false;
		}
	
	public void setCodMeasurePway(long lData) {
		    _lCodMeasurePway = lData;
		    _bCodMeasurePwayNull = false;
		}
	
	public void setTypeMeasure(String szData) {
		  if (szData != null) {
		    _szTypeMeasure = szData;
		    _bTypeMeasureNull = false;
		  }
		}
	
	public void setPeriodicity(String szData) {
		  if (szData != null) {
		    _szPeriodicity = szData;
		    _bPeriodicityNull = false;
		  }
		}
	
	/**
	 * Null is dropped, so the date and its flag keep their previous state.
	 */
	public void setDateMeasurement(java.util.Date szData) {
		  if (szData != null) {
		    _szDateMeasurement = szData;
		    _bDateMeasurementNull = false;
		  }
		}
	
	public void setValueMeasurement(String szData) {
		  if (szData != null) {
		    _szValueMeasurement = szData;
		    _bValueMeasurementNull = false;
		  }
		}

	/* getter */
	/** 
	 * Restituisce la proprieta: IdMsg
	 * @return IdMsg
	 */
	public String getIdMsg() {
	  return _szIdMsg;
	}

	public long getCodMeasure() {
		return _lCodMeasure;
	}
	
	public long getCodMeasurePway() {
		return _lCodMeasurePway;
	}
	
	public String getTypeMeasure() {
		return _szTypeMeasure;
	}
	
	public String getPeriodicity() {
		return _szPeriodicity;
	}
	
	public java.util.Date getDateMeasurement() {
		return _szDateMeasurement;
	}
	
	/**
	 * The measured value is carried as a String; no parsing or checking is done here.
	 */
	public String getValueMeasurement() {
		return _szValueMeasurement;
	}

	/* 
	 * getXXXIsNull :
	 * ritorna true se il campo relativo alla proprieta' XXX non e' stato valorizzato, false altrimenti
	 */
	
	public boolean getIdMsgIsNull() {
	  return _bIdMsgNull;
	}
	
	public boolean getCodMeasureIsNull() {
		  return _bCodMeasureNull;
		}
	
	public boolean getCodMeasurePwayIsNull() {
		  return _bCodMeasurePwayNull;
		}
	
	public boolean getTypeMeasureIsNull() {
		  return _bTypeMeasureNull;
		}
	
	public boolean getPeriodicityIsNull() {
		  return _bPeriodicityNull;
		}
	
	/**
	 * Since the setter refuses null, true here always matches getDateMeasurement() returning null.
	 */
	public boolean getDateMeasurementIsNull() {
		  return _bDateMeasurementNull;
		}
	
	public boolean getValueMeasurementIsNull() {
		  return _bValueMeasurementNull;
		}

	/*
	 * initXXX() :
	 * inizializza la proprieta' e setta la variabile privata di controllo (getXXXIsNull) a true
	 */
	
	public void initIdMsg() {
	  _szIdMsg = null;
	  _bIdMsgNull = true;
	}
	public void initCodMeasure() {
		  _lCodMeasure = 0;
		  _bCodMeasureNull = true;
		}
	
	public void initCodMeasurePway() {
		  _lCodMeasurePway = 0;
		  _bCodMeasurePwayNull = true;
		}
	
	public void initTypeMeasure() {
		  _szTypeMeasure = null;
		  _bTypeMeasureNull = true;
		}
	
	public void initPeriodicity() {
		  _szPeriodicity = null;
		  _bPeriodicityNull = true;
		}
	
	public void initDateMeasurement() {
		  _szDateMeasurement = null;
		  _bDateMeasurementNull = true;
		}
	
	public void initValueMeasurement() {
		  _szValueMeasurement = null;
		  _bValueMeasurementNull = true;
		}
	

	/**
	 * Resets all seven pairs; any pair left out here would keep data from a previous measurement.
	 */
	public void initAll() {
	  _szIdMsg = null;
	  _bIdMsgNull = true;
	  _lCodMeasure = 0;
	  _bCodMeasureNull = true;
	  _lCodMeasurePway = 0;
	  _bCodMeasurePwayNull = true;
	  _szTypeMeasure = null;
	  _bTypeMeasureNull = true;
	  _szPeriodicity = null;
	  _bPeriodicityNull = true;
	  _szDateMeasurement = null;
	  _bDateMeasurementNull = true;
	  _szValueMeasurement = null;
	  _bValueMeasurementNull = true;
	}
	
	
	
}
