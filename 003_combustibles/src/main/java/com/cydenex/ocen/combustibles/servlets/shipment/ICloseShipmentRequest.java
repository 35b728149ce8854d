/*
 * Models a request to close a shipment. The interface exposes a shipment key, an optimistic-lock
 * value and observations text. The nested structure defines three exchange variables in that order
 * and reads each one back by its position. The public constructor builds the definitions through
 * the protected one, then attaches a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICloseShipmentRequest
		extends Request, IValidable {

	public Long getNShipment()
			throws InvalidRequest;

	public Long getOptimistLock()
			throws InvalidRequest;
	
	public String getObservations()
			throws InvalidRequest;

	public static class __CloseShipment__
			extends ExchangeStructure {

		/**
		 * Index that appendSimpleDefinitions returns for this structure's first variable; the
		 * getters add 0, 1 or 2 to it.
		 */
		private int nInitialSimpleDefinition;

		protected __CloseShipment__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Array order fixes the getters' offsets: nShipment is 0, optimistLock 1 and
			// observations 2, so any reordering here must be matched below.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { //
					new ExchangeVariable_Long("nShipment",
							"primary key in table CENCMB_SHIPMENT", true), //
					new ExchangeVariable_Long("optimistLock", "Optimist Lock"), //
					new ExchangeVariable_String("observations", "Observations")//
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(
					simpleDefinitions);
		}

		public __CloseShipment__() {
			this("CloseShipment", false, false);

			this.writeArranger( new StructureArrangerNudeImpl(this) );
		}

		public Long getNShipment() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
					false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
					false);
		}

		public String getObservations() throws InvalidRequest {
			// The String cast matches the ExchangeVariable_String placed at offset 2.
			return (String) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
					false);
		}

	}
}
