/*
 * Defines the result returned after creating or modifying a fuel contract, which carries only the
 * contract key nContratos; the interface declares the setter, and the nested structure defines the
 * single Long field and writes it.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface INewModifyContractFuelResult extends Result, IValidable {

	public void setNContratos (Long nContratos) throws InvalidResult;

	public class __NewModifyContractFuel__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __NewModifyContractFuel__(String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { new ExchangeVariable_Long ("nContratos", "Clave primaria de CEMCMB_CONTRATOS"),
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}

		public __NewModifyContractFuel__() {
			this ("newModifyContractFuel", false, false);
			writeArranger (new StructureArrangerNudeImpl (this));
		}

		/**
		 * Writes the value into the only appended definition, then calls updateSimpleStructure on
		 * that same definition; both calls use offset 0.
		 */
		public void setNContratos (Long nContratos) throws InvalidResult {
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], nContratos);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
