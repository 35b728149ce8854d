/*
 * Defines the request side of a supply update message, whose only field is the Long supply_id,
 * read back through getSupplyId. The nested structure registers that field in its constructor and
 * finds it again through the offset that registration returns. The interface declares the same
 * getter signature that the nested class carries.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmILmsSupplyPricesAndStocksUpdateRequest extends Request, IValidable {
	
	public abstract Long getSupplyId () throws InvalidRequest;
	
	class __CenManEmILmsSupplyPricesAndStocksUpdate__ extends ExchangeStructure {
		
		protected __CenManEmILmsSupplyPricesAndStocksUpdate__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			
			ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] {
							new ExchangeVariable_Long ("supply_id", "", true ) 
							}; 
							
			// appendSimpleDefinitions returns the base position kept here. Each accessor adds its
			// field's index in the local list to it (0 for supply_id), so adding or reordering
			// entries means changing those indexes.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
		
		public __CenManEmILmsSupplyPricesAndStocksUpdate__ () {
		
			this("CenMan_em_i_Lms_Supply_Prices_And_Stocks_Update", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public Long getSupplyId () throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	
		private int nInitialSimpleDefinition;
	}
}
