/*
 * Reads the request of the company delete servlet as a three-level tree: the top structure holds
 * one CenMam_Company structure, which holds one Company_Delete structure carrying the Long fields
 * id_company and optimist_lock. Each level appends its child definitions in its constructor and
 * keeps the offset that comes back. Each getter reads instance 0 of the child at that offset. A
 * caller therefore walks getCenMamCompany, then getCompanyDelete, then the two field getters, and
 * any step may throw InvalidRequest.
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
 * This class implements the concrete data structure for servlet ICenMamWasteDeleteCompanyProd.
 */

public interface ICenMamWasteDeleteCompanyProdRequest extends Request, IValidable {
	public CenMamCompany getCenMamCompany() throws InvalidRequest;

	class __CenMamWasteDeleteCompanyProd__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		/**
		 * The two flags reach the superclass in mandatory, repeatable order, the reverse of this
		 * constructor's parameter order; the public constructor passes false for both, so the swap
		 * has no effect there.
		 */
		protected __CenMamWasteDeleteCompanyProd__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new CenMamCompany()
			};

			// Offset of the single CenMamCompany definition; getCenMamCompany adds 0 to it.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenMamWasteDeleteCompanyProd__() {
			this("CenMamWasteDeleteCompanyProd", false, false);
			// Only the no-argument constructor installs the arranger, and it does so after
			// this(...) has already appended the child definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CenMamCompany getCenMamCompany() throws InvalidRequest {
			return (CenMamCompany)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
    }

    /**
     * Middle level, named CenMam_Company; it is what getCenMamCompany returns, and it hands out
     * its one Company_Delete child through getCompanyDelete.
     */
    class CenMamCompany extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected CenMamCompany(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new CompanyDelete()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CenMamCompany() {
			this("CenMam_Company", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CompanyDelete getCompanyDelete() throws InvalidRequest {
			return (CompanyDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public static class CompanyDelete extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected CompanyDelete(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_company", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true)
				};
				
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public CompanyDelete() {
				this("Company_Delete", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}            

            /**
             * Index 0 from the stored offset is id_company and index 1 is optimist_lock, following
             * the order of the array in the constructor, so reordering that array changes what
             * each getter returns.
             */
            public Long getIdCompany() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
                    
        }		
	}	
}
