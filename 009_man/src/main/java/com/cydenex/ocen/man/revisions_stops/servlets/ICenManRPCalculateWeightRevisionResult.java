/*
 * Declares the result payload for CenMan_RP_CalculateWeightRevision with a Long
 * optimist_lock_revision and a Double advance_revision, and each has its own setter. Each setter
 * writes into the definition at the stored offset plus the field's position in the literal. It
 * then passes that same definition to updateSimpleStructure.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPCalculateWeightRevisionResult extends Result,IValidable {

	public void setOptimistLockRevision(Long optimist_lock_revision)throws InvalidResult;


	public void setAdvanceRevision(Double advance_revision)throws InvalidResult;


	static class __CenManRPCalculateWeightRevision__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected  __CenManRPCalculateWeightRevision__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// Both definitions use the two-argument constructor, with no trailing flag.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("optimist_lock_revision","optimist lock of revision saves"),
				new ExchangeVariable_Double("advance_revision","advance of revision saves")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManRPCalculateWeightRevision__() {
			this("CenMan_RP_CalculateWeightRevision", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setOptimistLockRevision(Long optimist_lock_revision) throws InvalidResult {
			writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], optimist_lock_revision);
			updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setAdvanceRevision(Double advance_revision) throws InvalidResult {
			// Offset + 1 matches advance_revision's second place in the literal; swapping the
			// literal entries would send this Double to the Long field's definition.
			writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 1], advance_revision);
			updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

	}

}
