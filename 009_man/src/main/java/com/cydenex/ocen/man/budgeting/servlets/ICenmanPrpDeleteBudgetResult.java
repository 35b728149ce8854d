/*
 * Declares the result of deleting a budget, which carries only the budget id. Its nested structure
 * registers one field, and the single setter writes that field and then updates the structure for
 * it. The structure name matches the one used by the delete-budget request.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanPrpDeleteBudgetResult extends Result, IValidable {

	public void setIdPresup(Long id_presup) throws InvalidResult ;


	public static class __CenmanPrpDeleteBudget__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenmanPrpDeleteBudget__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_presup", "ID_PRESUP", true),
			};
			// With one registered field, the only offset the setter can add to this start index is
			// 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CenmanPrpDeleteBudget__() {
			this("cenman_prp_delete_budget", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public void setIdPresup(Long id_presup) throws InvalidResult {
			// The update call that follows must target the same definition just written.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_presup);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

	}

}
