/*
 * Carries a mail group's id, optimistic lock, name, private marker, owner and detail list for an
 * update, each paired with a flag that is true until a setter stores a value. String and list
 * setters ignore null, so the flag stays true for them. The type field is a plain Long with no
 * such flag, where null itself means no type, and it is outside initAll.
 */
package com.cydenex.ocen.bdi.comun.helper;

import java.util.ArrayList;


public class CenBdiUpdateGroupMailData {
	private long _lIdMailGroup = 0;
	private boolean _bIdMailGroupNull = true;
	private long _lOptimistLock = 0;
	private boolean _bOptimistLockNull = true;
	private String _szGroupName = null;
	private boolean _bGroupNameNull = true;
	private String _szPrivate = null;
	private boolean _bPrivateNull = true;
	private long _lOwner = 0;
	private boolean _bOwnerNull = true;
	/**
	 * Raw list; this class does not fix what its elements are.
	 */
	private ArrayList _alDetail = null;
	private boolean _bDetailNull = true;
	private Long lType = null;

	public void setIdMailGroup(long lData) {
		_lIdMailGroup = lData;
		_bIdMailGroupNull = false;
	}

	public void setOptimistLock(long lData) {
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}

	public void setGroupName(String szData) {
		if (szData != null) {
			_szGroupName = szData;
			_bGroupNameNull = false;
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

	/**
	 * The caller's list itself is kept, not a copy, so later changes to it show through getDetail.
	 */
	public void setDetail(ArrayList alData) {
		if (alData != null) {
			_alDetail = alData;
			_bDetailNull = false;
		}
	}

	public long getIdMailGroup() {
		return _lIdMailGroup;
	}

	public long getOptimistLock() {
		return _lOptimistLock;
	}

	public String getGroupName() {
		return _szGroupName;
	}

	public String getPrivate() {
		return _szPrivate;
	}

	public long getOwner() {
		return _lOwner;
	}

	public ArrayList getDetail() {
		return _alDetail;
	}

	/**
	 * True both when setIdMailGroup was never called and after initIdMailGroup.
	 */
	public boolean getIdMailGroupIsNull() {
		return _bIdMailGroupNull;
	}

	public boolean getOptimistLockIsNull() {
		return _bOptimistLockNull;
	}

	public boolean getGroupNameIsNull() {
		return _bGroupNameNull;
	}

	public boolean getPrivateIsNull() {
		return _bPrivateNull;
	}

	public boolean getOwnerIsNull() {
		return _bOwnerNull;
	}

	public boolean getDetailIsNull() {
		return _bDetailNull;
	}

	public void initIdMailGroup() {
		_lIdMailGroup = 0;
		_bIdMailGroupNull = true;
	}

	public void initOptimistLock() {
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}

	public void initGroupName() {
		_szGroupName = null;
		_bGroupNameNull = true;
	}

	public void initPrivate() {
		_szPrivate = null;
		_bPrivateNull = true;
	}

	public void initOwner() {
		_lOwner = 0;
		_bOwnerNull = true;
	}

	public void initDetail() {
		_alDetail = null;
		_bDetailNull = true;
	}

	/**
	 * Resets every flagged field; lType keeps its value.
	 */
	public void initAll() {
		_lIdMailGroup = 0;
		_bIdMailGroupNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
		_szGroupName = null;
		_bGroupNameNull = true;
		_szPrivate = null;
		_bPrivateNull = true;
		_lOwner = 0;
		_bOwnerNull = true;
		_alDetail = null;
		_bDetailNull = true;
	}

	public Long getType() {
		return lType;
	}

	/**
	 * Accepts null, unlike the String and list setters.
	 */
	public void setType(Long long1) {
		lType = long1;
	}

}
