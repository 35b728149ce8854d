/*
 * Holds seven values, two long ids and five strings, each paired with a flag telling whether it
 * has been set. The flag lets callers tell an unset value from a real 0 or null: setters clear it,
 * and the init methods put value and flag back to their defaults together.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

public class CenBdiDuplicateElementData {

	/**
	 * Ids default to 0 with the flag true, so getIdFuntional gives 0 both when unset and when set
	 * to 0; only the IsNull getter tells them apart.
	 */
	private long    _lIdFuntional           = 0;
	private boolean _bIdFuntionalNull       = true;
	private long    _lIdInventory           = 0;
	private boolean _bIdInventoryNull       = true;
	private String  _sNewFuntionalCode      = null;
	private boolean _bNewFuntionalCodeNull  = true;
	private String  _sNewInventoryCode      = null;
	private boolean _bNewInventoryCodeNull  = true;
	private String  _sFuntionalName         = null;
	private boolean _bFuntionalNameNull     = true;
	private String  _sInventoryName         = null;
	private boolean _bInventoryNameNull     = true;
	private String  _sParentFuntionalCode   = null;
	private boolean _bParentFuntionalCodeNull = true;

	/**
	 * The long setters always mark the value as set, even for 0.
	 */
	public void setIdFuntional( long lData ) {
		_lIdFuntional   = lData;
		_bIdFuntionalNull = false;
	}

	public void setIdInventory( long lData ) {
		_lIdInventory   = lData;
		_bIdInventoryNull = false;
	}

	/**
	 * The string setters ignore null, leaving the earlier value and flag in place, so a value
	 * already set can only be cleared with its init method.
	 */
	public void setNewFuntionalCode( String sData ) {
		if ( sData != null ) {
			_sNewFuntionalCode  = sData;
			_bNewFuntionalCodeNull = false;
		}
	}

	public void setNewInventoryCode( String sData ) {
		if ( sData != null ) {
			_sNewInventoryCode  = sData;
			_bNewInventoryCodeNull = false;
		}
	}

	public void setFuntionalName( String sData ) {
		if ( sData != null ) {
			_sFuntionalName = sData;
			_bFuntionalNameNull = false;
		}
	}

	public void setInventoryName( String sData ) {
		if ( sData != null ) {
			_sInventoryName = sData;
			_bInventoryNameNull = false;
		}
	}

	public void setParentFuntionalCode( String sData ) {
		if ( sData != null ) {
			_sParentFuntionalCode = sData;
			_bParentFuntionalCodeNull = false;
		}
	}

	/**
	 * Getters return the raw field without consulting the flag.
	 */
	public long getIdFuntional() {
		return ( _lIdFuntional );
	}

	public long getIdInventory() {
		return ( _lIdInventory );
	}

	public String getNewFuntionalCode() {
		return( _sNewFuntionalCode );
	}

	public String getNewInventoryCode() {
		return( _sNewInventoryCode );
	}

	public String getFuntionalName() {
		return( _sFuntionalName );
	}

	public String getInventoryName() {
		return( _sInventoryName );
	}

	public String getParentFuntionalCode() {
		return( _sParentFuntionalCode );
	}

	/**
	 * True means never set since construction or since the matching init call.
	 */
	public boolean getIdFuntionalIsNull() {
		return _bIdFuntionalNull;
	}

	public boolean getIdInventoryIsNull() {
		return _bIdInventoryNull;
	}

	public boolean getNewFuntionalCodeIsNull() {
		return _bNewFuntionalCodeNull;
	}

	public boolean getNewInventoryCodeIsNull() {
		return _bNewInventoryCodeNull;
	}

	public boolean getFuntionalNameIsNull() {
		return _bFuntionalNameNull;
	}

	public boolean getInventoryNameIsNull() {
		return _bInventoryNameNull;
	}

	public boolean getParentFuntionalCodeIsNull() {
		return _bParentFuntionalCodeNull;
	}

	/**
	 * Each init method resets a value and its flag together, so the pair never disagrees.
	 */
	public void initIdFuntional() {
		_lIdFuntional  = 0;
		_bIdFuntionalNull = true;
	}

	public void initIdInventory() {
		_lIdInventory  = 0;
		_bIdInventoryNull = true;
	}

	public void initNewFuntionalCode() {
		_sNewFuntionalCode  = null;
		_bNewFuntionalCodeNull = true;
	}

	public void initNewInventoryCode() {
		_sNewInventoryCode  = null;
		_bNewInventoryCodeNull = true;
	}

	public void initFuntionalName() {
		_sFuntionalName = null;
		_bFuntionalNameNull = true;
	}

	public void initInventoryName() {
		_sInventoryName = null;
		_bInventoryNameNull = true;
	}

	public void initParentFuntionalCode() {
		_sParentFuntionalCode = null;
		_bParentFuntionalCodeNull = true;
	}

	/**
	 * Puts every pair back to its declared default, leaving the object as it was when constructed.
	 */
	public void initAll() {
		_lIdFuntional           = 0;
		_bIdFuntionalNull       = true;
		_lIdInventory           = 0;
		_bIdInventoryNull       = true;
		_sNewFuntionalCode      = null;
		_bNewFuntionalCodeNull  = true;
		_sNewInventoryCode      = null;
		_bNewInventoryCodeNull  = true;
		_sFuntionalName         = null;
		_bFuntionalNameNull     = true;
		_sInventoryName         = null;
		_bInventoryNameNull     = true;
		_sParentFuntionalCode   = null;
		_bParentFuntionalCodeNull = true;
	}
}
