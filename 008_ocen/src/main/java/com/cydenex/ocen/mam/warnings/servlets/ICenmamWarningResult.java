/*
 * Declares the response contract and its backing structure, whose single Long field, result, is
 * located at the offset that appendSimpleDefinitions returned.
 */
package com.cydenex.ocen.mam.warnings.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmamWarningResult extends Result, IValidable {

	void setResult(Long result) throws InvalidResult;

	public static class __CenmamWarning__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		/**
		 * CONSTRUCTOR.
		 */
		protected __CenmamWarning__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions =  { 
			new ExchangeVariable_Long("result", "cod return", true) };

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenmamWarning__() {
			this("CenmamWarning", false, false);

			// The DOM result wrapper replaces this plain arranger with a StructureArrangerDOMImpl
			// right after construction.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResult(Long result) throws InvalidResult {
			// Both calls target index nInitialSimpleDefinition + 0, the result entry declared
			// above.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], result);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

}
