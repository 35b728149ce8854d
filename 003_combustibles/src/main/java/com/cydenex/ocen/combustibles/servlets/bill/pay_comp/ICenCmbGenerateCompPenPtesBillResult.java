/*
 * Declares a result carrying one Long field, Count, and the nested structure that stores it.
 * Count's description says it counts the periodic pending pre-invoices or commitments that were
 * inserted. setCount writes the given object into that single field and then calls
 * updateSimpleStructure for the same definition.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbGenerateCompPenPtesBillResult
extends Result, IValidable
{	
	// SETTERS	
	void setCount(Long uNCount)
	throws InvalidResult;

	class __CenCmbGenerateCompPenPtesBill__
	extends ExchangeStructure
	{
		// simple definitions
		private int nInitialSimpleDefinition;
		
		// constructor
		protected __CenCmbGenerateCompPenPtesBill__(String strName, 
													boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			
			// simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] 
			{ 
					new ExchangeVariable_Long
						("Count",
						"Accountant who indicates whichever Periodic Pending preinvoice/Commitments has inserted.",
						true)
			};
			
			// Count is the only variable, so it sits at offset 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
			
		public __CenCmbGenerateCompPenPtesBill__()
		{
			this("CenCmbGenerateCompPenPtesBill", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));	
		} 
		
		// setters
		public void setCount(Long uNCount)
		throws InvalidResult
		{
			// The Long is written as received, with no boxing and no null check in this method.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition], uNCount);			
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);	
		}
	}
}
