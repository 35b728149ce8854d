/*
 * Defines the request layout for deleting raw materials from a process, with the same nesting as
 * the product variant. The root holds one CenMam_Process structure, which holds Process_Raw
 * entries, each with id_raw_material and optimist_lock as Long fields. Constructors append child
 * definitions and keep the returned index, and getters read at that index plus an offset. A
 * handler reads getCenMamProcess, then uses getProcessRawCount and getProcessRaw to go over every
 * entry.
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
 * <code>ICenMamWasteDeleteProdProcessRawRequest</code>.
 */
public interface ICenMamWasteDeleteProdProcessRawRequest extends Request, IValidable {
	public CenMamProcess getCenMamProcess() throws InvalidRequest;

	public static class __CenMamWasteDeleteProdProcessRaw__ extends ExchangeStructure {
		/**
		 * Index returned by appendComplexDefinitions; offset 0 is the CenMamProcess definition.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamWasteDeleteProdProcessRaw__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory, bRepeatable);
			ExchangeStructure[] arrayComplexDefinition = { new CenMamProcess() };
			this.nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinition);
		}

		public __CenMamWasteDeleteProdProcessRaw__() {
			this("CenMamWasteDeleteProdProcessRaw", false, false);

			// The arranger is installed only on this no-argument path, after the definitions are
			// appended in the delegated constructor.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamProcess getCenMamProcess() throws InvalidRequest {
			// Returns instance 0 only, so this getter exposes one process block.
			return (CenMamProcess) readFinalStructureForRead( nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class CenMamProcess extends ExchangeStructure  {
		private int nInitialComplexDefinition;

		protected CenMamProcess(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] arrayComplexDefinition = { new ProcessRaw() };
			this.nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinition);
		}

		public CenMamProcess() {
			this("CenMam_Process", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getProcessRawCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Indexes the same definition that getProcessRawCount counts, so that count bounds nIndex
		 * in a loop.
		 */
		public ProcessRaw getProcessRaw(int nIndex) throws InvalidRequest {
			return (ProcessRaw) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public static class ProcessRaw extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected ProcessRaw(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable arrayVariableDefinition[] = {
					new ExchangeVariable_Long("id_raw_material", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true),
				};
				// Fields land in array order: base+0 is id_raw_material and base+1 is
				// optimist_lock, matching the two getters below.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(arrayVariableDefinition);
			}

			public ProcessRaw() {
				this("Process_Raw", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdRawMaterial() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
		}
	}
}
