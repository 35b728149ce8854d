/*
 * Declares the request for deleting a concept. The nested structure cenman_prp_delete_concept
 * registers the concept id and the optimist lock, and two getters read them back by position and
 * cast them to Long. The constructor taking a name is protected, so code outside the package or
 * subclasses builds the structure through the public no-argument constructor.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanPrpDeleteConceptRequest extends Request, IValidable {

	public Long getIdConcepto() throws InvalidRequest ;

	public Long getOptimistLock() throws InvalidRequest ;


	public static class __CenmanPrpDeleteConcept__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenmanPrpDeleteConcept__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_concepto", "ID_PRESUP", true),
					new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
			};
			// Offset 0 holds id_concepto and offset 1 holds optimist_lock, and getIdConcepto and
			// getOptimistLock depend on that order.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public __CenmanPrpDeleteConcept__() {
			this("cenman_prp_delete_concept", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public Long getIdConcepto() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			// Offset 1 must stay in step with optimist_lock's position in the array above.
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

	}

}
