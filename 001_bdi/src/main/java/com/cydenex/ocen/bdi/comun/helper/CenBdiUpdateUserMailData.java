/*
 * Carries a mail address record for an update: id, optimistic lock, user code, user name, address,
 * private marker and owner, each paired with a flag that stays true until a setter stores a value.
 * String setters skip null so their flag stays true; long setters always mark the field set, even
 * for 0. Type and telephone number are plain nullable fields with no companion flag, set and read
 * directly. The init methods return flagged fields to 0 or null and mark them unset.
 */
package com.cydenex.ocen.bdi.comun.helper;


public class CenBdiUpdateUserMailData {
	private long _lIdMailElectronic = 0;
	private boolean _bIdMailElectronicNull = true;
	private long _lOptimistLock = 0;
	private boolean _bOptimistLockNull = true;
	private String _szUserCode = null;
	private boolean _bUserCodeNull = true;
	private String _szUserName = null;
	private boolean _bUserNameNull = true;
	private String _szMailDirection = null;
	private boolean _bMailDirectionNull = true;
	private String _szPrivate = null;
	private boolean _bPrivateNull = true;
	private long _lOwner = 0;
	private boolean _bOwnerNull = true;
	/**
	 * Unlike the flagged fields, null here is the only sign that no type was given.
	 */
	private Long lType = null;
	private String szTelNumber = null;

	public void setIdMailElectronic(long lData) {
		_lIdMailElectronic = lData;
		_bIdMailElectronicNull = false;
	}

	public void setOptimistLock(long lData) {
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}

	/**
	 * A null code is ignored, keeping any earlier code and its set state.
	 */
	public void setUserCode(String szData) {
		if (szData != null) {
			_szUserCode = szData;
			_bUserCodeNull = false;
		}
	}

	public void setUserName(String szData) {
		if (szData != null) {
			_szUserName = szData;
			_bUserNameNull = false;
		}
	}

	public void setMailDirection(String szData) {
		if (szData != null) {
			_szMailDirection = szData;
			_bMailDirectionNull = false;
		}
	}

	public void setPrivate(String szData) {
		if (szData != null) {
			_szPrivate = szData;
			_bPrivateNull = false;
		}
	}

	public void setOwner(long lData) {
		_lOwner = lData;
		_bOwnerNull = false;
	}

	public long getIdMailElectronic() {
		return _lIdMailElectronic;
	}

	public long getOptimistLock() {
		return _lOptimistLock;
	}

	public String getUserCode() {
		return _szUserCode;
	}

	public String getUserName() {
		return _szUserName;
	}

	public String getMailDirection() {
		return _szMailDirection;
	}

	public String getPrivate() {
		return _szPrivate;
	}

	public long getOwner() {
		return _lOwner;
	}

	/**
	 * Lets callers tell an id never given from one explicitly set to 0.
	 */
	public boolean getIdMailElectronicIsNull() {
		return _bIdMailElectronicNull;
	}

	public boolean getOptimistLockIsNull() {
		return _bOptimistLockNull;
	}

	public boolean getUserCodeIsNull() {
		return _bUserCodeNull;
	}

	public boolean getUserNameIsNull() {
		return _bUserNameNull;
	}

	public boolean getMailDirectionIsNull() {
		return _bMailDirectionNull;
	}

	public boolean getPrivateIsNull() {
		return _bPrivateNull;
	}

	/**
	 * False after setOwner(0), so 0 alone does not mean no owner.
	 */
	public boolean getOwnerIsNull() {
		return _bOwnerNull;
	}

	public void initIdMailElectronic() {
		_lIdMailElectronic = 0;
		_bIdMailElectronicNull = true;
	}

	public void initOptimistLock() {
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}

	public void initUserCode() {
		_szUserCode = null;
		_bUserCodeNull = true;
	}

	public void initUserName() {
		_szUserName = null;
		_bUserNameNull = true;
	}

	public void initMailDirection() {
		_szMailDirection = null;
		_bMailDirectionNull = true;
	}

	public void initPrivate() {
		_szPrivate = null;
		_bPrivateNull = true;
	}

	public void initOwner() {
		_lOwner = 0;
		_bOwnerNull = true;
	}

	/**
	 * Resets only the flagged fields; lType and szTelNumber keep their values.
	 */
	public void initAll() {
		_lIdMailElectronic = 0;
		_bIdMailElectronicNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
		_szUserCode = null;
		_bUserCodeNull = true;
		_szUserName = null;
		_bUserNameNull = true;
		_szMailDirection = null;
		_bMailDirectionNull = true;
		_szPrivate = null;
		_bPrivateNull = true;
		_lOwner = 0;
		_bOwnerNull = true;
	}

	public Long getType() {
		return lType;
	}

	public void setType(Long long1) {
		lType = long1;
	}

	public String getTelNumber() {
		return szTelNumber;
	}

	/**
	 * Null is stored as given, clearing any earlier number.
	 */
	public void setTelNumber(String string) {
		szTelNumber = string;
	}

}
