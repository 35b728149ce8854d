/*
 * Defines the request layout for deleting final products from a process, as nested
 * ExchangeStructure classes. The root structure holds one CenMam_Process structure, which holds
 * Process_Product entries, each with two Long fields: id_product_final and optimist_lock. Each
 * constructor appends its child definitions to the base class and keeps the index it gets back,
 * and each getter reads at that index plus a fixed offset. A caller takes getCenMamProcess from
 * the root, then pairs getProcessProductCount with getProcessProduct to walk the entries.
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
 * <code>ICenMamWasteDeleteProdProcessProductRequest</code>.
 */
public interface ICenMamWasteDeleteProdProcessProductRequest extends Request, IValidable {
	public CenMamProcess getCenMamProcess() throws InvalidRequest;

	public static class __CenMamWasteDeleteProdProcessProduct__ extends ExchangeStructure {
		/**
		 * Index returned by appendComplexDefinitions; offset 0 from it is the CenMamProcess
		 * definition, the only one appended here.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamWasteDeleteProdProcessProduct__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory, bRepeatable);
			ExchangeStructure[] arrayComplexDefinition = { new CenMamProcess() };
			this.nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinition);
		}

		public __CenMamWasteDeleteProdProcessProduct__() {
			this("CenMamWasteDeleteProdProcessProduct", false, false);

			// Only this no-argument constructor installs the arranger, so an instance built
			// through the protected constructor gets none from it.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamProcess getCenMamProcess() throws InvalidRequest {
			// Takes instance 0 of the process definition; any later instances are not reachable
			// through this getter.
			return (CenMamProcess) readFinalStructureForRead( nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class CenMamProcess extends ExchangeStructure  {
		private int nInitialComplexDefinition;

		protected CenMamProcess(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] arrayComplexDefinition = { new ProcessProduct() };
			this.nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinition);
		}

		public CenMamProcess() {
			this("CenMam_Process", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getProcessProductCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * Reads the same definition that getProcessProductCount counts, so that count bounds the
		 * index when looping.
		 */
		public ProcessProduct getProcessProduct(int nIndex) throws InvalidRequest {
			return (ProcessProduct) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public static class ProcessProduct extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected ProcessProduct(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable arrayVariableDefinition[] = {
					new ExchangeVariable_Long("id_product_final", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true),
				};
				// The variables are appended in array order, so base+0 is id_product_final and
				// base+1 is optimist_lock; reordering the array changes what each getter returns.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(arrayVariableDefinition);
			}

			public ProcessProduct() {
				this("Process_Product", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdProductFinal() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
		}
	}
}
