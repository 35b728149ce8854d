/*
 * Defines the result of the PreBillData operation as one exchange structure with a single Long
 * field named result, set through __PreBillData__.setResult.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result interface for the PreBillData operation.
 * 
 */
public interface IPreBillDataResult extends Result, IValidable {

	public void setResult (Long result)
		throws InvalidResult;
		
	public static class __PreBillData__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __PreBillData__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("result", "return", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} // End of constructor

		public __PreBillData__ () {
			// The name is fixed and both flags are false; the arranger is installed after the
			// field has been appended.
			this("PreBillData", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // End of constructor

		/**
		 * Unlike setNPrevisPago in the NewModifyPrevPay result, this takes a Long object and
		 * passes it on as it is, so a null argument reaches writeFieldValueObj unchanged.
		 */
		public void setResult (Long result) throws InvalidResult { 
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], result);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		} // End of method
		
	} // End of class __PreBillData__

} // End of interface IPreBillDataResult
