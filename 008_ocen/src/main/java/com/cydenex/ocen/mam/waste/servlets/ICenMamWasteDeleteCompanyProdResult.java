/*
 * Builds the result of the company delete servlet. Its nested structure defines one Long variable,
 * CompanyDelete, described as a return code that is 1 when everything went well. The public
 * constructor names the structure and installs a nude arranger, after which setCompanyDelete
 * stores the value.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This class implements the concrete data structure for servlet ICenMamWasteDeleteCompanyProd.
 */

public interface ICenMamWasteDeleteCompanyProdResult extends Result, IValidable {
	public void setCompanyDelete(Long CompanyDelete) throws InvalidResult;

	class __CenMamWasteDeleteCompanyProd__ extends ExchangeStructure {
		/**
		 * Offset returned by appendSimpleDefinitions; adding 0 to it selects CompanyDelete in the
		 * inherited simpleDefinitions array.
		 */
		private int nInitialSimpleDefinition;

		protected __CenMamWasteDeleteCompanyProd__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("CompanyDelete", "Código de retorno. Si todo ha salido bien, un 1.", true)
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenMamWasteDeleteCompanyProd__() {
			this("CenMamWasteDeleteCompanyProd", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCompanyDelete(Long CompanyDelete) throws InvalidResult {
			// The value is written before updateSimpleStructure is called on the same definition,
			// so the update sees the new value.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], CompanyDelete);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
    }
}
