/*
 * Holds eight values, each paired with a flag that tells whether it has been set, so a value that
 * was never set can be told apart from a real 0. String and Timestamp setters ignore null, while
 * the long setters always mark their field as set. Each init method returns one field to the unset
 * state, and validateObtainDWCode checks that the four fields it needs are present.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.sql.Timestamp;

public class CenBdiDWExportData {
	
	private long _lDWCod;
	private boolean _bDWCodNull;
	private String _szOldUser;
	private boolean _bOldUsrNull;
	private String _szActualUser;
	private boolean _bActUsrNull;
	private Timestamp _dtDateTime;
	private boolean _bDateTimeNull;
	private long _lOptimistLock;
	private boolean _bOptLockNull;
	private String _szPanelTitle;
	private boolean _bPTitleNull;
	private String _szPanelName;
	private boolean _bPNameNull;
	private String _szDWName;
	private boolean _bDWNameNull;

	/**
	 * Starts every field unset: values null or 0 and every flag true; initAll restores exactly
	 * this state.
	 */
	public CenBdiDWExportData() {
		_lDWCod = 0;
		_bDWCodNull = true;
		_szOldUser = null;
		_bOldUsrNull = true;
		_szActualUser = null;
		_bActUsrNull = true;
		_dtDateTime = null;
		_bDateTimeNull = true;
		_lOptimistLock = 0;
		_bOptLockNull = true;
		_szPanelTitle = null;
		_bPTitleNull = true;
		_szPanelName = null;
		_bPNameNull = true;	
		_szDWName = null;
		_bDWNameNull = true;	
    }
	
	public void setDWCod(long lData) {
		_lDWCod = lData;
		_bDWCodNull = false;
	}
	
	/**
	 * A null argument is ignored rather than stored, so the previous value and flag stay. For
	 * example, setOldUser(null) after setOldUser("a") still leaves "a"; initOldUser is the way to
	 * clear the field.
	 */
	public void setOldUser(String szData) {
		if (szData != null) {
			_szOldUser = szData;
			_bOldUsrNull = false;
		}
	}	
	
	public void setActualUser(String szData) {
		if (szData != null) {
			_szActualUser = szData;
			_bActUsrNull = false;
		}
	}

	public void setDateTime(Timestamp dtData) {
		if (dtData != null) {
			_dtDateTime = dtData;
			_bDateTimeNull = false;
		}
	}	
	
	/**
	 * Always marks the lock as set, even for 0. After setOptimistLock(0), getOptimistLockIsNull()
	 * returns false even though the value equals the default.
	 */
	public void setOptimistLock(long lData) {
		_lOptimistLock = lData;
		_bOptLockNull = false;
	}	
	
	public void setPanelTitle(String szData) {
		if (szData != null) {
			_szPanelTitle = szData;
			_bPTitleNull = false;
		}
	}	
	
	public void setPanelName(String szData) {
		if (szData != null) {
			_szPanelName = szData;
			_bPNameNull = false;
		}
	}
	
	public void setDWName(String szData) {
		if (szData != null) {
			_szDWName = szData;
			_bDWNameNull = false;
		}
	}	
		
	public long getDWCod() {
		return _lDWCod;	
	}
	
	public String getOldUser() {
		return _szOldUser;	
	}
	
	public String getActualUser() {
		return _szActualUser;	
	}
	
	public Timestamp getDateTime() {
		return _dtDateTime;	
	}
	
	public long getOptimistLock() {
		return _lOptimistLock;	
	}
	
	public String getPanelTitle() {
		return _szPanelTitle;	
	}	
	
	public String getPanelName() {
		return _szPanelName;	
	}
	
	public String getDWName() {
		return _szDWName;	
	}	
	
	/**
	 * The getters above return 0 or null for unset fields, so these flags are the only way to tell
	 * an unset numeric field from an explicit 0.
	 */
	public boolean getDWCodIsNull() {
		return _bDWCodNull;	
	}
	
	public boolean getOldUserIsNull() {
		return _bOldUsrNull;	
	}
	
	public boolean getActualUserIsNull() {
		return _bActUsrNull;	
	}	
	
	public boolean getDateTimeIsNull() {
		return _bDateTimeNull;	
	}	
	
	public boolean getOptimistLockIsNull() {
		return _bOptLockNull;	
	}
	
	public boolean getPanelTitleIsNull() {
		return _bPTitleNull;	
	}
	
	public boolean getPanelNameIsNull() {
		return _bPNameNull;	
	}
	
	public boolean getDWNameIsNull() {
		return _bDWNameNull;	
	}

	/**
	 * True only when actual user, panel name, panel title and DW name are all set; the code, old
	 * user, date-time and lock are not checked.
	 */
	public boolean validateObtainDWCode() {
		return ((!_bActUsrNull) && (!_bPNameNull) && (!_bPTitleNull) && (!_bDWNameNull));
	}	

	public void initDWCod() {
		_lDWCod = 0;
		_bDWCodNull = true;
	}

	public void initOldUser() {
		_szOldUser = null;
		_bOldUsrNull = true;
	}
		
	public void initActualUser() {
		_szActualUser = null;
		_bActUsrNull = true;
	}

	public void initDateTime() {
		_dtDateTime = null;
		_bDateTimeNull = true;
	}
		
	public void initOptimistLock() {
		_lOptimistLock = 0;
		_bOptLockNull = true;
	}	
	
	public void initPanelTitle() {
		_szPanelTitle = null;
		_bPTitleNull = true;
	}
	
	public void initPanelName() {
		_szPanelName = null;
		_bPNameNull = true;
	}
	
	public void initDWName() {
		_szDWName = null;
		_bDWNameNull = true;
	}	
			
	/**
	 * Resets every field and flag at once, leaving the object in the same state as one fresh from
	 * the constructor.
	 */
	public void initAll() {
		_lDWCod = 0;
		_bDWCodNull = true;
		_szOldUser = null;
		_bOldUsrNull = true;
		_szActualUser = null;
		_bActUsrNull = true;
		_dtDateTime = null;
		_bDateTimeNull = true;
		_lOptimistLock = 0;
		_bOptLockNull = true;
		_szPanelTitle = null;
		_bPTitleNull = true;
		_szPanelName = null;
		_bPNameNull = true;
		_szDWName = null;
		_bDWNameNull = true;		
	}

}
