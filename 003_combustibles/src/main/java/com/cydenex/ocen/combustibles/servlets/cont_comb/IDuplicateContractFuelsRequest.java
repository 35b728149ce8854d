/*
 * Declares the request for duplicating a fuel contract, carrying only the source contract's key.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDuplicateContractFuelsRequest extends Request,
		IValidable {

	public long getNContratos() throws InvalidRequest;

	static class __DuplicateContractFuels__ extends ExchangeStructure {

		public __DuplicateContractFuels__() {
			super("duplicateContractFuels", false, false);
			ExchangeVariable[] svdefs = { new ExchangeVariable_Long(
					"nContratos",
					"Clave primaria de CEMCMB_CONTRATOS del contrato a duplicar",
					true) };
			this.simpleDefinitions = svdefs;
		}

		/**
		 * Unboxes the value at position 0, so a null there throws NullPointerException.
		 */
		public long getNContratos() throws InvalidRequest {
			return ((Long) this.readFieldValue(this.simpleDefinitions[0],
					true)).longValue();
		}

	}
}
