/*
 * Describes the result of the estimated-price calculation: a structure with one Double field,
 * precio_estimado, which is filled through setPrecioEstimado.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICalcEstimPriceCVResult extends Result, IValidable {
    void setPrecioEstimado(double precio_estimado) throws InvalidResult;
	
	static public class __CalcEstimPriceCV__ extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected __CalcEstimPriceCV__(String strName, boolean bRepeatable, boolean bMandatory) {
            // As in the matching request structure, bMandatory is passed before bRepeatable, and
            // the no-arg constructor uses false for both.
            super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable []simpleDefinitions= new ExchangeVariable[]{

			new ExchangeVariable_Double(
					"precio_estimado",
					"Precio estimado de la prefactura CV")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
		
		public __CalcEstimPriceCV__() {
			this("calcEstimPriceCV", false, false);
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Stores the boxed value, then calls updateSimpleStructure for the same definition.
		 * Because the parameter is a primitive double, the stored value can never be null.
		 */
		public void setPrecioEstimado(double precio_estimado) throws InvalidResult { 
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Double(precio_estimado));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
