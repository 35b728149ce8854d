/*
 * Defines the result of the observations-and-rescission change, which carries only the new
 * optimistic-lock value. The nested structure appends a single Long definition. The setter writes
 * at offset 0 from the start index, then passes that definition to updateSimpleStructure. The
 * no-arg constructor uses the same name as the request, "obsRescContractServ".
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IObsRescContractServResult extends Result, IValidable {

	public void setOptimistLock(Long optimistLock) throws InvalidResult;

	public static class __ObsRescContractServ__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __ObsRescContractServ__(String _name, boolean _repetitive, boolean _mandatory) {
			super(_name, _mandatory, _repetitive);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("optimistLock", "new Optimist Lock"), };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __ObsRescContractServ__() {
			this("obsRescContractServ", false, false);
			StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}

		public void setOptimistLock(Long optimistLock) throws InvalidResult {
			// Offset 0 is the only definition, so the start index alone locates it.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}

}
