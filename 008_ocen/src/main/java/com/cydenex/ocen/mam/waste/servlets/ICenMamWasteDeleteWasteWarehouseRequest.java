/*
 * Defines the request layout for deleting warehouses. The root structure holds one
 * CenMam_Warehouse structure, which holds Warehouse_Delete entries, each with id_warehouse and
 * optimist_lock as Long fields. Every constructor appends its definitions to the ExchangeStructure
 * base and keeps the returned index, and getters read back at that index plus an offset. A caller
 * gets getCenMamWarehouse from the root, then walks the entries with getWarehouseDeleteCount and
 * getWarehouseDelete.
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
 * <code>ICenMamWasteDeleteWasteWarehouseRequest</code>.
 * 
 */
public interface ICenMamWasteDeleteWasteWarehouseRequest extends
		Request, IValidable {
	public CenMamWarehouse getCenMamWarehouse() throws InvalidRequest;

	public static class __CenMamWasteDeleteWasteWarehouse__ extends
			ExchangeStructure {
		/**
		 * Index returned by appendComplexDefinitions; offset 0 is the CenMamWarehouse definition,
		 * the only one appended.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamWasteDeleteWasteWarehouse__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] arrayComplexDefinition = { new CenMamWarehouse() };
			this.nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinition);
		}

		public __CenMamWasteDeleteWasteWarehouse__() {
			this("CenMamWasteDeleteWasteWarehouse", false, false);

			// Only the no-argument constructor installs the arranger; the protected constructor
			// appends definitions but sets none.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamWarehouse getCenMamWarehouse() throws InvalidRequest {
			// Reads instance 0 only, so one warehouse block is returned.
			return (CenMamWarehouse) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class CenMamWarehouse extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected CenMamWarehouse(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] arrayComplexDefinition = { new WarehouseDelete() };
			this.nInitialComplexDefinition = appendComplexDefinitions(arrayComplexDefinition);
		}

		public CenMamWarehouse() {
			this("CenMam_Warehouse", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getWarehouseDeleteCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstanceCount();
		}

		/**
		 * Indexes the definition that getWarehouseDeleteCount counts, so that count bounds nIndex.
		 */
		public WarehouseDelete getWarehouseDelete(int nIndex)
				throws InvalidRequest {
			return (WarehouseDelete) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		public static class WarehouseDelete extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected WarehouseDelete(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable arrayVariableDefinition[] = {
						new ExchangeVariable_Long("id_warehouse", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true), };
				// Array order sets the offsets: id_warehouse is at the base index itself and
				// optimist_lock at base+1.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(arrayVariableDefinition);
			}

			public WarehouseDelete() {
				this("Warehouse_Delete", false, true);

				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdWarehouse() throws InvalidRequest {
				// Uses the base index with no offset, which is the same slot as base+0, the
				// id_warehouse field.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition],
								false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],
								false);
			}
		}
	}
}
