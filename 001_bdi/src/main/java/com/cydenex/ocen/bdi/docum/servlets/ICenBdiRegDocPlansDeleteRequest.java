/*
 * Defines a delete request for a plan, structure CenBdiRegDocPlansDelete, with two Long fields:
 * id_plano and optimist_lock. The constructor records the start index of the appended definitions.
 * Each getter reads at that start plus the field's position in the array, 0 for the id and 1 for
 * the lock value, and casts the result to Long.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiRegDocPlansDeleteRequest extends Request, IValidable {

	public Long getIdPlano() throws InvalidRequest;
	public Long getOptimistLock() throws InvalidRequest;

	static class __CenBdiRegDocPlansDelete__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		
		protected __CenBdiRegDocPlansDelete__(String strName, boolean bRepeatable , boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable );

			// Array order sets the getter offsets: id_plano must stay first and optimist_lock
			// second.
			ExchangeVariable[] simpleDefinitions = { 
				new ExchangeVariable_Long("id_plano", "", true), 
				new ExchangeVariable_Long("optimist_lock", "Optimist lock.") 
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);			
		}

		public __CenBdiRegDocPlansDelete__() {
			this("CenBdiRegDocPlansDelete", false, false);
	        writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdPlano() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
		public Long getOptimistLock() throws InvalidRequest { return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
		


	}
	
}
