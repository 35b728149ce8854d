/*
 * Builds the cenMan_rp_cancelOffer result with the same three levels as the request. Offer carries
 * an id and an optimist_lock value, CancelOffer collects Offers, and the outer structure holds one
 * CancelOffer. A caller fills each Offer through its setters, adds it with addOffer, then passes
 * the CancelOffer to setCancelOffer. The two complex writes here index the inherited
 * complexDefinitions array directly rather than calling readFinalStructureForWrite.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Define la interface que sirve de modelo para los resultados obtenidos por el servicio
 * cuya función es <b>cenMan_rp_cancelOffer</b>
 *
 */
public interface ICenManRpCancelOfferResult extends Result, IValidable {
	public void setCancelOffer(CancelOffer cancelOffer) throws InvalidResult;
	
	public static class CancelOffer extends ExchangeStructure {
		public static class Offer extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Offer(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// The order must match the request's Offer: id_oferta at 0, optimist_lock at 1.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_oferta", "ID_OFERTA", true),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Offer() {
				// Passes false for bRepeatable and true for bMandatory, so super receives true and
				// then false.
				this("offer", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Writes position 0 past the offset, then calls updateSimpleStructure on that
			 * definition. setOptimistLock does the same for position 1.
			 */
			public void setIdOferta(Long id_oferta) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], id_oferta);
				updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
			}
			public void setOptimistLock(Long optimist_lock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], optimist_lock);
				updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
			}
		}

		/**
		 * Offset of the offer entry within CancelOffer's complex definitions. addOffer indexes
		 * complexDefinitions with it.
		 */
		private int nInitialComplexDefinition;
		protected CancelOffer(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new Offer(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public CancelOffer() {
			this("cancelOffer", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Each call passes one Offer to addInstance on the offer entry and then calls
		 * updateComplexStructure. Three calls pass three Offers, each followed by its own update.
		 */
		public void addOffer(Offer offer) throws InvalidResult {
			complexDefinitions[0 + nInitialComplexDefinition].addInstance(offer);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}
	}
	static class __CenManRpCancelOffer__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManRpCancelOffer__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new CancelOffer(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenManRpCancelOffer__() {
			this("cenMan_rp_cancelOffer", false, false);		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCancelOffer(CancelOffer cancelOffer) throws InvalidResult {
			// Passes cancelOffer to writeOnlyInstance on the entry at the stored offset, then
			// calls updateComplexStructure on that same entry.
			complexDefinitions[0 + nInitialComplexDefinition].writeOnlyInstance(cancelOffer);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}
	}
}
