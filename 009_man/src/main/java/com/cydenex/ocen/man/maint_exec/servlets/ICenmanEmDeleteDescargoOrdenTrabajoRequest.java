/*
 * Describes the request read when deleting a Descargo. A wrapper named
 * "cenman_EmDeleteDescargoOrdenTrabajo" holds one Descargo with three Long fields: id_ot,
 * id_descargo and optimist_lock. Callers obtain the Descargo through getDescargo, which reads the
 * first instance of the wrapper's only complex slot. Each field is then read by the base index
 * stored at construction plus its position.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmDeleteDescargoOrdenTrabajoRequest extends Request, IValidable {
	Descargo getDescargo() throws InvalidRequest;

	public static class __CenmanEmDeleteDescargoOrdenTrabajo__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenmanEmDeleteDescargoOrdenTrabajo__(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			ExchangeStructure[] complexDefinitions = {
				new Descargo()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmDeleteDescargoOrdenTrabajo__() {
			this("cenman_EmDeleteDescargoOrdenTrabajo", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Descargo getDescargo() throws InvalidRequest {
			return (Descargo)readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}
	}

	public static class Descargo extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected Descargo(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			// All three fields use the two-argument ExchangeVariable_Long constructor, unlike the
			// criterion payloads, where the identifiers and optimist_lock pass a third argument,
			// true.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_ot","Id de la OT del descargo"),
				new ExchangeVariable_Long("id_descargo","Id del descargo"),
				new ExchangeVariable_Long("optimist_lock","optimist lock")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Descargo() {
			this("Descargo", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdOt() throws InvalidRequest {
			// Offset 0 is id_ot, 1 is id_descargo and 2 is optimist_lock, matching the array
			// order; each value is cast to Long.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +0],false);
		}

		public Long getIdDescargo() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +1],false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition +2],false);
		}
	}
}
