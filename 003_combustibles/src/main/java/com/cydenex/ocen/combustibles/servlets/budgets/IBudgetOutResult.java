/*
 * Declares a result contract that fills two Long values, id_presupuesto and optimist_lock, and
 * nests a structure with matching setters. The constructor registers both variables in one append
 * and keeps the returned start index. Each setter writes at that index plus a fixed slot, then
 * updates the structure for that same definition.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IBudgetOutResult extends Result, IValidable{

	public void setIdPresupuesto(Long id_presupuesto)  throws InvalidResult;
	public void setOptimistLock(Long optimist_lock)  throws InvalidResult;

	public static class __BudgetOut__ extends ExchangeStructure {
		/**
		 * Start index returned by appendSimpleDefinitions; slot 0 is id_presupuesto and slot 1 is
		 * optimist_lock, following the array order below.
		 */
		private int nInitialSimpleDefinition;

		protected __BudgetOut__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			final ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_presupuesto", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true)};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __BudgetOut__() {
			// Both flags are false here, so the order in which they reach super makes no
			// difference on this path; only this constructor installs the arranger.
			this("budgetOut", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdPresupuesto(final Long id_presupuesto) throws InvalidResult {
			// Slot 0 must stay id_presupuesto; reordering the definition array would send this
			// value to the other field.
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], id_presupuesto);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(final Long optimist_lock) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

	}

}
