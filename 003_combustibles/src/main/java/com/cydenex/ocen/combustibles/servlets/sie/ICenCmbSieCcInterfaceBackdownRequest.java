/*
 * Declares a request carrying one Long, nRatiosConsumo, and the ExchangeStructure that defines it
 * and reads it back through a StructureArrangerNudeImpl. Unlike the accounting request, it offers
 * no exists method, so callers must handle the checked InvalidRequest from the getter themselves.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSieCcInterfaceBackdownRequest 
	extends Request, IValidable
{
	public Long getNRatiosConsumo() throws InvalidRequest;

	static class __CenCmbSieCcInterfaceBackdown__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenCmbSieCcInterfaceBackdown__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Simple fields
			final ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long("nRatiosConsumo", "N_RATIOS_CONSUMO", true), 
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		/**
		 * The no-arg constructor names the structure and installs its arranger. The protected
		 * constructor only defines the field, so an instance built through it has no arranger
		 * written by this class.
		 */
		public __CenCmbSieCcInterfaceBackdown__() {
			this("CenCmbSieCcInterfaceBackdown", false, false);

			final StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			this.writeArranger(arranger);
		}

		public Long getNRatiosConsumo() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}
}
