/*
 * Holds one measurement outcome: message id, success code and description, timestamp, and two long
 * measurement codes, each with a boolean flag that is true until a value is stored. String and
 * Date setters ignore null, and long setters accept any value. Getters return the stored value
 * regardless of the flag, and getXXXIsNull exposes the flag. The init methods restore a pair, or
 * all six through initAll, to null or 0 with the flag true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;



public class CenTibPwayMeasurementNEData implements Serializable {
 
	/* proprieta' */

	private String _szIdMsg = null;
													
	private boolean _bIdMsgNull = true;

	private String _szCodSuccess = null;
	private boolean _bCodSuccessNull = true;
	
	private String _szDesSuccess = null;
	private boolean _bDesSuccessNull = true;
	
	/**
	 * For both long fields, 0 is returned before any set and after setting 0; only the matching
	 * flag separates the two.
	 */
	private long _lCodMeasure = 0;
	private boolean _bCodMeasureNull = true;
	
	private java.util.Date _udTimestamp = null;
	private boolean _bTimestampNull = true;
	
	private long _lCodMeasurePway = 0;
	private boolean _bCodMeasurePwayNull = true;

	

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
	 * A null code is skipped, leaving an earlier code and its flag unchanged.
	 */
	public void setCodSuccess(String szData) {
		  if (szData != null) {
		    _szCodSuccess = szData;
		    _bCodSuccessNull = false;
		  }
		}
	
	public void setDesSuccess(String szData) {
		  if (szData != null) {
		    _szDesSuccess = szData;
		    _bDesSuccessNull = false;
		  }
		}
	
	public void setCodMeasure(long lData) {
		    _lCodMeasure = lData;
		    _bCodMeasureNull = false;
		}
	
	/**
	 * Same null rule as the String setters; clearing a timestamp requires initTimestamp or
	 * initAll.
	 */
	public void setTimestamp(java.util.Date udData) {
		  if (udData != null) {
		    _udTimestamp = udData;
		    _bTimestampNull = false;
		  }
		}
	
	public void setCodMeasurePway(long lData) {
		    _lCodMeasurePway = lData;
		    _bCodMeasurePwayNull = false;
		}
	
	
	
	

	/* getter */
	/** 
	 * Restituisce la proprieta: IdMsg
	 * @return IdMsg
	 */
	public String getIdMsg() {
	  return _szIdMsg;
	}

	
	public String getCodSuccess() {
		return _szCodSuccess;
	}
	
	public String getDesSuccess() {
		return _szDesSuccess;
	}
	
	public long getCodMeasure() {
		return _lCodMeasure;
	}
	
	public java.util.Date getTimestamp() {
		return _udTimestamp;
	}
	
	public long getCodMeasurePway() {
		return _lCodMeasurePway;
	}

	/* 
	 * getXXXIsNull :
	 * ritorna true se il campo relativo alla proprieta' XXX non e' stato valorizzato, false altrimenti
	 */
	
	public boolean getIdMsgIsNull() {
	  return _bIdMsgNull;
	}
	
	
	public boolean getCodSuccessIsNull() {
		  return _bCodSuccessNull;
		}
	
	public boolean getDesSuccessIsNull() {
		  return _bDesSuccessNull;
		}
	
	public boolean getCodMeasureIsNull() {
		  return _bCodMeasureNull;
		}
	
	public boolean getTimestampIsNull() {
		  return _bTimestampNull;
		}
	
	/**
	 * False as soon as setCodMeasurePway has run once, whatever value it received, until an init
	 * call raises it again.
	 */
	public boolean getCodMeasurePwayIsNull() {
		  return _bCodMeasurePwayNull;
		}
	

	/*
	 * initXXX() :
	 * inizializza la proprieta' e setta la variabile privata di controllo (getXXXIsNull) a true
	 */
	
	public void initIdMsg() {
	  _szIdMsg = null;
	  _bIdMsgNull = true;
	}
	
	public void initCodSuccess() {
		  _szCodSuccess = null;
		  _bCodSuccessNull = true;
		}
	
	public void initDesSuccess() {
		  _szDesSuccess = null;
		  _bDesSuccessNull = true;
		}
	
	
	public void initCodMeasure() {
		  _lCodMeasure = 0;
		  _bCodMeasureNull = true;
		}
	
	public void initTimestamp() {
		  _udTimestamp = null;
		  _bTimestampNull = true;
		}
	
	public void initCodMeasurePway() {
		  _lCodMeasurePway = 0;
		  _bCodMeasurePwayNull = true;
		}
	

	/**
	 * Same effect as the six single init calls in sequence, returning the object to its
	 * construction state.
	 */
	public void initAll() {
	  _szIdMsg = null;
	  _bIdMsgNull = true;
	  _szCodSuccess = null;
	  _bCodSuccessNull = true;
	  _szDesSuccess = null;
	  _bDesSuccessNull = true;
	  _lCodMeasure = 0;
	  _bCodMeasureNull = true;
	  _udTimestamp = null;
	  _bTimestampNull = true;
	  _lCodMeasurePway = 0;
	  _bCodMeasurePwayNull = true;
	}
	
	
	
}
