/*
 * Describes the result of a parameter modification as one string, the code of the modified
 * parameter. The nested class registers that single definition under the name cod_parameter.
 * setCodParameter writes it at the recorded offset and then calls updateSimpleStructure.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** Modifyed code of the parameter */
public interface IModifyCmbParamFuncCombResult extends Result, IValidable {
	/** Code of parameter modify. */
	public void setCodParameter(String cod_parameter) throws InvalidResult;

	class __ModifyCmbParamFuncComb__ extends ExchangeStructure {
		protected __ModifyCmbParamFuncComb__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("cod_parameter", "Code of parameter modify.")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __ModifyCmbParamFuncComb__() {
			this("modifyCmbParamFuncComb", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialSimpleDefinition;
		/**
		 * Offset 0 is the only entry the constructor appended, so this is the one field the result
		 * can carry.
		 */
		public void setCodParameter(String cod_parameter) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_parameter);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}

}
