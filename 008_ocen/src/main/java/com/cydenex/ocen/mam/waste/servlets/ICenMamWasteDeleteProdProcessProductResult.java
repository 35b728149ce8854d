/*
 * Defines the result of the product deletion as one root structure with a single Long field,
 * ProductDelete, whose description names 1 as the success code. The no-argument constructor
 * appends that field and installs the arranger, and setProductDelete then fills it in.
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
 * <code>ICenMamWasteDeleteProdProcessProductResult</code>.
 */
public interface ICenMamWasteDeleteProdProcessProductResult extends Result, IValidable {
	public void setProductDelete(Long ProductDelete) throws InvalidResult;

	public static class __CenMamWasteDeleteProdProcessProduct__ extends ExchangeStructure {
		/**
		 * Index returned by appendSimpleDefinitions; ProductDelete is at offset 0, the only field
		 * appended.
		 */
		private int nInitialSimpleDefinition;

		protected __CenMamWasteDeleteProdProcessProduct__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable arrayVariableDefinition[] = {
				new ExchangeVariable_Long("ProductDelete", "Código de retorno." + " Si todo ha salido bien, un 1.", true),
			};

			this.nInitialSimpleDefinition = appendSimpleDefinitions(arrayVariableDefinition);
		}

		public __CenMamWasteDeleteProdProcessProduct__() {
			this("CenMamWasteDeleteProdProcessProduct", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setProductDelete(Long ProductDelete) throws InvalidResult {
			// Writes the value through writeFieldValueObj before calling updateSimpleStructure on
			// the same definition; the Long is passed on as given, null included.
			writeFieldValueObj(	simpleDefinitions[nInitialSimpleDefinition + 0], ProductDelete);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
