package com.cydenex.ocen.bdi.comun.helper;

/**
* CenBdiFormulasElementData: holds the data of a formula element, with a null flag per field.<br>
*/
public class CenBdiFormulasElementData  {

	private long _lElementCode = 0;
	private boolean _bElementCodeNull = true;
	private long _lElementTypeCode = 0;
	private boolean _bElementTypeCodeNull = true;
	private String _szElementDesc = null;
	private boolean _bElementDescNull = true;
	private String _szIsInitial = null;
	private boolean _bIsInitialNull = true;
	private long _lOptimistLock = 0;
	private boolean _bOptimistLockNull = true;

	/**
	* Constructor: CenBdiFormulasElementData
	*/
	public CenBdiFormulasElementData() {}


	/**
	* Sets the Element Code.
	*/
	public void setElementCode(final long lData) {
		_lElementCode = lData;
		_bElementCodeNull = false;
	}

	/**
	* Sets the Element Type Code.
	*/
	public void setElementTypeCode(final long lData) {
		_lElementTypeCode = lData;
		_bElementTypeCodeNull = false;
	}

	/**
	* Sets the Element Description.
	*/
	public void setElementDesc(final String szData) {
		if (szData != null) {
			_szElementDesc = szData;
			_bElementDescNull = false;
		}
	}

	/**
	* Sets the Is Initial.
	*/
	public void setIsInitial(final String szData) {
		if (szData != null) {
			_szIsInitial = szData;
			_bIsInitialNull = false;
		}
	}

	/**
	* Sets the Optimist Lock.
	*/
	public void setOptimistLock(final long lData) {
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}


	/**
	* Gets the Element Code.
	*/
	public long getElementCode() { return _lElementCode;	}

	/**
	* Gets the Element Type Code.
	*/
	public long getElementTypeCode() { return _lElementTypeCode;	}

	/**
	* Gets the Element Description.
	*/
	public String getElementDesc() { return _szElementDesc;	}

	/**
	* Gets the Is Initial.
	*/
	public String getIsInitial() { return _szIsInitial;	}

	/**
	* Gets the Optimist Lock.
	*/
	public long getOptimistLock() { return _lOptimistLock;	}


	public boolean getElementCodeIsNull() { return _bElementCodeNull; }
	public boolean getElementTypeCodeIsNull() { return _bElementTypeCodeNull; }
	public boolean getElementDescIsNull() { return _bElementDescNull; }
	public boolean getIsInitialIsNull() { return _bIsInitialNull; }
	public boolean getOptimistLockIsNull() { return _bOptimistLockNull; }


	/**
	* Validate all required fields for Delete method execution<br>
	*/
	public boolean validateDelete() {
        return ( (!_bElementCodeNull)&&(!_bOptimistLockNull));
	}

	/**
	* Validate all required fields for Modify method execution<br>
	*/
	public boolean validateModify() {
        return ( (!_bElementCodeNull)&&(!_bElementTypeCodeNull)&&(!_bElementDescNull)&&(!_bIsInitialNull)&&(!_bOptimistLockNull));
	}


	/**
	* Initialize Element Code field<br>
	*/
	public void initElementCode() {
		_lElementCode = 0;
		_bElementCodeNull = true;
	}

	/**
	* Initialize Element Type Code field<br>
	*/
	public void initElementTypeCode() {
		_lElementTypeCode = 0;
		_bElementTypeCodeNull = true;
	}

	/**
	* Initialize Element Description field<br>
	*/
	public void initElementDesc() {
		_szElementDesc = null;
		_bElementDescNull = true;
	}

	/**
	* Initialize Is Initial field<br>
	*/
	public void initIsInitial() {
		_szIsInitial = null;
		_bIsInitialNull = true;
	}

	/**
	* Initialize Optimist Lock field<br>
	*/
	public void initOptimistLock() {
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}


	/**
	* Initialize all fields<br>
	*/
	public void initAll() {
		_lElementCode = 0;
		_bElementCodeNull = true;
		_lElementTypeCode = 0;
		_bElementTypeCodeNull = true;
		_szElementDesc = null;
		_bElementDescNull = true;
		_szIsInitial = null;
		_bIsInitialNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}
	
}// end
