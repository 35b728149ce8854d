/*
 * Declares the result contract for the insert operation, exposing setters for budgetary_id and
 * optimist_lock as Long values. The nested structure appends both variables at construction and
 * records where they begin. Each setter writes at that base plus its slot and then updates that
 * definition. It extends ExchangeStructure and uses StructureArrangerNudeImpl, unlike the delete
 * and validate results, which use the "3" and "2" variants.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbGpInsertBudgetaryConfOutResult extends Result, IValidable{

	public void setBudgetaryId(Long budgetary_id)  throws InvalidResult;
	public void setOptimistLock(Long optimist_lock)  throws InvalidResult;

	public static class __CenCmbGpInsertBudgetaryConfOut__ extends ExchangeStructure {
		/**
		 * Base index of this structure's variables; +0 is budgetary_id and +1 is optimist_lock.
		 */
		private int nInitialSimpleDefinition;

		protected __CenCmbGpInsertBudgetaryConfOut__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			// Flags go to super as mandatory then repeatable; the public constructor passes false
			// for both, so it is unaffected.
			super(strName, bMandatory, bRepeatable);
			final ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("budgetary_id", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true)};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbGpInsertBudgetaryConfOut__() {
			this("CenCmbGpInsertBudgetaryConfOut", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setBudgetaryId(final Long budgetary_id) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], budgetary_id);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(final Long optimist_lock) throws InvalidResult {
			// Writes optimist_lock at slot 1, then updates that definition.
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

	}

}
