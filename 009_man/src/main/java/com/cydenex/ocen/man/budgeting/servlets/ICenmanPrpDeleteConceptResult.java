/*
 * Declares the result of deleting a concept, which echoes the concept id and the optimist lock.
 * Its nested structure uses the same name and field order as the delete-concept request, but
 * exposes setters instead of getters. Each setter writes its field, then calls
 * updateSimpleStructure on the same definition.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanPrpDeleteConceptResult extends Result, IValidable {

	public void setIdConcepto(Long id_concepto) throws InvalidResult ;

	public void setOptimistLock(Long optimist_lock) throws InvalidResult ;


	public static class __CenmanPrpDeleteConcept__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenmanPrpDeleteConcept__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_concepto", "ID_PRESUP", true),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
			};
			// This is the start index for the two fields; the setters add 0 for id_concepto and 1
			// for optimist_lock.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CenmanPrpDeleteConcept__() {
			this("cenman_prp_delete_concept", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public void setIdConcepto(Long id_concepto) throws InvalidResult {
			// The write and the following update both target offset 0, which must match
			// id_concepto's place in the array.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_concepto);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			// Offset 1 must stay in step with optimist_lock's position above; reordering the array
			// would send the lock value into the concept id field.
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], optimist_lock);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}

	}

}
