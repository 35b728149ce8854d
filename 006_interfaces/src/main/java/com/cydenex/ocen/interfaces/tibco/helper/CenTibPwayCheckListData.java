/*
 * Holds four String values for one check, each paired with a boolean flag that stays true until a
 * non-null value is stored. Setters fill a pair and ignore null, getters return the raw String,
 * getXXXIsNull exposes the flag, and initXXX or initAll put pairs back to null with the flag
 * raised.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;



public class CenTibPwayCheckListData implements Serializable {
 
	/* proprieta' */

	private String _szIdCheck = null;
													
	/**
	 * Because the setter skips null and init resets both together, flag true always means
	 * _szIdCheck is null, and flag false means it holds a value.
	 */
	private boolean _bIdCheckNull = true;

	private String _szCodCheck = null;
	private boolean _bCodCheckNull = true;
	
	private String _szDesCheck = null;
	private boolean _bDesCheckNull = true;
	
	private String _szLongDesCheck = null;
	private boolean _bLongDesCheckNull = true;
	

	/* setter */
	/**
	 * Setta la proprieta: IdCheck
	 * @param szData
	 */
	public void setIdCheck(String szData) {
	  if (szData != null) {
	    _szIdCheck = szData;
	    _bIdCheckNull = false;
	  }
	}
	public void setCodCheck(String szData) {
		  if (szData != null) {
		    _szCodCheck = szData;
		    _bCodCheckNull = false;
		  }
		}
	
	public void setDesCheck(String szData) {
		  if (szData != null) {
		    _szDesCheck = szData;
		    _bDesCheckNull = false;
		  }
		}
	
	
	/**
	 * Calling with null does nothing, so an existing long description can only be removed with
	 * initLongDesCheck or initAll.
	 */
	public void setLongDesCheck(String szData) {
		  if (szData != null) {
		    _szLongDesCheck = szData;
		    _bLongDesCheckNull = false;
		  }
		}

	

	/* getter */
	/** 
	 * Restituisce la proprieta: IdCheck
	 * @return IdCheck
	 */
	public String getIdCheck() {
	  return _szIdCheck;
	}

	public String getCodCheck() {
		return _szCodCheck;
	}
	
	public String getDesCheck() {
		return _szDesCheck;
	}
	
	public String getLongDesCheck() {
		return _szLongDesCheck;
	}
	

	/* 
	 * getXXXIsNull :
	 * ritorna true se il campo relativo alla proprieta' XXX non e' stato valorizzato, false altrimenti
	 */
	
	public boolean getIdCheckIsNull() {
	  return _bIdCheckNull;
	}
	
	public boolean getCodCheckIsNull() {
		  return _bCodCheckNull;
		}
	
	public boolean getDesCheckIsNull() {
		  return _bDesCheckNull;
		}
	
	
	/**
	 * Given the null-ignoring setter, this always equals getLongDesCheck() == null.
	 */
	public boolean getLongDesCheckIsNull() {
		  return _bLongDesCheckNull;
		}

	/*
	 * initXXX() :
	 * inizializza la proprieta' e setta la variabile privata di controllo (getXXXIsNull) a true
	 */
	
	public void initIdCheck() {
	  _szIdCheck = null;
	  _bIdCheckNull = true;
	}
	public void initCodCheck() {
		  _szCodCheck = null;
		  _bCodCheckNull = true;
		}
	
	public void initDesCheck() {
		  _szDesCheck = null;
		  _bDesCheckNull = true;
		}
	
	public void initLongDesCheck() {
		  _szLongDesCheck = null;
		  _bLongDesCheckNull = true;
		}
	

	/**
	 * Clears all four pairs in one step, with the same result as the four single init calls.
	 */
	public void initAll() {
	  _szIdCheck = null;
	  _bIdCheckNull = true;
	  _szCodCheck = null;
	  _bCodCheckNull = true;
	  _szDesCheck = null;
	  _bDesCheckNull = true;
	  _szLongDesCheck = null;
	  _bLongDesCheckNull = true;
	}
	
	
}
