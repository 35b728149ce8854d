/*
 * Reads the cenMan_rp_cancelOffer request as three nested levels. The outer structure holds one
 * cancelOffer entry, and cancelOffer holds the offer entry, whose instances each carry an offer id
 * and an optimist_lock value. A caller takes getCancelOffer and asks getOfferCount. It then
 * fetches each Offer by index and reads its two fields.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Define la interface que sirve de modelo para las entradas recibidas por el servicio
 * cuya función es <b>cenMan_rp_cancelOffer</b>
 *
 */
public interface ICenManRpCancelOfferRequest extends Request, IValidable {
	public CancelOffer getCancelOffer() throws InvalidRequest;

	public static class CancelOffer extends ExchangeStructure {
		/**
		 * Nested inside CancelOffer, which registers it as its only complex definition.
		 */
		public static class Offer extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected Offer(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// id_oferta is at position 0 and optimist_lock at position 1. Both are Long,
				// matching the getter casts.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("id_oferta", "ID_OFERTA", true),
						new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			
			public Offer() {
				// Passes false for bRepeatable and true for bMandatory. After the swap in the
				// constructor above, super receives true and then false.
				this("offer", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public Long getIdOferta() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
			}
			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
			}
		}

		/**
		 * Offset of the offer entry among CancelOffer's complex definitions. It is kept separately
		 * from Offer's own simple offset.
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
		 * Returns how many offer instances the request carries, read from the slot at the stored
		 * offset.
		 */
		public int getOfferCount() throws InvalidRequest {
			return readFinalStructureForRead(0 + nInitialComplexDefinition).readInstanceCount();
		}
		
		/**
		 * Pair this with getOfferCount and loop nIndex upward from 0 while it is below the count.
		 * For example, a count of 2 gives indexes 0 and 1.
		 */
		public Offer getOffer(int nIndex) throws InvalidRequest {
			return (Offer) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(nIndex);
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

		/**
		 * Reads only instance 0 of the outer entry. cancelOffer itself is built with both flags
		 * false.
		 */
		public CancelOffer getCancelOffer() throws InvalidRequest {
			return (CancelOffer) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
		}
	}
}
