/*
 * Declares the request payload for CenMan_RP_DeleteDetailedRevision with two Long fields.
 * getIdRevision reads the one at offset + 0 and getOptimistLock the one at offset + 1, and both
 * return boxed values. The offset comes from appendSimpleDefinitions, so the getters rely on the
 * literal's order.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPDeleteDetailedRevisionRequest extends Request,IValidable {

	public Long getIdRevision() throws InvalidRequest;


	public Long getOptimistLock() throws InvalidRequest;


	static class __CenManRPDeleteDetailedRevision__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected  __CenManRPDeleteDetailedRevision__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("Id_Revision","You go of the revision that is going away to delete",true),
				new ExchangeVariable_Long("Optimist_Lock","optimist lock",true)
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManRPDeleteDetailedRevision__() {
			this("CenMan_RP_DeleteDetailedRevision", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdRevision() throws InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}

	}

}
