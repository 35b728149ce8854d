/*
 * Links a mail group id to a mail address id, each with a flag that is true until its setter runs,
 * so an id of 0 set on purpose differs from one never given; initAll clears both.
 */
package com.cydenex.ocen.bdi.comun.helper;


public class CenBdiUpdateGroupMailDetailData {
	private long _lIdMailGroup = 0;
	private boolean _bIdMailGroupNull = true;
	private long _lIdMailElectronic = 0;
	private boolean _bIdMailElectronicNull = true;

	public void setIdMailGroup(long lData) {
		_lIdMailGroup = lData;
		_bIdMailGroupNull = false;
	}

	public void setIdMailElectronic(long lData) {
		_lIdMailElectronic = lData;
		_bIdMailElectronicNull = false;
	}

	public long getIdMailGroup() {
		return _lIdMailGroup;
	}

	public long getIdMailElectronic() {
		return _lIdMailElectronic;
	}

	/**
	 * False once setIdMailGroup has run, even with 0.
	 */
	public boolean getIdMailGroupIsNull() {
		return _bIdMailGroupNull;
	}

	public boolean getIdMailElectronicIsNull() {
		return _bIdMailElectronicNull;
	}

	public void initIdMailGroup() {
		_lIdMailGroup = 0;
		_bIdMailGroupNull = true;
	}

	public void initIdMailElectronic() {
		_lIdMailElectronic = 0;
		_bIdMailElectronicNull = true;
	}

	public void initAll() {
		_lIdMailGroup = 0;
		_bIdMailGroupNull = true;
		_lIdMailElectronic = 0;
		_bIdMailElectronicNull = true;
	}

}
