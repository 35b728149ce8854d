/*
 * Declares the reply to the cancellation and observations request: one Long field holding the
 * record's new optimistic-lock value, set through the nested structure.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;


public interface ICancellationObservationsContractFuelsResult extends Result, IValidable {


	public void setIdCancObservOptimistLock(Long idCancObservOptimistLock)throws InvalidResult;


    static class __CancellationObservationsContractFuels__ extends ExchangeStructure {

		public __CancellationObservationsContractFuels__ () {
			super("cancellationObservationsContractFuels", false, false);
			ExchangeVariable[] svdefs = {
			new ExchangeVariable_Long("idCancObservOptimistLock", "valor de OptimistLock de cada registro", true)};
		this.simpleDefinitions = svdefs;
		}


	/**
	 * Writes the value, then asks the structure's arranger to refresh that field. An arranger must
	 * already have been set through writeArranger, since this constructor installs none.
	 */
	public void setIdCancObservOptimistLock(Long idCancObservOptimistLock) throws InvalidResult {
		this.writeFieldValueObj(this.simpleDefinitions[0],  idCancObservOptimistLock);
		this.readArranger().updateSimpleStructure(this.simpleDefinitions[0]);
	}

	
	}
}
