/*
 * Declares the client conformity request contract, plus a structure holding one Long field named
 * n_facturas. getNFacturas reads that field at offset 0 from the start index recorded in the
 * constructor.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSendConformityProcessClientRequest extends Request,
		IValidable {

	public Long getNFacturas() throws InvalidRequest;

	static class __CenCmbSendConformityProcessClient__ extends
			ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenCmbSendConformityProcessClient__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Built with two arguments, without the third argument the Long fields in the
			// assign-concept structures pass.
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long(
					"n_facturas", "Bill ID"), };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbSendConformityProcessClient__() {
			this("CenCmbSendConformityProcessClient", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public java.lang.Long getNFacturas() throws InvalidRequest {
			// Offset 0 is the only definition, n_facturas.
			return (java.lang.Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

	}

}
