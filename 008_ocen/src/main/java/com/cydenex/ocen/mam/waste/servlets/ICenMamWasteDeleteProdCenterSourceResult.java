/*
 * Builds the result of the servlet that deletes center waste sources. Its nested structure defines
 * one Long variable named CenterDelete, described as a return code that is 1 when everything went
 * well. The public constructor names the structure and installs a nude arranger, after which
 * setCenterDelete stores the value.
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
 * This class implements the concrete data structure for servlet ICenMamWasteDeleteProdCenterSource.
 */

public interface ICenMamWasteDeleteProdCenterSourceResult extends Result, IValidable {
	public void setCenterDelete(Long CenterDelete) throws InvalidResult;

	class __CenMamWasteDeleteProdCenterSource__ extends ExchangeStructure {
		/**
		 * Offset returned by appendSimpleDefinitions; adding 0 to it addresses CenterDelete in the
		 * inherited simpleDefinitions array.
		 */
		private int nInitialSimpleDefinition;

		protected __CenMamWasteDeleteProdCenterSource__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("CenterDelete", "Código de retorno. Si todo ha salido bien, un 1.", true)
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenMamWasteDeleteProdCenterSource__() {
			this("CenMamWasteDeleteProdCenterSource", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenterDelete(Long CenterDelete) throws InvalidResult {
			// The write comes before updateSimpleStructure, which receives the same definition
			// that was just written.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], CenterDelete);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
    }
}
