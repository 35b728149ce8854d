/*
 * Describes the request for the CenManDeleteRequestIncidence operation: a single flat structure
 * with two Long fields, id_incidencia and optimist_lock, read directly by getIdIncidencia and
 * getOptimistLock with no nested block.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;

public interface ICenManDeleteRequestIncidenceRequest extends isf.servlets.Request, isf.servlets.IValidable {
	public long getIdIncidencia() throws InvalidRequest;
	public long getOptimistLock() throws InvalidRequest;

	public static class __CenManDeleteRequestIncidence__ extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenManDeleteRequestIncidence__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeVariable[] definitions =  {
				new isf.servlets.ExchangeVariable_Long("id_incidencia", "You go of the incidence that is going away to save"),
				new isf.servlets.ExchangeVariable_Long("optimist_lock", "You go of the optimist_lock of the incidence")

			};

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions);
		}

		public __CenManDeleteRequestIncidence__() {
			this("CenManDeleteRequestIncidence", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * The cast result is unboxed to a primitive long, so a null from readFieldValue becomes a
		 * NullPointerException rather than a null return. The second argument here is true, where
		 * the nested getters in this document pass false.
		 */
		public long getIdIncidencia() throws InvalidRequest {
			return ( Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}

		public long getOptimistLock() throws InvalidRequest {
			return ( Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
		}
	}
}
