/*
 * Describes the result for the CenManDesasociarInicOT operation: an outer structure whose single
 * nested Global block carries one Long field, id_ot. The handler fills a Global with setIdOt and
 * passes it to setGlobal, which writes it as the only instance of the nested definition and then
 * calls updateComplexStructure on it.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;

public interface ICenManDesasociarInicOTResult extends isf.servlets.Result, isf.servlets.IValidable {
	public void setGlobal(Global global) throws InvalidResult;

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
		 * Both calls address nInitialComplexDefinition + 0, the sole entry appended in the
		 * constructor, so adding structures ahead of Global in that array would shift what this
		 * offset reaches.
		 */
		public void setGlobal(Global global) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class Global extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeVariable[] definitions =  { new isf.servlets.ExchangeVariable_Long("id_ot", "Id de la iniciatica", true) };

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Writes id_ot at base + 0, the only simple definition in Global, then calls
		 * updateSimpleStructure on that same definition.
		 */
		public void setIdOt(Long id_ot) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_ot);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
