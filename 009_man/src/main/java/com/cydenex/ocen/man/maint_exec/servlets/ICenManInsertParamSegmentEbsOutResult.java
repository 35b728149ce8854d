/*
 * Describes the outgoing result for a segment parametrization insert. A root holds one
 * Parametrizacion, which holds a list of Segmento entries, each carrying only id_segmento and
 * optimist_lock as Long values. A caller fills Segmento instances through their setters, appends
 * them with addSegmento, and passes the Parametrizacion to setParametrizacion. Every write looks
 * up a definition by the stored base offset plus its position and writes to it. It then passes
 * that same definition to updateComplexStructure or updateSimpleStructure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface for result objects
 */
public interface ICenManInsertParamSegmentEbsOutResult extends Result, IValidable {
	
	/**
	 * Sets the 'parametrizacion' structure to the result
	 * @param Parametrizacion the specified structure
	 * @throws InvalidResult if an error occurs
	 */
	public void setParametrizacion(Parametrizacion Parametrizacion) throws isf.servlets.InvalidResult;
	
	public class __CenManInsertParamSegmentEbsOut__ extends ExchangeStructure {
		
		/**
		 * Base index of the complex definitions, and Parametrizacion is the only entry, at +0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManInsertParamSegmentEbsOut__(
				String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { 
					new Parametrizacion(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManInsertParamSegmentEbsOut__() {
			this("CenManInsertParamSegmentEbsOut", false, false);
			// The arranger is set only here, after this(...) has registered the definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setParametrizacion(Parametrizacion Parametrizacion) 
				throws isf.servlets.InvalidResult {
			// Stores the single Parametrizacion with writeOnlyInstance, while Parametrizacion
			// appends Segmento entries with addInstance.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Parametrizacion);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
	}
	

	public class Parametrizacion extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
		
		protected Parametrizacion(
				String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = { 
					new Segmento(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Parametrizacion() {
			this("Parametrizacion", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addSegmento(Segmento segmento) 
				throws isf.servlets.InvalidResult {
			// Each call appends one more Segmento instance to the list definition at base index
			// plus 0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(segmento);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeSegmento(int nIdx) 
				throws isf.servlets.InvalidResult {
			// Targets the same list definition as addSegmento, followed by the same update call.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIdx);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public static class Segmento extends ExchangeStructure {
			
			private int nInitialSimpleDefinition;
			
			protected Segmento(
					String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable simpleDefinitions[] = { 
						new ExchangeVariable_Long("id_segmento", ""), 
						new ExchangeVariable_Long("optimist_lock", ""), 
				};
				// Setter offsets follow this order, with id_segmento at +0 and optimist_lock at
				// +1. Reordering the array changes which field each setter writes.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Segmento() {
				this("segmento", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdSegmento(java.lang.Long id_segmento) 
					throws isf.servlets.InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_segmento);
				// Update follows the write and uses the same index, so keep both in step.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setOptimistLock(java.lang.Long optimist_lock) 
					throws isf.servlets.InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
				// Uses offset +1, the second entry in the constructor's array, and then updates
				// that same definition.
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
		}
		
	}

}
