/*
 * Declares the result of the transaction print, which carries one Long id_movimiento, the same
 * field the print request carries. The implementation's setter writes it at offset 0 and then
 * passes the same definition to updateSimpleStructure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
Result of the Transation Print transaction
*/
public interface ICenManTransationPrintResult extends Result,IValidable {

	void setIdMovimiento(Long value)
	throws InvalidResult;

	class __CenManTransationPrint__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __CenManTransationPrint__ (
			String strName,
			boolean bRepeatable,
			boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions= {
				new ExchangeVariable_Long("id_movimiento", "Identificador de la Transaccion", true)
			};
			// setIdMovimiento finds its field only through this stored base index, so the index
			// must be set before any setter call.
			nInitialSimpleDefinition= appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenManTransationPrint__ () {
			this("CenManTransationPrint",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		public void setIdMovimiento(Long value)
		throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	}
}
