/*
 * Carries the single long answer of the checkIfExitPrebills exchange. setResult stores it in the
 * result variable registered by the constructor, then refreshes the structure for that same field.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICheckIfExitPrebillsResult extends Result, IValidable {

	public void setResult(long value) throws InvalidResult;

	public class __CheckIfExitPrebills__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		

		protected __CheckIfExitPrebills__(String szAlias, boolean bRepeat, boolean bCanBeNull) {
			super(szAlias, bCanBeNull, bRepeat);
			ExchangeVariable [] s = {
					new ExchangeVariable_Long("result", "Devuelve 1 si existen prefacturas y o si no existen", true),
				};
			// The returned start index is kept so that setResult can find result at offset 0
			// however many definitions precede it.
			nInitialSimpleDefinition = appendSimpleDefinitions(s);
		}
		
		public __CheckIfExitPrebills__() {
			this("checkIfExitPrebills", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		public void setResult(long result) throws InvalidResult {
			// The primitive is boxed into a Long because result is declared as an
			// ExchangeVariable_Long.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(result));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
	}

}
