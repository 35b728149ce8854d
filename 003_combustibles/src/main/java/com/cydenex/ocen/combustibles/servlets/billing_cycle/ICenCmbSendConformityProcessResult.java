/*
 * Declares the one-field result of the conformity call: a string, sie_output, set through
 * setSieOutput. The nested structure registers the field at construction. The setter writes the
 * value at the stored offset, then refreshes that field in the structure.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSendConformityProcessResult extends Result, IValidable {
	void setSieOutput(String sie_output) throws InvalidResult;
	
	/** @hidden */
	class __CenCmbSendConformityProcess__ extends ExchangeStructure {
		/** @hidden */
		private int nInitialSimpleDefinition;
		
		/** @hidden */
		protected __CenCmbSendConformityProcess__(String strName, 
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String("sie_output", "To know if request has been send correctly")
			};
			// The returned start index pairs with offset 0 in setSieOutput; sie_output is the only
			// entry, so no other offset is valid.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
		}
		
		/** @hidden */
		public __CenCmbSendConformityProcess__() {
			this("CenCmbSendConformityProcess", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setSieOutput(String sie_output) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], sie_output);
			
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
