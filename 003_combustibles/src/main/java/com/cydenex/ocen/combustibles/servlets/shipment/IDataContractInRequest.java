/*
 * Models a request that carries one contract key. The nested structure defines a single Long
 * exchange variable and reads it back by its position. The public constructor registers the
 * definition through the protected one and then attaches a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDataContractInRequest
		extends Request, IValidable {

	public Long getNContract()
			throws InvalidRequest;
	
	public static class __DataContractIn__
			extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __DataContractIn__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// This is the only entry, so getNContract reads offset 0 from the index that
			// appendSimpleDefinitions returns.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { //
					new ExchangeVariable_Long("nContract",
							"primary key in table CENCMB_CONTRATOS") //
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(
					simpleDefinitions);
		}

		public __DataContractIn__() {
			this("DataContractIn", false, false);

			this.writeArranger( new StructureArrangerNudeImpl(this) );
		}

		public Long getNContract() throws InvalidRequest {
			// The Long cast matches the ExchangeVariable_Long declared for nContract.
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
					false);
		}
	}
}
