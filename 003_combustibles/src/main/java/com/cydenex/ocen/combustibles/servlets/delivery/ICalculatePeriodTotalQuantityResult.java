/*
 * Builds the result of the period-total-quantity calculation: one PeriodTotalQuantity block
 * carrying an integer return code. Unlike the request, these structures assign their definition
 * arrays directly instead of appending them, so the positions are fixed at 0.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface ICalculatePeriodTotalQuantityResult extends Result, IValidable {

	public void setPeriodTotalQuantity(PeriodTotalQuantity myPeriodTotalQuantity) throws InvalidResult;
	
    static class __CalculatePeriodTotalQuantity__ extends ExchangeStructure {
    	public __CalculatePeriodTotalQuantity__() {
			super("calculatePeriodTotalQuantity", false, false);
			ExchangeStructure[] complexDefinitions =
        		{ 
        			new PeriodTotalQuantity()
        		};
        	this.complexDefinitions = complexDefinitions;
		}

    	public void setPeriodTotalQuantity(PeriodTotalQuantity myPeriodTotalQuantity) throws InvalidResult {
    		// Stores the block as the only instance of child definition 0, then hands that same
    		// child to the arranger's updateComplexStructure. The write must come before the
    		// update.
    		complexDefinitions[0].writeOnlyInstance(myPeriodTotalQuantity);
			readArranger().updateComplexStructure(complexDefinitions[0]);
		}
    }

	public static class PeriodTotalQuantity extends ExchangeStructure {
		public PeriodTotalQuantity() {
			super("PeriodTotalQuantity", false, false);
            ExchangeVariable[] simpleDefinitions =
            			{
                			new ExchangeVariable_Int("codReturn", "Nuevo codigo del elemento", true)
                		}; 
           	this.simpleDefinitions = simpleDefinitions;
    	}
		
		public void setCodReturn(int codReturn) throws InvalidResult {
    		// The int is boxed into an Integer before it is passed to writeFieldValueObj.
    		writeFieldValueObj(simpleDefinitions[0], new Integer(codReturn));
		}
	}
}
