/*
 * Describes a request whose outer structure, CenManEmChangeStateSimulation, holds one optional
 * Global block with three Long values: id_simulation, optimist_lock and cod_estado. Each class
 * registers its children in its constructor and keeps the offset that the append call returns.
 * Each accessor adds a fixed position to that offset to reach its child, so the order of
 * registration decides which getter reads which value. A reader calls getGlobal and then the three
 * getters on the Global it returns.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmChangeStateSimulationRequest extends Request,
		IValidable {
	/**
	 * Puede llegar o no (Global)
	 */
	public Global getGlobal() throws InvalidRequest;

	/**
	 * Estructura <b>Global</b> con tamaño de 1
	 * <p>
	 * En Global puede llegar o no: <br>
	 * [] id_simulation<br>
	 * [] optimist_lock<br>
	 * [] cod_estado<br>
	 */
	public static class Global extends ExchangeStructure {
		/**
		 * Start index of this block's variables within the inherited simpleDefinitions, set once
		 * by the constructor.
		 */
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = { //
			new ExchangeVariable_Long("id_simulation", "", true), new ExchangeVariable_Long("optimist_lock", "", true), new ExchangeVariable_Long("cod_estado", "", true),  };
			// The getters index simpleDefinitions at this offset plus 0, 1 or 2, so reordering
			// this array changes what each getter returns; with offset 0, for example,
			// getCodEstado reads entry 2.
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			this("Global", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Devuelve el id de la simulación
		 */
		public Long getIdSimulation() throws InvalidRequest {
			return (Long) this.readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Devuelve el optimist_lock
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) this.readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * Devuelve el cod_estado
		 */
		public Long getCodEstado() throws InvalidRequest {
			return (Long) this.readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 2], false);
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
			// The single Global sits at offset + 0, the slot that getGlobal reads.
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
		public Global getGlobal() throws InvalidRequest {
			// Reads instance 0 of that slot, and the cast relies on the constructor having
			// registered a Global there.
			return (Global) ((Global) this.readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0));
		}

	}

}
