/*
 * Declares the result payload named CenManRPFreePlanification_out with two Long fields, idPlanTbjo
 * at offset + 0 and result at offset + 1, each written by its own setter. Each setter stores its
 * value into the matching definition and then passes that definition to updateSimpleStructure.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPFreePlanificationOutResult extends Result,IValidable {

	public void setIdPlanTbjo(Long idPlanTbjo)throws InvalidResult;


	public void setResult(Long result)throws InvalidResult;


	static class __CenManRPFreePlanificationOut__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected  __CenManRPFreePlanificationOut__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// idPlanTbjo has an empty description string; the description for result says it
			// returns 1 if true.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("idPlanTbjo","",true),
				new ExchangeVariable_Long("result","return 1 if true",true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManRPFreePlanificationOut__() {
			// This root name ends in _out and has no underscore between CenMan and RP, unlike the
			// other payloads' root names.
			this("CenManRPFreePlanification_out", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdPlanTbjo(Long idPlanTbjo) throws InvalidResult {
			writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], idPlanTbjo);
			updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setResult(Long result) throws InvalidResult {
			writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1], result);
			updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

	}

}
