/*
 * Declares the reply carrying the chosen Excel template id, with a structure that appends its one
 * definition at an offset.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IGetPricesIdExcelTemplateResult extends Result,
		IValidable {

	/**
	 * Implemented in GetPricesIdExcelTemplateResultDOMImpl by delegating to the nested structure.
	 */
	public void setIdPlantilla(Long id_plantilla) throws InvalidResult;

	static class __GetPricesIdExcelTemplate__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __GetPricesIdExcelTemplate__(String pstrName, boolean repeatable, boolean mandatory) {
			super(pstrName, mandatory, repeatable);
			ExchangeVariable[] svdefs = {
					new ExchangeVariable_Long("id_plantilla",
							"Id. plantilla excel")};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(svdefs);
		}

		public __GetPricesIdExcelTemplate__() {
			this("getPricesIdExcelTemplate", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Writes at the stored offset, then calls updateSimpleStructure on the structure itself,
		 * not through readArranger as the other result setters do.
		 */
		public void setIdPlantilla(Long id_plantilla) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_plantilla);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

	}
}
