/*
 * Holds one record of eight values (CodSession, OptimistLock, DesSesion, CodTable, CodAgr,
 * CodMeasure, NRows and ActualUser), each paired with a flag that tells whether the value has been
 * set. Setters store the value and clear the flag, the init methods restore the default and raise
 * the flag, and the getters return the value and the flag separately. Callers therefore check the
 * matching IsNull getter to tell a stored 0 or null from a field that was never set.
 */
package com.cydenex.ocen.bdi.bdm.helper;

public class CenBdiPartitionAgrData {

	/**
	 * Every long field starts at 0 with its flag true; the flag, not the 0, is what marks the
	 * field as unset.
	 */
	private long  _lCodSession = 0;
	private boolean _bCodSessionNull = true;
	private long  _lOptimistLock = 0;
	private boolean _bOptimistLockNull = true;
	/**
	 * String fields start as null and are flagged as unset.
	 */
	private String _szDesSesion = null;
	private boolean _bDesSesionNull = true;
	private String _szCodTable = null;
	private boolean _bCodTableNull = true;
	private long  _lCodAgr = 0;
	private boolean _bCodAgrNull = true;
	private long  _lCodMeasure = 0;
	private boolean _bCodMeasureNull = true;
	private long  _lNRows = 0;
	private boolean _bNRowsNull = true;
	private long  _lActualUser = 0;
	private boolean _bActualUserNull = true;

	public CenBdiPartitionAgrData () {
	}

	public void setCodSession ( long lData) {
		_lCodSession = lData;
		_bCodSessionNull = false;
	}//setCodSession

	public void setOptimistLock ( long lData) {
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}//setOptimistLock

	/**
	 * A null argument is ignored, so the stored string and its flag keep their previous values;
	 * passing null cannot clear the field, and only initDesSesion or initAll does that.
	 */
	public void setDesSesion ( String szData) {
		if (null != szData) {
			_szDesSesion = szData;
			_bDesSesionNull = false;
		}//if
	}//setDesSesion

	/**
	 * Same null rule as setDesSesion: a null argument leaves both the value and the flag
	 * unchanged.
	 */
	public void setCodTable ( String szData) {
		if (null != szData) {
			_szCodTable = szData;
			_bCodTableNull = false;
		}//if
	}//setCodTable

	public void setCodAgr ( long lData) {
		_lCodAgr = lData;
		_bCodAgrNull = false;
	}//setCodAgr

	public void setCodMeasure ( long lData) {
		_lCodMeasure = lData;
		_bCodMeasureNull = false;
	}//setCodMeasure

	public void setNRows ( long lData) {
		_lNRows = lData;
		_bNRowsNull = false;
	}//setNRows

	public void setActualUser ( long lData) {
		_lActualUser = lData;
		_bActualUserNull = false;
	}//setActualUser

	/**
	 * Returns 0 while the field is unset, so callers must check getCodSessionIsNull to tell an
	 * unset field from a stored 0.
	 */
	public long getCodSession () {
		return _lCodSession;
	}//getCodSession

	public long getOptimistLock () {
		return _lOptimistLock;
	}//getOptimistLock

	public String getDesSesion () {
		return _szDesSesion;
	}//getDesSesion

	public String getCodTable () {
		return _szCodTable;
	}//getCodTable

	public long getCodAgr () {
		return _lCodAgr;
	}//getCodAgr

	public long getCodMeasure () {
		return _lCodMeasure;
	}//getCodMeasure

	public long getNRows () {
		return _lNRows;
	}//getNRows

	public long getActualUser () {
		return _lActualUser;
	}//getActualUser

	public boolean getCodSessionIsNull () {
		return _bCodSessionNull;
	}//getCodSessionIsNull

	public boolean getOptimistLockIsNull () {
		return _bOptimistLockNull;
	}//getOptimistLockIsNull

	public boolean getDesSesionIsNull () {
		return _bDesSesionNull;
	}//getDesSesionIsNull

	public boolean getCodTableIsNull () {
		return _bCodTableNull;
	}//getCodTableIsNull

	public boolean getCodAgrIsNull () {
		return _bCodAgrNull;
	}//getCodAgrIsNull

	public boolean getCodMeasureIsNull () {
		return _bCodMeasureNull;
	}//getCodMeasureIsNull

	public boolean getNRowsIsNull () {
		return _bNRowsNull;
	}//getNRowsIsNull

	public boolean getActualUserIsNull () {
		return _bActualUserNull;
	}//getActualUserIsNull

	/**
	 * Restores the state the constructor leaves: the value goes back to 0 and the field is flagged
	 * as unset again.
	 */
	public void initCodSession () {
		_lCodSession = 0;
		_bCodSessionNull = true;
	}//initCodSession

	public void initOptimistLock () {
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}//initOptimistLock

	public void initDesSesion () {
		_szDesSesion = null;
		_bDesSesionNull = true;
	}//initDesSesion

	public void initCodTable () {
		_szCodTable = null;
		_bCodTableNull = true;
	}//initCodTable

	public void initCodAgr () {
		_lCodAgr = 0;
		_bCodAgrNull = true;
	}//initCodAgr

	public void initCodMeasure () {
		_lCodMeasure = 0;
		_bCodMeasureNull = true;
	}//initCodMeasure

	public void initNRows () {
		_lNRows = 0;
		_bNRowsNull = true;
	}//initNRows

	public void initActualUser () {
		_lActualUser = 0;
		_bActualUserNull = true;
	}//initActualUser

	/**
	 * Resets all eight values and flags at once, with the same effect as calling each init method
	 * in turn, so one instance can be reused for another record.
	 */
	public void initAll () {
		_lCodSession = 0;
		_bCodSessionNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
		_szDesSesion = null;
		_bDesSesionNull = true;
		_szCodTable = null;
		_bCodTableNull = true;
		_lCodAgr = 0;
		_bCodAgrNull = true;
		_lCodMeasure = 0;
		_bCodMeasureNull = true;
		_lNRows = 0;
		_bNRowsNull = true;
		_lActualUser = 0;
		_bActualUserNull = true;
	}//initAll
}//CenBdiPartitionAgrData
