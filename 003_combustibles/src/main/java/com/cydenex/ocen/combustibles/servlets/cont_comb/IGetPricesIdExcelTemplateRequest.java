/*
 * Declares the request for a price template id, keyed by contract, warehouse code and date. Its
 * structure appends its definitions and reads each one at an offset from the returned start index,
 * so it can sit after inherited definitions.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IGetPricesIdExcelTemplateRequest extends Request,
		IValidable {

	public Long getNContratosComb() throws InvalidRequest;
	
	public Long getCodAlmacen() throws InvalidRequest;
	
	public Date getFecha() throws InvalidRequest;

	static class __GetPricesIdExcelTemplate__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		/**
		 * Takes repeatable before mandatory but hands them to super in the opposite order.
		 */
		protected __GetPricesIdExcelTemplate__(String pstrName, boolean repeatable, boolean mandatory) {
			super(pstrName, mandatory, repeatable);
			ExchangeVariable[] svdefs = {
					new ExchangeVariable_Long("n_contratos_comb",
							"Id. CENCMB_CONTRATOS_COMB"),
					new ExchangeVariable_Long("cod_almacen", "COD_ALMACEN"),
					new ExchangeVariable_Date("fecha", "Fecha de la PF") };
			// Stores the start offset. Getters add 0, 1 and 2 to it, in the order of svdefs above.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(svdefs);
		}

		/**
		 * Used by GetPricesIdExcelTemplateRequestDOMImpl. Its bare arranger is later replaced
		 * there by a DOM arranger.
		 */
		public __GetPricesIdExcelTemplate__() {
			this("getPricesIdExcelTemplate", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getNContratosComb() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
					false);
		}

		public Long getCodAlmacen() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
					false);
		}
		
		/**
		 * The third appended definition is a Date variable, which matches this cast.
		 */
		public Date getFecha() throws InvalidRequest {
			return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
					false);
		}

	}
}
