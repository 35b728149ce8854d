/*
 * Declares the request payload for CenMan_RP_CalculateWeightRevision: one flat structure with two
 * Long fields. getIdRevision reads id_revision at offset + 0, and getOptimistLock reads
 * optimist_lock at offset + 1. The offset comes from appendSimpleDefinitions, so the getters
 * depend on the order of the array literal.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPCalculateWeightRevisionRequest extends Request,IValidable {

	public Long getIdRevision() throws InvalidRequest;


	public Long getOptimistLock() throws InvalidRequest;


	static class __CenManRPCalculateWeightRevision__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected  __CenManRPCalculateWeightRevision__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_revision","You go of the revision that is going away to modified",true),
				new ExchangeVariable_Long("optimist_lock","optimist lock of revision modified")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManRPCalculateWeightRevision__() {
			this("CenMan_RP_CalculateWeightRevision", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdRevision() throws InvalidRequest {
			return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			// The value is cast to Long and returned boxed, without unboxing.
			return (Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}

	}

}
