/*
 * Describes a request to delete a load template, carrying the template id and an optimistic-lock
 * value, both longs read through two getters.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiLoadTemplateDeleteRequest extends Request, IValidable {
	public Long getIdPlantillaCarga() throws InvalidRequest;
	public Long getOptimistLock() throws InvalidRequest;

	public static class __CenBdiLoadTemplateDelete__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenBdiLoadTemplateDelete__(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fReplace, fRepeat);
			ExchangeVariable[] evarSimpleDefinitions = {
				new ExchangeVariable_Long("id_plantilla_carga", "id", true),
				new ExchangeVariable_Long("optimist_lock", "", true)
			};
			// getIdPlantillaCarga reads start index + 0 and getOptimistLock start index + 1, in
			// this array's order.
			nInitialSimpleDefinition = appendSimpleDefinitions(evarSimpleDefinitions);
		}

		public __CenBdiLoadTemplateDelete__() {
			this("CenBdiLoadTemplateDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdPlantillaCarga() throws InvalidRequest {
			// Returns a boxed Long that may be null; with no exists methods here, callers must
			// test for null before unboxing.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}
}
