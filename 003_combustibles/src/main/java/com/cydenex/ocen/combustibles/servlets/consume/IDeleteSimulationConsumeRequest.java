/*
 * Defines the deleteSimulationConsume request: a root __DeleteSimulationConsume__ that contains
 * one Data structure holding n_simulacion and optimist_lock as longs. Each level registers its
 * children in its protected constructor and stores the start index. The public constructor then
 * installs a StructureArrangerNudeImpl. Callers get Data from the root and read both fields from
 * it.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteSimulationConsumeRequest extends Request, IValidable {
	public Data getData() throws InvalidRequest;
	
	static class __DeleteSimulationConsume__ extends ExchangeStructure {
		/**
		 * Start index of the Data definition within the complex definitions.
		 */
		private int nInitialComplexDefinition;

		protected __DeleteSimulationConsume__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			
			ExchangeStructure[] arrComplexDefinitions = {
				new Data()
			};
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}
		public __DeleteSimulationConsume__() {
			this("deleteSimulationConsume", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		
		public Data getData() throws InvalidRequest {
			// Returns only the first Data instance; the root defines exactly one child structure,
			// at offset 0.
			return (Data)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		
	}
	
	static class Data extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected Data(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// Both fields use the two-argument constructor; getNSimulacion reads offset 0 and
			// getOptimistLock reads offset 1.
			ExchangeVariable[] arrSimpleDefinitions = {
				new ExchangeVariable_Long("n_simulacion", "Identificador de la simulacion"),
				new ExchangeVariable_Long("optimist_lock", "Optimist lock")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
		}
		public Data() {
			this("data", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		
		
		public Long getNSimulacion() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}			
	}
}
