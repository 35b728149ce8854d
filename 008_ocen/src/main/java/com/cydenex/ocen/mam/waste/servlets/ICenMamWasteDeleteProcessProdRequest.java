/*
 * Reads the request of the process delete servlet as a three-level tree: the top structure holds
 * one CenMam_Process structure, which holds one Process_Delete structure with the Long fields
 * id_process and optimist_lock. Each constructor appends its child definitions and stores the
 * returned offset. Each getter reads instance 0 of the child at that offset. A caller goes from
 * getCenMamProcess to getProcessDelete and then to the field getters, and InvalidRequest may come
 * from any of these calls.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This class implements the concrete data structure for servlet ICenMamWasteDeleteProcessProd.
 */

public interface ICenMamWasteDeleteProcessProdRequest extends Request, IValidable {
	public CenMamProcess getCenMamProcess() throws InvalidRequest;

	class __CenMamWasteDeleteProcessProd__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		/**
		 * The flags are handed to the superclass as mandatory then repeatable, the reverse of the
		 * parameter order; both are false when the public constructor is used.
		 */
		protected __CenMamWasteDeleteProcessProd__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new CenMamProcess()
			};

			// Offset of the one CenMamProcess definition; getCenMamProcess reads the child at this
			// offset plus 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenMamWasteDeleteProcessProd__() {
			this("CenMamWasteDeleteProcessProd", false, false);
			// The arranger is installed only on this path, after the delegated constructor has
			// appended the definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamProcess getCenMamProcess() throws InvalidRequest {
			return (CenMamProcess)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
    }

    /**
     * Middle level, named CenMam_Process; getCenMamProcess returns it, and getProcessDelete
     * returns its single Process_Delete child.
     */
    class CenMamProcess extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected CenMamProcess(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new ProcessDelete()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CenMamProcess() {
			this("CenMam_Process", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ProcessDelete getProcessDelete() throws InvalidRequest {
			return (ProcessDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public static class ProcessDelete extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected ProcessDelete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_process", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true)
				};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public ProcessDelete() {
				this("Process_Delete", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}            

            /**
             * Index 0 from the stored offset is id_process and index 1 is optimist_lock, matching
             * the array built in the constructor; the getters depend on that order.
             */
            public Long getIdProcess() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
                    
        }		
	}	
}
