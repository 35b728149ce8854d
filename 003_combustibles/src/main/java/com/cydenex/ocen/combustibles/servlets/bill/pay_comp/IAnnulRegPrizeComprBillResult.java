/*
 * Declares a result holding one integer field, anulado, and the nested structure that stores it.
 * The field's description gives 1 for a successful annulment and 0 otherwise. setAnulado boxes the
 * int, writes it into the field and then refreshes the structure for that same definition.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IAnnulRegPrizeComprBillResult
extends Result, IValidable
{
	// SETTERS
	void setAnulado(int uNanulado)
	throws InvalidResult;
	
	class __AnnulRegPrizeComprBill__
	extends ExchangeStructure
	{
		// simple definitions
		private int nInitialSimpleDefinition;
		
		// constructor
		protected __AnnulRegPrizeComprBill__(String strName, 
												boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			// simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
			{ 	new ExchangeVariable_Int		("anulado",
													"1 se ha podido anular y 0 no",						true) };
			// This is the only variable, so it sits at offset 0 from nInitialSimpleDefinition.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __AnnulRegPrizeComprBill__()
		{
			this("annulRegPrizeComprBill", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		// setters
		public void setAnulado(int uNanulado)
		throws InvalidResult
		{ 
			// The int is boxed into an Integer because writeFieldValueObj takes an object. The
			// write and the update that follows both address the single definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition], 
					new Integer(uNanulado)); 
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
		}
		
	}
}
