/*
 * Describes the result returned after an offer is inserted: a root __CenManRpInsertOffer__ holding
 * one InsertOffer, which holds one Global with the new offer's id, creation date and optimist
 * lock. The request side reads values through getters; here every level is filled through setters,
 * and a filled child structure is passed to its parent's setter. The root and InsertOffer names
 * match those of the request structures, but this InsertOffer has only the Global child.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManRpInsertOfferResult extends Result, IValidable {
	
	public void setInsertOffer(InsertOffer insertOffer) throws InvalidResult;

	public static class __CenManRpInsertOffer__ extends ExchangeStructure {

		/**
		 * Base index of the single complex definition, used with offset 0 by setInsertOffer.
		 */
		private int nInitialComplexDefinition;

		protected __CenManRpInsertOffer__(
				String strName, 
				boolean bRepeatable, 
				boolean bMandatory) {
			// The flags reach the superclass as mandatory then repeatable, the reverse of the
			// parameter order.
			super(strName, bMandatory, bRepeatable);
			
			final int nComplexStructureCount = 1;

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[nComplexStructureCount];
			complexDefinitions[0] = new InsertOffer();

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public /* constructor */ __CenManRpInsertOffer__() {
			this("cenMan_rp_insertOffer", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Stores insertOffer as the only instance through the write view of slot 0, then calls
		 * updateComplexStructure on the inherited definition at the same index.
		 */
		public void setInsertOffer(InsertOffer insertOffer) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(insertOffer);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class InsertOffer extends ExchangeStructure {

		/**
		 * Base index of the Global definition; setGlobal uses offset 0.
		 */
		private int nInitialComplexDefinition;

		protected InsertOffer (
				String strName, 
				boolean bRepeatable, 
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			final int nComplexStructureCount = 1;

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[nComplexStructureCount];
			// Only one child is registered here, so no other offset exists.
			complexDefinitions[0] = new Global();

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public /* constructor */ InsertOffer() {
			this("insertOffer", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Uses the same write-then-update pair as setInsertOffer, one level down.
		 */
		public void setGlobal(Global global) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Global extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Global(
					String strName, 
					boolean bRepeatable, 
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				// Three slots: id_oferta at 0, fec_creacion at 1 and optimist_lock at 2; each
				// setter uses the matching offset.
				final int nSimpleStructureCount = 3;

				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[nSimpleStructureCount];
				// All three variables pass the third argument true.
				simpleDefinitions[0] = new ExchangeVariable_Long("id_oferta", "ID_OFERTA", true);
				simpleDefinitions[1] = new ExchangeVariable_Date("fec_creacion", "FEC_CREACION", true);
				simpleDefinitions[2] = new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true);

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public /* constructor */ Global() {
				this("global", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			/**
			 * Writes the value and then updates the same definition; both calls use slot 0.
			 */
			public void setIdOferta(Long id_oferta) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_oferta);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setFecCreacion(Date fec_creacion) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], fec_creacion);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setOptimistLock(Long optimist_lock) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

		} // Global

	} // InsertOffer
	
}
