/*
 * Declares the request for deleting a budget. Two getters read the budget id and the optimist lock
 * from a nested structure named cenman_prp_delete_budget. Its public constructor fixes that name,
 * passes false for both flags, and installs a nude arranger on itself.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanPrpDeleteBudgetRequest extends Request, IValidable {

	public Long getIdPresup() throws InvalidRequest ;

	public Long getOptimistLock() throws InvalidRequest ;


	public static class __CenmanPrpDeleteBudget__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenmanPrpDeleteBudget__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_presup", "ID_PRESUP", true),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
			};
			// id_presup lands at offset 0 and optimist_lock at offset 1 from the returned start
			// index, and the getters rely on that order.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CenmanPrpDeleteBudget__() {
			this("cenman_prp_delete_budget", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public Long getIdPresup() throws InvalidRequest {
			// The cast to Long matches the ExchangeVariable_Long declared at this position.
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

	}

}
