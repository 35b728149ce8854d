/*
 * Reads the request of the servlet that deletes center warehouses. The top structure holds one
 * CenMam_Center structure, which holds Center_Warehouse entries, each with the Long fields
 * id_warehouse and optimist_lock. Each constructor appends its child definitions and keeps the
 * returned offset. The top and middle getters read instance 0. Warehouses are read by count and
 * index, so a caller takes getCenMamCenter, then getCenterWarehouseCount, then
 * getCenterWarehouse(n) for each n below the count, and any of these may throw InvalidRequest.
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
 * This class implements the concrete data structure for servlet ICenMamWasteDeleteProdCenterWarehouse.
 */

public interface ICenMamWasteDeleteProdCenterWarehouseRequest extends Request, IValidable {
	public CenMamCenter getCenMamCenter() throws InvalidRequest;

	class __CenMamWasteDeleteProdCenterWarehouse__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		/**
		 * The flags are forwarded to the superclass as mandatory then repeatable, the reverse of
		 * this constructor's parameter order.
		 */
		protected __CenMamWasteDeleteProdCenterWarehouse__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new CenMamCenter()
			};

			// Offset of the one CenMamCenter definition; getCenMamCenter reads instance 0 of the
			// child at this offset.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenMamWasteDeleteProdCenterWarehouse__() {
			this("CenMamWasteDeleteProdCenterWarehouse", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamCenter getCenMamCenter() throws InvalidRequest {
			return (CenMamCenter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
    }

    /**
     * Middle level, named CenMam_Center; it has the same layout as the source variant but wraps
     * Center_Warehouse entries.
     */
    class CenMamCenter extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected CenMamCenter(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new CenterWarehouse()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CenMamCenter() {
			this("CenMam_Center", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Number of Center_Warehouse instances of the child at the stored offset; it bounds the
		 * index given to getCenterWarehouse.
		 */
		public int getCenterWarehouseCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * n is handed directly to readInstance; for example, a count of 2 means the indexes used
		 * are 0 and 1.
		 */
		public CenterWarehouse getCenterWarehouse(int n) throws InvalidRequest {
			return (CenterWarehouse)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public static class CenterWarehouse extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected CenterWarehouse(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_warehouse", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true)
				};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public CenterWarehouse() {
				// Passes false then true, which reach the superclass as mandatory true and
				// repeatable false because of the swapped order in the protected constructor.
				this("Center_Warehouse", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}            

            /**
             * Index 0 from the stored offset is id_warehouse and index 1 is optimist_lock, in the
             * order the constructor's array defines them.
             */
            public Long getIdWarehouse() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
                    
        }		
	}	
}
