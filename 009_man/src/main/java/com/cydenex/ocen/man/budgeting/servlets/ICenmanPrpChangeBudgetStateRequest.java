/*
 * Declares the request contract for changing a budget's state, with getters for the budget id, the
 * state code and the optimist lock. The nested structure registers those three fields in a fixed
 * order, and each getter reads its field by position. The order in the array and the offsets in
 * the getters must therefore change together.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanPrpChangeBudgetStateRequest extends Request, IValidable {

	public Long getIdPresup() throws InvalidRequest ;

	public String getCodState() throws InvalidRequest ;

	public Long getOptimistLock() throws InvalidRequest ;


	public static class __CenmanPrpChangeBudgetState__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		/**
		 * The flags reach the superclass in the opposite order from this constructor's parameters,
		 * mandatory before repeatable. Callers passing different values must keep this in mind.
		 */
		protected __CenmanPrpChangeBudgetState__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_presup", "ID_PRESUP", true),
					new ExchangeVariable_String("cod_state", "New state code", true),
					new ExchangeVariable_Long("optimist_lock", "", true),
			};
			// appendSimpleDefinitions returns the position where these three fields start in the
			// inherited simpleDefinitions array. The getters add 0, 1 or 2 to it; for example,
			// cod_state is read at nInitialSimpleDefinition+1.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CenmanPrpChangeBudgetState__() {
			this("cenman_prp_change_budget_state", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public Long getIdPresup() throws InvalidRequest {
			// The cast to Long matches the ExchangeVariable_Long registered first in the array.
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public String getCodState() throws InvalidRequest {
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

	}

}
