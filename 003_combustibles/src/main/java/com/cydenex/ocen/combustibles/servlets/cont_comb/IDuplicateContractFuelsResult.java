/*
 * Declares the reply to a duplication, carrying the key of the newly created contract.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface IDuplicateContractFuelsResult extends Result,
		IValidable {

	public void setNContratos(long nContratos) throws InvalidResult;

	static class __DuplicateContractFuels__ extends
			ExchangeStructure {

		public __DuplicateContractFuels__() {
			super("duplicateContractFuels", false, false);
			ExchangeVariable[] svdefs = { new ExchangeVariable_Long(
					"nContratos",
					"Clave primaria de CEMCMB_CONTRATOS del contrato creado",
					true) };
			this.simpleDefinitions = svdefs;
		}

		/**
		 * Boxes the primitive before writing it, then refreshes the field through the structure's
		 * arranger, which must already be set.
		 */
		public void setNContratos(long nContratos) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[0], new Long(
					nContratos));
			this.readArranger().updateSimpleStructure(
					this.simpleDefinitions[0]);
		}

	}
}
