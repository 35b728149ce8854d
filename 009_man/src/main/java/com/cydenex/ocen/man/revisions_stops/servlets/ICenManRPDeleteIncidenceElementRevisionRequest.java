/*
 * Declares the request payload for CenMan_RP_DeleteIncidenceElementRevision with two Long fields,
 * id_incidencia and optimist_lock, both exposed as primitive long. Unlike the other request
 * payloads here, its getters pass true as readFieldValue's second argument and then unbox the
 * result with longValue().
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPDeleteIncidenceElementRevisionRequest extends Request,IValidable {

	public long getIdIncidencia() throws InvalidRequest;


	public long getOptimistLock() throws InvalidRequest;


	static class __CenManRPDeleteIncidenceElementRevision__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected  __CenManRPDeleteIncidenceElementRevision__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_incidencia","You go of the incidence that is going away to save"),
				new ExchangeVariable_Long("optimist_lock","You go of the optimist_lock of the incidence")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManRPDeleteIncidenceElementRevision__() {
			this("CenMan_RP_DeleteIncidenceElementRevision", false, false);
       		 writeArranger(new StructureArrangerNudeImpl(this));
		}

		public long getIdIncidencia() throws InvalidRequest {
			// longValue() is called directly on the cast result, so a null from readFieldValue
			// would surface as a NullPointerException rather than as a null id.
			return ((Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 0],true)).longValue();
		}

		public long getOptimistLock() throws InvalidRequest {
			return ((Long)readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition + 1],true)).longValue();
		}

	}

}
