/*
 * Holds one record of eight values, each kept as a value field paired with a boolean flag that
 * reads true until a setter stores something. Setters fill the pairs, getters return the raw
 * values, getXXXIsNull reports the flags, and the init methods put pairs back to their starting
 * state, with initAll doing so for all eight at once. No call order is required, but callers must
 * read the flag to tell an unset field from a stored one.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;



public class CenTibPwayAnagraficaModS6NEData implements Serializable {
 
	/* proprieta' */

	private String _szIdMsg = null;
													
	/**
	 * Flag stays true while _szIdMsg has never received a non-null value; every String, Date and
	 * long field below follows the same pairing.
	 */
	private boolean _bIdMsgNull = true;

	private String _szSapSystem = null;
	private boolean _bSapSystemNull = true;
	
	private String _szSapClient = null;
	private boolean _bSapClientNull = true;
	
	private String _szCodSuccess = null;
	private boolean _bCodSuccessNull = true;
	
	private String _szDesSuccess = null;
	private boolean _bDesSuccessNull = true;
	
	/**
	 * A long cannot be null, so 0 is ambiguous here: the getter returns 0 both before any set and
	 * after setIdModS6(0), and only _bIdModS6Null tells them apart.
	 */
	private long _lIdModS6 = 0;
	private boolean _bIdModS6Null = true;
	
	private java.util.Date _udTimestamp = null;
	private boolean _bTimestampNull = true;
	
	private String _szCodInventory = null;
	private boolean _bCodInventoryNull = true;

	/* setter */
	/**
	 * Setta la proprieta: IdMsg
	 * @param szData
	 */
	public void setIdMsg(String szData) {
	  // A null argument is ignored: it neither clears an id already stored nor resets the flag, so
	  // setIdMsg("A") followed by setIdMsg(null) still leaves "A"; use initIdMsg to clear it.
	  if (szData != null) {
	    _szIdMsg = szData;
	    _bIdMsgNull = false;
	  }
	}
	public void setSapSystem(String szData) {
		  if (szData != null) {
		    _szSapSystem = szData;
		    _bSapSystemNull = false;
		  }
		}
	
	public void setSapClient(String szData) {
		  if (szData != null) {
		    _szSapClient = szData;
		    _bSapClientNull = false;
		  }
		}
	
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
	
	/**
	 * No guard here, unlike the object setters: any long, including 0 or a negative value, marks
	 * the field as set.
	 */
	public void setIdModS6(long lData) {
		    _lIdModS6 = lData;
		    _bIdModS6Null = false;
		}
	
	/**
	 * Same null rule as the String setters: setTimestamp(null) leaves the earlier date and its
	 * flag untouched.
	 */
	public void setTimestamp(java.util.Date udData) {
		  if (udData != null) {
		    _udTimestamp = udData;
		    _bTimestampNull = false;
		  }
		}
	
	public void setCodInventory(String szData) {
		  if (szData != null) {
		    _szCodInventory = szData;
		    _bCodInventoryNull = false;
		  }
		}

	/* getter */
	/** 
	 * Restituisce la proprieta: IdMsg
	 * @return IdMsg
	 */
	public String getIdMsg() {
	  // Returns null only when no value was ever set or after initIdMsg or initAll, because the
	  // setter refuses null.
	  return _szIdMsg;
	}

	public String getSapSystem() {
		return _szSapSystem;
	}
	
	public String getSapClient() {
		return _szSapClient;
	}
	
	public String getCodSuccess() {
		return _szCodSuccess;
	}
	
	public String getDesSuccess() {
		return _szDesSuccess;
	}
	
	public long getIdModS6() {
		// Check getIdModS6IsNull before treating a returned 0 as a real id.
		return _lIdModS6;
	}
	
	public java.util.Date getTimestamp() {
		return _udTimestamp;
	}
	
	public String getCodInventory() {
		return _szCodInventory;
	}
	/* 
	 * getXXXIsNull :
	 * ritorna true se il campo relativo alla proprieta' XXX non e' stato valorizzato, false altrimenti
	 */
	
	public boolean getIdMsgIsNull() {
	  // True from construction until the first non-null setIdMsg, and again after initIdMsg or
	  // initAll.
	  return _bIdMsgNull;
	}
	
	public boolean getSapSystemIsNull() {
		  return _bSapSystemNull;
		}
	
	public boolean getSapClientIsNull() {
		  return _bSapClientNull;
		}
	
	public boolean getCodSuccessIsNull() {
		  return _bCodSuccessNull;
		}
	
	public boolean getDesSuccessIsNull() {
		  return _bDesSuccessNull;
		}
	
	public boolean getIdModS6IsNull() {
		  return _bIdModS6Null;
		}
	
	public boolean getTimestampIsNull() {
		  return _bTimestampNull;
		}
	
	public boolean getCodInventoryIsNull() {
		  return _bCodInventoryNull;
		}

	/*
	 * initXXX() :
	 * inizializza la proprieta' e setta la variabile privata di controllo (getXXXIsNull) a true
	 */
	
	public void initIdMsg() {
	  _szIdMsg = null;
	  _bIdMsgNull = true;
	}
	public void initSapSystem() {
		  _szSapSystem = null;
		  _bSapSystemNull = true;
		}
	
	public void initSapClient() {
		  _szSapClient = null;
		  _bSapClientNull = true;
		}
	
	public void initCodSuccess() {
		  _szCodSuccess = null;
		  _bCodSuccessNull = true;
		}
	
	public void initDesSuccess() {
		  _szDesSuccess = null;
		  _bDesSuccessNull = true;
		}
	
	public void initIdModS6() {
		  // Resetting the value to 0 as well as raising the flag returns the pair to exactly its
		  // construction state.
		  _lIdModS6 = 0;
		  _bIdModS6Null = true;
		}
	
	public void initTimestamp() {
		  _udTimestamp = null;
		  _bTimestampNull = true;
		}
	
	public void initCodInventory() {
		  _szCodInventory = null;
		  _bCodInventoryNull = true;
		}
	

	/**
	 * Equivalent to calling each of the eight initXXX methods, so one instance can be refilled for
	 * a new record without stale values from the previous one.
	 */
	public void initAll() {
	  _szIdMsg = null;
	  _bIdMsgNull = true;
	  _szSapSystem = null;
	  _bSapSystemNull = true;
	  _szSapClient = null;
	  _bSapClientNull = true;
	  _szCodSuccess = null;
	  _bCodSuccessNull = true;
	  _szDesSuccess = null;
	  _bDesSuccessNull = true;
	  _lIdModS6 = 0;
	  _bIdModS6Null = true;
	  _udTimestamp = null;
	  _bTimestampNull = true;
	  _szCodInventory = null;
	  _bCodInventoryNull = true;
	}
	
	
	}
