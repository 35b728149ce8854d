/*
 * Defines the budgetChargeOut result, a structure carrying two Long fields, budget_id and
 * optimist_lock, that are written rather than read. The interface declares the two setters, and
 * the nested structure implements them by writing the value into the field definition and then
 * updating that same definition, using the base index returned when the definitions were appended.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/* Estructura del result xml:
	<result>
		<budgetChargeOut>
			<budget_id	type="ExchangeVariable_Long" />
			<optimist_lock	type="ExchangeVariable_Long" />
		</budgetChargeOut>
	</result>
*/

public interface IBudgetChargeOutResult
	extends Result, IValidable {

	public void setBudgetId(Long budget_id)
		throws InvalidResult;
	public void setOptimistLock(Long optimist_lock)
		throws InvalidResult;

	public static class __BudgetChargeOut__
		extends ExchangeStructure {
		/**
		 * Base index from appendSimpleDefinitions; budget_id is at plus 0 and optimist_lock at
		 * plus 1.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * The parameters arrive as repeatable then mandatory and are passed on swapped.
		 */
		protected __BudgetChargeOut__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("budget_id", "", true),
				new ExchangeVariable_Long ("optimist_lock", "", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __BudgetChargeOut__(){
			this("budgetChargeOut", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Both steps target offset 0, budget_id; setOptimistLock repeats the same
		 * write-then-update pair at offset 1.
		 */
		public void setBudgetId(Long budget_id)
			throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], budget_id);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setOptimistLock(Long optimist_lock)
			throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
