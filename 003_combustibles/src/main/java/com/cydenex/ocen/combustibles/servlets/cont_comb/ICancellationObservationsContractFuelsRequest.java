/*
 * Declares the request for setting a fuel contract's cancellation and observations text, plus the
 * nested structure that holds its four fields. Values are read from the structure's fixed-position
 * definitions, and the two Long fields carry a true third argument that the String fields omit.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;


public interface ICancellationObservationsContractFuelsRequest extends Request, IValidable {


	public Long getNContractFuels()throws InvalidRequest;

	public String getCancellation()throws InvalidRequest;

	public String getObservations()throws InvalidRequest;

	public Long getIdCancObservOptimistLock()throws InvalidRequest;


    /**
     * Matches the interface's getters without implementing the interface. It installs no arranger
     * itself.
     */
    static class __CancellationObservationsContractFuels__ extends ExchangeStructure {

		public __CancellationObservationsContractFuels__ () {
			super("cancellationObservationsContractFuels", false, false);
			// Getters read by position 0 to 3. Reordering this array changes which value each
			// getter returns, and a String landing where a Long cast expects one would throw
			// ClassCastException.
			ExchangeVariable[] svdefs = {
			new ExchangeVariable_Long("nContractFuels", "identificador del contrato de combustibles", true),
			new ExchangeVariable_String("cancellation", "Rescisión al contrato de combustibles"),
			new ExchangeVariable_String("observations", "Observaciones al contrato de combustibles"),
			new ExchangeVariable_Long("idCancObservOptimistLock", "valor de OptimistLock de cada registro", true)};
		// Assigned directly rather than appended, so positions start at 0 with no offset.
		this.simpleDefinitions = svdefs;
		}


	public Long getNContractFuels() throws InvalidRequest {
		return (Long) this.readFieldValue(this.simpleDefinitions[0], false);
	}

	public String getCancellation() throws InvalidRequest {
		return (String) this.readFieldValue(this.simpleDefinitions[1], false);
	}

	public String getObservations() throws InvalidRequest {
		return (String) this.readFieldValue(this.simpleDefinitions[2], false);
	}

	public Long getIdCancObservOptimistLock() throws InvalidRequest {
		return (Long) this.readFieldValue(this.simpleDefinitions[3], false);
	}

	
	}
}
