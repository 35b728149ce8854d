/*
 * Describes the result side of the same outer structure, but its Global is written rather than
 * read and holds only two Long values, id_simulation and optimist_lock. A caller builds a Global,
 * fills it with the setters and passes it to setGlobal. Every write takes two steps: store the
 * value in the definition found at the registered offset plus its position, then call the matching
 * update method with that same definition. The same steps apply to simple values and to the nested
 * Global.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmChangeStateSimulationResult extends Result,
		IValidable {
	/**
	 * Puede llegar o no (Global)
	 */
	public void setGlobal(Global myGlobal) throws InvalidResult;

	/**
	 * Estructura <b>Global</b> con tamaño de 1
	 * <p>
	 * En Global puede llegar o no: <br>
	 * [] id_simulation<br>
	 * [] optimist_lock<br>
	 */
	public static class Global extends ExchangeStructure {
		/**
		 * Start index of this block's two variables within the inherited simpleDefinitions, as
		 * returned by appendSimpleDefinitions.
		 */
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = { //
			new ExchangeVariable_Long("id_simulation", "", true), new ExchangeVariable_Long("optimist_lock", "", true), };
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			this("Global", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Establece el id de la simulacion
		 */
		public void setIdSimulation(Long id_simulation) throws InvalidResult {
			// Position 0 is id_simulation, matching the order of the constructor array, and the
			// boxed argument is handed to writeFieldValueObj as given.
			this.writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 0],
					id_simulation);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 * Establece el optimist_lock de la simulacion
		 */
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			// Position 1 is optimist_lock; any variable added later to the array would take offset
			// + 2.
			this.writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 1],
					optimist_lock);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

	}

	public static class __CenManEmChangeStateSimulation__ extends
			ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManEmChangeStateSimulation__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Global(),

			};
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefinitions);
		}

		public __CenManEmChangeStateSimulation__() {
			this("CenManEmChangeStateSimulation", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Puede llegar o no (Global)
		 */
		public void setGlobal(Global myGlobal) throws InvalidResult {
			// Uses writeOnlyInstance for the single Global slot, where the repeatable lists in
			// this document use addInstance, and then updates the inherited complexDefinitions
			// entry at the same offset.
			this.readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(myGlobal);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

}
