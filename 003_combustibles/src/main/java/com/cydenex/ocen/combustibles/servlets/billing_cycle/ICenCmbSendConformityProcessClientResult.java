/*
 * Declares the single-value result of the client conformity call: one Long field, output, set
 * through setOutput. The nested structure registers that field when it is constructed, then writes
 * it at a stored offset and refreshes that field in the structure. It has to be built through one
 * of its constructors before setOutput is used, because the offset is only known after
 * registration.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSendConformityProcessClientResult extends Result, IValidable {
	void setOutput(Long output) throws InvalidResult;
	
	/** @hidden */
	class __CenCmbSendConformityProcessClient__ extends ExchangeStructure {
		/** @hidden */
		private int nInitialSimpleDefinition;
		
		/** @hidden */
		protected __CenCmbSendConformityProcessClient__(String strName, 
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("output", "If all is ok, this is 1")
			};
			// The returned value is kept as the position of output in the inherited definition
			// list, so setOutput can reach it with offset 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
		}
		
		/** @hidden */
		public __CenCmbSendConformityProcessClient__() {
			this("CenCmbSendConformityProcessClient", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setOutput(Long output) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], output);
			
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
