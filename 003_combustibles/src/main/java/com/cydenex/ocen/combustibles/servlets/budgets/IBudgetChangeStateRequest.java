/*
 * Declares the budget change state request and its field layout. The nested __BudgetChangeState__
 * structure registers two Long fields, id_presupuesto and optimist_lock, in that order. Its
 * getters read them back by their position after the offset returned when they were appended. The
 * public constructor names the block budgetChangeState and attaches a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.budgets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/* Estructura del request Xml:
<request>
	<budgetChangeState>
		<id_presupuesto  type="ExchangeVariable_Long" />
		<optimist_lock  type="ExchangeVariable_Long" />
	</budgetChangeState>
</request>
*/

public interface IBudgetChangeStateRequest
	extends Request, IValidable {

	public Long getIdPresupuesto()
		throws InvalidRequest;
	public Long getOptimistLock()
		throws InvalidRequest;

	public static class __BudgetChangeState__
		extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __BudgetChangeState__(String strName, boolean bRepeatable, boolean bMandatory){
			// The parameter order differs from this constructor's own: super receives the name,
			// then bMandatory, then bRepeatable.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("id_presupuesto", "", true),
				new ExchangeVariable_Long ("optimist_lock", "", true)};
			// Stores where these two fields start among the inherited simpleDefinitions; the
			// getters add 0 and 1 to it, so reordering the array above means changing those
			// offsets too.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __BudgetChangeState__(){
			this("budgetChangeState", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public Long getIdPresupuesto()
			throws InvalidRequest {
			// For example, if appendSimpleDefinitions returned 3, this reads index 3
			// (id_presupuesto) and getOptimistLock reads index 4.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public Long getOptimistLock()
			throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}
}
