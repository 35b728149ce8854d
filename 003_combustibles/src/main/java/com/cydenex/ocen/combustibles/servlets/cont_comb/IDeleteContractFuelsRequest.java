/*
 * Declares the request for deleting a fuel contract: its key and optimistic-lock value, both read
 * as primitive longs.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeleteContractFuelsRequest extends Request, IValidable {

	public long getNContratos()throws InvalidRequest;

	public long getIdOptimistLock()throws InvalidRequest;

    static class __DeleteContractFuels__ extends ExchangeStructure {

		public __DeleteContractFuels__ () {
			super("deleteContractFuels", false, false);
			ExchangeVariable[] svdefs = {
			new ExchangeVariable_Long("nContratos", "Clave primaria de CEMCMB_CONTRATOS", true),
			new ExchangeVariable_Long("idOptimistLock", "Optimist Lock de la tabla", true)};
		this.simpleDefinitions = svdefs;
		}


	/**
	 * Reads with true and unboxes, so a null value would throw NullPointerException instead of
	 * returning null.
	 */
	public long getNContratos() throws InvalidRequest {
		return ((Long) this.readFieldValue(this.simpleDefinitions[0], true)).longValue();
	}

	/**
	 * Same unboxing as getNContratos, reading position 1.
	 */
	public long getIdOptimistLock() throws InvalidRequest {
		return ((Long) this.readFieldValue(this.simpleDefinitions[1], true)).longValue();
	}

	
	}
}
