/*
 * Holds a batch id and an optimistic-lock value, each paired with a null flag, so a field that was
 * never set can be told apart from one set to 0.
 */
package com.cydenex.ocen.bdi.bdm.helper;

public class CenBdiDeleteScheduleData {
	private long _lIdBatch;
	private boolean _bIdBatchNull;
	private long _lOptimistLock;
	private boolean _bOptimistLockNull;

	public CenBdiDeleteScheduleData() {
		_lIdBatch = 0;
		_bIdBatchNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}

	/**
	 * Setting a value clears its null flag, and the init methods restore value 0 with the flag set
	 * to true.
	 */
	public void setIdBatch(long lData) {
		_lIdBatch = lData;
		_bIdBatchNull = false;
	}

	public void setOptimistLock(long lData) {
		_lOptimistLock = lData;
		_bOptimistLockNull = false;
	}

	public long getIdBatch() {
		return _lIdBatch;
	}

	public long getOptimistLock() {
		return _lOptimistLock;
	}

	public boolean getIdBatchIsNull() {
		return _bIdBatchNull;
	}

	public boolean getOptimistLockIsNull() {
		return _bOptimistLockNull;
	}

	public void initIdBatch() {
		_lIdBatch = 0;
		_bIdBatchNull = true;
	}

	public void initOptimistLock() {
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}

	public void initAll() {
		_lIdBatch = 0;
		_bIdBatchNull = true;
		_lOptimistLock = 0;
		_bOptimistLockNull = true;
	}
}
