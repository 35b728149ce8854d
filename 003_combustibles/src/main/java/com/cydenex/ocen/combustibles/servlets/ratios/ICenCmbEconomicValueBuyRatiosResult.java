/*
 * Declares the result contract for a ratios operation, and a nested exchange structure that holds
 * one Long field, n_ratios_consumo, set through a single setter.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbEconomicValueBuyRatiosResult extends Result, IValidable{
	public void setNRatiosConsumo(Long val) throws InvalidResult;
	
	
	public static class __CenCmbEconomicValueBuyRatios__ extends ExchangeStructure{
		final private int nInitialSimpleDefinition;

		protected __CenCmbEconomicValueBuyRatios__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This local array only feeds appendSimpleDefinitions. The setter reads the inherited
			// simpleDefinitions field, where this variable sits at the offset kept in
			// nInitialSimpleDefinition.
			ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Long("n_ratios_consumo", "Code of generate.rate", true) 
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenCmbEconomicValueBuyRatios__() {
			this("CenCmbEconomicValueBuyRatios", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Writes the value, then calls updateSimpleStructure on the same definition, in the same
		 * write-then-update order the other setters use.
		 */
		public void setNRatiosConsumo(Long val) throws InvalidResult { 
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition], val);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]); 
		}
	}
}
