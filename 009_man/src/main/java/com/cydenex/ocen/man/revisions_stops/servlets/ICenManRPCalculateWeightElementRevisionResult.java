/*
 * Declares the result payload for CenMan_RP_CalculateWeightElementRevision, a single structure
 * whose only field is the Long optimist_lock_element. setOptimistLockElement writes the value into
 * that field's definition slot and then calls updateSimpleStructure with the same definition.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPCalculateWeightElementRevisionResult extends Result,IValidable {

	public void setOptimistLockElement(Long optimist_lock_element)throws InvalidResult;


	static class __CenManRPCalculateWeightElementRevision__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected  __CenManRPCalculateWeightElementRevision__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("optimist_lock_element","optimist lock of element saves",true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManRPCalculateWeightElementRevision__() {
			this("CenMan_RP_CalculateWeightElementRevision", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setOptimistLockElement(Long optimist_lock_element) throws InvalidResult {
			// The definition sits at the stored offset + 0, the only field appended in the
			// constructor.
			writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], optimist_lock_element);
			updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

}
