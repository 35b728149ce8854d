/*
 * Declares a request carrying a single Long, nSieCcUupp, together with the ExchangeStructure that
 * defines and reads that field through a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSieCcDeleteUuppRequest 
	extends Request, IValidable
{
	public Long getNSieCcUupp() throws InvalidRequest;

	static class __CenCmbSieCcDeleteUupp__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenCmbSieCcDeleteUupp__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName,  bMandatory, bRepeatable);

			// Simple fields
			final ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long("nSieCcUupp", "N_SIE_CC_UUPP", true), 
			};
			// appendSimpleDefinitions returns where this array starts among the appended
			// definitions, so the getter reads index nInitialSimpleDefinition + 0. The getter
			// indexes the class-level simpleDefinitions, not this local array.
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbSieCcDeleteUupp__() {
			this("CenCmbSieCcDeleteUupp", false, false);

			final StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			this.writeArranger(arranger);
		}

		public Long getNSieCcUupp() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}
}
