/*
 * Reads the request of the servlet that deletes center waste sources. The top structure holds one
 * CenMam_Center structure, which holds Center_Source entries, each carrying the Long fields
 * id_waste_source and optimist_lock. Each level appends its child definitions in its constructor
 * and keeps the returned offset. Unlike the single-child getters, CenMamCenter offers a count and
 * an indexed getter, so a caller reads getCenterSourceCount and then calls getCenterSource(n) for
 * each n below that count.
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
 * This class implements the concrete data structure for servlet ICenMamWasteDeleteProdCenterSource.
 */

public interface ICenMamWasteDeleteProdCenterSourceRequest extends Request, IValidable {
	public CenMamCenter getCenMamCenter() throws InvalidRequest;

	class __CenMamWasteDeleteProdCenterSource__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		/**
		 * The flags go to the superclass in mandatory, repeatable order, the reverse of this
		 * constructor's parameters.
		 */
		protected __CenMamWasteDeleteProdCenterSource__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new CenMamCenter()
			};

			// Offset of the single CenMamCenter definition; getCenMamCenter reads instance 0 of
			// the child at it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenMamWasteDeleteProdCenterSource__() {
			this("CenMamWasteDeleteProdCenterSource", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamCenter getCenMamCenter() throws InvalidRequest {
			return (CenMamCenter)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
    }

    /**
     * Middle level, named CenMam_Center; its child Center_Source is read by count and index rather
     * than only at instance 0.
     */
    class CenMamCenter extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected CenMamCenter(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new CenterSource()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CenMamCenter() {
			this("CenMam_Center", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Counts the Center_Source instances of the child at the stored offset; this count is the
		 * upper bound for getCenterSource.
		 */
		public int getCenterSourceCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		/**
		 * n goes straight to readInstance; for example, with a count of 3 the indexes used are 0,
		 * 1 and 2.
		 */
		public CenterSource getCenterSource(int n) throws InvalidRequest {
			return (CenterSource)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		public static class CenterSource extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected CenterSource(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_waste_source", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true)
				};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public CenterSource() {
				// Passes false then true, which the protected constructor forwards to the
				// superclass as mandatory true and repeatable false.
				this("Center_Source", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}            

            /**
             * Index 0 from the stored offset is id_waste_source and index 1 is optimist_lock,
             * following the constructor's array order.
             */
            public Long getIdWasteSource() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
                    
        }		
	}	
}
