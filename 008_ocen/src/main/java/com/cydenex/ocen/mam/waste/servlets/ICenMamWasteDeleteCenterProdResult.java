/*
 * Builds the result sent back by the center delete servlet. The interface declares one setter, and
 * its nested structure defines a single Long variable, CenterDelete, described as a return code
 * that is 1 when everything went well. The public constructor names the structure and installs a
 * nude arranger, and only then is setCenterDelete called to store the value.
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
 * This class implements the concrete data structure for servlet ICenMamWasteDeleteCenterProd.
 */

public interface ICenMamWasteDeleteCenterProdResult extends Result, IValidable {
	public void setCenterDelete(Long CenterDelete) throws InvalidResult;

	class __CenMamWasteDeleteCenterProd__ extends ExchangeStructure {
		/**
		 * Offset returned by appendSimpleDefinitions; adding 0 to it picks CenterDelete from the
		 * inherited simpleDefinitions array, not from the constructor's local array of the same
		 * name.
		 */
		private int nInitialSimpleDefinition;

		protected __CenMamWasteDeleteCenterProd__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("CenterDelete", "Código de retorno. Si todo ha salido bien, un 1.", true)
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenMamWasteDeleteCenterProd__() {
			this("CenMamWasteDeleteCenterProd", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCenterDelete(Long CenterDelete) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], CenterDelete);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
    }
}
