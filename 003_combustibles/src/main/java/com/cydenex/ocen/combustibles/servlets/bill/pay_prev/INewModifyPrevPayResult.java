/*
 * Defines the result of the NewModifyPrevPay operation as one exchange structure with a single
 * Long field, nPrevisPago. The setter in __NewModifyPrevPay__ writes that field at offset 0 from
 * the base index that its constructor stored.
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
 * Result interface for the NewModifyPrevPay operation.
 * 
 */
public interface INewModifyPrevPayResult extends Result, IValidable {

	public void setNPrevisPago (long nPrevisPago)
		throws InvalidResult;
		
	public static class __NewModifyPrevPay__ extends ExchangeStructure {

		/**
		 * Base index of the single field; the setter always uses offset 0.
		 */
		private int nInitialSimpleDefinition;

		protected __NewModifyPrevPay__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("nPrevisPago", "N_PREVIS_PAGO", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} // End of constructor

		public __NewModifyPrevPay__ () {
			this("newModifyPrevPay", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} // End of constructor

		/**
		 * Takes a primitive, so a null value cannot reach the field; the long is boxed and
		 * written, then updateSimpleStructure is called for the same definition, so both calls
		 * must keep the same index.
		 */
		public void setNPrevisPago (long nPrevisPago) throws InvalidResult { 
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], new Long(nPrevisPago));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		} // End of method
		
	} // End of class __NewModifyPrevPay__

} // End of interface INewModifyPrevPayResult
