/*
 * Declares the result of the single-part stock calculation, with an implementation that holds one
 * String field, resultado. setResultado writes that field at offset 0 from the base index stored
 * by the constructor, then passes the same definition to updateSimpleStructure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
Result of stock and cep calculations
*/
public interface ICenManStockCalcResult extends Result,IValidable {

	void setResultado(String value)
	throws InvalidResult;

	class __CenManStockCalc__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __CenManStockCalc__ (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions= {
				new ExchangeVariable_String("resultado", "Resultado calculo", true)
			};
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenManStockCalc__ () {
			this("CenManStockCalc",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public void setResultado(String value)
		throws InvalidResult
		{
			// simpleDefinitions is the inherited field; the constructor's local array of the same
			// name is out of scope here.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	}
}
