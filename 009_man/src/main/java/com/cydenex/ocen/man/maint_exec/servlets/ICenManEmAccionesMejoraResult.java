/*
 * Describes the result for the CenManEmAccionesMejora operation: an outer structure holding a
 * nested Global block with id_mejora (Long), cod_ac_mejora (String) and optimist_lock (Long). The
 * handler sets those fields on a Global and passes it to setGlobal, which stores it as the only
 * instance of the nested definition. Each setter writes its value and then calls
 * updateSimpleStructure on the same definition, so both steps must use the same offset.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;

public interface ICenManEmAccionesMejoraResult extends isf.servlets.Result, isf.servlets.IValidable {
	public void setGlobal(Global global) throws InvalidResult;

	public static class __CenManEmAccionesMejora__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManEmAccionesMejora__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeStructure[] structures =  { new Global() };

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenManEmAccionesMejora__() {
			this("CenManEmAccionesMejora", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public void setGlobal(Global global) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class Global extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeVariable[] definitions =  {
				new isf.servlets.ExchangeVariable_Long("id_mejora", "Id mejora"),
				new isf.servlets.ExchangeVariable_String("cod_ac_mejora", "Codigo Accion Mejora"),
				new isf.servlets.ExchangeVariable_Long("optimist_lock", "Optimist Lock")

			};

			// Offsets mirror the array order: id_mejora is base + 0, cod_ac_mejora is base + 1 and
			// optimist_lock is base + 2. Unlike the other result types here, these definitions are
			// built with the two-argument ExchangeVariable constructors, without the trailing true
			// flag.
			nInitialSimpleDefinition = appendSimpleDefinitions(definitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public void setIdMejora(Long id_mejora) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_mejora);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setCodAcMejora(String cod_ac_mejora) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], cod_ac_mejora);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
	}
}
