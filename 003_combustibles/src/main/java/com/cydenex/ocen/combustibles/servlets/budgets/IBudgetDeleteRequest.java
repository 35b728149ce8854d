/*
 * Describes the budgetDelete request: two Long fields, id_presupuesto and optimist_lock, read from
 * a structure with no children. The interface declares the two getters, and the nested structure
 * supplies them, each reading the inherited simpleDefinitions entry at the appended base index
 * plus the field's position.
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
	<budgetDelete>
		<id_presupuesto  type="ExchangeVariable_Long" />
		<optimist_lock  type="ExchangeVariable_Long" />
	</budgetDelete>
</request>
*/

public interface IBudgetDeleteRequest
	extends Request, IValidable {

	public Long getIdPresupuesto()
		throws InvalidRequest;
	public Long getOptimistLock()
		throws InvalidRequest;

	public static class __BudgetDelete__
		extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		/**
		 * Receives repeatable then mandatory and passes them to the superclass as mandatory then
		 * repeatable.
		 */
		protected __BudgetDelete__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("id_presupuesto", "", true),
				new ExchangeVariable_Long ("optimist_lock", "", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __BudgetDelete__(){
			this("budgetDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Offset 0 is id_presupuesto and offset 1 is optimist_lock, following the definition array
		 * order.
		 */
		public Long getIdPresupuesto()
			throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public Long getOptimistLock()
			throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}
}
