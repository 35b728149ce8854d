/*
 * Describes the result of inserting a consume simulation: a structure named
 * insertSimulationConsume with two Long fields, n_simulacion and optimist_lock, both declared with
 * the extra true argument. Each setter writes its value at the stored base index plus a fixed
 * position, then calls updateSimpleStructure for that same definition.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IInsertSimulationConsumeResult extends Result, IValidable {

	void	setNSimulacion(Long n_simulacion)	throws InvalidResult;
	void	setOptimistLock(Long optimist_lock)	throws InvalidResult;
	class __InsertSimulationConsume__ extends ExchangeStructure {

		protected __InsertSimulationConsume__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("n_simulacion", "n_unidad_suministro", true)
				,	new ExchangeVariable_Long("optimist_lock", "optimist lock", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __InsertSimulationConsume__() {
			this("insertSimulationConsume", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Position 0 is n_simulacion and position 1 is optimist_lock; a new setter should keep the
		 * write-then-update pair on one index.
		 */
		public void setNSimulacion(Long n_simulacion)	throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n_simulacion);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock)	throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		private int nInitialSimpleDefinition;

	}
}
