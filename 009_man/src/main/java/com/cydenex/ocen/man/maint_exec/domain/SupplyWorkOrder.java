/*
 * Holds a supply id with a preview and a real amount. Equality and hashing use only the supply id,
 * so instances that differ just in amounts count as equal.
 */
package com.cydenex.ocen.man.maint_exec.domain;

class SupplyWorkOrder {

	long _loSupplyId = 0L;
	
	double _previewAmount = 0.0f;
	
	double _realAmount = 0.0f;
	
	public SupplyWorkOrder() {
	}
	
	public final void setSupplyId(long loSupplyId) {
		_loSupplyId = loSupplyId;
	}

	public final void setPreviewAmount(double previewAmount) {
		_previewAmount = previewAmount;
	}

	public final void setRealAmount(double realAmount) {
		_realAmount = realAmount;
	}

	public final long getSupplyId() {
		return _loSupplyId;
	}

	public final double getPreviewAmount() {
		return _previewAmount;
	}

	public final double getRealAmount() {
		return _realAmount;
	}

	@Override
	public int hashCode() {
		final int iPRIME = 31;
		int result = 1;
		// XOR of the id's high and low 32 bits folds it into an int; id 1 gives 31 * 1 + 1 = 32.
		result = iPRIME * result + (int) (_loSupplyId ^ (_loSupplyId >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		
		// A null argument also fails instanceof, so equals(null) returns false.
		if (!(obj instanceof SupplyWorkOrder)) {
			return false;
		}
		SupplyWorkOrder supply = (SupplyWorkOrder)obj;
		if(_loSupplyId == supply.getSupplyId()) {
			return true;
		}
		else {
			return false;
		}
	}

}
