/*
 * Declares the result of changing a budget's state, with setters for the budget id, state code,
 * state description and optimist lock. These are backed by a nested structure holding four fields.
 * Each setter writes its value into its field by position, then calls updateSimpleStructure on
 * that same field, so both calls must use the same offset.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanPrpChangeBudgetStateResult extends Result, IValidable {

	public void setIdPresup(Long id_presup) throws InvalidResult ;

	public void setCodState(String cod_state) throws InvalidResult ;

	public void setDesState(String des_state) throws InvalidResult ;

	public void setOptimistLock(Long optimist_lock) throws InvalidResult ;


	public static class __CenmanPrpChangeBudgetState__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenmanPrpChangeBudgetState__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Offsets 0 to 3 follow this order. des_state is the only entry built without the
			// third argument. Inserting a field here shifts the offset used by every later setter.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_presup", "ID_PRESUP", true),
					new ExchangeVariable_String("cod_state", "New state code", true),
					new ExchangeVariable_String("des_state", "Description of the new state"),
					new ExchangeVariable_Long("optimist_lock", "optimist lock", true),
			};
			// This start index is what the four setters add their fixed offsets to.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CenmanPrpChangeBudgetState__() {
			this("cenman_prp_change_budget_state", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public void setIdPresup(Long id_presup) throws InvalidResult {
			// The write comes first, then the update for the same definition; both use offset 0,
			// matching id_presup's place in the array.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_presup);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setCodState(String cod_state) throws InvalidResult {
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], cod_state);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}

		public void setDesState(String des_state) throws InvalidResult {
			// des_state sits at offset 2, between cod_state and optimist_lock.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], des_state);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			// optimist_lock is the last field, at offset 3.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], optimist_lock);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
		}

	}

}
