package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result of the CenCmbTestCalidadDelete exchange. Its single field, resultado, is a String
 * declared with true as its third argument.
 */
public interface ICenCmbTestCalidadDeleteResult extends Result, IValidable {

	/**
	 * Campo descriptivo: resultado
	 * ayuda: resultado
	 * 
	 * Este campo es obligatorio.
	 * 
	 * @param resultado				Valor del campo resultado
	 */
	public void setResultado (String resultado) throws InvalidResult;

	static class __CenCmbTestCalidadDelete__ extends ExchangeStructure {
	
		/**
		 * The arguments reach super in the order mandatory, then repeatable. That is the reverse
		 * of this constructor's own parameter order, so callers must follow this signature.
		 */
		protected __CenCmbTestCalidadDelete__ (String strName, boolean bRepeatable, boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeVariable simpleDefinitions[] = {
				new ExchangeVariable_String("resultado", "", true)
			};
			// This stores the offset where resultado was appended. setResultado works on the
			// inherited simpleDefinitions at this offset plus 0, not on the local array, which
			// exists only inside this constructor.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
	
		public __CenCmbTestCalidadDelete__() {
			this("CenCmbTestCalidadDelete", false, false);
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
