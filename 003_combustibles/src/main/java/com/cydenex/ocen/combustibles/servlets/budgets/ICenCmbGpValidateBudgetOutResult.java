/*
 * Declares the result contract for budget validation, carrying budgetary_id and optimist_lock as
 * Long values. The nested structure appends both variables at construction and keeps the start
 * index. Each setter writes its value at that index plus its slot, then updates the structure for
 * that definition. It uses ExchangeStructure3 and StructureArrangerNudeImpl2, as the validate
 * request does.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenCmbGpValidateBudgetOutResult extends Result, IValidable{

	public void setBudgetaryId(Long budgetary_id)  throws InvalidResult;
	public void setOptimistLock(Long optimist_lock)  throws InvalidResult;

	public static class __CenCmbGpValidateBudgetOut__ extends ExchangeStructure3{
		/**
		 * Start index of the appended variables: budgetary_id at +0, optimist_lock at +1.
		 */
		private int nInitialSimpleDefinition;

		protected __CenCmbGpValidateBudgetOut__(final String strName, final boolean bRepeatable, final boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			final ExchangeVariable[] simpleDefinitions={ new ExchangeVariable_Long("budgetary_id", "", true), new ExchangeVariable_Long("optimist_lock", "", true) };
			this.nInitialSimpleDefinition=this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbGpValidateBudgetOut__(){
			this("CenCmbGpValidateBudgetOut", false, false);
			// Flags are false, false; only this path attaches the arranger.
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setBudgetaryId(final Long budgetary_id) throws InvalidResult{
			// Slot 0 is budgetary_id; the update uses the same definition, after the write.
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0], budgetary_id);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
		}
		public void setOptimistLock(final Long optimist_lock) throws InvalidResult{
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
		}

	}

}
