/*
 * Describes the reply to a load-template delete as one long result field, set through setResult,
 * whose description gives 0 as the all-ok value.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiLoadTemplateDeleteResult extends Result, IValidable {
	public void setResult(Long result) throws InvalidResult;

	public static class __CenBdiLoadTemplateDelete__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenBdiLoadTemplateDelete__(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fReplace, fRepeat);
			ExchangeVariable[] evarSimpleDefinitions = {
				new ExchangeVariable_Long("result", "0 if all ok", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(evarSimpleDefinitions);
		}

		public __CenBdiLoadTemplateDelete__() {
			this("CenBdiLoadTemplateDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResult(Long result) throws InvalidResult {
			// Writes the Long exactly as received, without boxing from a primitive as the other
			// result setters do, then refreshes the same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], result);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}

}
