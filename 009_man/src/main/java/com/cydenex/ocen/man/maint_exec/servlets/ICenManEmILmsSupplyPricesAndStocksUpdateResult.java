/*
 * Builds the result side of the supply update message: a structure holding one Long field,
 * supply_id, which setSupplyId writes. The field is registered in the constructor and reached
 * afterwards by the returned base offset plus its position, here 0.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmILmsSupplyPricesAndStocksUpdateResult extends Result, IValidable {

	public abstract void setSupplyId (java.lang.Long supply_id) throws InvalidResult;
	
	class __CenManEmILmsSupplyPricesAndStocksUpdate__ extends ExchangeStructure {

		protected __CenManEmILmsSupplyPricesAndStocksUpdate__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] { 
						new ExchangeVariable_Long("supply_id","") 
					};
						
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CenManEmILmsSupplyPricesAndStocksUpdate__ () {
		
			this("CenMan_em_i_Lms_Supply_Prices_And_Stocks_Update", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Writes the value into the supply_id slot, then calls updateSimpleStructure on that same
		 * definition. Any added setter keeps this write-then-update pair on one definition.
		 */
		public void setSupplyId (java.lang.Long supply_id) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], supply_id);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	
		private int nInitialSimpleDefinition;
	}
}
