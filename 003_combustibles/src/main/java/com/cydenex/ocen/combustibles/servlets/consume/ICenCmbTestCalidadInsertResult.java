package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result of the CenCmbTestCalidadInsert exchange. Its single field, resultado, is a String
 * declared with true as its third argument.
 */
public interface ICenCmbTestCalidadInsertResult extends Result, IValidable {

	/**
	 * Campo descriptivo: resultado
	 * ayuda: resultado
	 * 
	 * Este campo es obligatorio.
	 * 
	 * @param resultado				Valor del campo resultado
	 */
	public void setResultado (String resultado) throws InvalidResult;

	/**
	 * This reuses the name and tag of the request's nested class, but it is a separate type scoped
	 * to this interface.
	 */
	static class __CenCmbTestCalidadInsert__ extends ExchangeStructure {
	
		protected __CenCmbTestCalidadInsert__ (String strName, boolean bRepeatable, boolean bMandatory) {
			// The arguments reach super in the order mandatory, then repeatable, the reverse of
			// this constructor's own parameter order.
			super (strName, bMandatory, bRepeatable);
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_String("resultado", "", true)
			};
			// setResultado uses this offset plus 0 into the inherited simpleDefinitions, not the
			// local array.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
	
		public __CenCmbTestCalidadInsert__() {
			this("CenCmbTestCalidadInsert", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Campo descriptivo: resultado
		 * ayuda: resultado
		 * 
		 * Este campo es obligatorio.
		 * 
		 * @param resultado			Valor del campo como String
		 */
		public void setResultado (String resultado) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], (String)resultado);

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	
		private int nInitialSimpleDefinition;
	}

}
