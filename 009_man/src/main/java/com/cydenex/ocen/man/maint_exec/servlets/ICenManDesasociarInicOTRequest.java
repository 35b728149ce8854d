/*
 * Describes the request for the CenManDesasociarInicOT operation: an outer structure containing
 * one nested Global block with two Long fields, id_ot and id_iniciativa. A handler calls
 * getGlobal, which reads instance 0 of the nested definition, and then reads each id from the
 * returned Global.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;

public interface ICenManDesasociarInicOTRequest extends isf.servlets.Request, isf.servlets.IValidable {
	public Global getGlobal() throws InvalidRequest;

	public static class __CenManDesasociarInicOT__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManDesasociarInicOT__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeStructure[] structures =  { new Global() };

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenManDesasociarInicOT__() {
			this("CenManDesasociarInicOT", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Reads instance 0 of the only registered complex definition and casts it to Global. No
		 * existsGlobal is offered here, so callers must handle InvalidRequest themselves.
		 */
		public Global getGlobal() throws InvalidRequest {
			return ( Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class Global extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeVariable[] definitions =  {
				new isf.servlets.ExchangeVariable_Long("id_ot", "Id de la ot", true),
				new isf.servlets.ExchangeVariable_Long("id_iniciativa", "Id de la iniciatiba", true)

			};

			// Offsets follow the array order: id_ot is base + 0 and id_iniciativa is base + 1.
			// Both getters return Long, so a null read passes through without being unboxed.
			nInitialSimpleDefinition = appendSimpleDefinitions(definitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public Long getIdOt() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getIdIniciativa() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}
}
