/*
 * Builds the result payload for the CenManAlmacenUpdate operation: an outer structure holding one
 * nested Global block with two Long fields, id_almacen and optimist_lock. A caller fills a Global
 * through its setters and passes it to setGlobal, which stores it as the only instance of the
 * complex definition registered in the outer constructor.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;

public interface ICenManAlmacenUpdateResult extends isf.servlets.Result, isf.servlets.IValidable {
	public void setGlobal(Global global) throws InvalidResult;

	public static class __CenManAlmacenUpdate__ extends isf.servlets.ExchangeStructure {
		/**
		 * Index returned by appendComplexDefinitions for the Global entry; setGlobal adds 0 to it,
		 * so it must stay the position where the structures array was appended.
		 */
		private int nInitialComplexDefinition;

		protected __CenManAlmacenUpdate__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeStructure[] structures =  { new Global() };

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenManAlmacenUpdate__() {
			this("CenManAlmacenUpdate", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Stores global as the only instance of the nested definition, then calls
		 * updateComplexStructure on that same definition; both steps use nInitialComplexDefinition
		 * + 0 and must keep pointing at the same entry.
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

			isf.servlets.ExchangeVariable[] definitions =  {
				new isf.servlets.ExchangeVariable_Long("id_almacen", "id almacen generado", true),
				new isf.servlets.ExchangeVariable_Long("optimist_lock", "optimist_lock", true)

			};

			// The setters use this base plus each element's position in definitions: id_almacen is
			// base + 0 and optimist_lock is base + 1, so reordering the array swaps which field
			// each setter writes.
			nInitialSimpleDefinition = appendSimpleDefinitions(definitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		public void setIdAlmacen(Long id_almacen) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_almacen);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
