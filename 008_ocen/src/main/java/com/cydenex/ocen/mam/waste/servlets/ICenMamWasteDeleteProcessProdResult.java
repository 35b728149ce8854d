/*
 * Builds the result of the process delete servlet. Its nested structure defines one Long variable,
 * ProcessDelete, described as a return code that is 1 when everything went well. The public
 * constructor names the structure and installs a nude arranger, after which setProcessDelete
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
 * This class implements the concrete data structure for servlet ICenMamWasteDeleteProcessProd.
 */

public interface ICenMamWasteDeleteProcessProdResult extends Result, IValidable {
	public void setProcessDelete(Long ProcessDelete) throws InvalidResult;

	class __CenMamWasteDeleteProcessProd__ extends ExchangeStructure {
		/**
		 * Offset returned by appendSimpleDefinitions; adding 0 to it picks ProcessDelete out of
		 * the inherited simpleDefinitions array.
		 */
		private int nInitialSimpleDefinition;

		protected __CenMamWasteDeleteProcessProd__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("ProcessDelete", "Código de retorno. Si todo ha salido bien, un 1.", true)
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenMamWasteDeleteProcessProd__() {
			this("CenMamWasteDeleteProcessProd", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setProcessDelete(Long ProcessDelete) throws InvalidResult {
			// The value is written first and the same definition is then passed to
			// updateSimpleStructure.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], ProcessDelete);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
    }
}
